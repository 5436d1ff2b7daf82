package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.PointControl;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.data.SelectionRotateData;
import com.lorlatec.graphic.design.data.SelectionStandard;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.familly.IsAbstractCloseLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceCurveDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.KeysDichotomySearch;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;

/** An 2D around.
 *  */
public class Around2DDesign extends IsAbstractCloseLineDesign {
  /** Popup to use. */
    private static PopupObject popupObject = null;
    
  /** serialVersionUID. */
    private static final long serialVersionUID = 6855082655964460069L;
    
  /** In line to draw with a steady trace. */
    private AbstractCloseLine<?> closeLine = null;
        
  /** The object selected. */
    private IsObjectSelected objSelected = null;

  /** Constructor.
     * @param data is the drawing surface.
     *@param pLine is the line.   
     * @param pDefinitionLine is the definition of the the line.
     * @throws ElementBadDefinedtException if the data is wrong.
   *  */
    public Around2DDesign(final DocumentData data, final AbstractCloseLine<?> pLine, 
            final DefinitionLine pDefinitionLine) throws ElementBadDefinedtException {
        super(pDefinitionLine);
        // The line is stored before the clipping initialisation below, so it is in place when that
        // runs.
        closeLine = pLine;
        initializeClipping(data);
        initializeClippingExactly(data);
        // Selection state and input handling are delegated to this helper. It is given this
        // element so that its drawing and event callbacks act on it.
        objSelected = new IsObjectSelected();
        objSelected.setObject(this);
        // popupObject is a static field, so every instance gets the popup that field holds at
        // construction time.
        objSelected.setPopupMenu(popupObject);
    }

  /** Sets the popup of the arounds built from now on.
     * @param newPopupObject is the popup.
   *  */
    public static void setPopupObject(final PopupObject newPopupObject) {
        popupObject = newPopupObject;
    }
        
    /** Adds the element to the document.
    * @param doc is the document.
    * @param data is the drawing surface.
    * */
   public void addElement(final Document doc, 
           final DocumentData data) {
       doc.addElement(this, data);
   }

   /**
    * Adds the element.
    * @param layer is the Layer.
    * @param index is the index.
    * @param data is the drawing surface.
    * @return ok or not
    */
   public boolean addElement(final Layer layer, 
           final int index, final DocumentData data) {
       return super.addElement(layer, index, data);
   }

   /** Add the points to move the element.
     *@param controlPoint is the points to add.   
     *  */
    public void addPointsControl(final List<PointControl> controlPoint) {
    }  

  /**
   * Adds the specific menu.
   * @param data is the drawing surface.
   * 
   * */
    @Override
    public void addSpecificMenu(final DocumentData data) {
        objSelected.addSpecificMenu(data);
    }
    
  /** Build the tangent from point not in the curve.
     * @param out2DDesign is a Circle. 
     * @return the tangent.
     * @throws NotPossibleException if impossible to build the straight line.  */
    public List<StraightLine2D> buildTangent(final ArcCircle2DDesign out2DDesign) 
            throws NotPossibleException {
        // Tangents are not built for an around. Every buildTangent overload throws
        // NotPossibleException, so callers must handle it rather than expect a list.
        throw new NotPossibleException();
    }

  /** Build the tangent from point not in the curve.
     * @param out2DDesign is a Ellipse. 
     * @return the tangent.
     * @throws NotPossibleException if impossible to build the straight line.  */
    public List<StraightLine2D> buildTangent(final ArcEllipse2DDesign out2DDesign) 
            throws NotPossibleException {
        throw new NotPossibleException();
    }

  /** Build the tangent from point not in the curve.
     * @param out2DDesign is a Circle. 
     * @return the tangent.
     * @throws NotPossibleException if impossible to build the straight line.  */
    public List<StraightLine2D> buildTangent(final Circle2DDesign out2DDesign) 
            throws NotPossibleException {
        throw new NotPossibleException();
    }

  /** Build the tangent from point not in the curve.
     * @param out2DDesign is a Ellipse. 
     * @return the tangent.
     * @throws NotPossibleException if impossible to build the straight line.  */
    public List<StraightLine2D> buildTangent(final Ellipse2DDesign out2DDesign) 
            throws NotPossibleException {
        throw new NotPossibleException();
    }

