/*
 * Gives typed access to the nine child views of the bank-selection layout, which has a
 * ConstraintLayout root and includes a back button, a search field, a recycler, two containers, a
 * reload button and three text views. A caller either calls inflate, which builds the view tree
 * and passes it to bind, or calls bind directly on a tree inflated elsewhere. bind resolves every
 * view by id before the private constructor runs, so a returned binding never holds a null field.
 * If any view is missing, bind throws a NullPointerException that names the missing view's
 * resource.
 */
package com.yandex.pay.bolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.presentation.views.contact.ContactEditText;
import com.yandex.pay.bolt.R;
import com.yandex.pay.core.widgets.buttons.BackButtonView;
import com.yandex.pay.core.widgets.buttons.MainButton;

public final class YpayFragmentBankSelectionBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot. bind casts it to ConstraintLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBankSelectionButtonBack;

  @NonNull
  public final ConstraintLayout ypayBankSelectionContainerBanks;

  @NonNull
  public final ConstraintLayout ypayBankSelectionContainerError;

  @NonNull
  public final ContactEditText ypayBankSelectionEditSearching;

  @NonNull
  public final RecyclerView ypayBankSelectionRecyclerBanks;

  @NonNull
  public final MainButton ypayBankSelectionReloadButton;

  @NonNull
  public final TextView ypayBankSelectionTextNotLoad;

  @NonNull
  public final TextView ypayBankSelectionTitleHeader;

  @NonNull
  public final TextView ypayBankSelectionTitleSubtitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * lookup has succeeded.
   */
  private YpayFragmentBankSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayBankSelectionButtonBack,
      @NonNull ConstraintLayout ypayBankSelectionContainerBanks,
      @NonNull ConstraintLayout ypayBankSelectionContainerError,
      @NonNull ContactEditText ypayBankSelectionEditSearching,
      @NonNull RecyclerView ypayBankSelectionRecyclerBanks,
      @NonNull MainButton ypayBankSelectionReloadButton,
      @NonNull TextView ypayBankSelectionTextNotLoad,
      @NonNull TextView ypayBankSelectionTitleHeader,
      @NonNull TextView ypayBankSelectionTitleSubtitle) {
    this.rootView = rootView;
    this.ypayBankSelectionButtonBack = ypayBankSelectionButtonBack;
    this.ypayBankSelectionContainerBanks = ypayBankSelectionContainerBanks;
    this.ypayBankSelectionContainerError = ypayBankSelectionContainerError;
    this.ypayBankSelectionEditSearching = ypayBankSelectionEditSearching;
    this.ypayBankSelectionRecyclerBanks = ypayBankSelectionRecyclerBanks;
    this.ypayBankSelectionReloadButton = ypayBankSelectionReloadButton;
    this.ypayBankSelectionTextNotLoad = ypayBankSelectionTextNotLoad;
    this.ypayBankSelectionTitleHeader = ypayBankSelectionTitleHeader;
    this.ypayBankSelectionTitleSubtitle = ypayBankSelectionTitleSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static YpayFragmentBankSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentBankSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent is used only to build layout
    // params and the explicit addView below does the attaching. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ypay_fragment_bank_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentBankSelectionBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up. After a break it still names the view that was
    // missing, and the code after the labeled block uses it to build the message.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the throw only when
    // a lookup returns null. Views are checked in a fixed order, so only the first missing view is
    // reported: with both the back button and the recycler absent, the message names the back
    // button.
    missingId: {
      id = R.id.ypayBankSelectionButtonBack;
      BackButtonView ypayBankSelectionButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionButtonBack == null) {
        break missingId;
      }

      id = R.id.ypayBankSelectionContainerBanks;
      ConstraintLayout ypayBankSelectionContainerBanks = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionContainerBanks == null) {
        break missingId;
      }

      id = R.id.ypayBankSelectionContainerError;
      ConstraintLayout ypayBankSelectionContainerError = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionContainerError == null) {
        break missingId;
      }

      id = R.id.ypayBankSelectionEditSearching;
      ContactEditText ypayBankSelectionEditSearching = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionEditSearching == null) {
        break missingId;
      }

      id = R.id.ypayBankSelectionRecyclerBanks;
      RecyclerView ypayBankSelectionRecyclerBanks = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionRecyclerBanks == null) {
        break missingId;
      }

      id = R.id.ypayBankSelectionReloadButton;
      MainButton ypayBankSelectionReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionReloadButton == null) {
        break missingId;
      }

      id = R.id.ypayBankSelectionTextNotLoad;
      TextView ypayBankSelectionTextNotLoad = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionTextNotLoad == null) {
        break missingId;
      }

      id = R.id.ypayBankSelectionTitleHeader;
      TextView ypayBankSelectionTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionTitleHeader == null) {
        break missingId;
      }

      id = R.id.ypayBankSelectionTitleSubtitle;
      TextView ypayBankSelectionTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankSelectionTitleSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when every child was
      // found.
      return new YpayFragmentBankSelectionBinding((ConstraintLayout) rootView,
          ypayBankSelectionButtonBack, ypayBankSelectionContainerBanks,
          ypayBankSelectionContainerError, ypayBankSelectionEditSearching,
          ypayBankSelectionRecyclerBanks, ypayBankSelectionReloadButton,
          ypayBankSelectionTextNotLoad, ypayBankSelectionTitleHeader,
          ypayBankSelectionTitleSubtitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // text. The local variable shares its name with the block label, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
