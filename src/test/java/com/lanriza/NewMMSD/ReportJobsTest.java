package com.lanriza.NewMMSD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.screen.MainActivity;
import com.lanriza.NewMMSD.screen.T601_FilteringReportFragment;
import com.lanriza.NewMMSD.screen.T602_ReportListFragment;
import com.lanriza.NewMMSD.screen.T603_ReportDailyFragment;
import com.lanriza.NewMMSD.screen.T604_ReportActivityFragment;
import com.lanriza.NewMMSD.screen.T605_ReportFleetDetailFragment;
import com.lanriza.NewMMSD.screen.T606_ReportFleetSummaryFragment;
import com.lanriza.NewMMSD.screen.T607_ReportKPIFragment;
import com.lanriza.NewMMSD.screen.T608_ReportActivityRecapFragment;
import com.lanriza.NewMMSD.screen.T609_ReportCustomerFragment;
import com.lanriza.NewMMSD.screen.T610_ReportIncentiveFragment;
import com.lanriza.NewMMSD.screen.T611_ReportIncentiveSPVFragment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The report filter T601 (drawer row 7) and the report screens it opens, run as their
 * users do against the stand-in's seed data (standin-data.txt; its dates are relative to today).
 */
public class ReportJobsTest extends AppTest {

	// ---------------------------------------------------------------- jobs

	/** A salesperson's daily counts for the month of T-9, Follow Up and Hot Prospect only. */
	@Test
	public void dailyReport() {
		MainActivity main = login("sales1", "s1pass");
		T601_FilteringReportFragment f = report(main, "Daily", "Sales");
		YearMonth month = YearMonth.from(TODAY.minusDays(9));
		pickMonth(main, f, month);
		tick(f.chkFP, f.chkHP);
		T603_ReportDailyFragment r = find(main, f, T603_ReportDailyFragment.class);

		assertEquals("Daily - Sales\n" + month.getMonthValue() + "/" + month.getYear(), title(r));
		// seed: sales1's follow-ups at T-15, T-9 (two units); hot prospects at T-10, T-6, T-4
		assertEquals(List.of("", "Jakarta Pusat/sales1",
				"Status | d1 | d2 | d3 | d4 | d5 | d6 | d7 | d8 | d9 | d10 | d11 | d12 | d13 | d14 | d15 | d16 | d17 | d18 | d19 | d20 | d21 | d22 | d23 | d24 | d25 | d26 | d27 | d28 | d29 | d30 | d31 | Total",
				daily("Follow Up", month, 15, 9, 9), daily("Hot Prospect", month, 10, 6, 4)), rows(r));
		readable(r, "Jakarta Pusat/sales1");
	}

	/** An SPV's status list, by sales, of the hot prospects and SPKs of the last 30 days. */
	@Test
	public void statusList() {
		MainActivity main = login("spv1", "v1pass");
		T601_FilteringReportFragment f = report(main, "Status List", "SPV");
		pickRange(main, f, TODAY.minusDays(30), TODAY);
		tick(f.chkHP, f.chkSPK);
		T602_ReportListFragment r = find(main, f, T602_ReportListFragment.class);

		assertEquals("Status List\n" + d(TODAY.minusDays(30)) + " - " + d(TODAY) + "\nGrand Total Data 8", title(r));
		String columns = "No | Status | Date | Name | Phone | Model | QTY | Activity";
		assertEquals(List.of("SPV : Dewi Lestari", "Jakarta Pusat/Andi Saputra", columns,
				"1 | Hot Prospect | " + ago(4) + " | Indah Lestari | 081200000002 | MPV GL 1.5 MT | 2 | Digital",
				"2 | SPK | " + ago(2) + " | Indah Lestari | 081200000002 | Pick Up Standard 1.5 | 1 | Exhibition",
				"Total | 3 |", "", "Jakarta Pusat/Budi Santoso", columns,
				"1 | SPK | " + ago(3) + " | PT Sinar Logistik | 0215550003 | Light Truck HD 4.0 | 5 | Canvassing",
				"Total | 5 |", ""), rows(r));
	}

