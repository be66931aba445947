/*
 * Obtains an IntCounter from PaymentModule.provideTelnoTiaAvailabilityUseCase using the
 * RemoteConfigStore type that also feeds the BooleanChecker, BooleanSource and IntSource
 * factories.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.analytics.RemoteConfigStore;
import common.counters.IntCounter;

public abstract class IntCounterFactory implements InstanceProvider {

  public static IntCounter provideBannerRepository(
      PaymentModule module, RemoteConfigStore dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideTelnoTiaAvailabilityUseCase(dependency));
  }
}
