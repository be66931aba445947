package ru.welnonix.feature.base;

import ru.welnonix.common.lifecycle.lifecycle_observers.InfoPopupQueueManager;

/**
 * A popup that waits its turn in InfoPopupQueueManager: the queue hands it a signal, then calls
 * show(). The popup must notify the signal once it closes, or the next popup never shows.
 */
public interface Popup {
    void setSignal(InfoPopupQueueManager.Signal signal);

    void show();
}
