package com.lanriza.NewMMSD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.envelopes.UploadCreateSPKEnvelope;
import com.lanriza.NewMMSD.screen.HomeFragment;
import com.lanriza.NewMMSD.screen.ItemList4Column;
import com.lanriza.NewMMSD.screen.ItemList5Column;
import com.lanriza.NewMMSD.screen.MainActivity;
import com.lanriza.NewMMSD.screen.T202_ProspectListFragment;
import com.lanriza.NewMMSD.screen.T204_DataPersonalFragment;
import com.lanriza.NewMMSD.screen.T205_DataCompanyFragment;
import com.lanriza.NewMMSD.screen.T206_HistoryUnitEditFragment;
import com.lanriza.NewMMSD.screen.T207_SPKListFragment;
import com.lanriza.NewMMSD.screen.T208_DataPersonalSPKFragment;
import com.lanriza.NewMMSD.screen.T209_DataCompanySPKFragment;
import com.lanriza.NewMMSD.screen.T901_SPKFormFragment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import standin.MobileServiceStandIn;

/**
 * Create an SPK (T202 -> T204/T205 -> T206), the SPK list with
 * view, edit and approval (T207 -> T208/T209), and the SPK form with its PDF (T207 -> T901).
 */
@Config(shadows = SpkJobsTest.ShadowPdfDocument.class)
public class SpkJobsTest extends AppTest {

	/**
	 * Seed lines added for this class only: a true prospect of Hendra Wijaya (sales1) and one of
	 * PT Sinar Logistik (sales2), both ready for an SPK, and an approved credit SPK of PT Sinar
	 * Logistik (the seed's true prospects all have an SPK already, and its only approved SPK is cash).
	 */
	private static final String FIXTURE = "\n"
			+ "unit|Mitsubishi|H000009|1000001|BR1|SUV|SUV-EXC|BLK|1|A01|-|-|T-6\n"
			+ "status|Mitsubishi|H000009|Hot Prospect|T-4\n"
			+ "status|Mitsubishi|H000009|True Prospect|T-2\n"
			+ "unit|Mitsubishi|H000010|2000003|BR2|PU|PU-STD|WHT|3|A04|-|F02|T-6\n"
			+ "status|Mitsubishi|H000010|Hot Prospect|T-4\n"
			+ "status|Mitsubishi|H000010|True Prospect|T-2\n"
			+ "unit|Mitsubishi|H000011|2000003|BR2|TRK|TRK-HD|BLK|2|A04|-|F02|T-9\n"
			+ "spk|Mitsubishi|SPK000004|H000011|T-5|Approved|SPK/JKT/0004|PT Sinar Logistik|01.234.567.8-901.000|Credit|T30"
			+ "|150000000|395000000|Nusantara Finance||||||||\n";

	/** AppTest's stand-in, seeded with its data file plus FIXTURE. */
	@Override
	@Before
	public void startStandIn() throws Exception {
		String seed = System.getProperty("standin.data", "stubs/standin/standin-data.txt");
		Path data = Files.createTempFile("standin-spk", ".txt");
		Files.writeString(data, Files.readString(Paths.get(seed)) + FIXTURE);
		System.setProperty("standin.data", data.toString());
		try {
			standIn = MobileServiceStandIn.start(0);
		} finally {
			System.setProperty("standin.data", seed);
			Files.delete(data);
		}
		System.setProperty("urlSVR86", "http://127.0.0.1:" + standIn.port() + "/NewMMSDMobileServices/MobileServices.asmx");
	}

	/**
	 * Robolectric has no PDF writer: PdfDocument's native part does nothing there, so a new document
	 * counts as closed. This stands in for that native part only (a document, a page canvas, a
	 * minimal PDF file on writeTo); the app's PdfDocument calls run unchanged.
	 */
	@Implements(android.graphics.pdf.PdfDocument.class)
	public static class ShadowPdfDocument {
		@Implementation
		protected long nativeCreateDocument() {
			return 1;
		}

		@Implementation
		protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
			return 1;
		}

