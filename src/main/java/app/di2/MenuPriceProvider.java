/*
 * Builds a SingleSaver from a DeliveryTimeGradesProvider via provideDeliveryTimeGradesSaver;
 * MenuGroupProvider takes the same input type for its ObservableProvider.
 */
package app.di2;

import app.analytics.DeliveryTimeGradesProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import delivery.timing.SingleSaver;

public abstract class MenuPriceProvider implements InstanceProvider {
  public static SingleSaver create(
      DeliveryGradesModule module, DeliveryTimeGradesProvider provider) {
    return ProvisionChecks.checkProvidesResult(module.provideDeliveryTimeGradesSaver(provider));
  }
}
