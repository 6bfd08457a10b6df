/*
 * Renders an activity report table inside a fragment, built from pipe-separated strings stored in
 * AppPreferences. onCreateView inflates the layout and binds the views, then setItemObj writes the
 * title and, only when the stored result flag is "1", calls getDataReport. getDataReport clears
 * the table, splits each stored field into a parallel array held in an instance field, and picks a
 * layout by report type: an inline Sales layout with twelve columns, showSpvReport with eleven, or
 * showDefaultReport with ten. Each layout groups rows by activity/sub-activity key, numbers the
 * rows within each group, and adds group totals and grand totals of the three count columns.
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
 * Keeps all of its state in public fields: view references bound in setfindViewByIdObj, the
 * preference store and loading indicator created in onCreateView, and the parsed report arrays
 * filled by getDataReport. showSpvReport and showDefaultReport take no parameters and read those
 * fields, so they depend on getDataReport having filled them first.
 */
public class T604_ReportActivityFragment extends Fragment {
    /**
     * Created in onCreateView from the inflated root view's context. Every report value, the title
     * parts and the result flag are read through it, so it must exist before setItemObj runs.
     */
    public AppPreferences prefs;
    public DrawerLayout mDrawerLayout;
    /**
     * Progress indicator. It is shown at the start of setItemObj and hidden at the end of each
     * report path, on the no-result path, in the exception handler, and once more at the end of
     * onCreateView.
     */
    public Loading loading;
    public TextView txtTitle;
    /**
     * Receives every generated row. getDataReport removes all children after the first before
     * building, so only the first child from the layout survives a rebuild.
     */
    public TableLayout table_data;

    public boolean closeApp = true;
    public Button btnCancel;
    public View rootView;

    /**
     * Thirteen parallel arrays, one per report field, each made by splitting a stored
     * pipe-separated string. Index i across all of them describes one report row. The loops run up
     * to salesNames.length, so every other array must have at least that many entries, or an
     * ArrayIndexOutOfBoundsException is thrown partway through the build.
     */
    public String
            activityNames[], subActivityNames[]
            , actNumbers[], actNames[], spvNames[], salesNames[]
            , startDates[], endDates[], cityNames[], districtNames[]
            , totalProspects[], totalSpks[], totalDos[];

    // quoted "activity/subactivity" keys that already got a header, e.g. 'A/B','C/D',
    public String seenKeys = "";

    private void getBundle() {
    }

