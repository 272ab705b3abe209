/*
 * Handles the installer's file menu and path widgets. It fills four combo boxes with choices that
 * depend on the OS, keeps a set of derived path strings in step with what is selected, and starts
 * install or uninstall on a background thread once checks pass. updateVariables copies the widget
 * references and the message dialog from the shared InstallEdit object, and it has to run before
 * any update method or action. Every derived path is written back into InstallEdit fields, the
 * state handed to the install and uninstall threads. The installation and user directory lists are
 * built in parallel so equal indices belong together, and choosing one moves the other to that
 * index.
 */
package install.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.JComboBox;

import utilities.Log;
import utilities.MessageDialog;
import utilities.Utilities;

/**
Listen for user's actions in file menu and update widgets based on OS.
*/
class FileActionListener implements ActionListener {

	/**
	 * Shared owner of the widgets and the place every derived path is written to; set once in the
	 * constructor.
	 */
	private InstallEdit installEdit = null;

	// These fields are for convenience only.
	private MessageDialog messageDialog = null;
	/**
	 * Null until updateVariables copies the references from installEdit; each update method
	 * dereferences these, so none may run before that call.
	 */
	private JComboBox jreHomeDirectoryComboBox = null;
	private JComboBox installationDirectoryComboBox = null;
	private JComboBox userDirectoryComboBox = null;
	private JComboBox browserCommandComboBox = null;

	/**
	 * Set only by updateJREHomeDirectory, and empty when the combo box has no selection, which
	 * isInputValid reports as a blank JRE Home Directory.
	 */
	private String jreHomeDirectoryPath = null;

	/**
	Bin directory under JRE home directory.
	*/
	private String jreBinaryDirectoryPath = null;

	/**
	User can change Installation Directory.
	*/
	private String installationDirectoryPath = null;

	// These paths reside in Installation Directory.
	private String editDirectoryPath = null;
	private String javaToolsDirectoryPath = null;
	private String j2eeToolsDirectoryPath = null;
	private String androidToolsDirectoryPath = null;

	/**
	 * Kept at the same list index as the installation directory by the update methods, except when
	 * a typed path matches no list item.
	 */
	private String userDirectoryPath = null;

	/**
	 * This and the file paths below are built in updateInstallationDirectory by joining the
	 * installation or Edit directory with a fixed name from Environment, and are recomputed
	 * together on every call.
	 */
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

	private String createShortcutVBScriptFilePath = null;
	private String deleteShortcutVBScriptFilePath = null;

	/**
	 * Can be a bare command name rather than a path, so isInputValid checks it only for blankness.
	 */
	private String browserCommandPath = null;

	/**
	 * Only stores the owner; the widget fields stay null until updateVariables is called.
	 */
	public FileActionListener(InstallEdit installEdit) {
		this.installEdit = installEdit;
	}

	/**
	Update variables that are used by this class in InstallEdit.
	*/
	void updateVariables() {
		// Copies references only, so later changes made through these widgets are seen here
		// without another call.
		messageDialog = installEdit.messageDialog;
		jreHomeDirectoryComboBox = installEdit.jreHomeDirectoryComboBox;
		installationDirectoryComboBox = installEdit.installationDirectoryComboBox;
		userDirectoryComboBox = installEdit.userDirectoryComboBox;
		browserCommandComboBox = installEdit.browserCommandComboBox;
	}

