/*
 * Builds the ProfileLinkRequest network client from logging, debug-inspector and automation-key
 * interceptors, the debug config storage, the server type, and the Rx and error-converting call
 * adapter factories, with NetworkModule2.provideGeocoderNetworkClient.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.calladapter.ErrorConvertingCallAdapterFactory;
import app.network.debug.DebugInspectorInterceptor;
import app.network.interceptor.AutomationAuthKeyInterceptor;
import app.network.logging.RequestLoggingInterceptor;
import app.network.rx.RxErrorCallAdapterFactory;
import geocoder.network.ProfileLinkRequest;
import ru.welnonix.data.network.config.DebugConfigStorage;
import ru.welnonix.data.network.config.ServerType;

public abstract class ProfileLinkRequestFactory implements InstanceProvider {

  /**
   * Six of the seven input types are produced by factories here; only RequestLoggingInterceptor is
   * not, so changes to those factories reach this client.
   */
  public static ProfileLinkRequest provideNetworkClient(NetworkModule2 module,
      RequestLoggingInterceptor dependency, DebugInspectorInterceptor dependency2,
      AutomationAuthKeyInterceptor dependency3, DebugConfigStorage dependency4,
      ServerType dependency5, RxErrorCallAdapterFactory dependency6, ErrorConvertingCallAdapterFactory dependency7) {
    // Arguments go to the module in declaration order before the provision check.
    return ProvisionChecks.checkProvidesResult(module.provideGeocoderNetworkClient(dependency,
        dependency2, dependency3, dependency4, dependency5, dependency6, dependency7));
  }
}
