/*
 * Robolectric tests that drive the prospect screens through their widgets. Each test logs in,
 * opens a screen from the drawer, types into fields and clicks buttons, then checks toasts, list
 * rows, action-bar titles and database tables. The private helpers at the end chain the common
 * steps: list goes through the date filter screen T201 to the list screen T202, select picks a row
 * by name and opens T203, and find runs a search on T101. The rows and texts helpers flatten each
 * list row into one " / "-joined string, which the assertions match with contains. Each save that
 * reaches the service is followed by a wait on its toast before the next step runs.
 */
package com.lanriza.NewMMSD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.screen.MainActivity;
import com.lanriza.NewMMSD.screen.T101_ProspectFragment;
import com.lanriza.NewMMSD.screen.T102_DataProspectFragment;
import com.lanriza.NewMMSD.screen.T103_HistoryUnitAddFragment;
import com.lanriza.NewMMSD.screen.T104_HistoryUnitListFragment;
import com.lanriza.NewMMSD.screen.T201_FilteringProspectListFragment;
import com.lanriza.NewMMSD.screen.T202_ProspectListFragment;
import com.lanriza.NewMMSD.screen.T203_ChangeStatusFragment;
import com.lanriza.NewMMSD.screen.T204_DataPersonalFragment;
import com.lanriza.NewMMSD.screen.T205_DataCompanyFragment;
import com.lanriza.NewMMSD.screen.T206_HistoryUnitEditFragment;
import com.lanriza.NewMMSD.screen.T207_SPKListFragment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Finding and adding prospects and their units (T101..T104),
 * the prospect lists by status (T201/T202), status changes (T203) and the hot-prospect data and
 * unit screens (T204/T205/T206), each run from the app's start against the stand-in.
 */
public class ProspectJobsTest extends AppTest {

	@Test
	public void findByPhoneThenAddNewProspectWithTwoUnits() {
		MainActivity main = login("sales1", "s1pass");
		T101_ProspectFragment t101 = (T101_ProspectFragment) drawer(main, 0);
		// find drops blank rows, so the count of three covers only rows that show text. The search
		// text is a prefix of the phone number in the first row.
		List<String> found = find(t101, "08120000000");
		assertEquals(3, found.size());
		assertTrue(found.get(0), found.get(0).contains("Hendra Wijaya") && found.get(0).contains("081200000001"));
		assertTrue(found.get(1), found.get(1).contains("Indah Lestari"));
		// When a search finds customers, Select offers to add a unit to the chosen one. The next
		// search finds none, and the button becomes Add New Prospect.
		assertEquals("Add Unit", t101.btnSelect.getText().toString());

		find(t101, "081355500077");
		assertEquals("Data not found!", toast());
		assertEquals("Add New Prospect", t101.btnSelect.getText().toString());
		// The searched number is carried into T102's phone field, as the assertion after the
		// screen change checks.
		t101.btnSelect.performClick();
		T102_DataProspectFragment t102 = waitScreen(main, T102_DataProspectFragment.class);
		assertEquals("081355500077", t102.txtTlp.getText().toString());
		t102.txtName.setText("Rudi Hartono");
		t102.cboCity.setText("Bandung");
		t102.btnSave.performClick();

		// Saving T102 leads straight to the unit form T103, with no list in between.
		T103_HistoryUnitAddFragment t103 = waitScreen(main, T103_HistoryUnitAddFragment.class);
		fillUnit(t103, "Nusantara Motors", "MPV", "MPV Ultimate 1.5 AT", "Exhibition", "Mall Exhibition", "Jakarta Pusat", "Gambir");
		// The event is picked only after fillUnit, which waits until T_TRANACT has rows, so the
		// event spinner has been filled by then.
		select(t103.cboTranAct, "Mall Expo Gambir");
		t103.btnSave.performClick();
		T104_HistoryUnitListFragment t104 = waitScreen(main, T104_HistoryUnitListFragment.class);
		// btnAdd on T104 returns to T103 for a second unit, and the first unit stays in T104's
		// list.
		t104.btnAdd.performClick();
		t103 = waitScreen(main, T103_HistoryUnitAddFragment.class);
		// An empty sub activity makes fillUnit skip that field.
		fillUnit(t103, "Nusantara Motors", "SUV", "SUV GLX 2.4 AT", "Walk In", "", "Jakarta Pusat", "Menteng");
		select(t103.cboTranAct, "Showroom Open House");
		t103.btnSave.performClick();
		t104 = waitScreen(main, T104_HistoryUnitListFragment.class);
		// Units are listed in the order they were added, so the MPV comes first and the SUV
		// second.
		List<String> units = rows(t104.lvList);
		assertEquals(2, units.size());
		assertTrue(units.get(0), units.get(0).contains("Nusantara Motors - MPV") && units.get(0).contains("MPV Ultimate 1.5 AT"));
		assertTrue(units.get(1), units.get(1).contains("Nusantara Motors - SUV"));

		// T104's save asks for confirmation first. confirm presses Yes, and the toast wait holds
		// the test until the save has been answered.
		t104.btnSave.performClick();
		confirm();
		waitFor("saved", () -> "Data successfully saved".equals(toast()));

		// A new search for the same number proves the prospect was stored: exactly one row, under
		// the new name.
		t101 = (T101_ProspectFragment) drawer(main, 0);
		found = find(t101, "081355500077");
		assertEquals(1, found.size());
		assertTrue(found.get(0), found.get(0).contains("Rudi Hartono"));
	}

