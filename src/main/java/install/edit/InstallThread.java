/*
 * Installs the application and its launchers on a background thread: run() extracts the license,
 * icon, readme and application archive from the installer archive, then writes launch files for
 * the platform, a properties file and the user directory. Each step reports through the owning
 * installer's progress display. All paths are copied from the installer object when the thread is
 * built, so the installer must set them before construction. Windows gets a VBScript launcher plus
 * a desktop shortcut; Linux gets a shell script plus a desktop entry; macOS gets a shell script
 * inside an application bundle; FreeBSD and Solaris get only the shell script.
 */
package install.edit;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import runtime.SimpleRuntimeThread;

import utilities.ArchiveFileReader;
import utilities.ExtendedThread;
import utilities.MessageDialog;
import utilities.OrderedProperties;
import utilities.Utilities;

class InstallThread extends ExtendedThread {
  //  private instance variables
  private InstallEdit   installEdit                  = null;
  private MessageDialog messageDialog                = null;
  private String        jreHomeDirectoryPath         = null;
  private String        installationDirectoryPath    = null;
  private String        editDirectoryPath            = null;
  private String        userDirectoryPath            = null;
  private String        fieldBirdLicenseFilePath     = null;
  private String        fieldBirdIconFilePath        = null;
  private String        fieldBirdIconsFilePath       = null;
  private String        editArchiveFilePath          = null;
  private String        editReadmeFilePath           = null;
  private String        editVBScriptFilePath         = null;
  private String        editShellFilePath            = null;
  private String        editPropertiesFilePath       = null;
  private String        createShortcutVBScriptFilePath = null;
  private String        browserCommandPath           = null;
  /**
   * Starts true and is cleared only by showWriteError; nothing sets it back, so an instance
   * reports on a single run.
   */
  private boolean       filesWritten                 = true;

  //  constructors
  public InstallThread(InstallEdit installEdit) {
    setName(Utilities.getUnqualifiedClassName(getClass().getName()));
    this.installEdit = installEdit;
    messageDialog = installEdit.messageDialog;
    // Paths are copied here rather than read from the installer later, so changes the installer
    // makes after construction are not seen by run().
    jreHomeDirectoryPath = installEdit.jreHomeDirectoryPath;
    installationDirectoryPath = installEdit.installationDirectoryPath;
    editDirectoryPath = installEdit.editDirectoryPath;
    userDirectoryPath = installEdit.userDirectoryPath;
    fieldBirdLicenseFilePath = installEdit.fieldBirdLicenseFilePath;
    fieldBirdIconFilePath = installEdit.fieldBirdIconFilePath;
    fieldBirdIconsFilePath = installEdit.fieldBirdIconsFilePath;
    editArchiveFilePath = installEdit.editArchiveFilePath;
    editReadmeFilePath = installEdit.editReadmeFilePath;
    editVBScriptFilePath = installEdit.editVBScriptFilePath;
    editShellFilePath = installEdit.editShellFilePath;
    editPropertiesFilePath = installEdit.editPropertiesFilePath;
    createShortcutVBScriptFilePath = installEdit.createShortcutVBScriptFilePath;
    browserCommandPath = installEdit.browserCommandPath;
  }

  //  overridden superclass methods
  public void run() {
    installEdit.startProgress("Install Edit:");
    // The installation directory must exist before the extractions below write the license and
    // icon files into it.
    installEdit.createInstallationDirectory();
    installFieldBirdLicenseFile();
    installFieldBirdIconFile();
    installEditReadmeFile();
    // Windows is tested first; an OS name matching none of these prefixes gets no launcher at all,
    // only the extracted files, properties file, archive and user directory.
    if (Environment.OS_NAME.startsWith(Environment.WINDOWS)) {
      //  Windows
      installEdit.deleteDeprecatedEditBatchFiles();
      createEditVBScriptFile();
      createEditShortcutFile();
    }
    else {
      if (Environment.OS_NAME.startsWith(Environment.LINUX)) {
        //  Linux
        installEdit.deleteDeprecatedEditShellFile();
        createEditShellFile();
        createEditDesktopFile();
      }
      else if (Environment.OS_NAME.startsWith(Environment.MAC_OS_X)) {
        //  Mac OS/X
        installEdit.deleteDeprecatedEditShellFile();
        createEditShellFile();
        createEditApplicationBundle();
      }
      else if (   Environment.OS_NAME.startsWith(Environment.FREE_BSD)
               || Environment.OS_NAME.startsWith(Environment.SOLARIS)) {
        //  FreeBSD/Solaris
        installEdit.deleteDeprecatedEditShellFile();
        createEditShellFile();
      }
    }
    // These last steps run on every platform; the old archive is removed before the new one is
    // extracted.
    createEditPropertiesFile();
    installEdit.deleteDeprecatedEditArchiveFile();
    installEditArchiveFile();
    createUserDirectory();
    // A file that could not be written has been reported already, so success is not claimed.
    if (filesWritten) {
      messageDialog.showInformationDialog("Edit installed successfully");
    }
  }
  
