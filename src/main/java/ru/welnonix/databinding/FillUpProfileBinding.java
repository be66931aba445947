/*
 * Inflates or wraps the fill_up_profile layout, whose root is a NewSlideDownView, and exposes the
 * app bar, banner, three text input fields, close and submit buttons, loader, title and a focus
 * target as typed fields. Both inflate overloads feed bind, which resolves eleven children in
 * order and stops at the first absent one with a NullPointerException naming it. The root is
 * exposed twice, as getRoot and as fillUpProfileSlideDownView, and both hold the same object.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField;
import ru.welnonix.feature.base.NewSlideDownView;

public final class FillUpProfileBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bannerIv;

  @NonNull
  public final TextInputField birthDateField;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextInputField emailField;

  @NonNull
  public final ConstraintLayout fillUpProfileContentCl;

  /**
   * Set from the root cast in bind, not from a child lookup, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final NewSlideDownView fillUpProfileSlideDownView;

  /**
   * Typed as a plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View focusTarget;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextInputField nameField;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind once every lookup has passed, so all twelve final fields are non-null.
   */
  private FillUpProfileBinding(@NonNull NewSlideDownView rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView bannerIv, @NonNull TextInputField birthDateField,
      @NonNull ImageView closeButton, @NonNull TextInputField emailField,
      @NonNull ConstraintLayout fillUpProfileContentCl,
      @NonNull NewSlideDownView fillUpProfileSlideDownView, @NonNull View focusTarget,
      @NonNull ProgressBar loadingIndicator, @NonNull TextInputField nameField,
      @NonNull Button submitButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerIv = bannerIv;
    this.birthDateField = birthDateField;
    this.closeButton = closeButton;
    this.emailField = emailField;
    this.fillUpProfileContentCl = fillUpProfileContentCl;
    this.fillUpProfileSlideDownView = fillUpProfileSlideDownView;
    this.focusTarget = focusTarget;
    this.loadingIndicator = loadingIndicator;
    this.nameField = nameField;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static FillUpProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillUpProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; addView below attaches the view when asked, and then
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fill_up_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillUpProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break leaves it naming the failed view for the
    // message below.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerIv;
      ImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.birthDateField;
      TextInputField birthDateField = ViewBindings.findChildViewById(rootView, id);
      if (birthDateField == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputField emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.fillUpProfileContentCl;
      ConstraintLayout fillUpProfileContentCl = ViewBindings.findChildViewById(rootView, id);
      if (fillUpProfileContentCl == null) {
        break missingId;
      }

      // The root cast sits after six lookups, so a missing earlier child is reported before a
      // wrong root type could throw ClassCastException here.
      NewSlideDownView fillUpProfileSlideDownView = (NewSlideDownView) rootView;

      id = R.id.focusTarget;
      View focusTarget = ViewBindings.findChildViewById(rootView, id);
      if (focusTarget == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextInputField nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting again gives rootView the same NewSlideDownView as fillUpProfileSlideDownView.
      return new FillUpProfileBinding((NewSlideDownView) rootView, appBar, bannerIv,
          birthDateField, closeButton, emailField, fillUpProfileContentCl,
          fillUpProfileSlideDownView, focusTarget, loadingIndicator, nameField, submitButton,
          title);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
