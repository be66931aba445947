/*
 * Builds an app.single SingleProvider from the RemoteConfigStore with
 * CourierModule.provideCourierConfigUseCase; DeliveryTimingSingleProviderFactory returns the
 * separate SingleProvider type in delivery.timing.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.single.SingleProvider;
import app.analytics.RemoteConfigStore;

public abstract class SingleProviderFactory implements InstanceProvider {

  public static SingleProvider provideCourierLocationRepository(
      CourierModule module, RemoteConfigStore dependency) {
    return ProvisionChecks
        .checkProvidesResult(module.provideCourierConfigUseCase(dependency));
  }
}
