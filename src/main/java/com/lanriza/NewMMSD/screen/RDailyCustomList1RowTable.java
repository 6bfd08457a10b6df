/*
 * Turns parallel string arrays into list items, each with a title line and a table of per-day
 * values. The constructor stores the arrays, and row1 alone sets how many items the list has. For
 * each position, getView inflates a new item layout and puts row2's entry in the title. It then
 * splits the status, 31 day and total entries on ':' and appends one table row per status part,
 * each with 33 cells: status, days 1 to 31, then total. The split results are kept in instance
 * fields that every getView call overwrites, so they hold only the most recent position's data.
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

/**
 * Every array passed in is indexed by list position, so each must have at least as many entries as
 * row1; a shorter one throws ArrayIndexOutOfBoundsException when that position is drawn.
 */
public class RDailyCustomList1RowTable extends ArrayAdapter<String>
{
    /**
     * Supplies the layout inflater and is the context for every TableRow and TextView built in
     * getView.
     */
    public final Activity context;
    /**
     * Backs the adapter's item list through the super call; getView itself never reads it.
     */
    public final String[] row1;
    /**
     * Per-position title text, shown in txtRow1.
     */
    public final String[] row2;
    /**
     * Per-position status strings, whose parts fill the first cell of each table row.
     */
    public final String[] rowdStatus;
    /**
     * The day fields are declared with days 1 and 17, 2 and 18 and so on interleaved; the order
     * has no effect, since each field is read only by its own name.
     */
    public final String[] rowdD1;
    public final String[] rowdD17;
    public final String[] rowdD2;
    public final String[] rowdD18;
    public final String[] rowdD3;
    public final String[] rowdD19;
    public final String[] rowdD4;
    public final String[] rowdD20;
    public final String[] rowdD5;
    public final String[] rowdD21;
    public final String[] rowdD6;
    public final String[] rowdD22;
    public final String[] rowdD7;
    public final String[] rowdD23;
    public final String[] rowdD8;
    public final String[] rowdD24;
    public final String[] rowdD9;
    public final String[] rowdD25;
    public final String[] rowdD10;
    public final String[] rowdD26;
    public final String[] rowdD11;
    public final String[] rowdD27;
    public final String[] rowdD12;
    public final String[] rowdD28;
    public final String[] rowdD13;
    public final String[] rowdD29;
    public final String[] rowdD14;
    public final String[] rowdD30;
    public final String[] rowdD15;
    public final String[] rowdD31;
    public final String[] rowdD16;
    /**
     * Per-position totals, split like the day entries and shown in the last cell of each table
     * row.
     */
    public final String[] rowdDTotal;

