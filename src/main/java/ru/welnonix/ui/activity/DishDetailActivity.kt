/*
 * Shows one dish in detail (image, description, composition, allergens, a portion counter and
 * several modifier lists) and passes the user's choices to a Moxy presenter, which drives the
 * screen back through the DishDetailView callbacks. onCreate reads the intent extras and picks a
 * DishDetailMode (default, basket edit or upsale) only on a fresh start. It then binds the views
 * and builds five empty modifier adapters, which the presenter later fills through
 * fillModifierData. Each time the swipe button fires, the selectedModifiers getter gathers the
 * current picks from the four selection adapters and reports each group to the presenter. The
 * caller gets its answer as an activity result: either a basket-updated flag from close or an
 * upsale good id and count from returnUpsaleGood.
 */
package ru.welnonix.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import info.hoang8f.android.segmented.SegmentedGroup

import io.reactivex.functions.Consumer

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.model.analytics.analytics_interface.GestureType
import ru.welnonix.model.api.api_impl.DishComposition
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierData
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup
import ru.welnonix.mvp.presenter.DishDetailPresenter
import ru.welnonix.mvp.presenter.DishDetailPresenter.DishDetailMode
import ru.welnonix.mvp.view.DishDetailView
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.state_machine.ui.CouponConstructorActivity
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.ui.adapter.CompositionAdapter
import ru.welnonix.ui.adapter.MandatoryModifierGroupsAdapter
import ru.welnonix.ui.adapter.modifiers.OptionalModifierAdapter
import ru.welnonix.ui.adapter.modifiers.OptionalModifierGroupAdapter
import ru.welnonix.ui.adapter.modifiers.OtherModifierAdapter
import ru.welnonix.ui.adapter.modifiers.SelectedModifierAdapter
import ru.welnonix.ui.fragment.TemporaryErrorFragment
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.Logger2
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.PreloadingLayoutManager
import ru.welnonix.util.view.SquareToggleButton
import ru.welnonix.util.view.SwipeToBasketButtonView

/**
 * Serves as the presenter's view and also as the listener for the other-modifier and
 * selected-modifier adapters, both of which initModifiers creates with this activity.
 */
class DishDetailActivity : BaseActivity(), DishDetailView, OtherModifierAdapter.Listener, SelectedModifierAdapter.Listener {
    /**
     * Every view field is lateinit and filled by ButterKnife.bind in onCreate, so no method may
     * touch a view before setContentView and bind have run.
     */
    @BindView(R.id.dishImageView) lateinit var dishImageView: ImageView
    @BindView(R.id.dishInfoLayout) lateinit var dishInfoLayout: LinearLayout
    @BindView(R.id.dishDescription) lateinit var dishDescription: TextView
    @BindView(R.id.weight) lateinit var weight: TextView
    @BindView(R.id.unitValueText) lateinit var unitValueText: TextView
    @BindView(R.id.dish_detail_calculator) lateinit var dishDetailCalculator: ViewGroup
    @BindView(R.id.count) lateinit var count: TextView
    @BindView(R.id.incrementBtn) lateinit var incrementBtn: SquareToggleButton
    @BindView(R.id.decrementBtn) lateinit var decrementBtn: SquareToggleButton
    @BindView(R.id.segmentedGroup) lateinit var segmentedGroup: SegmentedGroup
    @BindView(R.id.dish_detail_show_allergens) lateinit var showAllergensBtn: LinearLayout
    @BindView(R.id.swipeToBasketButton) lateinit var swipeToBasketButton: SwipeToBasketButtonView
    @BindView(R.id.optional_modifier_recycler) lateinit var optionalModifierRecycler: RecyclerView
    @BindView(R.id.mandatory_modifier_recycler) lateinit var mandatoryModifierRecycler: RecyclerView
    @BindView(R.id.optional_modifier_groups_recycler) lateinit var optionalModifierGroupsRecycler: RecyclerView
    @BindView(R.id.other_modifier_recycler) lateinit var otherModifierRecycler: RecyclerView
    @BindView(R.id.selected_modifier_recycler) lateinit var selectedModifierRecycler: RecyclerView
    @BindView(R.id.otherContainer) lateinit var otherContainer: LinearLayout
    @BindView(R.id.optionalContainer) lateinit var optionalContainer: LinearLayout
    @BindView(R.id.pageScroll) lateinit var pageScroll: NestedScrollView
    @BindView(R.id.tuneButton) lateinit var tuneButton: RadioButton
    @BindView(R.id.tuneContainer) lateinit var tuneContainer: LinearLayout
    @BindView(R.id.infoContainer) lateinit var infoContainer: LinearLayout
    @BindView(R.id.infoButton) lateinit var infoButton: RadioButton
    @BindView(R.id.tuneButtonDisabled) lateinit var tuneButtonDisabled: View
    @BindView(R.id.compositionTextView) lateinit var compositionText: TextView
    @BindView(R.id.compositionRecyclerView) lateinit var compositionRecycler: RecyclerView
    @BindView(R.id.hundred_composition) lateinit var hundredCompositionTextView: TextView
    @BindView(R.id.total_composition) lateinit var totalCompositionTextView: TextView
    @BindView(R.id.allergenText) lateinit var allergenText: TextView
    @BindView(R.id.allergenLayout) lateinit var allergenLayout: LinearLayout
    @BindView(R.id.compositionLayout) lateinit var compositionLayout: LinearLayout

