package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TextClassifierHelper {
    private val scope: CoroutineContextHolder
    private val context: Context
    private val dispatchers: DispatcherProvider
    private val localeSettings: LocaleSettings?
    private var textClassifier: TextClassifier? = null
    private val mutex: Mutex
    private val cachedResult: MutableState<ClassificationResult?>
    private val stateLock: Any

    constructor(
        scope: CoroutineContextHolder,
        context: Context,
        dispatchers: DispatcherProvider,
        localeSettings: LocaleSettings?
    ) {
        this.scope = scope
        this.context = context
        this.dispatchers = dispatchers
        this.localeSettings = localeSettings
        this.mutex = Mutex(false)
        this.cachedResult = AppUtils.createState(null as ClassificationResult?)
        this.stateLock = Any()
    }

    suspend fun classifyTextSuspend(
        text: CharSequence,
        cacheRange: Long,
        classifier: TextClassifier
    ) {
        // The lock guards only cache reads and writes; classification runs outside it, so
        // concurrent calls may both classify and the last write wins.
        val cached = mutex.withLock { cachedResult.value }
        // Skips the call only when both the range and the text equal the cached ones.
        if (cached != null && TextRangeUtils.sameRange(cacheRange, cached.range) && text == cached.text) {
            return
        }

        ClassifierApi.warmUp()

        val request = ClassifierApi.buildRequest(
            text,
            TextRangeUtils.startOf(cacheRange),
            TextRangeUtils.endOf(cacheRange)
        ).setDefaultLocales(buildLocales()).build()

        val response = classifier.classifyText(request)

        mutex.withLock {
            cachedResult.value = ClassificationResult(text, cacheRange, response)
        }
    }

    /**
     * Uses every configured locale when settings exist, otherwise only the first entry of the
     * current list.
     */
    fun buildLocales(): LocaleList {
        return localeSettings?.let { settings ->
            LocaleList(*settings.map { it.locales }.toTypedArray())
        } ?: LocaleList(LocaleProvider.current().localeList[0].locales)
    }
}
