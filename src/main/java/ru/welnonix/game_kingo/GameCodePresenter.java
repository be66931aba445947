/*
 * Drives the game's QR-code activation screen. It shows the minimum cost once, on the first
 * attach, then turns each accepted scan into a call to GameModel.activateNewCode and reports the
 * outcome to the view. The qrCodeSending flag is set before the request and cleared when it ends,
 * so a second scan cannot start another request while one is running. A blocked-user response
 * switches the view to its blocked state; any other failure goes to the shared AppErrorHandler.
 * That handler is attached to and detached from the same views as this presenter.
 */
package ru.welnonix.game_kingo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.R;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData;
import ru.welnonix.mvp.model.model_interface.GameModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.RetrofitUtil;

@InjectViewState
public class GameCodePresenter extends BasePresenter<GameCodeView> {
    public static String TAG = "GameCodePresenter";
    @Inject
    AppErrorHandler errorHandler;
    @Inject
    GameModel gameModel;
    /**
     * True from the moment activateNewCode starts until the request completes, fails or is
     * disposed; onQRCodeRead ignores scans while it is set.
     */
    private boolean qrCodeSending;
    @Inject
    ResourceManager resourceManager;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showQRMinCost(gameModel.getQrMinCost());
    }

    public void onQRCodeRead(String str, boolean errorState) {
        Logger2.Companion.log(TAG, "onQRCodeRead: isQrCodeSending " + isQrCodeSending() + ", errorVisible " + errorState + ", text " + str);

        // Scans are dropped while a request is in flight or while the caller reports an error
        // state, e.g. two reads arriving during one request trigger only one activation.
        if(!isQrCodeSending() && !errorState) {
            activateNewCode(str);
        }
    }

    @Override
    public void attachView(GameCodeView gameCodeView) {
        super.attachView(gameCodeView);
        this.errorHandler.attachView(gameCodeView);
    }

    @Override
    public void detachView(GameCodeView gameCodeView) {
        super.detachView(gameCodeView);
        this.errorHandler.detachView(gameCodeView);
    }

    public GameCodePresenter() {
        // Field injection runs in the constructor, so errorHandler, gameModel and resourceManager
        // are set before Moxy can call onFirstViewAttach or attachView on this instance.
        App.getAppComponent().inject(this);
    }


    private void onActivationStarted(Disposable d) throws Exception {
        getViewState().setQRDecodingEnabled(false);
        getViewState().showLoading();
    }

    private void activateNewCode(@Nullable String str) {
        qrCodeSending = true;
        // Subscribing disables decoding and shows loading. doFinally clears the flag after
        // success, error or disposal, on the main thread.
        getDisposables().b(gameModel.activateNewCode(str)
                .doOnSubscribe(d -> onActivationStarted(d))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onActivationFinished())
                .subscribe(jsonGameData -> onCodeActivated(jsonGameData), throwable -> onActivationError(throwable)));
    }

    private void onActivationFinished() throws Exception {
        qrCodeSending = false;
        getViewState().hideLoading();
    }

    private void onCodeActivated(JsonGameData jsonGameData) throws Exception {
        getViewState().showCodeActivated();
    }

    private void onActivationError(Throwable throwable) throws Exception {
        // A null code, like any code other than 470, falls to the generic error branch, which
        // shows the unknown-error string and logs the throwable.
        Integer responseError = RetrofitUtil.INSTANCE.getErrorCode(RetrofitUtil.INSTANCE.getApiResponse(throwable));

        // API error code 470 means the user is blocked
        if (responseError != null && responseError == 470) {
            getViewState().showUserBlocked(true);
        } else {
            errorHandler.onError(resourceManager.getString(R.string.error_unknown), null);
            Logger2.Companion.logError(throwable);
        }
    }

    private boolean isQrCodeSending() {
        return qrCodeSending;
    }
}
