/*
 * A Dagger assisted factory. Each call to get builds a new GmsSmsVerificationController with the
 * same activity and callback.
 */
package ru.welnonix.common.sms

import androidx.activity.ComponentActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Provider as PresenterProvider

class SmsVerificationControllerFactory @AssistedInject constructor(
    @Assisted private val activity: ComponentActivity,
    @Assisted private val onCodeReceive: @JvmSuppressWildcards (code: String) -> Unit,
) : PresenterProvider<ISmsVerificationController<*>> {

    override fun get(): ISmsVerificationController<*> =
        GmsSmsVerificationController(activity, onCodeReceive)

}
