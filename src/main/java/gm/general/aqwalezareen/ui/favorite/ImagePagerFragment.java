/*
 * Shows a list of JSON items as full-screen swipeable pages, each either a remote image or, when
 * its src is empty, a description text, and fits the options menu to the page in view. The pager
 * reads the shared AppData.currentItems array, which right-to-left mode may first replace with a
 * reversed copy and which the favorite action rewrites. The nested adapter builds each page, loads
 * its image through the Universal Image Loader singleton and triggers banner and interstitial ads
 * as pages are built. A page-change listener binds the menu actions to the item at the current
 * position, gated by integer resource flags, once onCreateOptionsMenu has stored the menu.
 */
package gm.general.aqwalezareen.ui.favorite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.shared.core.base.AppData;
import app.shared.core.base.BaseFragment;
import app.shared.core.util.ActionUtils;
import app.shared.core.util.AppUtils;
import app.shared.core.util.DatabaseHelper;
import app.shared.core.util.LoadingDialog;
import app.shared.core.util.ShareUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import gm.general.aqwalezareen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagePagerFragment extends BaseFragment{

    /**
     * Static, so one banner view is shared by every instance and reachable from the static
     * adapter; it is reassigned from the layout in each onCreateView.
     */
    static public AdView adView;
    /**
     * Created anew in each onCreateView and also handed to the adapter, which shows it every few
     * pages.
     */
    public InterstitialAd interstitialAd;
    /**
     * Being a static nested class, the adapter reaches the fragment only through the static adView
     * and the fields set on it, and reads its items straight from AppData.currentItems.
     */
    public static class ImagePagerAdapter extends PagerAdapter {

        public Context context;
        public Activity activity;
        public LayoutInflater inflater;
        public InterstitialAd interstitialAd;
        public DisplayImageOptions displayOptions;

        /**
         * The activity is kept for the text-page background colour; the display options built here
         * are reused for every page's image load.
         */
        public ImagePagerAdapter(Context context, Activity activity) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            Integer app_id = 0;
            SharedPreferences sharedPreference = this.context.getSharedPreferences("gm.general.aqwalezareen", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreference.edit();
            DatabaseHelper database = new DatabaseHelper(this.context);
            app_id = this.context.getResources().getInteger(R.integer.app_id);
            this.activity = activity;
            // display options for the pager images
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.mipmap.ic_empty);
            builder.showImageOnFail(R.mipmap.ic_error);
            builder.resetViewBeforeLoading(true);
            builder.cacheOnDisk(true);
            builder.imageScaleType(ImageScaleType.EXACTLY);
            // RGB_565 stores two bytes per pixel instead of four for ARGB_8888, halving bitmap
            // memory at the cost of alpha and some colour depth.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.considerExifParams(true);
            builder.displayer(new FadeInBitmapDisplayer(300));
            displayOptions = builder.build();

        }

        @Override
        public int getCount() {
            // Read live, so after AppData.currentItems is replaced a notifyDataSetChanged call
            // makes the pager see the new length.
            return AppData.currentItems.length();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The page is inflated without attaching, since it is added to the container at the
            // end of this method.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            final ImageView imageView = imageLayout.findViewById(R.id.image);
            final TextView textView = imageLayout.findViewById(R.id.text);
            final ProgressBar progressBar = imageLayout.findViewById(R.id.loading);


            // A banner load is requested each time a page is built, not only when one is shown.
            AppUtils.loadBannerAd(adView);
            // show an interstitial every inter_ad_lap pages
            int inter_ad_lap = view.getResources().getInteger(R.integer.inter_ad_lap);
            // Position is zero-based, so with a lap of 5 positions 4, 9 and 14 (the 5th, 10th and
            // 15th pages) trigger it; the pager may build a neighbour page before the user reaches
            // it, so the ad can come one swipe early.
            if((position + 1)%inter_ad_lap == 0){
                AppUtils.showInterstitial(context, interstitialAd);
            }



            // Both views start hidden and only the one matching the item kind is shown, so a
            // JSONException leaves the page blank but still added.
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);

            try{
                // Both src and description must be present; getString throws on a missing key,
                // which lands in the catch below.
                JSONObject jsonObject = AppData.currentItems.getJSONObject(position);
                String image_src = jsonObject.getString("src");
                String image_description = jsonObject.getString("description");

                // An empty src marks a text item: no image load is started and the description is
                // shown instead.
                if(!image_src.isEmpty()){
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance()
                            .displayImage(
                                    image_src,
                                    imageView,
                                    displayOptions,
                                    new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String imageUri, View view) {
                                            progressBar.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            // Each loader failure type is turned into a short
                                            // toast, and the spinner is hidden whatever the
                                            // reason.
                                            String message = null;
                                            switch (failReason.getType()) {
                                                case IO_ERROR:
                                                    message = "Input/Output error";
                                                    break;
                                                case DECODING_ERROR:
                                                    message = "Image can't be decoded";
                                                    break;
                                                case NETWORK_DENIED:
                                                    message = "Downloads are denied";
                                                    break;
                                                case OUT_OF_MEMORY:
                                                    message = "Out Of Memory error";
                                                    break;
                                                case UNKNOWN:
                                                    message = "Unknown error";
                                                    break;
                                            }
                                            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
                                            progressBar.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            progressBar.setVisibility(View.GONE);
                                            // Touch handling is attached only once the bitmap has
                                            // loaded, so pages that failed or are still loading
                                            // get none.
                                            imageView.setOnTouchListener(new b.b.a.b_2(imageView.getContext()));
                                        }
                                    }
                            );
                }else{
                    // Text pages take their background colour from ActionUtils, so they differ
                    // from the image pages' layout default.
                    textView.setText(image_description);
                    imageLayout.setBackgroundColor(ActionUtils.getBackgroundColor(activity));
                    textView.setVisibility(View.VISIBLE);
                }
            }catch(JSONException e){
                e.printStackTrace();
            }

            // Adding the view and returning it as the key is what lets isViewFromObject match the
            // page by identity.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the layout returned by instantiateItem, so removing it drops the whole
            // page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // True only for the same layout instance that instantiateItem returned for that
            // position.
            return view.equals(object);
        }

        /**
         * Nothing is restored, as saveState below returns null; the pager rebuilds pages from
         * AppData.currentItems.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Stored by onCreateOptionsMenu; stays null until the menu exists, which the page-change
     * listener checks before binding actions.
     */
    public Menu menu;
    public ViewPager viewPager;
    /**
     * Set by the page-change listener; null until the first scroll callback.
     */
    public Integer currentPosition;
    /**
     * The last list this fragment produced by reversing, compared by reference so the same array
     * is not flipped back.
     */
    public JSONArray reversedItems;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pager_menu, menu);

        // Styling is set only for this menu type. The page-change listener below reads
        // this.menu, so it depends on this assignment.
        this.menu = menu;
        if(menu instanceof MenuBuilder){
            MenuBuilder menuBuilder = (MenuBuilder)menu;
            // The PagerMenu style is applied to the menu's theme and icons are shown for overflow
            // items, which MenuBuilder hides by default.
            menuBuilder.getContext().getTheme().applyStyle(R.style.PagerMenu, true);
            menuBuilder.setOptionalIconsVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Falls back to position 0 when the argument is absent; getArguments must not be null
        // here.
        int pagerPosition = getArguments().getInt("gm.general.aqwalezareen.universalimageloader.IMAGE_POSITION", 0);
        View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
        viewPager = rootView.findViewById(R.id.pager);

        // reverse the item order for right-to-left sliding, once for each list that is given
        if(getResources().getInteger(R.integer.is_urdu_slide) == 1 && AppData.currentItems != reversedItems){
            // The reversed copy is built in a new array, e.g. [A, B, C] becomes [C, B, A]; items
            // that fail to read are skipped, making the copy shorter.
            JSONArray tempJson = new JSONArray();
            for(int i=AppData.currentItems.length()-1;i>=0;i--){
                try{
                    tempJson.put(AppData.currentItems.getJSONObject(i));
                }catch (JSONException j){}
            }
            // Both the shared list and reversedItems point at the same array, so the reference
            // check above is false when this view is built again.
            AppData.currentItems = reversedItems = tempJson;
        }

        adView = rootView.findViewById(R.id.adView);
        viewPager.setAdapter(new ImagePagerAdapter(getContext(), getActivity()));
        // the position counts in the given order
        viewPager.setCurrentItem(getResources().getInteger(R.integer.is_urdu_slide) == 1 ? AppData.currentItems.length() - 1 - pagerPosition : pagerPosition);

        // The adapter gets this instance so its lap check can show it; the first ad is requested
        // right after the listener is set.
        interstitialAd = new InterstitialAd(context);
        ((ImagePagerAdapter) viewPager.getAdapter()).interstitialAd = interstitialAd;
        interstitialAd.setAdUnitId(getString(R.string.admob_inter_ad));
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // The dialog is dismissed whether the ad closed or failed, so it never stays up
                // waiting on an ad.
                if(LoadingDialog.isShowing()){
                    LoadingDialog.dismiss();
                }
                // A fresh request after each close keeps an ad loading for the next lap.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(int errorCode){
                // On failure no new request is made, so later laps have no ad until one loads
                // again.
                if(LoadingDialog.isShowing()){
                    LoadingDialog.dismiss();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
        AppUtils.initialize(context);

        // Seven menu item references are kept as listener fields and refetched from the menu on
        // every callback.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            MenuItem copy;
            MenuItem share;
            MenuItem watsapp;
            MenuItem save;
            MenuItem favorite;
            MenuItem wallpaper;
            MenuItem apply;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
                // This runs on every scroll offset change, so the menu handlers are rebound
                // repeatedly while dragging. The position given is taken as the current one.
                currentPosition = position;
                // Before onCreateOptionsMenu has run, only the position is recorded and no actions
                // are bound.
                if(menu == null){
                    return;
                }

                copy = menu.findItem(R.id.copy);
                share = menu.findItem(R.id.share);
                watsapp = menu.findItem(R.id.watsapp);
                wallpaper = menu.findItem(R.id.wallpaper);
                save = menu.findItem(R.id.save);
                favorite = menu.findItem(R.id.favorite);
                apply = menu.findItem(R.id.apply);

                JSONObject jsonObject;
                try{
                    // The item is read from the shared list at the current position, so it matches
                    // the page only while the adapter uses the same array.
                    jsonObject = AppData.currentItems.getJSONObject(currentPosition);
                    final String image_src = jsonObject.getString("src");
                    final String image_title = jsonObject.getString("description");
                    final String text_share = jsonObject.getString("description2");

                    if(!image_src.isEmpty()){
                        // Copy is hidden on image items; visibility set here is never reset by the
                        // pager, so each branch hides what does not apply to its kind.
                        copy.setVisible(false);

                        ImageLoader imageLoader = ImageLoader.getInstance();

                        // The bitmap is fetched synchronously so the click handlers below can
                        // capture it directly; with disk caching on, a page already shown is
                        // usually served from cache.
                        final Bitmap bitmap = imageLoader.loadImageSync(jsonObject.getString("src"));
                        // Each action is enabled only when its integer resource is above zero; a
                        // flag of 0 leaves the item's current visibility as it was.
                        if(context.getResources().getInteger(R.integer.is_allowed_wallpaper) > 0){
                            wallpaper.setVisible(true);
                            wallpaper.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                                @Override
                                public boolean onMenuItemClick(MenuItem item){
                                    AppUtils.loadBannerAd(adView);
                                    ActionUtils.setWallpaper(context, activity, bitmap);
                                    return false;
                                }
                            });
                        }
                        if(context.getResources().getInteger(R.integer.is_allowed_watsapp) > 0){
                            watsapp.setVisible(true);
                            watsapp.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                                @Override
                                public boolean onMenuItemClick(MenuItem item){
                                    AppUtils.loadBannerAd(adView);
                                    ShareUtils.shareImageToWhatsApp(context, activity, "", bitmap);
                                    return false;
                                }
                            });
                        }
                        if(context.getResources().getInteger(R.integer.is_allowed_share) > 0){
                            share.setVisible(true);
                            share.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                                @Override
                                public boolean onMenuItemClick(MenuItem item){
                                    AppUtils.loadBannerAd(adView);
                                    ShareUtils.shareImage(context, activity, image_title, bitmap);
                                    return false;
                                }
                            });
                        }
                        if(context.getResources().getInteger(R.integer.is_allowed_save) > 0){
                            save.setVisible(true);
                            save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                                @Override
                                public boolean onMenuItemClick(MenuItem item){
                                    AppUtils.loadBannerAd(adView);
                                    ActionUtils.saveImage(context, activity, bitmap);
                                    return false;
                                }
                            });
                        }
                    }else{
                        // Wallpaper and save need a bitmap, so they are hidden for text items;
                        // share and watsapp switch to their text variants.
                        wallpaper.setVisible(false);
                        save.setVisible(false);
                        if(context.getResources().getInteger(R.integer.is_allowed_copy) > 0){
                            copy.setVisible(true);
                            copy.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                                @Override
                                public boolean onMenuItemClick(MenuItem item){
                                    AppUtils.loadBannerAd(adView);
                                    ActionUtils.copyText(context, image_title);
                                    return false;
                                }
                            });
                        }
                        if(context.getResources().getInteger(R.integer.is_allowed_share) > 0){
                            share.setVisible(true);
                            share.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                                @Override
                                public boolean onMenuItemClick(MenuItem item){
                                    AppUtils.loadBannerAd(adView);
                                    ShareUtils.shareText(activity, image_title, "");
                                    return false;
                                }
                            });
                        }
                        if(context.getResources().getInteger(R.integer.is_allowed_watsapp) > 0){
                            watsapp.setVisible(true);
                            watsapp.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                                @Override
                                public boolean onMenuItemClick(MenuItem item){
                                    AppUtils.loadBannerAd(adView);
                                    ShareUtils.shareTextToWhatsApp(activity, image_title, "");
                                    return false;
                                }
                            });
                        }
                    }

                    // Apply is bound for both item kinds and passes description2 and description,
                    // so an item lacking description2 skips all binding through the catch.
                    if(context.getResources().getInteger(R.integer.is_allowed_apply) > 0){
                        apply.setVisible(true);
                        apply.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                            @Override
                            public boolean onMenuItemClick(MenuItem item){
                                AppUtils.apply(context, activity, text_share, image_title);
                                return false;
                            }
                        });
                    }

                    if(context.getResources().getInteger(R.integer.is_allowed_favorite) > 0){
                        favorite.setVisible(true);
                        // When the item is already stored for this app (count > 0), the active
                        // drawable is shown; otherwise the inactive one.
                        favorite.setIcon(database.countFavorites(appId.intValue(), jsonObject.getInt("item_id")) > 0 ? context.getResources().getDrawable(R.drawable.option_fav_active) : context.getResources().getDrawable(R.drawable.option_fav_inactive));
                        favorite.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                            @SuppressLint("RestrictedApi")
                            @Override
                            public boolean onMenuItemClick(MenuItem item){
                                // The toggle is followed by reloading the full favorites list into
                                // the shared array and notifying the adapter, so getCount sees the
                                // new size before the pager is left.
                                ActionUtils.toggleFavorite(context, database, appId.intValue(), jsonObject);
                                AppData.currentItems = database.getFavorites(appId.intValue(), "", -1, 0);
                                viewPager.getAdapter().notifyDataSetChanged();
                                // simulate a back press to leave the pager
                                ImagePagerFragment.this.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                                ImagePagerFragment.this.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

                                return false;
                            }
                        });
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onPageSelected(int position){
            }
            @Override
            public void onPageScrollStateChanged(int state){
            }
        });
        // Requests the options menu, which calls onCreateOptionsMenu and fills the menu field the
        // listener depends on.
        setHasOptionsMenu(true);
        return rootView;
    }
}
