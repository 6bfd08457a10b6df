/*
 * A single shared click listener whose onClick does nothing, for views that need a listener set.
 */
package app.ui.listeners;

import android.view.View;

public final class NoOpClickListener
        implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {

        /* no-op */
    }

    @Override
    public final void onClick(View it) {

        /* no-op */
    }
}
