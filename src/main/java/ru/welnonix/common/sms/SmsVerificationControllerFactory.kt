package ru.welnonix.common.sms

import androidx.activity.ComponentActivity
import javax.inject.Provider as PresenterProvider

class SmsVerificationControllerFactory(
    private val activity: ComponentActivity,
    private val onCodeReceive: (code: String) -> Unit,
) : PresenterProvider {

    /**
     * Each call creates a new controller and registers a new result launcher.
     */
    override operator fun get(): ISmsVerificationController<*> =
        GmsSmsVerificationController(activity, onCodeReceive)

}