    /**
     * Rebuilds the whole table from preferences. It clears generated rows, resets the grouping
     * keys, splits every stored field into its array, then chooses a layout by APP_RPT_TYPEPRM2:
     * "Sales" is built inline here, "SPV" goes to showSpvReport, and any other value goes to
     * showDefaultReport. String.equals is exact and case-sensitive, so "sales" falls through to
     * the default layout. Any exception raised while building leaves this method and is caught in
     * setItemObj, and rows already added stay in the table.
     */
    private void getDataReport() {

        // Removing index 1 again and again, rather than stepping through indices, avoids skipping
        // rows as later children shift down. With four children it removes three times and stops
        // when one child is left, so the layout's first row is kept.
        while (table_data.getChildCount() > 1) {
            table_data.removeViewAt(1);
        }
        // Cleared before any split so each build groups from scratch. Without this, every key from
        // an earlier build would count as already seen, and no titles, headers or group totals
        // would be drawn for those keys.
        seenKeys = "";
        // split takes a regular expression, so the pipe is put in a character class to match it
        // literally. For example "a|b|c" gives three entries. String.split drops trailing empty
        // strings, so "a|b|" gives two entries and "|" gives none, which can leave one array
        // shorter than another.
        activityNames = prefs.getPrefDataString("RPT_ACTIVITYNAME ").split("[|]");
        subActivityNames = prefs.getPrefDataString("RPT_SUBACTIVITYNAME").split("[|]");
        actNumbers = prefs.getPrefDataString("RPT_ACTNUMBER").split("[|]");
        actNames = prefs.getPrefDataString("RPT_ACTNAME").split("[|]");
        spvNames = prefs.getPrefDataString("RPT_SPVNAME").split("[|]");
        salesNames = prefs.getPrefDataString("RPT_SALESNAME").split("[|]");
        startDates = prefs.getPrefDataString("RPT_STARTDATE").split("[|]");
        endDates = prefs.getPrefDataString("RPT_ENDDATE").split("[|]");
        cityNames = prefs.getPrefDataString("RPT_CITYNAME").split("[|]");
        districtNames = prefs.getPrefDataString("RPT_DISTRICTNAME").split("[|]");
        // These three arrays feed the count columns and are later parsed with Integer.parseInt and
        // summed. Each entry must therefore be a plain integer string with no spaces or signs
        // beyond what parseInt accepts.
        totalProspects = prefs.getPrefDataString("RPT_TOTALPROSPECT").split("[|]");
        totalSpks = prefs.getPrefDataString("RPT_TOTALSPK").split("[|]");
        totalDos = prefs.getPrefDataString("RPT_TOTALDO").split("[|]");
        /**
         * Dynamic Table Row and Columns
         */
        if (prefs.getPrefDataString("APP_RPT_TYPEPRM2").equals("Sales")) {
            // The Sales layout has twelve columns, from No through TotalDO. A total row's label
            // cell uses span5 with span 9, and its three count cells follow, so 9 + 3 = 12 and the
            // counts land under TotalProspect, TotalSPK and TotalDO.
            TableRow.LayoutParams span5 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            span5.span = 9;
            // span10, with span 10, is given to the single cell of spacer and group-title rows so
            // that one cell stretches across many columns instead of occupying only the first.
            TableRow.LayoutParams span10 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            span10.span = 10;

            // Margins at row level: header and data rows get 1 on every side, while total rows get
            // 2 at the bottom to leave a slightly wider gap below them.
            TableLayout.LayoutParams tableRowParams =
                    new TableLayout.LayoutParams
                            (TableLayout.LayoutParams.WRAP_CONTENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT);

            TableLayout.LayoutParams tableRowTotal =
                    new TableLayout.LayoutParams
                            (TableLayout.LayoutParams.WRAP_CONTENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellParamsCenter = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            // One params object is passed to every header, data and count cell. Views keep the
            // object they are given, so changing these margins later would move all of those cells
            // at once. The left and right margins of 1 form the thin gaps between cells.
            TableRow.LayoutParams cellParamsRight = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            tableRowParams.setMargins(1, 1, 1, 1);
            tableRowTotal.setMargins(1, 1, 1, 2);

            cellParamsCenter.setMargins(0, 0, 0, 0);
            cellParamsRight.setMargins(1, 0, 1, 0);
            span5.setMargins(1, 0, 1, 0);
            span10.setMargins(0, 0, 0, 0);

            // counter numbers rows within the open group. The three subTotal values sum the open
            // group's counts and are zeroed when a new group starts. The three grandTotal values
            // accumulate over every row and are never reset within this build.
            int counter = 1, subTotalProG = 0, subTotalSpkG = 0, subTotalDoG = 0, grandTotalProG = 0, grandTotalSpkG = 0, grandTotalDoG = 0;

            // salesNames decides how many rows are drawn; every other array is read with the same
            // index i.
            for (int i = 0; i < salesNames.length; i++) {
                StringBuilder actNamePlusSubAct = new StringBuilder();
                actNamePlusSubAct.append(activityNames[i]).append("/");
                // The grouping key is the activity name, a slash, then the sub-activity name, so
                // activity "A" with sub-activity "B" gives "A/B". The same string is later shown
                // as the group's title row.
                String subAct = actNamePlusSubAct.append(subActivityNames[i]).toString();
                // A key is new when its quoted form is absent from seenKeys; the quotes stop "A/B"
                // from matching inside "'XA/B',". Trace with keys A/B, A/B, C/D: row 0 appends
                // "'A/B'," and opens a group, row 1 finds the key and takes the else branch, and
                // row 2 appends "'C/D',", flushes the A/B subtotal, and opens a new group. A key
                // that reappears after a different one is still found, so its row joins whichever
                // group is open at that point.
                if (!seenKeys.contains("'" + subAct + "'")) {
                    seenKeys = seenKeys + "'" + subAct + "',";
                    /**
                     * Total Activity
                     */
                    if (i > 0) {
                        // Runs only when an earlier group exists. Row 0 has nothing to flush, so
                        // the first subtotal row appears when the second distinct key arrives.
                        TableRow row = new TableRow(getActivity());
                        row.setLayoutParams(tableRowTotal);

                        // The label uses span5 and right gravity, so " Total" sits at the right
                        // edge of the nine spanned columns, next to the first count. The label and
                        // the counts are white bold text of size 15, and no background is set on
                        // the row here.
                        TextView textviewTotal = new TextView(getActivity());
                        textviewTotal.setPadding(10, 0, 0, 5);
                        textviewTotal.setTextSize(15);
                        textviewTotal.setTextColor(Color.WHITE);
                        textviewTotal.setTypeface(null, Typeface.BOLD);
                        textviewTotal.setLayoutParams(span5);
                        textviewTotal.setGravity(Gravity.RIGHT);

                        TextView textviewTotalP = new TextView(getActivity());
                        textviewTotalP.setPadding(10, 0, 0, 5);
                        textviewTotalP.setTextSize(15);
                        textviewTotalP.setTextColor(Color.WHITE);
                        textviewTotalP.setTypeface(null, Typeface.BOLD);
                        textviewTotalP.setLayoutParams(cellParamsRight);

                        TextView textviewTotalS = new TextView(getActivity());
                        textviewTotalS.setPadding(10, 0, 0, 5);
                        textviewTotalS.setTextSize(15);
                        textviewTotalS.setTextColor(Color.WHITE);
                        textviewTotalS.setTypeface(null, Typeface.BOLD);
                        textviewTotalS.setLayoutParams(cellParamsRight);

                        TextView textviewTotalD = new TextView(getActivity());
                        textviewTotalD.setPadding(10, 0, 0, 5);
                        textviewTotalD.setTextSize(15);
                        textviewTotalD.setTextColor(Color.WHITE);
                        textviewTotalD.setTypeface(null, Typeface.BOLD);
                        textviewTotalD.setLayoutParams(cellParamsRight);

                        textviewTotal.setText(" Total      ");
                        // The printed subtotal belongs to the group being closed: the current
                        // row's counts have not been added yet, because that happens only after
                        // its data row is built further down.
                        textviewTotalP.setText("  " + subTotalProG + "  ");
                        textviewTotalS.setText("  " + subTotalSpkG + "  ");
                        textviewTotalD.setText("  " + subTotalDoG + "  ");
                        row.addView(textviewTotal);
                        row.addView(textviewTotalP);
                        row.addView(textviewTotalS);
                        row.addView(textviewTotalD);


                        table_data.addView(row);
                        // Zeroed only after the total row has been added, so the closing group's
                        // values are printed before the new group starts counting from zero.
                        subTotalProG = 0;
                        subTotalSpkG = 0;
                        subTotalDoG = 0;
                    }
                    /**
                     * Empty Line
                     */
                    TableRow row0 = new TableRow(getActivity());
                    // Spacer row with a white background and a white single-space cell. Its height
                    // comes from the size-15 text plus the bottom padding of 5, leaving a blank
                    // band before the next group title.
                    row0.setBackgroundColor(Color.WHITE);
                    TextView tv0 = new TextView(getActivity());
                    tv0.setPadding(10, 0, 0, 5);
                    tv0.setTextSize(15);
                    tv0.setTextColor(Color.WHITE);
                    tv0.setTypeface(null, Typeface.BOLD);
                    tv0.setLayoutParams(span10);
                    tv0.setText(" ");
                    row0.addView(tv0);
                    table_data.addView(row0);
                    /**
                     * Activity Name
                     */
                    TableRow rowActName = new TableRow(getActivity());
                    // Group title row: the activity/sub-activity key in bold on white, in one cell
                    // spanning span10's columns, placed directly above that group's column header
                    // row.
                    rowActName.setBackgroundColor(Color.WHITE);
                    TextView tvActName = new TextView(getActivity());
                    tvActName.setPadding(10, 0, 0, 5);
                    tvActName.setTextSize(15);
                    tvActName.setBackgroundColor(Color.WHITE);
                    tvActName.setTypeface(null, Typeface.BOLD);
                    tvActName.setLayoutParams(span10);
                    tvActName.setText(subAct);
                    rowActName.addView(tvActName);
                    table_data.addView(rowActName);

                    /**
                     * Title Data
                     */
                    TableRow rowHeader = new TableRow(getActivity());
                    // The column header row is repeated for every group. Its twelve labels fix the
                    // column order, and the data rows below must follow that order cell for cell
                    // so values sit under the right heading.
                    rowHeader.setLayoutParams(tableRowParams);

                    // Header cells are created together and then styled property by property in
                    // parallel blocks. Adding or removing a column means editing every block here
                    // and the matching data-row blocks in both branches below.
                    TextView textViewNo = new TextView(getActivity());
                    TextView textViewACTNumber = new TextView(getActivity());
                    TextView textViewACTName = new TextView(getActivity());
                    TextView textViewSPVName = new TextView(getActivity());
                    TextView textViewSalesName = new TextView(getActivity());
                    TextView textViewStartDate = new TextView(getActivity());
                    TextView textViewEndDate = new TextView(getActivity());
                    TextView textViewCityName = new TextView(getActivity());
                    TextView textViewDistrictName = new TextView(getActivity());
                    TextView textViewTotalProspect = new TextView(getActivity());
                    TextView textViewTotalSPK = new TextView(getActivity());
                    TextView textViewTotalDO = new TextView(getActivity());

                    textViewNo.setPadding(10, 0, 0, 5);
                    textViewACTNumber.setPadding(10, 0, 0, 5);
                    textViewACTName.setPadding(10, 0, 0, 5);
                    textViewSPVName.setPadding(10, 0, 0, 5);
                    textViewSalesName.setPadding(10, 0, 0, 5);
                    textViewStartDate.setPadding(10, 0, 0, 5);
                    textViewEndDate.setPadding(10, 0, 0, 5);
                    textViewCityName.setPadding(10, 0, 0, 5);
                    textViewDistrictName.setPadding(10, 0, 0, 5);
                    textViewTotalProspect.setPadding(10, 0, 0, 5);
                    textViewTotalSPK.setPadding(10, 0, 0, 5);
                    textViewTotalDO.setPadding(10, 0, 0, 5);

                    // Light grey background, bold type and centred text set the header cells apart
                    // from the white, normal-weight data cells.
                    textViewNo.setBackgroundColor(Color.LTGRAY);
                    textViewACTNumber.setBackgroundColor(Color.LTGRAY);
                    textViewACTName.setBackgroundColor(Color.LTGRAY);
                    textViewSPVName.setBackgroundColor(Color.LTGRAY);
                    textViewSalesName.setBackgroundColor(Color.LTGRAY);
                    textViewStartDate.setBackgroundColor(Color.LTGRAY);
                    textViewEndDate.setBackgroundColor(Color.LTGRAY);
                    textViewCityName.setBackgroundColor(Color.LTGRAY);
                    textViewDistrictName.setBackgroundColor(Color.LTGRAY);
                    textViewTotalProspect.setBackgroundColor(Color.LTGRAY);
                    textViewTotalSPK.setBackgroundColor(Color.LTGRAY);
                    textViewTotalDO.setBackgroundColor(Color.LTGRAY);

                    textViewNo.setTypeface(null, Typeface.BOLD);
                    textViewACTNumber.setTypeface(null, Typeface.BOLD);
                    textViewACTName.setTypeface(null, Typeface.BOLD);
                    textViewSPVName.setTypeface(null, Typeface.BOLD);
                    textViewSalesName.setTypeface(null, Typeface.BOLD);
                    textViewStartDate.setTypeface(null, Typeface.BOLD);
                    textViewEndDate.setTypeface(null, Typeface.BOLD);
                    textViewCityName.setTypeface(null, Typeface.BOLD);
                    textViewDistrictName.setTypeface(null, Typeface.BOLD);
                    textViewTotalProspect.setTypeface(null, Typeface.BOLD);
                    textViewTotalSPK.setTypeface(null, Typeface.BOLD);
                    textViewTotalDO.setTypeface(null, Typeface.BOLD);

                    textViewNo.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewACTNumber.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewACTName.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewSPVName.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewSalesName.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewStartDate.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewEndDate.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewCityName.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewDistrictName.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewTotalProspect.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewTotalSPK.setGravity(Gravity.CENTER_HORIZONTAL);
                    textViewTotalDO.setGravity(Gravity.CENTER_HORIZONTAL);

                    // Header cells share cellParamsRight with data cells, so the header and data
                    // rows have the same inter-cell gaps.
                    textViewNo.setLayoutParams(cellParamsRight);
                    textViewACTNumber.setLayoutParams(cellParamsRight);
                    textViewACTName.setLayoutParams(cellParamsRight);
                    textViewSPVName.setLayoutParams(cellParamsRight);
                    textViewSalesName.setLayoutParams(cellParamsRight);
                    textViewStartDate.setLayoutParams(cellParamsRight);
                    textViewEndDate.setLayoutParams(cellParamsRight);
                    textViewCityName.setLayoutParams(cellParamsRight);
                    textViewDistrictName.setLayoutParams(cellParamsRight);
                    textViewTotalProspect.setLayoutParams(cellParamsRight);
                    textViewTotalSPK.setLayoutParams(cellParamsRight);
                    textViewTotalDO.setLayoutParams(cellParamsRight);

                    // Each label is padded with two spaces on each side, the same as the data
                    // values, so wrap-content column widths leave room around the longest text in
                    // each column.
                    textViewNo.setText("  No  ");
                    textViewACTNumber.setText("  ACTNumber  ");
                    textViewACTName.setText("  ACTName  ");
                    textViewSPVName.setText("  SPVName  ");
                    textViewSalesName.setText("  SalesName  ");
                    textViewStartDate.setText("  StartDate  ");
                    textViewEndDate.setText("  EndDate  ");
                    textViewCityName.setText("  CityName  ");
                    textViewDistrictName.setText("  DistrictName  ");
                    textViewTotalProspect.setText("  TotalProspect  ");
                    textViewTotalSPK.setText("  TotalSPK  ");
                    textViewTotalDO.setText("  TotalDO  ");
                    rowHeader.addView(textViewNo);
                    rowHeader.addView(textViewACTNumber);
                    rowHeader.addView(textViewACTName);
                    rowHeader.addView(textViewSPVName);
                    rowHeader.addView(textViewSalesName);
                    rowHeader.addView(textViewStartDate);
                    rowHeader.addView(textViewEndDate);
                    rowHeader.addView(textViewCityName);
                    rowHeader.addView(textViewDistrictName);
                    rowHeader.addView(textViewTotalProspect);
                    rowHeader.addView(textViewTotalSPK);
                    rowHeader.addView(textViewTotalDO);
                    table_data.addView(rowHeader);

                    // numbering restarts for each activity
                    counter = 1;

                    // First data row of a new group, built inside the if branch. The else branch
                    // builds an identical row for the group's later rows, so a change to the
                    // data-row layout has to be made in both branches.
                    TableRow rowData = new TableRow(getActivity());
                    rowData.setLayoutParams(tableRowParams);

                    TextView textViewDataNo = new TextView(getActivity());
                    TextView textViewDataACTNumber = new TextView(getActivity());
                    TextView textViewDataACTName = new TextView(getActivity());
                    TextView textViewDataSPVName = new TextView(getActivity());
                    TextView textViewDataSalesName = new TextView(getActivity());
                    TextView textViewDataStartDate = new TextView(getActivity());
                    TextView textViewDataEndDate = new TextView(getActivity());
                    TextView textViewDataCityName = new TextView(getActivity());
                    TextView textViewDataDistrictName = new TextView(getActivity());
                    TextView textViewDataTotalProspect = new TextView(getActivity());
                    TextView textViewDataTotalSPK = new TextView(getActivity());
                    TextView textViewDataTotalDO = new TextView(getActivity());

                    textViewDataNo.setPadding(10, 0, 0, 5);
                    textViewDataACTNumber.setPadding(10, 0, 0, 5);
                    textViewDataACTName.setPadding(10, 0, 0, 5);
                    textViewDataSPVName.setPadding(10, 0, 0, 5);
                    textViewDataSalesName.setPadding(10, 0, 0, 5);
                    textViewDataStartDate.setPadding(10, 0, 0, 5);
                    textViewDataEndDate.setPadding(10, 0, 0, 5);
                    textViewDataCityName.setPadding(10, 0, 0, 5);
                    textViewDataDistrictName.setPadding(10, 0, 0, 5);
                    textViewDataTotalProspect.setPadding(10, 0, 0, 5);
                    textViewDataTotalSPK.setPadding(10, 0, 0, 5);
                    textViewDataTotalDO.setPadding(10, 0, 0, 5);

                    // Data cells get a white background and normal type, in contrast to the grey
                    // bold header.
                    textViewDataNo.setBackgroundColor(Color.WHITE);
                    textViewDataACTNumber.setBackgroundColor(Color.WHITE);
                    textViewDataACTName.setBackgroundColor(Color.WHITE);
                    textViewDataSPVName.setBackgroundColor(Color.WHITE);
                    textViewDataSalesName.setBackgroundColor(Color.WHITE);
                    textViewDataStartDate.setBackgroundColor(Color.WHITE);
                    textViewDataEndDate.setBackgroundColor(Color.WHITE);
                    textViewDataCityName.setBackgroundColor(Color.WHITE);
                    textViewDataDistrictName.setBackgroundColor(Color.WHITE);
                    textViewDataTotalProspect.setBackgroundColor(Color.WHITE);
                    textViewDataTotalSPK.setBackgroundColor(Color.WHITE);
                    textViewDataTotalDO.setBackgroundColor(Color.WHITE);

                    textViewDataNo.setTypeface(null, Typeface.NORMAL);
                    textViewDataACTNumber.setTypeface(null, Typeface.NORMAL);
                    textViewDataACTName.setTypeface(null, Typeface.NORMAL);
                    textViewDataSPVName.setTypeface(null, Typeface.NORMAL);
                    textViewDataSalesName.setTypeface(null, Typeface.NORMAL);
                    textViewDataStartDate.setTypeface(null, Typeface.NORMAL);
                    textViewDataEndDate.setTypeface(null, Typeface.NORMAL);
                    textViewDataCityName.setTypeface(null, Typeface.NORMAL);
                    textViewDataDistrictName.setTypeface(null, Typeface.NORMAL);
                    textViewDataTotalProspect.setTypeface(null, Typeface.NORMAL);
                    textViewDataTotalSPK.setTypeface(null, Typeface.NORMAL);
                    textViewDataTotalDO.setTypeface(null, Typeface.NORMAL);

                    textViewDataNo.setLayoutParams(cellParamsRight);
                    textViewDataACTNumber.setLayoutParams(cellParamsRight);
                    textViewDataACTName.setLayoutParams(cellParamsRight);
                    textViewDataSPVName.setLayoutParams(cellParamsRight);
                    textViewDataSalesName.setLayoutParams(cellParamsRight);
                    textViewDataStartDate.setLayoutParams(cellParamsRight);
                    textViewDataEndDate.setLayoutParams(cellParamsRight);
                    textViewDataCityName.setLayoutParams(cellParamsRight);
                    textViewDataDistrictName.setLayoutParams(cellParamsRight);
                    textViewDataTotalProspect.setLayoutParams(cellParamsRight);
                    textViewDataTotalSPK.setLayoutParams(cellParamsRight);
                    textViewDataTotalDO.setLayoutParams(cellParamsRight);

                    // counter was just reset to 1, so the first row of every group shows 1. A
                    // group of three rows shows 1, 2, 3, and the next group starts again at 1.
                    textViewDataNo.setText("  " + counter + "  ");
                    textViewDataACTNumber.setText("  " + actNumbers[i] + "  ");
                    textViewDataACTName.setText("  " + actNames[i] + "  ");
                    textViewDataSPVName.setText("  " + spvNames[i] + "  ");
                    textViewDataSalesName.setText("  " + salesNames[i] + "  ");
                    textViewDataStartDate.setText("  " + startDates[i] + "  ");
                    textViewDataEndDate.setText("  " + endDates[i] + "  ");
                    textViewDataCityName.setText("  " + cityNames[i] + "  ");
                    textViewDataDistrictName.setText("  " + districtNames[i] + "  ");
                    textViewDataTotalProspect.setText("  " + totalProspects[i] + "  ");
                    textViewDataTotalSPK.setText("  " + totalSpks[i] + "  ");
                    textViewDataTotalDO.setText("  " + totalDos[i] + "  ");

                    rowData.addView(textViewDataNo);
                    rowData.addView(textViewDataACTNumber);
                    rowData.addView(textViewDataACTName);
                    rowData.addView(textViewDataSPVName);
                    rowData.addView(textViewDataSalesName);
                    rowData.addView(textViewDataStartDate);
                    rowData.addView(textViewDataEndDate);
                    rowData.addView(textViewDataCityName);
                    rowData.addView(textViewDataDistrictName);
                    rowData.addView(textViewDataTotalProspect);
                    rowData.addView(textViewDataTotalSPK);
                    rowData.addView(textViewDataTotalDO);


                    table_data.addView(rowData);
                    // Advanced after the row is added so that the next row of the same group gets
                    // the next number.
                    counter++;
                    // Each count is parsed twice, once for the subtotal and once for the grand
                    // total, so "12" adds 12 to both. A non-numeric or empty entry throws
                    // NumberFormatException here, after this row is already on screen. The sums
                    // are int, so totals past 2147483647 would wrap.
                    subTotalProG += Integer.parseInt(totalProspects[i]);
                    grandTotalProG += Integer.parseInt(totalProspects[i]);
                    subTotalSpkG += Integer.parseInt(totalSpks[i]);
                    grandTotalSpkG += Integer.parseInt(totalSpks[i]);
                    subTotalDoG += Integer.parseInt(totalDos[i]);
                    grandTotalDoG += Integer.parseInt(totalDos[i]);
                } else {
                    // Continuing row for a key already in seenKeys. No spacer, title or header is
                    // added, only one data row that uses the running counter.
                    TableRow rowData = new TableRow(getActivity());
                    rowData.setLayoutParams(tableRowParams);

                    TextView textViewDataNo = new TextView(getActivity());
                    TextView textViewDataACTNumber = new TextView(getActivity());
                    TextView textViewDataACTName = new TextView(getActivity());
                    TextView textViewDataSPVName = new TextView(getActivity());
                    TextView textViewDataSalesName = new TextView(getActivity());
                    TextView textViewDataStartDate = new TextView(getActivity());
                    TextView textViewDataEndDate = new TextView(getActivity());
                    TextView textViewDataCityName = new TextView(getActivity());
                    TextView textViewDataDistrictName = new TextView(getActivity());
                    TextView textViewDataTotalProspect = new TextView(getActivity());
                    TextView textViewDataTotalSPK = new TextView(getActivity());
                    TextView textViewDataTotalDO = new TextView(getActivity());

                    textViewDataNo.setPadding(10, 0, 0, 5);
                    textViewDataACTNumber.setPadding(10, 0, 0, 5);
                    textViewDataACTName.setPadding(10, 0, 0, 5);
                    textViewDataSPVName.setPadding(10, 0, 0, 5);
                    textViewDataSalesName.setPadding(10, 0, 0, 5);
                    textViewDataStartDate.setPadding(10, 0, 0, 5);
                    textViewDataEndDate.setPadding(10, 0, 0, 5);
                    textViewDataCityName.setPadding(10, 0, 0, 5);
                    textViewDataDistrictName.setPadding(10, 0, 0, 5);
                    textViewDataTotalProspect.setPadding(10, 0, 0, 5);
                    textViewDataTotalSPK.setPadding(10, 0, 0, 5);
                    textViewDataTotalDO.setPadding(10, 0, 0, 5);

                    textViewDataNo.setBackgroundColor(Color.WHITE);
                    textViewDataACTNumber.setBackgroundColor(Color.WHITE);
                    textViewDataACTName.setBackgroundColor(Color.WHITE);
                    textViewDataSPVName.setBackgroundColor(Color.WHITE);
                    textViewDataSalesName.setBackgroundColor(Color.WHITE);
                    textViewDataStartDate.setBackgroundColor(Color.WHITE);
                    textViewDataEndDate.setBackgroundColor(Color.WHITE);
                    textViewDataCityName.setBackgroundColor(Color.WHITE);
                    textViewDataDistrictName.setBackgroundColor(Color.WHITE);
                    textViewDataTotalProspect.setBackgroundColor(Color.WHITE);
                    textViewDataTotalSPK.setBackgroundColor(Color.WHITE);
                    textViewDataTotalDO.setBackgroundColor(Color.WHITE);

                    textViewDataNo.setTypeface(null, Typeface.NORMAL);
                    textViewDataACTNumber.setTypeface(null, Typeface.NORMAL);
                    textViewDataACTName.setTypeface(null, Typeface.NORMAL);
                    textViewDataSPVName.setTypeface(null, Typeface.NORMAL);
                    textViewDataSalesName.setTypeface(null, Typeface.NORMAL);
                    textViewDataStartDate.setTypeface(null, Typeface.NORMAL);
                    textViewDataEndDate.setTypeface(null, Typeface.NORMAL);
                    textViewDataCityName.setTypeface(null, Typeface.NORMAL);
                    textViewDataDistrictName.setTypeface(null, Typeface.NORMAL);
                    textViewDataTotalProspect.setTypeface(null, Typeface.NORMAL);
                    textViewDataTotalSPK.setTypeface(null, Typeface.NORMAL);
                    textViewDataTotalDO.setTypeface(null, Typeface.NORMAL);

                    textViewDataNo.setLayoutParams(cellParamsRight);
                    textViewDataACTNumber.setLayoutParams(cellParamsRight);
                    textViewDataACTName.setLayoutParams(cellParamsRight);
                    textViewDataSPVName.setLayoutParams(cellParamsRight);
                    textViewDataSalesName.setLayoutParams(cellParamsRight);
                    textViewDataStartDate.setLayoutParams(cellParamsRight);
                    textViewDataEndDate.setLayoutParams(cellParamsRight);
                    textViewDataCityName.setLayoutParams(cellParamsRight);
                    textViewDataDistrictName.setLayoutParams(cellParamsRight);
                    textViewDataTotalProspect.setLayoutParams(cellParamsRight);
                    textViewDataTotalSPK.setLayoutParams(cellParamsRight);
                    textViewDataTotalDO.setLayoutParams(cellParamsRight);

                    // counter keeps its value from the previous row, so the third row of a group
                    // prints 3.
                    textViewDataNo.setText("  " + counter + "  ");
                    textViewDataACTNumber.setText("  " + actNumbers[i] + "  ");
                    textViewDataACTName.setText("  " + actNames[i] + "  ");
                    textViewDataSPVName.setText("  " + spvNames[i] + "  ");
                    textViewDataSalesName.setText("  " + salesNames[i] + "  ");
                    textViewDataStartDate.setText("  " + startDates[i] + "  ");
                    textViewDataEndDate.setText("  " + endDates[i] + "  ");
                    textViewDataCityName.setText("  " + cityNames[i] + "  ");
                    textViewDataDistrictName.setText("  " + districtNames[i] + "  ");
                    textViewDataTotalProspect.setText("  " + totalProspects[i] + "  ");
                    textViewDataTotalSPK.setText("  " + totalSpks[i] + "  ");
                    textViewDataTotalDO.setText("  " + totalDos[i] + "  ");

                    rowData.addView(textViewDataNo);
                    rowData.addView(textViewDataACTNumber);
                    rowData.addView(textViewDataACTName);
                    rowData.addView(textViewDataSPVName);
                    rowData.addView(textViewDataSalesName);
                    rowData.addView(textViewDataStartDate);
                    rowData.addView(textViewDataEndDate);
                    rowData.addView(textViewDataCityName);
                    rowData.addView(textViewDataDistrictName);
                    rowData.addView(textViewDataTotalProspect);
                    rowData.addView(textViewDataTotalSPK);
                    rowData.addView(textViewDataTotalDO);

                    table_data.addView(rowData);
                    counter++;
                    // Same accumulation as for a group's first row, so the subtotal covers every
                    // row printed since the last title.
                    subTotalProG += Integer.parseInt(totalProspects[i]);
                    grandTotalProG += Integer.parseInt(totalProspects[i]);
                    subTotalSpkG += Integer.parseInt(totalSpks[i]);
                    grandTotalSpkG += Integer.parseInt(totalSpks[i]);
                    subTotalDoG += Integer.parseInt(totalDos[i]);
                    grandTotalDoG += Integer.parseInt(totalDos[i]);
                }
            }
            /**
             * Total Activity
             */
            TableRow row = new TableRow(getActivity());
            // Closing total for the last group. The loop flushes a subtotal only when a new key
            // begins, so the last open group is flushed here after the loop. If no row was
            // processed, all three counts print as 0.
            row.setLayoutParams(tableRowTotal);

            TextView textviewTotal = new TextView(getActivity());
            textviewTotal.setPadding(10, 0, 0, 5);
            textviewTotal.setTextSize(15);
            textviewTotal.setTextColor(Color.WHITE);
            textviewTotal.setTypeface(null, Typeface.BOLD);
            textviewTotal.setLayoutParams(span5);
            textviewTotal.setGravity(Gravity.RIGHT);

            TextView textviewTotalP = new TextView(getActivity());
            textviewTotalP.setPadding(10, 0, 0, 5);
            textviewTotalP.setTextSize(15);
            textviewTotalP.setTextColor(Color.WHITE);
            textviewTotalP.setTypeface(null, Typeface.BOLD);
            textviewTotalP.setLayoutParams(cellParamsRight);

            TextView textviewTotalS = new TextView(getActivity());
            textviewTotalS.setPadding(10, 0, 0, 5);
            textviewTotalS.setTextSize(15);
            textviewTotalS.setTextColor(Color.WHITE);
            textviewTotalS.setTypeface(null, Typeface.BOLD);
            textviewTotalS.setLayoutParams(cellParamsRight);

            TextView textviewTotalD = new TextView(getActivity());
            textviewTotalD.setPadding(10, 0, 0, 5);
            textviewTotalD.setTextSize(15);
            textviewTotalD.setTextColor(Color.WHITE);
            textviewTotalD.setTypeface(null, Typeface.BOLD);
            textviewTotalD.setLayoutParams(cellParamsRight);

            textviewTotal.setText(" Total      ");
            // These subTotal values hold only the last group's sums, because earlier groups were
            // printed and zeroed inside the loop.
            textviewTotalP.setText("  " + subTotalProG + "  ");
            textviewTotalS.setText("  " + subTotalSpkG + "  ");
            textviewTotalD.setText("  " + subTotalDoG + "  ");
            row.addView(textviewTotal);
            row.addView(textviewTotalP);
            row.addView(textviewTotalS);
            row.addView(textviewTotalD);

            table_data.addView(row);
            /**
             * Empty Line
             */
            TableRow row0 = new TableRow(getActivity());
            // Spacer separating the last group's total from the grand total row.
            row0.setBackgroundColor(Color.WHITE);
            TextView tv0 = new TextView(getActivity());
            tv0.setPadding(10, 0, 0, 5);
            tv0.setTextSize(15);
            tv0.setTextColor(Color.WHITE);
            tv0.setTypeface(null, Typeface.BOLD);
            tv0.setLayoutParams(span10);
            tv0.setText(" ");
            row0.addView(tv0);
            table_data.addView(row0);
            /**
             * Grand Total
             */
            TableRow rowGrand = new TableRow(getActivity());
            // The grand total row uses the same span5 label width as the group totals, so its
            // three counts line up under the same columns.
            rowGrand.setLayoutParams(tableRowTotal);

            TextView textviewGrandTotal = new TextView(getActivity());
            textviewGrandTotal.setPadding(10, 0, 0, 5);
            textviewGrandTotal.setTextSize(15);
            textviewGrandTotal.setTextColor(Color.WHITE);
            textviewGrandTotal.setTypeface(null, Typeface.BOLD);
            textviewGrandTotal.setLayoutParams(span5);
            textviewGrandTotal.setGravity(Gravity.RIGHT);

            TextView textviewGrandTotalP = new TextView(getActivity());
            textviewGrandTotalP.setPadding(10, 0, 0, 5);
            textviewGrandTotalP.setTextSize(15);
            textviewGrandTotalP.setTextColor(Color.WHITE);
            textviewGrandTotalP.setTypeface(null, Typeface.BOLD);
            textviewGrandTotalP.setLayoutParams(cellParamsRight);

            TextView textviewGrandTotalS = new TextView(getActivity());
            textviewGrandTotalS.setPadding(10, 0, 0, 5);
            textviewGrandTotalS.setTextSize(15);
            textviewGrandTotalS.setTextColor(Color.WHITE);
            textviewGrandTotalS.setTypeface(null, Typeface.BOLD);
            textviewGrandTotalS.setLayoutParams(cellParamsRight);

            TextView textviewGrandTotalD = new TextView(getActivity());
            textviewGrandTotalD.setPadding(10, 0, 0, 5);
            textviewGrandTotalD.setTextSize(15);
            textviewGrandTotalD.setTextColor(Color.WHITE);
            textviewGrandTotalD.setTypeface(null, Typeface.BOLD);
            textviewGrandTotalD.setLayoutParams(cellParamsRight);

            textviewGrandTotal.setText(" Grand Total      ");
            // The grand totals sum every row regardless of group. Two groups totalling 5 and 7
            // prospects give a grand total of 12.
            textviewGrandTotalP.setText("  " + grandTotalProG + "  ");
            textviewGrandTotalS.setText("  " + grandTotalSpkG + "  ");
            textviewGrandTotalD.setText("  " + grandTotalDoG + "  ");
            rowGrand.addView(textviewGrandTotal);
            rowGrand.addView(textviewGrandTotalP);
            rowGrand.addView(textviewGrandTotalS);
            rowGrand.addView(textviewGrandTotalD);

            table_data.addView(rowGrand);
            /**
             * Empty Line
             */
            TableRow rowEnd = new TableRow(getActivity());
            // Trailing spacer that closes the table after the grand total.
            rowEnd.setBackgroundColor(Color.WHITE);
            TextView tvEnd = new TextView(getActivity());
            tvEnd.setPadding(10, 0, 0, 5);
            tvEnd.setTextSize(15);
            tvEnd.setTextColor(Color.WHITE);
            tvEnd.setTypeface(null, Typeface.BOLD);
            tvEnd.setLayoutParams(span10);
            tvEnd.setText(" ");
            rowEnd.addView(tvEnd);
            table_data.addView(rowEnd);
            // Ends the Sales path by hiding the progress indicator shown in setItemObj.
            loading.hide();
        }
        else
        if (prefs.getPrefDataString("APP_RPT_TYPEPRM2").equals("SPV")) {
            // showSpvReport reads the arrays and seenKeys that were just filled above, so it
            // relies on this method having run first.
            showSpvReport();
        } else {
            // Any type value other than "Sales" or "SPV" uses the ten-column layout, which leaves
            // out the supervisor and sales name columns.
            showDefaultReport();
        }
        // Runs after every branch, so the indicator is hidden once the chosen layout returns
        // normally.
        loading.hide();
    }

    /**
     * Shows the loading indicator, writes a two-line title, and builds the report only if
     * APP_RPR_RESULT is "1". Any exception from reading preferences or building rows is caught
     * here and only hides the indicator. A failed build therefore leaves a partly filled table and
     * no message.
     */
    private void setItemObj() {
        try {
            loading.show();
            // The first title line is "<APP_RPT_TYPEPRM1> - <APP_RPT_TYPEPRM2>" and the report
            // date follows on a second line, using the platform line separator. For example, "X",
            // "Sales" and "D" give "X - Sales" and then "D".
            txtTitle.setText(prefs.getPrefDataString("APP_RPT_TYPEPRM1").toString()
                    + " - " + prefs.getPrefDataString("APP_RPT_TYPEPRM2").toString()
                    + System.getProperty("line.separator")
                    + prefs.getPrefDataString("APP_RPT_DATE").toString());
            // Only the exact string "1" triggers a build. Any other value hides the indicator and
            // leaves the table as inflated.
            if (prefs.getPrefDataString("APP_RPR_RESULT").toString().equals("1")) {
                getDataReport();
            } else {
                loading.hide();
            }

        } catch (Exception e) {
            // Catches everything getDataReport throws, including NumberFormatException from a
            // non-integer total and ArrayIndexOutOfBoundsException from an array shorter than
            // salesNames. The exception is dropped after the indicator is hidden.
            loading.hide();
        }

    }

    /**
     * The drawer is looked up in the hosting activity's view hierarchy, while the other views come
     * from this fragment's rootView. rootView must therefore be assigned first, as onCreateView
     * does before calling this.
     */
    private void setfindViewByIdObj() {
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        table_data = (TableLayout) rootView.findViewById(R.id.tabel_data);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
    }

    /**
     * Runs after onCreateView, so mDrawerLayout is already bound. It shows the activity's
     * framework action bar, unlocks the drawer, and hides the soft keyboard.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getActionBar().show();
        // LOCK_MODE_UNLOCKED lets the user open and close the drawer by gesture again while this
        // screen is showing.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Order matters here. prefs and loading must exist before setItemObj, and setfindViewByIdObj
     * must bind txtTitle and table_data before setItemObj writes to them. The report is built
     * synchronously during view creation, before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.t604_fragment_reportactivity, container, false);
        // Built from the inflated view's context, which is why it is created only after inflation.
        prefs = new AppPreferences(rootView.getContext());
        loading = new Loading(getActivity(), R.drawable.loading);
        // Must precede setItemObj: txtTitle and table_data are null until this runs.
        setfindViewByIdObj();
        setItemObj();

        // The cancel handler requires the hosting activity to be a MainActivity; otherwise the
        // cast throws ClassCastException. It resets the drawer selection and then displays the
        // view identified by the ReportFragment integer resource.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setDrawerItem();
                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.ReportFragment));
            }
        });
        // Final hide after setup. Every path through setItemObj has already hidden the indicator
        // by this point.
        loading.hide();
        return rootView;

    }

    /**
     * Nothing is saved. On recreation, onCreateView rebuilds the report from preferences.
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
     * Eleven-column variant of the Sales layout in getDataReport. It uses the same grouping,
     * numbering and totals but has no SalesName column. It reads the arrays and seenKeys that
     * getDataReport fills and never clears the table itself, so calling it without getDataReport
     * first would use null or stale arrays. salesNames still sets the row count even though its
     * values are not shown.
     */
    public void showSpvReport() {
        TableRow.LayoutParams span5 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Eleven columns: span5 is 8, so the total label plus three count cells covers 8 + 3 = 11
        // and places the counts under TotalProspect, TotalSPK and TotalDO.
        span5.span = 8;
        TableRow.LayoutParams span10 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
        // span10 is 9 for the single-cell spacer and title rows of this narrower layout.
        span10.span = 9;

        TableLayout.LayoutParams tableRowParams =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT);

        TableLayout.LayoutParams tableRowTotal =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams cellParamsCenter = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams cellParamsRight = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // Same margins as the Sales layout: 1 on every side for ordinary rows, with a bottom
        // margin of 2 on total rows.
        tableRowParams.setMargins(1, 1, 1, 1);
        tableRowTotal.setMargins(1, 1, 1, 2);

        cellParamsCenter.setMargins(0, 0, 0, 0);
        cellParamsRight.setMargins(1, 0, 1, 0);
        span5.setMargins(1, 0, 1, 0);
        span10.setMargins(0, 0, 0, 0);

        // Local accumulators. Subtotals reset per group, grand totals run over the whole call, and
        // counter restarts at 1 in each group.
        int counter = 1, subTotalProG = 0, subTotalSpkG = 0, subTotalDoG = 0, grandTotalProG = 0, grandTotalSpkG = 0, grandTotalDoG = 0;

        // The loop bound is salesNames.length even though this layout never displays salesNames,
        // so that array still has to line up with the others.
        for (int i = 0; i < salesNames.length; i++) {
            StringBuilder actNamePlusSubAct = new StringBuilder();
            actNamePlusSubAct.append(activityNames[i]).append("/");
            String subAct = actNamePlusSubAct.append(subActivityNames[i]).toString();
            // seenKeys is the field that getDataReport resets. A second call without that reset
            // would find every key already present, emit no titles or headers, and print only one
            // total at the end.
            if (!seenKeys.contains("'" + subAct + "'")) {
                seenKeys = seenKeys + "'" + subAct + "',";
                /**
                 * Total Activity
                 */
                if (i > 0) {
                    // Flushes the previous group's subtotal; this is skipped for row 0, which has
                    // no previous group.
                    TableRow row = new TableRow(getActivity());
                    row.setLayoutParams(tableRowTotal);

                    // Label spanning eight columns with right gravity, followed by the three count
                    // cells that share cellParamsRight.
                    TextView textviewTotal = new TextView(getActivity());
                    textviewTotal.setPadding(10, 0, 0, 5);
                    textviewTotal.setTextSize(15);
                    textviewTotal.setTextColor(Color.WHITE);
                    textviewTotal.setTypeface(null, Typeface.BOLD);
                    textviewTotal.setLayoutParams(span5);
                    textviewTotal.setGravity(Gravity.RIGHT);

                    TextView textviewTotalP = new TextView(getActivity());
                    textviewTotalP.setPadding(10, 0, 0, 5);
                    textviewTotalP.setTextSize(15);
                    textviewTotalP.setTextColor(Color.WHITE);
                    textviewTotalP.setTypeface(null, Typeface.BOLD);
                    textviewTotalP.setLayoutParams(cellParamsRight);

                    TextView textviewTotalS = new TextView(getActivity());
                    textviewTotalS.setPadding(10, 0, 0, 5);
                    textviewTotalS.setTextSize(15);
                    textviewTotalS.setTextColor(Color.WHITE);
                    textviewTotalS.setTypeface(null, Typeface.BOLD);
                    textviewTotalS.setLayoutParams(cellParamsRight);

                    TextView textviewTotalD = new TextView(getActivity());
                    textviewTotalD.setPadding(10, 0, 0, 5);
                    textviewTotalD.setTextSize(15);
                    textviewTotalD.setTextColor(Color.WHITE);
                    textviewTotalD.setTypeface(null, Typeface.BOLD);
                    textviewTotalD.setLayoutParams(cellParamsRight);

                    textviewTotal.setText(" Total      ");
                    // These are the closing group's sums, printed before the current row's counts
                    // are added below.
                    textviewTotalP.setText("  " + subTotalProG + "  ");
                    textviewTotalS.setText("  " + subTotalSpkG + "  ");
                    textviewTotalD.setText("  " + subTotalDoG + "  ");
                    row.addView(textviewTotal);
                    row.addView(textviewTotalP);
                    row.addView(textviewTotalS);
                    row.addView(textviewTotalD);
                    table_data.addView(row);
                    // Reset only after the total row is added, so the closing group's numbers are
                    // not lost.
                    subTotalProG = 0;
                    subTotalSpkG = 0;
                    subTotalDoG = 0;
                }
                /**
                 * Empty Line
                 */
                TableRow row0 = new TableRow(getActivity());
                // Spacer before the new group's title: white on white with a single space,
                // spanning nine columns.
                row0.setBackgroundColor(Color.WHITE);
                TextView tv0 = new TextView(getActivity());
                tv0.setPadding(10, 0, 0, 5);
                tv0.setTextSize(15);
                tv0.setTextColor(Color.WHITE);
                tv0.setTypeface(null, Typeface.BOLD);
                tv0.setLayoutParams(span10);
                tv0.setText(" ");
                row0.addView(tv0);
                table_data.addView(row0);
                /**
                 * Activity Name
                 */
                TableRow rowActName = new TableRow(getActivity());
                // Group title row showing the activity/sub-activity key, such as "A/B".
                rowActName.setBackgroundColor(Color.WHITE);
                TextView tvActName = new TextView(getActivity());
                tvActName.setPadding(10, 0, 0, 5);
                tvActName.setTextSize(15);
                tvActName.setBackgroundColor(Color.WHITE);
                tvActName.setTypeface(null, Typeface.BOLD);
                tvActName.setLayoutParams(span10);
                tvActName.setText(subAct);
                rowActName.addView(tvActName);
                table_data.addView(rowActName);

                /**
                 * Title Data
                 */
                TableRow rowHeader = new TableRow(getActivity());
                // Header for eleven columns: No, ACTNumber, ACTName, SPVName, StartDate, EndDate,
                // CityName, DistrictName, TotalProspect, TotalSPK and TotalDO. The data rows must
                // add their cells in this same order.
                rowHeader.setLayoutParams(tableRowParams);

                TextView textViewNo = new TextView(getActivity());
                TextView textViewACTNumber = new TextView(getActivity());
                TextView textViewACTName = new TextView(getActivity());
                TextView textViewSPVName = new TextView(getActivity());
                TextView textViewStartDate = new TextView(getActivity());
                TextView textViewEndDate = new TextView(getActivity());
                TextView textViewCityName = new TextView(getActivity());
                TextView textViewDistrictName = new TextView(getActivity());
                TextView textViewTotalProspect = new TextView(getActivity());
                TextView textViewTotalSPK = new TextView(getActivity());
                TextView textViewTotalDO = new TextView(getActivity());

                textViewNo.setPadding(10, 0, 0, 5);
                textViewACTNumber.setPadding(10, 0, 0, 5);
                textViewACTName.setPadding(10, 0, 0, 5);
                textViewSPVName.setPadding(10, 0, 0, 5);
                textViewStartDate.setPadding(10, 0, 0, 5);
                textViewEndDate.setPadding(10, 0, 0, 5);
                textViewCityName.setPadding(10, 0, 0, 5);
                textViewDistrictName.setPadding(10, 0, 0, 5);
                textViewTotalProspect.setPadding(10, 0, 0, 5);
                textViewTotalSPK.setPadding(10, 0, 0, 5);
                textViewTotalDO.setPadding(10, 0, 0, 5);

                // Grey background and bold type mark the header cells; each header cell also gets
                // the shared cellParamsRight margins.
                textViewNo.setBackgroundColor(Color.LTGRAY);
                textViewACTNumber.setBackgroundColor(Color.LTGRAY);
                textViewACTName.setBackgroundColor(Color.LTGRAY);
                textViewSPVName.setBackgroundColor(Color.LTGRAY);
                textViewStartDate.setBackgroundColor(Color.LTGRAY);
                textViewEndDate.setBackgroundColor(Color.LTGRAY);
                textViewCityName.setBackgroundColor(Color.LTGRAY);
                textViewDistrictName.setBackgroundColor(Color.LTGRAY);
                textViewTotalProspect.setBackgroundColor(Color.LTGRAY);
                textViewTotalSPK.setBackgroundColor(Color.LTGRAY);
                textViewTotalDO.setBackgroundColor(Color.LTGRAY);

                textViewNo.setTypeface(null, Typeface.BOLD);
                textViewACTNumber.setTypeface(null, Typeface.BOLD);
                textViewACTName.setTypeface(null, Typeface.BOLD);
                textViewSPVName.setTypeface(null, Typeface.BOLD);
                textViewStartDate.setTypeface(null, Typeface.BOLD);
                textViewEndDate.setTypeface(null, Typeface.BOLD);
                textViewCityName.setTypeface(null, Typeface.BOLD);
                textViewDistrictName.setTypeface(null, Typeface.BOLD);
                textViewTotalProspect.setTypeface(null, Typeface.BOLD);
                textViewTotalSPK.setTypeface(null, Typeface.BOLD);
                textViewTotalDO.setTypeface(null, Typeface.BOLD);

                textViewNo.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewACTNumber.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewACTName.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewSPVName.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewStartDate.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewEndDate.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewCityName.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewDistrictName.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewTotalProspect.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewTotalSPK.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewTotalDO.setGravity(Gravity.CENTER_HORIZONTAL);

                textViewNo.setLayoutParams(cellParamsRight);
                textViewACTNumber.setLayoutParams(cellParamsRight);
                textViewACTName.setLayoutParams(cellParamsRight);
                textViewSPVName.setLayoutParams(cellParamsRight);
                textViewStartDate.setLayoutParams(cellParamsRight);
                textViewEndDate.setLayoutParams(cellParamsRight);
                textViewCityName.setLayoutParams(cellParamsRight);
                textViewDistrictName.setLayoutParams(cellParamsRight);
                textViewTotalProspect.setLayoutParams(cellParamsRight);
                textViewTotalSPK.setLayoutParams(cellParamsRight);
                textViewTotalDO.setLayoutParams(cellParamsRight);

                // Header labels carry the same two-space padding as the data values so the columns
                // keep a consistent width.
                textViewNo.setText("  No  ");
                textViewACTNumber.setText("  ACTNumber  ");
                textViewACTName.setText("  ACTName  ");
                textViewSPVName.setText("  SPVName  ");
                textViewStartDate.setText("  StartDate  ");
                textViewEndDate.setText("  EndDate  ");
                textViewCityName.setText("  CityName  ");
                textViewDistrictName.setText("  DistrictName  ");
                textViewTotalProspect.setText("  TotalProspect  ");
                textViewTotalSPK.setText("  TotalSPK  ");
                textViewTotalDO.setText("  TotalDO  ");
                rowHeader.addView(textViewNo);
                rowHeader.addView(textViewACTNumber);
                rowHeader.addView(textViewACTName);
                rowHeader.addView(textViewSPVName);
                rowHeader.addView(textViewStartDate);
                rowHeader.addView(textViewEndDate);
                rowHeader.addView(textViewCityName);
                rowHeader.addView(textViewDistrictName);
                rowHeader.addView(textViewTotalProspect);
                rowHeader.addView(textViewTotalSPK);
                rowHeader.addView(textViewTotalDO);
                table_data.addView(rowHeader);

                // numbering restarts for each activity
                counter = 1;

                // First data row of a new group. It matches the Sales data row with the salesNames
                // cell removed.
                TableRow rowData = new TableRow(getActivity());
                rowData.setLayoutParams(tableRowParams);

                TextView textViewDataNo = new TextView(getActivity());
                TextView textViewDataACTNumber = new TextView(getActivity());
                TextView textViewDataACTName = new TextView(getActivity());
                TextView textViewDataSPVName = new TextView(getActivity());
                TextView textViewDataStartDate = new TextView(getActivity());
                TextView textViewDataEndDate = new TextView(getActivity());
                TextView textViewDataCityName = new TextView(getActivity());
                TextView textViewDataDistrictName = new TextView(getActivity());
                TextView textViewDataTotalProspect = new TextView(getActivity());
                TextView textViewDataTotalSPK = new TextView(getActivity());
                TextView textViewDataTotalDO = new TextView(getActivity());

                textViewDataNo.setPadding(10, 0, 0, 5);
                textViewDataACTNumber.setPadding(10, 0, 0, 5);
                textViewDataACTName.setPadding(10, 0, 0, 5);
                textViewDataSPVName.setPadding(10, 0, 0, 5);
                textViewDataStartDate.setPadding(10, 0, 0, 5);
                textViewDataEndDate.setPadding(10, 0, 0, 5);
                textViewDataCityName.setPadding(10, 0, 0, 5);
                textViewDataDistrictName.setPadding(10, 0, 0, 5);
                textViewDataTotalProspect.setPadding(10, 0, 0, 5);
                textViewDataTotalSPK.setPadding(10, 0, 0, 5);
                textViewDataTotalDO.setPadding(10, 0, 0, 5);

                textViewDataNo.setBackgroundColor(Color.WHITE);
                textViewDataACTNumber.setBackgroundColor(Color.WHITE);
                textViewDataACTName.setBackgroundColor(Color.WHITE);
                textViewDataSPVName.setBackgroundColor(Color.WHITE);
                textViewDataStartDate.setBackgroundColor(Color.WHITE);
                textViewDataEndDate.setBackgroundColor(Color.WHITE);
                textViewDataCityName.setBackgroundColor(Color.WHITE);
                textViewDataDistrictName.setBackgroundColor(Color.WHITE);
                textViewDataTotalProspect.setBackgroundColor(Color.WHITE);
                textViewDataTotalSPK.setBackgroundColor(Color.WHITE);
                textViewDataTotalDO.setBackgroundColor(Color.WHITE);

                textViewDataNo.setTypeface(null, Typeface.NORMAL);
                textViewDataACTNumber.setTypeface(null, Typeface.NORMAL);
                textViewDataACTName.setTypeface(null, Typeface.NORMAL);
                textViewDataSPVName.setTypeface(null, Typeface.NORMAL);
                textViewDataStartDate.setTypeface(null, Typeface.NORMAL);
                textViewDataEndDate.setTypeface(null, Typeface.NORMAL);
                textViewDataCityName.setTypeface(null, Typeface.NORMAL);
                textViewDataDistrictName.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalProspect.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalSPK.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalDO.setTypeface(null, Typeface.NORMAL);

                textViewDataNo.setLayoutParams(cellParamsRight);
                textViewDataACTNumber.setLayoutParams(cellParamsRight);
                textViewDataACTName.setLayoutParams(cellParamsRight);
                textViewDataSPVName.setLayoutParams(cellParamsRight);
                textViewDataStartDate.setLayoutParams(cellParamsRight);
                textViewDataEndDate.setLayoutParams(cellParamsRight);
                textViewDataCityName.setLayoutParams(cellParamsRight);
                textViewDataDistrictName.setLayoutParams(cellParamsRight);
                textViewDataTotalProspect.setLayoutParams(cellParamsRight);
                textViewDataTotalSPK.setLayoutParams(cellParamsRight);
                textViewDataTotalDO.setLayoutParams(cellParamsRight);

                // With counter just reset, this prints 1 for every group's first row.
                textViewDataNo.setText("  " + counter + "  ");
                textViewDataACTNumber.setText("  " + actNumbers[i] + "  ");
                textViewDataACTName.setText("  " + actNames[i] + "  ");
                textViewDataSPVName.setText("  " + spvNames[i] + "  ");
                textViewDataStartDate.setText("  " + startDates[i] + "  ");
                textViewDataEndDate.setText("  " + endDates[i] + "  ");
                textViewDataCityName.setText("  " + cityNames[i] + "  ");
                textViewDataDistrictName.setText("  " + districtNames[i] + "  ");
                textViewDataTotalProspect.setText("  " + totalProspects[i] + "  ");
                textViewDataTotalSPK.setText("  " + totalSpks[i] + "  ");
                textViewDataTotalDO.setText("  " + totalDos[i] + "  ");

                rowData.addView(textViewDataNo);
                rowData.addView(textViewDataACTNumber);
                rowData.addView(textViewDataACTName);
                rowData.addView(textViewDataSPVName);
                rowData.addView(textViewDataStartDate);
                rowData.addView(textViewDataEndDate);
                rowData.addView(textViewDataCityName);
                rowData.addView(textViewDataDistrictName);
                rowData.addView(textViewDataTotalProspect);
                rowData.addView(textViewDataTotalSPK);
                rowData.addView(textViewDataTotalDO);

                table_data.addView(rowData);
                // Incremented after adding, so the group's second row prints 2.
                counter++;
                // Each count is parsed and added to both the group sum and the grand sum. A
                // non-integer entry throws NumberFormatException here, and that exception
                // propagates to setItemObj.
                subTotalProG += Integer.parseInt(totalProspects[i]);
                grandTotalProG += Integer.parseInt(totalProspects[i]);
                subTotalSpkG += Integer.parseInt(totalSpks[i]);
                grandTotalSpkG += Integer.parseInt(totalSpks[i]);
                subTotalDoG += Integer.parseInt(totalDos[i]);
                grandTotalDoG += Integer.parseInt(totalDos[i]);
            } else {
                // Later rows of an already seen key add only a data row with the running number.
                // The layout must stay identical to the if branch's data row.
                TableRow rowData = new TableRow(getActivity());
                rowData.setLayoutParams(tableRowParams);

                TextView textViewDataNo = new TextView(getActivity());
                TextView textViewDataACTNumber = new TextView(getActivity());
                TextView textViewDataACTName = new TextView(getActivity());
                TextView textViewDataSPVName = new TextView(getActivity());
                TextView textViewDataStartDate = new TextView(getActivity());
                TextView textViewDataEndDate = new TextView(getActivity());
                TextView textViewDataCityName = new TextView(getActivity());
                TextView textViewDataDistrictName = new TextView(getActivity());
                TextView textViewDataTotalProspect = new TextView(getActivity());
                TextView textViewDataTotalSPK = new TextView(getActivity());
                TextView textViewDataTotalDO = new TextView(getActivity());

                textViewDataNo.setPadding(10, 0, 0, 5);
                textViewDataACTNumber.setPadding(10, 0, 0, 5);
                textViewDataACTName.setPadding(10, 0, 0, 5);
                textViewDataSPVName.setPadding(10, 0, 0, 5);
                textViewDataStartDate.setPadding(10, 0, 0, 5);
                textViewDataEndDate.setPadding(10, 0, 0, 5);
                textViewDataCityName.setPadding(10, 0, 0, 5);
                textViewDataDistrictName.setPadding(10, 0, 0, 5);
                textViewDataTotalProspect.setPadding(10, 0, 0, 5);
                textViewDataTotalSPK.setPadding(10, 0, 0, 5);
                textViewDataTotalDO.setPadding(10, 0, 0, 5);

                textViewDataNo.setBackgroundColor(Color.WHITE);
                textViewDataACTNumber.setBackgroundColor(Color.WHITE);
                textViewDataACTName.setBackgroundColor(Color.WHITE);
                textViewDataSPVName.setBackgroundColor(Color.WHITE);
                textViewDataStartDate.setBackgroundColor(Color.WHITE);
                textViewDataEndDate.setBackgroundColor(Color.WHITE);
                textViewDataCityName.setBackgroundColor(Color.WHITE);
                textViewDataDistrictName.setBackgroundColor(Color.WHITE);
                textViewDataTotalProspect.setBackgroundColor(Color.WHITE);
                textViewDataTotalSPK.setBackgroundColor(Color.WHITE);
                textViewDataTotalDO.setBackgroundColor(Color.WHITE);

                textViewDataNo.setTypeface(null, Typeface.NORMAL);
                textViewDataACTNumber.setTypeface(null, Typeface.NORMAL);
                textViewDataACTName.setTypeface(null, Typeface.NORMAL);
                textViewDataSPVName.setTypeface(null, Typeface.NORMAL);
                textViewDataStartDate.setTypeface(null, Typeface.NORMAL);
                textViewDataEndDate.setTypeface(null, Typeface.NORMAL);
                textViewDataCityName.setTypeface(null, Typeface.NORMAL);
                textViewDataDistrictName.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalProspect.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalSPK.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalDO.setTypeface(null, Typeface.NORMAL);

                textViewDataNo.setLayoutParams(cellParamsRight);
                textViewDataACTNumber.setLayoutParams(cellParamsRight);
                textViewDataACTName.setLayoutParams(cellParamsRight);
                textViewDataSPVName.setLayoutParams(cellParamsRight);
                textViewDataStartDate.setLayoutParams(cellParamsRight);
                textViewDataEndDate.setLayoutParams(cellParamsRight);
                textViewDataCityName.setLayoutParams(cellParamsRight);
                textViewDataDistrictName.setLayoutParams(cellParamsRight);
                textViewDataTotalProspect.setLayoutParams(cellParamsRight);
                textViewDataTotalSPK.setLayoutParams(cellParamsRight);
                textViewDataTotalDO.setLayoutParams(cellParamsRight);

                // counter carries on from the previous row of the open group.
                textViewDataNo.setText("  " + counter + "  ");
                textViewDataACTNumber.setText("  " + actNumbers[i] + "  ");
                textViewDataACTName.setText("  " + actNames[i] + "  ");
                textViewDataSPVName.setText("  " + spvNames[i] + "  ");
                textViewDataStartDate.setText("  " + startDates[i] + "  ");
                textViewDataEndDate.setText("  " + endDates[i] + "  ");
                textViewDataCityName.setText("  " + cityNames[i] + "  ");
                textViewDataDistrictName.setText("  " + districtNames[i] + "  ");
                textViewDataTotalProspect.setText("  " + totalProspects[i] + "  ");
                textViewDataTotalSPK.setText("  " + totalSpks[i] + "  ");
                textViewDataTotalDO.setText("  " + totalDos[i] + "  ");

                rowData.addView(textViewDataNo);
                rowData.addView(textViewDataACTNumber);
                rowData.addView(textViewDataACTName);
                rowData.addView(textViewDataSPVName);
                rowData.addView(textViewDataStartDate);
                rowData.addView(textViewDataEndDate);
                rowData.addView(textViewDataCityName);
                rowData.addView(textViewDataDistrictName);
                rowData.addView(textViewDataTotalProspect);
                rowData.addView(textViewDataTotalSPK);
                rowData.addView(textViewDataTotalDO);

                table_data.addView(rowData);
                counter++;
                // Same summing as in the if branch, so subtotals include every row of the group.
                subTotalProG += Integer.parseInt(totalProspects[i]);
                grandTotalProG += Integer.parseInt(totalProspects[i]);
                subTotalSpkG += Integer.parseInt(totalSpks[i]);
                grandTotalSpkG += Integer.parseInt(totalSpks[i]);
                subTotalDoG += Integer.parseInt(totalDos[i]);
                grandTotalDoG += Integer.parseInt(totalDos[i]);
            }
        }
        /**
         * Total Activity
         */
        TableRow row = new TableRow(getActivity());
        // Flushes the last group's subtotal, which the loop never prints because no later key
        // arrives to trigger it.
        row.setLayoutParams(tableRowTotal);

        TextView textviewTotal = new TextView(getActivity());
        textviewTotal.setPadding(10, 0, 0, 5);
        textviewTotal.setTextSize(15);
        textviewTotal.setTextColor(Color.WHITE);
        textviewTotal.setTypeface(null, Typeface.BOLD);
        textviewTotal.setLayoutParams(span5);
        textviewTotal.setGravity(Gravity.RIGHT);

        TextView textviewTotalP = new TextView(getActivity());
        textviewTotalP.setPadding(10, 0, 0, 5);
        textviewTotalP.setTextSize(15);
        textviewTotalP.setTextColor(Color.WHITE);
        textviewTotalP.setTypeface(null, Typeface.BOLD);
        textviewTotalP.setLayoutParams(cellParamsRight);

        TextView textviewTotalS = new TextView(getActivity());
        textviewTotalS.setPadding(10, 0, 0, 5);
        textviewTotalS.setTextSize(15);
        textviewTotalS.setTextColor(Color.WHITE);
        textviewTotalS.setTypeface(null, Typeface.BOLD);
        textviewTotalS.setLayoutParams(cellParamsRight);

        TextView textviewTotalD = new TextView(getActivity());
        textviewTotalD.setPadding(10, 0, 0, 5);
        textviewTotalD.setTextSize(15);
        textviewTotalD.setTextColor(Color.WHITE);
        textviewTotalD.setTypeface(null, Typeface.BOLD);
        textviewTotalD.setLayoutParams(cellParamsRight);

        textviewTotal.setText(" Total      ");
        // Only the last group's sums remain here; all earlier groups were printed and zeroed in
        // the loop.
        textviewTotalP.setText("  " + subTotalProG + "  ");
        textviewTotalS.setText("  " + subTotalSpkG + "  ");
        textviewTotalD.setText("  " + subTotalDoG + "  ");
        row.addView(textviewTotal);
        row.addView(textviewTotalP);
        row.addView(textviewTotalS);
        row.addView(textviewTotalD);

        table_data.addView(row);
        /**
         * Empty Line
         */
        TableRow row0 = new TableRow(getActivity());
        // Blank band between the last group total and the grand total row.
        row0.setBackgroundColor(Color.WHITE);
        TextView tv0 = new TextView(getActivity());
        tv0.setPadding(10, 0, 0, 5);
        tv0.setTextSize(15);
        tv0.setTextColor(Color.WHITE);
        tv0.setTypeface(null, Typeface.BOLD);
        tv0.setLayoutParams(span10);
        tv0.setText(" ");
        row0.addView(tv0);
        table_data.addView(row0);
        /**
         * Grand Total
         */
        TableRow rowGrand = new TableRow(getActivity());
        // The grand total row shares span5 with the group totals so its counts stay in the same
        // three columns.
        rowGrand.setLayoutParams(tableRowTotal);

        TextView textviewGrandTotal = new TextView(getActivity());
        textviewGrandTotal.setPadding(10, 0, 0, 5);
        textviewGrandTotal.setTextSize(15);
        textviewGrandTotal.setTextColor(Color.WHITE);
        textviewGrandTotal.setTypeface(null, Typeface.BOLD);
        textviewGrandTotal.setLayoutParams(span5);
        textviewGrandTotal.setGravity(Gravity.RIGHT);

        TextView textviewGrandTotalP = new TextView(getActivity());
        textviewGrandTotalP.setPadding(10, 0, 0, 5);
        textviewGrandTotalP.setTextSize(15);
        textviewGrandTotalP.setTextColor(Color.WHITE);
        textviewGrandTotalP.setTypeface(null, Typeface.BOLD);
        textviewGrandTotalP.setLayoutParams(cellParamsRight);

        TextView textviewGrandTotalS = new TextView(getActivity());
        textviewGrandTotalS.setPadding(10, 0, 0, 5);
        textviewGrandTotalS.setTextSize(15);
        textviewGrandTotalS.setTextColor(Color.WHITE);
        textviewGrandTotalS.setTypeface(null, Typeface.BOLD);
        textviewGrandTotalS.setLayoutParams(cellParamsRight);

        TextView textviewGrandTotalD = new TextView(getActivity());
        textviewGrandTotalD.setPadding(10, 0, 0, 5);
        textviewGrandTotalD.setTextSize(15);
        textviewGrandTotalD.setTextColor(Color.WHITE);
        textviewGrandTotalD.setTypeface(null, Typeface.BOLD);
        textviewGrandTotalD.setLayoutParams(cellParamsRight);

        textviewGrandTotal.setText(" Grand Total      ");
        // These sums cover every row drawn in this call, whatever group it fell into.
        textviewGrandTotalP.setText("  " + grandTotalProG + "  ");
        textviewGrandTotalS.setText("  " + grandTotalSpkG + "  ");
        textviewGrandTotalD.setText("  " + grandTotalDoG + "  ");
        rowGrand.addView(textviewGrandTotal);
        rowGrand.addView(textviewGrandTotalP);
        rowGrand.addView(textviewGrandTotalS);
        rowGrand.addView(textviewGrandTotalD);

        table_data.addView(rowGrand);
        /**
         * Empty Line
         */
        TableRow rowEnd = new TableRow(getActivity());
        // Closing spacer after the grand total.
        rowEnd.setBackgroundColor(Color.WHITE);
        TextView tvEnd = new TextView(getActivity());
        tvEnd.setPadding(10, 0, 0, 5);
        tvEnd.setTextSize(15);
        tvEnd.setTextColor(Color.WHITE);
        tvEnd.setTypeface(null, Typeface.BOLD);
        tvEnd.setLayoutParams(span10);
        tvEnd.setText(" ");
        rowEnd.addView(tvEnd);
        table_data.addView(rowEnd);

        // Hides the indicator at the end of the SPV path; getDataReport hides it again after this
        // returns.
        loading.hide();

    }

