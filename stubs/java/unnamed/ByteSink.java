// Stands in for okio's Sink under the name the decompiled copies implement: it is the real interface.
package unnamed;

public interface ByteSink extends okio.Sink {
}
