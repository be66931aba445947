/*
 * Converts each throwable into an ErrorInfo through ErrorArgsConverter and logs it. Depending on
 * the entry point, it then shows the error on the attached view, holds it for later, or stays
 * silent. A socket timeout also starts a ping to an external host through a Retrofit client built
 * at construction. If that ping emits, a full-screen server-unavailable activity is started.
 * Showing, holding and logging come from BaseErrorHandler.
 */
package ru.welnonix.presentation.error.handler

import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.common.error.ErrorApi
import ru.welnonix.common.error.model.ErrorInfo
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.ui.activity.AlriNoDialogActivity

/**
 * Обработчик ошибок в приложении.
 */
open class AppErrorHandler(private val resources: ResourceManager, private val errorArgsConverter: ErrorArgsConverter): BaseErrorHandler(), ErrorHandler {

    /**
     * Entry point for errors that should reach the user at once. It records the message as a
     * Crashlytics custom key, using "empty msg" when the message is null, then converts, prints
     * and logs the throwable before showing it. The converted info is returned so callers can
     * branch on it.
     */
    override fun onError(throwable: Throwable, callback: (() -> Unit)?): ErrorInfo {
        FirebaseCrashlytics.getInstance().setCustomKey("errorThrowable", throwable.message ?: "empty msg")

        val errorArgs = getErrorFromThrowable(throwable)

        throwable.printStackTrace()
        logError(errorArgs, throwable)
        // An errorCode of 475 is logged and returned but not shown. With no attached view,
        // showError does nothing and nothing is held, so the error is not replayed later.
        if (errorArgs.errorCode != 475) showError(errorArgs, callback)

        return errorArgs
    }

    /**
     * Unlike onError, a non-quiet error is held rather than shown, so it appears on the next
     * attachView or showErrorOnHold. A quiet call only converts and logs.
     */
    override fun onErrorHold(throwable: Throwable, quiet: Boolean, callback: (() -> Unit)?): ErrorInfo {
        val errorArgs = getErrorFromThrowable(throwable)
        logError(errorArgs, throwable)
        if (!quiet)
            holdError(errorArgs, callback)
        return errorArgs
    }

    /**
     * Converts and logs only, for callers that present or ignore the error themselves.
     */
    override fun onErrorQuiet(throwable: Throwable): ErrorInfo {
        val errorArgs = getErrorFromThrowable(throwable)
        logError(errorArgs, throwable)
        return errorArgs
    }

    private fun getErrorFromThrowable(throwable: Throwable, messageRequired: Boolean = true): ErrorInfo {

        // При таймауте проверяем доступность сети запросом к внешнему хосту
        if (throwable is SocketTimeoutException){
            // Disposing the previous subscription leaves at most one ping in flight, so only the
            // latest ping can open the screen.
            googleRequestDisposable?.dispose()
            // If the ping emits, the external host is reachable, so the timeout is attributed to
            // the server and the screen is opened on the main thread.
            googleRequestDisposable = errorApi.ping()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { showServerUnavailable() }
        }

        // преобразуем throwable в понятный нам тип ошибки
        return errorArgsConverter.convert(throwable, messageRequired)
    }

    private fun showServerUnavailable() {
        val intent = Intent(resources.context, AlriNoDialogActivity::class.java)
        // NEW_TASK is required when starting an activity outside an activity task. CLEAR_TASK
        // removes the existing task, so this screen replaces the whole back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(AlriNoDialogActivity.IS_SERVER_UNAVAILABLE, true)
        resources.context.startActivity(intent)
    }

    private val errorApi: ErrorApi
    /**
     * Holds the latest ping subscription and is shared by every timeout this instance handles.
     */
    private var googleRequestDisposable: Disposable? = null

    companion object {
        @JvmStatic
        val TAG: String = AppErrorHandler::class.java.simpleName
    }

    /**
     * Builds a separate Retrofit client with default OkHttp settings, used only for the ping, once
     * per handler instance.
     */
    init {
        val client = OkHttpClient.Builder().build()

        errorApi = Retrofit.Builder()
                .client(client)
                .baseUrl("http://google.com")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ErrorApi::class.java)
    }
}