    /**
     * Ten-column variant that shows neither SPVName nor SalesName. Grouping, numbering and totals
     * work as in the other two layouts. Like showSpvReport, it relies on getDataReport to clear
     * the table, reset seenKeys and fill the arrays first, and it still uses salesNames.length as
     * the row count.
     */
    public void showDefaultReport() {
        TableRow.LayoutParams span5 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Ten columns: span5 is 7, so the total label plus three count cells covers 7 + 3 = 10,
        // keeping the counts under the three total columns.
        span5.span = 7;
        TableRow.LayoutParams span10 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
        // span10 is 8 for the single-cell spacer and title rows in this layout.
        span10.span = 8;

        TableLayout.LayoutParams tableRowParams =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT);

        TableLayout.LayoutParams tableRowTotal =
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.WRAP_CONTENT,
                                TableLayout.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams cellParamsCenter = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams cellParamsRight = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // The row and cell margins repeat the other two layouts, so the three report types share
        // the same spacing.
        tableRowParams.setMargins(1, 1, 1, 1);
        tableRowTotal.setMargins(1, 1, 1, 2);

        cellParamsCenter.setMargins(0, 0, 0, 0);
        cellParamsRight.setMargins(1, 0, 1, 0);
        span5.setMargins(1, 0, 1, 0);
        span10.setMargins(0, 0, 0, 0);

