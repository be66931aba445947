package app.obrivik;

import io.reactivex.Observable;
import ru.welnonix.domain.model.sse.SseEvent;

/**
 * Returns an RxJava Observable on each call and takes no input.
 */
public interface ObservableProvider {
    Observable<SseEvent> invoke();
}
