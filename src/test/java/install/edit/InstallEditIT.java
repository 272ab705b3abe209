/*
 * Drives the installer window end to end: setup starts it by calling main with the class path set
 * to the built installer archive, and the tests click menu items and buttons, answer the dialogs
 * that follow and check the files written under ROOT. Helpers find menu items by their text, put
 * text into combo box editors and read files and process output as UTF-8. ROOT is emptied before
 * each test, so no test depends on what another installed.
 */
package install.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static utilities.SwingTestSupport.answer;
import static utilities.SwingTestSupport.click;
import static utilities.SwingTestSupport.find;
import static utilities.SwingTestSupport.frame;
import static utilities.SwingTestSupport.onEventThread;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import utilities.ExtendedJTextArea;
import utilities.Utilities;

/**
 * The window's jobs, run from the packaged installer archive as `java -jar` runs it, with the home
 * folder inside the build folder (see the failsafe settings in pom.xml).
 */
public class InstallEditIT {

   /**
    * The installation and user directories the tests choose lie below this folder.
    */
   private static final File ROOT = new File("target/it/Field Bird").getAbsoluteFile();

   private InstallEdit installEdit = null;

   @Before
   public void start() throws Exception {
      // Utilities takes the first class path entry as the running archive, so this makes its
      // archive lookups resolve to the packaged installer rather than to the test classes.
      System.setProperty("java.class.path", System.getProperty("install.edit.archive"));
      InstallEdit.main(new String[0]);
      // The empty task serves only as a wait on the event thread, letting the window that main
      // creates appear before the frames are scanned.
      onEventThread(() -> { });
      // Frame.getFrames also lists disposed windows from earlier tests, so only a showing
      // InstallEdit is taken; if several match, the last one wins.
      for (Frame frame : Frame.getFrames()) {
         if (frame instanceof InstallEdit && frame.isShowing()) {
            installEdit = (InstallEdit) frame;
         }
      }
      // This runs after the window starts, so no test sees files that an earlier install left.
      Utilities.deleteDirectory(ROOT.getPath());
   }

   @After
   public void stop() throws Exception {
      // Disposing the window keeps it from matching the showing-InstallEdit search in the next
      // test's setup.
      onEventThread(() -> installEdit.dispose());
   }

   @Test
   public void startShowsTheWindow() {
      assertEquals("Install Edit", installEdit.getTitle());
      assertNotNull(installEdit.getIconImage());
      assertEquals(Arrays.asList("Install", "Uninstall", "Log", "Exit"), menuItemTexts("File"));
      assertEquals(Arrays.asList("About"), menuItemTexts("Help"));
      List<String> buttons = new ArrayList<String>();
      // Only the buttons of the first tool bar are collected, in their order, so an extra or
      // reordered button fails the list check.
      for (AbstractButton button : find(find(installEdit.getContentPane(), JToolBar.class).get(0), AbstractButton.class)) {
         buttons.add(button.getText());
      }
      assertEquals(Arrays.asList("Install", "Uninstall"), buttons);
      // Each combo box must start editable and with an item already selected.
      for (JComboBox comboBox : comboBoxes()) {
         assertTrue(comboBox.isEditable());
         assertFalse(comboBox.getSelectedItem().toString().isEmpty());
      }
      // Exactly one text area is expected; it is the one whose progress text installRunUninstall
      // reads.
      assertEquals(1, find(installEdit.getContentPane(), ExtendedJTextArea.class).size());
   }

   @Test
   public void startOnMacOsXWithoutJavaVirtualMachinesLeavesJreHomeBlank() throws Exception {
      // The real values are saved so the finally block below can restore them for the other tests.
      String osName = System.getProperty("os.name");
      String osVersion = System.getProperty("os.version");
      URL archive = new File(System.getProperty("install.edit.archive")).toURI().toURL();
      JFrame mac = null;
      // With a null parent the loader sees only the platform classes, so the classes from the
      // archive are loaded and initialised anew while the faked operating system properties are
      // set.
      try (URLClassLoader loader = new URLClassLoader(new URL[] { archive }, null)) {
         System.setProperty("os.name", "Mac OS X");
         System.setProperty("os.version", "10.9");
         try {
            // main is reached by reflection because the class from the new loader is a different
            // type from the InstallEdit this test compiles against.
            loader.loadClass(InstallEdit.class.getName()).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            onEventThread(() -> { });
         } finally {
            System.setProperty("os.name", osName);
            System.setProperty("os.version", osVersion);
         }
         for (Frame frame : Frame.getFrames()) {
            // That window cannot be cast to this loader's InstallEdit, so it is matched by its
            // title and told apart from the window setup opened.
            if (frame.getTitle().equals("Install Edit") && frame.isShowing() && frame != installEdit) {
               mac = (JFrame) frame;
            }
         }
         assertNotNull("No window on Mac OS X", mac);
         assertEquals(null, find(mac.getContentPane(), JComboBox.class).get(0).getSelectedItem());
         // Pressing the first button with nothing selected in the first combo box must bring up
         // the blank JRE home message.
         click(find(mac.getContentPane(), AbstractButton.class).get(0));
         answer("JRE Home Directory is blank", "OK");
      } finally {
         if (mac != null) {
            final JFrame frame = mac;
            onEventThread(() -> frame.dispose());
         }
      }
   }

