/*
 * Describes the loader state for the view layer; the private constructor means instances come only
 * from start() and loadData(), each holding one LoaderType.
 */
package ru.welnonix.state_machine.view_dto

class LoaderViewDTO private constructor(val type: LoaderType) {
    enum class LoaderType {
        START, LOAD_DATA
    }

    companion object {
        @JvmStatic
        fun start(): LoaderViewDTO {
            return LoaderViewDTO(LoaderType.START)
        }

        @JvmStatic
        fun loadData(): LoaderViewDTO {
            return LoaderViewDTO(LoaderType.LOAD_DATA)
        }
    }
}
