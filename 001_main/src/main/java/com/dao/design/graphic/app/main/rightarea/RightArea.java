/*
 * Builds the right-hand side of a split pane from two parts: a top strip with a toggle button and
 * a title, and a tabbed pane with vertical tab labels. The first tab holds the zoom document panel
 * and the second holds the task panel. The toggle button empties or refills both tabs and moves
 * the parent JSplitPane's divider, so this panel's parent must be a JSplitPane. Selecting a tab
 * rewrites the title from that tab's label.
 */
package com.dao.design.graphic.app.main.rightarea;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.clientdocument.ZoomDocumentPanel;
import com.gui.library.standard.dialog.wait.WaitTaskPanel;
import com.gui.library.standard.resources.GraphicResources;
import com.gui.library.standard.vertical.label.VerticalLabelUI;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Right side area holding the zoom and task tabs.
 */
public class RightArea extends JPanel implements ChangeListener, ActionListener, ComponentListener {
	private static final long serialVersionUID = 1L;

	/** The button panel. */
	private final JPanel buttonPanel;
		
	/** The client panel. */
	private final JPanel clientPanel;	
	
	/** Tabbed pane. */
	private final JTabbedPane tabbedPane;
	
	/** Task Panel. */
	private final WaitTaskPanel taskPanel;	
	
	/** The j text pane documentation. */
	private JTextPane viewer;
	
	/** The kit. */
	private HTMLEditorKit kit;
	
	/** The doc. */
	private HTMLDocument doc;
	
	/** The scroll pane. */
	private JScrollPane scrollPane;
		
	/**
	 * Holds the argument that the next button click passes to visible(). It is false while the
	 * tabs are shown and true after they are collapsed, because actionPerformed flips it after
	 * visible() has set it.
	 */
	private boolean bVisible=false;
	
	private final JButton jButtonVisible;
	
	/** The title. */
	private JLabel title;	
			
	/** The zoom panel. */
	private final ZoomDocumentPanel jPanelZoom;	
		
