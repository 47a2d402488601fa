/*
 * Continuation-shaped callback: a coroutine context plus a resumeWith that receives each update.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ObservableSource {
    CoroutineContext getContext();
    void resumeWith(Object update);
}
