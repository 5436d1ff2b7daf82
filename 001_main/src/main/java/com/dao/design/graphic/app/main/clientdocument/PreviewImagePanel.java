package com.dao.design.graphic.app.main.clientdocument;

import com.lorlatec.graphic.design.file.filter.FileFilterBase;
import com.lorlatec.graphic.design.file.filter.ViewerPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

/**
 * Accessory panel for a JFileChooser. It previews the selected file with a viewer, offers a
 * vertical zoom slider, and has a button that folds the preview away. Previews start only from
 * propertyChange events.
 */
public class PreviewImagePanel extends JPanel implements PropertyChangeListener, ChangeListener, ActionListener {
	
    /** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** la largeur du slider. */
	private static final int SLIDER = 80;
	
	/** le jfilechooser. */
    private JFileChooser fileChooser = null;
    
    /** les filtres des fichiers image.*/
    private Map<String, ViewerPanel> filters = null;

    /** la visibilité du panel. */
    private boolean isVisible = true;
    
    /** le bouton de visibilité. */
    private final JButton jButtonVisible = new JButton();
    
    /** le slider. */
    private final JSlider slider = new JSlider();
    
    /** le thread. */
    private Thread thread = null;
    
    /** le visualisateur. */
    private ViewerPanel viewerPanel = null;
    
    /** le panel spécifique au fichier image. */
    private JPanel visu = null;