  /** Build the tangent from point not in the curve.
     * @param out is an object. 
     * @return the tangent.
     * @throws NotPossibleException if impossible to build the straight line.  */
    public List<StraightLine2D> buildTangent(final IsInterfaceCurveDesign out) 
            throws NotPossibleException {
        throw new NotPossibleException();
    }            

  /** Build the tangent from point not in the curve.
     * @param point is the point. 
     * @return the tangent.
     * @throws NotPossibleException if impossible to build the straight line.   */
    public List<StraightLine2D> buildTangent(final Point2D point) 
            throws NotPossibleException {
        throw new NotPossibleException();
    }

  /** Build the tangent segment from point not in the curve.
     * @param out2DDesign is an object. 
     * @return the segment.
     * @throws NotPossibleException if impossible to build the straight line.   */
    public List<Segment2D> buildTangentSegment(final ArcCircle2DDesign out2DDesign) 
            throws NotPossibleException {
        // Likewise every buildTangentSegment overload throws NotPossibleException.
        throw new NotPossibleException();
    }
    
  /** Build the tangent segment from point not in the curve.
     * @param out2DDesign is an object. 
     * @return the segment.
     * @throws NotPossibleException if impossible to build the straight line.   */
    public List<Segment2D> buildTangentSegment(final ArcEllipse2DDesign out2DDesign) 
            throws NotPossibleException {
        throw new NotPossibleException();
    }
    
  /** Build the tangent segment from point not in the curve.
     * @param out2DDesign is an object. 
     * @return the segment.
     * @throws NotPossibleException if impossible to build the straight line.   */
    public List<Segment2D> buildTangentSegment(final Circle2DDesign out2DDesign) 
            throws NotPossibleException {
        throw new NotPossibleException();
    }
    
  /** Build the tangent segment from point not in the curve.
     * @param out2DDesign is an object. 
     * @return the segment.
     * @throws NotPossibleException if impossible to build the straight line.   */
    public List<Segment2D> buildTangentSegment(final Ellipse2DDesign out2DDesign) 
            throws NotPossibleException {
        throw new NotPossibleException();
    }
    
  /** Build the tangent segment from point not in the curve.
     * @param out is an object. 
     * @return the segment.
     * @throws NotPossibleException if impossible to build the straight line.   */
    public List<Segment2D> buildTangentSegment(final IsInterfaceCurveDesign out) 
            throws NotPossibleException {
        throw new NotPossibleException();
    }
    
    /** Compares two keys lists point by point.
    * @param key1 is the first list to be compared. 
    * @param key2 is the second list to be compared. 
    * @return the result of the first point comparison that differs, else 0.
    */
    public int compareToDichotomy(final KeysDichotomySearch<?> key1, 
            final KeysDichotomySearch<?> key2) {
        // Lexicographic comparison over the four keys, in the order getKeysList builds them: top
        // left, top right, bottom left, bottom right. The first corner that differs decides. For
        // example, equal top-left corners and differing top-right corners return the top-right
        // comparison.
        int rc = 0;
        
        // Both lists must hold at least four Point2D entries, or the cast or the index lookup
        // fails.
        Point2D p1 = (Point2D) key1.get(0);
        Point2D p2 = (Point2D) key2.get(0);
        rc = p1.compareTo(p2);
        
        if (rc == 0) {
            p1 = (Point2D) key1.get(1);
            p2 = (Point2D) key2.get(1);
            rc = p1.compareTo(p2);
            
            if (rc == 0) {
                p1 = (Point2D) key1.get(2);
                p2 = (Point2D) key2.get(2);
                rc = p1.compareTo(p2);

                if (rc == 0) {
                    p1 = (Point2D) key1.get(3);
                    p2 = (Point2D) key2.get(3);
                    rc = p1.compareTo(p2);
                }
            }
        }

        return rc;
    }

  /** Returns the text if created.
     * @return the text.  */
    public String createdText() {
        // The French text is the key passed to the translation lookup, so editing it changes which
        // translation is found. The same holds for the other text methods.
        return TranslationGeneric.getInstance().translation(
                "Le contour a été crée.");
    }   

