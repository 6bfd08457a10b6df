/*
 * Shows the fragment_home layout with a dimmed logo; opens the database and creates AppPreferences
 * when the view is built. onCreateView must run before onActivityCreated, because it sets
 * mDrawerLayout, which onActivityCreated unlocks after showing the action bar and hiding the
 * keyboard.
 */
package com.lanriza.NewMMSD.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.guice.AppPreferences;

public class SettingFragment extends Fragment {

    public View rootView;

    public DrawerLayout mDrawerLayout;

    public ImageView logoscreen;

    public AppPreferences appPreferences;

    private void setfindViewByIdObj(View rootView){

        // The drawer lives in the host activity's layout, not in this fragment's view, so it is
        // looked up through getActivity().
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);



        logoscreen = (ImageView) rootView.findViewById(R.id.logoscreen);
        // ImageView.setAlpha(int) takes 0 to 255, so 130 draws the logo at about half opacity.
        logoscreen.setAlpha(130);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        //Open database
        DBHendle.openDB(rootView.getContext());
        appPreferences = new AppPreferences(rootView.getContext());

        // Set findView by id Object
        setfindViewByIdObj(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
