/*
 * Holds at most one pending delayed run of a Runnable built from the listener, with flag c
 * blocking a second schedule and field b keeping the request passed to it.
 */
package com.google.android.gms.internal;

public final class ll {
	z b;
	boolean c = false;
	private final Runnable a;
	
	public ll(lj listener) {
		this.a = new lm(this, listener);
	}
	

	public final void a() {
		ef.a.removeCallbacks(a);
	}
	
	
	public final void a(z request) {
		// Uses a default delay of 60000 ms, one minute.
		a(request, 60000);
	}
	
	
	public final void a(z request, long millis) {
		// While c is true the call is refused, so neither b nor the delay is replaced.
		if(c) {
			ej.d("An ad refresh is already scheduled.");
		} else {
			ej.b("Scheduling ad refresh " + millis + " milliseconds from now.");
			this.b = request;
			c = true;
			
			ef.a.postDelayed(a, millis);
		}
	}
}
