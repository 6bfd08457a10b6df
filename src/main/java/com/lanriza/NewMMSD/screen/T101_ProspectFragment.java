/*
 * Runs a prospect search screen: the user types a search, a SOAP request returns customer fields
 * as pipe-separated strings, and the results fill a single-choice list. The shared arrays custIds,
 * custPhones, custNames and custAddresses are rebuilt on every reply and saved across recreation.
 * The observer sets the select button's label from the result count, and the click handler
 * branches on that label. One branch opens a new-prospect form with the typed phone; the other
 * stores the checked row's id and opens the unit history screen.
 */
package com.lanriza.NewMMSD.screen;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.Data7Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.guice.AppPreferences;

public class T101_ProspectFragment extends Fragment {

	public View rootView;
	public DrawerLayout mDrawerLayout;
	public EditText txtFind;
	public ListView lvList;
	public Button btnSelect, btnFind;
	public SQLiteDatabase database;
	public AppPreferences preferences;
	public Loading loading;
	/**
	 * The arrays are read by the same index, so entry i in each one describes the same customer
	 * row.
	 */
	public String[] custIds, custNames, custPhones, custAddresses, pref7Values, pref6Values;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A fresh start leaves the arrays null; only a recreated fragment gets the saved results
		// back.
		if(savedInstanceState != null) {
			custIds = savedInstanceState.getStringArray("arCustID");
			custNames = savedInstanceState.getStringArray("arCustName");
			custPhones = savedInstanceState.getStringArray("arCustPhone");
			custAddresses = savedInstanceState.getStringArray("arCustAddress");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.t101_fragment_prospect, container, false);
		preferences = new AppPreferences(rootView.getContext());
		database = DBHendle.openDB(rootView.getContext());
		loading = new Loading(getActivity(), R.drawable.loading);
		
		// Clears any customer chosen earlier, so the next screen only sees an id picked here.
		preferences.saveCustometBySelect("");
		
		//Delete semua isi tabel historyunit
		DBHendle.DeleteTable(database, "HISTORYUNIT", "");
		
		//findviewby id
		setfindViewByIdObj();
		
		//set adapter
		setItemObj();
		
		btnSelect.setEnabled(false);
		
