/*
 * Stores the app's login, form, selection and report state as string entries in Android
 * SharedPreferences, and wraps the RequestFactory SOAP requests with the server and business
 * values kept there. Most writes go through savePreference, which opens an editor on the shared
 * preferences object, turns a null or empty value into a removal and commits each key on its own;
 * reads go through getPrefDataString, which returns "" for an absent key. The static _sharedPrefs
 * is shared by every instance: the constructor replaces it with the file named after the class,
 * and getSharedPreferenceInstance opens the NEWMMSD file only while it is still null. Most request
 * wrappers read APP_SERVER and APP_BISNIS first and pass them as their first two arguments, so
 * until saveServer has run they send empty strings; getBisnis and getVersi need no stored values.
 * The clearData methods remove groups of keys, and saveLoginData stores the user fields and then
 * derives USER_MAINAUT from the stored authority string.
 */
package com.lanriza.NewMMSD.guice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.google.inject.Inject;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.dao.RequestFactory;
import com.lanriza.NewMMSD.dao.RequestFactoryImpl;

import java.util.Arrays;

/**
 * An instance holds its own editor and request factory, but the preferences object, the
 * application context and the Application reference are static, so all instances read and write
 * the same store once any of them has been constructed.
 */
public class AppPreferences {

    //region Properties

    public static final String SHARED_PREFERENCES_NAME = "NEWMMSD";

    /**
     * From here down each constant is the name of one stored entry; the string value is what goes
     * to disk, not the constant's name, so two constants with equal values would address the same
     * entry.
     */
    public static final String APP_VAL_RESULT = "APP_VAL_RESULT";
    public static final String APP_VAL_LIST = "APP_VAL_LIST";
    /**
     * STATLIST is written by saveStatList through the instance editor rather than through
     * savePreference, and clearData does not remove it.
     */
    public static final String STATLIST = "STATLIST";

    /**
     * APP_SERVER and APP_BISNIS are written together by saveServer and read by most request
     * wrappers; clearData removes APP_SERVER but leaves APP_BISNIS in place.
     */
    public static final String APP_SERVER = "APP_SERVER";
    public static final String APP_BISNIS = "APP_BISNIS";
    /**
     * Written by saveRootMenu; clearData leaves this entry in place.
     */
    public static final String APP_ROOT_FORM = "APP_ROOT_FORM";

    /**
     * The status filter is written by saveStatusFilter and removed by clearData, while the two
     * filter dates are written by saveFiltering and survive clearData.
     */
    public static final String APP_FILTER_STATUS = "APP_FILTER_STATUS";
    public static final String APP_FILTER_DATE1 = "APP_FILTER_DATE1";
    public static final String APP_FILTER_DATE2 = "APP_FILTER_DATE2";

    /**
     * Filled by saveDataHistorySelected, which maps by position rather than by parameter name: its
     * histName argument lands in APP_HIS_HISTORYID and its histStatus argument in APP_HIS_NAME.
     */
    public static final String APP_HIS_IDNO = "APP_HIS_IDNO";
    public static final String APP_HIS_HISTORYID = "APP_HIS_HISTORYID";
    public static final String APP_HIS_STATUS = "APP_HIS_STATUS";
    public static final String APP_HIS_NAME = "APP_HIS_NAME";
    public static final String APP_HIS_TLP = "APP_HIS_TLP";
    /**
     * Written by saveDataHistorySelected but not removed by clearData or clearDataEdit, so it
     * keeps the last selected value across a clear.
     */
    public static final String APP_HIS_SALESNAME = "APP_HIS_SALESNAME";
    /**
     * Written by both saveDataHistorySelected and saveDataSPK, so whichever of the two ran last
     * decides the stored number.
     */
    public static final String APP_SPK_NO = "APP_SPK_NO";

    /**
     * The APP_DATA entries hold picked items as code and name pairs; each pair is written together
     * by one saveDataXxx method and removed by clearData, with brand, type, color and activity
     * also removed by clearDataUnit.
     */
    public static final String APP_DATA_PROVINCECREATED = "APP_DATA_PROVINCECREATED";
    public static final String APP_DATA_CITYCREATED = "APP_DATA_CITYCREATED";
    public static final String APP_DATA_DISTRICTCREATED = "APP_DATA_DISTRICTCREATED";
    /**
     * CUSTFINDBY takes the code and CUSTFINDTYPE the name in saveDataCustFindBy, so the names of
     * the two keys do not follow the code/name pattern of the other pairs.
     */
    public static final String APP_DATA_CUSTFINDBY = "APP_DATA_CUSTFINDBY";
    public static final String APP_DATA_CUSTFINDTYPE = "APP_DATA_CUSTFINDTYPE";
    public static final String APP_DATA_BRANDCODE = "APP_DATA_BRANDCODE";
    public static final String APP_DATA_BRANDNAME = "APP_DATA_BRANDNAME";
    public static final String APP_DATA_TYPECODE = "APP_DATA_TYPECODE";
    public static final String APP_DATA_TYPENAME = "APP_DATA_TYPENAME";
    public static final String APP_DATA_COLORCODE = "APP_DATA_COLORCODE";
    public static final String APP_DATA_COLORNAME = "APP_DATA_COLORNAME";
    public static final String APP_DATA_FLEETCODE = "APP_DATA_FLEETCODE";
    public static final String APP_DATA_FLEETNAME = "APP_DATA_FLEETNAME";
    public static final String APP_DATA_ACTIVITYCODE = "APP_DATA_ACTIVITYCODE";
    public static final String APP_DATA_ACTIVITYNAME = "APP_DATA_ACTIVITYNAME";
    /**
     * Two separate entries, both filled by saveDataSubActivity from its first and second
     * arguments; clearData removes both, clearDataUnit removes neither.
     */
    public static final String APP_DATA_SUBACTIVITYCODE = "APP_DATA_SUBACTIVITYCODE";
    public static final String APP_DATA_SUBACTCODE = "APP_DATA_SUBACTCODE";
    public static final String APP_DATA_SUBACTNAME = "APP_DATA_SUBACTNAME";

    /**
     * The APP_HPDATA entries are written by saveDataHP and by saveDataSPK with the same first
     * thirteen arguments in the same order; clearData removes all thirteen, clearDataEdit only
     * seven of them.
     */
    public static final String APP_HPDATA_NAME = "APP_HPDATA_NAME";
    public static final String APP_HPDATA_ADDRESS = "APP_HPDATA_ADDRESS";
    public static final String APP_HPDATA_PHONE = "APP_HPDATA_PHONE";
    public static final String APP_HPDATA_PHONE2 = "APP_HPDATA_PHONE2";
    public static final String APP_HPDATA_PIC = "APP_HPDATA_PIC";
    public static final String APP_HPDATA_LOB = "APP_HPDATA_LOB";
    public static final String APP_HPDATA_BDATE = "APP_HPDATA_BDATE";
    public static final String APP_HPDATA_RELIGION = "APP_HPDATA_RELIGION";
    public static final String APP_HPDATA_TOP = "APP_HPDATA_TOP";
    public static final String APP_HPDATA_DATE = "APP_HPDATA_DATE";
    public static final String APP_HPDATA_INSTAGRAM = "APP_HPDATA_INSTAGRAM";
    public static final String APP_HPDATA_FACEBOOK = "APP_HPDATA_FACEBOOK";
    public static final String APP_HPDATA_TWITTER = "APP_HPDATA_TWITTER";


    /**
     * The APP_ID entries are shared by saveDataPersonal and saveDataCompany, so a company save
     * leaves personal-only entries such as APP_ID_UMUR and APP_ID_AGAMA as the last personal save
     * left them.
     */
    public static final String APP_ID_NAME = "APP_ID_NAME";
    public static final String APP_ID_TLP = "APP_ID_TLP";
    public static final String APP_ID_TLP2 = "APP_ID_TLP2";
    public static final String APP_ID_TGL = "APP_ID_TGL";
    public static final String APP_ID_UMUR = "APP_ID_UMUR";
    public static final String APP_ID_AGAMA = "APP_ID_AGAMA";
    /**
     * The stored key is "APP_ALAMAT", not the constant's name, so any code that reads this entry
     * by a literal string has to use that value.
     */
    public static final String APP_ID_ALAMAT = "APP_ALAMAT";

    public static final String APP_ID_PROVINCECODE = "APP_ID_PROVINCECODE";
    public static final String APP_ID_KOTACODE = "APP_ID_KOTACODE";
    public static final String APP_ID_KOTANAME = "APP_ID_KOTANAME";
    public static final String APP_ID_CPIC = "APP_ID_CPIC";
    public static final String APP_ID_CTLPPIC = "APP_ID_CTLPPIC";
    public static final String APP_ID_CJENISUSAHACODE = "APP_ID_CJENISUSAHACODE";
    public static final String APP_ID_CJENISUSAHANAME = "APP_ID_CJENISUSAHANAME";
    /**
     * The three social-media entries are written by both identity saves but are not among the keys
     * clearData removes.
     */
    public static final String APP_ID_INSTAGRAM = "APP_ID_INSTAGRAM";
    public static final String APP_ID_FACEBOOK = "APP_ID_FACEBOOK";
    public static final String APP_ID_TWITTER = "APP_ID_TWITTER";

    /**
     * USER, STATUS, D1 to D31 and DTotal hold one row of the daily report; saveDataReportDaily
     * writes them through literal strings equal to these values, and clearData removes them
     * through the constants, which reach the same entries.
     */
    public static final String USER = "USER";
    public static final String STATUS = "STATUS";
    public static final String D1 = "D1";
    public static final String D2 = "D2";
    public static final String D3 = "D3";
    public static final String D4 = "D4";
    public static final String D5 = "D5";
    public static final String D6 = "D6";
    public static final String D7 = "D7";
    public static final String D8 = "D8";
    public static final String D9 = "D9";
    public static final String D10 = "D10";
    public static final String D11 = "D11";
    public static final String D12 = "D12";
    public static final String D13 = "D13";
    public static final String D14 = "D14";
    public static final String D15 = "D15";
    public static final String D16 = "D16";
    public static final String D17 = "D17";
    public static final String D18 = "D18";
    public static final String D19 = "D19";
    public static final String D20 = "D20";
    public static final String D21 = "D21";
    public static final String D22 = "D22";
    public static final String D23 = "D23";
    public static final String D24 = "D24";
    public static final String D25 = "D25";
    public static final String D26 = "D26";
    public static final String D27 = "D27";
    public static final String D28 = "D28";
    public static final String D29 = "D29";
    public static final String D30 = "D30";
    public static final String D31 = "D31";
    public static final String DTotal = "DTotal";

    /**
     * The RL entries hold one report-list row, written by saveDataReportList and
     * saveDataReportListType and removed by clearData.
     */
    public static final String RL_SALES = "RL_SALES";
    public static final String RL_STATUS = "RL_STATUS";
    public static final String RL_DATE = "RL_DATE";
    public static final String RL_NAME = "RL_NAME";
    public static final String RL_PHONE = "RL_PHONE";
    public static final String RL_MODEL = "RL_MODEL";
    public static final String RL_QTY = "RL_QTY";
    public static final String RL_ACTIVITY = "RL_ACTIVITY";
    public static final String RL_TYPE = "RL_TYPE";

    /**
     * The stored key is "APP_RPR_RESULT", which differs from the constant's name; validNotValid
     * writes it and clearData removes it.
     */
    public static final String APP_RPT_RESULT = "APP_RPR_RESULT";


