package app.di.provider;

import app.di.inject.PresenterProvider;

/**
 * Common type for this package's providers; it adds no members.
 */
public interface ProviderBinding extends PresenterProvider {

}