  /** Returns the line decaled of LineDesign.
     * @param data is the drawing surface.   
     * @param distance is the distance.  
     * @param clipping is the clipping zone. 
     * @return the new line.
     * @throws NotPossibleException if impossible to create the new LineDesign.  */
    public IsAbstractLineDesign decaler(final DocumentData data, final double distance, 
            final RectangleClipping2D clipping) throws NotPossibleException {
        // Offsetting is not supported for an around, so callers get null instead of an exception.
        return null;
    }

  /** Removes the element to the document.
   * @param doc is the document.
   *@param data is the drawing surface.
  *   */
    public void delete(final Document doc, final DocumentData data) {
        doc.deleteElement(this, data);
    }

  /** Returns the text if deleted.
     * @return the text.  */
    public String deletedText() {
        return TranslationGeneric.getInstance().translation(
                "Le contour a été suprimé.");
    }

    /** Draw the element with specified transformation.
    *@param g is graphic object.   
     *@param canvas is the clipping 2D.   
    *@param pen is the pen.
    *@param data is the drawing surface.
    *@param simple is true take into account the shape.
    *@param shape is true take into account the shape with other transformation.
    *  */
   public void draw(final Graphics2D g, final RectangleClipping2D canvas, 
           final Stroke pen, final DocumentData data, 
           final boolean simple, final boolean shape) {
       // Drawing is routed through the selection helper. Within this class the path is painted
       // only by drawObject.
       objSelected.draw(g, canvas, pen, data, simple, shape);
   }

  /** Draw the element with specified transformation.
   *@param graphics is graphic object.   
    *@param canvas is the clipping 2D.   
   *@param pen is the pen.
   *@param data is the drawing surface.
   *@param simple is true take into account the shape.
   *@param shape is true take into account the shape with other transformation.
   *  */
   public  void drawObject(final Graphics2D graphics, final RectangleClipping2D canvas, 
           final Stroke pen, final DocumentData data, 
           final boolean simple, final boolean shape) {
       // Stroke and colour are saved because initPen sets up the pen on the shared Graphics2D.
       // Restoring them afterwards keeps the next element drawn from inheriting this pen.
       final Stroke stroke = graphics.getStroke();
       final Color color = graphics.getColor();
       initPen(graphics, pen, data);
       graphics.draw(getPath2D(data, closeLine));
       graphics.setColor(color);
       graphics.setStroke(stroke);
    }
    
    /** Draws the object selected.
    * @param g is graphic object.   
    * @param canvas is the clipping 2D.
    * @param pen is the selection trace.
    * @param data is the drawing surface.  
    * @param simple is true take into account the shape.
    * @param shape is true take into account the shape with other transformation.
    * */
   public void drawSelected(final Graphics2D g, final RectangleClipping2D canvas, 
           final Stroke pen, final DocumentData data, 
           final boolean simple, final boolean shape) {
       // With no selection operation in progress, a fresh SelectionData is used only to draw the
       // frame and handles.
       SelectionData selection = objSelected.getSelectionData();
       if (selection == null) {
           selection = new SelectionData();
       }
       selection.drawAroundStandard(g, data, this, simple);
       
       // The four corner handles and the rotation handle are drawn only when the selection has no
       // element of its own to draw.
       if (selection.getElementToDraw() == null) {
           final Color color;
           // 2 means selected as part of a group.
           if (objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP) {
               color = IsInterfaceSelectedDesign.COLOR_SELECTED_GROUP;
           } else {
               color = IsInterfaceSelectedDesign.COLOR_SELECTED;
           }
           
           selection.drawHandlerTopLeft(g, data, this, color, simple);
           selection.drawHandlerTopRight(g, data, this, color, simple);
           selection.drawHandlerBottomLeft(g, data, this, color, simple);
           selection.drawHandlerBottomRight(g, data, this, color, simple);
           selection.drawHandlerRotate(g, data, this, simple);
       }
       // The outline is drawn last, over the frame and handles, with shape false.
       drawNormal(g, canvas, pen, data, simple, false);
     }

  /** Returns the text if existed.
     * @return the text.  */
    public String existedText() {
        return TranslationGeneric.getInstance().translation(
                "Le contour existe déjà.");
    }

