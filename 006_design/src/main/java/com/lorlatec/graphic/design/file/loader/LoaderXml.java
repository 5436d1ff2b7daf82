package com.lorlatec.graphic.design.file.loader;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Base of the XML loaders: finds the nodes of a DOM by tag name.
 * Only the direct children of a node are searched, since a [group-element] holds its own
 * [points], [elements] and [groups] nodes.
 */
public class LoaderXml {

	/**
	 * Returns the root node of the document if its tag is the given name.
	 * The whole DOM is read once here, because the load threads then read it at the same time
	 * and a DOM builds its nodes the first time they are read.
	 * 
	 * @param document
	 *            XML document
	 * @param name
	 *            Tag of the root node
	 * @param flag
	 *            Passed by the callers, the search is the same with true or false
	 * @return The root node, or null
	 */
	protected Element findNode(Document document, String name, boolean flag) {
		Element root = document.getDocumentElement();
		if (root == null || !root.getTagName().equals(name)) {
			return null;
		}
		read(root);
		return root;
	}

	/**
	 * Returns the first child node of parent with the given tag.
	 * 
	 * @param parent
	 *            Parent node (null gives null)
	 * @param name
	 *            Tag of the node
	 * @param flag
	 *            Passed by the callers, the search is the same with true or false
	 * @return The node, or null
	 */
	protected Element findNode(Element parent, String name, boolean flag) {
		for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(name)) {
				return (Element) node;
			}
		}
		return null;
	}

	/**
	 * Adds to list, in order, the child nodes of parent with the given tag ("*" for all).
	 * 
	 * @param list
	 *            Found nodes
	 * @param parent
	 *            Parent node (null adds nothing)
	 * @param name
	 *            Tag of the nodes, or "*"
	 * @param flag
	 *            Passed by the callers, the search is the same with true or false
	 */
	protected void findNodes(List<? super Element> list, Element parent, String name, boolean flag) {
		for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (name.equals("*") || ((Element) node).getTagName().equals(name))) {
				list.add((Element) node);
			}
		}
	}

	/**
	 * Reads every node, attribute and value under node.
	 * 
	 * @param node
	 *            Node to read
	 */
	private static void read(Node node) {
		node.getNodeValue();
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
			attributes.item(i).getNodeValue();
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			read(child);
		}
	}
}
