package com.dao.design.graphic.app.main;

import com.dao.design.graphic.app.main.actionlistener.document.NewActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.OpenActionListener;
import com.dao.design.graphic.app.main.clientdocument.ClientDocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.DocumentPanel;
import com.dao.design.graphic.app.main.clientdocument.ZoomDocumentPanel;
import com.dao.design.graphic.app.main.document.DocumentTabbedPane;
import com.dao.design.graphic.app.main.rightarea.RightArea;
import com.gui.library.standard.tabpane.ButtonTabComponent;
import com.gui.library.standard.tabpane.TabbedPane;
import com.gui.library.standard.textpane.JStyleTextPane;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.gui.library.standard.toolbar.JActionToolBar;
import com.gui.library.standard.toolbar.JArrayToolBar;
import com.gui.library.standard.toolbar.JCircle2DToolBar;
import com.gui.library.standard.toolbar.JColorToolBar;
import com.gui.library.standard.toolbar.JControlZoomToolBar;
import com.gui.library.standard.toolbar.JDimensionToolBar;
import com.gui.library.standard.toolbar.JDisplayToolBar;
import com.gui.library.standard.toolbar.JDocumentToolBar;
import com.gui.library.standard.toolbar.JEditToolBar;
import com.gui.library.standard.toolbar.JFillToolBar;
import com.gui.library.standard.toolbar.JFormatToolBar;
import com.gui.library.standard.toolbar.JLeftToolBarOne;
import com.gui.library.standard.toolbar.JLeftToolBarTwo;
import com.gui.library.standard.toolbar.JLineToolBar;
import com.gui.library.standard.toolbar.JPoint2DToolBar;
import com.gui.library.standard.toolbar.JRepereToolBar;
import com.gui.library.standard.toolbar.JScreenToolBar;
import com.gui.library.standard.toolbar.JSpeedToolBar;
import com.gui.library.standard.toolbar.JStraightLine2DToolBar;
import com.gui.library.standard.toolbar.JTextToolBar;
import com.gui.library.standard.toolbar.JToolsToolBar;
import com.gui.library.standard.toolbar.JTransform2DToolBar;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFormatDocument;
import com.lorlatec.graphic.design.data.NewFill;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.NewLineDouble;
import com.lorlatec.graphic.design.data.SizeDocument;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Holds the application's shared UI state in one instance. That instance is created when the class
 * loads. Most toolbar fields stay null until createToolBar runs.
 */
public class ZalroLorSingleton {
	
	/**
	 * Singleton associé à la classe.
	 */
	private static ZalroLorSingleton instance = new ZalroLorSingleton();
	
	/**
	 * Barre d'outils de sélection d'action.
	 */
	private JActionToolBar actionToolBar = null;
	
	/**
	 * Barre d'outils de rotation/duplication/décalage.
	 */
	private JArrayToolBar arrayToolBar = null;
	
	/**
	 * Barre d'outils pour le choix des couleurs.
	 */
	private JColorToolBar choiceColorToolBar = null;
	
	/**
	 * Barre d'outils pour dessiner des cercles.
	 */
	private JCircle2DToolBar circleToolBar = null;
	
	/**
	 * Panel associé au menu Zoom.
	 */
	private ZoomDocumentPanel clientZoom = null;
	
	/**
	 * Document courant.
	 */
	private ClientDocumentPanel currentClientDocument = null;
	
	/**
	 * Barre d'outils pour la création de cotes.
	 */
	private JDimensionToolBar dimensionToolBar = null;
	
	/**
	 * Barre d'outils menu "Affichage".
	 */
	private JDisplayToolBar displayToolBar = null;
	
	/**
	 * Index du document courant ouvert.
	 */
	private int documentIndex = 0;
	
	/**
	 * La liste des documents ouverts.
	 */
	private final List<DocumentPanel> documentList = new ArrayList<>();	
	
	/**
	 * Barre d'outils menu "Fichier".
	 */
	private JDocumentToolBar documentToolBar = null;
	
	/**
	 * Barre d'outils menu "Edition".
	 */
	private JEditToolBar editToolBar = null;
	
	/**
	 * Barre d'outils menu "Remplissage".
	 */
	private JFillToolBar fillToolBar = null;
	
	/**
	 * Barre d'outils menu "Format".
	 */
	private JFormatToolBar formatToolBar = null;
	
	/**
	 * Frame contenant l'application.
	 */
	private ZalroLorApp jFrame = null;
	
