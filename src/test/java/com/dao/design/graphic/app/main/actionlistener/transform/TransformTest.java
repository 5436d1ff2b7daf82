/*
 * Before each test, a fresh document gets one horizontal segment, 20 units long, drawn from (X, Y)
 * with the quick segment tool and then selected. Its ends a and b are read back because the tool
 * rounds them. Translation opens its dialog at once. Rotation, homothety and both symmetries first
 * need a point or segment picked by a press on the panel, and then open their dialog or question.
 * Each test checks the segments left in the document against values worked by hand from a and b.
 */
package com.dao.design.graphic.app.main.actionlistener.transform;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static com.dao.design.graphic.app.main.DrawSteps.close;
import static com.dao.design.graphic.app.main.DrawSteps.segment;
import static com.dao.design.graphic.app.main.DrawSteps.segments;
import static com.dao.design.graphic.app.main.DrawSteps.selectAt;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.pressLater;
import static org.junit.jupiter.api.Assertions.*;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.gui.library.standard.dialog.simple.HomothetyDialog;
import com.gui.library.standard.dialog.simple.RotationDialog;
import com.gui.library.standard.dialog.simple.TranslationDialog;
import com.lorlatec.graphic.design.element.Segment2DDesign;

import fr.zalrolor.point.Point2D;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The five buttons of the Transformations toolbar, applied to a selected segment drawn with
 * the quick segment tool; the results are checked against hand-worked coordinates.
 */
class TransformTest {

	/** The default view shows the top-left corner of the A4 page, whose axes are at its centre. */
	private static final double X = -90, Y = 125;

	/**
	 * The expected values are built from the rounded ends a and b, so only floating-point error
	 * has to be tolerated.
	 */
	private static final double EPS = 1e-9;

	/**
	 * The panel is set by the setup method and replaced by the scaled-page test, which opens its
	 * own document.
	 */
	private ClientDocumentPanel panel;

	/** Ends of the drawn segment (the tool rounds the mouse position to whole pixels). */
	private Point2D a, b;

	/**
	 * Looks up a button of the Transformations toolbar by its field name.
	 */
	static JButton transform(String field) throws Exception {
		return DrawSteps.field(ZalroLorSingleton.getInstance().getTransformToolBar(), field);
	}

	/**
	 * The ends are compared in order. A segment with its ends swapped fails unless the expected
	 * values are swapped too, as in the last test.
	 */
	static void assertSegment(Segment2DDesign s, double x1, double y1, double x2, double y2) {
		assertEquals(x1, s.getFirstPoint().abscisse, EPS);
		assertEquals(y1, s.getFirstPoint().ordonnee, EPS);
		assertEquals(x2, s.getSecondPoint().abscisse, EPS);
		assertEquals(y2, s.getSecondPoint().ordonnee, EPS);
	}

	@BeforeEach
	void drawAndSelectSegment() throws Exception {
		panel = newDocument("t6-transform");
		// The segment runs from (-90, 125) to (-70, 125): b - a is (20, 0), give or take pixel
		// rounding.
		segment(panel, X, Y, X + 20, Y);
		List<Segment2DDesign> drawn = segments();
		assertEquals(1, drawn.size());
		a = drawn.get(0).getFirstPoint();
		b = drawn.get(0).getSecondPoint();
		// A press at the middle, (-80, 125), selects the segment. Exactly one element must then be
		// selected.
		selectAt(panel, X + 10, Y);
		assertEquals(1, (int) compute(() -> data().getDocument().getSelectedList().size()));
	}

	@Test
	void translationMovesTheSelectionByTheTypedVector() throws Exception {
		click(transform("jTransform_Translation_Button"));
		TranslationDialog dialog = waitWindow(TranslationDialog.class);
		// The dialog's first field gets 10 and its second gets 5, so both ends move by (10, 5).
		type(dialog, 0, "10");
		type(dialog, 1, "5");
		close(dialog, "OK");
		List<Segment2DDesign> result = segments();
		assertEquals(1, result.size());
		assertSegment(result.get(0), a.abscisse + 10, a.ordonnee + 5, b.abscisse + 10, b.ordonnee + 5);
	}

