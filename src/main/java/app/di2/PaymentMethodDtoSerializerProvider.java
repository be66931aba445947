/*
 * Obtains a PaymentMethodDtoSerializer from the module with no inputs; GsonProvider.create takes
 * this serializer type as its second collaborator.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.common.serializer.PaymentMethodDtoSerializer;

public abstract class PaymentMethodDtoSerializerProvider implements InstanceProvider {
  public static PaymentMethodDtoSerializer create(NetworkModule2 module) {
    return ProvisionChecks.checkProvidesResult(module.providePaymentMethodDtoSerializer());
  }
}
