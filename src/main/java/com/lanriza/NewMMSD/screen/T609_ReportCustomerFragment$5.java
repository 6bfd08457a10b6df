package com.lanriza.NewMMSD.screen;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

public class T609_ReportCustomerFragment$5 implements View.OnClickListener {

    public final T609_ReportCustomerFragment fragment;

    public T609_ReportCustomerFragment$5(T609_ReportCustomerFragment T609ReportCustomerFragment) {
        this.fragment = T609ReportCustomerFragment;
    }

    @Override
    public void onClick(View view) {
        // Relies on a TableRow layout with a TextView at child index 2.
        TextView textView = (TextView) ((TableRow) view).getChildAt(2);
        this.fragment.selectedRowValue = textView.getText().toString();
        if (this.fragment.rowPopup.isShowing()) {
            this.fragment.rowPopup.dismiss();
        } else {
            // Anchors below the clicked row, shifted 370 pixels to the left.
            this.fragment.rowPopup.showAsDropDown(view, -370, 0);
        }
    }
}
