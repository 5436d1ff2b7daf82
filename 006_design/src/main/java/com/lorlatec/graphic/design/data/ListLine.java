/*
 * A map of line definitions keyed by each definition's name, starting empty. It offers add, delete
 * and lookup by name, plus a sorted list of the names.
 */
package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.line.DefinitionLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ListLine extends HashMap<String, DefinitionLine> {

    private static final long serialVersionUID = 1L;

    public void addLine(DefinitionLine line) {
        // An existing entry with the same name is replaced.
        put(line.getName(), line);
    }

    public void deleteLine(String line) {
        remove(line);
    }

    public DefinitionLine getLine(String line) {
        // Returns null when no line has that name.
        return get(line);
    }

    public List<String> getLineNameList() {
        List<String> lst = new ArrayList<>();
        for (String key : keySet()) {
            lst.add(key);
        }
        Collections.sort(lst);
        return lst;
    }
}