  //  private instance methods
  private void installFieldBirdLicenseFile() {
    installEdit.updateProgress("Install Field Bird License File in Installation Directory (" + fieldBirdLicenseFilePath + ")");
    ArchiveFileReader.extractEntry(installEdit,
                                   Environment.INSTALL_EDIT_ARCHIVE_FILE_PATH,
                                   Environment.LICENSE_FILE_NAME,
                                   installationDirectoryPath);
  }

  private void installFieldBirdIconFile() {
    // macOS uses the multi-size icons file (also used for the dock and the bundle), other systems
    // the single icon file; the progress text names the same file that is extracted.
    installEdit.updateProgress("Install Field Bird Icon File in Installation Directory (" + (Environment.OS_NAME.startsWith(Environment.MAC_OS_X) ? fieldBirdIconsFilePath : fieldBirdIconFilePath) + ")");
    ArchiveFileReader.extractEntry(installEdit,
                                   Environment.INSTALL_EDIT_ARCHIVE_FILE_PATH,
                                   (Environment.OS_NAME.startsWith(Environment.MAC_OS_X) ? Environment.FIELD_BIRD_ICONS_FILE_NAME : Environment.FIELD_BIRD_ICON_FILE_NAME),
                                   installationDirectoryPath);
  }

  private void installEditReadmeFile() {
    installEdit.updateProgress("Install Edit Readme File in Installation Directory (" + editReadmeFilePath + ")");
    // The readme and the application archive go to the edit directory, while the license and icon
    // go to the installation directory.
    ArchiveFileReader.extractEntry(installEdit,
                                   Environment.INSTALL_EDIT_ARCHIVE_FILE_PATH,
                                   Environment.EDIT_README_FILE_NAME,
                                   editDirectoryPath);
  }

  private void createEditVBScriptFile() {
    installEdit.updateProgress("Create Edit VBScript File in Installation Directory (" + editVBScriptFilePath + ")");
    File file = new File(editVBScriptFilePath);
    PrintWriter writer = null;
    try {
      file.createNewFile();
      writer = Utilities.createTextFileWriter(file);
      // Builds the argument string by appending a space and each argument wrapped in quotes (a
      // doubled quote inside a VBScript literal is one quote), so arguments a and b c become ` "a"
      // "b c"`, keeping spaces inside one argument.
      writer.println("for each WshArgument in WScript.Arguments");
      writer.println("\tWshArguments = WshArguments & \" \"\"\" & WshArgument & \"\"\"\"");
      writer.println("next");
      writer.println();
      writer.println("set WshShell = WScript.CreateObject(\"WScript.Shell\")");
      writer.println();
      // The launched program starts in the user directory, so relative paths it uses resolve
      // there.
      writer.println("WshShell.CurrentDirectory = \"" + userDirectoryPath + "\"");
      writer.println();
      writer.println("set WshEnvironment = WshShell.Environment(\"PROCESS\")");
      writer.println();
      writer.println("WshEnvironment(\"JRE_HOME\") = \"" + jreHomeDirectoryPath + "\"");
      writer.println("WshEnvironment(\"BROWSER\") = \"" + browserCommandPath + "\"");
      writer.println();
      // Prepends the JRE's binary directory and the path separator to PATH for this process only,
      // so that JRE is found before any other Java on the system.
      writer.println("WshEnvironment(\"PATH\") = WshEnvironment(\"JRE_HOME\") & \"" + File.separator + Environment.JAVA_BINARY_DIRECTORY_NAME + File.pathSeparator + "\" & WshEnvironment(\"PATH\")");
      writer.println();
      // The command is the optional interpreter prefix, the quoted java.exe path, -jar, the quoted
      // archive path and the collected arguments; the final 0 makes WshShell.Run hide the console
      // window.
      writer.println("WshShell.Run " + getWshCommandInterpreter() + getWshCommandFilePath() + " & \" -jar \" & " + getWshEditArchiveFilePath() + " & WshArguments, 0");
      // The second close after the catch covers the case where an exception skipped this one.
      // IOExceptions are shown to the user, and installation continues without claiming success.
      checkWriter(writer);
      writer = Utilities.close(writer);
    }
    catch (IOException e) {
      showWriteError(file, e);
    }
    writer = Utilities.close(writer);
  }

