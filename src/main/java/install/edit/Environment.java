/*
 * Values that describe the running system and the installed layout. The first four fields are read
 * from system properties once, when the class is first used. The rest are fixed file and directory
 * names, paths built by joining strings with File.separator, and operating-system name and version
 * strings. The last three fields are computed by Utilities at class initialization, so they stay
 * fixed for the whole run.
 */
package install.edit;

import java.io.File;

import utilities.Utilities;

class Environment {

   static final String OS_NAME = System.getProperty("os.name");
   static final String OS_VERSION = System.getProperty("os.version");
   static final String USER_HOME_DIRECTORY_PATH = System.getProperty("user.home");
   /**
    * Holds the whole class path. It equals the archive's path only when the JVM starts from a
    * single archive with java -jar. With several entries it is a path-separator-joined list.
    */
   static final String INSTALL_EDIT_ARCHIVE_FILE_PATH = System.getProperty("java.class.path");

   /**
    * Must stay below USER_HOME_DIRECTORY_PATH, because static fields initialize in textual order.
    * If user.home is missing, the text "null" stands in its place. For example, "/home/u"
    * gives "/home/u/Desktop".
    */
   static final String USER_DESKTOP_DIRECTORY_PATH = USER_HOME_DIRECTORY_PATH + File.separator + "Desktop";
   /**
    * Built from the desktop path above, so it inherits the same "null" text if user.home is
    * missing.
    */
   static final String EDIT_DESKTOP_FILE_PATH = USER_DESKTOP_DIRECTORY_PATH + File.separator + "Edit.desktop";
   static final String EDIT_DESKTOP_DIRECTORY_PATH = USER_DESKTOP_DIRECTORY_PATH + File.separator + "Edit.app";
   /**
    * Only a file name, not a path: unlike the two fields above, it is not joined to any directory.
    */
   static final String EDIT_SHORTCUT_FILE_NAME = "Edit.lnk";

   static final String EDIT_DIRECTORY_NAME = "edit";
   static final String EDIT_ARCHIVE_FILE_NAME = "Edit.jar";
   static final String EDIT_README_FILE_NAME = "README.txt";
   static final String EDIT_VBSCRIPT_FILE_NAME = "Edit.vbs";
   static final String EDIT_SHELL_FILE_NAME = "Edit.sh";

   static final String EDIT_PROPERTIES_FILE_NAME = "Edit.properties";
   static final String PAGE_PROPERTIES_FILE_NAME = "Page.properties";

   static final String JAVA_TOOLS_DIRECTORY_NAME = "javatools";
   static final String JAVA_TOOLS_ARCHIVE_FILE_NAME = "JavaTools.jar";

   static final String J2EE_TOOLS_DIRECTORY_NAME = "j2eetools";
   static final String J2EE_TOOLS_ARCHIVE_FILE_NAME = "J2EETools.jar";

   static final String ANDROID_TOOLS_DIRECTORY_NAME = "androidtools";
   static final String ANDROID_TOOLS_ARCHIVE_FILE_NAME = "AndroidTools.jar";

   static final String FIELD_BIRD_ICON_FILE_NAME = "FieldBird.ico";
   static final String FIELD_BIRD_ICONS_FILE_NAME = "FieldBird.icns";
   static final String LICENSE_FILE_NAME = "LICENSE.txt";

   static final String CREATE_SHORTCUT_VBSCRIPT_FILE_NAME = "CreateShortcut.vbs";
   static final String DELETE_SHORTCUT_VBSCRIPT_FILE_NAME = "DeleteShortcut.vbs";

   static final String JAVA_BINARY_DIRECTORY_NAME = "bin";
   static final String JAVA_EXECUTE_COMMAND_NAME = "java";

   static final String FREE_BSD = "FreeBSD";
   static final String LINUX = "Linux";
   static final String MAC_OS_X = "Mac OS X";
   /**
    * These are os.version values kept as text. Compared as strings, "10.10" orders before "10.8",
    * so lexical order does not follow release order.
    */
   static final String MAC_OS_X_MOUNTAIN_LION = "10.8";
   static final String MAC_OS_X_MAVERICKS = "10.9";
   static final String MAC_OS_X_YOSEMITE = "10.10";
   static final String MAC_OS_X_EL_CAPITAN = "10.11";
   static final String MAC_OS_X_SIERRA = "10.12";

   static final String SOLARIS = "Solaris";

   static final String WINDOWS = "Windows";
   static final String WINDOWS_95 = "Windows 95";
   static final String WINDOWS_98 = "Windows 98";
   static final String WINDOWS_ME = "Windows Me";
   static final String WINDOWS_NT = "Windows NT";
   static final String WINDOWS_XP = "Windows XP";
   static final String WINDOWS_VISTA = "Windows Vista";
   static final String WINDOWS_7 = "Windows 7";
   static final String WINDOWS_8 = "Windows 8";
   static final String WINDOWS_10 = "Windows 10";
   static final String WINDOWS_2000 = "Windows 2000";
   static final String WINDOWS_2003 = "Windows 2003";
   static final String WINDOWS_SERVER_2008 = "Windows Server 2008";
   static final String WINDOWS_SERVER_2010 = "Windows Server 2010";
   static final String WINDOWS_SERVER_2012 = "Windows Server 2012";

   /**
    * Run during static initialization. If one of these calls throws, class initialization fails,
    * and every later use of Environment fails with it.
    */
   static final String WINDOWS_DRIVE = Utilities.getWindowsDrive();
   static final String COMMAND_EXTENSION = Utilities.getCommandExtension();
   static final String SHELL_EXTENSION = Utilities.getShellExtension();

}
