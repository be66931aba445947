/*
 * Builds an error title from the error type name in brackets, a dash, then the title details.
 */
package com.yandex.pay.core.analytics.mappers

import com.yandex.pay.core.analytics.api.errors.RtmError

fun RtmError.getErrorTitle() = "[$errorTypeName] - $titleDetails"
