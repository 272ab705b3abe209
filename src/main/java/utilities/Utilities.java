package utilities;

import java.awt.Image;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

public class Utilities
  {
  /**
   * A dotted version such as 1.4.2, or a bare number between dashes such as the 17 of
   * java-17-openjdk-amd64.
   */
  private static final Pattern VERSION_PATTERN = Pattern.compile("\\d+(\\.\\d+)+|(?<=-)\\d+(?=-|$)");



  /*
   * Return the system drive, e.g. C:, on Windows and an empty string elsewhere
   */
  public static String getWindowsDrive()
    {
    if (Environment.OS_NAME.startsWith(Environment.WINDOWS))
      return System.getenv("SystemDrive");

    return "";
    }



  public static String getCommandExtension()
    {
    return Environment.OS_NAME.startsWith(Environment.WINDOWS) ? ".exe" : "";
    }



  public static String getShellExtension()
    {
    return Environment.OS_NAME.startsWith(Environment.WINDOWS) ? ".bat" : ".sh";
    }



  /*
   * The running archive is the first class path entry
   */
  private static File getArchiveFile()
    {
    return new File(System.getProperty("java.class.path").split(File.pathSeparator)[0]).getAbsoluteFile();
    }



  public static String getArchiveDirectoryPath()
    {
    return getArchiveFile().getParent();
    }



  /*
   * Return the properties file of the running archive, or an empty string for an archive without one
   */
  public static String getArchivePropertiesFilePath(String archiveDirectoryPath)
    {
    String archiveFileName = getArchiveFile().getName();
    String propertiesFileName = null;

    if (archiveFileName.equals(Environment.EDIT_ARCHIVE_FILE_NAME))
      propertiesFileName = Environment.EDIT_PROPERTIES_FILE_NAME;
    else if (archiveFileName.equals(Environment.JAVA_TOOLS_ARCHIVE_FILE_NAME))
      propertiesFileName = Environment.JAVA_TOOLS_PROPERTIES_FILE_NAME;
    else if (archiveFileName.equals(Environment.J2EE_TOOLS_ARCHIVE_FILE_NAME))
      propertiesFileName = Environment.J2EE_TOOLS_PROPERTIES_FILE_NAME;
    else if (archiveFileName.equals(Environment.ANDROID_TOOLS_ARCHIVE_FILE_NAME))
      propertiesFileName = Environment.ANDROID_TOOLS_PROPERTIES_FILE_NAME;
    else
      return "";

    return archiveDirectoryPath + File.separator + propertiesFileName;
    }



  /*
   * Load an image from the archive by a path relative to its root
   */
  public static ImageIcon getImageIcon(String imageFilePath)
    {
    return new ImageIcon(Utilities.class.getClassLoader().getResource(imageFilePath.replace(File.separatorChar, '/')));
    }



  public static Image getFieldBirdImage()
    {
    return Environment.FIELD_BIRD_IMAGE;
    }



  /*
   * Return the environment variable, else the property of that name, else an empty string
   */
  public static String getEnvironmentVariable(String name, OrderedProperties properties)
    {
    String value = System.getenv(name);

    if (value == null)
      value = properties.getProperty(name, "");

    return value;
    }



  /*
   * Return the Java version that a JRE home directory path names, looking from its last name back,
   * or an empty string where it names none
   */
  public static String getVersion(String jreHomeDirectoryPath)
    {
    for (File file = new File(jreHomeDirectoryPath); file != null; file = file.getParentFile())
      {
      Matcher matcher = VERSION_PATTERN.matcher(file.getName());

      if (matcher.find())
        return matcher.group();
      }

    return "";
    }



  /*
   * Remove the item listener that Apple's look and feel adds to a combo box
   */
  public static void removeAppleItemListener(JComboBox comboBox)
    {
    ItemListener[] itemListeners = comboBox.getItemListeners();

    for (int i = 0; i < itemListeners.length; i++)
      {
      String className = itemListeners[i].getClass().getName();

      if (className.startsWith("apple.") || className.startsWith("com.apple."))
        comboBox.removeItemListener(itemListeners[i]);
      }
    }



  /*
   * A directory that does not exist yet is writable where its nearest existing parent is
   */
  public static boolean isWritable(String directoryPath)
    {
    File file = new File(directoryPath).getAbsoluteFile();

    while (!file.exists())
      {
      file = file.getParentFile();

      if (file == null)
        return false;
      }

    return file.isDirectory() && file.canWrite();
    }



  public static String getUnqualifiedClassName(String className)
    {
    return className.substring(className.lastIndexOf('.') + 1);
    }



  public static PrintWriter createTextFileWriter(File file) throws IOException
    {
    return new PrintWriter(new FileWriter(file));
    }



  /*
   * Close the writer, if any, and return null to clear the caller's reference
   */
  public static PrintWriter close(PrintWriter writer)
    {
    if (writer != null)
      writer.close();

    return null;
    }



  public static String getQuotedString(String text)
    {
    return "\"" + text + "\"";
    }



  /*
   * Delete a directory and all it holds; a symbolic link is deleted, not followed
   */
  public static void deleteDirectory(String directoryPath)
    {
    File directory = new File(directoryPath);
    File[] files = Files.isSymbolicLink(directory.toPath()) ? null : directory.listFiles();

    if (files != null)
      for (int i = 0; i < files.length; i++)
        deleteDirectory(files[i].getPath());

    directory.delete();
    }



  } // Utilities
