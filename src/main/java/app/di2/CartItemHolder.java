/*
 * Produces a SingleLoader from the static provideDeliveryCostValidator by passing a
 * DeliveryCostByGradesUseCase to DeliveryGradesModule.provideDeliveryGradesUseCaseC and returning
 * the checked result.
 */
package app.di2;

import app.delivery2.DeliveryCostByGradesUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import delivery.timing.SingleLoader;

public abstract class CartItemHolder implements InstanceProvider {

  public static SingleLoader provideDeliveryCostValidator(DeliveryGradesModule module, DeliveryCostByGradesUseCase dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideDeliveryGradesUseCaseC(dependency));
  }
}
