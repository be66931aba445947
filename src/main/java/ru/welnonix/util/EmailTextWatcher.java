/*
 * Validates an EditText against a regular expression on every edit and calls its listener
 * afterwards. The constructor chooses the display mode: the drawable constructor shows valid or
 * invalid icons, while the colour constructor recolours the text. Validation stays off until one
 * of the three enabling setters is called. In icon mode nothing is drawn until
 * `setShowIcon(true)`. `isValid` can also be called directly at any time, whether or not live
 * display is on.
 */
package ru.welnonix.util;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

/**
 * Checks an input field against a regular expression while the user types and reports every change
 * to its listener. The state is shown either as a valid/invalid icon (in the given image view, or at
 * the end of the field) or as the text colour, once validation is switched on.
 */
public class EmailTextWatcher implements TextWatcher {

    public interface EmailValidationListener {
        void afterTextChanged();
    }

    private final EditText editText;
    @Nullable
    private final ImageView iconView;
    private final Pattern pattern;
    @Nullable
    private final Drawable validDrawable;
    @Nullable
    private final Drawable invalidDrawable;
    private final boolean useColors;
    private final int validColor;
    private final int invalidColor;
    private final EmailValidationListener listener;

    private boolean validationEnabled;
    private boolean showIcon;
    private boolean required;

    public EmailTextWatcher(EditText editText, @Nullable ImageView iconView, String regex,
                            @Nullable Drawable validDrawable, @Nullable Drawable invalidDrawable,
                            EmailValidationListener listener) {
        this.editText = editText;
        this.iconView = iconView;
        // The expression is compiled once here, so a malformed regex throws PatternSyntaxException
        // when the watcher is constructed.
        this.pattern = Pattern.compile(regex);
        this.validDrawable = validDrawable;
        this.invalidDrawable = invalidDrawable;
        this.useColors = false;
        this.validColor = 0;
        this.invalidColor = 0;
        this.listener = listener;
    }

    public EmailTextWatcher(EditText editText, @Nullable ImageView iconView, String regex,
                            @ColorInt int validColor, @ColorInt int invalidColor,
                            EmailValidationListener listener) {
        this.editText = editText;
        this.iconView = iconView;
        this.pattern = Pattern.compile(regex);
        this.validDrawable = null;
        this.invalidDrawable = null;
        this.useColors = true;
        this.validColor = validColor;
        this.invalidColor = invalidColor;
        this.listener = listener;
    }

    /**
     * This setter and the next two all write the same flag, so whichever is called last decides.
     */
    public void setValidationEnabled(boolean enabled) {
        this.validationEnabled = enabled;
    }

    public void setAutoValidate(boolean autoValidate) {
        this.validationEnabled = autoValidate;
    }

    public void setLiveValidation(boolean liveValidation) {
        this.validationEnabled = liveValidation;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /**
     * A required field is invalid while empty; otherwise the expression decides.
     */
    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isValid() {
        String text = editText.getText() == null ? "" : editText.getText().toString().trim();
        // When the field is not required, empty text still goes to the pattern, so the result
        // depends on whether the expression matches "".
        if (text.isEmpty() && required) {
            return false;
        }
        return pattern.matcher(text).matches();
    }

    public boolean isEmailValid() {
        return isValid();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (validationEnabled) {
            // Emptiness here uses the untrimmed length, so text made only of spaces counts as
            // non-empty and gets an icon.
            showState(isValid(), s.length() == 0);
        }
        // The listener is called after every change, even when validation is off.
        listener.afterTextChanged();
    }

    private void showState(boolean valid, boolean empty) {
        // Colour mode returns before the `showIcon` check, so that flag has no effect there.
        if (useColors) {
            editText.setTextColor(valid ? validColor : invalidColor);
            return;
        }
        if (!showIcon) {
            return;
        }
        // An empty field clears the icon instead of marking it invalid.
        Drawable icon = empty ? null : (valid ? validDrawable : invalidDrawable);
        if (iconView != null) {
            iconView.setImageDrawable(icon);
        } else {
            // Without an image view, the icon goes at the end of the field, and the start, top and
            // bottom compound drawables are set to null.
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
        }
    }
}
