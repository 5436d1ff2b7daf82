/*
 * Models one cell of a drawn array (table) that may span several grid positions. The positions are
 * kept as linear indices (row * column count + column), and the cell's rectangle is rebuilt from
 * them by update using the parent array's geometry. Drawing fills an optional translucent
 * background, then draws each side either as an explicit border segment or as a dashed default
 * line, then runs the inherited text drawing. The offset methods rewrite the index list when the
 * parent inserts or removes a column or line; they must run with the column count from before the
 * change, and update should follow so the rectangle and borders match the new indices. The
 * geometric transforms return new cells that share the index list and carry transformed borders.
 */
package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.NewAttributeText;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.element.interfaces.IsColorBackGroundModify;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.text.Text;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ArrayCell2DDesign extends Text2DDesign implements IsColorBackGroundModify
{
    private static final long serialVersionUID = -3348077953983268519L;

    /**
     * Shared by every cell; the constructor attaches whatever value is set at that moment, so
     * setPopupObject must run before cells are built for them to get it.
     */
    protected static PopupObject popupObject = null;
   
    // Border
    private Segment2DDesign borderBottom = null;
    /**
     * Each border is null when that side has no explicit border; drawNormal then falls back to a
     * dashed line if the document asks for array borders.
     */
    private Segment2DDesign borderLeft = null;
    private Segment2DDesign borderRight = null;
    private Segment2DDesign borderTop = null;

    /**
     * Grid positions covered by this cell, as row * columnCount + column, kept in row-major order
     * so the first entry is the top-left position. For example, with 4 columns, [5, 6, 9, 10]
     * covers rows 1–2 and columns 1–2.
     */
    private List<Integer> cellList = null;
    /**
     * Null means no background fill; save still writes black in that case, with the "color" flag
     * set to false.
     */
    private Color colorBackGround = null;
    private Array2DDesign parent = null;

    /**
     * Used as the alpha of an AlphaComposite, so it must stay within 0.0–1.0 or
     * AlphaComposite.getInstance throws IllegalArgumentException.
     */
    private float transparencyBackGround = 1.0f;

    /**
     * The list is stored by reference, not copied; the rectangle is used as given until update
     * recomputes it from the parent.
     */
    public ArrayCell2DDesign(DocumentData document, Array2DDesign parent, Rectangle2D rect, double rotation, 
                             NewAttributeText newAttributes, List<Integer> cellList)
    {
        super(document, rect, rotation, newAttributes);
        
        this.objSelected.setPopupMenu(ArrayCell2DDesign.popupObject);

        this.cellList = cellList;
        this.parent = parent;
    }
    
    public static void setPopupObject(PopupObject popupObjectInstance)
    {
    	popupObject = popupObjectInstance;
    }
    
	/**
	 * Uses the document's current line definition as the style for the new border.
	 */
	public void borderBottom(DocumentData document)
	{
		this.borderBottom(document, document.getCurrentDefinitionLine());
	}
	
	public void borderBottom(DocumentData document, DefinitionLine defLine)
	{
		try
		{
			// Side s3 of the rectangle is the bottom; the mapping is s1 top, s2 right, s3 bottom,
			// s4 left throughout this class. The segment is built from the current rectangle and
			// does not follow later changes unless initialiseBorder rebuilds it.
			this.borderBottom = new Segment2DDesign(document, this.rectangle.s3, defLine);
		}
		catch(ElementBadDefinedtException ebde)
		{
			// Turns the checked construction failure into an unchecked one, so callers need no
			// exception handling.
			throw new RuntimeException("Must never happens", ebde); //$NON-NLS-1$
		}
	}
   
	public void borderLeft(DocumentData document)
	{
		this.borderLeft(document, document.getCurrentDefinitionLine());		
	}
   
	public void borderLeft(DocumentData document, DefinitionLine defLine)
	{
		try
		{
			this.borderLeft = new Segment2DDesign(document, this.rectangle.s4, defLine);
		}
		catch(ElementBadDefinedtException ebde)
		{
			throw new RuntimeException("Must never happens", ebde); //$NON-NLS-1$
		}
	}
   
	public void borderRight(DocumentData document)
	{
		this.borderRight(document, document.getCurrentDefinitionLine());	
	}
   
	public void borderRight(DocumentData document, DefinitionLine defLine)
	{
		try
		{
			this.borderRight = new Segment2DDesign(document, this.rectangle.s2, defLine);
		}
		catch(ElementBadDefinedtException ebde)
		{
			throw new RuntimeException("Must never happens", ebde); //$NON-NLS-1$
		}
	}
   
	public void borderTop(DocumentData document)
	{
		this.borderTop(document, document.getCurrentDefinitionLine());
	}
   
	public void borderTop(DocumentData document, DefinitionLine defLine)
	{
		try
		{
			this.borderTop = new Segment2DDesign(document, this.rectangle.s1, defLine);
		}
		catch(ElementBadDefinedtException ebde)
		{
			throw new RuntimeException("Must never happens", ebde); //$NON-NLS-1$
		}
	}
   
	@Override
	public Object clone()
	{
		Object objClone = null;
		
		// The index list is then reassigned to the same reference. The offset methods replace the
		// list rather than change it, so an offset on one copy leaves the other unchanged.
		objClone = super.clone();
      
		// Share the same cell list reference
		((ArrayCell2DDesign)objClone).cellList = this.cellList;
      
		return(objClone);
	}
   
	@Override
	public String createdText()
	{
		return(TranslationGeneric.getInstance().translation("La cellule a été créee.")); //$NON-NLS-1$
	}
   
	@Override
	public String deletedText()
	{
		return(TranslationGeneric.getInstance().translation("La cellule a été supprimée.")); //$NON-NLS-1$
	}
   
	@Override
	public void drawNormal(Graphics2D g2, RectangleClipping2D clipping, Stroke stroke, DocumentData document,
						   boolean isExactlyVisibility, boolean isForExport)
	{
		// Saves stroke, color and composite so the graphics state can be put back after the fill,
		// the borders and the inherited drawing.
		Rectangle2D rect = this.getRectangle();
		AlphaComposite newAplhaComposite = null;
		VisualizationParameters param = document.getVisuParam();
		Stroke oldStroke = g2.getStroke();
		Color oldColor = g2.getColor();
		Composite oldComposite = g2.getComposite();
		
		// The fill covers the clipping rectangle converted to device points, blended with
		// transparencyBackGround as the alpha.
		if(this.colorBackGround != null)
		{
			g2.setColor(this.colorBackGround);
			newAplhaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.transparencyBackGround);
			g2.setComposite(newAplhaComposite);
			
			Rectangle rectPts = param.getRectangleInPoints(rect.getClipping());
			g2.fillRect(rectPts.x, rectPts.y, rectPts.width, rectPts.height);
		}
		
		// Restoring the composite here keeps borders and text from being drawn with the
		// background's alpha.
		g2.setColor(oldColor);
		g2.setComposite(oldComposite);
		
		Color oldColor0 = g2.getColor();
		
		g2.setColor(Color.BLACK);
		
		// 5 units drawn, 5 skipped. This dashed black stroke is used only by the fallback lines
		// drawn with drawLine; explicit borders are handed the caller's stroke.
		float dash[] = {5.0f, 5.0f, 5.0f, 5.0f};
		
		g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1.0f, dash, 0.0f));
		
		// Each side is handled the same way: an explicit border wins, and otherwise a dashed line
		// is drawn between two rectangle corners only when document.isDrawArrayBorder() is true.
		if(this.borderTop != null)
		{
			this.borderTop.draw(g2, clipping, stroke, document, false, false);
		}
		else if(document.isDrawArrayBorder())
		{
			// Top border
			Point2D ptTopLeft = rect.getPointTopLeft();
			Point2D ptTopRight = rect.getPointTopRight();
	      
			Point pt1 = param.getPoint(ptTopLeft);
			Point pt2 = param.getPoint(ptTopRight);
			
			g2.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
		}
		
		if(this.borderLeft != null)
		{
			this.borderLeft.draw(g2, clipping, stroke, document, false, false);
		}
		else if(document.isDrawArrayBorder())
		{
			// Left border
			Point2D ptTopLeft = rect.getPointTopLeft();
			Point2D ptBottomLeft = rect.getPointBottomLeft();
	      
			Point pt1 = param.getPoint(ptTopLeft);
			Point pt2 = param.getPoint(ptBottomLeft);
			
			g2.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
		}
		
		if(this.borderBottom != null)
		{
			this.borderBottom.draw(g2, clipping, stroke, document, false, false);
		}
		else if(document.isDrawArrayBorder())
		{
			// Bottom border
			Point2D ptBottomLeft = rect.getPointBottomLeft();
			Point2D ptBottomRight = rect.getPointBottomRight();
	      
			Point pt1 = param.getPoint(ptBottomLeft);
			Point pt2 = param.getPoint(ptBottomRight);
			
			g2.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
		}
		
		if(this.borderRight != null)
		{
			this.borderRight.draw(g2, clipping, stroke, document, false, false);
		}
		else if(document.isDrawArrayBorder())
		{
			// Right border
			Point2D ptTopRight = rect.getPointTopRight();
			Point2D ptBottomRight = rect.getPointBottomRight();
	      
			Point pt1 = param.getPoint(ptTopRight);
			Point pt2 = param.getPoint(ptBottomRight);
			
			g2.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
		}
		
		// The inherited drawing runs last so the text sits on top of the background and the
		// borders.
		super.drawNormal(g2, clipping, stroke, document, isExactlyVisibility, isForExport);
		
		// The composite was restored earlier, so only the stroke and the color remain to be put
		// back.
		g2.setStroke(oldStroke);
		g2.setColor(oldColor0);
	}
   
	@Override
	public void drawSelected(Graphics2D g2, RectangleClipping2D clipping, Stroke stroke, DocumentData document,
							 boolean isExactlyVisibility, boolean isForExport)
	{
		Color oldColor = null;
		
		try
		{
			// The normal rendering is drawn first, then a 2-unit blue outline is laid over all
			// four sides using temporary segments that are not kept on the cell.
			this.drawNormal(g2, clipping, stroke, document, isExactlyVisibility, isForExport);
			
			oldColor = g2.getColor();
			
			Segment2DDesign segment1 = new Segment2DDesign(document, this.rectangle.s1, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			Segment2DDesign segment2 = new Segment2DDesign(document, this.rectangle.s2, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			Segment2DDesign segment3 = new Segment2DDesign(document, this.rectangle.s3, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			Segment2DDesign segment4 = new Segment2DDesign(document, this.rectangle.s4, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
			
			segment1.setColor(Color.BLUE);
			segment2.setColor(Color.BLUE);
			segment3.setColor(Color.BLUE);
			segment4.setColor(Color.BLUE);
			
			BasicStroke stroke1 = new BasicStroke(2.0f);
			
			segment1.draw(g2, clipping, stroke1, document, false, isForExport);
			segment2.draw(g2, clipping, stroke1, document, false, isForExport);
			segment3.draw(g2, clipping, stroke1, document, false, isForExport);
			segment4.draw(g2, clipping, stroke1, document, false, isForExport);
		}
		catch(ElementBadDefinedtException ebde)
		{
			throw new RuntimeException("Must never happens", ebde); //$NON-NLS-1$
		}
		finally
		{
			// Runs even when segment creation fails, so the caller's color is put back.
			g2.setColor(oldColor);
		}
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Identity gives true; otherwise only another ArrayCell2DDesign can be equal, and only the
		// inherited comparison decides. Indices, borders and colors are not compared, which keeps
		// equals consistent with hashCode.
		boolean flag = true;
		
		if(this != obj)
		{
			flag = false;
			
			if(obj instanceof ArrayCell2DDesign)
			{
				flag = super.equals((ArrayCell2DDesign)obj);
			}
		}
		else
		{
			// The same object
		}
		
		return(flag);
	}
	
	@Override
	public String existedText()
	{
		return(TranslationGeneric.getInstance().translation("La cellule existe déjà.")); //$NON-NLS-1$
	}
	
	/**
	 * @return the cellList
	 */
	public List<Integer> getCellList()
	{
		return(this.cellList);
	}
   
	/**
	 * @return the parent
	 */
	public Array2DDesign getParent()
	{
		return(this.parent);
	}
   
	/**
	 * @param nbrColumn
	 * @return
	 */
	public int getPosXEnd(int nbrColumn)
	{
		// Largest column index in the list, found by scanning every entry; with 4 columns and [5,
		// 6, 9, 10] the columns are 1, 2, 1, 2, giving 2. An empty list returns 0.
		int tmp = 0;
		
		int posEnd = 0;
		
		int posX = 0;
		
		for(Integer i : this.cellList)
		{
			posX = i % nbrColumn;
			
			tmp = posX;
			
			posEnd = tmp > posEnd ? tmp : posEnd;
		}
		
		return(posEnd);
	}
   
	/**
	 * @param nbrColumn
	 * @return
	 */
	public int getPosXStart(int nbrColumn)
	{
		int posStart = 0;
		
		// Reads only the first entry, relying on row-major order, so the first entry is the
		// leftmost; an empty list throws IndexOutOfBoundsException and a zero column count throws
		// ArithmeticException.
		int pos = this.cellList.get(0);
		
		posStart = pos % nbrColumn;
		
		return(posStart);
	}
   
	/**
	 * @param nbrColumn
	 * @return
	 */
	public int getPosYEnd(int nbrColumn)
	{
		// Largest row index: with 4 columns and [5, 6, 9, 10] the rows are 1, 1, 2, 2, giving 2.
		int posEnd = 0;
		int tmp = 0;
		
		int posY = 0;
		
		for(Integer i : this.cellList)
		{
			posY = i / nbrColumn;
			
			tmp = posY;
			
			posEnd = tmp > posEnd ? tmp : posEnd;
		}
		
		return(posEnd);
	}
   
	/**
	 * @param nbrColumn
	 * @return
	 */
	public int getPosYStart(int nbrColumn)
	{
		int posStart = 0;
		
		// Row of the first entry; with 4 columns, 5 / 4 gives row 1.
		int pos = this.cellList.get(0);
		
		posStart = pos / nbrColumn;
		
		return(posStart);
	}
   
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		return(super.hashCode());
	}
   
	@Override
	public ArrayCell2DDesign homothety(DocumentData document, Point2D center, double ratio, RectangleClipping2D rectClipping)
	{
		ArrayCell2DDesign squareF = null;
		
		// Scales the rectangle uniformly about center. The new cell gets rotation 0.0 and fresh
		// text attributes, while the text is cloned and the index list is shared.
		Rectangle2D rect = this.rectangle.homothety(center, ratio);
		
		squareF = new ArrayCell2DDesign(document, this.parent, rect, 0.0, new NewAttributeText(),
							this.cellList);
		
		squareF.setText((Text)this.text.clone());
		
		// Each existing border is scaled by its own homothety rather than rebuilt from the new
		// rectangle, so it keeps its line definition.
		squareF.borderTop = this.borderTop != null ? this.borderTop.homothety(document, center, ratio, rectClipping) : null;
		squareF.borderLeft = this.borderLeft != null ? this.borderLeft.homothety(document, center, ratio, rectClipping) : null;
		squareF.borderBottom = this.borderBottom != null ? this.borderBottom.homothety(document, center, ratio, rectClipping) : null;
		squareF.borderRight = this.borderRight != null ? this.borderRight.homothety(document, center, ratio, rectClipping) : null;
		
		squareF.colorBackGround = this.colorBackGround;
		
		squareF.transparencyBackGround = this.transparencyBackGround;
		
		return(squareF);
	}
   
	@Override
	public IsInterfaceSelectedDesign homothety_X(DocumentData document, Point2D center, double ratio, RectangleClipping2D rectClipping)
	{
		ArrayCell2DDesign squareF = null;
		
		try 
		{
			Point2D p1 = this.rectangle.getPointTopLeft();
			Point2D p2 = this.rectangle.getPointBottomRight();
			
			double val1 = 1.0;
			
			// Scales only x (ratio) and leaves y unchanged (factor 1.0), working on the two
			// opposite corners and then rebuilding the rectangle from them.
			p1 = p1.homothety(center, ratio, val1);
			p2 = p2.homothety(center, ratio, val1);         
	      
			Rectangle2D rect = new Rectangle2D(p1, p2, true);
	      
			// Unlike homothety, this keeps the current angle.
			squareF = new ArrayCell2DDesign(document, this.parent, rect, this.angle, new NewAttributeText(), 
										    this.cellList);
			
			squareF.text = (Text)this.text.clone();
			
			squareF.borderTop = this.borderTop != null ? this.borderTop.homothety_X(document, center, ratio, rectClipping) : null;
			squareF.borderLeft = this.borderLeft != null ? this.borderLeft.homothety_X(document, center, ratio, rectClipping) : null;
			squareF.borderBottom = this.borderBottom != null ? this.borderBottom.homothety_X(document, center, ratio, rectClipping) : null;
			squareF.borderRight = this.borderRight != null ? this.borderRight.homothety_X(document, center, ratio, rectClipping) : null;
			
			squareF.colorBackGround = this.colorBackGround;
			
			squareF.transparencyBackGround = this.transparencyBackGround;
		} 
	    catch (NullRectangle2DException nre) 
	    {
	    	throw new RuntimeException("Must never happens", nre); //$NON-NLS-1$
	    }
      
		return(squareF);
	}
   
	@Override
	public IsInterfaceSelectedDesign homothety_Y(DocumentData document, Point2D center, double ratio, RectangleClipping2D rectClipping)
	{
		ArrayCell2DDesign squareF = null;
		
		try 
		{
			Point2D p1 = this.rectangle.getPointTopLeft();
			Point2D p2 = this.rectangle.getPointBottomRight();
			
			// Mirror of homothety_X: x factor 1.0, y factor ratio.
			p1 = p1.homothety(center, 1.0, ratio);
			p2 = p2.homothety(center, 1.0, ratio);         
	      
			Rectangle2D rect = new Rectangle2D(p1, p2, true);
	      
			squareF = new ArrayCell2DDesign(document, this.parent, rect, this.angle, new NewAttributeText(), 
										    this.cellList);
			
			squareF.text = (Text)this.text.clone();
			
			squareF.borderTop = this.borderTop != null ? this.borderTop.homothety_Y(document, center, ratio, rectClipping) : null;
			squareF.borderLeft = this.borderLeft != null ? this.borderLeft.homothety_Y(document, center, ratio, rectClipping) : null;
			squareF.borderBottom = this.borderBottom != null ? this.borderBottom.homothety_Y(document, center, ratio, rectClipping) : null;
			squareF.borderRight = this.borderRight != null ? this.borderRight.homothety_Y(document, center, ratio, rectClipping) : null;
			
			squareF.colorBackGround = this.colorBackGround;
			
			squareF.transparencyBackGround = this.transparencyBackGround;
		} 
	    catch (NullRectangle2DException nre) 
	    {
	    	throw new RuntimeException("Must never happens", nre); //$NON-NLS-1$
	    }
      
		return(squareF);
	}
   
	public boolean isCellFusion()
	{
		// A cell covering more than one grid position counts as merged; an empty list or a single
		// position gives false.
		boolean flag = false;
		
		int size = this.cellList.size();
		
		flag = size > 1;
		
		return(flag);
	}
	
	@Override
	public boolean isSelected()
	{
		boolean flag = false;
		
		// True only for the SELECTED state, not for any other selection value.
		flag = this.objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED;
		
		return(flag);
	}
   
	@Override
	public boolean keyPressed(KeyEvent keyEvent, DocumentData document)
	{
		return(super.keyPressed(keyEvent, document));
	}
   
	@Override
	public boolean keyReleased(KeyEvent keyEvent, DocumentData document)
	{
		return(super.keyReleased(keyEvent, document));
	}
   
	@Override
	public boolean keyTyped(KeyEvent keyEvent, DocumentData document)
	{
		return(super.keyTyped(keyEvent, document));
	}
	
	@Override
	public String notCreatedText()
	{
		return(TranslationGeneric.getInstance().translation("La cellule ne peut pas être créée.")); //$NON-NLS-1$
	}
	
	@Override
	public String notDeletedText()
	{
		return(TranslationGeneric.getInstance().translation("La cellule ne peut pas être supprimée.")); //$NON-NLS-1$
	}
	
	@Override
	public String notExistedText()
	{
		return(TranslationGeneric.getInstance().translation("La cellule n'existe pas.")); //$NON-NLS-1$
	}
   
	/**
	 * Added a column to the array cell
	 * 
	 * @param nbrColumn
	 * @param column
	 */
	public void offsetAddColumn(int nbrColumn, int column)
	{
		// Remaps every position of the bounding rectangle into a grid one column wider; column is
		// the insertion index in the old grid. Example with 4 columns, [5, 6] (row 1, columns 1–2)
		// and column 2: i=1 gives 6, i=2 first adds the new position 7, then the shifted 8, so the
		// result is [6, 7, 8].
		List<Integer> listCell = new ArrayList<Integer>();
		
		int posXStart = this.getPosXStart(nbrColumn);
		int posXEnd = this.getPosXEnd(nbrColumn);
		
		int posYStart = this.getPosYStart(nbrColumn);
		int posYEnd = this.getPosYEnd(nbrColumn);
		
		for(int j=posYStart;j<=posYEnd;j++)
		{         
			for(int i=posXStart;i<=posXEnd;i++)
			{
				int tmpCell0 = j*nbrColumn + i;
				
				// A merged cell spanning the insertion column grows to take in the new column; the
				// new position is added before the shifted one, which keeps row-major order.
				if(i == column && this.isCellFusion())
				{
					int posCell = j*(nbrColumn+1) + i; // Positive offset
					
					listCell.add(posCell);
				}
             
				// Covers every position from the start to the end bounds, so the new list always
				// fills the bounding rectangle of the old one.
				int rangCell = this.getRangAddColumn(tmpCell0, nbrColumn, column);
				
				listCell.add(rangCell);
			}
		}
      
		// Cell update
		this.cellList = listCell;
	}
   
	/**
	 * Added a line to the array cell
	 * 
	 * @param nbrColumn
	 * @param line
	 */
	public void offsetAddLine(int nbrColumn, int line)
	{
		// Same approach for a line inserted at index line. The column count stays the same, so
		// only rows at or after line move down by one.
		List<Integer> listCell = new ArrayList<Integer>();
		
		int posXStart = this.getPosXStart(nbrColumn);
		int posXEnd = this.getPosXEnd(nbrColumn);
		
		int posYStart = this.getPosYStart(nbrColumn);
		int posYEnd = this.getPosYEnd(nbrColumn);
		
		for(int j=posYStart;j<=posYEnd;j++)
		{         
			for(int i=posXStart;i<=posXEnd;i++)
			{
				int tmpCell0 = j*nbrColumn + i;
				
				// In the old numbering, j * nbrColumn + i is exactly the position the inserted row
				// takes, so a merged cell spanning that row grows by one row.
				if(j == line && this.isCellFusion())
				{
					int posCell = j*nbrColumn + i;
					
					listCell.add(posCell); // Positive offset
				}
             
				int rangCell = this.getRangAddLine(tmpCell0, nbrColumn, line);
				
				listCell.add(rangCell);
			}
		}
      
		// Sort the table
		Collections.sort(listCell);
      
		// Cell update
		this.cellList = listCell;
	}
   
	/**
	 * Delete a column to the array cell
	 * 
	 * @param nbrColumn
	 * @param column
	 */
	public void offsetDeleteColumn(int nbrColumn, int column)
	{
		// Remaps positions into a grid one column narrower. Example with 4 columns, [5, 6, 7] and
		// column 2: i=1 gives 4, i=2 is dropped, and i=3 gives 1*3+3-1 = 5, so the result is [4,
		// 5].
		List<Integer> listCell = new ArrayList<Integer>();
		
		int posXStart = this.getPosXStart(nbrColumn);
		int posXEnd = this.getPosXEnd(nbrColumn);
		
		int posYStart = this.getPosYStart(nbrColumn);
		int posYEnd = this.getPosYEnd(nbrColumn);
		
		for(int j=posYStart;j<=posYEnd;j++)
		{         
			for(int i=posXStart;i<=posXEnd;i++)
			{
				int tmpCell0 = j*nbrColumn + i;
				
				// A position is dropped only when the cell is merged and lies in the removed
				// column. A non-merged cell is never dropped here; it is remapped like any other
				// position.
				if(i != column || !this.isCellFusion())
				{
					int rangCell = this.getRangDeleteColumn(tmpCell0, nbrColumn, column);
			  
					listCell.add(rangCell);
				}
				else
				{
					// The cell is deleted
				}
			}
		}
      
		// Cell update
		this.cellList = listCell;
	}
   
	/**
	 * Delete a line to the array cell
	 * 
	 * @param nbrColumn
	 * @param line
	 */
	public void offsetDeleteLine(int nbrColumn, int line)
	{
		List<Integer> listCell = new ArrayList<Integer>();
		
		int posXStart = this.getPosXStart(nbrColumn);
		int posXEnd = this.getPosXEnd(nbrColumn);
		
		int posYStart = this.getPosYStart(nbrColumn);
		int posYEnd = this.getPosYEnd(nbrColumn);
		
		for(int j=posYStart;j<=posYEnd;j++)
		{         
			for(int i=posXStart;i<=posXEnd;i++)
			{
				int tmpCell0 = j*nbrColumn + i;
				
				if(j != line || !this.isCellFusion())
				{
					int rangCell = this.getRangDeleteLine(tmpCell0, nbrColumn, line);
			  
					listCell.add(rangCell);
				}
				else
				{
					// The cell is deleted
				}
			}
		}
      
		// Cell update
		this.cellList = listCell;
	}
   
	@Override
	public void save(Document doc, Element element, List<Point2D> hashPt)
	{
		Element result = null;
		Element result0 = null;
		Element childElement = null;
		Element elementBorders = null;
		
		// Black is a placeholder written when no background is set; readers must check the boolean
		// "color" attribute first.
		Color color = this.colorBackGround != null ? this.colorBackGround : Color.BLACK;
			
		result = doc.createElement("array-cell"); //$NON-NLS-1$
		
		// Color background
		result.setAttribute("color", this.convertBoolean(this.colorBackGround != null)); //$NON-NLS-1$
		result.setAttribute("color-background", UtilsSaveXml.formatColorToString(color)); //$NON-NLS-1$
		result.setAttribute("color-transparency", Float.toString(this.transparencyBackGround)); //$NON-NLS-1$
		
		// Cell list
		result0 = doc.createElement("list-cell"); //$NON-NLS-1$
		
		// The size attribute is followed by one "list" child per index in list order, so row-major
		// order survives the round trip.
		result0.setAttribute("size", Integer.toString(this.cellList.size())); //$NON-NLS-1$
		
		for(Integer i : this.cellList)
		{
			childElement = doc.createElement("list"); //$NON-NLS-1$
			
			childElement.setAttribute("value", Integer.toString(i)); //$NON-NLS-1$
			
			result0.appendChild(childElement);
		}
		
		result.appendChild(result0);
		
		// Borders         
		elementBorders = doc.createElement("border-top"); //$NON-NLS-1$
		elementBorders.setAttribute("border", this.convertBoolean(this.borderTop != null)); //$NON-NLS-1$
		// A border is saved only as its line definition name, or "none"; its geometry is not
		// stored and must be rebuilt from the rectangle sides.
		elementBorders.setAttribute("definition-line", this.borderTop != null ? this.borderTop.getDefinitionLine().getName() : "none"); //$NON-NLS-1$ //$NON-NLS-2$
		
		result.appendChild(elementBorders);
		
		elementBorders = doc.createElement("border-left"); //$NON-NLS-1$
		elementBorders.setAttribute("border", this.convertBoolean(this.borderLeft != null)); //$NON-NLS-1$
		elementBorders.setAttribute("definition-line", this.borderLeft != null ? this.borderLeft.getDefinitionLine().getName() : "none"); //$NON-NLS-1$ //$NON-NLS-2$
		
		result.appendChild(elementBorders);
		
		elementBorders = doc.createElement("border-bottom"); //$NON-NLS-1$
		elementBorders.setAttribute("border", this.convertBoolean(this.borderBottom != null)); //$NON-NLS-1$
		elementBorders.setAttribute("definition-line", this.borderBottom != null ? this.borderBottom.getDefinitionLine().getName() : "none"); //$NON-NLS-1$ //$NON-NLS-2$
		
		result.appendChild(elementBorders);
		
		elementBorders = doc.createElement("border-right"); //$NON-NLS-1$
		elementBorders.setAttribute("border", this.convertBoolean(this.borderRight != null)); //$NON-NLS-1$
		elementBorders.setAttribute("definition-line", this.borderRight != null ? this.borderRight.getDefinitionLine().getName() : "none"); //$NON-NLS-1$ //$NON-NLS-2$
		
		result.appendChild(elementBorders);
		
		// Inherited data is written into the same "array-cell" element after the cell's own
		// children, and only then is the element attached to the parent.
		super.save(doc, result, hashPt);
		
		element.appendChild(result);
	}
   
	@Override
	public String selectedText()
	{
		return(TranslationGeneric.getInstance().translation("La cellule a été trouvée.")); //$NON-NLS-1$
	}
   
	/**
	 * Number of border equals to four
	 * 
	 * @param document
	 */
	public void setBorderAll(DocumentData document)
	{
		// All four sides take the document's current line definition and replace any existing
		// borders.
		try
		{
			// Border top
			this.borderTop = new Segment2DDesign(document, this.rectangle.s1, document.getCurrentDefinitionLine());
         
			// Border right
			this.borderRight = new Segment2DDesign(document, this.rectangle.s2, document.getCurrentDefinitionLine());
         
			// Border bottom
			this.borderBottom = new Segment2DDesign(document, this.rectangle.s3, document.getCurrentDefinitionLine());
         
			// Border left
			this.borderLeft = new Segment2DDesign(document, this.rectangle.s4, document.getCurrentDefinitionLine());
		 }
		 catch(ElementBadDefinedtException ebde)
		 {
			 throw new RuntimeException("Must never happens", ebde); //$NON-NLS-1$
		 }
	}
	
	/**
	 * Number of border equals to zero
	 */
	public void setBorderNone()
	{
		// No border
		this.borderTop = null;
		// After this, drawNormal falls back to the dashed lines, and draws them only when the
		// document enables array borders.
		this.borderBottom = null;
		this.borderLeft = null;
		this.borderRight = null;
	}
	
	@Override
	public void setColorBackGround(Color color)
	{
		this.colorBackGround = color;
	}
   
	/**
	 * @param parent the parent to set
	 */
	public void setParent(Array2DDesign parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void setSelected(int selected)
	{
		this.objSelected.setSelected(selected);
	}
   
	public void setTransparency(double transparency)
	{
		// The double is narrowed to float with no range check; it is checked only when drawNormal
		// passes it to AlphaComposite.
		this.transparencyBackGround = (float)transparency;
	}
	
	@Override
	public ArrayCell2DDesign translation(DocumentData document, double tx, double ty, RectangleClipping2D clipping)
	{
		// Unlike the homothety variants, the new cell reuses the existing text attributes and
		// keeps the current angle.
		Rectangle2D rect = this.rectangle.translation(tx, ty);
		
		NewAttributeText attrText = this.text.getNewAttributes();

		ArrayCell2DDesign translatedArrayCell2DDesign = new ArrayCell2DDesign(document, this.parent, rect, this.angle, 
																attrText, this.cellList);
		
		translatedArrayCell2DDesign.setText((Text)this.text.clone());
		
		// The editor reference is shared with the translated copy, not duplicated.
		translatedArrayCell2DDesign.editor = this.editor;
		
		translatedArrayCell2DDesign.borderTop = this.borderTop != null ? this.borderTop.translation(document, tx, ty, clipping) : null;
		translatedArrayCell2DDesign.borderLeft = this.borderLeft != null ? this.borderLeft.translation(document, tx, ty, clipping) : null;
		translatedArrayCell2DDesign.borderBottom = this.borderBottom != null ? this.borderBottom.translation(document, tx, ty, clipping) : null;
		translatedArrayCell2DDesign.borderRight = this.borderRight != null ? this.borderRight.translation(document, tx, ty, clipping) : null;
		
		translatedArrayCell2DDesign.colorBackGround = this.colorBackGround;
		
		translatedArrayCell2DDesign.transparencyBackGround = this.transparencyBackGround;
		
		return(translatedArrayCell2DDesign);
	}
   
	/**
	 * Updates the bounds of the array cell from its parent array
	 * 
	 * @param document
	 * @param array
	 */
	public void update(DocumentData document, Array2DDesign array)
	{
		try
		{
			// Works from the parent's current column count, so the offset methods must already
			// have rewritten the indices for the new grid.
			int nbrColumn = array.getNbrColumn();
			
			int posXStart = this.getPosXStart(nbrColumn);
			int posXEnd = this.getPosXEnd(nbrColumn);
			
			int posYStart = this.getPosYStart(nbrColumn);
			int posYEnd = this.getPosYEnd(nbrColumn);
			
			// The parent supplies the bounding rectangle spanning columns posXStart–posXEnd and
			// rows posYStart–posYEnd.
			Rectangle2D rectBounding = array.getRectangle(posXStart, posYStart, posXEnd, posYEnd);
			
			// Must come before the clipping and border steps, since both read this.rectangle.
			this.rectangle = rectBounding;
			
			this.initializeClipping(document);
			this.initializeClippingExactly(document);
			
			// Initialiser les bords           
			this.initialiseBorder(document);
	      
			// The parent is set last; a failure above leaves the old parent in place.
			this.parent = array;
		}
		catch(NullRectangle2DException nre)
		{
			throw new RuntimeException("Must never happens", nre); //$NON-NLS-1$
		}
	}
   
	/**
	 * Old position to rank in a grid with one more column; columns at or after column shift right.
	 * Example: position 6 with 4 columns is row 1, column 2; with column 2 it becomes 1*5+2+1 = 8.
	 */
	private int getRangAddColumn(int tmpCell0, int nbrColumn, int column)
	{
		int rang = 0;
		int offset = 1;
		
		int i = tmpCell0 % nbrColumn;
		int j = tmpCell0 / nbrColumn;
      
		nbrColumn += offset;
		
		rang = j * nbrColumn + i;
		
		if(i >= column)
		{
			// Cell to offset
			rang += offset;
		}
      
		return(rang);
	}
   
	private int getRangAddLine(int tmpCell0, int nbrColumn, int line)
	{
		int rang = 0;
      
		int i = tmpCell0 % nbrColumn;
		int j = tmpCell0 / nbrColumn;
      
		// Cell to offset
		if(j >= line)
		{
			j++;
		}
      
		rang = j * nbrColumn + i;
		
		return(rang);
	}
   
	/**
	 * Inverse of getRangAddColumn: the new grid has one less column, and columns at or after
	 * column shift left. Position 7 with 4 columns and column 2 gives 1*3+3-1 = 5.
	 */
	private int getRangDeleteColumn(int tmpCell0, int nbrColumn, int column)
	{
		int rang = 0;
		int offset = 1;
      
		int i = tmpCell0 % nbrColumn;
		int j = tmpCell0 / nbrColumn;
      
		nbrColumn -= offset;
		
		rang = j * nbrColumn + i;
		
		if(i >= column)
		{
			// Cell to offset
			rang -= offset;
		}
      
		return(rang);
	}
   
	private int getRangDeleteLine(int tmpCell0, int nbrColumn, int line)
	{
		int rang = 0;
      
		int i = tmpCell0 % nbrColumn;
		int j = tmpCell0 / nbrColumn;
      
		// Cell to offset
		if(j >= line)
		{
			j--;
		}
      
		rang = j * nbrColumn + i;
		
		return(rang);
	}
	
	private void initialiseBorder(DocumentData document)
	{
		try
		{
			// Only existing borders are rebuilt, on the new rectangle's sides with their previous
			// line definition; absent sides stay null.
			if(this.borderTop != null)
			{
				DefinitionLine defLine = this.borderTop.getDefinitionLine();
				
				this.borderTop = new Segment2DDesign(document, this.rectangle.s1, defLine);
			}
			
			if(this.borderLeft != null)
			{
				DefinitionLine defLine = this.borderLeft.getDefinitionLine();
				
				this.borderLeft = new Segment2DDesign(document, this.rectangle.s4, defLine);
			}
			
			if(this.borderBottom != null)
			{
				DefinitionLine defLine = this.borderBottom.getDefinitionLine();
				
				this.borderBottom = new Segment2DDesign(document, this.rectangle.s3, defLine);
			}
			
			if(this.borderRight != null)
			{
				DefinitionLine defLine = this.borderRight.getDefinitionLine();
				
				this.borderRight = new Segment2DDesign(document, this.rectangle.s2, defLine);
			}
		}
		catch(ElementBadDefinedtException ebde)
		{
			throw new RuntimeException("Must never happens", ebde); //$NON-NLS-1$
		}
	}
}
