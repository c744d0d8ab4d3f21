/*
 * Watches activity lifecycle events. When the activity equal to the stored context is destroyed,
 * it calls the owner's finishAuth and then unregisters itself, so later destroys are not seen.
 * Every other callback does nothing.
 */
package com.welvaren.sdk.base.login.third.quicklogin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Closes the auth page when the activity that opened it is destroyed, then unregisters itself.
 */
class AuthLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	final CtQuickLogin owner;
	final Context context;

	AuthLifecycleCallbacks(CtQuickLogin owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// A reference comparison, so it matches only when the stored context is that very
		// activity; an application context never matches.
		if (activity == context) {
			owner.finishAuth();
			activity.getApplication().unregisterActivityLifecycleCallbacks(this);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
