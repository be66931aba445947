/*
 * Holds one bank record exchanged as JSON, with kotlinx.serialization mapping its snake_case keys
 * onto these properties.
 */
package com.yandex.pay.core.network.models.banks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the first five keys is missing; the last four may be absent and then
 * default to null, or to false for isWebClientActive.
 */
@Serializable
public data class AvailableBankDto(
    @SerialName("member_id")
    public val memberId: String,
    @SerialName("is_sbscr_supported")
    public val isTokenSubscribeSupported: Boolean,
    @SerialName("member_name")
    public val memberName: String,
    @SerialName("member_name_rus")
    public val memberNameRus: String,
    @SerialName("issuer_bank")
    public val issuerBank: String,
    @SerialName("schema")
    public val bankScheme: String? = null,
    @SerialName("package_name")
    public val bankPackageName: String? = null,
    @SerialName("web_client_url")
    public val webClientUrl: String? = null,
    @SerialName("is_web_client_active")
    public val isWebClientActive: Boolean? = false,
)
