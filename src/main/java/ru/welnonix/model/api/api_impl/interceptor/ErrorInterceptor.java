/*
 * Inspects each response passing through an OkHttp chain and turns server error signals into
 * app-wide broadcasts and crash reports. The update header is checked first, and any non-zero
 * status broadcasts an update notice and returns the response untouched. Otherwise only an HTTP
 * 400 is examined. Its body is parsed as ApiResponse, the error code inside selects a logout,
 * tech-works, SMS-code or missing-name action, and the request and response are recorded in
 * Crashlytics. Reading the body consumes it, so a replacement response carrying the same text is
 * returned.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.joda.time.DateTime;

import ru.welnonix.App;
import ru.welnonix.model.api.api_impl.api_network.DateTimeTypeAdapter;
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse;
import ru.welnonix.util.BroadcastUtil;
import ru.welnonix.util.ModelUtil;
import ru.welnonix.util.Optional;
import ru.welnonix.util.Logger2;

public class ErrorInterceptor implements Interceptor {
    private static final String TAG = "ErrorInterceptor";

    private static final String APP_NEED_UPDATE_HEADER_NAME = "x-burgerking-update";

    /**
     * Values of the update header: 1 announces an optional update and 2 a mandatory one. Any other
     * non-zero value is treated as optional.
     */
    private static final int APP_IS_ACTUAL = 0;
    private static final int APP_NEW_VERSION_AVAILABLE = 1;
    private static final int APP_MUST_BE_UPDATED = 2;

    /**
     * Compared with the HTTP status. UNAUTHORIZED_ERROR through SMS_CODE_OBSOLETE_ERROR are
     * matched against the error code inside the JSON body, not the HTTP status.
     */
    private static final int SERVER_RESPONSE_HTTP_ERROR_CODE = 400;
    private static final int UNAUTHORIZED_ERROR = 401;
    private static final int ERROR_TECH_WORKS = 475;
    private static final int INVALID_HEADER_ERROR = 462;
    private static final int NO_NAME_IN_PROFILE_ERROR = 13;
    private static final int SMS_CODE_OBSOLETE_ERROR = 14;
    private static final int ERROR_MESSAGE_BODY_SIZE_LIMIT_BYTES = 1024;

    @Inject
    Context context;

    @Inject
    public ErrorInterceptor() {
        // Fills the injected context from the application component at construction, so
        // interceptors created with new, as in the client builders, still have a Context.
        App.getAppComponent().inject(this);
    }

    private int getAppVersionUpdateStatus(Response originalResponse) {
        final String needUpdateHeader = originalResponse.header(APP_NEED_UPDATE_HEADER_NAME);

        if (!TextUtils.isEmpty(needUpdateHeader)) {
            try {
                // Non-digits are stripped before parsing. A header " 2 " gives 2, while "v1.2"
                // gives 12, which counts as an optional update. A header with no digits leaves an
                // empty string, which throws and falls back to APP_IS_ACTUAL.
                return Integer.valueOf(needUpdateHeader.trim().replaceAll("[^\\d]", ""));
            } catch (NumberFormatException e) {
                return APP_IS_ACTUAL;
            }
        }
        return APP_IS_ACTUAL;
    }


    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        final Request request = chain.request();
        final Response originalResponse = chain.proceed(request);

        final int appVersionUpdateStatus = getAppVersionUpdateStatus(originalResponse);

        // The update case returns early, so a 400 that carries the update header skips the error
        // handling below.
        if (appVersionUpdateStatus != APP_IS_ACTUAL) {
            BroadcastUtil.sendAppUpdate(context, appVersionUpdateStatus == APP_MUST_BE_UPDATED);

            return originalResponse;
        }

        int code = originalResponse.code();

        if(code == SERVER_RESPONSE_HTTP_ERROR_CODE) {
            ResponseBody responseBody = originalResponse.body();

            if(responseBody != null) {
                String errorMessage;
                // string() consumes the body, so originalResponse can no longer be read. That is
                // why a rebuilt response is returned below.
                String jsonBody = responseBody.string();
                if (!TextUtils.isEmpty(jsonBody)) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter());

                    Gson gson = gsonBuilder.create();
                    try {
                        ApiResponse jsonResponse = gson.fromJson(jsonBody, ApiResponse.class);
                        if (jsonResponse.getErrorMessage() != null) {
                            Integer errorCodeOrNull = jsonResponse.getErrorMessage().getErrorCode();
                            // A missing error code becomes -1, which matches no case, so only the
                            // Crashlytics reporting runs.
                            int errorCode = errorCodeOrNull != null ? errorCodeOrNull : -1;
                            switch (errorCode) {
                                case UNAUTHORIZED_ERROR:
                                case INVALID_HEADER_ERROR:
                                    BroadcastUtil.sendLogout(context);
                                    break;
                                case ERROR_TECH_WORKS:
                                    App.setTechWork(Optional.of(jsonResponse.getTechWork()));
                                    break;
                                case SMS_CODE_OBSOLETE_ERROR:
                                    BroadcastUtil.sendSmsCodeObsolete(context, ModelUtil.formatMessage(jsonResponse.getErrorMessage().getErrorMessage()));
                                    break;
                                case NO_NAME_IN_PROFILE_ERROR:
                                    BroadcastUtil.sendNoNameInProfile(context);
                                    break;
                            }

                            errorMessage = jsonResponse.getErrorMessage().getErrorMessage();
                            // Each request header is stored under its own key, header[0],
                            // header[1] and so on, formatted as {name} : value.
                            FirebaseCrashlytics.getInstance().setCustomKey("url", request.url().toString());
                            for (int i = 0; i < request.headers().size(); i++) {
                                FirebaseCrashlytics.getInstance().setCustomKey("header" + "[" + i + "]", String.format("{%s} : %s", request.headers().name(i), request.headers().value(i)));
                            }
                            FirebaseCrashlytics.getInstance().setCustomKey("request data", bodyToString(request.body()));
                            FirebaseCrashlytics.getInstance().setCustomKey("response data", jsonBody);
                            FirebaseCrashlytics.getInstance().recordException(new Throwable("Error from API, code=" + errorCode + " msg=" + errorMessage));
                        }
                    } catch (JsonSyntaxException exception){
                        FirebaseCrashlytics.getInstance().recordException(new Throwable("json parse exception", exception));
                        Logger2.error(exception);
                    }
                }

                // Also reached when the body text is empty or unparseable. The response is rebuilt
                // with the same text and status code.
                return buildNewResponse(chain, jsonBody, code);
            }
        }

        return originalResponse;
    }

    private String bodyToString(final RequestBody requestBody){
        // Writes the request body into an in-memory buffer and decodes it as UTF-8. A null body
        // gives an empty string, and a write failure gives a fixed placeholder text instead of an
        // exception.
        try {
            final RequestBody copy = requestBody;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "body parsing failed";
        }
    }

    private Response buildNewResponse(@NonNull Chain chain, String jsonBody, int code){
        // The replacement keeps the original status code and request but none of the original
        // headers. Only a JSON content type is added, and the body text doubles as the status
        // message.
        Response.Builder newResponseBuilder = new Response.Builder();

        newResponseBuilder.code(code);
        newResponseBuilder.message(jsonBody);
        newResponseBuilder.request(chain.request());
        newResponseBuilder.protocol(Protocol.HTTP_1_0);
        newResponseBuilder.body(ResponseBody.create(MediaType.parse("application/json"), jsonBody.getBytes()));
        newResponseBuilder.addHeader("content-type", "application/json");

        return newResponseBuilder.build();
    }
}