	/**
	 * Barre d'outils de gauche 1.
	 */
	private JLeftToolBarOne leftToolBar1 = null;
	
	/**
	 * Barre d'outils de gauche 2.
	 */
	private JLeftToolBarTwo leftToolBar2 = null;
	
	/**
	 * Barre d'outils menu "Trait".
	 */
	private JLineToolBar lineToolBar = null;
	
	/**
	 * String contenant le chemin dans lequel le fichier a été ouvert.
	 */
	private String pathCurrentOpenFile = ".";
	
	/**
	 * Barre d'outils pour dessiner des points.
	 */
	private JPoint2DToolBar pointToolBar = null;
	
	/**
	 * Barre d'outils pour la gestion des repères d'axe.
	 */
	private JRepereToolBar repereToolBar = null;
	
	/**
	 * Zone d'affichage associée au menu texte.
	 */
	private RightArea rightArea;
	
	/**
	 * La résolution de l'écran (en dpi).
	 */
	private double screenResolution = 0;
	
	/**
	 * La résolution de l'écran (en dpi), utilisée lors de l'enregistrement du dessin.
	 */
	private double screenResolutionToSave = 0;
	
	/**
	 * Barre d'outils menu "Ecran".
	 */
	private JScreenToolBar screenToolBar = null;
	
	/**
	 * Barre d'outils menu "Objet spécial".
	 */
	private JSpeedToolBar speedObjectToolBar = null;
	
	/**
	 * Barre d'état.
	 */
	private final JLabel stateBar = new JLabel();
	
	/**
	 * Barre d'outils menu "Ligne de construction".
	 */
	private JStraightLine2DToolBar straightLineToolBar = null;
	
	/**
	 * Panel de documents.
	 */
	private final DocumentTabbedPane tabbedPaneDocuments = new DocumentTabbedPane();
	
	/**
	 * Barre d'outils menu "Texte".
	 */
	private JTextToolBar textToolBar = null;
	
	/**
	 * Barre d'outils des outils.
	 */
	private JToolsToolBar toolsToolBar = null;
	
	/**
	 * Barre d'outils menu "Transformation".
	 */
	private JTransform2DToolBar transformToolBar = null;
	
	/**
	 * Panel de visualisation de commentaires.
	 */
	private JStyleTextScrollPane watchPane = null;
	
	/**
	 * Barre d'outils menu "Zoom".
	 */
	private JControlZoomToolBar zoomToolBar = null;
	
	/**
	 * Constructeur permettant d'initialiser cette classe et de définir les composants graphques de cette classe.
	 */
	private ZalroLorSingleton() {
		// The tabbed pane is registered as its own change listener once, here. Selection changes,
		// including those made by addDocument, go to it.
		tabbedPaneDocuments.addChangeListener(tabbedPaneDocuments);
		watchPane = new JStyleTextScrollPane(new JStyleTextPane());
	}
	
	/**
	 * The instance is created eagerly in the static field, so this getter needs no locking and
	 * never returns null.
	 */
	public static ZalroLorSingleton getInstance() {
		return instance;
	}
	
	/**
	 * Ajoute un document dans le panel de documents.
	 * 
	 * @param documentName le nom du document.
	 * @param documentPane le panel associé au document.
	 */
	public void addDocument(final String documentName, final DocumentPanel documentPane) {
		// documentList and the tabs must stay index-aligned, because documentIndex addresses both
		// in getDocument and updateTabName. The panel is added to the list before addTab. A first
		// tab added to an empty pane is selected at once and fires a change event, and by then the
		// list already holds the entry.
		documentList.add(documentPane);
		tabbedPaneDocuments.addTab(documentName, documentPane);
		// The new tab is always the last one. With two tabs open, the third gets index 2.
		initTabComponent(tabbedPaneDocuments, tabbedPaneDocuments.getTabCount() - 1);
		documentIndex = tabbedPaneDocuments.getTabCount() - 1;
		// documentIndex is stored before selection, so the change event fired by setSelectedIndex
		// sees the new index.
		tabbedPaneDocuments.setSelectedIndex(documentIndex);
		// The toolbar and menu bar are initialised from the document just added, after it is
		// selected.
		currentClientDocument = documentPane.getClientDocument();
		currentClientDocument.initToolBar();
		currentClientDocument.initMenuBar();
	}
	
