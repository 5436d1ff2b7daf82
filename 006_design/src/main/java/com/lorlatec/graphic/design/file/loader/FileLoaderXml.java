package com.lorlatec.graphic.design.file.loader;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.action.listener.WaitInterface;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.ListLine;
import com.lorlatec.graphic.design.data.NewAttributeText;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.HatchingElement;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.data.DimensionValue;
import com.lorlatec.graphic.design.dimension.data.DimensionValueAdjust;
import com.lorlatec.graphic.design.dimension.data.DimensionValueTolerence;
import com.lorlatec.graphic.design.dimension.enumeration.DecorationType;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.ArcEllipse2DDesign;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.ArrayCell2DDesign;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Ellipse2DDesign;
import com.lorlatec.graphic.design.element.GroupElement2DDesign;
import com.lorlatec.graphic.design.element.HalfStraightLine2DDesign;
import com.lorlatec.graphic.design.element.Image2DDesign;
import com.lorlatec.graphic.design.element.MathLatex2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.StraightLine2DDesign;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.text.Attributes;
import com.lorlatec.graphic.design.element.text.Text;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.exception.LoadXmlFileException;
import com.lorlatec.graphic.design.thread.ThreadUtils;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.around.CloseLine2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.halfstraightline.HalfStraightLine2D;
import fr.zalrolor.list.IsCloseLineList;
import fr.zalrolor.list.IsLineList;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The document file loader.
 */
public class FileLoaderXml extends LoaderXml {

	/**
	 * The document data. Contains all the design elements (with design constraints).
	 */
	private DocumentData data;

	/**
	 * The document.
	 */
	private Document document;

	/**
	 * the document size.
	 */
	private RectangleClipping2D documentSize;

	/**
	 * The design list of hatching.
	 */
	private ListFill listHatching;

	/**
	 * The design list of lines.
	 */
	private ListLine listLine;

	/**
	 * The design action listener.
	 */
	private ActionListenerBase myActionListener;

	/**
	 * The xml document.
	 */
	private org.w3c.dom.Document newDocument;

	/**
	 * Progress callback. It may be null, in which case step() does nothing.
	 */
	private WaitInterface wait;

	/**
	 * The constructor.
	 */
	public FileLoaderXml(final WaitInterface wait) {
		super();
		// Everything except wait starts null. Before load() runs, newDocument, listLine,
		// listHatching, data and myActionListener must be set through the setters. documentSize
		// must also be set when straight or half straight lines are present.
		this.data = null;
		this.document = null;
		this.documentSize = null;
		this.listHatching = null;
		this.listLine = null;
		this.myActionListener = null;
		this.newDocument = null;
		this.wait = wait;
	}

	/**
	 * Method to load file.
	 *
	 * @param document       the document to fill
	 * @throws LoadXmlFileException
	 * @throws InterruptedException
	 */
	public void load(final Document document) throws LoadXmlFileException, InterruptedException {
		// Order matters. Line definitions load first because the around lists, the hatch
		// definitions and the layer elements look lines up by name in listLine. Hatch definitions
		// must exist before layers resolve [hatch-definition] through listHatching. Each
		// testInterrupt lets a cancelled load stop between phases.
		this.document = document;
		ThreadUtils.testInterrupt();
		this.loadLines();
		ThreadUtils.testInterrupt();
		this.loadArounds();
		ThreadUtils.testInterrupt();
		this.loadHatchs();
		ThreadUtils.testInterrupt();
		this.loadLayers();
	}

	/**
	 * Setter of attribute [data].
	 *
	 * @param data the document data
	 */
	public void setDocumentData(final DocumentData data) {
		this.data = data;
	}

	/**
	 * Sets the document size.
	 *
	 * @param documentSize the new document size
	 */
	public void setDocumentSize(final RectangleClipping2D documentSize) {
		this.documentSize = documentSize;
	}

	/**
	 * Setter of attribute [listHatching].
	 *
	 * @param listHatching the new design hatching list
	 */
	public void setListHatching(final ListFill listHatching) {
		this.listHatching = listHatching;
	}

	/**
	 * Setter of attribute [listLine].
	 *
	 * @param listLine the new design line list
	 */
	public void setListLine(final ListLine listLine) {
		this.listLine = listLine;
	}

	/**
	 * Sets the design action listener.
	 *
	 * @param myActionListener the design action listener.
	 */
	public void setMyActionListener(final ActionListenerBase myActionListener) {
		this.myActionListener = myActionListener;
	}

	/**
	 * Sets the new document.
	 *
	 * @param newDocument the xml document.
	 */
	public void setNewDocument(final org.w3c.dom.Document newDocument) {
		this.newDocument = newDocument;
	}