  /** Returns the element.
     * @return the element.   */
    public AbstractLine<?> getElement() {
        // Returns the held line itself, so changes made through it affect this element.
        return closeLine;
    }

  /**
    * Returns the full element.
    * @param data is the drawing surface.   
    * @param clipping is the clipping.
    * @return null if the element is not exported to surface.
    * @throws NotPossibleException if the element is not
    *    exported to surface.
    */            
   @Override
   public IsAbstractLineDesign getFullElementDesign(final DocumentData data, 
           final RectangleClipping2D clipping) 
           throws NotPossibleException {
       // Returns null rather than throwing, so callers must check the result.
       return null;
   }

    /** Returns the information part for a part of the clipping.
     *@param data is the drawing surface.  
     * @return the information part for a part of the clipping.   */
    public String getInformation(final DocumentData data) {
        // No information text is given for an around, so callers receive null.
        return null;
    }

    /** Returns the keys list.
     * @return the points.  */
    public KeysDichotomySearch<?> getKeysList() {
        // The keys are the four corners of the clipping in a fixed order. compareToDichotomy reads
        // indexes 0 to 3 in this order, so reordering or dropping a corner changes or breaks that
        // comparison.
        final KeysDichotomySearch<Point2D> rc = new KeysDichotomySearch<Point2D>();
        final RectangleClipping2D clipping = getClipping();
        rc.add(clipping.getPointTopLeft());
        rc.add(clipping.getPointTopRight());
        rc.add(clipping.getPointBottomLeft());
        rc.add(clipping.getPointBottomRight());
        return rc;
    }
    
    /** Returns the new object.
     * @return the new object.
     * */
    public IsInterfaceSelectedDesign getNewObject() {
        return objSelected.getNewObject();
    }

  /** Returns the part selected.
     * @return the part selected.   */
    public int getSelected() {
        // 2 means selected as part of a group, as drawSelected checks.
        return objSelected.getSelected();
    }
    
  /** Returns the surface of the element.
     * @return the surface.   
     * */
    public double getSurface() {
        return closeLine.getSurfaceReal();
    }

    /** An homothety of the element.
     * @param data is the drawing surface.   
     * @param sp0 is the starting point for homethety.
     * @param dRatio is the ratio.
     * @param clipping is the clipping 2D.
     *@return the line.  */       
    public Around2DDesign homothety(final DocumentData data, final Point2D sp0, 
            final double dRatio, final RectangleClipping2D clipping) {
        Around2DDesign rc = null;
        try {
            // The cast requires the scaled line to still be an AbstractCloseLine; otherwise it
            // throws ClassCastException.
            final AbstractCloseLine<?> line = (AbstractCloseLine<?>) 
                closeLine.homothety(sp0, dRatio);
            // Definition of a line.
            final DefinitionLine definitionLine = getDefinitionLine();
            // The result is a new element built from the scaled line, and this instance keeps its
            // own line. The definition line, colour and rank are carried over so the copy keeps
            // them.
            rc = new Around2DDesign(data, line, definitionLine);
            rc.setColor(getColor());
            rc.setRank(getRank());
        } catch (final ElementBadDefinedtException exception) {
            // The line comes from an existing element, so a definition failure is treated as a
            // programming error and rethrown unchecked.
            throw new RuntimeException("Must never happens", exception);
        }
        return rc;
    }

    /** An X symetry homothety of LineDesign.
     * @param data is the drawing surface.   
     * @param ptCenter is the center of the symetry.  
     * @param dRatio is the ratio.
     * @param clipping is the clipping 2D. 
     * @return null, not supported for an around.
     */
    public IsInterfaceSelectedDesign homothety_X(final DocumentData data, 
            final Point2D ptCenter, final double dRatio, 
            final RectangleClipping2D clipping) {
        // Callers must check for null here, as for homothety_Y and symetryStaightLine.
        return null;
    }
    
