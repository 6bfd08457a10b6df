/*
 * Drives a form for recording a transaction activity: an activity and sub-activity picked through
 * autocomplete fields, a transaction text, two dates, a description and a cost, uploaded through
 * AppPreferences when Save passes validation. Typing in either autocomplete field searches the
 * local M_ACTIVITY or M_SUBACTIVITY table for up to ten matches and, when none are found, asks the
 * server. The SOAP observers store the reply's rows locally and refresh the suggestions. Results
 * are kept as parallel string arrays split from pipe-joined text, and validation later maps the
 * typed text back to codes through those same arrays. The activity code resolved from the activity
 * field scopes each sub-activity search, so the activity has to be chosen first.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.UploadStatus;
import com.lanriza.NewMMSD.guice.AppPreferences;

import app.ui.helpers.ViewHelpers;

import java.util.ArrayList;
import java.util.Arrays;

public class T501_TranActivity extends Fragment {
	public DrawerLayout mDrawerLayout;
	
	public View rootView;
	public AppPreferences preferences;
	public SQLiteDatabase database;
	/**
	 * Shared by both local lookups; each query reassigns it and closes it after reading the rows.
	 */
	public Cursor cursor = null;

	public CustomAutoCompleteView cboActivity, cboSubActivity;
	public ImageView imgActivity, imgSubActivity;
	public EditText txtTranActivity, txtDate1, txtDate2, txtDesc, txtCost;
	public ImageView ivCalDate1, ivCalDate2;
	public Button btnCancel, btnSave;

	public ArrayList<String> activityNames;
	public ArrayAdapter<MyObject1R> activityAdapter;
	/**
	 * Parallel arrays filled by the lookups and the SOAP replies, where index i in one matches
	 * index i in the others; validation resolves typed text to codes through them. The three
	 * sub-activity arrays hold columns 0, 1 and 2 of M_SUBACTIVITY in turn.
	 */
	public String[] activityCodes, activityNameValues, subActivityNameValues, subActivityExtraValues, subActivityCodes;
	public MyObject1R[] activityItems, subActivityItems;
	/**
	 * activityCode is set while a sub-activity is typed and again in validation, subActivityCode
	 * only in validation, and the reset icons clear them; the upload sends both.
	 */
	public String activityCode, subActivityCode;
	/**
	 * Never changed in this class, so the upload sends an empty key.
	 */
	public String transactionKey = "";
	public Loading loading;
	/**
	 * Tells the shared date callback which field to fill: 1 for txtDate1, any other value for
	 * txtDate2.
	 */
	public int dateTarget;

	public ArrayAdapter<MyObject1R> subActivityAdapter;

	/**
	 * Sub-activity text of the latest search that passed the activity check; the sub-activity
	 * observer reruns it once server rows are stored.
	 */
	public String lastSearchText = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		rootView = inflater.inflate(R.layout.t501_fragment_tranactivity, container, false);
		preferences = new AppPreferences(rootView.getContext());
		database = DBHendle.openDB(rootView.getContext());
		loading = new Loading(getActivity(), R.drawable.loading);

		// Views must be bound before the listeners below are attached, and mDrawerLayout before
		// onActivityCreated uses it.
		setfindViewByIdObj();
		setItemObj();
		
		// Returns to the home screen without uploading anything typed.
		btnCancel.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).setDrawerItem();
				((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
			}
		});
		 
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loading.show();
				// Validation also sets activityCode and subActivityCode, which the upload call
				// reads, so it has to run before the upload.
				if(isValid(T501_TranActivity.this)){
					//saving to server
					preferences.uploadTranAct(activityCode, subActivityCode, txtTranActivity.getText().toString(), 
							txtDate1.getText().toString(), txtDate2.getText().toString(), txtDesc.getText().toString(), txtCost.getText().toString(), transactionKey, soapUploadTranActObserver);
				}
				else{
					loading.hide();
				}
				// Kept showing while the upload is pending; the upload observer hides it when
				// the reply arrives.
			}
		});	
		
		cboActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The suggestion row is a LinearLayout whose second child holds the text to show;
				// writing that text back fires the text watcher, which searches again with the
				// chosen text.
				LinearLayout linearLayout = (LinearLayout) view;
				TextView textView = (TextView)linearLayout.getChildAt(1);
		
				cboActivity.setText(textView.getText().toString());
			}
		}); 
		 
		cboActivity.addTextChangedListener(new ActivityTextChangedListener()); 

		// Clears both fields and both codes, since the sub-activity search depends on the chosen
		// activity.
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				LinearLayout linearLayout = (LinearLayout) view;
				TextView textView = (TextView)linearLayout.getChildAt(1);
		
				cboSubActivity.setText(textView.getText().toString());
			}
		}); 


		cboSubActivity.addTextChangedListener(new SubActivityTextChangedListener()); 

		// Clears only the sub-activity; the activity text and its code stay.
		imgSubActivity.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				cboSubActivity.setText("");
				subActivityCode = "";
			}
		});

		// The shared callback reads dateTarget, so it is set before the picker opens.
		ivCalDate1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dateTarget = 1;
				new DatePickerFragment();
				DatePickerFragment datePickerFragment  = DatePickerFragment.newInstance(rootView);
				datePickerFragment.setCallBack(dateSetListener);
				datePickerFragment.show(getFragmentManager().beginTransaction() , "DatePickerFragment");
			}
		});
		
		ivCalDate2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateTarget = 2;
				new DatePickerFragment();
				DatePickerFragment datePickerFragment  = DatePickerFragment.newInstance(rootView);
				datePickerFragment.setCallBack(dateSetListener);
				datePickerFragment.show(getFragmentManager().beginTransaction() , "DatePickerFragment");
			}
		});		 
	
		return rootView;
	}

	/**
	 * Static entry points the text watchers and the sub-activity observer use to run a lookup on
	 * the given fragment.
	 */
	public static void loadActivities(T501_TranActivity target, final String value){
		target.GetDataActivity(value); 
	}
	
	public static void loadSubActivities(T501_TranActivity target, final String value){
		target.GetDataSubActivity(value);
	}
  
	public class ActivityTextChangedListener implements TextWatcher { 
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			try { 
				// Empty text, and text containing the item class's qualified name, start no
				// search.
				if(!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R") && !s.toString().equals("")){
					loadActivities(T501_TranActivity.this, s.toString());
				}

			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	
	public class SubActivityTextChangedListener implements TextWatcher { 
		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {

			try { 
				if(!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R") && !s.toString().equals("")){
					
					// With no activity text the sub-activity suggestions are dropped, because the
					// query needs an activity code.
					if(cboActivity.getText().toString().equals("")){
						subActivityAdapter = null;
						cboSubActivity.setAdapter(subActivityAdapter);
					}
					else{
						// The code comes from GeneralModul.getArrayData over the name and code
						// arrays of the last activity search; an empty result stops the search
						// here.
						activityCode =  GeneralModul.getArrayData(activityNameValues, cboActivity.getText().toString(), activityCodes);
						if(!activityCode.toString().equals("")){
							lastSearchText = s.toString();
							if(!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")){
								loadSubActivities(T501_TranActivity.this, s.toString());
								  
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
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	/**
	 * Fills the activity suggestions from the local table, matching the text anywhere in
	 * ActivityName; on no match it asks the server and soapActivityObserver fills them instead.
	 * Rows are joined with '|' and split back, so rows (A1, Alpha) and (A2, Beta) give the text
	 * 'A1|A2|' and the codes [A1, A2], because split drops the empty piece after the last '|'.
	 */
	private void GetDataActivity(String value){
		try{
			String query = "SELECT * FROM M_ACTIVITY WHERE ActivityName LIKE ? LIMIT 10";
			cursor = database.rawQuery(query, new String[]{"%"+value.toString()+"%"});
			cursor.moveToFirst();
			if(cursor.getCount() != 0){
				if(!cursor.isAfterLast()){
					String _id = "";
					String _name = "";
					do{
						_id = _id + cursor.getString(0) + "|";
						_name = _name + cursor.getString(1) + "|";
						
					} while (cursor.moveToNext());
					activityCodes = _id.toString().split("[|]");
					activityNameValues = _name.toString().split("[|]");
					new ArrayList<String>(Arrays.asList(activityCodes));
					MyObject1R userArray1[] = new MyObject1R[activityCodes.length];
				
					for(int a = 0;a < activityCodes.length;a++){
					    userArray1[a] = new MyObject1R(activityCodes[a].toString(), activityNameValues[a].toString());
					}
					activityItems = userArray1;
					
					try {   
						// On the first search the adapter is still null and the exception is
						// ignored; a new adapter replaces it below either way.
						activityAdapter.notifyDataSetChanged();
					} catch (Exception e) {
					}

					activityAdapter = new AutoCompleteCustomArrayAdapter1R(
				            getActivity(), R.layout.autocomplete_layout1r1p, activityItems);
				        
					cboActivity.setAdapter(activityAdapter);
					
					// The old sub-activity may not fit the new activity list; the empty text
					// written here is skipped by the sub-activity watcher.
					cboSubActivity.setText("");
				}
			}
			else{
				// Server rows arrive later in soapActivityObserver; the cursor is still closed
				// below.
				preferences.getDataActivity(value, soapActivityObserver);
			}
			if(cursor !=null && !cursor.isClosed()){
                cursor.close();
            }
		}
		catch(Exception e){
			Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
		}
		finally{
			if(cursor !=null && !cursor.isClosed()){
                cursor.close();
            }
		}
	}

	/**
	 * Same pattern as GetDataActivity, filtered by activityCode: column 0 goes to
	 * subActivityNameValues, column 1 to subActivityCodes and column 2 to subActivityExtraValues.
	 * Each suggestion pairs columns 1 and 2, and validation matches the field text against column
	 * 2 to get column 1.
	 */
	private void GetDataSubActivity(String value){
		try{
			String query = "SELECT * FROM M_SUBACTIVITY WHERE ActivityCode = ? AND "+" SubActivityName LIKE ? LIMIT 10";
			// Suggestions and their lists are cleared first so an old list is neither left showing
			// nor checked against while the server is asked.
			subActivityAdapter = null;
			cboSubActivity.setAdapter(null);
			subActivityExtraValues = null;
			subActivityCodes = null;
			cursor = database.rawQuery(query, new String[]{String.valueOf(activityCode), "%"+value.toString()+"%"});
			cursor.moveToFirst();
			if(cursor.getCount() != 0){
				if(!cursor.isAfterLast()){
					String _id = "";
					String _name = "";
					String _extraValue = "";
					do{
						_id = _id + cursor.getString(0) + "|";
						_name = _name + cursor.getString(1) + "|";
						_extraValue = _extraValue + cursor.getString(2) + "|";
					} while (cursor.moveToNext());
					subActivityNameValues = _id.toString().split("[|]");
					subActivityCodes = _name.toString().split("[|]");
					subActivityExtraValues = _extraValue.toString().split("[|]");
					new ArrayList<String>(Arrays.asList(subActivityExtraValues));
					MyObject1R userArray1[] = new MyObject1R[subActivityCodes.length];
				
					for(int a = 0;a < subActivityCodes.length;a++){
					    userArray1[a] = new MyObject1R(subActivityCodes[a].toString(), subActivityExtraValues[a].toString());
					}
					subActivityItems = userArray1;
					
					try {   
						subActivityAdapter.notifyDataSetChanged();
					} catch (Exception e) {
					}


					subActivityAdapter = new AutoCompleteCustomArrayAdapter1R(
				            getActivity(), R.layout.autocomplete_layout1r1p, subActivityItems);
				        
					cboSubActivity.setAdapter(subActivityAdapter);
				}
			}
			else{
				// Shown only on a sub-activity miss; the observer hides it when the reply arrives.
				loading.show();
				preferences.getDataSubActivity(activityCode, value, soapSubActivityObserver);
			}
			if(cursor !=null && !cursor.isClosed()){
                cursor.close();
            }
		}
		catch(Exception e){
			Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
		}
	}

	private void setfindViewByIdObj() {
		
		// The drawer belongs to the host activity, so it is looked up there rather than in
		// rootView.
		mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		cboActivity = (CustomAutoCompleteView)rootView.findViewById(R.id.cboActivity);
		cboSubActivity = (CustomAutoCompleteView)rootView.findViewById(R.id.cboSubActivity);
		imgActivity = (ImageView)rootView.findViewById(R.id.imgActivity);
		imgSubActivity = (ImageView)rootView.findViewById(R.id.imgSubActivity);
		txtTranActivity = (EditText)rootView.findViewById(R.id.txtTranActivity);
		txtDate1 = (EditText)rootView.findViewById(R.id.txtDate1);
		txtDate2 = (EditText)rootView.findViewById(R.id.txtDate2);
		txtDesc = (EditText)rootView.findViewById(R.id.txtDesc);
		txtCost = (EditText)rootView.findViewById(R.id.txtCost);
		ivCalDate1 = (ImageView)rootView.findViewById(R.id.ivCalDate1);
		ivCalDate2 = (ImageView)rootView.findViewById(R.id.ivCalDate2);
		btnCancel = (Button)rootView.findViewById(R.id.btnCancel);
		btnSave = (Button)rootView.findViewById(R.id.btnSave);
	}

	private void setItemObj(){

	}


	
	//set value to component from Callendar
	public DatePickerDialog.OnDateSetListener dateSetListener = 
			new DatePickerDialog.OnDateSetListener() {
	    @Override
	    public void onDateSet(DatePicker view, int year, int month,int day) {
	       // DatePicker months start at 0, hence month+1: month 0 and day 5 give text starting
	       // with '1/5/'.
	       if(dateTarget == 1){
	    	   txtDate1.setText(String.valueOf(month+1)+"/"+String.valueOf(day)+"/"+String.valueOf(year));
	       }
	       else{
	    	   txtDate2.setText(String.valueOf(month+1)+"/"+String.valueOf(day)+"/"+String.valueOf(year));
	       }
	    }
	};  
 
	
	/**
	 * Static wrapper the Save handler calls.
	 */
	public static boolean isValid(T501_TranActivity fragment){ 
		return fragment.validation();  
	} 
	
	//------ valid here ore not 
	private boolean validation(){
		// Checks run in this order, and the first failure shows its toast and returns false: cost
		// equal to '0', empty transaction text, either date empty, then the activity and
		// sub-activity codes.
		if(ViewHelpers.editTextEquals(txtCost, "0")){
			Toast.makeText(getActivity(), "Please fill total cost field", Toast.LENGTH_SHORT).show(); 
			return false; 
		}
		else if(ViewHelpers.editTextEquals(txtTranActivity, "")){
			Toast.makeText(getActivity(), "Please fill the blank field", Toast.LENGTH_SHORT).show(); 
			return false; 
		}
		else if(ViewHelpers.editTextEquals(txtDate1, "") || ViewHelpers.editTextEquals(txtDate2, "")){
			Toast.makeText(getActivity(), "Please fill date parameter", Toast.LENGTH_SHORT).show(); 
			return false; 
		}
		else{
			// A result of '' or '-' is rejected; otherwise the code stays in activityCode for the
			// upload.
			activityCode =  GeneralModul.getArrayData(activityNameValues, cboActivity.getText().toString(), activityCodes);
			if(activityCode.toString().equals("") || activityCode.toString().equals("-")){
				Toast.makeText(getActivity(), "Invalid activity", Toast.LENGTH_SHORT).show(); 
				return false; 
			}
			else{
				// Resolved through columns 2 and 1 of the last sub-activity search, so it depends
				// on that search having run for the current activity.
				subActivityCode =  GeneralModul.getArrayData(subActivityExtraValues, cboSubActivity.getText().toString(), subActivityCodes);
				if(subActivityCode.toString().equals("") || subActivityCode.toString().equals("-")){
					Toast.makeText(getActivity(), "Invalid sub activity", Toast.LENGTH_SHORT).show(); 
					return false; 
				}
			}
		} 
				
		return true;
	}
	
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	
	}
	  
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so mDrawerLayout is already bound when the drawer is unlocked.
		getActivity().getActionBar().show();
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);  
		AppPreferences.hideKeyboard(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    } 

    /**
     * Handles the server reply to an activity miss. Code and name arrive as '|'-joined text and
     * are saved to preferences. Each code not yet in M_ACTIVITY is inserted, and the suggestions
     * are built straight from the reply rather than read back from the table.
     */
    public SOAPObserver<CodeName, DefaultFault> soapActivityObserver = new SOAPObserver<CodeName, DefaultFault>() {
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request) {
		    	try {	
			    	if(request.getResult() != null){
			    		if (request.getResult().getCode() != null){
			    			preferences.saveDataActivity(request.getResult().getCode().toString(),request.getResult().getName().toString());
			    			activityCodes = request.getResult().getCode().split("[|]"); 
			    			activityNameValues = request.getResult().getName().split("[|]"); 
			    			
			    			for(int i=0;i< activityCodes.length;i++){
			    				// Codes already stored are skipped, so repeated misses add no
			    				// duplicate rows.
			    				if(!DBHendle.IsDuplicate1Param(database, "M_ACTIVITY", "ActivityCode", activityCodes[i].toString())){
			    					DBHendle.addActivity(database,activityCodes[i].toString(),activityNameValues[i].toString());
			    				}
			    			}

			    			activityNames = new ArrayList<String>(Arrays.asList(activityNameValues));
							MyObject1R userArray1[] = new MyObject1R[activityCodes.length];
		
							for(int a = 0;a < activityCodes.length;a++){
							    userArray1[a] = new MyObject1R(activityCodes[a].toString(), activityNameValues[a].toString());
							}
							activityItems = userArray1;
								
							try {  
								activityAdapter.notifyDataSetChanged();
							} catch (Exception e) {
							}

							activityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p, activityItems);
					        	cboActivity.setAdapter(activityAdapter);
			    		}
			    	}
		    	} catch (Exception e) {
		    		// The loading dialog is hidden here only when handling the reply throws, or in
		    		// onException.
		    		loading.hide();
				} 
		}
		@Override
		public void onException(Request<CodeName, DefaultFault> request,SOAPException e) { 
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		} 
	 };   

	 /**
	  * Handles the server reply to a sub-activity miss. Pref1, Pref2 and Pref3 are split into the
	  * three parallel arrays, and rows whose ActivityCode and SubActivityCode pair is not yet
	  * stored are inserted. The last search is then rerun, so the suggestions come from the table.
	  */
	 public SOAPObserver<Data3Pref, DefaultFault> soapSubActivityObserver = new SOAPObserver<Data3Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data3Pref, DefaultFault> request) {
			    	try {	
				    	if(request.getResult() != null){
				    		if (request.getResult().getPref1() != null){
				    			subActivityNameValues = request.getResult().getPref1().split("[|]");
				    			subActivityCodes = request.getResult().getPref2().split("[|]");
				    			subActivityExtraValues = request.getResult().getPref3().split("[|]");

				    			for(int i=0;i< subActivityNameValues.length;i++){
				    				if(!DBHendle.IsDuplicate2Param(database, "M_SUBACTIVITY", "ActivityCode", "SubActivityCode", subActivityNameValues[i].toString(), subActivityCodes[i].toString())){
				    					DBHendle.addSubActivity(database, subActivityNameValues[i].toString(), subActivityCodes[i].toString(), subActivityExtraValues[i].toString());
				    				}
				    			}
				    			// Reads back through the same LIKE filter, so only stored rows
				    			// matching lastSearchText are shown.
				    			loadSubActivities(T501_TranActivity.this, lastSearchText);				    			
				    		}
				    	}
			    	} catch (Exception e) {
					} 
					// The dialog shown on the miss is hidden whatever the reply held.
					loading.hide();
			}
			@Override
			public void onException(Request<Data3Pref, DefaultFault> request,SOAPException e) { 
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
				loading.hide();
			} 
		 };
		
	 /**
	  * On a true status it confirms and shows the screen chosen by the integer resource named for
	  * this fragment; on a false status it reports failure; a null result shows no message. The
	  * loading dialog shown by Save is hidden in all three cases and on exception.
	  */
	 public SOAPObserver<UploadStatus, DefaultFault> soapUploadTranActObserver = new SOAPObserver<UploadStatus, DefaultFault>() {
			@Override
			public void onCompletion(Request<UploadStatus, DefaultFault> request) {
			    	try {	
				    	if(request.getResult() != null){
				    		if (request.getResult().isStatus()){
				    			Toast.makeText(getActivity(), "Data successfully saved", Toast.LENGTH_SHORT).show();  
				    			((MainActivity)getActivity()).setDrawerItem();
				    			((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.t501_fragment_tranactivity));
				    		}
				    		else{
				    			Toast.makeText(getActivity(), "Failed to save data", Toast.LENGTH_SHORT).show(); 
				    		}				    			
				    	}
			    	} catch (Exception e) {
					} 
					loading.hide();
			}
			@Override
			public void onException(Request<UploadStatus, DefaultFault> request,SOAPException e) { 
				// A SOAP error ends the upload with the same message the lookups use.
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
				loading.hide();
			} 
		 };

}
