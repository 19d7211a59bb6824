package unnamed;

/**
 * The states of the AdinCube video player.
 */
public enum AdinCubePlayerState {
    IDLE, PREPARING, READY, PLAYING, PAUSED, COMPLETED, ERROR, RELEASED
}
