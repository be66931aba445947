/*
 * Builds a Retrofit-backed IApiYandex proxy over its own OkHttp client, whose network chain runs
 * ErrorInterceptor, and exposes it through getApi. The constructor runs the steps in a fixed
 * order: Gson configuration, then the OkHttp builder, then Retrofit, which reads both. The client
 * builder and Retrofit sit in static fields, so each new instance replaces the ones left by the
 * previous instance. Unlike the other two clients, it registers no empty-body converter, so Gson
 * handles every response body.
 */
package ru.welnonix.model.api.api_impl.api_network;

import androidx.annotation.NonNull;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.welnonix.model.api.api_impl.interceptor.ErrorInterceptor;
import ru.welnonix.model.api.api_interface.rest_schema.IApiYandex;

public class YandexNetworkClientImpl {

    private static final int CONNECTION_TIMEOUT_SEC = 60;
    private static final int WRITE_TIMEOUT_SEC = 60;
    private static final int READ_TIMEOUT_SEC = 60;

    private GsonBuilder mGsonBuilder;
    private final IApiYandex mApiRest;

    private static OkHttpClient.Builder mClientBuilder;
    private static Retrofit mRetrofit;

    public YandexNetworkClientImpl() {
        super();

        // This order is required. getRetrofitBuilder reads mGsonBuilder and mClientBuilder, so
        // leaving either unset would cause a null reference.
        mGsonBuilder = getGsonBuilder();
        mClientBuilder = getOkHttpBuilder();
        mRetrofit = getRetrofitBuilder().build();
        mApiRest = mRetrofit.create(IApiYandex.class);
    }

    private GsonBuilder getGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter());
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");

        gsonBuilder.setLenient();

        return gsonBuilder;
    }

    @NonNull
    private HttpLoggingInterceptor.Level getLoggingLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    private OkHttpClient.Builder getOkHttpBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.connectTimeout(CONNECTION_TIMEOUT_SEC, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(WRITE_TIMEOUT_SEC, TimeUnit.SECONDS);
        clientBuilder.readTimeout(READ_TIMEOUT_SEC, TimeUnit.SECONDS);

        List<Interceptor> addInterceptors = new ArrayList<>();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(getLoggingLevel());

        // OkHttp runs network interceptors in the order added, so ErrorInterceptor wraps the
        // logging interceptor and sees each response after it has passed through logging.
        clientBuilder.addNetworkInterceptor(new ErrorInterceptor());
        clientBuilder.addNetworkInterceptor(logging);

        for (Interceptor interceptor : addInterceptors) {
            clientBuilder.addInterceptor(interceptor);
        }

        return clientBuilder;
    }

    private Retrofit.Builder getRetrofitBuilder() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://orderapp.example");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(mGsonBuilder.create()));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // A new OkHttpClient is built from the static builder for this Retrofit.
        retrofitBuilder.client(mClientBuilder.build());

        return retrofitBuilder;
    }

    public IApiYandex getApi() {
        return mApiRest;
    }
}
