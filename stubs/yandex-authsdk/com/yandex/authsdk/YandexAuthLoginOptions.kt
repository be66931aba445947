// Stand-in for the Yandex ID sign-in SDK (com.yandex.android:authsdk 3.x; only 2.1.0, with another API, is served):
// the options of one sign-in.
package com.yandex.authsdk

class YandexAuthLoginOptions
