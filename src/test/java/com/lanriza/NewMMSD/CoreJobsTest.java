package com.lanriza.NewMMSD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.screen.LoginActivity;
import com.lanriza.NewMMSD.screen.MainActivity;
import com.lanriza.NewMMSD.screen.SplashActivity;
import com.lanriza.NewMMSD.screen.T101_ProspectFragment;
import com.lanriza.NewMMSD.screen.T103_HistoryUnitAddFragment;
import com.lanriza.NewMMSD.screen.T201_FilteringProspectListFragment;
import com.lanriza.NewMMSD.screen.T501_TranActivity;
import com.lanriza.NewMMSD.screen.T701_SimulasiFragment;
import com.lanriza.NewMMSD.screen.T801_ChangePwdFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, login, drawer, user status, credit simulation, password and new-event jobs, each run
 * from the app's start against the stand-in.
 * The rules and input checks these jobs rest on are in CoreRulesTest.
 */
public class CoreJobsTest extends AppTest {

	/** The version check passes (98/9.8/False), so a first start goes to login, and a start after a login goes to main. */
	@Test
	public void startGoesToLoginThenToMainOnceLoggedIn() {
		login("sales1", "s1pass");
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		MainActivity main = next(again, MainActivity.class);
		assertEquals("Andi Saputra", main.preferences.getPrefDataString("USER_SALESNAME"));
		assertEquals("'101','102','103','104','106','107','108','109','110','111'",
				main.preferences.getPrefDataString("USER_MAINAUT"));
	}

	/** The business list, the sign-in and the eight master-data downloads. */
	@Test
	public void logInDownloadsMasterData() {
		LoginActivity login = startToLogin();
		assertEquals(2, login.cboServer.getCount());
		assertEquals("Truck Dealer Surabaya", login.cboServer.getItemAtPosition(1));
		login.txtUser.setText("spv1");
		login.txtPass.setText("v1pass");
		login.findViewById(R.id.userLoginBtn).performClick();
		MainActivity main = next(login, MainActivity.class);
		assertEquals("0101", main.preferences.getPrefDataString("USER_BUSCODE"));
		assertEquals("SPV", main.preferences.getPrefDataString("USER_STATUS"));
		assertEquals(2, count(main.database, "M_BRAND"));
		assertEquals(4, count(main.database, "M_TYPE"));
		assertEquals(4, count(main.database, "M_COLOR"));
		assertEquals(6, count(main.database, "M_MODEL"));
		assertEquals(5, count(main.database, "M_ACTIVITY"));
		assertEquals(5, count(main.database, "M_SUBACTIVITY"));
		assertEquals(4, count(main.database, "M_CITY"));
		assertEquals(5, count(main.database, "M_DISTRICT"));
	}

	/** Drawer rows open their screens; Refresh reloads the masters and restarts main; the settings item logs out. */
	@Test
	public void drawerRefreshAndLogOut() {
		MainActivity main = login("sales1", "s1pass");
		assertTrue(drawer(main, 0) instanceof T101_ProspectFragment);
		assertTrue(drawer(main, 3) instanceof T201_FilteringProspectListFragment);
		assertEquals("Hot Prospect", main.getActionBar().getTitle());
		assertTrue(drawer(main, 9) instanceof T701_SimulasiFragment);
		assertEquals("Simulation", main.getActionBar().getTitle());

		main.database.delete("M_MODEL", null, null);
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		MainActivity restarted = next(main, MainActivity.class);
		assertTrue(main.isFinishing());
		assertEquals(6, count(restarted.database, "M_MODEL"));
		assertEquals(5, count(restarted.database, "M_DISTRICT"));

		shadowOf(restarted).clickMenuItem(R.id.action_settings);
		next(restarted, LoginActivity.class);
		assertTrue(restarted.isFinishing());
	}

	/** MainActivity asks GetStatusUser when it is created; the suspended sales3 is sent back to login. */
	@Test
	public void suspendedUserIsSentBackToLogin() {
		MainActivity main = login("sales3", "s3pass");
		next(main, LoginActivity.class);
		assertEquals("This user was suspend", toast());
		assertTrue(main.isFinishing());
	}

