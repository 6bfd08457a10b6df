/*
 * Builds a sales-activity recap table from report data that is already stored in app preferences.
 * Each preference holds one pipe-separated list, and index i of every list describes the same
 * report row. onCreateView inflates the layout, creates the preferences and loading helpers, binds
 * the views, then calls setItemObj. setItemObj sets the title and calls getDataReport only when
 * the stored result flag is "1". getDataReport clears old rows, splits the lists into arrays and
 * picks a layout from APP_RPT_TYPEPRM2: for "Sales" it groups rows one level deep with a Total row
 * per group, and for any other value buildSpvReport groups them by sales and by SPV. Group changes
 * are found by remembering quoted keys, and running Integer sums feed the subtotal and grand-total
 * rows.
 */
package com.lanriza.NewMMSD.screen;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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

/**
 * Its views, helpers and parsed report arrays live in public fields, so getDataReport and
 * buildSpvReport share state through those fields rather than through parameters. The arrays and
 * quotedNames are only meaningful after getDataReport has filled or reset them.
 */
public class T608_ReportActivityRecapFragment extends Fragment {
    /**
     * This view is looked up in the hosting activity's view tree, not in rootView. It is set
     * during onCreateView, which runs before onActivityCreated unlocks the drawer through it.
     */
    public DrawerLayout mDrawerLayout;
    public View rootView;
    /**
     * Created in onCreateView before setItemObj runs; every title part, flag and report list is
     * read through it.
     */
    public AppPreferences preferences;
    /**
     * Shown when setItemObj starts. Every path through setItemObj, getDataReport and
     * buildSpvReport hides it again, including the catch branch.
     */
    public Loading loading;
    public boolean closeApp = true;

    public TextView txtTitle;
    public Button btnCancel;

    /**
     * These are parallel arrays filled by getDataReport. The build loops run to salesNames.length
     * and read every other array at the same index, so each list must have at least as many
     * entries as salesNames. A shorter list throws ArrayIndexOutOfBoundsException, and setItemObj
     * catches it after part of the table has already been added.
     */
    public String []branchNames,activityNames,
            spvUsers,spvNames,salesUsers,salesNames,totalProspects,totalSpks,totalDos,salesCounts;

    /**
     * Group keys already started, each stored as 'key', so a lookup of 'A/B' does not match inside
     * 'A/BC',. This is a field and is cleared at the start of each build in getDataReport.
     */
    public String quotedNames="";
    /**
     * Every report row is appended here. Its first child survives each rebuild and everything
     * after it is generated.
     */
    public TableLayout table_data;



    private void getBundle() {
    }

