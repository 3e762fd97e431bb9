/*
 * Read-only List over a fixed enum array that answers membership and position by checking the
 * element's ordinal slot instead of scanning. size and get read the array directly, and get
 * reports both the index and the size when it is out of range.
 */
package app.collections

import java.io.Serializable

public class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>,
) : AbstractList<E>(), Serializable {
    public final override val size: Int
        get() {
            return entries.size
        }

    public final override operator fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        // The element counts as present only if the array holds that same instance at its ordinal,
        // e.g. an element with ordinal 2 needs entries[2] === element.
        return (if (ordinal >= 0 && ordinal < entries.size) entries[ordinal] else null) === element
    }

    public final override operator fun get(index: Int): E {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    public final override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if ((if (ordinal >= 0 && ordinal < entries.size) entries[ordinal] else null) === element)
            ordinal
        else
            -1
    }

    public final override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }
}
