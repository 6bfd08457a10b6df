/*
 * Shows and saves a customer's personal data form. Creating the view inflates the layout, opens
 * the local database, binds widgets, reads the fragment arguments, fills the spinners and sends
 * SOAP requests. The SOAP observers split pipe-separated result strings and copy the first value
 * of each into the fields. City and district boxes search local SQLite tables as the user types,
 * and fall back to a SOAP call whose observer caches rows and rebuilds the suggestion adapter. On
 * save, validation resolves province, city and district codes into shared fields, then the data
 * goes to appPreferences through the SPK or the non-SPK path, chosen by createSpk, before moving
 * to the next screen.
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
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * One instance owns all widgets, the lookup arrays and the database handle. Listeners and SOAP
 * observers are inner objects that read and write these public fields directly, so their order of
 * arrival decides what the form shows.
 */
public class T204_DataPersonalFragment extends Fragment{
	public View rootView;

	public AppPreferences appPreferences;
	public DrawerLayout mDrawerLayout;
	public EditText txtName,txtAlamat,txtTlp,txtPrice,txtTlp2,txtFacebook,txtInstagram,txtTwitter,txtBDate,txtFaktur,txtDP,txtDescription,txtSPKManual,txtSTNKAn,txtNPWP;
	public CheckBox chkFaktur;
	public Spinner cboTOP, cboTOP2;
	public CustomAutoCompleteView cboCity,cboDistrict;
	public Spinner cboReligion;
	public ImageView imgCity, imgDistrict;
	public ImageView ivCalDate;
	public Button btnCancel,btnSave;
	public Loading loading;
	/**
	 * dateHp starts as the "DateHP" argument, and the SPK save path replaces it with today's date.
	 * spkNumber is set only by the SPK customer observer, and only when the server value is not
	 * "-".
	 */
	public String dateHp,spkNumber;
	/**
	 * Read from the "CreateSPK" argument, defaulting to false. It decides which layouts are
	 * visible, which customer request is sent and which preferences save method runs.
	 */
	public boolean createSpk;
	public ArrayAdapter<MyObject1R> cityAdapter;
	public ArrayAdapter<MyObject1R> districtAdapter;
	public MyObject1R[] cityItems;
	public MyObject1R[] districtItems;
	public ArrayList<String> cityProvinceList;
	public ArrayList<String> districtProvinceList;
	/**
	 * Each array holds one pipe-split column from a SOAP result. Only element 0 is ever copied
	 * into the form.
	 */
	public String[] nameValues, addressValues, phoneValues, phone2Values, customerIdValues, religionValues, birthDateValues, cityValues, districtValues, topValues, 
	spkValues, spkManualValues, stnkValues, npwpValues, top2Values, descriptionValues, fakturFlags, fakturValues, dpValues, priceValues, prospectIdValues;
	public ArrayAdapter<CharSequence> topAdapter, religionAdapter;
	public ArrayAdapter<String> topNameAdapter;
	public LinearLayout llReligion;
	public LinearLayout llSPK;
	public SQLiteDatabase database;
	/**
	 * These codes are overwritten by validation() and by the district text watcher. Clearing the
	 * city resets provinceCode and cityCode to empty but leaves districtCode as it was.
	 */
	public String customerId, provinceCode, cityCode, districtCode; 	
    /**
     * A single cursor field is shared by GetCity, GetDistrict and GetTOP. Each one reassigns it
     * and closes it before returning on the normal path.
     */
    public Cursor cursor = null;
	
