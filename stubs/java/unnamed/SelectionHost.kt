// Stands in for compose-foundation's PlatformSelectionBehaviors (Compose is not served here): the text field's
// locales and the last text classification, published under a lock.
package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.withLock

class SelectionHost(@JvmField val localeList: LocaleList?) {
    @JvmField val classifyLock = SuspendLock()
    @JvmField val classified = MutableStateFlow<ClassifiedText?>(null)

    fun locales(): LocaleList? = localeList

    /** classifyText: classifies the range and publishes the result under the lock (continuation passed by hand). */
    fun classify(text: CharSequence, range: Long, classifier: TextClassifier, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = {
            val request = TextClassification.Request.Builder(text, PackedRange.start(range), PackedRange.end(range))
                .setDefaultLocales(localeList)
                .build()
            val classification = classifier.classifyText(request)
            classifyLock.mutex.withLock { classified.value = ClassifiedText(text, range, classification) }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