  /** An Y symetry homothety of LineDesign.
     * @param data is the drawing surface.   
     * @param ptCenter is the center of the symetry.  
     * @param dRatio is the ratio.
     * @param clipping is the clipping 2D. 
     * @return null, not supported for an around.
     */
    public IsInterfaceSelectedDesign homothety_Y(final DocumentData data, 
            final Point2D ptCenter, final double dRatio, 
            final RectangleClipping2D clipping) {
        return null;
    }
    
  /**
    * Returns true if the element is fully inside the clipping.
    * @param clipping is the clipping.
    * @return true if the element is inside the clipping.
    */            
    @Override
   public boolean inside(final RectangleClipping2D clipping) {
       // Always false, so a containment test against any clipping never includes this element.
       return false;
   }
    
    /** Returns true if the element is selected.
     * @return true if the element is selected.
     * */
    public boolean isSelected() {
        return objSelected.isSelected();
    }
    
    /** Keys pressed events.
     * @param evt are the event.
     * @param data is the drawing surface.
     * @return true if we can set the cursor.
     * */
    public boolean keyPressed(final KeyEvent evt, final DocumentData data) {
        return objSelected.keyPressed(evt, data);
    }

    /** keys released events.
     * @param evt are the event.
     * @param data is the drawing surface.
     * @return true if we can set the cursor.
     * */
    public boolean keyReleased(final KeyEvent evt, final DocumentData data) {
        return objSelected.keyReleased(evt, data);
    }

    /** keys typed events.
     * @param evt are the event.
     * @param data is the drawing surface.
     * @return true if we can set the cursor.
     * */
    public boolean keyTyped(final KeyEvent evt, final DocumentData data) {
        return objSelected.keyTyped(evt, data);
    }

    /**
     * Mouse clicked event.
     * @param evt are the event.
     * @param data is the drawing surface.
     * @return true if we can set the cursor.
     */
    public boolean mouseClicked(final MouseEvent evt, final DocumentData data) {
        return objSelected.mouseClicked(evt, data);
    }

    /**
     * Mouse dragged event.
     * @param event are the events.
     * @param data is the drawing surface.
     * @return true if we can set the cursor.
     */
    public boolean mouseDragged(final MouseEvent event, final DocumentData data) {
        // The operation comes from the selection data set at press time, not from the current
        // pointer position. A drag that leaves a handle therefore keeps acting on it.
        boolean changing = false;
        boolean rotate = false;
        boolean move = false;
        boolean topLeft = false;
        boolean topRight = false;
        boolean bottomLeft = false;
        boolean bottomRight = false;
        
        SelectionData selection = objSelected.getSelectionData();
        if (selection != null) {
            rotate = selection instanceof SelectionRotateData;
            move = selection instanceof SelectionMoveData;
            if (selection instanceof SelectionDraggedData) {
                final SelectionDraggedData drag = 
                    (SelectionDraggedData) selection;
                // Handler types: 1 top left, 3 top right, 4 bottom left, 6 bottom right.
                topLeft = drag.getType() == SelectionDraggedData.TOP_LEFT;
                topRight = drag.getType() == SelectionDraggedData.TOP_RIGHT;
                bottomLeft = drag.getType() == SelectionDraggedData.BOTTOM_LEFT;
                bottomRight = drag.getType() == SelectionDraggedData.BOTTOM_RIGHT;
            }
        }

        // Precedence is rotate, then move, then the corners. Only one branch runs per event.
        if (rotate) {
            objSelected.rotateMouseDragged(event, data);
        } else if (move) {
            objSelected.moveMouseDragged(event, data);
        } else if (topLeft) {
            objSelected.draggedTopLeftMouseDragged(event, data);
        } else if (topRight) {
            objSelected.draggedTopRightMouseDragged(event, data);
        } else if (bottomLeft) {
            objSelected.draggedBottomLeftMouseDragged(event, data);
        } else if (bottomRight) {
            objSelected.draggedBottomRightMouseDragged(event, data);
        }
        // True only when a press started an operation. A drag with no selection data does nothing
        // and returns false.
        changing = rotate || move 
            || topLeft || topRight || bottomLeft || bottomRight;

        return changing;
    }

