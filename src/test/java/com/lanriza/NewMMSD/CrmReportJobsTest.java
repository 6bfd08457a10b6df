package com.lanriza.NewMMSD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanriza.NewMMSD.screen.MainActivity;
import com.lanriza.NewMMSD.screen.T1001_FilteringCRMReportFragment;
import com.lanriza.NewMMSD.screen.T601_FilteringReportFragment;
import com.lanriza.NewMMSD.screen.T612_ReportDailySalesFragment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The CRM report jobs: drawer row 8 "Report CRM" (T1001) and its report screen T612, run
 * against the stand-in. Seed dates are relative to today, so the expected period counts are worked
 * out here from the seed's day offsets (inMonth) for the month the report asks about.
 */
public class CrmReportJobsTest extends AppTest {

	// ------------------------------------------------------------------------------ jobs

	/** Daily sales of the user's branch for a picked day (SPK000001, an SUV, delivered on T-2). */
	@Test
	public void dailySales() {
		MainActivity main = login("spv1", "v1pass");
		T1001_FilteringCRMReportFragment f = crm(main);
		LocalDate day = TODAY.minusDays(2);
		pickDate(f, R.id.ivCalDate1, day);
		T612_ReportDailySalesFragment r = find(main, f, "Daily Sales");

		assertEquals("Daily Sales" + System.lineSeparator() + d(day), r.txtTitle.getText().toString());
		assertEquals(List.of("Type", "OS", "Target", "Today", "Total", "N-1", "Potensi DO"), cells(r, 1));
		List<String> suv = row(r, "SUV");
		assertEquals("4", suv.get(1)); // stock on hand
		assertEquals("1", suv.get(3)); // delivered that day
		assertEquals("1", suv.get(4)); // delivered from the 1st
		assertEquals("0", suv.get(6)); // no approved SPK left undelivered
		assertEquals("6", row(r, "MPV").get(1));
		assertEquals(Arrays.asList("Total", "13"), row(r, "Total").subList(0, 2));
		back(main, r);
	}

	/** Daily sales through the report menu (drawer 7, T601): the same report on T612, titled with the day asked. */
	@Test
	public void dailySalesFromReportMenu() {
		MainActivity main = login("bm1", "bmpass");
		T601_FilteringReportFragment f = (T601_FilteringReportFragment) drawer(main, 7);
		select(f.cboReportPrm1, "Daily Sales");
		LocalDate day = TODAY.minusDays(3);
		pickDate(f, R.id.ivCalDate1, day);
		f.btnFind.performClick();
		T612_ReportDailySalesFragment r = waitScreen(main, T612_ReportDailySalesFragment.class);

		assertEquals("Daily Sales" + System.lineSeparator() + d(day), r.txtTitle.getText().toString());
		List<String> suv = row(r, "SUV");
		assertEquals("0", suv.get(3)); // delivered only the day after
		assertEquals("1", suv.get(6)); // Potensi DO: approved on T-6, not yet delivered on T-3
		assertEquals("2", row(r, "Light Truck").get(1));
		back(main, r);
	}

	/** Weekly sales of the branch for a picked month, one column group per vehicle type. */
	@Test
	public void weeklySales() {
		MainActivity main = login("bm1", "bmpass");
		T1001_FilteringCRMReportFragment f = crm(main);
		select(f.cboReportPrm1, "Weekly Sales");
		YearMonth m = YearMonth.from(TODAY);
		pickDate(f, R.id.ivCalDate3, TODAY);
		assertEquals(m.getMonthValue() + "/" + m.getYear(), f.txtDate.getText().toString());
		T612_ReportDailySalesFragment r = find(main, f, "Weekly Sales");

		// each caption over its own columns: five blank cells over the dealer's, three under Total
		assertEquals(Arrays.asList("", "", "", "", "", "SUV", "MPV", "Pick Up", "Light Truck", "Total"), cells(r, 1));
		assertEquals(3, ((TableRow.LayoutParams) ((ViewGroup) r.table_data.getChildAt(1)).getChildAt(9).getLayoutParams()).span);
		List<String> dealer = row(r, "Jakarta Pusat");
		assertEquals(Arrays.asList("20", "8", "5", "13"), dealer.subList(1, 5)); // targets PP/SPK/DO, stock
		assertEquals("4", dealer.get(5)); // SUV: stock on hand
		assertEquals(inMonth(m, 20, 9), dealer.get(6)); // SUV: units H000001, H000005
		assertEquals(inMonth(m, 2), dealer.get(8)); // SUV: SPK000001 delivered
		assertEquals("6", dealer.get(9)); // MPV: stock on hand
		assertEquals(inMonth(m, 6, 3, 2), dealer.get(22)); // all types: SPKs
		assertEquals(dealer.subList(1, 24), row(r, "Total").subList(1, 24));
		back(main, r);
	}

