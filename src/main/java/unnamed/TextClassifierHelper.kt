/*
 * Classifies a selected range of text with a TextClassifier and keeps the last result, keyed by
 * text and range, in a state holder. A call first reads the cached result under a mutex and
 * returns early on a match. Otherwise it builds a request for the range, with locales from
 * buildLocales, runs the classifier outside the lock and then stores the new result under the
 * lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.foundation.text.selection.TextClassificationResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.intl.LocaleList
import java.util.Objects
import kotlin.coroutines.CoroutineContext

import android.content.Context
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TextClassifierHelper {
    private val scope: CoroutineContext
    private val context: Context
    private val dispatchers: SelectedTextType
    private val localeSettings: LocaleList?
    private var textClassifier: TextClassifier? = null
    private val mutex: Mutex
    private val cachedResult: MutableState<TextClassificationResult?>
    private val stateLock: Any

    constructor(
        scope: CoroutineContext,
        context: Context,
        dispatchers: SelectedTextType,
        localeSettings: LocaleList?
    ) {
        this.scope = scope
        this.context = context
        this.dispatchers = dispatchers
        this.localeSettings = localeSettings
        this.mutex = Mutex(false)
        this.cachedResult = mutableStateOf(null as TextClassificationResult?)
        this.stateLock = Any()
    }

    suspend fun classifyTextSuspend(
        text: CharSequence,
        cacheRange: TextRange,
        classifier: TextClassifier
    ) {
        // The mutex is released before the classifier runs. Two calls with the same input can
        // therefore both classify, and the later store wins.
        val cached = mutex.withLock { cachedResult.value }
        // Both the range and the text must match. The same text selected over 2..5 and then over
        // 2..6 misses the cache.
        if (cached != null && Objects.equals(cacheRange, cached.selection) && text == cached.text) {
            return
        }

        val request = TextClassification.Request.Builder(
            text,
            textRangeMin(cacheRange),
            textRangeMax(cacheRange)
        ).setDefaultLocales(buildLocales()).build()

        // The classifier is called on the caller's thread and context.
        val response = classifier.classifyText(request)

        mutex.withLock {
            // This replaces any earlier result, so only one text and range pair is cached at a
            // time.
            cachedResult.value = TextClassificationResult(text, cacheRange, response)
        }
    }

    fun buildLocales(): android.os.LocaleList {
        // Configured locales are converted to platform locales in their order, and an empty
        // configured list gives an empty LocaleList. With no configured locales, only the first
        // current locale is used.
        return localeSettings?.let { settings ->
            android.os.LocaleList(*settings.map { it.platformLocale }.toTypedArray())
        } ?: android.os.LocaleList(LocaleList.current.localeList[0].platformLocale)
    }
}
