/*
 * Shows the detail page for one dish: its image, description, composition and nutrition, quantity
 * controls and four kinds of modifier lists, plus a bottom button whose role comes from a mode
 * passed in the launch intent. The Moxy-injected presenter drives the screen by calling the view
 * methods (fill, set, show and close calls). Clicks and modifier changes go back to it as
 * presenter calls. Modifier choices live in adapters created in initModifiers:
 * getSelectedModifiers gathers them into the shared allSelectedModifiers list and saves each kind
 * with the presenter, and setSelectedModifiers pushes stored choices back into the adapters. Each
 * exit method sets an activity result, finishes, then calls doOnExit for the slide-down
 * transition.
 */
package ru.welnonix.feature.menu.dish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout

import kotlinx.android.synthetic.main.activity_dish_new.*

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.common.ui.loading.TransparentProgressView
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierData
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.state_machine.ui.CouponConstructorActivity
import ru.welnonix.feature.delivery.address.edit.NewDeliveryAddressActivity
import ru.welnonix.feature.menu.AddToBasketButtonView
import ru.welnonix.feature.menu.dish.modifiers.AdditionsModifierAdapter
import ru.welnonix.ui.adapter.modifiers.OptionalModifierGroupAdapter
import ru.welnonix.feature.menu.upsale.UpsalesActivity
import ru.welnonix.feature.menu.upsale.UpsaleParent
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import ru.welnonix.util.extension.getStatusBarHeight
import ru.welnonix.extension.setVisible

import ru.welnonix.ui.adapter.modifiers.OptionalModifierAdapter
import ru.welnonix.ui.adapter.modifiers.SelectedModifierAdapter
import ru.welnonix.ui.adapter.MandatoryModifierGroupsAdapter
import ru.welnonix.ui.adapter.CompositionAdapter

import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.common.logging.local.Logger as ErrorLogger
import alerts.AlertController
import ru.welnonix.common.ui.alert.Alert

/**
 * Besides DishDetailView for the presenter, it implements the listener interfaces of the additions
 * and selected-modifier adapters, which receive this activity in initModifiers and call back into
 * it.
 */
class DishDetailActivity : BaseActivity(), DishDetailView, AdditionsModifierAdapter.ModifierClickListener, SelectedModifierAdapter.Listener {
    companion object {



        /**
         * Key for the DishDetailButtonMode extra: createIntent writes it, and onCreate reads it
         * and falls back to AddToBasketMode when it is absent.
         */
        const val ARGS_EXTRA_DISH_DETAILS_MODE = "EXTRA_DISH_DETAILS_MODE"

        /**
         * Key for the optional SourceType extra, which onCreate forwards to the presenter; a
         * missing extra passes null.
         */
        const val ARGS_EXTRA_SOURCE_TYPE = "EXTRA_SOURCE_TYPE"

        const val ARGS_EXTRA_OPEN_FROM = "EXTRA_DISH_DETAILS_MODE"

        /**
         * Result-intents close screen
         * Удалось добавить в корзину = "isBasketUpdated" = true
         * Блюдо недоступно = "isBasketUpdated" = true, "extra_dish_name" = String
         * Не удалось добавить в корзину = "isBasketUpdated" = false
         */
        const val RESULT_CODE_DISH_UNAVAILABLE = 7896

        /**
         * Added to the unavailable-dish result only when the name is non-empty, so receivers must
         * allow it to be missing.
         */
        const val EXTRA_DISH_NAME = "extra_dish_name"

        /**
         * Carries the UpsaleDishResult built in emitDishResult from the dish id and count.
         */
        const val RESULT_EXTRA_UPSALE_DISH_DETAILS = "RESULT_EXTRA_UPSALE_DISH_DETAILS"


        /**
         * Request code for the new-address screen; a RESULT_OK reply under it leads to
         * presenter.onRestaurantOrAddressSelected.
         */
        private const val REQUEST_CODE_ADD_ADDRESS = 7860

        /**
         * When the additions grid scrolls horizontally it has 2 rows, and when it scrolls
         * vertically it has 3 columns; the vertical count also sets the number of columns in the
         * composition grid.
         */
        private const val SPAN_ADDITIONS_HORIZONTAL_COUNT = 2
        private const val SPAN_ADDITIONS_VERTICAL_COUNT = 3
        private const val SPAN_OPTIONALS_COUNT = 2

        /**
         * Количество модификаторов, при котором контейнер с модификаторами через RecyclerView не будет прокручиваться вертикально, а перейдет в горизонтальное положение
         */
        private const val ON_SCREEN_MAX_ADDITIONS_COUNT = 6

        /**
         * Shared delay, used both for the page scroll after a first addition click and for
         * revealing the status bar placeholder.
         */
        private const val SCROLL_DELAY_MS = 200L

        /**
         * Mode and source type are stored as extras that onCreate reads back with
         * getSerializableExtra; sourceType may be left null.
         */
        fun createIntent(context: Context,
                         mode: DishDetailButtonMode,
                         sourceType: SourceType? = null): Intent {
            return Intent(context, DishDetailActivity::class.java)
                    .putExtra(ARGS_EXTRA_DISH_DETAILS_MODE, mode)
                    .putExtra(ARGS_EXTRA_SOURCE_TYPE, sourceType)
        }
    }

