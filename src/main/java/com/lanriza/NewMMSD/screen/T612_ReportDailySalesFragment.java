/*
 * Turns pipe-delimited report strings kept in AppPreferences into one of seven table layouts
 * inside a TableLayout. onCreateView inflates the layout, binds the views, then calls setItemObj.
 * setItemObj sets a two-line title and runs getDataReport only when APP_RPR_RESULT is "1".
 * getDataReport clears every table row after the first and splits RPT_PREF1 to RPT_PREF19 into the
 * shared reportPref fields. It then picks a table by the APP_RPT_TYPEPRM1 text: three tables are
 * built inline and four in builder methods that read those fields. Each table has header rows, one
 * row per record or group, and summed total rows.
 */
package com.lanriza.NewMMSD.screen;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
 * Builds the whole table inside onCreateView, before the view is returned. The drawer handle it
 * binds there is used later in onActivityCreated.
 */
public class T612_ReportDailySalesFragment extends Fragment {

    /**
     * Created in onCreateView from the activity and a drawable. A completed getDataReport call
     * always ends with hide() on it, and setItemObj also hides it when no data is flagged or an
     * exception escapes.
     */
    public Loading loading;
    /**
     * Lives in the host activity's layout, not the fragment's, so it is looked up through
     * getActivity(). onActivityCreated unlocks it and relies on setfindViewByIdObj having assigned
     * it first.
     */
    public DrawerLayout mDrawerLayout;
    public TextView txtTitle;
    public View rootView;
    /**
     * Target of every builder. Its first child comes from the inflated layout and survives
     * getDataReport's clearing loop; every generated row is appended after it.
     */
    public TableLayout table_data;
    public boolean closeApp = true;
    /**
     * Source of every report string. It is built from the root view's context in onCreateView,
     * before setItemObj reads anything from it.
     */
    public AppPreferences preferences;

    public Button btnCancel;

    /**
     * Split results of the RPT_PREF keys with the same number, refreshed on each getDataReport
     * call and read by the public builder methods, so those builders must not run before the
     * split. Numbers 12 and 16 are split into locals instead. Each report type gives these arrays
     * its own column meaning, set out where they are read.
     */
    public String[] 	reportPref1, reportPref2, reportPref3, reportPref4, reportPref5, reportPref6,reportPref7,reportPref8,reportPref9,reportPref10,reportPref11,reportPref13, reportPref14 ,
            reportPref15,reportPref17, reportPref18 ,reportPref19;

    /**
     * Runs after onCreateView, so setfindViewByIdObj has already assigned mDrawerLayout by the
     * time it is unlocked here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the framework action bar from getActionBar and unlocks the drawer, so the drawer
        // can be opened from this screen.
        getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        AppPreferences.hideKeyboard(getActivity());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here. The layout must be inflated before setfindViewByIdObj looks up children
     * of rootView. preferences and loading must exist before setItemObj reads and hides, and
     * btnCancel is only non-null after the lookup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.t603_fragment_dailyreport, container, false);

        preferences = new AppPreferences(rootView.getContext());
        loading = new Loading(getActivity(), R.drawable.loading);
        setfindViewByIdObj();

        // Fills the title and, when flagged, the whole table right here. Because all data comes
        // from preferences, each new view creation rebuilds the table from the stored strings.
        setItemObj();

        // Leaves the report by asking the host to reset its drawer selection and show the screen
        // whose id is stored in the ReportCRMFragment integer resource. The casts require the host
        // to be MainActivity and throw ClassCastException for any other activity.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ((MainActivity)getActivity()).setDrawerItem();
                ((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.ReportCRMFragment));
            }
        });

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void getBundle() {}

    /**
     * Binds widget references. It must run after inflation and before setItemObj and the listener
     * setup, both of which dereference these fields.
     */
    private void setfindViewByIdObj(){
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        table_data = (TableLayout) rootView.findViewById(R.id.tabel_data);
        btnCancel = (Button)rootView.findViewById(R.id.btnCancel);


    }
    /**
     * Entry point for filling the screen from preferences. The title is always set first. The
     * table is built only when APP_RPR_RESULT is exactly "1", so values such as "01" or " 1" leave
     * just the layout's own first row.
     */
    private void setItemObj(){
        try{

            // Two-line title, with the report type on the first line and the report date on the
            // second, joined by the platform line separator.
            txtTitle.setText(preferences.getPrefDataString("APP_RPT_TYPEPRM1").toString()+
                    System.getProperty("line.separator")+preferences.getPrefDataString("APP_RPT_DATE").toString());

            // String equality, not a numeric comparison, so the stored text must be the single
            // character 1.
            if(preferences.getPrefDataString("APP_RPR_RESULT").toString().equals("1"))
            {
                getDataReport();
            }
            else
            {
                // With no data flagged, only the loading indicator is dismissed and the table
                // keeps just the rows that came from the layout.
                loading.hide();
            }

        }
        catch(Exception e)
        {
            // Catches everything thrown while setting the title or inside getDataReport, such as
            // NumberFormatException from a non-numeric field or ArrayIndexOutOfBoundsException
            // from an array shorter than the row count. Rows added before the failure stay on
            // screen, and only the indicator is hidden.
            loading.hide();
        }


    }



    /**
     * Builds a separator row holding one blank bold cell whose span is the argument. The BM
     * summary passes 6 so the gap stretches across its six columns.
     */
    private TableRow BlankRow(int span)
    {
        TableRow.LayoutParams cellparams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        cellparams.setMargins(0, 0, 0, 0);
        TableRow row = new TableRow(getActivity());
        row.setLayoutParams(cellparams);

        TextView tv = GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK, getResources().getColor(R.color.white), Typeface.BOLD, Gravity.CENTER_HORIZONTAL,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, span, 0, 0, 0, 0);
        tv.setText("    ");
        row.addView(tv);


