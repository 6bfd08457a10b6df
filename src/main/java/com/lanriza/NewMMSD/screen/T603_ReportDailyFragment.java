/*
 * Shows a daily report as a table built from pipe-delimited strings kept in app preferences.
 * onCreateView inflates the layout, binds the views, then setItemObj writes the title and, only
 * when the stored result flag is "1", getDataReport splits each stored column into a parallel
 * array and buildTable appends rows to the table. buildTable groups rows under a blank spacer row,
 * a heading row and a label row the first time each grouping key appears, and records seen keys in
 * seenBranches. The cancel button hands control back to the host MainActivity to show the report
 * screen.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.guice.AppPreferences;

/**
 * Depends on its host. setfindViewByIdObj looks up drawer_layout on the activity rather than on
 * rootView, and the cancel listener casts the activity to MainActivity. Hosting it elsewhere gives
 * a null drawer or a ClassCastException. The fields are public and are filled in lifecycle order,
 * so most of them are null until onCreateView has run.
 */
public class T603_ReportDailyFragment extends Fragment {

	/**
	 * Progress indicator created in onCreateView. setItemObj and the methods it calls hide it on
	 * every path out: after the table is built, when the result flag is not "1", or after an
	 * exception is caught.
	 */
	public Loading loading;
	/**
	 * Drawer owned by the host activity, not by this fragment's layout. onActivityCreated unlocks
	 * it so the menu can be opened from this screen.
	 */
	public DrawerLayout mDrawerLayout;
	/**
	 * Source of every value shown: the title parts, the result flag, the grouping settings read in
	 * buildTable and the pipe-delimited columns. It is built from the inflated view's context in
	 * onCreateView, so it is null before then.
	 */
	public AppPreferences prefs;
	/**
	 * Layout inflated in onCreateView and returned to the framework. txtTitle, table_data and
	 * btnCancel are looked up inside it.
	 */
	public View rootView;
	public boolean closeApp = true;

	/**
	 * Shows the two report parameters on one line and the report date on the next. setItemObj sets
	 * it once.
	 */
	public TextView txtTitle;
	/**
	 * Report table. Its first child is kept across rebuilds. Each later row is generated by
	 * buildTable, per group: spacer, heading, label row, then one data row per entry.
	 */
	public TableLayout table_data;
	/**
	 * Returns to the report screen. Its listener is attached in onCreateView after the views are
	 * bound.
	 */
	public Button btnCancel;
	// quoted, comma-separated list of branches whose header rows were already added
	public String seenBranches = "";

	/**
	 * Parallel columns of the report: entry i of every array belongs to userNames[i], and
	 * buildTable reads index i from each one for row i. statuses fills cell 1, d1Values to
	 * d31Values fill cells 2 to 32, and totalValues fills cell 33. Each array must hold at least
	 * userNames.length entries. Otherwise buildTable throws at the first short one, and
	 * setItemObj's catch ends the build with the rows added so far left in place.
	 */
	public String[] userNames, statuses, d1Values, d2Values, d3Values, d4Values, d5Values, d6Values, d7Values, d8Values, d9Values, d10Values, d11Values, d12Values, d13Values, d14Values,
			d15Values, d16Values, d17Values, d18Values, d19Values, d20Values, d21Values, d22Values, d23Values, d24Values, d25Values, d26Values, d27Values, d28Values, d29Values,
			d30Values, d31Values, totalValues;

	/**
	 * Public no-argument constructor, which the fragment framework needs to re-create the
	 * fragment. All setup happens in onCreateView.
	 */
	public T603_ReportDailyFragment() {
	}

	private void getBundle() {
	}

	/**
	 * Rebuilds the table from preferences: clears the generated rows, splits the stored columns
	 * into the array fields, builds the rows and hides the progress indicator. setItemObj calls it
	 * only when the result flag is "1", and any exception it throws is caught there.
	 */
	private void getDataReport() {
		// Removes the child at index 1 until only one child is left, so the table's first child
		// survives and new rows never stack under old ones. With 5 children the count goes 5, 4,
		// 3, 2, then stops at 1 after four removals.
		int childCount = table_data.getChildCount();
		while (childCount > 1) {

			table_data.removeViewAt(1);
			childCount = table_data.getChildCount();
		}

		// "[|]" is a character class, so the pipe is matched literally; a bare "|" would split
		// between every character. String.split without a limit drops trailing empty fields, so
		// the value arrays use a limit of -1 to keep them and stay as long as userNames.
		userNames = prefs.getPrefDataString("USER").split("[|]");
		// First cell of each data row, under the Status label.
		statuses = prefs.getPrefDataString("STATUS").split("[|]", -1);
		// Keys D1 to D31 supply one day column each. Each must list its values in the same order
		// as USER, because only the shared index links a value to its user.
		d1Values = prefs.getPrefDataString("D1").split("[|]", -1);
		d2Values = prefs.getPrefDataString("D2").split("[|]", -1);
		d3Values = prefs.getPrefDataString("D3").split("[|]", -1);
		d4Values = prefs.getPrefDataString("D4").split("[|]", -1);
		d5Values = prefs.getPrefDataString("D5").split("[|]", -1);
		d6Values = prefs.getPrefDataString("D6").split("[|]", -1);
		d7Values = prefs.getPrefDataString("D7").split("[|]", -1);
		d8Values = prefs.getPrefDataString("D8").split("[|]", -1);

		d9Values = prefs.getPrefDataString("D9").split("[|]", -1);
		d10Values = prefs.getPrefDataString("D10").split("[|]", -1);
		d11Values = prefs.getPrefDataString("D11").split("[|]", -1);
		d12Values = prefs.getPrefDataString("D12").split("[|]", -1);
		d13Values = prefs.getPrefDataString("D13").split("[|]", -1);
		d14Values = prefs.getPrefDataString("D14").split("[|]", -1);
		d15Values = prefs.getPrefDataString("D15").split("[|]", -1);
		d16Values = prefs.getPrefDataString("D16").split("[|]", -1);

		d17Values = prefs.getPrefDataString("D17").split("[|]", -1);
		d18Values = prefs.getPrefDataString("D18").split("[|]", -1);
		d19Values = prefs.getPrefDataString("D19").split("[|]", -1);
		d20Values = prefs.getPrefDataString("D20").split("[|]", -1);
		d21Values = prefs.getPrefDataString("D21").split("[|]", -1);
		d22Values = prefs.getPrefDataString("D22").split("[|]", -1);
		d23Values = prefs.getPrefDataString("D23").split("[|]", -1);
		d24Values = prefs.getPrefDataString("D24").split("[|]", -1);

		d25Values = prefs.getPrefDataString("D25").split("[|]", -1);
		d26Values = prefs.getPrefDataString("D26").split("[|]", -1);
		d27Values = prefs.getPrefDataString("D27").split("[|]", -1);
		d28Values = prefs.getPrefDataString("D28").split("[|]", -1);
		d29Values = prefs.getPrefDataString("D29").split("[|]", -1);
		d30Values = prefs.getPrefDataString("D30").split("[|]", -1);
		d31Values = prefs.getPrefDataString("D31").split("[|]", -1);
		// DTotal feeds the last column under the Total label. It is shown as stored; nothing here
		// adds up the day values.
		totalValues = prefs.getPrefDataString("DTotal").split("[|]", -1);
		// buildTable reads the array fields assigned above, so it must run after every split.
		buildTable();
		// Hides the indicator once the rows are in place. buildTable also hides it as its last
		// step, so the indicator ends up hidden after either call.
		loading.hide();
	}

	/**
	 * Fills the title and uses the stored result flag to decide whether to build the table. It
	 * must run after setfindViewByIdObj, since it writes to txtTitle and, through getDataReport,
	 * to table_data. One try wraps everything, so a failure anywhere, including a short column
	 * array in buildTable, still hides the progress indicator.
	 */
	private void setItemObj() {
		try {
			// Title text is parameter one, " - ", parameter two, the platform line separator, then
			// the date. For example, with P1 and P2 stored, the first line reads "P1 - P2" and the
			// date sits alone on the second line.
			txtTitle.setText(prefs.getPrefDataString("APP_RPT_TYPEPRM1").toString() + " - " + prefs.getPrefDataString("APP_RPT_TYPEPRM2").toString() + System.getProperty("line.separator")
					+ prefs.getPrefDataString("APP_RPT_DATE").toString());

			// Only the exact string "1" builds the report. Any other stored value, such as "0" or
			// "1" with surrounding spaces, leaves the table as inflated and only hides the
			// indicator.
			if (prefs.getPrefDataString("APP_RPR_RESULT").toString().equals("1")) {
				getDataReport();
			} else {
				loading.hide();
			}
		} catch (Exception ex) {
			// Any exception from reading preferences, setting the title or building the table is
			// swallowed here. The indicator is hidden, and any rows added before the failure stay
			// on screen.
			loading.hide();
		}
	}

