/*
 * Runs a form for creating, editing or approving a customer SPK record, then sends every field in
 * one upload call. onCreateView binds the views, reads the Action argument and calls setItemObj,
 * which starts the lookup loads, customer requests and editability rules. Brand, type, colour,
 * activity and TOP lists are read from local SQLite tables first and fetched over SOAP when a
 * table is empty or a read fails; most SOAP observers also write the reply into the table for next
 * time. Each list is kept as parallel String arrays built by splitting pipe-joined text, so a
 * spinner position or a matching name indexes the code array for the same row. City and district
 * are autocomplete fields driven by text watchers, and validation turns the typed names back into
 * the codes that the upload sends.
 */
package com.lanriza.NewMMSD.screen;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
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
import com.lanriza.NewMMSD.domain.Data8Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.UploadStatus;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Fragment state is held in public fields that the listeners, SOAP observers and private loaders
 * read and overwrite, so the order in which async replies arrive decides the final values.
 */
public class T209_DataCompanySPKFragment extends Fragment {

	/**
	 * Looked up in the host activity rather than rootView, and unlocked again in
	 * onActivityCreated.
	 */
	public DrawerLayout mDrawerLayout;
	/**
	 * cboBrand, cboModel, cboType, cboColor, cboActivity, cboLOB and cboTOP2 are mapped to codes
	 * through their code arrays by position; cboReligion and cboTOP use resource arrays and their
	 * selected text is uploaded as is.
	 */
	public Spinner cboReligion, cboLOB, cboTOP, cboTOP2, cboBrand, cboModel, cboType, cboColor, cboActivity;
	public EditText txtName, txtAlamat, txtTlp, txtTlp2, txtInstagram, txtFacebook, txtTwitter, txtQTY, txtSPKManual, txtSTNKAn, txtNPWP, txtDescription, txtPIC, txtFaktur, txtDP, txtPrice;
	public Button btnSave, btnCancel;
	public CheckBox chkFaktur;
	public View rootView;
	public EditText txtBDate;
	public ImageView ivCalDate;
	/**
	 * Each loader builds a new adapter on every reload instead of changing the items of the old
	 * one.
	 */
	public ArrayAdapter<String> brandAdapter, modelAdapter, typeAdapter, colorAdapter, activityAdapter, lobAdapter, top2Adapter;
	public ArrayAdapter<CharSequence> topAdapter, religionAdapter;
	/**
	 * Taken from the "Action" argument; substrings such as EDIT, APPROVED1 and APPROVED2 decide
	 * whether the form can be edited and what the save button says, and the value is also
	 * uploaded.
	 */
	public String action;

	// for SQLite
	public SQLiteDatabase database = null;
	/**
	 * Shared by every local query; each loader assigns it, reads it fully and closes it before
	 * returning, so queries never overlap.
	 */
	public Cursor cursor = null;

	/**
	 * Both autocomplete fields list their items through AutoCompleteCustomArrayAdapter1R, and
	 * their watchers start lookups as the user types.
	 */
	public CustomAutoCompleteView cboCity, cboDistrict;
	public ImageView imgCity, imgDistrict;
	/**
	 * Parallel arrays: index i of cityProvinceCodes, cityCodes and cityNames describes one city
	 * row, and the same holds for the other code/name pairs.
	 */
	public String[] cityProvinceCodes, cityCodes, cityNames, arLOBCode, arLOBName, spkNumbers, manualSpkNumbers, topValues;
	public String[] districtProvinceCodes, districtCityCodes, districtCodes, districtNames;
	/**
	 * Filled by DistrictTextChangedListener and by validation, then sent in the upload;
	 * GetDistrict reads the province and city codes as query parameters.
	 */
	public String selectedProvinceCode, selectedCityCode, selectedDistrictCode;
	public String[] brandCodes, brandNames, modelBrandCodes, modelTypeCodes, modelCodes, modelNames, typeCodes, typeNames, colorCodes, colorNames, activityCodes, activityNames;
	/**
	 * Filled from the customer and prospect replies; only element 0 of each array is ever shown on
	 * the form.
	 */
	public String[] prospectIds, customerIds, customerNames, phones1, phones2, addresses, districtValues, cityValues, birthDates, religions, pics, lobValues, topCodes,
			topNames, top2Values;
	public String[] stnkNames, npwpValues, descriptions, fakturFlags, fakturNames, prices, dpValues;
	/**
	 * Both go into the upload; spkNumber stays null unless the SPK reply carries a value other
	 * than "-".
	 */
	public String customerId, spkNumber;
	/**
	 * Static wrapper so anonymous listeners can run the private validation on a given fragment.
	 */
	public static boolean validateFragment(T209_DataCompanySPKFragment fragment) {
		return fragment.validation(); 	
	}
	
	/**
	 * Used by both spinner listeners and by the history-edit observer to reload the model list for
	 * the current brand and type.
	 */
	public static void refreshModel(T209_DataCompanySPKFragment fragment){
		fragment.GetModel(); 
	}
	
	/**
	 * Entry point used by CityTextChangedListener to run GetCity with the typed text.
	 */
	public static void loadCity(T209_DataCompanySPKFragment fragment, String filter){
		fragment.GetCity(filter); 
	}
	
	/**
	 * Entry point used by DistrictTextChangedListener to run GetDistrict with the typed text.
	 */
	public static void loadDistrict(T209_DataCompanySPKFragment fragment, String filter){
		fragment.GetDistrict(filter); 
	}

	// List
	public ArrayList<String> cityNameList;
	public ArrayList<String> districtNameList;

	// City
	public ArrayAdapter<MyObject1R> cityAdapter;
	/**
	 * Items backing cityAdapter, rebuilt from the parallel city arrays on each lookup.
	 */
	public MyObject1R[] cityItems;

	// District
	public ArrayAdapter<MyObject1R> districtAdapter;
	/**
	 * Items backing districtAdapter, rebuilt from the parallel district arrays on each lookup.
	 */
	public MyObject1R[] districtItems;

	/**
	 * Wraps stored preference values and every SOAP request the form makes.
	 */
	public AppPreferences appPreferences;	
	/**
	 * Shared progress indicator; many paths show or hide it, including a fixed timer started in
	 * setItemObj.
	 */
	public Loading loading;

