/*
 * Presents the coupon constructor screen, where the user picks dishes group by group and then
 * optional upsales. The interactor drives the flow and calls back through
 * CouponConstructorUiListener; the presenter turns those callbacks into view commands and
 * analytics events. User actions from the view go the other way, mostly passed straight to the
 * interactor. Call setSourceType before the first view attaches, because onFirstViewAttach hands
 * sourceType to interactor.init only once. couponName, set by the interactor, is shared by the
 * screen title and the coupon-unavailable message.
 */
package ru.welnonix.feature.coupon_constructor

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.common.error.handler.AppErrorHandler
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.coupon_constructor.view_dto.DishViewDTO
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.common.ui.alert.Alert
import persistence.PersistenceManager
import prefs.PrefsRepository
import constructorview.CouponConstructorView
import constructormodel.GroupWithStatus
import constructormodel.LoaderState
import constructormodel.TitleViewDTO
import progress.ProgressItem
import events.AnalyticsBuilder
import events.AnalyticsHelper
import events.CategoryEvent
import analytics.screen.EventSource
import events.UpsaleAddedEvent
import tracking.AnalyticsTracker

@InjectViewState
class CouponConstructorPresenter : BasePresenter<CouponConstructorView>(), CouponConstructorUiListener {

    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var basketInteractor: BasketInteractor
    @Inject
    lateinit var couponRepository: CouponRepository
    @Inject
    lateinit var errorHandler: AppErrorHandler
    @Inject
    lateinit var interactor: CouponConstructorInteractor
    @Inject
    lateinit var persistenceManager: PersistenceManager
    @Inject
    lateinit var prefsRepository: PrefsRepository
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Stays null until setSourceType is called, and is passed to both interactor.init and
     * interactor.onMainBtnClick.
     */
    private var sourceType: SourceType? = null

    /**
     * A single instance is reused: setOrdinaryTitle changes its title and sends the same object to
     * the view again.
     */
    private val titleViewDTO = TitleViewDTO("")
    /**
     * Filled by the interactor through setCouponName; any title built before that call is
     * formatted with an empty name.
     */
    private var couponName = ""
    /**
     * Set to false while the 200 ms back-press debounce is running.
     */
    private var isBackBtnActive = true
    /**
     * Written only in setMultiselectMode, from the first upsale dish's category; it keeps its old
     * value when that category is null.
     */
    private var upsalesCategory = ""

    /**
     * Injection has to come before setUiListener, because interactor is a lateinit field and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    init {
        App.getAppComponent().inject(this)
        interactor.setUiListener(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.init(sourceType)
    }

    fun setSourceType(sourceType: SourceType) {
        this.sourceType = sourceType
    }

    /**
     * Sends at most one event, checking search first, then one-coupon, then coupons. All three
     * flow flags are then cleared whether or not an event was sent.
     */
    override fun setAnalytics() {
        if (analytics.isSearchFlow()) {
            analytics.trackEvent(analytics.buildEvent("menu_search_add_to_cart"))
        } else if (analytics.isOneCouponFlow()) {
            analytics.trackEvent(analytics.buildEvent("menu_1coupon_added"))
        } else if (analytics.isCouponsFlow()) {
            analytics.trackEvent(analytics.buildEvent("menu_coupons_added"))
        }
        analytics.setCouponsFlow(false)
        analytics.setOneCouponFlow(false)
        analytics.setSearchFlow(false)
    }

    override fun setCouponName(name : String) { this.couponName = name }

    /**
     * Upsale groups are dropped first, so indices and the first/last flags refer to the filtered
     * list. Example with three non-upsale groups and position 1: the "has previous" flags are
     * false, true, true; the "has next" flags are true, true, false; the current flag is true only
     * for index 1. With a single group, both flags are false.
     */
    private fun getProgressItems(couponGroups: List<GroupWithStatus>, position: Int): List<ProgressItem> {
        // Группы апсейлов в прогрессе не показываются
        val progressGroups = couponGroups
                .filter { (group) -> group.type != CouponGroup.Type.UPSALES }
        return progressGroups
                .mapIndexed { index, couponGroupState ->
                    val (group, isSelectedGroup) = couponGroupState
                    ProgressItem(
                            group.id,
                            group.imageUrl,
                            group.type == CouponGroup.Type.MANDATORY_UNMODIFIABLE,
                            isSelectedGroup,
                            index != 0,
                            progressGroups.lastIndex != 0 && index != progressGroups.lastIndex,
                            position == index)
                }
    }

