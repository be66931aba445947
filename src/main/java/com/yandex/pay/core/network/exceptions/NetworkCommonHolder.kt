/*
 * Exposes a details string shared by several network exception types.
 */
package com.yandex.pay.core.network.exceptions

interface NetworkCommonHolder {

    val details: String
}
