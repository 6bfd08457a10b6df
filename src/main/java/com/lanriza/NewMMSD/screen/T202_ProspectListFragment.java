/*
 * Shows a searchable list of prospects loaded by a SOAP request, and sends the chosen prospect on
 * to a follow-up screen. onCreateView inflates the layout and binds the views, then starts the
 * request. The observer splits nine pipe-delimited result fields into parallel arrays that share
 * positions, builds the list rows from them, and sets the label of the action button. A row tap
 * records that row's index into the arrays. The button's click handler reads its own label to
 * choose between opening a status, personal or company form and going back to the form stored
 * under FORM_POSITION. Typing in the search box refilters the adapter, which reports the new row
 * count back through onFilter.
 */
package com.lanriza.NewMMSD.screen;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.Data10Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.util.ArrayList;

/**
 * Implements the adapter's filter listener so that, after each search, the adapter can push the
 * remaining row count into txtTotal through onFilter.
 */
public class T202_ProspectListFragment extends Fragment implements CustomList4ColumnAdapter.OnFilterListener {

    public AppPreferences appPreferences;
    /**
     * Rebuilt from scratch on each successful load, holding one row per prospect ID in result
     * order.
     */
    public ArrayList<ItemList4Column> hList;
    public CustomList4ColumnAdapter listAdapter;
    public ItemList4Column selectedItem;
    /**
     * Parallel arrays, each split from one result field and indexed by the same position. Row i is
     * built with i as its item number, so a single selectedIndex addresses the same prospect in
     * all nine arrays.
     */
    public String[] prospectIds, prospectCodes, prospectTags, prospectNames, prospectOwners, prospectPhones, prospectAddresses, prospectStatuses, prospectDates;
    /**
     * Holds the array index of the last tapped row. As an int field it starts at 0, so pressing
     * the button before tapping any row acts on the first prospect.
     */
    public int selectedIndex;
    /**
     * Shown when the request starts, and hidden by the observer callbacks or by the catch in
     * setItemObj.
     */
    public Loading loading;

    //-------------------------------------------------------------------
    // Components
    //-------------------------------------------------------------------
    public DrawerLayout mDrawerLayout;
    public ListView lvList;
    public Button btnSelect;
    public TextView txtTotal;
    public EditText txtFind;

    //-------------------------------------------------------------------
    // Auxiliary
    //-------------------------------------------------------------------
    public View rootView;

