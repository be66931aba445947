/*
 * Holds the split info screen's only state: the upgrade flag.
 */
package com.yandex.pay.base.presentation.features.payment.split.splitinfo

internal data class SplitInfoUiState(
    val isUpgraded: Boolean,
)
