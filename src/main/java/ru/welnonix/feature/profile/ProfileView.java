/*
 * Profile screen view contract; it combines loading and error display and adds nothing.
 */
package ru.welnonix.feature.profile;

import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.common.view.ErrorView;

public interface ProfileView extends LoadingView, ErrorView {
}
