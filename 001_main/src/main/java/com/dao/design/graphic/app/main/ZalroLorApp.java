package com.dao.design.graphic.app.main;

import com.dao.design.graphic.app.main.about.AboutActionListener;
import com.dao.design.graphic.app.main.actionlistener.ExitActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.NewActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.OpenActionListener;
import com.dao.design.graphic.app.main.rightarea.RightArea;
import com.dao.design.graphic.app.main.utils.UtilsSave;
import com.gui.library.standard.resources.GraphicResources;
import com.gui.library.standard.screen.ScreenResolution;
import com.gui.library.standard.translation.Translation;
import com.lorlatec.graphic.design.file.loader.ConfigLoaderXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import java.awt.BorderLayout;
import java.awt.GraphicsConfiguration;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Fenêtre principale de l'application. Elle possède le presse-papiers lors d'un copier ou d'un
 * couper.
 */
public class ZalroLorApp extends JFrame implements ClipboardOwner {

	private static final long serialVersionUID = 1L;

	/** Configuration file: the screen resolution calibrated in the Parameters dialog. */
	private static final File CONFIG_FILE = new File(System.getProperty("user.home"), ".drawing2d-config.xml");

	/**
	 * Point d'entrée : la traduction est chargée avant le premier accès à ZalroLorSingleton, dont
	 * le constructeur traduit ; le reste du démarrage se fait sur le thread des événements.
	 */
	public static void main(final String[] args) {
		Translation.initialize(Locale.getDefault());
		SwingUtilities.invokeLater(new ZalroLorMainThread());
	}

	/**
	 * Barre de menus sans document : Fichier (Nouveau, Ouvrir, Quitter) et Aide (A propos).
	 * 
	 * @return la barre de menus.
	 */
	public static JMenuBar initMenuBar() {
		final ZalroLorSingleton singleton = ZalroLorSingleton.getInstance();
		final JFrame frame = singleton.getFrame();
		JMenu fileMenu = new JMenu(TranslationGeneric.getInstance().translation("Fichier"));
		JMenuItem create = new JMenuItem(TranslationGeneric.getInstance().translation("Nouveau ..."));
		create.setIcon(new ImageIcon(GraphicResources
				.getURLResource("/com/gui/library/standard/resources/small/document-new.png")));
		create.addActionListener(new NewActionListener(frame, singleton.getStateBar(), singleton.getWatchPaneText(),
				singleton.getLineToolBar(), singleton.getFillToolBar(), singleton.getFormatToolBar()));
		JMenuItem open = new JMenuItem(TranslationGeneric.getInstance().translation("Ouvrir ..."));
		open.setIcon(new ImageIcon(GraphicResources
				.getURLResource("/com/gui/library/standard/resources/small/document-open.png")));
		open.addActionListener(new OpenActionListener(frame, singleton.getStateBar(), singleton.getWatchPaneText(),
				singleton.getLineToolBar(), singleton.getFillToolBar()));
		JMenuItem exit = new JMenuItem(TranslationGeneric.getInstance().translation("Quitter"));
		exit.addActionListener(new ExitActionListener());
		fileMenu.add(create);
		fileMenu.add(open);
		fileMenu.add(exit);
		JMenu help = new JMenu(TranslationGeneric.getInstance().translation("Aide"));
		JMenuItem about = new JMenuItem(TranslationGeneric.getInstance().translation("A propos de ..."));
		about.addActionListener(new AboutActionListener(frame));
		help.add(about);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		menuBar.add(help);
		return menuBar;
	}

