package unnamed;

import android.view.View;

/**
 * Click listener of the *_ViewBinding classes. After one click, further clicks on any bound view
 * are dropped until the main thread has handled the next posted message, so a double tap runs the
 * handler once.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
