package ru.welnonix.feature.auth.restart;

import M3.a_2;

public abstract class RestartAuthorizationInjector {
	/**
	 * Writes the field directly, so it must stay visible within this package.
	 */
	public static void setPresenterProvider(RestartAuthorizationActivity activity, a_2 presenterProvider) {
		activity.presenterProvider = presenterProvider;
	}
}
