/*
 * Static helpers that bundle short runs of Android view calls with string building: text is
 * appended to a StringBuilder owned by the caller, and the accumulated result is often pushed into
 * a TextView. Other helpers add TextViews to a TableRow in column order, set colors and layout
 * params, show toasts, compare input, and pass one array element to a Kotlin function. The
 * caller's builder is changed in place and keeps its content. Several helpers return a fresh
 * StringBuilder so the caller can start the next cell's text from empty.
 */
package app.ui.helpers;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanriza.NewMMSD.guice.AppPreferences;
import com.lanriza.NewMMSD.screen.T209_DataCompanySPKFragment;
import com.lanriza.NewMMSD.screen.T601_FilteringReportFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.UInt;
import kotlin.UIntArray;
import kotlin.ULong;
import kotlin.ULongArray;
import kotlin.UShort;
import kotlin.UShortArray;
import kotlin.jvm.functions.Function1;

import roboguice.activity.event.OnContentViewAvailableEvent;
import roboguice.event.EventManager;

/**
 * Declared abstract with only static members, so it acts as a namespace and is never instantiated
 * directly.
 */
public abstract class ViewHelpers {

    /**
     * Shows the whole accumulated text of b (old content, then the formatted part, then suffix) in
     * tv, and returns a new builder seeded with prefix for the next cell. For example, with fmt
     * "%d items", args {3}, b "Total: " and suffix "\n", tv shows "Total: 3 items\n". b keeps that
     * content and is not reset.
     */
    public static StringBuilder formatAppendSetText(
            String fmt,
            Object[] args,
            StringBuilder b,
            String suffix,
            TextView tv,
            String prefix
    ) {

        // String.format uses the default locale, so decimal separators follow the device setting.
        // A mismatch between fmt and args throws an IllegalFormatException before anything is
        // appended.
        b.append(String.format(fmt, args));
        b.append(suffix);
        tv.setText(b.toString());

        return new StringBuilder().append(prefix);

    }

    /**
     * Any list already stored under dateStart is replaced. The returned list is the same object
     * held in the map, so the caller fills it afterwards. In insertion-order mode, re-putting an
     * existing key keeps its original position.
     */
    public static ArrayList putNewListInLinkedMap(
            LinkedHashMap map,
            Object dateStart
    ) {

        ArrayList newList = new ArrayList();
        map.put(dateStart, newList);

        return newList;
    }

    /**
     * Same as putNewListInLinkedMap for any Map; iteration order is whatever that map type gives.
     */
    public static ArrayList putNewListInMap(
            Map map,
            Object dateStart
    ) {

        ArrayList newList = new ArrayList();
        map.put(dateStart, newList);

        return newList;
    }

    /**
     * The order of the addView calls fixes the column order, so tv1 becomes the leftmost of the
     * three new cells.
     */
    public static void addThreeViews(
            TableRow tr,
            TextView tv1,
            TextView tv2,
            TextView tv3
    ) {

        tr.addView(tv1);
        tr.addView(tv2);
        tr.addView(tv3);
    }

    public static void addFourViews(
            TableRow tr,
            TextView tv1,
            TextView tv2,
            TextView tv3,
            TextView tv4
    ) {

        tr.addView(tv1);
        tr.addView(tv2);
        tr.addView(tv3);
        tr.addView(tv4);

    }

    /**
     * Only tv1 and tv3 are added to the row here; tv2 just gets its text and must be attached
     * elsewhere.
     */
    public static void addViewSetTextAddView(
            TableRow tr,
            TextView tv1,
            TextView tv2,
            String text,
            TextView tv3
    ) {

        tr.addView(tv1);
        tv2.setText(text);
        tr.addView(tv3);

    }

    /**
     * setTextSize(float) takes scaled-pixel units. style is a Typeface style constant such as
     * Typeface.BOLD, applied on top of typeface.
     */
    public static void styleText(
            TextView tv,
            float size,
            int color,
            Typeface typeface,
            int style
    ) {

        tv.setTextSize(size);
        tv.setBackgroundColor(color);
        tv.setTypeface(typeface, style);
    }

