package utilities;

import javax.swing.JTextArea;

/**
 * A double click selects a word and a triple click a line.
 */
public class ExtendedJTextArea extends JTextArea
  {
  private static final long serialVersionUID = 0;



  public ExtendedJTextArea(int rows, int columns)
    {
    super(rows, columns);

    setCaret(new ExtendedDefaultCaret());
    }



  public void println(String text)
    {
    append(text + "\n");
    }



  } // ExtendedJTextArea
