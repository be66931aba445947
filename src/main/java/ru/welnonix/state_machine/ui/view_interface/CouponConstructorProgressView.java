package ru.welnonix.state_machine.ui.view_interface;

import java.util.List;

import ru.welnonix.state_machine.view_dto.ProgressItem;

/**
 * The progress ladder above the constructor steps.
 */
public interface CouponConstructorProgressView {

    void renderProgress(List<ProgressItem> progressItems);

    void scrollToPosition(int position);
}
