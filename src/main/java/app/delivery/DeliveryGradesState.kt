package app.delivery

sealed class DeliveryGradesState {

    object LoadingState: DeliveryGradesState()

    object IdleState: DeliveryGradesState()

    data class Success(val gradesInfo: DeliveryGradesInfoUi): DeliveryGradesState()

    /**
     * NotRequested carries a throwable just as Error does. Handle them separately.
     */
    data class NotRequested(val throwable: Throwable): DeliveryGradesState()

    data class Error(val throwable: Throwable): DeliveryGradesState()
}