    /**
     * Key mouse move event.
     * @param evt are the events.
     * @param data is the drawing surface.
     * @return true if we can set the cursor.
     */
    public boolean mouseMoved(final MouseEvent evt, final DocumentData data) {
        boolean rotate = false;
        boolean topLeft = false;
        boolean topRight = false;
        boolean bottomLeft = false;
        boolean bottomRight = false;
        final Cursor cursor;
        
        final VisualizationParameters visuParam = data.getVisuParam();
        // The event source must be a JPanel; any other source throws ClassCastException.
        final JPanel myPan = (JPanel) evt.getSource();

        final RectangleClipping2D clipping = getClipping();
        // Converts the screen point into drawing coordinates so it can be tested against the
        // clipping handles.
        final Point2D pt0 = visuParam.getPoint2D(evt.getPoint());
        
        rotate = SelectionStandard.isHandlerRotate(pt0, 
                visuParam, clipping);
        topLeft = SelectionStandard.isHandlerTopLeft(pt0, 
                visuParam, clipping);
        topRight = SelectionStandard.isHandlerTopRight(pt0, 
                visuParam, clipping);
        bottomLeft = SelectionStandard.isHandlerBottomLeft(pt0, 
                visuParam, clipping);
        bottomRight = SelectionStandard.isHandlerBottomRight(pt0, 
                visuParam, clipping);
       
        
        // Rotation is tested first, so where a rotation zone overlaps a corner zone, rotation
        // wins.
        if (rotate) {
            objSelected.handlerRotateMouseMoved(evt);
        } else if (topLeft) {
            objSelected.handlerTopLeftMouseMoved(evt);
        } else if (topRight) {
            objSelected.handlerTopRightMouseMoved(evt);
        } else if (bottomLeft) {
            objSelected.handlerBottomLeftMouseMoved(evt);
        } else if (bottomRight) {
            objSelected.handlerBottomRightMouseMoved(evt);
        } else {
            // Off every handle the cursor goes back to the default. Over a handle the helper
            // handles it instead.
            cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
            myPan.setCursor(cursor);
        }    
        // True only over a handle. Unlike mousePressed, being inside the clipping alone does not
        // count here.
        return rotate || topLeft || topRight 
            || bottomLeft || bottomRight;
    }

    /** Mouse pressed event.
     * @param evt are the event
     * @param data is the drawing surface.
     * @return true if we can set the cursor.
     * */
    public boolean mousePressed(final MouseEvent evt, final DocumentData data) {
        final boolean rotate;
        final boolean topLeft;
        final boolean topRight;
        final boolean bottomLeft;
        final boolean bottomRight;
        final boolean move;
        
        final VisualizationParameters visuParam = data.getVisuParam();
        final Point2D pt0 = visuParam.getPoint2D(evt.getPoint());
        final RectangleClipping2D clipping = getClipping();
        // Is the point inside the clipping?
        move = clipping.inside(pt0);
        rotate = SelectionStandard.isHandlerRotate(pt0, 
                visuParam, clipping);
        topLeft = SelectionStandard.isHandlerTopLeft(pt0, 
                visuParam, clipping);
        topRight = SelectionStandard.isHandlerTopRight(pt0, 
                visuParam, clipping);
        bottomLeft = SelectionStandard.isHandlerBottomLeft(pt0, 
                    visuParam, clipping);
        bottomRight = SelectionStandard.isHandlerBottomRight(pt0, 
                    visuParam, clipping);
                
        // Handles are tested before move. A press on a handle inside the clipping therefore starts
        // a resize or a rotation instead of a move.
        if (rotate) {
            objSelected.rotateMousePressed(evt, data);
        } else if (topLeft) {
            // The codes 1, 3, 4 and 6 must match those read back in mouseDragged and
            // mouseReleased.
            objSelected.draggedPressed(evt, data, SelectionDraggedData.TOP_LEFT);      
        } else if (topRight) {
            objSelected.draggedPressed(evt, data, SelectionDraggedData.TOP_RIGHT);      
        } else if (bottomLeft) {
            objSelected.draggedPressed(evt, data, SelectionDraggedData.BOTTOM_LEFT);      
        } else if (bottomRight) {
            objSelected.draggedPressed(evt, data, SelectionDraggedData.BOTTOM_RIGHT);      
        } else if (move) {
            objSelected.moveMousePressed(evt, data);
        }    
        // True for any press inside the clipping or on a handle.
        return rotate || move 
            || topLeft || topRight || bottomLeft || bottomRight;
    }

