/*
 * Keeps a Store and a ConfigReader together in two mutable public fields.
 */
package unnamed;

public final class ConfigHolder2 {
    public Store store;
    public ConfigReader config;
}
