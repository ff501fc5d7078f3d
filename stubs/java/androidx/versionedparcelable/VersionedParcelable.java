// Stands in for androidx.versionedparcelable.VersionedParcelable (not served here): a marker for parcelable-by-Parcelizer classes.
package androidx.versionedparcelable;

public interface VersionedParcelable {
}
