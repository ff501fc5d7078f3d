package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Arrays;

/**
 * A map using primitive {@code long} keys and object values.
 *
 * <p>Deterministic iteration ordering is not guaranteed.</p>
 */
public final class LongObjectMap {

  /**
   * One control byte per slot, eight per long: slot i is bits (i & 7) * 8 of word i >> 3. Bytes
   * below 0x80 are full and hold the key's h2. 0x80 is empty, 0xFE is deleted, and 0xFF is the
   * sentinel at index mask.
   */
  public long[] metadata = HashTables.EMPTY_GROUP;

  public long[] keys = EmptyLongArrays.EMPTY_LONGS;

  public Object[] values = ContainerHelpers.EMPTY_OBJECTS;

  public int size;

  /**
   * Positions wrap with & mask. keys and values hold mask entries, so slots run from 0 to mask - 1
   * and position mask is the sentinel.
   */
  public int mask;

  // Allocated space minus current size.
  public int growthLeft;

  /**
   * Creates a new hash-map with the given table capacity. The map will internally be re-sized
   * if this capacity limit is reached.
   *
   * @param capacity Hash-map capacity.
   */
  public LongObjectMap(int capacity) {
    if (capacity < 0) {
      throw new IllegalArgumentException("Capacity must be a positive value.");
    }
    allocate(HashTables.unloadedCapacity(capacity));
  }

  /**
   * Removes all objects stored in this map.
   */
  public final void clear() {
    size = 0;
    if (metadata != HashTables.EMPTY_GROUP) {
      ArraysKt.fill(metadata, 0x8080808080808080L, 0, metadata.length);
      // Write the sentinel byte at index mask.
      int lastGroup = mask >> 3;
      long sentinelBits = 0xffL << ((mask & 7) << 3);
      metadata[lastGroup] = metadata[lastGroup] & ~sentinelBits | sentinelBits;
    }
    ArraysKt.fill(values, null, 0, mask);
    growthLeft = HashTables.loadedCapacity(mask) - size;
  }

  /**
   * Returns {@code true} if the given key is present in this map.
   */
  public final boolean containsKey(final long key) {
    int hash = hash(key);
    // h2 stays below 0x80, so it never matches an empty, deleted or sentinel byte.
    int h2 = hash & 0x7f;
    int index = index(hash);
    int step = 0;
    while (true) {
      // Read the 8 metadata bytes starting at index, which may span two longs.
      int word = index >> 3;
      int shift = (index & 7) << 3;
      // With index 13, shift is 40, giving bytes 5-7 of word 1 then bytes 0-4 of word 2. With
      // shift 0, -(long) shift >> 63 is 0 and drops the second word, because Java treats a shift
      // by 64 as a shift by 0.
      long bitmask = metadata[word] >>> shift | metadata[word + 1] << 64 - shift & -(long) shift >> 63;
      long r = h2 * 0x101010101010101L ^ bitmask; // Broadcast H2 and XOR with bytes in metadata. Matching bytes become zeros.
      long m = (r - 0x0101010101010101L) & ~r & 0x8080808080808080L; // The mask 'm' becomes non-zero for zero bytes.
      while (m != 0) {
        // Found matches signals, test all matching keys.
        int i = index + (Long.numberOfTrailingZeros(m) >> 3) & mask;
        if (keys[i] == key) {
          return true;
        }
        m &= (m - 1); // Remove the lowest bit set
      }
      // Only a 0x80 byte passes, having its high bit set and bit 1 clear. Deleted and sentinel
      // bytes keep the probe going.
      if ((bitmask & ~bitmask << 6 & 0x8080808080808080L) != 0) {
        return false; // a slot is empty, element doesn't exist
      }

      // The step grows by 8 each round, so from start s the probe visits s, s + 8, s + 24, s + 48,
      // each wrapped by mask.
      step += 8;
      index = (index + step) & mask;
    }
  }

