/*
 * Backs the all-crown-dishes screen: it reports dish additions to the view, opens the coupon
 * assembly screen for a result, and can chain an upsales screen after it. Both screens return
 * through one result handler. That handler reads the returned extras, runs a cart price check,
 * then either opens upsales or tells the view to wait. Every message to the view goes through one
 * event hub, which observeEvents exposes.
 */
package ru.welnonix.feature.cartV2.all_crown_dishes

import android.os.Build
import androidx.activity.result.ActivityResult
import app.events.EventHub
import eventhub.createEventHub as eventHub
import events.EventsProvider
import app.events2.RelayEventBus
import app.extensions.formatActualPrice
import app.resources.StringResources
import analytics.screen.EventSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartAsyncUseCase
import app.cartprice.GetTotalTrackedCartItemsPriceUseCase
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.menu.upsale.UpsalesActivity
import ru.welnonix.feature.menu.upsale.UpsaleParent
import state.store.StateHub
import statehub.createStateHub as stateHub

@HiltViewModel
class AllCrownDishesActivityVm @Inject constructor(
    private val getTotalTrackedCartItemsPriceUseCase: GetTotalTrackedCartItemsPriceUseCase,
    private val resourceManager: StringResources,
    private val checkPriceForCartAsyncUseCase: CheckPriceForCartAsyncUseCase,
    private val navigator: Navigator,
) : DisposingVm<AllCrownDishesDependencies>(),
    EventsProvider {

    override val stateHub: StateHub<AllCrownDishesDependencies> = stateHub(StateHub, AllCrownDishesDependencies())

    /**
     * The hub is created with this view model as owner; handleAddDishToCart and
     * handleDishAddedResult emit to it.
     */
    private val eventHub: EventHub = eventHub(this, EventHub)

    fun handleAddDishToCart() {
        // The total covers tracked cart items and is formatted before it goes into the string
        // resource.
        val cartTotal = getTotalTrackedCartItemsPriceUseCase.invoke().formatActualPrice()
        val message = resourceManager.getFormattedString(R.string.item_added_to_cart_with_width, cartTotal)
        eventHub.emit(DishAddEvent.ShowAddToCartMessage(message))
    }

    fun handleCouponClick(sourceType: SourceType?, coupon: IDish, isItemAddClick: Boolean, eventSource: EventSource?) {
        // The arguments reach the coupon intent unchanged, and the result is routed to
        // handleDishAddedResult.
        navigator.showActivityForResult(
            {
                CouponAssemblyActivity.createIntent(
                    it,
                    sourceType,
                    coupon,
                    isItemAddClick,
                    eventSource
                )
            },
            ::handleDishAddedResult
        )
    }

    private fun handleDishAddedResult(activityResult: ActivityResult) {
        // A result with no data intent is ignored entirely, so the price check is skipped too.
        activityResult.data?.let {
            val isUpdated = it.getBooleanExtra("EXTRA_IS_CART_UPDATED", false)
            // On API 33 and up the typed lookup is used; older versions cast safely, so a value of
            // another type becomes null.
            val upsalesParent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("EXTRA_UPSALES_SOURCE", UpsaleParent::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("EXTRA_UPSALES_SOURCE") as? UpsaleParent
            }
            // This runs for every result with data, even when the cart was not updated.
            checkPriceForCartAsyncUseCase()
            // If the cart was updated and a parent was returned, upsales opens; if it was updated
            // with no parent, the wait event is sent; if it was not updated, nothing more happens.
            if (isUpdated && upsalesParent != null) {
                // Show upsales after the dish was added; its result is handled the same way
                navigator.showActivityForResult({
                    UpsalesActivity.createIntent(it, upsalesParent)
                }, ::handleDishAddedResult)
            } else if (isUpdated) {
                eventHub.emit(DishAddEvent.WaitSuccessDishAddReturn)
            }
        }
    }

    override fun observeEvents(): RelayEventBus = eventHub.observe() as RelayEventBus
}
