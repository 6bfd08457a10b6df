/*
 * Collects a new prospect's name, phone numbers, social handles, type (personal or company) and
 * city, then stores them through AppPreferences and moves on to the unit history screen. City
 * suggestions come from the local M_CITY table first; when that finds nothing, a SOAP lookup fills
 * the suggestions and caches the returned cities locally. Both sources fill the same three
 * parallel arrays (names, regions, codes), which validation later searches using the text in the
 * city box. Saving checks the form, then asks the service whether the phone number exists, and
 * only the reply observer writes the data and navigates.
 */
package com.lanriza.NewMMSD.screen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.Data3Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.Status;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;

public class T102_DataProspectFragment extends Fragment {

    public AppPreferences appPreferences;
    public DrawerLayout mDrawerLayout;
    public EditText txtName;
    public EditText txtTlp;
    public EditText txtTlp2;
    public EditText txtInstagram;
    public EditText txtFacebook;
    public EditText txtTwitter;
    public RadioGroup rgType;
    public RadioButton optPersonal;
    public RadioButton optCompany;
    public CustomAutoCompleteView cboCity;
    public ImageView imgCity;
    public View rootView;
    public SQLiteDatabase database;
    /**
     * Shared by GetCity for each query and closed there both in the body and in the finally block,
     * so it never stays open between searches.
     */
    public Cursor Cursor = null;


    public ArrayAdapter<MyObject1R> cityAdapter;
    /**
     * Current suggestion items, one per city, built from region and code; replaced on each local
     * or remote search.
     */
    public MyObject1R[] cityItems;
    /**
     * The three arrays are parallel, so index i in each refers to the same city; validation
     * depends on this to map a code to its name and region.
     */
    public String[] cityNames;
    public String[] cityRegions;
    public String[] cityCodes;
    public ArrayList<String> cityCodeList;
    public Button btnCancel;
    public Button btnSave;
    /**
     * Filled by validation and read by soapCheckExistTlpObserver, so the save path must validate
     * before the phone check is sent.
     */
    public String selectedCityName = "";
    public String selectedRegion = "";
    /**
     * Prefilled into the phone box; stays null when the fragment has no arguments.
     */
    public String phoneNumber;
    public Loading loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order below matters: the bundle is read before setItemObj copies phoneNumber into
        // the phone box, and views are bound before any listener is attached.
        rootView = inflater.inflate(R.layout.t102_fragment_dataprospect,
                container, false);
        appPreferences = new AppPreferences(rootView.getContext());
        database = DBHendle.openDB(rootView.getContext());
        loading = new Loading(getActivity(),R.drawable.loading);
        getBundle();
        setfindViewByIdObj();
        setItemObj();

        cboCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes the suggestion row is a LinearLayout whose second child is a TextView;
                // its text, not the row object, becomes the box text so validation can look it up
                // in cityCodes.
                LinearLayout rl = (LinearLayout) view;
                TextView valueTextView = (TextView)rl.getChildAt(1);
                cboCity.setText(valueTextView.getText().toString());
            }
        });

        //Clear Text
        imgCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cboCity.setText("");
            }
        });

        // Each edit of the city box starts a new city search through CityTextChangedListener.
        cboCity.addTextChangedListener(new CityTextChangedListener());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setDrawerItem();
                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
            }
        });

        // Saving is asynchronous: the spinner stays up until soapCheckExistTlpObserver finishes,
        // and nothing is stored here.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.show();
                // Unit data is cleared before every save attempt, including attempts that then
                // fail validation.
                appPreferences.clearDataUnit();
                if(!isFormValid(T102_DataProspectFragment.this)) {
                    loading.hide();
                } else {
                    // The empty second argument is passed as is; the result arrives in
                    // soapCheckExistTlpObserver.
                    appPreferences.getExistPhoneNumber(txtTlp.getText().toString(), "", soapCheckExistTlpObserver);
                }

            }
        });

        return rootView;
    }

    private void getBundle(){
      Bundle bundle = getArguments();
        if (bundle != null) {
            phoneNumber = bundle.getString("Phone");
        }
    }

    /**
     * Defaults the type to personal and shows the phone number passed in; any exception is
     * swallowed so view setup continues.
     */
    private void setItemObj() {
        try {
            optPersonal.setChecked(true);
            txtTlp.setText(phoneNumber);
        } catch (Exception e) {
        }
    }

    private void setfindViewByIdObj() {
        // The drawer belongs to the host activity, not this fragment's layout, so it is looked up
        // on the activity.
        mDrawerLayout = ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout));
        txtName = (EditText) rootView.findViewById(R.id.txtName);
        txtTlp = (EditText) rootView.findViewById(R.id.txtTlp);
        txtTlp2=(EditText)rootView.findViewById(R.id.txtTlp2);
        txtInstagram = (EditText)rootView.findViewById(R.id.txtInstagram);
        txtFacebook = (EditText)rootView.findViewById(R.id.txtFacebook);
        txtTwitter = (EditText)rootView.findViewById(R.id.txtTwitter);
        rgType = (RadioGroup) rootView.findViewById(R.id.rgType);
        cboCity = (CustomAutoCompleteView) rootView.findViewById(R.id.cboCity);
        imgCity = (ImageView) rootView.findViewById(R.id.imgCity);
        optPersonal = (RadioButton) rootView.findViewById(R.id.optPersonal);
        optCompany = (RadioButton) rootView.findViewById(R.id.optCompany);
        btnCancel = (Button)rootView.findViewById(R.id.btnCancel);
        btnSave = (Button)rootView.findViewById(R.id.btnSave);
    }

    /**
     * Static entry point that delegates to the instance's private validation and returns its
     * result.
     */
    public static boolean isFormValid(T102_DataProspectFragment fragment) {
        return fragment.validation();
    }

    // True when the edit text's content equals the given value
    private static boolean editTextEquals(EditText editText, String value) {
        return editText.getText().toString().equals(value);
    }

    /**
     * Shows one toast and returns false at the first failing check: a type must be chosen, name
     * and phone must be non-empty, and the city text must resolve to both a name and a region.
     */
    private boolean validation() {
        if (((optPersonal.isChecked() != true) && (optCompany.isChecked() != true))
                || editTextEquals(txtName, "")
                || editTextEquals(txtTlp, "")) {
            Toast.makeText(getActivity(), "Please fill the blank field", Toast.LENGTH_SHORT).show();
            return false;
        } else if (editTextEquals(txtTlp, "")) {
            Toast.makeText(getActivity(), "Please fill Phone Number", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The city box text is passed with cityCodes, and the matching entry of cityNames or
        // cityRegions is read, so the lookup only works against the arrays from the latest search.
        selectedCityName = GeneralModul.getArrayData(cityCodes, cboCity.getText().toString(), cityNames);
        selectedRegion = GeneralModul.getArrayData(cityCodes, cboCity.getText().toString(), cityRegions);

        // An empty result from either lookup is treated as an unknown city, for example when the
        // user typed free text instead of choosing a suggestion.
        if (selectedCityName.toString().equals("") || selectedRegion.toString().equals("")) {
            Toast.makeText(getActivity(), "Invalid city", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the framework action bar, so the host activity must provide one or this call fails.
        getActivity().getActionBar().show();
        // Unlocks the drawer that other screens may have locked.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Static entry point used by the text watcher; it runs the search on the given fragment.
     */
    public static void queryCity(T102_DataProspectFragment fragment, String lastSearchText){
        fragment.GetCity(lastSearchText);
    }

    /**
     * Searches the local city table and rebuilds the suggestion adapter, or falls back to the web
     * service when nothing matches.
     */
    private void GetCity(String Value) {
        try {

            String SQL = "";
            String cityName="";
            String cityRegion="";
            String cityCode="";
                // Matches any city whose name contains the text, capped at 10 rows; column 0 is
                // taken as name, 1 as region and 2 as code.
                SQL = "SELECT * FROM M_CITY WHERE CityName LIKE ? LIMIT 10";

                // The search text is bound as a parameter, so quote characters in it cannot break
                // the SQL.
                Cursor = database.rawQuery(SQL, new String[]{"%" + Value.toString() + "%"});
                Cursor.moveToFirst();
                if (Cursor.getCount() != 0) {
                    if (!Cursor.isAfterLast()) {
                        do {
                            // Rows are joined with pipes and split again below; for two rows named
                            // A and B, cityName becomes "A|B|", the trailing pipe is cut to "A|B",
                            // and the split gives ["A","B"].
                            cityName = cityName + Cursor.getString(0) + "|";
                            cityRegion = cityRegion + Cursor.getString(1) + "|";
                            cityCode = cityCode + Cursor.getString(2) + "|";
                        } while (Cursor.moveToNext());
                        // The -1 limit keeps empty trailing fields, so a row with an empty value
                        // still yields an entry and the three arrays stay the same length.
                        cityNames = cityName.substring(0, cityName.length() - 1).split("[|]", -1);
                        cityRegions = cityRegion.substring(0, cityRegion.length() - 1).split("[|]", -1);
                        cityCodes = cityCode.substring(0, cityCode.length() - 1).split("[|]", -1);

                        // Items pair each city's region with its code; the array is sized from
                        // regions but filled by name count, which match because each row adds one
                        // of each.
                        MyObject1R[] items = new MyObject1R[cityRegions.length];
                        for (int i = 0; i < cityNames.length; i++) {
                            items[i] = new MyObject1R(cityRegions[i].toString(), cityCodes[i].toString());
                        }
                        cityItems = items;
                        try
                        {
                            // On the first search no adapter exists yet, and the exception from
                            // the null reference is swallowed.
                            cityAdapter.notifyDataSetChanged();
                        }catch (Exception ex){}
                        cityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, cityItems);
                        cboCity.setAdapter(cityAdapter);
                    }
                } else {
                // With no local match, the service is asked for the same text and soapCityObserver
                // fills the suggestions later.
                appPreferences.getCity(Value,soapCityObserver);
                }

            if(Cursor!=null) {
                if (!Cursor.isClosed()) {
                    Cursor.close();
                }
            }

        } catch (Exception ex) {
            // Any error during the search is shown to the user as a toast with the exception
            // message.
            Toast.makeText(getActivity(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
        } finally {
            if (Cursor != null && !Cursor.isClosed()) {
                Cursor.close();
            }
        }

    }

    /**
     * Handles the reply to the phone check; a false status means the number is not yet recorded,
     * so the form data is saved and the screen changes.
     */
    public SOAPObserver<Status, DefaultFault> soapCheckExistTlpObserver = new SOAPObserver<Status, DefaultFault>() {
        @Override
        public void onCompletion(Request<Status, DefaultFault> request) {
            if (request.getResult() != null) {
                if (request.getResult().isStatus() == false) {
                    if (optPersonal.isChecked()) {

                        // The type is stored as "1" for personal and "2" for company, each
                        // followed by its own save call with blank fields in the unused slots.
                        appPreferences.savePersonalorCompany("1");
                        // Passes the resolved city name and region from validation and also the
                        // raw city box text, which holds the chosen code.
                        appPreferences.saveDataPersonal(String.valueOf(txtName.getText()),
                                String.valueOf(txtTlp.getText()),
                                "",
                                "",
                                "",
                                "",
                                String.valueOf(selectedCityName),
                                String.valueOf(selectedRegion),
                                String.valueOf(cboCity.getText()),
                                String.valueOf(txtTlp2.getText()),
                                String.valueOf(txtInstagram.getText()),
                                String.valueOf(txtFacebook.getText()),
                                String.valueOf(txtTwitter.getText()));
                    } else if (optCompany.isChecked()) {
                        appPreferences.savePersonalorCompany("2");
                        appPreferences.saveDataCompany(String.valueOf(txtName.getText()),"",
                                String.valueOf(txtTlp.getText()),
                                "",
                                "",
                                "",
                                "",
                                String.valueOf(selectedCityName),
                                String.valueOf(selectedRegion),
                                String.valueOf(cboCity.getText()),
                                String.valueOf(txtTlp2.getText()),
                                String.valueOf(txtInstagram.getText()),
                                String.valueOf(txtFacebook.getText()),
                                String.valueOf(txtTwitter.getText()));
                    } else {
                        Toast.makeText(getActivity(), "Invalid data !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Marks that the prospect did not come from a unit before opening the unit
                    // history screen.
                    appPreferences.saveFromUnit(false);
                    ((MainActivity) getActivity()).setDrawerItem();
                    ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T103_HistoryUnitAddFragment));
                } else {
                    Toast.makeText(getActivity(), "Phone Number already exist !", Toast.LENGTH_SHORT).show();
                }

            } else {
                // A null result gets the same message as an existing number, so any reply without
                // a usable status blocks the save.
                Toast.makeText(getActivity(), "Phone Number already exist !", Toast.LENGTH_SHORT).show();
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Status, DefaultFault> request, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Handles the remote city lookup: each field of the reply is a pipe-separated list, split into
     * the shared parallel arrays.
     */
    public SOAPObserver<Data3Pref, DefaultFault> soapCityObserver = new SOAPObserver<Data3Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data3Pref, DefaultFault> request) {
            if (request.getResult() != null) {
                // Without a -1 limit, split drops trailing empty fields, so the three arrays may
                // end up with different lengths.
                cityNames = request.getResult().getPref1().split("[|]");
                cityRegions = request.getResult().getPref2().split("[|]");
                cityCodes = request.getResult().getPref3().split("[|]");
                // Only the shortest length is used; with 3 names, 3 regions and 2 codes, just 2
                // cities are cached and shown.
                int cityCount = Math.min(cityNames.length, Math.min(cityRegions.length, cityCodes.length));
                for (int i = 0; i < cityCount; i++) {
                    // A city is added to M_CITY only when no row with the same name and region
                    // exists, so repeated lookups do not duplicate rows.
                    if (!DBHendle.IsDuplicateCity(database, cityNames[i].toString(), cityRegions[i].toString())) {
                        DBHendle.addCity(database, cityNames[i].toString(), cityRegions[i].toString(), cityCodes[i].toString());
                    }
                }

                // Keeps a list copy of all codes, including any beyond cityCount.
                cityCodeList = new ArrayList<String>(Arrays.asList(cityCodes));
                MyObject1R[] items = new MyObject1R[cityCount];
                for (int i = 0; i < cityCount; i++) {
                    items[i] = new MyObject1R(cityRegions[i].toString(), cityCodes[i].toString());
                }
                cityItems = items;
                try {
                    cityAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
                // A new adapter is built and set each time, so the dropdown shows only the latest
                // results.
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
     * Triggers a city search on every text change; the before and after hooks do nothing.
     */
    public class CityTextChangedListener implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Text containing the MyObject1R class name is not used as a search term; any
                // other text, including an empty string, is.
                if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) {
                    queryCity(T102_DataProspectFragment.this, s.toString());
                }
            }catch (NullPointerException ex){
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
