/*
 * Function object whose every invocation throws an exception reporting a null URL.
 */
package `in`.dortarix.hyperapay

internal object UrlNullThrower : () -> Nothing {
    override fun invoke(): Nothing {
        throw Exception("Url provided is null")
    }
}
