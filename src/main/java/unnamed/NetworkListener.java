package unnamed;

/** Told when the phone's networks change (NetworkCallbackHandler). */
public interface NetworkListener {
    void notifyChanged();
}
