// Stands in for compose-ui-text's NonNullValueClassSaver; restoreFn is its restore function (a ValueMapper).
package unnamed;

public final class LazyValueCodec {
    public final Object restoreFn;

    public LazyValueCodec(Object restoreFn) {
        this.restoreFn = restoreFn;
    }
}
