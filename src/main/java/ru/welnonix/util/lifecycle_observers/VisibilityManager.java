/*
 * Tracks foreground state from lifecycle events and holds back activity launches while transitions
 * are blocked. launchWhenUnblocked subscribes a one-shot observer to unblockEvents;
 * setTransitionBlocked(false) fires that subject only when an observer is waiting and the app is
 * in the foreground. Each waiting observer then starts a two-second timer, after which
 * launchActivity checks the block again and either starts the activity or queues it once more. The
 * start and stop events also switch the power-save setting in PersistenceManager.
 */
package ru.welnonix.util.lifecycle_observers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.welnonix.App;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.RxUtil.Irrelevant;

/**
 * Отслеживает нахождение приложения на переднем плане и откладывает запуск активити,
 * пока переходы заблокированы: после разблокировки запуск выполняется с задержкой.
 */

@Singleton
public class VisibilityManager implements LifecycleObserver {

    private volatile boolean inForeground;
    @Inject
    PersistenceManager persistenceManager;
    @Inject
    ResourceManager resourceManager;

    private PublishSubject<Irrelevant> foregroundEvents = PublishSubject.create();
    private volatile PublishSubject<Irrelevant> unblockEvents = PublishSubject.create();

    private volatile boolean transitionBlocked;
    private boolean suppressed;

    private static volatile VisibilityManager instance;

    /**
     * Double-checked locking: the volatile field lets reads skip the lock once the instance
     * exists, and the second read inside the lock stops two threads from each creating one.
     */
    public static VisibilityManager getInstance() {
        VisibilityManager localInstance = instance;
        if (localInstance == null) {
            synchronized (VisibilityManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new VisibilityManager();
                }
            }
        }
        return localInstance;
    }

    private VisibilityManager() {
        // Injection runs in the constructor, so the application component must exist before the
        // first getInstance call.
        App.getAppComponent().inject(this);
    }

    /**
     * Запускает активити сразу или откладывает запуск до разблокировки переходов
     */
    private void launchActivity(Context context, Intent intent, Long x) throws Exception {
        if (!isTransitionBlocked()) {
            context.startActivity(intent);
        } else {
            launchWhenUnblocked(intent);
        }
    }

    /**
     * Uses the context from ResourceManager after a 2-second timer on RxJava's computation
     * scheduler; no error consumer is given, so an exception from launchActivity goes to RxJava's
     * global error handler.
     */
    private void launchDelayed(Context context, Intent intent) {
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(x -> launchActivity(context, intent, x));
    }

    /**
     * Проверяет тот факт, что приложение активно, то есть:
     * Должно находиться на переднем плане
     * Не должно быть в подавленном состоянии
     */
    public boolean isActive() {
        return isInForeground() && !isSuppressed();
    }

    public PublishSubject<Irrelevant> getForegroundEvents() {
        return foregroundEvents;
    }

    public PublishSubject<Irrelevant> getUnblockEvents() {
        return unblockEvents;
    }

    public boolean isTransitionBlocked() {
        return transitionBlocked;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public boolean isInForeground() {
        return inForeground;
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        inForeground = false;
        persistenceManager.setPowerSave(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        // foregroundEvents fires before inForeground is set, so subscribers that read
        // isInForeground during the event still see false.
        foregroundEvents.onNext(Irrelevant.INSTANCE);
        inForeground = true;
        persistenceManager.setPowerSave(true);
    }

    public void launchWhenUnblocked(final Intent intent) {
        DisposableObserver disposableObserver = new DisposableObserver<Irrelevant>() {
            @Override
            public void onNext(@NonNull Irrelevant irrelevant) {
                launchDelayed(VisibilityManager.this.resourceManager.getContext(), intent);
                dispose();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Logger2.error(e);
            }

            @Override
            public void onComplete() {
            }
        };
        getUnblockEvents().subscribe(disposableObserver);
    }

    public void setTransitionBlocked(boolean blocked) {

        transitionBlocked = blocked;
        // If the app is in the background at unblock time, nothing is emitted, and waiting
        // launches stay pending until a later unblock in the foreground.
        if (unblockEvents.hasObservers() && !blocked && isInForeground()) {
            unblockEvents.onNext(Irrelevant.INSTANCE);
        }
    }

    public void setSuppressed(boolean suppressed) {

        this.suppressed = suppressed;
    }
}
