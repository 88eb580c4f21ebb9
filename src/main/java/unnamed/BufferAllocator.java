/*
 * Hands out 65536-byte MemoryChunk buffers and keeps released ones on a stack in
 * availableAllocations, with every method synchronized on the instance. allocate pops a recycled
 * chunk or creates a new one, release pushes a linked chain of chunks back, and trim discards
 * spare chunks beyond what targetBufferSize still needs.
 */
package unnamed;

import java.util.Arrays;

public final class BufferAllocator {

  public int targetBufferSize;
  public final int individualAllocationSize;
  public final boolean allowRecycle;

  public int allocatedCount;
  public int availableCount;
  public MemoryChunk[] availableAllocations;

  public BufferAllocator() {
    allowRecycle = true;
    individualAllocationSize = 65536;
    availableCount = 0;
    availableAllocations = new MemoryChunk[100];
  }

  public final synchronized MemoryChunk allocate() {
    allocatedCount++;
    int count = availableCount;
    MemoryChunk chunk;
    if (count > 0) {
      MemoryChunk[] chunks = availableAllocations;
      int last = count - 1;
      availableCount = last;
      chunk = chunks[last];
      chunk.getClass();
      availableAllocations[availableCount] = null;
    } else {
      int size = individualAllocationSize;
      chunk = new MemoryChunk(0, new byte[size]);
      int allocated = allocatedCount;
      MemoryChunk[] chunks = availableAllocations;
      // Doubling the array whenever allocatedCount exceeds its length leaves room for release to
      // push every outstanding chunk back.
      if (allocated > chunks.length) {
        availableAllocations = Arrays.copyOf(chunks, chunks.length * 2);
      }
    }
    return chunk;
  }

  public final synchronized void release(ChunkNode node) {
    while (node != null) {
      MemoryChunk[] chunks = availableAllocations;
      int index = availableCount;
      availableCount = index + 1;
      final var chunk = (MemoryChunk) node.value;
      chunk.getClass();
      chunks[index] = chunk;
      allocatedCount--;
      node = (ChunkNode) node.next;
      // The walk stops at the end of the chain or at the first node whose value is null.
      if (node != null && (MemoryChunk) node.value != null) {
        continue;
      } else {
        node = null;
      }
    }
    // Wakes any thread waiting on this allocator once the chunks are back.
    notifyAll();
  }

  public final synchronized void setTargetBufferSize(int targetBufferSize) {
    boolean shrinking = targetBufferSize < this.targetBufferSize;
    this.targetBufferSize = targetBufferSize;
    if (shrinking) {
      trim();
    }
  }

  public final synchronized void trim() {
    // Keeps at most ceil(target / 65536) minus the allocated count spare chunks, never fewer than
    // 0. For example, a target of 196608 gives 3; with 1 allocated and 5 available, the available
    // count drops to 2.
    int max = Math.max(0, Arithmetic.ceilDivide(targetBufferSize, individualAllocationSize) - allocatedCount);
    int count = availableCount;
    if (max >= count) {
      return;
    }
    MemoryChunk[] chunks = availableAllocations;
    Arrays.fill(chunks, max, count, null);
    availableCount = max;
  }
}
