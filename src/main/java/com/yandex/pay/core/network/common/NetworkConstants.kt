/*
 * Defines the platform identifier as a compile-time constant.
 */
package com.yandex.pay.core.network.common

internal const val PLATFORM = "android"
