// Stands in for the Amplitude Android SDK 2.x client: it keeps its settings and the user id and sends nothing.
package com.amplitude.api;

import android.content.Context;

import org.json.JSONObject;

public class AmplitudeClient {

    private String apiKey;
    private String userId;
    private boolean loggingEnabled = true;

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableLogging(boolean enableLogging) {
        this.loggingEnabled = enableLogging;
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
    }

    public void logRevenueV2(Revenue revenue) {
    }

    public AmplitudeClient setUserId(String userId, boolean startNewSession) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
