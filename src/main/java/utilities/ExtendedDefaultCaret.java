/*
 * Caret for Swing text components that blinks every 500 ms and counts left clicks itself from
 * event timestamps. A second click selects the word at the caret and a third selects the
 * paragraph's text. Word and line selection read the caret position, so they depend on
 * mousePressed having already placed the caret at the click.
 */
package utilities;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public class ExtendedDefaultCaret extends DefaultCaret
  {
  private static final long serialVersionUID = 0;

  /**
   * Click state is kept across events and reset only by the timing rules in getClickCount.
   */
  private long previousClickTime = 0;

  private int clickCount = 0;



  public ExtendedDefaultCaret()
    {
    setBlinkRate(500);
    }



  /*
   * Select the word on a double click and the line on a triple click
   */
  public void mouseClicked(MouseEvent event)
    {
    if (SwingUtilities.isLeftMouseButton(event))
      {
      JTextComponent component = (JTextComponent)event.getComponent();

      switch (getClickCount(event))
        {
        case 2: selectWord(component); break;
        case 3: selectLine(component); break;
        }
      }
    }



  /*
   * Clicks more than 400 milliseconds apart restart the count
   */
  private int getClickCount(MouseEvent event)
    {
    long whenTime = event.getWhen();

    // The count runs 1, 2, 3, 4 for rapid clicks, and a fifth wraps to 1. For clicks 300 ms apart,
    // the third returns 3 and selects the line, while the fourth returns 4 and selects nothing.
    if ((whenTime - previousClickTime) > 400)
      clickCount = 1;
    else if (++clickCount > 4)
      clickCount = 1;

    previousClickTime = whenTime;

    return clickCount;
    }



  private void selectWord(JTextComponent component)
    {
    int offset = component.getCaretPosition();
    Element paragraphElement = javax.swing.text.Utilities.getParagraphElement(component, offset);

    if (paragraphElement == null)
      return;

    Document document = component.getDocument();

    int startOffset = paragraphElement.getStartOffset();
    // The last paragraph's end offset runs one past the document length because of Swing's
    // implicit final newline, so it is clamped.
    int endOffset = Math.min(paragraphElement.getEndOffset(), document.getLength());
    int startIndex = offset - startOffset;
    int endIndex = endOffset - startOffset;

    String text = null;

    try
      {
      // On BadLocationException the text stays null, and the check below returns without
      // selecting.
      text = document.getText(startOffset, endIndex);
      }
    catch (BadLocationException exception)
      {
      }

    if ((text == null) || (text.length() == 0))
      return;

    // Scans outward from the caret over letters, digits and connectors. With the caret at index 3
    // of "foo_bar1 x", start ends at 0 and end at 8.
    int start = startIndex;

    for (; start > 0; start--)
      {
      char character = text.charAt(start - 1);

      // Connector punctuation such as the underscore joins a word, so "foo_bar1" is one word.
      if (!Character.isLetterOrDigit(character) && (Character.getType(character) != Character.CONNECTOR_PUNCTUATION))
        break;
      }

    int end = startIndex;

    for (; end < endIndex; end++)
      {
      char character = text.charAt(end);

      if (!Character.isLetterOrDigit(character) && (Character.getType(character) != Character.CONNECTOR_PUNCTUATION))
        break;
      }

    // When the caret sits between two non-word characters, start equals end and the selection is
    // left alone.
    if (start < end)
      {
      component.setCaretPosition(startOffset + start);

      // Setting then moving the caret leaves the mark at the word start and the dot at its end.
      component.moveCaretPosition(startOffset + end);
      }
    }



  private void selectLine(JTextComponent component)
    {
    int offset = component.getCaretPosition();
    Element paragraphElement = javax.swing.text.Utilities.getParagraphElement(component, offset);

    if (paragraphElement == null)
      return;

    Document document = component.getDocument();

    int startOffset = paragraphElement.getStartOffset();
    int endOffset = Math.min(paragraphElement.getEndOffset(), document.getLength());

    String text = null;

    try
      {
      text = document.getText(startOffset, endOffset - startOffset);
      }
    catch (BadLocationException exception)
      {
      }

    if ((text == null) || (text.length() == 0))
      return;

    int index = text.length();

    // Trailing newlines are trimmed so they are not selected.
    for (; index > 0; index--)
      if (Character.getType(text.charAt(index - 1)) != Character.CONTROL)
        break;

    // A paragraph made only of control characters leaves index at 0, and nothing is selected.
    if (index > 0)
      {
      component.setCaretPosition(startOffset);

      component.moveCaretPosition(startOffset + index);
      }
    }



  /*
   * Allow mouse button 1 to be pressed when not focused and retain selection
   */
  public void mousePressed(MouseEvent event)
    {
    if (SwingUtilities.isLeftMouseButton(event))
      {
      // With shift held, moveCaret extends the selection from the existing mark instead of
      // resetting it.
      if (event.isShiftDown())
        moveCaret(event);
      else
        positionCaret(event);

      ((JTextComponent)event.getComponent()).requestFocus();
      }
    }



  } // ExtendedDefaultCaret
