/*
 * Loads every saved item for this app's id into AppData.currentItems each time the activity is
 * created. On a fresh start it then adds an ImagePagerFragment over the content area, passing the
 * start position as its argument. The add is posted to the decor view so that it runs after
 * onCreate has returned. The panel menu is wrapped in AppCompat's MenuBuilder before the fragment
 * receives it.
 */
package gm.general.aqwalezareen;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;

import app.shared.core.base.AppData;
import app.shared.core.util.DatabaseHelper;

import gm.general.aqwalezareen.ui.favorite.ImagePagerFragment;

/** Shows the saved items in the pager, from the position that the launch intent gives. */
public class MainActivity extends Activity {

    /**
     * Serves both as the launch intent extra and as the fragment argument key; a missing extra
     * gives position 0.
     */
    public static final String IMAGE_POSITION = "gm.general.aqwalezareen.universalimageloader.IMAGE_POSITION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper closes at the end of the block. The JSONArray holds values already read from
        // the cursor, so the items outlive the helper.
        try (DatabaseHelper database = new DatabaseHelper(this)) {
            AppData.currentItems = database.getFavorites(getResources().getInteger(R.integer.app_id), "", -1, 0);
        }
        // After recreation the fragment manager restores the earlier fragment by itself. Adding
        // another one here would stack a second pager, so only the reload of the items above runs.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new ImagePagerFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(IMAGE_POSITION, getIntent().getIntExtra(IMAGE_POSITION, 0));
        fragment.setArguments(arguments);
        // added once the window is attached, so that the options menu exists before the pager's first layout
        getWindow().getDecorView().post(() -> getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit());
    }

    /** Hands the fragment the options menu as AppCompat's MenuBuilder, as an AppCompat host does. */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, new MenuBuilder(this, menu));
    }
}