	/**
	 * Constructor.
	 * 
	 */
	public RightArea() {
		addComponentListener(this);

		// Builds an HTML viewer that loads a bundled page. If that throws IOException, the error
		// is printed, scrollPane stays null and construction carries on.
		try {
			viewer = new JTextPane();
			kit = new HTMLEditorKit();
			doc = (HTMLDocument) kit.createDefaultDocument(); 
			viewer.setContentType("text/html");
			viewer.setEditable(false);
			viewer.setEditorKit(kit);
			viewer.setDocument(doc);
			viewer.setPage(GraphicResources.getURLResource("/fr/zalrolor/fr/html/imprimer/imprimer.html"));		
			
			scrollPane = new JScrollPane();
			scrollPane.setViewportView(viewer);
			scrollPane.setPreferredSize(new Dimension(400,250));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
		// The tabs sit on the right edge. The change listener is added before any tab exists, so
		// the first addTab already fires stateChanged, and at that moment tab 0's component is
		// still null.
		tabbedPane = new JTabbedPane(SwingConstants.RIGHT);
		
		tabbedPane.addChangeListener(this);
		
		jButtonVisible=new JButton();
		jButtonVisible.setText(">>");
		jButtonVisible.addActionListener(this);
		
		jPanelZoom=new ZoomDocumentPanel();
		ZalroLorSingleton.getInstance().setZoomDocumentPanel(jPanelZoom);
		
		// The order matters here: makeButtonPanel adds jButtonVisible and sets the title field,
		// and makeClientPanel adds jPanelZoom, so both of those must already be created above.
		buttonPanel = makeButtonPanel();
		clientPanel = makeClientPanel();	
		taskPanel=new WaitTaskPanel();

		tabbedPane.addTab(null, clientPanel);
		// This local label only names tab 0. It hides the title field, which makeButtonPanel set
		// and which stateChanged updates.
		JLabel title = new JLabel("    "+TranslationGeneric.getInstance().translation("Visualisation")+"    ");
		final Font serif = new Font("ARIAL", Font.BOLD, 14);
		VerticalLabelUI ui = new VerticalLabelUI(true);
		title.setFont(serif);
		title.setUI(ui);
		// The tab component indices 0 and 1 follow the order of the addTab calls, and visible()
		// and stateChanged rely on those same indices.
		tabbedPane.setTabComponentAt(0, title);		
				
	    tabbedPane.addTab(null, taskPanel);	  
	    JLabel tprop= new JLabel("    "+TranslationGeneric.getInstance().translation("Tâches")+"    ");
	    tprop.setFont(serif);	  
	    tprop.setUI(ui);
		tabbedPane.setTabComponentAt(1, tprop);	
		
		// Layout the the panels.
		setLayout(new GridBagLayout());
		add(buttonPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(tabbedPane,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));	

	
		// initialize.
		jPanelZoom.activePanel();
		// The minimum, current and preferred sizes are all 400 by 250, the same as the viewer's
		// scroll pane.
		setMinimumSize(new Dimension(400, 250));
		setSize(new Dimension(400, 250));
		setPreferredSize(new Dimension(400, 250));
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Example: the first click calls visible(false), which collapses the tabs and sets
		// bVisible to false; this line then flips it to true, so the next click restores the tabs.
		if (((JButton)e.getSource()) == jButtonVisible) {			
			visible(bVisible);
			bVisible = !bVisible;
		}		
	}
	@Override
	public void componentHidden(ComponentEvent event) {	
	}	
	
	@Override
	public void componentMoved(ComponentEvent event) {	
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
	 */
	@Override
	public void componentResized(ComponentEvent event) {
		// This runs only while the tabs are shown, and the cast throws unless the parent is a
		// JSplitPane.
		if (!bVisible) {			
			JSplitPane split=(JSplitPane)(this.getParent());
			int i=split.getLastDividerLocation();
			split.setLastDividerLocation(i);
		}
		repaint();
	}

	@Override
	public void componentShown(ComponentEvent event) {		
	}
	
	
	public JProgressBar getBarProgress() {
		return null;
	}
	
	public WaitTaskPanel getTaskPanel() {
		return taskPanel;
	}
	
	public void setHelpTopic(String topic) {
		try {
			viewer.setPage(GraphicResources.getURLResource(topic));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent event) {
		int i=tabbedPane.getSelectedIndex();
		Component comp=tabbedPane.getTabComponentAt(i);	
		if (comp!=null) {
		    // The tab components must be JLabels. Trimming removes the four spaces of padding, so
		    // selecting tab 1 sets the title to the translated "Volet" followed by the translated
		    // "Tâches".
		    String s=((JLabel)comp).getText().trim();
		    title.setText(TranslationGeneric.getInstance().translation("Volet")+" "+s);
		}
	}
	
	public void visible(boolean flag) {
	    // Collapsing empties both tabs and puts the divider 50 pixels before the split's right
	    // edge, for example at 1150 in a 1200-pixel-wide split. Restoring puts both panels back
	    // and returns the divider to its last location.
	    if (!flag) {
	    	tabbedPane.setComponentAt(0, null);
	    	tabbedPane.setComponentAt(1, null);	
			jButtonVisible.setText("<<");
			JSplitPane split=(JSplitPane)(this.getParent());
			split.setDividerLocation(split.getSize().width-50);
	    }
	    else {   	
	    	tabbedPane.setComponentAt(0, clientPanel);
	    	tabbedPane.setComponentAt(1, taskPanel);	
	    	jButtonVisible.setText(">>");	    	
			JSplitPane split=(JSplitPane)(this.getParent());
			split.setDividerLocation(split.getLastDividerLocation()); 	
	    }

	    this.bVisible=flag;
	}

	/**
	 * Construct the button panel.
	 */
	private JPanel makeButtonPanel() {
		JPanel p=new JPanel();	
		p.setLayout(new GridBagLayout());
		title = new JLabel();
		final Font serif = new Font("ARIAL", Font.BOLD, 20);
		title.setText(TranslationGeneric.getInstance().translation("Volet Visualisation"));
		title.setFont(serif);			
		title.setVerticalAlignment(SwingConstants.CENTER);
		title.setHorizontalAlignment(SwingConstants.CENTER);	
	
		// The button keeps its own size in column 0, while the title takes all the extra space in
		// column 1 and stays centred.
		p.add(jButtonVisible,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 0), 0, 0));	
	    p.add(title,
				new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
		
		
		return p;
	}
	
	/**
	 * Construct the property client tab panel.
	 */
	private JPanel makeClientPanel() {
		// the x and y margins are hard coded.
		JPanel p = new JPanel();
		// A single-cell grid makes the zoom panel fill the client tab. The 10-pixel gaps only
		// apply between cells, so they have no effect here.
		GridLayout gdl = new GridLayout(1, 1, 10, 10);
		p.setLayout(gdl);	
			
		p.add(jPanelZoom);	
		return p;
	}	
}
