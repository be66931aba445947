/*
 * Applies one price-check response to the basket state held in BasketInteractor, changing that
 * state directly. It stores the result and reports changed items. When the discount flag is set it
 * drops every discount item, and it always publishes address validity. When isInBasket is true it
 * may add the first offered discount automatically. It then sets the delivery data and service fee
 * and signals the check's status.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Consumer
import ru.welnonix.mapper.order.BasketItemMapper
import ru.welnonix.mapper.order.CheckPriceMapper
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2
import ru.welnonix.util.AnalyticsUtil

internal class CheckPriceResponseConsumer(
        val interactor: BasketInteractor,
        private val isInBasket: Boolean
) : Consumer<CheckPriceResponseJson> {

    @Throws(Exception::class)
    override fun accept(checkPriceResponse: CheckPriceResponseJson) {
        val changedDTOs = ArrayList<BasketItemWrapper>()

        // The repository keeps the mapped result and returns ids of order items; each one is
        // re-read and wrapped below.
        val orderItemIds = interactor.basketRepository.setBasketCheckPriceResult(
                CheckPriceMapper.toBasketChangeResult(checkPriceResponse))

        //заполняем рекомендации
        interactor.checkPriceRecommendations.clear()
        // Clearing first keeps only this response's recommends, so lists from earlier checks never
        // pile up.
        interactor.checkPriceRecommendations.addAll(checkPriceResponse.recommends)

        for (id in orderItemIds) {
            val itemDTO: BasketItemWrapper = BasketItemMapper.toWrapper(interactor.basketRepository.getOrderItem(id))

            // A discount dish with a count of at most one is left out of the changed list, but
            // larger counts are still reported.
            if (itemDTO.rootDish.count <= 1 && itemDTO.rootDish.publicId == interactor.discountDto?.rootDish?.publicId) {
                continue
            }
            changedDTOs.add(itemDTO)
        }

        interactor.updateBasketItemStatusSubjectOnMenuCheck.onNext(changedDTOs)

        // Bit test that is true only when every bit of E_DISCOUNT is also set in result; for
        // example, mask 0b10 passes result 0b11 but not 0b01.
        if (checkPriceResponse.result and interactor.E_DISCOUNT == interactor.E_DISCOUNT) {
            //if error - delete all discounts
            for (item in interactor.basketRepository.orderItems) {
                if (item.isDiscount) {
                    // Each discount item is emitted as its wrapper paired with what
                    // removeOrderItem returns; a null return throws at the !!.
                    interactor.updateDeleteDiscountSubject.onNext(
                            Pair(BasketItemMapper.toWrapper(item),
                                    interactor.basketRepository.removeOrderItem(item.localId)!!)
                    )
                }
            }

            interactor.cleanDiscountPromoInfo()
        }

        if (checkPriceResponse.result and interactor.E_ADDRESS == interactor.E_ADDRESS)
            interactor.updateAddressStateSubject.onNext(BasketInteractor.AddressStatus.NOT_VALID)
        else
            interactor.updateAddressStateSubject.onNext(BasketInteractor.AddressStatus.VALID)

        if (isInBasket) {
            //Mechanic to ADD discount automatically if discounts present
            var discountDeleted = false
            // discountDeleted becomes true only when no discount is set, the response lists one or
            // more, and wasDiscountDeleted is false; the first is chosen.
            if (interactor.discount == null) {
                if (checkPriceResponse.discounts?.isEmpty()?.not() == true && !interactor.wasDiscountDeleted) {
                    interactor.discount = checkPriceResponse.discounts?.get(0)
                    discountDeleted = true
                }
            }

            if (interactor.discount != null && discountDeleted && !interactor.wasDiscountDeleted) {
                // Try to find discount dish locally
                val discountDishId = interactor.discount?.dishId

                // The found items go to DiscountItemConsumer with this same changedDTOs list,
                // which it may extend and emit again.
                interactor.getDiscountDishesLocally(LongId(discountDishId))
                        .subscribe(DiscountItemConsumer(this, changedDTOs))
            }
        }

        val deliveryData = CheckPriceMapper.toDeliveryData(checkPriceResponse.deliveryJson)
        // With no delivery data, the minimum sum is cleared, the cost is set to zero and an empty
        // DeliveryData2 is emitted.
        if (deliveryData != null) {
            interactor.minOrderSumMenuCheck = deliveryData.minOrderSum

            interactor.updateDeliveryCost(deliveryData.deliveryCost)
            interactor.updateBasketDeliverySubject.onNext(deliveryData)
        } else {
            interactor.minOrderSumMenuCheck = null

            interactor.updateDeliveryCost(GeneralPrice(0L))
            interactor.updateBasketDeliverySubject.onNext(DeliveryData2())
        }

        interactor.serviceFee = checkPriceResponse.serviceFee

        interactor.updateMenuCheckProcessSubject.onNext(BasketInteractor.MenuCheckStatus(1))

        interactor.analytics.logEvent(interactor.analytics.event("items_after_check")
                .put("items", AnalyticsUtil.buildDishesJson(interactor.basketUIWrappers)))
    }
}
