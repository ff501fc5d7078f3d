// Stands in for androidx.profileinstaller's DiagnosticsCallback (not served here).
package unnamed;

public interface CompressionListener {
    /** DIAGNOSTIC_PROFILE_IS_COMPRESSED. */
    void onCompressed();

    /** onResultReceived(code, data). */
    void onResult(int code, Object data);
}
