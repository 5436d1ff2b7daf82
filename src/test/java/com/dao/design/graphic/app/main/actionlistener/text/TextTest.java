package com.dao.design.graphic.app.main.actionlistener.text;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static com.dao.design.graphic.app.main.DrawSteps.drag;
import static com.dao.design.graphic.app.main.DrawSteps.element;
import static com.dao.design.graphic.app.main.DrawSteps.field;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.combobox.ComboBoxFont;
import com.lorlatec.graphic.design.element.MathLatex2DDesign;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.element.text.Attributes;
import com.lorlatec.graphic.design.element.text.Text;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/**
 * Text zones (action/Text, text/*, font/*): drawn with the mouse, typed into through key events
 * sent to the document panel, then styled with the Text toolbar.
 */
class TextTest {

	static JButton tool(String name) throws Exception {
		return (JButton) field(ZalroLorSingleton.getInstance().getTextToolBar(), name);
	}

	static JComboBox<?> combo(String name) throws Exception {
		return (JComboBox<?>) field(ZalroLorSingleton.getInstance().getTextToolBar(), name);
	}

	/** Draws a zone with the tool; the page part the panel shows is x -105..-35, y 100..148. */
	static void zone(ClientDocumentPanel panel, String tool) throws Exception {
		zone(panel, tool, 0);
	}

	/** Draws the zone (-90, 140)-(-50, 120) moved down by dy. */
	static void zone(ClientDocumentPanel panel, String tool, double dy) throws Exception {
		clickAndWait(tool(tool));
		// The zone is the rectangle the panel paints while dragging, so each drag is painted.
		drag(panel, -90, 140 - dy, -50, 120 - dy);
	}

	static void key(ClientDocumentPanel panel, int id, int code, char c) {
		onEdt(() -> panel.dispatchEvent(new KeyEvent(panel, id, System.currentTimeMillis(), 0, code, c)));
	}

	static void typeText(ClientDocumentPanel panel, String s) {
		for (char c : s.toCharArray()) {
			key(panel, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
		}
	}

	/** Picks an entry of a toolbar combo (cleared first, since the toolbar is shared by the tests). */
	static void choose(JComboBox<?> combo, int index) {
		onEdt(() -> {
			combo.setSelectedIndex(-1);
			combo.setSelectedIndex(index);
		});
	}

	@SuppressWarnings("unchecked")
	static int fontIndex(String notThis) throws Exception {
		List<String> fonts = (List<String>) field(combo("jComboBox_Font"), "allFonts");
		return fonts.get(0).equals(notThis) ? 1 : 0;
	}

	@Test
	void textCreatedTypedAndStyled() throws Exception {
		ClientDocumentPanel panel = newDocument("t4-text");
		zone(panel, "jAction_text_Button");
		typeText(panel, "Bonjour");
		Text text = element(Text2DDesign.class).getText();
		assertEquals("Bonjour", text.getText());
		clickAndWait(tool("jText_bold_Button"));
		clickAndWait(tool("jText_italic_Button"));
		clickAndWait(tool("jText_underline_Button"));
		Attributes styled = element(Text2DDesign.class).getText().getDefaultAttributes();
		assertTrue(styled.isBold() && styled.isItalic() && styled.isUnderline());
		String[] aligns = { "jText_left_Button", "jText_right_Button", "jText_center_Button", "jText_justify_Button" };
		for (int i = 0; i < aligns.length; i++) {
			clickAndWait(tool(aligns[i]));
			assertEquals(new int[] { Text.ALIGN_LEFT, Text.ALIGN_RIGHT, Text.ALIGN_CENTER, Text.ALIGN_JUSTIFY }[i],
					element(Text2DDesign.class).getText().getAlign());
		}
		JComboBox<?> font = combo("jComboBox_Font");
		int index = fontIndex(text.getDefaultAttributes().getFont());
		choose(font, index);
		// The size combo lists 1 to 30: the twelfth entry is 12.
		JComboBox<?> size = combo("jComboBox_Font_Size");
		choose(size, 11);
		Text2DDesign done = element(Text2DDesign.class);
		assertEquals(((List<?>) field(font, "allFonts")).get(index), done.getText().getDefaultAttributes().getFont());
		assertEquals(12, done.getText().getDefaultAttributes().getSize());
		assertEquals("Bonjour", done.getText().getText());
		assertTrue(done.getText().getDefaultAttributes().isBold());
	}

	@Test
	void typingRules() throws Exception {
		ClientDocumentPanel panel = newDocument("t4-text-typing");
		zone(panel, "jAction_text_Button");
		// A leading space and a space right after a space are dropped.
		typeText(panel, " a  b");
		// While Alt is held, the letters of the Alt shortcuts (Alt+B is bold) are not typed.
		key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED);
		typeText(panel, "b");
		key(panel, KeyEvent.KEY_RELEASED, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED);
		// Backspace deletes the character before the cursor.
		key(panel, KeyEvent.KEY_PRESSED, KeyEvent.VK_BACK_SPACE, '\b');
		typeText(panel, "\bc");
		assertEquals("a c", element(Text2DDesign.class).getText().getText());
	}

	@Test
	void fontAndSizeChosenFirstGoToTheNewZones() throws Exception {
		ClientDocumentPanel panel = newDocument("t4-text-attributes");
		JComboBox<?> font = combo("jComboBox_Font");
		JComboBox<?> size = combo("jComboBox_Font_Size");
		int index = fontIndex(compute(() -> data().getNewAttributeText().getFont()));
		choose(font, index);
		choose(size, 7);
		zone(panel, "jAction_text_Button");
		Attributes attributes = element(Text2DDesign.class).getText().getDefaultAttributes();
		assertEquals(((List<?>) field(font, "allFonts")).get(index), attributes.getFont());
		assertEquals(8, attributes.getSize());
		// A formula zone, drawn below the text, takes the size too.
		zone(panel, "jAction_math_Button", 22);
		assertEquals(8.0, (Object) field(element(MathLatex2DDesign.class), "fontSize"));
	}

	@Test
	void fontComboPaintsWithNoFontSelected() throws Exception {
		// initComboBox leaves no selection when the default font is not installed.
		newDocument("t4-text-font-combo");
		JComboBox<?> font = combo("jComboBox_Font");
		String shown = compute(() -> ((ComboBoxFont) font).getFontSelected());
		onEdt(() -> {
			font.setSelectedIndex(-1);
			font.setSize(font.getPreferredSize());
			font.paint(new BufferedImage(font.getWidth(), font.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		});
		assertEquals(shown, compute(() -> ((ComboBoxFont) font).getFontSelected()));
	}
}
