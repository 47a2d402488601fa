/*
 * Declares how content is wrapped with saveable state for a value, and how that value's state is
 * later removed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public interface ValueSink {
	void SaveableStateProvider(Object value, Function2 content, Composer composer, int flags);

	void removeState(Object value);
}
