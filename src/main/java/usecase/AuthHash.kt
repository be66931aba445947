package usecase

import io.reactivex.Single

/**
 * Gets the hash a sign-in starts with.
 */
interface AuthHash {
    operator fun invoke(): Single<String>
}
