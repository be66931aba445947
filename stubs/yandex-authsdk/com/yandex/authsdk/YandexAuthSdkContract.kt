// Stand-in for the Yandex ID sign-in SDK (com.yandex.android:authsdk 3.x; only 2.1.0, with another API, is served):
// the activity result contract of a sign-in. No Yandex ID account is on this device: a launch
// answers Cancelled at once, unless a test gave the sign-in screen an account
// (AuthSdkLoginActivity.signInAs); then the screen opens and its result is Success with that
// account's token. A result without a token is Cancelled when the user left the screen, else a Failure.
package com.yandex.authsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.authsdk.internal.AuthSdkLoginActivity

class YandexAuthSdkContract internal constructor() :
    ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {

    override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent =
        Intent(context, AuthSdkLoginActivity::class.java)

    override fun getSynchronousResult(
        context: Context,
        input: YandexAuthLoginOptions,
    ): SynchronousResult<YandexAuthResult>? =
        if (AuthSdkLoginActivity.account == null) SynchronousResult(YandexAuthResult.Cancelled) else null

    override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult {
        val token = intent?.getStringExtra(AuthSdkLoginActivity.EXTRA_TOKEN)
        return when {
            resultCode == Activity.RESULT_OK && token != null ->
                YandexAuthResult.Success(
                    YandexAuthToken(token, intent.getLongExtra(AuthSdkLoginActivity.EXTRA_EXPIRES_IN, 0L))
                )

            resultCode == Activity.RESULT_CANCELED -> YandexAuthResult.Cancelled
            else -> YandexAuthResult.Failure(YandexAuthException("Sign-in with Yandex ID is not available"))
        }
    }
}
