/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAd, which the registry does not serve. It carries
 * only the headline that the app shows.
 */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    private final String headline;

    /**
     * The library's class is abstract, with no public constructor.
     */
    public UnifiedNativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
