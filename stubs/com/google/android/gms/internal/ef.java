// Stand-in for the ad SDK's main-thread handler.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public final class ef {
	public static final Handler a = new Handler(Looper.getMainLooper());
}
