/*
 * Runs a loan simulation: the user types vehicle price, down payment and percentage rates and
 * picks a tenor, and the screen derives principal, interest, insurance, total debt, monthly
 * instalment, provision and two total-down-payment figures. onCreateView inflates the layout,
 * binds the widgets, fills the tenor spinner and attaches one shared focus listener to every
 * numeric field. Leaving a field, or pressing done/search on the provision field, runs
 * calculation(). calculation() rebuilds every derived field in order from the current texts, then
 * redisplays the amounts with thousands separators. Focusing a field strips those separators again
 * so the raw number can be edited.
 */
package com.lanriza.NewMMSD.screen;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

/**
 * Derived fields are inputs to later steps, so each one must be written before the step that reads
 * it.
 */
public class T701_SimulasiFragment extends Fragment {
	
	public View rootView;

	public EditText txtOTR;
	public EditText txtDP;
	public EditText txtPHutang;
	public Spinner cboTenor;
	public EditText txtPInteres;
	public EditText txtNInteres;
	public EditText txtPAsuransi;
	public EditText txtNAsuransi;
	public RadioGroup rgCredit;
	public RadioButton rbCredit;
	public RadioButton rbNonCredit;
	public EditText txtTHutang;
	public EditText txtInstalment;
	public EditText txtPProvisi;
	public EditText txtNProvisi;
	public EditText txtAdm;
	public EditText txtTDPAddm;
	public EditText txtTDPAddb;
	/**
	 * Holds the tenor choices from R.array.tenor_array; the selected item's text is parsed as a
	 * number of months.
	 */
	public ArrayAdapter<CharSequence> tenorAdapter;

	/**
	 * The activity's drawer, found in setfindViewByIdObj and unlocked in onActivityCreated.
	 */
	public DrawerLayout mDrawerLayout;
    public AppPreferences prefs;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		rootView = inflater.inflate(R.layout.t701_fragment_simulasi, container, false);
        prefs = new AppPreferences(rootView.getContext());

		// Opens the database with the view's context before any widget is bound.
		DBHendle.openDB(rootView.getContext());	

		// Must run before setItemObj and the listener setup, because both use the widgets this
		// call looks up.
		setfindViewByIdObj();
		setItemObj();
		
		txtOTR.setOnFocusChangeListener(formatFocusListener);
		txtDP.setOnFocusChangeListener(formatFocusListener);
		txtPHutang.setOnFocusChangeListener(formatFocusListener);
		txtPInteres.setOnFocusChangeListener(formatFocusListener);
		txtNInteres.setOnFocusChangeListener(formatFocusListener);
		txtPAsuransi.setOnFocusChangeListener(formatFocusListener);
		txtNAsuransi.setOnFocusChangeListener(formatFocusListener);
		txtTHutang.setOnFocusChangeListener(formatFocusListener);
		txtInstalment.setOnFocusChangeListener(formatFocusListener);
		txtPProvisi.setOnFocusChangeListener(formatFocusListener);
		txtNProvisi.setOnFocusChangeListener(formatFocusListener);
		txtAdm.setOnFocusChangeListener(formatFocusListener);
		txtTDPAddm.setOnFocusChangeListener(formatFocusListener);
		txtTDPAddb.setOnFocusChangeListener(formatFocusListener);
		
