// Stands in for Jetpack Compose (not served here): the progress value a drag/transfer observer gets.
package unnamed;

public final class TransferProgress {
}
