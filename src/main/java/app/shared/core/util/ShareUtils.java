/*
 * Builds ACTION_SEND intents for a text, or for an image with a text, and starts them either
 * through a system chooser or aimed at the WhatsApp package. Image sharing first writes the bitmap
 * to a PNG through ActionUtils.writeImage. When that returns null it stops quietly, since
 * writeImage has already shown its toast. Only the WhatsApp path catches ActivityNotFoundException
 * and shows a toast; the chooser paths have no such catch.
 */
package app.shared.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/** The app's share helpers. */
public class ShareUtils {

    public static void shareText(Activity activity, String text, String subject) {
        // A null title leaves the chooser with the system's default heading.
        activity.startActivity(Intent.createChooser(text(text, subject), null));
    }

    public static void shareTextToWhatsApp(Activity activity, String text, String subject) {
        whatsApp(activity, text(text, subject));
    }

    public static void shareImage(Context context, Activity activity, String text, Bitmap bitmap) {
        Intent intent = image(context, text, bitmap);
        if (intent != null) {
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    public static void shareImageToWhatsApp(Context context, Activity activity, String text, Bitmap bitmap) {
        Intent intent = image(context, text, bitmap);
        if (intent != null) {
            whatsApp(activity, intent);
        }
    }

    private static Intent text(String text, String subject) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, subject);
    }

    private static Intent image(Context context, String text, Bitmap bitmap) {
        File file = ActionUtils.writeImage(context, bitmap);
        return file == null ? null : text(text, "").setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }

    private static void whatsApp(Activity activity, Intent intent) {
        try {
            // setPackage limits resolution to that package, so when WhatsApp is not installed
            // startActivity throws ActivityNotFoundException.
            activity.startActivity(intent.setPackage("com.whatsapp"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
