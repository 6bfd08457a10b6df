/*
 * Shows a form for entering or reviewing a customer's personal and unit details and sends them to
 * a SOAP service through AppPreferences.uploadCreateSPK. onCreateView binds the views, reads the
 * "Action" argument and calls setItemObj, which fills each lookup spinner from a local SQLite
 * table or, when that table is empty or reading it fails, requests the list from the server; the
 * server observer then caches the rows and builds the adapter. setItemObj also requests prospect
 * and customer records, and their observers copy the first '|'-separated value of each field into
 * the form. Lookup data lives in parallel String arrays split on '|', so index i of a code array
 * belongs to index i of its name array, and name arrays back the spinner adapters. City and
 * district text watchers look up matches as the user types, and validation turns the typed names
 * back into codes before the save request is built.
 */
package com.lanriza.NewMMSD.screen;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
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
import java.util.List;

public class T208_DataPersonalSPKFragment extends Fragment {
	/**
	 * Inflated layout; every view lookup in setfindViewByIdObj and several contexts come from it.
	 */
	public View rootView;
	public DrawerLayout mDrawerLayout;
	/**
	 * Reads stored values by key and issues every server request in this class; replies come back
	 * through the SOAPObserver fields below.
	 */
	public AppPreferences preferences;
	/**
	 * Progress indicator shared by every request; many paths call hide more than once, and
	 * setItemObj also hides it on a 3 second timer.
	 */
	public Loading loading;
	/**
	 * txtTlp is disabled in setfindViewByIdObj, so the phone value shown there comes only from the
	 * prospect and customer observers.
	 */
	public EditText txtName, txtAlamat, txtTlp, txtTlp2, txtInstagram, txtFacebook, txtTwitter, 
		txtBDate,txtDescription, txtFaktur, txtSTNKAn, txtNPWP, txtDP, txtPrice, txtSPKManual;
	/**
	 * Brand, type, colour, activity and cboTOP2 spinners get adapters built from the matching name
	 * arrays; cboTOP and cboReligion use string-array resources.
	 */
	public Spinner cboTOP2, cboReligion, cboTOP,cboBrand, cboModel, cboType, cboColor, cboActivity;
	public EditText txtQTY;
    public CheckBox chkFaktur;
	/**
	 * Autocomplete fields whose text watchers drive the city and district lookups and whose typed
	 * text validation matches against the name arrays.
	 */
	public CustomAutoCompleteView cboCity, cboDistrict;
	public ImageView imgCity, imgDistrict, ivCalDate;
	public Button btnCancel, btnSave;
	public LinearLayout llButton, llInfo, llUnit;
	public RelativeLayout rlSPKForm;
	public SQLiteDatabase database;
	/**
	 * Shared by every local lookup method; each one reassigns it and closes it once its try block
	 * finishes normally.
	 */
	public Cursor cursor = null;
	
	/**
	 * provinceCode, cityCode and districtCode are set by validation and the district watcher;
	 * brandCode to activityCode come from the history reply; spkNumber and customerId from the
	 * customer reply; action from the fragment arguments. modelCode stays null until a history
	 * reply arrives, which the model loaders use to pick position 0.
	 */
	public String spkNumber, customerId, provinceCode, cityCode, districtCode, activityCode, brandCode,
	 typeCode, modelCode, colorCode, quantity, action;
	/**
	 * Each array is either a server string split on '|' or rows of a local table joined and split
	 * the same way, so within one group every array must have the same length for index-based
	 * lookups to line up.
	 */
	public String[] prospectIds, prospectPhones, prospectNames, prospectAddresses, prospectPhones2, 
	  prospectCities, prospectDistricts, prospectBirthDates, prospectReligions,  provinceCodes,
	  
	  customerIds, topFlags, spkNumbers, spkManualNumbers, stnkNames, npwpNumbers, top2Names,
	  descriptions, fakturFlags, fakturNames, dpAmounts, priceAmounts,
	  
	  cityNames, cityCodes, districtNames, districtCodes, districtCityCodes, 
	  districtProvinceCodes, topCodes, topNames,
	  brandCodes, brandNames, typeCodes, typeNames, activityCodes, activityNames,
	  modelCodes, modelNames, modelBrandCodes, modelTypeCodes, colorCodes, colorNames;
	/**
	 * Items for the autocomplete adapters, each built from a code and province code at the same
	 * index.
	 */
	public MyObject1R[] cityItems;
	public MyObject1R[] districtItems;
	
	/**
	 * monthOfYear is zero-based, so it is incremented; a month index of 2 and day 5 produce "3/5/"
	 * followed by the year, the same M/D/Y order setItemObj uses.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			txtBDate.setText(String.valueOf(monthOfYear + 1) + "/" + String.valueOf(dayOfMonth) + "/" + String.valueOf(year));
		}
	};
	/**
	 * Assigned only when a city list arrives from the server; the local city path does not set it.
	 */
	public ArrayList<String> provinceCodeList;
	public ArrayList<String> districtProvinceCodeList;
	/**
	 * Backed by R.array.top_array; validation rejects the "-" entry and the customer observer maps
	 * its flag to positions 0, 1 and 2.
	 */
	public ArrayAdapter<CharSequence> topAdapter;
	public ArrayAdapter<String> top2Adapter;
	public ArrayAdapter<CharSequence> religionAdapter;
	public ArrayAdapter<String> modelAdapter;
	public ArrayAdapter<MyObject1R> cityAdapter;
	public ArrayAdapter<MyObject1R> districtAdapter;
	public ArrayAdapter<String> brandAdapter, colorAdapter, typeAdapter, activityAdapter;
	
	public Bitmap bitmap;
	
