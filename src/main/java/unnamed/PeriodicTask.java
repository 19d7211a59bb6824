/*
 * Runs tick() repeatedly on a Handler, reposting itself after each tick while running is true.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;

public abstract class PeriodicTask implements Runnable {

	@NonNull
	protected final Handler handler;

	private volatile boolean running;

	private volatile long intervalMillis;

	PeriodicTask(@NonNull final Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (running) {
			tick();
			handler.postDelayed(this, intervalMillis);
		}
	}

	public abstract void tick();

	public void start(long intervalMillis) {
		if (intervalMillis > 0L) {
			this.intervalMillis = intervalMillis;
			if (!running) {
				this.running = true;
				// Drops a stale queued run left from before stop, so only one run is posted.
				handler.removeCallbacks(this);
				handler.post(this);
			}
		}
	}

	public void stop() {
		// Any callback already queued still runs, but it neither ticks nor reposts.
		this.running = false;
	}
}
