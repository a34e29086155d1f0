/*
 * Gives each fragment its context, hosting activity, a fresh database helper and the app id
 * resource at the moment it is attached. All four fields are null until onAttach has run, so
 * subclasses can use them only after attachment.
 */
package app.shared.core.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import app.shared.core.R;
import app.shared.core.util.DatabaseHelper;

public class BaseFragment extends Fragment {

    public Context context;
    public Activity activity;
    public DatabaseHelper database;
    public Integer appId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
        database = new DatabaseHelper(context);
        appId = context.getResources().getInteger(R.integer.app_id);
    }
}
