package com.sylavio.rv.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The items of a list whose text contains the query, ignoring case, in their original order. An
 * empty or null query keeps every item; null items are dropped.
 */
public class Filter extends ArrayList<Object> {
    public Filter(String query, List<Object> objects) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        for (Object o : objects) {
            if (o != null && String.valueOf(o).toLowerCase(Locale.ROOT).contains(q)) add(o);
        }
    }
}
