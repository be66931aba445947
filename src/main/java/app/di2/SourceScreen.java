/*
 * Builds an ItemSource from the CourierLocationSource with
 * CourierModule.provideCourierLocationTracker, the step after the courier API, HTTP data source
 * and location source factories.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.repository.CourierLocationSource;
import app.single.ItemSource;

public abstract class SourceScreen implements InstanceProvider {

  public static ItemSource provideItemSource(
      CourierModule module, CourierLocationSource dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideCourierLocationTracker(dependency));
  }
}
