/*
 * Renders an incentive report as a grouped table built row by row from values kept in app
 * preferences. onCreateView inflates the layout, creates the preferences wrapper and loading
 * indicator, binds the views and then calls setItemObj. setItemObj sets the title and calls
 * getDataReport only when the stored result flag equals "1". getDataReport splits each preference
 * into a parallel array, walks the rows, and appends a header block whenever a new group key
 * appears. It closes each group with subtotal and total rows. The cancel button asks MainActivity
 * to show the report list screen again.
 */
package com.lanriza.NewMMSD.screen;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.guice.AppPreferences;

/**
 * A Fragment whose view fields are filled in onCreateView; onActivityCreated relies on
 * mDrawerLayout being bound by then.
 */
public class T610_ReportIncentiveFragment extends Fragment {
	public View rootView;
	/**
	 * Looked up on the hosting activity rather than on rootView, so it needs an activity layout
	 * that contains drawer_layout.
	 */
	public DrawerLayout mDrawerLayout;
	public TextView txtTitle;
	/**
	 * Holds the report rows; getDataReport keeps its first child and rebuilds everything after it.
	 */
	public TableLayout table_data;
	public Button btnCancel;
	/**
	 * Shown when setItemObj starts and hidden once rendering ends, fails or is skipped.
	 */
	public Loading loading;
	public AppPreferences preferences;
	public boolean closeApp=true;

	/**
	 * Parallel arrays filled by getDataReport, one entry per report row, all read with the same
	 * loop index.
	 */
	public String[] typeLabels,insRetailRates,deductionRates,insAmounts,insProgressiveAmounts,
			totalIncentives,sisaArValues,groupKeys,targets,actuals,customerNames,
			paymentMethods,positions,fleetAmounts,unitCounts,spkNumbers,incentiveRates;
	/**
	 * Every group key met so far, each wrapped in single quotes and followed by a comma, for
	 * example "'A','B',". A plain substring test against this text tells whether a key was already
	 * seen.
	 */
	public String seenGroupKeys = "";

	/**
	 * Must run after rootView is inflated, because all but the drawer are looked up inside
	 * rootView; setItemObj then writes into txtTitle and table_data.
	 */
	private void setfindViewByIdObj(){
		mDrawerLayout = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
		txtTitle=(TextView)rootView.findViewById(R.id.txtTitle);
		table_data=(TableLayout)rootView.findViewById(R.id.tabel_data);
		btnCancel=(Button)rootView.findViewById(R.id.btnCancel);
	}

