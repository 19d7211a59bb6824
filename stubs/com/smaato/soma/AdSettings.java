// Stand-in for the Smaato SDK's ad request settings (what BannerView.getAdSettings() and the unnamed
// InterstitialAdHandle/VideoAdHandle.getAdSettings() return): publisher and ad space ids; ad size, category and the
// requested width and height are taken and dropped. The banner's members keep the SDK's obfuscated names (a, af,
// ag, fp, fq).
package com.smaato.soma;

import unnamed.SmaatoAdCategory;
import unnamed.SmaatoAdSize;

public class AdSettings {

    private int publisherId;
    private int adSpaceId;

    /** Ad size. */
    public void a(SmaatoAdSize adSize) {
    }

    /** Ad category. */
    public void a(SmaatoAdCategory category) {
    }

    /** Publisher id. */
    public void af(int publisherId) {
        this.publisherId = publisherId;
    }

    /** Ad space id. */
    public void ag(int adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    /** Banner width (dp). */
    public void fp(int width) {
    }

    /** Banner height (dp). */
    public void fq(int height) {
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    /** Why a request with these settings can't be served, or null when it can. */
    String requestError() {
        if (publisherId <= 0 || adSpaceId <= 0) {
            return "Publisher or ad space id missing";
        }
        return null;
    }
}
