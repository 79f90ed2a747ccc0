/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves no ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner. */
public class AdView extends FrameLayout {
	public AdView(Context pContext) {
		super(pContext);
	}

	public void loadAd(AdRequest pAdRequest) {
	}
}