    /**
     * Stores the given array references without copying them, so changes the caller later makes to
     * these arrays show up the next time a position is drawn. The day arrays are taken in order 1
     * to 31, then the total; a caller who swaps two of them swaps those table columns with no
     * error.
     */
    public RDailyCustomList1RowTable(Activity context,
                                     String[] row1,
                                     String[] row2,
                                     String[] rowdStatus,
                                     String[] rowdD1,
                                     String[] rowdD2,
                                     String[] rowdD3,
                                     String[] rowdD4,
                                     String[] rowdD5,
                                     String[] rowdD6,
                                     String[] rowdD7,
                                     String[] rowdD8,
                                     String[] rowdD9,
                                     String[] rowdD10,
                                     String[] rowdD11,
                                     String[] rowdD12,
                                     String[] rowdD13,
                                     String[] rowdD14,
                                     String[] rowdD15,
                                     String[] rowdD16,
                                     String[] rowdD17,
                                     String[] rowdD18,
                                     String[] rowdD19,
                                     String[] rowdD20,
                                     String[] rowdD21,
                                     String[] rowdD22,
                                     String[] rowdD23,
                                     String[] rowdD24,
                                     String[] rowdD25,
                                     String[] rowdD26,
                                     String[] rowdD27,
                                     String[] rowdD28,
                                     String[] rowdD29,
                                     String[] rowdD30,
                                     String[] rowdD31,
                                     String[] rowdDTotal)
    {
        // ArrayAdapter sizes the list from row1, so getCount returns row1.length; getView inflates
        // the same layout id.
        super(context, R.layout.dailylist_item1row_table, row1);
        this.context = context;
        this.row1 = row1;
        this.row2 = row2;
        this.rowdStatus = rowdStatus;
        this.rowdD1 = rowdD1;
        this.rowdD17 = rowdD17;
        this.rowdD2 = rowdD2;
        this.rowdD18 = rowdD18;
        this.rowdD3 = rowdD3;
        this.rowdD19 = rowdD19;
        this.rowdD4 = rowdD4;
        this.rowdD20 = rowdD20;
        this.rowdD5 = rowdD5;
        this.rowdD21 = rowdD21;
        this.rowdD6 = rowdD6;
        this.rowdD22 = rowdD22;
        this.rowdD7 = rowdD7;
        this.rowdD23 = rowdD23;
        this.rowdD8 = rowdD8;
        this.rowdD24 = rowdD24;
        this.rowdD9= rowdD9;
        this.rowdD25 = rowdD25;
        this.rowdD10 = rowdD10;
        this.rowdD26 = rowdD26;
        this.rowdD11 = rowdD11;
        this.rowdD27 = rowdD27;
        this.rowdD12 = rowdD12;
        this.rowdD28 = rowdD28;
        this.rowdD13 = rowdD13;
        this.rowdD29 = rowdD29;
        this.rowdD14 = rowdD14;
        this.rowdD30 = rowdD30;
        this.rowdD15 = rowdD15;
        this.rowdD31 = rowdD31;
        this.rowdD16 = rowdD16;
        this.rowdDTotal = rowdDTotal;

    }

