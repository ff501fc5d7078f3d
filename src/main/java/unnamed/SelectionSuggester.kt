/*
 * Asks a TextClassifier for a suggested selection around a packed range and records the result on
 * the host. It works as a hand-written suspend state machine. Step 0 builds the request and packs
 * the suggested indices. If no classification came back, it hands the work to host.classify and
 * finishes at step 2. Otherwise it takes the host's classifyLock, resumes at step 1, writes a
 * ClassifiedText to host.classified and unlocks. The fields keep local values across the
 * suspension points.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SelectionSuggester(
    @JvmField val text: CharSequence,
    @JvmField val selection: Long,
    @JvmField val host: SelectionHost,
    completion: Continuation<Any?>?,
) : ByteTaggedContinuation(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Fields saved only before suspending on the lock and restored at step 1.
     */
    lateinit var heldLock: SuspendLock
    lateinit var lockOwner: SelectionHost
    lateinit var lockedText: CharSequence
    /**
     * Packed suggested range, read back at steps 1 and 2.
     */
    @JvmField var savedRange: Long = 0
    /**
     * 0 on the first run, 1 after waiting for the lock, 2 after waiting for classify.
     */
    @JvmField var step: Byte = 0
    /**
     * Holds the TextClassifier before step 0 runs, then the TextSelection while the lock is
     * awaited.
     */
    @JvmField var pending: Any? = null

    /**
     * p1 is the classifier and p2 the completion; a fresh instance runs, so this one's state is
     * never reused.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>, p1 as TextClassifier) as SelectionSuggester).invokeSuspend(
            Unit
        )
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val suggester = SelectionSuggester(text, selection, host, completion)
        suggester.pending = value
        return suggester
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val range: Long
        val shownText: CharSequence
        val owner: SelectionHost
        val lock: SuspendLock
        val suggestion: TextSelection
        when (step.toInt()) {
            0 -> {
                throwIfFailure(result)
                val classifier = pending as TextClassifier
                // selection carries both the start and the end index in one Long.
                val start = PackedRange.start(selection)
                val end = PackedRange.end(selection)
                shownText = text
                val builder = TextSelection.Request.Builder(shownText, start, end)
                    .setDefaultLocales(host.locales())
                builder.setIncludeTextClassification(true)
                suggestion = classifier.suggestSelection(builder.build())
                // This packed range is the boxed result on every path that completes.
                range = packRange(suggestion.selectionStartIndex, suggestion.selectionEndIndex)
                val classification = suggestion.textClassification
                owner = host
                if (classification == null) {
                    // No classification came with the suggestion; ask for one separately.
                    savedRange = range
                    step = 2
                    // If classify finishes without suspending, the range is returned at once;
                    // otherwise classify resumes this at step 2.
                    if (owner.classify(text, range, classifier, this) !== COROUTINE_SUSPENDED) {
                        return PackedRange.box(range)
                    }
                    return COROUTINE_SUSPENDED
                }
                lock = owner.classifyLock
                pending = suggestion
                heldLock = lock
                lockOwner = owner
                lockedText = shownText
                savedRange = range
                step = 1
                // If the lock is granted without suspending, control falls through to the try
                // block with the locals from step 0.
                if (lock.lock(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                range = savedRange
                shownText = lockedText
                owner = lockOwner
                lock = heldLock
                suggestion = pending as TextSelection
                throwIfFailure(result)
            }
            2 -> {
                val finalRange = savedRange
                throwIfFailure(result)
                return PackedRange.box(finalRange)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            val classification = suggestion.textClassification
            owner.classified.value = ClassifiedText(shownText, range, classification)
        } finally {
            // Unlocking in finally releases the lock even if setting classified throws.
            lock.unlock(null)
        }
        return PackedRange.box(range)
    }
}
