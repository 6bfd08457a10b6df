/*
 * Shows a status-change form for the prospect whose history is held in AppPreferences, preselects
 * an option from the stored previous status and the user's role, and acts on the chosen option
 * when Save is pressed. onCreateView inflates the layout and binds every widget in
 * setfindViewByIdObj. setItemObj then fills in today's dates and requests the factor list, which
 * soapFactorObserver loads into the spinner when the reply arrives. Save runs validation, then
 * either opens the personal or company data screen (hot prospect) or sends uploadStatus, whose
 * result soapUploadStatusObserver reports before returning home. The calendar icons share one date
 * listener and tell it which field to fill through the sCal tag, and the shared Loading indicator
 * is shown and hidden across these callbacks.
 */
package com.lanriza.NewMMSD.screen;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.CodeName;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.UploadStatus;
import com.lanriza.NewMMSD.guice.AppPreferences;

import app.ui.helpers.ViewHelpers;

import java.util.Calendar;

public class T203_ChangeStatusFragment extends Fragment {

    /**
     * Empty public no-argument constructor, which the framework needs to recreate the fragment;
     * all setup happens in onCreateView.
     */
    public T203_ChangeStatusFragment() {

    }

    /**
     * Tag naming which date field the next picker result goes to. Each calendar icon handler sets
     * FU, TP, HP or CA before opening the picker, and dateSetListener reads it; any other value
     * sends the date to txtDateCA.
     */
    public String sCal;

    /**
     * Shared busy indicator, shown at creation and at each Save. Depending on the path taken, it
     * is hidden by setItemObj, the Save handler or one of the SOAP observers.
     */
    public Loading loading;
    public AppPreferences appPreferences;
    public View rootView;
    public DrawerLayout mDrawerLayout;
    public LinearLayout llSPK;
    /**
     * The status options are plain radio buttons whose mutual exclusion is kept by the click
     * handlers in onCreateView. optLS is read by validation but is never checked or cleared by
     * this class's code.
     */
    public RadioButton optFU, optHP, optLS, optCA, optTP;
    public EditText txtDateFU, txtDateTP, txtDateHP, txtDateLS, txtDateCA;
    public ImageView ivCalDateFU, ivCalDateTP, ivCalDateHP, ivCalDateLS, ivCalDateCA;
    /**
     * Row containers, one per option; setItemObj hides rows to take options off the form.
     */
    public RelativeLayout rlFU, rlTP, rlHP, rlLS, rlCA;

    public Spinner cboFactor;
    /**
     * Filled by soapFactorObserver from one reply: the spinner shows arFactorName, and
     * arFactorCode is passed with the spinner to GeneralModul.getCode when a cancel is saved. The
     * two line up index for index only if the reply's code and name strings hold the same number
     * of |-separated entries.
     */
    public String[] arFactorCode;
    public String[] arFactorName;
    public ArrayAdapter<String> factorAdapter;

    public EditText txtReason;

    public Button btnCreateSPK, btnSave, btnCancel;

