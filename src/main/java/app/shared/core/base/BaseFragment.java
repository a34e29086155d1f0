package app.shared.core.base;

import a.b.o.i.g;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(new g(activity, menu), inflater);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    public Bundle l() {
        return getArguments();
    }

    public Resources B() {
        return getResources();
    }

    public Context n() {
        return getContext();
    }

    public Activity g() {
        return getActivity();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public void d(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}
