package loyalty

import io.reactivex.Observable
import java.util.Optional

/**
 * Emits the crown balance of the user each time it is loaded; empty while it is unknown.
 */
interface MenuCatalog {
    operator fun invoke(): Observable<Optional<Long>>
}
