/*
 * Binds a LinearLayout root with five required children: a RateOrderHeaderView, a
 * CollapsingRatingBarView, two TextViews and a RecyclerView. bind checks them in the order header,
 * rating bar, subtitle, list, title. It throws NullPointerException naming the first one it cannot
 * find; getRoot returns the root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.guest_happiness.view.CollapsingRatingBarView;
import ru.welnonix.feature.guest_happiness.view.RateOrderHeaderView;

public final class RateOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RateOrderHeaderView headerView;
    @NonNull
    public final CollapsingRatingBarView ratingBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView commentList;
    @NonNull
    public final TextView footerText;

    private RateOrderBinding(@NonNull LinearLayout linearLayout, @NonNull RateOrderHeaderView rateOrderHeaderView, @NonNull CollapsingRatingBarView collapsingRatingBarView, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.headerView = rateOrderHeaderView;
        this.ratingBar = collapsingRatingBarView;
        this.titleText = textView;
        this.commentList = recyclerView;
        this.footerText = textView2;
    }

    @NonNull
    public static RateOrderBinding bind(@NonNull View view) {
        // id records the current lookup so the final exception can name it; for example, a missing
        // list leaves id at R.id.order_review_rv.
        int id = R.id.order_review_header;
        RateOrderHeaderView rateOrderHeaderView = ViewBindings.findChildViewById(view, id);
        if (rateOrderHeaderView != null) {
            id = R.id.order_review_rating_bar;
            CollapsingRatingBarView collapsingRatingBarView = ViewBindings.findChildViewById(view, id);
            if (collapsingRatingBarView != null) {
                id = R.id.order_review_rating_bar_subtitle_tv;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.order_review_rv;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.order_review_title_tv;
                        TextView textView2 = ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // The rating-bar subtitle view fills titleText and the
                            // order_review_title_tv view fills footerText. The root cast throws
                            // ClassCastException for any view that is not a LinearLayout.
                            return new RateOrderBinding((LinearLayout) view, rateOrderHeaderView, collapsingRatingBarView, textView, recyclerView, textView2);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the lookups after it are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
