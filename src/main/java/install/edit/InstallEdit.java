/*
 * Builds the installer window and holds the state the installation steps work on. The constructor
 * creates the dialog helper, the two listeners, the menu bar, a toolbar, and a panel of four
 * editable combo boxes above a read-only progress area. The frame is then handed to both
 * listeners, and the combo boxes are filled through FileActionListener. The path and combo-box
 * fields are package-visible, and the file helpers build paths from them. Each run's messages are
 * numbered by a shared step counter, which startProgress resets and updateProgress advances, and
 * every message is copied to the Log.
 */
package install.edit;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.ColorUIResource;

import utilities.ExtendedJScrollPane;
import utilities.ExtendedJTextArea;
import utilities.ExtendedMetalComboBoxEditor;
import utilities.Log;
import utilities.MessageDialog;
import utilities.Utilities;

public class InstallEdit extends JFrame {

   private static final long serialVersionUID = 0;

   /**
    * Serves as both the starting size and a floor. ExtendedComponentAdapter snaps the frame back
    * to it when a resize goes below it.
    */
   private static final Dimension FRAME_MINIMUM_SIZE = new Dimension(400, 400);

   /**
    * Created first in the constructor, because updateEventListeners later copies it into
    * HelpActionListener.
    */
   MessageDialog messageDialog = null;

   private FileActionListener fileActionListener = null;
   private HelpActionListener helpActionListener = null;
   private Container contentPane = null;
   private GridBagConstraints gridBagConstraints = null;
   private JPanel panel = null;

   JComboBox jreHomeDirectoryComboBox = null;
   JComboBox installationDirectoryComboBox = null;
   JComboBox userDirectoryComboBox = null;
   JComboBox browserCommandComboBox = null;

   private ExtendedJTextArea textArea = null;

   String jreHomeDirectoryPath = null;
   String installationDirectoryPath = null;
   /**
    * createInstallationDirectory calls new File on this. If it is still null there, the File
    * constructor throws NullPointerException.
    */
   String editDirectoryPath = null;
   String userDirectoryPath = null;
   String fieldBirdLicenseFilePath = null;
   String fieldBirdIconFilePath = null;
   String fieldBirdIconsFilePath = null;
   String editArchiveFilePath = null;
   String javaToolsArchiveFilePath = null;
   String j2eeToolsArchiveFilePath = null;
   String androidToolsArchiveFilePath = null;
   String editReadmeFilePath = null;
   String editVBScriptFilePath = null;
   String editShellFilePath = null;
   String editPropertiesFilePath = null;
   String pagePropertiesFilePath = null;
   String createShortcutVBScriptFilePath = null;
   String deleteShortcutVBScriptFilePath = null;

   String browserCommandPath = null;

   /**
    * Pre-incremented in updateProgress, so the first message after startProgress is numbered 1.
    */
   private int step = 0;

   public InstallEdit() {

      super(Constants.INSTALL_EDIT);

      // Runs before any component is created, so the label colour applies to every label built
      // afterwards.
      updateUserInterfaceDefaults();

      messageDialog = new MessageDialog();
      // The listeners must exist before the menus and toolbar are built, because createMenuItem
      // and createButton register them on each item.
      createEventListeners();
      createMenuBar();
      // Sets up contentPane and the single shared GridBagConstraints that the toolbar and panel
      // methods below depend on.
      createGridBagLayout();
      createToolBar();
      createPanel();
      // Must follow the creation of messageDialog, because HelpActionListener copies that
      // reference here.
      updateEventListeners();
      // Needs the combo boxes from createPanel to exist already, so it comes after it.
      updateComboBoxes();

      addComponentListener(new ExtendedComponentAdapter(this));
      setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
      setIconImage(Utilities.getFieldBirdImage());
      setSize(FRAME_MINIMUM_SIZE);
      setVisible(true);

      // Opened only after the window is shown. startProgress and updateProgress write to this log.
      Log.create("Install Edit Log");

   }

   public static void main(String[] commandLineArguments) {
      // Construction is queued on the Swing event dispatch thread, where Swing components are
      // meant to be created.
      SwingUtilities.invokeLater(new CreateInstallEditRunnable());
   }

   private static void updateUserInterfaceDefaults() {
      UIManager.put("Label.foreground", new ColorUIResource(102, 102, 153));
      ExtendedMetalComboBoxEditor.setEditorBorderInsets(new Insets(4, 5, 4, 5));
   }

   private void createEventListeners() {
      fileActionListener = new FileActionListener(this);
      helpActionListener = new HelpActionListener(this);
   }

   private void createMenuBar() {
      JMenuBar menuBar = new JMenuBar();
      this.setJMenuBar(menuBar);
      createFileMenu(menuBar);
      createHelpMenu(menuBar);
   }

