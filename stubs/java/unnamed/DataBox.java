// Stands in for compose-foundation interval list / key map holder (data, array, number) (library code that no job runs; not served here).
package unnamed;

public class DataBox {
    public final byte kind;
    public Object data = new ObjectVector();
    public Object array;
    public int number;

    public DataBox(byte kind) {
        this.kind = kind;
    }
}
