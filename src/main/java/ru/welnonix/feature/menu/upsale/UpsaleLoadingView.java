/*
 * Loading-only screen contract with no methods beyond LoadingView.
 */
package ru.welnonix.feature.menu.upsale;

import ru.welnonix.feature.base.LoadingView;

public interface UpsaleLoadingView extends LoadingView {
}
