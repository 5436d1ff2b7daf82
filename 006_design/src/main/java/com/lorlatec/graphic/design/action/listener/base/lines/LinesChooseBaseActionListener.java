/*
 * Applies a line style chosen in a combo box to the selected line elements. The combo box lists
 * simple lines first and then double lines. The index is resolved into one of those two lists,
 * recorded as the selected name on NewLine or NewLineDouble, and set as the current definition
 * line. Each selected IsAbstractLineDesign is cloned with the new definition and swapped in the
 * document and the selection, and the merged area of the replaced elements is repainted. Calls go
 * from start to init to treat, and treatEnd always runs in the finally block.
 */
package com.lorlatec.graphic.design.action.listener.base.lines;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.ListLineDouble;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewLineDouble;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * <p>
 * Choose a line style.
 * </p>
 */
public abstract class LinesChooseBaseActionListener extends ActionListenerBase {

	/**
	 * The event fired.
	 */
	private ActionEvent actionEvent;

	/**
	 * Creates the listener for the given panel and document data.
	 */
	public LinesChooseBaseActionListener(final JPanel panellocal, final DocumentData documentDatalocal) {
		super(panellocal, documentDatalocal);
		
		actionEvent = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void actionPerformed(final ActionEvent actionEventlocal) {
		actionEvent = actionEventlocal;
		start();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init() {
		if (getDocumentData() != null) {
			log(TranslationGeneric.getInstance().translation("Choix d'un type de trait."),
					"Normal");
		}
		
		// Because init calls treat, every combo event applies the chosen style at once.
		treat();
	}
	
	@Override
	public void configuration(final DocumentData documentDatalocal) {

	}

	@Override
	public void reboot(final DocumentData documentDatalocal) {
		
	}

	@Override
	public void start() {
		init();
	}
	
	@Override
	public void treat() {
		try {
			// super.treat opens the try block so that the treatEnd in finally is always paired
			// with it.
			super.treat();
			
			final JComboBox<?> comboBox = (JComboBox<?>) actionEvent.getSource();
			final DocumentData documentData = getDocumentData();
			
			if (documentData != null) {
				final NewLine newLine = documentData.getNewLines();
				final NewLineDouble newLineDouble = documentData.getNewLinesDouble();
		
				final int selectedIndex = comboBox.getSelectedIndex();
				final ListLine listLine = newLine.getListLine();
				final ListLineDouble listLineDouble = newLineDouble.getListLineDouble();
				
				if (selectedIndex != -1) {
					DefinitionLine definitionLine;
					String name;

					/* Simple lines come first in the combo box, then double lines. */
					if (selectedIndex < listLine.size()) {
						name = listLine.getLineNameList().get(selectedIndex);
						definitionLine = listLine.getLine(name);
						// Only the list the index falls in gets its selected name updated; the
						// other list keeps its previous choice.
						newLine.setSelectedLineName(name);
					} else {
						// For example, with 4 simple lines, index 5 gives diffIndex 1, which is
						// the second double-line name.
						final int diffIndex = selectedIndex - listLine.size();
						name = listLineDouble.getLineDoubleNameList().get(diffIndex);
						definitionLine = listLineDouble.getLineDouble(name);
						newLineDouble.setSelectedLineName(name);
					}
					
					// The current definition line is set even when no element is selected, so
					// lines drawn later use it.
					documentData.setCurrentDefinitionLine(definitionLine);
					
					final Document document = documentData.getDocument();
					final VisualizationParameters visuParam = documentData.getVisuParam();
					
					final IsSelectedLineDesignList selectedList = document.getSelectedList();
					final IsSelectedLineDesignList oldLineList = new IsSelectedLineDesignList<>();
					final IsSelectedLineDesignList newLineList = new IsSelectedLineDesignList<>();
					
					if (selectedList.size() > 0) {
						// rectangle2D stays null until the first line element is found, and
						// addRectangle marks that first one.
						RectangleClipping2D rectangle2D = null;
						boolean addRectangle = true;
						
						// A copy of the selection is walked.
						for (final Iterator iterator = selectedList.getElementList().iterator(); iterator.hasNext();) {
							final IsInterfaceSelectedDesign localDesign = (IsInterfaceSelectedDesign) iterator.next();
							if (localDesign instanceof IsAbstractLineDesign) {
								final IsAbstractLineDesign currentAbstractLine = (IsAbstractLineDesign) localDesign;

								if (addRectangle) {
									rectangle2D = currentAbstractLine.getClipping();
									addRectangle = false;
								} else {
									// Only the clippings of the replaced elements are merged into
									// the repaint area.
									rectangle2D = rectangle2D.getUnion(currentAbstractLine.getClipping());
								}
								
								// Cloning leaves the old element's definition as it was; only the
								// copy gets the new definition line.
								final IsAbstractLineDesign newAbstractLine = (IsAbstractLineDesign) currentAbstractLine.clone();
								newAbstractLine.setDefinitionLine(definitionLine);
								 
								// Old elements are collected here and removed from the selection
								// after the loop, not while it is walked.
								oldLineList.add((IsInterfaceSelectedDesign) currentAbstractLine);
								// The old element is removed from the document before its clone is
								// added.
								document.deleteElement(currentAbstractLine, documentData);
								document.addElement(newAbstractLine, documentData);
								newLineList.add((IsInterfaceSelectedDesign) newAbstractLine);
							}
						}
						
						// If no line element was selected, the selection and display are left
						// untouched. This also ensures rectangle2D is not null when repaint is
						// reached.
						if (newLineList.size() > 0) {
							selectedList.removeAll(oldLineList);
							selectedList.addAll(newLineList);
							// Every element still in the selection, whether replaced or not, is
							// marked selected.
							selectedList.setSelected(IsInterfaceSelectedDesign.SELECTED);
							
							repaint(rectangle2D, getClientDoc(), visuParam);
						}
					}
				}
			}
		} catch (final NotPossibleException localException) {
			/* It can't happen. */
			throw new RuntimeException("Must never happens", localException);
		} finally {
			super.treatEnd();
		}
	}
}
