/*
 * Holds the ten child views of the ypay_view_split_item layout in typed final fields, among them
 * two ConstraintLayout Barrier helpers and a SplitProgressView. bind is the only place that builds
 * an instance. It resolves each id in declaration order and stops at the first missing one with an
 * exception that names it. inflate puts the layout's views into a given parent and binds that
 * parent, so callers work through the same root they passed in.
 */
package com.yandex.pay.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.feature.splitview.R;
import com.yandex.pay.feature.splitview.parts.progress.SplitProgressView;

public final class YpayViewSplitItemBinding implements ViewBinding {
  /**
   * Either the view handed to bind, or, through inflate, the parent the layout was added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ypayAnnotation;

  @NonNull
  public final TextView ypayAnnotationTags;

  /**
   * Barriers are looked up like any other child, so a layout without this id fails bind even
   * though a barrier draws nothing.
   */
  @NonNull
  public final Barrier ypayBottomBarrier;

  @NonNull
  public final Barrier ypayControllersBarrier;

  @NonNull
  public final View ypayDelimiter;

  @NonNull
  public final TextView ypayExpandDescription;

  @NonNull
  public final View ypayItemBackground;

  @NonNull
  public final TextView ypayItemTitleText;

  @NonNull
  public final SplitProgressView ypayProgressView;

  @NonNull
  public final ImageView ypaySplitItemRadio;

  private YpayViewSplitItemBinding(@NonNull View rootView, @NonNull TextView ypayAnnotation,
      @NonNull TextView ypayAnnotationTags, @NonNull Barrier ypayBottomBarrier,
      @NonNull Barrier ypayControllersBarrier, @NonNull View ypayDelimiter,
      @NonNull TextView ypayExpandDescription, @NonNull View ypayItemBackground,
      @NonNull TextView ypayItemTitleText, @NonNull SplitProgressView ypayProgressView,
      @NonNull ImageView ypaySplitItemRadio) {
    this.rootView = rootView;
    this.ypayAnnotation = ypayAnnotation;
    this.ypayAnnotationTags = ypayAnnotationTags;
    this.ypayBottomBarrier = ypayBottomBarrier;
    this.ypayControllersBarrier = ypayControllersBarrier;
    this.ypayDelimiter = ypayDelimiter;
    this.ypayExpandDescription = ypayExpandDescription;
    this.ypayItemBackground = ypayItemBackground;
    this.ypayItemTitleText = ypayItemTitleText;
    this.ypayProgressView = ypayProgressView;
    this.ypaySplitItemRadio = ypaySplitItemRadio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSplitItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block because the failure path after it needs the last id that was
    // tried.
    int id;
    // Leaving this block by break means some lookup returned null; reaching the return at its end
    // is the only way to succeed.
    missingId: {
      id = R.id.ypay_annotation;
      TextView ypayAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (ypayAnnotation == null) {
        break missingId;
      }

      id = R.id.ypay_annotation_tags;
      TextView ypayAnnotationTags = ViewBindings.findChildViewById(rootView, id);
      if (ypayAnnotationTags == null) {
        break missingId;
      }

      id = R.id.ypay_bottom_barrier;
      // findChildViewById returns whatever type the result is assigned to, so a view with this id
      // but a different class fails with ClassCastException, not with the missing-view error.
      Barrier ypayBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomBarrier == null) {
        break missingId;
      }

      id = R.id.ypay_controllers_barrier;
      Barrier ypayControllersBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ypayControllersBarrier == null) {
        break missingId;
      }

      id = R.id.ypay_delimiter;
      View ypayDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (ypayDelimiter == null) {
        break missingId;
      }

      id = R.id.ypay_expand_description;
      TextView ypayExpandDescription = ViewBindings.findChildViewById(rootView, id);
      if (ypayExpandDescription == null) {
        break missingId;
      }

      id = R.id.ypay_item_background;
      View ypayItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBackground == null) {
        break missingId;
      }

      id = R.id.ypay_item_title_text;
      TextView ypayItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemTitleText == null) {
        break missingId;
      }

      id = R.id.ypay_progress_view;
      SplitProgressView ypayProgressView = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressView == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier view is present.
      id = R.id.ypay_split_item_radio;
      ImageView ypaySplitItemRadio = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitItemRadio == null) {
        break missingId;
      }

      return new YpayViewSplitItemBinding(rootView, ypayAnnotation, ypayAnnotationTags,
          ypayBottomBarrier, ypayControllersBarrier, ypayDelimiter, ypayExpandDescription,
          ypayItemBackground, ypayItemTitleText, ypayProgressView, ypaySplitItemRadio);
    }
    // Resolves the id to its resource name, in package:id/name form, so the message shows the
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static YpayViewSplitItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is checked explicitly because the NonNull annotation is not enforced when the code
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the inflated views to parent; bind then searches parent's children, so getRoot
    // returns parent itself.
    inflater.inflate(R.layout.ypay_view_split_item, parent);
    return bind(parent);
  }
}