   @Test
   public void aboutShowsTheVersion() throws Exception {
      click(menuItem("Help", "About"));
      assertTrue(answer("Edit Version 0.44", "OK").startsWith("About Edit: "));
   }

   @Test
   public void logShowsTheLogWindow() throws Exception {
      onEventThread(() -> menuItem("File", "Log").doClick());
      assertTrue(frame("Install Edit Log").isShowing());
   }

   @Test
   public void exitEndsTheProgram() throws Exception {
      // Every permission is allowed, but System.exit becomes a SecurityException carrying the
      // status, so the JVM running the tests keeps going.
      System.setSecurityManager(new SecurityManager() {
         public void checkPermission(Permission permission) {
         }

         public void checkExit(int status) {
            throw new SecurityException("exit " + status);
         }
      });
      try {
         // The exception thrown inside the task is expected to come back wrapped in an
         // InvocationTargetException whose cause names the status; a normal return means Exit did
         // not call System.exit.
         onEventThread(() -> menuItem("File", "Exit").doClick());
         throw new AssertionError("Exit did not end the program");
      } catch (InvocationTargetException exception) {
         assertEquals("exit 0", exception.getCause().getMessage());
      } finally {
         // The manager is removed in finally so later tests run without it.
         System.setSecurityManager(null);
      }
   }

   @Test
   public void installRefusesAJreHomeThatCantRunEdit() throws Exception {
      // Three bad JRE homes are tried in turn, each with its own message: a blank one; a path
      // where getVersion finds no version, since none of default-java, jvm, lib or usr holds a
      // dotted number or a number between dashes; and the first listed entry, whose bin/java the
      // message reports missing.
      type(installEdit.jreHomeDirectoryComboBox, "");
      click(menuItem("File", "Install"));
      answer("JRE Home Directory is blank", "OK");
      type(installEdit.jreHomeDirectoryComboBox, "/usr/lib/jvm/default-java");
      click(menuItem("File", "Install"));
      answer("JRE Home Directory doesn't include JRE version\n/usr/lib/jvm/default-java", "OK");
      onEventThread(() -> installEdit.jreHomeDirectoryComboBox.setSelectedIndex(0));
      click(menuItem("File", "Install"));
      answer("Java execute command doesn't exist\n" + installEdit.jreHomeDirectoryComboBox.getItemAt(0) + "/bin/java", "OK");
      // No refused attempt may leave an installation directory behind.
      assertFalse(new File(installEdit.installationDirectoryPath).exists());
   }

   @Test
   public void choosingAUserDirectoryChoosesItsInstallationDirectory() throws Exception {
      // ROOT is typed in first, so the checks below pass only if selecting the user directory
      // replaced it with the paired installation directory.
      type(installEdit.installationDirectoryComboBox, ROOT.getPath());
      onEventThread(() -> installEdit.userDirectoryComboBox.setSelectedIndex(0));
      String paired = installEdit.installationDirectoryComboBox.getItemAt(0).toString();
      assertEquals(paired, installEdit.installationDirectoryComboBox.getSelectedItem());
      assertEquals(paired, installEdit.installationDirectoryPath);
      // The edit directory is the installation directory path with edit appended.
      assertEquals(paired + File.separator + "edit", installEdit.editDirectoryPath);
   }

   @Test
   public void installRunUninstall() throws Exception {
      File installation = install();
      File edit = new File(installation, "edit");
      File user = new File(ROOT, "user");
      File shell = new File(edit, "Edit.sh");
      assertTrue(new File(installation, "LICENSE.txt").isFile());
      assertTrue(new File(installation, "FieldBird.ico").isFile());
      assertTrue(new File(edit, "README.txt").isFile());
      assertTrue(new File(edit, "Edit.jar").isFile());
      // The shell script must be marked executable, not just written.
      assertTrue(shell.canExecute());
      // The lynx typed into the browser combo box must reach the installed properties file.
      assertTrue(read(new File(edit, "Edit.properties")).contains("BROWSER=lynx"));
      File desktop = new File(System.getProperty("user.home"), "Desktop/Edit.desktop");
      // The desktop entry's Exec line must name the installed script by its full path.
      assertTrue(read(desktop).contains("Exec=" + shell.getPath() + "\n"));
      assertTrue(user.isDirectory());
      String progress = find(installEdit.getContentPane(), ExtendedJTextArea.class).get(0).getText();
      // Progress steps are numbered; step 1 creates the edit directory and step 9 the user
      // directory, and the Log window holds the same steps after an Install Edit heading.
      assertTrue(progress.startsWith("1. Create Installation Directory (" + edit.getPath() + ")\n"));
      assertTrue(progress.contains("\n9. Create User Directory (" + user.getPath() + ")\n"));
      assertTrue(find(frame("Install Edit Log"), ExtendedJTextArea.class).get(0).getText().contains("\nInstall Edit:\n\n1. Create"));

      // The installed script is run directly with an argument containing a space to check that it
      // passes it on whole, runs in the user directory and sees JRE_HOME and BROWSER.
      Process process = new ProcessBuilder(shell.getPath(), "one.txt", "two words.txt").redirectErrorStream(true).start();
      String output = read(process.getInputStream());
      // The output is the assertion message, so a failing script shows what it printed.
      assertEquals(output, 0, process.waitFor());
      assertTrue(output, output.contains("Working directory: " + user.getPath() + "\n"));
      assertTrue(output, output.contains("JRE_HOME: " + System.getProperty("java.home") + "\n"));
      assertTrue(output, output.contains("BROWSER: lynx\n"));
      assertTrue(output, output.contains("Argument 1: one.txt\nArgument 2: two words.txt\n"));

      // Uninstall removes the installation directory and the desktop entry but keeps the user
      // directory.
      uninstall();
      assertFalse(installation.exists());
      assertFalse(desktop.exists());
      assertTrue(user.isDirectory());
   }

