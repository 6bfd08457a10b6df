/*
 * Drives an Android form for recording a unit history entry: brand, type, model, color, activity,
 * sub-activity, city, district, transaction activity, fleet and quantity. Each list is first read
 * from a local SQLite table. When the table has no matching rows, a SOAP request goes out through
 * AppPreferences, and the matching observer stores the reply in the table and fills the widget.
 * The lookups share one cursor field and several parallel code and name arrays. A displayed name
 * is turned back into a code by finding it in a name array and taking the same index in the
 * matching code array. Saving first validates the chosen city, district and activity, then asks
 * the server for the model; that observer writes the record and switches to the history list.
 */
package com.lanriza.NewMMSD.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.EditText;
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
import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.CodeName;
import com.lanriza.NewMMSD.domain.Data3Pref;
import com.lanriza.NewMMSD.domain.Data4Pref;
import com.lanriza.NewMMSD.domain.Data7Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Implements CustomList1Row.OnItemClickListener so that a row click reported by that list reruns
 * the city search with the clicked text.
 */
public class T103_HistoryUnitAddFragment extends Fragment implements CustomList1Row.OnItemClickListener {
	public View rootView;
	public DrawerLayout mDrawerLayout;
    /**
     * Shared by every lookup method, and each one reassigns it. A lookup that calls another lookup
     * before closing its own cursor finds this field replaced, which is why GetCity closes its
     * cursor before calling FindDataTranACT.
     */
    public Cursor cursor = null;
    /**
     * Gives access to preference storage and to the SOAP requests. Each request is handed one of
     * the observer fields declared at the bottom of the class.
     */
    public AppPreferences prefs;
    public SQLiteDatabase db;
    public Spinner cboBrand; 
    public Spinner cboModel; 
    public Spinner cboType; 
    public Spinner cboColor; 
    public Spinner cboTranAct; 
    public Spinner cboFleet; 
    public EditText txtQTY; 
    public EditText txtTranActivity; 
    /**
     * Autocomplete fields whose dropdowns hold MyObject1R items. Their text, not a selected index,
     * is what later gets mapped back to codes.
     */
    public CustomAutoCompleteView cboCity; 
    public CustomAutoCompleteView cboDistrict; 
    public ImageView imgCity;
    public ImageView imgDistrict;
    public Button btnCancel;
    public Button btnSave;
 
    /**
     * Arrays come in parallel groups, each built by splitting a pipe-joined string. Entry i of a
     * code array belongs to entry i of its name array, and every name-to-code lookup in the class
     * depends on this pairing.
     */
    public String[] brandCodes;
    public String[] brandNames;
    public String[] typeCodes;
    public String[] typeNames;
    public String[] modelIds;
    public String[] modelCodes;
    public String[] modelNames;
    public String[] modelBrandCodes;
    public String[] colorCodes;
    public String[] colorNames;
    public String[] activityCodes;
    public String[] activityNames;
    public String[] subActivityIds;
    public String[] subActivityCodes;
    public String[] subActivityNames;
    /**
     * Filled by validation from the activity and sub-activity texts. A value of "" or "-" makes
     * validation fail; the sub-activity one is checked only when its text is not empty.
     */
    public String activityCodeChecked;
    public String subActivityCodeChecked;
    /**
     * Hold only the rows returned by the last city search, local or server. A city name typed
     * earlier can therefore resolve to a code only while it is still among the latest results.
     */
    public String[] provinceCodes;
    public String[] cityCodes;
    public String[] cityNames;
    /**
     * Parallel arrays from the last district search: province code, city code, district code and
     * name at the same index.
     */
    public String[] districtProvinceCodes;
    public String[] districtCityCodes;
    public String[] districtCodes;
    public String[] districtNames;
    /**
     * Transaction-activity arrays rebuilt by FindDataTranACT with a leading "-" entry, or replaced
     * by the raw server reply in soapTranACTObserver.
     */
    public String[] tranActCodes;
    public String[] tranActNames;
    public String[] tranActDetail1;
    public String[] tranActDetail2;
    public String[] tranActDetail3;
    public String[] tranActDetail4;
    public String[] tranActDetail5;
    public String[] fleetCodes;
    public String[] fleetNames;

    /**
     * Last resolved location codes. They are set by the district listener and by validation, and
     * cleared by imgCity. GetDistrict filters its query with provinceCode and cityCode.
     */
    public String provinceCode;
    public String cityCode;
    public String districtCode;

    public ArrayAdapter<String> brandAdapter;
    public ArrayAdapter<String> typeAdapter;
    public ArrayAdapter<String> modelAdapter;
    public ArrayAdapter<String> colorAdapter;
    public ArrayAdapter<String> tranActAdapter;
    public ArrayAdapter<String> fleetAdapter;

    public ArrayList<String> cityNameList;
    public ArrayList<String> activityNameList;

    public ImageView imgActivity;
    public ImageView imgSubActivity;
    public CustomAutoCompleteView cboActivity;
    public CustomAutoCompleteView cboSubActivity;
    public ArrayAdapter<MyObject1R> activityAdapter;
    public ArrayAdapter<MyObject1R> subActivityAdapter;

    public ArrayAdapter<MyObject1R> cityAdapter;
    public ArrayAdapter<MyObject1R> districtAdapter;
    public MyObject1R[] cityItems;
    public MyObject1R[] districtItems;
    public MyObject1R[] activityItems;
    public MyObject1R[] subActivityItems;

    /**
     * Codes for the current activity and sub-activity texts, refreshed by FindDataTranACT and the
     * sub-activity listener. GetDataSubActivity queries with activityCode.
     */
    public String activityCode;
    public String subActivityCode;

    /**
     * Holds the text last typed into cboDistrict; DistrictTextChangedListener sets it.
     * soapDistrictObserver replays it as a local district search after the reply has been stored.
     */
    public String cityQuery = "";
    /**
     * Holds the last sub-activity text, which soapSubActivityObserver replays as a local search
     * with the server disabled.
     */
    public String subActivityQuery = "";
    /**
     * Starts empty and is assigned only in GetDistrict. The first local miss for any search
     * therefore goes to the server, and the key is remembered from then on.
     */
    public String lastDistrictRequest = "";

    /**
     * Today's date as month/day/year without zero padding. It is sent with every
     * transaction-activity request, both on open and when FindDataTranACT fails.
     */
    public String selectedDate;
    /**
     * Busy indicator shown around server requests. Most observers hide it on both success and
     * failure.
     */
    public Loading loading;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Builds the view, opens the cache and binds listeners. setfindViewByIdObj must come
        // before setItemObj, because setItemObj fills the spinners and txtQTY.
        rootView = inflater.inflate(R.layout.t103_fragment_historyunit_add, container, false);
        prefs = new AppPreferences(rootView.getContext());
        db = DBHendle.openDB(rootView.getContext());
        // The indicator is created here, so every later show and hide call needs onCreateView to
        // have run first.
        loading = new Loading(getActivity(), R.drawable.loading);

