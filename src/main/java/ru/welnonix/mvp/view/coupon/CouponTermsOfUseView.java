/*
 * Moxy view contract with one call that fills the terms-of-use text; the latest text is replayed
 * to a recreated view.
 */
package ru.welnonix.mvp.view.coupon;

import java.util.Iterator;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.mvp.view.ChallengeCompleteView;

public interface CouponTermsOfUseView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void fillTermsOfUseText(String termsOfUse);
}
