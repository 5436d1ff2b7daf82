package com.dao.design.graphic.app.main.actionlistener;

import static com.dao.design.graphic.app.main.AppFixture.button;
import static com.dao.design.graphic.app.main.AppFixture.click;
import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.idle;
import static com.dao.design.graphic.app.main.AppFixture.later;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.AppFixture.type;
import static com.dao.design.graphic.app.main.AppFixture.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.AppFixture;
import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.file.filter.FileFilterBase;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Dialog;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JTextPane;
import javax.swing.filechooser.FileFilter;

/**
 * Helpers shared by the drawing-tool tests (construction lines, circles, quick objects): the
 * toolbar button kept in a field, clicks that may open a modal dialog, the elements a step added
 * to the current document, the message pane and the file chooser of the File menu.
 */
public final class DrawTestSupport {

	private DrawTestSupport() {
	}

	/** Clicks the toolbar button kept in that field of the toolbar. */
	public static void tool(final Object toolBar, final String field) {
		AppFixture.clickAndWait(DrawSteps.field(toolBar, field));
	}

	/** Clicks the button of the Edition toolbar with that tooltip ("Annuler", "Copier" ...). */
	public static void edit(final String tooltip) {
		AppFixture.clickAndWait(DrawSteps.tip(ZalroLorSingleton.getInstance().getEditToolBar(), tooltip));
	}

	/** A left click at a page point, sent without waiting: the press may open a modal dialog. */
	public static void clickLater(final ClientDocumentPanel panel, final double x, final double y) {
		later(() -> {
			final java.awt.Point p = panel.getDocumentData().getVisuParam().getPoint(new Point2D(x, y));
			for (final int id : new int[] { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
				final boolean moved = id == MouseEvent.MOUSE_MOVED;
				panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), moved ? 0 : InputEvent.BUTTON1_DOWN_MASK,
						p.x, p.y, 0, false, moved ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
			}
		});
	}

	/** A left press at a page point, sent without waiting: picking the point opens a modal dialog. */
	public static void pressLater(final ClientDocumentPanel panel, final double x, final double y) {
		later(() -> {
			final java.awt.Point p = panel.getDocumentData().getVisuParam().getPoint(new Point2D(x, y));
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 0, false, MouseEvent.BUTTON1));
		});
	}

	/** Waits for the dialog, types the value in its first field and clicks OK (or Annuler). */
	public static void answer(final Class<? extends Dialog> type, final String value, final boolean ok) {
		answer(type, value, ok, false);
	}

	/** The same, ticking first the box that keeps the value for the next uses when keep is set. */
	public static void answer(final Class<? extends Dialog> type, final String value, final boolean ok, final boolean keep) {
		final Dialog dialog = waitWindow(type);
		type(dialog, 0, value);
		onEdt(() -> AppFixture.find(dialog, JCheckBox.class, c -> true).setSelected(keep));
		DrawSteps.close(dialog, ok ? "OK" : "Annuler");
	}

	/** Whether a dialog of that type shows after the event queue has emptied. */
	public static boolean showing(final Class<? extends Dialog> type) {
		idle();
		return compute(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> type.isInstance(w) && w.isShowing()));
	}

	/** Set-up: points put in the current document as the drawing's starting state. */
	public static void points(final double... xy) {
		onEdt(() -> {
			for (int i = 0; i < xy.length; i += 2) {
				data().getDocument().addPoint(new Point2DDesign(new Point2D(xy[i], xy[i + 1])));
			}
		});
	}

	/** Set-up: a circle put in the current document. */
	public static void circle(final double x, final double y, final double r) {
		compute(() -> data().getDocument().addElement(new Circle2DDesign(data(), new Circle2D(new Point2D(x, y), r),
				DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK), data()));
	}

	/** Set-up: a segment put in the current document. */
	public static void segment(final double x1, final double y1, final double x2, final double y2) {
		compute(() -> data().getDocument().addElement(new Segment2DDesign(data(), new Segment2D(new Point2D(x1, y1), new Point2D(x2, y2)),
				DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK), data()));
	}

	/** The elements of the current document. */
	public static List<IsAbstractElementDesign> elements() {
		return compute(() -> new ArrayList<>(data().getDocument().getElementList()));
	}

	/** The elements of that type in the current document that are not in before. */
	public static <T> List<T> added(final List<IsAbstractElementDesign> before, final Class<T> type) {
		final List<T> result = new ArrayList<>();
		for (final IsAbstractElementDesign element : elements()) {
			if (type.isInstance(element) && before.stream().noneMatch(b -> b == element)) {
				result.add(type.cast(element));
			}
		}
		return result;
	}

	/** Runs the step and returns the elements of that type it added. */
	public static <T> List<T> step(final Class<T> type, final Runnable step) {
		final List<IsAbstractElementDesign> before = elements();
		step.run();
		return added(before, type);
	}

	/** Checks that the step adds no element of that type and logs that message. */
	public static void assertRefused(final Class<?> type, final String message, final Runnable step) {
		final int start = log().length();
		assertEquals(0, step(type, step).size());
		assertTrue(log().substring(start).contains(message), log());
	}

	/** The text of the message pane. */
	public static String log() {
		return compute(() -> ((JTextPane) ZalroLorSingleton.getInstance().getWatchPaneText().getViewport().getView()).getText());
	}

	/** How many times the message pane holds that text. */
	public static int logged(final String text) {
		return log().split(Pattern.quote(text), -1).length - 1;
	}

	/** Runs the action, then waits until the message pane holds that text once more. */
	public static void logAfter(final String text, final Runnable action) {
		final int count = logged(text);
		action.run();
		AppFixture.waitFor(() -> logged(text) > count, text);
	}

	/**
	 * Picks the file in the chooser that item of the File menu opens, with the chooser's filter of
	 * that type, approves it, and returns the filter.
	 */
	public static FileFilter chooseFile(final String item, final File file, final Class<? extends FileFilter> filter) {
		click(AppFixture.menuItem("Fichier", item));
		final JFileChooser chooser = DrawSteps.chooser();
		return compute(() -> {
			for (final FileFilter f : chooser.getChoosableFileFilters()) {
				// Only the program's own filters: no "All Files".
				assertTrue(f instanceof FileFilterBase, f.getDescription());
				if (filter.isInstance(f)) {
					chooser.setFileFilter(f);
				}
			}
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return chooser.getFileFilter();
		});
	}

	/** The distance in millimetres of a couple of pixels at the current zoom: the mouse's precision. */
	public static double pixels() {
		return compute(() -> {
			final java.awt.Point o = new java.awt.Point(0, 0);
			return 2 * data().getVisuParam().getPoint2D(new java.awt.Point(1, 0)).abscisse
					- 2 * data().getVisuParam().getPoint2D(o).abscisse;
		});
	}
}