	/**
	 * Order matters: views must be bound before getBundle and setItemObj use them, and getBundle
	 * must run before setItemObj because setItemObj reads action to choose which buttons and
	 * fields stay active.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.t208_fragment_datapersonal_spk, container, false);
		preferences = new AppPreferences(rootView.getContext());
		loading = new Loading(getActivity(), R.drawable.loading);
    	// One handle kept for the fragment's life and shared by all local lookups and by the
    	// observers that cache server rows.
    	database = DBHendle.openDB(rootView.getContext());
		
		setfindViewByIdObj();
		getBundle();
		setItemObj();

		// Leaves the form without saving by asking MainActivity to reset the drawer and show the
		// home fragment.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.KITKAT)
			@Override
			public void onClick(View arg0) {

				((MainActivity) getActivity()).setDrawerItem();
				((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));

			}

		});

		// Validation runs first because it fills provinceCode, cityCode and districtCode, which
		// are read while the argument list below is built; the indicator is hidden again on every
		// path except a successful send, where the upload observer hides it.
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					loading.show();
					if (isFormValid(T208_DataPersonalSPKFragment.this)) {
						// Arguments are positional and must follow the order uploadCreateSPK
						// expects; the empty strings fill slots this form does not supply. Spinner
						// selections become codes through GeneralModul.getCode with the matching
						// code array, the second phone field txtTlp2 is sent rather than txtTlp,
						// and DP and price text go through
						// EditTextThousandFormat.trimCommaOfString since those fields carry
						// EditTextThousandFormat watchers.
						preferences.uploadCreateSPK(preferences.getPrefDataString("APP_HIS_IDNO").toString(),
								preferences.getPrefDataString("USER_USERNAME").toString(),
								preferences.getPrefDataString("APP_HIS_HISTORYID").toString(),
								"",
								txtName.getText().toString(),
								txtAlamat.getText().toString(),
								txtTlp2.getText().toString(),
								"",
								txtBDate.getText().toString(),
								cboReligion.getSelectedItem().toString(),
								cboTOP.getSelectedItem().toString(),
								"",
								"",
								"",
								"",
								preferences.getPrefDataString("USER_SALESCODE").toString(),
								preferences.getPrefDataString("USER_BUSCODE").toString(),
								
								String.valueOf(GeneralModul.getCode(brandCodes, cboBrand)),
								String.valueOf(GeneralModul.getCode(typeCodes, cboType)),
								String.valueOf(GeneralModul.getCode(modelCodes, cboModel)),
								String.valueOf(txtQTY.getText().toString()),
								String.valueOf(GeneralModul.getCode(colorCodes, cboColor)),
								String.valueOf(GeneralModul.getCode(activityCodes, cboActivity)),
								
								provinceCode,
								cityCode,
								districtCode,
								
								txtInstagram.getText().toString(),
								txtFacebook.getText().toString(),
								txtTwitter.getText().toString(),
								customerId,
								String.valueOf(GeneralModul.getCode(topCodes, cboTOP2)),
								txtSPKManual.getText().toString(),
								txtSTNKAn.getText().toString(),
								txtNPWP.getText().toString(),
								txtDescription.getText().toString(),
								String.valueOf(chkFaktur.isChecked()),
								txtFaktur.getText().toString(),
								EditTextThousandFormat.trimCommaOfString(txtDP.getText().toString()),
								spkNumber,
								action,
								EditTextThousandFormat.trimCommaOfString(txtPrice.getText().toString()),
								
								soapUploadCreateSPKObserver
								);
					} else {
						// Validation has already shown the reason in a toast, so only the
						// indicator needs clearing.
						loading.hide();
					}
				} catch (Exception ex) {
					// Catches anything thrown while the arguments are gathered, such as a spinner
					// with no adapter returning a null selection.
					ex.printStackTrace();
					Toast.makeText(getActivity(), "Failed to save data", Toast.LENGTH_SHORT).show();
					loading.hide();
				}

			}

		});
		
		// Each suggestion row is a LinearLayout whose second child holds the text to place in the
		// field; writing it fires CityTextChangedListener, which runs a fresh city search for that
		// exact text.
		cboCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                    long arg3) {
            	
            	LinearLayout ll = (LinearLayout) view;
            	
            	TextView txt1 = (TextView) ll.getChildAt(1);
            	
            	cboCity.setText(txt1.getText().toString());
            }
        });
		
		// Searches on every keystroke; see CityTextChangedListener.
		cboCity.addTextChangedListener(new CityTextChangedListener());
		
		// Clears both fields together because a district only makes sense inside its city;
		// provinceCode and cityCode are reset, and districtCode is recomputed by validation
		// anyway.
		imgCity.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {

				cboCity.setText("");
				cboDistrict.setText("");
				provinceCode = "";
				cityCode = "";
			}
		});
		
		// Checking copies the current txtSTNKAn text once and locks txtFaktur; later edits to
		// txtSTNKAn are not copied. Unchecking empties and unlocks it.
		chkFaktur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { 
			@Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	if(isChecked) txtFaktur.setText(txtSTNKAn.getText().toString());
	        	else txtFaktur.setText("");
	        	
	        	txtFaktur.setEnabled(!isChecked);
	        } 
	    });
		
		// Same row layout as the city list: the second child's text is written into the field,
		// which fires DistrictTextChangedListener.
		cboDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
            	
            	LinearLayout ll = (LinearLayout) view;
            	TextView txt1 = (TextView) ll.getChildAt(1);
            	
            	cboDistrict.setText(txt1.getText().toString());
            }
        });
		
		cboDistrict.addTextChangedListener(new DistrictTextChangedListener());

		// Clears only the district; the chosen city and its codes stay.
		imgDistrict.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {

				cboDistrict.setText("");
			}
   		});
		
		// The instance made by the constructor is replaced by newInstance; the callback writes the
		// picked date into txtBDate through dateSetListener.
		ivCalDate.setOnClickListener(new View.OnClickListener() { 
	        public void onClick(View v) {

	        	DatePickerFragment dialog = new DatePickerFragment();
	            dialog = DatePickerFragment.newInstance(rootView);
	            dialog.setCallBack(dateSetListener);
	            dialog.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
	        }
	    });
		
		// Any brand change reloads the model list for the current brand and type, including the
		// selection the spinner reports after an adapter or setSelection call.
		cboBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {

					refreshModel(T208_DataPersonalSPKFragment.this);
				} catch (Exception e) {
					Toast.makeText(getActivity(), "Failed to getting save data Model!", Toast.LENGTH_SHORT).show();
					loading.hide();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {


			}

		});
		
		// Models depend on both brand and type, so a type change triggers the same reload as a
		// brand change.
		cboType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {

					refreshModel(T208_DataPersonalSPKFragment.this);
				} catch (Exception e) {
					Toast.makeText(getActivity(), "Failed to getting save data Model!", Toast.LENGTH_SHORT).show();
					loading.hide();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				

			}

		});
		
		// Formats DP and price as they are typed; the save handler strips that formatting before
		// sending.
		txtDP.addTextChangedListener(new EditTextThousandFormat(txtDP));
		txtPrice.addTextChangedListener(new EditTextThousandFormat(txtPrice));
		
		return rootView;
	
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
	    // Intentionally does not call super, so no state is saved
	}
	
	/**
	 * Static entry point so anonymous listeners can run the private validation.
	 */
	public static boolean isFormValid(T208_DataPersonalSPKFragment fragment) {
        return fragment.validation();
    }
	
