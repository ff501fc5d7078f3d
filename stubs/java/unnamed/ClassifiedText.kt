// Stands in for compose-foundation's TextClassificationResult (Compose is not served here).
package unnamed

import android.view.textclassifier.TextClassification

class ClassifiedText(
    @JvmField val text: CharSequence,
    @JvmField val range: Long,
    @JvmField val classification: TextClassification?,
)
