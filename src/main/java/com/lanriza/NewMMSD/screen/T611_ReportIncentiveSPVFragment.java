/*
 * Shows an incentive report as a table grouped by supervisor, built from report data kept in app
 * preferences. onCreateView inflates the layout and binds the views, then setItemObj writes the
 * title and, only when the stored result flag is "1", calls getDataReport to fill the table.
 * getDataReport splits nine pipe-separated preference strings into parallel arrays that are read
 * at the same index for each row. It writes a supervisor header and column header the first time a
 * group key appears, one detail row per entry, and wage and supervisor totals for each group. The
 * cancel button asks MainActivity to show the report menu again.
 */
package com.lanriza.NewMMSD.screen;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.guice.AppPreferences;

public class T611_ReportIncentiveSPVFragment extends Fragment {

	/**
	 * Belongs to the host activity, not this fragment's layout; it is looked up in
	 * setfindViewByIdObj during onCreateView, before onActivityCreated uses it.
	 */
	public DrawerLayout mDrawerLayout;
	
	public View rootView;
	public TextView txtTitle;
	public Button btnCancel;
	
	public boolean closeApp = true;
	
	public AppPreferences prefs;	
	public Loading loading;
	
	/**
	 * Parallel arrays filled by getDataReport: entry i of each belongs to the same report row, and
	 * groupKeys.length sets how many rows are read from all of them.
	 */
	public String[] wiraniagaNames, wiraniagaPositions, wiraniagaGrades, wiraniagaIncentives;
	public String[] groupKeys, spvNames, spvPercentages;
	/**
	 * Holds each group key already shown, wrapped in single quotes and followed by a comma, e.g.
	 * "'A','B',". The quotes make the contains test exact: "'A'" is not found in "'AB',".
	 */
	public String seenGroups = "";
	
