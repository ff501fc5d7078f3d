// Stands in for androidx.emoji2's MetadataRepoLoaderCallback, and (keyBits) for compose-ui's
// Key(nativeKeyCode); R8 merged both into one holder.
package unnamed;

public interface Numbers {
    void onLoaded(MetadataRepo repo);

    void onFailed(Throwable error);

    /** A Compose Key value: the Android key code in the high 32 bits. */
    static long keyBits(int keyCode) {
        return ((long) keyCode) << 32;
    }
}
