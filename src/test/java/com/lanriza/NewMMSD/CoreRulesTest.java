/*
 * Checks the rules that the app's jobs rest on: the start-up version check, the login checks, how
 * USER_MAINAUT is built from the menu authority, which drawer rows are enabled, the password and
 * event form checks, number formatting, and that every displayView code opens its fragment. Each
 * test drives real activities under Robolectric against the local service from
 * MobileServiceStandIn, whose answers come from a data file. restartStandIn swaps that file to
 * change the version answer, and it moves the service to a new port by updating urlSVR86. answered
 * hands a result straight to an IceSoap observer without a call, and idle keeps the main looper
 * running for a stretch of real time so that delayed posts get to fire.
 */
package com.lanriza.NewMMSD;

import static com.lanriza.NewMMSD.CoreJobsTest.fillEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.Module.EditTextThousandFormat;
import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.Login;
import com.lanriza.NewMMSD.guice.AppPreferences;
import com.lanriza.NewMMSD.screen.*;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MobileServiceStandIn;

/** The rules, branches and input checks that the CoreJobsTest jobs rest on, and that every screen opens. */
public class CoreRulesTest extends AppTest {
	/**
	 * The toast shown for a wrong password, and also for an answer whose menu authority cannot be
	 * used.
	 */
	private static final String LOGIN_FAILED = "Login Failed, please check your user or password.";
	private static final String NO_CONNECTION = "Connection Error, please make sure your device has network connectivity";

	/** SplashActivity's version rule: a newer forced version stops at the store, a newer optional one goes on; no answer toasts, then goes on. */
	@Test
	public void versionRule() throws Exception {
		// A session is set up first, so the forced-version path is reached by a device that is
		// already logged in.
		login("sales1", "s1pass");
		// The last field picks forced (True) or optional (False). 99 is above the passing 98 in
		// the jobs test, so it counts as newer.
		restartStandIn("99/9.9/True");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor("the upgrade toast", () -> "New version available, please upgrade.".equals(toast()));
		Intent store = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.lanriza.NewMMSD", store.getDataString());
		// Waits for any delayed start to fire. After the store intent, a forced upgrade must start
		// nothing else.
		idle(1500);
		assertNull(shadowOf(splash).getNextStartedActivity());
		// The forced path leaves no login row, so the next start cannot go on to main.
		assertEquals(0, count(DBHendle.openDB(splash), "M_LOGIN"));

		restartStandIn("99/9.9/False");
		next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);

