package com.selrevo.optimizer

import android.content.Context
import java.io.File

/** Receives the parser's diagnostic lines (see CardParser.logger). */
typealias DebugLogRelayCopy = (String) -> Unit

/** Calibration log: the service's debug lines, appended to a file in the app's files dir. */
object DebugLogWriter {
    const val FILE_NAME = "calibration_log.txt"

    @Synchronized
    fun append(context: Context, line: String) {
        File(context.filesDir, FILE_NAME).appendText(line)
    }
}
