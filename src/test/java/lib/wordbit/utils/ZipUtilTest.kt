/*
 * Packs a temporary databases folder with ZipUtil, spoils its files, unpacks the archive over them
 * and checks that the original contents return.
 */
package lib.wordbit.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

/** The backup archive of the database folder: what is packed comes back unchanged, the archive itself is not packed. */
class ZipUtilTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun archiveRestoresTheDatabases() {
        val dir = folder.newFolder("databases")
        File(dir, "user.db").writeText("learned=3")
        File(dir, "user.db-journal").writeText("j")
        // The folder path ends in a separator and the same string goes to both zip and unzip. The
        // archive name is relative to it, so x_backup.wb lands inside the folder being packed.
        val path = dir.path + "/"
        ZipUtil().zip(path, "x_backup.wb")
        File(dir, "user.db").writeText("changed")
        File(dir, "user.db-journal").delete()
        // Unpacking must overwrite the changed user.db and recreate the deleted journal.
        ZipUtil().unzip(path, "x_backup.wb")
        assertEquals("learned=3", File(dir, "user.db").readText())
        assertEquals("j", File(dir, "user.db-journal").readText())
        val names = java.util.zip.ZipFile(File(dir, "x_backup.wb")).use { z -> z.entries().toList().map { it.name } }
        // The archive sits in the folder it packs, yet it must not list itself as an entry.
        assertFalse("x_backup.wb" in names)
    }
}