	/**
	 * Crée toutes les barres d'outils de l'application.
	 */
	public void createToolBar() {
		// jFrame and screenResolution are read here, so setFrame and setScreenResolution must come
		// first. Otherwise the listeners receive a null frame and DocumentData a resolution of 0.
		// A later setScreenResolution does not update this DocumentData.
		NewLine newLine = new NewLine();
		NewLineDouble newLineDouble = new NewLineDouble();
		DocumentData documentData = new DocumentData(screenResolution);
		lineToolBar = new JLineToolBar(newLine, newLineDouble, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK, documentData);
		NewFill newFill = new NewFill(documentData.getNewHatching(), documentData.getNewColorSolid(), documentData.getNewColorGradient(), documentData.getNewTexture());
		fillToolBar = new JFillToolBar(newFill, FillHatching.HATCHING_CLASSIC_45, documentData);
		ListFormatDocument listFormatDocument = documentData.getListFormatDocument();
		displayToolBar = new JDisplayToolBar(listFormatDocument, SizeDocument.FORMAT_A4);
		formatToolBar = new JFormatToolBar(listFormatDocument, SizeDocument.FORMAT_A4);
		documentToolBar = new JDocumentToolBar();
		// lineToolBar, fillToolBar and formatToolBar are passed to the listeners, so they must be
		// built before this line. A single OpenActionListener instance is shared by
		// documentToolBar and leftToolBar1.
		OpenActionListener openListener = new OpenActionListener(jFrame, stateBar, watchPane, lineToolBar, fillToolBar);
		documentToolBar.addNewActionListener(new NewActionListener(jFrame, stateBar, watchPane, lineToolBar, fillToolBar, formatToolBar));
		documentToolBar.addOpenActionListener(openListener);
		zoomToolBar = new JControlZoomToolBar();
		editToolBar = new JEditToolBar();
		screenToolBar = new JScreenToolBar();
		textToolBar = new JTextToolBar();
		arrayToolBar = new JArrayToolBar();
		toolsToolBar = new JToolsToolBar();
		pointToolBar = new JPoint2DToolBar();
		straightLineToolBar = new JStraightLine2DToolBar();
		circleToolBar = new JCircle2DToolBar();
		speedObjectToolBar = new JSpeedToolBar();
		transformToolBar = new JTransform2DToolBar();
		actionToolBar = new JActionToolBar();
		dimensionToolBar = new JDimensionToolBar();
		repereToolBar = new JRepereToolBar();
		choiceColorToolBar = new JColorToolBar();
		leftToolBar1 = new JLeftToolBarOne();
		leftToolBar2 = new JLeftToolBarTwo();
		leftToolBar1.addOpenActionListener(openListener);
	}
	/**
	 * @return barre d'outils de sélection d'action.
	 */
	public JActionToolBar getActionToolBar() {
		return actionToolBar;
	}
	
	/**
	 * @return barre d'outils de rotation/duplication/décalage.
	 */
	public JArrayToolBar getArrayToolBar() {
		return arrayToolBar;
	}
	
	/**
	 * @return barre d'outils de dessin de cercles.
	 */
	public JCircle2DToolBar getCircleToolBar() {
		return circleToolBar;
	}
	
	/**
	 * @return barre d'outils pour le choix des couleurs.
	 */
	public JColorToolBar getColorToolBar() {
		return choiceColorToolBar;
	}
	
	/**
	 * @return le document courant.
	 */
	public ClientDocumentPanel getCurrentClientDocument() {
		return currentClientDocument;
	}
	
	/**
	 * @return la barre d'outils de création de cotes.
	 */
	public JDimensionToolBar getDimensionToolBar() {
		return dimensionToolBar;
	}
	
	/**
	 * @return la barre d'outils du menu "Affichage".
	 */
	public JDisplayToolBar getDisplayToolBar() {
		return displayToolBar;
	}
	
	/**
	 * @return le document courant.
	 */
	public DocumentPanel getDocument() {
		// Throws IndexOutOfBoundsException when no document is open, since the index defaults to 0
		// and the list is empty. It also throws when documentIndex has been set past the end of
		// the list.
		return documentList.get(documentIndex);
	}
	
	/**
	 * @return l'index du document courant.
	 */
	public int getDocumentIndex() {
		return documentIndex;
	}
	
	/**
	 * @return la liste des documents ouverts.
	 */
	public List<DocumentPanel> getDocumentList() {
		// This is the live list, not a copy. Changes made through it must be matched on the tabbed
		// pane to keep indices aligned.
		return documentList;
	}
	
