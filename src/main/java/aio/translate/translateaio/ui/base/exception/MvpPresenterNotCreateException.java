package aio.translate.translateaio.ui.base.exception;

/**
 * Thrown when a view asks for its presenter before onCreate has made it.
 */
public class MvpPresenterNotCreateException extends RuntimeException {

    public MvpPresenterNotCreateException() {
        super("Presenter is not created yet: call onCreate first");
    }
}
