/*
 * Describes a bank offered for payments as member data plus an optional logo, with inline wrappers
 * giving identifiers, package names, schemes and URLs distinct types.
 */
package com.yandex.pay.base.core.models.banks

import com.yandex.pay.base.core.models.cards.BankLogoItem

public data class AvailablePaymentsBank(
    val data: BankData,
    val bankLogo: BankLogoItem?
) {

    /**
     * Launch fields default to null, and isWebClientActive defaults to false yet accepts null, so
     * readers must handle three states.
     */
    public data class BankData(

        public val memberId: MemberId,
        public val isTokenSubscribeSupported: Boolean,
        public val memberName: String,
        public val memberNameRus: String,
        public val issuerBank: String,

        public val launcherScheme: LauncherScheme? = null,
        public val bankPackageName: PackageName? = null,
        public val launcherWebClientUrl: LauncherWebUrl? = null,
        public val isWebClientActive: Boolean? = false
    )

    @JvmInline
    public value class PackageName(public val value: String)

    @JvmInline
    public value class LauncherScheme(public val scheme: String)

    @JvmInline
    public value class MemberId(public val id: String)

    @JvmInline
    public value class LauncherWebUrl(public val id: String)
}
