/*
 * Completes the automatic discount started in CheckPriceResponseConsumer. It takes the first found
 * discount dish, marks it selected, adds it to the basket and stores its re-read wrapper as
 * discountDto.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Consumer
import ru.welnonix.mapper.order.BasketItemMapper
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper

internal class DiscountItemConsumer(
        private val outer: CheckPriceResponseConsumer,
        private val changedDTOs: MutableList<BasketItemWrapper>
) : Consumer<List<BasketItem>> {

    @Throws(Exception::class)
    override fun accept(discountItems: List<BasketItem>) {
        // An empty result does nothing; otherwise the wrapper is appended to the shared
        // changedDTOs and the whole list is emitted again.
        if (!discountItems.isEmpty()) {
            discountItems[0].setSelected(true)
            outer.interactor.addOrderItem(discountItems[0], null)
            outer.interactor.discountDto = BasketItemMapper.toWrapper(outer.interactor.basketRepository.getOrderItem(discountItems[0].localId))
            outer.interactor.discountDto?.setSelected(true)
            changedDTOs.add(outer.interactor.discountDto!!)
            outer.interactor.updateBasketItemStatusSubjectOnMenuCheck.onNext(changedDTOs)
        }
    }
}
