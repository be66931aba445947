/*
 * Binds the dialog_mir_auth layout: a FrameLayout root holding a WebView and a close image.
 * inflate builds the tree and bind finds both children by id, returning a binding or throwing with
 * the first missing id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

/**
 * Gives typed access to the WebView and close button. The fields are fixed to one inflated tree.
 */
public final class DialogMirAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView closeBtn;

  private DialogMirAuthBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.webView = webView;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMirAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMirAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Whether it is attached is decided by
    // attachToParent just below.
    View root = inflater.inflate(R.layout.dialog_mir_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMirAuthBinding bind(@NonNull View rootView) {
    int id;
    // web_view is checked before close_btn, so if both are missing the message names web_view.
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Casts the root to FrameLayout after both lookups succeed. A root of another type throws
      // ClassCastException.
      return new DialogMirAuthBinding((FrameLayout) rootView, webView, closeBtn);
    }
    // Gives the full resource name of whichever id failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
