/*
 * Backs up and restores app data through Google Drive, using two Drive files that are found by
 * exact name among files of the sqlite MIME type. One file holds whatever ZipUtil leaves at the
 * backup path in the databases directory. The other holds a JSON document with every user content
 * (memo) and all shared preferences. uploadFile finds or creates both files, uploads memo images
 * that have no backupId yet, uploads the JSON through a temporary cache file, and then uploads the
 * database file. readFile and readUserFile restore the two halves separately, and readUserFile
 * downloads backed-up images again into MediaStore. Drive requests block the calling coroutine,
 * and the suspend methods call yield between items so that cancellation can take effect.
 */
package lib.wordbit.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.FileContent
import com.google.api.client.util.DateTime
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dalvik.system.ZipPathValidator
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.zip.ZipException
import kotlinx.coroutines.yield
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.util.CLog
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.setting.SettingActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the context that supplies private files, the content resolver and string resources, and
 * the Drive client that every remote call here goes through.
 */
class DriveServiceHelper(internal val mContext: Context, internal val mDriveService: Drive) {
    private val executor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Both backup files, including the JSON one, are created, updated and searched under this MIME
     * type, so the two find methods only match files that were uploaded with it.
     */
    private val sqliteMimeType: String = "application/x-sqlite3"

    private val userInfoKey: String = "USER_INFO"
    /**
     * Top-level keys of the JSON backup. USER_CUSTOM holds the preferences as one JSON string, and
     * USER_MEMO holds an array of JSON strings, one for each UserContent.
     */
    private val userCustomKey: String = "USER_CUSTOM"
    private val userMemoKey: String = "USER_MEMO"


    /**
     * This name is matched exactly on Drive, and the same name is the local file under
     * databaseDirPath that is uploaded, or downloaded and unzipped.
     */
    private val backupFileName: String = AppManager.instance.constants.backupPrefix() + "_backup.wb"
    private val userBackupFileName: String =
        AppManager.instance.constants.backupPrefix() + "_user_backup.wb"

    /**
     * App-private databases directory built from the package name. checkZipEntryPath also uses it
     * as the base that unzipped entries must stay inside.
     */
    private val databaseDirPath = "/data/data/" + AppManager.instance.packageName2 + "/databases/"

    /**
     * Copies in 4 KB chunks until read returns -1. A read of 0 bytes writes nothing and the loop
     * continues, and the flush runs only when the copy completes.
     */
    @Throws(IOException::class)
    fun copyStream(input: InputStream, os: OutputStream) {
        val buffer = ByteArray(1024 * 4)
        var readCount: Int = 0;

        try {
            do {
                readCount = input.read(buffer)
                if (readCount != -1) {
                    os.write(buffer, 0, readCount)
                    Log.d("gmldus", "copyStream   count  " + readCount.toString())

                }
            } while (readCount != -1)

            os.flush()
        } finally {
            // Both streams are closed here, even when the copy fails, and the caller's streams
            // are closed too.
            input.close()
            os.close()
        }
    }

    /**
     * Creates or truncates a zero-length file with this name in filesDir and uploads it as a new
     * Drive file of the same name, returning its id. uploadFile calls this only when the find
     * method returns null, and it fills the file later with update.
     */
    @Throws(IOException::class)
    fun createDriveFile(fileName: String = backupFileName): String {

        val metadata = File()
            .setName(fileName)

        val outputStream = mContext.openFileOutput(
            fileName,
            Context.MODE_PRIVATE
        )
        outputStream.close()

        val db = java.io.File(mContext.filesDir, fileName)

        val mediaContent = FileContent(sqliteMimeType, db)
        val myFile = mDriveService.files().create(metadata, mediaContent).execute()
        // No backup time here: only an empty file was uploaded; uploadFile records it on success.
        return myFile.id
    }

