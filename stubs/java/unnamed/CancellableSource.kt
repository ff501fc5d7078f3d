// Stands in for kotlinx.coroutines' internal CancellableFlow marker (the real one is internal).
package unnamed

interface CancellableSource