	/**
	 * These are parallel arrays: index i of cityCodes, cityNames and cityProvinceCodes describes
	 * the same row, and the same holds for the district arrays and for topCodes and topNames. They
	 * are refilled from SQLite or from SOAP results.
	 */
	public String[] cityCodes,cityNames,cityProvinceCodes,districtCodes,districtNames,
	districtCityCodes,districtProvinceCodes,topCodes,topNames;

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {

            // monthOfYear is zero-based, so one is added. For example, month 2, day 5 and year Y
            // produce "3/5/Y".
            txtBDate.setText(String.valueOf(monthOfYear+1) + "/" + String.valueOf(dayOfMonth) + "/" + String.valueOf(year));
        }
    };
    
	/**
	 * Widgets must be bound before getBundle and setItemObj run. getBundle must run before
	 * setItemObj, because setItemObj reads createSpk to choose the customer request and which
	 * layouts to show.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
        rootView = inflater.inflate(R.layout.t204_fragment_datapersonal, container, false);
       

	    appPreferences = new AppPreferences(rootView.getContext());
		
		loading = new Loading(getActivity(), R.drawable.loading);
		// This database handle serves every lookup and cache write in the fragment, including the
		// ones made inside SOAP observers.
		database = DBHendle.openDB(rootView.getContext());
		
        setfindViewByIdObj();
        getBundle();
        setItemObj();
        
		// Cancel resets the drawer selection and returns to the home screen without saving
		// anything.
		btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	((MainActivity) getActivity()).setDrawerItem();
        		((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
            }
        });
        
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try
                {
	                // The loading indicator is hidden again whether validation passes or fails,
	                // and also in the catch block. A thrown exception never leaves it on screen.
	                loading.show();
	            	if(validateFragment(T204_DataPersonalFragment.this))
	            	{
	            		Bundle bundle = new Bundle();
		        		((MainActivity) getActivity()).setDrawerItem();
		        		// The codes stored here are the ones validation() just wrote, so this call
		        		// has to come after validateFragment.
		        		appPreferences.saveDataCityDistrictCreated(provinceCode, cityCode, districtCode);
		        		
	            		// The SPK path stores the full set of SPK fields. The other path stores
	            		// only the basic contact fields.
	            		if(createSpk)
	            		{
	            			bundle.putBoolean("CreateSPK", true);
	            			
	            			Calendar calendar;
	            			int month, day, year, maxDate;
	            			
	            			calendar = Calendar.getInstance();
	            			month = calendar.get(Calendar.MONTH);
	            			day = calendar.get(Calendar.DATE);
	            			year = calendar.get(Calendar.YEAR);
	            			maxDate = calendar.getActualMaximum(Calendar.DATE);
	            			// This replaces the dateHp argument with today's date in M/D/Y form.
	            			// For example, a zero-based month 0 on day 9 of year Y gives "1/9/Y".
	            			dateHp = String.valueOf(month+1) + "/" + String.valueOf(day) + "/" + String.valueOf(year);
	            			
	            			// The phone value comes from the APP_HIS_TLP preference rather than
	            			// txtTlp, which is disabled. The fifth and sixth arguments are empty
	            			// strings. Down payment and price pass through
	            			// EditTextThousandFormat.trimCommaOfString before being stored.
	            			appPreferences.saveDataSPK(txtName.getText().toString(), txtAlamat.getText().toString(), appPreferences.getPrefDataString("APP_HIS_TLP").toString(), 
		                			txtTlp2.getText().toString(), "",
		                			"", txtBDate.getText().toString(), cboReligion.getSelectedItem().toString(), 
		                			cboTOP.getSelectedItem().toString(), dateHp.toString(), txtInstagram.getText().toString(),txtFacebook.getText().toString(),txtTwitter.getText().toString(),
		                			customerId, GeneralModul.getCode(topCodes, cboTOP2).toString(), txtSPKManual.getText().toString(), txtSTNKAn.getText().toString(), txtNPWP.getText().toString(), 
		                			txtDescription.getText().toString(),
		                			String.valueOf(chkFaktur.isChecked()), txtFaktur.getText().toString(), 
		                			EditTextThousandFormat.trimCommaOfString(txtDP.getText().toString()), spkNumber, EditTextThousandFormat.trimCommaOfString(txtPrice.getText().toString()));
	            		}
	            		else
	            		{
	            			// On this path dateHp keeps the value it got from the fragment
	            			// arguments.
	            			bundle.putBoolean("CreateSPK", false);
	            			appPreferences.saveDataHP(txtName.getText().toString(), txtAlamat.getText().toString(),
		                			appPreferences.getPrefDataString("APP_HIS_TLP").toString(), txtTlp2.getText().toString(), 
		                			"",
		                			"", txtBDate.getText().toString(), cboReligion.getSelectedItem().toString(), 
		                			cboTOP.getSelectedItem().toString(), dateHp.toString(), txtInstagram.getText().toString(),txtFacebook.getText().toString(),txtTwitter.getText().toString());
	            		}
		                ((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T206_HistoryUnitEditFragment), bundle);
	            	}
	            	loading.hide();
	            }
                catch( Exception e)
                {
            		// Any failure while validating, saving or navigating is printed and the
            		// loading indicator is hidden. The user stays on this screen.
            		e.printStackTrace();
            		loading.hide();
                }
            }
        });
        
    	// A suggestion row is a LinearLayout whose child at index 1 holds the display name. That
    	// text is what gets written into the city box.
    	cboCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		 public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
    		 {
    			 LinearLayout llDetailInfo = (LinearLayout) arg1;
    			 TextView txtCityName = (TextView) llDetailInfo.getChildAt(1);
    			 cboCity.setText(txtCityName.getText().toString());
    		 }
    		});
    	// Every text change runs a city search through CityTextChangedListener.
    	cboCity.addTextChangedListener(new CityTextChangedListener());
        
        // Clearing the city also clears the district, because district searches depend on the
        // city-derived codes.
        imgCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cboCity.setText("");
                cboDistrict.setText("");
                provinceCode = ""; cityCode = "";
            }
        });
        
        // While the box is checked, the faktur field mirrors the STNK name and cannot be edited.
        // Unchecking it empties the field and enables it again.
        chkFaktur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button,
                    boolean isChecked) {
                if (isChecked) {
                	txtFaktur.setText(txtSTNKAn.getText().toString());
                } else {
                	txtFaktur.setText("");
                }
                // Setting the text before toggling enabled keeps the copied value shown even
                // though the field is locked.
                txtFaktur.setEnabled(!isChecked);
            }
        });
        
    	// This works the same way as the city click handler: the name is taken from child index 1
    	// of the row layout.
    	cboDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		 public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
    		 {
    			 LinearLayout llDetailInfo = (LinearLayout) arg1;
    			 TextView txtDistrictName = (TextView) llDetailInfo.getChildAt(1);
    			 cboDistrict.setText(txtDistrictName.getText().toString());
    		 }
    		});
    	cboDistrict.addTextChangedListener(new DistrictTextChangedListener());

        
        // Clearing the district resets only its text. The codes stay as they were until the next
        // search or validation.
        imgDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cboDistrict.setText("");
            }
        });
        
        ivCalDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	DatePickerFragment dateDialog = new DatePickerFragment();
                // newInstance replaces the instance built on the previous line, and the picker is
                // bound to rootView.
                dateDialog = DatePickerFragment.newInstance(rootView);
                // The picker reports back through dateSetListener, which writes the chosen date
                // into txtBDate.
                dateDialog.setCallBack(dateSetListener);
                dateDialog.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
            }
        });
        
		// These watchers format the amount fields with thousand separators as the user types. The
		// separators are removed again before saving.
		txtDP.addTextChangedListener(new EditTextThousandFormat(txtDP));
		txtPrice.addTextChangedListener(new EditTextThousandFormat(txtPrice));
        
		return rootView;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * mDrawerLayout is looked up in setfindViewByIdObj during onCreateView, which runs before this
	 * callback, so it is already set here.
	 */
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getActionBar().show();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        
        // Hides the soft keyboard so it is not left open when the form first appears.
        AppPreferences.hideKeyboard(getActivity());
    }
	
    /**
     * Nothing is written to outState and super is not called, so no form or fragment state is kept
     * across recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally does not save any state
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
    }
    /**
     * With no arguments, dateHp stays null and createSpk keeps its field default of false.
     */
    private void getBundle() {
		Bundle bundle = this.getArguments();
        if (bundle != null) 
        {
        	dateHp = bundle.getString("DateHP");
        	createSpk = bundle.getBoolean("CreateSPK", false);
        }
	}
	/**
	 * Fills the defaults and the spinners, then starts the remote loads. The order is prospect
	 * request, then TOP, then the customer request chosen by createSpk. Any exception in here is
	 * swallowed silently.
	 */
	private void setItemObj() {
		try
		{
			Calendar calendar;
			int month, day, year;
			
			calendar = Calendar.getInstance();
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DATE);
			year = calendar.get(Calendar.YEAR);
			// The default birth date is the first of the current month. For example, zero-based
			// month 6 in year Y gives "7/1/Y".
			txtBDate.setText(String.valueOf(month+1) + "/" + String.valueOf(1) + "/" + String.valueOf(year));
			// The TOP and religion spinners use fixed array resources. cboTOP2 is filled from the
			// database or from SOAP in GetTOP.
			topAdapter = ArrayAdapter.createFromResource(getActivity(),R.array.top_array, R.layout.spinner_item);
			topAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cboTOP.setAdapter(topAdapter);
			
			religionAdapter = ArrayAdapter.createFromResource(getActivity(),R.array.agama_array, R.layout.spinner_item);
			religionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cboReligion.setAdapter(religionAdapter);
			
			// The loading indicator is hidden later by whichever observer finishes.
			loading.show();
			appPreferences.getFindProspect2("", appPreferences.getPrefDataString("APP_HIS_IDNO"),appPreferences.getPrefDataString("USER_USERNAME"),
					soapFindProspect2Observer);
			
			//TOP
			GetTOP();
			
			// On the SPK path the religion and SPK sections are shown, and customer data is
			// requested with the history id and SPK number from preferences.
			if (createSpk)
			{
				llReligion.setVisibility(View.VISIBLE);
	            llSPK.setVisibility(View.VISIBLE);
	            appPreferences.getDataCustomerSPK(appPreferences.getPrefDataString("USER_BUSCODE").toString(), appPreferences.getPrefDataString("APP_HIS_IDNO").toString(),
	            		appPreferences.getPrefDataString("APP_HIS_HISTORYID").toString(), appPreferences.getPrefDataString("APP_SPK_NO").toString(), soapCustomerSPKObserver);
			}
			else 
			{
				// On the non-SPK path both sections are hidden, so only the basic fields are
				// shown.
				llReligion.setVisibility(View.GONE);
	            llSPK.setVisibility(View.GONE);
				appPreferences.getDataCustomer(appPreferences.getPrefDataString("USER_BUSCODE").toString(), appPreferences.getPrefDataString("APP_HIS_IDNO").toString(), soapCustomerObserver);           
			}
		}
		catch(Exception e)
		{
			
		}
		
	}
	/**
	 * The drawer layout belongs to the activity, so it is looked up there. Every other widget is
	 * found inside rootView.
	 */
	private void setfindViewByIdObj() {
		mDrawerLayout = ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout));
	    llSPK = (LinearLayout) rootView.findViewById(R.id.llSPK);
	    llReligion = (LinearLayout) rootView.findViewById(R.id.llReligion);
		txtName = (EditText) rootView.findViewById(R.id.txtName);
		txtAlamat = (EditText) rootView.findViewById(R.id.txtAlamat);
		txtTlp = (EditText) rootView.findViewById(R.id.txtTlp);
		txtTlp2 = (EditText) rootView.findViewById(R.id.txtTlp2);
		txtInstagram  = (EditText) rootView.findViewById(R.id.txtInstagram);
		txtFacebook = (EditText) rootView.findViewById(R.id.txtFacebook);
		txtTwitter = (EditText) rootView.findViewById(R.id.txtTwitter);
		txtSPKManual = (EditText) rootView.findViewById(R.id.txtSPKManual);
		txtSTNKAn = (EditText) rootView.findViewById(R.id.txtSTNKAn);
		txtNPWP = (EditText) rootView.findViewById(R.id.txtNPWP);
		txtDescription = (EditText) rootView.findViewById(R.id.txtDescription);
		txtFaktur = (EditText) rootView.findViewById(R.id.txtFaktur);
		txtDP = (EditText) rootView.findViewById(R.id.txtDP);
		txtPrice = (EditText) rootView.findViewById(R.id.txtPrice);
		chkFaktur = ((CheckBox) rootView.findViewById(R.id.chkFaktur));
		cboCity = ((CustomAutoCompleteView) rootView.findViewById(R.id.cboCity));
		cboDistrict = ((CustomAutoCompleteView) rootView.findViewById(R.id.cboDistrict));
		imgCity = ((ImageView) rootView.findViewById(R.id.imgCity));
		imgDistrict = ((ImageView) rootView.findViewById(R.id.imgDistrict));
		txtBDate = (EditText) rootView.findViewById(R.id.txtBDate);
		ivCalDate  = (ImageButton) rootView.findViewById(R.id.ivCalDate);
		cboReligion = (Spinner) rootView.findViewById(R.id.cboReligion);
		cboTOP = (Spinner) rootView.findViewById(R.id.cboTOP);
		cboTOP2 = (Spinner) rootView.findViewById(R.id.cboTOP2);
		btnCancel = ((Button) rootView.findViewById(R.id.btnCancel));
		btnSave = ((Button) rootView.findViewById(R.id.btnSave));
	    // The primary phone can only be set by the SOAP observers. On save, the phone comes from
	    // preferences instead.
	    txtTlp.setEnabled(false);
	}
	/**
	 * This static wrapper lets the anonymous save listener call the private validation method.
	 */
	public static boolean validateFragment(T204_DataPersonalFragment fragment)
	{
		return fragment.validation();
	}
	/**
	 * The checks run in this order: payment type, then name and phone, then city, then district.
	 * Each failure shows a toast and returns false. On success, provinceCode, cityCode and
	 * districtCode hold the resolved values that the save handler stores.
	 */
	private boolean validation()
	{
		// The "-" entry in the TOP array counts as no selection.
		if(cboTOP.getSelectedItem().toString().equals("-"))
		{
			Toast.makeText(getActivity(),"Please PY Type", Toast.LENGTH_SHORT).show();
			return false;
		}
		if(!txtName.getText().toString().equals("") && !txtTlp.getText().toString().equals(""))
		{
					//getProvinceCode
					provinceCode = GeneralModul.getArrayData(cityProvinceCodes, cboCity.getText().toString(), cityCodes);
					cityCode = GeneralModul.getArrayData(cityProvinceCodes, cboCity.getText().toString(), cityNames);
					if(!provinceCode.toString().equals("") && !cityCode.toString().equals(""))
					{			
						//get district
						provinceCode = GeneralModul.getArrayData(districtProvinceCodes, cboDistrict.getText().toString(), districtCodes);
						cityCode = GeneralModul.getArrayData(districtProvinceCodes, cboDistrict.getText().toString(), districtNames);
						districtCode = GeneralModul.getArrayData(districtProvinceCodes, cboDistrict.getText().toString(), districtCityCodes);
						if(!provinceCode.toString().equals("") && !cityCode.toString().equals("") && !districtCode.toString().equals("") )
						{
							return true;
						}
						else
						{
							Toast.makeText(getActivity(),"Invalid district", Toast.LENGTH_SHORT).show();
							return false;
						}
					}
					else
					{
						Toast.makeText(getActivity(),"Invalid city", Toast.LENGTH_SHORT).show();
						return false;
					}
		}
		else
		{
			// This runs when name or phone is empty. Phone is filled only by the observers, so a
			// form whose data never loaded always fails here.
			Toast.makeText(getActivity(),"Please fill the blank field", Toast.LENGTH_SHORT).show();
			return false;
		}
		
	}
	//prospect
    public SOAPObserver<Data11Pref, DefaultFault> soapFindProspect2Observer = new SOAPObserver<Data11Pref, DefaultFault>()
	{
		// Fills name, phones, address, city, district, birth date and religion from the prospect
		// lookup. A null result or a null first column leaves the form unchanged. Any exception
		// while parsing or filling shows one toast, and the loading indicator is hidden in every
		// case.
		@Override
		public void onCompletion(Request<Data11Pref, DefaultFault> request)
		{
			try
			{
				if(request.getResult()!=null)
				{
					if(request.getResult().getPref1()!=null)
					{
						// The pattern "[|]" is a character class, because a bare "|" is regex
						// alternation and would split between every character. For example, "A|B"
						// becomes ["A","B"].
						prospectIdValues = request.getResult().getPref1().toString().split("[|]");
						phoneValues = request.getResult().getPref2().toString().split("[|]");
						nameValues = request.getResult().getPref3().toString().split("[|]");
						addressValues = request.getResult().getPref4().toString().split("[|]");
						phone2Values = request.getResult().getPref5().toString().split("[|]");
						cityValues = request.getResult().getPref6().toString().split("[|]");
						districtValues = request.getResult().getPref7().toString().split("[|]");
						birthDateValues = request.getResult().getPref8().toString().split("[|]");
						religionValues = request.getResult().getPref9().toString().split("[|]");
						// Only the first record is used. Fields whose value is "-" are skipped, so
						// the defaults stay in place.
						txtName.setText(nameValues[0]);
						txtTlp.setText(phoneValues[0]);
						txtTlp2.setText(phone2Values[0]);
						txtAlamat.setText(addressValues[0]);
						
						// check city
						if (!cityValues[0].equals("-"))
							cboCity.setText(cityValues[0]);
						
						// check district
						if (!districtValues[0].equals("-"))
							cboDistrict.setText(districtValues[0]);
						
						// check bday
						if (!birthDateValues[0].equals("-"))
							txtBDate.setText(birthDateValues[0]);
						
						// check religion
						if (!religionValues[0].equals("-"))
							cboReligion.setSelection(religionAdapter.getPosition(religionValues[0]));
						
						loading.hide();
					}
				}
				
				
			}
			catch(Exception e)
			{
				// Index errors, or a religion not found in the adapter, land here and produce a
				// single toast.
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			}
			loading.hide();
			
		}

		@Override
		public void onException(Request<Data11Pref, DefaultFault> request,
								SOAPException e)
		{
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};
    //city
    public SOAPObserver<Data3Pref, DefaultFault> soapCityObserver = new SOAPObserver<Data3Pref, DefaultFault>()
	{
		// Caches each returned city in SQLite unless it is already stored, then rebuilds the city
		// suggestions from the result. Results arrive as three parallel pipe-separated columns:
		// code, name and province code.
		@Override
		public void onCompletion(Request<Data3Pref, DefaultFault> request)
		{
			if(request.getResult() != null)
			{
				cityCodes = request.getResult().getPref1().split("[|]");
		        cityNames = request.getResult().getPref2().split("[|]");
		        cityProvinceCodes = request.getResult().getPref3().split("[|]");
				for(int a=0;a<cityCodes.length;a++)
				{
					// The duplicate check uses code and name. Rows already present are not
					// inserted again, so repeated searches do not grow the table with copies.
					if(!DBHendle.IsDuplicateCity(database, cityCodes[a].toString(), cityNames[a].toString()))
		    			DBHendle.addCity(database, cityCodes[a].toString(), cityNames[a].toString(), cityProvinceCodes[a].toString());
				}
				cityProvinceList = new ArrayList<String>(Arrays.asList(cityProvinceCodes));
				MyObject1R[] items = new MyObject1R[cityNames.length];
				
				for (int b = 0; b < cityCodes.length; b++) 
				{
					// Each suggestion pairs the city name with its province code.
					items[b] = new MyObject1R(cityNames[b].toString(), cityProvinceCodes[b].toString());
				}
				cityItems = items;
				try
				{
					// On the first load cityAdapter is still null. The empty catch absorbs that,
					// and a new adapter is attached just below anyway.
					cityAdapter.notifyDataSetChanged();
				}
				catch(Exception e)
				{
					
				}
				// A new adapter is built and set on the box each time. The old one is not reused.
				cityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, cityItems);
				cboCity.setAdapter(cityAdapter);
			}
			loading.hide();
		}

		@Override
		public void onException(Request<Data3Pref, DefaultFault> request,
				SOAPException e)
		{
			// On failure the previous suggestions and arrays stay as they were.
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};
	//district
    public SOAPObserver<Data4Pref, DefaultFault> soapDistrictObserver = new SOAPObserver<Data4Pref, DefaultFault>()
	{
		// Works like the city observer, but with four columns: code, name, city code and province
		// code. Cached rows are deduplicated on code, name and city code before insertion.
		@Override
		public void onCompletion(Request<Data4Pref, DefaultFault> request)
		{
			if(request.getResult() != null)
			{
				districtCodes = request.getResult().getPref1().split("[|]");
		        districtNames = request.getResult().getPref2().split("[|]");
		        districtCityCodes = request.getResult().getPref3().split("[|]");
		        districtProvinceCodes = request.getResult().getPref4().split("[|]");
				for(int a=0;a<districtCodes.length;a++)
				{
					if(!DBHendle.IsDuplicateDistrict(database, districtCodes[a].toString(), districtNames[a].toString(), districtCityCodes[a].toString()))
		    			DBHendle.addDistrict(database, districtCodes[a].toString(), districtNames[a].toString(), districtCityCodes[a].toString(), districtProvinceCodes[a].toString());
				}
				districtProvinceList = new ArrayList<String>(Arrays.asList(districtProvinceCodes));
				MyObject1R[] items = new MyObject1R[districtCityCodes.length];
				
				for (int b = 0; b < districtCodes.length; b++) 
				{
					// Each suggestion pairs the third column, districtCityCodes, with the province
					// code.
					items[b] = new MyObject1R(districtCityCodes[b].toString(), districtProvinceCodes[b].toString());
				}
				districtItems = items;
				try
				{
					// The empty catch covers the first load, when districtAdapter is still null.
					districtAdapter.notifyDataSetChanged();
				}
				catch(Exception e)
				{
					
				}
				districtAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, districtItems);
				cboDistrict.setAdapter(districtAdapter);
			}
			loading.hide();
		}

		@Override
		public void onException(Request<Data4Pref, DefaultFault> request,
				SOAPException e)
		{
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}
	};
    
	//city
	private void GetCity(String txtCity) 
	{
		// Searches the local city table first. The SOAP fallback runs only when no row matches,
		// and its observer then fills the cache for later searches.
		try
		{
			// The pattern matches the typed text anywhere in the name, and at most ten rows are
			// returned. For example, "ban" matches any city name that contains "ban".
			String sql = "SELECT * FROM M_CITY WHERE CityName LIKE ? LIMIT 10";
			cursor = database.rawQuery(sql, new String[] { "%" + txtCity.toString() + "%" });
			cursor.moveToFirst();
			if(cursor.getCount()!=0)
			{
				if(!cursor.isAfterLast())
				{
					String cityCode = "", cityName = "", cityProvinceCode = "";
					do
					{
						// Columns are read by position: 0 is the code, 1 the name, 2 the province
						// code. Each value is followed by "|". split drops the trailing empty
						// piece, so three rows give three elements.
						cityCode += cursor.getString(0) + "|";
						cityName += cursor.getString(1) + "|";
						cityProvinceCode += cursor.getString(2) + "|";
					}
					while(cursor.moveToNext());
					cityCodes = cityCode.toString().split("[|]");
					cityNames = cityName.toString().split("[|]");
					cityProvinceCodes = cityProvinceCode.toString().split("[|]");
					new ArrayList<String>(Arrays.asList(cityProvinceCodes));
					MyObject1R[] items = new MyObject1R[cityNames.length];
					
					for (int a = 0; a < cityNames.length; a++) 
					{
						items[a] = new MyObject1R(cityNames[a].toString(), cityProvinceCodes[a].toString());
					}
					cityItems = items;
					
					try
					{
						cityAdapter.notifyDataSetChanged();
					}
					catch(Exception e)
					{
						
					}
					// Replacing the adapter makes the box show the new matches at once.
					cityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, cityItems);
					cboCity.setAdapter(cityAdapter);
				}
			}
			else
			{
				// No rows match, so the same text is sent to the server. soapCityObserver caches
				// the results and sets the adapter.
				appPreferences.getCity(txtCity, soapCityObserver);
			}
			// The cursor is closed on both branches. If an exception is thrown before this point,
			// it stays open.
			if(cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		catch(Exception e)
		{
			Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
		}
	}
	//district
	private void GetDistrict(String txtdistrict)
	{
		// Looks up districts of the currently resolved province and city. provinceCode and
		// cityCode must already be set, which the district watcher does just before calling.
		try
		{
			// The two codes must match exactly, the name is matched anywhere in the text, and at
			// most ten rows are returned.
			String sql = "SELECT * FROM M_DISTRICT WHERE ProvinceCode = ? AND CityCode = ? AND  DistrictName LIKE ? LIMIT 10";
			cursor = database.rawQuery(sql, new String[] { String.valueOf(provinceCode), String.valueOf(cityCode), "%" + txtdistrict.toString() + "%" });
			cursor.moveToFirst();
			if(cursor.getCount()!=0)
			{
				if(!cursor.isAfterLast())
				{
					String districtCode = "", districtName = "", districtCityCode = "", districtProvinceCode = "";
					do
					{
						// The four columns are read by position into pipe-joined strings, then
						// split into parallel arrays in the same way as GetCity.
						districtCode += cursor.getString(0) + "|";
						districtName += cursor.getString(1) + "|";
						districtCityCode += cursor.getString(2) + "|";
						districtProvinceCode += cursor.getString(3) + "|";
					}
					while(cursor.moveToNext());
					districtCodes = districtCode.toString().split("[|]");
					districtNames = districtName.toString().split("[|]");
					districtCityCodes = districtCityCode.toString().split("[|]");
					districtProvinceCodes = districtProvinceCode.toString().split("[|]");
					new ArrayList<String>(Arrays.asList(districtProvinceCodes));
					MyObject1R[] items = new MyObject1R[districtCityCodes.length];
					
					for (int a = 0; a < districtCodes.length; a++) 
					{
						items[a] = new MyObject1R(districtCityCodes[a].toString(), districtProvinceCodes[a].toString());
					}
					districtItems = items;
					
					try
					{
						districtAdapter.notifyDataSetChanged();
					}
					catch(Exception e)
					{
						
					}
					districtAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, districtItems);
					cboDistrict.setAdapter(districtAdapter);
				}
			}
			else
			{
				// Unlike the city fallback, this shows the loading indicator itself.
				// soapDistrictObserver hides it again.
				loading.show();
				// Only the typed text is sent to the server. The province and city codes are not
				// included.
				appPreferences.getDistrict(txtdistrict, soapDistrictObserver);
			}
			if(cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		
		catch(Exception e)
		{
			Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * These static wrappers let the inner watcher classes reach the private search methods.
	 */
	public static void searchCity(T204_DataPersonalFragment fragment, String txtCity){
        fragment.GetCity(txtCity);

    }
	
	public static void searchDistrict(T204_DataPersonalFragment fragment, String txtDistrict){
        fragment.GetDistrict(txtDistrict);

    }
	//city text change listener
    public class CityTextChangedListener implements TextWatcher 
    {
		/**
		 * Runs a city search on every change to non-empty text. The loading indicator is shown and
		 * hidden within the same call, so the spinner appears only briefly.
		 */
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) 
		{
			// this is where we want to start searching.
			// start searching when a character or more are entered.
			
			try
			{    		
				// Empty text is skipped, and so is text containing the qualified name of
				// MyObject1R. Neither starts a search.
				if ( (!cs.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) && (!cs.toString().equals("")))
				{	
					loading.show();
					searchCity(T204_DataPersonalFragment.this, cs.toString()); 
				}		
				
			}
			catch (NullPointerException npe)
			{
				npe.printStackTrace();
			}
			catch(Exception ex) 
			{
				ex.printStackTrace();
			}
			// Hiding here also covers the SOAP fallback path. That observer hides the indicator
			// again when its result arrives.
			loading.hide();
		}

		public void beforeTextChanged(CharSequence s, int arg1, int arg2,
				int arg3) 
    	{			
				
		}

		public void afterTextChanged(Editable s) {
		}

    }
    //district text change listener
    public class DistrictTextChangedListener implements TextWatcher 
    {
		/**
		 * Before each district search, the province and city codes are resolved again from the
		 * current city text, because GetDistrict filters on them.
		 */
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) 
		{
			// this is where we want to start searching.
			// start searching when a character or more are entered.
			
			try
			{    		
				if ( (!cs.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")) && (!cs.toString().equals("")))
				{	
					provinceCode = GeneralModul.getArrayData(cityProvinceCodes, cboCity.getText().toString(), cityCodes);
					cityCode = GeneralModul.getArrayData(cityProvinceCodes, cboCity.getText().toString(), cityNames);
					// The search runs if either code is non-empty. An unresolved city therefore
					// gives no district suggestions.
					if(!provinceCode.toString().equals("") || !cityCode.toString().equals(""))
						searchDistrict(T204_DataPersonalFragment.this, cs.toString());
				}		
				
			}
			catch (NullPointerException npe)
			{
				npe.printStackTrace();
			}
			catch(Exception ex) 
			{
				ex.printStackTrace();
			}
		}

		public void beforeTextChanged(CharSequence s, int arg1, int arg2,
				int arg3) 
    	{			
				
		}

		public void afterTextChanged(Editable s) {
		}

    }
    //TOP
    private void GetTOP()  
    {  
    	// Loads the payment-term list for cboTOP2 from M_TOP. When the table is empty it asks the
    	// server instead.
    	try
		{    		
	    	// Column 0 is the code and column 1 the display name. Every row is read and kept in
	    	// topCodes and topNames in the same order.
	    	cursor = database.rawQuery("SELECT * FROM M_TOP ", null);  
	        cursor.moveToFirst();  
	        if(cursor.getCount()!=0)
	        {
	        	if(!cursor.isAfterLast())
	        	{
	        		String tCode = "";
	        		String tName = "";
	                do{
	                	tCode += cursor.getString(0)+"|";
	                	tName += cursor.getString(1)+"|";
	                }while(cursor.moveToNext());
	                topCodes = tCode.toString().split("[|]");
	                topNames = tName.toString().split("[|]");
	                topNameAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, topNames);
	                topNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    			cboTOP2.setAdapter(topNameAdapter);
	    			topNameAdapter.notifyDataSetChanged();
	    			// The first term is selected by default. The customer observers may change the
	    			// selection later.
	    			cboTOP2.setSelection(0);
	            }
	        }
	        else
	        {
	        	appPreferences.getTOP(soapTOPObserver);
	        }
	        
	        if(cursor != null && !cursor.isClosed())  
	        {  
	            cursor.close();  
	        } 
		}
		catch(Exception e)
		{
			// Any failure clears M_TOP and requests the list again from the server, so the cache
			// is rebuilt from scratch.
			DBHendle.DeleteTable(database, "M_TOP", "");
			appPreferences.getTOP(soapTOPObserver);
		}
    	
    }  
    //TOP
    public SOAPObserver<CodeName, DefaultFault> soapTOPObserver = new SOAPObserver<CodeName, DefaultFault>()
	{
		// Stores each term whose code is not yet in M_TOP, then fills cboTOP2 from the returned
		// names and selects the first entry.
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request)
		{
			
			if(request.getResult() != null)
			{
				
				topCodes = request.getResult().getCode().split("[|]");
				topNames = request.getResult().getName().split("[|]");

				for(int a=0; a<topCodes.length;a++)
				{
					// Only the code is checked for duplicates. A changed name for an existing code
					// is not written.
					if(!DBHendle.IsDuplicateTOP(database, topCodes[a].toString()))
		    			DBHendle.addTOP(database, topCodes[a].toString(), topNames[a].toString());
				}
				 topNameAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, topNames);
				 topNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				 cboTOP2.setAdapter(topNameAdapter);
				 topNameAdapter.notifyDataSetChanged();
				 cboTOP2.setSelection(0);
			}
			loading.hide();
		}
		@Override
		public void onException(Request<CodeName, DefaultFault> request,
				SOAPException e)
		{
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}
	};
    /**
     * Fills the basic form from a customer lookup. A null result or a null first column leaves the
     * form unchanged. Any exception shows a toast, and the loading indicator is hidden in every
     * case.
     */
    public SOAPObserver<Data10Pref, DefaultFault> soapCustomerObserver = new SOAPObserver<Data10Pref, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<Data10Pref, DefaultFault> request)
		{
			try
			{
				if(request.getResult() != null)
				{
				if (request.getResult().getPref1() != null)
				{
					customerIdValues = request.getResult().getPref1().toString().split("[|]");
					nameValues = request.getResult().getPref2().toString().split("[|]");
					birthDateValues = request.getResult().getPref3().toString().split("[|]");
					religionValues = request.getResult().getPref4().toString().split("[|]");
					addressValues = request.getResult().getPref5().toString().split("[|]");
					phoneValues = request.getResult().getPref6().toString().split("[|]");
					phone2Values = request.getResult().getPref7().toString().split("[|]");
					cityValues = request.getResult().getPref8().toString().split("[|]");
					districtValues = request.getResult().getPref9().toString().split("[|]");
					// The TOP value is a code. Its spinner position is found with indexOf in
					// topCodes, which returns -1 when the code is missing.
					topValues = request.getResult().getPref10().toString().split("[|]");
					
					// customerId is kept for the SPK save call. This observer does not fill the
					// SPK-only fields.
					customerId = customerIdValues[0];
					txtName.setText(nameValues[0]);
					txtTlp.setText(phoneValues[0]);
					txtTlp2.setText(phone2Values[0]);
					
					// check city
					if (!cityValues[0].equals("-"))
						cboCity.setText(cityValues[0]);
					
					// check district
					if (!districtValues[0].equals("-"))
						cboDistrict.setText(districtValues[0]);
					
					// check address
					if (!addressValues[0].equals("-"))
						txtAlamat.setText(addressValues[0]);
					
					// check bday
					if (!birthDateValues[0].equals("-"))
						txtBDate.setText(birthDateValues[0]);
					
					// check religion
					if (!religionValues[0].equals("-"))
						cboReligion.setSelection(religionAdapter.getPosition(religionValues[0]));
					
					// check TOP
					if (!topValues[0].equals("-"))
						cboTOP2.setSelection(new ArrayList<String>(Arrays.asList(topCodes)).indexOf(topValues[0]));
						
					loading.hide();
				}
				}
				
			}
			catch(Exception e)
			{
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			}
			loading.hide();
			
		}

		@Override
		public void onException(Request<Data10Pref, DefaultFault> request,
				SOAPException e)
		{
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};
    /**
     * Fills the full SPK form from the SPK lookup. A null result falls back to the plain customer
     * request instead of leaving the form empty.
     */
    public SOAPObserver<Data18Pref, DefaultFault> soapCustomerSPKObserver = new SOAPObserver<Data18Pref, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<Data18Pref, DefaultFault> request)
		{
			try
			{
				if(request.getResult() != null)
				{
				if (request.getResult().getPref1() != null)
				{
					customerIdValues = request.getResult().getPref1().toString().split("[|]");
					nameValues = request.getResult().getPref2().toString().split("[|]");
					birthDateValues = request.getResult().getPref3().toString().split("[|]");
					religionValues = request.getResult().getPref4().toString().split("[|]");
					addressValues = request.getResult().getPref5().toString().split("[|]");
					phoneValues = request.getResult().getPref6().toString().split("[|]");
					phone2Values = request.getResult().getPref7().toString().split("[|]");
					topValues = request.getResult().getPref8().toString().split("[|]");
					spkValues = request.getResult().getPref9().toString().split("[|]");
					spkManualValues = request.getResult().getPref10().toString().split("[|]");
					stnkValues = request.getResult().getPref11().toString().split("[|]");
					npwpValues = request.getResult().getPref12().toString().split("[|]");
					top2Values = request.getResult().getPref13().toString().split("[|]");
					descriptionValues = request.getResult().getPref14().toString().split("[|]");
					fakturFlags = request.getResult().getPref15().toString().split("[|]");
					fakturValues = request.getResult().getPref16().toString().split("[|]");
					dpValues = request.getResult().getPref17().toString().split("[|]");
					priceValues = request.getResult().getPref18().toString().split("[|]");
					
					// The fields below are applied in order, and later ones can override earlier
					// ones.
					customerId = customerIdValues[0];
					txtName.setText(nameValues[0]);
					txtTlp.setText(phoneValues[0]);
					txtTlp2.setText(phone2Values[0]);
					
					
					// check address
					if (!addressValues[0].equals("-"))
						txtAlamat.setText(addressValues[0]);
					
					// check bday
					if (!birthDateValues[0].equals("-"))
						txtBDate.setText(birthDateValues[0]);
					
					// check religion
					if (!religionValues[0].equals("-"))
						cboReligion.setSelection(religionAdapter.getPosition(religionValues[0]));
					
					// check TOP
					if (!topValues[0].equals("-"))
						cboTOP2.setSelection(new ArrayList<String>(Arrays.asList(topCodes)).indexOf(topValues[0]));
						
					// check SPK
					if (!spkValues[0].equals("-"))
						spkNumber = spkValues[0];
					
					// Each text field keeps its default when the server sends "-".
					if (!spkManualValues[0].equals("-"))
						txtSPKManual.setText(spkManualValues[0]);
					
					// The STNK name must be set before the faktur flag. Checking the box copies
					// txtSTNKAn into txtFaktur through the checkbox listener.
					if (!stnkValues[0].equals("-"))
						txtSTNKAn.setText(stnkValues[0]);
					
					if (!npwpValues[0].equals("-"))
						txtNPWP.setText(npwpValues[0]);
					
					// If top2 is present, it replaces the TOP selection made from topValues. It is
					// matched by name through topNameAdapter rather than by code.
					if (!top2Values[0].equals("-"))
						cboTOP2.setSelection(topNameAdapter.getPosition(top2Values[0]));
					
					if (!descriptionValues[0].equals("-"))
						txtDescription.setText(descriptionValues[0]);
					
					// Only "1" checks the box. Any other value unchecks it, which empties and
					// enables txtFaktur through the listener.
					if (fakturFlags[0].equals("1"))
						chkFaktur.setChecked(true);
					else
						chkFaktur.setChecked(false);
					
					// A real faktur value then overwrites whatever the checkbox listener put into
					// the field.
					if (!fakturValues[0].equals("-"))
						txtFaktur.setText(fakturValues[0]);
					
					if (!dpValues[0].equals("-"))
						txtDP.setText(dpValues[0]);
					
					// For price, the placeholder value checked is "0" rather than "-".
					if (!priceValues[0].equals("0"))
						txtPrice.setText(priceValues[0]);		
					
					loading.hide();
				}
				}
				else
				{
					// The SPK lookup gave no result object, so the form is filled with basic data
					// through soapCustomerObserver instead.
					appPreferences.getDataCustomer(appPreferences.getPrefDataString("USER_BUSCODE").toString(), appPreferences.getPrefDataString("APP_HIS_IDNO").toString(), soapCustomerObserver);
				}
			}
			catch(Exception e)
			{
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			}
			loading.hide();
		}

		@Override
		public void onException(Request<Data18Pref, DefaultFault> request,
				SOAPException e)
		{
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

	};
    //format price
    public void afterTextChanged(Editable s) {
        // Parses the whole text as a long and builds a grouped string with the default locale's
        // separator. For example, 1500000 gives "1,500,000". Text that is not a plain integer,
        // including text that already has separators, throws NumberFormatException, which is
        // swallowed.
        try {
            long longval;
            String dotString = s.toString();
            longval = Long.parseLong(dotString);

            String formattedString = String.format("%,d", Long.valueOf(longval));
        } catch (NumberFormatException nfe) {
        }
    }
}
