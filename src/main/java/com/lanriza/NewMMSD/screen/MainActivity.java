/*
 * Main screen of the app: it hosts a navigation drawer and one fragment container, and swaps
 * fragments by numeric code. Drawer clicks pass codes 0 to 10, and screens and menu actions pass
 * larger codes to displayView. onCreate opens the local database, builds the drawer and the
 * refresh dialog, then asks the server for the user's status and sends a suspended user back to
 * login. The refresh action empties eight master tables and sends eight SOAP requests. Their
 * observers split pipe-separated columns into rows for DBHendle, and all of them share the
 * progressBar dialog and the bValid flag; when the dialog closes with bValid true, the activity
 * relaunches itself.
 */
package com.lanriza.NewMMSD.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.Module.DrawerItem;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.adapter.NavDrawerListAdapter;
import com.lanriza.NewMMSD.domain.CodeName;
import com.lanriza.NewMMSD.domain.Data3Pref;
import com.lanriza.NewMMSD.domain.Data4Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.Status;
import com.lanriza.NewMMSD.guice.AppPreferences;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {
	/**
	 * Opened once in onCreate through DBHendle.setDB; every refresh observer inserts its rows
	 * through this handle.
	 */
	public SQLiteDatabase database;
	public DrawerLayout mDrawerLayout;
	public ListView mDrawerList;
	public ActionBarDrawerToggle mDrawerToggle;

	// nav drawer title
	public CharSequence mDrawerTitle;

	// used to store app title
	public CharSequence mTitle;

	// slide menu items
	public String[] navMenuTitles;
	/**
	 * Read from tran_idx_items in onCreate and handed to the drawer adapter together with the
	 * titles.
	 */
	public String[] mTranIdx;
	public TypedArray navMenuIcons;

	/**
	 * Shared outcome flag for a refresh: cleared when the refresh starts, set true by each
	 * observer that stores its rows and false by any that fails. Observers finish independently,
	 * so the dismiss listener sees whichever value was written last.
	 */
	public Boolean bValid;
	/**
	 * One dialog shared by all refresh observers: each passes amounts to adProgress, and any
	 * failure dismisses it, which fires the dismiss listener set up in onCreate.
	 */
	public ProgressBar progressBar;
	public AppPreferences preferences;

	/**
	 * Rebuilt from scratch each time setDrawerItem runs, then handed to the adapter.
	 */
	public ArrayList<DrawerItem> drawerItems;
	public NavDrawerListAdapter adapter;
	 
	
	/** OBSERVERS **/
	public SOAPObserver<Status, DefaultFault> soapUserStatusObserver = new SOAPObserver<Status, DefaultFault>() {

		// A result whose isStatus is true is treated as a suspended user: a toast is shown and the
		// user is sent to login. A null result is reported as a connection failure, and any
		// exception thrown here is swallowed so the screen stays open.
		@Override
		public void onCompletion(Request<Status, DefaultFault> request) {
			try {
				if (request.getResult() != null) {
					if (request.getResult().isStatus() == true) {
						// Jika status user sdh suspend,        keluarkan ke login (return to login)
						Toast.makeText(MainActivity.this, "This user was suspend", Toast.LENGTH_SHORT).show();
						returnToLogin(MainActivity.this);
					}// end if Status == true
				}
				else {// else request.getResult() == null
					// failed  to connect server, because of bad connection
					Toast.makeText(MainActivity.this, "Failed to connect server", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {}
		}

		// Transport errors on the status check are ignored, so the user stays on this screen.
		@Override
		public void onException(Request<Status, DefaultFault> request, SOAPException exception) {
		}
	};

	/**
	 * Stores brands. Code and name arrive as parallel pipe-separated strings, so code "A|B" with
	 * name "Alpha|Beta" gives the rows (A, Alpha) and (B, Beta). The same index reads both arrays,
	 * so a name list shorter than the code list throws; the catch then sets bValid false and
	 * dismisses the dialog.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapBrandObserver = new SOAPObserver<CodeName, DefaultFault>() {
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request) {
			try {
				// This observer passes 10 here and 10 again after parsing. The refresh itself
				// passes 10, and the seven other observers pass 5 twice each, so the amounts add
				// up to 10 + 20 + 7 × 10 = 100.
				progressBar.adProgress(10);
				if (request.getResult() != null && request.getResult().getCode() != null) {
					// The character class makes the pipe a literal separator instead of regex
					// alternation. String.split also drops trailing empty parts, so "A|B|" yields
					// two codes.
					String[] aCode = request.getResult().getCode().toString().split("[\\|]");
					String[] aName = request.getResult().getName().toString().split("[\\|]");
					for (int i = 0; i < aCode.length; i++) 
						DBHendle.addBrand(database, aCode[i].toString(), aName[i].toString());
					
					// Only reached when a code list was present and every row was added without
					// throwing.
					bValid = true;
				}
			} catch (Exception e) {
				bValid = false;
				progressBar.dismiss();
			}
			// Runs after both success and failure, because it sits outside the try block.
			progressBar.adProgress(10);
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request, SOAPException exception) {
			Toast.makeText(MainActivity.this, "Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid = false;
			progressBar.dismiss();
		}
	};
	/**
	 * Same flow as the brand observer, but writes types and passes 5 on each adProgress call.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapTypeObserver = new SOAPObserver<CodeName, DefaultFault>() {
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request) {
			try {
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getCode() != null) {
					String[] aCode = request.getResult().getCode().toString().split("[\\|]");
					String[] aName = request.getResult().getName().toString().split("[\\|]");
					for (int i = 0; i < aCode.length; i++) 
						DBHendle.addType(database, aCode[i].toString(), aName[i].toString());
					
					bValid = true;
				}
			} catch (Exception e) {
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request, SOAPException exception) {
			Toast.makeText(MainActivity.this, "Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid = false;
			progressBar.dismiss();
		}
	};
	/**
	 * Models arrive as four parallel pipe-separated columns. pref1 through pref4 are passed to
	 * addModel in that order as code, brand code, type code and name, all indexed by position in
	 * the pref1 list.
	 */
	public SOAPObserver<Data4Pref, DefaultFault> soapModelObserver = new SOAPObserver<Data4Pref, DefaultFault>() {
		@Override
		public void onCompletion(Request<Data4Pref, DefaultFault> request) {
			try {
				progressBar.adProgress(5);
				if (request.getResult() != null) {
					// A null pref1 skips the inserts, but the flag below is still set true, so an
					// empty model list counts as success.
					if (request.getResult().getPref1() != null) {
						String[] aCode = request.getResult().getPref1().toString().split("[\\|]");
						String[] aCdBrand = request.getResult().getPref2().toString().split("[\\|]");
						String[] aCdType = request.getResult().getPref3().toString().split("[\\|]");
						String[] aName = request.getResult().getPref4().toString().split("[\\|]");

						for (int i = 0; i < aCode.length; i++) {
							DBHendle.addModel(database, aCode[i].toString(), aCdBrand[i].toString(), aCdType[i].toString(), aName[i].toString());

						}
					}

					bValid = true;
				}
			} catch (Exception e) {
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<Data4Pref, DefaultFault> request, SOAPException exception) {
			Toast.makeText(MainActivity.this, "Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid = false;
			progressBar.dismiss();
		}
	};
	/**
	 * Same parsing as brands, written with addColor and passing 5 on each adProgress call.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapColorObserver = new SOAPObserver<CodeName, DefaultFault>() {
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request) {
			try {
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getCode() != null) {
					String[] aCode = request.getResult().getCode().toString().split("[\\|]");
					String[] aName = request.getResult().getName().toString().split("[\\|]");
					for (int i = 0; i < aCode.length; i++) 
						DBHendle.addColor(database, aCode[i].toString(), aName[i].toString());
					
					bValid = true;
				}
			} catch (Exception e) {
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request, SOAPException exception) {
			Toast.makeText(MainActivity.this, "Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid = false;
			progressBar.dismiss();
		}
	};
	
	/**
	 * Same parsing as brands, written with addActivity and passing 5 on each adProgress call.
	 */
	public SOAPObserver<CodeName, DefaultFault> soapActivityObserver = new SOAPObserver<CodeName, DefaultFault>() {
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request) {
			try {
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getCode() != null) {
					String[] aCode = request.getResult().getCode().toString().split("[\\|]");
					String[] aName = request.getResult().getName().toString().split("[\\|]");
					for (int i = 0; i < aCode.length; i++) 
						DBHendle.addActivity(database, aCode[i].toString(), aName[i].toString());
					
					bValid = true;
				}
			} catch (Exception e) {
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request, SOAPException exception) {
			Toast.makeText(MainActivity.this, "Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid = false;
			progressBar.dismiss();
		}
	};
	
	/**
	 * Three parallel columns, pref1 to pref3, go to addSubActivity in that order. A null result or
	 * a null pref1 skips the inserts and leaves bValid unchanged.
	 */
	public SOAPObserver<Data3Pref, DefaultFault> soapSubActivityObserver = new SOAPObserver<Data3Pref, DefaultFault>() {
		@Override
		public void onCompletion(Request<Data3Pref, DefaultFault> request) {
			try {
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getPref1() != null) {
					String[] aCode = request.getResult().getPref1().toString().split("[\\|]");
					String[] aCdBrand = request.getResult().getPref2().toString().split("[\\|]");
					String[] aCdType = request.getResult().getPref3().toString().split("[\\|]");

					for (int i = 0; i < aCode.length; i++) {
						DBHendle.addSubActivity(database, aCode[i].toString(), aCdBrand[i].toString(), aCdType[i].toString());

					}

					bValid = true;
				}
			} catch (Exception e) {
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<Data3Pref, DefaultFault> request, SOAPException exception) {
			Toast.makeText(MainActivity.this, "Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid = false;
			progressBar.dismiss();
		}
	};

	/**
	 * Same three-column flow as sub-activities. Only the result itself is null-checked, so a null
	 * pref1 throws inside the try block and the catch marks the refresh as failed.
	 */
	public SOAPObserver<Data3Pref, DefaultFault> soapCityObserver = new SOAPObserver<Data3Pref, DefaultFault>() {
		@Override
		public void onCompletion(Request<Data3Pref, DefaultFault> request) {
			try {
				progressBar.adProgress(5);
				if (request.getResult() != null) {
					 
					String[] aCode = request.getResult().getPref1().toString().split("[\\|]");
					String[] aCdBrand = request.getResult().getPref2().toString().split("[\\|]");
					String[] aCdType = request.getResult().getPref3().toString().split("[\\|]");

					for (int i = 0; i < aCode.length; i++)
						DBHendle.addCity(database, aCode[i].toString(), aCdBrand[i].toString(), aCdType[i].toString());
 

					bValid = true;
				}
			} catch (Exception e) {
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<Data3Pref, DefaultFault> request, SOAPException exception) {
			Toast.makeText(MainActivity.this, "Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid = false;
			progressBar.dismiss();
		}
	};

	/**
	 * Four parallel columns go to addDistrict as pref1 to pref4 in order. The loop length comes
	 * from pref1, so every other column needs at least that many parts, or the catch marks the
	 * refresh as failed.
	 */
	public SOAPObserver<Data4Pref, DefaultFault> soapDistrictObserver = new SOAPObserver<Data4Pref, DefaultFault>() {
		@Override
		public void onCompletion(Request<Data4Pref, DefaultFault> request) {
			try {
				progressBar.adProgress(5);
				if (request.getResult() != null) {
					String[] aCode = request.getResult().getPref1().toString().split("[\\|]");
					String[] aName = request.getResult().getPref2().toString().split("[\\|]");
					String[] aSMCode = request.getResult().getPref3().toString().split("[\\|]");
					String[] aDMCode = request.getResult().getPref4().toString().split("[\\|]");

					for (int i = 0; i < aCode.length; i++)
					{
						DBHendle.addDistrict(database, aCode[i].toString(), aName[i].toString(), aSMCode[i].toString(), aDMCode[i].toString());
					}

					bValid = true;
				}
			} catch (Exception e) {
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<Data4Pref, DefaultFault> request, SOAPException exception) {
			Toast.makeText(MainActivity.this, "Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid = false;
			progressBar.dismiss();
		}
	};
	// END - OBSERVERS
	
	private void GoToLogin() {
				// finish() removes this activity, so pressing Back from the login screen does not
				// return here.
				startActivity(new Intent(getApplicationContext(),LoginActivity.class));
				finish();
	} 
	
	/**
	 * Maps a status title to its index in navMenuTitles: Prospect 1, Follow Up 2, Hot Prospect 3,
	 * True Prospect 4. Any other title, such as the SPK status, falls back to 1. Case 201 of
	 * SetFragment uses it to build its title: a saved Follow Up filter gives navMenuTitles[2] + "
	 * List".
	 */
	private java.lang.Integer GetStatusTitleIdx(String sStatusTitle)
	{
		Integer iRet=1;// prospect

		if (sStatusTitle.toString().equals(getResources().getString(R.string.StatusProspect)))
			iRet = 1;
		else if (sStatusTitle.equals(getResources().getString(R.string.StatusFollowUp)))
			iRet = 2;
		else if (sStatusTitle.equals(getResources().getString(R.string.StatusHotProspect)))
			iRet = 3;
		else if (sStatusTitle.equals(getResources().getString(R.string.StatusTrueProspect)))
			iRet = 4;

		return iRet;
	}

	
	/**
	 * Codes 0 to 11 return at once without calling setTitle, because displayView titles codes
	 * below 100 from navMenuTitles. Codes of 100 and above break out of the switch and set the
	 * fixed title below. An unknown code returns null, and displayView then only logs an error.
	 */
	private Fragment SetFragment(int position) {
		Fragment fragment = null;
		String sTitle="MMSD Application";
		
		switch (position) {
		
		// drawer items return directly; displayView sets their title
		case     0: fragment = new T101_ProspectFragment(); preferences.saveRootMenu(navMenuTitles[position]); return fragment;
		// Drawer entries 1 to 6 all open the same list fragment and differ only in the status
		// filter they save before it is created.
		case     1: fragment = new T201_FilteringProspectListFragment(); preferences.saveRootMenu(navMenuTitles[position]); preferences.saveStatusFilter(getResources().getString(R.string.StatusProspect)); return fragment;
		case     2: fragment = new T201_FilteringProspectListFragment(); preferences.saveRootMenu(navMenuTitles[position]); preferences.saveStatusFilter(getResources().getString(R.string.StatusFollowUp)); return fragment;
		case     3: fragment = new T201_FilteringProspectListFragment(); preferences.saveRootMenu(navMenuTitles[position]); preferences.saveStatusFilter(getResources().getString(R.string.StatusHotProspect)); return fragment;
		// Code 4 has no body of its own and falls through to code 5, so both open the True
		// Prospect list.
		case     4: 
		case     5: fragment = new T201_FilteringProspectListFragment(); preferences.saveRootMenu(navMenuTitles[position]); preferences.saveStatusFilter(getResources().getString(R.string.StatusTrueProspect)); return fragment;
		case     6: fragment = new T201_FilteringProspectListFragment(); preferences.saveRootMenu(navMenuTitles[position]); preferences.saveStatusFilter(getResources().getString(R.string.StatusSPK)); return fragment;
		// Codes 7 and 11 do not save the root menu, unlike the other drawer codes.
		case     7: return new T601_FilteringReportFragment();
		case     8: fragment = new T1001_FilteringCRMReportFragment(); preferences.saveRootMenu(navMenuTitles[position]); return fragment;
		case     9: fragment = new T701_SimulasiFragment(); preferences.saveRootMenu(navMenuTitles[position]); return fragment;
		case    10: fragment = new T801_ChangePwdFragment(); preferences.saveRootMenu(navMenuTitles[position]); return fragment;
		case    11: return new SettingFragment();
		case   100: fragment = new HomeFragment(); break;
		case   101: fragment = new T102_DataProspectFragment(); sTitle="Data Prospect"; break;
		case   102: fragment = new T103_HistoryUnitAddFragment(); sTitle="History Unit";break;
		case   103: fragment = new T104_HistoryUnitListFragment(); sTitle="List History Unit";break;
		case   200: fragment = new SettingFragment(); sTitle="Setting"; break;
		// The title depends on the saved "APP_FILTER_STATUS" preference, so the value read here
		// must be one of the status titles for the index to pick the right drawer name.
		case   201: fragment = new T202_ProspectListFragment(); sTitle=navMenuTitles[GetStatusTitleIdx(preferences.getPrefDataString("APP_FILTER_STATUS").toString())] + " List";break;
		case   202: fragment = new T203_ChangeStatusFragment(); sTitle="Change Status"; break;
		case   203: fragment = new T204_DataPersonalFragment(); sTitle="Data Personal";break;
		case   204: fragment = new T205_DataCompanyFragment(); sTitle="Data Company";break;
		case   205: fragment = new T206_HistoryUnitEditFragment(); sTitle="Data Unit";break;
		case   206: fragment = new T207_SPKListFragment(); sTitle="SPK List";break;
		case   207: fragment = new T208_DataPersonalSPKFragment(); sTitle="SPK Information"; break;
		case   208: fragment = new T209_DataCompanySPKFragment(); sTitle="SPK Information"; break;
		case   601: fragment = new T602_ReportListFragment(); sTitle="Report";break;
		case   602: fragment = new T603_ReportDailyFragment(); sTitle="Report Daily"; break;
		case   603: fragment = new T604_ReportActivityFragment(); sTitle="Report Activity"; break;
		case   604: fragment = new T605_ReportFleetDetailFragment(); sTitle="Report Fleet Detail"; break;
		case   605: fragment = new T606_ReportFleetSummaryFragment(); sTitle="Report Fleet Summary"; break;
		case   606: fragment = new T607_ReportKPIFragment(); sTitle="Report KPI"; break;
		case   607: fragment = new T608_ReportActivityRecapFragment(); sTitle="Report Activity"; break;
		case   608: fragment = new T901_SPKFormFragment(); sTitle="SPK Form"; break;
		case   609: fragment = new T609_ReportCustomerFragment(); sTitle="Customer List"; break;
		case   610: fragment = new T610_ReportIncentiveFragment(); sTitle="Incentive"; break;
		case   611: fragment = new T611_ReportIncentiveSPVFragment(); sTitle="Incentive SPV"; break;
		case   612: fragment = new T612_ReportDailySalesFragment(); sTitle="Sales Report"; break;
		case   501: fragment = new T501_TranActivity(); sTitle="New Event"; break;
		case  1001: fragment = new T1001_FilteringCRMReportFragment(); sTitle="Report CRM"; break;

		default:
			return null;
		}
		// This goes through the overridden setTitle, which also updates mTitle, so the drawer
		// restores this title when it closes.
		setTitle(sTitle);
		return fragment;
	} 
	
	/**
	 * Static entry point that takes the activity instance and runs its private GoToLogin; the
	 * status observer uses it.
	 */
	public static void returnToLogin(MainActivity m) {
		m.GoToLogin();
		
	}
	
	/**
	 * The fragment from SetFragment replaces whatever is in frame_container. Only codes below 100
	 * index navMenuTitles for the title and the saved form name, for example code 2 saves
	 * navMenuTitles[2] with "2".
	 */
	public void displayView(int position) {
		// update the main content by replacing fragments
		Fragment fragment = SetFragment(position);

		if (fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
			// update selected item and title, then close the drawer
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			if (position < 100) {
				setTitle(navMenuTitles[position]);
				preferences.saveFormName(navMenuTitles[position], String.valueOf(position));
			}
			mDrawerLayout.closeDrawer(mDrawerList);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * Same as displayView(int), except newargs is attached with setArguments before the
	 * transaction commits, so the new fragment can read it once it is created.
	 */
	public void displayView(int position,Bundle newargs) {
		
		// update the main content by replacing fragments
		Fragment fragment = SetFragment(position);

		if (fragment != null) {
			fragment.setArguments(newargs);
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
			// update selected item and title, then close the drawer
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			if (position < 100) {
				setTitle(navMenuTitles[position]);
				preferences.saveFormName(navMenuTitles[position], String.valueOf(position));
			}
			mDrawerLayout.closeDrawer(mDrawerList);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * The drawer toggle has to receive configuration changes to keep its indicator in step with
	 * the drawer.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass configuration changes to the drawer toggle
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Order matters here: the layout must be set before setDrawerItem looks up its views, and
	 * navMenuTitles must be loaded before setDrawerItem reads indexes 0 to 10. preferences must
	 * exist before the status request at the end.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		database = DBHendle.setDB(this);

		// A permitAll thread policy stops StrictMode from flagging disk or network work done on
		// the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		 preferences = new AppPreferences(getApplicationContext());

		mTitle = mDrawerTitle = getTitle();

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		mTranIdx = getResources().getStringArray(R.array.tran_idx_items);

		setDrawerItem();

        // The dismiss listener below turns the refresh dialog's close into the point where the
        // result is acted on. A successful refresh relaunches MainActivity with a fade, so the
        // screens load from the new tables.
        progressBar = new ProgressBar(MainActivity.this, false, 2);
		progressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (bValid) {
					startActivity(new Intent(getApplicationContext(), MainActivity.class));
					finish();
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}

			}
		});

		// On a fresh start the drawer is built a second time. After a restore it is built only
		// once, by the call above.
		if (savedInstanceState == null) {
			setDrawerItem();
		}

		// Status check at start-up; soapUserStatusObserver may send the user back to login.
		preferences.getUserStatus(soapUserStatusObserver);

	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * The drawer toggle gets the item first, so the home icon opens and closes the drawer and
	 * never reaches the switch.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// toggle nav drawer on selecting action bar app icon/title
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {

		// The settings item logs out by going to LoginActivity and finishing this screen.
		case R.id.action_settings:
				GoToLogin();
			return true;
        // Without a network only a toast is shown and nothing is cleared. Otherwise bValid is
        // cleared and the dialog shown before the eight tables are emptied, so old rows are gone
        // before any observer inserts. The eight requests then complete in any order, each one
        // moving the shared dialog along.
        case R.id.action_refresh:
			if (preferences.isNetworkAvailable()) {
				bValid = false;
				progressBar.show();
				DBHendle.DeleteTable(database, new String[] { "M_BRAND", "M_TYPE", "M_COLOR", "M_ACTIVITY", "M_MODEL", "M_CITY", "M_DISTRICT", "M_SUBACTIVITY" });

				progressBar.adProgress(10);
				preferences.getModel("","","",soapModelObserver);
				preferences.getBrand(soapBrandObserver);
				preferences.getType(soapTypeObserver);
				preferences.getColor(soapColorObserver);
				preferences.getDataActivity("",soapActivityObserver);
				preferences.getDataSubActivity("","",soapSubActivityObserver);
				preferences.getCity("",soapCityObserver);
				preferences.getDistrict("",soapDistrictObserver);
			} else
				Toast.makeText(this, "Connection Error, please make sure your device has network connectivity", Toast.LENGTH_SHORT).show();

			return true;
		// Opens the fragment whose code is stored in the t501_fragment_tranactivity integer
		// resource.
		case R.id.action_tranactivity:
			displayView(getResources().getInteger(R.integer.t501_fragment_tranactivity));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Runs again each time the toggle callbacks call invalidateOptionsMenu; the settings item is
	 * hidden while the drawer is open.
	 */
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // if nav drawer is opened, hide the action items
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }
	
	/**
	 * Builds eleven drawer entries from navMenuTitles[0] to [10], all using the icon at index 0.
	 * The typed array is recycled right after, so it must not be read again. Because it replaces
	 * the adapter and the toggle, it can run again without keeping the old ones.
	 */
	public void setDrawerItem(){
		// nav drawer icons from resources
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		
		 
		drawerItems = new ArrayList<DrawerItem>();
		drawerItems.add(new DrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navMenuTitles[9], navMenuIcons.getResourceId(0, -1)));
		drawerItems.add(new DrawerItem(navMenuTitles[10], navMenuIcons.getResourceId(0, -1)));
		 

		// Recycle the typed array
		navMenuIcons.recycle();  

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(MainActivity.this, R.layout.drawer_list_item,	drawerItems,mTranIdx);
		mDrawerList.setAdapter(adapter);

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.mm);

		 
		// open and close accessibility descriptions
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.app_name,
				R.string.app_name
		) {
			// Closing the drawer restores the current screen title from mTitle, and opening it
			// shows mDrawerTitle, which is the activity title captured in onCreate.
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				// calling onPrepareOptionsMenu() to show action bar icons
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				// calling onPrepareOptionsMenu() to hide action bar icons
				invalidateOptionsMenu();
			}
		};
		// The toggle is registered as the drawer listener so that its open and close callbacks
		// above run.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	
	/**
	 * Keeps mTitle in sync with the action bar, so later drawer closes restore the latest screen
	 * title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}
	
	/**
	 * Slide menu item click listener
	 * */
	public class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		/**
		 * The list position is the drawer code itself (0 to 10), which SetFragment maps to a
		 * fragment.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}
	
	
}