		@Implementation
		protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
			out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
		}
	}

	// ------------------------------------------------------------------------------- the jobs

	/** An SPK for a personal (T204, SPK Registration) and a company (T205, True Prospect) true prospect. */
	@Test
	public void createSpkForPersonalAndCompanyProspects() {
		MainActivity main = login("sales1", "s1pass");
		T204_DataPersonalFragment personal = openSpkRegistration(main, 5, "Hendra Wijaya", T204_DataPersonalFragment.class);
		assertEquals("Jakarta Pusat", text(personal, R.id.cboCity));
		fillSpk(personal, "Cash", "SPK/JKT/0101", "Hendra Wijaya", "50000000", "465000000");
		assertEquals("465,000,000", text(personal, R.id.txtPrice));
		saveUnit(main, personal, "SUV Exceed 2.4 AT");

		T207_SPKListFragment list = spkList(main);
		assertEquals("Hendra Wijaya Waiting App 1", row(list, "SPK000005"));
		T208_DataPersonalSPKFragment stored = openSpk(main, list, "SPK000005", T208_DataPersonalSPKFragment.class);
		assertEquals("SPK/JKT/0101", text(stored, R.id.txtSPKManual));
		assertEquals("50,000,000", text(stored, R.id.txtDP));
		assertEquals("465,000,000", text(stored, R.id.txtPrice));
		assertEquals("Cash", stored.cboTOP.getSelectedItem());
		assertTrue(stored.chkFaktur.isChecked());
		assertEquals("Update", text(stored, R.id.btnSave));

		main = switchUser(main, "sales2", "s2pass");
		ShadowToast.reset();
		T205_DataCompanyFragment company = openSpkRegistration(main, 4, "PT Sinar Logistik", T205_DataCompanyFragment.class);
		assertEquals("Joko Widodo", text(company, R.id.txtPIC));
		assertEquals("30 days", company.cboTOP2.getSelectedItem()); // GetDataCustomerSPK's TOP2
		assertNull(toast());
		fillSpk(company, "Credit", "SPK/JKT/0102", "PT Sinar Logistik", "60000000", "190000000");
		saveUnit(main, company, "Pick Up Standard 1.5");

		// The company form again in SPK mode, as T202 opens it: the stored SPK fills it.
		Bundle spkMode = new Bundle();
		spkMode.putString("DateHP", "");
		spkMode.putBoolean("CreateSPK", true);
		main.displayView(main.getResources().getInteger(R.integer.T205_DataCompanyFragment), spkMode);
		T205_DataCompanyFragment again = waitScreen(main, T205_DataCompanyFragment.class);
		waitFor("stored SPK", () -> text(again, R.id.txtSPKManual).equals("SPK/JKT/0102"));
		assertEquals("60,000,000", text(again, R.id.txtDP));
		assertTrue(again.chkFaktur.isChecked());
		assertEquals("PT Sinar Logistik", text(again, R.id.txtFaktur));
		assertEquals("PT Sinar Logistik Waiting App 1", row(spkList(main), "SPK000006"));
	}

	/** Sales edits, the SPV and the BM approve, in T209 (company) and T208 (personal). */
	@Test
	public void editAndApproveSpks() {
		MainActivity main = login("sales2", "s2pass");
		T209_DataCompanySPKFragment edit = openSpk(main, spkList(main), "SPK000002", T209_DataCompanySPKFragment.class);
		assertEquals("Update", text(edit, R.id.btnSave)); // T207's "EDIT"
		assertEquals("380,000,000", text(edit, R.id.txtPrice));
		assertTrue(edit.txtName.isEnabled());
		setText(edit, R.id.txtSPKManual, "SPK/JKT/0002-R");
		setText(edit, R.id.txtPrice, "375000000");
		save(edit, "Data successfully saved");

		main = switchUser(main, "spv1", "v1pass");
		T209_DataCompanySPKFragment approve1 = openSpk(main, spkList(main), "SPK000002", T209_DataCompanySPKFragment.class);
		assertEquals("SPK/JKT/0002-R", text(approve1, R.id.txtSPKManual));
		assertEquals("375,000,000", text(approve1, R.id.txtPrice));
		assertEquals("Approved", text(approve1, R.id.btnSave));
		save(approve1, "Data successfully saved");
		assertEquals("PT Sinar Logistik Waiting App 2", row(spkList(main), "SPK000002"));

		main = switchUser(main, "bm1", "bmpass");
		T208_DataPersonalSPKFragment approve2 = openSpk(main, spkList(main), "SPK000003", T208_DataPersonalSPKFragment.class);
		assertEquals("Indah Lestari", text(approve2, R.id.txtName));
		assertFalse(approve2.txtName.isEnabled());
		assertEquals("Approved", text(approve2, R.id.btnSave));
		save(approve2, "Data successfully saved");
		T209_DataCompanySPKFragment approve3 = openSpk(main, spkList(main), "SPK000002", T209_DataCompanySPKFragment.class);
		save(approve3, "Data successfully saved");
		T207_SPKListFragment list = spkList(main);
		assertEquals("Indah Lestari Approved", row(list, "SPK000003"));
		assertEquals("PT Sinar Logistik Approved", row(list, "SPK000002"));
		setText(list, R.id.txtFind, "sinar");
		waitFor("search", () -> text(list, R.id.txtTotal).equals("Total Data 2"));
		assertEquals(2, list.lvList.getCount());
	}

	/** The SPK form of an approved credit and cash SPK, and the PDF of one. */
	@Test
	public void spkFormAndPdf() throws IOException {
		MainActivity main = login("spv1", "v1pass");
		T901_SPKFormFragment credit = openForm(main, "SPK000004");
		assertEquals("SPK/JKT/0004", text(credit, R.id.txtSPKManualNumber));
		assertEquals("PT Sinar Logistik", text(credit, R.id.txtCustName));
		assertEquals("Light Truck HD 4.0", text(credit, R.id.txtModelName));
		assertEquals("Rp. 790,000,000", text(credit, R.id.txtTotalPrice)); // 2 units
		assertEquals("Rp. 150,000,000", text(credit, R.id.txtDPInfoFooter));
		assertFalse(((CheckBox) credit.getView().findViewById(R.id.chkIsCash)).isChecked());
		assertTrue(((CheckBox) credit.getView().findViewById(R.id.chkLeasing)).isChecked());
		assertEquals("Nusantara Finance", text(credit, R.id.chkLeasing));
		assertTrue(text(credit, R.id.txtKetentuanKiri).contains("Bank Nusantara"));
		assertEquals("Note: only payments received by PT Nusantara Motor Jakarta are valid.", text(credit, R.id.txtPerhatianFooter));
		assertEquals("021-6300001", text(credit, R.id.txtTelpFooter));
		assertEquals("021-6300002", text(credit, R.id.txtFaxFooter));
		waitFor("brand and barcode images", () -> credit.brandImage.getDrawable() instanceof BitmapDrawable
				&& credit.brandImageFooter.getDrawable() instanceof BitmapDrawable && credit.barcodeImage.getDrawable() instanceof BitmapDrawable);
		assertNotEquals("Data not found!", toast());

		shadowOf(main).clearNextStartedActivities();
		click(credit, R.id.btnPDF);
		assertEquals("successfully pdf created", toast());
		File pdf = new File(main.getFilesDir(), "SPK_JKT_0004.pdf");
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF"));
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("application/pdf", share.getType());
		assertEquals("content://com.lanriza.NewMMSD.provider/spk_pdf/SPK_JKT_0004.pdf",
				((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString());

		T901_SPKFormFragment cash = openForm(main, "SPK000001");
		assertEquals("Hendra Wijaya", text(cash, R.id.txtCustName));
		assertEquals("Rp. 450,000,000", text(cash, R.id.txtPrice));
		assertTrue(((CheckBox) cash.getView().findViewById(R.id.chkIsCash)).isChecked());
		assertFalse(((CheckBox) cash.getView().findViewById(R.id.chkLeasing)).isChecked());
	}

	// ---------------------------------------------------------------- rules of those jobs

	/** The SPK request carries every value its callers pass, the customer's county, postal code and hobby too. */
	@Test
	public void spkRequestCarriesCountyPostalCodeAndHobby() throws ReflectiveOperationException {
		Object[] values = new String[42];
		for (int i = 0; i < values.length; i++)
			values[i] = "v" + i;
		String xml = UploadCreateSPKEnvelope.class.getConstructors()[0].newInstance(values).toString();
		assertTrue(xml, xml.contains("prmMDistrictCode>v26<") && xml.contains("prmMCounty>v27<")
				&& xml.contains("prmMPostalCode>v28<") && xml.contains("prmMHobby>v29<") && xml.contains("prmCustomerCode>v30<"));
	}

	/** T204, T205 and T206 refuse to go on with a missing or unknown value, each with its message. */
	@Test
	public void spkDataChecks() {
		MainActivity main = login("spv1", "v1pass");
		T204_DataPersonalFragment personal = openSpkRegistration(main, 5, "Hendra Wijaya", T204_DataPersonalFragment.class);
		assertSaveRefused(personal, "Please PY Type");
		select(personal.cboTOP, "Cash");
		setText(personal, R.id.txtName, "");
		assertSaveRefused(personal, "Please fill the blank field");
		setText(personal, R.id.txtName, "Hendra Wijaya");
		setText(personal, R.id.cboDistrict, "Nowhere");
		assertSaveRefused(personal, "Invalid district");
		setText(personal, R.id.cboCity, "Atlantis");
		settle();
		assertSaveRefused(personal, "Invalid city");
		setText(personal, R.id.cboCity, "Jakarta Pusat");
		setText(personal, R.id.cboDistrict, "Gambir");
		T206_HistoryUnitEditFragment unit = answersAfterLayout(main, personal.getView().findViewById(R.id.btnSave), T206_HistoryUnitEditFragment.class);
		settle();
		setText(unit, R.id.txtQTY, "");
		assertSaveRefused(unit, "Please fill the blank field");

		T205_DataCompanyFragment company = openSpkRegistration(main, 5, "PT Sinar Logistik", T205_DataCompanyFragment.class);
		assertSaveRefused(company, "Please fill TOP");
		select(company.cboTOP, "Credit");
		setText(company, R.id.txtPIC, "");
		assertSaveRefused(company, "Please fill the blank field");
	}

	/**
	 * T207 opens a row for the action of the user's role and the row's state: a Waiting App 2 row
	 * for Sales, or a Waiting App 1 row for the BM, is a read-only view without Save; Sales may edit
	 * Waiting App 1, with the same checks as the data screens. A range without SPKs lists none,
	 * and its search box stays harmless.
	 */
	@Test
	public void spkActionByRoleAndState() {
		MainActivity main = login("sales1", "s1pass");
		T207_SPKListFragment none = spkList(main, -400, -370);
		assertEquals("Total Data 0", text(none, R.id.txtTotal));
		assertEquals("Data not found!", toast());
		setText(none, R.id.txtFind, "hendra");
		assertEquals("Back", text(none, R.id.btnSelect));

		T208_DataPersonalSPKFragment view = openSpk(main, spkList(main), "SPK000003", T208_DataPersonalSPKFragment.class);
		assertEquals("Indah Lestari", text(view, R.id.txtName));
		assertFalse(view.txtSPKManual.isEnabled());
		assertEquals(View.GONE, view.btnSave.getVisibility());

		main = switchUser(main, "bm1", "bmpass");
		T209_DataCompanySPKFragment bmView = openSpk(main, spkList(main), "SPK000002", T209_DataCompanySPKFragment.class);
		assertFalse(bmView.txtSPKManual.isEnabled());
		assertEquals(View.GONE, bmView.btnSave.getVisibility());

		main = switchUser(main, "sales2", "s2pass");
		T209_DataCompanySPKFragment edit = openSpk(main, spkList(main), "SPK000002", T209_DataCompanySPKFragment.class);
		assertEquals(View.VISIBLE, edit.btnSave.getVisibility());
		setText(edit, R.id.txtPIC, "");
		assertSaveRefused(edit, "Please fill the blank field");
		setText(edit, R.id.txtPIC, "Joko Widodo");
		setText(edit, R.id.cboCity, "Atlantis");
		settle();
		assertSaveRefused(edit, "Invalid city");
		select(edit.cboTOP, "-");
		assertSaveRefused(edit, "Please fill TOP");
	}

	/**
	 * T208 and T209 download the activities when their table is empty and keep them in M_ACTIVITY,
	 * not in the colour table.
	 */
	@Test
	public void spkScreensKeepDownloadedActivities() {
		MainActivity main = login("spv1", "v1pass");
		SQLiteDatabase db = DBHendle.openDB(main);
		waitFor("master data", () -> count(db, "M_ACTIVITY") == 5 && count(db, "M_COLOR") == 4);

		DBHendle.DeleteTable(db, "M_ACTIVITY", "");
		T208_DataPersonalSPKFragment personal = openSpk(main, spkList(main), "SPK000003", T208_DataPersonalSPKFragment.class);
		waitFor("activities", () -> personal.cboActivity.getCount() == 5);
		assertEquals(5, count(db, "M_ACTIVITY"));
		assertEquals(4, count(db, "M_COLOR"));

		DBHendle.DeleteTable(db, "M_ACTIVITY", "");
		T209_DataCompanySPKFragment company = openSpk(main, spkList(main), "SPK000002", T209_DataCompanySPKFragment.class);
		waitFor("activities", () -> company.cboActivity.getCount() == 5);
		assertEquals("Canvassing", company.cboActivity.getSelectedItem());
		assertEquals(5, count(db, "M_ACTIVITY"));
		assertEquals(4, count(db, "M_COLOR"));
	}

	// ------------------------------------------------------------------------------ helpers

	/**
	 * Drawer row 5, SPK Registration: the true prospects, then "Create SPK" on the customer's row;
	 * row 4, True Prospect, gives "Select", which opens the same screen for a user without right 105.
	 */
	private static <T extends Fragment> T openSpkRegistration(MainActivity main, int row, String customer, Class<T> screen) {
		listByDates(main, row, TODAY.minusDays(30), TODAY);
		T202_ProspectListFragment list = waitScreen(main, T202_ProspectListFragment.class);
		waitFor("true prospects", () -> !text(list, R.id.txtTotal).equals("Total Data"));
		ListView lv = list.lvList;
		int i = 0;
		while (!((ItemList4Column) lv.getAdapter().getItem(i)).txtName.equals(customer))
			i++;
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		assertEquals(row == 5 ? "Create SPK" : "Select", text(list, R.id.btnSelect));
		click(list, R.id.btnSelect);
		T fragment = waitScreen(main, screen);
		waitFor("customer data", () -> text(fragment, R.id.txtName).equals(customer));
		settle();
		return fragment;
	}

	/** The SPK part of T204/T205, with the faktur box ticked (the faktur name is the STNK name). */
	private static void fillSpk(Fragment f, String payment, String manualNo, String stnk, String dp, String price) {
		select((Spinner) f.getView().findViewById(R.id.cboTOP), payment);
		setText(f, R.id.txtSPKManual, manualNo);
		setText(f, R.id.txtSTNKAn, stnk);
		click(f, R.id.chkFaktur);
		assertEquals(stnk, text(f, R.id.txtFaktur));
		setText(f, R.id.txtDP, dp);
		setText(f, R.id.txtPrice, price);
	}

	/** Save on T204/T205, then Save on T206 with the unit it shows; the SPK is stored and Home comes. */
	private void saveUnit(MainActivity main, Fragment data, String model) {
		T206_HistoryUnitEditFragment unit = answersAfterLayout(main, data.getView().findViewById(R.id.btnSave), T206_HistoryUnitEditFragment.class);
		waitFor("unit", () -> model.equals(unit.cboModel.getSelectedItem()));
		ShadowToast.reset();
		click(unit, R.id.btnSave);
		waitScreen(main, HomeFragment.class);
		assertEquals("Data successfully saved", toast());
	}

	private static void save(Fragment f, String message) {
		ShadowToast.reset();
		click(f, R.id.btnSave);
		waitFor(message, () -> message.equals(toast()));
	}

	private static void assertSaveRefused(Fragment f, String message) {
		ShadowToast.reset();
		click(f, R.id.btnSave);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(message, toast());
		assertTrue(f.isResumed());
	}

	/** Drawer row 6, SPK List: T201 over the last 30 days (or the given days), then T207 with its rows. */
	private static T207_SPKListFragment spkList(MainActivity main) {
		return spkList(main, -30, 0);
	}

	private static T207_SPKListFragment spkList(MainActivity main, int from, int to) {
		listByDates(main, 6, TODAY.plusDays(from), TODAY.plusDays(to));
		T207_SPKListFragment list = waitScreen(main, T207_SPKListFragment.class);
		waitFor("SPK list", () -> !text(list, R.id.txtTotal).equals("Total Data"));
		return list;
	}

	/** "name status" of the SPK's row in T207, or null. */
	private static String row(T207_SPKListFragment list, String spkNo) {
		ListView lv = list.lvList;
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			ItemList5Column r = (ItemList5Column) lv.getAdapter().getItem(i);
			if (r.txtSPKNo.equals(spkNo))
				return r.txtName + " " + r.txtStatus;
		}
		return null;
	}

	/** Taps the SPK's row in T207, then Select; the screen it opens, once its SPK data is shown. */
	private static <T extends Fragment> T openSpk(MainActivity main, T207_SPKListFragment list, String spkNo, Class<T> screen) {
		ListView lv = list.lvList;
		int i = 0;
		while (!((ItemList5Column) lv.getAdapter().getItem(i)).txtSPKNo.equals(spkNo))
			i++;
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		click(list, R.id.btnSelect);
		T fragment = waitScreen(main, screen);
		int field = screen == T901_SPKFormFragment.class ? R.id.txtSPKNumber : R.id.txtSPKManual;
		waitFor(spkNo, () -> !text(fragment, field).isEmpty());
		settle();
		return fragment;
	}

	private static T901_SPKFormFragment openForm(MainActivity main, String spkNo) {
		T901_SPKFormFragment form = openSpk(main, spkList(main), spkNo, T901_SPKFormFragment.class);
		assertEquals(spkNo, text(form, R.id.txtSPKNumber));
		return form;
	}
}
