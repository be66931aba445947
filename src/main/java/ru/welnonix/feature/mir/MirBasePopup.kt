package ru.welnonix.feature.mir

import ru.welnonix.feature.base.SlideDownDialog

/**
 * Base of the Mir cashback popups: a slide-down dialog with no close listener of its own; the
 * popup closes through its slide-down view.
 */
abstract class MirBasePopup : SlideDownDialog()
