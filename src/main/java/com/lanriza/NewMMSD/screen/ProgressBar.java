/*
 * A horizontal, non-cancelable progress dialog driven by summed increments; callers add amounts
 * through adProgress, and it closes itself once the total reaches 100.
 */
package com.lanriza.NewMMSD.screen;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressBar extends ProgressDialog 
{
	public int iIncrementprogress=0;
	public boolean showSecondary;
	public int incrementAfter;
	
	public ProgressBar(Context context, boolean showSecondary, int incrementAfter)
	{
		super(context);
		
		this.setCancelable(false);
        this.setMessage("Loading...");
        this.setSecondaryProgress(0);
        this.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.setMax(100);
        this.setProgress(0);
        
        this.showSecondary = showSecondary;
        this.incrementAfter = incrementAfter;
	}
	
	/**
	 * With incrementAfter 2, adding 10 shows 10, adding 5 to reach 15 is skipped, and adding 5
	 * more shows 20; dismissal happens only at such a multiple of 100 or more.
	 */
	public void adProgress(int value)
	{
		iIncrementprogress = iIncrementprogress+value;
		if(iIncrementprogress%incrementAfter==0)
		{
			this.setProgress(iIncrementprogress);
			if(iIncrementprogress>=100)
				this.dismiss();
		}
	}

	@Override
	public void show ()
	{
	    // Each show restarts the total at 0.
	    iIncrementprogress =0;
	    this.setProgress(iIncrementprogress); 
	    super.show();
	}
}
