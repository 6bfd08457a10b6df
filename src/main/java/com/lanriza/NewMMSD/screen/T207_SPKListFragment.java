/*
 * Shows a searchable list of SPK history records fetched over SOAP, lets the user pick one, and
 * opens a form chosen by the record's status and customer type. onCreateView binds the views, then
 * starts the request with filter values read from AppPreferences. The observer splits each column
 * of the Data12Pref result into parallel pref arrays, builds the list rows and sets the button
 * label. A row click stores selectedIndex and an action string, and the button handler later reads
 * the same arrays at that index to save the selection and navigate. Typing in the search box
 * filters the adapter, which reports the new count back through onFilter.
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
import com.lanriza.NewMMSD.domain.Data12Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.util.ArrayList;

/**
 * Implements the adapter's OnFilterListener so the adapter can report filtered row counts back to
 * this fragment through onFilter.
 */
public class T207_SPKListFragment extends Fragment implements CustomList5ColumnAdapter.OnFilterListener {
    public View rootView;
    public ListView lvList;
    public EditText txtFind;
    public TextView txtTotal;

    public ArrayList<ItemList5Column> listItems;
    public CustomList5ColumnAdapter listAdapter;
    public ItemList5Column selectedItem;
    public DrawerLayout mDrawerLayout;
    public Button btnSelect;

    public AppPreferences appPreferences;
    public Loading loading;

    /**
     * Parallel column arrays: entry i of every array belongs to the same record, and pref1Items
     * alone sets how many rows are built.
     */
    public String[] pref1Items;
    public String[] pref2Items;
    public String[] pref3Items;
    public String[] pref4Items;
    public String[] pref5Items;
    public String[] pref6Items;
    public String[] pref7Items;
    public String[] pref8Items;
    public String[] pref9Items;
    public String[] pref11Items;
    public String[] pref12Items;