   private void createFileMenu(JMenuBar menuBar) {
      JMenu fileMenu = new JMenu("File");
      fileMenu.setToolTipText("Install, Uninstall, Log and Exit");
      menuBar.add(fileMenu);
      createMenuItem(fileMenu, "Install", Constants.INSTALL_EDIT, fileActionListener);
      createMenuItem(fileMenu, "Uninstall", Constants.UNINSTALL_EDIT, fileActionListener);
      fileMenu.addSeparator();
      createMenuItem(fileMenu, "Log", Constants.SHOW_LOG, fileActionListener);
      fileMenu.addSeparator();
      createMenuItem(fileMenu, "Exit", Constants.EXIT_INSTALL_EDIT, fileActionListener);
   }

   private void createHelpMenu(JMenuBar menuBar) {
      JMenu helpMenu = new JMenu("Help");
      helpMenu.setToolTipText("About");
      // The glue takes up the spare width, pushing the Help menu to the right end of the bar.
      menuBar.add(Box.createHorizontalGlue());
      menuBar.add(helpMenu);
      createMenuItem(helpMenu, "About", Constants.ABOUT_EDIT, helpActionListener);
   }

   /**
    * Listeners dispatch on the action command, not on the displayed text. So "Install" and
    * "Uninstall" can be shown while the command stays the constant.
    */
   private void createMenuItem(JMenu menu, String text, String actionCommand, ActionListener actionListener) {
      JMenuItem menuItem = new JMenuItem(text);
      menuItem.addActionListener(actionListener);
      menuItem.setActionCommand(actionCommand);
      menuItem.setToolTipText(actionCommand);
      menu.add(menuItem);
   }

   private void createGridBagLayout() {
      contentPane = getContentPane();
      contentPane.setLayout(new GridBagLayout());
      // One constraints object is reused for every add, since GridBagLayout keeps its own copy per
      // component. This is why each create method resets fill, gridwidth and both weights before
      // adding. The insets set here apply to every component.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.insets.top = 2;
      gridBagConstraints.insets.left = 2;
      gridBagConstraints.insets.bottom = 0;
      gridBagConstraints.insets.right = 2;
   }

   private void createToolBar() {
      JToolBar toolBar = new JToolBar();
      toolBar.setFloatable(false);
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      // REMAINDER makes the toolbar the only cell in its row. With weighty 0 it keeps its natural
      // height.
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 0;
      contentPane.add(toolBar, gridBagConstraints);
      createButton(toolBar, "Install", Constants.INSTALL_EDIT, fileActionListener);
      createButton(toolBar, "Uninstall", Constants.UNINSTALL_EDIT, fileActionListener);
   }

   private void createButton(JToolBar toolBar, String text, String actionCommand, ActionListener actionListener) {
      JButton button = new JButton(text);
      button.addActionListener(actionListener);
      button.setActionCommand(actionCommand);
      button.setFocusPainted(false);
      button.setToolTipText(actionCommand);
      toolBar.add(button);
   }

   private void createPanel() {
      panel = new JPanel(new GridBagLayout());
      panel.setBorder(BorderFactory.createLineBorder(Color.gray));
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.weightx = 1;
      // weighty 1 gives the panel all the extra vertical space of the frame, while the toolbar
      // above stays fixed.
      gridBagConstraints.weighty = 1;
      contentPane.add(panel, gridBagConstraints);
      // Each label uses gridwidth 1 and weightx 0, and the combo box after it uses REMAINDER and
      // weightx 1. Together they form one row where the label keeps its width and the combo box
      // takes the rest.
      createLabel("JRE Home Directory", "Java Runtime Environment Home Directory");
      jreHomeDirectoryComboBox = createComboBox(Constants.SELECT_OR_ENTER_JRE_HOME_DIRECTORY);
      createSeparator();
      createLabel("Installation Directory");
      installationDirectoryComboBox = createComboBox(Constants.SELECT_OR_ENTER_INSTALLATION_DIRECTORY);
      createSeparator();
      createLabel("User Directory");
      userDirectoryComboBox = createComboBox(Constants.SELECT_OR_ENTER_USER_DIRECTORY);
      createSeparator();
      createLabel("Browser Command");
      browserCommandComboBox = createComboBox(Constants.SELECT_OR_ENTER_BROWSER_COMMAND);
      createTextArea();
   }

   private void createSeparator() {
      JSeparator separator = new JSeparator();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 0;
      panel.add(separator, gridBagConstraints);
   }

   private void createLabel(String text) {
      createLabel(text, null);
   }

   private void createLabel(String text, String toolTipText) {
      JLabel label = new JLabel(text);
      // With the one-argument overload the tooltip is null, so those labels show no tooltip.
      label.setToolTipText(toolTipText);
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      panel.add(label, gridBagConstraints);
   }

