/*
 * A step of a suspendable computation: resumeWith runs invokeSuspend and, unless it suspended
 * again, hands its result on to the completion.
 */
package unnamed;

public abstract class ContinuationBase {
  /**
   * Returned by a computation that waits, in place of its result.
   */
  public static final Object SUSPENDED = new Object();
  public final ContinuationBase completion;

  public ContinuationBase(final ContinuationBase completion) {
    this.completion = completion;
  }

  public abstract Object invokeSuspend(final Object value);

  public final void resumeWith(final Object value) {
    final Object result = invokeSuspend(value);
    if (result != SUSPENDED && completion != null) {
      completion.resumeWith(result);
    }
  }
}
