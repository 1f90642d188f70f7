// Stand-in for the ad SDK's logger.
package com.google.android.gms.internal;

import android.util.Log;

public final class ej {
	private static final String TAG = "Ads";

	public static void b(String message) {
		Log.d(TAG, message);
	}

	public static void d(String message) {
		Log.w(TAG, message);
	}
}