    /**
     * getSimpleName yields "AppPreferences", the file the constructor opens, which is a different
     * file from the NEWMMSD one the lazy getter opens, so entries written in one are not visible
     * through the other.
     */
    public static final String APP_SHARED_PREFS = AppPreferences.class.getSimpleName();

    /**
     * ISLOGIN is stored as a string by saveLoginData, while FROMUNIT is stored as a boolean by
     * saveFromUnit and must be read with getPrefDataBoolean, because getString on a boolean entry
     * throws ClassCastException.
     */
    public static final String ISLOGIN = "ISLOGIN";
    public static final String FROMUNIT = "FROMUNIT";

    /**
     * Totals written by saveDataReportActivity and saveDataReportActivityRecap; clearData does not
     * remove them.
     */
    public static final String RPT_TOTALPROSPECT = "RPT_TOTALPROSPECT";
    public static final String RPT_TOTALSPK = "RPT_TOTALSPK";
    public static final String RPT_TOTALDO = "RPT_TOTALDO";

    /**
     * RPT_NAMACABANG receives the first argument of saveDataReportKPI and
     * saveDataReportActivityRecap and the second of the fleet saves, so its meaning depends on the
     * report saved last.
     */
    public static final String RPT_IDATA = "RPT_IDATA";
    public static final String RPT_NAMACABANG = "RPT_NAMACABANG";

    /**
     * These four are shared by the KPI, activity, recap and fleet saves, each mapping its
     * arguments by position, so a later report save overwrites an earlier one's values.
     */
    public static final String RPT_SPVUSER = "RPT_SPVUSER";
    public static final String RPT_SPVNAME = "RPT_SPVNAME";
    public static final String RPT_SALESUSER = "RPT_SALESUSER";
    public static final String RPT_SALESNAME = "RPT_SALESNAME";
//region reportActivity
    public static final String RPT_ACTIVITYNAME = "RPT_ACTIVITYNAME ";
    /**
     * The RPT_ACTIVITYNAME key declared just above ends with a space, so its stored entry is
     * "RPT_ACTIVITYNAME " with that space; the entries from here to the district name are filled
     * by saveDataReportActivity.
     */
    public static final String RPT_SUBACTIVITYNAME = "RPT_SUBACTIVITYNAME";
    public static final String RPT_ACTNUMBER = "RPT_ACTNUMBER";
    public static final String RPT_ACTNAME = "RPT_ACTNAME";
    public static final String RPT_STARTDATE = "RPT_STARTDATE";
    public static final String RPT_ENDDATE = "RPT_ENDDATE";
    public static final String RPT_CITYNAME = "RPT_CITYNAME";
    public static final String RPT_DISTRICTNAME = "RPT_DISTRICTNAME";
    //endregion
    public static final String RPT_POSITION = "RPT_POSITION";

    /**
     * Filled by the two fleet report saves; RPT_NAME, RPT_DATE and RPT_STATUS are also written by
     * saveData7PrefReport, and RPT_STATUS by saveDataReportKPI, so these entries are shared
     * between reports.
     */
    public static final String RPT_USER = "RPT_USER";
    public static final String RPT_DATE = "RPT_DATE";
    public static final String RPT_FCNAME = "RPT_FCNAME";
    public static final String RPT_TRANDATE = "RPT_TRANDATE";
    public static final String RPT_NAME = "RPT_NAME";
    public static final String RPT_MODEL = "RPT_MODEL";
    public static final String RPT_QTY = "RPT_QTY";
    public static final String RPT_STATUS = "RPT_STATUS";

    /**
     * RPT_PREF1 to RPT_PREF23 are positional slots shared by every report save that uses them:
     * each save writes its own columns into the lowest slots, so the meaning of a slot is set by
     * whichever report was saved last, and clearData removes only slots one to eleven.
     */
    public static final String RPT_PREF1 = "RPT_PREF1";
    public static final String RPT_PREF2 = "RPT_PREF2";
    public static final String RPT_PREF3 = "RPT_PREF3";
    public static final String RPT_PREF4 = "RPT_PREF4";
    public static final String RPT_PREF5 = "RPT_PREF5";
    public static final String RPT_PREF6 = "RPT_PREF6";
    public static final String RPT_PREF7 = "RPT_PREF7";
    public static final String RPT_PREF8 = "RPT_PREF8";
    public static final String RPT_PREF9 = "RPT_PREF9";
    public static final String RPT_PREF10 = "RPT_PREF10";
    public static final String RPT_PREF11 = "RPT_PREF11";
    public static final String RPT_PREF12 = "RPT_PREF12";
    public static final String RPT_PREF13 = "RPT_PREF13";
    public static final String RPT_PREF14 = "RPT_PREF14";
    public static final String RPT_PREF15 = "RPT_PREF15";
    public static final String RPT_PREF16 = "RPT_PREF16";
    public static final String RPT_PREF17 = "RPT_PREF17";
    public static final String RPT_PREF18 = "RPT_PREF18";
    public static final String RPT_PREF19 = "RPT_PREF19";
    public static final String RPT_PREF20 = "RPT_PREF20";
    public static final String RPT_PREF21 = "RPT_PREF21";
    public static final String RPT_PREF22 = "RPT_PREF22";
    public static final String RPT_PREF23 = "RPT_PREF23";



    /**
     * Written together by saveFormName and both removed by clearData.
     */
    public static final String FORM_NAME = "FORM_NAME";
    public static final String FORM_POSITION = "FORM_POSITION";

    /**
     * Written together by saveDataParameterReport; clearData leaves all three in place.
     */
    public static final String APP_RPT_TYPEPRM1 = "APP_RPT_TYPEPRM1";
    public static final String APP_RPT_TYPEPRM2 = "APP_RPT_TYPEPRM2";
    public static final String APP_RPT_DATE = "APP_RPT_DATE";


    /**
     * Written by savePersonalorCompany and removed by clearData.
     */
    public static final String PERSONALCOMPANY = "PERSONALCOMPANY";

    /**
     * Written by saveCustometBySelect and removed by clearData.
     */
    public static final String CUSTOMERCODE = "CUSTOMERCODE";


    /**
     * The USER entries are filled by saveLoginData, except USER_MAINAUT, which
     * SetMainMenuAuthority derives from USER_AUTHORITY.
     */
    public static final String USER_USERNAME = "USER_USERNAME";
    /**
     * The value ends with a space, so the stored key is "USER_PASSWORD " including that space.
     */
    public static final String USER_PASSWORD = "USER_PASSWORD ";
    public static final String USER_BUSCODE = "USER_BUSCODE";
    public static final String USER_BUSNAME = "USER_BUSNAME";
    public static final String USER_SALESCODE = "USER_SALESCODE";
    public static final String USER_SALESNAME = "USER_SALESNAME";
    public static final String USER_AUTHORITY = "USER_AUTHORITY";
    public static final String USER_USERGROUP = "USER_USERGROUP";
    /**
     * USER_STATUS here and USER_BUSNAMEAUT below are written at login but are not among the keys
     * clearData removes.
     */
    public static final String USER_STATUS = "USER_STATUS";
    public static final String USER_BUSNAMEAUT = "USER_BUSNAMEAUT";
    public static final String USER_MAINAUT = "USER_MAINAUT";
    public static final String USER_BUSAUT = "USER_BUSAUT";


    /**
     * The APP_SPK entries are written by saveDataSPK; clearData removes all of them except
     * APP_SPK_PRICE.
     */
    public static final String APP_SPK_CUSTCODE = "APP_SPK_CUSTCODE";
    public static final String APP_SPK_TOP2 = "APP_SPK_TOP2";
    public static final String APP_SPK_SPKManual = "APP_SPK_SPKManual";
    public static final String APP_SPK_STNK = "APP_SPK_STNK";
    public static final String APP_SPK_NPWP = "APP_SPK_NPWP";
    public static final String APP_SPK_Description = "APP_SPK_Description";
    public static final String APP_SPK_IsFaktur = "APP_SPK_IsFaktur";
    public static final String APP_SPK_Faktur = "APP_SPK_Faktur";
    public static final String APP_SPK_DP = "APP_SPK_DP";
    public static final String APP_SPK_PRICE = "APP_SPK_PRICE";

    /**
     * Shared by all instances and static methods; whichever assignment ran last, the constructor's
     * or the lazy getter's, decides which file every savePreference and getPrefDataString call
     * uses.
     */
    public static SharedPreferences _sharedPrefs;
    /**
     * Per-instance editor created in the constructor on the file open at that moment; saveStatList
     * is the only method that writes through it.
     */
    public SharedPreferences.Editor _prefsEditor;


    /**
     * Set by the constructor and read by convertPixelsToDp and isNetworkAvailable, so those two
     * need an instance to have been constructed first or they dereference null.
     */
    public static Context appContext;
    /**
     * Read by the lazy branch of getSharedPreferenceInstance and not assigned anywhere in this
     * class, so it must be set before that branch runs.
     */
    public static Application singleton;


    /**
     * The constructor assigns a RequestFactoryImpl; if Guice later performs member injection on
     * this instance, the injected factory replaces that one, and all request wrappers use
     * whichever is held when they are called.
     */
    @Inject
    public
    RequestFactory requestFactory;


    /**
     * Returns the shared preferences object, opening it only when the static field is still null;
     * synchronized so two threads cannot both open it at once, though the constructor writes the
     * same field without taking this lock.
     */
    public static synchronized SharedPreferences getSharedPreferenceInstance() {
        if (_sharedPrefs == null) {
            // Runs only if no instance has been constructed yet; it opens the NEWMMSD file through
            // the singleton Application and throws NullPointerException if singleton is still
            // null.
            _sharedPrefs = singleton.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        }
        return _sharedPrefs;
    }

    //endregion

    //region itemPref