    /**
     * Downloads a Drive file's content into a new MediaStore image and returns the content URI as
     * a string. It returns null when the insert gives no URI or nothing was written. The same get
     * request is executed once for the metadata and then again for the media stream.
     */
    @Throws(IOException::class)
    private fun saveDriveImage(fileId: String): String? {
        val googleDriveService = mDriveService
        val gFile = googleDriveService.files().get(fileId)
        val fileName = gFile.execute().name
        CLog.w("filename: $fileName")
        val inputStream = gFile.executeMediaAsInputStream()
        val bufferedInputStream = BufferedInputStream(inputStream)

        // The entry is named after the Drive file id. The Drive name is only logged.
        val resultFileName = "$fileId.png"

        val imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, resultFileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/*")
            // IS_PENDING = 1 keeps the entry hidden while it is written. It is cleared only after
            // the copy, and if no descriptor opens or the copy fails, the entry is removed.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri =
            mContext.contentResolver.insert(imageCollection, contentValues)
        CLog.e("uri : ${uri?.toString()}, fileName : $resultFileName")
        if (uri != null) {
            var written = false
            try {
                val parcelFileDescriptor: ParcelFileDescriptor? =
                    mContext.contentResolver.openFileDescriptor(uri, "w")
                // use closes the descriptor when the block ends. If openFileDescriptor returns
                // null, the block is skipped, written stays false, and the finally block deletes
                // the pending entry.
                parcelFileDescriptor?.use {
                    val fileOutputStream =
                        FileOutputStream(parcelFileDescriptor.fileDescriptor)
                    val bufferedOutputStream = BufferedOutputStream(fileOutputStream)
                    val data = ByteArray(1024 * 4)
                    var count = bufferedInputStream.read(data)
                    while (count != -1) {
                        bufferedOutputStream.write(data, 0, count)
                        count = bufferedInputStream.read(data)
                    }
                    bufferedOutputStream.flush()

                    inputStream.close()
                    bufferedInputStream.close()
                    parcelFileDescriptor.close()

                    // Reusing contentValues also sends the display name and MIME type again, along
                    // with IS_PENDING = 0.
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    mContext.contentResolver.update(uri, contentValues, null, null)
                    written = true
                }
            } finally {
                bufferedInputStream.close()
                if (!written) mContext.contentResolver.delete(uri, null, null)
            }
            // The URI is returned only when the image was written.
            return if (written) uri.toString() else null
        } else {
            bufferedInputStream.close()
            return null
        }

    }


    /**
     * Pages through the sqlite-typed files in the drive space and returns the id of the first file
     * named backupFileName, or null after the last page. If several files share that name, the
     * list order decides which one is returned. Each page is one blocking request.
     */
    fun findBackupFileId(): String? {
        var pageToken: String? = null

        do {
            val result: FileList = mDriveService.files().list()
                .setQ("mimeType='$sqliteMimeType'")
                .setSpaces("drive")
                .setPageToken(pageToken)
                .execute()
            for (file in result.files) {
                if (file.name != backupFileName) {
                    System.out.printf("Found file: %s (%s)\n", file.name, file.id);
                    continue
                }

                val fileName = file.name
                val fileId = file.id
                val modifyTime = file.modifiedTime
                val fileKey = file.get("key")
                Log.e(
                    "JDI",
                    "File Exist : $fileName, id : $fileId, modifyTime : $modifyTime, key : ${fileKey}"
                )

                return file.id
            }
            // nextPageToken is null on the last page, and that ends the loop.
            pageToken = result.nextPageToken
            Log.i("JDI", "paging : $pageToken")

        } while (pageToken != null)

        return null
    }

    /**
     * Runs the same paged search as findBackupFileId, but compares names against
     * userBackupFileName.
     */
    fun findUserBackupFileId(): String? {
        var pageToken: String? = null

        do {
            val result: FileList = mDriveService.files().list()
                .setQ("mimeType='$sqliteMimeType'")
                .setSpaces("drive")
                .setPageToken(pageToken)
                .execute()
            for (file in result.files) {
                if (file.name != userBackupFileName) {
                    System.out.printf("Found file: %s (%s)\n", file.name, file.id);
                    continue
                }

                val fileName = file.name
                val fileId = file.id
                val modifyTime = file.modifiedTime
                val fileKey = file.get("key")
                Log.e(
                    "JDI",
                    "File Exist : $fileName, id : $fileId, modifyTime : $modifyTime, key : ${fileKey}"
                )

                return file.id
            }
            pageToken = result.nextPageToken
            Log.i("JDI", "paging : $pageToken")

        } while (pageToken != null)

        return null
    }

    /**
     * Rejects an unzip entry path whose canonical form falls outside the databases directory.
     * Relative paths are resolved against that directory and absolute paths are taken as they are.
     * canonicalFile collapses "..". For example, "x.db" becomes base/x.db and passes, while
     * "../shared_prefs/a.xml" resolves beside base and throws.
     */
    @Throws(ZipException::class)
    private fun checkZipEntryPath(path: String) {
        val base = java.io.File(databaseDirPath).canonicalFile
        val entry = java.io.File(path)
        val resolved = (if (entry.isAbsolute) entry else java.io.File(base, path)).canonicalFile
        // The separator is appended so that a sibling directory whose name only starts with the
        // base name does not pass the prefix test.
        if (resolved != base && !resolved.path.startsWith(base.path + java.io.File.separator)) {
            throw ZipException("Invalid zip entry: $path")
        }
    }

    /**
     * Reads the DATA column of the first row for the URI. It returns null when the query gives no
     * cursor or any step throws, for example on an empty cursor or a missing column. uri must not
     * be null. The cursor is closed on every path.
     */
    fun resolveFilePath(context: Context, uri: Uri?): String? {
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(uri!!, null, null, null, null) ?: return null

        return try {
            cursor.moveToNext()
            val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.getString(column)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            cursor.close()
        }
    }

    /**
     * Restores the database backup. It deletes any local copy, downloads the Drive file to that
     * path, sets the entry path check on Android 14 and later, and then calls unzip on the
     * databases directory. Any failure is printed and rethrown to the caller.
     */
    suspend fun readFile(
        fileId: String,
        activity: SettingActivity,
        stateListener: (message: String, hasBar: Boolean) -> Unit
    ) {
        val file = mDriveService.files().get(fileId).execute()
        Log.i(
            "gmlgmldus_sync",
            "Drive readFile   file.getId()  ::  $fileId, name : ${file.name}, time : ${file.modifiedTime}"
        )

        val db =
            java.io.File(databaseDirPath + backupFileName)

        if (db.exists()) {
            db.delete()
        }

        // Only the size of this list is used, for the log below.
        val originBackUpList = ArrayList<Int>()

        activity.userRepository.getUserContents().forEach { c ->
            yield()
            if (c.backupId.isNotEmpty()) {
                originBackUpList.add(c.order)
            }
        }

        CLog.e("originBackUpList Size : ${originBackUpList.size}")

        try {

            val inputStream = mDriveService.files()[fileId].executeMediaAsInputStream()
            val oStream = FileOutputStream(db)
            copyStream(inputStream, oStream)
            yield()
            val zipUtil = ZipUtil()
            // ZipPathValidator exists from API 34. The callback is set globally and is not cleared
            // here, so it keeps checking later unzips in the process against databaseDirPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ZipPathValidator.setCallback(object : ZipPathValidator.Callback { override fun onZipEntryAccess(path: String) = checkZipEntryPath(path) })
            }
            zipUtil.unzip(databaseDirPath, backupFileName)
            stateListener.invoke(
                activity.getString(R.string.txt_sync_learn_history),
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Restores the JSON backup. It reads the whole file, writes the USER_CUSTOM entries into
     * shared preferences, and then inserts each USER_MEMO entry as a UserContent. Lines are joined
     * with no separator, which JSON parsing tolerates. A failure in the preferences step is
     * printed and skipped, but a missing or non-array USER_MEMO throws to the caller.
     */
    suspend fun readUserFile(
        memoFileId: String,
        activity: SettingActivity,
        stateListener: (message: String, hasBar: Boolean) -> Unit
    ) {
            val inputStream = mDriveService.files()[memoFileId].executeMediaAsInputStream()

            val reader = BufferedReader(InputStreamReader(inputStream))
            val content = reader.use { it.readLines() }
            val sb = StringBuilder()
            content.forEach {
                Log.w("JDI", "Drive readLine : $it")
                sb.append(it)
            }
            val rootJson = JSONObject(sb.toString())
            try {
                val userCustomJsonString =
                    rootJson.getString(userCustomKey)
                // uploadFile writes this value as Gson output of prefs.all, so it parses back as
                // one JSON object. Its numbers come back as Int, Long or Double depending on their
                // size and form, not as the types they were saved with.
                if (userCustomJsonString.isNotEmpty()) {
                    val root = JSONObject(userCustomJsonString)

                    val prefs = SharedPreferenceManager.prefs

                    val editor = prefs.edit()
                    for (key in root.keys()) {
                        val tt = root.get(key)
                        // Each value is restored with the put method that matches its runtime type
                        // after JSON parsing, or the type the key already holds locally. A value of
                        // any other type is logged and skipped.
                        if (tt is Long) {
                            CLog.e("롱")
                            editor.putLong(key, tt).apply()
                        } else if (tt is Float) {
                            CLog.e("플롯")
                            editor.putFloat(key, tt).apply()
                        } else if (tt is Int) {
                            CLog.e("인트")
                            // For example, a Long preference that holds 1234 is written as 1234
                            // and parses back as an Int. The local type then restores it as a
                            // Long. A key that does not exist locally becomes an Int.
                            if (prefs.all[key] is Long) editor.putLong(key, tt.toLong()).apply()
                            else editor.putInt(key, tt).apply()
                        } else if (tt is Double) {
                            CLog.e("인트222")
                            // A decimal such as 0.5 parses as a Double and is stored as a Float,
                            // the only floating type that SharedPreferences offers.
                            editor.putFloat(key, tt.toFloat()).apply()
                        } else if (tt is Boolean) {
                            CLog.e("불린")
                            editor.putBoolean(key, tt).apply()
                        } else if (tt is String) {
                            CLog.e("스트링")
                            editor.putString(key, tt).apply()
                        } else {
                            CLog.e("아무것도 아님")
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            //local db에 반영하기위해서 UserContents들만 백업에 뽑아옴
            stateListener.invoke(
                activity.getString(R.string.txt_sync_empty_memo),
                true
            )
            // get throws if USER_MEMO is missing, and the cast throws if the value is not an
            // array.
            val memos = rootJson.get(userMemoKey) as JSONArray
            for (i in 0 until memos.length()) {
               // Each element is the Gson string that uploadFile produced for one UserContent, so
               // the fields keep the names Gson gave them.
               yield()
                // Instantiating an object from the JSON string
                val u = Gson().fromJson(
                    memos.getString(i),
                    UserContent::class.java
                )

                try {
                    stateListener.invoke(
                        activity.getString(
                            R.string.txt_sync_memo,
                            (i + 1),
                            memos.length()
                        ), false
                   )

                    // An image that was backed up is downloaded again into MediaStore, and the new
                    // URI replaces imageUrl. If the download or insert fails, the old URL is kept.
                    if (u.backupId.isNotEmpty()) {
                        try {
                            val uri = saveDriveImage(u.backupId)
                            if (uri != null) u.imageUrl = uri
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Each memo's insert is wrapped on its own, so a failed insert is printed and
                    // the loop goes on to the next memo.
                    activity.userRepository.insertUserContent(u)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            reader.close()
    }

    // The names the settings screen calls these by.
    suspend fun uploadBackup(activity: SettingActivity, stateListener: (message: String, hasBar: Boolean) -> Unit) =
        uploadFile(activity, stateListener)
    suspend fun readBackupFile(fileId: String, activity: SettingActivity, stateListener: (message: String, hasBar: Boolean) -> Unit) =
        readFile(fileId, activity, stateListener)
    suspend fun readMemoFile(memoFileId: String, activity: SettingActivity, stateListener: (message: String, hasBar: Boolean) -> Unit) =
        readUserFile(memoFileId, activity, stateListener)

    /**
     * Builds and uploads both backup halves, updating the progress callback as it goes. The JSON
     * half goes first. If it fails, the exception is reported and rethrown, and the database half
     * is not uploaded. It returns false only when the database update yields null, and it lets
     * other failures propagate.
     */
    suspend fun uploadFile(activity: SettingActivity, stateListener:(message:String, hasBar:Boolean)->Unit): Boolean {
        //없으면 파일 생성
        val metaFileId = findBackupFileId() ?: createDriveFile()
        val metaData = findUserBackupFileId() ?: createDriveFile(userBackupFileName)

        val db =
            java.io.File(databaseDirPath + backupFileName)

        if (db.exists())
            db.delete()

        // setModifiedTime stamps the Drive copy with the upload time. The find methods read back
        // and log the extra "key" field.
        val fileMetadata: File =
            File()
                .setName(backupFileName)
                .setModifiedTime(DateTime(Date()))
                .set("key", "hello2")

        val userMetadata =
            File()
                .setName(userBackupFileName)
                .setModifiedTime(DateTime(Date()))
                .set("key", "hello2")

        var lastBackupId = ""

        CLog.e("ImageBackupStart")

        val resultLoadList = JSONArray()
        val allContentList: List<UserContent> =
            activity.userRepository.getUserContents(
                null,
                true
            )

        // The first progress message shows 1 of N, or 0 of 0 when there are no contents.
        if (allContentList.isNotEmpty()) {
            stateListener.invoke(activity.getString(R.string.txt_upload_memo, 1, allContentList.size),
                true)
        } else {
            stateListener.invoke(activity.getString(R.string.txt_upload_memo, 0, 0),
                true)
        }

        allContentList.forEachIndexed { index, userContent ->
            yield()
            stateListener.invoke(activity.getString(R.string.txt_upload_memo, (index + 1), allContentList.size),
                false)
            // Only memos that have an image URL and no backupId are uploaded. The returned id is
            // saved locally, so later backups skip that image and readUserFile can download it
            // again. For example, with three memos of which one has an image and an empty
            // backupId, this uploads one file.
            if (userContent.imageUrl.isNotEmpty() && userContent.backupId.isEmpty()) {
                val path = resolveFilePath(
                    mContext,
                    Uri.parse(userContent.imageUrl)
                )
                // When the path or the upload gives no id, the memo keeps an empty backupId, and
                // the next backup tries again.
                val backupId = if (path != null) uploadImageFile(java.io.File(path)) else null
                CLog.e("fileId : $backupId")
                if (backupId != null) {
                    userContent.backupId = backupId
                    activity.userRepository.updateUserContent(userContent)
                    lastBackupId = backupId
                }
            }
            // The memo is serialized after its backupId update, so the JSON carries the new id.
            resultLoadList.put(Gson().toJson(userContent))
        }

        val stringBuilder = JSONObject()
        stringBuilder.put(userMemoKey, resultLoadList)
        // The preferences are stored as a nested JSON string, not as an object, and readUserFile
        // parses that string a second time.
        stringBuilder.put(userCustomKey, Gson().toJson(SharedPreferenceManager.prefs.all))

        val jsonString = stringBuilder.toString()
        CLog.e("User content size: ${jsonString.length} bytes (${jsonString.length/1024} KB)")

        // The JSON is written to a cache file and uploaded from there. The finally block deletes
        // the file whether the upload succeeds or fails.
        val tempFile = java.io.File(mContext.cacheDir, "temp_user_backup.json")
        try {
            // File-based upload
            tempFile.writeText(jsonString)
            val mediaContent = FileContent(sqliteMimeType, tempFile)
            // update replaces both the content and the metadata of the existing Drive file that
            // has this id.
            mDriveService.files().update(metaData, userMetadata, mediaContent).execute()
            CLog.e("File-based upload successful")
        } catch (e2: Exception) {
            CLog.e("File-based upload failed: ${e2.message}")
            FirebaseCrashlytics.getInstance().recordException(e2)
            throw e2
        } finally {
            tempFile.delete()
        }
        CLog.e("ImageBackupEnd : $lastBackupId")

        val zipUtil = ZipUtil()
        stateListener.invoke(activity.getString(R.string.txt_upload_learn_history),
            true)
            yield()
        // The local file at this path was deleted above, so the upload sends whatever this zip
        // call leaves there.
        zipUtil.zip(databaseDirPath, backupFileName)
        val path = databaseDirPath + backupFileName

        val mediaContent = FileContent(sqliteMimeType, db)
        Log.i("gmlgmldus", "path  " + path)
        val file = mDriveService.files().update(metaFileId, fileMetadata, mediaContent).execute()

        if (file == null) {
            return false
        }
        // The backup time is updated only after the database upload has run.
        PreferenceUtils.updateLastBackupTime()
        return true
    }


    /**
     * Uploads a local file as a new Drive file with the file's own name and a fixed image/jpeg
     * type, asks Drive to return only the id field, and returns that id. Every call creates
     * another Drive file. A Drive error response is logged and rethrown to uploadFile.
     */
    @Throws(IOException::class)
    fun uploadImageFile(file: java.io.File): String? {
        val fileMetadata = File()
        fileMetadata.name = file.name

        // Specify media type and file-path for file.
        val mediaContent = FileContent("image/jpeg", file)
        try {
            val file =
                mDriveService.files().create(fileMetadata, mediaContent)
                    .setFields("id")
                    .execute()
            System.out.println("File ID: " + file.id)
            return file.id
        } catch (gje: GoogleJsonResponseException) {
            System.err.println(
                "Unable to upload file: " + gje.details
                    .message
            )
            throw gje
        }
    }
}
