// Stands in for an unidentified library value (Constants.DEFAULT = new a61(0)) that holds one int.
package unnamed;

public final class a61 {
    public final int value;

    public a61(int value) {
        this.value = value;
    }
}
