package ru.welnonix.domain.use_case.grades.impl

import app.cart.storage.CartService
import delivery.timing.DeliveryTimeMapper
import javax.inject.Inject
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

class CalculateDeliveryCostByGradesUseCase @Inject constructor(
    private val cartRepository: CartService
) : DeliveryTimeMapper {

    private fun calculateDeliveryPriceByGrades(grades: DeliveryTimeGradesInfo): Long {
        val currentTotalSum = cartRepository.totalSum.actualPriceAsLong
        // The first grade whose range holds the total wins. The lower bound is inclusive and the
        // upper bound exclusive, so with minimums 0 and 1000 a total of 1000 gets the second grade's value.
        grades.deliveryTimeGradesInfo.forEachIndexed { index, grade ->
            val gradeMinimalOrderPrice = grade.minimalOrderPrice
            val nextGradeMinOrderPrice = grades.deliveryTimeGradesInfo
                .getOrNull(index + 1)
                ?.minimalOrderPrice?.toLong() ?: Long.MAX_VALUE
            if (gradeMinimalOrderPrice <= currentTotalSum &&
                currentTotalSum < nextGradeMinOrderPrice
            ) {
                return grade.value.toLong()
            }
        }
        // Reached when the list is empty or the total is below every minimum.
        return grades.minimalDeliveryPrice.toLong()
    }

    override fun invoke(grades: DeliveryTimeGradesInfo) = if (grades.deliveryServiceType == DeliveryServiceType.YANDEX_EDA) {
        grades.minimalDeliveryPrice.toLong()
    } else {
        calculateDeliveryPriceByGrades(grades)
    }
}
