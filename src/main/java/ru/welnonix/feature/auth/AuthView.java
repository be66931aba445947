/*
 * Declares what the authentication presenter can ask the screen to do: show loading, react to a
 * valid code for a new or an existing user, tick a timer, show the code input, and show messages
 * and SMS code errors.
 */
package ru.welnonix.feature.auth;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.feature.base.LoadingView;

public interface AuthView extends LoadingView {
    void onCodeValidNewUser();

    void onCodeValidOldUser();

    void onTimer(long millis);

    void setCodeNotSending();

    void showCodeInput(String providedPhoneNumber, String phoneNumber);

    void showInfoMessage(Message message);

    void showSmsCodeError(String error, boolean isFatal);

    /**
     * Calls showSmsCodeError with a default argument. When bit 2 is set in value, isFatal is
     * replaced with true; otherwise the passed isFatal is kept, and a non-null obj throws. For
     * example, value 2 with isFatal false calls showSmsCodeError(error, true).
     */
    public abstract class ShowSmsCodeErrorDefaults {
        public static void showSmsCodeError(
                AuthView instance, String error, boolean isFatal, int value,
                Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSmsCodeError");
            }
            if ((value & 2) != 0) {
                isFatal = true;
            }
            instance.showSmsCodeError(error, isFatal);
        }
    }
}
