/*
 * Keeps saved items in one SQLite table, favorites, in favorites.db, with each row tagged by an
 * app id. Items travel as JSONObjects holding item_id plus the three text columns named in
 * COLUMNS. addFavorite flattens an item into a row, and getFavorites rebuilds the items in rowid
 * order, which is the order they were inserted. countFavorites and removeFavorite both match rows
 * on app id together with item_id.
 */
package app.shared.core.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The items that the user saved, for each app id. */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Index 0 is handled as an int, so the loops over the text columns start at 1. The order
     * matches the SELECT list, so cursor column i always holds COLUMNS[i].
     */
    private static final String[] COLUMNS = {"item_id", "src", "description", "description2"};

    public DatabaseHelper(Context context) {
        // Version 1 with no cursor factory. onCreate runs only when the database file does not
        // exist yet.
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so the same app id and item_id can be stored
        // twice, and countFavorites then returns 2.
        db.execSQL("CREATE TABLE favorites (app_id INTEGER, item_id INTEGER, src TEXT, description TEXT, description2 TEXT)");
    }

    /**
     * Because this body is empty, raising the version number keeps the existing table exactly as
     * it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The saved items whose description holds search; a limit of -1 means all. */
    public JSONArray getFavorites(int appId, String search, int limit, int offset) {
        JSONArray items = new JSONArray();
        // Arguments are bound as strings; the INTEGER column affinity and LIMIT's integer
        // conversion turn them back into numbers. LIMIT -1 means no limit in SQLite. Wrapping the
        // search in % makes an empty search match every non-null description, and a search of
        // "text" matches "text 1". SQLite's LIKE ignores case for ASCII letters.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT item_id, src, description, description2 FROM favorites"
                + " WHERE app_id = ? AND description LIKE ? ORDER BY rowid LIMIT ? OFFSET ?",
                new String[]{String.valueOf(appId), "%" + search + "%", String.valueOf(limit), String.valueOf(offset)})) {
            while (cursor.moveToNext()) {
                JSONObject item = new JSONObject();
                item.put("item_id", cursor.getInt(0));
                for (int i = 1; i < COLUMNS.length; i++) {
                    // A NULL column gives null here, and JSONObject.put with a null value removes
                    // the key, so the rebuilt item lacks that field.
                    item.put(COLUMNS[i], cursor.getString(i));
                }
                items.put(item);
            }
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, and neither can occur here,
            // so the checked exception is wrapped as an unchecked one.
            throw new IllegalStateException(e);
        }
        return items;
    }

    public int countFavorites(int appId, int itemId) {
        // queryNumEntries counts the matching rows as a long, which is cast to int here.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "favorites", "app_id = ? AND item_id = ?",
                new String[]{String.valueOf(appId), String.valueOf(itemId)});
    }

    public void addFavorite(int appId, JSONObject item) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        // Missing fields are stored as 0 for item_id and as an empty string for the text columns,
        // the results of optInt and optString.
        values.put("item_id", item.optInt("item_id"));
        for (int i = 1; i < COLUMNS.length; i++) {
            values.put(COLUMNS[i], item.optString(COLUMNS[i]));
        }
        getWritableDatabase().insert("favorites", null, values);
    }

    public void removeFavorite(int appId, int itemId) {
        getWritableDatabase().delete("favorites", "app_id = ? AND item_id = ?",
                new String[]{String.valueOf(appId), String.valueOf(itemId)});
    }
}