  private String getWshCommandInterpreter() {
    // Windows 95, 98, ME and NT, or a JRE whose version starts with 1.3, get the command routed
    // through %COMSPEC% /c; the returned fragment ends in " & " so it joins the next VBScript
    // expression, and the empty string leaves the command unchanged.
    if (   Environment.OS_NAME.startsWith(Environment.WINDOWS_95)
        || Environment.OS_NAME.startsWith(Environment.WINDOWS_98)
        || Environment.OS_NAME.startsWith(Environment.WINDOWS_ME)
        || Environment.OS_NAME.startsWith(Environment.WINDOWS_NT)
        || Utilities.getVersion(jreHomeDirectoryPath).startsWith("1.3")) {
      return "\"%COMSPEC% /c \" & ";
    }
    return "";
  }

  private String getWshCommandFilePath() {
    // The space test uses the install-time JRE path, while the script expands JRE_HOME at run time
    // to that same value. With a space, the VBScript literal """" yields one quote, so the command
    // starts "C:\Program Files\jre\...\java.exe" with quotes kept.
    if (jreHomeDirectoryPath.indexOf(" ") > -1) {
      return "\"\"\"\" & WshEnvironment(\"JRE_HOME\") & \"" + File.separator + Environment.JAVA_BINARY_DIRECTORY_NAME + File.separator + "java.exe\"\"\"";
    }
    return "WshEnvironment(\"JRE_HOME\") & \"" + File.separator + Environment.JAVA_BINARY_DIRECTORY_NAME + File.separator + "java.exe\"";
  }

  private String getWshEditArchiveFilePath() {
    // The archive path is inserted as a VBScript literal; with a space, the tripled quotes yield a
    // path wrapped in real quotes, e.g. "C:\My Apps\x.jar", otherwise the bare path.
    if (editArchiveFilePath.indexOf(" ") > -1) {
      return "\"\"\"" + editArchiveFilePath + "\"\"\"";
    }
    return "\"" + editArchiveFilePath + "\"";
  }

  private void createEditShortcutFile() {
    installEdit.updateProgress("Create Edit Shortcut File in Desktop Directory (Edit.lnk)");
    ArchiveFileReader.extractEntry(installEdit,
                                   Environment.INSTALL_EDIT_ARCHIVE_FILE_PATH,
                                   Environment.CREATE_SHORTCUT_VBSCRIPT_FILE_NAME,
                                   editDirectoryPath);
    // //e:vbscript forces the VBScript engine; the working directory is the edit directory, where
    // the script was just extracted, so its bare file name resolves. Arguments go in this order:
    // shortcut name, description, icon, target script, working directory.
    SimpleRuntimeThread.create(installEdit,
                               "wscript //e:vbscript CreateShortcut.vbs " + Utilities.getQuotedString(Environment.EDIT_SHORTCUT_FILE_NAME) + " " + Utilities.getQuotedString(Constants.EDIT_DESCRIPTION) + " " + Utilities.getQuotedString(fieldBirdIconFilePath) + " " + Utilities.getQuotedString(editVBScriptFilePath) + " " + Utilities.getQuotedString(userDirectoryPath),
                               new File(editDirectoryPath)).start(true);
    // The helper script is removed once start returns; it is not needed after the shortcut is
    // made.
    new File(createShortcutVBScriptFilePath).delete();
  }

