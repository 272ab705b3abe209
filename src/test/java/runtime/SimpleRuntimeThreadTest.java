/*
 * Checks how a command line is split into arguments, and that commands run in the given folder and
 * send their output and failures to the Log window.
 */
package runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utilities.ExtendedJTextArea;
import utilities.Log;
import utilities.SwingTestSupport;

public class SimpleRuntimeThreadTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void quotedPiecesAreWholeArguments() {
      // Two spaces in a row add no empty argument, but a pair of quotes with nothing between adds
      // one, since a quote alone marks an argument as started.
      assertEquals(Arrays.asList("ln", "-s", "/a b/Edit.sh", "", "/c"),
         SimpleRuntimeThread.getArguments("ln  -s \"/a b/Edit.sh\" \"\" /c"));
   }

   @Test
   public void theCommandRunsInItsFolderAndFailuresGoToTheLog() throws Exception {
      // The Log must be created first; println writes to its text area, which is null until then.
      Log.create("Runtime Log");
      SimpleRuntimeThread.create(null, "touch \"Edit Shell.sh\"", folder.getRoot()).start(true);
      assertTrue(new File(folder.getRoot(), "Edit Shell.sh").isFile());

      // chmod's own error text reaches the Log because its error output is merged into the lines
      // that are read.
      SimpleRuntimeThread.create(null, "chmod u=rwx \"no such file\"", folder.getRoot()).start(true);
      SimpleRuntimeThread.create(null, "no-such-command", folder.getRoot()).start(true);
      String log = SwingTestSupport.find(SwingTestSupport.frame("Runtime Log"), ExtendedJTextArea.class).get(0).getText();
      assertTrue(log, log.contains("no such file"));
      assertTrue(log, log.contains("Command failed with exit value 1 (chmod u=rwx \"no such file\")"));
      assertTrue(log, log.contains("Command can't start (no-such-command)"));
   }

}
