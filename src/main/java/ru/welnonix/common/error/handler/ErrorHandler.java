/*
 * Contract with two ways to report a Throwable: normal and quiet.
 */
package ru.welnonix.common.error.handler;

public interface ErrorHandler {
    void onError(Throwable error);
    void onErrorQuiet(Throwable error);
}
