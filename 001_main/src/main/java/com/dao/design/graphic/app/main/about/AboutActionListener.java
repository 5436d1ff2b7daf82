/*
 * Opens an about dialog owned by the given frame each time an action fires, then releases the
 * dialog's resources.
 */
package com.dao.design.graphic.app.main.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class AboutActionListener implements ActionListener
{
	private JFrame jFrame = null;
	public AboutActionListener(JFrame frame)
	{
		jFrame = frame;
	}
	public void actionPerformed(ActionEvent e)
	{
		final AboutDialog about = new AboutDialog(jFrame);
		about.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// Passing null centres the dialog on the screen rather than on the frame.
		about.setLocationRelativeTo(null);
		about.setVisible(true);
		about.dispose();
	}

}
