/*
 * Command whose execution calls prepare() on its player, skipping a null player.
 */
package unnamed;

public class PrepareCommand extends PlayerCommand {

    public PrepareCommand(VideoPlayer player) {
        super(player);
    }

    @Override
    protected void apply(VideoPlayer player) {
        if (player != null) {
            player.prepare();
        }
    }
}
