/*
 * The print helper renders one page of a ClientDocumentPanel, through its Printable print method,
 * onto a white 1241 × 1754 image sized like an A4 sheet at 150 dpi. It passes the page format of a
 * whole-sheet A4 and a SheetGraphics. SheetGraphics forwards every drawing call to the image's
 * graphics but reports the sheet's bounds in its device configuration. The ink helper then samples
 * the image at positions given in millimetres. The first two tests check where a drawing lands, at
 * full size and scaled down and turned, and the code returned for a page that exists and one that
 * does not. The last test presses the Print button of the document toolbar with no print service
 * installed, then again with a PostScript stream service registered. Its print dialog gets an A3
 * paper, which does not match the A4 drawing.
 */
package com.dao.design.graphic.app.main.clientdocument;

import static com.dao.design.graphic.app.main.AppFixture.*;
import static com.dao.design.graphic.app.main.DrawSteps.segment;
import static com.dao.design.graphic.app.main.DrawSteps.tip;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.logged;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.gui.library.standard.combobox.ComboBoxFormat;
import com.gui.library.standard.dialog.base.MessageDialog;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.RenderingHints.Key;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Window;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.text.AttributedCharacterIterator;
import java.util.Map;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Printing a drawing fitted to one sheet (ClientDocumentPanel's Printable, PrintActionListener). */
class PrintTest {

	/** A4 in points (1/72 inch), the whole sheet printable. */
	private static final double A4_W = 595.28, A4_H = 841.89;

	/** The test sheet: an A4 at 150 dots per inch, in whole dots (rounded up, as print reads the resolution back from them). */
	private static final int DPI = 150, W = 1241, H = 1754;

	/**
	 * A printer's graphics as the print system hands them: drawing goes to a sheet image, and the
	 * device reports the sheet's size in dots (an image's own graphics report no size).
	 */
	private static final class SheetGraphics extends Graphics2D {
		/**
		 * The sheet image's graphics: every drawing call and every state query goes here.
		 */
		private final Graphics2D g;

		/**
		 * Wraps the given graphics without copying it, so drawing through the wrapper marks the
		 * same image.
		 */
		SheetGraphics(final Graphics2D g) {
			this.g = g;
		}

		/**
		 * Copies are wrapped again, so graphics derived during printing still report the sheet
		 * size.
		 */
		@Override public Graphics create() { return new SheetGraphics((Graphics2D) g.create()); }
		/**
		 * The configuration answers each query from the image's own configuration, except
		 * getBounds, which returns the W × H sheet.
		 */
		@Override public GraphicsConfiguration getDeviceConfiguration() {
			final GraphicsConfiguration c = g.getDeviceConfiguration();
			return new GraphicsConfiguration() {
				@Override public GraphicsDevice getDevice() { return c.getDevice(); }
				@Override public ColorModel getColorModel() { return c.getColorModel(); }
				@Override public ColorModel getColorModel(int t) { return c.getColorModel(t); }
				@Override public AffineTransform getDefaultTransform() { return c.getDefaultTransform(); }
				@Override public AffineTransform getNormalizingTransform() { return c.getNormalizingTransform(); }
				@Override public Rectangle getBounds() { return new Rectangle(W, H); }
			};
		}
		/**
		 * From here on, each member passes its call and arguments unchanged to g and returns g's
		 * result.
		 */
		@Override public AffineTransform getTransform() { return g.getTransform(); }
		@Override public Color getBackground() { return g.getBackground(); }
		@Override public Color getColor() { return g.getColor(); }
		@Override public Composite getComposite() { return g.getComposite(); }
		@Override public Font getFont() { return g.getFont(); }
		@Override public FontMetrics getFontMetrics(Font a0) { return g.getFontMetrics(a0); }
		@Override public FontRenderContext getFontRenderContext() { return g.getFontRenderContext(); }
		@Override public Object getRenderingHint(Key a0) { return g.getRenderingHint(a0); }
		@Override public Paint getPaint() { return g.getPaint(); }
		@Override public Rectangle getClipBounds() { return g.getClipBounds(); }
		@Override public RenderingHints getRenderingHints() { return g.getRenderingHints(); }
		@Override public Shape getClip() { return g.getClip(); }
		@Override public Stroke getStroke() { return g.getStroke(); }
		@Override public boolean drawImage(Image a0, AffineTransform a1, ImageObserver a2) { return g.drawImage(a0, a1, a2); }
		@Override public boolean drawImage(Image a0, int a1, int a2, Color a3, ImageObserver a4) { return g.drawImage(a0, a1, a2, a3, a4); }
		@Override public boolean drawImage(Image a0, int a1, int a2, ImageObserver a3) { return g.drawImage(a0, a1, a2, a3); }
		@Override public boolean drawImage(Image a0, int a1, int a2, int a3, int a4, Color a5, ImageObserver a6) { return g.drawImage(a0, a1, a2, a3, a4, a5, a6); }
		@Override public boolean drawImage(Image a0, int a1, int a2, int a3, int a4, ImageObserver a5) { return g.drawImage(a0, a1, a2, a3, a4, a5); }
		@Override public boolean drawImage(Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, Color a9, ImageObserver a10) { return g.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10); }
		@Override public boolean drawImage(Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, ImageObserver a9) { return g.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9); }
		@Override public boolean hit(Rectangle a0, Shape a1, boolean a2) { return g.hit(a0, a1, a2); }
		@Override public void addRenderingHints(Map<?, ?> a0) { g.addRenderingHints(a0); }
		@Override public void clearRect(int a0, int a1, int a2, int a3) { g.clearRect(a0, a1, a2, a3); }
		@Override public void clip(Shape a0) { g.clip(a0); }
		@Override public void clipRect(int a0, int a1, int a2, int a3) { g.clipRect(a0, a1, a2, a3); }
		@Override public void copyArea(int a0, int a1, int a2, int a3, int a4, int a5) { g.copyArea(a0, a1, a2, a3, a4, a5); }
		@Override public void dispose() { g.dispose(); }
		@Override public void draw(Shape a0) { g.draw(a0); }
		@Override public void drawArc(int a0, int a1, int a2, int a3, int a4, int a5) { g.drawArc(a0, a1, a2, a3, a4, a5); }
		@Override public void drawGlyphVector(GlyphVector a0, float a1, float a2) { g.drawGlyphVector(a0, a1, a2); }
		@Override public void drawImage(BufferedImage a0, BufferedImageOp a1, int a2, int a3) { g.drawImage(a0, a1, a2, a3); }
		@Override public void drawLine(int a0, int a1, int a2, int a3) { g.drawLine(a0, a1, a2, a3); }
		@Override public void drawOval(int a0, int a1, int a2, int a3) { g.drawOval(a0, a1, a2, a3); }
		@Override public void drawPolygon(int[] a0, int[] a1, int a2) { g.drawPolygon(a0, a1, a2); }
		@Override public void drawPolyline(int[] a0, int[] a1, int a2) { g.drawPolyline(a0, a1, a2); }
		@Override public void drawRenderableImage(RenderableImage a0, AffineTransform a1) { g.drawRenderableImage(a0, a1); }
		@Override public void drawRenderedImage(RenderedImage a0, AffineTransform a1) { g.drawRenderedImage(a0, a1); }
		@Override public void drawRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) { g.drawRoundRect(a0, a1, a2, a3, a4, a5); }
		@Override public void drawString(AttributedCharacterIterator a0, float a1, float a2) { g.drawString(a0, a1, a2); }
		@Override public void drawString(AttributedCharacterIterator a0, int a1, int a2) { g.drawString(a0, a1, a2); }
		@Override public void drawString(String a0, float a1, float a2) { g.drawString(a0, a1, a2); }
		@Override public void drawString(String a0, int a1, int a2) { g.drawString(a0, a1, a2); }
		@Override public void fill(Shape a0) { g.fill(a0); }
		@Override public void fillArc(int a0, int a1, int a2, int a3, int a4, int a5) { g.fillArc(a0, a1, a2, a3, a4, a5); }
		@Override public void fillOval(int a0, int a1, int a2, int a3) { g.fillOval(a0, a1, a2, a3); }
		@Override public void fillPolygon(int[] a0, int[] a1, int a2) { g.fillPolygon(a0, a1, a2); }
		@Override public void fillRect(int a0, int a1, int a2, int a3) { g.fillRect(a0, a1, a2, a3); }
		@Override public void fillRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) { g.fillRoundRect(a0, a1, a2, a3, a4, a5); }
		@Override public void rotate(double a0) { g.rotate(a0); }
		@Override public void rotate(double a0, double a1, double a2) { g.rotate(a0, a1, a2); }
		@Override public void scale(double a0, double a1) { g.scale(a0, a1); }
		@Override public void setBackground(Color a0) { g.setBackground(a0); }
		@Override public void setClip(Shape a0) { g.setClip(a0); }
		@Override public void setClip(int a0, int a1, int a2, int a3) { g.setClip(a0, a1, a2, a3); }
		@Override public void setColor(Color a0) { g.setColor(a0); }
		@Override public void setComposite(Composite a0) { g.setComposite(a0); }
		@Override public void setFont(Font a0) { g.setFont(a0); }
		@Override public void setPaint(Paint a0) { g.setPaint(a0); }
		@Override public void setPaintMode() { g.setPaintMode(); }
		@Override public void setRenderingHint(Key a0, Object a1) { g.setRenderingHint(a0, a1); }
		@Override public void setRenderingHints(Map<?, ?> a0) { g.setRenderingHints(a0); }
		@Override public void setStroke(Stroke a0) { g.setStroke(a0); }
		@Override public void setTransform(AffineTransform a0) { g.setTransform(a0); }
		@Override public void setXORMode(Color a0) { g.setXORMode(a0); }
		@Override public void shear(double a0, double a1) { g.shear(a0, a1); }
		@Override public void transform(AffineTransform a0) { g.transform(a0); }
		@Override public void translate(double a0, double a1) { g.translate(a0, a1); }
		@Override public void translate(int a0, int a1) { g.translate(a0, a1); }
	}

	/** Prints that page of the panel on a white A4 sheet (portrait page format) and returns the sheet. */
	private static BufferedImage print(final ClientDocumentPanel panel, final int page, final int[] result) {
		// The paper is A4 in points with the whole sheet imageable, so the printed page has no
		// margins to offset it.
		final Paper paper = new Paper();
		paper.setSize(A4_W, A4_H);
		paper.setImageableArea(0, 0, A4_W, A4_H);
		final PageFormat format = new PageFormat();
		format.setPaper(paper);
		// The sheet is filled white first, so any dot the ink helper finds that is not white was
		// drawn by print.
		final BufferedImage sheet = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
		final Graphics2D g = sheet.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, W, H);
		// The page code print returns is passed out through result[0], since the method itself
		// returns the sheet.
		result[0] = compute(() -> panel.print(new SheetGraphics(g), format, page));
		return sheet;
	}

	/** Whether the sheet has ink within 4 dots of that point, given in millimetres from the top left. */
	private static boolean ink(final BufferedImage sheet, final double xMm, final double yMm) {
		// Millimetres become dots as mm × 150 / 25.4, truncated. For example, 70 mm is 413.4, so
		// 413, and 148.5 mm is 876.97, so 876.
		final int x = (int) (xMm * DPI / 25.4), y = (int) (yMm * DPI / 25.4);
		// The loops scan a 9 × 9 dot square, from 4 dots before to 4 after the point on each axis.
		for (int i = x - 4; i <= x + 4; i++) {
			for (int j = y - 4; j <= y + 4; j++) {
				// The alpha byte is masked off, so only the colour counts: any dot that is not
				// pure white is ink.
				if ((sheet.getRGB(i, j) & 0xffffff) != 0xffffff) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	void printDrawsTheDrawingOnOnePage() {
		final ClientDocumentPanel panel = newDocument("imprimer");
		// The page's axes are at its centre (105, 148.5 mm). The segment from -50 to 50 on y = 0
		// therefore spans 55..155 mm across the middle of the sheet.
		segment(panel, -50, 0, 50, 0);
		final int[] result = new int[1];
		BufferedImage sheet = print(panel, 0, result);
		assertEquals(Printable.PAGE_EXISTS, result[0]);
		// An A4 drawing on an A4 sheet prints at full size: the page centre is the sheet centre.
		assertTrue(ink(sheet, 70, 148.5) && ink(sheet, 140, 148.5), "the segment, from 55 to 155 mm");
		// The points 45 and 165 lie past the ends of the segment, and (105, 100) lies off its
		// line.
		assertFalse(ink(sheet, 45, 148.5) || ink(sheet, 165, 148.5) || ink(sheet, 105, 100));
		// The frame is drawn FRAME_MARGIN millimetres below the top edge.
		assertTrue(ink(sheet, 105, ClientDocumentPanel.FRAME_MARGIN), "the frame, along the top");

		// Page 1 does not exist. Print answers NO_SUCH_PAGE and draws neither the drawing nor the
		// frame.
		sheet = print(panel, 1, result);
		assertEquals(Printable.NO_SUCH_PAGE, result[0]);
		assertFalse(ink(sheet, 70, 148.5) || ink(sheet, 105, ClientDocumentPanel.FRAME_MARGIN));
	}

	@Test
	void aLargerLandscapeDrawingIsScaledDownAndTurnedOntoTheSheet() {
		final ClientDocumentPanel panel = newDocument("imprimer-a3", dialog -> {
			// The fourth format entry, with landscape chosen, gives the 420 × 297 mm page that the
			// worked numbers below assume.
			find(dialog, ComboBoxFormat.class, c -> true).setSelectedIndex(3);
			find(dialog, JRadioButton.class, r -> "Paysage".equals(r.getText())).doClick();
		});
		// This is a 200 mm horizontal segment through the page centre.
		segment(panel, -100, 0, 100, 0);
		final int[] result = new int[1];
		final BufferedImage sheet = print(panel, 0, result);
		assertEquals(Printable.PAGE_EXISTS, result[0]);
		// 420 x 297 mm turned onto 210 x 297 mm: scaled by 297 / 420, the 200 mm segment runs 141 mm
		// down the middle of the sheet.
		assertTrue(ink(sheet, 105, 85) && ink(sheet, 105, 212));
		// The points 72 and 225 lie beyond its ends. The point (60, 148.5) lies where the segment
		// would run if it had not been turned.
		assertFalse(ink(sheet, 105, 72) || ink(sheet, 105, 225) || ink(sheet, 60, 148.5));
	}

	/** The index of the A3 item of a combo box, or -1. */
	private static int a3(final JComboBox<?> combo) {
		// Each item is compared through its string form, so the check works whatever the combo's
		// item type. The first item starting with "A3" wins.
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (String.valueOf(combo.getItemAt(i)).startsWith("A3")) {
				return i;
			}
		}
		return -1;
	}

	@Test
	void printWithoutAPrinterTellsSoAndCancelsThenWithOneComparesThePaperChosen() {
		// The test runs only when no print service is installed; otherwise it is skipped, not
		// failed.
		assumeTrue(PrintServiceLookup.lookupPrintServices(null, null).length == 0, "a printer is installed");
		newDocument("sans-imprimante");
		final String cancelled = "L'opération en cours a été annulée.";
		// The count of this log message is taken before printing, so the later wait looks for a
		// new occurrence.
		final int before = logged(cancelled);
		// The Print button is found by its tooltip on the document toolbar.
		final AbstractButton print = tip(ZalroLorSingleton.getInstance().getDocumentToolBar(), "Imprimer");
		click(print);
		// The print system's own message ("No print service found."), then Print cancels.
		final Window shown = waitWindowWith(Window.class, JOptionPane.class);
		final JOptionPane message = compute(() -> find(shown, JOptionPane.class, o -> true));
		// The message must be an information message.
		assertEquals(JOptionPane.INFORMATION_MESSAGE, compute(message::getMessageType));
		// Its first button is clicked to dismiss it. Print then logs the cancellation that the
		// wait below looks for.
		click(compute(() -> find(message, AbstractButton.class, b -> true)));
		waitFor(() -> logged(cancelled) > before, "cancelled");

		// A PostScript printer: the print system's stream service behind a proxy, since
		// registerService takes no stream service. A3 chosen in the print dialog differs from the
		// A4 drawing: Print asks whether to go on.
		final PrintService ps = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PAGEABLE,
				"application/postscript")[0].getPrintService(new ByteArrayOutputStream());
		// The proxy passes every call on to the stream service, except equals. Forwarded, equals
		// would compare the stream service with the proxy, so it is answered by identity and the
		// proxy stays equal to itself.
		PrintServiceLookup.registerService((PrintService) Proxy.newProxyInstance(PrintService.class.getClassLoader(),
				new Class<?>[] { PrintService.class }, (p, m, a) -> "equals".equals(m.getName()) ? p == a[0] : m.invoke(ps, a)));
		click(print);
		// The print dialog's paper sizes, A3 chosen, then its Print button.
		final JComboBox<?> paper = waitFor(() -> {
			for (final Window w : Window.getWindows()) {
				final JComboBox<?> c = w.isShowing() ? find(w, JComboBox.class, x -> a3(x) >= 0) : null;
				if (c != null) {
					return c;
				}
			}
			return null;
		}, "print dialog");
		// A3 is chosen on the event thread, by the same scan that found the combo.
		onEdt(() -> paper.setSelectedIndex(a3(paper)));
		// The default button of the dialog that owns the combo is pressed.
		click(compute(() -> ((JDialog) SwingUtilities.getWindowAncestor(paper)).getRootPane().getDefaultButton()));
		final MessageDialog question = waitWindow(MessageDialog.class);
		// The question must carry the paper-mismatch label, since A3 differs from the A4 drawing.
		assertNotNull(compute(() -> find(question, JLabel.class, l -> "Les formats de papier ne correspondent pas".equals(l.getText()))));
		// Answering "Non" stops the print, and the test then waits for the question to close.
		click(button(question, "Non"));
		waitFor(() -> !question.isShowing(), "question closed");
	}
}
