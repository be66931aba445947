/*
 * Turns a marathon task into the navigation the app should take, mostly by picking a deep link of
 * a given type from the task and mapping it through MarathonTaskNavigations. The link type depends
 * on the task number: COMMON for the first and fifth tasks, and a delivery or restaurant type from
 * the current order type for the second and fourth. For the first two tasks a task action is
 * reported before navigation is emitted. The third task opens the change-order-time dialog, and an
 * unknown number fails.
 */
package ru.welnonix.domain.use_case.marathon.impl

import io.reactivex.Maybe
import io.reactivex.Single
import app.marathon.usecase.MarathonTaskNavigations
import app.marathon.domain.MarathonTaskAction
import app.marathon.domain.MarathonTaskActionCompletable
import ordertype.GetCurrentOrderTypeUseCase
import ru.welnonix.domain.model.marathon.MarathonTask
import ru.welnonix.domain.model.marathon.MarathonTaskActionType
import ru.welnonix.domain.model.marathon.MarathonTaskDeepLink
import ru.welnonix.domain.model.marathon.MarathonTaskDeepLinkType
import ru.welnonix.domain.model.marathon.MarathonTaskNavigationType
import ru.welnonix.domain.model.marathon.MarathonTaskNumber
import ru.welnonix.domain.model.order.DeliveryOrderType

class GetMarathonTaskNavigationTypeUseCase(
    private val setMarathonTaskDoneUseCase: MarathonTaskActionCompletable,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase
) : MarathonTaskAction {

    override fun invoke(task: MarathonTask): Single<MarathonTaskNavigationType> {
        // The order type is read once when invoke is called, not on subscription; any type other
        // than DELIVERY maps to the restaurant link.
        val deepLinkType = when (getCurrentOrderTypeUseCase()) {
            DeliveryOrderType.DELIVERY -> MarathonTaskDeepLinkType.DELIVERY
            else -> MarathonTaskDeepLinkType.RESTAURANT
        }
        return when (task.number) {
            MarathonTaskNumber.FIRST -> {
                // If the task has no link of this type, the empty Maybe makes flatMapSingle fail
                // with NoSuchElementException.
                task.getDeepLink(MarathonTaskDeepLinkType.COMMON).flatMapSingle {
                    MarathonTaskNavigations.navigationFor(it, task.number)
                }.compose {
                    setMarathonTaskDoneUseCase.performTaskAction(
                        MarathonTaskActionType.OPEN_FIRST_TASK_DEEP_LINK
                    ).andThen(it)
                }
            }
            MarathonTaskNumber.SECOND -> {
                task.getDeepLink(deepLinkType).flatMapSingle {
                    MarathonTaskNavigations.navigationFor(it, task.number)
                }.compose {
                    setMarathonTaskDoneUseCase.performTaskAction(
                        MarathonTaskActionType.OPEN_SECOND_TASK_DEEP_LINK
                    ).andThen(it)
                }
            }
            // Needs no deep link and reports no task action.
            MarathonTaskNumber.THIRD -> {
                Single.just(MarathonTaskNavigationType.OpenChangeOrderTimeDialog)
            }
            // Unlike the second task, no task action is reported before navigating.
            MarathonTaskNumber.FOURTH -> {
                task.getDeepLink(deepLinkType).flatMapSingle {
                    MarathonTaskNavigations.navigationFor(it, task.number)
                }
            }
            MarathonTaskNumber.FIFTH -> {
                task.getDeepLink(MarathonTaskDeepLinkType.COMMON).flatMapSingle {
                    MarathonTaskNavigations.navigationFor(it, task.number)
                }
            }
            MarathonTaskNumber.UNKNOWN -> Single.error(Throwable("Задание не существует"))
        }
    }

    /**
     * Takes the first link of the given type; none gives an empty Maybe.
     */
    private fun MarathonTask.getDeepLink(type: MarathonTaskDeepLinkType): Maybe<MarathonTaskDeepLink> =
        Maybe.fromCallable { this.deepLinks.firstOrNull { it.type == type } }
}
