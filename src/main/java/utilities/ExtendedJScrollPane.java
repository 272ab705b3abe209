/*
 * Scroll pane that defaults to an always-visible vertical bar and an as-needed horizontal bar. Its
 * preferred width grows by the view's border insets when the view wants more width than the pane
 * reports.
 */
package utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class ExtendedJScrollPane extends JScrollPane
  {
  private static final long serialVersionUID = 0;



  public ExtendedJScrollPane(Component view)
    {
    this
      (
      view,
      JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
      JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED
      );
    }



  public ExtendedJScrollPane(Component view,int verticalScrollBarPolicy,int horizontalScrollBarPolicy)
    {
    super(view,verticalScrollBarPolicy,horizontalScrollBarPolicy);
    }



  public Dimension getPreferredSize()
    {
    Dimension preferredSize = super.getPreferredSize();

    if (getViewport() != null)
      {
      Component component = getViewport().getView();

      if (component instanceof JComponent)
        {
        JComponent jcomponent = (JComponent)component;

        // Only the border insets are added, not the full width gap. For example, a pane width of
        // 200, a view width of 250 and insets of 3 left and 3 right give 206.
        if (preferredSize.width < jcomponent.getPreferredSize().width)
          {
          Border border = jcomponent.getBorder();

          if (border != null)
            {
            Insets insets = border.getBorderInsets(jcomponent);

            preferredSize.width += insets.left + insets.right;
            }
          }
        }
      }

    return preferredSize;
    }



  } // ExtendedJScrollPane
