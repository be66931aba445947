package sberspasibo

/**
 * Whether paying with SberSpasibo bonuses is offered at all.
 */
interface IsSberSyrovelAvailableUseCase {
    operator fun invoke(): Boolean
}
