/*
 * Performs the task action for a given action type, reported through a Completable.
 */
package app.marathon.domain;

import io.reactivex.Completable;

import ru.welnonix.domain.model.marathon.MarathonTaskActionType;

public interface MarathonTaskActionCompletable {
    Completable performTaskAction(MarathonTaskActionType marathonTaskActionType);
}
