// Stand-in for the Yandex ID sign-in SDK (com.yandex.android:authsdk 3.x; only 2.1.0, with another API, is served):
// the SDK settings.
package com.yandex.authsdk

import android.content.Context

class YandexAuthOptions(val context: Context)
