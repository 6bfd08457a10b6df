/*
 * Non-cancelable progress dialog that shows one image, centred horizontally, and spins it around
 * its centre while showing. Both constructors build the same window and image view. show starts a
 * new endless rotation each time the dialog becomes visible, and hide cancels it before hiding the
 * window. A show call made while the current rotation is still running does nothing.
 */
package com.lanriza.NewMMSD.screen;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanriza.NewMMSD.R;

public class Loading extends Dialog {
        /**
         * Null until the first show, and replaced by each show that proceeds.
         */
        public RotateAnimation rotateAnimation;
        public ImageView iv;

    public Loading(Context context,int ImgId) {

        super(context, R.style.ProgressDialog);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        // With cancel disabled, back presses and outside touches leave the dialog up, so the
        // caller must call hide or dismiss.
        setCancelable(false);
        setOnCancelListener(null);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        iv = new ImageView(context);
        iv.setImageResource(ImgId);

        layout.addView(iv, params);
        addContentView(layout, params);
    }

    /**
     * Builds the same content as the two-argument constructor from the context and image id.
     */
    public Loading(Context context, ImageView view,int ImgId) {
        super(context, R.style.ProgressDialog);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        iv = new ImageView(context);
        iv.setImageResource(ImgId);

        layout.addView(iv, params);
        addContentView(layout, params);
    }

    @Override
    public void hide() {
        try{
            // Cancelling marks the animation ended, which lets the next show pass its running
            // check and restart the spin.
            rotateAnimation.cancel();
            super.hide();
        }catch (Exception e){

        }
    }

    @Override
    public void show() {
        try{
            if (rotateAnimation != null) {
                // A started animation that hide() has not ended means the dialog is already
                // showing. Returning keeps a second show() from restarting the spin.
                if (rotateAnimation.hasStarted()  == true && !rotateAnimation.hasEnded()){
                    return ;
                }
                super.show();
                // One full turn from 0 to 360 degrees about the image centre (pivot 0.5, 0.5 of
                // its own size) every 2000 ms, repeated forever at constant speed.
                rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setDuration(2000);
                iv.setAnimation(rotateAnimation);
                // Sets the image height to 100 pixels before the animation starts.
                iv.getLayoutParams().height = 100;
                iv.startAnimation(rotateAnimation);

            } else {
                super.show();
                rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setDuration(2000);
                iv.setAnimation(rotateAnimation);
                iv.getLayoutParams().height = 100;
                iv.startAnimation(rotateAnimation);

            }
            rotateAnimation.start();
        }catch (Exception e){
            // Any failure while showing falls back to hiding the dialog.
            hide();
        }

    }
    }
