/*
 * Shows a consent dialog for an incoming SMS and passes the one-time code from it to
 * onCodeReceive. startSmsUserConsent asks the SmsRetriever client to start listening.
 * onSmsIntentReceive takes the retriever broadcast and launches the consent intent it carries. The
 * launcher sends the dialog's result to onSmsPermissionAllow, which extracts and parses the code.
 * The launcher is a property initializer so that it is registered while the controller is
 * constructed, before the activity is started, as AndroidX requires.
 */
package ru.welnonix.common.sms

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

class SmsVerificationController(override val activity: ComponentActivity, override val onCodeReceive: (String) -> Unit) :
    ISmsVerificationController<Task<Void>>(activity, onCodeReceive) {

    override val filterAction: String = SmsRetriever.SMS_RETRIEVED_ACTION

    // регистрируем лаунчер для запроса на получение смс
    private val smsReceivePermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSmsPermissionAllow(result)
    }

    override fun onSmsIntentReceive(intent: Intent) {
        val extras = intent.extras
        // A missing extra or one that is not a Status skips everything silently.
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        status?.let {
            if (it.statusCode == CommonStatusCodes.SUCCESS) {
                val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                // With a SUCCESS status but no consent intent, the !! throws.
                smsReceivePermissionLauncher.launch(consentIntent!!)      // когда сообщение пришло - отображаем диалог с запросом согласия
            }
        }
    }

    // обработка результата получения сообщения
    private fun onSmsPermissionAllow(result: ActivityResult) {
        // A denied or cancelled dialog gives a result other than RESULT_OK, so onCodeReceive is
        // never called.
        if (result.resultCode == Activity.RESULT_OK) {      // клиент дал согласие - получаем сообщение с кодом
            val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            message?.let {
                // When parseOneTimeCode finds no code and returns null, no callback fires.
                val code = parseOneTimeCode(it)
                code?.let { smsCode -> onCodeReceive.invoke(smsCode) }
            }
        }
    }

    // запрашиваем получение сообщение от системы
    override fun startSmsUserConsent(phoneNumber: String?): Task<Void> {
        // A null phoneNumber leaves the sender unrestricted.
        return SmsRetriever.getClient(activity).startSmsUserConsent(phoneNumber)
    }
}
