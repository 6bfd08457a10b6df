/*
 * Shows a filterable list of seven-column rows (sales name, name, phone, model, quantity, SPK
 * number, status) built from ItemList5Column objects. The constructor copies the caller's items
 * into two lists: hList holds the rows currently shown and hListAll the full set the filter
 * searches. getFilter lazily creates one CustomList5ColumFilter. Its performFiltering builds the
 * matching subset, and publishResults swaps that subset into hList, mirrors it into the base
 * ArrayAdapter and reports the new size to the listener set through setOnFilterClickListener.
 * getCount, getItem and getView read hList, so only the filter changes what is displayed.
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

public class CustomList5ColumnAdapter extends ArrayAdapter<ItemList5Column> {
    public interface OnFilterListener {
        void onFilter(int FilterCount);
    }
    /**
     * Must be set before a filter runs, because publishResults calls it with the filtered row
     * count.
     */
    public OnFilterListener btnFilter;
    /**
     * hList is the visible subset and hListAll the unfiltered source; after a blank filter both
     * refer to the same list.
     */
    public ArrayList<ItemList5Column> hList,hListAll;
    public CustomList5ColumFilter filter;
    public Activity activity;

    public CustomList5ColumnAdapter(Activity act, int textViewResourceId, ArrayList<ItemList5Column> hList) {
        super(act, textViewResourceId, hList);
        this.activity = act;
        this.hList = new ArrayList<ItemList5Column>();
        this.hList.addAll(hList);
        this.hListAll = new ArrayList<ItemList5Column>();
        this.hListAll.addAll(hList);
    }

    @Override
    public Filter getFilter(){
        if(filter == null)
            filter = new CustomList5ColumFilter();

        return filter;
    }

    public class ViewHolder {
        public TextView txtSalesName,txtName,txtPhone,txtModel,txtQTY,txtSPKNo,txtStatus;
    }

    @Override
    public int getCount() {
        return hList.size();
    }

    @Override
    public ItemList5Column getItem(int position) {
        return hList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null){
            convertView = inflater.inflate(R.layout.list_item5column, null);
            holder = new ViewHolder();
            holder.txtSalesName = (TextView)convertView.findViewById(R.id.txtSalesName);
            holder.txtName = (TextView)convertView.findViewById(R.id.txtName);
            holder.txtPhone = (TextView)convertView.findViewById(R.id.txtPhone);
            holder.txtModel = (TextView)convertView.findViewById(R.id.txtModel);
            holder.txtQTY = (TextView)convertView.findViewById(R.id.txtQTY);
            holder.txtSPKNo = (TextView)convertView.findViewById(R.id.txtSPKNo);
            holder.txtStatus = (TextView)convertView.findViewById(R.id.txtStatus);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        ItemList5Column p = hList.get(position);
        holder.txtSalesName.setText(p.getTxtSalesName().toString());
        holder.txtName.setText(p.getTxtName().toString());
        holder.txtPhone.setText(p.getTxtPhone().toString());
        holder.txtModel.setText(p.getTxtModel().toString());
        holder.txtQTY.setText(p.getTxtQTY().toString());
        holder.txtSPKNo.setText(p.getTxtSPKNo().toString());
        holder.txtStatus.setText(p.getTxtStatus().toString());
        return convertView;
    }

    /*
    Listener notified with the number of items left after filtering.
     */
    public void setOnFilterClickListener(OnFilterListener onFilter) {
        this.btnFilter = onFilter;
    }

    public class CustomList5ColumFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive substring test: a constraint "Ab" becomes "ab" and
            // matches a row whose model is "XAB-1".
            if (constraint != null)
                constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            // A null or empty constraint restores the full list instead of searching.
            if(constraint != null && constraint.toString().length() > 0) {
                ArrayList<ItemList5Column> filteredItems = new ArrayList<ItemList5Column>();
                for(int i = 0, l = hListAll.size(); i < l; i++) {
                    ItemList5Column p = hListAll.get(i);
                    // getItem gives the number of columns to search, and the break adds a row once
                    // even when several of its columns match.
                    for (int j = 0,k = p.getItem(); j < k; j++) {
                        String valuex = p.getItemValue(j).toLowerCase();
                        if(valuex.contains(constraint.toString().toLowerCase())) {
                            filteredItems.add(p);
                            break;
                        }
                    }
                }
                result.count = filteredItems.size();
                result.values = filteredItems;
            } else {
                synchronized(this) {
                    result.values= hListAll;
                    result.count =hListAll.size();
                }
            }
            return result;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            try{
                // Assigning hList is what changes getCount and getView; the clear and add calls
                // copy the same rows into the base adapter's own list so its methods agree.
                hList = (ArrayList<ItemList5Column>) results.values;

                notifyDataSetChanged();
                clear();
                for(int i = 0, l = hList.size(); i < l; i++)
                    add(hList.get(i));
                notifyDataSetChanged();
                // Any exception in this block, including one from the listener, is swallowed, and
                // hList keeps whatever was assigned before it.
                btnFilter.onFilter(hList.size());
            }catch (Exception e){

            }
        }
    }
}
