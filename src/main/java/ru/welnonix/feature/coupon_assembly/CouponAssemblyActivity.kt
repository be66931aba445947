/*
 * Shows a coupon's dish groups and forwards each tap to the presenter, which drives the screen
 * back through the CouponAssemblyView methods below. Views are bound once in onCreate. The intent
 * goes to the presenter only on first creation. The main button's action comes from the state
 * cached by applyMainBtnState, so its text and its click behaviour stay in step. An address picked
 * on the add-address screen or in the my-addresses fragment comes back as an activity result or a
 * fragment result, and both report the selection to the presenter the same way.
 */
package ru.welnonix.feature.coupon_assembly

import analytics.screen.EventSource
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.formatKopecks
import coupon.assembly.CouponAssemblyScreenState
import coupon.assembly.ui.CouponAssemblyContentUi
import coupon.assembly.ui.ModifierPriceState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.model.favorites.FavoriteDishState
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.coupon_assembly.adapter.CouponAssemblyAdapter
import ru.welnonix.feature.coupon_assembly.replacement.ReplacementDishCouponSlideDownDialog
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog
import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode
import ru.welnonix.feature.menu.upsale.UpsaleParent

/**
 * Coupon assembly: the dishes of a coupon by group, with replacement of a group's dish, editing of
 * its modifiers, favourites and adding the assembled coupon to the cart. Opened with the coupon in
 * "extra_selected_coupon" or with a coupon deep link as intent data; the presenter reads the rest
 * of the extras.
 *
 * Closing after the coupon went into the cart sets RESULT_OK; an upsale offer for the coupon comes
 * back in [EXTRA_UPSALE_PARENT].
 */
@AndroidEntryPoint(BaseActivity::class)
class CouponAssemblyActivity : Hilt_CouponAssemblyActivity(), CouponAssemblyView {

    companion object {
        /**
         * Present in the result intent only when closeScreen gets a non-null upsale; otherwise
         * RESULT_OK carries no data.
         */
        const val EXTRA_UPSALE_PARENT = "EXTRA_UPSALE_PARENT"

        /**
         * Opens the assembly of [coupon]; the extras are the ones [CouponAssemblyPresenter.handleIntentData] reads.
         */
        fun createIntent(
            context: Context,
            sourceType: SourceType?,
            coupon: IDish,
            isItemAddClick: Boolean = false,
            eventSource: EventSource? = null,
        ): Intent = Intent(context, CouponAssemblyActivity::class.java)
            .putExtra("EXTRA_SOURCE_TYPE", sourceType)
            .putExtra("extra_selected_coupon", coupon)
            .putExtra("extra_is_item_add_click", isItemAddClick)
            .putExtra("EXTRA_EVENT_SOURCE", eventSource)
    }

    /**
     * providePresenter takes the presenter from here, so Moxy gets an instance built with injected
     * dependencies.
     */
    @Inject
    lateinit var presenterProvider: Provider<CouponAssemblyPresenter>

    @Inject
    lateinit var messageController: MessageController

    @InjectPresenter
    lateinit var presenter: CouponAssemblyPresenter

    @ProvidePresenter
    fun providePresenter(): CouponAssemblyPresenter = presenterProvider.get()

    /**
     * The callbacks read presenter only when a row is tapped, so the adapter can be created before
     * Moxy sets the presenter field.
     */
    private val groupsAdapter = CouponAssemblyAdapter(
        onChangeDishClick = { groupId -> presenter.openReplacementScreen(groupId) },
        onOpenDetailsClick = { groupId, dishId -> presenter.openDetailsScreen(groupId, dishId) },
    )

    /**
     * The last state given to applyMainBtnState; it starts as Hidden, so a click before the first
     * state does nothing.
     */
    private var mainButtonState: ModifierPriceState = ModifierPriceState.Hidden

