package unnamed;

/** Why a command failed (RequestException.status). */
public enum StatusCode {
    DownloadFailed,
    ChecksumMismatch,
    Internal
}