    /**
     * Dish quantities come from selectedGoods and default to 0 for dishes not yet chosen. The
     * progress fragment is selected before the progress is rendered into it.
     */
    override fun setSelectListMode(couponGroups: List<GroupWithStatus>,
                                   position: Int, selectedGoods: Map<IDish, Int>) {
        val dishes = couponGroups[position].group
                .dishes.map { DishViewDTO(it, selectedGoods[it] ?: 0) }
        viewState.selectProgressFragment()
        val progressItems = getProgressItems(couponGroups, position)
        viewState.renderProgress(progressItems, position)
        viewState.selectGoodListFragment(position, dishes)
        setOrdinaryTitle()
    }

    override fun setMultiselectMode(couponGroups: List<GroupWithStatus>,
                                    selectedGoods: Map<IDish, Int>, position: Int, x: Long, isPayButtonVisible: Boolean) {
        val group = couponGroups[position].group

        val upsalesDishes = group.dishes

        // A group with no dishes is skipped as if the main button had been pressed, including the
        // minimum-limit check. Nothing is rendered in that case.
        if (upsalesDishes.isEmpty()) {
            onMainBtnClick(isPayButtonVisible)
            return
        }

        viewState.selectProgressFragment()
        val progressItems = getProgressItems(couponGroups, position)
        viewState.renderProgress(progressItems, position)

        val max = group.maxLimit
        val min = group.minLimit
        val dishes = upsalesDishes.map { DishViewDTO(it, selectedGoods[it] ?: 0) }

        // Для аналитики
        upsalesDishes[0].dishCategory?.let {
            upsalesCategory = it.categoryTitle
            analytics.trackEvent(CategoryEvent(false, upsalesCategory))
        }

        viewState.selectUpsaleListFragment()
        viewState.renderUpsaleList(dishes, max, min)
        setOrdinaryTitle()
    }

    /**
     * Both branches show a loader; the flag only chooses between the blocking and non-blocking
     * variant. unblockUI hides either one.
     */
    override fun blockUI(isBlocking: Boolean) =
            viewState.showLoader(if (isBlocking) LoaderState.show() else LoaderState.showNonBlocking())

    override fun unblockUI() =
            viewState.hideLoader()

    override fun showAlertMessage(message: String) =
            viewState.showAlert(Alert.Info(message))

    /**
     * A null or empty message shows nothing.
     */
    override fun showErrorMessage(message: String?) {
        message?.let { if (it.isNotEmpty()) viewState.showAlert(Alert.Error(it)) }
    }

    override fun applyMainButtonState(btnState: MainButtonState) =
            viewState.setMainButton(btnState)

    override fun closeConstructor(isCompleted: Boolean) =
            viewState.closeScreen(isCompleted)

    private fun setOrdinaryTitle() {
        titleViewDTO.title = resourceManager.getString(
                R.string.coupon_constructor_title, couponName)
        viewState.setTitle(titleViewDTO)
    }

    fun onViewResumed() {
        interactor.updateState()
    }

    override fun openUpsales(upsaleParentCode: String, upsaleParentId: IId) =
            viewState.openUpsales(upsaleParentCode, upsaleParentId)

    /**
     * The analytics flags are cleared before the guard, so presses ignored during the debounce
     * still reset them.
     */
    fun onBackBtnClick(isForced: Boolean) {
        analytics.setCouponsFlow(false)
        analytics.setOneCouponFlow(false)
        analytics.setSearchFlow(false)
        if (!isBackBtnActive) return
        // Блокируем кнопку "Назад" на 200 миллисекунд, чтобы избежать одновременно несколько нажатий
        isBackBtnActive = false
        interactor.onBackClick(isForced)
        disposables.add(io.reactivex.w_2.timer(CLICK_DELAY_MS, TimeUnit.MILLISECONDS).subscribe {
            isBackBtnActive = true
        })
    }

    fun onSelectRestaurantClick() {
        viewState.openRestaurantsMap()
    }

