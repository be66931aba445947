/*
 * Collects menu list entries in call order and returns them as one list. Each add method maps one
 * domain object, such as a promo, category, offer or dish, to a MenuListItem subtype and appends
 * it. Some promo methods skip null or empty data instead of adding an entry. The companion build
 * takes a block, so one call creates a fresh builder, fills it and returns the list.
 */
package ru.welnonix.feature.menu.list.items

import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.menu.promo.MenuPromoAction
import ru.welnonix.domain.model.menu.promo.MenuPromoActionType
import ru.welnonix.domain.model.menu.promo.MenuPromoBlock
import ru.welnonix.domain.model.menu.promo.MenuPromoCoupon
import ru.welnonix.domain.model.offers.CrownsDishOffer
import ru.welnonix.domain.model.offers.DeliveryOffer
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.feature.menu.list.controllers.DeliveryOfferController

class MenuItemsBuilder() {

	private val internalItems: MutableList<MenuListItem> = mutableListOf()

	/**
	 * Adds one big banner that keeps the action's type; a null action adds nothing.
	 */
	fun addAction(action: MenuPromoAction?) {
		action ?: return
		createBannerItem(
			type = action.type,
			id = action.id,
			imageUrl = action.imgUrl,
			deeplinkUrl = action.deeplinkUrl,
			isBigAction = true,
			name = action.name
		).run(internalItems::add)
	}

	/**
	 * Wraps all actions in one carousel of small banners. The type is not passed, so every banner
	 * gets REGULAR. Null or empty data adds no carousel.
	 */
	fun addActions(actions: MenuPromoBlock<List<MenuPromoAction>>) {
		val list = actions.data.orEmpty()
		if (list.any()) {
			BannersCarouselItem(
				banners = list.map {
					createBannerItem(
						id = it.id,
						imageUrl = it.imgUrl,
						deeplinkUrl = it.deeplinkUrl,
						isBigAction = false,
						name = it.name
					)
				}
			).run(internalItems::add)
		}
	}

	/**
	 * Same as addActions, except the banners are big and keep each action's own type.
	 */
	fun addActionsCarousel(actions: MenuPromoBlock<List<MenuPromoAction>>) {
		val list = actions.data.orEmpty()
		if (list.any()) {
			BannersCarouselItem(
				banners = list.map {
					createBannerItem(
						type = it.type,
						id = it.id,
						imageUrl = it.imgUrl,
						deeplinkUrl = it.deeplinkUrl,
						isBigAction = true,
						name = it.name
					)
				}
			).run(internalItems::add)
		}
	}

	fun addCategoryButtonItem(category: IDishCategory) {
		// The button keeps a reference to the whole category, while the title keeps only its id
		// and title.
		TitledMenuItem.ButtonMenuItem(category.id, category.categoryTitle, category)
			.run(internalItems::add)
	}

	fun addCategoryTitleItem(category: IDishCategory) {
		TitledMenuItem.TitleMenuItem(category.id, category.categoryTitle)
			.run(internalItems::add)
	}

	fun addCdpWelcomeOfferItem(data: WelcomeOffer) {
		WelcomeOfferState.SuccessWelcomeOfferState(data).run(internalItems::add)
	}

	fun addCdpWelcomeOfferSkeletonItem() {
		// The loading states are shared objects, so repeated calls append the same instance.
		internalItems += WelcomeOfferState.LoadingWelcomeOfferState
	}

	/**
	 * The coupon becomes a big REGULAR banner that carries its code, with an empty deeplink and
	 * name; null data adds nothing.
	 */
	fun addCoupon(coupon: MenuPromoBlock<MenuPromoCoupon>) {
		val coupon = coupon.data ?: return
		createBannerItem(
			id = coupon.id,
			imageUrl = coupon.imgUrl,
			code = coupon.code,
			isBigAction = true,
		).run(internalItems::add)
	}

