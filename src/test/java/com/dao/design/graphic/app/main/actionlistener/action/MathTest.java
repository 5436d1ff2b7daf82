package com.dao.design.graphic.app.main.actionlistener.action;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.SelectLatexMathFormulaDialog;
import com.lorlatec.graphic.design.element.MathLatex2DDesign;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * Formula zones (action/Math): drawn with the Formule button of the Text toolbar, the LaTeX typed
 * in the dialog of their context menu item (popup/text/MathFormulaEdit).
 */
class MathTest {

	static MathLatex2DDesign math() {
		return compute(() -> {
			for (Object e : data().getDocument().getElementList()) {
				if (e instanceof MathLatex2DDesign) {
					return (MathLatex2DDesign) e;
				}
			}
			return null;
		});
	}

	/** Draws a formula zone in the page part the panel shows (x -105..-35, y 100..148). */
	static void zone(ClientDocumentPanel panel) throws Exception {
		Field f = ZalroLorSingleton.getInstance().getTextToolBar().getClass().getDeclaredField("jAction_math_Button");
		f.setAccessible(true);
		clickAndWait((JButton) f.get(ZalroLorSingleton.getInstance().getTextToolBar()));
		mouse(panel, MouseEvent.MOUSE_MOVED, -90, 140, MouseEvent.NOBUTTON);
		mouse(panel, MouseEvent.MOUSE_PRESSED, -90, 140, MouseEvent.BUTTON1);
		// The zone is the rectangle the panel paints while dragging, so each drag is painted.
		mouse(panel, MouseEvent.MOUSE_DRAGGED, -70, 130, MouseEvent.BUTTON1);
		idle();
		mouse(panel, MouseEvent.MOUSE_DRAGGED, -50, 120, MouseEvent.BUTTON1);
		idle();
		mouse(panel, MouseEvent.MOUSE_RELEASED, -50, 120, MouseEvent.BUTTON1);
		idle();
	}

	/** Right-clicks the zone, picks "Editer la formule ..." and types the formula in the dialog. */
	static void edit(ClientDocumentPanel panel, String formula) {
		mouse(panel, MouseEvent.MOUSE_PRESSED, -70, 130, MouseEvent.BUTTON3);
		mouse(panel, MouseEvent.MOUSE_RELEASED, -70, 130, MouseEvent.BUTTON3);
		JMenuItem item = waitFor(() -> {
			for (Window window : Window.getWindows()) {
				JPopupMenu popup = find(window, JPopupMenu.class, JPopupMenu::isShowing);
				if (popup != null) {
					return find(popup, JMenuItem.class, i -> "Editer la formule ...".equals(i.getText()));
				}
			}
			return null;
		}, "popup menu");
		click(item);
		SelectLatexMathFormulaDialog dialog = waitWindow(SelectLatexMathFormulaDialog.class);
		onEdt(() -> find(dialog, JTextArea.class, t -> true).setText(formula));
		click(button(dialog, "OK"));
		waitFor(() -> !dialog.isShowing(), "dialog closed");
		idle();
	}

	static String log() {
		return compute(() -> ((JTextComponent) ((JScrollPane) ZalroLorSingleton.getInstance().getWatchPaneText())
				.getViewport().getView()).getText());
	}

	@Test
	void formulaZoneAndItsEditItem() throws Exception {
		ClientDocumentPanel panel = newDocument("t4-math");
		zone(panel);
		assertEquals("", math().getFormula());
		edit(panel, "\\frac{a}{b} + \\sqrt{x}");
		assertEquals("\\frac{a}{b} + \\sqrt{x}", math().getFormula());
		assertEquals(1, compute(() -> data().getDocument().getElementList().size()));
	}

	@Test
	void formulaThatDoesNotParseIsRefused() throws Exception {
		ClientDocumentPanel panel = newDocument("t4-math-error");
		zone(panel);
		edit(panel, "x^2");
		edit(panel, "\\foo{x}");
		assertEquals("x^2", math().getFormula());
		assertTrue(log().contains("Erreur lors de l'évaluation de l'expression."), log());
	}
}
