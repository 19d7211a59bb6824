/*
 * Wraps isReady for one activity in a Callable, so RewardedAdManager can evaluate it on the main
 * thread when called from another thread.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.Callable;

final class IsReadyCallable implements Callable<Boolean> {
    final RewardedAdManager manager;
    final Activity activity;

    IsReadyCallable(RewardedAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final Boolean call() throws Exception {
        return this.manager.isReady(activity);
    }
}
