package com.gui.library.standard.resources;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * Every quoted resource path in the sources of the built parts is shipped, and its pictures can
 * be read, as GraphicResources resolves them (absolute, or relative to its own package).
 */
class ResourcePathsTest {

	private static final String[] PARTS = { "001_main", "002_standard", "004_emf", "006_design", "007_zalrolor" };

	private static final Pattern PATH = Pattern.compile("\"([^\"\\s]+\\.(png|gif|html|txt))\"");

	@Test
	void everyLoadedPathIsOnTheClasspath() throws IOException {
		final Set<String> names = new TreeSet<>();
		for (final String part : PARTS) {
			try (Stream<Path> files = Files.walk(Paths.get(part, "src", "main", "java"))) {
				for (final Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
					for (final String line : Files.readAllLines(file)) {
						// Comment lines name files that are never loaded (javadoc links, examples).
						final String code = line.trim();
						if (code.startsWith("*") || code.startsWith("/*") || code.startsWith("//")) {
							continue;
						}
						final Matcher m = PATH.matcher(code);
						while (m.find()) {
							names.add(m.group(1));
						}
					}
				}
			}
		}
		final Set<String> missing = new TreeSet<>();
		for (final String name : names) {
			final URL url = GraphicResources.getURLResource(name);
			if (url == null || (!name.endsWith(".html") && !name.endsWith(".txt") && ImageIO.read(url) == null)) {
				missing.add(name);
			}
		}
		assertTrue(names.size() > 100, "paths found: " + names.size());
		assertTrue(missing.isEmpty(), "missing or unreadable: " + missing);
	}
}