    /**
     * Must already be assigned when onCreate calls handlePushIntent, because that runs before any
     * view setup.
     */
    @InjectPresenter
    lateinit var presenter: DishDetailPresenter

    private var additionsModifierAdapter: AdditionsModifierAdapter? = null
    private var optionalAdapter: OptionalModifierAdapter? = null
    private var optionalGroupsAdapter: OptionalModifierGroupAdapter? = null
    private var mandatoryGroupsAdapter: MandatoryModifierGroupsAdapter? = null
    private var selectedModifierAdapter: SelectedModifierAdapter? = null
    private var compositionAdapter: CompositionAdapter? = null
    /**
     * Starts as AddToBasketMode, is replaced from the intent in onCreate and is handed to the
     * presenter on every onResume.
     */
    private var dishDetailButtonMode: DishDetailButtonMode = DishDetailButtonMode.AddToBasketMode
    /**
     * Working list shared by getSelectedModifiers and setSelectedModifiers. getSelectedModifiers
     * clears it, refills it and returns this same instance. setSelectedModifiers appends restored
     * modifiers to it.
     */
    private val allSelectedModifiers = mutableListOf<IModifier>()
    /**
     * Created in onCreate; showAlert does nothing while it is null.
     */
    private var alertController: AlertController? = null

    /**
     * These views are bound by ButterKnife.bind in onCreate and must not be touched before that
     * call.
     */
    @BindView(R.id.additional_modifiers_container) lateinit var additionsContainer: LinearLayout
    @BindView(R.id.additions_recycler) lateinit var additionsRecycler: RecyclerView
    @BindView(R.id.additional_modifiers_title) lateinit var additionsTitle: TextView
    @BindView(R.id.activity_dish_add_to_cart_btn_container) lateinit var addToBasketButton: AddToBasketButtonView
    @BindView(R.id.ingredients_text) lateinit var compositionText: TextView
    @BindView(R.id.composition_recycler) lateinit var compositionRecycler: RecyclerView
    @BindView(R.id.activity_dish_count) lateinit var count: TextView
    @BindView(R.id.dish_description_text) lateinit var dishDescription: TextView
    @BindView(R.id.toolbar_back_button) lateinit var backButton: ImageButton
    @BindView(R.id.activity_dish_count_decrement_btn) lateinit var decrementBtn: Button
    @BindView(R.id.activity_dish_description_iv) lateinit var dishImageView: ImageView
    @BindView(R.id.activity_dish_count_increment_btn) lateinit var incrementBtn: Button
    @BindView(R.id.modifier_groups_container) lateinit var mandatoryModifierRecycler: RecyclerView
    @BindView(R.id.activity_dish_page_scroll) lateinit var pageScroll: NestedScrollView
    @BindView(R.id.modifiers_shimmer) lateinit var modifiersShimmer: ShimmerFrameLayout
    @BindView(R.id.modifiers_shimmer_divider) lateinit var modifiersShimmerDivider: View
    @BindView(R.id.dish_image_shimmer) lateinit var dishImageShimmer: ShimmerFrameLayout
    @BindView(R.id.toolbar_close_button) lateinit var closeButton: ImageButton
    @BindView(R.id.dish_item_calculator) lateinit var dishDetailCalculator: ViewGroup
    @BindView(R.id.optional_modifiers_container) lateinit var optionalContainer: LinearLayout
    @BindView(R.id.optional_modifier_groups_recycler) lateinit var optionalModifierGroupsRecycler: RecyclerView
    @BindView(R.id.optional_modifiers_recycler) lateinit var optionalModifierRecycler: RecyclerView
    @BindView(R.id.item_modifiers_container) lateinit var tuneContainer: LinearLayout
    @BindView(R.id.toolbar_title) lateinit var toolbarTitleTv: TextView
    @BindView(R.id.selected_modifier_recycler) lateinit var selectedModifierRecycler: RecyclerView
    @BindView(R.id.selected_modifier_divider) lateinit var selectedModifierDivider: View
    @BindView(R.id.dish_compositions_tv_100_wrapper) lateinit var hundredCompositionTextView: TextView
    @BindView(R.id.dish_compositions_tv_total_wrapper) lateinit var totalCompositionTextView: TextView

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView and uses only the presenter, so no bound view is needed yet.
        handlePushIntent(intent)

