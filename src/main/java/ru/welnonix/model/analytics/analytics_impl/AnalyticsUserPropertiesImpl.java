/*
 * Holds the identity and device state attached to analytics events and turns it into a JSON object
 * on demand. Setters store values as given. getProperties builds a new JSONObject on each call, so
 * callers get a snapshot of the current values.
 */
package ru.welnonix.model.analytics.analytics_impl;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsUserProperties;
import ru.welnonix.util.Logger2;

public class AnalyticsUserPropertiesImpl implements IAnalyticsUserProperties {
    private String mDeviceId;
    /**
     * Integer rather than int, so an unknown user is null and is left out of the JSON.
     */
    private Integer mUserId;
    private String mUserName;
    private boolean mIsAuthorized;
    private boolean isLocationPermissionActive;
    private boolean isGPSActive;

    /**
     * Short codes used for location_permission and is_gps_on, unlike authorized, which uses "yes"
     * and "no".
     */
    private static final String YES_KEY = "y";
    private static final String NO_KEY = "n";

    @Override
    public void setDeviceId(String pDeviceId) {
        mDeviceId = pDeviceId;
    }

    @Override
    public void setUserId(Integer pUserId) {
        mUserId = pUserId;
    }

    @Override
    public void setUserName(String pUserName) {
        mUserName = pUserName;
    }

    @Override
    public void setAuthorized(boolean pIsAuthorized) {
        mIsAuthorized = pIsAuthorized;
    }

    @Override
    public void setLocationPermissionState(boolean pIsLocationPermissionActive) {
        isLocationPermissionActive = pIsLocationPermissionActive;
    }

    @Override
    public void setGPSState(boolean pIsGPSActive) {
        isGPSActive = pIsGPSActive;
    }

    @Override
    public void setAdditionalProperties(JSONObject pAdditionalProperties) {
    }

    @Override
    public JSONObject getAdditionalProperties() {
        return null;
    }

    @Override
    public String getDeviceId() {
        return mDeviceId;
    }

    @Override
    public Integer getUserId() {
        return mUserId;
    }

    @Override
    public String getUserName() {
        return mUserName;
    }

    @Override
    public boolean isAuthorized() {
        return mIsAuthorized;
    }

    @Override
    public JSONObject getProperties() {
        // Example: a fresh object gives
        // {"authorized":"no","location_permission":"n","is_gps_on":"n"}; device_id and user_id
        // appear only when non-null, and user_name only when non-empty.
        JSONObject userProperties = new JSONObject();
        if(this.getDeviceId()!=null) {
            // Each put has its own try, so a failure is logged and the remaining keys are still
            // added.
            try {
                userProperties.put("device_id", this.getDeviceId());
            } catch (JSONException e) {
                Logger2.e(e);
            }
        }
        if(this.getUserId()!=null) {
            try {
                userProperties.put("user_id", this.getUserId());
            } catch (JSONException e) {
                Logger2.e(e);
            }
        }
        if(!TextUtils.isEmpty(this.getUserName())) {
            try {
                userProperties.put("user_name", this.getUserName());
            } catch (JSONException e) {
                Logger2.e(e);
            }
        }

        try {
            // Always present, since the boolean flag defaults to false.
            userProperties.put("authorized", this.isAuthorized() ? "yes" : "no");
        } catch (JSONException e) {
            Logger2.e(e);
        }

        try {
            userProperties.put("location_permission", isLocationPermissionActive ? YES_KEY : NO_KEY);
        } catch (JSONException e) {
            Logger2.e(e);
        }

        try {
            userProperties.put("is_gps_on", isGPSActive ? YES_KEY : NO_KEY);
        } catch (JSONException e) {
            Logger2.e(e);
        }

        return userProperties;
    }
}
