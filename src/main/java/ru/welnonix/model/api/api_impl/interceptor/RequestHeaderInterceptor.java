/*
 * Adds identifying headers to each outgoing OkHttp request. The constructor first has the app
 * component inject the prefs repository. It then builds a JSON User-Agent once from device build
 * info and the stored app instance id, and logs it. On each call, intercept copies the request and
 * adds that cached User-Agent, the instance id and session id read fresh from the repository, and
 * fixed version and platform values, then passes the copy on down the chain.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.util.StringUtils;
import ru.welnonix.util.Logger2;

public class RequestHeaderInterceptor implements Interceptor {

    private final static String TAG = "RequestHeaderInterceptor";

    private static final String HEADER_USER_AGENT = "User-Agent";
    private static final String HEADER_BK_ID = "x-burgerking-id";
    private static final String HEADER_BK_PLATFORM = "x-burgerking-platform";
    private static final String HEADER_BK_VERSION = "x-burgerking-version";
    private static final String HEADER_BK_SESSION_ID = "x-burgerking-session-id";
    private static final String HEADER_BK_MARKETPLACE = "x-burgerking-marketplace";

    private static final String HEADER_BK_MARKETPLACE_HUAWEI = "huawei";

    /**
     * Filled by position in createUserAgentHeader as id, vendor, model, OS version, API level; the
     * os value is fixed text, and every value ends up as a JSON string.
     */
    private static final String USER_AGENT_FORMAT = "{" +
            "  \"id\":\"%s\"," +
            "  \"vendor\":\"%s\"," +
            "  \"model\":\"%s\"," +
            "  \"os\":\"android\"," +
            "  \"os_ver\":\"%s\"," +
            "  \"os_api\":\"%s\"" +
            "}";

    @Inject
    PrefsRepository prefsRepository;

    /**
     * Built once in the constructor and never rebuilt, whereas the id header in intercept reads
     * the repository on every request.
     */
    private String headerContent;

    public RequestHeaderInterceptor() {
        // Must run before createUserAgentHeader, which reads prefsRepository; without it that read
        // would hit a null field and throw NullPointerException.
        App.getAppComponent().inject(this);
        headerContent = createUserAgentHeader();
        Logger2.log(TAG, headerContent);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // addHeader appends rather than replaces, so a header that the original request already
        // carries is sent twice.
        builder.addHeader(HEADER_USER_AGENT, headerContent);
        builder.addHeader(HEADER_BK_ID, prefsRepository.getAppInstanceId());
        builder.addHeader(HEADER_BK_SESSION_ID, prefsRepository.getSessionId());
        builder.addHeader(HEADER_BK_VERSION, "9.12.0.g_12533");
        builder.addHeader(HEADER_BK_PLATFORM, "android");

        final String releaseType = "";
        if (!TextUtils.isEmpty(releaseType)) {
            builder.addHeader("", "1");
        }
        return chain.proceed(builder.build());
    }

    private String createUserAgentHeader() {
        String id = prefsRepository.getAppInstanceId();
        String vendor = StringUtils.INSTANCE.clearStringForRetrofitHeader(Build.MANUFACTURER);
        String model = StringUtils.INSTANCE.clearStringForRetrofitHeader(Build.MODEL);
        String osVer = StringUtils.INSTANCE.clearStringForRetrofitHeader(System.getProperty("os.version"));
        int osApi = Build.VERSION.SDK_INT;
        // The int osApi formatted with %s becomes its decimal text, e.g. API level 33 gives
        // "os_api":"33".
        return String.format(USER_AGENT_FORMAT, id, vendor, model, osVer, osApi);
    }
}
