package com.lanriza.NewMMSD.screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.guice.AppPreferences;

/**
 * Shows the customer list report (GetCustomerReport, RPT_PREF1..16) as a table built in code, one
 * block per owner sales name (RPT_PREF1). Tapping a customer row opens a popup to call or message
 * the phone number in the row's third cell.
 */
public class T609_ReportCustomerFragment extends Fragment {

	public DrawerLayout mDrawerLayout;

	public View rootView;
	public TextView txtTitle;
	public TableLayout table_data;
	public Button btnCancel;

	public AppPreferences prefs;
	public Loading loading;

	/** Text of the tapped row's third cell (the phone), set by the row listeners. */
	public String selectedRowValue = "";
	/** Shared by all rows; the row listeners toggle it below the tapped row. */
	public PopupWindow rowPopup;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().getActionBar().show();
		//Membuka semua Menu
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		//Tutup Keyboard saat masuk halaman
		AppPreferences.hideKeyboard(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.t607_fragment_reportkpi, container, false);

		prefs = new AppPreferences(rootView.getContext());
		loading = new Loading(getActivity(), R.drawable.loading);

		//mapping ke Layout - view
		setfindViewByIdObj();
		// The popup must exist before the first row can be tapped.
		setRowPopup(inflater);
		//member value ke layout
		setItemObj();

