/*
 * Command whose execution passes its URL and header to the player's setDataSource, whose second
 * parameter is named userAgent; a null player is skipped.
 */
package unnamed;

public class SetDataSourceCommand extends PlayerCommand {

    private String url, header;

    public SetDataSourceCommand(VideoPlayer player, String url, String header) {
        super(player);
        this.url = url;
        this.header = header;
    }

    @Override
    protected void apply(VideoPlayer player) {
        if (player != null) {
            player.setDataSource(url, header);
        }
    }
}
