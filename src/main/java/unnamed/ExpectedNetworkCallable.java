/*
 * Wraps getExpectedNetwork in a Callable so RewardedAdManager can run it on the main thread when
 * called from another thread.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ExpectedNetworkCallable implements Callable<String> {
    final RewardedAdManager manager;

    ExpectedNetworkCallable(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final String call() throws Exception {
        return this.manager.getExpectedNetwork();
    }
}