		// Returns to the report menu screen. The host must be a MainActivity.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).setDrawerItem();
				((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.ReportFragment));
			}
		});

		// Covers the case where setItemObj skipped getDataReport or failed.
		loading.hide();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// The popup is a window of its own and would stay on screen over the next fragment.
		if (rowPopup.isShowing()) {
			rowPopup.dismiss();
		}
		super.onDestroyView();
	}

	/**
	 * Mapping ke Layout
	 * */
	private void setfindViewByIdObj(){
		//Activity Parent
		mDrawerLayout = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
		txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);
		table_data = (TableLayout)rootView.findViewById(R.id.tabel_data);

		btnCancel = (Button)rootView.findViewById(R.id.btnCancel);
	}

	/**
	 * Builds the row popup with its two actions. It is not focusable, so a tap outside it still
	 * reaches the rows, whose listeners then close it.
	 */
	private void setRowPopup(LayoutInflater inflater){
		View popupView = inflater.inflate(R.layout.t609_popup_rowaction, null);
		rowPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		Button btnRowCall = (Button)popupView.findViewById(R.id.btnRowCall);
		Button btnRowMessage = (Button)popupView.findViewById(R.id.btnRowMessage);

		btnRowCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPhoneAction(Intent.ACTION_DIAL, "tel:");
			}
		});
		btnRowMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPhoneAction(Intent.ACTION_SENDTO, "smsto:");
			}
		});
	}

	/**
	 * Closes the popup and opens the dialer or the messaging app for selectedRowValue. The cell
	 * text is padded with spaces like every report cell, so it is trimmed first.
	 */
	private void startPhoneAction(String action, String scheme){
		rowPopup.dismiss();
		try {
			startActivity(new Intent(action, Uri.parse(scheme + selectedRowValue.trim())));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity(), "No application for this action", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Memberikan value default ke layout
	 * */
	private void setItemObj(){
		// Any failure while reading prefs or building rows ends here, so the loading indicator
		// does not stay visible.
		try {
			loading.show();

			// The line separator puts the date on a second line under the two type parameters.
			txtTitle.setText(prefs.getPrefDataString("APP_RPT_TYPEPRM1").toString()
					+" - "+prefs.getPrefDataString("APP_RPT_TYPEPRM2").toString()
					+System.getProperty("line.separator")
					+prefs.getPrefDataString("APP_RPT_DATE").toString());

			// The report is built only when the stored result flag is exactly "1".
			if(prefs.getPrefDataString("APP_RPR_RESULT").toString().equals("1")){
				getDataReport();
			}else{
				loading.hide();
			}
		}catch (Exception ex){
			loading.hide();
		}
	}

	private void getDataReport(){
		int intNumber=0;
		String seenGroups="";

		// keep the first row of the table, drop the rest
		while (table_data.getChildCount() > 1) {
			table_data.removeViewAt(1);
		}

		// Each preference holds one column, one '|' separated value per customer, all read with
		// the same index i. An array shorter than groupKeys throws, which the catch in setItemObj
		// absorbs after part of the table is built.
		String[] groupKeys=prefs.getPrefDataString("RPT_PREF1").split("[|]", -1);
		String[] idNumbers=prefs.getPrefDataString("RPT_PREF2").split("[|]", -1);
		String[] customerNames=prefs.getPrefDataString("RPT_PREF3").split("[|]", -1);
		String[] phones=prefs.getPrefDataString("RPT_PREF4").split("[|]", -1);
		String[] phones2=prefs.getPrefDataString("RPT_PREF5").split("[|]", -1);
		String[] addresses=prefs.getPrefDataString("RPT_PREF6").split("[|]", -1);
		String[] cities=prefs.getPrefDataString("RPT_PREF7").split("[|]", -1);
		String[] birthDates=prefs.getPrefDataString("RPT_PREF8").split("[|]", -1);
		String[] religions=prefs.getPrefDataString("RPT_PREF9").split("[|]", -1);
		String[] models=prefs.getPrefDataString("RPT_PREF10").split("[|]", -1);
		String[] spkNumbers=prefs.getPrefDataString("RPT_PREF11").split("[|]", -1);
		String[] doDates=prefs.getPrefDataString("RPT_PREF12").split("[|]", -1);
		String[] stnkDates=prefs.getPrefDataString("RPT_PREF13").split("[|]", -1);
		String[] bpkbDates=prefs.getPrefDataString("RPT_PREF14").split("[|]", -1);
		String[] lastServices=prefs.getPrefDataString("RPT_PREF15").split("[|]", -1);
		String[] nextServices=prefs.getPrefDataString("RPT_PREF16").split("[|]", -1);

		// Data cells follow the captions in order, after the row number. The phone must stay the
		// third cell (index 2), because the row listeners read it from there.
		String[] captions={"No", "Customer Name", "Phone", "Phone 2", "ID No", "Address", "City",
				"Birth Date", "Religion", "Model", "No SPK", "DO Date", "STNK Expired", "BPKB Date",
				"Last Service", "Next Service"};
		String[][] columns={customerNames, phones, phones2, idNumbers, addresses, cities,
				birthDates, religions, models, spkNumbers, doDates, stnkDates, bpkbDates,
				lastServices, nextServices};

		// The eight row listener classes behave alike; the rows take them in turn.
		View.OnClickListener[] rowListeners={
				new RowListener1(this), new RowListener2(this),
				new RowListener3(this), new RowListener4(this),
				new RowListener5(this), new RowListener6(this),
				new RowListener7(this), new RowListener8(this)};

		TableRow.LayoutParams llSpanAll = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
		llSpanAll.span=captions.length;
		TableLayout.LayoutParams llFF = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TableRow.LayoutParams llF = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TableRow.LayoutParams llFL = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		llFF.setMargins(1, 1, 1, 1);
		llF.setMargins(0, 0, 0, 0);
		llFL.setMargins(1, 0, 1, 0);
		llSpanAll.setMargins(0, 0, 0, 0);

		for(int i=0;i<groupKeys.length;i++) {
			// Keys are wrapped in single quotes so that key A is not found inside a seen key AB.
			// A group opens on its key's first appearance, so rows must come sorted by key.
			if (!seenGroups.contains("'"+groupKeys[i]+"'")) {
				seenGroups+="'"+groupKeys[i]+"',";
				// Row numbers restart at 1 in every group.
				intNumber=1;

				//  ---------- row space between groups
				if(i>0){
					TableRow trSpace = new TableRow(getActivity());
					trSpace.setBackgroundColor(Color.WHITE);
					TextView tvSpace = GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, llSpanAll);
					tvSpace.setText(" ");
					trSpace.addView(tvSpace);
					table_data.addView(trSpace);
				}

				//  ---------- group header
				TableRow trGroup = new TableRow(getActivity());
				trGroup.setLayoutParams(llF);
				TextView tvGroup = GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, llSpanAll);
				tvGroup.setText(GeneralModul.AddSpaceLeft(10, "Sales", groupKeys[i]));
				trGroup.addView(tvGroup);
				table_data.addView(trGroup);

				//  ---------- column header
				TableRow trHeader = new TableRow(getActivity());
				trHeader.setLayoutParams(llFF);
				for (String caption : captions) {
					TextView tvHeader = GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER, llFL);
					tvHeader.setText("  "+caption+"  ");
					trHeader.addView(tvHeader);
				}
				table_data.addView(trHeader);
			}

			//  ---------- row detail
			TableRow trData = new TableRow(getActivity());
			trData.setLayoutParams(llFF);
			TextView tvNumber = GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, llFL);
			tvNumber.setText("  "+intNumber+"  ");
			trData.addView(tvNumber);
			for (String[] column : columns) {
				TextView tvData = GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, llFL);
				tvData.setText("  "+column[i]+"  ");
				trData.addView(tvData);
			}
			trData.setOnClickListener(rowListeners[i % rowListeners.length]);
			table_data.addView(trData);
			intNumber++;
		}
		loading.hide();
	}

	public static class RowListener1 implements View.OnClickListener {

		public final T609_ReportCustomerFragment fragment;

		public RowListener1(T609_ReportCustomerFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			// Reads the third cell; a row with fewer than three children yields null and then fails.
			TextView textView = (TextView) ((TableRow) view).getChildAt(2);
			this.fragment.selectedRowValue = textView.getText().toString();
			if (this.fragment.rowPopup.isShowing()) {
				this.fragment.rowPopup.dismiss();
			} else {
				// Offsets are in pixels: 370 left of the row's left edge, no vertical shift.
				this.fragment.rowPopup.showAsDropDown(view, -370, 0);
			}
		}
	}

	public static class RowListener2 implements View.OnClickListener {

		public final T609_ReportCustomerFragment fragment;

		public RowListener2(T609_ReportCustomerFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			// Casting assumes a TableRow whose child at index 2 is a TextView.
			TextView textView = (TextView) ((TableRow) view).getChildAt(2);
			this.fragment.selectedRowValue = textView.getText().toString();
			// If the popup is open, this click only dismisses it and never reopens it.
			if (this.fragment.rowPopup.isShowing()) {
				this.fragment.rowPopup.dismiss();
			} else {
				this.fragment.rowPopup.showAsDropDown(view, -370, 0);
			}
		}
	}

	public static class RowListener3 implements View.OnClickListener {

		public final T609_ReportCustomerFragment fragment;

		public RowListener3(T609_ReportCustomerFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			// The text of the third cell becomes the fragment's selected row value.
			TextView textView = (TextView) ((TableRow) view).getChildAt(2);
			this.fragment.selectedRowValue = textView.getText().toString();
			// A click on a different row while the popup is open closes it and does not move it.
			if (this.fragment.rowPopup.isShowing()) {
				this.fragment.rowPopup.dismiss();
			} else {
				this.fragment.rowPopup.showAsDropDown(view, -370, 0);
			}
		}
	}

	public static class RowListener4 implements View.OnClickListener {

		public final T609_ReportCustomerFragment fragment;

		public RowListener4(T609_ReportCustomerFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			// Relies on a TableRow layout with a TextView at child index 2.
			TextView textView = (TextView) ((TableRow) view).getChildAt(2);
			this.fragment.selectedRowValue = textView.getText().toString();
			if (this.fragment.rowPopup.isShowing()) {
				this.fragment.rowPopup.dismiss();
			} else {
				// Anchors below the clicked row, shifted 370 pixels to the left.
				this.fragment.rowPopup.showAsDropDown(view, -370, 0);
			}
		}
	}

	public static class RowListener5 implements View.OnClickListener {

		public final T609_ReportCustomerFragment fragment;

		public RowListener5(T609_ReportCustomerFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			// A view that is not a TableRow, or a non-TextView third cell, throws ClassCastException.
			TextView textView = (TextView) ((TableRow) view).getChildAt(2);
			this.fragment.selectedRowValue = textView.getText().toString();
			// The popup is shared by every row, so this toggles one popup.
			if (this.fragment.rowPopup.isShowing()) {
				this.fragment.rowPopup.dismiss();
			} else {
				this.fragment.rowPopup.showAsDropDown(view, -370, 0);
			}
		}
	}

	public static class RowListener6 implements View.OnClickListener {

		public final T609_ReportCustomerFragment fragment;

		public RowListener6(T609_ReportCustomerFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			// Takes the third cell's text as the selection for the shared popup.
			TextView textView = (TextView) ((TableRow) view).getChildAt(2);
			this.fragment.selectedRowValue = textView.getText().toString();
			// A click while the popup is open closes it, even though the selection is still updated.
			if (this.fragment.rowPopup.isShowing()) {
				this.fragment.rowPopup.dismiss();
			} else {
				this.fragment.rowPopup.showAsDropDown(view, -370, 0);
			}
		}
	}

	public static class RowListener7 implements View.OnClickListener {

		public final T609_ReportCustomerFragment fragment;

		public RowListener7(T609_ReportCustomerFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			// Needs a TableRow whose third child (index 2) is a TextView, or the casts throw.
			TextView textView = (TextView) ((TableRow) view).getChildAt(2);
			this.fragment.selectedRowValue = textView.getText().toString();
			// Toggles, so a click on any row closes an already open popup.
			if (this.fragment.rowPopup.isShowing()) {
				this.fragment.rowPopup.dismiss();
			} else {
				this.fragment.rowPopup.showAsDropDown(view, -370, 0);
			}
		}
	}

	public static class RowListener8 implements View.OnClickListener {

		public final T609_ReportCustomerFragment fragment;

		public RowListener8(T609_ReportCustomerFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			// The clicked row must be a TableRow with a TextView at child index 2.
			TextView textView = (TextView) ((TableRow) view).getChildAt(2);
			this.fragment.selectedRowValue = textView.getText().toString();
			// The value is stored before this check, so it changes even on a closing click.
			if (this.fragment.rowPopup.isShowing()) {
				this.fragment.rowPopup.dismiss();
			} else {
				this.fragment.rowPopup.showAsDropDown(view, -370, 0);
			}
		}
	}

}
