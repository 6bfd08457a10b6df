/*
 * Builds the report filter screen. The user picks a report kind in cboReportPrm1 and a sub-kind in
 * cboReportPrm2, fills in dates, status check boxes and the filters that kind needs, and presses
 * Find to send one SOAP request through AppPreferences. onCreateView inflates the layout, opens
 * the local database, wires the listeners and calls setItemObj, which fills the spinners from
 * SQLite tables or, when a table is empty, from the service through the brand, type, fleet and
 * find-by observers. Choosing a report kind reshapes the form by switching panel visibility. Each
 * report observer stores the returned columns and the filter text through AppPreferences, marks
 * them valid or not, and asks MainActivity to display the matching result screen.
 */
package com.lanriza.NewMMSD.screen;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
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
import com.lanriza.NewMMSD.domain.Data10Pref;
import com.lanriza.NewMMSD.domain.Data11Pref;
import com.lanriza.NewMMSD.domain.Data16Pref;
import com.lanriza.NewMMSD.domain.Data19Pref;
import com.lanriza.NewMMSD.domain.Data21Pref;
import com.lanriza.NewMMSD.domain.Data3Pref;
import com.lanriza.NewMMSD.domain.Data4Pref;
import com.lanriza.NewMMSD.domain.Data9Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.Report10Pref;
import com.lanriza.NewMMSD.domain.Report12Pref;
import com.lanriza.NewMMSD.domain.Report7Pref;
import com.lanriza.NewMMSD.domain.Report8Pref;
import com.lanriza.NewMMSD.domain.ReportActivity;
import com.lanriza.NewMMSD.domain.ReportDaily;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class T601_FilteringReportFragment extends Fragment{	
	
	   /**
	    * Created in onCreateView and used both to read stored user values (role, business code,
	    * user group, sales code) and to start every service request, each request taking one of
	    * the observer fields declared further down. No listener or observer can run before
	    * onCreateView has assigned it.
	    */
	   public AppPreferences appPrefs;
       /**
        * Looked up on the host activity rather than in rootView, because the drawer belongs to the
        * activity. onActivityCreated unlocks it, so onCreateView must have run first.
        */
       public DrawerLayout mDrawerLayout;  
		
		//Layout
		public LinearLayout liYear;
		/**
		 * Row holding txtDate, which stores a month and year as "M/yyyy". It is shown for Daily,
		 * KPI Weekly, KPI Monthly, Weekly Sales and Monthly Activity.
		 */
		public LinearLayout liDate;
		/**
		 * liDate1 and liDate2 hold the two ends of the date range. The report-kind listener makes
		 * both visible on every change, and only the Daily Sales branch hides liDate2 again.
		 */
		public LinearLayout liDate1;
		public LinearLayout liDate2;
		/**
		 * Outer container of the date range. Several branches use INVISIBLE rather than GONE for
		 * it or for liDate, which keeps their space in the layout so the rows below do not shift.
		 */
		public LinearLayout liDateFull;
		
		//Unit filter
		public LinearLayout lLBrand;
		/**
		 * Brand, type and model rows are shown only for the Daily report, whose request is the
		 * only one here that sends brand, type and model codes.
		 */
		public LinearLayout lLType;
		public LinearLayout lLModel;
		
		/**
		 * Shown only for the Activity report, together with lLActivity, because the sub-activity
		 * search is filtered by the chosen activity code.
		 */
		public LinearLayout lLSubActivity;
		
		//Activity
		public LinearLayout lLActivity;
		
		/**
		 * Status panel. It is shown for Daily, Status List, Fleet Detail and any kind without its
		 * own branch, which are the kinds whose requests send getStatus().
		 */
		public LinearLayout lLStatus;
		
		//Fleet Activity
		public LinearLayout lLFC1;
		/**
		 * Fleet range panels. They are shown for Fleet Detail and for the fallback branch, which
		 * is the one that Fleet Summary reaches.
		 */
		public LinearLayout lLFC2;
		
		public LinearLayout liFilter;			
		/**
		 * Inflated view that every findViewById here searches. It is also handed to
		 * DatePickerFragment.newInstance when a calendar icon is pressed.
		 */
		public View rootView;
		/**
		 * One cursor field shared by every local query. Each loader assigns it and closes it
		 * before it returns normally, so two queries must not overlap on it.
		 */
		public Cursor cursor = null;	
		
		//Customer Layout Find
		public LinearLayout lLFindBy;  
		/**
		 * Find-by key and value rows, shown only for the Customer report. The find-by listener
		 * then chooses whether the typed value or the date range is used.
		 */
		public LinearLayout lLFindValue; 
		public Spinner cboFindBy;
		public EditText txtFindValue;
		
		//Control
		public Spinner cboReportPrm1;
		/**
		 * Sub-kind spinner whose list is rebuilt by SetRpt2Param on each report-kind change. On
		 * Find, the text "Sales" picks the request that sends the user group. Other values send
		 * the user's own name or sales code instead.
		 */
		public Spinner cboReportPrm2;
		
		/**
		 * Brand, model and type spinners show the name arrays. The matching code arrays share the
		 * same indexes, so position 0 is the added "All" entry in each.
		 */
		public Spinner cboBrand;
		public Spinner cboModel;
		public Spinner cboType;
		
		/**
		 * Start and end of a fleet range. Both use the same fleetAdapter, so they always list the
		 * same fleets in FleetCode order.
		 */
		public Spinner cboFleet1;
		public Spinner cboFleet2;
		
		/**
		 * Free-text activity and sub-activity fields with suggestion lists. Their text watchers
		 * run a local search on each change, and validation maps the final text back to a code.
		 */
		public CustomAutoCompleteView cboActivity;
		public CustomAutoCompleteView cboSubActivity;
		public ImageView imgActivity;
		public ImageView imgSubActivity;		
		/**
		 * txtDate1 and txtDate2 hold "M/d/yyyy", as written by setItemObj and dateSetListener.
		 * txtDate holds "M/yyyy", which getDateFormatDaily and GeneralModul.getPeriode take apart
		 * at the slash.
		 */
		public EditText txtDate1;
		public EditText txtDate2;    
		public EditText txtDate;    
		/**
		 * Each icon sets iCal before it opens the picker, which is how the shared dateSetListener
		 * knows which of the three fields to fill.
		 */
		public ImageView ivCalDate1;
		public ImageView ivCalDate2;  
		public ImageView ivCalDate3; 
		
		/**
		 * Starts validation and then the single service request for the chosen report kind.
		 */
		public Button btnFind;
		/**
		 * Status filters. getStatus joins the labels of the checked boxes, and validation requires
		 * at least one of them for Daily and Status List.
		 */
		public CheckBox chkPP;
		public CheckBox chkFP;
		public CheckBox chkTP;
		public CheckBox chkHP;
		public CheckBox chkSPK;
		public CheckBox chkDO;
		public CheckBox chkCancel;
		
		/**
		 * Adapters for the two report spinners. They are rebuilt from string-array resources
		 * whenever the role or the report kind changes the list.
		 */
		public ArrayAdapter<CharSequence> reportPrm1Adapter;
		public ArrayAdapter<CharSequence> reportPrm2Adapter; 
		
		/**
		 * Adapters for brand, model and type, each replaced as a whole by a loader or an observer
		 * rather than changed in place.
		 */
		public ArrayAdapter<String> brandAdapter;
		public ArrayAdapter<String> modelAdapter;
		public ArrayAdapter<String> typeAdapter;
		
		/**
		 * Single adapter shared by both fleet spinners.
		 */
		public ArrayAdapter<String> fleetAdapter;
		
		/**
		 * brandCodes and brandNames come from the same rows in the same order, with "All" at index
		 * 0. A brand value containing '|' would split into extra elements and misalign the two
		 * arrays.
		 */
		public String[] brandCodes;
		public String[] brandNames;
		/**
		 * modelKeys and modelTypeCodes are filled only by soapModelObserver. modelCodes and
		 * modelNames are also rebuilt by GetModel from M_MODEL.
		 */
		public String[] modelKeys;
		public String[] modelTypeCodes;
		public String[] modelCodes;
		public String[] modelNames;
		public String[] typeCodes;
		public String[] typeNames;
		/**
		 * Fleet arrays have no "All" entry, unlike brand and type, so index 0 is the first real
		 * fleet.
		 */
		public String[] fleetCodes;
		public String[] fleetNames;
		/**
		 * activityCodes and activityNameList are parallel arrays from the last activity search,
		 * whether local or from the service. Validation looks up a typed name in the name list to
		 * find its code.
		 */
		public String[] activityCodes;
		/**
		 * Code of the chosen activity. It is set by validation and by the sub-activity watcher,
		 * cleared by the activity clear icon, sent with the Activity report, and used to filter
		 * sub-activity searches.
		 */
		public String activityCode;
		public String[] activityNameList;
		/**
		 * Three arrays filled from one sub-activity result. The suggestion items pair
		 * subActivityCodeList with subActivityNameList, and validation resolves a sub-activity
		 * through the same pair.
		 */
		public String[] subActivityCodeList;
		public String[] subActivityActivityCodes;
		public String subActivityCode;
		public String[] subActivityNameList;
	    /**
	     * Pipe-joined chunks of at most ten user groups each, built by PartialSetup from
	     * USER_USERGROUP.
	     */
	    public String[] groupChunks;
	    public int chunkIndex;
				
		/**
		 * Find-by spinner lists the key codes. findByNames is filled only when the keys arrive
		 * from the service.
		 */
		public ArrayAdapter<String> findByAdapter;
		public String[] findByCodes;
		public String[] findByNames;
		
		ArrayList<String> al1 = new ArrayList<String>();
	    ArrayList<String> al2 = new ArrayList<String>();
		
		/**
		 * Suggestion data for the autocomplete fields. Each adapter is rebuilt around a new
		 * MyObject1R array after every search.
		 */
		public ArrayList<String> activityNames;
	    public ArrayAdapter<MyObject1R> activityAdapter;
	    public ArrayAdapter<MyObject1R> subActivityAdapter;
	    public MyObject1R[] activityItems;
	    /**
	     * Last text typed into the sub-activity field. soapSubActivityObserver reruns the local
	     * search with it after the service rows have been stored.
	     */
	    public String subActivityQuery = "";
	    public MyObject1R[] subActivityItems;
			
		/** The loading. */
		public Loading loading;
		
		/**
		 * Opened once per view creation and shared by all local reads and by the observers that
		 * store service rows.
		 */
		public SQLiteDatabase database;
		
		/**
		 * Which field the next date pick fills: 1 for txtDate1, 2 for txtDate2, any other value
		 * for txtDate.
		 */
		public int iCal;
		
		/**
		 * Builds the form and attaches every listener. The order matters: preferences and the
		 * database come first, then view lookup, then initial spinner contents, and only then the
		 * listeners that read those fields.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.t601_fragment_filterreport, container, false);
			
			appPrefs = new AppPreferences(rootView.getContext()); 
			
			database = DBHendle.openDB(rootView.getContext());
			
			// Both stored sets are cleared each time the view is created, before any list is
			// loaded.
			appPrefs.clearDataEdit();
			appPrefs.clearDataUnit();
			
			// The indicator is shown for the initial loading; setItemObj hides it when it
			// finishes, even if loading failed.
			loading = new Loading(getActivity(), R.drawable.loading);
			loading.show();
			
			// Every later step reads the view fields, so the lookup must run before setItemObj and
			// before any listener is attached.
			setfindViewByIdObj();
			
			setItemObj();
			
			// Spinner click listener
			cboReportPrm1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                // Refreshes the sub-kind list first, so cboReportPrm2 matches the new kind before
                // any panels change. The two range rows are then reset to visible because Daily
                // Sales hides liDate2 and no other branch restores it.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                	applyReportParams(T601_FilteringReportFragment.this);
                	liDate1.setVisibility(View.VISIBLE);
    				liDate2.setVisibility(View.VISIBLE);
                	// Every branch sets the same full set of panels, so nothing shown for the
                	// previous kind stays on screen. Daily uses the month/year row plus brand,
                	// type, model and status.
                	if (cboReportPrm1.getSelectedItem().toString().equals("Daily"))
                	{
                		liDate.setVisibility(View.VISIBLE);
                		liDateFull.setVisibility(View.INVISIBLE);
                		cboReportPrm2.setVisibility(View.VISIBLE);
                		lLBrand.setVisibility(View.VISIBLE);
			    		lLType.setVisibility(View.VISIBLE);
			    		lLModel.setVisibility(View.VISIBLE); 
			    		lLActivity.setVisibility(View.GONE);
						lLSubActivity.setVisibility(View.GONE);
						lLFC1.setVisibility(View.GONE);
						lLFC2.setVisibility(View.GONE);
						lLStatus.setVisibility(View.VISIBLE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
                	}
                	else if (cboReportPrm1.getSelectedItem().toString().equals("Status List"))
            		{
            			// Status List uses the date range, the sub-kind and the status boxes only.
            			liDate.setVisibility(View.INVISIBLE);
			    		liDateFull.setVisibility(View.VISIBLE);
			    		cboReportPrm2.setVisibility(View.VISIBLE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);
                    	lLActivity.setVisibility(View.GONE);
                    	lLSubActivity.setVisibility(View.GONE);
                    	lLFC1.setVisibility(View.GONE);
						lLFC2.setVisibility(View.GONE);
						lLStatus.setVisibility(View.VISIBLE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
            		}
            		else if (cboReportPrm1.getSelectedItem().toString().equals("Activity"))
            		{
            			// Activity swaps the status panel for the activity and sub-activity search
            			// fields.
            			liDate.setVisibility(View.INVISIBLE);
			    		liDateFull.setVisibility(View.VISIBLE);
			    		cboReportPrm2.setVisibility(View.VISIBLE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);
                    	lLActivity.setVisibility(View.VISIBLE);
                    	lLSubActivity.setVisibility(View.VISIBLE);
                    	lLFC1.setVisibility(View.GONE);
						lLFC2.setVisibility(View.GONE);
						lLStatus.setVisibility(View.GONE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
            		}
            		else if (cboReportPrm1.getSelectedItem().toString().equals("Fleet Detail"))
            		{
            			// Fleet Detail adds the two fleet spinners to the date range and the
            			// status boxes.
            			liDate.setVisibility(View.INVISIBLE);
			    		liDateFull.setVisibility(View.VISIBLE);
			    		cboReportPrm2.setVisibility(View.VISIBLE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);
                    	lLActivity.setVisibility(View.GONE);
                    	lLSubActivity.setVisibility(View.GONE);
                    	lLFC1.setVisibility(View.VISIBLE);
						lLFC2.setVisibility(View.VISIBLE);
						lLStatus.setVisibility(View.VISIBLE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
            		}
            		else if (cboReportPrm1.getSelectedItem().toString().equals("Activity Recap"))
            		{
            			// Activity Recap needs only the date range and the sub-kind.
            			liDate.setVisibility(View.INVISIBLE);
			    		liDateFull.setVisibility(View.VISIBLE);
			    		cboReportPrm2.setVisibility(View.VISIBLE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);
			    		lLActivity.setVisibility(View.GONE);
                    	lLSubActivity.setVisibility(View.GONE);
			    		lLFC1.setVisibility(View.GONE);
						lLFC2.setVisibility(View.GONE);
						lLStatus.setVisibility(View.GONE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
            		}
            		else if (cboReportPrm1.getSelectedItem().toString().equals("KPI Weekly") || cboReportPrm1.getSelectedItem().toString().equals("KPI Monthly"))
            		{
            			// Both KPI kinds take a single month/year in txtDate and hide the full
            			// range.
            			liDate.setVisibility(View.VISIBLE);
			    		liDateFull.setVisibility(View.GONE);
			    		cboReportPrm2.setVisibility(View.VISIBLE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);
			    		lLActivity.setVisibility(View.GONE);
                    	lLSubActivity.setVisibility(View.GONE);
			    		lLFC1.setVisibility(View.GONE);
						lLFC2.setVisibility(View.GONE);
						lLStatus.setVisibility(View.GONE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
            		}
            		else if (cboReportPrm1.getSelectedItem().toString().equals("Customer"))
            		{
            			// Customer starts with both date areas hidden. The find-by listener shows
            			// the range again when the chosen key is a date key.
            			liDate.setVisibility(View.GONE);
			    		liDateFull.setVisibility(View.GONE);
			    		cboReportPrm2.setVisibility(View.VISIBLE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);
			    		lLActivity.setVisibility(View.GONE);
                    	lLSubActivity.setVisibility(View.GONE);
			    		lLFC1.setVisibility(View.GONE);
						lLFC2.setVisibility(View.GONE);
						lLStatus.setVisibility(View.GONE);
						lLFindValue.setVisibility(View.VISIBLE);
						lLFindBy.setVisibility(View.VISIBLE);
            		}
            		else if (cboReportPrm1.getSelectedItem().toString().equals("Incentive"))
            		{
            			// Incentive uses the date range and the sub-kind, with no unit, fleet or
            			// status filters.
            			liDate.setVisibility(View.GONE);
			    		liDateFull.setVisibility(View.VISIBLE);
			    		cboReportPrm2.setVisibility(View.VISIBLE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);
			    		lLActivity.setVisibility(View.GONE);
                    	lLSubActivity.setVisibility(View.GONE);
			    		lLFC1.setVisibility(View.GONE);
						lLFC2.setVisibility(View.GONE);
						lLStatus.setVisibility(View.GONE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
            		}
            		else if (cboReportPrm1.getSelectedItem().toString().equals("Weekly Sales"))
            		{
            			// Weekly Sales and Monthly Activity take only a month/year and no
            			// sub-kind, because their requests send just the business code and a
            			// period.
            			liDate.setVisibility(View.VISIBLE);
			    		liDateFull.setVisibility(View.GONE);
			    		cboReportPrm2.setVisibility(View.GONE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);
			    		lLActivity.setVisibility(View.GONE);
                    	lLSubActivity.setVisibility(View.GONE);
			    		lLFC1.setVisibility(View.GONE);
						lLFC2.setVisibility(View.GONE);
						lLStatus.setVisibility(View.GONE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
            		}
            		else if (cboReportPrm1.getSelectedItem().toString().equals("Monthly Activity"))
            		{
            			liDate.setVisibility(View.VISIBLE);
			    		liDateFull.setVisibility(View.GONE);
			    		cboReportPrm2.setVisibility(View.GONE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);
			    		lLActivity.setVisibility(View.GONE);
                    	lLSubActivity.setVisibility(View.GONE);
			    		lLFC1.setVisibility(View.GONE);
						lLFC2.setVisibility(View.GONE);
						lLStatus.setVisibility(View.GONE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
            		}
            		else if (cboReportPrm1.getSelectedItem().toString().equals("Daily Sales"))
            		{
            			// Daily Sales sends a single date, so only liDate1 stays visible inside
            			// the range container.
            			liDate.setVisibility(View.GONE);
			    		liDateFull.setVisibility(View.VISIBLE);
			    		liDate1.setVisibility(View.VISIBLE);
			    		liDate2.setVisibility(View.GONE);
			    		cboReportPrm2.setVisibility(View.GONE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);
			    		lLActivity.setVisibility(View.GONE);
                    	lLSubActivity.setVisibility(View.GONE);
			    		lLFC1.setVisibility(View.GONE);
						lLFC2.setVisibility(View.GONE);
						lLStatus.setVisibility(View.GONE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
            		}
            		else
            		{
            			// Fallback for every other kind name, including Fleet Summary, which Find
            			// handles with the fleet range and the status filter.
            			liDate.setVisibility(View.INVISIBLE);
			    		liDateFull.setVisibility(View.VISIBLE);
			    		cboReportPrm2.setVisibility(View.GONE);
			    		lLBrand.setVisibility(View.GONE);
                    	lLType.setVisibility(View.GONE);
                    	lLModel.setVisibility(View.GONE);			    		
			    		lLActivity.setVisibility(View.GONE);
                    	lLSubActivity.setVisibility(View.GONE);
			    		lLFC1.setVisibility(View.VISIBLE);
						lLFC2.setVisibility(View.VISIBLE);
						lLStatus.setVisibility(View.VISIBLE);
						lLFindValue.setVisibility(View.GONE);
						lLFindBy.setVisibility(View.GONE);
            		}
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
			// Report sub type listener
			cboReportPrm2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                // Acts only for Customer. The chosen sub-kind is compared with the entries of
                // reportprm2DataProspect_array by position: entries 0 to 3 each load their own
                // list of find-by keys, and any later entry loads the religion list. This replaces
                // whatever GetFindCustomerBy or its observer put into cboFindBy.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                	if (cboReportPrm1.getSelectedItem().toString().equals("Customer")) 
            		{
            			if (cboReportPrm2.getSelectedItem().toString().equals(getResources().getStringArray(R.array.reportprm2DataProspect_array)[0])){
            				liDateFull.setVisibility(View.VISIBLE);
	            			customerDetailAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprmBirthDate_array, R.layout.spinner_item);				
            			}
            			else if (cboReportPrm2.getSelectedItem().toString().equals(getResources().getStringArray(R.array.reportprm2DataProspect_array)[1])){
            				liDateFull.setVisibility(View.VISIBLE);
	            			customerDetailAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprmBPKB_array, R.layout.spinner_item);				
            			}
            			else if (cboReportPrm2.getSelectedItem().toString().equals(getResources().getStringArray(R.array.reportprm2DataProspect_array)[2])){
            				liDateFull.setVisibility(View.VISIBLE);
	            			customerDetailAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprmSTNK_array, R.layout.spinner_item);				
            			}
            			else if (cboReportPrm2.getSelectedItem().toString().equals(getResources().getStringArray(R.array.reportprm2DataProspect_array)[3])){
            				// In this branch and the later fallback the range is not hidden. In
            				// the fallback it also is not shown, so liDateFull keeps its current
            				// state.
            				customerDetailAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprmService_array, R.layout.spinner_item);
            				liDateFull.setVisibility(View.VISIBLE);
            			}
            			else{
            				customerDetailAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprmReligion_array, R.layout.spinner_item);				
            			}	
	            		// Selecting position 0 of the new key list lets the find-by listener
	            		// decide again whether a typed value or a date range applies.
	            		customerDetailAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            		cboFindBy.setAdapter(customerDetailAdapter);
	            		customerDetailAdapter.notifyDataSetChanged();
	            		cboFindBy.setSelection(0);
            		}
            	}

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
			
			// Spinner click listener
			cboFindBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                // For Customer, switches between a typed find value and the date range. For
                // example, with sub-kind entry 1 chosen and key BPKBDate, the range is shown and
                // the value row is hidden. Any key not named for its sub-kind shows the value row
                // instead.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                	if (cboReportPrm1.getSelectedItem().toString().equals("Customer")) 
            		{
                		// Date-based search keys use the date range instead of a typed value
                		boolean dateFilter;
                		if (cboReportPrm2.getSelectedItem().toString().equals(getResources().getStringArray(R.array.reportprm2DataProspect_array)[0]))
                			dateFilter = cboFindBy.getSelectedItem().toString().equals("BirthDate");
                		else if (cboReportPrm2.getSelectedItem().toString().equals(getResources().getStringArray(R.array.reportprm2DataProspect_array)[1]))
                			dateFilter = cboFindBy.getSelectedItem().toString().equals("BPKBDONE") || cboFindBy.getSelectedItem().toString().equals("BPKBDate");
                		else if (cboReportPrm2.getSelectedItem().toString().equals(getResources().getStringArray(R.array.reportprm2DataProspect_array)[2]))
                			dateFilter = cboFindBy.getSelectedItem().toString().equals("STNKExpired");
                		else
                			dateFilter = cboReportPrm2.getSelectedItem().toString().equals(getResources().getStringArray(R.array.reportprm2DataProspect_array)[3])
                					&& (cboFindBy.getSelectedItem().toString().equals("LastService") || cboFindBy.getSelectedItem().toString().equals("ServiceSchedule"));
                		
                		if (dateFilter)
                		{
                			// The typed value is cleared because Find still sends "key=value" for
                			// any key other than "-". A date key therefore goes out as, for
                			// example, "STNKExpired=" with an empty value, and the range carries
                			// the real filter.
                			liDateFull.setVisibility(View.VISIBLE);
                			lLFindValue.setVisibility(View.GONE);
                			txtFindValue.setText("");
                		}
                		else{ liDateFull.setVisibility(View.GONE); lLFindValue.setVisibility(View.VISIBLE); }	           		 
            		}
            	}
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
			
			// Brand
			cboBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // A brand change rebuilds the model list for the new brand and type. If that
                // throws, the user sees a toast and the indicator is hidden, because GetModel
                // showed it.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                	try
                	{
                		reloadModel(T601_FilteringReportFragment.this);
	            	}
	            	catch(Exception e)
	            	{
	            		Toast.makeText(getActivity(), "Failed to getting save data Model!",
					                Toast.LENGTH_SHORT).show();
	            		loading.hide();
	            	}
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
			// Type
			cboType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Same reload as for a brand change, since the model query filters on both brand
                // and type.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
            		try
                	{
	            		reloadModel(T601_FilteringReportFragment.this);
                	}
	            	catch(Exception e)
	            	{
	            		Toast.makeText(getActivity(), "Failed to getting save data Model!",
					                Toast.LENGTH_SHORT).show();
	            		loading.hide();
	            	}
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
			
			// Activity
			cboActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        // Each suggestion row is a LinearLayout whose second child holds the text. That
		        // text is written into the field, and the text watchers skip text that contains
		        // the MyObject1R class name.
		        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		        	
		        	LinearLayout rl = (LinearLayout) view;
					TextView tv = (TextView) rl.getChildAt(1);
					cboActivity.setText( tv.getText().toString());
		            
		        }
		    } );
			
			// Each change to the activity text runs a local LIKE search and rebuilds the
			// suggestions.
			cboActivity.addTextChangedListener(new ActivityTextChangedListener());
			imgActivity.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Clearing the activity also clears the sub-activity and both codes, because a
					// sub-activity code is only valid for the activity it was searched under.
					cboActivity.setText("");
					cboSubActivity.setText("");
					activityCode = "";
					subActivityCode = "";
				}
			});
			
			// Same row layout as the activity suggestions: the second child's text becomes the
			// field text.
			cboSubActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		        	
		        	LinearLayout rl = (LinearLayout) view;
					TextView tv = (TextView) rl.getChildAt(1);
					cboSubActivity.setText( tv.getText().toString());
		            
		        }
		    } );
			
			// Each change to the sub-activity text runs a search limited to the current activity.
			cboSubActivity.addTextChangedListener(new SubActivityTextChangedListener());
			imgSubActivity.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Only the sub-activity is reset; the chosen activity stays.
					cboSubActivity.setText("");
					subActivityCode = "";
				}
			});
			
            
			// Validates the form, then sends exactly one request chosen by report kind and
			// sub-kind. Each request's observer later stores the result and opens the result
			// screen, or hides the indicator on failure.
			btnFind.setOnClickListener(new View.OnClickListener() {
	        		@Override
		            public void onClick(View v) {
	        			
	        			// Shown before validation so it also covers the request. If validation
	        			// fails, the else branch at the end hides it again.
	        			loading.show();

	        			if(isFormValid(T601_FilteringReportFragment.this)){
	        				
	        				// When no user group is stored, the user name is used in its place.
	        				// Only the "Sales" paths and the SPV paths send this value.
	        				String userGroup = appPrefs.getPrefDataString("USER_USERGROUP");
	        				if(userGroup == null || userGroup.equals("")) {
	        					userGroup = appPrefs.getPrefDataString("USER_USERNAME");
	        				}
	        				
	        				// Splits USER_USERGROUP into groupChunks before any request is sent.
	        				runPartialSetup(T601_FilteringReportFragment.this);
	        				
	        				chunkIndex=1;
	        				// The first argument joins kind and sub-kind text, for example "Daily"
	        				// and "Sales" give "DailySales". The month/year in txtDate becomes the
	        				// first and last day of that month: "4/Y" gives "4/01/Y" and
	        				// "04/30/Y".
	        				if (cboReportPrm1.getSelectedItem().toString().equals("Daily")) // Daily
			            	{ 
								if (cboReportPrm2.getSelectedItem().toString().equals("Sales"))// Sales
				            	{										
	        						appPrefs.getReportDaily(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
	        								appPrefs.getPrefDataString("USER_BUSCODE"),
											String.valueOf(userGroup),
											getStatus(),
											String.valueOf(GeneralModul.getCode(brandCodes,cboBrand)),
											String.valueOf(GeneralModul.getCode(typeCodes,cboType)),
											String.valueOf(GeneralModul.getCode(modelCodes,cboModel)),
											String.valueOf(getDateFormatDaily(0,txtDate.getText().toString())),
											String.valueOf(getDateFormatDaily(1,txtDate.getText().toString())),
											soapReportDailyObserver);
				            	}
								else
								{									
									// Any sub-kind other than Sales sends the user name in place
									// of the user group.
									appPrefs.getReportDaily(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
											appPrefs.getPrefDataString("USER_BUSCODE"),
											appPrefs.getPrefDataString("USER_USERNAME"),
											getStatus(),
											String.valueOf(GeneralModul.getCode(brandCodes,cboBrand)),
											String.valueOf(GeneralModul.getCode(typeCodes,cboType)),
											String.valueOf(GeneralModul.getCode(modelCodes,cboModel)),
											String.valueOf(getDateFormatDaily(0,txtDate.getText().toString())),
											String.valueOf(getDateFormatDaily(1,txtDate.getText().toString())),
											soapReportDailyObserver);
								}
							}
							else if (cboReportPrm1.getSelectedItem().toString().equals("Status List")) // Status List
			            	{ 								
								// Status List sends the range and the status labels. Sales uses
								// the plain history request, and other sub-kinds use the typed
								// request, which also carries the sub-kind text. Both pass the raw
								// USER_USERGROUP rather than the fallback value.
								if (cboReportPrm2.getSelectedItem().toString().equals("Sales"))// Sales
				            	{										
				            		appPrefs.getDataHistory(appPrefs.getPrefDataString("USER_BUSAUT"),"",
				            				appPrefs.getPrefDataString("USER_USERNAME"), appPrefs.getPrefDataString("USER_USERGROUP"),
				            				txtDate1.getText().toString(),
				            				txtDate2.getText().toString(),getStatus(),
				            				soapDataHistoryObserver);
				            	}
								else
								{									
									appPrefs.getDataHistoryType(appPrefs.getPrefDataString("USER_BUSAUT"),"",
				            				appPrefs.getPrefDataString("USER_USERNAME"), appPrefs.getPrefDataString("USER_USERGROUP"),
				            				txtDate1.getText().toString(),
				            				txtDate2.getText().toString(),getStatus(),
				            				cboReportPrm2.getSelectedItem().toString(),
				            				soapDataHistoryTypeObserver);
								}
			            	}
							else if (cboReportPrm1.getSelectedItem().toString().equals("Activity")) // Activity
							{ 								
								// activityCode and subActivityCode were resolved from the typed
								// names by validation just before this. An empty sub-activity
								// sends "".
								if (cboReportPrm2.getSelectedItem().toString().equals("Sales"))// Sales
						    	{
									appPrefs.getReportActivity(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
    										appPrefs.getPrefDataString("USER_BUSCODE"),
    										String.valueOf(userGroup),String.valueOf(activityCode),String.valueOf(subActivityCode),
    										txtDate1.getText().toString(),
    										txtDate2.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"),
    										soapReportActivityObserver);
						    	}
								else
								{					
									appPrefs.getReportActivity(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
											appPrefs.getPrefDataString("USER_BUSCODE"),
	    									appPrefs.getPrefDataString("USER_SALESCODE"),String.valueOf(activityCode),String.valueOf(subActivityCode),
	    									txtDate1.getText().toString(),
	    									txtDate2.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"),
	    									soapReportActivityObserver);
								}
							}
							else if (cboReportPrm1.getSelectedItem().toString().equals("Fleet Detail"))
					    	{ 						    		
								// Both ends of the fleet range are looked up in the same
								// fleetCodes array, because the two spinners share one list.
								if (cboReportPrm2.getSelectedItem().toString().equals("Sales"))// Sales
						    	{
									appPrefs.getReportFleetDetail(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
											appPrefs.getPrefDataString("USER_BUSCODE"),String.valueOf(userGroup),
											String.valueOf(GeneralModul.getCode(fleetCodes,cboFleet1)),
											String.valueOf(GeneralModul.getCode(fleetCodes,cboFleet2)),
											txtDate1.getText().toString(),
											txtDate2.getText().toString(),
											appPrefs.getPrefDataString("USER_STATUS"),
											getStatus(),
											soapReportFleetDetailObserver);
						    	}
								else
								{									
									appPrefs.getReportFleetDetail(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
											appPrefs.getPrefDataString("USER_BUSCODE"),appPrefs.getPrefDataString("USER_SALESCODE"),
											String.valueOf(GeneralModul.getCode(fleetCodes,cboFleet1)),
											String.valueOf(GeneralModul.getCode(fleetCodes,cboFleet2)),
											txtDate1.getText().toString(),
											txtDate2.getText().toString(),
											appPrefs.getPrefDataString("USER_STATUS"),
											getStatus(),
											soapReportFleetDetailObserver);
								}
					    	} 
							else if (cboReportPrm1.getSelectedItem().toString().equals("Fleet Summary"))
					    	{
								// Same arguments as Fleet Detail, sent to the summary request with
								// its own observer.
								if (cboReportPrm2.getSelectedItem().toString().equals("Sales"))// Sales
						    	{
									appPrefs.getReportFleetSummary(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
											appPrefs.getPrefDataString("USER_BUSCODE"),String.valueOf(userGroup),
											String.valueOf(GeneralModul.getCode(fleetCodes,cboFleet1)),
											String.valueOf(GeneralModul.getCode(fleetCodes,cboFleet2)),
											txtDate1.getText().toString(),
											txtDate2.getText().toString(),
											appPrefs.getPrefDataString("USER_STATUS"),
											getStatus(),
											soapReportFleetSummaryObserver);
						    	}
								else
								{									
									appPrefs.getReportFleetSummary(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
											appPrefs.getPrefDataString("USER_BUSCODE"),appPrefs.getPrefDataString("USER_SALESCODE"),
											String.valueOf(GeneralModul.getCode(fleetCodes,cboFleet1)),
											String.valueOf(GeneralModul.getCode(fleetCodes,cboFleet2)),
											txtDate1.getText().toString(),
											txtDate2.getText().toString(),
											appPrefs.getPrefDataString("USER_STATUS"),
											getStatus(),
											soapReportFleetSummaryObserver);
								}
					    	} 
	      						
             										
							else if (cboReportPrm1.getSelectedItem().toString().equals("Activity Recap"))
			            	{ 	
								// For Activity Recap, an SPV asking for a non-Sales sub-kind still
								// gets the "Activity RecapSales" request with the user group.
								// Other roles send the non-Sales kind with their sales code.
								if (cboReportPrm2.getSelectedItem().toString().equals("Sales"))// Sales
						    	{
		            				appPrefs.getReportActivityRecap(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
		            						appPrefs.getPrefDataString("USER_BUSCODE"),String.valueOf(userGroup),
											txtDate1.getText().toString(),txtDate2.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
						    				soapReportActivityRecapObserver);
						    	}
								else
								{	
									if (appPrefs.getPrefDataString("USER_STATUS").equals("SPV"))
									{
		            					appPrefs.getReportActivityRecap(cboReportPrm1.getSelectedItem().toString()+"Sales",
		            							appPrefs.getPrefDataString("USER_BUSCODE"),String.valueOf(userGroup),
												txtDate1.getText().toString(),txtDate2.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
		            							soapReportActivityRecapObserver);	
									}
									else
									{
										appPrefs.getReportActivityRecap(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
		            							appPrefs.getPrefDataString("USER_BUSCODE"),appPrefs.getPrefDataString("USER_SALESCODE"),
												txtDate1.getText().toString(),txtDate2.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
												soapReportActivityRecapObserver);	
									}
								}		
				            }
											
							else if (cboReportPrm1.getSelectedItem().toString().equals("KPI Weekly") || cboReportPrm1.getSelectedItem().toString().equals("KPI Monthly"))
			            	{ 	
															
								// Both KPI kinds send txtDate exactly as typed ("M/yyyy"), not
								// through getDateFormatDaily. The role rules are the same as for
								// Activity Recap: SPV is sent on the Sales path.
								if (cboReportPrm1.getSelectedItem().toString().equals("KPI Weekly"))// KPI Weekly
				            	{
									if (cboReportPrm2.getSelectedItem().toString().equals("Sales"))// Sales
							    	{	
										appPrefs.getReportKPI(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
		            							appPrefs.getPrefDataString("USER_BUSCODE"),String.valueOf(userGroup),
							    				txtDate.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
							    				soapReportKPIObserver);
							    	}
									else
									{					
										if (appPrefs.getPrefDataString("USER_STATUS").equals("SPV"))
										{
											appPrefs.getReportKPI(cboReportPrm1.getSelectedItem().toString()+"Sales",
			            							appPrefs.getPrefDataString("USER_BUSCODE"),String.valueOf(userGroup),
								    				txtDate.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
								    				soapReportKPIObserver);
										}
										else
										{
											appPrefs.getReportKPI(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
			            							appPrefs.getPrefDataString("USER_BUSCODE"),
											appPrefs.getPrefDataString("USER_SALESCODE"),								    				
							    				txtDate.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
							    				soapReportKPIObserver);
										}
									}
								}
								else
								{										
									if (cboReportPrm2.getSelectedItem().toString().equals("Sales"))// Sales
							    	{					
										appPrefs.getReportKPI(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
		            							appPrefs.getPrefDataString("USER_BUSCODE"),String.valueOf(userGroup),
		            							txtDate.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
		            							soapReportKPIObserver);
							    	}
									else
									{					
										if (appPrefs.getPrefDataString("USER_STATUS").equals("SPV"))
										{
											appPrefs.getReportKPI(cboReportPrm1.getSelectedItem().toString()+"Sales",
			            							appPrefs.getPrefDataString("USER_BUSCODE"),String.valueOf(userGroup),
								    				txtDate.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
								    				soapReportKPIObserver);
										}
										else
										{
											appPrefs.getReportKPI(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
			            							appPrefs.getPrefDataString("USER_BUSCODE"),
											appPrefs.getPrefDataString("USER_SALESCODE"),								    				
							    				txtDate.getText().toString(),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
							    				soapReportKPIObserver);
										}
									}
								}
							}
							else if (cboReportPrm1.getSelectedItem().toString().equals("Customer"))
							{ 
								// A "-" key means no customer filter, so an empty filter string is
								// sent. Any other key is sent as "key=value" together with the
								// date range and the sub-kind text.
								if (String.valueOf(cboFindBy.getSelectedItem().toString()).equals("-"))
								{
									appPrefs.getReportCustomer(appPrefs.getPrefDataString("USER_BUSCODE"),
											appPrefs.getPrefDataString("USER_USERNAME"),
			            							txtDate1.getText().toString(),txtDate2.getText().toString(),cboReportPrm2.getSelectedItem().toString(),
			            							"",soapReportCustomerObserver);
								}
								else
								{
									appPrefs.getReportCustomer(appPrefs.getPrefDataString("USER_BUSCODE"),
											appPrefs.getPrefDataString("USER_USERNAME"),
		            							txtDate1.getText().toString(),txtDate2.getText().toString(),cboReportPrm2.getSelectedItem().toString(),
		            							cboFindBy.getSelectedItem().toString() + "=" + txtFindValue.getText().toString(),soapReportCustomerObserver);
								}
							} 
							else if (cboReportPrm1.getSelectedItem().toString().equals("Incentive")) // Incentive
	                        { 
								// The Sales sub-kind uses the plain incentive request; every other
								// sub-kind uses the SPV request and its own observer. Both send
								// the sales code, not the user group.
								if (cboReportPrm2.getSelectedItem().toString().equals("Sales"))// Sales
						    	{
	        						appPrefs.getReportIncentive(appPrefs.getPrefDataString("USER_BUSCODE"),
	    										appPrefs.getPrefDataString("USER_SALESCODE"),
	    										txtDate1.getText().toString(),txtDate2.getText().toString(),cboReportPrm2.getSelectedItem().toString(),
	        								soapReportIncentiveObserver);
						    	}
								else
								{					
									appPrefs.getReportIncentiveSPV(appPrefs.getPrefDataString("USER_BUSCODE"),
    										appPrefs.getPrefDataString("USER_SALESCODE"),
    										txtDate1.getText().toString(),txtDate2.getText().toString(),cboReportPrm2.getSelectedItem().toString(),
    										soapReportIncentiveSPVObserver);
								}
	                        }
							else if (cboReportPrm1.getSelectedItem().toString().equals("Daily Sales")) // Daily Sales
	                        { 
								// Sends only the business code and the single date in txtDate1,
								// which validation required to be non-empty.
								appPrefs.getReportDailySales(appPrefs.getPrefDataString("USER_BUSCODE"),
										txtDate1.getText().toString(),soapReportDailySalesObserver);
							}
							else if (cboReportPrm1.getSelectedItem().toString().equals("Weekly Sales")) // Weekly Sales
	                        { 
								// Weekly Sales and Monthly Activity both turn the month/year text
								// into a period with GeneralModul.getPeriode before sending it.
								appPrefs.getReportWeeklySales(appPrefs.getPrefDataString("USER_BUSCODE"),
										GeneralModul.getPeriode(txtDate.getText().toString()),										
										soapReportWeeklySalesObserver);
							}
							else if (cboReportPrm1.getSelectedItem().toString().equals("Monthly Activity")) // Monthly Activity
	                        { 
								appPrefs.getReportMonthLyActivity(appPrefs.getPrefDataString("USER_BUSCODE"),
										GeneralModul.getPeriode(txtDate.getText().toString()),
										soapReportMonthLyActivityObserver);
							}
	        			}		
	        			else
	        			{
	        				// Reached only when validation failed and has already shown its toast.
	        				loading.hide();
	        			}
	            }
	        });
			
			// Each calendar icon records its target in iCal before it opens the picker. The shared
			// dateSetListener cannot tell which icon opened it any other way.
			ivCalDate1.setOnClickListener(new View.OnClickListener() {
    			@Override
    			 public void onClick(View v) {
    				 iCal = 1;
    				 DatePickerFragment newFragment = new DatePickerFragment();
    				 newFragment = DatePickerFragment.newInstance(rootView);
    				 newFragment.setCallBack(dateSetListener);
    				 newFragment.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
    			 }
    		});
			
			ivCalDate2.setOnClickListener(new View.OnClickListener() {
    			@Override
    			 public void onClick(View v) {
    				 iCal = 2;
    				 DatePickerFragment newFragment = new DatePickerFragment();
    				 newFragment = DatePickerFragment.newInstance(rootView);
    				 newFragment.setCallBack(dateSetListener);
    				 newFragment.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
    			 }
    		});
			
			// The month/year field passes an extra false to newInstance. Its callback writes only
			// month and year into txtDate.
			ivCalDate3.setOnClickListener(new View.OnClickListener() {
    			@Override
    			 public void onClick(View v) {
    				 iCal = 3;
    				 DatePickerFragment newFragment = new DatePickerFragment();
    				 newFragment = DatePickerFragment.newInstance(rootView,false);
    				 newFragment.setCallBack(dateSetListener);
    				 newFragment.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
    			 }
    		});
				
			return rootView;
		}
		
		/**
		 * Static entry point so the anonymous listeners can reach the private SetRpt2Param through
		 * the fragment they pass in.
		 */
		public static void applyReportParams(T601_FilteringReportFragment fragment) {
    		fragment.SetRpt2Param();
    	}

	    /**
	     * Key list for cboFindBy, rebuilt by the sub-kind listener for each Customer sub-kind.
	     */
	    public ArrayAdapter<CharSequence> customerDetailAdapter;
	    /**
	     * Picks the sub-kind list from the report kind and the user's role in USER_STATUS. For
	     * kinds without their own rule, Sales, SPV and BM each get their own list and any other
	     * role gets the general-manager list. For example, "BM" with Daily gives
	     * reportprm2branchmanager_array.
	     */
	    private void SetRpt2Param()
	    {
		    ArrayAdapter<CharSequence> adapter;
		    if (cboReportPrm1.getSelectedItem().toString().equals("Status List"))// Status List
		    {
		    	// Status List has only two lists: Sales gets the sales list and every other role
		    	// gets the SPV list.
		    	if (appPrefs.getPrefDataString("USER_STATUS").equals("Sales"))
		          adapter = ArrayAdapter.createFromResource(getActivity(),R.array.reportprm2sales_array, R.layout.spinner_item);
		        else
		          adapter = ArrayAdapter.createFromResource(getActivity(),R.array.reportprm2spv_array, R.layout.spinner_item);
		    }  
		    else if (cboReportPrm1.getSelectedItem().toString().equals("Activity Recap") || cboReportPrm1.getSelectedItem().toString().equals("KPI Weekly") || cboReportPrm1.getSelectedItem().toString().equals("KPI Monthly"))
		    	adapter = ArrayAdapter.createFromResource(getActivity(),R.array.reportprm2KPIActivity_array, R.layout.spinner_item);
		    else if (cboReportPrm1.getSelectedItem().toString().equals("Customer"))
		    	adapter = ArrayAdapter.createFromResource(getActivity(),R.array.reportprm2DataProspect_array, R.layout.spinner_item);
		    else if (cboReportPrm1.getSelectedItem().toString().equals("Incentive"))
		    	if (appPrefs.getPrefDataString("USER_STATUS").equals("Sales"))
	            	adapter = ArrayAdapter.createFromResource(getActivity(),R.array.reportprm2Incentive_array, R.layout.spinner_item);
		    	else 
		    		adapter = ArrayAdapter.createFromResource(getActivity(),R.array.reportprm2IncentiveSPV_array, R.layout.spinner_item);	    	
		    else
		    { 
		    	if (appPrefs.getPrefDataString("USER_STATUS").equals("Sales"))
		          adapter = ArrayAdapter.createFromResource(getActivity(),R.array.reportprm2sales_array, R.layout.spinner_item);
		        else
		        { 
		        	if (appPrefs.getPrefDataString("USER_STATUS").equals("SPV")) 
		        			adapter = ArrayAdapter.createFromResource(getActivity(),R.array.reportprm2spv_array, R.layout.spinner_item);
		        		else{	
		        				if (appPrefs.getPrefDataString("USER_STATUS").equals("BM")) 
		        					adapter = ArrayAdapter.createFromResource(getActivity(),R.array.reportprm2branchmanager_array, R.layout.spinner_item);
		        				else
		        					adapter = ArrayAdapter.createFromResource(getActivity(),R.array.reportprm2generalmanager_array, R.layout.spinner_item);				
		        	}
		        }
		    }
            
		    // The new adapter replaces the old one completely, and position 0 is selected, so the
		    // first sub-kind is always the default after a kind change.
		    reportPrm2Adapter = adapter;
		    reportPrm2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboReportPrm2.setAdapter(reportPrm2Adapter);
            reportPrm2Adapter.notifyDataSetChanged();
            cboReportPrm2.setSelection(0);
	    }
		
		/**
		 * Binds every view field once per view creation. The drawer comes from the activity's
		 * layout and everything else from rootView, so this must run after inflation and before
		 * any field is read.
		 */
		private void setfindViewByIdObj() {
			mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
			
			txtDate1 =  (EditText) rootView.findViewById(R.id.txtDate1);
			txtDate2 =  (EditText) rootView.findViewById(R.id.txtDate2);
			txtDate =  (EditText) rootView.findViewById(R.id.txtDate);
			ivCalDate1 = (ImageView) rootView.findViewById(R.id.ivCalDate1);
			ivCalDate2 = (ImageView) rootView.findViewById(R.id.ivCalDate2);
			ivCalDate3 = (ImageView) rootView.findViewById(R.id.ivCalDate3);																					
			btnFind = (Button) rootView.findViewById(R.id.btnFind);
			cboReportPrm1 = (Spinner) rootView.findViewById(R.id.cboReportPrm1);
			cboReportPrm2 = (Spinner) rootView.findViewById(R.id.cboReportPrm2);
			cboBrand = (Spinner) rootView.findViewById(R.id.cboBrand);
			cboModel = (Spinner) rootView.findViewById(R.id.cboModel);
			cboType = (Spinner) rootView.findViewById(R.id.cboType);
			
			cboActivity = (CustomAutoCompleteView) rootView.findViewById(R.id.cboActivity);
			cboSubActivity = (CustomAutoCompleteView) rootView.findViewById(R.id.cboSubActivity);
			imgActivity = (ImageView) rootView.findViewById(R.id.imgActivity);
			imgSubActivity = (ImageView) rootView.findViewById(R.id.imgSubActivity);
			
			cboFleet1 = (Spinner) rootView.findViewById(R.id.cboFleet1);    
			cboFleet2 = (Spinner) rootView.findViewById(R.id.cboFleet2);    
			
			chkPP = (CheckBox) rootView.findViewById(R.id.chkPP);    		
			chkFP = (CheckBox) rootView.findViewById(R.id.chkFP); 		
			chkTP = (CheckBox) rootView.findViewById(R.id.chkTP);    
			chkHP = (CheckBox) rootView.findViewById(R.id.chkHP);    
			chkSPK = (CheckBox) rootView.findViewById(R.id.chkSPK);    
			chkDO = (CheckBox) rootView.findViewById(R.id.chkDO);    
			chkCancel = (CheckBox) rootView.findViewById(R.id.chkCancel);  
			
			liDateFull = (LinearLayout) rootView.findViewById(R.id.liDateFull);
			liDate1 = (LinearLayout) rootView.findViewById(R.id.liDate1);
			liDate2 = (LinearLayout) rootView.findViewById(R.id.liDate2);
			liDate = (LinearLayout) rootView.findViewById(R.id.liDate);
			liYear = (LinearLayout) rootView.findViewById(R.id.liYear); 
			
			lLBrand = (LinearLayout) rootView.findViewById(R.id.lLBrand);
			lLType = (LinearLayout) rootView.findViewById(R.id.lLType); 
			lLModel = (LinearLayout) rootView.findViewById(R.id.lLModel); 
			lLActivity = (LinearLayout) rootView.findViewById(R.id.lLActivity); 
			lLSubActivity = (LinearLayout) rootView.findViewById(R.id.lLSubActivity);
			lLStatus = (LinearLayout) rootView.findViewById(R.id.lLStatus);
			lLFC1 = (LinearLayout) rootView.findViewById(R.id.lLFC1);
			lLFC2 = (LinearLayout) rootView.findViewById(R.id.lLFC2);
			
			lLFindBy = (LinearLayout) rootView.findViewById(R.id.lLFindBy); 
			lLFindValue = (LinearLayout) rootView.findViewById(R.id.lLFindValue); 
			cboFindBy = (Spinner) rootView.findViewById(R.id.cboFindBy); 
			txtFindValue = (EditText) rootView.findViewById(R.id.txtFindValue);
		}
	
		/**
		 * Sets the first-time state of the form: a hidden year row, a default range for the
		 * current month, report lists that match the role, and the brand, type, fleet and find-by
		 * lists. Any exception skips the remaining steps, but the indicator is still hidden.
		 */
		private void setItemObj() {
			try
			{
				liYear.setVisibility(View.INVISIBLE);
				Calendar cal = Calendar.getInstance();
		        int month = cal.get(Calendar.MONTH);
		        int day = cal.get(Calendar.DAY_OF_MONTH);
		        int year = cal.get(Calendar.YEAR);  
		        // getActualMaximum gives the length of the current month, so the range ends on its
		        // last day. In a 30-day fourth month, txtDate1 becomes "4/1/<year>" and txtDate2
		        // "4/30/<year>".
		        int lastday = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		        
		        // Calendar.MONTH counts from zero, so one is added to get the month number shown
		        // to the user.
		        txtDate1.setText(String.valueOf(month+1)+"/"+String.valueOf(1)+"/"+String.valueOf(year));
		        txtDate2.setText(String.valueOf(month+1)+"/"+String.valueOf(lastday)+"/"+String.valueOf(year));
		        
		        // Sales and SPV users get the first report list; every other role gets the
		        // BM/GM/HO list.
		        if (appPrefs.getPrefDataString("USER_STATUS").toString().equals("Sales")
		        		|| appPrefs.getPrefDataString("USER_STATUS").toString().equals("SPV"))
		        	reportPrm1Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm1_array, R.layout.spinner_item);			
		        else
		        	reportPrm1Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm1BMGMHO_array, R.layout.spinner_item);	
		        
		        reportPrm1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        cboReportPrm1.setAdapter(reportPrm1Adapter);
		        reportPrm1Adapter.notifyDataSetChanged();
		        // Selecting entry 0 here lets the next block choose a sub-kind list for it before
		        // the kind listener is attached.
		        cboReportPrm1.setSelection(0);
		        
		        // Builds the first sub-kind list by the same role rules as SetRpt2Param. Incentive
		        // here always uses reportprm2Incentive_array, whatever the role.
		        if (!cboReportPrm1.getSelectedItem().toString().equals("Status List"))
		        {if(cboReportPrm1.getSelectedItem().toString().equals("Daily")) {
			             if (appPrefs.getPrefDataString("USER_STATUS").toString().equals("Sales"))
			            	 reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2sales_array, R.layout.spinner_item);	 	
            		     else
            		     { if (appPrefs.getPrefDataString("USER_STATUS").toString().equals("SPV"))
            		    	   reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2spv_array, R.layout.spinner_item);		
            		       else
            		       { if (!appPrefs.getPrefDataString("USER_STATUS").toString().equals("BM"))
            		    	   reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2generalmanager_array, R.layout.spinner_item);	
            		       	 else
            		       		reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2branchmanager_array, R.layout.spinner_item);	
            		       }
            		    }
            		 }
                	else if(cboReportPrm1.getSelectedItem().toString().equals("Customer")) {
                		reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2DataProspect_array, R.layout.spinner_item);	                		                		   
                	}
                	else if(cboReportPrm1.getSelectedItem().toString().equals("Incentive")) {
                		reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2Incentive_array, R.layout.spinner_item);	                		                		   
                	}
                	else
                	{ 
                		if (appPrefs.getPrefDataString("USER_STATUS").toString().equals("Sales"))
    	           		  reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2sales_array, R.layout.spinner_item);	 	
                		else
                		{ if (appPrefs.getPrefDataString("USER_STATUS").toString().equals("SPV"))
                			reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2spv_array, R.layout.spinner_item);	 	
                		  else
                		  { if (!appPrefs.getPrefDataString("USER_STATUS").toString().equals("BM"))
                			    reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2generalmanager_array, R.layout.spinner_item);	 
                       		else
                       			reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2branchmanager_array, R.layout.spinner_item);	 
                		  }
                		} 
                	}
		        }
	            else
	            { if (!appPrefs.getPrefDataString("USER_STATUS").toString().equals("Sales"))
	            	reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2spv_array, R.layout.spinner_item);	 	  
	              else
	            	 reportPrm2Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.reportprm2sales_array, R.layout.spinner_item);	 	  
	            } 
	            
	           	// Binds the chosen sub-kind list and selects its first entry, the same binding
	           	// that SetRpt2Param performs.
	           	reportPrm2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                cboReportPrm2.setAdapter(reportPrm2Adapter);
                reportPrm2Adapter.notifyDataSetChanged();
		        cboReportPrm2.setSelection(0);
				
				// Each loader reads its local table first and asks the service only when the table
				// is empty or the read fails. Service results arrive later through the observers,
				// after this method has returned.
				GetBrand();
				GetType();

				GetDataFleet();
				
				GetFindCustomerBy();
			}
			catch(Exception ex) { }
			
			// Runs whether or not the block above threw, because its catch is empty. Service
			// requests started by the loaders may still be pending at this point.
			loading.hide();
		}
		
		/**
		 * Static entry point to the private validation method. Validation also fills activityCode
		 * and subActivityCode, which Find reads afterwards.
		 */
		public static boolean isFormValid(T601_FilteringReportFragment fragment) {
	    	return fragment.validation();
    	}
		
		/**
		 * Static entry point used by the brand and type listeners to rebuild the model list.
		 */
		public static void reloadModel(T601_FilteringReportFragment fragment) {
			fragment.GetModel();
		}
		
		/**
		 * Static entry point used by Find to rebuild groupChunks before a request.
		 */
		public static void runPartialSetup(T601_FilteringReportFragment fragment) {
			fragment.PartialSetup();
		}
		
		/**
		 * Splits the '|'-separated USER_USERGROUP into chunks of up to ten groups, each chunk
		 * joined by '|' again. For 23 groups, remainder 3 gives arraySize 3 and chunks of 10, 10
		 * and 3. An empty string splits into one empty element and leaves one empty chunk. A null
		 * value throws, the empty catch swallows it, and groupChunks keeps its old value.
		 */
		private void PartialSetup() {
			try
			{
			    String[] tmpGroup = appPrefs.getPrefDataString("USER_USERGROUP").split("[|]");
			    int countChar = 10;
			    int lab = 0;
			    int group = 0;
			    int remainder = tmpGroup.length % countChar;
			    int arraySize = 0;
			    if (remainder > 0) 
			    	arraySize = (tmpGroup.length / countChar) + 1;
			    else
			    	arraySize = (tmpGroup.length / countChar);
			    
			    groupChunks = new String[arraySize];
			    
			    for (int i = 0; i < tmpGroup.length; i++) {
			    	// group counts the groups already in the current chunk. The eleventh group
			    	// trims the full chunk's trailing '|' and starts the next chunk at count 1.
			    	if (group < countChar) {
		            	group += 1;
			    	}
			    	else {
			    		groupChunks[lab] = groupChunks[lab].substring(0, groupChunks[lab].length() - 1);
		            	lab += 1;
		            	group = 1;
			    	}
			    	
			    	// A new chunk slot is still null, so the first group is assigned directly
			    	// instead of appended.
			    	if (groupChunks[lab] == null)
			    		groupChunks[lab] = tmpGroup[i].toString() + "|";
		            else
		            	groupChunks[lab] = groupChunks[lab] + tmpGroup[i].toString() + "|";
			    }
			    
			    // The last chunk loses its trailing '|' here; earlier chunks lost theirs when full.
			    groupChunks[lab] = groupChunks[lab].substring(0, groupChunks[lab].length() - 1);
			}
			catch (Exception es)
			{ }
		}
				
		private void PartialExec() {
			try
			{				
				if (cboReportPrm1.getSelectedItem().toString().equals("Activity Recap"))
	            { 	
					if (cboReportPrm2.getSelectedItem().toString().equals("Sales"))// Sales
			    	{
						appPrefs.getReportActivityRecap(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
					    				appPrefs.getPrefDataString("USER_BUSCODE"),String.valueOf(groupChunks[chunkIndex]),
					    				String.valueOf(txtDate1.getText().toString()),String.valueOf(txtDate2.getText().toString()),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
					    				soapReportActivityRecapObserver);
			    	}
					else
					{					
						appPrefs.getReportActivityRecap(cboReportPrm1.getSelectedItem().toString()+cboReportPrm2.getSelectedItem().toString(),
		    					appPrefs.getPrefDataString("USER_BUSCODE"),appPrefs.getPrefDataString("USER_SALESCODE"),
			    				String.valueOf(txtDate1.getText().toString()),String.valueOf(txtDate2.getText().toString()),appPrefs.getPrefDataString("USER_STATUS"), appPrefs.getPrefDataString("USER_USERNAME"),
			    				soapReportActivityRecapObserver);	
					}		
	            }
			}
			catch (Exception es)
			{ }
		}
		
		/**
		 * Builds the brand lists from M_BRAND. Code and name columns are joined with '|' behind an
		 * "All" entry and split back, so rows (B1, Alpha) and (B2, Beta) give codes [All, B1, B2].
		 * String.split drops the trailing empty piece after the last '|'. An empty table asks the
		 * service, and an exception clears M_BRAND and asks the service, so the observer can
		 * rebuild the table.
		 */
		private void GetBrand() {
			try
			{				
				String selectQuery = "SELECT * FROM M_BRAND ";
				cursor = database.rawQuery(selectQuery, null);
				cursor.moveToFirst();
					
				// moveToFirst on an empty result leaves the cursor after the last row, so the
				// count is checked before the do-while reads the first row.
				if(cursor.getCount() != 0) {					
					if(!cursor.isAfterLast()) {
						String strCode = "All|"; String strName = "All|";
						do
						{
							strCode += cursor.getString(0)+"|";
			                strName += cursor.getString(1)+"|";
						}while (cursor.moveToNext());
					
		                brandCodes = strCode.toString().split("[|]");
		                brandNames = strName.toString().split("[|]");		                
		                
		    			brandAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, brandNames);
		    			brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    			cboBrand.setAdapter(brandAdapter);
		    			brandAdapter.notifyDataSetChanged();
		    			cboBrand.setSelection(0);
					}
				}
				else {
					appPrefs.getBrand(soapBrandObserver);
				}
				if(cursor!=null && !cursor.isClosed()){
		        	cursor.close(); 			        	     	      			 		    			
			    }
			}
			catch (Exception es)
			{ 
				// Clears the table so a partly read or unreadable table is replaced by the rows
				// soapBrandObserver stores.
				DBHendle.DeleteTable(database, "M_BRAND", "");
				appPrefs.getBrand(soapBrandObserver);
			}
		}
		
		/**
		 * Same scheme as GetBrand for M_TYPE: "All" at index 0, service fetch when the table is
		 * empty, and table clear plus service fetch on any exception.
		 */
		private void GetType() {
			try
			{				
				String selectQuery = "SELECT * FROM M_TYPE ";
				cursor = database.rawQuery(selectQuery, null);
				cursor.moveToFirst();
					
				if(cursor.getCount() != 0) {					
					if(!cursor.isAfterLast()) {
						String strCode = "All|"; String strName = "All|";
						do
						{
							strCode += cursor.getString(0)+"|";
			                strName += cursor.getString(1)+"|";
						}while (cursor.moveToNext());
					
		                typeCodes = strCode.toString().split("[|]");
		                typeNames = strName.toString().split("[|]");		                
		                
		    			typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
		    			typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    			cboType.setAdapter(typeAdapter);
		    			typeAdapter.notifyDataSetChanged();
						cboType.setSelection(0);
					}
				}
				else {
					appPrefs.getType(soapTypeObserver);
				}
				if(cursor!=null && !cursor.isClosed()){
		        	cursor.close(); 			        	     	      			 		    			
			    }
			}
			catch (Exception es)
			{ 
				DBHendle.DeleteTable(database, "M_TYPE", "");
				appPrefs.getType(soapTypeObserver);
			}
		}

		/**
		 * Builds the fleet list from M_FLEET in FleetCode order without an "All" entry, so both
		 * spinners start on the lowest code. Neither spinner's selection is set here. Empty-table
		 * and exception handling match GetBrand.
		 */
		private void GetDataFleet() {
			try
			{				
				String selectQuery = "SELECT * FROM M_FLEET ORDER BY FleetCode";
				cursor = database.rawQuery(selectQuery, null);
				cursor.moveToFirst();
					
				if(cursor.getCount() != 0) {					
					if(!cursor.isAfterLast()) {
						String strCode = ""; String strName = "";
						do
						{
							strCode += cursor.getString(0)+"|";
			                strName += cursor.getString(1)+"|";
						}while (cursor.moveToNext());
					
		                fleetCodes = strCode.toString().split("[|]");
		                fleetNames = strName.toString().split("[|]");		                
		                
		                fleetAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, fleetNames);
		                fleetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    			cboFleet1.setAdapter(fleetAdapter);
		    			cboFleet2.setAdapter(fleetAdapter);
		    			fleetAdapter.notifyDataSetChanged();
					}
				}
				else {
					appPrefs.getDataFleet(soapFleetObserver);
				}
				if(cursor!=null && !cursor.isClosed()){
		        	cursor.close(); 			        	     	      			 		    			
			    }
			}
			catch (Exception es)
			{ 
				DBHendle.DeleteTable(database, "M_FLEET", "");
				appPrefs.getDataFleet(soapFleetObserver);			
			}
		}
				
		/**
		 * Static entry points used by the text watchers and by soapSubActivityObserver to run the
		 * private searches.
		 */
		public static void loadActivity(T601_FilteringReportFragment fragment, String mStuff){		
			fragment.GetDataActivity(mStuff);
    	}
	    
	    public static void loadSubActivity(T601_FilteringReportFragment fragment, String mStuff){		
			fragment.GetDataSubActivity(mStuff);
    	}
	    
		/**
		 * Rebuilds the model list from M_MODEL, filtered by the chosen brand and type codes. The
		 * filter is a WHERE clause built as text. If no rows match or the query throws, the list
		 * holds only "All" and the user sees a toast. The indicator is shown at the start and
		 * hidden on every path that returns.
		 */
		private void GetModel() {
			String selectQuery = "";
			String strCode = "All|"; String strName = "All|";
			try
			{				
				loading.show();
				
				// The first filter opens the WHERE clause and the second joins it with AND. Brand
				// B1 and type T2 give " WHERE BrandCode = 'B1'  AND TypeCode = 'T2' ", while "All"
				// for both leaves the query unfiltered.
				if (!cboBrand.getSelectedItem().toString().equals("All")) 
					selectQuery = " WHERE BrandCode = '"+GeneralModul.getCode(brandCodes,cboBrand).toString()+"' ";
				
				if (!cboType.getSelectedItem().toString().equals("All")) 
					selectQuery = selectQuery.toString().equals("")?" WHERE TypeCode = '"+GeneralModul.getCode(typeCodes,cboType).toString()+"' ":selectQuery +" AND TypeCode = '"+GeneralModul.getCode(typeCodes,cboType).toString()+"' ";
			
				selectQuery = "SELECT ModelCode, ModelName FROM M_MODEL " + selectQuery;
				cursor = database.rawQuery(selectQuery, null);
				cursor.moveToFirst();
					
				if(cursor.getCount() != 0) {					
					if(!cursor.isAfterLast()) {
						strCode = "All|"; strName = "All|";
						do
						{
							strCode += cursor.getString(0)+"|";
			                strName += cursor.getString(1)+"|";
						}while (cursor.moveToNext());
					
		                modelCodes = strCode.toString().split("[|]");
		                modelNames = strName.toString().split("[|]");		                
		                
		                modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
		                modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    			cboModel.setAdapter(modelAdapter);
		    			modelAdapter.notifyDataSetChanged();
						cboModel.setSelection(0);
					}
				}
				else {
					modelCodes = strCode.toString().split("[|]");
	                modelNames = strName.toString().split("[|]");		                
	                
	                modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
	                modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    			cboModel.setAdapter(modelAdapter);
	    			modelAdapter.notifyDataSetChanged();
					cboModel.setSelection(0);
					Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
				}
				if(cursor!=null && !cursor.isClosed()){
		        	cursor.close(); 			        	     	      			 		    			
			    }
				loading.hide();
			}
			catch (Exception es)
			{ 
				modelCodes = strCode.toString().split("[|]");
                modelNames = strName.toString().split("[|]");		                
                
                modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
                modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    			cboModel.setAdapter(modelAdapter);
    			modelAdapter.notifyDataSetChanged();
				cboModel.setSelection(0);
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
				
				loading.hide();
			}
		}
			
		/**
		 * Searches M_ACTIVITY for names containing the typed text, returning at most ten rows,
		 * with the pattern passed as a bound argument. Matches become MyObject1R suggestions in a
		 * new adapter. No match sends the same text to the service, whose observer stores the
		 * result and shows it. Any exception is shown as a toast.
		 */
		private void GetDataActivity(String query) {
			try
			{	
				String selectQuery = "SELECT * FROM M_ACTIVITY WHERE ActivityName LIKE ? LIMIT 10";
				cursor = database.rawQuery(selectQuery, new String[] { "%"+query.toString()+"%" });
				cursor.moveToFirst();
					
				if(cursor.getCount() != 0) {					
					if(!cursor.isAfterLast()) {
						String strCode = ""; String strName = "";
						do
						{
							strCode += cursor.getString(0)+"|";
			                strName += cursor.getString(1)+"|";
						}while (cursor.moveToNext());
					
						activityCodes = strCode.toString().split("[|]");
						activityNameList = strName.toString().split("[|]");		                
		                
		                ArrayList<String> bostidNameList = new ArrayList<String>(Arrays.asList(activityCodes));
		                MyObject1R[] rr = new MyObject1R[activityCodes.length];
		                for(int i = 0; i < activityCodes.length; i++)
		                {
		                  rr[i] = new MyObject1R(activityCodes[i].toString(),activityNameList[i].toString());
		                }
		                activityItems = rr;
		                try
		                {
		                	// activityAdapter is null before the first search, so this call is
		                	// wrapped to ignore that case.
		                	activityAdapter.notifyDataSetChanged();
		                }
		                catch(Exception es)
		                {}
		                activityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p,activityItems);
						
		                cboActivity.setAdapter(activityAdapter);
		                // The activity suggestions have changed, so any sub-activity text typed
		                // for the earlier activity is cleared.
		                cboSubActivity.setText("");
					}
				}
				else {
					appPrefs.getDataActivity(query,soapActivityObserver);					
				}
				if(cursor!=null && !cursor.isClosed()){
		        	cursor.close(); 			        	     	      			 		    			
			    }
			}
			catch (Exception e)
			{ Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();}
		}
				
		/**
		 * Searches M_SUBACTIVITY for the current activityCode and names containing the typed text,
		 * at most ten rows. The adapter is detached first so that old suggestions vanish even when
		 * nothing matches. No match shows the indicator and asks the service;
		 * soapSubActivityObserver stores the rows, reruns this search with subActivityQuery, and
		 * hides the indicator.
		 */
		private void GetDataSubActivity(String query) {
			try
			{
				String selectQuery = "SELECT * FROM M_SUBACTIVITY WHERE ActivityCode = ? AND  SubActivityName LIKE ? LIMIT 10";
				subActivityAdapter = null;
				cboSubActivity.setAdapter(subActivityAdapter);
					
				cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(activityCode), "%"+query.toString()+"%" });
				cursor.moveToFirst();
					
				if(cursor.getCount() != 0) {					
					if(!cursor.isAfterLast()) {
						// Columns 0, 1 and 2 of each row are collected, in that order, into
						// subActivityActivityCodes, subActivityCodeList and subActivityNameList.
						String strCode = ""; String strName = ""; String strActivityCode = "";
						do
						{
			                strCode += cursor.getString(0)+"|";
			                strName += cursor.getString(1)+"|";
			                strActivityCode += cursor.getString(2)+"|";
						}while (cursor.moveToNext());
					
						subActivityActivityCodes = strCode.toString().split("[|]");
						subActivityCodeList = strName.toString().split("[|]");		                
		                subActivityNameList = strActivityCode.toString().split("[|]");		                
		                
		                ArrayList<String> bostidNameList = new ArrayList<String>(Arrays.asList(subActivityNameList));
		                MyObject1R[] rr = new MyObject1R[subActivityCodeList.length];
		                for(int i = 0; i < subActivityCodeList.length; i++)
		                {
		                  rr[i] = new MyObject1R(subActivityCodeList[i].toString(),subActivityNameList[i].toString());
		                }
		                subActivityItems = rr;
		                try
		                {
		                	subActivityAdapter.notifyDataSetChanged();
		                }
		                catch(Exception es)
		                {}	                
		                subActivityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p,subActivityItems);
						
		                cboSubActivity.setAdapter(subActivityAdapter);
					}
				}
				else {	
					loading.show();
					appPrefs.getDataSubActivity(activityCode,query,soapSubActivityObserver);
				}
				if(cursor!=null && !cursor.isClosed()){
		        	cursor.close(); 			        	     	      			 		    			
			    }
			}
			catch (Exception e)
			{ Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();}
		}
		
		/**
		 * Fills cboFindBy with the key codes stored under APP_DATA_CUSTFINDBY; when none are
		 * stored, or on any failure (which also clears M_FINDCUSTBY), the keys are fetched from
		 * the service.
		 */
		private void GetFindCustomerBy() {
			try 
			{
				  // The stored key string is split on '|'. An empty stored string yields one empty
				  // element, so a non-empty first element means keys are stored. A missing value
				  // throws and falls into the catch, which asks the service.
				  findByCodes = appPrefs.getPrefDataString("APP_DATA_CUSTFINDBY").toString().split("[|]");
	              String[] findType = appPrefs.getPrefDataString("APP_DATA_CUSTFINDTYPE").toString().split("[|]");
		          
				  if(findByCodes[0].length() > 0) {					
						findByAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, findByCodes);
						findByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						cboFindBy.setAdapter(findByAdapter);
						findByAdapter.notifyDataSetChanged();
						cboFindBy.setSelection(0);
				  }
				  else {
					appPrefs.getCustFind(soapCustomerFindByObserver);					
				  }
				  
				  if(cursor!=null && !cursor.isClosed()){
		        	cursor.close(); 			        	     	      			 		    			
			      }	
			}
		    catch (Exception ex)
		    {
		    	DBHendle.DeleteTable(database, "M_FINDCUSTBY", "");
	        	appPrefs.getCustFind(soapCustomerFindByObserver);
		    }
		}
	
		/**
		 * Checks only what the chosen kind needs, shows one toast for the first problem found, and
		 * returns false. For Daily with a month given but no status box checked, it shows "Please
		 * select status". For Activity, it also sets activityCode and subActivityCode, which Find
		 * then sends. Kinds without a rule always pass.
		 */
		private boolean validation() {
			boolean data = true;
			
			if (cboReportPrm1.getSelectedItem().toString().equals("Daily"))
			{
				if (txtDate.getText().toString().equals("")) {
	                    Toast.makeText(getActivity(), "Please fill date parameter", Toast.LENGTH_SHORT).show();
	                    data = false;
				}	
				else if (!chkPP.isChecked() && !chkFP.isChecked() && !chkTP.isChecked() && !chkHP.isChecked() && !chkSPK.isChecked() && !chkDO.isChecked() && !chkCancel.isChecked())
				{
					Toast.makeText(getActivity(), "Please select status", Toast.LENGTH_SHORT).show();
	                data = false;
				}
			} 
			else if (cboReportPrm1.getSelectedItem().toString().equals("Status List"))
			{
				if (txtDate1.getText().toString().equals("") || txtDate2.getText().toString().equals("")) {
					    Toast.makeText(getActivity(), "Please fill date parameter", Toast.LENGTH_SHORT).show();
						data = false;
				}
				else if (!chkPP.isChecked() && !chkFP.isChecked() && !chkTP.isChecked() && !chkHP.isChecked() && !chkSPK.isChecked() && !chkDO.isChecked() && !chkCancel.isChecked())
				{
					Toast.makeText(getActivity(), "Please select status", Toast.LENGTH_SHORT).show();
					data = false;
				}
			}
			else if (cboReportPrm1.getSelectedItem().toString().equals("Activity"))
			{
				// The typed activity name is looked up in activityNameList and mapped to the code
				// at the same index in activityCodes. A result of "" or "-" is treated as no
				// match.
				activityCode = GeneralModul.getArrayData(activityNameList,cboActivity.getText().toString(),activityCodes);
				if (activityCode.toString().equals("") || activityCode.toString().equals("-")){
					Toast.makeText(getActivity(), "Invalid activity", Toast.LENGTH_SHORT).show();
					data = false;
				}
				else
				{
					// The sub-activity is optional. Empty text clears subActivityCode so that a
					// code from an earlier pick is not sent.
					if (!cboSubActivity.getText().toString().equals("")){
						subActivityCode = GeneralModul.getArrayData(subActivityNameList,cboSubActivity.getText().toString(),subActivityCodeList);
						if (subActivityCode.toString().equals("") || subActivityCode.toString().equals("-")){
							Toast.makeText(getActivity(), "Invalid sub activity", Toast.LENGTH_SHORT).show();
							data = false;
						}
					}
					else
						subActivityCode = "";
				}
			}
			else if (cboReportPrm1.getSelectedItem().toString().equals("Daily Sales") && txtDate1.getText().toString().equals("")){
				Toast.makeText(getActivity(), "Please fill date parameter", Toast.LENGTH_SHORT).show();
				data = false;
			}
			else if (cboReportPrm1.getSelectedItem().toString().equals("Weekly Sales") || cboReportPrm1.getSelectedItem().toString().equals("Monthly Activity"))
			{
				if (txtDate.getText().toString().equals("")){
					Toast.makeText(getActivity(), "Please fill date parameter", Toast.LENGTH_SHORT).show();
					data = false;
				}
			}
			
			return data;
		}
		
		/**
		 * Get date daily
		 * @return date in String
		 */
	    public String getDateFormatDaily(int i, String date) {
	    	// Turns "M/yyyy" into the first (i == 0) or last (any other i) day of that month. The
	    	// first form is built as text, so "4/Y" gives "4/01/Y" with the month unpadded. The
	    	// last form goes through Calendar and the formatter, so it gives "04/30/Y". Text
	    	// without a '/' or with non-numeric parts throws, and validation checks only that the
	    	// field is not empty.
	    	if (i == 0){
	    		return date.split("[/]")[0] + "/01/" + date.split("[/]")[1];	    		
	    	}
	    	else
	    	{		    	
	    		// The output pattern is month, day, year, each zero-padded, which matches the
	    		// order of the dates typed into the range fields.
	    		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
	    		Calendar cal = Calendar.getInstance();
	    		// Calendar months are zero-based, so the typed month is reduced by one. The day is
	    		// set to 1 first so a longer current month cannot roll into the next one; time
	    		// starts from the current moment.
	    		cal.set(Calendar.DATE, 1);
	    		cal.set(Calendar.MONTH, (Integer.parseInt(date.split("[/]")[0].toString()) - 1));
	    		cal.set(Calendar.YEAR, Integer.parseInt(date.split("[/]")[1].toString()));
	    		// Asked after month and year are set, so it returns the length of the requested
	    		// month, for example 28 or 29 for the second month depending on the year.
	    		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));                       
	    		return sdf.format(cal.getTime());
	    	}
	    }
		
		/**
		 * Joins the labels of the checked boxes with commas in the order PP, FP, HP, TP, SPK, DO,
		 * Cancel, which is not the order the fields are declared in. With PP and DO checked, it
		 * gives the prospect label, a comma, then the DO label. With none checked, it gives "".
		 * The trailing comma is removed only when something was added.
		 */
		public String getStatus() {
			String result = "";
			if (chkPP.isChecked())
				result += getResources().getString(R.string.StatusProspect).toString()+","; 
			if (chkFP.isChecked())
				result += getResources().getString(R.string.StatusFollowUp).toString()+","; 
			if (chkHP.isChecked())
				result += getResources().getString(R.string.StatusHotProspect).toString()+","; 
			if (chkTP.isChecked())
				result += getResources().getString(R.string.StatusTrueProspect).toString()+","; 
			if (chkSPK.isChecked())
				result += getResources().getString(R.string.StatusSPK).toString()+","; 
			if (chkDO.isChecked())
				result += getResources().getString(R.string.StatusDO).toString()+","; 
			if (chkCancel.isChecked())
				result += getResources().getString(R.string.StatusCancel).toString()+","; 
			
			if (result.length() > 0) 
				result = result.substring(0, result.length() - 1);
			
			return result;
		}
		
		/**
		 * Runs after the host activity exists: it shows the action bar, unlocks the drawer that
		 * setfindViewByIdObj found, and hides the keyboard.
		 */
		@Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        getActivity().getActionBar().show();
	        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	        AppPreferences.hideKeyboard(getActivity());
		}
		
		@Override
		public void onStart() { 
			super.onStart();
	    }
	    
	    /**
	     * Hides the indicator when the screen stops, so a request still pending does not leave it
	     * over the next screen.
	     */
	    @Override  
	    public void onStop()
	    { 
	    	loading.hide();
	    	super.onStop();  
	    }
		
		/**
		 * On each change to the sub-activity text, it skips empty text and text containing the
		 * MyObject1R class name. If the activity field is empty, it detaches the suggestions.
		 * Otherwise it resolves activityCode from the typed activity name and, when a code is
		 * found, stores the text in subActivityQuery and searches with it. Exceptions are only
		 * printed.
		 */
		public class SubActivityTextChangedListener implements TextWatcher
		{
			@Override
		    public void afterTextChanged(Editable s)
			{}

		    @Override
		    public void beforeTextChanged(CharSequence s, int start,int count, int after)
		    {}

		    @Override
		    public void onTextChanged(CharSequence s, int start,int before, int count)
		    {
		    	try
		        {
		    		if(!(s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")
		                    || s.toString().equals("")))
		    		{
		    			if (cboActivity.getText().toString().equals("")){
		    				subActivityAdapter = null; 
		    				cboSubActivity.setAdapter(subActivityAdapter);
		    			}
		    			else
		    			{
			    			activityCode = GeneralModul.getArrayData(activityNameList,cboActivity.getText().toString(),activityCodes);
			            	if (!activityCode.toString().equals(""))
			            	{	
			            		subActivityQuery = s.toString();
			            		if (!s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")){
			            			loadSubActivity(T601_FilteringReportFragment.this, s.toString());}
			            	}
		    			}
		            }	
		        }
		        catch (NullPointerException e) 
		        { e.printStackTrace();  }
		        catch (Exception e)
		        { e.printStackTrace();  }
		    }
		}
		
		/**
		 * On each change to the activity text, it runs the activity search unless the text is
		 * empty or contains the MyObject1R class name. Exceptions are only printed.
		 */
		public class ActivityTextChangedListener implements TextWatcher
		{
			@Override
		    public void afterTextChanged(Editable s)
			{}

		    @Override
		    public void beforeTextChanged(CharSequence s, int start,int count, int after)
		    {}

		    @Override
		    public void onTextChanged(CharSequence s, int start,int before, int count)
		    {
		    	try
		        {
		    		if(!(s.toString().contains("com.lanriza.NewMMSD.screen.MyObject1R")
		                    || s.toString().equals("")))
		    		{
		                loadActivity(T601_FilteringReportFragment.this, s.toString());
		            }	
		        }
		        catch (NullPointerException e) 
		        { e.printStackTrace();  }
		        catch (Exception e)
		        { e.printStackTrace();  }
		    }
		}
		
		public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

     		// In the standard listener, i is the year, j the month counted from zero, and k the
     		// day of the month. With iCal 1 and j = 0, txtDate1 gets "1/k/i". Any iCal other than
     		// 1 or 2 writes only month and year into txtDate, which is the form getDateFormatDaily
     		// and getPeriode split.
     		public void onDateSet(DatePicker view, int i, int j, int k) {
     			if (iCal == 1)
     				txtDate1.setText(String.valueOf(j+1)+"/"+String.valueOf(k)+"/"+String.valueOf(i));
     			else if (iCal == 2)
     				txtDate2.setText(String.valueOf(j+1)+"/"+String.valueOf(k)+"/"+String.valueOf(i));
     			else
     				txtDate.setText(String.valueOf(j+1)+"/"+String.valueOf(i));
     		}
     	};
		
		/**
		 * Stores the key codes and names so the next GetFindCustomerBy can read them from
		 * preferences, then shows the codes, not the names, in cboFindBy. A null result or code
		 * leaves the spinner as it is. Failures show a toast and hide the indicator.
		 */
		public SOAPObserver<CodeName, DefaultFault> soapCustomerFindByObserver = new SOAPObserver<CodeName, DefaultFault>() {
			@Override
			public void onCompletion(Request<CodeName, DefaultFault> request) {
				try{
					if (request.getResult() != null) {
						if (request.getResult().getCode() != null) {
							appPrefs.saveDataCustFindBy(request.getResult().getCode().toString(),request.getResult().getName().toString());
 
							findByCodes = request.getResult().getCode().toString().split("[|]");
							findByNames = request.getResult().getName().toString().split("[|]");							
					      
							findByAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, findByCodes);
							findByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							cboFindBy.setAdapter(findByAdapter);
							findByAdapter.notifyDataSetChanged();
							cboFindBy.setSelection(0);
						}						
			        }	         
		        }catch(Exception ex){
		        	loading.hide();
		        }
			}

			@Override
			public void onException(Request<CodeName, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
		
		/**
		 * Saves the brand lists, prepends "All" to both, writes each real brand to M_BRAND so the
		 * next GetBrand reads them locally, and shows the names with "All" selected.
		 */
		public SOAPObserver<CodeName, DefaultFault> soapBrandObserver = new SOAPObserver<CodeName, DefaultFault>() {
			@Override
			public void onCompletion(Request<CodeName, DefaultFault> request) {
				try{
					if (request.getResult() != null) {
						if (request.getResult().getCode() != null) {
							appPrefs.saveDataBrand(request.getResult().getCode().toString(),request.getResult().getName().toString());
							
							brandCodes = ("All|" + request.getResult().getCode()).toString().split("[|]");
			                brandNames = ("All|" + request.getResult().getName()).toString().split("[|]");
			                
			                // From 1: the prepended "All" is not a brand, and GetBrand adds it again.
			                for(int i = 1; i < brandCodes.length; i++) {
			                	DBHendle.addBrand(database, brandCodes[i].toString(), brandNames[i].toString());			                					                
	            			}					                
			                
							brandAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, brandNames);
			                brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    			cboBrand.setAdapter(brandAdapter);
			    			brandAdapter.notifyDataSetChanged();
			                cboBrand.setSelection(0);
						}						
			        }	         
		        }catch(Exception ex){
		        	loading.hide();
		        }
			}

			@Override
			public void onException(Request<CodeName, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
				
		/**
		 * Same flow as the brand observer for types: save, prepend "All", insert every real type
		 * into M_TYPE, and show the names.
		 */
		public SOAPObserver<CodeName, DefaultFault> soapTypeObserver = new SOAPObserver<CodeName, DefaultFault>() {
			@Override
			public void onCompletion(Request<CodeName, DefaultFault> request) {
				try{
					if (request.getResult() != null) {
						if (request.getResult().getCode() != null) {
							appPrefs.saveDataType(request.getResult().getCode().toString(),request.getResult().getName().toString());
							
							typeCodes = ("All|" + request.getResult().getCode()).toString().split("[|]");
							typeNames = ("All|" + request.getResult().getName()).toString().split("[|]");
			                
			                // From 1: the prepended "All" is not a type, and GetType adds it again.
			                for(int i = 1; i < typeCodes.length; i++) {
			                	DBHendle.addType(database, typeCodes[i].toString(), typeNames[i].toString());
	            			}					                
			                
							typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
							typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							cboType.setAdapter(typeAdapter);
							typeAdapter.notifyDataSetChanged();
							cboType.setSelection(0);
						}						
			        }	         
		        }catch(Exception ex){
		        	loading.hide();
		        }			
			}

			@Override
			public void onException(Request<CodeName, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
		
		/**
		 * Receives models as four '|'-joined columns, each prefixed with "All" so index 0 is the
		 * All choice in all four arrays. It writes the rows to M_MODEL and shows the names in
		 * cboModel. The indicator is hidden after both success and an exception.
		 */
		public SOAPObserver<Data4Pref, DefaultFault> soapModelObserver = new SOAPObserver<Data4Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data4Pref, DefaultFault> request) {
				try{
					if (request.getResult() != null) {
				    	if (request.getResult().getPref1() != null) {							
							modelKeys = ("All|" + request.getResult().getPref1()).toString().split("[|]");
							modelTypeCodes = ("All|" + request.getResult().getPref2().toString()).split("[|]");
							modelCodes = ("All|" + request.getResult().getPref3().toString()).split("[|]");
							modelNames = ("All|" + request.getResult().getPref4().toString()).split("[|]");
				                
			                for(int i = 0; i < modelKeys.length; i++) {
			                	DBHendle.addModel(database, modelKeys[i].toString(), modelTypeCodes[i].toString(), modelCodes[i].toString(), modelNames[i].toString());
	            			}					                
			                
							modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelNames);
							modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							cboModel.setAdapter(modelAdapter);
							modelAdapter.notifyDataSetChanged();
							cboModel.setSelection(0);
						}						
			        }	         
		        }catch(Exception ex){
		        	loading.hide();
		        }
	            loading.hide();
			}

			@Override
			public void onException(Request<Data4Pref, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
		
		/**
		 * Fleets arrive without an "All" entry. Every fleet is written to M_FLEET, and both range
		 * spinners share one new adapter with their first fleet selected.
		 */
		public SOAPObserver<CodeName, DefaultFault> soapFleetObserver = new SOAPObserver<CodeName, DefaultFault>() {
			@Override
			public void onCompletion(Request<CodeName, DefaultFault> request) { 
				try{
					if (request.getResult() != null) { 
						if (request.getResult().getCode() != null) {
							appPrefs.saveDataActivity(request.getResult().getCode().toString(),request.getResult().getName().toString());
							
							fleetCodes = request.getResult().getCode().toString().split("[|]");
							fleetNames = request.getResult().getName().toString().split("[|]");
			                
			                for(int i = 0; i < fleetCodes.length; i++) {
			                	DBHendle.addFleet(database, fleetCodes[i].toString(), fleetNames[i].toString());			                					                
	            			}					                
			                
							fleetAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, fleetNames);
			                fleetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			                cboFleet1.setAdapter(fleetAdapter);
							cboFleet1.setSelection(0);
							
							cboFleet2.setAdapter(fleetAdapter);
							cboFleet2.setSelection(0);
			                
							fleetAdapter.notifyDataSetChanged();
						}						
			        }	         
		        }catch(Exception ex){
		        	loading.hide();
		        }
			}

			@Override
			public void onException(Request<CodeName, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
										
		/**
		 * A result whose BusCode is null hides the indicator and stays on the form without marking
		 * anything. Otherwise it marks the data valid, saves kind, sub-kind and the month text,
		 * stores the user, status, 31 day columns and total, and opens the daily result screen. A
		 * null result opens the same screen marked "0".
		 */
		public SOAPObserver<ReportDaily, DefaultFault> soapReportDailyObserver = new SOAPObserver<ReportDaily, DefaultFault>() {
			@Override
			public void onCompletion(Request<ReportDaily, DefaultFault> request) {
				if (request.getResult() != null) {
					if (request.getResult().getBusCode() == null) {
						loading.hide();
						return;
					}
					appPrefs.validNotValid("1");
					appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
							cboReportPrm2.getSelectedItem().toString(),
							txtDate.getText().toString());
			  	
					appPrefs.saveDataReportDaily(
							request.getResult().getUser(),
							request.getResult().getStatus(),
							request.getResult().getD1(),
							request.getResult().getD2(),
							request.getResult().getD3(),
							request.getResult().getD4(),
							request.getResult().getD5(),
							request.getResult().getD6(),
							request.getResult().getD7(),
							request.getResult().getD8(),
							request.getResult().getD9(),
							request.getResult().getD10(),
							request.getResult().getD11(),
							request.getResult().getD12(),
							request.getResult().getD13(),
							request.getResult().getD14(),
							request.getResult().getD15(),
							request.getResult().getD16(),
							request.getResult().getD17(),
							request.getResult().getD18(),
							request.getResult().getD19(),
							request.getResult().getD20(),
							request.getResult().getD21(),
							request.getResult().getD22(),
							request.getResult().getD23(),
							request.getResult().getD24(),
							request.getResult().getD25(),
							request.getResult().getD26(),
							request.getResult().getD27(),
							request.getResult().getD28(),
							request.getResult().getD29(),
							request.getResult().getD30(),
							request.getResult().getD31(),
							request.getResult().getdTotal());			        
	        	}
				else
				{
					appPrefs.validNotValid("0");
				}	 

				((MainActivity)getActivity()).setDrawerItem();
				((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T603_ReportDailyFragment));
			}

			@Override
			public void onException(Request<ReportDaily, DefaultFault> request,
					SOAPException e) {
				// Failures are logged under the LoginActivity class name as tag, shown as a toast,
				// and the indicator is hidden while the form stays on screen.
				Log.e(LoginActivity.class.getSimpleName(), e.getMessage(), e);
            	Toast.makeText(getActivity(), "Gagal loading data", Toast.LENGTH_SHORT).show();
            	loading.hide();
			}
		};
		
		/**
		 * A result with a null activity name returns at once, leaving the form and the indicator
		 * as they are. Otherwise it saves the range text "date1 - date2" and the thirteen activity
		 * columns, then opens the activity result screen. A null result opens it marked "0".
		 */
		public SOAPObserver<ReportActivity, DefaultFault> soapReportActivityObserver = new SOAPObserver<ReportActivity, DefaultFault>() {
			@Override
			public void onCompletion(Request<ReportActivity, DefaultFault> request) {
				if (request.getResult() != null) {
					if (request.getResult().getActivityName() == null) {
						return;
					}
					appPrefs.validNotValid("1");
					appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
							cboReportPrm2.getSelectedItem().toString(),
							txtDate1.getText().toString()+" - "+txtDate2.getText().toString());
			  	
					appPrefs.saveDataReportActivity(
							request.getResult().getActivityName(),
							request.getResult().getSubActivityName(),
							request.getResult().getACTNumber(),
							request.getResult().getACTName(),
							request.getResult().getSPVName(),
							request.getResult().getSalesName(),
							request.getResult().getStartDate(),
							request.getResult().getEndDate(),
							request.getResult().getCityName(),
							request.getResult().getDistrictName(),
							request.getResult().getTotalProspect(),
							request.getResult().getTotalSPK(),
							request.getResult().getTotalDO());			        
	        	}
				else
				{
					appPrefs.validNotValid("0");
				}	 

				((MainActivity)getActivity()).setDrawerItem();
				((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T604_ReportActivityFragment));
			}

			@Override
			public void onException(Request<ReportActivity, DefaultFault> request,
					SOAPException e) {
				Log.e(LoginActivity.class.getSimpleName(), e.getMessage(), e);
            	Toast.makeText(getActivity(), "Gagal loading data", Toast.LENGTH_SHORT).show();
            	loading.hide();
			}
		};
		   
		/**
		 * Stores the user name ahead of the eight fleet columns, together with the range text, and
		 * opens the fleet detail screen. A result with a null first column returns without any
		 * change, and a null result opens the screen marked "0".
		 */
		public SOAPObserver<Report8Pref, DefaultFault> soapReportFleetDetailObserver = new SOAPObserver<Report8Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Report8Pref, DefaultFault> request) {
				if (request.getResult() != null) {
					if (request.getResult().getPref1() == null) {
						return;
					}
					appPrefs.validNotValid("1");
					appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
							cboReportPrm2.getSelectedItem().toString(), 
							txtDate1.getText().toString()+" - "+txtDate2.getText().toString());
		  	
					appPrefs.saveDataReportFleetDetail(
							appPrefs.getPrefDataString("USER_USERNAME"),
							request.getResult().getPref1(),
							request.getResult().getPref2(),
							request.getResult().getPref3(),
							request.getResult().getPref4(),
							request.getResult().getPref5(),
							request.getResult().getPref6(),
							request.getResult().getPref7(),
							request.getResult().getPref8()
							);			        
	        	}
				else
				{
					appPrefs.validNotValid("0");
				}	 

				((MainActivity)getActivity()).setDrawerItem();
				((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T605_ReportFleetDetailFragment));
			}

			@Override
			public void onException(Request<Report8Pref, DefaultFault> request,
					SOAPException e) {
				Log.e(LoginActivity.class.getSimpleName(), e.getMessage(), e);
            	Toast.makeText(getActivity(), "Gagal loading data", Toast.LENGTH_SHORT).show();
            	loading.hide();
			}
		};
		
		/**
		 * Stores the user name ahead of the seven summary columns. The indicator is hidden after
		 * every outcome that does not throw, including a result whose first column is null, which
		 * leaves the form on screen.
		 */
		public SOAPObserver<Report7Pref, DefaultFault> soapReportFleetSummaryObserver = new SOAPObserver<Report7Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Report7Pref, DefaultFault> request) {
				if (request.getResult() != null) {
					// A result with data opens the summary screen with it; no result opens it marked not valid.
					if (request.getResult().getPref1() != null) {
						appPrefs.validNotValid("1");
						appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
								cboReportPrm2.getSelectedItem().toString(), 
								txtDate1.getText().toString()+" - "+txtDate2.getText().toString());
			  	
						appPrefs.saveDataReportFleetSummary(
								appPrefs.getPrefDataString("USER_USERNAME"),
								request.getResult().getPref1(),
								request.getResult().getPref2(),
								request.getResult().getPref3(),
								request.getResult().getPref4(),
								request.getResult().getPref5(),
								request.getResult().getPref6(),
								request.getResult().getPref7()
								);			        
						
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T606_ReportFleetSummaryFragment));
					} 
	        	}
				else
				{
					appPrefs.validNotValid("0");
					
					((MainActivity)getActivity()).setDrawerItem();
					((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T606_ReportFleetSummaryFragment));
				}	 

				loading.hide();
			}

			@Override
			public void onException(Request<Report7Pref, DefaultFault> request,
					SOAPException e) {
				Log.e(LoginActivity.class.getSimpleName(), e.getMessage(), e);
            	Toast.makeText(getActivity(), "Gagal loading data", Toast.LENGTH_SHORT).show();
            	loading.hide();
			}
		};
		
		/**
		 * All three outcomes (data, empty first column, null result) open the list screen, marked
		 * "1" or "0". Each column is converted with toString, so a null column throws, and the
		 * catch then marks "0" and opens the screen only if the fragment is still attached.
		 */
		public SOAPObserver<Data10Pref, DefaultFault> soapDataHistoryObserver = new SOAPObserver<Data10Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data10Pref, DefaultFault> request) { 
				try{
					if (request.getResult() != null) { 
						if (request.getResult().getPref1() != null) {
							appPrefs.validNotValid("1");
							appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
									cboReportPrm2.getSelectedItem().toString(), 
									txtDate1.getText().toString()+" - "+txtDate2.getText().toString());
				  	
							// Columns are passed in the order saveDataReportList takes them, which
							// is not numeric order: 9, 8, 3, 5, 4, 7, 6, 10.
							appPrefs.saveDataReportList(
									request.getResult().getPref9().toString(), 
									request.getResult().getPref8().toString(), 
									request.getResult().getPref3().toString(), 
									request.getResult().getPref5().toString(), 
									request.getResult().getPref4().toString(), 
									request.getResult().getPref7().toString(), 
									request.getResult().getPref6().toString(), 
									request.getResult().getPref10().toString());			        
						
							((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T602_ReportListFragment));
						} 
						else
						{
							appPrefs.validNotValid("0");
							
							((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T602_ReportListFragment));
						}
	        		}
					else
					{
						appPrefs.validNotValid("0");
						
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T602_ReportListFragment));
					}	
        		}catch(Exception ex){
        			appPrefs.validNotValid("0");
					if (getActivity() != null) {
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T602_ReportListFragment));
					}
		            loading.hide();
		        }
			}

			@Override
			public void onException(Request<Data10Pref, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
		
	    /**
	     * Same flow as soapDataHistoryObserver with an eleventh column, and the indicator is also
	     * hidden on the normal path before the screen changes.
	     */
	    public SOAPObserver<Data11Pref, DefaultFault> soapDataHistoryTypeObserver = new SOAPObserver<Data11Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data11Pref, DefaultFault> request) { 
				try{
					if (request.getResult() != null) { 
						if (request.getResult().getPref1() != null) {
							appPrefs.validNotValid("1");
							appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
									cboReportPrm2.getSelectedItem().toString(), 
									txtDate1.getText().toString()+" - "+txtDate2.getText().toString());
				  	
							appPrefs.saveDataReportListType(
									request.getResult().getPref9().toString(), 
									request.getResult().getPref8().toString(), 
									request.getResult().getPref3().toString(), 
									request.getResult().getPref5().toString(), 
									request.getResult().getPref4().toString(), 
									request.getResult().getPref7().toString(), 
									request.getResult().getPref6().toString(), 
									request.getResult().getPref10().toString(),
									request.getResult().getPref11().toString());			        
						
							((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T602_ReportListFragment));
						} 
						else
						{
							appPrefs.validNotValid("0");
							
							((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T602_ReportListFragment));
						}
	        		}
					else
					{
						appPrefs.validNotValid("0");
						
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T602_ReportListFragment));
					}	
					
					loading.hide();
        		}catch(Exception ex){
        			appPrefs.validNotValid("0");
					if (getActivity() != null) {
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T602_ReportListFragment));
					}
            		loading.hide();
		        }
			}

			@Override
			public void onException(Request<Data11Pref, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		}; 
		   
		/**
		 * Saves the range text and ten recap columns, then opens the recap screen. A null result
		 * opens it marked "0". A result with a null first column only hides the indicator, which
		 * happens after every outcome that does not throw.
		 */
		public SOAPObserver<Report10Pref, DefaultFault> soapReportActivityRecapObserver = new SOAPObserver<Report10Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Report10Pref, DefaultFault> request) {
				if (request.getResult() != null) {
					if (request.getResult().getPref1() != null) {
						appPrefs.validNotValid("1");
						appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
								cboReportPrm2.getSelectedItem().toString(), 
								txtDate1.getText().toString()+" - "+txtDate2.getText().toString());
			  	
						appPrefs.saveDataReportActivityRecap(
								request.getResult().getPref1(),
								request.getResult().getPref2(),
								request.getResult().getPref3(),
								request.getResult().getPref4(),
								request.getResult().getPref5(),
								request.getResult().getPref6(),
								request.getResult().getPref7(),
								request.getResult().getPref8(),
								request.getResult().getPref9(),
								request.getResult().getPref10()
								);			        
						
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T607_ReportActivityRecapFragment));
					} 
	        	}
				else
				{
					appPrefs.validNotValid("0");
					
					((MainActivity)getActivity()).setDrawerItem();
					((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T607_ReportActivityRecapFragment));
				}	 

				loading.hide();
			}

			@Override
			public void onException(Request<Report10Pref, DefaultFault> request,
					SOAPException e) {
				Log.e(LoginActivity.class.getSimpleName(), e.getMessage(), e);
            	Toast.makeText(getActivity(), "Gagal loading data", Toast.LENGTH_SHORT).show();
            	loading.hide();
			}
		};
		
		/**
		 * Same flow as the recap observer, with twelve KPI columns. The saved parameter text is
		 * the month/year from txtDate, because KPI requests use no range.
		 */
		public SOAPObserver<Report12Pref, DefaultFault> soapReportKPIObserver = new SOAPObserver<Report12Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Report12Pref, DefaultFault> request) {
				if (request.getResult() != null) {
					if (request.getResult().getPref1() != null) {
						appPrefs.validNotValid("1");
						appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
								cboReportPrm2.getSelectedItem().toString(), 
								txtDate.getText().toString());
				  	
						appPrefs.saveDataReportKPI(
								request.getResult().getPref1(),
								request.getResult().getPref2(),
								request.getResult().getPref3(),
								request.getResult().getPref4(),
								request.getResult().getPref5(),
								request.getResult().getPref6(),
								request.getResult().getPref7(),
								request.getResult().getPref8(),
								request.getResult().getPref9(),
								request.getResult().getPref10(),
								request.getResult().getPref11(),
								request.getResult().getPref12()
								);			        
						
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T608_ReportKPIFragment));
					} 
	        	}
				else
				{
					appPrefs.validNotValid("0");
					
					((MainActivity)getActivity()).setDrawerItem();
					((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T608_ReportKPIFragment));
				}	 

				loading.hide();
			}

			@Override
			public void onException(Request<Report12Pref, DefaultFault> request,
					SOAPException e) {
				Log.e(LoginActivity.class.getSimpleName(), e.getMessage(), e);
            	Toast.makeText(getActivity(), "Gagal loading data", Toast.LENGTH_SHORT).show();
            	loading.hide();
			}
		};  
		
		/**
		 * Saves the range text and sixteen customer columns, then opens the customer screen. Empty
		 * results open it marked "0". A null column makes toString throw, and the catch marks "0"
		 * and opens the screen only while an activity is attached.
		 */
		public SOAPObserver<Data16Pref, DefaultFault> soapReportCustomerObserver = new SOAPObserver<Data16Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data16Pref, DefaultFault> request) {
				try{
				    
				    if (request.getResult() != null) {
					    if (request.getResult().getPref1() != null) {
					    	appPrefs.validNotValid("1");
							appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
									cboReportPrm2.getSelectedItem().toString(), 
									txtDate1.getText().toString()+" - "+txtDate2.getText().toString());
				        		
				        		appPrefs.saveReportCustomer(
	              	          		request.getResult().getPref1().toString(), request.getResult().getPref2().toString(),
	              	          		request.getResult().getPref3().toString(), request.getResult().getPref4().toString(),
	              	          		request.getResult().getPref5().toString(), request.getResult().getPref6().toString(),
	              	          		request.getResult().getPref7().toString(), request.getResult().getPref8().toString(),
	              	          		request.getResult().getPref9().toString(), request.getResult().getPref10().toString(),
	              	          		request.getResult().getPref11().toString(), request.getResult().getPref12().toString(),
	              	          		request.getResult().getPref13().toString(), request.getResult().getPref14().toString(),
	              	          		request.getResult().getPref15().toString(), request.getResult().getPref16().toString()
	              	             );
				        		
				        		((MainActivity)getActivity()).setDrawerItem();
								((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T609_ReportCustomerFragment));
				    	}
				        else
				        {
				        	appPrefs.validNotValid("0");
				        	
				        	((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T609_ReportCustomerFragment));
				        }
		        	}
				    else
				    {
				    	appPrefs.validNotValid("0");
				    	
				    	((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T609_ReportCustomerFragment));
				    }	
		        }catch(Exception ex){
		        	appPrefs.validNotValid("0");
		        	
		        	if (getActivity() != null) {
		        		((MainActivity)getActivity()).setDrawerItem();
		        		((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T609_ReportCustomerFragment));
		        	}
		            loading.hide();
		        }
			}

			@Override
			public void onException(Request<Data16Pref, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
				loading.hide();
			}
		};
		
		/**
		 * Same flow as the customer observer, with twenty-one incentive columns and the incentive
		 * screen as target.
		 */
		public SOAPObserver<Data21Pref, DefaultFault> soapReportIncentiveObserver = new SOAPObserver<Data21Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data21Pref, DefaultFault> request) {
				try{
				    
				    if (request.getResult() != null) {
					    if (request.getResult().getPref1() != null) {
					    	appPrefs.validNotValid("1");
							appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
									cboReportPrm2.getSelectedItem().toString(), 
									txtDate1.getText().toString()+" - "+txtDate2.getText().toString());
				        		
				        		appPrefs.saveReportIncentive(
			              	          		request.getResult().getPref1().toString(), request.getResult().getPref2().toString(),
			              	          		request.getResult().getPref3().toString(), request.getResult().getPref4().toString(),
			              	          		request.getResult().getPref5().toString(), request.getResult().getPref6().toString(),
			              	          		request.getResult().getPref7().toString(), request.getResult().getPref8().toString(),
			              	          		request.getResult().getPref9().toString(), request.getResult().getPref10().toString(),
			              	          		request.getResult().getPref11().toString(), request.getResult().getPref12().toString(),
			              	          		request.getResult().getPref13().toString(), request.getResult().getPref14().toString(),
			              	          		request.getResult().getPref15().toString(), request.getResult().getPref16().toString(),
			              	          		request.getResult().getPref17().toString(), request.getResult().getPref18().toString(),
			              	          		request.getResult().getPref19().toString(), request.getResult().getPref20().toString(),
			              	          		request.getResult().getPref21().toString()
	              	             );
				        		
				        		((MainActivity)getActivity()).setDrawerItem();
								((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T610_ReportInsentifFragment));
				    	}
				        else
				        {
				        	appPrefs.validNotValid("0");
				        	
				        	((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T610_ReportInsentifFragment));
				        }
		        	}
				    else
				    {
				    	appPrefs.validNotValid("0");
				    	
				    	((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T610_ReportInsentifFragment));
				    }	
		        }catch(Exception ex){
		        	appPrefs.validNotValid("0");
		        	
		        	if (getActivity() != null) {
		        		((MainActivity)getActivity()).setDrawerItem();
		        		((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T610_ReportInsentifFragment));
		        	}
		        	loading.hide();
		        }
			}

			@Override
			public void onException(Request<Data21Pref, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
				loading.hide();
			}
		};
		
		/**
		 * Handles the non-Sales incentive request with nine columns and its own result screen,
		 * using the same valid, empty and exception handling as the other list observers.
		 */
		public SOAPObserver<Data9Pref, DefaultFault> soapReportIncentiveSPVObserver = new SOAPObserver<Data9Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data9Pref, DefaultFault> request) {
				try{
				    
				    if (request.getResult() != null) {
					    if (request.getResult().getPref1() != null) {
					    	appPrefs.validNotValid("1");
							appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
									cboReportPrm2.getSelectedItem().toString(), 
									txtDate1.getText().toString()+" - "+txtDate2.getText().toString());
				        		
				        		appPrefs.saveReportIncentiveSPV(
			              	          		request.getResult().getPref1().toString(), request.getResult().getPref2().toString(),
			              	          		request.getResult().getPref3().toString(), request.getResult().getPref4().toString(),
			              	          		request.getResult().getPref5().toString(), request.getResult().getPref6().toString(),
			              	          		request.getResult().getPref7().toString(), request.getResult().getPref8().toString(),
			              	          		request.getResult().getPref9().toString()
	              	             );
				        		
				        		((MainActivity)getActivity()).setDrawerItem();
								((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T611_ReportInsentifSPVFragment));
				    	}
				        else
				        {
				        	appPrefs.validNotValid("0");
				        	
				        	((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T611_ReportInsentifSPVFragment));
				        }
		        	}
				    else
				    {
				    	appPrefs.validNotValid("0");
				    	
				    	((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T611_ReportInsentifSPVFragment));
				    }	
		        }catch(Exception ex){
		        	appPrefs.validNotValid("0");
		        	
		        	if (getActivity() != null) {
		        		((MainActivity)getActivity()).setDrawerItem();
		        		((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T611_ReportInsentifSPVFragment));
		        	}
		        	loading.hide();
		        }
			}

			@Override
			public void onException(Request<Data9Pref, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
				loading.hide();
			}
		};
		
		/**
		 * The saved parameter text is only txtDate1, because Daily Sales sends a single date.
		 * Eleven columns are stored, and every outcome opens the daily sales screen.
		 */
		public SOAPObserver<Data11Pref, DefaultFault> soapReportDailySalesObserver = new SOAPObserver<Data11Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data11Pref, DefaultFault> request) { 
				try{
					if (request.getResult() != null) { 
						if (request.getResult().getPref1() != null) {
							appPrefs.validNotValid("1");
							appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
									cboReportPrm2.getSelectedItem().toString(), 
									txtDate1.getText().toString());
				  	
							appPrefs.saveReportDailySales(
									request.getResult().getPref1().toString(), 
									request.getResult().getPref2().toString(), 
									request.getResult().getPref3().toString(), 
									request.getResult().getPref4().toString(), 
									request.getResult().getPref5().toString(), 
									request.getResult().getPref6().toString(), 
									request.getResult().getPref7().toString(), 
									request.getResult().getPref8().toString(), 
									request.getResult().getPref9().toString(), 
									request.getResult().getPref10().toString(), 
									request.getResult().getPref11().toString());			        
						
							((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
						} 
						else
						{
							appPrefs.validNotValid("0");
							
							((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
						}
	        		}
					else
					{
						appPrefs.validNotValid("0");
						
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
					}	
					
					loading.hide();
        		}catch(Exception ex){
        			appPrefs.validNotValid("0");
					if (getActivity() != null) {
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
					}
            		loading.hide();
		        }
			}

			@Override
			public void onException(Request<Data11Pref, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
		
		/**
		 * Stores eleven columns through saveReportMonthLyActivity with the month text. Every
		 * outcome opens the screen that R.integer.T612_ReportDailySalesFragment selects.
		 */
		public SOAPObserver<Data11Pref, DefaultFault> soapReportMonthLyActivityObserver = new SOAPObserver<Data11Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data11Pref, DefaultFault> request) { 
				try{
					if (request.getResult() != null) { 
						if (request.getResult().getPref1() != null) {
							appPrefs.validNotValid("1");
							appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
									cboReportPrm2.getSelectedItem().toString(), 
									txtDate.getText().toString());
				  	
							appPrefs.saveReportMonthLyActivity(
									request.getResult().getPref1().toString(), 
									request.getResult().getPref2().toString(), 
									request.getResult().getPref3().toString(), 
									request.getResult().getPref4().toString(), 
									request.getResult().getPref5().toString(), 
									request.getResult().getPref6().toString(), 
									request.getResult().getPref7().toString(), 
									request.getResult().getPref8().toString(), 
									request.getResult().getPref9().toString(), 
									request.getResult().getPref10().toString(), 
									request.getResult().getPref11().toString());			        
						
							((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
						} 
						else
						{
							appPrefs.validNotValid("0");
							
							((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
						}
	        		}
					else
					{
						appPrefs.validNotValid("0");
						
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
					}	
					
					loading.hide();
        		}catch(Exception ex){
        			appPrefs.validNotValid("0");
					if (getActivity() != null) {
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
					}
            		loading.hide();
		        }
			}

			@Override
			public void onException(Request<Data11Pref, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
		
		/**
		 * Stores nineteen weekly columns with the month text. As with Monthly Activity, every
		 * outcome opens the screen that R.integer.T612_ReportDailySalesFragment selects.
		 */
		public SOAPObserver<Data19Pref, DefaultFault> soapReportWeeklySalesObserver = new SOAPObserver<Data19Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data19Pref, DefaultFault> request) { 
				try{
					if (request.getResult() != null) { 
						if (request.getResult().getPref1() != null) {
							appPrefs.validNotValid("1");
							appPrefs.saveDataParameterReport(cboReportPrm1.getSelectedItem().toString(),
									cboReportPrm2.getSelectedItem().toString(), 
									txtDate.getText().toString());
				  	
							appPrefs.saveReportWeeklySales(
									request.getResult().getPref1().toString(), 
									request.getResult().getPref2().toString(), 
									request.getResult().getPref3().toString(), 
									request.getResult().getPref4().toString(), 
									request.getResult().getPref5().toString(), 
									request.getResult().getPref6().toString(), 
									request.getResult().getPref7().toString(), 
									request.getResult().getPref8().toString(), 
									request.getResult().getPref9().toString(), 
									request.getResult().getPref10().toString(), 
									request.getResult().getPref11().toString(),
									request.getResult().getPref12().toString(), 
									request.getResult().getPref13().toString(), 
									request.getResult().getPref14().toString(), 
									request.getResult().getPref15().toString(), 
									request.getResult().getPref16().toString(), 
									request.getResult().getPref17().toString(), 
									request.getResult().getPref18().toString(), 
									request.getResult().getPref19().toString()
							        );			        
						
							((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
						} 
						else
						{
							appPrefs.validNotValid("0");
							
							((MainActivity)getActivity()).setDrawerItem();
							((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
						}
	        		}
					else
					{
						appPrefs.validNotValid("0");
						
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
					}	
					
					loading.hide();
        		}catch(Exception ex){
        			appPrefs.validNotValid("0");
					if (getActivity() != null) {
						((MainActivity)getActivity()).setDrawerItem();
						((MainActivity)getActivity()).displayView(getResources().getInteger(R.integer.T612_ReportDailySalesFragment));
					}
            		loading.hide();
		        }
			}

			@Override
			public void onException(Request<Data19Pref, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
						
		/**
		 * Saves the activity lists, inserts each code that IsDuplicate1Param does not report as
		 * already in M_ACTIVITY, and replaces the suggestions with the returned rows. Later
		 * searches for the same text are then answered from the local table.
		 */
		public SOAPObserver<CodeName, DefaultFault> soapActivityObserver = new SOAPObserver<CodeName, DefaultFault>() {
			@Override
			public void onCompletion(Request<CodeName, DefaultFault> request) {
				try{
					if (request.getResult() != null) {
						if (request.getResult().getCode() != null) {
							appPrefs.saveDataActivity(request.getResult().getCode().toString(),request.getResult().getName().toString());
							
							activityCodes = request.getResult().getCode().split("[|]");
							activityNameList = request.getResult().getName().split("[|]");
							
			                for(int i = 0; i < activityCodes.length; i++)
		                	{
		                		// The duplicate check keeps repeated service answers from adding
		                		// the same activity code twice.
		                		if (!DBHendle.IsDuplicate1Param(database, "M_ACTIVITY", "ActivityCode", activityCodes[i].toString()))
		                		{
		                			DBHendle.addActivity(database, activityCodes[i].toString(), activityNameList[i].toString());
		                		}
	            			}
			                
			                activityNames = new ArrayList<String>(Arrays.asList(activityNameList));
			                MyObject1R[] rr = new MyObject1R[activityCodes.length];
			                for(int i = 0; i < activityCodes.length; i++)
			                {
			                  rr[i] = new MyObject1R(activityCodes[i].toString(),activityNameList[i].toString());
			                }
			                activityItems = rr;
			                try
			                {
			                	activityAdapter.notifyDataSetChanged();
			                }
			                catch(Exception es)
			                {} 

			                activityAdapter = new AutoCompleteCustomArrayAdapter1R(getActivity(), R.layout.autocomplete_layout1r1p,activityItems);
							cboActivity.setAdapter(activityAdapter);
						}						
			        }	         
		        }catch(Exception ex){
		        	loading.hide();
		        }
			}

			@Override
			public void onException(Request<CodeName, DefaultFault> request, SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
		
		/**
		 * Inserts each activity and sub-activity pair that IsDuplicate2Param does not report as
		 * present, then reruns the local sub-activity search with the text saved in
		 * subActivityQuery, so the suggestions come from M_SUBACTIVITY. Exceptions are swallowed,
		 * and the indicator is hidden after every outcome of this method.
		 */
		public SOAPObserver<Data3Pref, DefaultFault> soapSubActivityObserver = new SOAPObserver<Data3Pref, DefaultFault>() {
			@Override
			public void onCompletion(Request<Data3Pref, DefaultFault> request) {
				try{
					if (request.getResult() != null) {
				    	if (request.getResult().getPref1() != null) {
							
							subActivityActivityCodes = request.getResult().getPref1().split("[|]");
							subActivityCodeList = request.getResult().getPref2().split("[|]");
							subActivityNameList = request.getResult().getPref3().split("[|]");
				                
			                for(int i = 0; i < subActivityActivityCodes.length; i++)
		                	{
		                		// The pair of activity code and sub-activity code is the duplicate
		                		// key, so the same sub-activity code can be stored under different
		                		// activities.
		                		if (!DBHendle.IsDuplicate2Param(database, "M_SUBACTIVITY", "ActivityCode", "SubActivityCode", subActivityActivityCodes[i].toString(), subActivityCodeList[i].toString()))
		                		{
		                			DBHendle.addSubActivity(database, subActivityActivityCodes[i].toString(), subActivityCodeList[i].toString(), subActivityNameList[i].toString());
		                		}
	            			}
			                
			                loadSubActivity(T601_FilteringReportFragment.this, subActivityQuery);
			                
						}	
			        }	         
		        }catch(Exception ex){
		        }
				// GetDataSubActivity showed the indicator before asking the service.
				loading.hide();
			}

			@Override
			public void onException(Request<Data3Pref, DefaultFault> request,
					SOAPException e) {
				Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();   
	            loading.hide();
			}
		};
	}
