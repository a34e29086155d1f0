/*
 * Wraps the calls into third-party libraries and the system that the app needs: a one-time
 * ImageLoader setup, banner and interstitial ad requests, and opening a link through a chooser.
 */
package app.shared.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AppUtils {

    /** Initialises the image loader, once. */
    public static void initialize(Context context) {
        // The check skips a repeated init. After ImageLoader.destroy, which the tests call in
        // tearDown, isInited is false again and this method initialises the loader anew.
        if (!ImageLoader.getInstance().isInited()) {
            // Uses the application context so that the loader singleton holds no activity.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static void loadBannerAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial(Context context, InterstitialAd interstitialAd) {
        // Does nothing while no ad has loaded. When an ad is shown, LoadingDialog stays open after
        // show returns, because nothing in this method dismisses it.
        if (interstitialAd.isLoaded()) {
            LoadingDialog.show(context);
            interstitialAd.show();
        }
    }

    /** Opens the link through a chooser with the given title. */
    public static void apply(Context context, Activity activity, String link, String title) {
        // Wrapping the view intent in a chooser makes the user pick an app every time, even when a
        // default viewer is set.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), title));
    }
}