    /**
     * Rebuilds the whole table from preferences. It removes earlier rows, resets the group-key
     * list, splits the stored lists into the shared arrays, and then either builds the one-level
     * grouped layout inline or hands off to buildSpvReport. Example trace for "Sales", with
     * prospects 2 and 3 under key A and 4 under key B: A opens with row number 1; its second row
     * adds to the sums; B first emits Total 5 and resets; the end emits Total 4 and then Grand
     * Total 9.
     */
    private void getDataReport() {
        // Removing index 1 repeatedly until one child is left clears all generated rows and keeps
        // the first child. A second build therefore replaces the old rows instead of appending to
        // them.
        while (table_data.getChildCount() > 1)
            table_data.removeViewAt(1);
        // The key list must be emptied before any row is built. Otherwise keys left from an
        // earlier build would match, and those groups would get no heading or subtotal row.
        quotedNames = "";

        String tempBranchNames=preferences.getPrefDataString("RPT_NAMACABANG");
        // The character class [|] splits on a literal pipe; a bare "|" regex would match the empty
        // string and split between characters. String.split also drops trailing empty fields, so a
        // list that ends in blank values becomes shorter than the others.
        branchNames = tempBranchNames.split("[|]");
        String tempSpvUser=preferences.getPrefDataString("RPT_SPVUSER");
        spvUsers = tempSpvUser.split("[|]");
        String tempSpvNames=preferences.getPrefDataString("RPT_SPVNAME");
        spvNames = tempSpvNames.split("[|]");
        String tempSalesUser=preferences.getPrefDataString("RPT_SALESUSER");
        salesUsers = tempSalesUser.split("[|]");
        String tempSalesNames=preferences.getPrefDataString("RPT_SALESNAME");
        salesNames = tempSalesNames.split("[|]");
        String tempActivityNames=preferences.getPrefDataString("RPT_ACTIVITYNAME ");
        activityNames = tempActivityNames.split("[|]");
        String tempTotalProspects=preferences.getPrefDataString("RPT_TOTALPROSPECT");
        totalProspects = tempTotalProspects.split("[|]");
        String tempTotalSpks=preferences.getPrefDataString("RPT_TOTALSPK");
        totalSpks = tempTotalSpks.split("[|]");
        String tempTotalDos=preferences.getPrefDataString("RPT_TOTALDO");
        totalDos = tempTotalDos.split("[|]");
        String tempSalesCount=preferences.getPrefDataString("RPT_IDATA");
        // salesCounts is read only by buildSpvReport, where it fills the "Jumlah Sales" line of
        // each SPV block.
        salesCounts = tempSalesCount.split("[|]");

        // Only an exact "Sales" value selects the inline layout below. Any other value, including
        // "SPV", goes to buildSpvReport through the else branch.
        if (ViewHelpers.prefEquals(preferences,"APP_RPT_TYPEPRM2","Sales")){
            // A span of 2 lets a total's label cover the No and Activity columns, so its three
            // numbers line up under Prospect, SPK and DO.
            TableRow.LayoutParams rowParams2 = new TableRow.LayoutParams(WRAP_CONTENT);
            rowParams2.span = 2;
            // A span of 5 stretches a single cell across all five columns. Spacer rows and group
            // headings use it.
            TableRow.LayoutParams rowParams5 = new TableRow.LayoutParams(WRAP_CONTENT);
            rowParams5.span = 5;
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
            // Total rows use a 2-pixel bottom margin, against 1 for ordinary rows.
            TableLayout.LayoutParams tableRowParamsTotal = new TableLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
            TableRow.LayoutParams tblparms = new TableRow.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
            TableRow.LayoutParams tblparmsTotal = new TableRow.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
            // The first activity row of every group is numbered with no, which stays 1, so
            // numbering restarts for each group.
            Integer no=1;
            tableRowParams.setMargins(1, 1, 1, 1);
            tableRowParamsTotal.setMargins(1, 1, 1, 2);
            tblparms.setMargins(0, 0, 0, 0);
            tblparmsTotal.setMargins(1, 0, 1, 0);
            rowParams2.setMargins(1, 0, 1, 0);
            rowParams5.setMargins(0, 0, 0, 0);
            String string1 = "";
            // Holds the number printed on the next continuation row of a group. It is replaced by
            // each addRowAndSum call's return value.
            Integer rowCount = no;
            // per-sales subtotals and grand totals
            Integer inewProspect=0,inewSPK=0,inewDO=0,itotalProspect=0,itotalSPK=0,itotalDO=0;

            String separator=" Total      ";
            String grandtotal=" Grand Total      ";

            // One pass over the rows. Each index either opens a new group (spacer, heading, column
            // header and first data row) or continues the current group with one data row.
            for (int i = 0; i < salesNames.length; i++) {
                // This branch always runs, because the outer check already required "Sales". The
                // group key joins branch, SPV user, sales user and sales name with "/".
                if (ViewHelpers.prefEquals(preferences,"APP_RPT_TYPEPRM2","Sales")){
                    StringBuilder builder = new StringBuilder();
                    ViewHelpers.appendString(branchNames[i], builder, "/");
                    ViewHelpers.appendString(spvUsers[i], builder, "/");
                    ViewHelpers.appendString(salesUsers[i], builder, "/");
                    string1 = ViewHelpers.appendAndReturn(salesNames[i], builder);
                }
                else if (ViewHelpers.prefEquals(preferences,"APP_RPT_TYPEPRM2","SPV")){
                    StringBuilder builder = new StringBuilder();
                    ViewHelpers.appendString(branchNames[i], builder, "/");
                    ViewHelpers.appendString(spvUsers[i], builder, "/");
                    string1 = ViewHelpers.appendAndReturn(spvNames[i], builder);
                }
                // A key counts as new only if it has never appeared in this build. Rows of one
                // group must therefore be contiguous in the stored lists. If a key comes back
                // after another group, its rows are added to the group in progress without a new
                // heading.
                if (!ViewHelpers.containsConcat("'",string1,"'",quotedNames)) {
                    quotedNames = ViewHelpers.appendFour(new StringBuilder(), quotedNames, "'", string1, "',");
                    // At index 0 there is no earlier group to close. From then on, each new key
                    // first writes the previous group's Total row and then resets its sums.
                    if (i>0) {
                        TableRow tableRow = new TableRow(getActivity());
                        tableRow.setLayoutParams(tableRowParamsTotal);
                        TextView txtTotal = new TextView(getActivity());
                        txtTotal.setPadding(10,0,0,5);
                        ViewHelpers.styleText(txtTotal,15,Color.WHITE,null,Typeface.BOLD);
                        txtTotal.setLayoutParams(rowParams2);
                        txtTotal.setGravity(Gravity.RIGHT);
                        TextView txtTotalprospect = new TextView(getActivity());
                        txtTotalprospect.setPadding(10,0,0,5);
                        ViewHelpers.styleText(txtTotalprospect,15,Color.WHITE,null,Typeface.BOLD);
                        txtTotalprospect.setLayoutParams(tblparmsTotal);
                        TextView txtTotalSpk = new TextView(getActivity());
                        txtTotalSpk.setPadding(10,0,0,5);
                        ViewHelpers.styleText(txtTotalSpk,15,Color.WHITE,null,Typeface.BOLD);
                        txtTotalSpk.setLayoutParams(tblparmsTotal);
                        TextView txtTotalDo = new TextView(getActivity());
                        txtTotalDo.setPadding(10,0,0,5);
                        ViewHelpers.styleText(txtTotalDo,15,Color.WHITE,null,Typeface.BOLD);

                        // The label cell gets the " Total      " text, and the chained builder
                        // calls write the three group sums into their cells. The label is added to
                        // the row first, then the three number cells.
                        StringBuilder totalSales = ViewHelpers.setParamsAndText(txtTotalDo,tblparmsTotal,txtTotal,separator);
                        totalSales =ViewHelpers.appendIntSetTextNewBuilder(inewProspect,totalSales,"  ",txtTotalprospect);
                        totalSales =ViewHelpers.appendIntSetTextNewBuilder(inewSPK,totalSales,"  ",txtTotalSpk);
                        ViewHelpers.appendIntegerSetTextAddView(inewDO,totalSales,"  ",txtTotalDo,tableRow,txtTotal);
                        ViewHelpers.addThreeViews(tableRow,txtTotalprospect,txtTotalSpk,txtTotalDo);
                        table_data.addView(tableRow);
                        // Zeroing here, after the Total row is written and before the new group's
                        // first row is added, keeps each group's sum to its own rows.
                        inewProspect =Integer.valueOf(0);
                        inewSPK =Integer.valueOf(0);
                        inewDO =Integer.valueOf(0);
                    }
                    TextView txtColCount;
                    // A spacer row with a single blank cell spanning all five columns separates
                    // groups.
                    TableRow tblRowCountActivity = new TableRow(getActivity());
                    tblRowCountActivity.setBackgroundColor(Color.WHITE);
                    txtColCount = new TextView(getActivity());
                    txtColCount.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtColCount,15,Color.WHITE,null,Typeface.BOLD);
                    ViewHelpers.layoutAndSetText(txtColCount,rowParams5," ",tblRowCountActivity,txtColCount);
                    table_data.addView(tblRowCountActivity);

                    // The group heading shows the key string itself, as built above with its "/"
                    // separators, across all five columns.
                    TableRow tblRow = new TableRow(getActivity());
                    tblRow.setBackgroundColor(Color.WHITE);
                    TextView txtCountSales;
                    txtCountSales = new TextView(getActivity());

                    txtCountSales.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtCountSales,15,Color.WHITE,null,Typeface.BOLD);
                    ViewHelpers.layoutAndSetText(txtCountSales,rowParams5,string1,tblRow,txtCountSales);
                    table_data.addView(tblRow);
                    // A column header row (No, Activity, Prospect, SPK, DO) with gray, bold,
                    // centred cells is repeated at the top of every group.
                    TableRow tblRowListSales = new TableRow(getActivity());
                    tblRowListSales.setLayoutParams(tableRowParams);
                    TextView txtCol0,txtCol1,txtCol2,txtCol3,txtCol4;
                    txtCol0 = new TextView(getActivity());
                    txtCol1= new TextView(getActivity());
                    txtCol2 = new TextView(getActivity());
                    txtCol3 = new TextView(getActivity());
                    txtCol4 = new TextView(getActivity());

                    txtCol0.setPadding(10,0,0,5);
                    txtCol1.setPadding(10,0,0,5);
                    txtCol2.setPadding(10,0,0,5);
                    txtCol3.setPadding(10,0,0,5);
                    txtCol4.setPadding(10,0,0,5);
                    txtCol0.setBackgroundColor(Color.LTGRAY);
                    txtCol1.setBackgroundColor(Color.LTGRAY);
                    txtCol2.setBackgroundColor(Color.LTGRAY);
                    txtCol3.setBackgroundColor(Color.LTGRAY);
                    txtCol4.setBackgroundColor(Color.LTGRAY);
                    txtCol0.setTypeface(null, Typeface.BOLD);
                    txtCol1.setTypeface(null, Typeface.BOLD);
                    txtCol2.setTypeface(null, Typeface.BOLD);
                    txtCol3.setTypeface(null, Typeface.BOLD);
                    txtCol4.setTypeface(null, Typeface.BOLD);
                    txtCol0.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtCol1.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtCol2.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtCol3.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtCol4.setGravity(Gravity.CENTER_HORIZONTAL);
                    txtCol0.setLayoutParams(tblparmsTotal);
                    txtCol1.setLayoutParams(tblparmsTotal);
                    txtCol2.setLayoutParams(tblparmsTotal);
                    txtCol3.setLayoutParams(tblparmsTotal);
                    txtCol4.setLayoutParams(tblparmsTotal);
                    txtCol0.setText("  No  ");
                    txtCol1.setText("  Activity  ");
                    txtCol2.setText("  Prospect  ");
                    txtCol3.setText("  SPK  ");
                    ViewHelpers.setTextAndAddViews(txtCol4,"  DO  ",tblRowListSales,txtCol0,txtCol1);
                    ViewHelpers.addThreeViews(tblRowListSales,txtCol2,txtCol3,txtCol4);
                    table_data.addView(tblRowListSales);

                    //list sales activity
                    TableRow tblRow2 = new TableRow(getActivity());
                    tblRow2.setLayoutParams(tableRowParams);
                    TextView txtCol1s,txtCol2s,txtCol3s,txtCol4s,txtCol5s;
                    txtCol1s = new TextView(getActivity());
                    txtCol2s = new TextView(getActivity());
                    txtCol3s = new TextView(getActivity());
                    txtCol4s = new TextView(getActivity());
                    txtCol5s= new TextView(getActivity());
                    txtCol1s.setPadding(10,0,0,5);
                    txtCol2s.setPadding(10,0,0,5);
                    txtCol3s.setPadding(10,0,0,5);
                    txtCol4s.setPadding(10,0,0,5);
                    txtCol5s.setPadding(10,0,0,5);
                    txtCol1s.setBackgroundColor(Color.WHITE);
                    txtCol2s.setBackgroundColor(Color.WHITE);
                    txtCol3s.setBackgroundColor(Color.WHITE);
                    txtCol4s.setBackgroundColor(Color.WHITE);
                    txtCol5s.setBackgroundColor(Color.WHITE);
                    txtCol1s.setTypeface(null, Typeface.NORMAL);
                    txtCol2s.setTypeface(null, Typeface.NORMAL);
                    txtCol3s.setTypeface(null, Typeface.NORMAL);
                    txtCol4s.setTypeface(null, Typeface.NORMAL);
                    txtCol5s.setTypeface(null, Typeface.NORMAL);

                    txtCol1s.setLayoutParams(tblparmsTotal);
                    txtCol2s.setLayoutParams(tblparmsTotal);
                    txtCol3s.setLayoutParams(tblparmsTotal);

                    // The last two cells get the shared cell params. The five values are then
                    // written in column order: number, activity name, prospect, SPK and DO.
                    StringBuilder listSales = ViewHelpers.setLayoutParamsPair(txtCol4s,tblparmsTotal,txtCol5s,tblparmsTotal);
                    listSales =ViewHelpers.appendIntSetTextNewBuilder(no,listSales,"  ",txtCol1s);
                    listSales =ViewHelpers.appendSetTextNewBuilder(activityNames[i],listSales,"  ",txtCol2s);
                    listSales =ViewHelpers.appendSetTextNewBuilder(totalProspects[i],listSales,"  ",txtCol3s);
                    listSales =ViewHelpers.appendSetTextNewBuilder(totalSpks[i],listSales,"  ",txtCol4s);
                    ViewHelpers.appendAndSetText(totalDos[i],listSales,"  ",txtCol5s);
                    ViewHelpers.addFourViews(tblRow2,txtCol1s,txtCol2s,txtCol3s,txtCol4s);
                    tblRow2.addView(txtCol5s);
                    // The return value becomes the number the next continuation row in this group
                    // shows.
                    rowCount = ViewHelpers.addRowAndSum(table_data,tblRow2,no,1);

                    // Each figure is added to both the group sum and the grand sum. The text in
                    // totalProspects, totalSpks and totalDos must therefore hold whole numbers for
                    // these sums.
                    inewProspect = ViewHelpers.parseIntAdd(totalProspects[i], inewProspect);
                    itotalProspect = ViewHelpers.parseIntAdd(totalProspects[i], itotalProspect);

                    inewSPK = ViewHelpers.parseIntAdd(totalSpks[i], inewSPK);
                    itotalSPK = ViewHelpers.parseIntAdd(totalSpks[i], itotalSPK);

                    inewDO            = ViewHelpers.parseIntAdd(totalDos[i] ,inewDO);
                    itotalDO         = ViewHelpers.parseIntAdd(totalDos[i] ,itotalDO);

                }
                else {
                    //list sales activity
                    TableRow tblRow = new TableRow(getActivity());
                    // A continuation row of the current group. It has the same five white cells as
                    // a first row but is numbered with rowCount.
                    tblRow.setLayoutParams(tableRowParams);

                    TextView txtCol0,txtCol1,txtCol2,txtCol3,txtCol4;
                    txtCol0 = new TextView(getActivity());
                    txtCol1 = new TextView(getActivity());
                    txtCol2 = new TextView(getActivity());
                    txtCol3 = new TextView(getActivity());
                    txtCol4 = new TextView(getActivity());
                    txtCol0.setPadding(10,0,0,5);
                    txtCol1.setPadding(10,0,0,5);
                    txtCol2.setPadding(10,0,0,5);
                    txtCol3.setPadding(10,0,0,5);
                    txtCol4.setPadding(10,0,0,5);
                    txtCol0.setBackgroundColor(Color.WHITE);
                    txtCol1.setBackgroundColor(Color.WHITE);
                    txtCol2.setBackgroundColor(Color.WHITE);
                    txtCol3.setBackgroundColor(Color.WHITE);
                    txtCol4.setBackgroundColor(Color.WHITE);
                    txtCol0.setTypeface(null, Typeface.NORMAL);
                    txtCol1.setTypeface(null, Typeface.NORMAL);
                    txtCol2.setTypeface(null, Typeface.NORMAL);
                    txtCol3.setTypeface(null, Typeface.NORMAL);
                    txtCol4.setTypeface(null, Typeface.NORMAL);

                    txtCol0.setLayoutParams(tblparmsTotal);
                    txtCol1.setLayoutParams(tblparmsTotal);
                    txtCol2.setLayoutParams(tblparmsTotal);

                    StringBuilder listSales = ViewHelpers.setLayoutParamsPair(txtCol3,tblparmsTotal,txtCol4,tblparmsTotal);
                    // rowCount was set when the previous row was added, so numbering runs on
                    // within the group.
                    listSales =ViewHelpers.appendIntSetTextNewBuilder(rowCount,listSales,"  ",txtCol0);
                    listSales =ViewHelpers.appendSetTextNewBuilder(activityNames[i],listSales,"  ",txtCol1);
                    listSales =ViewHelpers.appendSetTextNewBuilder(totalProspects[i],listSales,"  ",txtCol2);
                    listSales =ViewHelpers.appendSetTextNewBuilder(totalSpks[i],listSales,"  ",txtCol3);
                    ViewHelpers.appendAndSetText(totalDos[i],listSales,"  ",txtCol4);
                    ViewHelpers.addFourViews(tblRow,txtCol0,txtCol1,txtCol2,txtCol3);
                    tblRow.addView(txtCol4);
                    // Stores the number for the next continuation row. A new group ignores it and
                    // starts from no again.
                    rowCount = ViewHelpers.addRowAndSum(table_data,tblRow,rowCount,1);

                    // The same two-level summing as for a group's first row, so subtotals and the
                    // grand total count every row whether it opened a group or not.
                    inewProspect = ViewHelpers.parseIntAdd(totalProspects[i], inewProspect);
                    itotalProspect = ViewHelpers.parseIntAdd(totalProspects[i], itotalProspect);

                    inewSPK = ViewHelpers.parseIntAdd(totalSpks[i], inewSPK);
                    itotalSPK = ViewHelpers.parseIntAdd(totalSpks[i], itotalSPK);

                    inewDO            = ViewHelpers.parseIntAdd(totalDos[i] ,inewDO);
                    itotalDO         = ViewHelpers.parseIntAdd(totalDos[i] ,itotalDO);

                }
            }

