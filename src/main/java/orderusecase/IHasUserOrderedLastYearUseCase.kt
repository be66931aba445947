package orderusecase

/**
 * Whether the user has placed an order within the last year.
 */
interface IHasUserOrderedLastYearUseCase {
    operator fun invoke(): Boolean
}
