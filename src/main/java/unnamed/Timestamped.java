/*
 * Wraps a non-null value together with the uptime in milliseconds at its creation, so its age can
 * be checked.
 */
package unnamed;

import android.os.SystemClock;
import android.support.annotation.NonNull;

class Timestamped<T> {
	@NonNull
	final T value;
	long createdAtMillis;

	Timestamped(@NonNull final T value) {
		this.value = value;
		createdAtMillis = SystemClock.uptimeMillis();
	}
}
