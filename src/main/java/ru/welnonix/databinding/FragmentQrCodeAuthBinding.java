/*
 * Binds the QR code authorization screen under a FrameLayout root. It exposes a scan layout, a
 * scanner container, two images, a divider, top and bottom line images, a state message and a
 * loader, a permission layout, an action button, an error layout and an exit container. The
 * inflate overloads read fragment_qr_code_auth and pass the root to bind, which looks up all
 * thirteen ids in a fixed order and throws on the first missing one. The private constructor only
 * stores what bind found, so a returned binding has every field non-null.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class FragmentQrCodeAuthBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a FrameLayout; it is not one of the thirteen looked-up
   * views.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout qrScanLayout;

  @NonNull
  public final FrameLayout scannerContainer;

  @NonNull
  public final ImageView firstImage;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final ImageView qrScannerTopLine;

  @NonNull
  public final ImageView qrScannerBottomLine;

  @NonNull
  public final TextView scanningStateMessage;

  @NonNull
  public final ProgressBar scannerLoader;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout qrAuthError;

  @NonNull
  public final FrameLayout qrAuthScannerExit;

  @NonNull
  public final ImageView secondImage;

  /**
   * Private; instances come only from bind, which passes the views in the same order as the fields
   * are declared.
   */
  private FragmentQrCodeAuthBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout qrScanLayout, @NonNull FrameLayout scannerContainer, @NonNull ImageView firstImage, @NonNull View firstDivider, @NonNull ImageView qrScannerTopLine, @NonNull ImageView qrScannerBottomLine, @NonNull TextView scanningStateMessage, @NonNull ProgressBar scannerLoader, @NonNull LinearLayout permissionLayout, @NonNull Button actionButton, @NonNull LinearLayout qrAuthError, @NonNull FrameLayout qrAuthScannerExit, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.qrScanLayout = qrScanLayout;
    this.scannerContainer = scannerContainer;
    this.firstImage = firstImage;
    this.firstDivider = firstDivider;
    this.qrScannerTopLine = qrScannerTopLine;
    this.qrScannerBottomLine = qrScannerBottomLine;
    this.scanningStateMessage = scanningStateMessage;
    this.scannerLoader = scannerLoader;
    this.permissionLayout = permissionLayout;
    this.actionButton = actionButton;
    this.qrAuthError = qrAuthError;
    this.qrAuthScannerExit = qrAuthScannerExit;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Reads fragment_qr_code_auth with attach false so that bind gets the layout root rather than
    // the parent; addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qr_code_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeAuthBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Lookup order is qrScanLayout, scanner_container, firstImage, firstDivider, the two scanner
    // lines, scanningStateMessage, scannerLoader, permissionLayout, actionButton, qrAuthError,
    // qrAuthScannerExit, secondImage; a break at any step skips the rest. Example: if
    // scannerLoader is missing, the seven views before it were found and the message names
    // scannerLoader.
    missingId: {
      id = R.id.qrScanLayout;
      FrameLayout qrScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrScanLayout == null) {
        break missingId;
      }

      id = R.id.scanner_container;
      FrameLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.qrScannerTopLine;
      ImageView qrScannerTopLine = ViewBindings.findChildViewById(rootView, id);
      if (qrScannerTopLine == null) {
        break missingId;
      }

      id = R.id.qrScannerBottomLine;
      ImageView qrScannerBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (qrScannerBottomLine == null) {
        break missingId;
      }

      id = R.id.scanningStateMessage;
      TextView scanningStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (scanningStateMessage == null) {
        break missingId;
      }

      id = R.id.scannerLoader;
      ProgressBar scannerLoader = ViewBindings.findChildViewById(rootView, id);
      if (scannerLoader == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.qrAuthError;
      LinearLayout qrAuthError = ViewBindings.findChildViewById(rootView, id);
      if (qrAuthError == null) {
        break missingId;
      }

      id = R.id.qrAuthScannerExit;
      FrameLayout qrAuthScannerExit = ViewBindings.findChildViewById(rootView, id);
      if (qrAuthScannerExit == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout root to be
      // a FrameLayout.
      return new FragmentQrCodeAuthBinding((FrameLayout) rootView, qrScanLayout, scannerContainer, firstImage, firstDivider, qrScannerTopLine, qrScannerBottomLine, scanningStateMessage, scannerLoader, permissionLayout, actionButton, qrAuthError, qrAuthScannerExit, secondImage);
    }
    // getResourceName converts the int id to its package:id/entry name for the message; mixed-case
    // entries such as qrAuthError appear as written.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
