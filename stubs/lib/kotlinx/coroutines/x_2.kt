/* Stand-in: the minified name of kotlinx.coroutines' CoroutineScope (x_2). */
package kotlinx.coroutines

typealias x_2 = CoroutineScope
