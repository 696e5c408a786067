/* Stand-in: the invented lambdas.SharedLambda, a kind-numbered lambda object that androidx.work.z_2.r builds and drops; nothing calls it. */
package lambdas

class SharedLambda(kind: Int)
