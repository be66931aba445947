package app.text

/**
 * Пустой обработчик строкового значения
 */
val emptyHandler: (String) -> Unit = { }