        return row;
    }
    /**
     * Rebuilds the table for the current APP_RPT_TYPEPRM1. It clears old rows, splits every report
     * string, then takes at most one branch of the else-if chain, comparing the type through
     * ViewHelpers.prefEquals. An unmatched type produces no rows. It ends with loading.hide()
     * whichever branch ran, so builders that do not hide the indicator themselves still leave it
     * hidden.
     */
    private void getDataReport()
    {

        // keep the first row, drop everything after it
        while(table_data.getChildCount()>1)
        {
            // Removing index 1 each time works because the later children shift down after every
            // removal. The loop stops with only row 0 from the layout left, so a rerun does not
            // stack a new report under an old one.
            table_data.removeViewAt(1);
        }

        String user= preferences.getPrefDataString("USER");
        String[] UserDetail=user.split("[|]");

        String status=preferences.getPrefDataString("STATUS");
        String[] statusDetail=status.split("[|]");
        // The regex [|] matches a literal pipe; a bare | would split between every character.
        // Java's split drops trailing empty fields, so "a|b||" gives 2 entries, an empty string
        // gives one empty entry, and a string of only pipes gives none. The loops below take their
        // row counts from these lengths.
        reportPref1 = preferences.getPrefDataString("RPT_PREF1").toString().split("[|]");
        reportPref2 = preferences.getPrefDataString("RPT_PREF2").toString().split("[|]");
        reportPref3 = preferences.getPrefDataString("RPT_PREF3").toString().split("[|]");
        reportPref4 = preferences.getPrefDataString("RPT_PREF4").toString().split("[|]");
        reportPref5 = preferences.getPrefDataString("RPT_PREF5").toString().split("[|]");
        reportPref6 = preferences.getPrefDataString("RPT_PREF6").toString().split("[|]");
        reportPref7 = preferences.getPrefDataString("RPT_PREF7").toString().split("[|]");
        reportPref8 = preferences.getPrefDataString("RPT_PREF8").toString().split("[|]");
        reportPref9 = preferences.getPrefDataString("RPT_PREF9").toString().split("[|]");
        reportPref10 = preferences.getPrefDataString("RPT_PREF10").toString().split("[|]");
        reportPref11 = preferences.getPrefDataString("RPT_PREF11").toString().split("[|]");
        String[] reportPref12 = preferences.getPrefDataString("RPT_PREF12").toString().split("[|]");
        reportPref13 = preferences.getPrefDataString("RPT_PREF13").toString().split("[|]");
        reportPref14 = preferences.getPrefDataString("RPT_PREF14").toString().split("[|]");
        reportPref15 = preferences.getPrefDataString("RPT_PREF15").toString().split("[|]");
        String[] reportPref16 = preferences.getPrefDataString("RPT_PREF16").toString().split("[|]");
        reportPref17 = preferences.getPrefDataString("RPT_PREF17").toString().split("[|]");
        reportPref18 = preferences.getPrefDataString("RPT_PREF18").toString().split("[|]");
        reportPref19 = preferences.getPrefDataString("RPT_PREF19").toString().split("[|]");

        // Shared by the inline branches. Each new row is assigned here, filled, then added to
        // table_data.
        TableRow row = null;

        // Daily Sales: one row per entry of reportPref5. reportPref6 to reportPref11 fill the six
        // numeric columns OS, Target, Today, Total, N-1 and Potensi DO, and reportPref3's first
        // entry captions the label column. Every array read at index i must be at least as long as
        // reportPref5.
        if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM1", "Daily Sales")) {

            TableRow.LayoutParams spnprm = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT);
            spnprm.span = 33;

            // layoutprm gives each row a 1-pixel margin on all sides, and cellTop gives each cell
            // a 1-pixel left and right margin; the thin gaps between cells come from these.
            TableLayout.LayoutParams layoutprm = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellparamsA = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellTop = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            layoutprm.setMargins(1, 1, 1, 1);
            cellparamsA.setMargins(0, 0, 0, 0);
            cellTop.setMargins(1, 0, 1, 0);

            // Running column sums for the totals row. They map by position, not by name:
            // totalfinalActual sums reportPref6 (OS), totalfinalBP reportPref7 (Target),
            // totalCompatitor reportPref8 (Today), Milestone reportPref9 (Total), totalTotal
            // reportPref10 (N-1) and totalPotensi reportPref11 (Potensi DO).
            double totalfinalActual=0,totalfinalBP=0,totalCompatitor=0,Milestone=0,totalTotal=0,totalPotensi=0;
            for (int i=0;i<reportPref5.length;i++) {
                // The header is emitted inside the loop at i == 0 rather than before it. When
                // reportPref5 splits to zero entries, no header is drawn and only a totals row of
                // zeros appears.
                if(i==0)
                {
                    row= new TableRow(getActivity());
                    row.setLayoutParams(layoutprm);


                    TextView tv=new TextView(getActivity());
                    TextView tvm1=new TextView(getActivity());
                    TextView tvm2=new TextView(getActivity());
                    TextView tvm3=new TextView(getActivity());
                    TextView tvm4=new TextView(getActivity());
                    TextView tvm5=new TextView(getActivity());
                    TextView tvm6=new TextView(getActivity());
                    // Header cells are bold on light gray and take the extra final argument 2;
                    // data cells further down use white, normal weight and no extra argument.
                    tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);

                    StringBuilder ss0 = ViewHelpers.newBuilderWith("  ");
                    // The first header caption comes from data, reportPref3[0], padded with two
                    // spaces on each side. The other six captions are fixed text.
                    ViewHelpers.appendAndSetText(reportPref3[i], ss0, "  ", tv);
                    tvm1.setText("  OS  ");
                    tvm2.setText("  Target  ");
                    tvm3.setText("  Today  ");
                    tvm4.setText("  Total  ");
                    tvm5.setText("  N-1  ");
                    // These helper calls and the final addView put the seven header cells on the
                    // row as tv, tvm1 and then tvm2 to tvm6, the same order the data and totals
                    // rows use.
                    ViewHelpers.setTextAndAddViews(tvm6, "  Potensi DO  ", row, tv, tvm1);
                    ViewHelpers.addFourViews(row, tvm2, tvm3, tvm4, tvm5);
                    row.addView(tvm6);


                    // The header row goes into the table before the first data row, which is built
                    // right after it in the same iteration.
                    table_data.addView(row);
                }

                row= new TableRow(getActivity());
                row.setLayoutParams(layoutprm);


                TextView tv=new TextView(getActivity());
                TextView tvm1=new TextView(getActivity());
                TextView tvm2=new TextView(getActivity());
                TextView tvm3=new TextView(getActivity());
                TextView tvm4=new TextView(getActivity());
                TextView tvm5=new TextView(getActivity());
                TextView tvm6=new TextView(getActivity());
                // The label cell is centred and the six figures are right-aligned, so digits line
                // up by place value.
                tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, cellTop);
                tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL,Gravity.RIGHT, cellTop);
                tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, cellTop);


                // The label column shows reportPref5[i] as stored, padded with two spaces on each
                // side; it is never parsed.
                tv.setText(ViewHelpers.newBuilderWith("  ").append(reportPref5[i].toString()).append("  ").toString());
                StringBuilder ss1 = new StringBuilder();
                ss1.append("  ");
                // Each figure goes through the %1$,.0f pattern: the default locale's grouping
                // separator, no decimals, rounding half up, so 1234567.5 shows as 1,234,568 under
                // an English locale. Each call takes the builder returned by the one before, so
                // the six run in column order.
                StringBuilder ss2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref6[i])}, ss1, "  ", tvm1, "  ");
                StringBuilder ss3 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref7[i])}, ss2, "  ", tvm2, "  ");
                StringBuilder ss4 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref8[i])}, ss3, "  ", tvm3, "  ");
                StringBuilder ss5 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref9[i])}, ss4, "  ", tvm4, "  ");
                StringBuilder ss6 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref10[i])}, ss5, "  ", tvm5, "  ");
                ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref11[i])}, ss6, "  ", tvm6);


                // The same strings are parsed again for the sums. A value that printed above
                // cannot fail here, because the identical parseDouble call already succeeded on
                // it.
                totalfinalActual=totalfinalActual+Double.parseDouble(reportPref6[i]);
                totalfinalBP=totalfinalBP+Double.parseDouble(reportPref7[i]);
                totalCompatitor=totalCompatitor+Double.parseDouble(reportPref8[i]);
                Milestone=Milestone+Double.parseDouble(reportPref9[i]);
                totalTotal=totalTotal+Double.parseDouble(reportPref10[i]);
                totalPotensi=totalPotensi+Double.parseDouble(reportPref11[i]);


                row.addView(tv);
                row.addView(tvm1);
                row.addView(tvm2);
                row.addView(tvm3);
                ViewHelpers.addThreeViews(row, tvm4, tvm5, tvm6);

                table_data.addView(row);

            }
            // Hidden once the data rows are done, before the totals row is built; getDataReport
            // calls hide again at its end.
            loading.hide();

            // Totals row with the same seven columns, in bold: the label "Total", then the six
            // sums in the column order above, formatted with the same pattern.
            row= new TableRow(getActivity());
            row.setLayoutParams(layoutprm);


            TextView tv=new TextView(getActivity());
            TextView tvm1=new TextView(getActivity());
            TextView tvm2=new TextView(getActivity());
            TextView tvm3=new TextView(getActivity());
            TextView tvm4=new TextView(getActivity());
            TextView tvm5=new TextView(getActivity());
            TextView tvm6=new TextView(getActivity());
            tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.WHITE,Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellTop);
            tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.WHITE,Typeface.BOLD,Gravity.RIGHT, cellTop);
            tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.WHITE,Typeface.BOLD, Gravity.RIGHT, cellTop);
            tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.WHITE,Typeface.BOLD, Gravity.RIGHT, cellTop);
            tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.WHITE, Typeface.BOLD, Gravity.RIGHT, cellTop);
            tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.WHITE,Typeface.BOLD, Gravity.RIGHT, cellTop);
            tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , Color.WHITE,Typeface.BOLD, Gravity.RIGHT, cellTop);

            tv.setText("  Total  ");
            StringBuilder ss1 = new StringBuilder().append("  ");
            StringBuilder ss2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalfinalActual}, ss1, "  ", tvm1, "  ");
            StringBuilder ss3 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalfinalBP}, ss2, "  ", tvm2, "  ");
            StringBuilder ss4 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalCompatitor}, ss3, "  ", tvm3, "  ");
            StringBuilder ss5 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Milestone}, ss4, "  ", tvm4, "  ");
            StringBuilder ss6 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalTotal}, ss5, "  ", tvm5, "  ");
            // This call also places tv on the row first; the addFourViews call and the two addView
            // calls then append tvm1 to tvm6 after it.
            ViewHelpers.appendFormattedSetTextAddView("%1$,.0f", new Object[]{totalPotensi}, ss6, "  ", tvm6, row, tv);


            ViewHelpers.addFourViews(row, tvm1, tvm2, tvm3, tvm4);
            row.addView(tvm5);
            row.addView(tvm6);

            table_data.addView(row);
        }
        else if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM1", "Weekly Sales")) {

            // Weekly Sales and Monthly Activity use their own builders, which read the reportPref
            // fields just filled above.
            buildWeeklySalesTable();
        } else if (ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM1", "Monthly Activity")) {

            buildMonthlyActivityTable();

        } else if(ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM1", "Monthly Summary SPV"))
        {

            // Monthly Summary SPV: one row per reportPref1 entry. reportPref1, reportPref2 and
            // reportPref3 are text under Kode Cabang, SPV Code and SPV Name. reportPref4 to
            // reportPref7 are figures under Total PP, Total HP, Total SPK and Total DO.
            TableRow.LayoutParams spnprm = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT);
            spnprm.span = 33;

            TableLayout.LayoutParams layoutprm = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellparamsA = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellTop = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            layoutprm.setMargins(1, 1, 1, 1);
            cellparamsA.setMargins(0, 0, 0, 0);
            cellTop.setMargins(1, 0, 1, 0);

            // Sums by position: totalfinalActual from reportPref4, totalfinalBP from reportPref5,
            // totalCompatitor from reportPref6 and totalTotal from reportPref7, printed in that
            // order.
            double totalfinalActual=0,totalfinalBP=0,totalCompatitor=0,totalTotal=0;
            // The row count comes from reportPref1, so reportPref2 to reportPref7 must each hold
            // at least that many entries.
            for (int i=0;i<reportPref1.length;i++) {
                if(i==0)
                {
                    row= new TableRow(getActivity());
                    row.setLayoutParams(layoutprm);


                    TextView tv=new TextView(getActivity());
                    TextView tvm1=new TextView(getActivity());
                    TextView tvm2=new TextView(getActivity());
                    TextView tvm3=new TextView(getActivity());
                    TextView tvm4=new TextView(getActivity());
                    TextView tvm5=new TextView(getActivity());
                    TextView tvm6=new TextView(getActivity());
                    tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);

                    tv.setText("  Kode Cabang  ");
                    tvm1.setText("  SPV Code  ");
                    tvm2.setText("  SPV Name  ");
                    tvm3.setText("  Total PP  ");
                    tvm4.setText("  Total HP  ");
                    tvm5.setText("  Total SPK  ");
                    ViewHelpers.setTextAndAddViews(tvm6, "  Total DO  ", row, tv, tvm1);
                    ViewHelpers.addFourViews(row, tvm2, tvm3, tvm4, tvm5);
                    row.addView(tvm6);


                    table_data.addView(row);
                }

                row= new TableRow(getActivity());
                row.setLayoutParams(layoutprm);


                TextView tv=new TextView(getActivity());
                TextView tvm1=new TextView(getActivity());
                TextView tvm2=new TextView(getActivity());
                TextView tvm3=new TextView(getActivity());
                TextView tvm4=new TextView(getActivity());
                TextView tvm5=new TextView(getActivity());
                TextView tvm6=new TextView(getActivity());
                tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, cellTop);
                // The SPV code and name columns are left-aligned as text, while the four figures
                // are right-aligned.
                tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL,Gravity.LEFT, cellTop);
                tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.LEFT, cellTop);
                tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, cellTop);


                // The three text columns are only padded, never parsed, so they cannot raise a
                // number error.
                tv.setText(ViewHelpers.newBuilderWith("  ").append(reportPref1[i].toString()).append("  ").toString());
                tvm1.setText("  " +reportPref2[i].toString()+"  ");
                tvm2.setText("  " +reportPref3[i].toString()+"  ");

                StringBuilder ss1 = new StringBuilder().append("  ");
                // Only these four fields go through parseDouble, once here for display and again
                // for the sums.
                StringBuilder ss2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref4[i])}, ss1, "  ", tvm3, "  ");
                StringBuilder ss3 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref5[i])}, ss2, "  ", tvm4, "  ");
                StringBuilder ss4 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref6[i])}, ss3, "  ", tvm5, "  ");
                ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref7[i])}, ss4, "  ", tvm6);


                totalfinalActual=totalfinalActual+Double.parseDouble(reportPref4[i]);
                totalfinalBP=totalfinalBP+Double.parseDouble(reportPref5[i]);
                totalCompatitor=totalCompatitor+Double.parseDouble(reportPref6[i]);
                totalTotal=totalTotal+Double.parseDouble(reportPref7[i]);




                row.addView(tv);
                row.addView(tvm1);
                row.addView(tvm2);
                row.addView(tvm3);
                ViewHelpers.addThreeViews(row, tvm4, tvm5, tvm6);

                table_data.addView(row);

            }

            // The totals row has five cells against seven columns. The label gets span 3, so it
            // covers Kode Cabang, SPV Code and SPV Name, and the four sums sit under the four
            // numeric headers. Unlike the Daily Sales totals, these cells use normal weight.
            row= new TableRow(getActivity());
            row.setLayoutParams(layoutprm);


            TextView tv=new TextView(getActivity());
            TextView tvm1=new TextView(getActivity());
            TextView tvm2=new TextView(getActivity());
            TextView tvm3=new TextView(getActivity());
            TextView tvm4=new TextView(getActivity());
            tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.CENTER_HORIZONTAL,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,3,2,2,2,2);
            tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);

            tv.setText("  Total  ");
            StringBuilder ss1 = new StringBuilder().append("  ");
            StringBuilder ss2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalfinalActual}, ss1, "  ", tvm1, "  ");
            StringBuilder ss3 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalfinalBP}, ss2, "  ", tvm2, "  ");
            StringBuilder ss4 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalCompatitor}, ss3, "  ", tvm3, "  ");
            ViewHelpers.appendFormattedSetTextAddView("%1$,.0f", new Object[]{totalTotal}, ss4, "  ", tvm4, row, tv);

            ViewHelpers.addFourViews(row, tvm1, tvm2, tvm3, tvm4);

            table_data.addView(row);
            loading.hide();
        }
        else if(ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM1", "Monthly Summary BM"))
        {
            // Monthly Summary BM groups its records and has its own builder.
            buildMonthlySummaryBmTable();

        }
        else if(ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM1", "Monthly Summary GM"))
        {

            // Monthly Summary GM: six columns. reportPref1 and reportPref2 are text under Kode
            // Cabang and Nama Cabang, and reportPref3 to reportPref6 are figures under Total PP,
            // Total HP, Total SPK and Total DO. The row count again comes from reportPref1.
            TableRow.LayoutParams spnprm = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT);
            spnprm.span = 33;

            TableLayout.LayoutParams layoutprm = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellparamsA = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellTop = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            layoutprm.setMargins(1, 1, 1, 1);
            cellparamsA.setMargins(0, 0, 0, 0);
            cellTop.setMargins(1, 0, 1, 0);

            // Sums by position: totalCustomerProspek from reportPref3, totalfinalActual from
            // reportPref4, totalfinalBP from reportPref5 and totalTotal from reportPref6. The
            // totals row prints them in that order.
            double totalfinalActual=0,totalfinalBP=0,totalCustomerProspek=0,totalTotal=0;
            for (int i=0;i<reportPref1.length;i++) {
                if(i==0)
                {
                    row= new TableRow(getActivity());
                    row.setLayoutParams(layoutprm);


                    TextView tv=new TextView(getActivity());
                    TextView tvm1=new TextView(getActivity());
                    TextView tvm2=new TextView(getActivity());
                    TextView tvm3=new TextView(getActivity());
                    TextView tvm4=new TextView(getActivity());
                    TextView tvm5=new TextView(getActivity());
                    tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);

                    tv.setText("  Kode Cabang  ");
                    tvm1.setText("  Nama Cabang  ");
                    tvm2.setText("  Total PP  ");
                    tvm3.setText("  Total HP  ");
                    tvm4.setText("  Total SPK  ");
                    // Six header cells here, so nothing follows the addFourViews call.
                    ViewHelpers.setTextAndAddViews(tvm5, "  Total DO  ", row, tv, tvm1);
                    ViewHelpers.addFourViews(row, tvm2, tvm3, tvm4, tvm5);

                    table_data.addView(row);
                }

                row= new TableRow(getActivity());
                row.setLayoutParams(layoutprm);


                TextView tv=new TextView(getActivity());
                TextView tvm1=new TextView(getActivity());
                TextView tvm2=new TextView(getActivity());
                TextView tvm3=new TextView(getActivity());
                TextView tvm4=new TextView(getActivity());
                TextView tvm5=new TextView(getActivity());
                tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, cellTop);
                tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL,Gravity.LEFT, cellTop);
                tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);


                tv.setText(ViewHelpers.newBuilderWith("  ").append(reportPref1[i].toString()).append("  ").toString());
                tvm1.setText("  " +reportPref2[i].toString()+"  ");

                StringBuilder ss1 = new StringBuilder();
                ss1.append("  ");
                // Each of the four figures is formatted with %1$,.0f, so for example 12.4 prints
                // as 12 and 12.5 as 13.
                StringBuilder ss2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref3[i])}, ss1, "  ", tvm2, "  ");
                StringBuilder ss3 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref4[i])}, ss2, "  ", tvm3, "  ");
                StringBuilder ss4 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref5[i])}, ss3, "  ", tvm4, "  ");
                ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref6[i])}, ss4, "  ", tvm5);

                totalCustomerProspek=totalCustomerProspek+Double.parseDouble(reportPref3[i]);
                totalfinalActual=totalfinalActual+Double.parseDouble(reportPref4[i]);
                totalfinalBP=totalfinalBP+Double.parseDouble(reportPref5[i]);
                totalTotal=totalTotal+Double.parseDouble(reportPref6[i]);


                row.addView(tv);
                row.addView(tvm1);
                row.addView(tvm2);
                row.addView(tvm3);
                row.addView(tvm4);
                row.addView(tvm5);

                table_data.addView(row);

            }

            // Totals row in bold: the label cell has span 2 over the two text columns, followed by
            // the four sums, matching the six header columns.
            row= new TableRow(getActivity());
            row.setLayoutParams(layoutprm);


            TextView tv=new TextView(getActivity());
            TextView tvm1=new TextView(getActivity());
            TextView tvm2=new TextView(getActivity());
            TextView tvm3=new TextView(getActivity());
            TextView tvm4=new TextView(getActivity());
            tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.WHITE,Typeface.BOLD, Gravity.CENTER_HORIZONTAL,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,2,2,2);
            tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.WHITE,Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.WHITE,Typeface.BOLD, Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.WHITE, Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.WHITE,Typeface.BOLD, Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);

            tv.setText("  Total  ");
            StringBuilder ss1 = new StringBuilder().append("  ");
            StringBuilder ss2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalCustomerProspek}, ss1, "  ", tvm1, "  ");
            StringBuilder ss3 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalfinalActual}, ss2, "  ", tvm2, "  ");
            StringBuilder ss4 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalfinalBP}, ss3, "  ", tvm3, "  ");
            ViewHelpers.appendFormattedSetTextAddView("%1$,.0f", new Object[]{totalTotal}, ss4, "  ", tvm4, row, tv);

            ViewHelpers.addFourViews(row, tvm1, tvm2, tvm3, tvm4);

            table_data.addView(row);
            loading.hide();
        }
        else if(ViewHelpers.prefEquals(preferences, "APP_RPT_TYPEPRM1", "Daily Sales GM")) {

            // Daily Sales GM has its own builder.
            buildDailySalesGmTable();
        }
        // Runs after whichever branch was taken, and also when the type matched no branch at all.
        loading.hide();
    }
    /**
     * Builds the Daily Sales GM table with nine columns and a totals row. reportPref1 and
     * reportPref2 are text under Kode Cabang and Nama Cabang. reportPref3 to reportPref9 are
     * figures under OS, SPK, SPK M-1, DO, WO, P.Po and BP. getDataReport must have split the
     * fields first, and reportPref2 to reportPref9 each need at least reportPref1.length entries.
     */
    public void buildDailySalesGmTable() {
            TableRow.LayoutParams spnprm = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT);
            spnprm.span = 33;

            TableLayout.LayoutParams layoutprm = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellparamsA = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellTop = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            layoutprm.setMargins(1, 1, 1, 1);
            cellparamsA.setMargins(0, 0, 0, 0);
            cellTop.setMargins(1, 0, 1, 0);

            // Sums by position, named differently from the headers: totalTarget from reportPref3
            // (OS), totalActual reportPref4 (SPK), totalStock reportPref5 (SPK M-1), totalNCB
            // reportPref6 (DO), totalTotal reportPref7 (WO), totalOos reportPref8 (P.Po),
            // totalMonthActual reportPref9 (BP).
            double totalTarget=0, totalActual=0,totalStock=0, totalNCB=0,totalTotal=0,totalOos=0,totalMonthActual=0;
            TableRow row;

            // The header is emitted at i == 0, so an empty reportPref1 produces only the totals
            // row, all zeros.
            for (int i=0;i<reportPref1.length;i++) {
                if(i==0)
                {
                    row= new TableRow(getActivity());
                    row.setLayoutParams(layoutprm);


                    TextView tv=new TextView(getActivity());
                    TextView tvm1=new TextView(getActivity());
                    TextView tvm2=new TextView(getActivity());
                    TextView tvm3=new TextView(getActivity());
                    TextView tvm4=new TextView(getActivity());
                    TextView tvm5=new TextView(getActivity());
                    TextView tvm6=new TextView(getActivity());
                    TextView tvm7=new TextView(getActivity());
                    TextView tvm8=new TextView(getActivity());
                    tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm7= GeneralModul.SetLayout(tvm7, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);
                    tvm8= GeneralModul.SetLayout(tvm8, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD,Gravity.CENTER_HORIZONTAL, cellTop, 2);

                    tv.setText("  Kode Cabang  ");
                    tvm1.setText("  Nama Cabang  ");
                    tvm2.setText("  OS  ");
                    tvm3.setText("  SPK  ");
                    tvm4.setText("  SPK M-1  ");
                    tvm5.setText("  DO  ");
                    tvm6.setText("  WO  ");
                    tvm7.setText("  P.Po  ");
                    // Header order: tv and tvm1, then tvm2 to tvm5 through addFourViews, then tvm6
                    // to tvm8 through addThreeViews, nine cells in all.
                    ViewHelpers.setTextAndAddViews(tvm8, "  BP  ", row, tv, tvm1);
                    ViewHelpers.addFourViews(row, tvm2, tvm3, tvm4, tvm5);
                    ViewHelpers.addThreeViews(row, tvm6, tvm7, tvm8);


                    table_data.addView(row);
                }

                row= new TableRow(getActivity());
                row.setLayoutParams(layoutprm);


                TextView tv=new TextView(getActivity());
                TextView tvm1=new TextView(getActivity());
                TextView tvm2=new TextView(getActivity());
                TextView tvm3=new TextView(getActivity());
                TextView tvm4=new TextView(getActivity());
                TextView tvm5=new TextView(getActivity());
                TextView tvm6=new TextView(getActivity());
                TextView tvm7=new TextView(getActivity());
                TextView tvm8=new TextView(getActivity());
                tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.CENTER_HORIZONTAL, cellTop);
                tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL,Gravity.LEFT, cellTop);
                // The OS column is left-aligned like the two text columns, while SPK through BP
                // are right-aligned.
                tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.LEFT, cellTop);
                tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm7= GeneralModul.SetLayout(tvm7, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);
                tvm8= GeneralModul.SetLayout(tvm8, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, cellTop);

                tv.setText(ViewHelpers.newBuilderWith("  ").append(reportPref1[i].toString()).append("  ").toString());
                tvm1.setText("  " +reportPref2[i].toString()+"  ");

                StringBuilder ss1 = new StringBuilder();
                ss1.append("  ");
                // Seven chained format calls, one per figure from reportPref3 to reportPref9, each
                // rounded to a whole number with grouping separators.
                StringBuilder ss2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref3[i])}, ss1, "  ", tvm2, "  ");
                StringBuilder ss3 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref4[i])}, ss2, "  ", tvm3, "  ");
                StringBuilder ss4 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref5[i])}, ss3, "  ", tvm4, "  ");
                StringBuilder ss5 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref6[i])}, ss4, "  ", tvm5, "  ");
                StringBuilder ss6 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref7[i])}, ss5, "  ", tvm6, "  ");
                StringBuilder ss7 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref8[i])}, ss6, "  ", tvm7, "  ");
                ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref9[i])}, ss7, "  ", tvm8);

                totalTarget=totalTarget+Double.parseDouble(reportPref3[i]);
                totalActual=totalActual+Double.parseDouble(reportPref4[i]);
                totalStock=totalStock+Double.parseDouble(reportPref5[i]);
                totalNCB=totalNCB+Double.parseDouble(reportPref6[i]);
                totalTotal=totalTotal+Double.parseDouble(reportPref7[i]);
                totalOos=totalOos+Double.parseDouble(reportPref8[i]);
                totalMonthActual=totalMonthActual+Double.parseDouble(reportPref9[i]);

                row.addView(tv);
                row.addView(tvm1);
                row.addView(tvm2);
                row.addView(tvm3);
                ViewHelpers.addFourViews(row, tvm4, tvm5, tvm6, tvm7);

                row.addView(tvm8);

                table_data.addView(row);

            }

            // Totals row: eight cells in normal weight. The first cell has span 2 under Kode
            // Cabang and Nama Cabang, followed by the seven sums in column order.
            row= new TableRow(getActivity());
            row.setLayoutParams(layoutprm);

            TextView tv=new TextView(getActivity());
            TextView tvm1=new TextView(getActivity());
            TextView tvm2=new TextView(getActivity());
            TextView tvm3=new TextView(getActivity());
            TextView tvm4=new TextView(getActivity());
            TextView tvm5=new TextView(getActivity());
            TextView tvm6=new TextView(getActivity());
            TextView tvm7=new TextView(getActivity());
            tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.CENTER_HORIZONTAL,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,2,2,2);
            tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            tvm7= GeneralModul.SetLayout(tvm7, 15,Color.BLACK , Color.WHITE,Typeface.NORMAL, Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);

            tv.setText("  Total  ");
            StringBuilder ss1 = new StringBuilder();
            ss1.append("  ");
            StringBuilder ss2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalTarget}, ss1, "  ", tvm1, "  ");
            StringBuilder ss3 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalActual}, ss2, "  ", tvm2, "  ");
            StringBuilder ss4 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalStock}, ss3, "  ", tvm3, "  ");
            StringBuilder ss5 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalNCB}, ss4, "  ", tvm4, "  ");
            StringBuilder ss6 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalTotal}, ss5, "  ", tvm5, "  ");
            StringBuilder ss7 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalOos}, ss6, "  ", tvm6, "  ");
            ViewHelpers.appendFormattedSetTextAddView("%1$,.0f", new Object[]{totalMonthActual}, ss7, "  ", tvm7, row, tv);

            ViewHelpers.addFourViews(row, tvm1, tvm2, tvm3, tvm4);
            ViewHelpers.addThreeViews(row, tvm5, tvm6, tvm7);


            table_data.addView(row);
            // Hides the indicator itself; getDataReport hides it once more on return.
            loading.hide();
        }
    /**
     * Builds the Monthly Activity table with 25 columns. After a dealer column come PP/SPK pairs
     * for Target, Achievment and % Achievment, then PP/SPK pairs for three ATL and six BTL
     * channels. Three header rows are drawn at i == 0, then one data row per entry of reportPref1,
     * then one two-part totals row.
     */
    public void buildMonthlyActivityTable() {

        // Caption tables for the header rows. Title heads the channel groups, Category holds the
        // three ATL channels, Category2 the six BTL channels, and Category3 the PP/SPK pair
        // repeated under every group. Their lengths set how many cells the loops below add.
        String[] Title = {"ATL Activity","BTL Activity"};
        String[] Category = {"Walk in","Digital","Non-Digital"};
        String[] Category2 = {"Pameran","Non-Direct","Direct","Join","Channelling","Database"};
        String[] Category3 = {"PP","SPK"};
        // Holder arrays sized to the caption tables. Each slot gets a new TextView before it is
        // added, so no view is ever placed in two rows.
        TextView[] titleViews = new TextView[2];
        TextView[] categoryViews = new TextView[3];
        TextView[] category2Views = new TextView[6];
        TextView[] category3Views = new TextView[2];

        // Sums for the totals row: reportPref4 to reportPref7 for Target and Achievment, plus one
        // sum per channel figure. totalPercent is never increased, so both % cells of the totals
        // row print 0.
        double totalTargetPp=0;
        Double totalPercent=0.0;
        double totalTargetSpk=0,totalAchievementSpk=0,
                totalWalkInPp=0,totalWalkInSpk=0,totalDigitalPp=0,totalDigitalSpk=0,
                totalNonDigitalPp=0,totalNonDigitalSpk=0,totalPameranPp=0,totalPameranSpk=0,
                totalNonDirectPp=0,totalNonDirectSpk=0,totalDirectPp=0,totalDirectSpk=0,
                totalJoinPp=0,totalJoinSpk=0,totalChannellingPp=0,totalChannellingSpk=0,
                totalDatabasePp=0,totalDatabaseSpk=0,totalAchievementPp=0;
        TableRow row;

        // Every other read depends on i. reportPref2 and reportPref4 to reportPref7 are read at i,
        // and reportPref10 and reportPref11 up to index i*9+8.
        for (int i=0;i<reportPref1.length;i++) {
            if(i==0)
            {
                // Header row 1: blank cells of span 1, 2, 2 and 2 over the dealer and the three
                // summary pairs (7 columns). Then ATL Activity with span 6 over three channel
                // pairs and BTL Activity with span 12 over six, 25 columns in total. These rows
                // get a dark red background instead of the layout margins used by other reports.
                row= new TableRow(getActivity());
                row.setBackgroundColor(getResources().getColor(R.color.red_dark));


                TextView tv=new TextView(getActivity());
                TextView tvm5=new TextView(getActivity());
                TextView tvm6=new TextView(getActivity());
                TextView tvm7=new TextView(getActivity());
                tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,0);
                tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,2,2,0);
                tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,2,2,0);
                tvm7= GeneralModul.SetLayout(tvm7, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,2,2,0);

                tv.setText("    ");
                tvm5.setText("    ");
                tvm6.setText("    ");
                ViewHelpers.setTextAndAddViews(tvm7, "    ", row, tv, tvm5);
                row.addView(tvm6);
                row.addView(tvm7);

                titleViews[0]=new TextView(getActivity());
                titleViews[0]= GeneralModul.SetLayout(titleViews[0], 15,Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,6,2,2,2,
                        2);
                TextView tv0 = titleViews[0];
                ViewHelpers.appendTwoSetText(ViewHelpers.newBuilderWith("  "), Title[0], "  ", tv0);
                row.addView(titleViews[0]);

                titleViews[1]=new TextView(getActivity());
                //BTL Activity
                titleViews[1]= GeneralModul.SetLayout(titleViews[1], 15,Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,12,2,2,2,
                        2);
                TextView tv1 = titleViews[1];
                ViewHelpers.appendTwoSetText(ViewHelpers.newBuilderWith("  "), Title[1], "  ", tv1);
                row.addView(titleViews[1]);

                table_data.addView(row);

                // Header row 2: Dealer Cabang (1 column), then Target, Achievment and % Achievment
                // (2 each), then every channel name with span 2. That gives 1 + 6 + 6 + 12 = 25
                // columns.
                row=new TableRow(getActivity());
                row.setBackgroundColor(getResources().getColor(R.color.red_dark));




                tv=new TextView(getActivity());
                tvm5=new TextView(getActivity());
                tvm6=new TextView(getActivity());
                tvm7=new TextView(getActivity());
                tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,
                        0);
                tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,0,2,
                        2);
                tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,0,2,
                        2);
                tvm7= GeneralModul.SetLayout(tvm7, 15,Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,0,2,
                        2);

                tv.setText("  Dealer Cabang  ");
                tvm5.setText("  Target  ");
                tvm6.setText("  Achievment  ");
                ViewHelpers.setTextAndAddViews(tvm7, "  % Achievment  ", row, tv, tvm5);
                row.addView(tvm6);
                row.addView(tvm7);
                for(int t1=0;t1<Category.length;t1++) {
                    categoryViews[t1]=new TextView(getActivity());
                    categoryViews[t1]= GeneralModul.SetLayout(categoryViews[t1], 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                            Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,2,2,
                            2);
                    TextView tv2 = categoryViews[t1];
                    ViewHelpers.appendTwoSetText(ViewHelpers.newBuilderWith("  "), Category[t1], "  ", tv2);
                    row.addView(categoryViews[t1]);
                }
                for(int t2=0;t2<Category2.length;t2++) {
                    category2Views[t2]=new TextView(getActivity());
                    category2Views[t2]= GeneralModul.SetLayout(category2Views[t2], 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                            Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,2,2,
                            2);
                    TextView tv4 = category2Views[t2];
                    ViewHelpers.appendTwoSetText(ViewHelpers.newBuilderWith("  "), Category2[t2], "  ", tv4);
                    row.addView(category2Views[t2]);
                }
                table_data.addView(row);


                // Header row 3: one blank cell over the dealer column, then the PP and SPK
                // captions repeated twelve times.
                row= new TableRow(getActivity());
                row.setBackgroundColor(getResources().getColor(R.color.red_dark));

                tv= GeneralModul.SetLayout(new TextView(getActivity()), 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,
                        2);
                tv.setText("    ");
                row.addView(tv);


                // Twelve pairs cover the three summary groups plus the nine channels (3 + 9 = 12),
                // so 1 + 24 = 25 cells match the rows above.
                for(int l=0;l<12;l++) {
                    for(int m=0;m<Category3.length;m++) {
                        category3Views[m]=new TextView(getActivity());
                        category3Views[m]= GeneralModul.SetLayout(category3Views[m], 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                                Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                                2);
                        TextView tv5 = category3Views[m];
                        ViewHelpers.appendTwoSetText(ViewHelpers.newBuilderWith("    "), Category3[m], "    ", tv5);
                        row.addView(category3Views[m]);
                    }
                }
                table_data.addView(row);
            }

            // Data row: 7 summary cells, then 18 channel cells, all on this one row object even
            // though the local TextView variables are reassigned halfway through.
            row= new TableRow(getActivity());
            row.setBackgroundColor(getResources().getColor(R.color.red_dark));


            TextView tv=new TextView(getActivity());
            TextView tvm1=new TextView(getActivity());
            TextView tvm2=new TextView(getActivity());
            TextView tvm3=new TextView(getActivity());
            TextView tvm4=new TextView(getActivity());
            TextView tvm5=new TextView(getActivity());
            TextView tvm6=new TextView(getActivity());
            tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);

            // The dealer label comes from reportPref2[i]; reportPref1 only supplies the row count.
            tv.setText(ViewHelpers.newBuilderWith("  ").append(reportPref2[i]).append("  ").toString());

            // Target PP, Target SPK, Achievment PP and Achievment SPK show reportPref4 to
            // reportPref7 as plain padded text, without the number pattern, although the same
            // strings are parsed for the sums.
            tvm1.setText("  "+reportPref4[i]+"  ");
            tvm2.setText("  "+reportPref5[i]+"  ");
            tvm3.setText("  "+reportPref6[i]+"  ");
            ViewHelpers.appendTwoSetText(new StringBuilder().append("  "), reportPref7[i], "  ", tvm4);
            // Both % Achievment cells hold the literal text 0 in every data row.
            tvm5.setText("  0  ");
            ViewHelpers.setTextAndAddViews(tvm6, "  0  ", row, tv, tvm1);
            ViewHelpers.addFourViews(row, tvm2, tvm3, tvm4, tvm5);

            row.addView(tvm6);

            // Fresh TextViews for the 18 channel cells. The earlier views stay attached to the
            // row, and a view already in a parent cannot be added again.
            tv=new TextView(getActivity());
            tvm1=new TextView(getActivity());
            tvm2=new TextView(getActivity());
            tvm3=new TextView(getActivity());
            tvm4=new TextView(getActivity());
            tvm5=new TextView(getActivity());
            tvm6=new TextView(getActivity());
            TextView tvm7=new TextView(getActivity());
            TextView tvm8=new TextView(getActivity());
            TextView tvm9=new TextView(getActivity());
            TextView tvm10=new TextView(getActivity());
            TextView tvm11=new TextView(getActivity());
            TextView tvm12=new TextView(getActivity());
            TextView tvm13=new TextView(getActivity());
            TextView tvm14=new TextView(getActivity());
            TextView tvm15=new TextView(getActivity());
            TextView tvm16=new TextView(getActivity());
            TextView tvm17=new TextView(getActivity());

            tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm7= GeneralModul.SetLayout(tvm7, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm8= GeneralModul.SetLayout(tvm8, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm9= GeneralModul.SetLayout(tvm9, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm10= GeneralModul.SetLayout(tvm10, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm11= GeneralModul.SetLayout(tvm11, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm12= GeneralModul.SetLayout(tvm12, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm13= GeneralModul.SetLayout(tvm13, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm14= GeneralModul.SetLayout(tvm14, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm15= GeneralModul.SetLayout(tvm15, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm16= GeneralModul.SetLayout(tvm16, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);
            tvm17= GeneralModul.SetLayout(tvm17, 15,Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.NORMAL,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                    2);

            // Channel values are shown as stored, without grouping or rounding. Each entry's block
            // starts at i*9, so entry i = 2 reads indices 18 to 26.
            tv.setText(ViewHelpers.newBuilderWith("  ").append(String.valueOf(reportPref10[i*9])).append("  ").toString());
            tvm1.setText("  "+reportPref11[i*9]+"  ");
            // Row i reads reportPref10 and reportPref11 at offsets i*9 to i*9+8. Both arrays need at
            // least reportPref1.length * 9 entries. Per the totals below, offset 0 is Walk in, 1
            // Digital, 2 Non-Digital, 3 Pameran, 4 Non-Direct, 5 Direct, 6 Join, 7 Channelling and
            // 8 Database. reportPref10 holds the PP figure and reportPref11 the SPK figure.
            tvm2.setText("  "+reportPref10[i*9+1]+"  ");
            tvm3.setText("  "+reportPref11[i*9+1]+"  ");
            tvm4.setText("  "+reportPref10[i*9+2]+"  ");
            tvm5.setText("  "+reportPref11[i*9+2]+"  ");
            tvm6.setText("  "+reportPref10[i*9+3]+"  ");
            tvm7.setText("  "+reportPref11[i*9+3]+"  ");
            tvm8.setText("  "+reportPref10[i*9+4]+"  ");
            tvm9.setText("  "+reportPref11[i*9+4]+"  ");
            tvm10.setText("  "+reportPref10[i*9+5]+"  ");
            tvm11.setText("  "+reportPref11[i*9+5]+"  ");
            tvm12.setText("  "+reportPref10[i*9+6]+"  ");
            tvm13.setText("  "+reportPref11[i*9+6]+"  ");
            tvm14.setText("  "+reportPref10[i*9+7]+"  ");
            tvm15.setText("  "+reportPref11[i*9+7]+"  ");
            tvm16.setText("  "+reportPref10[i*9+8]+"  ");
            tvm17.setText("  "+reportPref11[i*9+8]+"  ");
            // Appends the 18 channel cells after the 7 already on the row: tv, then four groups of
            // four, then tvm17.
            row.addView(tv);
            ViewHelpers.addFourViews(row, tvm1, tvm2, tvm3, tvm4);
            ViewHelpers.addFourViews(row, tvm5, tvm6, tvm7, tvm8);
            ViewHelpers.addFourViews(row, tvm9, tvm10, tvm11, tvm12);
            ViewHelpers.addFourViews(row, tvm13, tvm14, tvm15, tvm16);
            row.addView(tvm17);

            table_data.addView(row);

            // The sums parse strings that were shown unformatted above. A non-numeric value
            // therefore appears on screen in a row that is already added and only then throws
            // here, so that row stays in the table.
            totalTargetPp=totalTargetPp+Double.parseDouble(reportPref4[i]);
            totalTargetSpk=totalTargetSpk+Double.parseDouble(reportPref5[i]);
            totalAchievementPp=totalAchievementPp+Double.parseDouble(reportPref6[i]);
            totalAchievementSpk=totalAchievementSpk+Double.parseDouble(reportPref7[i]);
            totalWalkInPp=totalWalkInPp+Double.parseDouble(reportPref10[i*9]);
            totalWalkInSpk=totalWalkInSpk+Double.parseDouble(reportPref11[i*9]);
            totalDigitalPp=totalDigitalPp+Double.parseDouble(reportPref10[i*9+1]);
            totalDigitalSpk=totalDigitalSpk+Double.parseDouble(reportPref11[i*9+1]);
            totalNonDigitalPp=totalNonDigitalPp+Double.parseDouble(reportPref10[i*9+2]);
            totalNonDigitalSpk=totalNonDigitalSpk+Double.parseDouble(reportPref11[i*9+2]);
            totalPameranPp=totalPameranPp+Double.parseDouble(reportPref10[i*9+3]);
            totalPameranSpk=totalPameranSpk+Double.parseDouble(reportPref11[i*9+3]);
            totalNonDirectPp=totalNonDirectPp+Double.parseDouble(reportPref10[i*9+4]);
            totalNonDirectSpk=totalNonDirectSpk+Double.parseDouble(reportPref11[i*9+4]);
            totalDirectPp=totalDirectPp+Double.parseDouble(reportPref10[i*9+5]);
            totalDirectSpk=totalDirectSpk+Double.parseDouble(reportPref11[i*9+5]);
            totalJoinPp=totalJoinPp+Double.parseDouble(reportPref10[i*9+6]);
            totalJoinSpk=totalJoinSpk+Double.parseDouble(reportPref11[i*9+6]);
            totalChannellingPp=totalChannellingPp+Double.parseDouble(reportPref10[i*9+7]);
            totalChannellingSpk=totalChannellingSpk+Double.parseDouble(reportPref11[i*9+7]);
            totalDatabasePp=totalDatabasePp+Double.parseDouble(reportPref10[i*9+8]);
            totalDatabaseSpk=totalDatabaseSpk+Double.parseDouble(reportPref11[i*9+8]);

        }

        // Totals row, first part: the Total label plus six cells. tvm5 and tvm6 both print
        // totalPercent.
        row= new TableRow(getActivity());
        row.setBackgroundColor(getResources().getColor(R.color.red_dark));


        TextView tv=new TextView(getActivity());
        TextView tvm1=new TextView(getActivity());
        TextView tvm2=new TextView(getActivity());
        TextView tvm3=new TextView(getActivity());
        TextView tvm4=new TextView(getActivity());
        TextView tvm5=new TextView(getActivity());
        TextView tvm6=new TextView(getActivity());
        tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tv.setText("  Total  ");
        StringBuilder ss12 = new StringBuilder();
        ss12.append("  ");
        StringBuilder ss13 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalTargetPp}, ss12, "  ", tvm1, "  ");
        StringBuilder ss14 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalTargetSpk}, ss13, "  ", tvm2, "  ");
        StringBuilder ss15 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalAchievementPp}, ss14, "  ", tvm3, "  ");
        StringBuilder ss16 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalAchievementSpk}, ss15, "  ", tvm4, "  ");
        StringBuilder ss17 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalPercent}, ss16, "  ", tvm5, "  ");
        ViewHelpers.appendFormattedSetTextAddView("%1$,.0f", new Object[]{totalPercent}, ss17, "  ", tvm6, row, tv);
        ViewHelpers.addFourViews(row, tvm1, tvm2, tvm3, tvm4);
        row.addView(tvm5);
        row.addView(tvm6);

        // New views for the 18 channel totals on the same row. Here tv carries the Walk in PP sum
        // rather than a label.
        tv=new TextView(getActivity());
        tvm1=new TextView(getActivity());
        tvm2=new TextView(getActivity());
        tvm3=new TextView(getActivity());
        tvm4=new TextView(getActivity());
        tvm5=new TextView(getActivity());
        tvm6=new TextView(getActivity());
        TextView tvm7=new TextView(getActivity());
        TextView tvm8=new TextView(getActivity());
        TextView tvm9=new TextView(getActivity());
        TextView tvm10=new TextView(getActivity());
        TextView tvm11=new TextView(getActivity());
        TextView tvm12=new TextView(getActivity());
        TextView tvm13=new TextView(getActivity());
        TextView tvm14=new TextView(getActivity());
        TextView tvm15=new TextView(getActivity());
        TextView tvm16=new TextView(getActivity());
        TextView tvm17=new TextView(getActivity());
        tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm7= GeneralModul.SetLayout(tvm7, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm8= GeneralModul.SetLayout(tvm8, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm9= GeneralModul.SetLayout(tvm9, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm10= GeneralModul.SetLayout(tvm10, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm11= GeneralModul.SetLayout(tvm11, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm12= GeneralModul.SetLayout(tvm12, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm13= GeneralModul.SetLayout(tvm13, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm14= GeneralModul.SetLayout(tvm14, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm15= GeneralModul.SetLayout(tvm15, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm16= GeneralModul.SetLayout(tvm16, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        tvm17= GeneralModul.SetLayout(tvm17, 15,Color.BLACK , getResources().getColor(R.color.white),
                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                2);
        // Chained formatting of the 18 channel sums in block order, from Walk in PP first to
        // Database SPK last.
        StringBuilder ss18 = ViewHelpers.newBuilderWith("  ");
        StringBuilder ss19 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalWalkInPp}, ss18, "  ", tv, "  ");
        StringBuilder ss20 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalWalkInSpk}, ss19, "  ", tvm1, "  ");
        StringBuilder ss21 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalDigitalPp}, ss20, "  ", tvm2, "  ");
        StringBuilder ss22 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalDigitalSpk}, ss21, "  ", tvm3, "  ");
        StringBuilder ss23 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalNonDigitalPp}, ss22, "  ", tvm4, "  ");
        StringBuilder ss24 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalNonDigitalSpk}, ss23, "  ", tvm5, "  ");
        StringBuilder ss25 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalPameranPp}, ss24, "  ", tvm6, "  ");
        StringBuilder ss26 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalPameranSpk}, ss25, "  ", tvm7, "  ");
        StringBuilder ss27 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalNonDirectPp}, ss26, "  ", tvm8, "  ");
        StringBuilder ss28 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalNonDirectSpk}, ss27, "  ", tvm9, "  ");
        StringBuilder ss29 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalDirectPp}, ss28, "  ", tvm10, "  ");
        StringBuilder ss30 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalDirectSpk}, ss29, "  ", tvm11, "  ");
        StringBuilder ss31 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalJoinPp}, ss30, "  ", tvm12, "  ");
        StringBuilder ss32 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalJoinSpk}, ss31, "  ", tvm13, "  ");
        StringBuilder ss33 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalChannellingPp}, ss32, "  ", tvm14, "  ");
        StringBuilder ss34 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalChannellingSpk}, ss33, "  ", tvm15, "  ");
        StringBuilder ss35 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{totalDatabasePp}, ss34, "  ", tvm16, "  ");
        ViewHelpers.appendFormattedSetTextAddView("%1$,.0f", new Object[]{totalDatabaseSpk}, ss35, "  ", tvm17, row, tv);
        ViewHelpers.addFourViews(row, tvm1, tvm2, tvm3, tvm4);
        ViewHelpers.addFourViews(row, tvm5, tvm6, tvm7, tvm8);
        ViewHelpers.addFourViews(row, tvm9, tvm10, tvm11, tvm12);
        ViewHelpers.addFourViews(row, tvm13, tvm14, tvm15, tvm16);
        row.addView(tvm17);

        // No loading.hide() here; getDataReport hides the indicator after this method returns.
        table_data.addView(row);

    }
    /**
     * Builds the Monthly Summary BM table, grouping records by the reportPref1/reportPref2 pair.
     * Each group gets a caption row, a column header, one detail row per record, a subtotal row
     * and a blank separator. After the last group, a Grand Total row sums every record. Detail
     * rows show reportPref4 and reportPref5 as sales code and name and reportPref6 to reportPref9
     * as the four figures.
     */
    public void buildMonthlySummaryBmTable() {

            TableRow.LayoutParams spnprm = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT);
            spnprm.span = 4;

            TableRow.LayoutParams spnprm1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT);
            spnprm1.span = 5;

            // layoutprm is applied to header and detail rows only; caption, subtotal and Grand
            // Total rows keep default row parameters.
            TableLayout.LayoutParams layoutprm = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            TableLayout.LayoutParams layoutsub = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellparamsA = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams cellparamsR = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutprm.setMargins(1, 1, 1, 1);
            layoutsub.setMargins(1, 1, 1, 2);
            cellparamsA.setMargins(0, 0, 0, 0);
            cellparamsR.setMargins(1, 0, 1, 0);

            spnprm.setMargins(1, 0, 1, 0);
            spnprm1.setMargins(0, 0, 0, 0);

            // Per-group sums, reset when a new group starts. The grand sums below them are never
            // reset.
            Double TotalSubPp = 0.0;
            Double TotalSubHp = 0.0;
            Double TotalSubSpk = 0.0;
            Double TotalSubStockOnHand = 0.0;

            Double TotalPp = 0.0;
            Double TotalHp = 0.0;
            Double TotalSpk = 0.0;
            Double TotalStockOnHand = 0.0;

            // Comma-terminated list of every group key seen so far, for example "A/1,B/2,". It
            // only grows, so once a key is seen it stays known for the rest of the loop.
            String segmentKey = "";
            TableRow row = null;

            for (int i=0;i<reportPref1.length;i++) {

                // The first record always opens the first group, with no subtotal before it.
                if(i==0)
                {
                    // Starts segmentKey from reportPref1, "/" and reportPref2, terminated by ",".
                    StringBuilder ds2SS = ViewHelpers.newBuilderWith(segmentKey);
                    ViewHelpers.appendString(reportPref1[i], ds2SS, "/");
                    segmentKey = ViewHelpers.appendTwoAndReturn(reportPref2[i], ds2SS, ",");

                    row=new TableRow(getActivity());

                    // Caption row: one left-aligned cell with span 6 across the table, reading
                    // reportPref1 / reportPref2 - reportPref3 with padding.
                    TextView tvCr=GeneralModul.SetLayout(new TextView(getActivity()), 15,
                            Color.BLACK , getResources().getColor(R.color.white), Typeface.BOLD,Gravity.LEFT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,6,
                            0,0,0,0);
                    StringBuilder ds1SS = ViewHelpers.newBuilderWith("  ");
                    ViewHelpers.appendString(reportPref1[i], ds1SS, " / ");
                    ViewHelpers.appendString(reportPref2[i], ds1SS, " - ");
                    ViewHelpers.appendAndSetText(reportPref3[i], ds1SS, "  ", tvCr);

                    row.addView(tvCr);
                    table_data.addView(row);


                    // Column header for the group: Sales Code, Sales Name and the four totals, six
                    // cells to match the detail rows.
                    row= new TableRow(getActivity());
                    row.setLayoutParams(layoutprm);

                    TextView tvm2=new TextView(getActivity());
                    TextView tvm3=new TextView(getActivity());
                    TextView tvm4=new TextView(getActivity());
                    TextView tvm5=new TextView(getActivity());
                    TextView tvm6=new TextView(getActivity());
                    TextView tvm7=new TextView(getActivity());
                    tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);
                    tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);
                    tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);
                    tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);
                    tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);
                    tvm7= GeneralModul.SetLayout(tvm7, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);

                    tvm2.setText("  Sales Code  ");
                    tvm3.setText("  Sales Name  ");
                    tvm4.setText("  Total PP  ");
                    tvm5.setText("  Total HP  ");
                    tvm6.setText("  Total SPK  ");
                    ViewHelpers.setTextAndAddViews(tvm7, "  Total DO  ", row, tvm2, tvm3);
                    ViewHelpers.addFourViews(row, tvm4, tvm5, tvm6, tvm7);

                    table_data.addView(row);
                }
                else
                {
                    // Key of the current record without the trailing comma, for example "A/1".
                    StringBuilder ds2SS = new StringBuilder();
                    ViewHelpers.appendString(reportPref1[i], ds2SS, "/");
                    ds2SS.append(reportPref2[i].toString());


                    // Wrapping both sides in commas makes this an exact key match. With segmentKey
                    // "A/1,AB/2,", the searched text ",A/1,AB/2," contains ",A/1," but not
                    // ",B/2,", even though "B/2," occurs inside "AB/2,". A key seen earlier counts
                    // as known even when another group came between, so such a record joins the
                    // group currently open. Records therefore need to arrive grouped by key.
                    if (!("," + segmentKey).contains("," + ds2SS.toString() + ",")) {

                        // The new key is appended to the list before the group's rows are drawn.
                        ds2SS = ViewHelpers.newBuilderWith(segmentKey);
                        ViewHelpers.appendString(reportPref1[i], ds2SS, "/");
                        segmentKey = ViewHelpers.appendTwoAndReturn(reportPref2[i], ds2SS, ",");

                        // Closes the previous group: a subtotal row with a span-2 Total label over
                        // code and name and the four group sums, followed by a blank row of span
                        // 6.
                        row = new TableRow(getActivity());

                        TextView tv=new TextView(getActivity());
                        TextView tvm1=new TextView(getActivity());
                        TextView tvm2=new TextView(getActivity());
                        TextView tvm3=new TextView(getActivity());
                        TextView tvm4=new TextView(getActivity());
                        tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                                Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,2,2,
                                2);
                        tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                                2);
                        tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                                2);
                        tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                                2);
                        tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                                2);

                        tv.setText("  Total  ");
                        // Plain String.format with the same pattern, so a subtotal of 1500.0
                        // prints as 1,500 under an English locale.
                        tvm1.setText("  " + String.format("%1$,.0f", TotalSubPp) + "  ");
                        tvm2.setText("  " + String.format("%1$,.0f", TotalSubHp) + "  ");
                        tvm3.setText("  " + String.format("%1$,.0f", TotalSubSpk) + "  ");
                        tvm4.setText("  " +  String.format("%1$,.0f", TotalSubStockOnHand) + "  ");

                        row.addView(tv);
                        ViewHelpers.addFourViews(row, tvm1, tvm2, tvm3, tvm4);
                        table_data.addView(row);

                        //row break
                        table_data.addView(this.BlankRow(6));


                        // Then come the new group's caption and column header, built as for the
                        // first group.
                        row = new TableRow(getActivity());
                        TextView tvC=GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK , getResources().getColor(R.color.white), Typeface.BOLD,Gravity.LEFT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,6
                                ,0,0,0,0);
                        StringBuilder ds1SS = ViewHelpers.newBuilderWith("  ");
                        ViewHelpers.appendString(reportPref1[i], ds1SS, " / ");
                        ViewHelpers.appendString(reportPref2[i], ds1SS, " - ");
                        ViewHelpers.appendAndSetText(reportPref3[i], ds1SS, "  ", tvC);

                        row.addView(tvC);

                        table_data.addView(row);

                        row= new TableRow(getActivity());
                        row.setLayoutParams(layoutprm);

                        TextView tvm5=new TextView(getActivity());
                        TextView tvm6=new TextView(getActivity());
                        TextView tvm7=new TextView(getActivity());
                        TextView tvm8=new TextView(getActivity());
                        TextView tvm9=new TextView(getActivity());
                        TextView tvm10=new TextView(getActivity());
                        tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);
                        tvm6= GeneralModul.SetLayout(tvm6, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);
                        tvm7= GeneralModul.SetLayout(tvm7, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);
                        tvm8= GeneralModul.SetLayout(tvm8, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);
                        tvm9= GeneralModul.SetLayout(tvm9, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);
                        tvm10= GeneralModul.SetLayout(tvm10, 15,Color.BLACK , Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, cellparamsR, 2);

                        tvm5.setText("  Sales Code  ");
                        tvm6.setText("  Sales Name  ");
                        tvm7.setText("  Total PP  ");
                        tvm8.setText("  Total HP  ");
                        tvm9.setText("  Total SPK  ");
                        ViewHelpers.setTextAndAddViews(tvm10, "  Total DO  ", row, tvm5, tvm6);
                        ViewHelpers.addFourViews(row, tvm7, tvm8, tvm9, tvm10);

                        table_data.addView(row);
                        // Subtotals are reset only after the previous group's subtotal row is
                        // printed. The printed sums belong to the old group, and the current
                        // record is added after the reset.
                        TotalSubPp = 0.0;
                        TotalSubHp = 0.0;
                        TotalSubSpk = 0.0;
                        TotalSubStockOnHand = 0.0;
                    }
                }

                // Every record gets a detail row, whether or not it opened a group.
                row = new TableRow(getActivity());
                row.setLayoutParams(layoutprm);

                TextView tv=new TextView(getActivity());
                TextView tvm1=new TextView(getActivity());
                TextView tvm2=new TextView(getActivity());
                TextView tvm3=new TextView(getActivity());
                TextView tvm4=new TextView(getActivity());
                TextView tvm5=new TextView(getActivity());
                tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.LEFT, cellparamsR);
                tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.LEFT, cellparamsR);
                tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, cellparamsR);
                tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, cellparamsR);
                tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, cellparamsR);
                tvm5= GeneralModul.SetLayout(tvm5, 15,Color.BLACK , Color.WHITE, Typeface.NORMAL, Gravity.RIGHT, cellparamsR);

                // Sales code and name are shown as stored text; only the four figures are parsed
                // and formatted.
                tv.setText(ViewHelpers.newBuilderWith("  ").append(reportPref4[i].toString()).append("  ").toString());
                tvm1.setText("  " + reportPref5[i].toString() + "  ");
                StringBuilder ss1 = new StringBuilder();
                ss1.append("  ");
                StringBuilder ss2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref6[i])}, ss1, "  ", tvm2, "  ");
                StringBuilder ss3 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref7[i])}, ss2, "  ", tvm3, "  ");
                StringBuilder ss4 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref8[i])}, ss3, "  ", tvm4, "  ");
                ViewHelpers.appendFormattedSetTextAddView("%1$,.0f", new Object[]{Double.parseDouble(reportPref9[i])}, ss4, "  ", tvm5, row, tv);
                ViewHelpers.addFourViews(row, tvm1, tvm2, tvm3, tvm4);
                row.addView(tvm5);
                table_data.addView(row);

                // Each figure is added to both the group sum and the grand sum.
                TotalSubPp = Double.parseDouble(reportPref6[i]) + TotalSubPp;
                TotalSubHp = Double.parseDouble(reportPref7[i]) + TotalSubHp;
                TotalSubSpk = Double.parseDouble(reportPref8[i]) + TotalSubSpk;
                TotalSubStockOnHand = Double.parseDouble(reportPref9[i]) + TotalSubStockOnHand;
                TotalPp = Double.parseDouble(reportPref6[i]) + TotalPp;
                TotalHp = Double.parseDouble(reportPref7[i]) + TotalHp;
                TotalSpk = Double.parseDouble(reportPref8[i]) + TotalSpk;
                TotalStockOnHand = Double.parseDouble(reportPref9[i]) + TotalStockOnHand;
            }

            // False only when the summed PP figures are negative or NaN. With no records the loop
            // never runs, and this block still prints a subtotal and a Grand Total of zeros with
            // no caption or header above them.
            if (TotalPp >= 0.0) {
                // Subtotal of the last group, which no later key change inside the loop closes.
                row = new TableRow(getActivity());

                TextView tv=new TextView(getActivity());
                TextView tvm1=new TextView(getActivity());
                TextView tvm2=new TextView(getActivity());
                TextView tvm3=new TextView(getActivity());
                TextView tvm4=new TextView(getActivity());
                tv= GeneralModul.SetLayout(tv, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,2,2,
                        2);
                tvm1= GeneralModul.SetLayout(tvm1, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                        2);
                tvm2= GeneralModul.SetLayout(tvm2, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                        2);
                tvm3= GeneralModul.SetLayout(tvm3, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                        2);
                tvm4= GeneralModul.SetLayout(tvm4, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                        2);

                tv.setText("  Total  ");
                tvm1.setText("  " + String.format("%1$,.0f", TotalSubPp) + "  ");
                tvm2.setText("  " + String.format("%1$,.0f", TotalSubHp) + "  ");
                tvm3.setText("  " + String.format("%1$,.0f", TotalSubSpk) + "  ");
                tvm4.setText("  " +  String.format("%1$,.0f", TotalSubStockOnHand) + "  ");

                row.addView(tv);
                ViewHelpers.addFourViews(row, tvm1, tvm2, tvm3, tvm4);
                table_data.addView(row);
                table_data.addView(this.BlankRow(6));

                // Grand Total row: a span-2 label and the four grand sums over every record.
                row = new TableRow(getActivity());

                TextView tvCRow1=new TextView(getActivity());
                TextView tvCRow2=new TextView(getActivity());
                TextView tvCRow3=new TextView(getActivity());
                TextView tvCRow4=new TextView(getActivity());
                TextView tvCRow5=new TextView(getActivity());

                tvCRow1= GeneralModul.SetLayout(tvCRow1, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,2,2,2,2,
                        2);
                tvCRow2= GeneralModul.SetLayout(tvCRow2, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                        2);
                tvCRow3= GeneralModul.SetLayout(tvCRow3, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                        2);
                tvCRow4= GeneralModul.SetLayout(tvCRow4, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                        2);
                tvCRow5= GeneralModul.SetLayout(tvCRow5, 15,Color.BLACK , getResources().getColor(R.color.gray_light2),
                        Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,
                        2);

                tvCRow1.setText("  Grand Total  ");
                tvCRow2.setText("  " + String.format("%1$,.0f", TotalPp) + "  ");
                tvCRow3.setText("  " + String.format("%1$,.0f", TotalHp) + "  ");
                tvCRow4.setText("  " + String.format("%1$,.0f", TotalSpk) + "  ");
                tvCRow5.setText("  " +  String.format("%1$,.0f", TotalStockOnHand) + "  ");
                row.addView(tvCRow1);
                ViewHelpers.addFourViews(row, tvCRow2, tvCRow3, tvCRow4, tvCRow5);

                table_data.addView(row);
            }


            // Hides the indicator; getDataReport hides it again on return.
            loading.hide();
        }
    //Weekly Sales Table
    public void buildWeeklySalesTable()
    {

            // Builds the Weekly Sales table as a cross-tab, with one row per distinct dealer in
            // reportPref2. Each row has five dealer columns, four columns for each distinct sales
            // code in reportPref5 and three closing columns, and a Total row follows. sub_header
            // holds the captions of each per-code group.
            String[] sub_header = {"Stock Onhand", "Actual PP", "Actual SPK", "Actual DO"};
            // Filled with the distinct reportPref5 values in order of first appearance. It stays
            // null if reportPref5 has no entries; the length reads below then throw
            // NullPointerException, which setItemObj catches.
            String[] sales_Code = null;

            // Quoted, comma-terminated list of values already seen, for example "'S1','S2',".
            String segment = "";
            double Total_RP_DO = 0;
            double Total_OS_PP = 0, Total_OS_SPK = 0, Total_OS_DO = 0;

            for (int i = 0; i < reportPref5.length; i++) {

                // The quotes make the test match whole values: "'S1'" is not found in "'S12',", so
                // S1 and S12 stay distinct codes.
                String segment2 = "'" + reportPref5[i] + "'";
                if (!segment.contains(segment2)) {

                    segment += "'" + reportPref5[i] + "',";
                    sales_Code = GeneralModul.addArStringX(sales_Code, reportPref5[i]);
                }
            }

            TableRow row_trs;
            // Sized from the number of distinct codes n. total_Rp, total_Tp, total_Ap and total_sb
            // hold per-code sums indexed by the code's position i in sales_Code.
            TextView[] txtRowspanHeader = new TextView[sales_Code.length];
            TextView[] txt_detail = new TextView[sales_Code.length * 4];
            double[] total_Rp = new double[sales_Code.length * 4];
            double[] total_Tp = new double[sales_Code.length * 4];
            double[] total_Ap = new double[sales_Code.length * 4];
            double[] total_sb = new double[sales_Code.length * 4];

            // Reused from here on to track the dealers that already have a row.
            segment = "";
            // Sums of the three closing columns, taken from reportPref17, reportPref18 and
            // reportPref19 at each dealer's first record.
            double Up_Total_Hp = 0, Up_Total_MilestoneSpk = 0;
            double TN1_AP_PP = 0;

            // Walks every record, but draws a row only at the first record of each dealer.
            for (int l = 0; l < reportPref1.length; l++) {

                if (l == 0) {

                    // Header row 1: five blank cells over the dealer columns, one span-4 cell per
                    // sales code, then a span-3 Total cell. With two codes, that is 5 + 8 + 3 = 16
                    // columns.
                    row_trs = new TableRow(getActivity());
                    row_trs.setBackgroundColor(getResources().getColor(R.color.red_dark));

                    TextView tv = new TextView(getActivity());
                    TextView tv1 = new TextView(getActivity());
                    TextView tv2 = new TextView(getActivity());
                    TextView tv3 = new TextView(getActivity());
                    TextView tv4 = new TextView(getActivity());
                    TextView tv5 = new TextView(getActivity());
                    tv=GeneralModul.SetLayout(tv, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,0);
                    tv1=GeneralModul.SetLayout(tv1, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,0);
                    tv2=GeneralModul.SetLayout(tv2, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,0);
                    tv3=GeneralModul.SetLayout(tv3, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,0);
                    tv4=GeneralModul.SetLayout(tv4, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,0);
                    // The last header cell of the first row spans the three columns of the
                    // closing Total group, whose caption it is.
                    tv5=GeneralModul.SetLayout(tv5, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,3,2,2,2,0);
                    tv.setText("    ");
                    tv1.setText("    ");
                    tv2.setText("    ");
                    tv3.setText("    ");
                    ViewHelpers.setTextAndAddViews(tv4, "    ", row_trs, tv, tv1);
                    row_trs.addView(tv2);
                    row_trs.addView(tv3);
                    row_trs.addView(tv4);

                    for (int i = 0; i < sales_Code.length; i++) {

                        txtRowspanHeader[i] = new TextView(getActivity());
                        txtRowspanHeader[i] = GeneralModul.SetLayout(txtRowspanHeader[i], 15, Color.BLACK , getResources().getColor(R.color.gray_light2),
                                Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,4,2,2,2,2);
                        TextView tv6=txtRowspanHeader[i];
                        ViewHelpers.appendTwoSetText(ViewHelpers.newBuilderWith("  "), sales_Code[i], "  ", tv6);

                        row_trs.addView(txtRowspanHeader[i]);
                    }

                    // tv5 is added after the code cells, so its caption sits over the last three
                    // columns.
                    tv5.setText("  Total  ");

                    row_trs.addView(tv5);
                    table_data.addView(row_trs);

                    // Header row 2: Dealer Cabang, Target PP, Target SPK, Target DO and OS. Then
                    // Stock Onhand, Actual PP, Actual SPK and Actual DO for each code, then Actual
                    // PP, Actual SPK and Actual DO again for the closing group.
                    row_trs = new TableRow(getActivity());
                    row_trs.setBackgroundColor(getResources().getColor(R.color.red_dark));

                    TextView tv21 = new TextView(getActivity());
                    TextView tv22 = new TextView(getActivity());
                    TextView tv23 = new TextView(getActivity());
                    TextView tv24 = new TextView(getActivity());
                    TextView tv25 = new TextView(getActivity());

                    tv21=GeneralModul.SetLayout(tv21, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
                    tv22=GeneralModul.SetLayout(tv22, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
                    tv23=GeneralModul.SetLayout(tv23, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
                    tv24=GeneralModul.SetLayout(tv24, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
                    tv25=GeneralModul.SetLayout(tv25, 15, Color.BLACK , getResources().getColor(R.color.gray_light2), Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
                    tv21.setText("  Dealer Cabang  ");
                    tv22.setText("  Target PP  ");
                    tv23.setText("  Target SPK  ");
                    tv24.setText("  Target DO  ");
                    ViewHelpers.setTextAndAddViews(tv25, "  OS  ", row_trs, tv21, tv22);
                    ViewHelpers.addThreeViews(row_trs, tv23, tv24, tv25);

                    // txt_detail slots 0 to 3 get new views for every code, so each added view is
                    // a distinct instance.
                    for (int i = 0; i < sales_Code.length; i++) {
                        for (int j = 0; j < 4; j++) {
                            txt_detail[j] = new TextView(getActivity());
                            txt_detail[j] = GeneralModul.SetLayout(txt_detail[j], 15, Color.BLACK , getResources().getColor(R.color.gray_light2),
                                    Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
                            TextView tv31 = txt_detail[j];
                            ViewHelpers.appendTwoSetText(ViewHelpers.newBuilderWith("  "), sub_header[j], "  ", tv31);
                            row_trs.addView(txt_detail[j]);
                        }

                    }

                    // Starts at 1 to skip Stock Onhand, giving the closing group its three
                    // captions.
                    for (int l1 = 1; l1 < 4; l1++) {
                        txt_detail[l1] = new TextView(getActivity());
                        txt_detail[l1] = GeneralModul.SetLayout(txt_detail[l1], 15, Color.BLACK , getResources().getColor(R.color.gray_light2),
                                Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
                        TextView tv32 = txt_detail[l1];
                        ViewHelpers.appendTwoSetText(ViewHelpers.newBuilderWith("  "), sub_header[l1], "  ", tv32);
                        row_trs.addView(txt_detail[l1]);
                    }

                    table_data.addView(row_trs);
                }

                // The dealer check uses the same quoted-list test, so later records of a dealer
                // already drawn add no row.
                if (!segment.contains("'" + reportPref2[l] + "'")) {
                    segment += "'" + reportPref2[l] + "',";

                    row_trs = new TableRow(getActivity());
                    row_trs.setBackgroundColor(getResources().getColor(R.color.red_dark));

                    TextView tvA = new TextView(getActivity());
                    TextView tvB = new TextView(getActivity());
                    TextView tvC = new TextView(getActivity());
                    TextView tvD = new TextView(getActivity());
                    TextView tvE = new TextView(getActivity());
                    tvA=GeneralModul.SetLayout(tvA, 15, Color.BLACK , getResources().getColor(R.color.white),
                            Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
                    tvB=GeneralModul.SetLayout(tvB, 15, Color.BLACK , getResources().getColor(R.color.white),
                            Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
                    tvC=GeneralModul.SetLayout(tvC, 15, Color.BLACK , getResources().getColor(R.color.white),
                            Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
                    tvD=GeneralModul.SetLayout(tvD, 15, Color.BLACK , getResources().getColor(R.color.white),
                            Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
                    tvE=GeneralModul.SetLayout(tvE, 15, Color.BLACK , getResources().getColor(R.color.white),
                            Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);

                    // Five dealer cells: the name from reportPref2 and the four figures from
                    // reportPref6 to reportPref9, which are also formatted and summed.
                    tvA.setText("  "+reportPref2[l]+"  ");
                    StringBuilder tvB1 = new StringBuilder();
                    tvB1.append("  ");
                    StringBuilder tvB2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref6[l])}, tvB1, "  ", tvB, "  ");
                    StringBuilder tvC1 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref7[l])}, tvB2, "  ", tvC, "  ");
                    StringBuilder tvD1 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref8[l])}, tvC1, "  ", tvD, "  ");
                    ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref9[l])}, tvD1, "  ", tvE);
                    // Column sums for the Total row: reportPref6, 7, 8 and 9 go into Total_OS_PP,
                    // Total_OS_SPK, Total_OS_DO and Total_RP_DO, in that order.
                    Total_OS_PP += Double.parseDouble(reportPref6[l]);
                    Total_OS_SPK += Double.parseDouble(reportPref7[l]);
                    Total_OS_DO += Double.parseDouble(reportPref8[l]);
                    Total_RP_DO += Double.parseDouble(reportPref9[l]);


                    row_trs.addView(tvA);
                    row_trs.addView(tvB);
                    row_trs.addView(tvC);
                    row_trs.addView(tvD);
                    row_trs.addView(tvE);

                    // One block of four cells per sales code for this dealer.
                    for (int i = 0; i < sales_Code.length; i++) {

                        for (int j = 0; j < 4; j++) {

                            txt_detail[j] = new TextView(getActivity());
                            txt_detail[j] = GeneralModul.SetLayout(txt_detail[j], 15, Color.BLACK , getResources().getColor(R.color.white),
                                    Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
                        }

                        TextView tvG = txt_detail[0];
                        // Code i's figures for this dealer are read at index l + i, where l is the
                        // dealer's first record. This requires each dealer's records to be
                        // consecutive, one per code, in the order sales_Code lists the codes.
                        // Example with two codes: reportPref2 D1,D1,D2,D2 and reportPref5
                        // S1,S2,S1,S2; D1 at l = 0 reads indices 0 and 1, and D2 at l = 2 reads 2
                        // and 3.
                        ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref11[l + i])}, ViewHelpers.newBuilderWith("  "), "  ", tvG);
                        TextView v = txt_detail[1];
                        ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref13[l + i])}, ViewHelpers.newBuilderWith("  "), "  ", v);
                        TextView v1 = txt_detail[2];
                        ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref14[l + i])}, ViewHelpers.newBuilderWith("  "), "  ", v1);
                        TextView v2 = txt_detail[3];
                        ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref15[l + i])}, ViewHelpers.newBuilderWith("  "), "  ", v2);


                        // Per-code sums indexed by code position, printed in the matching block of
                        // the Total row.
                        total_Rp[i] += Double.parseDouble(reportPref11[l + i]);
                        total_Tp[i] += Double.parseDouble(reportPref13[l + i]);
                        total_Ap[i] += Double.parseDouble(reportPref14[l + i]);
                        total_sb[i] += Double.parseDouble(reportPref15[l + i]);

                        row_trs.addView(txt_detail[0]);
                        row_trs.addView(txt_detail[1]);
                        row_trs.addView(txt_detail[2]);
                        row_trs.addView(txt_detail[3]);
                    }

                    // Three new views for the closing columns of this dealer's row.
                    for (int i = 0; i < 3; i++) {
                        txt_detail[i] = new TextView(getActivity());
                        txt_detail[i] = GeneralModul.SetLayout(txt_detail[i], 15, Color.BLACK , getResources().getColor(R.color.white),
                                Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
                    }

                    TextView tvG = txt_detail[0];
                    // The closing columns read reportPref17 to reportPref19 at the dealer's first
                    // record only, not at l + i.
                    ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref17[l])}, ViewHelpers.newBuilderWith("  "), "  ", tvG);
                    TextView v = txt_detail[1];
                    ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref18[l])}, ViewHelpers.newBuilderWith("  "), "  ", v);
                    TextView v1 = txt_detail[2];
                    ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Double.parseDouble(reportPref19[l])}, ViewHelpers.newBuilderWith("  "), "  ", v1);

                    Up_Total_MilestoneSpk += Double.parseDouble(reportPref17[l]);
                    Up_Total_Hp += Double.parseDouble(reportPref18[l]);
                    TN1_AP_PP += Double.parseDouble(reportPref19[l]);

                    row_trs.addView(txt_detail[0]);
                    row_trs.addView(txt_detail[1]);
                    row_trs.addView(txt_detail[2]);

                    table_data.addView(row_trs);
                }

            }


            // Total row with the dealer rows' layout: the Total label, the four dealer-column
            // sums, four sums per code, then the three closing sums.
            row_trs = new TableRow(getActivity());
            row_trs.setBackgroundColor(getResources().getColor(R.color.red_dark));

            TextView row_trs_A = new TextView(getActivity());
            TextView row_trs_B = new TextView(getActivity());
            TextView row_trs_C = new TextView(getActivity());
            TextView row_trs_D = new TextView(getActivity());
            TextView row_trs_E = new TextView(getActivity());

            row_trs_A=GeneralModul.SetLayout(row_trs_A, 15, Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.BOLD,Gravity.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
            row_trs_B=GeneralModul.SetLayout(row_trs_B, 15, Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
            row_trs_C=GeneralModul.SetLayout(row_trs_C, 15, Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
            row_trs_D=GeneralModul.SetLayout(row_trs_D, 15, Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);
            row_trs_E=GeneralModul.SetLayout(row_trs_E, 15, Color.BLACK , getResources().getColor(R.color.white),
                    Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,0,2,2);

            row_trs_A.setText("  Total  ");
            StringBuilder row_trs_B1 = new StringBuilder();
            row_trs_B1.append("  ");
            StringBuilder row_trs_B2 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Total_OS_PP}, row_trs_B1, "  ", row_trs_B, "  ");
            StringBuilder row_trs_C1 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Total_OS_SPK}, row_trs_B2, "  ", row_trs_C, "  ");
            StringBuilder row_trs_D1 = ViewHelpers.formatAppendSetText("%1$,.0f", new Object[]{Total_OS_DO}, row_trs_C1, "  ", row_trs_D, "  ");
            ViewHelpers.appendFormattedSetTextAddView("%1$,.0f", new Object[]{Total_RP_DO}, row_trs_D1, "  ", row_trs_E, row_trs, row_trs_A);
            ViewHelpers.addFourViews(row_trs, row_trs_B, row_trs_C, row_trs_D, row_trs_E);

            // Per-code totals in the same code order as the header, so each sum lands under its
            // code's span-4 caption.
            for (int i = 0; i < sales_Code.length; i++) {

                for (int j = 0; j < 4; j++) {
                    txt_detail[j] = new TextView(getActivity());
                    txt_detail[j] = GeneralModul.SetLayout(txt_detail[j], 15, Color.BLACK , getResources().getColor(R.color.white),
                            Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
                }
                TextView txt_detail_0 = txt_detail[0];
                ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{total_Rp[i]}, ViewHelpers.newBuilderWith("  "), "  ", txt_detail_0);
                TextView txt_detail_1 = txt_detail[1];
                ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{total_Tp[i]}, ViewHelpers.newBuilderWith("  "), "  ", txt_detail_1);
                TextView txt_detail_2 = txt_detail[2];
                ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{total_Ap[i]}, ViewHelpers.newBuilderWith("  "), "  ", txt_detail_2);
                TextView txt_detail_3 = txt_detail[3];
                ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{total_sb[i]}, ViewHelpers.newBuilderWith("  "), "  ", txt_detail_3);

                row_trs.addView(txt_detail[0]);
                row_trs.addView(txt_detail[1]);
                row_trs.addView(txt_detail[2]);
                row_trs.addView(txt_detail[3]);
            }

            // Indexes 0 to 2 here, unlike the header loop that started at 1, because these cells
            // hold sums rather than sub_header captions.
            for (int l1 = 0; l1 < 3; l1++) {

                txt_detail[l1] = new TextView(getActivity());
                txt_detail[l1] = GeneralModul.SetLayout(txt_detail[l1], 15, Color.BLACK , getResources().getColor(R.color.white),
                        Typeface.BOLD,Gravity.RIGHT, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1,2,2,2,2);
            }

            TextView txt_detail_0 = txt_detail[0];
            ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Up_Total_MilestoneSpk}, ViewHelpers.newBuilderWith("  "), "  ", txt_detail_0);
            TextView txt_detail_1 = txt_detail[1];
            ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{Up_Total_Hp}, ViewHelpers.newBuilderWith("  "), "  ", txt_detail_1);
            TextView txt_detail_2 = txt_detail[2];
            ViewHelpers.appendFormattedSetText("%1$,.0f", new Object[]{TN1_AP_PP}, ViewHelpers.newBuilderWith("  "), "  ", txt_detail_2);

            row_trs.addView(txt_detail[0]);
            row_trs.addView(txt_detail[1]);
            row_trs.addView(txt_detail[2]);

            // The method ends without hiding the indicator; getDataReport does that on return.
            table_data.addView(row_trs);


    }

}
