/*
 * Keeps in-memory flags and collections recording which promos, banners, popups, update offers and
 * dishes have already been shown. As a singleton, its state lasts as long as the injection graph
 * and is never persisted, so it starts empty in each new process. Flags only move from false to
 * true, and nothing here clears them or removes ids.
 */
package app.analytics

import ru.welnonix.domain.model.common.IId
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Хранит отметки о показе попапов, промо и блюд.
 */
@Singleton
class PopupTracker @Inject constructor() {
    private var dishPromoShown = false
    private var cartPromoShown = false
    private var bannerShown = false
    private var welcomePopupShown = false
    private var appUpdateShown = false
    
    /**
     * A list, so adding the same dish twice stores it twice, and containsDish depends on IId
     * equality.
     */
    private val shownDishIds = mutableListOf<IId>()
    private val shownPopupIds = mutableSetOf<String>()

    fun isDishPromoShown(): Boolean = dishPromoShown
    fun isCartPromoShown(): Boolean = cartPromoShown
    fun isBannerShown(): Boolean = bannerShown
    fun isWelcomePopupShown(): Boolean = welcomePopupShown
    
    fun markDishPromoShown() { dishPromoShown = true }
    fun markCartPromoShown() { cartPromoShown = true }
    fun markBannerShown() { bannerShown = true }
    fun markWelcomePopupShown() { welcomePopupShown = true }

    /** The optional app update offer is shown at most once per session. */
    fun isAppUpdateShownInSession(): Boolean = appUpdateShown
    fun markAppUpdateShownInSession() { appUpdateShown = true }
    
    fun addDish(dishId: IId) { shownDishIds.add(dishId) }
    fun containsDish(dishId: IId): Boolean = shownDishIds.contains(dishId)
    
    fun addPopup(popupId: String) { shownPopupIds.add(popupId) }
    /**
     * True for any id never passed to addPopup. The set makes repeated adds harmless.
     */
    fun isPopupPending(popupId: String): Boolean = !shownPopupIds.contains(popupId)
}
