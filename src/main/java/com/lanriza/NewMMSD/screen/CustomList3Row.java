/*
 * Array adapter that shows three parallel string arrays as three-line rows.
 */
package com.lanriza.NewMMSD.screen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanriza.NewMMSD.R;

public class CustomList3Row extends ArrayAdapter<String>
{
	public final Activity context;
	public final String[] row1;
	public final String[] row2;
	public final String[] row3;

	public
	CustomList3Row(Activity context, String[] row1, String[] row2, String[] row3)
	{
		// Only row1 goes to the base adapter, so the row count is row1.length. row2 and row3 need
		// at least that many entries, or getView throws an index error.
		super(context, R.layout.list_item3row, row1);
		this.context = context;
		this.row1 = row1;
		this.row2 = row2;
		this.row3 = row3;
	}

	@Override
	public
	View getView(int position, View view, ViewGroup parent)
	{
		LayoutInflater inflater = context.getLayoutInflater();
		// Each call inflates a new row without a parent and ignores the recycled view.
		View rowView = inflater.inflate(R.layout.list_item3row, null, true);
		TextView txtRow1 = (TextView)rowView.findViewById(R.id.txtRow1);
		TextView txtRow2 = (TextView)rowView.findViewById(R.id.txtRow2);
		TextView txtRow3 = (TextView)rowView.findViewById(R.id.txtRow3);
		txtRow1.setText(row1[position]);
		txtRow2.setText(row2[position]);
		txtRow3.setText(row3[position]);

		return rowView;
	}
}
