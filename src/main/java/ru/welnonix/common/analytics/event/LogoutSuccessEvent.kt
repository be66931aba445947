/*
 * Declares the logout-success analytics event, which carries no parameters.
 */
package ru.welnonix.common.analytics.event

class LogoutSuccessEvent : AnalyticsEvent("logout_success")
