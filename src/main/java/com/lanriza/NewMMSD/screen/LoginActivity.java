/*
 * Runs the sign-in screen: on start it wipes the local database and stored preferences, then asks
 * the server for a '|'-separated business list that fills the server spinner. Pressing login
 * checks the network, the fields and the chosen entry, saves that entry's codes, shows the
 * progress dialog and sends the login request. A successful login starts eight lookup requests,
 * whose callbacks each parse parallel '|'-separated lists into local table rows and advance the
 * shared dialog. When the dialog total reaches 100 it dismisses itself, and its dismiss listener
 * opens MainActivity only if bValid is true; any failure dismisses it early with bValid false.
 */
package com.lanriza.NewMMSD.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.CodeName;
import com.lanriza.NewMMSD.domain.Data3Pref;
import com.lanriza.NewMMSD.domain.Data4Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.Login;
import com.lanriza.NewMMSD.guice.AppPreferences;

public class LoginActivity extends FragmentActivity
{
	/*
	 * screen
	 */
	public TextView txtUser, txtPass;
	/**
	 * The spinner lists the arPref2 entries once the business request returns; its selection picks
	 * the codes that onLogin saves.
	 */
	public Spinner cboServer; public ArrayAdapter<String> serverAdapter;
	public ProgressBar progressBar;

	/**
	 * Set false at each login attempt and true after a successful login is saved; any failing
	 * callback sets it false again. The dialog's dismiss listener reads it to decide whether to
	 * leave this screen.
	 */
	public Boolean bValid;
	public AppPreferences appPreferences;
	public Button userLoginBtn;
	public LinearLayout lLProgeressBar, userLoginLayout;
	public ImageView logoscreen;

    public SQLiteDatabase database;
    public DrawerLayout mDrawerLayout;
    /**
     * Parallel lists from the business response, split on '|'; arPref2 fills the spinner, while
     * arPref1 and arPref3 supply the codes saved by onLogin.
     */
    public String[] arPref1; public String[] arPref2; public String[] arPref3;
    /*
     * LISTENER
     */
	public SOAPObserver<Login, DefaultFault> soapLoginObserver = new SOAPObserver<Login, DefaultFault>()
	{
		// A login counts as successful only when both the result and its branch code are non-null;
		// otherwise the fields are cleared and the dialog is dismissed with bValid false, which
		// keeps this screen open.
		@Override
		public void onCompletion(Request<Login, DefaultFault> request)
		{
			try
			{
				if (request.getResult() != null)
				{
					if (request.getResult().getKodeCabang()!=null)
					{
						// Progress weights add up to 100: 10 here, 20 from brand (10 before and 10
						// after parsing) and 10 from each of the other seven lookups (5 plus 5),
						// so the dialog closes itself only after every lookup callback has run.
						progressBar.adProgress(10);

						// These eight lookup requests refill the local tables that onCreate
						// emptied.
						appPreferences.getModel("","","", soapModelObserver);

						appPreferences.getBrand(soapBrandObserver);

						appPreferences.getType(soapTypeObserver);

						appPreferences.getColor(soapColorObserver);

						appPreferences.getDataActivity("",soapActivityObserver);

						appPreferences.getDataSubActivity("","", soapSubActivityObserver);

						appPreferences.getCity("", soapCityObserver);

						appPreferences.getDistrict("", soapDistrictObserver);

						// A user name wrapped in '#' is stored without the markers
						String unameL;
						// For example "#abc#" is saved as "abc"; replace drops every '#', so
						// "#a#b#" becomes "ab". Names without both a leading and a trailing '#'
						// are kept as typed, and the login request itself was sent with the raw
						// text.
						if(txtUser.getText().toString().substring(0,1).equals("#") && (txtUser.getText().toString().substring(txtUser.getText().toString().length()-1,txtUser.getText().toString().length())).equals("#"))
							unameL = txtUser.getText().toString().replace("#","");
						else
							unameL = txtUser.getText().toString();
						// The same login details go both to preferences and to the local database,
						// using the cleaned user name.
						appPreferences.saveLoginData("YES", unameL, txtPass.getText().toString(), request.getResult().getKodeCabang(), request.getResult().getNamaCabang(), request.getResult().getSalesCode(), request.getResult().getSalesName(),request.getResult().getBranchAut(),request.getResult().getMobileAut(),request.getResult().getUserGroup(),request.getResult().getUserStatus(),request.getResult().getBranchNameAut());
						DBHendle.addLogin(database, "YES",unameL, txtPass.getText().toString(), request.getResult().getKodeCabang(), request.getResult().getNamaCabang(), request.getResult().getSalesCode(), request.getResult().getSalesName(),request.getResult().getBranchAut(),request.getResult().getMobileAut(),request.getResult().getUserGroup(),request.getResult().getUserStatus(),request.getResult().getBranchNameAut());
						// Set only after both saves, so an exception while saving leaves bValid
						// false through the catch below.
						bValid = true;
					} else
					{
						Toast.makeText(LoginActivity.this,"Login Failed, please check your user or password.", Toast.LENGTH_SHORT).show();
						txtUser.setText(""); txtPass.setText(""); txtUser.requestFocus();
						bValid = false;
						progressBar.dismiss();
					}
				} else
				{
					Toast.makeText(LoginActivity.this,"Login Failed, please check your user or password.", Toast.LENGTH_SHORT).show();
					txtUser.setText(""); txtPass.setText(""); txtUser.requestFocus();
					bValid = false;
					progressBar.dismiss();
				}
			} catch (Exception e)
			{
				// Any exception thrown above, including one from the saves, closes the dialog with
				// bValid false, so MainActivity is not opened.
				Toast.makeText(LoginActivity.this,"Login Failed, please check your user or password.", Toast.LENGTH_SHORT).show();
				bValid = false;
				progressBar.dismiss();
			}
		}

		@Override
		public void onException(Request<Login, DefaultFault> request, SOAPException e)
		{
			// A SOAP failure clears both fields and closes the dialog without opening
			// MainActivity.
			txtUser.setText(""); txtPass.setText(""); txtUser.requestFocus();
			bValid = false;
			progressBar.dismiss();
		}
	};