	@Test
	public void addUnitToExistingProspect() {
		MainActivity main = login("sales1", "s1pass");
		// Row 1 of the 08120000000 search is Indah Lestari, which addUnitToExisting asserts before
		// it clicks the row.
		addUnitToExisting(main, 1, "Nusantara Trucks", "Pick Up", "Pick Up Standard 1.5", "Jakarta Barat", "Kebon Jeruk");

		// With today as both dates, only the unit just added shows, not the older prospect units.
		T202_ProspectListFragment t202 = list(main, 1, TODAY, TODAY);
		List<String> shown = rows(t202.lvList);
		assertEquals(shown.toString(), 1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains("Indah Lestari") && shown.get(0).contains("Pick Up Standard 1.5"));
	}

	@Test
	public void prospectListsByStatus() {
		MainActivity main = login("sales1", "s1pass");
		addUnitToExisting(main, 1, "Nusantara Motors", "SUV", "SUV Exceed 2.4 AT", "Jakarta Pusat", "Gambir");
		LocalDate from = TODAY.minusDays(30), to = TODAY;

		// The 30-day range holds Hendra Wijaya's MPV unit plus the unit just added for Indah
		// Lestari, two rows in all.
		T202_ProspectListFragment prospects = list(main, 1, from, to);
		assertEquals("Prospect List", main.getActionBar().getTitle().toString());
		List<String> shown = rows(prospects.lvList);
		assertEquals(shown.toString(), 2, shown.size());
		assertTrue(shown.toString(), shown.stream().anyMatch(r -> r.contains("Hendra Wijaya") && r.contains("MPV Ultimate 1.5 AT")));
		assertTrue(shown.toString(), shown.stream().anyMatch(r -> r.contains("Indah Lestari") && r.contains("SUV Exceed 2.4 AT")));
		assertEquals("Total Data 2", prospects.txtTotal.getText().toString());
		assertEquals("Select", prospects.btnSelect.getText().toString());
		// Typing into txtFind filters the list as it is shown. The lowercase "indah" matches
		// "Indah Lestari", and the total label follows the filtered count.
		prospects.txtFind.setText("indah");
		waitFor("search", () -> prospects.lvList.getCount() == 1);
		assertEquals("Total Data 1", prospects.txtTotal.getText().toString());
		assertTrue(rows(prospects.lvList).get(0).contains("Indah Lestari"));

		// Drawer row 3 lists hot prospects. Indah's hot unit is a different model from the one
		// just added, which shows only in the plain prospect list.
		T202_ProspectListFragment t202 = list(main, 3, from, to);
		assertEquals("Hot Prospect List", main.getActionBar().getTitle().toString());
		shown = rows(t202.lvList);
		assertEquals(shown.toString(), 1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains("Indah Lestari") && shown.get(0).contains("MPV GL 1.5 MT"));

		// Drawer row 2 is the follow-up list. Here it is empty, so a toast appears and the total
		// reads zero.
		t202 = list(main, 2, from, to);
		assertEquals("Follow Up List", main.getActionBar().getTitle().toString());
		assertEquals("Data not found!", toast());
		assertEquals("Total Data 0", t202.txtTotal.getText().toString());

		// Drawer row 6 goes through the same filtering screen but ends on the SPK list rather than
		// T202. That is why its adapter is awaited instead of the total label.
		drawer(main, 6);
		T201_FilteringProspectListFragment t201 = waitScreen(main, T201_FilteringProspectListFragment.class);
		// d formats a LocalDate as the date fields expect. The date-picker test compares against
		// the same format.
		t201.txtDate1.setText(d(from));
		t201.txtDate2.setText(d(to));
		t201.btnFind.performClick();
		T207_SPKListFragment t207 = waitScreen(main, T207_SPKListFragment.class);
		waitFor("SPK list", () -> t207.lvList.getAdapter() != null);
		assertEquals("Total Data 2", t207.txtTotal.getText().toString());
	}

