// Stand-in for the ad SDK's banner view: no network and no ads. It hands each request to the
// first commit's refresh scheduler (ll), which gives the request back when the refresh is due.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.internal.lj;
import com.google.android.gms.internal.ll;
import com.google.android.gms.internal.z;

/**
 * Extends plain View and draws no ad, whereas the SDK's banner shows the ads it fetches.
 */
public final class AdView extends View implements lj {
	private final ll refresher = new ll(this);

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads the request: with no ad to fetch, it only schedules the next refresh. The refresh
	 * calls this again through lj.
	 */
	@Override
	public void a(z request) {
		refresher.a(request);
	}

	/** Destroy: cancels the pending refresh. */
	public void a() {
		refresher.a();
	}

	/** Pause: nothing is shown, so there is nothing to pause. */
	public void b() {
	}

	/** Resume: nothing is shown, so there is nothing to resume. */
	public void c() {
	}
}
