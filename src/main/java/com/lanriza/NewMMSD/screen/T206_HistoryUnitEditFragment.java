/*
 * Edits one saved unit-history entry: spinners for brand, type, model, colour and activity, plus a
 * quantity field, and then uploads the result. Each pick list is read from a local SQLite table.
 * When that table is empty or the read fails, the list is fetched through AppPreferences SOAP
 * calls, and their observers store the rows locally and fill the spinner. Once both brand and type
 * codes exist, the saved record is requested and its codes select spinner entries. Any brand or
 * type selection reloads the model list. Saving validates the form, looks the model up on the
 * server again, and then uploads either a status update or, with the CreateSPK argument, an SPK.
 */
package com.lanriza.NewMMSD.screen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.lanriza.NewMMSD.domain.CodeName;
import com.lanriza.NewMMSD.domain.Data4Pref;
import com.lanriza.NewMMSD.domain.Data8Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.UploadStatus;
import com.lanriza.NewMMSD.guice.AppPreferences;

import app.ui.helpers.ViewHelpers;

import java.util.ArrayList;
import java.util.Arrays;

public class T206_HistoryUnitEditFragment extends Fragment {
    public View rootView;
    /**
     * Shared by every Get* loader. Each loader points it at a new query and closes it at the end
     * of its try block. Because the loaders run one after another on the UI thread, they never
     * hold this field at the same time.
     */
    public Cursor cursor = null;
    /**
     * Opened in onCreateView. The loaders read from it, and the list observers write fetched rows
     * back into it through DBHendle.
     */
    public SQLiteDatabase database;
    public DrawerLayout mDrawerLayout;

    /**
     * Shown when a save starts. Observer error paths and catch blocks across the class hide it
     * again.
     */
    public Loading loading;

    public AppPreferences preferences;
    /**
     * Each adapter wraps the matching names array, so spinner position i is the entry at index i
     * of that array.
     */
    public ArrayAdapter<String> brandAdapter, activityAdapter, colorAdapter, typeAdapter, modelAdapter;
    public Spinner cboBrand, cboModel, cboType, cboActivity, cboColor;
    public EditText txtQTY;

    public Button btnCancel, btnSave;

    /**
     * Parallel arrays built by splitting '|'-joined strings. For codes "B1|B2|" and names
     * "Alpha|Beta|", split drops the trailing empty piece, so each array gets two entries and
     * spinner position 1 means code B2. The loops index the names by code position, so both
     * strings need the same number of entries.
     */
    public String[] brandCodes, brandNames, typeCodes, typeNames, modelCodes, modelNames, modelBrandCodes,
            modelTypeCodes, colorCodes, colorNames, activityCodes, activityNames;

