package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewAttributeText;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionStandard;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsColorBackGroundModify;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.interfaces.IsTextDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.element.text.Attributes;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.w3c.dom.Element;

/**        
 * It defines the 2D array.
 * 
 */
public class Array2DDesign extends ZoneRectangle2DDesign implements IsTextDesign, IsColorBackGroundModify, ImageObserver {

	/**         
     * Popup menu of the 2D array.
     */
    protected static PopupObject popupObject = null;
	
	/**         
     * Image to draw handler anchor point.
     */
    private static Image imag = null;
	
	/**        
     * The serial number.
     */
    private static final long serialVersionUID = -562341043548166223L;
	
	/**
	 * If true, we clicked with the key CTRL.
	 */
	private transient boolean bCTRL = false;
	
	/**
	 * If true, we clicked on the anchor for resizing at the horizontal.
	 */
	private transient boolean bResizeHor = false;
	
	/**
	 * If true, we clicked on the anchor for resizing at the vertical.
	 */
	private transient boolean bResizeVer = false;
	
	/**
	 * Previous design.
	 */
	private transient Array2DDesign clonePrec = null;
	
	/** 
	 * Heights.
     */
    private double heights[] = null;
	
	/**
	 * Number of columns.
	 */
	private int nbrColumn = 0;
	
	/**
	 * Number of lines.
	 */
	private int nbrLine = 0;
	
	/**
	 * Rank to draw handler resize.
	 */
	private transient int nRank = -1;
	
	/**
	 * The selected cells. Serialized with the cells, so a table pasted from the clipboard has them.
	 */
	private List<ArrayCell2DDesign> selectedCells = new ArrayList<ArrayCell2DDesign>();
	
	/**        
     * Array cell.
     */
	private ArrayCell2DDesign tab[][] = null;
	
	/** 
	 * Width.
     */
    private double widths[] = null;
	
	/**
	 * Constructor with parameters.
	 * 
	 * @param data                        data of the document
	 * @param nbrLine                     number of lines   
     * @param nbrColumn                   number of columns
	 * @param rectangle                   rectangle
	 * @param angle                       angle
	 * @throws NotPossibleException       must never happen
	 */
	public Array2DDesign(
			DocumentData data,
			int nbrLine,
			int nbrColumn,
			Rectangle2D rectangle,
			double angle) throws NotPossibleException  {
		super();
		
		this.rectangle = rectangle;
		this.angle = angle;
		this.objSelected = new IsObjectSelected();
		this.objSelected.setObject(this);
		// The popup is read here, so setPopupObject must run before tables are built; a later call
		// does not reach existing tables.
		this.objSelected.setPopupMenu(Array2DDesign.popupObject);
		
		initializeClipping(data);
		initializeClippingExactly(data);
	    
		// Zero lines or columns are refused; every rank mapping divides by nbrColumn.
		if (nbrLine == 0 || nbrColumn == 0) {
	    	throw new NotPossibleException();
	    }
	    
	    this.nbrLine = nbrLine;
	    this.nbrColumn = nbrColumn;
	    this.tab = new ArrayCell2DDesign[nbrLine][nbrColumn];
	    this.widths = new double[nbrColumn];
	    this.heights = new double[nbrLine];
	    
	    try {
	    	// The rectangle is split evenly; for example, 120 wide with 4 columns gives 30 per
	    	// column.
	    	double width = rectangle.getWidth() / nbrColumn;
	    	double height = rectangle.getHeight() / nbrLine;
	    	
	    	// Widths and heights must be filled before getPosRectangle and the size sums run,
	    	// since these read the arrays.
	    	for (int i=0; i<nbrLine; i++) {
	    		this.heights[i] = height;
	    	}
	    	for (int i=0; i<nbrColumn; i++) {
	    		this.widths[i] = width;
	    	}
	    	
		    for (int i=0; i<nbrLine; i++) {
	        	for (int j=0; j<nbrColumn; j++) {
	        		int rank = i * nbrColumn + j;
	        		List listRang = new ArrayList();
	        		listRang.add(rank);
	        		Point2D p = getPosRectangle(rectangle.getPointTopLeft(), i, j);
	        		double widthRec = getWidthRectangle(j, 1);
	        		double heightRec = getHeightRectangle(i, 1);
	        		Rectangle2D rec = new Rectangle2D(p.abscisse, p.ordonnee, widthRec, heightRec);
	        		this.tab[i][j] = new ArrayCell2DDesign(data, this, rec, 0, new NewAttributeText(), listRang);
	        	}
	        }
	    } catch (NullRectangle2DException nr) {
	    	// Must never happen
	    	throw new RuntimeException("Must never happens", nr);
	    }
	}
	
	/**        
	 * Sets the image to draw handler anchor point.
	 * 
	 * @param imag    image to draw handler anchor point
     */
    public static void setImage(Image imag)  {
    	Array2DDesign.imag = imag;
    }
	
	/**
	 * Sets the popup menu of the 2D array.
	 * 
	 * @param popupObject    popup menu of the 2D array (must be not null)
	 */
	public static void setPopupObject(PopupObject popupObject) {
		Array2DDesign.popupObject = popupObject;
	}
	
