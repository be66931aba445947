/*
 * Looks up each required view of an OrderCheckActivity under a root view, stores it into the
 * activity's matching field, and loads one string array resource into rateDescriptions. unbind
 * later nulls those view fields. The constructor must run on the UI thread after the layout
 * holding every listed id is in place, because each lookup is required and fails when the id is
 * absent or the view has the wrong type. The binding holds the activity only from construction
 * until the first unbind, and any later unbind throws.
 */
package ru.welnonix.feature.order.detail;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.simpleratingbar.SimpleRatingBar;

public class OrderCheckActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind relies on it becoming null to
     * detect a repeated call.
     */
    private OrderCheckActivity boundActivity;

    @UiThread
    public OrderCheckActivity_ViewBinding(OrderCheckActivity target, View source) {
        this.boundActivity = target;
        target.mFullScreen = Utils.findRequiredViewAsType(source, 2131363160, "field 'mFullScreen'", ViewGroup.class);
        // Lookups without a class argument get no type check here, so any view type under this id
        // is accepted.
        target.mCloseBtn = Utils.findRequiredView(source, 2131363154, "field 'mCloseBtn'");
        target.mWebView = Utils.findRequiredViewAsType(source, 2131363163, "field 'mWebView'", WebView.class);
        target.mCheckContainer = Utils.findRequiredView(source, 2131363155, "field 'mCheckContainer'");
        target.receiptDivider = Utils.findRequiredView(source, 2131363376, "field 'receiptDivider'");
        target.mMessageBlock = Utils.findRequiredView(source, 2131363157, "field 'mMessageBlock'");
        target.mRateStarBlock = Utils.findRequiredView(source, 2131363158, "field 'mRateStarBlock'");
        target.rateOrderContainer = Utils.findRequiredView(source, 2131363372, "field 'rateOrderContainer'");
        target.mShowCheckBtn = Utils.findRequiredView(source, 2131363161, "field 'mShowCheckBtn'");
        target.repeatOrderButton = Utils.findRequiredView(source, 2131363401, "field 'repeatOrderButton'");
        target.mainButton = Utils.findRequiredViewAsType(source, 2131363159, "field 'mainButton'", Button.class);
        target.mRefusedStamp = Utils.findRequiredViewAsType(source, 2131363162, "field 'mRefusedStamp'", ImageView.class);
        target.commentEditText = Utils.findRequiredViewAsType(source, 2131362318, "field 'commentEditText'", EditText.class);
        // Routing the rating bar through a local has the same effect as assigning it directly.
        SimpleRatingBar simpleRatingBar = Utils.findRequiredViewAsType(source, 2131363373, "field 'ratingBar'", SimpleRatingBar.class);
        target.ratingBar = simpleRatingBar;
        target.rateDescription = Utils.findRequiredViewAsType(source, 2131363371, "field 'rateDescription'", TextView.class);
        target.improvementLayout = Utils.findRequiredViewAsType(source, 2131362805, "field 'improvementLayout'", ViewGroup.class);
        target.improvementVariants = Utils.findRequiredViewAsType(source, 2131362807, "field 'improvementVariants'", ViewGroup.class);
        target.improvementTitle = Utils.findRequiredViewAsType(source, 2131362806, "field 'improvementTitle'", TextView.class);
        target.cleanLayout = Utils.findRequiredView(source, 2131362286, "field 'cleanLayout'");
        target.foodLayout = Utils.findRequiredView(source, 2131362642, "field 'foodLayout'");
        target.orderLayout = Utils.findRequiredView(source, 2131363191, "field 'orderLayout'");
        target.staffLayout = Utils.findRequiredView(source, 2131363631, "field 'staffLayout'");
        target.timeLayout = Utils.findRequiredView(source, 2131363751, "field 'timeLayout'");
        target.titleTv = Utils.findRequiredViewAsType(source, 2131363197, "field 'titleTv'", TextView.class);
        target.commentTitle = Utils.findRequiredView(source, 2131362319, "field 'commentTitle'");
        target.ratingContainer = Utils.findRequiredViewAsType(source, 2131363374, "field 'ratingContainer'", FrameLayout.class);
        target.mOrderItemsListView = Utils.findRequiredViewAsType(source, 2131363190, "field 'mOrderItemsListView'", ViewGroup.class);
        // Resources come from the source view's context rather than from target, so the array
        // follows that context's configuration, such as its locale.
        Resources resources = source.getContext().getResources();
        // rateDescriptions is not a view and is left untouched by unbind, so it stays on the
        // activity after unbinding.
        target.rateDescriptions = resources.getStringArray(2130903046);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local and nulling it before clearing the views means a second
        // call sees null and reaches the exception below.
        OrderCheckActivity target = this.boundActivity;
        if (target != null) {
            this.boundActivity = null;
            target.mFullScreen = null;
            target.mCloseBtn = null;
            target.mWebView = null;
            target.mCheckContainer = null;
            target.receiptDivider = null;
            target.mMessageBlock = null;
            target.mRateStarBlock = null;
            target.rateOrderContainer = null;
            target.mShowCheckBtn = null;
            target.repeatOrderButton = null;
            target.mainButton = null;
            target.mRefusedStamp = null;
            target.commentEditText = null;
            target.ratingBar = null;
            target.rateDescription = null;
            target.improvementLayout = null;
            target.improvementVariants = null;
            target.improvementTitle = null;
            target.cleanLayout = null;
            target.foodLayout = null;
            target.orderLayout = null;
            target.staffLayout = null;
            target.timeLayout = null;
            target.titleTv = null;
            target.commentTitle = null;
            target.ratingContainer = null;
            target.mOrderItemsListView = null;
            return;
        }
        // Reached on any call after the first, since boundActivity is only ever null after a
        // successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
