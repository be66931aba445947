/*
 * Wraps the CallAdapterErrorConverter2 into an ErrorConvertingCallAdapterFactory with
 * NetworkModule2.provideCoroutinesCallAdapterFactory; ProfileLinkRequestFactory and
 * RetrofitProviderFactory both receive the factory type produced here.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.calladapter.ErrorConvertingCallAdapterFactory;
import app.network.error.CallAdapterErrorConverter2;

public abstract class ErrorConvertingCallAdapterProvider implements InstanceProvider {

  public static ErrorConvertingCallAdapterFactory provideAnalyticsComponent(
      NetworkModule2 module, CallAdapterErrorConverter2 dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideCoroutinesCallAdapterFactory(dependency));
  }
}