            // No later key can trigger the last group's Total row inside the loop, so it is
            // written here from the remaining inew sums. In the trace above this row shows 4.
            TableRow tblRow = new TableRow(getActivity());
            tblRow.setLayoutParams(tableRowParamsTotal);
            TextView txtCol1,txtCol2,txtCol3,txtCol4;
            txtCol1 = new TextView(getActivity());
            txtCol1.setPadding(10,0,0,5);
            ViewHelpers.styleText(txtCol1,15,Color.WHITE,null,Typeface.BOLD);
            txtCol1.setLayoutParams(rowParams2);
            txtCol1.setGravity(Gravity.RIGHT);
            txtCol2 = new TextView(getActivity());
            txtCol2.setPadding(10,0,0,5);
            ViewHelpers.styleText(txtCol2,15,Color.WHITE,null,Typeface.BOLD);
            txtCol2.setLayoutParams(tblparmsTotal);
            txtCol3 = new TextView(getActivity());
            txtCol3.setPadding(10,0,0,5);
            ViewHelpers.styleText(txtCol3,15,Color.WHITE,null,Typeface.BOLD);
            txtCol3.setLayoutParams(tblparmsTotal);
            txtCol4 = new TextView(getActivity());
            txtCol4.setPadding(10,0,0,5);
            ViewHelpers.styleText(txtCol4,15,Color.WHITE,null,Typeface.BOLD);
            StringBuilder totalSales = ViewHelpers.setParamsAndText(txtCol4,tblparmsTotal,txtCol1,separator);
            totalSales =ViewHelpers.appendIntSetTextNewBuilder(inewProspect,totalSales,"  ",txtCol2);
            totalSales =ViewHelpers.appendIntSetTextNewBuilder(inewSPK,totalSales,"  ",txtCol3);
            ViewHelpers.appendIntegerSetTextAddView(inewDO,totalSales,"  ",txtCol4,tblRow,txtCol1);
            ViewHelpers.addThreeViews(tblRow,txtCol2,txtCol3,txtCol4);
            table_data.addView(tblRow);

