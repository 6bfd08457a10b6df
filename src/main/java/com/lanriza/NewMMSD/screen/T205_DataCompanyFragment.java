/*
 * Presents an editable customer data form, fills it from several SOAP responses and, on save,
 * stores the entries through AppPreferences before opening the T206_HistoryUnitEditFragment
 * screen. onCreateView binds the widgets, reads the arguments and sends the requests. Each
 * SOAPObserver splits its pipe-delimited reply into parallel arrays held in fields and copies the
 * first row into the widgets. City, district and TOP lists are read first from the local SQLite
 * tables M_CITY, M_DISTRICT and M_TOP, and are fetched from the server only when the query yields
 * no rows. The CreateSPK argument switches to the SPK request, which shows extra fields and saves
 * through saveDataSPK instead of saveDataHP.
 */
package com.lanriza.NewMMSD.screen;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.Module.EditTextThousandFormat;
import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.CodeName;
import com.lanriza.NewMMSD.domain.Data10Pref;
import com.lanriza.NewMMSD.domain.Data11Pref;
import com.lanriza.NewMMSD.domain.Data18Pref;
import com.lanriza.NewMMSD.domain.Data3Pref;
import com.lanriza.NewMMSD.domain.Data4Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.UploadStatus;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class T205_DataCompanyFragment extends Fragment {

    public DrawerLayout mDrawerLayout;
    public AppPreferences prefs;
    public SQLiteDatabase database;
    /**
     * Shared by GetCity, GetDistrict and GetTOP. Each one assigns a fresh query result here and
     * closes it on its normal path before the next query reuses the field.
     */
    public Cursor cursor = null;
    /**
     * Built in the constructor and handed to DatePickerFragment when the calendar icon is tapped.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public EditText txtName, txtAlamat, txtTlp, txtTlp2, txtDescription, txtBDate, txtPIC, txtNPWP, txtSTNKAn, txtSPKManual, txtFaktur, txtInstagram;
    public EditText txtFacebook, txtTwitter, txtDP, txtPrice;
    public ImageView ivCalDate;
    public CheckBox chkFaktur;
    public LinearLayout llReligion, llSPK;
    public Button btnSave, btnCancel;
    public Spinner cboReligion, cboTOP, cboTOP2, cboLOB;
    public ArrayAdapter<CharSequence> religionAdapter, topAdapter;
    public ArrayAdapter<String> top2Adapter, lobAdapter;
    /**
     * Filled during validation and while district text is typed. The save handler persists all
     * three through saveDataCityDistrictCreated.
     */
    public String selectedProvinceCode, selectedCityCode, selectedDistrictCode;
    /**
     * Parallel arrays: index i of provinceCodes, cityCodes and cityNames describes one city row,
     * and the four district arrays line up the same way. Each local or server search replaces them
     * wholesale, so validation only recognises names from the most recent result list.
     */
    public String[] provinceCodes, cityCodes, cityNames, districtProvinceCodes, districtCityCodes, districtCodes, districtNames, topCodes, topNames;
    /**
     * Columns of the prospect, customer and SPK replies, one array per column, split on the pipe
     * character; the observers only read index 0. arLOBCode and arLOBName line up with the LOB
     * spinner entries by index.
     */
    public String[] prospectIds, customerCodes, customerNames, phones, phones2, addresses, cityValues, districtValues, birthDates, topValues, spkValues, spkManuals, stnkNames, npwpNumbers, top2Values, descriptions, fakturValues, dpValues, fakturFlags, arLOBCode, arLOBName;
    public String[] religions, pics, lobValues;
    public ArrayList<String> cityNameList, districtNameList;
    public MyObject1R[] cityItems, districtItems;
    /**
     * Read from the CreateSPK argument and false when arguments are absent. It decides which
     * customer request setItemObj sends, whether the religion and SPK sections show, and which
     * save call is used.
     */
    public boolean createSpk;
    /**
     * customerCode comes from the first row of the customer or SPK reply and is passed to
     * saveDataSPK. dateHp starts as the DateHP argument and is overwritten with today's date on an
     * SPK save. spkValue is set only by the SPK reply, and only when its first value isn't "-".
     */
    public String customerCode, dateHp, spkValue;
    public ImageView imgCity, imgDistrict;

    public CustomAutoCompleteView cboCity, cboDistrict;
    public ArrayAdapter<MyObject1R> cityAdapter, districtAdapter;

    public View rootView;
    public Loading loading;

    /**
     * Only prepares the date listener. The widgets it writes to are bound later in onCreateView.
     */
    public T205_DataCompanyFragment() {
        new ArrayList<String>();
        new ArrayList<String>();

        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                // DatePicker months are zero-based, so one is added. The text is month/day/year
                // without zero padding: selectedMonth 0 and day 9 give "1/9/" followed by the
                // year, the same format setItemObj writes.
                txtBDate.setText(String.valueOf(selectedMonth + 1) + "/" + String.valueOf(selectedDay) + "/" + String.valueOf(selectedYear));
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.t205_fragment_datacompany, container, false);
        prefs = new AppPreferences(rootView.getContext());
        loading = new Loading(getActivity(), R.drawable.loading);
        // Opens the local database that holds the M_CITY, M_DISTRICT and M_TOP tables read by the
        // lookups.
        database =  DBHendle.openDB(rootView.getContext());
        // Order matters: widgets are bound first, then the arguments set createSpk, and only then
        // does setItemObj read both to choose and send the requests.
        setfindViewByIdObj();
        getBundle();
        setItemObj();

        // Resets the drawer selection and replaces this screen with HomeFragment without saving
        // anything.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).setDrawerItem();
                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The loading dialog stays up only during validation and the local save; both
                    // the normal path and the catch hide it.
                    loading.show();
                    // validation fills selectedProvinceCode, selectedCityCode and
                    // selectedDistrictCode as a side effect, so saveDataCityDistrictCreated below
                    // must run after it.
                    if (validateFragment(T205_DataCompanyFragment.this)) {
                        Bundle bd = new Bundle();
                        ((MainActivity) getActivity()).setDrawerItem();
                        prefs.saveDataCityDistrictCreated(selectedProvinceCode, selectedCityCode, selectedDistrictCode);
                        // For an SPK, the date passed on is rebuilt from the current calendar in
                        // month/day/year form; MONTH 2 and day 7 give "3/7/" plus the year. The
                        // other branch keeps dateHp from the DateHP argument.
                        if (createSpk) {
                            bd.putBoolean("CreateSPK", true);
                            Calendar cal = Calendar.getInstance();
                            int m = cal.get(Calendar.MONTH) + 1;
                            int d = cal.get(Calendar.DAY_OF_MONTH);
                            int y = cal.get(Calendar.YEAR);
                            cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                            dateHp = String.valueOf(m) + "/" +
                                    String.valueOf(d) + "/" +
                                    String.valueOf(y);
                            // The phone stored is the APP_HIS_TLP preference, not the disabled
                            // txtTlp field. LOB and second TOP codes come from
                            // GeneralModul.getCode with arLOBCode and topCodes, which the LOB and
                            // TOP loaders fill. DP and price go through
                            // EditTextThousandFormat.trimCommaOfString because
                            // EditTextThousandFormat is also the watcher on those two fields.
                            prefs.saveDataSPK(
                                    txtName.getText().toString()
                                    , txtAlamat.getText().toString()
                                    , prefs.getPrefDataString("APP_HIS_TLP").toString()
                                    , txtTlp2.getText().toString(), txtPIC.getText().toString(), GeneralModul.getCode(arLOBCode, cboLOB)
                                    , txtBDate.getText().toString(), cboReligion.getSelectedItem().toString(), cboTOP.getSelectedItem().toString()
                                    , dateHp.toString()
                                    , txtInstagram.getText().toString(), txtFacebook.getText().toString(), txtTwitter.getText().toString()
                                    , customerCode
                                    , GeneralModul.getCode(topCodes, cboTOP2).toString(), txtSPKManual.getText().toString()
                                    , txtSTNKAn.getText().toString(), txtNPWP.getText().toString()
                                    , txtDescription.getText().toString()
                                    , String.valueOf(chkFaktur.isChecked()), txtFaktur.getText().toString()
                                    , EditTextThousandFormat.trimCommaOfString(txtDP.getText().toString()), spkValue
                                    , EditTextThousandFormat.trimCommaOfString(txtPrice.getText().toString()));
                        } else {
                            // The plain path saves the shorter field set and tells the next screen
                            // that no SPK is being created.
                            bd.putBoolean("CreateSPK", false);
                            prefs.saveDataHP(
                                    txtName.getText().toString()
                                    , txtAlamat.getText().toString()
                                    , prefs.getPrefDataString("APP_HIS_TLP").toString()
                                    , txtTlp2.getText().toString(), txtPIC.getText().toString(), GeneralModul.getCode(arLOBCode, cboLOB)
                                    , txtBDate.getText().toString(), cboReligion.getSelectedItem().toString(), cboTOP.getSelectedItem().toString()
                                    , dateHp.toString()
                                    , txtInstagram.getText().toString(), txtFacebook.getText().toString(), txtTwitter.getText().toString());
                        }
                        ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T206_HistoryUnitEditFragment), bd);
                    }
                    loading.hide();
                } catch (Exception ex) {
                    // Any exception, such as a spinner with no selection or a null dateHp in the
                    // plain branch, is printed and the dialog hidden. The user stays on this
                    // screen.
                    ex.printStackTrace();
                    loading.hide();
                }

            }
        });

        // A picked suggestion row is a LinearLayout whose second child holds the display text.
        // Writing that text into the field fires CityTextChangedListener, which searches again
        // with the full name.
        cboCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View arg1, final int pos, long id) {
                LinearLayout linearLayout = (LinearLayout) arg1;
                TextView _Object = (TextView) linearLayout.getChildAt(1);
                cboCity.setText(_Object.getText().toString());
            }
        });
        cboCity.addTextChangedListener(new CityTextChangedListener());
        // Clears both fields and the province and city codes that DistrictTextChangedListener and
        // GetDistrict filter by; selectedDistrictCode keeps its value. The text watchers ignore
        // empty text, so no search runs.
        imgCity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cboCity.setText("");
                cboDistrict.setText("");
                selectedProvinceCode = "";
                selectedCityCode = "";
            }
        });

        // Opens DatePickerFragment with dateSetListener, which writes the picked date into
        // txtBDate.
        ivCalDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerFragment frag = new DatePickerFragment();
                frag = DatePickerFragment.newInstance(rootView);
                frag.setCallBack(dateSetListener);
                frag.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
            }
        });

        // Checked means the faktur name equals the STNK name: the current txtSTNKAn text is copied
        // and the field is locked. Unchecking empties and unlocks it. Later edits to txtSTNKAn are
        // not copied.
        chkFaktur.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean action) {
                if (action) {
                    txtFaktur.setText(txtSTNKAn.getText().toString());
                } else {
                    txtFaktur.setText("");
                }
                txtFaktur.setEnabled(!action);
            }
        });

        // Same row handling as the city field; writing the name fires DistrictTextChangedListener.
        cboDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View arg1, final int pos, long id) {
                LinearLayout linearLayout = (LinearLayout) arg1;
                TextView _Object = (TextView) linearLayout.getChildAt(1);
                cboDistrict.setText(_Object.getText().toString());
            }
        });
        cboDistrict.addTextChangedListener(new DistrictTextChangedListener());
        // Clears only the district text; the city field and the selected codes stay as they are.
        imgDistrict.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cboDistrict.setText("");
            }
        });

        // Both money fields get a thousand-format watcher. The save handler passes their text
        // through trimCommaOfString before storing it.
        txtDP.addTextChangedListener(new EditTextThousandFormat(txtDP));
        txtPrice.addTextChangedListener(new EditTextThousandFormat(txtPrice));

        return rootView;
    }

    private void setfindViewByIdObj() {
        // The drawer belongs to the host activity, so it is looked up there rather than in
        // rootView; onActivityCreated unlocks it.
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        llReligion = (LinearLayout) rootView.findViewById(R.id.llReligion);
        llSPK = (LinearLayout) rootView.findViewById(R.id.llSPK);
        txtName = (EditText) rootView.findViewById(R.id.txtName);
        txtAlamat = (EditText) rootView.findViewById(R.id.txtAlamat);
        txtTlp = (EditText) rootView.findViewById(R.id.txtTlp);
        txtTlp2 = (EditText) rootView.findViewById(R.id.txtTlp2);
        txtInstagram = (EditText) rootView.findViewById(R.id.txtInstagram);
        txtFacebook = (EditText) rootView.findViewById(R.id.txtFacebook);
        txtTwitter = (EditText) rootView.findViewById(R.id.txtTwitter);
        txtSPKManual = (EditText) rootView.findViewById(R.id.txtSPKManual);
        txtSTNKAn = (EditText) rootView.findViewById(R.id.txtSTNKAn);
        txtNPWP = (EditText) rootView.findViewById(R.id.txtNPWP);
        txtDescription = (EditText) rootView.findViewById(R.id.txtDescription);
        txtFaktur = (EditText) rootView.findViewById(R.id.txtFaktur);
        chkFaktur = (CheckBox) rootView.findViewById(R.id.chkFaktur);
        txtPIC = (EditText) rootView.findViewById(R.id.txtPIC);
        txtDP = (EditText) rootView.findViewById(R.id.txtDP);
        txtPrice = (EditText) rootView.findViewById(R.id.txtPrice);
        cboReligion = (Spinner) rootView.findViewById(R.id.cboReligion);
        cboLOB = (Spinner) rootView.findViewById(R.id.cboLOB);
        cboTOP = (Spinner) rootView.findViewById(R.id.cboTOP);
        cboTOP2 = (Spinner) rootView.findViewById(R.id.cboTOP2);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        btnSave = (Button) rootView.findViewById(R.id.btnSave);
        txtBDate = (EditText) rootView.findViewById(R.id.txtBDate);
        // The calendar view is cast to ImageButton and stored in an ImageView field, which is its
        // superclass.
        ivCalDate = (ImageButton) rootView.findViewById(R.id.ivCalDate);
        cboCity = (CustomAutoCompleteView) rootView.findViewById(R.id.cboCity);
        cboDistrict = (CustomAutoCompleteView) rootView.findViewById(R.id.cboDistrict);
        imgCity = (ImageView) rootView.findViewById(R.id.imgCity);
        imgDistrict = (ImageView) rootView.findViewById(R.id.imgDistrict);

        // The primary phone can't be edited; only the prospect, customer or SPK reply fills it.
        txtTlp.setEnabled(false);
    }

    private void getBundle() {
        // Without arguments dateHp stays null and createSpk stays false.
        Bundle bd = this.getArguments();
        if (bd != null) {
            this.dateHp = bd.getString("DateHP");
            this.createSpk = bd.getBoolean("CreateSPK", false);
        }
    }

    private void setItemObj() {
        try {
            Calendar c = Calendar.getInstance();
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            int year = c.get(Calendar.YEAR);
            // The default birth date is the first day of the current month; when MONTH is 5 the
            // text starts "6/1/". A later reply replaces it unless its birth date is "-".
            txtBDate.setText(String.valueOf(month + 1) + "/" + String.valueOf(1) + "/" + String.valueOf(year));

            // The first TOP spinner uses the fixed top_array resource, and validation rejects its
            // "-" entry. GetTOP fills the second TOP spinner.
            topAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.top_array, R.layout.spinner_item);
            topAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboTOP.setAdapter(topAdapter);

            religionAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.agama_array, R.layout.spinner_item);
            religionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboReligion.setAdapter(religionAdapter);

            // Shown once here while several requests go out. Every observer hides it, except the
            // LOB observer on success, so the first reply to finish dismisses it while others may
            // still be pending.
            loading.show();

            prefs.getDataLOB(soapLOBObserver);

            // Looks up the prospect by the APP_HIS_IDNO preference and the logged-in user name.
            // Its reply writes the same name and phone fields as the customer reply, so whichever
            // finishes last sets them.
            prefs.getFindProspect2("", prefs.getPrefDataString("APP_HIS_IDNO"), prefs.getPrefDataString("USER_USERNAME"), soapFindProspect2Observer);

            // Reads M_TOP synchronously. With a filled table, topCodes and top2Adapter are set
            // before this method returns; otherwise soapTOPObserver sets them later.
            GetTOP();

            // SPK mode shows the religion and SPK sections and asks for the record tied to the
            // history id and SPK number. Plain mode hides them and asks only by business code and
            // id number.
            if (createSpk) {
                llReligion.setVisibility(View.VISIBLE);
                llSPK.setVisibility(View.VISIBLE);
                prefs.getDataCustomerSPK(prefs.getPrefDataString("USER_BUSCODE").toString(), prefs.getPrefDataString("APP_HIS_IDNO").toString(), prefs.getPrefDataString("APP_HIS_HISTORYID").toString(),
                        prefs.getPrefDataString("APP_SPK_NO").toString(), soapCustomerSPKObserver);
            } else {
                llReligion.setVisibility(View.GONE);
                llSPK.setVisibility(View.GONE);
                prefs.getDataCustomer(prefs.getPrefDataString("USER_BUSCODE").toString(), prefs.getPrefDataString("APP_HIS_IDNO").toString(), soapCustomerObserver);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Handles the prospect lookup. Each Pref getter holds one column joined by "|", and only
     * element 0, the first row, reaches the form. For city, district, birth date, religion and
     * LOB, "-" marks an empty value and leaves the widget as it is.
     */
    public SOAPObserver<Data11Pref, DefaultFault> soapFindProspect2Observer = new SOAPObserver<Data11Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data11Pref, DefaultFault> request) {
            try {
                if (request.getResult() != null) {
                    if (request.getResult().getPref1() != null) {
                        // The split uses a character class because a bare "|" is a regex
                        // alternation of empty patterns and would split between every character.
                        prospectIds = request.getResult().getPref1().toString().split("[|]");
                        phones = request.getResult().getPref2().toString().split("[|]");
                        customerNames = request.getResult().getPref3().toString().split("[|]");
                        addresses = request.getResult().getPref4().toString().split("[|]");
                        phones2 = request.getResult().getPref5().toString().split("[|]");
                        cityValues = request.getResult().getPref6().toString().split("[|]");
                        districtValues = request.getResult().getPref7().toString().split("[|]");
                        birthDates = request.getResult().getPref8().toString().split("[|]");
                        religions = request.getResult().getPref9().toString().split("[|]");
                        pics = request.getResult().getPref10().toString().split("[|]");
                        lobValues = request.getResult().getPref11().toString().split("[|]");

                        txtName.setText(customerNames[0]);
                        txtTlp.setText(phones[0]);
                        txtTlp2.setText(phones2[0]);
                        txtAlamat.setText(addresses[0]);
                        txtPIC.setText(pics[0]);

                        if (!cityValues[0].equals("-")) {
                            cboCity.setText(cityValues[0]);
                        }
                        if (!districtValues[0].equals("-")) {
                            cboDistrict.setText(districtValues[0]);
                        }
                        if (!birthDates[0].equals("-")) {
                            txtBDate.setText(birthDates[0]);
                        }
                        if (!religions[0].equals("-")) {
                            // religionAdapter.getPosition returns -1 when the text isn't an entry
                            // of agama_array.
                            cboReligion.setSelection(religionAdapter.getPosition(religions[0]));
                        }
                        if (lobAdapter != null && !lobValues[0].equals("-")) {
                            // lobAdapter is created in soapLOBObserver. If this response arrives
                            // first, soapLOBObserver applies the stored LOB when it builds the list.
                            cboLOB.setSelection(lobAdapter.getPosition(lobValues[0]));
                        }

                        loading.hide();
                    }
                }
            } catch (Exception ex) {
                // Any parse or widget error, such as a reply with fewer columns than read here,
                // shows a toast; the dialog is hidden after the catch either way.
                Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data11Pref, DefaultFault> request, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Handles an upload result. A true status shows a success toast and returns to HomeFragment, a
     * false status only shows a toast, and a null result just hides the dialog.
     */
    public SOAPObserver<UploadStatus, DefaultFault> soapUploadStatusObserver = new SOAPObserver<UploadStatus, DefaultFault>() {
        @Override
        public void onCompletion(Request<UploadStatus, DefaultFault> request) {
            try {
                if (request.getResult() != null) {
                    if (request.getResult().isStatus()) {
                        Toast.makeText(getActivity(), "Data successfully saved", Toast.LENGTH_SHORT).show();
                        ((MainActivity) getActivity()).setDrawerItem();
                        ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
                    } else {
                        Toast.makeText(getActivity(), "Failed to save data", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception ex) {
            }
            loading.hide();
        }

        @Override
        public void onException(Request<UploadStatus, DefaultFault> request, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Builds the LOB spinner from the server reply. Names are shown, the code at the same index in
     * arLOBCode is what gets saved, and selection defaults to the first entry.
     */
    public SOAPObserver<CodeName, DefaultFault> soapLOBObserver = new SOAPObserver<CodeName, DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> request) {
            try {
                if (request.getResult() != null) {
                    if (request.getResult().getCode() != null) {
                        arLOBCode = request.getResult().getCode().toString().split("[|]");
                        arLOBName = request.getResult().getName().toString().split("[|]");
                        lobAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, arLOBName);
                        lobAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cboLOB.setAdapter(lobAdapter);
                        lobAdapter.notifyDataSetChanged();
                        cboLOB.setSelection(0);
                        // lobValues is null until the prospect reply has been parsed. When it is
                        // present, its first value is matched against the display names.
                        if (lobValues != null && !lobValues[0].equals("-")) {
                            cboLOB.setSelection(lobAdapter.getPosition(lobValues[0]));
                        }
                    }
                }
            } catch (Exception ex) {
                // On success the dialog is left to the other observers; here only a parse error
                // hides it.
                loading.hide();
            }
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> request, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * TOP list from the server, used when M_TOP gave no rows. Each code that IsDuplicateTOP
     * doesn't report is passed to DBHendle.addTOP, and then the second TOP spinner is rebuilt from
     * the full reply.
     */
    public SOAPObserver<CodeName, DefaultFault> soapTOPObserver = new SOAPObserver<CodeName, DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> request) {
            if (request.getResult() != null) {
                topCodes = request.getResult().getCode().split("[|]");
                topNames = request.getResult().getName().split("[|]");
                for (int i = 0; i < topCodes.length; i++) {
                    if (!DBHendle.IsDuplicateTOP(database, topCodes[i].toString())) {
                        DBHendle.addTOP(database,
                                topCodes[i].toString(),
                                topNames[i].toString());
                    }
                }
                top2Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, topNames);
                top2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                cboTOP2.setAdapter(top2Adapter);
                top2Adapter.notifyDataSetChanged();
                cboTOP2.setSelection(0);
                // topValues holds a code, so it is mapped through its index in topCodes, which
                // lines up with the adapter built from topNames. top2Values holds a name and is
                // matched directly. When both are present, the name-based selection runs last and
                // wins.
                if (topValues != null && !topValues[0].equals("-")) {
                    cboTOP2.setSelection(new ArrayList<String>(Arrays.asList(topCodes)).indexOf(topValues[0]));
                }
                if (top2Values != null && !top2Values[0].equals("-")) {
                    cboTOP2.setSelection(top2Adapter.getPosition(top2Values[0]));
                }
            }
            loading.hide();
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> request, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * City search result from the server, used when the local M_CITY query found nothing. Rows
     * that IsDuplicateCity doesn't report are passed to DBHendle.addCity, and the suggestion list
     * is rebuilt from the full reply.
     */
    public SOAPObserver<Data3Pref, DefaultFault> soapCityObserver = new SOAPObserver<Data3Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data3Pref, DefaultFault> request) {
            if (request.getResult() != null) {
                provinceCodes = request.getResult().getPref1().split("[|]");
                cityCodes = request.getResult().getPref2().split("[|]");
                cityNames = request.getResult().getPref3().split("[|]");
                for (int i = 0; i < provinceCodes.length; i++) {
                    if (!DBHendle.IsDuplicateCity(database, provinceCodes[i].toString(), cityCodes[i].toString())) {
                        DBHendle.addCity(database,
                                provinceCodes[i].toString(),
                                cityCodes[i].toString(),
                                cityNames[i].toString());
                    }
                }

                cityNameList = new ArrayList<String>(Arrays.asList(cityNames));
                MyObject1R[] list = new MyObject1R[cityCodes.length];
                for (int i = 0; i < provinceCodes.length; i++) {
                    list[i] = new MyObject1R(cityCodes[i].toString(), cityNames[i].toString());
                }
                cityItems = list;
                // Any previous adapter is notified and then replaced. Before the first search
                // cityAdapter is null, and the exception from that call is swallowed.
                try {
                    cityAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
                // The autocomplete shows MyObject1R items that pair a code with a name. validation
                // later matches the typed text against cityNames from this same reply.
                cityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, cityItems);
                cboCity.setAdapter(cityAdapter);
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data3Pref, DefaultFault> request, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Works like the city observer, but for districts keyed by province, city and district code.
     * Each reply replaces all four district arrays.
     */
    public SOAPObserver<Data4Pref, DefaultFault> soapDistrictObserver = new SOAPObserver<Data4Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data4Pref, DefaultFault> request) {
            if (request.getResult() != null) {
                districtProvinceCodes = request.getResult().getPref1().split("[|]");
                districtCityCodes = request.getResult().getPref2().split("[|]");
                districtCodes = request.getResult().getPref3().split("[|]");
                districtNames = request.getResult().getPref4().split("[|]");
                for (int i = 0; i < districtProvinceCodes.length; i++) {
                    if (!DBHendle.IsDuplicateDistrict(database, districtProvinceCodes[i].toString(), districtCityCodes[i].toString(), districtCodes[i].toString())) {
                        DBHendle.addDistrict(database,
                                districtProvinceCodes[i].toString(),
                                districtCityCodes[i].toString(),
                                districtCodes[i].toString(),
                                districtNames[i].toString());
                    }
                }

                districtNameList = new ArrayList<String>(Arrays.asList(districtNames));
                MyObject1R[] list = new MyObject1R[districtCodes.length];
                for (int i = 0; i < districtProvinceCodes.length; i++) {
                    list[i] = new MyObject1R(districtCodes[i].toString(), districtNames[i].toString());
                }
                districtItems = list;
                try {
                    districtAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
                districtAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, districtItems);
                cboDistrict.setAdapter(districtAdapter);
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data4Pref, DefaultFault> request, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Same handling as soapUploadStatusObserver, applied to the SPK upload result.
     */
    public SOAPObserver<UploadStatus, DefaultFault> soapUploadCreateSPKObserver = new SOAPObserver<UploadStatus, DefaultFault>() {
        @Override
        public void onCompletion(Request<UploadStatus, DefaultFault> request) {
            try {
                if (request.getResult() != null) {
                    if (request.getResult().isStatus()) {
                        Toast.makeText(getActivity(), "Data successfully saved", Toast.LENGTH_SHORT).show();
                        ((MainActivity) getActivity()).setDrawerItem();
                        ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
                    } else {
                        Toast.makeText(getActivity(), "Failed to save data", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception ex) {
            }
            loading.hide();
        }

        @Override
        public void onException(Request<UploadStatus, DefaultFault> request, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Plain-mode customer reply. Unlike the prospect reply, the address is kept when it is "-",
     * city and district come from Pref8 and Pref9, and the stored TOP code selects the second TOP
     * spinner.
     */
    public SOAPObserver<Data10Pref, DefaultFault> soapCustomerObserver = new SOAPObserver<Data10Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data10Pref, DefaultFault> request) {
            try {
                if (request.getResult() != null) {
                    if (request.getResult().getPref1() != null) {
                        customerCodes = request.getResult().getPref1().toString().split("[|]");
                        customerNames = request.getResult().getPref2().toString().split("[|]");
                        birthDates = request.getResult().getPref3().toString().split("[|]");
                        religions = request.getResult().getPref4().toString().split("[|]");
                        addresses = request.getResult().getPref5().toString().split("[|]");
                        phones = request.getResult().getPref6().toString().split("[|]");
                        phones2 = request.getResult().getPref7().toString().split("[|]");
                        cityValues = request.getResult().getPref8().toString().split("[|]");
                        districtValues = request.getResult().getPref9().toString().split("[|]");
                        topValues = request.getResult().getPref10().toString().split("[|]");

                        // Kept for saveDataSPK; the plain save path doesn't pass it.
                        customerCode = customerCodes[0];
                        txtName.setText(customerNames[0]);
                        txtTlp.setText(phones[0]);
                        txtTlp2.setText(phones2[0]);
                        if (!cityValues[0].equals("-")) {
                            cboCity.setText(cityValues[0]);
                        }
                        if (!districtValues[0].equals("-")) {
                            cboDistrict.setText(districtValues[0]);
                        }
                        if (!addresses[0].equals("-")) {
                            txtAlamat.setText(addresses[0]);
                        }
                        if (!birthDates[0].equals("-")) {
                            txtBDate.setText(birthDates[0]);
                        }
                        if (!religions[0].equals("-")) {
                            cboReligion.setSelection(religionAdapter.getPosition(religions[0]));
                        }
                        // The code is looked up in topCodes. If topCodes is still null, the lookup
                        // throws and the catch below shows the failure toast.
                        if (!topValues[0].equals("-")) {
                            cboTOP2.setSelection(new ArrayList<String>(Arrays.asList(topCodes)).indexOf(topValues[0]));
                        }
                        loading.hide();
                    }
                }
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data10Pref, DefaultFault> request, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * SPK-mode reply with seventeen columns. A null result falls back to the plain customer
     * request, handled by soapCustomerObserver. A result without Pref1 leaves the form as it is.
     */
    public SOAPObserver<Data18Pref, DefaultFault> soapCustomerSPKObserver = new SOAPObserver<Data18Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data18Pref, DefaultFault> request) {
            try {
                if (request.getResult() != null) {
                    if (request.getResult().getPref1() != null) {
                        customerCodes = request.getResult().getPref1().toString().split("[|]");
                        customerNames = request.getResult().getPref2().toString().split("[|]");
                        birthDates = request.getResult().getPref3().toString().split("[|]");
                        religions = request.getResult().getPref4().toString().split("[|]");
                        addresses = request.getResult().getPref5().toString().split("[|]");
                        phones = request.getResult().getPref6().toString().split("[|]");
                        phones2 = request.getResult().getPref7().toString().split("[|]");
                        topValues = request.getResult().getPref8().toString().split("[|]");
                        spkValues = request.getResult().getPref9().toString().split("[|]");
                        spkManuals = request.getResult().getPref10().toString().split("[|]");
                        stnkNames = request.getResult().getPref11().toString().split("[|]");
                        npwpNumbers = request.getResult().getPref12().toString().split("[|]");
                        top2Values = request.getResult().getPref13().toString().split("[|]");
                        descriptions = request.getResult().getPref14().toString().split("[|]");
                        fakturFlags = request.getResult().getPref15().toString().split("[|]");
                        fakturValues = request.getResult().getPref16().toString().split("[|]");
                        dpValues = request.getResult().getPref17().toString().split("[|]");
                        // The layout of Data18Pref differs from Data10Pref: it has no city or
                        // district here, and TOP is at Pref8.
                        customerCode = customerCodes[0];
                        txtName.setText(customerNames[0]);
                        txtTlp.setText(phones[0]);
                        txtTlp2.setText(phones2[0]);
                        if (!addresses[0].equals("-")) {
                            txtAlamat.setText(addresses[0]);
                        }
                        if (!birthDates[0].equals("-")) {
                            txtBDate.setText(birthDates[0]);
                        }
                        if (!religions[0].equals("-")) {
                            cboReligion.setSelection(religionAdapter.getPosition(religions[0]));
                        }
                        // Pref8 holds a TOP code and is mapped through topCodes. Pref13 holds a
                        // TOP name, is matched in top2Adapter and runs later, so it takes
                        // priority.
                        if (topCodes != null && !topValues[0].equals("-")) {
                            cboTOP2.setSelection(new ArrayList<String>(Arrays.asList(topCodes)).indexOf(topValues[0]));
                        }
                        if (!spkValues[0].equals("-")) {
                            // Not shown in the form; kept only for saveDataSPK.
                            spkValue = spkValues[0];
                        }
                        if (!spkManuals[0].equals("-")) {
                            txtSPKManual.setText(spkManuals[0]);
                        }
                        if (!stnkNames[0].equals("-")) {
                            txtSTNKAn.setText(stnkNames[0]);
                        }
                        if (!npwpNumbers[0].equals("-")) {
                            txtNPWP.setText(npwpNumbers[0]);
                        }
                        if (top2Adapter != null && !top2Values[0].equals("-")) {
                            cboTOP2.setSelection(top2Adapter.getPosition(top2Values[0]));
                        }
                        if (!descriptions[0].equals("-")) {
                            txtDescription.setText(descriptions[0]);
                        }
                        // The box is checked for the flag "1" and cleared otherwise.
                        // Checking fires the listener, which overwrites txtFaktur.
                        if (fakturFlags[0].equals("1")) {
                            chkFaktur.setChecked(true);
                        } else {
                            chkFaktur.setChecked(false);
                        }
                        // Runs after the checkbox, so a stored faktur name replaces the STNK name
                        // the listener copied.
                        if (!fakturValues[0].equals("-")) {
                            txtFaktur.setText(fakturValues[0]);
                        }
                        if (!dpValues[0].equals("-")) {
                            // Setting the text also runs the thousand-format watcher attached to
                            // txtDP.
                            txtDP.setText(dpValues[0]);
                        }
                        loading.hide();
                    }
                } else {
                    prefs.getDataCustomer(prefs.getPrefDataString("USER_BUSCODE").toString(), prefs.getPrefDataString("APP_HIS_IDNO").toString(), soapCustomerObserver);
                }
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data18Pref, DefaultFault> request, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Static entry point used by CityTextChangedListener; it only forwards to GetCity.
     */
    public static void searchCity(final T205_DataCompanyFragment activity, String searchTerm) {
        activity.GetCity(searchTerm);
    }

    /**
     * Looks up at most ten cities whose name contains the term; SQLite's LIKE is case-insensitive
     * for ASCII by default. The first three columns of each row are read as province code, city
     * code and name, then wrapped as MyObject1R items for a new adapter. With no rows, the term
     * goes to the server and soapCityObserver handles the reply.
     */
    private void GetCity(String searchTerm) {
        try {
            String searchQuery = "SELECT * FROM M_CITY WHERE CityName LIKE ? LIMIT 10";
            cursor = database.rawQuery(searchQuery, new String[]{"%" + searchTerm.toString() + "%"});
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String provinceCodes = "";
                    String cityCodes = "";
                    String cityNames = "";
                    // Every value gets a trailing "|", and split drops the final empty piece: two
                    // rows "a" and "b" give "a|b|" and then ["a","b"]. Values must not contain
                    // "|", or the parallel arrays would fall out of step.
                    do {
                        provinceCodes += cursor.getString(0) + "|";
                        cityCodes += cursor.getString(1) + "|";
                        cityNames += cursor.getString(2) + "|";
                    } while (cursor.moveToNext());

                    this.provinceCodes = provinceCodes.toString().split("[|]");
                    this.cityCodes = cityCodes.toString().split("[|]");
                    this.cityNames = cityNames.toString().split("[|]");
                    new ArrayList<String>(Arrays.asList(this.cityNames));
                    MyObject1R[] list = new MyObject1R[this.cityCodes.length];
                    for (int i = 0; i < this.cityCodes.length; i++) {
                        list[i] = new MyObject1R(this.cityCodes[i].toString(), this.cityNames[i].toString());
                    }
                    cityItems = list;
                    try {
                        cityAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                    }
                    cityAdapter = new AutoCompleteCustomArrayAdapter1R(this.getActivity(), R.layout.autocomplete_layout1r1p, cityItems);
                    cboCity.setAdapter(cityAdapter);
                }
            } else {
                prefs.getCity(searchTerm, soapCityObserver);
            }
            // Closed here because the shared cursor field is reused by the next query.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void searchDistrict(final T205_DataCompanyFragment activity, String searchTerm) {
        activity.GetDistrict(searchTerm);
    }

    /**
     * Searches only the districts of the selected city. Both codes are bound as text, so a null
     * code becomes the string "null", matches nothing, and sends the term to the server. That call
     * passes only the term and shows the dialog, which soapDistrictObserver hides.
     */
    private void GetDistrict(String searchTerm) {
        try {
            String searchQuery = "SELECT * FROM M_DISTRICT WHERE ProvinceCode = ? AND CityCode = ?" +
                    " AND  DistrictName LIKE ? LIMIT 10";
            cursor = database.rawQuery(searchQuery, new String[]{String.valueOf(this.selectedProvinceCode),
                    String.valueOf(this.selectedCityCode), "%" + searchTerm.toString() + "%"});
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String provinceCodes = "";
                    String cityCodes = "";
                    String districtCodes = "";
                    String districtNames = "";
                    do {
                        provinceCodes += cursor.getString(0) + "|";
                        cityCodes += cursor.getString(1) + "|";
                        districtCodes += cursor.getString(2) + "|";
                        districtNames += cursor.getString(3) + "|";
                    } while (cursor.moveToNext());

                    this.districtProvinceCodes = provinceCodes.toString().split("[|]");
                    this.districtCityCodes = cityCodes.toString().split("[|]");
                    this.districtCodes = districtCodes.toString().split("[|]");
                    this.districtNames = districtNames.toString().split("[|]");
                    new ArrayList<String>(Arrays.asList(this.districtNames));
                    MyObject1R[] tempList = new MyObject1R[this.districtCodes.length];
                    for (int i = 0; i < this.districtProvinceCodes.length; i++) {
                        tempList[i] = new MyObject1R(this.districtCodes[i].toString(), this.districtNames[i].toString());
                    }
                    districtItems = tempList;
                    try {
                        districtAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                    }
                    districtAdapter = new AutoCompleteCustomArrayAdapter1R(this.getActivity(), R.layout.autocomplete_layout1r1p, districtItems);
                    cboDistrict.setAdapter(districtAdapter);
                }
            } else {
                loading.show();
                prefs.getDistrict(searchTerm, soapDistrictObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the whole M_TOP table, taking column 0 as the code and column 1 as the name, into
     * topCodes, topNames and the second TOP spinner. An empty table triggers prefs.getTOP. Any
     * exception calls DBHendle.DeleteTable on M_TOP and requests the list from the server again.
     */
    private void GetTOP() {
        try {
            String searchQuery = "SELECT * FROM M_TOP ";
            cursor = database.rawQuery(searchQuery, null);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String topCodes = "";
                    String topNames = "";
                    do {
                        topCodes += cursor.getString(0) + "|";
                        topNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    this.topCodes = topCodes.toString().split("[|]");
                    this.topNames = topNames.toString().split("[|]");
                    top2Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, this.topNames);
                    top2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboTOP2.setAdapter(top2Adapter);
                    top2Adapter.notifyDataSetChanged();
                    cboTOP2.setSelection(0);
                }
            } else {
                prefs.getTOP(soapTOPObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            DBHendle.DeleteTable(database, "M_TOP", "");
            prefs.getTOP(soapTOPObserver);
        }
    }

    /**
     * The checks run in order. The first TOP spinner must not be "-". Name, phone and PIC must be
     * non-empty. The city text must resolve to province and city codes from the current city
     * arrays. The district text must resolve to all three codes from the current district arrays.
     * An empty description becomes "-" before the check passes.
     */
    private boolean validation() {
        if (cboTOP.getSelectedItem().toString().equals("-")) {
            Toast.makeText(getActivity(), "Please fill TOP", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!txtName.getText().toString().equals("") && !txtTlp.getText().toString().equals("") && !txtPIC.getText().toString().equals("")) {
            selectedProvinceCode = GeneralModul.getArrayData(this.cityNames, cboCity.getText().toString(), this.provinceCodes);
            selectedCityCode = GeneralModul.getArrayData(this.cityNames, cboCity.getText().toString(), this.cityCodes);
            // getArrayData receives the name array, the typed text and a code array aligned by
            // position; an empty result fails the check.
            if (selectedProvinceCode.toString().equals("") || selectedCityCode.toString().equals("")) {
                Toast.makeText(getActivity(), "Invalid city", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The district lookup overwrites the province and city codes found from the city text,
            // so the saved values come from the district row. The city check above only requires
            // the city name to be in the current list.
            selectedProvinceCode = GeneralModul.getArrayData(this.districtNames, cboDistrict.getText().toString(), this.districtProvinceCodes);
            selectedCityCode = GeneralModul.getArrayData(this.districtNames, cboDistrict.getText().toString(), this.districtCityCodes);
            selectedDistrictCode = GeneralModul.getArrayData(this.districtNames, cboDistrict.getText().toString(), this.districtCodes);
            if (selectedProvinceCode.toString().equals("") || selectedCityCode.toString().equals("") || selectedDistrictCode.toString().equals("")) {
                Toast.makeText(getActivity(), "Invalid district", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (txtDescription.getText().toString().equals("")) {
                txtDescription.setText("-");
            }

            return true;
        } else {
            Toast.makeText(getActivity(), "Please fill the blank field", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Static wrapper used by the save handler.
     */
    public static boolean validateFragment(T205_DataCompanyFragment fragment) {
        return fragment.validation();
    }

    /**
     * Runs a city search on each text change, skipping empty text and any text that contains the
     * fully qualified MyObject1R class name. Exceptions are only printed.
     */
    public class CityTextChangedListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R") && !s.toString().equals("")) {
                    T205_DataCompanyFragment.searchCity(T205_DataCompanyFragment.this, s.toString());
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Before searching, re-derives the province and city codes from the city field. The search
     * runs when at least one of them is non-empty, and GetDistrict then filters by both.
     */
    public class DistrictTextChangedListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R") && !s.toString().equals("")) {
                    selectedProvinceCode = GeneralModul.getArrayData(T205_DataCompanyFragment.this.cityNames, T205_DataCompanyFragment.this.cboCity.getText().toString(), T205_DataCompanyFragment.this.provinceCodes);
                    selectedCityCode = GeneralModul.getArrayData(T205_DataCompanyFragment.this.cityNames, T205_DataCompanyFragment.this.cboCity.getText().toString(), T205_DataCompanyFragment.this.cityCodes);
                    if (!selectedProvinceCode.toString().equals("") || !selectedCityCode.toString().equals("")) {
                        T205_DataCompanyFragment.searchDistrict(T205_DataCompanyFragment.this, s.toString());
                    }
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Once the host activity exists, shows the action bar, unlocks the drawer found in
     * setfindViewByIdObj and hides the keyboard.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Leaves the bundle untouched.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

}
