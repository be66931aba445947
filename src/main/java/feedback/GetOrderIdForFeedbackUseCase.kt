package feedback

import app.lorlebex.FirstOrderIdFetcher
import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject
import ru.welnonix.domain.interactor.LorleBexInteractor

/**
 * Id of the user's order that waits for feedback; empty when there is none.
 */
class GetOrderIdForFeedbackUseCase @Inject constructor(
    lorleBexInteractor: LorleBexInteractor,
) {
    private val firstOrderIdFetcher = FirstOrderIdFetcher(lorleBexInteractor)

    operator fun invoke(): Single<Optional<Int>> = firstOrderIdFetcher.checkFirstOrderId()
}
