/*
 * Receives lifecycle notifications for a transfer, including progress updates and seeks that carry
 * a long value.
 */
package unnamed;

public interface TransferCallbacks {
   void onStart();

   void onProgress(long value, TransferProgress progress);

   void onPause();

   void onResume();

   void onSeek(long position);

   void onCancel();
}