		// With nothing listening, the version call fails. This gives the connection toast and then
		// the login screen.
		standIn.stop();
		standIn = null;
		SplashActivity s3 = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor("the connection toast", () -> NO_CONNECTION.equals(toast()));
		// getNextStartedActivity takes the intent off the queue, so the poll that sees it must
		// keep it. The one-slot array lets the lambda store it, because a captured local cannot be
		// reassigned.
		Intent[] then = new Intent[1];
		waitFor("the login screen", () -> (then[0] = shadowOf(s3).getNextStartedActivity()) != null);
		assertEquals(LoginActivity.class.getName(), then[0].getComponent().getClassName());
	}

	/** LoginActivity's checks: a blank field, a wrong password, and a menu authority that SetMainMenuAuthority refuses. */
	@Test
	public void loginChecks() {
		LoginActivity login = startToLogin();
		login.txtUser.setText("sales1");
		login.findViewById(R.id.userLoginBtn).performClick();
		assertEquals("Please fill the blank field", toast());

		// txtUser still holds sales1, so only the password is wrong. The failed login then clears
		// the user field.
		login.txtPass.setText("wrong");
		login.findViewById(R.id.userLoginBtn).performClick();
		waitFor("the failed login", () -> LOGIN_FAILED.equals(toast()));
		assertEquals("", login.txtUser.getText().toString());

		// The stand-in never sends a malformed MobileAut, so this answer is handed to the login's observer.
		login.txtUser.setText("sales1");
		login.txtPass.setText("s1pass");
		// Keeps the saved server on the running service's port for the observer's work after the
		// answer.
		login.appPreferences.saveServer("127.0.0.1:" + standIn.port(), "Mitsubishi");
		Login answer = new Login();
		answer.kodeCabang = "0101";
		// "101" is an entry too short to carry the 00 suffix. SetMainMenuAuthority refuses it, so
		// the login fails even though the branch code is valid.
		answer.mobileAut = "10100|101";
		login.soapLoginObserver.onCompletion(answered(answer));
		assertEquals(LOGIN_FAILED, toast());
		// Waits a second to show that no screen opens after the refused authority.
		idle(1000);
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** AppPreferences.SetMainMenuAuthority: XXX00 entries give the 'XXX' list, "''" stays, no 00 entry throws (a short entry: loginChecks). */
	@Test
	public void mainMenuAuthorityRule() {
		AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
		// Only entries ending in 00 count, and their first three digits are quoted. 10100 gives
		// '101', '10500' gives '105', 11000 gives '110', and 10512 is dropped.
		assertEquals("'101','105','110'", authority(prefs, "10100|'10500'|10512|11000"));
		assertEquals("''", authority(prefs, "''"));
		// Neither entry ends in 00, and USER_MAINAUT then reads "''".
		assertEquals("''", authority(prefs, "10112|10513"));
	}

	/** The drawer adapter: a row whose right code is not in USER_MAINAUT is not enabled (sales1 lacks 105, the True Prospect row). */
	@Test
	public void drawerRowsFollowTheAuthority() {
		MainActivity main = login("sales1", "s1pass");
		for (int row = 0; row < 11; row++) {
			// Both the adapter and the view it builds are checked, because a row could look
			// enabled and still refuse clicks. Row 4 is the only disabled row for sales1.
			assertEquals("row " + row, row != 4, main.adapter.isEnabled(row));
			assertEquals("row " + row, row != 4, main.adapter.getView(row, null, main.mDrawerList).isEnabled());
		}
		assertTrue(switchUser(main, "spv1", "v1pass").adapter.isEnabled(4));
	}

	/** T801's checks in order; none of them sends the change. */
	@Test
	public void changePasswordChecks() {
		MainActivity main = login("sales1", "s1pass");
		T801_ChangePwdFragment t801 = (T801_ChangePwdFragment) drawer(main, 10);
		// The checks are tried in order, with a blank new password first. Each save refills all
		// three fields, so exactly one rule breaks each time.
		save(t801, "s1pass", "", "new1");
		assertEquals("Please fill the blank field", toast());
		save(t801, "s1passx", "new1", "new1");
		assertEquals("Invalid old Password", toast());
		save(t801, "s1pass", "new1", "new2");
		assertEquals("Invalid New Password", toast());
		// The successful change returns to login, so no started activity means none of the saves
		// got through.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** T501's checks in order; a sub-activity not in the tables is asked of the service, with the spinner shown each time until the answer. */
	@Test
	public void newEventChecks() {
		MainActivity main = login("spv1", "v1pass");
		// 501 is the T501 code, the same one everyScreenOpens uses.
		main.displayView(501);
		T501_TranActivity t501 = waitScreen(main, T501_TranActivity.class);
		// The index in this array matches the switch case that breaks the form in that round.
		String[] expected = { "Please fill total cost field", "Please fill the blank field", "Please fill date parameter",
				"Invalid activity", "Invalid sub activity", "Invalid sub activity" };
		for (int check = 0; check < expected.length; check++) {
			// Each round starts from a valid form, so the case below breaks only one field.
			fillEvent(t501, "Digital", "Website", "Website leads");
			switch (check) {
			// A cost of 0 is rejected the same as an empty one.
			case 0: setText(t501, R.id.txtCost, "0"); break;
			case 1: setText(t501, R.id.txtTranActivity, ""); break;
			case 2: setText(t501, R.id.txtDate2, ""); break;
			case 3: t501.cboActivity.setText("Digitall"); break;
			case 4:
				// Neither sub-activity is in the downloaded table. Each one typed shows the
				// spinner at once, and the spinner hides when the service answers. Radio, asked
				// last, is the one the save then rejects.
				for (String typed : new String[] { "Billboard", "Radio" }) {
					t501.cboSubActivity.setText(typed);
					assertTrue(typed, showing(t501.loading));
					waitFor("the sub-activity answer", () -> !showing(t501.loading));
				}
				break;
			// Website is a known sub-activity, but under Digital. Under Walk In it is asked of the
			// service and still rejected.
			case 5: // Digital's sub activity under another activity
				t501.cboActivity.setText("Walk In");
				t501.cboSubActivity.setText("Website");
				waitFor("the sub-activity answer", () -> !showing(t501.loading));
				break;
			}
			// Clears earlier toasts, so the assert reads only the message from this save.
			ShadowToast.reset();
			click(t501, R.id.btnSave);
			assertEquals(expected[check], toast());
		}
		// Still the five rows from the login download, so no answer from the service was stored.
		assertEquals(5, count(main.database, "M_SUBACTIVITY"));
	}

	/** Module/EditTextThousandFormat and GeneralModul.GetDecimalFormattedString. */
	@Test
	public void numberFormatting() {
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		field.addTextChangedListener(new EditTextThousandFormat(field));
		// The watcher reformats on every change. setText gives 1,234,567, and appending a digit
		// regroups it to 12,345,678.
		field.setText("1234567");
		assertEquals("1,234,567", field.getText().toString());
		field.append("8");
		assertEquals("12,345,678", field.getText().toString());
		assertEquals("12345678", EditTextThousandFormat.trimCommaOfString(field.getText().toString()));
		// Decimals are kept as given: "1000.5" stays one place with no padding, and "999" gets no
		// separator.
		assertEquals("1,234,567.89", GeneralModul.GetDecimalFormattedString("1234567.89"));
		assertEquals("999", GeneralModul.GetDecimalFormattedString("999"));
		assertEquals("1,000.5", GeneralModul.GetDecimalFormattedString("1000.5"));
	}

	/** Every screen that MainActivity.SetFragment creates opens, as spv1, without data prepared for it. */
	@Test
	public void everyScreenOpens() {
		MainActivity main = login("spv1", "v1pass");
		// A LinkedHashMap opens the screens in the listed order. Several codes open the same
		// class: 1 to 6 open T201, 11 and 200 open SettingFragment, and 8 and 1001 open T1001.
		Map<Integer, Class<?>> screens = new LinkedHashMap<>();
		screens.put(0, T101_ProspectFragment.class);
		for (int i = 1; i <= 6; i++)
			screens.put(i, T201_FilteringProspectListFragment.class);
		screens.put(7, T601_FilteringReportFragment.class);
		screens.put(8, T1001_FilteringCRMReportFragment.class);
		screens.put(9, T701_SimulasiFragment.class);
		screens.put(10, T801_ChangePwdFragment.class);
		screens.put(11, SettingFragment.class);
		screens.put(100, HomeFragment.class);
		screens.put(101, T102_DataProspectFragment.class);
		screens.put(102, T103_HistoryUnitAddFragment.class);
		screens.put(103, T104_HistoryUnitListFragment.class);
		screens.put(200, SettingFragment.class);
		screens.put(201, T202_ProspectListFragment.class);
		screens.put(202, T203_ChangeStatusFragment.class);
		screens.put(203, T204_DataPersonalFragment.class);
		screens.put(204, T205_DataCompanyFragment.class);
		screens.put(205, T206_HistoryUnitEditFragment.class);
		screens.put(206, T207_SPKListFragment.class);
		screens.put(207, T208_DataPersonalSPKFragment.class);
		screens.put(208, T209_DataCompanySPKFragment.class);
		screens.put(501, T501_TranActivity.class);
		screens.put(601, T602_ReportListFragment.class);
		screens.put(602, T603_ReportDailyFragment.class);
		screens.put(603, T604_ReportActivityFragment.class);
		screens.put(604, T605_ReportFleetDetailFragment.class);
		screens.put(605, T606_ReportFleetSummaryFragment.class);
		screens.put(606, T607_ReportKPIFragment.class);
		screens.put(607, T608_ReportActivityRecapFragment.class);
		screens.put(608, T901_SPKFormFragment.class);
		screens.put(609, T609_ReportCustomerFragment.class);
		screens.put(610, T610_ReportIncentiveFragment.class);
		screens.put(611, T611_ReportIncentiveSPVFragment.class);
		screens.put(612, T612_ReportDailySalesFragment.class);
		screens.put(1001, T1001_FilteringCRMReportFragment.class);
		for (Map.Entry<Integer, Class<?>> e : screens.entrySet()) {
			main.displayView(e.getKey());
			// Lets the fragment transaction and any posted work finish before the checks.
			settle();
			Fragment f = screen(main);
			assertEquals("case " + e.getKey(), e.getValue(), f.getClass());
			assertNotNull("case " + e.getKey(), f.getView());
			assertTrue("case " + e.getKey(), f.isResumed());
		}
		assertFalse(main.isFinishing());
	}

	// ------------------------------------------------------------------------------ helpers

	/** Restarts the stand-in on a copy of its data file whose Versi answer is the given one. */
	private void restartStandIn(String version) throws Exception {
		// Writes a temporary copy so the shared data file is never changed. The multiline regex
		// replaces only the first line that starts with version=.
		Path data = Files.createTempFile("standin-data", ".txt");
		data.toFile().deleteOnExit();
		Files.writeString(data, Files.readString(Paths.get("stubs/standin/standin-data.txt"))
				.replaceFirst("(?m)^version=.*$", "version=" + version));
		standIn.stop();
		// The property is set only for the start, and the finally block restores it even if the
		// start fails, so later starts read the usual file.
		String before = System.getProperty("standin.data");
		System.setProperty("standin.data", data.toString());
		try {
			standIn = MobileServiceStandIn.start(0);
		} finally {
			if (before == null)
				System.clearProperty("standin.data");
			else
				System.setProperty("standin.data", before);
		}
		// start(0) picks a free port, so the service URL has to follow the new port.
		System.setProperty("urlSVR86", "http://127.0.0.1:" + standIn.port() + "/NewMMSDMobileServices/MobileServices.asmx");
	}

	private static String authority(AppPreferences prefs, String mobileAut) {
		// Only mobileAut varies. The other login fields are fixed values that give USER_MAINAUT a
		// full login to be built from.
		prefs.saveLoginData("YES", "u", "p", "0101", "Jakarta Pusat", "S001", "Andi", "0101", mobileAut, "", "Sales", "Jakarta Pusat");
		return prefs.getPrefDataString(AppPreferences.USER_MAINAUT);
	}

	private static void save(Fragment t801, String old, String password, String retype) {
		setText(t801, R.id.txtPwd, old);
		setText(t801, R.id.txtNewPwd, password);
		setText(t801, R.id.txtRetype, retype);
		click(t801, R.id.btnSave);
	}

	private static boolean showing(Loading loading) {
		// The dialog can report showing while its window is hidden, so the decor's visibility is
		// checked as well.
		return loading.isShowing() && loading.getWindow().getDecorView().getVisibility() == View.VISIBLE;
	}

	@SuppressWarnings("unchecked")
	private static <T> Request<T, DefaultFault> answered(T result) {
		// The proxy answers only getResult with the given value, and every other Request method
		// returns null.
		return (Request<T, DefaultFault>) Proxy.newProxyInstance(Request.class.getClassLoader(),
				new Class<?>[] { Request.class }, (proxy, method, args) -> method.getName().equals("getResult") ? result : null);
	}

	/**
	 * Each pass moves the main looper's clock on by 100 ms but sleeps only 20 ms of real time.
	 * Delayed posts therefore fire well within the wait, while background threads still get time
	 * to run.
	 */
	private static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupted sleep fails the test instead of cutting the wait short without
				// notice.
				throw new AssertionError(e);
			}
		}
	}
}
