// Stands in for androidx.core's FontsContractCompat.FontInfo/result: status code and font file id.
package unnamed;

public class FontRequestResult {
    public int statusCode;
    public long fileId;
}
