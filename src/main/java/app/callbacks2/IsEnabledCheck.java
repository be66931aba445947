package app.callbacks2;

/**
 * Интерфейс для проверки доступности
 */
public interface IsEnabledCheck {
    /**
     * Проверяет, включена ли функция/элемент
     *
     */
    boolean invoke();
}
