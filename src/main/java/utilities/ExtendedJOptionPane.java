package utilities;

import javax.swing.JOptionPane;

public class ExtendedJOptionPane extends JOptionPane
  {
  private static final long serialVersionUID = 0;



  /*
   * Return the maximum number of characters allowed in each line of text
   */
  public int getMaxCharactersPerLineCount()
    {
    // Long messages wrap at 100 characters instead of the JOptionPane default of
    // Integer.MAX_VALUE.
    return 100;
    }



  } // ExtendedJOptionPane
