package ru.welnonix.common.sms;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function1;

public interface SmsLauncherFactory {

    /**
     * Ties a controller factory to one activity and the callback that receives codes.
     */
    SmsVerificationControllerFactory create(ComponentActivity activity, Function1 codeReceivedCallback);
}