        // The accumulators start fresh on each call; only seenKeys carries over from
        // getDataReport.
        int counter = 1, subTotalProG = 0, subTotalSpkG = 0, subTotalDoG = 0, grandTotalProG = 0, grandTotalSpkG = 0, grandTotalDoG = 0;

        // Rows are driven by salesNames.length, the same as the other layouts, although this one
        // shows no sales name.
        for (int i = 0; i < salesNames.length; i++) {
            StringBuilder actNamePlusSubAct = new StringBuilder();
            actNamePlusSubAct.append(activityNames[i]).append("/");
            String subAct = actNamePlusSubAct.append(subActivityNames[i]).toString();
            // A new key opens a group with a spacer, title and header. A repeated key goes to the
            // else branch and adds only a data row.
            if (!seenKeys.contains("'" + subAct + "'")) {
                seenKeys = seenKeys + "'" + subAct + "',";
                /**
                 * Total Activity
                 */
                if (i > 0) {
                    // Closes the previous group's subtotal once a second distinct key appears;
                    // skipped on row 0.
                    TableRow row = new TableRow(getActivity());
                    row.setLayoutParams(tableRowTotal);

                    TextView textviewTotal = new TextView(getActivity());
                    textviewTotal.setPadding(10, 0, 0, 5);
                    textviewTotal.setTextSize(15);
                    textviewTotal.setTextColor(Color.WHITE);
                    textviewTotal.setTypeface(null, Typeface.BOLD);
                    textviewTotal.setLayoutParams(span5);
                    textviewTotal.setGravity(Gravity.RIGHT);

                    TextView textviewTotalP = new TextView(getActivity());
                    textviewTotalP.setPadding(10, 0, 0, 5);
                    textviewTotalP.setTextSize(15);
                    textviewTotalP.setTextColor(Color.WHITE);
                    textviewTotalP.setTypeface(null, Typeface.BOLD);
                    textviewTotalP.setLayoutParams(cellParamsRight);

                    TextView textviewTotalS = new TextView(getActivity());
                    textviewTotalS.setPadding(10, 0, 0, 5);
                    textviewTotalS.setTextSize(15);
                    textviewTotalS.setTextColor(Color.WHITE);
                    textviewTotalS.setTypeface(null, Typeface.BOLD);
                    textviewTotalS.setLayoutParams(cellParamsRight);

                    TextView textviewTotalD = new TextView(getActivity());
                    textviewTotalD.setPadding(10, 0, 0, 5);
                    textviewTotalD.setTextSize(15);
                    textviewTotalD.setTextColor(Color.WHITE);
                    textviewTotalD.setTypeface(null, Typeface.BOLD);
                    textviewTotalD.setLayoutParams(cellParamsRight);

                    textviewTotal.setText(" Total      ");
                    // The printed values belong to the group being closed, not the one about to
                    // start.
                    textviewTotalP.setText("  " + subTotalProG + "  ");
                    textviewTotalS.setText("  " + subTotalSpkG + "  ");
                    textviewTotalD.setText("  " + subTotalDoG + "  ");
                    row.addView(textviewTotal);
                    row.addView(textviewTotalP);
                    row.addView(textviewTotalS);
                    row.addView(textviewTotalD);
                    table_data.addView(row);
                    // Zeroed after printing so the new group's sums begin at 0.
                    subTotalProG = 0;
                    subTotalSpkG = 0;
                    subTotalDoG = 0;
                }
                /**
                 * Empty Line
                 */
                TableRow row0 = new TableRow(getActivity());
                // White single-space spacer spanning eight columns.
                row0.setBackgroundColor(Color.WHITE);
                TextView tv0 = new TextView(getActivity());
                tv0.setPadding(10, 0, 0, 5);
                tv0.setTextSize(15);
                tv0.setTextColor(Color.WHITE);
                tv0.setTypeface(null, Typeface.BOLD);
                tv0.setLayoutParams(span10);
                tv0.setText(" ");
                row0.addView(tv0);
                table_data.addView(row0);
                /**
                 * Activity Name
                 */
                TableRow rowActName = new TableRow(getActivity());
                // Title row holding the activity/sub-activity key.
                rowActName.setBackgroundColor(Color.WHITE);
                TextView tvActName = new TextView(getActivity());
                tvActName.setPadding(10, 0, 0, 5);
                tvActName.setTextSize(15);
                tvActName.setBackgroundColor(Color.WHITE);
                tvActName.setTypeface(null, Typeface.BOLD);
                tvActName.setLayoutParams(span10);
                tvActName.setText(subAct);
                rowActName.addView(tvActName);
                table_data.addView(rowActName);

                /**
                 * Title Data
                 */
                TableRow rowHeader = new TableRow(getActivity());
                // Header for ten columns: No, ACTNumber, ACTName, StartDate, EndDate, CityName,
                // DistrictName, TotalProspect, TotalSPK and TotalDO.
                rowHeader.setLayoutParams(tableRowParams);

                TextView textViewNo = new TextView(getActivity());
                TextView textViewACTNumber = new TextView(getActivity());
                TextView textViewACTName = new TextView(getActivity());
                TextView textViewStartDate = new TextView(getActivity());
                TextView textViewEndDate = new TextView(getActivity());
                TextView textViewCityName = new TextView(getActivity());
                TextView textViewDistrictName = new TextView(getActivity());
                TextView textViewTotalProspect = new TextView(getActivity());
                TextView textViewTotalSPK = new TextView(getActivity());
                TextView textViewTotalDO = new TextView(getActivity());

                textViewNo.setPadding(10, 0, 0, 5);
                textViewACTNumber.setPadding(10, 0, 0, 5);
                textViewACTName.setPadding(10, 0, 0, 5);
                textViewStartDate.setPadding(10, 0, 0, 5);
                textViewEndDate.setPadding(10, 0, 0, 5);
                textViewCityName.setPadding(10, 0, 0, 5);
                textViewDistrictName.setPadding(10, 0, 0, 5);
                textViewTotalProspect.setPadding(10, 0, 0, 5);
                textViewTotalSPK.setPadding(10, 0, 0, 5);
                textViewTotalDO.setPadding(10, 0, 0, 5);

                // The header styling matches the other layouts: grey, bold and centred.
                textViewNo.setBackgroundColor(Color.LTGRAY);
                textViewACTNumber.setBackgroundColor(Color.LTGRAY);
                textViewACTName.setBackgroundColor(Color.LTGRAY);
                textViewStartDate.setBackgroundColor(Color.LTGRAY);
                textViewEndDate.setBackgroundColor(Color.LTGRAY);
                textViewCityName.setBackgroundColor(Color.LTGRAY);
                textViewDistrictName.setBackgroundColor(Color.LTGRAY);
                textViewTotalProspect.setBackgroundColor(Color.LTGRAY);
                textViewTotalSPK.setBackgroundColor(Color.LTGRAY);
                textViewTotalDO.setBackgroundColor(Color.LTGRAY);

                textViewNo.setTypeface(null, Typeface.BOLD);
                textViewACTNumber.setTypeface(null, Typeface.BOLD);
                textViewACTName.setTypeface(null, Typeface.BOLD);
                textViewStartDate.setTypeface(null, Typeface.BOLD);
                textViewEndDate.setTypeface(null, Typeface.BOLD);
                textViewCityName.setTypeface(null, Typeface.BOLD);
                textViewDistrictName.setTypeface(null, Typeface.BOLD);
                textViewTotalProspect.setTypeface(null, Typeface.BOLD);
                textViewTotalSPK.setTypeface(null, Typeface.BOLD);
                textViewTotalDO.setTypeface(null, Typeface.BOLD);

                textViewNo.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewACTNumber.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewACTName.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewStartDate.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewEndDate.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewCityName.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewDistrictName.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewTotalProspect.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewTotalSPK.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewTotalDO.setGravity(Gravity.CENTER_HORIZONTAL);

                textViewNo.setLayoutParams(cellParamsRight);
                textViewACTNumber.setLayoutParams(cellParamsRight);
                textViewACTName.setLayoutParams(cellParamsRight);
                textViewStartDate.setLayoutParams(cellParamsRight);
                textViewEndDate.setLayoutParams(cellParamsRight);
                textViewCityName.setLayoutParams(cellParamsRight);
                textViewDistrictName.setLayoutParams(cellParamsRight);
                textViewTotalProspect.setLayoutParams(cellParamsRight);
                textViewTotalSPK.setLayoutParams(cellParamsRight);
                textViewTotalDO.setLayoutParams(cellParamsRight);

                textViewNo.setText("  No  ");
                textViewACTNumber.setText("  ACTNumber  ");
                textViewACTName.setText("  ACTName  ");
                textViewStartDate.setText("  StartDate  ");
                textViewEndDate.setText("  EndDate  ");
                textViewCityName.setText("  CityName  ");
                textViewDistrictName.setText("  DistrictName  ");
                textViewTotalProspect.setText("  TotalProspect  ");
                textViewTotalSPK.setText("  TotalSPK  ");
                textViewTotalDO.setText("  TotalDO  ");
                rowHeader.addView(textViewNo);
                rowHeader.addView(textViewACTNumber);
                rowHeader.addView(textViewACTName);
                rowHeader.addView(textViewStartDate);
                rowHeader.addView(textViewEndDate);
                rowHeader.addView(textViewCityName);
                rowHeader.addView(textViewDistrictName);
                rowHeader.addView(textViewTotalProspect);
                rowHeader.addView(textViewTotalSPK);
                rowHeader.addView(textViewTotalDO);
                table_data.addView(rowHeader);

                // numbering restarts for each activity
                counter = 1;

                // First data row of the group, with the same ten cells in the same order as the
                // header.
                TableRow rowData = new TableRow(getActivity());
                rowData.setLayoutParams(tableRowParams);

                TextView textViewDataNo = new TextView(getActivity());
                TextView textViewDataACTNumber = new TextView(getActivity());
                TextView textViewDataACTName = new TextView(getActivity());
                TextView textViewDataStartDate = new TextView(getActivity());
                TextView textViewDataEndDate = new TextView(getActivity());
                TextView textViewDataCityName = new TextView(getActivity());
                TextView textViewDataDistrictName = new TextView(getActivity());
                TextView textViewDataTotalProspect = new TextView(getActivity());
                TextView textViewDataTotalSPK = new TextView(getActivity());
                TextView textViewDataTotalDO = new TextView(getActivity());

                textViewDataNo.setPadding(10, 0, 0, 5);
                textViewDataACTNumber.setPadding(10, 0, 0, 5);
                textViewDataACTName.setPadding(10, 0, 0, 5);
                textViewDataStartDate.setPadding(10, 0, 0, 5);
                textViewDataEndDate.setPadding(10, 0, 0, 5);
                textViewDataCityName.setPadding(10, 0, 0, 5);
                textViewDataDistrictName.setPadding(10, 0, 0, 5);
                textViewDataTotalProspect.setPadding(10, 0, 0, 5);
                textViewDataTotalSPK.setPadding(10, 0, 0, 5);
                textViewDataTotalDO.setPadding(10, 0, 0, 5);

                textViewDataNo.setBackgroundColor(Color.WHITE);
                textViewDataACTNumber.setBackgroundColor(Color.WHITE);
                textViewDataACTName.setBackgroundColor(Color.WHITE);
                textViewDataStartDate.setBackgroundColor(Color.WHITE);
                textViewDataEndDate.setBackgroundColor(Color.WHITE);
                textViewDataCityName.setBackgroundColor(Color.WHITE);
                textViewDataDistrictName.setBackgroundColor(Color.WHITE);
                textViewDataTotalProspect.setBackgroundColor(Color.WHITE);
                textViewDataTotalSPK.setBackgroundColor(Color.WHITE);
                textViewDataTotalDO.setBackgroundColor(Color.WHITE);

                textViewDataNo.setTypeface(null, Typeface.NORMAL);
                textViewDataACTNumber.setTypeface(null, Typeface.NORMAL);
                textViewDataACTName.setTypeface(null, Typeface.NORMAL);
                textViewDataStartDate.setTypeface(null, Typeface.NORMAL);
                textViewDataEndDate.setTypeface(null, Typeface.NORMAL);
                textViewDataCityName.setTypeface(null, Typeface.NORMAL);
                textViewDataDistrictName.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalProspect.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalSPK.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalDO.setTypeface(null, Typeface.NORMAL);

                textViewDataNo.setLayoutParams(cellParamsRight);
                textViewDataACTNumber.setLayoutParams(cellParamsRight);
                textViewDataACTName.setLayoutParams(cellParamsRight);
                textViewDataStartDate.setLayoutParams(cellParamsRight);
                textViewDataEndDate.setLayoutParams(cellParamsRight);
                textViewDataCityName.setLayoutParams(cellParamsRight);
                textViewDataDistrictName.setLayoutParams(cellParamsRight);
                textViewDataTotalProspect.setLayoutParams(cellParamsRight);
                textViewDataTotalSPK.setLayoutParams(cellParamsRight);
                textViewDataTotalDO.setLayoutParams(cellParamsRight);

                // Prints 1, because counter was reset just above for the new group.
                textViewDataNo.setText("  " + counter + "  ");
                textViewDataACTNumber.setText("  " + actNumbers[i] + "  ");
                textViewDataACTName.setText("  " + actNames[i] + "  ");
                textViewDataStartDate.setText("  " + startDates[i] + "  ");
                textViewDataEndDate.setText("  " + endDates[i] + "  ");
                textViewDataCityName.setText("  " + cityNames[i] + "  ");
                textViewDataDistrictName.setText("  " + districtNames[i] + "  ");
                textViewDataTotalProspect.setText("  " + totalProspects[i] + "  ");
                textViewDataTotalSPK.setText("  " + totalSpks[i] + "  ");
                textViewDataTotalDO.setText("  " + totalDos[i] + "  ");

                rowData.addView(textViewDataNo);
                rowData.addView(textViewDataACTNumber);
                rowData.addView(textViewDataACTName);
                rowData.addView(textViewDataStartDate);
                rowData.addView(textViewDataEndDate);
                rowData.addView(textViewDataCityName);
                rowData.addView(textViewDataDistrictName);
                rowData.addView(textViewDataTotalProspect);
                rowData.addView(textViewDataTotalSPK);
                rowData.addView(textViewDataTotalDO);

                table_data.addView(rowData);
                counter++;
                // Counts are added to both the group subtotal and the grand total; a non-integer
                // entry throws NumberFormatException.
                subTotalProG += Integer.parseInt(totalProspects[i]);
                grandTotalProG += Integer.parseInt(totalProspects[i]);
                subTotalSpkG += Integer.parseInt(totalSpks[i]);
                grandTotalSpkG += Integer.parseInt(totalSpks[i]);
                subTotalDoG += Integer.parseInt(totalDos[i]);
                grandTotalDoG += Integer.parseInt(totalDos[i]);
            } else {
                // Continuing row for a key already seen. This row must mirror the data row in the
                // if branch exactly.
                TableRow rowData = new TableRow(getActivity());
                rowData.setLayoutParams(tableRowParams);

                TextView textViewDataNo = new TextView(getActivity());
                TextView textViewDataACTNumber = new TextView(getActivity());
                TextView textViewDataACTName = new TextView(getActivity());
                TextView textViewDataStartDate = new TextView(getActivity());
                TextView textViewDataEndDate = new TextView(getActivity());
                TextView textViewDataCityName = new TextView(getActivity());
                TextView textViewDataDistrictName = new TextView(getActivity());
                TextView textViewDataTotalProspect = new TextView(getActivity());
                TextView textViewDataTotalSPK = new TextView(getActivity());
                TextView textViewDataTotalDO = new TextView(getActivity());

                textViewDataNo.setPadding(10, 0, 0, 5);
                textViewDataACTNumber.setPadding(10, 0, 0, 5);
                textViewDataACTName.setPadding(10, 0, 0, 5);
                textViewDataStartDate.setPadding(10, 0, 0, 5);
                textViewDataEndDate.setPadding(10, 0, 0, 5);
                textViewDataCityName.setPadding(10, 0, 0, 5);
                textViewDataDistrictName.setPadding(10, 0, 0, 5);
                textViewDataTotalProspect.setPadding(10, 0, 0, 5);
                textViewDataTotalSPK.setPadding(10, 0, 0, 5);
                textViewDataTotalDO.setPadding(10, 0, 0, 5);

                textViewDataNo.setBackgroundColor(Color.WHITE);
                textViewDataACTNumber.setBackgroundColor(Color.WHITE);
                textViewDataACTName.setBackgroundColor(Color.WHITE);
                textViewDataStartDate.setBackgroundColor(Color.WHITE);
                textViewDataEndDate.setBackgroundColor(Color.WHITE);
                textViewDataCityName.setBackgroundColor(Color.WHITE);
                textViewDataDistrictName.setBackgroundColor(Color.WHITE);
                textViewDataTotalProspect.setBackgroundColor(Color.WHITE);
                textViewDataTotalSPK.setBackgroundColor(Color.WHITE);
                textViewDataTotalDO.setBackgroundColor(Color.WHITE);

                textViewDataNo.setTypeface(null, Typeface.NORMAL);
                textViewDataACTNumber.setTypeface(null, Typeface.NORMAL);
                textViewDataACTName.setTypeface(null, Typeface.NORMAL);
                textViewDataStartDate.setTypeface(null, Typeface.NORMAL);
                textViewDataEndDate.setTypeface(null, Typeface.NORMAL);
                textViewDataCityName.setTypeface(null, Typeface.NORMAL);
                textViewDataDistrictName.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalProspect.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalSPK.setTypeface(null, Typeface.NORMAL);
                textViewDataTotalDO.setTypeface(null, Typeface.NORMAL);

                textViewDataNo.setLayoutParams(cellParamsRight);
                textViewDataACTNumber.setLayoutParams(cellParamsRight);
                textViewDataACTName.setLayoutParams(cellParamsRight);
                textViewDataStartDate.setLayoutParams(cellParamsRight);
                textViewDataEndDate.setLayoutParams(cellParamsRight);
                textViewDataCityName.setLayoutParams(cellParamsRight);
                textViewDataDistrictName.setLayoutParams(cellParamsRight);
                textViewDataTotalProspect.setLayoutParams(cellParamsRight);
                textViewDataTotalSPK.setLayoutParams(cellParamsRight);
                textViewDataTotalDO.setLayoutParams(cellParamsRight);

                // The running number continues within the open group, for example 2 and 3 after a
                // first row showing 1.
                textViewDataNo.setText("  " + counter + "  ");
                textViewDataACTNumber.setText("  " + actNumbers[i] + "  ");
                textViewDataACTName.setText("  " + actNames[i] + "  ");
                textViewDataStartDate.setText("  " + startDates[i] + "  ");
                textViewDataEndDate.setText("  " + endDates[i] + "  ");
                textViewDataCityName.setText("  " + cityNames[i] + "  ");
                textViewDataDistrictName.setText("  " + districtNames[i] + "  ");
                textViewDataTotalProspect.setText("  " + totalProspects[i] + "  ");
                textViewDataTotalSPK.setText("  " + totalSpks[i] + "  ");
                textViewDataTotalDO.setText("  " + totalDos[i] + "  ");

                rowData.addView(textViewDataNo);
                rowData.addView(textViewDataACTNumber);
                rowData.addView(textViewDataACTName);
                rowData.addView(textViewDataStartDate);
                rowData.addView(textViewDataEndDate);
                rowData.addView(textViewDataCityName);
                rowData.addView(textViewDataDistrictName);
                rowData.addView(textViewDataTotalProspect);
                rowData.addView(textViewDataTotalSPK);
                rowData.addView(textViewDataTotalDO);

                table_data.addView(rowData);
                counter++;
                // The same accumulation as the group's first row keeps the subtotal complete.
                subTotalProG += Integer.parseInt(totalProspects[i]);
                grandTotalProG += Integer.parseInt(totalProspects[i]);
                subTotalSpkG += Integer.parseInt(totalSpks[i]);
                grandTotalSpkG += Integer.parseInt(totalSpks[i]);
                subTotalDoG += Integer.parseInt(totalDos[i]);
                grandTotalDoG += Integer.parseInt(totalDos[i]);
            }
        }
        /**
         * Total Activity
         */
        TableRow row = new TableRow(getActivity());
        // Subtotal for the last group, which the loop never flushes.
        row.setLayoutParams(tableRowTotal);

