/*
 * Checks that extraction copies an entry byte for byte and that a missing entry brings up an error
 * dialog and writes no file.
 */
package utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchiveFileReaderTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void anEntryIsCopiedByteForByteAndAMissingOneIsReported() throws Exception {
      // Each byte is i * 31 cut to eight bits, so a truncated or shuffled copy fails the array
      // comparison.
      byte[] bytes = new byte[70000];
      for (int i = 0; i < bytes.length; i++) {
         bytes[i] = (byte) (i * 31);
      }
      File archive = folder.newFile("Install.jar");
      try (ZipOutputStream stream = new ZipOutputStream(new FileOutputStream(archive))) {
         stream.putNextEntry(new ZipEntry("Edit.jar"));
         stream.write(bytes);
      }
      File directory = folder.newFolder("edit");
      ArchiveFileReader.extractEntry(null, archive.getPath(), "Edit.jar", directory.getPath());
      assertArrayEquals(bytes, Files.readAllBytes(new File(directory, "Edit.jar").toPath()));

      // The error dialog is modal and blocks its caller, so extraction runs on its own thread
      // while answer dismisses the dialog from this one.
      Thread thread = new Thread(() -> ArchiveFileReader.extractEntry(null, archive.getPath(), "README.txt", directory.getPath()));
      thread.start();
      // The returned text is the dialog title and the message, whose second line is the
      // IOException text.
      assertEquals("Error: Can't extract README.txt\nREADME.txt isn't in archive " + archive.getPath(),
         SwingTestSupport.answer("Can't extract README.txt", "OK"));
      thread.join();
      assertFalse(new File(directory, "README.txt").exists());
   }

}
