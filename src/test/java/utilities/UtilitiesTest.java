/*
 * Tests the static helpers of Utilities: reading a Java version from a JRE home path, judging
 * writability by the nearest existing folder, and deleting a directory tree whose symbolic links
 * must be removed without following them.
 */
package utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilitiesTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void getVersionReadsTheVersionThatAJreHomeNames() {
      assertEquals("1.3.0", Utilities.getVersion("/Program Files/JavaSoft/JRE/1.3.0"));
      assertEquals("1.4.2", Utilities.getVersion("/opt/j2re1.4.2"));
      assertEquals("1.8.0", Utilities.getVersion("/Library/Java/JavaVirtualMachines/jdk1.8.0_121.jdk/Contents/Home"));
      assertEquals("17", Utilities.getVersion("/usr/lib/jvm/java-17-openjdk-amd64"));
      // A home whose name has no version gives the empty string, even though "user2" holds a
      // digit.
      assertEquals("", Utilities.getVersion("/home/user2/jre"));
   }

   @Test
   public void isWritableLooksAtTheNearestExistingFolder() throws Exception {
      assertTrue(Utilities.isWritable(new File(folder.getRoot(), "new/fieldbird").getPath()));
      // The nearest existing ancestor is a regular file, so the path counts as not writable.
      assertFalse(Utilities.isWritable(new File(folder.newFile("file"), "fieldbird").getPath()));
   }

   @Test
   public void deleteDirectoryRemovesLinksWithoutFollowingThem() throws Exception {
      File kept = folder.newFile("kept");
      File bundle = new File(folder.getRoot(), "Edit.app/Contents/MacOS");
      bundle.mkdirs();
      Files.createSymbolicLink(new File(bundle, "kept").toPath(), kept.toPath());
      // This link points back at the temporary root, so following it would delete kept too.
      Files.createSymbolicLink(new File(folder.getRoot(), "Edit.app/Contents/Folder").toPath(), folder.getRoot().toPath());
      Utilities.deleteDirectory(new File(folder.getRoot(), "Edit.app").getPath());
      assertFalse(new File(folder.getRoot(), "Edit.app").exists());
      assertTrue(kept.isFile());
   }

}