	/**
	Handle file command actions triggered by file widgets and file menu.
	*/
	public void actionPerformed(ActionEvent actionEvent) {
		String actionCommand = actionEvent.getActionCommand();
		// Dispatch is by exact string match on the action command; the four selectOrEnter commands
		// come from the combo boxes when their selection changes, which is why the update methods
		// detach this listener while they change a selection themselves. Any other command is
		// printed to standard output and otherwise dropped.
		if(actionCommand.equals(Constants.INSTALL_EDIT)) { installEdit(); }
		else if(actionCommand.equals(Constants.UNINSTALL_EDIT)) { uninstallEdit(); }
		else if(actionCommand.equals(Constants.SHOW_LOG)) { showLog(); }
		else if(actionCommand.equals(Constants.EXIT_INSTALL_EDIT)) { exitInstallEdit(); }
		else if(actionCommand.equals(Constants.SELECT_OR_ENTER_JRE_HOME_DIRECTORY)) { selectOrEnterJREHomeDirectory(); }
		else if(actionCommand.equals(Constants.SELECT_OR_ENTER_INSTALLATION_DIRECTORY)) { selectOrEnterInstallationDirectory(); }
		else if(actionCommand.equals(Constants.SELECT_OR_ENTER_USER_DIRECTORY)) { selectOrEnterUserDirectory(); }
		else if(actionCommand.equals(Constants.SELECT_OR_ENTER_BROWSER_COMMAND)) { selectOrEnterBrowserCommand(); }

		// Ignore "comboBoxEdited" action triggered by editable combo box.
		else if(actionCommand.equals("comboBoxEdited")) {}
		else { System.out.println("Unknown file command " + actionCommand); }
	}

	private void installEdit() {
		// Commits text typed into the combo box editors but not yet entered, and rederives the
		// paths, so the checks below see what is on screen.
		updateSelectedItems();
		// Validation comes first so the writability test is given a non-blank, absolute
		// installation path.
		if(isInputValid() == false) { return; }
		if(Utilities.isWritable(installationDirectoryPath) == false) {
			messageDialog.showErrorDialog("Installation Directory isn't writable\n" + installationDirectoryPath);
			return;
		}
		// Any result other than 0 from the confirm dialog is treated as cancel.
		if(messageDialog.showConfirmDialog("Are you sure you want to install Edit\nThis may take several minutes") != 0) {
			return;
		}

		// Check whether the Edit JAR file is locked by running Edit.
		File file = new File(editArchiveFilePath);
		// An unlocked Edit archive is removed here, before the thread starts; if the file still
		// exists afterwards the delete failed, which is read as a running Edit holding it. So
		// whenever this check passes, the archive is already gone.
		file.delete();
		if(file.isFile() == true) {
			messageDialog.showErrorDialog("Exit Edit first");
			return;
		}

		// The thread gets only installEdit, so the path fields written into it by the update
		// methods are what it shares with this class; actionPerformed returns at once while the
		// work continues in the background.
		new InstallThread(installEdit).start();
	}

	private void uninstallEdit() {
		// Same sequence as installEdit: commit typed text, validate, check writability, confirm,
		// then test the archive lock by deleting it, so a valid JRE is required even to uninstall.
		updateSelectedItems();
		if(isInputValid() == false) { return; }
		if(Utilities.isWritable(installationDirectoryPath) == false) {
			messageDialog.showErrorDialog("Installation Directory isn't writable\n" + installationDirectoryPath);
			return;
		}
		if(messageDialog.showConfirmDialog("Are you sure you want to uninstall Edit\nThis may take several minutes") != 0) {
			return;
		}

		// Check whether the Edit JAR file is locked by running Edit.
		File file = new File(editArchiveFilePath);
		file.delete();
		if(file.isFile() == true) {
			messageDialog.showErrorDialog("Exit Edit first");
			return;
		}

		// Started with the same installEdit object as the install path.
		new UninstallThread(installEdit).start();
	}

	private void showLog() {
		Log.showLog();
	}

	/**
	 * Ends the whole JVM with status 0, so an install or uninstall thread still running stops with
	 * it.
	 */
	private void exitInstallEdit() { System.exit(0); }

	private void selectOrEnterJREHomeDirectory() {
		// Passing false leaves the list as it is and only rereads the selection into the cached
		// paths.
		updateJREHomeDirectory(false);
	}

	private void selectOrEnterInstallationDirectory() {
		// Rereads the selection; updateInstallationDirectory also moves the user directory to the
		// matching index.
		updateInstallationDirectory(false);
	}

	private void selectOrEnterUserDirectory() {
		// Rereads the selection and, through updateUserDirectory, re-syncs the installation
		// directory and all its derived paths.
		updateUserDirectory(false);
	}

	private void selectOrEnterBrowserCommand() {
		updateBrowserCommand(false);
	}

