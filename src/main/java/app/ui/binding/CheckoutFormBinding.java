/*
 * Wraps an already inflated form layout whose root is a ConstraintLayout, holding typed references
 * to sixteen child views and two nested section bindings. The static bind method looks up each
 * child id in a fixed order, wraps the two included sections through FormSectionBinding.bind,
 * casts the root and passes everything to the private constructor. If any lookup returns null,
 * bind stops there and throws a NullPointerException naming that resource id. Because of this, an
 * instance is only ever built with every field set, and getRoot hands back the view given to bind.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField;
import ru.welnonix.common.ui.custom_view.edit.redesign.phone.PhoneTextField;
import ru.welnonix.common.ui.loading.TransparentProgressView;

/**
 * Instances come only from bind, because the constructor is private; all fields are final, so the
 * references stay fixed for the life of the binding.
 */
public final class CheckoutFormBinding implements ViewBinding {
   /**
    * Root view passed to bind, cast to ConstraintLayout; kept private and reached only through
    * getRoot.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final MaterialButton primaryButton;

   /**
    * Holds the view found under R.id.auth_phone_subtitle_tv, while subtitleText holds
    * R.id.auth_phone_title_tv, so go by the ids in bind rather than by the field names.
    */
   @NonNull
   public final MaterialTextView titleText;

   @NonNull
   public final MaterialTextView subtitleText;

   @NonNull
   public final MaterialButton secondaryButton;

   @NonNull
   public final MaterialCheckBox agreeCheckBox;

   /**
    * Holds the ConstraintLayout found under R.id.btn_container, and logoImage below holds the
    * ImageView found under R.id.close_btn.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final ImageView logoImage;

   @NonNull
   public final TransparentProgressView progressView;

   @NonNull
   public final ConstraintLayout inputLayout;

   @NonNull
   public final MaterialButton submitButton;

   @NonNull
   public final LinearLayout buttonsLayout;

   /**
    * Plain View found under R.id.sign_in_input_focus_stub; typed only as View, so subclass methods
    * need a cast.
    */
   @NonNull
   public final View divider;

   @NonNull
   public final PhoneTextField phoneField;

   @NonNull
   public final TextInputField nameField;

   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final MaterialTextView errorText;

   /**
    * Wraps one included section, found by id and passed to FormSectionBinding.bind; bottomSection
    * is built the same way from a second include.
    */
   @NonNull
   public final FormSectionBinding topSection;

   @NonNull
   public final FormSectionBinding bottomSection;

