/*
 * One value that a SuspendTask waits for; it has none until complete is called, which resumes the
 * continuation waiting on it.
 */
package unnamed;

public final class StateEntry {
  public boolean completed;
  public Object value;
  public ContinuationBase waiter;

  public final void complete(final Object value) {
    this.value = value;
    completed = true;
    final ContinuationBase waiter = this.waiter;
    this.waiter = null;
    if (waiter != null) waiter.resumeWith(value);
  }
}
