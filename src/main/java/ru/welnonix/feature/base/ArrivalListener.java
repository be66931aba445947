/*
 * Callback contract for arriving, and for leaving with a boolean flag.
 */
package ru.welnonix.feature.base;

public interface ArrivalListener {
    void onArrive();

    void onLeave(boolean flag);
}