	@Test
	public void changeStatusTrueProspectFollowUpCancel() {
		// True prospect: only a user with right 105 (spv1) is offered it, on a hot prospect.
		MainActivity main = login("spv1", "v1pass");
		// For spv1, opening a hot prospect on T203 shows the true-prospect panel with that option
		// already checked.
		T203_ChangeStatusFragment t203 = select(list(main, 3, TODAY.minusDays(30), TODAY), "Indah Lestari");
		assertEquals(View.VISIBLE, t203.rlTP.getVisibility());
		assertTrue(t203.optTP.isChecked());
		saved(t203.btnSave);
		// Drawer row 4 lists the unit whose status was just changed. With today as both dates,
		// only today's change shows.
		List<String> shown = rows(list(main, 4, TODAY, TODAY).lvList);
		assertEquals(shown.toString(), 1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains("Indah Lestari") && shown.get(0).contains("MPV GL 1.5 MT"));

		// Follow-up, then cancel with a reason from the service's list.
		main = switchUser(main, "sales1", "s1pass");
		// main now holds the activity that switchUser returned, and every later call uses it.
		t203 = select(list(main, 1, TODAY.minusDays(30), TODAY), "Hendra Wijaya");
		// For a plain prospect opened by sales1, follow-up is the option checked by default.
		assertTrue(t203.optFU.isChecked());
		saved(t203.btnSave);
		T202_ProspectListFragment t202 = list(main, 2, TODAY, TODAY);
		shown = rows(t202.lvList);
		assertEquals(shown.toString(), 1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains("Hendra Wijaya"));
		// prospectStatuses is indexed like the list rows, so index 0 belongs to the only row
		// shown.
		assertEquals("Follow Up", t202.prospectStatuses[0]);

		// t203 is assigned twice, so it is not effectively final, and the waitFor lambda below
		// needs a fresh variable to capture.
		T203_ChangeStatusFragment t203b = select(t202, "Hendra Wijaya");
		t203b.optCA.performClick();
		// Choosing cancel loads the reasons, and the wait lasts until the spinner holds three of
		// them.
		waitFor("cancel reasons", () -> t203b.cboFactor.getCount() == 3);
		select(t203b.cboFactor, "Bought another brand");
		// Picking a factor alone does not pass the check, because the free-text reason is also
		// required.
		t203b.btnSave.performClick();
		assertEquals("Please fill reason", toast());
		t203b.txtReason.setText("Chose a rival dealer");
		saved(t203b.btnSave);
		// After the cancel, today's follow-up list is empty again.
		list(main, 2, TODAY, TODAY);
		assertEquals("Data not found!", toast());
	}

	@Test
	public void hotProspectPersonal() {
		MainActivity main = login("sales1", "s1pass");
		// The hot-prospect date is set to yesterday, so the final list over that one day shows the
		// date picked on T203 and not the day of the save.
		LocalDate hpDay = TODAY.minusDays(1);
		T203_ChangeStatusFragment t203 = select(list(main, 1, TODAY.minusDays(30), TODAY), "Hendra Wijaya");
		t203.optHP.performClick();
		t203.txtDateHP.setText(d(hpDay));
		// For a personal customer, saving the hot-prospect choice opens T204. A company customer
		// opens T205 instead, as in hotProspectCompany.
		t203.btnSave.performClick();

		T204_DataPersonalFragment t204 = waitScreen(main, T204_DataPersonalFragment.class);
		// The city and district come from the stored customer. The payment-term list also loads,
		// and all three must be in place before the form is checked.
		waitFor("customer data", () -> "Jakarta Pusat".equals(t204.cboCity.getText().toString())
				&& "Gambir".equals(t204.cboDistrict.getText().toString()) && t204.cboTOP2.getCount() > 0);
		assertEquals("Hendra Wijaya", t204.txtName.getText().toString());
		assertEquals("081200000001", t204.txtTlp.getText().toString());
		// The first save has no payment type picked.
		t204.btnSave.performClick();
		assertEquals("Please PY Type", toast());
		select(t204.cboTOP, "Cash");
		// "Jakarta" is only a prefix of a city name, and the form rejects it.
		t204.cboCity.setText("Jakarta");
		t204.btnSave.performClick();
		assertEquals("Invalid city", toast());
		t204.cboCity.setText("Jakarta Pusat");
		t204.cboDistrict.setText("Gambir");

		// answersAfterLayout presses btnSave and returns the T206 screen that the save leads to.
		T206_HistoryUnitEditFragment t206 = answersAfterLayout(main, t204.btnSave, T206_HistoryUnitEditFragment.class);
		// T206 fills in the model, colour and activity from the unit saved earlier for this
		// prospect.
		waitFor("unit", () -> "MPV-ULT".equals(t206.selectedModelCode) && t206.cboModel.getSelectedItem() != null
				&& "MPV Ultimate 1.5 AT".equals(t206.cboModel.getSelectedItem().toString()));
		assertEquals("Black", t206.cboColor.getSelectedItem().toString());
		assertEquals("Exhibition", t206.cboActivity.getSelectedItem().toString());
		select(t206.cboColor, "Silver");
		t206.txtQTY.setText("2");
		// The colour and quantity changed here are saved along with the status.
		saved(t206.btnSave);

		// The unit is listed as a hot prospect on the day picked in T203's hot-prospect date.
		T202_ProspectListFragment t202 = list(main, 3, hpDay, hpDay);
		List<String> shown = rows(t202.lvList);
		assertEquals(shown.toString(), 1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains("Hendra Wijaya") && shown.get(0).contains("MPV Ultimate 1.5 AT"));
		assertEquals("Hot Prospect", t202.prospectStatuses[0]);
		// prospectPhones[0] holds "2", the quantity entered on T206.
		assertEquals("2", t202.prospectPhones[0]);
	}

