// Stands in for a library base class of unknown origin (a suspend frame SessionState extends).
package unnamed;

public abstract class SuspendFrame {
}
