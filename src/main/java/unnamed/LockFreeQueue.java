/*
 * A lock-free task queue built from linked segments. A volatile reference to the current segment
 * is read and swapped through Unsafe, and each operation loops until a segment gives a final
 * answer. When a segment sends callers onward, they help move the shared reference to the next
 * segment with a compare-and-swap.
 */
package unnamed;

import sun.misc.Unsafe;

public class LockFreeQueue {
    public static final long curOffset;
    private volatile Object _cur$volatile;

    public LockFreeQueue() {
        this._cur$volatile = new Segment(8, false);
    }

    public final boolean addTask(Runnable task) {
        while (true) {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            long offset = LockFreeQueue.curOffset;
            Object _cur = unsafe.getObjectVolatile(this, offset);
            Segment cur = (Segment)_cur;
            // Code 0 means the task was added and 2 rejects it. Code 1 tries to move the reference
            // to the next segment and retries; any other code retries directly.
            switch (cur.tryAddTask(task)) {
                case 2: {
                    return false;
                }
                case 1: {
                    // A failed swap is harmless, because another thread already moved the
                    // reference and the loop rereads it.
                    unsafe.compareAndSwapObject(this, offset, cur, cur.nextSegment());
                    break;
                }
                case 0: {
                    return true;
                }
                default: {
                    continue;
                }
            }
        }
    }

    public final int size() {
        Object v = UnsafeHolder.UNSAFE.getObjectVolatile(this, LockFreeQueue.curOffset);
        Segment segment = (Segment)v;
        segment.getClass();
        Unsafe unsafe = UnsafeHolder.UNSAFE;
        long stateOffset = Segment.stateOffset;
        // The difference is masked to 30 bits so index wraparound still works: tail 5 and head 2
        // give 3, and tail 1 with head 0x3fffffff gives 2.
        long state = unsafe.getLongVolatile(segment, stateOffset);
        // The state packs the tail index above bit 30 and the head index below it.
        return (int)((state & 0xfffffffc0000000L) >> 30) - (int)(0x3fffffffL & state) & 0x3fffffff;
    }

    public final Object removeFirst() {
        while (true) {
            Object ocur = UnsafeHolder.UNSAFE.getObjectVolatile(this, LockFreeQueue.curOffset);
            Segment cur = (Segment)ocur;
            Object result = cur.takeTask();
            // Any value other than the EMPTY marker is a taken task. Otherwise the reference moves
            // on and the take is retried on the next segment.
            if (result != Segment.EMPTY) {
                return result;
            }
            Segment next = cur.nextSegment();
            UnsafeHolder.UNSAFE.compareAndSwapObject(this, LockFreeQueue.curOffset, cur, next);
        }
    }

    static {
        try {
            // The field offset is resolved once at class load. Any failure is rethrown unchecked
            // through the generic cast, which makes class initialization fail.
            curOffset = UnsafeHolder.UNSAFE.objectFieldOffset(LockFreeQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
