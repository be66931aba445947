/*
 * Injects the fragment tag history into a BaseFragment by assigning its field directly.
 */
package ru.welnonix.feature.base;

import app.analytics3.SourceTagHistory;

public abstract class BaseFragmentMembersInjector {
    public static void injectCurrentFragmentTagCache(BaseFragment baseFragment, SourceTagHistory currentFragmentTagCache) {
        baseFragment.currentFragmentTagCache = currentFragmentTagCache;
    }
}
