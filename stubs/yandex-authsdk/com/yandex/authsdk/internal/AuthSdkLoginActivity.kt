// Stand-in for the Yandex ID sign-in SDK (com.yandex.android:authsdk 3.x; only 2.1.0, with another API, is served):
// the sign-in screen. No Yandex ID account is on this device, so it closes at once as cancelled,
// unless a test's own call put one there (signInAs): then it closes signed in with that account's token.
package com.yandex.authsdk.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.yandex.authsdk.YandexAuthToken

class AuthSdkLoginActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = account
        if (token == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(
                RESULT_OK,
                Intent()
                    .putExtra(EXTRA_TOKEN, token.value)
                    .putExtra(EXTRA_EXPIRES_IN, token.expiresIn),
            )
        }
        finish()
    }

    companion object {
        const val EXTRA_TOKEN = "com.yandex.authsdk.EXTRA_TOKEN"
        const val EXTRA_EXPIRES_IN = "com.yandex.authsdk.EXTRA_EXPIRES_IN"

        @Volatile
        internal var account: YandexAuthToken? = null
            private set

        /** The account the sign-in screen signs in with from now on; null (default): none, it answers cancelled. */
        @JvmStatic
        fun signInAs(token: YandexAuthToken?) {
            account = token
        }
    }
}
