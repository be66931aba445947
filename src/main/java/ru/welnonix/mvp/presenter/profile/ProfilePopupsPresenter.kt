/*
 * Runs the profile pop-up actions (renaming, changing or adding an email, and deleting a bank
 * card) as RxJava chains that push progress, success and errors to the Moxy view state. The name
 * and email saves share saveProfileData, which shows the loader, waits out a minimum delay before
 * the user model's request starts, and hands the subscription to the base presenter's connect.
 * Card deletion first looks the card up among the current payment methods, then asks the payment
 * interactor to delete it. Dependencies are injected in init, and the error handler follows the
 * view through attach and detach.
 */
package ru.welnonix.mvp.presenter.profile

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.domain.interactor.payment.PaymentInteractor
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.GeneralUserData
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.profile.ProfilePopupsView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.ui.activity.profile.ProfileCommandResult
import ru.welnonix.util.NetworkUtils

@InjectViewState
class ProfilePopupsPresenter : BasePresenter<ProfilePopupsView>() {
    @Inject
    lateinit var userModel: UserModel

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var paymentInteractor: PaymentInteractor

    @Inject
    lateinit var analytics: IAnalyticsCommander

    /**
     * Set in attachView and reset to null in detachView, so it is non-null only while a view is
     * attached.
     */
    private var attachedView: ProfilePopupsView? = null

    init {
        // Injection runs in init so the lateinit fields are filled before any method can read
        // them.
        App.getAppComponent().inject(this)
    }

    private fun saveProfileData(saveUserProfileObservable: Observable<GeneralUserData>) {
        // doOnSubscribe sits below the callers' delaySubscription, so showProgress fires at once
        // while the request starts 1500 ms later; doFinally hides the loader after success, error
        // or disposal.
        val disposable = saveUserProfileObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress() }
            .doFinally { viewState.hideProgress() }
            .subscribe({ viewState.showResult() },
                { error -> errorHandler.onError(error, null) }
            )
        connect(disposable)
    }

    /**
     * Only the name is sent; the other three profile arguments are null and NAME_CHANGED is passed
     * through to the user model.
     */
    fun changeName(name: String) = saveProfileData(userModel.saveUserProfile(name, null, null, null,
            ProfileCommandResult.NAME_CHANGED)
        .delaySubscription(LOADER_MIN_SHOW_TIME_MS, TimeUnit.MILLISECONDS))

    /**
     * The add flag is forwarded unchanged to changeUserEmail.
     */
    fun changeEmail(email: String, add: Boolean) = saveProfileData(userModel.changeUserEmail(email, add)
        .delaySubscription(LOADER_MIN_SHOW_TIME_MS, TimeUnit.MILLISECONDS))

    /**
     * Если нет подключения к интернету, показываем сообщение об ошибке
     * Иначе сообщаем вью, что можно показывать лоадер
     * Если ошибки нет, получаем текущий список платежных методов
     * Отфильтровываем из него тот, который нужно удалить
     * Указываем планировщик для подписки
     * Вызываем у платежного интерактора метод удаления карты, возвращаем Observable с результатом
     * Переходим на MAIN-тред
     * При старте подписки показываем лоадер
     * При окончании подписки скрываем лоадер
     * При успешном удалении сообщаем вью об этом
     * Если удаление завершилось ошибкой, обрабатываем её
     */
    fun deleteCard(cardPrimaryId: Long) {
        // Connectivity is checked once, before subscribing; when offline no request is built at
        // all.
        if (NetworkUtils.isNetworkAvailable(resourceManager.context)) {
            // filterIsInstance drops non-card methods, and first throws NoSuchElementException
            // when no card has the id, which ends the chain in the error branch below.
            disposables.add(paymentInteractor
                .getPaymentMethods()
                .map { cards ->
                    cards
                        .filterIsInstance<BaseBankCard>()
                        .first { it.primaryId == cardPrimaryId }
                }
                .flatMap { card -> paymentInteractor.delete(card) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showProgress() }
                .doFinally { viewState.hideProgress() }
                .subscribe({ viewState.showCardDeleted(cardPrimaryId) },
                {
                    it.printStackTrace()
                    // Failures here go to onErrorQuiet, while the profile saves use onError.
                    errorHandler.onErrorQuiet(it)
                }))
        } else {
            errorHandler.onError(resourceManager.getString(R.string.no_internet_connection), null)
        }
    }

    override fun attachView(view: ProfilePopupsView?) {
        super.attachView(view)
        // The error handler gets the same view so its messages can reach it; detachView
        // unregisters it the same way.
        view?.run { errorHandler.attachView(this) }
        attachedView = view
    }

    override fun detachView(view: ProfilePopupsView?) {
        super.detachView(view)
        view?.run { errorHandler.detachView(this) }
        attachedView = null
    }


    companion object {
        /**
         * With 1500 ms, a save that answers after 200 ms still keeps the loader visible for about
         * 1.7 s.
         */
        private const val LOADER_MIN_SHOW_TIME_MS = 1500L
    }
}