	/**
	 * @return le panel de documents.
	 */
	public DocumentTabbedPane getDocumentTabbedPane() {
		return tabbedPaneDocuments;
	}
	
	/**
	 * @return la barre d'outils du menu "Fichier".
	 */
	public JDocumentToolBar getDocumentToolBar() {
		return documentToolBar;
	}
	
	/**
	 * @return la barre d'outils du menu "Edition".
	 */
	public JEditToolBar getEditToolBar() {
		return editToolBar;
	}
	
	/**
	 * @return la barre d'outils du menu "Remplissage".
	 */
	public JFillToolBar getFillToolBar() {
		return fillToolBar;
	}
	
	/**
	 * @return la barre d'outils du menu "Format".
	 */
	public JFormatToolBar getFormatToolBar() {
		return formatToolBar;
	}
	
	/**
	 * @return la frame contenant l'application.
	 */
	public ZalroLorApp getFrame() {
		return jFrame;
	}
	
	/**
	 * @return la barre d'outils de gauche 1.
	 */
	public JLeftToolBarOne getLeftToolBarOne() {
		return leftToolBar1;
	}
	
	/**
	 * @return la barre d'outils de gauche 2.
	 */
	public JLeftToolBarTwo getLeftToolBarTwo() {
		return leftToolBar2;
	}
	
	/**
	 * @return la barre d'outils du menu "Trait".
	 */
	public JLineToolBar getLineToolBar() {
		return lineToolBar;
	}
	
	/**
	 * @return le chemin dans lequel le fichier a été ouvert.
	 */
	public String getPathCurrentOpenFile() {
		return pathCurrentOpenFile;
	}
	
	/**
	 * @return la barre d'outils de dessine des points.
	 */
	public JPoint2DToolBar getPointToolBar() {
		return pointToolBar;
	}
	
	/**
	 * @return la barre d'outils pour la gestion des repère d'axe.
	 */
	public JRepereToolBar getRepereToolBar() {
		return repereToolBar;
	}
	
	/**
	 * @return la zone d'affichage du menu "Texte".
	 */
	public RightArea getRightArea() {
		return rightArea;
	}
	
	/**
	 * @return la résolution de l'écran.
	 */
	public double getScreenResolution() {
		return screenResolution;
	}
	
	/**
	 * @return la résolution de l'écran à sauvegarder.
	 */
	public double getScreenResolutionToSave() {
		return screenResolutionToSave;
	}
	
	/**
	 * @return la barre d'outils du menu "Ecran".
	 */
	public JScreenToolBar getScreenToolBar() {
		return screenToolBar;
	}
	
	/**
	 * @return la barre d'outils du menu "Objet spécial".
	 */
	public JSpeedToolBar getSpeedObjectToolBar() {
		return speedObjectToolBar;
	}
	
	/**
	 * @return la barre d'état.
	 */
	public JLabel getStateBar() {
		return stateBar;
	}
	
	/**
	 * @return la barre d'outils du menu "Ligne de construction".
	 */
	public JStraightLine2DToolBar getStraightLineToolBar() {
		return straightLineToolBar;
	}
	
	/**
	 * @return la barre d'outils du menu "Texte".
	 */
	public JTextToolBar getTextToolBar() {
		return textToolBar;
	}
	
	/**
	 * @return la barre d'outils des outils.
	 */
	public JToolsToolBar getToolsToolBar() {
		return toolsToolBar;
	}
	
	/**
	 * @return la barre d'outils du menu "Transformation".
	 */
	public JTransform2DToolBar getTransformToolBar() {
		return transformToolBar;
	}
	
	/**
	 * @return le panel de visualisation des commentaires.
	 */
	public JStyleTextScrollPane getWatchPaneText() {
		return watchPane;
	}
	
	/**
	 * @return le panel associé au menu Zoom.
	 */
	public ZoomDocumentPanel getZoomDocumentPanel() {
		return clientZoom;
	}
	
	/**
	 * @return la barre d'outils du menu "Zoom".
	 */
	public JControlZoomToolBar getZoomToolBar() {
		return zoomToolBar;
	}
	
	/**
	 * Initialise les barres d'outils.
	 * 
	 * @param data les données du document.
	 */
	public void initToolsBar(final DocumentData data) {
		// Requires createToolBar to have run, or these fields are null. Only the line, fill, zoom
		// and format bars are reloaded from the document data.
		lineToolBar.initComboBox(data);
		fillToolBar.initComboBox(data);
		zoomToolBar.printZoomValue(data.getVisuParam().getZoomValue());
		formatToolBar.initComboBox(data);
	}
	
