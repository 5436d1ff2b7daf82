/*
 * A map of page formats keyed by each SizeDocument's own name, preloaded with the A4 to A0
 * constants. Formats can be added, removed and looked up by name. Two list views are offered: one
 * of the formats and one of their names in sorted order.
 */
package com.lorlatec.graphic.design.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ListFormatDocument extends HashMap<String, SizeDocument> {

    private static final long serialVersionUID = 1L;

    /**
     * Each constructed instance starts with these five entries; a later addFormat with one of
     * their names replaces that entry.
     */
    public ListFormatDocument() {
        addFormat(SizeDocument.FORMAT_A4);
        addFormat(SizeDocument.FORMAT_A3);
        addFormat(SizeDocument.FORMAT_A2);
        addFormat(SizeDocument.FORMAT_A1);
        addFormat(SizeDocument.FORMAT_A0);
    }

    public void addFormat(SizeDocument format) {
        // The key comes from getName at insertion time, so a duplicate name overwrites the earlier
        // format.
        put(format.getName(), format);
    }

    public void deleteFormat(String format) {
        remove(format);
    }

    public SizeDocument getFormat(String format) {
        return get(format);
    }

    /**
     * The order follows HashMap iteration and is not sorted, unlike getListFormatName.
     */
    public List<SizeDocument> getListFormat() {
        List<SizeDocument> lst = new ArrayList<>();
        for (SizeDocument format : this.values()) {
            lst.add(format);
        }
        return lst;
    }

    public List<String> getListFormatName() {
        List<String> lst = new ArrayList<>();
        for (String key : this.keySet()) {
            lst.add(key);
        }
        // Natural String order, for example "A0" before "A4".
        Collections.sort(lst);
        return lst;
    }
}
