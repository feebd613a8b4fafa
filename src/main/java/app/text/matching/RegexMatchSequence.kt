/*
 * Splits the input lazily into the ranges between successive matches, much like a regex split.
 * Each iterator caches one piece and tracks it with a state: -1 means not yet computed, 0 means
 * finished and 1 means ready. Both hasNext and next compute the piece on demand. A positive limit
 * caps the number of pieces, and the last piece takes the rest of the input.
 */
package app.text.matching

class RegexMatchSequence(private val input: CharSequence, private val startIndex: Int, private val limit: Int, private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {

        var nextState: Int = -1
        var nextItem: IntRange? = null
        var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)
        var nextStartIndex: Int = nextSearchIndex
        var matchCount: Int = 0

        private fun calculateNext() {
            // A search index of -1 marks that the final piece was already produced.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // With limit 2, the second computation raises matchCount to 2 and returns the
                // remainder from nextStartIndex. A search index beyond the end, left by an empty
                // match at the end, also ends the split.
                if (limit > 0 && ++matchCount >= limit || nextSearchIndex > input.length) {
                    nextState = 1
                    nextItem = nextStartIndex..input.lastIndex
                    nextSearchIndex = -1
                }
                else {
                    val match = nextMatch(input, nextSearchIndex)
                    if (match == null) {
                        nextState = 1
                        nextItem = nextStartIndex .. input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextState = 1
                        // For "a,b" with a match at (1, 1), this yields 0 until 1 and moves the
                        // start to 2. The next search finds nothing and yields 2..2.
                        nextItem = nextStartIndex until index
                        nextStartIndex = index + length
                        nextSearchIndex = nextStartIndex + if (length == 0) 1 else 0 // Skip one character after an empty match
                    }
                }
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            // Clear the yielded item
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