   /**
    * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Several
    * parameters share a type (three MaterialButtons, three MaterialTextViews), so a reorder here
    * must be mirrored in bind's return or views land in the wrong fields without a compile error.
    */
   private CheckoutFormBinding(@NonNull ConstraintLayout rootView,
       @NonNull MaterialButton primaryButton, @NonNull MaterialTextView titleText,
       @NonNull MaterialTextView subtitleText, @NonNull MaterialButton secondaryButton,
       @NonNull MaterialCheckBox agreeCheckBox, @NonNull ConstraintLayout contentLayout,
       @NonNull ImageView logoImage, @NonNull TransparentProgressView progressView,
       @NonNull ConstraintLayout inputLayout, @NonNull MaterialButton submitButton,
       @NonNull LinearLayout buttonsLayout, @NonNull View divider,
       @NonNull PhoneTextField phoneField, @NonNull TextInputField nameField,
       @NonNull NestedScrollView scrollView, @NonNull MaterialTextView errorText,
       @NonNull FormSectionBinding topSection, @NonNull FormSectionBinding bottomSection) {
     this.rootView = rootView;
     this.primaryButton = primaryButton;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
     this.secondaryButton = secondaryButton;
     this.agreeCheckBox = agreeCheckBox;
     this.contentLayout = contentLayout;
     this.logoImage = logoImage;
     this.progressView = progressView;
     this.inputLayout = inputLayout;
     this.submitButton = submitButton;
     this.buttonsLayout = buttonsLayout;
     this.divider = divider;
     this.phoneField = phoneField;
     this.nameField = nameField;
     this.scrollView = scrollView;
     this.errorText = errorText;
     this.topSection = topSection;
     this.bottomSection = bottomSection;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * rootView must be a ConstraintLayout: the cast runs at the return, after all lookups pass, so
    * a wrong root type throws ClassCastException rather than the missing-view message.
    */
   @NonNull
   public static CheckoutFormBinding bind(@NonNull View rootView) {
     // Stops at the first missing child view and reports its id.
     int id;
     // The block ends in a return, so control only reaches the code after it through a break, and
     // id then still holds the id whose lookup failed.
     missingId: {
       // Lookups run in this fixed order; if both auth_skip_btn and close_btn are missing, only
       // auth_skip_btn is reported because it is checked first.
       id = R.id.auth_action_btn;
       MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
       if (primaryButton == null) {
         break missingId;
       }

       id = R.id.auth_phone_subtitle_tv;
       MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.auth_phone_title_tv;
       MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       id = R.id.auth_skip_btn;
       MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
       if (secondaryButton == null) {
         break missingId;
       }

       id = R.id.auth_terms_of_use_cb;
       MaterialCheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
       if (agreeCheckBox == null) {
         break missingId;
       }

       id = R.id.btn_container;
       ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       id = R.id.close_btn;
       ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
       if (logoImage == null) {
         break missingId;
       }

       id = R.id.loading_indicator;
       TransparentProgressView progressView = ViewBindings.findChildViewById(rootView, id);
       if (progressView == null) {
         break missingId;
       }

       id = R.id.main_body_container;
       ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
       if (inputLayout == null) {
         break missingId;
       }

       id = R.id.promo_question_btn;
       MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
       if (submitButton == null) {
         break missingId;
       }

       id = R.id.root_scroll_view_container;
       LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
       if (buttonsLayout == null) {
         break missingId;
       }

       id = R.id.sign_in_input_focus_stub;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = R.id.sign_in_phone_input_tf;
       PhoneTextField phoneField = ViewBindings.findChildViewById(rootView, id);
       if (phoneField == null) {
         break missingId;
       }

       id = R.id.sign_in_promo_input_tf;
       TextInputField nameField = ViewBindings.findChildViewById(rootView, id);
       if (nameField == null) {
         break missingId;
       }

       id = R.id.sign_in_sv;
       NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
       if (scrollView == null) {
         break missingId;
       }

       id = R.id.sign_in_terms_of_use_tv;
       MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
       if (errorText == null) {
         break missingId;
       }

       id = R.id.yandex_id_lower_btn_layout;
       View topSection = ViewBindings.findChildViewById(rootView, id);
       if (topSection == null) {
         break missingId;
       }
       // Unlike the plain views, this include is wrapped by FormSectionBinding.bind before use;
       // the null check above is what lets this method report the include's own id when it is
       // absent.
       FormSectionBinding binding_topSection = FormSectionBinding.bind(topSection);

       id = R.id.yandex_id_upper_btn_layout;
       View bottomSection = ViewBindings.findChildViewById(rootView, id);
       if (bottomSection == null) {
         break missingId;
       }
       FormSectionBinding binding_bottomSection = FormSectionBinding.bind(bottomSection);

       // rootView here is the same object the constructor stores and getRoot later returns.
       return new CheckoutFormBinding((ConstraintLayout) rootView, primaryButton, titleText,
           subtitleText, secondaryButton, agreeCheckBox, contentLayout, logoImage, progressView,
           inputLayout, submitButton, buttonsLayout, divider, phoneField, nameField, scrollView,
           errorText, binding_topSection, binding_bottomSection);
     }
     // getResourceName turns the failing integer id into its full resource name for the message,
     // e.g. a missing close_btn gives a name of the form package:id/close_btn.
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing instead of returning null means callers never receive a partly filled binding.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