	/**
	 * Checks in a fixed order and stops at the first failure: TOP chosen, name filled, phone
	 * filled, city known, district known, quantity filled, then model consistent with brand and
	 * type. Empty name, phone or quantity all fall through with the default text. On success
	 * provinceCode, cityCode and districtCode hold the values the save request sends.
	 */
	private boolean validation() {
		String errorText = "Please fill the blank field";

		Toast toast;

		if (!cboTOP.getSelectedItem().toString().equals("-")) {
			if (!txtName.getText().toString().equals("")) {
				if (!txtTlp.getText().toString().equals("")) {
					// Both values are looked up from the city arrays using the typed city text; an
					// empty result means that text is not in the list last loaded, which is
					// reported as an invalid city.
					provinceCode = GeneralModul.getArrayData(provinceCodes, cboCity.getText().toString(), cityNames);
					cityCode = GeneralModul.getArrayData(provinceCodes, cboCity.getText().toString(), cityCodes);

					if (!provinceCode.toString().equals("") && !cityCode.toString().equals("")) {

						// provinceCode and cityCode are overwritten here from the district arrays,
						// so the codes sent come from the matched district row rather than from
						// the city lookup above.
						provinceCode = GeneralModul.getArrayData(districtProvinceCodes, cboDistrict.getText().toString(), districtNames);
						cityCode = GeneralModul.getArrayData(districtProvinceCodes, cboDistrict.getText().toString(), districtCityCodes);
						districtCode = GeneralModul.getArrayData(districtProvinceCodes, cboDistrict.getText().toString(), districtCodes);

						if (!provinceCode.toString().equals("") && !cityCode.toString().equals("") && !districtCode.toString().equals("")) {

							if (!txtQTY.getText().toString().equals("")) {

								// getArrayIndex returns an Object that is cast to Integer and used
								// as an index into the model arrays. If the model at that index
								// has brand code B1 while the brand spinner maps to B2, or the
								// type codes differ likewise, the form fails with "Invalid model".
								int i = (Integer) GeneralModul.getArrayIndex(modelNames, cboModel.getSelectedItem().toString(), modelCodes);


								if (modelBrandCodes[i].toString().equals(GeneralModul.getCode(brandCodes, cboBrand).toString())) {
									if (modelTypeCodes[i].toString().equals(GeneralModul.getCode(typeCodes, cboType).toString())) {
										txtDP.addTextChangedListener(new EditTextThousandFormat(txtDP));
										txtPrice.addTextChangedListener(new EditTextThousandFormat(txtPrice));

										return true;
									} else errorText = "Invalid model";
								} else errorText = "Invalid model";

							}
						}
						else
							errorText = "Invalid district";
					}
					else
						errorText = "Invalid city";
				}
			}
		}
		else
			errorText = "Please fill TOP";

		toast = Toast.makeText(getActivity(), errorText, Toast.LENGTH_SHORT);
		toast.show();
		return false;
	}
	
    /**
     * Binds every view used by the class; the drawer comes from the hosting activity's layout, the
     * rest from rootView. Must run before any other setup step.
     */
    private void setfindViewByIdObj() {

    	mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
    	rlSPKForm = (RelativeLayout) rootView.findViewById(R.id.rlSPKForm);
		llUnit= (LinearLayout) rootView.findViewById(R.id.llUnit);
		llInfo= (LinearLayout) rootView.findViewById(R.id.llInfo);
		llButton= (LinearLayout) rootView.findViewById(R.id.llButton);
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
	    txtDP = (EditText) rootView.findViewById(R.id.txtDP);    
	    txtPrice = (EditText) rootView.findViewById(R.id.txtPrice);
	    chkFaktur = (CheckBox) rootView.findViewById(R.id.chkFaktur);
	    cboCity = (CustomAutoCompleteView) rootView.findViewById(R.id.cboCity);
		cboDistrict = (CustomAutoCompleteView) rootView.findViewById(R.id.cboDistrict);
		imgCity = (ImageView) rootView.findViewById(R.id.imgCity);
		imgDistrict = (ImageView) rootView.findViewById(R.id.imgDistrict);
	    txtBDate = (EditText) rootView.findViewById(R.id.txtBDate);    
	    ivCalDate = (ImageButton) rootView.findViewById(R.id.ivCalDate);
		cboReligion = (Spinner) rootView.findViewById(R.id.cboReligion);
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

		txtTlp.setEnabled(false);
              
    }
    
/**
 * The whole body sits in one try with an empty catch, so a failure at any step silently skips
 * every later step, including the button and role setup at the end.
 */
private void setItemObj(){
    	
    	try{

    		// Default birth date is the first of the current month; in month index 2 this writes
    		// "3/1/" followed by the year. The DAY_OF_MONTH read has no effect on the result.
    		final Calendar c = Calendar.getInstance();
    		int mMonth = c.get(Calendar.MONTH);
    		c.get(Calendar.DAY_OF_MONTH);
    		int mYear = c.get(Calendar.YEAR);

    		txtBDate.setText(String.valueOf(mMonth+1)+"/"+String.valueOf(1)+"/"+String.valueOf(mYear));

			// TOP and religion lists are fixed resources and need no lookup, so they are set
			// before the table and server loads.
			topAdapter = ArrayAdapter.createFromResource(getActivity(), 
		    	R.array.top_array, R.layout.spinner_item);
			topAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cboTOP.setAdapter(topAdapter);

			religionAdapter = ArrayAdapter.createFromResource(getActivity(), 
		    	R.array.agama_array, R.layout.spinner_item);
			religionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cboReligion.setAdapter(religionAdapter);

			// Each Get method fills its spinner from the local table or sends a server request;
			// server replies arrive later through the matching observer.
			loading.show();
			GetTOP();
			GetBrand();
			GetColor();
			GetType();
    		GetDataActivity();
    		
    		// Hides the indicator after 3000 ms whether or not the requests above have answered.
    		new Handler().postDelayed(new Runnable() {
				 @Override
				 public void run() {
					loading.hide();
				 }
			}, 3000);

			// Default quantity; the history reply overwrites it when one arrives.
			txtQTY.setText("1");

    		// Both the prospect and the customer replies write the name, phones, address, birth
    		// date and religion fields, so whichever reply arrives later decides those values.
    		preferences.getFindProspect2("", preferences.getPrefDataString("APP_HIS_IDNO"),
			preferences.getPrefDataString("USER_USERNAME"), soapFindProspect2Observer);

			preferences.getDataCustomerSPK(preferences.getPrefDataString("USER_BUSCODE").toString(),
					preferences.getPrefDataString("APP_HIS_IDNO").toString(),
					preferences.getPrefDataString("APP_HIS_HISTORYID").toString(),
					preferences.getPrefDataString("APP_SPK_NO").toString(), soapCustomerSPKObserver);
    		
    		// brandCodes and typeCodes are non-null at this point only when GetBrand and GetType
    		// loaded them from the local tables. When they come from the server, the replies
    		// arrive later and the history request is sent from their observers instead.
    		if(brandCodes != null && typeCodes != null) {
    			
    			if(!cboBrand.getSelectedItem().toString().equals("") && !cboType.getSelectedItem().toString().equals("")) {
    				requestDataHistoryEdit();
    			}
    			
    		}

			// Only used when the save button is hidden, so the cancel button then fills the row.
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params1.weight = 2f;

			// Sales with an EDIT action keeps the form editable; SPV with APPROVED1 or BM with
			// APPROVED2 gets a read-only form but can still press save; any other status and
			// action combination is read-only with save hidden. The checks are substring matches
			// on action.
			if(preferences.getPrefDataString("USER_STATUS").toString().equals("Sales") && action.contains("EDIT")) {
				btnSave.setVisibility(View.VISIBLE);
			} else if(preferences.getPrefDataString("USER_STATUS").toString().equals("SPV") && action.contains("APPROVED1")) {
				setEnabledFalseForm();
				btnSave.setVisibility(View.VISIBLE);
			} else if(preferences.getPrefDataString("USER_STATUS").toString().equals("BM") && action.contains("APPROVED2")) {
				setEnabledFalseForm();
				btnSave.setVisibility(View.VISIBLE);
			} else {
				setEnabledFalseForm();

				btnCancel.setLayoutParams(params1);
				btnSave.setVisibility(View.GONE);
			}

		} catch (Exception e) {}
    }
    
