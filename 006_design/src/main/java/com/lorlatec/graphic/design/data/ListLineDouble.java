/*
 * A map of double-line definitions keyed by each definition's name, starting empty. It offers add,
 * delete and lookup by name, plus a list of the names in natural String order.
 */
package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.line.DefinitionLine_Double;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ListLineDouble extends HashMap<String, DefinitionLine_Double> {

    private static final long serialVersionUID = 1L;

    public void addLineDouble(DefinitionLine_Double lineDouble) {
        // A definition whose name is already present replaces the stored one.
        put(lineDouble.getName(), lineDouble);
    }

    public void deleteLineDouble(String lineDouble) {
        remove(lineDouble);
    }

    public DefinitionLine_Double getLineDouble(String line) {
        // Returns null when no double line has that name.
        return get(line);
    }

    public List<String> getLineDoubleNameList() {
        List<String> lst = new ArrayList<>();
        for (String key : keySet()) {
            lst.add(key);
        }
        Collections.sort(lst);
        return lst;
    }
}
