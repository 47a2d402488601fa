/*
 * Declares the abstract context that a composition calls back into: initial and paused
 * composition, paused recomposition, invalidation, movable content resolution, registering
 * compositions and composers, and flags for which debug information to collect. startComposing,
 * doneComposing, registerComposer and unregisterComposer default to doing nothing, and
 * getCompositionLocalScope defaults to SharedDefaults.Empty. A concrete subclass therefore only
 * has to supply the abstract members.
 */
package unnamed;

import androidx.collection.ScatterSet;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContentState;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.ShouldPauseCallback;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class ComposeScopeNode {
    /**
     * Empty by default, so subclasses override only the hooks they need.
     */
    public void doneComposing() {}

    /**
     * Every node shares the key SharedDefaults.Empty unless a subclass overrides this method.
     */
    public PersistentCompositionLocalMap getCompositionLocalScope() {
        return SharedDefaults.Empty;
    }

    public void registerComposer(Composer composer) {}

    public void startComposing() {}

    public void unregisterComposer(Composer composer) {}

    public abstract void composeInitial(ControlledComposition anchor, Function2 node);

    /**
     * Paused form of composeInitial: the ShouldPauseCallback is passed as errors and the content
     * lambda as parentComposer. It returns a ScatterSet.
     */
    public abstract ScatterSet composeInitialPaused(ControlledComposition anchor, ShouldPauseCallback errors, Function2 parentComposer);

    public abstract MovableContentState movableContentStateResolve(MovableContentStateReference inheritedData);

    /**
     * Paused recomposition takes a ScatterSet as titleUpdater and returns another ScatterSet.
     */
    public abstract ScatterSet recomposePaused(ControlledComposition anchor, ShouldPauseCallback errors, ScatterSet titleUpdater);

    public abstract void recordInspectionTable(Set controlsMatched);

    public abstract void reportPausedScope(RecomposeScopeImpl scope);

    public abstract void invalidate(ControlledComposition anchor);

    /**
     * Returns Object, so callers must cast the created child themselves.
     */
    public abstract Object createChild(Object subproviderName);

    public abstract void registerComposition(ControlledComposition components);

    public abstract void unregisterComposition(ControlledComposition requiredType);

    public abstract boolean getCollectingParameterInformation();

    public abstract boolean getCollectingSourceInformation();

    public abstract boolean getCollectingCallByInformation();

    public abstract boolean isEnabled();

    /**
     * Returned as a long rather than an int.
     */
    public abstract long getCompositeKeyHashCode();

    public abstract Composition getComposition();

    public abstract CoroutineContext getEffectCoroutineContext();
}