	/**
	 * Sends the history request only once both brand and type codes exist and no history has been
	 * applied yet, since brandCode and modelCode stay null until soapDataHistoryEditObserver sets
	 * them. It is called from setItemObj and from both the brand and type observers; when both
	 * lists come from the server, the observer that finishes first finds the other array null and
	 * returns, and the second one sends the request.
	 */
	private void requestDataHistoryEdit() {
		if(brandCodes != null && typeCodes != null && modelCode == null && brandCode == null)
			preferences.getDataHistoryEdit(preferences.getPrefDataString("USER_BUSCODE"),
					preferences.getPrefDataString("APP_HIS_IDNO"),
					preferences.getPrefDataString("APP_HIS_HISTORYID"),
					"",
					soapDataHistoryEditObserver);
	}

	/**
	 * Locks every input for review roles; txtPrice and the two buttons are left unchanged here.
	 */
	private void setEnabledFalseForm() {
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
	}

/**
 * Each pref holds one or more values joined by '|'; only the first record is applied, and "-"
 * marks a value the form should leave at its default. Any missing pref or empty array throws
 * inside the try and ends in the failure toast.
 */
public SOAPObserver<Data11Pref, DefaultFault> soapFindProspect2Observer = new SOAPObserver<Data11Pref, DefaultFault>() {
		@Override
		public void onCompletion(Request<Data11Pref, DefaultFault> arg0) {
			
			try {
				if (arg0.getResult() != null) {
					if (arg0.getResult().getPref1() != null) {
						prospectIds = arg0.getResult().getPref1().toString().split("[|]");
						prospectPhones = arg0.getResult().getPref2().toString().split("[|]");
						prospectNames = arg0.getResult().getPref3().toString().split("[|]");
						prospectAddresses = arg0.getResult().getPref4().toString().split("[|]");
						prospectPhones2 = arg0.getResult().getPref5().toString().split("[|]");
						prospectCities = arg0.getResult().getPref6().toString().split("[|]");
						prospectDistricts = arg0.getResult().getPref7().toString().split("[|]");
						prospectBirthDates = arg0.getResult().getPref8().toString().split("[|]");
						prospectReligions = arg0.getResult().getPref9().toString().split("[|]");
					
						// Writing the city and district text fires their watchers, which start
						// lookups for those names.
						txtName.setText(prospectNames[0]);
						txtTlp.setText(prospectPhones[0]);
						txtTlp2.setText(prospectPhones2[0]);
						txtAlamat.setText(prospectAddresses[0]);
						if(!prospectCities[0].equals("-")) 
							cboCity.setText(prospectCities[0]);
						if(!prospectDistricts[0].equals("-")) 
							cboDistrict.setText(prospectDistricts[0]);
						if(!prospectBirthDates[0].equals("-")) 
							txtBDate.setText(prospectBirthDates[0]);						
						if(!prospectReligions[0].equals("-")) 
							cboReligion.setSelection(religionAdapter.getPosition(prospectReligions[0]));
										    						
						loading.hide();
					}
				}
			} catch(Exception e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			}

			loading.hide();
		}

		@Override
		public void onException(Request<Data11Pref, DefaultFault> arg0, SOAPException arg1) {

			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * pref1 holds city names, pref2 city codes and pref3 province codes, all '|'-joined and
	 * index-aligned. Each row not yet in the local table is cached so later searches for the same
	 * text are answered locally.
	 */
	public SOAPObserver<Data3Pref, DefaultFault> soapCityObserver = new SOAPObserver<Data3Pref, DefaultFault>() {
		@Override
		public void onCompletion(Request<Data3Pref, DefaultFault> arg0) {

			if (arg0.getResult() != null) {
				cityNames = arg0.getResult().getPref1().split("[|]");
				cityCodes = arg0.getResult().getPref2().split("[|]");
				provinceCodes = arg0.getResult().getPref3().split("[|]");

				for (int i = 0; i < cityNames.length; i++) {

					if(!DBHendle.IsDuplicateCity(database, cityNames[i].toString(), cityCodes[i].toString()))
						DBHendle.addCity(database, cityNames[i].toString(), cityCodes[i].toString(), provinceCodes[i].toString());
				}

				provinceCodeList = new ArrayList<String>(Arrays.asList(provinceCodes));
				
				MyObject1R[] sampleObjects = new MyObject1R[cityCodes.length];
				
				for (int i = 0; i < cityNames.length; i++) {
					sampleObjects[i] = new MyObject1R(cityCodes[i].toString(), provinceCodes[i].toString());
				}
				
				cityItems = sampleObjects;
				
				// The old adapter is null before the first list arrives, so the notify call is
				// guarded; a fresh adapter replaces it right after.
				try { cityAdapter.notifyDataSetChanged(); } catch (Exception e) {}
				
				AutoCompleteCustomArrayAdapter1R adapter = (AutoCompleteCustomArrayAdapter1R) (cityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, cityItems));
		    	cboCity.setAdapter(adapter);
			}

			loading.hide();
		}

		@Override
		public void onException(Request<Data3Pref, DefaultFault> arg0, SOAPException arg1) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * Looks up at most 10 cities whose name contains the typed text; typing "ab" queries with
	 * "%ab%". With matches it rebuilds the arrays and adapter; with none it asks the server, whose
	 * observer caches the result.
	 */
	private void GetCity(String name) {
		try {

			String query = "SELECT * FROM M_CITY " +
					"WHERE CityName LIKE ? LIMIT 10";

			cursor = database.rawQuery(query, new String[] { "%" + name.toString() + "%" });
			cursor.moveToFirst();
			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {
					String CityCode = "";
					String CityName = "";
					String ProvinceCode= "";

					do {

						// Each row's columns are appended with a trailing '|'; split drops the
						// final empty piece, so "A|B|" becomes two entries.
						CityCode = CityCode + cursor.getString(0) + "|";
						CityName = CityName + cursor.getString(1) + "|";
						ProvinceCode = ProvinceCode + cursor.getString(2) + "|";

					} while (cursor.moveToNext());

					// Column 0 goes to cityNames, column 1 to cityCodes and column 2 to
					// provinceCodes, by position.
					cityNames = CityCode.toString().split("[|]");
					cityCodes = CityName.toString().split("[|]");
					provinceCodes = ProvinceCode.toString().split("[|]");

					new ArrayList<String>(Arrays.asList(provinceCodes));

					MyObject1R[] sampleObjects = new MyObject1R[cityCodes.length];

					for (int i = 0; i < cityCodes.length; i++) {
						sampleObjects[i] = new MyObject1R(cityCodes[i].toString(), provinceCodes[i].toString());
					}

					cityItems = sampleObjects;

					try { cityAdapter.notifyDataSetChanged(); } catch (Exception e) {}

					AutoCompleteCustomArrayAdapter1R adapter = (AutoCompleteCustomArrayAdapter1R) (cityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, cityItems));
					cboCity.setAdapter(adapter);


				}

			} else
				preferences.getCity(name, soapCityObserver);


			// Closed on both the match and no-match paths before the method returns.
			if (cursor != null && !cursor.isClosed())
				cursor.close();

		} catch (Exception e) {
			Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * pref1 holds district names, pref2 city codes, pref3 district codes and pref4 province codes;
	 * rows not already stored are cached before the adapter is rebuilt.
	 */
	public SOAPObserver<Data4Pref, DefaultFault> soapDistrictObserver = new SOAPObserver<Data4Pref, DefaultFault>() {
		@Override
		public void onCompletion(Request<Data4Pref, DefaultFault> arg0) {
			if (arg0.getResult() != null) {
				districtNames = arg0.getResult().getPref1().split("[|]");
				districtCityCodes = arg0.getResult().getPref2().split("[|]");
				districtCodes = arg0.getResult().getPref3().split("[|]");
				districtProvinceCodes = arg0.getResult().getPref4().split("[|]");

				for (int i = 0; i < districtNames.length; i++) {

					if(!DBHendle.IsDuplicateDistrict(database, districtNames[i].toString(), districtCityCodes[i].toString(), districtCodes[i].toString()))
						DBHendle.addDistrict(database, districtNames[i].toString(), districtCityCodes[i].toString(), districtCodes[i].toString(), districtProvinceCodes[i].toString());
				}

				districtProvinceCodeList = new ArrayList<String>(Arrays.asList(districtProvinceCodes));
				
				MyObject1R[] sampleObjects = new MyObject1R[districtCodes.length];
				
				for (int i = 0; i < districtNames.length; i++) {
					sampleObjects[i] = new MyObject1R(districtCodes[i].toString(), districtProvinceCodes[i].toString());
				}
				
				districtItems = sampleObjects;
				
				try { districtAdapter.notifyDataSetChanged(); } catch (Exception e) {}
				
				AutoCompleteCustomArrayAdapter1R adapter = (AutoCompleteCustomArrayAdapter1R) (districtAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, districtItems));
		    	cboDistrict.setAdapter(adapter);									
			}
				
			loading.hide();
		}

		@Override
		public void onException(Request<Data4Pref, DefaultFault> arg0, SOAPException arg1) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * Restricted to the province and city codes the district watcher resolved just before calling,
	 * plus a name match, with at most 10 rows. If nothing matches locally, the server is asked by
	 * name alone and the indicator is shown until its observer hides it.
	 */
	private void GetDistrict(String name) {
		try {

			String query = "SELECT * FROM M_DISTRICT " +
					"WHERE ProvinceCode = ? AND CityCode = ? AND " +
					" DistrictName LIKE ? LIMIT 10";

			cursor = database.rawQuery(query, new String[] { String.valueOf(provinceCode), String.valueOf(cityCode),
					"%" + name.toString() + "%" });
			cursor.moveToFirst();
			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {
					String DistrictCode = "";
					String CityCode = "";
					String DistrictName = "";
					String ProvinceCode= "";

					do {

						DistrictCode = DistrictCode + cursor.getString(0) + "|";
						CityCode = CityCode + cursor.getString(1) + "|";
						DistrictName = DistrictName + cursor.getString(2) + "|";
						ProvinceCode = ProvinceCode + cursor.getString(3) + "|";

					} while (cursor.moveToNext());

					// Column 0 goes to districtNames, 1 to districtCityCodes, 2 to districtCodes
					// and 3 to districtProvinceCodes, by position.
					districtNames = DistrictCode.toString().split("[|]");
					districtCityCodes = CityCode.toString().split("[|]");
					districtCodes = DistrictName.toString().split("[|]");
					districtProvinceCodes = ProvinceCode.toString().split("[|]");

					new ArrayList<String>(Arrays.asList(districtProvinceCodes));
					
					MyObject1R[] sampleObjects = new MyObject1R[districtCodes.length];
					
					for (int i = 0; i < districtNames.length; i++) {
						sampleObjects[i] = new MyObject1R(districtCodes[i].toString(), districtProvinceCodes[i].toString());
					}
					
					districtItems = sampleObjects;
					
					try { districtAdapter.notifyDataSetChanged(); } catch (Exception e) {}
					
					AutoCompleteCustomArrayAdapter1R adapter = (AutoCompleteCustomArrayAdapter1R) (districtAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, districtItems));
			    	cboDistrict.setAdapter(adapter);
				}

			} else {
				loading.show();
				preferences.getDistrict(name, soapDistrictObserver);
			}


			if (cursor != null && !cursor.isClosed())
				cursor.close();

		} catch (Exception e) {
			Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Caches any TOP code not already stored, then rebuilds cboTOP2. If the customer reply arrived
	 * first, its saved TOP name is selected here, since the customer observer skips that step
	 * while topNames is null.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapTOPObserver = new SOAPObserver<CodeName, DefaultFault>() {
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> arg0) {
			if (arg0.getResult() != null) {
				topCodes = arg0.getResult().getCode().split("[|]");
				topNames = arg0.getResult().getName().split("[|]");	

				for (int i = 0; i < topCodes.length; i++) {

					if(!DBHendle.IsDuplicateTOP(database, topCodes[i].toString()))
						DBHendle.addTOP(database, topCodes[i].toString(), topNames[i].toString());
				}

				top2Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, topNames);
				top2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				cboTOP2.setAdapter(top2Adapter);
				top2Adapter.notifyDataSetChanged();

				cboTOP2.setSelection(0);
				if(top2Names != null && !top2Names[0].equals("-"))
					cboTOP2.setSelection(new ArrayList<String>(Arrays.asList(topNames)).indexOf(top2Names[0]));
			}
				
			loading.hide();
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> arg0, SOAPException arg1) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * Loads TOP codes and names from the local table; an empty table falls back to the server.
	 */
	private void GetTOP() {
		try {

			String query = "SELECT * FROM M_TOP ";

			cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			if (cursor.getCount() != 0) {

				if(!cursor.isAfterLast()) {

					String CodeList = "";
					String NameList = "";

					do {

						CodeList = CodeList + cursor.getString(0) + "|";
						NameList = NameList + cursor.getString(1) + "|";

					} while (cursor.moveToNext());

					topCodes = CodeList.toString().split("[|]");
					topNames = NameList.toString().split("[|]");

					top2Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, topNames);
					top2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboTOP2.setAdapter(top2Adapter);
					top2Adapter.notifyDataSetChanged();

					cboTOP2.setSelection(0);
				}

			} else
				preferences.getTOP(soapTOPObserver);


			if (cursor != null && !cursor.isClosed())
				cursor.close();

		} catch (Exception e) {

			// Any read failure clears the table and refetches it, so the server reply rebuilds it
			// from scratch.
			DBHendle.DeleteTable(database, "M_TOP", "");
			preferences.getTOP(soapTOPObserver);

		}

	}

