package com.lanriza.NewMMSD.Module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Class adapter untuk setiap row yang ada didalam listview
 */
public class ImageAdapter extends ArrayAdapter<MyImage> {
	/**
	 * Passes 0 as the resource id, so ArrayAdapter's default row inflation is not used and getView
	 * must build each row.
	 */
	public ImageAdapter(Context context, ArrayList<MyImage> listimage) {
		super(context, 0, listimage);
	}

	public static class ViewHolder {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ViewHolder objeknya. inisialisasi
		ViewHolder viewHolder = new ViewHolder();

		// mengambil data di ListViewisi
		MyImage myimage = getItem(position);
		String user = myimage.toString();

		throw null;
	}
}
