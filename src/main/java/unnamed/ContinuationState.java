package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

/** Suspended frame state for {@link ContinuationStateLibraryTypes#emitAllImpl}. */
public final class ContinuationState extends ContinuationImpl {

  public FlowCollector flow;
  public ReceiveChannel collector;
  public ChannelIterator scope;
  public Object value;
  public int resultState;
  public boolean done;

  public ContinuationState(Continuation owner) {
    super(owner);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    value = $result;
    // Sets the sign bit to mark this frame as resumed before re-entering emitAllImpl with it.
    resultState |= Integer.MIN_VALUE;

    return ContinuationStateLibraryTypes.emitAllImpl(null, null, false, this);
  }
}