	@Test
	public void hotProspectCompany() {
		MainActivity main = login("sales1", "s1pass");
		T101_ProspectFragment t101 = (T101_ProspectFragment) drawer(main, 0);
		// 0227770001 matches no customer, so Select offers Add New Prospect.
		find(t101, "0227770001");
		t101.btnSelect.performClick();
		T102_DataProspectFragment t102 = waitScreen(main, T102_DataProspectFragment.class);
		// optCompany switches T102 to a company prospect, and later screens follow that choice.
		t102.optCompany.performClick();
		t102.txtName.setText("CV Maju Jaya");
		t102.cboCity.setText("Bandung");
		t102.btnSave.performClick();
		T103_HistoryUnitAddFragment t103 = waitScreen(main, T103_HistoryUnitAddFragment.class);
		fillUnit(t103, "Nusantara Trucks", "Light Truck", "Light Truck HD 4.0", "Canvassing", "Door to Door", "Bandung", "Coblong");
		// The fleet spinner is set after fillUnit; the other unit fields are typed before it.
		select(t103.cboFleet, "Corporate");
		t103.btnSave.performClick();
		T104_HistoryUnitListFragment t104 = waitScreen(main, T104_HistoryUnitListFragment.class);
		t104.btnSave.performClick();
		confirm();
		waitFor("saved", () -> "Data successfully saved".equals(toast()));

		// The prospect was created today, so a list over today alone finds it.
		T203_ChangeStatusFragment t203 = select(list(main, 1, TODAY, TODAY), "CV Maju Jaya");
		t203.optHP.performClick();
		// Without touching the hot-prospect date, the save opens the company data screen T205.
		t203.btnSave.performClick();
		T205_DataCompanyFragment t205 = waitScreen(main, T205_DataCompanyFragment.class);
		// The wait lasts until the name and city are filled in from the stored company, the
		// line-of-business list holds three entries and the payment terms are loaded.
		waitFor("company data", () -> "CV Maju Jaya".equals(t205.txtName.getText().toString())
				&& "Bandung".equals(t205.cboCity.getText().toString()) && t205.cboLOB.getCount() == 3 && t205.cboTOP2.getCount() > 0);
		assertEquals("0227770001", t205.txtTlp.getText().toString());
		// The payment-term list shown has as many entries as M_TOP has rows.
		assertEquals(t205.cboTOP2.getCount(), count(main.database, "M_TOP")); // kept for the next visit
		t205.btnSave.performClick();
		// The first save has no TOP picked.
		assertEquals("Please fill TOP", toast());
		select(t205.cboTOP, "Credit");
		t205.txtPIC.setText("Siti Aminah");
		select(t205.cboLOB, "Logistics");
		// "Bandungan" is not a city in the list, so the save is rejected.
		t205.cboCity.setText("Bandungan");
		t205.btnSave.performClick();
		assertEquals("Invalid city", toast());
		t205.cboCity.setText("Bandung");
		t205.cboDistrict.setText("Coblong");

		T206_HistoryUnitEditFragment t206 = answersAfterLayout(main, t205.btnSave, T206_HistoryUnitEditFragment.class);
		waitFor("unit", () -> t206.cboModel.getSelectedItem() != null
				&& "Light Truck HD 4.0".equals(t206.cboModel.getSelectedItem().toString()));
		assertEquals("Canvassing", t206.cboActivity.getSelectedItem().toString());
		saved(t206.btnSave);

		T202_ProspectListFragment t202 = list(main, 3, TODAY, TODAY);
		List<String> shown = rows(t202.lvList);
		assertEquals(shown.toString(), 1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains("CV Maju Jaya") && shown.get(0).contains("Light Truck HD 4.0"));
		// Only the first character of the company prospect's id is checked.
		assertTrue(t202.prospectIds[0], t202.prospectIds[0].startsWith("2"));
	}

