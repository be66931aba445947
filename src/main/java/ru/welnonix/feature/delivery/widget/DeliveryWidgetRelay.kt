package ru.welnonix.feature.delivery.widget

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.welnonix.feature.delivery.widget.navigation.DeliveryNavigationCommand
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Передаёт команды навигации и сигналы сброса внутри фичи доставки.
 */
@Singleton
class DeliveryWidgetRelay @Inject constructor() {

    /**
     * Сабджект для передачи сигналов сброса.
     */
    private val resetSubject = PublishSubject.create<Unit>()

    /**
     * Сабджект для передачи команд навигации.
     */
    private val commandSubject = PublishSubject.create<DeliveryNavigationCommand>()

    /**
     * Отправляет переданную [command] в рассылку [commands].
     */
    fun navigate(command: DeliveryNavigationCommand) = commandSubject.onNext(command)

    /**
     * Отправляет пустое значение в рассылку [resets].
     */
    fun reset() = resetSubject.onNext(Unit)

    /**
     * hide() keeps subscribers from casting back to the subject and emitting. PublishSubject
     * replays nothing, so commands sent before subscribing are lost.
     */
    val commands: Observable<DeliveryNavigationCommand>
        get() = commandSubject.hide()

    /**
     * Рассылка сигналов сброса.
     */
    val resets: Observable<Unit>
        get() = resetSubject.hide()
}