    /**
     * tv gets both color and layout params, while tv2 only gets color2.
     */
    public static void styleCell(
            TextView tv,
            int color,
            TableRow.LayoutParams params,
            TextView tv2,
            int color2
    ) {

        tv.setBackgroundColor(color);
        tv.setLayoutParams(params);
        tv2.setBackgroundColor(color2);

    }

    /**
     * charAt throws for i outside 0 to length minus 1. The char is boxed to a Character before
     * invoke, and the function's result is returned unchanged.
     */
    public static Object invokeOnChar(CharSequence $this$forEachIndexed, int i, Function1 function1) {

        return function1.invoke($this$forEachIndexed.charAt(i));
    }


    public static void layoutCells(
            TextView tv1,
            TableRow.LayoutParams params1,
            TextView tv2,
            int color,
            TableRow.LayoutParams params2
    ) {

        tv1.setLayoutParams(params1);
        tv2.setBackgroundColor(color);
        tv2.setLayoutParams(params2);

    }

    /**
     * tv1 is styled and filled, but the view added to tr is tv2.
     */
    public static void layoutAndSetText(
            TextView tv1,
            TableRow.LayoutParams params1,
            String text,
            TableRow tr,
            TextView tv2
    ) {

        tv1.setLayoutParams(params1);
        tv1.setText(text);
        tr.addView(tv2);

    }

    public static void setTextAndAddViews(
            TextView tv1,
            String text,
            TableRow tr,
            TextView tv2,
            TextView tv3
    ) {

        tv1.setText(text);
        tr.addView(tv2);
        tr.addView(tv3);

    }

    /**
     * Appends the preference value read under key pref, then suffix; nothing is shown in a view.
     */
    public static void appendPrefString(
            AppPreferences preferences,
            String pref,
            StringBuilder b,
            String suffix
    ) {

        b.append(preferences.getPrefDataString(pref));
        b.append(suffix);

    }

    /**
     * The toast uses the fragment's host activity as its Context, so call only while the fragment
     * is attached, since getActivity() is null otherwise. len is Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(
            T209_DataCompanySPKFragment f,
            String msg,
            int len
    ) {

        Toast.makeText(f.getActivity(), msg, len).show();
    }

    /**
     * Same as showToast, for the report fragment.
     */
    public static void showReportToast(
            T601_FilteringReportFragment f,
            String msg,
            int len
    ) {

        Toast.makeText(f.getActivity(), msg, len).show();
    }

    /**
     * String.valueOf renders a null Integer as "null". For example, value 5, b "Qty: " and suffix
     * "" show "Qty: 5" in tv, and tv2 is then appended to tr.
     */
    public static void appendIntegerSetTextAddView(
            Integer value,
            StringBuilder b,
            String suffix,
            TextView tv,
            TableRow tr,
            TextView tv2
    ) {

        b.append(String.valueOf(value));
        b.append(suffix);
        tv.setText(b.toString());
        tr.addView(tv2);

    }

    /**
     * Logs at verbose level; the fragment is rendered through its toString right after message.
     */
    public static void logFragment(String message, Fragment f, String tag) {

        Log.v(tag, message + f);
    }

    /**
     * Calling toString on text makes a null text throw NullPointerException instead of appending
     * "null".
     */
    public static void appendString(String text, StringBuilder b, String suffix) {

        b.append(text.toString());
        b.append(suffix);
    }

    public static void appendAndSetText(
            String text,
            StringBuilder b,
            String suffix,
            TextView tv
    ) {

        b.append(text.toString());
        b.append(suffix);
        tv.setText(b.toString());

    }
    /**
     * The element is boxed as a signed Byte, so a stored 0xFF reaches action as -1.
     */
    public static Object invokeOnUByte(byte[] $this$forEachIndexed, int i, Function1 action) {

        // i must be a valid index, or the array read throws.
        return action.invoke($this$forEachIndexed[i]);
    }


    /**
     * Same as formatAppendSetText without returning a fresh builder.
     */
    public static void appendFormattedSetText(
            String fmt,
            Object[] args,
            StringBuilder b,
            String suffix,
            TextView tv
    ) {

        b.append(String.format(fmt, args));
        b.append(suffix);
        tv.setText(b.toString());

    }


