// Stand-in for the Yandex ID sign-in SDK (com.yandex.android:authsdk 3.x; only 2.1.0, with another API, is served):
// why a sign-in failed.
package com.yandex.authsdk

class YandexAuthException(message: String) : Exception(message)
