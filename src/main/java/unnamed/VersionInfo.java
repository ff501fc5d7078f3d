/*
 * Holds a numeric code and a message text as mutable public fields.
 */
package unnamed;

public final class VersionInfo {
    public int code;
    public String message;
}