	public TableLayout table_data;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the drawer found there is already set when it is unlocked
		// below.
		getActivity().getActionBar().show();
		//Membuka semua Menu
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		//Tutup Keyboard saat masuk halaman
		AppPreferences.hideKeyboard(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout must contain txtTitle, tabel_data and btnCancel, which setfindViewByIdObj
		// looks up.
		rootView = inflater.inflate(R.layout.t607_fragment_reportkpi, container, false);
		
		prefs = new AppPreferences(rootView.getContext());
		// Created before setItemObj, which shows it while the table is built.
		loading = new Loading(getActivity(), R.drawable.loading);
		
		//mapping ke Layout - view
		setfindViewByIdObj();
		//member value ke layout
		setItemObj();
		
		// The casts expect the host activity to be MainActivity; any other host throws
		// ClassCastException on click.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
            	((MainActivity) getActivity()).setDrawerItem();
				((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.ReportFragment));

			}
        });
		
		// Hides the indicator again after setItemObj, whichever path that method took.
		loading.hide();
		return rootView;		
	}
	
	/**
	 * Mapping ke Layout
	 * */
	private void setfindViewByIdObj(){
		//Activity Parent
		mDrawerLayout = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
		txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);        
        table_data = (TableLayout)rootView.findViewById(R.id.tabel_data);
        
        btnCancel = (Button)rootView.findViewById(R.id.btnCancel);
	}
	
	/**
	 * Memberikan value default ke layout
	 * */
	private void setItemObj(){
		try {
			loading.show();
			
			// Title is "PRM1 - PRM2" on the first line and the report date on the next, joined by
			// the platform line separator.
			txtTitle.setText(prefs.getPrefDataString("APP_RPT_TYPEPRM1").toString()
					+" - "+prefs.getPrefDataString("APP_RPT_TYPEPRM2").toString()
					+System.getProperty("line.separator")
					+prefs.getPrefDataString("APP_RPT_DATE").toString());
			
			// Only a result flag of exactly "1" loads rows; any other value leaves the table as
			// inflated.
			if(prefs.getPrefDataString("APP_RPR_RESULT").toString().equals("1")){
				getDataReport();
			}else{
				loading.hide();
			}
		}catch (Exception ex){
			// Any exception from reading preferences or building the table, such as an array
			// shorter than groupKeys or a non-numeric incentive, ends here; rows already added
			// stay in the table and only the indicator is hidden.
			loading.hide();
		}
	}
	
	private void getDataReport(){
		// intTotal is the row number shown within the current group and restarts at 1 for each
		// group; dblTotalWiraniaga sums the incentives of the current group only.
		Integer intTotal=0;
		double dblTotalWiraniaga=0;
		
		// keep the first row of the table, drop the rest
		while (table_data.getChildCount() > 1) {
			// Removing index 1 repeatedly keeps child 0 and drops rows from an earlier build, so
			// rebuilding does not append a second copy.
			table_data.removeViewAt(1);
		}
		
		// The pattern "[|]" matches a literal pipe, since a bare "|" is regex alternation. An
		// empty preference yields one empty element, so the loop still runs once, and split drops
		// trailing empty fields, which can leave an array shorter than groupKeys.
		groupKeys=prefs.getPrefDataString("RPT_PREF1").split("[|]");
        //  -----------------------------------------------------------		
  		spvNames=prefs.getPrefDataString("RPT_PREF2").split("[|]");
	    //  -----------------------------------------------------------
  		String[] spvCodes=prefs.getPrefDataString("RPT_PREF3").split("[|]");
	    //  -----------------------------------------------------------
  		wiraniagaNames=prefs.getPrefDataString("RPT_PREF4").split("[|]");
	    //  -----------------------------------------------------------
  		wiraniagaPositions=prefs.getPrefDataString("RPT_PREF5").split("[|]");
	    //  -----------------------------------------------------------
  		String[] dateJoints=prefs.getPrefDataString("RPT_PREF6").split("[|]");	
  		//  -----------------------------------------------------------
  		wiraniagaGrades=prefs.getPrefDataString("RPT_PREF7").split("[|]");			    		        
 		//  -----------------------------------------------------------
  		wiraniagaIncentives=prefs.getPrefDataString("RPT_PREF8").split("[|]");
  		spvPercentages=prefs.getPrefDataString("RPT_PREF9").split("[|]");
 		//  -----------------------------------------------------------
 		
 		TableRow.LayoutParams llSpan2 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Rows use five columns, matching the five header cells: llSpan5 lets one cell fill a
		// whole row, and llSpan4 puts a label across the first four so its value lands in the
		// fifth, under the incentive column.
		llSpan2.span=2;
		TableRow.LayoutParams llSpan2Margin = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
		llSpan2Margin.span=2;
		TableRow.LayoutParams llSpan5 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
		llSpan5.span=5;
		TableRow.LayoutParams llSpan4 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
		llSpan4.span=4;
		TableLayout.LayoutParams llFF = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TableLayout.LayoutParams llFF2 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TableRow.LayoutParams llF = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TableRow.LayoutParams llFL = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Margins are in pixels; llFF2 gives total rows a 2 px bottom gap where other rows get 1
		// px.
		llFF.setMargins(1, 1, 1, 1);
		llFF2.setMargins(1, 1, 1, 2);
		llF.setMargins(0, 0, 0, 0);
		llFL.setMargins(1, 0, 1, 0);
		
		llSpan2.setMargins(0, 0, 0, 0);
		llSpan2Margin.setMargins(1, 0, 1, 0);
		llSpan5.setMargins(0, 0, 0, 0);
		llSpan4.setMargins(1, 0, 1, 0);
		
		String tempPrefKey="";
       	// Rows of one group must be adjacent: a key starts a new group only on its first
       	// appearance, so a later row with an already seen key is numbered and summed in whichever
       	// group is open.
       	for(int i=0;i<groupKeys.length;i++) {
       			tempPrefKey=new StringBuilder("'").append(groupKeys[i]).append("'").toString();
       			if (!seenGroups.contains(tempPrefKey)) {
       			    seenGroups+="'"+groupKeys[i]+"',";
       		        intTotal=1;
           			// At i 0 there is no earlier group to close; otherwise the totals written here
           			// cover the rows up to i-1, before the new group's header.
           			if(i>0){
           				// totals of the previous group
           				TableRow trTotal = new TableRow(getActivity());
           		        trTotal.setLayoutParams(llFF2);
           		        TextView tvSpace1 = new TextView(getActivity());
           		        TextView tvSpace2 = new TextView(getActivity());
           		        tvSpace1 = GeneralModul.SetLayout(tvSpace1, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, llSpan4);
           		        tvSpace2 = GeneralModul.SetLayout(tvSpace2, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, llFL);
          		        tvSpace1.setText(" Total Insentif Wiraniaga   ");
						// Formats with grouping and no decimals in the default locale, e.g.
						// 1234567.6 becomes "1,234,568" with English settings.
						tvSpace2.setText(String.format("%1$,.0f", new Object[]{dblTotalWiraniaga}) + "  ");
						trTotal.addView(tvSpace1);
						trTotal.addView(tvSpace2);
						table_data.addView(trTotal);

						TableRow trSPV = new TableRow(getActivity());
						trSPV.setLayoutParams(llFF2);
						TextView tvSpace3 = new TextView(getActivity());
						TextView tvSpace4 = new TextView(getActivity());
						tvSpace3 = GeneralModul.SetLayout(tvSpace3, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, llSpan4);
						tvSpace4 = GeneralModul.SetLayout(tvSpace4, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, llFL);

						tvSpace3.setText(" Total Insentif SPV   ");
						// Each group uses the SPV percentage of its own last row. For example,
						// 1,500,000 at 10 gives 150,000. The percentage is read as a double.
						tvSpace4.setText(String.format("%1$,.0f", new Object[]{dblTotalWiraniaga * Double.valueOf(spvPercentages[i - 1]) / 100.0}) + "  ");
						trSPV.addView(tvSpace3);
						trSPV.addView(tvSpace4);
						table_data.addView(trSPV);

       		        //  ---------- row space
           				
           				TableRow trSpace = new TableRow(getActivity());
           				trSpace.setBackgroundColor(Color.WHITE);
						TextView tvSpace5 = GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, llSpan5);
						tvSpace5.setText(" ");
						trSpace.addView(tvSpace5);
						// The running sum is cleared right after this spacer so the new group
						// starts from zero.
						table_data.addView(trSpace);
       		        //  ----------
           				dblTotalWiraniaga = 0;
           			}
           			
       				TableRow trId_Detail = new TableRow(getActivity());
       				trId_Detail.setLayoutParams(llF);
					TextView tvId_Detail = GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, llSpan5);
					// The header uses the supervisor name of the group's first row, spanning all
					// five columns.
					tvId_Detail.setText(GeneralModul.AddSpaceLeft(10, "SPV",spvNames[i]));
		            trId_Detail.addView(tvId_Detail);
		            table_data.addView(trId_Detail);     

	       		//  ---------- column header
	       			TableRow trDetail = new TableRow(getActivity());
	       			trDetail.setLayoutParams(llFF);
	       			TextView tvDetail1 = new TextView(getActivity());
	       			TextView tvDetail2 = new TextView(getActivity());
	       			TextView tvDetail3 = new TextView(getActivity());
	       			TextView tvDetail4 = new TextView(getActivity());
					TextView tvDetail5 = new TextView(getActivity());
					tvDetail1 = GeneralModul.SetLayout(tvDetail1, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER, llFL, 2);
					tvDetail2 = GeneralModul.SetLayout(tvDetail2, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER, llFL, 2);
	           		tvDetail3 = GeneralModul.SetLayout(tvDetail3, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER, llFL, 2);
	           		tvDetail4 = GeneralModul.SetLayout(tvDetail4, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER, llFL, 2);
	           		tvDetail5 = GeneralModul.SetLayout(tvDetail5, 15, Color.BLACK, Color.LTGRAY, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, llFL, 2);
	           		
	           		tvDetail1.setText("  No  ");
	           		tvDetail2.setText("  Nama Wiraniaga  ");
	           		tvDetail3.setText("  Jabaran  ");
	           		tvDetail4.setText("  Grade  ");
	           		tvDetail5.setText("  Inscentive /  \n  Wiraniaga  ");
	           		trDetail.addView(tvDetail1);
	           		trDetail.addView(tvDetail2);
	           		trDetail.addView(tvDetail3);
	           		trDetail.addView(tvDetail4);
	           		trDetail.addView(tvDetail5);
					table_data.addView(trDetail);
       			}

       		        //  ---------- row detail
       			TableRow trDetail2 = new TableRow(getActivity());
       			trDetail2.setLayoutParams(llFF);
       			TextView tvDetail6 = new TextView(getActivity());
       			TextView tvDetail7 = new TextView(getActivity());
       			TextView tvDetail8 = new TextView(getActivity());
       			TextView tvDetail9 = new TextView(getActivity());
				TextView tvDetail10 = new TextView(getActivity());
				tvDetail6 = GeneralModul.SetLayout(tvDetail6, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.CENTER_HORIZONTAL, llFL);
				tvDetail7 = GeneralModul.SetLayout(tvDetail7, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, llFL);
				tvDetail8 = GeneralModul.SetLayout(tvDetail8, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, llFL);
				tvDetail9 = GeneralModul.SetLayout(tvDetail9, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, llFL);
				tvDetail10 = GeneralModul.SetLayout(tvDetail10, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, llFL);

				// Shows the position within the group, e.g. the third row of a group shows "  3
				// ".
				tvDetail6.setText(new StringBuilder("  ").append(intTotal.toString()).append("  ").toString());
				tvDetail7.setText("  " + wiraniagaNames[i] + "  ");
				tvDetail8.setText("  " + wiraniagaPositions[i] + "  ");
				tvDetail9.setText("  " + wiraniagaGrades[i] + "  ");
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("  ");
				// Double.parseDouble throws NumberFormatException on text that is not a number,
				// including an empty field; setItemObj catches it.
				stringBuilder.append(String.format("%1$,.0f", new Object[]{Double.parseDouble(wiraniagaIncentives[i])}));
				stringBuilder.append("  ");
				tvDetail10.setText(stringBuilder.toString());
				trDetail2.addView(tvDetail6);
				trDetail2.addView(tvDetail7);
				trDetail2.addView(tvDetail8);
				trDetail2.addView(tvDetail9);
				trDetail2.addView(tvDetail10);
       		 
       			table_data.addView(trDetail2);
       			// Both updates come after the row is added, so the first row of a group shows 1
       			// and its incentive joins the sum only once it is displayed.
       			intTotal = intTotal + 1;
				dblTotalWiraniaga += Double.parseDouble(wiraniagaIncentives[i]);
   	        }
			
        	// The last group has no following new key to trigger its totals, so they are written
        	// here after the loop, as the loop body does for earlier groups.
        	TableRow trTotal = new TableRow(getActivity());
	        trTotal.setLayoutParams(llFF2);
	        TextView tvSpace1 = new TextView(getActivity());
	        TextView tvSpace2 = new TextView(getActivity());
	        tvSpace1 = GeneralModul.SetLayout(tvSpace1, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, llSpan4);
	        tvSpace2 = GeneralModul.SetLayout(tvSpace2, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, llFL);
			tvSpace1.setText(" Total Insentif Wiraniaga   ");
			tvSpace2.setText(String.format("%1$,.0f", new Object[]{dblTotalWiraniaga}) + "  ");
			trTotal.addView(tvSpace1);
			trTotal.addView(tvSpace2);
			table_data.addView(trTotal);

			TableRow trSPV = new TableRow(getActivity());
			trSPV.setLayoutParams(llFF2);
			TextView tvSpace3 = new TextView(getActivity());
			TextView tvSpace4 = new TextView(getActivity());
			tvSpace3 = GeneralModul.SetLayout(tvSpace3, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.LEFT, llSpan4);
			tvSpace4 = GeneralModul.SetLayout(tvSpace4, 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, llFL);

			tvSpace3.setText(" Total Insentif SPV   ");
			// The last group's SPV total reads its own last row's percentage as a double, as the
			// per-group rows above do.
			tvSpace4.setText(String.format("%1$,.0f", new Object[]{Double.valueOf(spvPercentages[groupKeys.length - 1]) * dblTotalWiraniaga / 100.0}) + "  ");
			trSPV.addView(tvSpace3);
			trSPV.addView(tvSpace4);
			table_data.addView(trSPV);
       	//  ---------- row space

			TableRow trSpace = new TableRow(getActivity());
			trSpace.setBackgroundColor(Color.WHITE);
			TextView tvSpace5 = GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, llSpan5);
			tvSpace5.setText(" ");
			trSpace.addView(tvSpace5);
			table_data.addView(trSpace);

       	//  ----------

			TableRow trSpace2 = new TableRow(getActivity());
			trSpace2.setBackgroundColor(Color.WHITE);
			TextView tvSpace6 = GeneralModul.SetLayout(new TextView(getActivity()), 15, Color.BLACK, Color.WHITE, Typeface.BOLD, Gravity.RIGHT, llSpan5);
			tvSpace6.setText(" ");
			trSpace2.addView(tvSpace6);
			table_data.addView(trSpace2);
       	//  ----------	           		    	
		loading.hide();
		loading.hide();
	}
	
	private void getBundle(){
	}

}
