/*
 * Lets injection code set RestartAuthorizationActivity's package-visible presenterProvider field
 * from a given Provider.
 */
package ru.welnonix.feature.auth.restart;

import javax.inject.Provider;

public abstract class RestartAuthorizationInjector {
	public static void setPresenterProvider(RestartAuthorizationActivity activity, Provider presenterProvider) {
		activity.presenterProvider = presenterProvider;
	}
}
