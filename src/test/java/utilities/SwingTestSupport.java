package utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds windows and answers dialogs the way a user would, from the test thread.
 */
public class SwingTestSupport {

   private static final long TIMEOUT_MILLISECONDS = 30000;

   public static void click(final AbstractButton button) {
      // Later, not and-wait: a click that opens a modal dialog does not return until it closes.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            button.doClick();
         }
      });
   }

   public static void onEventThread(Runnable runnable) throws Exception {
      SwingUtilities.invokeAndWait(runnable);
   }

   /**
    * Waits for a dialog whose message holds the text, presses its button, and returns the whole
    * message.
    */
   public static String answer(String text, String buttonText) throws Exception {
      long end = System.currentTimeMillis() + TIMEOUT_MILLISECONDS;
      while (System.currentTimeMillis() < end) {
         for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
               JOptionPane optionPane = find(window, JOptionPane.class).get(0);
               String message = String.valueOf(optionPane.getMessage());
               if (message.contains(text)) {
                  for (AbstractButton button : find(window, AbstractButton.class)) {
                     if (button.getText().equals(buttonText)) {
                        click(button);
                        return ((JDialog) window).getTitle() + ": " + message;
                     }
                  }
               }
            }
         }
         Thread.sleep(50);
      }
      throw new AssertionError("No dialog with " + text);
   }

   /**
    * The newest frame with the title.
    */
   public static Frame frame(String title) {
      Frame found = null;
      for (Frame frame : Frame.getFrames()) {
         if (frame.getTitle().equals(title)) {
            found = frame;
         }
      }
      return found;
   }

   public static <T> List<T> find(Container container, Class<T> type) {
      List<T> found = new ArrayList<T>();
      for (Component component : container.getComponents()) {
         if (type.isInstance(component)) {
            found.add(type.cast(component));
         }
         if (component instanceof Container) {
            found.addAll(find((Container) component, type));
         }
      }
      return found;
   }

}