	@Test
	void rotationTurnsAboutThePickedPoint() throws Exception {
		clickAndWait(transform("jTransform_Rotation_Button"));
		// A press at (X, Y), on end a, makes a the centre of the rotation.
		pressLater(panel, X, Y);
		RotationDialog dialog = waitWindow(RotationDialog.class);
		type(dialog, 0, "90");
		close(dialog, "OK");
		List<Segment2DDesign> result = segments();
		assertEquals(1, result.size());
		// (b - a) = (20, 0) turned a quarter anticlockwise is (0, 20)
		assertSegment(result.get(0), a.abscisse, a.ordonnee, a.abscisse, a.ordonnee + 20);
	}

	@Test
	void homothetyScalesFromThePickedPoint() throws Exception {
		clickAndWait(transform("jTransform_Homothety_Button"));
		pressLater(panel, X, Y);
		HomothetyDialog dialog = waitWindow(HomothetyDialog.class);
		type(dialog, 0, "0.5");
		close(dialog, "OK");
		List<Segment2DDesign> result = segments();
		assertEquals(1, result.size());
		// With factor 0.5 from a, b' = a + 0.5 × (20, 0) = a + (10, 0), and a stays put.
		assertSegment(result.get(0), a.abscisse, a.ordonnee, a.abscisse + 10, a.ordonnee);
	}

	@Test
	void pointSymmetryHalfTurnsAboutThePickedPoint() throws Exception {
		clickAndWait(transform("jTransform_Symetry_Point_Button"));
		pressLater(panel, X, Y);
		// Answering "Non" to the question keeps no copy. Only the turned segment remains, so one
		// is counted.
		close(waitWindow(MessageDialog.class), "Non");
		List<Segment2DDesign> result = segments();
		assertEquals(1, result.size());
		// A half turn about a gives b' = 2a - b = a - (20, 0).
		assertSegment(result.get(0), a.abscisse, a.ordonnee, a.abscisse - 20, a.ordonnee);
	}

	@Test
	void lineSymmetryMirrorsInThePickedSegmentAndKeepsTheOriginalWhenDuplicated() throws Exception {
		// This draws a second, vertical segment at x = X + 25, from Y - 15 to Y + 15, to serve as
		// the mirror line.
		segment(panel, X + 25, Y - 15, X + 25, Y + 15);
		Segment2DDesign axis = segments().get(1);
		double ax = axis.getFirstPoint().abscisse;
		// The axis must come out vertical after rounding, so the mirror formula below applies.
		assertEquals(ax, axis.getSecondPoint().abscisse, EPS);
		// The first segment is selected again, as the one to be mirrored.
		selectAt(panel, X + 10, Y);
		clickAndWait(transform("jTransform_Symetry_Straight_Line_Button"));
		// A press at (X + 25, Y + 10), on the axis, picks it as the mirror line.
		pressLater(panel, X + 25, Y + 10);
		// Answering "Oui" keeps the original: the list holds the original at 0, the axis at 1 and
		// the mirrored copy at 2. For example, with ax near -65, a at -90 maps to -40.
		close(waitWindow(MessageDialog.class), "Oui");
		List<Segment2DDesign> result = segments();
		assertEquals(3, result.size());
		assertSegment(result.get(0), a.abscisse, a.ordonnee, b.abscisse, b.ordonnee);
		// mirror in the vertical line x = ax: x' = 2 ax - x
		assertSegment(result.get(2), 2 * ax - a.abscisse, a.ordonnee, 2 * ax - b.abscisse, b.ordonnee);
	}

	// Rules and branches the transforms rest on.

