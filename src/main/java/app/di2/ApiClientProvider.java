/*
 * Assembles the DataBase network client from nine collaborators: the HTTP logger, default headers,
 * ChuckInterceptor, debug config, error interceptor, date-time adapter, device cookies and two
 * call adapter factories.
 */
package app.di2;

import app.network4.DataBase;
import app.network.interceptor.DefaultHeadersInterceptor;
import app.network.interceptor.DeviceCookieInterceptor;
import app.network.rx.RxJavaCallAdapterFactory;
import app.network.calladapter.ErrorConvertingCallAdapterFactory;
import ru.welnonix.data.network.common.DateTimeTypeAdapter;
import ru.welnonix.data.network.config.DebugConfigStorage;
import ru.welnonix.data.network.interceptor.ErrorInterceptor;

public abstract class ApiClientProvider implements dagger.internal.Factory {

    public static DataBase provideApiClient(NetworkModule2 module, okhttp3.logging.HttpLoggingInterceptor p1, DefaultHeadersInterceptor p2, com.readystatesoftware.chuck.ChuckInterceptor p3, DebugConfigStorage p4, ErrorInterceptor p5, DateTimeTypeAdapter p6, DeviceCookieInterceptor p7, RxJavaCallAdapterFactory p8, ErrorConvertingCallAdapterFactory p9) {
        // All nine arguments go to provideRecommendationNetworkClient in their declared order; a
        // null client throws NullPointerException, so injection fails at this point.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecommendationNetworkClient(p1, p2, p3, p4, p5, p6, p7, p8, p9));
    }
}
