/* Stand-in: the invented lambdas.SharedLambda, a kind-numbered lambda object that ui.screens.Home.r builds and drops; nothing calls it. */
package lambdas

class SharedLambda(kind: Int)
