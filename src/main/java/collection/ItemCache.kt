package collection

/**
 * A collection of cached items. Readers that must not see a half-done change lock [items].
 */
class ItemCache<T>(initialCapacity: Int) : AbstractMutableCollection<T>() {

    val items: MutableList<T> = ArrayList(initialCapacity)

    override val size: Int
        get() = items.size

    override fun iterator(): MutableIterator<T> = items.iterator()

    override fun add(element: T): Boolean = items.add(element)
}