	/**
	 * Builds the whole table in one pass over customerNames. Each row index must exist in every
	 * array used below, or an ArrayIndexOutOfBoundsException ends the pass. A value that is not
	 * numeric makes Double.parseDouble throw NumberFormatException. Either exception reaches the
	 * catch in setItemObj, and rows already added stay on screen.
	 */
	private void getDataReport() {
		// Removes from index 1 onward so the first child survives, and a repeated call does not
		// stack rows from the last run.
		while (table_data.getChildCount() > 1) {
			table_data.removeViewAt(1);
		}
		// Each preference holds one value per report row, separated by '|'. The arrays run in
		// parallel, all indexed by the same row. The pipe sits inside a character class because a
		// bare | is regex alternation. The limit of -1 keeps trailing empty fields, so "a|b||"
		// yields four entries.
		groupKeys = preferences.getPrefDataString("RPT_PREF1").split("[|]", -1);
		customerNames = preferences.getPrefDataString("RPT_PREF2").split("[|]", -1);
		positions = preferences.getPrefDataString("RPT_PREF3").split("[|]", -1);
		targets = preferences.getPrefDataString("RPT_PREF4").split("[|]", -1);
		actuals = preferences.getPrefDataString("RPT_PREF5").split("[|]", -1);
		totalIncentives = preferences.getPrefDataString("RPT_PREF6").split("[|]", -1);
		deductionRates = preferences.getPrefDataString("RPT_PREF7").split("[|]", -1);
		preferences.getPrefDataString("RPT_PREF8").split("[|]");
		incentiveRates = preferences.getPrefDataString("RPT_PREF9").split("[|]", -1);
		spkNumbers = preferences.getPrefDataString("RPT_PREF10").split("[|]", -1);
		sisaArValues = preferences.getPrefDataString("RPT_PREF11").split("[|]", -1);
		insRetailRates = preferences.getPrefDataString("RPT_PREF12").split("[|]", -1);
		fleetAmounts = preferences.getPrefDataString("RPT_PREF13").split("[|]", -1);
		preferences.getPrefDataString("RPT_PREF14").split("[|]");
		insAmounts = preferences.getPrefDataString("RPT_PREF15").split("[|]", -1);
		insProgressiveAmounts = preferences.getPrefDataString("RPT_PREF16").split("[|]", -1);
		typeLabels = preferences.getPrefDataString("RPT_PREF17").split("[|]", -1);
		preferences.getPrefDataString("RPT_PREF18").split("[|]");
		preferences.getPrefDataString("RPT_PREF19").split("[|]");
		paymentMethods = preferences.getPrefDataString("RPT_PREF20").split("[|]", -1);
		unitCounts = preferences.getPrefDataString("RPT_PREF21").split("[|]", -1);
		// A span makes a cell stretch over that many table columns. Data rows have 13 cells, so
		// the spans below line footer cells up with them: a 10-column label plus three single
		// cells, or a 10-column label plus a 3-column value, each covers 13 columns.
		TableRow.LayoutParams _layoutParam = new TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT);
		_layoutParam.span=2;
		TableRow.LayoutParams _layoutParam2 = new TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT);
		_layoutParam2.span=2;
		TableRow.LayoutParams _layoutParam3 = new TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT);
		_layoutParam3.span=3;
		TableRow.LayoutParams _layoutParam4 = new TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT);
		_layoutParam4.span=4;
		TableRow.LayoutParams _layoutParam41 = new TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT);
		_layoutParam41.span=6;
		TableRow.LayoutParams _layoutParam5 = new TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT);
		_layoutParam5.span=8;
		TableRow.LayoutParams _layoutParam6 = new TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT);
		_layoutParam6.span=9;
		TableRow.LayoutParams _layoutParam7 = new TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT);
		_layoutParam7.span=10;
		TableRow.LayoutParams _layoutParam8 = new TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT);
		_layoutParam8.span=14;
		TableRow.LayoutParams _layoutParam9 = new TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT);
		_layoutParam9.span=14;
		// Shared by every data, subtotal and total row. Reusing one params object is fine here
		// because the values are the same for each row.
		TableLayout.LayoutParams _tableLayoutParam = new TableLayout.LayoutParams(
				android.widget.TableLayout.LayoutParams.WRAP_CONTENT,
				android.widget.TableLayout.LayoutParams.WRAP_CONTENT);
		TableRow.LayoutParams _rowParamGrpName = new TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.WRAP_CONTENT,
				android.widget.TableRow.LayoutParams.WRAP_CONTENT);
		TableRow.LayoutParams _rowParamDet = new TableRow.LayoutParams(
				android.widget.TableRow.LayoutParams.WRAP_CONTENT,
				android.widget.TableRow.LayoutParams.WRAP_CONTENT);

		// The 1-pixel side margins on detail cells leave thin gaps between neighbouring cells.
		_tableLayoutParam.setMargins(1,1, 1, 1);
		_rowParamGrpName.setMargins(0, 0, 0, 0);
		_rowParamDet.setMargins(1,0, 1, 0);

		_layoutParam.setMargins(0,0, 0, 0);
		_layoutParam2.setMargins(1,0, 1, 0);
		_layoutParam3.setMargins(1,0, 1, 0);
		_layoutParam4.setMargins(0,0, 0, 0);
		_layoutParam41.setMargins(0,0, 0, 0);
		_layoutParam5.setMargins(0,0, 0, 0);
		_layoutParam6.setMargins(0,0, 0, 0);
		_layoutParam7.setMargins(1,0, 1, 0);
		_layoutParam8.setMargins(1,0, 1, 0);

		_layoutParam9.setMargins(0,0, 0, 0);

		// Running state for the current group. int_Number is the row number shown in the first
		// column. The three sums collect, per group, the insurance amount column, the
		// rate-weighted retail share and the grand incentive column. They are printed and cleared
		// when the next group starts, and printed once more after the loop for the last group.
		double dbl_NetPrice=0;
		Integer int_Number=0;
		double dbl_NetPrice_Sum=0;
		double dbl_NetPrice_SumRetail=0;
		double dbl_NetPrice_SumIncentif=0;
		// An empty preference still splits into one empty entry, so this loop runs at least once.
		for (int i = 0; i < customerNames.length; i++) {

			// a new group starts whenever its key has not been seen yet
			if(!seenGroupKeys.contains("'" + groupKeys[i] + "'")){
				seenGroupKeys = seenGroupKeys+ "'" + groupKeys[i] + "',";
				// Numbering restarts at 1 for each group.
				int_Number=1;

				// The first group has no earlier group to close. For later groups the subtotal and
				// total rows for the group that just ended are written before the new group's
				// header.
				if(i>0){
					TableRow _trData_incentif = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
					_trData_incentif.setLayoutParams(_tableLayoutParam);

					TextView txtNo_Footer1 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
					TextView txtNo_Footer21 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
					TextView txtNo_Footer2 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
					TextView txtNo_Footer3 = new TextView(T610_ReportIncentiveFragment.this.getActivity());


					// Each cell goes through GeneralModul.SetLayout with size, colours, typeface,
					// gravity and params, and the returned view is the one added to the row.
					txtNo_Footer1 = GeneralModul.SetLayout(txtNo_Footer1, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _layoutParam7);
					txtNo_Footer21 = GeneralModul.SetLayout(txtNo_Footer21, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _rowParamDet);
					txtNo_Footer2 = GeneralModul.SetLayout(txtNo_Footer2, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _rowParamDet);
					txtNo_Footer3= GeneralModul.SetLayout(txtNo_Footer3, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _rowParamDet);

					// The 10-column blank pushes the three subtotal values under the last three
					// data columns.
					txtNo_Footer1.setText("    ");

					// The footer percentages come from entry 0 of incentiveRates and
					// deductionRates, the first row of the whole report, for every group.
					double doubleInsRetailRate = Double.parseDouble(incentiveRates[0]);
					// Example: a group sum of 300 and a rate of 10 give 10 * 300 / 100 = 30.
					double dbl_NetPrice_SumIncentif_ = (doubleInsRetailRate * dbl_NetPrice_Sum) / 100;

					double deductionRate = Double.parseDouble(deductionRates[0]);
					// Example: the same sum of 300 with a deduction rate of 5 gives 5 * 300 / 100
					// = 15.
					double dbl_NetPrice_SumIncentifDeduction_ = deductionRate * dbl_NetPrice_Sum / 100;

					// "%1$,.0f" rounds to a whole number and adds grouping separators in the
					// default locale, so 1234567.6 prints as "1,234,568" with an English locale.
					txtNo_Footer21.setText(String.format("%1$,.0f", dbl_NetPrice_Sum) + "  ");
					txtNo_Footer2.setText(String.format("%1$,.0f", dbl_NetPrice_SumRetail) + "  ");
					txtNo_Footer3.setText(String.format("%1$,.0f", dbl_NetPrice_SumIncentif) + "  ");

					_trData_incentif.addView(txtNo_Footer1);
					_trData_incentif.addView(txtNo_Footer21);
					_trData_incentif.addView(txtNo_Footer2);
					_trData_incentif.addView(txtNo_Footer3);

					table_data.addView(_trData_incentif);

					TableRow _trFooter = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
					_trFooter.setLayoutParams(_tableLayoutParam);
					TextView txtNo_Footer = new TextView(T610_ReportIncentiveFragment.this.getActivity());
					TextView txtNo_Footer10 = new TextView(T610_ReportIncentiveFragment.this.getActivity());

					txtNo_Footer = GeneralModul.SetLayout(txtNo_Footer, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _layoutParam7);
					txtNo_Footer10 = GeneralModul.SetLayout(txtNo_Footer10, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _layoutParam3);
					txtNo_Footer.setText("  Total Incentif  ");

					// Takes entry 0 of totalIncentives, adds the group sum and its percentage
					// share, then subtracts the deduction. With 1000, 300, 30 and 15 this gives
					// 1000 + (300 + 30) - 15 = 1315, shown as "1,315". The label spans 10 columns
					// and the value spans 3.
					String totalInsentif = String.format("%1$,.0f", Double.parseDouble(totalIncentives[0]) + (dbl_NetPrice_Sum + dbl_NetPrice_SumIncentif_) - dbl_NetPrice_SumIncentifDeduction_);
					txtNo_Footer10.setText("  " + totalInsentif + "  ");

					_trFooter.addView(txtNo_Footer);
					_trFooter.addView(txtNo_Footer10);
					table_data.addView(_trFooter);

					// A white row whose one cell spans 14 columns acts as a blank separator after
					// the group.
					TableRow _trFooterBottomLine = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
					_trFooterBottomLine.setBackgroundColor(Color.WHITE);
					TextView txtBottomLine = new TextView(T610_ReportIncentiveFragment.this.getActivity());
					txtBottomLine = GeneralModul.SetLayout(txtBottomLine, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _layoutParam9);
					txtBottomLine.setText(" ");
					_trFooterBottomLine.addView(txtBottomLine);
					table_data.addView(_trFooterBottomLine);

					// Clearing here means the next group's sums start at zero; the row number was
					// already reset above.
					dbl_NetPrice_Sum = 0;
					dbl_NetPrice_SumRetail = 0;
					dbl_NetPrice_SumIncentif = 0;
				}
				// First of two group header rows, with a 4-column cell and a 9-column cell (13 in
				// all). It shows the row's name and the target/actual pair from the row that
				// opened the group.
				TableRow _trGrpName = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
				_trGrpName.setLayoutParams(_rowParamGrpName);
				TextView _txtNumber = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtspk_no = new TextView(T610_ReportIncentiveFragment.this.getActivity());

				_txtNumber=GeneralModul.SetLayout(_txtNumber, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, _layoutParam4);
				_txtspk_no=GeneralModul.SetLayout(_txtspk_no, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, _layoutParam6);

				_txtNumber.setText(GeneralModul.AddSpaceLeft(12,"Name",customerNames[i]));
				_txtspk_no.setText(GeneralModul.AddSpaceLeft(15,"Target/Actual",String.valueOf(targets[i]) + " / " + String.valueOf(actuals[i])));

				_trGrpName.addView(_txtNumber);
				_trGrpName.addView(_txtspk_no);

				table_data.addView(_trGrpName);

				// Second group header row, with the same 4 + 9 split. The period text comes from
				// APP_RPT_DATE, so every group shows the same one.
				TableRow _trGrpAddress = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
				_trGrpAddress.setLayoutParams(_rowParamGrpName);
				TextView _txtJabatan = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtPeriode = new TextView(T610_ReportIncentiveFragment.this.getActivity());

				_txtJabatan=GeneralModul.SetLayout(_txtJabatan, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, _layoutParam4);
				_txtPeriode=GeneralModul.SetLayout(_txtPeriode, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, _layoutParam6);

				_txtJabatan.setText(GeneralModul.AddSpaceLeft(12,"Jabatan",String.valueOf(positions[i])));
				_txtPeriode.setText(GeneralModul.AddSpaceLeft(15,"Periode",preferences.getPrefDataString("APP_RPT_DATE").toString()));

				_trGrpAddress.addView(_txtJabatan);
				_trGrpAddress.addView(_txtPeriode);

				table_data.addView(_trGrpAddress);

				// Column titles for the group, 13 cells in the same order as the data cells added
				// below. Adding, removing or reordering a data cell means changing this row to
				// match.
				TableRow _trTitle = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
				_trTitle.setLayoutParams(_tableLayoutParam);

				TextView _txtTitleBaujahr = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleModel= new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txttTitleModell= new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleNetPrice = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleNetPrice2 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleNetPrice3 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleNetPrice4 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleNetPrice5 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleNetPrice6 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleNetPrice7 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleNetPrice8 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleNetPrice9= new TextView(T610_ReportIncentiveFragment.this.getActivity());
				TextView _txtTitleNetPrice10= new TextView(T610_ReportIncentiveFragment.this.getActivity());

				// Uses a SetLayout overload with an extra trailing argument for the title cells,
				// on a light grey background.
				_txtTitleBaujahr=GeneralModul.SetLayout(_txtTitleBaujahr, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleModel=GeneralModul.SetLayout(_txtTitleModel, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txttTitleModell=GeneralModul.SetLayout(_txttTitleModell, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleNetPrice=GeneralModul.SetLayout(_txtTitleNetPrice, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleNetPrice2=GeneralModul.SetLayout(_txtTitleNetPrice2, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleNetPrice3=GeneralModul.SetLayout(_txtTitleNetPrice3, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleNetPrice4=GeneralModul.SetLayout(_txtTitleNetPrice4, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleNetPrice5=GeneralModul.SetLayout(_txtTitleNetPrice5, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleNetPrice6=GeneralModul.SetLayout(_txtTitleNetPrice6, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleNetPrice7=GeneralModul.SetLayout(_txtTitleNetPrice7, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleNetPrice8=GeneralModul.SetLayout(_txtTitleNetPrice8, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleNetPrice9=GeneralModul.SetLayout(_txtTitleNetPrice9, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);
				_txtTitleNetPrice10=GeneralModul.SetLayout(_txtTitleNetPrice10, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, _rowParamDet,2);

				_txtTitleBaujahr.setText("  No  ");
				// The embedded newlines split the longer titles over two lines.
				_txtTitleModel.setText("  Customer   \n   Name  ");
				_txttTitleModell.setText("  Pembayaran  ");
				_txtTitleNetPrice.setText("  No  \n  SPK  ");
				_txtTitleNetPrice2.setText("  No F.UN  ");
				_txtTitleNetPrice3.setText("  Sisa  \n  AR  ");
				_txtTitleNetPrice4.setText("  Type  ");
				_txtTitleNetPrice5.setText("  Jml  \n  Unit  ");
				_txtTitleNetPrice6.setText("  Ins   \n   Retail  ");
				_txtTitleNetPrice7.setText("  Ins  \n  Fleet  ");
				_txtTitleNetPrice8.setText("  Jumlah  \n  Ins  ");
				_txtTitleNetPrice9.setText("  Ins  \n  Progresif  ");
				_txtTitleNetPrice10.setText("  Grand  \n  Ins  ");

				_trTitle.addView(_txtTitleBaujahr);
				_trTitle.addView(_txtTitleModel);
				_trTitle.addView(_txttTitleModell);

				_trTitle.addView(_txtTitleNetPrice);
				_trTitle.addView(_txtTitleNetPrice2);
				_trTitle.addView(_txtTitleNetPrice3);

				_trTitle.addView(_txtTitleNetPrice4);
				_trTitle.addView(_txtTitleNetPrice5);
				_trTitle.addView(_txtTitleNetPrice6);

				_trTitle.addView(_txtTitleNetPrice7);
				_trTitle.addView(_txtTitleNetPrice8);
				_trTitle.addView(_txtTitleNetPrice9);

				_trTitle.addView(_txtTitleNetPrice10);

				table_data.addView(_trTitle);
			}

			// One detail row per loop index, styled with normal weight so it stands apart from the
			// bold header and footer rows.
			TableRow _trData = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
			_trData.setLayoutParams(_tableLayoutParam);

			TextView txtNo = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtCustomer_name = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtpayment_method_name = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtspk_no = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtno_fun = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtsisa_ar = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txttype_code = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtjml_unit = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtins_retail = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtins_fleet = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtjumlah_ins = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtins_progresif = new TextView(T610_ReportIncentiveFragment.this.getActivity());
			TextView txtgrand_ins = new TextView(T610_ReportIncentiveFragment.this.getActivity());

			txtNo= GeneralModul.SetLayout(txtNo, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, _rowParamDet);
			// Text columns are left aligned and numeric columns right aligned, so the digits line
			// up in each column.
			txtCustomer_name= GeneralModul.SetLayout(txtCustomer_name, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, _rowParamDet);
			txtpayment_method_name= GeneralModul.SetLayout(txtpayment_method_name, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, _rowParamDet);
			txtspk_no= GeneralModul.SetLayout(txtspk_no, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, _rowParamDet);
			txtno_fun= GeneralModul.SetLayout(txtno_fun, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, _rowParamDet);
			txtsisa_ar= GeneralModul.SetLayout(txtsisa_ar, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, _rowParamDet);
			txttype_code= GeneralModul.SetLayout(txttype_code, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, _rowParamDet);
			txtjml_unit= GeneralModul.SetLayout(txtjml_unit, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, _rowParamDet);
			txtins_retail= GeneralModul.SetLayout(txtins_retail, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, _rowParamDet);
			txtins_fleet= GeneralModul.SetLayout(txtins_fleet, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, _rowParamDet);
			txtjumlah_ins= GeneralModul.SetLayout(txtjumlah_ins, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, _rowParamDet);
			txtins_progresif= GeneralModul.SetLayout(txtins_progresif, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, _rowParamDet);
			txtgrand_ins= GeneralModul.SetLayout(txtgrand_ins, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, _rowParamDet);

			// Shows int_Number, which counts from 1 within the current group.
			txtNo.setText("  " + int_Number.toString() + "  ");

			txtCustomer_name.setText("  " + spkNumbers[i] + "  ");
			// A payment field that is empty or "-" is shown as "Cash"; any other value is shown as
			// given.
			if (paymentMethods[i].toString().equals("") ||paymentMethods[i].toString().equals("-")) {
				txtpayment_method_name.setText("  Cash  ");
			} else {
				txtpayment_method_name.setText("  " + paymentMethods[i] + "  ");
			}
			txtspk_no.setText("  " + unitCounts[i] + "  ");

			txtno_fun.setText("  "+ typeLabels[i] + "  ");
			// These four cells parse their entries as numbers and print them rounded with grouping
			// separators, so a non-numeric entry in any of these arrays ends the rendering.
			txtsisa_ar.setText("  " + String.format("%1$,.0f", Double.parseDouble(fleetAmounts[i])) + "  ");
			txttype_code.setText("  " + sisaArValues[i] + "  ");
			txtjml_unit.setText("  " + String.format("%1$,.0f", Double.parseDouble(insRetailRates[i])) + "  ");
			txtins_retail.setText("  " + String.format("%1$,.0f", Double.parseDouble(insAmounts[i])) + "  ");
			txtins_fleet.setText("  " + String.format("%1$,.0f", Double.parseDouble(insProgressiveAmounts[i])) + "  ");

			// hitung ins retail total
			double doubleInsAmount = Double.parseDouble(insAmounts[i]);
			// The retail insurance figure is the rate times the sum of the two amounts. Example:
			// amounts 100 and 50 with rate 2 give (50 + 100) * 2 = 300, printed as "300".
			double doubleInsProgressiveAmount = Double.parseDouble(insProgressiveAmounts[i]);
			double doubleTotalInsAmount = doubleInsProgressiveAmount + doubleInsAmount;

			double doubleInsRetailRate = Double.parseDouble(insRetailRates[i]);
			double doubleTotalInsRetail = doubleInsRetailRate * doubleTotalInsAmount;

			txtjumlah_ins.setText("  " + String.format("%1$,.0f", doubleTotalInsRetail) + "  ");
			// This column is left blank on data rows.
			txtins_progresif.setText("    ");
			// The last column shows the row's own entry from totalIncentives, rounded.
			txtgrand_ins.setText("  " + String.format("%1$,.0f", Double.parseDouble(totalIncentives[i])) + "  ");

			_trData.addView(txtNo);

			_trData.addView(txtCustomer_name);
			_trData.addView(txtpayment_method_name);
			_trData.addView(txtspk_no);



			_trData.addView(txtno_fun);
			_trData.addView(txtsisa_ar);
			_trData.addView(txttype_code);
			_trData.addView(txtjml_unit);

			_trData.addView(txtins_retail);
			_trData.addView(txtins_fleet);
			_trData.addView(txtjumlah_ins);
			_trData.addView(txtins_progresif);

			_trData.addView(txtgrand_ins);

			table_data.addView(_trData);
			// Advanced after the row is added, so the next row in the same group is numbered one
			// higher.
			int_Number = int_Number + 1;

			// Repeats the calculation above, so dbl_NetPrice gets the same value as the figure
			// shown in the retail insurance column.
			double doubleInsAmount2 = Double.parseDouble(insAmounts[i]);
			double doubleInsProgressiveAmount2 = Double.parseDouble(insProgressiveAmounts[i]);
			double doubleTotalInsAmount2 = doubleInsProgressiveAmount2 + doubleInsAmount2;

			double doubleInsRetailRate2 = Double.parseDouble(insRetailRates[i]);
			dbl_NetPrice = doubleInsRetailRate2 * doubleTotalInsAmount2;

			// Adds the row's figure to the group sum. Two rows of 300 and 120 leave 420 here.
			dbl_NetPrice_Sum = dbl_NetPrice + dbl_NetPrice_Sum;
			// Adds the row's own rate share. With a rate of 10 and a figure of 300 this adds 10 *
			// 300 / 100 = 30.
			dbl_NetPrice_SumRetail = Double.parseDouble(incentiveRates[i]) * doubleTotalInsRetail / 100 + dbl_NetPrice_SumRetail;
			// Sums the grand incentive column; entries of 500 and 250 make 750.
			dbl_NetPrice_SumIncentif = Double.parseDouble(totalIncentives[i]) + dbl_NetPrice_SumIncentif;
			Double.parseDouble(deductionRates[i]);

		}

		// The loop writes a group's footer only when the next group starts, so the last group's
		// subtotal and total rows are written here. The layout is the same as inside the loop,
		// again using entry 0 for the rates and base incentive.
		TableRow _trData_incentif = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
		_trData_incentif.setLayoutParams(_tableLayoutParam);

		TextView txtNo_Footer1 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
		TextView txtNo_Footer11 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
		TextView txtNo_Footer2 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
		TextView txtNo_Footer3 = new TextView(T610_ReportIncentiveFragment.this.getActivity());


		txtNo_Footer1 = GeneralModul.SetLayout(txtNo_Footer1, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _layoutParam7);
		txtNo_Footer11 = GeneralModul.SetLayout(txtNo_Footer11, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _rowParamDet);
		txtNo_Footer2 = GeneralModul.SetLayout(txtNo_Footer2, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _rowParamDet);
		txtNo_Footer3= GeneralModul.SetLayout(txtNo_Footer3, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _rowParamDet);

		txtNo_Footer1.setText(" ");

		// Same percentage calculation as for earlier groups: rate from entry 0 times the last
		// group's sum, divided by 100.
		double doubleInsRetailRate = Double.parseDouble(incentiveRates[0]);
		double dbl_NetPrice_SumIncentif_ = (doubleInsRetailRate * dbl_NetPrice_Sum) / 100;

		double deductionRate = Double.parseDouble(deductionRates[0]);
		double dbl_NetPrice_SumIncentifDeduction_ = deductionRate * dbl_NetPrice_Sum / 100;


		// Only the last group's sums are printed, because they were cleared each time a group
		// closed.
		txtNo_Footer11.setText(String.format("%1$,.0f", dbl_NetPrice_Sum) + "  ");
		txtNo_Footer2.setText(String.format("%1$,.0f", dbl_NetPrice_SumRetail) + "  ");
		txtNo_Footer3.setText(String.format("%1$,.0f", dbl_NetPrice_SumIncentif) + "  ");

		_trData_incentif.addView(txtNo_Footer1);
		_trData_incentif.addView(txtNo_Footer11);
		_trData_incentif.addView(txtNo_Footer2);
		_trData_incentif.addView(txtNo_Footer3);

		table_data.addView(_trData_incentif);

		TableRow _trFooter = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
		_trFooter.setLayoutParams(_tableLayoutParam);
		TextView txtNo_Footer = new TextView(T610_ReportIncentiveFragment.this.getActivity());
		TextView txtNo_Footer10 = new TextView(T610_ReportIncentiveFragment.this.getActivity());

		txtNo_Footer = GeneralModul.SetLayout(txtNo_Footer, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _layoutParam7);
		txtNo_Footer10 = GeneralModul.SetLayout(txtNo_Footer10, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _layoutParam3);
		txtNo_Footer.setText("  Total Incentif  ");

		// Same formula as the in-loop total. For example 1000 + (300 + 30) - 15 = 1315.
		String totalInsentif = String.format("%1$,.0f", Double.parseDouble(totalIncentives[0]) + (dbl_NetPrice_Sum + dbl_NetPrice_SumIncentif_) - dbl_NetPrice_SumIncentifDeduction_);

		txtNo_Footer10.setText("  " + totalInsentif + "  ");



		_trFooter.addView(txtNo_Footer);
		_trFooter.addView(txtNo_Footer10);
		table_data.addView(_trFooter);


		TableRow _trFooterBottomLine = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
		_trFooterBottomLine.setBackgroundColor(Color.WHITE);
		TextView txtBottomLine = new TextView(T610_ReportIncentiveFragment.this.getActivity());
		txtBottomLine = GeneralModul.SetLayout(txtBottomLine, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT,_layoutParam9);
		txtBottomLine.setText(" ");
		_trFooterBottomLine.addView(txtBottomLine);
		table_data.addView(_trFooterBottomLine);

		// A second 14-column blank row ends the report with extra space below the last group.
		TableRow _trFooterBottomLine2 = new TableRow(T610_ReportIncentiveFragment.this.getActivity());
		_trFooterBottomLine2.setBackgroundColor(Color.WHITE);
		TextView txtBottomLine2 = new TextView(T610_ReportIncentiveFragment.this.getActivity());
		txtBottomLine2 = GeneralModul.SetLayout(txtBottomLine2 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, _layoutParam9);
		txtBottomLine2 .setText(" ");
		_trFooterBottomLine2.addView(txtBottomLine2 );
		table_data.addView(_trFooterBottomLine2);

		loading.hide();
		loading.hide();
	}

	/**
	 * Shows the loading indicator, fills the title, and renders the table only when the stored
	 * flag is "1". Any other value just hides the loader, and the table keeps only its first
	 * child.
	 */
	private void setItemObj() {
		try {
			loading.show();

			// The title has two lines: the two type parameters joined by " - ", then the report
			// date, split with the platform line separator.
			txtTitle.setText(preferences.getPrefDataString("APP_RPT_TYPEPRM1").toString() + " - "
					+ preferences.getPrefDataString("APP_RPT_TYPEPRM2").toString()
					+ System.getProperty("line.separator")
					+ preferences.getPrefDataString("APP_RPT_DATE").toString());

			// The comparison needs the exact string "1".
			if(preferences.getPrefDataString("APP_RPR_RESULT").toString().equals("1")){
				getDataReport();
			}else{
				loading.hide();
			}
		} catch (Exception e) {
			loading.hide();
		}
	}

	private void getBundle(){
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container,
							  Bundle savedInstanceState){
		// Inflated without attaching to container, as the Fragment API expects; the fragment
		// manager adds the returned view.
		rootView = inflater.inflate(R.layout.t607_fragment_reportkpi, container, false);

		// The preferences and loading indicator must exist before setItemObj runs, because it
		// reads the first and shows and hides the second.
		preferences = new AppPreferences(rootView.getContext());
		loading = new Loading(getActivity(),R.drawable.loading);

		// The order matters: views must be bound before setItemObj writes the title and rows into
		// them.
		setfindViewByIdObj();
		setItemObj();

		// Assumes the hosting activity is a MainActivity. It restores the drawer selection, then
		// switches to the view whose id is the ReportFragment integer resource.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Show ReportFragment
				((MainActivity) getActivity()).setDrawerItem();
				((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.ReportFragment));
			}
		});

		// Hides the indicator after setItemObj returns, whichever path it took.
		loading.hide();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Shows the activity's action bar and unlocks the drawer so it can be opened again on this
		// screen.
		getActivity().getActionBar().show();
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		AppPreferences.hideKeyboard(getActivity());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
