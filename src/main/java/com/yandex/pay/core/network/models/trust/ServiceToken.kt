/*
 * Wraps a service token string; kotlinx serializes it as an object with one value field.
 */
package com.yandex.pay.core.network.models.trust

import kotlinx.serialization.Serializable

@Serializable
internal data class ServiceToken(val value: String)