   @Test
   public void uninstallKeepsTheLicenseWhileJavaToolsIsInstalled() throws Exception {
      // A JavaTools.jar under javatools makes a second installed tool appear, so uninstalling Edit
      // must keep the license and icon and remove only the edit directory.
      File installation = install();
      File javaTools = new File(installation, "javatools/JavaTools.jar");
      javaTools.getParentFile().mkdirs();
      javaTools.createNewFile();
      uninstall();
      assertTrue(new File(installation, "LICENSE.txt").isFile());
      assertTrue(new File(installation, "FieldBird.ico").isFile());
      assertFalse(new File(installation, "edit").exists());
   }

   /**
    * Fills the four combo boxes, presses the first button, Install, and confirms; returns the
    * fieldbird installation directory under ROOT.
    */
   private File install() throws Exception {
      File installation = new File(ROOT, "fieldbird");
      type(installEdit.jreHomeDirectoryComboBox, System.getProperty("java.home"));
      type(installEdit.installationDirectoryComboBox, installation.getPath());
      type(installEdit.userDirectoryComboBox, new File(ROOT, "user").getPath());
      type(installEdit.browserCommandComboBox, "lynx");
      click(find(installEdit.getContentPane(), AbstractButton.class).get(0));
      answer("Are you sure you want to install Edit", "Yes");
      answer("Edit installed successfully", "OK");
      return installation;
   }

   private void uninstall() throws Exception {
      click(menuItem("File", "Uninstall"));
      answer("Are you sure you want to uninstall Edit", "Yes");
      answer("Edit uninstalled successfully", "OK");
   }

   private static void type(JComboBox comboBox, String text) throws Exception {
      // The text goes into the editor only, as if typed; the combo box's item list is left
      // unchanged.
      onEventThread(() -> comboBox.getEditor().setItem(text));
   }

   private List<JComboBox> comboBoxes() {
      return Arrays.asList(installEdit.jreHomeDirectoryComboBox, installEdit.installationDirectoryComboBox,
         installEdit.userDirectoryComboBox, installEdit.browserCommandComboBox);
   }

   private JMenu menu(String text) {
      JMenuBar menuBar = installEdit.getJMenuBar();
      for (int i = 0; i < menuBar.getMenuCount(); i++) {
         // getMenu gives null for a menu bar slot that holds no JMenu, so such slots are skipped;
         // an unknown menu fails the test at once.
         if (menuBar.getMenu(i) != null && menuBar.getMenu(i).getText().equals(text)) {
            return menuBar.getMenu(i);
         }
      }
      throw new AssertionError("No menu " + text);
   }

   private List<String> menuItemTexts(String menuText) {
      List<String> texts = new ArrayList<String>();
      JMenu menu = menu(menuText);
      for (int i = 0; i < menu.getItemCount(); i++) {
         // getItem gives null for separators, so they are left out; the File menu therefore lists
         // just its four items.
         if (menu.getItem(i) != null) {
            texts.add(menu.getItem(i).getText());
         }
      }
      return texts;
   }

   private JMenuItem menuItem(String menuText, String itemText) {
      JMenu menu = menu(menuText);
      for (int i = 0; i < menu.getItemCount(); i++) {
         if (menu.getItem(i) != null && menu.getItem(i).getText().equals(itemText)) {
            return menu.getItem(i);
         }
      }
      throw new AssertionError("No menu item " + itemText);
   }

   private static String read(File file) throws Exception {
      return new String(Files.readAllBytes(file.toPath()), "UTF-8");
   }

   private static String read(InputStream stream) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      // Reading to the end of the stream before waitFor keeps the script from blocking on a full
      // output pipe.
      for (int count = stream.read(buffer); count > -1; count = stream.read(buffer)) {
         bytes.write(buffer, 0, count);
      }
      return bytes.toString("UTF-8");
   }

}