	/** Monthly activity of the branch, prospects and SPKs by CRM activity category. */
	@Test
	public void monthlyActivity() {
		MainActivity main = login("bm1", "bmpass");
		T1001_FilteringCRMReportFragment f = crm(main);
		select(f.cboReportPrm1, "Monthly Activity");
		YearMonth m = YearMonth.from(TODAY);
		pickDate(f, R.id.ivCalDate3, TODAY);
		T612_ReportDailySalesFragment r = find(main, f, "Monthly Activity");

		assertEquals("Monthly Activity" + System.lineSeparator() + m.getMonthValue() + "/" + m.getYear(),
				r.txtTitle.getText().toString());
		List<String> dealer = row(r, "Jakarta Pusat");
		assertEquals(Arrays.asList("20", "8"), dealer.subList(1, 3)); // targets PP, SPK
		assertEquals(inMonth(m, 20, 5, 12, 14, 9, 11), dealer.get(3)); // prospects of 0101
		assertEquals(inMonth(m, 6, 3, 2), dealer.get(4)); // SPKs of 0101
		assertEquals(inMonth(m, 20, 9), dealer.get(7)); // Walk in PP
		assertEquals(inMonth(m, 6), dealer.get(8)); // Walk in SPK
		assertEquals(inMonth(m, 5, 11), dealer.get(13)); // Pameran PP: the two units of ACT000001
		assertEquals(inMonth(m, 14), dealer.get(17)); // Direct PP: canvassing unit H000004
		back(main, r);
	}

	/** Monthly summary per SPV; HO with "All" gets every SPV of the business. */
	@Test
	public void monthlySummarySpv() {
		MainActivity main = login("ho1", "hopass");
		T1001_FilteringCRMReportFragment f = crm(main);
		select(f.cboReportPrm1, "Monthly Summary SPV");
		select(f.cboBranch, "All");
		pickDate(f, R.id.ivCalDate1, TODAY);
		T612_ReportDailySalesFragment r = find(main, f, "Monthly Summary SPV");

		YearMonth m = YearMonth.from(TODAY);
		assertEquals(Arrays.asList("0101", "V001", "Dewi Lestari", inMonth(m, 20, 5, 12, 14, 9, 11), inMonth(m, 10, 4, 7, 6),
				inMonth(m, 6, 3, 2), inMonth(m, 2)), row(r, "0101"));
		assertEquals(Arrays.asList("0102", "V002", "Gilang Ramadhan", inMonth(m, 6)), row(r, "0102").subList(0, 4));
		assertEquals(sum(inMonth(m, 20, 5, 12, 14, 9, 11), inMonth(m, 6)), row(r, "Total").get(1));
		back(main, r);
	}

	/** Monthly summary per salesperson of the BM's branch, grouped by SPV. */
	@Test
	public void monthlySummaryBm() {
		MainActivity main = login("bm1", "bmpass");
		T1001_FilteringCRMReportFragment f = crm(main);
		select(f.cboReportPrm1, "Monthly Summary BM");
		assertEquals(1, f.cboBranch.getCount());
		assertEquals("Jakarta Pusat", f.cboBranch.getSelectedItem());
		pickDate(f, R.id.ivCalDate1, TODAY);
		T612_ReportDailySalesFragment r = find(main, f, "Monthly Summary BM");

		YearMonth m = YearMonth.from(TODAY);
		assertEquals(List.of("0101 / V001 - Dewi Lestari"), cells(r, 1));
		assertEquals(Arrays.asList("S001", "Andi Saputra", inMonth(m, 20, 5, 12, 9, 11), inMonth(m, 10, 4, 6),
				inMonth(m, 6, 2), inMonth(m, 2)), row(r, "S001"));
		assertEquals(Arrays.asList("S002", "Budi Santoso", inMonth(m, 14), inMonth(m, 7), inMonth(m, 3), "0"), row(r, "S002"));
		assertEquals(sum(inMonth(m, 20, 5, 12, 9, 11), inMonth(m, 14)), row(r, "Grand Total").get(1));
		back(main, r);
	}

