package ru.welnonix.common.ui.recycler.decoration.decorators.round

import ui.outline.RoundMode

/**
 * Этот класс описывает политику скругления для [RecyclerView]
 */
sealed class RoundPolitic {

    // Режим все группы элементов скруглены как и отдельные элементы
    class FixedPolitic(val mode: RoundMode): RoundPolitic()

    // Режим группа элементов имеет 4 угла скругления а отдельно стоящие в группе элементы только два
    data object GroupPolitic : RoundPolitic() {
        /**
         * Overrides the generated data-object name so it prints as "Group".
         */
        override fun toString() = "Group"
    }

}
