/*
 * Works on untyped collections: a HashSet of request ids and a raw log list.
 */
package app.logging3;

import java.util.HashSet;
import java.util.List;

public interface LogFilter {
    boolean checkRequestIdProcessed(HashSet requestIds, String requestId);

    List filterCurrentDeviceUuidLogs(List logs);
}
