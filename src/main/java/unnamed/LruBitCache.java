/*
 * Serves two separate roles over one set of fields, chosen by kind. With kind 1 (the maxSize
 * constructor) it is a synchronized cache: source holds the map, buffer is the lock, and size
 * counts entries; get, put and remove feed trimToSize, which evicts in iteration order and reports
 * each eviction through entryRemoved. With kind 0 it is a big-endian bit reader: source is an
 * optional stream, buffer a byte array, maxSize the byte position, size the current 32-bit word,
 * hitCount its unread bits and missCount the total bits consumed.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LruBitCache {
    public final int kind;
    public Object source;
    public int maxSize;
    public Object buffer;
    public int hitCount;
    public int size;
    public int missCount;

    /**
     * Sets the low bitCount bits, e.g. mask(3) = 7; 32 is handled apart because Java takes an int
     * shift count modulo 32, so 1 << 32 is 1 and would give 0.
     */
    public static int mask(int bitCount) {
        return bitCount == 32 ? -1 : (1 << bitCount) - 1;
    }

    public LruBitCache(int maxSize) {
        this.kind = 1;
        this.maxSize = maxSize;
        // A non-positive limit fails the assertion, and throw null then raises a
        // NullPointerException so construction stops even if fail returns.
        if (maxSize <= 0) {
            Assertions.fail("maxSize <= 0");
            throw null;
        }
        this.source = new LinkedMapHolder(1);
        this.buffer = new SessionDetailsProvider(28);
    }

    /**
     * The default factory returns null, so get counts a miss and stores nothing; key.getClass()
     * here and in the other key methods makes a null key throw NullPointerException.
     */
    public Object create(Object key) {
        key.getClass();
        return null;
    }

    /**
     * Runs outside the lock after each eviction, removal or replacement; newValue is null for
     * evictions and removals.
     */
    public void entryRemoved(Object key, Object oldValue, Object newValue) {
        key.getClass();
    }

    public Object get(Object key) {
        key.getClass();
        synchronized ((SessionDetailsProvider) this.buffer) {
            Object result = ((LinkedMapHolder) this.source).map.get(key);
            if (result != null) {
                this.hitCount = this.hitCount + 1;
                return result;
            }
            this.missCount = this.missCount + 1;
        }

        // create runs without the lock, so another thread may store the same key meanwhile; the
        // next block resolves that.
        Object createdValue = create(key);
        if (createdValue == null) {
            return null;
        }

        Object previous;
        synchronized ((SessionDetailsProvider) this.buffer) {
            previous = ((LinkedMapHolder) this.source).map.put(key, createdValue);
            // A non-null previous means another value got in first: it is put back and returned,
            // size stays the same, and the created value goes to entryRemoved as discarded.
            if (previous != null) {
                ((LinkedMapHolder) this.source).map.put(key, previous);
            } else {
                this.size = this.size + 1;
            }
        }
        if (previous != null) {
            entryRemoved(key, createdValue, previous);
            return previous;
        }
        // Only a newly added entry can push size past maxSize, so trimming happens only on this
        // path.
        trimToSize(this.maxSize);
        return createdValue;
    }

    public Object put(Object key, Object value) {
        key.getClass();
        Object previous;
        synchronized ((SessionDetailsProvider) this.buffer) {
            // size is raised first and lowered again on replacement, so an existing key leaves the
            // count unchanged, e.g. 3 goes to 4 and back to 3; trimToSize still runs either way.
            this.size = this.size + 1;
            previous = ((LinkedMapHolder) this.source).map.put(key, value);
            if (previous != null) {
                this.size = this.size - 1;
            }
        }

        if (previous != null) {
            entryRemoved(key, previous, value);
        }

        trimToSize(this.maxSize);
        return previous;
    }

    public Object remove(Object key) {
        key.getClass();
        Object removed;
        synchronized ((SessionDetailsProvider) this.buffer) {
            removed = ((LinkedMapHolder) this.source).map.remove(key);
            if (removed != null) {
                this.size = this.size - 1;
            }
        }

        if (removed != null) {
            entryRemoved(key, removed, null);
        }
        return removed;
    }

    /**
     * Bits come most-significant first from the word in size, with hitCount bits still unread;
     * e.g. hitCount 5 returns bit 4. With none left a new word is read and its bit 31 returned,
     * leaving 31.
     */
    public int readBit() {
        if (this.hitCount > 0) {
            this.hitCount = this.hitCount - 1;
            int result = (size >> this.hitCount) & 1;
            this.missCount = this.missCount + 1;
            return result;
        }
        this.size = this.readInt(false);
        this.hitCount = 31;
        this.missCount = this.missCount + 1;
        return (size >> 31) & 1;
    }

    public int readBits(int bitCount) {
        if (this.hitCount >= bitCount) {
            this.hitCount = this.hitCount - bitCount;
            int result = (this.size >> this.hitCount) & mask(bitCount);
            this.missCount = this.missCount + bitCount;
            return result;
        }
        // A short word gives its last hitCount bits as the high part and the rest comes from the
        // next word's top; e.g. hitCount 3, bitCount 5 reads a word, sets hitCount to 30 and
        // returns prefix << 2 | its top two bits.
        this.missCount = this.missCount + bitCount;
        int prefix = this.size & mask(this.hitCount);
        int remaining = bitCount - this.hitCount;
        this.size = readInt(false);
        this.hitCount = 32 - remaining;
        return prefix << remaining | ((this.size >> this.hitCount) & mask(remaining));
    }

    public boolean readBoolean() {
        return (readBit() & 1) != 0;
    }

    // Reads a big-endian int from the stream when one is set, otherwise from the byte array.
    public int readInt(boolean peekOnly) {
        try {
            // A null source selects the byte-array path; a non-null source must be a
            // RandomAccessBinaryReader.
            RandomAccessBinaryReader inputStream = (RandomAccessBinaryReader) this.source;
            if (inputStream != null) {
                int value = 0;
                try {
                    value = inputStream.readInt();
                    if (peekOnly) {
                        // Peeking seeks back 4 bytes from the reader's offset, bufferStart +
                        // bufferPos, so the next read sees the same int.
                        inputStream.seek(inputStream.bufferStart + inputStream.bufferPos - 4L);
                    }
                    return value;
                } catch (EOFException eof) {
                    CoroutineCheck.report(1, "end of stream");
                    return 0;
                } catch (IOException io) {
                    throw new DecoderException(io);
                }
            } else {
                int pos = this.maxSize;
                byte[] data = (byte[]) this.buffer;
                // All four bytes must lie in the array, so a 10-byte array allows pos 0 to 6; past
                // that, end of stream is reported and 0 returned.
                if (pos <= data.length - 4) {
                    int result = ((data[pos] & 0xFF) << 24) |
                            ((data[pos + 1] & 0xFF) << 16) |
                            ((data[pos + 2] & 0xFF) << 8) |
                            (data[pos + 3] & 0xFF);
                    // Only a non-peek read advances the position held in maxSize.
                    if (!peekOnly) {
                        this.maxSize = pos + 4;
                    }
                    return result;
                } else {
                    CoroutineCheck.report(1, "end of stream");
                    return 0;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void skipBit() {
        this.missCount = this.missCount + 1;
        if (this.hitCount > 0) {
            this.hitCount = this.hitCount - 1;
        } else {
            this.size = this.readInt(false);
            this.hitCount = 31;
        }
    }

    public void skipBits(int bitCount) {
        this.missCount = this.missCount + bitCount;
        if (bitCount <= this.hitCount) {
            this.hitCount = this.hitCount - bitCount;
            return;
        }
        int remaining = bitCount - this.hitCount;
        // Whole words are read and dropped; e.g. skipping 70 bits with 6 left leaves 64, drops two
        // words and ends with the word and count cleared, so the next read fetches a fresh word.
        while (remaining >= 32) {
            remaining -= 32;
            this.readInt(false);
        }
        if (remaining > 0) {
            this.size = this.readInt(false);
            this.hitCount = 32 - remaining;
        } else {
            this.size = 0;
            this.hitCount = 0;
        }
    }

    public void trimToSize(int maxSize) {
        while (true) {
            Object keyToRemove;
            Object valueToRemove;
            synchronized ((SessionDetailsProvider) this.buffer) {
                // A negative size, or a nonzero size with an empty map, means the count and map
                // disagree; break leads to the IllegalStateException.
                if (this.size < 0 || (((LinkedMapHolder) this.source).map.isEmpty() && this.size != 0)) {
                    break;
                }
                if (this.size > maxSize && !((LinkedMapHolder) this.source).map.isEmpty()) {
                    Set entries = ((LinkedMapHolder) this.source).map.entrySet();
                    Iterable iterable = (Iterable) entries;
                    Iterator iterator;
                    Object first;
                    if (iterable instanceof List) {
                        List list = (List) iterable;
                        if (!list.isEmpty()) {
                            first = list.get(0);
                        } else {
                            first = null;
                        }
                    } else {
                        iterator = iterable.iterator();
                        if (iterator.hasNext()) {
                            first = iterator.next();
                        } else {
                            first = null;
                        }
                    }

                    Map.Entry entry = (Map.Entry) first;
                    if (entry == null) {
                        return;
                    }

                    keyToRemove = entry.getKey();
                    valueToRemove = entry.getValue();
                    ((LinkedMapHolder) this.source).map.remove(keyToRemove);
                    this.size = this.size - 1;
                } else {
                    return;
                }
            }

            // Each evicted entry is reported outside the lock before the loop checks size again.
            this.entryRemoved(keyToRemove, valueToRemove, null);
        }

        throw new IllegalStateException("LruCache.sizeOf() is reporting inconsistent results!");
    }

    @Override
    public String toString() {
        String result;
        switch(kind) {
            case 1:
                String description;
                synchronized ((SessionDetailsProvider) buffer) {
                    // hitRate is a truncated percent, e.g. 2 hits and 1 miss give 200 / 3 = 66;
                    // with no lookups it stays 0, avoiding division by zero.
                    int hitRate = missCount + hitCount;
                    if (hitRate != 0) {
                        hitRate = hitCount * 100 / (hitCount + missCount);
                    } else {
                        hitRate = 0;
                    }

                    description = "LruCache[maxSize=" + maxSize + ",hits=" + hitCount + ",misses=" + missCount + ",hitRate=" + hitRate + "%]";
                }
                result = description;
                break;
            default:
                result = super.toString();
        }

        return result;
    }

    /**
     * source, buffer and counters start null or zero, so a reader in source or a byte array in
     * buffer must be set before reading.
     */
    public LruBitCache() {
        this.kind = 0;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