	/**
	 * Applies the first record of the customer's saved form; "-" in a field means leave it as it
	 * is. Eighteen prefs map in order to the arrays below, and any missing pref ends in the
	 * failure toast.
	 */
	public SOAPObserver<Data18Pref, DefaultFault> soapCustomerSPKObserver = new SOAPObserver<Data18Pref, DefaultFault>() {
		@Override
		public void onCompletion(Request<Data18Pref, DefaultFault> arg0) {

			try {
				if(arg0.getResult() != null) {
					if (arg0.getResult().getPref1() != null) {

						customerIds = arg0.getResult().getPref1().toString().split("[|]");
						prospectNames = arg0.getResult().getPref2().toString().split("[|]");
						prospectBirthDates = arg0.getResult().getPref3().toString().split("[|]");
						prospectReligions = arg0.getResult().getPref4().toString().split("[|]");
						prospectAddresses = arg0.getResult().getPref5().toString().split("[|]");
						prospectPhones = arg0.getResult().getPref6().toString().split("[|]");
						prospectPhones2 = arg0.getResult().getPref7().toString().split("[|]");
						topFlags = arg0.getResult().getPref8().toString().split("[|]");
						spkNumbers = arg0.getResult().getPref9().toString().split("[|]");
						spkManualNumbers = arg0.getResult().getPref10().toString().split("[|]");
						stnkNames = arg0.getResult().getPref11().toString().split("[|]");
						npwpNumbers = arg0.getResult().getPref12().toString().split("[|]");
						top2Names = arg0.getResult().getPref13().toString().split("[|]");
						descriptions = arg0.getResult().getPref14().toString().split("[|]");
						fakturFlags = arg0.getResult().getPref15().toString().split("[|]");
						fakturNames = arg0.getResult().getPref16().toString().split("[|]");
						dpAmounts = arg0.getResult().getPref17().toString().split("[|]");
						priceAmounts = arg0.getResult().getPref18().toString().split("[|]");

						customerId = customerIds[0];
						txtName.setText(prospectNames[0]);
						txtTlp.setText(prospectPhones[0]);
						txtTlp2.setText(prospectPhones2[0]);
						if(!prospectAddresses[0].equals("-"))
							txtAlamat.setText(prospectAddresses[0]);
						if(!prospectBirthDates[0].equals("-"))
							txtBDate.setText(prospectBirthDates[0]);
						if(!prospectReligions[0].equals("-"))
							cboReligion.setSelection(religionAdapter.getPosition(prospectReligions[0]));

						// Flag "1" picks position 1 of top_array, "0" picks position 2, and
						// anything else falls back to position 0, which validation rejects.
						if(topFlags[0].equals("1"))
							cboTOP.setSelection(1);
						else if(topFlags[0].equals("0"))
							cboTOP.setSelection(2);
						else
							cboTOP.setSelection(0);

						// A known number marks an existing record, so the save button is
						// relabelled for approval or update and spkNumber is sent back with the
						// save.
						if(!spkNumbers[0].equals("-")) {
							spkNumber = spkNumbers[0];
							if(action.contains("APPROVED"))
								btnSave.setText("Approved");
							else if(action.contains("EDIT"))
								btnSave.setText("Update");
						}

						if(!spkManualNumbers[0].equals("-"))
							txtSPKManual.setText(spkManualNumbers[0]);
						if(!stnkNames[0].equals("-"))
							txtSTNKAn.setText(stnkNames[0]);
						if(!npwpNumbers[0].equals("-"))
							txtNPWP.setText(npwpNumbers[0]);
						// Skipped while the TOP list has not loaded; soapTOPObserver applies the
						// selection when it arrives.
						if(!top2Names[0].equals("-") && topNames != null) {
							List<String> list = new ArrayList<String>(Arrays.asList(topNames));
							int index = list.indexOf(top2Names[0]);

							cboTOP2.setSelection(index);
						}
						if(!descriptions[0].equals("-"))
							txtDescription.setText(descriptions[0]);
						// The checkbox listener fires on a change and overwrites txtFaktur with
						// the STNK text or an empty string; txtSTNKAn is filled above and
						// txtFaktur below so the stored value ends up in the field.
						if(fakturFlags[0].equals("1"))
							chkFaktur.setChecked(true);
						else
							chkFaktur.setChecked(false);
						if(!fakturNames[0].equals("-"))
							txtFaktur.setText(fakturNames[0]);

						// Setting the text runs the thousand-format watchers on these fields.
						if(!dpAmounts[0].equals("-"))
							txtDP.setText(dpAmounts[0]);
						if(!priceAmounts[0].equals("-"))
							txtPrice.setText(priceAmounts[0]);

						loading.hide();
					}
				}
			} catch(Exception e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			}

			loading.hide();
		}

		@Override
		public void onException(Request<Data18Pref, DefaultFault> arg0, SOAPException arg1) {

			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * Stores the raw '|'-joined codes and names in preferences, inserts every row into the local
	 * table without a duplicate check, and rebuilds the spinner. It then tries the history
	 * request, which needs both brand and type lists present.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapBrandObserver = new SOAPObserver<CodeName, DefaultFault>() {
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> arg0) {
			try {
				if (arg0.getResult() != null) {
					if (arg0.getResult().getCode() != null) {

						preferences.saveDataBrand(arg0.getResult().getCode().toString(), arg0.getResult().getName().toString());

						brandCodes = arg0.getResult().getCode().toString().split("[|]");
						brandNames = arg0.getResult().getName().toString().split("[|]");

						for (int i = 0; i < brandCodes.length; i++) {
							DBHendle.addBrand(database, brandCodes[i].toString(), brandNames[i].toString());
						}

						brandAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, brandNames);
						brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						cboBrand.setAdapter(brandAdapter);
						brandAdapter.notifyDataSetChanged();

						cboBrand.setSelection(0);
						// Completes the pairing described on requestDataHistoryEdit: only the
						// second of the brand and type replies finds both arrays present.
						requestDataHistoryEdit();
					}
				}
			} catch (Exception e) {
				loading.hide();
			}
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> arg0, SOAPException arg1) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * Local-first load of the brand list; the server path goes through soapBrandObserver. The
	 * table is cleared and refetched if reading fails.
	 */
	private void GetBrand() {
		try {

			String query = "SELECT * FROM M_BRAND ";

			cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			if (cursor.getCount() != 0) {

			if(!cursor.isAfterLast()) {

				String CodeList = "";
				String NameList = "";

				do {

					CodeList = CodeList + cursor.getString(0) + "|";
					NameList = NameList + cursor.getString(1) + "|";

				} while (cursor.moveToNext());

				brandCodes = CodeList.toString().split("[|]");
				brandNames = NameList.toString().split("[|]");

					brandAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, brandNames);
					brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboBrand.setAdapter(brandAdapter);
					brandAdapter.notifyDataSetChanged();

					cboBrand.setSelection(0);

				}

			} else
				preferences.getBrand(soapBrandObserver);


			if (cursor != null && !cursor.isClosed())
				cursor.close();

		} catch (Exception e) {

			DBHendle.DeleteTable(database, "M_BRAND", "");
			preferences.getBrand(soapBrandObserver);

		}

	}

