/*
 * Sealed type for the backend error screen's events; any subtypes must share this package and
 * module.
 */
package com.yandex.pay.base.presentation.features.error

internal sealed interface BackendErrorSideEffect
