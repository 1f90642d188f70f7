// Stand-in for the ad SDK's refresh task that ll posts: it clears ll's pending flag and hands
// ll's saved request to the listener.
package com.google.android.gms.internal;

final class lm implements Runnable {
	private final ll scheduler;
	private final lj listener;

	lm(ll scheduler, lj listener) {
		this.scheduler = scheduler;
		this.listener = listener;
	}

	@Override
	public void run() {
		scheduler.c = false;
		listener.a(scheduler.b);
	}
}
