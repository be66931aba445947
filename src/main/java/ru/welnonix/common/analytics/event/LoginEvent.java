/*
 * Fixed analytics event whose only data is the name passed to AnalyticsEvent.
 */
package ru.welnonix.common.analytics.event;

public final class LoginEvent extends AnalyticsEvent {
    public LoginEvent() {
        super("af_login");
    }
}
