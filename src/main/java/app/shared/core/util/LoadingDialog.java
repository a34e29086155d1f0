/*
 * Holds a single progress dialog in a static field, so that show and isShowing or dismiss can be
 * called from different places. Each show replaces the held reference, and dismiss requires that
 * show has run at least once.
 */
package app.shared.core.util;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        dialog = ProgressDialog.show(context, null, "Loading…");
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss() {
        dialog.dismiss();
    }
}