		btnFind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loading.show();
				String search = txtFind.getText().toString();
				// The reply goes to soapFindProspectObserver, which hides the loading dialog shown
				// just above.
				preferences.getFindProspect(search, "", preferences.getPrefDataString("USER_USERNAME"), soapFindProspectObserver);
			}
		});

		btnSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The label set by the observer picks the action, so it must match the exact
					// text used there.
					if(btnSelect.getText().toString().equals("Add New Prospect")){
						Bundle bundle = new Bundle();
						bundle.putString("Phone", txtFind.getText().toString());
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T102_DataProspectFragment), bundle);
					}else{
						// If no row is checked the position is -1, the array access throws, and
						// the catch below shows the failure toast.
						int selectID = lvList.getCheckedItemPosition();
						if(!custIds[selectID].toString().equals("")){
								preferences.saveCustometBySelect(String.valueOf(custIds[selectID]));
								((MainActivity)getActivity()).setDrawerItem();
								((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T103_HistoryUnitAddFragment));
						}else{
							Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
						}	
					}
				}catch (Exception e) {
					Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
				}
			}
		});
		return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the four arrays are kept; pref6Values and pref7Values are rebuilt only by a new
		// search.
		outState.putStringArray("arCustID", custIds);
		outState.putStringArray("arCustName", custNames);
		outState.putStringArray("arCustPhone", custPhones);
		outState.putStringArray("arCustAddress", custAddresses);
		super.onSaveInstanceState(outState);
	}
		
	@Override
	public void onStart() {
		super.onStart();
	}

	private void setItemObj(){
		// set the adapter for the list view
		try {
			// On a fresh start custIds is null, so this throws, the empty catch swallows it, and
			// the list stays empty until a search returns.
			if (custIds.length > 0) {
				CustomList3Row obj = new CustomList3Row(getActivity(), custIds, custPhones, custNames);
				lvList.setAdapter(obj);
				lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			}
		} catch (Exception e) {}
	}
	
	private void setfindViewByIdObj(){
		mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		txtFind = (EditText) rootView.findViewById(R.id.txtFind);
		lvList = (ListView) rootView.findViewById(R.id.lvList);
		btnSelect = (Button) rootView.findViewById(R.id.btnSelect);
		btnFind = (Button) rootView.findViewById(R.id.btnFind);
		
		btnSelect.setEnabled(false);
		// The button stays disabled with a placeholder label until a search reply sets its real
		// action.
		btnSelect.setText(" ... ");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().getActionBar().show();
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		AppPreferences.hideKeyboard(getActivity());
	}

	@SuppressWarnings("rawtypes")
	public SOAPObserver<Data7Pref, DefaultFault> soapFindProspectObserver = new SOAPObserver<Data7Pref, DefaultFault>() {

		@Override
		public void onCompletion(Request<Data7Pref, DefaultFault> request) {
			try{
				if(request.getResult() != null){
					if (request.getResult().getPref1() != null) {
						// The bracketed pipe splits on a literal '|', since a bare pipe is regex
						// alternation; for example "A1|B2" gives ["A1", "B2"].
						custIds = request.getResult().getPref1().toString().split("[|]");
						custPhones = request.getResult().getPref2().toString().split("[|]");
						custNames = request.getResult().getPref3().toString().split("[|]");
						custAddresses = request.getResult().getPref4().toString().split("[|]");
						pref6Values = request.getResult().getPref6().toString().split("[|]");
						pref7Values = request.getResult().getPref7().toString().split("[|]");
					} else {
						// Splitting an empty string yields one empty element, so the list shows a
						// single blank row rather than none.
						custIds = "".split("[|]");
						custPhones = "".split("[|]");
						custNames = "".split("[|]");
						custAddresses = "".split("[|]");
						pref6Values = "".split("[|]");
						pref7Values = "".split("[|]");
						Toast.makeText(getActivity(), "Data not found!", Toast.LENGTH_SHORT).show();
					}
				}else{
					custIds = "".split("[|]");
					custPhones = "".split("[|]");
					custNames = "".split("[|]");
					custAddresses = "".split("[|]");
					pref6Values = "".split("[|]");
					pref7Values = "".split("[|]");
					Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
				}
			}catch(Exception e){
				custIds = "".split("[|]");
				custPhones = "".split("[|]");
				custNames = "".split("[|]");
				custAddresses = "".split("[|]");
				pref6Values = "".split("[|]");
				pref7Values = "".split("[|]");
			}

				// The adapter is rebuilt from custIds, custPhones and custNames on every path
				// above.
				CustomList3Row obj = new CustomList3Row(getActivity(), custIds, custPhones, custNames);
				lvList.setAdapter(obj);
				lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				loading.hide();
				// With more than one row, the first is scrolled into view and the search box is
				// cleared for the next search.
				if(lvList.getCount()>1){
					btnSelect.setEnabled(true);
					lvList.setSelection(0);
					btnSelect.setText("Add Unit");
					txtFind.setText("");
				}else if(lvList.getCount()==1){
					// A single blank or space-only id means the empty-split case, so it is offered
					// as a new prospect instead of a unit.
					if (custIds[0].toString().equals(" ")
							|| custIds[0].toString().equals("")) {
						btnSelect.setEnabled(true);
						btnSelect.setText("Add New Prospect");
					}else{
						btnSelect.setEnabled(true);
						lvList.setSelection(0);
						btnSelect.setText("Add Unit");
						txtFind.setText("");
					}
				}else if(lvList.getCount()==0){
					btnSelect.setEnabled(true);
					btnSelect.setText("Add New Prospect");
				}
		}

		@Override
		public void onException(Request<Data7Pref, DefaultFault> request,
				SOAPException e) {
			// A transport failure leaves the previous list and button state unchanged.
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}
	};

}