    /**
     * The adapters stay null until initModifiers runs in onCreate. Later callbacks dereference
     * several of them with !!, so they assume onCreate has finished.
     */
    private var optionalAdapter: OptionalModifierAdapter? = null
    private var optionalGroupsAdapter: OptionalModifierGroupAdapter? = null
    private var mandatoryGroupsAdapter: MandatoryModifierGroupsAdapter? = null
    private var otherModifierAdapter: OtherModifierAdapter? = null
    private var selectedModifierAdapter: SelectedModifierAdapter? = null
    private var compositionAdapter: CompositionAdapter? = null

    /**
     * Set by showError, either to a newly added fragment or to the one already attached under
     * TemporaryErrorFragment.TAG.
     */
    private var errorFragment: TemporaryErrorFragment? = null

    /**
     * Injected by Moxy through the activity's MVP delegate. onCreate sets its dishDetailMode only
     * when there is no saved state.
     */
    @InjectPresenter
    lateinit var presenter: DishDetailPresenter

    /**
     * A buffer that is reused on every read. The selectedModifiers getter clears and refills it,
     * and setSelectedModifiers appends to it directly.
     */
    private val allSelectedModifiers = ArrayList<IModifier>()

    /**
     * Reading this property has side effects. Each read reports every group's current picks to the
     * presenter in the order EXTRA, CHECKBOX, MANDATORY_PAID, RADIO, then returns the same shared
     * list instance. Example: one extra and two checkbox picks give a three-item list with the
     * extra first, and the next read overwrites that list.
     */
    private val selectedModifiers: List<IModifier>
        get() {
            // Clearing first means items added by an earlier read, or by setSelectedModifiers, are
            // not counted twice.
            allSelectedModifiers.clear()
            allSelectedModifiers.addAll(selectedModifierAdapter!!.items)
            presenter.onNewModifiers(CommodityGroupType.EXTRA, selectedModifierAdapter!!.items)

            allSelectedModifiers.addAll(optionalAdapter!!.selectedModifierItems)
            presenter.onNewModifiers(CommodityGroupType.CHECKBOX, optionalAdapter!!.selectedModifierItems)

            allSelectedModifiers.addAll(optionalGroupsAdapter!!.selectedModifierItems)
            presenter.onNewModifiers(CommodityGroupType.MANDATORY_PAID, optionalGroupsAdapter!!.selectedModifierItems)

            allSelectedModifiers.addAll(mandatoryGroupsAdapter!!.getSelectedModifierItems())
            presenter.onNewModifiers(CommodityGroupType.RADIO, mandatoryGroupsAdapter!!.getSelectedModifierItems())
            return allSelectedModifiers
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, restored ones included, and before setContentView. It only talks
        // to the presenter, so it needs no bound views.
        handlePushIntent(intent)

        setContentView(R.layout.dish_detail)
        ButterKnife.bind(this)
        // Must follow ButterKnife.bind, because it attaches layout managers and adapters to the
        // bound recyclers.
        initModifiers()

        // The mode comes from the extras only on a fresh start. After a restore, the presenter
        // keeps the mode it already holds.
        if (savedInstanceState == null) {
            var mode: DishDetailMode = DishDetailPresenter.DishDetailMode.DefaultMode
            // Edit mode needs the extra to be both present and true.
            if (intent.hasExtra(EXTRA_EDIT_MODE) && intent.getBooleanExtra(EXTRA_EDIT_MODE, false)) {
                mode = DishDetailPresenter.DishDetailMode.EditBasketItemMode
            }

            if (intent.hasExtra(EXTRA_SOURCE_TYPE)) {
                presenter.setSourceType(intent.getSerializableExtra(EXTRA_SOURCE_TYPE) as SourceType?)
            }

            // This check runs after the edit-mode check, so if both extras are set the upsale mode
            // wins. getUpsaleDishIntent writes this flag and EXTRA_UPSALE_DISH_ID together, and
            // the cast below needs that id to be present as an IId.
            if (intent.hasExtra(EXTRA_UPSALE_DISH) && intent.getBooleanExtra(EXTRA_UPSALE_DISH, false)) {
                swipeToBasketButton.setAddText(getString(R.string.add_with_point))
                val goodId = intent.getSerializableExtra(EXTRA_UPSALE_DISH_ID) as IId
                mode = DishDetailPresenter.DishDetailMode.UpsaleGood(goodId)
            }

            presenter.dishDetailMode = mode
        }
        // The buttons only forward taps. The shown count and the button dimming come back from the
        // presenter through setDishCount and setMinMaxLimitState.
        incrementBtn.setOnClickListener { view -> presenter.onIncrementCounterSelected() }
        decrementBtn.setOnClickListener { view -> presenter.onDecrementCounterSelected() }

        // Shows exactly one of the tune (modifiers) panel and the info panel. A checked id other
        // than these two buttons changes nothing.
        segmentedGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == tuneButton.id) {
                tuneContainer.visibility = View.VISIBLE
                infoContainer.visibility = View.GONE
            } else if (checkedId == infoButton.id) {
                tuneContainer.visibility = View.GONE
                infoContainer.visibility = View.VISIBLE
            }
        }
        // Set after the listener is installed, so the listener applies the tune panel's visibility
        // for the initial state.
        tuneButton.isChecked = true

        swipeToBasketButton.bind(mvpDelegate, true, true, true)
        // Add-to-basket is the default button type. setDishDetailMode switches it to a simple
        // button in edit mode.
        swipeToBasketButton.setButtonType(SwipeToBasketButtonView.SwipeButtonType.ADD_TO_BASKET_BUTTON)
        // Both actions read selectedModifiers, so the presenter gets the per-group onNewModifiers
        // reports just before the update call (simple button, edit mode) or the add call (swipe).
        swipeToBasketButton.setSwipeButtonEventListener(object : SwipeToBasketButtonView.SwipeButtonEventListener {
            override fun onSimpleButton() {
                presenter.onGoodUpdatedBy(selectedModifiers)
            }

            override fun onAddToBasket(gestureType: GestureType) {
                presenter.onGoodSelectedWith(selectedModifiers)
            }

            override fun onGesture(gestureType: GestureType) {
            }

            override fun onCheckout() {
            }
        })

        // The per-100 g tab starts selected, so tapping it does nothing until the total tab has
        // been chosen.
        hundredCompositionTextView.isSelected = true
    }

    override fun fillDishData(currentDish: IDish) {
        setToolbar(currentDish.name)
        setToolbarBackground(ContextCompat.getColor(this, R.color.red))
        setToolbarTextColor(ContextCompat.getColor(this, R.color.pink))
        setAppBarCustomIcon(R.drawable.ic_more_vertical)

        // Loads the medium-size image with a cross-fade and the default placeholder and error
        // drawables into the header image.
        val imageLoader = LoadImageUtil.builder(this)
        imageLoader.load2(ImageUrlSource(currentDish.getImageUrl(ImageSizeType.MEDIUM_SIZE)))
        imageLoader.crossFade()
        imageLoader.setDefaultPlaceholder()
        imageLoader.setDefaultError()
        imageLoader.into2(dishImageView)

        dishDescription.text = currentDish.description
    }

    override fun fillDishInfo(dishInfo: IDishInfo) {
        dishInfoLayout.visibility = View.VISIBLE
        // The composition is optional. Without it, the per-100 g header keeps its layout text.
        if (dishInfo.composition != null) {
            hundredCompositionTextView.text = getString(R.string.dish_detail_100g_composition, dishInfo.composition.unitValue)
        }
        fillCompositionView(dishInfo)
        fillAllergens(dishInfo)
    }

    /**
     * Fills the composition panel only when a composition exists. The grid's span count equals the
     * number of lines, so all lines sit in one row; for example, four lines give four columns. A
     * null or empty list falls back to a span count of 1, because GridLayoutManager needs at least
     * one span.
     */
    private fun fillCompositionView(dishInfo: IDishInfo) {
        if (dishInfo.composition != null) {
            compositionText.text = dishInfo.composition.text
            unitValueText.text = getString(R.string.dish_detail_portion, dishInfo.composition.unitValueText)
            weight.text = getString(R.string.dish_detail_grams, dishInfo.composition.weight.toString(), dishInfo.composition.unitValue)

            val list: List<DishComposition.CompositionLine>? = dishInfo.composition.compositionLineList

            // Gives the adapter a mutable copy, with null becoming an empty list.
            compositionAdapter = CompositionAdapter(list.orEmpty().toMutableList())
            compositionRecycler.setHasFixedSize(true)

            val spanCount: Int =
                    if (list == null || list.isEmpty()) {
                        1
                    } else {
                        list.size
                    }

            compositionRecycler.layoutManager = GridLayoutManager(this, spanCount)
            compositionRecycler.adapter = compositionAdapter
        }
    }

    /**
     * Joins the allergen names with ", ", lowercases the whole string and uppercases only its
     * first character. Example: "MILK" and "Eggs" become "Milk, eggs". The allergens toggle
     * becomes visible only when the list is non-empty.
     */
    private fun fillAllergens(dishInfo: IDishInfo) {
        if (!CollectionUtils.isEmpty(dishInfo.allergens)) {
            val allergens = dishInfo.allergens
            val sb = StringBuilder(allergens[0]!!.allergen)
            for (i in 1 until allergens.size) {
                sb.append(", ").append(allergens[i]!!.allergen)
            }

            val allergensJoined = sb.toString()
            allergenText.text = allergensJoined.lowercase().substring(0, 1).uppercase() + allergensJoined.lowercase().substring(1)
            showAllergensBtn.visibility = View.VISIBLE
        }
    }

    /**
     * This method and showAllergens swap the composition and allergen panels, so only one of them
     * is visible at a time.
     */
    @OnClick(R.id.dish_detail_show_composition)
    fun showComposition() {
        allergenLayout.visibility = View.GONE
        compositionLayout.visibility = View.VISIBLE
    }

    @OnClick(R.id.dish_detail_show_allergens)
    fun showAllergens() {
        compositionLayout.visibility = View.GONE
        allergenLayout.visibility = View.VISIBLE
    }

    /**
     * setMode(1) goes with the per-100 g tab and setMode(0) with the total tab. The guard skips
     * the reset when the tab is already active, and the isSelected flags keep exactly one tab
     * selected.
     */
    @OnClick(R.id.hundred_composition)
    fun onHundredCompositionClick() {
        if (!hundredCompositionTextView.isSelected) {
            compositionAdapter?.setMode(1)
            hundredCompositionTextView.isSelected = true
            totalCompositionTextView.isSelected = false
        }
    }

    @OnClick(R.id.total_composition)
    fun onTotalCompositionClick() {
        if (!totalCompositionTextView.isSelected) {
            compositionAdapter?.setMode(0)
            hundredCompositionTextView.isSelected = false
            totalCompositionTextView.isSelected = true
        }
    }

    /**
     * A null or empty list of all groups switches the screen to the no-modifier state. Otherwise
     * each category fills its adapter only when its own list is non-empty, and only the mandatory,
     * optional and other sections are made visible here. The other-modifier groups go to both the
     * other and selected adapters.
     */
    override fun fillModifierData(modifierData: IModifierData) {
        if (modifierData.allModifierGroupList == null || modifierData.allModifierGroupList!!.isEmpty()) {
            setToNoModifierState()
        } else {
            if (!CollectionUtils.isEmpty(modifierData.mandatoryModifierGroupList)) {
                mandatoryModifierRecycler.visibility = View.VISIBLE
                mandatoryGroupsAdapter?.setItems(modifierData.mandatoryModifierGroupList)
            }
            if (!CollectionUtils.isEmpty(modifierData.optionalModifierGroupList)) {
                optionalAdapter?.setItems(modifierData.optionalModifierGroupList)
                optionalContainer.visibility = View.VISIBLE
            }
            if (!CollectionUtils.isEmpty(modifierData.optionalModifierGroupsList)) {
                optionalGroupsAdapter?.setItems(modifierData.optionalModifierGroupsList)
            }

            if (!CollectionUtils.isEmpty(modifierData.otherModifierList)) {
                otherModifierAdapter?.setData(modifierData.otherModifierList, modifierData.otherModifierGroupList)
                selectedModifierAdapter?.groups = modifierData.otherModifierGroupList
                otherContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Disables the tune tab, shows its disabled overlay and checks the info tab. Checking that tab
     * fires the segmented listener, which switches to the info panel.
     */
    override fun setToNoModifierState() {
        tuneButton.isEnabled = false
        tuneButtonDisabled.visibility = View.VISIBLE
        infoButton.isChecked = true
    }

    /**
     * The caller reads the flag under the "isBasketUpdated" key. The analytics screen state is
     * restored before the activity finishes.
     */
    override fun close(isBasketUpdated: Boolean) {
        val intent = Intent()
        intent.putExtra("isBasketUpdated", isBasketUpdated)
        setResult(Activity.RESULT_OK, intent)
        AnalyticsUtil.restoreScreenState()
        finish()
    }

    /**
     * first means the minimum is reached and dims decrement; second means the maximum is reached
     * and dims increment. Example: a count at its minimum gives (true, false), so decrement is at
     * 0.3 alpha and increment at 1. Only alpha changes, so both buttons still take clicks.
     */
    override fun setMinMaxLimitState(minMaxLimitReached: Pair<Boolean, Boolean>) {
        decrementBtn.alpha = if (minMaxLimitReached.first) COUNT_BTN_DISABLED else COUNT_BTN_ENABLED
        incrementBtn.alpha = if (minMaxLimitReached.second) COUNT_BTN_DISABLED else COUNT_BTN_ENABLED
    }

    override fun setDishCount(count: Int) {
        this.count.text = count.toString()
    }

    /**
     * A null or empty price clears the price label instead of formatting an empty amount.
     */
    override fun setTotalPrice(price: String?) {
        if (!TextUtils.isEmpty(price)) {
            swipeToBasketButton.setLocalPrice(getString(R.string.swipe_button_price, price))
        } else {
            swipeToBasketButton.setLocalPrice("")
        }
    }

    /**
     * The item count badge appears only when the presenter reports a mobile restaurant and the
     * basket holds more than zero items. The subscription goes into the base class's disposables,
     * and errors are only logged. The cart item is always hidden, and returning true shows the
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.modifiers_menu, menu)
        val cartItem = menu.findItem(R.id.action_dish_count)
        val cartLayout = cartItem.actionView
        disposables.add(presenter.isCurrentRestaurantMobile
                .subscribe(Consumer { isCurrentRestaurantMobile ->
                    if (isCurrentRestaurantMobile) {
                        // The basket count is read when the value is emitted, not when the menu is
                        // created.
                        val count = presenter.getCountInBasket()
                        if (count > 0) {
                            val cartBadge = cartLayout.findViewById<View>(R.id.count) as TextView
                            cartBadge.text = Integer.toString(count)
                            val cartBadgeMenuItem = menu.findItem(R.id.action_dish_count)
                            cartBadgeMenuItem.isVisible = true
                        }
                    }
                }, Consumer { throwable -> Logger2.e(throwable) }))

        val cartMenuItem = menu.findItem(R.id.action_cart)
        cartMenuItem.isVisible = false

        return true
    }

    /**
     * Opens the upsales screen and then closes this one, reporting that the basket was updated.
     */
    override fun showUpsaleActivity() {
        startActivity(Intent(this, UpsalesActivity::class.java))
        close(true)
    }

    override fun showCouponConstructor() {
        val intent = Intent(this, CouponConstructorActivity::class.java)
        // Passes the loading text under the "lunch.loader.text" key that the coupon constructor
        // screen reads.
        intent.putExtra("lunch.loader.text", getString(R.string.loading_text))
        startActivity(intent)
    }

    /**
     * Clears the search-origin flag and notifies the presenter before the default back handling
     * finishes the activity.
     */
    override fun onBackPressed() {
        presenter.analytics.isFromSearch = false
        presenter.onBackPressed()
        super.onBackPressed()
    }

    override fun onDestroy() {
        presenter.clearSourceFrom()
        super.onDestroy()
    }

    /**
     * Toggles the modifier in the selected list, then sends the recalculated price of the selected
     * extras to the presenter. When asked, it scrolls the page to the bottom after 200 ms so the
     * scroll happens after the selected list has laid out the change.
     */
    override fun onOtherModifierClicked(modifier: IModifier, scrollToBottom: Boolean) {
        selectedModifierAdapter?.toggleModifier(modifier)
        presenter.onModifierPriceChanged(selectedModifierAdapter!!.getModifierPrice())

        if (scrollToBottom) {
            val t = object : Runnable {
                override fun run() {
                    pageScroll.fullScroll(View.FOCUS_DOWN)
                }
            }
            Handler().postDelayed(t, 200)
        }
    }

    /**
     * A count change redraws the matching row in the horizontal list and sends the new price of
     * the selected extras to the presenter.
     */
    override fun onOtherModifierCountChanged(modifier: IModifier) {
        otherModifierAdapter?.notifyModifierChanged(modifier)
        presenter.onModifierPriceChanged(selectedModifierAdapter!!.getModifierPrice())
    }

    /**
     * Restores a selection the presenter already knows about, matching ids with isEqualsToOldIId.
     * A null groupType matches no branch. Each match is also appended to allSelectedModifiers, but
     * the next read of selectedModifiers rebuilds that list from the adapters.
     */
    override fun setSelectedModifiers(groupType: CommodityGroupType?, modifierId: IPublicId, count: Int) {
        // For a checkbox group, only the group's first dish is compared and selected.
        if (groupType === CommodityGroupType.CHECKBOX) {
            for (i in 0 until optionalAdapter!!.getItems().size) {
                val group = optionalAdapter!!.getItems()[i] as IModifierGroup
                if (modifierId.isEqualsToOldIId(group.dishes[0].id)) {
                    optionalAdapter?.selectItem(i)
                    allSelectedModifiers.add(group.dishes[0])
                }
            }
        }

        // For extras, the count is set first and the modifier then goes through the normal click
        // path without scrolling, so the price is reported the same way as for a tap.
        if (groupType === CommodityGroupType.EXTRA) {
            for (i in 0 until otherModifierAdapter!!.items.size) {
                val modifier = otherModifierAdapter!!.items[i] as IModifier
                if (modifierId.isEqualsToOldIId(modifier.id)) {
                    modifier.count = count
                    onOtherModifierClicked(modifier, false)
                    otherModifierAdapter?.notifyModifierChanged(modifier)
                    allSelectedModifiers.add(modifier)
                }
            }
        }

        // Radio and paid mandatory groups scan every dish in every group and mark the matching one
        // as the group's selected item.
        if (groupType === CommodityGroupType.RADIO) {
            for (i in 0 until mandatoryGroupsAdapter!!.getItems().size) {
                val group = mandatoryGroupsAdapter!!.getItems()[i] as IModifierGroup
                for (modifier in group.dishes) {
                    if (modifierId.isEqualsToOldIId(modifier.id)) {
                        modifier.count = count
                        group.setSelectedItem(modifier)
                        allSelectedModifiers.add(modifier)
                    }
                }
            }
        }

        if (groupType === CommodityGroupType.MANDATORY_PAID) {
            for (i in 0 until optionalGroupsAdapter!!.items.size) {
                val group = optionalGroupsAdapter!!.items[i] as IModifierGroup
                for (modifier in group.dishes) {
                    if (modifierId.isEqualsToOldIId(modifier.id)) {
                        modifier.count = count
                        group.setSelectedItem(modifier)
                        allSelectedModifiers.add(modifier)
                    }
                }
            }
        }
    }

    /**
     * Reads a good id from the last path segment of the intent's data URI. For example, a path
     * ending in "/123" gives 123. A missing URI or segment is ignored, and a non-numeric segment
     * makes Long.valueOf throw.
     */
    private fun handlePushIntent(intent: Intent?) {
        if (intent != null) {
            val data = intent.data
            if (data != null) {
                val goodId = data.lastPathSegment
                if (goodId != null) {
                    presenter.setGoodIdFromPush(java.lang.Long.valueOf(goodId))
                }
            }
        }
    }

    /**
     * Three vertical lists have scrolling turned off so they move with the outer NestedScrollView
     * page. The other-modifier list scrolls horizontally with nested scrolling disabled, and the
     * optional modifiers use a grid of SPAN_COUNT columns.
     */
    private fun initModifiers() {
        mandatoryModifierRecycler.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mandatoryGroupsAdapter = MandatoryModifierGroupsAdapter(ArrayList())
        mandatoryModifierRecycler.adapter = mandatoryGroupsAdapter

        optionalModifierRecycler.layoutManager = object : GridLayoutManager(this, SPAN_COUNT) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        optionalAdapter = OptionalModifierAdapter(ArrayList())
        optionalModifierRecycler.adapter = optionalAdapter

        optionalModifierGroupsRecycler.layoutManager = LinearLayoutManager(this)
        optionalGroupsAdapter = OptionalModifierGroupAdapter()
        optionalModifierGroupsRecycler.adapter = optionalGroupsAdapter

        otherModifierRecycler.isNestedScrollingEnabled = false
        otherModifierRecycler.layoutManager = PreloadingLayoutManager(this, RecyclerView.HORIZONTAL, false)
        otherModifierAdapter = OtherModifierAdapter(this)
        otherModifierRecycler.adapter = otherModifierAdapter

        selectedModifierRecycler.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        selectedModifierAdapter = SelectedModifierAdapter(this)
        selectedModifierRecycler.adapter = selectedModifierAdapter
    }

    /**
     * Reuses the error fragment already attached under its tag, or else adds a new one over
     * android.R.id.content without a back-stack entry. The message is set in both cases.
     */
    override fun showError(message: String, callback: (() -> Unit)?) {
        if (isFragmentNotAttached(TemporaryErrorFragment.TAG)) {

            errorFragment = TemporaryErrorFragment.create()
            replaceFragmentNoBackStack(errorFragment as Fragment, TemporaryErrorFragment.TAG, android.R.id.content, null, null)
        } else {
            errorFragment = supportFragmentManager.findFragmentByTag(TemporaryErrorFragment.TAG) as TemporaryErrorFragment
        }
        errorFragment?.setMessage(message)
    }

    private fun isFragmentNotAttached(tag: String): Boolean {
        return supportFragmentManager.findFragmentByTag(tag) == null
    }

    companion object {
        /**
         * EXTRA_UPSALE_DISH_ID and EXTRA_UPSALE_DISH_COUNT are public because returnUpsaleGood
         * puts them in the result for the caller to read.
         */
        const val EXTRA_UPSALE_DISH_ID = "EXTRA_UPSALE_DISH_ID"
        const val EXTRA_SOURCE_TYPE = "EXTRA_SOURCE_TYPE"
        const val EXTRA_UPSALE_DISH_COUNT = "EXTRA_UPSALE_DISH_COUNT"

        private const val EXTRA_EDIT_MODE = "DishDetail.EditMode"
        private const val EXTRA_UPSALE_DISH = "EXTRA_UPSALE_DISH"

        private const val SPAN_COUNT = 2

        /**
         * The alpha values that setMinMaxLimitState applies to a counter button at its limit and
         * below it.
         */
        private const val COUNT_BTN_DISABLED = 0.3f
        private const val COUNT_BTN_ENABLED = 1f

        /**
         * Builds the intent for editing an existing basket item, which onCreate turns into
         * EditBasketItemMode.
         */
        fun getOpenForEditIntent(context: Context): Intent {
            val intent = Intent(context, DishDetailActivity::class.java)
            intent.putExtra(EXTRA_EDIT_MODE, true)
            return intent
        }

        /**
         * Builds the intent for upsale mode. onCreate reads the id back with getSerializableExtra
         * and casts it to IId.
         */
        fun getUpsaleDishIntent(context: Context, goodId: IId): Intent {
            val intent = Intent(context, DishDetailActivity::class.java)
            intent.putExtra(EXTRA_UPSALE_DISH, true)
            intent.putExtra(EXTRA_UPSALE_DISH_ID, goodId)
            return intent
        }
    }

    /**
     * Ends upsale mode by returning the good id and the chosen count as RESULT_OK extras.
     */
    override fun returnUpsaleGood(goodId: IId, count: Int) {
        val intent = Intent()
        intent.putExtra(EXTRA_UPSALE_DISH_ID, goodId)
        intent.putExtra(EXTRA_UPSALE_DISH_COUNT, count)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Only edit mode changes the UI here. It hides the counter and turns the swipe control into a
     * simple button with edit text, whose tap goes to onGoodUpdatedBy.
     */
    override fun setDishDetailMode(dishDetailMode: DishDetailMode) {
        if (dishDetailMode == DishDetailPresenter.DishDetailMode.EditBasketItemMode) {
            dishDetailCalculator.visibility = View.GONE
            swipeToBasketButton.setButtonType(SwipeToBasketButtonView.SwipeButtonType.SIMPLE_BUTTON)
            swipeToBasketButton.setSimpleText(getString(R.string.edit_modifiers_text))
        }
    }

    override fun setSwipeButtonEnabled(enabled: Boolean) {
        swipeToBasketButton.setButtonEnabled(enabled)
    }
}