    /**
     * Constructeur.
     * @param fileChooser le JFileChooser standard
     * @param visu le panel contenant la fenetre de visu
     */
    public PreviewImagePanel(final JFileChooser fileChooser, final JPanel visu) {
    	super();
    	
        this.fileChooser = fileChooser;
        this.visu = visu;
       
        // récupère les filtres graphique
        filters = new HashMap<String, ViewerPanel>();
        // liste des filters
        final FileFilter[] fsFilters = this.fileChooser.getChoosableFileFilters();
		// Only FileFilterBase filters feed the extension map. A later filter with the same
		// extension replaces the earlier viewer. Filters added to the chooser after this point are
		// not mapped.
		for (FileFilter fsFilter : fsFilters) {
			if (fsFilter instanceof FileFilterBase) {
				final FileFilterBase fSFilterGraphic = (FileFilterBase) fsFilter;
				// extension
				final String extension = fSFilterGraphic.getExtension();
				// le viewer
				final ViewerPanel viewerPanel = fSFilterGraphic.getViewerPanel();
				// ajout
				filters.put(extension, viewerPanel);
			}
		}
		
        // **********
        // panel central
        // **********
        visu.setBackground(Color.GRAY);
		
		// panel de scrool et bouton de visibilité
        final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        // bouton de visibilité d'affichage du panel
		jButtonVisible.setAlignmentX(Component.CENTER_ALIGNMENT);
		// The panel handles its own button; each click toggles the preview and the slider.
		jButtonVisible.addActionListener(this);
        jButtonVisible.setPreferredSize(new Dimension(50, 25));
        panel.add(jButtonVisible);

        // slider de zoom
        panel.add(slider);
        
        // **********
        // init
        // **********
        isVisible = true;
        visu.setVisible(true);
        slider.setVisible(true);
        jButtonVisible.setText("<<");
       
        // **********
        // parametrage du slider de zoom
        // **********
		slider.setBorder(new EmptyBorder(0, 5, 0, 5));
		slider.setOrientation(SwingConstants.VERTICAL);
		slider.setMinimum(0);
		// The range 0..200 stands for zoom 0.0..2.0, with 100 meaning 1:1.
		slider.setMaximum(200);
		slider.setValue(100);
		
		// tableau des labels
		final Hashtable<Integer, JComponent> labelTable = slider.createStandardLabels(50, 0);
		// Labels every 50 starting from 0: 0, 50, 100, 150, 200.
		slider.setLabelTable(labelTable);
		
		slider.setMajorTickSpacing(25);
		slider.setMinorTickSpacing(1);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		
		// listener de zoom
		slider.addChangeListener(this);
		
		// dimensions du slider
		slider.setPreferredSize(new Dimension(SLIDER, visu.getPreferredSize().height - 27));
		
		// **********
		// assemblage des composants
		// **********
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Slider column on the left, preview to its right, with no gaps.
		add(panel);
		add(visu);
		
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void actionPerformed(final ActionEvent event) {
		// visible ?
		if (isVisible) {
			// While folded, previewFile starts no new preview thread.
			isVisible = false;
			visu.setVisible(isVisible);
			slider.setVisible(isVisible);
			jButtonVisible.setText(">>");
			
		} else {
			isVisible = true;
			visu.setVisible(isVisible);
			slider.setVisible(isVisible);
			jButtonVisible.setText("<<");
			
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent event) {
        // Any property change, not only a file selection, stops the running preview first.
        final String propertyName = event.getPropertyName();
        
        // arret du thread si il existe
        stop();
        
        // selection d'un fichier
       	if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(propertyName)) {
       		// A null file (selection cleared) leaves the display as it is; only the thread is
       		// stopped.
       		final File newFile = (File) event.getNewValue();
       		// doit on gérer la visu ?
       		if (newFile != null) {
	       		// The active filter decides the viewer. For any other filter, the viewer is found
	       		// by file suffix instead.
	       		final FileFilter fileFilter = fileChooser.getFileFilter();
	       		// visu standard
	       		if (fileFilter instanceof FileFilterBase) {
	    			final FileFilterBase fsFilterGraphic = (FileFilterBase) fileFilter;
					final ViewerPanel viewerPanel = fsFilterGraphic.getViewerPanel();
	       			// visu du fichier image
			        previewFile(newFile, viewerPanel);
			        
	       		} else {
	       			final String name = newFile.getName();
	       			// The suffix keeps its dot and case, for example "plan.PNG" gives ".PNG". A
	       			// name without a dot gets no viewer.
	       			final int dot = name.lastIndexOf(".");
	       			// pas d'extension : pas de visualisateur
					final String ext = dot >= 0 ? name.substring(dot) : null;
	       			// visu du fichier image
			        previewFile(newFile, ext != null ? filters.get(ext) : null);
	       		}
       		}
        }
    }
    
	/**
	 * {@inheritDoc}
	 */
    @Override
    public void stateChanged(final ChangeEvent event) {
    	final JSlider source = (JSlider) event.getSource();
        // Values below 5 are ignored, so the viewer never gets a zoom under 0.05; 150 becomes 1.5.
        // The slider update from PreviewFileThread also fires this and sends that zoom back to the
        // viewer.
        final int _value = source.getValue();
        // zoom applicable seulement si un visualisateur est actif
        if (_value >= 5 && this.viewerPanel != null) {
        	// le nouveau zoom
        	final double _zoom = _value / 100.0;
        	// le nouveau zoom
        	this.viewerPanel.updateZoom(_zoom);
        }
    }

    /**
     * Arret du thread si il existe.
     */
    public void stop() {
    	// Waits for the interrupted thread to end so two previews never draw at once. If the wait
    	// itself is interrupted, the field keeps the old thread.
    	try {
    	    if ((thread != null) && (thread.isAlive())) {
    	    	thread.interrupt();
    	    	thread.join();
    	    	thread = null;
    	    }
    	} catch (InterruptedException ex) {
    	}
    }
    
	/**
	 * Dessine une croix rouge quand le fichier n'est pas visualisable.
	 */
    private void noFile() {
    	// *** récupère les infos
		final Rectangle windowBounds = visu.getBounds();
		// Built from width and height only, so x and y are 0 and the cross uses visu's own
		// coordinates.
		final Rectangle logical_bounds = new Rectangle(windowBounds.width, windowBounds.height);
		
		// *** dessin de croix rouge
		// contexte graphique
		final Graphics2D graphics2d = (Graphics2D) visu.getGraphics();
		graphics2d.setColor(Color.RED);
		
		// Drawn 1 pixel in from each edge; for example, a width of 200 covers columns 1 to 199.
		graphics2d.drawRect(logical_bounds.x + 1, logical_bounds.y + 1, logical_bounds.width - 2, logical_bounds.height - 2);
		// The two diagonals join opposite corners of that frame.
		graphics2d.drawLine(logical_bounds.x + 1, logical_bounds.y + 1, logical_bounds.x + 1 + (logical_bounds.width - 2), logical_bounds.y + 1 + (logical_bounds.height - 2));
		graphics2d.drawLine(logical_bounds.x + 1 + (logical_bounds.width - 2), logical_bounds.y + 1, logical_bounds.x + 1, logical_bounds.y + 1 + (logical_bounds.height - 2));
		
		// detruit le contexte graphique 2D
		graphics2d.dispose();
	}
    
	/**
	 * Visualisation du fichier.
	 * @param file le fichier à afficher.
	 * @param viewerPanel le visualisateur
	 */
    private void previewFile(final File file, final ViewerPanel viewerPanel) {
    	// efface l'affichage precedent
    	if (this.viewerPanel != null) {
			// The previous viewer is cleared even when the new one is null.
			this.viewerPanel.clear();
    	}
    	// le visualisateur
    	this.viewerPanel = viewerPanel;
    	// lance le thread pour l'affichage
    	if ((this.viewerPanel != null) && (file != null) && (isVisible == true)) {
        	// previewFile is only reached after stop() in propertyChange, so at most one preview
        	// thread runs.
        	final PreviewFileThread previewFileThread = new PreviewFileThread();
	        previewFileThread.setPanel(this.viewerPanel);
	        previewFileThread.setFile(file);
	        previewFileThread.setSlide(slider);
	        
	        thread = new Thread(previewFileThread);
	        thread.start();
        } else {
	        // With no viewer, no file, or a folded panel, a red cross is drawn instead.
	        noFile();
        }
    }
}