	/** The events of one activity and sub activity with their prospects, SPKs and DOs. */
	@Test
	public void activityReport() {
		MainActivity main = login("spv1", "v1pass");
		T601_FilteringReportFragment f = report(main, "Activity", "SPV");
		pickRange(main, f, TODAY.minusDays(30), TODAY);
		f.cboActivity.setText("Exhibition");
		f.cboSubActivity.setText("Mall Exhibition");
		T604_ReportActivityFragment r = find(main, f, T604_ReportActivityFragment.class);

		assertEquals("Activity - SPV\n" + d(TODAY.minusDays(30)) + " - " + d(TODAY), title(r));
		// ACT000001 (T-7..T+7) brought units H000002 (prospect) and H000007 (SPK000003)
		assertEquals(List.of("", "Exhibition/Mall Exhibition",
				"No | ACTNumber | ACTName | SPVName | StartDate | EndDate | CityName | DistrictName | TotalProspect | TotalSPK | TotalDO",
				"1 | ACT000001 | Mall Expo Gambir | Dewi Lestari | " + ago(7) + " | " + d(TODAY.plusDays(7))
						+ " | Jakarta Pusat | Gambir | 2 | 1 | 0",
				"Total | 2 | 1 | 0", "", "Grand Total | 2 | 1 | 0", ""), rows(r));
		readable(r, "Exhibition/Mall Exhibition");
	}

	/** The fleet units of the SPV's sales between the Government and Rental categories. */
	@Test
	public void fleetDetail() {
		MainActivity main = login("spv1", "v1pass");
		T601_FilteringReportFragment f = report(main, "Fleet Detail", "Sales");
		pickRange(main, f, TODAY.minusDays(30), TODAY);
		select(f.cboFleet1, "Government");
		select(f.cboFleet2, "Rental");
		tick(f.chkSPK);
		T605_ReportFleetDetailFragment r = find(main, f, T605_ReportFleetDetailFragment.class);

		assertEquals("Fleet Detail - Sales\n" + d(TODAY.minusDays(30)) + " - " + d(TODAY) + "\nGrand Total Data 6", title(r));
		String columns = "No | SPV Name | TranDate | Name | Model | Status | Qty";
		assertEquals(List.of("Sales : Budi Santoso", "Jakarta Pusat/Corporate/Budi Santoso", columns,
				"1 | Budi Santoso | " + ago(3) + " | PT Sinar Logistik | Light Truck HD 4.0 | SPK | 5", "Total | 5", "", "",
				"Sales : Andi Saputra", "Jakarta Pusat/Rental/Andi Saputra", columns,
				"1 | Andi Saputra | " + ago(2) + " | Indah Lestari | Pick Up Standard 1.5 | SPK | 1", "Total | 1",
				"Grand Total | 6", ""), rows(r));
	}

	/** The branch manager's fleet summary (no sub type to pick), every status. */
	@Test
	public void fleetSummary() {
		MainActivity main = login("bm1", "bmpass");
		T601_FilteringReportFragment f = report(main, "Fleet Summary", null);
		assertEquals(View.GONE, f.cboReportPrm2.getVisibility());
		pickRange(main, f, TODAY.minusDays(30), TODAY);
		select(f.cboFleet1, "Government");
		select(f.cboFleet2, "Rental");
		tick(f.chkPP, f.chkFP, f.chkHP, f.chkTP, f.chkSPK, f.chkDO, f.chkCancel);
		T606_ReportFleetSummaryFragment r = find(main, f, T606_ReportFleetSummaryFragment.class);

		assertEquals("Fleet Summary - Sales\n" + d(TODAY.minusDays(30)) + " - " + d(TODAY) + "\nGrand Total Data 6", title(r));
		String columns = "No | SPV Name | TranDate | Name | Status | Qty";
		assertEquals(List.of("Sales : Budi Santoso", "Jakarta Pusat/Corporate/Budi Santoso", columns,
				"1 | Budi Santoso | " + ago(3) + " | PT Sinar Logistik | SPK | 5", "Total | 5", "", "",
				"Sales : Andi Saputra", "Jakarta Pusat/Rental/Andi Saputra", columns,
				"1 | Andi Saputra | " + ago(2) + " | Indah Lestari | SPK | 1", "Total | 1", "Grand Total | 6", ""), rows(r));
		readable(r, "Sales : Budi Santoso", "Jakarta Pusat/Corporate/Budi Santoso");
	}