        setfindViewByIdObj();
        setItemObj();

        // Brand and type both feed the model query, so a change to either reloads the model list
        // for the new pair. Setting an adapter and calling setSelection(0) in the loaders also
        // reaches this listener.
        cboBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    refreshModel();
                } catch (Exception e) {
                    // Any failure during the model reload is reported with a toast and the busy
                    // indicator is hidden.
                    Toast.makeText(getActivity(),"Failed to getting save data Model!", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same reload as for brand, since GetModel filters on both brand and type codes.
        cboType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    refreshModel();
                } catch (Exception e) {
                    Toast.makeText(getActivity(),"Failed to getting save data Model!", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        cboCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each dropdown row is a LinearLayout whose child at index 1 is the name TextView.
                // Copying that name into the field fires CityTextChangedListener, which searches
                // again with the full name, so the city arrays then hold that city's entry.
                LinearLayout row = (LinearLayout) view;
                TextView t = (TextView) row.getChildAt(1);
                cboCity.setText(t.getText().toString());
            }
        });

        cboCity.addTextChangedListener(new CityTextChangedListener());

        // Clears city and district together, because districts are filtered by the city's province
        // and city codes. The watchers skip empty text, so clearing starts no search.
        imgCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cboCity.setText("");
                cboDistrict.setText("");
                provinceCode = "";
                cityCode = "";
            }
        });

        // activity
        cboActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same row layout as the city dropdown: index 1 holds the activity name. Setting
                // the text makes ActivityTextChangedListener search with the full name.
                LinearLayout row = (LinearLayout) view;
                TextView t = (TextView) row.getChildAt(1);
                cboActivity.setText(t.getText().toString());

            }
        });

        cboActivity.addTextChangedListener(new ActivityTextChangedListener());

        // Clearing the activity also clears the sub-activity and both codes, because
        // sub-activities are only looked up under activityCode.
        imgActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cboActivity.setText("");
                cboSubActivity.setText("");
                activityCode = "";
                subActivityCode = "";
            }
        });

        cboSubActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the picked sub-activity name. The text change reruns the sub-activity
                // search under the current activity.
                LinearLayout row = (LinearLayout) view;
                TextView t = (TextView) row.getChildAt(1);
                cboSubActivity.setText(t.getText().toString());

            }
        });

        cboSubActivity.addTextChangedListener(new SubActivityTextChangedListener());

        // Clears only the sub-activity text and code and leaves the activity as chosen.
        imgSubActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cboSubActivity.setText("");
                subActivityCode = "";
            }
        });



        cboDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the picked district name. DistrictTextChangedListener then searches again
                // with it under the current city.
                LinearLayout row = (LinearLayout) view;
                TextView t = (TextView) row.getChildAt(1);
                cboDistrict.setText(t.getText().toString());
            }
        });

        cboDistrict.addTextChangedListener(new DistrictTextChangedListener());

        // Clears only the district text. The district codes stay until the next search or
        // validation replaces them.
        imgDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cboDistrict.setText("");
            }
        });

        // Asks for confirmation before leaving the form. Nothing typed is stored when the user
        // confirms.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());

                alertbox.setTitle("Save Data");
                alertbox.setMessage("Are you sure want to cancel this data?");

                alertbox.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        // The FROMUNIT preference picks the destination: the history unit list
                        // when true, the home screen otherwise. Both branches reset the drawer
                        // item first.
                        if(prefs.getPrefDataBoolean("FROMUNIT")) {
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(
                                    R.integer.T104_HistoryUnitListFragment));
                        }
                        else {
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(
                                    R.integer.HomeFragment));
                        }
                    }
                });

                // Declining just closes the dialog and keeps the form as it is.
                alertbox.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });

                alertbox.show();
            }

        });

        // Save path: validate the form, then ask the server for the chosen model.
        // soapModelValidationObserver writes the record when the reply arrives.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before validation and hidden once the request call returns, whatever the
                // outcome. The observer hides it again when it finishes.
                loading.show();
                try {
                    // The request is sent only when validation passes. A failed check has already
                    // shown its own toast inside validation().
                    if(validation()) {
                        prefs.getModel(GeneralModul.getCode(brandCodes, cboBrand),
                                GeneralModul.getCode(typeCodes, cboType), GeneralModul.getCode(modelCodes, cboModel), soapModelValidationObserver);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(),"Failed to getting save data", Toast.LENGTH_SHORT).show();
                }
                loading.hide();
            }
        });

        return rootView;
	}
	
	/**
	 * The drawer belongs to the host activity, so it is looked up there; every other widget comes
	 * from this fragment's inflated layout.
	 */
	private void setfindViewByIdObj() {
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

        cboBrand = (Spinner) rootView.findViewById(R.id.cboBrand);
        cboModel = (Spinner) rootView.findViewById(R.id.cboModel);
        cboType = (Spinner) rootView.findViewById(R.id.cboType);
        cboColor = (Spinner) rootView.findViewById(R.id.cboColor);
        cboActivity = (CustomAutoCompleteView) rootView.findViewById(R.id.cboActivity);
        cboSubActivity = (CustomAutoCompleteView) rootView.findViewById(R.id.cboSubActivity);
        imgActivity = (ImageView) rootView.findViewById(R.id.imgActivity);
        imgSubActivity = (ImageView) rootView.findViewById(R.id.imgSubActivity);
        cboTranAct = (Spinner) rootView.findViewById(R.id.cboTranAct);
        cboFleet = (Spinner) rootView.findViewById(R.id.cboFleet);
        txtQTY = (EditText) rootView.findViewById(R.id.txtQTY);
        txtTranActivity = (EditText) rootView.findViewById(R.id.txtTranActivity);
        cboCity = (CustomAutoCompleteView) rootView.findViewById(R.id.cboCity);
        cboDistrict = (CustomAutoCompleteView) rootView.findViewById(R.id.cboDistrict);
        imgCity = (ImageView) rootView.findViewById(R.id.imgCity);
        imgDistrict = (ImageView) rootView.findViewById(R.id.imgDistrict);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        btnSave = (Button) rootView.findViewById(R.id.btnSave);
    }

    /**
     * Loads the spinner sources, requests today's transaction activities and sets the default
     * quantity. Any exception skips the remaining steps without a message.
     */
    private void setItemObj() {
        try {
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Each loader reads its table or, when the table is empty, sends a server request
            // whose observer fills the spinner later. Loading order is brand, color, fleet, then
            // type.
            GetBrand();
            GetColor();
            GetFleet();
            GetType();

            // Calendar.MONTH is zero-based, hence the +1. A MONTH of 0 and a day of 7 give "1/7/"
            // followed by the four-digit year.
            selectedDate = String.valueOf(month + 1) + "/" + String.valueOf(day) + "/" + String.valueOf(year);
            // Sent every time the form opens. The reply replaces the whole T_TRANACT table.
            prefs.getTranAct(selectedDate.toString(),soapTranACTObserver);
            // Quantity starts at 1, so the empty-quantity check in validation only fails when the
            // user clears the field.
            txtQTY.setText("1");

        } catch (Exception e) {

        }


    }

    /**
     * Reads every M_BRAND row: column 0 is the code, column 1 the name. If there are no rows, it
     * asks the server instead.
     */
    private void GetBrand() {
        try {
            String query = "SELECT * FROM M_BRAND ";

            cursor = db.rawQuery(query, null);
            // A non-zero count after moveToFirst means the cursor sits on the first row. The
            // do-while reads that row before moving on.
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String _brandCodes = "";
                    String _brandNames = "";
                    do {
                        // Every value ends with "|". String.split drops trailing empty strings, so
                        // "B1|B2|" gives ["B1","B2"] with no empty last entry.
                        _brandCodes += cursor.getString(0) + "|";
                        _brandNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    brandCodes = _brandCodes.toString().split("[|]");
                    brandNames = _brandNames.toString().split("[|]");

                    brandAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, brandNames);
                    brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboBrand.setAdapter(brandAdapter);
                    brandAdapter.notifyDataSetChanged();
                    // Selecting the first brand makes the spinner report a selection, and the
                    // listener set in onCreateView reloads the models.
                    cboBrand.setSelection(0);
                }
            }
            else {
                // Empty table: soapBrandObserver fills both the table and the spinner when the
                // reply arrives.
                prefs.getBrand(soapBrandObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            // Any read failure drops the whole M_BRAND cache and requests it again. The observer
            // then rebuilds both the table and the spinner.
            DBHendle.DeleteTable(db,"M_BRAND","");
            prefs.getBrand(soapBrandObserver);
        }
    }

    /**
     * Same pattern as GetBrand for M_TYPE. Selecting type 0 also triggers the model reload through
     * the type listener.
     */
    private void GetType() {
        try {
            String query = "SELECT * FROM M_TYPE ";

            cursor = db.rawQuery(query, null);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String _typeCodes = "";
                    String _typeNames = "";
                    do {
                        _typeCodes += cursor.getString(0) + "|";
                        _typeNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    typeCodes = _typeCodes.toString().split("[|]");
                    typeNames = _typeNames.toString().split("[|]");

                    typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
                    typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboType.setAdapter(typeAdapter);
                    typeAdapter.notifyDataSetChanged();
                    cboType.setSelection(0);
                }
            }
            else {
                // No cached types: soapTypeObserver stores the reply and fills cboType.
                prefs.getType(soapTypeObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            // A failed read clears M_TYPE and requests the full list again.
            DBHendle.DeleteTable(db,"M_TYPE","");
            prefs.getType(soapTypeObserver);
        }
    }

    /**
     * Lists the models stored for the selected brand and type codes. If none are cached, it asks
     * the server for that pair.
     */
    private void GetModel() {
        try {
            // Clears the spinner first, so models of the previous brand/type pair are not shown
            // while a server reply is pending.
            cboModel.setAdapter(null);
            String query = "SELECT ModelCode, ModelName FROM M_MODEL WHERE " +
                    "BrandCode = ? AND " +
                    "TypeCode = ?";
            // Codes come from GeneralModul.getCode with the code array and the spinner, so
            // brandCodes and typeCodes must already be loaded.
            String[] queryArgs = new String[]{GeneralModul.getCode(brandCodes,cboBrand).toString(),
                    GeneralModul.getCode(typeCodes,cboType).toString()};

            cursor = db.rawQuery(query, queryArgs);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String _modelCodes = "";
                    String _modelNames = "";
                    do {
                        _modelCodes += cursor.getString(0) + "|";
                        _modelNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    modelCodes = _modelCodes.toString().split("[|]");
                    modelNames = _modelNames.toString().split("[|]");

                    modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
                    modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboModel.setAdapter(modelAdapter);
                    modelAdapter.notifyDataSetChanged();
                    cboModel.setSelection(0);
                }
            }
            else {
                // Asks for every model of the pair: the model code argument is empty here, unlike
                // the save request.
                prefs.getModel(GeneralModul.getCode(brandCodes,cboBrand).toString(), GeneralModul.getCode(typeCodes,cboType).toString(), "", soapModelObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            // A failed read deletes all cached models for every brand and type before asking the
            // server again for this pair.
            DBHendle.DeleteTable(db,"M_MODEL","");
            prefs.getModel(GeneralModul.getCode(brandCodes,cboBrand).toString(), GeneralModul.getCode(typeCodes,cboType).toString(), "", soapModelObserver);
        }
    }
    
    /**
     * Same pattern as GetBrand for M_COLOR. The color code is looked up only when the record is
     * written.
     */
    private void GetColor() {
        try {
            String query = "SELECT * FROM M_COLOR ";

            cursor = db.rawQuery(query, null);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String _colorCodes = "";
                    String _colorNames = "";
                    do {
                        _colorCodes += cursor.getString(0) + "|";
                        _colorNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    colorCodes = _colorCodes.toString().split("[|]");
                    colorNames = _colorNames.toString().split("[|]");

                    colorAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, colorNames);
                    colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboColor.setAdapter(colorAdapter);
                    colorAdapter.notifyDataSetChanged();
                    cboColor.setSelection(0);
                }
            }
            else {
                // No cached colors: soapColorObserver stores and shows them.
                prefs.getColor(soapColorObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            DBHendle.DeleteTable(db,"M_COLOR","");
            prefs.getColor(soapColorObserver);
        }
    }

    /**
     * Matches activity names that contain the typed text anywhere, at most 10 rows. For example,
     * "ser" matches any name containing "ser".
     */
    private void GetDataActivity(String arg) {
        try {
            String query = "SELECT * FROM M_ACTIVITY WHERE ActivityName LIKE ? LIMIT 10";

            cursor = db.rawQuery(query, new String[]{"%" + arg.toString() + "%"});
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String _activityCodes = "";
                    String _activityNames = "";
                    do {
                        _activityCodes += cursor.getString(0) + "|";
                        _activityNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    // The activity arrays are replaced with these matches only. Later name-to-code
                    // lookups for the activity text succeed only if that name was in the latest
                    // results.
                    activityCodes = _activityCodes.toString().split("[|]");
                    activityNames = _activityNames.toString().split("[|]");
                    ArrayList<String> listName = new ArrayList<>(Arrays.asList(activityCodes));
                    MyObject1R[] items = new MyObject1R[activityCodes.length];

                    for(int j=0; j<activityCodes.length; j++) {
                        items[j] = new MyObject1R(activityCodes[j].toString(), activityNames[j].toString());
                    }
                    activityItems = items;


                    // Notifies the previous adapter inside a try. On the first search
                    // activityAdapter is still null, and the exception is ignored.
                    try {
                        activityAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                    activityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, activityItems);
                    cboActivity.setAdapter(activityAdapter);
                    // A new activity list makes the old sub-activity choice meaningless, so its
                    // text is cleared.
                    cboSubActivity.setText("");
                }
            }
            else {
                // No local match: the same text goes to the server, and soapActivityObserver
                // inserts the new activities and fills the dropdown.
                prefs.getDataActivity(arg, soapActivityObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            // Errors hide the busy indicator and show the exception message as a toast.
            loading.hide();
            Toast.makeText(getActivity(),e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * fromServer decides whether a local miss goes to the server. soapSubActivityObserver passes
     * false, so a reply that still matches nothing does not trigger another request.
     */
    private void GetDataSubActivity(Boolean fromServer, String arg) {
        try {
            String query = "SELECT * FROM M_SUBACTIVITY WHERE ActivityCode = ? AND  SubActivityName LIKE ? LIMIT 10";
            // Uses the activityCode field as last resolved. String.valueOf turns a null code into
            // the text "null", which matches no row.
            String[] queryArgs = new String[]{String.valueOf(activityCode), "%" + arg.toString() + "%"};
            // Removes the old dropdown before querying, so a miss leaves no stale sub-activities.
            subActivityAdapter = null;
            cboSubActivity.setAdapter(subActivityAdapter);

            cursor = db.rawQuery(query, queryArgs);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String _subActivityIds = "";
                    String _subActivityCodes = "";
                    String _subActivityNames = "";
                    do {
                        // Columns 0 to 2 are read as id, code and name. The dropdown items pair
                        // each code with its name.
                        _subActivityIds += cursor.getString(0) + "|";
                        _subActivityCodes += cursor.getString(1) + "|";
                        _subActivityNames += cursor.getString(2) + "|";
                    } while (cursor.moveToNext());

                    subActivityIds = _subActivityIds.toString().split("[|]");
                    subActivityCodes = _subActivityCodes.toString().split("[|]");
                    subActivityNames = _subActivityNames.toString().split("[|]");


                    ArrayList<String> listName = new ArrayList<>(Arrays.asList(subActivityNames));

                    MyObject1R[] items = new MyObject1R[subActivityCodes.length];

                    for(int j=0; j<subActivityCodes.length; j++) {
                        items[j] = new MyObject1R(subActivityCodes[j].toString(), subActivityNames[j].toString());
                    }

                    subActivityItems = items;



                    try {
                        subActivityAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                    subActivityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, subActivityItems);
                    cboSubActivity.setAdapter(subActivityAdapter);


                    // A new sub-activity list can change the activity/sub-activity pair, so the
                    // transaction-activity options are rebuilt.
                    FindDataTranACT();
                }
            }
            else {
                // Only a server-enabled call shows loading and sends the request. The replay from
                // the observer just hides the indicator.
                if(fromServer) {
                    loading.show();
                    prefs.getDataSubActivity(activityCode, arg, soapSubActivityObserver);
                }
                else {
                    loading.hide();
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            loading.hide();
            Toast.makeText(getActivity(),e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Matches city names containing the typed text, at most 10 rows. Columns are province code,
     * city code and city name.
     */
    private void GetCity(String arg) {
        try {
            String query = "SELECT * FROM M_CITY WHERE CityName LIKE ? LIMIT 10";

            cursor = db.rawQuery(query, new String[]{"%" + arg.toString() + "%"});
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String _provinceCodes = "";
                    String _cityCodes = "";
                    String _cityNames = "";
                    do {
                        _provinceCodes += cursor.getString(0) + "|";
                        _cityCodes += cursor.getString(1) + "|";
                        _cityNames += cursor.getString(2) + "|";
                    } while (cursor.moveToNext());

                    // Replaces the city arrays with the current matches. Validation and the
                    // district search resolve codes from these arrays.
                    provinceCodes = _provinceCodes.toString().split("[|]");
                    cityCodes = _cityCodes.toString().split("[|]");
                    cityNames = _cityNames.toString().split("[|]");

                    ArrayList<String> listName = new ArrayList<>(Arrays.asList(cityNames));
                    MyObject1R[] items = new MyObject1R[cityCodes.length];

                    for(int j=0; j<cityCodes.length; j++) {
                        items[j] = new MyObject1R(cityCodes[j].toString(), cityNames[j].toString());
                    }
                    cityItems = items;


                    try {
                        cityAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                    cityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, cityItems);
                    cboCity.setAdapter(cityAdapter);

                    // Closed here because FindDataTranACT below assigns its own cursor to the
                    // shared field.
                    cursor.close();
                    // A city change alters the location part of the transaction-activity query, so
                    // the options are rebuilt.
                    FindDataTranACT();

                }
            }
            else {
                // No local match: soapCityObserver stores unseen cities and fills the dropdown.
                prefs.getCity(arg, soapCityObserver);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(),e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Filters districts by the resolved provinceCode and cityCode as well as by name text, at most
     * 10 rows.
     */
    private void GetDistrict(String arg) {
        try {
            String query = "SELECT * FROM M_DISTRICT WHERE ProvinceCode = ? AND CityCode = ? AND  DistrictName LIKE ? LIMIT 10";
            String[] queryArgs = new String[]{String.valueOf(provinceCode), String.valueOf(cityCode), "%" + arg.toString() + "%"};
            // identifies the lookup, so the same search is requested from the server only once
            String requestKey = query + Arrays.toString(queryArgs);
            districtAdapter = null;
            // Drops the previous district dropdown before the query, so a miss shows nothing.
            cboDistrict.setAdapter(districtAdapter);

            cursor = db.rawQuery(query, queryArgs);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String _districtProvinceCodes = "";
                    String _districtCityCodes = "";
                    String _districtCodes = "";
                    String _districtNames = "";
                    do {
                        // Columns 0 to 3 are province code, city code, district code and district
                        // name, kept at the same index in four arrays.
                        _districtProvinceCodes += cursor.getString(0) + "|";
                        _districtCityCodes += cursor.getString(1) + "|";
                        _districtCodes += cursor.getString(2) + "|";
                        _districtNames += cursor.getString(3) + "|";
                    } while (cursor.moveToNext());

                    districtProvinceCodes = _districtProvinceCodes.toString().split("[|]");
                    districtCityCodes = _districtCityCodes.toString().split("[|]");
                    districtCodes = _districtCodes.toString().split("[|]");
                    districtNames = _districtNames.toString().split("[|]");

                    ArrayList<String> listName = new ArrayList<>(Arrays.asList(districtNames));
                    MyObject1R[] items = new MyObject1R[districtCodes.length];

                    for(int j=0; j<districtProvinceCodes.length; j++) {
                        items[j] = new MyObject1R(districtCodes[j].toString(), districtNames[j].toString());
                    }

                    districtItems = items;


                    try {
                        districtAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                    districtAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, districtItems);
                    cboDistrict.setAdapter(districtAdapter);

                    // A district change alters the location in the transaction-activity query, so
                    // the options are rebuilt.
                    FindDataTranACT();

                }
            }
            else {
                // Example: typing "ab" with no local rows sends a request and stores the key. The
                // observer inserts the rows and calls searchDistrict with cityQuery. If "ab" still
                // matches nothing, the key is equal, so no second request follows and the reply
                // cannot start an endless loop.
                if(!lastDistrictRequest.equals(requestKey)) {
                    lastDistrictRequest = requestKey;
                    loading.show();
                    prefs.getDistrict(arg, soapDistrictObserver);
                }
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(),e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the cboTranAct options from T_TRANACT rows matching the current activity,
     * sub-activity, province, city and district codes, all resolved from the field texts.
     */
    private void FindDataTranACT() {
        // Every array starts with "-", so index 0 is a placeholder. With no rows, tranActNames is
        // ["-"]; with two rows it becomes ["-", name1, name2].
        String _tranACTorizationCodes = "-|";
        String _tranACTorizationNames = "-|";
        String _tranACTorizationDetail1 = "-|";
        String _tranACTorizationDetail2 = "-|";
        String _tranACTorizationDetail3 = "-|";
        String _tranACTorizationDetail4 = "-|";
        String _tranACTorizationDetail5 = "-|";

        try {
            // Also refreshes the activityCode and subActivityCode fields, which GetDataSubActivity
            // later uses in its query.
            activityCode = GeneralModul.getArrayData(activityNames,cboActivity.getText().toString(),activityCodes);
            subActivityCode = GeneralModul.getArrayData(subActivityNames,cboSubActivity.getText().toString(),subActivityCodes);
            String query = "SELECT * FROM T_TRANACT WHERE ActivityCode = ? AND" +
                    "  SubActivityCode = ? AND" +
                    "  ProvinceCode = ? AND" +
                    "  CityCode = ? AND" +
                    "  DistrictCode = ?";
            // Province and city codes both come from the city name's index; the district code
            // comes from the district name's index.
            String[] queryArgs = new String[]{String.valueOf(activityCode),
                    String.valueOf(subActivityCode),
                    String.valueOf(GeneralModul.getArrayData(cityNames,cboCity.getText().toString(),provinceCodes)),
                    String.valueOf(GeneralModul.getArrayData(cityNames,cboCity.getText().toString(),cityCodes)),
                    String.valueOf(GeneralModul.getArrayData(districtNames,cboDistrict.getText().toString(),districtCodes))};

            cursor = db.rawQuery(query, queryArgs);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    do {
                        _tranACTorizationCodes += cursor.getString(0) + "|";
                        _tranACTorizationNames += cursor.getString(1) + "|";
                        _tranACTorizationDetail1 += cursor.getString(2) + "|";
                        _tranACTorizationDetail2 += cursor.getString(3) + "|";
                        _tranACTorizationDetail3 += cursor.getString(4) + "|";
                        _tranACTorizationDetail4 += cursor.getString(5) + "|";
                        _tranACTorizationDetail5 += cursor.getString(6) + "|";
                    } while (cursor.moveToNext());
                }
            }

            tranActCodes = _tranACTorizationCodes.toString().split("[|]");
            tranActNames = _tranACTorizationNames.toString().split("[|]");
            tranActDetail1 = _tranACTorizationDetail1.toString().split("[|]");
            tranActDetail2 = _tranACTorizationDetail2.toString().split("[|]");
            tranActDetail3 = _tranACTorizationDetail3.toString().split("[|]");
            tranActDetail4 = _tranACTorizationDetail4.toString().split("[|]");
            tranActDetail5 = _tranACTorizationDetail5.toString().split("[|]");

            // The adapter is set even when no row matched, so the spinner then offers only the "-"
            // entry.
            tranActAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, tranActNames);
            tranActAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboTranAct.setAdapter(tranActAdapter);
            tranActAdapter.notifyDataSetChanged();
            cboTranAct.setSelection(0);

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            // On failure, T_TRANACT is cleared and today's list is requested. soapTranACTObserver
            // only refills the table, so the spinner changes on the next call to this method.
            DBHendle.DeleteTable(db,"T_TRANACT","");
            prefs.getTranAct(selectedDate.toString(),soapTranACTObserver);
            loading.hide();
        }
    }

    /**
     * Same pattern as GetBrand for the fleet table. The fleet name and code are both written to
     * the record.
     */
    private void GetFleet() {
        try {
            String query = "SELECT * FROM M_FLEET ";

            cursor = db.rawQuery(query, null);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String _fleetCodes = "";
                    String _fleetNames = "";
                    do {
                        _fleetCodes += cursor.getString(0) + "|";
                        _fleetNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    fleetCodes = _fleetCodes.toString().split("[|]");
                    fleetNames = _fleetNames.toString().split("[|]");

                    fleetAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, fleetNames);
                    fleetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboFleet.setAdapter(fleetAdapter);
                    fleetAdapter.notifyDataSetChanged();
                    cboFleet.setSelection(0);
                }
            }
            else {
                // No cached fleets: soapFleetObserver stores and shows them.
                prefs.getDataFleet(soapFleetObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            DBHendle.DeleteTable(db,"M_Fleet","");
            prefs.getDataFleet(soapFleetObserver);
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, which shows its own toast. Example:
     * an empty quantity returns false with "Please fill the blank field" before any location is
     * checked.
     */
    private boolean validation() {
		if (txtQTY.getText().toString().equals(""))
		{
			Toast.makeText(getActivity(), "Please fill the blank field",
					Toast.LENGTH_SHORT).show();
			return false;
		} else {
                // Both codes must resolve from the city text through the latest city search. An
                // empty result means the text is not one of those names.
                provinceCode = GeneralModul.getArrayData(cityNames, cboCity.getText().toString(), provinceCodes);
                cityCode = GeneralModul.getArrayData(cityNames, cboCity.getText().toString(), cityCodes);

                if (provinceCode.toString().equals("") || cityCode.toString().equals("")) {
                    Toast.makeText(getActivity(), "Invalid city", Toast.LENGTH_SHORT).show();
                    return false;
                }
                else {
                    // The province and city codes are overwritten with the district's own values,
                    // and districtCode is set here. These are the values left in the fields after
                    // validation.
                    provinceCode = GeneralModul.getArrayData(districtNames, cboDistrict.getText().toString(), districtProvinceCodes);
                    cityCode = GeneralModul.getArrayData(districtNames, cboDistrict.getText().toString(), districtCityCodes);
                    districtCode = GeneralModul.getArrayData(districtNames, cboDistrict.getText().toString(), districtCodes);

                    if (provinceCode.toString().equals("") || cityCode.toString().equals("") || districtCode.toString().equals("")) {
                        Toast.makeText(getActivity(), "Invalid district", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {

                        // The activity must resolve to a real code; "-" is rejected along with "".
                        activityCodeChecked = GeneralModul.getArrayData(activityNames, cboActivity.getText().toString(), activityCodes);

                        if (activityCodeChecked.toString().equals("") || activityCodeChecked.toString().equals("-")) {
                            Toast.makeText(getActivity(), "Invalid activity", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            // The sub-activity is optional: empty text passes, and only non-empty
                            // text must resolve to a code.
                            if(cboSubActivity.getText().toString().equals("")) {
                                return true;
                            }
                            else {
                                subActivityCodeChecked = GeneralModul.getArrayData(subActivityNames, cboSubActivity.getText().toString(), subActivityCodes);

                                if (!subActivityCodeChecked.toString().equals("") && !subActivityCodeChecked.toString().equals("-")) {
                                    return true;
                                } else {
                                    Toast.makeText(getActivity(), "Invalid sub activity", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            }
                        }
                    }
                }
        }
    }
	
	/**
	 * refreshModel and the wrappers below forward to the matching loaders, giving listeners and
	 * observers one named entry point per action.
	 */
	private void refreshModel(){
		GetModel();
	}

    private void searchCity(String arg) {
        GetCity(arg);
    }

    private void searchDistrict(String arg) {
        GetDistrict(arg);
    }

    private void searchActivity(String arg) {
        GetDataActivity(arg);
    }

    /**
     * withServer is passed through as fromServer: true from the text listener, false from the
     * server observer's replay.
     */
    private void fetchSubActivity(Boolean withServer, String arg) {
        GetDataSubActivity(withServer,arg);
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each time the host activity is created, this shows the action bar, unlocks the drawer
		// and hides the soft keyboard.
		getActivity().getActionBar().show();
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

    // Start Action Activity
    public class ActivityTextChangedListener implements TextWatcher {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Runs on every edit. Text containing the MyObject1R class name is not used as a search
         * term, and empty text is skipped; anything else runs the local activity search.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) {
                    if(!s.toString().equals("")) {
                        searchActivity(s.toString());
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class SubActivityTextChangedListener implements TextWatcher {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Without activity text, the sub-activity dropdown is dropped. Otherwise activityCode is
         * resolved from the latest activity results, and only a resolved code lets the text be
         * stored and searched with the server allowed.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) {
                    if(!s.toString().equals("")) {
                        if (cboActivity.getText().toString().equals("")) {
                            subActivityAdapter = null;
                            cboSubActivity.setAdapter(subActivityAdapter);

                        } else {
                            activityCode = GeneralModul.getArrayData(activityNames,cboActivity.getText().toString(),activityCodes);
                            if (!activityCode.toString().equals("")) {
                                subActivityQuery = s.toString();
                                if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) {
                                    fetchSubActivity(true, s.toString());
                                }
                            }
                        }
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // End Action Activity

    // Start City Activity

    public class CityTextChangedListener implements TextWatcher {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Each non-empty edit searches cities. Text set by a dropdown click also arrives here and
         * narrows the arrays to the matching city.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) {
                    if(!s.toString().equals("")) {
                        searchCity(s.toString());
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class DistrictTextChangedListener implements TextWatcher {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Needs city text first. Province and city codes are resolved from it, and the search goes
         * ahead when at least one of them is non-empty; the typed text is kept in cityQuery for
         * the observer's replay.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) {
                    if(!s.toString().equals("")) {

                        if (cboCity.getText().toString().equals("")) {
                            districtAdapter = null;
                            cboDistrict.setAdapter(districtAdapter);

                        } else {
                            provinceCode = GeneralModul.getArrayData(cityNames,cboCity.getText().toString(),provinceCodes);
                            cityCode = GeneralModul.getArrayData(cityNames,cboCity.getText().toString(),cityCodes);
                            if (!provinceCode.toString().equals("") || !cityCode.toString().equals("")) {
                                cityQuery = s.toString();
                                if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) {
                                    searchDistrict(s.toString());
                                }
                            }
                        }
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(String s) {
        // A clicked row's text from CustomList1Row is used directly as a city search term.
        searchCity(s);
    }

    /**
     * The reply holds pipe-joined codes and names. Both are kept in prefs, split, inserted pair by
     * pair into M_BRAND with no duplicate check, and shown. In this file the request is only made
     * when M_BRAND is empty or has just been cleared.
     */
    public SOAPObserver<CodeName,DefaultFault> soapBrandObserver = new SOAPObserver<CodeName,DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> codeNameResult) {

            try {
                if (codeNameResult.getResult() != null && codeNameResult.getResult().getCode() != null) {
                    prefs.saveDataBrand(codeNameResult.getResult().getCode().toString(), codeNameResult.getResult().getName().toString());

                    brandCodes = codeNameResult.getResult().getCode().toString().split("[|]");
                    brandNames = codeNameResult.getResult().getName().toString().split("[|]");

                    // The loop follows the code count, so the names string must have at least as
                    // many entries as the codes string.
                    for(int i=0;i<brandCodes.length;i++) {
                        DBHendle.addBrand(db,brandCodes[i].toString(),
                                brandNames[i].toString());
                    }

                    brandAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, brandNames);
                    brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboBrand.setAdapter(brandAdapter);
                    brandAdapter.notifyDataSetChanged();
                    // Selecting brand 0 starts the model reload through the brand listener.
                    cboBrand.setSelection(0);
                }
            } catch (Exception e) {
                // Any failure while storing or showing the reply only hides the busy indicator.
                loading.hide();
            }
        }

        // Request failures of every observer show the same toast and hide the indicator.
        @Override
        public void onException(Request<CodeName, DefaultFault> codeNameResult, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Same handling as the brand reply, but for M_TYPE and cboType. Selecting type 0 also reloads
     * the models.
     */
    public SOAPObserver<CodeName,DefaultFault> soapTypeObserver = new SOAPObserver<CodeName,DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> codeNameResult) {

            try {
                if (codeNameResult.getResult() != null && codeNameResult.getResult().getCode() != null) {
                    prefs.saveDataType(codeNameResult.getResult().getCode().toString(), codeNameResult.getResult().getName().toString());

                    typeCodes = codeNameResult.getResult().getCode().toString().split("[|]");
                    typeNames = codeNameResult.getResult().getName().toString().split("[|]");

                    for(int i=0;i<typeCodes.length;i++) {
                        DBHendle.addType(db,typeCodes[i].toString(),
                                typeNames[i].toString());
                    }

                    typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
                    typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboType.setAdapter(typeAdapter);
                    typeAdapter.notifyDataSetChanged();
                    cboType.setSelection(0);
                }
            } catch (Exception e) {
                loading.hide();
            }
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> codeNameResult, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * The reply has four pipe-joined fields: model ids, brand codes, model codes and names. Every
     * row is inserted into M_MODEL, and every returned name is shown in cboModel.
     */
    public SOAPObserver<Data4Pref,DefaultFault> soapModelObserver = new SOAPObserver<Data4Pref,DefaultFault>() {
        @Override
        public void onCompletion(Request<Data4Pref, DefaultFault> result) {

            try {
                if (result.getResult() != null && result.getResult().getPref1() != null) {
                    modelIds = result.getResult().getPref1().toString().split("[|]");
                    modelBrandCodes = result.getResult().getPref2().toString().split("[|]");
                    modelCodes = result.getResult().getPref3().toString().split("[|]");
                    modelNames = result.getResult().getPref4().toString().split("[|]");

                    for(int i=0;i<modelIds.length;i++) {
                        DBHendle.addModel(db,modelIds[i].toString(),
                                modelBrandCodes[i].toString(),
                                modelCodes[i].toString(),
                                modelNames[i].toString());
                    }

                    modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
                    modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboModel.setAdapter(modelAdapter);
                    modelAdapter.notifyDataSetChanged();
                    cboModel.setSelection(0);
                }
            } catch (Exception e) {
                loading.hide();
            }
            // Hidden on both the success and the failure path.
            loading.hide();
        }

        @Override
        public void onException(Request<Data4Pref, DefaultFault> dataRequest3, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Same handling as the brand reply for M_COLOR and cboColor.
     */
    public SOAPObserver<CodeName,DefaultFault> soapColorObserver = new SOAPObserver<CodeName,DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> codeNameResult) {

            try {
                if (codeNameResult.getResult() != null && codeNameResult.getResult().getCode() != null) {
                    prefs.saveDataColor(codeNameResult.getResult().getCode().toString(), codeNameResult.getResult().getName().toString());

                    colorCodes = codeNameResult.getResult().getCode().toString().split("[|]");
                    colorNames = codeNameResult.getResult().getName().toString().split("[|]");

                    for(int i=0;i<colorCodes.length;i++) {
                        DBHendle.addColor(db,colorCodes[i].toString(),
                                colorNames[i].toString());
                    }

                    colorAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, colorNames);
                    colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboColor.setAdapter(colorAdapter);
                    colorAdapter.notifyDataSetChanged();
                    cboColor.setSelection(0);
                }
            } catch (Exception e) {
                loading.hide();
            }
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> codeNameResult, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Inserts only the activity codes not yet in M_ACTIVITY, then replaces the activity arrays
     * with the full reply. Later name lookups use this reply until the next search.
     */
    public SOAPObserver<CodeName,DefaultFault> soapActivityObserver = new SOAPObserver<CodeName,DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> codeNameResult) {

            try {
                if (codeNameResult.getResult() != null && codeNameResult.getResult().getCode() != null) {
                    prefs.saveDataActivity(codeNameResult.getResult().getCode().toString(), codeNameResult.getResult().getName().toString());

                    activityCodes = codeNameResult.getResult().getCode().split("[|]");
                    activityNames = codeNameResult.getResult().getName().split("[|]");

                    for(int i=0;i<activityCodes.length;i++) {
                        if (!DBHendle.IsDuplicate1Param(db, "M_ACTIVITY", "ActivityCode",
                                activityCodes[i].toString())) {
                            DBHendle.addActivity(db,activityCodes[i].toString(),
                                    activityNames[i].toString());
                        }
                    }

                    activityNameList = new ArrayList<>(Arrays.asList(activityNames));
                    MyObject1R[] items = new MyObject1R[activityCodes.length];

                    for(int j=0; j<activityCodes.length; j++) {
                        items[j] = new MyObject1R(activityCodes[j].toString(), activityNames[j].toString());
                    }
                    activityItems = items;


                    try {
                        activityAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                    activityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, activityItems);
                    cboActivity.setAdapter(activityAdapter);
                }
            } catch (Exception e) {
                loading.hide();
            }
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> codeNameResult, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Inserts each sub-activity unless its id/code pair is already stored. It then replays the
     * last typed text locally with the server disabled.
     */
    public SOAPObserver<Data3Pref,DefaultFault> soapSubActivityObserver = new SOAPObserver<Data3Pref,DefaultFault>() {
        @Override
        public void onCompletion(Request<Data3Pref, DefaultFault> result) {
            try {

                if (result.getResult() != null && result.getResult().getPref1() != null) {
                    subActivityIds = result.getResult().getPref1().split("[|]");
                    subActivityCodes = result.getResult().getPref2().split("[|]");
                    subActivityNames = result.getResult().getPref3().split("[|]");

                    for(int i=0;i<subActivityIds.length;i++) {
                        if (!DBHendle.IsDuplicate2Param(db, "M_SUBACTIVITY", "ActivityCode", "SubActivityCode",
                                subActivityIds[i].toString(), subActivityCodes[i].toString())) {
                            DBHendle.addSubActivity(db,subActivityIds[i].toString(),
                                    subActivityCodes[i].toString(),
                                    subActivityNames[i].toString());
                        }
                    }

                    fetchSubActivity(false, subActivityQuery);
                    // The local reload above may leave the indicator shown, so it is hidden here
                    // before returning.
                    loading.hide();
                    return;
                }
            } catch (Exception e) {
                loading.hide();
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data3Pref, DefaultFault> result, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Inserts each city whose province/city pair is not yet stored, then rebuilds the dropdown
     * from the whole reply. Unlike the local search, it does not rebuild the transaction-activity
     * options.
     */
    public SOAPObserver<Data3Pref,DefaultFault> soapCityObserver = new SOAPObserver<Data3Pref,DefaultFault>() {
        @Override
        public void onCompletion(Request<Data3Pref, DefaultFault> result) {
            if(result.getResult() != null) {
                provinceCodes = result.getResult().getPref1().split("[|]");
                cityCodes = result.getResult().getPref2().split("[|]");
                cityNames = result.getResult().getPref3().split("[|]");

                for(int i=0;i<provinceCodes.length;i++) {
                    if (!DBHendle.IsDuplicateCity(db, provinceCodes[i].toString(), cityCodes[i].toString())) {
                        DBHendle.addCity(db,provinceCodes[i].toString(),
                                cityCodes[i].toString(),
                                cityNames[i].toString());
                    }
                }

                cityNameList = new ArrayList<>(Arrays.asList(cityNames));

                MyObject1R[] items = new MyObject1R[cityCodes.length];

                for(int j=0; j<provinceCodes.length; j++) {
                    items[j] = new MyObject1R(cityCodes[j].toString(), cityNames[j].toString());
                }
                cityItems = items;


                try {
                    cityAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                cityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, cityItems);
                cboCity.setAdapter(cityAdapter);
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data3Pref, DefaultFault> result, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * The reply has four pipe-joined fields matching the district columns. Unseen districts are
     * inserted, then the last typed district text is searched locally; the stored key stops a
     * repeat request.
     */
    public SOAPObserver<Data4Pref,DefaultFault> soapDistrictObserver = new SOAPObserver<Data4Pref,DefaultFault>() {
        @Override
        public void onCompletion(Request<Data4Pref, DefaultFault> result) {
            if(result.getResult() != null) {
                districtProvinceCodes = result.getResult().getPref1().split("[|]");
                districtCityCodes = result.getResult().getPref2().split("[|]");
                districtCodes = result.getResult().getPref3().split("[|]");
                districtNames = result.getResult().getPref4().split("[|]");

                for(int i=0;i<districtProvinceCodes.length;i++) {
                    if (!DBHendle.IsDuplicateDistrict(db, districtProvinceCodes[i].toString(),
                            districtCityCodes[i].toString(),
                            districtCodes[i].toString())) {
                        DBHendle.addDistrict(db,districtProvinceCodes[i].toString(),
                                districtCityCodes[i].toString(),
                                districtCodes[i].toString(),
                                districtNames[i].toString());
                    }
                }
                searchDistrict(cityQuery);
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data4Pref, DefaultFault> result, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * The reply has seven pipe-joined fields. The table is emptied and every returned row
     * inserted, so T_TRANACT holds exactly the latest reply; the spinner is not touched here.
     */
    public SOAPObserver<Data7Pref,DefaultFault> soapTranACTObserver = new SOAPObserver<Data7Pref,DefaultFault>() {
        @Override
        public void onCompletion(Request<Data7Pref, DefaultFault> result) {
            if(result.getResult() != null) {
                tranActCodes = result.getResult().getPref1().split("[|]");
                tranActNames = result.getResult().getPref2().split("[|]");
                tranActDetail1 = result.getResult().getPref3().split("[|]");
                tranActDetail2 = result.getResult().getPref4().split("[|]");
                tranActDetail3 = result.getResult().getPref5().split("[|]");
                tranActDetail4 = result.getResult().getPref6().split("[|]");
                tranActDetail5 = result.getResult().getPref7().split("[|]");

                DBHendle.DeleteTable(db,"T_TRANACT","");
                for(int i=0;i<tranActCodes.length;i++) {
                    DBHendle.addTranACT(db,tranActCodes[i].toString(),
                            tranActNames[i].toString(),
                            tranActDetail1[i].toString(),
                            tranActDetail2[i].toString(),
                            tranActDetail3[i].toString(),
                            tranActDetail4[i].toString(),
                            tranActDetail5[i].toString());
                }
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data7Pref, DefaultFault> result, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Same handling as the brand reply for the fleet table and cboFleet.
     */
    public SOAPObserver<CodeName,DefaultFault> soapFleetObserver = new SOAPObserver<CodeName,DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> codeNameResult) {

            try {
                if (codeNameResult.getResult() != null && codeNameResult.getResult().getCode() != null) {
                    prefs.saveDataFleet(codeNameResult.getResult().getCode().toString(), codeNameResult.getResult().getName().toString());

                    fleetCodes = codeNameResult.getResult().getCode().toString().split("[|]");
                    fleetNames = codeNameResult.getResult().getName().toString().split("[|]");

                    for(int i=0;i<fleetCodes.length;i++) {
                        DBHendle.addFleet(db,fleetCodes[i].toString(),
                                fleetNames[i].toString());
                    }

                    fleetAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, fleetNames);
                    fleetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboFleet.setAdapter(fleetAdapter);
                    fleetAdapter.notifyDataSetChanged();
                    cboFleet.setSelection(0);
                }
            } catch (Exception e) {
                loading.hide();
            }
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> codeNameResult, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Reply to the save request. Only a non-empty result writes the record and opens the history
     * unit list; otherwise the form stays open.
     */
    public SOAPObserver<Data4Pref,DefaultFault> soapModelValidationObserver = new SOAPObserver<Data4Pref,DefaultFault>() {
        @Override
        public void onCompletion(Request<Data4Pref, DefaultFault> result) {

            try {
                if (result.getResult() != null && result.getResult().getPref1() != null) {
                    modelIds = result.getResult().getPref1().toString().split("[|]");
                    modelBrandCodes = result.getResult().getPref2().toString().split("[|]");
                    modelCodes = result.getResult().getPref3().toString().split("[|]");
                    modelNames = result.getResult().getPref4().toString().split("[|]");

                    // The model code is the first code in the reply, while the model name comes
                    // from the spinner. Province and city codes come from the city name's index,
                    // other codes from the spinners or the text lookups.
                    DBHendle.addHistoryUnit(db,
                            String.valueOf(GeneralModul.getCode(brandCodes, cboBrand)),
                            String.valueOf(cboBrand.getSelectedItem().toString()),
                            String.valueOf(GeneralModul.getCode(typeCodes, cboType)),
                            String.valueOf(cboType.getSelectedItem().toString()),
                            String.valueOf(modelCodes[0]),
                            String.valueOf(cboModel.getSelectedItem().toString()),
                            String.valueOf(GeneralModul.getCode(colorCodes, cboColor)),
                            String.valueOf(cboColor.getSelectedItem().toString()),
                            String.valueOf(GeneralModul.getArrayData(activityNames,cboActivity.getText().toString(),activityCodes)),
                            String.valueOf(cboActivity.getText().toString()),
                            String.valueOf(txtQTY.getText().toString()),
                            String.valueOf(GeneralModul.getArrayData(cityNames,cboCity.getText().toString(),provinceCodes)),
                            String.valueOf(GeneralModul.getArrayData(cityNames,cboCity.getText().toString(),cityCodes)),
                            String.valueOf(GeneralModul.getArrayData(districtNames,cboDistrict.getText().toString(),districtCodes)),
                            String.valueOf(GeneralModul.getArrayData(subActivityNames,cboSubActivity.getText().toString(),subActivityCodes)),
                            String.valueOf(GeneralModul.getCode(tranActCodes, cboTranAct)),
                            String.valueOf(cboFleet.getSelectedItem().toString()),
                            String.valueOf(GeneralModul.getCode(fleetCodes, cboFleet)));

                    ((MainActivity) getActivity()).setDrawerItem();
                    ((MainActivity) getActivity()).displayView(getResources().getInteger(
                            R.integer.T104_HistoryUnitListFragment));
                }
            } catch (Exception e) {
                loading.hide();
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data4Pref, DefaultFault> dataRequest3, SOAPException e) {
            Toast.makeText(getActivity(),"Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };


}
