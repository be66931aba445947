package order

/**
 * Whether the order address may be filled in automatically at all.
 */
interface IsOrderAddressAutofillEnabledUseCase {
    operator fun invoke(): Boolean
}
