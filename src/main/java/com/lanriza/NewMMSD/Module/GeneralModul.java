/*
 * Static helpers for number and text formatting, array lookups and TableRow TextView styling, with
 * no shared state between them. Most catch their own exceptions and fall back to "", "-" or null
 * instead of throwing.
 */
package com.lanriza.NewMMSD.Module;

import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.StringTokenizer;

public class GeneralModul {

	/**
	 * Adds values in array order; an empty array gives 0.
	 */
	public static double SumDoubleArray(double[] dblArray) {
		double sum = 0;
		for (double num : dblArray) {
			sum += num;
		}
		return sum;
	}

	/**
	 * Groups the integer part with commas and reattaches the decimal part, e.g. "1234567.89"
	 * splits into "1234567" and "89" and becomes "1,234,567.89". Only the first two dot-separated
	 * tokens are used, and an empty input returns "".
	 */
	public static String GetDecimalFormattedString(String value) {
		String lstrDecimalPart = "";
		String lstrInputNumber = value;
		String lstrFormattedNumber = "";
		StringTokenizer lobjSt = new StringTokenizer(value, ".");
		int lintTokenCnt = lobjSt.countTokens();

		if (lintTokenCnt > 1) {
			lstrInputNumber = lobjSt.nextToken();
			lstrDecimalPart = lobjSt.nextToken();
		} else {
			lstrInputNumber = value;
			lstrDecimalPart = "";
		}

		int lintInputNumberLength = lstrInputNumber.length();
		int lintCharCount = 0;
		int lintStartFrom = lintInputNumberLength - 1;
		char lcharCurrentChar = ' ';

		// Reached when value yields a single token and ends in a dot, e.g. "1234." keeps its dot
		// and becomes "1,234.".
		if (lintInputNumberLength > 0 && lstrInputNumber.charAt(lstrInputNumber.length() - 1) == '.') {
			--lintStartFrom;
			lstrFormattedNumber = ".";
		}

		// insert a thousands separator every three digits, from the right
		for (int lintCounter = lintStartFrom; lintCounter >= 0; lintCounter--) {
			lcharCurrentChar = lstrInputNumber.charAt(lintCounter);
			// A comma goes in before every third character counted from the right, so "123" gets
			// none and "1234" gets one.
			if (lintCharCount == 3) {
				lstrFormattedNumber = "," + lstrFormattedNumber;

				lintCharCount = 0;
			}
			lstrFormattedNumber = lcharCurrentChar + lstrFormattedNumber;
			lintCharCount += 1;
		}
		if (lstrDecimalPart.length() > 0) {
			lstrFormattedNumber = lstrFormattedNumber + "." + lstrDecimalPart;
		}
		return lstrFormattedNumber;
	}

	/**
	 * Turns an empty string into "-" for display; a null key throws inside the try and also yields
	 * "-".
	 */
	public static String sCheck(String key) {
		try {
			return key.equals("") ? "-" : key;
		} catch (Exception e) {
			return "-";
		}
	}

	/**
	 * Pads between Text and Value with two spaces for each character Text is short of BatasBytes,
	 * e.g. BatasBytes 5 and Text "AB" give "AB", six spaces, then Value. A Text at or over the
	 * limit gets no padding.
	 */
	public static String AddSpaceLeft(Integer BatasBytes, String Text,
			String Value) {
		String hasil = Text;
		try {
			for (int i = 0; i < (BatasBytes - Text.toString().length()); i++) {
				hasil = hasil + "  ";
			}

			hasil = hasil + Value;
		} catch (Exception ex) {
			hasil = "-";
		}

		return hasil;
	}

	/**
	 * Returns a new array one longer with addStr last, leaving the input array unchanged; null
	 * input gives a one-element array.
	 */
	public static String[] addArStringX(String[] myStringArray, String addStr) {
		if (myStringArray == null)
			return new String[] { addStr };

		String[] joinedArray = new String[myStringArray.length + 1];

		for (int a = 0; a < myStringArray.length; a++)
			joinedArray[a] = myStringArray[a];

		joinedArray[myStringArray.length] = addStr;

		return joinedArray;

	}

