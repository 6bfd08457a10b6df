/*
 * Renders a grouped quantity report as rows of a TableLayout, using record data kept in app
 * preferences as pipe-separated strings that are split into parallel arrays, one array per field.
 * onCreateView inflates the layout, binds the views and calls setItemObj, which writes the title
 * and, when the stored result flag is "1", calls getDataReport. getDataReport clears earlier rows,
 * splits the arrays and picks one of three layouts from the report type and user status: a
 * six-column Sales table built inline, a five-column table from buildSpvTable, or a four-column
 * table from buildGeneralTable. Each layout finds where a group starts by searching the shared
 * tempCabang string, writes a Total row when a group closes, ends with Total and Grand Total rows,
 * and appends the grand total to the title. The loading indicator shown by setItemObj is hidden on
 * every way out of it.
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

/**
 * Keeps the views, preference access and parsed record arrays in fields so that the table builders
 * and lifecycle callbacks can share them; getDataReport fills the arrays and tempCabang again on
 * each call, so their values always belong to the latest build.
 */
public class T606_ReportFleetSummaryFragment extends Fragment {
    public boolean closeApp = true;
    /**
     * Looked up on the host activity rather than in the inflated layout, so it is only there while
     * the fragment is attached; onActivityCreated unlocks it, which needs setfindViewByIdObj to
     * have run first.
     */
    public DrawerLayout mDrawerLayout;
    public View rootView;

    public TextView txtTitle;
    /**
     * The row at index 0 is never removed; every row a build adds goes after it, and getDataReport
     * strips those rows before it builds again.
     */
    public TableLayout table_data;
    public Button btnCancel;
    /**
     * Created in onCreateView from the root view's context; the title parts, the result flag and
     * every record array come through it, so it must be set before setItemObj runs.
     */
    public AppPreferences prefs;
    /**
     * Shown when setItemObj starts; every path that follows, including the exception path, calls
     * hide.
     */
    public Loading loading;

    /**
     * Parallel arrays: index j in each one describes the same record. The loops run to the length
     * of SalesName (or of FCName in buildGeneralTable) and read the other arrays at the same
     * index, so each one must have at least that many elements or the loop throws
     * ArrayIndexOutOfBoundsException, which setItemObj catches.
     */
    public String[] SalesName;
    public String[] FCName;
    public String[] Name;
    public String[] Qty;
    public String[] Status;
    public String[] TranDate;
    // keys of the groups already written, each as 'key',
    public String tempCabang = "";

    /**
     * Public no-argument constructor, which the fragment framework needs to re-create this
     * fragment; all report input comes from preferences, none from arguments.
     */
    public T606_ReportFleetSummaryFragment() {
    }

    private void getBundle() {
    }

    /**
     * Must run after rootView is inflated, because three of the lookups go through it, and before
     * setItemObj, which writes to txtTitle and table_data.
     */
    private void setfindViewByIdObj() {
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        table_data = (TableLayout) rootView.findViewById(R.id.tabel_data);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
    }

    /**
     * Builds the whole report in one pass on the calling thread: it clears earlier rows, resets
     * the group tracking, splits the stored strings into the record arrays and then either builds
     * the Sales table here or hands off to buildSpvTable or buildGeneralTable. Exceptions are not
     * caught here; they reach the catch in setItemObj, and any rows added before the failure stay
     * in the table.
     */
    private void getDataReport() {
        // Removing index 1 over and over keeps the row at index 0 and drops everything after it,
        // so a rebuild does not stack a second report under the first.
        while (table_data.getChildCount() > 1) {
            table_data.removeViewAt(1);
        }

        // Emptied before any layout runs, because every layout decides whether a record starts a
        // new group by searching this string; keys left over from an earlier run would make the
        // first record of a known group skip its title and column header rows.
        tempCabang = "";
        prefs.getPrefDataString("RPT_NAMACABANG").split("[|]");
        // The pattern is written as [|] because a bare | in a regex means an alternation of two
        // empty patterns and would split between every character. String.split drops trailing
        // empty pieces, so "a|b|" gives two elements and a value made only of pipes gives an empty
        // array, while an empty string gives a single empty element.
        SalesName = prefs.getPrefDataString("RPT_SALESNAME").split("[|]");
        FCName = prefs.getPrefDataString("RPT_FCNAME").split("[|]");
        TranDate = prefs.getPrefDataString("RPT_TRANDATE").split("[|]");
        Name  = prefs.getPrefDataString("RPT_NAME").split("[|]");
        Qty = prefs.getPrefDataString("RPT_QTY").split("[|]");
        Status = prefs.getPrefDataString("RPT_STATUS").split("[|]");

        // Picks the layout: "Sales" builds the six-column table inline, "SPV" goes to
        // buildSpvTable unless USER_STATUS is "BM" or "HO", and everything else, including SPV for
        // those two statuses, goes to buildGeneralTable.
        if (prefs.getPrefDataString("APP_RPT_TYPEPRM2").equals("Sales")) {
            // Data rows here have six cells (No, name, TranDate, Name, Status, Qty). A label with
            // span 5 fills the first five columns, so the cell added after it in a Total row sits
            // under Qty.
            TableRow.LayoutParams llp = new TableRow.LayoutParams(WRAP_CONTENT);
            llp.span = 5;

            TableRow.LayoutParams llp3 = new TableRow.LayoutParams(WRAP_CONTENT);
            llp3.span = 6;

            TableLayout.LayoutParams ll = new TableLayout.LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT);
            TableLayout.LayoutParams ll1 = new TableLayout.LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT);
            TableRow.LayoutParams llp1 = new TableRow.LayoutParams(WRAP_CONTENT,
                    WRAP_CONTENT);

            TableRow.LayoutParams llp2 = new TableRow.LayoutParams(WRAP_CONTENT,
                    WRAP_CONTENT);

            // ll is for ordinary rows and ll1, which has one more unit of bottom margin, for Total
            // and Grand Total rows; each params object is shared by every view it is set on.
            ll.setMargins(1, 1, 1, 1);
            ll1.setMargins(1, 1, 1, 2);
            llp1.setMargins(0, 0, 0, 0);
            llp2.setMargins(1, 0, 1, 0);
            llp.setMargins(1, 0, 1, 0);
            llp3.setMargins(0, 0, 0, 0);

            // NTotal is the number the next repeat record of the open group will show; NSubTotal
            // sums the open group's Qty; GrandTotal sums Qty over all records. Sums use int
            // arithmetic, so a total past Integer.MAX_VALUE wraps around without an error.
            Integer NTotal = 1;
            Integer NSubTotal = 0;
            Integer GrandTotal = 0;
            // keys of the "Sales :" headers already written
            String tempHeader = "";

