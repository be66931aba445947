/*
 * Turns each status from NewMenuManager's delivery stream into commands on DeliveryPopupsView. The
 * subscription is made in init right after injection, because newMenuManager is only usable once
 * inject has filled it, and the disposable is passed to connect from BasePresenter. Every status
 * first triggers onDeliveryStatusUpdated. An available status then shows the delivery popup with
 * its info. An unavailable status shows its message only when that message is non-blank. Any other
 * status does nothing more.
 */
package ru.welnonix.feature.common.main.delivery

import javax.inject.Inject
import moxy.InjectViewState
import popups.DeliveryPopupsView
import repository.UserRepository
import ru.welnonix.App
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.feature.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class DeliveryPopupsPresenter : BasePresenter<DeliveryPopupsView>() {

    init {
        App.getMainComponent().inject(this)

        // observeOn moves handling to the Android main thread, so view commands are issued there
        // whatever thread the stream emits on.
        val disposable = newMenuManager.deliveryStatusObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { deliveryStatus: NewMenuManager.DeliveryStatus ->
                handleDeliveryStatus(
                    this,
                    deliveryStatus
                )
            }

        connect(disposable)
    }

    @Inject
    lateinit var newMenuManager: NewMenuManager
    @Inject
    lateinit var deliverySettings: UserRepository

    private var suppressed = false

    private fun handleDeliveryStatus(
        presenter: DeliveryPopupsPresenter,
        deliveryStatus: NewMenuManager.DeliveryStatus,
    ) {
        presenter.viewState.onDeliveryStatusUpdated()
        // This check comes after onDeliveryStatusUpdated, so the view is told of every update even
        // when popups are held back.
        if (presenter.suppressed) {
            return
        }

        when (deliveryStatus) {
            is NewMenuManager.DeliveryStatus.Available -> {
                presenter.viewState.showDeliveryPopup(deliveryStatus.info)
            }
            is NewMenuManager.DeliveryStatus.Unavailable -> {
                // A message such as "  " is blank, so no popup appears for it.
                if (deliveryStatus.message.isNotBlank()) {
                    presenter.viewState.showMessagePopup(deliveryStatus.message)
                }
            }
            is NewMenuManager.DeliveryStatus.Idle -> Unit
            else -> Unit
        }
    }

    fun dismissPopup() {
        viewState.dismissPopup()
    }
}
