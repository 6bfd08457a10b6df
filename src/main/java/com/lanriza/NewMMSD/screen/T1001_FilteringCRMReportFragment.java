/*
 * Builds a CRM report filter screen: the user picks a report type from a spinner, a date
 * (month/day/year or month/year) and, for some types, a branch, then taps Find to request that
 * report over SOAP through AppPreferences. onCreateView binds the views, fills both spinners with
 * defaults and wires the listeners, and the report spinner's listener decides which date row and
 * whether the branch row are visible. Find validates the dates, rebuilds userGroupChunks, then
 * dispatches on the selected report's display text to one of seven request methods, each paired
 * with its own observer field. Each observer records a valid/not-valid flag, stores the report
 * parameters and result fields in preferences, and asks MainActivity to switch views. The shared
 * loading overlay is shown before a request and hidden on each observer path, and iCal carries
 * which calendar icon was tapped into the shared date callback.
 */
package com.lanriza.NewMMSD.screen;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.Data11Pref;
import com.lanriza.NewMMSD.domain.Data19Pref;
import com.lanriza.NewMMSD.domain.Data6Pref;
import com.lanriza.NewMMSD.domain.Data7Pref;
import com.lanriza.NewMMSD.domain.Data9Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.util.Calendar;

/**
 * Report dispatch, validation and row visibility all compare the spinner's display text with
 * literal strings, so these literals must match the entries of R.array.reportCRM_array exactly,
 * including case and spacing.
 */
public class T1001_FilteringCRMReportFragment extends Fragment {
    public View rootView;
    public AppPreferences appPreferences;

    /**
     * txtDate1 holds a full "M/D/YYYY" date used by the daily and summary reports, while txtDate
     * holds a "M/YYYY" period used by Weekly Sales and Monthly Activity.
     */
    public EditText txtDate1, txtDate;
    public ImageView ivCalDate1, ivCalDate3;

    public Spinner cboReportPrm1, cboBranch;

    public LinearLayout liDate, liDateFull, llBranch;

    public Button btnFind;

    public DrawerLayout mDrawerLayout;

    /**
     * One overlay instance is shared by the whole fragment: onCreateView, Find and the observers
     * show or hide it, and onStop hides it.
     */
    public Loading loading;

    public ArrayAdapter<String> branchAdapter;
    public ArrayAdapter<CharSequence> reportAdapter;

    /**
     * arBranch and arBranchName are split from two preference strings in setItemObj; the branch
     * spinner displays arBranchName, and arBranch is passed together with cboBranch to
     * GeneralModul.getCode for branch-scoped reports. userGroupChunks is rebuilt by PartialSetup
     * on every Find.
     */
    public String[] arBranch, arBranchName, userGroupChunks;

    /**
     * iCal is set to 1 or 3 by the calendar icon that was tapped and read by onDateSetListener to
     * choose the target text field; reportMode is set to 1 on every Find.
     */
    public int reportMode, iCal;

