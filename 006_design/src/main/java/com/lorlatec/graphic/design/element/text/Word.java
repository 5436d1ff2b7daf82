package com.lorlatec.graphic.design.element.text;

import com.lorlatec.graphic.design.data.DocumentData;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Word visualization.<br>
 * <br>
 * 
 */
class Word
{

    /**
     * Letter in a word.
     */
    private final List<Character> character;

    /**
     * Create a word visualization.
     * 
     */
    public Word()
    {
        // Chars are kept in reading order; words built by getWordList contain no spaces.
        character = new ArrayList<Character>();
    }

    /**
     * @return Return the char in the word.
     */
    public List<Character> getCharacter()
    {
        // Returns the list itself, so changes made through it show in the word.
        return character;
    }

    /**
     * Return the size of the text.
     * 
     * @return Return the size of the text.
     */
    public int size()
    {
        return character.size();
    }

    /**
     * Add a new character.
     * 
     * @param pos Position in the word.
     * @param charactere The new character in word visualization.
     */
    void addChar(final int pos, final Character charactere)
    {
        // pos must lie in 0..size(); ArrayList.add throws IndexOutOfBoundsException otherwise.
        this.character.add(pos, charactere);
    }

    /**
     * Return the ascent max.
     * 
     * @param graphic Graphic.
     * @param data data of the document.
     * @return Value of max of ascent fot this word.
     */
    int getAscentMax(final Graphics2D graphic, final DocumentData data)
    {
        // 0 for a word without characters; the same holds for the other maxima below.
        int ascentMax = 0;
        for (Character characterTmp : character)
        {
            int ascent = characterTmp.getAscentMax(graphic, data);
            if (ascent > ascentMax)
            {
                ascentMax = ascent;
            }
        }
        return ascentMax;
    }

    /**
     * Return the base line of the word.
     * 
     * @param graphic Graphic.
     * @param data data of the document.
     * @return Return the base line of the word.
     */
    int getBaseLine(final Graphics2D graphic, final DocumentData data)
    {
        int basePoint = 0;
        for (Character characterTmp : character) {
            int bp = characterTmp.getBaseLine(graphic, data);
            if (bp > basePoint) {
                basePoint = bp;
            }
        }
        return basePoint;
    }

    /**
     * Return the descent max.
     * 
     * @param graphic Graphic.
     * @param data data of the document.
     * @return Value of max of descent fot this word.
     */
    int getDescentMax(final Graphics2D graphic, final DocumentData data)
    {
        int descentMax = 0;
        for (Character characterTmp : character) {
            int descent = characterTmp.getDescentMax(graphic, data);
            if (descent > descentMax) {
                descentMax = descent;
            }
        }
        return descentMax;
    }

    /**
     * Return the size max.
     * 
     * @param graphic Graphic.
     * @param data data of the document.
     * @return Value of max of size fot this word.
     */
    int getSizeMax(final Graphics2D graphic, final DocumentData data)
    {
        int size = 0;
        for (Character characterTmp : character)
        {
            int width = characterTmp.getSizeMax(graphic, data);
            if (width > size)
            {
                size = width;
            }
        }
        return size;
    }

    /**
     * Return the size of the word.
     * 
     * @param graphic The context graphic for the visualization.
     * @param data data of the document.
     * @return The size of the word.
     */
    int getWidth(final Graphics2D graphic, final DocumentData data)
    {
        // Plain sum of char widths, with no spacing between chars or after the word.
        int size = 0;
        for (Character characterTmp : character)
        {
            int width = characterTmp.getWidth(graphic, data);
            size += width;
        }
        return size;
    }

}
