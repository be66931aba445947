/*
 * Raw javax.inject.Provider used as the shared type for this package's providers.
 */
package app.di.provider;

import javax.inject.Provider;

public interface ProviderBinding extends Provider {

}