    /**
     * Builds the item at position from scratch on every call: the recycled view argument is never
     * used, so a new layout is inflated and its table filled again.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        // With a null parent the attach flag has no effect and the inflated root is returned, with
        // no parent layout params applied to it.
        View rowView = inflater.inflate(R.layout.dailylist_item1row_table, null, true);
        // txtRow1 and tabel_data must exist in dailylist_item1row_table; otherwise findViewById
        // returns null and the next use throws NullPointerException.
        TextView txtRow1 = (TextView) rowView.findViewById(R.id.txtRow1);
        TableLayout tbl = (TableLayout) rowView.findViewById(R.id.tabel_data);
        // The title shows row2, not the row1 entry the adapter was built on.
        txtRow1.setText(row2[position]);

        // Each entry holds one value per table row, separated by ':'
        statusParts = rowdStatus[position].toString().split("[:]");
        // Day and total entries also keep trailing empty parts, so "5:" yields ["5", ""]. An empty
        // string still yields one part, [""],
        // so it shows as one row with an empty cell. A null entry throws NullPointerException at
        // toString(). The brackets make ':' a literal character class for the regex.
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
        // The total follows the same split rule as the days, so an empty total with one status
        // part shows an empty last cell.
        totalParts = rowdDTotal[position].toString().split("[:]", -1);

        // Keeps child 0 of the newly inflated table and removes everything after it, so the
        // generated rows always follow that first child; removal is always at index 1 because the
        // remaining children shift down after each removal.
        while (tbl.getChildCount() > 1){
            tbl.removeViewAt(1);
        }
        // The row count comes only from the status entry, so every day and total entry at this
        // position needs at least as many parts. The status split drops trailing empty strings,
        // while day and total splits keep them, so status "A:B" gives 2 rows and a day entry "5:"
        // gives ["5", ""], which has an index 1.
        for (int i = 0; i < statusParts.length; i++) {
            // One new row per status part; lp gives the row 1-pixel margins on every side within
            // the table.
            TableRow row = new TableRow(context);
            TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

            // This single params object is shared by all 33 cells of the row, with 1-pixel left
            // and right margins.
            TableRow.LayoutParams row_lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            row_lp.setMargins(1, 0, 1, 0);
            lp.setMargins(1, 1, 1, 1);
            row.setLayoutParams(lp);
            row.setPadding(0, 0, 1, 1);


            // Cell ld8516_1 gets the status, ld8516_2 to ld8516_32 get days 1 to 31, and ld8516_33
            // gets the total, as the text calls further down pair them.
            TextView ld8516_1 = new TextView(context);
            TextView ld8516_2 = new TextView(context);
            TextView ld8516_3 = new TextView(context);
            TextView ld8516_4 = new TextView(context);
            TextView ld8516_5 = new TextView(context);
            TextView ld8516_6 = new TextView(context);
            TextView ld8516_7 = new TextView(context);
            TextView ld8516_8 = new TextView(context);
            TextView ld8516_9 = new TextView(context);
            TextView ld8516_10 = new TextView(context);
            TextView ld8516_11 = new TextView(context);
            TextView ld8516_12 = new TextView(context);
            TextView ld8516_13 = new TextView(context);
            TextView ld8516_14 = new TextView(context);
            TextView ld8516_15 = new TextView(context);
            TextView ld8516_16 = new TextView(context);
            TextView ld8516_17 = new TextView(context);
            TextView ld8516_18 = new TextView(context);
            TextView ld8516_19 = new TextView(context);
            TextView ld8516_20 = new TextView(context);
            TextView ld8516_21 = new TextView(context);
            TextView ld8516_22 = new TextView(context);
            TextView ld8516_23 = new TextView(context);
            TextView ld8516_24 = new TextView(context);
            TextView ld8516_25 = new TextView(context);
            TextView ld8516_26 = new TextView(context);
            TextView ld8516_27 = new TextView(context);
            TextView ld8516_28 = new TextView(context);
            TextView ld8516_29 = new TextView(context);
            TextView ld8516_30 = new TextView(context);
            TextView ld8516_31 = new TextView(context);
            TextView ld8516_32 = new TextView(context);
            TextView ld8516_33 = new TextView(context);

            // All 33 cells get the same padding of 10 px on the left and 5 px at the bottom; the
            // interleaved order still covers each cell exactly once.
            ld8516_1.setPadding(10,0,0,5);
            ld8516_18.setPadding(10,0,0,5);
            ld8516_2.setPadding(10,0,0,5);
            ld8516_19.setPadding(10,0,0,5);
            ld8516_3.setPadding(10,0,0,5);
            ld8516_20.setPadding(10,0,0,5);
            ld8516_4.setPadding(10,0,0,5);
            ld8516_21.setPadding(10,0,0,5);
            ld8516_5.setPadding(10,0,0,5);
            ld8516_22.setPadding(10,0,0,5);
            ld8516_6.setPadding(10,0,0,5);
            ld8516_23.setPadding(10,0,0,5);
            ld8516_7.setPadding(10,0,0,5);
            ld8516_24.setPadding(10,0,0,5);
            ld8516_8.setPadding(10,0,0,5);
            ld8516_25.setPadding(10,0,0,5);
            ld8516_9.setPadding(10,0,0,5);
            ld8516_26.setPadding(10,0,0,5);
            ld8516_10.setPadding(10,0,0,5);
            ld8516_27.setPadding(10,0,0,5);
            ld8516_11.setPadding(10,0,0,5);
            ld8516_28.setPadding(10,0,0,5);
            ld8516_12.setPadding(10,0,0,5);
            ld8516_29.setPadding(10,0,0,5);
            ld8516_13.setPadding(10,0,0,5);
            ld8516_30.setPadding(10,0,0,5);
            ld8516_14.setPadding(10,0,0,5);
            ld8516_31.setPadding(10,0,0,5);
            ld8516_15.setPadding(10,0,0,5);
            ld8516_32.setPadding(10,0,0,5);
            ld8516_16.setPadding(10,0,0,5);
            ld8516_33.setPadding(10,0,0,5);
            ld8516_17.setPadding(10,0,0,5);
            // The helper calls walk the cells in groups of three from 1 to 30: styleCell takes the
            // first two of each group and layoutCells the last two. Cells 31 and 32 go through
            // styleCell only, and 33 is set up directly below. A new column has to extend this
            // pattern as well as the text chain.
            ViewHelpers.styleCell(ld8516_1, -1, row_lp, ld8516_2, -1);
            ViewHelpers.layoutCells(ld8516_2, row_lp, ld8516_3, -1, row_lp);
            ViewHelpers.styleCell(ld8516_4, -1, row_lp, ld8516_5, -1);
            ViewHelpers.layoutCells(ld8516_5, row_lp, ld8516_6, -1, row_lp);
            ViewHelpers.styleCell(ld8516_7, -1, row_lp, ld8516_8, -1);
            ViewHelpers.layoutCells(ld8516_8, row_lp, ld8516_9, -1, row_lp);
            ViewHelpers.styleCell(ld8516_10, -1, row_lp, ld8516_11, -1);
            ViewHelpers.layoutCells(ld8516_11, row_lp, ld8516_12, -1, row_lp);
            ViewHelpers.styleCell(ld8516_13, -1, row_lp, ld8516_14, -1);
            ViewHelpers.layoutCells(ld8516_14, row_lp, ld8516_15, -1, row_lp);
            ViewHelpers.styleCell(ld8516_16, -1, row_lp, ld8516_17, -1);
            ViewHelpers.layoutCells(ld8516_17, row_lp, ld8516_18, -1, row_lp);
            ViewHelpers.styleCell(ld8516_19, -1, row_lp, ld8516_20, -1);
            ViewHelpers.layoutCells(ld8516_20, row_lp, ld8516_21, -1, row_lp);
            ViewHelpers.styleCell(ld8516_22, -1, row_lp, ld8516_23, -1);
            ViewHelpers.layoutCells(ld8516_23, row_lp, ld8516_24, -1, row_lp);
            ViewHelpers.styleCell(ld8516_25, -1, row_lp, ld8516_26, -1);
            ViewHelpers.layoutCells(ld8516_26, row_lp, ld8516_27, -1, row_lp);
            ViewHelpers.styleCell(ld8516_28, -1, row_lp, ld8516_29, -1);
            ViewHelpers.layoutCells(ld8516_29, row_lp, ld8516_30, -1, row_lp);
            ViewHelpers.styleCell(ld8516_31, -1, row_lp, ld8516_32, -1);
            ld8516_32.setLayoutParams(row_lp);
            // The total cell gets its white background and row_lp here, not through a helper.
            ld8516_33.setBackgroundColor(Color.WHITE);
            ld8516_33.setLayoutParams(row_lp);
            // Worked case: status "A:B" gives i = 0 and 1; if the day 1 entry is "3", its parts
            // are ["3"], so day1Parts[1] throws ArrayIndexOutOfBoundsException and the item is not
            // built.
            String status = statusParts[i];
            // Every value is read with the same index i, so part i of the status, of each day and
            // of the total land in one table row.
            String day1 = day1Parts[i];
            String day2 = day2Parts[i];
            String day3 = day3Parts[i];
            String day4 = day4Parts[i];
            String day5 = day5Parts[i];
            String day6 = day6Parts[i];
            String day7 = day7Parts[i];
            String day8 = day8Parts[i];
            String day9 = day9Parts[i];
            String day10 = day10Parts[i];
            String day11 = day11Parts[i];
            String day12 = day12Parts[i];
            String day13 = day13Parts[i];
            String day14 = day14Parts[i];
            String day15 = day15Parts[i];
            String day16 = day16Parts[i];
            String day17 = day17Parts[i];
            String day18 = day18Parts[i];
            String day19 = day19Parts[i];
            String day20 = day20Parts[i];
            String day21 = day21Parts[i];
            String day22 = day22Parts[i];
            String day23 = day23Parts[i];
            String day24 = day24Parts[i];
            String day25 = day25Parts[i];
            String day26 = day26Parts[i];
            String day27 = day27Parts[i];
            String day28 = day28Parts[i];
            String day29 = day29Parts[i];
            String day30 = day30Parts[i];
            String day31 = day31Parts[i];
            String total = totalParts[i];

            // The same eight-space string goes with every value into appendTwoSetText.
            String sep = "        ";
            // The status cell starts from a new StringBuilder. Each later call gets its builder
            // from addViewNewBuilder, given the row and the cell before it, so cell k's value is
            // set in the same statement that passes cell k-1 to that helper. The chain must stay
            // in column order.
            ViewHelpers.appendTwoSetText(new StringBuilder(), status, sep, ld8516_1);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_1), day1, sep, ld8516_2);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_2), day2, sep, ld8516_3);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_3), day3, sep, ld8516_4);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_4), day4, sep, ld8516_5);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_5), day5, sep, ld8516_6);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_6), day6, sep, ld8516_7);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_7), day7, sep, ld8516_8);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_8), day8, sep, ld8516_9);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_9), day9, sep, ld8516_10);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_10), day10, sep, ld8516_11);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_11), day11, sep, ld8516_12);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_12), day12, sep, ld8516_13);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_13), day13, sep, ld8516_14);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_14), day14, sep, ld8516_15);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_15), day15, sep, ld8516_16);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_16), day16, sep, ld8516_17);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_17), day17, sep, ld8516_18);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_18), day18, sep, ld8516_19);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_19), day19, sep, ld8516_20);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_20), day20, sep, ld8516_21);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_21), day21, sep, ld8516_22);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_22), day22, sep, ld8516_23);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_23), day23, sep, ld8516_24);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_24), day24, sep, ld8516_25);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_25), day25, sep, ld8516_26);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_26), day26, sep, ld8516_27);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_27), day27, sep, ld8516_28);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_28), day28, sep, ld8516_29);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_29), day29, sep, ld8516_30);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_30), day30, sep, ld8516_31);
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_31), day31, sep, ld8516_32);
            // The last link passes day 31's cell ld8516_32 to addViewNewBuilder and sets the total
            // on ld8516_33, which no addViewNewBuilder call receives.
            ViewHelpers.appendTwoSetText(ViewHelpers.addViewNewBuilder(row, ld8516_32), total, sep, ld8516_33);

            // ld8516_33 is the only cell added with a direct addView, and it is added after the
            // whole chain above.
            row.addView(ld8516_33);
            // Rows are appended in the order of the status parts, after the kept first child.
            tbl.addView(row);
        }

        // The returned view is always the one inflated in this call.
        return rowView;
    }
    /**
     * Split results for the position drawn most recently; getView overwrites all of them before
     * reading them on each call, so no value carries over from one position to the next.
     */
    public String[] statusParts;
    public String[] day1Parts;
    public String[] day2Parts;
    public String[] day3Parts;
    public String[] day4Parts;
    public String[] day5Parts;
    public String[] day6Parts;
    public String[] day7Parts;
    public String[] day8Parts;
    public String[] day9Parts;
    public String[] day10Parts;
    public String[] day11Parts;
    public String[] day12Parts;
    public String[] day13Parts;
    public String[] day14Parts;
    public String[] day15Parts;
    public String[] day16Parts;
    public String[] day17Parts;
    public String[] day18Parts;
    public String[] day19Parts;
    public String[] day20Parts;
    public String[] day21Parts;
    public String[] day22Parts;
    public String[] day23Parts;
    public String[] day24Parts;
    public String[] day25Parts;
    public String[] day26Parts;
    public String[] day27Parts;
    public String[] day28Parts;
    public String[] day29Parts;
    public String[] day30Parts;
    public String[] day31Parts;
    public String[] totalParts;
}
