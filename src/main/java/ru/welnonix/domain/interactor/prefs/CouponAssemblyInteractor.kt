/*
 * Drives a coupon assembly screen. A coupon is fetched by code or passed in as a dish, then its
 * assembly content (groups of interchangeable dishes) is loaded into the AssemblyRepository. Each
 * change is published as a CouponAssemblyScreenState through a BehaviorSubject that the screen
 * observes. The repository holds the shared mutable state: current content, selected group,
 * selected dish, cached dish info and the cart item. So content must be loaded before a group is
 * selected, and a group must be selected before dishes are replaced or looked up. Mapping helpers
 * turn groups and dishes into UI models and price each swap against the group's cheapest dish, and
 * adding to the cart finalizes the item, sends analytics and clears the stored content.
 */
package ru.welnonix.domain.interactor.prefs

import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase

import app.analytics.DishAnalytics
import app.analytics.EcommerceTracker
import app.analytics.action.ActionLogSender
import app.feature.interactor.CouponAssemblyInteractor2 as ICouponAssemblyInteractor
import rx.subscribeOnIo as subscribeOnIoObservable

import android.annotation.SuppressLint

import coupon.assembly.CouponAssemblyScreenState
import coupon.assembly.CouponAssemblyState
import coupon.assembly.ui.CouponAssemblyContentUi
import coupon.assembly.ui.CouponAssemblyDishUi
import coupon.assembly.ui.CouponAssemblyGroupUi
import coupon.assembly.ui.DishInfoUi

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.coupon.JsonActionLog
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2 as CouponRepositoryImpl
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.coupon.CouponDish
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyGroup
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.domain.model.menu.modifier.Modifier
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.CartItemAuxProperty
import ru.welnonix.domain.model.order.cart.ICartItem

import repository.AssemblyRepository
import repository.RecommendationBackendRepository

import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.IsRestaurantOrAddressSelectedAndAvailableUseCase

