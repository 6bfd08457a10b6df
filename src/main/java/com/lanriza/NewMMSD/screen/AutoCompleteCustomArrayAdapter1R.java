/*
 * Array adapter that draws each MyObject1R from the array it was given into a row of the supplied
 * layout, showing objectName and objectNameCode.
 */
package com.lanriza.NewMMSD.screen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanriza.NewMMSD.R;

public class AutoCompleteCustomArrayAdapter1R extends ArrayAdapter<MyObject1R>
{
	public Activity activity;
	public int layoutResource;
	public MyObject1R[] items = null;

	public
	AutoCompleteCustomArrayAdapter1R(Activity activity, int layoutResource, MyObject1R[] items)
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
			// A recycled row is reused as it is. Only a missing row is inflated, with attachToRoot
			// false so the parent's layout parameters apply while the list adds the row itself.
			if (convertView == null)
			{
				inflater = activity.getLayoutInflater();
				convertView = inflater.inflate(layoutResource, parent, false);
			}

			// Retrieve Param item to be displayed.
			MyObject1R item = items[position];

			// The item is read from the array passed at construction, not from the base adapter's
			// list.
			TextView txtParam1Object = (TextView)convertView.findViewById(R.id.txtParam1);
			txtParam1Object.setText(item.objectName);

			TextView txtParam1ObjectCode = (TextView)convertView.findViewById(R.id.txtParam1Code);
			txtParam1ObjectCode.setText(item.objectNameCode);
		}
		catch (NullPointerException e1)
		{
			// A failure, such as a layout without these ids, is printed and the row is returned as
			// far as it was filled.
			e1.printStackTrace();
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}

		return convertView;
	}
}