    /**
     * Order matters here: the layout must be inflated first, because AppPreferences and DBHendle
     * take its context and every findViewById runs against rootView. Views are bound before
     * setItemObj writes default values into them, and the listeners are attached only after both
     * steps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.t1001_fragment_filtercrmreport, container, false);
        appPreferences = new AppPreferences(rootView.getContext());

        DBHendle.openDB(rootView.getContext());

        // Stored edit and unit data are cleared each time this view is created, before any report
        // is requested.
        appPreferences.clearDataEdit();
        appPreferences.clearDataUnit();

        // The overlay shown here is hidden again at the end of setItemObj, whether or not the
        // spinner setup succeeds.
        loading = new Loading(getActivity(), R.drawable.loading);
        loading.show();

        setfindViewByIdObj();
        setItemObj();

        // Toggles rows on selection. For example, "Weekly Sales" shows liDate (month/year) and
        // hides liDateFull; "Daily Sales" does the reverse and hides the branch row; "Monthly
        // Summary GM" shows the full date row and the branch row. A text matching neither date
        // group leaves both date rows as they were, but still hides the branch row.
        cboReportPrm1 .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {

                if (cboReportPrm1.getSelectedItem().toString().equals("Weekly Sales") || cboReportPrm1.getSelectedItem().toString().equals("Monthly Activity")) {
                    liDate.setVisibility(View.VISIBLE);
                    liDateFull.setVisibility(View.GONE);
                } else if (cboReportPrm1.getSelectedItem().toString().equals("Daily Sales")
                        || cboReportPrm1.getSelectedItem().toString().equals("Monthly Summary SPV")
                        ||  cboReportPrm1.getSelectedItem().toString().equals("Monthly Summary BM")
                        ||  cboReportPrm1.getSelectedItem().toString().equals("Monthly Summary GM")
                        ||  cboReportPrm1.getSelectedItem().toString().equals("Daily Sales GM")) {
                    liDate.setVisibility(View.GONE);
                    liDateFull.setVisibility(View.VISIBLE);
                }

                // Only the four branch-scoped report types show the branch picker; their requests
                // pass a branch code derived from cboBranch instead of USER_BUSCODE.
                if (cboReportPrm1.getSelectedItem().toString().equals("Monthly Summary SPV")
                || cboReportPrm1.getSelectedItem().toString().equals("Monthly Summary BM")
                || cboReportPrm1.getSelectedItem().toString().equals("Monthly Summary GM")
                || cboReportPrm1.getSelectedItem().toString().equals("Daily Sales GM")) {
                    llBranch.setVisibility(View.VISIBLE);
                } else {
                    llBranch.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });


        // Runs validate, then rebuild user-group chunks, then one request chosen by report text.
        // The loading overlay stays up across the asynchronous call and is hidden by whichever
        // observer callback fires.
        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown before validation so the overlay covers the whole request; the invalid
                // branch below hides it again because no request is started.
                loading.show();
                if (validateFragment(T1001_FilteringCRMReportFragment.this))
                {
                    String prmUserGroup = appPreferences.getPrefDataString("USER_USERGROUP");
                    if (prmUserGroup == null || prmUserGroup.equals("")){
                        appPreferences.getPrefDataString("USER_USERNAME");
                    }

                    // Rebuilds userGroupChunks from the USER_USERGROUP preference before each
                    // request, replacing chunks from any earlier Find.
                    runPartialSetup(T1001_FilteringCRMReportFragment.this);

                    reportMode = 1;

                    // Daily Sales sends the user's USER_BUSCODE and the full date from txtDate1 as
                    // typed or picked, for example "3/1/" followed by the year for the default
                    // first-of-month value.
                    if (cboReportPrm1.getSelectedItem().toString().equals("Daily Sales")) {
                        appPreferences
                                .getReportDailySales(
                                        appPreferences.getPrefDataString("USER_BUSCODE"),
                                        txtDate1.getText().toString(),
                                        soapReportDailySalesObserver
                                );
                    } else if (cboReportPrm1.getSelectedItem().toString().equals("Weekly Sales")) {
                        // The month/year text of txtDate is passed through GeneralModul.getPeriode
                        // rather than sent as raw text; Monthly Activity below does the same.
                        appPreferences
                                .getReportWeeklySales(
                                        appPreferences.getPrefDataString("USER_BUSCODE"),
                                        GeneralModul.getPeriode(txtDate.getText().toString()),
                                        soapReportWeeklySalesObserver
                                );
                    } else if (cboReportPrm1.getSelectedItem().toString().equals("Monthly Activity")) {
                        appPreferences
                                .getReportMonthLyActivity(
                                        appPreferences.getPrefDataString("USER_BUSCODE"),
                                        GeneralModul.getPeriode(txtDate.getText().toString()),
                                        soapReportMonthLyActivityObserver
                                );
                    } else if (cboReportPrm1.getSelectedItem().toString().equals("Monthly Summary SPV")) {
                        // The three Monthly Summary requests and Daily Sales GM use the branch
                        // code from GeneralModul.getCode(arBranch, cboBranch) in place of
                        // USER_BUSCODE, with the full date from txtDate1.
                        appPreferences
                                .getReportMonthlySumSPV(
                                        GeneralModul.getCode(arBranch, cboBranch),
                                        txtDate1.getText().toString(),
                                        soapReportMonthlySummarySPVObserver
                                );
                    } else if (cboReportPrm1.getSelectedItem().toString().equals("Monthly Summary BM")) {
                        appPreferences
                                .getReportMonthlySumBM(
                                        GeneralModul.getCode(arBranch, cboBranch),
                                        txtDate1.getText().toString(),
                                        soapReportMonthlySummaryBMObserver
                                );
                    } else if (cboReportPrm1.getSelectedItem().toString().equals("Monthly Summary GM")) {
                        // The GM variants also send USER_USERNAME and USER_STATUS from preferences
                        // after the branch and date arguments.
                        appPreferences
                                .getReportMonthlySumGM(
                                        GeneralModul.getCode(arBranch, cboBranch),
                                        txtDate1.getText().toString(),
                                        appPreferences.getPrefDataString("USER_USERNAME"),
                                        appPreferences.getPrefDataString("USER_STATUS"),
                                        soapReportMonthlySummaryGMObserver
                                );
                    } else if (cboReportPrm1.getSelectedItem().toString().equals("Daily Sales GM")) {
                        appPreferences
                                .getReportDailySalesGM(
                                        GeneralModul.getCode(arBranch, cboBranch),
                                        txtDate1.getText().toString(),
                                        appPreferences.getPrefDataString("USER_USERNAME"),
                                        appPreferences.getPrefDataString("USER_STATUS"),
                                        soapReportDailySalesGMObserver
                                );
                    }
                }
                else {
                    // Validation failed and validation() has already shown a toast, so no observer
                    // will run to hide the overlay; it is hidden here instead.
                    loading.hide();
                }
            }
        });


        // Marks the full-date field as the target; onDateSetListener sees iCal == 1 and writes
        // "M/D/YYYY" into txtDate1.
        ivCalDate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCal = 1;
                DatePickerFragment fragment = new DatePickerFragment().newInstance(rootView);
                fragment.setCallBack(onDateSetListener);
                fragment.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
            }
        });
        // Marks the month/year field as the target; onDateSetListener treats any value other than
        // 1 as txtDate and writes "M/YYYY" there. This icon builds its picker with an extra false
        // argument.
        ivCalDate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCal = 3;
                DatePickerFragment fragment = new DatePickerFragment().newInstance(rootView, false);
                fragment.setCallBack(onDateSetListener);
                fragment.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
            }
        });

        return rootView;
    }

    /**
     * Shared by both calendar icons; the field it writes depends on iCal as it stands when the
     * date is confirmed.
     */
    public DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (iCal == 1) {
                // DatePicker months are zero-based, hence the +1, and no zero padding is added:
                // monthOfYear 2 with dayOfMonth 5 becomes "3/5/" followed by the year.
                txtDate1.setText(String.valueOf(monthOfYear + 1) + "/" + String.valueOf(dayOfMonth) + "/" + String.valueOf(year));
            } else {
                // Day is dropped for the period field: monthOfYear 11 becomes "12/" followed by
                // the year.
                txtDate.setText(String.valueOf(monthOfYear + 1) + "/" + String.valueOf(year));
            }
        }
    };

    /**
     * Handles the Daily Sales reply carrying eleven fields. A non-null result with a non-null
     * first field counts as data; a null result or null first field counts as no data. Both
     * outcomes navigate to the same view, and only the flag differs.
     */
    public SOAPObserver<Data11Pref, DefaultFault> soapReportDailySalesObserver =
            new SOAPObserver<Data11Pref, DefaultFault>() {

                @Override
                public void onCompletion(Request<Data11Pref, DefaultFault> request) {
                    try {
                        // getResult() is called again for each field rather than held in a local,
                        // so each access goes back to the request object.
                        if (request.getResult() != null) {
                            // Only the first field is null-checked; a null in any later field
                            // makes its toString() throw, which lands in the catch block with the
                            // flag set to "0".
                            if (request.getResult().getPref1() != null) {

                                // Set to "1" before the fields are saved, so if a save throws, the
                                // catch block overwrites it with "0".
                                appPreferences.validNotValid("1");
                                // The report name and date are read from the widgets when the
                                // reply arrives, not when the request was sent, so a selection
                                // changed while waiting is what gets stored. The middle argument
                                // is empty in every observer of this class.
                                appPreferences.saveDataParameterReport(
                                        cboReportPrm1.getSelectedItem().toString(),
                                        "",
                                        txtDate1.getText().toString()
                                );

                                    // The eleven result fields are converted with toString() and
                                    // passed positionally, so field order must match the parameter
                                    // order of saveReportDailySales.
                                    appPreferences.saveReportDailySales(
                                            request.getResult().getPref1().toString(),
                                            request.getResult().getPref2().toString(),
                                            request.getResult().getPref3().toString(),
                                            request.getResult().getPref4().toString(),
                                            request.getResult().getPref5().toString(),
                                            request.getResult().getPref6().toString(),
                                            request.getResult().getPref7().toString(),
                                            request.getResult().getPref8().toString(),
                                            request.getResult().getPref9().toString(),
                                            request.getResult().getPref10().toString(),
                                            request.getResult().getPref11().toString()
                                    );
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            } else {
                                // A reply with no first field still opens the report view, with
                                // the flag telling it there is no data.
                                appPreferences.validNotValid("0");
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            }
                        } else {
                            appPreferences.validNotValid("0");
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }

                        // Reached only if nothing above threw; the catch block hides the overlay
                        // itself.
                        loading.hide();
                    } catch (Exception e) {
                        // Any exception during parsing, saving or navigation ends here. Navigation
                        // is repeated only while the fragment is still attached to an activity,
                        // because the cast and getResources() need it.
                        appPreferences.validNotValid("0");
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }
                        loading.hide();
                    }
                }

                // A transport or SOAP failure only shows a toast and hides the overlay; it does
                // not change the valid flag and does not navigate, so the user stays on this
                // filter screen.
                @Override
                public void onException(Request<Data11Pref, DefaultFault> request, SOAPException e) {
                    Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }
            };


    /**
     * Handles the Monthly Activity reply; it follows the Daily Sales observer step for step but
     * saves the month/year text of txtDate, which is the field this request was built from.
     */
    public SOAPObserver<Data11Pref, DefaultFault> soapReportMonthLyActivityObserver =
            new SOAPObserver<Data11Pref, DefaultFault>() {

                @Override
                public void onCompletion(Request<Data11Pref, DefaultFault> request) {
                    try {
                        if (request.getResult() != null) {
                            if (request.getResult().getPref1() != null) {

                                appPreferences.validNotValid("1");
                                appPreferences.saveDataParameterReport(
                                        cboReportPrm1.getSelectedItem().toString(),
                                        "",
                                        txtDate.getText().toString()
                                );

                                // The eleven Monthly Activity fields are saved in order through
                                // their own setter, then the same view resource is opened as for
                                // Daily Sales.
                                appPreferences.saveReportMonthLyActivity(
                                        request.getResult().getPref1().toString(),
                                        request.getResult().getPref2().toString(),
                                        request.getResult().getPref3().toString(),
                                        request.getResult().getPref4().toString(),
                                        request.getResult().getPref5().toString(),
                                        request.getResult().getPref6().toString(),
                                        request.getResult().getPref7().toString(),
                                        request.getResult().getPref8().toString(),
                                        request.getResult().getPref9().toString(),
                                        request.getResult().getPref10().toString(),
                                        request.getResult().getPref11().toString()
                                );
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            } else {
                                appPreferences.validNotValid("0");
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            }
                        } else {
                            appPreferences.validNotValid("0");
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }

                        loading.hide();
                    } catch (Exception e) {
                        appPreferences.validNotValid("0");
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }
                        loading.hide();
                    }
                }

                @Override
                public void onException(Request<Data11Pref, DefaultFault> request, SOAPException e) {
                    Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }
            };


    /**
     * Handles the Weekly Sales reply with nineteen fields. It saves the txtDate period with the
     * report name. Unlike the other observers, a reply whose first field is null opens the
     * T602_ReportListFragment view, while a null result or an exception opens T612 as elsewhere.
     */
    public SOAPObserver<Data19Pref, DefaultFault> soapReportWeeklySalesObserver =
            new SOAPObserver<Data19Pref, DefaultFault>() {

                @Override
                public void onCompletion(Request<Data19Pref, DefaultFault> request) {
                    try {
                        if (request.getResult() != null) {
                            if (request.getResult().getPref1() != null) {

                                appPreferences.validNotValid("1");
                                appPreferences.saveDataParameterReport(
                                        cboReportPrm1.getSelectedItem().toString(),
                                        "",
                                        txtDate.getText().toString()
                                );

                                // Nineteen values are passed positionally; any null beyond the
                                // first field throws from toString() and is handled by the catch
                                // block below.
                                appPreferences.saveReportWeeklySales(
                                        request.getResult().getPref1().toString(),
                                        request.getResult().getPref2().toString(),
                                        request.getResult().getPref3().toString(),
                                        request.getResult().getPref4().toString(),
                                        request.getResult().getPref5().toString(),
                                        request.getResult().getPref6().toString(),
                                        request.getResult().getPref7().toString(),
                                        request.getResult().getPref8().toString(),
                                        request.getResult().getPref9().toString(),
                                        request.getResult().getPref10().toString(),
                                        request.getResult().getPref11().toString(),
                                        request.getResult().getPref12().toString(),
                                        request.getResult().getPref13().toString(),
                                        request.getResult().getPref14().toString(),
                                        request.getResult().getPref15().toString(),
                                        request.getResult().getPref16().toString(),
                                        request.getResult().getPref17().toString(),
                                        request.getResult().getPref18().toString(),
                                        request.getResult().getPref19().toString()
                                );
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            } else {
                                // The navigation target on this path is the report list view, not
                                // the report view used by every other path in this class.
                                appPreferences.validNotValid("0");
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T602_ReportListFragment));
                            }
                        } else {
                            appPreferences.validNotValid("0");
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }

                        loading.hide();
                    } catch (Exception e) {
                        appPreferences.validNotValid("0");
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }
                        loading.hide();
                    }
                }

                @Override
                public void onException(Request<Data19Pref, DefaultFault> request, SOAPException e) {
                    Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }
            };


    /**
     * Handles the Monthly Summary SPV reply with seven fields. It saves the full date from
     * txtDate1; the branch chosen for the request is not among the saved parameters, because the
     * middle argument stays empty.
     */
    public SOAPObserver<Data7Pref, DefaultFault> soapReportMonthlySummarySPVObserver =
            new SOAPObserver<Data7Pref, DefaultFault>() {

                @Override
                public void onCompletion(Request<Data7Pref, DefaultFault> request) {
                    try {
                        if (request.getResult() != null) {
                            if (request.getResult().getPref1() != null) {

                                appPreferences.validNotValid("1");
                                appPreferences.saveDataParameterReport(
                                        cboReportPrm1.getSelectedItem().toString(),
                                        "",
                                        txtDate1.getText().toString()
                                );

                                // The seven SPV fields go to their own setter in result order
                                // before the report view is opened.
                                appPreferences.saveReportMonthlySummarySPV(
                                        request.getResult().getPref1().toString(),
                                        request.getResult().getPref2().toString(),
                                        request.getResult().getPref3().toString(),
                                        request.getResult().getPref4().toString(),
                                        request.getResult().getPref5().toString(),
                                        request.getResult().getPref6().toString(),
                                        request.getResult().getPref7().toString()
                                );
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            } else {
                                appPreferences.validNotValid("0");
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            }
                        } else {
                            appPreferences.validNotValid("0");
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }

                        loading.hide();
                    } catch (Exception e) {
                        appPreferences.validNotValid("0");
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }
                        loading.hide();
                    }
                }

                @Override
                public void onException(Request<Data7Pref, DefaultFault> request, SOAPException e) {
                    Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }
            };


    /**
     * Handles the Monthly Summary BM reply with nine fields, in the same shape as the SPV
     * observer, saving the txtDate1 date with the report name.
     */
    public SOAPObserver<Data9Pref, DefaultFault> soapReportMonthlySummaryBMObserver =
            new SOAPObserver<Data9Pref, DefaultFault>() {

                @Override
                public void onCompletion(Request<Data9Pref, DefaultFault> request) {
                    try {
                        if (request.getResult() != null) {
                            if (request.getResult().getPref1() != null) {

                                appPreferences.validNotValid("1");
                                appPreferences.saveDataParameterReport(
                                        cboReportPrm1.getSelectedItem().toString(),
                                        "",
                                        txtDate1.getText().toString()
                                );

                                // Nine fields are saved positionally through
                                // saveReportMonthlySummaryBM; the Daily Sales GM observer below
                                // passes its nine fields to this same setter.
                                appPreferences.saveReportMonthlySummaryBM(
                                        request.getResult().getPref1().toString(),
                                        request.getResult().getPref2().toString(),
                                        request.getResult().getPref3().toString(),
                                        request.getResult().getPref4().toString(),
                                        request.getResult().getPref5().toString(),
                                        request.getResult().getPref6().toString(),
                                        request.getResult().getPref7().toString(),
                                        request.getResult().getPref8().toString(),
                                        request.getResult().getPref9().toString()
                                );
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            } else {
                                appPreferences.validNotValid("0");
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            }
                        } else {
                            appPreferences.validNotValid("0");
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }

                        loading.hide();
                    } catch (Exception e) {
                        appPreferences.validNotValid("0");
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }
                        loading.hide();
                    }
                }

                @Override
                public void onException(Request<Data9Pref, DefaultFault> request, SOAPException e) {
                    Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }
            };


    /**
     * Handles the Monthly Summary GM reply with six fields; the username and status sent with the
     * request are not re-saved here, only the report name and txtDate1 date.
     */
    public SOAPObserver<Data6Pref, DefaultFault> soapReportMonthlySummaryGMObserver =
            new SOAPObserver<Data6Pref, DefaultFault>() {

                @Override
                public void onCompletion(Request<Data6Pref, DefaultFault> request) {
                    try {
                        if (request.getResult() != null) {
                            if (request.getResult().getPref1() != null) {

                                appPreferences.validNotValid("1");
                                appPreferences.saveDataParameterReport(
                                        cboReportPrm1.getSelectedItem().toString(),
                                        "",
                                        txtDate1.getText().toString()
                                );

                                // The six GM fields are saved in result order, then the same
                                // report view resource is opened as for the other reports.
                                appPreferences.saveReportMonthlySummaryGM(
                                        request.getResult().getPref1().toString(),
                                        request.getResult().getPref2().toString(),
                                        request.getResult().getPref3().toString(),
                                        request.getResult().getPref4().toString(),
                                        request.getResult().getPref5().toString(),
                                        request.getResult().getPref6().toString()
                                );
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            } else {
                                appPreferences.validNotValid("0");
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            }
                        } else {
                            appPreferences.validNotValid("0");
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }

                        loading.hide();
                    } catch (Exception e) {
                        appPreferences.validNotValid("0");
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }
                        loading.hide();
                    }
                }

                @Override
                public void onException(Request<Data6Pref, DefaultFault> request, SOAPException e) {
                    Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }
            };


    /**
     * Handles the Daily Sales GM reply, which uses the same nine-field Data9Pref type as the BM
     * reply and is stored through the same saveReportMonthlySummaryBM call, so it fills whatever
     * preference slots that setter writes.
     */
    public SOAPObserver<Data9Pref, DefaultFault> soapReportDailySalesGMObserver =
            new SOAPObserver<Data9Pref, DefaultFault>() {

                @Override
                public void onCompletion(Request<Data9Pref, DefaultFault> request) {
                    try {
                        if (request.getResult() != null) {
                            if (request.getResult().getPref1() != null) {

                                appPreferences.validNotValid("1");
                                appPreferences.saveDataParameterReport(
                                        cboReportPrm1.getSelectedItem().toString(),
                                        "",
                                        txtDate1.getText().toString()
                                );

                                // Same setter and argument order as the BM observer; the parameter
                                // record saved just above still holds the "Daily Sales GM" report
                                // name.
                                appPreferences.saveReportMonthlySummaryBM(
                                        request.getResult().getPref1().toString(),
                                        request.getResult().getPref2().toString(),
                                        request.getResult().getPref3().toString(),
                                        request.getResult().getPref4().toString(),
                                        request.getResult().getPref5().toString(),
                                        request.getResult().getPref6().toString(),
                                        request.getResult().getPref7().toString(),
                                        request.getResult().getPref8().toString(),
                                        request.getResult().getPref9().toString()
                                );
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            } else {
                                appPreferences.validNotValid("0");
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                            }
                        } else {
                            appPreferences.validNotValid("0");
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }

                        loading.hide();
                    } catch (Exception e) {
                        appPreferences.validNotValid("0");
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
                        }
                        loading.hide();
                    }
                }

                @Override
                public void onException(Request<Data9Pref, DefaultFault> request, SOAPException e) {
                    Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }
            };


    /**
     * mDrawerLayout is already bound here, because onCreateView runs before this callback. The
     * drawer is unlocked and the framework action bar shown, so this screen is reachable and
     * navigable from the side menu.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Hides any soft keyboard left open from the previous screen.
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Hides the overlay so it cannot stay on screen after the fragment stops, for example if a
     * reply is still pending when the user leaves.
     */
    @Override
    public void onStop() {
        loading.hide();
        super.onStop();
    }

    /**
     * The drawer is looked up in the activity's view tree because it lives outside this fragment's
     * layout; every other view comes from rootView, so this must run after inflation in
     * onCreateView.
     */
    private void setfindViewByIdObj() {
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        liDateFull = (LinearLayout) rootView.findViewById(R.id.liDateFull);
        txtDate1 = (EditText) rootView.findViewById(R.id.txtDate1);
        txtDate = (EditText) rootView.findViewById(R.id.txtDate);
        ivCalDate1 = (ImageView) rootView.findViewById(R.id.ivCalDate1);
        ivCalDate3 = (ImageView) rootView.findViewById(R.id.ivCalDate3);
        btnFind = (Button) rootView.findViewById(R.id.btnFind);
        cboReportPrm1 = (Spinner) rootView.findViewById(R.id.cboReportPrm1);
        cboBranch = (Spinner) rootView.findViewById(R.id.cboBranch);
        liDate = (LinearLayout) rootView.findViewById(R.id.liDate);
        llBranch = (LinearLayout) rootView.findViewById(R.id.lLBranch);
    }

    /**
     * Sets the defaults: txtDate1 to the first day of the current month, txtDate to the current
     * month, the report spinner to its first entry and the branch spinner to its first branch. Any
     * exception inside the block is swallowed, so the screen still appears with whatever was set
     * before the failure.
     */
    private void setItemObj()
    {
        try{
            Calendar c = Calendar.getInstance();
            int month = c.get(c.MONTH);
            int day = c.get(c.DAY_OF_MONTH);
            int year = c.get(c.YEAR);
            int dateMax = c.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Calendar.MONTH is zero-based, so January (0) becomes "1/1/" plus the year, and
            // txtDate becomes "1/" plus the year.
            txtDate1.setText(String.valueOf(month + 1) + "/" + String.valueOf(1) + "/" + String.valueOf(year));
            txtDate.setText(String.valueOf(month + 1) + "/" + String.valueOf(year));

            // The report entries come from a string array resource; their exact text is what the
            // selection listener, the Find dispatch and validation compare against.
            reportAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportCRM_array, R.layout.spinner_item);
            reportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboReportPrm1.setAdapter(reportAdapter);
            reportAdapter.notifyDataSetChanged();
            cboReportPrm1.setSelection(0);

            // The split pattern "[|]" puts the pipe inside a character class, because a bare "|"
            // is regex alternation and would split between every character; "A|B|C" yields three
            // entries. The two arrays are split independently, so their lengths match only if the
            // two preference strings hold the same number of entries.
            arBranch = appPreferences.getPrefDataString("USER_BUSAUT").split("[|]");
            arBranchName = appPreferences.getPrefDataString("USER_BUSNAMEAUT").split("[|]");
            branchAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, arBranchName);
            branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboBranch.setAdapter(branchAdapter);
            branchAdapter.notifyDataSetChanged();
            cboBranch.setSelection(0);
        }
        catch (Exception e) {
        }

        // Runs whether or not the block above threw, so the overlay shown in onCreateView is
        // always hidden here.
        loading.hide();
    }

    /**
     * Static entry point used by the Find listener; it only forwards to the instance check.
     */
    public static boolean validateFragment(T1001_FilteringCRMReportFragment fragment) {
        return fragment.validation();
    }

    /**
     * Only three report types are checked: Daily Sales needs txtDate1, while Weekly Sales and
     * Monthly Activity need txtDate. Every other type passes without a date check. A failure shows
     * a toast and returns false, and the Find listener then hides the overlay.
     */
    private boolean validation() {
        boolean isValid = true;

        if (cboReportPrm1.getSelectedItem().toString().equals("Daily Sales")) {
            if (txtDate1.getText().toString().equals("")){
                isValid = false;
            }
        } else if (cboReportPrm1.getSelectedItem().toString().equals("Weekly Sales") || cboReportPrm1.getSelectedItem().toString().equals("Monthly Activity")) {
            if (txtDate.getText().toString().equals("")){
                isValid = false;
            }
        }

        if (!isValid){
            Toast.makeText(getActivity(), "Please fill date parameter", Toast.LENGTH_SHORT).show();
        }

        return isValid;
    }

    // Groups the '|'-separated user groups into '|'-joined chunks.
    private void PartialSetup() {
        // A null USER_USERGROUP throws at split, and the empty catch leaves userGroupChunks as it
        // was before this call.
        try {
            String prmUserGroup = appPreferences.getPrefDataString("USER_USERGROUP");
            String[] prmDataUserGroup = prmUserGroup.split("[|]");

            // Partial is the chunk size. parts is its ceiling division: 23 groups give 23 / 10 = 2
            // plus 1 for the remainder, so 3 slots holding 10, 10 and 3 groups.
            int Partial = 10, count = 0;
            int parts = (prmDataUserGroup.length / Partial);

            if (prmDataUserGroup.length % Partial > 0) {
                parts++;
            }

            // A fresh array is allocated on each call, so chunks from an earlier Find never carry
            // over.
            userGroupChunks = new String[parts];

            int j = 0;
            // Trace with 11 groups: i = 0..9 raise count to 10 and build slot 0 as "g0|...|g9|".
            // At i = 10 the else branch trims slot 0, moves to slot 1 and starts it as "g10|", and
            // the final trim leaves "g10". With exactly 10 groups the else branch never runs, and
            // the one slot is trimmed only after the loop.
            for (int i = 0; i<prmDataUserGroup.length; i++) {

                // count tracks the groups placed in the current slot. When it reaches Partial, the
                // slot's trailing "|" is removed, j moves to the next slot and count restarts at 1.
                if (count < Partial) {
                    count++;
                } else {
                    // Slot j must be non-null here, because it received Partial groups before
                    // count reached the limit.
                    userGroupChunks[j] = userGroupChunks[j].substring(0, userGroupChunks[j].length() - 1);
                    j++;
                    count = 1;
                }

                // The first group in a slot starts a new string, since an array slot begins as
                // null; later groups are appended with their own trailing "|".
                if (userGroupChunks[j] == null) {
                    userGroupChunks[j] = prmDataUserGroup[i].toString() + "|";
                } else {
                    userGroupChunks[j] = userGroupChunks[j] + prmDataUserGroup[i].toString() + "|";
                }
            }

            // The slot that received the last group has its trailing "|" removed here.
            userGroupChunks[j] = userGroupChunks[j].substring(0, userGroupChunks[j].length() - 1);

        }
        catch (Exception e) {
        }
    }

    /**
     * Static wrapper used by the Find listener to reach the private chunking method.
     */
    public static void runPartialSetup(T1001_FilteringCRMReportFragment fragment) {
        fragment.PartialSetup();
    }

}
