// Stand-in for the ad SDK's request builder.
package com.google.android.gms.ads;

import com.google.android.gms.internal.z;

public final class c {
	public z a() {
		return new z();
	}
}
