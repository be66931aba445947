/*
 * Tracks foreground state from lifecycle ON_START and ON_STOP events and holds two flags: blocked
 * makes queued launches wait, and suppressed makes isVisible false. queueIntent parks an intent
 * until setBlocked(false) is called while the app is in the foreground. It then waits two seconds
 * and starts the intent, or queues it again if launches were blocked in the meantime.
 */
package ru.welnonix.common.lifecycle.lifecycle_observers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import logging.Logger;

import ru.welnonix.data.room_db.processing_service.service_impl.MenuStorageInitializer;
import ru.welnonix.util.rx.RxEvents.SessionEvent;

import ru.welnonix.mvp.model.model_impl.ResourceManager;

import reactive.DisposingObserver;

/**
 * Отслеживает, находится ли приложение на переднем плане, и откладывает запуск окон, пока показ заблокирован
 */
@Singleton
public class VisibilityManager implements LifecycleObserver {

    private volatile boolean foreground;
    private volatile boolean blocked;
    private boolean suppressed;

    private PublishSubject foregroundSubject = PublishSubject.create();
    private volatile PublishSubject unblockedSubject = PublishSubject.create();

    MenuStorageInitializer prefs;
    ResourceManager contextProvider;

    public VisibilityManager(MenuStorageInitializer prefs, ResourceManager contextProvider) {
        this.prefs = prefs;
        this.contextProvider = contextProvider;

    }

    public void queueIntent(Intent intent) {
        // Each queued intent gets its own observer, which disposes itself after its first unblock
        // event. One unblock therefore launches every intent waiting at that moment exactly once.
        getUnblockedSubject().subscribe(new DisposingObserver() {
            public void onUnblocked(SessionEvent event) {
                delayLaunch(contextProvider.getContext(), intent);
                dispose();
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
            }

            @Override
            public void onNext(Object sessionEvent) {
                onUnblocked((SessionEvent) sessionEvent);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;

        // Emits only when someone is waiting, the new value is false and the app is in the
        // foreground. onEnterForeground does not emit here, so intents unblocked in the background
        // wait for a later setBlocked(false).
        if (unblockedSubject.hasObservers() && !blocked && isForeground()) {
            unblockedSubject.onNext(SessionEvent.INSTANCE);
        }
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * Если не заблокировано - стартуем, иначе - отправляем в очередь
     */
    private void launchOrQueue(Context context, Intent intent, Long aLong) {
        // The block flag is checked again after the delay; if launches are blocked again, the
        // intent goes back into the queue.
        if (!isBlocked()) {
            context.startActivity(intent);
        } else {
            queueIntent(intent);
        }
    }

    private void delayLaunch(Context context, Intent intent) {
        // Observable.timer emits once after two seconds, by default on RxJava's computation
        // scheduler.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(aLong -> launchOrQueue(context, intent, aLong));
    }

    public boolean isVisible() {
        // Foreground and not suppressed gives true; after showAlriNo sets suppressed, it gives
        // false even in the foreground.
        return isForeground() && !isSuppressed();
    }

    public PublishSubject getForegroundSubject() {
        return foregroundSubject;
    }

    public PublishSubject getUnblockedSubject() {
        return unblockedSubject;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * переброс в бэкграунд
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        foreground = false;
        prefs.setInForeground(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        // The subject emits before foreground becomes true, so subscribers that read isForeground
        // during this emission still see false.
        foregroundSubject.onNext(SessionEvent.INSTANCE);
        foreground = true;
        prefs.setInForeground(true);
    }
}
