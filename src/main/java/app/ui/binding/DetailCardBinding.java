/*
 * Collects typed references to the thirty-seven views of a ConstraintLayout-rooted detail card:
 * icons, text views, guidelines, nested header and footer layouts, price and quantity text, a
 * thumbnail, and two ConstraintLayout Groups. Static bind resolves every ID in one fixed sequence,
 * and each step breaks to a shared error path as soon as a view is absent, so one call reports at
 * most one missing ID. After the final lookup the root is cast and passed to the private
 * constructor, along with all thirty-seven children in the same order as the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class DetailCardBinding implements ViewBinding {
  /**
   * The bound root; getRoot returns this object, which is also the view that every lookup in bind
   * searches.
   */
  private final ConstraintLayout rootView;

  public final ImageView iconView;

  /**
   * Declared as plain View, so any view type carrying divider_view satisfies the lookup; no
   * subclass is required.
   */
  public final View dividerView;

  public final ImageView startIcon;

  /**
   * Guideline fields are ConstraintLayout positioning helpers that draw nothing, yet they are
   * still required, so removing one from the layout makes bind throw.
   */
  public final Guideline startGuideline;

  public final ImageView centerIcon;

  public final Guideline centerGuideline;

  public final ImageView endIcon;

  public final ImageView actionIconOne;

  public final ImageView actionIconTwo;

  public final ImageView actionIconThree;

  /**
   * Text fields are plain TextView, so any TextView subclass in the layout passes the assignment
   * in bind.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TextView footerText;

  public final ImageView badgeIcon;

  public final ImageView checkIcon;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  /**
   * A nested ConstraintLayout inside the card; lookups for IDs placed under it still succeed,
   * because each child's findViewById searches that child's whole subtree.
   */
  public final ConstraintLayout headerLayout;

  public final Guideline headerGuideline;

  public final ImageView headerIcon;

  public final ConstraintLayout footerLayout;

  public final Guideline footerGuideline;

  public final TextView priceText;

  public final TextView oldPriceText;

  public final TextView discountText;

  public final TextView quantityText;

  public final ImageView thumbnailView;

  public final ImageView thumbnailBadge;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references, so
   * changing it shows or hides those views together; which views it covers comes from its
   * referenced IDs, not from this class.
   */
  public final Group optionsGroup;

  public final TextView optionOneText;

  public final TextView optionTwoText;

  public final Group extrasGroup;

  public final TextView extraOneText;

  public final TextView extraTwoText;

  public final TextView extraThreeText;

  public final Guideline endGuideline;

  /**
   * Parameter order mirrors both the field order and the argument order in bind; because many
   * parameters share a type, swapping two TextView or ImageView arguments would compile yet bind
   * the wrong views.
   */
  private DetailCardBinding(ConstraintLayout rootView, ImageView iconView, View dividerView,
      ImageView startIcon, Guideline startGuideline, ImageView centerIcon,
      Guideline centerGuideline, ImageView endIcon, ImageView actionIconOne,
      ImageView actionIconTwo, ImageView actionIconThree, TextView titleText,
      TextView subtitleText, TextView captionText, TextView footerText, ImageView badgeIcon,
      ImageView checkIcon, Guideline topGuideline, Guideline bottomGuideline,
      ConstraintLayout headerLayout, Guideline headerGuideline, ImageView headerIcon,
      ConstraintLayout footerLayout, Guideline footerGuideline, TextView priceText,
      TextView oldPriceText, TextView discountText, TextView quantityText, ImageView thumbnailView,
      ImageView thumbnailBadge, Group optionsGroup, TextView optionOneText, TextView optionTwoText,
      Group extrasGroup, TextView extraOneText, TextView extraTwoText, TextView extraThreeText,
      Guideline endGuideline) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.startIcon = startIcon;
    this.startGuideline = startGuideline;
    this.centerIcon = centerIcon;
    this.centerGuideline = centerGuideline;
    this.endIcon = endIcon;
    this.actionIconOne = actionIconOne;
    this.actionIconTwo = actionIconTwo;
    this.actionIconThree = actionIconThree;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.badgeIcon = badgeIcon;
    this.checkIcon = checkIcon;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.headerLayout = headerLayout;
    this.headerGuideline = headerGuideline;
    this.headerIcon = headerIcon;
    this.footerLayout = footerLayout;
    this.footerGuideline = footerGuideline;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.quantityText = quantityText;
    this.thumbnailView = thumbnailView;
    this.thumbnailBadge = thumbnailBadge;
    this.optionsGroup = optionsGroup;
    this.optionOneText = optionOneText;
    this.optionTwoText = optionTwoText;
    this.extrasGroup = extrasGroup;
    this.extraOneText = extraOneText;
    this.extraTwoText = extraTwoText;
    this.extraThreeText = extraThreeText;
    this.endGuideline = endGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Always carries the most recently attempted resource ID, which the error path after the block
    // turns into a name.
    int id;
    missingId: {
      // Several IDs here (detail_icon_view, detail_title_text, detail_subtitle_text,
      // detail_badge_icon) differ from their field names, so renaming a field does not change
      // which ID is looked up.
      id = R.id.detail_icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // findChildViewById only matches by ID, and its return type is taken from the local
      // variable, so a view of another class carrying this ID fails at this assignment with
      // ClassCastException rather than with the missing-view message.
      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.action_icon_one;
      ImageView actionIconOne = ViewBindings.findChildViewById(rootView, id);
      if (actionIconOne == null) {
        break missingId;
      }

      id = R.id.action_icon_two;
      ImageView actionIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionIconTwo == null) {
        break missingId;
      }

      id = R.id.action_icon_three;
      ImageView actionIconThree = ViewBindings.findChildViewById(rootView, id);
      if (actionIconThree == null) {
        break missingId;
      }

      id = R.id.detail_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.detail_badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // header_layout is found before header_guideline and header_icon; if the nested layout is
      // absent, the error names header_layout even when its children are gone too.
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_guideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_guideline;
      Guideline footerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (footerGuideline == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.old_price_text;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.thumbnail_badge;
      ImageView thumbnailBadge = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailBadge == null) {
        break missingId;
      }

      // Groups are required like the views beside them; a layout without options_group stops
      // binding here, before option_one_text is tried.
      id = R.id.options_group;
      Group optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.option_one_text;
      TextView optionOneText = ViewBindings.findChildViewById(rootView, id);
      if (optionOneText == null) {
        break missingId;
      }

      id = R.id.option_two_text;
      TextView optionTwoText = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoText == null) {
        break missingId;
      }

      id = R.id.extras_group;
      Group extrasGroup = ViewBindings.findChildViewById(rootView, id);
      if (extrasGroup == null) {
        break missingId;
      }

      id = R.id.extra_one_text;
      TextView extraOneText = ViewBindings.findChildViewById(rootView, id);
      if (extraOneText == null) {
        break missingId;
      }

      id = R.id.extra_two_text;
      TextView extraTwoText = ViewBindings.findChildViewById(rootView, id);
      if (extraTwoText == null) {
        break missingId;
      }

      id = R.id.extra_three_text;
      TextView extraThreeText = ViewBindings.findChildViewById(rootView, id);
      if (extraThreeText == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups succeeded; the root cast is the last check, so
      // a root that is not a ConstraintLayout yields ClassCastException instead of the
      // missing-view message.
      return new DetailCardBinding((ConstraintLayout) rootView, iconView, dividerView, startIcon,
          startGuideline, centerIcon, centerGuideline, endIcon, actionIconOne, actionIconTwo,
          actionIconThree, titleText, subtitleText, captionText, footerText, badgeIcon, checkIcon,
          topGuideline, bottomGuideline, headerLayout, headerGuideline, headerIcon, footerLayout,
          footerGuideline, priceText, oldPriceText, discountText, quantityText, thumbnailView,
          thumbnailBadge, optionsGroup, optionOneText, optionTwoText, extrasGroup, extraOneText,
          extraTwoText, extraThreeText, endGuideline);
    }
    // Worked case: with every view present except extras_group, id equals R.id.extras_group when
    // the block is left, the message ends with its resource name, and extra_one_text through
    // end_guideline are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException; its message carries the resource
    // name, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
