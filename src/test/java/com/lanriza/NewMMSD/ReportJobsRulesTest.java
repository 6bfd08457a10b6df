package com.lanriza.NewMMSD;

import static com.lanriza.NewMMSD.ReportJobsTest.find;
import static com.lanriza.NewMMSD.ReportJobsTest.pickMonth;
import static com.lanriza.NewMMSD.ReportJobsTest.pickRange;
import static com.lanriza.NewMMSD.ReportJobsTest.report;
import static com.lanriza.NewMMSD.ReportJobsTest.rows;
import static com.lanriza.NewMMSD.ReportJobsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.guice.AppPreferences;
import com.lanriza.NewMMSD.screen.MainActivity;
import com.lanriza.NewMMSD.screen.T601_FilteringReportFragment;
import com.lanriza.NewMMSD.screen.T604_ReportActivityFragment;
import com.lanriza.NewMMSD.screen.T606_ReportFleetSummaryFragment;
import com.lanriza.NewMMSD.screen.T612_ReportDailySalesFragment;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the report jobs rest on: T601's input checks, its per-report inputs, its find-by keys,
 * the empty fleet summary, the report periods and the downloaded activity names.
 */
public class ReportJobsRulesTest extends AppTest {

	/** Daily and Status List checks; Daily's sub type comes back after a report that hides it. */
	@Test
	public void dailyAndStatusListChecks() {
		MainActivity main = login("bm1", "bmpass");
		T601_FilteringReportFragment f = report(main, "Daily", "Business");
		refused(main, f, "Please fill date parameter"); // the month starts empty
		pickMonth(main, f, YearMonth.from(TODAY));
		refused(main, f, "Please select status");

		select(f.cboReportPrm1, "Status List");
		refused(main, f, "Please select status");

		select(f.cboReportPrm1, "Fleet Summary");
		assertEquals(View.GONE, f.cboReportPrm2.getVisibility());
		select(f.cboReportPrm1, "Daily");
		assertEquals(View.VISIBLE, f.cboReportPrm2.getVisibility());
		assertEquals(List.of("Sales", "SPV", "Business"), items(f.cboReportPrm2));
	}

	/** Brands and types fetched from the service (none on the phone) list "All" once, now and next time. */
	@Test
	public void brandAndTypeListsFromTheService() {
		MainActivity main = login("bm1", "bmpass");
		T601_FilteringReportFragment f = report(main, "Daily", null);
		DBHendle.DeleteTable(f.database, "M_BRAND", "");
		DBHendle.DeleteTable(f.database, "M_TYPE", "");
		T601_FilteringReportFragment fetched = report(main, "Daily", null);
		waitFor("brands and types", () -> fetched.cboBrand.getCount() > 0 && fetched.cboType.getCount() > 0);
		for (T601_FilteringReportFragment g : List.of(fetched, report(main, "Daily", null))) {
			assertEquals(List.of("All", "Nusantara Motors", "Nusantara Trucks"), items(g.cboBrand));
			assertEquals(List.of("All", "SUV", "MPV", "Pick Up", "Light Truck"), items(g.cboType));
		}
	}

	/** Activity checks; a sub activity the phone lacks is asked of the service, then the screen is free again. */
	@Test
	public void activityChecks() {
		MainActivity main = login("spv1", "v1pass");
		T601_FilteringReportFragment f = report(main, "Activity", "SPV");
		f.cboActivity.setText("Walk"); // typed, "Walk In" offered but not chosen
		refused(main, f, "Invalid activity");

		f.cboActivity.setText("Exhibition");
		f.cboSubActivity.setText("Mall");
		refused(main, f, "Invalid sub activity");

		f.cboSubActivity.setText("Roadshow"); // no such sub activity: the service is asked
		assertTrue(f.loading.isShowing());
		waitFor("the sub-activity answer", () -> !f.loading.isShowing());
		refused(main, f, "Invalid sub activity");
	}

	/** Activities the service sends (none on the phone yet) are stored with their names and then found. */
	@Test
	public void downloadedActivitiesAreStoredByName() {
		MainActivity main = login("spv1", "v1pass");
		T601_FilteringReportFragment f = report(main, "Activity", "SPV");
		DBHendle.DeleteTable(f.database, "M_ACTIVITY", "");
		f.cboActivity.setText("Exhib");
		waitFor("the activity answer", () -> f.activityItems != null && f.activityItems.length > 0);
		assertEquals("Exhibition", f.activityItems[0].objectName);
		try (Cursor c = f.database.rawQuery("SELECT ActivityName FROM M_ACTIVITY WHERE ActivityCode = ?", new String[] {"A03"})) {
			assertTrue(c.moveToFirst());
			assertEquals("Exhibition", c.getString(0));
		}

		f.cboActivity.setText("Exhibition"); // the suggestion chosen: found on the phone now
		pickRange(main, f, TODAY.minusDays(30), TODAY);
		T604_ReportActivityFragment r = find(main, f, T604_ReportActivityFragment.class);
		assertEquals("Exhibition/Mall Exhibition", rows(r).get(1));
	}

