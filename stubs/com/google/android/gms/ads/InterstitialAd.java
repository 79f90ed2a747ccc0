/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves no ads. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that never loads, so its listener is never told of an ad and nothing shows. */
public class InterstitialAd {
	private AdListener mAdListener;

	public InterstitialAd(Context pContext) {
	}

	public void setAdListener(AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(AdRequest pAdRequest) {
	}

	public void show() {
	}
}