    fun onRestaurantOrAddressSelected() {
        val coupon = couponRepository.getSelectedCoupon()
        // If a selected coupon is still available after the change, nothing happens.
        if (coupon == null || !coupon.isAvailable) {
            viewState.closeScreenCouponUnavailable(couponName)
        }
    }

    fun setCouponBasePrice(price: IPrice) {
    }

    fun setMainButtonToNextState() = interactor.updateMainButtonState(true)

    fun onMainBtnClick(isPayButtonVisible: Boolean) {
        val minLimit = interactor.minLimit
        // The interactor is not called while the limit is violated. Example: minimum 3 and current
        // 1 fill the message with 3 and 2, the number of items still missing.
        if (minLimit is MinLimitState.Violated) {
            viewState.showAlert(Alert.Info(
                    resourceManager.getString(R.string.coupon_minimal_error,
                            minLimit.minimum, minLimit.minimum - minLimit.current)))
        } else {
            interactor.onMainBtnClick(isPayButtonVisible, sourceType)
        }
    }

    fun selectProgressPosition(position: Int) = interactor.selectGroup(position)

    fun selectOtherGood(goodId: IId) = interactor.selectOtherGood(goodId)

    fun addGood(goodId: IId, dishCode: String, isUpsale: Boolean, name: String) {
        // Upsale analytics fire only when the id is a LongId. After that, every path selects the
        // good and advances the step without forcing it.
        if (isUpsale && goodId is LongId) {
            analytics.trackEvent(UpsaleAddedEvent(goodId.id.toLong(), name, "СДЕЛАТЬ ВКУСНЕЕ (купон)"))
            analytics.sendUpsaleAdded(goodId.id, name, "СДЕЛАТЬ ВКУСНЕЕ (купон)")
            AnalyticsBuilder().setSource("upsale_coupon")
                    .setUserId(prefsRepository.userId)
                    .setProduct(goodId, dishCode, name)
                    .send(analytics, 1)
            AnalyticsHelper.sendAddUpsaleToCart(analytics, 1,
                    goodId, dishCode, name,
                    EventSource.Type.COUPON,
                    "upsale_coupon", prefsRepository.userId)
        }
        interactor.selectGood(goodId)
        interactor.proceedToNextStep(false)
    }

    /**
     * Passes isUpsale false, so no upsale analytics are sent.
     */
    fun addWithoutModifications(dishViewDTO: DishViewDTO) =
            addGood(dishViewDTO.id, dishViewDTO.code, false, dishViewDTO.name)

    /**
     * Selects the good but does not advance; the flow continues after the modification screen.
     */
    fun addWithModifications(dishViewDTO: DishViewDTO) {
        interactor.selectGood(dishViewDTO.id)
        viewState.openGoodModification(dishViewDTO.id)
    }

    fun removeGood(goodId: IId) = interactor.removeGoodInCurrentGroup(goodId)

    fun updateProgressBar(couponGroups: List<GroupWithStatus>, position: Int) {
        val progressItems = getProgressItems(couponGroups, position)
        // Clamps the position to the filtered progress list. Example: four groups where the last
        // one is an upsale and position is 3 gives three items, so the active position is 2. With
        // no non-upsale groups, it is -1.
        val activePosition = Math.min(position, progressItems.size - 1)
        viewState.renderProgress(progressItems, activePosition)
    }

    fun handleDishSelection(clickedView: android.view.View, dishViewDTO: DishViewDTO) {
        // Dishes with modifiers are selected and shown in a popup anchored to the clicked view;
        // all other dishes are added at once.
        if (dishViewDTO.hasModifier) {
            interactor.selectGood(dishViewDTO.id)
            viewState.openDishModificationPopup(clickedView, dishViewDTO)
        } else {
            addGood(dishViewDTO.id, dishViewDTO.code, false, dishViewDTO.name)
        }
    }

    override fun attachView(view: CouponConstructorView) {
        super.attachView(view)
        // The error handler is attached and detached in step with the presenter's own view.
        errorHandler.attachView(view)
    }

    override fun detachView(view: CouponConstructorView) {
        super.detachView(view)
        errorHandler.detachView(view)
    }

    companion object {
        /**
         * Length of the back-button debounce used in onBackBtnClick.
         */
        private const val CLICK_DELAY_MS : Long = 200
    }
}
