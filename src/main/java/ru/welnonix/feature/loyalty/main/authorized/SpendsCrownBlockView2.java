/*
 * Loading view that can also show a balance passed as a long.
 */
package ru.welnonix.feature.loyalty.main.authorized;

import ru.welnonix.feature.base.LoadingView;

public interface SpendsCrownBlockView2 extends LoadingView {

    void setBalance(long v);
}
