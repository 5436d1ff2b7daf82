package com.dao.design.graphic.app.main.actionlistener.action;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static com.dao.design.graphic.app.main.DrawSteps.close;
import static com.dao.design.graphic.app.main.DrawSteps.element;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.SelectLatexMathFormulaDialog;
import com.lorlatec.graphic.design.element.MathLatex2DDesign;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/**
 * Formula zones (action/Math): drawn with the Formule button of the Text toolbar, the LaTeX typed
 * in the dialog of their context menu item (popup/text/MathFormulaEdit).
 */
class MathTest {

	/** Draws a formula zone in the page part the panel shows (x -105..-35, y 100..148). */
	static void zone(ClientDocumentPanel panel) throws Exception {
		clickAndWait(DrawSteps.field(ZalroLorSingleton.getInstance().getTextToolBar(), "jAction_math_Button"));
		// The zone is the rectangle the panel paints while dragging, so each drag is painted.
		DrawSteps.drag(panel, -90, 140, -50, 120);
	}

	/** Right-clicks the zone, picks "Editer la formule ..." and types the formula in the dialog. */
	static void edit(ClientDocumentPanel panel, String formula) {
		click(DrawSteps.item(panel, -70, 130, "Editer la formule ..."));
		SelectLatexMathFormulaDialog dialog = waitWindow(SelectLatexMathFormulaDialog.class);
		onEdt(() -> find(dialog, JTextArea.class, t -> true).setText(formula));
		close(dialog, "OK");
	}

	@Test
	void formulaZoneAndItsEditItem() throws Exception {
		ClientDocumentPanel panel = newDocument("t4-math");
		zone(panel);
		assertEquals("", element(MathLatex2DDesign.class).getFormula());
		edit(panel, "\\frac{a}{b} + \\sqrt{x}");
		assertEquals("\\frac{a}{b} + \\sqrt{x}", element(MathLatex2DDesign.class).getFormula());
		assertEquals(1, compute(() -> data().getDocument().getElementList().size()));
	}

	@Test
	void formulaThatDoesNotParseIsRefused() throws Exception {
		ClientDocumentPanel panel = newDocument("t4-math-error");
		zone(panel);
		edit(panel, "x^2");
		edit(panel, "\\foo{x}");
		assertEquals("x^2", element(MathLatex2DDesign.class).getFormula());
		assertTrue(log().contains("Erreur lors de l'évaluation de l'expression."), log());
	}
}
