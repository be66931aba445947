/*
 * Binds the dish detail screen's views to fields of a DishDetailActivity and connects four
 * clickable views to its handler methods, then undoes all of it on unbind. The constructor looks
 * up each view by id inside the given root view and stores it in the activity's field. For each
 * clickable view it also keeps the view here, so unbind can later detach that view's listener.
 * unbind may run only once after construction: it clears the activity fields and listeners and
 * drops the target, so a second call fails.
 */
package ru.welnonix.ui.activity;

import ru.welnonix.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

import ru.welnonix.util.view.SquareToggleButton;
import ru.welnonix.util.view.SwipeToBasketButtonView;

public final class DishDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    private DishDetailActivity target;

    /**
     * Views kept only so unbind can remove their click listeners; each holds the same object as
     * its activity field, except viewShowComposition, which has no matching field.
     */
    private View viewShowAllergens;

    private View viewHundredComposition;

    private View viewTotalComposition;

    private View viewShowComposition;

    @UiThread
    public DishDetailActivity_ViewBinding(final DishDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call searches source for the id, checks the class and
        // returns the view for assignment; the quoted text names the field and shows up in the
        // exception message if the lookup fails.
        target.pageScroll = Utils.findRequiredViewAsType(source, 2131363218, "field 'pageScroll'", NestedScrollView.class);
        target.dishImageView = Utils.findRequiredViewAsType(source, R.id.decline_btn, "field 'dishImageView'", ImageView.class);
        target.mandatoryModifierRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_restaurant_search_layout, "field 'mandatoryModifierRecycler'", RecyclerView.class);
        target.optionalModifierRecycler = Utils.findRequiredViewAsType(source, R.id.item_promocode_content_container, "field 'optionalModifierRecycler'", RecyclerView.class);
        target.optionalModifierGroupsRecycler = Utils.findRequiredViewAsType(source, R.id.item_promocode_container, "field 'optionalModifierGroupsRecycler'", RecyclerView.class);
        target.otherModifierRecycler = Utils.findRequiredViewAsType(source, R.id.lottie_container, "field 'otherModifierRecycler'", RecyclerView.class);
        target.selectedModifierRecycler = Utils.findRequiredViewAsType(source, R.id.operations_rv, "field 'selectedModifierRecycler'", RecyclerView.class);
        target.dishDetailCalculator = Utils.findRequiredViewAsType(source, R.id.deactivateChallengeSlideDownView, "field 'dishDetailCalculator'", ViewGroup.class);
        target.incrementBtn = Utils.findRequiredViewAsType(source, 2131362573, "field 'incrementBtn'", SquareToggleButton.class);
        target.decrementBtn = Utils.findRequiredViewAsType(source, 2131362571, "field 'decrementBtn'", SquareToggleButton.class);
        target.count = Utils.findRequiredViewAsType(source, 2131362570, "field 'count'", TextView.class);
        target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.decorator_iv, "field 'segmentedGroup'", SegmentedGroup.class);
        target.tuneButton = Utils.findRequiredViewAsType(source, R.id.price_rv, "field 'tuneButton'", RadioButton.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.tuneButtonDisabled = Utils.findRequiredView(source, R.id.price_shimmer, "field 'tuneButtonDisabled'");
        target.infoButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_address_delete, "field 'infoButton'", RadioButton.class);
        target.tuneContainer = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'tuneContainer'", LinearLayout.class);
        target.infoContainer = Utils.findRequiredViewAsType(source, 2131362809, "field 'infoContainer'", LinearLayout.class);
        target.swipeToBasketButton = Utils.findRequiredViewAsType(source, R.id.deactivateChallengeRecycler, "field 'swipeToBasketButton'", SwipeToBasketButtonView.class);
        target.optionalContainer = Utils.findRequiredViewAsType(source, R.id.item_promocode_arrow_icon_iv, "field 'optionalContainer'", LinearLayout.class);
        target.otherContainer = Utils.findRequiredViewAsType(source, 2131363209, "field 'otherContainer'", LinearLayout.class);
        target.dishDescription = Utils.findRequiredViewAsType(source, R.id.deactivateChallengeContent, "field 'dishDescription'", TextView.class);
        target.compositionText = Utils.findRequiredViewAsType(source, R.id.challengeDetailDescription, "field 'compositionText'", TextView.class);
        target.dishInfoLayout = Utils.findRequiredViewAsType(source, 2131362575, "field 'dishInfoLayout'", LinearLayout.class);
        target.allergenText = Utils.findRequiredViewAsType(source, 2131361956, "field 'allergenText'", TextView.class);
        target.compositionLayout = Utils.findRequiredViewAsType(source, R.id.challengeDetailBuyButton, "field 'compositionLayout'", LinearLayout.class);
        target.allergenLayout = Utils.findRequiredViewAsType(source, 2131361955, "field 'allergenLayout'", LinearLayout.class);
        // The view is looked up once and used for both the field and the listener; the description
        // names both, so a failure message says which bindings needed it.
        view = Utils.findRequiredView(source, R.id.orderDetailsContainer, "field 'showAllergensBtn' and method 'showAllergens'");
        // castView narrows the found view to LinearLayout and throws if it is another type.
        target.showAllergensBtn = Utils.castView(view, R.id.orderDetailsContainer, "field 'showAllergensBtn'", LinearLayout.class);
        viewShowAllergens = view;
        // The debouncing listener ignores a click that arrives while it is still disabled from a
        // previous click, so rapid repeated taps can collapse into a single showAllergens call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAllergens();
            }
        });
        target.unitValueText = Utils.findRequiredViewAsType(source, 2131362576, "field 'unitValueText'", TextView.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.defer_status_iv, "field 'weight'", TextView.class);
        target.compositionRecycler = Utils.findRequiredViewAsType(source, R.id.challengeDetailCounter, "field 'compositionRecycler'", RecyclerView.class);
        // Same pattern as the allergen button: this TextView both fills a field and triggers
        // onHundredCompositionClick.
        view = Utils.findRequiredView(source, R.id.dotted_line_view, "field 'hundredCompositionTextView' and method 'onHundredCompositionClick'");
        target.hundredCompositionTextView = Utils.castView(view, R.id.dotted_line_view, "field 'hundredCompositionTextView'", TextView.class);
        viewHundredComposition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHundredCompositionClick();
            }
        });
        // Same pattern again, for the total composition view and its handler.
        view = Utils.findRequiredView(source, R.id.popup_select_restaurant_schedule_container, "field 'totalCompositionTextView' and method 'onTotalCompositionClick'");
        target.totalCompositionTextView = Utils.castView(view, R.id.popup_select_restaurant_schedule_container, "field 'totalCompositionTextView'", TextView.class);
        viewTotalComposition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTotalCompositionClick();
            }
        });
        // Only a listener is attached here and the view is not stored on the activity, so this
        // binding's own field is the only reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.orderDetailsMapViewContainer, "method 'showComposition'");
        viewShowComposition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showComposition();
            }
        });
    }

    @Override
    public void unbind() {
        DishDetailActivity target = this.target;
        // Throws on any call after the first, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the guard above rejects later calls even though
        // this call goes on to use the local copy.
        this.target = null;

        // Nulling each field drops the activity's view references; any activity code that runs
        // after unbind sees null in these fields.
        target.pageScroll = null;
        target.dishImageView = null;
        target.mandatoryModifierRecycler = null;
        target.optionalModifierRecycler = null;
        target.optionalModifierGroupsRecycler = null;
        target.otherModifierRecycler = null;
        target.selectedModifierRecycler = null;
        target.dishDetailCalculator = null;
        target.incrementBtn = null;
        target.decrementBtn = null;
        target.count = null;
        target.segmentedGroup = null;
        target.tuneButton = null;
        target.tuneButtonDisabled = null;
        target.infoButton = null;
        target.tuneContainer = null;
        target.infoContainer = null;
        target.swipeToBasketButton = null;
        target.optionalContainer = null;
        target.otherContainer = null;
        target.dishDescription = null;
        target.compositionText = null;
        target.dishInfoLayout = null;
        target.allergenText = null;
        target.compositionLayout = null;
        target.allergenLayout = null;
        target.showAllergensBtn = null;
        target.unitValueText = null;
        target.weight = null;
        target.compositionRecycler = null;
        target.hundredCompositionTextView = null;
        target.totalCompositionTextView = null;

        // Listeners are removed before the stored views are dropped, so the views no longer call
        // back into the activity once it is unbound.
        viewShowAllergens.setOnClickListener(null);
        viewShowAllergens = null;
        viewHundredComposition.setOnClickListener(null);
        viewHundredComposition = null;
        viewTotalComposition.setOnClickListener(null);
        viewTotalComposition = null;
        viewShowComposition.setOnClickListener(null);
        viewShowComposition = null;
    }
}
