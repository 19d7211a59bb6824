package unnamed;

/**
 * A unit of work that MessageDispatcher runs on its thread.
 */
public interface MessageCommand {

    void execute();
}