	@Test
	public void newProspectFormChecks() {
		MainActivity main = login("sales1", "s1pass");
		T101_ProspectFragment t101 = (T101_ProspectFragment) drawer(main, 0);
		// A search text that is not a number is still copied into the phone field of T102.
		find(t101, "Nobody Here");
		t101.btnSelect.performClick();
		T102_DataProspectFragment t102 = waitScreen(main, T102_DataProspectFragment.class);
		assertEquals("Nobody Here", t102.txtTlp.getText().toString());
		// The name is left blank, which triggers the blank-field message.
		t102.txtTlp.setText("081200000001");
		t102.cboCity.setText("Bandung");
		t102.btnSave.performClick();
		assertEquals("Please fill the blank field", toast());

		t102.txtName.setText("Hendra Baru");
		// With a name filled in, the bad city is the next check to fail.
		t102.cboCity.setText("Bandungan");
		t102.btnSave.performClick();
		assertEquals("Invalid city", toast());

		// A phone number a customer already has is refused by the service.
		t102.cboCity.setText("Bandung");
		t102.btnSave.performClick();
		waitFor("phone check", () -> "Phone Number already exist !".equals(toast()));
		// After the phone number is refused, the form stays open so it can be corrected.
		assertTrue(screen(main) instanceof T102_DataProspectFragment);
	}

	@Test
	public void unitFormChecks() {
		MainActivity main = login("sales1", "s1pass");
		T101_ProspectFragment t101 = (T101_ProspectFragment) drawer(main, 0);
		find(t101, "081200000002");
		// The click selects row 0, so Select opens T103 for that customer.
		t101.lvList.performItemClick(t101.lvList.getAdapter().getView(0, null, t101.lvList), 0, 0);
		t101.btnSelect.performClick();
		T103_HistoryUnitAddFragment t103 = waitScreen(main, T103_HistoryUnitAddFragment.class);
		fillUnit(t103, "Nusantara Motors", "SUV", "SUV GLX 2.4 AT", "Digital", "Website", "Jakarta Pusat", "Gambir");
		// The quantity starts at 1.
		assertEquals("1", t103.txtQTY.getText().toString());
		// Each entry gives a field name, a bad value and the toast expected when saving with that
		// value.
		String[][] mistakes = {
				{ "txtQTY", "", "Please fill the blank field" },
				{ "cboCity", "Jakarta", "Invalid city" },
				{ "cboDistrict", "Gamb", "Invalid district" },
				{ "cboActivity", "Digitally", "Invalid activity" },
				{ "cboSubActivity", "Web", "Invalid sub activity" } };
		// Each case puts in one bad value, saves, checks the toast and restores the good value, so
		// exactly one field is wrong per save.
		for (String[] m : mistakes) {
			TextView field = field(t103, m[0]);
			String good = field.getText().toString();
			field.setText(m[1]);
			t103.btnSave.performClick();
			assertEquals(m[0], m[2], toast());
			field.setText(good);
			// The sub activity is typed again after the activity is restored, so the next cases
			// and the final save see it as "Website".
			if (m[0].equals("cboActivity"))
				t103.cboSubActivity.setText("Website");
		}
		// No rejected save wrote a row to HISTORYUNIT. The valid save that follows writes exactly
		// one row before T104 opens.
		assertEquals(0, count(main.database, "HISTORYUNIT"));
		t103.btnSave.performClick();
		waitScreen(main, T104_HistoryUnitListFragment.class);
		assertEquals(1, count(main.database, "HISTORYUNIT"));
	}

