/*
 * Moxy view contract for a coupon list split into common and private coupons, with opening a
 * coupon's details and messages for an invalid code or an expired coupon. The list comes from
 * setData and is replayed with its latest arguments. Opening details is one-shot.
 */
package ru.welnonix.mvp.view.coupon;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.common.view.ErrorView;

public interface CouponsListView extends ChallengeCompleteView, ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setData(List<CouponItem> commonCoupons, List<CouponItem> privateCoupons, boolean isAuthorized);

    /**
     * One-shot, so a recreated list does not reopen the details screen.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openCouponDetailed(SourceType sourceType);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> reloadListener);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showInvalidCodeMessage();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCouponExpiredDialog();

    /**
     * A coupon row of the list: its id, name and picture.
     */
    class CouponItem {
        /**
         * The fields are final and set only in the constructor, so an item never changes after it
         * is made. The class defines no equals or hashCode, so two items with the same id compare
         * by identity.
         */
        private final long id;
        private final String title;
        private final String subtitle;

        public CouponItem(long id, String title, String subtitle) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
