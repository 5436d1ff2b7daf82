package com.lorlatec.graphic.design.element.text;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Definition a string of characters, with its common properties and attributes
 * 
 */
class Entity implements Serializable {

	private static final long serialVersionUID = 3810842717211670303L;
	private Attributes att = new Attributes();
	/**
	 * This list is returned live by getCharacters, so callers can change it directly.
	 */
	private final List<Character> characters = new ArrayList<Character>();

	/**
	 * Main constructor
	 * 
	 * @param attributes
	 *            Attributes to set
	 */
	public Entity(Attributes attributes) {
		super();
		this.att = attributes;
	}

	/**
	 * Creates a copy of the word with a new set of attributes
	 * 
	 * @param attributes
	 *            New attributes
	 * 
	 * @return New word with the new Attributes
	 */
	public Entity copy(Attributes attributes) {
		// Every character gets the new attributes, even ones that had different attributes before.
		Entity word = new Entity(attributes);
		for (final Character character : characters) {
			Character neo = character.copy(attributes);
			word.characters.add(neo);
		}
		return word;
	}

	@Override
	public boolean equals(Object other) {
		boolean result = true;
		if (this == other) {
			return result;
		} else if (other instanceof Entity) {
			Entity word = (Entity) other;
			// Characters are compared in order, so "ab" does not equal "ba".
			result = (word.characters.equals(this.characters) && word.att
					.equals(this.att));
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		return characters.size();
	}

	/**
	 * @return the characters
	 */
	public List<Character> getCharacters() {
		return characters;
	}

	/**
	 * Gets all the caracters as a whole string
	 * 
	 * @return String
	 */
	public String getText() {
		String contenu = "";
		for (final Character c : characters) {
			char lc = c.getChar();
			contenu += lc;
		}
		return contenu;
	}

	/**
	 * Appends the text to the word. The Attributes are not modified
	 * 
	 * @param text
	 *            The text to add
	 */
	public void setText(String text) {
		// This appends rather than replaces. An empty string adds nothing, and a null text throws
		// NullPointerException.
		char[] chars = new char[text.length()];
		text.getChars(0, text.length(), chars, 0);
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			Character character = new Character(c, att);
			characters.add(character); // Add the character at the end of the
										// word
		}
	}

	/**
	 * Size of the word
	 * 
	 * @return Size
	 */
	public int size() {
		return characters.size();
	}

	/**
	 * Inserts the character at the given position
	 * 
	 * @param pos
	 *            Position of insertion
	 * @param c
	 *            Character to insert
	 */
	void addChar(int pos, char c) {
		// pos must be between 0 and size(), otherwise the list throws IndexOutOfBoundsException.
		characters.add(pos, new Character(c, att));
	}

	/**
	 * Deletes the character at the given position
	 * 
	 * @param pos
	 *            Position of deletion
	 */
	void deleteChar(int pos) {
		// pos is an int, so this removes by index, not by value.
		characters.remove(pos);
	}
}
