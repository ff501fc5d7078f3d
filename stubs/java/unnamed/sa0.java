// Stands in for FontFamily.Resolver under its obfuscated name (see CacheSink).
package unnamed;

public class sa0 extends CacheSink {
}
