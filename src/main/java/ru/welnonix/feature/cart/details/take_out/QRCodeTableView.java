/*
 * Screen contract for QR table entry: loading, comment saved, and table number error.
 */
package ru.welnonix.feature.cart.details.take_out;

import ru.welnonix.feature.base.LoadingView;

public interface QRCodeTableView extends LoadingView {
    void onTableCommentSaved();

    void tableNumberFieldError();
}
