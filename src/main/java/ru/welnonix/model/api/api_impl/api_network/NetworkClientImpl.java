/*
 * Wraps a caller-supplied OkHttpClient in Retrofit and exposes the resulting IApiRest proxy, with
 * a base URL that can be changed at runtime. The constructor and setBaseUrl both rebuild Retrofit
 * through getRetrofitBuilder with the same Gson and client, so only the base URL differs between
 * builds. The Retrofit is held in a static field shared by all instances, so the most recent
 * constructor or setBaseUrl call on any instance decides what getRetrofit returns.
 */
package ru.welnonix.model.api.api_impl.api_network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.welnonix.model.api.api_interface.IClientBaseUrlAdjustable;
import ru.welnonix.model.api.api_interface.INetworkClient;
import ru.welnonix.model.api.api_interface.rest_schema.IApiRest;
import ru.welnonix.util.Logger2;

public class NetworkClientImpl implements INetworkClient, IClientBaseUrlAdjustable {
    private static final String TAG = NetworkClientImpl.class.getSimpleName();

    private GsonBuilder mGsonBuilder = getGsonBuilder();
    private OkHttpClient okHttpClient;
    private static Retrofit mRetrofit;
    private IApiRest mApiRest;

    public NetworkClientImpl(OkHttpClient okHttpClient) {
        super();
        // Assigned before the Retrofit build below because getRetrofitBuilder passes this field to
        // the builder.
        this.okHttpClient = okHttpClient;
        mRetrofit = getRetrofitBuilder("https://orderapp.example").build();
        mApiRest = mRetrofit.create(IApiRest.class);
    }

    private GsonBuilder getGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter());
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");

        gsonBuilder.setLenient();

        return gsonBuilder;
    }

    public static Retrofit getRetrofit() {
        return mRetrofit;
    }

    private Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        retrofitBuilder.baseUrl(baseUrl);
        // Add converter handling empty body responses
        retrofitBuilder.addConverterFactory(new NullOnEmptyConverterFactory());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(mGsonBuilder.create()));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(okHttpClient);

        return retrofitBuilder;
    }

    @Override
    public IApiRest getApi() {
        return mApiRest;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        // Proxies taken from getApi before this call stay bound to the old Retrofit and keep the
        // previous base URL. Only calls made through getApi afterwards use the new one.
        mRetrofit = getRetrofitBuilder(baseUrl).build();
        mApiRest = mRetrofit.create(IApiRest.class);
        Logger2.debug(TAG, "set new baseUrl=" + baseUrl);
    }
}
