package unnamed;

import java.io.Serializable;

public interface SixArgFunction extends qf0 {
    /**
     * The last argument is typed Serializable, not Object, so callers must pass a Serializable.
     */
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Serializable serializable);
}
