/*
 * Copies one named entry out of a zip or jar archive into a directory, keeping the entry's name
 * and overwriting a file already there, and shows any failure in an error dialog instead of
 * throwing.
 */
package utilities;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ArchiveFileReader
  {
  /*
   * Copy an archive entry into the directory under its own name; a failure is shown over the window
   */
  public static void extractEntry(Component window, String archiveFilePath, String entryName, String directoryPath)
    {
    try (ZipFile zipFile = new ZipFile(archiveFilePath))
      {
      ZipEntry entry = zipFile.getEntry(entryName);

      // A missing entry becomes an IOException so it reaches the same dialog as an unreadable
      // archive.
      if (entry == null)
        throw new IOException(entryName + " isn't in archive " + archiveFilePath);

      Files.copy(zipFile.getInputStream(entry), new File(directoryPath, entryName).toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    catch (IOException exception)
      {
      new MessageDialog(window).showErrorDialog("Can't extract " + entryName + "\n" + exception.getMessage());
      }
    }



  } // ArchiveFileReader
