/*
 * Presenter for a coupon constructor screen. It turns callbacks from CouponConstructorInteractor2
 * into Moxy view commands, and it sends user actions back to that interactor. It registers itself
 * as the interactor's UI listener in init. After that, the interactor drives rendering through the
 * set*Mode callbacks for the list, detail, upsale-list and upsale-detail modes. Each callback
 * rebuilds the progress items, the modifier lists and the main button. The presenter keeps one
 * action-button DTO and one title DTO and mutates them in place on every render. sourceType is
 * read only at first view attach, so setSourceType must run before then, or null reaches
 * interactor.init.
 */
package ru.welnonix.state_machine

import android.util.Pair
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.min
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.model.analytics.analytics_impl.AnalyticsUpsaleTapEvent
import ru.welnonix.model.analytics.analytics_impl.event.AddToCartMetricaEvent
import ru.welnonix.model.analytics.analytics_impl.event.AmplitudeAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsOpenUpsalesEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsTapSkipUpsalesEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.state_machine.ICouponConstructorGroup.CouponConstructorGroupType
import ru.welnonix.state_machine.ICouponConstructorModifierGroup.CouponConstructorModifierGroupType
import ru.welnonix.state_machine.ui.view_interface.CouponConstructorActivityView
import ru.welnonix.state_machine.view_dto.ActionButtonViewDTO
import ru.welnonix.state_machine.view_dto.CompositionViewDTO
import ru.welnonix.state_machine.view_dto.DetailInfoViewDTO
import ru.welnonix.state_machine.view_dto.DishDto
import ru.welnonix.state_machine.view_dto.LoaderViewDTO
import ru.welnonix.state_machine.view_dto.ModifierItem
import ru.welnonix.state_machine.view_dto.ProgressItem
import ru.welnonix.state_machine.view_dto.TitleViewDTO
import ru.welnonix.util.ModelUtil

@InjectViewState
class CouponConstructorPresenter : BasePresenter<CouponConstructorActivityView>(), CouponConstructorUiListener {

    /**
     * All five lateinit dependencies are filled by the inject call in init. Reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefsRepository: PrefsRepository

    @Inject
    lateinit var interactor: CouponConstructorInteractor2

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var errorHandler: AppErrorHandler

    /**
     * Single mutable button DTO shared by getPriceActionBtn and the continue, skip and hidden
     * getters. Each getter reconfigures this same instance and returns it. Its isSkip flag is
     * later read by onMainBtnClick to decide whether to log the skip event.
     */
    private val actionBtn = ActionButtonViewDTO(true, "")
    /**
     * Reused title object; setOrdinaryTitle and setMoreTastyTitle overwrite its text before
     * handing it to the view.
     */
    private val titleViewDTO = TitleViewDTO("")
    /**
     * Formatted into the ordinary title; it stays empty until setCouponName is called.
     */
    private var couponName = ""
    /**
     * Taken from the first displayed good's category in setUpsaleSelectListMode and reused by the
     * skip event. It keeps its previous value when that category is null.
     */
    private var upsalesCategory = ""
    /**
     * Stays null unless setSourceType runs. It is passed to interactor.init on first attach and to
     * interactor.onMainBtnClick.
     */
    private var sourceType: SourceType? = null
    /**
     * Debounce flag for onBackBtnClick. It is cleared on an accepted press and restored by a
     * timer.
     */
    private var isBackBtnActive = true

