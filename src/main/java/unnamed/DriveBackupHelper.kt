package unnamed

import com.google.api.services.drive.LocalDrive
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Backs the study data (the user database file) up to the signed-in account's Drive and brings it
 * back. Blocking: the settings call it on Dispatchers.IO. Made by AppSettings.getDriveHelper.
 */
class DriveBackupHelper(private val drive: LocalDrive) {

    /** Replaces the newest backup, or makes the first one, and records the backup date; false when the Drive fails. */
    fun uploadBackup(): Boolean {
        val data = readDatabase()
        try {
            val id = findBackupFileId()
            if (id != null) drive.updateFile(id, data) else drive.createFile(BACKUP_NAME, data)
        } catch (e: IOException) {
            return false
        }
        PreferenceUtils.setLastBackupDate(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date()))
        return true
    }

    fun findBackupFileId(): String? = drive.findFiles(BACKUP_NAME).firstOrNull()?.id

    /** Puts the backup in place of the study data and reads its values; the database opens again for that. */
    fun downloadBackup(fileId: String) {
        val data = drive.download(fileId)
        val file = closeDatabase()
        file.writeBytes(data)
        StudyDataManager.reload()
    }

    fun createBackupFile() {
        drive.createFile(BACKUP_NAME, readDatabase())
    }

    /** Closing writes any pending log into the database file, so the file holds all the data. */
    private fun readDatabase() = closeDatabase().readBytes()

    private fun closeDatabase(): File {
        val helper = UserDbHelper.getInstance()
        val file = File(helper.readableDatabase.path)
        helper.close()
        return file
    }

    companion object {
        const val BACKUP_NAME = "study_data_backup.db"
    }
}
