// Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt): it requests nothing.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {
		/**
		 * Ignored here, whereas the SDK's builder marks this device to receive test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
