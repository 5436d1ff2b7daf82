/*
 * Translates French source strings into English or Spanish by matching line positions across three
 * parallel resource files. initialize registers an instance with TranslationGeneric, stores the
 * locale and loads each file as a list of lines. translation then finds the text among the French
 * lines and returns the line at the same index from the file for the locale's language. The static
 * state is only set by initialize, so it must run before any lookup.
 */
package com.gui.library.standard.translation;

import com.gui.library.standard.resources.GraphicResources;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Translation extends TranslationGeneric {
    
    /**
     * Static fields shared by every instance; the lists stay null until initialize loads them.
     */
    private static Locale local = null;
    private static List<String> file_fr = null;
    private static List<String> file_en = null;
    private static List<String> file_es = null;

    public static void initialize(Locale localDefault) {
        TranslationGeneric.setInstance(new Translation());
        local = localDefault;
        // The three files must stay line-aligned, so line n of each holds the same phrase.
        file_fr = readFileText(GraphicResources.getResourceAsStream("/com/gui/library/standard/translation/resources/Translation_fr.txt"));
        file_en = readFileText(GraphicResources.getResourceAsStream("/com/gui/library/standard/translation/resources/Translation_en.txt"));
        file_es = readFileText(GraphicResources.getResourceAsStream("/com/gui/library/standard/translation/resources/Translation_es.txt"));
    }
    
    private static List<String> readFileText(InputStream file) {

        try {
            // Read the input stream line by line and return all lines.
            final List<String> lines = readLines(file);

            // Close the stream.
            file.close();
            
            // Return all lines.
            return lines;

        } catch (final FileNotFoundException e) {
            // Must never happen.
            throw new RuntimeException("Must never happens", e);
        } catch (final IOException e) {
            // Must never happen.
            throw new RuntimeException("Must never happens", e);
        }
    }

    private static List<String> readLines(final InputStream fileStream) throws IOException {
        // Decodes as UTF-8, so non-ASCII lines do not depend on the runtime encoding.
        final InputStreamReader ipsr = new InputStreamReader(fileStream, StandardCharsets.UTF_8);
        final BufferedReader br = new BufferedReader(ipsr);
        final List<String> lines = new ArrayList<String>();
        String line = null;
        while ((line = br.readLine()) != null) {
            lines.add(line);
        }
        // Closing the reader also closes the wrapped stream.
        ipsr.close();
        return lines;
    }

    @Override
    public String translation(String text) {
        String trueText = text;
        
        int position = file_fr.indexOf(text);
        if(position!=-1) {
            // Any other language, including "fr", leaves the text unchanged, as does text not
            // found.
            String language = local.getLanguage();
            if(language.equalsIgnoreCase("en")) {
                trueText = file_en.get(position);
            } else if(language.equalsIgnoreCase("es")) {
                trueText = file_es.get(position);
            }
        }
        return trueText;
    }
    
}
