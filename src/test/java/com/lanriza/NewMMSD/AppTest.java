package com.lanriza.NewMMSD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.screen.LoginActivity;
import com.lanriza.NewMMSD.screen.MainActivity;
import com.lanriza.NewMMSD.screen.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MobileServiceStandIn;

/**
 * Runs the app as its user does: SplashActivity, LoginActivity and MainActivity's drawer, against
 * the SOAP service stand-in of stubs/, started afresh for each test on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final LocalDate TODAY = LocalDate.now();
	protected MobileServiceStandIn standIn;

	/** Starts a stand-in, unless -Dstandin.url names one already running. */
	@Before
	public void startStandIn() throws Exception {
		String url = System.getProperty("standin.url");
		if (url == null) {
			standIn = MobileServiceStandIn.start(0);
			url = "http://127.0.0.1:" + standIn.port();
		}
		System.setProperty("urlSVR86", url + "/NewMMSDMobileServices/MobileServices.asmx");
	}

	/**
	 * Creates Picasso's content provider, which the manifest declares: Android creates it as the
	 * app starts, Robolectric does not, and Picasso takes its context from it. (FileProvider needs
	 * no instance: getUriForFile reads the manifest itself.)
	 */
	@Before
	public void createPicassoProvider() {
		Robolectric.setupContentProvider(PicassoProvider.class, "com.lanriza.NewMMSD.com.squareup.picasso");
	}

	@After
	public void stopStandIn() {
		if (standIn != null)
			standIn.stop();
	}

	/** Runs the main looper, moving its clock, until the condition holds (answers come from other threads). */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the answers to every request sent so far reach the screen: AsyncTask's serial queue is drained, then the main looper. */
	protected static void settle() {
		for (int round = 0; round < 3; round++) {
			CountDownLatch drained = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
			waitFor("the service's answers", () -> drained.getCount() == 0);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The activity that the given one starts next, created and shown. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] started = new Intent[1];
		waitFor(type.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Splash, then the login screen with the businesses the service lists. */
	protected LoginActivity startToLogin() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		LoginActivity login = next(splash, LoginActivity.class);
		waitFor("business list", () -> login.cboServer.getCount() > 0);
		return login;
	}

	/** Logs in from the start of the app as the given user of the first business. */
	protected MainActivity login(String user, String password) {
		return logIn(startToLogin(), user, password);
	}

	/** Logs out through the action bar's settings item and logs in as another user. */
	protected static MainActivity switchUser(MainActivity main, String user, String password) {
		shadowOf(main).clickMenuItem(R.id.action_settings);
		LoginActivity login = next(main, LoginActivity.class);
		waitFor("business list", () -> login.cboServer.getCount() > 0);
		return logIn(login, user, password);
	}

	private static MainActivity logIn(LoginActivity login, String user, String password) {
		((TextView) login.findViewById(R.id.txtUser)).setText(user);
		((TextView) login.findViewById(R.id.txtPass)).setText(password);
		login.findViewById(R.id.userLoginBtn).performClick();
		return next(login, MainActivity.class);
	}

	/** Taps a row of the drawer and gives the screen it opens. */
	protected static Fragment drawer(MainActivity main, int row) {
		ListView list = main.mDrawerList;
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return screen(main);
	}

	/** Drawer row -> T201 with the given dates -> Find. */
	protected static void listByDates(MainActivity main, int row, LocalDate from, LocalDate to) {
		Fragment filter = drawer(main, row);
		setText(filter, R.id.txtDate1, d(from));
		setText(filter, R.id.txtDate2, d(to));
		click(filter, R.id.btnFind);
	}

	/** The screen now shown in MainActivity's content frame. */
	protected static Fragment screen(MainActivity main) {
		shadowOf(Looper.getMainLooper()).idle();
		Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		assertNotNull(f);
		return f;
	}

	protected static <T extends Fragment> T waitScreen(MainActivity main, Class<T> type) {
		waitFor(type.getSimpleName(), () -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.frame_container)));
		return type.cast(screen(main));
	}

	/**
	 * Presses a button that opens a screen which asks the service for data as it opens, and holds
	 * the stand-in's answers until that screen has been laid out once: on a device the service
	 * answers after the first frame, which T206 relies on (its spinners load their lists then).
	 */
	protected <T extends Fragment> T answersAfterLayout(MainActivity main, View button, Class<T> type) {
		Object store = new Object(); // a stand-in started elsewhere (-Dstandin.url) cannot be held
		if (standIn != null) try {
			Field f = standIn.getClass().getDeclaredField("db");
			f.setAccessible(true);
			store = f.get(standIn);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		synchronized (store) {
			button.performClick();
			T screen = waitScreen(main, type);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return screen;
		}
	}

	/** Taps a calendar icon, sets the date in the picker it opens and confirms it. */
	protected static void pickDate(Fragment f, int icon, LocalDate day) {
		click(f, icon);
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void setText(Fragment f, int id, String text) {
		((TextView) f.getView().findViewById(id)).setText(text);
	}

	protected static String text(Fragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	protected static void click(Fragment f, int id) {
		View v = f.getView().findViewById(id);
		v.performClick();
	}

	protected static void select(Spinner spinner, String item) {
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).toString().equals(item)) {
				spinner.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		fail(item + " is not offered");
	}

	/** The number of rows of a table of the app's database. */
	protected static int count(SQLiteDatabase db, String table) {
		try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	/** The app's M/d/yyyy. */
	protected static String d(LocalDate date) {
		return date.getMonthValue() + "/" + date.getDayOfMonth() + "/" + date.getYear();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
