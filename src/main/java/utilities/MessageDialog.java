/*
 * Builds modal option-pane dialogs of three kinds, information, error and yes/no confirmation, all
 * passed through one private method that creates the dialog over the stored parent, waits until it
 * closes and turns the chosen option into an int.
 */
package utilities;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Modal dialogs whose long lines wrap, shown over the given window or, without one, over the
 * screen.
 */
public class MessageDialog
  {
  private Component parentComponent = null;



  public MessageDialog()
    {
    this(null);
    }



  public MessageDialog(Component parentComponent)
    {
    this.parentComponent = parentComponent;
    }



  public void showInformationDialog(String message)
    {
    showInformationDialog(message, "Information");
    }



  public void showInformationDialog(String message, String title)
    {
    showDialog(message, title, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
    }



  public void showErrorDialog(String message)
    {
    showDialog(message, "Error", JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
    }



  /*
   * Return 0 for Yes, 1 for No and -1 where the dialog is closed
   */
  public int showConfirmDialog(String message)
    {
    return showDialog(message, "Confirm", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
    }



  private int showDialog(String message, String title, int messageType, int optionType)
    {
    ExtendedJOptionPane optionPane = new ExtendedJOptionPane();

    optionPane.setMessage(message);
    optionPane.setMessageType(messageType);
    optionPane.setOptionType(optionType);

    JDialog dialog = optionPane.createDialog(parentComponent, title);

    // Because the dialog from createDialog is modal, setVisible waits here until it closes;
    // dispose then frees the window before the answer is read from the pane.
    dialog.setVisible(true);
    dialog.dispose();

    Object value = optionPane.getValue();

    // The value is not an Integer, often null, when the dialog is closed without a button, so that
    // case maps to CLOSED_OPTION, which is -1.
    return (value instanceof Integer) ? ((Integer)value).intValue() : JOptionPane.CLOSED_OPTION;
    }



  } // MessageDialog
