/*
 * Builds, once per instance, a Retrofit-backed REST interface for a fixed remote API and hands it
 * out through getApi. Field initialization drives the flow: the Gson configuration is created
 * first, then getRetrofitBuilder combines it with an OkHttp client from getOkHttpBuilder, and the
 * finished Retrofit creates the IMindboxApiRest proxy. Nothing is rebuilt later, so the base URL
 * and client settings stay fixed for the object's life.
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

import ru.welnonix.model.api.api_interface.IApiMindboxClient;
import ru.welnonix.model.api.api_interface.rest_schema.IMindboxApiRest;

public class ApiMindboxClient implements IApiMindboxClient {

    private static final int CONNECTION_TIMEOUT_SEC = 60;
    private static final int WRITE_TIMEOUT_SEC = 60;
    private static final int READ_TIMEOUT_SEC = 60;

    /**
     * Must stay declared above apiRest. Field initializers run in declaration order, and the
     * apiRest initializer reads this builder through getRetrofitBuilder, so moving it below would
     * hit a null reference.
     */
    private GsonBuilder gsonBuilder = getGsonBuilder();

    private final IMindboxApiRest apiRest = getRetrofitBuilder().build().create(IMindboxApiRest.class);

    private GsonBuilder getGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // JSON keys are matched to Java field names in snake case, so a field orderId is read from
        // and written as order_id.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter());
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");

        gsonBuilder.setLenient();

        return gsonBuilder;
    }

    @NonNull
    private HttpLoggingInterceptor.Level getLoggingLevel() {
        // NONE makes the logging interceptor pass traffic through without writing anything.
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
        clientBuilder.addNetworkInterceptor(logging);

        for (Interceptor interceptor : addInterceptors) {
            clientBuilder.addInterceptor(interceptor);
        }

        return clientBuilder;
    }

    private Retrofit.Builder getRetrofitBuilder() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        retrofitBuilder.baseUrl("https://api.mindbox.ru");
        // Add converter handling empty body responses
        retrofitBuilder.addConverterFactory(new NullOnEmptyConverterFactory());
        // Retrofit asks converter factories in the order they were added, so the empty-body
        // factory above gets the first chance at each type and Gson handles whatever it declines.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(getOkHttpBuilder().build());

        return retrofitBuilder;
    }

    @Override
    public IMindboxApiRest getApi() {
        return apiRest;
    }

}
