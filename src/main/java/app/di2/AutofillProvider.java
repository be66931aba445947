/*
 * Produces a RecSystemEventApi from a DataBase via the module;
 * RecommendationEventsSourceProvider.create takes that API type as its input.
 */
package app.di2;

import app.network.api.RecSystemEventApi;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network4.DataBase;

public abstract class AutofillProvider implements InstanceProvider {
  public static RecSystemEventApi create(RecommendationModule module, DataBase dataBase) {
    return ProvisionChecks.checkProvidesResult(module.provideRecommendationEventsApi(dataBase));
  }
}