  private void createEditShellFile() {
    installEdit.updateProgress("Create Edit Shell File in Installation Directory (" + editShellFilePath + ")");
    File file = new File(editShellFilePath);
    PrintWriter writer = null;
    try {
      file.createNewFile();
      writer = Utilities.createTextFileWriter(file);
      // The shell file is written with a shebang so it can be run directly once chmod below marks
      // it executable.
      writer.println("#!" + File.separator + "bin" + File.separator + "sh");
      writer.println();
      writer.println("cd \"" + userDirectoryPath + "\"");
      writer.println();
      writer.println("export JRE_HOME=" + Utilities.getQuotedString(jreHomeDirectoryPath));
      writer.println("export BROWSER=" + Utilities.getQuotedString(browserCommandPath));
      writer.println();
      writer.println("export PATH=\"${JRE_HOME}" + File.separator + Environment.JAVA_BINARY_DIRECTORY_NAME + File.pathSeparator + "${PATH}\"");
      writer.println();
      // exec replaces the shell with java. On macOS it adds the screen menu bar and dock name and
      // icon options and forwards no arguments; elsewhere "${@}" passes every script argument
      // through unchanged.
      writer.println("exec java"
                     + (Environment.OS_NAME.startsWith(Environment.MAC_OS_X) ? " -Dapple.laf.useScreenMenuBar=\"true\" -Xdock:name=\"Edit\" -Xdock:icon=\"" + fieldBirdIconsFilePath + "\"" : "")
                     + " -jar "
                     + Utilities.getQuotedString(editArchiveFilePath)
                     + (Environment.OS_NAME.startsWith(Environment.MAC_OS_X) ? "" : " \"${@}\""));
      checkWriter(writer);
      writer = Utilities.close(writer);
    }
    catch (IOException e) {
      showWriteError(file, e);
    }
    writer = Utilities.close(writer);
    // Grants owner read, write and execute and group and others read and execute; this runs even
    // when writing the file failed.
    SimpleRuntimeThread.create(installEdit,
                               "chmod u=rwx,g=rx,o=rx " + Utilities.getQuotedString(file.getPath()),
                               new File(editDirectoryPath)).start(true);
  }

  private void createEditDesktopFile() {
    installEdit.updateProgress("Create Edit Desktop File in Desktop Directory (" + Environment.EDIT_DESKTOP_FILE_PATH + ")");
    File file = new File(Environment.EDIT_DESKTOP_FILE_PATH);
    // createNewFile throws when the parent directory is missing, so the desktop directory is
    // created first.
    file.getParentFile().mkdirs();
    PrintWriter writer = null;
    try {
      file.createNewFile();
      writer = Utilities.createTextFileWriter(file);
      // A minimal desktop entry: its Exec line starts the shell launcher and its Icon line points
      // at the installed icon file.
      writer.println("[Desktop Entry]");
      writer.println("Name=Edit");
      writer.println("Comment=" + Constants.EDIT_DESCRIPTION);
      writer.println("Exec=" + editShellFilePath);
      writer.println("Icon=" + fieldBirdIconFilePath);
      writer.println("Type=Application");
      checkWriter(writer);
      writer = Utilities.close(writer);
    }
    catch (IOException e) {
      showWriteError(file, e);
    }
    writer = Utilities.close(writer);
    SimpleRuntimeThread.create(installEdit,
                               "chmod u=rwx,g=rx,o=rx " + Utilities.getQuotedString(file.getPath()),
                               file.getParentFile()).start(true);
  }

  private void createEditApplicationBundle() {
    installEdit.updateProgress("Create Edit Application Bundle in Desktop Directory (" + Environment.EDIT_DESKTOP_DIRECTORY_PATH + ")");
    String contentsDirectoryPath = Environment.EDIT_DESKTOP_DIRECTORY_PATH + File.separator + "Contents";
    // mkdirs also creates the bundle directory itself, so Info.plist and PkgInfo can be written
    // straight into Contents.
    new File(contentsDirectoryPath).mkdirs();
    createEditInformationPropertyListFile(contentsDirectoryPath);
    createEditPackageInformationFile(contentsDirectoryPath);
    String macOsDirectoryPath = contentsDirectoryPath + File.separator + "MacOS";
    new File(macOsDirectoryPath).mkdirs();
    // ln -s with an existing directory as its last argument creates a link there named after the
    // source's base name, so that name must match CFBundleExecutable, and the icons link must
    // match CFBundleIconFile.
    createSymbolicLink(editShellFilePath, macOsDirectoryPath);
    String resourcesDirectoryPath = contentsDirectoryPath + File.separator + "Resources";
    new File(resourcesDirectoryPath).mkdirs();
    createSymbolicLink(fieldBirdIconsFilePath, resourcesDirectoryPath);
  }

