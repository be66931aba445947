/*
 * Sends analytics events and revenue to AppMetrica. The constructor activates the SDK and turns on
 * activity auto-tracking, so it must run before any event is reported. Events carry user
 * properties under the key user_properties. The properties object is static, so setUserProperties
 * on any instance also changes what the static logRevenue writes.
 */
package ru.welnonix.model.analytics.analytics_impl;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.Revenue;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Currency;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsUserProperties;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.util.Logger2;

public class YandexAnalyticsFunction extends BaseAnalyticsFunction {
    public static final String TAG = YandexAnalyticsFunction.class.getSimpleName();

    /**
     * Static and replaced by setUserProperties, so every instance and logRevenue share the last
     * object that was set.
     */
    private static IAnalyticsUserProperties mUserProperties = new AnalyticsUserPropertiesImpl();

    public YandexAnalyticsFunction(Context context, PrefsRepository prefsRepository) {
        super(prefsRepository);
        Logger2.i(TAG, "constructor invoked");
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        YandexMetrica.activate(context, config);
        // Casts the context, so a non-Application context throws ClassCastException here.
        YandexMetrica.enableActivityAutoTracking((Application) context);
    }

    public static void logRevenue(Context context, IPrice pPrice, String orderId, String pOrderType, boolean pDelivery) {
        // Divides by 100: a long of 12345 is reported as 123.45 RUB.
        double price = pPrice.getActualPriceAsLong() * 1.0 / 100.00;
        Currency currency = Currency.getInstance("RUB");
        // The payload is built by string concatenation, so a null user id, name or device id
        // appears as the quoted text null.
        Revenue revenue = Revenue.newBuilder(price, currency)
                .withPayload(
                        "{\"OrderID\":\"" + orderId + "\"" +
                            ", \"source\":\"" + pOrderType + "\"" +
                            ", \"delivery\":\"" + pDelivery + "\"" +
                            ", \"user_properties\": {" +
                                    "\"user_id\":\"" + mUserProperties.getUserId() + "\"" +
                                    ", \"user_name\":\"" + mUserProperties.getUserName() + "\"" +
                                    ", \"device_id\":\"" + mUserProperties.getDeviceId() + "\"" +
                            "}" +
                        "}"
                )
                .build();
        // Revenue goes through a named reporter rather than the YandexMetrica.reportEvent path
        // used below.
        YandexMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportRevenue(revenue);
    }

    @Override
    public void setUserProperties(IAnalyticsUserProperties pUserProperties){
        if(pUserProperties!=null) mUserProperties = pUserProperties;
    }

    @Override
    public void logEvent(@NonNull String pEventName, @Nullable JSONObject pParams, @Nullable JSONObject pAdditionalParams) {
        // As with AppsFlyer, user_properties is written into the caller's JSONObject when one is
        // given; the event is then reported as a JSON string.
        JSONObject params = pParams != null ? pParams : new JSONObject();
        try {
            params.put("user_properties",mUserProperties.getProperties());
        } catch (JSONException e) {
            Logger2.e(e);
        }

        Logger2.i(TAG, pEventName + ":" + params.toString());

        YandexMetrica.reportEvent(pEventName,params.toString());
    }

    @Override
    public void logEventFromMap(@NonNull String pEventName, @Nullable HashMap<String, Object> pParams) {
        HashMap<String, Object> params = pParams != null ? pParams : new HashMap<>();
        // Map values go to reportEvent as they are, so user_properties is a JSONObject inside the
        // map.
        params.put("user_properties",mUserProperties.getProperties());

        Logger2.i(TAG, pEventName + ":" + params.toString());

        YandexMetrica.reportEvent(pEventName,params);
    }

    @Override
    public void logMapJsonParamsEvent(@NonNull String pEventName, @Nullable HashMap<String, Object> pParams,
                             @Nullable JSONObject pAdditionalParams){
        // Only the map form is sent.
        logEventFromMap(pEventName, pParams);
    }
}
