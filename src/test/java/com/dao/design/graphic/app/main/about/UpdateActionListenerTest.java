package com.dao.design.graphic.app.main.about;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gui.library.standard.component.MessagePanel;
import com.lorlatec.graphic.design.file.loader.UpdateLoaderXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The update button copies each listed file into ./update/.
 */
class UpdateActionListenerTest {

	@Test
	void actionPerformedCopiesListedFileIntoUpdateFolder(@TempDir Path tmp) throws Exception {
		if (TranslationGeneric.getInstance() == null) {
			TranslationGeneric.setInstance(new TranslationGeneric() {
				@Override
				public String translation(String text) {
					return text;
				}
			});
		}
		String name = "stand-in-" + System.nanoTime() + ".jar";
		Path source = Files.writeString(tmp.resolve(name), "stand-in jar");
		UpdateLoaderXml update = new UpdateLoaderXml();
		update.getJars().add(source.toUri().toURL().toString());
		Path updateDir = Paths.get("update");
		boolean existed = Files.exists(updateDir);
		try {
			new UpdateActionListener(update, new MessagePanel("", "", Color.BLACK)).actionPerformed(null);

			// The sub folders under ./update/ follow the source's path, which depends on the temp folder.
			try (Stream<Path> files = Files.walk(updateDir)) {
				Path copy = files.filter(p -> p.getFileName().toString().equals(name)).findFirst().orElseThrow();
				assertEquals("stand-in jar", Files.readString(copy));
			}
		} finally {
			try (Stream<Path> files = Files.walk(updateDir)) {
				files.sorted(Comparator.reverseOrder())
						.filter(p -> !existed || p.getFileName().toString().equals(name))
						.forEach(p -> p.toFile().delete());
			}
		}
	}
}
