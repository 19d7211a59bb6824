/*
 * Command whose execution calls reset() on its player, skipping a null player.
 */
package unnamed;

public class ResetCommand extends PlayerCommand {

    public ResetCommand(VideoPlayer player) {
        super(player);
    }

    @Override
    protected void apply(VideoPlayer player) {
        if (player != null) {
            player.reset();
        }
    }
}
