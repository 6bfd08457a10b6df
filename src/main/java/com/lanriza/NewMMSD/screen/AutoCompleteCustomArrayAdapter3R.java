/*
 * Array adapter that draws each MyObject3R from the array it was given into a three-field row of
 * the supplied layout.
 */
package com.lanriza.NewMMSD.screen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanriza.NewMMSD.R;

public class AutoCompleteCustomArrayAdapter3R extends ArrayAdapter<MyObject3R>
{
	public Activity activity;
	public int layoutResource;
	public MyObject3R[] items = null;

	public
	AutoCompleteCustomArrayAdapter3R(Activity activity, int layoutResource, MyObject3R[] items)
	{
		super(activity, layoutResource, items);


		this.layoutResource = layoutResource;
		this.activity = activity;
		this.items = items;
	}

	@Override
	public
	View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater;

		try
		{
			if (convertView == null)
			{
				inflater = activity.getLayoutInflater();
				// Only a missing row is inflated; a recycled row is refilled in place.
				convertView = inflater.inflate(layoutResource, parent, false);
			}

			// Retrieve Param item to be displayed.
			MyObject3R item = items[position];

			// Views are filled by field, not by view name: txtParamName shows objectCode,
			// txtParamCode shows objectCode2, and txtParamCode2 shows objectName. The item is read
			// from the constructor's array, not from the base adapter's list.
			TextView txtParam1Object = (TextView)convertView.findViewById(R.id.txtParamName);
			txtParam1Object.setText(item.objectCode);

			TextView txtParam2Object = (TextView)convertView.findViewById(R.id.txtParamCode);
			txtParam2Object.setText(item.objectCode2);

			TextView txtParam3Object = (TextView)convertView.findViewById(R.id.txtParamCode2);
			txtParam3Object.setText(item.objectName);
		}
		catch (NullPointerException e1)
		{
			// Any failure is printed and the row is returned as far as it was filled.
			e1.printStackTrace();
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}

		return convertView;
	}
}
