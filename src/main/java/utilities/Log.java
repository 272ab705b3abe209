package utilities;

import javax.swing.JFrame;

/**
 * One log window for the whole program: created once, hidden until shown, and kept for every run.
 */
public class Log
  {
  private static JFrame frame = null;

  private static ExtendedJTextArea textArea = null;



  public static void create(String title)
    {
    textArea = new ExtendedJTextArea(0, 0);
    textArea.setEditable(false);

    frame = new JFrame(title);
    frame.getContentPane().add(new ExtendedJScrollPane(textArea));
    frame.setIconImage(Utilities.getFieldBirdImage());
    frame.setSize(600, 400);
    }



  public static void println()
    {
    println("");
    }



  public static void println(String text)
    {
    textArea.println(text);
    }



  public static void showLog()
    {
    frame.setVisible(true);
    frame.toFront();
    }



  } // Log
