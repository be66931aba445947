/*
 * Holds the three values that SplitInfo.upgradeStatus can take.
 */
package com.yandex.pay.feature.bank.sdk.api.models.split

public enum class SplitUpgradeStatus {
    UPGRADED, REQUIRES_UPGRADE, CANNOT_BE_UPGRADED
}
