/*
 * Hosts the loyalty crown-dish screen opened from the cart: on first creation it places
 * MainLoyaltyDetailedFragment in the root view and serves as that fragment's host. Coupon clicks
 * from the fragment go to AllCrownDishesActivityVm, whose events come back through handleEvent
 * until the activity is destroyed. A WaitSuccessDishAddReturn event defers the cart add to a
 * lifecycle observer, and ShowAddToCartMessage shows a success message through the injected
 * MessageController.
 */
package ru.welnonix.feature.cartV2.all_crown_dishes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.insets.ContextHolder
import app.lifecycle2.OneShotResumeObserver
import analytics.screen.EventSource
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilDestroy
import ru.welnonix.common.foundation.vm.observeLifecycle
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.databinding.ActivityCartAllCrownDishesBinding
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.loyalty.main.qr.QRCodeAuthFragment
import ru.welnonix.feature.loyalty.spend_crowns.MainLoyaltyDetailedFragment
import ru.welnonix.util.extension.setSystemBarsIconsGray

@AndroidEntryPoint(BaseActivity::class)
class AllCrownDishesActivity : Hilt_AllCrownDishesActivity(), LoadingView, ContextHolder,
    MainLoyaltyDetailedFragment.MainLoyaltyHost {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AllCrownDishesActivity::class.java)
        }
    }

    /**
     * Binds the root of the content view set in onCreate, so it can only be read after
     * setContentView.
     */
    private val viewBinding: ActivityCartAllCrownDishesBinding by viewBinding(ActivityCartAllCrownDishesBinding::bind)
    private val viewModel: AllCrownDishesActivityVm by viewModels()
    @Inject lateinit var messageController: MessageController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        makeEdgeToEdge()
        setSystemBarsIconsGray()

        // Must run before the fragment commit below, which uses viewBinding.root.id as the
        // container.
        setContentView(R.layout.activity_cart_all_crown_dishes)
        observeLifecycle(viewModel)
        observeUntilDestroy(viewModel.observeEvents(), ::handleEvent)

        // On recreation the fragment manager restores the fragment itself, so replacing again
        // would discard the restored instance.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(
                viewBinding.root.id,
                MainLoyaltyDetailedFragment.newInstance(
                    isFromCart = true,
                    sourceScreen = EventSource.CART_STEP_1
                ),
                "MainLoyaltyDetailedFragment"
            )
        }
    }

    override fun onQrCodeScanBtnClicked() {
        supportFragmentManager.commit {
            // Using add rather than replace keeps the loyalty fragment underneath, and the back
            // stack entry lets Back remove only the QR screen.
            add(
                viewBinding.root.id,
                QRCodeAuthFragment.createInstance(true),
                QRCodeAuthFragment.TAG
            )
            addToBackStack(QRCodeAuthFragment.TAG)
        }
    }

    private fun handleEvent(event: DishAddEvent) {
        when (event) {
            is DishAddEvent.WaitSuccessDishAddReturn -> {
                // The cart add is not called here; it is handed to an observer on this activity's
                // lifecycle, so it runs on that lifecycle's timing rather than when the event
                // arrives.
                lifecycle.addObserver(
                    OneShotResumeObserver {
                        viewModel.handleAddDishToCart()
                    }
                )
            }
            is DishAddEvent.ShowAddToCartMessage -> {
                messageController.showSuccessMessage(Message(event.message))
            }
        }
    }

    override fun showCouponDetail(
        sourceType: SourceType?,
        categoryName: String?,
        subCategoryName: String?,
        coupon: IDish?,
        isItemAddClick: Boolean,
        eventSource: EventSource?
    ) {
        // A null coupon is ignored, and categoryName and subCategoryName are not passed on.
        viewModel.handleCouponClick(sourceType, coupon ?: return, isItemAddClick, eventSource)
    }
}
