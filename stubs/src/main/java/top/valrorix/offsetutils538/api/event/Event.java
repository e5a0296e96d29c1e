// Stand-in for OffsetUtils538's Event: a list of listeners whose invoker is made from them on each call.
package top.valrorix.offsetutils538.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Event<T> {
    void listen(T listener);

    T getInvoker();

    @SuppressWarnings("unchecked")
    static <T> Event<T> createEvent(Class<? super T> type, Function<T[], T> invokerFactory) {
        final List<T> listeners = new ArrayList<>();
        return new Event<>() {
            @Override
            public void listen(T listener) {
                listeners.add(listener);
            }

            @Override
            public T getInvoker() {
                return invokerFactory.apply(listeners.toArray((T[]) Array.newInstance(type, 0)));
            }
        };
    }
}
