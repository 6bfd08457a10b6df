/*
 * Shows the rows of the local SQLite table HISTORYUNIT as a list and uploads them, together with
 * values kept in AppPreferences, through a SOAP call. onCreateView runs the setup in order:
 * inflate the layout, open the database, find the views, load the rows, then attach the button
 * handlers. Loading fills the pipe-joined s* fields, and the Save handler later passes those same
 * fields to uploadNewData3. soapUploadData2Observer receives the upload result and hides the
 * loading indicator that Save showed.
 */
package com.lanriza.NewMMSD.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.UploadData;
import com.lanriza.NewMMSD.guice.AppPreferences;

public class T104_HistoryUnitListFragment extends Fragment {
	public DrawerLayout mDrawerLayout;
	//vars object
	public SQLiteDatabase db;
	public View rootView;
	/**
	 * Written to the saved-instance bundle and read back in onCreate, so they survive a state save
	 * and restore.
	 */
	public String[] arCustID, arCustName, arCustAddress;
	
	// pipe-separated values, one entry per history unit row
	public String sBrandCode = "", 
			sBrandName= "" , sTypeCode= "" , sTypeName= ""	,
			sModelCode= "" , sModelName= "" , sColourCode= ""	,
			sColourName= "" , sActivityCode= "" , sActivityName= ""	,
			sQty= "" , sProvinceCode= "" , sCityCode= ""	,
			sKotaCode= ""  , sSubActivityCode= ""  , sActNumber= ""  ,
			sFLeetType= ""  , sFLeetCode= "";

	public AppPreferences appPreferences;
	/**
	 * Shown as soon as the Save dialog opens and hidden by every way out: No, cancelling the
	 * dialog, an exception while building it, or either observer callback after Yes.
	 */
	public Loading loading;
	
	//vars obj button
	public Button btnSave, btnCancel, btnAdd;
	
