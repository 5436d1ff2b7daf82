package com.dao.design.graphic.app.main.actionlistener.document;

import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.AppFixture.waitFor;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.added;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.chooseFile;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.elements;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.logAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.clientdocument.FileFilterEmf;
import com.dao.design.graphic.app.main.clientdocument.FileFilterPNG;
import com.lorlatec.graphic.design.element.ElementDraw2DDesign;
import com.lorlatec.graphic.design.element.GroupElement2DDesign;
import com.lorlatec.graphic.design.element.Image2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;

import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * File, Importer ... brings a PNG image and an EMF drawing into the page. The EMF file
 * holds a record type the reader has no parser for, which is passed over.
 */
class ImportTest {

	/** Imports the file through the File menu, with the chooser's filter of that type. */
	private static List<IsAbstractElementDesign> importFile(final File file, final Class<? extends FileFilter> filter) {
		final List<IsAbstractElementDesign> before = elements();
		chooseFile("Importer ...", file, filter);
		waitFor(() -> data().getDocument().getElementList().size() > before.size(), "import of " + file.getName());
		return added(before, IsAbstractElementDesign.class);
	}

	/** A little-endian EMF of that size and number of records, its header written. */
	private static ByteBuffer header(final int size, final int records) {
		// EMR_HEADER, 88 bytes: bounds, frame, " EMF", version, size, records, handles,
		// reserved, description, palette, device and millimetres.
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).putInt(1).putInt(88).put(new byte[32]).putInt(0x464D4520)
				.putInt(0x10000).putInt(size).putInt(records).putShort((short) 1).putShort((short) 0).putInt(0).putInt(0).putInt(0)
				.putInt(1024).putInt(768).putInt(320).putInt(240);
	}

	/** A little-endian EMF: header, a path of a move and two lines, a SETBKMODE record, end. */
	private static byte[] emf() {
		final ByteBuffer b = header(208, 9);
		b.putInt(59).putInt(8); // EMR_BEGINPATH
		b.putInt(27).putInt(16).putInt(5000).putInt(5000); // EMR_MOVETOEX
		b.putInt(18).putInt(12).putInt(1); // EMR_SETBKMODE: no parser
		b.putInt(54).putInt(16).putInt(15000).putInt(12000); // EMR_LINETO
		b.putInt(54).putInt(16).putInt(15000).putInt(5000); // EMR_LINETO
		b.putInt(60).putInt(8); // EMR_ENDPATH
		b.putInt(63).putInt(24).put(new byte[16]); // EMR_STROKEANDFILLPATH
		b.putInt(14).putInt(20).putInt(0).putInt(16).putInt(20); // EMR_EOF
		return b.array();
	}

	/** An EMF with a line drawn outside any path, from (5000, y) to (15000, 12000), then a triangle. */
	private static byte[] lineEmf(final int y) {
		final ByteBuffer b = header(180, 5);
		b.putInt(27).putInt(16).putInt(5000).putInt(y); // EMR_MOVETOEX
		b.putInt(54).putInt(16).putInt(15000).putInt(12000); // EMR_LINETO
		b.putInt(86).putInt(40).put(new byte[16]).putInt(3).putShort((short) 5000).putShort((short) 8000) // EMR_POLYGON16
				.putShort((short) 15000).putShort((short) 8000).putShort((short) 10000).putShort((short) 12000);
		b.putInt(14).putInt(20).putInt(0).putInt(16).putInt(20); // EMR_EOF
		return b.array();
	}

	/** An EMF with a move to (5000, 5000) and one curve-to record of two Bezier segments, the second ending at (15000, 10000). */
	private static byte[] bezierEmf() {
		final ByteBuffer b = header(176, 4);
		b.putInt(27).putInt(16).putInt(5000).putInt(5000); // EMR_MOVETOEX
		b.putInt(88).putInt(52).put(new byte[16]).putInt(6).putShort((short) 6000).putShort((short) 5000) // EMR_POLYBEZIERTO16
				.putShort((short) 9000).putShort((short) 5000).putShort((short) 10000).putShort((short) 5000)
				.putShort((short) 11000).putShort((short) 5000).putShort((short) 14000).putShort((short) 10000)
				.putShort((short) 15000).putShort((short) 10000);
		b.putInt(14).putInt(20).putInt(0).putInt(16).putInt(20); // EMR_EOF
		return b.array();
	}

	@Test
	void importPngAndEmf(@TempDir final Path dir) throws Exception {
		newDocument("import");

		final BufferedImage picture = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		picture.getGraphics().setColor(Color.RED);
		picture.getGraphics().fillRect(0, 0, 40, 20);
		final File png = dir.resolve("image.png").toFile();
		ImageIO.write(picture, "png", png);
		final List<IsAbstractElementDesign> images = importFile(png, FileFilterPNG.class);
		assertEquals(1, images.size(), log());
		assertTrue(images.get(0) instanceof Image2DDesign);
		// 40 by 20 pixels at the page's resolution.
		final RectangleClipping2D box = images.get(0).getClipping();
		assertEquals(compute(() -> data().getVisuParam().getPointsInMillimeters(40)), box.getWidth(), 1e-6);
		assertEquals(compute(() -> data().getVisuParam().getPointsInMillimeters(20)), box.getHeight(), 1e-6);

		// A .png that holds no picture: the import's own error message, nothing added.
		final File broken = Files.write(dir.resolve("broken.png"), new byte[] { 1, 2, 3 }).toFile();
		logAfter("Erreur d'ouverture du fichier.", () -> chooseFile("Importer ...", broken, FileFilterPNG.class));
		assertEquals(1, elements().size());

		final File emf = Files.write(dir.resolve("dessin.emf"), emf()).toFile();
		final List<IsAbstractElementDesign> drawings = importFile(emf, FileFilterEmf.class);
		assertEquals(1, drawings.size(), log());
		final GroupElement2DDesign group = (GroupElement2DDesign) drawings.get(0);
		final List<IsInterfaceSelectedDesign> parts = new ArrayList<>();
		group.forEach(parts::add);
		assertEquals(1, parts.size());
		assertTrue(parts.get(0) instanceof ElementDraw2DDesign);
		// The reader puts its hundredths of millimetres round the centre of an A4 sheet: the
		// path spans x -55 to 45 and y 28.5 to 98.5.
		final RectangleClipping2D path = group.getClipping();
		assertEquals(-55, path.getPointTopLeft().abscisse, 0.5);
		assertEquals(98.5, path.getPointTopLeft().ordonnee, 0.5);
		assertEquals(100, path.getWidth(), 0.5);
		assertEquals(70, path.getHeight(), 0.5);

		// The line comes in as an element of its own, from (-55, 98.5) to (45, 28.5), then the triangle.
		final GroupElement2DDesign lineAndTriangle = (GroupElement2DDesign) importFile(
				Files.write(dir.resolve("ligne.emf"), lineEmf(5000)).toFile(), FileFilterEmf.class).get(0);
		final List<IsInterfaceSelectedDesign> drawn = new ArrayList<>();
		lineAndTriangle.forEach(drawn::add);
		assertEquals(2, drawn.size());
		final RectangleClipping2D line = ((ElementDraw2DDesign) drawn.get(0)).getClipping();
		assertEquals(-55, line.getPointTopLeft().abscisse, 0.5);
		assertEquals(98.5, line.getPointTopLeft().ordonnee, 0.5);
		assertEquals(100, line.getWidth(), 0.5);
		assertEquals(70, line.getHeight(), 0.5);

		// A horizontal line: its box is one drawn stroke (a point) high, half of it on each side.
		final GroupElement2DDesign horizontal = (GroupElement2DDesign) importFile(
				Files.write(dir.resolve("horizontale.emf"), lineEmf(12000)).toFile(), FileFilterEmf.class).get(0);
		final RectangleClipping2D flat = ((ElementDraw2DDesign) horizontal.iterator().next()).getClipping();
		assertEquals(28.5, flat.getCenter().ordonnee, 1e-6);
		assertEquals(100, flat.getWidth(), 0.5);
		assertEquals(compute(() -> data().getVisuParam().getPointsInMillimeters(1)), flat.getHeight(), 1e-6);

		// Both Bezier segments of the curve-to record are drawn: the curve spans x -55 to 45 and y 48.5 to 98.5.
		final RectangleClipping2D curve = ((ElementDraw2DDesign) ((GroupElement2DDesign) importFile(
				Files.write(dir.resolve("courbe.emf"), bezierEmf()).toFile(), FileFilterEmf.class).get(0)).iterator().next()).getClipping();
		assertEquals(100, curve.getWidth(), 0.5);
		assertEquals(50, curve.getHeight(), 0.5);
	}
}
