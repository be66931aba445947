/*
 * Commands the More tab's view accepts, each tagged with how its view state replays it: for
 * AddToEndSingle calls only the latest one per method is kept for a view that attaches later, and
 * OneExecution calls are delivered once and then dropped.
 */
package ru.welnonix.feature.settings

import avatar.AvatarData
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.feature.base.LoadingView

/**
 * The "More" tab: profile header, promo code, the items that depend on sign-in, and the screens it
 * opens.
 */
interface SettingsView : LoadingView {

    @AddToEndSingle
    fun showAuthDependentViews(isAuthorized: Boolean)

    @AddToEndSingle
    fun showDebugScreenBtn()

    /**
     * The name, the avatar and the sign-in flag travel together, so the one kept call restores the
     * header as a whole.
     */
    @AddToEndSingle
    fun updateMenuProfileData(userName: String?, avatarData: AvatarData, isAuthorized: Boolean)

    @AddToEndSingle
    fun updateAvatar(avatarData: AvatarData)

    @AddToEndSingle
    fun setActiveOrdersCount(count: Int)

    @AddToEndSingle
    fun updatePrivatePromo(promo: UserPrivatePromo?, isAuthorized: Boolean)

    @AddToEndSingle
    fun showFavoriteDishesItem(isVisible: Boolean)

    @OneExecution
    fun sharePromoCodeWithFriend(text: String?)

    @OneExecution
    fun showAuthForProfile()

    @OneExecution
    fun showProfile()

    @OneExecution
    fun startAuthorization()
}