    /** Mouse released event.
     * @param evt are the event
     * @param data is the drawing surface.
     * @return true if we can set the cursor.
     * */
    public boolean mouseReleased(final MouseEvent evt, final DocumentData data) {
        boolean rotate = false;
        boolean topLeft = false;
        boolean topRight = false;
        boolean bottomLeft = false;
        boolean bottomRight = false;
        boolean move = false;
        
        // Same detection and precedence as mouseDragged, so the release finishes the operation the
        // press started.
        SelectionData selection = objSelected.getSelectionData();
        if (selection != null) {
            rotate = selection instanceof SelectionRotateData;
            move = selection instanceof SelectionMoveData;
            if (selection instanceof SelectionDraggedData) {
                final SelectionDraggedData drag = 
                    (SelectionDraggedData) selection;
                topLeft = drag.getType() == SelectionDraggedData.TOP_LEFT;
                topRight = drag.getType() == SelectionDraggedData.TOP_RIGHT;
                bottomLeft = drag.getType() == SelectionDraggedData.BOTTOM_LEFT;
                bottomRight = drag.getType() == SelectionDraggedData.BOTTOM_RIGHT;
            }
        }

        if (rotate) {
            objSelected.rotateMouseReleased(evt, data);
            // The selection data is cleared after each finished operation, so the next drag needs
            // a new press. With no operation in progress, it is left as is.
            objSelected.setSelectionData(data, null);
        } else if (move) {
            objSelected.moveMouseReleased(evt, data);
            objSelected.setSelectionData(data, null);
        } else if (topLeft) {
            objSelected.draggedTopLeftMouseReleased(evt, data);
            objSelected.setSelectionData(data, null);
        } else if (topRight) {
            objSelected.draggedTopRightMouseReleased(evt, data);
            objSelected.setSelectionData(data, null);
        } else if (bottomLeft) {
            objSelected.draggedBottomLeftMouseReleased(evt, data);
            objSelected.setSelectionData(data, null);
        } else if (bottomRight) {
            objSelected.draggedBottomRightMouseReleased(evt, data);
            objSelected.setSelectionData(data, null);
        }

        return rotate || move || topLeft 
            || topRight || bottomLeft || bottomRight;
    }

    /**
     *  Mouse released end event.
     * @param event are the event.
     * @param data is the drawing surface.
     */
    public void mouseReleasedEnd(final MouseEvent event, 
            final DocumentData data) {
        objSelected.mouseReleasedEnd(event, data);
    }

  /** Returns the text if not created.
     * @return the text.  */
    public String notCreatedText() {
        return TranslationGeneric.getInstance().translation(
                "Le contour n'a pas été crée.");
    }

  /** Returns the text if not deleted.
     * @return the text.  */
    public String notDeletedText() {
        return TranslationGeneric.getInstance().translation(
                "Le contour n'a pas été suprimé.");
    }

  /** Returns the text if not existed.
     * @return the text.  */
    public String notExistedText() {
        return TranslationGeneric.getInstance().translation(
                "Le contour n'existe pas.");
    }

  /** Returns the line prolonged of LineDesign.
    * @param data is the drawing surface.   
    * @param points are the points.
    *@param clipping is the clipping zone. 
    * @return the new line.
    * @throws NotPossibleException if impossible to create 
    *   the new LineDesign.  */
    public IsAbstractLineDesign prolonger(final DocumentData data, 
            final List<Point2D> points, final RectangleClipping2D clipping) 
            throws NotPossibleException {
        // Extending is not supported, so callers receive null.
        return null;
    } 

  /** Replaces adds this object in the Document.
     * @param doc is the document.
     * @param data is the drawing surface.
     * */
    public void replaceAdd(final Document doc, 
            final DocumentData data) {
        doc.replaceElement(this, data);
    } 
    
   /** Replaces adds this object in the Document.
     * @param doc is the document.
     * @param selected is the list selected.
     * @param data is the drawing surface.
     * */
    public void replaceAdd(final Document doc, 
            final IsElementDesignList<IsAbstractElementDesign> selected, 
            final DocumentData data) {
        doc.replaceElement(this, selected, data);
    } 