	/**
	Update JRE Home Directory combo box and global variables.
	@param initialize Initialize JRE Home Directory combo box
	*/
	void updateJREHomeDirectory(boolean initialize) {
		// The initializing branch appends to the list without clearing it, so a second
		// initializing call would list every entry twice.
		if(initialize == true) {

			// Prevent idle action listener from triggering.
			jreHomeDirectoryComboBox.removeActionListener(this);

			// Check whether OS is Windows XP, Vista, 7, 8, 10, or 2003, 2008, 2010, or 2012 Server.
			if(Environment.OS_NAME.startsWith(Environment.WINDOWS_XP) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_VISTA) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_7) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_8) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_10) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_2003) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_SERVER_2008) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_SERVER_2010) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_SERVER_2012) == true) {

				// Entries go oldest first so that the last one added before the selection step is
				// the newest path under Program Files.
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"JavaSoft" + File.separator + "JRE" + File.separator + "1.3.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"JavaSoft" + File.separator + "JRE" + File.separator + "1.3.1");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "j2re1.4.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "j2re1.4.1");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "j2re1.4.2");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "jre1.5.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files (x86)" + File.separator +
					"Java" + File.separator + "jre1.5.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "jre1.6.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files (x86)" + File.separator +
					"Java" + File.separator + "jre1.6.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "jre1.7.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files (x86)" + File.separator +
					"Java" + File.separator + "jre1.7.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "jre1.8.0");

				// Select latest version.
				int latestIndex = jreHomeDirectoryComboBox.getItemCount() - 1;
				// Index 11 is the 64-bit jre1.8.0 under Program Files, the 12th item. The 32-bit
				// copy is added afterward as the 13th item, so it is offered but never the
				// default.
				jreHomeDirectoryComboBox.setSelectedIndex(latestIndex);

				// Add 32-bit latest version after selection.
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files (x86)" + File.separator +
					"Java" + File.separator + "jre1.8.0");
			}

			// Check whether OS is other Windows.
			else if(Environment.OS_NAME.startsWith(Environment.WINDOWS) == true) {
				// Only Program Files locations are listed here; the nine entries end with jre1.8.0
				// at index 8, which becomes the default.
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"JavaSoft" + File.separator + "JRE" + File.separator + "1.3.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"JavaSoft" + File.separator + "JRE" + File.separator + "1.3.1");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "j2re1.4.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "j2re1.4.1");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "j2re1.4.2");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "jre1.5.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "jre1.6.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "jre1.7.0");
				jreHomeDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Java" + File.separator + "jre1.8.0");

				// Select latest version.
				int latestIndex = jreHomeDirectoryComboBox.getItemCount() - 1;
				jreHomeDirectoryComboBox.setSelectedIndex(latestIndex);
			}

			// Check whether OS is Mac OS X; 10.8 to 10.12 have "JavaVirtualMachines" directory.
			else if(Environment.OS_NAME.startsWith(Environment.MAC_OS_X) == true) {
				// OS_VERSION, not OS_NAME, picks the Mac layout; these releases get their entries
				// from the folder contents rather than a fixed list.
				if(Environment.OS_VERSION.startsWith(Environment.MAC_OS_X_MOUNTAIN_LION) == true ||
					Environment.OS_VERSION.startsWith(Environment.MAC_OS_X_MAVERICKS) == true ||
					Environment.OS_VERSION.startsWith(Environment.MAC_OS_X_YOSEMITE) == true ||
					Environment.OS_VERSION.startsWith(Environment.MAC_OS_X_EL_CAPITAN) == true ||
					Environment.OS_VERSION.startsWith(Environment.MAC_OS_X_SIERRA) == true) {
					File file = new File(File.separator + "Library" + File.separator + "Java" + File.separator +
						"JavaVirtualMachines");
					String[] list = file.list();
					// A missing or unreadable folder lists nothing.
					if(list == null) { list = new String[0]; }

					// Add installed virtual machines.
					Arrays.sort(list);
					// The last name in String order, compared character by character, becomes the
					// default: of jdk1.8.0_101.jdk and jdk1.8.0_91.jdk the second sorts last.
					for(int i = 0; i < list.length; i += 1) {
						// Each folder's Contents/Home is listed, so a folder named X gives
						// /Library/Java/JavaVirtualMachines/X/Contents/Home.
						jreHomeDirectoryComboBox.addItem(File.separator + "Library" + File.separator + "Java" + File.separator +
							"JavaVirtualMachines" + File.separator + list[i] + File.separator +
							"Contents" + File.separator + "Home");
					}

					// Select latest version.
					int latestIndex = jreHomeDirectoryComboBox.getItemCount() - 1;
					// With no entries, latestIndex is -1, which clears the selection.
					jreHomeDirectoryComboBox.setSelectedIndex(latestIndex);
				}
				else {	// Other Mac OS X versions.
					// Fixed JavaVM.framework paths for other Mac releases, oldest to newest, so
					// 1.8.0 ends up selected.
					jreHomeDirectoryComboBox.addItem(File.separator +
						"System" + File.separator +
						"Library" + File.separator +
						"Frameworks" + File.separator +
						"JavaVM.framework" + File.separator +
						"Versions" + File.separator +
						"1.3.1" + File.separator +
						"Home");
					jreHomeDirectoryComboBox.addItem(File.separator +
						"System" + File.separator +
						"Library" + File.separator +
						"Frameworks" + File.separator +
						"JavaVM.framework" + File.separator +
						"Versions" + File.separator +
						"1.4.2" + File.separator +
						"Home");
					jreHomeDirectoryComboBox.addItem(File.separator +
						"System" + File.separator +
						"Library" + File.separator +
						"Frameworks" + File.separator +
						"JavaVM.framework" + File.separator +
						"Versions" + File.separator +
						"1.5.0" + File.separator +
						"Home");
					jreHomeDirectoryComboBox.addItem(File.separator +
						"System" + File.separator +
						"Library" + File.separator +
						"Frameworks" + File.separator +
						"JavaVM.framework" + File.separator +
						"Versions" + File.separator +
						"1.6.0" + File.separator +
						"Home");
					jreHomeDirectoryComboBox.addItem(File.separator +
						"System" + File.separator +
						"Library" + File.separator +
						"Frameworks" + File.separator +
						"JavaVM.framework" + File.separator +
						"Versions" + File.separator +
						"1.7.0" + File.separator +
						"Home");
					jreHomeDirectoryComboBox.addItem(File.separator +
						"System" + File.separator +
						"Library" + File.separator +
						"Frameworks" + File.separator +
						"JavaVM.framework" + File.separator +
						"Versions" + File.separator +
						"1.8.0" + File.separator +
						"Home");

					// Select latest version.
					int latestIndex = jreHomeDirectoryComboBox.getItemCount() - 1;
					jreHomeDirectoryComboBox.setSelectedIndex(latestIndex);
				}
			}

			// Other OS.
			else {
				// The /opt entries are listed first so the default comes from them; the home
				// directory copies are appended after the selection and are never the default.
				jreHomeDirectoryComboBox.addItem(File.separator + "opt" + File.separator + "jre1.3.0");
				jreHomeDirectoryComboBox.addItem(File.separator + "opt" + File.separator + "jre1.3.1");
				jreHomeDirectoryComboBox.addItem(File.separator + "opt" + File.separator + "j2re1.4.0");
				jreHomeDirectoryComboBox.addItem(File.separator + "opt" + File.separator + "j2re1.4.1");
				jreHomeDirectoryComboBox.addItem(File.separator + "opt" + File.separator + "j2re1.4.2");
				jreHomeDirectoryComboBox.addItem(File.separator + "opt" + File.separator + "jre1.5.0");
				jreHomeDirectoryComboBox.addItem(File.separator + "opt" + File.separator + "jre1.6.0");
				jreHomeDirectoryComboBox.addItem(File.separator + "opt" + File.separator + "jre1.7.0");
				jreHomeDirectoryComboBox.addItem(File.separator + "opt" + File.separator + "jre1.8.0");

				// Select latest version under opt directory.
				int latestIndex = jreHomeDirectoryComboBox.getItemCount() - 1;
				// Nine /opt items leave latestIndex at 8, which selects /opt/jre1.8.0.
				jreHomeDirectoryComboBox.setSelectedIndex(latestIndex);

				jreHomeDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "jre1.3.0");
				jreHomeDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "jre1.3.1");
				jreHomeDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "j2re1.4.0");
				jreHomeDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "j2re1.4.1");
				jreHomeDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "j2re1.4.2");
				jreHomeDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "jre1.5.0");
				jreHomeDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "jre1.6.0");
				jreHomeDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "jre1.7.0");
				jreHomeDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "jre1.8.0");
			}

			// Reattached only after every item is added and one is selected, so the setup itself
			// produces no selectOrEnter event.
			jreHomeDirectoryComboBox.addActionListener(this);
		}

		// No item is selected where the list is empty; that counts as a blank JRE Home Directory.
		Object selectedItem = jreHomeDirectoryComboBox.getSelectedItem();
		// The selected item can be text typed into the editor, not only a listed entry, because
		// updateSelectedItem selects editor text directly.
		jreHomeDirectoryPath = (selectedItem == null) ? "" : selectedItem.toString();

		// Cache JRE binary directory.
		jreBinaryDirectoryPath = jreHomeDirectoryPath + File.separator + Environment.JAVA_BINARY_DIRECTORY_NAME;
		// Only the home path goes to installEdit; jreBinaryDirectoryPath stays here for
		// isInputValid. For a blank home it would be a relative path, but isInputValid stops at
		// the blank check before reading it.
		installEdit.jreHomeDirectoryPath = jreHomeDirectoryPath;
	}

	/**
	Update Installation Directory combo box and global variables.
	@param initialize Initialize Installation Directory combo box
	*/
	void updateInstallationDirectory(boolean initialize) {
		if(initialize == true) {

			// Prevent idle action listener from triggering.
			installationDirectoryComboBox.removeActionListener(this);

			// Check whether OS is Windows XP, Vista, 7, 8, 10, or 2003 or 2008 Server.
			if(Environment.OS_NAME.startsWith(Environment.WINDOWS_XP) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_VISTA) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_7) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_8) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_10) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_2003) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_SERVER_2008) == true) {
				// Index 0 is on the Windows drive and index 1 under the user's home;
				// updateUserDirectory lists the drive root and home at the same indices, which the
				// index syncing relies on.
				installationDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "fieldbird");
				installationDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "fieldbird");
			}
			// Check whether OS is other Windows.
			else if(Environment.OS_NAME.startsWith(Environment.WINDOWS) == true) {
				// A single entry, matching the single User Directory entry built for the same OS.
				installationDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "fieldbird");
			}
			else {
				installationDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH + File.separator + "fieldbird");
			}

			// Index 0 is the default in every branch.
			installationDirectoryComboBox.setSelectedIndex(0);
			installationDirectoryComboBox.addActionListener(this);
		}

		// Runs on every call; all derived paths are rebuilt so none keeps a value from the
		// previous directory.
		installationDirectoryPath = installationDirectoryComboBox.getSelectedItem().toString();

		// Cache paths under Installation Directory.
		editDirectoryPath = installationDirectoryPath + File.separator + Environment.EDIT_DIRECTORY_NAME;
		javaToolsDirectoryPath = installationDirectoryPath + File.separator + Environment.JAVA_TOOLS_DIRECTORY_NAME;
		j2eeToolsDirectoryPath = installationDirectoryPath + File.separator + Environment.J2EE_TOOLS_DIRECTORY_NAME;
		androidToolsDirectoryPath = installationDirectoryPath + File.separator + Environment.ANDROID_TOOLS_DIRECTORY_NAME;
		fieldBirdLicenseFilePath = installationDirectoryPath + File.separator + Environment.LICENSE_FILE_NAME;
		fieldBirdIconFilePath = installationDirectoryPath + File.separator + Environment.FIELD_BIRD_ICON_FILE_NAME;
		fieldBirdIconsFilePath = installationDirectoryPath + File.separator + Environment.FIELD_BIRD_ICONS_FILE_NAME;
		// Archive and script files sit one level deeper, e.g. installation path + separator + Edit
		// directory name + separator + archive name.
		editArchiveFilePath = editDirectoryPath + File.separator + Environment.EDIT_ARCHIVE_FILE_NAME;
		javaToolsArchiveFilePath = javaToolsDirectoryPath + File.separator + Environment.JAVA_TOOLS_ARCHIVE_FILE_NAME;
		j2eeToolsArchiveFilePath = j2eeToolsDirectoryPath + File.separator + Environment.J2EE_TOOLS_ARCHIVE_FILE_NAME;
		androidToolsArchiveFilePath = androidToolsDirectoryPath + File.separator + Environment.ANDROID_TOOLS_ARCHIVE_FILE_NAME;
		editReadmeFilePath = editDirectoryPath + File.separator + Environment.EDIT_README_FILE_NAME;
		editVBScriptFilePath = editDirectoryPath + File.separator + Environment.EDIT_VBSCRIPT_FILE_NAME;
		editShellFilePath = editDirectoryPath + File.separator + Environment.EDIT_SHELL_FILE_NAME;
		editPropertiesFilePath = editDirectoryPath + File.separator + Environment.EDIT_PROPERTIES_FILE_NAME;
		pagePropertiesFilePath = editDirectoryPath + File.separator + Environment.PAGE_PROPERTIES_FILE_NAME;
		createShortcutVBScriptFilePath = editDirectoryPath + File.separator + Environment.CREATE_SHORTCUT_VBSCRIPT_FILE_NAME;
		deleteShortcutVBScriptFilePath = editDirectoryPath + File.separator + Environment.DELETE_SHORTCUT_VBSCRIPT_FILE_NAME;
		// Pushed into installEdit one field at a time; a new derived path added above needs a
		// matching assignment here for installEdit to carry it.
		installEdit.installationDirectoryPath = installationDirectoryPath;
		installEdit.editDirectoryPath = editDirectoryPath;
		installEdit.fieldBirdLicenseFilePath = fieldBirdLicenseFilePath;
		installEdit.fieldBirdIconFilePath = fieldBirdIconFilePath;
		installEdit.fieldBirdIconsFilePath = fieldBirdIconsFilePath;
		installEdit.editArchiveFilePath = editArchiveFilePath;
		installEdit.javaToolsArchiveFilePath = javaToolsArchiveFilePath;
		installEdit.j2eeToolsArchiveFilePath = j2eeToolsArchiveFilePath;
		installEdit.androidToolsArchiveFilePath = androidToolsArchiveFilePath;
		installEdit.editReadmeFilePath = editReadmeFilePath;
		installEdit.editVBScriptFilePath = editVBScriptFilePath;
		installEdit.editShellFilePath = editShellFilePath;
		installEdit.editPropertiesFilePath = editPropertiesFilePath;
		installEdit.pagePropertiesFilePath = pagePropertiesFilePath;
		installEdit.createShortcutVBScriptFilePath = createShortcutVBScriptFilePath;
		installEdit.deleteShortcutVBScriptFilePath = deleteShortcutVBScriptFilePath;

		// A typed path that matches no list item leaves the index at -1, so the user directory is
		// left alone; the upper bound skips syncing while the user list is still empty during
		// setup.
		int index = installationDirectoryComboBox.getSelectedIndex();
		if(index > -1 && index < userDirectoryComboBox.getItemCount()) {

			// Update user directory to keep consistent.
			userDirectoryComboBox.removeActionListener(this);
			// The listener is detached around this so setSelectedIndex does not fire
			// selectOrEnterUserDirectory, which would call back into this method.
			userDirectoryComboBox.setSelectedIndex(index);
			userDirectoryComboBox.addActionListener(this);
			// Set directly instead of through updateUserDirectory, which would start another round
			// of syncing.
			userDirectoryPath = userDirectoryComboBox.getSelectedItem().toString();
			installEdit.userDirectoryPath = userDirectoryPath;
		}
	}

	/**
	Update User Directory combo box and global variables.
	@param initialize Initialize User Directory combo box
	*/
	void updateUserDirectory(boolean initialize) {
		if(initialize == true) {

			// Prevent idle action listener from triggering.
			userDirectoryComboBox.removeActionListener(this);

			// Check whether OS is Windows XP, Vista, 7, 8, 10, or 2003 or 2008 Server.
			if(Environment.OS_NAME.startsWith(Environment.WINDOWS_XP) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_VISTA) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_7) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_8) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_10) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_2003) == true ||
				Environment.OS_NAME.startsWith(Environment.WINDOWS_SERVER_2008) == true) {
				// The drive root at 0 and home at 1 parallel the installation list, where the same
				// places get a fieldbird subdirectory.
				userDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator);
				userDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH);
			}

			// Check whether OS is other Windows.
			else if(Environment.OS_NAME.startsWith(Environment.WINDOWS) == true) {
				userDirectoryComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator);
			}
			else {
				userDirectoryComboBox.addItem(Environment.USER_HOME_DIRECTORY_PATH);
			}

			// The first item is the default user directory.
			userDirectoryComboBox.setSelectedIndex(0);
			userDirectoryComboBox.addActionListener(this);
		}

		userDirectoryPath = userDirectoryComboBox.getSelectedItem().toString();
		installEdit.userDirectoryPath = userDirectoryPath;
		// Example: picking the home entry at index 1 selects installation index 1, home plus
		// fieldbird, and rederives every installation path; typed text gives -1 and skips this.
		int index = userDirectoryComboBox.getSelectedIndex();
		if(index > -1) {

			// Update installation directory to keep consistent.
			installationDirectoryComboBox.removeActionListener(this);
			// setSelectedIndex needs the installation list to hold at least index + 1 items, which
			// holds while both lists come from the same OS branches. It also means that even the
			// initializing call expects the installation combo box to be filled first.
			installationDirectoryComboBox.setSelectedIndex(index);
			installationDirectoryComboBox.addActionListener(this);
			// This call moves the user combo box back to the same index, which changes nothing
			// because that index is already selected and the listener is detached there.
			updateInstallationDirectory(false);
		}
	}

	/**
	Update Browser Command combo box and global variables.
	@param initialize Initialize Browser Command combo box
	*/
	void updateBrowserCommand(boolean initialize) {
		if(initialize == true) {

			// Prevent idle action listener from triggering.
			browserCommandComboBox.removeActionListener(this);

			// Check whether OS is Windows.
			if(Environment.OS_NAME.startsWith(Environment.WINDOWS) == true) {
				browserCommandComboBox.addItem("explorer");
				browserCommandComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files" + File.separator +
					"Mozilla Firefox" + File.separator + "firefox");
				browserCommandComboBox.addItem(Environment.WINDOWS_DRIVE + File.separator + "Program Files (x86)" + File.separator +
					"Mozilla Firefox" + File.separator + "firefox");
			}

			// Check whether OS is Mac OS X.
			else if(Environment.OS_NAME.startsWith(Environment.MAC_OS_X) == true) {
				// Bare command names are listed here rather than paths.
				browserCommandComboBox.addItem("safari");

				// Alternate browser command for Mac users.
				browserCommandComboBox.addItem("firefox");
			}

			// Other OS.
			else {
				browserCommandComboBox.addItem("firefox");
			}

			browserCommandComboBox.setSelectedIndex(0);
			browserCommandComboBox.addActionListener(this);
		}

		// Taken as given; isInputValid only rejects an empty command.
		browserCommandPath = browserCommandComboBox.getSelectedItem().toString();

		// Update variable in InstallEdit to keep path consistent.
		installEdit.browserCommandPath = browserCommandPath;
	}

	/**
	Update JRE Home Directory, Installation Directory, User Directory, and Browser Command combo boxes and global variables.
	*/
	private void updateSelectedItems() {
		// Each box whose editor text differs from its selection gets that text selected and then
		// goes through its usual update, so a value typed without pressing Enter still counts.
		if(updateSelectedItem(jreHomeDirectoryComboBox) == true) { selectOrEnterJREHomeDirectory(); }
		if(updateSelectedItem(installationDirectoryComboBox) == true) { selectOrEnterInstallationDirectory(); }
		if(updateSelectedItem(userDirectoryComboBox) == true) { selectOrEnterUserDirectory(); }
		if(updateSelectedItem(browserCommandComboBox) == true) { selectOrEnterBrowserCommand(); }
	}

	/**
	Select edited item in combo box.
	@param comboBox Combo box to update edited item
	@return true if item has been edited
	*/
	private boolean updateSelectedItem(JComboBox comboBox) {
		// The editor holds what is on screen, which can differ from the model's selection until
		// the edit is committed.
		String editedItem = comboBox.getEditor().getItem().toString();

		// Compare editor text with selected item.
		if(editedItem.equals(comboBox.getSelectedItem()) == false) {

			// Select edited item without triggering action listener.
			comboBox.removeActionListener(this);
			// For an editable combo box this accepts text that is not in the list, and
			// getSelectedIndex then returns -1.
			comboBox.setSelectedItem(editedItem);
			comboBox.addActionListener(this);
			return true;
		}
		return false;
	}

	/**
	Validate input before installing.
	@return true if input is valid
	*/
	private boolean isInputValid() {
		// Reads the cached fields, so it depends on updateSelectedItems having just refreshed
		// them; the checks run JRE first, then installation, user and browser, and only the first
		// failure is reported.
		if(jreHomeDirectoryPath.equals("") == true) {
			messageDialog.showErrorDialog("JRE Home Directory is blank\nSpecify JRE Home Directory first");
			return false;
		}
		if(new File(jreHomeDirectoryPath).isAbsolute() == false) {
			messageDialog.showErrorDialog("JRE Home Directory isn't complete\n" +
				jreHomeDirectoryPath + "\nSpecify complete JRE Home Directory first");
			return false;
		}

		// An empty result from Utilities.getVersion is taken to mean the home path holds no JRE
		// version.
		if(Utilities.getVersion(jreHomeDirectoryPath).equals("") == true) {
			messageDialog.showErrorDialog("JRE Home Directory doesn't include JRE version\n" + jreHomeDirectoryPath +
				"\nReinstall JRE first");
			return false;
		}

		// Built from the cached binary directory, e.g. home + separator + binary directory name +
		// separator + command name + COMMAND_EXTENSION; isFile requires a regular file to exist
		// there.
		String javaCommandPath = jreBinaryDirectoryPath + File.separator + Environment.JAVA_EXECUTE_COMMAND_NAME + Environment.COMMAND_EXTENSION;
		if(new File(javaCommandPath).isFile() == false) {
			messageDialog.showErrorDialog("Java execute command doesn't exist\n" + javaCommandPath + "\nInstall JRE first");
			return false;
		}

		if(installationDirectoryPath.equals("") == true) {
			messageDialog.showErrorDialog("Installation Directory is blank\nSpecify Installation Directory first");
			return false;
		}
		// isAbsolute follows the running platform's rules, so on Windows a path without a drive
		// letter or UNC prefix is rejected.
		if(new File(installationDirectoryPath).isAbsolute() == false) {
			messageDialog.showErrorDialog("Installation Directory isn't complete\n" +
				installationDirectoryPath + "\nSpecify complete Installation Directory first");
			return false;
		}

		if(userDirectoryPath.equals("") == true) {
			messageDialog.showErrorDialog("User Directory is blank\nSpecify User Directory first");
			return false;
		}
		if(new File(userDirectoryPath).isAbsolute() == false) {
			messageDialog.showErrorDialog("User Directory isn't complete\n" +
				userDirectoryPath + "\nSpecify complete User Directory first");
			return false;
		}

		// Unlike the directories, the browser command is not checked for being absolute or
		// existing, since bare names such as firefox are among the defaults.
		if(browserCommandPath.equals("") == true) {
			messageDialog.showErrorDialog("Browser Command is blank\nSpecify Browser Command first");
			return false;
		}
		return true;
	}
}
