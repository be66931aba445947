package app.callbacks2;

/**
 * Интерфейс для проверки валидности
 */
public interface IsValidCheck {
    /**
     * Проверяет, валидно ли что-то
     *
     */
    boolean invoke();
}
