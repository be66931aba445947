/*
 * Static member-injection helpers that write dependencies straight into AuthenticationActivity
 * fields, so those fields must be visible within this package.
 */
package ru.welnonix.feature.auth;

import ru.welnonix.common.message_controller.MessageController;
import ru.welnonix.common.sms.SmsLauncherFactory;

public abstract class AuthActivityInjector {
    public static void injectMessageController(AuthenticationActivity authenticationActivity, MessageController messageController) {
        authenticationActivity.messageController = messageController;
    }

    /**
     * The provider is a raw type, so nothing checks what it supplies when the field receives it.
     */
    public static void injectPresenterProvider(AuthenticationActivity authenticationActivity, javax.inject.Provider presenterProvider) {
        authenticationActivity.presenterProvider = presenterProvider;
    }

    /**
     * The field named smsVerificationControllerProvider receives an SmsLauncherFactory instance.
     */
    public static void injectSmsVerificationControllerProvider(AuthenticationActivity authenticationActivity, SmsLauncherFactory smsLauncherFactory) {
        authenticationActivity.smsVerificationControllerProvider = smsLauncherFactory;
    }
}
