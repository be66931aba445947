/*
 * Obtains a BooleanSource from PaymentModule.provideCardPaymentUseCase given the
 * RemoteConfigStore; SingleSourceFactory takes a BooleanSource as one of its two inputs.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.analytics.RemoteConfigStore;
import common.counters.BooleanSource;

public abstract class BooleanSourceFactory implements InstanceProvider {

  public static BooleanSource provideCategoryRepository(
      PaymentModule module, RemoteConfigStore dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideCardPaymentUseCase(dependency));
  }
}
