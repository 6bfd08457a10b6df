/*
 * Renders a KPI report into an Android TableLayout from pipe-separated strings kept in
 * AppPreferences. onCreateView inflates the layout, looks up the views and calls setItemObj, which
 * writes the title and runs getDataReport when the stored result flag is "1". getDataReport strips
 * every row but the first, splits twelve preference strings into parallel arrays on the fragment,
 * and picks one of four layouts from APP_RPT_TYPEPRM1 and APP_RPT_TYPEPRM2: weekly or monthly,
 * with one or two levels of grouping. Every layout walks the arrays by one shared index. It opens
 * a heading block when a slash-joined key is new in quotedNames, writes the previous block's
 * subtotal before that heading, and ends with closing subtotal and grand-total rows. The loading
 * indicator is shown before the build and hidden when it returns or throws an Exception.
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

import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.guice.AppPreferences;

import app.ui.helpers.ViewHelpers;

/**
 * Fragment whose only lasting output is the rows it appends to table_data. The report arrays and
 * quotedNames are fields so that getDataReport can fill them once and each populate method can
 * read them without parameters. Lifecycle order matters: onCreateView assigns rootView,
 * preferences, loading and the view fields, and onActivityCreated relies on mDrawerLayout already
 * being set.
 */
public class T607_ReportKPIFragment extends Fragment {
    /**
     * Created in onCreateView from the inflated view's context. Every report string, the two type
     * switches, the title parts and the result flag are read through it, so it must exist before
     * setItemObj runs.
     */
    public AppPreferences preferences;
    /**
     * Shown at the start of setItemObj. It is hidden at the end of each populate method, again
     * when getDataReport returns, in setItemObj's catch, and once more in onCreateView, so a build
     * that returns or throws an Exception still ends with it hidden.
     */
    public Loading loading;
    /**
     * Inflated in onCreateView. setfindViewByIdObj reads txtTitle, table_data and btnCancel from
     * it, so it has to be assigned before that lookup runs.
     */
    public View rootView;
    public TextView txtTitle;
    public Button btnCancel;
    /**
     * Looked up through the host activity rather than rootView. onActivityCreated unlocks it and
     * relies on it already being assigned.
     */
    public DrawerLayout mDrawerLayout;
    public boolean closeApp=true;
    /**
     * Child 0 is the table's first row and survives every rebuild. getDataReport removes the child
     * at index 1 until only one child remains, and every populate method only appends after that
     * row.
     */
    public TableLayout table_data;
    /**
     * Parallel arrays, each filled by getDataReport from one pipe-split preference, so index i in
     * every array describes the same report line. Loops run to salesNames.length, so every other
     * array needs at least that many entries. Otherwise the indexing throws, and setItemObj's
     * catch leaves a hidden loader and a partly built table.
     */
    public String[] branchNames, spvUsers, spvNames, salesUsers, salesNames, statuses, pref1Values,pref2Values,pref3Values,pref4Values,pref5Values,salesCounts;
    /**
     * Group keys that already received a heading, written one after another as 'key', entries.
     * After two groups it reads 'A/x','B/y',. The surrounding quotes let a lookup match whole keys
     * only, so 'A/x' is not found inside 'A/xy'. It lives on the fragment and is cleared by
     * getDataReport before each rebuild.
     */
    public String quotedNames="";

    private void getBundle() {
    }

    /**
     * Runs after onCreateView in the fragment lifecycle, so setfindViewByIdObj has already set
     * mDrawerLayout. It shows the activity's action bar, sets the drawer to LOCK_MODE_UNLOCKED and
     * passes the activity to AppPreferences.hideKeyboard.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Must run after rootView is inflated, because three of the four lookups read from it. The
     * drawer is looked up on the activity instead. The table's id is tabel_data, spelled as in the
     * layout resource, and the field that holds it is table_data.
     */
    private void setfindViewByIdObj()
    {
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        table_data = (TableLayout) rootView.findViewById(R.id.tabel_data);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
    }

