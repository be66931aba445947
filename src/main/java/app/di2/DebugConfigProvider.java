/*
 * Builds a ViewBase via provideDebugNetworkClient from two interceptors, a DebugConfigStorage and
 * two call adapter factories. The logging interceptor is the type AnalyticsProvider.create
 * returns, so that factory runs first when the two are chained.
 */
package app.di2;

import adapter.RxCallAdapterFactory;
import app.network.calladapter.ErrorConvertingCallAdapterFactory;
import app.network3.ViewBase;
import inspector.InspectionInterceptor;
import logging.NetworkLoggingInterceptor;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.config.DebugConfigStorage;

public abstract class DebugConfigProvider implements InstanceProvider {
  public static ViewBase create(
      NetworkModule2 module,
      NetworkLoggingInterceptor loggingInterceptor,
      InspectionInterceptor inspectionInterceptor,
      DebugConfigStorage debugNetworkConfigStorage,
      RxCallAdapterFactory rxCallAdapterFactory,
      ErrorConvertingCallAdapterFactory errorConvertingCallAdapterFactory) {
    // All five collaborators are forwarded unchanged in declaration order; nothing is cached, so
    // each call asks the module for a client again.
    return ProvisionChecks.checkProvidesResult(module.provideDebugNetworkClient(
        loggingInterceptor,
        inspectionInterceptor,
        debugNetworkConfigStorage,
        rxCallAdapterFactory,
        errorConvertingCallAdapterFactory));
  }
}
