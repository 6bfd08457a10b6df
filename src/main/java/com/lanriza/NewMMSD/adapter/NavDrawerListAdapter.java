/*
 * Turns the drawer's DrawerItem list into row views and decides, for each position, whether the
 * row can be tapped. The authority string is read once in the constructor, so a later change to
 * USER_MAINAUT reaches only a newly built adapter.
 */
package com.lanriza.NewMMSD.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanriza.NewMMSD.Module.DrawerItem;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.util.ArrayList;

/**
 * The drawer's rows, one per SetFragment case 0..10. A row whose right code (tran_idx_items) is not
 * in the user's main menu authority (USER_MAINAUT) stays in its place but is not offered.
 */
public class NavDrawerListAdapter extends ArrayAdapter<DrawerItem> {
	public final int layout;
	/**
	 * This array is indexed by list position, so it needs an entry for every row; a shorter array
	 * throws in isEnabled.
	 */
	public final String[] tranIdx;
	public final String mainAut;

	public NavDrawerListAdapter(Context context, int layout, ArrayList<DrawerItem> drawerItems, String[] tranIdx) {
		super(context, layout, drawerItems);
		this.layout = layout;
		this.tranIdx = tranIdx;
		this.mainAut = new AppPreferences(context).getPrefDataString(AppPreferences.USER_MAINAUT);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Codes are matched together with their quotes, so code 1 is not found inside '10'.
		return mainAut.contains("'" + tranIdx[position] + "'");
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		DrawerItem item = getItem(position);
		((ImageView) view.findViewById(R.id.icon)).setImageResource(item.getIcon());
		((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
		// Both values are set on every call because a recycled view may still carry another row's
		// state; disabled rows are drawn at 40% opacity.
		view.setEnabled(isEnabled(position));
		view.setAlpha(isEnabled(position) ? 1f : 0.4f);
		return view;
	}
}
