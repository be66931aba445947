/*
 * Builds the RetrofitProvider that TrisigmaApiFactory turns into TrisigmaApi, from the server
 * type, logging, debug-inspector, Trisigma error and debug mock interceptors, the debug config
 * storage, and the Rx and error-converting call adapter factories, with
 * TrisigmaModule.provideTrisigmaNetworkClient.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.interceptor.TrisigmaErrorInterceptor;
import app.network.rx.RxErrorCallAdapterFactory;
import app.network2.RetrofitProvider;
import app.network.calladapter.ErrorConvertingCallAdapterFactory;
import app.network.debug.DebugInspectorInterceptor;
import app.network.interceptor.DebugMockInterceptor;
import app.network.logging.RequestLoggingInterceptor;
import ru.welnonix.data.network.config.DebugConfigStorage;
import ru.welnonix.data.network.config.ServerType;

public abstract class RetrofitProviderFactory implements InstanceProvider {

    /**
     * Compared with ProfileLinkRequestFactory it adds the TrisigmaErrorInterceptor and
     * DebugMockInterceptor, drops the AutomationAuthKeyInterceptor, and takes ServerType as the
     * first dependency.
     */
    public static RetrofitProvider provideApiClient(
            TrisigmaModule module, ServerType dependency, RequestLoggingInterceptor dependency2, DebugInspectorInterceptor dependency3, TrisigmaErrorInterceptor dependency4, DebugConfigStorage dependency5, DebugMockInterceptor dependency6, RxErrorCallAdapterFactory dependency7, ErrorConvertingCallAdapterFactory dependency8) {
        return ProvisionChecks.checkProvidesResult(module.provideTrisigmaNetworkClient(dependency, dependency2, dependency3, dependency4, dependency5, dependency6, dependency7, dependency8));
    }
}