	/**
	 * Binds the drawer and the three views the rest of the fragment writes to. rootView must
	 * already be inflated, so onCreateView calls this right after inflating and before setItemObj.
	 */
	private void setfindViewByIdObj() {
		// Looked up on the activity because the drawer belongs to the host layout. If the activity
		// has no drawer_layout view this is null, and onActivityCreated then fails when it unlocks
		// the drawer.
		mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

		// These three are found inside rootView. A missing id yields null, and the first use of
		// that view throws.
		txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
		table_data = (TableLayout) rootView.findViewById(R.id.tabel_data);
		btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
	}

	/**
	 * Runs after onCreateView, so mDrawerLayout is already bound when it is unlocked here. Each
	 * time the fragment is attached to its activity, it shows the action bar, unlocks the drawer
	 * and passes the activity to AppPreferences.hideKeyboard.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uses the platform getActionBar rather than an AndroidX support action bar.
		getActivity().getActionBar().show();
		// Clears any lock mode set earlier on the drawer, so it can again be opened by a swipe.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		AppPreferences.hideKeyboard(getActivity());
	}

	/**
	 * Only defers to the framework and restores nothing from savedInstanceState. The report is
	 * rebuilt from preferences each time the view is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Inflates the layout, creates prefs and the progress indicator, binds the views, fills the
	 * report and wires the cancel button, in that order. prefs and the indicator must exist before
	 * setItemObj reads the one and hides the other, and the views must be bound before the title
	 * and table are written. The report is therefore built synchronously while the view is being
	 * created.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself. Attaching it here as well would make that later add fail.
		rootView = inflater.inflate(R.layout.t603_fragment_dailyreport, container, false);
		// Built from the inflated view's context, so it is available to everything setItemObj
		// calls below.
		prefs = new AppPreferences(rootView.getContext());

		// Created from the activity and a drawable. It must exist before setItemObj, which hides
		// it on every path.
		loading = new Loading(getActivity(), R.drawable.loading);

		// Order matters: setItemObj writes to txtTitle and table_data, which this call binds.
		setfindViewByIdObj();
		setItemObj();

		// On click, casts the host to MainActivity and calls setDrawerItem, then displayView with
		// the integer resource ReportFragment.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((MainActivity) getActivity()).setDrawerItem();
				((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.ReportFragment));
			}
		});

		// The framework attaches this view to container, since inflate was told not to.
		return rootView;
	}

	/**
	 * Saves nothing of its own. All displayed data comes back from prefs on the next onCreateView.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Appends one data row to table_data for each entry in userNames. Before it, a spacer, heading
	 * and label row are inserted whenever that entry's grouping key has not been seen. It needs
	 * prefs and every array field filled by getDataReport. It clears neither the table nor
	 * seenBranches, so a key already recorded in seenBranches, even from an earlier call, gets
	 * data rows but no new heading.
	 */
	public void buildTable() {

		// Heading cell parameters. The width wraps its content, and span 33 stretches the single
		// cell across all 33 columns: one status column, 31 day columns and one total column.
		TableRow.LayoutParams paramsHeader = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsHeader.span = 33;
		// Row parameters for the label and data rows. One instance is shared by every such row, so
		// changing it changes all of them.
		TableLayout.LayoutParams paramsTable = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Used by the spacer and heading rows, which sit flush with no margins.
		TableRow.LayoutParams paramsRow1 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Per-cell parameters shared by every label and data cell. Their side margins leave a thin
		// gap between neighbouring cells.
		TableRow.LayoutParams paramsRow2 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Margins are in pixels: label and data rows get 1 on every side, heading rows 0, and each
		// cell 1 on its left and right.
		paramsTable.setMargins(1, 1, 1, 1);
		paramsRow1.setMargins(0, 0, 0, 0);
		paramsRow2.setMargins(1, 0, 1, 0);

		// One pass per user entry, with the heading decision made per entry. Rows therefore appear
		// in the stored USER order and are never regrouped.
		for (int iRow = 0; iRow < userNames.length; iRow++) {
			String strUserBranch = "";

			// Chooses the grouping key. If the business name is "Branch", or the second report
			// parameter is "Business" or "All", the key is the business name alone, so all entries
			// fall under one heading. Otherwise each entry's key is business name, '/', user name.
			// With business name B and users u1 and u2, the keys are "B/u1" and "B/u2", which
			// gives two headings.
			if (prefs.getPrefDataString("USER_BUSNAME").equals("Branch") || prefs.getPrefDataString("APP_RPT_TYPEPRM2").equals("Business") || prefs.getPrefDataString("APP_RPT_TYPEPRM2").equals("All")) {
				strUserBranch = prefs.getPrefDataString("USER_BUSNAME");
			} else {
				// Headings are added only the first time a key is seen, so users must arrive
				// grouped. Keys "B/u1", "B/u2", "B/u1" produce headings for u1 and u2, and the
				// third entry lands below u2's rows without a heading of its own.
				strUserBranch = prefs.getPrefDataString("USER_BUSNAME") + '/' + userNames[iRow];
			}

			// Keys are stored wrapped in single quotes so the test matches whole keys only. With
			// "'B/u10'," recorded, a search for "'B/u1'" fails because a 0 follows u1 instead of a
			// quote, so u1 still gets its own heading.
			if (!seenBranches.contains("'" + strUserBranch + "'")) {
				// Records the key before the rows are built, in the quoted form the test above
				// looks for, followed by a comma. The list only grows.
				seenBranches = seenBranches + "'" + strUserBranch + "',";

				// Spacer row: a white row holding a single space in white bold text across all
				// columns. It leaves a blank band above each group's heading.
				TableRow rowHeader = new TableRow(getActivity());
				rowHeader.setLayoutParams(paramsRow1);
				rowHeader.setBackgroundColor(Color.WHITE);

				TextView txtSpacer = new TextView(getActivity());
				txtSpacer.setPadding(10, 0, 0, 5);
				txtSpacer.setTextSize(15.0f);
				txtSpacer.setTextColor(Color.WHITE);
				txtSpacer.setTypeface(null, Typeface.BOLD);
				// paramsHeader's span makes this one cell as wide as the whole 33-column row.
				txtSpacer.setLayoutParams(paramsHeader);
				txtSpacer.setText(" ");
				rowHeader.addView(txtSpacer);

				table_data.addView(rowHeader);

				// Heading row showing the grouping key in bold on white.
				TableRow rowHeaderBus = new TableRow(getActivity());
				rowHeaderBus.setLayoutParams(paramsRow1);
				rowHeaderBus.setBackgroundColor(Color.WHITE);

				TextView txtBus = new TextView(getActivity());
				txtBus.setPadding(10, 0, 0, 5);
				txtBus.setTextSize(15.0f);
				txtBus.setBackgroundColor(Color.WHITE);
				txtBus.setTypeface(null, Typeface.BOLD);
				txtBus.setLayoutParams(paramsHeader);
				// Either the business name alone or business name/user, as chosen above.
				txtBus.setText(strUserBranch);
				rowHeaderBus.addView(txtBus);

				table_data.addView(rowHeaderBus);

				// Label row of 33 bold, centred, light grey cells. Cell 2 reads d1 and cell 32
				// reads d31, matching the cells the day values are written to in the data row.
				TableRow rowLabel = new TableRow(getActivity());
				rowLabel.setLayoutParams(paramsTable);

				// Thirty-three separate cells, one per column, each configured property by
				// property in the blocks below.
				TextView txt1 = new TextView(getActivity());
				TextView txt2 = new TextView(getActivity());
				TextView txt3 = new TextView(getActivity());
				TextView txt4 = new TextView(getActivity());
				TextView txt5 = new TextView(getActivity());
				TextView txt6 = new TextView(getActivity());
				TextView txt7 = new TextView(getActivity());
				TextView txt8 = new TextView(getActivity());
				TextView txt9 = new TextView(getActivity());
				TextView txt10 = new TextView(getActivity());
				TextView txt11 = new TextView(getActivity());
				TextView txt12 = new TextView(getActivity());
				TextView txt13 = new TextView(getActivity());
				TextView txt14 = new TextView(getActivity());
				TextView txt15 = new TextView(getActivity());
				TextView txt16 = new TextView(getActivity());
				TextView txt17 = new TextView(getActivity());
				TextView txt18 = new TextView(getActivity());
				TextView txt19 = new TextView(getActivity());
				TextView txt20 = new TextView(getActivity());
				TextView txt21 = new TextView(getActivity());
				TextView txt22 = new TextView(getActivity());
				TextView txt23 = new TextView(getActivity());
				TextView txt24 = new TextView(getActivity());
				TextView txt25 = new TextView(getActivity());
				TextView txt26 = new TextView(getActivity());
				TextView txt27 = new TextView(getActivity());
				TextView txt28 = new TextView(getActivity());
				TextView txt29 = new TextView(getActivity());
				TextView txt30 = new TextView(getActivity());
				TextView txt31 = new TextView(getActivity());
				TextView txt32 = new TextView(getActivity());
				TextView txt33 = new TextView(getActivity());

				// Padding in pixels: 10 on the left and 5 at the bottom, nothing at the top or
				// right. Every cell gets the same.
				txt1.setPadding(10, 0, 0, 5);
				txt2.setPadding(10, 0, 0, 5);
				txt3.setPadding(10, 0, 0, 5);
				txt4.setPadding(10, 0, 0, 5);
				txt5.setPadding(10, 0, 0, 5);
				txt6.setPadding(10, 0, 0, 5);
				txt7.setPadding(10, 0, 0, 5);
				txt8.setPadding(10, 0, 0, 5);
				txt9.setPadding(10, 0, 0, 5);
				txt10.setPadding(10, 0, 0, 5);
				txt11.setPadding(10, 0, 0, 5);
				txt12.setPadding(10, 0, 0, 5);
				txt13.setPadding(10, 0, 0, 5);
				txt14.setPadding(10, 0, 0, 5);
				txt15.setPadding(10, 0, 0, 5);
				txt16.setPadding(10, 0, 0, 5);
				txt17.setPadding(10, 0, 0, 5);
				txt18.setPadding(10, 0, 0, 5);
				txt19.setPadding(10, 0, 0, 5);
				txt20.setPadding(10, 0, 0, 5);
				txt21.setPadding(10, 0, 0, 5);
				txt22.setPadding(10, 0, 0, 5);
				txt23.setPadding(10, 0, 0, 5);
				txt24.setPadding(10, 0, 0, 5);
				txt25.setPadding(10, 0, 0, 5);
				txt26.setPadding(10, 0, 0, 5);
				txt27.setPadding(10, 0, 0, 5);
				txt28.setPadding(10, 0, 0, 5);
				txt29.setPadding(10, 0, 0, 5);
				txt30.setPadding(10, 0, 0, 5);
				txt31.setPadding(10, 0, 0, 5);
				txt32.setPadding(10, 0, 0, 5);
				txt33.setPadding(10, 0, 0, 5);

				// This white background is replaced by the light grey set further down. The later
				// call wins, so grey is what shows.
				txt1.setBackgroundColor(Color.WHITE);
				txt2.setBackgroundColor(Color.WHITE);
				txt3.setBackgroundColor(Color.WHITE);
				txt4.setBackgroundColor(Color.WHITE);
				txt5.setBackgroundColor(Color.WHITE);
				txt6.setBackgroundColor(Color.WHITE);
				txt7.setBackgroundColor(Color.WHITE);
				txt8.setBackgroundColor(Color.WHITE);
				txt9.setBackgroundColor(Color.WHITE);
				txt10.setBackgroundColor(Color.WHITE);
				txt11.setBackgroundColor(Color.WHITE);
				txt12.setBackgroundColor(Color.WHITE);
				txt13.setBackgroundColor(Color.WHITE);
				txt14.setBackgroundColor(Color.WHITE);
				txt15.setBackgroundColor(Color.WHITE);
				txt16.setBackgroundColor(Color.WHITE);
				txt17.setBackgroundColor(Color.WHITE);
				txt18.setBackgroundColor(Color.WHITE);
				txt19.setBackgroundColor(Color.WHITE);
				txt20.setBackgroundColor(Color.WHITE);
				txt21.setBackgroundColor(Color.WHITE);
				txt22.setBackgroundColor(Color.WHITE);
				txt23.setBackgroundColor(Color.WHITE);
				txt24.setBackgroundColor(Color.WHITE);
				txt25.setBackgroundColor(Color.WHITE);
				txt26.setBackgroundColor(Color.WHITE);
				txt27.setBackgroundColor(Color.WHITE);
				txt28.setBackgroundColor(Color.WHITE);
				txt29.setBackgroundColor(Color.WHITE);
				txt30.setBackgroundColor(Color.WHITE);
				txt31.setBackgroundColor(Color.WHITE);
				txt32.setBackgroundColor(Color.WHITE);
				txt33.setBackgroundColor(Color.WHITE);

				// A null typeface with the BOLD style gives the default font family in bold.
				txt1.setTypeface(null, Typeface.BOLD);
				txt2.setTypeface(null, Typeface.BOLD);
				txt3.setTypeface(null, Typeface.BOLD);
				txt4.setTypeface(null, Typeface.BOLD);
				txt5.setTypeface(null, Typeface.BOLD);
				txt6.setTypeface(null, Typeface.BOLD);
				txt7.setTypeface(null, Typeface.BOLD);
				txt8.setTypeface(null, Typeface.BOLD);
				txt9.setTypeface(null, Typeface.BOLD);
				txt10.setTypeface(null, Typeface.BOLD);
				txt11.setTypeface(null, Typeface.BOLD);
				txt12.setTypeface(null, Typeface.BOLD);
				txt13.setTypeface(null, Typeface.BOLD);
				txt14.setTypeface(null, Typeface.BOLD);
				txt15.setTypeface(null, Typeface.BOLD);
				txt16.setTypeface(null, Typeface.BOLD);
				txt17.setTypeface(null, Typeface.BOLD);
				txt18.setTypeface(null, Typeface.BOLD);
				txt19.setTypeface(null, Typeface.BOLD);
				txt20.setTypeface(null, Typeface.BOLD);
				txt21.setTypeface(null, Typeface.BOLD);
				txt22.setTypeface(null, Typeface.BOLD);
				txt23.setTypeface(null, Typeface.BOLD);
				txt24.setTypeface(null, Typeface.BOLD);
				txt25.setTypeface(null, Typeface.BOLD);
				txt26.setTypeface(null, Typeface.BOLD);
				txt27.setTypeface(null, Typeface.BOLD);
				txt28.setTypeface(null, Typeface.BOLD);
				txt29.setTypeface(null, Typeface.BOLD);
				txt30.setTypeface(null, Typeface.BOLD);
				txt31.setTypeface(null, Typeface.BOLD);
				txt32.setTypeface(null, Typeface.BOLD);
				txt33.setTypeface(null, Typeface.BOLD);

				// All cells share paramsRow2, so each gets the same 1-pixel side margins.
				txt1.setLayoutParams(paramsRow2);
				txt2.setLayoutParams(paramsRow2);
				txt3.setLayoutParams(paramsRow2);
				txt4.setLayoutParams(paramsRow2);
				txt5.setLayoutParams(paramsRow2);
				txt6.setLayoutParams(paramsRow2);
				txt7.setLayoutParams(paramsRow2);
				txt8.setLayoutParams(paramsRow2);
				txt9.setLayoutParams(paramsRow2);
				txt10.setLayoutParams(paramsRow2);
				txt11.setLayoutParams(paramsRow2);
				txt12.setLayoutParams(paramsRow2);
				txt13.setLayoutParams(paramsRow2);
				txt14.setLayoutParams(paramsRow2);
				txt15.setLayoutParams(paramsRow2);
				txt16.setLayoutParams(paramsRow2);
				txt17.setLayoutParams(paramsRow2);
				txt18.setLayoutParams(paramsRow2);
				txt19.setLayoutParams(paramsRow2);
				txt20.setLayoutParams(paramsRow2);
				txt21.setLayoutParams(paramsRow2);
				txt22.setLayoutParams(paramsRow2);
				txt23.setLayoutParams(paramsRow2);
				txt24.setLayoutParams(paramsRow2);
				txt25.setLayoutParams(paramsRow2);
				txt26.setLayoutParams(paramsRow2);
				txt27.setLayoutParams(paramsRow2);
				txt28.setLayoutParams(paramsRow2);
				txt29.setLayoutParams(paramsRow2);
				txt30.setLayoutParams(paramsRow2);
				txt31.setLayoutParams(paramsRow2);
				txt32.setLayoutParams(paramsRow2);
				txt33.setLayoutParams(paramsRow2);

				// Labels are centred, while the data values below are right-aligned.
				txt1.setGravity(Gravity.CENTER_HORIZONTAL);
				txt2.setGravity(Gravity.CENTER_HORIZONTAL);
				txt3.setGravity(Gravity.CENTER_HORIZONTAL);
				txt4.setGravity(Gravity.CENTER_HORIZONTAL);
				txt5.setGravity(Gravity.CENTER_HORIZONTAL);
				txt6.setGravity(Gravity.CENTER_HORIZONTAL);
				txt7.setGravity(Gravity.CENTER_HORIZONTAL);
				txt8.setGravity(Gravity.CENTER_HORIZONTAL);
				txt9.setGravity(Gravity.CENTER_HORIZONTAL);
				txt10.setGravity(Gravity.CENTER_HORIZONTAL);
				txt11.setGravity(Gravity.CENTER_HORIZONTAL);
				txt12.setGravity(Gravity.CENTER_HORIZONTAL);
				txt13.setGravity(Gravity.CENTER_HORIZONTAL);
				txt14.setGravity(Gravity.CENTER_HORIZONTAL);
				txt15.setGravity(Gravity.CENTER_HORIZONTAL);
				txt16.setGravity(Gravity.CENTER_HORIZONTAL);
				txt17.setGravity(Gravity.CENTER_HORIZONTAL);
				txt18.setGravity(Gravity.CENTER_HORIZONTAL);
				txt19.setGravity(Gravity.CENTER_HORIZONTAL);
				txt20.setGravity(Gravity.CENTER_HORIZONTAL);
				txt21.setGravity(Gravity.CENTER_HORIZONTAL);
				txt22.setGravity(Gravity.CENTER_HORIZONTAL);
				txt23.setGravity(Gravity.CENTER_HORIZONTAL);
				txt24.setGravity(Gravity.CENTER_HORIZONTAL);
				txt25.setGravity(Gravity.CENTER_HORIZONTAL);
				txt26.setGravity(Gravity.CENTER_HORIZONTAL);
				txt27.setGravity(Gravity.CENTER_HORIZONTAL);
				txt28.setGravity(Gravity.CENTER_HORIZONTAL);
				txt29.setGravity(Gravity.CENTER_HORIZONTAL);
				txt30.setGravity(Gravity.CENTER_HORIZONTAL);
				txt31.setGravity(Gravity.CENTER_HORIZONTAL);
				txt32.setGravity(Gravity.CENTER_HORIZONTAL);
				txt33.setGravity(Gravity.CENTER_HORIZONTAL);

				// Final background for the label cells, replacing the white set above.
				txt1.setBackgroundColor(Color.LTGRAY);
				txt2.setBackgroundColor(Color.LTGRAY);
				txt3.setBackgroundColor(Color.LTGRAY);
				txt4.setBackgroundColor(Color.LTGRAY);
				txt5.setBackgroundColor(Color.LTGRAY);
				txt6.setBackgroundColor(Color.LTGRAY);
				txt7.setBackgroundColor(Color.LTGRAY);
				txt8.setBackgroundColor(Color.LTGRAY);
				txt9.setBackgroundColor(Color.LTGRAY);
				txt10.setBackgroundColor(Color.LTGRAY);
				txt11.setBackgroundColor(Color.LTGRAY);
				txt12.setBackgroundColor(Color.LTGRAY);
				txt13.setBackgroundColor(Color.LTGRAY);
				txt14.setBackgroundColor(Color.LTGRAY);
				txt15.setBackgroundColor(Color.LTGRAY);
				txt16.setBackgroundColor(Color.LTGRAY);
				txt17.setBackgroundColor(Color.LTGRAY);
				txt18.setBackgroundColor(Color.LTGRAY);
				txt19.setBackgroundColor(Color.LTGRAY);
				txt20.setBackgroundColor(Color.LTGRAY);
				txt21.setBackgroundColor(Color.LTGRAY);
				txt22.setBackgroundColor(Color.LTGRAY);
				txt23.setBackgroundColor(Color.LTGRAY);
				txt24.setBackgroundColor(Color.LTGRAY);
				txt25.setBackgroundColor(Color.LTGRAY);
				txt26.setBackgroundColor(Color.LTGRAY);
				txt27.setBackgroundColor(Color.LTGRAY);
				txt28.setBackgroundColor(Color.LTGRAY);
				txt29.setBackgroundColor(Color.LTGRAY);
				txt30.setBackgroundColor(Color.LTGRAY);
				txt31.setBackgroundColor(Color.LTGRAY);
				txt32.setBackgroundColor(Color.LTGRAY);
				txt33.setBackgroundColor(Color.LTGRAY);

				// The three spaces on each side widen the Status label text relative to the short
				// day labels.
				txt1.setText("   Status   ");
				rowLabel.addView(txt1);
				txt2.setText(" d1 ");
				rowLabel.addView(txt2);
				txt3.setText(" d2 ");
				rowLabel.addView(txt3);
				txt4.setText(" d3 ");
				rowLabel.addView(txt4);
				txt5.setText(" d4 ");
				rowLabel.addView(txt5);
				txt6.setText(" d5 ");
				rowLabel.addView(txt6);
				txt7.setText(" d6 ");
				rowLabel.addView(txt7);
				txt8.setText(" d7 ");
				rowLabel.addView(txt8);
				txt9.setText(" d8 ");
				rowLabel.addView(txt9);
				txt10.setText(" d9 ");
				rowLabel.addView(txt10);
				txt11.setText(" d10 ");
				rowLabel.addView(txt11);
				txt12.setText(" d11 ");
				rowLabel.addView(txt12);
				txt13.setText(" d12 ");
				rowLabel.addView(txt13);
				txt14.setText(" d13 ");
				rowLabel.addView(txt14);
				txt15.setText(" d14 ");
				rowLabel.addView(txt15);
				txt16.setText(" d15 ");
				rowLabel.addView(txt16);
				txt17.setText(" d16 ");
				rowLabel.addView(txt17);
				txt18.setText(" d17 ");
				rowLabel.addView(txt18);
				txt19.setText(" d18 ");
				rowLabel.addView(txt19);
				txt20.setText(" d19 ");
				rowLabel.addView(txt20);
				txt21.setText(" d20 ");
				rowLabel.addView(txt21);
				txt22.setText(" d21 ");
				rowLabel.addView(txt22);
				txt23.setText(" d22 ");
				rowLabel.addView(txt23);
				txt24.setText(" d23 ");
				rowLabel.addView(txt24);
				txt25.setText(" d24 ");
				rowLabel.addView(txt25);
				txt26.setText(" d25 ");
				rowLabel.addView(txt26);
				txt27.setText(" d26 ");
				rowLabel.addView(txt27);
				txt28.setText(" d27 ");
				rowLabel.addView(txt28);
				txt29.setText(" d28 ");
				rowLabel.addView(txt29);
				txt30.setText(" d29 ");
				rowLabel.addView(txt30);
				txt31.setText(" d30 ");
				rowLabel.addView(txt31);
				txt32.setText(" d31 ");
				rowLabel.addView(txt32);
				// Last label, over the DTotal value.
				txt33.setText(" Total ");
				rowLabel.addView(txt33);

				// The label row goes in after the two heading rows and before the group's first
				// data row.
				table_data.addView(rowLabel);

				// Data Row
				TableRow rowData = new TableRow(getActivity());
				// Data rows use the same table parameters as the label row.
				rowData.setLayoutParams(paramsTable);

				// The data cells mirror the label cells: txt1D1 holds the status, txtND1 for N
				// from 2 to 32 holds day N-1, and txt33D1 holds the total.
				TextView txt1D1 = new TextView(getActivity());
				TextView txt2D1 = new TextView(getActivity());
				TextView txt3D1 = new TextView(getActivity());
				TextView txt4D1 = new TextView(getActivity());
				TextView txt5D1 = new TextView(getActivity());
				TextView txt6D1 = new TextView(getActivity());
				TextView txt7D1 = new TextView(getActivity());
				TextView txt8D1 = new TextView(getActivity());
				TextView txt9D1 = new TextView(getActivity());
				TextView txt10D1 = new TextView(getActivity());
				TextView txt11D1 = new TextView(getActivity());
				TextView txt12D1 = new TextView(getActivity());
				TextView txt13D1 = new TextView(getActivity());
				TextView txt14D1 = new TextView(getActivity());
				TextView txt15D1 = new TextView(getActivity());
				TextView txt16D1 = new TextView(getActivity());
				TextView txt17D1 = new TextView(getActivity());
				TextView txt18D1 = new TextView(getActivity());
				TextView txt19D1 = new TextView(getActivity());
				TextView txt20D1 = new TextView(getActivity());
				TextView txt21D1 = new TextView(getActivity());
				TextView txt22D1 = new TextView(getActivity());
				TextView txt23D1 = new TextView(getActivity());
				TextView txt24D1 = new TextView(getActivity());
				TextView txt25D1 = new TextView(getActivity());
				TextView txt26D1 = new TextView(getActivity());
				TextView txt27D1 = new TextView(getActivity());
				TextView txt28D1 = new TextView(getActivity());
				TextView txt29D1 = new TextView(getActivity());
				TextView txt30D1 = new TextView(getActivity());
				TextView txt31D1 = new TextView(getActivity());
				TextView txt32D1 = new TextView(getActivity());
				TextView txt33D1 = new TextView(getActivity());

				// Same padding as the label cells, so values line up under their labels.
				txt1D1.setPadding(10, 0, 0, 5);
				txt2D1.setPadding(10, 0, 0, 5);
				txt3D1.setPadding(10, 0, 0, 5);
				txt4D1.setPadding(10, 0, 0, 5);
				txt5D1.setPadding(10, 0, 0, 5);
				txt6D1.setPadding(10, 0, 0, 5);
				txt7D1.setPadding(10, 0, 0, 5);
				txt8D1.setPadding(10, 0, 0, 5);
				txt9D1.setPadding(10, 0, 0, 5);
				txt10D1.setPadding(10, 0, 0, 5);
				txt11D1.setPadding(10, 0, 0, 5);
				txt12D1.setPadding(10, 0, 0, 5);
				txt13D1.setPadding(10, 0, 0, 5);
				txt14D1.setPadding(10, 0, 0, 5);
				txt15D1.setPadding(10, 0, 0, 5);
				txt16D1.setPadding(10, 0, 0, 5);
				txt17D1.setPadding(10, 0, 0, 5);
				txt18D1.setPadding(10, 0, 0, 5);
				txt19D1.setPadding(10, 0, 0, 5);
				txt20D1.setPadding(10, 0, 0, 5);
				txt21D1.setPadding(10, 0, 0, 5);
				txt22D1.setPadding(10, 0, 0, 5);
				txt23D1.setPadding(10, 0, 0, 5);
				txt24D1.setPadding(10, 0, 0, 5);
				txt25D1.setPadding(10, 0, 0, 5);
				txt26D1.setPadding(10, 0, 0, 5);
				txt27D1.setPadding(10, 0, 0, 5);
				txt28D1.setPadding(10, 0, 0, 5);
				txt29D1.setPadding(10, 0, 0, 5);
				txt30D1.setPadding(10, 0, 0, 5);
				txt31D1.setPadding(10, 0, 0, 5);
				txt32D1.setPadding(10, 0, 0, 5);
				txt33D1.setPadding(10, 0, 0, 5);

				// Data cells stay white; only the label row is grey.
				txt1D1.setBackgroundColor(Color.WHITE);
				txt2D1.setBackgroundColor(Color.WHITE);
				txt3D1.setBackgroundColor(Color.WHITE);
				txt4D1.setBackgroundColor(Color.WHITE);
				txt5D1.setBackgroundColor(Color.WHITE);
				txt6D1.setBackgroundColor(Color.WHITE);
				txt7D1.setBackgroundColor(Color.WHITE);
				txt8D1.setBackgroundColor(Color.WHITE);
				txt9D1.setBackgroundColor(Color.WHITE);
				txt10D1.setBackgroundColor(Color.WHITE);
				txt11D1.setBackgroundColor(Color.WHITE);
				txt12D1.setBackgroundColor(Color.WHITE);
				txt13D1.setBackgroundColor(Color.WHITE);
				txt14D1.setBackgroundColor(Color.WHITE);
				txt15D1.setBackgroundColor(Color.WHITE);
				txt16D1.setBackgroundColor(Color.WHITE);
				txt17D1.setBackgroundColor(Color.WHITE);
				txt18D1.setBackgroundColor(Color.WHITE);
				txt19D1.setBackgroundColor(Color.WHITE);
				txt20D1.setBackgroundColor(Color.WHITE);
				txt21D1.setBackgroundColor(Color.WHITE);
				txt22D1.setBackgroundColor(Color.WHITE);
				txt23D1.setBackgroundColor(Color.WHITE);
				txt24D1.setBackgroundColor(Color.WHITE);
				txt25D1.setBackgroundColor(Color.WHITE);
				txt26D1.setBackgroundColor(Color.WHITE);
				txt27D1.setBackgroundColor(Color.WHITE);
				txt28D1.setBackgroundColor(Color.WHITE);
				txt29D1.setBackgroundColor(Color.WHITE);
				txt30D1.setBackgroundColor(Color.WHITE);
				txt31D1.setBackgroundColor(Color.WHITE);
				txt32D1.setBackgroundColor(Color.WHITE);
				txt33D1.setBackgroundColor(Color.WHITE);

				// Shared per-cell parameters, as in the label row.
				txt1D1.setLayoutParams(paramsRow2);
				txt2D1.setLayoutParams(paramsRow2);
				txt3D1.setLayoutParams(paramsRow2);
				txt4D1.setLayoutParams(paramsRow2);
				txt5D1.setLayoutParams(paramsRow2);
				txt6D1.setLayoutParams(paramsRow2);
				txt7D1.setLayoutParams(paramsRow2);
				txt8D1.setLayoutParams(paramsRow2);
				txt9D1.setLayoutParams(paramsRow2);
				txt10D1.setLayoutParams(paramsRow2);
				txt11D1.setLayoutParams(paramsRow2);
				txt12D1.setLayoutParams(paramsRow2);
				txt13D1.setLayoutParams(paramsRow2);
				txt14D1.setLayoutParams(paramsRow2);
				txt15D1.setLayoutParams(paramsRow2);
				txt16D1.setLayoutParams(paramsRow2);
				txt17D1.setLayoutParams(paramsRow2);
				txt18D1.setLayoutParams(paramsRow2);
				txt19D1.setLayoutParams(paramsRow2);
				txt20D1.setLayoutParams(paramsRow2);
				txt21D1.setLayoutParams(paramsRow2);
				txt22D1.setLayoutParams(paramsRow2);
				txt23D1.setLayoutParams(paramsRow2);
				txt24D1.setLayoutParams(paramsRow2);
				txt25D1.setLayoutParams(paramsRow2);
				txt26D1.setLayoutParams(paramsRow2);
				txt27D1.setLayoutParams(paramsRow2);
				txt28D1.setLayoutParams(paramsRow2);
				txt29D1.setLayoutParams(paramsRow2);
				txt30D1.setLayoutParams(paramsRow2);
				txt31D1.setLayoutParams(paramsRow2);
				txt32D1.setLayoutParams(paramsRow2);
				txt33D1.setLayoutParams(paramsRow2);

				txt1D1.setLayoutParams(paramsRow2);

				// Day and total cells are right-aligned. txt1D1 gets no gravity, so the status
				// keeps the TextView's default alignment.
				txt2D1.setGravity(Gravity.RIGHT);
				txt3D1.setGravity(Gravity.RIGHT);
				txt4D1.setGravity(Gravity.RIGHT);
				txt5D1.setGravity(Gravity.RIGHT);
				txt6D1.setGravity(Gravity.RIGHT);
				txt7D1.setGravity(Gravity.RIGHT);
				txt8D1.setGravity(Gravity.RIGHT);
				txt9D1.setGravity(Gravity.RIGHT);
				txt10D1.setGravity(Gravity.RIGHT);
				txt11D1.setGravity(Gravity.RIGHT);
				txt12D1.setGravity(Gravity.RIGHT);
				txt13D1.setGravity(Gravity.RIGHT);
				txt14D1.setGravity(Gravity.RIGHT);
				txt15D1.setGravity(Gravity.RIGHT);
				txt16D1.setGravity(Gravity.RIGHT);
				txt17D1.setGravity(Gravity.RIGHT);
				txt18D1.setGravity(Gravity.RIGHT);
				txt19D1.setGravity(Gravity.RIGHT);
				txt20D1.setGravity(Gravity.RIGHT);
				txt21D1.setGravity(Gravity.RIGHT);
				txt22D1.setGravity(Gravity.RIGHT);
				txt23D1.setGravity(Gravity.RIGHT);
				txt24D1.setGravity(Gravity.RIGHT);
				txt25D1.setGravity(Gravity.RIGHT);
				txt26D1.setGravity(Gravity.RIGHT);
				txt27D1.setGravity(Gravity.RIGHT);
				txt28D1.setGravity(Gravity.RIGHT);
				txt29D1.setGravity(Gravity.RIGHT);
				txt30D1.setGravity(Gravity.RIGHT);
				txt31D1.setGravity(Gravity.RIGHT);
				txt32D1.setGravity(Gravity.RIGHT);
				txt33D1.setGravity(Gravity.RIGHT);

				// Each value gets three trailing spaces, which keeps right-aligned numbers off the
				// cell's right edge. The value at iRow comes from the matching split array, and an
				// empty field shows as spaces only. An array shorter than userNames throws
				// ArrayIndexOutOfBoundsException here or at a later column.
				StringBuilder builder_statuses = new StringBuilder();
				builder_statuses.append(statuses[iRow]).append("   ");
				txt1D1.setText(builder_statuses.toString());

				rowData.addView(txt1D1);

				// d1Values goes into the second cell, under the d1 label. The cell number stays
				// one ahead of the day number up to d31 in cell 32.
				StringBuilder builder_d1Values = new StringBuilder();
				builder_d1Values.append(d1Values[iRow]).append("   ");
				txt2D1.setText(builder_d1Values.toString());

				rowData.addView(txt2D1);

				StringBuilder builder_d2Values = new StringBuilder();
				builder_d2Values.append(d2Values[iRow]).append("   ");
				txt3D1.setText(builder_d2Values.toString());

				rowData.addView(txt3D1);

				StringBuilder builder_d3Values = new StringBuilder();
				builder_d3Values.append(d3Values[iRow]).append("   ");
				txt4D1.setText(builder_d3Values.toString());

				rowData.addView(txt4D1);

				StringBuilder builder_d4Values = new StringBuilder();
				builder_d4Values.append(d4Values[iRow]).append("   ");
				txt5D1.setText(builder_d4Values.toString());

				rowData.addView(txt5D1);

				StringBuilder builder_d5Values = new StringBuilder();
				builder_d5Values.append(d5Values[iRow]).append("   ");
				txt6D1.setText(builder_d5Values.toString());

				rowData.addView(txt6D1);

				StringBuilder builder_d6Values = new StringBuilder();
				builder_d6Values.append(d6Values[iRow]).append("   ");
				txt7D1.setText(builder_d6Values.toString());

				rowData.addView(txt7D1);

				StringBuilder builder_d7Values = new StringBuilder();
				builder_d7Values.append(d7Values[iRow]).append("   ");
				txt8D1.setText(builder_d7Values.toString());

				rowData.addView(txt8D1);

				StringBuilder builder_d8Values = new StringBuilder();
				builder_d8Values.append(d8Values[iRow]).append("   ");
				txt9D1.setText(builder_d8Values.toString());

				rowData.addView(txt9D1);

				StringBuilder builder_d9Values = new StringBuilder();
				builder_d9Values.append(d9Values[iRow]).append("   ");
				txt10D1.setText(builder_d9Values.toString());

				rowData.addView(txt10D1);

				StringBuilder builder_d10Values = new StringBuilder();
				builder_d10Values.append(d10Values[iRow]).append("   ");
				txt11D1.setText(builder_d10Values.toString());

				rowData.addView(txt11D1);

				StringBuilder builder_d11Values = new StringBuilder();
				builder_d11Values.append(d11Values[iRow]).append("   ");
				txt12D1.setText(builder_d11Values.toString());

				rowData.addView(txt12D1);

				StringBuilder builder_d12Values = new StringBuilder();
				builder_d12Values.append(d12Values[iRow]).append("   ");
				txt13D1.setText(builder_d12Values.toString());

				rowData.addView(txt13D1);

				StringBuilder builder_d13Values = new StringBuilder();
				builder_d13Values.append(d13Values[iRow]).append("   ");
				txt14D1.setText(builder_d13Values.toString());

				rowData.addView(txt14D1);

				StringBuilder builder_d14Values = new StringBuilder();
				builder_d14Values.append(d14Values[iRow]).append("   ");
				txt15D1.setText(builder_d14Values.toString());

				rowData.addView(txt15D1);

				StringBuilder builder_d15Values = new StringBuilder();
				builder_d15Values.append(d15Values[iRow]).append("   ");
				txt16D1.setText(builder_d15Values.toString());

				rowData.addView(txt16D1);

				StringBuilder builder_d16Values = new StringBuilder();
				builder_d16Values.append(d16Values[iRow]).append("   ");
				txt17D1.setText(builder_d16Values.toString());

				rowData.addView(txt17D1);

				StringBuilder builder_d17Values = new StringBuilder();
				builder_d17Values.append(d17Values[iRow]).append("   ");
				txt18D1.setText(builder_d17Values.toString());

				rowData.addView(txt18D1);

				StringBuilder builder_d18Values = new StringBuilder();
				builder_d18Values.append(d18Values[iRow]).append("   ");
				txt19D1.setText(builder_d18Values.toString());

				rowData.addView(txt19D1);

				StringBuilder builder_d19Values = new StringBuilder();
				builder_d19Values.append(d19Values[iRow]).append("   ");
				txt20D1.setText(builder_d19Values.toString());

				rowData.addView(txt20D1);

				StringBuilder builder_d20Values = new StringBuilder();
				builder_d20Values.append(d20Values[iRow]).append("   ");
				txt21D1.setText(builder_d20Values.toString());

				rowData.addView(txt21D1);

				StringBuilder builder_d21Values = new StringBuilder();
				builder_d21Values.append(d21Values[iRow]).append("   ");
				txt22D1.setText(builder_d21Values.toString());

				rowData.addView(txt22D1);

				StringBuilder builder_d22Values = new StringBuilder();
				builder_d22Values.append(d22Values[iRow]).append("   ");
				txt23D1.setText(builder_d22Values.toString());

				rowData.addView(txt23D1);

				StringBuilder builder_d23Values = new StringBuilder();
				builder_d23Values.append(d23Values[iRow]).append("   ");
				txt24D1.setText(builder_d23Values.toString());

				rowData.addView(txt24D1);

				StringBuilder builder_d24Values = new StringBuilder();
				builder_d24Values.append(d24Values[iRow]).append("   ");
				txt25D1.setText(builder_d24Values.toString());

				rowData.addView(txt25D1);

				StringBuilder builder_d25Values = new StringBuilder();
				builder_d25Values.append(d25Values[iRow]).append("   ");
				txt26D1.setText(builder_d25Values.toString());

				rowData.addView(txt26D1);

				StringBuilder builder_d26Values = new StringBuilder();
				builder_d26Values.append(d26Values[iRow]).append("   ");
				txt27D1.setText(builder_d26Values.toString());

				rowData.addView(txt27D1);

				StringBuilder builder_d27Values = new StringBuilder();
				builder_d27Values.append(d27Values[iRow]).append("   ");
				txt28D1.setText(builder_d27Values.toString());

				rowData.addView(txt28D1);

				StringBuilder builder_d28Values = new StringBuilder();
				builder_d28Values.append(d28Values[iRow]).append("   ");
				txt29D1.setText(builder_d28Values.toString());

				rowData.addView(txt29D1);

				StringBuilder builder_d29Values = new StringBuilder();
				builder_d29Values.append(d29Values[iRow]).append("   ");
				txt30D1.setText(builder_d29Values.toString());

				rowData.addView(txt30D1);

				StringBuilder builder_d30Values = new StringBuilder();
				builder_d30Values.append(d30Values[iRow]).append("   ");
				txt31D1.setText(builder_d30Values.toString());

				rowData.addView(txt31D1);

				StringBuilder builder_d31Values = new StringBuilder();
				builder_d31Values.append(d31Values[iRow]).append("   ");
				txt32D1.setText(builder_d31Values.toString());

				rowData.addView(txt32D1);

				// The total goes in cell 33, the last column covered by the heading's span.
				StringBuilder builder_totalValues = new StringBuilder();
				builder_totalValues.append(totalValues[iRow]).append("   ");
				txt33D1.setText(builder_totalValues.toString());

				rowData.addView(txt33D1);
				// The group's first data row is added right after its labels.
				table_data.addView(rowData);
			} else {
				// Key already seen, so only a data row is added, built like the one above. It
				// lands right after whatever row came last, so it sits with its group only when
				// entries with the same key are adjacent in the stored data.
				TableRow rowData = new TableRow(getActivity());
				rowData.setLayoutParams(paramsTable);

				// Same 33 cells as a first-seen data row: status, then d1 to d31, then the total.
				TextView txt1D1 = new TextView(getActivity());
				TextView txt2D1 = new TextView(getActivity());
				TextView txt3D1 = new TextView(getActivity());
				TextView txt4D1 = new TextView(getActivity());
				TextView txt5D1 = new TextView(getActivity());
				TextView txt6D1 = new TextView(getActivity());
				TextView txt7D1 = new TextView(getActivity());
				TextView txt8D1 = new TextView(getActivity());
				TextView txt9D1 = new TextView(getActivity());
				TextView txt10D1 = new TextView(getActivity());
				TextView txt11D1 = new TextView(getActivity());
				TextView txt12D1 = new TextView(getActivity());
				TextView txt13D1 = new TextView(getActivity());
				TextView txt14D1 = new TextView(getActivity());
				TextView txt15D1 = new TextView(getActivity());
				TextView txt16D1 = new TextView(getActivity());
				TextView txt17D1 = new TextView(getActivity());
				TextView txt18D1 = new TextView(getActivity());
				TextView txt19D1 = new TextView(getActivity());
				TextView txt20D1 = new TextView(getActivity());
				TextView txt21D1 = new TextView(getActivity());
				TextView txt22D1 = new TextView(getActivity());
				TextView txt23D1 = new TextView(getActivity());
				TextView txt24D1 = new TextView(getActivity());
				TextView txt25D1 = new TextView(getActivity());
				TextView txt26D1 = new TextView(getActivity());
				TextView txt27D1 = new TextView(getActivity());
				TextView txt28D1 = new TextView(getActivity());
				TextView txt29D1 = new TextView(getActivity());
				TextView txt30D1 = new TextView(getActivity());
				TextView txt31D1 = new TextView(getActivity());
				TextView txt32D1 = new TextView(getActivity());
				TextView txt33D1 = new TextView(getActivity());

				// Padding, background, parameters and alignment repeat the first-seen data row, so
				// rows from both branches look the same. A change to one branch needs the same
				// change in the other.
				txt1D1.setPadding(10, 0, 0, 5);
				txt2D1.setPadding(10, 0, 0, 5);
				txt3D1.setPadding(10, 0, 0, 5);
				txt4D1.setPadding(10, 0, 0, 5);
				txt5D1.setPadding(10, 0, 0, 5);
				txt6D1.setPadding(10, 0, 0, 5);
				txt7D1.setPadding(10, 0, 0, 5);
				txt8D1.setPadding(10, 0, 0, 5);
				txt9D1.setPadding(10, 0, 0, 5);
				txt10D1.setPadding(10, 0, 0, 5);
				txt11D1.setPadding(10, 0, 0, 5);
				txt12D1.setPadding(10, 0, 0, 5);
				txt13D1.setPadding(10, 0, 0, 5);
				txt14D1.setPadding(10, 0, 0, 5);
				txt15D1.setPadding(10, 0, 0, 5);
				txt16D1.setPadding(10, 0, 0, 5);
				txt17D1.setPadding(10, 0, 0, 5);
				txt18D1.setPadding(10, 0, 0, 5);
				txt19D1.setPadding(10, 0, 0, 5);
				txt20D1.setPadding(10, 0, 0, 5);
				txt21D1.setPadding(10, 0, 0, 5);
				txt22D1.setPadding(10, 0, 0, 5);
				txt23D1.setPadding(10, 0, 0, 5);
				txt24D1.setPadding(10, 0, 0, 5);
				txt25D1.setPadding(10, 0, 0, 5);
				txt26D1.setPadding(10, 0, 0, 5);
				txt27D1.setPadding(10, 0, 0, 5);
				txt28D1.setPadding(10, 0, 0, 5);
				txt29D1.setPadding(10, 0, 0, 5);
				txt30D1.setPadding(10, 0, 0, 5);
				txt31D1.setPadding(10, 0, 0, 5);
				txt32D1.setPadding(10, 0, 0, 5);
				txt33D1.setPadding(10, 0, 0, 5);

				txt1D1.setBackgroundColor(Color.WHITE);
				txt2D1.setBackgroundColor(Color.WHITE);
				txt3D1.setBackgroundColor(Color.WHITE);
				txt4D1.setBackgroundColor(Color.WHITE);
				txt5D1.setBackgroundColor(Color.WHITE);
				txt6D1.setBackgroundColor(Color.WHITE);
				txt7D1.setBackgroundColor(Color.WHITE);
				txt8D1.setBackgroundColor(Color.WHITE);
				txt9D1.setBackgroundColor(Color.WHITE);
				txt10D1.setBackgroundColor(Color.WHITE);
				txt11D1.setBackgroundColor(Color.WHITE);
				txt12D1.setBackgroundColor(Color.WHITE);
				txt13D1.setBackgroundColor(Color.WHITE);
				txt14D1.setBackgroundColor(Color.WHITE);
				txt15D1.setBackgroundColor(Color.WHITE);
				txt16D1.setBackgroundColor(Color.WHITE);
				txt17D1.setBackgroundColor(Color.WHITE);
				txt18D1.setBackgroundColor(Color.WHITE);
				txt19D1.setBackgroundColor(Color.WHITE);
				txt20D1.setBackgroundColor(Color.WHITE);
				txt21D1.setBackgroundColor(Color.WHITE);
				txt22D1.setBackgroundColor(Color.WHITE);
				txt23D1.setBackgroundColor(Color.WHITE);
				txt24D1.setBackgroundColor(Color.WHITE);
				txt25D1.setBackgroundColor(Color.WHITE);
				txt26D1.setBackgroundColor(Color.WHITE);
				txt27D1.setBackgroundColor(Color.WHITE);
				txt28D1.setBackgroundColor(Color.WHITE);
				txt29D1.setBackgroundColor(Color.WHITE);
				txt30D1.setBackgroundColor(Color.WHITE);
				txt31D1.setBackgroundColor(Color.WHITE);
				txt32D1.setBackgroundColor(Color.WHITE);
				txt33D1.setBackgroundColor(Color.WHITE);

				// Every cell shares paramsRow2, as in the other branch.
				txt1D1.setLayoutParams(paramsRow2);
				txt2D1.setLayoutParams(paramsRow2);
				txt3D1.setLayoutParams(paramsRow2);
				txt4D1.setLayoutParams(paramsRow2);
				txt5D1.setLayoutParams(paramsRow2);
				txt6D1.setLayoutParams(paramsRow2);
				txt7D1.setLayoutParams(paramsRow2);
				txt8D1.setLayoutParams(paramsRow2);
				txt9D1.setLayoutParams(paramsRow2);
				txt10D1.setLayoutParams(paramsRow2);
				txt11D1.setLayoutParams(paramsRow2);
				txt12D1.setLayoutParams(paramsRow2);
				txt13D1.setLayoutParams(paramsRow2);
				txt14D1.setLayoutParams(paramsRow2);
				txt15D1.setLayoutParams(paramsRow2);
				txt16D1.setLayoutParams(paramsRow2);
				txt17D1.setLayoutParams(paramsRow2);
				txt18D1.setLayoutParams(paramsRow2);
				txt19D1.setLayoutParams(paramsRow2);
				txt20D1.setLayoutParams(paramsRow2);
				txt21D1.setLayoutParams(paramsRow2);
				txt22D1.setLayoutParams(paramsRow2);
				txt23D1.setLayoutParams(paramsRow2);
				txt24D1.setLayoutParams(paramsRow2);
				txt25D1.setLayoutParams(paramsRow2);
				txt26D1.setLayoutParams(paramsRow2);
				txt27D1.setLayoutParams(paramsRow2);
				txt28D1.setLayoutParams(paramsRow2);
				txt29D1.setLayoutParams(paramsRow2);
				txt30D1.setLayoutParams(paramsRow2);
				txt31D1.setLayoutParams(paramsRow2);
				txt32D1.setLayoutParams(paramsRow2);
				txt33D1.setLayoutParams(paramsRow2);

				txt1D1.setLayoutParams(paramsRow2);

				// Right-aligned numbers again; the status cell keeps its default alignment.
				txt2D1.setGravity(Gravity.RIGHT);
				txt3D1.setGravity(Gravity.RIGHT);
				txt4D1.setGravity(Gravity.RIGHT);
				txt5D1.setGravity(Gravity.RIGHT);
				txt6D1.setGravity(Gravity.RIGHT);
				txt7D1.setGravity(Gravity.RIGHT);
				txt8D1.setGravity(Gravity.RIGHT);
				txt9D1.setGravity(Gravity.RIGHT);
				txt10D1.setGravity(Gravity.RIGHT);
				txt11D1.setGravity(Gravity.RIGHT);
				txt12D1.setGravity(Gravity.RIGHT);
				txt13D1.setGravity(Gravity.RIGHT);
				txt14D1.setGravity(Gravity.RIGHT);
				txt15D1.setGravity(Gravity.RIGHT);
				txt16D1.setGravity(Gravity.RIGHT);
				txt17D1.setGravity(Gravity.RIGHT);
				txt18D1.setGravity(Gravity.RIGHT);
				txt19D1.setGravity(Gravity.RIGHT);
				txt20D1.setGravity(Gravity.RIGHT);
				txt21D1.setGravity(Gravity.RIGHT);
				txt22D1.setGravity(Gravity.RIGHT);
				txt23D1.setGravity(Gravity.RIGHT);
				txt24D1.setGravity(Gravity.RIGHT);
				txt25D1.setGravity(Gravity.RIGHT);
				txt26D1.setGravity(Gravity.RIGHT);
				txt27D1.setGravity(Gravity.RIGHT);
				txt28D1.setGravity(Gravity.RIGHT);
				txt29D1.setGravity(Gravity.RIGHT);
				txt30D1.setGravity(Gravity.RIGHT);
				txt31D1.setGravity(Gravity.RIGHT);
				txt32D1.setGravity(Gravity.RIGHT);
				txt33D1.setGravity(Gravity.RIGHT);

				// Values are read at the same iRow from each array, with the same three-space
				// suffix.
				StringBuilder builder_statuses = new StringBuilder();
				builder_statuses.append(statuses[iRow]).append("   ");
				txt1D1.setText(builder_statuses.toString());

				rowData.addView(txt1D1);

				StringBuilder builder_d1Values = new StringBuilder();
				builder_d1Values.append(d1Values[iRow]).append("   ");
				txt2D1.setText(builder_d1Values.toString());

				rowData.addView(txt2D1);

				StringBuilder builder_d2Values = new StringBuilder();
				builder_d2Values.append(d2Values[iRow]).append("   ");
				txt3D1.setText(builder_d2Values.toString());

				rowData.addView(txt3D1);

				StringBuilder builder_d3Values = new StringBuilder();
				builder_d3Values.append(d3Values[iRow]).append("   ");
				txt4D1.setText(builder_d3Values.toString());

				rowData.addView(txt4D1);

				StringBuilder builder_d4Values = new StringBuilder();
				builder_d4Values.append(d4Values[iRow]).append("   ");
				txt5D1.setText(builder_d4Values.toString());

				rowData.addView(txt5D1);

				StringBuilder builder_d5Values = new StringBuilder();
				builder_d5Values.append(d5Values[iRow]).append("   ");
				txt6D1.setText(builder_d5Values.toString());

				rowData.addView(txt6D1);

				StringBuilder builder_d6Values = new StringBuilder();
				builder_d6Values.append(d6Values[iRow]).append("   ");
				txt7D1.setText(builder_d6Values.toString());

				rowData.addView(txt7D1);

				StringBuilder builder_d7Values = new StringBuilder();
				builder_d7Values.append(d7Values[iRow]).append("   ");
				txt8D1.setText(builder_d7Values.toString());

				rowData.addView(txt8D1);

				StringBuilder builder_d8Values = new StringBuilder();
				builder_d8Values.append(d8Values[iRow]).append("   ");
				txt9D1.setText(builder_d8Values.toString());

				rowData.addView(txt9D1);

				StringBuilder builder_d9Values = new StringBuilder();
				builder_d9Values.append(d9Values[iRow]).append("   ");
				txt10D1.setText(builder_d9Values.toString());

				rowData.addView(txt10D1);

				StringBuilder builder_d10Values = new StringBuilder();
				builder_d10Values.append(d10Values[iRow]).append("   ");
				txt11D1.setText(builder_d10Values.toString());

				rowData.addView(txt11D1);

				StringBuilder builder_d11Values = new StringBuilder();
				builder_d11Values.append(d11Values[iRow]).append("   ");
				txt12D1.setText(builder_d11Values.toString());

				rowData.addView(txt12D1);

				StringBuilder builder_d12Values = new StringBuilder();
				builder_d12Values.append(d12Values[iRow]).append("   ");
				txt13D1.setText(builder_d12Values.toString());

				rowData.addView(txt13D1);

				StringBuilder builder_d13Values = new StringBuilder();
				builder_d13Values.append(d13Values[iRow]).append("   ");
				txt14D1.setText(builder_d13Values.toString());

				rowData.addView(txt14D1);

				StringBuilder builder_d14Values = new StringBuilder();
				builder_d14Values.append(d14Values[iRow]).append("   ");
				txt15D1.setText(builder_d14Values.toString());

				rowData.addView(txt15D1);

				StringBuilder builder_d15Values = new StringBuilder();
				builder_d15Values.append(d15Values[iRow]).append("   ");
				txt16D1.setText(builder_d15Values.toString());

				rowData.addView(txt16D1);

				StringBuilder builder_d16Values = new StringBuilder();
				builder_d16Values.append(d16Values[iRow]).append("   ");
				txt17D1.setText(builder_d16Values.toString());

				rowData.addView(txt17D1);

				StringBuilder builder_d17Values = new StringBuilder();
				builder_d17Values.append(d17Values[iRow]).append("   ");
				txt18D1.setText(builder_d17Values.toString());

				rowData.addView(txt18D1);

				StringBuilder builder_d18Values = new StringBuilder();
				builder_d18Values.append(d18Values[iRow]).append("   ");
				txt19D1.setText(builder_d18Values.toString());

				rowData.addView(txt19D1);

				StringBuilder builder_d19Values = new StringBuilder();
				builder_d19Values.append(d19Values[iRow]).append("   ");
				txt20D1.setText(builder_d19Values.toString());

				rowData.addView(txt20D1);

				StringBuilder builder_d20Values = new StringBuilder();
				builder_d20Values.append(d20Values[iRow]).append("   ");
				txt21D1.setText(builder_d20Values.toString());

				rowData.addView(txt21D1);

				StringBuilder builder_d21Values = new StringBuilder();
				builder_d21Values.append(d21Values[iRow]).append("   ");
				txt22D1.setText(builder_d21Values.toString());

				rowData.addView(txt22D1);

				StringBuilder builder_d22Values = new StringBuilder();
				builder_d22Values.append(d22Values[iRow]).append("   ");
				txt23D1.setText(builder_d22Values.toString());

				rowData.addView(txt23D1);

				StringBuilder builder_d23Values = new StringBuilder();
				builder_d23Values.append(d23Values[iRow]).append("   ");
				txt24D1.setText(builder_d23Values.toString());

				rowData.addView(txt24D1);

				StringBuilder builder_d24Values = new StringBuilder();
				builder_d24Values.append(d24Values[iRow]).append("   ");
				txt25D1.setText(builder_d24Values.toString());

				rowData.addView(txt25D1);

				StringBuilder builder_d25Values = new StringBuilder();
				builder_d25Values.append(d25Values[iRow]).append("   ");
				txt26D1.setText(builder_d25Values.toString());

				rowData.addView(txt26D1);

				StringBuilder builder_d26Values = new StringBuilder();
				builder_d26Values.append(d26Values[iRow]).append("   ");
				txt27D1.setText(builder_d26Values.toString());

				rowData.addView(txt27D1);

				StringBuilder builder_d27Values = new StringBuilder();
				builder_d27Values.append(d27Values[iRow]).append("   ");
				txt28D1.setText(builder_d27Values.toString());

				rowData.addView(txt28D1);

				StringBuilder builder_d28Values = new StringBuilder();
				builder_d28Values.append(d28Values[iRow]).append("   ");
				txt29D1.setText(builder_d28Values.toString());

				rowData.addView(txt29D1);

				StringBuilder builder_d29Values = new StringBuilder();
				builder_d29Values.append(d29Values[iRow]).append("   ");
				txt30D1.setText(builder_d29Values.toString());

				rowData.addView(txt30D1);

				StringBuilder builder_d30Values = new StringBuilder();
				builder_d30Values.append(d30Values[iRow]).append("   ");
				txt31D1.setText(builder_d30Values.toString());

				rowData.addView(txt31D1);

				StringBuilder builder_d31Values = new StringBuilder();
				builder_d31Values.append(d31Values[iRow]).append("   ");
				txt32D1.setText(builder_d31Values.toString());

				rowData.addView(txt32D1);

				// This entry's total, in the last cell.
				StringBuilder builder_totalValues = new StringBuilder();
				builder_totalValues.append(totalValues[iRow]).append("   ");
				txt33D1.setText(builder_totalValues.toString());

				rowData.addView(txt33D1);

				// Appended at the end of the table, after all earlier rows.
				table_data.addView(rowData);
			}
		}
		// Hides the indicator after the last row. getDataReport hides it again once this returns.
		loading.hide();
	}
}
