/*
 * List adapter for ItemList4Column rows showing sales name, name, phone, model and quantity, with
 * a case-insensitive text filter. hListAll holds the full data and hList holds the rows now
 * visible; getCount, getItem and getView read only from hList. The filter searches hListAll.
 * publishResults then swaps hList for the matches, refills the base adapter and tells the
 * OnFilterListener how many rows remain.
 */
package com.lanriza.NewMMSD.screen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanriza.NewMMSD.R;

import java.util.ArrayList;

public class CustomList4ColumnAdapter extends ArrayAdapter<ItemList4Column>
{
	public ArrayList<ItemList4Column> hList;
	public ArrayList<ItemList4Column> hListAll;
	public Activity activity;
	public CustomList4ColumFilter filter;

	// Contains UI widget
	public
	class ViewHolder
	{
		public TextView salesName;
		public TextView name;
		public TextView phone;
		public TextView model;
		public TextView quantity;
	}

	public
	interface OnFilterListener
	{
		void onFilter(int filterCount);
	}

	public OnFilterListener btnFilter;

	@Override
	public
	Filter getFilter()
	{
		// The filter is created on the first request and reused afterwards, so every search goes
		// through the same instance.
		if (filter == null)
		{
			filter = new CustomList4ColumFilter();
		}
		return filter;
	}

	public
	CustomList4ColumnAdapter(Activity activity, int textViewResourceId, ArrayList<ItemList4Column> hList)
	{
		super(activity, textViewResourceId, hList);
		// Copy the loaded data list
		this.hList = new ArrayList<ItemList4Column>();
		// Both fields are new copies of the caller's list, so replacing hList leaves hListAll
		// intact. The caller's list itself is held by the base adapter, which publishResults
		// clears and refills.
		this.hList.addAll(hList);

		this.hListAll = new ArrayList<ItemList4Column>();
		this.hListAll.addAll(hList);

		this.activity = activity;
	}

	@Override
	public
	int getCount()
	{
		return this.hList.size();
	}

	@Override
	public
	ItemList4Column getItem(int position)
	{
		return this.hList.get(position);
	}

	@Override
	public
	long getItemId(int position)
	{
		// Ids are positions in the current hList, so an item's id changes when filtering moves it.
		return position;
	}

	@Override
	public
	View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		LayoutInflater inflater = activity.getLayoutInflater();

		// A new row caches its five views in a ViewHolder stored as its tag, and a recycled row
		// gets them back from the tag.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_item4column, null);

			holder = new ViewHolder();
			holder.salesName = (TextView)convertView.findViewById(R.id.txtSalesName);
			holder.name = (TextView)convertView.findViewById(R.id.txtName);
			holder.phone = (TextView)convertView.findViewById(R.id.txtPhone);
			holder.model = (TextView)convertView.findViewById(R.id.txtModel);
			holder.quantity = (TextView)convertView.findViewById(R.id.txtQTY);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		ItemList4Column item = hList.get(position);

		holder.salesName.setText(item.getTxtSalesName().toString());
		holder.name.setText(item.getTxtName().toString());
		holder.phone.setText(item.getTxtPhone().toString());
		holder.model.setText(item.getTxtModel().toString());
		holder.quantity.setText(item.getTxtQTY().toString());

		return convertView;
	}

	// Filter Class
	public
	class CustomList4ColumFilter extends Filter
	{
		@Override
		public
		FilterResults performFiltering(CharSequence searchString)
		{
			// Both the query and each value are lower-cased before contains, so matching ignores
			// case. For example, the query "Ab" matches an item that has the value "ABC".
			searchString = searchString.toString().toLowerCase();

			FilterResults filterResults = new FilterResults();

			if (searchString != null && searchString.toString().length() > 0)
			{
				ArrayList<ItemList4Column> tempList = new ArrayList<ItemList4Column>();

				// Search filter
				for (int i = 0, l = hListAll.size(); i < l; i++)
				{
					ItemList4Column hListNew = hListAll.get(i);

					// The item's getItem() values are tested in turn, and the first hit adds the
					// item and breaks, so an item matching several values is listed once.
					for (int j = 0; j < hListNew.getItem(); j++)
					{
						if (hListNew.getItemValue(j).toLowerCase().contains(searchString.toString().toLowerCase()))
						{
							tempList.add(hListNew);

							break;
						}
					}
				}

				filterResults.count = tempList.size();
				filterResults.values = tempList;
			}
			else
			{
				synchronized (this)
				{
					// An empty query returns hListAll itself rather than a copy, so after
					// publishing, hList and hListAll are the same list object.
					filterResults.values = hListAll;
					filterResults.count = hListAll.size();
				}
			}

			return filterResults;
		}

		@SuppressWarnings("unchecked")
		@Override
		public
		void publishResults(CharSequence contraint, FilterResults results)
		{
			try
			{
				// The base adapter is cleared and refilled from the results so its own list agrees
				// with hList. The listener then receives the new row count, for example 3 after
				// three items match.
				hList = (ArrayList<ItemList4Column>)results.values;

				notifyDataSetChanged();
				clear();

				for (int i = 0, l = hList.size(); i < l; i++)
				{
					add(hList.get(i));
				}

				notifyDataSetInvalidated();

				// If no listener is set, this call throws and the catch below discards the
				// exception, after the list has already been updated.
				btnFilter.onFilter(hList.size());
			}
			catch (Exception e)
			{

			}
		}
	}

	public
	void setOnFilterClickListener(OnFilterListener listener)
	{
		btnFilter = listener;
	}
}
