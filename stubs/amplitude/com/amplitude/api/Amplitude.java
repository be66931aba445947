// Stands in for the Amplitude Android SDK 2.x (com.amplitude:android-sdk, not served here): an analytics
// client that keeps what it is told and sends nothing.
package com.amplitude.api;

/** Holds the process-wide client. */
public final class Amplitude {

    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