	/** The branch manager's activity recap by SPV (R.integer.T607_... opens class T608). */
	@Test
	public void activityRecap() {
		MainActivity main = login("bm1", "bmpass");
		T601_FilteringReportFragment f = report(main, "Activity Recap", "SPV");
		pickRange(main, f, TODAY.minusDays(30), TODAY);
		T608_ReportActivityRecapFragment r = find(main, f, T608_ReportActivityRecapFragment.class);

		assertEquals("Activity Recap - SPV\n" + d(TODAY.minusDays(30)) + " - " + d(TODAY), title(r));
		String columns = "No | Activity | Prospect | SPK | DO";
		assertEquals(List.of("", "Bisnis : Jakarta Pusat", "SPV : spv1/Dewi Lestari", "Jumlah Sales : 3",
				"Jakarta Pusat/spv1/sales1/Andi Saputra", columns, "1 | Digital | 1 | 0 | 0", "2 | Exhibition | 2 | 1 | 0",
				"3 | Walk In | 2 | 1 | 1", "Total By Sales | 5 | 2 | 1", "", "Jakarta Pusat/spv1/sales2/Budi Santoso", columns,
				"1 | Canvassing | 1 | 1 | 0", "Total By Sales | 1 | 1 | 0", "Total By SPV | 6 | 3 | 1", "",
				"Grand Total | 6 | 3 | 1", ""), rows(r));
	}

	/** KPI weekly by sales, then KPI monthly by SPV (R.integer.T608_... opens class T607). */
	@Test
	public void kpiWeeklyAndMonthly() {
		MainActivity main = login("bm1", "bmpass");
		YearMonth month = YearMonth.from(TODAY.minusDays(9));
		T601_FilteringReportFragment f = report(main, "KPI Weekly", "Sales");
		pickMonth(main, f, month);
		T607_ReportKPIFragment r = find(main, f, T607_ReportKPIFragment.class);

		assertEquals("KPI Weekly - Sales\n" + month.getMonthValue() + "/" + month.getYear(), title(r));
		List<String> rows = rows(r);
		assertEquals("Jakarta Pusat/spv1/sales1/Andi Saputra", rows.get(0));
		assertEquals("No | Status | W1 | W2 | W3 | W4 | Total", rows.get(1));
		assertEquals("1 | Prospect | " + weekly(month, 20, 5, 12, 9, 11), rows.get(2));
		assertEquals("2 | Follow Up | " + weekly(month, 15, 9, 9), rows.get(3));
		assertEquals("3 | Hot Prospect | " + weekly(month, 10, 4, 6), rows.get(4));
		assertEquals("6 | DO | " + weekly(month, 2), rows.get(7));
		assertEquals("Jakarta Pusat/spv1/sales2/Budi Santoso", rows.get(11));
		assertEquals("5 | SPK | " + weekly(month, 3), rows.get(17));

		click(r, R.id.btnCancel);
		f = report(main, "KPI Monthly", "SPV");
		pickMonth(main, f, YearMonth.from(TODAY));
		r = find(main, f, T607_ReportKPIFragment.class);
		rows = rows(r);
		assertEquals(List.of("", "Bisnis : Jakarta Pusat", "SPV : spv1/Dewi Lestari", "Jumlah Sales : 3",
				"Jakarta Pusat/spv1/sales1/Andi Saputra", "No | Status | M_3 | M_2 | M_1 | M1 | Total"), rows.subList(0, 6));
		assertEquals("1 | Prospect | " + monthly(20, 5, 12, 9, 11), rows.get(6));
		assertEquals("2 | Follow Up | " + monthly(15, 9, 9), rows.get(7));
		assertEquals("Total By Sales | " + monthly(20, 5, 12, 9, 11, 15, 9, 9, 10, 4, 6, 8, 4, 6, 2, 2, 3), rows.get(13));
	}

