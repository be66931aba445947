/*
 * Base for interceptors that can answer requests with canned responses read from app assets
 * instead of the network. As written, intercept forwards every request unchanged. The protected
 * helpers let a subclass pick an asset by URL and wrap text in a JSON or HTML response. The
 * mutable code field is shared state: the private helpers set it to the status matching the asset
 * they return.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.welnonix.App;
import ru.welnonix.util.AssetsHelper;

public class FakeInterceptor implements Interceptor {
    private static final String TAG = "FakeInterceptor";

    @Inject
    Context context;

    /**
     * Status for fake responses. It starts at 200 and is overwritten by the helpers below, so it
     * holds the last status chosen.
     */
    protected int code = 200;

    @Inject
    public FakeInterceptor() {
        App.getAppComponent().inject(this);
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    @NonNull
    protected String getFakeResponseString(String url) throws IOException {
        String jsonString = "";

        // Only a URL ending in payments/bankCard has a mock. Every other URL yields an empty
        // string rather than null.
        if(url.endsWith("payments/bankCard")){
            jsonString = AssetsHelper.getStringFromFile(context, "api_mock/yandex_bankcard_202.json");
        }
        return jsonString;
    }

    private String fakeErrorCheckCode() throws IOException {
        code = 500;
        return AssetsHelper.getStringFromFile(context, "api_mock/game/check_code_error.json");
    }

    private String fakeAlriNo() throws IOException {
        code = 475;
        return AssetsHelper.getStringFromFile(context, "api_mock/tech_works_error.json");
    }

    private String fakeHtmlError() throws IOException {
        code = 502;
        return AssetsHelper.getStringFromFile(context, "api_mock/error.html");
    }

    /**
     * Wraps the text as an application/json body with the given status. The text is also used as
     * the status message.
     */
    protected Response buildFakeResponse(@NonNull Chain chain, String jsonString, int code){
        Response.Builder newResponseBuilder = new Response.Builder();

        newResponseBuilder.code(code);
        newResponseBuilder.message(jsonString);
        newResponseBuilder.request(chain.request());
        newResponseBuilder.protocol(Protocol.HTTP_1_0);
        newResponseBuilder.body(ResponseBody.create(MediaType.parse("application/json"), jsonString.getBytes()));
        newResponseBuilder.addHeader("content-type", "application/json");

        return newResponseBuilder.build();
    }

    /**
     * Same as buildFakeResponse, but labels the body text/html.
     */
    protected Response buildFakeHtmlResponse(@NonNull Chain chain, String htmlString, int code){
        Response.Builder newResponseBuilder = new Response.Builder();

        newResponseBuilder.code(code);
        newResponseBuilder.message(htmlString);
        newResponseBuilder.request(chain.request());
        newResponseBuilder.protocol(Protocol.HTTP_1_0);
        newResponseBuilder.body(ResponseBody.create(MediaType.parse("text/html"), htmlString.getBytes()));
        newResponseBuilder.addHeader("content-type", "text/html");

        return newResponseBuilder.build();
    }
}
