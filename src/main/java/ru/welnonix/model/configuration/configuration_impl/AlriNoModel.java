/*
 * Keeps a list of tech works, saved through PrefsRepository, and decides whether one is active now
 * or which one starts next. If one is active it opens AlriNoDialogActivity; otherwise it asks the
 * nearest upcoming one to schedule its start. getAlriNoInfo, tech work updates from App and the
 * lifecycle callbacks all lead back to scheduleAlriNo. The synchronized methods guard the shared
 * state: the list, nearestTechWork and the map of scheduled ids. Three subjects tell subscribers
 * when the dialog started, when it should close and when it finished.
 */
package ru.welnonix.model.configuration.configuration_impl;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.model.api.api_impl.analytics.AnalyticsEnabledModel;
import ru.welnonix.model.api.api_impl.json_model.JsonConfiguration;
import ru.welnonix.model.api.api_impl.json_model.JsonTechWork;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;
import ru.welnonix.ui.activity.AlriNoDialogActivity;
import ru.welnonix.util.AnalyticsUtil;
import ru.welnonix.util.CollectionUtils;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.Optional;
import ru.welnonix.util.RxUtil;
import ru.welnonix.util.lifecycle_observers.VisibilityManager;

public class AlriNoModel implements IAlriNoModel, LifecycleObserver {

    /**
     * One minute in milliseconds, that is 60000.
     */
    public final static long UPDATE_TECH_WORKS_PERIOD_MS = TimeUnit.MINUTES.toMillis(1);

    public final static String TAG = "AlriNoModel";
    private final ApiService mApiService;
    private final PrefsRepository mPrefsRepository;
    private final PersistenceManager mPersistenceManager;
    /**
     * Replaced as a whole by setTechWork, which stores at most one item, and saved to prefs with
     * it.
     */
    private List<JsonTechWork> alriNo = new ArrayList<>();
    /**
     * Keyed by tech work id. Only the presence of a key is checked, so the value is always true. A
     * key means scheduleStart was already called for that id.
     */
    private Map<Integer, Boolean> alriNoIdsScheduledMap = new HashMap<>();
    /**
     * PublishSubject passes on only the events emitted after a subscriber joins, so anyone who
     * subscribes late misses the earlier started, close and finished signals.
     */
    private PublishSubject<RxUtil.Irrelevant> alriNoStartedSubject = PublishSubject.create();
    private PublishSubject<RxUtil.Irrelevant> alriNoCloseSubject = PublishSubject.create();
    private PublishSubject<RxUtil.Irrelevant> alriNoFinishedSubject = PublishSubject.create();
    /**
     * Holds the active tech work, or else the one that starts soonest, or null. isAlriNoActive
     * recomputes it from the list.
     */
    private JsonTechWork nearestTechWork;
    private final Context context;

    public AlriNoModel(
            final ApiService apiService,
            final PrefsRepository prefsRepository,
            final PersistenceManager persistenceManager,
            final Context context
    ) {
        mApiService = apiService;
        mPrefsRepository = prefsRepository;
        mPersistenceManager = persistenceManager;
        this.context = context;

        // The field still holds its empty initial list at this point, so construction loads the
        // saved list from prefs.
        if (CollectionUtils.isEmpty(getAlriNo())) {
            setAlriNo(prefsRepository.getAlriNoInfo());
        }

        // Each update is passed to setNearestTechWork. Errors are only logged.
        App.getTechWorkUpdates().subscribe(this::setNearestTechWork, e -> Logger2.error(TAG, e));
    }

    private synchronized void cancelScheduledTechWork() {
        JsonTechWork techWork = getNearestTechWork();
        if (techWork != null) {
            // The job is cancelled only if it has a start job id and its id was marked as
            // scheduled. Removing the mark lets scheduleTechWork schedule it again later.
            if (techWork.getStartAlriNoJobId() != null &&
                    alriNoIdsScheduledMap.containsKey(techWork.getId())) {
                alriNoIdsScheduledMap.remove(techWork.getId());
                techWork.cancelScheduledStart();
            }
        }
    }

