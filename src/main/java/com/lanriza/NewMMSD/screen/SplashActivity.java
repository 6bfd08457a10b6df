/*
 * Runs startup: onCreate opens the local database and requests the server version through
 * AppPreferences.getVersi, and soapVersiObserver receives the answer. If the server reports a
 * higher version code with its third field equal to "True", the observer drops and recreates the
 * tables and opens the store page, and startup stops there. Otherwise, including on connection
 * errors or a caught exception, continueStartup runs CheckUser, which reads M_LOGIN, copies a
 * logged-in record into AppPreferences, closes the database and after one second opens
 * MainActivity or LoginActivity.
 */
package com.lanriza.NewMMSD.screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.Versi;
import com.lanriza.NewMMSD.guice.AppPreferences;

public class SplashActivity extends FragmentActivity {

    /**
     * Delay in milliseconds before either Handler callback in CheckUser starts the next activity.
     */
    public static final int SPLASH_DISPLAY_LENGTH = 1000;
    public String versionCodeText, versionNameText;
    public Cursor  loginCursor = null;
    public SQLiteDatabase database ;
    public AppPreferences appPreferences;


    /**
     * Reads M_LOGIN, then schedules one delayed switch to LoginActivity or MainActivity, finishing
     * this activity when it fires.
     */
    private void CheckUser(){

        Boolean goToLogin = true ;
        try{
            //Cursor
            loginCursor = database.rawQuery("SELECT * FROM M_LOGIN", null);

            loginCursor.moveToFirst();
            if (loginCursor.getCount() == 0 || loginCursor.isAfterLast()) {

                goToLogin = true ;
            }else {

                String status="",login_id="", empNo="", estCode="", token="",
                        lastCheckIn="", lastCheckOut="", baseCode="",
                        host="", headOfficeVendor="", version="", leaveReasonID= "";
                // The loop overwrites the locals on each row, so only the last row's twelve
                // columns count: with rows whose status is YES then NO, the result is NO and the
                // login screen.
                do {


                    status = loginCursor.getString(0);
                    login_id = loginCursor.getString(1);
                    empNo = loginCursor.getString(2);
                    estCode = loginCursor.getString(3);
                    token = loginCursor.getString(4);
                    lastCheckIn = loginCursor.getString(5);
                    lastCheckOut = loginCursor.getString(6);
                    baseCode = loginCursor.getString(7);
                    host = loginCursor.getString(8);
                    headOfficeVendor = loginCursor.getString(9);
                    version = loginCursor.getString(10);
                    leaveReasonID = loginCursor.getString(11);


                } while (loginCursor.moveToNext());

                // Only an exact "YES" counts as logged in; "yes" or any other value goes to login,
                // and a null status throws, which the catch below also turns into the login path.
                if (status.toString().equals("YES")) {
                    // saving user and all data
                    appPreferences.saveLoginData(
                            "YES", login_id,empNo,estCode,token,lastCheckIn,lastCheckOut,
                            baseCode,host,headOfficeVendor,version,leaveReasonID);


                    goToLogin = false;
                } else {

                    goToLogin = true ;
                }
            }

            if (loginCursor != null && !loginCursor.isClosed()) {
                loginCursor.close();

            }
            // The database opened in onCreate is closed here, so it is no longer usable once
            // CheckUser returns.
            database.close();
        }catch(Exception e){
            if (loginCursor != null && !loginCursor.isClosed()) {
                loginCursor.close();
            }
            if (database != null && database.isOpen()) {
                database.close();
            }

            // Any failure while reading, such as a missing table or a null column, falls back to
            // the login screen after closing whatever is still open.
            goToLogin = true ;
        }

        //check if login or not
        if (goToLogin) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                    SplashActivity.this.finish();

                }
            }, SPLASH_DISPLAY_LENGTH);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    SplashActivity.this.finish();

                }
            }, SPLASH_DISPLAY_LENGTH);
        }
    }

    /**
     * Handles the version request sent in onCreate; each path ends in continueStartup except the
     * forced-update branch, which returns after opening the store.
     */
    public SOAPObserver<Versi, DefaultFault> soapVersiObserver = new SOAPObserver<Versi, DefaultFault>() {
        @Override
        public void onCompletion(Request<Versi, DefaultFault> request) {
            try{
                if (request.getResult().getVersi() != null) {

                    // read the installed version from the package manager
                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        versionCodeText = String.valueOf(pInfo.versionCode);
                        versionNameText = String.valueOf(pInfo.versionName);
                        String getVerCode = String.valueOf(pInfo.versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        continueStartup(SplashActivity.this);
                    }
                    // The server value is split on '/': for "12/x/True", part 0 (12) is compared
                    // as an integer with the installed versionCode and part 2 must be "True"; an
                    // installed code of 10 takes the update branch, 12 or higher does not.
                    String[] versiParts = request.getResult().getVersi().toString().split("[/]");
                    if ((Integer.valueOf(versiParts[0].toString())) > (Integer.valueOf(versionCodeText))) {
                        if (versiParts[2].toString().equals("True")) {

                            // Tables are dropped and recreated before leaving for the store, and
                            // database then holds the new handle from setDB.
                            DBHendle.dropTable(database, "All");
                            //Create table database
                            database = DBHendle.setDB(SplashActivity.this);
                            Toast.makeText(SplashActivity.this, "New version available, please upgrade.", Toast.LENGTH_LONG).show();

                            // open the store page, falling back to the web page
                            final String appPackageName = getApplicationContext().getPackageName();
                            try {

                                // The market: scheme needs an installed store app; when none
                                // handles it, ActivityNotFoundException sends the same package id
                                // to the web store page.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                            } catch (ActivityNotFoundException anfe) {

                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }

                            // Returning skips continueStartup, so neither LoginActivity nor
                            // MainActivity opens and this activity is not finished.
                            return;
                        }
                    }

                } else {
                    // A null version is treated like a connection error, but startup still
                    // continues below.
                    Toast.makeText(SplashActivity.this, "Connection Error, please make sure your device has network connectivity", Toast.LENGTH_SHORT).show();
                }
                continueStartup(SplashActivity.this);
            } catch (Exception e) {
                continueStartup(SplashActivity.this);
            }
        }

        // This path shows a toast and then continues to the login check.
        @Override
        public void onException(Request<Versi, DefaultFault> request, SOAPException evt) {
            Toast.makeText(SplashActivity.this, "Connection Error, please make sure your device has network connectivity", Toast.LENGTH_SHORT).show();
            continueStartup(SplashActivity.this);
        }
    };

    public static void continueStartup(SplashActivity activity) {
        activity.CheckUser();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        appPreferences = new AppPreferences(this);
        // The database is opened before the version request because both the forced-update branch
        // and CheckUser use this field.
        database = DBHendle.setDB(SplashActivity.this);
        appPreferences.getVersi(soapVersiObserver);

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
