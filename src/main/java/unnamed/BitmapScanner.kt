/*
 * Walks the words of sourceHolder's backing metadata and, for every control byte below 128, stores
 * the slot number in ownerHolder's current and passes the matching element to the receiver's b,
 * suspending once per element. e starts a fresh copy made by q, and s is the state machine. Label
 * 0 starts at word 0. Label 1 continues from the word index, byte position and shifted word that
 * were saved in the fields before the last suspension.
 */
package unnamed

class BitmapScanner(
    val sourceHolder: SetView,
    val ownerHolder: IndexCursor,
    completion: hv<Any?>?,
) : cp1(completion), if0<Any?, Any?, Any?> {
  lateinit var owner: IndexCursor
  lateinit var source: SetView
  lateinit var words: LongArray
  var lastWordIndex: Int = 0
  var wordIndex: Int = 0
  var bytesInWord: Int = 0
  var byteIndex: Int = 0
  var currentWord: Long = 0L
  var label: Int = 0
  var receiver: Any? = null

  @Suppress("UNCHECKED_CAST")
  override fun e(
    p1: Any?,
    p2: Any?,
  ): Any? {
    val scope = p1 as gw1
    return (q(p2 as hv<Any?>, scope) as BitmapScanner).s(cj2.a)
  }

  override fun q(
    completion: hv<Any?>,
    value: Any?,
  ): hv<Any?> {
    val coroutine = BitmapScanner(sourceHolder, ownerHolder, completion)
    coroutine.receiver = value
    return coroutine
  }

  override fun s(result: Any?): Any? {
    val state = this.label
    var byteIdx = 0
    var bytes = 0
    var word = 0L
    var index = 0
    var last: Int
    var words: LongArray
    var source: SetView
    var owner: IndexCursor
    var receiver: gw1
    var found = false
    if (state != 0) {
      if (state != 1) {
        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
        return null
      }
      byteIdx = this.byteIndex
      bytes = this.bytesInWord
      word = this.currentWord
      index = this.wordIndex
      last = this.lastWordIndex
      words = this.words
      source = this.source
      owner = this.owner
      receiver = this.receiver as gw1
      xs.S(result)
      // Continue with the remaining control bytes of the word that was being scanned.
      while (true) {
        // On resume the saved word still holds the yielded byte in its low eight bits, so it is
        // shifted out first. When a full word runs out the scan moves on to the next index, and
        // when the 7-byte last word runs out the scan ends.
        word = (word shr 8)
        if (++byteIdx >= bytes) {
          if (bytes == 8 && index != last) {
            index++
            break
          }
          return cj2.a
        }
        if ((0xFFL and word) < 128L) {
          found = true
          break
        }
      }
    } else {
      xs.S(result)
      receiver = this.receiver as gw1
      source = sourceHolder
      words = source.backing.metadata
      // Example: 3 metadata words give last = 1, so only words 0 and 1 are scanned; a single word
      // gives -1 and nothing is yielded.
      last = words.size - 2
      if (last < 0) {
        return cj2.a
      }
      owner = ownerHolder
      index = 0
    }
    // Each word holds eight control bytes; a byte below 0x80 selects the slot to yield.
    if (!found) {
      scan@ while (true) {
        word = words[index]
        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
          byteIdx = 0
          // Example with last = 2: at index 0, (-2).inv() ushr 31 is 0, giving 8 bytes; at index
          // 2, (0).inv() ushr 31 is 1, giving 7.
          bytes = 8 - ((index - last).inv() ushr 31)
          while (byteIdx < bytes) {
            if ((0xFFL and word) < 128L) {
              break@scan
            }
            word = (word shr 8)
            byteIdx++
          }
          if (bytes != 8) {
            return cj2.a
          }
        }
        if (index == last) {
          return cj2.a
        }
        index++
      }
    }
    // Example: word 2, byte 3 gives slot 19, which is used both for owner.current and for the
    // element lookup.
    val slot = (index shl 3) + byteIdx
    owner.current = slot
    val element = source.backing.elements[slot]
    this.receiver = receiver
    this.owner = owner
    this.source = source
    this.words = words
    this.lastWordIndex = last
    this.wordIndex = index
    this.currentWord = word
    this.bytesInWord = bytes
    this.byteIndex = byteIdx
    this.label = 1
    receiver.b(element, this)
    return ex.COROUTINE_SUSPENDED
  }
}
