/*
 * Callbacks that switch an underlined field between normal and error states, or set its helper
 * text.
 */
package ru.welnonix.common.ui.custom_view.edit.redesign.common.anim.underline;

public interface UnderlineTextListener {
    void changeHelperText(String str);

    void changeStateToError(String str);

    void changeStateToNormal(String str);
}