	/** The offline credit simulation, insurance on credit over 12 months, then paid in cash over 24. */
	@Test
	public void creditSimulation() {
		MainActivity main = login("sales1", "s1pass");
		T701_SimulasiFragment t701 = (T701_SimulasiFragment) drawer(main, 9);
		setText(t701, R.id.txtOTR, "250000000");
		setText(t701, R.id.txtDP, "50000000");
		select(t701.cboTenor, "12");
		setText(t701, R.id.txtPInteres, "10");
		setText(t701, R.id.txtPAsuransi, "2");
		setText(t701, R.id.txtAdm, "500000");
		setText(t701, R.id.txtPProvisi, "1");
		t701.txtPProvisi.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("250,000,000|200,000,000|20,000,000|5,000,000|225,500,000|18,791,667|2,000,000|71,291,667|52,500,000",
				simulation(t701));

		select(t701.cboTenor, "24");
		t701.rbNonCredit.performClick();
		t701.txtPProvisi.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("250,000,000|200,000,000|40,000,000|5,000,000|240,000,000|10,000,000|2,000,000|67,500,000|57,500,000",
				simulation(t701));

		setText(t701, R.id.txtDP, ""); // no down payment: no principal, instalment or totals
		t701.txtPProvisi.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("250,000,000|||5,000,000|||||", simulation(t701));
	}

	/** Change the password; the new password then logs in. */
	@Test
	public void changePassword() {
		MainActivity main = login("sales2", "s2pass");
		T801_ChangePwdFragment t801 = (T801_ChangePwdFragment) drawer(main, 10);
		setText(t801, R.id.txtPwd, "s2pass");
		setText(t801, R.id.txtNewPwd, "budi2025");
		setText(t801, R.id.txtRetype, "budi2025");
		click(t801, R.id.btnSave);
		next(main, LoginActivity.class);
		assertEquals("Data successfully saved", toast());
		MainActivity again = login("sales2", "budi2025");
		assertEquals("Budi Santoso", again.preferences.getPrefDataString("USER_SALESNAME"));
	}

	/** A new event from the action-bar menu; T103 then downloads it among today's events. */
	@Test
	public void newEvent() {
		MainActivity main = login("spv1", "v1pass");
		shadowOf(main).clickMenuItem(R.id.action_tranactivity);
		T501_TranActivity t501 = waitScreen(main, T501_TranActivity.class);
		fillEvent(t501, "Exhibition", "Auto Show", "Auto Show Kemayoran");
		click(t501, R.id.btnSave);
		waitFor("the save", () -> "Data successfully saved".equals(toast()));
		T501_TranActivity fresh = waitScreen(main, T501_TranActivity.class);
		assertTrue(fresh != t501);
		assertEquals("", fresh.txtTranActivity.getText().toString());

		main.displayView(getInteger(main, R.integer.T103_HistoryUnitAddFragment));
		waitScreen(main, T103_HistoryUnitAddFragment.class);
		waitFor("today's events", () -> count(main.database, "T_TRANACT") == 3);
		assertEquals("Auto Show Kemayoran|A03|S04|3171|317101", one(main.database,
				"SELECT ACTName || '|' || ActivityCode || '|' || SubActivityCode || '|' || CityCode || '|' || DistrictCode"
						+ " FROM T_TRANACT WHERE ACTName LIKE 'Auto Show%'"));
	}

	// ------------------------------------------------------------------------------ helpers

	/** Fills T501 as its user does: the activity and sub-activity picked from their suggestions, the dates from the calendar. */
	static void fillEvent(T501_TranActivity t501, String activity, String subActivity, String name) {
		t501.cboActivity.setText(activity.substring(0, 4));
		t501.cboActivity.setText(activity);
		t501.cboSubActivity.setText(subActivity.substring(0, 4));
		t501.cboSubActivity.setText(subActivity);
		setText(t501, R.id.txtTranActivity, name);
		pickDate(t501, R.id.ivCalDate1, TODAY);
		pickDate(t501, R.id.ivCalDate2, TODAY.plusDays(5));
		setText(t501, R.id.txtDesc, "Stand at the show");
		setText(t501, R.id.txtCost, "7500000");
	}

	static String one(SQLiteDatabase db, String sql) {
		try (Cursor c = db.rawQuery(sql, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	private static int getInteger(MainActivity main, int id) {
		return main.getResources().getInteger(id);
	}

	private static String simulation(Fragment f) {
		int[] ids = { R.id.txtOTR, R.id.txtPHutang, R.id.txtNInteres, R.id.txtNAsuransi, R.id.txtTHutang,
				R.id.txtInstalment, R.id.txtNProvisi, R.id.txtTDPAddm, R.id.txtTDPAddb };
		StringBuilder s = new StringBuilder();
		for (int id : ids)
			s.append(s.length() == 0 ? "" : "|").append(text(f, id));
		return s.toString();
	}
}
