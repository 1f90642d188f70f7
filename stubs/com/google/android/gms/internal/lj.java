// Stand-in for the ad SDK's refresh listener: ll's refresh hands the saved request back to it.
package com.google.android.gms.internal;

public interface lj {
	void a(z request);
}