    /**
     * Registered as a field, before the activity starts, as AndroidX requires; any result code
     * other than RESULT_OK leaves the presenter untouched.
     */
    private val addAddressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                presenter.setDeliverySelected()
                presenter.setMyAddressSelected()
            }
        }

    /**
     * Assigned in onCreate; a view method called before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var favoriteButton: ImageView
    private lateinit var mainButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lookups below, or they find nothing.
        setContentView(R.layout.activity_coupon_assembly)

        titleText = findViewById(R.id.coupon_assembly_title_tv)
        descriptionText = findViewById(R.id.coupon_assembly_description_tv)
        favoriteButton = findViewById(R.id.coupon_assembly_favorite_iv)
        mainButton = findViewById(R.id.coupon_assembly_main_btn)

        // The adapter is set once here; its rows change only through submitList in
        // showActualCouponContent.
        findViewById<RecyclerView>(R.id.coupon_assembly_groups_rv).apply {
            layoutManager = LinearLayoutManager(this@CouponAssemblyActivity)
            adapter = groupsAdapter
        }
        findViewById<View>(R.id.coupon_assembly_close_iv).setOnClickListener { finish() }
        favoriteButton.setOnClickListener { presenter.addOrRemoveFromFavorites() }
        mainButton.setOnClickListener { onMainButtonClick() }

        // Delivered while this activity is at least started. The key and bundle are ignored, since
        // only the fact that MyAddressesFragment (added in showMyAddressesScreen) reported a
        // selection matters.
        supportFragmentManager.setFragmentResultListener(
            MyAddressesFragment.REQUEST_KEY_MY_ADDRESS_SELECTED,
            this,
        ) { _, _ ->
            presenter.setDeliverySelected()
            presenter.setMyAddressSelected()
        }

        // On recreation the presenter kept by Moxy already has the coupon, so the intent is not
        // handled a second time.
        if (savedInstanceState == null) {
            presenter.handleIntentData(intent)
        }
    }

    /**
     * The main button adds the coupon once a price is known; before that it leads to choosing an
     * address for delivery or a restaurant.
     */
    private fun onMainButtonClick() {
        // A disabled button sends no clicks, so nothing arrives here while applyMainBtnState
        // reports loading.
        when (mainButtonState) {
            is ModifierPriceState.Enabled -> presenter.addCouponToCart()
            ModifierPriceState.Disabled -> presenter.showAddAddressScreen()
            ModifierPriceState.Unavailable -> presenter.showRestaurantsMap()
            ModifierPriceState.Hidden -> Unit
        }
    }

    override fun initScreen(initData: CouponAssemblyScreenState) {
        // Missing coupon info leaves the title empty; an empty description hides its field, though
        // the text is still set.
        titleText.text = initData.couponInfo?.name.orEmpty()
        descriptionText.isVisible = initData.description.isNotEmpty()
        descriptionText.text = initData.description
    }

    override fun showAddAddressScreen(dish: IDish?) {
        // The result comes back through addAddressLauncher, where RESULT_OK reports the address as
        // chosen.
        addAddressLauncher.launch(
            DeliveryAddAddressActivity.createDishAddAddressIntent(this, dish, EventSource.COUPON_ASSEMBLY)
        )
    }

    override fun applyFavoriteBtnState(state: FavoriteDishState) {
        // During a toggle the icon keeps the mark carried by Loading and the button is disabled;
        // for example, Loading with isFavorite true shows as selected but cannot be tapped.
        favoriteButton.isSelected = when (state) {
            is FavoriteDishState.Loading -> state.isFavorite
            FavoriteDishState.Favorite -> true
            FavoriteDishState.NotFavorite -> false
        }
        favoriteButton.isEnabled = state !is FavoriteDishState.Loading
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message, null, null, true)
    }

    override fun openReplacementScreen(couponNumber: String?, pin: String?, productId: String?) {
        // The tag check stops repeated taps, or a dialog restored after recreation, from stacking
        // a second replacement dialog.
        if (supportFragmentManager.findFragmentByTag(ReplacementDishCouponSlideDownDialog.TAG) == null) {
            ReplacementDishCouponSlideDownDialog().show(supportFragmentManager, ReplacementDishCouponSlideDownDialog.TAG)
        }
    }

    override fun showActualCouponContent(content: CouponAssemblyContentUi?) {
        // Null content or null groups clears the list instead of keeping the old rows.
        groupsAdapter.submitList(content?.groups.orEmpty())
    }

    override fun openDetailsScreen(dish: IDish) {
        // The dish's id selects the coupon-constructor mode, and the same dish is passed in as the
        // selected combo.
        DishDetailsSlideDownDialog.newInstance(
            DishDetailScreenMode.CouponConstructor(dish.id),
            eventSource = EventSource.COUPON_ASSEMBLY,
            selectedCombo = dish,
        ).show(supportFragmentManager, DishDetailsSlideDownDialog.TAG)
    }

    override fun showMyAddressesScreen() {
        // The fragment is added over the screen without replacing anything and goes on the back
        // stack, so Back removes it; its choice returns through the listener set in onCreate.
        supportFragmentManager.beginTransaction()
            .add(R.id.coupon_assembly_container, MyAddressesFragment.newInstance(isFromTab = false), MyAddressesFragment::class.java.simpleName)
            .addToBackStack(MyAddressesFragment::class.java.simpleName)
            .commit()
    }

    override fun showRestaurantsMap(dish: IDish?) {
        presenter.setDeliverySelected()
        MainActivity.openRestaurantTab(this, EventSource.COUPON_ASSEMBLY, false)
    }

    override fun showDescription(description: String) {
        // Always shows the field, even for an empty string, unlike initScreen, which hides an
        // empty description.
        descriptionText.isVisible = true
        descriptionText.text = description
    }

    override fun closeScreen(animated: Boolean, upsaleResult: UpsaleParent?) {
        if (upsaleResult != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_UPSALE_PARENT, upsaleResult))
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
        // Must follow finish; zero animations make the activity leave without its exit transition.
        if (!animated) {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    override fun applyMainBtnState(buttonState: ModifierPriceState, isLoading: Boolean) {
        // Cached first so that onMainButtonClick acts on the same state the text shows.
        mainButtonState = buttonState
        mainButton.isVisible = buttonState != ModifierPriceState.Hidden
        // Loading only disables the button; its text and visibility still follow the new state.
        mainButton.isEnabled = !isLoading
        mainButton.text = when (buttonState) {
            is ModifierPriceState.Enabled -> getString(R.string.coupon_assembly_add_to_cart, buttonState.price.formatKopecks())
            ModifierPriceState.Disabled -> getString(R.string.coupon_assembly_specify_address)
            ModifierPriceState.Unavailable -> getString(R.string.coupon_assembly_select_restaurant)
            ModifierPriceState.Hidden -> ""
        }
    }

    override fun closeScreenCouponUnavailable(errorMessage: String?) {
        // The message is shown before finishing, and RESULT_CANCELED lets the caller tell this
        // case apart from closeScreen's RESULT_OK.
        showInfoMessage(Message(getString(R.string.coupon_assembly_unavailable), errorMessage))
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun showFavoriteDishesButton(showFavorites: Boolean) {
        // Sets only visibility; selection and the enabled state come from applyFavoriteBtnState.
        favoriteButton.isVisible = showFavorites
    }
}