	/**
	 * Same flow as the brand observer for types, including the history request once both lists
	 * exist.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapTypeObserver = new SOAPObserver<CodeName, DefaultFault>() {
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> arg0) {
			try {
				if (arg0.getResult() != null) {
					if (arg0.getResult().getCode() != null) {

						preferences.saveDataType(arg0.getResult().getCode().toString(), arg0.getResult().getName().toString());

						typeCodes = arg0.getResult().getCode().toString().split("[|]");
						typeNames = arg0.getResult().getName().toString().split("[|]");

						for (int i = 0; i < typeCodes.length; i++) {
							DBHendle.addType(database, typeCodes[i].toString(), typeNames[i].toString());
						}

						typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
						typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						cboType.setAdapter(typeAdapter);
						typeAdapter.notifyDataSetChanged();

						cboType.setSelection(0);
						requestDataHistoryEdit();
					}
				}
			} catch (Exception e) {
				loading.hide();
			}
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> arg0, SOAPException arg1) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * Local-first load of the type list, with the same clear-and-refetch fallback.
	 */
	private void GetType() {
		try {

			String query = "SELECT * FROM M_TYPE ";

			cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			if (cursor.getCount() != 0) {

				if(!cursor.isAfterLast()) {

					String CodeList = "";
					String NameList = "";

					do {

						CodeList = CodeList + cursor.getString(0) + "|";
						NameList = NameList + cursor.getString(1) + "|";

					} while (cursor.moveToNext());

					typeCodes = CodeList.toString().split("[|]");
					typeNames = NameList.toString().split("[|]");

					typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
					typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboType.setAdapter(typeAdapter);
					typeAdapter.notifyDataSetChanged();

					cboType.setSelection(0);
				}

			} else
				preferences.getType(soapTypeObserver);


			if (cursor != null && !cursor.isClosed())
				cursor.close();

		} catch (Exception e) {

			DBHendle.DeleteTable(database, "M_TYPE", "");
			preferences.getType(soapTypeObserver);

		}

	}

