/*
 * Shows one dish in a popup dialog and edits its modifiers and count, as the view side of a Moxy
 * presenter. The presenter pushes data in through the DishDetailView methods: image and text,
 * composition, allergens, modifier groups, price, count and limit state. Button, toggle and swipe
 * listeners send user actions back to the presenter. initModifiers runs in onViewCreated and
 * creates the five modifier adapters that the fill, restore and collect methods use. On confirm,
 * collectAllModifiersFromViews gathers every adapter's selection into the shared
 * allSelectedModifiers list and reports each group type to the presenter before the final
 * presenter call.
 */
package ru.welnonix.ui.fragment.popup

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.model.analytics.analytics_interface.GestureType
import ru.welnonix.model.api.api_impl.DishComposition
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierData
import ru.welnonix.mvp.presenter.DishDetailPresenter
import ru.welnonix.mvp.view.DishDetailListener
import ru.welnonix.mvp.view.DishDetailView
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.state_machine.ui.CouponConstructorActivity
import ru.welnonix.ui.activity.UpsalesActivity
import ru.welnonix.ui.adapter.CompositionAdapter
import ru.welnonix.ui.adapter.MandatoryModifierGroupsAdapter
import ru.welnonix.ui.adapter.modifiers.OptionalModifierAdapter
import ru.welnonix.ui.adapter.modifiers.OptionalModifierGroupAdapter
import ru.welnonix.ui.adapter.modifiers.OtherModifierAdapter
import ru.welnonix.ui.adapter.modifiers.SelectedModifierAdapter
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.ui.fragment.popup.challenge.ChallengeDishesPopup
import ru.welnonix.util.CollectionUtils
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.NewSlideDownView
import ru.welnonix.util.view.PreloadingLayoutManager
import ru.welnonix.util.view.SquareToggleButton
import ru.welnonix.util.view.SwipeToBasketButtonView

/**
 * Implements the two extra-modifier adapter listener interfaces so it can pass itself to
 * OtherModifierAdapter and SelectedModifierAdapter in initModifiers.
 */
class DishDetailPopup : BaseDialogFragment(), DishDetailView, OtherModifierAdapter.Listener, SelectedModifierAdapter.Listener {

    companion object {
        /**
         * Column count of the optional (checkbox) modifier grid.
         */
        private const val SPAN_COUNT = 2
        /**
         * Alpha given to a count button whose limit is reached; the button still receives clicks.
         */
        private const val COUNT_BTN_DISABLED = 0.3f
        private const val COUNT_BTN_ENABLED = 1.0f
        /**
         * Argument keys read by prepareInitialMode; both default to false when absent.
         */
        private const val EXTRA_EDIT_MODE = "DishDetail.EditMode"
        private const val EXTRA_UPSALE_DISH = "EXTRA_UPSALE_DISH"
        const val EXTRA_UPSALE_DISH_COUNT = "EXTRA_UPSALE_DISH_COUNT"
        /**
         * Key of the serializable IId read when the upsale flag is set.
         */
        const val EXTRA_UPSALE_DISH_ID = "EXTRA_UPSALE_DISH_ID"

        /**
         * Only the challenge-mode flag goes into the arguments; listener and challengeId are set
         * on the instance. Because EXTRA_EDIT_MODE and EXTRA_UPSALE_DISH are not set here,
         * prepareInitialMode picks DefaultMode for popups made by this factory.
         */
        fun create(listener: DishDetailListener, challengeId: Int?): DishDetailPopup {
                return DishDetailPopup().apply {
                    arguments = Bundle().apply { putBoolean(ChallengeDishesPopup.getChallengeModeKey(), true) }
                    this.listener = listener
                    this.challengeId = challengeId
                }
            }
    }

