/*
 * Runs the Edit uninstall on its own thread. The constructor copies the message dialog and every
 * file and directory path from the InstallEdit owner, and run then removes the platform launcher
 * files, the shared Edit files and finally the directories. Each step reports through the owner's
 * progress display. The launcher files removed are chosen by a prefix match on the OS name. The
 * license and icon files are kept while any tools archive is still installed.
 */
package install.edit;

import java.io.File;

import runtime.SimpleRuntimeThread;

import utilities.ArchiveFileReader;
import utilities.ExtendedThread;
import utilities.MessageDialog;
import utilities.Utilities;

class UninstallThread extends ExtendedThread
  {
  /**
   * Owner whose progress display and deprecated-file deletions are used throughout run; the path
   * fields below are copied from it once.
   */
  private InstallEdit installEdit = null;

  private MessageDialog messageDialog = null;

  /**
   * The paths are read from the owner only in the constructor, so reassigning a field on
   * InstallEdit after this thread is built has no effect here.
   */
  private String installationDirectoryPath = null;
  private String editDirectoryPath = null;
  private String fieldBirdLicenseFilePath = null;
  private String fieldBirdIconFilePath = null;
  private String fieldBirdIconsFilePath = null;
  private String editArchiveFilePath = null;
  private String javaToolsArchiveFilePath = null;
  private String j2eeToolsArchiveFilePath = null;
  private String androidToolsArchiveFilePath = null;
  private String editReadmeFilePath = null;
  private String editVBScriptFilePath = null;
  private String editShellFilePath = null;
  private String editPropertiesFilePath = null;
  private String pagePropertiesFilePath = null;
  private String deleteShortcutVBScriptFilePath = null;



  public UninstallThread(InstallEdit installEdit)
    {
    setName(Utilities.getUnqualifiedClassName(getClass().getName()));

    this.installEdit = installEdit;



    messageDialog = installEdit.messageDialog;



    installationDirectoryPath = installEdit.installationDirectoryPath;
    editDirectoryPath = installEdit.editDirectoryPath;
    fieldBirdLicenseFilePath = installEdit.fieldBirdLicenseFilePath;
    fieldBirdIconFilePath = installEdit.fieldBirdIconFilePath;
    fieldBirdIconsFilePath = installEdit.fieldBirdIconsFilePath;
    editArchiveFilePath = installEdit.editArchiveFilePath;
    javaToolsArchiveFilePath = installEdit.javaToolsArchiveFilePath;
    j2eeToolsArchiveFilePath = installEdit.j2eeToolsArchiveFilePath;
    androidToolsArchiveFilePath = installEdit.androidToolsArchiveFilePath;
    editReadmeFilePath = installEdit.editReadmeFilePath;
    editVBScriptFilePath = installEdit.editVBScriptFilePath;
    editShellFilePath = installEdit.editShellFilePath;
    editPropertiesFilePath = installEdit.editPropertiesFilePath;
    pagePropertiesFilePath = installEdit.pagePropertiesFilePath;
    deleteShortcutVBScriptFilePath = installEdit.deleteShortcutVBScriptFilePath;
    }



  public void run()
    {
    installEdit.startProgress("Uninstall Edit:");

    installEdit.createInstallationDirectory();

    // Platforms are matched by prefix, so "Windows 10" takes the Windows branch. An OS matching no
    // branch skips launcher removal but still loses the shared files below.
    if (Environment.OS_NAME.startsWith(Environment.WINDOWS))
      {
      deleteEditShortcutFile();
      deleteEditVBScriptFile();
      installEdit.deleteDeprecatedEditBatchFiles();
      }
    else if (Environment.OS_NAME.startsWith(Environment.LINUX))
      {
      deleteEditDesktopFile();
      deleteEditShellFile();
      installEdit.deleteDeprecatedEditShellFile();
      }
    else if (Environment.OS_NAME.startsWith(Environment.MAC_OS_X))
      {
      deleteEditApplicationBundle();
      deleteEditShellFile();
      installEdit.deleteDeprecatedEditShellFile();
      }
    else if (Environment.OS_NAME.startsWith(Environment.FREE_BSD) || Environment.OS_NAME.startsWith(Environment.SOLARIS))
      {
      deleteEditShellFile();
      installEdit.deleteDeprecatedEditShellFile();
      }

    deleteEditArchiveFile();
    installEdit.deleteDeprecatedEditArchiveFile();

    deleteEditPropertiesFile();

    deleteEditReadmeFile();

    deletePagePropertiesFile();

    // The license and icon files are shared with the tools, so they stay if any one of the Java,
    // J2EE or Android tools archives is a regular file. For example, if only JavaTools.jar
    // remains, both files are kept.
    if
      (
      !new File(javaToolsArchiveFilePath).isFile()
      && !new File(j2eeToolsArchiveFilePath).isFile()
      && !new File(androidToolsArchiveFilePath).isFile()
      )
      {
      deleteFieldBirdLicenseFile();
      deleteFieldBirdIconFile();
      }



    // Directories go last because File.delete removes a directory only once every file in it is
    // gone.
    deleteInstallationDirectory();

    messageDialog.showInformationDialog("Edit uninstalled successfully");
    }



  private void deleteEditShortcutFile()
    {
    installEdit.updateProgress("Delete Edit Shortcut File in Desktop Directory (Edit.lnk)");

    // The delete-shortcut script is extracted into the Edit directory, and the command names it
    // without a path, so the process must run with that directory as its working directory.
    ArchiveFileReader.extractEntry(installEdit, Environment.INSTALL_EDIT_ARCHIVE_FILE_PATH, Environment.DELETE_SHORTCUT_VBSCRIPT_FILE_NAME, editDirectoryPath);

    SimpleRuntimeThread.create(installEdit, "wscript //nologo DeleteShortcut.vbs " + Utilities.getQuotedString(Environment.EDIT_SHORTCUT_FILE_NAME), new File(editDirectoryPath)).start(true);

    new File(deleteShortcutVBScriptFilePath).delete();
    }



  private void deleteEditVBScriptFile()
    {
    installEdit.updateProgress("Delete Edit VBScript File in Installation Directory (" + editVBScriptFilePath + ")");

    new File(editVBScriptFilePath).delete();
    }



  private void deleteEditDesktopFile()
    {
    installEdit.updateProgress("Delete Edit Desktop File in Desktop Directory (" + Environment.EDIT_DESKTOP_FILE_PATH + ")");

    new File(Environment.EDIT_DESKTOP_FILE_PATH).delete();
    }



  private void deleteEditApplicationBundle()
    {
    installEdit.updateProgress("Delete Edit Application Bundle in Desktop Directory (" + Environment.EDIT_DESKTOP_DIRECTORY_PATH + ")");

    // The application bundle is a directory rather than a file, so it goes through
    // Utilities.deleteDirectory instead of File.delete.
    Utilities.deleteDirectory(Environment.EDIT_DESKTOP_DIRECTORY_PATH);
    }



  private void deleteEditShellFile()
    {
    installEdit.updateProgress("Delete Edit Shell File in Installation Directory (" + editShellFilePath + ")");

    new File(editShellFilePath).delete();
    }



  private void deleteEditArchiveFile()
    {
    installEdit.updateProgress("Delete Edit Archive File in Installation Directory (" + editArchiveFilePath + ")");

    new File(editArchiveFilePath).delete();
    }



  private void deleteEditPropertiesFile()
    {
    installEdit.updateProgress("Delete Edit Properties File in Installation Directory (" + editPropertiesFilePath + ")");

    new File(editPropertiesFilePath).delete();
    }



  private void deleteEditReadmeFile()
    {
    installEdit.updateProgress("Delete Edit Readme File in Installation Directory (" + editReadmeFilePath + ")");

    new File(editReadmeFilePath).delete();
    }



  private void deletePagePropertiesFile()
    {
    installEdit.updateProgress("Delete Page Properties File in Installation Directory (" + pagePropertiesFilePath + ")");

    new File(pagePropertiesFilePath).delete();
    }



  private void deleteFieldBirdLicenseFile()
    {
    installEdit.updateProgress("Delete Field Bird License File in Installation Directory (" + fieldBirdLicenseFilePath + ")");

    new File(fieldBirdLicenseFilePath).delete();
    }



  private void deleteFieldBirdIconFile()
    {
    // On Mac OS X the single icon file is reported as deprecated, and the icons file beside it is
    // deleted as well.
    installEdit.updateProgress("Delete" + (Environment.OS_NAME.startsWith(Environment.MAC_OS_X) ? " Deprecated" : "") + " Field Bird Icon File in Installation Directory (" + fieldBirdIconFilePath + ")");

    new File(fieldBirdIconFilePath).delete();

    if (Environment.OS_NAME.startsWith(Environment.MAC_OS_X))
      {
      installEdit.updateProgress("Delete Field Bird Icon File in Installation Directory (" + fieldBirdIconsFilePath + ")");

      new File(fieldBirdIconsFilePath).delete();
      }
    }



  private void deleteInstallationDirectory()
    {
    installEdit.updateProgress("Delete Installation Directory (" + editDirectoryPath + ")");

    // The Edit directory is deleted before the installation directory. Either call leaves its
    // directory in place if anything is still inside it.
    new File(editDirectoryPath).delete();

    new File(installationDirectoryPath).delete();
    }



  } // UninstallThread
