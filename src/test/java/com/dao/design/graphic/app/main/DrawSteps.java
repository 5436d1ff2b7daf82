package com.dao.design.graphic.app.main;

import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.idle;
import static com.dao.design.graphic.app.main.AppFixture.mouse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.base.MessageDialog;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import fr.zalrolor.point.Point2D;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * Test steps shared by the tests of the running program: toolbar buttons found by their tooltip
 * or by the toolbar's field, mouse drags, context menu items, dialogs and the file chooser.
 */
public final class DrawSteps {

	private DrawSteps() {
	}

	/** The button under root with that tooltip. */
	public static AbstractButton tip(final Component root, final String tooltip) {
		final AbstractButton button = compute(() -> find(root, AbstractButton.class, b -> tooltip.equals(b.getToolTipText())));
		assertNotNull(button, "button " + tooltip);
		return button;
	}

	/** The component a toolbar or dialog keeps in that field. */
	@SuppressWarnings("unchecked")
	public static <T> T field(final Object owner, final String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (final NoSuchFieldException e) {
				// looked up in the super class
			} catch (final IllegalAccessException e) {
				throw new IllegalStateException(name, e);
			}
		}
		throw new IllegalStateException("no field " + name);
	}

	/** A left drag from one page point to another, in millimetres. */
	public static void drag(final ClientDocumentPanel panel, final double x1, final double y1, final double x2, final double y2) {
		mouse(panel, MouseEvent.MOUSE_MOVED, x1, y1, MouseEvent.NOBUTTON);
		mouse(panel, MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1);
		for (int i = 1; i <= 4; i++) {
			mouse(panel, MouseEvent.MOUSE_DRAGGED, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, MouseEvent.BUTTON1);
			idle();
		}
		// The release is not waited for: it may open a modal dialog.
		AppFixture.later(() -> {
			final Point point = panel.getDocumentData().getVisuParam().getPoint(new Point2D(x2, y2));
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, point.x, point.y,
					0, false, MouseEvent.BUTTON1));
		});
		idle();
	}

	/** The one element of that type in the current document. */
	public static <T> T element(final Class<T> type) {
		return compute(() -> {
			final List<T> found = new ArrayList<>();
			for (final IsAbstractElementDesign element : AppFixture.data().getDocument().getElementList()) {
				if (type.isInstance(element)) {
					found.add(type.cast(element));
				}
			}
			assertEquals(1, found.size(), type.getSimpleName());
			return found.get(0);
		});
	}

	/** The segments of the current document. */
	public static List<Segment2DDesign> segments() {
		return compute(() -> {
			final List<Segment2DDesign> list = new ArrayList<>();
			for (final IsAbstractElementDesign element : AppFixture.data().getDocument().getElementList()) {
				if (element instanceof Segment2DDesign) {
					list.add((Segment2DDesign) element);
				}
			}
			return list;
		});
	}

	/** A segment drawn with the left bar's segment button (the quick-object tool's twin); returns the last segment. */
	public static Segment2DDesign segment(final ClientDocumentPanel panel, final double x1, final double y1, final double x2, final double y2) {
		AppFixture.clickAndWait(tip(ZalroLorSingleton.getInstance().getLeftToolBarTwo(), "Créer un segment"));
		drag(panel, x1, y1, x2, y2);
		final List<Segment2DDesign> all = segments();
		return all.get(all.size() - 1);
	}

	/** A rectangle drawn with the quick-object tool. */
	public static void rectangle(final ClientDocumentPanel panel, final double x1, final double y1, final double x2, final double y2) {
		AppFixture.clickAndWait(tip(ZalroLorSingleton.getInstance().getSpeedObjectToolBar(), "Créer un rectangle"));
		drag(panel, x1, y1, x2, y2);
	}

	/** Hatches the closed zone around a page point with the current fill, and returns the hatching made. */
	public static FillHatching2DDesign hatch(final ClientDocumentPanel panel, final double x, final double y) {
		AppFixture.clickAndWait(tip(ZalroLorSingleton.getInstance().getFillToolBar(), "Création d'un remplissage"));
		AppFixture.clickAt(panel, x, y);
		return AppFixture.waitFor(() -> {
			for (final IsAbstractElementDesign element : AppFixture.data().getDocument().getElementList()) {
				if (element instanceof FillHatching2DDesign) {
					return (FillHatching2DDesign) element;
				}
			}
			return null;
		}, "hatching");
	}

	/** Selects with the selection tool what lies wholly inside the box (left to right, top to bottom). */
	public static void select(final ClientDocumentPanel panel, final double left, final double top, final double right, final double bottom) {
		AppFixture.clickAndWait(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Selection"));
		drag(panel, left, top, right, bottom);
	}

	/** Selects with the selection tool the element under the page point. */
	public static void selectAt(final ClientDocumentPanel panel, final double x, final double y) {
		AppFixture.clickAndWait(tip(ZalroLorSingleton.getInstance().getToolsToolBar(), "Selection"));
		AppFixture.clickAt(panel, x, y);
	}

	/** A right click (move, press, release) at a page point. */
	public static void rightClick(final ClientDocumentPanel panel, final double x, final double y) {
		mouse(panel, MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON);
		mouse(panel, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON3);
		mouse(panel, MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON3);
		idle();
	}

	/** The item of the menu opened at that page point: the first right-click selects the element, the second opens its menu. */
	public static JMenuItem item(final ClientDocumentPanel panel, final double x, final double y, final String text) {
		rightClick(panel, x, y);
		rightClick(panel, x, y);
		final JMenuItem item = compute(() -> {
			final MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
			return path.length > 0 && path[0] instanceof JPopupMenu && ((JPopupMenu) path[0]).isVisible()
					? find((JPopupMenu) path[0], JMenuItem.class, i -> text.equals(i.getText())) : null;
		});
		assertNotNull(item, text + " at " + x + ", " + y);
		return item;
	}

	/** Presses the dialog's button and waits until the dialog is gone and the event queue empty. */
	public static void close(final Window dialog, final String button) {
		AppFixture.click(AppFixture.button(dialog, button));
		AppFixture.waitFor(() -> !dialog.isShowing(), "dialog closed");
		idle();
	}

	/** Answers No to the save questions showing (on the event thread). */
	public static void answerNo() {
		for (final Window w : Window.getWindows()) {
			if (w instanceof MessageDialog && w.isShowing()) {
				find(w, AbstractButton.class, b -> "Non".equals(b.getText())).doClick();
			}
		}
	}

	/** The file chooser of the showing dialog. */
	public static JFileChooser chooser() {
		final JDialog dialog = AppFixture.waitWindowWith(JDialog.class, JFileChooser.class);
		return compute(() -> find(dialog, JFileChooser.class, c -> true));
	}
}
