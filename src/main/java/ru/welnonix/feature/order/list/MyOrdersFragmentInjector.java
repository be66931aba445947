/*
 * Static setters that write a MyOrdersFragment's presenter provider and network manager straight
 * into its fields, so those fields must stay visible within this package.
 */
package ru.welnonix.feature.order.list;

import network.AppNetworkManager;
import javax.inject.Provider;

public abstract class MyOrdersFragmentInjector {
    public static void injectPresenterProvider(MyOrdersFragment instance, Provider presenterProvider) {
        instance.presenterProvider = (presenterProvider);
    }

    public static void injectAppNetworkManager(MyOrdersFragment instance, AppNetworkManager appNetworkManager) {
        instance.appNetworkManager = (appNetworkManager);
    }
}
