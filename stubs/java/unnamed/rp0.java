// Stands in for compose-foundation LazyLayoutItemProvider under its obfuscated name (a lazy layout's items).
package unnamed;

public interface rp0 {
}