	/**
	 * Permet de réinitialiser toutes les barres d'outils de l'application.
	 */
	public void resetToolsBar() {
		// Requires createToolBar to have run. The line, fill, format, display and array bars are
		// not cleaned here.
		documentToolBar.clean();
		zoomToolBar.clean();
		editToolBar.clean();
		screenToolBar.clean();
		textToolBar.clean();
		toolsToolBar.clean();
		pointToolBar.clean();
		straightLineToolBar.clean();
		circleToolBar.clean();
		speedObjectToolBar.clean();
		transformToolBar.clean();
		actionToolBar.clean();
		dimensionToolBar.clean();
		repereToolBar.clean();
		choiceColorToolBar.clean();
		leftToolBar1.clean();
		leftToolBar2.clean();
		// Listeners are attached again after the clean calls. They are new instances built from
		// the current jFrame and toolbars, with one open listener again shared by documentToolBar
		// and leftToolBar1.
		OpenActionListener openListener = new OpenActionListener(jFrame, stateBar, watchPane, lineToolBar, fillToolBar);
		documentToolBar.addNewActionListener(new NewActionListener(jFrame, stateBar, watchPane, lineToolBar, fillToolBar, formatToolBar));
		documentToolBar.addOpenActionListener(openListener);
		leftToolBar1.addOpenActionListener(openListener);
	}
	
	/**
	 * Définit le document courant.
	 * @param clientDocument le document courant.
	 */
	public void setCurrentClientDocument(final ClientDocumentPanel clientDocument) {
		currentClientDocument = clientDocument;
	}
	
	/**
	 * Définit l'index du document courant ouvert.
	 * @param documentIndex cet index.
	 */
	public void setDocumentIndex(final int documentIndex) {
		// There is no range check. An index outside the list only fails later, in getDocument or
		// updateTabName.
		this.documentIndex = documentIndex;
	}
	
	/**
	 * Définit la frame associée à l'application.
	 * @param jFrame cette frame.
	 */
	public void setFrame(final ZalroLorApp jFrame) {
		this.jFrame = jFrame;
	}
	
	/**
	 * @param pathCurrentOpenFile le path path du fichier ouvert dans lequel il a été ouvert. Utilisé lors de l'ouverture d'un fichier.
	 */
	public void setPathCurrentOpenFile(final String pathCurrentOpenFile) {
		this.pathCurrentOpenFile = pathCurrentOpenFile;
	}
	
	/**
	 * Définit la zone d'affichage du menu "Texte".
	 * @param rightArea la zone d'affichage du menu "Texte*.
	 */
	public void setRightArea(final RightArea rightArea) {
		this.rightArea = rightArea;
	}
	
	/**
	 * @param screenResolution la résolution de l'écran.
	 */
	public void setScreenResolution(final double screenResolution) {
		// This only affects toolbars created afterwards. DocumentData built by createToolBar keeps
		// the value it was given.
		this.screenResolution = screenResolution;
	}
	
	/**
	 * @param screenResolutionToSave la résolution de l'écran iutilisée lors de l'enregistrement du dessin
	 */
	public void setScreenResolutionToSave(final double screenResolutionToSave) {
		this.screenResolutionToSave = screenResolutionToSave;
	}
	
	/**
	 * Définit le panel associé au menu Zoom.
	 * @param clientZoom le panel associé au menu Zoom.
	 */
	public void setZoomDocumentPanel(final ZoomDocumentPanel clientZoom) {
		this.clientZoom = clientZoom;
	}
	
	/**
	 * Met à jour le nom du bouton associé au document.
	 */
	public void updateTabName() {
		// The file name of the current document's format becomes the tab title. This reads the
		// list and the tab at the same index, which relies on their alignment.
		String titre = documentList.get(documentIndex).getClientDocument().getDocumentData().getFormat().getFileName();
		tabbedPaneDocuments.setTitleAt(documentIndex, titre);
	}
	
	/**
	 * Permet d'initialiser l'onglet du document.
	 * @param tabbedPane le panel de documents.
	 * @param i l'index du paneau du document.
	 */
	private void initTabComponent(final TabbedPane tabbedPane, final int i) {
		// Each document tab gets its own ButtonTabComponent bound to the pane that holds it.
		tabbedPane.setTabComponentAt(i, new ButtonTabComponent(tabbedPane));
	}

}
