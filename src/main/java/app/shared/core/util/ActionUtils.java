/*
 * Carries out the actions a page offers on a bitmap, a text or an item: writing a PNG, setting the
 * wallpaper, copying to the clipboard and toggling a stored favourite. Each action reports its
 * outcome with a short toast. writeImage is also where ShareUtils gets its image file. It returns
 * null only after it has already shown a toast, so callers simply stop on null. The favourite
 * toggle picks its branch from a count query on the database helper, keyed by app id and item_id.
 */
package app.shared.core.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import app.shared.core.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

public class ActionUtils {

    /** The colour behind text pages. */
    public static int getBackgroundColor(Activity activity) {
        // With a null theme the colour resolves without any theme attributes; this overload of
        // getColor needs API 23.
        return activity.getResources().getColor(R.color.text_background, null);
    }

    /** Writes the bitmap as a PNG file into the app's pictures folder; null, with a toast, when that fails. */
    public static File writeImage(Context context, Bitmap bitmap) {
        // The file name carries the current time in milliseconds, so successive saves land in
        // separate files in the app's own pictures folder.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image_" + System.currentTimeMillis() + ".png");
        // The FileOutputStream constructor throws FileNotFoundException, a subclass of
        // IOException, when the folder is missing or not writable, so that case reaches the catch.
        // Try-with-resources closes the stream on both paths.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Toast.makeText(context, "Image not written", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Shows the full path only on success; writeImage has already shown its own toast when it
     * fails.
     */
    public static void saveImage(Context context, Activity activity, Bitmap bitmap) {
        File file = writeImage(context, bitmap);
        if (file != null) {
            Toast.makeText(context, "Saved to " + file, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * WallpaperManager.setBitmap replaces the system wallpaper and throws IOException when that
     * fails, so both outcomes end in a toast.
     */
    public static void setWallpaper(Context context, Activity activity, Bitmap bitmap) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
            Toast.makeText(context, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the text as an unlabelled plain-text clip, replacing whatever primary clip was there
     * before.
     */
    public static void copyText(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    /** Stores the item for the app id when it isn't stored, else removes it. */
    public static void toggleFavorite(Context context, DatabaseHelper database, int appId, JSONObject item) {
        // optInt gives 0 when item_id is missing or not a number, so all such items share id 0.
        int itemId = item.optInt("item_id");
        // Any count above zero takes the remove branch, and removeFavorite deletes every matching
        // row, so duplicate rows are cleared in one step.
        if (database.countFavorites(appId, itemId) > 0) {
            database.removeFavorite(appId, itemId);
            Toast.makeText(context, "Removed from favourites", Toast.LENGTH_SHORT).show();
        } else {
            database.addFavorite(appId, item);
            Toast.makeText(context, "Added to favourites", Toast.LENGTH_SHORT).show();
        }
    }
}
