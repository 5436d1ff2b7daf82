/*
 * Runs DimensionProcess on straight dimensions of new documents and reads each placement from the
 * dimension's sol: type, row hauteur, lowest row hautMini and cost composite. treatAdd places the
 * dimensions in order on the event thread, measuring finds one back by its length, and the last
 * test calls the private neighbour search by reflection.
 */
package com.lorlatec.graphic.design.dimension.process;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.gui.library.standard.combobox.ComboBoxFormat;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.DecorationType;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Value;

import fr.zalrolor.point.Point2D;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The dimension solver (choco): two centred horizontal dimensions from the same point, 10 mm and
 * 20 mm long. By hand: the shorter sits on its lowest row, the longer one row higher (a longer
 * dimension sharing an end lies above), and each cost is 3 * row + type (centre = 0).
 */
class DimensionProcessTest {

	/**
	 * Finds a dimension by the distance between its ends, within 1e-9; each dimension met before
	 * the match is cast, so a non-straight one throws ClassCastException. fail throws, so its
	 * return only satisfies the compiler.
	 */
	private static DimensionStraight measuring(DocumentData data, double length) {
		for (Dimension d : data.getDocument().getDimensionList()) {
			DimensionStraight s = (DimensionStraight) d;
			if (Math.abs(s.getP1().distance(s.getP2()) - length) < 1e-9) {
				return s;
			}
		}
		return fail("no dimension of " + length);
	}

	/** Places the dimensions one after the other through the solver, on the event thread. */
	private static void treatAdd(DocumentData data, DimensionStraight... dimensions) {
		// A single process places the dimensions in argument order.
		onEdt(() -> {
			try {
				DimensionProcess process = new DimensionProcess();
				for (DimensionStraight dimension : dimensions) {
					process.treatAdd(dimension, data);
				}
			} catch (DimensionNoSolutionException e) {
				// A dimension the solver cannot place ends the test, with the solver's exception
				// as cause.
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	void longerDimensionFromTheSamePointIsPlacedOneRowHigher() throws Exception {
		newDocument("t6-dimension");
		DocumentData data = data();
		treatAdd(data,
				new DimensionStraight(data, new Point2D(-90, 120), new Point2D(-80, 120), 0.0, Value.NOMINAL, Sens.NORMAL),
				new DimensionStraight(data, new Point2D(-90, 120), new Point2D(-70, 120), 0.0, Value.NOMINAL, Sens.NORMAL));
		assertEquals(2, data.getDocument().getDimensionList().size());
		Solutions shorter = measuring(data, 10).sol, longer = measuring(data, 20).sol;
		assertEquals(Variables.CENTER, shorter.type);
		assertEquals(Variables.CENTER, longer.type);
		assertEquals(shorter.hautMini, shorter.hauteur);
		// With the shorter on row r, the longer sits on r + 1 and, the centre type costing 0, the
		// costs are 3r and 3r + 3; r = 2 gives 6 and 9.
		assertEquals(shorter.hauteur + 1, longer.hauteur);
		assertEquals(3 * shorter.hauteur, shorter.composite);
		assertEquals(3 * longer.hauteur, longer.composite);
	}

	@Test
	void dimensionLowOnAnA0SheetSitsOnItsLowestRow() throws Exception {
		// An A0 sheet runs from -594 to 594 mm: the dimension at -500 mm keeps its own row, far below 0.
		newDocument("t6-dimension-a0", dialog -> find(dialog, ComboBoxFormat.class, c -> true).setSelectedIndex(0));
		DocumentData data = data();
		treatAdd(data, new DimensionStraight(data, new Point2D(-90, -500), new Point2D(-60, -500), 0.0, Value.NOMINAL, Sens.NORMAL));
		Solutions placed = measuring(data, 30).sol;
		assertEquals(placed.hautMini, placed.hauteur);
	}

	@Test
	void dimensionWithManualLengthAndManualLeftSideStaysOnTheLeft() throws Exception {
		newDocument("t6-dimension-manual");
		DocumentData data = data();
		// Built with a left design and three trailing flags; the test expects both the stored
		// design and the solver's type to stay left.
		treatAdd(data, new DimensionStraight(data, new Point2D(-90, 120), new Point2D(-60, 120),
				DecorationType.FLOW, DecorationType.FLOW, Design.LEFT, 0.0, Sens.NORMAL, null, Value.NOMINAL, 0.0,
				false, true, true));
		DimensionStraight placed = measuring(data, 30);
		assertEquals(Design.LEFT, placed.getDesign());
		assertEquals(Variables.LEFT, placed.sol.type);
	}

	@Test
	void leftDesignChosenByHandIsKeptWhenAnotherDimensionIsAdded() throws Exception {
		newDocument("t6-dimension-align");
		DocumentData data = data();
		treatAdd(data, new DimensionStraight(data, new Point2D(-90, 120), new Point2D(-60, 120), 0.0, Value.NOMINAL, Sens.NORMAL));
		// As the "align left" popup does: the dimension is replaced by a copy with a left design.
		compute(() -> {
			DimensionStraight first = measuring(data, 30);
			// The copy keeps the first one's ends, so measuring(data, 30) still finds it; the swap
			// is made on the document directly, outside the solver.
			data.getDocument().deleteElement(first, data);
			return data.getDocument().addElement(new DimensionStraight(data, first, Design.LEFT), data);
		});
		// A 20 long dimension elsewhere on the sheet goes through the solver; the 30 long one must
		// come out still left.
		treatAdd(data, new DimensionStraight(data, new Point2D(-30, 20), new Point2D(-10, 20), 0.0, Value.NOMINAL, Sens.NORMAL));
		assertEquals(2, data.getDocument().getDimensionList().size());
		assertEquals(Design.LEFT, measuring(data, 30).getDesign());
	}

	@Test
	void dimensionAboveIsTheNearestLongerOneSharingTheEnd() throws Exception {
		newDocument("t6-dimension-above");
		DocumentData data = data();
		// Three dimensions from the same left end, 30, 20 and 10 long, never added to the
		// document.
		DimensionStraight longest = new DimensionStraight(data, new Point2D(-90, 120), new Point2D(-60, 120), 0.0,
				Value.NOMINAL, Sens.NORMAL);
		DimensionStraight middle = new DimensionStraight(data, new Point2D(-90, 120), new Point2D(-70, 120), 0.0,
				Value.NOMINAL, Sens.NORMAL);
		DimensionStraight shortest = new DimensionStraight(data, new Point2D(-90, 120), new Point2D(-80, 120), 0.0,
				Value.NOMINAL, Sens.NORMAL);
		// searchVoisins is private and takes a List, so it is reached by reflection on a fresh
		// process.
		Method searchVoisins = DimensionProcess.class.getDeclaredMethod("searchVoisins", java.util.List.class);
		searchVoisins.setAccessible(true);
		searchVoisins.invoke(new DimensionProcess(), Arrays.asList(longest, middle, shortest));
		// Each one's dessusGauche is the nearest longer one sharing its end: the middle points to
		// the longest, the shortest to the middle and not to the longest.
		assertSame(longest, middle.dessusGauche);
		assertSame(middle, shortest.dessusGauche);
	}
}
