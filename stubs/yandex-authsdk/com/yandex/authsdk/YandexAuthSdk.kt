// Stand-in for the Yandex ID sign-in SDK (com.yandex.android:authsdk 3.x; only 2.1.0, with another API, is served):
// the entry point that hands out the sign-in contract.
package com.yandex.authsdk

class YandexAuthSdk private constructor(private val options: YandexAuthOptions) {

    val contract: YandexAuthSdkContract = YandexAuthSdkContract()

    companion object {
        fun create(options: YandexAuthOptions): YandexAuthSdk = YandexAuthSdk(options)
    }
}
