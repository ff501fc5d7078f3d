// Stands in for kotlin-stdlib's internal Result.throwOnFailure, which the decompiled suspend lambdas call by this name.
package unnamed

/** Rethrows the failure a continuation was resumed with. */
fun throwIfFailure(result: Result<Any?>) {
    result.getOrThrow()
}
