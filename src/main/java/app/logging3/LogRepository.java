/*
 * Methods that take a Continuation and return Object follow the Kotlin coroutine calling
 * convention, so Java callers must supply the continuation. getRequestIds and saveRequestId are
 * plain synchronous calls.
 */
package app.logging3;

import java.time.ZonedDateTime;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface LogRepository {
    Object getFirstLog(Continuation continuation);

    Object getLastLog(Continuation continuation);

    Object getLogs(ZonedDateTime start, ZonedDateTime end, Continuation continuation);

    HashSet getRequestIds();

    Object saveLog(ZonedDateTime time, String message, Continuation continuation);

    void saveRequestId(String requestId);

    Object sendLogs(String requestId, String deviceUuid, List logs, Continuation continuation);
}
