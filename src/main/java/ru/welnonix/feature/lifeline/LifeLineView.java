/*
 * View contract that adds pay-screen navigation by id and info messages to LoadingView's loading
 * calls.
 */
package ru.welnonix.feature.lifeline;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.feature.base.LoadingView;

public interface LifeLineView extends LoadingView {
    void openPayScreen(long payId);

    void showInfoMessage(Message message);
}