    //-------------------------------------------------------------------
    // Bundles
    //-------------------------------------------------------------------
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("Date1");
            bundle.getString("Date2");
        }
    }

    //-------------------------------------------------------------------
    // Item Objects
    //-------------------------------------------------------------------
    private void setItemObj() {
        try {
            // The spinner must be shown before the call, because the observer hides it when the
            // response arrives.
            loading.show();
            // The user's identity and the date range and status filter all come from stored
            // preferences, not from the fragment arguments. The result is delivered to
            // soapDataHistoryObserver.
            appPreferences.getDataHistory(
                    appPreferences.getPrefDataString("USER_BUSAUT"), "",
                    appPreferences.getPrefDataString("USER_USERNAME"),
                    appPreferences.getPrefDataString("USER_USERGROUP"),
                    appPreferences.getPrefDataString("APP_FILTER_DATE1"),
                    appPreferences.getPrefDataString("APP_FILTER_DATE2"),
                    appPreferences.getPrefDataString("APP_FILTER_STATUS"), soapDataHistoryObserver);
        } catch (Exception e) {
            // If starting the request throws, no callback will run, so the spinner is hidden here.
            // No message is shown in this case.
            loading.hide();
        }
    }

    /**
     * Receives the asynchronous response and fills the arrays, the list, the total label and the
     * button label from it.
     */
    public SOAPObserver<Data10Pref, DefaultFault> soapDataHistoryObserver = new SOAPObserver<Data10Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data10Pref, DefaultFault> request) {
            int i;
            try {
                // Three failure paths reset all nine arrays: a null result, a null first field,
                // and any exception while splitting. Splitting an empty string yields a
                // one-element array holding "", so these paths fall through to the empty-ID check
                // below and show a total of 0.
                if (request.getResult() != null) {
                    if (request.getResult().getPref1() != null) {
                        // The character class makes the pipe literal; a bare "|" would be regex
                        // alternation of two empty patterns and would split between every
                        // character. The other lists keep trailing empty fields (limit -1), so
                        // each has at least as many entries as the ID list, because they are all
                        // indexed by its positions.
                        prospectIds = request.getResult().getPref1().toString().split("[|]");
                        // Only the first field is checked for null. If any later field is null,
                        // toString throws, and the catch resets every array and shows the failure
                        // toast.
                        prospectCodes = request.getResult().getPref2().toString().split("[|]", -1);
                        prospectTags = request.getResult().getPref3().toString().split("[|]", -1);
                        prospectNames = request.getResult().getPref4().toString().split("[|]", -1);
                        prospectOwners = request.getResult().getPref5().toString().split("[|]", -1);
                        prospectPhones = request.getResult().getPref6().toString().split("[|]", -1);
                        prospectAddresses = request.getResult().getPref7().toString().split("[|]", -1);
                        prospectStatuses = request.getResult().getPref8().toString().split("[|]", -1);
                        prospectDates = request.getResult().getPref9().toString().split("[|]", -1);
                    } else {
                        prospectIds = "".split("[|]");
                        prospectCodes = "".split("[|]");
                        prospectTags = "".split("[|]");
                        prospectNames = "".split("[|]");
                        prospectOwners = "".split("[|]");
                        prospectPhones = "".split("[|]");
                        prospectAddresses = "".split("[|]");
                        prospectStatuses = "".split("[|]");
                        prospectDates = "".split("[|]");
                        Toast.makeText(getActivity(), "Data not found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    prospectIds = "".split("[|]");
                    prospectCodes = "".split("[|]");
                    prospectTags = "".split("[|]");
                    prospectNames = "".split("[|]");
                    prospectOwners = "".split("[|]");
                    prospectPhones = "".split("[|]");
                    prospectAddresses = "".split("[|]");
                    prospectStatuses = "".split("[|]");
                    prospectDates = "".split("[|]");
                    Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                prospectIds = "".split("[|]");
                prospectCodes = "".split("[|]");
                prospectTags = "".split("[|]");
                prospectNames = "".split("[|]");
                prospectOwners = "".split("[|]");
                prospectPhones = "".split("[|]");
                prospectAddresses = "".split("[|]");
                prospectStatuses = "".split("[|]");
                prospectDates = "".split("[|]");
                Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            }

            // Worked example: a first field of "A1|A2|A3" gives three IDs, the label "Total Data
            // 3" and rows numbered 0 to 2. A first field of "" gives [""] and ends at "Total Data
            // 0", with no adapter created.
            if (prospectIds.length > 0){
                if (!prospectIds[0].toString().equals("")) {
                    txtTotal.setText(new StringBuilder("Total Data ").append(String.valueOf(prospectIds.length)).toString());
                    hList = new ArrayList<>();
                    for (i = 0; i < prospectIds.length; i++) {
                        // Rows show date, owner, name, address and phone. Codes and statuses are
                        // read later by position when the button is pressed.
                        hList.add(new ItemList4Column(prospectDates[i], prospectOwners[i], prospectNames[i],
                                prospectAddresses[i], prospectPhones[i], i));
                    }
                    // A new adapter replaces the previous one on each load. This fragment's own
                    // layout id is passed as the row layout.
                    listAdapter = new CustomList4ColumnAdapter(getActivity(), R.layout.t202_fragment_prospectlist, hList);
                    lvList.setAdapter(listAdapter);
                    // This registration is what lets later search results update txtTotal through
                    // onFilter.
                    listAdapter.setOnFilterClickListener(T202_ProspectListFragment.this);
                    listAdapter.notifyDataSetChanged();
                    // The click handler dispatches on the button text, so these labels must stay
                    // identical to the strings it compares. When the root form preference equals
                    // "SPK Registration" the label is "Create SPK"; otherwise it is "Select".
                    if (lvList.getCount() > 1) {
                        btnSelect.setEnabled(true);
                        lvList.setSelection(0);
                        if (appPreferences.getPrefDataString("APP_ROOT_FORM").equals("SPK Registration")) {
                            btnSelect.setText("Create SPK");
                        } else {
                            btnSelect.setText("Select");
                        }
                    } else if (lvList.getCount() == 1) {
                        // The empty ID was already excluded above. This check also turns a lone ID
                        // of a single space into a "Back" button.
                        if (!prospectIds[0].toString().equals(" ") && !prospectIds[0].toString().equals("")) {
                            btnSelect.setEnabled(true);
                            lvList.setSelection(0);
                            if (appPreferences.getPrefDataString("APP_ROOT_FORM").equals("SPK Registration")) {
                                btnSelect.setText("Create SPK");
                            } else {
                                btnSelect.setText("Select");
                            }
                        } else {
                            btnSelect.setText("Back");
                        }
                    } else if (lvList.getCount() == 0) {
                        btnSelect.setText("Back");
                    }
                } else {
                    txtTotal.setText("Total Data 0");
                }
            } else {
                txtTotal.setText("Total Data 0");
            }
            // Hidden only after the list and labels are updated, so the spinner covers the whole
            // reload.
            loading.hide();
        }

        @Override
        public void onException(Request<Data10Pref, DefaultFault> request, SOAPException e) {
            // A transport or SOAP fault leaves the arrays and the list as they were; only the
            // toast and the spinner change.
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }

    };

    //-------------------------------------------------------------------
    // Initializations
    //-------------------------------------------------------------------
    private void setfindViewByIdObj() {
        // The drawer belongs to the activity's layout, not to this fragment's view, so it is
        // looked up through the activity. It is unlocked in onActivityCreated.
        mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        lvList = rootView.findViewById(R.id.lvList);
        btnSelect = rootView.findViewById(R.id.btnSelect);
        txtTotal = rootView.findViewById(R.id.txtTotal);
        txtFind = rootView.findViewById(R.id.txtFind);
        // The label starts as "Back", so a press before data arrives, or when none arrives,
        // returns to the form stored under FORM_POSITION.
        btnSelect.setText("Back");
        txtTotal.setText("Total Data");
        lvList.setTextFilterEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getActionBar().show();
        // Unlocking lets the user open the navigation drawer while this list is shown.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.t202_fragment_prospectlist, container, false);
        // Preferences and the spinner must exist before setItemObj runs. setfindViewByIdObj must
        // also run first, because the observer writes to the bound views.
        appPreferences = new AppPreferences(rootView.getContext());
        loading = new Loading(getActivity(), R.drawable.loading);
        setfindViewByIdObj();
        setItemObj();

        //-------------------------------------------------------------------
        // Listeners
        //-------------------------------------------------------------------
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The catch covers an index outside the arrays, substring on an empty ID, and a
                // FORM_POSITION value that parseInt cannot read. Each shows the same failure toast
                // and leaves the screen unchanged.
                try {
                    if (btnSelect.getText().toString().equals("Select")){
                        // Stores the selected prospect's ID, code, status, owner, name and date,
                        // plus an empty final value, for the next screen to read.
                        appPreferences.saveDataHistorySelected(String.valueOf(prospectIds[selectedIndex]), String.valueOf(prospectCodes[selectedIndex]), String.valueOf(prospectStatuses[selectedIndex]),
                                String.valueOf(prospectOwners[selectedIndex]), String.valueOf(prospectNames[selectedIndex]), String.valueOf(prospectDates[selectedIndex]), "");
                        // The comparison uses the status filter the list was loaded with, not the
                        // row's own status. If they differ, the status change form opens.
                        if (appPreferences.getPrefDataString("APP_FILTER_STATUS").equals(getResources().getString(R.string.StatusTrueProspect))){
                            String[] fidx = getResources().getStringArray(R.array.tran_idx_items);
                            // The authority string is searched for the fifth entry of
                            // tran_idx_items wrapped in single quotes. A match opens the status
                            // change form instead of an SPK form.
                            if (appPreferences.getPrefDataString("USER_MAINAUT").toString().contains("'" + fidx[4] + "'")){
                                ((MainActivity) getActivity()).setDrawerItem();
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T203_ChangeStatusFragment));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("DateHP", "");
                                bundle.putBoolean("CreateSPK", true);
                                ((MainActivity) getActivity()).setDrawerItem();
                                // An ID starting with "1" opens the personal data form, and any
                                // other ID opens the company form, both to create an SPK. An empty
                                // ID makes substring throw, which ends up at the toast below.
                                if (String.valueOf(prospectIds[selectedIndex]).substring(0, 1).toString().equals("1")) {
                                    ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T204_DataPersonalFragment), bundle);
                                } else {
                                    ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T205_DataCompanyFragment), bundle);
                                }
                            }
                        } else {
                            ((MainActivity) getActivity()).setDrawerItem();
                            ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T203_ChangeStatusFragment));
                        }
                    } else if (btnSelect.getText().toString().equals("Create SPK")){
                        // Unlike the "Select" branch, this path decides by the row's own status.
                        // If that status is not the true-prospect string, the selection is saved
                        // but no screen opens.
                        appPreferences.saveDataHistorySelected(String.valueOf(prospectIds[selectedIndex]), String.valueOf(prospectCodes[selectedIndex]), String.valueOf(prospectStatuses[selectedIndex]),
                                String.valueOf(prospectOwners[selectedIndex]), String.valueOf(prospectNames[selectedIndex]), String.valueOf(prospectDates[selectedIndex]), "");
                        Bundle bundle = new Bundle();
                        bundle.putString("DateHP", "");
                        bundle.putBoolean("CreateSPK", true);
                        if (String.valueOf(prospectStatuses[selectedIndex]).equals(getResources().getString(R.string.StatusTrueProspect))){
                            ((MainActivity)getActivity()).setDrawerItem();
                            // Uses the same first-character rule as the "Select" branch: an ID
                            // starting with "1" opens the personal data form, and any other ID
                            // opens the company form.
                            if (prospectIds[selectedIndex].toString().substring(0, 1).toString().equals("1")) {
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T204_DataPersonalFragment), bundle);
                            } else {
                                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T205_DataCompanyFragment), bundle);
                            }
                        }
                    } else {
                        ((MainActivity)getActivity()).setDrawerItem();
                        ((MainActivity)getActivity()).displayView(Integer.parseInt(appPreferences.getPrefDataString("FORM_POSITION")));
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                }
            }

        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item number is kept instead of the list position. After filtering, a
                // list position no longer matches an index into the parallel arrays, but the item
                // number does.
                selectedItem = listAdapter.getItem(position);
                selectedIndex = selectedItem.getItemNo();
            }
        });

        txtFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke refilters the list, and the adapter reports the new row count
                // through onFilter. There is no adapter while no rows have loaded.
                if (listAdapter != null)
                    listAdapter.getFilter().filter(s.toString());
            }
        });

        return rootView;
    }

    @Override
    public void onFilter(int amount) {
        // Called by the adapter after filtering. For example, a search that leaves two rows sets
        // the label to "Total Data 2".
        txtTotal.setText(new StringBuilder("Total Data ").append(String.valueOf(amount)).toString());
    }
}