	@Test
	public void listDateCheckAndSearchOfEmptyList() {
		MainActivity main = login("sales1", "s1pass");
		// Drawer row 1 opens the filtering screen T201.
		drawer(main, 1);
		T201_FilteringProspectListFragment t201 = waitScreen(main, T201_FilteringProspectListFragment.class);
		// A blank start date stops Find, and the app stays on T201.
		t201.txtDate1.setText("");
		t201.btnFind.performClick();
		assertEquals("Please fill date parameter", toast());
		assertTrue(screen(main) instanceof T201_FilteringProspectListFragment);

		// Typing in the search box of an empty list.
		T202_ProspectListFragment t202 = list(main, 4, TODAY.minusDays(30), TODAY);
		assertEquals("Data not found!", toast());
		// Searching an empty list keeps the total at zero, and the button reads Back.
		t202.txtFind.setText("Hendra");
		assertEquals("Total Data 0", t202.txtTotal.getText().toString());
		assertEquals("Back", t202.btnSelect.getText().toString());
	}

	@Test
	public void datePickerOpenWhenTheActivityIsRecreatedCloses() {
		MainActivity main = login("sales1", "s1pass");
		// Clicking ivCalDate1 on the filter screen opens the date picker before the activity is
		// rebuilt.
		click(drawer(main, 1), R.id.ivCalDate1);
		main.recreate();
		// Idling the main looper runs the recreation, so a new MainActivity reaches RESUMED.
		shadowOf(Looper.getMainLooper()).idle();
		// The new activity is the resumed MainActivity that is not the old instance.
		MainActivity rebuilt = (MainActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
				.stream().filter(a -> a instanceof MainActivity && a != main).findFirst().get();
		// No date picker is restored under that tag after the rebuild.
		assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag("DatePickerFragment"));
		T201_FilteringProspectListFragment t201 = waitScreen(rebuilt, T201_FilteringProspectListFragment.class);
		// Picking a date still works on the rebuilt screen and fills txtDate1.
		pickDate(t201, R.id.ivCalDate1, TODAY);
		assertEquals(d(TODAY), t201.txtDate1.getText().toString());
	}

	@Test
	public void salesWithoutRight105AreNotOfferedTrueProspect() {
		MainActivity main = login("sales1", "s1pass");
		T203_ChangeStatusFragment t203 = select(list(main, 3, TODAY.minusDays(30), TODAY), "Indah Lestari");
		// Without right 105, the true-prospect panel is hidden and unchecked, while the SPK
		// section stays visible.
		assertEquals(View.GONE, t203.rlTP.getVisibility());
		assertFalse(t203.optTP.isChecked());
		assertEquals(View.VISIBLE, t203.llSPK.getVisibility());
		// A save with the default choice is given a second to finish. The screen stays on T203,
		// and the loading dialog's window is hidden.
		t203.btnSave.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(screen(main) instanceof T203_ChangeStatusFragment);
		assertEquals(View.GONE, t203.loading.getWindow().getDecorView().getVisibility());
		t203.optFU.performClick();
		// Follow-up with a blank date is rejected with its own message.
		t203.txtDateFU.setText("");
		t203.btnSave.performClick();
		assertEquals("Please fill date follow up", toast());

		// The rejected saves changed nothing: Indah is still in the hot list, and row 4 has no
		// rows.
		List<String> shown = rows(list(main, 3, TODAY.minusDays(30), TODAY).lvList);
		assertEquals(shown.toString(), 1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains("Indah Lestari"));
		list(main, 4, TODAY.minusDays(30), TODAY);
		assertEquals("Data not found!", toast());
	}

	/** T103 downloads an activity it does not have and keeps it under its name. */
	@Test
	public void unitScreenStoresDownloadedActivityByName() {
		MainActivity main = login("sales1", "s1pass");
		SQLiteDatabase db = DBHendle.openDB(main);
		// Emptying M_ACTIVITY makes T103 fetch activities again.
		db.delete("M_ACTIVITY", null, null);
		T101_ProspectFragment t101 = (T101_ProspectFragment) drawer(main, 0);
		find(t101, "081200000002");
		t101.lvList.performItemClick(t101.lvList.getAdapter().getView(0, null, t101.lvList), 0, 0);
		t101.btnSelect.performClick();
		T103_HistoryUnitAddFragment t103 = waitScreen(main, T103_HistoryUnitAddFragment.class);
		// Typing part of an activity name starts the download, and the wait lasts until rows
		// appear.
		t103.cboActivity.setText("Exhib");
		waitFor("activity download", () -> count(db, "M_ACTIVITY") > 0);
		// Only the matching activity is stored, as code A03 with its name.
		assertEquals("A03=Exhibition", pairs(db, "M_ACTIVITY"));
		List<String> shown = new ArrayList<>();
		// Each dropdown row's views are joined by texts, so code and name read "A03 / Exhibition".
		// A FrameLayout serves as the parent for building each row's view.
		for (int i = 0; i < t103.cboActivity.getAdapter().getCount(); i++)
			shown.add(texts(t103.cboActivity.getAdapter().getView(i, null, new FrameLayout(main))));
		assertEquals(List.of("A03 / Exhibition"), shown);
	}

