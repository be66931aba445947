/*
 * View contract that adds opening a payment widget to LoadingView's calls.
 */
package ru.welnonix.feature.lifeline.pay;

import ru.welnonix.feature.base.LoadingView;

public interface LifeLinePayView extends LoadingView {
    void openPayWidget(String widgetToken, long orderId);
}
