/*
 * Lets the user pick a date range for a prospect list, fills both fields with the current month by
 * default, and on Find saves the range through AppPreferences before asking MainActivity to open
 * either the SPK list or the prospect list. Both calendar icons share one DatePicker listener, and
 * the iCal field tells it which text box gets the picked date. The fragment also holds SOAP
 * observers that split pipe-joined code/name strings from a response and insert one row per entry
 * into the SQLite database opened in onCreateView.
 */
package com.lanriza.NewMMSD.screen;

import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.CodeName;
import com.lanriza.NewMMSD.domain.Data4Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.guice.AppPreferences;

import app.ui.helpers.ViewHelpers;

import java.util.Calendar;

public class T201_FilteringProspectListFragment extends Fragment {
	
	public View rootView;
	public AppPreferences preferences;
	public DrawerLayout mDrawerLayout;
	
	/**
	 * Opened in onCreateView and shared by every SOAP observer below as the target of the DBHendle
	 * insert calls.
	 */
	public SQLiteDatabase database;
	
	// Loading
	public Loading loading;
	
	public EditText txtDate1;
	public ImageView ivCalDate1;
	public EditText txtDate2;
	public ImageView ivCalDate2;
	public Button btnFind;
	
	/**
	 * Chooses which field dateSetListener writes to: 1 means txtDate1 and any other value means
	 * txtDate2. Each icon click sets it before showing the picker.
	 */
	public int iCal;
	
	// Defaults the filter range to the whole current month
	private void setItemObj() {
		// Dates are written as M/D/YYYY without zero padding. For example, when Calendar.MONTH is
		// 3 in a 30-day month, the fields become "4/1/<year>" and "4/30/<year>".
		try {
			Calendar c = Calendar.getInstance();
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			int year = c.get(Calendar.YEAR);
			// getActualMaximum gives the real last day of the current month, so February gets 28
			// or 29 and not a fixed 31.
			int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
			
			// Clears any previously saved range, so no filter is stored until Find saves the shown
			// values.
			preferences.saveFiltering(null, null);
			txtDate1.setText(String.valueOf(month + 1) + "/" + String.valueOf(1) + "/" + String.valueOf(year));
			txtDate2.setText(String.valueOf(month + 1) + "/" + String.valueOf(days) + "/" + String.valueOf(year));
		} catch (Exception e) {
		}
		
		// Runs even if the try block failed, which closes the spinner shown in onCreateView.
		loading.hide();
	}
	
	private void setfindViewByIdObj() {
		// The drawer comes from the host activity, not from rootView. This must run before
		// onActivityCreated, which unlocks it.
		mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		
		txtDate1 = (EditText) rootView.findViewById(R.id.txtDate1);
		txtDate2 = (EditText) rootView.findViewById(R.id.txtDate2);
		ivCalDate1 = (ImageView) rootView.findViewById(R.id.ivCalDate1);
		ivCalDate2 = (ImageView) rootView.findViewById(R.id.ivCalDate2);
		btnFind = (Button) rootView.findViewById(R.id.btnFind);
	}
	
	/**
	 * Static entry point used by the Find click listener; it only delegates to the instance check.
	 */
	public static boolean validateFragment(T201_FilteringProspectListFragment fragment) {
		return fragment.validation();
	}
	
