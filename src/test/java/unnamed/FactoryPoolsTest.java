/*
 * Tests the pools from FactoryPools. A simple pool backed by a factory makes a new object when it
 * is empty and hands back a released one when it has it. The item's ReleaseVerifier rejects use
 * while the item sits released and accepts it again once the item is acquired. The list pool hands
 * a released list back with no elements.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.support.v4.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FactoryPoolsTest {

    static class Item implements FactoryPools.Poolable {
        /**
         * Each item owns one verifier; the pool's release and acquire set and clear its state.
         */
        private final ReleaseVerifier verifier = ReleaseVerifier.createVerifier();

        @Override
        public ReleaseVerifier getReleaseVerifier() {
            return verifier;
        }
    }

    @Test
    public void poolHandsOutAndTakesBackObjects() {
        // Capacity 1: the pool holds at most one released item.
        Pools.Pool<Item> pool = FactoryPools.createSimplePool(1, new FactoryPools.Factory<Item>() {
            @Override
            public Item create() {
                return new Item();
            }
        });
        Item first = pool.acquire();
        // The pool is empty, so the factory makes a second item.
        Item second = pool.acquire();
        assertNotSame(first, second);

        // release returns true because the pool had room.
        assertTrue(pool.release(first));
        try {
            first.getReleaseVerifier().ensureNotReleased();
            fail("a released item must not be used");
        } catch (IllegalStateException expected) {
        }

        assertSame(first, pool.acquire());
        // The item acquired again passes the check, so acquiring clears the released mark.
        first.getReleaseVerifier().ensureNotReleased();
    }

    @Test
    public void releasedListComesBackEmpty() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool();
        List<String> list = pool.acquire();
        list.add("x");
        // The element added here is gone when the same list comes back.
        pool.release(list);

        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }
}
