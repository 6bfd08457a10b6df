/*
 * Shows a report as a table whose rows are built at run time from values kept in AppPreferences.
 * onCreateView inflates the layout, looks up the views and calls setItemObj. setItemObj sets a
 * two-line title and calls getDataReport only when the APP_RPR_RESULT preference is "1".
 * getDataReport splits nine pipe-separated RL_ preferences into parallel column arrays held in
 * fields. It then either draws sales groups under supervisor headers itself or, when
 * APP_RPT_TYPEPRM2 is "Sales", hands off to buildReportRowsNoSpv. Both builders use the seenKeys
 * field to tell a new group from a continuing one, add a Total row per group and append the grand
 * total of all quantities to the title.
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
 * Keeps the views and the column arrays in fields so that the lookups made in setfindViewByIdObj
 * and the arrays filled by getDataReport can be used by the builder methods that run after them.
 */
public class T602_ReportListFragment extends Fragment {
    /**
     * Inflated in onCreateView; every view except the drawer is looked up inside it.
     */
    public View rootView;
    public Button btnCancel;
    /**
     * Created in onCreateView from the inflated view's context; the title parts, the report
     * switches and all nine RL_ columns are read through it.
     */
    public AppPreferences preferences;
    /**
     * Shown at the start of setItemObj and hidden on each way out of it, and once more at the end
     * of onCreateView.
     */
    public Loading loading;
    public TextView txtTitle;
    /**
     * Receives every row the builders add; its first child is kept when the table is rebuilt.
     */
    public TableLayout table_data;
    public boolean closeApp=true;
    // keys of the sales groups already shown, each as 'busname/sales',
    public String seenKeys = new String();
    /**
     * Grouping column: an index whose 'busname/sales' key is not yet in seenKeys opens a new
     * group, and every other index continues the group opened last.
     */
    public String[] sales;
    public String[] names;
    public String[] models;
    /**
     * Each entry is parsed with Integer.parseInt to build the per-group and grand totals.
     */
    public String[] quantities;
    public String[] statuses;
    public String[] phones;
    public String[] activities;
    public String[] dates;
    /**
     * Supervisor names, read only by getDataReport, where they decide when an 'SPV : ' header is
     * drawn.
     */
    public String[] types;
    /**
     * Looked up in the host activity, not in rootView, so the drawer must be part of the
     * activity's layout.
     */
    public DrawerLayout mDrawerLayout;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.t602_fragment_reportlist, container,false);

        preferences = new AppPreferences(rootView.getContext());
        loading = new Loading(getActivity(), R.drawable.loading);
        // Must run before setItemObj, which writes to txtTitle and table_data and would otherwise
        // hit null fields.
        setfindViewByIdObj();
        setItemObj();

        // Casts the host activity to MainActivity on each click, so this fragment must be hosted
        // by MainActivity or the click throws ClassCastException. The value passed to displayView
        // comes from the integer resource ReportFragment.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setDrawerItem();
                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.ReportFragment));
            }
        });
        // Runs after setItemObj whichever way it finished, including after an exception it caught.
        loading.hide();
        return rootView;
    }
    private void getBundle() {
    }
    /**
     * Must run after rootView is inflated, since all views except the drawer are looked up inside
     * it.
     */
    private void setfindViewByIdObj() {
        // 找到id 在fragment
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        table_data = (TableLayout)rootView.findViewById(R.id.tabel_data);
        btnCancel = (Button)rootView.findViewById(R.id.btnCancel);

    }

    /**
     * Builds the table only when APP_RPR_RESULT is "1". Any exception thrown here or inside
     * getDataReport and buildReportRowsNoSpv is caught and only hides the loading view. Examples
     * are a non-numeric quantity or a column array shorter than sales. When that happens, the rows
     * added so far stay in the table and the title does not get its grand total line.
     */
    private void setItemObj() {
        try
        {
            loading.show();
            // Rewriting the title on each build means the grand total line that the builders
            // append goes onto a fresh title each time rather than piling up.
            txtTitle.setText(preferences.getPrefDataString("APP_RPT_TYPEPRM1").toString() + System.getProperty("line.separator")
                    + preferences.getPrefDataString("APP_RPT_DATE").toString());
            // Any other value leaves table_data untouched and only hides the loading view.
            if( preferences.getPrefDataString("APP_RPR_RESULT").toString().equals("1")){
                getDataReport();
            }else{
                loading.hide();
            }
        }
        catch (Exception e)
        {
            loading.hide();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Splits the preferences into the column arrays and, unless the report type is "Sales", builds
     * the supervisor-grouped table itself. Each group shows a 'busname/sales' header row, a grey
     * column header row and its first data row numbered 1. Later rows with the same key follow it,
     * numbered from 2 upward. Before each group after the first, the previous group's Total row is
     * written, followed either by a supervisor header or by a spacer row.
     */
    private void getDataReport()
    {
        // Removes every row except the first child, which this method never adds. The views are
        // cleared and seenKeys is emptied, so every group is drawn again on each build.
        seenKeys = new String();
        while (table_data.getChildCount() > 1) {
            table_data.removeViewAt(1);
        }
        // The nine arrays are read as parallel columns: index i in each is the same report row.
        // Every array must have at least sales.length entries or indexing throws. "[|]" is a
        // character class, so the pipe is split on literally instead of being read as regex
        // alternation. The columns other than sales are split with a limit of -1, so an empty last
        // field is kept and does not make that array shorter.
        sales = preferences.getPrefDataString("RL_SALES").split("[|]");
        statuses = preferences.getPrefDataString("RL_STATUS").split("[|]", -1);
        dates = preferences.getPrefDataString("RL_DATE").split("[|]", -1);
        names = preferences.getPrefDataString("RL_NAME").split("[|]", -1);
        phones = preferences.getPrefDataString("RL_PHONE").split("[|]", -1);
        models = preferences.getPrefDataString("RL_MODEL").split("[|]", -1);
        quantities = preferences.getPrefDataString("RL_QTY").split("[|]", -1);
        types = preferences.getPrefDataString("RL_TYPE").split("[|]", -1);
        activities = preferences.getPrefDataString("RL_ACTIVITY").split("[|]", -1);

        // The arrays and the emptied seenKeys are handed to buildReportRowsNoSpv, and the method
        // returns before any supervisor row or any of the layout params below are created.
        if (preferences.getPrefDataString("APP_RPT_TYPEPRM2").equals("Sales")) {
            buildReportRowsNoSpv();
            loading.hide();
            return;
        }

        // A data row has eight cells: No, Status, Date, Name, Phone, Model, QTY and Activity, in
        // columns 0 to 7. Span 6 makes the Total label cover columns 0 to 5, so the sum that
        // follows lands under QTY in column 6 and the blank cell under Activity.
        TableRow.LayoutParams layoutParamsRightReport = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        layoutParamsRightReport.span = 6;

        // Span 7 lets the single cell of a group header, supervisor header or spacer row stretch
        // across columns 0 to 6.
        TableRow.LayoutParams layoutParamsLeft = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        layoutParamsLeft.span = 7;

        TableLayout.LayoutParams tableRowParams=
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.WRAP_CONTENT ,TableLayout.LayoutParams.WRAP_CONTENT);
        TableLayout.LayoutParams tableRowParamsInner=
                new TableLayout.LayoutParams
                        (TableLayout.LayoutParams.WRAP_CONTENT ,TableLayout.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams layoutParams =
                new TableRow.LayoutParams
                        (TableRow.LayoutParams.WRAP_CONTENT ,TableRow.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams layoutParamsRight =new TableRow.LayoutParams
                (    TableRow.LayoutParams.WRAP_CONTENT ,TableRow.LayoutParams.WRAP_CONTENT);
        // setMargins works in pixels: rows get 1 px on every side, Total rows use the inner params
        // with a 2 px bottom margin, and data cells get 1 px on left and right.
        tableRowParams.setMargins(1, 1, 1, 1);
        tableRowParamsInner.setMargins(1, 1, 1, 2);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParamsRight.setMargins(1,0,1,0);
        layoutParamsRightReport.setMargins(1, 0, 1, 0);
        layoutParamsLeft.setMargins(0, 0, 0, 0);

        // count is the number shown on the next continuing row of the open group, countTotal the
        // QTY sum of the open group and grandtotal the QTY sum of every row. The starting 1 of
        // count is never shown: seenKeys is empty at index 0, so index 0 always opens a group and
        // sets count to 2.
        Integer count=1;
        Integer countTotal=0;
        Integer grandtotal=0;
        // keys of the supervisor groups already shown, each as 'busname/type',
        String seenSpvKeys = new String();
        // Walks the rows in index order, so a group is every index from an unseen sales key up to
        // the next unseen one. A key that recurs after another key has opened a group gets no new
        // header, and its row is listed under the group opened last.
        for(int i=0;i<sales.length;i++)
        {
            // seenSpvKeys is still empty at index 0, so this header for types[0] is always drawn,
            // in bold size 17, above the first group.
            if (i == 0) {
                if (!seenSpvKeys.contains("'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + types[i].toString() + "'")) {
                    // Recording the key lets the check made when each later group opens see that
                    // this supervisor has already been shown.
                    seenSpvKeys += "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + types[i] + "',";
                    TableRow rowSales = new TableRow(getActivity());
                    TableRow rowTotalSpv = new TableRow(getActivity());
                    rowTotalSpv.setBackgroundColor(Color.WHITE);

                    TextView tvTotalSpv = new TextView(getActivity());
                    tvTotalSpv.setPadding(10, 0, 0, 5);
                    tvTotalSpv.setTextSize(17.0f);
                    tvTotalSpv.setBackgroundColor(Color.WHITE);
                    tvTotalSpv.setTypeface(null, Typeface.BOLD);

                    tvTotalSpv.setLayoutParams(layoutParamsLeft);
                    tvTotalSpv.setText("SPV : " + types[i].toString());
                    rowTotalSpv.addView(tvTotalSpv);
                    table_data.addView(rowTotalSpv);
                }
            }

            // USER_BUSNAME is the same prefix for every row, so only sales[i] tells groups apart.
            // The combined text is also what the group's header row shows.
            String currentSales = preferences.getPrefDataString("USER_BUSNAME") + "/" + sales[i];
            // Keys are wrapped in single quotes so that one key cannot match as part of a longer
            // one. For example, looking up 'X/A' in the list 'X/AB', finds nothing, because the
            // quote that would follow A is missing.
            if (!seenKeys.contains("'" + currentSales + "'")) {
                seenKeys = seenKeys + "'" + currentSales + "',";

                // A previous group exists to be closed for every new group except the one opened
                // at index 0.
                if(i>0)
                {
                    // Total row for the previous group: label in columns 0 to 5, countTotal under
                    // QTY and a blank cell under Activity. For example, quantities 2 and 3 in that
                    // group show a Total of 5.
                    TableRow rowSales = new TableRow(getActivity());
                    rowSales.setLayoutParams(tableRowParamsInner);
                    TextView tvTotal = new TextView(getActivity());
                    tvTotal.setPadding(10, 0, 0, 5);
                    tvTotal.setTextSize(15.0f);
                    tvTotal.setBackgroundColor(Color.WHITE);
                    tvTotal.setTypeface(null, Typeface.BOLD);
                    tvTotal.setLayoutParams(layoutParamsRightReport);
                    tvTotal.setGravity(Gravity.RIGHT);
                    TextView txtValTotal = new TextView(getActivity());
                    txtValTotal.setPadding(10, 0, 0, 5);
                    txtValTotal.setTextSize(15.0f);
                    txtValTotal.setBackgroundColor(Color.WHITE);
                    txtValTotal.setTypeface(null, Typeface.BOLD);
                    txtValTotal.setLayoutParams(layoutParamsRight);
                    TextView tvTotalBlank = new TextView(getActivity());
                    tvTotalBlank.setPadding(10, 0, 0, 5);
                    tvTotalBlank.setTextSize(15.0f);
                    tvTotalBlank.setBackgroundColor(Color.WHITE);
                    tvTotalBlank.setTypeface(null, Typeface.BOLD);
                    tvTotalBlank.setLayoutParams(layoutParamsRight);
                    tvTotal.setText(" Total      ");
                    rowSales.addView(tvTotal);
                    txtValTotal.setText(new StringBuilder().append(countTotal).append("  ").toString());
                    rowSales.addView(txtValTotal);
                    tvTotalBlank.setText("  ");
                    rowSales.addView(tvTotalBlank);
                    table_data.addView(rowSales);

                    TableRow rowSpv;
                    TextView tvSpv;
                    // The supervisor is checked only here, when a new sales group opens, so a
                    // change of types[i] inside a continuing group draws no header. For example, a
                    // supervisor seen for the first time on a continuing row is never shown.
                    if (!seenSpvKeys.contains("'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + types[i].toString() + "'")) {
                        seenSpvKeys += "'" + preferences.getPrefDataString("USER_BUSNAME") + "/" + types[i] + "',";

                        // An unseen supervisor is set apart by two blank spacer rows before its
                        // bold size-17 'SPV : ' header row.
                        TableRow rowBlank = new TableRow(getActivity());
                        rowBlank.setBackgroundColor(Color.WHITE);
                        TextView tvBlank = new TextView(getActivity());
                        tvBlank.setPadding(10, 0, 0, 5);
                        tvBlank.setTextSize(15.0f);
                        tvBlank.setBackgroundColor(Color.WHITE);
                        tvBlank.setTypeface(null, Typeface.BOLD);
                        tvBlank.setLayoutParams(layoutParamsLeft);
                        tvBlank.setText(" ");
                        rowBlank.addView(tvBlank);
                        table_data.addView(rowBlank);

                        rowBlank = new TableRow(getActivity());
                        rowBlank.setBackgroundColor(Color.WHITE);
                        tvBlank = new TextView(getActivity());
                        tvBlank.setPadding(10, 0, 0, 5);
                        tvBlank.setTextSize(15.0f);
                        tvBlank.setBackgroundColor(Color.WHITE);
                        tvBlank.setTypeface(null, Typeface.BOLD);
                        tvBlank.setLayoutParams(layoutParamsLeft);
                        tvBlank.setText(" ");
                        rowBlank.addView(tvBlank);
                        table_data.addView(rowBlank);

                        rowSpv = new TableRow(getActivity());
                        rowSpv.setBackgroundColor(Color.WHITE);
                        tvSpv = new TextView(getActivity());
                        tvSpv.setPadding(10, 0, 0, 5);
                        tvSpv.setTextSize(17.0f);
                        tvSpv.setBackgroundColor(Color.WHITE);
                        tvSpv.setTypeface(null, Typeface.BOLD);
                        tvSpv.setLayoutParams(layoutParamsLeft);
                        tvSpv.setText("SPV : " + types[i].toString());
                    } else {
                        // For a supervisor already shown, a single blank row of size 15 takes the
                        // place of the header, so every new group after the first still gets a gap
                        // above it.
                        rowSpv = new TableRow(getActivity());
                        rowSpv.setBackgroundColor(Color.WHITE);
                        tvSpv = new TextView(getActivity());
                        tvSpv.setPadding(10, 0, 0, 5);
                        tvSpv.setTextSize(15.0f);
                        tvSpv.setBackgroundColor(Color.WHITE);
                        tvSpv.setTypeface(null, Typeface.BOLD);
                        tvSpv.setLayoutParams(layoutParamsLeft);
                        tvSpv.setText(" ");
                    }
                    rowSpv.addView(tvSpv);
                    table_data.addView(rowSpv);
                    // Reset after the previous group's Total has been drawn and before this row's
                    // quantity is added below, so the new group's sum starts from its own first
                    // row.
                    countTotal=0;
                }

                // Group header row showing 'busname/sales' across columns 0 to 6.
                TableRow rowSales = new TableRow(getActivity());
                rowSales.setBackgroundColor(Color.WHITE);

                TextView tvSales = new TextView(getActivity());
                tvSales.setPadding(10, 0, 0, 5);
                tvSales.setTextSize(15.0f);
                tvSales.setBackgroundColor(Color.WHITE);
                tvSales.setTypeface(null, Typeface.BOLD);
                tvSales.setLayoutParams(layoutParamsLeft);
                tvSales.setText(currentSales);
                rowSales.addView(tvSales);
                table_data.addView(rowSales);

                // Grey, bold, centred column header row, repeated for every group. The header
                // text, not the variable names, shows which column each view fills: textDate holds
                // Name, textSpaceName Phone, textName Model, textSpaceModel QTY and textModel
                // Activity.
                TableRow row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParams);

                TextView textSpaceNo = new TextView(getActivity());
                TextView textStatus = new TextView(getActivity());
                TextView textSpaceDate = new TextView(getActivity());
                TextView textDate = new TextView(getActivity());
                TextView textSpaceName = new TextView(getActivity());
                TextView textName = new TextView(getActivity());
                TextView textSpaceModel = new TextView(getActivity());
                TextView textModel = new TextView(getActivity());

                textSpaceNo.setPadding(10, 0, 0, 5);
                textStatus.setPadding(10, 0, 0, 5);
                textSpaceDate.setPadding(10, 0, 0, 5);
                textDate.setPadding(10, 0, 0, 5);
                textSpaceName.setPadding(10, 0, 0, 5);
                textName.setPadding(10, 0, 0, 5);
                textSpaceModel.setPadding(10, 0, 0, 5);
                textModel.setPadding(10, 0, 0, 5);

                textSpaceNo.setBackgroundColor(Color.LTGRAY);
                textStatus.setBackgroundColor(Color.LTGRAY);
                textSpaceDate.setBackgroundColor(Color.LTGRAY);
                textDate.setBackgroundColor(Color.LTGRAY);
                textSpaceName.setBackgroundColor(Color.LTGRAY);
                textName.setBackgroundColor(Color.LTGRAY);
                textSpaceModel.setBackgroundColor(Color.LTGRAY);
                textModel.setBackgroundColor(Color.LTGRAY);

                textSpaceNo.setTypeface(null, Typeface.BOLD);
                textStatus.setTypeface(null, Typeface.BOLD);
                textSpaceDate.setTypeface(null, Typeface.BOLD);
                textDate.setTypeface(null, Typeface.BOLD);
                textSpaceName.setTypeface(null, Typeface.BOLD);
                textName.setTypeface(null, Typeface.BOLD);
                textSpaceModel.setTypeface(null, Typeface.BOLD);
                textModel.setTypeface(null, Typeface.BOLD);

                textSpaceNo.setGravity(Gravity.CENTER_HORIZONTAL);
                textStatus.setGravity(Gravity.CENTER_HORIZONTAL);
                textSpaceDate.setGravity(Gravity.CENTER_HORIZONTAL);
                textDate.setGravity(Gravity.CENTER_HORIZONTAL);
                textSpaceName.setGravity(Gravity.CENTER_HORIZONTAL);
                textName.setGravity(Gravity.CENTER_HORIZONTAL);
                textSpaceModel.setGravity(Gravity.CENTER_HORIZONTAL);
                textModel.setGravity(Gravity.CENTER_HORIZONTAL);

                textSpaceNo.setLayoutParams(layoutParamsRight);
                textStatus.setLayoutParams(layoutParamsRight);
                textSpaceDate.setLayoutParams(layoutParamsRight);
                textDate.setLayoutParams(layoutParamsRight);
                textSpaceName.setLayoutParams(layoutParamsRight);
                textName.setLayoutParams(layoutParamsRight);
                textSpaceModel.setLayoutParams(layoutParamsRight);
                textModel.setLayoutParams(layoutParamsRight);

                textSpaceNo.setText("  No  ");
                row.addView(textSpaceNo);
                textStatus.setText("    Status    ");
                row.addView(textStatus);
                textSpaceDate.setText("   Date   ");
                row.addView(textSpaceDate);
                textDate.setText("   Name   ");
                row.addView(textDate);
                textSpaceName.setText("   Phone   ");
                row.addView(textSpaceName);
                textName.setText("   Model   ");
                row.addView(textName);
                textSpaceModel.setText("   QTY   ");
                row.addView(textSpaceModel);
                textModel.setText("   Activity   ");
                row.addView(textModel);
                table_data.addView(row);

                // First data row of the group, in white normal text, filled from index i of each
                // column array in the same order as the header above.
                row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParams);

                textSpaceNo = new TextView(getActivity());
                textStatus = new TextView(getActivity());
                textSpaceDate = new TextView(getActivity());
                textDate = new TextView(getActivity());
                textSpaceName = new TextView(getActivity());
                textName = new TextView(getActivity());
                textSpaceModel = new TextView(getActivity());
                textModel = new TextView(getActivity());

                textSpaceNo.setPadding(10, 0, 0, 5);
                textStatus.setPadding(10, 0, 0, 5);
                textSpaceDate.setPadding(10, 0, 0, 5);
                textDate.setPadding(10, 0, 0, 5);
                textSpaceName.setPadding(10, 0, 0, 5);
                textName.setPadding(10, 0, 0, 5);
                textSpaceModel.setPadding(10, 0, 0, 5);
                textModel.setPadding(10, 0, 0, 5);

                textSpaceNo.setBackgroundColor(Color.WHITE);
                textStatus.setBackgroundColor(Color.WHITE);
                textSpaceDate.setBackgroundColor(Color.WHITE);
                textDate.setBackgroundColor(Color.WHITE);
                textSpaceName.setBackgroundColor(Color.WHITE);
                textName.setBackgroundColor(Color.WHITE);
                textSpaceModel.setBackgroundColor(Color.WHITE);
                textModel.setBackgroundColor(Color.WHITE);

                textSpaceNo.setTypeface(null, Typeface.NORMAL);
                textStatus.setTypeface(null, Typeface.NORMAL);
                textSpaceDate.setTypeface(null, Typeface.NORMAL);
                textDate.setTypeface(null, Typeface.NORMAL);
                textSpaceName.setTypeface(null, Typeface.NORMAL);
                textName.setTypeface(null, Typeface.NORMAL);
                textSpaceModel.setTypeface(null, Typeface.NORMAL);
                textModel.setTypeface(null, Typeface.NORMAL);

                textSpaceNo.setLayoutParams(layoutParamsRight);
                textStatus.setLayoutParams(layoutParamsRight);
                textSpaceDate.setLayoutParams(layoutParamsRight);
                textDate.setLayoutParams(layoutParamsRight);
                textSpaceName.setLayoutParams(layoutParamsRight);
                textName.setLayoutParams(layoutParamsRight);
                textSpaceModel.setLayoutParams(layoutParamsRight);
                textModel.setLayoutParams(layoutParamsRight);

                // the first row of a sales group is always number 1
                StringBuilder stringbuilder = new StringBuilder();
                textSpaceNo.setText(stringbuilder.append(String.valueOf(1)).append("  ").toString());
                row.addView(textSpaceNo);

                stringbuilder = new StringBuilder();
                // Each cell reads index i of its column array and adds two spaces as a gap. An
                // index past the end of a shorter array throws ArrayIndexOutOfBoundsException,
                // which is handled by the catch in setItemObj, like a failed parse.
                textStatus.setText(stringbuilder.append(statuses[i]).append("  ").toString());
                row.addView(textStatus);

                stringbuilder = new StringBuilder();
                textSpaceDate.setText(stringbuilder.append(dates[i]).append("  ").toString());
                row.addView(textSpaceDate);

                stringbuilder = new StringBuilder();
                textDate.setText(stringbuilder.append(names[i]).append("  ").toString());
                row.addView(textDate);

                stringbuilder = new StringBuilder();
                textSpaceName.setText(stringbuilder.append(phones[i]).append("  ").toString());
                row.addView(textSpaceName);

                stringbuilder = new StringBuilder();
                textName.setText(stringbuilder.append(models[i]).append("  ").toString());
                row.addView(textName);

                stringbuilder = new StringBuilder();
                textSpaceModel.setText(stringbuilder.append(quantities[i]).append("  ").toString());
                row.addView(textSpaceModel);

                stringbuilder = new StringBuilder();
                textModel.setText(stringbuilder.append(activities[i]).append("  ").toString());
                row.addView(textModel);

                table_data.addView(row);
                // Sets the number for the next row of this group to 1 + 1, so numbering restarts
                // in each group: a group of three rows shows 1, 2, 3.
                count = 1 + 1;
                // Integer.parseInt throws NumberFormatException for a QTY that is not an integer,
                // leaving this method for the catch in setItemObj. Both sums are int arithmetic
                // and wrap silently on overflow.
                countTotal = Integer.parseInt(quantities[i]) + countTotal;
                grandtotal = Integer.parseInt(quantities[i]) + grandtotal;

            }

            else {

                // Continuing row of the open group: it gets no header and shows count, which is
                // then advanced.
                TableRow row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParams);

                TextView textSpaceNo = new TextView(getActivity());
                TextView textStatus = new TextView(getActivity());
                TextView textSpaceDate = new TextView(getActivity());
                TextView textDate = new TextView(getActivity());
                TextView textSpaceName = new TextView(getActivity());
                TextView textName = new TextView(getActivity());
                TextView textSpaceModel = new TextView(getActivity());
                TextView textModel = new TextView(getActivity());

                textSpaceNo.setPadding(10, 0, 0, 5);
                textStatus.setPadding(10, 0, 0, 5);
                textSpaceDate.setPadding(10, 0, 0, 5);
                textDate.setPadding(10, 0, 0, 5);
                textSpaceName.setPadding(10, 0, 0, 5);
                textName.setPadding(10, 0, 0, 5);
                textSpaceModel.setPadding(10, 0, 0, 5);
                textModel.setPadding(10, 0, 0, 5);

                textSpaceNo.setBackgroundColor(Color.WHITE);
                textStatus.setBackgroundColor(Color.WHITE);
                textSpaceDate.setBackgroundColor(Color.WHITE);
                textDate.setBackgroundColor(Color.WHITE);
                textSpaceName.setBackgroundColor(Color.WHITE);
                textName.setBackgroundColor(Color.WHITE);
                textSpaceModel.setBackgroundColor(Color.WHITE);
                textModel.setBackgroundColor(Color.WHITE);

                textSpaceNo.setTypeface(null, Typeface.NORMAL);
                textStatus.setTypeface(null, Typeface.NORMAL);
                textSpaceDate.setTypeface(null, Typeface.NORMAL);
                textDate.setTypeface(null, Typeface.NORMAL);
                textSpaceName.setTypeface(null, Typeface.NORMAL);
                textName.setTypeface(null, Typeface.NORMAL);
                textSpaceModel.setTypeface(null, Typeface.NORMAL);
                textModel.setTypeface(null, Typeface.NORMAL);

                textSpaceNo.setLayoutParams(layoutParamsRight);
                textStatus.setLayoutParams(layoutParamsRight);
                textSpaceDate.setLayoutParams(layoutParamsRight);
                textDate.setLayoutParams(layoutParamsRight);
                textSpaceName.setLayoutParams(layoutParamsRight);
                textName.setLayoutParams(layoutParamsRight);
                textSpaceModel.setLayoutParams(layoutParamsRight);
                textModel.setLayoutParams(layoutParamsRight);

                StringBuilder stringbuilder = new StringBuilder();
                textSpaceNo.setText(stringbuilder.append(String.valueOf(count)).append("  ").toString());
                row.addView(textSpaceNo);

                stringbuilder = new StringBuilder();
                textStatus.setText(stringbuilder.append(statuses[i]).append("  ").toString());
                row.addView(textStatus);

                stringbuilder = new StringBuilder();
                textSpaceDate.setText(stringbuilder.append(dates[i]).append("  ").toString());
                row.addView(textSpaceDate);

                stringbuilder = new StringBuilder();
                textDate.setText(stringbuilder.append(names[i]).append("  ").toString());
                row.addView(textDate);

                stringbuilder = new StringBuilder();
                textSpaceName.setText(stringbuilder.append(phones[i]).append("  ").toString());
                row.addView(textSpaceName);

                stringbuilder = new StringBuilder();
                textName.setText(stringbuilder.append(models[i]).append("  ").toString());
                row.addView(textName);

                stringbuilder = new StringBuilder();
                textSpaceModel.setText(stringbuilder.append(quantities[i]).append("  ").toString());
                row.addView(textSpaceModel);

                stringbuilder = new StringBuilder();
                textModel.setText(stringbuilder.append(activities[i]).append("  ").toString());
                row.addView(textModel);

                table_data.addView(row);
                // count advances only on continuing rows; the next new group sets it back to 2
                // after its first row.
                count = count + 1;
                countTotal = Integer.parseInt(quantities[i]) + countTotal;
                grandtotal = Integer.parseInt(quantities[i]) + grandtotal;

            }
        }

        // countTotal holds the last group's sum here, since it is reset only when a later group
        // opens, so this closes the final group. The row is left out only when that sum is
        // negative. When sales has no entries, the loop adds nothing and a Total of 0 is still
        // drawn.
        if (countTotal.intValue() >= 0) {
            TableRow rowTotal = new TableRow(getActivity());
            rowTotal.setLayoutParams(tableRowParamsInner);

            TextView tvTotal = new TextView(getActivity());
            tvTotal.setPadding(10, 0, 0, 5);
            tvTotal.setTextSize(15.0f);
            tvTotal.setBackgroundColor(Color.WHITE);
            tvTotal.setTypeface(null, Typeface.BOLD);
            tvTotal.setLayoutParams(layoutParamsRightReport);
            tvTotal.setGravity(Gravity.RIGHT);

            TextView txtValTotal = new TextView(getActivity());
            txtValTotal.setPadding(10, 0, 0, 5);
            txtValTotal.setTextSize(15.0f);
            txtValTotal.setBackgroundColor(Color.WHITE);
            txtValTotal.setTypeface(null, Typeface.BOLD);
            txtValTotal.setLayoutParams(layoutParamsRight);

            TextView tvTotalBlank = new TextView(getActivity());
            tvTotalBlank.setPadding(10, 0, 0, 5);
            tvTotalBlank.setTextSize(15.0f);
            tvTotalBlank.setBackgroundColor(Color.WHITE);
            tvTotalBlank.setTypeface(null, Typeface.BOLD);
            tvTotalBlank.setLayoutParams(layoutParamsRight);

            tvTotal.setText(" Total      ");
            rowTotal.addView(tvTotal);
            txtValTotal.setText(new StringBuilder().append(countTotal).append("  ").toString());
            rowTotal.addView(txtValTotal);
            tvTotalBlank.setText("  ");
            rowTotal.addView(tvTotalBlank);
            table_data.addView(rowTotal);
        }

        // Trailing blank row across columns 0 to 6 after the last Total.
        TableRow rowTotalSpv = new TableRow(getActivity());
        rowTotalSpv.setBackgroundColor(Color.WHITE);

        TextView tvTotalSpv = new TextView(getActivity());
        tvTotalSpv.setPadding(10, 0, 0, 5);
        tvTotalSpv.setTextSize(15.0f);
        tvTotalSpv.setBackgroundColor(Color.WHITE);
        tvTotalSpv.setTypeface(null, Typeface.BOLD);
        tvTotalSpv.setLayoutParams(layoutParamsLeft);
        tvTotalSpv.setText(" ");
        rowTotalSpv.addView(tvTotalSpv);
        table_data.addView(rowTotalSpv);

        // Appends the grand total as a new line of the title. For example, groups summing 5 and 7
        // give "Grand Total Data 12".
        txtTitle.setText(txtTitle.getText().toString() + System.getProperty("line.separator") + "Grand Total Data " + grandtotal);
        loading.hide();
        loading.hide();

    }

    /**
     * Builds the same per-sales groups as getDataReport, but with no supervisor rows: each group
     * is opened by a blank spacer row and a 'busname/sales' row. It neither reads preferences nor
     * clears table_data. It relies on getDataReport having split the arrays and emptied seenKeys
     * first. If it is called on its own, it uses stale or still-null arrays, and a seenKeys that
     * already holds every key would send every row to the continuing branch with no headers.
     */
    public void buildReportRowsNoSpv()
    {
        // Same spans as in getDataReport: 6 so the Total sum sits under QTY, and 7 so single-cell
        // spacer and header rows reach across columns 0 to 6.
        TableRow.LayoutParams layoutParamsRightReport = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        layoutParamsRightReport.span = 6;

        TableRow.LayoutParams layoutParamsLeft = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        layoutParamsLeft.span = 7;

        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        TableLayout.LayoutParams tableRowParamsInner = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams layoutParamsRight = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        tableRowParams.setMargins(1, 1, 1, 1);
        tableRowParamsInner.setMargins(1, 1, 1, 2);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParamsRight.setMargins(1, 0, 1, 0);
        layoutParamsRightReport.setMargins(1, 0, 1, 0);
        layoutParamsLeft.setMargins(0, 0, 0, 0);

        // Same counters as in getDataReport; the starting 1 of count is never shown, because index
        // 0 finds seenKeys empty and opens a group.
        Integer count = 1;
        Integer countTotal = 0;
        Integer grandtotal = 0;
        // Same grouping rule as getDataReport: an index whose key is not in seenKeys opens a
        // group, and every other index continues the group opened last, whatever its sales value.
        for (int i = 0; i < sales.length; i++) {
            String currentSales = preferences.getPrefDataString("USER_BUSNAME") + "/" + sales[i];
            if (!seenKeys.contains("'" + currentSales + "'")) {
                seenKeys = seenKeys + "'" + currentSales + "',";

                // Before each new group after the first, the previous group's Total is written and
                // its sum is reset to 0, so the new group's first quantity starts a fresh sum.
                if (i > 0) {

                    TableRow rowTotal = new TableRow(getActivity());
                    rowTotal.setLayoutParams(tableRowParamsInner);

                    TextView tvTotal = new TextView(getActivity());
                    tvTotal.setPadding(10, 0, 0, 5);
                    tvTotal.setTextSize(15.0f);
                    tvTotal.setBackgroundColor(Color.WHITE);
                    tvTotal.setTypeface(null, Typeface.BOLD);
                    tvTotal.setLayoutParams(layoutParamsRightReport);
                    tvTotal.setGravity(Gravity.RIGHT);

                    TextView txtValTotal = new TextView(getActivity());
                    txtValTotal.setPadding(10, 0, 0, 5);
                    txtValTotal.setTextSize(15.0f);
                    txtValTotal.setBackgroundColor(Color.WHITE);
                    txtValTotal.setTypeface(null, Typeface.BOLD);
                    txtValTotal.setLayoutParams(layoutParamsRight);

                    TextView tvTotalBlank = new TextView(getActivity());
                    tvTotalBlank.setPadding(10, 0, 0, 5);
                    tvTotalBlank.setTextSize(15.0f);
                    tvTotalBlank.setBackgroundColor(Color.WHITE);
                    tvTotalBlank.setTypeface(null, Typeface.BOLD);
                    tvTotalBlank.setLayoutParams(layoutParamsRight);

                    tvTotal.setText(" Total      ");
                    rowTotal.addView(tvTotal);
                    txtValTotal.setText(new StringBuilder().append(countTotal).append("  ").toString());
                    rowTotal.addView(txtValTotal);
                    tvTotalBlank.setText("  ");
                    rowTotal.addView(tvTotalBlank);
                    table_data.addView(rowTotal);
                    countTotal = 0;
                }

                // Here every group, the first included, is preceded by a blank spacer row, so the
                // table opens with an empty row before the first 'busname/sales' header.
                TableRow rowSales = new TableRow(getActivity());
                rowSales.setBackgroundColor(Color.WHITE);

                TextView tvSales = new TextView(getActivity());
                tvSales.setPadding(10, 0, 0, 5);
                tvSales.setTextSize(15.0f);
                tvSales.setBackgroundColor(Color.WHITE);
                tvSales.setTypeface(null, Typeface.BOLD);

                tvSales.setLayoutParams(layoutParamsLeft);
                tvSales.setText(" ");
                rowSales.addView(tvSales);
                table_data.addView(rowSales);

                rowSales = new TableRow(getActivity());
                rowSales.setBackgroundColor(Color.WHITE);

                tvSales = new TextView(getActivity());
                tvSales.setPadding(10, 0, 0, 5);
                tvSales.setTextSize(15.0f);
                tvSales.setBackgroundColor(Color.WHITE);
                tvSales.setTypeface(null, Typeface.BOLD);
                tvSales.setLayoutParams(layoutParamsLeft);
                tvSales.setText(currentSales);
                rowSales.addView(tvSales);
                table_data.addView(rowSales);

                // Same grey column header row as in getDataReport; the header text, not the
                // variable names, gives each view's column.
                TableRow row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParams);

                TextView textSpaceNo = new TextView(getActivity());
                TextView textStatus = new TextView(getActivity());
                TextView textSpaceDate = new TextView(getActivity());
                TextView textDate = new TextView(getActivity());
                TextView textSpaceName = new TextView(getActivity());
                TextView textName = new TextView(getActivity());
                TextView textSpaceModel = new TextView(getActivity());
                TextView textModel = new TextView(getActivity());

                textSpaceNo.setPadding(10, 0, 0, 5);
                textStatus.setPadding(10, 0, 0, 5);
                textSpaceDate.setPadding(10, 0, 0, 5);
                textDate.setPadding(10, 0, 0, 5);
                textSpaceName.setPadding(10, 0, 0, 5);
                textName.setPadding(10, 0, 0, 5);
                textSpaceModel.setPadding(10, 0, 0, 5);
                textModel.setPadding(10, 0, 0, 5);

                textSpaceNo.setBackgroundColor(Color.LTGRAY);
                textStatus.setBackgroundColor(Color.LTGRAY);
                textSpaceDate.setBackgroundColor(Color.LTGRAY);
                textDate.setBackgroundColor(Color.LTGRAY);
                textSpaceName.setBackgroundColor(Color.LTGRAY);
                textName.setBackgroundColor(Color.LTGRAY);
                textSpaceModel.setBackgroundColor(Color.LTGRAY);
                textModel.setBackgroundColor(Color.LTGRAY);

                textSpaceNo.setTypeface(null, Typeface.BOLD);
                textStatus.setTypeface(null, Typeface.BOLD);
                textSpaceDate.setTypeface(null, Typeface.BOLD);
                textDate.setTypeface(null, Typeface.BOLD);
                textSpaceName.setTypeface(null, Typeface.BOLD);
                textName.setTypeface(null, Typeface.BOLD);
                textSpaceModel.setTypeface(null, Typeface.BOLD);
                textModel.setTypeface(null, Typeface.BOLD);

                textSpaceNo.setGravity(Gravity.CENTER_HORIZONTAL);
                textStatus.setGravity(Gravity.CENTER_HORIZONTAL);
                textSpaceDate.setGravity(Gravity.CENTER_HORIZONTAL);
                textDate.setGravity(Gravity.CENTER_HORIZONTAL);
                textSpaceName.setGravity(Gravity.CENTER_HORIZONTAL);
                textName.setGravity(Gravity.CENTER_HORIZONTAL);
                textSpaceModel.setGravity(Gravity.CENTER_HORIZONTAL);
                textModel.setGravity(Gravity.CENTER_HORIZONTAL);

                textSpaceNo.setLayoutParams(layoutParamsRight);
                textStatus.setLayoutParams(layoutParamsRight);
                textSpaceDate.setLayoutParams(layoutParamsRight);
                textDate.setLayoutParams(layoutParamsRight);
                textSpaceName.setLayoutParams(layoutParamsRight);
                textName.setLayoutParams(layoutParamsRight);
                textSpaceModel.setLayoutParams(layoutParamsRight);
                textModel.setLayoutParams(layoutParamsRight);

                textSpaceNo.setText("  No  ");
                row.addView(textSpaceNo);
                textStatus.setText("    Status    ");
                row.addView(textStatus);
                textSpaceDate.setText("   Date   ");
                row.addView(textSpaceDate);
                textDate.setText("   Name   ");
                row.addView(textDate);
                textSpaceName.setText("   Phone   ");
                row.addView(textSpaceName);
                textName.setText("   Model   ");
                row.addView(textName);
                textSpaceModel.setText("   QTY   ");
                row.addView(textSpaceModel);
                textModel.setText("   Activity   ");
                row.addView(textModel);
                table_data.addView(row);

                // First data row of the group, numbered 1 and filled from index i of each column
                // array.
                row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParams);

                textSpaceNo = new TextView(getActivity());
                textStatus = new TextView(getActivity());
                textSpaceDate = new TextView(getActivity());
                textDate = new TextView(getActivity());
                textSpaceName = new TextView(getActivity());
                textName = new TextView(getActivity());
                textSpaceModel = new TextView(getActivity());
                textModel = new TextView(getActivity());

                textSpaceNo.setPadding(10, 0, 0, 5);
                textStatus.setPadding(10, 0, 0, 5);
                textSpaceDate.setPadding(10, 0, 0, 5);
                textDate.setPadding(10, 0, 0, 5);
                textSpaceName.setPadding(10, 0, 0, 5);
                textName.setPadding(10, 0, 0, 5);
                textSpaceModel.setPadding(10, 0, 0, 5);
                textModel.setPadding(10, 0, 0, 5);

                textSpaceNo.setBackgroundColor(Color.WHITE);
                textStatus.setBackgroundColor(Color.WHITE);
                textSpaceDate.setBackgroundColor(Color.WHITE);
                textDate.setBackgroundColor(Color.WHITE);
                textSpaceName.setBackgroundColor(Color.WHITE);
                textName.setBackgroundColor(Color.WHITE);
                textSpaceModel.setBackgroundColor(Color.WHITE);
                textModel.setBackgroundColor(Color.WHITE);

                textSpaceNo.setTypeface(null, Typeface.NORMAL);
                textStatus.setTypeface(null, Typeface.NORMAL);
                textSpaceDate.setTypeface(null, Typeface.NORMAL);
                textDate.setTypeface(null, Typeface.NORMAL);
                textSpaceName.setTypeface(null, Typeface.NORMAL);
                textName.setTypeface(null, Typeface.NORMAL);
                textSpaceModel.setTypeface(null, Typeface.NORMAL);
                textModel.setTypeface(null, Typeface.NORMAL);

                textSpaceNo.setLayoutParams(layoutParamsRight);
                textStatus.setLayoutParams(layoutParamsRight);
                textSpaceDate.setLayoutParams(layoutParamsRight);
                textDate.setLayoutParams(layoutParamsRight);
                textSpaceName.setLayoutParams(layoutParamsRight);
                textName.setLayoutParams(layoutParamsRight);
                textSpaceModel.setLayoutParams(layoutParamsRight);
                textModel.setLayoutParams(layoutParamsRight);

                // the first row of a sales group is always number 1
                StringBuilder stringbuilder = new StringBuilder();
                textSpaceNo.setText(stringbuilder.append(String.valueOf(1)).append("  ").toString());
                row.addView(textSpaceNo);

                stringbuilder = new StringBuilder();
                // A column array shorter than sales throws here, which is handled by the catch in
                // setItemObj.
                textStatus.setText(stringbuilder.append(statuses[i]).append("  ").toString());
                row.addView(textStatus);

                stringbuilder = new StringBuilder();
                textSpaceDate.setText(stringbuilder.append(dates[i]).append("  ").toString());
                row.addView(textSpaceDate);

                stringbuilder = new StringBuilder();
                textDate.setText(stringbuilder.append(names[i]).append("  ").toString());
                row.addView(textDate);

                stringbuilder = new StringBuilder();
                textSpaceName.setText(stringbuilder.append(phones[i]).append("  ").toString());
                row.addView(textSpaceName);

                stringbuilder = new StringBuilder();
                textName.setText(stringbuilder.append(models[i]).append("  ").toString());
                row.addView(textName);

                stringbuilder = new StringBuilder();
                textSpaceModel.setText(stringbuilder.append(quantities[i]).append("  ").toString());
                row.addView(textSpaceModel);

                stringbuilder = new StringBuilder();
                textModel.setText(stringbuilder.append(activities[i]).append("  ").toString());
                row.addView(textModel);

                table_data.addView(row);
                // Next row of this group is numbered 2, restarting the numbering for each group.
                count = 1 + 1;
                // A QTY that is not an integer throws NumberFormatException, which is caught in
                // setItemObj. The rows already added stay, and the title gets no grand total.
                countTotal = Integer.parseInt(quantities[i]) + countTotal;
                grandtotal = Integer.parseInt(quantities[i]) + grandtotal;

            }

            else {

                // Continuing row: shows the current count without any header, then advances it.
                TableRow row = new TableRow(getActivity());
                row.setLayoutParams(tableRowParams);

                TextView textSpaceNo = new TextView(getActivity());
                TextView textStatus = new TextView(getActivity());
                TextView textSpaceDate = new TextView(getActivity());
                TextView textDate = new TextView(getActivity());
                TextView textSpaceName = new TextView(getActivity());
                TextView textName = new TextView(getActivity());
                TextView textSpaceModel = new TextView(getActivity());
                TextView textModel = new TextView(getActivity());

                textSpaceNo.setPadding(10, 0, 0, 5);
                textStatus.setPadding(10, 0, 0, 5);
                textSpaceDate.setPadding(10, 0, 0, 5);
                textDate.setPadding(10, 0, 0, 5);
                textSpaceName.setPadding(10, 0, 0, 5);
                textName.setPadding(10, 0, 0, 5);
                textSpaceModel.setPadding(10, 0, 0, 5);
                textModel.setPadding(10, 0, 0, 5);

                textSpaceNo.setBackgroundColor(Color.WHITE);
                textStatus.setBackgroundColor(Color.WHITE);
                textSpaceDate.setBackgroundColor(Color.WHITE);
                textDate.setBackgroundColor(Color.WHITE);
                textSpaceName.setBackgroundColor(Color.WHITE);
                textName.setBackgroundColor(Color.WHITE);
                textSpaceModel.setBackgroundColor(Color.WHITE);
                textModel.setBackgroundColor(Color.WHITE);

                textSpaceNo.setTypeface(null, Typeface.NORMAL);
                textStatus.setTypeface(null, Typeface.NORMAL);
                textSpaceDate.setTypeface(null, Typeface.NORMAL);
                textDate.setTypeface(null, Typeface.NORMAL);
                textSpaceName.setTypeface(null, Typeface.NORMAL);
                textName.setTypeface(null, Typeface.NORMAL);
                textSpaceModel.setTypeface(null, Typeface.NORMAL);
                textModel.setTypeface(null, Typeface.NORMAL);

                textSpaceNo.setLayoutParams(layoutParamsRight);
                textStatus.setLayoutParams(layoutParamsRight);
                textSpaceDate.setLayoutParams(layoutParamsRight);
                textDate.setLayoutParams(layoutParamsRight);
                textSpaceName.setLayoutParams(layoutParamsRight);
                textName.setLayoutParams(layoutParamsRight);
                textSpaceModel.setLayoutParams(layoutParamsRight);
                textModel.setLayoutParams(layoutParamsRight);

                StringBuilder stringbuilder = new StringBuilder();
                textSpaceNo.setText(stringbuilder.append(String.valueOf(count)).append("  ").toString());
                row.addView(textSpaceNo);

                stringbuilder = new StringBuilder();
                textStatus.setText(stringbuilder.append(statuses[i]).append("  ").toString());
                row.addView(textStatus);

                stringbuilder = new StringBuilder();
                textSpaceDate.setText(stringbuilder.append(dates[i]).append("  ").toString());
                row.addView(textSpaceDate);

                stringbuilder = new StringBuilder();
                textDate.setText(stringbuilder.append(names[i]).append("  ").toString());
                row.addView(textDate);

                stringbuilder = new StringBuilder();
                textSpaceName.setText(stringbuilder.append(phones[i]).append("  ").toString());
                row.addView(textSpaceName);

                stringbuilder = new StringBuilder();
                textName.setText(stringbuilder.append(models[i]).append("  ").toString());
                row.addView(textName);

                stringbuilder = new StringBuilder();
                textSpaceModel.setText(stringbuilder.append(quantities[i]).append("  ").toString());
                row.addView(textSpaceModel);

                stringbuilder = new StringBuilder();
                textModel.setText(stringbuilder.append(activities[i]).append("  ").toString());
                row.addView(textModel);

                table_data.addView(row);
                count = count + 1;
                countTotal = Integer.parseInt(quantities[i]) + countTotal;
                grandtotal = Integer.parseInt(quantities[i]) + grandtotal;

            }
        }
        // Closes the last group with its sum, which is still held in countTotal; only a negative
        // sum leaves this row out.
        if (countTotal.intValue() >= 0) {
            TableRow rowTotal = new TableRow(getActivity());
            rowTotal.setLayoutParams(tableRowParamsInner);

            TextView tvTotal = new TextView(getActivity());
            tvTotal.setPadding(10, 0, 0, 5);
            tvTotal.setTextSize(15.0f);
            tvTotal.setBackgroundColor(Color.WHITE);
            tvTotal.setTypeface(null, Typeface.BOLD);
            tvTotal.setLayoutParams(layoutParamsRightReport);
            tvTotal.setGravity(Gravity.RIGHT);

            TextView txtValTotal = new TextView(getActivity());
            txtValTotal.setPadding(10, 0, 0, 5);
            txtValTotal.setTextSize(15.0f);
            txtValTotal.setBackgroundColor(Color.WHITE);
            txtValTotal.setTypeface(null, Typeface.BOLD);
            txtValTotal.setLayoutParams(layoutParamsRight);

            TextView tvTotalBlank = new TextView(getActivity());
            tvTotalBlank.setPadding(10, 0, 0, 5);
            tvTotalBlank.setTextSize(15.0f);
            tvTotalBlank.setBackgroundColor(Color.WHITE);
            tvTotalBlank.setTypeface(null, Typeface.BOLD);
            tvTotalBlank.setLayoutParams(layoutParamsRight);

            tvTotal.setText(" Total      ");
            rowTotal.addView(tvTotal);
            txtValTotal.setText(new StringBuilder().append(countTotal).append("  ").toString());
            rowTotal.addView(txtValTotal);
            tvTotalBlank.setText("  ");
            rowTotal.addView(tvTotalBlank);
            table_data.addView(rowTotal);
        }

        // Trailing blank row across columns 0 to 6 after the final Total.
        TableRow rowTotalSpv = new TableRow(getActivity());
        rowTotalSpv.setBackgroundColor(Color.WHITE);

        TextView tvTotalSpv = new TextView(getActivity());
        tvTotalSpv.setPadding(10, 0, 0, 5);
        tvTotalSpv.setTextSize(15.0f);
        tvTotalSpv.setBackgroundColor(Color.WHITE);
        tvTotalSpv.setTypeface(null, Typeface.BOLD);
        tvTotalSpv.setLayoutParams(layoutParamsLeft);
        tvTotalSpv.setText(" ");
        rowTotalSpv.addView(tvTotalSpv);
        table_data.addView(rowTotalSpv);

        // Appends the grand total to the title that setItemObj set before the build, then hides
        // the loading view for this path.
        txtTitle.setText(txtTitle.getText().toString() + System.getProperty("line.separator") + "Grand Total Data " + grandtotal);
        loading.hide();
    }

}
