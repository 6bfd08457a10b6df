/*
 * Binds a set of parallel string arrays to list items, drawing each position as a table of
 * TextView cells. The constructor stores one array for status, one for each of the 31 day columns
 * and one for the total, all indexed by list position; row1 only gives ArrayAdapter its item
 * count. For each position, getView splits every column's string on ':' and builds one TableRow
 * per status token, so one list item can hold several table rows. Each row has 33 cells in this
 * order: the status token, the 31 day values and the total. The parsed arrays live in instance
 * fields that each getView call overwrites.
 */
package com.lanriza.NewMMSD.screen;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanriza.NewMMSD.R;

import app.ui.helpers.ViewHelpers;

public class RDailyCustomListTable extends ArrayAdapter<String> {

    /**
     * Used both to get the LayoutInflater and as the Context for every TableRow and TextView
     * created in getView.
     */
    public final Activity context;
    /**
     * Column sources, one string per list position, where each string packs that position's values
     * for one column separated by ':'. Every array needs at least row1.length entries, because
     * getView indexes all of them with the same position.
     */
    public final String[]
            row1,
            rowdD1, rowdD2, rowdD3, rowdD4, rowdD5, rowdD6, rowdD7,
            rowdD8, rowdD9, rowdD10,rowdD11, rowdD12, rowdD13, rowdD14,
            rowdD15,rowdD16, rowdD17, rowdD18, rowdD19, rowdD20, rowdD21,
            rowdD22, rowdD23, rowdD24, rowdD25, rowdD26,rowdD27, rowdD28, rowdD29,
            rowdD30, rowdD31, rowdDTotal,
            rowdStatus;

    /**
     * Scratch arrays that getView fills from the current position's strings and reads only within
     * that same call; as fields, each call replaces what the previous call left.
     */
    public String[]
            statusParts, day1Parts, day2Parts, day3Parts, day4Parts, day5Parts,
            day6Parts, day7Parts, day8Parts, day9Parts, day10Parts, day11Parts, day12Parts,
            day13Parts, day14Parts, day15Parts,day16Parts,day17Parts,day18Parts,day19Parts,
            day20Parts, day21Parts, day22Parts, day23Parts,day24Parts,day25Parts,day26Parts, day27Parts,
            day28Parts,day29Parts, day30Parts, day31Parts,totalParts;


    /**
     * Status comes before the day arrays and the total comes last; every parameter has the same
     * String[] type, so two swapped arguments still compile and simply show the wrong column.
     */
    public RDailyCustomListTable(Activity context, String[] row1,
                                 String[]
                                         rowdStatus,
                                 String[] rowdD1, String[] rowdD2, String[] rowdD3,
                                 String[] rowdD4, String[] rowdD5, String[] rowdD6,
                                 String[] rowdD7, String[] rowdD8, String[] rowdD9,
                                 String[] rowdD10, String[] rowdD11, String[] rowdD12,
                                 String[] rowdD13, String[] rowdD14, String[] rowdD15,
                                 String[] rowdD16, String[] rowdD17, String[] rowdD18,
                                 String[] rowdD19, String[] rowdD20, String[] rowdD21,
                                 String[] rowdD22, String[] rowdD23, String[] rowdD24,
                                 String[] rowdD25, String[] rowdD26, String[] rowdD27,
                                 String[] rowdD28,
                                 String[] rowdD29, String[] rowdD30, String[] rowdD31,
                                 String[] rowdDTotal
    ) {
        // row1 becomes the adapter's backing list, so getCount and the range of positions passed
        // to getView follow row1.length; the other arrays are not checked against that length.
        super(context, R.layout.dailylist_item_table, row1);

        this.context = context;
        // The arrays are stored by reference, so later changes a caller makes to their elements
        // show up on the next getView.
        this.row1 = row1;
        this.rowdStatus = rowdStatus;
        this.rowdD1 = rowdD1;
        this.rowdD2 = rowdD2;
        this.rowdD3 = rowdD3;
        this.rowdD4 = rowdD4;
        this.rowdD5 = rowdD5;

        this.rowdD6 = rowdD6;
        this.rowdD7 = rowdD7;
        this.rowdD8 = rowdD8;
        this.rowdD9 = rowdD9;
        this.rowdD10 = rowdD10;
        this.rowdD11 = rowdD11;
        this.rowdD12 = rowdD12;
        this.rowdD13 = rowdD13;
        this.rowdD14 = rowdD14;
        this.rowdD15 = rowdD15;
        this.rowdD16 = rowdD16;
        this.rowdD17 = rowdD17;
        this.rowdD18 = rowdD18;
        this.rowdD19 = rowdD19;
        this.rowdD20 = rowdD20;
        this.rowdD21 = rowdD21;
        this.rowdD22 = rowdD22;
        this.rowdD23 = rowdD23;
        this.rowdD24 = rowdD24;
        this.rowdD25 = rowdD25;
        this.rowdD26 = rowdD26;
        this.rowdD27 = rowdD27;
        this.rowdD28 = rowdD28;
        this.rowdD29 = rowdD29;
        this.rowdD30 = rowdD30;
        this.rowdD31 = rowdD31;
        this.rowdDTotal = rowdDTotal;
    }

