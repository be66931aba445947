/*
 * An inline wrapper that types a transaction id string, which kotlinx.serialization writes as the
 * bare string.
 */
package com.yandex.pay.core.network.models.transaction

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
public value class TransactionId(public val value: String)
