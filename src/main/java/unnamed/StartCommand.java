/*
 * Command whose execution calls start() on its player, skipping a null player.
 */
package unnamed;

public class StartCommand extends PlayerCommand {

    public StartCommand(VideoPlayer player) {
        super(player);
    }

    @Override
    protected void apply(VideoPlayer player) {
        if (player != null) {
            player.start();
        }
    }
}
