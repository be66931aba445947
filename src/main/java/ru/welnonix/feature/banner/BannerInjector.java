/*
 * Writes a given Provider into BannerFragment's package-visible presenterProvider field for
 * injection code.
 */
package ru.welnonix.feature.banner;

import javax.inject.Provider;

public abstract class BannerInjector {
	public static void setPresenterProvider(BannerFragment fragment, Provider presenterProvider) {
		fragment.presenterProvider = presenterProvider;
	}
}
