/*
 * Static setter used in member injection that places an AlertAnalyticsLogger into
 * InfoAlertFragment's alertAnalyticsLogger field.
 */
package ru.welnonix.common.ui.alert.fragment;

import ru.welnonix.common.ui.alert.AlertAnalyticsLogger;

public abstract class InfoAlertFragmentMembersInjector {

    public static void injectAlertAnalyticsLogger(
            InfoAlertFragment instance, AlertAnalyticsLogger alertAnalyticsLogger) {
        instance.alertAnalyticsLogger = alertAnalyticsLogger;
    }
}