	/**
	 * Crée la fenêtre sur l'écran donné. La résolution est fixée avant toute barre d'outils ou
	 * boîte de dialogue ; la frame et la résolution sont données au singleton avant createToolBar,
	 * et la zone de droite (qui enregistre le panel de zoom) est créée avant le premier document.
	 * 
	 * @param gc la configuration de l'écran.
	 */
	public ZalroLorApp(final GraphicsConfiguration gc) {
		super(gc);
		double dpi = Toolkit.getDefaultToolkit().getScreenResolution();
		try {
			// The resolution calibrated in the Parameters dialog takes effect at the next start.
			final ConfigLoaderXml config = new ConfigLoaderXml();
			config.setNewDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(CONFIG_FILE));
			config.load();
			dpi = config.getResolution();
		} catch (final Exception e) {
			// No configuration saved yet: the screen's own resolution.
		}
		ScreenResolution.getInstance().setResolution(dpi);
		final ZalroLorSingleton singleton = ZalroLorSingleton.getInstance();
		singleton.setFrame(this);
		singleton.setScreenResolution(dpi);
		singleton.createToolBar();
		singleton.setRightArea(new RightArea());
	}

	/**
	 * Demande l'enregistrement de chaque document ouvert, puis ferme la fenêtre. Une annulation
	 * laisse l'application ouverte. La machine virtuelle s'arrête quand les enregistrements en
	 * cours sont finis.
	 */
	public void closeApp() {
		if (new UtilsSave(ZalroLorSingleton.getInstance().getWatchPaneText()).askAllFileToSave(this)) {
			saveConfig();
			dispose();
		}
	}

	/**
	 * Saves the resolution calibrated in the Parameters dialog, if any, for the next start.
	 */
	private static void saveConfig() {
		final double resolution = ZalroLorSingleton.getInstance().getScreenResolutionToSave();
		if (resolution > 0) {
			try {
				final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				final Element config = doc.createElement("config");
				final Element element = doc.createElement("resolution");
				element.setAttribute("value", Double.toString(resolution));
				config.appendChild(element);
				doc.appendChild(config);
				UtilsSave.writeXmlFile(doc, CONFIG_FILE);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dispose les barres d'outils (une par onglet, les deux de gauche à gauche), les documents et
	 * la zone de droite dans un JSplitPane, la fenêtre de messages et la barre d'état.
	 */
	public void initFrame() {
		final ZalroLorSingleton singleton = ZalroLorSingleton.getInstance();
		final JTabbedPane toolBars = new JTabbedPane();
		for (JToolBar toolBar : new JToolBar[] { singleton.getDocumentToolBar(), singleton.getEditToolBar(),
				singleton.getScreenToolBar(), singleton.getDisplayToolBar(), singleton.getFormatToolBar(),
				singleton.getZoomToolBar(), singleton.getLineToolBar(), singleton.getFillToolBar(),
				singleton.getColorToolBar(), singleton.getToolsToolBar(), singleton.getTextToolBar(),
				singleton.getArrayToolBar(), singleton.getPointToolBar(), singleton.getStraightLineToolBar(),
				singleton.getCircleToolBar(), singleton.getSpeedObjectToolBar(), singleton.getTransformToolBar(),
				singleton.getActionToolBar(), singleton.getDimensionToolBar(), singleton.getRepereToolBar() }) {
			toolBars.addTab(toolBar.getName(), toolBar);
		}
		final JPanel left = new JPanel();
		left.add(singleton.getLeftToolBarOne());
		left.add(singleton.getLeftToolBarTwo());
		// RightArea.componentResized et visible attendent un JSplitPane horizontal comme parent.
		final JSplitPane documents = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, singleton.getDocumentTabbedPane(),
				singleton.getRightArea());
		documents.setResizeWeight(1.0);
		final JSplitPane center = new JSplitPane(JSplitPane.VERTICAL_SPLIT, documents, singleton.getWatchPaneText());
		center.setResizeWeight(1.0);
		getContentPane().add(toolBars, BorderLayout.NORTH);
		getContentPane().add(left, BorderLayout.WEST);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(singleton.getStateBar(), BorderLayout.SOUTH);
		setJMenuBar(initMenuBar());
		// La fermeture passe par closeApp, comme le menu Quitter.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				closeApp();
			}
		});
		pack();
		setExtendedState(MAXIMIZED_BOTH);
	}

	/**
	 * Rien à faire : le contenu copié reste dans le presse-papiers de celui qui l'a remplacé.
	 */
	@Override
	public void lostOwnership(final Clipboard clipboard, final Transferable contents) {
	}
}