    /**
     * Same as appendFormattedSetText, then tv2 is added to the row as a new cell.
     */
    public static void appendFormattedSetTextAddView(
            String fmt,
            Object[] args,
            StringBuilder b,
            String suffix,
            TextView tv,
            TableRow tr,
            TextView tv2
    ) {

        b.append(String.format(fmt, args));
        b.append(suffix);
        tv.setText(b.toString());
        tr.addView(tv2);

    }


    /**
     * Unlike appendAndSetText, text is appended without toString, so a null text shows as "null".
     */
    public static void appendTwoSetText(
            StringBuilder b,
            String text,
            String suffix,
            TextView tv
    ) {

        b.append(text);
        b.append(suffix);
        tv.setText(b.toString());

    }

    public static void fireContentViewAvailable(EventManager em) {

        em.fire(new OnContentViewAvailableEvent());
    }

    /**
     * Exact, case-sensitive comparison of the current field content.
     */
    public static boolean editTextEquals(EditText et, String expected) {

        return et.getText().toString().equals(expected);
    }

    /**
     * getSelectedItem() is null when nothing is selected, so call only when the spinner has a
     * selection.
     */
    public static boolean spinnerSelectionEquals(Spinner spinner, String expected) {

        return spinner.getSelectedItem().toString().equals(expected);
    }

    /**
     * Shifts value relative to origin, scales, then offsets. For example, value 15, origin 10,
     * scale 2 and shift 5 give (5 × 2) + 5 = 15.
     */
    public static float scaleOffset(float value, float origin, float scale, float shift) {

        return ((value - origin) * scale) + shift;
    }

    public static boolean prefEquals(
            AppPreferences preferences,
            String pref,
            String expected
    ) {

        return preferences.getPrefDataString(pref).toString().equals(expected);
    }

    /**
     * UInt's toString gives the unsigned decimal, which parseUnsignedInt turns back into an int
     * with the same bits. The result is read as signed, so UInt 3000000000 plus 0 returns
     * -1294967296.
     */
    public static int addUInt(UInt value, int delta) {

        // The sum wraps modulo 2^32, so the unsigned max plus 1 gives 0.
        return Integer.parseUnsignedInt(value.toString()) + delta;
    }

    /**
     * True only when the three parts occur joined as one substring. For example, prefix "id=",
     * middle "4" and str "2" match msg "x id=42 y".
     */
    public static boolean containsConcat(
            String prefix,
            String middle,
            String str,
            String msg
    ) {

        return msg.contains(prefix + middle + str);
    }

    /**
     * b itself is extended with the view's toString, and the whole accumulated content is
     * returned.
     */
    public static String appendViewString(RecyclerView v, StringBuilder b) {


        StringBuilder temp = b.append(v);

        return temp.toString();
    }

    /**
     * The element is boxed as a signed Integer, so values above Int.MAX reach action as negatives.
     */
    public static Object invokeOnUInt(int[] $this$forEachIndexed, int i, Function1 action) {

        return action.invoke($this$forEachIndexed[i]);
    }


    public static String concatInt(String prefix, int value) {

        return prefix + value;
    }

    /**
     * The element is boxed as a signed Long before action runs.
     */
    public static Object invokeOnULong(long[] $this$forEachIndexed, int i, Function1 action) {

        return action.invoke($this$forEachIndexed[i]);
    }


    public static String concatIntBetween(String prefix, int value, String suffix) {

        return prefix + value + suffix;
    }

    /**
     * The element is boxed as a signed Short before action runs.
     */
    public static Object invokeOnUShort(short[] $this$forEachIndexed, int i, Function1 action) {

        return action.invoke($this$forEachIndexed[i]);
    }

    public static String concatLong(String prefix, long value) {

        return prefix + value;
    }

    public static String editTextText(EditText et) {

        return String.valueOf(et.getText().toString());
    }

    public static String concatFragment(
            String prefix,
            Fragment f,
            String suffix
    ) {

        return prefix + f + suffix;
    }

    public static String concatTwo(String first, String second) {

        return first + second;
    }

