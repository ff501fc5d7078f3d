/*
 * Runs Paragraphs.start with fixed dimensions and flags, then packs two 32-bit values from the
 * lookup result into one long.
 */
package unnamed;

import kotlin.text.StringsKt;



public abstract class PackedValues {
    public static final String cacheKey = StringsKt.repeat("H", 10);

    public static final long packLongResult(CacheKeyParts cacheKeyParts, CacheSource cacheSource, CacheSink cacheSink, String identifier, int appOpsPolicyId) {
        LookupResult result = Paragraphs.start(identifier, cacheKeyParts, Dimensions.of(0, 0, 0, 0, 15), cacheSource, cacheSink, appOpsPolicyId, 64);

        // The mask stops a negative low value from sign-extending into the upper half. For
        // example, a low value of -1 would otherwise set all 64 bits.
        return (((long) IntPx.asLong(result.first.bits())) << 32) | (IntPx.asLong(result.bits()) & 0xFFFFFFFFL);
    }

    public static long packDefaultResult(CacheKeyParts cacheKeyParts, CacheSource cacheSource, CacheSink cacheSink) {
        // The default uses the ten-character key and policy id 1.
        return packLongResult(cacheKeyParts, cacheSource, cacheSink, PackedValues.cacheKey, 1);
    }
}