  public final int findEmptySlot(final int hash) {
    // Callers pass h1 (hash >>> 7), so this start matches index().
    int index = hash & mask; // Initial index into slots.
    int step = 0;

    while (true) {
      int word = index >> 3;
      int shift = (index & 7) << 3;
      long bitmask = metadata[word] >>> shift | metadata[word + 1] << 64 - shift & -(long) shift >> 63;
      // Shifting by 7 tests bit 0, which is true for 0x80 and 0xFE. A deleted slot can be
      // returned, but never a full byte or the sentinel.
      long emptySlots = bitmask & ~bitmask << 7 & 0x8080808080808080L;
      if (emptySlots != 0L) {
        return (index + (Long.numberOfTrailingZeros(emptySlots) >> 3)) & mask; // Empty slot found.
      }
      step += 8;
      index = (index + step) & mask;
    }
  }

  /**
   * h2, the low 7 bits, depends only on the low 7 bits of Long.hashCode(value), since neither the
   * multiply nor the << 16 xor moves higher bits down.
   */
  private static int hash(long value) {
    int h = Long.hashCode(value);
    h *= 0xcc9e2d51;
    h ^= h << 16;
    return h;
  }

  /**
   * Retrieves the value at the given key. If the key doesn't exist, then {@code null}
   * will be returned, but it is advised to check for its presence using {@link #containsKey(long)}.
   *
   * @param key Key to retrieve the value for.
   * @return The stored value, or {@code null} if the key doesn't exist.
   */
  public final Object get(final long key) {
    var hash = hash(key);
    var h2 = hash & 0x7f;
    var index = index(hash);
    int step = 0;

    while (true) {
      // Read the 8 metadata bytes starting at index, which may span two longs.
      int word = index >> 3;
      int shift = (index & 7) << 3;
      long bitmask = metadata[word] >>> shift | metadata[word + 1] << 64 - shift & -(long) shift >> 63;
      long r = h2 * 0x101010101010101L ^ bitmask; // Broadcast H2 and XOR with bytes in metadata. Matching bytes become zeros.
      long m = (r - 0x0101010101010101L) & ~r & 0x8080808080808080L; // The mask 'm' becomes non-zero for zero bytes.
      while (m != 0) {
        // Found matches signals, test all matching keys.
        var i = index + (Long.numberOfTrailingZeros(m) >> 3) & mask;
        if (keys[i] == key) {
          return values[i];
        }
        m &= (m - 1); // Remove the lowest bit set
      }
      if ((bitmask & ~bitmask << 6 & 0x8080808080808080L) != 0) {
        return null; // a slot is empty, element doesn't exist
      }

      step += 8;
      index = (index + step) & mask;
    }
  }

  private int index(final int hash) {
    return (hash >>> 7) & mask;
  }

