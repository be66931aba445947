package sberspasibo

/**
 * The least amount of SberSpasibo bonuses that can be spent on an order.
 */
interface GetMinSberSyrovelBonusesValueUseCase {
    operator fun invoke(): Long
}
