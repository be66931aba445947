package usecase

import io.reactivex.Single
import ru.welnonix.domain.model.marathon.MarathonTask
import ru.welnonix.domain.model.marathon.MarathonTaskNavigationType

/**
 * Tells where a tap on the [task] leads: a link or the change-order-time dialog.
 */
fun interface MarathonTaskNavigationTypeResolver {
    operator fun invoke(task: MarathonTask): Single<MarathonTaskNavigationType>
}
