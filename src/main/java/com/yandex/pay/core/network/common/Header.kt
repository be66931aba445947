package com.yandex.pay.core.network.common

/**
 * HTTP headers the SDK sends, with their names on the wire in [value].
 */
internal enum class Header(val value: String) {
    Accept("Accept"),
    AppVersion("X-App-Version"),
    Authorization("Authorization"),
    Connection("Connection"),
    ContentType("Content-Type"),
    FormId("X-Form-ID"),
    LibVersion("X-Lib-Version"),
    MerchantId("X-Merchant-ID"),
    OAuthToken("X-OAuth-Token"),
    Platform("X-SDK-Platform"),
    PlatformSdk("X-Platform-SDK"),
    RequestId("X-Request-ID"),
    SdkVersion("X-SDK-Version"),
    ServiceToken("X-Service-Token"),
    SessionId("X-Session-ID"),
    UserAgent("User-Agent"),
}