	/**
	 * Order matters here: the views must be bound before getBundle and setItemObj run, because
	 * setItemObj reads action and touches the views, and the listeners below are attached only
	 * after the first loads have begun.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.t209_fragment_datacompany_spk, container, false);

		// Both helpers need a context, so they are created only after the layout has been
		// inflated.
		appPreferences = new AppPreferences(rootView.getContext());
		loading = new Loading(getActivity(), R.drawable.loading);

		// Initialize and open database
		database = DBHendle.openDB(rootView.getContext());

		// After these three calls the spinners may already hold local data, and the SOAP replies
		// fill the rest later.
		setfindViewByIdObj();
		getBundle();
		setItemObj();

		//============================================================================================================================================================= Cancel
		btnCancel.setOnClickListener(new View.OnClickListener() {
			// Cancel discards the form and asks MainActivity to reset its drawer and show the home
			// fragment.
			public void onClick(View v) {				
				((MainActivity) getActivity()).setDrawerItem();
				((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));				
			}
		});	
		
		//============================================================================================================================================================= Approved
		btnSave.setOnClickListener(new View.OnClickListener() {
			// Save validates first and then uploads; the reply arrives in
			// soapUploadCreateSPKObserver.
			public void onClick(View arg0) {				
				try {
					// Shown before validation; it is hidden right away when validation fails,
					// otherwise by the upload observer.
					loading.show();
					if (T209_DataCompanySPKFragment.validateFragment(T209_DataCompanySPKFragment.this)) {
						// Arguments are positional and must stay in the order uploadCreateSPK
						// expects. Spinner choices become codes through GeneralModul.getCode with
						// the matching code array, the empty strings fill slots this form leaves
						// blank, and DP and price have their thousand separators stripped to match
						// the formatting watchers attached below.
						appPreferences.uploadCreateSPK(appPreferences.getPrefDataString("APP_HIS_IDNO").toString(), appPreferences.getPrefDataString("USER_USERNAME").toString(),
								appPreferences.getPrefDataString("APP_HIS_HISTORYID").toString(),
								"",
								txtName.getText().toString(),
								txtAlamat.getText().toString(),
								txtTlp2.getText().toString(),
								"", txtBDate.getText().toString(),
								cboReligion.getSelectedItem().toString(), cboTOP.getSelectedItem().toString(),
								txtPIC.getText().toString(),
								"",
								String.valueOf(GeneralModul.getCode(arLOBCode, cboLOB)),
								"",
								appPreferences.getPrefDataString("USER_SALESCODE").toString(), appPreferences.getPrefDataString("USER_BUSCODE").toString(),
								String.valueOf(GeneralModul.getCode(brandCodes, cboBrand)),
								String.valueOf(GeneralModul.getCode(typeCodes, cboType)),
								String.valueOf(GeneralModul.getCode(modelCodes, cboModel)), txtQTY.getText().toString(),
								String.valueOf(GeneralModul.getCode(colorCodes, cboColor)),
								String.valueOf(GeneralModul.getCode(activityCodes, cboActivity)),
								selectedProvinceCode, selectedCityCode, selectedDistrictCode, txtInstagram.getText().toString(),
								txtFacebook.getText().toString(), txtTwitter.getText().toString(), customerId, String.valueOf(GeneralModul.getCode(topCodes,
										cboTOP2)), txtSPKManual.getText().toString(), txtSTNKAn.getText().toString(), txtNPWP.getText()
										.toString(), txtDescription.getText().toString(), String.valueOf(chkFaktur.isChecked()), txtFaktur.getText().toString(),
										EditTextThousandFormat.trimCommaOfString(txtDP.getText().toString()), spkNumber, action, EditTextThousandFormat.trimCommaOfString(txtPrice.getText().toString()),
										soapUploadCreateSPKObserver);						
					}
					else {
						// Validation has already shown its own message, so only the indicator
						// needs hiding.
						loading.hide();	
					}

				} catch (Exception e) {
					// Any failure while building the arguments ends in the generic failure toast.
					e.printStackTrace();
					Toast.makeText(getActivity(), "Failed to save data", Toast.LENGTH_SHORT).show();
					loading.hide();
				}				
			}
		});
		
		//============================================================================================================================================================= Event Input
		cboCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position,
					long arg3) {
				// Each list row is a LinearLayout whose second child holds the visible name;
				// writing that name into the field fires CityTextChangedListener again with the
				// exact name.
				LinearLayout ll = (LinearLayout) v;
				TextView tv = (TextView) ll.getChildAt(1);
				cboCity.setText(tv.getText().toString());
			}
		});

		// Typing drives the city lookup; see CityTextChangedListener.
		cboCity.addTextChangedListener(new CityTextChangedListener());

		imgCity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires both watchers with an empty string, which they skip, so
				// no lookup starts here.
				cboCity.setText("");
				cboDistrict.setText("");
				selectedProvinceCode  = "";
				selectedCityCode  = "";
			}

		});
		
		// While checked, txtFaktur copies the current txtSTNKAn text and is locked; unchecking
		// clears it and unlocks it for manual entry.
		chkFaktur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Copies the value once when the box is ticked; later edits to txtSTNKAn do
					// not follow.
					txtFaktur.setText(txtSTNKAn.getText().toString());
				} else {
					txtFaktur.setText("");
				}
				// The field is editable only while the box is unchecked.
				txtFaktur.setEnabled(!isChecked);
			}
		});

		cboDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position,
					long arg3) {
				LinearLayout ll = (LinearLayout) v;
				TextView tv = (TextView) ll.getChildAt(1);
				// Same row layout as the city list: the name is the row's second child.
				cboDistrict.setText(tv.getText().toString());
			}
		});

		// Typing drives the district lookup, which needs the city to resolve first.
		cboDistrict.addTextChangedListener(new DistrictTextChangedListener());

		imgDistrict.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the district text is cleared; the city and its codes stay.
				cboDistrict.setText("");

			}

		});

		//============================================================================================================================================================= Calendar
		ivCalDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {	

				// The dialog shown is the instance made by newInstance, and dateSetListener
				// receives the picked date.
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment = DatePickerFragment.newInstance(rootView);
				newFragment.setCallBack(dateSetListener);
				newFragment.show(getFragmentManager().beginTransaction(), "DatePickerFragment");

			}
		});		

		//============================================================================================================================================================= Spinner Input
		cboBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Runs on user choice and also when the code sets an adapter or selection, so each
			// brand load also triggers a model reload.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					// GetModel reads both the brand and the type spinner, so a change to either
					// one reloads the models.
					T209_DataCompanySPKFragment.refreshModel(T209_DataCompanySPKFragment.this);
				} catch (Exception e) {
					Toast.makeText(getActivity(), "Failed to getting save data Model!", Toast.LENGTH_SHORT).show();
					loading.hide();		
				}				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {				
			}
		});

		// A change of type reloads models in the same way as a change of brand.
		cboType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					T209_DataCompanySPKFragment.refreshModel(T209_DataCompanySPKFragment.this);
				} catch (Exception e) {
					Toast.makeText(getActivity(), "Failed to getting save data Model!", Toast.LENGTH_SHORT).show();
					loading.hide();				
				}				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {				
			}
		});

		// Both fields show formatted amounts while typing; save removes the separators before
		// upload.
		txtDP.addTextChangedListener(new EditTextThousandFormat(txtDP));
		txtPrice.addTextChangedListener(new EditTextThousandFormat(txtPrice));

		return rootView;
	}

	/**
	 * Runs after the activity exists, so the action bar and the drawer looked up earlier can be
	 * changed.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		
		getActivity().getActionBar().show();				
		// Reopens the drawer to swipes whatever lock state was set before.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		AppPreferences.hideKeyboard(getActivity());
	}

	//City
	private void GetCity(String filter) {
		// Finds at most 10 cities in M_CITY whose name contains filter and rebuilds the city
		// suggestions from them. When no row matches, it asks the service with the same filter,
		// and soapCityObserver fills the list and the table later.
		try {
			String sql = "SELECT * FROM M_CITY " +
					"WHERE CityName LIKE ? " +
					"LIMIT 10";

			// The filter is bound as a parameter wrapped in %, so it matches anywhere in the name;
			// typing "an" matches every city name containing "an".
			cursor = database.rawQuery(sql, new String[] { "%" + filter.toString() + "%" });

			cursor.moveToFirst();

			// Non-zero count means the local cache answers the query and no request is sent.
			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {
					String pref1 = "";
					String pref2 = "";
					String pref3 = "";

					// Rows are joined with a trailing pipe and split afterwards; two rows give
					// "A|B|", and split("[|]") drops the trailing empty string to yield ["A","B"].
					do {
						pref1 = pref1 + cursor.getString(0) + "|";
						pref2 = pref2 + cursor.getString(1) + "|";
						pref3 = pref3 + cursor.getString(2) + "|";
					} while (cursor.moveToNext());

					cityProvinceCodes = pref1.toString().split("[|]");
					cityCodes = pref2.toString().split("[|]");
					cityNames = pref3.toString().split("[|]");

					new ArrayList<String>(Arrays.asList(cityNames));

					// One item per row, pairing the city code with its name for the adapter.
					MyObject1R[] items = new MyObject1R[cityCodes.length];
					for (int i = 0; i < cityCodes.length; i++) {
						items[i] = new MyObject1R(cityCodes[i].toString(), cityNames[i]
								.toString());
					}
					cityItems = items;

					// On the first lookup cityAdapter is still null; the empty catch absorbs that
					// so a new adapter is still built below.
					try {
						cityAdapter.notifyDataSetChanged();
					} catch (Exception e) {
					}

					// A fresh adapter is set each time, which replaces the suggestions shown in
					// the field.
					cityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(),
							R.layout.autocomplete_layout1r1p, cityItems);

					cboCity.setAdapter(cityAdapter);
				} 
			}
			else {
				// The same filter goes to the service; the reply is cached and shown by
				// soapCityObserver.
				appPreferences.getCity(filter, soapCityObserver);
			}

			// The cursor field is closed on both the local and the remote branch.
			if (cursor != null) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}

		} catch (Exception e) {
			// Any query or adapter error is shown as a toast with the exception message.
			Toast.makeText(getActivity(), e.getMessage().toString(),
					Toast.LENGTH_SHORT).show();
			
		}
	}

	/**
	 * Handles the service's city reply: three pipe-joined lists in the same row order, which are
	 * cached and shown.
	 */
	public SOAPObserver<Data3Pref, DefaultFault> soapCityObserver = new SOAPObserver<Data3Pref, DefaultFault>() {

		@Override
		public void onCompletion(Request<Data3Pref, DefaultFault> request) {

			// The null check on pref1 guards the splits, and pref2 and pref3 are read as present
			// alongside it.
			if (request.getResult() != null && request.getResult().getPref1() != null) {
				cityProvinceCodes = request.getResult().getPref1().split("[|]");
				cityCodes = request.getResult().getPref2().split("[|]");
				cityNames = request.getResult().getPref3().split("[|]");

				// A row is inserted only when its province and city code pair is not yet in the
				// table, so repeated searches add no copies.
				for (int i = 0; i < cityProvinceCodes.length; i++) {
					if (DBHendle.IsDuplicateCity(database, cityProvinceCodes[i].toString(), cityCodes[i].toString()) == false)
					{
						DBHendle.addCity(database, cityProvinceCodes[i].toString(), cityCodes[i].toString(), cityNames[i].toString());
					}
				}

				cityNameList = new ArrayList<String>(Arrays.asList(cityNames));

				// Items pair each city code with its name, as in GetCity.
				MyObject1R[] items = new MyObject1R[cityCodes.length];
				for (int i = 0; i < cityProvinceCodes.length; i++) {
					items[i] = new MyObject1R(cityCodes[i].toString(), cityNames[i]
							.toString());
				}
				cityItems = items;

				try {
					cityAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}

				cityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(),
						R.layout.autocomplete_layout1r1p, cityItems);

				cboCity.setAdapter(cityAdapter);
			}
			// Hides the indicator whether or not the reply held data.
			loading.hide();
		}