            // A blank full-width row sits between the last Total row and the Grand Total row.
            TableRow tblRowBlank = new TableRow(getActivity());
            tblRowBlank.setBackgroundColor(Color.WHITE);
            TextView txtColBlank = new TextView(getActivity());
            txtColBlank.setPadding(10,0,0,5);
            ViewHelpers.styleText(txtColBlank,15,Color.WHITE,null,Typeface.BOLD);
            ViewHelpers.layoutAndSetText(txtColBlank,rowParams5," ",tblRowBlank,txtColBlank);
            table_data.addView(tblRowBlank);

            // The Grand Total row uses the itotal sums, which were never reset (9 prospects in the
            // trace). Its label spans two columns like the Total rows.
            TableRow tblRowList = new TableRow(getActivity());
            tblRowList.setLayoutParams(tableRowParamsTotal);
            TextView txtColActivityName,txtColProspect,txtColSpk,txtColTotalDo;
            txtColActivityName = new TextView(getActivity());
            txtColActivityName.setPadding(10,0,0,5);
            ViewHelpers.styleText(txtColActivityName,15,Color.WHITE,null,Typeface.BOLD);
            txtColActivityName.setLayoutParams(rowParams2);
            txtColActivityName.setGravity(Gravity.RIGHT);
            txtColProspect = new TextView(getActivity());
            txtColProspect.setPadding(10,0,0,5);
            ViewHelpers.styleText(txtColProspect,15,Color.WHITE,null,Typeface.BOLD);
            txtColProspect.setLayoutParams(tblparmsTotal);
            txtColSpk = new TextView(getActivity());
            txtColSpk.setPadding(10,0,0,5);
            ViewHelpers.styleText(txtColSpk,15,Color.WHITE,null,Typeface.BOLD);
            txtColSpk.setLayoutParams(tblparmsTotal);
            txtColTotalDo = new TextView(getActivity());
            txtColTotalDo.setPadding(10,0,0,5);
            ViewHelpers.styleText(txtColTotalDo,15,Color.WHITE,null,Typeface.BOLD);
            StringBuilder reportList = ViewHelpers.setParamsAndText(txtColTotalDo,tblparmsTotal,txtColActivityName,grandtotal);
            reportList =ViewHelpers.appendIntSetTextNewBuilder(itotalProspect,reportList,"  ",txtColProspect);
            reportList =ViewHelpers.appendIntSetTextNewBuilder(itotalSPK,reportList,"  ",txtColSpk);
            ViewHelpers.appendIntegerSetTextAddView(itotalDO,reportList,"  ",txtColTotalDo,tblRowList,txtColActivityName);
            ViewHelpers.addThreeViews(tblRowList,txtColProspect,txtColSpk,txtColTotalDo);
            table_data.addView(tblRowList);

