/*
 * A Swing color chooser that swaps the standard preview area for one large translated label.
 */
package com.gui.library.standard.dialog.specific;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JLabel;

public class ColorChooserDialog extends JColorChooser
{
  private static final long serialVersionUID = 1L ;

  public ColorChooserDialog(Color initialColor)
  {
    super(initialColor) ;

    // The text is looked up through the shared translation instance.
    JLabel label = new JLabel(TranslationGeneric.getInstance().translation("Couleur"), JLabel.CENTER) ;
    label.setFont(new Font("ARIAL" , Font.BOLD | Font.ITALIC , 48)) ;
    // Sizes the label to its preferred size, which depends on the 48-point font set just above.
    label.setSize(label.getPreferredSize()) ;
    label.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0)) ;

    // The chooser sets its preview panel's foreground to the selected color, so the label's text
    // shows that color.
    setPreviewPanel(label) ;
  }
}
