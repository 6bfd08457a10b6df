package com.lanriza.NewMMSD.screen;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

public class T609_ReportCustomerFragment$11 implements View.OnClickListener {

    public final T609_ReportCustomerFragment fragment;

    public T609_ReportCustomerFragment$11(T609_ReportCustomerFragment T609ReportCustomerFragment) {
        this.fragment = T609ReportCustomerFragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked row must be a TableRow with a TextView at child index 2.
        TextView textView = (TextView) ((TableRow) view).getChildAt(2);
        this.fragment.selectedRowValue = textView.getText().toString();
        // The value is stored before this check, so it changes even on a closing click.
        if (this.fragment.rowPopup.isShowing()) {
            this.fragment.rowPopup.dismiss();
        } else {
            this.fragment.rowPopup.showAsDropDown(view, -370, 0);
        }
    }
}
