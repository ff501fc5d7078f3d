// Stands in for the unidentified library mapper that ForwardCoroutine captures.
package unnamed;

public interface RegionMapper {
}
