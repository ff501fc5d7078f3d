// Stands in for androidx.profileinstaller's DeviceProfileWriter.result lambda: hands a result code to the
// diagnostics callback on the writer's executor.
package unnamed;

public final class LoadErrorTask implements Runnable {
    public final byte kind;
    public TypefaceLoader owner;
    public byte code;
    public Object error;

    public LoadErrorTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CompressionListener) owner.configSource).onResult(code, error);
    }
}
