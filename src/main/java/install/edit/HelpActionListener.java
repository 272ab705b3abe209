/*
 * Handles the Help menu. actionPerformed dispatches on the action command, and the About command
 * shows a fixed information text through the frame's MessageDialog. That dialog is copied from the
 * frame by updateVariables.
 */
package install.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import utilities.MessageDialog;

class HelpActionListener implements ActionListener {

   private InstallEdit installEdit = null;

   private MessageDialog messageDialog = null;

   public HelpActionListener(InstallEdit installEdit) {
      this.installEdit = installEdit;
   }

   /**
    * Must run after the frame has created its MessageDialog. Until it does, messageDialog is null
    * and aboutEdit would throw NullPointerException.
    */
   void updateVariables() {
      messageDialog = installEdit.messageDialog;
   }

   @Override
   public void actionPerformed(ActionEvent actionEvent) {
      String actionCommand = actionEvent.getActionCommand();
      if (actionCommand.equals(Constants.ABOUT_EDIT)) {
         aboutEdit();
      } else {
         // Unrecognised commands are only printed to standard output; nothing is shown to the
         // user.
         System.out.println("Unknown help command " + actionCommand);
      }
   }

   private void aboutEdit() {
      messageDialog.showInformationDialog("Edit Version 0.44\nCopyright 2001-2017 Sam Placeholder\nhttp://project.example/Edit/", Constants.ABOUT_EDIT);
   }

}
