package com.dao.design.graphic.app.main;

import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.find;
import static com.dao.design.graphic.app.main.AppFixture.idle;
import static com.dao.design.graphic.app.main.AppFixture.mouse;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.onEdt;
import static com.dao.design.graphic.app.main.AppFixture.start;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;

import fr.zalrolor.point.Point2D;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;

/**
 * Test steps shared by the colour, line, fill, selection and parameter tests: a document on a
 * frame large enough to be painted (the selection rectangle is taken when it is painted), toolbar
 * buttons found by their tooltip or by the toolbar's field, and mouse drags.
 */
public final class DrawSteps {

	private DrawSteps() {
	}

	/** A new document, with the frame sized so that the document panel is painted. */
	public static ClientDocumentPanel document(final String name) {
		final ClientDocumentPanel panel = newDocument(name);
		final ZalroLorApp frame = start();
		onEdt(() -> {
			frame.setSize(1600, 1000);
			frame.validate();
		});
		idle();
		return panel;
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

	/** The showing window of that type that holds a component of the other type. */
	public static <W extends Window> W waitWindowWith(final Class<W> type, final Class<? extends Component> content) {
		return AppFixture.waitFor(() -> {
			for (final Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing() && find(window, content, c -> true) != null) {
					return type.cast(window);
				}
			}
			return null;
		}, "window with " + content.getSimpleName());
	}
}
