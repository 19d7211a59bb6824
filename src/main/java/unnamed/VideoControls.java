/*
 * Wraps an ImageButton that toggles a player's sound. Each click flips the current muted flag and
 * goes through setMuted, which updates the player, then the button icon, then every registered
 * listener, in that order.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import java.util.HashSet;
import java.util.Set;

/**
 * The mute button over a video ad. Listeners hear each volume change, with a flag telling the
 * initial setting from the user's toggles.
 */
public class VideoControls {
    public interface Listener {
        void onVolumeChanged(boolean isMuted, boolean initial);
    }

    public final Set<Listener> listeners = new HashSet<>();
    public boolean muted;
    private final AdinCubeVideoPlayer player;
    private final ImageButton button;

    public VideoControls(Context context, AdinCubeVideoPlayer player) {
        this.player = player;
        this.button = new ImageButton(context);
        this.button.setContentDescription("Sound");
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks always pass initial=false, so listeners can tell a user toggle from a
                // call made with initial=true.
                setMuted(!muted, false);
            }
        });
    }

    public ImageButton getButton() {
        return button;
    }

    public void setMuted(boolean muted, boolean initial) {
        this.muted = muted;
        player.setMuted(muted);
        button.setImageResource(muted ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        // Listeners sit in a HashSet, so adding the same one twice has no effect and their calling
        // order is not fixed.
        for (Listener listener : listeners) {
            listener.onVolumeChanged(muted, initial);
        }
    }
}
