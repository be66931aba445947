/*
 * Keeps the current maintenance work (ТР) and decides whether to open its dialog at once or to
 * enqueue a delayed WorkManager job that starts it later. Updates arrive from the app-wide event
 * stream in onTechWorkUpdate, which stores the work and calls refresh. refresh runs
 * scheduleAlriNo, which picks the active or nearest future work through selectActiveWork, then
 * emits on the update subject if that work is no longer active. Pause and destroy cancel the
 * pending job, and resume schedules again. scheduledWorkIds keeps an id from being enqueued twice
 * until it is cancelled, and the selection and scheduling methods lock on this instance.
 */
package ru.welnonix.common.configuration.configuration_impl;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import alrino.AlriNoController;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import storage.ConfigStorage;

import ru.welnonix.App;
import ru.welnonix.common.analytics.common.AlriNoAnalytics;
import ru.welnonix.common.job.StartAlriNoJob;
import ru.welnonix.common.lifecycle.lifecycle_observers.VisibilityManager;
import ru.welnonix.data.network.model.config.ConfigurationResponse;
import ru.welnonix.data.network.model.config.JsonTechWork;
import ru.welnonix.domain.interactor.ConfigurationInteractor;
import ru.welnonix.domain.model.analytics.AmplitudeEnabledModel;
import ru.welnonix.feature.common.tech_work.AlriNoDialogActivity;
import ru.welnonix.util.ConfigValue;
import ru.welnonix.util.ListUtils;
import ru.welnonix.util.rx.RxEvents.SessionEvent;
import schedulers.SchedulerProvider;
import logging.Logger;

/**
 * Работает по следующему принципу
 * 1. По событию изменения настроек, при наличии технологических работ (ТР), планирует их запуск
 * либо сразу показывает окно ТР, если работа уже активна.
 * 2. Определяет активную работу по сроку действия.
 */
public class AlriNoInteractor implements AlriNoController, LifecycleObserver {
    public static final String TAG = "AlriNoInteractor";

    /**
     * Holds at most one work after storeTechWork. The constructor fills it from storage when the
     * stored list is non-empty.
     */
    private List<JsonTechWork> alriNo = new ArrayList<>();

    // id ТР, для которых уже запланирован запуск
    private Map<Integer, Boolean> scheduledWorkIds = new HashMap<>();

    /**
     * Work chosen by selectActiveWork or set by updateTechWork; null when no active or future work
     * exists. It is read and written through the synchronized getTechWork and setTechWork.
     */
    private JsonTechWork techWork;

    /**
     * Emits each time showAlriNo is about to open the dialog.
     */
    private PublishSubject showSubject = PublishSubject.create();

    /**
     * Emits from notifyInactive when a current work exists but is no longer active.
     */
    private PublishSubject updateSubject = PublishSubject.create();

    /**
     * Emits once per call to finish.
     */
    private PublishSubject finishSubject = PublishSubject.create();

    private final ConfigurationInteractor configInteractor;
    private final ConfigStorage configStorage;
    private final Context context;
    private final VisibilityManager visibilityManager;
    private final AlriNoAnalytics alriNoAnalytics;

    public AlriNoInteractor(
            VisibilityManager visibilityManager,
            ConfigStorage configStorage,
            ConfigurationInteractor configurationInteractor,
            Context context,
            AlriNoAnalytics alriNoAnalytics
    ) {

        this.configInteractor = configurationInteractor;
        this.configStorage = configStorage;
        this.context = context;
        this.visibilityManager = visibilityManager;
        this.alriNoAnalytics = alriNoAnalytics;

        // загружаем сохранённые ТР и подписываемся на их обновления
        if (ListUtils.isNotEmpty(configStorage.getAlriNoJson())) {
            setAlriNo(configStorage.getAlriNoJson());
        }

        // Each event is cast to ConfigValue and handed to onTechWorkUpdate. Stream errors, and
        // exceptions thrown while handling an event, go to logError, and RxJava then ends this
        // subscription.
        App.events()
                .subscribe(
                        event -> onTechWorkUpdate((ConfigValue) event),
                        AlriNoInteractor::logError
                );
    }

    private void storeTechWork(JsonTechWork techWork) {
        // A null work clears the list instead of storing a null element: storeTechWork(w) gives
        // [w], and storeTechWork(null) gives [].
        List<JsonTechWork> result = techWork != null ? Collections.singletonList(techWork) : new ArrayList<>();

        this.alriNo = result;
        configStorage.setAlriNoJson(result);
    }