            // One pass over the records in array order; the loop only knows a group has ended when
            // a key comes up that tempCabang does not hold yet, so records of one group are
            // expected next to each other.
            for (int j = 0; j < SalesName.length; j++) {
                // Only the very first record gets its "Sales :" header here, before any key is
                // registered; later groups check for a header inside the new-group branch below.
                if (j == 0) {
                    String TempSales = "'"
                            + prefs.getPrefDataString("USER_BUSNAME")
                            + "/"
                            + FCName[j]
                            + "/"
                            + SalesName[j].toString()
                            + "'";
                    if (tempHeader.contains(TempSales) == false) {
                        tempHeader = tempHeader
                                + "'"
                                + prefs.getPrefDataString("USER_BUSNAME")
                                + "/"
                                + FCName[j]
                                + "/"
                                + SalesName[j]
                                + "',";
                        new TableRow(getActivity());
                        TableRow table_row = new TableRow(getActivity());

                        table_row.setBackgroundColor(Color.WHITE);

                        TextView lbl = new TextView(getActivity());
                        lbl.setPadding(10, 0, 0, 5);
                        lbl.setTypeface(null, Typeface.BOLD);
                        lbl.setBackgroundColor(Color.WHITE);
                        lbl.setTextSize(17);
                        lbl.setLayoutParams(llp);
                        lbl.setText("Sales : "
                                + SalesName[j].toString());
                        table_row.addView(lbl);
                        table_data.addView(table_row);
                    }
                }

                // Group key made of the business name, FCName and SalesName joined by "/", for
                // example "X/F1/Ann"; it is also shown as the group's title row.
                String tempkey = prefs.getPrefDataString("USER_BUSNAME")
                        + "/"
                        + FCName[j]
                        + "/"
                        + SalesName[j];
                // Keys are stored wrapped in quotes with a trailing comma, so contains only
                // matches a whole key: with tempCabang "'X/F1/Ann',", the key "X/F1/An" is
                // searched as "'X/F1/An'" and not found, because the stored text has n, not a
                // quote, after An. A found key means the record continues a group, even one opened
                // earlier and already closed; in that case it is numbered and subtotalled with
                // whatever group is open at the moment.
                if (tempCabang.contains("'" + tempkey + "'")) {
                    // A record of a group that is already open gets a single data row, with no
                    // title or column header row.
                    TableRow table_row2 = new TableRow(getActivity());
                    table_row2.setLayoutParams(ll);

                    TextView lbln = new TextView(getActivity());
                    TextView lblnpre = new TextView(getActivity());
                    TextView lblnRef = new TextView(getActivity());
                    TextView lblnpdate = new TextView(getActivity());
                    TextView lblsumn = new TextView(getActivity());
                    TextView lblstatusn = new TextView(getActivity());

                    lbln.setPadding(10, 0, 0, 5);
                    lblnpdate.setPadding(10, 0, 0, 5);
                    lblnpre.setPadding(10, 0, 0, 5);
                    lblnRef.setPadding(10, 0, 0, 5);
                    lblsumn.setPadding(10, 0, 0, 5);
                    lblstatusn.setPadding(10, 0, 0, 5);

                    lbln.setBackgroundColor(Color.WHITE);
                    lblnpdate.setBackgroundColor(Color.WHITE);
                    lblnpre.setBackgroundColor(Color.WHITE);
                    lblnRef.setBackgroundColor(Color.WHITE);
                    lblsumn.setBackgroundColor(Color.WHITE);
                    lblstatusn.setBackgroundColor(Color.WHITE);

                    lbln.setTypeface(null, Typeface.NORMAL);
                    lblnpdate.setTypeface(null, Typeface.NORMAL);
                    lblnpre.setTypeface(null, Typeface.NORMAL);
                    lblnRef.setTypeface(null, Typeface.NORMAL);
                    lblsumn.setTypeface(null, Typeface.NORMAL);
                    lblstatusn.setTypeface(null, Typeface.NORMAL);

                    lbln.setLayoutParams(llp2);
                    lblnpre.setLayoutParams(llp2);
                    lblnpdate.setLayoutParams(llp2);
                    lblnRef.setLayoutParams(llp2);
                    lblsumn.setLayoutParams(llp2);
                    lblstatusn.setLayoutParams(llp2);

                    // The cells are added to the row in the order No, SalesName, TranDate, Name,
                    // Status, Qty, which must match the column header row so the columns line up.
                    lbln.setText("  " + (NTotal));
                    lblnpdate.setText("  " + SalesName[j]);
                    lblnpre.setText("  " + TranDate[j]);
                    lblnRef.setText("  " + Name[j]);
                    lblstatusn.setText("  " + Status[j]);
                    lblsumn.setText("  " + Qty[j]);

                    table_row2.addView(lbln);
                    table_row2.addView(lblnpdate);
                    table_row2.addView(lblnpre);
                    table_row2.addView(lblnRef);
                    table_row2.addView(lblstatusn);
                    table_row2.addView(lblsumn);

                    table_data.addView(table_row2);

                    NTotal = NTotal + 1;

                    // Integer.parseInt throws NumberFormatException on an empty or non-numeric
                    // Qty, for example the single empty element that an empty preference splits
                    // into; setItemObj catches it and the rows already added stay on screen.
                    NSubTotal = NSubTotal + Integer.parseInt(Qty[j]);
                    GrandTotal = GrandTotal + Integer.parseInt(Qty[j]);
                } else {
                    // Registers the key first, so any later record with the same key takes the
                    // repeat branch above.
                    tempCabang = tempCabang + "'" + tempkey + "',";

                    // For every record after the first, a new key closes the previous group: its
                    // Total row is written with the NSubTotal gathered so far, before that count
                    // is reset below.
                    if (j > 0) {
                        TableRow table_row2 = new TableRow(getActivity());
                        table_row2.setLayoutParams(ll1);
                        TextView lbl0 = new TextView(getActivity());
                        lbl0.setPadding(10, 0, 0, 5);
                        lbl0.setTypeface(null, Typeface.BOLD);
                        lbl0.setTextColor(Color.WHITE);
                        lbl0.setTextSize(15);
                        lbl0.setLayoutParams(llp);
                        lbl0.setGravity(Gravity.RIGHT);

                        TextView TxtTotal1 = new TextView(getActivity());
                        TxtTotal1.setPadding(10, 0, 0, 5);
                        TxtTotal1.setTypeface(null, Typeface.BOLD);
                        TxtTotal1.setTextColor(Color.WHITE);
                        TxtTotal1.setTextSize(15);
                        TxtTotal1.setLayoutParams(llp2);

                        lbl0.setText(" Total      ");
                        table_row2.addView(lbl0);
                        TxtTotal1.setText("  " + NSubTotal);
                        table_row2.addView(TxtTotal1);
                        table_data.addView(table_row2);

                        // Uses the same quoted form as tempCabang; when the key has no header yet,
                        // it writes two blank spacer rows and then a "Sales :" header for the new
                        // group.
                        String TempSales = "'"
                                + prefs.getPrefDataString("USER_BUSNAME")
                                + "/"
                                + FCName[j]
                                + "/"
                                + SalesName[j].toString()
                                + "'";
                        if (tempHeader.contains(TempSales) == false) {
                            tempHeader = tempHeader
                                    + "'"
                                    + prefs.getPrefDataString("USER_BUSNAME")
                                    + "/"
                                    + FCName[j]
                                    + "/"
                                    + SalesName[j]
                                    + "',";
                            TableRow table_row = new TableRow(getActivity());
                            table_row.setBackgroundColor(Color.WHITE);

                            TextView lbl = new TextView(getActivity());
                            lbl.setPadding(10, 0, 0, 5);
                            lbl.setTypeface(null, Typeface.BOLD);
                            lbl.setTextColor(Color.WHITE);
                            lbl.setTextSize(15);
                            lbl.setLayoutParams(llp);
                            lbl.setText(" ");
                            table_row.addView(lbl);
                            table_data.addView(table_row);

                            TableRow table_row1 = new TableRow(getActivity());
                            table_row1.setBackgroundColor(Color.WHITE);

                            TextView lbl1 = new TextView(getActivity());
                            lbl1.setPadding(10, 0, 0, 5);
                            lbl1.setTypeface(null, Typeface.BOLD);
                            lbl1.setTextColor(Color.WHITE);
                            lbl1.setTextSize(15);
                            lbl1.setLayoutParams(llp);
                            lbl1.setText(" ");
                            table_row1.addView(lbl1);
                            table_data.addView(table_row1);

                            TableRow LstRow = new TableRow(getActivity());
                            LstRow.setBackgroundColor(Color.WHITE);

                            TextView lbl2 = new TextView(getActivity());
                            lbl2.setPadding(10, 0, 0, 5);
                            lbl2.setTypeface(null, Typeface.BOLD);
                            lbl2.setBackgroundColor(Color.WHITE);
                            lbl2.setTextSize(17);
                            lbl2.setLayoutParams(llp);
                            lbl2.setText("Sales : "
                                    + SalesName[j].toString());
                            LstRow.addView(lbl2);
                            table_data.addView(LstRow);
                        } else {
                            // When the key already has a header, a single blank spacer row
                            // separates the groups instead.
                            TableRow LstRow2 = new TableRow(getActivity());
                            LstRow2.setBackgroundColor(Color.WHITE);

                            TextView lbl2 = new TextView(getActivity());
                            lbl2.setPadding(10, 0, 0, 5);
                            lbl2.setTypeface(null, Typeface.BOLD);
                            lbl2.setTextColor(Color.WHITE);
                            lbl2.setTextSize(15);
                            lbl2.setLayoutParams(llp);
                            lbl2.setText(" ");
                            LstRow2.addView(lbl2);
                            table_data.addView(LstRow2);
                        }

                        // Cleared after the previous group's Total row is written and before the
                        // new group's first Qty is added below, so each subtotal covers one group
                        // only.
                        NSubTotal = 0;
                    }

                    // Title row showing the full group key, spanning the five label columns.
                    TableRow LstRow4 = new TableRow(getActivity());
                    LstRow4.setBackgroundColor(Color.WHITE);

                    TextView lblpx = new TextView(getActivity());
                    lblpx.setPadding(10, 0, 0, 5);
                    lblpx.setTypeface(null, Typeface.BOLD);
                    lblpx.setBackgroundColor(Color.WHITE);
                    lblpx.setTextSize(15);
                    lblpx.setLayoutParams(llp);
                    lblpx.setText(tempkey);
                    LstRow4.addView(lblpx);
                    table_data.addView(LstRow4);

                    // Grey, bold, centred column header row; its six labels are added in the same
                    // order as the data cells, and the name column is labelled "SPV Name".
                    TableRow LstRow = new TableRow(getActivity());
                    LstRow.setLayoutParams(ll);
                    TextView lbl1 = new TextView(getActivity());
                    TextView lblpref = new TextView(getActivity());
                    TextView lblRef = new TextView(getActivity());
                    TextView lblpdate = new TextView(getActivity());
                    TextView lblsum = new TextView(getActivity());
                    TextView lblstatus = new TextView(getActivity());

                    lbl1.setPadding(10, 0, 0, 5);
                    lblpdate.setPadding(10, 0, 0, 5);
                    lblpref.setPadding(10, 0, 0, 5);
                    lblRef.setPadding(10, 0, 0, 5);
                    lblsum.setPadding(10, 0, 0, 5);
                    lblstatus.setPadding(10, 0, 0, 5);

                    lbl1.setBackgroundColor(Color.LTGRAY);
                    lblpdate.setBackgroundColor(Color.LTGRAY);
                    lblpref.setBackgroundColor(Color.LTGRAY);
                    lblRef.setBackgroundColor(Color.LTGRAY);
                    lblsum.setBackgroundColor(Color.LTGRAY);
                    lblstatus.setBackgroundColor(Color.LTGRAY);

                    lbl1.setTypeface(null, Typeface.BOLD);
                    lblpdate.setTypeface(null, Typeface.BOLD);
                    lblpref.setTypeface(null, Typeface.BOLD);
                    lblRef.setTypeface(null, Typeface.BOLD);
                    lblsum.setTypeface(null, Typeface.BOLD);
                    lblstatus.setTypeface(null, Typeface.BOLD);

                    lbl1.setGravity(Gravity.CENTER_HORIZONTAL);
                    lblpdate.setGravity(Gravity.CENTER_HORIZONTAL);
                    lblpref.setGravity(Gravity.CENTER_HORIZONTAL);
                    lblRef.setGravity(Gravity.CENTER_HORIZONTAL);
                    lblsum.setGravity(Gravity.CENTER_HORIZONTAL);
                    lblstatus.setGravity(Gravity.CENTER_HORIZONTAL);

                    lbl1.setLayoutParams(llp2);
                    lblpdate.setLayoutParams(llp2);
                    lblpref.setLayoutParams(llp2);
                    lblRef.setLayoutParams(llp2);
                    lblsum.setLayoutParams(llp2);
                    lblstatus.setLayoutParams(llp2);

                    lbl1.setText("  No  ");
                    lblpdate.setText("  SPV Name  ");
                    lblpref.setText("  TranDate  ");
                    lblRef.setText("  Name  ");
                    lblstatus.setText("  Status  ");
                    lblsum.setText("  Qty  ");

                    LstRow.addView(lbl1);
                    LstRow.addView(lblpdate);
                    LstRow.addView(lblpref);
                    LstRow.addView(lblRef);
                    LstRow.addView(lblstatus);
                    LstRow.addView(lblsum);
                    table_data.addView(LstRow);

                    // First data row of the new group, numbered with a literal 1.
                    TableRow table_row2 = new TableRow(getActivity());
                    table_row2.setLayoutParams(ll);

                    TextView lbln = new TextView(getActivity());
                    TextView lblnpre = new TextView(getActivity());
                    TextView lblnRef = new TextView(getActivity());
                    TextView lblnpdate = new TextView(getActivity());
                    TextView lblsumn = new TextView(getActivity());
                    TextView lblstatusn = new TextView(getActivity());

                    lbln.setPadding(10, 0, 0, 5);
                    lblnpdate.setPadding(10, 0, 0, 5);
                    lblnpre.setPadding(10, 0, 0, 5);
                    lblnRef.setPadding(10, 0, 0, 5);
                    lblsumn.setPadding(10, 0, 0, 5);
                    lblstatusn.setPadding(10, 0, 0, 5);

                    lbln.setBackgroundColor(Color.WHITE);
                    lblnpdate.setBackgroundColor(Color.WHITE);
                    lblnpre.setBackgroundColor(Color.WHITE);
                    lblnRef.setBackgroundColor(Color.WHITE);
                    lblsumn.setBackgroundColor(Color.WHITE);
                    lblstatusn.setBackgroundColor(Color.WHITE);

                    lbln.setTypeface(null, Typeface.NORMAL);
                    lblnpdate.setTypeface(null, Typeface.NORMAL);
                    lblnpre.setTypeface(null, Typeface.NORMAL);
                    lblnRef.setTypeface(null, Typeface.NORMAL);
                    lblsumn.setTypeface(null, Typeface.NORMAL);
                    lblstatusn.setTypeface(null, Typeface.NORMAL);

                    lbln.setLayoutParams(llp2);
                    lblnpre.setLayoutParams(llp2);
                    lblnpdate.setLayoutParams(llp2);
                    lblnRef.setLayoutParams(llp2);
                    lblsumn.setLayoutParams(llp2);
                    lblstatusn.setLayoutParams(llp2);

                    lbln.setText("  " + 1);
                    lblnpdate.setText("  " + SalesName[j]);
                    lblnpre.setText("  " + TranDate[j]);
                    lblnRef.setText("  " + Name[j]);
                    lblstatusn.setText("  " + Status[j]);
                    lblsumn.setText("  " + Qty[j]);

                    table_row2.addView(lbln);
                    table_row2.addView(lblnpdate);
                    table_row2.addView(lblnpre);
                    table_row2.addView(lblnRef);
                    table_row2.addView(lblstatusn);
                    table_row2.addView(lblsumn);

                    table_data.addView(table_row2);

                    // Set to 2 because the row just added showed 1, so the next repeat record of
                    // this group continues at 2.
                    NTotal = 2;

                    NSubTotal = NSubTotal + Integer.parseInt(Qty[j]);
                    GrandTotal = GrandTotal + Integer.parseInt(Qty[j]);
                }
            }

