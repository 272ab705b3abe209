/*
 * Stand-in for the Edit text editor, a separate program that is not in this repository. The build
 * packs it as Edit.jar into the installer archive, so that an installed launcher has a program to
 * start. It opens no window: it prints what it was started with.
 */
package edit;

import java.io.File;

public class Edit {

   public static void main(String[] commandLineArguments) {
      System.out.println("Edit stand-in");
      System.out.println("Working directory: " + new File("").getAbsolutePath());
      System.out.println("Java home: " + System.getProperty("java.home"));
      System.out.println("JRE_HOME: " + System.getenv("JRE_HOME"));
      System.out.println("BROWSER: " + System.getenv("BROWSER"));
      for (int i = 0; i < commandLineArguments.length; i++) {
         System.out.println("Argument " + (i + 1) + ": " + commandLineArguments[i]);
      }
   }

}