    private void setAlriNo(List<JsonTechWork> alriNo) {
        this.alriNo = alriNo;
    }

    /**
     * Показываем окно ТР, если приложение видимо
     */
    private synchronized void showAlriNo() {
        Logger.debug(TAG, "showAlriNo with check visibility");

        // Returns without retrying while hidden or suppressed. onAppResume calls
        // scheduleAlriNo, which shows the window again if the work is still active.
        if (!visibilityManager.isVisible()) {
            return;
        }

        Logger.debug(TAG, "showAlriNo");

        // гасим появление окон других функций
        visibilityManager.setSuppressed(true);

        getShowSubject().onNext(SessionEvent.INSTANCE);

        alriNoAnalytics.trackShown();

        // NEW_TASK lets the start work from a non-Activity context. Together with CLEAR_TASK, any
        // existing task for the dialog is cleared before it starts.
        Intent intent = new Intent(context, AlriNoDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Сохранить и применить новую ТР
     */
    private synchronized void updateTechWork(JsonTechWork techWork) {
        // The list must be stored before refresh, because selectActiveWork inside refresh reads
        // alriNo to choose the current work.
        storeTechWork(techWork);
        setTechWork(techWork);
        refresh();
    }

    private synchronized void cancelScheduled() {
        JsonTechWork techWork = getTechWork();
        // Cancels only when the current work has a job id and is still marked as scheduled.
        // Removing the mark lets scheduleTechWork enqueue it again later.
        if (techWork != null && techWork.getStartAlriNoJobId() != null &&
                scheduledWorkIds.containsKey(techWork.getId())) {
            scheduledWorkIds.remove(techWork.getId());
            this.cancelJob(techWork);
        }
    }

    private void notifyInactive() {
        JsonTechWork techWork = getTechWork();
        // A null work emits nothing; only a present, inactive work triggers the update subject.
        if (techWork != null && !techWork.isActive()) {
            getUpdateSubject().onNext(SessionEvent.INSTANCE);
        }
    }

    private List<JsonTechWork> getAlriNo() {
        return alriNo;
    }

    private static void logError(Throwable e) {
        Logger.error(TAG, e);
    }

    public void enqueueStartJob(JsonTechWork techWork) {
        // The delay is startOffset in milliseconds, so an offset of 60000 runs StartAlriNoJob
        // about a minute after enqueueing.
        WorkRequest request = new OneTimeWorkRequest.Builder(StartAlriNoJob.class)
                .setInitialDelay(techWork.getStartOffset(), TimeUnit.MILLISECONDS)
                .build();

        WorkManager.getInstance(context).enqueue(request);

        // The request id is kept on the work so that cancelJob can cancel exactly this request.
        techWork.setStartAlriNoJobId(request.getId());
    }

    @Override
    public PublishSubject getFinishSubject() {
        return finishSubject;
    }

    /**
     * Выбирает активную ТР, а при её отсутствии — ближайшую из будущих.
     *
     * @return true, если есть активная работа
     */
    @Override
    public synchronized boolean selectActiveWork() {
        // Earliest-starting future work seen so far; it stays null if no entry starts in the
        // future.
        JsonTechWork nearest = null;

        // The first active entry in list order wins at once, even if a later entry is also active.
        for (JsonTechWork current: getAlriNo()) {
            if (current.isActive()) {
                setTechWork(current);
                return true;
            } else if (current.startsInFuture()) {
                // With one work starting in two hours and one in one hour, the first is taken and
                // then replaced by the second because it starts earlier. Equal start times keep
                // the first.
                if (nearest == null || current.getTimeFrom().isBefore(nearest.getTimeFrom())) {
                    nearest = current;
                }
            }
        }

        // На данный момент нет активных работ
        setTechWork(nearest);
        return false;
    }

    @Override
    public void finish() {
        // Emits on finishSubject; this class does not subscribe to it itself.
        getFinishSubject().onNext(SessionEvent.INSTANCE);
    }

    @Override
    public synchronized JsonTechWork getTechWork() {
        return this.techWork;
    }

    @Override
    public synchronized void scheduleAlriNo() {
        Logger.debug(TAG, "scheduleAlriNo");

        // активная работа — показываем окно, иначе планируем ближайшую
        if (selectActiveWork()) {
            showAlriNo();
        } else {
            // Enqueues the nearest future work chosen above, or does nothing when selectActiveWork
            // found none.
            scheduleTechWork();
        }
    }

    @Override
    public Unit loadAlriNoInfo() {
        Logger.debug(TAG, "getAlriNoInfo");
        // Both loads are subscribed on the io scheduler and run independently. The method returns
        // Unit at once, before either load completes.
        configInteractor.loadConfiguration()
                .subscribeOn(SchedulerProvider.io())
                .subscribe(this::onConfigurationLoaded, this::onConfigError);

        configInteractor.getAnalyticsAvailability()
                .subscribeOn(SchedulerProvider.io())
                .subscribe(this::onAnalyticsAvailability, this::onAnalyticsError);
        return Unit.INSTANCE;
    }

    // region RX notifiers

    @Override
    public PublishSubject getUpdateSubject() {
        return updateSubject;
    }

    public PublishSubject getShowSubject() {
        return showSubject;
    }

    public synchronized void setTechWork(JsonTechWork techWork) {
        this.techWork = techWork;
    }

    public void cancelJob(JsonTechWork techWork) {
        if (techWork.getStartAlriNoJobId() != null) {
            WorkManager.getInstance(context).cancelWorkById(techWork.getStartAlriNoJobId());
        }
    }

    // endregion

    // region configuration callbacks

    private void onConfigurationLoaded(ConfigurationResponse config) {
        // Success only triggers refresh, which reschedules from the stored list and signals if the
        // current work has ended.
        refresh();
    }

    private void onConfigError(Throwable throwable) {
        Logger.error(throwable);

        // On failure the stored works are still scheduled, but without the inactive notification
        // that refresh adds.
        scheduleAlriNo();
    }

    private synchronized void scheduleTechWork() {
        Logger.debug(TAG, "scheduleTechWork " + techWork);

        JsonTechWork techWork = getTechWork();

        if (techWork != null) {
            int id = techWork.getId();
            // The mark keeps repeated refreshes from enqueuing a second job for the same id. Only
            // cancelScheduled clears it, so three refreshes for id 5 enqueue one job.
            if (!scheduledWorkIds.containsKey(id)) {
                scheduledWorkIds.put(id, true);
                enqueueStartJob(getTechWork());
            }
        }
    }

    /**
     * Перепланировать ТР и сообщить, если текущая работа уже не активна
     */
    private synchronized void refresh() {
        // Scheduling runs first so that selectActiveWork has updated the current work before
        // notifyInactive checks it.
        scheduleAlriNo();
        notifyInactive();
    }

    // endregion

    // region AppLifecycle callbacks

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroy() {
        Logger.info(TAG, "onAppDestroy");
        // закрытие приложения или переход в фон
        cancelScheduled();
    }

    /**
     * Cancelling here also clears the scheduled mark, so the scheduleAlriNo call in onAppResume
     * can enqueue the job again with the full startOffset delay.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppPause() {
        Logger.info(TAG, "onAppPause");
        // закрытие приложения или переход в фон
        cancelScheduled();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppResume() {
        Logger.info(TAG, "onAppResume");
        // переход в окно приложения из фона
        scheduleAlriNo();
    }

    // endregion

    // region AmplitudeConfiguration callbacks

    private void onAnalyticsAvailability(AmplitudeEnabledModel ramModel) {
        // Only the enabled flag is passed on to the configuration interactor.
        configInteractor.setAmplitudeAvailable(ramModel.isEnabled());
    }

    private void onAnalyticsError(Throwable throwable) {
        Logger.error(throwable);

        // An analytics failure also triggers scheduling, so works are still planned when that load
        // fails.
        scheduleAlriNo();
    }

    // endregion

    // region Listeners

    /**
     * Событие изменения графика ТР
     */
    public synchronized void onTechWorkUpdate(ConfigValue<JsonTechWork> value) {
        JsonTechWork techWork = value.get();
        JsonTechWork previous = getTechWork();
        // A null value with no previous work does nothing, and a null value with a previous work
        // cancels and clears. A new work with no previous one is stored, a different one cancels
        // the old job first, and an equal one only refreshes.
        if (techWork == null) {
            // нет больше тр
            if (previous != null) {
                cancelScheduled();
                updateTechWork(null);
            }
        } else {
            // новый график
            if (previous == null) {
                updateTechWork(techWork);
            } else if (!previous.equals(techWork)) {
                // Cancellation must come first because it reads the previous work through
                // getTechWork, which updateTechWork then replaces.
                cancelScheduled();
                updateTechWork(techWork);
            } else {
                refresh();
            }
        }
    }

    // endregion
}
