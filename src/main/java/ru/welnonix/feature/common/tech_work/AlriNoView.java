/*
 * Contract for the technical-work dialog: show works, set dismissibility, close, show loading.
 */
package ru.welnonix.feature.common.tech_work;

import ru.welnonix.domain.model.alrino.AlriNo;
import ru.welnonix.feature.base.LoadingView;

public interface AlriNoView extends LoadingView {
    void closeDialog();

    void showTechWork(AlriNo works);

    void updateDialogState(boolean isDialogDismissible);
}
