/*
 * Continuation used by SuspendTask.execute, with saved* fields available to that code.
 * invokeSuspend records the resumed value, sets the top bit of flags and then re-enters execute
 * with this wrapper.
 */
package unnamed;

import java.io.Serializable;

public final class ContinuationWrapper extends ContinuationBase {
    public boolean savedFlag;
    public Object savedObject;
    public StateEntry savedEntry;
    public Serializable savedSerializable;
    public int savedIndex;
    public Object value;
    public int flags;
    public final SuspendTask owner;

    public ContinuationWrapper(final SuspendTask owner, final ContinuationBase continuation) {
      this.owner = owner;
      super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object value) {
      this.value = value;
      this.flags |= Integer.MIN_VALUE;
      return SuspendTask.execute(owner, false, this);
    }
}
