package errors

import app.api.ApiException
import app.api.HttpException
import java.io.IOException

/** Turns a failure into the text the app shows. */
object ErrorMessages {
    /** The server's own text for a refused request, a connection note for a network failure. */
    fun describe(e: Throwable): String = when (e) {
        is ApiException, is HttpException -> e.message.orEmpty()
        is IOException -> "No pudimos conectar con el servidor. Revisa tu conexión."
        else -> e.message ?: "Algo salió mal. Inténtalo de nuevo."
    }
}
