/*
 * Runs a dialog that stays open while the model reports active tech work and closes itself when
 * that work ends or when the model's close subject emits. The constructor injects the dependencies
 * and subscribes to that subject. attachView picks the first dialog state from the nearest tech
 * work. onResume re-checks whether the work is active and starts a close timer, and onPause
 * cancels that timer. Every close made by the presenter itself goes through closeDialog, which
 * uses the finished flag so the model and view are told only once while the flag stays true.
 */
package ru.welnonix.mvp.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import ru.welnonix.App;
import ru.welnonix.model.api.api_impl.json_model.JsonTechWork;
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.view.AlriNoView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.util.RxUtil;
import ru.welnonix.util.Logger2;

/**
 * Commands sent through getViewState() go to the AlriNoView$$State that the view state provider
 * creates, not straight to the view.
 */
@InjectViewState
public class AlriNoPresenter extends MvpPresenter<AlriNoView> {
    /**
     * Left package-visible so AlriNoPresenter_MembersInjector can assign it; the constructor
     * relies on it being set by inject(this).
     */
    @Inject
    IAlriNoModel alriNoModel;
    @Inject
    ResourceManager resourceManager;
    @Inject
    AppErrorHandler errorHandler;

    private static final String TAG = "AlriNoPresenter";

    /**
     * When true, a missing or inactive tech work shows the dialog with updateDialogState(true)
     * instead of closing it; it must be set before attachView or onResume for those calls to see
     * it.
     */
    private boolean isByUnavailableServers = false;
    /**
     * Starts false; once true, closeDialog does nothing until setFinished(false) is called.
     */
    private boolean finished;
    /**
     * Holds the pending close timer from scheduleClose; each call replaces it, and onPause
     * disposes it.
     */
    private Disposable closeDisposable;
    private Disposable closeSubjectDisposable;

    public AlriNoPresenter() {
        // Injection has to run first, because the next statement uses alriNoModel. The
        // subscription is kept and disposed in onDestroy.
        App.getAppComponent().inject(this);

        closeSubjectDisposable = alriNoModel.getAlriNoCloseSubject()
                .subscribe(this::onCloseSubjectNotified, this::handleCloseSubjectError);
    }

    /**
     * Unlike closeDialog(), this path neither sets finished nor calls setAlriNoFinished().
     */
    private void onCloseSubjectNotified(RxUtil.Irrelevant irrelevant) throws Exception {
        getViewState().closeDialog();
    }

    private void handleCloseSubjectError(Throwable th) throws Exception {
        errorHandler.onError(th, null);
    }

    /**
     * If the timer fires and onResume then finds the model inactive, both calls reach here, but
     * only the first tells the model and the view.
     */
    private void closeDialog() {
        if (!isFinished()) {
            setFinished(true);
            alriNoModel.setAlriNoFinished();
            getViewState().closeDialog();
        }
    }

    /**
     * Calls getAlriNoInfo on the model before closing through the guarded path, so the timer close
     * also marks the model finished.
     */
    private void onCloseTimerFired(Long _queued) throws Exception {
        Logger2.debug(TAG, "close timer worked");

        alriNoModel.getAlriNoInfo();

        closeDialog();
    }

    private void handleCloseTimerError(Throwable th) throws Exception {
        errorHandler.onError(th, null);
    }

    /**
     * Example: a close offset of 5000 means the timer emits once after 5 s and onCloseTimerFired
     * runs. With no nearest tech work the dialog closes at once.
     */
    private void scheduleClose() {
        final JsonTechWork nearestActiveTechWorkOrNull = alriNoModel.getNearestTechWork();
        Logger2.debug(TAG, "schedule close " + nearestActiveTechWorkOrNull);
        if (nearestActiveTechWorkOrNull == null) {
            Logger2.warn(TAG, "null tech work!");
            closeDialog();
            return;
        }

        final long closeOffset = nearestActiveTechWorkOrNull.getCloseOffset();

        // observeOn makes the timer result arrive on the Android main thread, so view commands and
        // state changes happen there.
        closeDisposable = Observable.timer(closeOffset, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(this::onCloseTimerFired, this::handleCloseTimerError);
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Stops a pending close timer so it cannot fire while paused; onResume starts a new one with
     * the offset read again from the model.
     */
    public void onPause() {
        if (closeDisposable != null) {
            closeDisposable.dispose();
        }
    }

    /**
     * Active work shows the normal state and re-arms the timer. Inactive work shows the
     * unavailable-servers state when that flag is set, and otherwise closes.
     */
    public void onResume() {
        if (alriNoModel.isAlriNoActive()) {
            getViewState().updateDialogState(false);
            scheduleClose();
        } else {
            if (isByUnavailableServers)
                getViewState().updateDialogState(true);
            else
                closeDialog();
        }
    }

    public void setByUnavailableServers(boolean isByUnavailableServers) {
        this.isByUnavailableServers = isByUnavailableServers;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * The error handler gets the view as well, so errors passed to errorHandler.onError can reach
     * it while it is attached.
     */
    @Override
    public void attachView(AlriNoView view) {
        super.attachView(view);
        errorHandler.attachView(view);

        // Unlike onResume, this checks for a nearest tech work rather than the active flag, and it
        // also sends that work's info to the view.
        final JsonTechWork nearestActiveTechWorkOrNull = alriNoModel.getNearestTechWork();
        if (nearestActiveTechWorkOrNull != null) {
            getViewState().updateDialogState(false);
            getViewState().showTechWorkInfo(nearestActiveTechWorkOrNull);
        } else {
            if (isByUnavailableServers)
                getViewState().updateDialogState(true);
            else {
                Logger2.warn(TAG, "null tech work!");
                closeDialog();
            }
        }
    }

    /**
     * Detaches from the error handler too, mirroring attachView.
     */
    @Override
    public void detachView(AlriNoView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }

    /**
     * Releases the close-subject subscription made in the constructor; the close timer is released
     * in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (closeSubjectDisposable != null) {
            closeSubjectDisposable.dispose();
        }
    }
}