        TextView textviewTotal = new TextView(getActivity());
        textviewTotal.setPadding(10, 0, 0, 5);
        textviewTotal.setTextSize(15);
        textviewTotal.setTextColor(Color.WHITE);
        textviewTotal.setTypeface(null, Typeface.BOLD);
        textviewTotal.setLayoutParams(span5);
        textviewTotal.setGravity(Gravity.RIGHT);

        TextView textviewTotalP = new TextView(getActivity());
        textviewTotalP.setPadding(10, 0, 0, 5);
        textviewTotalP.setTextSize(15);
        textviewTotalP.setTextColor(Color.WHITE);
        textviewTotalP.setTypeface(null, Typeface.BOLD);
        textviewTotalP.setLayoutParams(cellParamsRight);

        TextView textviewTotalS = new TextView(getActivity());
        textviewTotalS.setPadding(10, 0, 0, 5);
        textviewTotalS.setTextSize(15);
        textviewTotalS.setTextColor(Color.WHITE);
        textviewTotalS.setTypeface(null, Typeface.BOLD);
        textviewTotalS.setLayoutParams(cellParamsRight);

        TextView textviewTotalD = new TextView(getActivity());
        textviewTotalD.setPadding(10, 0, 0, 5);
        textviewTotalD.setTextSize(15);
        textviewTotalD.setTextColor(Color.WHITE);
        textviewTotalD.setTypeface(null, Typeface.BOLD);
        textviewTotalD.setLayoutParams(cellParamsRight);

