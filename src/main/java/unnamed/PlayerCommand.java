package unnamed;

/**
 * Command that applies one operation to a {@link VideoPlayer}.
 */
abstract class PlayerCommand implements MessageCommand {

    private final VideoPlayer player;

    PlayerCommand(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Final, so every command applies to the player given at construction; subclasses choose only
     * the operation.
     */
    @Override
    public final void execute() {
        apply(player);
    }

    protected abstract void apply(VideoPlayer player);

    /**
     * Gives only the class name, e.g. SeekCommand, without its arguments.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

}