	/** The customer keys from the service are kept under their own key; each sub type offers its keys. */
	@Test
	public void customerFindByKeys() {
		MainActivity main = login("spv1", "v1pass");
		AppPreferences prefs = new AppPreferences(main);
		String brands = prefs.getPrefDataString(AppPreferences.APP_DATA_BRANDCODE);
		T601_FilteringReportFragment f = report(main, "Daily", null);
		waitFor("the find-by keys", () -> !prefs.getPrefDataString(AppPreferences.APP_DATA_CUSTFINDBY).isEmpty());
		assertEquals("-|BirthDate|BPKBDONE|BPKBDate|STNKExpired|LastService|ServiceSchedule|Religion",
				prefs.getPrefDataString(AppPreferences.APP_DATA_CUSTFINDBY));
		assertEquals(brands, prefs.getPrefDataString(AppPreferences.APP_DATA_BRANDCODE));
		assertEquals(8, f.cboFindBy.getCount());

		select(f.cboReportPrm1, "Customer");
		assertEquals(List.of("Birthday", "BPKB", "STNK", "Service", "Religion"), items(f.cboReportPrm2));
		String[][] keys = {{"Birthday", "-", "BirthDate"}, {"BPKB", "-", "BPKBDONE", "BPKBDate"}, {"STNK", "-", "STNKExpired"},
				{"Service", "-", "LastService", "ServiceSchedule"}, {"Religion", "-", "Religion"}};
		for (String[] k : keys) {
			select(f.cboReportPrm2, k[0]);
			assertEquals(List.of(k).subList(1, k.length), items(f.cboFindBy));
			for (int i = 1; i < k.length; i++) {
				select(f.cboFindBy, k[i]);
				boolean dateKey = !k[i].equals("-") && !k[i].equals("Religion");
				assertEquals(k[i], dateKey ? View.VISIBLE : View.GONE, f.liDateFull.getVisibility());
				assertEquals(k[i], dateKey ? View.GONE : View.VISIBLE, f.lLFindValue.getVisibility());
			}
		}
	}

	/** An empty fleet summary opens the (empty) Fleet Summary screen. */
	@Test
	public void emptyFleetSummaryOpensFleetSummary() {
		MainActivity main = login("bm1", "bmpass");
		T601_FilteringReportFragment f = report(main, "Fleet Summary", null);
		select(f.cboFleet1, "Government"); // no Government fleet units in the seed
		select(f.cboFleet2, "Government");
		f.btnFind.performClick();
		waitFor("a report screen", () -> !(screen(main) instanceof T601_FilteringReportFragment));
		Fragment r = screen(main);
		assertTrue(r.getClass().getSimpleName(), r instanceof T606_ReportFleetSummaryFragment);
		assertEquals("0", new AppPreferences(main).getPrefDataString("APP_RPR_RESULT"));
		assertEquals(List.of(), rows(r));
	}

	/** Weekly Sales and Monthly Activity (branch roles) need a month and show it as their period. */
	@Test
	public void weeklySalesAndMonthlyActivityShowTheirMonth() {
		MainActivity main = login("bm1", "bmpass");
		YearMonth month = YearMonth.from(TODAY);
		for (String name : new String[] {"Weekly Sales", "Monthly Activity"}) {
			T601_FilteringReportFragment f = report(main, name, null);
			assertEquals(View.GONE, f.cboReportPrm2.getVisibility());
			refused(main, f, "Please fill date parameter");
			pickMonth(main, f, month);
			T612_ReportDailySalesFragment r = find(main, f, T612_ReportDailySalesFragment.class);
			assertEquals(name + "\n" + month.getMonthValue() + "/" + month.getYear(), title(r));
			assertFalse(rows(r).isEmpty());
		}
	}

	// ---------------------------------------------------------------- helpers

	/** Taps Find and expects the check's message, no request and the filter screen still free. */
	private static void refused(MainActivity main, T601_FilteringReportFragment f, String message) {
		ShadowToast.reset();
		f.btnFind.performClick();
		assertEquals(message, toast());
		assertFalse(f.loading.isShowing());
		assertTrue(screen(main) == f);
	}

	private static List<String> items(Spinner s) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < s.getCount(); i++)
			out.add(s.getItemAtPosition(i).toString());
		return out;
	}
}
