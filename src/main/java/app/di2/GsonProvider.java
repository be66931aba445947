/*
 * Builds the Gson instance from a DateTimeTypeAdapter and three serializers via the module's
 * provideGson. The adapter and the PaymentMethodDtoSerializer are the types
 * DateTimeTypeAdapterProvider and PaymentMethodDtoSerializerProvider return.
 */
package app.di2;

import com.google.gson.Gson;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.common.DateTimeTypeAdapter;
import ru.welnonix.data.network.common.serializer.PaymentMethodDtoSerializer;
import ru.welnonix.data.network.common.serializer.SberSbasiboStateSerializer;
import ru.welnonix.data.network.common.serializer.TakeOutOptionSerializer;

public abstract class GsonProvider implements InstanceProvider {
  public static Gson create(
      NetworkModule2 module,
      DateTimeTypeAdapter dateTimeTypeAdapter,
      PaymentMethodDtoSerializer paymentMethodDtoSerializer,
      TakeOutOptionSerializer takeOutOptionSerializer,
      SberSbasiboStateSerializer sberSbasiboStateSerializer) {
    // AppPrefsForCurrentUserDataSourceProvider.create takes a Gson, so this factory comes ahead of
    // it when the graph is wired from these classes.
    return ProvisionChecks.checkProvidesResult(
        module.provideGson(
            dateTimeTypeAdapter,
            paymentMethodDtoSerializer,
            takeOutOptionSerializer,
            sberSbasiboStateSerializer));
  }
}
