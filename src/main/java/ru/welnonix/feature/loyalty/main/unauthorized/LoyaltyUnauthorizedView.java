/*
 * View contract for the unauthorized loyalty screen, adding nothing to LoadingView.
 */
package ru.welnonix.feature.loyalty.main.unauthorized;

import ru.welnonix.feature.base.LoadingView;

public interface LoyaltyUnauthorizedView extends LoadingView {
}