    private synchronized void scheduleTechWork() {
        Logger2.debug(TAG, "scheduleTechWork " + nearestTechWork);

        JsonTechWork techWork = getNearestTechWork();
        if (techWork != null) {
            int id = techWork.getId();
            // The id check stops repeated scheduleAlriNo calls, such as one on every resume, from
            // calling scheduleStart twice for the same tech work.
            if (!alriNoIdsScheduledMap.containsKey(id)) {
                alriNoIdsScheduledMap.put(id, true);
                getNearestTechWork().scheduleStart();
            }
        }
    }

    private void onConfigurationError(Throwable throwable) throws Exception {
        Logger2.error(throwable);
        // A failed request still re-checks the tech works, using the list that is already held.
        scheduleAlriNo();
    }

    private void onConfigurationLoaded(JsonConfiguration configuration) throws Exception {
        // The configuration contents are not read here. A successful load only triggers a
        // re-check.
        onAlriNoUpdate();
    }

    private void onAnalyticsAvailable(AnalyticsEnabledModel analyticsEnabledModel) throws Exception {
        // Saves the Amplitude enabled flag from the response.
        mPrefsRepository.saveAmplitudeAvailability(analyticsEnabledModel.getAmplitude().getEnabled());
    }

    private void onAnalyticsError(Throwable throwable) throws Exception {
        Logger2.error(throwable);
        scheduleAlriNo();
    }

    private void closeTechWorkIfNeed() {
        JsonTechWork techWork = getNearestTechWork();
        // Sends close when the nearest tech work exists but is not active, for example when it has
        // ended or has not started yet.
        if (techWork != null && !techWork.isActive()) {
            getAlriNoCloseSubject().onNext(RxUtil.Irrelevant.INSTANCE);
        }
    }

    /**
     * The two requests run independently on a background scheduler. A failure of either one still
     * re-runs scheduleAlriNo. Returns Unit for Kotlin callers.
     */
    @Override
    @NotNull
    public Unit getAlriNoInfo() {
        Logger2.debug(TAG, "getAlriNoInfo");

        mApiService.getConfiguration()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        this::onConfigurationLoaded,
                        this::onConfigurationError
                );

