package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility classes that can be used to easily create and use pools backed by a Factory.
 */
public final class FactoryPools {

    /**
     * The default size of list pool for {@link List}.
     */
    private static final int DEFAULT_POOL_SIZE = 20;

    /**
     * Verbose log tag; creation is logged only when this tag is loggable at VERBOSE.
     */
    private static final String TAG = "FactoryPools";

    private FactoryPools() {
    }

    /**
     * Interface for {@link Pools.Pool} objects that indicate they can perform additional cleanup when
     * they are returned to the pool.
     */
    public interface Poolable {

        /**
         * Returns helper object to check that no one uses instances after them return to FactoryPool.
         *
         * @return helper class for checking released in pool instances
         */
        @NonNull
        ReleaseVerifier getReleaseVerifier();
    }

    /**
     * Interface to use to reset objects when they are returned to the pool.
     *
     * @param <T> The type of object being reset.
     */
    public interface Resetter<T> {

        /**
         * Reset object's state.
         *
         * @param object object to reset
         */
        void reset(@NonNull T object);
    }

    /**
     * Interface to use to create objects if there are no existing objects for the pool to return.
     *
     * @param <T> The type of object this factory creates.
     */
    public interface Factory<T> {

        /**
         * Allocate instance of T to Pool.
         */
        T create();
    }

    /**
     * Create new pool backed by a {@link Pools.SimplePool} with size and Factory.
     *
     * @param size    maximum size of pool
     * @param factory instance from which we will receive objects
     * @param <T>     The type of elements to pool
     * @return new {@link Pools.Pool}
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSimplePool(int size,
        @NonNull Factory<T> factory) {
        // Items from this pool get the no-op resetter, so their state is kept on release and only
        // their verifier flag changes. The backing SimplePool is unsynchronized.
        return withDefaultResetter(new Pools.SimplePool<T>(size), factory);
    }

    /**
     * Create new pool backed by a {@link Pools.SynchronizedPool} with size and Factory.
     *
     * @param size    maximum size of pool
     * @param factory instance from which we will receive objects
     * @param <T>     The type of elements to pool
     * @return new {@link Pools.Pool}
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size,
        @NonNull Factory<T> factory) {
        // Same as createSimplePool, but backed by a SynchronizedPool.
        return withDefaultResetter(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Create default {@link Pools.SynchronizedPool} with list inside with defaultSize.
     *
     * @param <T> The type of elements to put in list
     * @return new {@link Pools.Pool}
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        // Uses DEFAULT_POOL_SIZE, so at most 20 idle lists are kept.
        return createSynchronizedListPool(DEFAULT_POOL_SIZE);
    }

    /**
     * Create new {@link Pools.Pool} with list inside.
     *
     * @param size maximum size of pool
     * @param <T>  The type of elements to put in list
     * @return new {@link Pools.Pool} (pool)
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createSynchronizedListPool(int size) {
        // Lists are cleared on release, so a later acquire never sees elements left by an earlier
        // user. ArrayList.clear keeps the capacity already grown.
        return wrapPool(new Pools.SynchronizedPool<List<T>>(size),
            new Factory<List<T>>() {
                @NonNull @Override public List<T> create() {
                    return new ArrayList<>();
                }
            }, new Resetter<List<T>>() {
                @Override public void reset(@NonNull List<T> object) {
                    object.clear();
                }
            });
    }

    /**
     * Wrap one pool to another that allocate new instances only by factory,
     * and that does not reset released instances.
     *
     * @param pool    instance for wrap
     * @param factory allocation instances
     * @param <T>     The type of wrapping object
     * @return new FactoryPool
     */
    @NonNull private static <T extends Poolable> Pools.Pool<T> withDefaultResetter(
        @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return wrapPool(pool, factory, FactoryPools.<T>getNoOpResetter());
    }

    /**
     * Wrap one pool to another that allocate new instances by factory and reset their states.
     *
     * @param pool     instance for wrap
     * @param factory  allocation instances
     * @param resetter state reseter
     * @param <T>      The type of wrapping object
     * @return new FactoryPool
     */
    @NonNull private static <T> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool,
        @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * This unchecked cast holds because the shared resetter never reads or changes its argument.
     * One instance can therefore serve every T.
     */
    @NonNull @SuppressWarnings("unchecked") private static <T> Resetter<T> getNoOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    private static final Resetter<Object> NO_OP_RESETTER =
        new Resetter<Object>() {
            @Override public void reset(@NonNull Object object) {
                // do nothing
            }
        };

    /**
     * Wrapper of Pool for Factory pattern
     *
     * @param <T> The type of pooling object
     */
    static final class FactoryPool<T> implements Pools.Pool<T> {

        private final Factory<T> factory;

        private final Resetter<T> resetter;

        private final Pools.Pool<T> pool;

        FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
            @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Falls back to the factory when the backing pool has nothing idle. The verifier is
         * cleared on every acquire, for new and recycled instances alike.
         */
        @Override public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getReleaseVerifier().setReleased(false);
            }
            return result;
        }

        /**
         * The instance is marked released and reset before the backing pool decides whether to
         * keep it. The boolean comes straight from that pool's release.
         */
        @Override public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getReleaseVerifier().setReleased(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
