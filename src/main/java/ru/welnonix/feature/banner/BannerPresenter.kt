package ru.welnonix.feature.banner

import analytics.screen.EventSource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.domain.interactor.BannerInteractor
import ru.welnonix.domain.model.loyalty.Banner
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.util.Logger2

/**
 * Counts the shows of the banner popup and reports them; the popup fills itself and follows its
 * deep link on its own.
 */
@InjectViewState
class BannerPresenter @Inject constructor(
    private val bannerInteractor: BannerInteractor
) : BasePresenter<BannerView>() {

    /**
     * Raises the banner's session counter and sends the viewed event in the background, and at
     * once marks the banner as shown, so it is not offered again in this session. [source] is the
     * screen the banner was shown on.
     */
    fun onBannerShown(banner: Banner, source: EventSource?) {
        bannerInteractor.incrementBannerCounter(banner.id)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { Logger2.e(it) })
            .connect()

        bannerInteractor.sendBannerWasViewedEvent(banner.id)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { Logger2.e(it) })
            .connect()

        bannerInteractor.addBannerToShownList(banner.id)
    }
}
