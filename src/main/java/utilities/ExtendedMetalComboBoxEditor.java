package utilities;

import java.awt.Insets;

import javax.swing.plaf.metal.MetalComboBoxEditor;

public class ExtendedMetalComboBoxEditor extends MetalComboBoxEditor
  {
  /*
   * Must be called before the first combo box is created
   */
  public static void setEditorBorderInsets(Insets insets)
    {
    editorBorderInsets = insets;
    }



  } // ExtendedMetalComboBoxEditor
