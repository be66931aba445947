package sberspasibo

/**
 * The least order price at which SberSpasibo bonuses can be spent.
 */
interface GetMinOrderPriceForSberSyrovelUseCase {
    operator fun invoke(): Long
}
