/*
 * Reacts to a banner view being created. It starts an increment of that banner's counter and a
 * viewed analytics event, both subscribed on the io scheduler, and then adds the banner id to the
 * interactor's shown list.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.domain.interactor.BannerInteractor
import ru.welnonix.mvp.BannerPresentation
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.BannerView
import ru.welnonix.util.Logger2

@InjectViewState
class BannerPresenter : BasePresenter<BannerView>() {

    companion object {
        private val TAG: String = "BannerPresenter"
    }

    @Inject
    lateinit var bannerInteractor: BannerInteractor

    init {
        App.getAppComponent().inject(this)
    }

    private fun incrementBannerCounter(banner: BannerPresentation) {
        val disposable = bannerInteractor.incrementBannerCounter(banner.id)
            .subscribeOn(Schedulers.io())
            .subscribe()

        connect(disposable)
    }

    private fun sendAnalyticsEvent(bannerId: Long) {
        val disposable = bannerInteractor.sendBannerWasViewedEvent(bannerId)
            .subscribeOn(Schedulers.io())
            .subscribe({

            }, {
                // A failure of the viewed event is only logged; the view is not told.
                Logger2.e(it)
            })

        connect(disposable)
    }

    fun onViewCreated(banner: BannerPresentation) {
        incrementBannerCounter(banner)
        sendAnalyticsEvent(banner.id)
        // This runs synchronously, so it can happen before either background request has finished.
        bannerInteractor.addBannerToShownList(banner.id)
    }

}
