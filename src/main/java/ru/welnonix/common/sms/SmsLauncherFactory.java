/*
 * Dagger assisted factory that takes an activity and a code-received callback and returns a
 * SmsVerificationControllerFactory.
 */
package ru.welnonix.common.sms;

import androidx.activity.ComponentActivity;

import dagger.assisted.AssistedFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@AssistedFactory
public interface SmsLauncherFactory {

    SmsVerificationControllerFactory create(ComponentActivity activity, Function1<String, Unit> codeReceivedCallback);
}
