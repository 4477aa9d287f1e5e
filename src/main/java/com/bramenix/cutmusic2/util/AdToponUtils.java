/*
 * Loads one interstitial ad per call and shows it on the stored activity once loading succeeds;
 * the caller hears of both outcomes through InterstitialListener.
 */
package com.bramenix.cutmusic2.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

/**
 * Loads a TopOn interstitial and shows it as soon as it is ready.
 */
public class AdToponUtils {
    private final Activity activity;
    private final Context context;
    private final String tag;

    public interface InterstitialListener {
        void onAdLoaded(ATInterstitial interstitial);

        void onNoAdError(ATInterstitial interstitial);
    }

    public AdToponUtils(Activity activity, Context context, String tag) {
        this.activity = activity;
        this.context = context;
        this.tag = tag;
    }

    public void showATInterstitialAd(String placementId, String position, InterstitialListener listener) {
        // A new ad object is made on each call. It is built with the stored context and later
        // shown with the stored activity.
        ATInterstitial interstitial = new ATInterstitial(context, placementId);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The listener is told before show, and show runs only when isAdReady still
                // reports true.
                listener.onAdLoaded(interstitial);
                if (interstitial.isAdReady()) {
                    interstitial.show(activity);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // position is used only to label this log line.
                Log.d(tag, "interstitial " + position + ": " + adError.getDesc());
                listener.onNoAdError(interstitial);
            }
        });
        // Loading is asynchronous; the callbacks above fire later.
        interstitial.load();
    }
}
