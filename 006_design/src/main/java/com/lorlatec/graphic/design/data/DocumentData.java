package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.action.Action;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Cartrigde2DDesign;
import com.lorlatec.graphic.design.visualization.DocumentDefinition;
import com.lorlatec.graphic.design.visualization.ScreenDefinition;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.lorlatec.graphic.design.visualization.WindowDefinition;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Shared editing state of one drawing: display flags, current drawing attributes, actions and
 * visualisation parameters. Getters return the fields themselves, and setters store what they are
 * given without checking it.
 */
public class DocumentData
{
	public boolean isDrawArrayBorder()
	{
		return bDrawArrayBorder;
	}

	public boolean isDrawPoint()
	{
		return bDrawPoint;
	}

	public boolean isDrawPointZoomPanel()
	{
		return bDrawPointZoomPanel;
	}

	public boolean isIndicatorDraw()
	{
		return bDrawIndicator;
	}

	public boolean isLockZoomPanel()
	{
		return bLockZoomPanel;
	}

	/**
	 * The around color list (see {@link #aroundColor}).
	 */
	private List<DefinitionLine> aroundColor;

	/**
	 * The around complex point list (see {@link #aroundPointComplex}).
	 */
	private List<DefinitionLine> aroundPointComplex;

	/**
	 * The around simple point list (see {@link #aroundPointSimple}).
	 */
	private List<DefinitionLine> aroundPointSimple;

	/**
	 * The around surface list (see {@link #aroundSurface}).
	 */
	private List<DefinitionLine> aroundSurface;

	/**
	 * The cartridge array is drawn (see {@link #bDrawArrayBorder}).
	 */
	private boolean bDrawArrayBorder;

	/**
	 * The indicator is drawn (see {@link #bDrawIndicator}).
	 */
	private boolean bDrawIndicator;

	/**
	 * The point is drawn (see {@link #bDrawPoint}).
	 */
	private boolean bDrawPoint;

	/**
	 * The point is drawn on the second panel (see {@link #bDrawPointZoomPanel}).
	 */
	private boolean bDrawPointZoomPanel;

	/**
	 * The lock on the zoom panel (see {@link #bLockZoomPanel}).
	 */
	private boolean bLockZoomPanel;

	/**
	 * The cartridge (see {@link #cartridge}).
	 */
	private Cartrigde2DDesign cartridge;

	/**
	 * The document container (see {@link #clientDoc}).
	 */
	private JPanel clientDoc;

	/**
	 * The current action (see {@link #currentAction}).
	 */
	private Action currentAction;
	
	/**
	 * The current action listener (see {@link #currentActionListener}).
	 */
	private ActionListenerBase currentActionListener;

	/**
	 * The current color (see {@link #currentColor}).
	 */
	private Color currentColor;

	/**
	 * The current definition of line (see {@link #currentDefinitionLine}).
	 */
	private DefinitionLine currentDefinitionLine;
	/**
	 * Starts as the shared HATCHING_CLASSIC_45 constant itself, not the entry held by newHatching,
	 * so changes made through it reach that constant.
	 */
	private Fill currentFill;
	private int hatchingAdapter;

	/**
	 * The document (see {@link #doc}).
	 */
	private Document doc;

	/**
	 * The new format of the document to create (see {@link #format}).
	 */
	private NewFormatDocument format;

	/**
	 * The document grid (see {@link #grid}).
	 */
	private Grid grid;

	/**
	 * The list of document formats (see {@link #listFormatDocument}).
	 */
	private ListFormatDocument listFormatDocument;

	/**
	 * The new attribute font (see {@link #newAttributeText}).
	 */
	private final NewAttributeText newAttributeText;

	/**
	 * The color gradiant (see {@link #newColorGradient}).
	 */
	private final NewColorGradient newColorGradient;

	/**
	 * The solid color filling (see {@link #newColorSolid}).
	 */
	private final NewColorSolid newColorSolid;

	/**
	 * The ordered list of list filling (see {@link #newFill}).
	 */
	private NewFill newFill;

