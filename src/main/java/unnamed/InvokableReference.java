package unnamed;

import java.io.Serializable;

/**
 * Holds a receiver and builds the Invokable it stands for on first use. Subclasses supply
 * createInvokable.
 */
public abstract class InvokableReference implements Invokable, Serializable {
    /**
     * Receiver used by the no-argument constructor when none is given.
     */
    public static final Object defaultReceiver = NoReceiver.instance;
    /**
     * transient, so a deserialized reference rebuilds its invokable on the next getInvokable.
     */
    private transient Invokable cachedInvokable;
    protected final Object receiver;

    protected abstract Invokable createInvokable();

    // Marker used as receiver when none is given.
    static class NoReceiver implements Serializable {
        private static final NoReceiver instance = new NoReceiver();

        private NoReceiver() {
        }

        // Keeps the marker a single instance across deserialization.
        private Object readResolve() {
            return instance;
        }
    }

    public InvokableReference() {
        this(defaultReceiver);
    }

    protected InvokableReference(Object receiver) {
        this.receiver = receiver;
    }

    public Object getReceiver() {
        return this.receiver;
    }

    // Creates the invokable on first use and caches it.
    public Invokable getInvokable() {
        Invokable invokable = this.cachedInvokable;
        if (invokable == null) {
            invokable = this.createInvokable();
            this.cachedInvokable = invokable;
        }
        return invokable;
    }
}
