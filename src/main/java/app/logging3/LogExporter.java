/*
 * Both methods take the same log list, two LogMarker values and a start and end time; filterLogs
 * returns a List and exportLogs a String.
 */
package app.logging3;

import java.time.ZonedDateTime;
import java.util.List;

import app.logmodel.LogMarker;

public interface LogExporter {
    List filterLogs(List logs, LogMarker firstMarker, LogMarker secondMarker, ZonedDateTime start, ZonedDateTime end);

    String exportLogs(List logs, LogMarker firstMarker, LogMarker secondMarker, ZonedDateTime start, ZonedDateTime end);
}
