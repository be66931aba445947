/*
 * Runs the Play Services SMS user consent flow. startSmsUserConsent makes the retriever listen for
 * a message. The caller passes broadcasts for filterAction to onSmsIntentReceive, which on success
 * launches the consent screen. If the user approves, the message text is parsed and any code goes
 * to onCodeReceive.
 */
package ru.welnonix.common.sms

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as IntentResultContract
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

class GmsSmsVerificationController(
    override val activity: ComponentActivity,
    override val onCodeReceive: (code: String) -> Unit,
) : ISmsVerificationController<Task<Void>>(activity, onCodeReceive) {

    /**
     * The launcher is registered during construction because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private val smsReceivePermissionLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        IntentResultContract(),
        ::onSmsPermissionAllow,
    )

    override val filterAction: String = SmsRetriever.SMS_RETRIEVED_ACTION

    private fun onSmsPermissionAllow(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A refusal gives a non-OK result and nothing happens. A missing message text, or one
            // with no code, is also ignored.
            val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
            val code = parseOneTimeCode(message) ?: return
            onCodeReceive(code)
        }
    }

    override fun onSmsIntentReceive(intent: Intent) {
        val extras = intent.extras
        val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        // A missing status or any status other than SUCCESS, such as a timeout, is ignored.
        when (smsRetrieverStatus?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val userMessageConsent: Intent =
                    extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
                // The consent intent is launched only if it resolves to the Play Services package.
                // Otherwise the method returns without acting.
                val target = userMessageConsent.resolveActivity(activity.packageManager) ?: return
                if (target.packageName != GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE) return
                userMessageConsent.component = target
                // Clearing the read and write URI grant flags means launching the intent grants no
                // URI access.
                userMessageConsent.flags = userMessageConsent.flags and
                    (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION).inv()
                smsReceivePermissionLauncher.launch(userMessageConsent)
            }
        }
    }

    /**
     * A null phoneNumber lets a message from any sender qualify.
     */
    override fun startSmsUserConsent(phoneNumber: String?): Task<Void> =
        SmsRetriever.getClient(activity).startSmsUserConsent(phoneNumber)
}
