/*
 * Binds a ConstraintLayout root with a hint, a clear button, a search EditText, a title and a
 * nested FrameContainerBinding. The static bind method finds each child by id and stops at the
 * first absent one with a NullPointerException naming it. Otherwise it returns an instance built
 * by the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class SearchBarBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextView hint;

  /**
   * A nested binding made from the view with id state_block, not the raw view.
   */
  @NonNull
  public final FrameContainerBinding stateBlock;

  /**
   * Filled from the view with id search_title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final EditText searchInput;

  private SearchBarBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton clearButton,
      @NonNull TextView hint, @NonNull FrameContainerBinding stateBlock, @NonNull TextView title,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.hint = hint;
    this.stateBlock = stateBlock;
    this.title = title;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run as hint, clear_button, search_input, state_block, search_title, and the first
    // null one decides the reported id.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.state_block;
      View stateBlock = ViewBindings.findChildViewById(rootView, id);
      if (stateBlock == null) {
        break missingId;
      }
      // The nested bind runs as soon as the state block is found, so any failure inside it
      // surfaces before search_title is checked.
      FrameContainerBinding binding_stateBlock = FrameContainerBinding.bind(stateBlock);

      id = R.id.search_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so missing views are reported before a wrong
      // root type.
      return new SearchBarBinding2((ConstraintLayout) rootView, clearButton, hint,
          binding_stateBlock, title, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
