/*
 * Sealed type for the loading screen's events; any subtypes must share this package and module.
 */
package com.yandex.pay.base.presentation.features.loading

internal sealed interface LoadingSideEffect
