/*
 * Obtains a BooleanChecker from PaymentModule.providePaymentMethodUseCase, feeding it the
 * RemoteConfigStore, and returns it via ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.analytics.RemoteConfigStore;
import common.counters.BooleanChecker;

public abstract class BooleanCheckerFactory implements InstanceProvider {

  public static BooleanChecker provideProductRepository(
      PaymentModule module, RemoteConfigStore dependency) {
    return ProvisionChecks.checkProvidesResult(module.providePaymentMethodUseCase(dependency));
  }
}
