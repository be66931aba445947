/*
 * Returns the DeliveryAddressMapper made by DeliveryAddressModule.provideDeliveryAddressMapper,
 * which takes no arguments, after ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import address.DeliveryAddressMapper;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class DeliveryAddressMapperFactory implements InstanceProvider {

  public static DeliveryAddressMapper provideLocationComponent(DeliveryAddressModule module) {
    return ProvisionChecks.checkProvidesResult(module.provideDeliveryAddressMapper());
  }
}