   private JComboBox createComboBox(String actionCommand) {
      @SuppressWarnings("unchecked")
      JComboBox comboBox = new JComboBox();
      comboBox.setActionCommand(actionCommand);
      comboBox.setEditable(true);
      comboBox.setToolTipText(actionCommand);
      Utilities.removeAppleItemListener(comboBox);
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 0;
      panel.add(comboBox, gridBagConstraints);
      return comboBox;
   }

   private void createTextArea() {
      // Zero rows and columns leave its size to the layout. In the panel, weighty 1 makes the
      // scroll pane fill the height left under the combo rows.
      textArea = new ExtendedJTextArea(0, 0);
      textArea.setEditable(false);
      textArea.setToolTipText("Edit Installation Progress");
      ExtendedJScrollPane scrollPane = new ExtendedJScrollPane(textArea);
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 1;
      panel.add(scrollPane, gridBagConstraints);
   }

   private void updateEventListeners() {
      fileActionListener.updateVariables();
      helpActionListener.updateVariables();
   }

   private void updateComboBoxes() {
      fileActionListener.updateJREHomeDirectory(Constants.INITIALIZE);
      fileActionListener.updateInstallationDirectory(Constants.INITIALIZE);
      fileActionListener.updateUserDirectory(Constants.INITIALIZE);
      fileActionListener.updateBrowserCommand(Constants.INITIALIZE);
   }

   void createInstallationDirectory() {
      updateProgress("Create Installation Directory (" + editDirectoryPath + ")");
      // mkdirs also creates any missing parent directories of the path.
      new File(editDirectoryPath).mkdirs();
   }

   void deleteDeprecatedEditBatchFiles() {
      deleteDeprecatedEditBatchFile(installationDirectoryPath);
      deleteDeprecatedEditBatchFile(editDirectoryPath);
   }

   private void deleteDeprecatedEditBatchFile(String directoryPath) {
      String filePath = directoryPath + File.separator + "Edit.bat";
      File file = new File(filePath);
      // The isFile check means a progress step is numbered and logged only when there is a regular
      // file to delete. A directory with that name is left alone.
      if (file.isFile()) {
         updateProgress("Delete Deprecated Edit Batch File in Installation Directory (" + filePath + ")");
         file.delete();
      }
   }

   void deleteDeprecatedEditShellFile() {
      // Looks only in installationDirectoryPath, not in the edit subdirectory.
      String filePath = installationDirectoryPath + File.separator + Environment.EDIT_SHELL_FILE_NAME;
      File file = new File(filePath);
      if (file.isFile()) {
         updateProgress("Delete Deprecated Edit Shell File in Installation Directory (" + filePath + ")");
         file.delete();
      }
   }

   void deleteDeprecatedEditArchiveFile() {
      String filePath = installationDirectoryPath + File.separator + Environment.EDIT_ARCHIVE_FILE_NAME;
      File file = new File(filePath);
      if (file.isFile()) {
         updateProgress("Delete Deprecated Edit Archive File in Installation Directory (" + filePath + ")");
         file.delete();
      }
   }

   /**
    * Call this before the first updateProgress of a run. It clears the text area and restarts
    * numbering at 1, while the Log keeps earlier runs and gets a blank line plus the title.
    */
   void startProgress(String title) {
      step = 0;
      textArea.setText(Constants.NONE);
      Log.println();
      Log.println(title);
   }

   void updateProgress(String text) {
      // For example, after startProgress, updateProgress("Create Installation Directory
      // (/opt/edit)") prints "1. Create Installation Directory (/opt/edit)" to both the area and
      // the Log.
      String message = ++step + ". " + text;
      textArea.println(message);
      Log.println();
      Log.println(message);
   }

   private static class ExtendedComponentAdapter extends ComponentAdapter {

      private final InstallEdit installEdit;

      public ExtendedComponentAdapter(InstallEdit installEdit) {
         this.installEdit = installEdit;
      }

      /**
       * If either side falls below the minimum, both sides are reset. For example, resizing to
       * 600x300 snaps back to 400x400 and loses the wider width.
       */
      public void componentResized(ComponentEvent componentEvent) {
         Dimension size = installEdit.getSize();
         if (size.width < FRAME_MINIMUM_SIZE.width || size.height < FRAME_MINIMUM_SIZE.height) {
            installEdit.setSize(FRAME_MINIMUM_SIZE);
         }
      }

   }

   /**
    * Posted by main so the frame is constructed on the event dispatch thread.
    */
   private static class CreateInstallEditRunnable implements Runnable {

      @Override
      public void run() {
         new InstallEdit();
      }

   }

}
