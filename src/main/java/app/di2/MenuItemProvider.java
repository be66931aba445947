/*
 * Builds a SingleResolver from a DeliveryServiceTypeByGradesUseCase through the module's
 * provideDeliveryServiceTypeResolver, returning the value ProvisionChecks.checkProvidesResult
 * hands back.
 */
package app.di2;

import app.delivery2.DeliveryServiceTypeByGradesUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import delivery.timing.SingleResolver;

public abstract class MenuItemProvider implements InstanceProvider {
  public static SingleResolver create(
      DeliveryGradesModule module, DeliveryServiceTypeByGradesUseCase useCase) {
    return ProvisionChecks.checkProvidesResult(module.provideDeliveryServiceTypeResolver(useCase));
  }
}
