/*
 * Creates the ErrorInterceptor with NetworkModule2.provideErrorInterceptor, passing the Context
 * first and the Gson instance second, and returns it through ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import android.content.Context;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import com.google.gson.Gson;
import ru.welnonix.data.network.interceptor.ErrorInterceptor;

public abstract class ErrorInterceptorFactory implements InstanceProvider {

  public static ErrorInterceptor provideErrorInterceptor(
      NetworkModule2 module, Context dependency, Gson dependency2) {
    return ProvisionChecks.checkProvidesResult(module.provideErrorInterceptor(dependency, dependency2));
  }
}