    /**
     * Builds the view for one position from scratch: the recycled view argument is not used, so
     * each call inflates a new dailylist_item_table layout and fills its tabel_data table.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // With a null parent, attachToRoot has no effect and the root element's XML layout params
        // are not applied to rowView.
        View rowView = inflater.inflate(R.layout.dailylist_item_table, null, true);

        TableLayout tabelData = (TableLayout)rowView.findViewById(R.id.tabel_data);
        // The status string decides how many rows are built. This split has no limit, so trailing
        // empty fields are dropped: "A:B::" gives ["A","B"] and two rows, while "" gives [""] and
        // one row with an empty status cell.
        statusParts = rowdStatus[position].toString().split("[:]");
        // Day and total strings use limit -1, which keeps trailing empty fields: "5::" gives
        // ["5","",""]. Each of these arrays needs at least as many entries as statusParts, or
        // indexing with i below throws ArrayIndexOutOfBoundsException; extra entries are ignored.
        day1Parts = rowdD1[position].toString().split("[:]", -1);
        day2Parts = rowdD2[position].toString().split("[:]", -1);
        day3Parts = rowdD3[position].toString().split("[:]", -1);
        day4Parts = rowdD4[position].toString().split("[:]", -1);
        day5Parts = rowdD5[position].toString().split("[:]", -1);
        day6Parts = rowdD6[position].toString().split("[:]", -1);
        day7Parts = rowdD7[position].toString().split("[:]", -1);
        day8Parts = rowdD8[position].toString().split("[:]", -1);
        day9Parts = rowdD9[position].toString().split("[:]", -1);
        day10Parts = rowdD10[position].toString().split("[:]", -1);
        day11Parts = rowdD11[position].toString().split("[:]", -1);
        day12Parts = rowdD12[position].toString().split("[:]", -1);
        day13Parts = rowdD13[position].toString().split("[:]", -1);
        day14Parts = rowdD14[position].toString().split("[:]", -1);
        day15Parts = rowdD15[position].toString().split("[:]", -1);
        day16Parts = rowdD16[position].toString().split("[:]", -1);
        day17Parts = rowdD17[position].toString().split("[:]", -1);
        day18Parts = rowdD18[position].toString().split("[:]", -1);
        day19Parts = rowdD19[position].toString().split("[:]", -1);
        day20Parts = rowdD20[position].toString().split("[:]", -1);
        day21Parts = rowdD21[position].toString().split("[:]", -1);
        day22Parts = rowdD22[position].toString().split("[:]", -1);
        day23Parts = rowdD23[position].toString().split("[:]", -1);
        day24Parts = rowdD24[position].toString().split("[:]", -1);
        day25Parts = rowdD25[position].toString().split("[:]", -1);
        day26Parts = rowdD26[position].toString().split("[:]", -1);
        day27Parts = rowdD27[position].toString().split("[:]", -1);
        day28Parts = rowdD28[position].toString().split("[:]", -1);
        day29Parts = rowdD29[position].toString().split("[:]", -1);
        day30Parts = rowdD30[position].toString().split("[:]", -1);
        day31Parts = rowdD31[position].toString().split("[:]", -1);
        totalParts = rowdDTotal[position].toString().split("[:]", -1);


        // Keeps the table's first child and removes every later one, so the rows built below are
        // appended right after it.
        while (tabelData.getChildCount() > 1) {
            tabelData.removeViewAt(1);
        }

        // Token i of the status string lines up with token i of each day and total string: with
        // status "A:B" and day 1 "3:4", row 0 shows A and 3, row 1 shows B and 4.
        for (int i = 0; i < statusParts.length; i++) {
            TableRow row = new TableRow(context);

            // trParams places the row inside the TableLayout and tParams is shared by every cell
            // of this row; both wrap their content and are rebuilt on each pass of the loop.
            TableLayout.LayoutParams trParams = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams tParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            // Margins and padding are in pixels; 1 pixel on each side of a cell plus the row's
            // 1-pixel margins and padding leave thin gaps around the white cells.
            tParams.setMargins(1, 0, 1, 0);
            trParams.setMargins(1, 1, 1, 1);

            row.setLayoutParams(trParams);
            row.setPadding(0, 0, 1, 1);

            //TextView
            TextView
                    s,
                    t2, t3, t4, t5, t6, t7, t8, t9, t10,
                    t11, t12, t13, t14, t15, t16, t17,
                    t18, t19, t20, t21, t22, t23, t24,
                    t25, t26, t27, t28, t29, t30, t31, t32,
                    t33;

            // Cell s holds the status token, tN holds day N-1 (t2 is day 1, t32 is day 31) and t33
            // holds the total.
            s = new TextView(context);

            t2 = new TextView(context);
            t3 = new TextView(context);
            t4 = new TextView(context);
            t5 = new TextView(context);
            t6 = new TextView(context);
            t7 = new TextView(context);
            t8 = new TextView(context);
            t9 = new TextView(context);
            t10 = new TextView(context);
            t11 = new TextView(context);
            t12 = new TextView(context);
            t13 = new TextView(context);
            t14 = new TextView(context);
            t15 = new TextView(context);
            t16 = new TextView(context);
            t17 = new TextView(context);
            t18 = new TextView(context);
            t19 = new TextView(context);
            t20 = new TextView(context);
            t21 = new TextView(context);
            t22 = new TextView(context);
            t23 = new TextView(context);
            t24 = new TextView(context);
            t25 = new TextView(context);
            t26 = new TextView(context);
            t27 = new TextView(context);
            t28 = new TextView(context);
            t29 = new TextView(context);
            t30 = new TextView(context);
            t31 = new TextView(context);
            t32 = new TextView(context);
            t33 = new TextView(context);

            //Set Padding
            s.setPadding(10, 0, 0, 5);

            t2.setPadding(10, 0, 0, 5);
            t3.setPadding(10, 0, 0, 5);
            t4.setPadding(10, 0, 0, 5);
            t5.setPadding(10, 0, 0, 5);
            t6.setPadding(10, 0, 0, 5);
            t7.setPadding(10, 0, 0, 5);
            t8.setPadding(10, 0, 0, 5);
            t9.setPadding(10, 0, 0, 5);
            t10.setPadding(10, 0, 0, 5);
            t11.setPadding(10, 0, 0, 5);
            t12.setPadding(10, 0, 0, 5);
            t13.setPadding(10, 0, 0, 5);
            t14.setPadding(10, 0, 0, 5);
            t15.setPadding(10, 0, 0, 5);
            t16.setPadding(10, 0, 0, 5);
            t17.setPadding(10, 0, 0, 5);
            t18.setPadding(10, 0, 0, 5);
            t19.setPadding(10, 0, 0, 5);
            t20.setPadding(10, 0, 0, 5);
            t21.setPadding(10, 0, 0, 5);
            t22.setPadding(10, 0, 0, 5);
            t23.setPadding(10, 0, 0, 5);
            t24.setPadding(10, 0, 0, 5);
            t25.setPadding(10, 0, 0, 5);
            t26.setPadding(10, 0, 0, 5);
            t27.setPadding(10, 0, 0, 5);
            t28.setPadding(10, 0, 0, 5);
            t29.setPadding(10, 0, 0, 5);
            t30.setPadding(10, 0, 0, 5);
            t31.setPadding(10, 0, 0, 5);
            t32.setPadding(10, 0, 0, 5);
            t33.setPadding(10, 0, 0, 5);



            //set BG

            ViewHelpers.styleCell(s, Color.WHITE, tParams, t2, Color.WHITE);

            ViewHelpers.layoutCells(t2, tParams, t3, Color.WHITE, tParams);
            ViewHelpers.styleCell(t4, Color.WHITE, tParams, t5, Color.WHITE);

            ViewHelpers.layoutCells(t5, tParams, t6, Color.WHITE, tParams);
            ViewHelpers.styleCell(t7, Color.WHITE, tParams, t8, Color.WHITE);

            ViewHelpers.layoutCells(t8, tParams, t9, Color.WHITE, tParams);
            ViewHelpers.styleCell(t10, Color.WHITE, tParams, t11, Color.WHITE);

            ViewHelpers.layoutCells(t11, tParams, t12, Color.WHITE, tParams);
            ViewHelpers.styleCell(t13, Color.WHITE, tParams, t14, Color.WHITE);

            ViewHelpers.layoutCells(t14, tParams, t15, Color.WHITE, tParams);
            ViewHelpers.styleCell(t16, Color.WHITE, tParams, t17, Color.WHITE);

            ViewHelpers.layoutCells(t17, tParams, t18, Color.WHITE, tParams);
            ViewHelpers.styleCell(t19, Color.WHITE, tParams, t20, Color.WHITE);

            ViewHelpers.layoutCells(t20, tParams, t21, Color.WHITE, tParams);
            ViewHelpers.styleCell(t22, Color.WHITE, tParams, t23, Color.WHITE);

            ViewHelpers.layoutCells(t23, tParams, t24, Color.WHITE, tParams);
            ViewHelpers.styleCell(t25, Color.WHITE, tParams, t26, Color.WHITE);

            ViewHelpers.layoutCells(t26, tParams, t27, Color.WHITE, tParams);
            ViewHelpers.styleCell(t28, Color.WHITE, tParams, t29, Color.WHITE);

            ViewHelpers.layoutCells(t29, tParams, t30, Color.WHITE, tParams);
            ViewHelpers.styleCell(t31, Color.WHITE, tParams, t32, Color.WHITE);

            // t33 is passed to none of the ViewHelpers calls above, so its white background and
            // the shared tParams are set directly; t32 also gets tParams here.
            t32.setLayoutParams(tParams);
            t33.setBackgroundColor(Color.WHITE);

            t33.setLayoutParams(tParams);


            //set text

            ViewHelpers.appendTwoSetText(new StringBuilder(), statusParts[i], "        ", s);

            // Day 1 of token i goes into t2; each following line moves one column and one day to
            // the right.
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, s), day1Parts[i], "        ", t2);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t2), day2Parts[i], "        ", t3);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t3), day3Parts[i], "        ", t4);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t4), day4Parts[i], "        ", t5);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t5), day5Parts[i], "        ", t6);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t6), day6Parts[i], "        ", t7);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t7), day7Parts[i], "        ", t8);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t8), day8Parts[i], "        ", t9);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t9), day9Parts[i], "        ", t10);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t10), day10Parts[i], "        ", t11);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t11), day11Parts[i], "        ", t12);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t12), day12Parts[i], "        ", t13);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t13), day13Parts[i], "        ", t14);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t14), day14Parts[i], "        ", t15);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t15), day15Parts[i], "        ", t16);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t16), day16Parts[i], "        ", t17);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t17), day17Parts[i], "        ", t18);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t18), day18Parts[i], "        ", t19);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t19), day19Parts[i], "        ", t20);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t20), day20Parts[i], "        ", t21);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t21), day21Parts[i], "        ", t22);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t22), day22Parts[i], "        ", t23);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t23), day23Parts[i], "        ", t24);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t24), day24Parts[i], "        ", t25);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t25), day25Parts[i], "        ", t26);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t26), day26Parts[i], "        ", t27);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t27), day27Parts[i], "        ", t28);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t28), day28Parts[i], "        ", t29);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t29), day29Parts[i], "        ", t30);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t30), day30Parts[i], "        ", t31);

            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t31), day31Parts[i], "        ", t32);

            // The total for token i fills the last cell, t33.
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, t32), totalParts[i], "        ", t33);

            // t33 is the only cell never given to addViewNewBuilder, so it is added to the row
            // explicitly here.
            row.addView(t33);




            // Rows are appended after the child kept by the clearing loop, in the order of the
            // status tokens.
            tabelData.addView(row);
        }



        // The new view is returned with all table rows built above inside it.
        return rowView;
    }



}
