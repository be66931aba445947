/*
 * Assembles the app's NetworkClient from fourteen inputs via NetworkModule2.createNetworkClient.
 * These are the Context, eight interceptors, the debug configuration storage and server type, a
 * date-time type adapter, and two call-adapter factories. The ErrorConvertingCallAdapterFactory
 * comes from ErrorConvertingCallAdapterFactoryProvider, and SbpApiProvider builds on the resulting
 * client. A null client from the module throws NullPointerException rather than reaching any API
 * provider.
 */
package app.di2;

import android.content.Context;

import app.network.calladapter.ErrorConvertingCallAdapterFactory;
import app.network.interceptor.DebugMockInterceptor;
import app.network.interceptor.DefaultHeadersInterceptor;
import app.network.interceptor.ErrorResponseInterceptor;
import app.network.interceptor.OrderCreateInterceptor;
import app.network.interceptor.AlriNoInterceptor;
import app.network.rx.RxJavaCallAdapterFactory;
import app.network2.NetworkClient;
import ru.welnonix.data.network.common.DateTimeTypeAdapter;
import ru.welnonix.data.network.config.DebugConfigStorage;
import ru.welnonix.data.network.config.ServerType;
import ru.welnonix.data.network.interceptor.ErrorInterceptor;

/**
 * Abstract, so only the static provide method is used.
 */
public abstract class NetworkClientProvider implements dagger.internal.Factory {
  /**
   * Parameters are forwarded in declared order; the order in which the interceptors are installed
   * is decided inside createNetworkClient, not here.
   */
  public static NetworkClient provide(NetworkModule2 networkModule2,
      Context context, okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor,
      DefaultHeadersInterceptor defaultHeadersInterceptor, com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor,
      DebugConfigStorage debugConfigStorage, ErrorInterceptor errorInterceptor,
      AlriNoInterceptor alriNoInterceptor, ErrorResponseInterceptor errorResponseInterceptor,
      DebugMockInterceptor debugMockInterceptor, ServerType serverType,
      DateTimeTypeAdapter dateTimeTypeAdapter,
      OrderCreateInterceptor orderCreateInterceptor, RxJavaCallAdapterFactory rxJavaCallAdapterFactory,
      ErrorConvertingCallAdapterFactory errorConvertingCallAdapterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule2.createNetworkClient(context, httpLoggingInterceptor, defaultHeadersInterceptor, chuckInterceptor, debugConfigStorage, errorInterceptor, alriNoInterceptor, errorResponseInterceptor, debugMockInterceptor, serverType, dateTimeTypeAdapter, orderCreateInterceptor, rxJavaCallAdapterFactory, errorConvertingCallAdapterFactory));
  }
}
