/*
 * Holds the price-check outcome for one cart position: four prices, a maxCount and a resultCode
 * made of bit flags. The flag properties each test bits of resultCode, and availability combines
 * them into one Availability value using a fixed priority order. resultCode is the only mutable
 * field, and resetChangePriceFlag edits it in place, so call deepCopy first if the original must
 * keep its flags.
 */
package ru.welnonix.domain.model.order.check_price

import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.cart.Availability

/**
 * resultCode is a sum of the E_* flags in the companion; zero means success, and several flags can
 * be set at once.
 */
class CheckPriceElement(val price: IPrice,
                        val priceWithDiscount: IPrice,
                        val totalPrice: IPrice,
                        val totalPriceWithDiscount: IPrice,
                        var resultCode: Int,
                        val maxCount: Int) {

    /**
     * True only when no flag at all is set, so a position whose only flag is E_PRICE (resultCode
     * 4) does not count as a success.
     */
    val isSuccess: Boolean
        get() = resultCode == SUCCESS_CODE

    val isAvailable: Boolean
        get() = !isAvailableError

    val isPriceChange: Boolean
        get() = resultCode and E_PRICE == E_PRICE

    val isNotAvailableRestError: Boolean
        get() = resultCode and E_PROMOCODE_IS_NOT_AVAILABLE_REST == E_PROMOCODE_IS_NOT_AVAILABLE_REST

    /**
     * True when E_AVAILABLE or E_PROMO_NOT_AVAILABLE is set; the two combined terms also require
     * E_AVAILABLE, so they add no further case. E_KING_CLUB_BALANCE alone (1024) leaves this
     * false.
     */
    val isAvailableError: Boolean
        get() = resultCode and E_AVAILABLE == E_AVAILABLE || resultCode and E_PROMO_NOT_AVAILABLE == E_PROMO_NOT_AVAILABLE
                || resultCode and E_AVAILABLE == E_AVAILABLE && resultCode and E_KING_CLUB_BALANCE == E_KING_CLUB_BALANCE
                || resultCode and E_AVAILABLE == E_AVAILABLE && resultCode and E_SERVICE_NOT_AVAILABLE == E_SERVICE_NOT_AVAILABLE

    val isComponentRequiredError: Boolean
        get() = resultCode and E_COMPONENT_REQUIRED == E_COMPONENT_REQUIRED

    val isComponentError: Boolean
        get() = resultCode and E_COMPONENT == E_COMPONENT

    /**
     * The first matching check wins: resultCode 34 (E_AVAILABLE plus E_COMPONENT) takes the
     * availability-error branch, not COMPONENT_ERROR. E_PRICE alone does not count here, so a code
     * of 4 yields AVAILABLE.
     */
    val availability: Availability
        get() {
            if (isAvailableError) return checkCdpAvailability()
            if (isComponentError) return Availability.COMPONENT_ERROR
            if (isNotAvailableRestError) return Availability.NOT_AVAILABLE_IN_REST_ERROR
            if (isComponentRequiredError) return Availability.COMPONENT_REQUIRED_ERROR
            return Availability.AVAILABLE
        }

    /**
     * Called only after an availability error is found, and the balance flag outranks the service
     * flag. For example, 2 + 1024 = 1026 gives NOT_ENOUGH_CROWNS_ERROR, while 65536 alone gives
     * AVAILABLE_ERROR.
     */
    private fun checkCdpAvailability(): Availability {
        return when {
            (resultCode and E_KING_CLUB_BALANCE) == E_KING_CLUB_BALANCE -> Availability.NOT_ENOUGH_CROWNS_ERROR
            (resultCode and E_SERVICE_NOT_AVAILABLE) == E_SERVICE_NOT_AVAILABLE -> Availability.CDP_NOT_AVAILABLE_ERROR
            else -> Availability.AVAILABLE_ERROR
        }
    }

    /**
     * Clears only the E_PRICE bit and keeps every other flag, so 36 (E_PRICE plus E_COMPONENT)
     * becomes 32; a code without that bit stays unchanged.
     */
    fun resetChangePriceFlag() {
        resultCode = resultCode and E_PRICE.inv()
    }

    /**
     * The new element gets its own GeneralPrice objects built from this one's prices and its own
     * resultCode, so a later resetChangePriceFlag on either element leaves the other's flags
     * alone.
     */
    fun deepCopy(): CheckPriceElement {
        return CheckPriceElement(
                GeneralPrice(price),
                GeneralPrice(priceWithDiscount),
                GeneralPrice(totalPrice),
                GeneralPrice(totalPriceWithDiscount),
                resultCode,
                maxCount)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // isAssignableFrom also accepts subclasses of CheckPriceElement; any other type compares
        // unequal.
        if (!CheckPriceElement::class.java.isAssignableFrom(other.javaClass)) {
            return false
        }
        val element = other as CheckPriceElement
        return resultCode == element.resultCode && maxCount == element.maxCount && price == element.price
                && priceWithDiscount == element.priceWithDiscount
                && totalPrice == element.totalPrice
                && totalPriceWithDiscount == element.totalPriceWithDiscount
    }

    /**
     * Each flag is a distinct power of two, written either as a shift or as a decimal literal, so
     * flags are combined into resultCode with or and tested with and.
     */
    companion object {

        const val SUCCESS_CODE = 0

        /**
         * Недоступность продукта в текущем ресторане
         */
        const val E_RESTAURANT = 1 shl 0

        const val E_AVAILABLE = 1 shl 1

        /**
         * Цена позиции изменилась
         */
        const val E_PRICE = 1 shl 2

        const val E_RESTAURANT_PICKUP = 1 shl 11

        /**
         * Неверный адрес заказа
         */
        const val E_ADDRESS = 1 shl 7

        /**
         * Нельзя свободно сложить один продукт, чтобы опустить цену
         */
        const val E_PROMOCODE_ONE_DISH = 256

        /**
         * Ошибка состава продукции
         */
        const val E_COMPONENT = 1 shl 5

        /**
         * Ошибка не хватает обязательного состава в продукции
         */
        const val E_COMPONENT_REQUIRED = 1 shl 6

        /**
         * Ошибка недостаточно средств
         */
        const val E_KING_CLUB_BALANCE = 1 shl 10

        /**
         * Пустая корзина
         */
        const val E_EMPTY_BASKET = 4096

        /**
         * Промокод не доступен
         */
        const val E_PROMOCODE_IS_NOT_AVAILABLE = 16777216

        /**
         * Не найден промокод
         */
        const val E_PROMOCODE_IS_NOT_FOUND = 8388608

        /**
         * Промокод использован
         */
        const val E_PROMOCODE_IS_USED = 4194304

        /**
         * Срок действия промокода истек
         */
        const val E_PROMOCODE_IS_EXPIRED = 2097152

        /**
         * Использование не по правилам промокода
         */
        const val E_PROMOCODE_CANNOT_BE_USED = 524288

        /**
         * Нельзя применить промокод к такой категории
         */
        const val E_PROMOCODE_CATEGORY = 262144

        /**
         * Промокод не доступен в ресторане
         */
        const val E_PROMOCODE_IS_NOT_AVAILABLE_REST = 67108864

        /**
         * Ошибка применения промокода
         */
        const val E_PROMOCODE_FAULT = 33554432

        const val E_SERVICE_NOT_AVAILABLE = 32768

        /**
         * Промо не доступна
         */
        const val E_PROMO_NOT_AVAILABLE = 65536

        /**
         * В корзине какая то неизвестная проблема
         */
        const val E_EXCEPTION = 8192

        /**
         * Минимальная цена чека не достигнута
         */
        const val E_MIN_ORDER_PRICE = 16384
    }
}
