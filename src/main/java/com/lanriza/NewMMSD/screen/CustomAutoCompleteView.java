/*
 * Autocomplete text box that runs its filtering without the text the user typed.
 */
package com.lanriza.NewMMSD.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class CustomAutoCompleteView extends AutoCompleteTextView
{
	public
	CustomAutoCompleteView(Context context)
	{
		super(context);
	}

	public
	CustomAutoCompleteView(Context context, AttributeSet attr)
	{
		super(context, attr);
	}

	public
	CustomAutoCompleteView(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
	}

	@Override
	public
	void performFiltering(CharSequence text, int keyCode)
	{
		// Every filter request is forwarded with an empty string, so the adapter's filter receives
		// empty input on each keystroke and decides what to show without the typed text. The
		// keyCode is still passed on.
		String filterText = "";
		super.performFiltering(filterText, keyCode);
	}

	@Override
	public
	void replaceText(CharSequence text)
	{
		// Delegates unchanged, so picking a suggestion replaces the box's text in the standard
		// way.
		super.replaceText(text);
	}
}
