// Stands in for kotlinx.coroutines.internal.LockFreeTaskQueueCore (one fixed-size ring of a LockFreeQueue), kept plain:
// its methods are synchronized. state packs head (bits 0-29), tail (bits 30-59), frozen (bit 60) and closed (bit 61).
package unnamed;

public final class Segment {
    /** Returned by takeTask when this segment is frozen and the queue must move on to the next one. */
    public static final Object EMPTY = new Object();
    public static final long stateOffset;

    private static final long MASK = 0x3fffffffL;
    private static final long FROZEN = 1L << 60;
    private static final long CLOSED = 1L << 61;

    public final int capacity;
    public final boolean singleConsumer;
    private final Object[] slots;
    private volatile long state;
    private Segment next;

    static {
        try {
            stateOffset = UnsafeHolder.UNSAFE.objectFieldOffset(Segment.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Segment(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.slots = new Object[capacity];
    }

    /** 0 added, 1 frozen (use the next segment), 2 closed. */
    public synchronized int tryAddTask(Object task) {
        if ((state & CLOSED) != 0) {
            return 2;
        }
        if ((state & FROZEN) != 0) {
            return 1;
        }
        long head = state & MASK;
        long tail = (state >> 30) & MASK;
        if (tail - head >= capacity) {
            state |= FROZEN;
            return 1;
        }
        slots[(int) (tail % capacity)] = task;
        state = (state & ~(MASK << 30)) | ((tail + 1) << 30);
        return 0;
    }

    /** The first task, null when empty, or EMPTY when frozen and drained. */
    public synchronized Object takeTask() {
        long head = state & MASK;
        long tail = (state >> 30) & MASK;
        if (head == tail) {
            return (state & FROZEN) != 0 ? EMPTY : null;
        }
        int index = (int) (head % capacity);
        Object task = slots[index];
        slots[index] = null;
        state = (state & ~MASK) | (head + 1);
        return task;
    }

    /** The segment that takes over once this one is frozen; it receives the tasks still here. */
    public synchronized Segment nextSegment() {
        state |= FROZEN;
        if (next == null) {
            next = new Segment(capacity * 2, singleConsumer);
            long head = state & MASK;
            long tail = (state >> 30) & MASK;
            for (long i = head; i < tail; i++) {
                next.tryAddTask(slots[(int) (i % capacity)]);
                slots[(int) (i % capacity)] = null;
            }
            state = (state & ~MASK) | tail;
        }
        return next;
    }
}
