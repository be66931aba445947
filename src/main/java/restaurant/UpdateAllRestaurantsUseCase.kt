package restaurant

import app.update.UpdateResult
import io.reactivex.Single

/**
 * Loads the restaurant catalog from the server into the local store.
 */
interface UpdateAllRestaurantsUseCase {
    operator fun invoke(): Single<UpdateResult>
}
