package com.dao.design.graphic.app.main.actionlistener.document;

import static com.dao.design.graphic.app.main.AppFixture.compute;
import static com.dao.design.graphic.app.main.AppFixture.data;
import static com.dao.design.graphic.app.main.AppFixture.idle;
import static com.dao.design.graphic.app.main.AppFixture.newDocument;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.chooseFile;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.log;
import static com.dao.design.graphic.app.main.actionlistener.DrawTestSupport.segment;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dao.design.graphic.app.main.DrawSteps;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.FileFilterBMP;
import com.dao.design.graphic.app.main.clientdocument.FileFilterGIF;
import com.dao.design.graphic.app.main.clientdocument.FileFilterJPEG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterPNG;
import com.dao.design.graphic.app.main.clientdocument.FileFilterTIFF;
import com.lorlatec.graphic.design.file.filter.FileFilterBase;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * File, Exporter ... writes the selection as an image, in each format of the chooser;
 * every file reads back as the drawing of the selection, dark lines on white.
 */
class ExportTest {

	/**
	 * Exports through the File menu into that file, with the chooser's filter of that type, and
	 * returns the filter's extension, which the file is given.
	 */
	private static String export(final File file, final Class<? extends FileFilterBase> filter) {
		final String ext = filter.cast(chooseFile("Exporter ...", file, filter)).getExtension();
		idle();
		return ext;
	}

	private static int grey(final BufferedImage image, final int x, final int y) {
		final int rgb = image.getRGB(x, y);
		return ((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3;
	}

	@Test
	void exportSelectionToImageFiles(@TempDir final Path dir) throws Exception {
		final ClientDocumentPanel panel = newDocument("export");
		// An L of two segments, selected with the selection tool.
		segment(-40, 20, 40, 20);
		segment(-40, 20, -40, 60);
		DrawSteps.select(panel, -50, 70, 50, 10);
		assertEquals(2, (int) compute(() -> data().getDocument().getSelectedList().size()), log());
		final Dimension size = compute(() -> {
			final BufferedImage image = data().getDocument().getSelectedList().imagProcess();
			return new Dimension(image.getWidth(), image.getHeight());
		});

		final String name = compute(() -> data().getFormat().getFileName()), path = compute(() -> data().getFormat().getPath());
		for (final Class<? extends FileFilterBase> type : List.of(FileFilterPNG.class, FileFilterJPEG.class, FileFilterGIF.class,
				FileFilterBMP.class, FileFilterTIFF.class)) {
			final String ext = export(dir.resolve("dessin").toFile(), type);
			final File file = dir.resolve("dessin" + ext).toFile();

			assertTrue(file.isFile(), ext + " " + log());
			final BufferedImage image = ImageIO.read(file);
			assertNotNull(image, ext);
			assertEquals(size, new Dimension(image.getWidth(), image.getHeight()), ext);
			// White inside the L, dark along its horizontal stroke at the bottom.
			assertTrue(grey(image, image.getWidth() / 2, image.getHeight() / 3) > 200, ext);
			int darkest = 255;
			for (int y = image.getHeight() / 2; y < image.getHeight(); y++) {
				darkest = Math.min(darkest, grey(image, image.getWidth() / 2, y));
			}
			assertTrue(darkest < 100, ext + " darkest " + darkest);
		}
		// An export leaves the drawing's name and folder, which Save uses, as they were.
		assertEquals(name, compute(() -> data().getFormat().getFileName()));
		assertEquals(path, compute(() -> data().getFormat().getPath()));
	}
}