	/**
	 * pref1 to pref4 hold brand codes, type codes, model codes and model names; every row is
	 * stored locally. The selection uses modelCode when history has set it, else position 0.
	 */
	public SOAPObserver<Data4Pref, DefaultFault> soapModelObserver = new SOAPObserver<Data4Pref, DefaultFault>() {
		@Override
		public void onCompletion(Request<Data4Pref, DefaultFault> arg0) {

			try {
				if (arg0.getResult() != null) {
					if (arg0.getResult().getPref1() != null) {

						modelBrandCodes = arg0.getResult().getPref1().toString().split("[|]");
						modelTypeCodes = arg0.getResult().getPref2().toString().split("[|]");
						modelCodes = arg0.getResult().getPref3().toString().split("[|]");
						modelNames = arg0.getResult().getPref4().toString().split("[|]");

						for (int i = 0; i < modelBrandCodes.length; i++) {
							DBHendle.addModel(database, modelBrandCodes[i].toString(), modelTypeCodes[i].toString(), modelCodes[i].toString(), modelNames[i].toString());
						}

						modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
						modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						cboModel.setAdapter(modelAdapter);
						modelAdapter.notifyDataSetChanged();

						if (modelCode == null)
							cboModel.setSelection(0);
						else {
							try {
								// If the lookup throws, the catch falls back to the first model.
								int i = new ArrayList<String>(Arrays.asList(modelCodes)).indexOf(modelCode);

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

			loading.hide();
		}

		@Override
		public void onException(Request<Data4Pref, DefaultFault> arg0, SOAPException arg1) {

			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * Clears the model spinner first so models of the previous brand and type are not shown while
	 * loading. Filters the local table by the current brand and type codes; with no rows, the
	 * server is asked for that pair. validation depends on modelBrandCodes and modelTypeCodes
	 * being rebuilt here for the same pair.
	 */
	private void GetModel() {
		try {

			cboModel.setAdapter(null);

			String query = "SELECT BrandCode, TypeCode, ModelCode, ModelName FROM M_MODEL " +
					"WHERE BrandCode = ? AND " +
					"TypeCode = ?";

			cursor = database.rawQuery(query, new String[] { GeneralModul.getCode(brandCodes, cboBrand).toString(),
					GeneralModul.getCode(typeCodes, cboType).toString() });
			cursor.moveToFirst();
			if (cursor.getCount() != 0) {
				if(!cursor.isAfterLast()) {

					String BrandCodeList = "";
					String TypeCodeList = "";
					String CodeList = "";
					String NameList = "";


					do {

						BrandCodeList = BrandCodeList + cursor.getString(0) + "|";
						TypeCodeList = TypeCodeList + cursor.getString(1) + "|";
						CodeList = CodeList + cursor.getString(2) + "|";
						NameList = NameList + cursor.getString(3) + "|";

					} while (cursor.moveToNext());

					modelBrandCodes = BrandCodeList.toString().split("[|]");
					modelTypeCodes = TypeCodeList.toString().split("[|]");
					modelCodes = CodeList.toString().split("[|]");
					modelNames = NameList.toString().split("[|]");

					modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
					modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboModel.setAdapter(modelAdapter);
					modelAdapter.notifyDataSetChanged();

					if (modelCode == null)
						cboModel.setSelection(0);
					else {
						try {
							int i = new ArrayList<String>(Arrays.asList(modelCodes)).indexOf(modelCode);

							cboModel.setSelection(i);
						} catch (Exception e) {
							cboModel.setSelection(0);
						}
					}
				}
			} else
				preferences.getModel(GeneralModul.getCode(brandCodes, cboBrand).toString(), GeneralModul.getCode(typeCodes, cboType).toString(), "", soapModelObserver);


			if (cursor != null && !cursor.isClosed())
				cursor.close();

		} catch (Exception e) {

			// On a read failure the whole model table is cleared and all models are requested with
			// empty filters.
			DBHendle.DeleteTable(database, "M_MODEL", "");
			preferences.getModel("", "", "", soapModelObserver);
		}

	}

	/**
	 * Caches colours in preferences and the local table, then rebuilds the colour spinner at
	 * position 0.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapColorObserver = new SOAPObserver<CodeName, DefaultFault>() {
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> arg0) {
			try {
				if (arg0.getResult() != null) {
					if (arg0.getResult().getCode() != null) {

						preferences.saveDataColor(arg0.getResult().getCode().toString(), arg0.getResult().getName().toString());

						colorCodes = arg0.getResult().getCode().toString().split("[|]");
						colorNames = arg0.getResult().getName().toString().split("[|]");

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
		public void onException(Request<CodeName, DefaultFault> arg0, SOAPException arg1) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * Local-first load of colours with the same clear-and-refetch fallback.
	 */
	private void GetColor() {
		try {

			String query = "SELECT * FROM M_COLOR ";

			cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			if (cursor.getCount() != 0) {

				if(!cursor.isAfterLast()) {

					String CodeList = "";
					String NameList = "";

					do {

						CodeList = CodeList + cursor.getString(0) + "|";
						NameList = NameList + cursor.getString(1) + "|";

					} while (cursor.moveToNext());

					colorCodes = CodeList.toString().split("[|]");
					colorNames = NameList.toString().split("[|]");

					colorAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, colorNames);
					colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboColor.setAdapter(colorAdapter);
					colorAdapter.notifyDataSetChanged();

					cboColor.setSelection(0);
				}

			} else
				preferences.getColor(soapColorObserver);


			if (cursor != null && !cursor.isClosed())
				cursor.close();

		} catch (Exception e) {

			DBHendle.DeleteTable(database, "M_COLOR", "");
			preferences.getColor(soapColorObserver);

		}

	}

	/**
	 * Caches activities in preferences and the local table, then rebuilds the activity spinner at
	 * position 0.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapActivityObserver = new SOAPObserver<CodeName, DefaultFault>() {
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> arg0) {
			try {
				if (arg0.getResult() != null) {
					if (arg0.getResult().getCode() != null) {

						preferences.saveDataActivity(arg0.getResult().getCode().toString(), arg0.getResult().getName().toString());

						activityCodes = arg0.getResult().getCode().toString().split("[|]");
						activityNames = arg0.getResult().getName().toString().split("[|]");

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
		public void onException(Request<CodeName, DefaultFault> arg0, SOAPException arg1) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * Local-first load of activities; the server request passes an empty filter.
	 */
	private void GetDataActivity() {
		try {

			String query = "SELECT * FROM M_ACTIVITY ";

			cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			if (cursor.getCount() != 0) {
				if (!cursor.isAfterLast()) {

					String CodeList = "";
					String NameList = "";

					do {

						CodeList = CodeList + cursor.getString(0) + "|";
						NameList = NameList + cursor.getString(1) + "|";

					} while (cursor.moveToNext());

					activityCodes = CodeList.toString().split("[|]");
					activityNames = NameList.toString().split("[|]");

					activityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, activityNames);
					activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboActivity.setAdapter(activityAdapter);
					activityAdapter.notifyDataSetChanged();

					cboActivity.setSelection(0);
				}

			} else
				preferences.getDataActivity("", soapActivityObserver);


			if (cursor != null && !cursor.isClosed())
				cursor.close();

		} catch (Exception e) {

			DBHendle.DeleteTable(database, "M_ACTIVITY", "");
			preferences.getDataActivity("", soapActivityObserver);

		}

	}

	/**
	 * pref3 to pref8 give the saved brand, type, model, quantity, colour and activity; pref1 is
	 * only checked for null. modelCode is assigned before the brand and type selections change, so
	 * the model reloads those selections trigger already know which model to select.
	 */
	public SOAPObserver<Data8Pref, DefaultFault> soapDataHistoryEditObserver = new SOAPObserver<Data8Pref, DefaultFault>() {
		@Override
		public void onCompletion(Request<Data8Pref, DefaultFault> arg0) {

			try {
				if (arg0.getResult() != null) {
					if (arg0.getResult().getPref1() != null) {

						brandCode = arg0.getResult().getPref3().toString();
						typeCode = arg0.getResult().getPref4().toString();
						modelCode = arg0.getResult().getPref5().toString();
						quantity = arg0.getResult().getPref6().toString();
						colorCode = arg0.getResult().getPref7().toString();
						activityCode = arg0.getResult().getPref8().toString();

						// Positions come from the code arrays because each spinner adapter is
						// built from the name array with the same index order.
						List<String> list = new ArrayList<String>(Arrays.asList(brandCodes));
						int index1 = list.indexOf(brandCode);
						list = new ArrayList<String>(Arrays.asList(typeCodes));
						int index2 = list.indexOf(typeCode);
						list = new ArrayList<String>(Arrays.asList(colorCodes));
						int index3 = list.indexOf(colorCode);
						list = new ArrayList<String>(Arrays.asList(activityCodes));
						int index4 = list.indexOf(activityCode);

						cboBrand.setSelection(index1);
						cboType.setSelection(index2);
						cboColor.setSelection(index3);
						cboActivity.setSelection(index4);

						txtQTY.setText(quantity);

						// With no model list yet, GetModel loads it and selects modelCode;
						// otherwise the existing list is searched directly.
						if (modelCodes == null)
							GetModel();
						else {
							list = new ArrayList<String>(Arrays.asList(modelCodes));
							int index5 = list.indexOf(modelCode);

							cboModel.setSelection(index5);
						}
					}
				}
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
				loading.hide();
			}

			loading.hide();
		}

		@Override
		public void onException(Request<Data8Pref, DefaultFault> arg0, SOAPException arg1) {

			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};

	/**
	 * A true status shows success and returns to the home fragment; a false status leaves the form
	 * open with a failure toast. The indicator shown by the save button is hidden here.
	 */
	public SOAPObserver<UploadStatus, DefaultFault> soapUploadCreateSPKObserver = new SOAPObserver<UploadStatus, DefaultFault>() {
		@Override
		public void onCompletion(Request<UploadStatus, DefaultFault> arg0) {

			try {

				if (arg0.getResult() != null) {

					if (arg0.getResult().isStatus()) {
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
		public void onException(Request<UploadStatus, DefaultFault> arg0, SOAPException arg1) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};
    
    /**
     * Static bridges so the text watcher classes can reach the private lookup methods.
     */
    public static void searchCity(T208_DataPersonalSPKFragment activity, String name) {
    	activity.GetCity(name);
	}
    
    public static void searchDistrict(T208_DataPersonalSPKFragment activity, String name) {
    	activity.GetDistrict(name);
	}
    
    /**
     * Reloads models for the current brand and type; called from both spinner listeners.
     */
    public static void refreshModel(T208_DataPersonalSPKFragment fragment) {
    	fragment.GetModel();
	}

	/**
	 * Runs a city search on every text change, including text set by code such as the item click
	 * handler and the prospect observer.
	 */
	public class CityTextChangedListener implements TextWatcher
	{

		public void afterTextChanged(Editable s)
		{

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
		                              int after)
		{

		}

		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			
			try {
				// Text containing the fully qualified MyObject1R class name is skipped, as is
				// empty text, so neither starts a search.
				if(!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R"))
					if(!s.toString().equals("")) {
						loading.show();
						searchCity(T208_DataPersonalSPKFragment.this, s.toString());			
					}

			} catch(NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();

			}
			// Runs even when a server request was just sent, so the indicator can disappear before
			// that reply; the city observer hides it again on arrival.
			loading.hide();
		}

	}
	
	/**
	 * Resolves the city text to province and city codes on each change before searching districts,
	 * since GetDistrict filters by them.
	 */
	public class DistrictTextChangedListener implements TextWatcher
	{

		public void afterTextChanged(Editable s)
		{

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
		                              int after)
		{

		}

		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			
			try {
				if(!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R"))
					if(!s.toString().equals("")) {
						
						provinceCode = GeneralModul.getArrayData(provinceCodes, cboCity.getText().toString(), cityNames);
						cityCode = GeneralModul.getArrayData(provinceCodes, cboCity.getText().toString(), cityCodes);
						
						// The search runs when either code resolved; a city not in the current
						// arrays yields two empty codes and no search.
						if(!provinceCode.toString().equals("") || !cityCode.toString().equals(""))
							searchDistrict(T208_DataPersonalSPKFragment.this, s.toString());			
					}

			} catch(NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();

			}

		}

	}
    
    /**
     * Reads the "Action" argument that setItemObj and the customer observer check; without
     * arguments action stays null.
     */
    private void getBundle() {
		Bundle b = this.getArguments();

		if(b != null) {
			action = b.getString("Action");
		}

	}

    /**
     * Public no-argument constructor, which the framework uses when it recreates a fragment.
     */
    public T208_DataPersonalSPKFragment() {
		new ArrayList<String>();
		new ArrayList<String>();
	}
	
	/**
	 * mDrawerLayout was bound in onCreateView, which runs before this callback, so the drawer can
	 * be unlocked here; the action bar is shown and the keyboard hidden as the form opens.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		 
		getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        
        AppPreferences.hideKeyboard(getActivity());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
}
