package kotlinx.coroutines.internal

internal open class ArrayQueue<T : Any> {
    // Capacity is always a power of two, so "and (size - 1)" wraps an index around
    @JvmField
    var a = arrayOfNulls<Any>(INITIAL_CAPACITY)
    @JvmField
    var b = 0
    @JvmField
    var c = 0

    fun c(): Boolean = b == c

    @Suppress("UNCHECKED_CAST")
    fun d(): T? {
        if (b == c) return null
        val element = a[b]
        a[b] = null
        b = (b + 1) and (a.size - 1)
        return element as T
    }

    fun a(element: T) {
        a[c] = element
        c = (c + 1) and (a.size - 1)
        if (c == b) b()
    }

    /** This method must be called on full queue only  */
    fun b() {
        val elements = a
        val capacity = elements.size
        val newElements = arrayOfNulls<Any>(capacity shl 1)
        elements.copyInto(newElements, 0, b)
        elements.copyInto(newElements, capacity - b, 0, b)
        this.a = newElements
        this.b = 0
        this.c = capacity
    }

    private companion object {
        const val INITIAL_CAPACITY = 16
    }
}