	/**
	 * The customer list without a find-by key, by a date key and by a typed key, and one that
	 * finds no one; a tap on a row opens its popup for the row's phone; Back returns to the filter.
	 */
	@Test
	public void customerReport() {
		MainActivity main = login("spv1", "v1pass");
		int year = TODAY.getYear();
		LocalDate may1 = LocalDate.of(year, 5, 1), may31 = LocalDate.of(year, 5, 31);
		// sub type, key, value, range (picked only for date keys), the customers listed (one row per SPK).
		// One case per path through T601 and T609 (which key shows which inputs: ReportJobsRulesTest):
		// "-" sends no filter; a date key sends "key=" and the range; a list key sends "key=value";
		// an answer without rows opens T609 empty.
		Object[][] cases = {
				{"Birthday", "-", "", null, List.of("Hendra Wijaya", "Indah Lestari", "PT Sinar Logistik")},
				{"Birthday", "BirthDate", "", new LocalDate[] {may1, may31}, List.of("Hendra Wijaya")}, // born 5/14
				{"Religion", "Religion", "Kristen", null, List.of("Indah Lestari")},
				{"BPKB", "BPKBDate", "", new LocalDate[] {TODAY, TODAY.plusDays(30)}, List.of()}}; // BPKB date T+58
		YearMonth thisMonth = YearMonth.from(TODAY);
		for (Object[] c : cases) {
			T601_FilteringReportFragment f = report(main, "Customer", (String) c[0]);
			select(f.cboFindBy, (String) c[1]);
			LocalDate[] range = c[3] != null ? (LocalDate[]) c[3] : new LocalDate[] {thisMonth.atDay(1), thisMonth.atEndOfMonth()};
			assertEquals(c[3] != null ? View.VISIBLE : View.GONE, f.liDateFull.getVisibility());
			if (c[3] != null)
				pickRange(main, f, range[0], range[1]);
			else
				f.txtFindValue.setText((String) c[2]);
			T609_ReportCustomerFragment r = find(main, f, T609_ReportCustomerFragment.class);
			String what = c[0] + " " + c[1];
			assertEquals(what, c[4], customers(r));
			if (!customers(r).isEmpty()) // an empty list opens T609 with no rows and no new title
				assertEquals(what, "Customer - " + c[0] + "\n" + d(range[0]) + " - " + d(range[1]), title(r));
			if (c[1].equals("-") && c[0].equals("Birthday")) {
				// seed columns: No, name, phone, phone 2, ID, address, city, birth date, religion, model, SPK...
				assertTrue(rows(r).contains("2 | Indah Lestari | 081200000002 | 081299990002 | 1000002 | Jl. Kebon Jeruk 5, Jakarta"
						+ " | Jakarta Barat | 11/2/1990 | Kristen | Pick Up Standard 1.5 | SPK000003 | - | - | - | - | -"));
				TableRow indah = dataRow(r, "Indah Lestari");
				indah.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				assertTrue(r.rowPopup.isShowing());
				assertEquals("081200000002", r.selectedRowValue.trim());
				indah.performClick();
				assertFalse(r.rowPopup.isShowing());
				dataRow(r, "PT Sinar Logistik").performClick();
				assertEquals("0215550003", r.selectedRowValue.trim());
			}
			click(r, R.id.btnCancel);
			waitScreen(main, T601_FilteringReportFragment.class);
		}
	}

	/** Sales: a salesperson's own incentive over the units delivered in the range. */
	@Test
	public void incentiveSales() {
		MainActivity main = login("sales1", "s1pass");
		T601_FilteringReportFragment f = report(main, "Incentive", "Sales");
		pickRange(main, f, TODAY.minusDays(30), TODAY);
		T610_ReportIncentiveFragment r = find(main, f, T610_ReportIncentiveFragment.class);
		List<String> rows = rows(r);
		// grade A: base 1,000,000; retail 500,000 a unit; +5%; -10% as 1 DO < target 3
		assertEquals("Name                Andi Saputra | Target/Actual    3 / 1", rows.get(0));
		assertEquals("1 | Hendra Wijaya | Cash | SPK000001 | FUN000001 | 0 | SUV | 1 | 500,000 | 0 | 500,000 |  | 1,000,000",
				rows.get(3));
		assertEquals("Total Incentif | 1,475,000", rows.get(5));
	}

	/** SPV: the incentive of each salesperson of the SPV's team and the SPV's share. */
	@Test
	public void incentiveSpv() {
		MainActivity main = login("spv1", "v1pass");
		T601_FilteringReportFragment f = report(main, "Incentive", "SPV");
		pickRange(main, f, TODAY.minusDays(30), TODAY);
		T611_ReportIncentiveSPVFragment s = find(main, f, T611_ReportIncentiveSPVFragment.class);
		List<String> rows = rows(s);
		assertEquals(List.of("SPV              Dewi Lestari", "1 | Andi Saputra | Sales Executive | A | 1,475,000",
				"2 | Budi Santoso | Sales Executive | B | 0", "3 | Citra Dewi | Sales Executive | B | 0",
				"Total Insentif Wiraniaga | 1,475,000", "Total Insentif SPV | 221,250"),
				List.of(rows.get(0), rows.get(2), rows.get(3), rows.get(4), rows.get(5), rows.get(6)));
	}

	// ---------------------------------------------------------------- helpers (shared with ReportRulesTest)

	/** Opens Report from the drawer and picks the report and, when given, its sub type. */
	static T601_FilteringReportFragment report(MainActivity main, String prm1, String prm2) {
		T601_FilteringReportFragment f = (T601_FilteringReportFragment) drawer(main, 7);
		select(f.cboReportPrm1, prm1);
		if (prm2 != null)
			select(f.cboReportPrm2, prm2);
		return f;
	}