	/** T206 downloads the activities into M_ACTIVITY, leaving the colours alone. */
	@Test
	public void unitEditScreenStoresDownloadedActivities() {
		MainActivity main = login("sales1", "s1pass");
		SQLiteDatabase db = DBHendle.openDB(main);
		T203_ChangeStatusFragment t203 = select(list(main, 1, TODAY.minusDays(30), TODAY), "Hendra Wijaya");
		t203.optHP.performClick();
		t203.btnSave.performClick();
		T204_DataPersonalFragment t204 = waitScreen(main, T204_DataPersonalFragment.class);
		waitFor("customer data", () -> "Gambir".equals(t204.cboDistrict.getText().toString()) && t204.cboTOP2.getCount() > 0);
		select(t204.cboTOP, "Cash");
		// The colours are recorded before the save, so the table can be compared afterwards.
		String colours = pairs(db, "M_COLOR");
		db.delete("M_ACTIVITY", null, null);
		T206_HistoryUnitEditFragment t206 = answersAfterLayout(main, t204.btnSave, T206_HistoryUnitEditFragment.class);
		// The wait lasts until all five activities have been loaded into the spinner.
		waitFor("activities", () -> t206.cboActivity.getCount() == 5);
		assertEquals("A01=Walk In, A02=Digital, A03=Exhibition, A04=Canvassing, A05=Customer Database", pairs(db, "M_ACTIVITY"));
		// M_COLOR still holds exactly the rows it had before.
		assertEquals(colours, pairs(db, "M_COLOR"));
		// Once the list is loaded, the spinner selects the saved unit's activity.
		waitFor("unit", () -> "Exhibition".equals(String.valueOf(t206.cboActivity.getSelectedItem())));
	}

	// ------------------------------------------------------------------ helpers

	/** The rows of a two-column table as "code=name", in table order. */
	private static String pairs(SQLiteDatabase db, String table) {
		// Only columns 0 and 1 are read, and there is no ORDER BY. An empty table gives an empty
		// string.
		Cursor c = db.rawQuery("SELECT * FROM " + table, null);
		List<String> r = new ArrayList<>();
		while (c.moveToNext())
			r.add(c.getString(0) + "=" + c.getString(1));
		c.close();
		return String.join(", ", r);
	}

	private static TextView field(T103_HistoryUnitAddFragment t103, String name) {
		// The default branch covers cboSubActivity and every name not listed above it.
		switch (name) {
		case "txtQTY": return t103.txtQTY;
		case "cboCity": return t103.cboCity;
		case "cboDistrict": return t103.cboDistrict;
		case "cboActivity": return t103.cboActivity;
		default: return t103.cboSubActivity;
		}
	}

	/** T101: finds customers by phone, picks the given row, adds one unit and saves it. */
	private void addUnitToExisting(MainActivity main, int row, String brand, String type, String model, String city,
			String district) {
		T101_ProspectFragment t101 = (T101_ProspectFragment) drawer(main, 0);
		List<String> found = find(t101, "08120000000");
		// This checks that the row index points at Indah Lestari before clicking it.
		assertTrue(found.get(row), found.get(row).contains("Indah Lestari"));
		// performItemClick selects the row, so Select opens T103 for that customer and not for a
		// new one.
		t101.lvList.performItemClick(t101.lvList.getAdapter().getView(row, null, t101.lvList), row, row);
		t101.btnSelect.performClick();
		T103_HistoryUnitAddFragment t103 = waitScreen(main, T103_HistoryUnitAddFragment.class);
		// Each unit added here uses Walk In with no sub activity.
		fillUnit(t103, brand, type, model, "Walk In", "", city, district);
		t103.btnSave.performClick();
		T104_HistoryUnitListFragment t104 = waitScreen(main, T104_HistoryUnitListFragment.class);
		// Exactly one unit is listed before it is saved.
		assertEquals(1, rows(t104.lvList).size());
		t104.btnSave.performClick();
		confirm();
		waitFor("saved", () -> "Data successfully saved".equals(toast()));
	}