            // A trailing blank row closes the table.
            TextView txtColBlank2;
            TableRow tblRowBlank2 = new TableRow(getActivity());
            tblRowBlank2.setBackgroundColor(Color.WHITE);
            txtColBlank2 = new TextView(getActivity());
            txtColBlank2.setPadding(10,0,0,5);
            ViewHelpers.styleText(txtColBlank2,15,Color.WHITE,null,Typeface.BOLD);
            ViewHelpers.layoutAndSetText(txtColBlank2,rowParams5," ",tblRowBlank2,txtColBlank2);
            table_data.addView(tblRowBlank2);
            loading.hide();
        }
        else
        {
            // SPV
            String jenis= preferences.getPrefDataString("APP_RPT_TYPEPRM2").toString();
            jenis.equals("SPV");
            // buildSpvReport reads the arrays split above and the quotedNames reset at the start
            // of this method. It is only consistent when called from here, after those steps.
            buildSpvReport();
        }
        // Hides the indicator after either layout has been built.
        loading.hide();
    }
    /**
     * Builds the two-level layout: rows are grouped by sales key, and the sales groups are nested
     * under SPV keys. Example trace: sales A and B under SPV X, then sales C under SPV Y. A opens
     * both the X block and the A block. B writes Total By Sales for A and opens only a sales
     * block, because X has been seen. C writes Total By Sales for B and Total By SPV for X (A plus
     * B), then opens Y. After the loop come the totals for C and Y and then the Grand Total.
     */
    public void buildSpvReport() {
        TableRow.LayoutParams rowParams2 = new TableRow.LayoutParams(WRAP_CONTENT);
        rowParams2.span = 2;
        TableRow.LayoutParams rowParams5 = new TableRow.LayoutParams(WRAP_CONTENT);
        rowParams5.span = 5;
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        TableLayout.LayoutParams tableRowParamsTotal = new TableLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        TableRow.LayoutParams tblparms = new TableRow.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        TableRow.LayoutParams tblparmsTotal = new TableRow.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        Integer no=1;
        tableRowParams.setMargins(1, 1, 1, 1);
        tableRowParamsTotal.setMargins(1, 1, 1, 2);
        tblparms.setMargins(0, 0, 0, 0);
        tblparmsTotal.setMargins(1, 0, 1, 0);
        rowParams2.setMargins(1, 0, 1, 0);
        rowParams5.setMargins(0, 0, 0, 0);
        // Labels for the subtotal rows written inside the loop. The final subtotal rows after the
        // loop pass their own literal labels.
        String salessep=" Total By Sales      ";
        String sepbyspv=" Total By SPV      ";
        String grandtotal=" Grand Total      ";
        // Quoted SPV keys already opened in this call, in the same 'key', form as quotedNames.
        // Being local, it starts empty on every call.
        String tempspvuser = "";
        String string1 = "";
        // The SPV key of the current row. Only the branch that builds a sales key also sets it.
        String cekspvuser = "";
        Integer rowCount = no;
        // subtotals per sales, per SPV and grand totals
        Integer isumProspectSales=0,isumSPKSales=0,isumDOSales=0;
        Integer isumProspectSPV=0,isumSPKSPV=0,isumDOSPV=0;
        Integer isumProspectGrand=0,isumSPKGrand=0,isumDOGrand=0;
        for (int i = 0; i < salesNames.length; i++) {
            if (ViewHelpers.prefEquals(preferences,"APP_RPT_TYPEPRM2","Sales")){
                StringBuilder builder = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], builder, "/");
                ViewHelpers.appendString(spvUsers[i], builder, "/");
                string1 = ViewHelpers.appendAndReturn(spvNames[i], builder);
            }
            else if (ViewHelpers.prefEquals(preferences,"APP_RPT_TYPEPRM2","SPV")){
                StringBuilder builder = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], builder, "/");
                ViewHelpers.appendString(spvUsers[i], builder, "/");
                ViewHelpers.appendString(salesUsers[i], builder, "/");
                string1 = ViewHelpers.appendAndReturn(salesNames[i], builder);

                StringBuilder buildercekspvuser = new StringBuilder();
                ViewHelpers.appendString(branchNames[i], buildercekspvuser, "/");
                ViewHelpers.appendString(spvUsers[i], buildercekspvuser, "/");
                cekspvuser = ViewHelpers.appendAndReturn(spvNames[i], buildercekspvuser);
            }
            // A new sales key opens a sales block, and may also open an SPV block. As in the
            // one-level report, rows for one key must be contiguous, because a key is new only on
            // its first appearance.
            if (!ViewHelpers.containsConcat("'",string1,"'",quotedNames)) {
                quotedNames = ViewHelpers.appendFour(new StringBuilder(), quotedNames, "'", string1, "',");
                // Closes the previous sales group with its Total By Sales row and a blank row, and
                // then zeroes the sales sums. This runs before the SPV check, so a sales subtotal
                // always comes before the SPV subtotal that contains it.
                if (i>0) {
                    TableRow tableRow = new TableRow(getActivity());
                    tableRow.setLayoutParams(tableRowParamsTotal);
                    TextView txtTotal = new TextView(getActivity());
                    txtTotal.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtTotal,15,Color.WHITE,null,Typeface.BOLD);
                    txtTotal.setLayoutParams(rowParams2);
                    txtTotal.setGravity(Gravity.RIGHT);
                    TextView txtTotalprospect = new TextView(getActivity());
                    txtTotalprospect.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtTotalprospect,15,Color.WHITE,null,Typeface.BOLD);
                    txtTotalprospect.setLayoutParams(tblparmsTotal);
                    TextView txtTotalSpk = new TextView(getActivity());
                    txtTotalSpk.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtTotalSpk,15,Color.WHITE,null,Typeface.BOLD);
                    txtTotalSpk.setLayoutParams(tblparmsTotal);
                    TextView txtTotalDo = new TextView(getActivity());
                    txtTotalDo.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtTotalDo,15,Color.WHITE,null,Typeface.BOLD);
                    StringBuilder totalSales = ViewHelpers.setParamsAndText(txtTotalDo,tblparmsTotal,txtTotal,salessep);
                    totalSales =ViewHelpers.appendIntSetTextNewBuilder(isumProspectSales,totalSales,"  ",txtTotalprospect);
                    totalSales =ViewHelpers.appendIntSetTextNewBuilder(isumSPKSales,totalSales,"  ",txtTotalSpk);
                    ViewHelpers.appendIntegerSetTextAddView(isumDOSales,totalSales,"  ",txtTotalDo,tableRow,txtTotal);
                    ViewHelpers.addThreeViews(tableRow,txtTotalprospect,txtTotalSpk,txtTotalDo);
                    table_data.addView(tableRow);
                    TableRow tblRow = new TableRow(getActivity());
                    tblRow.setBackgroundColor(Color.WHITE);
                    TextView txtView = new TextView(getActivity());
                    txtView.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtView,15,Color.WHITE,null,Typeface.BOLD);
                    ViewHelpers.layoutAndSetText(txtView,rowParams5," ",tblRow,txtView);
                    table_data.addView(tblRow);

                    // Reset only after the Total By Sales row is written. The SPV and grand sums
                    // keep running.
                    isumProspectSales=Integer.valueOf(0);
                    isumSPKSales=Integer.valueOf(0);
                    isumDOSales=Integer.valueOf(0);
                }
                // The SPV key is only checked when a new sales key appears. Since the sales key
                // contains the branch and the SPV user, a change in either of those also gives a
                // new sales key.
                if (!ViewHelpers.containsConcat("'",cekspvuser,"'",tempspvuser)) {
                    tempspvuser = tempspvuser + "'" + cekspvuser + "',";
                    // Closes the previous SPV block with Total By SPV and a blank row, and then
                    // zeroes the SPV sums. At index 0 there is no earlier SPV block.
                    if (i>0) {
                        TableRow tableRowbyspv = new TableRow(getActivity());
                        tableRowbyspv.setLayoutParams(tableRowParamsTotal);
                        TextView txtTotal = new TextView(getActivity());
                        txtTotal.setPadding(10,0,0,5);
                        ViewHelpers.styleText(txtTotal,15,Color.WHITE,null,Typeface.BOLD);
                        txtTotal.setLayoutParams(rowParams2);
                        txtTotal.setGravity(Gravity.RIGHT);
                        TextView txtTotalprospect = new TextView(getActivity());
                        txtTotalprospect.setPadding(10,0,0,5);
                        ViewHelpers.styleText(txtTotalprospect,15,Color.WHITE,null,Typeface.BOLD);
                        txtTotalprospect.setLayoutParams(tblparmsTotal);
                        TextView txtTotalSpk = new TextView(getActivity());
                        txtTotalSpk.setPadding(10,0,0,5);
                        ViewHelpers.styleText(txtTotalSpk,15,Color.WHITE,null,Typeface.BOLD);
                        txtTotalSpk.setLayoutParams(tblparmsTotal);
                        TextView txtTotalDo = new TextView(getActivity());
                        txtTotalDo.setPadding(10,0,0,5);
                        ViewHelpers.styleText(txtTotalDo,15,Color.WHITE,null,Typeface.BOLD);

                        StringBuilder totalSpv = ViewHelpers.setParamsAndText(txtTotalDo,tblparmsTotal,txtTotal,sepbyspv);
                        totalSpv =ViewHelpers.appendIntSetTextNewBuilder(isumProspectSPV,totalSpv,"  ",txtTotalprospect) ;
                        totalSpv =ViewHelpers.appendIntSetTextNewBuilder(isumSPKSPV,totalSpv,"  ",txtTotalSpk);
                        ViewHelpers.appendIntegerSetTextAddView(isumDOSPV,totalSpv,"  ",txtTotalDo,tableRowbyspv,txtTotal);
                        ViewHelpers.addThreeViews(tableRowbyspv,txtTotalprospect,txtTotalSpk,txtTotalDo);
                        table_data.addView(tableRowbyspv);
                        TableRow tblRow = new TableRow(getActivity());
                        tblRow.setBackgroundColor(Color.WHITE);
                        TextView txtView = new TextView(getActivity());
                        txtView.setPadding(10,0,0,5);
                        ViewHelpers.styleText(txtView,15,Color.WHITE,null,Typeface.BOLD);
                        ViewHelpers.layoutAndSetText(txtView,rowParams5," ",tblRow,txtView);
                        table_data.addView(tblRow);

                        isumProspectSPV=Integer.valueOf(0);
                        isumSPKSPV=Integer.valueOf(0);
                        isumDOSPV=Integer.valueOf(0);
                    }

                    // The SPV block heading: a blank row, then the business (branch) name, then
                    // the SPV user and name, then the sales count. All of these come from row i,
                    // the row that opens the block.
                    TableRow tblRowCountSPV = new TableRow(getActivity());
                    tblRowCountSPV.setBackgroundColor(Color.WHITE);
                    TextView txtColCountSPV = new TextView(getActivity());
                    txtColCountSPV.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtColCountSPV,15,Color.WHITE,null,Typeface.BOLD);
                    ViewHelpers.layoutAndSetText(txtColCountSPV,rowParams5," ",tblRowCountSPV,txtColCountSPV);
                    table_data.addView(tblRowCountSPV);

                    TableRow tblRowBisnis = new TableRow(getActivity());
                    tblRowBisnis.setBackgroundColor(Color.WHITE);
                    TextView txtColBisnis= new TextView(getActivity());
                    txtColBisnis.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtColBisnis,15,Color.WHITE,null,Typeface.BOLD);
                    txtColBisnis.setLayoutParams(rowParams5);
                    txtColBisnis.setText("Bisnis : "+ branchNames[i].toString());
                    tblRowBisnis.addView(txtColBisnis);
                    table_data.addView(tblRowBisnis);

                    TableRow tblRowSpv = new TableRow(getActivity());
                    tblRowSpv.setBackgroundColor(Color.WHITE);
                    TextView txtColSpv = new TextView(getActivity());
                    txtColSpv.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtColSpv,15,Color.WHITE,null,Typeface.BOLD);
                    txtColSpv.setLayoutParams(rowParams5);
                    StringBuilder builderSpv = new StringBuilder();
                    builderSpv.append("SPV : ");
                    ViewHelpers.appendString(spvUsers[i], builderSpv, "/");
                    txtColSpv.setText(builderSpv.append(spvNames[i].toString()).toString());
                    tblRowSpv.addView(txtColSpv);
                    table_data.addView(tblRowSpv);

                    TableRow tblRowJumlah = new TableRow(getActivity());
                    tblRowJumlah.setBackgroundColor(Color.WHITE);
                    TextView txtColJmlh= new TextView(getActivity());
                    txtColJmlh.setPadding(10,0,0,5);
                    ViewHelpers.styleText(txtColJmlh,15,Color.WHITE,null,Typeface.BOLD);
                    txtColJmlh.setLayoutParams(rowParams5);
                    // The sales count is shown as stored, read from the row that opens the SPV
                    // block. It is not a count of the sales groups shown below it.
                    txtColJmlh.setText("Jumlah Sales : "+ salesCounts[i].toString());
                    tblRowJumlah.addView(txtColJmlh);
                    table_data.addView(tblRowJumlah);
                }
                // The sales heading shows the sales key across all five columns. It is followed by
                // the same column header row as the one-level report.
                TextView txtCountSales;
                TableRow tblRowSales = new TableRow(getActivity());
                tblRowSales.setBackgroundColor(Color.WHITE);
                txtCountSales = new TextView(getActivity());
                txtCountSales.setPadding(10,0,0,5);
                ViewHelpers.styleText(txtCountSales,15,Color.WHITE,null,Typeface.BOLD);
                ViewHelpers.layoutAndSetText(txtCountSales,rowParams5,string1,tblRowSales,txtCountSales);
                table_data.addView(tblRowSales);

                TableRow tblRowListSales = new TableRow(getActivity());
                tblRowListSales.setLayoutParams(tableRowParams);
                TextView txtColNo,txtColActivityName,txtColProspect,txtColSPK,txtColDO;
                txtColNo = new TextView(getActivity());
                txtColActivityName = new TextView(getActivity());
                txtColProspect = new TextView(getActivity());
                txtColSPK = new TextView(getActivity());
                txtColDO = new TextView(getActivity());
                txtColNo.setPadding(10,0,0,5);
                txtColActivityName.setPadding(10,0,0,5);
                txtColProspect.setPadding(10,0,0,5);
                txtColSPK.setPadding(10,0,0,5);
                txtColDO.setPadding(10,0,0,5);
                txtColNo.setBackgroundColor(Color.LTGRAY);
                txtColActivityName.setBackgroundColor(Color.LTGRAY);
                txtColProspect.setBackgroundColor(Color.LTGRAY);
                txtColSPK.setBackgroundColor(Color.LTGRAY);
                txtColDO.setBackgroundColor(Color.LTGRAY);
                txtColNo.setTypeface(null, Typeface.BOLD);
                txtColActivityName.setTypeface(null, Typeface.BOLD);
                txtColProspect.setTypeface(null, Typeface.BOLD);
                txtColSPK.setTypeface(null, Typeface.BOLD);
                txtColDO.setTypeface(null, Typeface.BOLD);
                txtColNo.setGravity(Gravity.CENTER_HORIZONTAL);
                txtColActivityName.setGravity(Gravity.CENTER_HORIZONTAL);
                txtColProspect.setGravity(Gravity.CENTER_HORIZONTAL);
                txtColSPK.setGravity(Gravity.CENTER_HORIZONTAL);
                txtColDO.setGravity(Gravity.CENTER_HORIZONTAL);
                txtColNo.setLayoutParams(tblparmsTotal);
                txtColActivityName.setLayoutParams(tblparmsTotal);
                txtColProspect.setLayoutParams(tblparmsTotal);
                txtColSPK.setLayoutParams(tblparmsTotal);
                txtColDO.setLayoutParams(tblparmsTotal);
                txtColNo.setText("  No  ");
                txtColActivityName.setText("  Activity  ");
                txtColProspect.setText("  Prospect  ");
                txtColSPK.setText("  SPK  ");
                ViewHelpers.setTextAndAddViews(txtColDO,"  DO  ",tblRowListSales,txtColNo,txtColActivityName);
                ViewHelpers.addThreeViews(tblRowListSales,txtColProspect,txtColSPK,txtColDO);
                table_data.addView(tblRowListSales);


                //list sales activity
                TableRow tblRow2 = new TableRow(getActivity());
                tblRow2.setLayoutParams(tableRowParams);
                TextView txtCol1,txtCol2,txtCol3,txtCol4,txtCol5;
                txtCol1 = new TextView(getActivity());
                txtCol2 = new TextView(getActivity());
                txtCol3 = new TextView(getActivity());
                txtCol4 = new TextView(getActivity());
                txtCol5 = new TextView(getActivity());
                txtCol1.setPadding(10,0,0,5);
                txtCol2.setPadding(10,0,0,5);
                txtCol3.setPadding(10,0,0,5);
                txtCol4.setPadding(10,0,0,5);
                txtCol5.setPadding(10,0,0,5);
                txtCol1.setBackgroundColor(Color.WHITE);
                txtCol2.setBackgroundColor(Color.WHITE);
                txtCol3.setBackgroundColor(Color.WHITE);
                txtCol4.setBackgroundColor(Color.WHITE);
                txtCol5.setBackgroundColor(Color.WHITE);
                txtCol1.setTypeface(null, Typeface.NORMAL);
                txtCol2.setTypeface(null, Typeface.NORMAL);
                txtCol3.setTypeface(null, Typeface.NORMAL);
                txtCol4.setTypeface(null, Typeface.NORMAL);
                txtCol5.setTypeface(null, Typeface.NORMAL);
                txtCol1.setLayoutParams(tblparmsTotal);
                txtCol2.setLayoutParams(tblparmsTotal);
                txtCol3.setLayoutParams(tblparmsTotal);
                StringBuilder listSales = ViewHelpers.setLayoutParamsPair(txtCol4,tblparmsTotal,txtCol5,tblparmsTotal);
                listSales =ViewHelpers.appendIntSetTextNewBuilder(no,listSales,"  ",txtCol1);
                listSales =ViewHelpers.appendSetTextNewBuilder(activityNames[i],listSales,"  ",txtCol2);
                listSales =ViewHelpers.appendSetTextNewBuilder(totalProspects[i],listSales,"  ",txtCol3);
                listSales =ViewHelpers.appendSetTextNewBuilder(totalSpks[i],listSales,"  ",txtCol4);
                ViewHelpers.appendAndSetText(totalDos[i],listSales,"  ",txtCol5);
                ViewHelpers.addFourViews(tblRow2,txtCol1,txtCol2,txtCol3,txtCol4);
                tblRow2.addView(txtCol5);
                // The return value is the number the next continuation row of this sales group
                // prints.
                rowCount = ViewHelpers.addRowAndSum(table_data,tblRow2,no,1);
                // Every row adds to all three levels. Each sum therefore equals the sum of its
                // rows until the matching reset.
                isumProspectSales = ViewHelpers.parseIntAdd(totalProspects[i], isumProspectSales);
                isumProspectSPV = ViewHelpers.parseIntAdd(totalProspects[i], isumProspectSPV);
                isumProspectGrand = ViewHelpers.parseIntAdd(totalProspects[i], isumProspectGrand);
                isumSPKSales = ViewHelpers.parseIntAdd(totalSpks[i], isumSPKSales);
                isumSPKSPV = ViewHelpers.parseIntAdd(totalSpks[i], isumSPKSPV);
                isumSPKGrand = ViewHelpers.parseIntAdd(totalSpks[i], isumSPKGrand);
                isumDOSales = ViewHelpers.parseIntAdd(totalDos[i], isumDOSales);
                isumDOSPV = ViewHelpers.parseIntAdd(totalDos[i], isumDOSPV);
                isumDOGrand = ViewHelpers.parseIntAdd(totalDos[i], isumDOGrand);
            }
            else {
                //list sales activity
                TableRow tblRow = new TableRow(getActivity());
                // A continuation row within the current sales group. It is numbered from rowCount,
                // and no heading or subtotal is written.
                tblRow.setLayoutParams(tableRowParams);
                TextView txtCol0,txtCol1,txtCol2,txtCol3,txtCol4;
                txtCol0 = new TextView(getActivity());
                txtCol1 = new TextView(getActivity());
                txtCol2 = new TextView(getActivity());
                txtCol3 = new TextView(getActivity());
                txtCol4 = new TextView(getActivity());
                txtCol0.setPadding(10,0,0,5);
                txtCol1.setPadding(10,0,0,5);
                txtCol2.setPadding(10,0,0,5);
                txtCol3.setPadding(10,0,0,5);
                txtCol4.setPadding(10,0,0,5);
                txtCol0.setBackgroundColor(Color.WHITE);
                txtCol1.setBackgroundColor(Color.WHITE);
                txtCol2.setBackgroundColor(Color.WHITE);
                txtCol3.setBackgroundColor(Color.WHITE);
                txtCol4.setBackgroundColor(Color.WHITE);
                txtCol0.setTypeface(null, Typeface.NORMAL);
                txtCol1.setTypeface(null, Typeface.NORMAL);
                txtCol2.setTypeface(null, Typeface.NORMAL);
                txtCol3.setTypeface(null, Typeface.NORMAL);
                txtCol4.setTypeface(null, Typeface.NORMAL);
                txtCol0.setLayoutParams(tblparmsTotal);
                txtCol1.setLayoutParams(tblparmsTotal);
                txtCol2.setLayoutParams(tblparmsTotal);
                StringBuilder listSales = ViewHelpers.setLayoutParamsPair(txtCol3,tblparmsTotal,txtCol4,tblparmsTotal);
                listSales =ViewHelpers.appendIntSetTextNewBuilder(rowCount,listSales,"  ",txtCol0);
                listSales =ViewHelpers.appendSetTextNewBuilder(activityNames[i],listSales,"  ",txtCol1);
                listSales =ViewHelpers.appendSetTextNewBuilder(totalProspects[i],listSales,"  ",txtCol2);
                listSales =ViewHelpers.appendSetTextNewBuilder(totalSpks[i],listSales,"  ",txtCol3);
                ViewHelpers.appendAndSetText(totalDos[i],listSales,"  ",txtCol4);
                ViewHelpers.addFourViews(tblRow,txtCol0,txtCol1,txtCol2,txtCol3);
                tblRow.addView(txtCol4);
                // Keeps rowCount current for the next continuation row. A new sales group restarts
                // at no.
                rowCount = ViewHelpers.addRowAndSum(table_data,tblRow,rowCount,1);
                // The same three-level summing as for a group's first row, so every row counts
                // toward its sales, SPV and grand sums.
                isumProspectSales = ViewHelpers.parseIntAdd(totalProspects[i], isumProspectSales);
                isumProspectSPV = ViewHelpers.parseIntAdd(totalProspects[i], isumProspectSPV);
                isumProspectGrand = ViewHelpers.parseIntAdd(totalProspects[i], isumProspectGrand);
                isumSPKSales = ViewHelpers.parseIntAdd(totalSpks[i], isumSPKSales);
                isumSPKSPV = ViewHelpers.parseIntAdd(totalSpks[i], isumSPKSPV);
                isumSPKGrand = ViewHelpers.parseIntAdd(totalSpks[i], isumSPKGrand);
                isumDOSales = ViewHelpers.parseIntAdd(totalDos[i], isumDOSales);
                isumDOSPV = ViewHelpers.parseIntAdd(totalDos[i], isumDOSPV);
                isumDOGrand = ViewHelpers.parseIntAdd(totalDos[i], isumDOGrand);
            }
        }
        // The loop never closes the last sales and SPV groups, so their Total By Sales and Total
        // By SPV rows are written here from the sums still held.
        TableRow tblSumTotalSales = new TableRow(getActivity());
        tblSumTotalSales.setLayoutParams(tableRowParamsTotal);
        TextView txtSumSalesLabel = new TextView(getActivity());
        txtSumSalesLabel.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtSumSalesLabel,15,Color.WHITE,null,Typeface.BOLD);
        txtSumSalesLabel.setLayoutParams(rowParams2);
        txtSumSalesLabel.setGravity(Gravity.RIGHT);
        TextView txtSumSalesProspect = new TextView(getActivity());
        txtSumSalesProspect.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtSumSalesProspect,15,Color.WHITE,null,Typeface.BOLD);
        txtSumSalesProspect.setLayoutParams(tblparmsTotal);
        TextView txtSumSalesSpk = new TextView(getActivity());
        txtSumSalesSpk.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtSumSalesSpk,15,Color.WHITE,null,Typeface.BOLD);
        txtSumSalesSpk.setLayoutParams(tblparmsTotal);
        TextView txtSumSalesDo = new TextView(getActivity());
        txtSumSalesDo.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtSumSalesDo,15,Color.WHITE,null,Typeface.BOLD);
        StringBuilder sumSales = ViewHelpers.setParamsAndText(txtSumSalesDo,tblparmsTotal,txtSumSalesLabel," Total By Sales     ");
        sumSales = ViewHelpers.appendIntSetTextNewBuilder(isumProspectSales,sumSales,"  ",txtSumSalesProspect);
        sumSales = ViewHelpers.appendIntSetTextNewBuilder(isumSPKSales,sumSales,"  ",txtSumSalesSpk);
        ViewHelpers.appendIntegerSetTextAddView(isumDOSales,sumSales,"  ",txtSumSalesDo,tblSumTotalSales,txtSumSalesLabel);
        ViewHelpers.addThreeViews(tblSumTotalSales,txtSumSalesProspect,txtSumSalesSpk,txtSumSalesDo);
        table_data.addView(tblSumTotalSales);

        // The final SPV subtotal comes right after the last sales subtotal, matching the order
        // used inside the loop.
        TableRow tblSumTotalSPV = new TableRow(getActivity());
        tblSumTotalSPV.setLayoutParams(tableRowParamsTotal);
        TextView txtTotal = new TextView(getActivity());
        txtTotal.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtTotal,15,Color.WHITE,null,Typeface.BOLD);
        txtTotal.setLayoutParams(rowParams2);
        txtTotal.setGravity(Gravity.RIGHT);
        TextView txtGrandTotalProspectSPV = new TextView(getActivity());
        txtGrandTotalProspectSPV.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtGrandTotalProspectSPV,15,Color.WHITE,null,Typeface.BOLD);
        txtGrandTotalProspectSPV.setLayoutParams(tblparmsTotal);
        TextView txtGrandTotalSPKSPV = new TextView(getActivity());
        txtGrandTotalSPKSPV.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtGrandTotalSPKSPV,15,Color.WHITE,null,Typeface.BOLD);
        txtGrandTotalSPKSPV.setLayoutParams(tblparmsTotal);
        TextView txtGrandDoSPV = new TextView(getActivity());
        txtGrandDoSPV.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtGrandDoSPV,15,Color.WHITE,null,Typeface.BOLD);
        StringBuilder sumSPV = ViewHelpers.setParamsAndText(txtGrandDoSPV,tblparmsTotal,txtTotal," Total By SPV     ");
        sumSPV = ViewHelpers.appendIntSetTextNewBuilder(isumProspectSPV,sumSPV,"  ",txtGrandTotalProspectSPV) ;
        sumSPV = ViewHelpers.appendIntSetTextNewBuilder(isumSPKSPV,sumSPV,"  ",txtGrandTotalSPKSPV);
        ViewHelpers.appendIntegerSetTextAddView(isumDOSPV,sumSPV,"  ",txtGrandDoSPV,tblSumTotalSPV,txtTotal);
        ViewHelpers.addThreeViews(tblSumTotalSPV,txtGrandTotalProspectSPV,txtGrandTotalSPKSPV,txtGrandDoSPV);
        table_data.addView(tblSumTotalSPV);

        // A blank full-width row separates the subtotals from the grand total.
        TableRow tblRowSumSPV = new TableRow(getActivity());
        tblRowSumSPV.setBackgroundColor(Color.WHITE);
        TextView txtGrandSumSpv = new TextView(getActivity());
        txtGrandSumSpv.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtGrandSumSpv,15,Color.WHITE,null,Typeface.BOLD);
        ViewHelpers.layoutAndSetText(txtGrandSumSpv,rowParams5," ",tblRowSumSPV,txtGrandSumSpv);
        table_data.addView(tblRowSumSPV);

        // The Grand Total row shows the isum…Grand values. These were added for every row and
        // never reset, so they cover all SPVs.
        TableRow tblRowGrandTotal = new TableRow(getActivity());
        tblRowGrandTotal.setLayoutParams(tableRowParamsTotal);
        TextView txtGrandSumDo = new TextView(getActivity());
        txtGrandSumDo.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtGrandSumDo,15,Color.WHITE,null,Typeface.BOLD);
        txtGrandSumDo.setLayoutParams(rowParams2);
        txtGrandSumDo.setGravity(Gravity.RIGHT);
        TextView txtGrandProspect = new TextView(getActivity());
        txtGrandProspect.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtGrandProspect,15,Color.WHITE,null,Typeface.BOLD);
        txtGrandProspect.setLayoutParams(tblparmsTotal);
        TextView txtGrandSPKSPV = new TextView(getActivity());
        txtGrandSPKSPV.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtGrandSPKSPV,15,Color.WHITE,null,Typeface.BOLD);
        txtGrandSPKSPV.setLayoutParams(tblparmsTotal);
        TextView txtGrandDOSPV = new TextView(getActivity());
        txtGrandDOSPV.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtGrandDOSPV,15,Color.WHITE,null,Typeface.BOLD);
        StringBuilder sumAll = ViewHelpers.setParamsAndText(txtGrandDOSPV,tblparmsTotal,txtGrandSumDo,grandtotal);
        sumAll = ViewHelpers.appendIntSetTextNewBuilder(isumProspectGrand,sumAll,"  ",txtGrandProspect) ;
        sumAll = ViewHelpers.appendIntSetTextNewBuilder(isumSPKGrand,sumAll,"  ",txtGrandSPKSPV);
        ViewHelpers.appendIntegerSetTextAddView(isumDOGrand,sumAll,"  ",txtGrandDOSPV,tblRowGrandTotal,txtGrandSumDo);
        ViewHelpers.addThreeViews(tblRowGrandTotal,txtGrandProspect,txtGrandSPKSPV,txtGrandDOSPV);
        table_data.addView(tblRowGrandTotal);

        // A trailing blank row closes the table.
        TableRow tblRowGrandSumTotal = new TableRow(getActivity());
        tblRowGrandSumTotal.setBackgroundColor(Color.WHITE);
        TextView txtGrandSumTotal = new TextView(getActivity());
        txtGrandSumTotal.setPadding(10,0,0,5);
        ViewHelpers.styleText(txtGrandSumTotal,15,Color.WHITE,null,Typeface.BOLD);
        ViewHelpers.layoutAndSetText(txtGrandSumTotal,rowParams5," ",tblRowGrandSumTotal,txtGrandSumTotal);
        table_data.addView(tblRowGrandSumTotal);
        // Hides the indicator once the layout is complete. getDataReport hides it again
        // afterwards.
        loading.hide();

    }

    /**
     * Shows the loading indicator, writes the title, and builds the table only when the stored
     * result flag is "1". If any exception occurs while reading preferences or building rows, the
     * indicator is hidden and the rows already added stay in place.
     */
    private void setItemObj() {
        try {
            loading.show();
            // The title joins APP_RPT_TYPEPRM1, " - " and APP_RPT_TYPEPRM2 on the first line, then
            // APP_RPT_DATE on a line of its own.
            txtTitle.setText(preferences.getPrefDataString("APP_RPT_TYPEPRM1").toString() + " - " + preferences.getPrefDataString("APP_RPT_TYPEPRM2").toString() + System.getProperty("line.separator") +
                preferences.getPrefDataString("APP_RPT_DATE").toString());
            // The flag read here decides whether any rows are built. With any value other than
            // "1", the table keeps only its first child.
            String sResponse = preferences.getPrefDataString("APP_RPR_RESULT");

            if ( sResponse.toString().equals("1")) {
                getDataReport();
            } else {
                loading.hide();
            }
        } catch (Exception e) {
            loading.hide();
        }
    }

    /**
     * Must run after rootView is inflated and before setItemObj, which writes to txtTitle and
     * table_data.
     */
    private void setfindViewByIdObj() {

        // The drawer is part of the activity's layout, so it is found through getActivity() rather
        // than rootView.
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        table_data = (TableLayout) rootView.findViewById(R.id.tabel_data);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);

    }

    /**
     * Runs after onCreateView, so mDrawerLayout is already set when the drawer is unlocked here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shows the activity's platform action bar and unlocks the drawer, so the user can open it
        // from this screen.
        getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The order matters. preferences and loading must exist before setItemObj, and the views must
     * be bound before it. So the table is built synchronously, during view creation, before the
     * view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.t608_fragment_reportactivityrecap,container, false);
        // The preferences wrapper uses the inflated view's context. It exists before any report
        // list is read.
        preferences = new AppPreferences(rootView.getContext());
        loading  = new Loading(getActivity(),R.drawable.loading);
        setfindViewByIdObj();
        // Builds the whole report on the calling thread while the view is being created.
        setItemObj();

        // Cancel returns to the report screen. It calls setDrawerItem on the host and then
        // displayView with the ReportFragment integer resource, so the host must be a
        // MainActivity.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).setDrawerItem();
                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.ReportFragment));

            }


        });



        // Hides the indicator once more after the build and the listener set-up, whatever happened
        // inside setItemObj.
        loading.hide();
        return rootView;

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

    }



}
