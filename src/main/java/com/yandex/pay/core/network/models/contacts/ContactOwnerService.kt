package com.yandex.pay.core.network.models.contacts

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Wrapper for service to which contact belongs
 */
@Serializable
@JvmInline
value class ContactOwnerService internal constructor(val value: String) {
    /**
     * Exact, case-sensitive match; any other value makes both checks false.
     */
    fun isPayAccount() = value == "pay"

    fun isPassportAccount() = value == "passport"
}
