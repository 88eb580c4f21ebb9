/*
 * A link in a chain of chunks given back to BufferAllocator.release: its chunk and the next link.
 */
package unnamed;

public final class ChunkNode {
  public final MemoryChunk value;
  public final ChunkNode next;

  public ChunkNode(final MemoryChunk value, final ChunkNode next) {
    this.value = value;
    this.next = next;
  }
}
