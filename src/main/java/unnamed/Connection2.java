package unnamed;

/**
 * Pairs a byte sink and a byte source over one connection, with cancel.
 */
public interface Connection2 {
    ByteSink sink();

    void cancel();

    ByteSource source();
}
