package unnamed;

/**
 * A playback failure: the player's state and position when it happened and the player's codes.
 */
public class PlayerError {
    public final AdinCubePlayerState state;
    public final long position;
    public final int what;
    public final int extra;

    public PlayerError(AdinCubePlayerState state, long position, int what, int extra) {
        this.state = state;
        this.position = position;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "PlayerError(" + what + "," + extra + ") in " + state + " at " + position + " ms";
    }
}