		@Override
		public void onException(Request<Data3Pref, DefaultFault> request,
				SOAPException exception) {
			// A failed request only shows a toast; the old suggestions remain.
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();	
			loading.hide();
		}
	};	
	
	/**
	 * Finds at most 10 districts of the selected city whose name contains filter, using the
	 * province and city codes that DistrictTextChangedListener stored just before the call. With
	 * no local match it asks the service and lets soapDistrictObserver fill the list.
	 */
	private void GetDistrict(String filter) {
		try {
			String sql = "SELECT * FROM M_DISTRICT " +
					"WHERE ProvinceCode = ? AND " + 
					"CityCode = ? AND  " + 
					"DistrictName LIKE ? " +
					"LIMIT 10";

			// String.valueOf turns the code fields into query arguments; the LIKE pattern matches
			// the filter anywhere in the name.
			cursor = database.rawQuery(sql, new String[] { String.valueOf(selectedProvinceCode),
					String.valueOf(selectedCityCode), "%" + filter.toString() + "%" });

			cursor.moveToFirst();

			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {
					String pref1 = "";
					String pref2 = "";
					String pref3 = "";
					String pref4 = "";

					// The same pipe-join-and-split as GetCity, with four columns kept in row
					// order.
					do {
						pref1 = pref1 + cursor.getString(0) + "|";
						pref2 = pref2 + cursor.getString(1) + "|";
						pref3 = pref3 + cursor.getString(2) + "|";
						pref4 = pref4 + cursor.getString(3) + "|";
					} while (cursor.moveToNext());

					districtProvinceCodes = pref1.toString().split("[|]");
					districtCityCodes = pref2.toString().split("[|]");
					districtCodes = pref3.toString().split("[|]");
					districtNames = pref4.toString().split("[|]");

					new ArrayList<String>(Arrays.asList(districtNames));

					// Items pair each district code with its name for the autocomplete adapter.
					MyObject1R[] items = new MyObject1R[districtCodes.length];
					for (int i = 0; i < districtProvinceCodes.length; i++) {
						items[i] = new MyObject1R(districtCodes[i].toString(),
								districtNames[i].toString());
					}
					districtItems = items;

					try {
						districtAdapter.notifyDataSetChanged();
					} catch (Exception e) {
					}

					districtAdapter = new AutoCompleteCustomArrayAdapter1R(
							getActivity(), R.layout.autocomplete_layout1r1p,
							districtItems);

					cboDistrict.setAdapter(districtAdapter);
				} 
			}
			else {
				// Shown because the service answers later; soapDistrictObserver hides it.
				loading.show();
				// Only the typed filter is passed to the service, not the selected city codes.
				appPreferences.getDistrict(filter, soapDistrictObserver);
			}
		
			if (cursor != null) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}



		} catch (Exception e) {
			Toast.makeText(getActivity(), e.getMessage().toString(),
					Toast.LENGTH_SHORT).show();
		
		}
	}
	
	/**
	 * Handles the service's district reply: four pipe-joined lists in the same row order.
	 */
	public SOAPObserver<Data4Pref, DefaultFault> soapDistrictObserver = new SOAPObserver<Data4Pref, DefaultFault>() {

		@Override
		public void onCompletion(Request<Data4Pref, DefaultFault> request) {

			if (request.getResult() != null) {
				districtProvinceCodes = request.getResult().getPref1().split("[|]");
				districtCityCodes = request.getResult().getPref2().split("[|]");
				districtCodes = request.getResult().getPref3().split("[|]");
				districtNames = request.getResult().getPref4().split("[|]");

				// A district is cached only when its province, city and district code triple is
				// new.
				for (int i = 0; i < districtProvinceCodes.length; i++) {
					if (DBHendle.IsDuplicateDistrict(database, districtProvinceCodes[i].toString(), districtCityCodes[i].toString(), districtCodes[i].toString()) == false)
					{
						DBHendle.addDistrict(database, districtProvinceCodes[i].toString(), districtCityCodes[i].toString(), districtCodes[i].toString(), districtNames[i].toString());
					}
				}

				districtNameList = new ArrayList<String>(Arrays.asList(districtNames));

				MyObject1R[] items = new MyObject1R[districtCodes.length];
				for (int i = 0; i < districtProvinceCodes.length; i++) {
					items[i] = new MyObject1R(districtCodes[i].toString(),
							districtNames[i].toString());
				}
				districtItems = items;

				try {
					districtAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}

				districtAdapter = new AutoCompleteCustomArrayAdapter1R(
						getActivity(), R.layout.autocomplete_layout1r1p,
						districtItems);

				cboDistrict.setAdapter(districtAdapter);
			}
			// Hides the indicator whether or not the reply held data.
			loading.hide();
		}

		@Override
		public void onException(Request<Data4Pref, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();			
		}
	};
	
	/**
	 * Fills cboBrand from every row of M_BRAND, or asks the service when the table is empty. Any
	 * exception clears the table and refetches, so the list is rebuilt from the service.
	 */
	private void GetBrand() {
		try {
			String sql = "SELECT * FROM M_BRAND ";

			cursor = database.rawQuery(sql, null);

			cursor.moveToFirst();

			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {
					String pref1 = "";
					String pref2 = "";

					// Code and name columns are joined with pipes and split into the parallel
					// brandCodes and brandNames arrays.
					do {
						pref1 = pref1 + cursor.getString(0) + "|";
						pref2 = pref2 + cursor.getString(1) + "|";
					} while (cursor.moveToNext());

					brandCodes = pref1.toString().split("[|]");
					brandNames = pref2.toString().split("[|]");

					brandAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, brandNames);
					brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboBrand.setAdapter(brandAdapter);
					brandAdapter.notifyDataSetChanged();
					// Selecting the first brand fires the brand listener, which reloads the
					// models.
					cboBrand.setSelection(0);
				} 
			}
			else {
				// An empty table means nothing has been cached yet; soapBrandObserver fills it.
				appPreferences.getBrand(soapBrandObserver);
			}

			if (cursor != null) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			// DeleteTable is called with an empty third argument before the refetch, so rows that
			// could not be read are replaced by the service's list.
			DBHendle.DeleteTable(database, "M_BRAND", "");
			appPreferences.getBrand(soapBrandObserver);
		}
	}
	
	/**
	 * Stores the brand reply in preferences and in M_BRAND, then rebuilds the spinner.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapBrandObserver = new SOAPObserver<CodeName, DefaultFault>() {

		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request) {
			try {
				if (request.getResult() != null) {		
					if (request.getResult().getCode() != null) {
						// The raw pipe-joined strings are also saved in preferences through
						// saveDataBrand.
						appPreferences.saveDataBrand(request.getResult().getCode().toString(), request.getResult().getName().toString());
						brandCodes = request.getResult().getCode().toString().split("[|]");
						brandNames = request.getResult().getName().toString().split("[|]");
						// Rows are added without a duplicate check; in the calls shown, this runs
						// only after the table was found empty or was just cleared.
						for (int i = 0; i < brandCodes.length; i++) {						
							DBHendle.addBrand(database, brandCodes[i].toString(), brandNames[i].toString());						
						}					

						brandAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, brandNames);
						brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						cboBrand.setAdapter(brandAdapter);
						brandAdapter.notifyDataSetChanged();
						// As in GetBrand, this selection fires the brand listener and reloads the
						// models.
						cboBrand.setSelection(0);
					}
				}			
			} catch (Exception e) {
				// A failure only hides the indicator; on success the indicator is left to other
				// callbacks or the timer set in setItemObj.
				loading.hide();			
			}
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();			
		}
	};
	
	/**
	 * Reloads the model list for the brand and type currently selected. It clears cboModel first,
	 * reads matching rows from M_MODEL, restores selectedModelCode if one is known, and otherwise
	 * asks the service.
	 */
	private void GetModel() {
		try {
			// Clearing first stops models of the previous brand or type from staying selectable
			// while new ones load.
			cboModel.setAdapter(null);

			String sql =  "SELECT BrandCode, TypeCode, ModelCode, ModelName " +
					"FROM M_MODEL " + 
					"WHERE BrandCode = ? AND " +
					"TypeCode = ?";
					

			// Both codes come from spinner positions through GeneralModul.getCode, so brandCodes
			// and typeCodes must already be loaded.
			cursor = database.rawQuery(sql, new String[] { GeneralModul.getCode(brandCodes, cboBrand).toString(),
					GeneralModul.getCode(typeCodes, cboType).toString() });

			cursor.moveToFirst();

			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {
					String pref1 = "";
					String pref2 = "";
					String pref3 = "";
					String pref4 = "";

					do {
						pref1 = pref1 + cursor.getString(0) + "|";
						pref2 = pref2 + cursor.getString(1) + "|";
						pref3 = pref3 + cursor.getString(2) + "|";
						pref4 = pref4 + cursor.getString(3) + "|";
					} while (cursor.moveToNext());

					modelBrandCodes = pref1.toString().split("[|]");
					modelTypeCodes = pref2.toString().split("[|]");
					modelCodes = pref3.toString().split("[|]");
					modelNames = pref4.toString().split("[|]");

					modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
					modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboModel.setAdapter(modelAdapter);
					modelAdapter.notifyDataSetChanged();
					// selectedModelCode is set by the history-edit reply; when present, its
					// position in modelCodes is selected instead of the first entry.
					if (selectedModelCode == null) {
						cboModel.setSelection(0);
					}
					else {
						try {
							int i = new ArrayList<String>(Arrays.asList(modelCodes)).indexOf(selectedModelCode);						
							cboModel.setSelection(i);							
						} catch (Exception e) {
							// Falls back to the first model when the position lookup throws.
							cboModel.setSelection(0);
						}
						
					}
				}
			}
			else {
				// Requests only the models for this brand and type; the empty third argument is
				// passed as given.
				appPreferences.getModel(GeneralModul.getCode(brandCodes, cboBrand).toString(), GeneralModul.getCode(typeCodes, cboType).toString(), "", soapModelObserver);	
			}

			if (cursor != null) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}

		} catch (Exception e) {
			// On any error the whole model cache is dropped and the service is asked with empty
			// brand and type arguments.
			DBHendle.DeleteTable(database, "M_MODEL", "");
			appPreferences.getModel("", "", "", soapModelObserver);			
		}
	}
	
	/**
	 * Caches the model reply in M_MODEL and fills cboModel, restoring selectedModelCode when set.
	 */
	public SOAPObserver<Data4Pref, DefaultFault> soapModelObserver = new SOAPObserver<Data4Pref, DefaultFault>() {

		@Override
		public void onCompletion(Request<Data4Pref, DefaultFault> request) {
			try {
				if (request.getResult() != null) {
					if (request.getResult().getPref1() != null) {
						modelBrandCodes = request.getResult().getPref1().toString().split("[|]");	
						modelTypeCodes = request.getResult().getPref2().toString().split("[|]");	
						modelCodes = request.getResult().getPref3().toString().split("[|]");
						modelNames = request.getResult().getPref4().toString().split("[|]");
									

						// Rows are inserted without a duplicate check, one per model in reply
						// order.
						for (int i = 0; i < modelBrandCodes.length; i++) {						
							DBHendle.addModel(database, modelBrandCodes[i].toString(), modelTypeCodes[i].toString(), modelCodes[i].toString(), modelNames[i].toString());						
						}					

						modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
						modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						cboModel.setAdapter(modelAdapter);
						modelAdapter.notifyDataSetChanged();
						if (selectedModelCode == null) {
							cboModel.setSelection(0);
						}
						else {
							try {
								// indexOf gives the position of the stored model code in the
								// freshly split modelCodes.
								int i = new ArrayList<String>(Arrays.asList(modelCodes)).indexOf(selectedModelCode);
								cboModel.setSelection(i);								
							} catch (Exception e) {
								cboModel.setSelection(0);
							}
							
						}
					}
				}
			} catch (Exception e) {
				loading.hide();			
			}
			// Runs after the catch as well, so the indicator is hidden on every completed reply.
			loading.hide();
		}

		@Override
		public void onException(Request<Data4Pref, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}
	};
	
	/**
	 * Fills cboType from M_TYPE in the same way GetBrand fills brands, with the same
	 * clear-and-refetch on error.
	 */
	private void GetType() {
		try {
			String sql = "SELECT * FROM M_TYPE ";

			cursor = database.rawQuery(sql, null);

			cursor.moveToFirst();

			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {
					String pref1 = "";
					String pref2 = "";

					do {
						pref1 = pref1 + cursor.getString(0) + "|";
						pref2 = pref2 + cursor.getString(1) + "|";
					} while (cursor.moveToNext());

					typeCodes = pref1.toString().split("[|]");
					typeNames = pref2.toString().split("[|]");

					typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
					typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboType.setAdapter(typeAdapter);
					typeAdapter.notifyDataSetChanged();
					// Selecting the first type fires the type listener, which reloads the models.
					cboType.setSelection(0);
				} 
			}
			else {
				appPreferences.getType(soapTypeObserver);
			}

			if (cursor != null) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			// A failed read clears M_TYPE and asks the service again.
			DBHendle.DeleteTable(database, "M_TYPE", "");
			appPreferences.getType(soapTypeObserver);
		}
	}
	/**
	 * Stores the type reply in preferences and in M_TYPE, then rebuilds cboType.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapTypeObserver = new SOAPObserver<CodeName, DefaultFault>() {

		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request) {
			try {
				if (request.getResult() != null) {			
					if (request.getResult().getCode() != null) {
						appPreferences.saveDataType(request.getResult().getCode().toString(), request.getResult().getName().toString());
						typeCodes = request.getResult().getCode().toString().split("[|]");
						typeNames = request.getResult().getName().toString().split("[|]");
						// Rows are added without a duplicate check, as for brands.
						for (int i = 0; i < typeCodes.length; i++) {						
							DBHendle.addType(database, typeCodes[i].toString(), typeNames[i].toString());						
						}					

						typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
						typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						cboType.setAdapter(typeAdapter);
						typeAdapter.notifyDataSetChanged();
						// Fires the type listener and so reloads the models.
						cboType.setSelection(0);
					}
				}			
			} catch (Exception e) {
				loading.hide();			
			}
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();			
		}
	};
	
	/**
	 * Fills cboColor from M_COLOR, falling back to the service when the table is empty or
	 * unreadable.
	 */
	private void GetColor() {
		try {
			String sql = "SELECT * FROM M_COLOR ";

			cursor = database.rawQuery(sql, null);

			cursor.moveToFirst();

			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {
					String pref1 = "";
					String pref2 = "";

					do {
						pref1 = pref1 + cursor.getString(0) + "|";
						pref2 = pref2 + cursor.getString(1) + "|";
					} while (cursor.moveToNext());

					colorCodes = pref1.toString().split("[|]");
					colorNames = pref2.toString().split("[|]");

					colorAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, colorNames);
					colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboColor.setAdapter(colorAdapter);
					colorAdapter.notifyDataSetChanged();
					cboColor.setSelection(0);
				} 
			}
			else {
				appPreferences.getColor(soapColorObserver);
			}

			if (cursor != null) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			// A failed read clears M_COLOR and asks the service again.
			DBHendle.DeleteTable(database, "M_COLOR", "");
			appPreferences.getColor(soapColorObserver);
		}
	}
	
	/**
	 * Stores the colour reply in preferences and in M_COLOR, then rebuilds cboColor.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapColorObserver = new SOAPObserver<CodeName, DefaultFault>() {

		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request) {
			try {
				if (request.getResult() != null) {		
					if (request.getResult().getCode() != null) {
						appPreferences.saveDataColor(request.getResult().getCode().toString(), request.getResult().getName().toString());
						colorCodes = request.getResult().getCode().toString().split("[|]");
						colorNames = request.getResult().getName().toString().split("[|]");
						// Rows are added without a duplicate check, as for brands.
						for (int i = 0; i < colorCodes.length; i++) {						
							DBHendle.addColor(database, colorCodes[i].toString(), colorNames[i].toString());						
						}					

						colorAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, colorNames);
						colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						cboColor.setAdapter(colorAdapter);
						colorAdapter.notifyDataSetChanged();
						cboColor.setSelection(0);
					}
				}			
			} catch (Exception e) {
				loading.hide();			
			}
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();			
		}
	};

	/**
	 * Values restored from the history-edit reply; selectedModelCode is also read by GetModel,
	 * soapModelObserver and the request check in setItemObj.
	 */
	public String selectedBrandCode, selectedTypeCode, selectedModelCode, selectedColorCode, selectedActivityCode, selectedQty;
	/**
	 * Restores the brand, type, model, quantity, colour and activity from the history-edit reply
	 * by turning each code into a spinner position.
	 */
	public SOAPObserver<Data8Pref, DefaultFault> soapDataHistoryEditObserver = new SOAPObserver<Data8Pref, DefaultFault>() {

		@Override
		public void onCompletion(Request<Data8Pref, DefaultFault> request) {
			try {
				if (request.getResult() != null) {	
					if (request.getResult().getPref1() != null) {
						// Pref3 to pref8 hold brand, type, model, quantity, colour and activity in
						// that order; pref1 serves only as the presence check.
						selectedBrandCode = request.getResult().getPref3().toString();
						selectedTypeCode = request.getResult().getPref4().toString();
						selectedModelCode = request.getResult().getPref5().toString();
						selectedQty = request.getResult().getPref6().toString();
						selectedColorCode = request.getResult().getPref7().toString();
						selectedActivityCode = request.getResult().getPref8().toString();					

						// Positions come from the loaded code arrays, so every one of them must be
						// filled before this reply arrives, or the conversion fails into the
						// catch.
						int indexBrand = new ArrayList<String>(Arrays.asList(brandCodes)).indexOf(selectedBrandCode);
						int indexType = new ArrayList<String>(Arrays.asList(typeCodes)).indexOf(selectedTypeCode);
						int indexColor =new ArrayList<String>(Arrays.asList(colorCodes)).indexOf(selectedColorCode);
						int indexActivity = new ArrayList<String>(Arrays.asList(activityCodes)).indexOf(selectedActivityCode);										

						cboBrand.setSelection(indexBrand);
						cboType.setSelection(indexType);
						cboColor.setSelection(indexColor);
						cboActivity.setSelection(indexActivity);
						txtQTY.setText(selectedQty);

						// When models are not loaded yet, refreshModel loads them and GetModel
						// selects selectedModelCode itself; otherwise the position is set
						// directly.
						if (modelCodes == null) {
							refreshModel(T209_DataCompanySPKFragment.this);
						}
						else {
							int indexModel = new ArrayList<String>(Arrays.asList(modelCodes)).indexOf(selectedModelCode);
							cboModel.setSelection(indexModel);
						}	

					}
				}				
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
				loading.hide();			
			}
			// Runs after the catch too, so every completed reply hides the indicator.
			loading.hide();
		}

		@Override
		public void onException(Request<Data8Pref, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}
	};
	
	/**
	 * Fills cboActivity from M_ACTIVITY, falling back to the service with an empty argument when
	 * the table is empty or unreadable.
	 */
	private void GetDataActivity() {
		try {
			String sql = "SELECT * FROM M_ACTIVITY ";

			cursor = database.rawQuery(sql, null);

			cursor.moveToFirst();

			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {
					String pref1 = "";
					String pref2 = "";

					do {
						pref1 = pref1 + cursor.getString(0) + "|";
						pref2 = pref2 + cursor.getString(1) + "|";
					} while (cursor.moveToNext());

					activityCodes = pref1.toString().split("[|]");
					activityNames = pref2.toString().split("[|]");

					activityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, activityNames);
					activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboActivity.setAdapter(activityAdapter);
					activityAdapter.notifyDataSetChanged();
					cboActivity.setSelection(0);
				} 
			}
			else {
				appPreferences.getDataActivity("", soapActivityObserver);
			}

			if (cursor != null) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			// A failed read clears M_ACTIVITY and asks the service again.
			DBHendle.DeleteTable(database, "M_ACTIVITY","");
			appPreferences.getDataActivity("", soapActivityObserver);
		}
	}

	/**
	 * Stores the activity reply in preferences and in M_ACTIVITY, then rebuilds cboActivity.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapActivityObserver = new SOAPObserver<CodeName, DefaultFault>() {

		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request) {
			try {
				if (request.getResult() != null) {
					if (request.getResult().getCode() != null) {
						appPreferences.saveDataActivity(request.getResult().getCode().toString(), request.getResult().getName().toString());
						activityCodes = request.getResult().getCode().toString().split("[|]");
						activityNames = request.getResult().getName().toString().split("[|]");
						// Rows are added without a duplicate check, as for brands.
						for (int i = 0; i < activityCodes.length; i++) {						
							DBHendle.addActivity(database, activityCodes[i].toString(), activityNames[i].toString());						
						}					

						activityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, activityNames);
						activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						cboActivity.setAdapter(activityAdapter);
						activityAdapter.notifyDataSetChanged();
						cboActivity.setSelection(0);
					}	
				}			
			} catch (Exception e) {
				loading.hide();			
			}			
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();			
		}
	};
	
	/**
	 * Fills cboTOP2 from M_TOP; cboTOP uses a fixed resource array instead. topCodes and topNames
	 * are also read by the customer observers to restore a saved TOP.
	 */
	private void GetTOP() {
		try {
			String sql = "SELECT * FROM M_TOP ";
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {
					String pref1 = "";
					String pref2 = "";
					do {
						pref1 = pref1 + cursor.getString(0) + "|";
						pref2 = pref2 + cursor.getString(1) + "|";
					} while (cursor.moveToNext());

					topCodes = pref1.toString().split("[|]");
					topNames = pref2.toString().split("[|]");

					top2Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, topNames);
					top2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboTOP2.setAdapter(top2Adapter);
					top2Adapter.notifyDataSetChanged();
					cboTOP2.setSelection(0);
				} 
			}
			else {
				appPreferences.getTOP(soapTOPObserver);
			}

			if (cursor != null) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			// A failed read clears M_TOP and asks the service again.
			DBHendle.DeleteTable(database, "M_TOP", "");
			appPreferences.getTOP(soapTOPObserver);
		}
	}
	
	/**
	 * Caches the TOP reply in M_TOP and fills cboTOP2, hiding the indicator whether or not data
	 * came back.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapTOPObserver = new SOAPObserver<CodeName, DefaultFault>() {

		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request) {
			if (request.getResult() != null && request.getResult().getCode() != null) {				
				topCodes = request.getResult().getCode().split("[|]");
				topNames = request.getResult().getName().split("[|]");
				for (int i = 0; i < topCodes.length; i++) {
					// A code is inserted only when IsDuplicateTOP reports it absent.
					if (DBHendle.IsDuplicateTOP(database, topCodes[i].toString()) == false)
					{
						DBHendle.addTOP(database, topCodes[i].toString(), topNames[i].toString());
					}
				}

				top2Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, topNames);
				top2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				cboTOP2.setAdapter(top2Adapter);
				top2Adapter.notifyDataSetChanged();
				cboTOP2.setSelection(0);
			}
			loading.hide();
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();		
		}
	};
	
	/**
	 * Fills the customer fields from the first row of a customer reply; a "-" in any optional
	 * field means no value, and that field keeps its current text or selection.
	 */
	public SOAPObserver<Data10Pref, DefaultFault> soapCustomerObserver = new SOAPObserver<Data10Pref, DefaultFault>() {

		@Override
		public void onCompletion(Request<Data10Pref, DefaultFault> request) {
			try {
				if (request.getResult() != null) {
					if (request.getResult().getPref1() != null) {
						customerIds = request.getResult().getPref1().toString().split("[|]");		
						customerNames = request.getResult().getPref2().toString().split("[|]");
						birthDates = request.getResult().getPref3().toString().split("[|]");
						religions = request.getResult().getPref4().toString().split("[|]");
						addresses = request.getResult().getPref5().toString().split("[|]");
						phones1 = request.getResult().getPref6().toString().split("[|]");
						phones2 = request.getResult().getPref7().toString().split("[|]");
						cityValues = request.getResult().getPref8().toString().split("[|]");
						districtValues = request.getResult().getPref9().toString().split("[|]");
						topValues = request.getResult().getPref10().toString().split("[|]");

						// Only row 0 is used even when the reply holds several pipe-separated
						// rows.
						customerId = customerIds[0];
						txtName.setText(customerNames[0]);
						txtTlp.setText(phones1[0]);		
						txtTlp2.setText(phones2[0]);

						if (cityValues[0].equals("-")) {								
						}
						else {				
							cboCity.setText(cityValues[0]);
						}

						if (districtValues[0].equals("-")) {								
						}
						else {				
							cboDistrict.setText(districtValues[0]);
						}

						if(addresses[0].equals("-")) {								
						}
						else {
							txtAlamat.setText(addresses[0]);
						}

						if(birthDates[0].equals("-")) {								
						}
						else {
							txtBDate.setText(birthDates[0]);
						}

						if(religions[0].equals("-")) {								
						}
						else {				
							// The religion text must equal an entry of the religion resource
							// array; getPosition looks it up by that text.
							cboReligion.setSelection(religionAdapter.getPosition(religions[0]));				
						}

						if(topValues[0].equals("-")) {								
						}
						else {				
							// The saved TOP is a code, so it is located in topCodes, which needs
							// the TOP list loaded first.
							cboTOP2.setSelection(new ArrayList<String>(Arrays.asList(topCodes)).indexOf(topValues[0]));				
						}

						// Hidden here and again after the try, so the indicator closes even when a
						// field throws.
						loading.hide();
					}
				}			
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			}
			loading.hide();
		}

		@Override
		public void onException(Request<Data10Pref, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();			
		}
	};
	
	/**
	 * Fills name, phones, address, PIC, city, district, birth date, religion and LOB from the
	 * first row of the prospect reply. It runs alongside soapCustomerSPKObserver, and where both
	 * set a field, the later reply wins.
	 */
	public SOAPObserver<Data11Pref, DefaultFault> soapFindProspect2Observer = new SOAPObserver<Data11Pref, DefaultFault>() {

		@Override
		public void onCompletion(Request<Data11Pref, DefaultFault> request) {
			try {
				if (request.getResult() != null) {
					if (request.getResult().getPref1() != null) {
						// The field order differs from the customer reply: pref2 is the first
						// phone and pref3 the name.
						prospectIds = request.getResult().getPref1().toString().split("[|]");		
						phones1 = request.getResult().getPref2().toString().split("[|]");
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
						txtTlp.setText(phones1[0]);		
						txtTlp2.setText(phones2[0]);

						// Address and PIC are copied even when they hold "-", unlike the fields
						// checked below.
						txtAlamat.setText(addresses[0]);
						txtPIC.setText(pics[0]);

						if (cityValues[0].equals("-")) {								
						}
						else {				
							cboCity.setText(cityValues[0]);
						}

						if (districtValues[0].equals("-")) {								
						}
						else {				
							cboDistrict.setText(districtValues[0]);
						}

						if(birthDates[0].equals("-")) {								
						}
						else {
							txtBDate.setText(birthDates[0]);
						}

						if(religions[0].equals("-")) {								
						}
						else {				
							cboReligion.setSelection(religionAdapter.getPosition(religions[0]));				
						}

						if(lobValues[0].equals("-")) {								
						}
						else {				
							// lobAdapter is created only by soapLOBObserver; if that reply has not
							// arrived, this step throws into the catch, and the fields already set
							// keep their values.
							cboLOB.setSelection(lobAdapter.getPosition(lobValues[0]));				
						}						
						
						loading.hide();
					}
				}
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			}	
			loading.hide();
		}

		@Override
		public void onException(Request<Data11Pref, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();			
		}
	};
	
	/**
	 * The LOB list is fetched from the service each time and kept only in memory; arLOBCode maps
	 * the selected position back to a code for upload.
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
						// Starts on the first LOB; a later prospect reply may change the
						// selection.
						cboLOB.setSelection(0);
					}
				}
			} catch (Exception e) {
				// A failure only hides the indicator.
				loading.hide();	
			}		
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();			
		}
	};	
	
	/**
	 * Loads a saved SPK into the form from the first row of an 18-field reply, including the SPK
	 * number that the upload sends back; "-" means no value and leaves the field as it is.
	 */
	public SOAPObserver<Data18Pref, DefaultFault> soapCustomerSPKObserver = new SOAPObserver<Data18Pref, DefaultFault>() {

		@Override
		public void onCompletion(Request<Data18Pref, DefaultFault> request) {
			try {
				if (request.getResult() != null) {
					if (request.getResult().getPref1() != null) {
						customerIds = request.getResult().getPref1().toString().split("[|]");		
						customerNames = request.getResult().getPref2().toString().split("[|]");
						birthDates = request.getResult().getPref3().toString().split("[|]");
						religions = request.getResult().getPref4().toString().split("[|]");
						addresses = request.getResult().getPref5().toString().split("[|]");
						phones1 = request.getResult().getPref6().toString().split("[|]");
						phones2 = request.getResult().getPref7().toString().split("[|]");
						topValues = request.getResult().getPref8().toString().split("[|]");
						spkNumbers = request.getResult().getPref9().toString().split("[|]");
						manualSpkNumbers = request.getResult().getPref10().toString().split("[|]");
						stnkNames = request.getResult().getPref11().toString().split("[|]");
						npwpValues = request.getResult().getPref12().toString().split("[|]");
						top2Values = request.getResult().getPref13().toString().split("[|]");
						descriptions = request.getResult().getPref14().toString().split("[|]");
						fakturFlags = request.getResult().getPref15().toString().split("[|]");
						fakturNames = request.getResult().getPref16().toString().split("[|]");
						dpValues = request.getResult().getPref17().toString().split("[|]");
						prices = request.getResult().getPref18().toString().split("[|]");					

						// customerId from this reply is sent with the upload.
						customerId = customerIds[0];
						txtName.setText(customerNames[0]);
						txtTlp.setText(phones1[0]);		
						txtTlp2.setText(phones2[0]);

						if(addresses[0].equals("-")) {								
						}
						else {
							txtAlamat.setText(addresses[0]);
						}

						if(birthDates[0].equals("-")) {								
						}
						else {
							txtBDate.setText(birthDates[0]);
						}

						if(religions[0].equals("-")) {								
						}
						else {				
							cboReligion.setSelection(religionAdapter.getPosition(religions[0]));				
						}

						// The stored TOP is a flag, not text: "1" selects position 1 of cboTOP,
						// "0" selects position 2, and any other value selects position 0.
						if(topValues[0].equals("1")) {								
							cboTOP.setSelection(1);				
						}
						else if (topValues[0].equals("0")) {				
							cboTOP.setSelection(2);				
						}
						else {				
							cboTOP.setSelection(0);				
						}	
						
						if(spkNumbers[0].equals("-")) {								
						}
						else {				
							// The button label changes only for a known SPK number; the APPROVED
							// check comes first, so an action of "APPROVED1" or "APPROVED2" gets
							// "Approved".
							spkNumber = spkNumbers[0];
							if (action.contains("APPROVED")) {
								btnSave.setText("Approved");	
							}
							else if (action.contains("EDIT")) {
								btnSave.setText("Update");	
							}
						}	

						if(manualSpkNumbers[0].equals("-")) {								
						}
						else {				
							txtSPKManual.setText(manualSpkNumbers[0]);				
						}	

						// Set before the faktur checkbox below, so ticking the box copies the
						// just-loaded STNK name.
						if(stnkNames[0].equals("-")) {								
						}
						else {				
							txtSTNKAn.setText(stnkNames[0]);				
						}

						if(npwpValues[0].equals("-")) {								
						}
						else {				
							txtNPWP.setText(npwpValues[0]);				
						}

						if(top2Values[0].equals("-")) {								
						}
						else {				
							// The saved TOP2 is a name here, so it is matched against topNames,
							// not topCodes.
							cboTOP2.setSelection(new ArrayList<String>(Arrays.asList(topNames)).indexOf(top2Values[0]));			
						}

						if(descriptions[0].equals("-")) {								
						}
						else {				
							txtDescription.setText(descriptions[0]);				
						}

						// Any value but "1" unchecks. Checking fires the chkFaktur listener, which
						// copies txtSTNKAn and locks txtFaktur before the stored faktur name below
						// overwrites the copy.
						if(fakturFlags[0].equals("1")) {								
							chkFaktur.setChecked(true);
						}
						else {				
							chkFaktur.setChecked(false);	
						}

						if(fakturNames[0].equals("-")) {								
						}
						else {				
							txtFaktur.setText(fakturNames[0]);				
						}
						
						if(dpValues[0].equals("-")) {								
						}
						else {				
							// setText passes through the thousand-format watcher attached in
							// onCreateView.
							txtDP.setText(dpValues[0]);				
						}
						
						if(prices[0].equals("-")) {								
						}
						else {				
							txtPrice.setText(prices[0]);				
						}	
						
						loading.hide();
					}
				}	
			} catch (Exception e) {
				// Fields set before the failing step keep their values; only the toast reports the
				// failure.
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			}	
			loading.hide();
		}

		@Override
		public void onException(Request<Data18Pref, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();			
		}
	};
	
	/**
	 * Handles the save reply: on a true status it shows a success toast and returns to home,
	 * otherwise it shows a failure toast.
	 */
	public SOAPObserver<UploadStatus, DefaultFault> soapUploadCreateSPKObserver = new SOAPObserver<UploadStatus, DefaultFault>() {

		@Override
		public void onCompletion(Request<UploadStatus, DefaultFault> request) {
			try {
				if (request.getResult() != null) {						
					// isStatus carries the server's accept flag; a null result shows no message at
					// all.
					if (request.getResult().isStatus()) {
						Toast.makeText(getActivity(), "Data successfully saved", Toast.LENGTH_SHORT).show();
						((MainActivity) getActivity()).setDrawerItem();
						((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
					}
					else {
						Toast.makeText(getActivity(), "Failed to save data", Toast.LENGTH_SHORT).show();
					}					
				}
			} catch (Exception e) {
			}			
			// Hidden after every completed reply, including the swallowed exception path.
			loading.hide();
		}

		@Override
		public void onException(Request<UploadStatus, DefaultFault> request,
				SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();	
			loading.hide();			
		}
	};
	
	/**
	 * Sets defaults, fills the fixed spinners, starts every lookup and customer request, and then
	 * applies the role rules that decide whether the form is editable. Any exception is swallowed,
	 * which stops the remaining steps with no message.
	 */
	private void setItemObj() {
		try {
			// Set default date
			final Calendar cal = Calendar.getInstance();
			int month = cal.get(Calendar.MONTH);
			int date = cal.get(Calendar.DATE);
			int year = cal.get(Calendar.YEAR);		
			// Starts the birth date at day 1 of the current month in M/D/YYYY form; 1 is added
			// because Calendar.MONTH counts from 0, so a value of 2 is written as 3.
			txtBDate.setText(String.valueOf(month + 1) + "/" + String.valueOf(1) + "/" + String.valueOf(year));

			// cboTOP uses a fixed list from resources, and save sends its selected text rather
			// than a code.
			topAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.top_array, R.layout.spinner_item);
			topAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cboTOP.setAdapter(topAdapter);

			religionAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.agama_array, R.layout.spinner_item);
			religionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cboReligion.setAdapter(religionAdapter);		


			// One show covers all the loads below, and the timer further down hides it.
			loading.show();	
			// The LOB list has no local table and is always requested from the service.
			appPreferences.getDataLOB(soapLOBObserver);
			GetTOP();
			GetBrand();
			GetColor();
			GetType();			
			GetDataActivity();			
			
			// Hides the indicator after 3000 ms regardless of progress, which covers observers
			// that never hide it on success.
			new Handler().postDelayed(
					new Runnable() {
						public void run() {
							loading.hide();
						}
					}, 3000);
			
			// New entries start with a quantity of 1; the history-edit reply may replace it.
			txtQTY.setText("1");
			// Prospect and SPK data are both requested with stored preference values and fill
			// overlapping fields when they return.
			appPreferences.getFindProspect2("", appPreferences.getPrefDataString("APP_HIS_IDNO"), appPreferences.getPrefDataString("USER_USERNAME"), soapFindProspect2Observer);			
			appPreferences.getDataCustomerSPK(appPreferences.getPrefDataString("USER_BUSCODE").toString(), appPreferences.getPrefDataString("APP_HIS_IDNO").toString(), 
					appPreferences.getPrefDataString("APP_HIS_HISTORYID").toString(), appPreferences.getPrefDataString("APP_SPK_NO").toString(),
					soapCustomerSPKObserver);
			

			// The history edit is requested only when brand and type codes are already loaded,
			// both spinners show non-empty text and no selection has been restored; when either
			// code array is still null, for example while lists are awaited from the service, no
			// request is sent.
			if (brandCodes == null || typeCodes == null || cboBrand.getSelectedItem().toString().equals("") || cboType.getSelectedItem().toString().equals("") || selectedModelCode != null || selectedBrandCode != null) {				
			}
			else {				
				appPreferences.getDataHistoryEdit(appPreferences.getPrefDataString("USER_BUSCODE"), appPreferences.getPrefDataString("APP_HIS_IDNO"),
						appPreferences.getPrefDataString("APP_HIS_HISTORYID"),"",soapDataHistoryEditObserver);			
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Weight 2 lets Cancel fill the row once Save is hidden below.
			params.weight = 2.0f;

			// The form is editable only for these pairs: Sales with an EDIT action, SPV with
			// APPROVED1, or BM with APPROVED2; every other user gets a read-only view.
			if ((appPreferences.getPrefDataString("USER_STATUS").toString().equals("Sales") && action.contains("EDIT"))
					|| (appPreferences.getPrefDataString("USER_STATUS").toString().equals("SPV") && action.contains("APPROVED1"))
					|| (appPreferences.getPrefDataString("USER_STATUS").toString().equals("BM") && action.contains("APPROVED2"))) {
				btnSave.setVisibility(LinearLayout.VISIBLE);				
			}
			else {
				// Read-only mode turns off every input listed below together with the city,
				// district and date buttons.
				txtName.setEnabled(false);	
				txtAlamat.setEnabled(false);	
				txtTlp.setEnabled(false);	
				txtTlp2.setEnabled(false);	
				txtInstagram.setEnabled(false);
				txtFacebook.setEnabled(false);
				txtTwitter.setEnabled(false);
				txtBDate.setEnabled(false);
				txtSPKManual.setEnabled(false);
				txtSTNKAn.setEnabled(false);
				txtNPWP.setEnabled(false);
				txtDescription.setEnabled(false);
				txtFaktur.setEnabled(false);
				txtDP.setEnabled(false);

				chkFaktur.setEnabled(false);

				cboReligion.setEnabled(false);
				cboTOP.setEnabled(false);
				cboTOP2.setEnabled(false);
				cboCity.setEnabled(false);
				cboDistrict.setEnabled(false);
				imgCity.setEnabled(false);
				imgDistrict.setEnabled(false);
				ivCalDate.setEnabled(false);
				cboBrand.setEnabled(false);
				cboModel.setEnabled(false);
				cboType.setEnabled(false);
				cboColor.setEnabled(false);
				cboActivity.setEnabled(false);
				txtQTY.setEnabled(false);

				//set layout btn
				btnCancel.setLayoutParams(params);
				// With Save gone, the widened Cancel is the only action left.
				btnSave.setVisibility(LinearLayout.GONE);				
			}

		} catch (Exception e) {
		}		
	}
	
	/**
	 * action stays null when the fragment has no arguments.
	 */
	private void getBundle() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			action = bundle.getString("Action");				
		}
	}
	
	/**
	 * Binds every view field from rootView; the drawer comes from the activity because it sits
	 * outside this layout.
	 */
	private void setfindViewByIdObj() {		
		mDrawerLayout = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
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
		cboBrand = (Spinner) rootView.findViewById(R.id.cboBrand);
		cboModel = (Spinner) rootView.findViewById(R.id.cboModel);
		cboType = (Spinner) rootView.findViewById(R.id.cboType);
		cboColor = (Spinner) rootView.findViewById(R.id.cboColor);
		cboActivity = (Spinner) rootView.findViewById(R.id.cboActivity);
		txtQTY = (EditText) rootView.findViewById(R.id.txtQTY);
		btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
		btnSave = (Button) rootView.findViewById(R.id.btnSave);

		txtBDate = (EditText) rootView.findViewById(R.id.txtBDate);
		// The layout element is an ImageButton held in an ImageView field.
		ivCalDate = (ImageButton) rootView.findViewById(R.id.ivCalDate);

		cboCity = (CustomAutoCompleteView) rootView.findViewById(R.id.cboCity);
		cboDistrict = (CustomAutoCompleteView) rootView
				.findViewById(R.id.cboDistrict);
		imgCity = (ImageView) rootView.findViewById(R.id.imgCity);
		imgDistrict = (ImageView) rootView.findViewById(R.id.imgDistrict);

		// txtTlp is always read-only and is filled only from replies; the upload sends txtTlp2.
		txtTlp.setEnabled(false);
	}
		
	/**
	 * The empty body with no super call means the fragment writes no state into outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Checks the form in a fixed order and returns true only when every step passes. Each failure
	 * shows one toast, and the step that passes the city check also stores the codes that the
	 * upload sends.
	 */
	private boolean validation() {
		
		// This default message covers the blank name, phone or PIC case and the blank quantity
		// case.
		String errorMessage = "Please fill the blank field";
		
		// The "-" entry of the TOP list counts as no choice.
		if (cboTOP.getSelectedItem().toString().equals("-")) {
			errorMessage = "Please fill TOP";
		}
		else if (txtName.getText().toString().equals("") 
				|| txtTlp.getText().toString().equals("")
				|| txtPIC.getText().toString().equals("")) {   
		}
		else {
			// The typed city is matched against cityNames from the last lookup; an empty result
			// counts as no match, so a name typed but never returned by GetCity gives "Invalid
			// city".
			selectedProvinceCode = GeneralModul.getArrayData(cityNames, cboCity.getText().toString(), cityProvinceCodes);
			selectedCityCode = GeneralModul.getArrayData(cityNames, cboCity.getText().toString(), cityCodes);
			if (selectedProvinceCode.toString().equals("") || selectedCityCode.toString().equals("")) { 
				errorMessage = "Invalid city";					
			}
			else {
				// The codes are then replaced by the district row's own province and city codes,
				// so the upload uses the values stored with the chosen district.
				selectedProvinceCode = GeneralModul.getArrayData(districtNames, cboDistrict.getText().toString(), districtProvinceCodes);								
				selectedCityCode = GeneralModul.getArrayData(districtNames, cboDistrict.getText().toString(), districtCityCodes);
				selectedDistrictCode = GeneralModul.getArrayData(districtNames, cboDistrict.getText().toString(), districtCodes);
				if (selectedProvinceCode.toString().equals("") || selectedCityCode.toString().equals("") || selectedDistrictCode.toString().equals("")) {
					errorMessage = "Invalid district";	
				}
				else {			
					if (txtQTY.getText().toString().equals("")){   
					}
					else { 
						// Finds the row of the selected model name; that row's brand and type
						// codes must equal the ones selected now, or the model is rejected.
						int index = (int)GeneralModul.getArrayIndex(modelNames, cboModel.getSelectedItem().toString(), modelCodes);
						if (modelBrandCodes[index].toString().equals(GeneralModul.getCode(brandCodes, cboBrand).toString()) && modelTypeCodes[index].toString().equals(GeneralModul.getCode(typeCodes, cboType).toString())) {
						 	return true;	
						}	
						else {
							errorMessage = "Invalid model";
						}		
					}
				}
			}
		}			
	
		// Reached on every failed check with the message picked above.
		Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();						
		return false;
	}

	/**
	 * Writes the picked date into txtBDate as M/D/YYYY.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear counts from 0, so 1 is added; picking index 11 writes month 12.
			txtBDate.setText(String.valueOf(monthOfYear + 1) + "/" + String.valueOf(dayOfMonth) + "/" + String.valueOf(year));
		}
	};

	/**
	 * Runs a city lookup on each text change, for non-empty text only.
	 */
	public class CityTextChangedListener implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				// Text that contains this class name is ignored and never starts a lookup.
				if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) {
					if (!s.toString().equals("")) {
						loading.show();
						// Each keystroke runs a local query and may send a service request.
						loadCity(T209_DataCompanySPKFragment.this, s.toString());
					}
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}	
			// Hidden right after the call returns; on the remote path soapCityObserver hides it
			// again when the reply arrives.
			loading.hide();
		}

		@Override
		public void afterTextChanged(Editable arg0) {


		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	}

	/**
	 * Runs a district lookup on each text change, once the city text resolves to codes.
	 */
	public class DistrictTextChangedListener implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) {
					if (!s.toString().equals("")) {
						// Province and city codes come from the current city text and are stored
						// in the fields that GetDistrict reads.
						selectedProvinceCode = GeneralModul.getArrayData(cityNames, cboCity.getText().toString(), cityProvinceCodes);
						selectedCityCode = GeneralModul.getArrayData(cityNames, cboCity.getText().toString(), cityCodes);
						// Search districts once at least one of the city codes is known
						if (selectedProvinceCode.toString().equals("") && selectedCityCode.toString().equals("")) {								
						}
						else {
							loadDistrict(T209_DataCompanySPKFragment.this, s.toString());
						}
					}
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();

			}	
		}

		@Override
		public void afterTextChanged(Editable arg0) {


		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	}  
}
