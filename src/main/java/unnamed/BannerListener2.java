/*
 * Callbacks for a BannerView's lifecycle: loaded, expanded, collapsed, failed with a reason, and
 * clicked with a URL.
 */
package unnamed;

import com.adincube.sdk.BannerView;

public interface BannerListener2 {

    public void onBannerLoaded(BannerView bv);

    public void onBannerExpanded(BannerView bv);

    public void onBannerCollapsed(BannerView bv);

    public void onBannerFailed(BannerView bv, String reason);

    public void onBannerClicked(BannerView bv, String clickUrl);
}
