/*
 * Local SQLite store for the app's master and transaction data, kept in a private database file
 * named "MMSD". setDB opens that file and creates every table with IF NOT EXISTS, so it should run
 * before the add and IsDuplicate helpers on a fresh install; openDB only opens the file. The add
 * methods each insert one row of text columns, and the IsDuplicate methods look for an existing
 * row by bound key values. DeleteTable and dropTable clear or remove tables either by name or,
 * with the sentinel "All", across the Table list. Every method is static and takes its database
 * handle from the caller.
 */
package com.lanriza.NewMMSD.Module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBHendle {
	/**
	 * Tables touched by the "All" branches of DeleteTable and dropTable; M_TOP is created by setDB
	 * but is not listed here, so those branches leave it in place.
	 */
	public static String[] Table = new String[] { "M_VERSION", "M_LOGIN",
			"HISTORYUNIT", "M_BRAND", "M_TYPE", "M_COLOR", "M_FLEET",
			"M_ACTIVITY", "M_MODEL", "M_CITY", "M_DISTRICT",
			"M_SUBACTIVITY", "T_TRANACT" };

	/**
	 * Comparison operators that carry their SQL text and a numeric tag; no member of this class
	 * reads them.
	 */
	public enum condition {
		/**
		 * The three LIKE variants share the same operator text and differ only in intValue (1, 2,
		 * 3).
		 */
		EQUAL(" = ", 0), LIKE(" LIKE ", 1), LIKEE(" LIKE ", 2), LIKES(" LIKE ", 3);

		public String stringValue;
		public int intValue;

		private condition(String toString, int value) {
			stringValue = toString;
			intValue = value;
		}

		/**
		 * Returns the operator padded with spaces, so it can be concatenated straight between a
		 * column name and a value.
		 */
		@Override
		public String toString() {
			return stringValue;
		}
	}

	/**
	 * Clears rows but keeps the tables and their schema.
	 */
	public static void DeleteTable(SQLiteDatabase db, String TableName,
			String Condition) {
		// "All" ignores Condition and empties every table in Table, one delete per table.
		if (TableName.toString().equals("All")) {
			for (int i = 0; i < Table.length; i++) {
				db.delete(Table[i].toString(), null, null);
			}

		} else {

			// Condition is passed as a raw where clause with no bound arguments, and an empty
			// string deletes every row of TableName; Condition must be non-null here because
			// toString is called on it.
			if (Condition.toString().equals("")) {
				db.delete(TableName, null, null);
			} else {
				db.delete(TableName, Condition, null);
			}
		}
	}

	/**
	 * Empties each named table in order; the first exception ends the loop silently, so tables
	 * after the failing one keep their rows.
	 */
	public static void DeleteTable(SQLiteDatabase db, String[] TableName) {
		try {
			for (int i = 0; i < TableName.length; i++) {
				db.delete(TableName[i].toString(), null, null);
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Table and Param1 are concatenated into the SQL text and only Value1 is bound as an argument.
	 * Returns true when at least one row matches and also when the query throws, so a caller that
	 * skips inserts on true also skips them on error.
	 */
	public static boolean IsDuplicate1Param(SQLiteDatabase db, String Table,
			String Param1, String Value1) {
		try {
			Cursor cr = db.rawQuery(
					"SELECT * FROM " + Table + " WHERE " + Param1 + " = ? ",
					new String[] { String.valueOf(Value1) });
			// On an empty result getCount is 0, so the else branch runs, closes the cursor and
			// reports false.
			cr.moveToFirst();

			if (cr.getCount() != 0 && cr.isAfterLast() == false) {
				cr.close();
				return true;
			} else {
				if (!cr.isClosed())
					cr.close();
				return false;
			}
		} catch (Exception e) {
			return true;
		}

	}

	/**
	 * Same check as IsDuplicate1Param with two columns joined by AND; both values must match in
	 * one row, e.g. Param1 "BrandCode" = "B1" with Param2 "TypeCode" = "T2" finds only rows
	 * holding both.
	 */
	public static boolean IsDuplicate2Param(SQLiteDatabase db, String Table,
			String Param1, String Param2, String Value1, String Value2) {
		try {
			Cursor cr = db.rawQuery("SELECT * FROM " + Table + " WHERE "
					+ Param1 + " = ? AND " + Param2 + " = ? ",
					new String[] { String.valueOf(Value1), String.valueOf(Value2) });
			cr.moveToFirst();

			if (cr.getCount() != 0 && cr.isAfterLast() == false) {
				cr.close();
				return true;
			} else {
				if (!cr.isClosed())
					cr.close();
				return false;
			}
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Fixed to M_CITY: a CityCode counts as a duplicate only under the same ProvinceCode, so the
	 * same CityCode under another province returns false. A failed query returns true.
	 */
	public static boolean IsDuplicateCity(SQLiteDatabase db,
			String ProvinceCode, String CityCode) {
		try {
			Cursor cr = db.rawQuery("SELECT * FROM M_CITY WHERE "
					+ "ProvinceCode = ? AND "
					+ "CityCode = ? ",
					new String[] { String.valueOf(ProvinceCode), String.valueOf(CityCode) });
			cr.moveToFirst();

			if (cr.getCount() != 0 && cr.isAfterLast() == false) {
				cr.close();
				return true;
			} else {
				if (!cr.isClosed())
					cr.close();
				return false;
			}
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Fixed to M_DISTRICT and matches on all three codes, so a DistrictCode is unique only within
	 * its province and city pair.
	 */
	public static boolean IsDuplicateDistrict(SQLiteDatabase db,
			String ProvinceCode, String CityCode, String DistrictCode) {
		try {
			Cursor cr = db.rawQuery("SELECT * FROM M_DISTRICT WHERE "
					+ "ProvinceCode = ? AND "
					+ "CityCode = ? AND " + " DistrictCode = ? ",
					new String[] { String.valueOf(ProvinceCode), String.valueOf(CityCode),
							String.valueOf(DistrictCode) });
			cr.moveToFirst();

			if (cr.getCount() != 0 && cr.isAfterLast() == false) {
				cr.close();
				return true;
			} else {
				if (!cr.isClosed())
					cr.close();
				return false;
			}
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Looks up M_TOP by its Code column; M_TOP exists only after setDB, so without it the query
	 * throws and the method returns true.
	 */
	public static boolean IsDuplicateTOP(SQLiteDatabase db, String TOPCode) {
		try {
			Cursor cr = db.rawQuery("SELECT * FROM M_TOP WHERE "
					+ "Code = ? ", new String[] { String.valueOf(TOPCode) });
			cr.moveToFirst();

			if (cr.getCount() != 0 && cr.isAfterLast() == false) {
				cr.close();
				return true;
			} else {
				if (!cr.isClosed())
					cr.close();
				return false;
			}
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Each add method inserts one row and ignores the row id that insert returns;
	 * SQLiteDatabase.insert reports failure as -1 instead of throwing, so a rejected row is
	 * dropped without notice. Only M_MODEL has a key, so repeated calls on other tables store
	 * repeated rows unless the caller checks an IsDuplicate method first.
	 */
	public static void addActivity(SQLiteDatabase database1,
			String ActivityCode, String ActivityName) {
		ContentValues valuesActivity = new ContentValues();
		valuesActivity.put("ActivityCode", ActivityCode);
		valuesActivity.put("ActivityName", ActivityName);

		database1.insert("M_ACTIVITY", null, valuesActivity);
	}

	public static void addBrand(SQLiteDatabase database1, String BrandCode,
			String BrandName) {
		ContentValues valuesBrand = new ContentValues();
		valuesBrand.put("BrandCode", BrandCode);
		valuesBrand.put("BrandName", BrandName);

		database1.insert("M_BRAND", null, valuesBrand);
	}

	/**
	 * Column keys match the M_CITY schema in setDB; ProvinceCode plus CityCode is the pair
	 * IsDuplicateCity checks.
	 */
	public static void addCity(SQLiteDatabase database1, String ProvinceCode,
			String CityCode, String CityName) {
		ContentValues valuesModel = new ContentValues();
		valuesModel.put("ProvinceCode", ProvinceCode);
		valuesModel.put("CityCode", CityCode);
		valuesModel.put("CityName", CityName);

		database1.insert("M_CITY", null, valuesModel);
	}

	public static void addColor(SQLiteDatabase database1, String ColorCode,
			String ColorName) {
		ContentValues valuesColour = new ContentValues();
		valuesColour.put("ColorCode", ColorCode);
		valuesColour.put("ColorName", ColorName);

		database1.insert("M_COLOR", null, valuesColour);
	}

	/**
	 * Stores the full ProvinceCode, CityCode, DistrictCode path, the same triple
	 * IsDuplicateDistrict matches on.
	 */
	public static void addDistrict(SQLiteDatabase database1,
			String ProvinceCode, String CityCode, String DistrictCode,
			String DistrictName) {
		ContentValues valuesModel = new ContentValues();
		valuesModel.put("ProvinceCode", ProvinceCode);
		valuesModel.put("CityCode", CityCode);
		valuesModel.put("DistrictCode", DistrictCode);
		valuesModel.put("DistrictName", DistrictName);

		database1.insert("M_DISTRICT", null, valuesModel);
	}

	public static void addFleet(SQLiteDatabase database1, String FleetCode,
			String FleetName) {
		ContentValues valuesFleet = new ContentValues();
		valuesFleet.put("FleetCode", FleetCode);
		valuesFleet.put("FleetName", FleetName);

		database1.insert("M_FLEET", null, valuesFleet);
	}

	/**
	 * Writes a denormalised row: codes and display names for brand, type, model, colour and
	 * activity sit side by side, and Qty is stored as text like every other column.
	 */
	public static void addHistoryUnit(SQLiteDatabase database1,
			String BrandCode, String BrandName, String TypeCode,
			String TypeName, String ModelCode, String ModelName,
			String ColourCode, String ColourName, String ActivityCode,
			String ActivityName, String Qty, String ProvinceCode,
			String CityCode, String DistrictCode, String SubActivityCode,
			String ACTNumber, String FleetType, String FleetCode) {
		ContentValues valuesUnit = new ContentValues();
		valuesUnit.put("BrandCode", BrandCode);
		valuesUnit.put("BrandName", BrandName);
		valuesUnit.put("TypeCode", TypeCode);
		valuesUnit.put("TypeName", TypeName);
		valuesUnit.put("ModelCode", ModelCode);
		valuesUnit.put("ModelName", ModelName);
		valuesUnit.put("ColourCode", ColourCode);
		valuesUnit.put("ColourName", ColourName);
		valuesUnit.put("ActivityCode", ActivityCode);
		valuesUnit.put("ActivityName", ActivityName);
		valuesUnit.put("Qty", Qty);
		valuesUnit.put("ProvinceCode", ProvinceCode);
		valuesUnit.put("CityCode", CityCode);
		valuesUnit.put("DistrictCode", DistrictCode);
		valuesUnit.put("SubActivityCode", SubActivityCode);
		valuesUnit.put("ACTNumber", ACTNumber);
		valuesUnit.put("FleetType", FleetType);
		valuesUnit.put("FleetCode", FleetCode);

		database1.insert("HISTORYUNIT", null, valuesUnit);
	}

	/**
	 * Each of the twelve arguments maps to the same-named M_LOGIN column created in setDB.
	 */
	public static void addLogin(SQLiteDatabase database1, String Login,
			String UserNam, String UserPwd, String BranchCode,
			String BranchName, String SalesCode, String SalesName,
			String BranchAut, String UserAut, String UserGroup,
			String UserStatus, String BranchNameAut) {
		ContentValues valuesLogin = new ContentValues();
		valuesLogin.put("Login", Login);
		valuesLogin.put("UserNam", UserNam);
		valuesLogin.put("UserPwd", UserPwd);
		valuesLogin.put("BranchCode", BranchCode);
		valuesLogin.put("BranchName", BranchName);
		valuesLogin.put("SalesCode", SalesCode);
		valuesLogin.put("SalesName", SalesName);
		valuesLogin.put("BranchAut", BranchAut);
		valuesLogin.put("UserAut", UserAut);
		valuesLogin.put("UserGroup", UserGroup);
		valuesLogin.put("UserStatus", UserStatus);
		valuesLogin.put("BranchNameAut", BranchNameAut);

		database1.insert("M_LOGIN", null, valuesLogin);
	}

	/**
	 * M_MODEL has a primary key on BrandCode, TypeCode and ModelCode, so inserting an existing
	 * triple is rejected by SQLite and no second row is stored.
	 */
	public static void addModel(SQLiteDatabase database1, String BrandCode,
			String TypeCode, String ModelCode, String ModelName) {
		try {
			ContentValues valuesModel = new ContentValues();
			valuesModel.put("BrandCode", BrandCode);
			valuesModel.put("TypeCode", TypeCode);
			valuesModel.put("ModelCode", ModelCode);
			valuesModel.put("ModelName", ModelName);

			database1.insert("M_MODEL", null, valuesModel);
		} catch (Exception ex) {
		}
	}

	public static void addSubActivity(SQLiteDatabase database1,
			String ActivityCode, String SubActivityCode, String SubActivityName) {

		ContentValues valuesSubActivity = new ContentValues();
		valuesSubActivity.put("ActivityCode", ActivityCode);
		valuesSubActivity.put("SubActivityCode", SubActivityCode);
		valuesSubActivity.put("SubActivityName", SubActivityName);

		database1.insert("M_SUBACTIVITY", null, valuesSubActivity);
	}

	/**
	 * M_TOP uses the column names Code and Name, matching setDB and IsDuplicateTOP.
	 */
	public static void addTOP(SQLiteDatabase database1, String TOPCode,
			String TOPName) {
		ContentValues valuesTop = new ContentValues();
		valuesTop.put("Code", TOPCode);
		valuesTop.put("Name", TOPName);

		database1.insert("M_TOP", null, valuesTop);
	}

	/**
	 * Links an ACTNumber to its activity, sub-activity and location codes; HISTORYUNIT rows carry
	 * the same ACTNumber column.
	 */
	public static void addTranACT(SQLiteDatabase database1, String ACTNumber,
			String ACTName, String ActivityCode, String SubActivityCode,
			String ProvinceCode, String CityCode, String DistrictCode) {
		ContentValues valuesTranACT = new ContentValues();
		valuesTranACT.put("ACTNumber", ACTNumber);
		valuesTranACT.put("ACTName", ACTName);
		valuesTranACT.put("ActivityCode", ActivityCode);
		valuesTranACT.put("SubActivityCode", SubActivityCode);
		valuesTranACT.put("ProvinceCode", ProvinceCode);
		valuesTranACT.put("CityCode", CityCode);
		valuesTranACT.put("DistrictCode", DistrictCode);

		database1.insert("T_TRANACT", null, valuesTranACT);
	}

	public static void addType(SQLiteDatabase database1, String TypeCode,
			String TypeName) {
		ContentValues valuesType = new ContentValues();
		valuesType.put("TypeCode", TypeCode);
		valuesType.put("TypeName", TypeName);

		database1.insert("M_TYPE", null, valuesType);
	}

	/**
	 * Appends one version row; earlier rows stay unless the table is cleared first.
	 */
	public static void addVersion(SQLiteDatabase database1, String Version) {
		ContentValues valuesVersion = new ContentValues();
		valuesVersion.put("Version", Version);

		database1.insert("M_VERSION", null, valuesVersion);
	}

	/**
	 * Removes tables together with their schema, so setDB must run again before anything is
	 * inserted into them. Any SQL error is swallowed, and in the "All" loop it stops the remaining
	 * drops.
	 */
	public static void dropTable(SQLiteDatabase db, String TableName) {
		try {
			if (TableName.toString().equals("All")) {
				for (int i = 0; i < Table.length; i++) {
					db.execSQL("DROP TABLE IF EXISTS "
							+ Table[i].toString());
				}

			} else {

				db.execSQL("DROP TABLE IF EXISTS "
						+ TableName);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Opens or creates the "MMSD" file in MODE_PRIVATE but creates no tables; use setDB when the
	 * schema may not exist yet.
	 */
	public static SQLiteDatabase openDB(Context cnt) {
		SQLiteDatabase db = cnt.openOrCreateDatabase("MMSD", cnt.MODE_PRIVATE,
				null);

		return db;
	}

	/**
	 * Opens the same file as openDB and then ensures the schema; CREATE TABLE IF NOT EXISTS leaves
	 * existing tables and rows untouched, so repeated calls keep existing data.
	 */
	public static SQLiteDatabase setDB(Context cnt) {
		SQLiteDatabase db = null;

		db = cnt.openOrCreateDatabase("MMSD", cnt.MODE_PRIVATE, null);
		// All CREATE statements share one try block: if one fails, later tables are not created,
		// the error is logged and the handle is still returned.
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS M_VERSION "
					+ "(Version VARCHAR);");

			db.execSQL("CREATE TABLE IF NOT EXISTS M_LOGIN "
					+ "(Login VARCHAR, "
					+ "UserNam VARCHAR, "
					+ "UserPwd VARCHAR, "
					+ "BranchCode VARCHAR, "
					+ "BranchName VARCHAR, "
					+ "SalesCode VARCHAR, "
					+ "SalesName VARCHAR, "
					+ "BranchAut VARCHAR, "
					+ "UserAut VARCHAR, "
					+ "UserGroup VARCHAR, "
					+ "UserStatus VARCHAR, "
					+ "BranchNameAut VARCHAR);");

			db.execSQL("CREATE TABLE IF NOT EXISTS HISTORYUNIT("
					+ "BrandCode VARCHAR, " + "BrandName VARCHAR, "
					+ "TypeCode VARCHAR, " + "TypeName VARCHAR, "
					+ "ModelCode VARCHAR, " + "ModelName VARCHAR, "
					+ "ColourCode VARCHAR, " + "ColourName VARCHAR, "
					+ "ActivityCode VARCHAR, " + "ActivityName VARCHAR, "
					+ "Qty VARCHAR, " + "ProvinceCode VARCHAR, "
					+ "CityCode VARCHAR, " + "DistrictCode VARCHAR, "
					+ "SubActivityCode VARCHAR, " + "ACTNumber VARCHAR, "
					+ "FleetType VARCHAR, " + "FleetCode VARCHAR" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS M_BRAND(" + "BrandCode VARCHAR, "
					+ "BrandName VARCHAR" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS M_TYPE(" + "TypeCode VARCHAR, "
					+ "TypeName VARCHAR" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS M_COLOR(" + "ColorCode VARCHAR, "
					+ "ColorName VARCHAR" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS M_FLEET(" + "FleetCode VARCHAR, "
					+ "FleetName VARCHAR" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS M_TOP(" + "Code VARCHAR, "
					+ "Name VARCHAR" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS M_ACTIVITY("
					+ "ActivityCode VARCHAR, " + "ActivityName VARCHAR" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS M_SUBACTIVITY("
					+ "ActivityCode VARCHAR, " + "SubActivityCode VARCHAR, "
					+ "SubActivityName VARCHAR" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS T_TRANACT("
					+ "ACTNumber VARCHAR, " + "ACTName VARCHAR, "
					+ "ActivityCode VARCHAR, " + "SubActivityCode VARCHAR, "
					+ "ProvinceCode VARCHAR, " + "CityCode VARCHAR, "
					+ "DistrictCode VARCHAR" + ");");

			// The only table with a primary key, which makes ModelCode unique per BrandCode and
			// TypeCode rather than across the whole table.
			db.execSQL("CREATE TABLE IF NOT EXISTS M_MODEL("
					+ "BrandCode VARCHAR, " + "TypeCode VARCHAR, "
					+ "ModelCode VARCHAR, " + "ModelName VARCHAR, "
					+ "PRIMARY KEY (BrandCode, TypeCode, ModelCode)" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS M_CITY("
					+ "ProvinceCode VARCHAR, " + "CityCode VARCHAR, "
					+ "CityName VARCHAR" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS M_DISTRICT("
					+ "ProvinceCode VARCHAR, " + "CityCode VARCHAR, "
					+ "DistrictCode VARCHAR, " + "DistrictName VARCHAR" + ");");

		} catch (Exception ex) {
			Log.e("Error", ex.getMessage());
		}
		return db;
	}
}
