/*
 * Obtains a NetworkLoggingInterceptor from the module's no-argument provider method;
 * DebugConfigProvider.create takes this type as its loggingInterceptor argument.
 */
package app.di2;

import logging.NetworkLoggingInterceptor;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class AnalyticsProvider implements InstanceProvider {
  public static NetworkLoggingInterceptor create(NetworkModule2 module) {
    return ProvisionChecks.checkProvidesResult(module.provideHttpLoggingInterceptor());
  }
}
