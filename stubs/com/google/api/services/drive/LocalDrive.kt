/*
 * Stand-in for the Google Drive storage that the backup jobs use (the Drive v3 client itself needs
 * the network and Google's servers). Each signed-in account gets a folder under the folder named
 * by the system property "drive.dir" (default: local-drive in java.io.tmpdir); a stored file is
 * <account folder>/<file id>/<file name>, so backups really move bytes. DriveScopes comes from the
 * served google-api-services-drive jar, which also holds the name Drive: hence LocalDrive.
 */
package com.google.api.services.drive

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

class LocalDrive private constructor(private val folder: File) {
    class DriveFile(val id: String)

    /** The files called [name], newest first. */
    fun findFiles(name: String): List<DriveFile> =
        (folder.listFiles() ?: emptyArray())
            .mapNotNull { dir -> File(dir, name).takeIf { it.isFile } }
            .sortedByDescending { it.lastModified() }
            .map { DriveFile(it.parentFile.name) }

    fun createFile(name: String, content: ByteArray) {
        val dir = File(folder, UUID.randomUUID().toString())
        dir.mkdirs()
        File(dir, name).writeBytes(content)
    }

    /** Replaces the content of file [id]. */
    fun updateFile(id: String, content: ByteArray) = locate(id).writeBytes(content)

    /** The content of file [id]. */
    fun download(id: String): ByteArray = locate(id).readBytes()

    /** An unknown id throws FileNotFoundException. */
    private fun locate(id: String): File =
        File(folder, id).listFiles()?.singleOrNull { it.isFile } ?: throw FileNotFoundException("No Drive file $id")

    companion object {
        const val FOLDER_PROPERTY = "drive.dir"

        @JvmStatic
        fun forAccount(account: GoogleSignInAccount): LocalDrive {
            val root = System.getProperty(FOLDER_PROPERTY)?.let(::File)
                ?: File(System.getProperty("java.io.tmpdir"), "local-drive")
            return LocalDrive(File(root, account.email).apply { mkdirs() })
        }
    }
}
