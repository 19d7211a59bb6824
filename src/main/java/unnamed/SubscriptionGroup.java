package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the subscriptions of one view; clear unsubscribes and drops them all.
 */
public class SubscriptionGroup {
    private final List<Subscription> subscriptions = new ArrayList<>();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void clear() {
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }
}
