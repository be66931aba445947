/*
 * Returns the AutomationAuthKeyInterceptor that
 * NetworkModule2.provideGeocoderAutomationHeaderInterceptor creates; the method needs no
 * dependency besides the module itself.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.interceptor.AutomationAuthKeyInterceptor;

public abstract class AutomationAuthKeyInterceptorFactory implements InstanceProvider {

  public static AutomationAuthKeyInterceptor provideRetryPolicy(NetworkModule2 module) {
    return ProvisionChecks
        .checkProvidesResult(module.provideGeocoderAutomationHeaderInterceptor());
  }
}
