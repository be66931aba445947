/*
 * Builds the delivery.timing SingleProvider from a DeliveryCostAndTypeUseCase with
 * DeliveryGradesModule.provideDeliveryGradesUseCaseB; it is a different type from the app.single
 * SingleProvider that SingleProviderFactory returns.
 */
package app.di2;

import app.delivery2.DeliveryCostAndTypeUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import delivery.timing.SingleProvider;

public abstract class DeliveryTimingSingleProviderFactory implements InstanceProvider {

  public static SingleProvider provideDeliveryCostMapper(DeliveryGradesModule module,
     DeliveryCostAndTypeUseCase dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideDeliveryGradesUseCaseB(dependency));
  }
}