            // The last group has no new key after it to close it, so its Total is written here,
            // followed by the Grand Total. Worked example: SalesName [Ann, Ann, Bob] with one
            // FCName and Qty [3, 4, 5] gives rows 1 and 2 under Ann, then Total 7, then Bob's row
            // 1, then Total 5 here and Grand Total 12.
            if (NSubTotal >= 0) {
                TableRow table_row5 = new TableRow(getActivity());
                table_row5.setLayoutParams(ll1);
                TextView lbl5 = new TextView(getActivity());
                lbl5.setPadding(10, 0, 0, 5);
                lbl5.setTypeface(null, Typeface.BOLD);
                lbl5.setTextColor(Color.WHITE);
                lbl5.setTextSize(15);
                lbl5.setLayoutParams(llp);
                lbl5.setGravity(Gravity.RIGHT);

                TextView TxtTotal5 = new TextView(getActivity());
                TxtTotal5.setPadding(10, 0, 0, 5);
                TxtTotal5.setTypeface(null, Typeface.BOLD);
                TxtTotal5.setTextColor(Color.WHITE);
                TxtTotal5.setTextSize(15);
                TxtTotal5.setLayoutParams(llp2);

                lbl5.setText(" Total      ");
                table_row5.addView(lbl5);
                TxtTotal5.setText("  " + NSubTotal);
                table_row5.addView(TxtTotal5);
                table_data.addView(table_row5);

                TableRow table_row2 = new TableRow(getActivity());
                table_row2.setLayoutParams(ll1);
                TextView lbl = new TextView(getActivity());
                lbl.setPadding(10, 0, 0, 5);
                lbl.setTypeface(null, Typeface.BOLD);
                lbl.setTextColor(Color.WHITE);
                lbl.setTextSize(15);
                lbl.setLayoutParams(llp);
                lbl.setGravity(Gravity.RIGHT);

                TextView TxtTotal = new TextView(getActivity());
                TxtTotal.setPadding(10, 0, 0, 5);
                TxtTotal.setTypeface(null, Typeface.BOLD);
                TxtTotal.setTextColor(Color.WHITE);
                TxtTotal.setTextSize(15);
                TxtTotal.setLayoutParams(llp2);

                lbl.setText(" Grand Total      ");
                table_row2.addView(lbl);
                TxtTotal.setText("  " + GrandTotal);
                table_row2.addView(TxtTotal);
                table_data.addView(table_row2);
            }

