/*
 * Wires the dish detail activity's view fields from a source view: the constructor looks up each
 * id and assigns it, and unbind later sets the same fields back to null. The constructor fails on
 * the first id that is missing or of the wrong type, so the layout given as source must contain
 * every one of them. After the first unbind the target reference is gone, and any later call
 * throws instead of clearing again.
 */
package ru.welnonix.feature.menu.dish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.R;
import ru.welnonix.feature.menu.AddToBasketButtonView;

public final class DishDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which uses it as a single-use marker.
	 */
	private DishDetailActivity target;

	/**
	 * Must run on the main thread; lookups run in field order, so when several ids are missing the
	 * error names the first one reached.
	 */
	@UiThread
	public DishDetailActivity_ViewBinding(DishDetailActivity target, View source) {
		this.target = target;

		// Each quoted field name appears only in the error raised when its lookup fails.
		target.pageScroll = Utils.findRequiredViewAsType(source, R.id.page_scroll_view, "field 'pageScroll'", NestedScrollView.class);
		target.closeButton = Utils.findRequiredViewAsType(source, R.id.dish_close_button, "field 'closeButton'", ImageButton.class);
		target.backButton = Utils.findRequiredViewAsType(source, R.id.dish_back_button, "field 'backButton'", ImageButton.class);
		target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTv'", TextView.class);
		target.dishImageView = Utils.findRequiredViewAsType(source, R.id.dish_image, "field 'dishImageView'", ImageView.class);
		target.dishImageShimmer = Utils.findRequiredViewAsType(source, R.id.dish_image_shimmer, "field 'dishImageShimmer'", ShimmerFrameLayout.class);
		target.mandatoryModifierRecycler = Utils.findRequiredViewAsType(source, R.id.mandatory_modifiers_recycler, "field 'mandatoryModifierRecycler'", RecyclerView.class);
		target.optionalModifierRecycler = Utils.findRequiredViewAsType(source, R.id.optional_modifiers_recycler, "field 'optionalModifierRecycler'", RecyclerView.class);
		target.optionalModifierGroupsRecycler = Utils.findRequiredViewAsType(source, R.id.optional_modifier_groups_recycler, "field 'optionalModifierGroupsRecycler'", RecyclerView.class);
		target.additionsContainer = Utils.findRequiredViewAsType(source, R.id.additions_container, "field 'additionsContainer'", LinearLayout.class);
		target.additionsTitle = Utils.findRequiredViewAsType(source, R.id.additions_title, "field 'additionsTitle'", TextView.class);
		target.additionsRecycler = Utils.findRequiredViewAsType(source, R.id.additions_recycler, "field 'additionsRecycler'", RecyclerView.class);
		target.selectedModifierRecycler = Utils.findRequiredViewAsType(source, R.id.selected_modifiers_recycler, "field 'selectedModifierRecycler'", RecyclerView.class);
		// Uses the untyped lookup, so any view class is accepted for this divider; the same holds
		// for modifiersShimmerDivider below.
		target.selectedModifierDivider = Utils.findRequiredView(source, R.id.selected_modifiers_divider, "field 'selectedModifierDivider'");
		target.dishDetailCalculator = Utils.findRequiredViewAsType(source, R.id.dish_calculate_layout, "field 'dishDetailCalculator'", ViewGroup.class);
		target.incrementBtn = Utils.findRequiredViewAsType(source, R.id.btn_increment, "field 'incrementBtn'", Button.class);
		target.decrementBtn = Utils.findRequiredViewAsType(source, R.id.btn_decrement, "field 'decrementBtn'", Button.class);
		target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
		target.tuneContainer = Utils.findRequiredViewAsType(source, R.id.tune_container, "field 'tuneContainer'", LinearLayout.class);
		// The custom button inflates its own children in its constructor, so they exist by the
		// time it is found here; its delegate, flags, type and listener are set through its public
		// methods, not here.
		target.addToBasketButton = Utils.findRequiredViewAsType(source, R.id.button_add_to_basket, "field 'addToBasketButton'", AddToBasketButtonView.class);
		target.optionalContainer = Utils.findRequiredViewAsType(source, R.id.optional_modifiers_container, "field 'optionalContainer'", LinearLayout.class);
		target.hundredCompositionTextView = Utils.findRequiredViewAsType(source, R.id.hundred_composition_text_view, "field 'hundredCompositionTextView'", TextView.class);
		target.totalCompositionTextView = Utils.findRequiredViewAsType(source, R.id.total_composition_text_view, "field 'totalCompositionTextView'", TextView.class);
		target.compositionRecycler = Utils.findRequiredViewAsType(source, R.id.composition_recycler, "field 'compositionRecycler'", RecyclerView.class);
		target.compositionText = Utils.findRequiredViewAsType(source, R.id.composition_text, "field 'compositionText'", TextView.class);
		target.dishDescription = Utils.findRequiredViewAsType(source, R.id.dish_description, "field 'dishDescription'", TextView.class);
		target.modifiersShimmer = Utils.findRequiredViewAsType(source, R.id.modifiers_shimmer, "field 'modifiersShimmer'", ShimmerFrameLayout.class);
		target.modifiersShimmerDivider = Utils.findRequiredView(source, R.id.modifiers_shimmer_divider, "field 'modifiersShimmerDivider'");
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copies the field to a local so the target can be cleared before its views are; that
		// order makes a repeated call fail at the null check.
		DishDetailActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Clears every reference assigned in the constructor, in the same order, so the activity
		// holds no views once unbound; any new binding added above needs a matching line here.
		target.pageScroll = null;
		target.closeButton = null;
		target.backButton = null;
		target.toolbarTitleTv = null;
		target.dishImageView = null;
		target.dishImageShimmer = null;
		target.mandatoryModifierRecycler = null;
		target.optionalModifierRecycler = null;
		target.optionalModifierGroupsRecycler = null;
		target.additionsContainer = null;
		target.additionsTitle = null;
		target.additionsRecycler = null;
		target.selectedModifierRecycler = null;
		target.selectedModifierDivider = null;
		target.dishDetailCalculator = null;
		target.incrementBtn = null;
		target.decrementBtn = null;
		target.count = null;
		target.tuneContainer = null;
		target.addToBasketButton = null;
		target.optionalContainer = null;
		target.hundredCompositionTextView = null;
		target.totalCompositionTextView = null;
		target.compositionRecycler = null;
		target.compositionText = null;
		target.dishDescription = null;
		target.modifiersShimmer = null;
		target.modifiersShimmerDivider = null;
	}
}
