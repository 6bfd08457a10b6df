/*
 * Array adapter for single-line text rows, each coloured through a per-row lookup, that reports
 * the text of a tapped row to an optional listener.
 */
package com.lanriza.NewMMSD.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.guice.AppPreferences;

public class CustomList1Row extends ArrayAdapter<String>
{
	public interface OnItemClickListener
	{
		void onItemClick(String item);
	}

	public final Context context;
	public final String[] text;
	public final String[] color;

	public OnItemClickListener mListener;
	public AppPreferences appPreferences;

	public
	CustomList1Row(Context context, String[] text, String[] color)
	{
		super(context, R.layout.list_item1row, text);
		this.context = context;
		this.color = color;
		this.text = text;

		// getView uses these preferences to turn each entry of color into a colour resource id.
		appPreferences = new AppPreferences(context);
	}

	@Override
	public
	View getView(int position, View view, ViewGroup parent)
	{
		// A fresh row is inflated on every call, and the recycled view is not used.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.list_item1row, null, true);
		TextView txtRow1 = (TextView)rowView.findViewById(R.id.txtRow1);
		txtRow1.setText(text[position]);
		// color runs parallel to text and needs at least as many entries, because the row count
		// comes from text. The looked-up value is resolved as a colour resource.
		txtRow1.setTextColor(context.getResources().getColor(appPreferences.getColor(color[position])));

		txtRow1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				// Taps made before a listener is set, or after null is set, do nothing. Only the
				// text view, not the whole row, carries this handler.
				if (mListener != null)
				{
					mListener.onItemClick(text[position]);
				}
			}
		});

		return rowView;
	}

	public
	void setOnClickListener(OnItemClickListener listener)
	{
		mListener = listener;
	}
}