	/** Monthly summary per branch for the GM's branches. */
	@Test
	public void monthlySummaryGm() {
		MainActivity main = login("gm1", "gmpass");
		T1001_FilteringCRMReportFragment f = crm(main);
		select(f.cboReportPrm1, "Monthly Summary GM");
		pickDate(f, R.id.ivCalDate1, TODAY);
		T612_ReportDailySalesFragment r = find(main, f, "Monthly Summary GM");

		YearMonth m = YearMonth.from(TODAY);
		assertEquals(Arrays.asList("0101", "Jakarta Pusat", inMonth(m, 20, 5, 12, 14, 9, 11), inMonth(m, 10, 4, 7, 6),
				inMonth(m, 6, 3, 2), inMonth(m, 2)), row(r, "0101"));
		assertEquals(Arrays.asList("0102", "Bandung", inMonth(m, 6), "0", "0", "0"), row(r, "0102"));
		back(main, r);
	}

	/** Daily sales per branch for the GM, month to the picked day. */
	@Test
	public void dailySalesGm() {
		MainActivity main = login("gm1", "gmpass");
		T1001_FilteringCRMReportFragment f = crm(main);
		select(f.cboReportPrm1, "Daily Sales GM");
		LocalDate day = TODAY.minusDays(2);
		pickDate(f, R.id.ivCalDate1, day);
		T612_ReportDailySalesFragment r = find(main, f, "Daily Sales GM");

		List<String> jkt = row(r, "0101");
		assertEquals(Arrays.asList("0101", "Jakarta Pusat", "13"), jkt.subList(0, 3));
		assertEquals(inMonth(YearMonth.from(day), 6, 3, 2), jkt.get(3)); // SPKs from the 1st to the day
		assertEquals("1", jkt.get(5)); // SPK000001 delivered on the day
		assertEquals(Arrays.asList("0102", "Bandung", "3", "0"), row(r, "0102").subList(0, 4));
		assertEquals("16", row(r, "Total").get(1));
		back(main, r);
	}

	// ------------------------------------------------------------------------------ rules

	/** T1001 rejects an empty date only for the three branch-of-user reports; the branch reports go on. */
	@Test
	public void emptyDateChecks() {
		MainActivity main = login("gm1", "gmpass");
		T1001_FilteringCRMReportFragment f = crm(main);
		for (String report : new String[] {"Daily Sales", "Weekly Sales", "Monthly Activity"}) {
			ShadowToast.reset();
			select(f.cboReportPrm1, report);
			(report.equals("Daily Sales") ? f.txtDate1 : f.txtDate).setText("");
			f.btnFind.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(report, "Please fill date parameter", toast());
			assertSame(report, f, screen(main));
		}
		ShadowToast.reset();
		select(f.cboReportPrm1, "Monthly Summary GM");
		f.txtDate1.setText("");
		T612_ReportDailySalesFragment r = find(main, f, "Monthly Summary GM");
		assertNull(toast());
		assertEquals("0101", row(r, "0101").get(0));
	}

	/** The filter shows the date row each report reads, and the branch row only for the branch reports. */
	@Test
	public void filterRowsFollowTheReport() {
		MainActivity main = login("gm1", "gmpass");
		T1001_FilteringCRMReportFragment f = crm(main);
		assertEquals(Arrays.asList("All", "Jakarta Pusat", "Bandung"), items(f));
		String[][] expected = {
				{"Daily Sales", "full"}, {"Weekly Sales", "month"}, {"Monthly Activity", "month"},
				{"Monthly Summary SPV", "full branch"}, {"Monthly Summary BM", "full branch"},
				{"Monthly Summary GM", "full branch"}, {"Daily Sales GM", "full branch"}};
		for (String[] e : expected) {
			select(f.cboReportPrm1, e[0]);
			String shown = (f.liDateFull.getVisibility() == View.VISIBLE ? "full" : "")
					+ (f.liDate.getVisibility() == View.VISIBLE ? "month" : "")
					+ (f.llBranch.getVisibility() == View.VISIBLE ? " branch" : "");
			assertEquals(e[0], e[1], shown);
		}
	}

