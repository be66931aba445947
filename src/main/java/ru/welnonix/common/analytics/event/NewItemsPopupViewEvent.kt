/*
 * Declares the new-items popup view event, which is sent with no parameters.
 */
package ru.welnonix.common.analytics.event

class NewItemsPopupViewEvent : AnalyticsEvent("new_items_popup_view")
