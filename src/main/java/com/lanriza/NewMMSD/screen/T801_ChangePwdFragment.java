/*
 * Changes the user's password from a form with old, new and retyped password fields. A Save tap
 * shows a loading indicator, clears unit data in preferences, and validates the form. Only if the
 * form is valid does it send the stored username and the new password through
 * prefs.uploadNewPassword. The SOAP observer reports the outcome, opens LoginActivity on success,
 * and hides the loading indicator on every path it handles.
 */
package com.lanriza.NewMMSD.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.UploadStatus;
import com.lanriza.NewMMSD.guice.AppPreferences;

import app.ui.helpers.ViewHelpers;

public class T801_ChangePwdFragment extends Fragment {
	
	public View rootView;

	public EditText txtPwd;
	public EditText txtNewPwd;
	public EditText txtRetype;

	public Button btnSave;

	public Loading loading;
	public AppPreferences prefs;
	public DrawerLayout mDrawerLayout;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.t801_fragment_changepwd, container, false);
		prefs = new AppPreferences(rootView.getContext());
		// The loading indicator is shown on each Save tap and must be hidden by either the
		// validation branch or the observer.
		loading = new Loading(getActivity(), R.drawable.loading);

		getBundle();
		setfindViewByIdObj();
				
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				loading.show();
				// This runs before validation, so unit data is cleared even when the form is
				// rejected.
				prefs.clearDataUnit();

				if (runValidation(T801_ChangePwdFragment.this))
					prefs.uploadNewPassword(prefs.getPrefDataString("USER_USERNAME"), txtNewPwd.getText().toString(), soapChangePwdObserver);
				else
					loading.hide();
			}
		});
		
		return rootView;
	}

	/**
	 * A null result gives no message and only hides the loading indicator; a false status keeps
	 * the user on this screen.
	 */
	public SOAPObserver<UploadStatus, DefaultFault> soapChangePwdObserver = new SOAPObserver<UploadStatus, DefaultFault>() {

		@Override
		public void onCompletion(Request<UploadStatus, DefaultFault> request) {
			try
			{
				if (request.getResult() != null)
				{
					if (request.getResult().isStatus()) {
						
						Toast.makeText(getActivity(), "Data successfully saved", Toast.LENGTH_SHORT).show();
						// After a successful change the user goes to the login screen to sign in
						// again.
						startActivity(new Intent(getActivity(), LoginActivity.class));
					} else {
						
						Toast.makeText(getActivity(), "Failed to save data", Toast.LENGTH_SHORT).show();
					}
				}
			}catch(Exception e) {
				
				Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
			}
			loading.hide();
		}

		@Override
		public void onException(Request<UploadStatus, DefaultFault> request, SOAPException e) {
			// A transport or SOAP fault gives this toast instead of a result.
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}
		
	};
	
   @Override
	public void onSaveInstanceState(Bundle outState) {
	}
    
    @Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		getActivity().getActionBar().show();
		// mDrawerLayout is assigned in onCreateView through setfindViewByIdObj, which runs before
		// this callback.
		this.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

		AppPreferences.hideKeyboard(getActivity());	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == R.id.action_settings) {
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	
	private void getBundle() {
		Bundle bundle = this.getArguments();
		String chassis;
		if (bundle != null) {
		    chassis= bundle.getString("Phone");
		}
	}
		
	private void setfindViewByIdObj(){
		this.mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

		txtPwd = (EditText) rootView.findViewById(R.id.txtPwd);
		txtNewPwd = (EditText) rootView.findViewById(R.id.txtNewPwd);
		txtRetype = (EditText) rootView.findViewById(R.id.txtRetype);
		btnSave = (Button) rootView.findViewById(R.id.btnSave);
	}

	public static boolean runValidation(T801_ChangePwdFragment page) {
		return page.validation();
	}

	/**
	 * The checks run in order and only the first failure is reported: any blank field, then the
	 * old password not matching the stored preference, then the new password not matching the
	 * retyped one. A toast shows the message only when the form is invalid.
	 */
	private boolean validation()
	{
		String msg = "";
		boolean valid = true;

		if (ViewHelpers.editTextEquals(txtPwd,"") || ViewHelpers.editTextEquals(txtNewPwd,"") || ViewHelpers.editTextEquals(txtRetype,""))
		{
			msg = "Please fill the blank field";
			valid = false;
		}
		else if (!txtPwd.getText().toString().equals(prefs.getPrefDataString("USER_PASSWORD "))) {

			msg = "Invalid old Password";
			valid = false;
		}
		else if (!txtNewPwd.getText().toString().equals(txtRetype.getText().toString())) {

			msg = "Invalid New Password";
			valid = false;
		}
		else{
			valid = true;
		}
		
		if (!valid)
		{
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();					 
		}

		return valid;
	}
}
