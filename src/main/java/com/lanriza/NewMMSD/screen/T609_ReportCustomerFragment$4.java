package com.lanriza.NewMMSD.screen;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

public class T609_ReportCustomerFragment$4 implements View.OnClickListener {

    public final T609_ReportCustomerFragment fragment;

    public T609_ReportCustomerFragment$4(T609_ReportCustomerFragment T609ReportCustomerFragment) {
        this.fragment = T609ReportCustomerFragment;
    }

    @Override
    public void onClick(View view) {
        // The text of the third cell becomes the fragment's selected row value.
        TextView textView = (TextView) ((TableRow) view).getChildAt(2);
        this.fragment.selectedRowValue = textView.getText().toString();
        // A click on a different row while the popup is open closes it and does not move it.
        if (this.fragment.rowPopup.isShowing()) {
            this.fragment.rowPopup.dismiss();
        } else {
            this.fragment.rowPopup.showAsDropDown(view, -370, 0);
        }
    }
}
