/*
 * Keeps one process-wide item list that MainActivity fills from the favourites table and that the
 * rest of the app reads.
 */
package app.shared.core.base;

import org.json.JSONArray;

public class AppData {

    /** The items that the pager shows. */
    public static JSONArray currentItems = new JSONArray();
}