	static <T extends Fragment> T find(MainActivity main, T601_FilteringReportFragment f, Class<T> screen) {
		f.btnFind.performClick();
		return waitScreen(main, screen);
	}

	static void tick(CheckBox... boxes) {
		for (CheckBox b : boxes)
			b.performClick();
	}

	static void pickRange(MainActivity main, T601_FilteringReportFragment f, LocalDate from, LocalDate to) {
		pickDate(f, R.id.ivCalDate1, from);
		pickDate(f, R.id.ivCalDate2, to);
	}

	static void pickMonth(MainActivity main, T601_FilteringReportFragment f, YearMonth month) {
		pickDate(f, R.id.ivCalDate3, month.atDay(1));
	}

	static String title(Fragment r) {
		return text(r, R.id.txtTitle).replace(System.getProperty("line.separator"), "\n");
	}

	/** The report table's rows after its kept first row, each as its trimmed cell texts joined by " | ". */
	static List<String> rows(Fragment r) {
		TableLayout table = r.getView().findViewById(R.id.tabel_data);
		List<String> rows = new ArrayList<>();
		for (int i = 1; i < table.getChildCount(); i++) {
			List<String> cells = new ArrayList<>();
			ViewGroup row = (ViewGroup) table.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++)
				cells.add(((TextView) row.getChildAt(j)).getText().toString().trim());
			rows.add(String.join(" | ", cells).trim());
		}
		return rows;
	}

	/** Group titles sit on white rows, so their text must not be white too. */
	static void readable(Fragment r, String... titles) {
		TableLayout table = r.getView().findViewById(R.id.tabel_data);
		for (String title : titles)
			for (int i = 1; i < table.getChildCount(); i++) {
				TextView cell = (TextView) ((ViewGroup) table.getChildAt(i)).getChildAt(0);
				if (cell != null && cell.getText().toString().trim().equals(title))
					assertNotEquals(title, Color.WHITE, cell.getCurrentTextColor());
			}
	}

	/** The customer names (second cell) of T609's data rows. */
	static List<String> customers(T609_ReportCustomerFragment r) {
		List<String> names = new ArrayList<>();
		for (String row : rows(r))
			if (row.matches("\\d+ \\| .*"))
				names.add(row.split(" \\| ")[1]);
		return names;
	}

	static TableRow dataRow(Fragment r, String name) {
		TableLayout table = r.getView().findViewById(R.id.tabel_data);
		for (int i = 1; i < table.getChildCount(); i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			if (row.getChildCount() > 2 && ((TextView) row.getChildAt(1)).getText().toString().trim().equals(name))
				return row;
		}
		throw new AssertionError(name + " not listed");
	}

	static String ago(int days) {
		return d(TODAY.minusDays(days));
	}

	/** A T603 data row: the status, its count on each day of the month, and the total. */
	static String daily(String status, YearMonth month, int... daysAgo) {
		int[] perDay = new int[32];
		int total = 0;
		for (int a : daysAgo) {
			LocalDate day = TODAY.minusDays(a);
			if (YearMonth.from(day).equals(month)) {
				perDay[day.getDayOfMonth()]++;
				total++;
			}
		}
		StringBuilder b = new StringBuilder(status);
		for (int i = 1; i <= 31; i++)
			b.append(" | ").append(perDay[i]);
		return b.append(" | ").append(total).toString();
	}

	/** KPI weekly counts W1 (days 1-7) .. W4 (day 22 to the end) and their total. */
	static String weekly(YearMonth month, int... daysAgo) {
		int[] w = new int[4];
		for (int a : daysAgo) {
			LocalDate day = TODAY.minusDays(a);
			if (YearMonth.from(day).equals(month))
				w[Math.min((day.getDayOfMonth() - 1) / 7, 3)]++;
		}
		return w[0] + " | " + w[1] + " | " + w[2] + " | " + w[3] + " | " + (w[0] + w[1] + w[2] + w[3]);
	}

	/** KPI monthly counts for the months M-3 .. M (this month) and their total. */
	static String monthly(int... daysAgo) {
		int[] m = new int[4];
		for (int a : daysAgo) {
			long back = YearMonth.from(TODAY.minusDays(a)).until(YearMonth.from(TODAY), java.time.temporal.ChronoUnit.MONTHS);
			if (back < 4)
				m[3 - (int) back]++;
		}
		return m[0] + " | " + m[1] + " | " + m[2] + " | " + m[3] + " | " + (m[0] + m[1] + m[2] + m[3]);
	}
}
