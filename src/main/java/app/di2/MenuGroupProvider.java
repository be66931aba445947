/*
 * Builds an ObservableProvider from a DeliveryTimeGradesProvider via
 * provideDeliveryTimeGradesObservable; MenuPriceProvider takes the same input type to build a
 * SingleSaver.
 */
package app.di2;

import app.analytics.DeliveryTimeGradesProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import delivery.timing.ObservableProvider;

public abstract class MenuGroupProvider implements InstanceProvider {
  public static ObservableProvider create(
      DeliveryGradesModule module, DeliveryTimeGradesProvider provider) {
    return ProvisionChecks.checkProvidesResult(
        module.provideDeliveryTimeGradesObservable(provider));
  }
}