        mApiService.getAnalyticsAvailability()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        this::onAnalyticsAvailable,
                        this::onAnalyticsError
                );

        return Unit.INSTANCE;
    }

    @Override
    public PublishSubject<RxUtil.Irrelevant> getAlriNoStartedSubject() {
        return alriNoStartedSubject;
    }

    @Override
    public PublishSubject<RxUtil.Irrelevant> getAlriNoCloseSubject() {
        return alriNoCloseSubject;
    }

    @Override
    public PublishSubject<RxUtil.Irrelevant> getAlriNoFinishedSubject() {
        return alriNoFinishedSubject;
    }

    private List<JsonTechWork> getAlriNo() {
        return alriNo;
    }

    private void setAlriNo(List<JsonTechWork> alriNo) {
        this.alriNo = alriNo;
    }

    private synchronized void onAlriNoUpdate() {
        // Scheduling goes first because it recomputes the nearest tech work that
        // closeTechWorkIfNeed then reads.
        scheduleAlriNo();
        closeTechWorkIfNeed();
    }

    /**
     * Nothing is shown while the app is not visible. onAppResume re-runs scheduleAlriNo and
     * shows it then.
     */
    private synchronized void showAlriNo() {
        Logger2.debug(TAG, "showAlriNo with check visibility");
        if (VisibilityManager.getInstance().isActive()) {
            Logger2.debug(TAG, "showAlriNo");
            // The suppression flag is set before subscribers hear that the dialog started.
            VisibilityManager.getInstance().setSuppressed(true);
            getAlriNoStartedSubject().onNext(RxUtil.Irrelevant.INSTANCE);
            AnalyticsUtil.saveScreenState();
            Intent intent = new Intent(context, AlriNoDialogActivity.class);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK. REORDER_TO_FRONT brings an existing dialog forward instead
            // of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    @Override
    public synchronized boolean isAlriNoActive() {
        // This local shadows the field. It holds the earliest future item seen so far. Example: no
        // item is active, one starts in two hours and one in one hour; the one-hour item ends up
        // nearest and the method returns false.
        JsonTechWork nearestTechWork = null;
        for (JsonTechWork techWork : getAlriNo()) {
            if (techWork.isActive()) {
                // The first active item wins and the loop stops, so later items are not looked at.
                setNearestTechWork(techWork);
                return true;
            } else if (techWork.startsInFuture() && (
                    nearestTechWork == null || techWork.getTimeFrom().isBefore(nearestTechWork.getTimeFrom()))) {
                nearestTechWork = techWork;
            }
        }
        // Stores null when nothing is active or upcoming.
        setNearestTechWork(nearestTechWork);

        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroy() {
        Logger2.info(TAG, "onAppDestroy");
        // Cancels the scheduled start, while scheduleAlriNo on resume requests it again.
        cancelScheduledTechWork();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppPause() {
        Logger2.info(TAG, "onAppPause");
        cancelScheduledTechWork();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppResume() {
        Logger2.info(TAG, "onAppResume");
        scheduleAlriNo();
    }

    /**
     * isAlriNoActive must run first because it sets the nearest tech work that showAlriNo
     * and scheduleTechWork rely on.
     */
    @Override
    public synchronized void scheduleAlriNo() {
        Logger2.debug(TAG, "scheduleAlriNo");
        if (isAlriNoActive()) {
            showAlriNo();
        } else {
            scheduleTechWork();
        }
    }

    @Override
    public void setAlriNoFinished() {
        getAlriNoFinishedSubject().onNext(RxUtil.Irrelevant.INSTANCE);
    }

    /**
     * The list is replaced and persisted before re-evaluating, since isAlriNoActive recomputes
     * the nearest tech work from that list.
     */
    private synchronized void updateNearestTechWork(@Nullable JsonTechWork techWork) {
        // The new list is saved first, because onAlriNoUpdate re-checks the nearest tech work from
        // that list.
        setTechWork(techWork);
        setNearestTechWork(techWork);
        onAlriNoUpdate();
    }

    @Override
    public synchronized void setNearestTechWork(Optional<JsonTechWork> techWorkOptional) {
        // A null value here means there is no tech work.
        JsonTechWork techWork = techWorkOptional.get();
        JsonTechWork currentTechWork = getNearestTechWork();
        // Both null: nothing happens. Only the new value null: the old one is cancelled and
        // cleared. Only the current one null: the new one is stored. Both set but different: the
        // old one is cancelled and then replaced. Both equal: only a re-check runs.
        if (techWork == null) {
            if (currentTechWork != null) {
                // Cancelling must come before the update because cancelScheduledTechWork reads the
                // current nearest tech work to know which job to cancel.
                cancelScheduledTechWork();
                updateNearestTechWork(null);
            }
        } else {
            if (currentTechWork == null) {
                updateNearestTechWork(techWork);
            } else {
                if (!currentTechWork.equals(techWork)) {
                    cancelScheduledTechWork();
                    updateNearestTechWork(techWork);
                } else {
                    onAlriNoUpdate();
                }
            }
        }
    }

    private void setTechWork(@Nullable JsonTechWork jsonTechWork) {
        List<JsonTechWork> alriNo =
                jsonTechWork != null
                        ? Collections.singletonList(jsonTechWork)
                        : new ArrayList<>();

        setAlriNo(alriNo);
        // Saved so that the next construction reloads it.
        mPrefsRepository.setAlriNoInfo(alriNo);
    }

    @Override
    @Nullable
    public synchronized JsonTechWork getNearestTechWork() {
        return nearestTechWork;
    }

    @Override
    public synchronized void setNearestTechWork(@Nullable JsonTechWork nearestTechWork) {
        this.nearestTechWork = nearestTechWork;
    }

}
