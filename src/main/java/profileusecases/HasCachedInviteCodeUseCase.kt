package profileusecases

/**
 * Whether the stored profile holds an invite code, that is, whether the user was invited.
 */
interface HasCachedInviteCodeUseCase {
    operator fun invoke(): Boolean
}
