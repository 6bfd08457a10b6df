/*
 * Shows a fleet detail report as a table built at runtime from pipe-separated values stored in
 * AppPreferences. onCreateView inflates the layout and binds the views, then setItemObj writes the
 * title and, when the stored result flag is "1", calls getDataReport. getDataReport clears old
 * rows, splits the stored columns into parallel arrays indexed by row, and picks one of three
 * layouts from APP_RPT_TYPEPRM2 and USER_STATUS: an inline seven-column table grouped by
 * business/FC/sales key, buildSpvDetailTable with six columns and the same key, or
 * buildDetailTable with five columns grouped by business/FC. Each layout opens a heading, a column
 * header and numbering from 1 when it first sees a key, and writes a Total row for the group it
 * closes. Each ends with the last Total, a Grand Total and a "Grand Total Data" line added to the
 * title, while the cancel button returns to MainActivity's report screen.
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

import app.ui.helpers.ViewHelpers;

public class T605_ReportFleetDetailFragment extends Fragment {

    /**
     * Assigned in onCreateView before anything else. setfindViewByIdObj looks up txtTitle,
     * table_data and btnCancel inside it, so those lookups only work after the inflate.
     */
    public View rootView;
    /**
     * Found through the host activity, not rootView, because the drawer belongs to the activity
     * layout. onActivityCreated unlocks it, which relies on onCreateView having run first.
     */
    public DrawerLayout mDrawerLayout;
    public TextView
            txtTitle;
    public TableLayout
            table_data;
    public Button
            btnCancel;
    /**
     * Shown at the start of setItemObj and hidden at the end of every build path, in the catch
     * block and again in onCreateView, so the loader ends hidden whichever path is taken.
     */
    public Loading loading;
    /**
     * Source of every value on this screen: title parts, the result flag, the pipe-separated
     * report columns and USER_BUSNAME and USER_STATUS. It is created anew in each onCreateView
     * from the root view's context.
     */
    public AppPreferences preferences;
    /**
     * Parallel arrays filled by getDataReport, one per stored RPT_* column. Entry i of each array
     * describes the same report row, and the builders index them all with the same loop counter. A
     * shorter array therefore throws ArrayIndexOutOfBoundsException mid-build, which setItemObj's
     * catch turns into a hidden loader with only the rows added before the failure.
     */
    public String[] salesNames, fcNames, tranDates, names, models, quantities, statuses;
    public boolean closeApp = true;
    /**
     * Quoted, comma-terminated list of group keys that already have a heading, e.g.
     * 'U/F/A','U/F/B',. Wrapping each key in quotes makes contains() match whole keys only, so
     * 'U/F/A' is not found inside 'U/F/AB',. getDataReport clears it at the start of every build,
     * so each build starts with no keys seen.
     */
    public String seenKeys = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false, so the inflated view is only returned; the fragment machinery
        // attaches it to container.
        rootView = inflater.inflate(R.layout.t605_fragment_reportfleetdetail, container, false);


        preferences = new AppPreferences(rootView.getContext());
        loading = new Loading(getActivity(), R.drawable.loading);

        // Must run before setItemObj, which writes to txtTitle and table_data; calling them the
        // other way round would dereference null fields.
        setfindViewByIdObj();

        // Builds the whole table synchronously on the UI thread, so the loader shown inside it
        // only stays up for the duration of this call.
        setItemObj();

        // Back to the report menu
        btnCancel.setOnClickListener(new View.OnClickListener() {
            // The host activity must be MainActivity, or the casts throw ClassCastException.
            // setDrawerItem is called before displayView swaps to the screen whose id comes from
            // the ReportFragment integer resource.
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity())
                        .setDrawerItem();
                ((MainActivity) getActivity())
                        .displayView(getResources().getInteger(R.integer.ReportFragment));
            }
        });

        // Every path through setItemObj already hides the loader; this call makes sure it is
        // hidden before the view is handed back.
        loading.hide();

        return rootView;
    }

    private void getBundle() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so mDrawerLayout has already been looked up by
        // setfindViewByIdObj when it is used below.
        super.onActivityCreated(savedInstanceState);

        getActivity().getActionBar().show();

        // Unlocks the drawer so it can be opened from this screen.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Binds the fields the rest of the class uses. Only the drawer is looked up in the activity;
     * the title, table and button come from this fragment's own layout.
     */
    private void setfindViewByIdObj() {
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        table_data = (TableLayout) rootView.findViewById(R.id.tabel_data);

        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
    }

    /**
     * Writes the title, then decides whether to build the table. Any exception thrown while
     * reading preferences or building rows is caught here and only hides the loader, leaving the
     * title and whatever rows were already added.
     */
    private void setItemObj() {
        try {
            loading.show();

            // The title becomes two lines: the two report type parameters joined by " - ", then
            // APP_RPT_DATE. Each builder later reads this text back and appends a third line with
            // the grand total, so this must be set first.
            txtTitle.setText(preferences.getPrefDataString("APP_RPT_TYPEPRM1").toString() +
                    " - " +
                    preferences.getPrefDataString("APP_RPT_TYPEPRM2").toString() + System.getProperty("line.separator") +
                    preferences.getPrefDataString("APP_RPT_DATE").toString());

            // Only the exact string "1" builds the report; any other value leaves the table with
            // just its first child and hides the loader.
            if (preferences.getPrefDataString("APP_RPR_RESULT").toString().equals("1")) {
                getDataReport();
            } else {
                loading.hide();
            }
        } catch (Exception e) {
            // Swallows every exception, including index errors from mismatched report arrays, so a
            // bad data set shows a partial table instead of closing the screen.
            loading.hide();
        }
    }

    /**
     * Prepares shared state and picks the layout. It empties the table, resets seenKeys, splits
     * the report columns into the array fields, then branches on APP_RPT_TYPEPRM2: "Sales" builds
     * inline, "SPV" builds through buildSpvDetailTable unless USER_STATUS is BM or HO, and
     * everything else goes to buildDetailTable.
     */
    private void getDataReport() {

        // Removes every child except the first, always at index 1 because the remaining children
        // shift down after each removal. This keeps a rebuild from stacking a second report under
        // the first.
        while (table_data.getChildCount() > 1) {
            table_data.removeViewAt(1);
        }
        // The builders decide whether to open a new group by searching seenKeys, so it must be
        // empty before the loop or keys from an earlier build would suppress their headings.
        seenKeys = "";

        preferences.getPrefDataString("RPT_NAMACABANG").split("[|]");

        // The pattern "[|]" is a character class, so the pipe is split on literally; a bare "|"
        // would be an empty alternation and split between every character. String.split also drops
        // trailing empty fields, so a value such as "a|b||" yields two entries and the arrays can
        // end up with different lengths.
        salesNames = preferences.getPrefDataString("RPT_SALESNAME").split("[|]");
        fcNames = preferences.getPrefDataString("RPT_FCNAME").split("[|]");
        tranDates = preferences.getPrefDataString("RPT_TRANDATE").split("[|]");
        names = preferences.getPrefDataString("RPT_NAME").split("[|]");
        models = preferences.getPrefDataString("RPT_MODEL").split("[|]");
        quantities = preferences.getPrefDataString("RPT_QTY").split("[|]");
        statuses = preferences.getPrefDataString("RPT_STATUS").split("[|]");

        // Sales layout, built inline: seven columns (No, SPV Name, TranDate, Name, Model, Status,
        // Qty), grouped by the key USER_BUSNAME/fcNames[i]/salesNames[i].
        if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "Sales")) {

            // iTotal sums the quantities of the group currently open and is reset when a new group
            // starts, while iGrandTotal sums all rows. firstNo numbers the first row of each group
            // and nourut carries the number for the following rows.
            Integer iTotal = 0;
            Integer iGrandTotal = 0;
            Integer firstNo = 1;
            Integer nourut = firstNo;
            // Holds the same quoted, comma-terminated key format as seenKeys and records which
            // keys already got a "Sales : " heading, so the heading and its spacer rows are
            // written once per key.
            String salesname = "";
            TableRow row = null;
            TextView txtTotalValue = null;

            TextView txtNoHeader = null;
            TextView txtSpvNameHeader = null;
            TextView txtTranDateHeader = null;
            TextView txtNameHeader = null;
            TextView txtModelHeader = null;
            TextView txtQtyHeader = null;
            TextView txtStatusHeader = null;

            TableRow tableRow = null;
            TextView txtgrandTotal = null;
            TextView txtgrandTotalDesc = null;

            TextView txtNo = null;
            TextView txtSalesName = null;
            TextView txtTranDate = null;
            TextView txtName = null;
            TextView txtModel = null;
            TextView txtQty = null;
            TextView txtStatus = null;
            StringBuilder cellText = null;

            TableRow rowSpace = null;
            TextView txtSpace = null;

            // Each layout-params object is shared by every view it is given, so changing a margin
            // or span here changes all rows that use it.
            TableLayout.LayoutParams tableRowParams =
                    new TableLayout.LayoutParams
                            (TableLayout.LayoutParams.WRAP_CONTENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT);

            TableLayout.LayoutParams tableRowParamsHeader =
                    new TableLayout.LayoutParams
                            (TableLayout.LayoutParams.WRAP_CONTENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT);

            TableRow.LayoutParams tableColumnHeader =
                    new TableRow.LayoutParams
                            (TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT);

            TableRow.LayoutParams tableColumn =
                    new TableRow.LayoutParams
                            (TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT);

            TableRow.LayoutParams tableGrandTotal =
                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
            // Total rows put their label in a cell spanning 6 of the 7 columns, which lands the
            // value cell in the seventh column, under Qty. The Sales heading, group and spacer
            // rows also use this span.
            tableGrandTotal.span = 6;

            TableRow.LayoutParams tableGrandTotalDesc =
                    new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
            // Spans all 7 columns; the Sales layout never assigns it to a view.
            tableGrandTotalDesc.span = 7;

            // Margins are in pixels. Header-style rows get a 2-pixel bottom margin instead of 1,
            // adding a little gap under Total rows.
            tableRowParams.setMargins(1, 1, 1, 1);
            tableRowParamsHeader.setMargins(1, 1, 1, 2);

            tableColumnHeader.setMargins(0, 0, 0, 0);

            tableColumn.setMargins(1, 0, 1, 0);

            tableGrandTotal.setMargins(1, 0, 1, 0);

            tableGrandTotalDesc.setMargins(0, 0, 0, 0);

            // The row count comes from salesNames alone; every other array is read at the same
            // index, so each must have at least as many entries.
            for (int i = 0; i < salesNames.length; i++) {
                // Only the first row writes a "Sales : " heading before its group; later headings
                // are written while closing the previous group, after its Total row.
                if (i == 0) {
                    // Wraps the key in quotes for a whole-key match, e.g. business U, FC F and
                    // sales A give 'U/F/A', so 'U/F/A' is not matched inside 'U/F/AB'.
                    String busname = "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i] + "/" + salesNames[i].toString() + "'";

                    if (!salesname.contains(busname)) {
                        busname = "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i] + "/" + salesNames[i].toString() + "',";

                        salesname += busname;

                        new TableRow(getActivity());
                        tableRow = new TableRow(getActivity());

                        tableRow.setBackgroundColor(Color.WHITE);

                        txtgrandTotalDesc = new TextView(getActivity());
                        txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                        ViewHelpers.styleText(txtgrandTotalDesc, 17, Color.WHITE, null, Typeface.BOLD);
                        txtgrandTotalDesc.setLayoutParams(tableGrandTotal);
                        txtgrandTotalDesc.setText("Sales : " + salesNames[i].toString());
                        tableRow.addView(txtgrandTotalDesc);

                        table_data.addView(tableRow);
                    }
                }

                // Unquoted group key, shown as the group name row and checked against seenKeys in
                // its quoted form.
                String name = preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i] + "/" + salesNames[i].toString();

                // A key not yet in seenKeys starts a new group: close the previous one if any,
                // then write the group name, column header and the first data row numbered 1. Rows
                // whose key was seen earlier go to the else branch and are appended under
                // whichever group is open, so the stored rows are expected to arrive grouped by
                // key.
                if (!seenKeys.contains("'" + name + "'")) {
                    seenKeys = seenKeys + "'" + name + "',";
                    // At index 0 there is no earlier group, so no Total row is written and iTotal
                    // is not reset.
                    if (i > 0) {

                        row = new TableRow(getActivity());
                        row.setLayoutParams(tableRowParamsHeader);

                        txtgrandTotal = new TextView(getActivity());
                        txtgrandTotal.setPadding(10, 0, 0, 5);
                        ViewHelpers.styleText(txtgrandTotal, 15, Color.WHITE, null, Typeface.BOLD);
                        txtgrandTotal.setLayoutParams(tableGrandTotal);
                        txtgrandTotal.setGravity(Gravity.RIGHT);

                        txtTotalValue = new TextView(getActivity());
                        txtTotalValue.setPadding(10, 0, 0, 5);
                        ViewHelpers.styleText(txtTotalValue, 15, Color.WHITE, null, Typeface.BOLD);
                        txtTotalValue.setLayoutParams(tableColumn);

                        // No addView follows for the label or value, so these helper calls are
                        // what place both cells into row. The label takes the 6-column span and
                        // the value, iTotal of the group being closed, sits under Qty.
                        ViewHelpers.appendIntegerSetTextAddView(iTotal, ViewHelpers.setTextAddViewNewBuilder(txtgrandTotal, " Total      ", row, txtgrandTotal), "  ", txtTotalValue, row, txtTotalValue);
                        table_data.addView(row);

                        String busname = "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i] + "/" + salesNames[i].toString() + "'";

                        // When no heading has been written yet for this key, two blank spacer rows
                        // are added and a new "Sales : " heading is prepared. That heading row is
                        // added to the table after the if/else, together with the row from the
                        // other branch.
                        if (!salesname.contains(busname)) {
                            busname = "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i] + "/" + salesNames[i].toString() + "',";

                            salesname += busname;

                            rowSpace = new TableRow(getActivity());

                            rowSpace.setBackgroundColor(Color.WHITE);

                            txtSpace = new TextView(getActivity());
                            txtSpace.setPadding(10, 0, 0, 5);
                            ViewHelpers.styleText(txtSpace, 15, Color.WHITE, null, Typeface.BOLD);
                            ViewHelpers.layoutAndSetText(txtSpace, tableGrandTotal, " ", rowSpace, txtSpace);

                            table_data.addView(rowSpace);

                            rowSpace = new TableRow(getActivity());

                            rowSpace.setBackgroundColor(Color.WHITE);

                            txtSpace = new TextView(getActivity());
                            txtSpace.setPadding(10, 0, 0, 5);
                            ViewHelpers.styleText(txtSpace, 15, Color.WHITE, null, Typeface.BOLD);
                            ViewHelpers.layoutAndSetText(txtSpace, tableGrandTotal, " ", rowSpace, txtSpace);

                            table_data.addView(rowSpace);

                            tableRow = new TableRow(getActivity());

                            tableRow.setBackgroundColor(Color.WHITE);

                            txtgrandTotalDesc = new TextView(getActivity());
                            txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                            ViewHelpers.styleText(txtgrandTotalDesc, 17, Color.WHITE, null, Typeface.BOLD);
                            txtgrandTotalDesc.setLayoutParams(tableGrandTotal);
                            txtgrandTotalDesc.setText("Sales : " + salesNames[i].toString());
                        } else {
                            tableRow = new TableRow(getActivity());

                            tableRow.setBackgroundColor(Color.WHITE);

                            txtgrandTotalDesc = new TextView(getActivity());
                            txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                            ViewHelpers.styleText(txtgrandTotalDesc, 15, Color.WHITE, null, Typeface.BOLD);
                            txtgrandTotalDesc.setLayoutParams(tableGrandTotal);
                            txtgrandTotalDesc.setText(" ");
                        }

                        tableRow.addView(txtgrandTotalDesc);
                        table_data.addView(tableRow);

                        // Resets the group sum only after its Total row is written, so the next
                        // group's first quantity starts from 0.
                        iTotal = 0;
                    }

                    //Group Name
                    tableRow = new TableRow(getActivity());

                    tableRow.setBackgroundColor(Color.WHITE);

                    // Group name row showing the unquoted key across the 6-column span.
                    txtgrandTotalDesc = new TextView(getActivity());
                    txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                    ViewHelpers.styleText(txtgrandTotalDesc, 15, Color.WHITE, null, Typeface.BOLD);
                    ViewHelpers.layoutAndSetText(txtgrandTotalDesc, tableGrandTotal, name, tableRow, txtgrandTotalDesc);

                    table_data.addView(tableRow);

                    //Header Column
                    row = new TableRow(getActivity());

                    row.setLayoutParams(tableRowParams);

                    // Column header for the new group, rebuilt for every group so each block of
                    // rows carries its own header.
                    txtNoHeader = new TextView(getActivity());
                    txtSpvNameHeader = new TextView(getActivity());
                    txtTranDateHeader = new TextView(getActivity());
                    txtNameHeader = new TextView(getActivity());
                    txtModelHeader = new TextView(getActivity());
                    txtQtyHeader = new TextView(getActivity());
                    txtStatusHeader = new TextView(getActivity());

                    txtNoHeader.setPadding(10, 0, 0, 5);
                    txtSpvNameHeader.setPadding(10, 0, 0, 5);
                    txtTranDateHeader.setPadding(10, 0, 0, 5);
                    txtNameHeader.setPadding(10, 0, 0, 5);
                    txtModelHeader.setPadding(10, 0, 0, 5);
                    txtQtyHeader.setPadding(10, 0, 0, 5);
                    txtStatusHeader.setPadding(10, 0, 0, 5);

                    txtNoHeader.setBackgroundColor(Color.LTGRAY);
                    txtSpvNameHeader.setBackgroundColor(Color.LTGRAY);
                    txtTranDateHeader.setBackgroundColor(Color.LTGRAY);
                    txtNameHeader.setBackgroundColor(Color.LTGRAY);
                    txtModelHeader.setBackgroundColor(Color.LTGRAY);
                    txtQtyHeader.setBackgroundColor(Color.LTGRAY);
                    txtStatusHeader.setBackgroundColor(Color.LTGRAY);

                    txtNoHeader.setTypeface(null, Typeface.BOLD);
                    txtSpvNameHeader.setTypeface(null, Typeface.BOLD);
                    txtTranDateHeader.setTypeface(null, Typeface.BOLD);
                    txtNameHeader.setTypeface(null, Typeface.BOLD);
                    txtModelHeader.setTypeface(null, Typeface.BOLD);
                    txtQtyHeader.setTypeface(null, Typeface.BOLD);
                    txtStatusHeader.setTypeface(null, Typeface.BOLD);

                    txtNoHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtSpvNameHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtTranDateHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtNameHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtModelHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtQtyHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtStatusHeader.setGravity(Gravity.CENTER_HORIZONTAL);

                    txtNoHeader.setLayoutParams(tableColumn);
                    txtSpvNameHeader.setLayoutParams(tableColumn);
                    txtTranDateHeader.setLayoutParams(tableColumn);
                    txtNameHeader.setLayoutParams(tableColumn);
                    txtModelHeader.setLayoutParams(tableColumn);
                    txtQtyHeader.setLayoutParams(tableColumn);
                    txtStatusHeader.setLayoutParams(tableColumn);

                    txtNoHeader.setText("  No  ");
                    txtSpvNameHeader.setText("  SPV Name  ");
                    txtTranDateHeader.setText("  TranDate  ");
                    txtNameHeader.setText("  Name  ");
                    txtModelHeader.setText("  Model  ");
                    txtStatusHeader.setText("  Status  ");

                    // Going by the arguments, the first helper sets the Qty label and adds No and
                    // SPV Name, and addFourViews adds TranDate, Name, Model and Status. Qty is
                    // added last so it is the seventh column, the one Total values line up under.
                    ViewHelpers.setTextAndAddViews(txtQtyHeader, "  Qty  ", row, txtNoHeader, txtSpvNameHeader);
                    ViewHelpers.addFourViews(row, txtTranDateHeader, txtNameHeader, txtModelHeader, txtStatusHeader);
                    row.addView(txtQtyHeader);

                    table_data.addView(row);

                    //Data Detail
                    row = new TableRow(getActivity());
                    row.setLayoutParams(tableRowParams);

                    // First data row of a new group; its cells mirror the header column order.
                    txtNo = new TextView(getActivity());
                    txtSalesName = new TextView(getActivity());
                    txtTranDate = new TextView(getActivity());
                    txtName = new TextView(getActivity());
                    txtModel = new TextView(getActivity());
                    txtQty = new TextView(getActivity());
                    txtStatus = new TextView(getActivity());

                    txtNo.setPadding(10, 0, 0, 5);
                    txtSalesName.setPadding(10, 0, 0, 5);
                    txtTranDate.setPadding(10, 0, 0, 5);
                    txtName.setPadding(10, 0, 0, 5);
                    txtModel.setPadding(10, 0, 0, 5);
                    txtQty.setPadding(10, 0, 0, 5);
                    txtStatus.setPadding(10, 0, 0, 5);

                    txtNo.setBackgroundColor(Color.WHITE);
                    txtSalesName.setBackgroundColor(Color.WHITE);
                    txtTranDate.setBackgroundColor(Color.WHITE);
                    txtName.setBackgroundColor(Color.WHITE);
                    txtModel.setBackgroundColor(Color.WHITE);
                    txtQty.setBackgroundColor(Color.WHITE);
                    txtStatus.setBackgroundColor(Color.WHITE);

                    txtNo.setTypeface(null, Typeface.NORMAL);
                    txtSalesName.setTypeface(null, Typeface.NORMAL);
                    txtTranDate.setTypeface(null, Typeface.NORMAL);
                    txtName.setTypeface(null, Typeface.NORMAL);
                    txtModel.setTypeface(null, Typeface.NORMAL);
                    txtQty.setTypeface(null, Typeface.NORMAL);
                    txtStatus.setTypeface(null, Typeface.NORMAL);

                    txtNo.setLayoutParams(tableColumn);
                    txtSalesName.setLayoutParams(tableColumn);
                    txtTranDate.setLayoutParams(tableColumn);
                    txtName.setLayoutParams(tableColumn);
                    txtModel.setLayoutParams(tableColumn);

                    // The nested setLayoutParamsPair call gives txtQty and txtStatus the same
                    // column params the lines above give the other cells. Each following call
                    // hands on the returned StringBuilder to fill the next cell, each with the
                    // two-space padding string. The first row of a group is numbered with firstNo,
                    // so numbering restarts at 1 per group.
                    cellText = ViewHelpers.appendIntSetTextNewBuilder(firstNo, ViewHelpers.setLayoutParamsPair(txtQty, tableColumn, txtStatus, tableColumn), "  ", txtNo);
                    cellText = ViewHelpers.appendSetTextNewBuilder(salesNames[i], cellText, "  ", txtSalesName);
                    cellText = ViewHelpers.appendSetTextNewBuilder(tranDates[i], cellText, "  ", txtTranDate);
                    cellText = ViewHelpers.appendSetTextNewBuilder(names[i], cellText, "  ", txtName);
                    cellText = ViewHelpers.appendSetTextNewBuilder(models[i], cellText, "  ", txtModel);
                    cellText = ViewHelpers.appendSetTextNewBuilder(statuses[i], cellText, "  ", txtStatus);
                    ViewHelpers.appendAndSetText(quantities[i], cellText, "  ", txtQty);

                    // Cells are added in header order (No, Sales name, TranDate, Name, then Model,
                    // Status, Qty) so each value sits under its column.
                    ViewHelpers.addFourViews(row, txtNo, txtSalesName, txtTranDate, txtName);
                    ViewHelpers.addThreeViews(row, txtModel, txtStatus, txtQty);

                    // No separate addView follows, so this call is where the data row reaches the
                    // table. Its result becomes nourut, the number used by the next row of the
                    // same group.
                    nourut = ViewHelpers.addRowAndSum(table_data, row, firstNo, 1);
                    // Both sums are updated through parseIntAdd with the same quantity string, so
                    // a group total and the grand total always grow together.
                    iTotal = ViewHelpers.parseIntAdd(quantities[i], iTotal);
                    iGrandTotal = ViewHelpers.parseIntAdd(quantities[i], iGrandTotal);

                } else {
                    // Row whose key was already seen: same cells as the first row, but numbered
                    // with nourut instead of firstNo and with no heading or column header.
                    row = new TableRow(getActivity());
                    row.setLayoutParams(tableRowParams);

                    txtNo = new TextView(getActivity());
                    txtSalesName = new TextView(getActivity());
                    txtTranDate = new TextView(getActivity());
                    txtName = new TextView(getActivity());
                    txtModel = new TextView(getActivity());
                    txtQty = new TextView(getActivity());
                    txtStatus = new TextView(getActivity());

                    txtNo.setPadding(10, 0, 0, 5);
                    txtSalesName.setPadding(10, 0, 0, 5);
                    txtTranDate.setPadding(10, 0, 0, 5);
                    txtName.setPadding(10, 0, 0, 5);
                    txtModel.setPadding(10, 0, 0, 5);
                    txtQty.setPadding(10, 0, 0, 5);
                    txtStatus.setPadding(10, 0, 0, 5);

                    txtNo.setBackgroundColor(Color.WHITE);
                    txtSalesName.setBackgroundColor(Color.WHITE);
                    txtTranDate.setBackgroundColor(Color.WHITE);
                    txtName.setBackgroundColor(Color.WHITE);
                    txtModel.setBackgroundColor(Color.WHITE);
                    txtQty.setBackgroundColor(Color.WHITE);
                    txtStatus.setBackgroundColor(Color.WHITE);

                    txtNo.setTypeface(null, Typeface.NORMAL);
                    txtSalesName.setTypeface(null, Typeface.NORMAL);
                    txtTranDate.setTypeface(null, Typeface.NORMAL);
                    txtName.setTypeface(null, Typeface.NORMAL);
                    txtModel.setTypeface(null, Typeface.NORMAL);
                    txtQty.setTypeface(null, Typeface.NORMAL);
                    txtStatus.setTypeface(null, Typeface.NORMAL);

                    txtNo.setLayoutParams(tableColumn);
                    txtSalesName.setLayoutParams(tableColumn);
                    txtTranDate.setLayoutParams(tableColumn);
                    txtName.setLayoutParams(tableColumn);
                    txtModel.setLayoutParams(tableColumn);

                    cellText = ViewHelpers.appendIntSetTextNewBuilder(nourut, ViewHelpers.setLayoutParamsPair(txtQty, tableColumn, txtStatus, tableColumn), "  ", txtNo);
                    cellText = ViewHelpers.appendSetTextNewBuilder(salesNames[i], cellText, "  ", txtSalesName);
                    cellText = ViewHelpers.appendSetTextNewBuilder(tranDates[i], cellText, "  ", txtTranDate);
                    cellText = ViewHelpers.appendSetTextNewBuilder(names[i], cellText, "  ", txtName);
                    cellText = ViewHelpers.appendSetTextNewBuilder(models[i], cellText, "  ", txtModel);
                    cellText = ViewHelpers.appendSetTextNewBuilder(statuses[i], cellText, "  ", txtStatus);
                    ViewHelpers.appendAndSetText(quantities[i], cellText, "  ", txtQty);

                    ViewHelpers.addFourViews(row, txtNo, txtSalesName, txtTranDate, txtName);
                    ViewHelpers.addThreeViews(row, txtModel, txtStatus, txtQty);

                    // Passes the current nourut and keeps its returned value for the next row. For
                    // example, if the helper returns the number plus 1, keys A, A, B yield numbers
                    // 1, 2, then 1 again under B.
                    nourut = ViewHelpers.addRowAndSum(table_data, row, nourut, 1);
                    iTotal = ViewHelpers.parseIntAdd(quantities[i], iTotal);
                    iGrandTotal = ViewHelpers.parseIntAdd(quantities[i], iGrandTotal);
                }
            }

            // Closes the last group, which the loop never does because closing only happens when a
            // new key appears. iTotal starts at 0, so this is skipped only if the summed
            // quantities went negative. With no rows at all, both Total and Grand Total show 0.
            if (iTotal >= 0) {
                row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParamsHeader);

                txtgrandTotal = new TextView(getActivity());
                txtgrandTotal.setPadding(10, 0, 0, 5);
                ViewHelpers.styleText(txtgrandTotal, 15, Color.WHITE, null, Typeface.BOLD);
                txtgrandTotal.setLayoutParams(tableGrandTotal);
                txtgrandTotal.setGravity(Gravity.RIGHT);

                txtTotalValue = new TextView(getActivity());
                txtTotalValue.setPadding(10, 0, 0, 5);
                ViewHelpers.styleText(txtTotalValue, 15, Color.WHITE, null, Typeface.BOLD);
                txtTotalValue.setLayoutParams(tableColumn);

                // Total for the final group. With rows A:2, A:3, B:4 and parseIntAdd adding the
                // parsed quantity, the loop writes Total 5 when B opens and this row shows 4.
                ViewHelpers.appendIntegerSetTextAddView(iTotal, ViewHelpers.setTextAddViewNewBuilder(txtgrandTotal, " Total      ", row, txtgrandTotal), "  ", txtTotalValue, row, txtTotalValue);
                table_data.addView(row);

                row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParamsHeader);

                txtgrandTotal = new TextView(getActivity());
                txtgrandTotal.setPadding(10, 0, 0, 5);
                ViewHelpers.styleText(txtgrandTotal, 15, Color.WHITE, null, Typeface.BOLD);
                txtgrandTotal.setLayoutParams(tableGrandTotal);
                txtgrandTotal.setGravity(Gravity.RIGHT);

                txtTotalValue = new TextView(getActivity());
                txtTotalValue.setPadding(10, 0, 0, 5);
                ViewHelpers.styleText(txtTotalValue, 15, Color.WHITE, null, Typeface.BOLD);
                txtTotalValue.setLayoutParams(tableColumn);

                // Same two-cell layout as a Total row, but showing iGrandTotal; for the A:2, A:3,
                // B:4 example, 9.
                ViewHelpers.appendIntegerSetTextAddView(iGrandTotal, ViewHelpers.setTextAddViewNewBuilder(txtgrandTotal, " Grand Total      ", row, txtgrandTotal), "  ", txtTotalValue, row, txtTotalValue);
                table_data.addView(row);
            }

            // Trailing blank row after the grand total.
            rowSpace = new TableRow(getActivity());

            rowSpace.setBackgroundColor(Color.WHITE);

            txtSpace = new TextView(getActivity());
            txtSpace.setPadding(10, 0, 0, 5);
            ViewHelpers.styleText(txtSpace, 15, Color.WHITE, null, Typeface.BOLD);
            ViewHelpers.layoutAndSetText(txtSpace, tableGrandTotal, " ", rowSpace, txtSpace);
            table_data.addView(rowSpace);

            // Appends a third line to the title set in setItemObj, e.g. "Grand Total Data 9" for
            // the example above; the line is added on every build, so the title must be reset
            // before each one.
            txtTitle.setText(
                    txtTitle.getText().toString() +
                            System.getProperty("line.separator") +
                            "Grand Total Data " + iGrandTotal);
            loading.hide();

        } else if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "SPV") &&
                (!ViewHelpers.prefEquals(preferences, "USER_STATUS", "BM")) && (!ViewHelpers.prefEquals(preferences, "USER_STATUS", "HO"))) {
            buildSpvDetailTable();
        } else {
            buildDetailTable();
        }
        // Hides the loader after whichever branch ran; the builders also hide it themselves.
        loading.hide();
    }

    /**
     * SPV layout: the same grouping by USER_BUSNAME/fcNames[i]/salesNames[i] as the Sales branch,
     * but six columns without Name and a "SPV : " heading. It reads the arrays and seenKeys that
     * getDataReport fills and clears, so it must be called through getDataReport or it builds from
     * stale state.
     */
    public void buildSpvDetailTable() {
        Integer iTotal = 0;
        Integer iGrandTotal = 0;
        Integer firstNo = 1;
        Integer nourut = firstNo;
        // Quoted, comma-terminated keys that already have a "SPV : " heading, in the same format
        // as seenKeys.
        String spvname = "";
        TableRow row = null;
        TextView txtSpvName = null;

        TextView txtNoHeader = null;
        TextView txtSpvNameHeader = null;
        TextView txtTranDateHeader = null;
        TextView txtModelHeader = null;
        TextView txtQtyHeader = null;
        TextView txtStatusHeader = null;

        TableRow tableRow = null;
        TextView txtgrandTotal = null;
        TextView txtgrandTotalDesc = null;

        TextView txtNo = null;
        TextView txtSalesName = null;
        TextView txtTranDate = null;
        TextView txtModel = null;
        TextView txtQty = null;
        TextView txtStatus = null;
        StringBuilder cellText = null;

        TableRow rowSpace = null;
        TextView txtSpace = null;

        TableLayout.LayoutParams tableRowParams =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT);

        TableLayout.LayoutParams tableRowParamsHeader =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT);

        TableRow.LayoutParams tableColumnHeader =
                new TableRow.LayoutParams
                        (TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT);

        TableRow.LayoutParams tableColumn =
                new TableRow.LayoutParams
                        (TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT);

        TableRow.LayoutParams tableGrandTotal =
                new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        // With six columns, the Total label spans 5 so the value cell falls in the sixth column,
        // under Qty.
        tableGrandTotal.span = 5;

        TableRow.LayoutParams tableGrandTotalDesc =
                new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        // Spans all 6 columns; here the heading, group name and spacer rows use it, so they
        // stretch across the full table.
        tableGrandTotalDesc.span = 6;

        tableRowParams.setMargins(1, 1, 1, 1);
        tableRowParamsHeader.setMargins(1, 1, 1, 2);

        tableColumnHeader.setMargins(0, 0, 0, 0);

        tableColumn.setMargins(1, 0, 1, 0);

        tableGrandTotal.setMargins(1, 0, 1, 0);

        tableGrandTotalDesc.setMargins(0, 0, 0, 0);

        // Row count comes from salesNames; the other arrays except names are read at the same
        // index.
        for (int i = 0; i < salesNames.length; i++) {
            if (i == 0) {
                String busname = "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i] + "/" + salesNames[i].toString() + "'";

                if (!spvname.contains(busname)) {
                    busname = "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i] + "/" + salesNames[i].toString() + "',";

                    spvname += busname;

                    new TableRow(getActivity());
                    tableRow = new TableRow(getActivity());

                    tableRow.setBackgroundColor(Color.WHITE);

                    txtgrandTotalDesc = new TextView(getActivity());
                    txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                    ViewHelpers.styleText(txtgrandTotalDesc, 17, Color.WHITE, null, Typeface.BOLD);
                    txtgrandTotalDesc.setLayoutParams(tableGrandTotalDesc);
                    // First heading, written before the first group; later headings are written
                    // while closing the previous group.
                    txtgrandTotalDesc.setText("SPV : " + salesNames[i].toString());
                    tableRow.addView(txtgrandTotalDesc);

                    table_data.addView(tableRow);
                }
            }

            String name = preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i] + "/" + salesNames[i].toString();

            // A new key opens a group with a Total row for the previous one, a heading or blank
            // row, the group name, a header and the first row numbered firstNo. A seen key only
            // appends a numbered row under the open group.
            if (!seenKeys.contains("'" + name + "'")) {
                seenKeys = seenKeys + "'" + name + "',";
                if (i > 0) {

                    row = new TableRow(getActivity());
                    row.setLayoutParams(tableRowParamsHeader);

                    txtgrandTotal = new TextView(getActivity());
                    txtgrandTotal.setPadding(10, 0, 0, 5);
                    ViewHelpers.styleText(txtgrandTotal, 15, Color.WHITE, null, Typeface.BOLD);
                    txtgrandTotal.setLayoutParams(tableGrandTotal);
                    txtgrandTotal.setGravity(Gravity.RIGHT);

                    txtSpvName = new TextView(getActivity());
                    txtSpvName.setPadding(10, 0, 0, 5);
                    ViewHelpers.styleText(txtSpvName, 15, Color.WHITE, null, Typeface.BOLD);
                    txtSpvName.setLayoutParams(tableColumn);

                    // Total row for the group being closed; the helper calls place the label and
                    // the value, iTotal, into row.
                    ViewHelpers.appendIntegerSetTextAddView(iTotal, ViewHelpers.setTextAddViewNewBuilder(txtgrandTotal, " Total      ", row, txtgrandTotal), "  ", txtSpvName, row, txtSpvName);
                    table_data.addView(row);

                    String busname = "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i] + "/" + salesNames[i].toString() + "'";

                    // A key without a heading yet gets two blank spacer rows and a "SPV : "
                    // heading row; the else branch adds a single blank row instead.
                    if (!spvname.contains(busname)) {
                        busname = "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i] + "/" + salesNames[i].toString() + "',";

                        spvname += busname;

                        rowSpace = new TableRow(getActivity());

                        rowSpace.setBackgroundColor(Color.WHITE);

                        txtSpace = new TextView(getActivity());
                        txtSpace.setPadding(10, 0, 0, 5);
                        ViewHelpers.styleText(txtSpace, 15, Color.WHITE, null, Typeface.BOLD);
                        ViewHelpers.layoutAndSetText(txtSpace, tableGrandTotalDesc, " ", rowSpace, txtSpace);

                        table_data.addView(rowSpace);

                        rowSpace = new TableRow(getActivity());

                        rowSpace.setBackgroundColor(Color.WHITE);

                        txtSpace = new TextView(getActivity());
                        txtSpace.setPadding(10, 0, 0, 5);
                        ViewHelpers.styleText(txtSpace, 15, Color.WHITE, null, Typeface.BOLD);
                        ViewHelpers.layoutAndSetText(txtSpace, tableGrandTotalDesc, " ", rowSpace, txtSpace);

                        table_data.addView(rowSpace);

                        tableRow = new TableRow(getActivity());

                        tableRow.setBackgroundColor(Color.WHITE);

                        txtgrandTotalDesc = new TextView(getActivity());
                        txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                        ViewHelpers.styleText(txtgrandTotalDesc, 17, Color.WHITE, null, Typeface.BOLD);
                        txtgrandTotalDesc.setLayoutParams(tableGrandTotalDesc);
                        txtgrandTotalDesc.setText("SPV : " + salesNames[i].toString());

                        tableRow.addView(txtgrandTotalDesc);
                    } else {
                        // The helper is given tableRow, so the blank text view is placed in it
                        // there; the row itself is added to the table after the branch.
                        tableRow = new TableRow(getActivity());

                        tableRow.setBackgroundColor(Color.WHITE);

                        txtgrandTotalDesc = new TextView(getActivity());
                        txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                        ViewHelpers.styleText(txtgrandTotalDesc, 15, Color.WHITE, null, Typeface.BOLD);
                        ViewHelpers.layoutAndSetText(txtgrandTotalDesc, tableGrandTotalDesc, " ", tableRow, txtgrandTotalDesc);
                    }

                    table_data.addView(tableRow);

                    // Start the new group's quantity sum from 0 after the previous Total has been
                    // written.
                    iTotal = 0;
                }

                //SPV Name
                tableRow = new TableRow(getActivity());

                tableRow.setBackgroundColor(Color.WHITE);

                txtgrandTotalDesc = new TextView(getActivity());
                txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                ViewHelpers.styleText(txtgrandTotalDesc, 15, Color.WHITE, null, Typeface.BOLD);
                // Group name row with the unquoted key across all six columns.
                ViewHelpers.layoutAndSetText(txtgrandTotalDesc, tableGrandTotalDesc, name, tableRow, txtgrandTotalDesc);

                table_data.addView(tableRow);

                //Header Column
                row = new TableRow(getActivity());

                row.setLayoutParams(tableRowParams);

                txtNoHeader = new TextView(getActivity());
                txtSpvNameHeader = new TextView(getActivity());
                txtTranDateHeader = new TextView(getActivity());
                txtModelHeader = new TextView(getActivity());
                txtQtyHeader = new TextView(getActivity());
                txtStatusHeader = new TextView(getActivity());

                txtNoHeader.setPadding(10, 0, 0, 5);
                txtSpvNameHeader.setPadding(10, 0, 0, 5);
                txtTranDateHeader.setPadding(10, 0, 0, 5);
                txtModelHeader.setPadding(10, 0, 0, 5);
                txtQtyHeader.setPadding(10, 0, 0, 5);
                txtStatusHeader.setPadding(10, 0, 0, 5);

                txtNoHeader.setBackgroundColor(Color.LTGRAY);
                txtSpvNameHeader.setBackgroundColor(Color.LTGRAY);
                txtTranDateHeader.setBackgroundColor(Color.LTGRAY);
                txtModelHeader.setBackgroundColor(Color.LTGRAY);
                txtQtyHeader.setBackgroundColor(Color.LTGRAY);
                txtStatusHeader.setBackgroundColor(Color.LTGRAY);

                txtNoHeader.setTypeface(null, Typeface.BOLD);
                txtSpvNameHeader.setTypeface(null, Typeface.BOLD);
                txtTranDateHeader.setTypeface(null, Typeface.BOLD);
                txtModelHeader.setTypeface(null, Typeface.BOLD);
                txtQtyHeader.setTypeface(null, Typeface.BOLD);
                txtStatusHeader.setTypeface(null, Typeface.BOLD);

                txtNoHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                txtSpvNameHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                txtTranDateHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                txtModelHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                txtQtyHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                txtStatusHeader.setGravity(Gravity.CENTER_HORIZONTAL);

                txtNoHeader.setLayoutParams(tableColumn);
                txtSpvNameHeader.setLayoutParams(tableColumn);
                txtTranDateHeader.setLayoutParams(tableColumn);
                txtModelHeader.setLayoutParams(tableColumn);
                txtQtyHeader.setLayoutParams(tableColumn);
                txtStatusHeader.setLayoutParams(tableColumn);

                txtNoHeader.setText("  No  ");
                txtSpvNameHeader.setText("  SPV Name  ");
                txtTranDateHeader.setText("  TranDate  ");
                txtModelHeader.setText("  Model  ");
                txtStatusHeader.setText("  Status  ");

                // Header order is No, SPV Name, TranDate, Model, Status, Qty; Qty is last so it
                // lines up with the Total value cell.
                ViewHelpers.setTextAndAddViews(txtQtyHeader, "  Qty  ", row, txtNoHeader, txtSpvNameHeader);
                ViewHelpers.addFourViews(row, txtTranDateHeader, txtModelHeader, txtStatusHeader, txtQtyHeader);

                table_data.addView(row);

                //Data Detail
                row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParams);

                txtNo = new TextView(getActivity());
                txtSalesName = new TextView(getActivity());
                txtTranDate = new TextView(getActivity());
                txtModel = new TextView(getActivity());
                txtQty = new TextView(getActivity());
                txtStatus = new TextView(getActivity());

                txtNo.setPadding(10, 0, 0, 5);
                txtSalesName.setPadding(10, 0, 0, 5);
                txtTranDate.setPadding(10, 0, 0, 5);
                txtModel.setPadding(10, 0, 0, 5);
                txtQty.setPadding(10, 0, 0, 5);
                txtStatus.setPadding(10, 0, 0, 5);

                txtNo.setBackgroundColor(Color.WHITE);
                txtSalesName.setBackgroundColor(Color.WHITE);
                txtTranDate.setBackgroundColor(Color.WHITE);
                txtModel.setBackgroundColor(Color.WHITE);
                txtQty.setBackgroundColor(Color.WHITE);
                txtStatus.setBackgroundColor(Color.WHITE);

                txtNo.setTypeface(null, Typeface.NORMAL);
                txtSalesName.setTypeface(null, Typeface.NORMAL);
                txtTranDate.setTypeface(null, Typeface.NORMAL);
                txtModel.setTypeface(null, Typeface.NORMAL);
                txtQty.setTypeface(null, Typeface.NORMAL);
                txtStatus.setTypeface(null, Typeface.NORMAL);

                txtNo.setLayoutParams(tableColumn);
                txtSalesName.setLayoutParams(tableColumn);
                txtTranDate.setLayoutParams(tableColumn);
                txtModel.setLayoutParams(tableColumn);

                // First row of the group is numbered firstNo; the cell texts are filled through
                // the chained builder calls as in the Sales layout, without the Name cell.
                cellText = ViewHelpers.appendIntSetTextNewBuilder(firstNo, ViewHelpers.setLayoutParamsPair(txtQty, tableColumn, txtStatus, tableColumn), "  ", txtNo);
                cellText = ViewHelpers.appendSetTextNewBuilder(salesNames[i], cellText, "  ", txtSalesName);
                cellText = ViewHelpers.appendSetTextNewBuilder(tranDates[i], cellText, "  ", txtTranDate);
                cellText = ViewHelpers.appendSetTextNewBuilder(models[i], cellText, "  ", txtModel);
                cellText = ViewHelpers.appendSetTextNewBuilder(statuses[i], cellText, "  ", txtStatus);
                ViewHelpers.appendAndSetText(quantities[i], cellText, "  ", txtQty);

                // Adds No, sales name, TranDate and Model, then Status and Qty, matching the
                // header order.
                ViewHelpers.addFourViews(row, txtNo, txtSalesName, txtTranDate, txtModel);
                row.addView(txtStatus);
                row.addView(txtQty);

                // Adds the row to the table and sets nourut for the next row of this group.
                nourut = ViewHelpers.addRowAndSum(table_data, row, firstNo, 1);
                iTotal = ViewHelpers.parseIntAdd(quantities[i], iTotal);
                iGrandTotal = ViewHelpers.parseIntAdd(quantities[i], iGrandTotal);

            } else {
                // Row for a key already seen, numbered from nourut and added under the group
                // opened last.
                row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParams);

                txtNo = new TextView(getActivity());
                txtSalesName = new TextView(getActivity());
                txtTranDate = new TextView(getActivity());
                txtModel = new TextView(getActivity());
                txtQty = new TextView(getActivity());
                txtStatus = new TextView(getActivity());

                txtNo.setPadding(10, 0, 0, 5);
                txtSalesName.setPadding(10, 0, 0, 5);
                txtTranDate.setPadding(10, 0, 0, 5);
                txtModel.setPadding(10, 0, 0, 5);
                txtQty.setPadding(10, 0, 0, 5);
                txtStatus.setPadding(10, 0, 0, 5);

                txtNo.setBackgroundColor(Color.WHITE);
                txtSalesName.setBackgroundColor(Color.WHITE);
                txtTranDate.setBackgroundColor(Color.WHITE);
                txtModel.setBackgroundColor(Color.WHITE);
                txtQty.setBackgroundColor(Color.WHITE);
                txtStatus.setBackgroundColor(Color.WHITE);

                txtNo.setTypeface(null, Typeface.NORMAL);
                txtSalesName.setTypeface(null, Typeface.NORMAL);
                txtTranDate.setTypeface(null, Typeface.NORMAL);
                txtModel.setTypeface(null, Typeface.NORMAL);
                txtQty.setTypeface(null, Typeface.NORMAL);
                txtStatus.setTypeface(null, Typeface.NORMAL);

                txtNo.setLayoutParams(tableColumn);
                txtSalesName.setLayoutParams(tableColumn);
                txtTranDate.setLayoutParams(tableColumn);
                txtModel.setLayoutParams(tableColumn);

                cellText = ViewHelpers.appendIntSetTextNewBuilder(nourut, ViewHelpers.setLayoutParamsPair(txtQty, tableColumn, txtStatus, tableColumn), "  ", txtNo);
                cellText = ViewHelpers.appendSetTextNewBuilder(salesNames[i], cellText, "  ", txtSalesName);
                cellText = ViewHelpers.appendSetTextNewBuilder(tranDates[i], cellText, "  ", txtTranDate);
                cellText = ViewHelpers.appendSetTextNewBuilder(models[i], cellText, "  ", txtModel);
                cellText = ViewHelpers.appendSetTextNewBuilder(statuses[i], cellText, "  ", txtStatus);
                ViewHelpers.appendAndSetText(quantities[i], cellText, "  ", txtQty);

                ViewHelpers.addFourViews(row, txtNo, txtSalesName, txtTranDate, txtModel);
                row.addView(txtStatus);
                row.addView(txtQty);

                nourut = ViewHelpers.addRowAndSum(table_data, row, nourut, 1);
                iTotal = ViewHelpers.parseIntAdd(quantities[i], iTotal);
                iGrandTotal = ViewHelpers.parseIntAdd(quantities[i], iGrandTotal);
            }

        }

        // Writes the final group's Total and the Grand Total; the loop only closes a group when
        // the next one opens.
        if (iTotal >= 0) {
            row = new TableRow(getActivity());
            row.setLayoutParams(tableRowParamsHeader);

            txtgrandTotal = new TextView(getActivity());
            txtgrandTotal.setPadding(10, 0, 0, 5);
            ViewHelpers.styleText(txtgrandTotal, 15, Color.WHITE, null, Typeface.BOLD);
            txtgrandTotal.setLayoutParams(tableGrandTotal);
            txtgrandTotal.setGravity(Gravity.RIGHT);

            txtSpvName = new TextView(getActivity());
            txtSpvName.setPadding(10, 0, 0, 5);
            ViewHelpers.styleText(txtSpvName, 15, Color.WHITE, null, Typeface.BOLD);
            txtSpvName.setLayoutParams(tableColumn);

            ViewHelpers.appendIntegerSetTextAddView(iTotal, ViewHelpers.setTextAddViewNewBuilder(txtgrandTotal, " Total      ", row, txtgrandTotal), "  ", txtSpvName, row, txtSpvName);
            table_data.addView(row);

            row = new TableRow(getActivity());
            row.setLayoutParams(tableRowParamsHeader);

            txtgrandTotal = new TextView(getActivity());
            txtgrandTotal.setPadding(10, 0, 0, 5);
            ViewHelpers.styleText(txtgrandTotal, 15, Color.WHITE, null, Typeface.BOLD);
            txtgrandTotal.setLayoutParams(tableGrandTotal);
            txtgrandTotal.setGravity(Gravity.RIGHT);

            txtSpvName = new TextView(getActivity());
            txtSpvName.setPadding(10, 0, 0, 5);
            ViewHelpers.styleText(txtSpvName, 15, Color.WHITE, null, Typeface.BOLD);
            txtSpvName.setLayoutParams(tableColumn);

            ViewHelpers.appendIntegerSetTextAddView(iGrandTotal, ViewHelpers.setTextAddViewNewBuilder(txtgrandTotal, " Grand Total      ", row, txtgrandTotal), "  ", txtSpvName, row, txtSpvName);
            table_data.addView(row);
        }

        rowSpace = new TableRow(getActivity());

        rowSpace.setBackgroundColor(Color.WHITE);

        txtSpace = new TextView(getActivity());
        txtSpace.setPadding(10, 0, 0, 5);
        ViewHelpers.styleText(txtSpace, 15, Color.WHITE, null, Typeface.BOLD);
        ViewHelpers.layoutAndSetText(txtSpace, tableGrandTotalDesc, " ", rowSpace, txtSpace);
        table_data.addView(rowSpace);

        // Appends the grand total line to the title, as the Sales layout does.
        txtTitle.setText(
                txtTitle.getText().toString() +
                        System.getProperty("line.separator") +
                        "Grand Total Data " + iGrandTotal);
        loading.hide();
    }

    /**
     * Business/FC layout: five columns (No, TranDate, Model, Status, Qty) grouped by
     * USER_BUSNAME/fcNames[i] only, with no sales or SPV name. Like buildSpvDetailTable it depends
     * on getDataReport having filled the arrays and cleared seenKeys first.
     */
    public void buildDetailTable() {
        Integer iTotal = 0;
        Integer iGrandTotal = 0;
        Integer firstNo = 1;
        Integer nourut = firstNo;
        // Quoted, comma-terminated business/FC keys for which the spacer rows were already
        // written.
        String busName = "";
        TableRow row = null;
        TextView txtEmptyCabang = null;

        TextView txtNoHeader = null;
        TextView txtTranDateHeader = null;
        TextView txtModelHeader = null;
        TextView txtQtyHeader = null;
        TextView txtStatusHeader = null;

        TableRow tableRow = null;

        TextView txtgrandTotalDesc = null;

        TextView txtNo = null;
        TextView txtTranDate = null;
        TextView txtModel = null;
        TextView txtQty = null;
        TextView txtStatus = null;
        StringBuilder cellText = null;

        TableRow rowSpace = null;
        TextView txtSpace = null;


        TableLayout.LayoutParams tableRowParams =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT);

        TableLayout.LayoutParams tableRowParamsHeader =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT);

        TableRow.LayoutParams tableColumnHeader =
                new TableRow.LayoutParams
                        (TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT);

        TableRow.LayoutParams tableColumn =
                new TableRow.LayoutParams
                        (TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT);

        TableRow.LayoutParams tableGrandTotal =
                new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        // With five columns the Total label spans 4, putting the value cell under Qty.
        tableGrandTotal.span = 4;

        TableRow.LayoutParams tableGrandTotalDesc =
                new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        // Spans all 5 columns for the group name, spacer and blank rows.
        tableGrandTotalDesc.span = 5;

        tableRowParams.setMargins(1, 1, 1, 1);
        tableRowParamsHeader.setMargins(1, 1, 1, 2);

        tableColumnHeader.setMargins(0, 0, 0, 0);

        tableColumn.setMargins(1, 0, 1, 0);

        tableGrandTotal.setMargins(1, 0, 1, 0);

        tableGrandTotalDesc.setMargins(0, 0, 0, 0);

        // Row count comes from fcNames here, unlike the other layouts; tranDates, models, statuses
        // and quantities are read at the same index.
        for (int i = 0; i < fcNames.length; i++) {

            // The group key leaves out the sales name, so rows for different sales people under
            // the same FC fall into one group. For example, with U and fcNames F1, F1, F2 and
            // quantities 1, 2, 5, the groups are U/F1 with Total 3 and U/F2 with Total 5, and the
            // Grand Total is 8.
            String fcname = preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i];

            // Only the first occurrence of a business/FC key writes the group name and column
            // header; later rows with the same key are only numbered and summed.
            if (!seenKeys.contains("'" + fcname + "'")) {

                seenKeys = seenKeys + "'" + fcname + "',";

                // At index 0 there is no previous group to total.
                if (i > 0) {

                    row = new TableRow(getActivity());
                    row.setLayoutParams(tableRowParamsHeader);

                    txtgrandTotalDesc = new TextView(getActivity());
                    txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                    ViewHelpers.styleText(txtgrandTotalDesc, 15, Color.WHITE, null, Typeface.BOLD);
                    txtgrandTotalDesc.setLayoutParams(tableGrandTotal);
                    txtgrandTotalDesc.setGravity(Gravity.RIGHT);

                    txtEmptyCabang = new TextView(getActivity());
                    txtEmptyCabang.setPadding(10, 0, 0, 5);
                    ViewHelpers.styleText(txtEmptyCabang, 15, Color.WHITE, null, Typeface.BOLD);
                    txtEmptyCabang.setLayoutParams(tableColumn);

                    // Total row of the group being closed: the label over four columns and iTotal
                    // under Qty, both placed into row by the helper calls.
                    ViewHelpers.appendIntegerSetTextAddView(iTotal, ViewHelpers.setTextAddViewNewBuilder(txtgrandTotalDesc, " Total      ", row, txtgrandTotalDesc), "  ", txtEmptyCabang, row, txtEmptyCabang);

                    table_data.addView(row);

                    String busname = "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i].toString() + "'";

                    // When this key has no spacer yet, a blank spacer row and a blank text row are
                    // added; the else branch adds a single blank row instead. No heading is
                    // written in this layout.
                    if (!busName.contains(busname)) {
                        busname = "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + fcNames[i].toString() + "',";

                        busName += busname;

                        rowSpace = new TableRow(getActivity());

                        rowSpace.setBackgroundColor(Color.WHITE);

                        txtSpace = new TextView(getActivity());
                        txtSpace.setPadding(10, 0, 0, 5);
                        ViewHelpers.styleText(txtSpace, 15, Color.WHITE, null, Typeface.BOLD);
                        ViewHelpers.layoutAndSetText(txtSpace, tableGrandTotalDesc, " ", rowSpace, txtSpace);

                        table_data.addView(rowSpace);

                        tableRow = new TableRow(getActivity());

                        tableRow.setBackgroundColor(Color.WHITE);

                        txtgrandTotalDesc = new TextView(getActivity());
                        txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                        ViewHelpers.styleText(txtgrandTotalDesc, 15, Color.WHITE, null, Typeface.BOLD);
                        ViewHelpers.layoutAndSetText(txtgrandTotalDesc, tableGrandTotalDesc, " ", tableRow, txtgrandTotalDesc);

                        table_data.addView(tableRow);
                    } else {
                        row = new TableRow(getActivity());

                        row.setBackgroundColor(Color.WHITE);

                        txtEmptyCabang = new TextView(getActivity());
                        txtEmptyCabang.setPadding(10, 0, 0, 5);
                        ViewHelpers.styleText(txtEmptyCabang, 15, Color.WHITE, null, Typeface.BOLD);
                        ViewHelpers.layoutAndSetText(txtEmptyCabang, tableGrandTotalDesc, " ", row, txtEmptyCabang);

                        table_data.addView(row);
                    }

                    // Reset the group sum after its Total row so the next group starts from 0.
                    iTotal = 0;

                }

                tableRow = new TableRow(getActivity());

                tableRow.setBackgroundColor(Color.WHITE);

                txtgrandTotalDesc = new TextView(getActivity());
                txtgrandTotalDesc.setPadding(10, 0, 0, 5);
                ViewHelpers.styleText(txtgrandTotalDesc, 15, Color.WHITE, null, Typeface.BOLD);
                // Group name row showing USER_BUSNAME/FC across all five columns.
                ViewHelpers.layoutAndSetText(txtgrandTotalDesc, tableGrandTotalDesc, fcname, tableRow, txtgrandTotalDesc);

                table_data.addView(tableRow);

                row = new TableRow(getActivity());

                row.setLayoutParams(tableRowParams);

                txtNoHeader = new TextView(getActivity());
                txtTranDateHeader = new TextView(getActivity());
                txtModelHeader = new TextView(getActivity());
                txtQtyHeader = new TextView(getActivity());
                txtStatusHeader = new TextView(getActivity());

                txtNoHeader.setPadding(10, 0, 0, 5);
                txtTranDateHeader.setPadding(10, 0, 0, 5);
                txtModelHeader.setPadding(10, 0, 0, 5);
                txtQtyHeader.setPadding(10, 0, 0, 5);
                txtStatusHeader.setPadding(10, 0, 0, 5);

                txtNoHeader.setBackgroundColor(Color.LTGRAY);
                txtTranDateHeader.setBackgroundColor(Color.LTGRAY);
                txtModelHeader.setBackgroundColor(Color.LTGRAY);
                txtQtyHeader.setBackgroundColor(Color.LTGRAY);
                txtStatusHeader.setBackgroundColor(Color.LTGRAY);

                txtNoHeader.setTypeface(null, Typeface.BOLD);
                txtTranDateHeader.setTypeface(null, Typeface.BOLD);
                txtModelHeader.setTypeface(null, Typeface.BOLD);
                txtQtyHeader.setTypeface(null, Typeface.BOLD);
                txtStatusHeader.setTypeface(null, Typeface.BOLD);

                txtNoHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                txtTranDateHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                txtModelHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                txtQtyHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                txtStatusHeader.setGravity(Gravity.CENTER_HORIZONTAL);

                txtNoHeader.setLayoutParams(tableColumn);
                txtTranDateHeader.setLayoutParams(tableColumn);
                txtModelHeader.setLayoutParams(tableColumn);
                txtQtyHeader.setLayoutParams(tableColumn);
                txtStatusHeader.setLayoutParams(tableColumn);

                txtNoHeader.setText("  No  ");
                txtTranDateHeader.setText("  TranDate  ");
                txtModelHeader.setText("  Model  ");
                txtStatusHeader.setText("  Status  ");

                // Header order is No, TranDate, then Model, Status, Qty; Qty is last to line up
                // with the Total value cell.
                ViewHelpers.setTextAndAddViews(txtQtyHeader, "  Qty  ", row, txtNoHeader, txtTranDateHeader);
                ViewHelpers.addThreeViews(row, txtModelHeader, txtStatusHeader, txtQtyHeader);

                table_data.addView(row);

                row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParams);

                txtNo = new TextView(getActivity());
                txtTranDate = new TextView(getActivity());
                txtModel = new TextView(getActivity());
                txtQty = new TextView(getActivity());
                txtStatus = new TextView(getActivity());

                txtNo.setPadding(10, 0, 0, 5);
                txtTranDate.setPadding(10, 0, 0, 5);
                txtModel.setPadding(10, 0, 0, 5);
                txtQty.setPadding(10, 0, 0, 5);
                txtStatus.setPadding(10, 0, 0, 5);

                txtNo.setBackgroundColor(Color.WHITE);
                txtTranDate.setBackgroundColor(Color.WHITE);
                txtModel.setBackgroundColor(Color.WHITE);
                txtQty.setBackgroundColor(Color.WHITE);
                txtStatus.setBackgroundColor(Color.WHITE);

                txtNo.setTypeface(null, Typeface.NORMAL);
                txtTranDate.setTypeface(null, Typeface.NORMAL);
                txtModel.setTypeface(null, Typeface.NORMAL);
                txtQty.setTypeface(null, Typeface.NORMAL);
                txtStatus.setTypeface(null, Typeface.NORMAL);

                txtNo.setLayoutParams(tableColumn);
                txtTranDate.setLayoutParams(tableColumn);
                txtModel.setLayoutParams(tableColumn);

                // First row of the group is numbered firstNo; each chained call fills one cell and
                // hands on the StringBuilder to the next.
                cellText = ViewHelpers.appendIntSetTextNewBuilder(firstNo, ViewHelpers.setLayoutParamsPair(txtQty, tableColumn, txtStatus, tableColumn), "  ", txtNo);
                cellText = ViewHelpers.appendSetTextNewBuilder(tranDates[i], cellText, "  ", txtTranDate);
                cellText = ViewHelpers.appendSetTextNewBuilder(models[i], cellText, "  ", txtModel);
                cellText = ViewHelpers.appendSetTextNewBuilder(statuses[i], cellText, "  ", txtStatus);
                ViewHelpers.appendAndSetText(quantities[i], cellText, "  ", txtQty);

                // Cells are added in header order, with Qty last.
                ViewHelpers.addFourViews(row, txtNo, txtTranDate, txtModel, txtStatus);
                row.addView(txtQty);

                // Adds the row to the table and returns the number used for the next row in this
                // group.
                nourut = ViewHelpers.addRowAndSum(table_data, row, firstNo, 1);

                iTotal = ViewHelpers.parseIntAdd(quantities[i], iTotal);
                iGrandTotal = ViewHelpers.parseIntAdd(quantities[i], iGrandTotal);

            } else {
                // Row whose business/FC key was already seen, numbered from nourut and appended
                // under the open group.
                row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParams);

                txtNo = new TextView(getActivity());
                txtTranDate = new TextView(getActivity());
                txtModel = new TextView(getActivity());
                txtQty = new TextView(getActivity());
                txtStatus = new TextView(getActivity());

                txtNo.setPadding(10, 0, 0, 5);
                txtTranDate.setPadding(10, 0, 0, 5);
                txtModel.setPadding(10, 0, 0, 5);
                txtQty.setPadding(10, 0, 0, 5);
                txtStatus.setPadding(10, 0, 0, 5);

                txtNo.setBackgroundColor(Color.WHITE);
                txtTranDate.setBackgroundColor(Color.WHITE);
                txtModel.setBackgroundColor(Color.WHITE);
                txtQty.setBackgroundColor(Color.WHITE);
                txtStatus.setBackgroundColor(Color.WHITE);

                txtNo.setTypeface(null, Typeface.NORMAL);
                txtTranDate.setTypeface(null, Typeface.NORMAL);
                txtModel.setTypeface(null, Typeface.NORMAL);
                txtQty.setTypeface(null, Typeface.NORMAL);
                txtStatus.setTypeface(null, Typeface.NORMAL);

                txtNo.setLayoutParams(tableColumn);
                txtTranDate.setLayoutParams(tableColumn);
                txtModel.setLayoutParams(tableColumn);

                cellText = ViewHelpers.appendIntSetTextNewBuilder(nourut, ViewHelpers.setLayoutParamsPair(txtQty, tableColumn, txtStatus, tableColumn), "  ", txtNo);
                cellText = ViewHelpers.appendSetTextNewBuilder(tranDates[i], cellText, "  ", txtTranDate);
                cellText = ViewHelpers.appendSetTextNewBuilder(models[i], cellText, "  ", txtModel);
                cellText = ViewHelpers.appendSetTextNewBuilder(statuses[i], cellText, "  ", txtStatus);
                ViewHelpers.appendAndSetText(quantities[i], cellText, "  ", txtQty);

                ViewHelpers.addFourViews(row, txtNo, txtTranDate, txtModel, txtStatus);
                row.addView(txtQty);

                nourut = ViewHelpers.addRowAndSum(table_data, row, nourut, 1);

                iTotal = ViewHelpers.parseIntAdd(quantities[i], iTotal);
                iGrandTotal = ViewHelpers.parseIntAdd(quantities[i], iGrandTotal);
            }
        }


        // Closes the last group and writes the grand total. iTotal starts at 0, so this runs
        // unless the summed quantities went negative.
        if (iTotal >= 0) {

            row = new TableRow(getActivity());
            row.setLayoutParams(tableRowParamsHeader);

            txtgrandTotalDesc = new TextView(getActivity());
            txtgrandTotalDesc.setPadding(10, 0, 0, 5);
            ViewHelpers.styleText(txtgrandTotalDesc, 15, Color.WHITE, null, Typeface.BOLD);
            txtgrandTotalDesc.setLayoutParams(tableGrandTotal);
            txtgrandTotalDesc.setGravity(Gravity.RIGHT);

            txtEmptyCabang = new TextView(getActivity());
            txtEmptyCabang.setPadding(10, 0, 0, 5);
            ViewHelpers.styleText(txtEmptyCabang, 15, Color.WHITE, null, Typeface.BOLD);
            txtEmptyCabang.setLayoutParams(tableColumn);

            ViewHelpers.appendIntegerSetTextAddView(iTotal, ViewHelpers.setTextAddViewNewBuilder(txtgrandTotalDesc, " Total      ", row, txtgrandTotalDesc), "  ", txtEmptyCabang, row, txtEmptyCabang);

            table_data.addView(row);

            row = new TableRow(getActivity());
            row.setLayoutParams(tableRowParamsHeader);

            txtgrandTotalDesc = new TextView(getActivity());
            txtgrandTotalDesc.setPadding(10, 0, 0, 5);
            ViewHelpers.styleText(txtgrandTotalDesc, 15, Color.WHITE, null, Typeface.BOLD);
            txtgrandTotalDesc.setLayoutParams(tableGrandTotal);
            txtgrandTotalDesc.setGravity(Gravity.RIGHT);

            txtEmptyCabang = new TextView(getActivity());
            txtEmptyCabang.setPadding(10, 0, 0, 5);
            ViewHelpers.styleText(txtEmptyCabang, 15, Color.WHITE, null, Typeface.BOLD);
            txtEmptyCabang.setLayoutParams(tableColumn);

            // Grand Total row: the label over four columns and iGrandTotal, the sum of every row's
            // quantity, under Qty.
            ViewHelpers.appendIntegerSetTextAddView(iGrandTotal, ViewHelpers.setTextAddViewNewBuilder(txtgrandTotalDesc, " Grand Total      ", row, txtgrandTotalDesc), "  ", txtEmptyCabang, row, txtEmptyCabang);

            table_data.addView(row);

        }

        rowSpace = new TableRow(getActivity());

        rowSpace.setBackgroundColor(Color.WHITE);

        txtSpace = new TextView(getActivity());
        txtSpace.setPadding(10, 0, 0, 5);
        ViewHelpers.styleText(txtSpace, 15, Color.WHITE, null, Typeface.BOLD);
        ViewHelpers.layoutAndSetText(txtSpace, tableGrandTotalDesc, " ", rowSpace, txtSpace);
        table_data.addView(rowSpace);

        // Adds the grand total as a third title line; for the F1, F1, F2 example above it reads
        // "Grand Total Data 8".
        txtTitle.setText(
                txtTitle.getText().toString() +
                        System.getProperty("line.separator") +
                        "Grand Total Data " + iGrandTotal);

        loading.hide();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
