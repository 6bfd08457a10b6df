/*
 * Shows the platform date picker dialog, opening on today's date, in one of two modes: a full
 * day/month/year picker or, when the day flag is false, a month/year picker with its day spinner
 * hidden. Callers use newInstance, which stores the view and the mode in static fields shared by
 * every instance. They then pass their listener with setCallBack before showing the fragment.
 */
package com.lanriza.NewMMSD.screen;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
    /**
     * Static, so the last newInstance call sets these for all instances; two pickers shown at once
     * both use the later mode.
     */
    public static View rView = null;
    public boolean isModal = false;
    public static boolean bDay =true;
    /**
     * Passed straight to the dialog, which hands it the chosen year, zero-based month and day.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Same as the two-argument form with bDay true.
     */
    public static DatePickerFragment newInstance(View view)  {

        rView = view;
        DatePickerFragment fDateDisplay=new DatePickerFragment();
        fDateDisplay.isModal = true;
        bDay=true;
        return fDateDisplay;
    }

    public static DatePickerFragment newInstance(View view,boolean bDay)  {
        rView = view;
        DatePickerFragment fDateDisplay=new DatePickerFragment();
        fDateDisplay.isModal = true;
        DatePickerFragment.bDay=bDay;
        return fDateDisplay;
    }

    public DatePickerFragment() {
        // Required empty public constructor
    }

    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
        dateSetListener = ondate;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system after its activity was recreated: isModal, the caller's view and
        // listener are gone, so the picker closes and the calendar icon opens a new one.
        if (savedInstanceState != null)
            dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        if(bDay==true)
            return new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
        else
        {
            // Month/year picker: hide the day spinner
            DatePickerDialog dialog=new DatePickerDialog(getActivity(), dateSetListener, year, month, day)
            {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    // Looks up the platform's internal day spinner id. getIdentifier returns 0
                    // when no such id exists, and then the dialog shows all three spinners.
                    int p_day_id = getContext().getResources().getIdentifier("android:id/day", null, null);
                    if(p_day_id !=0){
                        View p_day = findViewById(p_day_id);
                        if (p_day != null) {
                            p_day.setVisibility(View.GONE);
                        }
                    }
                }
            };

            return dialog;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only instances built by newInstance have isModal set; any other instance returns rView
        // instead of the dialog's own view.
        if(this.isModal)
            return super.onCreateView(inflater, container, savedInstanceState);
        else
            return rView;
    }

}
