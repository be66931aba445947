package ordertype

/**
 * True while the current order type is delivery.
 */
interface IsDeliveryOrderTypeSelectedUseCase {
    operator fun invoke(): Boolean
}
