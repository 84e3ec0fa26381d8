// A pair of values compared by both (package util, which the PayU options fetcher names; not in the tree).
package util

data class Pair2<A, B>(val first: A, val second: B)