  /**
   * Allocates storage for at least the given number of keys into the map. In addition, the
   * keys and slots arrays for metadata bitmask and actual values will also be reallocated.
   */
  public final void allocate(final int maxSize) {
    mask = maxSize > 0 ? Math.max(7, HashTables.normalizeCapacity(maxSize)) : 0;

    if (mask == 0) {
      // Special case: empty slots with meta data pointing to the dummy group.
      metadata = HashTables.EMPTY_GROUP;
    } else {
      // Non-empty slots.
      var groups = (mask + 15) & ~7;
      // mask 15 gives 24 bytes in three longs. Word 1 ends in the sentinel and word 2 mirrors word
      // 0, so 8-byte reads near the end see the wrapped slots.
      metadata = new long[groups >> 3];

      // Populate data with EMPTY bytes.
      Arrays.fill(metadata, 0, groups >> 3, -0x7f7f7f7f7f7f7f80L);
    }

    var lastGroup = mask >> 3;
    var lastGroupBits = (mask & 7) << 3;

    // Write the sentinel byte at index mask.
    metadata[lastGroup] = (metadata[lastGroup] & ~(0xffL << lastGroupBits)) | (0xffL << lastGroupBits);

    // size is kept, so during growth this budget already counts the entries that put then
    // reinserts.
    growthLeft = HashTables.loadedCapacity(mask) - size;

    keys = new long[mask];
    values = new Object[mask];
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof LongObjectMap)) return false;
    var other = (LongObjectMap) obj;
    if (other.size != size) {
      return false;
    }
    final long[] keys = this.keys;
    final Object[] values = this.values;
    final long[] metadata = this.metadata;
    // The last long mirrors group 0 and is skipped so no entry is seen twice.
    final int lastGroup = (metadata.length) - 2;
    for (int i = 0; i <= lastGroup; i++) {
      long group = metadata[i];
      // Skip groups where every slot is empty or deleted.
      if (((~group << 7) & group & 0x8080808080808080L) != 0x8080808080808080L) {
        // This is 7 on the last group, whose top byte is the sentinel, and 8 elsewhere. With mask
        // 15 the last group scans slots 8 to 14.
        int remainingElements = 8 - (~(i - lastGroup) >>> 31);
        for (int j = 0; j < remainingElements; j++) {
          if ((0xffL & group) < 128L) {
            int offset = (i << 3) + j;
            long key = keys[offset];
            Object value = values[offset];
            if (value == null) {
              // A null value needs containsKey to tell a null mapping from a missing key.
              if (other.get(key) != null || !other.containsKey(key)) {
                return false;
              }
            } else {
              if (!value.equals(other.get(key))) {
                return false;
              }
            }
          }
          group = group >> 8;
        }
        if (remainingElements != 8) {
          return true; // The last group has been checked.
        }
      }
      if (i == lastGroup) {
        return true;
      }
    }
    return true;
  }

  /**
   * Adds a new value to the map. If the map didn't contain an entry for the key yet, it will be
   * created and the value will be associated with it whereas an existing key will replace the
   * values that is associated to it.
   *
   * @param key    Key to put into the map.
   * @param value  Value to put into the map.
   */
  public final void put(final long key, final Object value) {
    int hash = LongObjectMap.hash(key);
    int h1 = hash >>> 7;
    int h2 = hash & 0x7f;
    int index = h1 & mask;

    int step = 0;

    while (true) {
      // Read the 8 metadata bytes starting at index, which may span two longs.
      int word = index >> 3;
      int shift = (index & 7) << 3;
      long bitmask = metadata[word] >>> shift | metadata[word + 1] << 64 - shift & -(long) shift >> 63;
      long r = bitmask ^ (h2 * 0x101010101010101L);
      // Broadcast H2 and XOR with bytes in metadata. Matching bytes become zeros.
      long m = (r - 0x0101010101010101L) & ~r & 0x8080808080808080L;
      // The mask 'm' becomes non-zero for zero bytes.
      while (m != 0) {
        // Found matches signals, test all matching keys.
        int i = (index + (Long.numberOfTrailingZeros(m) >> 3)) & mask;
        if (this.keys[i] == key) {
          this.keys[i] = key;
          this.values[i] = value;
          return;
        }
        m &= m - 1; // Remove the lowest bit set
      }
      if ((bitmask & ~bitmask << 6 & 0x8080808080808080L) != 0) {
        // This may be a deleted slot earlier in the probe, which is then reused.
        int slot = findEmptySlot(h1);
        int bucketBits = (slot & 7) << 3;
        // Filling a deleted slot uses no growth, so an empty budget forces a rehash or grow only
        // when the target isn't deleted.
        if (growthLeft == 0 && (metadata[slot >> 3] >> bucketBits & 0xffL) != 0xfe) {
          // Rehash in place while size / mask <= 25 / 32, computed in long. Mask 127 allows up to
          // 99 entries, and beyond that the table grows.
          if (mask > 8 &&
            Long.compareUnsigned((long) size << 5, (long) mask * 25) <= 0) {
            // Rehash in place: turn full slots into deleted ones, then reinsert them.
            final long[] meta = this.metadata;
            final int capacity = mask;
            final long[] keys = this.keys;
            final Object[] values = this.values;
            final int groupCount = capacity + 7 >> 3; // divide by 8.
            for (int i = 0; i < groupCount; ++i) {
              long v = meta[i] & 0x8080808080808080L; // keep highest bit
              // No carry crosses bytes. Full bytes become 0xFF & 0xFE = 0xFE, marking them to be
              // placed. Empty, deleted and sentinel bytes become 0x7F + 1 = 0x80.
              meta[i] = (~v + (v >>> 7)) & 0xfefefefefefefefeL;
            }
            final int lastIndex = ArraysKt.getLastIndex(meta);
            // The conversion turned the sentinel into 0x80, so restore 0xFF as the top byte of the
            // word before the mirror.
            meta[lastIndex - 1] = meta[lastIndex - 1] & 0x00FFFFFFFFFFFFFFL | 0xFF00000000000000L;

            meta[lastIndex] = meta[0];
            for (int i = 0; i != capacity; ++i) {
              int group = i >> 3;
              int bucket = (i & 7) << 3;
              long groupData = meta[group];
              long value0 = (groupData >> bucket) & 0xFFL;
              if (value0 != 0x80L && value0 == 0xFEL) {
                int h = hash(keys[i]);
                int h12 = h >>> 7;
                final int slot0 = findEmptySlot(h12);
                // This compares 8-wide probe windows counted from h12 & capacity. With start 5,
                // slot 6 and i 9 both fall in window 0, so the entry stays.
                if (((slot0 - (h12 & capacity)) & capacity) / 8 == ((i - (h12 & capacity)) & capacity) / 8) {
                    // The entry already sits in the right group: only mark its slot as full.
                    meta[group] = (meta[group] & ~(0xFFL << bucket)) | (long) (h & 0x7f) << bucket;
                    meta[meta.length - 1] = (meta[0] & 0x00FFFFFFFFFFFFFFL) | 0x8000000000000000L;
                    continue;
                }
                final int slotGroup = slot0 >> 3;
                final int slotBucket = (slot0 & 7) << 3;
                long slotField = meta[slotGroup];
                long prevSlot = (slotField >> slotBucket) & 0xFF;
                if (prevSlot == 0x80L) {
                  // Move the entry into the empty slot and free its old one.
                  meta[slotGroup] = (slotField & ~(0xFFL << slotBucket)) | ((long) (h & 0x7f) << slotBucket);
                  meta[group] = (meta[group] & ~(0xFFL << bucket)) | ((long) (0x80L) << bucket);

                  keys[slot0] = keys[i];
                  keys[i] = 0L;
                  values[slot0] = values[i];
                  values[i] = null;
                } else {
                  // Swap with the deleted slot and process this index again.
                  meta[slotGroup] = slotField & ~(0xFFL << slotBucket) | ((long) (h & 0x7f) << slotBucket);
                  long previousKey = keys[slot0];
                  keys[slot0] = keys[i];
                  keys[i] = previousKey;
                  var prevValue = values[slot0];
                  values[slot0] = values[i];
                  values[i] = prevValue;
                  --i;
                }
                meta[meta.length - 1] = (meta[0] & 0x00FFFFFFFFFFFFFFL) | 0x8000000000000000L;
              }
            }
            growthLeft = HashTables.loadedCapacity(mask) - size;
          } else {
            int capacity = HashTables.nextCapacity(mask);
            // Expand the hash map. After allocating a new memory, the metadata bytes must be
            // refreshed as well as get re-hashed key positions.
            long[] oldMetadata = metadata;
            long[] oldKeys = keys;
            Object[] oldValues = values;
            int oldMask = mask;

            // Copy keys to new map.
            allocate(capacity);
            long[] newMetadata = metadata;
            long[] newKeys = keys;
            Object[] newValues = values;
            int newMask = mask;

            for (int i = 0; i < oldMask; i++) {
              long oldBitmask = oldMetadata[i >> 3] >> ((i & 7) << 3) & 0xffL;
              if (oldBitmask < 128) {
                long extractedKey = oldKeys[i];
                int oldHash = hash(extractedKey);
                int oldH1 = oldHash >>> 7;
                int oldH2 = oldHash & 0x7f;

                // This searches the new table. Old keys are distinct, so no match test is needed.
                int newIndex = findEmptySlot(oldH1);
                int s = newIndex >> 3;
                int b = (newIndex & 7) << 3;

                // Keep the cloned bytes after the sentinel in sync.
                int i2 = (((newIndex - 7) & newMask) + (newMask & 7)) >> 3;

                // i2 is the mirror word for a slot in group 0 and is s itself otherwise. newMask
                // 31 and newIndex 2 give i2 = 4, the last word.
                newMetadata[s] = newMetadata[i2] = (newMetadata[s] & ~((long) 0xff << b))
                  | ((long) oldH2 << b);
                newKeys[newIndex] = extractedKey;
                newValues[newIndex] = oldValues[i];
              }
            }
          }
          slot = findEmptySlot(h1);
          bucketBits = (slot & 7) << 3;
        }
        size++;

        // empty --> full transition
        int firstBucketOf64 = (((long) (metadata[slot >> 3] >> bucketBits)) & 0xFFL) == 0x80L ? 1 : 0;
        growthLeft -= firstBucketOf64;
        metadata[slot >> 3] = metadata[slot >> 3] & ~(0xFFL << bucketBits) | (((long) h2) << bucketBits);
        metadata[(((slot - 7) & mask) + (mask & 7)) >> 3] = metadata[slot >> 3];

        keys[slot] = key;
        values[slot] = value;
        return;
      }

      step += 8;
      index = (index + step) & mask;
    }
  }

  /**
   * Computes a hash code from the entries contained in this map.
   */
  @Override
  public final int hashCode() {
    int sum = 0;
    long[] keys = this.keys;
    Object[] values = this.values;
    long[] metadata = this.metadata;
    final int lastGroup = (metadata.length) - 2;
    for (int i = 0; i <= lastGroup; i++) {
      long group = metadata[i];
      if (((~group << 7) & group & 0x8080808080808080L) != 0x8080808080808080L) {
        int remainingElements = 8 - (~(i - lastGroup) >>> 31);
        for (int j = 0; j < remainingElements; j++) {
          if ((0xffL & group) < 128L) {
            int offset = (i << 3) + j;
            long key = keys[offset];
            Object value = values[offset];
            // The sum doesn't depend on slot order, so maps that are equal entry by entry hash
            // alike.
            sum += Long.hashCode(key) ^ (value != null ? value.hashCode() : 0);
          }
          group >>= 8;
        }
        if (remainingElements != 8) {
          return sum; // The last group has been checked.
        }
      }
      if (i == lastGroup) {
        return sum;
      }
    }
    return sum;
  }

  /**
   * Returns a human-readable string presentation of this map.
   */
  @Override
  public final String toString() {
    if (size == 0) {
      return "{}";
    }
    StringBuilder buffer = new StringBuilder();
    buffer.append('{');
    long[] keys = this.keys;
    Object[] values = this.values;
    long[] metadata = this.metadata;
    final int lastGroup = (metadata.length) - 2;
    for (int i = 0, slotsFound = 0; i <= lastGroup; i++) {
      long group = metadata[i];
      if (((~group << 7) & group & 0x8080808080808080L) != 0x8080808080808080L) {
        int remainingElements = 8 - (~(i - lastGroup) >>> 31);
        for (int j = 0; j < remainingElements; j++) {
          if ((0xffL & group) < 128L) {
            int offset = (i << 3) + j;
            long key = keys[offset];
            Object value = values[offset];
            // A map holding itself prints "(this)" instead of recursing.
            buffer.append(key).append("=").append(value == this ? "(this)" : value);
            slotsFound++;
            if (slotsFound < size) {
              buffer.append(", ");
            }
          }
          group >>= 8;
        }
        if (remainingElements != 8) {
          break; // The last group has been checked.
        }
      }
      if (i == lastGroup) {
        break;
      }
    }
    return buffer.append('}').toString();
  }
}
