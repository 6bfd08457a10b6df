/*
 * Boots the app from SplashActivity under Robolectric, follows it to LoginActivity, waits until
 * the business spinner has items, prints each screen's visible views and checks the selected
 * business name.
 */
package com.lanriza.NewMMSD;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanriza.NewMMSD.screen.LoginActivity;
import com.lanriza.NewMMSD.screen.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: the app from SplashActivity, under Robolectric, against the stand-in,
 * printing what the splash and login screens show.
 */
public class StartAppTest extends AppTest {
	@Test
	public void start() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("== " + splash.getLocalClassName() + show(splash.getWindow().getDecorView()));
		LoginActivity login = next(splash, LoginActivity.class);
		// The spinner fills after the login screen starts, so the selection is read only once it
		// has at least one item.
		waitFor("business list", () -> login.cboServer.getCount() > 0);
		System.out.println("== " + login.getLocalClassName() + show(login.getWindow().getDecorView()));
		assertEquals("Mitsubishi Dealer Jakarta", login.cboServer.getSelectedItem().toString());
	}

	/**
	 * Depth first over the view tree: a view that is not VISIBLE returns "" and hides its whole
	 * subtree; a TextView (buttons included) gives its text, a Spinner gives one line per item,
	 * and any other leaf gives its class name.
	 */
	private static String show(View v) {
		String s = "";
		if (v.getVisibility() != View.VISIBLE)
			return s;
		if (v instanceof TextView)
			s = "\n  " + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"";
		else if (v instanceof Spinner)
			for (int i = 0; i < ((Spinner) v).getCount(); i++)
				s += "\n  Spinner item \"" + ((Spinner) v).getItemAtPosition(i) + "\"";
		else if (!(v instanceof ViewGroup))
			s = "\n  " + v.getClass().getSimpleName();
		// A Spinner is also a ViewGroup; its children are skipped because its items were already
		// listed above.
		if (v instanceof ViewGroup && !(v instanceof Spinner))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				s += show(((ViewGroup) v).getChildAt(i));
		return s;
	}
}
