/*
 * Kinds of operation: none, add or remove.
 */
package unnamed;

public enum ModifyOp {
  NO_OP, ADD, REMOVE
}
