package unnamed

import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The files Tortevex saved on this phone for the person's tasks, kept under [dir]. */
class SavedFiles(@JvmField val dir: File) {
  /** Deletes every saved file; returns how many went, or throws [FileCleanupException] when some stay. */
  fun removeFiles(): Int {
    val files = dir.walkBottomUp().filter { it != dir }.toList()
    var removed = 0
    val left = ArrayList<String>()
    for (file in files) {
      val isFile = file.isFile
      if (file.delete()) {
        if (isFile) removed++
      } else {
        left.add(file.name)
      }
    }
    if (left.isNotEmpty()) throw FileCleanupException(removed, left)
    return removed
  }
}

/** Some saved files could not be deleted: [removedCount] went, [notCleared] stayed. */
class FileCleanupException(@JvmField val removedCount: Int, @JvmField val notCleared: List<String>) :
  IOException("${notCleared.size} file(s) not deleted")

/** The dispatchers Tortevex's background work runs on. */
object WorkDispatchers {
  /** File work. */
  @JvmField
  val FILES: CoroutineDispatcher = Dispatchers.IO
}
