/*
 * A map of hatchings keyed by each hatching's name, starting empty. It offers add, delete and
 * lookup by name, plus a sorted list of the names.
 */
package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.definition.hatchings.Hatching;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ListHatching extends HashMap<String, Hatching> {

    private static final long serialVersionUID = 1L;

    public void addHatching(Hatching hatching) {
        // An existing entry with the same name is replaced.
        put(hatching.getName(), hatching);
    }

    public void deleteHatching(String hatching) {
        remove(hatching);
    }

    public Hatching getHatching(String hatching) {
        // Returns null when no hatching has that name.
        return get(hatching);
    }

    public List<String> getHatchingNameList() {
        List<String> lst = new ArrayList<>();
        for (String key : keySet()) {
            lst.add(key);
        }
        Collections.sort(lst);
        return lst;
    }
}