	fun addCoupons(coupons: MenuPromoBlock<List<MenuPromoCoupon>>) {
		val list = coupons.data
		// Only null data is skipped; an empty list still adds a carousel with no coupons.
		if (list != null) {
			CouponsCarouselItem(
				coupons = list.map {
					createCouponItem(
						id = it.id,
						imageUrl = it.imgUrl,
						isBigCoupon = false,
						name = it.name.orEmpty(),
						price = it.price.actualPriceAsString,
						code = it.code,
					)
				}
			).run(internalItems::add)
		}
	}

	fun addCrownsDishOfferItem(data: CrownsDishOffer) {
		CrownsDishOfferState.SuccessCrownsDishOfferState(data).run(internalItems::add)
	}

	fun addCrownsDishOfferSkeletonItem() {
		internalItems += CrownsDishOfferState.LoadingCrownsDishOfferState
	}

	fun addDishItem(
		dish: IDish,
		cartAmountBadge: Int,
		isDefaultPrice: Boolean,
		isFavorite: Boolean = false,
		isHeartLoading: Boolean = false,
		showHeart: Boolean = false,
		isDeliveryMode: Boolean
	) {
		// A dish that is not an ICatalogDish gets empty weight and unit, the REGULAR option and a
		// null tasteCount.
		val catalogDish = dish as? ICatalogDish

		DishMenuItem(
			id = (dish.publicId as LongId).id.toLong(),
			name = dish.name,
			weight = catalogDish?.weight.orEmpty(),
			unitValue = catalogDish?.unitValue.orEmpty(),
			imageUrl = dish.imageUrl,
			price = dish.price.actualPriceAsString,
			isDefaultPrice = isDefaultPrice,
			cartAmountBadge = cartAmountBadge,
			restrictionType = dish.resolve(!isDeliveryMode),
			dishOptionType = catalogDish?.optionType ?: DishOptionType.REGULAR,
			isFavorite = isFavorite,
			isHeartLoading = isHeartLoading,
			showHeart = showHeart,
			rawIDish = dish,
			tasteCount = catalogDish?.tasteCount,
			false,
		)
			.run(internalItems::add)
	}

	fun addDeliveryOfferItem(data: DeliveryOffer, state: DeliveryOfferController.DeliveryOfferControllerState) {
		DeliveryOfferState.SuccessDeliveryOfferState(data, state = state)
			.run(internalItems::add)
	}

	fun addFirstWelcomeOfferItem() {
		internalItems += WelcomeOfferVariant.FirstWelcomeOffer
	}

	fun addMenuItem(menuItem: MenuListItem) {
		internalItems += menuItem
	}

	fun addSecondWelcomeOfferItem() {
		internalItems += WelcomeOfferVariant.SecondWelcomeOffer
	}

	fun addTextItem(categoryId: Long, text: String) {
		CategoryTextMenuItem(categoryId, text).run(internalItems::add)
	}

	/**
	 * Returns the internal list itself, so items added after build also show up in the returned
	 * list.
	 */
	fun build(): List<MenuListItem> {
		return internalItems
	}

	/**
	 * The defaults fill missing banner fields with the REGULAR type and empty strings; isBigAction
	 * becomes isBigBanner.
	 */
	private fun createBannerItem(
		type: MenuPromoActionType = MenuPromoActionType.REGULAR,
		id: Long,
		imageUrl: String,
		action: String = "",
		code: String = "",
		deeplinkUrl: String = "",
		isBigAction: Boolean,
		name: String = ""
	) = BannerMenuItem(
		type = type,
		id = id,
		imageUrl = imageUrl,
		action = action,
		code = code,
		deeplinkUrl = deeplinkUrl,
		isBigBanner = isBigAction,
		name = name
	)

	private fun createCouponItem(
		id: Long,
		imageUrl: String,
		isBigCoupon: Boolean,
		name: String,
		price: String,
		code: String
	) = CouponMenuItem(
		id = id,
		imageUrl = imageUrl,
		isBigCoupon = isBigCoupon,
		code = code,
		name = name,
		price = price
	)

	companion object {
		// Creates a new builder on every call, so separate builds never share items.
		inline fun build(block: MenuItemsBuilder.() -> Unit): List<MenuListItem> {
			return MenuItemsBuilder().apply(block).build()
		}
	}
}