  /** Remove this object in the Document.
     * @param doc is the document.
     *  @param data is the drawing surface.
     * */
    public void replaceDelete(final Document doc, 
            final DocumentData data) {
        doc.replaceDelete(this, data);
    } 

  /** A rotation of the element by dAngle.
     * @param data is the drawing surface.   
     * @param pt0 is the centrale point for rotation.
     * @param dRotate is the angle.
     * @param clipping is the clipping.
     * @return Around2DDesign the around.  */       
    public Around2DDesign rotate(final DocumentData data, 
            final Point2D pt0, final double dRotate, 
            final RectangleClipping2D clipping) {
        Around2DDesign rc = null;
        try {
            // Same pattern as homothety: a new element is built from the rotated line, with
            // definition line, colour and rank copied. The cast requires the rotated line to stay
            // closed.
            AbstractCloseLine<?> line = (AbstractCloseLine<?>) closeLine.rotate(pt0, dRotate);
            // Definition of a line.
            final DefinitionLine definitionLine = getDefinitionLine();
            rc = new Around2DDesign(data, line, definitionLine);
            rc.setColor(getColor());
            rc.setRank(getRank());
        } catch (final ElementBadDefinedtException exception) {
            throw new RuntimeException("Must never happens", exception);
        }
        return rc;
    } 

  /** Returns the text if selected.
     * @return the text.  */
    public String selectedText() {
        return TranslationGeneric.getInstance().translation(
                "Le contour a été sélectionné.");
    }

    /** Sets or cancels the graphic object.
     * @param data is the drawing surface.
     * @param obj Object to select.   */
    public void setNewObject(final DocumentData data, 
            final IsInterfaceSelectedDesign obj) {
        this.objSelected.setBaseNewObject(data, obj);
    }

  /** Sets the part selected.
     * @param selected is the selection state
     *    (2 for a group selection).   */
    public void setSelected(final int selected) {
        // Forwarded to the selection helper. 2 marks a group selection, which drawSelected paints
        // in the group colour.
        objSelected.setSelected(selected);
    }

    /** Split the element.
     * @param data is the drawing surface.   
     *@param startInclude is the list of points in start part.
     *@param endInclude is the list of points in end part.
     *@param clipping is the clipping zone. 
     *@return the list with all elements.   */
    public IsLineDesignList<? extends IsAbstractLineDesign> split(
            final DocumentData data, 
            final List<Point2D> startInclude, 
            final List<Point2D> endInclude, 
            final RectangleClipping2D clipping) {
        // Returns an empty list, never null, so an around yields no split parts.
        return new IsLineDesignList<IsAbstractLineDesign>();
    }
    
    /** Symetry homothety of LineDesign over StraightLine.
     * @param data is the drawing surface.   
     * @param straight is the StaightDesign.  
     * @param clipping is the clipping 2D. 
     * @return null, not supported for an around.
     */
    public IsInterfaceSelectedDesign symetryStaightLine(final DocumentData data, 
            final IsInterfaceStraightDesign straight, 
            final RectangleClipping2D clipping) {
        return null;
    }
    
  /** A translation of the element.
     * @param data is the drawing surface.   
     * @param dX is the translation's vector on the X axe.
     * @param dY is the translation's vector on the Y axe.
     * @param clipping is the clipping zone. 
     * @return Around2DDesign the elements.  */
    public Around2DDesign translation(final DocumentData data, final double dX, 
            final double dY, final RectangleClipping2D clipping)  {
        Around2DDesign rc = null;
        try {
            // Same pattern as homothety and rotate, applied to the translated line. The cast again
            // requires a closed line.
            AbstractCloseLine<?> line = 
                (AbstractCloseLine<?>) closeLine.translation(
                    dX, dY);
            // Definition of a line.
            final DefinitionLine definitionLine = getDefinitionLine();
            rc = new Around2DDesign(data, line, definitionLine);
            rc.setColor(getColor());
            rc.setRank(getRank());
        } catch (final ElementBadDefinedtException exception) {
            throw new RuntimeException("Must never happens", exception);
        }
        return rc;
    }
}
