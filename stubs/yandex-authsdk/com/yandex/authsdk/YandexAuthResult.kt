// Stand-in for the Yandex ID sign-in SDK (com.yandex.android:authsdk 3.x; only 2.1.0, with another API, is served):
// how a sign-in ended.
package com.yandex.authsdk

sealed interface YandexAuthResult {
    data class Success(val token: YandexAuthToken) : YandexAuthResult

    data class Failure(val exception: YandexAuthException) : YandexAuthResult

    object Cancelled : YandexAuthResult
}