    public AppPreferences(Context context) {
        // Replaces the static field with the "AppPreferences" file, so from then on every instance
        // and every static read uses this file rather than NEWMMSD.
        _sharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
                Context.MODE_MULTI_PROCESS);
        // The editor is tied to the file opened on the line above and stays tied to it even if a
        // later constructor call swaps the static field.
        _prefsEditor = _sharedPrefs.edit();
        // Keeps the application context rather than the passed one, so the stored reference does
        // not depend on the lifetime of the component that built the instance.
        appContext = context.getApplicationContext();
        // Gives the request wrappers a factory even when no injection happens; without it every
        // wrapper call would throw NullPointerException.
        requestFactory = new RequestFactoryImpl();
    }

    /**
     * Hides the soft keyboard for the focused view of an Activity; any exception, including the
     * ClassCastException from a non-Activity context, is caught and ignored, so the call then does
     * nothing.
     */
    public static void hideKeyboard(Context ctx) {
        try {
            InputMethodManager inputManager = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // check if no view has focus:
            View v = ((Activity) ctx).getCurrentFocus();
            // With no focused view there is no window token to pass, so the method returns without
            // touching the keyboard.
            if (v == null)
                return;

            // Flags 0 requests an unconditional hide for the window that holds the focused view.
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            // ignore
        }

    }

    /**
     * Derives USER_MAINAUT from the pipe-separated USER_AUTHORITY entry, keeping the
     * three-character prefix of each item whose fourth and fifth characters are "00", quoted and
     * comma-joined; saveLoginData calls it after storing the authority, because it reads the
     * stored value rather than a parameter.
     */
    public void SetMainMenuAuthority() {
        // A stored authority of exactly two single quotes is copied through unchanged, skipping
        // the parse.
        if (getPrefDataString(AppPreferences.USER_AUTHORITY).toString().equals("''")) {
            savePreference(AppPreferences.USER_MAINAUT, "''");
            return;
        }

        String Authority = getPrefDataString(AppPreferences.USER_AUTHORITY).toString();
        String data = Authority;
        // The pattern "[|]" is a character class matching the literal pipe; a bare "|" would be
        // regex alternation of two empty patterns and would split between every character.
        String[] separated = data.split("[|]");
        String dt = "";
        for (int i = 0; i < separated.length; i++) {
            // Strips single quotes from each item so the position checks below see only the code
            // characters.
            String val = separated[i].toString().replace("'", "");
            // The length test comes first so items shorter than five characters are skipped
            // instead of throwing StringIndexOutOfBoundsException from substring.
            if (val.length() >= 5 && val.substring(3, 5).toString().equals("00")) {
                // Each kept prefix is appended as 'XXX', with a trailing comma that the next step
                // removes.
                dt = new StringBuilder(dt).append("'").append(val.substring(0, 3).toString()).append("',").toString();
            }
        }
        // Example: stored "'ABC00'|'ABC01'|'XYZ00'" gives items ABC00, ABC01 and XYZ00, builds
        // "'ABC','XYZ',", and the trailing comma is cut to "'ABC','XYZ'"; when nothing matches,
        // including an empty or absent authority, the result is "''".
        String ms = dt.length() > 0 ? dt.substring(0, dt.length()-1) : "''";
        savePreference(AppPreferences.USER_MAINAUT, ms);
    }

    /**
     * Removes the session, identity, selection, report and list entries by saving null for each;
     * since savePreference turns null into a removal, later reads of these keys return "" or
     * false.
     */
    public void clearData(){
        savePreference(AppPreferences.USER_USERNAME, null);
        savePreference(AppPreferences.USER_PASSWORD , null);
        savePreference(AppPreferences.USER_BUSCODE, null);
        savePreference(AppPreferences.USER_BUSNAME, null);
        savePreference(AppPreferences.USER_SALESCODE, null);
        savePreference(AppPreferences.USER_SALESNAME, null);
        savePreference(AppPreferences.USER_AUTHORITY, null);
        savePreference(AppPreferences.USER_USERGROUP, null);
        savePreference(AppPreferences.USER_BUSAUT, null);
        savePreference(AppPreferences.PERSONALCOMPANY , null);
        savePreference(AppPreferences.APP_ID_NAME, null);
        savePreference(AppPreferences.APP_ID_TLP, null);
        savePreference(AppPreferences.APP_ID_TLP2, null);
        savePreference(AppPreferences.APP_ID_TGL, null);
        savePreference(AppPreferences.APP_ID_UMUR, null);
        savePreference(AppPreferences.APP_ID_AGAMA, null);
        savePreference(AppPreferences.APP_ID_ALAMAT, null);
        savePreference(AppPreferences.APP_ID_PROVINCECODE, null);
        savePreference(AppPreferences.APP_ID_KOTACODE, null);
        savePreference(AppPreferences.APP_ID_KOTANAME, null);
        savePreference(AppPreferences.APP_ID_CPIC, null);
        savePreference(AppPreferences.APP_ID_CTLPPIC, null);
        savePreference(AppPreferences.APP_ID_CJENISUSAHACODE, null);
        savePreference(AppPreferences.APP_ID_CJENISUSAHANAME, null);
        savePreference(AppPreferences.APP_FILTER_STATUS, null);
        savePreference(AppPreferences.APP_HIS_IDNO, null);
        savePreference(AppPreferences.APP_HIS_HISTORYID, null);
        savePreference(AppPreferences.APP_HIS_STATUS, null);
        savePreference(AppPreferences.APP_HIS_NAME, null);
        savePreference(AppPreferences.APP_HIS_TLP, null);



        savePreference(AppPreferences.APP_DATA_PROVINCECREATED, null);
        savePreference(AppPreferences.APP_DATA_CITYCREATED, null);
        savePreference(AppPreferences.APP_DATA_DISTRICTCREATED, null);
        savePreference(AppPreferences.APP_DATA_BRANDCODE, null);
        savePreference(AppPreferences.APP_DATA_BRANDNAME, null);
        savePreference(AppPreferences.APP_DATA_TYPECODE, null);
        savePreference(AppPreferences.APP_DATA_TYPENAME, null);
        savePreference(AppPreferences.APP_DATA_COLORCODE, null);
        savePreference(AppPreferences.APP_DATA_COLORNAME, null);
        savePreference(AppPreferences.APP_DATA_FLEETCODE, null);
        savePreference(AppPreferences.APP_DATA_FLEETNAME, null);
        savePreference(AppPreferences.APP_DATA_ACTIVITYCODE, null);
        savePreference(AppPreferences.APP_DATA_ACTIVITYNAME, null);

        savePreference(AppPreferences.APP_DATA_SUBACTIVITYCODE, null);
        savePreference(AppPreferences.APP_DATA_SUBACTCODE, null);
        savePreference(AppPreferences.APP_DATA_SUBACTNAME, null);

        // The derived authority is removed along with its source, so the next saveLoginData
        // rebuilds it.
        savePreference(AppPreferences.USER_MAINAUT, null);

        savePreference(AppPreferences.CUSTOMERCODE, null);

        // FROMUNIT holds a boolean, but saving null through savePreference removes the entry
        // whatever its type, so this works for boolean entries too.
        savePreference(AppPreferences.ISLOGIN, null);
        savePreference(AppPreferences.FROMUNIT, null);

        savePreference(AppPreferences.RPT_POSITION, null);
        // APP_SERVER is removed but APP_BISNIS is not, so after clearData most request wrappers
        // send an empty server with the previous business value until saveServer runs again.
        savePreference(AppPreferences.APP_SERVER, null);
        savePreference(AppPreferences.FORM_NAME, null);
        savePreference(AppPreferences.FORM_POSITION, null);

        savePreference(AppPreferences.RPT_NAME, null);
        savePreference(AppPreferences.RPT_STATUS, null);
        savePreference(AppPreferences.RPT_DATE, null);
        // Only report slots one to eleven are removed here; slots twelve and up keep the last
        // report's values.
        savePreference(AppPreferences.RPT_PREF1, null);
        savePreference(AppPreferences.RPT_PREF2, null);
        savePreference(AppPreferences.RPT_PREF3, null);
        savePreference(AppPreferences.RPT_PREF4, null);
        savePreference(AppPreferences.RPT_PREF5, null);
        savePreference(AppPreferences.RPT_PREF6, null);
        savePreference(AppPreferences.RPT_PREF7, null);
        savePreference(AppPreferences.RPT_PREF8, null);
        savePreference(AppPreferences.RPT_PREF9, null);
        savePreference(AppPreferences.RPT_PREF10, null);
        savePreference(AppPreferences.RPT_PREF11, null);
        savePreference(AppPreferences.APP_RPT_RESULT, null);



        // These province and city entries were already removed above; removing an absent key again
        // changes nothing.
        savePreference(AppPreferences.APP_DATA_PROVINCECREATED, null);
        savePreference(AppPreferences.APP_DATA_CITYCREATED, null);
        savePreference(AppPreferences.APP_DATA_CITYCREATED, null);
        savePreference(AppPreferences.APP_DATA_CUSTFINDBY, null);
        savePreference(AppPreferences.APP_DATA_CUSTFINDTYPE, null);
        savePreference(AppPreferences.APP_HPDATA_NAME, null);
        savePreference(AppPreferences.APP_HPDATA_ADDRESS, null);
        savePreference(AppPreferences.APP_HPDATA_PHONE , null);
        savePreference(AppPreferences.APP_HPDATA_PHONE2, null);
        savePreference(AppPreferences.APP_HPDATA_PIC, null);
        savePreference(AppPreferences.APP_HPDATA_LOB, null);
        savePreference(AppPreferences.APP_HPDATA_BDATE, null);
        savePreference(AppPreferences.APP_HPDATA_RELIGION, null);
        savePreference(AppPreferences.APP_HPDATA_TOP, null);
        savePreference(AppPreferences.APP_HPDATA_DATE, null);
        savePreference(AppPreferences.APP_HPDATA_INSTAGRAM, null);
        savePreference(AppPreferences.APP_HPDATA_FACEBOOK, null);
        savePreference(AppPreferences.APP_HPDATA_TWITTER, null);

        savePreference(AppPreferences.APP_SPK_CUSTCODE, null);
        savePreference(AppPreferences.APP_SPK_TOP2, null);
        savePreference(AppPreferences.APP_SPK_SPKManual, null);
        savePreference(AppPreferences.APP_SPK_STNK, null);
        savePreference(AppPreferences.APP_SPK_NPWP, null);
        savePreference(AppPreferences.APP_SPK_Description, null);
        savePreference(AppPreferences.APP_SPK_IsFaktur, null);
        savePreference(AppPreferences.APP_SPK_Faktur, null);
        savePreference(AppPreferences.APP_SPK_DP, null);
        savePreference(AppPreferences.APP_SPK_NO, null);

        savePreference(AppPreferences.RL_SALES, null);
        savePreference(AppPreferences.RL_STATUS, null);
        savePreference(AppPreferences.RL_DATE, null);
        savePreference(AppPreferences.RL_NAME, null);
        savePreference(AppPreferences.RL_PHONE, null);
        savePreference(AppPreferences.RL_MODEL, null);
        savePreference(AppPreferences.RL_QTY, null);
        savePreference(AppPreferences.RL_ACTIVITY, null);
        savePreference(AppPreferences.RL_TYPE, null);

        // The daily-report row entries are removed through the constants, whose values match the
        // literal keys saveDataReportDaily uses.
        savePreference(AppPreferences.USER, null);
        savePreference(AppPreferences.STATUS, null);
        savePreference(AppPreferences.D1, null);
        savePreference(AppPreferences.D2, null);
        savePreference(AppPreferences.D3, null);
        savePreference(AppPreferences.D4, null);
        savePreference(AppPreferences.D5, null);
        savePreference(AppPreferences.D6, null);
        savePreference(AppPreferences.D7, null);
        savePreference(AppPreferences.D8, null);
        savePreference(AppPreferences.D9, null);
        savePreference(AppPreferences.D10, null);
        savePreference(AppPreferences.D11, null);
        savePreference(AppPreferences.D12, null);
        savePreference(AppPreferences.D13, null);
        savePreference(AppPreferences.D14, null);
        savePreference(AppPreferences.D15, null);
        savePreference(AppPreferences.D16, null);
        savePreference(AppPreferences.D17, null);
        savePreference(AppPreferences.D18, null);
        savePreference(AppPreferences.D19, null);
        savePreference(AppPreferences.D20, null);
        savePreference(AppPreferences.D21, null);
        savePreference(AppPreferences.D22, null);
        savePreference(AppPreferences.D23, null);
        savePreference(AppPreferences.D24, null);
        savePreference(AppPreferences.D25, null);
        savePreference(AppPreferences.D26, null);
        savePreference(AppPreferences.D27, null);
        savePreference(AppPreferences.D28, null);
        savePreference(AppPreferences.D29, null);
        savePreference(AppPreferences.D30, null);
        savePreference(AppPreferences.D31, null);
        savePreference(AppPreferences.DTotal, null);

    }

    /**
     * Clears the history selection, part of the HP data and the created-location entries; the HP
     * birth date, religion, date and social entries and APP_HIS_SALESNAME stay as they were.
     */
    public void clearDataEdit(){
        savePreference(AppPreferences.APP_HIS_IDNO, null);
        savePreference(AppPreferences.APP_HIS_HISTORYID, null);
        savePreference(AppPreferences.APP_HIS_STATUS, null);
        savePreference(AppPreferences.APP_HIS_NAME, null);
        savePreference(AppPreferences.APP_HIS_TLP, null);

        savePreference(AppPreferences.APP_HPDATA_NAME, null);
        savePreference(AppPreferences.APP_HPDATA_ADDRESS, null);
        savePreference(AppPreferences.APP_HPDATA_PHONE , null);
        savePreference(AppPreferences.APP_HPDATA_PHONE2, null);
        savePreference(AppPreferences.APP_HPDATA_PIC, null);
        savePreference(AppPreferences.APP_HPDATA_LOB, null);
        savePreference(AppPreferences.APP_HPDATA_TOP, null);

        savePreference(AppPreferences.APP_DATA_PROVINCECREATED, null);
        savePreference(AppPreferences.APP_DATA_CITYCREATED, null);
        savePreference(AppPreferences.APP_DATA_DISTRICTCREATED, null);
    }

    /**
     * Clears the brand, type, color and activity selections; the fleet and sub-activity selections
     * stay in place.
     */
    public void clearDataUnit(){
        savePreference(AppPreferences.APP_DATA_BRANDCODE, null);
        savePreference(AppPreferences.APP_DATA_BRANDNAME, null);
        savePreference(AppPreferences.APP_DATA_TYPECODE, null);
        savePreference(AppPreferences.APP_DATA_TYPENAME, null);
        savePreference(AppPreferences.APP_DATA_COLORCODE, null);
        savePreference(AppPreferences.APP_DATA_COLORNAME, null);

        savePreference(AppPreferences.APP_DATA_ACTIVITYCODE, null);
        savePreference(AppPreferences.APP_DATA_ACTIVITYNAME, null);

    }

    //endregion

    public int convertPixelsToDp(float px){
        // Uses the application context saved by the constructor, so calling this before any
        // instance is built throws NullPointerException.
        Resources resources = appContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Multiplies by the display density and adds 0.5 before truncating, which rounds positive
        // results half up: px 3 at density 1.5 gives 4.5 + 0.5 = 5.0, so 5, and px 10 at density
        // 2.0 gives 20.5, truncated to 20.
        int dp = (int) (px * metrics.density + 0.5f);
        return dp;
    }

    /**
     * Counts the pipe-separated items stored under a key, returning 1 if the read or the split
     * throws, for example when the entry holds a boolean.
     */
    public Integer getArrayCountPref(String prefName){
        Integer arrCount;
        try{
            String prefData = getPrefDataString(prefName).toString();
            // Examples: "A|B|C" gives 3; an empty or absent entry gives 1, because splitting ""
            // yields one empty item; "A|B|" gives 2, because split drops trailing empty items.
            String[] prefArr = prefData.split("[|]");
            arrCount = prefArr.length;
        }catch (Exception e){
            arrCount = 1;
        }
        return arrCount;
    }
    /**
     * Finds the position of a value among the pipe-separated items stored under a key.
     */
    public Integer getArrayIdxPref(String prefName, String value){
        Integer arrIdx;
        try{
            String prefData = getPrefDataString(prefName).toString();
            String[] prefArr = prefData.split("[|]");
            // indexOf gives -1 when no item equals the value, for example "D" in "A|B|C"; "C" in
            // "A|B|C" gives 2.
            arrIdx= Arrays.asList(prefArr).indexOf(value);
        }catch (Exception e){
            // A failed read yields 0, which callers cannot tell apart from a match at the first
            // position.
            arrIdx= 0;
        }
        return arrIdx;
    }
    /**
     * Returns the item at a position in the pipe-separated entry, or the whole stored string when
     * the position cannot be used.
     */
    public String getArrayValuePref(String prefName, Integer idx){
        String arrVal;
        try{
            String prefData = getPrefDataString(prefName).toString();
            String[] prefArr = prefData.split("[|]");
            // For "A|B|C" an index of 2 gives "C"; an index of 5 or -1 throws
            // ArrayIndexOutOfBoundsException and a null index throws while unboxing, and both fall
            // through to the catch.
            arrVal= String.valueOf(prefArr[idx]);
        }catch (Exception e){
            // The fallback returns the whole stored string, so index 5 on "A|B|C" returns "A|B|C".
            arrVal= String.valueOf(getPrefDataString(prefName));
        }
        return arrVal;
    }

    /**
     * Reports whether an active network exists and is connected, using the application context
     * saved by the constructor.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which the check
        // below treats as unavailable.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // The null test comes first so isConnected is never called on a null result.
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * Writes ten report columns by position: the first three into RPT_NAME, RPT_STATUS and
     * RPT_DATE, whatever their parameter names, and the rest into slots one to seven.
     */
    public void saveData7PrefReport( String fs, String ls, String branch, String sales1, String sales2, String sales3, String stok, String spk, String deliv, String src12){
        savePreference(AppPreferences.RPT_NAME, fs);
        savePreference(AppPreferences.RPT_STATUS, ls);
        savePreference(AppPreferences.RPT_DATE, branch);
        savePreference(AppPreferences.RPT_PREF1, sales1);
        savePreference(AppPreferences.RPT_PREF2, sales2);
        savePreference(AppPreferences.RPT_PREF3, sales3);
        savePreference(AppPreferences.RPT_PREF4, stok);
        savePreference(AppPreferences.RPT_PREF5, spk);
        savePreference(AppPreferences.RPT_PREF6, deliv);
        savePreference(AppPreferences.RPT_PREF7, src12);
    }

    /**
     * Writes sixteen customer-report columns into slots one to sixteen in argument order,
     * overwriting whatever another report left there.
     */
    public void saveReportCustomer(String sales1, String sales2, String sales3, String sales4, String sales5, String sales6, String sales7, String sales8, String sales9, String sales10, String sales11, String sales12, String sales13, String sales14, String sales15, String sales16){
        savePreference(AppPreferences.RPT_PREF1, sales1);
        savePreference(AppPreferences.RPT_PREF2, sales2);
        savePreference(AppPreferences.RPT_PREF3, sales3);
        savePreference(AppPreferences.RPT_PREF4, sales4);
        savePreference(AppPreferences.RPT_PREF5, sales5);
        savePreference(AppPreferences.RPT_PREF6, sales6);
        savePreference(AppPreferences.RPT_PREF7, sales7);
        savePreference(AppPreferences.RPT_PREF8, sales8);
        savePreference(AppPreferences.RPT_PREF9, sales9);
        savePreference(AppPreferences.RPT_PREF10, sales10);
        savePreference(AppPreferences.RPT_PREF11, sales11);
        savePreference(AppPreferences.RPT_PREF12, sales12);
        savePreference(AppPreferences.RPT_PREF13, sales13);
        savePreference(AppPreferences.RPT_PREF14, sales14);
        savePreference(AppPreferences.RPT_PREF15, sales15);
        savePreference(AppPreferences.RPT_PREF16, sales16);
    }

    /**
     * Writes twenty-one incentive columns into slots one to twenty-one, the widest use of the
     * shared slots.
     */
    public void saveReportIncentive(String sales1, String sales2, String sales3, String sales4, String sales5, String sales6, String sales7, String sales8, String sales9, String sales10, String sales11, String sales12, String sales13, String sales14, String sales15, String sales16, String sales17, String sales18, String sales19, String sales20, String sales21){
        savePreference(AppPreferences.RPT_PREF1, sales1);
        savePreference(AppPreferences.RPT_PREF2, sales2);
        savePreference(AppPreferences.RPT_PREF3, sales3);
        savePreference(AppPreferences.RPT_PREF4, sales4);
        savePreference(AppPreferences.RPT_PREF5, sales5);
        savePreference(AppPreferences.RPT_PREF6, sales6);
        savePreference(AppPreferences.RPT_PREF7, sales7);
        savePreference(AppPreferences.RPT_PREF8, sales8);
        savePreference(AppPreferences.RPT_PREF9, sales9);
        savePreference(AppPreferences.RPT_PREF10, sales10);
        savePreference(AppPreferences.RPT_PREF11, sales11);
        savePreference(AppPreferences.RPT_PREF12, sales12);
        savePreference(AppPreferences.RPT_PREF13, sales13);
        savePreference(AppPreferences.RPT_PREF14, sales14);
        savePreference(AppPreferences.RPT_PREF15, sales15);
        savePreference(AppPreferences.RPT_PREF16, sales16);
        savePreference(AppPreferences.RPT_PREF17, sales17);
        savePreference(AppPreferences.RPT_PREF18, sales18);
        savePreference(AppPreferences.RPT_PREF19, sales19);
        savePreference(AppPreferences.RPT_PREF20, sales20);
        savePreference(AppPreferences.RPT_PREF21, sales21);
    }

    /**
     * Writes nine supervisor-incentive columns into slots one to nine; slots ten and up keep the
     * previous report's values.
     */
    public void saveReportIncentiveSPV(String sales1, String sales2, String sales3, String sales4, String sales5, String sales6, String sales7, String sales8, String sales9){
        savePreference(AppPreferences.RPT_PREF1, sales1);
        savePreference(AppPreferences.RPT_PREF2, sales2);
        savePreference(AppPreferences.RPT_PREF3, sales3);
        savePreference(AppPreferences.RPT_PREF4, sales4);
        savePreference(AppPreferences.RPT_PREF5, sales5);
        savePreference(AppPreferences.RPT_PREF6, sales6);
        savePreference(AppPreferences.RPT_PREF7, sales7);
        savePreference(AppPreferences.RPT_PREF8, sales8);
        savePreference(AppPreferences.RPT_PREF9, sales9);
    }

    /**
     * Maps by position onto named report entries: branch to RPT_NAMACABANG, user to RPT_SPVUSER,
     * spv to RPT_SPVNAME, sales to RPT_SALESUSER, sub to RPT_SALESNAME, then five figures into
     * slots one to five and idata to RPT_IDATA.
     */
    public void saveDataReportKPI(  String branch, String user, String spv, String sales,  String sub, String status, String followups, String hotprospecs, String testride, String eo, String edoec, String idata){
        savePreference(AppPreferences.RPT_NAMACABANG, branch);
        savePreference(AppPreferences.RPT_SPVUSER, user);
        savePreference(AppPreferences.RPT_SPVNAME, spv);
        savePreference(AppPreferences.RPT_SALESUSER, sales);

        savePreference(AppPreferences.RPT_SALESNAME, sub);
        savePreference(AppPreferences.RPT_STATUS, status);

        savePreference(AppPreferences.RPT_PREF1, followups);
        savePreference(AppPreferences.RPT_PREF2, hotprospecs);
        savePreference(AppPreferences.RPT_PREF3, testride);
        savePreference(AppPreferences.RPT_PREF4, eo);
        savePreference(AppPreferences.RPT_PREF5, edoec);
        savePreference(AppPreferences.RPT_IDATA, idata);
    }

    /**
     * Writes eleven monthly-activity columns into slots one to eleven in argument order.
     */
    public void saveReportMonthLyActivity(   String branch, String user, String type, String found,  String produc, String status, String customer, String customer2, String customer3, String idata, String dt){
        savePreference(AppPreferences.RPT_PREF1, branch);
        savePreference(AppPreferences.RPT_PREF2, user);
        savePreference(AppPreferences.RPT_PREF3, type);
        savePreference(AppPreferences.RPT_PREF4, found);

        savePreference(AppPreferences.RPT_PREF5, produc);
        savePreference(AppPreferences.RPT_PREF6, status);

        savePreference(AppPreferences.RPT_PREF7, customer);
        savePreference(AppPreferences.RPT_PREF8, customer2);
        savePreference(AppPreferences.RPT_PREF9, customer3);
        savePreference(AppPreferences.RPT_PREF10, idata);
        savePreference(AppPreferences.RPT_PREF11, dt);
    }

    /**
     * Writes nineteen weekly-sales columns in argument order: seven identifying fields into slots
     * one to seven, then four groups of two figures each into slots eight to nineteen.
     */
    public void saveReportWeeklySales( String branch, String user, String spv, String sales,  String sub, String status, String aktivity, String spkBaruC1, String spkBaruC2, String soBaruC1, String soBaruC2, String AktualSOBaruC1, String AktualSOBaruC2, String AktualSpkBaruC1, String AktualSpkBaruC2, String spkAnyaC1, String spkAnyaC2, String soAnyaC1, String soAnyaC2){
        savePreference(AppPreferences.RPT_PREF1, branch);
        savePreference(AppPreferences.RPT_PREF2, user);
        savePreference(AppPreferences.RPT_PREF3, spv);
        savePreference(AppPreferences.RPT_PREF4, sales);

        savePreference(AppPreferences.RPT_PREF5, sub);
        savePreference(AppPreferences.RPT_PREF6, status);
        savePreference(AppPreferences.RPT_PREF7, aktivity);

        savePreference(AppPreferences.RPT_PREF8, spkBaruC1);
        savePreference(AppPreferences.RPT_PREF9, spkBaruC2);
        savePreference(AppPreferences.RPT_PREF10, soBaruC1);
        savePreference(AppPreferences.RPT_PREF11, soBaruC2);

        savePreference(AppPreferences.RPT_PREF12, AktualSOBaruC1);
        savePreference(AppPreferences.RPT_PREF13, AktualSOBaruC2);
        savePreference(AppPreferences.RPT_PREF14, AktualSpkBaruC1);
        savePreference(AppPreferences.RPT_PREF15, AktualSpkBaruC2);

        savePreference(AppPreferences.RPT_PREF16, spkAnyaC1);
        savePreference(AppPreferences.RPT_PREF17, spkAnyaC2);
        savePreference(AppPreferences.RPT_PREF18, soAnyaC1);
        savePreference(AppPreferences.RPT_PREF19, soAnyaC2);
    }

    /**
     * Writes eleven daily-sales columns into slots one to eleven; the supervisor variant below
     * puts different columns into the same slots.
     */
    public void saveReportDailySales( String kode, String cabang, String sales, String spv, String activity, String stok, String spk, String deliv, String preview, String followup, String info){
        savePreference(AppPreferences.RPT_PREF1, kode);
        savePreference(AppPreferences.RPT_PREF2, cabang);
        savePreference(AppPreferences.RPT_PREF3, sales);
        savePreference(AppPreferences.RPT_PREF4, spv);

        savePreference(AppPreferences.RPT_PREF5, activity);
        savePreference(AppPreferences.RPT_PREF6, stok);
        savePreference(AppPreferences.RPT_PREF7, spk);

        savePreference(AppPreferences.RPT_PREF8, deliv);
        savePreference(AppPreferences.RPT_PREF9, preview);
        savePreference(AppPreferences.RPT_PREF10, followup);
        savePreference(AppPreferences.RPT_PREF11, info);
    }

    /**
     * Writes nine columns into slots one to nine; for example slot two holds the sales value here
     * but the branch value in saveReportDailySales.
     */
    public void saveReportDailySalesGM( String kode, String sales, String activity, String lback, String stok, String spk, String preview, String followup, String info){
        savePreference(AppPreferences.RPT_PREF1, kode);
        savePreference(AppPreferences.RPT_PREF2, sales);
        savePreference(AppPreferences.RPT_PREF3, activity);
        savePreference(AppPreferences.RPT_PREF4, lback);

        savePreference(AppPreferences.RPT_PREF5, stok);
        savePreference(AppPreferences.RPT_PREF6, spk);

        savePreference(AppPreferences.RPT_PREF7, preview);
        savePreference(AppPreferences.RPT_PREF8, followup);
        savePreference(AppPreferences.RPT_PREF9, info);
    }

    /**
     * Writes seven columns into slots one to seven.
     */
    public void saveReportMonthlySummarySPV( String branch, String user, String sales, String prsp, String data, String do1, String do2){
        savePreference(AppPreferences.RPT_PREF1, branch);
        savePreference(AppPreferences.RPT_PREF2, user);
        savePreference(AppPreferences.RPT_PREF3, sales);
        savePreference(AppPreferences.RPT_PREF4, prsp);

        savePreference(AppPreferences.RPT_PREF5, data);
        savePreference(AppPreferences.RPT_PREF6, do1);
        savePreference(AppPreferences.RPT_PREF7, do2);
    }

    /**
     * Writes nine columns into slots one to nine.
     */
    public void saveReportMonthlySummaryBM( String branch, String user, String sales, String sales2, String image, String input, String do1, String do2, String pending){
        savePreference(AppPreferences.RPT_PREF1, branch);
        savePreference(AppPreferences.RPT_PREF2, user);
        savePreference(AppPreferences.RPT_PREF3, sales);
        savePreference(AppPreferences.RPT_PREF4, sales2);

        savePreference(AppPreferences.RPT_PREF5, image);
        savePreference(AppPreferences.RPT_PREF6, input);

        savePreference(AppPreferences.RPT_PREF7, do1);
        savePreference(AppPreferences.RPT_PREF8, do2);
        savePreference(AppPreferences.RPT_PREF9, pending);
    }

    /**
     * Writes six columns into slots one to six.
     */
    public void saveReportMonthlySummaryGM( String branch, String prsp, String prsp2, String inputFU, String do1, String do2){
        savePreference(AppPreferences.RPT_PREF1, branch);
        savePreference(AppPreferences.RPT_PREF2, prsp);
        savePreference(AppPreferences.RPT_PREF3, prsp2);
        savePreference(AppPreferences.RPT_PREF4, inputFU);

        savePreference(AppPreferences.RPT_PREF5, do1);
        savePreference(AppPreferences.RPT_PREF6, do2);
    }

    /**
     * Writes one daily-report row: the name, the status, one value per day of the month into D1 to
     * D31 and the total into DTotal, keyed by literals equal to the constants' values.
     */
    public void saveDataReportDaily(String name, String status, String dt1,String dt2,String dt3,String dt4,String dt5,String dt6,String dt7,String dt8,String dt9,String dt10,String dt11,String dt12,String dt13, String dt14,String dt15,String dt16,String dt17,String dt18,String dt19,String dt20,String dt21,String dt22,String dt23, String dt24,String dt25,String dt26,String dt27,String dt28,String dt29,String dt30,String dt31,String tot){
        savePreference("USER", name);
        savePreference("STATUS", status);
        savePreference("D1", dt1);
        savePreference("D2", dt2);
        savePreference("D3", dt3);
        savePreference("D4", dt4);
        savePreference("D5", dt5);
        savePreference("D6", dt6);
        savePreference("D7", dt7);
        savePreference("D8", dt8);
        savePreference("D9", dt9);
        savePreference("D10", dt10);
        savePreference("D11", dt11);
        savePreference("D12", dt12);
        savePreference("D13", dt13);
        savePreference("D14", dt14);
        savePreference("D15", dt15);
        savePreference("D16", dt16);
        savePreference("D17", dt17);
        savePreference("D18", dt18);
        savePreference("D19", dt19);
        savePreference("D20", dt20);
        savePreference("D21", dt21);
        savePreference("D22", dt22);
        savePreference("D23", dt23);
        savePreference("D24", dt24);
        savePreference("D25", dt25);
        savePreference("D26", dt26);
        savePreference("D27", dt27);
        savePreference("D28", dt28);
        savePreference("D29", dt29);
        savePreference("D30", dt30);
        savePreference("D31", dt31);
        savePreference("DTotal", tot);

    }

    /**
     * Fills the activity-report entries by position; the name goes to the RPT_ACTIVITYNAME entry
     * whose key ends with a space, custname to RPT_ACTNAME and spkTDO to RPT_TOTALDO.
     */
    public void saveDataReportActivity(String name, String subact, String code, String custname, String spvName, String salesName, String mulai, String akhir, String cityName, String districtName, String prospect, String spk, String spkTDO){
        savePreference(AppPreferences.RPT_ACTIVITYNAME , name);
        savePreference(AppPreferences.RPT_SUBACTIVITYNAME, subact);
        savePreference(AppPreferences.RPT_ACTNUMBER, code);
        savePreference(AppPreferences.RPT_ACTNAME, custname);
        savePreference(AppPreferences.RPT_SPVNAME, spvName);
        savePreference(AppPreferences.RPT_SALESNAME, salesName);
        savePreference(AppPreferences.RPT_STARTDATE, mulai);
        savePreference(AppPreferences.RPT_ENDDATE, akhir);
        savePreference(AppPreferences.RPT_CITYNAME, cityName);
        savePreference(AppPreferences.RPT_DISTRICTNAME, districtName);
        savePreference(AppPreferences.RPT_TOTALPROSPECT, prospect);
        savePreference(AppPreferences.RPT_TOTALSPK, spk);
        savePreference(AppPreferences.RPT_TOTALDO, spkTDO);
    }

    /**
     * Fills the recap entries by position; its user argument lands in RPT_NAMACABANG and activity
     * in the RPT_ACTIVITYNAME entry shared with saveDataReportActivity.
     */
    public void saveDataReportActivityRecap(String user, String spvUser, String spvName, String salesUser, String salesName, String activity, String prospect, String spk, String prospectTDO, String idata){
        savePreference(AppPreferences.RPT_NAMACABANG, user);
        savePreference(AppPreferences.RPT_SPVUSER, spvUser);
        savePreference(AppPreferences.RPT_SPVNAME, spvName);
        savePreference(AppPreferences.RPT_SALESUSER, salesUser);
        savePreference(AppPreferences.RPT_SALESNAME, salesName);
        savePreference(AppPreferences.RPT_ACTIVITYNAME , activity);
        savePreference(AppPreferences.RPT_TOTALPROSPECT, prospect);
        savePreference(AppPreferences.RPT_TOTALSPK, spk);
        savePreference(AppPreferences.RPT_TOTALDO, prospectTDO);
        savePreference(AppPreferences.RPT_IDATA, idata);
    }

    /**
     * Fills the fleet-detail entries by position; activity lands in RPT_TRANDATE and info in
     * RPT_STATUS, an entry also written by other report saves.
     */
    public void saveDataReportFleetDetail(String user, String cabang, String hb, String salesName, String activity, String name, String model, String qty, String info){
        savePreference(AppPreferences.RPT_USER, user);
        savePreference(AppPreferences.RPT_NAMACABANG, cabang);
        savePreference(AppPreferences.RPT_FCNAME, hb);
        savePreference(AppPreferences.RPT_SALESNAME, salesName);
        savePreference(AppPreferences.RPT_TRANDATE, activity);
        savePreference(AppPreferences.RPT_NAME , name);
        savePreference(AppPreferences.RPT_MODEL, model);
        savePreference(AppPreferences.RPT_QTY, qty);
        savePreference(AppPreferences.RPT_STATUS, info);
    }

    /**
     * Same mapping as the detail save without the model, so RPT_MODEL keeps whatever an earlier
     * detail save stored.
     */
    public void saveDataReportFleetSummary(String user, String cabang, String hb, String salesName, String activity, String name, String qty, String info){
        savePreference(AppPreferences.RPT_USER, user);
        savePreference(AppPreferences.RPT_NAMACABANG, cabang);
        savePreference(AppPreferences.RPT_FCNAME, hb);
        savePreference(AppPreferences.RPT_SALESNAME, salesName);
        savePreference(AppPreferences.RPT_TRANDATE, activity);
        savePreference(AppPreferences.RPT_NAME , name);
        savePreference(AppPreferences.RPT_QTY, qty);
        savePreference(AppPreferences.RPT_STATUS, info);
    }

    /**
     * Writes one list row; RL_TYPE is not touched, so it keeps the value from any earlier
     * saveDataReportListType call.
     */
    public void saveDataReportList(String sales, String status, String date, String name, String phone, String model, String qty, String activity){
        savePreference(AppPreferences.RL_SALES, sales);
        savePreference(AppPreferences.RL_STATUS, status);
        savePreference(AppPreferences.RL_DATE, date);
        savePreference(AppPreferences.RL_NAME, name);
        savePreference(AppPreferences.RL_PHONE, phone);
        savePreference(AppPreferences.RL_MODEL, model);
        savePreference(AppPreferences.RL_QTY, qty);
        savePreference(AppPreferences.RL_ACTIVITY, activity);
    }

    /**
     * Same as saveDataReportList plus the RL_TYPE entry.
     */
    public void saveDataReportListType(String sales, String status, String date, String name, String phone, String model, String qty, String type, String activity){
        savePreference(AppPreferences.RL_SALES, sales);
        savePreference(AppPreferences.RL_STATUS, status);
        savePreference(AppPreferences.RL_DATE, date);
        savePreference(AppPreferences.RL_NAME, name);
        savePreference(AppPreferences.RL_PHONE, phone);
        savePreference(AppPreferences.RL_MODEL, model);
        savePreference(AppPreferences.RL_QTY, qty);
        savePreference(AppPreferences.RL_TYPE, type);
        savePreference(AppPreferences.RL_ACTIVITY, activity);
    }

    /**
     * Stores the two filter dates; clearData does not remove them, so they persist across a clear.
     */
    public void saveFiltering(String date1, String date2){
        savePreference(AppPreferences.APP_FILTER_DATE1, date1);
        savePreference(AppPreferences.APP_FILTER_DATE2, date2);
    }

    public void saveStatusFilter(String status){
        savePreference(AppPreferences.APP_FILTER_STATUS, status);
    }

    /**
     * Stores the report parameters read back by the report screens; clearData leaves all three.
     */
    public void saveDataParameterReport(String type1, String type2, String date){
        savePreference(AppPreferences.APP_RPT_TYPEPRM1, type1);
        savePreference(AppPreferences.APP_RPT_TYPEPRM2, type2);
        savePreference(AppPreferences.APP_RPT_DATE, date);
    }

    public void saveCustometBySelect(String customertCode){
        savePreference(AppPreferences.CUSTOMERCODE, customertCode);
    }



    /**
     * Like most wrappers here, reads the stored server and business values, passes them ahead of
     * the caller's arguments to the factory method of the same purpose, and hands the callback to
     * execute; an unset value is sent as "".
     */
    public void getDataHistorySPK(String uuid, String sales, String date1, String date2, String isCustomer, String page, String status, SOAPObserver callback) {
        requestFactory.getDataHistorySPK(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), uuid, sales, date1, date2, isCustomer, page, status).execute(callback);
    }

    /**
     * Same argument order as getDataHistorySPK, sent to the factory's getDataHistory request.
     */
    public void getDataHistory(String uuid, String sales, String date1, String date2, String isCustomer, String page, String status, SOAPObserver callback) {
        requestFactory.getDataHistory(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), uuid, sales, date1, date2, isCustomer, page, status).execute(callback);

    }

    /**
     * Passes its eight strings after the server and business values in the order received.
     */
    public void getDataHistoryType(String uuid, String sales, String actDate, String custFindBy, String activityCode, String ismyProspect, String status, String type , SOAPObserver callback) {
        requestFactory.getDataHistoryType(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), uuid, sales, actDate, custFindBy, activityCode, ismyProspect, status, type).execute(callback);
    }

    /**
     * Passes the history ID and the three names after the server and business values.
     */
    public void getDataHistoryEdit(String historyID, String formName, String faktorName, String levelName , SOAPObserver callback) {
        requestFactory.getDataHistoryEdit(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), historyID, formName, faktorName, levelName).execute(callback);
    }
    public void getDataActivity(String uuid, SOAPObserver callback) {
        requestFactory.getDataActivity(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), uuid).execute(callback);

    }

    public void getDataSubActivity(String uuid, String activityCode, SOAPObserver callback) {
        requestFactory.getDataSubActivity(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), uuid, activityCode).execute(callback);

    }

    /**
     * Takes no caller data; the request carries only the stored server and business values.
     */
    public void getDataFleet(SOAPObserver callback) {
        requestFactory.getDataFleet(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString()).execute(callback);
    }

    public void getDataFactor(SOAPObserver callback) {
        requestFactory.getDataFactor(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString()).execute(callback);
    }

    public void getDataLOB(SOAPObserver callback) {
        requestFactory.getDataLOB(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString()).execute(callback);
    }

    public void getDataCustomer(String custName, String bdate, SOAPObserver callback) {
        requestFactory.getDataCustomer(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), custName, bdate).execute(callback);
    }

    public void getCustFind(SOAPObserver callback) {
        requestFactory.getCustFindBy(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString()).execute(callback);
    }

    /**
     * Overload of getColor taking a callback, which fetches data from the server; the getColor
     * taking a String maps a code to a color resource and makes no request.
     */
    public void getColor(SOAPObserver callback) {
        requestFactory.getColor(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString()).execute(callback);
    }

    public void getType(SOAPObserver callback) {
        requestFactory.getType(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString()).execute(callback);
    }

    public void getBrand(SOAPObserver callback) {
        requestFactory.getBrand(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString()).execute(callback);
    }


    public void getCity(String cityCode, SOAPObserver callback) {
        requestFactory.getCity(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), cityCode).execute(callback);
    }

    public void getDistrict(String cityCode, SOAPObserver callback) {
        requestFactory.getDistrict(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), cityCode).execute(callback);
    }

    /**
     * Sends no stored values, so it can run before saveServer.
     */
    public void getBisnis(SOAPObserver callback) {
        requestFactory.getBisnis().execute(callback);
    }

    public void getTOP(SOAPObserver callback) {
        requestFactory.getTOP(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString()).execute(callback);
    }

    /**
     * The business code and credentials come from the caller, while the server and business values
     * come from storage, so saveServer has to run first for the request to reach the intended
     * server.
     */
    public void getLogin(String busCode, String userName, String password, SOAPObserver callback) {
        requestFactory.getLogin(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), busCode, userName, password).execute(callback);
    }

    public void getTranAct(String actCode, SOAPObserver callback) {
        requestFactory.getTranAct(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), actCode).execute(callback);
    }

    public void getExistPhoneNumber(String custName, String phone, SOAPObserver callback) {
        requestFactory.getExistPhoneNumber(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), custName, phone).execute(callback);
    }

    /**
     * Sends the stored business code and user name as well, so it depends on saveLoginData having
     * run; after clearData both are sent as "".
     */
    public void getUserStatus(SOAPObserver callback) {
        requestFactory.getUserStatus(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), getPrefDataString(AppPreferences.USER_BUSCODE).toString(),
                getPrefDataString(AppPreferences.USER_USERNAME).toString()).execute(callback);
    }

    /**
     * Passes the prospect ID, sales value and type after the server and business values.
     */
    public void getFUProspect(String prospectUUID, String sales, String type, SOAPObserver callback) {
        requestFactory.getFUProspect(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), prospectUUID, sales, type).execute(callback);
    }

    public void getDataSPKIndent(String prospectUUID, String custCode, SOAPObserver callback) {
        requestFactory.getDataSPKIndent(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), prospectUUID, custCode).execute(callback);
    }

    public void getDataCustomerSPK(String prospectUUID, String sales, String spkNo, String archivenbr, SOAPObserver callback) {
        requestFactory.getDataCustomerSPK(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), prospectUUID, sales, spkNo, archivenbr).execute(callback);
    }

    /**
     * Places the stored USER_BUSCODE third and the stored USER_USERNAME last, around the caller's
     * eight values, so it depends on a saved login.
     */
    public void uploadTranAct(String prospectUUID, String actCode, String subActCode, String userID2, String remark, String remark2, String pdt, String offerPrice, SOAPObserver callback) {
        requestFactory.uploadTranAct(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),
                getPrefDataString(AppPreferences.USER_BUSCODE).toString(), prospectUUID, actCode, subActCode, userID2, remark, remark2, pdt, offerPrice, getPrefDataString(AppPreferences.USER_USERNAME).toString()).execute(callback);
    }

    public void getModel(String retType, String compe1, String compe2, SOAPObserver callback) {
        requestFactory.getModel(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), retType, compe1, compe2).execute(callback);
    }

    /**
     * Like getBisnis, sends no stored values.
     */
    public void getVersi(SOAPObserver callback) {
        requestFactory.getVersi().execute(callback);
    }

    public void getFindProspect(String LOB, String prospectUUID, String ismyProspect,SOAPObserver callback) {
        requestFactory.getFindProspect(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), LOB, prospectUUID, ismyProspect).execute(callback);
    }

    public void getFindProspect2(String LOB, String salesID, String findby,SOAPObserver callback) {
        requestFactory.getFindProspect2(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), LOB, salesID, findby).execute(callback);
    }

    /**
     * The report wrappers from here on pass their numbered strings after the server and business
     * values in the order received.
     */
    public void getReportDaily( String user1, String user2, String user3, String user4, String user5,String user6,String user7,    String user8,  String user9, SOAPObserver callback) {
        requestFactory.getReportDaily(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4,user5,user6,user7, user8, user9).execute(callback);
    }

    /**
     * Passes six strings; the parameter named user7 is sent sixth, straight after user5.
     */
    public void getReportCustomer( String user1, String user2, String user3, String user4, String user5,String user7, SOAPObserver callback) {
        requestFactory.getCustomerReport(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4,user5,user7).execute(callback);
    }

    public void getReportActivity( String user1, String user2, String user3, String user4, String user5, String user6,String user7,String user8, SOAPObserver callback) {
        requestFactory.getReportActivity(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4,user5,user6,user7,user8).execute(callback);
    }

    public void getReportActivityRecap( String user1, String user2, String user3, String user4, String user5, String user6,String user7, SOAPObserver callback) {
        requestFactory.getReportActivityRecap(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4,user5,user6, user7).execute(callback);
    }

    public void getReportFleetDetail( String user1, String user2, String user3, String user4, String user5, String user6,String user7,String user8,String user9, SOAPObserver callback) {
        requestFactory.getReportFleetDetail(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4,user5,user6,user7,user8, user9).execute(callback);
    }

    public void getReportFleetSummary( String user1, String user2, String user3, String user4, String user5, String user6,String user7,String user8,String user9, SOAPObserver callback) {
        requestFactory.getReportFleetSummary(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4,user5,user6,user7,user8, user9).execute(callback);
    }


    public void getReportKPI( String user1,String user2,String user3, String user4,String user5, String user6,  SOAPObserver callback) {
        requestFactory.getReportKPI(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4,user5,user6).execute(callback);
    }

    public void getReportMonthLyActivity( String user1, String user2, SOAPObserver callback) {
        requestFactory.getReportMonthLyActivity(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2).execute(callback);
    }

    public void getReportWeeklySales( String user1,String user2, SOAPObserver callback) {
        requestFactory.getReportWeeklySales(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2).execute(callback);
    }

    public void getReportMonthlySumGM( String user1,String user2,String user3,String user4, SOAPObserver callback) {
        requestFactory.getReportMonthlySumGM(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4).execute(callback);
    }
    public void getReportIncentive( String user1,String user2,String user3,String user4,String user5,  SOAPObserver callback) {
        requestFactory.getIncentiveReport(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4,user5).execute(callback);
    }
    public void getReportIncentiveSPV( String user1,String user2,String user3,String user4,String user5,   SOAPObserver callback) {
        requestFactory.getIncentiveSPVReport(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4,user5).execute(callback);
    }
    public void getReportMonthlySumSPV( String user1,String user2,  SOAPObserver callback) {
        requestFactory.getReportMonthlySumSPV(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2).execute(callback);
    }
    public void getReportDailySales( String user1,String user2,  SOAPObserver callback) {
        requestFactory.getReportDailySales(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2).execute(callback);
    }
    public void getReportDailySalesGM( String user1,String user2,String user3,String user4,  SOAPObserver callback) {
        requestFactory.getReportDailySalesGM(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2,user3,user4).execute(callback);
    }
    public void getReportMonthlySumBM( String user1,String user2,  SOAPObserver callback) {
        requestFactory.getReportMonthlySumBM(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),user1,user2).execute(callback);
    }

    /**
     * Forwards the forty caller values after the server and business values in the same order as
     * its parameters, so adding or moving a field means changing both signatures together.
     */
    public void uploadCreateSPK(String uuid, String userID2,String custCode,String quoteNumber,
                       String custName,String npwp, String stnk, String idType,
                       String idnumber, String sex, String dob,
                       String address, String rt, String rw, String postCode,
                       String province, String phone, String mobile, String kota,
                       String kecamatan, String kelurahan, String disc, String discFc,
                       String dp, String facility, String kredit,String pdt,
                       String offerPrice, String year, String month, String carColor,
                       String stnkArea, String refcode, String noKTPRef, String spkManual, String remark,
                       String type1,String uuid2,String bpkbarea,String opsi,String userName,SOAPObserver callback) {
        requestFactory.uploadCreateSPK(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), uuid, userID2,custCode,quoteNumber,
                custName,npwp, stnk, idType,
                idnumber, sex, dob,
                address, rt,
                rw, postCode,province,
                phone,mobile,kota,
                kecamatan, kelurahan, disc,
                discFc,dp,facility,
                kredit, pdt, offerPrice,
                year, month, carColor,
                stnkArea, refcode, noKTPRef, spkManual, remark,
                type1,uuid2,bpkbarea,opsi,
                userName).execute(callback);
    }

    /**
     * Forwards fifteen caller values in parameter order after the server and business values.
     */
    public void uploadNewData(String Name, String add, String add2,String type, String status,
                              String phone,String custid,String subactcode, String activity,
                              String lob, String user,String rem,
                              String sex,String bday,String rel,SOAPObserver callback) {
        requestFactory.uploadNewData(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),
                Name,add,add2,type,status,
                phone,custid,subactcode,activity,
                lob,user,rem,
                sex,bday,rel).execute(callback);
    }

    /**
     * Forwards twenty-one caller values in parameter order after the server and business values.
     */
    public void uploadNewData2(String uuid, String iduri, String custid, String LOB,String user,
                              String colorCode,String typeCode, String brandCode, String pdtCtlp,
                              String pdtName, String pdtCode,String groupPdt,
                              String bodyTypeCode,String idpdt,String userName,
                              String endUser,String pdtJC,String JCUnit,String pdtDetJCCode,String pdtDetJCUnit,String remark,SOAPObserver callback) {
        requestFactory.uploadNewData2(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),
                uuid,iduri,custid,LOB,user,
                colorCode,typeCode,brandCode,pdtCtlp,
                pdtName,pdtCode,
                groupPdt,bodyTypeCode,idpdt,userName,
                endUser,pdtJC,JCUnit,
                pdtDetJCCode,pdtDetJCUnit,remark).execute(callback);
    }

    /**
     * Forwards twenty-six caller values in parameter order after the server and business values.
     */
    public void uploadNewData3(String uuid, String custid, String spec,  String activity, String original, String reupload, String invoice, String cargrade, String cardlr, String model,  String color, String freqvisit, String bd, String mt, String pict, String agama,  String relation, String negopoint, String spbnumber, String spbdate, String addrPrsnl, String addrPrsnl2, String provPrsnl, String kotaPrsnl, String districtPrsnl, String tower, SOAPObserver callback) {
        requestFactory.uploadNewData3(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),
                uuid,custid,spec,activity, original, reupload, invoice, cargrade, cardlr, model,  color, freqvisit, bd, mt, pict, agama,   relation, negopoint, spbnumber, spbdate,   addrPrsnl, addrPrsnl2, provPrsnl, kotaPrsnl, districtPrsnl, tower).execute(callback);
    }

    /**
     * Forwards twenty-three caller values, starting with busUnit, after the server and business
     * values.
     */
    public void uploadStatus(String busUnit, String uuid, String uuidNext ,String date,String userID, String userID2 ,String remark ,String remark2 ,String locCode ,String spkNO ,String soNO,String applicationNO ,String actionCode,
                             String statusCode,String address,String phone,String provCode,
                             String city,String district,String subDistrict,String nationality1,
                             String nationality2,
                             String vendor,SOAPObserver callback) {
        requestFactory.uploadStatus(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(),busUnit,uuid,uuidNext,date,userID,userID2,remark,remark2, locCode,spkNO,soNO,
                applicationNO,actionCode,statusCode,address,phone,provCode,
                city,district,subDistrict,nationality1,nationality2,vendor).execute(callback);
    }

    /**
     * Sends the user name and new password given by the caller, not the stored ones.
     */
    public void uploadNewPassword(String username1, String password, SOAPObserver callback) {
        requestFactory.uploadNewPassword(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), username1, password).execute(callback);
    }

    /**
     * Forwards twenty-nine caller values in parameter order after the server and business values.
     */
    public void uploadStatusHP(String busUnit, String UUID, String UUID_Next, String SPKDate, String UserID, String UserID2, String Remark, String Remark2, String LocationCode, String SPKNo, String SONo, String ApplicationNo, String ActivityCode, String StatusCode, String custName, String address, String Phone, String provCode, String city, String district, String subDistrict, String pdtCtlp, String pdtType, String pdtDesc, String CustomerCode, String CKecamatan, String nationality1, String nationality2, String vendor, SOAPObserver callback) {
        requestFactory.uploadStatusHP(getPrefDataString(AppPreferences.APP_SERVER).toString(),
                getPrefDataString(AppPreferences.APP_BISNIS).toString(), busUnit, UUID,UUID_Next,SPKDate,UserID, UserID2, Remark, Remark2, LocationCode, SPKNo, SONo,
                ApplicationNo, ActivityCode, StatusCode, custName, address, Phone, provCode, city, district, subDistrict, pdtCtlp, pdtType, pdtDesc, CustomerCode, CKecamatan, nationality1, nationality2, vendor).execute(callback);
    }

    /**
     * Writes through the instance editor, so the entry goes to the file open when this instance
     * was constructed, and an empty string is stored as "" rather than removed as savePreference
     * would do.
     */
    public void saveStatList(String statList) {
        _prefsEditor.putString(STATLIST, statList);
        // commit writes synchronously and returns whether it succeeded; the result is ignored
        // here.
        _prefsEditor.commit();
    }


    public void savePersonalorCompany(String pc){
        savePreference(AppPreferences.PERSONALCOMPANY, pc);
    }

    /**
     * Central string writer: opens a fresh editor on the shared object, turns null or "" into a
     * removal and commits this single key, so a multi-field save commits field by field and a
     * reader may see some fields updated before the rest.
     */
    public void savePreference(String name, String value){
        SharedPreferences.Editor prefEditor = getSharedPreferenceInstance().edit();
        // putString with null removes the key, so a saved "" later reads back through
        // getPrefDataString as the default "", which keeps the round trip consistent.
        String sValue = value == null || value.equals("") ? null : value;
        prefEditor.putString(name, sValue);
        // Each call commits on its own; a forty-field save performs forty synchronous writes.
        prefEditor.commit();
    }

    /**
     * Stores a boolean, mapping null to false, so reading the key back never distinguishes a saved
     * null from a saved false.
     */
    public void saveBooleanPreference(String name, Boolean value){
        SharedPreferences.Editor prefEditor = getSharedPreferenceInstance().edit();
        Boolean sValue = value == null ? false : value;
        prefEditor.putBoolean(name, sValue);
        prefEditor.commit();
    }

    /**
     * Returns "" for an absent key; a key holding a non-string value, such as FROMUNIT, makes
     * getString throw ClassCastException.
     */
    public String getPrefDataString(String name){
        String prefValue = getSharedPreferenceInstance().getString(name, "");
        return prefValue;
    }

    /**
     * Returns false for an absent key and throws ClassCastException if the key holds a string.
     */
    public Boolean getPrefDataBoolean(String name){
        Boolean prefValue = getSharedPreferenceInstance().getBoolean(name, false);
        return prefValue;
    }

    /**
     * The two values written here are the ones most request wrappers send first.
     */
    public void saveServer(String server, String bisnis){
        savePreference(AppPreferences.APP_SERVER, server);
        savePreference(AppPreferences.APP_BISNIS, bisnis);
    }

    public void saveFormName(String formName, String position){
        savePreference(AppPreferences.FORM_NAME, formName);
        savePreference(AppPreferences.FORM_POSITION, position);
    }

    /**
     * Stores the root form name; clearData leaves it in place.
     */
    public void saveRootMenu(String formMenu){
        savePreference(AppPreferences.APP_ROOT_FORM, formMenu);
    }


    /**
     * Stores the login fields, then calls SetMainMenuAuthority, which reads USER_AUTHORITY back
     * from storage, so the authority has to be written before that call.
     */
    public void saveLoginData(String islogin, String userName, String password, String buscode, String busname, String salescode, String salesname,String autData, String authority, String usergroup, String bstatus, String busnameaut){
        savePreference(AppPreferences.ISLOGIN, islogin);
        savePreference(AppPreferences.USER_USERNAME, userName);
        savePreference(AppPreferences.USER_PASSWORD , password);
        savePreference(AppPreferences.USER_BUSCODE, buscode);
        savePreference(AppPreferences.USER_BUSNAME, busname);
        savePreference(AppPreferences.USER_SALESCODE, salescode);
        savePreference(AppPreferences.USER_SALESNAME, salesname);
        savePreference(AppPreferences.USER_BUSAUT, autData);
        savePreference(AppPreferences.USER_AUTHORITY, authority);
        savePreference(AppPreferences.USER_USERGROUP, usergroup);
        savePreference(AppPreferences.USER_STATUS, bstatus);
        savePreference(AppPreferences.USER_BUSNAMEAUT, busnameaut);
        // Runs last so USER_MAINAUT is rebuilt from the authority just saved; an empty authority
        // yields "''".
        SetMainMenuAuthority();
    }



    /**
     * Stores the result under the key "APP_RPR_RESULT" held by APP_RPT_RESULT.
     */
    public void validNotValid(String result){
        savePreference(AppPreferences.APP_RPT_RESULT, result);
    }

    /**
     * Stored as a boolean; a null argument becomes false.
     */
    public void saveFromUnit(Boolean unit){
        saveBooleanPreference(AppPreferences.FROMUNIT, unit);
    }

    /**
     * Stores the province, city and district chosen at creation; clearData and clearDataEdit both
     * remove them.
     */
    public void saveDataCityDistrictCreated(String provc, String city, String kecm){
        savePreference(AppPreferences.APP_DATA_PROVINCECREATED, provc);
        savePreference(AppPreferences.APP_DATA_CITYCREATED, city);
        savePreference(AppPreferences.APP_DATA_DISTRICTCREATED, kecm);
    }

    public void saveDataBrand(String code, String name){
        savePreference(AppPreferences.APP_DATA_BRANDCODE, code);
        savePreference(AppPreferences.APP_DATA_BRANDNAME, name);
    }

    public void saveDataType(String code, String name){
        savePreference(AppPreferences.APP_DATA_TYPECODE, code);
        savePreference(AppPreferences.APP_DATA_TYPENAME, name);
    }

    public void saveDataColor(String code, String name){
        savePreference(AppPreferences.APP_DATA_COLORCODE, code);
        savePreference(AppPreferences.APP_DATA_COLORNAME, name);
    }

    public void saveDataCustFindBy(String code, String name){
        savePreference(AppPreferences.APP_DATA_CUSTFINDBY, code);
        savePreference(AppPreferences.APP_DATA_CUSTFINDTYPE, name);
    }

    public void saveDataFleet(String code, String name){
        savePreference(AppPreferences.APP_DATA_FLEETCODE, code);
        savePreference(AppPreferences.APP_DATA_FLEETNAME, name);
    }

    public void saveDataActivity(String code, String name){
        savePreference(AppPreferences.APP_DATA_ACTIVITYCODE, code);
        savePreference(AppPreferences.APP_DATA_ACTIVITYNAME, name);
    }

    /**
     * code1 goes to APP_DATA_SUBACTIVITYCODE and code2 to APP_DATA_SUBACTCODE.
     */
    public void saveDataSubActivity(String code1, String code2, String name){
        savePreference(AppPreferences.APP_DATA_SUBACTIVITYCODE, code1);
        savePreference(AppPreferences.APP_DATA_SUBACTCODE, code2);
        savePreference(AppPreferences.APP_DATA_SUBACTNAME, name);
    }

    /**
     * Writes the personal identity entries; company-only entries such as APP_ID_CPIC keep their
     * earlier values.
     */
    public void saveDataPersonal( String name, String phon,String bdate,String age,String relig,String addr, String province,String city,String kotatxt,String phon2, String IG, String Fb, String x){
        savePreference(AppPreferences.APP_ID_NAME, name);
        savePreference(AppPreferences.APP_ID_TLP, phon);
        savePreference(AppPreferences.APP_ID_TGL, bdate);
        savePreference(AppPreferences.APP_ID_UMUR, age);
        savePreference(AppPreferences.APP_ID_AGAMA, relig);
        savePreference(AppPreferences.APP_ID_ALAMAT, addr);
        savePreference(AppPreferences.APP_ID_PROVINCECODE, province);
        savePreference(AppPreferences.APP_ID_KOTACODE, city);
        savePreference(AppPreferences.APP_ID_KOTANAME, kotatxt);
        savePreference(AppPreferences.APP_ID_TLP2, phon2);
        savePreference(AppPreferences.APP_ID_INSTAGRAM, IG);
        savePreference(AppPreferences.APP_ID_FACEBOOK, Fb);
        savePreference(AppPreferences.APP_ID_TWITTER, x);

    }

    /**
     * Writes the company identity entries into the same APP_ID keys as the personal save, with add
     * going to the address entry.
     */
    public void saveDataCompany( String name,String add, String tlp, String cPIC,String CPicTLP,String CJenisUsaha,String CJenisUsahaName,String province, String city,String kotatxt, String tlp2, String IG, String Fb, String x){
        savePreference(AppPreferences.APP_ID_NAME, name);
        savePreference(AppPreferences.APP_ID_ALAMAT, add);
        savePreference(AppPreferences.APP_ID_TLP, tlp);
        savePreference(AppPreferences.APP_ID_CPIC, cPIC);
        savePreference(AppPreferences.APP_ID_CTLPPIC, CPicTLP);
        savePreference(AppPreferences.APP_ID_CJENISUSAHACODE, CJenisUsaha);
        savePreference(AppPreferences.APP_ID_CJENISUSAHANAME, CJenisUsahaName);
        savePreference(AppPreferences.APP_ID_PROVINCECODE, province);
        savePreference(AppPreferences.APP_ID_KOTACODE, city);
        savePreference(AppPreferences.APP_ID_KOTANAME, kotatxt);
        // Saving "" removes the birth-date entry, because savePreference turns an empty value into
        // a removal, so a later read returns "".
        savePreference(AppPreferences.APP_ID_TGL, "");
        savePreference(AppPreferences.APP_ID_TLP2, tlp2);
        savePreference(AppPreferences.APP_ID_INSTAGRAM, IG);
        savePreference(AppPreferences.APP_ID_FACEBOOK, Fb);
        savePreference(AppPreferences.APP_ID_TWITTER, x);

    }

    /**
     * Maps by position: histName goes to APP_HIS_HISTORYID and histStatus to APP_HIS_NAME, so
     * callers must pass arguments in this order whatever the names suggest.
     */
    public void saveDataHistorySelected(String histId, String histName, String status, String histStatus, String noTlp, String sales, String spkNo){
        savePreference(AppPreferences.APP_HIS_IDNO, histId);
        savePreference(AppPreferences.APP_HIS_HISTORYID, histName);
        savePreference(AppPreferences.APP_HIS_STATUS, status);
        savePreference(AppPreferences.APP_HIS_NAME, histStatus);
        savePreference(AppPreferences.APP_HIS_TLP, noTlp);
        savePreference(AppPreferences.APP_HIS_SALESNAME, sales);
        savePreference(AppPreferences.APP_SPK_NO, spkNo);
    }

    /**
     * Writes the thirteen HP data entries; saveDataSPK writes the same entries in the same order.
     */
    public void saveDataHP( String name, String address,String phone,String phone2,String pic,String lob,String bdate, String religion,String top,String date, String IG, String Fb, String x){
        savePreference(AppPreferences.APP_HPDATA_NAME, name);
        savePreference(AppPreferences.APP_HPDATA_ADDRESS, address);
        savePreference(AppPreferences.APP_HPDATA_PHONE, phone);
        savePreference(AppPreferences.APP_HPDATA_PHONE2, phone2);
        savePreference(AppPreferences.APP_HPDATA_PIC, pic);
        savePreference(AppPreferences.APP_HPDATA_LOB, lob);
        savePreference(AppPreferences.APP_HPDATA_BDATE, bdate);
        savePreference(AppPreferences.APP_HPDATA_RELIGION, religion);
        savePreference(AppPreferences.APP_HPDATA_TOP, top);
        savePreference(AppPreferences.APP_HPDATA_DATE, date);
        savePreference(AppPreferences.APP_HPDATA_INSTAGRAM, IG);
        savePreference(AppPreferences.APP_HPDATA_FACEBOOK, Fb);
        savePreference(AppPreferences.APP_HPDATA_TWITTER, x);

    }

    /**
     * Writes the same thirteen HP entries as saveDataHP, then the SPK entries, including
     * APP_SPK_NO, which saveDataHistorySelected also writes.
     */
    public void saveDataSPK( String name, String address,String phone,String phone2,String pic,String lob,String bdate, String religion,String top,String date, String IG, String Fb, String x, String code, String top2, String spkManual, String Stnk, String Npwp
            , String Description, String IsFaktur, String Faktur, String DP, String spkNo, String price){
        savePreference(AppPreferences.APP_HPDATA_NAME, name);
        savePreference(AppPreferences.APP_HPDATA_ADDRESS, address);
        savePreference(AppPreferences.APP_HPDATA_PHONE, phone);
        savePreference(AppPreferences.APP_HPDATA_PHONE2, phone2);
        savePreference(AppPreferences.APP_HPDATA_PIC, pic);
        savePreference(AppPreferences.APP_HPDATA_LOB, lob);
        savePreference(AppPreferences.APP_HPDATA_BDATE, bdate);
        savePreference(AppPreferences.APP_HPDATA_RELIGION, religion);
        savePreference(AppPreferences.APP_HPDATA_TOP, top);
        savePreference(AppPreferences.APP_HPDATA_DATE, date);
        savePreference(AppPreferences.APP_HPDATA_INSTAGRAM, IG);
        savePreference(AppPreferences.APP_HPDATA_FACEBOOK, Fb);
        savePreference(AppPreferences.APP_HPDATA_TWITTER, x);
        savePreference(AppPreferences.APP_SPK_CUSTCODE, code);
        savePreference(AppPreferences.APP_SPK_TOP2, top2);
        savePreference(AppPreferences.APP_SPK_SPKManual, spkManual);
        savePreference(AppPreferences.APP_SPK_STNK, Stnk);
        savePreference(AppPreferences.APP_SPK_NPWP, Npwp);
        savePreference(AppPreferences.APP_SPK_Description, Description);
        savePreference(AppPreferences.APP_SPK_IsFaktur, IsFaktur);
        savePreference(AppPreferences.APP_SPK_Faktur, Faktur);
        savePreference(AppPreferences.APP_SPK_DP, DP);
        savePreference(AppPreferences.APP_SPK_NO, spkNo);
        savePreference(AppPreferences.APP_SPK_PRICE, price);
    }

    /**
     * Maps a color code to a color resource ID, not a resolved color value, so callers still have
     * to look the color up through resources; an L prefix selects the light shade, a D prefix the
     * dark one, and the bare letter the base one.
     */
    public int getColor(String colorcode) {

        // A null code throws NullPointerException here before any comparison.
        if (colorcode.toString().equals("LM")){
            return R.color.light_red;
        } else if (colorcode.equals("M")){
            return R.color.red;
        } else if (colorcode.equals("DM")){
            return R.color.dark_red;
        } else if (colorcode.equals("LJ")){
            return R.color.light_orange;
        }else if (colorcode.equals("J")){
            return R.color.orange;
        }else if (colorcode.equals("DJ")){
            return R.color.dark_orange;
        }else if (colorcode.equals("LK")){
            return R.color.light_yellow;
        }else if (colorcode.equals("K")){
            return R.color.yellow;
        }else if (colorcode.equals("DK")){
            return R.color.dark_yellow;
        }else if (colorcode.equals("LH")){
            return R.color.light_green;
        }else if (colorcode.equals("H")){
            return R.color.green;
        }else if (colorcode.equals("DH")){
            return R.color.dark_green;
        }else if (colorcode.equals("LS")){
            return R.color.light_sky;
        }else if (colorcode.equals("S")){
            return R.color.sky;
        }else if (colorcode.equals("DS")){
            return R.color.dark_sky;
        }else if (colorcode.equals("LB")){
            return R.color.light_blue;
        }else if (colorcode.equals("B")){
            return R.color.blue;
        }else if (colorcode.equals("DB")){
            return R.color.dark_blue;
        }else if (colorcode.equals("LN")){
            return R.color.light_indigo;
        }else if (colorcode.equals("N")){
            return R.color.indigo;
        }else if (colorcode.equals("DN")){
            return R.color.dark_indigo;
        }else if (colorcode.equals("LU")){
            return R.color.light_purple;
        }else if (colorcode.equals("U")){
            return R.color.purple;
        }else if (colorcode.equals("DU")){
            return R.color.dark_purple;
        }else if (colorcode.equals("G")){
            // Single-letter codes G, D and W select grey, black and white; note that a lone "D" is
            // its own code and not a dark prefix.
            return R.color.calgrey;
        }else if (colorcode.equals("D")){
            return R.color.black;
        }else if (colorcode.equals("W")){
            // Any code not listed, including "", falls through to black, so callers cannot tell an
            // unknown code from "D".
            return R.color.white;
        }else {
            return R.color.black;
        }
    }

}
