/*
 * Obtains an IntSource from PaymentModule.provideTelnoTiaConfigUseCase given a RemoteConfigStore
 * and returns it through ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.analytics.RemoteConfigStore;
import common.counters.IntSource;

public abstract class IntSourceFactory implements InstanceProvider {

  public static IntSource provideBannerSource(PaymentModule module, RemoteConfigStore dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideTelnoTiaConfigUseCase(dependency));
  }
}
