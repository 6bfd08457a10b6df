package com.lanriza.NewMMSD.screen;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

public class T609_ReportCustomerFragment$3 implements View.OnClickListener {

    public final T609_ReportCustomerFragment fragment;

    public T609_ReportCustomerFragment$3(T609_ReportCustomerFragment T609ReportCustomerFragment) {
        this.fragment = T609ReportCustomerFragment;
    }

    @Override
    public void onClick(View view) {
        // Casting assumes a TableRow whose child at index 2 is a TextView.
        TextView textView = (TextView) ((TableRow) view).getChildAt(2);
        this.fragment.selectedRowValue = textView.getText().toString();
        // If the popup is open, this click only dismisses it and never reopens it.
        if (this.fragment.rowPopup.isShowing()) {
            this.fragment.rowPopup.dismiss();
        } else {
            this.fragment.rowPopup.showAsDropDown(view, -370, 0);
        }
    }
}
