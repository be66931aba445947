// Stand-in for the Yandex ID sign-in SDK (com.yandex.android:authsdk 3.x; only 2.1.0, with another API, is served):
// the sign-in screen. Sign-in is not available, so it closes at once as cancelled.
package com.yandex.authsdk.internal

import android.app.Activity
import android.os.Bundle

class AuthSdkLoginActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