	private boolean validation() {
		// Only emptiness is tested. The text is passed on as typed, with no format check and no
		// check of which date comes first.
		if (ViewHelpers.editTextEquals(txtDate1, "") || ViewHelpers.editTextEquals(txtDate2, "")) {
			Toast.makeText(getActivity(), "Please fill date parameter", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		getActivity().getActionBar().show();
		// Unlocks the drawer so it can be opened while this screen is shown.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		AppPreferences.hideKeyboard(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.t201_fragment_filterprospectlist, container, false);
		preferences = new AppPreferences(rootView.getContext());
		// Clears the edit data held in preferences each time the view is built.
		preferences.clearDataEdit();
		loading = new Loading(getActivity(), R.drawable.loading);
		// Paired with the loading.hide() at the end of setItemObj.
		loading.show();
		database = DBHendle.openDB(getActivity());
		// Must come before setItemObj, which writes into the text fields bound here.
		setfindViewByIdObj();
		setItemObj();
		btnFind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The show and the hide at the end of this handler both run on the UI thread in
				// the same call.
				loading.show();
				if (validateFragment(T201_FilteringProspectListFragment.this)) {
					// Stored before navigation so that the list screen opened next can read the
					// chosen range.
					preferences.saveFiltering(txtDate1.getText().toString(), txtDate2.getText().toString());
					// A stored status equal to the StatusSPK string resource opens the T207 SPK
					// list. Any other status opens the T202 prospect list.
					if (preferences.getPrefDataString("APP_FILTER_STATUS").toString().equals(getResources().getString(R.string.StatusSPK))) {
						((MainActivity) getActivity()).setDrawerItem();
						((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T207_SPKListFragment));
					} else {
						((MainActivity) getActivity()).setDrawerItem();
						((MainActivity) getActivity()).displayView(getResources().getInteger(R.integer.T202_ProspectListFragment));
					}
				}
				// Runs whether or not validation passed, so a failed check leaves only its toast.
				loading.hide();
			}
		});
		ivCalDate1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Set before the dialog is shown so the shared callback writes to the first field.
				iCal = 1;
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment = DatePickerFragment.newInstance(rootView);
				
