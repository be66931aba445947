package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.welnonix.App
import ru.welnonix.domain.interactor.WhatsNewInteractor
import ru.welnonix.mvp.view.WhatsNewView
import ru.welnonix.util.RxUtil
import ru.welnonix.util.Logger2

@InjectViewState
class WhatsNewPresenter : MvpPresenter<WhatsNewView>() {

    @Inject
    lateinit var whatsNewInteractor: WhatsNewInteractor

    private var disposable: Disposable? = null

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * The subscription is disposed only while it is still active, and a null disposable is
     * skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (RxUtil.isActive(disposable)) disposable?.dispose()
    }

    /**
     * Loads the what's-new features only once, on the first view attach. The results are delivered
     * on the main thread. An error is logged under TAG, and the view is not told about it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        disposable =
            whatsNewInteractor.getWhatsNew()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.showFeatures(it) }, { Logger2.logError(it, TAG) })
    }

    companion object {
        private const val TAG = "WhatsNewPresenter"
    }
}