	/**
	 * The ordered list of hatching (see {@link #newHatching}).
	 */
	private NewHatching newHatching;

	/**
	 * The ordered list of line (see {@link #newLines}).
	 */
	private NewLine newLines;

	/**
	 * The ordered list of double line (see {@link #newLinesDouble}).
	 */
	private NewLineDouble newLinesDouble;

	/**
	 * The texture filling (see {@link #newTexture}).
	 */
	private final NewTexture newTexture;

	/**
	 * The scale denominator (see {@link #scaleDeno}).
	 */
	private int scaleDeno;

	/**
	 * The scale numerator (see {@link #scaleNum}).
	 */
	private int scaleNum;

	/**
	 * The selected action (see {@link #selectedAction}).
	 */
	private Action selectedAction;

	/**
	 * The unit (see {@link #unit}).
	 */
	private String unit;

	/**
	 * The visualisation parameters (see {@link #visuParam}).
	 */
	private VisualizationParameters visuParam;

	/**
	 * The zoom value of the second zoom panel (see {@link #zoomPanelFact}.
	 */
	private double zoomPanelFact;

	/**
	 * Construction of the document data.
	 *
	 * @param displayScale   The screen scale.
	 */
	public DocumentData(final double displayScale)
	{
		super();
		aroundColor = new ArrayList<>();
		aroundPointComplex = new ArrayList<>();
		aroundPointSimple = new ArrayList<>();
		aroundSurface = new ArrayList<>();
		bDrawArrayBorder = true;
		bDrawIndicator = true;
		bDrawPoint = true;
		bDrawPointZoomPanel = false;
		bLockZoomPanel = true;
		// Starts null; initDocument dereferences it, so it must be set before that call.
		cartridge = null;
		clientDoc = null;
		currentAction = null;
		currentActionListener = null;
		currentColor = Color.BLACK;
		currentDefinitionLine = DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK;
		currentFill = FillHatching.HATCHING_CLASSIC_45;
		hatchingAdapter = 2;
		format = null;
		grid = new Grid();
		listFormatDocument = new ListFormatDocument();
		newAttributeText = new NewAttributeText();
		newColorGradient = new NewColorGradient();
		newColorSolid = new NewColorSolid();
		// Left null here and built last, because its constructor copies the fills of newHatching
		// and needs the other fill sets to exist already.
		newFill = null;
		newHatching = new NewHatching();
		newLines = new NewLine();
		newLinesDouble = new NewLineDouble();
		newTexture = new NewTexture();
		scaleDeno = 1;
		scaleNum = 1;
		// Starts null; initializeSelectedAction requires it to be set first.
		selectedAction = null;
		unit = "mm";
		// Built from the screen scale only; initDocument later replaces it with parameters sized
		// to the chosen format.
		visuParam = new VisualizationParameters(displayScale);
		zoomPanelFact = 0.5d;
		// Each outline list starts with one entry, the same shared 0.70 black continuous line that
		// is the default current line.
		this.aroundColor.add(DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
		this.aroundSurface.add(DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
		this.aroundPointSimple.add(DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
		this.aroundPointComplex.add(DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
		// Must stay after newHatching, newColorSolid, newColorGradient and newTexture are created,
		// since this constructor reads the hatching list straight away.
		newFill = new NewFill(newHatching, newColorSolid, newColorGradient, newTexture);
		doc = new Document(this);
	}

	/**
	 * Get the around color list.
	 *
	 * @return The around color list.
	 */
	public List<DefinitionLine> getAroundColor()
	{
		// The live list is returned, so a caller that adds or removes entries changes this state
		// directly. The other three outline getters behave the same.
		return aroundColor;
	}

	/**
	 * Get the around complex point list.
	 *
	 * @return The around complex point list.
	 */
	public List<DefinitionLine> getAroundPointComplex()
	{
		return aroundPointComplex;
	}

	/**
	 * Get the around simple point list.
	 *
	 * @return The around simple point list.
	 */
	public List<DefinitionLine> getAroundPointSimple()
	{
		return aroundPointSimple;
	}

	/**
	 * Get the around surface list.
	 *
	 * @return The around surface list.
	 */
	public List<DefinitionLine> getAroundSurface()
	{
		return aroundSurface;
	}

	/**
	 * Get the cartridge.
	 *
	 * @return The cartridge.
	 */
	public Cartrigde2DDesign getCartridge()
	{
		return cartridge;
	}

	/**
	 * Get the document container.
	 *
	 * @return The document container.
	 */
	public JPanel getClientDoc()
	{
		return clientDoc;
	}

	/**
	 * Get the current action.
	 *
	 * @return The current action.
	 */
	public Action getCurrentAction()
	{
		return currentAction;
	}

	/**
	 * Get the current action listener.
	 * 
	 * @return The current action listener.
	 */
	public ActionListenerBase getCurrentActionListener()
	{
		return currentActionListener;
	}

	/**
	 * Get the current color.
	 *
	 * @return The current color.
	 */
	public Color getCurrentColor()
	{
		return currentColor;
	}

	/**
	 * Get the current definition of line.
	 *
	 * @return The current definition of line.
	 */
	public DefinitionLine getCurrentDefinitionLine()
	{
		return currentDefinitionLine;
	}

	public Fill getCurrentFill()
	{
		return this.currentFill;
	}

	/**
	 * Get the document.
	 *
	 * @return The document.
	 */
	public Document getDocument()
	{
		return doc;
	}

	/**
	 * Get the new format of the document to create.
	 *
	 * @return the new format.
	 */
	public NewFormatDocument getFormat()
	{
		return format;
	}

	/**
	 * Get the model of the grid handled.
	 *
	 * @return The model of the grid handled.
	 */
	public Grid getGrid()
	{
		return grid;
	}
	public int getHatchingAdapter()
	{
		return this.hatchingAdapter;
	}

	/**
	 * Get the list of document formats.
	 *
	 * @return The list of document formats.
	 */
	public ListFormatDocument getListFormatDocument()
	{
		return listFormatDocument;
	}

	/**
	 * Get the new attribute font.
	 *
	 * @return The new attribute font.
	 */
	public NewAttributeText getNewAttributeText()
	{
		return newAttributeText;
	}

	/**
	 * Get the color gradiant.
	 * 
	 * @return The color gradian.
	 */
	public NewColorGradient getNewColorGradient()
	{
		return this.newColorGradient;
	}

	public NewColorSolid getNewColorSolid()
	{
		return this.newColorSolid;
	}

	public NewFill getNewFill()
	{
		return this.newFill;
	}

	public NewHatching getNewHatching()
	{
		return newHatching;
	}

	/**
	 * Get the ordered list of line.
	 *
	 * @return The ordered list of line.
	 */
	public NewLine getNewLines()
	{
		return newLines;
	}

	/**
	 * Get the ordered list of double line.
	 *
	 * @return The ordered list of double line.
	 */
	public NewLineDouble getNewLinesDouble()
	{
		return newLinesDouble;
	}

	/**
	 * Get the ordered list of texture fillings.
	 *
	 * @return The ordered list of texture fillings.
	 */
	public NewTexture getNewTexture()
	{
		return this.newTexture;
	}

	/**
	 * Get the scale denominator.
	 *
	 * @return The scale denominator.
	 */
	public int getScaleDeno()
	{
		return scaleDeno;
	}

	/**
	 * Get the scale numerator.
	 *
	 * @return The scale numerator.
	 */
	public int getScaleNum()
	{
		return scaleNum;
	}

	/**
	 * Get the selected action.
	 *
	 * @return The selected action.
	 */
	public Action getSelectedAction()
	{
		return selectedAction;
	}

	/**
	 * Get the unit.
	 *
	 * @return The unit.
	 */
	public String getUnit()
	{
		return unit;
	}

	/**
	 * Get the visualisation parameters.
	 *
	 * @return The visualisation parameters.
	 */
	public VisualizationParameters getVisuParam()
	{
		return visuParam;
	}

	/**
	 * Get the zoom value of the second zoom panel.
	 *
	 * @return The zoom value of the second zoom panel.
	 */
	public double getZoomPanelFact()
	{
		return zoomPanelFact;
	}

	/**
	 * Initialise the visualisation parameters for the document format and place the cartridge.
	 *
	 * @param initX The margin of the cartridge from the bottom right corner of the document.
	 * @param document The format of the document.
	 */
	public void initDocument(final double initX, final NewFormatDocument document) {
		try {
			// Reads the resolution and zoom from the current parameters before they are replaced
			// below. The local name hides the field.
			final VisualizationParameters visuParam = getVisuParam();
    		final int resolution = visuParam.getResolution();
    		final double zoomValue = visuParam.getZoomValue();
			final int fdpi;
			{
				final double scale = 1000d;
				final double mmToInch = 25.4d;
				// Converts dots per inch to dots per 1000 mm and truncates the result. A
				// resolution of 96 gives 1000 * 96 / 25.4 = 3779.5, which is stored as 3779.
				fdpi = (int) (scale * resolution / mmToInch);
			}
    		final double minX, minY, maxX, maxY;
			// Portrait keeps the format's width along x. Every other code, landscape or not, swaps
			// width and height.
			if (document.getOrientation() == NewFormatDocument.FORMAT_PORTRAIT)
    		{
    			maxX = document.getSelectedFormat().getWidth();
    			maxY = document.getSelectedFormat().getHeight();
    		}
    		else
    		{
    			maxX = document.getSelectedFormat().getHeight();
    			maxY = document.getSelectedFormat().getWidth();
    		}
			minX = 0d;
			minY = 0d;
    		// The sheet is centred on the origin. For a 210 by 297 sheet the corners are (-105,
    		// 148.5) and (105, -148.5). minX and minY are 0, so they add nothing.
    		final Point2D minPoint = new Point2D(minX - maxX/2.d, maxY/2.d);
    		final Point2D maxPoint = new Point2D(minX + maxX/2.d, minY - maxY/2.d);
    		// The window starts out covering the whole sheet, with the same corners as the
    		// document.
    		final Point2D minWinPoint = new Point2D(minX - maxX/2.d, maxY /2.d);
    		final Point2D maxWinPoint = new Point2D(minX + maxX/2.d, minY  - maxY/2.d);

    		final RectangleClipping2D clipDoc = new RectangleClipping2D(minPoint, maxPoint, false);
    		final RectangleClipping2D clipWin = new RectangleClipping2D(minWinPoint, maxWinPoint, false);

    		final DocumentDefinition definition = new DocumentDefinition(clipDoc);
    		final WindowDefinition definitionWin = new WindowDefinition(clipWin);
    		final double mmPerInch = 1000.d;
    		final ScreenDefinition definitionPix = new ScreenDefinition(mmPerInch, fdpi);
    		final VisualizationParameters newParam = new VisualizationParameters(definitionPix, definition, definitionWin);
    		// The zoom value read from the previous parameters is applied to the new ones. The
    		// document field is passed as it stands.
    		newParam.setZoom(doc, zoomValue);
    		// Installed before the cartridge is placed, since setPos receives this object.
    		setVisuParam(newParam);

			final double marginResolution = 120.d;
    		// The cartridge is offset from the max corner: left by initX + 120 and up by initX +
    		// 50. For a 210 by 297 sheet with initX 10, x = 105 - 10 - 120 = -25 and y = -148.5 +
    		// 10 + 50 = -88.5.
    		final double initPosX = maxPoint.abscisse - initX - marginResolution;
    		final double marginDimension = 50.d;
			final double initPosY = maxPoint.ordonnee + initX + marginDimension;
    		// Throws NullPointerException if no cartridge has been set.
    		cartridge.setPos(initPosX, initPosY, this);
		}
		catch (final NullRectangle2DException ex)
		{
			// Rethrown unchecked so that callers need not declare it; the original exception is
			// kept as the cause.
			throw new RuntimeException("Must never happens", ex);
		}
	}

	/**
	 * Initialise an action.
	 *
	 * @param actionInit The an action.
	 */
	public void initializeAction(final Action actionInit)
	{
		// A null action skips reset but still goes through setCurrentAction, which clears the
		// current action.
		if (actionInit != null)
		{
			actionInit.reset(this);
		}
		// setCurrentAction calls initialize, so a new action is reset first and then initialized,
		// in that order.
		setCurrentAction(actionInit);
	}

	/**
	 * Initialise the selected action.
	 */
	public void initializeSelectedAction()
	{
		// selectedAction must have been set. Reset runs before initialize, as in initializeAction.
		selectedAction.reset(this);
		selectedAction.initialize(this);
	}

	/**
	 * Set the around color list.
	 *
	 * @param aroundColorBis The around color list.
	 */
	public void setAroundColor(final List<DefinitionLine> aroundColorBis)
	{
		// Stores the given list itself, so later changes by the caller show up here; null is
		// accepted.
		aroundColor = aroundColorBis;
	}

	/**
	 * Set the around complex point list.
	 *
	 * @param aroundComplexPointBis The around complex point list.
	 */
	public void setAroundPointComplex(
		final List<DefinitionLine> aroundComplexPointBis)
	{
		aroundPointComplex = aroundComplexPointBis;
	}

	/**
	 * Set the around simple point list.
	 *
	 * @param aroundSimplePointBis The around simple point list.
	 */
	public void setAroundPointSimple(
		final List<DefinitionLine> aroundSimplePointBis)
	{
		aroundPointSimple = aroundSimplePointBis;
	}

	/**
	 * Set the around surface list.
	 *
	 * @param aroundSurfaceBis The around surface list.
	 */
	public void setAroundSurface(final List<DefinitionLine> aroundSurfaceBis)
	{
		aroundSurface = aroundSurfaceBis;
	}

	/**
	 * Set the cartridge.
	 *
	 * @param cartridgeBis The cartridge.
	 */
	public void setCartridge(final Cartrigde2DDesign cartridgeBis)
	{
		cartridge = cartridgeBis;
	}

	/**
	 * Set the document container.
	 *
	 * @param clientDocBis The document container.
	 */
	public void setClientDoc(final JPanel clientDocBis)
	{
		this.clientDoc = clientDocBis;
	}

	/**
	 * Set the current action.
	 *
	 * @param currentActionBis The current action.
	 */
	public void setCurrentAction(final Action currentActionBis)
	{
		currentAction = currentActionBis;
		// Only a non-null action is initialized; null simply clears it.
		if (currentAction != null)
		{
			currentAction.initialize(this);
		}
	}

	/**
	 * Set the current action listener.
	 * 
	 * @param actionListener The current action listener.
	 */
	public void setCurrentActionListener(ActionListenerBase actionListener)
	{
		this.currentActionListener = actionListener;
	}

	/**
	 * Set the current color.
	 *
	 * @param currentColorBis The current color.
	 */
	public void setCurrentColor(final Color currentColorBis)
	{
		currentColor = currentColorBis;
	}

	/**
	 * Set the current definition of line.
	 *
	 * @param currentDefinitionLineBis The current definition of line.
	 */
	public void setCurrentDefinitionLine(final DefinitionLine currentDefinitionLineBis)
	{
		currentDefinitionLine = currentDefinitionLineBis;
	}

	public void setCurrentFill(final Fill currentFill)
	{
		this.currentFill = currentFill;
	}

	/**
	 * Set the document.
	 *
	 * @param docBis The document.
	 */
	public void setDocument(final Document docBis)
	{
		doc = docBis;
	}

	public void setDrawArrayBorder(final boolean bDrawArrayBorderBis)
	{
		this.bDrawArrayBorder = bDrawArrayBorderBis;
	}

	/**
	 * Set the indicator drawing.
	 *
	 * @param bDrawIndicatorBis The indicator drawing.
	 */
	public void setDrawIndicator(final boolean bDrawIndicatorBis)
	{
		this.bDrawIndicator = bDrawIndicatorBis;
	}

	/**
	 * Set the point drawing on the first panel.
	 *
	 * @param bDrawPointBis The point drawing.
	 */
	public void setDrawPoint(final boolean bDrawPointBis)
	{
		this.bDrawPoint = bDrawPointBis;
	}

	/**
	 * Set the point drawing on the second panel.
	 *
	 * @param bDrawPointBis The point drawing.
	 */
	public void setDrawPointZoomPanel(final boolean bDrawPointBis)
	{
		this.bDrawPointZoomPanel = bDrawPointBis;
	}

	/**
	 * Set the new format of the document to create.
	 *
	 * @param formatBis the new format.
	 */
	public void setFormat(final NewFormatDocument formatBis)
	{
		format = formatBis;
	}

	/**
	 * Set the model of the grid handled.
	 *
	 * @param gridBis The model of the grid handled.
	 */
	public void setGrid(final Grid gridBis)
	{
		grid = gridBis;
	}

	public void setHatchingAdapter(final int hatchingAdapter)
	{
		this.hatchingAdapter = hatchingAdapter;
	}
	public void setListFormatDocument(final ListFormatDocument listFormatDocument)
	{
		this.listFormatDocument = listFormatDocument;
	}

	/**
	 * Set the lock on the zoom panel.
	 *
	 * @param bLockPanelBis The lock.
	 */
	public void setLockZoomPanel(final boolean bLockPanelBis)
	{
		this.bLockZoomPanel = bLockPanelBis;
	}

	public void setNewHatching(final NewHatching newHatching)
	{
		// Only the reference is replaced. newFill keeps the fills taken from the previous hatching
		// set until its update is called.
		this.newHatching = newHatching;
	}

	/**
	 * Set the ordered list of line.
	 *
	 * @param newLinesBis The ordered list of line.
	 */
	public void setNewLines(final NewLine newLinesBis)
	{
		newLines = newLinesBis;
		// The current line follows the selected name of the new set and is looked up in the list
		// that set returns. newLinesBis must not be null.
		currentDefinitionLine = newLines.getListLine().getLine(newLines.getSelectedLineName());
	}

	/**
	 * Set the ordered list of double line.
	 *
	 * @param newLinesBis The ordered list of double line.
	 */
	public void setNewLinesDouble(final NewLineDouble newLinesBis)
	{
		newLinesDouble = newLinesBis;
	}

	/**
	 * Set the scale denominator.
	 *
	 * @param scaleDenoBis The scale denominator.
	 */
	public void setScaleDeno(final int scaleDenoBis)
	{
		// Stored unchecked; a zero denominator is accepted here.
		scaleDeno = scaleDenoBis;
	}

	/**
	 * Set the scale numerator.
	 *
	 * @param scaleNumBis The scale numerator.
	 */
	public void setScaleNum(final int scaleNumBis)
	{
		scaleNum = scaleNumBis;
	}

	/**
	 * Set the selected action.
	 *
	 * @param selectedActionBis The selected action.
	 */
	public void setSelectedAction(final Action selectedActionBis)
	{
		selectedAction = selectedActionBis;
	}

	/**
	 * Set the unit.
	 *
	 * @param unitBis The unit.
	 */
	public void setUnit(final String unitBis)
	{
		unit = unitBis;
	}

	/**
	 * Set the visualisation parameters.
	 *
	 * @param visuParamBis The visualisation parameters.
	 */
	public void setVisuParam(final VisualizationParameters visuParamBis)
	{
		visuParam = visuParamBis;
	}

	/**
	 * Set the zoom value of the second zoom panel.
	 *
	 * @param zoomPanelFactBis The zoom value of the second zoom panel.
	 */
	public void setZoomPanelFact(final double zoomPanelFactBis)
	{
		zoomPanelFact = zoomPanelFactBis;
	}
}
