// Stand-in for Google's ad SDK, which is not served here: an ad service is not rebuilt.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}
}