	/**
	 * Wrapping both sides in apostrophes makes contains act as an equality test for keys without
	 * apostrophes; the match's index then picks the value from arrayBack. Returns "" when nothing
	 * matches or arrayBack is too short.
	 */
	public static String getArrayData(String[] array, String code,
			String[] arrayBack) {
		String hasil = "";
		Integer i = 0;
		try {
			for (String key : array) {
				if (("'" + key + "'").contains("'" + code + "'")) {
					hasil = arrayBack[i].toString();
					break;
				}
				i++;
			}
		} catch (Exception ex) {
		}
		return hasil;
	}

	/**
	 * Returns the index of the first key equal to code, or null when none matches or the array is
	 * null.
	 */
	public static Number getArrayIndex(String[] array, String code,
			String[] arrayBack) {
		Integer i = 0;
		boolean boolFound = false;
		try {
			for (String key : array) {
				if (("'" + key + "'").contains("'" + code + "'")) {
					boolFound = true;
					break;
				}

				i++;
			}
		} catch (Exception ex) {
		}

		return boolFound ? i : null;
	}

	/**
	 * Turns "a/b" into b followed by a padded to two digits, e.g. "5/99" gives "9905"; input
	 * without a slash yields "".
	 */
	public static String getPeriode(String Periode) {
		String a = "";
		try {
			String[] aPeriode = Periode.split("/");
			a = aPeriode[1].toString()
					+ ("00" + aPeriode[0]).substring(
							("00" + aPeriode[0]).length() - 2,
							("00" + aPeriode[0]).length());
		} catch (Exception ex) {
			a = "";
		}
		return a;
	}

	/**
	 * Styles the TextView and builds fresh TableRow params with the given span and margins;
	 * returns the same view so calls can be chained.
	 */
	public static TextView SetLayout(TextView txt, int txtsize,
			int colorTxt, int bgColorText, int typeface, int gravity,
			int layoutWidth, int layoutHeight, int layoutSpan,
			int layoutMarginLeft, int layoutMarginTop, int layoutMarginRight,
			int layoutMarginBottom) {
		txt.setPadding(10, 8, 5, 8);
		txt.setTextSize(txtsize);
		txt.setTextColor(colorTxt);
		txt.setBackgroundColor(bgColorText);
		txt.setTypeface(null, typeface);
		txt.setGravity(gravity);

		TableRow.LayoutParams params = new TableRow.LayoutParams(layoutWidth,
				layoutHeight);
		params.span = layoutSpan;
		params.setMargins(layoutMarginLeft, layoutMarginTop, layoutMarginRight,
				layoutMarginBottom);
		txt.setLayoutParams(params);

		return txt;
	}

	/**
	 * Reuses caller-supplied params, and null params keep the view's current layout; padding
	 * differs from the first overload.
	 */
	public static TextView SetLayout(TextView txt, int txtsize,
			int colorTxt, int bgColorText, int typeface, int gravity,
			TableRow.LayoutParams params) {
		if (params != null)
			txt.setLayoutParams(params);
		txt.setPadding(10, 0, 0, 5);
		txt.setTextSize(txtsize);
		txt.setTextColor(colorTxt);
		txt.setBackgroundColor(bgColorText);
		txt.setTypeface(null, typeface);
		txt.setGravity(gravity);

		return txt;
	}

	/**
	 * setLines fixes the height to exactly maxlines lines.
	 */
	public static TextView SetLayout(TextView txt, int txtsize,
			int colorTxt, int bgColorText, int typeface, int gravity,
			TableRow.LayoutParams params, int maxlines) {
		if (params != null)
			txt.setLayoutParams(params);
		txt.setPadding(10, 0, 0, 5);
		txt.setTextSize(txtsize);
		txt.setTextColor(colorTxt);
		txt.setBackgroundColor(bgColorText);
		txt.setTypeface(null, typeface);
		txt.setGravity(gravity);
		txt.setLines(maxlines);

		return txt;
	}

	/**
	 * DbCode must be index-aligned with the spinner's items; the "All" item, no selection or an
	 * out-of-range position each yield "".
	 */
	public static String getCode(String[] DbCode, Spinner sp) {
		String txtCode = "";
		try {
			if (sp.getSelectedItem().toString().equals("All")) {
				txtCode = "";
			} else {
				txtCode = DbCode[sp.getSelectedItemPosition()];
			}
		} catch (Exception ex) {
			txtCode = "";
		}
		return txtCode;
	}
}