	/** "All" sends no branch (every branch, BM groups per branch/SPV); a picked branch narrows the report. */
	@Test
	public void branchChoiceAndGroups() {
		MainActivity main = login("gm1", "gmpass");
		T1001_FilteringCRMReportFragment f = crm(main);
		select(f.cboReportPrm1, "Monthly Summary BM");
		select(f.cboBranch, "All");
		pickDate(f, R.id.ivCalDate1, TODAY);
		T612_ReportDailySalesFragment r = find(main, f, "Monthly Summary BM");
		YearMonth m = YearMonth.from(TODAY);
		List<String> firsts = firstCells(r);
		int g1 = firsts.indexOf("0101 / V001 - Dewi Lestari"), g2 = firsts.indexOf("0102 / V002 - Gilang Ramadhan");
		assertEquals(sum(inMonth(m, 20, 5, 12, 14, 9, 11)), cells(r, g2 - 2).get(1)); // first group's Total
		assertEquals("Total", cells(r, g2 - 2).get(0));
		assertEquals(Arrays.asList("S004", "Fitri Handayani", inMonth(m, 6)), row(r, "S004").subList(0, 3));
		assertEquals(sum(inMonth(m, 20, 5, 12, 14, 9, 11), inMonth(m, 6)), row(r, "Grand Total").get(1));
		assertEquals(1, g1);

		f = back(main, r);
		select(f.cboReportPrm1, "Monthly Summary GM");
		select(f.cboBranch, "Bandung");
		r = find(main, f, "Monthly Summary GM");
		assertEquals(Arrays.asList("Kode Cabang", "0102", "Total"), firstCells(r).subList(1, 4));
	}

	/**
	 * A service that cannot be reached: the observer shows its message, and since IceSoap then also
	 * completes the request without a result, the report screen opens empty.
	 */
	@Test
	public void serviceDown() {
		MainActivity main = login("spv1", "v1pass");
		T1001_FilteringCRMReportFragment f = crm(main);
		standIn.stop();
		f.btnFind.performClick();
		T612_ReportDailySalesFragment r = waitScreen(main, T612_ReportDailySalesFragment.class);
		assertEquals("Failed to getting data", toast());
		assertEquals(1, r.table_data.getChildCount());
	}

	// ------------------------------------------------------------------------------ helpers

	private static T1001_FilteringCRMReportFragment crm(MainActivity main) {
		return (T1001_FilteringCRMReportFragment) drawer(main, 8);
	}

	private static T612_ReportDailySalesFragment find(MainActivity main, T1001_FilteringCRMReportFragment f, String report) {
		select(f.cboReportPrm1, report);
		f.btnFind.performClick();
		return waitScreen(main, T612_ReportDailySalesFragment.class);
	}

	/** Back (btnCancel) returns to the CRM filter. */
	private static T1001_FilteringCRMReportFragment back(MainActivity main, T612_ReportDailySalesFragment r) {
		click(r, R.id.btnCancel);
		return waitScreen(main, T1001_FilteringCRMReportFragment.class);
	}

	private static List<String> cells(T612_ReportDailySalesFragment r, int index) {
		List<String> out = new ArrayList<>();
		View row = r.table_data.getChildAt(index);
		for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++)
			out.add(((TextView) ((ViewGroup) row).getChildAt(j)).getText().toString().trim());
		return out;
	}

	private static List<String> firstCells(T612_ReportDailySalesFragment r) {
		List<String> out = new ArrayList<>();
		TableLayout t = r.table_data;
		for (int i = 0; i < t.getChildCount(); i++) {
			List<String> c = cells(r, i);
			out.add(c.isEmpty() ? "" : c.get(0));
		}
		return out;
	}

	/** The table row whose first cell reads label. */
	private static List<String> row(T612_ReportDailySalesFragment r, String label) {
		int i = firstCells(r).indexOf(label);
		if (i < 0)
			fail("no row " + label + " in " + firstCells(r));
		return cells(r, i);
	}

	private static List<String> items(T1001_FilteringCRMReportFragment f) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < f.cboBranch.getCount(); i++)
			out.add(f.cboBranch.getItemAtPosition(i).toString());
		return out;
	}

	/** How many of the seed's relative days (days before today) fall in the month. */
	private static String inMonth(YearMonth m, int... daysAgo) {
		return String.valueOf(Arrays.stream(daysAgo).filter(d -> YearMonth.from(TODAY.minusDays(d)).equals(m)).count());
	}

	private static String sum(String... counts) {
		return String.valueOf(Arrays.stream(counts).mapToInt(Integer::parseInt).sum());
	}
}
