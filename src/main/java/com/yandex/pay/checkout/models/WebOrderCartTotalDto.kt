/*
 * Serializable cart total that holds its amount as a string, not a number.
 */
package com.yandex.pay.checkout.models

import kotlinx.serialization.Serializable

@Serializable
class WebOrderCartTotalDto(val amount: String)