    /**
     * Codes from the loaded history record, null until soapDataHistoryEditObserver fills them.
     * requestHistoryEditIfReady reads a null brand or model code as "no record applied yet". The
     * model, colour and activity loaders use these codes to reselect an entry after a list
     * refresh.
     */
    public String selectedBrandCode, selectedTypeCode, selectedModelCode, quantity, selectedColorCode, selectedActivityCode;;
    /**
     * True only when the fragment's arguments carry CreateSPK=true. It decides which upload call
     * the save makes.
     */
    public boolean createSpk;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Receives brand codes and names from the server when M_BRAND was empty or could not be read.
     * It caches them in preferences and in M_BRAND, fills the brand spinner at position 0, and
     * then may request the saved record now that brand codes exist.
     */
    public SOAPObserver<CodeName, DefaultFault> soapBrandObserver = new SOAPObserver<CodeName, DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> resultRequest) {
            try {
                if (resultRequest.getResult() != null) {
                    if (resultRequest.getResult().getCode() != null) {
                        preferences.saveDataBrand(resultRequest.getResult().getCode().toString(), resultRequest.getResult().getName().toString());
                        brandCodes = resultRequest.getResult().getCode().toString().split("[|]");
                        brandNames = resultRequest.getResult().getName().toString().split("[|]");

                        // Each code is paired with the name at the same index. If the names list
                        // is shorter than the codes list, this loop throws. The catch then only
                        // hides the loading indicator, and the spinner gets no new adapter.
                        for (int iBrand = 0; iBrand < brandCodes.length; iBrand++) {
                            DBHendle.addBrand(database, brandCodes[iBrand].toString(), brandNames[iBrand].toString());
                        }
                        brandAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, brandNames);
                        brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cboBrand.setAdapter(brandAdapter);
                        brandAdapter.notifyDataSetChanged();
                        cboBrand.setSelection(0);
                        // Starts the saved-record request only if type codes are also loaded and
                        // no record has been applied yet; otherwise it does nothing.
                        requestHistoryEditIfReady();
                    }
                }
            } catch(Exception e) {
                loading.hide();
            }
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> resultRequest, SOAPException e) {
            // On a SOAP failure brandCodes keeps its old value, so this path never starts the
            // saved-record request.
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Same flow as soapBrandObserver, for types: the data goes into preferences and M_TYPE, the
     * spinner is filled at position 0, and the saved-record request may follow.
     */
    public SOAPObserver<CodeName, DefaultFault> soapTypeObserver = new SOAPObserver<CodeName, DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> resultRequest) {
            try {
                if (resultRequest.getResult() != null) {
                    if (resultRequest.getResult().getCode() != null) {
                        preferences.saveDataType(resultRequest.getResult().getCode().toString(), resultRequest.getResult().getName().toString());
                        typeCodes = resultRequest.getResult().getCode().toString().split("[|]");
                        typeNames = resultRequest.getResult().getName().toString().split("[|]");

                        for (int iType = 0; iType < typeCodes.length; iType++) {
                            DBHendle.addType(database, typeCodes[iType].toString(), typeNames[iType].toString());
                        }

                        typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
                        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cboType.setAdapter(typeAdapter);
                        typeAdapter.notifyDataSetChanged();
                        cboType.setSelection(0);
                        // When brand and type both come from the server, whichever response
                        // completes second finds both arrays set, so that one starts the
                        // saved-record request.
                        requestHistoryEditIfReady();
                    }
                }
            } catch(Exception e) {
                loading.hide();
            }
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> resultRequest, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Handles models fetched when GetModel found no local rows for the brand and type pair, or
     * after its catch cleared M_MODEL. Four parallel lists (brand code, type code, model code,
     * name) are written row by row into M_MODEL through DBHendle.addModel. Unlike the other list
     * observers, it saves nothing to preferences.
     */
    public SOAPObserver<Data4Pref, DefaultFault> soapModelObserver = new SOAPObserver<Data4Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data4Pref, DefaultFault> resultRequest) {
            try {
                if (resultRequest.getResult() != null) {
                    if (resultRequest.getResult().getPref1() != null) {
                        modelBrandCodes = resultRequest.getResult().getPref1().toString().split("[|]");
                        modelTypeCodes = resultRequest.getResult().getPref2().toString().split("[|]");
                        modelCodes = resultRequest.getResult().getPref3().toString().split("[|]");
                        modelNames = resultRequest.getResult().getPref4().toString().split("[|]");

                        // The loop runs over modelBrandCodes, so each of the other three lists
                        // needs at least as many entries. A shorter list throws into the outer
                        // catch before the spinner is refilled.
                        for (int iModel = 0; iModel < modelBrandCodes.length; iModel++) {
                            DBHendle.addModel(database, modelBrandCodes[iModel].toString(), modelTypeCodes[iModel].toString(), modelCodes[iModel].toString(), modelNames[iModel].toString());
                        }

                        modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
                        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cboModel.setAdapter(modelAdapter);
                        modelAdapter.notifyDataSetChanged();
                        // Once the edited record has loaded, its model is reselected in the fresh
                        // list. A code that is not in the list gives indexOf -1, and the first
                        // entry is selected instead.
                        if(selectedModelCode == null) {
                            cboModel.setSelection(0);
                        }
                        else {
                            try
                            {
                                int modelIndex = new ArrayList<String>(Arrays.asList(modelCodes)).indexOf(selectedModelCode);
                                cboModel.setSelection(Math.max(0, modelIndex));
                            }
                            catch (Exception e)
                            {
                                cboModel.setSelection(0);
                            }
                        }
                    }
                }
            } catch (Exception e){
                loading.hide();
            }
            // Runs after both the normal path and the catch, so the indicator is hidden in either
            // case.
            loading.hide();
        }

        @Override
        public void onException(Request<Data4Pref, DefaultFault> resultRequest, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Like the brand observer, but for colours. Instead of always picking position 0, it reselects
     * the saved colour code when the record arrived before this list.
     */
    public SOAPObserver<CodeName, DefaultFault> soapColorObserver = new SOAPObserver<CodeName, DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> resultRequest) {
            try {
                if (resultRequest.getResult() != null) {
                    if (resultRequest.getResult().getCode() != null) {
                        preferences.saveDataColor(resultRequest.getResult().getCode().toString(), resultRequest.getResult().getName().toString());
                        colorCodes = resultRequest.getResult().getCode().toString().split("[|]");
                        colorNames = resultRequest.getResult().getName().toString().split("[|]");

                        for (int iColor = 0; iColor < colorCodes.length; iColor++) {
                            DBHendle.addColor(database, colorCodes[iColor].toString(), colorNames[iColor].toString());
                        }

                        colorAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, colorNames);
                        colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cboColor.setAdapter(colorAdapter);
                        colorAdapter.notifyDataSetChanged();
                        // indexOfCode gives -1 for a null or unknown selectedColorCode, and
                        // Math.max turns that into 0. For example, codes [C1, C2] with saved code
                        // C2 select position 1.
                        cboColor.setSelection(Math.max(0, indexOfCode(colorCodes, selectedColorCode)));
                    }
                }
            } catch(Exception e) {
                loading.hide();
            }
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> resultRequest, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Like soapColorObserver, but for activities, stored through saveDataActivity and
     * DBHendle.addActivity.
     */
    public SOAPObserver<CodeName, DefaultFault> soapActivityObserver = new SOAPObserver<CodeName, DefaultFault>() {
        @Override
        public void onCompletion(Request<CodeName, DefaultFault> resultRequest) {
            try {
                if (resultRequest.getResult() != null) {
                    if (resultRequest.getResult().getCode() != null) {
                        preferences.saveDataActivity(resultRequest.getResult().getCode().toString(), resultRequest.getResult().getName().toString());
                        activityCodes = resultRequest.getResult().getCode().toString().split("[|]");
                        activityNames = resultRequest.getResult().getName().toString().split("[|]");

                        for (int iActivity = 0; iActivity < activityCodes.length; iActivity++) {
                            DBHendle.addActivity(database, activityCodes[iActivity].toString(), activityNames[iActivity].toString());
                        }

                        activityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, activityNames);
                        activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        cboActivity.setAdapter(activityAdapter);
                        activityAdapter.notifyDataSetChanged();
                        // Same fallback as the colour list: a saved code missing from
                        // activityCodes selects position 0.
                        cboActivity.setSelection(Math.max(0, indexOfCode(activityCodes, selectedActivityCode)));
                    }
                }
            } catch(Exception e) {
                loading.hide();
            }
        }

        @Override
        public void onException(Request<CodeName, DefaultFault> resultRequest, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Loads the saved record, whose pref3 to pref8 are taken as brand, type, model, quantity,
     * colour and activity. A code array still loading gives index -1 here; the colour, activity
     * and model observers select the stored code when their list arrives.
     */
    public SOAPObserver<Data8Pref, DefaultFault> soapDataHistoryEditObserver = new SOAPObserver<Data8Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data8Pref, DefaultFault> resultRequest) {
            try {
                if (resultRequest.getResult() != null) {
                    // Only pref1 is checked for null. pref3 to pref8 are dereferenced directly, so
                    // a null among them throws, shows the failure toast, and leaves the codes
                    // assigned before it in place.
                    if (resultRequest.getResult().getPref1() != null) {
                        // The codes are stored before any spinner is moved. That way, the brand
                        // and type listeners fired by these selections run GetModel with
                        // selectedModelCode already set, and the saved model is reselected in the
                        // reloaded list.
                        selectedBrandCode = resultRequest.getResult().getPref3().toString();
                        selectedTypeCode = resultRequest.getResult().getPref4().toString();
                        selectedModelCode = resultRequest.getResult().getPref5().toString();
                        quantity = resultRequest.getResult().getPref6().toString();
                        selectedColorCode = resultRequest.getResult().getPref7().toString();
                        selectedActivityCode = resultRequest.getResult().getPref8().toString();
                        // indexOfCode gives -1 for a code missing from the local list or a list
                        // not loaded yet.
                        int brandIndex = indexOfCode(brandCodes, selectedBrandCode);
                        int typeIndex = indexOfCode(typeCodes, selectedTypeCode);
                        int colorIndex =  indexOfCode(colorCodes, selectedColorCode);
                        int activityIndex =  indexOfCode(activityCodes, selectedActivityCode);
                        int modelIndex = indexOfCode(modelCodes, selectedModelCode);

                        cboBrand.setSelection(brandIndex);
                        cboType.setSelection(typeIndex);
                        cboColor.setSelection(colorIndex);
                        cboActivity.setSelection(activityIndex);
                        cboModel.setSelection(modelIndex);
                        // Replaces the default quantity of 1 that setItemObj put in the field.
                        txtQTY.setText(quantity);
                    }

                }
            } catch (Exception e){
                Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                loading.hide();
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data8Pref, DefaultFault> resultRequest, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Handles the result of the plain status upload. On a true status it shows a toast, resets the
     * drawer through MainActivity and goes back to the home screen. On a false status it shows a
     * failure toast and the form stays open.
     */
    public SOAPObserver<UploadStatus, DefaultFault> soapUploadStatusHPObserver = new SOAPObserver<UploadStatus, DefaultFault>() {
        @Override
        public void onCompletion(Request<UploadStatus, DefaultFault> resultRequest) {
            try {
                if (resultRequest.getResult() != null) {
                    if (resultRequest.getResult().isStatus()) {
                        Toast.makeText(getActivity(), "Data successfully saved", Toast.LENGTH_SHORT).show();
                        ((MainActivity) getActivity()).setDrawerItem();
                        ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
                    }
                    else
                        Toast.makeText(getActivity(), "Failed to save data", Toast.LENGTH_SHORT).show();
                }
            } catch(Exception e) {
            }

            // Any exception in the block above is swallowed, including a failed cast when the host
            // is not a MainActivity. The indicator is still hidden here.
            loading.hide();
        }

        @Override
        public void onException(Request<UploadStatus, DefaultFault> resultRequest, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Needs rootView, so it can only run after inflation in onCreateView. mDrawerLayout is looked
     * up in the activity's layout, not in this fragment's view.
     */
    private void setfindViewByIdObj(){
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        cboBrand = (Spinner) rootView.findViewById(R.id.cboBrand);
        cboModel = (Spinner) rootView.findViewById(R.id.cboModel);
        cboType = (Spinner) rootView.findViewById(R.id.cboType);
        cboColor = (Spinner) rootView.findViewById(R.id.cboColor);
        cboActivity = (Spinner) rootView.findViewById(R.id.cboActivity);
        txtQTY = (EditText) rootView.findViewById(R.id.txtQTY);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        btnSave = (Button) rootView.findViewById(R.id.btnSave);
    }

    /**
     * If there are no arguments, or the CreateSPK key is absent, createSpk stays false and saving
     * uses the status upload.
     */
    private void getBundle() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.createSpk = bundle.getBoolean("CreateSPK", false);
        }
    }

    /**
     * Fills the four independent lists, then requests the saved record straight away only if brand
     * and type both came from local tables. When either list is fetched from the server, its
     * observer makes that request instead.
     */
    private  void  setItemObj(){
        try {
            // The order matters only for the check below. brandCodes and typeCodes are set
            // synchronously here when their tables have rows, and stay null while a server fetch
            // for them is pending.
            GetBrand();
            GetColor();
            GetType();
            GetDataActivity();
            // Default quantity, which the saved record overwrites once it loads.
            txtQTY.setText("1");

            if(brandCodes != null && typeCodes != null)
            {
                // Both selected names must be non-empty text. If the adapter's first name is
                // empty, the record is not requested from here.
                if(!(cboBrand.getSelectedItem().toString().equals("")) && !(cboType.getSelectedItem().toString().equals("")))
                {
                    requestHistoryEditIfReady();
                }
            }
        } catch(Exception e) {
            // A failure here, such as a null selected item, skips the record request. The lists
            // already loaded stay filled.
            loading.hide();
        }
    }

    /**
     * Rebuilds the model list for the current brand and type selections. It is called through
     * refreshModel whenever either spinner reports a selection. Local M_MODEL rows are used first;
     * without them the server is asked, and soapModelObserver fills the spinner later.
     */
    private void GetModel() {
        try {
            // Drops the old adapter first, so the previous pair's models are not left selectable
            // while a server request is pending.
            cboModel.setAdapter(null);
            String modelQueryLookup = "SELECT ModelCode, ModelName FROM M_MODEL" +
                           " WHERE BrandCode = ?" +
                           " AND TypeCode = ?";
            // The brand and type codes are passed as bound query arguments, not pasted into the
            // SQL text.
            cursor = database.rawQuery(modelQueryLookup, new String[] {
                    GeneralModul.getCode(brandCodes, cboBrand).toString(),
                    GeneralModul.getCode(typeCodes, cboType).toString() });
            // moveToFirst positions the do-while at the first row. Column 0 is read as the model
            // code and column 1 as its name, matching the SELECT list above.
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String xModelCodes = "", xModelNames = "";
                    do {
                        xModelCodes += cursor.getString(0) + "|";
                        xModelNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    modelCodes = xModelCodes.toString().split("[|]");
                    modelNames = xModelNames.toString().split("[|]");
                    modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
                    modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboModel.setAdapter(modelAdapter);
                    modelAdapter.notifyDataSetChanged();
                    // Null until the saved record has been applied, so the first build after
                    // opening picks position 0.
                    if(selectedModelCode == null) {
                        cboModel.setSelection(0);
                    }
                    else {
                        try
                        {
                            // Same reselection rule as in soapModelObserver: a missing code falls
                            // back to the first entry.
                            int modelIndex = new ArrayList<String>(Arrays.asList(modelCodes)).indexOf(selectedModelCode);
                            cboModel.setSelection(Math.max(0, modelIndex));
                        }
                        catch (Exception e)
                        {
                            cboModel.setSelection(0);
                        }
                    }
                }
            } else {
                // No local rows for this pair. The server is asked with the same brand and type
                // codes, and the model spinner stays empty until soapModelObserver answers.
                preferences.getModel(GeneralModul.getCode(brandCodes, cboBrand).toString(), GeneralModul.getCode(typeCodes, cboType).toString(), "", soapModelObserver);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        catch (Exception e) {
            // Any failure in the query or the list building clears M_MODEL and requests models
            // again through soapModelObserver, passing empty strings for all three arguments.
            DBHendle.DeleteTable(database, "M_MODEL", "");
            preferences.getModel("", "", "", soapModelObserver);
        }
    }

    /**
     * Reads every M_COLOR row, taking column 0 as the code and column 1 as the name. The table
     * must keep its columns in that order, code first and then name.
     */
    private void GetColor() {
        try {
            cursor = database.rawQuery("SELECT * FROM M_COLOR ", null);
            cursor.moveToFirst();
            // Only a table with rows builds the list here. An empty table sends a server request
            // instead, and its observer stores the rows through DBHendle.addColor and fills the
            // spinner.
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String xColorCodes = "", xColorNames = "";
                    do {
                        xColorCodes += cursor.getString(0) + "|";
                        xColorNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    colorCodes = xColorCodes.toString().split("[|]");
                    colorNames = xColorNames.toString().split("[|]");
                    colorAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, colorNames);

                    colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboColor.setAdapter(colorAdapter);
                    colorAdapter.notifyDataSetChanged();
                    // Position 0 for now. The saved colour is applied later by the history
                    // observer, which can only run after setItemObj, so after this local list
                    // exists.
                    cboColor.setSelection(0);
                }
            } else {
                preferences.getColor(soapColorObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        catch (Exception e) {
            // A read failure drops M_COLOR and fetches the whole list again from the server.
            DBHendle.DeleteTable(database, "M_COLOR", "");
            preferences.getColor(soapColorObserver);
        }
    }

    /**
     * Same local-first, then server, pattern as GetColor, applied to M_ACTIVITY. The server call
     * passes an empty string as its first argument.
     */
    private void GetDataActivity() {
        try {
            cursor = database.rawQuery("SELECT * FROM M_ACTIVITY ", null);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String xActivityCodes = "", xActivityNames = "";
                    do {
                        xActivityCodes += cursor.getString(0) + "|";
                        xActivityNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    activityCodes = xActivityCodes.toString().split("[|]");
                    activityNames = xActivityNames.toString().split("[|]");
                    activityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, activityNames);
                    activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboActivity.setAdapter(activityAdapter);
                    activityAdapter.notifyDataSetChanged();
                    cboActivity.setSelection(0);
                }
            } else {
                preferences.getDataActivity("", soapActivityObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        catch (Exception e) {
            // A read failure drops M_ACTIVITY and refetches it through soapActivityObserver.
            DBHendle.DeleteTable(database, "M_ACTIVITY", "");
            preferences.getDataActivity("", soapActivityObserver);
        }
    }

    /**
     * Same pattern for M_TYPE. typeCodes is set here only when rows exist, and setItemObj relies
     * on that to decide whether to request the saved record immediately.
     */
    private void GetType() {
        try {
            cursor = database.rawQuery("SELECT * FROM M_TYPE ", null);
            cursor.moveToFirst();

            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String xTypeCodes = "", xTypeNames = "";
                    do {
                        xTypeCodes += cursor.getString(0) + "|";
                        xTypeNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    typeCodes = xTypeCodes.toString().split("[|]");
                    typeNames = xTypeNames.toString().split("[|]");
                    typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
                    typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboType.setAdapter(typeAdapter);
                    typeAdapter.notifyDataSetChanged();
                    // This selection is made before onCreateView attaches the type listener.
                    cboType.setSelection(0);
                }
            } else {
                preferences.getType(soapTypeObserver);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        catch (Exception e) {
            DBHendle.DeleteTable(database, "M_TYPE", "");
            preferences.getType(soapTypeObserver);
        }
    }

    /**
     * Same pattern for M_BRAND. It runs first in setItemObj, so brandCodes is settled before the
     * readiness check there.
     */
    private void GetBrand() {
        try {
            cursor = database.rawQuery("SELECT * FROM M_BRAND ", null);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                if (!cursor.isAfterLast()) {
                    String xBrandCodes = "", xBrandNames = "";
                    do {
                        xBrandCodes += cursor.getString(0) + "|";
                        xBrandNames += cursor.getString(1) + "|";
                    } while (cursor.moveToNext());

                    brandCodes = xBrandCodes.toString().split("[|]");
                    brandNames = xBrandNames.toString().split("[|]");
                    brandAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, brandNames);
                    brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    cboBrand.setAdapter(brandAdapter);
                    brandAdapter.notifyDataSetChanged();
                    cboBrand.setSelection(0);
                }
            } else {
                preferences.getBrand(soapBrandObserver);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        catch (Exception e) {
            // A read failure drops M_BRAND and refetches it. The brand observer then takes over
            // the saved-record request.
            DBHendle.DeleteTable(database, "M_BRAND", "");
            preferences.getBrand(soapBrandObserver);
        }
    }

    /**
     * Result of the SPK upload, handled exactly like soapUploadStatusHPObserver. Success returns
     * to the home screen, a false status shows a failure toast, and exceptions are ignored before
     * the indicator is hidden.
     */
    public SOAPObserver<UploadStatus, DefaultFault> soapUploadCreateSPKObserver = new SOAPObserver<UploadStatus, DefaultFault>() {
        @Override
        public void onCompletion(Request<UploadStatus, DefaultFault> resultRequest) {
            try {
                if (resultRequest.getResult() != null) {
                    if (resultRequest.getResult().isStatus()) {
                        Toast.makeText(getActivity(), "Data successfully saved", Toast.LENGTH_SHORT).show();
                        ((MainActivity) getActivity()).setDrawerItem();
                        ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
                    }
                    else {
                        Toast.makeText(getActivity(), "Failed to save data", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception ignored) {}
            loading.hide();
        }

        @Override
        public void onException(Request<UploadStatus, DefaultFault> resultRequest, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Save step two: the server is asked for the chosen brand, type and model. The response's
     * model codes go into a local array, so the modelCodes field stays aligned with the spinner;
     * the local array's first entry, not the spinner position, is the model code that gets uploaded.
     */
    public SOAPObserver<Data4Pref, DefaultFault> soapModelValidationObserver = new SOAPObserver<Data4Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data4Pref, DefaultFault> resultRequest) {
            try {
                if (resultRequest.getResult() != null) {
                    // With pref1 null the save ends quietly: no upload and no toast, and the
                    // indicator is hidden below.
                    if (resultRequest.getResult().getPref1() != null) {
                        modelBrandCodes = resultRequest.getResult().getPref1().toString().split("[|]");
                        modelTypeCodes = resultRequest.getResult().getPref2().toString().split("[|]");
                        String[] modelCodes = resultRequest.getResult().getPref3().toString().split("[|]");
                        modelNames = resultRequest.getResult().getPref4().toString().split("[|]");

                        // Both uploads send the same first 29 values: history ids, the stored
                        // customer data, sales and business codes, then brand, type, model,
                        // quantity, colour and activity, then the place and social fields. The SPK
                        // call appends ten SPK preference values, the literal NEW, and then
                        // APP_SPK_PRICE.
                        if (createSpk) {
                            // Every preference value is dereferenced with toString. If
                            // getPrefDataString returns null for a key, the call throws into the
                            // catch below, which hides the indicator without a toast.
                            preferences.uploadCreateSPK(preferences.getPrefDataString("APP_HIS_IDNO").toString(),
                                    preferences.getPrefDataString("USER_USERNAME").toString(),
                                    preferences.getPrefDataString("APP_HIS_HISTORYID").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_DATE").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_NAME").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_ADDRESS").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_PHONE2").toString(),
                                    "",
                                    preferences.getPrefDataString("APP_HPDATA_BDATE").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_RELIGION").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_TOP").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_PIC").toString(),
                                    "",
                                    preferences.getPrefDataString("APP_HPDATA_LOB").toString(),
                                    "",
                                    preferences.getPrefDataString("USER_SALESCODE").toString(),
                                    preferences.getPrefDataString("USER_BUSCODE").toString(),
                                    String.valueOf(GeneralModul.getCode(brandCodes, cboBrand)),
                                    String.valueOf(GeneralModul.getCode(typeCodes, cboType)),
                                    String.valueOf(modelCodes[0]),
                                    String.valueOf(txtQTY.getText().toString()),
                                    String.valueOf(GeneralModul.getCode(colorCodes, cboColor)),
                                    String.valueOf(GeneralModul.getCode(activityCodes, cboActivity)),
                                    preferences.getPrefDataString("APP_DATA_PROVINCECREATED").toString(),
                                    preferences.getPrefDataString("APP_DATA_CITYCREATED").toString(),
                                    preferences.getPrefDataString("APP_DATA_DISTRICTCREATED").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_INSTAGRAM").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_FACEBOOK").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_TWITTER").toString(),
                                    preferences.getPrefDataString("APP_SPK_CUSTCODE").toString(),
                                    preferences.getPrefDataString("APP_SPK_TOP2").toString(),
                                    preferences.getPrefDataString("APP_SPK_SPKManual").toString(),
                                    preferences.getPrefDataString("APP_SPK_STNK").toString(),
                                    preferences.getPrefDataString("APP_SPK_NPWP").toString(),
                                    preferences.getPrefDataString("APP_SPK_Description").toString(),
                                    preferences.getPrefDataString("APP_SPK_IsFaktur").toString(),
                                    preferences.getPrefDataString("APP_SPK_Faktur").toString(),
                                    preferences.getPrefDataString("APP_SPK_DP").toString(),
                                    preferences.getPrefDataString("APP_SPK_NO").toString(),
                                    "NEW",
                                    preferences.getPrefDataString("APP_SPK_PRICE").toString(), soapUploadCreateSPKObserver);
                        }
                        else {
                            preferences.uploadStatusHP(preferences.getPrefDataString("APP_HIS_IDNO").toString(),
                                    preferences.getPrefDataString("USER_USERNAME").toString(),
                                    preferences.getPrefDataString("APP_HIS_HISTORYID").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_DATE").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_NAME").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_ADDRESS").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_PHONE2").toString(),
                                    "",
                                    preferences.getPrefDataString("APP_HPDATA_BDATE").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_RELIGION").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_TOP").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_PIC").toString(),
                                    "",
                                    preferences.getPrefDataString("APP_HPDATA_LOB").toString(),
                                    "",
                                    preferences.getPrefDataString("USER_SALESCODE").toString(),
                                    preferences.getPrefDataString("USER_BUSCODE").toString(),
                                    String.valueOf(GeneralModul.getCode(brandCodes, cboBrand)),
                                    String.valueOf(GeneralModul.getCode(typeCodes, cboType)),
                                    String.valueOf(modelCodes[0]),
                                    String.valueOf(txtQTY.getText().toString()),
                                    String.valueOf(GeneralModul.getCode(colorCodes, cboColor)),
                                    String.valueOf(GeneralModul.getCode(activityCodes, cboActivity)),
                                    preferences.getPrefDataString("APP_DATA_PROVINCECREATED").toString(),
                                    preferences.getPrefDataString("APP_DATA_CITYCREATED").toString(),
                                    preferences.getPrefDataString("APP_DATA_DISTRICTCREATED").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_INSTAGRAM").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_FACEBOOK").toString(),
                                    preferences.getPrefDataString("APP_HPDATA_TWITTER").toString(), soapUploadStatusHPObserver);
                        }
                    }

                }
            } catch (Exception e){
                loading.hide();
            }
            loading.hide();
        }

        @Override
        public void onException(Request<Data4Pref, DefaultFault> resultRequest, SOAPException e) {
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    /**
     * Checks quantity first and the model second, so at most one toast appears. It returns true
     * only when neither check fails.
     */
    private boolean validation() {
        if (ViewHelpers.editTextEquals(txtQTY, "")) {
            Toast.makeText(getActivity(), "Please fill the blank field", Toast.LENGTH_SHORT).show();
        } else if (ViewHelpers.spinnerSelectionEquals(cboModel, "-")) {
            Toast.makeText(getActivity(), "Invalid Model", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreateView, so setfindViewByIdObj has already set mDrawerLayout. This screen
     * unlocks the drawer and shows the action bar.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // hide keyboard
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The order of steps matters: preferences, database and loading must exist before setItemObj,
     * which reads the tables and may call the server. The views must be found before anything
     * fills them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.t206_fragment_historyunit_edit, container, false);

        preferences = new AppPreferences(rootView.getContext());
        database = DBHendle.openDB(rootView.getContext());
        loading = new Loading(getActivity(),R.drawable.loading);

        setfindViewByIdObj();
        getBundle();
        setItemObj();

        // Listeners are attached only after setItemObj has filled the lists. Every later brand
        // selection, whether by the user or by the history observer, rebuilds the model list
        // through GetModel.
        cboBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try{
                    refreshModel(T206_HistoryUnitEditFragment.this);
                } catch(Exception e){
                    // Failures while rebuilding models are reported with a toast here. GetModel
                    // catches its own exceptions, so this handler only sees errors outside that
                    // method.
                    Toast.makeText(getActivity(), "Failed to getting save data Model!", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same rebuild as the brand listener, because the model list depends on both the brand and
        // the type code.
        cboType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try{
                    refreshModel(T206_HistoryUnitEditFragment.this);
                } catch(Exception e){
                    Toast.makeText(getActivity(), "Failed to getting save data Model!", Toast.LENGTH_SHORT).show();
                    loading.hide();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Leaves without saving: nothing on the form is written before the home screen is shown.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Call Home Fragment
                ((MainActivity) getActivity()).setDrawerItem();
                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
            }
        });

        // Save step one: validation, then a server model lookup whose observer,
        // soapModelValidationObserver, performs the actual upload.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.show();
                try {
                    if (validateFragment(T206_HistoryUnitEditFragment.this)) {
                        // The brand code is passed as getCode returns it. The other two codes go
                        // through String.valueOf, which turns a null into the text "null".
                        preferences.getModel(GeneralModul.getCode(brandCodes, cboBrand),
                                String.valueOf(GeneralModul.getCode(typeCodes, cboType)),
                                String.valueOf(GeneralModul.getCode(modelCodes, cboModel)),
                                soapModelValidationObserver);
                    }
                } catch(Exception e) {
                    // Reached when a code lookup or the request setup throws. No upload is sent in
                    // that case.
                    Toast.makeText(getActivity(), "Failed to getting save data", Toast.LENGTH_SHORT).show();
                }

                loading.hide();
            }
        });

        return rootView;
    }

    /**
     * Asks for the saved record only when brand and type codes are loaded and neither the saved
     * brand code nor the saved model code is set yet, that is, before a record has been applied.
     * Calls after that return without a request. The business code and the history IDNO and
     * HISTORYID come from preferences.
     */
    private void requestHistoryEditIfReady() {
        if (brandCodes != null && typeCodes != null && selectedModelCode == null && selectedBrandCode == null) {
            preferences.getDataHistoryEdit(preferences.getPrefDataString("USER_BUSCODE"),
                    preferences.getPrefDataString("APP_HIS_IDNO"),
                    preferences.getPrefDataString("APP_HIS_HISTORYID"),
                    "", soapDataHistoryEditObserver);
        }
    }

    /**
     * Null-safe position lookup: -1 when the array is null or holds no equal element. For example,
     * [A, B] with B gives 1. A null code gives -1, because split never produces null entries.
     */
    private int indexOfCode(String[] codes, String code) {
        return codes == null ? -1 : Arrays.asList(codes).indexOf(code);
    }

    /**
     * Delegates to the fragment's private GetModel and is used by both spinner listeners. The
     * fragment's views, database and code arrays must already be set up.
     */
    public static void refreshModel(T206_HistoryUnitEditFragment fragment) {
        fragment.GetModel();
    }

    /**
     * Delegates to validation and is used by the save button before the model lookup.
     */
    public static boolean validateFragment(T206_HistoryUnitEditFragment fragment) {
        return fragment.validation();
    }

}
