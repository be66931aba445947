/*
 * Binds three guidelines, an image, a title and a LinearLayout that are inflated directly into a
 * caller's ViewGroup instead of under a dedicated root. inflate places those views into the parent
 * and hands the parent to bind, which checks each of the six children in turn and returns the
 * binding or throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class GuidelinesListBinding implements ViewBinding {
  /**
   * Declared as View since it is the parent passed to inflate, or whatever view bind was given, of
   * any layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final Guideline startGuideline;

  private GuidelinesListBinding(@NonNull View rootView,
      @NonNull Guideline centerGuideline, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull ImageView imageView,
      @NonNull LinearLayout contentLayout, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelinesListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run center, end and start guideline, then image, content layout and title; for
    // example, a parent with everything except titleText fails on the last step with id set to
    // R.id.titleText.
    missingId: {
      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is kept without a cast, so this binding works with any container type.
      return new GuidelinesListBinding(rootView, centerGuideline, endGuideline, startGuideline,
          imageView, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuidelinesListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views straight to parent; each call adds another set of them to that
    // parent.
    inflater.inflate(R.layout.guidelines_list, parent);
    // The parent itself becomes the root, so getRoot returns the same container the caller passed
    // in.
    return bind(parent);
  }
}
