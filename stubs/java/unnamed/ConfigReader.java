// Stands in for the unidentified library config type ConfigHolder2 keeps beside a Store (nothing reads it).
package unnamed;

public interface ConfigReader {
}
