/*
 * Static setters that inject the visibility tracker, fragment tag history and session tracker into
 * a BaseActivity by writing its fields directly; each call overwrites whatever the field held
 * before.
 */
package ru.welnonix.feature.base;

import ru.welnonix.common.analytics.StartSessionTracker;

import app.analytics3.SourceTagHistory;
import app.lifecycle2.AppForegroundTracker;

/**
 * Abstract with only static members, so it is used through its methods and is never instantiated.
 */
public abstract class BaseActivityMembersInjector {
    public static void injectApplicationVisibilityManager(BaseActivity baseActivity, AppForegroundTracker applicationVisibilityManager) {
        baseActivity.applicationVisibilityManager = applicationVisibilityManager;
    }

    public static void injectCurrentFragmentTagCache(BaseActivity baseActivity, SourceTagHistory currentFragmentTagCache) {
        baseActivity.currentFragmentTagCache = currentFragmentTagCache;
    }

    public static void injectStartSessionTracker(BaseActivity baseActivity, StartSessionTracker startSessionTracker) {
        baseActivity.startSessionTracker = startSessionTracker;
    }
}
