package profileusecases

/**
 * The stored phone number of the user as digits without the leading sign, 0 when none is stored.
 */
interface GetCachedUserPhoneUseCase {
    operator fun invoke(): Long
}