        textviewTotal.setText(" Total      ");
        // Holds only the last group's sums.
        textviewTotalP.setText("  " + subTotalProG + "  ");
        textviewTotalS.setText("  " + subTotalSpkG + "  ");
        textviewTotalD.setText("  " + subTotalDoG + "  ");
        row.addView(textviewTotal);
        row.addView(textviewTotalP);
        row.addView(textviewTotalS);
        row.addView(textviewTotalD);

        table_data.addView(row);
        /**
         * Empty Line
         */
        TableRow row0 = new TableRow(getActivity());
        // Spacer between the final subtotal and the grand total.
        row0.setBackgroundColor(Color.WHITE);
        TextView tv0 = new TextView(getActivity());
        tv0.setPadding(10, 0, 0, 5);
        tv0.setTextSize(15);
        tv0.setTextColor(Color.WHITE);
        tv0.setTypeface(null, Typeface.BOLD);
        tv0.setLayoutParams(span10);
        tv0.setText(" ");
        row0.addView(tv0);
        table_data.addView(row0);
        /**
         * Grand Total
         */
        TableRow rowGrand = new TableRow(getActivity());
        // Grand total row aligned with the subtotals through the shared span5.
        rowGrand.setLayoutParams(tableRowTotal);

        TextView textviewGrandTotal = new TextView(getActivity());
        textviewGrandTotal.setPadding(10, 0, 0, 5);
        textviewGrandTotal.setTextSize(15);
        textviewGrandTotal.setTextColor(Color.WHITE);
        textviewGrandTotal.setTypeface(null, Typeface.BOLD);
        textviewGrandTotal.setLayoutParams(span5);
        textviewGrandTotal.setGravity(Gravity.RIGHT);

