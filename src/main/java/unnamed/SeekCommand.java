/*
 * Command whose execution seeks its player to the position given at construction, skipping a null
 * player.
 */
package unnamed;

public class SeekCommand extends PlayerCommand {

    private long position;

    public SeekCommand(VideoPlayer player, long position) {
        super(player);
        this.position = position;
    }

    @Override
    protected void apply(VideoPlayer player) {
        if (player != null) {
            player.seekTo(position);
        }
    }
}
