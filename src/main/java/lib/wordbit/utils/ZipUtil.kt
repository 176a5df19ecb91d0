package lib.wordbit.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * The backup archive of the database directory: zip packs every file of the directory (the
 * archive itself excepted) into dirPath + fileName; unzip writes the entries of that archive back
 * into the directory by their names.
 */
class ZipUtil {

    fun zip(dirPath: String, fileName: String) {
        val dir = File(dirPath)
        val archive = File(dir, fileName)
        ZipOutputStream(FileOutputStream(archive)).use { out ->
            dir.listFiles()?.filter { it.isFile && it.name != fileName }?.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }

    fun unzip(dirPath: String, fileName: String) {
        val dir = File(dirPath)
        ZipInputStream(FileInputStream(File(dir, fileName))).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                if (!entry.isDirectory) {
                    val target = File(dir, entry.name)
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { input.copyTo(it) }
                }
                input.closeEntry()
                entry = input.nextEntry
            }
        }
    }
}
