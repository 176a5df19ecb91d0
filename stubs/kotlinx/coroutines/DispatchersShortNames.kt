// The short names under which the app's code reaches kotlinx.coroutines' dispatchers (not part of the
// library): a() = Default, b() = IO, c() = Main.
package kotlinx.coroutines

fun Dispatchers.a(): CoroutineDispatcher = Dispatchers.Default

fun Dispatchers.b(): CoroutineDispatcher = Dispatchers.IO

fun Dispatchers.c(): MainCoroutineDispatcher = Dispatchers.Main
