package com.yandex.pay.core.network.models.contacts

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Value class for contact's ID
 */
@JvmInline
@Serializable
value class ContactId internal constructor(val value: String)
