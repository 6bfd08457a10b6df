/*
 * Home screen fragment that inflates the home layout, opens the database through DBHendle, creates
 * AppPreferences and dims the logo image. Once the activity exists it shows the action bar,
 * unlocks the navigation drawer and hides the soft keyboard.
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

public class HomeFragment extends Fragment {
    public AppPreferences appPreferences;

    public View rootView;
    public DrawerLayout mDrawerLayout;
    public ImageView logoscreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView =  inflater.inflate(R.layout.fragment_home, container, false);

        DBHendle.openDB(rootView.getContext());

        appPreferences = new AppPreferences(rootView.getContext());
        setfindViewByIdObj(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setfindViewByIdObj(View view){
        // The drawer is looked up in the host activity's layout, not the fragment's, so the
        // activity must contain drawer_layout.
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

        logoscreen =(ImageView)view.findViewById(R.id.logoscreen);
        // ImageView.setAlpha(int) takes 0 to 255, so 130 draws the logo at about half opacity.
        logoscreen.setAlpha(130);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getActionBar().show();
        // Relies on mDrawerLayout having been set in onCreateView, which runs before this
        // callback.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }
}
