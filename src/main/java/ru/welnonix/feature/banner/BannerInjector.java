package ru.welnonix.feature.banner;

import M3.a_2;

public abstract class BannerInjector {
	/**
	 * Writes the field directly, so it must stay visible within this package.
	 */
	public static void setPresenterProvider(BannerFragment fragment, a_2 presenterProvider) {
		fragment.presenterProvider = presenterProvider;
	}
}
