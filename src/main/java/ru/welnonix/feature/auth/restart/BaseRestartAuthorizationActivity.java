/*
 * Injects RestartAuthorizationActivity through RestartAuthorizationEntryPoint. The constructor
 * registers a listener that calls inject once a context is available. The injected flag stops any
 * later callback from injecting again.
 */
package ru.welnonix.feature.auth.restart;

import android.content.Context;

import ru.welnonix.feature.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseRestartAuthorizationActivity extends BaseActivity {
	private boolean injected = false;

	BaseRestartAuthorizationActivity() {
		registerContextListener();
	}

	private void registerContextListener() {
		addOnContextAvailableListener((Context ctx) -> inject());
	}

	@Override
	protected void inject() {
		if (!injected) {
			injected = true;
			((RestartAuthorizationEntryPoint)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((RestartAuthorizationActivity)UnsafeCasts.unsafeCast(this));
		}
	}
}