	/**
	 * Load an arc circle design from a XML node.
	 *
	 * @param baliseArcCircleDesign          the xml balise [arc-circle-design]
	 * @param listPointDesign               the design point list.
	 * @param baliseDefinitionLine the design line.
	 * @return the design arc circle.
	 * @throws LoadXmlFileException
	 */
	ArcCircle2DDesign loadArcCircleDesign(final Element baliseArcCircleDesign, final List<Point2DDesign> listPointDesign,
			final DefinitionLine baliseDefinitionLine) throws LoadXmlFileException {
		ArcCircle2DDesign arcCircle2DDesign = null;
		try {
			final Point2DDesign point2DDesignCenter = this.loadPoint(baliseArcCircleDesign, "center", listPointDesign);
			final Point2DDesign point2DDesignArc1 = this.loadPoint(baliseArcCircleDesign, "point-1", listPointDesign);
			final Point2DDesign point2DDesignArc2 = this.loadPoint(baliseArcCircleDesign, "point-2", listPointDesign);
			final double radius = UtilsLoaderXml.loadDouble(baliseArcCircleDesign, "radius", this.myActionListener);
			// rank-print is read with 0 as the fallback value; the same call appears in every
			// element loader.
			final int rank = UtilsLoaderXml.loadInteger(baliseArcCircleDesign, "rank-print", 0);
			final ArcCircle2D arcCirlce2D = new ArcCircle2D(point2DDesignCenter.getPoint(), radius,
					point2DDesignArc1.getPoint(), point2DDesignArc2.getPoint());
			// Color and rank are set after construction; the constructor receives only the
			// geometry and the line definition.
			arcCircle2DDesign = new ArcCircle2DDesign(data, arcCirlce2D, baliseDefinitionLine);
			final Color color = UtilsLoaderXml.loadColor(baliseArcCircleDesign, "color", this.myActionListener);
			arcCircle2DDesign.setColor(color);
			arcCircle2DDesign.setRank(rank);
			// The points are shared objects taken from listPointDesign, so every element citing
			// the same index registers with the same Point2DDesign.
			point2DDesignCenter.addElement(arcCircle2DDesign);
			point2DDesignArc1.addElement(arcCircle2DDesign);
			point2DDesignArc2.addElement(arcCircle2DDesign);
		} catch (final NotPossibleException exception) {
			final String message = TranslationGeneric.getInstance()
					.translation("L'arc de cercle est défini comme null.");
			this.myActionListener.log(message, "Error");
			throw new LoadXmlFileException(message);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return arcCircle2DDesign;
	}

	/**
	 * Load an arc ellipse design from a XML node.
	 *
	 * @param data                 the document data.
	 * @param baliseArcEllipseDesign the xml node [arc-ellipse-design]
	 * @param listPointDesign       the design point list.
	 * @param baliseDefinitionLine      the design line.
	 * @return the design arc ellipse.
	 * @throws LoadXmlFileException
	 */
	ArcEllipse2DDesign loadArcEllipseDesign(final DocumentData data, final Element baliseArcEllipseDesign,
			final List<Point2DDesign> listPointDesign, final DefinitionLine baliseDefinitionLine)
			throws LoadXmlFileException {
		ArcEllipse2DDesign arcEllipse2DDesign = null;
		try {
			final Point2DDesign point2DDesignCenter = this.loadPoint(baliseArcEllipseDesign, "center", listPointDesign);
			final Point2DDesign point2DDesignArc1 = this.loadPoint(baliseArcEllipseDesign, "point-1", listPointDesign);
			final Point2DDesign point2DDesignArc2 = this.loadPoint(baliseArcEllipseDesign, "point-2", listPointDesign);
			final double radius1 = UtilsLoaderXml.loadDouble(baliseArcEllipseDesign, "radius-1", this.myActionListener);
			final double radius2 = UtilsLoaderXml.loadDouble(baliseArcEllipseDesign, "radius-2", this.myActionListener);
			final double angle = UtilsLoaderXml.loadDouble(baliseArcEllipseDesign, "angle", this.myActionListener);
			final int rank = UtilsLoaderXml.loadInteger(baliseArcEllipseDesign, "rank-print", 0);
			final ArcEllipse2D arcEllipse2D = new ArcEllipse2D(point2DDesignCenter.getPoint(), radius1, radius2,
					point2DDesignArc1.getPoint(), point2DDesignArc2.getPoint(), angle);
			arcEllipse2DDesign = new ArcEllipse2DDesign(data, arcEllipse2D, baliseDefinitionLine);
			final Color color = UtilsLoaderXml.loadColor(baliseArcEllipseDesign, "color", this.myActionListener);
			arcEllipse2DDesign.setColor(color);
			arcEllipse2DDesign.setRank(rank);
			point2DDesignCenter.addElement(arcEllipse2DDesign);
			point2DDesignArc1.addElement(arcEllipse2DDesign);
			point2DDesignArc2.addElement(arcEllipse2DDesign);
		} catch (final NotPossibleException exception) {
			final String message = TranslationGeneric.getInstance()
					.translation("L'arc d'ellipse est défini comme null.");
			this.myActionListener.log(message, "Error");
			throw new LoadXmlFileException(message);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return arcEllipse2DDesign;
	}

	/**
	 * Loads an array element from a xml node.
	 *
	 * @param baliseArray the xml node [array]
	 * @return the loaded array.
	 * @throws LoadXmlFileException
	 */
	Array2DDesign loadArray(final Element baliseArray) throws LoadXmlFileException {
		Array2DDesign array2DDesign = null;
		try {
			final double angle = UtilsLoaderXml.loadDouble(baliseArray, "angle", this.myActionListener);
			final int nbrColumn = UtilsLoaderXml.loadInteger(baliseArray, "nbr-column", this.myActionListener);
			final int nbrLine = UtilsLoaderXml.loadInteger(baliseArray, "nbr-line", this.myActionListener);
			final Rectangle2D rectangle = this.loadRectangle(baliseArray);
			final int rank = UtilsLoaderXml.loadInteger(baliseArray, "rank-print", 0);
			// The array is created before its cells are read because each ArrayCell2DDesign is
			// built with a reference to it.
			array2DDesign = new Array2DDesign(data, nbrLine, nbrColumn, rectangle, angle);
			array2DDesign.setRank(rank);
			// Java fills new double arrays with 0.0. A column or line that no cell touches, or an
			// array without a [cells] node, therefore gets size 0.0 in the loops below.
			final double[] tabColumnSize = new double[nbrColumn];
			final double[] tabLineSize = new double[nbrLine];
			final Element baliseCells = this.findNode(baliseArray, "cells", false);
			if (baliseCells != null) {
				final List<Node> listBaliseCell = new ArrayList<>();
				this.findNodes(listBaliseCell, baliseCells, "cell", false);
				int index = 0;
				for (final Node nodeBaliseCell : listBaliseCell) {
					final Element baliseCell = (Element) nodeBaliseCell;
					final double column = UtilsLoaderXml.loadDouble(baliseCell, "width", this.myActionListener);
					final double line = UtilsLoaderXml.loadDouble(baliseCell, "height", this.myActionListener);
					// Cells are read in row-major order. With nbrColumn = 3, the cell at index 7
					// lands in line 7 / 3 = 2 and column 7 % 3 = 1. The number of cells must not
					// exceed nbrLine * nbrColumn, and nbrColumn must be positive once a cell
					// exists, or the division and the array writes fail.
					final int ligne = index / nbrColumn;
					final int colonne = index % nbrColumn;
					// Every cell of a column rewrites that column's width, and every cell of a
					// line rewrites that line's height. The last cell read for each column and
					// each line wins.
					tabColumnSize[colonne] = column;
					tabLineSize[ligne] = line;
					final Element baliseArrayCell = this.findNode(baliseCell, "array-cell", false);
					if (baliseArrayCell != null) {
						Color color = null;
						float transparency = 1.0f;
						// The [color] flag tells whether the cell has a background. When it is
						// false, the background color stays null and the transparency keeps 1.0.
						// The same flag is passed as the last argument of the lookups that follow.
						boolean backGround = UtilsLoaderXml.loadBoolean(baliseArrayCell, "color", this.myActionListener);
						if (backGround) {
							color = UtilsLoaderXml.loadColor(baliseArrayCell, "color-background", this.myActionListener);
							transparency = (float) UtilsLoaderXml.loadDouble(baliseArrayCell, "color-transparency",
									this.myActionListener);
						}
						final List<Integer> listOption = new ArrayList<>();
						final Element baliseListCell = this.findNode(baliseArrayCell, "list-cell",
								backGround);
						if (baliseListCell != null) {
							final List<Node> listBaliseListe = new ArrayList<>();
							this.findNodes(listBaliseListe, baliseListCell, "list", backGround);
							for (final Node nodeBaliseListe : listBaliseListe) {
								final Element baliseListe = (Element) nodeBaliseListe;
								final int value = UtilsLoaderXml.loadInteger(baliseListe, "value", myActionListener);
								listOption.add(value);
							}
							final Element baliseTextBox = this.findNode(baliseArrayCell, "text-box",
									backGround);
							if (baliseTextBox != null) {
								// The text box is loaded only to take its rectangle and its text;
								// the Text2DDesign object itself is not kept.
								final Text2DDesign textBox2dDesign = this.loadTextBox(baliseTextBox);
								final Rectangle2D rectangle2d = textBox2dDesign.getRectangle();
								final Text text = textBox2dDesign.getText();
								// A cell object is created only when both [list-cell] and
								// [text-box] are present. Otherwise setCell is not called for this
								// position.
								final ArrayCell2DDesign arrayCell2DDesign = new ArrayCell2DDesign(data, array2DDesign,
										rectangle2d, angle, new NewAttributeText(), listOption);
								arrayCell2DDesign.setText(text);
								arrayCell2DDesign.setColorBackGround(color);
								arrayCell2DDesign.setTransparency(transparency);
								array2DDesign.setCell(arrayCell2DDesign);
								final Element baliseBorderTop = this.findNode(baliseArrayCell, "border-top",
										backGround);
								if (baliseBorderTop != null) {
									final boolean border = UtilsLoaderXml.loadBoolean(baliseBorderTop, "border",
											this.myActionListener);
									final String name = UtilsLoaderXml.loadString(baliseBorderTop, "definition-line",
											this.myActionListener);
									// The definition line name is read even when the border is
									// off, but it is looked up in listLine only when border is
									// true.
									if (border) {
										final DefinitionLine definitionLine = this.listLine.getLine(name);
										arrayCell2DDesign.borderTop(data, definitionLine);
									}
								}
								final Element baliseBorderLeft = this.findNode(baliseArrayCell, "border-left",
										backGround);
								if (baliseBorderLeft != null) {
									final boolean border = UtilsLoaderXml.loadBoolean(baliseBorderLeft, "border",
											this.myActionListener);
									final String name = UtilsLoaderXml.loadString(baliseBorderLeft, "definition-line",
											this.myActionListener);
									if (border) {
										final DefinitionLine definitionLine = this.listLine.getLine(name);
										arrayCell2DDesign.borderLeft(data, definitionLine);
									}
								}
								final Element baliseBorderBottom = this.findNode(baliseArrayCell,
										"border-bottom", backGround);
								if (baliseBorderBottom != null) {
									final boolean border = UtilsLoaderXml.loadBoolean(baliseBorderBottom, "border",
											this.myActionListener);
									final String name = UtilsLoaderXml.loadString(baliseBorderBottom, "definition-line",
											this.myActionListener);
									if (border) {
										final DefinitionLine definitionLine = this.listLine.getLine(name);
										arrayCell2DDesign.borderBottom(data, definitionLine);
									}
								}
								final Element baliseBorderRight = this.findNode(baliseArrayCell,
										"border-right", backGround);
								if (baliseBorderRight != null) {
									final boolean border = UtilsLoaderXml.loadBoolean(baliseBorderRight, "border",
											this.myActionListener);
									final String name = UtilsLoaderXml.loadString(baliseBorderRight, "definition-line",
											this.myActionListener);
									if (border) {
										final DefinitionLine definitionLine = this.listLine.getLine(name);
										arrayCell2DDesign.borderRight(data, definitionLine);
									}
								}
							}
						}
					}
					index++;
				}
			}
			// Sizes are applied only after all cells are read, so each column and line receives
			// its final value exactly once.
			for (int i = 0; i < nbrColumn; i++) {
				final double column = tabColumnSize[i];
				array2DDesign.columnSize(data, i, column);
			}
			for (int i = 0; i < nbrLine; i++) {
				final double ligne = tabLineSize[i];
				array2DDesign.lineSize(data, i, ligne);
			}
		} catch (NotPossibleException exception) {
			throw new LoadXmlFileException();
		}
		return array2DDesign;
	}

	/**
	 * Load a design circle from a XML node.
	 *
	 * @param baliseCircleDesign     the xml node [circle-design]
	 * @param listPointDesign        the design point list.
	 * @param baliseDefinitionLine   the design line.
	 * @return the design circle.
	 * @throws LoadXmlFileException
	 */
	Circle2DDesign loadCircleDesign(final Element baliseCircleDesign, final List<Point2DDesign> listPointDesign,
			final DefinitionLine baliseDefinitionLine) throws LoadXmlFileException {
		Circle2DDesign circle2DDesign = null;
		try {
			final Point2DDesign point2DDesignCenter = this.loadPoint(baliseCircleDesign, "center", listPointDesign);
			final double radius = UtilsLoaderXml.loadDouble(baliseCircleDesign, "radius", this.myActionListener);
			final int rank = UtilsLoaderXml.loadInteger(baliseCircleDesign, "rank-print", 0);
			final Circle2D circle2D = new Circle2D(point2DDesignCenter.getPoint(), radius);
			circle2DDesign = new Circle2DDesign(data, circle2D, baliseDefinitionLine);
			final Color color = UtilsLoaderXml.loadColor(baliseCircleDesign, "color", this.myActionListener);
			circle2DDesign.setColor(color);
			circle2DDesign.setRank(rank);
			// The circle is registered with its center point only.
			point2DDesignCenter.addElement(circle2DDesign);
		} catch (final NotPossibleException exception) {
			final String message = TranslationGeneric.getInstance().translation("Le cercle est défini comme null.");
			this.myActionListener.log(message, "Error");
			throw new LoadXmlFileException(message);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return circle2DDesign;
	}

	/**
	 * Load a design line.
	 *
	 * @param balise the xml design node.
	 * @return the design line.
	 * @throws LoadXmlFileException
	 */
	DefinitionLine loadDefinitionLine(final Element balise) throws LoadXmlFileException {
		DefinitionLine DefinitionLine = null;
		final String name = balise.getAttribute("definition-line");
		if (!name.isEmpty()) {
			// Both a missing attribute and an unknown name stop the load, so a definition line
			// returned from here is never null.
			DefinitionLine = this.listLine.getLine(name);
			if (DefinitionLine == null) {
				String message = TranslationGeneric.getInstance().translation("La valeur [") + name;
				message += TranslationGeneric.getInstance()
						.translation("] de l'attribut [definition-line] n'est pas définie.");
				this.myActionListener.log(message, "Error");
				throw new LoadXmlFileException(message);
			}
		} else {
			final String message = TranslationGeneric.getInstance()
					.translation("L'attribut [definition-line] de la balise [straight-line] n'est pas renseigné.");
			this.myActionListener.log(message, "Error");
			throw new LoadXmlFileException(message);
		}
		return DefinitionLine;
	}

	/**
	 * Load a design straight dimension.
	 *
	 * @param baliseDimensionStraight the xml node [dimension-straight]
	 * @param listPointDesign         the design point list.
	 * @return the design straight dimension.
	 * @throws LoadXmlFileException
	 */
	DimensionStraight loadDimensionStraight(final Element baliseDimensionStraight,
			final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
		DimensionStraight dimensionStraight = null;
		try {
			final Point2DDesign point2DDesign1 = this.loadPoint(baliseDimensionStraight, "point-1", listPointDesign);
			final Point2DDesign point2DDesign2 = this.loadPoint(baliseDimensionStraight, "point-2", listPointDesign);
			final boolean isDecorationManual = UtilsLoaderXml.loadBoolean(baliseDimensionStraight, "manual-decoration",
					this.myActionListener);
			final boolean isDesignManual = UtilsLoaderXml.loadBoolean(baliseDimensionStraight, "manual-design",
					this.myActionListener);
			// Attribute names are matched literally, including "manual-lenght", "lenght" and
			// "value-tolerence". Changing their spelling changes which attribute is read.
			final boolean isLengthManual = UtilsLoaderXml.loadBoolean(baliseDimensionStraight, "manual-lenght",
					this.myActionListener);
			final double length = UtilsLoaderXml.loadDouble(baliseDimensionStraight, "lenght", this.myActionListener);
			final double angle = UtilsLoaderXml.loadDouble(baliseDimensionStraight, "angle", this.myActionListener);
			final Sens sens = UtilsLoaderXml.loadSens(baliseDimensionStraight, "sens", this.myActionListener);
			final Design design = UtilsLoaderXml.loadDesign(baliseDimensionStraight, "design", this.myActionListener);
			final DecorationType decorationType1 = UtilsLoaderXml.loadDecoration(baliseDimensionStraight,
					"decoration-left", this.myActionListener);
			final DecorationType decorationType2 = UtilsLoaderXml.loadDecoration(baliseDimensionStraight,
					"decoration-right", this.myActionListener);
			final Value value = UtilsLoaderXml.loadValueType(baliseDimensionStraight, "value-type", this.myActionListener);
			dimensionStraight = new DimensionStraight(data, point2DDesign1.getPoint(), point2DDesign2.getPoint(),
					decorationType1, decorationType2, design, angle, sens, null, value, length, isDecorationManual,
					isDesignManual, isLengthManual);
			// The value object is taken from the dimension, so its subtype follows value-type. It
			// is filled from the XML and then applied back through updateValue.
			final DimensionValue dimensionValue = dimensionStraight.getVal();
			this.loadDimensionValue(baliseDimensionStraight, dimensionValue);
			dimensionStraight.updateValue(data, dimensionValue, value);
		} catch (ExceptionDimensionImpossible exception) {
			throw new LoadXmlFileException();
		}
		return dimensionStraight;
	}

	/**
	 * Load a design ellipse from a XML node.
	 *
	 * @param balise          the xml node [ellipse-design]
	 * @param listPointDesign the design point list.
	 * @param baliseDefinitionLine the design line.
	 * @return the design ellipse.
	 * @throws LoadXmlFileException
	 */
	Ellipse2DDesign loadEllipseDesign(final Element balise, final List<Point2DDesign> listPointDesign,
			final DefinitionLine baliseDefinitionLine) throws LoadXmlFileException {
		Ellipse2DDesign ellipse2DDesign = null;
		try {
			final Point2DDesign point2DDesignCenter = this.loadPoint(balise, "center", listPointDesign);
			final double radius1 = UtilsLoaderXml.loadDouble(balise, "radius-1", this.myActionListener);
			final double radius2 = UtilsLoaderXml.loadDouble(balise, "radius-2", this.myActionListener);
			final double angle = UtilsLoaderXml.loadDouble(balise, "angle", this.myActionListener);
			final int rank = UtilsLoaderXml.loadInteger(balise, "rank-print", 0);
			final Ellipse2D ellipse2D = new Ellipse2D(point2DDesignCenter.getPoint(), radius1, radius2, angle);
			ellipse2DDesign = new Ellipse2DDesign(data, ellipse2D, baliseDefinitionLine);
			final Color color = UtilsLoaderXml.loadColor(balise, "color", this.myActionListener);
			ellipse2DDesign.setColor(color);
			ellipse2DDesign.setRank(rank);
			// The ellipse is registered with its center point only.
			point2DDesignCenter.addElement(ellipse2DDesign);
		} catch (final NotPossibleException exception) {
			final String message = TranslationGeneric.getInstance().translation("L'ellipse est défini comme null.");
			this.myActionListener.log(message, "Error");
			throw new LoadXmlFileException(message);
		} catch (final ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return ellipse2DDesign;
	}

	/**
	 * Load a fill design.
	 *
	 * @param listAbstractElementDesign the design element list.
	 * @param baliseGroupElement        the xml fill node.
	 * @throws LoadXmlFileException
	 */
	void loadFill(List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseGroupElement)
			throws LoadXmlFileException {
		final Color color = UtilsLoaderXml.loadColor(baliseGroupElement, "color", this.myActionListener);
		final double transparency = UtilsLoaderXml.loadDouble(baliseGroupElement, "transparency", 1.0);
		final int rank = UtilsLoaderXml.loadInteger(baliseGroupElement, "rank-print", 0);
		// [points-fill] and [surface-outside] are required; [surface-inside] is optional.
		final Element balisePointsFill = this.findNode(baliseGroupElement, "points-fill", false);
		if (balisePointsFill != null) {
			final List<Point2DDesign> listPointDesign = this.loadPointList(balisePointsFill);
			final Element baliseOutSurface = findNode(baliseGroupElement, "surface-outside", false);
			if (baliseOutSurface != null) {
				final AbstractCloseLine<?> out = this.loadCloseLineOutside(baliseOutSurface, listPointDesign);
				final Element baliseInSurface = findNode(baliseGroupElement, "surface-inside", false);
				if (baliseInSurface != null) {
					final IsCloseLineList<AbstractCloseLine<?>> listIn = this.loadCloseLineInside(baliseInSurface,
							listPointDesign);
					final Surface2D surface = new Surface2D(out);
					surface.setLinesClosesInside(listIn);
				}
			} else {
				final String message = TranslationGeneric.getInstance()
						.translation("Erreur de traitement de la balise [surface-outside]");
				this.myActionListener.log(message, "Error");
				throw new LoadXmlFileException(message);
			}
		} else {
			final String message = TranslationGeneric.getInstance()
					.translation("Erreur de traitement de la balise [points-hatch]");
			this.myActionListener.log(message, "Error");
			throw new LoadXmlFileException(message);
		}
	}

	/**
	 * Load a group element design.
	 *
	 * @param listAbstractElementDesign the design element list that
	 *                                  will be grouped.
	 * @param baliseGroupElement        the xml node [group-element].
	 * @throws LoadXmlFileException
	 * @throws InterruptedException 
	 */
	void loadGroupElement(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseGroupElement)
			throws LoadXmlFileException, InterruptedException {
    	final int rank = UtilsLoaderXml.loadInteger(baliseGroupElement, "rank-print", 0);
		final List<IsAbstractElementDesign> listDesign = new Vector<>();
		final List<Thread> listThread = new ArrayList<>();
		// A group carries its own [points] list. Point indexes inside the group refer to that
		// list, not to the layer's list.
		final List<Point2DDesign> listPoint2DDesign =  this.loadPoints(baliseGroupElement);
		this.load(listThread, listPoint2DDesign, listDesign, baliseGroupElement);
		// The group's children exist only once its threads have run, so this call must come before
		// the sort and addSimple.
		this.treatThread(listThread);
		// The threads append to listDesign in whatever order they finish. The sort puts the
		// children in the elements' natural ordering before they join the group, so the elements
		// must be mutually comparable.
		Collections.sort(listDesign);
		final GroupElement2DDesign groupElement2DDesign = new GroupElement2DDesign(data);
		for (final IsAbstractElementDesign abstractElementDesign : listDesign) {
			groupElement2DDesign.addSimple((IsInterfaceSelectedDesign) abstractElementDesign);
		}
		groupElement2DDesign.setRank(rank);
		// Clipping is computed only after every child is added, so it covers the whole group.
		groupElement2DDesign.initializeClipping(data);
		groupElement2DDesign.initializeClippingExactly(data);
		listAbstractElementDesign.add(groupElement2DDesign);
	}

	/**
	 * Load a design half straight line from a XML node.
	 *
	 * @param listPointDesign       the design point list.
	 * @param baliseHalfStraightLineDesign the xml node [half-straight-line]
	 * @param baliseDefinitionLine  the design line.
	 * @return the design half straight line.
	 * @throws LoadXmlFileException if error happens.
	 */
	HalfStraightLine2DDesign loadHalfStraightLineDesign(final List<Point2DDesign> listPointDesign,
			final Element baliseHalfStraightLineDesign, final DefinitionLine baliseDefinitionLine)
			throws LoadXmlFileException {
		HalfStraightLine2DDesign halfStraightLine2DDesign = null;
		try {
			final Point2DDesign point2DDesign = this.loadPoint(baliseHalfStraightLineDesign, "point", listPointDesign);
			final Vector2D vector = this.loadVector(baliseHalfStraightLineDesign);
			final Color color = UtilsLoaderXml.loadColor(baliseHalfStraightLineDesign, "color", this.myActionListener);
			final int rank = UtilsLoaderXml.loadInteger(baliseHalfStraightLineDesign, "rank-print", 0);
			final HalfStraightLine2D halfStraightLine2D = new HalfStraightLine2D(point2DDesign.getPoint(), vector);
			// Half straight lines are built with documentSize rather than data, so setDocumentSize
			// must have been called first.
			halfStraightLine2DDesign = new HalfStraightLine2DDesign(halfStraightLine2D, baliseDefinitionLine,
					this.documentSize);
			halfStraightLine2DDesign.setColor(color);
			halfStraightLine2DDesign.setRank(rank);
			point2DDesign.addElement(halfStraightLine2DDesign);
		} catch (ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return halfStraightLine2DDesign;
	}

	/**
	 * Load a hatching design.
	 *
	 * @param listAbstractElementDesign the design list to fill.
	 * @param baliseHatch              the xml node [hatch].
	 *
	 * @throws LoadXmlFileException
	 */
	void loadHatch(List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseHatch)
			throws LoadXmlFileException {
		final String nameHatch = baliseHatch.getAttribute("hatch-definition");
		final String x = baliseHatch.getAttribute("point-x");
		final String y = baliseHatch.getAttribute("point-y");
		final int rank = UtilsLoaderXml.loadInteger(baliseHatch, "rank-print", 0);
		final String color = baliseHatch.getAttribute("color");
		Color colorHatch = null;
		// An empty or missing [color] leaves colorHatch null, so setColor is skipped below.
		if (!color.isEmpty()) {
			colorHatch = UtilsLoaderXml.loadColor(baliseHatch, "color", this.myActionListener);
		}
		// The definition named by [hatch-definition] must already be in listHatching, which
		// loadHatchs() fills earlier in load().
		final Fill Fill = this.listHatching.getFill(nameHatch);
		final Element balisePointsHatch = this.findNode(baliseHatch, "points-hatch", false);
		if (balisePointsHatch != null) {
			// The contours of a hatch carry their own point list, and their indexes refer to
			// [points-hatch].
			final List<Point2DDesign> listPointDesign = this.loadPointList(balisePointsHatch);
			AbstractCloseLine<?> out = null;
			final Element baliseOutSurface = this.findNode(baliseHatch, "surface-outside", false);
			if (baliseOutSurface != null) {
				out = this.loadCloseLineOutside(baliseOutSurface, listPointDesign);
				final Surface2D surface2D = new Surface2D(out);
				final Element baliseInSurface = this.findNode(baliseHatch, "surface-inside", true);
				if (baliseInSurface != null) {
					final IsCloseLineList<AbstractCloseLine<?>> listInside = this.loadCloseLineInside(baliseInSurface,
							listPointDesign);
					surface2D.setLinesClosesInside(listInside);
				}
				// [point-x] and [point-y] are parsed directly. A missing or non-numeric value
				// raises NumberFormatException here rather than a LoadXmlFileException.
				final double dX = Double.parseDouble(x);
				final double dY = Double.parseDouble(y);
				// The cast requires the named fill to produce a FillHatching2DDesign.
				final FillHatching2DDesign fillHatching2DDesign = (FillHatching2DDesign) Fill
						.getNewObject2D(data, new Point2D(dX, dY), surface2D);
				if (colorHatch != null) {
					fillHatching2DDesign.setColor(colorHatch);
				}
				fillHatching2DDesign.setRank(rank);
				listAbstractElementDesign.add(fillHatching2DDesign);
			} else {
				final String message = TranslationGeneric.getInstance()
						.translation("Erreur de traitement de la balise [surface-outside]");
				this.myActionListener.log(message, "Error");
				throw new LoadXmlFileException(message);
			}
		} else {
			final String message = TranslationGeneric.getInstance()
					.translation("Erreur de traitement de la balise [points-hatch]");
			this.myActionListener.log(message, "Error");
			throw new LoadXmlFileException(message);
		}
	}

	/**
	 * Load a design math box from a XML node.
	 *
	 * @param balise the xml node [math-box]
	 * @return the design math box.
	 * @throws LoadXmlFileException
	 */
	MathLatex2DDesign loadMathBox(final Element balise) throws LoadXmlFileException {
		final double angle = UtilsLoaderXml.loadDouble(balise, "angle", this.myActionListener);
		final double heightFont = UtilsLoaderXml.loadDouble(balise, "size", this.myActionListener);
		final Color color = UtilsLoaderXml.loadColor(balise, "color", this.myActionListener);
		final int rank = UtilsLoaderXml.loadInteger(balise, "rank-print", 0);
		final Rectangle2D rectangle2D = this.loadRectangle(balise);
		// With no [formula] child, the formula passed to MathLatex2DDesign is null.
		final String formule = this.loadFormula(balise);
		final MathLatex2DDesign mathLatex2DDesign = new MathLatex2DDesign(data, rectangle2D, angle, formule, heightFont);
		mathLatex2DDesign.setColor(color);
		mathLatex2DDesign.setRank(rank);
		return mathLatex2DDesign;

	}

	/**
	 * Load a design image from a XML node.
	 *
	 * @param balise the xml node [imag]
	 * @return the design image.
	 * @throws LoadXmlFileException
	 */
	Image2DDesign loadImag(final Element balise) throws LoadXmlFileException {
		Image2DDesign image2dDesign = null;
		try {
			final double angle = UtilsLoaderXml.loadDouble(balise, "angle", this.myActionListener);
			final int rank = UtilsLoaderXml.loadInteger(balise, "rank-print", 0);
			final Rectangle2D rectangle = this.loadRectangle(balise);
			// The stored rectangle is unrotated. It is turned by angle around its first corner P1
			// before use, the same way as for text boxes.
			final Rectangle2D r = rectangle.rotate(rectangle.getP1(), angle);
			final Element baliseData = this.findNode(balise, "data", false);
			// The image bytes are the Base64 text of the [data] child, decoded in memory and read
			// by ImageIO.
			final byte[] tab = Base64.decode(baliseData.getTextContent());
			final ByteArrayInputStream bytesInput = new ByteArrayInputStream(tab);
			final BufferedImage image = ImageIO.read(bytesInput);
			image2dDesign = new Image2DDesign(data, image, r, angle);
			image2dDesign.setRank(rank);
		} catch (DOMException exception) {
			exception.printStackTrace();
			throw new LoadXmlFileException();
		} catch (IOException exception) {
			exception.printStackTrace();
			throw new LoadXmlFileException();
		}
		return image2dDesign;
	}

	/**
	 * Load a point design from a XML node.
	 *
	 * @param balisePointDesign the xml node [point-design]
	 * @return the design point.
	 * @throws LoadXmlFileException
	 */
	Point2DDesign loadPointDesign(final Element balisePointDesign) throws LoadXmlFileException {
		Point2DDesign point2DDesign = null;
		final double x = UtilsLoaderXml.loadDouble(balisePointDesign, "x", this.myActionListener);
		final double y = UtilsLoaderXml.loadDouble(balisePointDesign, "y", this.myActionListener);
		final Point2D point2D = new Point2D(x, y);
		point2DDesign = new Point2DDesign(point2D);
		return point2DDesign;
	}

	/**
	 * Load a design segment from a XML node.
	 *
	 * @param baliseSegmentDesign    the xml node [segment-design]
	 * @param listPointDesign        the design point list.
	 * @param baliseDefinitionLine   the design line.
	 * @return the design segment.
	 * @throws LoadXmlFileException
	 */
	Segment2DDesign loadSegmentDesign(final Element baliseSegmentDesign, final List<Point2DDesign> listPointDesign,
			final DefinitionLine baliseDefinitionLine) throws LoadXmlFileException {
		Segment2DDesign segment2DDesign = null;
		final Point2DDesign point2DDesignArc1 = this.loadPoint(baliseSegmentDesign, "point-1", listPointDesign);
		final Point2DDesign point2DDesignArc2 = this.loadPoint(baliseSegmentDesign, "point-2", listPointDesign);
		final int rank = UtilsLoaderXml.loadInteger(baliseSegmentDesign, "rank-print", 0);
		// Identical endpoints are rejected before Segment2D is built from them, which includes
		// point-1 and point-2 citing the same index.
		if (!point2DDesignArc1.equals(point2DDesignArc2)) {
			try {
				final Segment2D segment2D = new Segment2D(point2DDesignArc1.getPoint(), point2DDesignArc2.getPoint());
				segment2DDesign = new Segment2DDesign(data, segment2D, baliseDefinitionLine);
				final Color color = UtilsLoaderXml.loadColor(baliseSegmentDesign, "color", this.myActionListener);
				segment2DDesign.setColor(color);
				segment2DDesign.setRank(rank);
				point2DDesignArc1.addElement(segment2DDesign);
				point2DDesignArc2.addElement(segment2DDesign);
			} catch (final NullVector2DException exception) {
				throw new RuntimeException("Must never happens", exception);
			} catch (final ElementBadDefinedtException exception) {
				throw new RuntimeException("Must never happens", exception);
			}
		} else {
			final String message = TranslationGeneric.getInstance().translation("Le segment est défini comme null.");
			this.myActionListener.log(message, "Error");
			throw new LoadXmlFileException(message);
		}
		return segment2DDesign;
	}

	/**
	 * Load a design straight line from a XML node.
	 *
	 * @param listPointDesign     the design point list.
	 * @param baliseStraightLineDesign the xml node [straight-line]
	 * @param baliseDefinitionLine the design line.
	 * @return the design straight line.
	 * @throws LoadXmlFileException
	 */
	StraightLine2DDesign loadStraightLineDesign(final List<Point2DDesign> listPointDesign,
			final Element baliseStraightLineDesign, final DefinitionLine baliseDefinitionLine)
			throws LoadXmlFileException {
		StraightLine2DDesign straightLine2DDesign = null;
		try {
			final Point2DDesign point2DDesign = this.loadPoint(baliseStraightLineDesign, "point", listPointDesign);
			final Vector2D vector = this.loadVector(baliseStraightLineDesign);
			final Color color = UtilsLoaderXml.loadColor(baliseStraightLineDesign, "color", this.myActionListener);
			final int rank = UtilsLoaderXml.loadInteger(baliseStraightLineDesign, "rank-print", 0);
			final StraightLine2D straightLine2D = new StraightLine2D(point2DDesign.getPoint(), vector);
			// Straight lines are built with documentSize rather than data, so setDocumentSize must
			// have been called first.
			straightLine2DDesign = new StraightLine2DDesign(straightLine2D, baliseDefinitionLine, this.documentSize);
			straightLine2DDesign.setColor(color);
			straightLine2DDesign.setRank(rank);
			point2DDesign.addElement(straightLine2DDesign);
		} catch (ElementBadDefinedtException exception) {
			throw new RuntimeException("Must never happens", exception);
		}
		return straightLine2DDesign;
	}

	/**
	 * Load a text box design.
	 *
	 * @param balise the xml node [text-box]
	 * @return the design text box.
	 * @throws LoadXmlFileException
	 */
	Text2DDesign loadTextBox(final Element balise) throws LoadXmlFileException {
		final double angle = UtilsLoaderXml.loadDouble(balise, "angle", this.myActionListener);
		final double heightFont = UtilsLoaderXml.loadDouble(balise, "size", this.myActionListener);
		final String police = UtilsLoaderXml.loadString(balise, "font", this.myActionListener);
		final Color color = UtilsLoaderXml.loadColor(balise, "color", this.myActionListener);
		final int rank = UtilsLoaderXml.loadInteger(balise, "rank-print", 0);
		final Rectangle2D rectangle2D = this.loadRectangle(balise);
		// The rectangle is rotated by angle around its first corner, as for images.
		final Rectangle2D r1 = rectangle2D.rotate(rectangle2D.getP1(), angle);
		// Exactly one [text] child is expected. More than one throws in loadText, and with none
		// text is null.
		final Text text = this.loadText(balise);
		// Font and size are read from the text box but stored on the text's default attributes,
		// which loadBaliseText already filled with bold, italic and underline.
		Attributes defaultAttributes = text.getDefaultAttributes();
		defaultAttributes.setFont(police);
		defaultAttributes.setSize(heightFont);
		final NewAttributeText newAttributeText = text.getNewAttributes();
		final Text2DDesign text2DDesign = new Text2DDesign(data, r1, angle, newAttributeText);
		text2DDesign.setText(text);
		text2DDesign.setColor(color);
		text2DDesign.setRank(rank);
		return text2DDesign;
	}

    /**
     * Loads the elements.
     *
     * @param listThread the list thread
     * @param listPoint2DDesign the list point 2D design
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @throws LoadXmlFileException the load xml file exception
     * @throws InterruptedException 
     */
    private void load(final List<Thread> listThread, final List<Point2DDesign> listPoint2DDesign, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent) throws LoadXmlFileException, InterruptedException {
    	// [elements], [hatchs], [fills], [texts] and [groups] are required and throw when missing.
    	// [arrays], [math], [imag] and [dimensions] are optional. Each step only adds threads to
    	// listThread, so this order is the queueing order, not the completion order.
    	ThreadUtils.testInterrupt();
        this.loadElements(listThread, listAbstractElementDesign, baliseParent, listPoint2DDesign);
    	ThreadUtils.testInterrupt();
        this.loadHatchs(listThread, listAbstractElementDesign, baliseParent);
    	ThreadUtils.testInterrupt();
        this.loadFills(listThread, listAbstractElementDesign, baliseParent);
    	ThreadUtils.testInterrupt();
        this.loadTexts(listThread, listAbstractElementDesign, baliseParent, listPoint2DDesign);
    	ThreadUtils.testInterrupt();
        this.loadArrays(listThread, listAbstractElementDesign, baliseParent, listPoint2DDesign);
    	ThreadUtils.testInterrupt();
        this.loadMath(listThread, listAbstractElementDesign, baliseParent, listPoint2DDesign);
    	ThreadUtils.testInterrupt();
        this.loadImag(listThread, listAbstractElementDesign, baliseParent, listPoint2DDesign);
    	ThreadUtils.testInterrupt();
        this.loadDimensions(listThread, listAbstractElementDesign, baliseParent, listPoint2DDesign);
    	ThreadUtils.testInterrupt();
        this.loadGroups(listThread, listAbstractElementDesign, baliseParent);
    }

    /**
     * Gets the arc circle.
     *
     * @param balise the balise
     * @param listPointDesign the list point 2D design
     * @return the arc circle
     * @throws LoadXmlFileException the load xml file exception
     */
    private ArcCircle2D loadArcCircle(final Element balise, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	ArcCircle2D arcCircle2D = null;
    	try {
    		final Point2DDesign point2DDesignCenter = this.loadPoint(balise, "center", listPointDesign);
    		final Point2DDesign point2DDesignArc1 = this.loadPoint(balise, "point-1", listPointDesign);
    		final Point2DDesign point2DDesignArc2 = this.loadPoint(balise, "point-2", listPointDesign);
    		final double radius = UtilsLoaderXml.loadDouble(balise, "radius", this.myActionListener);
            arcCircle2D = new ArcCircle2D(point2DDesignCenter.getPoint(), radius, point2DDesignArc1.getPoint(), point2DDesignArc2.getPoint());
    	} catch (final NotPossibleException exception) {
            final String message = TranslationGeneric.getInstance().translation("L'arc de cercle est défini comme null.");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
    	}
    	return arcCircle2D;
    }

    /**
     * Loads the arc circle design list.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseElements the balise elements
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadArcCircleDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseElements, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        final LoadThreadArcCircleDesignList loadArcCircle = new LoadThreadArcCircleDesignList(this, baliseElements, listAbstractElementDesign, listPointDesign);
        return new Thread(loadArcCircle);
    }

    /**
     * Loads the arc circle list.
     *
     * @param baliseParent the balise parent
     * @param listPointDesign the list point 2D design
     * @param listOpenLine the list open line
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadArcCircleList(final Element baliseParent, final List<Point2DDesign> listPointDesign, final IsLineList<AbstractLine<?>> listOpenLine) throws LoadXmlFileException {
    	final List<Node> listBaliseArcCircle = new ArrayList<>();
    	this.findNodes(listBaliseArcCircle, baliseParent, "arc-circle", true);
        for (int i = 0; i < listBaliseArcCircle.size(); i++) {
        	final Element balise = (Element) listBaliseArcCircle.get(i);
        	final ArcCircle2D arcCircle2D = this.loadArcCircle(balise, listPointDesign);
        	listOpenLine.add(arcCircle2D);
        }
    }

    /**
     * Gets the arc ellipse.
     *
     * @param balise the balise
     * @param listPointDesign the list point 2D design
     * @return the arc ellipse
     * @throws LoadXmlFileException the load xml file exception
     */
    private ArcEllipse2D loadArcEllipse(final Element balise, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	ArcEllipse2D arcEllipse2D = null;
    	try {
    		final Point2DDesign point2DDesignCenter = this.loadPoint(balise, "center", listPointDesign);
    		final Point2DDesign point2DDesignArc1 = this.loadPoint(balise, "point-1", listPointDesign);
    		final Point2DDesign point2DDesignArc2 = this.loadPoint(balise, "point-2", listPointDesign);
    		final double radius1 = UtilsLoaderXml.loadDouble(balise, "radius-1", this.myActionListener);
    		final double radius2 = UtilsLoaderXml.loadDouble(balise, "radius-2", this.myActionListener);
    		final double angle = UtilsLoaderXml.loadDouble(balise, "angle", this.myActionListener);
            arcEllipse2D = new ArcEllipse2D(point2DDesignCenter.getPoint(), radius1, radius2, point2DDesignArc1.getPoint(), point2DDesignArc2.getPoint(), angle);
    	} catch (final NotPossibleException exception) {
            final String message = TranslationGeneric.getInstance().translation("L'arc d'ellipse est défini comme null.");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
    	}
    	return arcEllipse2D;
    }

    /**
     * Loads the arc ellipse design list.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseElements the balise elements
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadArcEllipseDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseElements, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        final LoadThreadArcEllipseDesignList loadArcEllipse = new LoadThreadArcEllipseDesignList(data, this, baliseElements, listAbstractElementDesign, listPointDesign);
        return new Thread(loadArcEllipse);
    }

    /**
     * Loads the arc ellipse list.
     *
     * @param baliseParent the balise parent
     * @param listPointDesign the list point 2D design
     * @param listOpenLine the list open line
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadArcEllipseList(final Element baliseParent, final List<Point2DDesign> listPointDesign, final IsLineList<AbstractLine<?>> listOpenLine) throws LoadXmlFileException {
    	final List<Node> listBaliseArcEllipse = new ArrayList<>();
    	this.findNodes(listBaliseArcEllipse, baliseParent, "arc-ellipse", true);
        for (int i = 0; i < listBaliseArcEllipse.size(); i++) {
        	final Element balise = (Element) listBaliseArcEllipse.get(i);
        	final ArcEllipse2D arcEllipse2D = this.loadArcEllipse(balise, listPointDesign);
        	listOpenLine.add(arcEllipse2D);
        }
    }

    /**
     * Loads the lines.
     *
     * @param baliseAround the xml node
     * @param listLines the lines
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadAround(final Element baliseAround, final List<DefinitionLine> listLines) throws LoadXmlFileException {
    	// The target list is cleared first, so loading replaces the lists held by data instead of
    	// appending to them.
    	listLines.clear();
        final List<Node> listAround = new ArrayList<>();
        this.findNodes(listAround, baliseAround, "line", false);
        for (int i = 0; i < listAround.size(); i++) {
        	// Each [line] child names one definition, and file order is kept in the target list.
        	final String name = UtilsLoaderXml.loadString((Element) listAround.get(i), "name", this.myActionListener);
        	// Line names refer to definitions added by loadLines, which load() runs before the
        	// arounds. File order is kept in the list.
        	final DefinitionLine ligne = this.listLine.getLine(name);
        	listLines.add(ligne);
        }
    }

    /**
     * Loads the around lines.
     *
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadArounds() throws LoadXmlFileException {
        final Element baliseDocument = this.findNode(this.newDocument, "document", false);
        final Element baliseAroundColor = this.findNode(baliseDocument, "around-color", false);
        if (baliseAroundColor != null) {
        	// All four around lists are required and are checked in this nested order. The first
        	// missing node throws a LoadXmlFileException with no message, after the earlier lists
        	// were already loaded into data.
        	this.loadAround(baliseAroundColor, data.getAroundColor());        		
            final Element baliseAroundpsurface = this.findNode(baliseDocument, "around-surface", false);
            if (baliseAroundpsurface != null) {
            	this.loadAround(baliseAroundpsurface, data.getAroundSurface());            			
                final Element baliseAroundPointSimple = this.findNode(baliseDocument, "around-point-simple", false);
                if (baliseAroundPointSimple != null) {
                	this.loadAround(baliseAroundPointSimple, data.getAroundPointSimple());                		
                    final Element baliseAroundPointComplex = this.findNode(baliseDocument, "around-point-complex", false);
                    if (baliseAroundPointComplex != null) {
                    	this.loadAround(baliseAroundPointComplex, data.getAroundPointComplex());                        		
                    } else {
                        throw new LoadXmlFileException();
                	}
                } else {
                    throw new LoadXmlFileException();
            	}
            } else {
                throw new LoadXmlFileException();
        	}
        } else {
            throw new LoadXmlFileException();
    	}
    }

    /**
     * Load array.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseArray the balise array
     * @param listPointDesign the list 2D design
     * @return the thread
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadArrayDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseArray, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        final LoadThreadArrayList loadArrayDesign = new LoadThreadArrayList(this, baliseArray, listAbstractElementDesign);
        return new Thread(loadArrayDesign);
    }

    /**
     * Loads the arrays.
     *
     * @param listThread the list thread
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadArrays(final List<Thread> listThread, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	final Element baliseArray = this.findNode(baliseParent, "arrays", false);
    	if (baliseArray != null) {
			// [arrays] is optional; no thread is queued when it is missing.
			listThread.add(this.loadArrayDesignList(listAbstractElementDesign, baliseArray, listPointDesign));
    	}
    }

    /**
     * Gets the balise rectangle.
     *
     * @param balise the balise
     * @return the balise rectangle
     * @throws LoadXmlFileException the load xml file exception
     */
    private Rectangle2D loadBaliseRectangle(final Element balise) throws LoadXmlFileException {
        Rectangle2D rectangle = null;
        try {
            final double x = UtilsLoaderXml.loadDouble(balise, "x", this.myActionListener);
            final double y = UtilsLoaderXml.loadDouble(balise, "y", this.myActionListener);
            final double h = UtilsLoaderXml.loadDouble(balise, "width", this.myActionListener);
            final double w = UtilsLoaderXml.loadDouble(balise, "height", this.myActionListener);
            final Point2D p1 = new Point2D(x, y);
            // (x, y) is one corner, and the rectangle extends right by width and down by height.
            // For example, x = 10, y = 20, width 5 and height 3 give corners (10, 20) and (15,
            // 17).
            final Point2D p2 = new Point2D(x + h, y - w);
            rectangle = new Rectangle2D(p1, p2, false);
        } catch (final NullRectangle2DException exception) {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [rectangle]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
        }
        return rectangle;
    }

    /**
     * Gets the balise text.
     *
     * @param balise the balise
     * @return the balise text
     * @throws LoadXmlFileException the load xml file exception
     */
    private Text loadBaliseText(final Element balise) throws LoadXmlFileException {
    	// [align] is mandatory. Bold, italic and underline go to the default attributes, and the
    	// text value may be empty.
    	final int align = this.loadTextAlign(balise, "align");
        final boolean bold = UtilsLoaderXml.loadBoolean(balise, "bold", this.myActionListener);
        final boolean italic = UtilsLoaderXml.loadBoolean(balise, "italic", this.myActionListener);
        final boolean underline = UtilsLoaderXml.loadBoolean(balise, "underline", this.myActionListener);
        final String newText = UtilsLoaderXml.loadStringEmptyIsPossible(balise, "text-value");
        final Text text = new Text();
        text.setAlign(align);
        text.setText(newText);
        final Attributes defaultAttributes = text.getDefaultAttributes();
        defaultAttributes.setBold(bold);
        defaultAttributes.setItalic(italic);
        defaultAttributes.setUnderline(underline);
        return text;
    }

    /**
     * Gets the circle.
     *
     * @param balise the balise
     * @param listPointDesign the list point 2D design
     * @return the circle
     * @throws LoadXmlFileException the load xml file exception
     */
    private Circle2D loadCircle(final Element balise, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	Circle2D circle2D = null;
    	try {
    		final Point2DDesign point2DDesignCenter = this.loadPoint(balise, "center", listPointDesign);
    		final double radius = UtilsLoaderXml.loadDouble(balise, "radius", this.myActionListener);
            circle2D = new Circle2D(point2DDesignCenter.getPoint(), radius);
    	} catch (final NotPossibleException exception) {
    		final String message = TranslationGeneric.getInstance().translation("Le cercle est défini comme null.");
    		this.myActionListener.log(message, "Error");
    		throw new LoadXmlFileException(message);
    	}
    	return circle2D;
    }

    /**
     * Loads the circle design list.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseElements the balise elements
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadCircleDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseElements, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        final LoadThreadCircleDesignList loadCircle = new LoadThreadCircleDesignList(this, baliseElements, listAbstractElementDesign, listPointDesign);
        return new Thread(loadCircle);
    }

    /**
     * Loads the circle list.
     *
     * @param baliseParent the balise parent
     * @param listPointDesign the list point 2D design
     * @param listOpenLine the list open line
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadCircleList(final Element baliseParent, final List<Point2DDesign> listPointDesign, final IsLineList<AbstractLine<?>> listOpenLine) throws LoadXmlFileException {
    	final List<Node> listBaliseCircles = new ArrayList<>();
    	this.findNodes(listBaliseCircles, baliseParent, "circle", true);
        for (int i = 0; i < listBaliseCircles.size(); i++) {
        	final Element balise = (Element) listBaliseCircles.get(i);
        	final Circle2D circle2D = this.loadCircle(balise, listPointDesign);
        	listOpenLine.add(circle2D);
        }
    }

    /**
     * Loads the circles.
     *
     * @param baliseParent the balise parent
     * @param listPointDesign the list 2D design
     * @param listCloseLine the list close line
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadCircles(final Element baliseParent, final List<Point2DDesign> listPointDesign, final IsCloseLineList<AbstractCloseLine<?>> listCloseLine) throws LoadXmlFileException {
    	final List<Node> listBaliseCloseLines = new ArrayList<>();
    	this.findNodes(listBaliseCloseLines, baliseParent, "circle", false);
        for (int i = 0; i < listBaliseCloseLines.size(); i++) {
        	final Element balise = (Element) listBaliseCloseLines.get(i);
        	final Circle2D circle2D = this.loadCircle(balise, listPointDesign);
        	listCloseLine.add(circle2D);
        }
    }

    /**
     * Gets the close line.
     *
     * @param balise the balise
     * @param listPointDesign the list point 2D design
     * @return the close line
     * @throws LoadXmlFileException the load xml file exception
     */
    private CloseLine2D loadCloseLine(final Element balise, final List<Point2DDesign> listPointDesign)	throws LoadXmlFileException {
    	final IsLineList<AbstractLine<?>> listOpenLine = this.loadElement(balise, listPointDesign);
    	// Point indexes in the pieces refer to the point list passed in, which is [points-hatch]
    	// or [points-fill] of the enclosing node. makeCloseLine works from the list built by
    	// loadElement.
    	return listOpenLine.getExtremityLineList().makeCloseLine();
	}

    /**
     * Load the list of lines that makes the "intern" of a closed close line.
     *
     * @param baliseSurfaceInside the xml node encapsulated that define the surface-inside.
     * @param listPointDesign the 2d design point list.
     * @return a list of abstract close line.
     * @throws LoadXmlFileException
     */
    private IsCloseLineList<AbstractCloseLine<?>> loadCloseLineInside(final Element baliseSurfaceInside, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	final IsCloseLineList<AbstractCloseLine<?>> listCloseLine = new IsCloseLineList<>();
    	// Every [close-line], [circle] and [ellipse] child becomes its own inner contour; an empty
    	// [surface-inside] gives an empty list.
    	this.loadCloseLines(baliseSurfaceInside, listPointDesign, listCloseLine);
    	this.loadCircles(baliseSurfaceInside, listPointDesign, listCloseLine);
    	this.loadEllipses(baliseSurfaceInside, listPointDesign, listCloseLine);
    	return listCloseLine;
    }

    /**
     * Gets the close line outside.
     *
     * @param baliseSurfaceOutside the balise surface outside
     * @param listPointDesign the list point 2D design
     * @return the close line outside
     * @throws LoadXmlFileException the load xml file exception
     */
    private AbstractCloseLine<?> loadCloseLineOutside(final Element baliseSurfaceOutside, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	AbstractCloseLine<?> closeFormOutside = null;
        // Only one outer contour is used, chosen in the order [close-line], [circle], [ellipse].
        // Later kinds are ignored once an earlier one is found, and having none is an error.
        final Element baliseCloseLine = this.findNode(baliseSurfaceOutside, "close-line", false);
        if (baliseCloseLine != null) {
        	closeFormOutside = this.loadCloseLine(baliseCloseLine, listPointDesign);
        } else {
            final Element baliseCircle = this.findNode(baliseSurfaceOutside, "circle", false);
            if (baliseCircle != null) {
            	closeFormOutside = this.loadCircle(baliseCircle, listPointDesign);
            } else {
                final Element baliseEllipse = this.findNode(baliseSurfaceOutside, "ellipse", false);
                if (baliseEllipse != null) {
                	closeFormOutside = this.loadEllipse(baliseEllipse, listPointDesign);
                } else {
                    final String message = TranslationGeneric.getInstance().translation("Le contour extérieur de la hachure n'est pas défini correctement.");
                    this.myActionListener.log(message, "Error");
                    throw new LoadXmlFileException(message);
            	}
        	}
    	}
    	return closeFormOutside;
    }

    /**
     * Gets the close lines.
     *
     * @param balise the balise
     * @param listPointDesign the list point 2D design
     * @param listCloseLine the list close line
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadCloseLines(final Element balise, final List<Point2DDesign> listPointDesign, final IsCloseLineList<AbstractCloseLine<?>> listCloseLine)	throws LoadXmlFileException {
    	final List<Node> listBaliseCloseLines = new ArrayList<>();
    	this.findNodes(listBaliseCloseLines, balise, "close-line", false);
        for (int i = 0; i < listBaliseCloseLines.size(); i++) {
        	final Element baliseCloseLine = (Element) listBaliseCloseLines.get(i);
        	final CloseLine2D closeLine2D = this.loadCloseLine(baliseCloseLine, listPointDesign);
        	listCloseLine.add(closeLine2D);
        }
    }

    /**
     * Load dimension.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadDimension(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	return this.loadDimensionStraightList(listAbstractElementDesign, baliseParent, listPointDesign);
    }

    /**
     * Load dimensions.
     *
     * @param listThread the list thread
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadDimensions(final List<Thread> listThread, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	final Element baliseDimensions = this.findNode(baliseParent, "dimensions", false);
    	if (baliseDimensions != null) {
			// [dimensions] is optional; no thread is queued when it is missing.
			listThread.add(this.loadDimension(listAbstractElementDesign, baliseDimensions, listPointDesign));
    	}
    }

    /**
     * Loads the dimension straight list.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseElements the balise elements
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadDimensionStraightList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseElements, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        final LoadThreadDimensionList loadDimensionStraight = new LoadThreadDimensionList(this, baliseElements, listAbstractElementDesign, listPointDesign);
        return new Thread(loadDimensionStraight);
    }

    /**
     * Load dimension value.
     *
     * @param balise the balise
     * @param dimensionValue the dimension value
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadDimensionValue(final Element balise, final DimensionValue dimensionValue) throws LoadXmlFileException {
    	Element valeurToleranceBalise = this.findNode(balise, "value-tolerence", false);
    	Element valeurAjusteBalise = this.findNode(balise, "value-adjust", false);
    	Element valeurNominaleBalise = this.findNode(balise, "value-nominal", false);
    	// Only one value node is read, in the order [value-tolerence], [value-adjust],
    	// [value-nominal]. With none of them, the value keeps what the DimensionStraight
    	// constructor gave it.
    	if (valeurToleranceBalise != null) {
    		this.loadDimensionValueBase(valeurToleranceBalise, dimensionValue);
    		// The cast requires value-type to have produced a tolerance value for this dimension.
    		// The adjust cast below has the same rule for [value-adjust].
    		DimensionValueTolerence dimensionValueTolerence = (DimensionValueTolerence) dimensionValue;
    		final String tolerence1 = UtilsLoaderXml.loadStringEmptyIsPossible(valeurToleranceBalise, "tolerence-up");
    		final String tolerence2 = UtilsLoaderXml.loadStringEmptyIsPossible(valeurToleranceBalise, "tolerence-down");
    		dimensionValueTolerence.setTolerence1(tolerence1);
    		dimensionValueTolerence.setTolerence2(tolerence2);
    	} else {
        	if (valeurAjusteBalise != null) {
        		this.loadDimensionValueBase(valeurAjusteBalise, dimensionValue);
        		final String ajuste = UtilsLoaderXml.loadStringEmptyIsPossible(valeurAjusteBalise, "adjust");
        		((DimensionValueAdjust) dimensionValue).setAdjust(ajuste);
        	} else {
            	if (valeurNominaleBalise != null) {
            		this.loadDimensionValueBase(valeurNominaleBalise, dimensionValue);
            	}
        	}
    	}
    }

    /**
     * Load dimension value base.
     *
     * @param balise the balise
     * @param dimensionValueLinear the dimension value linear
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadDimensionValueBase(final Element balise, final DimensionValue dimensionValueLinear) throws LoadXmlFileException {
        final boolean phi = UtilsLoaderXml.loadBoolean(balise, "phi", this.myActionListener);
        final boolean unit = UtilsLoaderXml.loadBoolean(balise, "unit", this.myActionListener);
        final boolean isValueBefore = UtilsLoaderXml.loadBoolean(balise, "field-before-display", this.myActionListener);
        final boolean isValueAfter = UtilsLoaderXml.loadBoolean(balise, "field-after-display", this.myActionListener);
        // The display flags and the before and after texts are stored separately, and empty texts
        // are allowed.
        final String valueBefore = UtilsLoaderXml.loadStringEmptyIsPossible(balise, "field-before");
        final String valueAfter = UtilsLoaderXml.loadStringEmptyIsPossible(balise, "field-after");
        dimensionValueLinear.setPhi(phi);
        dimensionValueLinear.setUnit(unit);
        dimensionValueLinear.setValueBefore(isValueBefore);
        dimensionValueLinear.setValueAfter(isValueAfter);
        dimensionValueLinear.setValueBeforeString(valueBefore);
        dimensionValueLinear.setValueAfterString(valueAfter);
    }

    /**
     * Loads the lines of an element node.
     *
     * @param elementNode the element node
     * @param listPointDesign the list point 2D design
     * @return the lines
     * @throws LoadXmlFileException the load xml file exception
     */
    private IsLineList<AbstractLine<?>>	loadElement(final Element elementNode, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	final IsLineList<AbstractLine<?>> listLine = new IsLineList<>();
    	// Pieces are gathered by type, not by file order: straight lines, half straight lines,
    	// segments, circles, ellipses, arcs of circle, then arcs of ellipse.
    	this.loadStraightLineList(elementNode, listPointDesign, listLine);
        this.loadHalfStraightLineList(elementNode, listPointDesign, listLine);
        this.loadSegmentList(elementNode, listPointDesign, listLine);
        this.loadCircleList(elementNode, listPointDesign, listLine);
        this.loadEllipseList(elementNode, listPointDesign, listLine);
        this.loadArcCircleList(elementNode, listPointDesign, listLine);
        this.loadArcEllipseList(elementNode, listPointDesign, listLine);
    	return listLine;
    }
   
    /**
     * Gets the elements design.
     *
     * @param baliseElements the balise elements
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadElementDesign(final List<Thread> listThread, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseElements, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	// One thread per element kind. All seven write to the same listAbstractElementDesign and
    	// read the same listPointDesign. Threads are only created here; none is started in this
    	// class.
    	final Thread straightLine = this.loadStraightLineDesignList(listAbstractElementDesign, baliseElements, listPointDesign);
    	final Thread halfStraightLine = this.loadHalfStraightLineDesignList(listAbstractElementDesign, baliseElements, listPointDesign);
    	final Thread segment = this.loadSegmentDesignList(listAbstractElementDesign, baliseElements, listPointDesign);
    	final Thread circle = this.loadCircleDesignList(listAbstractElementDesign, baliseElements, listPointDesign);
    	final Thread ellipse = this.loadEllipseDesignList(listAbstractElementDesign, baliseElements, listPointDesign);
    	final Thread arcCircle = this.loadArcCircleDesignList(listAbstractElementDesign, baliseElements, listPointDesign);
    	final Thread arcEllipse = this.loadArcEllipseDesignList(listAbstractElementDesign, baliseElements, listPointDesign);
        listThread.add(straightLine);
        listThread.add(halfStraightLine);
        listThread.add(segment);
        listThread.add(circle);
        listThread.add(ellipse);
        listThread.add(arcCircle);
        listThread.add(arcEllipse);
    }

    /**
     * Load elements.
     *
     * @param listThread the list thread
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadElements(final List<Thread> listThread, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	final Element baliseElements = this.findNode(baliseParent, "elements", false);
    	if (baliseElements != null) {
    		this.loadElementDesign(listThread, listAbstractElementDesign, baliseElements, listPointDesign);
    	} else {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [elements]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
    	}
    }

    /**
     * Gets the ellipse.
     *
     * @param balise the balise
     * @param listPointDesign the list point 2D design
     * @return the ellipse
     * @throws LoadXmlFileException the load xml file exception
     */
    private Ellipse2D loadEllipse(final Element balise, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	Ellipse2D ellipse2D = null;
    	try {
    		final Point2DDesign point2DDesignCenter = this.loadPoint(balise, "center", listPointDesign);
    		final double radius1 = UtilsLoaderXml.loadDouble(balise, "radius-1", this.myActionListener);
    		final double radius2 = UtilsLoaderXml.loadDouble(balise, "radius-2", this.myActionListener);
    		final double angle = UtilsLoaderXml.loadDouble(balise, "angle", this.myActionListener);
            ellipse2D = new Ellipse2D(point2DDesignCenter.getPoint(), radius1, radius2, angle);
    	} catch (final NotPossibleException exception) {
            final String message = TranslationGeneric.getInstance().translation("L'ellipse est défini comme null.");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
    	}
    	return ellipse2D;
    }

    /**
     * Loads the ellipse design list.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseElements the balise elements
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadEllipseDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseElements, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        final LoadThreadEllipseDesignList loadEllipse = new LoadThreadEllipseDesignList(this, baliseElements, listAbstractElementDesign, listPointDesign);
        return new Thread(loadEllipse);
    }

    /**
     * Loads the ellipse list.
     *
     * @param baliseParent the balise parent
     * @param listPointDesign the list point 2D design
     * @param listOpenLine the list open line
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadEllipseList(final Element baliseParent, final List<Point2DDesign> listPointDesign, final IsLineList<AbstractLine<?>> listOpenLine) throws LoadXmlFileException {
    	final List<Node> listBaliseCircle = new ArrayList<>();
    	this.findNodes(listBaliseCircle, baliseParent, "ellipse", true);
        for (int i = 0; i < listBaliseCircle.size(); i++) {
        	final Element balise = (Element) listBaliseCircle.get(i);
        	final Ellipse2D ellipse2D = this.loadEllipse(balise, listPointDesign);
        	listOpenLine.add(ellipse2D);
        }
    }

    /**
     * Gets the ellipses.
     *
     * @param balise the balise
     * @param listPointDesign the list point 2D design
     * @param listCloseLine the list close line
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadEllipses(final Element balise, final List<Point2DDesign> listPointDesign, final IsCloseLineList<AbstractCloseLine<?>> listCloseLine) throws LoadXmlFileException {
    	final List<Node> listBaliseCloseLines = new ArrayList<>();
    	this.findNodes(listBaliseCloseLines, balise, "ellipse", false);
        for (int i = 0; i < listBaliseCloseLines.size(); i++) {
        	final Element baliseCloseLine = (Element) listBaliseCloseLines.get(i);
        	final Ellipse2D ellipse2D = this.loadEllipse(baliseCloseLine, listPointDesign);
        	listCloseLine.add(ellipse2D);
        }
    }

    /**
     * Load fills.
     *
     * @param listThread the list thread
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadFills(final List<Thread> listThread, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent) throws LoadXmlFileException {
    	final Element baliseHatchs = this.findNode(baliseParent, "fills", false);
    	if (baliseHatchs != null) {
			// Unlike [hatchs], which is split over several threads, [fills] is handled by a single
			// thread.
			final LoadThreadFillList loadHatchDesignList = new LoadThreadFillList(this, baliseHatchs, listAbstractElementDesign);
            listThread.add(new Thread(loadHatchDesignList));
    	} else {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [fills]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
    	}
    }

    /**
     * Gets the formule.
     *
     * @param balise the balise
     * @return the formule
     * @throws LoadXmlFileException the load xml file exception
     */
    private String loadFormula(final Element balise) throws LoadXmlFileException {
        String formule = null;
        final List<Node> listBaliseFormula = new ArrayList<>();
        this.findNodes(listBaliseFormula, balise, "formula", false);
        // At most one [formula] child is allowed; with none the returned formula is null.
        if (listBaliseFormula.size() > 1) {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [rectangle]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
        } else {
        	if (listBaliseFormula.size() == 1) {
        		formule = UtilsLoaderXml.loadStringEmptyIsPossible((Element) listBaliseFormula.get(0), "text");
        	}
        }
        return formule;
    }

    /**
     * Load groups.
     *
     * @param listThread the list thread
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadGroups(final List<Thread> listThread, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent) throws LoadXmlFileException {
    	final Element baliseGroups = this.findNode(baliseParent, "groups", false);
    	if (baliseGroups != null) {
			final LoadThreadGroupList loadGroupDesignList = new LoadThreadGroupList(this, baliseGroups, listAbstractElementDesign);
            // A single thread handles every group, and each group then runs its own child threads.
            listThread.add(new Thread(loadGroupDesignList));
    	} else {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [groups]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
    	}
    }

    /**
     * Gets the half straight line.
     *
     * @param balise the balise
     * @param listPointDesign the list point 2D design
     * @return the half straight line
     * @throws LoadXmlFileException the load xml file exception
     */
    private HalfStraightLine2D loadHalfStraightLine(final Element balise, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
		final Point2DDesign point2DDesign = this.loadPoint(balise, "point", listPointDesign);
		final Vector2D vector = this.loadVector(balise);
        return new HalfStraightLine2D(point2DDesign.getPoint(), vector);
    }

    /**
     * Load half straight line design list.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseElements the balise elements
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadHalfStraightLineDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseElements, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        final LoadThreadHalfStraightLineDesignList loadDimensionStraight = new LoadThreadHalfStraightLineDesignList(this, baliseElements, listAbstractElementDesign, listPointDesign);
        return new Thread(loadDimensionStraight);
    }

    /**
     * Load half straight line list.
     *
     * @param baliseParent the balise parent
     * @param listPointDesign the list point 2D design
     * @param listOpenLine the list open line
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadHalfStraightLineList(final Element baliseParent, final List<Point2DDesign> listPointDesign, final IsLineList<AbstractLine<?>> listOpenLine) throws LoadXmlFileException {
    	final List<Node> listBaliseHalfStraightLine = new ArrayList<>();
    	this.findNodes(listBaliseHalfStraightLine, baliseParent, "half-straight-line", true);
        for (int i = 0; i < listBaliseHalfStraightLine.size(); i++) {
        	final Element balise = (Element) listBaliseHalfStraightLine.get(i);
        	final HalfStraightLine2D halfStraightLine2D = this.loadHalfStraightLine(balise, listPointDesign);
        	listOpenLine.add(halfStraightLine2D);
        }
    }

    /**
     * Loads hatch definitions.
     *
     * @throws LoadXmlFileException if error happens.
     */
    private void loadHatchs() throws LoadXmlFileException {
        final Element documentElement = this.findNode(this.newDocument, "document", false);
        final List<Node> listHachurePattern = new ArrayList<>();
        this.findNodes(listHachurePattern, documentElement, "hatchs-definition", false);
        // Zero or one [hatchs-definition] node is allowed. With none, no hatch definition is
        // loaded; more than one is an error.
        if (listHachurePattern.size() > 1) {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [hatchs-definition]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
        } else {
            if (listHachurePattern.size() == 1) {
                this.loadHatchs((Element) listHachurePattern.get(0));
            }
        }
    }

    /**
     * Loads hatch definitions.
     *
     * @param hachurePatternElement is the hachure pattern XML main balise.
     * @throws LoadXmlFileException if error happens.
     */
    private void loadHatchs(final Element hachurePatternElement) throws LoadXmlFileException {
        this.loadHatchsStraight(hachurePatternElement);
    }

    /**
     * Load hatchs.
     *
     * @param listThread the list thread
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadHatchs(final List<Thread> listThread, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent) throws LoadXmlFileException {
    	final int nbrThread = ThreadUtils.NBR_THREAD;
    	final Element balisePattern = this.findNode(baliseParent, "hatchs", false);
    	if (balisePattern != null) {
    		final List<Node> list = new ArrayList<>();
    		this.findNodes(list, balisePattern, "hatch", true);
    		// With 10 hatch nodes and nbrThread of 4, taille is 10 / 4 = 2. The slices are then
    		// [0,2), [2,4), [4,6) and [6,10). With 3 nodes and 4 threads, taille is 0, so the
    		// first three slices are empty and the last one gets [0,3).
    		int taille = list.size() / nbrThread;
    		int debut = 0;
    		int fin = taille;
    		// Splits the hatch nodes into one slice per thread, the last slice takes the remainder.
    		for (int i = 0; i < nbrThread; i++) {
    			// subList returns a view backed by list, not a copy, so list must not be
    			// structurally changed while the hatch threads use their slices.
    			final List<Node> elementTab = list.subList(debut, fin);
				// Every slice thread writes into the same listAbstractElementDesign.
				final LoadThreadHatchList loadHatchDesignList = new LoadThreadHatchList(this, elementTab, listAbstractElementDesign);
                listThread.add(new Thread(loadHatchDesignList));
    			debut = fin;
    			// Up to the second-to-last pass the end bound advances by taille. At i = nbrThread
    			// - 2 it jumps to list.size(), so only the last slice takes the remainder of the
    			// integer division.
    			if (i < (nbrThread - 2)) {
    				fin += taille;
    			} else {
    				fin = list.size();
    			}
    		}
    	} else {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [hatchs]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
    	}
    }

    /**
     * Loads straight hatch definitions.
     *
     * @param hachurePatternElement is the hachure pattern XML main balise.
     * @throws LoadXmlFileException if error happens.
     */
    private void loadHatchsStraight(final Element hachurePatternElement) throws LoadXmlFileException {
        final List<Node> listPatternHachure = new ArrayList<>();
        this.findNodes(listPatternHachure, hachurePatternElement, "hatch-straight", false);
        for (int i = 0; i < listPatternHachure.size(); i++) {
            this.loadHatchStraight((Element) listPatternHachure.get(i));
        }
    }

    /**
     * Load the straight lines creation design pattern from a XML node.
     *
     * @param straightLineElement the xml node [hatch-straight]
     * @throws LoadXmlFileException if error happens.
     */
    private void loadHatchStraight(final Element straightLineElement) throws LoadXmlFileException {
        // Line names in [lines-outside] and [hatch-element] refer to definitions added by
        // loadLines, which runs first.
        final List<DefinitionLine> listDefinitionLine = new ArrayList<>();
        final List<HatchingElement> listHatchingElement = new ArrayList<>();
        final String name = UtilsLoaderXml.loadString(straightLineElement, "name", this.myActionListener);
        final double angle = UtilsLoaderXml.loadDouble(straightLineElement, "angle", this.myActionListener);
        final Color color = UtilsLoaderXml.loadColor(straightLineElement, "color", this.myActionListener);
        final boolean deleted = UtilsLoaderXml.loadBoolean(straightLineElement, "delete", this.myActionListener);
        final Element lignesExterieurBalise = this.findNode(straightLineElement, "lines-outside", deleted);
        if (lignesExterieurBalise != null) {
            final List<Node> listLignesExterieur = new ArrayList<>();
            this.findNodes(listLignesExterieur, lignesExterieurBalise, "line", deleted);
            for (int i = 0; i < listLignesExterieur.size(); i++) {
                final String nameLigne = UtilsLoaderXml.loadString((Element) listLignesExterieur.get(i), "name", this.myActionListener);
                final DefinitionLine DefinitionLine = this.listLine.getLine(nameLigne);
                listDefinitionLine.add(DefinitionLine);
            }
            final Element hachureElementBalise = this.findNode(straightLineElement, "lines-hatch", deleted);
            if (hachureElementBalise != null) {
                final List<Node> listHachureElement = new ArrayList<>();
                this.findNodes(listHachureElement, hachureElementBalise, "hatch-element", deleted);
                // Every [hatch-element] needs both a [line] and a [space] child. The first one
                // missing aborts the whole definition.
                for (int i = 0; i < listHachureElement.size(); i++) {
                	final Element hachureElement = (Element) listHachureElement.get(i);
                    final Element ligneBalise = this.findNode(hachureElement, "line", deleted);
                    if (ligneBalise != null) {
                        final String nameLigne = UtilsLoaderXml.loadString(ligneBalise, "name", this.myActionListener);
                        final DefinitionLine DefinitionLine = this.listLine.getLine(nameLigne);
                        final Element espaceBalise = this.findNode(hachureElement, "space", deleted);
                        if (espaceBalise != null) {
                            final double space = UtilsLoaderXml.loadDouble(espaceBalise, "value", this.myActionListener);
                            listHatchingElement.add(new HatchingElement(DefinitionLine, space));
                        } else {
                            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [space]");
                            this.myActionListener.log(message, "Error");
                            throw new LoadXmlFileException(message);
                        }
                    } else {
                        final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [line]");
                        this.myActionListener.log(message, "Error");
                        throw new LoadXmlFileException(message);
                    }
                }
                // The fill is added only after every element was read, so a definition that failed
                // never reaches listHatching.
                final FillHatching fillHatching = new FillHatching();
                fillHatching.setName(name);
                fillHatching.setAngle(angle);
                fillHatching.setColor(color);
                fillHatching.setDeleted(deleted);
                fillHatching.setDefinitionLines(listDefinitionLine);
                fillHatching.setHatchingElementList(listHatchingElement);
                this.listHatching.addFill(fillHatching);
            } else {
                final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [lines-hatch]");
                this.myActionListener.log(message, "Error");
                throw new LoadXmlFileException(message);
            }
        } else {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [lines-outside]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
        }
    }

    /**
     * Load the layers.
     *
     * @throws LoadXmlFileException
     * @throws InterruptedException 
     */
    private void loadLayers() throws LoadXmlFileException, InterruptedException {
        final Element documentElement = this.findNode(this.newDocument, "document", false);
        final Element lignesElement = this.findNode(documentElement, "layers", false);
        if (lignesElement != null) {
            this.loadLayers(lignesElement);
        } else {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [layers]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
        }
	}

    /**
     * Load the layers.
     *
     * @param layerElement the layers xml node.
     * @throws LoadXmlFileException
     * @throws InterruptedException 
     */
    private void loadLayers(final Element layerElement) throws LoadXmlFileException, InterruptedException  {
        final List<Node> listLayers = new ArrayList<>();
        this.findNodes(listLayers, layerElement, "layer", false);
    	// At least one [layer] node is required; an empty [layers] node is an error.
    	if (listLayers.size() > 0) {
            for (int i = 0; i < listLayers.size(); i++) {
            	// Cancellation is checked once per layer, before any work on that layer starts.
            	ThreadUtils.testInterrupt();
                final Element baliseLayer = (Element) listLayers.get(i);
                final String courant = UtilsLoaderXml.loadString(baliseLayer, "current", this.myActionListener);
                final Layer layer = this.document.createNewLayer();
                // A Vector is synchronized, which matters because several loader threads receive
                // this same list to add their elements.
                final List<IsAbstractElementDesign> listElement = new Vector<>();
                final List<Thread> listThread = new ArrayList<>();
                final List<Point2DDesign> listPoint2DDesign =  this.loadPoints(baliseLayer);
                // load only queues threads. They all share listPoint2DDesign and listElement, and
                // they are handed to treatThread between the two progress steps.
                this.load(listThread, listPoint2DDesign, listElement, baliseLayer);
                this.step();
                this.treatThread(listThread);
                this.step();
                // Points and elements are given to the layer only after treatThread has returned.
                layer.addPointListSpeed(listPoint2DDesign);
                layer.addElementListSpeed(listElement);
                // [current] must be "yes" or "no". The check runs only after the layer was created
                // and filled, and the value is compared case-sensitively.
                if (!courant.equals("no") && !courant.equals("yes")) {
                    final String message = TranslationGeneric.getInstance().translation("L'attribut [current] doit avoir pour valeur [yes|no]");
                    this.myActionListener.log(message, "Error");
                    throw new LoadXmlFileException(message);
                }
            }
    	} else {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [layer]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
    	}
	}

    /**
     * Load the line definitions of continuous line.
     *
     * @param continuousLineElement the xml node [line-continuous]
     * @throws LoadXmlFileException if error happens.
     */
    private void loadLineContinuous(final Element continuousLineElement) throws LoadXmlFileException {
        final String name = UtilsLoaderXml.loadString(continuousLineElement, "name", this.myActionListener);
        final double width = UtilsLoaderXml.loadDouble(continuousLineElement, "thickness", this.myActionListener);
        final Color color = UtilsLoaderXml.loadColor(continuousLineElement, "color", this.myActionListener);
        final boolean deleted = UtilsLoaderXml.loadBoolean(continuousLineElement, "delete", this.myActionListener);
        final DefinitionLine_Continuous Continuous = new DefinitionLine_Continuous(name, width, color, deleted);
        // Definitions are stored under their name. Arounds, hatch definitions, elements and array
        // borders find them later through listLine.getLine.
        this.listLine.addLine(Continuous);
    }

    /**
     * Loads the dot line definition.
     *
     * @param ligneBalise the xml node [line-dot]
     * @throws LoadXmlFileException
     */
    private void loadLineDot(final Element ligneBalise) throws LoadXmlFileException {
        final String name = UtilsLoaderXml.loadString(ligneBalise, "name", this.myActionListener);
        final double width = UtilsLoaderXml.loadDouble(ligneBalise, "thickness", this.myActionListener);
        final double line1 = UtilsLoaderXml.loadDouble(ligneBalise, "length-line-one", this.myActionListener);
        final double space = UtilsLoaderXml.loadDouble(ligneBalise, "space", this.myActionListener);
        final double line2 = UtilsLoaderXml.loadDouble(ligneBalise, "length-line-two", this.myActionListener);
        final Color color = UtilsLoaderXml.loadColor(ligneBalise, "color", this.myActionListener);
        final boolean deleted = UtilsLoaderXml.loadBoolean(ligneBalise, "delete", this.myActionListener);
        // Constructor order is thickness, first length, space, second length, then color and the
        // delete flag.
        final DefinitionLine_Dot Dot = new DefinitionLine_Dot(name, width, line1, space, line2, color, deleted);
        this.listLine.addLine(Dot);
    }

    /**
     * Loads line definitions.
     *
     * @throws LoadXmlFileException if error happens.
     */
    private void loadLines() throws LoadXmlFileException {
        final Element documentElement = this.findNode(this.newDocument, "document", false);
        final List<Node> listLigneBalise = new ArrayList<>();
        this.findNodes(listLigneBalise, documentElement, "lines", false);
        // Zero or one [lines] node is allowed. With none, listLine gets no definitions from this
        // file; more than one is an error.
        if (listLigneBalise.size() > 1) {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [lines]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
        } else {
            if (listLigneBalise.size() == 1) {
                this.loadLines((Element) listLigneBalise.get(0));
            }
        }
    }

    /**
     * Loads line definitions.
     *
     * @param lignesElement is the lignes XML main balise.
     * @throws LoadXmlFileException if error happens.
     */
    private void loadLines(final Element lignesElement) throws LoadXmlFileException {
        this.loadLinesContinuous(lignesElement);
        this.loadLinesDot(lignesElement);
    }

    /**
     * Load the line definitions of continuous type.
     *
     * @param continuLigneElement the xml node [lines]
     * @throws LoadXmlFileException if error happens.
     */
    private void loadLinesContinuous(final Element continuLigneElement) throws LoadXmlFileException {
        final List<Node> listContinusLignesPattern = new ArrayList<>();
        this.findNodes(listContinusLignesPattern, continuLigneElement, "line-continuous", false);
        for (int i = 0; i < listContinusLignesPattern.size(); i++) {
            this.loadLineContinuous((Element) listContinusLignesPattern.get(i));
        }
    }

    /**
     * Loads the line tirillés definitions.
     *
     * @param tirilleLigneElement the xml node [lines]
     * @throws LoadXmlFileException
     */
    private void loadLinesDot(final Element tirilleLigneElement) throws LoadXmlFileException {
        final List<Node> listTirillePattern = new ArrayList<>();
        this.findNodes(listTirillePattern, tirilleLigneElement, "line-dot", false);
        for (int i = 0; i < listTirillePattern.size(); i++) {
            this.loadLineDot((Element) listTirillePattern.get(i));
        }
    }

    /**
     * Load find the math design.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadMath(final List<Thread> listThread, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	final Element baliseMath = this.findNode(baliseParent, "math", false);
    	if (baliseMath != null) {
			// [math] is optional; no thread is queued when it is missing.
			listThread.add(this.loadMathDesignList(listAbstractElementDesign, baliseMath, listPointDesign));
    	}
    }

    /**
     * Load find the imag design.
     *
     * @param listThread the list thread
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadImag(final List<Thread> listThread, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	final Element baliseMath = this.findNode(baliseParent, "imag", false);
    	if (baliseMath != null) {
			// [imag] is optional; no thread is queued when it is missing.
			listThread.add(this.loadImagDesignList(listAbstractElementDesign, baliseMath, listPointDesign));
    	}
    }

    /**
     * Load math.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseMath the balise math
     * @param listPointDesign the list 2D design
     * @return the thread
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadMathDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseMath, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
		final LoadThreadMathList loadMathDesign = new LoadThreadMathList(this, baliseMath, listAbstractElementDesign);
        return new Thread(loadMathDesign);
    }

    /**
     * Load imag.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseImag the balise imag
     * @param listPointDesign the list 2D design
     * @return the thread
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadImagDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseImag, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
		final LoadThreadImagList loadImagDesign = new LoadThreadImagList(this, baliseImag, listAbstractElementDesign);
        return new Thread(loadImagDesign);
    }

    /**
     * Gets the point.
     *
     * @param balise the balise
     * @param nameAttribute the name attribute
     * @param listPointDesign the list point 2D design
     * @return the point
     * @throws LoadXmlFileException the load xml file exception
     */
    private Point2DDesign loadPoint(final Element balise, final String nameAttribute,
            final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        Point2DDesign point2DDesign = null;
        final String point = balise.getAttribute(nameAttribute);
        // getAttribute returns an empty string for a missing attribute, so absence and an empty
        // value give the same error here.
        if (! point.isEmpty()) {
            try {
                // The attribute holds a 1-based index into listPointDesign. "1" is the first
                // point, and both "0" and any value above the list size are rejected. A
                // non-integer such as "2.5" ends in the NumberFormatException branch below.
                final int nbPoint = Integer.parseInt(point);
                if (nbPoint > 0 && nbPoint <= listPointDesign.size()) {
                	point2DDesign = listPointDesign.get(nbPoint - 1);
                    // A null entry in the list is reported separately from an index outside the
                    // list.
                    if (point2DDesign == null) {
                        final String message = TranslationGeneric.getInstance().translation("Le point d'index [") + point + TranslationGeneric.getInstance().translation("] n'est pas défini.");
                        this.myActionListener	.log(message, "Error");
                        throw new LoadXmlFileException(message);
                    }
                } else {
                    final String message = TranslationGeneric.getInstance().translation("Le point d'index [") + point + TranslationGeneric.getInstance().translation("] ne fait pas partie de la liste de points.");
                	this.myActionListener	.log(message, "Error");
                    throw new LoadXmlFileException(message);
            	}
            } catch (NumberFormatException exception) {
                final String message = TranslationGeneric.getInstance().translation("La chaîne de caractères [") + point + TranslationGeneric.getInstance().translation("] ne représente pas un nombre entier.");
                this.myActionListener.log(message, "Error");
                throw new LoadXmlFileException(message);
            }
        } else {
            final String message = TranslationGeneric.getInstance().translation("L'attribut [point] n'est pas défini.");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
        }
        return point2DDesign;
    }

    /**
     * Load the 2D design point list.
     *
     * @param balisePoints  the xml node [points].
     * @return a list of 2D design point.
     * @throws LoadXmlFileException
     */
    private List<Point2DDesign> loadPointList(final Element balisePoints) throws LoadXmlFileException {
        final List<Point2DDesign> listPoint2DDesign = new ArrayList<>();
        final List<Node> listPoint = new ArrayList<>();
        this.findNodes(listPoint, balisePoints, "point", false);
        for (int i = 0; i < listPoint.size(); i++) {
        	final Element elementPoint = (Element) listPoint.get(i);
            final double x = UtilsLoaderXml.loadDouble(elementPoint, "x", this.myActionListener);
            final double y = UtilsLoaderXml.loadDouble(elementPoint, "y", this.myActionListener);
            final Point2D point = new Point2D(x, y);
            final Point2DDesign point2DDesign = new Point2DDesign(point);
            listPoint2DDesign.add(point2DDesign);
        }
        return listPoint2DDesign;
    }

    /**
     * Load the 2D design point list.
     *
     * @param balisePoints  the xml node [points].
     * @return a list of 2D design point.
     * @throws LoadXmlFileException
     * @throws InterruptedException 
     */
    private List<Point2DDesign> loadPointListThread(final Element balisePoints) throws LoadXmlFileException, InterruptedException {
        final List<Node> listPoint = new ArrayList<>();
        final List<Point2DDesign> listPoints = new ArrayList<>();
        this.findNodes(listPoint, balisePoints, "point", false);
        // A failure on one point, or a cancellation, ends the loop and is passed on to the
        // caller, so the load stops.
        try {
	        for (int i = 0; i < listPoint.size(); i++) {
	        	ThreadUtils.testInterrupt();
	        	listPoints.add(this.loadPointDesign((Element) listPoint.get(i)));
	        }
        } catch (LoadXmlFileException | InterruptedException exception) {
        	// Stops reading and passes the failure on.
        	throw exception;
        }
        return listPoints;
    }

	/**
	 * Loads the points.
	 *
	 * @param baliseParent the balise parent
	 * @return the points
	 * @throws LoadXmlFileException the load xml file exception
	 * @throws InterruptedException 
	 */
	private List<Point2DDesign> loadPoints(final Element baliseParent) throws LoadXmlFileException, InterruptedException {
		List<Point2DDesign> points = null;
    	// [points] is required: a missing node throws, while a node with no [point] child yields
    	// an empty list.
    	final Element baliseElements = this.findNode(baliseParent, "points", false);
    	if (baliseElements != null) {
    		points = this.loadPointListThread(baliseElements);
    	} else {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [points]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
    	}
		return points;
	}

    /**
     * Gets the rectangle.
     *
     * @param balise the balise
     * @return the rectangle
     * @throws LoadXmlFileException the load xml file exception
     */
    private Rectangle2D loadRectangle(final Element balise) throws LoadXmlFileException {
        Rectangle2D rectangle2D = null;
        final List<Node> listBaliseRectangle = new ArrayList<>();
        this.findNodes(listBaliseRectangle, balise, "rectangle", false);
        // At most one [rectangle] child is allowed; with none the method returns null.
        if (listBaliseRectangle.size() > 1) {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [rectangle]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
        } else {
        	if (listBaliseRectangle.size() == 1) {
        		rectangle2D = this.loadBaliseRectangle((Element) listBaliseRectangle.get(0));
        	}
        }
        return rectangle2D;
    }

    /**
     * Gets the segment.
     *
     * @param balise the balise
     * @param listPointDesign the list point 2D design
     * @return the segment
     * @throws LoadXmlFileException the load xml file exception
     */
    private Segment2D loadSegment(final Element balise, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	Segment2D segment2D = null;
        final Point2DDesign point2DDesignArc1 = this.loadPoint(balise, "point-1", listPointDesign);
        final Point2DDesign point2DDesignArc2 = this.loadPoint(balise, "point-2", listPointDesign);
        // Identical endpoints are rejected here, before Segment2D is built from them.
        if (!point2DDesignArc1.equals(point2DDesignArc2)) {
			try {
				segment2D = new Segment2D(point2DDesignArc1.getPoint(), point2DDesignArc2.getPoint());
			} catch (final NullVector2DException exception) {
	            throw new RuntimeException("Must never happens", exception);
			}
		} else {
			final String message = TranslationGeneric.getInstance().translation("Le segment est défini comme null.");
			this.myActionListener.log(message, "Error");
			throw new LoadXmlFileException(message);
		}
        return segment2D;
    }

    /**
     * Load segment design list.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseElements the balise elements
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadSegmentDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseElements, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        final LoadThreadSegmentDesignList loadSegment = new LoadThreadSegmentDesignList(this, baliseElements, listAbstractElementDesign, listPointDesign);
        return new Thread(loadSegment);
    }

    /**
     * Load segment list.
     *
     * @param baliseParent the balise parent
     * @param listPointDesign the list point 2D design
     * @param listOpenLine the list open line
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadSegmentList(final Element baliseParent, final List<Point2DDesign> listPointDesign, final IsLineList<AbstractLine<?>> listOpenLine) throws LoadXmlFileException {
    	final List<Node> listBaliseSegment = new ArrayList<>();
    	this.findNodes(listBaliseSegment, baliseParent, "segment", true);
        for (int i = 0; i < listBaliseSegment.size(); i++) {
        	final Element balise = (Element) listBaliseSegment.get(i);
        	final Segment2D segment2D = this.loadSegment(balise, listPointDesign);
        	listOpenLine.add(segment2D);
        }
    }

    /**
     * Gets the straight line.
     *
     * @param balise the balise
     * @param listPointDesign the list point 2D design
     * @return the straight line
     * @throws LoadXmlFileException the load xml file exception
     */
    private StraightLine2D loadStraightLine(final Element balise, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
		final Point2DDesign point2DDesign = this.loadPoint(balise, "point", listPointDesign);
		final Vector2D vector = this.loadVector(balise);
        return new StraightLine2D(point2DDesign.getPoint(), vector);
    }

    /**
     * Loads the straight line design list.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseElements the balise elements
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadStraightLineDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseElements, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        final LoadThreadStraightLineDesignList loadDimensionStraight = new LoadThreadStraightLineDesignList(this, baliseElements, listAbstractElementDesign, listPointDesign);
        return new Thread(loadDimensionStraight);
    }

    /**
     * Load straight line list.
     *
     * @param baliseParent the balise parent
     * @param listPointDesign the list point 2D design
     * @param listOpenLine the list open line
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadStraightLineList(final Element baliseParent, final List<Point2DDesign> listPointDesign, final IsLineList<AbstractLine<?>> listOpenLine) throws LoadXmlFileException {
    	final List<Node> listBaliseStraightLine = new ArrayList<>();
    	this.findNodes(listBaliseStraightLine, baliseParent, "straight-line", true);
        for (int i = 0; i < listBaliseStraightLine.size(); i++) {
        	final Element balise = (Element) listBaliseStraightLine.get(i);
        	final StraightLine2D straightLine2D = this.loadStraightLine(balise, listPointDesign);
        	listOpenLine.add(straightLine2D);
        }
    }

    /**
     * Gets the text.
     *
     * @param balise the balise
     * @return the text
     * @throws LoadXmlFileException the load xml file exception
     */
    private Text loadText(final Element balise) throws LoadXmlFileException {
        Text text = null;
        final List<Node> listBaliseText = new ArrayList<>();
        this.findNodes(listBaliseText, balise, "text", false);
        // At most one [text] child is allowed; with none the method returns null.
        if (listBaliseText.size() > 1) {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [text]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
        } else {
        	if (listBaliseText.size() == 1) {
        		text = this.loadBaliseText((Element) listBaliseText.get(0));
        	}
        }
        return text;
    }

    /**
     * Gets the text align.
     *
     * @param balise the balise
     * @param nameAttribute the name attribute
     * @return the text align (1 left, 2 right, 3 center, 4 justify)
     * @throws LoadXmlFileException the load xml file exception
     */
    private int loadTextAlign(final Element balise, final String nameAttribute) throws LoadXmlFileException {
    	int align = 1;
        final String textLine = balise.getAttribute(nameAttribute);
        if (textLine.isEmpty()) {
            final String message = TranslationGeneric.getInstance().translation("L'attribut [") + nameAttribute + TranslationGeneric.getInstance().translation("] n'est pas défini.");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
        } else {
    		// Case is ignored, so "center" and "CENTER" both give 3. The initial 1 is overwritten
    		// on every path that returns.
    		if (textLine.equalsIgnoreCase("LEFT")) {
    			align = 1;
    		} else if (textLine.equalsIgnoreCase("RIGHT")) {
    			align = 2;
    		} else if (textLine.equalsIgnoreCase("CENTER")) {
    			align = 3;
    		} else if (textLine.equalsIgnoreCase("JUSTIFY")) {
    			align = 4;
    		} else {
                final String message = TranslationGeneric.getInstance().translation("La valeur [") + textLine + TranslationGeneric.getInstance().translation("] n'est pas défini.");
                this.myActionListener.log(message, "Error");
                throw new LoadXmlFileException(message);
    		}
        }
        return align;
    }

    /**
     * Load text lines design list.
     *
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseElements the balise elements
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private Thread loadTextDesignList(final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseElements, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
        final LoadThreadTextList loadTextLine = new LoadThreadTextList(this, baliseElements, listAbstractElementDesign);
    	return new Thread(loadTextLine);    		
    }

    /**
     * Load text line list.
     *
     * @param listThread the list thread
     * @param listAbstractElementDesign the list abstract element design
     * @param baliseParent the balise parent
     * @param listPointDesign the list 2D design
     * @throws LoadXmlFileException the load xml file exception
     */
    private void loadTexts(final List<Thread> listThread, final List<IsAbstractElementDesign> listAbstractElementDesign, final Element baliseParent, final List<Point2DDesign> listPointDesign) throws LoadXmlFileException {
    	final Element baliseTexts = this.findNode(baliseParent, "texts", false);
    	if (baliseTexts != null) {
			listThread.add(this.loadTextDesignList(listAbstractElementDesign, baliseTexts, listPointDesign));
    	} else {
            final String message = TranslationGeneric.getInstance().translation("Erreur de traitement de la balise [texts]");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
    	}
    }

    /**
     * Gets the vector.
     *
     * @param balise the balise
     * @return the vector
     * @throws LoadXmlFileException the load xml file exception
     */
    private Vector2D loadVector(final Element balise) throws LoadXmlFileException {
    	Vector2D vector2D = null;
    	try {
    		final double x = UtilsLoaderXml.loadDouble(balise, "vector-x", this.myActionListener);
    		final double y = UtilsLoaderXml.loadDouble(balise, "vector-y", this.myActionListener);
			vector2D = new Vector2D(x, y);
		} catch (final NullVector2DException exception) {
            final String message = TranslationGeneric.getInstance().translation("Le vecteur est défini comme null.");
            this.myActionListener.log(message, "Error");
            throw new LoadXmlFileException(message);
		}
        return vector2D;
    }
    
    /**
     * Step.
     */
    private void step() {
    	// wait may be null, so progress steps are skipped when no callback was given.
    	if (this.wait != null) {
    		this.wait.step();
    	}
    }

    /**
     * Runs the loader threads. A load error that ended one of them is passed on.
     *
     * @param listThread the list thread
     * @throws LoadXmlFileException the load xml file exception
     * @throws InterruptedException
     */
    private void treatThread(final List<Thread> listThread) throws LoadXmlFileException, InterruptedException {
        final List<LoadXmlFileException> listError = new Vector<>();
        for (final Thread thread : listThread) {
            thread.setUncaughtExceptionHandler((t, e) -> {
                if (e.getCause() instanceof LoadXmlFileException) {
                    listError.add((LoadXmlFileException) e.getCause());
                } else {
                    t.getThreadGroup().uncaughtException(t, e);
                }
            });
        }
        ThreadUtils.treatThread(listThread, ThreadUtils.NBR_THREAD);
        if (!listError.isEmpty()) {
            throw listError.get(0);
        }
    }
}
