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
    MemoryChunk chunk;
    if (availableCount > 0) {
      chunk = availableAllocations[--availableCount];
      chunk.getClass();
      availableAllocations[availableCount] = null;
    } else {
      chunk = new MemoryChunk(0, new byte[individualAllocationSize]);
      // Doubling the array whenever allocatedCount exceeds its length leaves room for release to
      // push every outstanding chunk back.
      if (allocatedCount > availableAllocations.length) {
        availableAllocations = Arrays.copyOf(availableAllocations, availableAllocations.length * 2);
      }
    }
    return chunk;
  }

  public final synchronized void release(ChunkNode node) {
    while (node != null) {
      final int index = availableCount++;
      final MemoryChunk chunk = node.value;
      chunk.getClass();
      availableAllocations[index] = chunk;
      allocatedCount--;
      node = node.next;
      // The walk stops at the end of the chain or at the first node whose value is null.
      if (node != null && node.value != null) {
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
    if (max >= availableCount) {
      return;
    }
    Arrays.fill(availableAllocations, max, availableCount, null);
    availableCount = max;
  }
}
