/*
 * Wraps a Vungle placement in a RewardedWebAd; showAd plays it through the static Vungle API when
 * canPlayAd allows and otherwise reports failure to the adapter. Exceptions thrown while checking
 * or playing are caught in showAd and passed to the adapter's onFailed with their message.
 */
package unnamed;

import com.vungle.warren.Vungle;

public class VungleRewardedWrapper {

    public static RewardedWebAd getWrapper(
            final VungleAdapter listener,
            final String placementReferenceId) throws Exception {
        return new RewardedWebAd(listener) {

            @Override
            public void showAd() {
                try {
                    VungleRewardedWrapper.showVideoAd(listener, placementReferenceId);
                } catch (Exception e) {
                    listener.onFailed(e.getMessage());
                }
            }
        };
    }

    private static void showVideoAd(VungleAdapter listener, final String placementReferenceId) throws Exception {
        if (Vungle.canPlayAd(placementReferenceId)) {
            // No ad config is passed, and the adapter receives the play callbacks.
            Vungle.playAd(placementReferenceId, null, listener);
        } else {
            listener.onFailed("Unable To Play Ad ");
        }
    }
}