	public ListView lvList;
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	    savedInstanceState.putStringArray("arCustID", arCustID);
	    savedInstanceState.putStringArray("arCustName", arCustName);
	    // This key is always stored as null, and onCreate does not read it back.
	    savedInstanceState.putStringArray("arCustPhone", null);
	    savedInstanceState.putStringArray("arCustAddress", arCustAddress);
	    super.onSaveInstanceState(savedInstanceState);
	}
	/**
	 * Reads every HISTORYUNIT row and appends each column plus "|" to its field, building the
	 * shared label "BrandName - TypeName" along the way. It then cuts the final separator and
	 * fills lvList. For example, rows (A, X) and (B, Y) give sData1 "A - X|B - Y|", trimmed to "A
	 * - X|B - Y" and split into two list rows.
	 */
	private void getDataListHistoryUnit()
	{
		Cursor c = null;
		try
		{
			
			c = db.query("HISTORYUNIT", new String [] {"BrandCode",
              "BrandName", "TypeCode", "TypeName", 
              "ModelCode", "ModelName", "ColourCode", 
              "ColourName", 
              "ActivityCode", "ActivityName", "Qty",
              "ProvinceCode" , "CityCode", "DistrictCode", "SubActivityCode",
              "ACTNumber", "FleetType","FleetCode"}, 
              null, null, null, null, null);
			
			 // On an empty table moveToFirst fails and isAfterLast is true, so nothing is
			 // appended, the fields stay "" and no adapter is set.
			 c.moveToFirst();
			 if (!c.isAfterLast())
			 {
			 	String sData1 = "";
			 
			 	do {
			 		
			 		// Columns 1 and 3 are BrandName and TypeName in the projection above, so
			 		// indexes here must follow that column order.
			 		sData1 += c.getString(1) + " - " + c.getString(3) + "|";
			 		
			 		sBrandCode += c.getString(0) + "|";
			 		sBrandName += c.getString(1) + "|";
					sTypeCode += c.getString(2) + "|";
					sTypeName += c.getString(3) + "|";
					sModelCode += c.getString(4) + "|";
					sModelName += c.getString(5) + "|";
					sColourCode += c.getString(6) + "|";
					sColourName += c.getString(7) + "|";
					sActivityCode +=   c.getString(8) + "|";
					sActivityName +=   c.getString(9) + "|";
					sQty +=  c.getString(10) + "|";
					// The last seven columns pass through GeneralModul.sCheck before joining,
					// while the first eleven are appended exactly as getString returns them.
					sProvinceCode += GeneralModul.sCheck(c.getString(11)) + "|";
					sCityCode += GeneralModul.sCheck(c.getString(12)) + "|";
					sKotaCode += GeneralModul.sCheck(c.getString(13)) + "|";
					sSubActivityCode += GeneralModul.sCheck(c.getString(14)) + "|";
					sActNumber += GeneralModul.sCheck(c.getString(15)) + "|";
					sFLeetType += GeneralModul.sCheck(c.getString(16)) + "|";
					sFLeetCode += GeneralModul.sCheck(c.getString(17)) + "|";
			 		
                } while (c.moveToNext());
			 	
			 	// The loop ran at least once, so every field ends in "|". Trimming one character
			 	// leaves exactly one separator between row values.
			 	if (sData1.length() > 0)
			 	{
			 		sData1 = sData1.substring(0, sData1.length()-1) ;
			 		sBrandCode = sBrandCode.substring(0, sBrandCode.length()-1) ;
    				sBrandName = sBrandName.substring(0, sBrandName.length()-1) ;
    				sTypeCode = sTypeCode.substring(0, sTypeCode.length()-1) ;
    				sTypeName = sTypeName.substring(0, sTypeName.length()-1) ;
    				sModelCode = sModelCode.substring(0, sModelCode.length()-1) ;
    				sModelName = sModelName.substring(0, sModelName.length()-1) ;
    				sColourCode = sColourCode.substring(0, sColourCode.length()-1) ;
    				sColourName = sColourName.substring(0, sColourName.length()-1) ;
    				sActivityCode = sActivityCode.substring(0, sActivityCode.length()-1) ;
    				sActivityName = sActivityName.substring(0, sActivityName.length()-1) ;
    				sQty = sQty.substring(0, sQty.length()-1) ;
    				sProvinceCode = sProvinceCode.substring(0, sProvinceCode.length()-1) ;
    				sCityCode = sCityCode.substring(0, sCityCode.length()-1) ;
    				sKotaCode = sKotaCode.substring(0, sKotaCode.length()-1) ;
    				sSubActivityCode = sSubActivityCode.substring(0, sSubActivityCode.length()-1) ;
    				sActNumber = sActNumber.substring(0, sActNumber.length()-1) ;
    				sFLeetType = sFLeetType.substring(0, sFLeetType.length()-1) ;
    				sFLeetCode = sFLeetCode.substring(0, sFLeetCode.length()-1) ;

			 		// The pattern "[|]" puts the pipe in a character class, because a bare "|" is
			 		// regex alternation of empty patterns and would split between every character.
			 		// split also drops trailing empty strings, so an empty value in the last row
			 		// gives a shorter array.
			 		String[] arData1 = sData1.split("[|]");
			 		
			 		 String[] arData3 =sModelName.split("[|]");
			 		 String[] arData4 =sQty.split("[|]");	
	    		
			 		// The adapter receives, in order, the brand-type labels, the quantities and
			 		// the model names, each indexed by row.
			 		CustomList3Row customList = new CustomList3Row(getActivity(),  arData1, arData4, arData3);

                        lvList.setAdapter(customList);
			 		
			 	}
			 }
		}
		catch (Exception ex)
		{
			 ex.printStackTrace();
			 Toast.makeText(this.getActivity(),ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
			 Log.e("DEBE ERROR", ex.toString());
		}
		finally
		{
			// Runs whether the query, the loop or the adapter step threw, so the cursor is closed
			// on every path.
			if (c != null) c.close();
		}
		
		
	}
	/**
	 * Any exception escaping the load is swallowed here, so view creation continues even if the
	 * list stays empty.
	 */
	private void setItemObj()
	{
		try {
			getDataListHistoryUnit();
		}
		catch (Exception ex)
		{
			
		}
		
	}
	
	
	/**
	 * mDrawerLayout is looked up in the host activity, but the other views come from rootView.
	 * This must therefore run after inflation and before the listeners below are attached.
	 */
	private void setfindViewByIdObj()
	{
		mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
	    lvList = (ListView)rootView.findViewById(R.id.lvList);
	    btnSave = (Button) rootView.findViewById(R.id.btnSave);
	    btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
	    btnAdd = (Button) rootView.findViewById(R.id.btnAdd);
	    
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().getActionBar().show();
		// Relies on mDrawerLayout having been assigned in onCreateView, which the fragment
		// lifecycle runs before onActivityCreated.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		AppPreferences.hideKeyboard(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			arCustID = savedInstanceState.getStringArray("arCustID");
			arCustName = savedInstanceState.getStringArray("arCustName");
			arCustAddress = savedInstanceState.getStringArray("arCustAddress");
        }

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState_) {
		
		rootView = inflater.inflate(R.layout.t104_fragment_historyunit_list, container, false);
		appPreferences = new AppPreferences(rootView.getContext());
	
		// Opened before setItemObj because getDataListHistoryUnit queries db directly.
		db = DBHendle.openDB(rootView.getContext());

		loading = new Loading(getActivity(), R.drawable.loading);

		setfindViewByIdObj();
		setItemObj();



		// Asks for confirmation. Only Yes leaves the screen, going home through MainActivity, and
		// No closes the dialog with no other effect.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					try
					{
						
						AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
						adb.setTitle("Cancel");
						adb.setMessage("Are you sure want to cancel this data? if you cancel prospect and history data unit will be aborted");
						adb.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				            @Override
				            public void onClick(DialogInterface dialog, int whichButton) {
				            	 
				            	((MainActivity) getActivity()).setDrawerItem();
								((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));
				            	 				            	 
				            }});
						adb.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
								}});
						adb.show();

					}
					catch (Exception ex)
					{
						
						Toast.makeText(getActivity(), "Not connected to the internet. Make sure the data connection is connected", Toast.LENGTH_SHORT).show();

					}
				
				
			}
		});	
		
		// Sets the saveFromUnit preference to true before switching to the history-unit add
		// screen.
		btnAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					
						appPreferences.saveFromUnit(true);
						((MainActivity) getActivity()).setDrawerItem();
						((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T103_HistoryUnitAddFragment));

			}
		});
		
		
		// The network check only shows a toast and does not return, so the confirmation dialog
		// still follows when offline.
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					try
					{
						if(!appPreferences.isNetworkAvailable())
				    	{
				    		Toast.makeText(getActivity(), "Connection Error, please make sure your device has network connectivity", Toast.LENGTH_SHORT).show();
				    	}
				
						AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
						adb.setTitle("Save Data");
						adb.setMessage("Are you sure want to Save this data?");
						// Shown before the user answers, so every dialog outcome below has to hide
						// it.
						loading.show();
						adb.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				            @Override
				            public void onClick(DialogInterface dialog, int whichButton) {
				            	 
				            	// Sends user and applicant values read from preferences, an empty
				            	// string, and then the pipe-joined code fields built by
				            	// getDataListHistoryUnit. The name fields and sFLeetType are not
				            	// among the arguments. The reply goes to soapUploadData2Observer.
				            	appPreferences.uploadNewData3(appPreferences.getPrefDataString("USER_BUSCODE")
				   						, appPreferences.getPrefDataString("USER_USERNAME")
				   						, appPreferences.getPrefDataString("APP_ID_NAME")
				   						, appPreferences.getPrefDataString("APP_ID_TLP")
				   						, appPreferences.getPrefDataString("APP_ID_TLP2")
				   						, appPreferences.getPrefDataString("PERSONALCOMPANY")
				   						, ""
				   						, appPreferences.getPrefDataString("USER_SALESCODE")
				   						
				   						//final address
				   						, appPreferences.getPrefDataString("APP_ID_PROVINCECODE")
				   						, appPreferences.getPrefDataString("APP_ID_KOTACODE")
				   						
				   						//vehicle info
				   						, sBrandCode.toString()
				   						, sTypeCode.toString()
				   						, sModelCode.toString()
				   						, sQty.toString()
				   						, sColourCode.toString()
				   						, sActivityCode.toString()
				   						, appPreferences.getPrefDataString("CUSTOMERCODE")
						
				   						, sProvinceCode.toString()
				   						, sCityCode.toString()
				   						, sKotaCode.toString()
				   						, sSubActivityCode.toString()
				   						, sActNumber.toString()
				   						, sFLeetCode.toString()

				   						, appPreferences.getPrefDataString("APP_ID_INSTAGRAM")
				   						, appPreferences.getPrefDataString("APP_ID_FACEBOOK")
				   						, appPreferences.getPrefDataString("APP_ID_TWITTER")
				   			            , soapUploadData2Observer);
				            }});
						adb.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										loading.hide();
								}});
						// Covers the dialog being dismissed with back or an outside touch, which
						// triggers neither button.
						adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										loading.hide();
								}});
						adb.show();

					}
					catch (Exception ex)
					{
						Toast.makeText(getActivity(), "Not connected to the internet. Make sure the data connection is connected", Toast.LENGTH_SHORT).show();
						
						loading.hide();

					}
				
				
			}
		});	
		
		return rootView;
	}
	
	
	
	@Override
	public void onStart() {
	    super.onStart();
	}

	/**
	 * Handles the upload reply. A null result only hides the loading indicator. A true status
	 * shows success and returns home, and a false status shows a failure toast.
	 */
	public SOAPObserver<UploadData, DefaultFault> soapUploadData2Observer = new SOAPObserver<UploadData, DefaultFault>(){

		@Override
		public void onCompletion(
				Request<UploadData, DefaultFault> uploadDataRequest) {
			
			try {

				if (uploadDataRequest.getResult() != null)
				{
					if (uploadDataRequest.getResult().isStatus())
					{
						Toast.makeText(getActivity(), "Data successfully saved", Toast.LENGTH_SHORT).show();

						((MainActivity) getActivity()).setDrawerItem();
						((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.HomeFragment));

					}
					else
					{
						Toast.makeText(getActivity(),  "Failed to save data", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			catch (Exception ex)
			{
			}
			// Placed after the try/catch, so it runs even when handling the result throws.
			loading.hide();
		}

		@Override
		public void onException(
				Request<UploadData, DefaultFault> uploadDataRequest,
				SOAPException e) {
			// A SOAP-level failure gets the same message as a false status, and the user stays on
			// this screen.
			Toast.makeText(getActivity(), "Failed to save data" , Toast.LENGTH_SHORT).show();
			loading.hide();
		}
		
	};
	
	
}
