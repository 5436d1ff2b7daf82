package com.dao.design.graphic.app.main;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.dao.design.graphic.app.main.about.AcceuilDialog;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.gui.library.standard.dialog.specific.NewDialog;
import com.lorlatec.graphic.design.data.DocumentData;

import fr.zalrolor.point.Point2D;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Test fixture: starts the program once as its main does, and drives it as a user would (menus,
 * buttons, modal dialogs, mouse events on the document panel). Every test of the running program
 * shares the one frame, since ZalroLorSingleton is a singleton.
 */
public final class AppFixture {

	private static final long TIMEOUT_MS = 15000;

	private AppFixture() {
	}

	private static boolean started;

	/** Starts the program once (main, then the welcome dialog, which is closed) and returns its frame. */
	public static synchronized ZalroLorApp start() {
		if (!started) {
			started = true;
			// The program starts at the resolution saved in the user's home (target/, see pom.xml):
			// one fixed resolution, whatever an earlier run saved or the screen gives.
			try {
				Files.write(Paths.get(System.getProperty("user.home"), ".drawing2d-config.xml"),
						"<config><resolution value=\"100\"/></config>".getBytes(StandardCharsets.UTF_8));
			} catch (final IOException e) {
				fail(e);
			}
			ZalroLorApp.main(new String[0]);
			final AcceuilDialog welcome = waitWindow(AcceuilDialog.class);
			onEdt(() -> welcome.setVisible(false));
			// Without a window manager (Xvfb) the frame keeps its packed size: it is given the size of a
			// 1280 x 1024 screen, as a user would draw in; only what the page panel shows can be picked.
			onEdt(() -> ZalroLorSingleton.getInstance().getFrame().setBounds(0, 0, 1280, 1024));
			// The tests open many documents: one row of tabs keeps the page's visible part the same.
			onEdt(() -> ZalroLorSingleton.getInstance().getDocumentTabbedPane().setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT));
		}
		final ZalroLorApp frame = ZalroLorSingleton.getInstance().getFrame();
		// A test that quits disposes the frame: it is shown again for the next one.
		if (!frame.isShowing()) {
			onEdt(() -> frame.setVisible(true));
		}
		idle();
		return frame;
	}

	/** Runs on the event thread and waits; exceptions are rethrown. */
	public static void onEdt(final Runnable runnable) {
		compute(() -> {
			runnable.run();
			return null;
		});
	}

	/** Computes on the event thread (at once when called there) and waits; exceptions are rethrown. */
	public static <T> T compute(final Callable<T> callable) {
		final AtomicReference<T> result = new AtomicReference<>();
		final AtomicReference<Throwable> error = new AtomicReference<>();
		final Runnable run = () -> {
			try {
				result.set(callable.call());
			} catch (final Throwable t) {
				error.set(t);
			}
		};
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				run.run();
			} else {
				SwingUtilities.invokeAndWait(run);
			}
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
		if (error.get() != null) {
			throw new IllegalStateException(error.get());
		}
		return result.get();
	}

	/** Runs on the event thread without waiting: for actions that open a modal dialog. */
	public static void later(final Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}

	/** Lets the event thread empty its queue. */
	public static void idle() {
		for (int i = 0; i < 3; i++) {
			onEdt(() -> {
			});
		}
	}

	/** Waits for a showing window of that type and returns it. */
	public static <T extends Window> T waitWindow(final Class<T> type) {
		return waitWindowWith(type, type);
	}

	/** The showing window of that type that holds a component of the other type. */
	public static <W extends Window> W waitWindowWith(final Class<W> type, final Class<? extends Component> content) {
		return waitFor(() -> {
			for (final Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing() && find(window, content, c -> true) != null) {
					return type.cast(window);
				}
			}
			return null;
		}, "window with " + content.getSimpleName());
	}

	/** Polls until the supplier gives a non-null value. */
	public static <T> T waitFor(final Callable<T> supplier, final String what) {
		final long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (System.currentTimeMillis() < end) {
			final T value = compute(supplier);
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			try {
				Thread.sleep(50);
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return fail("timeout waiting for " + what);
	}

	/** First component of that type under root matching the predicate, or null. */
	public static <T extends Component> T find(final Component root, final Class<T> type, final Predicate<T> predicate) {
		if (type.isInstance(root) && predicate.test(type.cast(root))) {
			return type.cast(root);
		}
		if (root instanceof JMenu) {
			for (final Component child : ((JMenu) root).getMenuComponents()) {
				final T found = find(child, type, predicate);
				if (found != null) {
					return found;
				}
			}
		}
		if (root instanceof Container) {
			for (final Component child : ((Container) root).getComponents()) {
				final T found = find(child, type, predicate);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The button (or menu item) with that text under root; fails if there is none. */
	public static AbstractButton button(final Component root, final String text) {
		final AbstractButton button = compute(() -> find(root, AbstractButton.class, b -> text.equals(b.getText())));
		assertNotNull(button, "button " + text);
		return button;
	}

	/** The menu item of the frame's menu bar found by its menu and item texts. */
	public static JMenuItem menuItem(final String menu, final String item) {
		final ZalroLorApp frame = start();
		return compute(() -> {
			for (final MenuElement element : frame.getJMenuBar().getSubElements()) {
				final JMenu jMenu = (JMenu) element;
				if (menu.equals(jMenu.getText())) {
					return find(jMenu, JMenuItem.class, i -> item.equals(i.getText()));
				}
			}
			return null;
		});
	}

	/** Clicks without waiting (the click may open a modal dialog). */
	public static void click(final AbstractButton button) {
		assertNotNull(button);
		later(button::doClick);
	}

	/** Clicks and waits for the click's work on the event thread. */
	public static void clickAndWait(final AbstractButton button) {
		assertNotNull(button);
		onEdt(button::doClick);
		idle();
	}

	/** Sets the text of the n-th text field of the window (0 first). */
	public static void type(final Component window, final int n, final String text) {
		onEdt(() -> {
			final int[] count = { 0 };
			final JTextField field = find(window, JTextField.class, f -> count[0]++ == n);
			assertNotNull(field, "text field " + n);
			field.setText(text);
		});
	}

	/** Creates a new A4 document through the File menu and its dialog, and returns its panel. */
	public static ClientDocumentPanel newDocument(final String name) {
		return newDocument(name, dialog -> {
		});
	}

	/** The same, with the choices made in the dialog (on the event thread) before OK. */
	public static ClientDocumentPanel newDocument(final String name, final Consumer<NewDialog> choices) {
		start();
		final ClientDocumentPanel before = ZalroLorSingleton.getInstance().getCurrentClientDocument();
		click(menuItem("Fichier", "Nouveau ..."));
		final NewDialog dialog = waitWindow(NewDialog.class);
		type(dialog, 0, name);
		onEdt(() -> choices.accept(dialog));
		click(button(dialog, "OK"));
		return waitFor(() -> {
			final ClientDocumentPanel current = ZalroLorSingleton.getInstance().getCurrentClientDocument();
			return current != before ? current : null;
		}, "new document " + name);
	}

	/** The data of the current document. */
	public static DocumentData data() {
		return ZalroLorSingleton.getInstance().getCurrentClientDocument().getDocumentData();
	}

	/** Sends a mouse event to the document panel at a point of the page, in millimetres. */
	public static void mouse(final ClientDocumentPanel panel, final int id, final double x, final double y, final int button) {
		onEdt(() -> {
			final Point point = panel.getDocumentData().getVisuParam().getPoint(new Point2D(x, y));
			final int modifiers = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK
					: button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : 0;
			panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), modifiers, point.x, point.y,
					id == MouseEvent.MOUSE_CLICKED ? 1 : 0, button == MouseEvent.BUTTON3, button));
		});
	}

	/** A left click (move, press, release, click) at a point of the page, in millimetres. */
	public static void clickAt(final ClientDocumentPanel panel, final double x, final double y) {
		mouse(panel, MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON);
		mouse(panel, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1);
		mouse(panel, MouseEvent.MOUSE_CLICKED, x, y, MouseEvent.BUTTON1);
		idle();
	}
}