    public static String concatThree(String first, String second, String third) {

        return first + second + third;
    }

    /**
     * Returns the whole builder content, not only the appended text.
     */
    public static String appendAndReturn(String text, StringBuilder b) {

        b.append(text.toString());
        return b.toString();
    }

    public static String appendTwoAndReturn(
            String text,
            StringBuilder b,
            String suffix
    ) {

        b.append(text.toString());
        b.append(suffix);
        return b.toString();
    }

    public static String appendTwoReturnBuilder(
            StringBuilder b,
            String text,
            String suffix
    ) {

        b.append(text);
        b.append(suffix);
        return b.toString();
    }

    /**
     * Attaches the row to the table and returns the counter advanced by delta. A null value throws
     * NullPointerException on unboxing.
     */
    public static Integer addRowAndSum(
            TableLayout tl,
            TableRow tr,
            Integer value,
            int delta
    ) {

        tl.addView(tr);
        return value + delta;
    }

    public static String appendFour(
            StringBuilder b,
            String first,
            String second,
            String third,
            String fourth
    ) {

        b.append(first);
        b.append(second);
        b.append(third);
        b.append(fourth);

        return b.toString();
    }

    /**
     * StringBuffer is the synchronized counterpart of StringBuilder.
     */
    public static StringBuffer newStringBuffer(String text) {

        return new StringBuffer().append(text);
    }

    /**
     * The empty builder returned lets the caller start the next cell's text.
     */
    public static StringBuilder addViewNewBuilder(TableRow tr, TextView tv) {

        tr.addView(tv);
        return new StringBuilder();
    }

    public static StringBuilder setLayoutParamsPair(
            TextView tv1,
            TableRow.LayoutParams params1,
            TextView tv2,
            TableRow.LayoutParams params2
    ) {

        tv1.setLayoutParams(params1);
        tv2.setLayoutParams(params2);
        return new StringBuilder();
    }

    public static StringBuilder setParamsAndText(
            TextView tv1,
            TableRow.LayoutParams params,
            TextView tv2,
            String text
    ) {
        tv1.setLayoutParams(params);
        tv2.setText(text);

        return new StringBuilder();

    }

    public static StringBuilder setTextNewBuilder(TextView tv, String text) {

        tv.setText(text);
        return new StringBuilder();
    }

    public static StringBuilder setTextAddViewNewBuilder(
            TextView tv1,
            String text,
            TableRow tr,
            TextView tv2
    ) {

        tv1.setText(text);
        tr.addView(tv2);
        return new StringBuilder();
    }

    /**
     * Shows b's accumulated content with the number and suffix, then hands back an empty builder
     * for the next cell; b keeps its content.
     */
    public static StringBuilder appendIntSetTextNewBuilder(
            Integer value,
            StringBuilder b,
            String suffix,
            TextView tv
    ) {

        b.append(String.valueOf(value));
        b.append(suffix);
        tv.setText(b.toString());
        return new StringBuilder();
    }

    public static StringBuilder newBuilderWith(String text) {

        return new StringBuilder().append(text);
    }

    /**
     * The int is appended in decimal, so "Row " with 3 and ":" gives "Row 3:".
     */
    public static StringBuilder concatIntNewBuilder(
            String prefix,
            int value,
            String suffix
    ) {

        return new StringBuilder()
                .append(prefix)
                .append(value)
                .append(suffix);
    }

    /**
     * Integer.valueOf throws NumberFormatException for text that is not a decimal int. For
     * example, "41" with delta 1 returns 42.
     */
    public static Integer parseIntAdd(String number, int delta) {

        return Integer.valueOf(number) + delta;
    }

    public static StringBuilder concatTwoNewBuilder(String first, String second) {

        return new StringBuilder().append(first).append(second);
    }

    /**
     * Calling toString on text makes a null text throw before anything is appended to b.
     */
    public static StringBuilder appendSetTextNewBuilder(
            String text,
            StringBuilder b,
            String suffix,
            TextView v
    ) {

        b
                .append(text.toString())
                .append(suffix);

        v.setText(b.toString());
        return new StringBuilder();

    }


}