    /**
     * Rebuilds the table from scratch. The removal loop keeps the first row, quotedNames is
     * emptied and the twelve arrays are refilled. APP_RPT_TYPEPRM1 then chooses weekly when it
     * matches "KPI Weekly" and monthly otherwise, and APP_RPT_TYPEPRM2 chooses the one-level
     * layout for "Sales" and the two-level layout for any other value. The monthly one-level
     * layout is built inline here, while the other three are separate methods that read the same
     * fields.
     */
    private void getDataReport(){
        //Remove all rows except the first one
        while(table_data.getChildCount() > 1){table_data.removeViewAt(1);}
        // Cleared so that keys from an earlier build do not count as already seen. Without this, a
        // second call would find every key in the old list and emit only numbered data rows, with
        // no headings, headers or block subtotals.
        quotedNames="";
        //Prepare data
        branchNames= preferences.getPrefDataString("RPT_NAMACABANG").split("[|]");
        spvUsers = preferences.getPrefDataString("RPT_SPVUSER").split("[|]");
        spvNames = preferences.getPrefDataString("RPT_SPVNAME").split("[|]");
        salesUsers = preferences.getPrefDataString("RPT_SALESUSER").split("[|]");
        salesNames = preferences.getPrefDataString("RPT_SALESNAME").split("[|]");
        statuses = preferences.getPrefDataString("RPT_STATUS").split("[|]");
        pref1Values = preferences.getPrefDataString("RPT_PREF1").split("[|]");
        pref2Values = preferences.getPrefDataString("RPT_PREF2").split("[|]");
        pref3Values = preferences.getPrefDataString("RPT_PREF3").split("[|]");
        pref4Values = preferences.getPrefDataString("RPT_PREF4").split("[|]");
        pref5Values = preferences.getPrefDataString("RPT_PREF5").split("[|]");
        // Only the two-level layouts read salesCounts, for the "Jumlah Sales : " line written when
        // an SPV block opens.
        salesCounts = preferences.getPrefDataString("RPT_IDATA").split("[|]");
        // Weekly layouts head their period columns W1 to W4, and monthly ones use M_3, M_2, M_1
        // and M1. Any APP_RPT_TYPEPRM1 value that does not match "KPI Weekly" falls through to a
        // monthly layout.
        if(ViewHelpers.prefEquals(preferences,"APP_RPT_TYPEPRM1","KPI Weekly")){
            if(ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "Sales")) {
                // Weekly one-level layout: one block per branch/spvUser/salesUser/salesName key,
                // each closed by a "Total By Sales" row.
                populateWeeklySalesReport();
            }else{
                preferences.getPrefDataString("APP_RPT_TYPEPRM2").toString().equals("SPV");
                // Weekly two-level layout, reached for any APP_RPT_TYPEPRM2 value that does not
                // match "Sales".
                populateWeeklySpvReport();
            }
        }else{
            // Monthly one-level layout, built inline. It follows the same steps as
            // populateWeeklySalesReport apart from the M_ column labels and an extra loading.hide
            // before the one at the end of getDataReport.
            if(ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "Sales")){
                // populate table view
                //Column size
                TableRow.LayoutParams noCs = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);noCs.span=2;
                // noCs spans the No and Status columns, so a total label followed by five value
                // cells fills the same seven columns as a header row. Status_HeaderCs spans five
                // columns and is used for heading and spacer cells that stand alone in their row.
                TableRow.LayoutParams Status_HeaderCs = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);Status_HeaderCs.span=5;
                //Row margin
                TableLayout.LayoutParams tableRowParamsHeader = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A single TableLayout.LayoutParams object is set on every total row, and another
                // on every header and data row. Each row keeps a reference to the object it was
                // given, so changing its margins after rows are added would move all of them at
                // once.
                TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                //Table Column
                TableRow.LayoutParams tableColmnMargin  = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // tableNoColmnMargin gives cells a 1-pixel left and right margin. It is the params
                // passed for every header, data and total value cell, which keeps the columns
                // evenly separated.
                TableRow.LayoutParams tableNoColmnMargin  = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // Header and data rows get a 1-pixel margin on every side. Total rows get 2 pixels
                // at the bottom, which leaves a slightly wider gap under each subtotal and grand
                // total.
                tableRowParamsHeader.setMargins(1, 1, 1, 1);
                tableRowParams.setMargins(1, 1, 1, 2);
                tableColmnMargin.setMargins(0, 0, 0, 0);
                tableNoColmnMargin.setMargins(1, 0, 1, 0);
                noCs.setMargins(1, 0, 1, 0);
                Status_HeaderCs.setMargins(0, 0, 0, 0);

                //number of the first row in each group
                Integer firstNo = 1;
                // firstNo stays 1 for the whole build and is printed on the first data row of
                // every block. no carries the number for that block's following rows and is reset
                // from firstNo each time a block opens.
                Integer no = firstNo;
                // Per-block subtotals for the five value columns. They are zeroed when a block
                // closes and printed in the "Total By Sales" row.
                Integer sales_p1 = 0;
                Integer sales_p2 = 0;
                Integer sales_p3 = 0;
                Integer sales_p4 = 0;
                Integer sales_p5 = 0;
                // Whole-report totals. They are never reset inside the loop, so after it they hold
                // the sum over every line, whatever the grouping.
                Integer grand_p1 = 0;
                Integer grand_p2 = 0;
                Integer grand_p3 = 0;
                Integer grand_p4 = 0;
                Integer grand_p5 = 0;
                // Holds the current line's grouping key. It is declared outside the loop, so a
                // line whose type matches neither branch below keeps the previous line's key.
                String compareValue = "";

                // Trace with keys K1, K1, K2: heading K1, header, row 1, row 2, subtotal K1,
                // spacer, heading K2, header, row 1. The lines after the loop then add subtotal
                // K2, a spacer, the grand total and a spacer.
                for(int i = 0; i < salesNames.length; i++){
                    // The key joins branch, SPV user and sales user with slashes and ends with the
                    // sales name, for example B1/s1/u1/X. It serves both as the block's identity
                    // in quotedNames and as the visible heading text.
                    if(ViewHelpers.prefEquals(preferences,"APP_RPT_TYPEPRM2","Sales")){
                        StringBuilder builder = new StringBuilder();
                        ViewHelpers.appendString(branchNames[i], builder, "/");
                        ViewHelpers.appendString(spvUsers[i], builder, "/");
                        ViewHelpers.appendString(salesUsers[i], builder, "/");
                        compareValue = ViewHelpers.appendAndReturn(salesNames[i], builder);
                    }else if(ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "SPV")) {
                        StringBuilder builder = new StringBuilder();
                        ViewHelpers.appendString(branchNames[i], builder, "/");
                        ViewHelpers.appendString(spvUsers[i], builder, "/");
                        compareValue = ViewHelpers.appendAndReturn(spvNames[i], builder);
                    }

                    // A line opens a new block only when its quoted key is not yet in quotedNames.
                    // Each key's lines therefore need to arrive together, because a key that was
                    // already seen is treated as one more line of whichever block is open at that
                    // moment.
                    if(!ViewHelpers.containsConcat("'",compareValue, "'", quotedNames)){
                        // The key is recorded before any row is written, so later lines with the
                        // same key take the continuation branch instead of opening a second
                        // heading.
                        quotedNames= ViewHelpers.appendFour(new StringBuilder(), quotedNames, "'", compareValue, "',");
                        // Index 0 has no earlier block to close. From index 1 on, a new key means
                        // the block above is finished, so its subtotal row is written before the
                        // new heading.
                        if(i>0){
                            //Total By Sales
                            TableRow rowPref3Total = new TableRow(getActivity());
                            // Subtotal row made of a label cell and five value cells. At this
                            // point sales_p still holds the closing block's sums, because the
                            // current line has not been added yet.
                            rowPref3Total.setLayoutParams(tableRowParams);
                            TextView cellTotalSales = new TextView(getActivity());
                            TextView cellPref1Total = new TextView(getActivity());
                            TextView cellPref2Total = new TextView(getActivity());
                            TextView cellPref3Total = new TextView(getActivity());
                            TextView cellPref4Total = new TextView(getActivity());
                            TextView cellPref5Total = new TextView(getActivity());
                            // The label uses noCs and spans two columns, so together with the five
                            // value cells the row fills the same seven columns as the header.
                            cellTotalSales  = GeneralModul.SetLayout(cellTotalSales , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
                            cellPref1Total  = GeneralModul.SetLayout(cellPref1Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                            cellPref2Total  = GeneralModul.SetLayout(cellPref2Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                            cellPref3Total  = GeneralModul.SetLayout(cellPref3Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                            cellPref4Total  = GeneralModul.SetLayout(cellPref4Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                            cellPref5Total  = GeneralModul.SetLayout(cellPref5Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                            // The nested calls run innermost first. The label text is set,
                            // sales_p1 to sales_p4 are written to their cells in order, and the
                            // outer call handles sales_p5. That outer call is the only one that
                            // receives both the row and the label cell, and it runs before the
                            // explicit adds of the value cells below.
                            ViewHelpers.appendIntegerSetTextAddView(sales_p5,
                                    ViewHelpers.appendIntSetTextNewBuilder(sales_p4,
                                    ViewHelpers.appendIntSetTextNewBuilder(sales_p3,
                                    ViewHelpers.appendIntSetTextNewBuilder(sales_p2,
                                    ViewHelpers.appendIntSetTextNewBuilder(sales_p1,
                                    ViewHelpers.setTextNewBuilder(cellTotalSales, " Total By Sales      "), "  ", cellPref1Total),
                                    "  ", cellPref2Total), "  ", cellPref3Total), "  ", cellPref4Total), "  ", cellPref5Total,
                                    rowPref3Total, cellTotalSales);
                            // Value cells go in p1 to p5 order, so p1 to p4 fall under the four
                            // period headings and p5 under Total.
                            ViewHelpers.addFourViews(rowPref3Total, cellPref1Total, cellPref2Total, cellPref3Total, cellPref4Total);
                            rowPref3Total.addView(cellPref5Total);
                            table_data.addView(rowPref3Total);
                            //Space after sales total
                            TableRow rowSpace = new TableRow(getActivity());
                            // Blank spacer row between a block's subtotal and the next block's
                            // heading. Its single cell spans five columns through Status_HeaderCs.
                            rowSpace.setBackgroundColor(Color.WHITE);
                            TextView cellSpaceColumn = new TextView(getActivity());
                            cellSpaceColumn = GeneralModul.SetLayout(cellSpaceColumn, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, Status_HeaderCs);
                            cellSpaceColumn .setText(" ");
                            rowSpace.addView(cellSpaceColumn);
                            table_data.addView(rowSpace);

                            // Zeroing happens before the current line's values are added after the
                            // if/else, so the new block's subtotal begins with its own first line.
                            // Moving the reset below those additions would drop that line from the
                            // block.
                            sales_p1 = 0;
                            sales_p2 = 0;
                            sales_p3 = 0;
                            sales_p4 = 0;
                            sales_p5 = 0;
                        }
                        //group name row
                        TableRow rowSPV = new TableRow(getActivity());
                        // Heading row showing the full slash-joined key in one cell that spans
                        // five columns.
                        rowSPV.setBackgroundColor(Color.WHITE);
                        TextView cellSPVName = new TextView(getActivity());
                        cellSPVName = GeneralModul.SetLayout(cellSPVName, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, Status_HeaderCs);
                        cellSPVName.setText(compareValue);
                        rowSPV.addView(cellSPVName);
                        table_data.addView(rowSPV);

                        //header row
                        TableRow rowHeader = new TableRow(getActivity());
                        // Column header row, repeated at the top of every block. It has seven
                        // cells, No, Status, M_3, M_2, M_1, M1 and Total, matching the seven cells
                        // of each data row.
                        rowHeader.setLayoutParams(tableRowParamsHeader);
                        TextView cellNo = new TextView(getActivity()), cellStatus = new TextView(getActivity()), cellMMin3 = new TextView(getActivity());
                        TextView cellMMin2 = new TextView(getActivity()), cellMMin1 = new TextView(getActivity()), cellMPlus1 = new TextView(getActivity()), cellTotal = new TextView(getActivity());

                        //style header - parent
                        cellNo = GeneralModul.SetLayout(cellNo , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                        // Header cells are styled by GeneralModul.SetLayout with Color.LTGRAY
                        // where data cells pass Color.WHITE, bold and centred. The spaces padding
                        // each label widen the columns.
                        cellStatus = GeneralModul.SetLayout(cellStatus , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                        cellMMin3  = GeneralModul.SetLayout(cellMMin3 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                        cellMMin2  = GeneralModul.SetLayout(cellMMin2 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                        cellMMin1  = GeneralModul.SetLayout(cellMMin1 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                        cellMPlus1 = GeneralModul.SetLayout(cellMPlus1, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                        cellTotal = GeneralModul.SetLayout(cellTotal, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                        cellNo.setText("  No  ");
                        cellStatus.setText("  Status  ");
                        cellMMin3.setText("  M_3  ");
                        cellMMin2.setText("  M_2  ");
                        cellMMin1.setText("  M_1  ");
                        cellMPlus1.setText("  M1  ");
                        // cellTotal gets its text here. This call is also the one that receives
                        // cellNo and cellStatus together with the row, and it runs ahead of the
                        // explicit adds of the four period cells and Total.
                        ViewHelpers.setTextAndAddViews(cellTotal, "  Total  ", rowHeader, cellNo, cellStatus);

                        ViewHelpers.addFourViews(rowHeader, cellMMin3, cellMMin2, cellMMin1, cellMPlus1);
                        rowHeader.addView(cellTotal);
                        table_data.addView(rowHeader);

                        //sales row
                        TableRow rowSales = new TableRow(getActivity());

                        // Data rows reuse the header row's LayoutParams, so both get the same
                        // 1-pixel margins.
                        rowSales.setLayoutParams(tableRowParamsHeader);
                        TextView cellNo_ = new TextView(getActivity());
                        TextView cellStatus_ = new TextView(getActivity());
                        TextView cellsales_p1 = new TextView(getActivity());
                        TextView cellsales_p2 = new TextView(getActivity());
                        TextView cellsales_p3 = new TextView(getActivity());
                        TextView cellsales_p4 = new TextView(getActivity());
                        TextView cellsales_p5 = new TextView(getActivity());
                        //style child 1
                        cellNo_ = GeneralModul.SetLayout(cellNo_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                        // Status is left-aligned and the five values right-aligned, so figures of
                        // different widths line up on their last digit.
                        cellStatus_ = GeneralModul.SetLayout(cellStatus_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, tableNoColmnMargin);
                        cellsales_p1 = GeneralModul.SetLayout(cellsales_p1 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                        cellsales_p2 = GeneralModul.SetLayout(cellsales_p2 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                        cellsales_p3 = GeneralModul.SetLayout(cellsales_p3 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                        cellsales_p4 = GeneralModul.SetLayout(cellsales_p4, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                        cellsales_p5 = GeneralModul.SetLayout(cellsales_p5, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);

                        //set the data
                        StringBuilder rowBuilder = ViewHelpers.appendIntSetTextNewBuilder(firstNo, new StringBuilder(), "  ", cellNo_);
                        // rowBuilder is passed through the calls: each returns the builder the
                        // next one receives, with "  " passed alongside each value. Index i
                        // selects this line's status and five values.
                        rowBuilder = ViewHelpers.appendSetTextNewBuilder(statuses[i], rowBuilder, "  ", cellStatus_);
                        rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref1Values[i], rowBuilder, "  ", cellsales_p1);
                        rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref2Values[i], rowBuilder, "  ", cellsales_p2);
                        rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref3Values[i], rowBuilder, "  ", cellsales_p3);
                        rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref4Values[i], rowBuilder, "  ", cellsales_p4);
                        ViewHelpers.appendAndSetText(pref5Values[i], rowBuilder, "  ", cellsales_p5);
                        ViewHelpers.addFourViews(rowSales, cellNo_, cellStatus_, cellsales_p1, cellsales_p2);
                        ViewHelpers.addThreeViews(rowSales, cellsales_p3, cellsales_p4, cellsales_p5);
                        // no takes the value returned after the row is added, starting from
                        // firstNo. If the helper adds its last argument, the next line of this
                        // block prints 2.
                        no = ViewHelpers.addRowAndSum(table_data, rowSales, firstNo, 1);
                    }else{
                        //sales row
                        TableRow rowSales = new TableRow(getActivity());
                        // Continuation line of the open block. It has no heading or header row,
                        // and its number comes from no instead of firstNo.
                        rowSales.setLayoutParams(tableRowParamsHeader);
                        TextView cellNo_ = new TextView(getActivity());
                        TextView cellStatus_ = new TextView(getActivity());
                        TextView cellsales_p1 = new TextView(getActivity());
                        TextView cellsales_p2 = new TextView(getActivity());
                        TextView cellsales_p3 = new TextView(getActivity());
                        TextView cellsales_p4 = new TextView(getActivity());
                        TextView cellsales_p5 = new TextView(getActivity());
                        //style child 1
                        cellNo_ = GeneralModul.SetLayout(cellNo_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                        cellStatus_ = GeneralModul.SetLayout(cellStatus_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, tableNoColmnMargin);
                        cellsales_p1 = GeneralModul.SetLayout(cellsales_p1 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                        cellsales_p2 = GeneralModul.SetLayout(cellsales_p2 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                        cellsales_p3 = GeneralModul.SetLayout(cellsales_p3 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                        cellsales_p4 = GeneralModul.SetLayout(cellsales_p4, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                        cellsales_p5 = GeneralModul.SetLayout(cellsales_p5, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);

                        //set the data
                        StringBuilder rowBuilder = ViewHelpers.appendIntSetTextNewBuilder(no, new StringBuilder(), "  ", cellNo_);
                        rowBuilder = ViewHelpers.appendSetTextNewBuilder(statuses[i], rowBuilder, "  ", cellStatus_);
                        // Values are shown exactly as the stored text. Only the total accumulation
                        // after the if/else treats them as numbers.
                        rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref1Values[i], rowBuilder, "  ", cellsales_p1);
                        rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref2Values[i], rowBuilder, "  ", cellsales_p2);
                        rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref3Values[i], rowBuilder, "  ", cellsales_p3);
                        rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref4Values[i], rowBuilder, "  ", cellsales_p4);
                        ViewHelpers.appendAndSetText(pref5Values[i], rowBuilder, "  ", cellsales_p5);
                        ViewHelpers.addFourViews(rowSales, cellNo_, cellStatus_, cellsales_p1, cellsales_p2);
                        ViewHelpers.addThreeViews(rowSales, cellsales_p3, cellsales_p4, cellsales_p5);
                        // no advances by the last argument after each continuation row. With a
                        // step of 1, a block of three lines reads 1, 2, 3, and the next block
                        // starts again at firstNo.
                        no = ViewHelpers.addRowAndSum(table_data, rowSales, no, 1);
                    }
                    // Runs for every line, after either branch. Each call's result replaces the
                    // matching total, so with p1 values 3 and 4 in one block, sales_p1 goes 0, 3,
                    // 7. The five columns are independent, so their order here has no effect.
                    sales_p5 = ViewHelpers.parseIntAdd(pref5Values[i], sales_p5);
                    sales_p1 = ViewHelpers.parseIntAdd(pref1Values[i], sales_p1);
                    sales_p2 = ViewHelpers.parseIntAdd(pref2Values[i], sales_p2);
                    sales_p3 = ViewHelpers.parseIntAdd(pref3Values[i], sales_p3);
                    sales_p4 = ViewHelpers.parseIntAdd(pref4Values[i], sales_p4);
                    // The same values feed the grand totals, which keep growing across every block
                    // because nothing resets them.
                    grand_p5 = ViewHelpers.parseIntAdd(pref5Values[i], grand_p5);
                    grand_p1 = ViewHelpers.parseIntAdd(pref1Values[i], grand_p1);
                    grand_p2 = ViewHelpers.parseIntAdd(pref2Values[i], grand_p2);
                    grand_p3 = ViewHelpers.parseIntAdd(pref3Values[i], grand_p3);
                    grand_p4 = ViewHelpers.parseIntAdd(pref4Values[i], grand_p4);

                }

                //Total By Sales
                TableRow rowPref3Total = new TableRow(getActivity());
                // After the loop the last block is still open, because a block only closes when a
                // newer key appears, and this row writes its subtotal. If salesNames has no
                // entries, the loop never runs and this row and the grand total show zeros.
                rowPref3Total.setLayoutParams(tableRowParams);
                TextView cellTotalSales = new TextView(getActivity());
                TextView cellPref1Total = new TextView(getActivity());
                TextView cellPref2Total = new TextView(getActivity());
                TextView cellPref3Total = new TextView(getActivity());
                TextView cellPref4Total = new TextView(getActivity());
                TextView cellPref5Total = new TextView(getActivity());
                cellTotalSales  = GeneralModul.SetLayout(cellTotalSales , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
                cellPref1Total  = GeneralModul.SetLayout(cellPref1Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                cellPref2Total  = GeneralModul.SetLayout(cellPref2Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                cellPref3Total  = GeneralModul.SetLayout(cellPref3Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                cellPref4Total  = GeneralModul.SetLayout(cellPref4Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                cellPref5Total  = GeneralModul.SetLayout(cellPref5Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                //set the data
                ViewHelpers.appendIntegerSetTextAddView(sales_p5,
                        ViewHelpers.appendIntSetTextNewBuilder(sales_p4,
                        ViewHelpers.appendIntSetTextNewBuilder(sales_p3,
                        ViewHelpers.appendIntSetTextNewBuilder(sales_p2,
                        ViewHelpers.appendIntSetTextNewBuilder(sales_p1,
                        ViewHelpers.setTextNewBuilder(cellTotalSales, " Total By Sales      "), "  ", cellPref1Total),
                        "  ", cellPref2Total), "  ", cellPref3Total), "  ", cellPref4Total), "  ", cellPref5Total,
                        rowPref3Total, cellTotalSales);
                // Same cell order as the subtotal written inside the loop: the two-column label
                // first, then the values for p1 to p5.
                ViewHelpers.addFourViews(rowPref3Total, cellPref1Total, cellPref2Total, cellPref3Total, cellPref4Total);
                rowPref3Total.addView(cellPref5Total);
                table_data.addView(rowPref3Total);

                //Space after sales total
                TableRow rowSpace = new TableRow(getActivity());
                // This closing spacer is built differently from the in-loop ones. It gets explicit
                // padding of 10 left and 5 bottom, is styled through ViewHelpers.styleText with
                // Color.WHITE and a null argument, and is then passed with rowSpace to
                // layoutAndSetText.
                rowSpace.setBackgroundColor(Color.WHITE);
                TextView cellSpaceColumn = new TextView(getActivity());
                cellSpaceColumn.setPadding(10, 0, 0, 5);
                ViewHelpers.styleText(cellSpaceColumn, 15.0F, Color.WHITE, null, Typeface.BOLD);
                ViewHelpers.layoutAndSetText(cellSpaceColumn, Status_HeaderCs, " ", rowSpace, cellSpaceColumn);
                table_data.addView(rowSpace);

                //Total All Sales
                TableRow pref3GrandTotal = new TableRow(getActivity());
                // Grand-total row with the same seven-column shape as a subtotal, fed from the
                // grand_p values summed over every line.
                pref3GrandTotal.setLayoutParams(tableRowParams);
                TextView cellGrandTotal = new TextView(getActivity());
                TextView cellGrandPref1 = new TextView(getActivity());
                TextView cellGrandPref2 = new TextView(getActivity());
                TextView cellGrandPref3 = new TextView(getActivity());
                TextView cellGrandPref4 = new TextView(getActivity());
                TextView cellGrandpref5 = new TextView(getActivity());
                //style Grand Total
                cellGrandTotal  = GeneralModul.SetLayout(cellGrandTotal , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
                cellGrandPref1  = GeneralModul.SetLayout(cellGrandPref1 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                cellGrandPref2  = GeneralModul.SetLayout(cellGrandPref2 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                cellGrandPref3  = GeneralModul.SetLayout(cellGrandPref3 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                cellGrandPref4  = GeneralModul.SetLayout(cellGrandPref4, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                cellGrandpref5  = GeneralModul.SetLayout(cellGrandpref5, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                //set the data
                ViewHelpers.appendIntegerSetTextAddView(grand_p5,
                        ViewHelpers.appendIntSetTextNewBuilder(grand_p4,
                        ViewHelpers.appendIntSetTextNewBuilder(grand_p3,
                        ViewHelpers.appendIntSetTextNewBuilder(grand_p2,
                        ViewHelpers.appendIntSetTextNewBuilder(grand_p1,
                        ViewHelpers.setTextNewBuilder(cellGrandTotal, " Grand Total      "), "  ", cellGrandPref1),
                        "  ", cellGrandPref2), "  ", cellGrandPref3), "  ", cellGrandPref4), "  ", cellGrandpref5,
                        pref3GrandTotal, cellGrandTotal);
                // As in every total row, p1 to p4 are added here and p5 on the next line, after
                // the label call above.
                ViewHelpers.addFourViews(pref3GrandTotal, cellGrandPref1, cellGrandPref2, cellGrandPref3, cellGrandPref4);
                pref3GrandTotal.addView(cellGrandpref5);
                table_data.addView(pref3GrandTotal);

                //Space For Total All Sales
                rowSpace = new TableRow(getActivity());
                // rowSpace and cellSpaceColumn are reassigned to new views. The earlier ones
                // already sit in the table, and Android throws IllegalStateException when a view
                // that already has a parent is added again.
                rowSpace.setBackgroundColor(Color.WHITE);
                cellSpaceColumn = new TextView(getActivity());
                cellSpaceColumn.setPadding(10, 0, 0, 5);
                ViewHelpers.styleText(cellSpaceColumn, 15.0F, Color.WHITE, null, Typeface.BOLD);
                ViewHelpers.layoutAndSetText(cellSpaceColumn, Status_HeaderCs, " ", rowSpace, cellSpaceColumn);
                table_data.addView(rowSpace);
                // Hides the loader for this inline layout. getDataReport hides it once more after
                // the if/else.
                loading.hide();
            }
            else{
                preferences.getPrefDataString("APP_RPT_TYPEPRM2").toString().equals("SPV");
                // Monthly two-level layout, for any APP_RPT_TYPEPRM2 value that does not match
                // "Sales".
                populateMonthlySpvReport();
            }

        }
        // Common exit for all four layouts, so the loader is hidden whichever method built the
        // table.
        loading.hide();
    }

    /**
     * Two-level weekly layout. Each outer SPV block (branch/spvUser/spvName) opens with a blank
     * row and business, SPV and sales-count lines. Inside it, each sales block
     * (branch/spvUser/salesUser/salesName) has its own heading, a W1 to W4 header and numbered
     * lines. Sales subtotals close inner blocks and SPV totals close outer ones, and after the
     * loop come the last sales total, the last SPV total and the grand total. It expects
     * getDataReport to have filled the arrays and cleared quotedNames.
     */
    public void populateWeeklySpvReport(){
        //Column size
        TableRow.LayoutParams noCs = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);noCs.span=2;
        // Same spans as the one-level layouts: total labels cover No and Status, while headings
        // and spacers cover five columns.
        TableRow.LayoutParams Status_HeaderCs = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);Status_HeaderCs.span=5;
        //Row margin
        TableLayout.LayoutParams tableRowParamsHeader = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //Table Column
        TableRow.LayoutParams tableColmnMargin  = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams tableNoColmnMargin  = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        tableRowParamsHeader.setMargins(1, 1, 1, 1);
        tableRowParams.setMargins(1, 1, 1, 2);
        tableColmnMargin.setMargins(0, 0, 0, 0);
        tableNoColmnMargin.setMargins(1, 0, 1, 0);
        noCs.setMargins(1, 0, 1, 0);
        Status_HeaderCs.setMargins(0, 0, 0, 0);

        //number of the first row in each group
        Integer firstNo = 1;
        // Three levels of totals: sales_p per inner block, spv_p per outer block and grand_p for
        // the whole report. All of them start at zero on every call.
        Integer no = firstNo;
        Integer sales_p1 = 0;
        Integer sales_p2 = 0;
        Integer sales_p3 = 0;
        Integer sales_p4 = 0;
        Integer sales_p5 = 0;
        // spv_p collects across every sales block under one SPV key. It is zeroed only when a new
        // SPV key opens.
        Integer spv_p1 = 0;
        Integer spv_p2=0;
        Integer spv_p3=0;
        Integer spv_p4=0;
        Integer spv_p5=0;
        Integer grand_p1 = 0;
        Integer grand_p2 = 0;
        Integer grand_p3 = 0;
        Integer grand_p4 = 0;
        Integer grand_p5 = 0;
        // Seen-list for SPV keys, in the same 'key', format as quotedNames. It is a local, so it
        // starts empty on each call, while quotedNames tracks the sales keys.
        String mCompareValue ="";
        String compareValue = "";
        String spvCompareValue = "";
        // Trace for lines (SPV A, sales X), (A, Y), (B, Z). X opens SPV A and sales X. Y closes X
        // with a sales total and opens Y. Z writes Y's sales total, then A's SPV total, then opens
        // B and Z. After the loop come Z's sales total, B's SPV total and the grand total.
        for(int i = 0; i < salesNames.length; i++){
            if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "Sales")) {
                StringBuilder builder = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], builder, "/");
                ViewHelpers.appendString(spvUsers[i], builder, "/");
                compareValue = ViewHelpers.appendAndReturn(spvNames[i], builder);
            } else if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "SPV")) {
                // Two keys per line: compareValue names the sales block and spvCompareValue the
                // enclosing SPV block. Both begin with branch and SPV user, so lines that differ
                // in branch get different keys.
                StringBuilder builder = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], builder, "/");
                ViewHelpers.appendString(spvUsers[i], builder, "/");
                ViewHelpers.appendString(salesUsers[i], builder, "/");
                compareValue = ViewHelpers.appendAndReturn(salesNames[i], builder);
                StringBuilder spvBuilder = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], spvBuilder, "/");
                ViewHelpers.appendString(spvUsers[i], spvBuilder, "/");
                spvCompareValue = ViewHelpers.appendAndReturn(spvNames[i], spvBuilder);
            }

            // A new sales key drives everything. The SPV key is checked only inside this branch,
            // so an outer block can open only on a line that also starts a new sales block.
            if(!ViewHelpers.containsConcat("'",compareValue, "'", quotedNames)){
                quotedNames= ViewHelpers.appendFour(new StringBuilder(), quotedNames, "'", compareValue, "',");
                // Closes the previous sales block first. When the SPV also changes, the SPV total
                // below follows it, so the order is sales total, then SPV total.
                if(i>0){
                    //Total By Sales
                    TableRow rowPref3Total = new TableRow(getActivity());
                    rowPref3Total.setLayoutParams(tableRowParams);
                    TextView cellTotalSales = new TextView(getActivity());
                    TextView cellPref1Total = new TextView(getActivity());
                    TextView cellPref2Total = new TextView(getActivity());
                    TextView cellPref3Total = new TextView(getActivity());
                    TextView cellPref4Total = new TextView(getActivity());
                    TextView cellPref5Total = new TextView(getActivity());
                    cellTotalSales  = GeneralModul.SetLayout(cellTotalSales , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
                    cellPref1Total  = GeneralModul.SetLayout(cellPref1Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref2Total  = GeneralModul.SetLayout(cellPref2Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref3Total  = GeneralModul.SetLayout(cellPref3Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref4Total  = GeneralModul.SetLayout(cellPref4Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref5Total  = GeneralModul.SetLayout(cellPref5Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    ViewHelpers.appendIntegerSetTextAddView(sales_p5,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p4,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p3,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p2,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p1,
                            ViewHelpers.setTextNewBuilder(cellTotalSales, " Total By Sales      "), "  ", cellPref1Total),
                            "  ", cellPref2Total), "  ", cellPref3Total), "  ", cellPref4Total), "  ", cellPref5Total,
                            rowPref3Total, cellTotalSales);
                    ViewHelpers.addFourViews(rowPref3Total, cellPref1Total, cellPref2Total, cellPref3Total, cellPref4Total);
                    rowPref3Total.addView(cellPref5Total);
                    table_data.addView(rowPref3Total);
                    //Space after sales total
                    TableRow rowSpace = new TableRow(getActivity());
                    rowSpace.setBackgroundColor(Color.WHITE);
                    TextView cellSpaceColumn = new TextView(getActivity());
                    cellSpaceColumn = GeneralModul.SetLayout(cellSpaceColumn, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, Status_HeaderCs);
                    cellSpaceColumn .setText(" ");
                    rowSpace.addView(cellSpaceColumn);
                    table_data.addView(rowSpace);

                    // Reset before this line's own values are added at the end of the branch, so
                    // the new sales block starts from this line.
                    sales_p1 = 0;
                    sales_p2 = 0;
                    sales_p3 = 0;
                    sales_p4 = 0;
                    sales_p5 = 0;
                }
                // Checked against mCompareValue, so an SPV key already seen in this call does not
                // open a second outer block.
                if(!ViewHelpers.containsConcat("'",spvCompareValue, "'", mCompareValue)){
                    // Plain concatenation appends 'key', in the same form quotedNames uses. For
                    // example, after two SPV blocks it reads 'B1/s1/X','B1/s2/Y',.
                    mCompareValue = mCompareValue + "'" + spvCompareValue + "',";
                    // No SPV total is written before the first outer block. On later ones, spv_p
                    // still holds the closing SPV's sums at this point.
                    if(i > 0) {
                        //Total By SPV
                        TableRow rowPref3Total = new TableRow(getActivity());
                        rowPref3Total.setLayoutParams(tableRowParams);
                        TextView cellTotalSales = new TextView(getActivity());
                        TextView cellPref1Total = new TextView(getActivity());
                        TextView cellPref2Total = new TextView(getActivity());
                        TextView cellPref3Total = new TextView(getActivity());
                        TextView cellPref4Total = new TextView(getActivity());
                        TextView cellPref5Total = new TextView(getActivity());
                        //style SPV
                        cellTotalSales = GeneralModul.SetLayout(cellTotalSales, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
                        // The SPV total row has the same layout as the sales subtotal, with "Total
                        // By SPV" as its label and the spv_p values, so both line up in the same
                        // columns.
                        cellPref1Total = GeneralModul.SetLayout(cellPref1Total, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                        cellPref2Total = GeneralModul.SetLayout(cellPref2Total, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                        cellPref3Total = GeneralModul.SetLayout(cellPref3Total, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                        cellPref4Total = GeneralModul.SetLayout(cellPref4Total, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                        cellPref5Total = GeneralModul.SetLayout(cellPref5Total, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                        //set the data
                        ViewHelpers.appendIntegerSetTextAddView(spv_p5,
                                ViewHelpers.appendIntSetTextNewBuilder(spv_p4,
                                ViewHelpers.appendIntSetTextNewBuilder(spv_p3,
                                ViewHelpers.appendIntSetTextNewBuilder(spv_p2,
                                ViewHelpers.appendIntSetTextNewBuilder(spv_p1,
                                ViewHelpers.setTextNewBuilder(cellTotalSales, " Total By SPV      "), "  ", cellPref1Total),
                                "  ", cellPref2Total), "  ", cellPref3Total), "  ", cellPref4Total), "  ", cellPref5Total,
                                rowPref3Total, cellTotalSales);
                        ViewHelpers.addFourViews(rowPref3Total, cellPref1Total, cellPref2Total, cellPref3Total, cellPref4Total);
                        rowPref3Total.addView(cellPref5Total);
                        table_data.addView(rowPref3Total);

                        //Space For SPV Total
                        TableRow rowSpace = new TableRow(getActivity());
                        // Spacer after the SPV total. The blank row below then adds a second gap
                        // that opens the new outer block.
                        rowSpace.setBackgroundColor(Color.WHITE);
                        TextView cellSpaceColumn = new TextView(getActivity());
                        cellSpaceColumn = GeneralModul.SetLayout(cellSpaceColumn, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, Status_HeaderCs);
                        cellSpaceColumn .setText(" ");
                        rowSpace.addView(cellSpaceColumn);
                        table_data.addView(rowSpace);

                        // Zeroed only here, so spv_p spans every sales block inside one SPV. Like
                        // sales_p, it is reset before the current line is added.
                        spv_p1 = 0;
                        spv_p2 = 0;
                        spv_p3 = 0;
                        spv_p4 = 0;
                        spv_p5 = 0;
                    }
                    //empty row
                    TableRow row_Null = new TableRow(getActivity());
                    // Blank row written for every new SPV block, including the first, so even the
                    // first block begins with a gap under the table's fixed first row.
                    row_Null.setBackgroundColor(Color.WHITE);
                    TextView cell_Null = new TextView(getActivity());
                    cell_Null = GeneralModul.SetLayout(cell_Null, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, Status_HeaderCs);
                    cell_Null.setText(" ");
                    row_Null.addView(cell_Null);
                    table_data.addView(row_Null);
                    //business row
                    TableRow rowTrade = new TableRow(getActivity());
                    // Shows "Bisnis : " followed by this line's branchNames entry.
                    rowTrade.setBackgroundColor(Color.WHITE);
                    TextView cellSPVName = new TextView(getActivity());
                    cellSPVName = GeneralModul.SetLayout(cellSPVName, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, Status_HeaderCs);
                    cellSPVName.setText(ViewHelpers.newBuilderWith("Bisnis : ").append(branchNames[i].toString()).toString());
                    rowTrade.addView(cellSPVName);
                    table_data.addView(rowTrade);

                    //SPV row
                    TableRow rowSPVName = new TableRow(getActivity());
                    // The builder starts with the "SPV : " prefix, then gets spvUsers[i] with a
                    // slash and spvNames[i], for example SPV : s1/X.
                    rowSPVName.setBackgroundColor(Color.WHITE);
                    TextView cellSPV = new TextView(getActivity());
                    cellSPV = GeneralModul.SetLayout(cellSPV, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, Status_HeaderCs);
                    StringBuilder spvBuilder = ViewHelpers.newBuilderWith("SPV : ");
                    ViewHelpers.appendString(spvUsers[i], spvBuilder, "/");
                    cellSPV.setText(spvBuilder.append(spvNames[i].toString()).toString());
                    rowSPVName.addView(cellSPV);
                    table_data.addView(rowSPVName);

                    //sales count row
                    TableRow rowSales = new TableRow(getActivity());
                    // Shows salesCounts[i] from the line that opened the SPV block. Counts on
                    // later lines of the same SPV are not displayed.
                    rowSales.setBackgroundColor(Color.WHITE);
                    TextView cellSls = new TextView(getActivity());
                    cellSls = GeneralModul.SetLayout(cellSls, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, Status_HeaderCs);
                    cellSls.setText(ViewHelpers.newBuilderWith("Jumlah Sales : ").append(salesCounts[i].toString()).toString());
                    rowSales.addView(cellSls);
                    table_data.addView(rowSales);
                }
                //sales name row
                TableRow rowSPV = new TableRow(getActivity());
                // Sales heading under the SPV lines. It shows the whole sales key, not just the
                // name.
                rowSPV.setBackgroundColor(Color.WHITE);
                TextView cellSPVName = new TextView(getActivity());
                cellSPVName = GeneralModul.SetLayout(cellSPVName, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, Status_HeaderCs);
                cellSPVName.setText(compareValue);
                rowSPV.addView(cellSPVName);
                table_data.addView(rowSPV);

                //header row
                TableRow rowHeader = new TableRow(getActivity());
                // Header row for each sales block, with the week labels W1 to W4 placed in the
                // cells named cellMMin3 to cellMPlus1.
                rowHeader.setLayoutParams(tableRowParamsHeader);
                TextView cellNo = new TextView(getActivity()), cellStatus = new TextView(getActivity()), cellMMin3 = new TextView(getActivity());
                TextView cellMMin2 = new TextView(getActivity()), cellMMin1 = new TextView(getActivity()), cellMPlus1 = new TextView(getActivity()), cellTotal = new TextView(getActivity());

                //style header - parent
                cellNo = GeneralModul.SetLayout(cellNo , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellStatus = GeneralModul.SetLayout(cellStatus , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMMin3  = GeneralModul.SetLayout(cellMMin3 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMMin2  = GeneralModul.SetLayout(cellMMin2 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMMin1  = GeneralModul.SetLayout(cellMMin1 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMPlus1 = GeneralModul.SetLayout(cellMPlus1, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellTotal = GeneralModul.SetLayout(cellTotal, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellNo.setText("  No  ");
                cellStatus.setText("  Status  ");
                // Only these four labels differ from the monthly two-level layout; the cell
                // variables keep their month-style names.
                cellMMin3.setText("  W1  ");
                cellMMin2.setText("  W2  ");
                cellMMin1.setText("  W3  ");
                cellMPlus1.setText("  W4  ");
                ViewHelpers.setTextAndAddViews(cellTotal, "  Total  ", rowHeader, cellNo, cellStatus);

                ViewHelpers.addFourViews(rowHeader, cellMMin3, cellMMin2, cellMMin1, cellMPlus1);
                rowHeader.addView(cellTotal);
                table_data.addView(rowHeader);

                //sales row
                TableRow rowSales = new TableRow(getActivity());
                rowSales.setLayoutParams(tableRowParamsHeader);
                TextView cellNo_ = new TextView(getActivity());
                TextView cellStatus_ = new TextView(getActivity());
                TextView cellsales_p1 = new TextView(getActivity());
                TextView cellsales_p2 = new TextView(getActivity());
                TextView cellsales_p3 = new TextView(getActivity());
                TextView cellsales_p4 = new TextView(getActivity());
                TextView cellsales_p5 = new TextView(getActivity());
                //style child 1
                cellNo_ = GeneralModul.SetLayout(cellNo_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellStatus_ = GeneralModul.SetLayout(cellStatus_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, tableNoColmnMargin);
                cellsales_p1 = GeneralModul.SetLayout(cellsales_p1 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p2 = GeneralModul.SetLayout(cellsales_p2 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p3 = GeneralModul.SetLayout(cellsales_p3 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p4 = GeneralModul.SetLayout(cellsales_p4, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p5 = GeneralModul.SetLayout(cellsales_p5, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);

                //set the data
                StringBuilder rowBuilder = ViewHelpers.appendIntSetTextNewBuilder(firstNo, new StringBuilder(), "  ", cellNo_);
                // First line of the sales block, numbered firstNo.
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(statuses[i], rowBuilder, "  ", cellStatus_);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref1Values[i], rowBuilder, "  ", cellsales_p1);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref2Values[i], rowBuilder, "  ", cellsales_p2);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref3Values[i], rowBuilder, "  ", cellsales_p3);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref4Values[i], rowBuilder, "  ", cellsales_p4);
                ViewHelpers.appendAndSetText(pref5Values[i], rowBuilder, "  ", cellsales_p5);
                ViewHelpers.addFourViews(rowSales, cellNo_, cellStatus_, cellsales_p1, cellsales_p2);
                ViewHelpers.addThreeViews(rowSales, cellsales_p3, cellsales_p4, cellsales_p5);
                // no is set from the returned value, and the continuation rows of this block print
                // and advance it.
                no = ViewHelpers.addRowAndSum(table_data, rowSales, firstNo, 1);

                // Totals are added inside each branch rather than once after the if/else. The
                // effect is the same: every line adds to sales_p, spv_p and grand_p exactly once.
                sales_p5 = ViewHelpers.parseIntAdd(pref5Values[i], sales_p5);
                sales_p1 = ViewHelpers.parseIntAdd(pref1Values[i], sales_p1);
                sales_p2 = ViewHelpers.parseIntAdd(pref2Values[i], sales_p2);
                sales_p3 = ViewHelpers.parseIntAdd(pref3Values[i], sales_p3);
                sales_p4 = ViewHelpers.parseIntAdd(pref4Values[i], sales_p4);
                spv_p5   = ViewHelpers.parseIntAdd(pref5Values[i], spv_p5);
                spv_p1   = ViewHelpers.parseIntAdd(pref1Values[i], spv_p1);
                spv_p2   = ViewHelpers.parseIntAdd(pref2Values[i], spv_p2);
                spv_p3   = ViewHelpers.parseIntAdd(pref3Values[i], spv_p3);
                spv_p4   = ViewHelpers.parseIntAdd(pref4Values[i], spv_p4);
                grand_p5 = ViewHelpers.parseIntAdd(pref5Values[i], grand_p5);
                grand_p1 = ViewHelpers.parseIntAdd(pref1Values[i], grand_p1);
                grand_p2 = ViewHelpers.parseIntAdd(pref2Values[i], grand_p2);
                grand_p3 = ViewHelpers.parseIntAdd(pref3Values[i], grand_p3);
                grand_p4 = ViewHelpers.parseIntAdd(pref4Values[i], grand_p4);

            } else {
                //sales row
                TableRow rowSales = new TableRow(getActivity());
                // Continuation line: its sales key is already in quotedNames, so it is printed
                // under the open block with the running no.
                rowSales.setLayoutParams(tableRowParamsHeader);
                TextView cellNo_ = new TextView(getActivity());
                TextView cellStatus_ = new TextView(getActivity());
                TextView cellsales_p1 = new TextView(getActivity());
                TextView cellsales_p2 = new TextView(getActivity());
                TextView cellsales_p3 = new TextView(getActivity());
                TextView cellsales_p4 = new TextView(getActivity());
                TextView cellsales_p5 = new TextView(getActivity());
                //style child 1
                cellNo_ = GeneralModul.SetLayout(cellNo_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellStatus_ = GeneralModul.SetLayout(cellStatus_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, tableNoColmnMargin);
                cellsales_p1 = GeneralModul.SetLayout(cellsales_p1 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p2 = GeneralModul.SetLayout(cellsales_p2 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p3 = GeneralModul.SetLayout(cellsales_p3 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p4 = GeneralModul.SetLayout(cellsales_p4, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p5 = GeneralModul.SetLayout(cellsales_p5, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);

                //set the data
                StringBuilder rowBuilder = ViewHelpers.appendIntSetTextNewBuilder(no, new StringBuilder(), "  ", cellNo_);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(statuses[i], rowBuilder, "  ", cellStatus_);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref1Values[i], rowBuilder, "  ", cellsales_p1);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref2Values[i], rowBuilder, "  ", cellsales_p2);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref3Values[i], rowBuilder, "  ", cellsales_p3);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref4Values[i], rowBuilder, "  ", cellsales_p4);
                ViewHelpers.appendAndSetText(pref5Values[i], rowBuilder, "  ", cellsales_p5);
                ViewHelpers.addFourViews(rowSales, cellNo_, cellStatus_, cellsales_p1, cellsales_p2);
                ViewHelpers.addThreeViews(rowSales, cellsales_p3, cellsales_p4, cellsales_p5);
                // no advances past this row, ready for the next continuation line of the same
                // block.
                no = ViewHelpers.addRowAndSum(table_data, rowSales, no, 1);

                sales_p5 = ViewHelpers.parseIntAdd(pref5Values[i], sales_p5);
                sales_p1 = ViewHelpers.parseIntAdd(pref1Values[i], sales_p1);
                sales_p2 = ViewHelpers.parseIntAdd(pref2Values[i], sales_p2);
                sales_p3 = ViewHelpers.parseIntAdd(pref3Values[i], sales_p3);
                sales_p4 = ViewHelpers.parseIntAdd(pref4Values[i], sales_p4);
                spv_p5   = ViewHelpers.parseIntAdd(pref5Values[i], spv_p5);
                spv_p1   = ViewHelpers.parseIntAdd(pref1Values[i], spv_p1);
                spv_p2   = ViewHelpers.parseIntAdd(pref2Values[i], spv_p2);
                spv_p3   = ViewHelpers.parseIntAdd(pref3Values[i], spv_p3);
                spv_p4   = ViewHelpers.parseIntAdd(pref4Values[i], spv_p4);
                grand_p5 = ViewHelpers.parseIntAdd(pref5Values[i], grand_p5);
                grand_p1 = ViewHelpers.parseIntAdd(pref1Values[i], grand_p1);
                grand_p2 = ViewHelpers.parseIntAdd(pref2Values[i], grand_p2);
                grand_p3 = ViewHelpers.parseIntAdd(pref3Values[i], grand_p3);
                grand_p4 = ViewHelpers.parseIntAdd(pref4Values[i], grand_p4);

            }
        }

        //Total By Sales
        TableRow rowPref3Total = new TableRow(getActivity());
        // The loop leaves both the last sales block and the last SPV block open. These two rows
        // close them, sales first and then SPV, with no spacer between them.
        rowPref3Total.setLayoutParams(tableRowParams);
        TextView cellTotalSales = new TextView(getActivity());
        TextView cellPref1Total = new TextView(getActivity());
        TextView cellPref2Total = new TextView(getActivity());
        TextView cellPref3Total = new TextView(getActivity());
        TextView cellPref4Total = new TextView(getActivity());
        TextView cellPref5Total = new TextView(getActivity());
        cellTotalSales  = GeneralModul.SetLayout(cellTotalSales , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
        cellPref1Total  = GeneralModul.SetLayout(cellPref1Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref2Total  = GeneralModul.SetLayout(cellPref2Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref3Total  = GeneralModul.SetLayout(cellPref3Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref4Total  = GeneralModul.SetLayout(cellPref4Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref5Total  = GeneralModul.SetLayout(cellPref5Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);

        //set the data
        ViewHelpers.appendIntegerSetTextAddView(sales_p5,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p4,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p3,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p2,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p1,
                ViewHelpers.setTextNewBuilder(cellTotalSales, " Total By Sales      "), "  ", cellPref1Total),
                "  ", cellPref2Total), "  ", cellPref3Total), "  ", cellPref4Total), "  ", cellPref5Total,
                rowPref3Total, cellTotalSales);
        ViewHelpers.addFourViews(rowPref3Total, cellPref1Total, cellPref2Total, cellPref3Total, cellPref4Total);
        rowPref3Total.addView(cellPref5Total);
        table_data.addView(rowPref3Total);

        //Total By SPV
        TableRow rowSpv = new TableRow(getActivity());
        // Closing SPV total from spv_p. If the loop never ran, both closing totals show zeros.
        rowSpv.setLayoutParams(tableRowParams);
        TextView cellTotalspv = new TextView(getActivity());
        TextView cellspv_p1 = new TextView(getActivity());
        TextView cellspv_p2 = new TextView(getActivity());
        TextView cellspv_p3 = new TextView(getActivity());
        TextView cellspv_p4 = new TextView(getActivity());
        TextView cellspv_p5 = new TextView(getActivity());

        //style SPV
        cellTotalspv  = GeneralModul.SetLayout(cellTotalspv , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
        cellspv_p1  = GeneralModul.SetLayout(cellspv_p1 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellspv_p2  = GeneralModul.SetLayout(cellspv_p2 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellspv_p3  = GeneralModul.SetLayout(cellspv_p3 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellspv_p4  = GeneralModul.SetLayout(cellspv_p4 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellspv_p5  = GeneralModul.SetLayout(cellspv_p5 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);

        //set the data
        ViewHelpers.appendIntegerSetTextAddView(spv_p5,
                ViewHelpers.appendIntSetTextNewBuilder(spv_p4,
                ViewHelpers.appendIntSetTextNewBuilder(spv_p3,
                ViewHelpers.appendIntSetTextNewBuilder(spv_p2,
                ViewHelpers.appendIntSetTextNewBuilder(spv_p1,
                ViewHelpers.setTextNewBuilder(cellTotalspv, " Total By SPV      "), "  ", cellspv_p1),
                "  ", cellspv_p2), "  ", cellspv_p3), "  ", cellspv_p4), "  ", cellspv_p5,
                rowSpv, cellTotalspv);
        ViewHelpers.addFourViews(rowSpv, cellspv_p1, cellspv_p2, cellspv_p3, cellspv_p4);
        rowSpv.addView(cellspv_p5);
        table_data.addView(rowSpv);

        //Space For Total All SPV
        TableRow rowSpace = new TableRow(getActivity());
        // Single spacer after the two closing totals, placed before the grand total.
        rowSpace.setBackgroundColor(Color.WHITE);
        TextView cellSpaceColumn = new TextView(getActivity());
        cellSpaceColumn.setPadding(10,0,0,5);
        ViewHelpers.styleText(cellSpaceColumn, 15.0F, Color.WHITE, null, Typeface.BOLD);
        ViewHelpers.layoutAndSetText(cellSpaceColumn, Status_HeaderCs, " ", rowSpace, cellSpaceColumn);
        table_data.addView(rowSpace);

        //Grand Total
        TableRow pref3GrandTotal = new TableRow(getActivity());
        // Grand total over every line, independent of both grouping levels.
        pref3GrandTotal.setLayoutParams(tableRowParams);
        TextView cellGrandTotal = new TextView(getActivity());
        TextView cellGrandPref1 = new TextView(getActivity());
        TextView cellGrandPref2 = new TextView(getActivity());
        TextView cellGrandPref3 = new TextView(getActivity());
        TextView cellGrandPref4 = new TextView(getActivity());
        TextView cellGrandpref5 = new TextView(getActivity());
        //style Grand Total
        cellGrandTotal  = GeneralModul.SetLayout(cellGrandTotal , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
        cellGrandPref1  = GeneralModul.SetLayout(cellGrandPref1 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandPref2  = GeneralModul.SetLayout(cellGrandPref2 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandPref3  = GeneralModul.SetLayout(cellGrandPref3 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandPref4  = GeneralModul.SetLayout(cellGrandPref4, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandpref5  = GeneralModul.SetLayout(cellGrandpref5, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        //set the data
        ViewHelpers.appendIntegerSetTextAddView(grand_p5,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p4,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p3,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p2,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p1,
                ViewHelpers.setTextNewBuilder(cellGrandTotal, " Grand Total      "), "  ", cellGrandPref1),
                "  ", cellGrandPref2), "  ", cellGrandPref3), "  ", cellGrandPref4), "  ", cellGrandpref5,
                pref3GrandTotal, cellGrandTotal);
        ViewHelpers.addFourViews(pref3GrandTotal, cellGrandPref1, cellGrandPref2, cellGrandPref3, cellGrandPref4);
        pref3GrandTotal.addView(cellGrandpref5);
        table_data.addView(pref3GrandTotal);

        //Space For Grand Total
        rowSpace = new TableRow(getActivity());
        // New views again, because the first spacer row and its cell are already attached to the
        // table.
        rowSpace.setBackgroundColor(Color.WHITE);
        cellSpaceColumn = new TextView(getActivity());
        cellSpaceColumn.setPadding(10,0,0,5);
        ViewHelpers.styleText(cellSpaceColumn, 15.0F, Color.WHITE, null, Typeface.BOLD);
        ViewHelpers.layoutAndSetText(cellSpaceColumn, Status_HeaderCs, " ", rowSpace, cellSpaceColumn);
        table_data.addView(rowSpace);
        // Hides the loader; getDataReport hides it again after this method returns.
        loading.hide();
    }

    /**
     * Same two-level build as populateWeeklySpvReport. The only visible difference is that each
     * sales block's header uses the monthly labels M_3, M_2, M_1 and M1, so a change to grouping
     * or totals has to be made in both methods to keep the two reports consistent.
     */
    public void populateMonthlySpvReport(){
        //Column size
        TableRow.LayoutParams noCs = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);noCs.span=2;
        // Same spans as the other layouts: total labels cover No and Status, while headings and
        // spacers cover five columns.
        TableRow.LayoutParams Status_HeaderCs = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);Status_HeaderCs.span=5;
        //Row margin
        TableLayout.LayoutParams tableRowParamsHeader = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //Table Column
        TableRow.LayoutParams tableColmnMargin  = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams tableNoColmnMargin  = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        tableRowParamsHeader.setMargins(1, 1, 1, 1);
        tableRowParams.setMargins(1, 1, 1, 2);
        tableColmnMargin.setMargins(0, 0, 0, 0);
        tableNoColmnMargin.setMargins(1, 0, 1, 0);
        noCs.setMargins(1, 0, 1, 0);
        Status_HeaderCs.setMargins(0, 0, 0, 0);

        //number of the first row in each group
        Integer firstNo = 1;
        // Row numbering and the three levels of totals start fresh on each call, just as in the
        // weekly two-level layout.
        Integer no = firstNo;
        Integer sales_p1 = 0;
        Integer sales_p2 = 0;
        Integer sales_p3 = 0;
        Integer sales_p4 = 0;
        Integer sales_p5 = 0;
        Integer spv_p1 = 0;
        Integer spv_p2=0;
        Integer spv_p3=0;
        Integer spv_p4=0;
        Integer spv_p5=0;
        Integer grand_p1 = 0;
        Integer grand_p2 = 0;
        Integer grand_p3 = 0;
        Integer grand_p4 = 0;
        Integer grand_p5 = 0;
        String mCompareValue ="";
        String compareValue = "";
        String spvCompareValue = "";
        // Every index reads all the parallel arrays, so each array needs at least
        // salesNames.length entries.
        for(int i = 0; i < salesNames.length; i++){
            if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "Sales")) {
                StringBuilder builder = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], builder, "/");
                ViewHelpers.appendString(spvUsers[i], builder, "/");
                compareValue = ViewHelpers.appendAndReturn(spvNames[i], builder);
            } else if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "SPV")) {
                // compareValue keys the inner sales block and spvCompareValue the outer SPV block.
                // Both begin with branch and SPV user.
                StringBuilder builder = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], builder, "/");
                ViewHelpers.appendString(spvUsers[i], builder, "/");
                ViewHelpers.appendString(salesUsers[i], builder, "/");
                compareValue = ViewHelpers.appendAndReturn(salesNames[i], builder);
                StringBuilder spvBuilder = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], spvBuilder, "/");
                ViewHelpers.appendString(spvUsers[i], spvBuilder, "/");
                spvCompareValue = ViewHelpers.appendAndReturn(spvNames[i], spvBuilder);
            }

            // Only a sales key missing from quotedNames opens a block. A key already seen
            // continues the open block, even if other keys came in between.
            if(!ViewHelpers.containsConcat("'",compareValue, "'", quotedNames)){
                quotedNames= ViewHelpers.appendFour(new StringBuilder(), quotedNames, "'", compareValue, "',");
                // From the second line on, a new sales key closes the block above with its "Total
                // By Sales" row.
                if(i>0){
                    //Total By Sales
                    TableRow rowPref3Total = new TableRow(getActivity());
                    rowPref3Total.setLayoutParams(tableRowParams);
                    TextView cellTotalSales = new TextView(getActivity());
                    TextView cellPref1Total = new TextView(getActivity());
                    TextView cellPref2Total = new TextView(getActivity());
                    TextView cellPref3Total = new TextView(getActivity());
                    TextView cellPref4Total = new TextView(getActivity());
                    TextView cellPref5Total = new TextView(getActivity());
                    cellTotalSales  = GeneralModul.SetLayout(cellTotalSales , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
                    cellPref1Total  = GeneralModul.SetLayout(cellPref1Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref2Total  = GeneralModul.SetLayout(cellPref2Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref3Total  = GeneralModul.SetLayout(cellPref3Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref4Total  = GeneralModul.SetLayout(cellPref4Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref5Total  = GeneralModul.SetLayout(cellPref5Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    ViewHelpers.appendIntegerSetTextAddView(sales_p5,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p4,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p3,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p2,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p1,
                            ViewHelpers.setTextNewBuilder(cellTotalSales, " Total By Sales      "), "  ", cellPref1Total),
                            "  ", cellPref2Total), "  ", cellPref3Total), "  ", cellPref4Total), "  ", cellPref5Total,
                            rowPref3Total, cellTotalSales);
                    ViewHelpers.addFourViews(rowPref3Total, cellPref1Total, cellPref2Total, cellPref3Total, cellPref4Total);
                    rowPref3Total.addView(cellPref5Total);
                    table_data.addView(rowPref3Total);
                    //Space after sales total
                    TableRow rowSpace = new TableRow(getActivity());
                    rowSpace.setBackgroundColor(Color.WHITE);
                    TextView cellSpaceColumn = new TextView(getActivity());
                    cellSpaceColumn = GeneralModul.SetLayout(cellSpaceColumn, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, Status_HeaderCs);
                    cellSpaceColumn .setText(" ");
                    rowSpace.addView(cellSpaceColumn);
                    table_data.addView(rowSpace);

                    sales_p1 = 0;
                    sales_p2 = 0;
                    sales_p3 = 0;
                    sales_p4 = 0;
                    sales_p5 = 0;
                }
                // The SPV test sits inside the new-sales-key branch, so an SPV block opens only on
                // a line that also opens a sales block.
                if(!ViewHelpers.containsConcat("'",spvCompareValue, "'", mCompareValue)){
                    // Records the SPV key before its rows are written, so later lines of the same
                    // SPV skip this section.
                    mCompareValue = mCompareValue + "'" + spvCompareValue + "',";
                    // At index 0 there is no SPV block to close; after that, the closing SPV total
                    // follows the closing sales total.
                    if(i > 0) {
                        //Total By SPV
                        TableRow rowPref3Total = new TableRow(getActivity());
                        rowPref3Total.setLayoutParams(tableRowParams);
                        TextView cellTotalSales = new TextView(getActivity());
                        TextView cellPref1Total = new TextView(getActivity());
                        TextView cellPref2Total = new TextView(getActivity());
                        TextView cellPref3Total = new TextView(getActivity());
                        TextView cellPref4Total = new TextView(getActivity());
                        TextView cellPref5Total = new TextView(getActivity());
                        //style SPV
                        cellTotalSales = GeneralModul.SetLayout(cellTotalSales, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
                        cellPref1Total = GeneralModul.SetLayout(cellPref1Total, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                        cellPref2Total = GeneralModul.SetLayout(cellPref2Total, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                        cellPref3Total = GeneralModul.SetLayout(cellPref3Total, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                        cellPref4Total = GeneralModul.SetLayout(cellPref4Total, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                        cellPref5Total = GeneralModul.SetLayout(cellPref5Total, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                        //set the data
                        ViewHelpers.appendIntegerSetTextAddView(spv_p5,
                                ViewHelpers.appendIntSetTextNewBuilder(spv_p4,
                                ViewHelpers.appendIntSetTextNewBuilder(spv_p3,
                                ViewHelpers.appendIntSetTextNewBuilder(spv_p2,
                                ViewHelpers.appendIntSetTextNewBuilder(spv_p1,
                                ViewHelpers.setTextNewBuilder(cellTotalSales, " Total By SPV      "), "  ", cellPref1Total),
                                "  ", cellPref2Total), "  ", cellPref3Total), "  ", cellPref4Total), "  ", cellPref5Total,
                                rowPref3Total, cellTotalSales);
                        ViewHelpers.addFourViews(rowPref3Total, cellPref1Total, cellPref2Total, cellPref3Total, cellPref4Total);
                        rowPref3Total.addView(cellPref5Total);
                        table_data.addView(rowPref3Total);

                        //Space For SPV Total
                        TableRow rowSpace = new TableRow(getActivity());
                        rowSpace.setBackgroundColor(Color.WHITE);
                        TextView cellSpaceColumn = new TextView(getActivity());
                        cellSpaceColumn = GeneralModul.SetLayout(cellSpaceColumn, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, Status_HeaderCs);
                        cellSpaceColumn .setText(" ");
                        rowSpace.addView(cellSpaceColumn);
                        table_data.addView(rowSpace);

                        spv_p1 = 0;
                        spv_p2 = 0;
                        spv_p3 = 0;
                        spv_p4 = 0;
                        spv_p5 = 0;
                    }
                    //empty row
                    TableRow row_Null = new TableRow(getActivity());
                    // Blank gap row that separates outer blocks and also opens the first one.
                    row_Null.setBackgroundColor(Color.WHITE);
                    TextView cell_Null = new TextView(getActivity());
                    cell_Null = GeneralModul.SetLayout(cell_Null, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, Status_HeaderCs);
                    cell_Null.setText(" ");
                    row_Null.addView(cell_Null);
                    table_data.addView(row_Null);
                    //business row
                    TableRow rowTrade = new TableRow(getActivity());
                    rowTrade.setBackgroundColor(Color.WHITE);
                    TextView cellSPVName = new TextView(getActivity());
                    cellSPVName = GeneralModul.SetLayout(cellSPVName, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, Status_HeaderCs);
                    cellSPVName.setText(ViewHelpers.newBuilderWith("Bisnis : ").append(branchNames[i].toString()).toString());
                    rowTrade.addView(cellSPVName);
                    table_data.addView(rowTrade);

                    //SPV row
                    TableRow rowSPVName = new TableRow(getActivity());
                    rowSPVName.setBackgroundColor(Color.WHITE);
                    TextView cellSPV = new TextView(getActivity());
                    cellSPV = GeneralModul.SetLayout(cellSPV, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, Status_HeaderCs);
                    StringBuilder spvBuilder = ViewHelpers.newBuilderWith("SPV : ");
                    ViewHelpers.appendString(spvUsers[i], spvBuilder, "/");
                    cellSPV.setText(spvBuilder.append(spvNames[i].toString()).toString());
                    rowSPVName.addView(cellSPV);
                    table_data.addView(rowSPVName);

                    //sales count row
                    TableRow rowSales = new TableRow(getActivity());
                    // Sales count taken from the line that opens this SPV block.
                    rowSales.setBackgroundColor(Color.WHITE);
                    TextView cellSls = new TextView(getActivity());
                    cellSls = GeneralModul.SetLayout(cellSls, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, Status_HeaderCs);
                    cellSls.setText(ViewHelpers.newBuilderWith("Jumlah Sales : ").append(salesCounts[i].toString()).toString());
                    rowSales.addView(cellSls);
                    table_data.addView(rowSales);
                }
                //sales name row
                TableRow rowSPV = new TableRow(getActivity());
                rowSPV.setBackgroundColor(Color.WHITE);
                TextView cellSPVName = new TextView(getActivity());
                cellSPVName = GeneralModul.SetLayout(cellSPVName, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, Status_HeaderCs);
                cellSPVName.setText(compareValue);
                rowSPV.addView(cellSPVName);
                table_data.addView(rowSPV);

                //header row
                TableRow rowHeader = new TableRow(getActivity());
                rowHeader.setLayoutParams(tableRowParamsHeader);
                TextView cellNo = new TextView(getActivity()), cellStatus = new TextView(getActivity()), cellMMin3 = new TextView(getActivity());
                TextView cellMMin2 = new TextView(getActivity()), cellMMin1 = new TextView(getActivity()), cellMPlus1 = new TextView(getActivity()), cellTotal = new TextView(getActivity());

                //style header - parent
                cellNo = GeneralModul.SetLayout(cellNo , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellStatus = GeneralModul.SetLayout(cellStatus , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMMin3  = GeneralModul.SetLayout(cellMMin3 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMMin2  = GeneralModul.SetLayout(cellMMin2 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMMin1  = GeneralModul.SetLayout(cellMMin1 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMPlus1 = GeneralModul.SetLayout(cellMPlus1, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellTotal = GeneralModul.SetLayout(cellTotal, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellNo.setText("  No  ");
                cellStatus.setText("  Status  ");
                // Monthly labels in the four period columns. The Total column matches p5 of the
                // data rows.
                cellMMin3.setText("  M_3  ");
                cellMMin2.setText("  M_2  ");
                cellMMin1.setText("  M_1  ");
                cellMPlus1.setText("  M1  ");
                ViewHelpers.setTextAndAddViews(cellTotal, "  Total  ", rowHeader, cellNo, cellStatus);

                ViewHelpers.addFourViews(rowHeader, cellMMin3, cellMMin2, cellMMin1, cellMPlus1);
                rowHeader.addView(cellTotal);
                table_data.addView(rowHeader);

                //sales row
                TableRow rowSales = new TableRow(getActivity());
                rowSales.setLayoutParams(tableRowParamsHeader);
                TextView cellNo_ = new TextView(getActivity());
                TextView cellStatus_ = new TextView(getActivity());
                TextView cellsales_p1 = new TextView(getActivity());
                TextView cellsales_p2 = new TextView(getActivity());
                TextView cellsales_p3 = new TextView(getActivity());
                TextView cellsales_p4 = new TextView(getActivity());
                TextView cellsales_p5 = new TextView(getActivity());
                //style child 1
                cellNo_ = GeneralModul.SetLayout(cellNo_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellStatus_ = GeneralModul.SetLayout(cellStatus_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, tableNoColmnMargin);
                cellsales_p1 = GeneralModul.SetLayout(cellsales_p1 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p2 = GeneralModul.SetLayout(cellsales_p2 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p3 = GeneralModul.SetLayout(cellsales_p3 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p4 = GeneralModul.SetLayout(cellsales_p4, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p5 = GeneralModul.SetLayout(cellsales_p5, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);

                //set the data
                StringBuilder rowBuilder = ViewHelpers.appendIntSetTextNewBuilder(firstNo, new StringBuilder(), "  ", cellNo_);
                // First line of the sales block, numbered firstNo; the rows after it use no.
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(statuses[i], rowBuilder, "  ", cellStatus_);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref1Values[i], rowBuilder, "  ", cellsales_p1);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref2Values[i], rowBuilder, "  ", cellsales_p2);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref3Values[i], rowBuilder, "  ", cellsales_p3);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref4Values[i], rowBuilder, "  ", cellsales_p4);
                ViewHelpers.appendAndSetText(pref5Values[i], rowBuilder, "  ", cellsales_p5);
                ViewHelpers.addFourViews(rowSales, cellNo_, cellStatus_, cellsales_p1, cellsales_p2);
                ViewHelpers.addThreeViews(rowSales, cellsales_p3, cellsales_p4, cellsales_p5);
                no = ViewHelpers.addRowAndSum(table_data, rowSales, firstNo, 1);

                // Adds this line to all three levels of totals. Continuation lines do the same in
                // the else branch.
                sales_p5 = ViewHelpers.parseIntAdd(pref5Values[i], sales_p5);
                sales_p1 = ViewHelpers.parseIntAdd(pref1Values[i], sales_p1);
                sales_p2 = ViewHelpers.parseIntAdd(pref2Values[i], sales_p2);
                sales_p3 = ViewHelpers.parseIntAdd(pref3Values[i], sales_p3);
                sales_p4 = ViewHelpers.parseIntAdd(pref4Values[i], sales_p4);
                spv_p5   = ViewHelpers.parseIntAdd(pref5Values[i], spv_p5);
                spv_p1   = ViewHelpers.parseIntAdd(pref1Values[i], spv_p1);
                spv_p2   = ViewHelpers.parseIntAdd(pref2Values[i], spv_p2);
                spv_p3   = ViewHelpers.parseIntAdd(pref3Values[i], spv_p3);
                spv_p4   = ViewHelpers.parseIntAdd(pref4Values[i], spv_p4);
                grand_p5 = ViewHelpers.parseIntAdd(pref5Values[i], grand_p5);
                grand_p1 = ViewHelpers.parseIntAdd(pref1Values[i], grand_p1);
                grand_p2 = ViewHelpers.parseIntAdd(pref2Values[i], grand_p2);
                grand_p3 = ViewHelpers.parseIntAdd(pref3Values[i], grand_p3);
                grand_p4 = ViewHelpers.parseIntAdd(pref4Values[i], grand_p4);

            } else {
                //sales row
                TableRow rowSales = new TableRow(getActivity());
                rowSales.setLayoutParams(tableRowParamsHeader);
                TextView cellNo_ = new TextView(getActivity());
                TextView cellStatus_ = new TextView(getActivity());
                TextView cellsales_p1 = new TextView(getActivity());
                TextView cellsales_p2 = new TextView(getActivity());
                TextView cellsales_p3 = new TextView(getActivity());
                TextView cellsales_p4 = new TextView(getActivity());
                TextView cellsales_p5 = new TextView(getActivity());
                //style child 1
                cellNo_ = GeneralModul.SetLayout(cellNo_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellStatus_ = GeneralModul.SetLayout(cellStatus_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, tableNoColmnMargin);
                cellsales_p1 = GeneralModul.SetLayout(cellsales_p1 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p2 = GeneralModul.SetLayout(cellsales_p2 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p3 = GeneralModul.SetLayout(cellsales_p3 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p4 = GeneralModul.SetLayout(cellsales_p4, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p5 = GeneralModul.SetLayout(cellsales_p5, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);

                //set the data
                StringBuilder rowBuilder = ViewHelpers.appendIntSetTextNewBuilder(no, new StringBuilder(), "  ", cellNo_);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(statuses[i], rowBuilder, "  ", cellStatus_);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref1Values[i], rowBuilder, "  ", cellsales_p1);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref2Values[i], rowBuilder, "  ", cellsales_p2);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref3Values[i], rowBuilder, "  ", cellsales_p3);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref4Values[i], rowBuilder, "  ", cellsales_p4);
                ViewHelpers.appendAndSetText(pref5Values[i], rowBuilder, "  ", cellsales_p5);
                ViewHelpers.addFourViews(rowSales, cellNo_, cellStatus_, cellsales_p1, cellsales_p2);
                ViewHelpers.addThreeViews(rowSales, cellsales_p3, cellsales_p4, cellsales_p5);
                // no advances for the next continuation line in the same sales block.
                no = ViewHelpers.addRowAndSum(table_data, rowSales, no, 1);

                sales_p5 = ViewHelpers.parseIntAdd(pref5Values[i], sales_p5);
                sales_p1 = ViewHelpers.parseIntAdd(pref1Values[i], sales_p1);
                sales_p2 = ViewHelpers.parseIntAdd(pref2Values[i], sales_p2);
                sales_p3 = ViewHelpers.parseIntAdd(pref3Values[i], sales_p3);
                sales_p4 = ViewHelpers.parseIntAdd(pref4Values[i], sales_p4);
                spv_p5   = ViewHelpers.parseIntAdd(pref5Values[i], spv_p5);
                spv_p1   = ViewHelpers.parseIntAdd(pref1Values[i], spv_p1);
                spv_p2   = ViewHelpers.parseIntAdd(pref2Values[i], spv_p2);
                spv_p3   = ViewHelpers.parseIntAdd(pref3Values[i], spv_p3);
                spv_p4   = ViewHelpers.parseIntAdd(pref4Values[i], spv_p4);
                grand_p5 = ViewHelpers.parseIntAdd(pref5Values[i], grand_p5);
                grand_p1 = ViewHelpers.parseIntAdd(pref1Values[i], grand_p1);
                grand_p2 = ViewHelpers.parseIntAdd(pref2Values[i], grand_p2);
                grand_p3 = ViewHelpers.parseIntAdd(pref3Values[i], grand_p3);
                grand_p4 = ViewHelpers.parseIntAdd(pref4Values[i], grand_p4);

            }
        }

        //Total By Sales
        TableRow rowPref3Total = new TableRow(getActivity());
        // Closes the last sales block, then the row below closes the last SPV block. Neither is
        // written inside the loop, because that only happens when a newer key appears.
        rowPref3Total.setLayoutParams(tableRowParams);
        TextView cellTotalSales = new TextView(getActivity());
        TextView cellPref1Total = new TextView(getActivity());
        TextView cellPref2Total = new TextView(getActivity());
        TextView cellPref3Total = new TextView(getActivity());
        TextView cellPref4Total = new TextView(getActivity());
        TextView cellPref5Total = new TextView(getActivity());
        cellTotalSales  = GeneralModul.SetLayout(cellTotalSales , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
        cellPref1Total  = GeneralModul.SetLayout(cellPref1Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref2Total  = GeneralModul.SetLayout(cellPref2Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref3Total  = GeneralModul.SetLayout(cellPref3Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref4Total  = GeneralModul.SetLayout(cellPref4Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref5Total  = GeneralModul.SetLayout(cellPref5Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);

        //set the data
        ViewHelpers.appendIntegerSetTextAddView(sales_p5,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p4,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p3,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p2,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p1,
                ViewHelpers.setTextNewBuilder(cellTotalSales, " Total By Sales      "), "  ", cellPref1Total),
                "  ", cellPref2Total), "  ", cellPref3Total), "  ", cellPref4Total), "  ", cellPref5Total,
                rowPref3Total, cellTotalSales);
        ViewHelpers.addFourViews(rowPref3Total, cellPref1Total, cellPref2Total, cellPref3Total, cellPref4Total);
        rowPref3Total.addView(cellPref5Total);
        table_data.addView(rowPref3Total);

        //Total By SPV
        TableRow rowSpv = new TableRow(getActivity());
        rowSpv.setLayoutParams(tableRowParams);
        TextView cellTotalspv = new TextView(getActivity());
        TextView cellspv_p1 = new TextView(getActivity());
        TextView cellspv_p2 = new TextView(getActivity());
        TextView cellspv_p3 = new TextView(getActivity());
        TextView cellspv_p4 = new TextView(getActivity());
        TextView cellspv_p5 = new TextView(getActivity());

        //style SPV
        cellTotalspv  = GeneralModul.SetLayout(cellTotalspv , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
        cellspv_p1  = GeneralModul.SetLayout(cellspv_p1 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellspv_p2  = GeneralModul.SetLayout(cellspv_p2 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellspv_p3  = GeneralModul.SetLayout(cellspv_p3 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellspv_p4  = GeneralModul.SetLayout(cellspv_p4 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellspv_p5  = GeneralModul.SetLayout(cellspv_p5 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);

        //set the data
        ViewHelpers.appendIntegerSetTextAddView(spv_p5,
                ViewHelpers.appendIntSetTextNewBuilder(spv_p4,
                ViewHelpers.appendIntSetTextNewBuilder(spv_p3,
                ViewHelpers.appendIntSetTextNewBuilder(spv_p2,
                ViewHelpers.appendIntSetTextNewBuilder(spv_p1,
                ViewHelpers.setTextNewBuilder(cellTotalspv, " Total By SPV      "), "  ", cellspv_p1),
                "  ", cellspv_p2), "  ", cellspv_p3), "  ", cellspv_p4), "  ", cellspv_p5,
                rowSpv, cellTotalspv);
        ViewHelpers.addFourViews(rowSpv, cellspv_p1, cellspv_p2, cellspv_p3, cellspv_p4);
        // p5 is added last, under the Total column.
        rowSpv.addView (cellspv_p5);
        table_data.addView(rowSpv);

        //Space For Total All SPV
        TableRow rowSpace = new TableRow(getActivity());
        rowSpace.setBackgroundColor(Color.WHITE);
        TextView cellSpaceColumn = new TextView(getActivity());
        cellSpaceColumn.setPadding(10,0,0,5);
        ViewHelpers.styleText(cellSpaceColumn, 15.0F, Color.WHITE, null, Typeface.BOLD);
        ViewHelpers.layoutAndSetText(cellSpaceColumn, Status_HeaderCs, " ", rowSpace, cellSpaceColumn);
        table_data.addView(rowSpace);

        //Grand Total
        TableRow pref3GrandTotal = new TableRow(getActivity());
        // Grand total over every line; grand_p is never reset.
        pref3GrandTotal.setLayoutParams(tableRowParams);
        TextView cellGrandTotal = new TextView(getActivity());
        TextView cellGrandPref1 = new TextView(getActivity());
        TextView cellGrandPref2 = new TextView(getActivity());
        TextView cellGrandPref3 = new TextView(getActivity());
        TextView cellGrandPref4 = new TextView(getActivity());
        TextView cellGrandpref5 = new TextView(getActivity());
        //style Grand Total
        cellGrandTotal  = GeneralModul.SetLayout(cellGrandTotal , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
        cellGrandPref1  = GeneralModul.SetLayout(cellGrandPref1 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandPref2  = GeneralModul.SetLayout(cellGrandPref2 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandPref3  = GeneralModul.SetLayout(cellGrandPref3 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandPref4  = GeneralModul.SetLayout(cellGrandPref4, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandpref5  = GeneralModul.SetLayout(cellGrandpref5, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        //set the data
        ViewHelpers.appendIntegerSetTextAddView(grand_p5,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p4,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p3,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p2,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p1,
                ViewHelpers.setTextNewBuilder(cellGrandTotal, " Grand Total      "), "  ", cellGrandPref1),
                "  ", cellGrandPref2), "  ", cellGrandPref3), "  ", cellGrandPref4), "  ", cellGrandpref5,
                pref3GrandTotal, cellGrandTotal);
        ViewHelpers.addFourViews(pref3GrandTotal, cellGrandPref1, cellGrandPref2, cellGrandPref3, cellGrandPref4);
        pref3GrandTotal.addView(cellGrandpref5);
        table_data.addView(pref3GrandTotal);

        //Space For Grand Total
        rowSpace = new TableRow(getActivity());
        rowSpace.setBackgroundColor(Color.WHITE);
        cellSpaceColumn = new TextView(getActivity());
        cellSpaceColumn.setPadding(10,0,0,5);
        ViewHelpers.styleText(cellSpaceColumn, 15.0F, Color.WHITE, null, Typeface.BOLD);
        ViewHelpers.layoutAndSetText(cellSpaceColumn, Status_HeaderCs, " ", rowSpace, cellSpaceColumn);
        table_data.addView(rowSpace);
        // Hides the loader; getDataReport hides it once more on return.
        loading.hide();
    }

    /**
     * One-level weekly layout: a block per sales key with a heading, a W1 to W4 header and
     * numbered lines, a sales subtotal after each block, then the grand total. Apart from the
     * header labels and where the loader is hidden, it follows the same steps as the monthly
     * one-level build inline in getDataReport.
     */
    public  void populateWeeklySalesReport(){
        //Column size
        TableRow.LayoutParams noCs = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);noCs.span=2;
        TableRow.LayoutParams Status_HeaderCs = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);Status_HeaderCs.span=5;
        //Row margin
        TableLayout.LayoutParams tableRowParamsHeader = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //Table Column
        TableRow.LayoutParams tableColmnMargin  = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams tableNoColmnMargin  = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        tableRowParamsHeader.setMargins(1, 1, 1, 1);
        tableRowParams.setMargins(1, 1, 1, 2);
        tableColmnMargin.setMargins(0, 0, 0, 0);
        tableNoColmnMargin.setMargins(1, 0, 1, 0);
        noCs.setMargins(1, 0, 1, 0);
        Status_HeaderCs.setMargins(0, 0, 0, 0);


        //number of the first row in each group
        Integer firstNo = 1;
        // firstNo numbers the first line of each block and no the following ones; both are Integer
        // values, reassigned for each row.
        Integer no = firstNo;
        Integer sales_p1 = 0;
        Integer sales_p2 = 0;
        Integer sales_p3 = 0;
        Integer sales_p4 = 0;
        Integer sales_p5 = 0;
        Integer grand_p1 = 0;
        Integer grand_p2 = 0;
        Integer grand_p3 = 0;
        Integer grand_p4 = 0;
        Integer grand_p5 = 0;
        String compareValue = "";
        // Each index reads every parallel array. A short array throws here, and setItemObj's catch
        // then stops the build with the rows added so far left in place.
        for(int i = 0; i < salesNames.length; i++){

            // With "Sales" the key is branch/spvUser/salesUser/salesName, and with "SPV" it is
            // branch/spvUser/spvName. If neither matches, compareValue keeps its previous value,
            // which is empty on the first line.
            if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "Sales")) {
                StringBuilder builder = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], builder, "/");
                ViewHelpers.appendString(spvUsers[i], builder, "/");
                ViewHelpers.appendString(salesUsers[i], builder, "/");
                compareValue = ViewHelpers.appendAndReturn(salesNames[i], builder);
            } else if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM2", "SPV")) {
                StringBuilder builder = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], builder, "/");
                ViewHelpers.appendString(spvUsers[i], builder, "/");
                compareValue = ViewHelpers.appendAndReturn(spvNames[i], builder);
            }

            // A quoted key not yet in quotedNames opens a block, and a key already present
            // continues the open one.
            if(!ViewHelpers.containsConcat("'",compareValue, "'", quotedNames)){
                quotedNames= ViewHelpers.appendFour(new StringBuilder(), quotedNames, "'", compareValue, "',");
                // The first line has nothing to close; every later new key writes the previous
                // block's subtotal first.
                if(i>0){
                    //Total By Sales
                    TableRow rowPref3Total = new TableRow(getActivity());
                    rowPref3Total.setLayoutParams(tableRowParams);
                    TextView cellTotalSales = new TextView(getActivity());
                    TextView cellPref1Total = new TextView(getActivity());
                    TextView cellPref2Total = new TextView(getActivity());
                    TextView cellPref3Total = new TextView(getActivity());
                    TextView cellPref4Total = new TextView(getActivity());
                    TextView cellPref5Total = new TextView(getActivity());
                    cellTotalSales  = GeneralModul.SetLayout(cellTotalSales , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
                    cellPref1Total  = GeneralModul.SetLayout(cellPref1Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref2Total  = GeneralModul.SetLayout(cellPref2Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref3Total  = GeneralModul.SetLayout(cellPref3Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref4Total  = GeneralModul.SetLayout(cellPref4Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    cellPref5Total  = GeneralModul.SetLayout(cellPref5Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
                    ViewHelpers.appendIntegerSetTextAddView(sales_p5,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p4,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p3,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p2,
                            ViewHelpers.appendIntSetTextNewBuilder(sales_p1,
                            ViewHelpers.setTextNewBuilder(cellTotalSales, " Total By Sales      "), "  ", cellPref1Total),
                            "  ", cellPref2Total), "  ", cellPref3Total), "  ", cellPref4Total), "  ", cellPref5Total,
                            rowPref3Total, cellTotalSales);
                    ViewHelpers.addFourViews(rowPref3Total, cellPref1Total, cellPref2Total, cellPref3Total, cellPref4Total);
                    rowPref3Total.addView(cellPref5Total);
                    table_data.addView(rowPref3Total);
                    //Space after sales total
                    TableRow rowSpace = new TableRow(getActivity());
                    rowSpace.setBackgroundColor(Color.WHITE);
                    TextView cellSpaceColumn = new TextView(getActivity());
                    cellSpaceColumn = GeneralModul.SetLayout(cellSpaceColumn, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, Status_HeaderCs);
                    cellSpaceColumn .setText(" ");
                    rowSpace.addView(cellSpaceColumn);
                    table_data.addView(rowSpace);

                    // Reset before the current line is added after the if/else, so the new block's
                    // subtotal includes its first line.
                    sales_p1 = 0;
                    sales_p2 = 0;
                    sales_p3 = 0;
                    sales_p4 = 0;
                    sales_p5 = 0;
                }
                //group name row
                TableRow rowSPV = new TableRow(getActivity());
                // Heading row holding the slash-joined key, in one cell that spans five columns.
                rowSPV.setBackgroundColor(Color.WHITE);
                TextView cellSPVName = new TextView(getActivity());
                cellSPVName = GeneralModul.SetLayout(cellSPVName, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, Status_HeaderCs);
                cellSPVName.setText(compareValue);
                rowSPV.addView(cellSPVName);
                table_data.addView(rowSPV);

                //header row
                TableRow rowHeader = new TableRow(getActivity());
                rowHeader.setLayoutParams(tableRowParamsHeader);
                TextView cellNo = new TextView(getActivity()), cellStatus = new TextView(getActivity()), cellMMin3 = new TextView(getActivity());
                TextView cellMMin2 = new TextView(getActivity()), cellMMin1 = new TextView(getActivity()), cellMPlus1 = new TextView(getActivity()), cellTotal = new TextView(getActivity());

                //style header - parent
                cellNo = GeneralModul.SetLayout(cellNo , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellStatus = GeneralModul.SetLayout(cellStatus , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMMin3  = GeneralModul.SetLayout(cellMMin3 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMMin2  = GeneralModul.SetLayout(cellMMin2 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMMin1  = GeneralModul.SetLayout(cellMMin1 , 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellMPlus1 = GeneralModul.SetLayout(cellMPlus1, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellTotal = GeneralModul.SetLayout(cellTotal, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellNo.setText("  No  ");
                cellStatus.setText("  Status  ");
                // Week labels W1 to W4 in the four period columns. The Total header sits above p5.
                cellMMin3.setText("  W1  ");
                cellMMin2.setText("  W2  ");
                cellMMin1.setText("  W3  ");
                cellMPlus1.setText("  W4  ");
                ViewHelpers.setTextAndAddViews(cellTotal, "  Total  ", rowHeader, cellNo, cellStatus);

                ViewHelpers.addFourViews(rowHeader, cellMMin3, cellMMin2, cellMMin1, cellMPlus1);
                rowHeader.addView(cellTotal);
                table_data.addView(rowHeader);

                //sales row
                TableRow rowSales = new TableRow(getActivity());
                rowSales.setLayoutParams(tableRowParamsHeader);
                TextView cellNo_ = new TextView(getActivity());
                TextView cellStatus_ = new TextView(getActivity());
                TextView cellsales_p1 = new TextView(getActivity());
                TextView cellsales_p2 = new TextView(getActivity());
                TextView cellsales_p3 = new TextView(getActivity());
                TextView cellsales_p4 = new TextView(getActivity());
                TextView cellsales_p5 = new TextView(getActivity());
                //style child 1
                cellNo_ = GeneralModul.SetLayout(cellNo_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellStatus_ = GeneralModul.SetLayout(cellStatus_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, tableNoColmnMargin);
                cellsales_p1 = GeneralModul.SetLayout(cellsales_p1 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p2 = GeneralModul.SetLayout(cellsales_p2 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p3 = GeneralModul.SetLayout(cellsales_p3 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p4 = GeneralModul.SetLayout(cellsales_p4, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p5 = GeneralModul.SetLayout(cellsales_p5, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);

                //set the data
                StringBuilder rowBuilder = ViewHelpers.appendIntSetTextNewBuilder(firstNo, new StringBuilder(), "  ", cellNo_);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(statuses[i], rowBuilder, "  ", cellStatus_);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref1Values[i], rowBuilder, "  ", cellsales_p1);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref2Values[i], rowBuilder, "  ", cellsales_p2);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref3Values[i], rowBuilder, "  ", cellsales_p3);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref4Values[i], rowBuilder, "  ", cellsales_p4);
                ViewHelpers.appendAndSetText(pref5Values[i], rowBuilder, "  ", cellsales_p5);
                ViewHelpers.addFourViews(rowSales, cellNo_, cellStatus_, cellsales_p1, cellsales_p2);
                ViewHelpers.addThreeViews(rowSales, cellsales_p3, cellsales_p4, cellsales_p5);
                // no starts from the value returned after the first row of the block is added.
                no = ViewHelpers.addRowAndSum(table_data, rowSales, firstNo, 1);
            }else{
                //sales row
                TableRow rowSales = new TableRow(getActivity());
                rowSales.setLayoutParams(tableRowParamsHeader);
                TextView cellNo_ = new TextView(getActivity());
                TextView cellStatus_ = new TextView(getActivity());
                TextView cellsales_p1 = new TextView(getActivity());
                TextView cellsales_p2 = new TextView(getActivity());
                TextView cellsales_p3 = new TextView(getActivity());
                TextView cellsales_p4 = new TextView(getActivity());
                TextView cellsales_p5 = new TextView(getActivity());
                //style child 1
                cellNo_ = GeneralModul.SetLayout(cellNo_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, tableNoColmnMargin);
                cellStatus_ = GeneralModul.SetLayout(cellStatus_ , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.LEFT, tableNoColmnMargin);
                cellsales_p1 = GeneralModul.SetLayout(cellsales_p1 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p2 = GeneralModul.SetLayout(cellsales_p2 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p3 = GeneralModul.SetLayout(cellsales_p3 , 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p4 = GeneralModul.SetLayout(cellsales_p4, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);
                cellsales_p5 = GeneralModul.SetLayout(cellsales_p5, 15, Color.BLACK, Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, tableNoColmnMargin);

                //set the data
                StringBuilder rowBuilder = ViewHelpers.appendIntSetTextNewBuilder(no, new StringBuilder(), "  ", cellNo_);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(statuses[i], rowBuilder, "  ", cellStatus_);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref1Values[i], rowBuilder, "  ", cellsales_p1);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref2Values[i], rowBuilder, "  ", cellsales_p2);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref3Values[i], rowBuilder, "  ", cellsales_p3);
                rowBuilder = ViewHelpers.appendSetTextNewBuilder(pref4Values[i], rowBuilder, "  ", cellsales_p4);
                ViewHelpers.appendAndSetText(pref5Values[i], rowBuilder, "  ", cellsales_p5);
                ViewHelpers.addFourViews(rowSales, cellNo_, cellStatus_, cellsales_p1, cellsales_p2);
                ViewHelpers.addThreeViews(rowSales, cellsales_p3, cellsales_p4, cellsales_p5);
                // Continuation rows print no and then advance it.
                no = ViewHelpers.addRowAndSum(table_data, rowSales, no, 1);
            }
            // Every line adds its five values to both the block subtotal and the grand total,
            // whichever branch it took.
            sales_p5 = ViewHelpers.parseIntAdd(pref5Values[i], sales_p5);
            sales_p1 = ViewHelpers.parseIntAdd(pref1Values[i], sales_p1);
            sales_p2 = ViewHelpers.parseIntAdd(pref2Values[i], sales_p2);
            sales_p3 = ViewHelpers.parseIntAdd(pref3Values[i], sales_p3);
            sales_p4 = ViewHelpers.parseIntAdd(pref4Values[i], sales_p4);
            grand_p5 = ViewHelpers.parseIntAdd(pref5Values[i], grand_p5);
            grand_p1 = ViewHelpers.parseIntAdd(pref1Values[i], grand_p1);
            grand_p2 = ViewHelpers.parseIntAdd(pref2Values[i], grand_p2);
            grand_p3 = ViewHelpers.parseIntAdd(pref3Values[i], grand_p3);
            grand_p4 = ViewHelpers.parseIntAdd(pref4Values[i], grand_p4);

        }

        //Total By Sales
        TableRow rowPref3Total = new TableRow(getActivity());
        // Closes the last block, which stays open after the loop because no newer key arrived.
        rowPref3Total.setLayoutParams(tableRowParams);
        TextView cellTotalSales = new TextView(getActivity());
        TextView cellPref1Total = new TextView(getActivity());
        TextView cellPref2Total = new TextView(getActivity());
        TextView cellPref3Total = new TextView(getActivity());
        TextView cellPref4Total = new TextView(getActivity());
        TextView cellPref5Total = new TextView(getActivity());
        cellTotalSales  = GeneralModul.SetLayout(cellTotalSales , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
        cellPref1Total  = GeneralModul.SetLayout(cellPref1Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref2Total  = GeneralModul.SetLayout(cellPref2Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref3Total  = GeneralModul.SetLayout(cellPref3Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref4Total  = GeneralModul.SetLayout(cellPref4Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellPref5Total  = GeneralModul.SetLayout(cellPref5Total , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        //set the data
        ViewHelpers.appendIntegerSetTextAddView(sales_p5,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p4,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p3,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p2,
                ViewHelpers.appendIntSetTextNewBuilder(sales_p1,
                ViewHelpers.setTextNewBuilder(cellTotalSales, " Total By Sales      "), "  ", cellPref1Total),
                "  ", cellPref2Total), "  ", cellPref3Total), "  ", cellPref4Total), "  ", cellPref5Total,
                rowPref3Total, cellTotalSales);
        ViewHelpers.addFourViews(rowPref3Total, cellPref1Total, cellPref2Total, cellPref3Total, cellPref4Total);
        rowPref3Total.addView(cellPref5Total);
        table_data.addView(rowPref3Total);

        //Space after sales total
        TableRow rowSpace = new TableRow(getActivity());
        // Spacer between the last subtotal and the grand total, styled through
        // ViewHelpers.styleText instead of GeneralModul.SetLayout.
        rowSpace.setBackgroundColor(Color.WHITE);
        TextView cellSpaceColumn = new TextView(getActivity());
        cellSpaceColumn.setPadding(10,0,0,5);
        ViewHelpers.styleText(cellSpaceColumn, 15.0F, Color.WHITE, null, Typeface.BOLD);
        ViewHelpers.layoutAndSetText(cellSpaceColumn, Status_HeaderCs, " ", rowSpace, cellSpaceColumn);
        table_data.addView(rowSpace);

        //Total All Sales
        TableRow pref3GrandTotal = new TableRow(getActivity());
        // Grand total over every line, from grand_p.
        pref3GrandTotal.setLayoutParams(tableRowParams);
        TextView cellGrandTotal = new TextView(getActivity());
        TextView cellGrandPref1 = new TextView(getActivity());
        TextView cellGrandPref2 = new TextView(getActivity());
        TextView cellGrandPref3 = new TextView(getActivity());
        TextView cellGrandPref4 = new TextView(getActivity());
        TextView cellGrandpref5 = new TextView(getActivity());
        //style Grand Total
        cellGrandTotal  = GeneralModul.SetLayout(cellGrandTotal , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, noCs);
        cellGrandPref1  = GeneralModul.SetLayout(cellGrandPref1 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandPref2  = GeneralModul.SetLayout(cellGrandPref2 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandPref3  = GeneralModul.SetLayout(cellGrandPref3 , 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandPref4  = GeneralModul.SetLayout(cellGrandPref4, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        cellGrandpref5  = GeneralModul.SetLayout(cellGrandpref5, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, tableNoColmnMargin);
        //set the data
        ViewHelpers.appendIntegerSetTextAddView(grand_p5,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p4,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p3,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p2,
                ViewHelpers.appendIntSetTextNewBuilder(grand_p1,
                ViewHelpers.setTextNewBuilder(cellGrandTotal, " Grand Total      "), "  ", cellGrandPref1),
                "  ", cellGrandPref2), "  ", cellGrandPref3), "  ", cellGrandPref4), "  ", cellGrandpref5,
                pref3GrandTotal, cellGrandTotal);
        ViewHelpers.addFourViews(pref3GrandTotal, cellGrandPref1, cellGrandPref2, cellGrandPref3, cellGrandPref4);
        pref3GrandTotal.addView(cellGrandpref5);
        table_data.addView(pref3GrandTotal);

        //Space For Total All Sales
        rowSpace = new TableRow(getActivity());
        // New spacer views, since the first spacer row is already attached to the table.
        rowSpace.setBackgroundColor(Color.WHITE);
        cellSpaceColumn = new TextView(getActivity());
        cellSpaceColumn.setPadding(10,0,0,5);
        ViewHelpers.styleText(cellSpaceColumn, 15.0F, Color.WHITE, null, Typeface.BOLD);
        ViewHelpers.layoutAndSetText(cellSpaceColumn, Status_HeaderCs, " ", rowSpace, cellSpaceColumn);
        table_data.addView(rowSpace);
        // Hides the loader; getDataReport hides it again after this method returns.
        loading.hide();

    }

    /**
     * Shows the loader, writes a two-line title, and builds the report only when APP_RPR_RESULT is
     * "1"; any other value leaves just the table's first row. An Exception anywhere in the build
     * is caught and only hides the loader, so rows added before the failure stay on screen.
     */
    private void setItemObj() {
        try{
            // The loader is shown first so it covers the whole build. The title below is
            // APP_RPT_TYPEPRM1, " - " and APP_RPT_TYPEPRM2 on one line, then APP_RPT_DATE after
            // the system line separator, for example "KPI Weekly - Sales" above the date.
            loading.show();
            //Text Title
            txtTitle.setText(preferences.getPrefDataString("APP_RPT_TYPEPRM1").toString()+" - "
                    +preferences.getPrefDataString("APP_RPT_TYPEPRM2").toString()+System.getProperty("line.separator")+
                    preferences.getPrefDataString("APP_RPT_DATE").toString());

            // The flag key is APP_RPR_RESULT, not one of the APP_RPT_ keys. The comparison uses
            // equals, so only the exact string "1" triggers the build.
            if (preferences.getPrefDataString("APP_RPR_RESULT").toString().equals("1")) {
                getDataReport();
            }else{loading.hide();}
        }catch(Exception ex){
            // Whatever failed, the loader is hidden and the exception is dropped without logging.
            loading.hide();
        }
    }

    /**
     * The order here is required. preferences need the inflated view's context, setfindViewByIdObj
     * needs rootView, and setItemObj needs preferences, loading, txtTitle and table_data. The
     * whole report is therefore built before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view to
        // container.
        rootView = inflater.inflate(R.layout.t607_fragment_reportkpi, container, false);
        preferences = new AppPreferences(rootView.getContext());
        // Created with the activity and the loading drawable; setItemObj shows and hides it during
        // the build.
        loading = new Loading(getActivity(), R.drawable.loading);
        setfindViewByIdObj();
        // Builds the entire table during view creation, on the thread that calls onCreateView.
        setItemObj();

        // Cancel casts the host activity to MainActivity, so a different host throws
        // ClassCastException on tap. It calls setDrawerItem, then displayView with the integer
        // resource R.integer.ReportFragment.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go back to the report menu
                ((MainActivity) getActivity()).setDrawerItem();
                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.ReportFragment));
            }
        });
        // Hidden once more after setItemObj, which already hides it on each of its own paths.
        loading.hide();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
