/*
 * Sealed type for the external link screen's events; any subtypes must share this package and
 * module.
 */
package com.yandex.pay.base.presentation.features.externallink

internal sealed interface ExternalLinkSideEffect
