package com.lanriza.NewMMSD.screen;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

public class T609_ReportCustomerFragment$2 implements View.OnClickListener {

    public final T609_ReportCustomerFragment fragment;

    public T609_ReportCustomerFragment$2(T609_ReportCustomerFragment T609ReportCustomerFragment) {
        this.fragment = T609ReportCustomerFragment;
    }

    @Override
    public void onClick(View view) {
        // Reads the third cell; a row with fewer than three children yields null and then fails.
        TextView textView = (TextView) ((TableRow) view).getChildAt(2);
        this.fragment.selectedRowValue = textView.getText().toString();
        if (this.fragment.rowPopup.isShowing()) {
            this.fragment.rowPopup.dismiss();
        } else {
            // Offsets are in pixels: 370 left of the row's left edge, no vertical shift.
            this.fragment.rowPopup.showAsDropDown(view, -370, 0);
        }
    }
}