@SuppressLint("CheckResult")
class CouponAssemblyInteractor(
	private val repository: AssemblyRepository,
	private val cartInteractor: CartInteractor,
	private val appsflyerCartEventInteractor: DishAnalytics,
	private val eCommerceAnalyticsInteractor: EcommerceTracker,
	private val loyaltyRepository: CouponRepositoryImpl,
	private val recommendationBackendRepository: RecommendationBackendRepository,
	private val logActionUseCase: ActionLogSender,
	private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
	private val isRestaurantOrAddressSelectedAndAvailableUseCase: IsRestaurantOrAddressSelectedAndAvailableUseCase,
	private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
): ICouponAssemblyInteractor {

	/**
	 * Seeded with an empty state so value is set before any load, and new subscribers receive the
	 * latest state at once.
	 */
	private val couponStateSubject = BehaviorSubject.createDefault(CouponAssemblyScreenState())


	override fun loadCouponByCode(couponCode: String) {
		// Resolves the coupon for the current restaurant and order type, then hands it to
		// loadDataOfSelectedCoupon to fetch its content.
		loyaltyRepository.getCouponByCode(
			restaurantId = getRestaurantIdBySelectedOrderTypeUseCase(),
			code = couponCode,
			flag = isDeliveryOrderTypeSelectedUseCase()
		).subscribe({ coupon ->
			loadDataOfSelectedCoupon(coupon)
		}) {
			Logger.e(it)
			// On failure the whole state is replaced, dropping any coupon info shown before.
			couponStateSubject.onNext(
				CouponAssemblyScreenState(
					loadingState = CouponAssemblyState.Error(it, true)
				)
			)
		}
	}

	override fun loadDataOfSelectedCoupon(selectedCoupon: IDish?) {
		// A null coupon skips the request and ends in the IllegalStateException of the elvis
		// branch.
		selectedCoupon?.let { coupon ->
			loyaltyRepository.getCouponAssembly(
				couponDish = coupon,
				flag = isDeliveryOrderTypeSelectedUseCase(),
				restaurantId = getRestaurantIdBySelectedOrderTypeUseCase()
			)
				.doOnSubscribe {
					// Copies the current state so fields not set here survive while the Loading
					// state is shown.
					val state = couponStateSubject.value!!
					couponStateSubject.onNext(
						state.copy(
							couponInfo = coupon,
							isRestaurantSelected = isRestaurantOrAddressSelectedAndAvailableUseCase(),
							loadingState = CouponAssemblyState.Loading,
							description = coupon.description,
						)
					)
				}
				.subscribe(
					{ couponContent ->
						setCurrentCouponContent(couponContent)
						// Content is stored first because emitRelevantCouponState reads it back
						// from the repository.
						emitRelevantCouponState()
					},
					{
						Logger.e(it)
						// Unlike the code-lookup error, this keeps the coupon in the state next to
						// the error.
						couponStateSubject.onNext(
							CouponAssemblyScreenState(
								couponInfo = coupon,
								loadingState = CouponAssemblyState.Error(it),
							)
						)
					}
				)
		} ?: throw IllegalStateException()
	}

	override fun selectDishForReplaceInCoupon(dishId: Long) {
		// Needs selectGroupInCurrentCoupon to have run first. Picking the dish that is already
		// selected returns without emitting a new state.
		val group = repository.selectedGroup ?: throw Throwable(ERROR_SELECTED_GROUP_IS_NULL)
		if (group.selectedDish.publicId.value as Long == dishId) return

		val dishes = group.dishes
		if (dishes.isEmpty()) throw Throwable(ERROR_DISHES_LIST_IS_EMPTY)
		// Ids are compared as the Long values of publicId. The dish found becomes the group's
		// selection in the repository, and a fresh Idle state is emitted.
		val selectedDish = dishes.firstOrNull { it.publicId.value as Long == dishId } ?: throw Throwable(
			ERROR_DISH_NOT_FOUND
		)
		repository.setSelectedDishForGroup(selectedDish)
		emitRelevantCouponState()
	}

	override fun getDishInfoFromCache(): Single<DishInfoUi> {
		// Exceptions thrown inside Single.create reach the subscriber as errors, so each check
		// below ends in onError.
		return Single.create { emitter ->
			repository.dishInfo?.let { dishInfo ->
				val selectedGroup = repository.selectedGroup ?: throw Throwable(
					ERROR_SELECTED_GROUP_IS_NULL
				)
				val groupDishes = selectedGroup.dishes
				if (groupDishes.isEmpty()) {
					throw Throwable(ERROR_DISHES_LIST_IS_EMPTY)
				}

				// Matches by IId equality, so the cached info must belong to a dish of the
				// currently selected group, as loaded through loadDishInfoToCache.
				val selectedDish = groupDishes.firstOrNull { it.publicId == dishInfo.id }
					?: throw Throwable(ERROR_DISH_NOT_FOUND)

				val dishInfoUi = mapToDishInfoUi(dishInfo, selectedDish)
				emitter.onSuccess(dishInfoUi)
			} ?: emitter.onError(Throwable(ERROR_DISH_NOT_FOUND))
		}
	}

	override fun getCurrentCouponContent(): CouponAssemblyContent? =
		repository.currentCouponContent

	override fun getSelectedGroup(): CouponAssemblyGroup? = repository.selectedGroup

	override fun getSelectedDishForEdit(dishId: IId): IDish {
		// The repository's selected dish is used when the id matches it. Otherwise the id is
		// looked up in the selected group's dishes, and a miss in either branch throws.
		val selectedDish = if (isSelectedDishAlreadySelected(dishId)) {
			repository.selectedDish

		} else {
			repository.selectedGroup?.dishes?.firstOrNull { it.publicId == dishId }
		}

		return selectedDish ?: throw Throwable(ERROR_DISH_NOT_FOUND)
	}

	override fun loadDishInfoToCache(dishId: Long): Single<IDishInfo> {
		return repository.loadDishInfo(dishId)
	}

	override fun logCouponActionInInternalAnalytics(logName: String, coupon: IDish?) {
		coupon?.let {
			val log = JsonActionLog(logName).apply {
				// The extra is the id prefix joined with the coupon id. A null coupon sends
				// nothing, and send failures are only logged.
				addExtra(ID_EXTRA_ACTION_LOG + coupon.id)
			}
			logActionUseCase.sendActionLogs(listOf(log))
				.subscribeOnIoObservable()
				.subscribe({}, { Logger.e(it) })
		}
	}

	/**
	 * hide() keeps callers from pushing states into the subject.
	 */
	override fun observeCouponState(): Observable<CouponAssemblyScreenState> =
		couponStateSubject.hide()

	override fun clearState() {
		// Only the screen state is reset; repository content and selections stay as they were.
		couponStateSubject.onNext(CouponAssemblyScreenState())
	}

	override fun getReplacementDishesInCurrentGroup(): Single<List<CouponAssemblyDishUi>> =
		Single.create {
			val selectedGroup = repository.selectedGroup ?: throw Throwable(
				ERROR_SELECTED_GROUP_IS_NULL
			)
			// Maps the whole group to reuse the per-dish mapping, where each dish's isSelected
			// compares it against the group's selected dish.
			val group = mapToGroupUi(selectedGroup)
			it.onSuccess(group.dishes)
		}

	override fun selectGroupInCurrentCoupon(groupId: Long) {
		val currentCouponContent = repository.currentCouponContent
			?: throw Throwable(ERROR_COUPON_IS_NULL)

		// Only updates the repository; no new screen state is emitted here.
		repository.selectedGroup = findGroupOrException(currentCouponContent.groups, groupId)
	}

	override fun replaceUpsaleChainForCurrentGood(dish: IDish, categories: List<IDishCategory>) {
		recommendationBackendRepository.replaceRecommendationChain(dish, categories)
	}

	override fun selectModifiedDishForReplaceInCoupon(dish: IDish?): CartChangeResultStatus {
		dish ?: throw Throwable(ERROR_MODIFIED_DISH_IS_NULL)
		// Stores a dish already edited elsewhere as the group's selection and emits the refreshed
		// state. The result is NONE on every path that returns.
		repository.setSelectedDishForGroup(dish)
		emitRelevantCouponState()
		return CartChangeResultStatus.NONE
	}

	/**
	 * False when no dish is selected. Both ids are read as Long values.
	 */
	private fun isSelectedDishAlreadySelected(dishId: IId) =
		repository.selectedDish?.let { it.publicId.value as Long == dishId.value as Long } ?: false

	@Throws(Throwable::class)
	private fun findGroupOrException(
		groups: List<CouponAssemblyGroup>,
		groupId: Long
	): CouponAssemblyGroup {
		if (groups.isEmpty()) {
			throw Throwable(ERROR_GROUPS_LIST_IS_EMPTY)
		}

		// The first group with a matching id is returned, so duplicate ids resolve to the earliest
		// group.
		val targetGroup = groups.firstOrNull { it.id == groupId }
			?: throw Throwable(ERROR_GROUP_NOT_FOUND)
		return targetGroup
	}

	private fun setCurrentCouponContent(couponContent: CouponAssemblyContent) {
		repository.currentCouponContent = couponContent
	}

	private fun emitRelevantCouponState() {
		val currentCouponContent = repository.currentCouponContent
		// Builds a fresh Idle state from the stored content rather than copying the previous one.
		// With no content, the description becomes an empty string.
		couponStateSubject.onNext(
			CouponAssemblyScreenState(
				couponInfo = currentCouponContent?.rootDish,
				isRestaurantSelected = isRestaurantOrAddressSelectedAndAvailableUseCase(),
				couponContent = mapToContentUi(currentCouponContent),
				loadingState = CouponAssemblyState.Idle,
				description = currentCouponContent?.description ?: "",
			)
		)
	}

	private fun mapToContentUi(content: CouponAssemblyContent?): CouponAssemblyContentUi? {
		content ?: return null
		val rootDish = content.rootDish
		// Groups allowing zero replacements are left out of the UI, and mapToGroupUi marks a group
		// modifiable only when it allows more than one.
		val filteredGroups = content.groups.filter { it.countReplacement > 0 }
		val groupsUi = filteredGroups.map { group -> mapToGroupUi(group) }
		return CouponAssemblyContentUi(rootDish, groupsUi)
	}

	/**
	 * Only the selected dish is mapped with its group, so only it can get a non-zero addPrice. The
	 * list dishes get 0.
	 */
	private fun mapToGroupUi(group: CouponAssemblyGroup): CouponAssemblyGroupUi {
		return CouponAssemblyGroupUi(
			id = group.id,
			name = group.name,
			addPrice = GeneralPrice(calculateAdditionalPrice(group)),
			isModifiable = group.countReplacement > 1,
			dishes = group.dishes.map { mapToDishUi(it, group.selectedDish.publicId) },
			selectedDish = mapToDishUi(group.selectedDish, group.selectedDish.publicId, group),
			countDishForReplacement = group.countReplacement,
		)
	}

	private fun mapToDishUi(
		dish: IDish,
		selectedId: IId,
		group: CouponAssemblyGroup? = null,
	): CouponAssemblyDishUi {
		// Modifier fields exist only on catalog dishes; other dishes show no modifiers and count
		// as not restricted.
		val catalogDish = dish as? ICatalogDish
		return CouponAssemblyDishUi(
			id = dish.newPublicId.toLong(),
			code = dish.code ?: "",
			name = dish.name,
			price = dish.price.actualPriceAsLong,
			upsalePrice = dish.upsalePrice?.actualPriceAsLong,
			addPrice = calculateAddPriceForSelectedDish(group),
			imageUrl = dish.imageUrl,
			hasModifiers = catalogDish?.modifierData != null,
			selectedModifiers = Modifier.copy(catalogDish?.selectedModifiers ?: emptyList()),
			isRestricted = catalogDish?.isRestricted ?: false,
			isSelected = dish.publicId == selectedId,
		)
	}

	private fun mapToDishInfoUi(dishInfo: IDishInfo, selectedDish: IDish): DishInfoUi {
		return DishInfoUi(
			id = dishInfo.id,
			name = dishInfo.name,
			description = dishInfo.description,
			composition = dishInfo.composition,
			allergens = dishInfo.allergens?.filterNotNull(),
			hasModifierScheme = selectedDish is ICatalogDish && selectedDish.modifierData != null,
		)
	}

	/**
	 * Example: dishes priced 100 and 150, with 150 selected and one modifier priced 20 with count
	 * 2, gives 150 + 40 - 100 = 90. Null modifiers are dropped before summing.
	 */
	private fun calculateAdditionalPrice(group: CouponAssemblyGroup): Long {
		val dishes = group.dishes
		if (dishes.isEmpty()) throw Throwable(ERROR_DISHES_LIST_IS_EMPTY)
		val defaultPrice = calculateDefaultPrice(group)
		val selectedDish = group.selectedDish
		val catalogSelectedDish = selectedDish as? ICatalogDish
		val selectedModifiers = catalogSelectedDish?.selectedModifiers?.filterNotNull()

		val actualPrice = selectedDish.price.actualPriceAsLong
		val actualModifiersPrice = selectedModifiers?.sumOf {
			it.price.actualPriceAsLong * it.count
		} ?: 0L

		return actualPrice + actualModifiersPrice - defaultPrice
	}

	// The cheapest dish of the group defines its default price
	private fun calculateDefaultPrice(group: CouponAssemblyGroup): Long {
		val dishes = group.dishes
		// first() throws on an empty list; calculateAdditionalPrice checks for emptiness before
		// calling.
		var defaultPrice = dishes.first().price.actualPriceAsLong
		for (dish in dishes) {
			if (dish.price.actualPriceAsLong < defaultPrice) defaultPrice =
				dish.price.actualPriceAsLong
		}
		return defaultPrice
	}

	private fun calculateAddPriceForSelectedDish(group: CouponAssemblyGroup?): Long {
		if (group == null) return 0L
		val selectedDish = group.selectedDish
		val catalogSelectedDish = selectedDish as? ICatalogDish
		val selectedModifiers = catalogSelectedDish?.selectedModifiers

		// Takes the modifier part back out. In the example above, 90 - 40 = 50, which is the
		// surcharge for the dish swap alone.
		val actualDishPrice = GeneralPrice(calculateAdditionalPrice(group)).actualPriceAsLong
		val actualModifiersPrice = selectedModifiers?.filterNotNull()?.sumOf {
			it.price.actualPriceAsLong * it.count
		} ?: 0L

		return actualDishPrice - actualModifiersPrice
	}

	override fun addCouponToCart(sourceType: SourceType?): Completable {
		// Any exception thrown in here ends the Completable with an error and skips the later
		// steps, including clearing the content.
		return Completable.create {
			val cartItem = prepareCartItem()
			cartInteractor.addOrderItem(cartItem, sourceType)
			sendAnalytics(cartItem)
			// prepareCartItem reads the stored coupon content, so clearing comes only after the
			// item is built and added.
			clearData()
			it.onComplete()
		}
	}

	private fun prepareCartItem(): ICartItem {
		// The repository's cart item is changed in place before being returned.
		val cartItem = repository.cartItem
		applyCoronalPriceIfIsKingClubCoupon(cartItem)
		applyAuxPropertyIfCouponIsUnmodifiable(cartItem)
		return cartItem
	}

	private fun applyCoronalPriceIfIsKingClubCoupon(cartItem: ICartItem) {
		val couponContent = repository.currentCouponContent
		// The smart cast lets coronasPrice be copied onto the cart item only for this root dish
		// type.
		if (couponContent?.rootDish is KingClubCouponDish) {
			cartItem.coronasPrice = couponContent.rootDish.coronasPrice
		}
	}

	private fun applyAuxPropertyIfCouponIsUnmodifiable(cartItem: ICartItem) {
		val currentCouponContent = repository.currentCouponContent ?: return

		val rootDish = currentCouponContent.rootDish
		val uniquePrivateId = (rootDish as? CouponDish)?.uniquePrivateId

		var isUnmodifiableCoupon = true
		// A coupon is unmodifiable only if every group allows at most one replacement and has no
		// unrestricted catalog dish with modifier data. The first group failing either test ends
		// the scan; for example, a group with countReplacement 2 makes the coupon modifiable.
		for (group in currentCouponContent.groups) {
			val isSingleReplacement = group.countReplacement == 1 || group.countReplacement == 0
			val isDishesWithoutModifiers = group.dishes.isEmpty()
					|| group.dishes.none { it is ICatalogDish && it.modifierData != null && !it.isRestricted }
			if (!isSingleReplacement || !isDishesWithoutModifiers) {
				isUnmodifiableCoupon = false
				break
			}
		}

		// The unique coupon id is attached only when the root dish is a CouponDish that has one.
		if (isUnmodifiableCoupon && uniquePrivateId != null) {
			cartItem.setAuxProperty(CartItemAuxProperty().apply {
				this.uniqueCouponId = uniquePrivateId
			})
		}

		// The add-to-cart action log is sent for unmodifiable coupons even when no unique id was
		// attached.
		if (isUnmodifiableCoupon) {
			logCouponActionInInternalAnalytics(
				logName = ADD_TO_CART_COUPON_ACTION_LOG,
				coupon = currentCouponContent.rootDish
			)
		}
	}

	private fun clearData() {
		repository.clearCouponContent()
	}

	private fun sendAnalytics(item: ICartItem) {
		// Both trackers receive the same prepared item, after it has been added to the cart.
		appsflyerCartEventInteractor.trackCartItem(item)
		eCommerceAnalyticsInteractor.trackCartAdd(item)
	}

	companion object {
		/**
		 * Messages for the Throwables raised when required repository state is missing or a lookup
		 * fails.
		 */
		private const val ERROR_COUPON_IS_NULL = "Выбранный купон не существует"
		private const val ERROR_MODIFIED_DISH_IS_NULL = "Модифицированное блюдо не существует"
		private const val ERROR_GROUPS_LIST_IS_EMPTY = "В купоне нет групп"
		private const val ERROR_GROUP_NOT_FOUND = "Группа не найдена"
		private const val ERROR_DISHES_LIST_IS_EMPTY = "В группе нет блюд"
		private const val ERROR_DISH_NOT_FOUND = "Блюдо не найдено"
		private const val ERROR_SELECTED_GROUP_IS_NULL = "Выбранная группа не существует"

		private const val ID_EXTRA_ACTION_LOG = "id="
		/**
		 * Public action log names; only the add-to-cart name is used in this class.
		 */
		const val OPEN_COUPON_ACTION_LOG = "open_coupon"
		const val ADD_TO_CART_COUPON_ACTION_LOG = "add_coupon"
	}
}
