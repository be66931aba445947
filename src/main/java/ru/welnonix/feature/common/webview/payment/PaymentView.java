/*
 * View contract for the payment screen: LoadingView's loading calls plus a command to close.
 */
package ru.welnonix.feature.common.webview.payment;

import ru.welnonix.feature.base.LoadingView;

public interface PaymentView extends LoadingView {

    void close();
}
