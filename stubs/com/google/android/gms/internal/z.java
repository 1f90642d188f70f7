// Stand-in for the ad SDK's ad request: it carries nothing, as no ad is fetched.
package com.google.android.gms.internal;

public final class z {
}
