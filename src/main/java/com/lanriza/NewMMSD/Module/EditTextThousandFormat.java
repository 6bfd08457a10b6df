package com.lanriza.NewMMSD.Module;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the number in an EditText shown with thousands separators while it is typed.
 * trimCommaOfString gives the plain number back for saving.
 */
public class EditTextThousandFormat implements TextWatcher {
	public EditText editText;

	public EditTextThousandFormat(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String value = trimCommaOfString(s.toString());
		if (value.length() == 0)
			return;
		String formatted = GeneralModul.GetDecimalFormattedString(value);
		if (formatted.equals(s.toString()))
			return;
		// The listener is taken off while the text is replaced, so the change does not call it again.
		editText.removeTextChangedListener(this);
		editText.setText(formatted);
		editText.setSelection(formatted.length());
		editText.addTextChangedListener(this);
	}

	public static String trimCommaOfString(String string) {
		return string.replace(",", "");
	}
}
