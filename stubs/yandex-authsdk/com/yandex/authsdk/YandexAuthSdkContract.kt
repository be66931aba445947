// Stand-in for the Yandex ID sign-in SDK (com.yandex.android:authsdk 3.x; only 2.1.0, with another API, is served):
// the activity result contract of a sign-in. Sign-in with Yandex ID is not available here: a
// launch answers Cancelled at once, and a result that comes back from the sign-in screen is
// Cancelled when the user left it, else a Failure. It never yields a token.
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
    ): SynchronousResult<YandexAuthResult> = SynchronousResult(YandexAuthResult.Cancelled)

    override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult =
        if (resultCode == Activity.RESULT_CANCELED) {
            YandexAuthResult.Cancelled
        } else {
            YandexAuthResult.Failure(YandexAuthException("Sign-in with Yandex ID is not available"))
        }
}