        TextView textviewGrandTotalP = new TextView(getActivity());
        textviewGrandTotalP.setPadding(10, 0, 0, 5);
        textviewGrandTotalP.setTextSize(15);
        textviewGrandTotalP.setTextColor(Color.WHITE);
        textviewGrandTotalP.setTypeface(null, Typeface.BOLD);
        textviewGrandTotalP.setLayoutParams(cellParamsRight);

        TextView textviewGrandTotalS = new TextView(getActivity());
        textviewGrandTotalS.setPadding(10, 0, 0, 5);
        textviewGrandTotalS.setTextSize(15);
        textviewGrandTotalS.setTextColor(Color.WHITE);
        textviewGrandTotalS.setTypeface(null, Typeface.BOLD);
        textviewGrandTotalS.setLayoutParams(cellParamsRight);

        TextView textviewGrandTotalD = new TextView(getActivity());
        textviewGrandTotalD.setPadding(10, 0, 0, 5);
        textviewGrandTotalD.setTextSize(15);
        textviewGrandTotalD.setTextColor(Color.WHITE);
        textviewGrandTotalD.setTypeface(null, Typeface.BOLD);
        textviewGrandTotalD.setLayoutParams(cellParamsRight);

        textviewGrandTotal.setText(" Grand Total      ");
        // Sums over all rows in this call, for example 5 + 7 = 12 across two groups.
        textviewGrandTotalP.setText("  " + grandTotalProG + "  ");
        textviewGrandTotalS.setText("  " + grandTotalSpkG + "  ");
        textviewGrandTotalD.setText("  " + grandTotalDoG + "  ");
        rowGrand.addView(textviewGrandTotal);
        rowGrand.addView(textviewGrandTotalP);
        rowGrand.addView(textviewGrandTotalS);
        rowGrand.addView(textviewGrandTotalD);

        table_data.addView(rowGrand);
        /**
         * Empty Line
         */
        TableRow rowEnd = new TableRow(getActivity());
        // Closing spacer at the bottom of the table.
        rowEnd.setBackgroundColor(Color.WHITE);
        TextView tvEnd = new TextView(getActivity());
        tvEnd.setPadding(10, 0, 0, 5);
        tvEnd.setTextSize(15);
        tvEnd.setTextColor(Color.WHITE);
        tvEnd.setTypeface(null, Typeface.BOLD);
        tvEnd.setLayoutParams(span10);
        tvEnd.setText(" ");
        rowEnd.addView(tvEnd);
        table_data.addView(rowEnd);


        // Hides the indicator at the end of the default path; getDataReport hides it again after
        // this returns.
        loading.hide();

    }
}