  private void createEditInformationPropertyListFile(String contentsDirectoryPath) {
    File file = new File(contentsDirectoryPath + File.separator + "Info.plist");
    PrintWriter writer = null;
    try {
      file.createNewFile();
      writer = Utilities.createTextFileWriter(file);
      writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      writer.println("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">");
      writer.println("<plist version=\"1.0\">");
      writer.println("<dict>");
      writer.println("\t<key>CFBundleDevelopmentRegion</key>");
      writer.println("\t<string>English</string>");
      writer.println("\t<key>CFBundleExecutable</key>");
      // Must equal the base name of the shell launcher linked into Contents/MacOS, or the bundle
      // has no executable to start.
      writer.println("\t<string>Edit.sh</string>");
      writer.println("\t<key>CFBundleIconFile</key>");
      // Must equal the base name of the icons file linked into Contents/Resources.
      writer.println("\t<string>FieldBird.icns</string>");
      writer.println("\t<key>CFBundleIdentifier</key>");
      writer.println("\t<string>edit.Edit</string>");
      writer.println("\t<key>CFBundleName</key>");
      writer.println("\t<string>Edit</string>");
      writer.println("\t<key>CFBundlePackageType</key>");
      writer.println("\t<string>APPL</string>");
      writer.println("\t<key>CFBundleShortVersionString</key>");
      writer.println("\t<string>0.44</string>");
      writer.println("\t<key>CFBundleSignature</key>");
      writer.println("\t<string>????</string>");
      writer.println("\t<key>CFBundleVersion</key>");
      writer.println("\t<string>0.44</string>");
      writer.println("</dict>");
      writer.println("</plist>");
      checkWriter(writer);
      writer = Utilities.close(writer);
    }
    catch (IOException e) {
      showWriteError(file, e);
    }
    writer = Utilities.close(writer);
  }

  private void createEditPackageInformationFile(String contentsDirectoryPath) {
    File file = new File(contentsDirectoryPath + File.separator + "PkgInfo");
    PrintWriter writer = null;
    try {
      file.createNewFile();
      writer = Utilities.createTextFileWriter(file);
      // Written with print, not println: the file holds exactly these eight characters, the
      // package type then the signature, matching the two values in Info.plist.
      writer.print("APPL????");
      checkWriter(writer);
      writer = Utilities.close(writer);
    }
    catch (IOException e) {
      showWriteError(file, e);
    }
    writer = Utilities.close(writer);
  }

  /**
   * sourcePath is the existing file the link points to; linkPath is the directory or path where
   * the link is created.
   */
  private void createSymbolicLink(String sourcePath, String linkPath) {
    SimpleRuntimeThread.create(installEdit,
                               "ln -s " + Utilities.getQuotedString(sourcePath) + " " + Utilities.getQuotedString(linkPath),
                               new File(editDirectoryPath)).start(true);
  }

  private void createEditPropertiesFile() {
    installEdit.updateProgress("Create Edit Properties File in Installation Directory (" + editPropertiesFilePath + ")");
    OrderedProperties properties = new OrderedProperties();
    // BROWSER is the only key; the same value is also exported by the launch scripts.
    properties.setProperty("BROWSER", browserCommandPath);
    OrderedProperties.createPropertiesFile(editPropertiesFilePath, properties);
  }

  private void installEditArchiveFile() {
    installEdit.updateProgress("Install Edit Archive File in Installation Directory (" + editArchiveFilePath + ")");
    ArchiveFileReader.extractEntry(installEdit,
                                   Environment.INSTALL_EDIT_ARCHIVE_FILE_PATH,
                                   Environment.EDIT_ARCHIVE_FILE_NAME,
                                   editDirectoryPath);
  }

  private void createUserDirectory() {
    installEdit.updateProgress("Create User Directory (" + userDirectoryPath + ")");
    // The result of mkdirs is ignored, so an existing directory is accepted; the launchers change
    // into this directory when they start.
    new File(userDirectoryPath).mkdirs();
  }

  private void checkWriter(PrintWriter writer) throws IOException {
    // PrintWriter keeps write errors, such as a full disk, to itself until asked.
    if (writer.checkError()) {
      throw new IOException("Write error");
    }
  }

  private void showWriteError(File file, IOException e) {
    // Clearing the flag keeps run() from showing the success message after this error has been
    // reported.
    filesWritten = false;
    messageDialog.showErrorDialog("Can't write " + file.getPath() + "\n" + e.getMessage());
  }

}
