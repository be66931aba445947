/*
 * For write-only properties: any getter that calls this always throws
 * UnsupportedOperationException.
 */
package com.yandex.pay.base.utils

internal fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")
