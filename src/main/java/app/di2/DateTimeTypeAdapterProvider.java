/*
 * Obtains a DateTimeTypeAdapter from the module's no-argument provider; GsonProvider.create takes
 * this adapter type as its first collaborator.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.common.DateTimeTypeAdapter;

public abstract class DateTimeTypeAdapterProvider implements InstanceProvider {
  public static DateTimeTypeAdapter create(NetworkModule2 module) {
    return ProvisionChecks.checkProvidesResult(module.provideDateTimeTypeAdapter());
  }
}
