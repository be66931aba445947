package ru.welnonix.feature.auth.restart;

import android.content.Context;

import ru.welnonix.feature.base.BaseActivity;

import s3.c_2;
import s3.e_2;

public abstract class BaseRestartAuthorizationActivity extends BaseActivity {
	private boolean injected = false;

	BaseRestartAuthorizationActivity() {
		registerContextListener();
	}

	private void registerContextListener() {
		// Injection waits until a context exists, at the start of onCreate, because none exists
		// during construction.
		addOnContextAvailableListener((Context ctx) -> inject());
	}

	@Override
	protected void inject() {
		if (!injected) {
			injected = true;
			((RestartAuthorizationEntryPoint)((c_2)e_2.a(this)).generatedComponent()).injectActivity((RestartAuthorizationActivity)e_2.a(this));
		}
	}
}
