/*
 * Stand-in: the minified coroutine names that the accessibility service uses, handed on to
 * kotlinx.coroutines: z_2.c() is SupervisorJob(), F_2.a and F_2.b are Dispatchers.Default and IO.
 */
package kotlinx.coroutines

object z_2 {
    fun c(): CompletableJob = SupervisorJob()
}

object F_2 {
    val a: CoroutineDispatcher get() = Dispatchers.Default
    val b: CoroutineDispatcher get() = Dispatchers.IO
}
