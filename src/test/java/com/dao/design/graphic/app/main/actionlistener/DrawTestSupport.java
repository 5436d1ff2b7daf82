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

import com.dao.design.graphic.app.main.AppFixture;
import com.dao.design.graphic.app.main.ZalroLorApp;
import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Dialog;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextPane;

/**
 * Helpers shared by the drawing-tool tests (construction lines, circles, quick objects): the
 * toolbar button kept in a field, clicks that may open a modal dialog, drags, and the elements a
 * step added to the current document.
 */
public final class DrawTestSupport {

	private DrawTestSupport() {
	}

	/**
	 * A new document in a frame the size of the screen, as a user would draw in: the frame opens
	 * small, and only what the page panel shows can be picked with the mouse.
	 */
	public static ClientDocumentPanel newPage(final String name) {
		final ZalroLorApp frame = AppFixture.start();
		onEdt(() -> frame.setBounds(0, 0, 1280, 1024));
		idle();
		return AppFixture.newDocument(name);
	}

	/** Clicks the toolbar button kept in that field of the toolbar. */
	public static void tool(final Object toolBar, final String field) {
		AppFixture.clickAndWait(compute(() -> {
			final java.lang.reflect.Field f = toolBar.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return (JButton) f.get(toolBar);
		}));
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
		click(button(dialog, ok ? "OK" : "Annuler"));
		AppFixture.waitFor(() -> !dialog.isShowing(), "dialog closed");
		idle();
	}

	/** A left drag from one page point to another, through its middle. */
	public static void drag(final ClientDocumentPanel panel, final double x1, final double y1, final double x2, final double y2) {
		AppFixture.mouse(panel, MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1);
		AppFixture.mouse(panel, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, MouseEvent.BUTTON1);
		AppFixture.mouse(panel, MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.BUTTON1);
		AppFixture.mouse(panel, MouseEvent.MOUSE_RELEASED, x2, y2, MouseEvent.BUTTON1);
		idle();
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

	/** The text of the message pane. */
	public static String log() {
		return compute(() -> ((JTextPane) ZalroLorSingleton.getInstance().getWatchPaneText().getViewport().getView()).getText());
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
