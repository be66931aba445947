/*
 * Runs the middle step of a three-step basket. It decides when the basket action button is
 * enabled, shows delivery restaurant data, the comment and the address, and sends the user either
 * to payment or to a popup asking for more goods. The init block subscribes to interactor and
 * repository streams, and their results land in private flags such as isMenuChecked,
 * currentAddressState and isLocationAvailable. updateActionBtnState combines those flags into the
 * button state, so it is re-run whenever one of them changes. The lifecycle hooks
 * onFirstViewAttach, onResume, onTabSelected and onStopFragment restore, refresh and persist
 * delivery data in the basket interactor.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository
import ru.welnonix.data.repository.repository_interface.LocationModel
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.domain.interactor.MenuDeliveryInteractor
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.DeliveryServiceType
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.model.other.BasketDeliveryState
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.DeliveryPresentation
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.basket_three_step.BasketDetailsStepView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.interactor.BasketInteractor.AddressStatus
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.Logger2

@InjectViewState
class BasketDetailsStepPresenter : BasePresenter<BasketDetailsStepView>() {
	@Inject
	lateinit var analytics: IAnalyticsCommander
	@Inject
	lateinit var basketInteractor: BasketInteractor
	@Inject
	lateinit var deliveryAddressInteractor: DeliveryAddressInteractor
	@Inject
	lateinit var errorHandler: AppErrorHandler
	@Inject
	lateinit var locationInteractor: LocationModel
	@Inject
	lateinit var menuDeliveryInteractor: MenuDeliveryInteractor
	@Inject
	lateinit var newRestaurantRepository: NewRestaurantRepository
	@Inject
	lateinit var prefRepository: PrefsRepository
	@Inject
	lateinit var resourceManager: ResourceManager
	@Inject
	lateinit var restaurantCatalogRepository: RestaurantCatalogRepository
	@Inject
	lateinit var userRepository: UserRepository

	/**
	 * Attaching the error handler to the same view lets errors from the streams below be shown on
	 * it, and the current total is pushed on every attach.
	 */
	override fun attachView(view: BasketDetailsStepView) {
		super.attachView(view)
		errorHandler.attachView(view)
		viewState.updateBasketTotalSum(totalBasketPrice)
	}


	/**
	 * Recomputed from the interactor on each read, so every updateBasketTotalSum call shows the
	 * fee-inclusive total at that moment.
	 */
	val totalBasketPrice: IPrice
		get() = basketInteractor.getTotalBasketPriceWithFees()

	/**
	 * Reset and recomputed by each updateActionBtnState call, from the delivery address status or
	 * from the available items.
	 */
	private var isActionBtnChecked: Boolean = false
	/**
	 * Set when the menu-check subject emits and cleared in onResume, so the button stays disabled
	 * until a fresh menu check arrives.
	 */
	private var isMenuChecked: Boolean = false
	/**
	 * Holds the address and comment chosen on this screen, starting with no address and an empty
	 * comment; updateBasketDeliveryInfo copies it into the interactor.
	 */
	private val _deliveryDataPresentation = DeliveryPresentation(null, "")

	/**
	 * Starts as VALID so the delivery button is not blocked before the first address status
	 * arrives.
	 */
	private var currentAddressState = AddressStatus.VALID
	private var isLocationAvailable = false

	/**
	 * Both flags are written on the computation thread in processChangePriceStatus and read on the
	 * main thread in the same chain.
	 */
	private var isItemPriceChanged = false
	private var isItemUnavailable = false


	init {
		// Must come first, because every subscription below uses injected fields.
		App.getAppComponent().inject(this)

		// The `!!` means a null emission throws inside the subscriber.
		connect(locationInteractor.locationServiceStateObservable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { isAvailable -> isLocationAvailable = isAvailable!! })

		// Each distance change re-runs the nearest-restaurant check in
		// showCurrentRestaurantNotEqualNearest.
		connect(newRestaurantRepository.getRestaurantsDistanceChangedObservable()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showCurrentRestaurantNotEqualNearest))

		// The whole list is checked for price changes first; flatMapIterable then emits once per
		// item, so an empty list leaves isMenuChecked unchanged and the button is not
		// recalculated.
		connect(basketInteractor.updateBasketItemStatusSubjectOnMenuCheck
				.doOnNext { itemDTOs -> processChangePriceStatus(itemDTOs, menuDeliveryInteractor.isDeliveryMode()) }
				.flatMapIterable { itemDTOs -> itemDTOs }
				.subscribe {
					isMenuChecked = true
					updateActionBtnState()
				})

		// A second subscription to the same subject shows the discount promo for a discounted item
		// not yet in the UI wrappers; wasDiscountPromoShown keeps it to one popup.
		connect(basketInteractor.updateBasketItemStatusSubjectOnMenuCheck
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { list ->
					for (item in list) {
						if (item.isDiscount() && !basketInteractor.wasDiscountPromoShown && !basketInteractor.getBasketUIWrappers().contains(item)) {
							viewState.showDiscountPromoPopup(item)
							basketInteractor.wasDiscountPromoShown = true
						}
					}
				})

		// A non-VALID status disables the button and re-synchronizes saved addresses; the status
		// is also kept for updateActionBtnState.
		connect(basketInteractor.updateAddressStateSubject
				.subscribe { status ->
					currentAddressState = status
					if (status === AddressStatus.VALID) {
						viewState.updateBasketActionBtnEnabledState(true)
					} else {
						viewState.updateBasketActionBtnEnabledState(false)
						userRepository.synchronizeDeliveryAddresses()
					}
				})

		// Delivery data is applied only in delivery mode, and the view is updated only when
		// restaurant id, minimal order price and delivery time are all present.
		connect(basketInteractor.updateBasketDeliverySubject
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { deliveryData ->
					if (menuDeliveryInteractor.isDeliveryMode()) {
						deliveryAddressInteractor.setDeliveryData(deliveryData)
						if (deliveryData.restaurantId() != null
								&& deliveryData.minimalOrderPrice() != null
								&& deliveryData.deliveryTime() != null) {
							// A missing delivery price is shown as a zero price rather than
							// skipping the update.
							val generalPrice = if (deliveryData.price() != null)
								GeneralPrice(deliveryData.price())
							else
								GeneralPrice(0L)
							viewState.updateDeliveryRestaurantData(generalPrice.getActualPriceAsStringAlt(),
									deliveryData.deliveryTime().toString(),
									deliveryData)
						}
					}

				})
	}

	/**
	 * For KING_DRIVE this emits true when the current restaurant differs from the nearest one;
	 * other order types emit true without a lookup.
	 */
	private fun checkIsNearestBySelectedOrderType(): Observable<Boolean> {
		return if (basketInteractor.deliveryOrderType === DeliveryOrderType.KING_DRIVE) {
			getNearestKingDriveRestaurant().map { nearestRest -> newRestaurantRepository.getCurrentRestaurant() != nearestRest }
		} else {
			Observable.just(true)
		}
	}

	/**
	 * Shows an error with the unready state if delivery info is incomplete; pickup goes straight
	 * to payment, while delivery first checks the address on the server.
	 */
	fun onActionBtnClick() {
		val state = basketInteractor.checkDeliveryInformationReady()
		if (state is BasketDeliveryState.BasketDeliveryInfoReady) {
			if (menuDeliveryInteractor.isDeliveryMode()) {
				disposables.add(basketInteractor.checkAddressIsInvalid()
						.doOnSubscribe {
							// The button is disabled and loading shown while the address check is
							// pending.
							viewState.updateBasketActionBtnEnabledState(false)
							viewState.showDeliveryLoading()
						}
						.subscribe({ checkPriceResponseJson ->
							if (checkPriceResponseJson.result!! and basketInteractor.E_ADDRESS == basketInteractor.E_ADDRESS) {
								// Reached when every E_ADDRESS bit is set in the result; the
								// address list is re-synchronized instead of moving on.
								userRepository.synchronizeDeliveryAddresses()
							} else {
								// Otherwise the button is recalculated and the minimum-order check
								// decides between payment and the extra-goods popup.
								updateActionBtnState()
								showAdditionalGoodsIfNeeded()
							}
						}, { throwable ->
							errorHandler.onError(throwable, null)
							viewState.hideDeliveryLoading()
						}))
			} else {
				viewState.goToPaymentScreen()
			}
		} else {
			viewState.showEmptyDeliveryInformationError(state)
		}
	}

	/**
	 * The DELIVERY entry of the per-order-type comment map is replaced, and the comment is also
	 * set directly on the interactor.
	 */
	fun onCommentEntered(comment: String) {
		_deliveryDataPresentation.comment = comment
		basketInteractor.userComment = basketInteractor.userComment + (DeliveryOrderType.DELIVERY to comment)
		basketInteractor.setDeliveryComment(comment)
	}

	/**
	 * The button is disabled while the new address id is written and persisted.
	 */
	fun onDeliveryAddressSelected(address: UserDeliveryAddress) {
		viewState.updateBasketActionBtnEnabledState(false)
		_deliveryDataPresentation.address = address
		updateBasketDeliveryInfo()
	}

	/**
	 * Restores the stored DELIVERY comment (null or empty becomes "") before pushing the
	 * presentation, then listens for menu checks on the main thread with quiet errors.
	 */
	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		viewState.initViewByDeliveryMode(menuDeliveryInteractor.isDeliveryMode())
		val prevComment = basketInteractor.userComment[DeliveryOrderType.DELIVERY]
		onCommentEntered(if (prevComment.isNullOrEmpty()) "" else prevComment!!)
		viewState.updateDeliveryInfo(_deliveryDataPresentation)
		updateDeliveryStateOnDataChanged()
		disposables.add(basketInteractor.updateBasketItemStatusSubjectOnMenuCheck
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					isMenuChecked = true
					updateActionBtnState()
				}, { errorHandler.onErrorQuiet(it) }))
	}

	/**
	 * The repository result is delivered on the main thread.
	 */
	private fun getNearestKingDriveRestaurant(): Observable<IRestaurant> {
		return restaurantCatalogRepository.getNearestKingDriveRestaurant()
				.toObservable()
				.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * isMenuChecked is cleared before updateActionBtnState, so the button stays disabled until a
	 * new menu check arrives after the async price check.
	 */
	fun onResume() {
		if (menuDeliveryInteractor.isDeliveryMode()) {
			updateDeliveryRestaurantData(newRestaurantRepository.getDeliveryRestaurantData())
		}
		updateActionButtonOnDeliveryStatus(menuDeliveryInteractor.isDeliveryMode())
		isMenuChecked = false
		updateActionBtnState()
		basketInteractor.checkPriceForBasketAsync()
	}

	/**
	 * Only pickup mode with location enabled asks the repository; otherwise shouldShow passes
	 * through unchanged.
	 */
	private fun isThereCloserActiveRestaurant(shouldShow: Boolean): Observable<Boolean> {
		return if (shouldShow && !menuDeliveryInteractor.isDeliveryMode() && locationInteractor.isLocationEnabled) {
			newRestaurantRepository.isThereCloserActiveRestaurant(prefRepository.getRestaurantFiltersFromPref())
		} else {
			Observable.just(shouldShow)
		}
	}

	fun onStopFragment() {
		updateBasketDeliveryInfo()
	}

	/**
	 * The menu-check minimum replaces the restaurant minimum when set; delivery cost is added to
	 * it. Example: minimum 500, delivery 100, total 550 gives 550 < 600, so true.
	 */
	private fun isTotalSumLessThanMin(minRestaurantDeliverySum: Long): Boolean {
		val minSumUnderAction = basketInteractor.minOrderSumMenuCheck
		return if (minSumUnderAction != null) {
			(totalBasketPrice.getActualPriceAsLong() < minSumUnderAction + basketInteractor.deliveryCost.getActualPriceAsLong())
		} else
			totalBasketPrice.getActualPriceAsLong() < minRestaurantDeliverySum + basketInteractor.deliveryCost.getActualPriceAsLong()
	}

	/**
	 * The scan runs on the computation thread; the total is refreshed on the main thread whether
	 * or not the alert is shown.
	 */
	private fun processChangePriceStatus(itemDTOs: List<BasketItemWrapper>, isDelivery: Boolean) {
		disposables.add(Observable.just(itemDTOs)
				.subscribeOn(Schedulers.computation())
				.map { itemDTOS ->
					isItemUnavailable = false
					isItemPriceChanged = false
					for (item in itemDTOS) {
						val rootDTO = item.rootDish

						if (!rootDTO.isAvailable()) {
							// These flags are cleared at the start of each check and raised by
							// any matching item.
							isItemUnavailable = !rootDTO.isAvailable()
						}
						if (rootDTO.isPriceChanged()) {
							isItemPriceChanged = rootDTO.isPriceChanged()
						}
					}
					// Example: one unavailable item among two gives true, and the view gets
					// showPriceChangedError(isDelivery, true).
					return@map isItemUnavailable || isItemPriceChanged
				}.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ needToShowAlert ->
					if (needToShowAlert) {
						viewState.showPriceChangedError(isDelivery, isItemUnavailable)
					}
					viewState.updateBasketTotalSum(totalBasketPrice)
				}, { Logger2.e(it) }))
	}

	/**
	 * If the discount was deleted, its promo info is cleared and its item is removed by localId
	 * before the prices are re-checked.
	 */
	fun onTabSelected() {
		if (basketInteractor.wasDiscountDeleted) {
			basketInteractor.cleanDiscountPromoInfo()
			if (basketInteractor.discountDto != null) {
				basketInteractor.removeOrderItem(basketInteractor.discountDto!!.localId)
			}
		}
		basketInteractor.checkPriceForBasketAsync()
	}

	/**
	 * A missing restaurant minimum counts as 0. If the address lookup fails, the code falls back
	 * to the minimum-price check.
	 */
	private fun showAdditionalGoodsIfNeeded() {
		val minRestaurantDeliverySum = newRestaurantRepository.getDeliveryRestaurantData().getMinimalOrderPrice() ?: 0L
		connect(menuDeliveryInteractor.getDeliveryAddressById(basketInteractor.deliveryAddressId)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread()).subscribe({ deliveryAddress ->
					if (deliveryAddress.deliveryServiceType === DeliveryServiceType.YANDEX_EDA) {//Не показываем сообщение, что до минимальной суммы осталось
					// столько-то денег
						viewState.goToPaymentScreen()
					} else {
						chooseNextActionByMinimalPrice(minRestaurantDeliverySum)
					}
				}, { chooseNextActionByMinimalPrice(minRestaurantDeliverySum) }))
	}

	/**
	 * Both outcomes log the same tap event, and is_ready_for_del_sum records whether the minimum
	 * was reached.
	 */
	private fun chooseNextActionByMinimalPrice(minRestaurantDeliverySum: Long) {
		val event = TapButtonEvent("ПЕРЕЙТИ К ОПЛАТЕ").screen("cart2")
		if (isTotalSumLessThanMin(minRestaurantDeliverySum)) {
			viewState.showGetAdditionalGoodsPopup()
		} else {
			viewState.goToPaymentScreen()
		}
		event.put("is_ready_for_del_sum", AnalyticsUtil.booleanToYn(!isTotalSumLessThanMin(minRestaurantDeliverySum)))
		analytics.logEvent(event)
	}

	/**
	 * The filter stops the chain unless the restaurant is not the nearest and location is
	 * available; the two checks then run in order, and the dialog is shown only in pickup mode.
	 */
	private fun showCurrentRestaurantNotEqualNearest(isNotNearest: Boolean) {
		disposables.add(Observable.just(isNotNearest && isLocationAvailable)
				.filter { state -> state }
				.concatMap { checkIsNearestBySelectedOrderType() }
				.concatMap { this.isThereCloserActiveRestaurant(it) }
				.subscribe { show ->
					if (show && !menuDeliveryInteractor.isDeliveryMode()) {
						viewState.showCurrentRestaurantNotEqualNearest()
					}
				})
	}

	/**
	 * In delivery mode the result arrives asynchronously after the address lookup. In both modes
	 * loading is hidden only when the button ends up enabled.
	 */
	fun updateActionBtnState() {
		isActionBtnChecked = false
		if (menuDeliveryInteractor.isDeliveryMode()) {
			disposables.add(menuDeliveryInteractor.getDeliveryAddressById(basketInteractor.deliveryAddressId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({ deliveryAddress ->
						isActionBtnChecked = deliveryAddress.status != 2
						// Example: address status 1, menu checked and address VALID enable the
						// button; status 2 disables it.
						val isBasketActionBtnEnabled = isActionBtnChecked && isMenuChecked && currentAddressState === AddressStatus.VALID
						if (isBasketActionBtnEnabled) {
							viewState.hideDeliveryLoading()
						}
						viewState.updateBasketActionBtnEnabledState(isBasketActionBtnEnabled)
					}, { errorHandler.onErrorQuiet(it) }))
		} else {
			// Pickup needs at least one available item and an active current restaurant, plus a
			// completed menu check and a mobile restaurant.
			isActionBtnChecked = !basketInteractor.getBasketAvailableItems().isEmpty() && newRestaurantRepository.getCurrentRestaurant().isActive
			val isBasketActionBtnEnabled = (isActionBtnChecked
					&& isMenuChecked
					&& newRestaurantRepository.isCurrentRestaurantMobile())
			if (isBasketActionBtnEnabled) {
				viewState.hideDeliveryLoading()
			}
			viewState.updateBasketActionBtnEnabledState(isBasketActionBtnEnabled)
		}
	}

	/**
	 * The comment is written only for delivery orders. The `!!` holds because the comment starts
	 * as "", and a missing address is stored as id 0 before saving to prefs.
	 */
	fun updateBasketDeliveryInfo() {
		if (basketInteractor.isDelivery()) {
			basketInteractor.setDeliveryComment(_deliveryDataPresentation.comment!!)
		}
		basketInteractor.setDeliveryAddressId(if (_deliveryDataPresentation.address != null) _deliveryDataPresentation.address!!.id!! else 0L)
		basketInteractor.saveDataToPref()
	}

	/**
	 * Delivery enables the data-changed state only when at least one saved address exists; pickup
	 * always passes true.
	 */
	private fun updateActionButtonOnDeliveryStatus(isDeliveryMode: Boolean) {
		if (isDeliveryMode) {
			disposables.add(deliveryAddressInteractor.deliveryAddresses
					.map { deliveryAddresses -> !CollectionUtils.isEmpty(deliveryAddresses) }
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({ state -> viewState.updateBasketActionBtnOnDataChanged(state) }, { throwable -> errorHandler.onErrorQuiet(throwable) }))
		} else {
			viewState.updateBasketActionBtnOnDataChanged(true)
		}
	}

	/**
	 * The menu-check minimum overrides the restaurant minimum, and a missing delivery time is
	 * shown as "0".
	 */
	private fun updateDeliveryRestaurantData(deliveryRestaurantData: NewRestaurantRepository.DeliveryRestaurantData) {
		val minSumUnderAction = basketInteractor.minOrderSumMenuCheck
		val minRestaurantDeliverySum = if (minSumUnderAction != null) GeneralPrice(minSumUnderAction) else GeneralPrice(deliveryRestaurantData.getMinimalOrderPrice() ?: 0L)
		viewState.updateDeliveryRestaurantData(minRestaurantDeliverySum.getActualPriceAsStringAlt(), Integer.toString(deliveryRestaurantData.getDeliveryTime()
				?: 0), null)
	}

	/**
	 * Only the total is pushed; the other delivery fields are not refreshed here.
	 */
	fun updateDeliveryStateOnDataChanged() {
		viewState.updateBasketTotalSum(totalBasketPrice)
	}

	companion object {

		@JvmStatic
		val TAG = BasketDetailsStepPresenter::class.java.simpleName
	}
}
