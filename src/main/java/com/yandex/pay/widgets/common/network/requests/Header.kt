/*
 * Names each header the SDK sends; value holds the literal HTTP header name.
 */
package com.yandex.pay.widgets.common.network.requests

internal enum class Header(val value: String) {
    ContentType("Content-Type"),
    MerchantId("X-Merchant-ID"),
    ServiceToken("X-Service-Token"),
    Platform("X-SDK-Platform"),
    SdkType("X-SDK-Type"),
    SdkVersion("X-SDK-Version"),
}