    /**
     * Sets up the form's initial state. It is called from onCreateView after the views are bound,
     * so every widget field must already be assigned.
     */
    private void setItemObj() {
        try {
            // Calendar.MONTH is zero-based, so the month is printed plus one and without zero
            // padding. For example, month index 2 and day 5 give 3/5/ followed by the four-digit
            // year, the same M/D/YYYY form dateSetListener writes.
            Calendar c = Calendar.getInstance();
            int actualMonth = c.get(Calendar.MONTH);
            int actualDate = c.get(Calendar.DATE);
            int actualYear = c.get(Calendar.YEAR);
            int lastSunday = c.getActualMaximum(Calendar.DATE);

            txtDateFU.setText(String.valueOf(actualMonth + 1) + "/" + String.valueOf(actualDate) + "/" + String.valueOf(actualYear));
            txtDateHP.setText(String.valueOf(actualMonth + 1) + "/" + String.valueOf(actualDate) + "/" + String.valueOf(actualYear));
            txtDateLS.setText(String.valueOf(actualMonth + 1) + "/" + String.valueOf(actualDate) + "/" + String.valueOf(actualYear));
            txtDateCA.setText(String.valueOf(actualMonth + 1) + "/" + String.valueOf(actualDate) + "/" + String.valueOf(actualYear));
            txtDateTP.setText(String.valueOf(actualMonth + 1) + "/" + String.valueOf(actualDate) + "/" + String.valueOf(actualYear));

            // Starts the factor-list request; the spinner stays empty until soapFactorObserver
            // handles the reply.
            appPreferences.getDataFactor(soapFactorObserver);

            // The previous status picks the default option: follow up proposes hot prospect, hot
            // prospect proposes true prospect, true prospect leaves only the cancel row of these
            // visible, and anything else defaults to follow up. Before the role check, the TP row
            // stays visible only after a hot prospect.
            String aStsCall = appPreferences.getPrefDataString("APP_HIS_STATUS");

            // If the stored status is null, this call throws, the catch below swallows it and the
            // rest of the setup is skipped; the loader is still hidden after the catch.
            if (aStsCall.toString().equals(getResources().getString(R.string.StatusFollowUp)))
            {
                optHP.setChecked(true);
                rlTP.setVisibility(View.GONE);
            }
            else if (aStsCall.equals(getResources().getString(R.string.StatusHotProspect)))
            {
                optTP.setChecked(true);
            }
            else if (aStsCall.equals(getResources().getString(R.string.StatusTrueProspect)))
            {
                rlFU.setVisibility(View.GONE);
                rlTP.setVisibility(View.GONE);
                rlHP.setVisibility(View.GONE);
                optCA.setChecked(true);
            }
            else
            {
                optFU.setChecked(true);
                rlTP.setVisibility(View.GONE);
            }

            // The array needs at least five entries; with fewer, the index below throws into the
            // empty catch and the role check is never applied.
            String[] menu_role = getResources().getStringArray(R.array.tran_idx_items);
            String aRole = appPreferences.getPrefDataString("USER_MAINAUT").toString();

            // The role string must contain the fifth tran_idx_items entry wrapped in single
            // quotes. Without that role the true prospect row is hidden, and unchecked so Save
            // cannot upload it; with it the SPK row is hidden instead.
            if (!aRole.toString().contains("'" + menu_role[4] + "'"))
            {
                rlTP.setVisibility(View.GONE);
                optTP.setChecked(false);
            }
            else
            {
                aStsCall.equals(getResources().getString(R.string.StatusTrueProspect));
                llSPK.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {}
        // Runs after the try/catch, so the indicator is hidden even when setup throws. It does not
        // wait for the factor reply.
        loading.hide();
    }

    /**
     * Binds every widget field: the drawer comes from the hosting activity's view tree, the rest
     * from this fragment's inflated rootView. It must run after inflation and before any field is
     * used.
     */
    private void setfindViewByIdObj() {
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        llSPK = (LinearLayout) rootView.findViewById(R.id.llSPK);
        optFU = (RadioButton) rootView.findViewById(R.id.optFU);
        optHP = (RadioButton) rootView.findViewById(R.id.optHP);
        optLS = (RadioButton) rootView.findViewById(R.id.optLS);
        optCA = (RadioButton) rootView.findViewById(R.id.optCA);
        optTP = (RadioButton) rootView.findViewById(R.id.optTP);
        txtDateFU = (EditText) rootView.findViewById(R.id.txtDateFU);
        txtDateTP = (EditText) rootView.findViewById(R.id.txtDateTP);
        txtDateHP = (EditText) rootView.findViewById(R.id.txtDateHP);
        txtDateLS = (EditText) rootView.findViewById(R.id.txtDateLS);
        txtDateCA = (EditText) rootView.findViewById(R.id.txtDateCA);
        ivCalDateFU = (ImageView) rootView.findViewById(R.id.ivCalDateFU);
        ivCalDateTP = (ImageView) rootView.findViewById(R.id.ivCalDateTP);
        ivCalDateHP = (ImageView) rootView.findViewById(R.id.ivCalDateHP);
        ivCalDateLS = (ImageView) rootView.findViewById(R.id.ivCalDateLS);
        ivCalDateCA = (ImageView) rootView.findViewById(R.id.ivCalDateCA);
        rlFU = (RelativeLayout) rootView.findViewById(R.id.rlFU);
        rlTP = (RelativeLayout) rootView.findViewById(R.id.rlTP);
        rlHP = (RelativeLayout) rootView.findViewById(R.id.rlHP);
        rlLS = (RelativeLayout) rootView.findViewById(R.id.rlLS);
        rlCA = (RelativeLayout) rootView.findViewById(R.id.rlCA);
        cboFactor = (Spinner) rootView.findViewById(R.id.cboFactor);
        txtReason = (EditText) rootView.findViewById(R.id.txtReason);
        btnCreateSPK = (Button) rootView.findViewById(R.id.btnCreateSPK);
        btnSave = (Button) rootView.findViewById(R.id.btnSave);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.t203_fragment_changestatus, container, false);
        // appPreferences and loading must exist before setItemObj runs, since it uses both.
        appPreferences = new AppPreferences(rootView.getContext());
        loading = new Loading(getActivity(), R.drawable.loading);
        loading.show();
        setfindViewByIdObj();
        setItemObj();

        // Create SPK acts only when the stored previous status, reread at click time, is true
        // prospect; otherwise the click does nothing. It opens the data screen with CreateSPK true
        // and an empty DateHP.
        btnCreateSPK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aStsCall = appPreferences.getPrefDataString("APP_HIS_STATUS");
                Bundle bundle = new Bundle();
                bundle.putString("DateHP", "");
                bundle.putBoolean("CreateSPK", true);
                if (aStsCall.toString().equals(getResources().getString(R.string.StatusTrueProspect)))
                {
                    String aCustNo = appPreferences.getPrefDataString("APP_HIS_IDNO");

                    ((MainActivity) getActivity()).setDrawerItem();
                    // A customer id starting with 1 opens the personal data screen, and any other
                    // first character opens the company screen. The id must have at least one
                    // character, or substring throws.
                    if (aCustNo.substring(0,1).toString().equals("1"))
                    {
                        ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T204_DataPersonalFragment), bundle);
                    }
                    else
                    {
                        ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T205_DataCompanyFragment), bundle);
                    }
                }
            }
        });

        // Cancel returns to the prospect list without uploading anything.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setDrawerItem();
                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T202_ProspectListFragment));
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader stays up across the asynchronous upload. Follow up, true prospect and
                // cancel return early and leave hiding to soapUploadStatusObserver; with no status
                // chosen it is hidden there. Failed validation and the hot prospect path fall
                // through to the hide below.
                loading.show();
                // validateFragment only checks that the chosen option's date is filled; the reason
                // for a cancel is checked separately below.
                if (validateFragment(T203_ChangeStatusFragment.this)) {

                    String SalesCode, BusCode, FactorCode, Reason, Dateca, DateFU, DateTP;
                    String aCustNo, aUserID, aHistoryID;

                    Bundle bundle = new Bundle();

                    // Hot prospect uploads nothing here. Its date travels in the bundle as DateHP,
                    // with CreateSPK false, to the personal or company data screen, chosen by the
                    // same first-character rule as Create SPK.
                    if (optHP.isChecked())
                    {
                        bundle.putString("DateHP", txtDateHP.getText().toString());
                        bundle.putBoolean("CreateSPK", false);

                        String aCustNoA = appPreferences.getPrefDataString("APP_HIS_IDNO");

                        ((MainActivity) getActivity()).setDrawerItem();
                        if (aCustNoA.substring(0,1).toString().equals("1"))
                        {
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T204_DataPersonalFragment), bundle);
                        }
                        else
                        {
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T205_DataCompanyFragment), bundle);
                        }
                    }
                    else
                    {
                        if (optFU.isChecked())
                        {
                            aCustNo = appPreferences.getPrefDataString("APP_HIS_IDNO").toString();
                            aUserID = appPreferences.getPrefDataString("USER_USERNAME").toString();
                            aHistoryID = appPreferences.getPrefDataString("APP_HIS_HISTORYID").toString();
                            DateFU = txtDateFU.getText().toString();
                            SalesCode = appPreferences.getPrefDataString("USER_SALESCODE").toString();
                            BusCode = appPreferences.getPrefDataString("USER_BUSCODE").toString();

                            // uploadStatus takes its values by position. For follow up, only the
                            // three ids in the first slots, the follow-up date in slot nine and
                            // the sales and business codes are set; every other slot is an empty
                            // string.
                            appPreferences.uploadStatus(aCustNo, aUserID, aHistoryID, "", "", "",
                                    "", "", DateFU, "", "", "", "", "", "", "", "",
                                    "", "", "", SalesCode, BusCode, "",
                                    soapUploadStatusObserver);
                        }
                        else if (optTP.isChecked())
                        {
                            aCustNo = appPreferences.getPrefDataString("APP_HIS_IDNO").toString();
                            aUserID = appPreferences.getPrefDataString("USER_USERNAME").toString();
                            aHistoryID = appPreferences.getPrefDataString("APP_HIS_HISTORYID").toString();
                            SalesCode = appPreferences.getPrefDataString("USER_SALESCODE").toString();
                            BusCode = appPreferences.getPrefDataString("USER_BUSCODE").toString();
                            DateTP = txtDateTP.getText().toString();

                            // True prospect fills the same ids and codes but puts its date in the
                            // last string slot, after the business code.
                            appPreferences.uploadStatus(aCustNo, aUserID, aHistoryID, "", "", "",
                                    "", "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", SalesCode, BusCode, DateTP,
                                    soapUploadStatusObserver);
                        }
                        else if (optCA.isChecked())
                        {
                            // A cancel needs a reason on its own, because validation only rejects
                            // a cancel when both its date and its reason are empty.
                            if (ViewHelpers.editTextEquals(txtReason, "")) {
                                Toast.makeText(getActivity(), "Please fill reason", Toast.LENGTH_SHORT).show();

                                loading.hide();
                                return;
                            }

                            aCustNo = appPreferences.getPrefDataString("APP_HIS_IDNO").toString();
                            aUserID = appPreferences.getPrefDataString("USER_USERNAME").toString();
                            aHistoryID = appPreferences.getPrefDataString("APP_HIS_HISTORYID").toString();
                            // Relies on arFactorCode having been filled by soapFactorObserver and
                            // on the spinner's current selection.
                            FactorCode = GeneralModul.getCode(arFactorCode, cboFactor);
                            Reason = txtReason.getText().toString();
                            Dateca = txtDateCA.getText().toString();
                            SalesCode = appPreferences.getPrefDataString("USER_SALESCODE").toString();
                            BusCode = appPreferences.getPrefDataString("USER_BUSCODE").toString();

                            // Cancel sends the factor code and reason in slots four and five and
                            // its date in slot seven.
                            appPreferences.uploadStatus(aCustNo, aUserID, aHistoryID, FactorCode, Reason, "",
                                    Dateca, "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", SalesCode, BusCode, "",
                                    soapUploadStatusObserver);
                        }
                        else
                        {
                            // no status chosen: nothing is uploaded
                            loading.hide();
                        }
                        // the upload observer hides the loading indicator
                        return;
                    }
                }

                loading.hide();
            }
        });

        // Each calendar icon records its field tag in sCal before opening the picker. All pickers
        // share dateSetListener, and the tag is how the chosen date reaches the right field.
        ivCalDateFU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sCal = "FU";
                DatePickerFragment nd = new DatePickerFragment();
                nd = DatePickerFragment.newInstance(rootView);
                nd.setCallBack(dateSetListener);
                nd.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
            }
        });

        ivCalDateTP.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                sCal = "TP";
                DatePickerFragment nd = new DatePickerFragment();
                nd = DatePickerFragment.newInstance(rootView);
                nd.setCallBack(dateSetListener);
                nd.show(getFragmentManager().beginTransaction(),"DatePickerFragment");
            }
        });

        ivCalDateHP.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                sCal = "HP";
                DatePickerFragment nd = new DatePickerFragment();
                nd = DatePickerFragment.newInstance(rootView);
                nd.setCallBack(dateSetListener);
                nd.show(getFragmentManager().beginTransaction(),"DatePickerFragment");
            }
        });

        ivCalDateCA.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                sCal = "CA";
                DatePickerFragment nd = new DatePickerFragment();
                nd = DatePickerFragment.newInstance(rootView);
                nd.setCallBack(dateSetListener);
                nd.show(getFragmentManager().beginTransaction(),"DatePickerFragment");
            }
        });

        // Checking one of these four options clears the other three, so at most one of them is on
        // when Save reads them. optLS is not part of this set.
        optFU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optFU.isChecked()) {
                    optFU.setChecked(true);
                    optHP.setChecked(false);
                    optCA.setChecked(false);
                    optTP.setChecked(false);
                } else {
                    optFU.setChecked(false);
                }
            }
        });
        optTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optTP.isChecked()) {
                    optTP.setChecked(true);
                    optFU.setChecked(false);
                    optHP.setChecked(false);
                    optCA.setChecked(false);
                } else {
                    optTP.setChecked(false);
                }
            }
        });
        optHP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optHP.isChecked()) {
                    optHP.setChecked(true);
                    optFU.setChecked(false);
                    optCA.setChecked(false);
                    optTP.setChecked(false);
                } else {
                    optHP.setChecked(false);
                }
            }
        });
        optCA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optCA.isChecked()) {
                    optCA.setChecked(true);
                    optFU.setChecked(false);
                    optHP.setChecked(false);
                    optTP.setChecked(false);
                } else {
                    optCA.setChecked(false);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mDrawerLayout is already bound here. It shows the action
        // bar, unlocks the drawer and hides the keyboard.
        getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Writes the picked date in the same M/D/YYYY form setItemObj uses, adding one to the
     * zero-based month. The target field is chosen by the sCal tag, with txtDateCA as the fallback
     * for any unmatched tag.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener(){
        public void onDateSet(DatePicker view, int year, int month, int day) {
            EditText sCall;
            if (sCal == "FU") sCall =  txtDateFU;
            else if (sCal == "TP") sCall =  txtDateTP;
            else if (sCal == "HP") sCall =  txtDateHP;
            else if (sCal == "LS") sCall =  txtDateLS;
            else sCall =  txtDateCA;

            sCall.setText(new StringBuilder().append(String.valueOf(month + 1)).append("/")
                    .append(String.valueOf(day)).append("/")
                    .append(String.valueOf(year)).toString());
        }
    };

    /**
     * Reports the upload result. A true status shows a success toast and returns to the home
     * screen, a false one shows a failure toast and keeps the form, and a null result shows
     * nothing. The loader is hidden on every path, including when the handling throws and the
     * empty catch swallows the exception.
     */
    public SOAPObserver<UploadStatus, DefaultFault> soapUploadStatusObserver  = new SOAPObserver<UploadStatus, DefaultFault>()
    {
        @Override
        public void onCompletion(Request<UploadStatus, DefaultFault> request)
        {
            try
            {
                if(request.getResult() != null)
                {
                    if (request.getResult().isStatus()) {
                        Toast.makeText(getActivity(), "Data successfully saved", Toast.LENGTH_SHORT).show();
                        ((MainActivity) getActivity()).setDrawerItem();
                        ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Failed to save data", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            catch (Exception e)
            {

            }
            loading.hide();
        }

        @Override
        public void onException(Request<UploadStatus, DefaultFault> request, SOAPException e)
        {
            // A SOAP failure shows a toast and keeps the form as it is, without navigating.
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Fills the factor spinner from one reply whose code and name fields each hold a |-separated
     * list.
     */
    public SOAPObserver<CodeName, DefaultFault> soapFactorObserver  = new SOAPObserver<CodeName, DefaultFault>()
    {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> request)
        {
            try
            {
                if(request.getResult() != null && request.getResult().getCode() != null)
                {
                    // split takes a regex, and a bare | would be an empty alternation that splits
                    // between every character. Wrapping it in a character class splits on the
                    // literal bar, so A|B|C gives A, B and C.
                    arFactorCode = request.getResult().getCode().toString().split("[|]");
                    arFactorName = request.getResult().getName().toString().split("[|]");

                    factorAdapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_item, arFactorName);
                    factorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboFactor.setAdapter(factorAdapter);
                    factorAdapter.notifyDataSetChanged();

                    // Selecting the first factor means a cancel saved without touching the spinner
                    // uses that factor.
                    int cboIdx = 0;
                    cboFactor.setSelection(cboIdx);
                }
            }
            catch (Exception e)
            {
                // The loader is hidden here only when filling the spinner throws; setItemObj
                // already hides it after starting the request.
                loading.hide();
            }
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> request, SOAPException e)
        {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Static entry used by the Save handler; it delegates to the instance's validation.
     */
    public static boolean validateFragment(T203_ChangeStatusFragment fragment) {
        return fragment.validation();
    }

    /**
     * Each checked option must have its date filled. Options are checked in order FU, TP, HP, LS,
     * CA, and the first failure shows its own toast and returns false. A cancel fails only when
     * both its date and reason are empty: a date with no reason passes here and is caught by the
     * Save handler, while a reason with no date passes both checks.
     */
    private boolean validation() {
        if (optFU.isChecked())
            if (ViewHelpers.editTextEquals(txtDateFU, "")) {
                Toast.makeText(getActivity(), "Please fill date follow up", Toast.LENGTH_SHORT).show();
                return false;
            }
        if (optTP.isChecked())
            if (ViewHelpers.editTextEquals(txtDateTP, "")) {
                Toast.makeText(getActivity(), "Please fill date true prospect", Toast.LENGTH_SHORT).show();
                return false;
            }
        if (optHP.isChecked())
            if (ViewHelpers.editTextEquals(txtDateHP, "")) {
                Toast.makeText(getActivity(), "Please fill date hot prospect", Toast.LENGTH_SHORT).show();
                return false;
            }
        if (optLS.isChecked())
            if (ViewHelpers.editTextEquals(txtDateLS, "")) {
                Toast.makeText(getActivity(), "Please fill date lost prospect", Toast.LENGTH_SHORT).show();
                return false;
            }
        if (optCA.isChecked())
            if (ViewHelpers.editTextEquals(txtDateCA, "") && ViewHelpers.editTextEquals(txtReason, "")) {
                Toast.makeText(getActivity(), "Please fill reason and date lost or cancel", Toast.LENGTH_SHORT).show();
                return false;
            }
        return true;
    }
}