            // Blank row with white text that closes off the table.
            TableRow LstRow = new TableRow(getActivity());
            LstRow.setBackgroundColor(Color.WHITE);

            TextView lbl1 = new TextView(getActivity());
            lbl1.setPadding(10, 0, 0, 5);
            lbl1.setTypeface(null, Typeface.BOLD);
            lbl1.setTextColor(Color.WHITE);
            lbl1.setTextSize(15);
            lbl1.setLayoutParams(llp);
            lbl1.setText(" ");
            LstRow.addView(lbl1);
            table_data.addView(LstRow);

            // Appends to whatever setItemObj already wrote, so the title ends up with its report
            // lines plus "Grand Total Data N" on a new line; a second call without resetting the
            // title would add a second such line.
            String tempTitle = txtTitle.getText().toString() + System.getProperty("line.separator") + "Grand Total Data " + GrandTotal;

            txtTitle.setText(tempTitle);
            loading.hide();
        } else if (prefs.getPrefDataString("APP_RPT_TYPEPRM2").equals("SPV") && ( ! prefs.getPrefDataString("USER_STATUS").equals("BM") && ! prefs.getPrefDataString("USER_STATUS").equals("HO"))) {
            buildSpvTable();
        } else {
            buildGeneralTable();
        }

        // Reached after every layout; buildSpvTable and buildGeneralTable also hide the indicator
        // themselves, so hide may run twice in a row here.
        loading.hide();
    }

    /**
     * Builds a four-column table (No, TranDate, Status, Qty) grouped by business name and FCName
     * alone, so records of different SalesName values with the same FCName fall into one group. It
     * relies on getDataReport having split the arrays and cleared tempCabang first. Worked
     * example: FCName [F1, F1, F2] with Qty [2, 3, 4] gives rows 1 and 2 under "X/F1", Total 5,
     * two spacer rows, row 1 under "X/F2", then Total 4 and Grand Total 9.
     */
    public void buildGeneralTable() {
        // With four cells per data row, a span-3 label puts the next cell of a Total row under
        // Qty, and a span-4 label (llp3) covers the whole row for titles and spacers.
        TableRow.LayoutParams llp = new TableRow.LayoutParams(WRAP_CONTENT);
        llp.span = 3;

        TableRow.LayoutParams llp3 = new TableRow.LayoutParams(WRAP_CONTENT);
        llp3.span = 4;

        TableLayout.LayoutParams ll = new TableLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT);
        TableLayout.LayoutParams ll1 = new TableLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT);
        TableRow.LayoutParams llp1 = new TableRow.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);

        TableRow.LayoutParams llp2 = new TableRow.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);

        ll.setMargins(1, 1, 1, 1);
        ll1.setMargins(1, 1, 1, 2);
        llp1.setMargins(0, 0, 0, 0);
        llp2.setMargins(1, 0, 1, 0);
        llp.setMargins(1, 0, 1, 0);
        llp3.setMargins(0, 0, 0, 0);

        // Same counters as in the Sales table: the next repeat row's number, the open group's Qty
        // sum and the sum over all records, all using int arithmetic.
        Integer NTotal = 1;
        Integer NSubTotal = 0;
        Integer GrandTotal = 0;
        // keys of the branches that already got their spacing rows
        String tempHeader = "";

        // Loops to the length of FCName instead of SalesName; TranDate, Status and Qty are read at
        // the same index, so they must be at least that long.
        for (int j = 0; j < FCName.length; j++) {
            // Branch key, for example "X/F1"; written to tempCabang and tempHeader in quoted form
            // so that "X/F1" cannot match inside "X/F10".
            String TempBranch = prefs.getPrefDataString("USER_BUSNAME")
                    + "/"
                    + FCName[j];
            // A known branch key continues the open group with one data row, even if that branch
            // appeared earlier and its group has since closed.
            if (tempCabang.contains("'" + TempBranch + "'")) {
                TableRow table_row2 = new TableRow(getActivity());
                table_row2.setLayoutParams(ll);

                TextView lbln = new TextView(getActivity());
                TextView lblnpdate = new TextView(getActivity());
                TextView lblstatus = new TextView(getActivity());
                TextView lblsumn = new TextView(getActivity());

                lbln.setPadding(10, 0, 0, 5);
                lblnpdate.setPadding(10, 0, 0, 5);
                lblstatus.setPadding(10, 0, 0, 5);
                lblsumn.setPadding(10, 0, 0, 5);

                lbln.setBackgroundColor(Color.WHITE);
                lblnpdate.setBackgroundColor(Color.WHITE);
                lblstatus.setBackgroundColor(Color.WHITE);
                lblsumn.setBackgroundColor(Color.WHITE);

                lbln.setTypeface(null, Typeface.NORMAL);
                lblnpdate.setTypeface(null, Typeface.NORMAL);
                lblstatus.setTypeface(null, Typeface.NORMAL);
                lblsumn.setTypeface(null, Typeface.NORMAL);

                lbln.setLayoutParams(llp2);
                lblnpdate.setLayoutParams(llp2);
                lblstatus.setLayoutParams(llp2);
                lblsumn.setLayoutParams(llp2);

                // Cells go in the order No, TranDate, Status, Qty, matching the column header row
                // built further down.
                lbln.setText("  " + NTotal);
                lblnpdate.setText("  " + TranDate[j]);
                lblstatus.setText("  " + Status[j]);
                lblsumn.setText("  " + Qty[j]);

                table_row2.addView(lbln);
                table_row2.addView(lblnpdate);
                table_row2.addView(lblstatus);
                table_row2.addView(lblsumn);

                table_data.addView(table_row2);

                NTotal = NTotal + 1;

                // A Qty that is not an integer throws NumberFormatException, which propagates to
                // the catch in setItemObj.
                NSubTotal = NSubTotal + Integer.parseInt(Qty[j]);
                GrandTotal = GrandTotal + Integer.parseInt(Qty[j]);
            } else {
                // Registered before the rows are built so later records with this key take the
                // repeat branch.
                tempCabang = tempCabang + "'" + TempBranch + "',";

                // From the second record on, a new branch key first closes the previous group with
                // its Total row.
                if (j > 0) {
                    TableRow table_row2 = new TableRow(getActivity());
                    table_row2.setLayoutParams(ll1);
                    TextView lbl0 = new TextView(getActivity());
                    lbl0.setPadding(10, 0, 0, 5);
                    lbl0.setTypeface(null, Typeface.BOLD);
                    lbl0.setTextColor(Color.WHITE);
                    lbl0.setTextSize(15);
                    lbl0.setLayoutParams(llp);
                    lbl0.setGravity(Gravity.RIGHT);
                    TextView TxtTotal1 = new TextView(getActivity());
                    TxtTotal1.setPadding(10, 0, 0, 5);
                    TxtTotal1.setTypeface(null, Typeface.BOLD);
                    TxtTotal1.setTextColor(Color.WHITE);
                    TxtTotal1.setTextSize(15);
                    TxtTotal1.setLayoutParams(llp2);

                    lbl0.setText(" Total      ");
                    table_row2.addView(lbl0);
                    TxtTotal1.setText("  " + NSubTotal);
                    table_row2.addView(TxtTotal1);
                    table_data.addView(table_row2);

                    String TempHeaderKey = "'"
                            + prefs.getPrefDataString("USER_BUSNAME")
                            + "/"
                            + FCName[j].toString()
                            + "'";
                    // This layout writes no group header label: a key not yet in tempHeader gets
                    // two blank spacer rows, and a recorded one gets one.
                    if (tempHeader.contains(TempHeaderKey) == false) {
                        tempHeader = tempHeader
                                + "'"
                                + prefs.getPrefDataString("USER_BUSNAME")
                                + "/"
                                + FCName[j]
                                + "',";

                        TableRow LstRow = new TableRow(getActivity());
                        LstRow.setBackgroundColor(Color.WHITE);

                        TextView lbl1 = new TextView(getActivity());
                        lbl1.setPadding(10, 0, 0, 5);
                        lbl1.setTypeface(null, Typeface.BOLD);
                        lbl1.setTextColor(Color.WHITE);
                        lbl1.setTextSize(15);
                        lbl1.setLayoutParams(llp3);
                        lbl1.setText(" ");
                        LstRow.addView(lbl1);
                        table_data.addView(LstRow);

                        TableRow LstRow2 = new TableRow(getActivity());
                        LstRow2.setBackgroundColor(Color.WHITE);

                        TextView lbl2 = new TextView(getActivity());
                        lbl2.setPadding(10, 0, 0, 5);
                        lbl2.setTypeface(null, Typeface.BOLD);
                        lbl2.setTextColor(Color.WHITE);
                        lbl2.setTextSize(15);
                        lbl2.setLayoutParams(llp3);
                        lbl2.setText(" ");
                        LstRow2.addView(lbl2);
                        table_data.addView(LstRow2);
                    } else {
                        TableRow LstRow2 = new TableRow(getActivity());
                        LstRow2.setBackgroundColor(Color.WHITE);

                        TextView lbl2 = new TextView(getActivity());
                        lbl2.setPadding(10, 0, 0, 5);
                        lbl2.setTypeface(null, Typeface.BOLD);
                        lbl2.setTextColor(Color.WHITE);
                        lbl2.setTextSize(15);
                        lbl2.setLayoutParams(llp3);
                        lbl2.setText(" ");
                        LstRow2.addView(lbl2);
                        table_data.addView(LstRow2);
                    }

                    // Reset after the previous Total is shown and before this record's Qty is
                    // added, so each subtotal covers one branch.
                    NSubTotal = 0;
                }

                // Title row for the branch key, spanning all four columns; its text colour is set
                // to white on a white row background.
                TableRow LstRow4 = new TableRow(getActivity());
                LstRow4.setBackgroundColor(Color.WHITE);

                TextView lblpx = new TextView(getActivity());
                lblpx.setPadding(10, 0, 0, 5);
                lblpx.setTypeface(null, Typeface.BOLD);
                lblpx.setTextColor(Color.WHITE);
                lblpx.setTextSize(15);
                lblpx.setLayoutParams(llp3);
                lblpx.setText(TempBranch);

                LstRow4.addView(lblpx);
                table_data.addView(LstRow4);

                // Column header row; its labels are added in the same order as the data cells
                // below.
                TableRow LstRow = new TableRow(getActivity());
                LstRow.setLayoutParams(ll);
                TextView lbl1 = new TextView(getActivity());
                TextView lblpdate = new TextView(getActivity());
                TextView lblsum = new TextView(getActivity());
                TextView lblstatus = new TextView(getActivity());
                lbl1.setPadding(10, 0, 0, 5);
                lblpdate.setPadding(10, 0, 0, 5);
                lblsum.setPadding(10, 0, 0, 5);
                lblstatus.setPadding(10, 0, 0, 5);

                lbl1.setBackgroundColor(Color.LTGRAY);
                lblpdate.setBackgroundColor(Color.LTGRAY);
                lblsum.setBackgroundColor(Color.LTGRAY);
                lblstatus.setBackgroundColor(Color.LTGRAY);

                lbl1.setTypeface(null, Typeface.BOLD);
                lblpdate.setTypeface(null, Typeface.BOLD);
                lblsum.setTypeface(null, Typeface.BOLD);
                lblstatus.setTypeface(null, Typeface.BOLD);

                lbl1.setGravity(Gravity.CENTER_HORIZONTAL);
                lblpdate.setGravity(Gravity.CENTER_HORIZONTAL);
                lblsum.setGravity(Gravity.CENTER_HORIZONTAL);
                lblstatus.setGravity(Gravity.CENTER_HORIZONTAL);

                lbl1.setLayoutParams(llp2);
                lblpdate.setLayoutParams(llp2);
                lblsum.setLayoutParams(llp2);
                lblstatus.setLayoutParams(llp2);

                lbl1.setText("  No  ");
                lblpdate.setText("  TranDate  ");
                lblstatus.setText("  Status  ");
                lblsum.setText("  Qty  ");

                LstRow.addView(lbl1);
                LstRow.addView(lblpdate);
                LstRow.addView(lblstatus);
                LstRow.addView(lblsum);
                table_data.addView(LstRow);

                // First data row of the new branch, numbered with a literal 1.
                TableRow table_row2 = new TableRow(getActivity());
                table_row2.setLayoutParams(ll);

                TextView lbln = new TextView(getActivity());
                TextView lblnpdate = new TextView(getActivity());
                TextView lblsumn = new TextView(getActivity());
                TextView lblstatusn = new TextView(getActivity());
                lbln.setPadding(10, 0, 0, 5);
                lblnpdate.setPadding(10, 0, 0, 5);
                lblstatusn.setPadding(10, 0, 0, 5);
                lblsumn.setPadding(10, 0, 0, 5);

                lbln.setBackgroundColor(Color.WHITE);
                lblnpdate.setBackgroundColor(Color.WHITE);
                lblstatusn.setBackgroundColor(Color.WHITE);
                lblsumn.setBackgroundColor(Color.WHITE);

                lbln.setTypeface(null, Typeface.NORMAL);
                lblnpdate.setTypeface(null, Typeface.NORMAL);
                lblstatusn.setTypeface(null, Typeface.NORMAL);
                lblsumn.setTypeface(null, Typeface.NORMAL);

                lbln.setLayoutParams(llp2);
                lblnpdate.setLayoutParams(llp2);
                lblstatusn.setLayoutParams(llp2);
                lblsumn.setLayoutParams(llp2);

                lbln.setText("  " + 1);
                lblnpdate.setText("  " + TranDate[j]);
                lblstatusn.setText("  " + Status[j]);
                lblsumn.setText("  " + Qty[j]);

                table_row2.addView(lbln);
                table_row2.addView(lblnpdate);
                table_row2.addView(lblstatusn);
                table_row2.addView(lblsumn);

                table_data.addView(table_row2);

                // The row just added showed 1, so the next repeat row in this branch shows 2.
                NTotal = 2;

                NSubTotal = NSubTotal + Integer.parseInt(Qty[j]);
                GrandTotal = GrandTotal + Integer.parseInt(Qty[j]);
            }
        }

        // Writes the last branch's Total, which no later key closes, then the Grand Total over all
        // records; with an empty array both show 0.
        if (NSubTotal >= 0) {
            TableRow table_row2 = new TableRow(getActivity());
            table_row2.setLayoutParams(ll1);
            TextView lbl0 = new TextView(getActivity());
            lbl0.setPadding(10, 0, 0, 5);
            lbl0.setTypeface(null, Typeface.BOLD);
            lbl0.setTextColor(Color.WHITE);
            lbl0.setTextSize(15);
            lbl0.setLayoutParams(llp);
            lbl0.setGravity(Gravity.RIGHT);

            TextView TxtTotal1 = new TextView(getActivity());
            TxtTotal1.setPadding(10, 0, 0, 5);
            TxtTotal1.setTypeface(null, Typeface.BOLD);
            TxtTotal1.setTextColor(Color.WHITE);
            TxtTotal1.setTextSize(15);
            TxtTotal1.setLayoutParams(llp2);

            lbl0.setText(" Total      ");
            table_row2.addView(lbl0);
            TxtTotal1.setText("  " + NSubTotal);
            table_row2.addView(TxtTotal1);
            table_data.addView(table_row2);

            TableRow table_row5 = new TableRow(getActivity());
            table_row5.setLayoutParams(ll1);
            TextView lbl5 = new TextView(getActivity());
            lbl5.setPadding(10, 0, 0, 5);
            lbl5.setTypeface(null, Typeface.BOLD);
            lbl5.setTextColor(Color.WHITE);
            lbl5.setTextSize(15);
            lbl5.setLayoutParams(llp);
            lbl5.setGravity(Gravity.RIGHT);

            TextView TxtTotal5 = new TextView(getActivity());
            TxtTotal5.setPadding(10, 0, 0, 5);
            TxtTotal5.setTypeface(null, Typeface.BOLD);
            TxtTotal5.setTextColor(Color.WHITE);
            TxtTotal5.setTextSize(15);
            TxtTotal5.setLayoutParams(llp2);

            lbl5.setText(" Grand Total      ");
            table_row5.addView(lbl5);
            TxtTotal5.setText("  " + GrandTotal);
            table_row5.addView(TxtTotal5);
            table_data.addView(table_row5);
        }
        // Closing blank row spanning all four columns.
        TableRow LstRow6 = new TableRow(getActivity());
        LstRow6.setBackgroundColor(Color.WHITE);

        TextView lbl16 = new TextView(getActivity());
        lbl16.setPadding(10, 0, 0, 5);
        lbl16.setTypeface(null, Typeface.BOLD);
        lbl16.setTextColor(Color.WHITE);
        lbl16.setTextSize(15);
        lbl16.setLayoutParams(llp3);
        lbl16.setText(" ");
        LstRow6.addView(lbl16);
        table_data.addView(LstRow6);

        // Adds the grand total under the title text setItemObj wrote.
        String tempTitle = txtTitle.getText().toString() + System.getProperty("line.separator") + "Grand Total Data " + GrandTotal;

        txtTitle.setText(tempTitle);

        loading.hide();
    }

    /**
     * Builds a five-column table (No, SPV name, TranDate, Status, Qty) grouped by business name,
     * FCName and SalesName, following the same steps as the Sales table but with "SPV :" headers
     * and no Name column. getDataReport calls it after splitting the arrays and clearing
     * tempCabang. Worked example: SalesName [S1, S2, S2] with one FCName and Qty [1, 2, 3] gives
     * row 1 under S1, Total 1, spacers and an "SPV : S2" header, rows 1 and 2 under S2, then Total
     * 5 and Grand Total 6.
     */
    public void buildSpvTable() {
        // With five cells per data row, a span-4 label leaves the last column for the number in
        // Total rows, and span 5 (llp3) covers the full row for headers, titles and spacers.
        TableRow.LayoutParams llp = new TableRow.LayoutParams(WRAP_CONTENT);
        llp.span = 4;

        TableRow.LayoutParams llp3 = new TableRow.LayoutParams(WRAP_CONTENT);
        llp3.span = 5;

        TableLayout.LayoutParams ll = new TableLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT);
        TableLayout.LayoutParams ll1 = new TableLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT);
        TableRow.LayoutParams llp1 = new TableRow.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);

        TableRow.LayoutParams llp2 = new TableRow.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);

        ll.setMargins(1, 1, 1, 1);
        ll1.setMargins(1, 1, 1, 2);
        llp1.setMargins(0, 0, 0, 0);
        llp2.setMargins(1, 0, 1, 0);
        llp.setMargins(1, 0, 1, 0);
        llp3.setMargins(0, 0, 0, 0);

        // Counters as in the other layouts: the next repeat row's number, the open group's Qty sum
        // and the sum over all records.
        Integer NTotal = 1;
        Integer NSubTotal = 0;
        Integer GrandTotal = 0;
        // keys of the "SPV :" headers already written
        String tempHeader = "";

        // Loops to the length of SalesName and reads FCName, TranDate, Status and Qty at the same
        // index.
        for (int j = 0; j < SalesName.length; j++) {
            // The first record's "SPV :" header is written before its key is registered; later
            // groups get theirs in the new-group branch.
            if (j == 0) {
                String TempSales = "'"
                        + prefs.getPrefDataString("USER_BUSNAME")
                        + "/"
                        + FCName[j]
                        + "/"
                        + SalesName[j].toString()
                        + "'";
                if (tempHeader.contains(TempSales) == false) {
                    tempHeader = tempHeader
                            + "'"
                            + prefs.getPrefDataString("USER_BUSNAME")
                            + "/"
                            + FCName[j]
                            + "/"
                            + SalesName[j]
                            + "',";
                    new TableRow(getActivity());
                    TableRow table_row = new TableRow(getActivity());

                    table_row.setBackgroundColor(Color.WHITE);

                    TextView lbl = new TextView(getActivity());
                    lbl.setPadding(10, 0, 0, 5);
                    lbl.setTypeface(null, Typeface.BOLD);
                    lbl.setBackgroundColor(Color.WHITE);
                    lbl.setTextSize(17);
                    lbl.setLayoutParams(llp3);
                    lbl.setText("SPV : "
                            + SalesName[j].toString());
                    table_row.addView(lbl);
                    table_data.addView(table_row);
                }
            }

            // Group key made of the business name, FCName and SalesName, for example "X/F1/S1";
            // also shown as the group's title row.
            String tempkey = prefs.getPrefDataString("USER_BUSNAME")
                    + "/"
                    + FCName[j]
                    + "/"
                    + SalesName[j];
            // Matched in quoted form so only a whole stored key counts; a found key adds a data
            // row to whatever group is open now.
            if (tempCabang.contains("'" + tempkey + "'")) {
                TableRow table_row2 = new TableRow(getActivity());
                table_row2.setLayoutParams(ll);

                TextView lbln = new TextView(getActivity());
                TextView lblnpre = new TextView(getActivity());
                TextView lblnpdate = new TextView(getActivity());
                TextView lblsumn = new TextView(getActivity());
                TextView lblstatusn = new TextView(getActivity());

                lbln.setPadding(10, 0, 0, 5);
                lblnpdate.setPadding(10, 0, 0, 5);
                lblnpre.setPadding(10, 0, 0, 5);
                lblsumn.setPadding(10, 0, 0, 5);
                lblstatusn.setPadding(10, 0, 0, 5);

                lbln.setBackgroundColor(Color.WHITE);
                lblnpdate.setBackgroundColor(Color.WHITE);
                lblnpre.setBackgroundColor(Color.WHITE);
                lblsumn.setBackgroundColor(Color.WHITE);
                lblstatusn.setBackgroundColor(Color.WHITE);

                lbln.setTypeface(null, Typeface.NORMAL);
                lblnpdate.setTypeface(null, Typeface.NORMAL);
                lblnpre.setTypeface(null, Typeface.NORMAL);
                lblsumn.setTypeface(null, Typeface.NORMAL);
                lblstatusn.setTypeface(null, Typeface.NORMAL);

                lbln.setLayoutParams(llp2);
                lblnpre.setLayoutParams(llp2);
                lblnpdate.setLayoutParams(llp2);
                lblsumn.setLayoutParams(llp2);
                lblstatusn.setLayoutParams(llp2);

                // Cells go in the order No, SalesName, TranDate, Status, Qty, which is also the
                // column header order.
                lbln.setText("  " + (NTotal));
                lblnpdate.setText("  " + SalesName[j]);
                lblnpre.setText("  " + TranDate[j]);
                lblstatusn.setText("  " + Status[j]);
                lblsumn.setText("  " + Qty[j]);

                table_row2.addView(lbln);
                table_row2.addView(lblnpdate);
                table_row2.addView(lblnpre);
                table_row2.addView(lblstatusn);
                table_row2.addView(lblsumn);

                table_data.addView(table_row2);

                NTotal = NTotal + 1;

                NSubTotal = NSubTotal + Integer.parseInt(Qty[j]);
                GrandTotal = GrandTotal + Integer.parseInt(Qty[j]);
            } else {
                // Registered before the rows are built, so later records with this key take the
                // repeat branch.
                tempCabang = tempCabang + "'" + tempkey + "',";

                // A new key after the first record closes the previous group with a Total row for
                // its NSubTotal.
                if (j > 0) {
                    TableRow table_row2 = new TableRow(getActivity());
                    table_row2.setLayoutParams(ll1);
                    TextView lbl0 = new TextView(getActivity());
                    lbl0.setPadding(10, 0, 0, 5);
                    lbl0.setTypeface(null, Typeface.BOLD);
                    lbl0.setTextColor(Color.WHITE);
                    lbl0.setTextSize(15);
                    lbl0.setLayoutParams(llp);
                    lbl0.setGravity(Gravity.RIGHT);

                    TextView TxtTotal1 = new TextView(getActivity());
                    TxtTotal1.setPadding(10, 0, 0, 5);
                    TxtTotal1.setTypeface(null, Typeface.BOLD);
                    TxtTotal1.setTextColor(Color.WHITE);
                    TxtTotal1.setTextSize(15);
                    TxtTotal1.setLayoutParams(llp2);

                    lbl0.setText(" Total      ");
                    table_row2.addView(lbl0);
                    TxtTotal1.setText("  " + NSubTotal);
                    table_row2.addView(TxtTotal1);
                    table_data.addView(table_row2);

                    String TempSales = "'"
                            + prefs.getPrefDataString("USER_BUSNAME")
                            + "/"
                            + FCName[j]
                            + "/"
                            + SalesName[j].toString()
                            + "'";
                    // A key with no header yet gets two spacer rows and an "SPV :" header;
                    // otherwise a single spacer row is written.
                    if (tempHeader.contains(TempSales) == false) {
                        tempHeader = tempHeader
                                + "'"
                                + prefs.getPrefDataString("USER_BUSNAME")
                                + "/"
                                + FCName[j]
                                + "/"
                                + SalesName[j]
                                + "',";
                        TableRow table_row = new TableRow(getActivity());
                        table_row.setBackgroundColor(Color.WHITE);

                        TextView lbl = new TextView(getActivity());
                        lbl.setPadding(10, 0, 0, 5);
                        lbl.setTypeface(null, Typeface.BOLD);
                        lbl.setTextColor(Color.WHITE);
                        lbl.setTextSize(15);
                        lbl.setLayoutParams(llp3);
                        lbl.setText(" ");
                        table_row.addView(lbl);
                        table_data.addView(table_row);

                        TableRow table_row1 = new TableRow(getActivity());
                        table_row1.setBackgroundColor(Color.WHITE);

                        TextView lbl1 = new TextView(getActivity());
                        lbl1.setPadding(10, 0, 0, 5);
                        lbl1.setTypeface(null, Typeface.BOLD);
                        lbl1.setTextColor(Color.WHITE);
                        lbl1.setTextSize(15);
                        lbl1.setLayoutParams(llp3);
                        lbl1.setText(" ");
                        table_row1.addView(lbl1);
                        table_data.addView(table_row1);

                        TableRow LstRow = new TableRow(getActivity());
                        LstRow.setBackgroundColor(Color.WHITE);

                        TextView lbl2 = new TextView(getActivity());
                        lbl2.setPadding(10, 0, 0, 5);
                        lbl2.setTypeface(null, Typeface.BOLD);
                        lbl2.setBackgroundColor(Color.WHITE);
                        lbl2.setTextSize(17);
                        lbl2.setLayoutParams(llp3);
                        lbl2.setText("SPV : "
                                + SalesName[j].toString());
                        LstRow.addView(lbl2);
                        table_data.addView(LstRow);
                    } else {
                        TableRow LstRow2 = new TableRow(getActivity());
                        LstRow2.setBackgroundColor(Color.WHITE);

                        TextView lbl2 = new TextView(getActivity());
                        lbl2.setPadding(10, 0, 0, 5);
                        lbl2.setTypeface(null, Typeface.BOLD);
                        lbl2.setTextColor(Color.WHITE);
                        lbl2.setTextSize(15);
                        lbl2.setLayoutParams(llp3);
                        lbl2.setText(" ");
                        LstRow2.addView(lbl2);
                        table_data.addView(LstRow2);
                    }

                    // Reset between the previous group's Total and the new group's first Qty, so
                    // each subtotal covers one group.
                    NSubTotal = 0;
                }

                // Title row with the full key, spanning all five columns.
                TableRow LstRow4 = new TableRow(getActivity());
                LstRow4.setBackgroundColor(Color.WHITE);

                TextView lblpx = new TextView(getActivity());
                lblpx.setPadding(10, 0, 0, 5);
                lblpx.setTypeface(null, Typeface.BOLD);
                lblpx.setBackgroundColor(Color.WHITE);
                lblpx.setTextSize(15);
                lblpx.setLayoutParams(llp3);
                lblpx.setText(tempkey);
                LstRow4.addView(lblpx);
                table_data.addView(LstRow4);

                // Grey column header row, labels added in the data-cell order.
                TableRow LstRow = new TableRow(getActivity());
                LstRow.setLayoutParams(ll);
                TextView lbl1 = new TextView(getActivity());
                TextView lblpref = new TextView(getActivity());
                TextView lblpdate = new TextView(getActivity());
                TextView lblsum = new TextView(getActivity());
                TextView lblstatus = new TextView(getActivity());

                lbl1.setPadding(10, 0, 0, 5);
                lblpdate.setPadding(10, 0, 0, 5);
                lblpref.setPadding(10, 0, 0, 5);
                lblsum.setPadding(10, 0, 0, 5);
                lblstatus.setPadding(10, 0, 0, 5);

                lbl1.setBackgroundColor(Color.LTGRAY);
                lblpdate.setBackgroundColor(Color.LTGRAY);
                lblpref.setBackgroundColor(Color.LTGRAY);
                lblsum.setBackgroundColor(Color.LTGRAY);
                lblstatus.setBackgroundColor(Color.LTGRAY);

                lbl1.setTypeface(null, Typeface.BOLD);
                lblpdate.setTypeface(null, Typeface.BOLD);
                lblpref.setTypeface(null, Typeface.BOLD);
                lblsum.setTypeface(null, Typeface.BOLD);
                lblstatus.setTypeface(null, Typeface.BOLD);

                lbl1.setGravity(Gravity.CENTER_HORIZONTAL);
                lblpdate.setGravity(Gravity.CENTER_HORIZONTAL);
                lblpref.setGravity(Gravity.CENTER_HORIZONTAL);
                lblsum.setGravity(Gravity.CENTER_HORIZONTAL);
                lblstatus.setGravity(Gravity.CENTER_HORIZONTAL);

                lbl1.setLayoutParams(llp2);
                lblpdate.setLayoutParams(llp2);
                lblpref.setLayoutParams(llp2);
                lblsum.setLayoutParams(llp2);
                lblstatus.setLayoutParams(llp2);

                lbl1.setText("  No  ");
                lblpdate.setText("  SPV Name  ");
                lblpref.setText("  TranDate  ");
                lblstatus.setText("  Status  ");
                lblsum.setText("  Qty  ");

                LstRow.addView(lbl1);
                LstRow.addView(lblpdate);
                LstRow.addView(lblpref);
                LstRow.addView(lblstatus);
                LstRow.addView(lblsum);
                table_data.addView(LstRow);

                // First data row of the new group, numbered with a literal 1.
                TableRow table_row2 = new TableRow(getActivity());
                table_row2.setLayoutParams(ll);

                TextView lbln = new TextView(getActivity());
                TextView lblnpre = new TextView(getActivity());
                TextView lblnpdate = new TextView(getActivity());
                TextView lblsumn = new TextView(getActivity());
                TextView lblstatusn = new TextView(getActivity());

                lbln.setPadding(10, 0, 0, 5);
                lblnpdate.setPadding(10, 0, 0, 5);
                lblnpre.setPadding(10, 0, 0, 5);
                lblsumn.setPadding(10, 0, 0, 5);
                lblstatusn.setPadding(10, 0, 0, 5);

                lbln.setBackgroundColor(Color.WHITE);
                lblnpdate.setBackgroundColor(Color.WHITE);
                lblnpre.setBackgroundColor(Color.WHITE);
                lblsumn.setBackgroundColor(Color.WHITE);
                lblstatusn.setBackgroundColor(Color.WHITE);

                lbln.setTypeface(null, Typeface.NORMAL);
                lblnpdate.setTypeface(null, Typeface.NORMAL);
                lblnpre.setTypeface(null, Typeface.NORMAL);
                lblsumn.setTypeface(null, Typeface.NORMAL);
                lblstatusn.setTypeface(null, Typeface.NORMAL);

                lbln.setLayoutParams(llp2);
                lblnpre.setLayoutParams(llp2);
                lblnpdate.setLayoutParams(llp2);
                lblsumn.setLayoutParams(llp2);
                lblstatusn.setLayoutParams(llp2);

                lbln.setText("  " + 1);
                lblnpdate.setText("  " + SalesName[j]);
                lblnpre.setText("  " + TranDate[j]);
                lblstatusn.setText("  " + Status[j]);
                lblsumn.setText("  " + Qty[j]);

                table_row2.addView(lbln);
                table_row2.addView(lblnpdate);
                table_row2.addView(lblnpre);
                table_row2.addView(lblstatusn);
                table_row2.addView(lblsumn);

                table_data.addView(table_row2);

                // The next repeat row of this group continues at 2.
                NTotal = 2;

                NSubTotal = NSubTotal + Integer.parseInt(Qty[j]);
                GrandTotal = GrandTotal + Integer.parseInt(Qty[j]);
            }
        }

        // The last group is closed here with its Total, then the Grand Total over all records.
        if (NSubTotal >= 0) {
            TableRow table_row5 = new TableRow(getActivity());
            table_row5.setLayoutParams(ll1);
            TextView lbl5 = new TextView(getActivity());
            lbl5.setPadding(10, 0, 0, 5);
            lbl5.setTypeface(null, Typeface.BOLD);
            lbl5.setTextColor(Color.WHITE);
            lbl5.setTextSize(15);
            lbl5.setLayoutParams(llp);
            lbl5.setGravity(Gravity.RIGHT);

            TextView TxtTotal5 = new TextView(getActivity());
            TxtTotal5.setPadding(10, 0, 0, 5);
            TxtTotal5.setTypeface(null, Typeface.BOLD);
            TxtTotal5.setTextColor(Color.WHITE);
            TxtTotal5.setTextSize(15);
            TxtTotal5.setLayoutParams(llp2);

            lbl5.setText(" Total      ");
            table_row5.addView(lbl5);
            TxtTotal5.setText("  " + NSubTotal);
            table_row5.addView(TxtTotal5);
            table_data.addView(table_row5);

            TableRow table_row2 = new TableRow(getActivity());
            table_row2.setLayoutParams(ll1);
            TextView lbl = new TextView(getActivity());
            lbl.setPadding(10, 0, 0, 5);
            lbl.setTypeface(null, Typeface.BOLD);
            lbl.setTextColor(Color.WHITE);
            lbl.setTextSize(15);
            lbl.setLayoutParams(llp);
            lbl.setGravity(Gravity.RIGHT);

            TextView TxtTotal = new TextView(getActivity());
            TxtTotal.setPadding(10, 0, 0, 5);
            TxtTotal.setTypeface(null, Typeface.BOLD);
            TxtTotal.setTextColor(Color.WHITE);
            TxtTotal.setTextSize(15);
            TxtTotal.setLayoutParams(llp2);

            lbl.setText(" Grand Total      ");
            table_row2.addView(lbl);
            TxtTotal.setText("  " + GrandTotal);
            table_row2.addView(TxtTotal);
            table_data.addView(table_row2);
        }

        // Closing blank row spanning all five columns.
        TableRow LstRow6 = new TableRow(getActivity());
        LstRow6.setBackgroundColor(Color.WHITE);

        TextView lbl16 = new TextView(getActivity());
        lbl16.setPadding(10, 0, 0, 5);
        lbl16.setTypeface(null, Typeface.BOLD);
        lbl16.setTextColor(Color.WHITE);
        lbl16.setTextSize(15);
        lbl16.setLayoutParams(llp3);
        lbl16.setText(" ");
        LstRow6.addView(lbl16);
        table_data.addView(LstRow6);

        // Adds the grand total on a new line under the title written by setItemObj.
        String tempTitle = txtTitle.getText().toString() + System.getProperty("line.separator") + "Grand Total Data " + GrandTotal;

        txtTitle.setText(tempTitle);

        loading.hide();
    }

    /**
     * Resets the title from preferences and builds the report only when the stored result flag is
     * exactly "1". Any exception thrown while building is caught here and only hides the
     * indicator, so the screen keeps the title and whatever rows were added before the failure.
     */
    private void setItemObj() {
        try {
            // Shown before any work so the build runs behind the indicator; each branch below
            // hides it again.
            loading.show();

            // Title is the first and second report type joined by " - ", with the report date on
            // the next line; building a new title here each time means the grand-total line added
            // later appears only once.
            String tempTitle = prefs.getPrefDataString("APP_RPT_TYPEPRM1").toString() + " - " + prefs.getPrefDataString("APP_RPT_TYPEPRM2").toString() + System.getProperty("line.separator") + prefs.getPrefDataString("APP_RPT_DATE").toString();

            txtTitle.setText(tempTitle);

            // An exception from this lookup or from toString goes to the catch below just like a
            // build failure.
            String Response = prefs.getPrefDataString("APP_RPR_RESULT")
                    .toString();

            // Any value other than "1" leaves the table as inflated, with no rows added, and shows
            // only the title.
            if (Response.equals("1")) {
                getDataReport();

            } else {
                loading.hide();
            }
        } catch (Exception e) {
            loading.hide();
        }

    }

    /**
     * Runs after onCreateView, so mDrawerLayout is already set by setfindViewByIdObj when it is
     * unlocked here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the platform action bar of the host activity, so the host must have one or this
        // call throws.
        getActivity().getActionBar().show();
        mDrawerLayout
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Hides the soft keyboard through the static helper on AppPreferences, using the host
        // activity.
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Saves nothing extra: when the fragment is re-created, onCreateView rebuilds the whole report
     * from preferences.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Order matters: prefs and loading are created first, the views are bound, the report is
     * built, and only then is the cancel listener attached and the view returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot set to false because the fragment framework adds the returned
        // view to the container.
        rootView = inflater.inflate(R.layout.t606_fragment_reportfleetsummary,
                container, false);
        // Created from the inflated view's context, so it is ready before setItemObj reads any
        // preference.
        prefs = new AppPreferences(this.rootView.getContext());
        loading = new Loading(this.getActivity(), R.drawable.loading);

        // Binds the title, table and button before setItemObj writes to them.
        setfindViewByIdObj();

        // Builds the report on the calling thread before the view is returned, so the rows already
        // exist when the fragment is shown.
        setItemObj();

        // The host activity must be MainActivity for these casts; tapping cancel resets the drawer
        // selection and asks the host to show the screen identified by the integer resource
        // ReportFragment.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setDrawerItem();
                ((MainActivity) getActivity()).displayView(
                        getResources().getInteger(R.integer.ReportFragment));
            }
        });

        // Hides the indicator once more after the build, whichever path setItemObj took.
        loading.hide();

        return rootView;
    }
}
