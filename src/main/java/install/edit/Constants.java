/*
 * String constants used as menu and button action commands, tooltips and dialog titles. A listener
 * finds the requested action by comparing the received command with the same constant, so editing
 * a text changes both the visible tip and the match.
 */
package install.edit;

interface Constants {

   public static final String INSTALL_EDIT = "Install Edit";
   public static final String UNINSTALL_EDIT = "Uninstall Edit";
   public static final String SHOW_LOG = "Show Log";
   public static final String EXIT_INSTALL_EDIT = "Exit Install Edit";
   public static final String ABOUT_EDIT = "About Edit";

   public static final String SELECT_OR_ENTER_JRE_HOME_DIRECTORY = "Select or Enter JRE Home Directory";
   public static final String SELECT_OR_ENTER_INSTALLATION_DIRECTORY = "Select or Enter Installation Directory";
   public static final String SELECT_OR_ENTER_USER_DIRECTORY = "Select or Enter User Directory";
   public static final String SELECT_OR_ENTER_BROWSER_COMMAND = "Select or Enter Browser Command";

   public static final String EDIT_DESCRIPTION = "Create and edit text files";
   public static final String NONE = "";

   /**
    * Passed as the flag to each of FileActionListener's four update methods when InstallEdit fills
    * its combo boxes during construction.
    */
   public static final boolean INITIALIZE = true;

}
