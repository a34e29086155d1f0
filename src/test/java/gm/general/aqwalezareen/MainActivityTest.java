/*
 * Robolectric tests that drive MainActivity end to end. Each test stores favourites under app id
 * 1, which the activity reads back through R.integer.app_id. It then launches the activity with a
 * start position and idles the main looper so that the posted fragment transaction runs. After
 * that it inspects pages, menu items, started intents, toasts and the state the ad classes keep.
 * ImageLoader is destroyed after every test, so a test that initialises it leaves no loader behind
 * for the next one.
 */
package gm.general.aqwalezareen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.core.base.AppData;
import app.shared.core.util.AppUtils;
import app.shared.core.util.DatabaseHelper;
import app.shared.core.util.LoadingDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import gm.general.aqwalezareen.ui.favorite.ImagePagerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    ImagePagerFragment fragment;
    /**
     * Opened on the same application as the activity, so the rows it writes are the ones
     * MainActivity reads, even though each side opens its own helper.
     */
    DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /** Stores the items and launches the app on the given position. */
    void launch(int position, JSONObject... items) {
        // Items are stored before the activity is built, so that onCreate finds them.
        for (JSONObject item : items) {
            database.addFavorite(1, item);
        }
        // setup runs the lifecycle through resume and visible. The fragment is still missing at
        // that point, because MainActivity posts its add.
        show(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.IMAGE_POSITION, position)).setup());
    }

    void show(ActivityController<MainActivity> controller) {
        this.controller = controller;
        activity = controller.get();
        // Idling runs the posted fragment transaction and the pager's first layout; without it the
        // lookup below gives null.
        shadowOf(getMainLooper()).idle();
        fragment = (ImagePagerFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * description2 holds a per-id link, which applyViewsTheLink expects to see opened for item 1.
     */
    static JSONObject item(int id, String src) {
        return new JSONObject(Map.of("item_id", id, "src", src, "description", "text " + id, "description2", "https://example.com/" + id));
    }

    /**
     * Returns the child whose left edge lies (position − current item) page widths away. For
     * example, position 2 with current item 1 and a width of 480 expects a left edge of 480.
     * Returns null when no attached child matches.
     */
    View page(int position) {
        for (int i = 0; i < fragment.viewPager.getChildCount(); i++) {
            View child = fragment.viewPager.getChildAt(i);
            if (child.getLeft() == (position - fragment.viewPager.getCurrentItem()) * fragment.viewPager.getWidth()) {
                return child;
            }
        }
        return null;
    }

    String text(int position) {
        return ((TextView) page(position).findViewById(R.id.text)).getText().toString();
    }

    @After
    public void tearDown() {
        // Clears the ImageLoader singleton, which otherwise survives between tests, so that
        // AppUtils.initialize sets it up anew in a later test.
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void start() {
        launch(0, item(1, ""), item(2, ""));
        // With items stored as 1 then 2, page 0 holds text 2 while the current page holds text 1,
        // so the intent's position 0 does not end on page 0.
        assertEquals("text 2", text(0));
        assertEquals("text 1", text(fragment.viewPager.getCurrentItem()));
        assertEquals(activity.getColor(app.shared.core.R.color.text_background), ((ColorDrawable) page(0).getBackground()).getColor());
    }

    @Test
    public void recreatedPagerKeepsTheOrder() {
        launch(0, item(1, ""), item(2, ""));
        // recreate supplies a saved state, so MainActivity reloads the items but adds no fragment.
        // The restored fragment must still show item 1 as its current page.
        show(controller.recreate());
        assertEquals("text 1", text(fragment.viewPager.getCurrentItem()));
    }

    /** A red PNG file; its URI, or that of a missing file. */
    static String png(boolean exists) throws Exception {
        // The file is named true.png or false.png in the cache folder; false.png is never written.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), exists + ".png");
        if (exists) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            // An 8 by 8 bitmap filled red, so that assertRedImage can check pixel (0, 0).
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        }
        return "file://" + file;
    }

    void awaitLoaded(View spinner) throws Exception {
        // Polls at most 500 times at 10 ms each, about five seconds in all, idling the looper on
        // every round so that the loader's posted callbacks run. The assert fails if the spinner
        // is still visible after that.
        for (int i = 0; i < 500 && spinner.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void imagePageLoadsTheFile() throws Exception {
        AppUtils.initialize(RuntimeEnvironment.getApplication());
        // Pausing the loader holds the load back, so the spinner can be seen before the image
        // arrives.
        ImageLoader.getInstance().pause();
        launch(1, item(1, png(true)), item(2, ""));
        View page = page(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading).getVisibility());
        ImageLoader.getInstance().resume();
        awaitLoaded(page.findViewById(R.id.loading));
        ImageView image = page.findViewById(R.id.image);
        assertNotNull(image.getDrawable());
        // The loaded image must carry the b_2 touch listener.
        assertTrue(shadowOf(image).getOnTouchListener() instanceof b.b.a.b_2);
    }

    @Test
    public void imagePageToastsAMissingFile() throws Exception {
        launch(0, item(1, png(false)), item(2, ""));
        awaitLoaded(page(1).findViewById(R.id.loading));
        // A URI to a file that was never written must still hide the spinner, and it must show
        // this I/O error text as a toast.
        assertEquals("Input/Output error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuShowsTheItemsOfThePageKind() throws Exception {
        launch(1, item(1, ""), item(2, png(true)));
        assertTrue(fragment.menu.findItem(R.id.save).isVisible());
        assertTrue(fragment.menu.findItem(R.id.wallpaper).isVisible());
        assertFalse(fragment.menu.findItem(R.id.copy).isVisible());
        // No looper idle follows the page change, so the menu must update at once when the page
        // switches without animation.
        fragment.viewPager.setCurrentItem(1, false);
        assertTrue(fragment.menu.findItem(R.id.copy).isVisible());
        assertFalse(fragment.menu.findItem(R.id.save).isVisible());
    }

    // favourites

    int favouriteIcon() {
        // Robolectric's drawable shadow reports the resource id the icon was loaded from.
        return shadowOf(fragment.menu.findItem(R.id.favorite).getIcon()).getCreatedFromResId();
    }

    @Test
    public void favouriteIconShowsTheStoredState() {
        launch(1, item(1, ""), item(2, ""));
        assertEquals(R.drawable.option_fav_active, favouriteIcon());
        // The row is deleted straight from the table, so the inactive icon after the page change
        // shows that the fragment reads the stored state again.
        database.removeFavorite(1, 1);
        fragment.viewPager.setCurrentItem(1, false);
        assertEquals(R.drawable.option_fav_inactive, favouriteIcon());
    }

    @Test
    public void favouriteRemovesAStoredItemAndLeaves() {
        launch(1, item(1, ""), item(2, ""));
        click(R.id.favorite);
        // Launched at position 1, the current page shows item 2, so that is the row the click
        // removes. currentItems shrinks from 2 to 1, and the activity must finish.
        assertEquals(0, database.countFavorites(1, 2));
        assertEquals(1, AppData.currentItems.length());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouriteStoresAnItemThatIsNotStored() {
        launch(0, item(1, ""));
        // The page still shows item 1, but it is no longer stored, so the click must add it back.
        database.removeFavorite(1, 1);
        click(R.id.favorite);
        assertEquals(1, database.countFavorites(1, 1));
    }

    // page actions, on the pages [text 2, image 1]

    Intent click(int id) {
        // Dispatches the menu item as if it were chosen. getNextStartedActivity then takes and
        // clears the next recorded intent, giving null when there is none.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    void launchOnImage() throws Exception {
        launch(0, item(1, png(true)), item(2, ""));
    }

    static Intent chosen(Intent chooser) {
        // A chooser carries the wrapped intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void assertRedImage(Uri uri) {
        // Decodes the file at the URI's path and checks its top-left pixel.
        assertEquals(Color.RED, BitmapFactory.decodeFile(uri.getPath()).getPixel(0, 0));
    }

    @Test
    public void saveWritesThePng() throws Exception {
        launchOnImage();
        click(R.id.save);
        // Relies on the save being the only file in the pictures folder.
        assertRedImage(Uri.fromFile(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0]));
    }

    @Test
    public void wallpaperIsSetToTheImage() throws Exception {
        launchOnImage();
        click(R.id.wallpaper);
        // Robolectric's wallpaper shadow keeps the last bitmap set for FLAG_SYSTEM.
        assertEquals(Color.RED, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void shareImageSendsTheFile() throws Exception {
        launchOnImage();
        Intent send = chosen(click(R.id.share));
        assertEquals("text 1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertRedImage(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Robolectric records started intents without resolving them unless checkActivities is on,
        // so the WhatsApp intent is captured even though no such app is installed.
        Intent whatsApp = click(R.id.watsapp);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertRedImage(whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        launch(0, item(1, ""));
        click(R.id.copy);
        assertEquals("text 1", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void shareTextSendsTheText() {
        launch(0, item(1, ""));
        assertEquals("text 1", chosen(click(R.id.share)).getStringExtra(Intent.EXTRA_TEXT));
        Intent whatsApp = click(R.id.watsapp);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("text 1", whatsApp.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void applyViewsTheLink() throws Exception {
        launchOnImage();
        assertEquals("https://example.com/1", chosen(click(R.id.apply)).getDataString());
    }

    @Test
    public void whatsAppMissingToasts() {
        launch(0, item(1, ""));
        // With activity checking on, an intent that no installed app resolves makes startActivity
        // throw ActivityNotFoundException, which ShareUtils turns into the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.watsapp);
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    // ads

    @Test
    public void bannerHasARequest() {
        launch(0, item(1, ""));
        // The fragment's static adView must have been handed a request during launch.
        assertNotNull(ImagePagerFragment.adView.request);
    }

    @Test
    public void interstitialShowsOnEveryInterAdLapPage() {
        launch(0, item(1, ""), item(2, ""), item(3, ""));
        // This InterstitialAd class loads each request at once and closes a shown ad at once. So a
        // single page change must show the loading dialog and then close it again, and it must
        // make a second request after the close, two requests in all.
        fragment.viewPager.setCurrentItem(1, false);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(LoadingDialog.isShowing());
        assertEquals(2, fragment.interstitialAd.requests);
    }

    @Test
    public void failedInterstitialDismissesTheLoadingDialog() {
        launch(0, item(1, ""));
        LoadingDialog.show(activity);
        // Error code 0 is passed straight to the fragment's listener, which must dismiss the
        // dialog opened just before.
        fragment.interstitialAd.getAdListener().onAdFailedToLoad(0);
        assertFalse(LoadingDialog.isShowing());
    }
}
