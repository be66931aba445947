package app.delivery

sealed class DeliveryGradesState {

    object LoadingState: DeliveryGradesState()

    object IdleState: DeliveryGradesState()

    data class SuccessState(val gradesInfo: DeliveryGradesInfoUi): DeliveryGradesState()

    /**
     * NotRequestedState carries a throwable just as ErrorState does. Handle them separately.
     */
    data class NotRequestedState(val throwable: Throwable): DeliveryGradesState()

    data class ErrorState(val throwable: Throwable): DeliveryGradesState()
}