        setContentView(R.layout.activity_dish_new)
        // Binds the @BindView fields; every init step below depends on it.
        ButterKnife.bind(this)
        alertController = AlertController.create(this)

        // Creates the modifier adapters; the !! dereferences in later methods rely on this having
        // run.
        initModifiers()

        // Portrait is forced on every API level except 26 exactly, where the requested orientation
        // is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // A missing extra yields null and falls back to AddToBasketMode; the mode is applied
        // later, in onResume.
        dishDetailButtonMode = intent.getSerializableExtra(ARGS_EXTRA_DISH_DETAILS_MODE) as DishDetailButtonMode? ?: DishDetailButtonMode.AddToBasketMode
        val sourceType = intent.getSerializableExtra(ARGS_EXTRA_SOURCE_TYPE) as SourceType?
        presenter.setSourceType(sourceType)

        // Registered after initModifiers, so the button callbacks that gather selected modifiers
        // always find the adapters set.
        initClickListeners()
        initOutlineProvider()
        initStatusBarPlaceholder()
    }

    /**
     * Passes the fixed source label dish_details; the reply comes back through onActivityResult
     * under REQUEST_CODE_ADD_ADDRESS.
     */
    fun showAddAddressScreen() {
        val intent = NewDeliveryAddressActivity.createAddIntent(this, "dish_details")
        startActivityForResult(intent, REQUEST_CODE_ADD_ADDRESS)
    }

    private fun handlePushIntent(dishDetailIntent: Intent?) {
        // The last path segment of the intent's data URI becomes the dish id, e.g. a URI ending in
        // /42 sets id 42. With no data nothing happens, and a non-numeric segment makes toLong
        // throw NumberFormatException.
        dishDetailIntent?.data?.lastPathSegment?.let {

            presenter.setDishIdFromPush(it.toLong())
        }
    }

    //Обработать нажатие на кнопки
    private fun initClickListeners() {
        incrementBtn.setOnClickListener { presenter.onIncrementClicked() }
        decrementBtn.setOnClickListener { presenter.onDecrementClicked() }
        closeButton.setOnClickListener { presenter.closeScreen(false) }
        backButton.setOnClickListener { presenter.closeScreen(false) }

        addToBasketButton.initialize(mvpDelegate, true, true)
        addToBasketButton.eventListener = object : AddToBasketButtonView.AddToBasketListener {
            override fun onSelectAddress() {
                showAddAddressScreen()
            }

            // Both button actions call getSelectedModifiers first, which also saves each modifier
            // kind with the presenter before the click is reported.
            override fun onSimpleButtonClick() = presenter.onSimpleButtonClicked(getSelectedModifiers())
            override fun onAddToBasketClick() = presenter.onAddToBasketClicked(getSelectedModifiers())
            override fun onSelectRestaurant() = presenter.onSelectRestaurantClicked()
        }
        // The two composition tabs act as a toggle pair; each click handler ignores a click on the
        // tab that is already selected.
        hundredCompositionTextView.setOnClickListener { onHundredCompositionClick() }
        totalCompositionTextView.setOnClickListener { onTotalCompositionClick() }
    }

    //Инициализация модификаторов
    private fun initModifiers() {
        // These lists sit inside the page's NestedScrollView; vertical scrolling is turned off
        // here so vertical drags are left to the enclosing page scroll.
        mandatoryModifierRecycler.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        mandatoryGroupsAdapter = MandatoryModifierGroupsAdapter(mutableListOf())
        mandatoryModifierRecycler.adapter = mandatoryGroupsAdapter

        // Optional modifiers show in a non-scrolling grid of SPAN_OPTIONALS_COUNT (2) columns.
        optionalModifierRecycler.layoutManager = object : GridLayoutManager(this, SPAN_OPTIONALS_COUNT) {
            override fun canScrollVertically(): Boolean = false
        }
        optionalAdapter = OptionalModifierAdapter(mutableListOf())
        optionalModifierRecycler.adapter = optionalAdapter

        optionalModifierGroupsRecycler.layoutManager = LinearLayoutManager(this)
        optionalGroupsAdapter = OptionalModifierGroupAdapter()
        optionalModifierGroupsRecycler.adapter = optionalGroupsAdapter

        // No layout manager is set here: fillModifierData picks a horizontal or a vertical grid
        // once the number of additions is known, and until then the recycler lays out nothing.
        additionsRecycler.isNestedScrollingEnabled = false
        additionsModifierAdapter = AdditionsModifierAdapter(this)
        additionsRecycler.adapter = additionsModifierAdapter

        selectedModifierRecycler.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        selectedModifierAdapter = SelectedModifierAdapter(this)
        selectedModifierRecycler.adapter = selectedModifierAdapter
        val itemAnimator = selectedModifierRecycler.itemAnimator
        // Change animations are turned off so count updates redraw in place instead of
        // cross-fading.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.setSupportsChangeAnimations(false)
        }
    }

    /**
     * Sizes the placeholder to the status bar height and keeps it invisible, then shows it after
     * SCROLL_DELAY_MS (200 ms); doOnExit hides it again on the way out.
     */
    private fun initStatusBarPlaceholder() {
        findViewById<View>(R.id.dish_detail_status_bar).apply {
            with(layoutParams) {
                height = this@DishDetailActivity.getStatusBarHeight()
                layoutParams = this
            }

            visibility = View.INVISIBLE

            // делаем небольшую задержку перед отображением плейсхолдера
            postDelayed(
                    { visibility = View.VISIBLE },
                    SCROLL_DELAY_MS
            )
        }
    }

    //Скруглить углы корневого контейнера
    private fun initOutlineProvider() {
        // The outline rectangle extends r pixels below the view's bottom, so only the top two
        // corners appear rounded; at 24dp on a screen of density 3, r is 72px.
        val viewOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
                outline.setRoundRect(0,
                        0,
                        view.width,
                        (view.height + r.toInt()),
                        r)
            }
        }
        // clipToOutline makes the rounded outline clip the root's children as well as shape it.
        findViewById<CoordinatorLayout>(R.id.activity_dish_root_container).outlineProvider = viewOutlineProvider
        findViewById<CoordinatorLayout>(R.id.activity_dish_root_container).clipToOutline = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)

        // Basket item
        val basketMenuItem = menu.findItem(R.id.action_basket)
        val basketActionView = basketMenuItem.actionView
        // The subscription is kept in disposables, and errors from the basket stream are only
        // logged.
        disposables.add(presenter.observeBasketState()
                .subscribe(
                        { it?.let {
                            // Only a true state with a count above zero writes the badge and shows
                            // the basket item; a false or null state, or a count of zero, leaves
                            // the item as it is.
                            if(it) {
                                val basketCount = presenter.getBasketCount()
                                if (basketCount > 0) {
                                    basketActionView.findViewById<TextView>(R.id.activity_dish_count).text = basketCount.toString()
                                    menu.findItem(R.id.action_basket).isVisible = true
                                }
                            }
                        }},
                        {e -> ErrorLogger.e(e)}
                )
        )
        // The coupons item from the shared main menu is always hidden on this screen.
        menu.findItem(R.id.action_coupons).isVisible = false
        return true
    }


    /**
     * Reverses showLoading except for additionsTitle, whose visibility fillModifierData sets.
     */
    override fun hideLoading() {
        modifiersShimmer.isVisible = false
        modifiersShimmerDivider.isVisible = false
        modifiersShimmer.stopShimmer()
    }


    override fun showFullScreenTransparentLoader() {
        findViewById<TransparentProgressView>(R.id.dish_detail_categories_progress_view).isVisible = true
    }

    override fun showAlert(alert: Alert) {
        alertController?.apply {
            show(alert, R.id.dish_detail_root)
        }
    }

    override fun showLoading() {
        modifiersShimmer.startShimmer()
        additionsTitle.isVisible = true
        modifiersShimmer.isVisible = true
        modifiersShimmerDivider.isVisible = true

    }

    override fun showRestaurantsMap(couponId: IId) {
        RestaurantSelectActivity.start(this)
    }

    /**
     * Each mode sets the bottom button's type and whether the quantity calculator shows. Only
     * BackMode swaps the close button for the back button. The select-address and
     * select-restaurant modes set no button text here.
     */
    override fun setDishDetailMode(dishDetailButtonMode: DishDetailButtonMode) {
        when (dishDetailButtonMode) {
            is DishDetailButtonMode.SimpleMode ->
            {
                addToBasketButton.setButtonType(AddToBasketButtonView.ButtonType.SIMPLE_BUTTON)
                addToBasketButton.setSimpleText(getString(R.string.add_to_list))
                dishDetailCalculator.isVisible = true
            }
            is DishDetailButtonMode.InfoMode -> {
                addToBasketButton.setButtonType(AddToBasketButtonView.ButtonType.SIMPLE_BUTTON)
                addToBasketButton.setSimpleText(getString(R.string.dish_detail_ok_button))
                dishDetailCalculator.isVisible = false
            }
            is DishDetailButtonMode.BackMode ->
            {   backButton.isVisible = true
                closeButton.isVisible = false
                addToBasketButton.setButtonType(AddToBasketButtonView.ButtonType.ADD_TO_BASKET_BUTTON)
                addToBasketButton.setAddText(getString(R.string.dish_detail_ok_button))
                dishDetailCalculator.isVisible = true
            }
            DishDetailButtonMode.SelectAddressMode ->
            {
                addToBasketButton.setButtonType(AddToBasketButtonView.ButtonType.SELECT_ADDRESS_BUTTON)
                dishDetailCalculator.isVisible = false
            }
            DishDetailButtonMode.SelectRestaurantMode ->
            {
                addToBasketButton.setButtonType(AddToBasketButtonView.ButtonType.SELECT_RESTAURANT_BUTTON)
                dishDetailCalculator.isVisible = false
            }
            DishDetailButtonMode.AddToBasketMode ->
            {
                addToBasketButton.setButtonType(AddToBasketButtonView.ButtonType.ADD_TO_BASKET_BUTTON)
                addToBasketButton.setAddText(getString(R.string.add_to_basket))
                dishDetailCalculator.isVisible = true
            }
        }
    }

    override fun setDishCount(count: Int) {
        this.count.text = count.toString()
    }

    /**
     * A null or empty price clears the price label instead of formatting format_total_dish_price
     * with it.
     */
    override fun setTotalPrice(price: String?) {
        if (!TextUtils.isEmpty(price))
            addToBasketButton.setLocalPrice(getString(R.string.format_total_dish_price, price))
        else
            addToBasketButton.setLocalPrice("")
    }

    /**
     * first means the minimum is reached and disables decrement; second means the maximum is
     * reached and disables increment. For example, (true, false) leaves only increment enabled.
     */
    override fun setMinMaxLimitState(minMaxLimitReached: Pair<Boolean, Boolean>) {
        decrementBtn.isEnabled = !minMaxLimitReached.first
        incrementBtn.isEnabled = !minMaxLimitReached.second
    }

    /**
     * The result is RESULT_OK with the isBasketUpdated flag; setResult comes before finish because
     * the result is taken when the activity finishes.
     */
    override fun close(isBasketUpdated: Boolean) {
        val intent = Intent()
        intent.putExtra("isBasketUpdated", isBasketUpdated)

        setResult(Activity.RESULT_OK, intent)

        AnalyticsUtil.restoreScreenState()
        finish()
        doOnExit()
    }

    /**
     * Returns the chosen dish id and count as an UpsaleDishResult under
     * RESULT_EXTRA_UPSALE_DISH_DETAILS.
     */
    override fun emitDishResult(goodId: IId, count: Int, modifiers: List<IModifier>?) {
        val result = UpsaleDishResult(goodId, count)
        val intent = Intent()
        intent.putExtra(RESULT_EXTRA_UPSALE_DISH_DETAILS, result)
        setResult(Activity.RESULT_OK, intent)
        finish()
        doOnExit()
    }

    /**
     * Uses RESULT_CODE_DISH_UNAVAILABLE rather than RESULT_OK, and always sets isBasketUpdated to
     * true.
     */
    override fun closeScreenDishUnavailable(dishName: String) {
        val intent = Intent()
        intent.putExtra("isBasketUpdated", true)
        if (dishName.isNotEmpty()) {
            intent.putExtra(EXTRA_DISH_NAME, dishName)
        }

        setResult(RESULT_CODE_DISH_UNAVAILABLE, intent)

        AnalyticsUtil.restoreScreenState()
        finish()
        doOnExit()
    }


    /**
     * The current toolbar text, filled by fillDishData, goes into the DishParent with the code and
     * id; close(true) then finishes this screen with a basket-updated result.
     */
    override fun showUpsaleActivity(upsaleParentCode: String, upsaleParentId: IId) {
        UpsalesActivity.start(this, UpsaleParent.DishParent(upsaleParentCode, upsaleParentId, toolbarTitleTv.text.toString()))
        close(true)
    }

    /**
     * Switches the composition adapter to mode 1 and marks this tab selected; if the tab is
     * already selected, the click does nothing.
     */
    private fun onHundredCompositionClick() {
        if (hundredCompositionTextView.isSelected) {
            return
        } else {
            compositionAdapter?.setMode(1)
            hundredCompositionTextView.isSelected = true
            totalCompositionTextView.isSelected = false
        }
    }

    /**
     * Mirror of onHundredCompositionClick: switches to mode 0 and selects the total tab.
     */
    private fun onTotalCompositionClick() {
        if (totalCompositionTextView.isSelected) {
            return
        } else {
            compositionAdapter?.setMode(0)
            hundredCompositionTextView.isSelected = false
            totalCompositionTextView.isSelected = true
        }
    }


    /**
     * If the list of lines is empty, the recycler is left untouched and compositionAdapter stays
     * null, so the tab clicks reach no adapter.
     */
    private fun fillCompositionView(dishInfo: IDishInfo) {
        compositionText.text = dishInfo.composition.text
        if (!dishInfo.composition.compositionLineList.isEmpty()) {
            val compositionList = dishInfo.composition.compositionLineList
            compositionAdapter = CompositionAdapter(compositionList.toMutableList())
            this.compositionRecycler.setHasFixedSize(true)
            // The list is non-empty in this branch, so the grid gets SPAN_ADDITIONS_VERTICAL_COUNT
            // (3) columns.
            this.compositionRecycler.layoutManager = GridLayoutManager(this, if (compositionList.isNullOrEmpty()) 1 else {
                SPAN_ADDITIONS_VERTICAL_COUNT
            })
            this.compositionRecycler.adapter = compositionAdapter
            // The per-100 tab starts out selected, so a first click on it does nothing until the
            // total tab has been chosen.
            hundredCompositionTextView.isSelected = true
        }
    }

    /**
     * Divider rules: with composition text, description and nutrition all present, both dividers
     * show; with only composition text and description, just the composition divider shows.
     */
    override fun fillDishInfo(dishInfo: IDishInfo, currentGood: IDish) {

        var hasComposition = !dishInfo.composition.text.isNullOrEmpty()
        val hasNutritional = !dishInfo.composition.compositionLineList.isEmpty()
        val hasDescription = currentGood.description.isNotEmpty()

        composition_layout.setVisible(hasComposition)
        nutritional_value_layout.setVisible(hasNutritional)
        dish_composition_divider.setVisible(hasComposition && (hasDescription || hasNutritional))
        dish_description_divider.setVisible(hasDescription && hasNutritional)
        // unitValue fills the composition_100grams string used as the per-100 tab label.
        hundredCompositionTextView.text = getString(R.string.composition_100grams, dishInfo.composition.unitValue)

        fillCompositionView(dishInfo)
    }

    /**
     * Each modifier kind goes to its own adapter. The mandatory recycler is only ever made visible
     * here, so with no mandatory groups it keeps the layout's initial visibility.
     */
    override fun fillModifierData(modifierData: IModifierData, currentGood: IDish) {
        var hasAdditionalModifiers = !(modifierData.otherModifierList.isEmpty())
        val hasOptionalModifiers = !modifierData.optionalModifierGroupList.isNullOrEmpty()
        val hasModifierGroups = !(modifierData.mandatoryModifierGroupList.isNullOrEmpty())

        if (hasModifierGroups) {
            this.mandatoryModifierRecycler.visibility = View.VISIBLE
            mandatoryGroupsAdapter?.setItems(modifierData.mandatoryModifierGroupList)
        }

        if (hasOptionalModifiers) {
            // optionalAdapter receives optionalModifierGroupList, while optionalGroupsAdapter
            // below receives optionalModifierGroupsList; only the first decides whether
            // optionalContainer is visible.
            optionalAdapter?.setItems(modifierData.optionalModifierGroupList)
        }

        val hasOptionalGroupModifiers = !modifierData.optionalModifierGroupsList.isNullOrEmpty()
        if (hasOptionalGroupModifiers) {
            optionalGroupsAdapter?.setItems(modifierData.optionalModifierGroupsList)
        }

        // More than ON_SCREEN_MAX_ADDITIONS_COUNT additions switch to a horizontal grid of 2 rows.
        // For example, 7 items take 4 columns scrolling sideways, while 6 fit a vertical 3-column
        // grid of 2 rows.
        if (modifierData.otherModifierList.size > ON_SCREEN_MAX_ADDITIONS_COUNT) {
            additionsRecycler.layoutManager = GridLayoutManager(this, SPAN_ADDITIONS_HORIZONTAL_COUNT, GridLayoutManager.HORIZONTAL, false)
        } else {
            additionsRecycler.layoutManager = GridLayoutManager(this, SPAN_ADDITIONS_VERTICAL_COUNT)
        }

        additionsModifierAdapter?.setItems(modifierData.otherModifierList, modifierData.otherModifierGroupList)
        // The selected-modifier list gets the same addition groups as the additions grid.
        selectedModifierAdapter?.setModifierGroups(modifierData.otherModifierGroupList)

        additionsContainer.visibility = if (hasAdditionalModifiers) View.VISIBLE else View.GONE
        additionsTitle.visibility = if (hasAdditionalModifiers) View.VISIBLE else View.GONE
        optionalContainer.visibility = if (hasOptionalModifiers) View.VISIBLE else View.GONE
        // The info divider shows only when additions or optional modifiers exist and the dish has
        // a description.
        findViewById<View>(R.id.dish_info_divider).let { divider ->
            when {
                (hasAdditionalModifiers || hasOptionalModifiers) && currentGood.description.isNotEmpty() -> View.VISIBLE
                else -> View.GONE
            }.let {
                divider.visibility = it
            }
        }
    }

    override fun fillDishData(currentDish: IDish) {
        toolbarTitleTv.text = currentDish.name
        // The image loads into a ShimmerTarget, which is given both the image view and its shimmer
        // layout.
        Glide.with(this)
                .load(currentDish.imageUrl)
                .into(ShimmerTarget(dishImageView, dishImageShimmer))
        dishDescription.text = currentDish.description
        description_layout.setVisible(currentDish.description.isNotEmpty())
    }

    override fun onDestroy() {
        // Notifies the presenter before the activity's own teardown runs.
        presenter.onViewDestroyed()
        super.onDestroy()
    }



    //Обновить список выбранных модификаторов
    override fun onOtherModifierClicked(modifier: IModifier, isFirstClick: Boolean) {
        // Updates the selected list, then reports the summed price from getModifiersPrice to the
        // presenter; the !! requires initModifiers to have run.
        selectedModifierAdapter?.updateSelectedModifier(modifier)
        selectedModifierAdapter!!.let {
            presenter.onSelectedModifiersChanged(it.getModifiersPrice())
        }

        // Only a first click scrolls: after SCROLL_DELAY_MS the page scrolls to the bottom of its
        // content, and the scroll is skipped if that content is not laid out yet.
        // setSelectedModifiers passes false, so restored choices never scroll.
        if (isFirstClick) {
            pageScroll.postDelayed({
                val v = pageScroll.getChildAt(0)
                if (v != null && v.isLaidOut) {
                    pageScroll.smoothScrollTo(0, v.bottom)
                }
            }, SCROLL_DELAY_MS)
        }

        updateSelectedModifiersVisibility()
    }

    override fun onOtherModifierCountChanged(modifier: IModifier) {
        // Keeps the additions grid's count in step with a change made from the selected list, then
        // reprices and refreshes visibility as a click does.
        additionsModifierAdapter?.changeCount(modifier)
        selectedModifierAdapter!!.let {
            presenter.onSelectedModifiersChanged(it.getModifiersPrice())
        }
        updateSelectedModifiersVisibility()
    }

    //Получить список выбранных модификаторов
    private fun getSelectedModifiers(): MutableList<IModifier> {
        // Rebuilds the shared list from all four sources on each call and saves each source under
        // its CommodityGroupType: selected additions as EXTRA, optional items as CHECKBOX,
        // optional groups as MANDATORY_PAID and mandatory groups as RADIO.
        allSelectedModifiers.clear()

        selectedModifierAdapter!!.let {
            allSelectedModifiers.addAll(it.items)
            presenter.saveSelectedModifiers(CommodityGroupType.EXTRA, it.items)
        }

        optionalAdapter!!.let {
            allSelectedModifiers.addAll(it.selectedModifierItems)
            presenter.saveSelectedModifiers(CommodityGroupType.CHECKBOX, it.selectedModifierItems)
        }

        optionalGroupsAdapter!!.let {
            allSelectedModifiers.addAll(it.selectedModifierItems)
            presenter.saveSelectedModifiers(CommodityGroupType.MANDATORY_PAID, it.selectedModifierItems)
        }

        mandatoryGroupsAdapter!!.let {
            allSelectedModifiers.addAll(it.getSelectedModifierItems())
            presenter.saveSelectedModifiers(CommodityGroupType.RADIO, it.getSelectedModifierItems())
        }

        // Returns the field itself, so its contents change on the next call or on
        // setSelectedModifiers.
        return allSelectedModifiers
    }

    private fun isFragmentNotAttached(tag: String): Boolean {
        return supportFragmentManager.findFragmentByTag(tag) == null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Both request codes lead to the same presenter call, and only with RESULT_OK; any
            // other result is ignored.
            requestCode == 6764 && resultCode == Activity.RESULT_OK -> presenter.onRestaurantOrAddressSelected()
            requestCode == REQUEST_CODE_ADD_ADDRESS && resultCode == Activity.RESULT_OK -> presenter.onRestaurantOrAddressSelected()
        }
    }

    private fun updateSelectedModifiersVisibility() {
        // A null adapter counts as empty, which hides both the list and its divider.
        val hasAdditionalModifiers = !(selectedModifierAdapter?.items.isNullOrEmpty())
        selectedModifierRecycler.visibility = if (hasAdditionalModifiers) View.VISIBLE else View.GONE
        selectedModifierDivider.visibility = if (hasAdditionalModifiers) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the intent's mode on every resume, including on return from screens opened
        // from here.
        presenter.applyButtonMode(dishDetailButtonMode)
    }

    override fun onBackPressed() {
        // Order matters: the result is set before super.onBackPressed finishes the activity, and
        // doOnExit runs afterwards so its transition replaces the default one.
        presenter.analytics.onDishClosed(false)
        presenter.onBackClicked()
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
        doOnExit()
    }
    override fun setSelectedModifiers(type: CommodityGroupType?, modifierId: IPublicId, count: Int) {
        // Restores a stored choice into the adapter for its type, and a null type matches no
        // branch. Matching uses isEqualsToOldIId, and each match is also appended to
        // allSelectedModifiers.
        if (type == CommodityGroupType.CHECKBOX) {
            optionalAdapter!!.let {
                for (i in 0 until it.getItems().size) {
                    // CHECKBOX items are groups whose first dish is the selectable modifier, so
                    // each group must hold at least one dish for dishes[0].
                    val modifiersDish = it.getItems()[i] as IModifierGroup
                    if (modifierId.isEqualsToOldIId(modifiersDish.dishes[0].id)) {
                        optionalAdapter?.selectItem(i)
                        allSelectedModifiers.add(modifiersDish.dishes[0])
                    }
                }
            }

        }

        if (type == CommodityGroupType.EXTRA) {
            additionsModifierAdapter!!.let {
                for (i in 0 until it.getItems().size) {
                    val modifier = it.getItems()[i] as IModifier
                    if (modifierId.isEqualsToOldIId(modifier.id)) {
                        // The count is written into the modifier first. onOtherModifierClicked
                        // then adds it to the selected list and reprices without scrolling, and
                        // changeCount updates the grid.
                        modifier.count = count
                        onOtherModifierClicked(modifier, false)
                        additionsModifierAdapter?.changeCount(modifier)
                        allSelectedModifiers.add(modifier)
                    }
                }
            }


        }

        if (type == CommodityGroupType.RADIO) {
            mandatoryGroupsAdapter!!.let {
                for (i in 0 until it.getItems().size) {
                    val modifiersGroup = it.getItems()[i] as IModifierGroup

                    for (modifier in modifiersGroup.dishes) {
                        // RADIO and MANDATORY_PAID search every dish of every group and mark the
                        // match, with the stored count, as its group's selected item.
                        if (modifierId.isEqualsToOldIId(modifier.id)) {
                            modifier.count = count
                            modifiersGroup.setSelectedItem(modifier)
                            allSelectedModifiers.add(modifier)
                        }
                    }
                }
            }
        }

        if (type == CommodityGroupType.MANDATORY_PAID) {
            optionalGroupsAdapter!!.let {
                for (i in 0 until it.items.size) {
                    val modifiersGroup = it.items[i] as IModifierGroup

                    for (modifier in modifiersGroup.dishes) {
                        if (modifierId.isEqualsToOldIId(modifier.id)) {
                            modifier.count = count
                            modifiersGroup.setSelectedItem(modifier)
                            allSelectedModifiers.add(modifier)
                        }
                    }
                }
            }
        }

    }

    override fun showCouponConstructor() {
        startActivity(Intent(this, CouponConstructorActivity::class.java))
    }

    override fun setSwipeButtonEnabled(isEnabled: Boolean) {
        addToBasketButton.setButtonEnabled(isEnabled)
    }

    private fun doOnExit() {
        // Hides the status bar placeholder and replaces the default exit animation; each caller
        // invokes it right after finishing.
        dish_detail_status_bar.visibility = View.INVISIBLE
        overridePendingTransition(R.anim.stay_right, R.anim.slide_out_down)
    }
}
