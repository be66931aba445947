/*
 * Runs an action for a marathon task, returning a raw, untyped RxJava Single.
 */
package app.marathon.domain;

import io.reactivex.Single;

import ru.welnonix.domain.model.marathon.MarathonTask;

public interface MarathonTaskAction {
    Single invoke(MarathonTask marathonTask);
}