	public SOAPObserver<Data3Pref, DefaultFault> soapBisnisObserver = new SOAPObserver<Data3Pref, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<Data3Pref, DefaultFault> request)
		{
			try{
				if (request.getResult() != null && request.getResult().getPref1()!=null)
				{
					// The pattern "[|]" matches a literal pipe, since a bare | means alternation
					// in a regex. split drops trailing empty entries, so "A|B|" gives two items.
					arPref1 = request.getResult().getPref1().toString().split("[|]");
					arPref2 = request.getResult().getPref2().toString().split("[|]");
					arPref3 = request.getResult().getPref3().toString().split("[|]");

					// Only the arPref2 labels are shown; arPref1 and arPref3 must line up with
					// them entry by entry for onLogin to read matching codes.
					serverAdapter = new ArrayAdapter<String>(LoginActivity.this,android.R.layout.simple_spinner_item, arPref2);
					serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					cboServer.setAdapter(serverAdapter);
					serverAdapter.notifyDataSetChanged();

					cboServer.setSelection(0);
				}
			}
			catch(Exception e){
				// A malformed response only shows a toast; the spinner keeps whatever adapter it
				// already had.
				Toast.makeText(LoginActivity.this,"Failed to getting data", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onException(Request<Data3Pref, DefaultFault> request, SOAPException e)
		{
			Toast.makeText(LoginActivity.this,"Failed to getting data", Toast.LENGTH_SHORT).show();
		}
	};
	
		
	public SOAPObserver<CodeName, DefaultFault> soapBrandObserver = new SOAPObserver<CodeName, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request)
		{
			try
			{
				// Brand adds 10 here and 10 again below, twice the weight of each other lookup,
				// which is what makes the totals reach exactly 100.
				progressBar.adProgress(10);
				if (request.getResult() != null && request.getResult().getCode()!=null)
				{
					String[] code = request.getResult().getCode().toString().split("[|]");
					String[] name = request.getResult().getName().toString().split("[|]");

					// Code and name lists are parallel: "A|B" with "Alpha|Beta" gives rows (A,
					// Alpha) and (B, Beta). The loop is bounded by the code list, so a shorter
					// name list throws, and the catch dismisses the dialog with bValid false.
					for(int i=0; i < code.length; i++)
						DBHendle.addBrand(database, code[i].toString(),name[i].toString());
				}
			} catch (Exception e)
			{
				bValid = false;
				progressBar.dismiss();
			}
			// Runs after the try and catch alike, so the weights still add up whether or not
			// parsing succeeded.
			progressBar.adProgress(10);
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request, SOAPException e)
		{
			Toast.makeText(LoginActivity.this,"Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid=false; progressBar.dismiss();
		}
	};
	
	public SOAPObserver<CodeName, DefaultFault> soapTypeObserver = new SOAPObserver<CodeName, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request)
		{
			try
			{
				// Type, like each lookup below, adds 5 before and 5 after parsing, 10 in all.
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getCode()!=null)
				{
					String[] code = request.getResult().getCode().toString().split("[|]");
					String[] name = request.getResult().getName().toString().split("[|]");

					for(int i=0; i < code.length; i++)
						DBHendle.addType(database, code[i].toString(),name[i].toString());
				}
			} catch (Exception e)
			{
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request, SOAPException e)
		{
			Toast.makeText(LoginActivity.this,"Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid=false; progressBar.dismiss();
		}
	};
	
	public SOAPObserver<Data4Pref, DefaultFault> soapModelObserver = new SOAPObserver<Data4Pref, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<Data4Pref, DefaultFault> request)
		{
			try
			{
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getPref1()!=null)
				{
					String[] snocab = request.getResult().getPref1().toString().split("[|]");
					String[] modelname = request.getResult().getPref2().toString().split("[|]");
					String[] colorname = request.getResult().getPref3().toString().split("[|]");
					String[] yearCab = request.getResult().getPref4().toString().split("[|]");

					// Four parallel lists give one model row per index, bounded by the length of
					// the first list.
					for(int i=0; i < snocab.length; i++)
						DBHendle.addModel(database, snocab[i].toString(),modelname[i].toString(),colorname[i].toString(),yearCab[i].toString());
				}
			} catch (Exception e)
			{
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<Data4Pref, DefaultFault> request, SOAPException e)
		{
			Toast.makeText(LoginActivity.this,"Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid=false; progressBar.dismiss();
		}
	};
	
	public SOAPObserver<CodeName, DefaultFault> soapColorObserver = new SOAPObserver<CodeName, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request)
		{
			try
			{
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getCode()!=null)
				{
					String[] code = request.getResult().getCode().toString().split("[|]");
					String[] name = request.getResult().getName().toString().split("[|]");

					for(int i=0; i < code.length; i++)
						DBHendle.addColor(database, code[i].toString(),name[i].toString());
				}
			} catch (Exception e)
			{
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request, SOAPException e)
		{
			Toast.makeText(LoginActivity.this,"Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid=false; progressBar.dismiss();
		}
	};
	
	public SOAPObserver<CodeName, DefaultFault> soapActivityObserver = new SOAPObserver<CodeName, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<CodeName, DefaultFault> request)
		{
			try
			{
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getCode()!=null)
				{
					String[] code = request.getResult().getCode().toString().split("[|]");
					String[] name = request.getResult().getName().toString().split("[|]");

					for(int i=0; i < code.length; i++)
						DBHendle.addActivity(database, code[i].toString(),name[i].toString());
				}
			} catch (Exception e)
			{
				
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<CodeName, DefaultFault> request, SOAPException e)
		{
			Toast.makeText(LoginActivity.this,"Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid=false; progressBar.dismiss();
		}
	};
	
	public SOAPObserver<Data3Pref, DefaultFault> soapSubActivityObserver = new SOAPObserver<Data3Pref, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<Data3Pref, DefaultFault> request)
		{
			try
			{
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getPref1()!=null)
				{
					String[] activitycode = request.getResult().getPref1().toString().split("[|]");
					String[] subactivitycode = request.getResult().getPref2().toString().split("[|]");
					String[] subactivityname = request.getResult().getPref3().toString().split("[|]");

					// Each index gives one row of activity code, sub-activity code and
					// sub-activity name.
					for(int i=0; i < activitycode.length; i++)
						DBHendle.addSubActivity(database, activitycode[i].toString(),subactivitycode[i].toString(),subactivityname[i].toString());
				}
			} catch (Exception e)
			{
				
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<Data3Pref, DefaultFault> request, SOAPException e)
		{
			Toast.makeText(LoginActivity.this,"Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid=false; progressBar.dismiss();
		}
	};
		
	public SOAPObserver<Data3Pref, DefaultFault> soapCityObserver = new SOAPObserver<Data3Pref, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<Data3Pref, DefaultFault> request)
		{
			try
			{
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getPref1()!=null)
				{
					String[] code = request.getResult().getPref1().toString().split("[|]");
					String[] codeprovince = request.getResult().getPref2().toString().split("[|]");
					String[] name = request.getResult().getPref3().toString().split("[|]");

					// Each index gives one city row of code, province code and name.
					for(int i=0; i < code.length; i++)
						DBHendle.addCity(database, code[i].toString(),codeprovince[i].toString(),name[i].toString());
				}
			} catch (Exception e)
			{
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<Data3Pref, DefaultFault> request, SOAPException e)
		{
			Toast.makeText(LoginActivity.this,"Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid=false; progressBar.dismiss();
		}
	};
	
	public SOAPObserver<Data4Pref, DefaultFault> soapDistrictObserver = new SOAPObserver<Data4Pref, DefaultFault>()
	{
		@Override
		public void onCompletion(Request<Data4Pref, DefaultFault> request)
		{
			try
			{
				progressBar.adProgress(5);
				if (request.getResult() != null && request.getResult().getPref1()!=null)
				{
					String[] code = request.getResult().getPref1().toString().split("[|]");
					String[] codeprovince = request.getResult().getPref2().toString().split("[|]");
					String[] codecity = request.getResult().getPref3().toString().split("[|]");
					String[] name = request.getResult().getPref4().toString().split("[|]");

					// Each index gives one district row of code, province code, city code and
					// name.
					for(int i=0; i < code.length; i++)
						DBHendle.addDistrict(database, code[i].toString(),codeprovince[i].toString(),codecity[i].toString(),name[i].toString());
				}
			} catch (Exception e)
			{
				bValid = false;
				progressBar.dismiss();
			}
			progressBar.adProgress(5);
		}

		@Override
		public void onException(Request<Data4Pref, DefaultFault> request, SOAPException e)
		{
			Toast.makeText(LoginActivity.this,"Failed to getting data", Toast.LENGTH_SHORT).show();
			bValid=false; progressBar.dismiss();
		}
	};
		
		
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		
		lLProgeressBar = (LinearLayout)findViewById(R.id.lLProgeressBar);
		
		txtUser = (TextView) findViewById(R.id.txtUser);
		txtPass = (TextView) findViewById(R.id.txtPass);
		cboServer = (Spinner) findViewById(R.id.cboServer);
		userLoginBtn=(Button)findViewById(R.id.userLoginBtn);
		userLoginLayout = (LinearLayout) findViewById(R.id.userLoginLayout);
		userLoginLayout.setAlpha(100);
		logoscreen = (ImageView)findViewById(R.id.logoscreen);
		
		lLProgeressBar.setVisibility(View.GONE);

		appPreferences = new AppPreferences(this);
		// The database is opened and every table dropped, then setDB supplies the handle used from
		// here on, so each visit to this screen starts from empty tables that the lookups refill.
		database = DBHendle.openDB(this);
		DBHendle.dropTable(database, "All");
		database = DBHendle.setDB(this);

		// Stored preferences are cleared too, so no earlier login data is kept.
		appPreferences.clearData();
		// A non-cancelable dialog that updates only when its running total is a multiple of 2; see
		// adProgress.
		progressBar = new ProgressBar(LoginActivity.this, false, 2);
		AppPreferences.hideKeyboard(this);
		userLoginBtn.setEnabled(true);

		// Fills the spinner through soapBisnisObserver; the network check below only adds a toast
		// and does not stop this request.
		appPreferences.getBisnis(soapBisnisObserver);
		if (!appPreferences.isNetworkAvailable())
			Toast.makeText(this,"Connection Error, please make sure your device has network connectivity", Toast.LENGTH_SHORT).show();

		// Called on every dismiss, whether the total reached 100 or a failure closed it early;
		// only a true bValid moves on to MainActivity and finishes this activity, so Back does not
		// return here.
		progressBar.setOnDismissListener(new DialogInterface.OnDismissListener(){
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					if(bValid)
					{
						Intent intent = new Intent(getApplicationContext(), MainActivity.class);
						startActivity(intent);
						finish();
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}
			});
	}
	
	/**
	 * Bound to the login button; the checks run in order, and only the first one that fails is
	 * shown as a toast.
	 */
	public void onLogin(View v)
	{
		String message = "";
	    
		try
		{
			AppPreferences.hideKeyboard(this);
		}
		catch(Exception e){}
		
		if (!appPreferences.isNetworkAvailable())
			message= "Connection Error, please make sure your device has network connectivity";
		else if (txtUser.getText().toString().equals("") || txtPass.getText().toString().equals(""))
			message= "Please fill the blank field";
		else  if (GeneralModul.getCode(arPref3,cboServer).toString().equals("") || GeneralModul.getCode(arPref1,cboServer).toString().equals(""))
			message= "Invalid bisnis";
		else
		{
			// bValid is reset before show, which also resets the dialog's counter to 0 for this
			// attempt.
			bValid = false; progressBar.show();
			// The selected entry's codes are saved before the login request goes out.
			appPreferences.saveServer(GeneralModul.getCode(arPref3,cboServer),GeneralModul.getCode(arPref1,cboServer));
			appPreferences.getLogin("0001", txtUser.getText().toString(), txtPass.getText().toString(), soapLoginObserver);
		}
		
		if(!message.equals(""))
			Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
	}

}
