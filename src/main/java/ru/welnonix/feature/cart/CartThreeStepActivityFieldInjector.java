/*
 * Static setters that write the messageController, analyticsCommander and presenterProvider fields
 * of a CartThreeStepActivity directly, so those fields must be reachable from this package. Each
 * setter only assigns the value and does no null check.
 */
package ru.welnonix.feature.cart;

import ru.welnonix.common.message_controller.MessageController;

import app.analytics3.AnalyticsLogger;

import javax.inject.Provider;

public abstract class CartThreeStepActivityFieldInjector {

    public static void setMessageController(CartThreeStepActivity instance, MessageController messageController) {
        instance.messageController = messageController;
    }

    public static void setAnalyticsCommander(CartThreeStepActivity instance, AnalyticsLogger analyticsCommander) {
        instance.analyticsCommander = analyticsCommander;
    }

    public static void setPresenterProvider(CartThreeStepActivity instance, Provider presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
