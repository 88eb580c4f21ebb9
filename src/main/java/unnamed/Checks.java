/*
 * Precondition checks.
 */
package unnamed;

/**
 * Stops the caller with an IllegalStateException, which carries no message.
 */
public final class Checks {
  /**
   * Throws only when the expression is false; a true expression returns silently.
   */
  public static void checkState(final boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }
}
