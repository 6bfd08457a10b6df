/*
 * A single shared PowerMenu item listener that ignores every click; the private constructor makes
 * INSTANCE the only object created.
 */
package app.ui.listeners;

import com.skydoves.powermenu.OnMenuItemClickListener;

public final class NoOpMenuItemClickListener
        implements OnMenuItemClickListener {

    public static final NoOpMenuItemClickListener INSTANCE =
            new NoOpMenuItemClickListener();

    private NoOpMenuItemClickListener() {

        /* no-op */
    }

    @Override
    public final void onItemClick(int position, Object item) {

        /* no-op */
    }
}
