/*
 * Fixed analytics event whose only data is the name passed to AnalyticsEvent.
 */
package ru.welnonix.common.analytics.event;

public final class CompleteRegistrationEvent extends AnalyticsEvent {
    public CompleteRegistrationEvent() {
        super("af_complete_registration");
    }
}
