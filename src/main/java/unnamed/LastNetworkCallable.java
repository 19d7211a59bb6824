/*
 * Wraps getLastDisplayedNetwork in a Callable so RewardedAdManager can read it on the main thread
 * from other threads.
 */
package unnamed;

import java.util.concurrent.Callable;

final class LastNetworkCallable implements Callable<String> {
    final RewardedAdManager manager;

    LastNetworkCallable(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final String call() throws Exception {
        return this.manager.getLastDisplayedNetwork();
    }
}
