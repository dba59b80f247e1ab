// Stand-in for Google Mobile Ads' AdRequest (ad service): carries nothing, there is no ad network.
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.NetworkExtras;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static final class Builder {
		public Builder addNetworkExtras(NetworkExtras extras) {
			return this;
		}

		/**
		 * Ignores the id; the SDK's builder records it for test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