	/** Drawer row -> T201 with the given dates -> Find -> T202 with its answer. */
	private static T202_ProspectListFragment list(MainActivity main, int row, LocalDate from, LocalDate to) {
		// Toasts are cleared, so a "Data not found!" read afterwards comes from this list.
		ShadowToast.reset();
		listByDates(main, row, from, to);
		T202_ProspectListFragment t202 = waitScreen(main, T202_ProspectListFragment.class);
		// The total label reads plain "Total Data" until the list is answered, then gains a count
		// such as "Total Data 2".
		waitFor("prospect list", () -> !t202.txtTotal.getText().toString().equals("Total Data"));
		return t202;
	}

	/** Taps the row of the given name and presses Select, which opens T203. */
	private static T203_ChangeStatusFragment select(T202_ProspectListFragment t202, String name) {
		// The loop stops at the first row containing the name. If no row matches, shown.get throws
		// IndexOutOfBoundsException.
		List<String> shown = rows(t202.lvList);
		int i = 0;
		while (!shown.get(i).contains(name))
			i++;
		t202.lvList.performItemClick(t202.lvList.getAdapter().getView(i, null, t202.lvList), i, i);
		t202.btnSelect.performClick();
		// T203 is awaited on the activity that holds the list fragment.
		return waitScreen((MainActivity) t202.getActivity(), T203_ChangeStatusFragment.class);
	}

	/** Searches on T101 and gives the text of each row shown. */
	private static List<String> find(T101_ProspectFragment t101, String text) {
		t101.txtFind.setText(text);
		ListView before = t101.lvList;
		// The old adapter is remembered, so the wait lasts until the search installs a new one.
		// Without it, a previous result would pass the wait at once.
		Object oldAdapter = before.getAdapter();
		t101.btnFind.performClick();
		waitFor("prospect search", () -> t101.lvList.getAdapter() != null && t101.lvList.getAdapter() != oldAdapter);
		List<String> r = rows(t101.lvList);
		// Rows whose text is blank are dropped before the rows are returned.
		r.removeIf(s -> s.trim().isEmpty());
		return r;
	}

	/** Picks the unit fields of T103 as its user does, typing the autocompletes. */
	private static void fillUnit(T103_HistoryUnitAddFragment t103, String brand, String type, String model, String activity,
			String subActivity, String city, String district) {
		// Nothing is picked until T_TRANACT has rows.
		waitFor("event list", () -> count(((MainActivity) t103.getActivity()).database, "T_TRANACT") > 0);
		select(t103.cboBrand, brand);
		select(t103.cboType, type);
		// The model list fills only after the type is picked, so it is awaited before a model is
		// selected.
		waitFor("models", () -> t103.cboModel.getCount() > 0);
		select(t103.cboModel, model);
		t103.cboActivity.setText(activity);
		// Each autocomplete is awaited until its name array holds the exact text typed.
		waitFor("activity", () -> t103.activityNames != null && List.of(t103.activityNames).contains(activity));
		if (!subActivity.isEmpty()) {
			t103.cboSubActivity.setText(subActivity);
			waitFor("sub activity", () -> t103.subActivityNames != null && List.of(t103.subActivityNames).contains(subActivity));
		}
		t103.cboCity.setText(city);
		waitFor("city", () -> t103.cityNames != null && List.of(t103.cityNames).contains(city));
		t103.cboDistrict.setText(district);
		waitFor("district", () -> t103.districtNames != null && List.of(t103.districtNames).contains(district));
	}

	/** Presses a Save button and waits for the service's answer to be reported as saved. */
	private static void saved(View save) {
		// Clearing toasts first stops an earlier success toast from passing this wait.
		ShadowToast.reset();
		save.performClick();
		waitFor("saved", () -> "Data successfully saved".equals(toast()));
	}

	/** Presses Yes on the confirmation dialog shown last. */
	private static void confirm() {
		// Idling first shows the dialog, and clearing toasts makes the caller's wait see only the
		// toast that the Yes press causes.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowToast.reset();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// This idle runs what the Yes click posted before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of every row of a list, its text views joined by " / ". */
	private static List<String> rows(ListView list) {
		List<String> r = new ArrayList<>();
		// A null adapter gives an empty list. getView is called without a view to reuse, so each
		// row is built fresh.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			r.add(texts(list.getAdapter().getView(i, null, list)));
		return r;
	}

	private static String texts(View v) {
		// A TextView gives its own text, even when that text is empty.
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		StringBuilder s = new StringBuilder();
		// Children are read depth first, and empty texts are skipped, so TextViews "A", "" and "B"
		// give "A / B". Any other kind of view gives "".
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = texts(((ViewGroup) v).getChildAt(i));
				if (!t.isEmpty())
					s.append(s.length() > 0 ? " / " : "").append(t);
			}
		return s.toString();
	}
}
