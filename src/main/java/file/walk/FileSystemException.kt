package file.walk

import java.io.File
import java.io.IOException

/**
 * An exception that occurred while operating on a file.
 */
open class FileSystemException : IOException {
    /**
     * @param file file the operation was on.
     * @param other second file, or null if the operation has only one file.
     * @param reason reason appended to the message.
     */
    constructor(
        file: File,
        other: File?,
        reason: String
    ) : super("$file" + (if (other != null) " -> $other" else "") + ": $reason")

    /**
     * Takes the message as is; the other constructor builds, for example, "a.txt -> b.txt:
     * exists".
     */
    constructor(message: String) : super(message)
}
