/*
 * Connects an OrderCheckActivity to the views of its inflated layout. The constructor looks up
 * each required view under the given root and stores it in the activity's fields. It also attaches
 * debounced click listeners that forward to activity methods, and loads a string array from
 * resources. The six views that get listeners are also kept in private fields of this binder, so
 * unbind can detach those listeners after the activity's own fields are cleared. The constructor
 * runs once on the UI thread, and unbind may then be called at most once, since a second call
 * throws.
 */
package ru.welnonix.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.simpleratingbar.SimpleRatingBar;

import ru.welnonix.util.view.SwipeToBasketButtonView;

public class OrderCheckActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views. Unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private OrderCheckActivity target;

    /**
     * Views holding click listeners are kept here instead of being read back from the activity,
     * because unbind nulls the activity's fields before it removes the listeners.
     */
    private View backView;

    /**
     * cleanLayoutView through timeLayoutView hold the five category rows, which all forward to the
     * same click handler.
     */
    private View cleanLayoutView;

    private View foodLayoutView;

    private View orderLayoutView;

    private View staffLayoutView;

    private View timeLayoutView;

    /**
     * Every lookup goes through Butter Knife's required-view helpers, which throw
     * IllegalStateException naming the quoted field if the id is absent under source. A layout
     * missing any of these ids therefore fails here instead of leaving a null field. The AsType
     * variants also check the view's class.
     */
    @UiThread
    public OrderCheckActivity_ViewBinding(final OrderCheckActivity target, View source) {
        this.target = target;

        // Reused for each view that also needs a listener, so the same instance can be stored in
        // both the activity field and the binder field.
        View view;
        target.contentScrollView = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.scroll_content, "field 'contentScrollView'", ScrollView.class);
        target.mFullScreen = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.web_view_full_screen, "field 'mFullScreen'", ViewGroup.class);
        target.topPadding = Utils.findRequiredView(source, ru.welnonix.R.id.top_padding_layout, "field 'topPadding'");
        target.mCloseBtn = Utils.findRequiredView(source, ru.welnonix.R.id.full_screen_close_btn, "field 'mCloseBtn'");
        target.mWebView = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.check_web_view, "field 'mWebView'", WebView.class);
        target.mCheckContainer = Utils.findRequiredView(source, ru.welnonix.R.id.container_check, "field 'mCheckContainer'");
        target.mRateContainer = Utils.findRequiredView(source, ru.welnonix.R.id.container_rate, "field 'mRateContainer'");
        target.mMessageBlock = Utils.findRequiredView(source, ru.welnonix.R.id.message_block, "field 'mMessageBlock'");
        target.mRateStarBlock = Utils.findRequiredView(source, ru.welnonix.R.id.rate_star_block, "field 'mRateStarBlock'");
        target.mShowCheckBtn = Utils.findRequiredView(source, ru.welnonix.R.id.show_check, "field 'mShowCheckBtn'");
        // The back view is stored untyped, so any View subclass in the layout is accepted; its
        // listener calls returnToInitial with no argument.
        view = Utils.findRequiredView(source, ru.welnonix.R.id.back, "field 'mBackBtn' and method 'returnToInitial'");
        target.mBackBtn = view;
        backView = view;
        // Debounced: a click that arrives before the main thread runs the re-enable step posted by
        // an earlier debounced click is ignored, so a quick double tap does not fire the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnToInitial();
            }
        });
        target.mSwipeToBasketButton = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.swipe_to_basket_button, "field 'mSwipeToBasketButton'", SwipeToBasketButtonView.class);
        target.mRefusedStamp = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.refused_stamp, "field 'mRefusedStamp'", ImageView.class);
        target.commentEditText = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.comment_edit_text, "field 'commentEditText'", EditText.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.rating_bar, "field 'ratingBar'", SimpleRatingBar.class);
        target.rateDescription = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.rate_description, "field 'rateDescription'", TextView.class);
        target.improvementLayout = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.improvement_layout, "field 'improvementLayout'", LinearLayout.class);
        target.improvementVariants = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.improvement_variants, "field 'improvementVariants'", LinearLayout.class);
        target.improvementTitle = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.improvement_title, "field 'improvementTitle'", TextView.class);
        // The five category rows below share one pattern: look up untyped, cast to RelativeLayout,
        // remember the view for unbind, and forward clicks with the clicked view itself. So
        // improvementCategoryClick must tell the categories apart from its argument.
        view = Utils.findRequiredView(source, ru.welnonix.R.id.clean_layout, "field 'cleanLayout' and method 'improvementCategoryClick'");
        // castView throws if the found view is not a RelativeLayout, naming the field in the
        // message.
        target.cleanLayout = Utils.castView(view, ru.welnonix.R.id.clean_layout, "field 'cleanLayout'", RelativeLayout.class);
        cleanLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.improvementCategoryClick(v);
            }
        });
        view = Utils.findRequiredView(source, ru.welnonix.R.id.food_layout, "field 'foodLayout' and method 'improvementCategoryClick'");
        target.foodLayout = Utils.castView(view, ru.welnonix.R.id.food_layout, "field 'foodLayout'", RelativeLayout.class);
        foodLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.improvementCategoryClick(v);
            }
        });
        view = Utils.findRequiredView(source, ru.welnonix.R.id.order_layout, "field 'orderLayout' and method 'improvementCategoryClick'");
        target.orderLayout = Utils.castView(view, ru.welnonix.R.id.order_layout, "field 'orderLayout'", RelativeLayout.class);
        orderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.improvementCategoryClick(v);
            }
        });
        view = Utils.findRequiredView(source, ru.welnonix.R.id.staff_layout, "field 'staffLayout' and method 'improvementCategoryClick'");
        target.staffLayout = Utils.castView(view, ru.welnonix.R.id.staff_layout, "field 'staffLayout'", RelativeLayout.class);
        staffLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.improvementCategoryClick(v);
            }
        });
        view = Utils.findRequiredView(source, ru.welnonix.R.id.time_layout, "field 'timeLayout' and method 'improvementCategoryClick'");
        target.timeLayout = Utils.castView(view, ru.welnonix.R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
        timeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.improvementCategoryClick(v);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.title_tv, "field 'titleTv'", TextView.class);
        target.commentTitle = Utils.findRequiredView(source, ru.welnonix.R.id.comment_title, "field 'commentTitle'");
        target.commentDivider = Utils.findRequiredView(source, ru.welnonix.R.id.comment_divider, "field 'commentDivider'");
        target.improvementDivider = Utils.findRequiredView(source, ru.welnonix.R.id.improvement_divider, "field 'improvementDivider'");
        target.ratingContainer = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.rating_container, "field 'ratingContainer'", FrameLayout.class);

        // The string array is read through the root view's context. It is a plain resource, not a
        // view, so unbind leaves it in place.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.rateDescriptions = res.getStringArray(ru.welnonix.R.array.rate_descriptions);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field nulled before anything else, so a second call sees
        // null and throws instead of clearing twice.
        OrderCheckActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every view field set in the constructor is reset here, so activity code touching these
        // fields after unbind sees null.
        target.contentScrollView = null;
        target.mFullScreen = null;
        target.topPadding = null;
        target.mCloseBtn = null;
        target.mWebView = null;
        target.mCheckContainer = null;
        target.mRateContainer = null;
        target.mMessageBlock = null;
        target.mRateStarBlock = null;
        target.mShowCheckBtn = null;
        target.mBackBtn = null;
        target.mSwipeToBasketButton = null;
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
        target.commentDivider = null;
        target.improvementDivider = null;
        target.ratingContainer = null;

        // Listeners are removed through the binder's own copies, since the activity fields are
        // already null. This also drops each anonymous listener's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        cleanLayoutView.setOnClickListener(null);
        cleanLayoutView = null;
        foodLayoutView.setOnClickListener(null);
        foodLayoutView = null;
        orderLayoutView.setOnClickListener(null);
        orderLayoutView = null;
        staffLayoutView.setOnClickListener(null);
        staffLayoutView = null;
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;
    }
}
