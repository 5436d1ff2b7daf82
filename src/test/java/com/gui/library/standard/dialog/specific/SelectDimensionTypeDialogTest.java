package com.gui.library.standard.dialog.specific;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.ZalroLorApp;
import com.lorlatec.graphic.design.dimension.enumeration.Type;

import org.junit.jupiter.api.Test;

/**
 * The straight-dimension dialog returns the type whose radio button was chosen.
 */
class SelectDimensionTypeDialogTest {

	@Test
	void verticalChoiceGivesTheVerticalType() {
		ZalroLorApp frame = start();
		newDocument("t6-dimension-type");
		SelectDimensionTypeDialog dialog = compute(() -> new SelectDimensionTypeDialog(frame, data()));
		later(() -> dialog.setVisible(true));
		waitFor(dialog::isShowing, "dialog shown");
		clickAndWait(button(dialog, "Cotation verticale"));
		click(button(dialog, "OK"));
		waitFor(() -> !dialog.isShowing(), "dialog closed");
		assertTrue(dialog.isOK());
		assertEquals(Type.VERTICALE, dialog.getDimensionType());
	}
}
