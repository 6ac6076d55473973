/*
 * Loads native ads and shows them, through one eagerly created instance that holds no state.
 */
package com.obtarel.trueshredder.utils;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads from the ads SDK and shows them in an ad row.
 */
public final class AdsManager {

    private static final AdsManager instance = new AdsManager();

    private AdsManager() {
    }

    public static AdsManager getInstance() {
        return instance;
    }

    public interface NativeAdListener {
        void onNativeAdLoaded(UnifiedNativeAd nativeAd);
    }

    /**
     * Asks for one native ad; the SDK hands it to the listener on the main thread.
     */
    public void loadNativeAd(Context context, NativeAdListener listener) {
        // Each call builds a new loader, and only an ad that loads successfully reaches the
        // listener.
        new AdLoader.Builder(context).forUnifiedNativeAd(listener::onNativeAdLoaded).build().loadAd();
    }

    /**
     * Shows the ad's headline in the row, in place of what was there.
     */
    public void showNativeAd(Context context, RelativeLayout adRow, UnifiedNativeAd nativeAd) {
        TextView headline = new TextView(context);
        headline.setText(nativeAd.getHeadline());
        // Removing the old views first leaves exactly one child, the headline, however often this
        // is called.
        adRow.removeAllViews();
        adRow.addView(headline);
    }
}
