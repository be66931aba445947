/*
 * Produces the DebugInspectorInterceptor from a Context through
 * NetworkModule2.provideChuckInterceptor; the same interceptor type is an input to
 * ProfileLinkRequestFactory and RetrofitProviderFactory.
 */
package app.di2;

import android.content.Context;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.debug.DebugInspectorInterceptor;

public abstract class ChuckInterceptorFactory implements InstanceProvider {

  public static DebugInspectorInterceptor provideDatabaseComponent(
      NetworkModule2 module, Context dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideChuckInterceptor(dependency));
  }
}