    init {
        // Injection has to come first, because interactor is lateinit and the next line
        // dereferences it.
        App.getAppComponent().inject(this)
        // From here on the interactor can call the set*Mode and update* methods below.
        interactor.setUiListener(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once, at the first attach only, so sourceType must already be set at this point.
        interactor.init(sourceType)
    }

    override fun setCouponName(couponName: String) {
        this.couponName = couponName
    }

    fun setCouponBasePrice(basePrice: IPrice) {
        // The base price is not used by this presenter.
    }

    override fun detachView(view: CouponConstructorActivityView) {
        super.detachView(view)
        // The error handler follows the view's attach/detach, so errors reach whichever view is
        // currently attached.
        errorHandler.detachView(view)
    }

    override fun attachView(view: CouponConstructorActivityView) {
        super.attachView(view)
        errorHandler.attachView(view)
    }

    override fun showErrorMessage(error: String?) {
        // A null message is replaced with a fixed placeholder, because the handler is always given
        // a string.
        errorHandler.onError(error ?: "empty error msg", null)
    }

    fun onErrorMessageClick() {
        viewState.hideErrorMessage()
    }

    override fun blockUI(blocked: Boolean) {
        // Both branches show a loader: blocked picks the start variant, unblocked the data-loading
        // variant. Only unblockUI hides it.
        val loaderViewDTO = if (blocked) LoaderViewDTO.start() else LoaderViewDTO.loadData()
        viewState.showLoader(loaderViewDTO)
    }

    override fun unblockUI() {
        viewState.hideLoader()
    }

    /**
     * Renders the detail screen for a single upsale good. It caps the good's selectable quantity
     * by the group's remaining room, then shows the other goods of the group as a ribbon.
     * Modifiers are split into four lists by group type, and the button shows the price with a
     * label chosen by group type. It uses the "more tasty" title instead of the coupon title.
     */
    override fun setUpsaleDetailMode(
        good: IDish,
        quantity: Int,
        goodList: List<IDish>,
        modifierGroups: List<ICouponConstructorModifierGroup>,
        selectedIngredients: Map<IModifier, Int>,
        dishInfo: IDishInfo?,
        currentPrice: Long,
        group: ICouponConstructorGroup,
        groupCount: Int
    ) {
        val dish = DishDto(good, quantity)
        // Limit the quantity of this good by what is still free in the group
        if (dish.getMaxQuantity() == 0 && group.maxLimit == 0) {
            // The good has no own maximum and the group has no limit, so nothing can be selected.
            dish.setAvailableQuantity(0)
        } else if (dish.getMaxQuantity() == 0) {
            // The good has no own maximum, so the group's free room plus this good's current
            // quantity applies. Example: maxLimit 3, groupCount 2, quantity 1 gives 3-2+1 = 2.
            dish.setAvailableQuantity(group.maxLimit - groupCount + dish.getQuantity())
        } else if (group.maxLimit > 0 && dish.getMaxQuantity() > 0) {
            // Both limits apply, so the smaller one wins. Example: own maximum 1, group room 2
            // gives min(1, 2) = 1. When the own maximum is positive but maxLimit is 0, no branch
            // matches and the DTO keeps its default availability.
            dish.setAvailableQuantity(min(dish.getMaxQuantity(), group.maxLimit - groupCount + dish.getQuantity()))
        }
        viewState.selectBigGoodFragment(dish)
        viewState.selectGoodDetailFragment()
        // The ribbon holds every good of the group except the one being shown, compared with
        // equals.
        val ribbonList: MutableList<DishDto> = ArrayList()
        for (ribbonGood in goodList) {
            if (ribbonGood != good) {
                ribbonList.add(DishDto(ribbonGood))
            }
        }
        viewState.renderDetailGoodRibbon(ribbonList)
        // Without dish info the view gets null and clears its info block.
        if (dishInfo != null) {
            viewState.renderDetailInfo(
                DetailInfoViewDTO(
                    dishInfo.description, CompositionViewDTO.getServingDescription(
                        dishInfo.composition,
                        resourceManager.context
                    ), CompositionViewDTO.getCompositionDTOList(dishInfo.composition, resourceManager.context)
                )
            )
        } else {
            viewState.renderDetailInfo(null)
        }
        val ingredientList: MutableList<DishDto> = ArrayList()
        val oredModifierList: MutableList<ModifierItem> = ArrayList()
        val radioModifierList: MutableList<ModifierItem> = ArrayList()
        val optionalSwitchList: MutableList<ModifierItem> = ArrayList()
        // Each modifier group goes into exactly one list by its type. Groups of any other type are
        // not rendered.
        for (modifierGroup in modifierGroups) {
            if (modifierGroup.groupType === CouponConstructorModifierGroupType.EXTRA) {
                for (modifier in modifierGroup.modifierList) {
                    // A modifier missing from the selection map counts as 0.
                    val count =
                        if (selectedIngredients[modifier] != null) selectedIngredients[modifier]!! else 0
                    ingredientList.add(
                        DishDto(
                            modifier,
                            count,
                            modifierGroup.id,
                            modifierGroup.maxLimit
                        )
                    )
                }
            }
            if (modifierGroup.groupType === CouponConstructorModifierGroupType.SWITCHABLE) {
                for (modifier in modifierGroup.modifierList) {
                    val isSelected = (if (selectedIngredients[modifier] != null) selectedIngredients[modifier]!! else 0) > 0
                    // Switchable items are labelled with the group name, not the modifier name,
                    // and carry no group id.
                    oredModifierList.add(
                        ModifierItem(
                            modifier.id,
                            modifierGroup.name,
                            isSelected
                        )
                    )
                }
            }
            if (modifierGroup.groupType === CouponConstructorModifierGroupType.RADIO) {
                for (modifier in modifierGroup.modifierList) {
                    val isSelected = (if (selectedIngredients[modifier] != null) selectedIngredients[modifier]!! else 0) > 0
                    // Radio and optional items carry the group id. The !! throws
                    // NullPointerException when a group of these types has a null id.
                    radioModifierList.add(
                        ModifierItem(
                            modifier.id,
                            modifier.name,
                            isSelected,
                            modifierGroup.id!!
                        )
                    )
                }
            }
            if (modifierGroup.groupType === CouponConstructorModifierGroupType.OPTIONAL) {
                for (modifier in modifierGroup.modifierList) {
                    val isSelected = (if (selectedIngredients[modifier] != null) selectedIngredients[modifier]!! else 0) > 0
                    optionalSwitchList.add(
                        ModifierItem(
                            modifier.id,
                            modifier.name,
                            isSelected,
                            modifierGroup.id!!
                        )
                    )
                }
            }
        }
        // Only the radio and optional lists are sorted with ModifierItem.compare. Ingredient and
        // switchable items keep the order of the modifier groups.
        radioModifierList.sortWith(Comparator { obj, item1 -> ModifierItem.compare(obj, item1) })
        optionalSwitchList.sortWith(Comparator { obj, item1 -> ModifierItem.compare(obj, item1) })
        viewState.renderDetailIngredients(ingredientList)
        viewState.renderDetailModifiers(oredModifierList)
        viewState.renderDetailRadioModifiers(radioModifierList)
        viewState.renderOptionalSwitchModifiers(optionalSwitchList)
        // The label comes from the good's group type. A zero price gives the skip or continue
        // button instead of a price.
        viewState.setMainButton(getPriceActionBtn(currentPrice, group.groupType))
        setMoreTastyTitle()
    }

    /**
     * Renders the upsale list for the group at currentGroupPosition. It shows the group's goods
     * with their selected counts and the group's min and max limits. The button becomes "skip"
     * when nothing is priced yet.
     */
    override fun setUpsaleSelectListMode(
        groupList: List<Pair<ICouponConstructorGroup, Boolean>>,
        selectedGoodList: Map<IDish, Int>,
        currentGroupPosition: Int,
        currentPrice: Long,
        isBackBtn: Boolean
    ) {
        // currentGroupPosition must be a valid index into groupList.
        val group = groupList[currentGroupPosition].first
        val displayGoodList = group.goodList
        if (displayGoodList.isEmpty()) {
            // An empty group is not rendered. It is treated as a main-button press, so the
            // interactor moves past it with the same isBackBtn value.
            onMainBtnClick(isBackBtn)
            return
        }
        viewState.selectProgressFragment()
        val progressList = getProgressItems(groupList)
        // The progress list can be shorter than groupList because hidden groups collapse into one
        // plus item. A position at or beyond the last progress index highlights the last item.
        // Example: groups [A, B, UPSALES] give [A, B, plus]; position 2 >= 2 selects the plus
        // item. Lower positions select nothing here.
        if (currentGroupPosition >= progressList.size - 1) {
            progressList[progressList.size - 1].setSelected(true)
        }
        viewState.renderProgress(progressList)
        val maxQuantity = group.maxLimit
        val minQuantity = group.minLimit
        val dishList: MutableList<DishDto> = ArrayList()
        for (good in displayGoodList) {
            val quantity =
                if (selectedGoodList[good] != null) selectedGoodList[good]!! else 0
            dishList.add(DishDto(good, quantity))
        }
        // Safe to index 0 here, since the empty case returned above. The category title is kept
        // for the skip analytics event.
        val dishCategory = displayGoodList[0].dishCategory
        if (dishCategory != null) {
            upsalesCategory = dishCategory.categoryTitle
            analytics.logEvent(
                AnalyticsOpenUpsalesEvent(
                    false,
                    upsalesCategory
                )
            )
        }
        viewState.selectUpsaleListFragment()
        viewState.renderUpsaleList(dishList, maxQuantity, minQuantity)
        // With nothing added yet, the skip button sets isSkip, so a following main-button press
        // logs the skip event.
        if (currentPrice == 0L) {
            viewState.setMainButton(skipActionBtn)
        } else {
            viewState.setMainButton(getPriceActionBtn(currentPrice, group.groupType))
        }
        viewState.scrollToPosition(currentGroupPosition)
        setOrdinaryTitle()
    }

    /**
     * Shows the progress bar and the good list of the current group, with no main button.
     * currentPosition indexes both groupList and the collapsed progress list, so it must be within
     * the progress list's size.
     */
    override fun setSelectListMode(
        groupList: List<Pair<ICouponConstructorGroup, Boolean>>,
        currentPosition: Int
    ) {
        viewState.selectProgressFragment()
        val progressList = getProgressItems(groupList)
        progressList[currentPosition].setSelected(true)
        viewState.renderProgress(progressList)
        viewState.scrollToPosition(currentPosition)
        viewState.selectGoodListFragment(DishDto.fromDishList(groupList[currentPosition].first.goodList))
        viewState.setMainButton(hiddenActionBtn)
        setOrdinaryTitle()
    }

    /**
     * Shows the detail of the chosen good inside a regular group. The current progress item
     * switches to state 1 and displays the good's medium image and name. The modifier and info
     * rendering matches setUpsaleDetailMode, but the button always reads "continue" regardless of
     * price.
     */
    override fun setDetailMode(
        groupList: List<Pair<ICouponConstructorGroup, Boolean>>,
        good: IDish,
        modifierGroups: List<ICouponConstructorModifierGroup>,
        selectedIngredients: Map<IModifier, Int>,
        dishInfo: IDishInfo?,
        currentPosition: Int
    ) {
        viewState.selectProgressFragment()
        val progressList = getProgressItems(groupList)
        // currentPosition indexes the collapsed progress list directly, so it must be below that
        // list's size.
        progressList[currentPosition].setState(1)
        progressList[currentPosition].setImageUrl(good.getImageUrl(ImageSizeType.MEDIUM_SIZE))
        progressList[currentPosition].setName(good.name)
        viewState.renderProgress(progressList)
        viewState.selectGoodDetailFragment()
        val ingredientList: MutableList<DishDto> = ArrayList()
        val oredModifierList: MutableList<ModifierItem> = ArrayList()
        val radioModifierList: MutableList<ModifierItem> = ArrayList()
        val optionalSwitchList: MutableList<ModifierItem> = ArrayList()
        // Same type-to-list mapping as in setUpsaleDetailMode. Missing selections count as 0, and
        // radio and optional groups need a non-null id.
        for (modifierGroup in modifierGroups) {
            if (modifierGroup.groupType === CouponConstructorModifierGroupType.EXTRA) {
                for (modifier in modifierGroup.modifierList) {
                    ingredientList.add(
                        DishDto(
                            modifier,
                            if (selectedIngredients[modifier] != null) selectedIngredients[modifier]!! else 0,
                            modifierGroup.id,
                            modifierGroup.maxLimit
                        )
                    )
                }
            }
            if (modifierGroup.groupType === CouponConstructorModifierGroupType.SWITCHABLE) {
                for (modifier in modifierGroup.modifierList) {
                    oredModifierList.add(
                        ModifierItem(
                            modifier.id,
                            modifierGroup.name,
                            (if (selectedIngredients[modifier] != null) selectedIngredients[modifier]!! else 0) > 0
                        )
                    )
                }
            }
            if (modifierGroup.groupType === CouponConstructorModifierGroupType.RADIO) {
                for (modifier in modifierGroup.modifierList) {
                    radioModifierList.add(
                        ModifierItem(
                            modifier.id,
                            modifier.name,
                            (if (selectedIngredients[modifier] != null) selectedIngredients[modifier]!! else 0) > 0,
                            modifierGroup.id!!
                        )
                    )
                }
            }
            if (modifierGroup.groupType === CouponConstructorModifierGroupType.OPTIONAL) {
                for (modifier in modifierGroup.modifierList) {
                    optionalSwitchList.add(
                        ModifierItem(
                            modifier.id,
                            modifier.name,
                            (if (selectedIngredients[modifier] != null) selectedIngredients[modifier]!! else 0) > 0,
                            modifierGroup.id!!
                        )
                    )
                }
            }
        }
        radioModifierList.sortWith(Comparator { obj, item1 -> ModifierItem.compare(obj, item1) })
        optionalSwitchList.sortWith(Comparator { obj, item1 -> ModifierItem.compare(obj, item1) })
        viewState.renderDetailIngredients(ingredientList)
        viewState.renderDetailModifiers(oredModifierList)
        viewState.renderDetailRadioModifiers(radioModifierList)
        viewState.renderOptionalSwitchModifiers(optionalSwitchList)
        val ribbonList: MutableList<DishDto> = ArrayList()
        // The ribbon holds the other goods of the current group, excluding the one in detail.
        for (dish in groupList[currentPosition].first.goodList) {
            if (dish != good) {
                ribbonList.add(DishDto(dish))
            }
        }
        viewState.renderDetailGoodRibbon(ribbonList)
        if (dishInfo != null) {
            viewState.renderDetailInfo(
                DetailInfoViewDTO(
                    dishInfo.description, CompositionViewDTO.getServingDescription(
                        dishInfo.composition,
                        resourceManager.context
                    ), CompositionViewDTO.getCompositionDTOList(dishInfo.composition, resourceManager.context)
                )
            )
        } else {
            viewState.renderDetailInfo(null)
        }
        // A price is never shown in this mode, only "continue".
        viewState.setMainButton(continueActionBtn)
        setOrdinaryTitle()
    }

    /**
     * Highlights newPosition in a freshly built progress list, clamped to its last index. Example:
     * 4 progress items and newPosition 6 select index 3.
     */
    override fun updateProgressBar(groupList: List<Pair<ICouponConstructorGroup, Boolean>>, newPosition: Int) {
        val progressList = getProgressItems(groupList)
        val position = min(newPosition, progressList.size - 1)
        progressList[position].setSelected(true)
        viewState.renderProgress(progressList)
        viewState.scrollToPosition(position)
    }

    /**
     * Removing, adding and selecting below are passed straight to the interactor, which tracks the
     * current dish and group.
     */
    fun removeModifier(modifierId: IId) {
        interactor.removeModifierInCurrentDish(modifierId)
    }

    fun addModifier(modifierId: IId) {
        interactor.addModifierInCurrentDish(modifierId)
    }

    fun removeGood(goodId: IId) {
        interactor.removeGoodInCurrentGroup(goodId)
    }

    /**
     * Adds a good to the current group. Upsale taps are first logged to several analytics events,
     * each counted as one item, with the upsale section label. Goods whose id is not a LongId are
     * still added, but without analytics.
     */
    fun addGood(goodId: IId, dishCode: String, upsale: Boolean, title: String) {
        if (upsale && goodId is LongId) {
            analytics.logEvent(AnalyticsUpsaleTapEvent(goodId.id, title, "СДЕЛАТЬ ВКУСНЕЕ (купон)"))
            analytics.addUpSale(goodId.getId(), title, "СДЕЛАТЬ ВКУСНЕЕ (купон)")
            AmplitudeAddToCartEvent().from("upsale_coupon").type(prefsRepository.currentOrderType)
                .params(goodId, dishCode, title).logByDishesCount(analytics, 1)
            AddToCartMetricaEvent.initWith(
                analytics,
                1,
                goodId,
                dishCode,
                title,
                AnalyticsAddToCartEvent.AddToCartEventType.COUPON,
                "upsale_coupon",
                prefsRepository.currentOrderType
            )
        }
        // The add happens after the analytics calls and is not conditional on them.
        interactor.addGoodInCurrentGroup(goodId)
    }

    fun selectProgressPosition(position: Int) {
      interactor.selectGroup(position)
    }

    fun selectOtherGood(goodId: IId) {
       interactor.selectOtherGood(goodId)
    }

    /**
     * Continues only when every group's minimum is met. areMinLimitsOk returns 0 for success.
     * Otherwise it returns a count used as both the plural selector and the number in the error
     * text; for example, 2 picks the plural form for 2 and inserts 2.
     */
    fun onMainBtnClick(isBackBtn: Boolean) {
        // isSkip reflects whichever button configuration ran last, so the event fires only after
        // the skip button was the last one set.
        if (actionBtn.isSkip)
            analytics.logEvent(AnalyticsTapSkipUpsalesEvent(upsalesCategory))
        val moreOrLessItemsCount = interactor.areMinLimitsOk()
        if (moreOrLessItemsCount == 0) {
            interactor.onMainBtnClick(isBackBtn, sourceType)
        } else {
            val error = resourceManager.context.resources.getQuantityString(
                R.plurals.discount_good_count_error,
                moreOrLessItemsCount,
                moreOrLessItemsCount
            )
            errorHandler.onError(error, null)
        }
    }

    override fun closeConstructor() {
        // Called by the interactor when the flow finishes; the presenter only forwards it to the
        // view.
        viewState.closeScreen()
    }

    /**
     * Same dish-info mapping as in the detail modes, used when the interactor refreshes info
     * without rebuilding the screen.
     */
    override fun updateGoodInfo(dishInfo: IDishInfo?) {
        if (dishInfo != null) {
            viewState.renderDetailInfo(
                DetailInfoViewDTO(
                    dishInfo.description, CompositionViewDTO.getServingDescription(
                        dishInfo.composition,
                        resourceManager.context
                    ), CompositionViewDTO.getCompositionDTOList(dishInfo.composition, resourceManager.context)
                )
            )
        } else {
            viewState.renderDetailInfo(null)
        }
    }

    override fun updateMainBtnPrice(
        currentPrice: Long,
        groupType: CouponConstructorGroupType
    ) {
        // Rebuilt through getPriceActionBtn, so a zero price turns the button into skip or
        // continue.
        viewState.setMainButton(getPriceActionBtn(currentPrice, groupType))
    }

    fun onBackBtnClick(isHardwareBtn: Boolean) {
        // The three source flags are cleared on every press, including presses swallowed by the
        // debounce below.
        analytics.isFromSearch = false
        analytics.isFromBigCoupon = false
        analytics.isFromCoupons = false
        // The first press is forwarded and the flag is cleared. The RxJava timer re-enables it
        // after CLICK_DELAY_MS, so further presses within 200 ms are dropped. The timer's
        // subscription is kept in the base presenter's disposables.
        if (isBackBtnActive) {
            isBackBtnActive = false
            interactor.onBackClick(isHardwareBtn)

            disposables.add(
                Observable.timer(CLICK_DELAY_MS, TimeUnit.MILLISECONDS)
                    .subscribe(Consumer { isBackBtnActive = true })
            )
        }
    }

    /**
     * Logs at most one source event, with priority search, then big coupon, then coupons. All
     * three flags are then reset, so a later call logs nothing until a flag is set again.
     */
    override fun setAnalytics() {
        if (analytics.isFromSearch) {
            analytics.logEvent(analytics.event("menu_search_add_to_cart"))
        } else if (analytics.isFromBigCoupon) {
            analytics.logEvent(analytics.event("menu_1coupon_added"))
        } else if (analytics.isFromCoupons) {
            analytics.logEvent(analytics.event("menu_coupons_added"))
        }
        analytics.isFromSearch = false
        analytics.isFromBigCoupon = false
        analytics.isFromCoupons = false
    }


    /**
     * Must be called before the first view attach for the value to reach interactor.init.
     */
    fun setSourceType(sourceType: SourceType) {
        this.sourceType = sourceType
    }

    /**
     * Builds the price button on the shared DTO. A zero price returns skip for upsale groups and
     * continue for all others. Otherwise the label is "add" for upsales, "next" for UNKNOWN and
     * the price title for other types. The label is formatted into R.string.price together with
     * ModelUtil.getThousandsSeparatedString(price).
     */
    private fun getPriceActionBtn(price: Long, groupType: CouponConstructorGroupType): ActionButtonViewDTO {
        // Visibility and isSkip are reset first, so a previously hidden or skip-marked button does
        // not carry its state over.
        actionBtn.setVisible(true)
        actionBtn.isSkip = false
        if (price == 0L) {
            return if (groupType === CouponConstructorGroupType.UPSALES)
                skipActionBtn
            else
                continueActionBtn
        }
        var btnName: String
        btnName = when (groupType) {
            CouponConstructorGroupType.UPSALES -> resourceManager.getString(R.string.button_add)
            CouponConstructorGroupType.UNKNOWN -> resourceManager.getString(R.string.button_next)
            else -> resourceManager.getString(R.string.price_title)
        }
        actionBtn.setText(
            resourceManager.getFormattedString(
                R.string.price,
                btnName, ModelUtil.getThousandsSeparatedString(price)
            )
        )
        return actionBtn
    }

    private val continueActionBtn: ActionButtonViewDTO
        get() {
            // Overwrites the shared DTO's text and clears isSkip, so any reference the view still
            // holds shows "continue" as well.
            actionBtn.setVisible(true)
            actionBtn.setText(resourceManager.getString(R.string.button_continue))
            actionBtn.isSkip = false
            return actionBtn
        }

    // Hidden groups (upsales and trailing unselected optional groups) collapse into a single "plus" item
    private fun getProgressItems(groupList: List<Pair<ICouponConstructorGroup, Boolean>>): MutableList<ProgressItem> {
        val progressList = mutableListOf<ProgressItem>()
        var plusAlreadyWasAdded = false
        val rebuildGroupList = groupList.size
        for( j in 0 until rebuildGroupList) {
            val group = groupList[j].first
            // The flag is compared with TRUE, so a null flag counts as not selected.
            val isSelected = java.lang.Boolean.TRUE == groupList[j].second
            var isInvisible = false
            if (group.groupType === CouponConstructorGroupType.UPSALES) {
                isInvisible = true
            } else if (group.groupType === CouponConstructorGroupType.OPTIONAL_MULTISELECTABLE && !isSelected) {
                isInvisible = true
                val rebuildGroupListNew = groupList.size
                for (i in j + 1 until rebuildGroupListNew) {
                    // Visibility is decided by looking ahead from j+1. Because FALSE is compared
                    // by equality, a null later flag also ends the hidden run.
                    if (isInvisible && java.lang.Boolean.FALSE == groupList[i].second) {
                        isInvisible = true
                    } else {
                        isInvisible = false
                        break
                    }
                }
            }
            if (!isInvisible) {
                progressList.add(ProgressItem(group, isSelected))
            } else {
                if (!plusAlreadyWasAdded) {
                    progressList.add(ProgressItem.createPlusItem())
                    plusAlreadyWasAdded = true
                }
            }
        }
        return progressList
    }

    private val skipActionBtn: ActionButtonViewDTO
        get() {
            // Marks the button as skip, which makes the next main-button press log
            // AnalyticsTapSkipUpsalesEvent.
            actionBtn.setVisible(true)
            actionBtn.setText(resourceManager.getString(R.string.do_without))
            actionBtn.isSkip = true
            return actionBtn
        }

    private val hiddenActionBtn: ActionButtonViewDTO
        get() {
            // Only visibility changes; the text and isSkip keep their previous values.
            actionBtn.setVisible(false)
            return actionBtn
        }

    private fun setOrdinaryTitle() {
        // The coupon name is inserted into the discount_coupon format, so an unset name leaves
        // that slot empty.
        titleViewDTO.setTitle(resourceManager.getFormattedString(R.string.discount_coupon, couponName))
        viewState.setTitle(titleViewDTO)
    }

    private fun setMoreTastyTitle() {
        // Used only by the upsale detail mode; every other mode restores the coupon title.
        titleViewDTO.setTitle(resourceManager.getString(R.string.more_tasty_title))
        viewState.setTitle(titleViewDTO)
    }

    companion object {
        /**
         * Debounce window for the back button, in milliseconds.
         */
        private const val CLICK_DELAY_MS = 200L
    }
}
