package unnamed;

/**
 * Something that can be called; InvokableReference builds one on demand.
 */
public interface Invokable {
}
