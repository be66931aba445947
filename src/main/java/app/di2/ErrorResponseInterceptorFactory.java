/*
 * Produces the ErrorResponseInterceptor by passing a Gson instance to
 * NetworkModule2.provideErrorLoggingInterceptor, returning the module's result through
 * ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.interceptor.ErrorResponseInterceptor;
import com.google.gson.Gson;

public abstract class ErrorResponseInterceptorFactory implements InstanceProvider {

  public static ErrorResponseInterceptor provideGsonMapper(NetworkModule2 module,
      Gson dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideErrorLoggingInterceptor(dependency));
  }
}