	/**
	 * Sets a border all.
	 * 
	 * @param data    data of the document 
	 */
	public void borderAll(DocumentData data) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			cell.setBorderAll(data);
		}
	}
	
	/**
	 * Sets a border around.
	 * 
	 * @param data    data of the document
	 * @return True, if border has changed
	 */
	public boolean borderAround(DocumentData data) {
		boolean bChanged = false;
		List<ArrayCell2DDesign> list = new ArrayList<ArrayCell2DDesign>();
		boolean bValidation = validateSelection(list);
		if (bValidation) {
			int minX = getPosCellsX(list);
			int minY = getPosCellsY(list);
			int maxX = getPosEndCellX(list);
			int maxY = getPosEndCellY(list);
			// Borders go on the outer slots of the box from the first cell to the greatest line
			// and column. A merged cell is called once for every slot it covers.
			for (int i=minY; i<=maxY; i++) {
				for (int j=minX; j<=maxX; j++) {
					ArrayCell2DDesign cell = tab[i][j];
					if (j == minX) {
						cell.borderLeft(data);
					}
					if (j == maxX) {
						cell.borderRight(data);
					}
					if (i == minY) {
						cell.borderTop(data);
					}
					if (i == maxY) {
						cell.borderBottom(data);
					}
				}
			}
			bChanged = true;
		}
		return bChanged;
	}
	
	/**
	 * Sets a border to the bottom. 
	 * 
	 * @param data    data of the document
	 * @return True, if border has changed
	 */
	public boolean borderBottom(DocumentData data) {
		boolean bChanged = false;
		List<ArrayCell2DDesign> list = new ArrayList<ArrayCell2DDesign>();
		boolean bValidation = validateSelection(list);
		if (bValidation) {
			int minX = getPosCellsX(list);
			int maxX = getPosEndCellX(list);
			int maxY = getPosEndCellY(list);
			for (int j=minX; j<=maxX; j++) {
				ArrayCell2DDesign cell = tab[maxY][j];
				cell.borderBottom(data);
			}
			bChanged = true;
		}
		return bChanged;
	}

	/**
	 * Sets a border to the left.
	 * 
	 * @param data    data of the document
	 */
	public boolean borderLeft(DocumentData data) {
		boolean bChanged = false;
		List<ArrayCell2DDesign> list = new ArrayList<ArrayCell2DDesign>();
		boolean bValidation = validateSelection(list);
		if (bValidation) {
			int minX = getPosCellsX(list);
			int minY = getPosCellsY(list);
			int maxY = getPosEndCellY(list);
			for (int i=minY; i<=maxY; i++) {
				ArrayCell2DDesign cell = tab[i][minX];
				cell.borderLeft(data);
			}
			bChanged = true;
		}
		return bChanged;
	}

	/**
	 * Sets a border to nothing.
	 */
	public void borderNone() {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			cell.setBorderNone();
		}
	}
	
	/**
	 * Sets a border to the right.
	 * 
	 * @param data    data of the document
	 */
	public boolean borderRight(DocumentData data) {
		boolean bChanged = false;
		List<ArrayCell2DDesign> list = new ArrayList<ArrayCell2DDesign>();
		boolean bValidation = validateSelection(list);
		if (bValidation) {
			int minY = getPosCellsY(list);
			int maxX = getPosEndCellX(list);
			int maxY = getPosEndCellY(list);
			for (int i=minY; i<=maxY; i++) {
				ArrayCell2DDesign cell = tab[i][maxX];
				cell.borderRight(data);
			}
			bChanged = true;
		}
		return bChanged;
	}
	
	/**
	 * Sets a border to the top.
	 * 
	 * @param data    data of the document
	 */
	public boolean borderTop(DocumentData data) {
		boolean bChanged = false;
		List<ArrayCell2DDesign> list = new ArrayList<ArrayCell2DDesign>();
		boolean bValidation = validateSelection(list);
		if (bValidation) {
			int minX = getPosCellsX(list);
			int minY = getPosCellsY(list);
			int maxX = getPosEndCellX(list);
			for (int j=minX; j<=maxX; j++) {
				ArrayCell2DDesign cell = tab[minY][j];
				cell.borderTop(data);
			}
			bChanged = true;
		}
		return bChanged;
	}
	
	/**
	 * Fusion or unfusion of cells.
	 * 
	 * @param data    data of the document
	 * @return True, if the fusion has suceeded
	 */
	public boolean cellFusion(DocumentData data) {
		boolean bValidation = false;
		List<ArrayCell2DDesign> list = new ArrayList<ArrayCell2DDesign>();
		bValidation = validateSelection(list);
		try {
			// A selection holding one merged cell splits it back. Each of its ranks gets a new
			// empty single-slot cell, so the merged cell's text and attributes are dropped.
			if (list.size() == 1 && list.get(0).isCellFusion()) {
				for (int rank : list.get(0).getCellList()) {
					int i = rank / this.nbrColumn;
					int j = rank % this.nbrColumn;
					List listRang = new ArrayList();
		    		listRang.add(rank);
		    		Point2D p = getPosRectangle(this.rectangle.getPointTopLeft(), i, j);
		    		double widthRec = getWidthRectangle(j, 1);
		    		double heightRec = getHeightRectangle(i, 1);
		    		Rectangle2D rec = new Rectangle2D(p.abscisse, p.ordonnee, widthRec, heightRec);
		    		this.tab[i][j] = new ArrayCell2DDesign(data, this, rec, 0, new NewAttributeText(), listRang);
				}
				updateCells(data);
			} else if (bValidation) {
				// Otherwise a valid selection becomes one cell covering the box from the first
				// cell to the greatest line and column. The new cell takes each selected cell's
				// first rank.
				List<Integer> listRang = getListRang(list);
				int debutX = getPosCellsX(list);
				int debutY = getPosCellsY(list);
				int finX = getPosEndCellX(list);
				int finY = getPosEndCellY(list);
				Rectangle2D rectangle = getRectangle(debutX, debutY, finX, finY);
				ArrayCell2DDesign cell = new ArrayCell2DDesign(data, this, rectangle, 0, new NewAttributeText(), listRang);
				setCell(cell);
				updateCells(data);
			}
		} catch (NullRectangle2DException ne) {
			// Must never happen
			throw new RuntimeException("Must never happens", ne);
		}
		// The return value is the validation result in both branches.
		return bValidation;
	}
	
	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#clone()
	 */
	public Object clone() {
		Object obj = null;
		
		Array2DDesign array = (Array2DDesign)super.clone();
		// The counts must be set before setCell, which maps ranks with the copy's nbrColumn. tab
		// is reallocated so the copy does not share slots with this table.
		array.nbrLine = this.nbrLine;
		array.nbrColumn = this.nbrColumn;
		array.tab = new ArrayCell2DDesign[this.nbrLine][this.nbrColumn];
		array.widths = this.widths.clone();
		array.heights = this.heights.clone();
		array.selectedCells = new ArrayList<ArrayCell2DDesign>();
		
		List<ArrayCell2DDesign> listCells = new ArrayList<ArrayCell2DDesign>();
		for (int i=0; i<this.nbrLine; i++) {
			for (int j=0; j<this.nbrColumn; j++) {
				ArrayCell2DDesign cell = this.tab[i][j];
				// Each distinct cell is cloned once and placed in all its slots, so a merged cell
				// stays a single object in the copy.
				if (!listCells.contains(cell)) {
					listCells.add(cell);
					ArrayCell2DDesign cellClone = (ArrayCell2DDesign)cell.clone();
					cellClone.setParent(array);
					array.setCell(cellClone);
					if (cellClone.isSelected()) {
						array.selectedCells.add(cellClone);
					}
				}
			}
		}
		return array;
	}
	
	/**
	 * Adds a column.
	 * 
	 * @param data           data of the document
	 * @param numColumn      column rank
	 */
	public void columnAdd(DocumentData data, int numColumn) {
		try {
			// The new column gets the average width. Example: 90 wide with 3 columns adds 30, so
			// the table becomes 120 wide.
			double widthAdd = this.rectangle.getWidth() / this.nbrColumn;
			ArrayCell2DDesign tabTmp[][] = this.tab;
			double widthsTmp[] = this.widths;
			this.tab = new ArrayCell2DDesign[this.nbrLine][this.nbrColumn + 1];
			this.widths = new double[this.nbrColumn + 1];
			List<ArrayCell2DDesign> listTmp = new ArrayList<ArrayCell2DDesign>();
			for (int i=0; i<this.nbrLine; i++) {
		    	for (int j=0; j<this.nbrColumn + 1; j++) {
		    		if (j == numColumn) {
		    			// The cell now at numColumn decides the new slot: if it is merged, the
		    			// merged cell is re-placed and spans the new column. Otherwise the slot
		    			// gets a new empty cell.
		    			ArrayCell2DDesign cell = tabTmp[i][j];
		    			this.widths[j] = widthAdd;
		    			if (!cell.isCellFusion()) {
		    				List listRang = new ArrayList();
			        		// The rank is built with the new column count, since the table will
			        		// have nbrColumn + 1 columns.
			        		listRang.add(j + i * (this.nbrColumn + 1));
			        		Point2D p = getPosRectangle(this.rectangle.getPointTopLeft(), i, j);
			        		Rectangle2D rec = new Rectangle2D(p.abscisse, p.ordonnee, widthAdd, this.heights[i]);
		    		    	this.tab[i][j] = new ArrayCell2DDesign(data, this, rec, 0, new NewAttributeText(), listRang);
		    			} else {
		    				if (!listTmp.contains(cell)) {
								listTmp.add(cell);
							}
		    			}
		    		} else if (j < numColumn) {
		    			ArrayCell2DDesign cell = tabTmp[i][j];
		    			this.widths[j] = widthsTmp[j];
		    			if (!cell.isCellFusion()) {
		    				cell.offsetAddColumn(this.nbrColumn, numColumn);
				    		this.tab[i][j] = cell;
		    			} else {
		    				if (!listTmp.contains(cell)) {
								listTmp.add(cell);
							}
		    			}
		    		} else if (j > numColumn) {
		    			ArrayCell2DDesign cell = tabTmp[i][j - 1];
		    			this.widths[j] = widthsTmp[j - 1];
		    			if (!cell.isCellFusion()) {
			    			cell.offsetAddColumn(this.nbrColumn, numColumn);
				    		this.tab[i][j] = cell;
		    			} else {
		    				if (!listTmp.contains(cell)) {
								listTmp.add(cell);
							}
		    			}
		    		}
		    	}
		    }
			this.nbrColumn += 1;
			// Cell fusion
			for (ArrayCell2DDesign cell : listTmp) {
				// The count was already incremented, so nbrColumn - 1 passes the same old count
				// that the unmerged cells received. setCell then places merged cells with the new
				// count.
				cell.offsetAddColumn(this.nbrColumn - 1, numColumn);
				setCell(cell);
			}
			updateCells(data);
			this.rectangle = new Rectangle2D(this.rectangle.getPointTopLeft().abscisse, this.rectangle.getPointTopLeft().ordonnee, this.rectangle.getWidth() + widthAdd, this.rectangle.getHeight());
			initializeClipping(data);
			initializeClippingExactly(data);
		} catch (NullRectangle2DException nr) {
	    	// Must never happen
	    	throw new RuntimeException("Must never happens", nr);
	    }
	}
	
	/**
	 * Deletes a column.
	 * 
	 * @param data           data of the document
	 * @param numColumn      column rank
	 */
	public void columnDelete(DocumentData data, int numColumn) {
		try {
			// The removed column's width is read before the arrays are replaced; it is taken off
			// the table width at the end.
			double width = this.widths[numColumn];
			ArrayCell2DDesign tabTmp[][] = this.tab;
			double widthsTmp[] = this.widths;
			this.tab = new ArrayCell2DDesign[this.nbrLine][this.nbrColumn - 1];
			this.widths = new double[this.nbrColumn - 1];
			List<ArrayCell2DDesign> listTmp = new ArrayList<ArrayCell2DDesign>();
			for (int i=0; i<this.nbrLine; i++) {
		    	for (int j=0; j<this.nbrColumn; j++) {
		    		if (j < numColumn) {
		    			ArrayCell2DDesign cell = tabTmp[i][j];
		    			this.widths[j] = widthsTmp[j];
		    			if (!cell.isCellFusion()) {
		    				cell.offsetDeleteColumn(this.nbrColumn, numColumn);
				    		this.tab[i][j] = cell;
		    			} else {
		    				if (!listTmp.contains(cell)) {
								listTmp.add(cell);
							}
		    			}
		    		} else if (j > numColumn) {
		    			ArrayCell2DDesign cell = tabTmp[i][j];
		    			this.widths[j - 1] = widthsTmp[j];
		    			if (!cell.isCellFusion()) {
		    				cell.offsetDeleteColumn(this.nbrColumn, numColumn);
				    		this.tab[i][j - 1] = cell;
		    			} else {
		    				if (!listTmp.contains(cell)) {
								listTmp.add(cell);
							}
		    			}
		    		}
		    	}
		    }
			this.nbrColumn -= 1;
			// Cell fusion
			for (ArrayCell2DDesign cell : listTmp) {
				// nbrColumn + 1 is the count before deletion, the same value the unmerged cells
				// received.
				cell.offsetDeleteColumn(this.nbrColumn + 1, numColumn);
				setCell(cell);
			}
			updateCells(data);
			this.rectangle = new Rectangle2D(this.rectangle.getPointTopLeft().abscisse, this.rectangle.getPointTopLeft().ordonnee, this.rectangle.getWidth() - width, this.rectangle.getHeight());
			initializeClipping(data);
			initializeClippingExactly(data);
		} catch (NullRectangle2DException nr) {
	    	// Must never happen
	    	throw new RuntimeException("Must never happens", nr);
	    }
	}
	
	/**
	 * Sets the column size.
	 * 
	 * @param data           data of the document
     * @param columnRank     the rank to resize
	 * @param dWidth         the width to resize
	 */
	public void columnSize(DocumentData data, int columnRank, double dWidth) {
		try {
			this.widths[columnRank] = dWidth;
		    // The table rectangle is rebuilt from all widths and heights with the same top-left,
		    // so the table grows or shrinks by the change.
		    this.rectangle = getRectangle(0, 0, this.nbrColumn - 1, this.nbrLine - 1);
			for (int i=0; i<this.nbrLine; i++) {
		    	for (int j=0; j<this.nbrColumn; j++) {
		    		ArrayCell2DDesign cell = this.tab[i][j];
		    		cell.update(data, this);
		    	}
		    }
			initializeClipping(data);
			initializeClippingExactly(data);
		} catch (NullRectangle2DException nr) {
	    	// Must never happen
	    	throw new RuntimeException("Must never happens", nr);
	    }
	}
	
	/**
	 * Returns the text, when it is created.
	 *   
	 * @return The text, when it is created
	 */
	public String createdText() {
		return TranslationGeneric.getInstance().translation("Le tableau a été créé.");
	}
	
	/**
	 * Deletes the array cells.
	 * 
	 * @param data    data of the document
	 */
	public void delete(DocumentData data) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			List rankList = cell.getCellList();
			// The empty cell keeps the ranks and rectangle, so a merged cell stays merged and only
			// its content is cleared.
			ArrayCell2DDesign cellEmpty = new ArrayCell2DDesign(data, this, cell.getRectangle(), 0, new NewAttributeText(), rankList);
			setCell(cellEmpty);
		}
	}
	
	/**
	 * Returns the text, when it is deleted.
	 *   
	 * @return The text, when it is deleted
	 */
	public String deletedText() {
		return TranslationGeneric.getInstance().translation("Le tableau a été supprimé.");
	}
	
	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#drawNormal(Graphics2D, RectangleClipping2D, Stroke, DocumentData, boolean, boolean)
	 */
	public void drawNormal(Graphics2D g2d, RectangleClipping2D clipping, Stroke stroke, DocumentData data, boolean selection, boolean framedMessage) {
		// Draw cells
		for (int i=0; i<this.nbrLine; i++) {
	    	for (int j=0; j<this.nbrColumn; j++) {
	    		ArrayCell2DDesign cell = this.tab[i][j];
	    		cell.draw(g2d, clipping, stroke, data, selection, false);
	    	}
	    }
	}
	
	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#drawSelected(Graphics2D, RectangleClipping2D, Stroke, DocumentData, boolean, boolean)
	 */
	public void drawSelected(Graphics2D g2d, RectangleClipping2D clipping, Stroke stroke, DocumentData data, boolean selection, boolean framedMessage) {
		super.drawSelected(g2d, clipping, stroke, data, selection, framedMessage);
		
		// Draw handler resize
		VisualizationParameters visuParam = data.getVisuParam();
		
		Point pos = visuParam.getPoint(this.rectangle.getPointBottomLeft());
	    int x = pos.x;
	    int y = pos.y;
	    // The image's top-left sits on the table's bottom-left corner, so the image lies below the
	    // table inside the area added by makeClipping.
	    g2d.drawImage(Array2DDesign.imag, x, y, this);
	}

	/**
	 * Returns the text, when it exists.
	 *   
	 * @return The text, when it exists
	 */
	public String existedText() {
		return TranslationGeneric.getInstance().translation("Le tableau existe déjà.");
	}
	
	/**
	 * Gets a cell where abscissa and ordinate are inside a point.
	 * 
	 *  @param posPoint           abscissa and ordinate of the point (must be not null)
	 *  @return The cell
	 */
	public ArrayCell2DDesign getCellInside(Point2D posPoint) {
		for (int i=0; i<this.nbrLine; i++) {
	    	for (int j=0; j<this.nbrColumn; j++) {
	    		ArrayCell2DDesign cell = this.tab[i][j];
	    		Rectangle2D rectangle = cell.rectangle;
	    		if (rectangle.inside(posPoint)) {
	    			return cell;
	    		}
	    	}
		}
		return null;
	}
	
	/**
	 * Gets the number of columns.
	 * 
	 * @return The number of columns
	 */
	public int getNbrColumn() {
		return this.nbrColumn;
	}
	
	/**
	 * Gets the number of lines.
	 * 
	 * @return The number of lines
	 */
	public int getNbrLine() {
		return this.nbrLine;
	}

	/**
	 * Gets the rectangle from line and column indexes.
	 * 
	 * @param columnStart    number of column
     * @param lineStart      number of line
     * @param columnEnd      number of column
     * @param lineEnd        number of line
	 * @return The rectangle
	 * @throws NullRectangle2DException
	 */
	public Rectangle2D getRectangle(int columnStart, int lineStart, int columnEnd, int lineEnd) throws NullRectangle2DException {
		// Start and end are inclusive. Example: widths {20, 30, 40} with columns 1 to 2 give a
		// width of 70 starting at left + 20.
		double dWidth = getWidthRectangle(columnStart, columnEnd - columnStart + 1);
		double dHeight = getHeightRectangle(lineStart, lineEnd - lineStart + 1);
		double posX = getPosRectangle(this.rectangle.getPointTopLeft(), lineStart, columnStart).abscisse;
		double posY = getPosRectangle(this.rectangle.getPointTopLeft(), lineStart, columnStart).ordonnee;
		return new Rectangle2D(posX, posY, dWidth, dHeight);
	}

	/* (non-Javadoc)
	 * @see ArrayCell2DDesign#homothety(DocumentData, Point2D, double, RectangleClipping2D)
	 */
	public Array2DDesign homothety(DocumentData data, Point2D center, double scale, RectangleClipping2D clipping) {
		Object obj = null;
		try {
			Rectangle2D rect1 = this.rectangle.homothety(center, scale);
			// The constructor splits the size evenly; the loops then overwrite it with the scaled
			// sizes. Example: widths {20, 40} with scale 0.5 become {10, 20}.
			Array2DDesign array = new Array2DDesign(data, this.nbrLine, this.nbrColumn, rect1, this.angle);
			for (int i=0; i<this.nbrColumn; i++) {
				array.widths[i] = this.widths[i] * scale;
			}
			for (int i=0; i<this.nbrLine; i++) {
				array.heights[i] = this.heights[i] * scale;
			}
			for (int i=0; i<this.nbrLine; i++) {
		    	for (int j=0; j<this.nbrColumn; j++) {
		    		array.tab[i][j] = this.tab[i][j].homothety(data, center, scale, clipping);
		    		array.tab[i][j].setParent(array);
		    	}
		    }
			array.setRank(getRank());
			return array;
		} catch (NotPossibleException no) {
			// Must never happen
	    	throw new RuntimeException("Must never happens", no);
		}
	}
	
	/* (non-Javadoc)
	 * @see IsInterfaceStraightDesign#homothety_X(DocumentData, Point2D, double, RectangleClipping2D)
	 */
	public IsInterfaceSelectedDesign homothety_X(DocumentData data, Point2D center, double scaleX, RectangleClipping2D clipping) {
		Object obj = null;
		try {
			Point2D topLeft = this.rectangle.getPointTopLeft();
			Point2D bottomRight = this.rectangle.getPointBottomRight();
			Point2D newTopLeft = topLeft.homothety(center, scaleX, 1);
			Point2D newBottomRight = bottomRight.homothety(center, scaleX, 1);
			Rectangle2D newRectangle = new Rectangle2D(newTopLeft, newBottomRight, true);
			Array2DDesign array = new Array2DDesign(data, this.nbrLine, this.nbrColumn, newRectangle, this.angle);
			for (int i=0; i<this.nbrColumn; i++) {
				array.widths[i] = this.widths[i] * scaleX;
			}
			for (int i=0; i<this.nbrLine; i++) {
				// Only widths scale here; heights are copied as they are.
				array.heights[i] = this.heights[i];
			}
			for (int i=0; i<this.nbrLine; i++) {
		    	for (int j=0; j<this.nbrColumn; j++) {
		    		array.tab[i][j] = (ArrayCell2DDesign)this.tab[i][j].homothety_X(data, center, scaleX, clipping);
		    		array.tab[i][j].setParent(array);
		    	}
		    }
			array.setRank(getRank());
			return array;
		} catch (NullRectangle2DException nr) {
	    	// Must never happen
	    	throw new RuntimeException("Must never happens", nr);
	    } catch (NotPossibleException no) {
			// Must never happen
	    	throw new RuntimeException("Must never happens", no);
		}
	}
		
	/* (non-Javadoc)
	 * @see IsInterfaceStraightDesign#homothety_Y(DocumentData, Point2D, double, RectangleClipping2D)
	 */
	public IsInterfaceSelectedDesign homothety_Y(DocumentData data, Point2D center, double scaleY, RectangleClipping2D clipping) {
		Object obj = null;
		try {
			Point2D topLeft = this.rectangle.getPointTopLeft();
			Point2D bottomRight = this.rectangle.getPointBottomRight();
			Point2D newTopLeft = topLeft.homothety(center, 1, scaleY);
			Point2D newBottomRight = bottomRight.homothety(center, 1, scaleY);
			Rectangle2D newRectangle = new Rectangle2D(newTopLeft, newBottomRight, true);
			Array2DDesign array = new Array2DDesign(data, this.nbrLine, this.nbrColumn, newRectangle, this.angle);
			for (int i=0; i<this.nbrColumn; i++) {
				// Only heights scale here; widths are copied as they are.
				array.widths[i] = this.widths[i];
			}
			for (int i=0; i<this.nbrLine; i++) {
				array.heights[i] = this.heights[i] * scaleY;
			}
			for (int i=0; i<this.nbrLine; i++) {
		    	for (int j=0; j<this.nbrColumn; j++) {
		    		array.tab[i][j] = (ArrayCell2DDesign)this.tab[i][j].homothety_Y(data, center, scaleY, clipping);
		    		array.tab[i][j].setParent(array);
		    	}
		    }
			array.setRank(getRank());
			return array;
		} catch (NullRectangle2DException nr) {
	    	// Must never happen
	    	throw new RuntimeException("Must never happens", nr);
	    } catch (NotPossibleException no) {
			// Must never happen
	    	throw new RuntimeException("Must never happens", no);
		}
	}
	
	/* (non-Javadoc)
	 * @see ImageObserver#imageUpdate(Image, int, int, int, int, int)
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		// Returning false tells the image source that this observer wants no further updates.
		return false;
	}

	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#initializeClippingExactly(DocumentData)
	 */
	public void initializeClippingExactly(DocumentData data) {
		setClippingExactly(this.rectangle.getClipping());
	}

	/* (non-Javadoc)
	 * @see IsAbstractElementDesign#keyPressed(KeyEvent, DocumentData)
	 */
	public boolean keyPressed(KeyEvent event, DocumentData data) {
		// bCTRL stays on while CTRL is held, also when another key is pressed.
		this.bCTRL = event.getKeyCode() == KeyEvent.VK_CONTROL || event.isControlDown();
		
		List<ArrayCell2DDesign> list = new ArrayList<ArrayCell2DDesign>();
		// Each cell gets the event once, even a merged cell met in several slots.
		for (int i=0; i<this.nbrLine; i++) {
			for (int j=0; j<this.nbrColumn; j++) {
				ArrayCell2DDesign cell = this.tab[i][j];
				if (!list.contains(cell)) {
					list.add(cell);
					cell.keyPressed(event, data);
				}
			}
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see IsAbstractElementDesign#keyReleased(KeyEvent, DocumentData)
	 */
	public boolean keyReleased(KeyEvent event, DocumentData data) {
		try {
			// Only releasing CTRL clears the flag; other releases keep it.
			this.bCTRL = event.getKeyCode() == KeyEvent.VK_CONTROL ? false : this.bCTRL;

			if (event.getKeyCode() == KeyEvent.VK_TAB || event.getKeyCode() == KeyEvent.VK_RIGHT) {
				goRight(data);
			} else if (event.getKeyCode() == KeyEvent.VK_LEFT) {
				goLeft(data);
			} else if (event.getKeyCode() == KeyEvent.VK_UP) {
				goUp(data);
			} else if (event.getKeyCode() == KeyEvent.VK_DOWN) {
				goDown(data);
			}
			
			List<ArrayCell2DDesign> list = new ArrayList<ArrayCell2DDesign>();
			for (int i=0; i<this.nbrLine; i++) {
				for (int j=0; j<this.nbrColumn; j++) {
					ArrayCell2DDesign cell = this.tab[i][j];
					if (!list.contains(cell)) {
						list.add(cell);
						cell.keyReleased(event, data);
					}
				}
			}
		} catch (NullRectangle2DException nr) {
			nr.printStackTrace();
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see IsAbstractElementDesign#keyTyped(KeyEvent, DocumentData)
	 */
	public boolean keyTyped(KeyEvent event, DocumentData data) {
		List<ArrayCell2DDesign> list = new ArrayList<ArrayCell2DDesign>();
		for (int i=0; i<this.nbrLine; i++) {
			for (int j=0; j<this.nbrColumn; j++) {
				ArrayCell2DDesign cell = this.tab[i][j];
				if (!list.contains(cell)) {
					list.add(cell);
					cell.keyTyped(event, data);
				}
			}
		}
		return true;
	}

	/**
	 * Adds a line.
	 * 
	 * @param data           data of the document
     * @param lineRank       line rank
	 */
	public void lineAdd(DocumentData data, int lineRank) {
		try {
			double heightAdd = this.rectangle.getHeight() / this.nbrLine;
			ArrayCell2DDesign tabTmp[][] = this.tab;
			double heightsTmp[] = this.heights;
			this.tab = new ArrayCell2DDesign[this.nbrLine + 1][this.nbrColumn];
			this.heights = new double[this.nbrLine + 1];
			List<ArrayCell2DDesign> listTmp = new ArrayList<ArrayCell2DDesign>();
			for (int i=0; i<this.nbrLine + 1; i++) {
		    	for (int j=0; j<this.nbrColumn; j++) {
		    		if (i == lineRank) {
		    			ArrayCell2DDesign cell = tabTmp[i][j];
		    			this.heights[i] = heightAdd;
		    			if (!cell.isCellFusion()) {
		    				List listRang = new ArrayList();
			        		// Adding a line keeps the column count, so the rank uses nbrColumn
			        		// unchanged.
			        		listRang.add(j + i * this.nbrColumn);
			        		Point2D p = getPosRectangle(this.rectangle.getPointTopLeft(), i, j);
		    		    	Rectangle2D rec = new Rectangle2D(p.abscisse, p.ordonnee, this.widths[j], heightAdd);
		    		    	this.tab[i][j] = new ArrayCell2DDesign(data, this, rec, 0, new NewAttributeText(), listRang);
		    			} else {
							if (!listTmp.contains(cell)) {
								listTmp.add(cell);
							}
						}
		    		} else if (i < lineRank) {
		    			ArrayCell2DDesign cell = tabTmp[i][j];
		    			this.heights[i] = heightsTmp[i];
		    			if (!cell.isCellFusion()) {
		    				cell.offsetAddLine(this.nbrColumn, lineRank);
				    		this.tab[i][j] = cell;
		    			} else {
							if (!listTmp.contains(cell)) {
								listTmp.add(cell);
							}
						}
		    		} else if (i > lineRank) {
		    			ArrayCell2DDesign cell = tabTmp[i - 1][j];
		    			this.heights[i] = heightsTmp[i - 1];
		    			if (!cell.isCellFusion()) {
		    				cell.offsetAddLine(this.nbrColumn, lineRank);
				    		this.tab[i][j] = cell;
		    			} else {
							if (!listTmp.contains(cell)) {
								listTmp.add(cell);
							}
						}
		    		}
		    	}
		    }
			this.nbrLine += 1;
			// Cell fusion
			for (ArrayCell2DDesign cell : listTmp) {
				cell.offsetAddLine(this.nbrColumn, lineRank);
				setCell(cell);
			}
			updateCells(data);
			this.rectangle = new Rectangle2D(this.rectangle.getPointTopLeft().abscisse, this.rectangle.getPointTopLeft().ordonnee, this.rectangle.getWidth(), this.rectangle.getHeight() + heightAdd);
			initializeClipping(data);
			initializeClippingExactly(data);
		} catch (NullRectangle2DException nr) {
	    	// Must never happen
	    	throw new RuntimeException("Must never happens", nr);
	    }
	}

	/**
	 * Deletes a line.
	 * 
	 * @param data           data of the document
     * @param lineRank       line rank
	 */
	public void lineDelete(DocumentData data, int lineRank) {
		try {
			// The removed line's height is read before the arrays are replaced; it is taken off
			// the table height at the end.
			double height = this.heights[lineRank];
			ArrayCell2DDesign tabTmp[][] = this.tab;
			double heightsTmp[] = this.heights;
			this.tab = new ArrayCell2DDesign[this.nbrLine - 1][this.nbrColumn];
			this.heights = new double[this.nbrLine - 1];
			List<ArrayCell2DDesign> listTmp = new ArrayList<ArrayCell2DDesign>();
			for (int i=0; i<this.nbrLine; i++) {
		    	for (int j=0; j<this.nbrColumn; j++) {
		    		if (i < lineRank) {
		    			ArrayCell2DDesign cell = tabTmp[i][j];
		    			this.heights[i] = heightsTmp[i];
		    			if (!cell.isCellFusion()) {
		    				cell.offsetDeleteLine(this.nbrColumn, lineRank);
				    		this.tab[i][j] = cell;
		    			} else {
							if (!listTmp.contains(cell)) {
								listTmp.add(cell);
							}
						}
		    		} else if (i > lineRank) {
		    			ArrayCell2DDesign cell = tabTmp[i][j];
		    			this.heights[i - 1] = heightsTmp[i];
		    			if (!cell.isCellFusion()) {
		    				cell.offsetDeleteLine(this.nbrColumn, lineRank);
				    		this.tab[i - 1][j] = cell;
		    			} else {
							if (!listTmp.contains(cell)) {
								listTmp.add(cell);
							}
						}
		    		}
		    	}
		    }
			this.nbrLine -= 1;
			// Cell fusion
			for (ArrayCell2DDesign cell : listTmp) {
				cell.offsetDeleteLine(this.nbrColumn, lineRank);
				setCell(cell);
			}
			updateCells(data);
			this.rectangle = new Rectangle2D(this.rectangle.getPointTopLeft().abscisse, this.rectangle.getPointTopLeft().ordonnee, this.rectangle.getWidth(), this.rectangle.getHeight() - height);
			initializeClipping(data);
			initializeClippingExactly(data);
		} catch (NullRectangle2DException nr) {
	    	// Must never happen
	    	throw new RuntimeException("Must never happens", nr);
	    }
	}
	
	/**
	 * Sets the line size.
	 * 
	 * @param data           data of the document
     * @param lineRank       line rank
	 * @param dHeight        the height to resize
	 */
	public void lineSize(DocumentData data, int lineRank, double dHeight) {
		try {
			this.heights[lineRank] = dHeight;
		    this.rectangle = getRectangle(0, 0, this.nbrColumn - 1, this.nbrLine - 1);
			for (int i=0; i<this.nbrLine; i++) {
		    	for (int j=0; j<this.nbrColumn; j++) {
		    		ArrayCell2DDesign cell = this.tab[i][j];
		    		cell.update(data, this);
		    	}
		    }
			initializeClipping(data);
			initializeClippingExactly(data);
		} catch (NullRectangle2DException nr) {
	    	// Must never happen
	    	throw new RuntimeException("Must never happens", nr);
	    } 
	}
	
	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#mouseClicked(MouseEvent, DocumentData)
	 */
	public boolean mouseClicked(MouseEvent event, DocumentData data) {
		boolean bVal = false;
		VisualizationParameters visuParam = data.getVisuParam();
        
        Point2D posPoint = visuParam.getPoint2D(event.getPoint());
        
        try {
			// It is the right button and we do not click with the key CTRL
			if (event.getButton() == MouseEvent.BUTTON3 && !this.bCTRL) {
	    		for (ArrayCell2DDesign cell : this.selectedCells) {
			    	if (cell.isSelected() && cell.rectangle.inside(posPoint)) {
			    		cell.mouseClicked(event, data);
			    		bVal = true;
			    		break;
			    	}
		    	}
			}
			
			// Otherwise
			if (!bVal) {
	    		if (event.getButton() == MouseEvent.BUTTON3) {
					bVal = super.mouseClicked(event, data);
				} else if (event.getButton() == MouseEvent.BUTTON1) {
					for (int i=0; i<this.nbrLine; i++) {
				    	for (int j=0; j<this.nbrColumn; j++) {
				    		ArrayCell2DDesign cell = this.tab[i][j];
				    		if (cell.rectangle.inside(posPoint)) {
				    			if (this.bCTRL && cell.isSelected()) {
			    					cell.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
			    					cell.setEditor(false);
			    					this.selectedCells.remove(cell);
			    				} else if (this.bCTRL && !cell.isSelected()) {
			    					if (!this.selectedCells.contains(cell)) {
				    					cell.setSelected(IsInterfaceSelectedDesign.SELECTED);
					    				this.selectedCells.add(cell);
				    				}
			    				} else {
			    					// Clearing before adding leaves a merged cell listed once even
			    					// though the loop meets it in every slot. Slots outside the
			    					// point are deselected at 1078, so only the clicked cell stays
			    					// selected.
			    					this.selectedCells.clear();
					    			cell.setSelected(IsInterfaceSelectedDesign.SELECTED);
				    				this.selectedCells.add(cell);
				    			}
				    		} else if (!this.bCTRL) {
				    			cell.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
				    			cell.setEditor(false);
				    			this.selectedCells.remove(cell);
				    		}
				    	}
				    }
					// If there is one selection, we can write in it
					if (this.selectedCells.size() == 1) {
						this.selectedCells.get(0).setEditor(true);
					} else if (this.selectedCells.size() > 1) {
						this.selectedCells.get(0).setEditor(false);
					}
					
                    // The repaint area is the table plus an 8-point border, so the handles around
                    // it are redrawn too.
                    RectangleClipping2D clipping = this.rectangle.getClipping();
                    clipping = clipping.addBorder(visuParam.getPointsInMillimeters(8));
                    
                    // Repaint zone
                    Rectangle r = data.getVisuParam().getRectangleInPoints(clipping);
                    data.getClientDoc().repaint(r);
				}
			}
		} catch (NullRectangle2DException nr) {
			nr.printStackTrace();
		}
		// Always returns false, even when a cell handled the click.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#mouseDragged(MouseEvent, DocumentData)
	 */
	public boolean mouseDragged(MouseEvent event, DocumentData data) {
		// Resizing runs only when the superclass did not handle the drag.
		boolean bVal = super.mouseDragged(event, data);
		if (!bVal) {
			if (this.bResizeHor) {
				treatResizeHor(data, this.nRank, event);
			}
			if (this.bResizeVer) {
				treatResizeVer(data, this.nRank, event);
			}
			bVal = bVal || this.bResizeHor || this.bResizeVer;
		}

		return bVal;
	}

	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#mouseMoved(MouseEvent, DocumentData)
	 */
	public boolean mouseMoved(MouseEvent event, DocumentData data) {
		boolean bVal = super.mouseMoved(event, data);
		if (!bVal) {
			VisualizationParameters visuParam = data.getVisuParam();
	        JPanel client = (JPanel)event.getSource();
	        
	        RectangleClipping2D clippingExactly = getClippingExactly();

	        Point2D posPoint = visuParam.getPoint2D(event.getPoint());
	        
			boolean move = isHandlerMove(posPoint, visuParam, clippingExactly);
			boolean resizeHor = isHandlerResizeHor(posPoint, visuParam, clippingExactly);
			// When several areas match, move wins over column resize, and column resize wins over
			// line resize.
			boolean resizeVer = isHandlerResizeVer(posPoint, visuParam, clippingExactly);
			if (move) {
				client.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			} else if (resizeHor) {
				client.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
			} else if (resizeVer){
				client.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
			}
			bVal = bVal || move || resizeHor || resizeVer;
		}

		return bVal;
	}
	
	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#mousePressed(MouseEvent, DocumentData)
	 */
	public boolean mousePressed(MouseEvent event, DocumentData data) {
		VisualizationParameters visuParam = data.getVisuParam();

        Point2D posPoint = visuParam.getPoint2D(event.getPoint());
        
        RectangleClipping2D clippingExactly = getClippingExactly();

		// Handlers are tried in a fixed order and the first match wins: rotate, the eight standard
		// handles numbered 1 to 8, move, then column border, then line border. The two resize
		// flags are stored whatever branch wins.
		boolean bVal = SelectionStandard.isHandlerRotate(posPoint, visuParam, clippingExactly);
		boolean topLeft = SelectionStandard.isHandlerTopLeft(posPoint, visuParam, clippingExactly);
		boolean topMiddle = SelectionStandard.isHandlerTopMiddle(posPoint, visuParam, clippingExactly);
		boolean topRight = SelectionStandard.isHandlerTopRight(posPoint, visuParam, clippingExactly);
		boolean bottomLeft = SelectionStandard.isHandlerBottomLeft(posPoint, visuParam, clippingExactly);
		boolean bottomMiddle = SelectionStandard.isHandlerBottomMiddle(posPoint, visuParam, clippingExactly);
		boolean bottomRight = SelectionStandard.isHandlerBottomRight(posPoint, visuParam, clippingExactly);
		boolean middleLeft = SelectionStandard.isHandlerMiddleLeft(posPoint, visuParam, clippingExactly);
		boolean middleRight = SelectionStandard.isHandlerMiddleRight(posPoint, visuParam, clippingExactly);
		boolean move = isHandlerMove(posPoint, visuParam, clippingExactly);
		this.bResizeHor = isHandlerResizeHor(posPoint, visuParam, clippingExactly);
		this.bResizeVer = isHandlerResizeVer(posPoint, visuParam, clippingExactly);
		if (bVal) {
			this.objSelected.rotateMousePressed(event, data);
		} else if (topLeft) {
			this.objSelected.draggedPressed(event, data, SelectionDraggedData.TOP_LEFT);
		} else if (topMiddle) {
			this.objSelected.draggedPressed(event, data, SelectionDraggedData.TOP_MIDDLE);
		} else if (topRight) {
			this.objSelected.draggedPressed(event, data, SelectionDraggedData.TOP_RIGHT);
		} else if (bottomLeft) {
			this.objSelected.draggedPressed(event, data, SelectionDraggedData.BOTTOM_LEFT);
		} else if (bottomMiddle) {
			this.objSelected.draggedPressed(event, data, SelectionDraggedData.BOTTOM_MIDDLE);
		} else if (bottomRight) {
			this.objSelected.draggedPressed(event, data, SelectionDraggedData.BOTTOM_RIGHT);
		} else if (middleLeft) {
			this.objSelected.draggedPressed(event, data, SelectionDraggedData.MIDDLE_LEFT);
		} else if (middleRight) {
			this.objSelected.draggedPressed(event, data, SelectionDraggedData.MIDDLE_RIGHT);
		} else if (move) {
			this.objSelected.moveMousePressed(event, data);
		} else if (this.bResizeHor) {
			// nRank is the border index that mouseDragged and mouseReleased pass on. The selection
			// data names this element as the one to replace.
			this.nRank = getRankResizeHor(posPoint, visuParam, clippingExactly);
			SelectionData selectionData = new SelectionData();
			selectionData.setElement(this);
			this.objSelected.setSelectionData(data, selectionData);
		} else if (this.bResizeVer) {
			this.nRank = getRankResizeVer(posPoint, visuParam, clippingExactly);
			SelectionData selectionData = new SelectionData();
			selectionData.setElement(this);
			this.objSelected.setSelectionData(data, selectionData);
		}

		bVal = this.bResizeVer || this.bResizeHor || bVal || move ||
				topLeft || topMiddle || topRight || bottomLeft || bottomMiddle || bottomRight || middleLeft || middleRight;
		return bVal;
	}

	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#mouseReleased(MouseEvent, DocumentData)
	 */
	public boolean mouseReleased(MouseEvent event, DocumentData data) {
		IsInterfaceSelectedDesign newElement;
		
		boolean bVal = super.mouseReleased(event, data);
		if (!bVal) {
			bVal = this.bResizeHor || this.bResizeVer;
			
			// Ends a drag: the last preview replaces the old element in the document. It relies on
			// the selection data set in mousePressed. nRank and clonePrec are reset so the next
			// drag starts clean.
			if (this.bResizeHor) {
				treatResizeHor(data, this.nRank, event);
				
				SelectionData selectionData = this.objSelected.getSelectionData();
				newElement = selectionData.getElementToDraw();
				IsInterfaceSelectedDesign objSelectedOld = selectionData.getElement();
		    	this.objSelected.setNewObject(data, newElement);
		        this.objSelected.setSelectionData(data, null);
		    	
		    	IsElementDesignList elementListOld = objSelectedOld.getElementList();
		        IsElementDesignList elementListNew = newElement.getElementList();
		        
		        Document document = data.getDocument();
		        document.deleteSimpleElementList(elementListOld, data);
		        document.replaceElement(elementListNew, data);
		        document.clippDocument(data.getVisuParam());
			    
			    this.bResizeHor = false;
			    this.nRank = -1;
			 	this.clonePrec = null;
			}
			if (this.bResizeVer) {
				treatResizeVer(data, this.nRank, event);
				
				SelectionData selectionData = this.objSelected.getSelectionData();
				newElement = selectionData.getElementToDraw();
				IsInterfaceSelectedDesign objSelectedOld = selectionData.getElement();
		    	this.objSelected.setNewObject(data, newElement);
		        this.objSelected.setSelectionData(data, null);
		    	
		    	IsElementDesignList elementListOld = objSelectedOld.getElementList();
		        IsElementDesignList elementListNew = newElement.getElementList();
		        
		        Document document = data.getDocument();
		        document.deleteSimpleElementList(elementListOld, data);
		        document.replaceElement(elementListNew, data);
		        document.clippDocument(data.getVisuParam());
			    
			    this.bResizeVer = false;
			    this.nRank = -1;
			 	this.clonePrec = null;
			}
		}
		
		return bVal;
	}
	
	/**
	 * Returns the text, when it is not created.
	 *   
	 * @return The text, when it is not created
	 */
	public String notCreatedText() {
		return TranslationGeneric.getInstance().translation("Le tableau ne peut pas être créé.");
	}
	
	/**
	 * Returns the text, when it is not deleted.
	 *   
	 * @return The text, when it is not deleted
	 */
	public String notDeletedText() {
		return TranslationGeneric.getInstance().translation("Le tableau ne peut pas être supprimé.");
	}
	
	/**
	 * Returns the text, when it does not exist.
	 *   
	 * @return The text, when it does not exist
	 */
	public String notExistedText() {
		return TranslationGeneric.getInstance().translation("Le tableau n'existe pas.");
	}
	
	/**
	 * Replaces a zone in a list.
	 * 
	 * @param document      The document
	 * @param list          The current list
	 * @param data          The data of the document
	 */
	public void replaceAdd(Document document, IsElementDesignList<IsAbstractElementDesign> list, DocumentData data) {
		document.replaceElement(this, list, data);
	}
	
	/* (non-Javadoc)
	 * @see IsInterfaceElementDesign#rotate(DocumentData, Point2D, double, RectangleClipping2D)
	 */
	public ZoneRectangle2DDesign rotate(DocumentData data, Point2D posCenter, double dTheta, RectangleClipping2D clippingDefinition) {
		// A table does not turn: it is handed back as it is, so the transforms keep it.
		return this;
	}
	
	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#save(org.w3c.dom.Document, Element, List)
	 */
	public void save(org.w3c.dom.Document document, Element zoneX, List<Point2D> listPoint) {
		Element array = document.createElement("array");
        array.setAttribute("angle", Double.toString(this.angle));
        array.setAttribute("nbr-column", Integer.toString(this.nbrColumn));
        array.setAttribute("nbr-line", Integer.toString(this.nbrLine));
        array.setAttribute("rank-print", Integer.toString(getRank()));
        
        Element newRectangle = document.createElement("rectangle");
        newRectangle.setAttribute("x", Double.toString(this.rectangle.getPointTopLeft().abscisse));
        newRectangle.setAttribute("y", Double.toString(this.rectangle.getPointTopLeft().ordonnee));
        newRectangle.setAttribute("width", Double.toString(this.rectangle.getWidth()));
        newRectangle.setAttribute("height", Double.toString(this.rectangle.getHeight()));
        array.appendChild(newRectangle);
        
        Element cells = document.createElement("cells");
        // One cell element is written per slot, with that slot's column width and line height. A
        // merged cell is saved once for every slot it covers.
        for (int i=0; i<this.nbrLine; i++) {
	    	for (int j=0; j<this.nbrColumn; j++) {
	    		Element cell = document.createElement("cell");
	    		cell.setAttribute("width", Double.toString(this.widths[j]));
	    		cell.setAttribute("height", Double.toString(this.heights[i]));
	    		ArrayCell2DDesign design = this.tab[i][j];
		    	design.save(document, cell, listPoint);
	    		cells.appendChild(cell);
	    	}
	    }
        array.appendChild(cells);
        zoneX.appendChild(array);
	}

	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#scale(DocumentData, Point2D, double, RectangleClipping2D)
	 */
	public Array2DDesign scale(DocumentData data, Point2D posPoint, double dFactor, RectangleClipping2D clipping) {
		Object obj = null;
		Array2DDesign array = (Array2DDesign)clone();
		Point2D centre = array.rectangle.getCenter();
        // Only the centre is moved as a homothety of factor dFactor about posPoint would move it;
        // the size is unchanged. Example: centre (10, 10), point (0, 0), factor 2 gives a shift of
        // (10, 10).
        Point2D newCenter = centre.homothety(posPoint, dFactor, dFactor);
        RectangleClipping2D rectangle = data.getVisuParam().getDocumentDefinition().getRectangleDefinition();
        return array.translation(data, newCenter.abscisse - centre.abscisse, newCenter.ordonnee - centre.ordonnee, rectangle);
	}

	/**         
     * Selects a cell.
     * 
     * @param clipping             The clipping selection
     * @param bLineIntersected     If true, the selection is done only on the intersected lines
     * @return True, if the clipping is not in empty space
     */
	public boolean selectCell(RectangleClipping2D clipping, boolean bLineIntersected) {
		if (this.selectedCells.size() > 0) {
			selectClear();
		}
		for (int i=0; i<this.nbrLine; i++) {
	    	for (int j=0; j<this.nbrColumn; j++) {
	    		ArrayCell2DDesign cell = this.tab[i][j];
	    		RectangleClipping2D cellClipping = cell.getClipping();
	    		if (cellClipping != null) {
	    			// With bLineIntersected, any cell the clipping touches is selected; otherwise
	    			// only cells fully inside it are. Cells without a clipping are skipped.
	    			if ((!bLineIntersected && clipping.inside(cellClipping)) || (bLineIntersected && clipping.isDraw(cellClipping))) {
	    				cell.setSelected(IsInterfaceSelectedDesign.SELECTED);
	    				this.selectedCells.add(cell);
	    			}
	    		}
	    	}
		}
		
		// If there is one selection, we can write in it
		if (this.selectedCells.size() == 1) {
			this.selectedCells.get(0).setEditor(true);
		} else if (this.selectedCells.size() > 1) {
			for (ArrayCell2DDesign cell : this.selectedCells) {
				cell.setEditor(false);
			}
		}
    	return this.selectedCells.size() > 0;
	}

	/**
	 * Returns the text, when it is found.
	 *   
	 * @return The text, when it is found
	 */
	public String selectedText() {
		return TranslationGeneric.getInstance().translation("Le tableau a été trouvé.");
	}
	
	/**
	 * Sets the cell.
	 * 
	 * @param cell                  the cell
	 */
	public void setCell(ArrayCell2DDesign cell) {
		// A cell is written into every slot named by its ranks, so a merged cell is the same
		// object in several slots. This is why most loops skip cells already seen. Rank maps to
		// line rank / nbrColumn and column rank % nbrColumn; with 3 columns, rank 7 is line 2,
		// column 1. nbrColumn must already hold the current column count.
		for (int rank : cell.getCellList()) {
			int i = rank / this.nbrColumn;
			int j = rank % this.nbrColumn;
			this.tab[i][j] = cell;
		}
	}
	
	/**
	 * Sets the color.
	 * 
	 * @param colorText          color of the text
	 */
	public void setColor(Color colorText) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			cell.setColor(colorText);
		}
	}
	
	/* (non-Javadoc)
	 * @see IsColorBackGroundModify#setColorBackGround(Color)
	 */
	public void setColorBackGround(Color background) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			cell.setColorBackGround(background);
		}
	}
	
	/* (non-Javadoc)
	 * @see IsTextDesign#setFont(DocumentData, String)
	 */
	public void setFont(DocumentData data, String font) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			Attributes attribut = cell.getText().getDefaultAttributes();
			attribut.setFont(font);
		}
	}
	
	/* (non-Javadoc)
	 * @see IsElementDesign#setSelected(int)
	 */
	public void setSelected(int status) {
		super.setSelected(status);
		// Deselecting the table also clears every cell's selection and editor.
		if (status == IsInterfaceSelectedDesign.SELECTED_NO) {
			selectClear();
		}
	}
	
	/* (non-Javadoc)
	 * @see IsTextDesign#setSizeFont(DocumentData, double)
	 */
	public void setSizeFont(DocumentData data, double dSize) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			Attributes attribut = cell.getText().getDefaultAttributes();
			attribut.setSize(dSize);
		}
	}
	
	/**
	 * Sets the text transparency.
	 * 
	 * @param data                data of the document
	 * @param transparency        transparency
	 */
	public void setTransparency(DocumentData data, double transparency) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			// Each selected cell is replaced in all its slots by a modified copy, then every cell
			// is laid out again.
			ArrayCell2DDesign newCell = (ArrayCell2DDesign)cell.clone();
			newCell.setTransparency(transparency);
			setCell(newCell);
		}
		updateCells(data);
	}

	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#symetry(DocumentData, StraightLine2D)
	 */
	public ZoneRectangle2DDesign symetry(DocumentData data, StraightLine2D line) {
		// A table is not mirrored: it is handed back as it is.
		return this;
	}
	
	/* (non-Javadoc)
	 * @see IsInterfaceStraightDesign#symetryStaightLine(DocumentData, IsInterfaceStraightDesign, RectangleClipping2D)
	 */
	public IsInterfaceSelectedDesign symetryStaightLine(DocumentData data, IsInterfaceStraightDesign straightLine, RectangleClipping2D clipping) {
		// A table is not mirrored: it is handed back as it is.
		return this;
	}
	
	/* (non-Javadoc)
	 * @see IsTextDesign#textAlignCenter(DocumentData)
	 */
	public void textAlignCenter(DocumentData data) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			cell.getText().setAlign(3);
		}
	}

	/* (non-Javadoc)
	 * @see IsTextDesign#textAlignJustify(DocumentData)
	 */
	public void textAlignJustify(DocumentData data) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			cell.getText().setAlign(4);
		}
	}
	
	/* (non-Javadoc)
	 * @see IsTextDesign#textAlignLeft(DocumentData)
	 */
	public void textAlignLeft(DocumentData data) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			cell.getText().setAlign(1);
		}
	}
	
	/* (non-Javadoc)
	 * @see IsTextDesign#textAlignRight(DocumentData)
	 */
	public void textAlignRight(DocumentData data) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			cell.getText().setAlign(2);
		}
	}
	
	/* (non-Javadoc)
	 * @see IsTextDesign#textBold(DocumentData)
	 */
	public void textBold(DocumentData data) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			Attributes attribut = cell.getText().getDefaultAttributes();
			attribut.setBold(!attribut.isBold());
		}
	}

	/* (non-Javadoc)
	 * @see IsTextDesign#textItalic(DocumentData)
	 */
	public void textItalic(DocumentData data) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			Attributes attribut = cell.getText().getDefaultAttributes();
			attribut.setItalic(!attribut.isItalic());
		}
	}

	/* (non-Javadoc)
	 * @see IsTextDesign#textUnderline(DocumentData)
	 */
	public void textUnderline(DocumentData data) {
		for (ArrayCell2DDesign cell : this.selectedCells) {
			Attributes attribut = cell.getText().getDefaultAttributes();
			attribut.setUnderline(!attribut.isUnderline());
		}
	}

	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#translation(DocumentData, double, double, RectangleClipping2D)
	 */
	public Array2DDesign translation(DocumentData data, double dx, double dy, RectangleClipping2D clipping) {
		Object obj = null;
		try {
			Rectangle2D newRectangle2D = this.rectangle.translation(dx, dy);
			// The constructor splits the size evenly; the copied widths and heights then restore
			// the real layout.
			Array2DDesign array = new Array2DDesign(data, this.nbrLine, this.nbrColumn, newRectangle2D, this.angle);
			for (int i=0; i<this.nbrColumn; i++) {
				array.widths[i] = this.widths[i];
			}
			for (int i=0; i<this.nbrLine; i++) {
				array.heights[i] = this.heights[i];
			}
			for (int i=0; i<this.nbrLine; i++) {
		    	for (int j=0; j<this.nbrColumn; j++) {
		    		array.tab[i][j] = (this.tab[i][j]).translation(data, dx, dy, clipping);
		    		array.tab[i][j].setParent(array);
		    	}
		    }
			array.setRank(getRank());
			return array;
		} catch (NotPossibleException np) {
			// Must never happen
	    	throw new RuntimeException("Must never happens", np);
		}
	}
	
	/* (non-Javadoc)
	 * @see ZoneRectangle2DDesign#makeClipping(DocumentData)
	 */
	protected RectangleClipping2D makeClipping(DocumentData data) {
		VisualizationParameters visuParam = data.getVisuParam();
		RectangleClipping2D clippingDefinition = this.rectangle.getClipping();
		// imag must have been set with setImage before any clipping is made. The clipping is
		// stretched down by the image height and is at least the image width, because the handle
		// image hangs below the table. Example: a 100x40 point table with a 16x16 image gives
		// 100x56.
		int widthImage = imag.getWidth(this);
		int heightImage = imag.getHeight(this);
		Rectangle rectangle = visuParam.getRectangleInPoints(clippingDefinition);
		int endX = widthImage > rectangle.width ?  widthImage : rectangle.width;
		int endY = rectangle.height + heightImage;
		return visuParam.getRectangleClipping2D(new Rectangle(rectangle.x, rectangle.y, endX, endY));
	}
	
	/**
	 * Gets the height of a rectangle.
	 * 
	 * @param lineRank         line rank
	 * @param lineNbr          number of the line
	 * @return The height
	 */
	private double getHeightRectangle(int lineRank, int lineNbr) {
		// Sums lineNbr heights from lineRank; a lineNbr of 0 gives 0.
		double dVal = 0;
		for (int i=lineRank; i<lineRank + lineNbr; i++) {
			dVal += this.heights[i];
		}
		return dVal;
	}
	
	/**
	 * Returns list of ranks num.
	 * 
	 * @param listCells        cells
	 * @return The list of ranks
	 */
	private List<Integer> getListRang(List<ArrayCell2DDesign> listCells) {
		List<Integer> listRang = new ArrayList<Integer>();
		for (ArrayCell2DDesign cell : listCells) {
			// Only the first rank of each cell is kept, so a merged cell adds a single rank.
			int rank = cell.getCellList().get(0);
			listRang.add(rank);
		}
		return listRang;
	}
	
	/**
	 * Returns the abscissa of the first point.
	 * 
	 * @param listCells        cells
	 * @return The abscissa of the first point
	 */
	private int getPosCellsX(List<ArrayCell2DDesign> listCells) {
		// Relies on the row-major order built by validateSelection, so the first entry is the
		// top-left cell. Only that cell's first rank is read.
		int cell = listCells.get(0).getCellList().get(0);
		return cell % this.nbrColumn;
	}
	
	/**
	 * Returns the ordinate of the first point.
	 * 
	 * @param listCells        cells
	 * @return The ordinate of the first point
	 */
	private int getPosCellsY(List<ArrayCell2DDesign> listCells) {
		int cell = listCells.get(0).getCellList().get(0);
		return cell / this.nbrColumn;
	}
	
	/**
	 * Returns the greatest column index of the cells.
	 * 
	 * @param listCells        cells
	 * @return The greatest column index of the cells
	 */
	private int getPosEndCellX(List<ArrayCell2DDesign> listCells) {
		int numX = 0;
		for (ArrayCell2DDesign cell : listCells) {
			// Only each cell's first rank counts, so parts of a merged cell past that rank do not
			// widen the result.
			int cellListRank = cell.getCellList().get(0);
			int numTmp = cellListRank % this.nbrColumn;
			if (numTmp > numX) {
				numX = numTmp;
			}
		}
		return numX;
	}
	
	/**
	 * Returns the greatest line index of the cells.
	 * 
	 * @param listCells        cells
	 * @return The greatest line index of the cells
	 */
	private int getPosEndCellY(List<ArrayCell2DDesign> listCells) {
		int numY = 0;
		for (ArrayCell2DDesign cell : listCells) {
			int cellListRank = cell.getCellList().get(0);
			int numTmp = cellListRank / this.nbrColumn;
			if (numTmp > numY) {
				numY = numTmp;
			}
		}
		return numY;
	}
	
	/**
	 * Gets the position of a rectangle.
	 * 
	 * @param point             position
	 * @param lineRank          line rank
	 * @param columnRank        column rank
	 * @return The position of the rectangle
	 */
	private Point2D getPosRectangle(Point2D point, int lineRank, int columnRank) {
		// Columns grow to the right and lines grow downward with decreasing ordinate. Example:
		// widths {20, 30}, heights {10, 15}, top-left (0, 100); line 1, column 1 starts at (20,
		// 90).
		double width = 0;
		double height = 0;
		for (int i=0; i<lineRank; i++) {
			height += this.heights[i];
		}
		for (int i=0; i<columnRank; i++) {
			width += this.widths[i];
		}
		return new Point2D(point.abscisse + width, point.ordonnee - height);
	}
	
	/**
	 * Gets the column rank to resize.
	 * 
	 * @param point               position of the point
	 * @param visuParam           parameters of the visualization
	 * @param clipping            the clipping
	 * @return The column rank to resize
	 */
	private int getRankResizeHor(Point2D point, VisualizationParameters visuParam, RectangleClipping2D clipping) {
		int rank = -1;
		// Borders count only inside the table and outside every cell shrunk by 1, so clicks well
		// inside a cell never start a resize.
		if (this.rectangle.inside(point) && isNotInCells(point)) {
		    double x = clipping.getPointTopLeft().abscisse;
		    double dimHandler = visuParam.getPointsInMillimeters(8);
		    // Rank i is the border left of column i; rank widths.length is the right edge.
		    // Example: clipping left at 10, widths {20, 30}: borders at 10, 30 and 60 give ranks
		    // 0, 1 and 2. A point hits a border within half the handler size on either side. The
		    // first match wins, and -1 means no border.
		    for (int i=0; i<=this.widths.length; i++) {
		    	if (i > 0) {
		    		x += this.widths[i - 1];
		    	}
		    	if (point.abscisse > x - dimHandler / 2 && point.abscisse < x + dimHandler / 2) {
		    		rank = i;
		    		break;
		    	}
		    }
		}
		return rank;
	}
	
	/**
	 * Gets the line rank to resize.
	 * 
	 * @param point               position of the point
	 * @param visuParam           parameters of the visualization
	 * @param clipping            the clipping
	 * @return The line rank to resize
	 */
	private int getRankResizeVer(Point2D point, VisualizationParameters visuParam, RectangleClipping2D clipping) {
		int rank = -1;
		if (this.rectangle.inside(point) && isNotInCells(point)) {
			double y = clipping.getPointTopLeft().ordonnee;
			double dimHandler = visuParam.getPointsInMillimeters(8);
			// Same scheme downward: rank 0 is the top edge, rank heights.length is the bottom
			// edge, and each step subtracts a line height from the ordinate.
			for (int i=0; i<=this.heights.length; i++) {
				if (i > 0) {
					y -= this.heights[i - 1];
				}
				if (point.ordonnee > y - dimHandler / 2 && point.ordonnee < y + dimHandler / 2) {
		    		rank = i;
		    		break;
		    	}
		    }
		}
		return rank;
	}
	
	/**
	 * Gets the width of a rectangle.
	 * 
	 * @param columnRank         column rank
	 * @param columnNbr          number of the column
	 * @return The width
	 */
	private double getWidthRectangle(int columnRank, int columnNbr) {
		double dVal = 0;
		for (int i=columnRank; i<columnRank + columnNbr; i++) {
			dVal += this.widths[i];
		}
		return dVal;
	}
	
	/**
	 * Goes down.
	 * 
	 * @param data           data of the document
	 * @throws NullRectangle2DException must never happen
	 */
	private void goDown(DocumentData data) throws NullRectangle2DException {
		if(this.selectedCells.size() == 1) {
			ArrayCell2DDesign cell = this.selectedCells.get(0);
			List listRang = cell.getCellList();
			int tabRang = -1;
			if(listRang.size() == 1) {
				int rank = (Integer)listRang.get(0);
				int j = rank % this.nbrColumn;
				int i = rank / this.nbrColumn;
				// Down wraps to line 0 in the same column. Example with 3 columns and 4 lines:
				// rank 4 goes to 7, and rank 10 (line 3) goes to 1.
				tabRang = j + (i == this.nbrLine - 1 ? 0 : (i + 1)) * this.nbrColumn;
			} else {
				// For a merged cell, the move starts from its first column and its last line.
				int j = cell.getPosXStart(this.nbrColumn);
				int i = cell.getPosYEnd(this.nbrColumn);
				tabRang = j + (i == this.nbrLine - 1 ? 0 : (i + 1)) * this.nbrColumn;
			}
			goSelected(data, cell, tabRang);
		}
	}
	
	/**
	 * Goes to left.
	 * 
	 * @param data           data of the document
	 * @throws NullRectangle2DException must never happen
	 */
	private void goLeft(DocumentData data) throws NullRectangle2DException {
		if(this.selectedCells.size() == 1) {
			ArrayCell2DDesign cell = this.selectedCells.get(0);
			List listRang = cell.getCellList();
			int tabRang = -1;
			if(listRang.size() == 1) {
				tabRang = (Integer)listRang.get(0);
			} else {
				int j = cell.getPosXStart(this.nbrColumn);
				int i = cell.getPosYStart(this.nbrColumn);
				tabRang = j + i * this.nbrColumn;
			}
			// Left from rank 0 wraps to the last rank, for example 11 with 3x4. From the first
			// column of a line it goes to the last column of the line above.
			goSelected(data, cell, tabRang == 0 ? this.nbrColumn * this.nbrLine - 1 : tabRang - 1);
		}
	}
	
	/**
	 * Goes to right.
	 * 
	 * @param data           data of the document
	 * @throws NullRectangle2DException must never happen
	 */
	private void goRight(DocumentData data) throws NullRectangle2DException {
		if(this.selectedCells.size() == 1) {
			ArrayCell2DDesign cell = this.selectedCells.get(0);
			List listRang = cell.getCellList();
			int tabRang = -1;
			if(listRang.size() == 1) {
				tabRang = (Integer)listRang.get(0);
			} else {
				int j = cell.getPosXEnd(this.nbrColumn);
				int i = cell.getPosYStart(this.nbrColumn);
				tabRang = j + i * this.nbrColumn;
			}
			// Right from the last rank wraps to rank 0. A merged cell starts from its last column
			// in its first line.
			goSelected(data, cell, tabRang == this.nbrColumn * this.nbrLine - 1 ? 0 : tabRang + 1);
		}
	}
	
	/**
	 * Goes to a selected position.
	 * 
	 * @param data           data of the document
	 * @param cell           actual cell
	 * @param tabRang        rank in the array
	 * @throws NullRectangle2DException must never happen
	 */
	private void goSelected(DocumentData data, ArrayCell2DDesign cell, int tabRang) throws NullRectangle2DException {
		int j = tabRang % this.nbrColumn;
		int i = tabRang / this.nbrColumn;
		cell.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
		cell.setEditor(false);
		this.selectedCells.remove(cell);
		// The target slot may hold a merged cell; that whole cell becomes the selection and
		// editor.
		cell = this.tab[i][j];
		cell.setSelected(IsInterfaceSelectedDesign.SELECTED);
		cell.setEditor(true);
		this.selectedCells.add(cell);
		
		// Repaint zone
        VisualizationParameters visuParam = data.getVisuParam();
        Rectangle r = visuParam.getRectangleInPoints(this.rectangle.getClipping().addBorder(visuParam.getPointsInMillimeters(8)));
        data.getClientDoc().repaint(r);
	}
	
	/**
	 * Goes up.
	 * 
	 * @param data           data of the document
	 * @throws NullRectangle2DException must never happen
	 */
	private void goUp(DocumentData data) throws NullRectangle2DException {
		if(this.selectedCells.size() == 1) {
			ArrayCell2DDesign cell = this.selectedCells.get(0);
			List listRang = cell.getCellList();
			int tabRang = -1;
			if(listRang.size() == 1) {
				int rank = (Integer)listRang.get(0);
				int j = rank % this.nbrColumn;
				int i = rank / this.nbrColumn;
				// Up from line 0 wraps to the last line in the same column.
				tabRang = j + (i == 0 ? this.nbrLine - 1 : (i - 1)) * this.nbrColumn;
			} else {
				int j = cell.getPosXStart(this.nbrColumn);
				int i = cell.getPosYStart(this.nbrColumn);
				tabRang = j + (i == 0 ? this.nbrLine - 1 : (i - 1)) * this.nbrColumn;
			}
			goSelected(data, cell, tabRang);
		}
	}
	
	/**
	 * Checks if abscissa and ordinate are inside a point.
	 * 
	 *  @param posPoint                abscissa and ordinate of the point (must be not null)
	 *  @param visuParam               parameters of the visualization
	 *  @param clippingDefinition      the clipping
	 *  @return True, if abscissa and ordinate are inside a point
	 */
	private boolean isHandlerMove(Point2D posPoint, VisualizationParameters visuParam, RectangleClipping2D clippingDefinition) {
	    try {
			double dWidth = visuParam.getPointsInMillimeters(imag.getWidth(this));
			double dHeight = visuParam.getPointsInMillimeters(imag.getHeight(this));
			double x0 = clippingDefinition.getPointTopLeft().abscisse;
			double y0 = clippingDefinition.getPointTopLeft().ordonnee;
			// The move handle is the image-sized box under the bottom-left corner of the clipping,
			// where drawSelected draws the image.
			Point2D topLeft = new Point2D(x0, y0 - clippingDefinition.getHeight());
			Point2D bottomRight = new Point2D(x0 + dWidth, y0 - clippingDefinition.getHeight() - dHeight);
			RectangleClipping2D cl = new RectangleClipping2D(topLeft, bottomRight, false);
			return cl.inside(posPoint);
		} catch (NullRectangle2DException n) {
			// Must never happen
	    	throw new RuntimeException("Must never happens", n);
		}
	}
	
	/**        
     * Checks if abscissa and ordinate are inside a handler resize.
     * 
     * @param posPoint                abscissa and ordinate of the point
     * @param visuParam               parameters of the visualization
     * @param clippingDefinition      the clipping
     * @return True, if abscissa and ordinate are inside a handler resize.
     */
    private boolean isHandlerResizeHor(Point2D posPoint, VisualizationParameters visuParam, RectangleClipping2D clippingDefinition) {
    	return getRankResizeHor(posPoint, visuParam, clippingDefinition) >= 0;
    }
    
    /**        
     * Checks if abscissa and ordinate are inside a handler resize.
     * 
     * @param posPoint                abscissa and ordinate of the point
     * @param visuParam               parameters of the visualization
     * @param clippingDefinition      the clipping
     * @return True, if abscissa and ordinate are inside a handler resize.
     */
    private boolean isHandlerResizeVer(Point2D posPoint, VisualizationParameters visuParam, RectangleClipping2D clippingDefinition) {
    	return getRankResizeVer(posPoint, visuParam, clippingDefinition) >= 0;
    }
    
    /**        
     * Checks if abscissa and ordinate are inside a cell.
     * 
     * @param posPoint                abscissa and ordinate of the point.
     * @return True, if abscissa and ordinate are not inside a cell.
     */
    private boolean isNotInCells(Point2D posPoint) {
    	boolean bInCells = true;
    	try {
    		for (int i=0; i<this.nbrLine && bInCells; i++) {
		    	for (int j=0; j<this.nbrColumn && bInCells; j++) {
		    		ArrayCell2DDesign cell = this.tab[i][j];
		    		// Each cell is shrunk by 1 before the test, so a point within 1 of a cell edge
		    		// counts as not in cells. If shrinking throws, the method answers false.
		    		if (cell.rectangle.addBorder(-1).inside(posPoint)) {
		    			bInCells = false;
		    		}
		    	}
		    }
    	} catch (NullRectangle2DException n) {   
    		bInCells = false;
		}
    	return bInCells;
    }
    
    /**        
     * Resizes a line
     * 
     * @param data                data of the document
     * @param rank                rank
     * @param posPoint            absissa and ordinate of the point
     */
    private void resizeLine(DocumentData data, int rank, Point2D posPoint) {
    	try {
			// Ordinates grow upward. Dragging the top edge up (diffY > 0) grows line 0 and moves
			// the top-left by diffY. Each line height must stay above 1, or nothing changes.
			if (rank == 0) {
				double diffY = posPoint.ordonnee - this.rectangle.getPointTopLeft().ordonnee;
				if (this.heights[rank] + diffY > 1) {
					this.heights[rank] += diffY;
					this.rectangle = new Rectangle2D(this.rectangle.getPointTopLeft().abscisse, this.rectangle.getPointTopLeft().ordonnee + diffY,
													this.rectangle.getWidth(), this.rectangle.getHeight() + diffY);
					for (int j=0; j<this.nbrColumn; j++) {
						ArrayCell2DDesign cellUpdate = this.tab[rank][j];
			    		cellUpdate.update(data, this);
					}
				}
			} else if (rank == this.heights.length) {
				// At the bottom edge, a pointer below the table gives a negative diffY, which
				// grows the last line. The top-left is kept.
				double diffY = posPoint.ordonnee - this.rectangle.getPointBottomLeft().ordonnee;
				if (this.heights[rank - 1] - diffY > 1) {
					this.heights[rank - 1] -= diffY;
					this.rectangle = new Rectangle2D(this.rectangle.getPointTopLeft().abscisse, this.rectangle.getPointTopLeft().ordonnee,
													this.rectangle.getWidth(), this.rectangle.getHeight() - diffY);
					for (int j=0; j<this.nbrColumn; j++) {
						ArrayCell2DDesign cellUpdate = this.tab[rank - 1][j];
			    		cellUpdate.update(data, this);
					}
				}
			} else {
				// An inner border moves height between the line above and the line below; the
				// table height is unchanged.
				double diffY = posPoint.ordonnee - getPosRectangle(this.rectangle.getPointTopLeft(), rank, 0).ordonnee;
				if (this.heights[rank] + diffY > 1 && this.heights[rank - 1] - diffY > 1) {
					this.heights[rank] += diffY;
					this.heights[rank - 1] -= diffY;
					for (int j=0; j<this.nbrColumn; j++) {
						ArrayCell2DDesign cellUpdate = this.tab[rank][j];
						ArrayCell2DDesign cellUpdate1 = this.tab[rank - 1][j];
			    		cellUpdate.update(data, this);
			    		cellUpdate1.update(data, this);
					}
				}
			}
		} catch (NullRectangle2DException ne) {
			ne.printStackTrace();
		}
    }
    
    /**        
     * Puts the cell to empty
     */
    private void selectClear() {
    	for (int i=0; i<this.nbrLine; i++) {
    		for (int j=0; j<this.nbrColumn; j++) {
    			this.tab[i][j].setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
    			this.tab[i][j].setEditor(false);
    		}
    	}
    	this.selectedCells.clear();
    }
    
    /**
     * Treats a resize at the horizontal.
     * 
     * @param data               data of the document
     * @param rank               rank
     * @param event              the mouse event
     */
    private void treatResizeHor(DocumentData data, int rank, MouseEvent event) {
        // Set the dirty region
		VisualizationParameters visuParam = data.getVisuParam();
    	JPanel client = (JPanel)event.getSource();
    	
    	try {
			// The drag works on a fresh clone each time; this element stays unchanged until
			// mouseReleased swaps the clone in. clonePrec holds the clone drawn on the previous
			// step so that its area can be erased.
			RectangleClipping2D oldClipping1 = this.clonePrec == null ? this.getClipping() : this.clonePrec.getClipping();
			
			Point2D posPoint = visuParam.getPoint2D(event.getPoint());
			Array2DDesign cloneNew = (Array2DDesign)clone();
			if (rank == 0) {
				double diffX = posPoint.abscisse - this.rectangle.getPointTopLeft().abscisse;
				// Dragging the left edge by diffX moves the table's left side and takes diffX from
				// column 0. Example: left at 10, width 20, pointer at 14 gives column 0 a width of
				// 16 and a left side at 14. A width that would not stay above 1 leaves the clone
				// unchanged.
				if (this.widths[rank] - diffX > 1) {
					cloneNew.widths[rank] = this.widths[rank] - diffX;
					cloneNew.rectangle = new Rectangle2D(this.rectangle.getPointTopLeft().abscisse + diffX, this.rectangle.getPointTopLeft().ordonnee,
													this.rectangle.getWidth() - diffX, this.rectangle.getHeight());
					for (int i=0; i<this.nbrLine; i++) {
						ArrayCell2DDesign cellUpdate1 = cloneNew.tab[i][rank];
						cellUpdate1.update(data, cloneNew);
					}
				}
			} else if (rank == this.widths.length) {
				// Dragging the right edge adds diffX to the last column and to the table width.
				// The last column must stay above 1.
				double diffX = posPoint.abscisse - this.rectangle.getPointTopRight().abscisse;
				if (this.widths[rank - 1] + diffX > 1) {
					cloneNew.widths[rank - 1] = this.widths[rank - 1] + diffX;
					cloneNew.rectangle = new Rectangle2D(this.rectangle.getPointTopLeft().abscisse, this.rectangle.getPointTopLeft().ordonnee, 
													this.rectangle.getWidth() + diffX, this.rectangle.getHeight());
					for (int i=0; i<this.nbrLine; i++) {
						ArrayCell2DDesign cellUpdate1 = cloneNew.tab[i][rank - 1];
						cellUpdate1.update(data, cloneNew);
					}
				}
			} else {
				// An inner border moves width between its two neighbours and keeps the total.
				// Example: widths {20, 30} with the border at 30 and the pointer at 35 become {25,
				// 25}.
				double diffX = posPoint.abscisse - getPosRectangle(this.rectangle.getPointTopLeft(), 0, rank).abscisse;
				if (this.widths[rank] - diffX > 1 && this.widths[rank - 1] + diffX > 1) {
					cloneNew.widths[rank] = this.widths[rank] - diffX;
					cloneNew.widths[rank - 1] = this.widths[rank - 1] + diffX;
					for (int i=0; i<this.nbrLine; i++) {
						ArrayCell2DDesign cellUpdate1 = cloneNew.tab[i][rank];
						ArrayCell2DDesign cellUpdate2 = cloneNew.tab[i][rank - 1];
						cellUpdate1.update(data, cloneNew);
						cellUpdate2.update(data, cloneNew);
					}
				}
			}
			cloneNew.updateCells(data);
			cloneNew.initializeClipping(data);
			cloneNew.initializeClippingExactly(data);
			// The clone becomes the element drawn in place of this one. The clone itself is marked
			// selected with no preview of its own.
			this.objSelected.getSelectionData().setElementToDraw(cloneNew);
			
			cloneNew.setSelected(IsInterfaceSelectedDesign.SELECTED);
			cloneNew.objSelected.getSelectionData().setElementToDraw(null);
			
			RectangleClipping2D newClipping = this.getClipping();
			RectangleClipping2D newClipping1 = cloneNew.getClipping();
	        // The repaint covers the previous preview, this element and the new preview, plus an
	        // 8-point border. Without the previous preview, traces of the last drag step would
	        // stay on screen.
	        Rectangle r = visuParam.getRectangleInPoints(oldClipping1.getUnion(newClipping).
	        									getUnion(newClipping1).addBorder(visuParam.getPointsInMillimeters(8)));
	        this.clonePrec = cloneNew;
			// Repaint zone
	        client.repaint(r);
		} catch (NullRectangle2DException nr) {
			nr.printStackTrace();
		}
    }
    
    /**
     * Treats a resize at the vertical.
     * 
     * @param data               data of the document
     * @param rank               rank
     * @param event              the mouse event
     */
    private void treatResizeVer(DocumentData data, int rank, MouseEvent event) {
        // Set the dirty region
		VisualizationParameters visuParam = data.getVisuParam();
    	JPanel client = (JPanel)event.getSource();
    	
    	try {
			RectangleClipping2D oldClipping1 = this.clonePrec == null ? this.getClipping() : this.clonePrec.getClipping();
			
			Point2D posPoint = visuParam.getPoint2D(event.getPoint());
			Array2DDesign cloneNew = (Array2DDesign)clone();
			cloneNew.resizeLine(data, rank, posPoint);
			cloneNew.updateCells(data);
			cloneNew.initializeClipping(data);
			cloneNew.initializeClippingExactly(data);
			this.objSelected.getSelectionData().setElementToDraw(cloneNew);
			
			cloneNew.setSelected(IsInterfaceSelectedDesign.SELECTED);
			cloneNew.objSelected.getSelectionData().setElementToDraw(null);
			
			RectangleClipping2D newClipping = this.getClipping();
			RectangleClipping2D newClipping1 = cloneNew.getClipping();
	        Rectangle r = visuParam.getRectangleInPoints(oldClipping1.getUnion(newClipping).
	        									getUnion(newClipping1).addBorder(visuParam.getPointsInMillimeters(8)));
	        this.clonePrec = cloneNew;
			// Repaint zone
	        client.repaint(r);
		} catch (NullRectangle2DException nr) {
			nr.printStackTrace();
		}
    }
	
	/**        
	 * Updates the cells.
	 * 
	 * @param data    data of the document
     */
    private void updateCells(DocumentData data) {
    	for (int i=0; i<this.nbrLine; i++) {
	    	for (int j=0; j<this.nbrColumn; j++) {
	    		ArrayCell2DDesign cell = this.tab[i][j];
		    	cell.update(data, this);
	    	}
	    }
    }
    
    /**
     * Checks if the selection of cells is correct.
     * 
     * @param list          returns the list of ArrayCell2DDesign
     * @return True, if the selection of cells is correct
     */
    private boolean validateSelection(List<ArrayCell2DDesign> list) {
    	// Checks that the selected slots, read row by row, form one block. Each row's selected
    	// slots must start at the first selected column and run without gaps. Rows must follow one
    	// another with no empty row between them. The row lengths are not compared. Example on
    	// 3x3: slots (0,1), (0,2) and (1,1) pass; (0,1) and (1,0) fail because line 1 must start
    	// at column 1. The slots of a merged cell count in every row they cover, but the cell is
    	// added to the list only once. The list is filled in row-major order; on failure it keeps
    	// the cells met before the failing slot.
    	boolean bValidation = true, bInCell = false, bIncrement = false;
    	int nPositionX = 0, nPositionY = 0, nNextX = 0, nNextY = 0;
    	for (int i=0; i<this.nbrLine && bValidation; i++) {
    		nNextX = nPositionX;
    		bIncrement = false;
    		for (int j=0; j<this.nbrColumn && bValidation; j++) {
    			ArrayCell2DDesign cell = this.tab[i][j];
    			if (cell.isSelected()) {
    				if (!bInCell) {
    					bInCell = true;
    					nPositionX = j;
    					nPositionY = i;
    					nNextX = nPositionX + 1;
    					nNextY = nPositionY;
    					bIncrement = true;
    				} else {
    					if (j != nNextX || i != nNextY) {
    						bValidation = false;
    						break;
    					}
    					nNextX++;
    					bIncrement = true;
    				}
    				if (!list.contains(cell)) {
						list.add(cell);
					}
    			}
    		}
    		if (bIncrement) {
    			nNextY++;
    		}
    	}
    	return list.size() > 0 && bValidation;
    }

}
