/*
 * Turns the courier HTTP data source into a CourierLocationSource with
 * CourierModule.provideCourierLocationRepository; SourceScreen then builds an ItemSource on top of
 * this source type.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.repository.CourierLocationSource;
import ru.welnonix.data.network.source.CourierLocationRemoteHttpDataSource;

public abstract class CourierLocationSourceFactory implements InstanceProvider {

  public static CourierLocationSource provideCourierLocationSource(
      CourierModule module, CourierLocationRemoteHttpDataSource dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideCourierLocationRepository(dependency));
  }
}
