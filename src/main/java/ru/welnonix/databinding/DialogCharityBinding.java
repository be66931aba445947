/*
 * Wraps the dialog_charity layout, whose top view is itself a NewSlideDownView, and exposes a
 * close button image and a WebView beneath it. inflate creates the tree and defers to bind, which
 * finds both children by id and returns them with the root. A missing child stops bind with an
 * exception naming that id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogCharityBinding implements ViewBinding {
  /**
   * The root is typed as NewSlideDownView, so getRoot returns the slide-down container itself
   * rather than a plain layout.
   */
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final WebView webView;

  private DialogCharityBinding(@NonNull NewSlideDownView rootView, @NonNull ImageView closeButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCharityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCharityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; with attachToParent true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_charity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCharityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close_button is checked before web_view, so if both are absent the message names
      // close_button.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting requires the layout's top view to be a NewSlideDownView.
      return new DialogCharityBinding((NewSlideDownView) rootView, closeButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