    /**
     * Adapters stay null until initModifiers runs; several methods below dereference them with !!,
     * so they must be called after onViewCreated.
     */
    private var mandatoryGroupsAdapter: MandatoryModifierGroupsAdapter? = null
    private var optionalAdapter: OptionalModifierAdapter? = null
    private var optionalGroupsAdapter: OptionalModifierGroupAdapter? = null
    private var otherModifierAdapter: OtherModifierAdapter? = null
    private var selectedModifierAdapter: SelectedModifierAdapter? = null
    private var compositionAdapter: CompositionAdapter? = null
    /**
     * Receives the dish's basket count in onDestroyView.
     */
    private var listener: DishDetailListener? = null
    /**
     * When non-null, close(true) tells the presenter that a challenge's basket was updated.
     */
    private var challengeId: Int? = null
    /**
     * Shared selection list: setSelectedModifiers appends to it while restoring choices, and
     * collectAllModifiersFromViews clears and refills it and returns this same instance.
     */
    private val allSelectedModifiers: MutableList<IModifier> = ArrayList()

    /**
     * Filled by Moxy through DishDetailPopup$$PresentersBinder; lateinit, so it must not be read
     * before binding.
     */
    @InjectPresenter
    lateinit var presenter: DishDetailPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558558, container, false)
    }

    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.challengeGoodSlideDownView)
    }

    /**
     * Reports the count before super tears the view down, and only when it is above zero and a
     * listener exists. For example, with a count of 3 the call is updateBasketGoodCounter(id, 3);
     * with 0 nothing is sent.
     */
    override fun onDestroyView() {
        if (presenter.getCountInBasket() > 0 && listener != null) {
            listener!!.updateBasketGoodCounter(
                presenter.dishDetailModel.currentDish?.id, presenter.getCountInBasket()
            )
        }
        super.onDestroyView()
    }

    /**
     * The mode comes from the arguments only when savedInstanceState is null, so recreating the
     * fragment does not assign the presenter mode again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topMargin = resources.getDimensionPixelOffset(2131165672)
        // Offsets the container from the top by a dimension resource, using the base dialog's
        // addTopMargin.
        addTopMargin(topMargin, requireView().findViewById<ConstraintLayout>(R.id.challengeGoodContainer))
        initModifiers()
        if (savedInstanceState == null) {
            prepareInitialMode()
        }
        // Marks hunder_composition_mode as the active toggle. Its click handler acts only when it
        // is not selected, so tapping it first does nothing until total_composition_mode has been
        // chosen.
        requireView().findViewById<TextView>(R.id.hunder_composition_mode).setSelected(true)
        initListeners()
    }

    /**
     * Loads the medium-size image with a cross-fade and the default placeholder and error images,
     * then sets the name and description.
     */
    override fun fillDishData(currentDish: IDish) {
        val imageLoader = LoadImageUtil.builder(requireContext())
        imageLoader.load2(ImageUrlSource(currentDish.getImageUrl(ImageSizeType.MEDIUM_SIZE)))
        imageLoader.crossFade()
        imageLoader.setDefaultPlaceholder()
        imageLoader.setDefaultError()
        imageLoader.into2(requireView().findViewById(R.id.dish_detail_dish_image))
        requireView().findViewById<TextView>(R.id.challengeGoodName).text = currentDish.name
        requireView().findViewById<TextView>(R.id.dish_description).text = currentDish.description
    }

    /**
     * Only EditBasketItemMode changes the layout. It hides the count calculator and turns the
     * bottom button into a simple button, whose tap goes to onGoodUpdatedBy instead of
     * onGoodSelectedWith.
     */
    override fun setDishDetailMode(dishDetailMode: DishDetailPresenter.DishDetailMode) {
        if (dishDetailMode == DishDetailPresenter.DishDetailMode.EditBasketItemMode) {
            requireView().findViewById<LinearLayout>(R.id.dish_detail_calculator_layout).visibility = View.GONE
            requireView().findViewById<SwipeToBasketButtonView>(R.id.dish_detail_bottom_btn).setButtonType(SwipeToBasketButtonView.SwipeButtonType.SIMPLE_BUTTON)
            requireView().findViewById<SwipeToBasketButtonView>(R.id.dish_detail_bottom_btn).setSimpleText(getString(2131887196))
        }
    }

    /**
     * Reveals the info block, formats the mode label with the composition's unitValue, then fills
     * composition and allergens.
     */
    override fun fillDishInfo(dishInfo: IDishInfo) {
        requireView().findViewById<LinearLayout>(R.id.dish_info_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.hunder_composition_mode)
            .text = getString(2131886790, dishInfo.composition?.unitValue)
        fillCompositionView(dishInfo)
        fillAllergens(dishInfo)
    }

    override fun setToNoModifierState() {}

    /**
     * A null or empty allModifierGroupList ends the method at once, so none of the sub-lists are
     * looked at. Otherwise each non-empty sub-list is routed to its own adapter. Containers are
     * made visible for the mandatory, optional and other lists, but the optionalModifierGroupsList
     * block changes no visibility here.
     */
    override fun fillModifierData(modifierData: IModifierData) {
        if (modifierData.allModifierGroupList == null || modifierData.allModifierGroupList!!.isEmpty()) {
            setToNoModifierState()
            return
        }
        if (!CollectionUtils.isEmpty(modifierData.mandatoryModifierGroupList)) {
            requireView().findViewById<RecyclerView>(R.id.mandatory_modifier_recycler).visibility = View.VISIBLE
            if (mandatoryGroupsAdapter != null) {
                mandatoryGroupsAdapter!!.setItems(modifierData.mandatoryModifierGroupList)
            }
        }
        if (!CollectionUtils.isEmpty(modifierData.optionalModifierGroupList)) {
            if (optionalAdapter != null) {
                optionalAdapter!!.setItems(modifierData.optionalModifierGroupList)
            }
            requireView().findViewById<LinearLayout>(R.id.optional_modifier_container).visibility = View.VISIBLE
        }
        if (!CollectionUtils.isEmpty(modifierData.optionalModifierGroupsList)) {
            if (optionalGroupsAdapter != null) {
                optionalGroupsAdapter!!.setItems(modifierData.optionalModifierGroupsList)
            }
        }
        // Extra modifiers feed two adapters: the picker gets both modifiers and groups, while the
        // selected strip only gets the groups it needs to price selections.
        if (!CollectionUtils.isEmpty(modifierData.otherModifierList)) {
            if (otherModifierAdapter != null) {
                otherModifierAdapter!!.setModifiers(modifierData.otherModifierList, modifierData.otherModifierGroupList)
            }
            if (selectedModifierAdapter != null) {
                selectedModifierAdapter!!.setModifierGroups(modifierData.otherModifierGroupList)
            }
            requireView().findViewById<LinearLayout>(R.id.other_modifier_container).visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty price clears the button's price text; otherwise the price is formatted
     * through a string resource.
     */
    override fun setTotalPrice(price: String?) {
        if (!TextUtils.isEmpty(price)) {
            requireView().findViewById<SwipeToBasketButtonView>(R.id.dish_detail_bottom_btn).setLocalPrice(getString(2131887065, price))
        } else {
            requireView().findViewById<SwipeToBasketButtonView>(R.id.dish_detail_bottom_btn).setLocalPrice("")
        }
    }

    override fun setDishCount(count: Int) {
        requireView().findViewById<TextView>(R.id.dish_detail_count).text = count.toString()
    }

    /**
     * first means the minimum is reached and dims decrement; second means the maximum is reached
     * and dims increment. For example, (true, false) gives decrement 0.3 and increment 1.0.
     */
    override fun setMinMaxLimitState(minMaxLimitReached: Pair<Boolean, Boolean>) {
        requireView().findViewById<SquareToggleButton>(R.id.dish_detail_decrement_btn).alpha = if (minMaxLimitReached.first) COUNT_BTN_DISABLED else COUNT_BTN_ENABLED
        requireView().findViewById<SquareToggleButton>(R.id.dish_detail_increment_btn).alpha = if (minMaxLimitReached.second) COUNT_BTN_DISABLED else COUNT_BTN_ENABLED
    }

    override fun setSwipeButtonEnabled(enabled: Boolean) {
        requireView().findViewById<SwipeToBasketButtonView>(R.id.dish_detail_bottom_btn).setButtonEnabled(enabled)
    }

    /**
     * Refreshes the changed row, then sends the selected strip's total modifier price so the
     * presenter can recompute the dish price.
     */
    override fun onOtherModifierCountChanged(modifier: IModifier) {
        if (otherModifierAdapter != null) {
            otherModifierAdapter!!.updateModifier(modifier)
        }
        presenter.onModifierPriceChanged(selectedModifierAdapter!!.getModifiersPrice())
    }

    /**
     * The selected strip is updated before getModifiersPrice is read, so the price sent to the
     * presenter already includes this click.
     */
    override fun onOtherModifierClicked(modifier: IModifier, scrollToBottom: Boolean) {
        if (selectedModifierAdapter != null) {
            selectedModifierAdapter!!.updateSelectedModifier(modifier)
        }
        presenter.onModifierPriceChanged(selectedModifierAdapter!!.getModifiersPrice())
        // Handler() posts to the current thread's Looper; the scroll runs 200 ms later.
        if (scrollToBottom) Handler().postDelayed(
            object : Runnable {
                override fun run() {
                    // The view may already be gone when the delayed scroll runs
                    view?.findViewById<NestedScrollView>(R.id.page_scroll)?.fullScroll(View.FOCUS_DOWN)
                }
            },
            200
        )
    }

    /**
     * Nothing happens when composition is null. Each call builds a new CompositionAdapter from the
     * current lines.
     */
    private fun fillCompositionView(dishInfo: IDishInfo) {
        val composition = dishInfo.composition
        if (composition != null) {
            requireView().findViewById<TextView>(R.id.composition_text).text = composition.text
            requireView().findViewById<TextView>(R.id.dish_info_unit_value_text)
                .text = getString(2131887305, composition.unitValueText)
            // The weight is passed as a string together with unitValue into one format resource.
            requireView().findViewById<TextView>(R.id.dish_info_weight)
                .text = getString(
                    2131887357,
                    composition.weight.toString(),
                    composition.unitValue
                )
            val compositionLines: List<DishComposition.CompositionLine> = composition.compositionLineList
            compositionAdapter = CompositionAdapter(compositionLines)
            requireView().findViewById<RecyclerView>(R.id.composition_recycler).setHasFixedSize(true)
            // The span count equals the number of composition lines, so they all sit in one row.
            // GridLayoutManager needs at least one span, so an empty list still gets one span.
            requireView().findViewById<RecyclerView>(R.id.composition_recycler)
                .setLayoutManager(GridLayoutManager(requireContext(), compositionLines.size.coerceAtLeast(1)))
            requireView().findViewById<RecyclerView>(R.id.composition_recycler).setAdapter(compositionAdapter)
        }
    }

    /**
     * Joins the allergen names with ", ", lowercases the whole string, then uppercases only its
     * first character. For example, ["Milk", "EGGS"] becomes "Milk, eggs". The show-allergens
     * button appears only when the list is non-empty.
     */
    private fun fillAllergens(dishInfo: IDishInfo) {
        if (!CollectionUtils.isEmpty(dishInfo.allergens)) {
            val sb = StringBuilder(dishInfo.allergens!![0]!!.allergen)
            for (i in 1..<dishInfo.allergens!!.size) {
                sb.append(", ")
                sb.append(dishInfo.allergens!![i]!!.allergen)
            }
            val result: String =
                (sb.toString().lowercase(Locale.getDefault()).substring(0, 1).uppercase(Locale.getDefault()) + sb.toString().lowercase(Locale.getDefault()).substring(1))
            requireView().findViewById<TextView>(R.id.allergen_text).text = result
            requireView().findViewById<LinearLayout>(R.id.show_allergens_btn).visibility = View.VISIBLE
        }
    }

     /**
      * Restores one earlier selection into the adapter that matches groupType, comparing ids with
      * isEqualsToOldIId. Every match is also appended to allSelectedModifiers. A null groupType
      * matches no branch and does nothing.
      */
     override fun setSelectedModifiers(
        groupType: CommodityGroupType?,
        modifierId: IPublicId, count: Int
    ) {
        // Checkbox groups are matched only by their first dish, and a match selects that group's
        // grid position.
        if (groupType == CommodityGroupType.CHECKBOX) {
            val IModifierGroupList = optionalAdapter!!.getItems()
            for (i in IModifierGroupList.indices) {
                val group = optionalAdapter!!.getItems()[i]
                if (modifierId.isEqualsToOldIId(group.dishes[0].id)) {
                    if (optionalAdapter != null) optionalAdapter!!.selectItem(i)
                    allSelectedModifiers.add(group.dishes[0])
                }
            }
        }
        if (groupType == CommodityGroupType.EXTRA) {
            val IModifierList = otherModifierAdapter!!.items
            for (i in IModifierList.indices) {
                val modifier: IModifier = otherModifierAdapter!!.items[i]
                if (modifierId.isEqualsToOldIId(modifier.id)) {
                    modifier.setCount(count)
                    // Goes through the click path with no scrolling, so the selected strip and the
                    // presenter's price follow the restored count.
                    onOtherModifierClicked(modifier, scrollToBottom = false)
                    if (otherModifierAdapter != null) otherModifierAdapter!!.updateModifier(modifier)
                    allSelectedModifiers.add(modifier)
                }
            }
        }
        // Radio and mandatory-paid groups check every dish in every group, set the restored count
        // and mark that dish as the group's selected item.
        if (groupType == CommodityGroupType.RADIO) {
            val IModifierGroupList = mandatoryGroupsAdapter!!.getItems()
            for (i in IModifierGroupList.indices) {
                val group = mandatoryGroupsAdapter!!.getItems()[i]
                for (modifier in group.dishes) {
                    if (modifierId.isEqualsToOldIId(modifier.id)) {
                        modifier.setCount(count)
                        group.setSelectedItem(modifier)
                        allSelectedModifiers.add(modifier)
                    }
                }
            }
        }
        if (groupType == CommodityGroupType.MANDATORY_PAID) {
            val IModifierGroupList = optionalGroupsAdapter!!.items
            for (i in IModifierGroupList.indices) {
                val group = optionalGroupsAdapter!!.items[i]
                for (modifier in group.dishes) {
                    run {
                        if (modifierId.isEqualsToOldIId(modifier.id)) {
                            modifier.setCount(count)
                            group.setSelectedItem(modifier)
                            allSelectedModifiers.add(modifier)
                        }
                    }
                }
            }
        }
    }

    /**
     * close(true) runs right after the activity starts, so the challenge notification fires when
     * challengeId is set.
     */
    override fun showUpsaleActivity() {
        startActivity(Intent(requireContext(), UpsalesActivity::class.java))
        close(true)
    }

    override fun returnUpsaleGood(goodId: IId, count: Int) {
            closeWithAnimation()
    }

    /**
     * challengeId is copied to a local val so the null check can smart-cast it. onClosed runs in
     * every case; the presenter is notified only when the basket changed and a challenge id
     * exists.
     */
    override fun close(isBasketUpdated: Boolean) {
            val challengeId = this.challengeId
            if (isBasketUpdated && challengeId != null) {
                presenter.onFinishBasketUpdatingByChallenge(challengeId)
            }
            onClosed()
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
    }

    /**
     * Passes loader text to the coupon constructor under the "lunch.loader.text" extra.
     */
    override fun showCouponConstructor() {
        val intent = Intent(requireContext(), CouponConstructorActivity::class.java).apply {
            putExtra("lunch.loader.text", getString(2131886508))
        }
        startActivity(intent)
    }

    /**
     * The count buttons only forward taps; the shown count and the button alphas change only
     * through setDishCount and setMinMaxLimitState.
     */
    private fun initListeners() {
        requireView().findViewById<SquareToggleButton>(R.id.dish_detail_increment_btn).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    presenter.onIncrementCounterSelected()
                }
            }
        )
        requireView().findViewById<SquareToggleButton>(R.id.dish_detail_decrement_btn).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    presenter.onDecrementCounterSelected()
                }
            }
        )

        requireView().findViewById<SwipeToBasketButtonView>(R.id.dish_detail_bottom_btn).bind(
            mvpDelegate, true, true, true
        )
        // Sets the default add-to-basket type; setDishDetailMode switches it to a simple button in
        // edit mode.
        requireView().findViewById<SwipeToBasketButtonView>(R.id.dish_detail_bottom_btn).setButtonType(SwipeToBasketButtonView.SwipeButtonType.ADD_TO_BASKET_BUTTON)
        requireView().findViewById<SwipeToBasketButtonView>(R.id.dish_detail_bottom_btn).setSwipeButtonEventListener(
            object : SwipeToBasketButtonView.SwipeButtonEventListener {
                override fun onGesture(type: GestureType) {
                }

                // Both confirm paths first collect modifiers, which also reports each group to the
                // presenter through onNewModifiers, and then call the presenter with the collected
                // list.
                override fun onSimpleButton() {
                    presenter.onGoodUpdatedBy(collectAllModifiersFromViews())
                }

                override fun onAddToBasket(type: GestureType) {
                    presenter.onGoodSelectedWith(collectAllModifiersFromViews())
                }

                override fun onCheckout() {}
            }
        )
        // The allergen and composition panels swap, so after either tap exactly one of them is
        // visible.
        requireView().findViewById<LinearLayout>(R.id.show_allergens_btn).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    requireView().findViewById<LinearLayout>(R.id.composition_layout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.allergen_layout).visibility = View.VISIBLE
                }
            }
        )
        requireView().findViewById<TextView>(R.id.show_composition_btn).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    requireView().findViewById<LinearLayout>(R.id.allergen_layout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.composition_layout).visibility = View.VISIBLE
                }
            }
        )
        // The isSelected guard keeps a repeated tap from resetting the adapter. This toggle sets
        // mode 1 and the total toggle sets mode 0, and each tap selects one toggle and clears the
        // other.
        requireView().findViewById<TextView>(R.id.hunder_composition_mode).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!requireView().findViewById<TextView>(R.id.hunder_composition_mode).isSelected()) {
                        if (compositionAdapter != null) {
                            compositionAdapter!!.setMode(1)
                        }
                        requireView().findViewById<TextView>(R.id.hunder_composition_mode).setSelected(true)
                        requireView().findViewById<TextView>(R.id.total_composition_mode).setSelected(false)
                    }
                }
            }
        )
        requireView().findViewById<TextView>(R.id.total_composition_mode).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!requireView().findViewById<TextView>(R.id.total_composition_mode).isSelected()) {
                        if (compositionAdapter != null) {
                            compositionAdapter!!.setMode(0)
                        }
                        requireView().findViewById<TextView>(R.id.hunder_composition_mode).setSelected(false)
                        requireView().findViewById<TextView>(R.id.total_composition_mode).setSelected(true)
                    }
                }
            }
        )
        requireView().findViewById<ImageView>(R.id.challengeGoodBack).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    closeWithAnimation()
                }
            }
        )
    }

    /**
     * The mandatory and optional lists refuse vertical scrolling, so vertical drags are left to
     * the enclosing page scroll. The extra-modifier lists scroll horizontally, and all adapters
     * start empty.
     */
    private fun initModifiers() {
        requireView().findViewById<RecyclerView>(R.id.mandatory_modifier_recycler).setLayoutManager(
            object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        )
        mandatoryGroupsAdapter = MandatoryModifierGroupsAdapter(mutableListOf())
        requireView().findViewById<RecyclerView>(R.id.mandatory_modifier_recycler).setAdapter(mandatoryGroupsAdapter)

        requireView().findViewById<RecyclerView>(R.id.optional_modifier_recycler).setLayoutManager(
            object : GridLayoutManager(requireContext(), SPAN_COUNT) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        )
        optionalAdapter = OptionalModifierAdapter(mutableListOf())
        requireView().findViewById<RecyclerView>(R.id.optional_modifier_recycler).setAdapter(optionalAdapter)

        requireView().findViewById<RecyclerView>(R.id.optional_modifier_groups_recycler).setLayoutManager(
            LinearLayoutManager(requireContext())
        )

        optionalGroupsAdapter = OptionalModifierGroupAdapter()
        requireView().findViewById<RecyclerView>(R.id.optional_modifier_groups_recycler).setAdapter(optionalGroupsAdapter)

        // Nested scrolling is turned off so the horizontal list does not take part in the page's
        // nested scroll.
        requireView().findViewById<RecyclerView>(R.id.other_modifier_recycler).setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.other_modifier_recycler).setLayoutManager(
            PreloadingLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        )

        otherModifierAdapter = OtherModifierAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.other_modifier_recycler).setAdapter(otherModifierAdapter)

        requireView().findViewById<RecyclerView>(R.id.selected_modifier_recycler).setLayoutManager(
            LinearLayoutManager(
                requireContext(), RecyclerView.HORIZONTAL, false
            )
        )

        selectedModifierAdapter = SelectedModifierAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.selected_modifier_recycler).setAdapter(selectedModifierAdapter)
    }

    /**
     * Clears the shared list, which also drops anything setSelectedModifiers added, then appends
     * in the order EXTRA, CHECKBOX, MANDATORY_PAID, RADIO, reporting each group to the presenter.
     * For example, 2 extras, 1 checkbox, 0 paid and 1 radio give a 4-item list in that order. The
     * caller gets the field itself, which the next call clears.
     */
    private fun collectAllModifiersFromViews(): MutableList<IModifier> {
        allSelectedModifiers.clear()

        // Extras are taken from the selected strip, not from the full extra-modifier picker.
        val extraModifierResult = selectedModifierAdapter!!.items
        allSelectedModifiers.addAll(extraModifierResult)
        presenter.onNewModifiers(
            CommodityGroupType.EXTRA, selectedModifierAdapter!!.items
        )

        val checkboxModifierResult = optionalAdapter!!.selectedModifierItems
        allSelectedModifiers.addAll(checkboxModifierResult)
        presenter.onNewModifiers(CommodityGroupType.CHECKBOX, optionalAdapter!!.selectedModifierItems)

        val mandatoryPaidModifierResult = optionalGroupsAdapter!!.selectedModifierItems
        allSelectedModifiers.addAll(mandatoryPaidModifierResult)
        presenter.onNewModifiers(CommodityGroupType.MANDATORY_PAID, optionalGroupsAdapter!!.selectedModifierItems)

        val radioModifierResult = mandatoryGroupsAdapter!!.getSelectedModifierItems()
        allSelectedModifiers.addAll(radioModifierResult)
        presenter.onNewModifiers(CommodityGroupType.RADIO, mandatoryGroupsAdapter!!.getSelectedModifierItems())

        return allSelectedModifiers
    }

    /**
     * The upsale flag is checked after the edit flag, so it wins when both are set. It also
     * changes the add text and reads the dish id from EXTRA_UPSALE_DISH_ID. With no arguments, or
     * with neither flag, the mode stays DefaultMode.
     */
    private fun prepareInitialMode() {
        var dishDetailMode: DishDetailPresenter.DishDetailMode

        dishDetailMode = DishDetailPresenter.DishDetailMode.DefaultMode
        if (getArguments() != null) {
            if (getArguments()!!.getBoolean(EXTRA_EDIT_MODE, false)) {
                dishDetailMode = DishDetailPresenter.DishDetailMode.EditBasketItemMode
            }
            if (getArguments()!!.getBoolean(EXTRA_UPSALE_DISH, false)) {
                requireView().findViewById<SwipeToBasketButtonView>(R.id.dish_detail_bottom_btn).setAddText(getString(2131886619))
                dishDetailMode = DishDetailPresenter.DishDetailMode.UpsaleGood(
                    getArguments()!!.getSerializable(EXTRA_UPSALE_DISH_ID) as IId
                )
            }
        }

        presenter.dishDetailMode = dishDetailMode
    }
}