    /**
     * Index into the pref arrays, copied from the clicked item's item number, and 0 until a row is
     * clicked; the button handler reads it.
     */
    public int selectedIndex;
    /**
     * Set on row click from the user's role and the row's status, then passed as "Action" to the
     * personal or company data form; null until a row is clicked.
     */
    public String action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Each pref field of the result holds the pipe-separated values of one column.
    public SOAPObserver<Data12Pref, DefaultFault> soapDataHistorySPKObserver = new SOAPObserver<Data12Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data12Pref, DefaultFault> request) {
            try {
                // Without a limit, split drops trailing empty entries, so "A|B|" gives 2 entries
                // here while "x|y|" gives 3 in the columns below; pref1 therefore fixes the row
                // count.
                pref1Items = request.getResult().getPref1().toString().split("[|]");
                // The other columns keep trailing empty entries so they line up with pref1.
                pref2Items = request.getResult().getPref2().toString().split("[|]", -1);
                pref3Items = request.getResult().getPref3().toString().split("[|]", -1);
                pref4Items = request.getResult().getPref4().toString().split("[|]", -1);
                pref5Items = request.getResult().getPref5().toString().split("[|]", -1);
                pref6Items = request.getResult().getPref6().toString().split("[|]", -1);
                pref7Items = request.getResult().getPref7().toString().split("[|]", -1);
                pref8Items = request.getResult().getPref8().toString().split("[|]", -1);
                pref9Items = request.getResult().getPref9().toString().split("[|]", -1);
                pref11Items = request.getResult().getPref11().toString().split("[|]", -1);
                pref12Items = request.getResult().getPref12().toString().split("[|]", -1);
            } catch (Exception e) {
                pref1Items = "".split("[|]");
                pref2Items = "".split("[|]");
                pref3Items = "".split("[|]");
                pref4Items = "".split("[|]");
                pref5Items = "".split("[|]");
                pref6Items = "".split("[|]");
                pref7Items = "".split("[|]");
                pref8Items = "".split("[|]");
                pref9Items = "".split("[|]");
                pref11Items = "".split("[|]");
                pref12Items = "".split("[|]");
                Toast.makeText(getActivity(), "Data not found!", Toast.LENGTH_SHORT).show();
            }

            if (pref1Items.length > 0) {
                // A first entry that is empty counts as no data, which covers both an empty
                // response and the reset in the catch.
                if (!pref1Items[0].toString().equals("")) {
                    txtTotal.setText(new StringBuilder("Total Data ").append(String.valueOf(pref1Items.length)).toString());

                    listItems = new ArrayList<>();

                    // Rows are built only up to pref1Items.length, so every other column read here
                    // must have at least as many entries. The loop index is passed last so each
                    // row keeps its position in the arrays.
                    for (int i = 0; i < pref1Items.length; i++) {
                        ItemList5Column item = new ItemList5Column(
                                pref9Items[i],
                                pref5Items[i],
                                pref4Items[i],
                                pref7Items[i],
                                pref6Items[i],
                                pref11Items[i],
                                pref8Items[i],
                                i
                        );
                        listItems.add(item);
                    }

                    listAdapter = new CustomList5ColumnAdapter(getActivity(), R.layout.t202_fragment_prospectlist, listItems);
                    lvList.setAdapter(listAdapter);
                    // Registered after setAdapter so filtering the new adapter updates the total
                    // label through onFilter.
                    listAdapter.setOnFilterClickListener(T207_SPKListFragment.this);
                    listAdapter.notifyDataSetChanged();

                    // The label set here decides what the button does, because the click handler
                    // compares the button's text. More than one row shows "Select". One real row
                    // shows "Create SPK" when APP_ROOT_FORM is "SPK Registration", and "Select"
                    // otherwise. No rows, or a lone blank row, shows "Back".
                    if (lvList.getCount() > 1) {
                        btnSelect.setEnabled(true);
                        lvList.setSelection(0);
                        btnSelect.setText("Select");
                    } else {
                        if (lvList.getCount() == 1) {
                            if (!pref1Items[0].toString().equals(" ") && !pref1Items[0].toString().equals("")) {
                                btnSelect.setEnabled(true);
                                lvList.setSelection(0);
                                if(appPreferences.getPrefDataString("APP_ROOT_FORM").equals("SPK Registration")) {
                                    btnSelect.setText("Create SPK");
                                }else {
                                    btnSelect.setText("Select");
                                }
                            } else {
                                btnSelect.setText("Back");
                            }
                        } else if (lvList.getCount() == 0) {
                            btnSelect.setText("Back");
                        }
                    }
                } else {
                    txtTotal.setText("Total Data 0");
                }
            } else {
                txtTotal.setText("Total Data 0");
            }

            // Runs after either branch above, ending the spinner that setItemObj started.
            loading.hide();
        }

        @Override
        public void onException(Request<Data12Pref, DefaultFault> request, SOAPException e) {
            // The pref arrays keep their previous contents here, so they are still null if the
            // first load fails.
            Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
            loading.hide();
        }
    };

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("Date1");
            bundle.getString("Date2");
        }
    }

    /**
     * Shows the spinner and starts the request, and the observer hides the spinner when it
     * completes or fails. The dates and status come from stored preferences, not from the fragment
     * arguments. The catch hides the spinner only if the call throws before returning.
     */
    private void setItemObj() {
        try {
            loading.show();
            appPreferences.getDataHistorySPK(
                    appPreferences.getPrefDataString("USER_BUSAUT"),
                    "",
                    appPreferences.getPrefDataString("USER_USERNAME"),
                    appPreferences.getPrefDataString("USER_USERGROUP"),
                    appPreferences.getPrefDataString("APP_FILTER_DATE1"),
                    appPreferences.getPrefDataString("APP_FILTER_DATE2"),
                    appPreferences.getPrefDataString("APP_FILTER_STATUS"),
                    soapDataHistorySPKObserver
            );
        } catch (Exception e) {
            loading.hide();
        }
    }

    private void setfindViewByIdObj() {
        // The drawer belongs to the host activity's layout, so it is looked up there instead of in
        // rootView.
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        lvList = (ListView) rootView.findViewById(R.id.lvList);
        btnSelect = (Button) rootView.findViewById(R.id.btnSelect);
        txtTotal = (TextView) rootView.findViewById(R.id.txtTotal);
        txtFind = (EditText) rootView.findViewById(R.id.txtFind);

        // Starts as "Back" so the button does nothing until the observer or a row click relabels
        // it.
        btnSelect.setText("Back");
        txtTotal.setText("Total Data");
        lvList.setTextFilterEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.t207_fragment_spklist, container, false);

        // Preferences and the spinner are created first because setItemObj uses both, and views
        // are bound before the request because the observer writes to them.
        appPreferences = new AppPreferences(rootView.getContext());
        loading = new Loading(getActivity(), R.drawable.loading);

        setfindViewByIdObj();
        setItemObj();

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the "Select" label saves and navigates; with "Back" or "Create SPK" the
                    // click does nothing here. The catch turns failures such as unfilled arrays
                    // into a toast.
                    if(btnSelect.getText().toString().equals("Select")) {
                        appPreferences.saveDataHistorySelected(
                                String.valueOf(pref1Items[selectedIndex]),
                                String.valueOf(pref2Items[selectedIndex]),
                                String.valueOf(pref8Items[selectedIndex]),
                                String.valueOf(pref5Items[selectedIndex]),
                                String.valueOf(pref4Items[selectedIndex]),
                                String.valueOf(pref9Items[selectedIndex]),
                                String.valueOf(pref11Items[selectedIndex])
                        );
                        ((MainActivity) getActivity()).setDrawerItem();
                        // Runs after the selection is saved and the drawer is refreshed, so the
                        // opened form can read the saved values.
                        displayForm();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
                }
            }

            private void displayForm() {
                Bundle bundle;
                // The pref8 column holds the status. For example, an "Approved" record opens the
                // SPK form with BusCode from pref12 and SPKNo from pref11, and any other status
                // opens a data form that receives the action string.
                if(String.valueOf(pref8Items[selectedIndex]).equals("Approved")) {
                    bundle = new Bundle();
                    bundle.putString("BusCode", String.valueOf(pref12Items[selectedIndex]));
                    bundle.putString("SPKNo", String.valueOf(pref11Items[selectedIndex]));
                    ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T901_SPKFormFragment), bundle);
                }else {
                    bundle = new Bundle();
                    bundle.putString("Action", action);
                    // A leading "1" marks a personal customer, otherwise a company
                    if(String.valueOf(pref1Items[selectedIndex]).substring(0,1).toString().equals("1")) {
                        ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T208_DataPersonalSPKFragment), bundle);
                    }else {
                        ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T209_DataCompanySPKFragment), bundle);
                    }
                }
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedItem = listAdapter.getItem(position);
                // The index comes from the item rather than from position, so it still points into
                // the pref arrays when the adapter shows a filtered subset.
                selectedIndex = selectedItem.getItemNo();

                // Role and status map to an action: Sales with "Waiting App 1" gets EDIT, SPV with
                // "Waiting App 1" gets APPROVED1, BM with "Waiting App 2" gets APPROVED2. Any
                // other pair, such as BM with "Waiting App 1", gets VIEW.
                if(appPreferences.getPrefDataString("USER_STATUS").equals("Sales")
                        && selectedItem.getTxtStatus().toString().equals("Waiting App 1")) {
                    action = "EDIT";
                }else if(appPreferences.getPrefDataString("USER_STATUS").equals("SPV")
                        && selectedItem.getTxtStatus().toString().equals("Waiting App 1")) {
                    action = "APPROVED1";
                }else if(appPreferences.getPrefDataString("USER_STATUS").equals("BM")
                        && selectedItem.getTxtStatus().toString().equals("Waiting App 2")) {
                    action = "APPROVED2";
                }else {
                    action = "VIEW";
                }

                // Any row click relabels the button to "Select", replacing "Create SPK" or "Back".
                btnSelect.setText("Select");
                btnSelect.setEnabled(true);
            }
        });

        txtFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // There is no adapter while no rows have loaded.
                if (listAdapter != null)
                    listAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mDrawerLayout was bound in onCreateView, which runs before this callback, so unlocking
        // the drawer here finds it set.
        getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFilter(int totalData) {
        // Called by the adapter after filtering; for example, a search that leaves 3 rows shows
        // "Total Data 3".
        txtTotal.setText(new StringBuilder("Total Data ").append(String.valueOf(totalData)).toString());
    }
}