	@Test
	void translationWithCopyTickedKeepsTheOriginalAndUndoRemovesTheCopy() throws Exception {
		click(transform("jTransform_Translation_Button"));
		TranslationDialog dialog = waitWindow(TranslationDialog.class);
		type(dialog, 0, "10");
		type(dialog, 1, "0");
		// The first check box found in the translation dialog is ticked, so a moved copy is added
		// beside the original.
		onEdt(() -> find(dialog, JCheckBox.class, c -> true).setSelected(true));
		close(dialog, "OK");
		List<Segment2DDesign> result = segments();
		assertEquals(2, result.size());
		assertSegment(result.get(0), a.abscisse, a.ordonnee, b.abscisse, b.ordonnee);
		// The copy comes second in the list, moved by (10, 0).
		assertSegment(result.get(1), a.abscisse + 10, a.ordonnee, b.abscisse + 10, b.ordonnee);
		// Undo removes the copy and leaves the original where it was.
		clickAndWait(DrawSteps.field(ZalroLorSingleton.getInstance().getEditToolBar(), "jEdit_undo_Button"));
		result = segments();
		assertEquals(1, result.size());
		assertSegment(result.get(0), a.abscisse, a.ordonnee, b.abscisse, b.ordonnee);
	}

	@Test
	void zeroAngleOrFactorIsRefusedAndNothingMoves() throws Exception {
		clickAndWait(transform("jTransform_Rotation_Button"));
		pressLater(panel, X, Y);
		RotationDialog rotation = waitWindow(RotationDialog.class);
		// A zero angle is refused. The homothety with factor 0 below is refused too, so the single
		// segment keeps both ends.
		type(rotation, 0, "0");
		close(rotation, "OK");
		clickAndWait(transform("jTransform_Homothety_Button"));
		pressLater(panel, X, Y);
		HomothetyDialog homothety = waitWindow(HomothetyDialog.class);
		type(homothety, 0, "0");
		close(homothety, "OK");
		List<Segment2DDesign> result = segments();
		assertEquals(1, result.size());
		assertSegment(result.get(0), a.abscisse, a.ordonnee, b.abscisse, b.ordonnee);
	}

	@Test
	void homothetyFactorIsNotConvertedLikeALengthOnAScaledPage() throws Exception {
		// a new page drawn at scale 1:2: a length typed as 10 is 5 mm on the paper, a factor stays a factor
		panel = newDocument("t6-scale", dialog -> ((JFormattedTextField) DrawSteps.field(dialog, "jValueScale2")).setValue(2));
		assertEquals(2, (int) compute(() -> data().getScaleDeno()));
		Segment2DDesign s = segment(panel, X, Y, X + 20, Y);
		a = s.getFirstPoint();
		b = s.getSecondPoint();
		selectAt(panel, X + 10, Y);
		clickAndWait(transform("jTransform_Homothety_Button"));
		pressLater(panel, X, Y);
		HomothetyDialog homothety = waitWindow(HomothetyDialog.class);
		type(homothety, 0, "2");
		close(homothety, "OK");
		List<Segment2DDesign> result = segments();
		assertEquals(1, result.size());
		// Factor 2 from a gives b' = a + 2(b - a) = 2b - a. Halved like a length, the factor would
		// become 1 and leave the segment unchanged.
		assertSegment(result.get(0), a.abscisse, a.ordonnee, 2 * b.abscisse - a.abscisse, 2 * b.ordonnee - a.ordonnee);
	}

	@Test
	void pointSymmetryAboutTheMiddleKeepsTheSegment() throws Exception {
		clickAndWait(transform("jTransform_Symetry_Point_Button"));
		// The centre is the segment's middle, (X + 10, Y).
		pressLater(panel, X + 10, Y);
		close(waitWindow(MessageDialog.class), "Non");
		// the half turn about the middle gives the same segment, ends swapped: it must stay
		List<Segment2DDesign> result = segments();
		assertEquals(1, result.size());
		// After the half turn, the first point is where b was and the second is where a was.
		assertSegment(result.get(0), b.abscisse, b.ordonnee, a.abscisse, a.ordonnee);
	}
}