		// Only the provision field gets an editor action, so finishing it from the keyboard
		// recalculates without moving focus; other IME actions return false and fall back to
		// default handling.
		txtPProvisi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
			    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
			    	triggerCalculation(T701_SimulasiFragment.this);
			        handled = true;
			    }
			    return handled;
			}
		});
		
		return rootView;
	}

	// Strips grouping commas while editing and recalculates when focus leaves
	public View.OnFocusChangeListener formatFocusListener = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// On focus gain only the comma character is removed, whatever the locale separator is;
			// on focus loss the whole form is recalculated and reformatted.
			if (hasFocus) {
				EditText instanceEdt = (EditText)v;
				String value = instanceEdt.getText().toString();
				value = value.replace(",", "");
				instanceEdt.setText(value);
			}
			else
				triggerCalculation(T701_SimulasiFragment.this);
		}
	};
	
    @Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so mDrawerLayout has already been assigned by
		// setfindViewByIdObj.
		getActivity().getActionBar().show();
		this.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

		AppPreferences.hideKeyboard(getActivity());	
	}
	
	private void setfindViewByIdObj(){
		this.mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

		txtOTR = (EditText) rootView.findViewById(R.id.txtOTR);
		txtDP = (EditText) rootView.findViewById(R.id.txtDP);
		txtPHutang = (EditText) rootView.findViewById(R.id.txtPHutang);
		cboTenor = (Spinner) rootView.findViewById(R.id.cboTenor);
		txtPInteres = (EditText) rootView.findViewById(R.id.txtPInteres);
		txtNInteres = (EditText) rootView.findViewById(R.id.txtNInteres);
		txtPAsuransi = (EditText) rootView.findViewById(R.id.txtPAsuransi);
		txtNAsuransi = (EditText) rootView.findViewById(R.id.txtNAsuransi);
		rgCredit = (RadioGroup) rootView.findViewById(R.id.rgCredit);
		rbCredit = (RadioButton) rootView.findViewById(R.id.rbCredit);
		rbNonCredit = (RadioButton) rootView.findViewById(R.id.rbNonCredit);
		txtTHutang = (EditText) rootView.findViewById(R.id.txtTHutang);
		txtInstalment = (EditText) rootView.findViewById(R.id.txtInstalment);
		txtPProvisi = (EditText) rootView.findViewById(R.id.txtPProvisi);
		txtNProvisi = (EditText) rootView.findViewById(R.id.txtNProvisi);
		txtAdm = (EditText) rootView.findViewById(R.id.txtAdm);
		txtTDPAddm = (EditText) rootView.findViewById(R.id.txtTDPAddm);
		txtTDPAddb = (EditText) rootView.findViewById(R.id.txtTDPAddb);
	}

	private void setItemObj() {


		tenorAdapter = ArrayAdapter.createFromResource(
		        getActivity(), R.array.tenor_array, android.R.layout.simple_spinner_item);

		tenorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		cboTenor.setAdapter(tenorAdapter);

		// The credit option starts checked, so total debt and the down-payment totals use the
		// credit formulas until the user switches.
		rbCredit.setChecked(true);
	}

	
	/**
	 * Static entry point that the anonymous listeners call to reach the private calculation().
	 */
	public static void triggerCalculation(T701_SimulasiFragment page) {
		page.calculation();
	}
	
	/**
	 * Each block writes its field with a plain "0" pattern, which rounds to whole numbers with no
	 * grouping, or writes "" when an input is blank. A blank result then blanks every later field
	 * that needs it. A parse failure jumps to the outer catch and leaves the remaining fields as
	 * they were. Example: OTR 100,000,000, DP 20,000,000, interest 10, tenor 12, insurance 2,
	 * provision 1, admin 500,000 gives a principal of 80,000,000, interest of 8,000,000 and
	 * insurance of 2,000,000.
	 */
	private void calculation() {
		
		DecimalFormat df =  new DecimalFormat("0");
	    DecimalFormatSymbols otherSymbols = ((DecimalFormat)NumberFormat.getInstance()).getDecimalFormatSymbols();

	    // Grouping characters left by the last formatting pass are removed with this locale
	    // separator before amounts are parsed; the percentage fields are parsed as typed.
	    String groupSeparator = String.valueOf(otherSymbols.getGroupingSeparator());
	    String decimalSeparator = String.valueOf(otherSymbols.getDecimalSeparator());
			
		try {
			
			//Pokok Hutang
			if (!txtOTR.getText().toString().equals("") && !txtDP.getText().toString().equals(""))
				txtPHutang.setText(df.format(Double.parseDouble(txtOTR.getText().toString().replace(groupSeparator, "")) - Double.parseDouble(txtDP.getText().toString().replace(groupSeparator, ""))));
			else
				txtPHutang.setText("");
			
			//Nominal Interest
			if (!txtPHutang.getText().toString().equals("") && !txtPInteres.getText().toString().equals("") && !cboTenor.getSelectedItem().toString().equals("")) {
				// Annual interest is principal times rate / 100, then scaled by tenor/12; with
				// 80,000,000 at 10% over 12 months this gives 8,000,000.
				double oneYear = Double.parseDouble(txtPHutang.getText().toString().replace(groupSeparator, ""))* Double.parseDouble(txtPInteres.getText().toString())/100;
				txtNInteres.setText(df.format((Double.parseDouble(cboTenor.getSelectedItem().toString().replace(groupSeparator, ""))/12) * oneYear));
			}
			else
				txtNInteres.setText("");
			
			//Nominal Asuransi
			if (!txtPAsuransi.getText().toString().equals("") && !txtOTR.getText().toString().equals(""))
				txtNAsuransi.setText(df.format(Double.parseDouble(txtOTR.getText().toString().replace(groupSeparator, ""))*Double.parseDouble(txtPAsuransi.getText().toString())/100));
			else
				txtNAsuransi.setText("");
			
			//Total Hutang
			if (!txtPHutang.getText().toString().equals("") && !txtNInteres.getText().toString().equals("") && !txtNAsuransi.getText().toString().equals("")) {
				
				// Credit adds the principal, the insurance and interest on both: 8,000,000 +
				// 80,000,000 + 2,000,000 + 200,000 = 90,200,000. Non-credit is interest plus
				// principal only, 88,000,000.
				if (rbCredit.isChecked())
					txtTHutang.setText(df.format(Double.parseDouble(txtPInteres.getText().toString())* Double.parseDouble(cboTenor.getSelectedItem().toString().replace(groupSeparator, ""))/12/100 * Double.parseDouble(txtPHutang.getText().toString().replace(groupSeparator, "")) + Double.parseDouble(txtPHutang.getText().toString().replace(groupSeparator, "")) + Double.parseDouble(txtNAsuransi.getText().toString().replace(groupSeparator, "")) + Double.parseDouble(txtPInteres.getText().toString())* Double.parseDouble(cboTenor.getSelectedItem().toString().replace(groupSeparator, ""))/12/100 * Double.parseDouble(txtNAsuransi.getText().toString().replace(groupSeparator, ""))));
				else
					txtTHutang.setText(df.format(Double.parseDouble(txtPInteres.getText().toString())* Double.parseDouble(cboTenor.getSelectedItem().toString().replace(groupSeparator, ""))/12/100 * Double.parseDouble(txtPHutang.getText().toString().replace(groupSeparator, "")) + Double.parseDouble(txtPHutang.getText().toString().replace(groupSeparator, ""))));
			}
			else
				txtTHutang.setText("");
			
			//Instalment
			if (!txtTHutang.getText().toString().equals("") && !cboTenor.getSelectedItem().toString().equals(""))
				txtInstalment.setText(df.format(Double.parseDouble(txtTHutang.getText().toString().replace(groupSeparator, "")) / Double.parseDouble(cboTenor.getSelectedItem().toString().replace(groupSeparator, ""))));
			else
				txtInstalment.setText("");
			
			//Nominal Provisi
			if (!txtPProvisi.getText().toString().equals("") && !txtPHutang.getText().toString().equals(""))
				txtNProvisi.setText(df.format(Double.parseDouble(txtPHutang.getText().toString().replace(groupSeparator, ""))*Double.parseDouble(txtPProvisi.getText().toString())/100));
			else
				txtNProvisi.setText("");
			
			//Total DP (ADDM/ADDB)
			if (!txtDP.getText().toString().equals("") && !txtNProvisi.getText().toString().equals("") && !txtAdm.getText().toString().equals("") && !txtInstalment.getText().toString().equals("")) {
				
				// Credit: ADDM = DP + provision + admin + one instalment (28,816,667 in the
				// example) and ADDB omits the instalment (21,300,000). Non-credit adds the
				// insurance amount to both.
				if (rbCredit.isChecked()) {
					
					txtTDPAddm.setText(df.format(Double.parseDouble(txtDP.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtNProvisi.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtAdm.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtInstalment.getText().toString().replace(groupSeparator, ""))));
					txtTDPAddb.setText(df.format(Double.parseDouble(txtDP.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtNProvisi.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtAdm.getText().toString().replace(groupSeparator, ""))));
				}
				else {
					
					txtTDPAddm.setText(df.format(Double.parseDouble(txtDP.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtNProvisi.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtAdm.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtInstalment.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtNAsuransi.getText().toString().replace(groupSeparator, ""))));
					txtTDPAddb.setText(df.format(Double.parseDouble(txtDP.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtNProvisi.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtAdm.getText().toString().replace(groupSeparator, ""))+Double.parseDouble(txtNAsuransi.getText().toString().replace(groupSeparator, ""))));
				}
			}
			else {
				txtTDPAddm.setText("");
				txtTDPAddb.setText("");
			}
			
			// Each field is reformatted in its own try, so an empty or unparsable field keeps its
			// text while the rest are still grouped, for example 80000000 becomes 80,000,000 in
			// the default locale.
			try {
				
				txtOTR.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtOTR.getText().toString().replace(groupSeparator, "")))));
			} catch (Exception e) {
				
			}
			
			try {
				
				txtDP.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtDP.getText().toString().replace(groupSeparator, "")))));
			} catch (Exception e) {
				
			}
			
			try {
				
				txtPHutang.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtPHutang.getText().toString().replace(groupSeparator, "")))));
			} catch (Exception e) {
				
			}
			
			try {
				
				txtNInteres.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtNInteres.getText().toString().replace(groupSeparator, "")))));
			} catch (Exception e) {
				
			}
			
			try {
				
				txtNAsuransi.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtNAsuransi.getText().toString().replace(groupSeparator, "")))));
			} catch (Exception e) {
				
			}
			
			try {
				
				txtTHutang.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtTHutang.getText().toString().replace(groupSeparator, "")))));
			} catch (Exception e) {
				
			}
			
			try {
				
				txtInstalment.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtInstalment.getText().toString().replace(groupSeparator, "")))));
			} catch (Exception e) {
				
			}
			
			try {
				
				txtNProvisi.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtNProvisi.getText().toString().replace(groupSeparator, "")))));
			} catch (Exception e) {
				
			}
			
			try {
				
				txtAdm.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtAdm.getText().toString().replace(groupSeparator, "")))));
			} catch (Exception e) {
				
			}
			
			try {
				
				txtTDPAddm.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtTDPAddm.getText().toString().replace(groupSeparator, "")))));
			} catch (Exception e) {
				
			}
			
			// This last field has no inner try, so an empty value throws to the outer catch;
			// nothing runs after it.
			txtTDPAddb.setText(String.valueOf(String.format("%1$,.0f", Double.parseDouble(txtTDPAddb.getText().toString().replace(groupSeparator, "")))));
		}
		catch (Exception e) {
		
		}
	}
	
}
