// Stand-in for the Yandex ID sign-in SDK (com.yandex.android:authsdk 3.x; only 2.1.0, with another API, is served):
// an OAuth token and its lifetime in seconds.
package com.yandex.authsdk

data class YandexAuthToken(val value: String, val expiresIn: Long)
