/*
 * Sends analytics events to AppsFlyer, attaching the current user properties under the key
 * user_properties. JSON parameters are converted to a map with Gson before AppsFlyerLib.logEvent
 * is called, while map parameters are passed on as they are.
 */
package ru.welnonix.model.analytics.analytics_impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsUserProperties;
import ru.welnonix.util.Logger2;

public class AppsFlyerAnalyticsFunction extends BaseAnalyticsFunction {
    public static final String TAG = AppsFlyerAnalyticsFunction.class.getSimpleName();

    /**
     * The default object lets events be logged before setUserProperties is called; a null argument
     * there keeps the existing object.
     */
    private IAnalyticsUserProperties mUserProperties = new AnalyticsUserPropertiesImpl();
    private final Context context;

    public AppsFlyerAnalyticsFunction(Context context, PrefsRepository prefsRepository) {
        super(prefsRepository);
        this.context = context;
    }

    @Override
    public void setUserProperties(IAnalyticsUserProperties pUserProperties){
        if(pUserProperties!=null) mUserProperties = pUserProperties;
    }

    @Override
    public void logEvent(@NonNull String pEventName, @Nullable JSONObject pParams, @Nullable JSONObject pAdditionalParams) {
        // When params are given, user_properties is written into the caller's own JSONObject.
        JSONObject params = pParams != null ? pParams : new JSONObject();
        try {
            params.put("user_properties",mUserProperties.getProperties());
        } catch (JSONException e) {
            Logger2.e(e);
        }

        Logger2.i(TAG, pEventName + ":" + params.toString());

        // Gson reads untyped JSON numbers as Double, so a user_id of 42 arrives as 42.0, and the
        // nested user_properties becomes a nested map.
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
        Map<String,Object> eventValue = gson.fromJson(params.toString(), type);

        AppsFlyerLib.getInstance().logEvent(context, pEventName,eventValue);
    }

    @Override
    public void logEventFromMap(@NonNull String pEventName, @Nullable HashMap<String, Object> pParams) {
        HashMap<String, Object> params = pParams != null ? pParams : new HashMap<>();
        // Here the value is the JSONObject itself, not converted to a map, and it is put into the
        // caller's own map.
        params.put("user_properties",mUserProperties.getProperties());

        Logger2.i(TAG, pEventName + ":" + params.toString());

        AppsFlyerLib.getInstance().logEvent(context, pEventName,params);
    }

    @Override
    public void logMapJsonParamsEvent(@NonNull String pEventName, @Nullable HashMap<String, Object> pParams,
                             @Nullable JSONObject pAdditionalParams){
        // Only the JSON form is sent, with pAdditionalParams as the main parameters.
        logEvent(pEventName, pAdditionalParams, null);
    }
}
