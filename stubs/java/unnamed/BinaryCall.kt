// Points the library copies' name for kotlin.jvm.functions.Function2 (a two-argument lambda) at the real one.
package unnamed

typealias BinaryCall = Function2<Any?, Any?, Any?>