				// Both icons register the same listener, so iCal alone decides the destination.
				newFragment.setCallBack(dateSetListener);
				newFragment.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
			}
		});
		ivCalDate2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any value other than 1 sends the picked date to txtDate2.
				iCal = 2;
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment = DatePickerFragment.newInstance(rootView);
				
				newFragment.setCallBack(dateSetListener);
				newFragment.show(getFragmentManager().beginTransaction(), "DatePickerFragment");
			}
		});
		return rootView;
	}
	
	// Writes the picked date into the field chosen by iCal
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// monthOfYear is zero-based, so it is shifted by one. Picking month index 0, day 5
			// writes "1/5/<year>", the same format setItemObj uses.
			if (iCal == 1) {
				txtDate1.setText(String.valueOf(monthOfYear + 1) + "/" + String.valueOf(dayOfMonth) + "/" + String.valueOf(year));
			} else {
				txtDate2.setText(String.valueOf(monthOfYear + 1) + "/" + String.valueOf(dayOfMonth) + "/" + String.valueOf(year));
			}

		}
	};
	
	/**
	 * Handles a brand lookup. A failure shows a toast and hides loading, and a result is processed
	 * on the UI thread because the database writes and toasts happen there.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapBrandObserver = new SOAPObserver<CodeName, DefaultFault>() {
		
		@Override
		public void onException(final Request<CodeName, DefaultFault> request, SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}
		
		@Override
		public void onCompletion(final Request<CodeName, DefaultFault> request) {
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						// A null result or a null code string skips the inserts silently.
						if (request.getResult() != null) {
							if (request.getResult().getCode() != null) {
								Toast.makeText(getActivity(), "Brand", Toast.LENGTH_SHORT).show();
								// The pipe sits inside a character class because a bare "|" is
								// regex alternation. "A|B" gives ["A","B"], and each code is
								// paired with the name at the same index.
								String[] ListCode = request.getResult().getCode().toString().split("[|]");
								String[] ListName = request.getResult().getName().toString().split("[|]");
								for (int i = 0; i < ListCode.length; i++) {
									// If there are fewer names than codes, indexing throws and
									// control goes to the catch below. Rows inserted before that
									// point stay in the database.
									DBHendle.addBrand(database, ListCode[i].toString(), ListName[i].toString());
								}
								Toast.makeText(getActivity(), "Brand Save", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						// Loading is hidden here only when an exception occurs; a normal
						// completion does not hide it.
						loading.hide();
					}
				
				}
				
			});
		}
		
	};
	
	/**
	 * Same flow as the brand observer, but each code/name pair is stored with DBHendle.addType.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapTypeObserver = new SOAPObserver<CodeName, DefaultFault>() {
		
		@Override
		public void onException(final Request<CodeName, DefaultFault> request, SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}
		
		@Override
		public void onCompletion(final Request<CodeName, DefaultFault> request) {
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						if (request.getResult() != null) {
							if (request.getResult().getCode() != null) {
								Toast.makeText(getActivity(), "Type", Toast.LENGTH_SHORT).show();
								String[] ListCode = request.getResult().getCode().toString().split("[|]");
								String[] ListName = request.getResult().getName().toString().split("[|]");
								for (int i = 0; i < ListCode.length; i++) {
									DBHendle.addType(database, ListCode[i].toString(), ListName[i].toString());
								}
								Toast.makeText(getActivity(), "Type Save", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						loading.hide();
					}
				}
			});
		}
	};
	
	/**
	 * Takes four parallel pipe-joined lists from pref1 to pref4. Their length is driven by the
	 * brand-code count, and each index becomes one model row.
	 */
	public SOAPObserver<Data4Pref, DefaultFault> soapModelObserver = new SOAPObserver<Data4Pref, DefaultFault>() {
		
		@Override
		public void onException(final Request<Data4Pref, DefaultFault> request, SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}
		
		@Override
		public void onCompletion(final Request<Data4Pref, DefaultFault> request) {
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						if (request.getResult() != null) {
							// Only pref1 is null-checked; a null in pref2 to pref4 throws inside
							// the try and is handled by the catch.
							if (request.getResult().getPref1() != null) {
								Toast.makeText(getActivity(), "Model", Toast.LENGTH_SHORT).show();
								String[] ListCodeBrand = request.getResult().getPref1().toString().split("[|]");
								String[] ListNameBrand = request.getResult().getPref2().toString().split("[|]");
								String[] ListCodeType = request.getResult().getPref3().toString().split("[|]");
								String[] ListNameType = request.getResult().getPref4().toString().split("[|]");
								for (int i = 0; i < ListCodeBrand.length; i++) {
									DBHendle.addModel(database, ListCodeBrand[i].toString(), ListNameBrand[i].toString(), ListCodeType[i].toString(), ListNameType[i].toString());
								}
								Toast.makeText(getActivity(), "Model Save", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						loading.hide();
					}
				
				}
				
			});
			// Runs right after the runnable is posted, not after it finishes, so loading can close
			// before the inserts are done.
			loading.hide();
		
		}
	};

	/**
	 * Same split-and-insert flow as the brand observer, storing each pair with DBHendle.addColor.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapColorObserver = new SOAPObserver<CodeName, DefaultFault>() {

		@Override
		public void onException(final Request<CodeName, DefaultFault> request, SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

		@Override
		public void onCompletion(final Request<CodeName, DefaultFault> request) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						if (request.getResult() != null) {
							if (request.getResult().getCode() != null) {
								Toast.makeText(getActivity(), "Color", Toast.LENGTH_SHORT).show();
								String[] ListCode = request.getResult().getCode().toString().split("[|]");
								String[] ListName = request.getResult().getName().toString().split("[|]");
								for (int i = 0; i < ListCode.length; i++) {
									DBHendle.addColor(database, ListCode[i].toString(), ListName[i].toString());
								}
								Toast.makeText(getActivity(), "Color Save", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						loading.hide();
					}
				}
			});
		}
	};

	/**
	 * Same split-and-insert flow, storing each code/name pair with DBHendle.addActivity.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapActivityObserver = new SOAPObserver<CodeName, DefaultFault>() {

		@Override
		public void onException(final Request<CodeName, DefaultFault> request, SOAPException exception) {
			Toast.makeText(getActivity(), "Failed to getting data", Toast.LENGTH_SHORT).show();
			loading.hide();
		}

		@Override
		public void onCompletion(final Request<CodeName, DefaultFault> request) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						if (request.getResult() != null) {
							if (request.getResult().getCode() != null) {
								Toast.makeText(getActivity(), "Activity", Toast.LENGTH_SHORT).show();
								String[] ListCode = request.getResult().getCode().toString().split("[|]");
								String[] ListName = request.getResult().getName().toString().split("[|]");
								for (int i = 0; i < ListCode.length; i++) {
									DBHendle.addActivity(database, ListCode[i].toString(), ListName[i].toString());
								}
								Toast.makeText(getActivity(), "Activity Save", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						loading.hide();
					}
				}
			});
		}
	};

	/**
	 * Only delegates to the superclass; the view setup happens in onCreateView.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
}
