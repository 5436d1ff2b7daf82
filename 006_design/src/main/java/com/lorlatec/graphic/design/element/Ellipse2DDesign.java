/*
 * Wraps one Ellipse2D as a document element that can be drawn, selected, edited with the mouse and
 * transformed. Offset, homothety, axis scaling, rotation and translation each obtain a new
 * Ellipse2D and wrap it in a new Ellipse2DDesign that carries the same line definition and color.
 * Selection state and key and mouse events go to an IsObjectSelected helper, built in the
 * constructor with this element as its object. The mouse methods read the helper's current
 * SelectionData to choose one action, and mouseReleased ends that action and clears the data.
 * Middle edge handlers are offered only when isEllipse finds the tilt to be a multiple of π/2.
 */
package com.lorlatec.graphic.design.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.PointControl;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDraggedData;
import com.lorlatec.graphic.design.data.SelectionMoveData;
import com.lorlatec.graphic.design.data.SelectionRotateData;
import com.lorlatec.graphic.design.data.SelectionStandard;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Dot;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Double;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.familly.IsAbstractCloseLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceCurveDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsExtremityLineDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectSelected;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.familly.AbstractLine;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.KeysDichotomySearch;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.straightline.StraightLine2D;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * Every method below reads the ellipse field without a null check. This rests on the constructor
 * refusing a null ellipse, and on clone being the only other place that writes the field.
 */
public class Ellipse2DDesign extends IsAbstractCloseLineDesign {

  /**
   * Serial ID.
   */
  private static final long serialVersionUID = -4029906509120923388L;

  /**
   * Variable static popupObject (PopupObject).
   */
  private static PopupObject popupObject = null;

  /**
   * Variable ellipse (Ellipse2D).
   */
  private Ellipse2D ellipse = null;

  /**
   * Variable obj selected (IsObjectSelected).
   */
  private IsObjectSelected objSelected = null;

  /**
   * Constructor.
   * 
   * @param ellipse
   * @param line
   */
  public Ellipse2DDesign(final DocumentData data, final Ellipse2D ellipse,
      final DefinitionLine line) throws ElementBadDefinedtException {
    // The base class keeps the line definition. A null ellipse is then refused with
    // ElementBadDefinedtException, so no constructed instance lacks geometry.
    super(line);
    if (ellipse != null) {
      this.ellipse = ellipse;
      // initialization clipping.
      initializeClipping(data);
      // Keep both initialisers after the assignment above: anything on this instance that asks for
      // its element through getElement before then would get null.
      initializeClippingExactly(data);
      // The helper is created last and pointed back at this element, together with whatever popup
      // the static field holds at this moment.
      objSelected = new IsObjectSelected();
      objSelected.setObject(this);
      objSelected.setPopupMenu(popupObject);
    } else {
      throw new ElementBadDefinedtException();
    }
  }

  /**
   * Set popup menu for object.
   * 
   * @param pop
   */
  public static void setPopupObject(final PopupObject pop) {
    popupObject = pop;
  }

  /**
   * Add this element to the document.
   */
  @Override
  public void addElement(final Document document, final DocumentData data) {
    // Adding, deleting and replacing are all performed by the Document, which receives this
    // element and the document data.
    document.addElement(this, data);
  }

  /**
   * Add points to move object:<br>
   * - center<br>
   * - foyer1<br>
   * - foyer2<br>
   * - point 0<br>
   * - point PI/2<br>
   * - point PI<br>
   * - point 3*PI/2.
   */
  @Override
  public void addPointsControl(final List<PointControl> listPts) {

    // center
    final Point2D center = ellipse.getCenter();
    // foyer1
    final Point2D foyer1 = ellipse.getFoyer1();
    // foyer2
    final Point2D foyer2 = ellipse.getFoyer2();
    // point zero
    final Point2D ptZero = ellipse.makePoint(0);
    // point Pi/2
    final Point2D ptPiDemi = ellipse.makePoint(Math.PI / 2.0);
    // point Pi
    final Point2D ptPi = ellipse.makePoint(Math.PI);
    // point 3PI/2
    final Point2D ptTroisPiDemi = ellipse.makePoint(Math.PI * 3.0 / 2.0);

    // Seven handles in a fixed order: the center, both foci, then the points at parametric angles
    // 0, π/2, π and 3π/2, tagged east, north, west and south.
    final PointControl ctrCenter = new PointControl(center, PointControl.CENTER);
    final PointControl ctrFoyer1 = new PointControl(foyer1, PointControl.FOYER);
    final PointControl ctrFoyer2 = new PointControl(foyer2, PointControl.FOYER);
    final PointControl ctrPtZero = new PointControl(ptZero, PointControl.EST);
    final PointControl ctrPtPiDemi = new PointControl(ptPiDemi, PointControl.NORTH);
    final PointControl ctrPtPi = new PointControl(ptPi, PointControl.WEST);
    final PointControl ctrPtTroisPiDemi = new PointControl(ptTroisPiDemi, PointControl.SOUTH);

    // The handles are appended to the caller's list without clearing it, so anything already there
    // is kept ahead of them.
    listPts.add(ctrCenter);
    listPts.add(ctrFoyer1);
    listPts.add(ctrFoyer2);
    listPts.add(ctrPtZero);
    listPts.add(ctrPtPiDemi);
    listPts.add(ctrPtPi);
    listPts.add(ctrPtTroisPiDemi);

  }

  @Override
  public void addSpecificMenu(final DocumentData data) {
    objSelected.addSpecificMenu(data);
  }

  /**
   * No tangent can be built with an arc circle.
   */
  @Override
  public List<StraightLine2D> buildTangent(final ArcCircle2DDesign cercle)
      throws NotPossibleException {

    // Every concrete buildTangent and buildTangentSegment overload here refuses with
    // NotPossibleException. Only the two generic curve overloads do any work, by handing the call
    // back to the other element.
    throw new NotPossibleException();

  }

  /**
   * No tangent can be built with an arc ellipse.
   */
  @Override
  public List<StraightLine2D> buildTangent(final ArcEllipse2DDesign arc)
      throws NotPossibleException {
    throw new NotPossibleException();

  }

  /**
   * No tangent can be built with a circle.
   */
  @Override
  public List<StraightLine2D> buildTangent(final Circle2DDesign circle)
      throws NotPossibleException {

    throw new NotPossibleException();

  }

  /**
   * No tangent can be built with an ellipse.
   */
  @Override
  public List<StraightLine2D> buildTangent(final Ellipse2DDesign ellipse)
      throws NotPossibleException {

    throw new NotPossibleException();

  }

  /**
   * Construct tangent with other design object.<br>
   * 
   * Method &lt;&lt;IsInterfaceCurveDesign&gt;&gt; calls<br>
   * 
   * <code>buildTangent(this);</code>
   */
  @Override
  public List<StraightLine2D> buildTangent(
      final IsInterfaceCurveDesign curveDesign) throws NotPossibleException {

    // Double dispatch: the other curve receives this as an Ellipse2DDesign, and its own overload
    // for that type runs. Two ellipses therefore end in the Ellipse2DDesign overload above, which
    // throws NotPossibleException.
    return curveDesign.buildTangent(this);
  }

  /**
   * No tangent can be built with a point.
   */
  @Override
  public List<StraightLine2D> buildTangent(final Point2D point)
      throws NotPossibleException {

    throw new NotPossibleException();

  }

  /**
   * No tangent segment can be built with an arc circle.
   */
  @Override
  public List<Segment2D> buildTangentSegment(final ArcCircle2DDesign cercle)
      throws NotPossibleException {

    throw new NotPossibleException();

  }

  /**
   * No tangent segment can be built with an arc ellipse.
   */
  @Override
  public List<Segment2D> buildTangentSegment(final ArcEllipse2DDesign arc)
      throws NotPossibleException {

    throw new NotPossibleException();

  }

  /**
   * No tangent segment can be built with a circle.
   */
  @Override
  public List<Segment2D> buildTangentSegment(final Circle2DDesign circle)
      throws NotPossibleException {

    throw new NotPossibleException();

  }

  /**
   * No tangent segment can be built with an ellipse.
   */
  @Override
  public List<Segment2D> buildTangentSegment(final Ellipse2DDesign ellipse)
      throws NotPossibleException {

    throw new NotPossibleException();

  }

  /**
   * Construct tangent segment with other design object.<br>
   * 
   * Method &lt;&lt;IsInterfaceCurveDesign&gt;&gt; calls<br>
   * 
   * <code>buildTangentSegment(this);</code>
   */
  @Override
  public List<Segment2D> buildTangentSegment(
      final IsInterfaceCurveDesign curveDesign) throws NotPossibleException {

    // Same double dispatch for segments: with another Ellipse2DDesign as the curve, the call lands
    // in the segment overload above that throws.
    return curveDesign.buildTangentSegment(this);
  }

  /**
   * Clone object design line.<br>
   * 
   * <u>Clone objects :</u><br>
   * - clone ellipse;<br>
   * - clone object selected.
   */
  @Override
  public Object clone() {

    // The ellipse and the helper are replaced by their own copies, and the copy's helper is
    // re-pointed at the copy, so the clone's geometry and selection are kept apart from this
    // element's.
    final Ellipse2DDesign ellipseDesign = (Ellipse2DDesign) super.clone();

    ellipseDesign.ellipse = ellipse.clone();
    ellipseDesign.objSelected = (IsObjectSelected) objSelected.clone();
    ellipseDesign.objSelected.setObject(ellipseDesign);

    return ellipseDesign;

  }

  /**
   * Compare keys object to found in dichotomy research.
   */
  public int compareToDichotomy(final KeysDichotomySearch<?> objThis,
      final KeysDichotomySearch<?> object) {

    // Orders two key lists lexicographically by center, then radius1, then radius2, then tilt, in
    // the index order getKeysList builds; a later key is read only when all earlier ones tie.
    // Example: equal centers with radius1 values 3.0 and 5.0 give a negative result at once,
    // without looking at radius2 or the tilt.
    int compare = 0;

    // keys are in order to center, rayon1, rayon2, alpha.
    final Point2D centerThis = (Point2D) objThis.get(0);
    final Point2D centerObj = (Point2D) object.get(0);
    // compare center
    if (centerThis.compareTo(centerObj) == 0) {

      final Double rayon1This = (Double) objThis.get(1);
      final Double rayon1Obj = (Double) object.get(1);

      if (Double.compare(rayon1This.doubleValue(), rayon1Obj.doubleValue()) == 0) {

        final Double rayon2This = (Double) objThis.get(2);
        final Double rayon2Obj = (Double) object.get(2);

        if (Double.compare(rayon2This.doubleValue(), rayon2Obj.doubleValue()) == 0) {

          final Double alphaThis = (Double) objThis.get(3);
          final Double alphaObj = (Double) object.get(3);

          // Double.compare is used for every numeric key, so 0.0 ranks above -0.0 and NaN ties
          // with NaN, unlike a plain == test.
          compare = Double.compare(alphaThis, alphaObj);

        } else {
          compare = Double.compare(rayon2This, rayon2Obj);
        }

      } else {
        compare = Double.compare(rayon1This, rayon1Obj);
      }

    } else {
      compare = centerThis.compareTo(centerObj);
    }

    return compare;

  }

  @Override
  public String createdText() {

    // The French sentence is the text handed to the translation service. The other *Text methods
    // below follow the same pattern with their own sentences.
    return TranslationGeneric.getInstance().translation(
        "L'ellipse a été créee.");
  }

  /**
   * Construit une ellipse décalée : les deux rayons augmentent de la distance
   * donnée.
   */
  @Override
  public IsAbstractLineDesign decaler(final DocumentData dataDoc,
      final double parm3, final RectangleClipping2D elementCrop)
      throws NotPossibleException {

    // Both radii grow by the same distance parm3 around the unchanged center and tilt. For
    // example, radii 10 and 6 with parm3 = 2 give 12 and 8, and a negative parm3 shrinks them.
    // Besides the line definition, only the color is copied onto the new design.
    Ellipse2DDesign ellipseDesign = null;

    try {

      final Point2D center = ellipse.getCenter();
      final double d1Rayon1 = ellipse.getRadius1();
      final double d1Rayon2 = ellipse.getRadius2();
      final double d1Alpha = ellipse.getAlpha();
      final DefinitionLine line = getDefinitionLine();
      final Ellipse2D ellipseTmp = new Ellipse2D(center, d1Rayon1 + parm3, d1Rayon2
          + parm3, d1Alpha);
      ellipseDesign = new Ellipse2DDesign(dataDoc, ellipseTmp, line);
      ellipseDesign.setColor(getColor());

    } catch (final ElementBadDefinedtException exception) {
      // The constructor throws this only for a null ellipse, and ellipseTmp was just built, so the
      // checked exception is rethrown unchecked instead of being declared.
      throw new RuntimeException("Must never happens", exception);
    }
    return ellipseDesign;
  }

  @Override
  public void delete(final Document document, final DocumentData data) {
    document.deleteElement(this, data);
  }

  @Override
  public String deletedText() {

    return TranslationGeneric.getInstance().translation(
        "L'ellipse a été supprimée.");
  }

  @Override
  public void draw(final Graphics2D grap, final RectangleClipping2D rectangle,
      final Stroke stkControl, final DocumentData data,
      final boolean inPrinterMode, final boolean draw) {

    // Rendering is routed through the helper that holds this element's selection state.
    objSelected.draw(grap, rectangle, stkControl, data, inPrinterMode, draw);
  }

  /**
   * Draw object ellipse.
   */
  @Override
  public void drawObject(final Graphics2D grap,
      final RectangleClipping2D rectangle, final Stroke stkControl,
      final DocumentData data, final boolean inPrinterMode, final boolean draw) {

    final VisualizationParameters param = data.getVisuParam();

    // control point visible?
    if (draw) {
      // draw points.
      drawPoints(grap, rectangle, data, inPrinterMode);
    }

    // Sauvegarde du pinceau et de la couleur en cours.
    final Stroke pinceau = grap.getStroke();
    // The caller's stroke and color are saved before initPen runs and are put back at the end, so
    // the caller's graphics are left as they were.
    final Color c = grap.getColor();

    // building entity to stroke.
    grap.rotate(-ellipse.getAlpha());
    // Graphics2D.rotate turns the graphics about their origin by the negative tilt before the pen
    // is set. The rotate by +alpha at the end undoes it, so the two calls must stay paired.
    initPen(grap, stkControl, data);

    // get coordinate of top left.
    final double dLeft = ellipse.getCenter().abscisse - ellipse.getRadius1();
    // Model corner of the bounding box: left is center x minus radius1 and top is center y plus
    // radius2, so larger y points up in model space; center (10,20) with radii 5 and 3 gives
    // (5,23). Its screen point is shifted relative to the screen center, passed through
    // rotatePoint with the tilt, shifted back, then passed through rotateRepere; the result is the
    // drawOval corner. Width and height are the full axes, 2·radius1 and 2·radius2, converted from
    // millimetres to screen points.
    final double dTop = ellipse.getCenter().ordonnee + ellipse.getRadius2();
    final double d1Alpha = ellipse.getAlpha();

    // calcul du rectangle englobant en repère écran
    // Calcul du coin supérieur gauche du rectangle englobant de l'ellipse.
    //
    // Ce calcul inclut la géométrie classique. Les paramètres longueur
    // et
    // largeur doivent être changés avec l'angle d'inclinaison de l'ellipse.
    //

    Point pt2d = param.getPoint(new Point2D(dLeft, dTop));

    // tous les calculs font parti du centre de l'ellipse.
    final Point ptCtrEcran = param.getPoint(ellipse.getCenter());

    // mise en repere du centre de l'ellipse
    pt2d.translate(-ptCtrEcran.x, -ptCtrEcran.y);

    // rotation autour du centre de l'ellipse
    pt2d = rotatePoint(pt2d, d1Alpha);

    // mise en repere inital
    pt2d.translate(ptCtrEcran.x, ptCtrEcran.y);

    // Calcul du rectangle englobant dans le repère écran.
    pt2d = rotateRepere(pt2d, d1Alpha);

    // Calcul de la longueur en points écran.
    final int largeur = param.getMillimeterInPoints(2.0 * ellipse.getRadius1());

    // Calcul de la hauteur en points écran.
    final int hauteur = param.getMillimeterInPoints(2.0 * ellipse.getRadius2());

    // Only three line kinds draw anything here. For any other DefinitionLine subclass, only the
    // control points are painted, and only when draw is true.
    final DefinitionLine definitionLine = getDefinitionLine();

    // draw ellipse
    if (definitionLine instanceof DefinitionLine_Continuous) {
      // Continuous and dotted lines make the same drawOval call, so any visual difference between
      // them comes from the pen that initPen set.
      grap.drawOval(pt2d.x, pt2d.y, largeur, hauteur);
    } else if (definitionLine instanceof DefinitionLine_Dot) {
      grap.drawOval(pt2d.x, pt2d.y, largeur, hauteur);
    } else if (definitionLine instanceof DefinitionLine_Double) {
      // draw double line
      final DefinitionLine_Double definitionLineDouble = (DefinitionLine_Double) definitionLine;
      // Thickness total.
      final double thickness = definitionLineDouble.getThickness();
      // Thickness line one.
      final DefinitionLine lineOne = definitionLineDouble.getLineOne();
      final double oneThickness = lineOne.getThickness();
      // Thickness line two.
      final DefinitionLine lineTwo = definitionLineDouble.getLineTwo();
      // Two concentric ellipses share the total thickness T. Line one sits outward at radius + T/2
      // − t1/2 and line two inward at radius − T/2 + t2/2, so their outer and inner edges land on
      // radius ± T/2. Example: radius1 10, T 4 and t1 = t2 = 1 give radius1 values of 11.5 and
      // 8.5.
      final double twoThickness = lineTwo.getThickness();
      // line one
      final double rayonOne_1 = ellipse.getRadius1() + thickness / 2.0
          - oneThickness / 2.0;
      final double rayonOne_2 = ellipse.getRadius2() + thickness / 2.0
          - oneThickness / 2.0;
      // line two
      final double rayonTwo_1 = ellipse.getRadius1() - thickness / 2.0
          + twoThickness / 2.0;
      final double rayonTwo_2 = ellipse.getRadius2() - thickness / 2.0
          + twoThickness / 2.0;
      try {
        // line one
        final Ellipse2D ellipseOne = new Ellipse2D(ellipse.getCenter(), rayonOne_1,
            rayonOne_2, ellipse.getAlpha());
        // line two
        final Ellipse2D ellipseTwo = new Ellipse2D(ellipse.getCenter(), rayonTwo_1,
            rayonTwo_2, ellipse.getAlpha());
        // design line one
        final Ellipse2DDesign ellipseLineOne = new Ellipse2DDesign(data, ellipseOne,
            definitionLineDouble.getLineOne());
        // design line two
        final Ellipse2DDesign ellipseLineTwo = new Ellipse2DDesign(data, ellipseTwo,
            definitionLineDouble.getLineTwo());
        // Both lines get one color: this element's own color if set, otherwise the line
        // definition's, and red while the element is selected in an action.
        Color colorStart = getColor() != null ? getColor() : definitionLine.getColor();
        colorStart = isSelectedInAction() ? Color.RED : colorStart;
        ellipseLineOne.setColor(colorStart);
        ellipseLineTwo.setColor(colorStart);
        // Each temporary design draws with its own sub-line definition. Both exist for this call
        // only and are not added to the document.
        ellipseLineOne.drawNormal(grap, rectangle, stkControl, data,
            inPrinterMode, draw);
        ellipseLineTwo.drawNormal(grap, rectangle, stkControl, data,
            inPrinterMode, draw);
      } catch (final NotPossibleException nPE) {
        // These catches turn the checked exceptions from building and drawing the two lines into
        // unchecked ones, since drawObject declares none.
        throw new RuntimeException("Must never happens", nPE);
      } catch (final ElementBadDefinedtException ebde) {
        throw new RuntimeException("Must never happens", ebde);
      }
    }
    // restoration pen and color current.
    grap.setStroke(pinceau);
    grap.setColor(c);
    // Undoes the earlier rotation, after the stroke and color have been restored.
    grap.rotate(ellipse.getAlpha());
  }

  @Override
  public void drawSelected(final Graphics2D grap,
      final RectangleClipping2D rectangle, final Stroke stkControl,
      final DocumentData data, final boolean inPrinterMode, final boolean draw) {

    // With no action in progress the helper has no selection data, so a blank SelectionData is
    // used just to paint the frame and the handlers.
    SelectionData selectionData = objSelected.getSelectionData();
    selectionData = selectionData != null ? selectionData
        : new SelectionData();

    // draw object design.
    drawNormal(grap, rectangle, stkControl, data, inPrinterMode, draw);

    // The ellipse is painted first, so the frame and the handlers are drawn over it.
    selectionData.drawAroundStandard(grap, data, this, inPrinterMode);
    // When the current action supplies its own element to show, the handlers are left out.
    if (selectionData.getElementToDraw() == null) {
      // draw selection handlers (2: selected in a group, 1: selected alone).
      Color selectColor = objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP ? IsInterfaceSelectedDesign.COLOR_SELECTED_GROUP
          : IsInterfaceSelectedDesign.COLOR_SELECTED;
      // The rotation handle appears only for an element selected alone. In a group, the handlers
      // are painted in the group color instead.
      if (objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED) {
        selectionData.drawHandlerRotate(grap, data, this, inPrinterMode);
      }
      selectionData.drawHandlerTopLeft(grap, data, this, selectColor, inPrinterMode);
      selectionData.drawHandlerTopRight(grap, data, this, selectColor, inPrinterMode);
      selectionData.drawHandlerBottomLeft(grap, data, this, selectColor, inPrinterMode);
      selectionData.drawHandlerBottomRight(grap, data, this, selectColor, inPrinterMode);
      // Edge-middle handlers are drawn only when the tilt is a multiple of π/2, matching the hit
      // tests in mouseMoved and mousePressed.
      if (isEllipse(ellipse.getAlpha())) {
        selectionData.drawHandlerTopMiddle(grap, data, this, selectColor, inPrinterMode);
        selectionData.drawHandlerBottomMiddle(grap, data, this, selectColor, inPrinterMode);
        selectionData.drawHandlerMiddleLeft(grap, data, this, selectColor, inPrinterMode);
        selectionData.drawHandlerMiddleRight(grap, data, this, selectColor, inPrinterMode);
      }
    }
  }

  /**
   * Objets (objThis et obj) égaux si:<br>
   * - mêmes ellipse;<br>
   * - mêmes définition de lignes;<br>
   * - mêmes couleurs.
   */
  @Override
  public boolean equals(final Object object) {

    boolean flag = true;

    // The same reference is equal at once. A null or any object that is not an Ellipse2DDesign
    // fails the instanceof test and gives false.
    if (this != object) {

      if (object instanceof Ellipse2DDesign) {
        final Ellipse2DDesign ellipseDesign = (Ellipse2DDesign) object;

        // Ellipse, line definition and color must all match. hashCode hashes only the ellipse,
        // which stays consistent because equal designs always have equal ellipses, provided
        // Ellipse2D's own equals and hashCode agree.
        flag = ellipseDesign.ellipse.equals(ellipse)
            && ellipseDesign.getDefinitionLine().equals(getDefinitionLine())
            && equalsColor(ellipseDesign.getColor(), getColor());

      } else {
        flag = false;
      }
    }

    return flag;
  }

  @Override
  public String existedText() {

    return TranslationGeneric.getInstance().translation(
        "L'ellipse existe déjà.");
  }

  @Override
  public AbstractLine<?> getElement() {
    return ellipse;
  }

  /**
   * @return L'Ellipse.
   */
  public Ellipse2D getEllipse() {
    return ellipse;
  }

  /**
   * Retourne l'élément lui-même : l'ellipse est déjà entière.
   */
  @Override
  public IsAbstractLineDesign getFullElementDesign(final DocumentData data,
      final RectangleClipping2D eclat) throws NotPossibleException {
    // An ellipse has no missing part, so the clipping argument is not used and this same instance
    // is returned, not a copy.
    return this;
  }

  @Override
  public String getInformation(final DocumentData data) {

    // Builds an HTML fragment for display: a large title, then the two radii, the tilt in degrees,
    // the perimeter and the area, each label passed through translation.
    StringBuffer strInfo = new StringBuffer();

    strInfo.append("<html>");
    strInfo.append("<font size=6>");
    strInfo.append("<b>");
    strInfo.append(TranslationGeneric.getInstance().translation("Ellipse :"));
    strInfo.append("</b>");
    strInfo.append("<br/>");
    strInfo.append("<br/>");
    strInfo.append("</font>");
    strInfo.append("<font size=4>");

    strInfo.append("<b>");
    strInfo.append(TranslationGeneric.getInstance().translation("Rayon 1 : "));
    strInfo.append("</b>");
    // Radius 1 (mm).
    double value = ellipse.getRadius1();
    // study unit.
    final String uniteEtude = data.getUnit();
    // etude numerator scale.
    final int numUnite = data.getScaleNum();
    // etude denominator scale.
    final int denUnite = data.getScaleDeno();
    // The unit abbreviation is looked up once and reused for every length; the tilt line uses a
    // degree sign instead.
    final String abrege = UnitMeasure.getInstance().getAbreviation(uniteEtude);
    // Converts the value to the study unit and scale, then rounds half up to three decimals:
    // 12.34567 becomes floor(12345.67 + 0.5) / 1000 = 12.346. The same rounding is applied to
    // every figure below.
    final double res1 = Math.floor(UnitMeasure.getInstance().getValue(
        uniteEtude, numUnite, denUnite, value) * 1000f + 0.5) / 1000f;
    strInfo.append(Double.toString(res1));
    strInfo.append(" ");
    strInfo.append(abrege);
    strInfo.append("<br/>");

    strInfo.append("<b>");
    strInfo.append(TranslationGeneric.getInstance().translation("Rayon 2 : "));
    strInfo.append("</b>");
    // Radius 2 (mm).
    value = ellipse.getRadius2();
    final double res2 = Math.floor(UnitMeasure.getInstance().getValue(
        uniteEtude, numUnite, denUnite, value) * 1000f + 0.5) / 1000f;
    strInfo.append(Double.toString(res2));
    strInfo.append(" ");
    strInfo.append(abrege);
    strInfo.append("<br/>");

    strInfo.append("<b>");
    strInfo
        .append(TranslationGeneric.getInstance().translation(
            "Angle d'inclinaison : "));
    strInfo.append("</b>");
    // angle ellipse (Rd).
    value = ellipse.getAlpha();
    // Radians to degrees, with no unit conversion, then the same three-decimal rounding: a tilt of
    // π/6 is shown as 30.0.
    final double res3 = Math.floor(value * 360.0 / (2.0 * Math.PI) * 1000f
        + 0.5) / 1000f;
    strInfo.append(Double.toString(res3));
    strInfo.append("°");
    strInfo.append("<br/>");

    strInfo.append("<b>");
    strInfo.append(TranslationGeneric.getInstance().translation("Périmètre : "));
    strInfo.append("</b>");
    // perimeter (mm).
    value = ellipse.getPerimetre();
    final double res4 = Math.floor(UnitMeasure.getInstance().getValue(
        uniteEtude, numUnite, denUnite, value) * 1000f + 0.5) / 1000f;
    strInfo.append(Double.toString(res4));
    strInfo.append(" ");
    strInfo.append(abrege);
    strInfo.append("<br/>");

    strInfo.append("<b>");
    strInfo.append(TranslationGeneric.getInstance().translation("Surface : "));
    strInfo.append("</b>");
    // surface.
    value = ellipse.getSurface();
    // Area goes through getValueSquare rather than getValue, and its unit label gets a ² suffix.
    final double res5 = Math.floor(UnitMeasure.getInstance().getValueSquare(
        uniteEtude, numUnite, denUnite, value) * 1000f + 0.5) / 1000f;
    strInfo.append(Double.toString(res5));
    strInfo.append(" ");
    strInfo.append(abrege);
    strInfo.append("²");

    strInfo.append("</font>");
    strInfo.append("</html>");

    return strInfo.toString();
  }

  /**
   * The keys : <br>
   * center;<br>
   * Radius1;<br>
   * Radius2;<br>
   * angle;<br>
   */
  public KeysDichotomySearch<?> getKeysList() {
    // Keys are appended in the order center, radius1, radius2, tilt. compareToDichotomy reads them
    // by index 0 to 3, so the two methods must change together.
    final KeysDichotomySearch<Object> keys = new KeysDichotomySearch<Object>();

    keys.add(ellipse.getCenter());
    keys.add(Double.valueOf(ellipse.getRadius1()));
    keys.add(Double.valueOf(ellipse.getRadius2()));
    keys.add(Double.valueOf(ellipse.getAlpha()));

    return keys;
  }

  @Override
  public IsInterfaceSelectedDesign getNewObject() {
    return objSelected.getNewObject();
  }

  @Override
  public int getSelected() {
    return objSelected.getSelected();
  }

  /**
   * Returns surface ellipse.
   * 
   * @return surface.
   */
  @Override
  public double getSurface() {
    return ellipse.getSurface();
  }

  /**
   * Return hashcode.
   */
  @Override
  public int hashCode() {
    // redefined hashCode.
    return ellipse.hashCode();
  }

  @Override
  public Ellipse2DDesign homothety(final DocumentData data, final Point2D pt2d,
      final double ration, final RectangleClipping2D rectangle) {

    Ellipse2DDesign ellipseDesign = null;

    try {
      // Scaling about pt2d by ration is left to Ellipse2D.homothety. The result is rewrapped with
      // this element's line definition, color and rank.
      final Ellipse2D ellipseTmp = ellipse.homothety(pt2d, ration);
      ellipseDesign = new Ellipse2DDesign(data, ellipseTmp,
          getDefinitionLine());
      ellipseDesign.setColor(getColor());
      ellipseDesign.setRank(getRank());
    } catch (final ElementBadDefinedtException exception) {
      throw new RuntimeException("Must never happens", exception);
    }

    return ellipseDesign;
  }

  @Override
  public IsInterfaceSelectedDesign homothety_X(final DocumentData data,
      final Point2D pt2d, final double ration, final RectangleClipping2D rectangle) {

    Ellipse2DDesign bcrDesign = null;

    try {

      // ellipse
      final double d1Rayon1 = ellipse.getRadius1();
      final double d1Rayon2 = ellipse.getRadius2();
      final double d1Alpha = ellipse.getAlpha();
      final Point2D ptDCenter = ellipse.getCenter();
      // The growth of the x extent, the x distance between getPointRight and getPointLeft times
      // (ration − 1), is shared between the radii by |cos α| and |sin α|. Each share is halved,
      // since a radius is half an axis.
      final Point2D pt2dEllipseRight = ellipse.getPointRight();
      final Point2D pt2dEllipseLeft = ellipse.getPointLeft();
      final double varLongueur = ((pt2dEllipseRight.abscisse - pt2dEllipseLeft.abscisse))
          * (ration - 1);

      // response change center x
      double varX = Math.abs(Math.cos(d1Alpha)) * varLongueur;
      // no change in height
      double varY = 0.0 * Math.abs(Math.sin(d1Alpha));
      // Example: tilt 0, left x 0, right x 10 and ration 1.5 give a growth of 5, so radius1 rises
      // by 2.5 (from 5 to 7.5, say) and radius2 is unchanged. At tilt π/2, nearly all of the
      // growth goes to radius2 instead.
      final double d1Rayon1Tmp = d1Rayon1 + (varX + varY) / 2.0;

      // response change center x
      varX = Math.abs(Math.sin(d1Alpha)) * varLongueur;
      // no change in height
      varY = 0.0 * Math.abs(Math.cos(d1Alpha));
      final double d1Rayon2Tmp = d1Rayon2 + (varX + varY) / 2.0;

      // center x change ratio
      final Point2D ptCenterX = ptDCenter.homothety(pt2d, ration, 1);
      // The center was scaled about pt2d along x only (y factor 1), so the tilt is kept and only
      // the center's x and the radii change.
      final DefinitionLine defLigne = getDefinitionLine();

      final Ellipse2D ellipseTmp = new Ellipse2D(ptCenterX, d1Rayon1Tmp,
          d1Rayon2Tmp, d1Alpha);
      bcrDesign = new Ellipse2DDesign(data, ellipseTmp, defLigne);
      bcrDesign.setColor(getColor());
      bcrDesign.setRank(getRank());

    } catch (final NotPossibleException nPE) {
      throw new RuntimeException("Must never happens", nPE);
    } catch (final ElementBadDefinedtException ebde) {
      throw new RuntimeException("Must never happens", ebde);
    }

    return bcrDesign;
  }

  @Override
  public IsInterfaceSelectedDesign homothety_Y(final DocumentData data,
      final Point2D pt2d, final double ration, final RectangleClipping2D rectangle) {

    Ellipse2DDesign bcrDesign = null;

    try {

      // ellipse
      final double d1Rayon1 = ellipse.getRadius1();
      final double d1Rayon2 = ellipse.getRadius2();
      final double d1Alpha = ellipse.getAlpha();
      final Point2D ptDCenter = ellipse.getCenter();
      final Point2D pt2dEllipseTop = ellipse.getPointTop();
      final Point2D pt2dEllipseBottom = ellipse.getPointBottom();
      // Mirror of homothety_X for y. The y extent between getPointTop and getPointBottom, times
      // (ration − 1), goes to radius1 by |sin α| and to radius2 by |cos α|, halved for each
      // radius. Example: tilt 0, bottom y 0, top y 6 and ration 2 give a growth of 6, so radius2
      // rises by 3 and radius1 stays the same.
      final double varHauteur = ((pt2dEllipseTop.ordonnee - pt2dEllipseBottom.ordonnee))
          * (ration - 1);

      // no change in width
      double varX = 0.0 * Math.abs(Math.cos(d1Alpha));
      // response change center y
      double varY = Math.abs(Math.sin(d1Alpha)) * varHauteur;
      final double d1Rayon1Tmp = d1Rayon1 + (varX + varY) / 2.0;

      // no change in width
      varX = 0.0 * Math.abs(Math.sin(d1Alpha));
      // response change center y
      varY = Math.abs(Math.cos(d1Alpha)) * varHauteur;
      final double d1Rayon2Tmp = d1Rayon2 + (varX + varY) / 2.0;

      // center y change ratio
      final Point2D ptCenterY = ptDCenter.homothety(pt2d, 1, ration);
      // The center above was scaled about pt2d along y only (x factor 1), so the tilt is kept.
      final DefinitionLine defLigne = getDefinitionLine();

      final Ellipse2D ellipseTmp = new Ellipse2D(ptCenterY, d1Rayon1Tmp,
          d1Rayon2Tmp, d1Alpha);
      bcrDesign = new Ellipse2DDesign(data, ellipseTmp, defLigne);
      bcrDesign.setColor(getColor());
      bcrDesign.setRank(getRank());

    } catch (final NotPossibleException nPE) {
      throw new RuntimeException("Must never happens", nPE);
    } catch (final ElementBadDefinedtException ebde) {
      throw new RuntimeException("Must never happens", ebde);
    }

    return bcrDesign;
  }

  @Override
  public boolean inside(final RectangleClipping2D rectangle) {

    return rectangle.inside(ellipse.getClipping());
  }

  @Override
  public boolean isSelected() {
    return objSelected.isSelected();
  }

  @Override
  public boolean keyPressed(final KeyEvent eventKey, final DocumentData data) {

    // Key handling is left entirely to the selection helper, and the result is whatever it
    // reports.
    return objSelected.keyPressed(eventKey, data);
  }

  @Override
  public boolean keyReleased(final KeyEvent eventKey, final DocumentData data) {

    return objSelected.keyReleased(eventKey, data);
  }

  @Override
  public boolean keyTyped(final KeyEvent eventKey, final DocumentData data) {

    return objSelected.keyTyped(eventKey, data);
  }

  @Override
  public boolean mouseClicked(final MouseEvent eventMouse, final DocumentData data) {

    return objSelected.mouseClicked(eventMouse, data);
  }

  /**
   * Forwards the drag to the current selection action. Dragged types: 1 top
   * left, 2 top middle, 3 top right, 4 bottom left, 5 bottom middle, 6 bottom
   * right, 7 middle left, 8 middle right.
   */
  @Override
  public boolean mouseDragged(final MouseEvent eventMouse, final DocumentData data) {
    // Dispatches by the SelectionData currently held by the helper: a rotation, a move, or one of
    // eight handler drags identified by the dragged data's type.
    SelectionData selectionData = null;
    boolean rotateDrag = false;
    boolean moveDrag = false;
    boolean topLeftDrag = false;
    boolean topMiddleDrag = false;
    boolean topRightDrag = false;
    boolean bottomLeftDrag = false;
    boolean bottomMiddleDrag = false;
    boolean bottomRightDrag = false;
    boolean middleLeftDrag = false;
    boolean middleRightDrag = false;

    selectionData = objSelected.getSelectionData();
    // No selection data means no action is in progress: every flag stays false, nothing is
    // forwarded and false is returned.
    if (selectionData != null) {
      rotateDrag = selectionData instanceof SelectionRotateData;
      moveDrag = selectionData instanceof SelectionMoveData;
      // A dragged type equal to none of the eight constants also leaves every handler flag false.
      if (selectionData instanceof SelectionDraggedData) {
        int type = ((SelectionDraggedData) selectionData).getType();
        topLeftDrag = type == SelectionDraggedData.TOP_LEFT;
        topMiddleDrag = type == SelectionDraggedData.TOP_MIDDLE;
        topRightDrag = type == SelectionDraggedData.TOP_RIGHT;
        bottomLeftDrag = type == SelectionDraggedData.BOTTOM_LEFT;
        bottomMiddleDrag = type == SelectionDraggedData.BOTTOM_MIDDLE;
        bottomRightDrag = type == SelectionDraggedData.BOTTOM_RIGHT;
        middleLeftDrag = type == SelectionDraggedData.MIDDLE_LEFT;
        middleRightDrag = type == SelectionDraggedData.MIDDLE_RIGHT;
      }
    }

    if (rotateDrag) {
      objSelected.rotateMouseDragged(eventMouse, data);
    } else if (moveDrag) {
      objSelected.moveMouseDragged(eventMouse, data);
    } else if (topLeftDrag) {
      objSelected.draggedTopLeftMouseDragged(eventMouse, data);
    } else if (topMiddleDrag) {
      objSelected.draggedTopMiddleMouseDragged(eventMouse, data);
    } else if (topRightDrag) {
      objSelected.draggedTopRightMouseDragged(eventMouse, data);
    } else if (bottomLeftDrag) {
      objSelected.draggedBottomLeftMouseDragged(eventMouse, data);
    } else if (bottomMiddleDrag) {
      objSelected.draggedBottomMiddleMouseDragged(eventMouse, data);
    } else if (bottomRightDrag) {
      objSelected.draggedBottomRightMouseDragged(eventMouse, data);
    } else if (middleLeftDrag) {
      objSelected.draggedMiddleLeftMouseDragged(eventMouse, data);
    } else if (middleRightDrag) {
      objSelected.draggedMiddleRightMouseDragged(eventMouse, data);
    }

    // True exactly when one action was forwarded above.
    return rotateDrag || moveDrag || topLeftDrag || topMiddleDrag
        || topRightDrag || bottomLeftDrag || bottomMiddleDrag
        || bottomRightDrag || middleLeftDrag || middleRightDrag;
  }

  @Override
  public boolean mouseMoved(final MouseEvent eventMouse, final DocumentData data) {
    final VisualizationParameters param = data.getVisuParam();
    // The event source is cast to JPanel without a check, so this method needs events coming from
    // a JPanel. The panel's cursor is reset when no handler is under the mouse.
    final JPanel jPanel = (JPanel) eventMouse.getSource();
    boolean rotate = false;
    boolean topLeft = false;
    boolean topMiddle = false;
    boolean topRight = false;
    boolean bottomLeft = false;
    boolean bottomMiddle = false;
    boolean bottomRight = false;
    boolean middleLeft = false;
    boolean middleRight = false;
    // Handlers are located from this element's clipping rectangle, and the mouse point is
    // converted to model coordinates before the tests.
    final RectangleClipping2D rectangle = getClipping();
    // current point in current view.
    Point2D pt2dTmp = param.getPoint2D(eventMouse.getPoint());
    // mouse is on handler rotate?
    rotate = SelectionStandard.isHandlerRotate(pt2dTmp, param, rectangle);
    // The corner tests always run. The four middle tests run only for an axis-aligned tilt, so on
    // a tilted ellipse the middle flags stay false.
    topLeft = SelectionStandard.isHandlerTopLeft(pt2dTmp, param, rectangle);
    topRight = SelectionStandard.isHandlerTopRight(pt2dTmp, param, rectangle);
    bottomLeft = SelectionStandard.isHandlerBottomLeft(pt2dTmp, param,
        rectangle);
    bottomRight = SelectionStandard.isHandlerBottomRight(pt2dTmp, param,
        rectangle);
    // Middle handlers only when the ellipse is axis-aligned.
    if (isEllipse(ellipse.getAlpha())) {
      topMiddle = SelectionStandard.isHandlerTopMiddle(pt2dTmp, param,
          rectangle);
      bottomMiddle = SelectionStandard.isHandlerBottomMiddle(pt2dTmp, param,
          rectangle);
      middleLeft = SelectionStandard.isHandlerMiddleLeft(pt2dTmp, param,
          rectangle);
      middleRight = SelectionStandard.isHandlerMiddleRight(pt2dTmp, param,
          rectangle);
    }
    // One handler wins, in this priority: rotation, then top left, top middle, top right, bottom
    // left, bottom middle, bottom right, middle left and middle right. Only the helper method for
    // that handler is called.
    if (rotate) {
      objSelected.handlerRotateMouseMoved(eventMouse);
    } else if (topLeft) {
      objSelected.handlerTopLeftMouseMoved(eventMouse);
    } else if (topMiddle) {
      objSelected.handlerTopMiddleMouseMoved(eventMouse);
    } else if (topRight) {
      objSelected.handlerTopRightMouseMoved(eventMouse);
    } else if (bottomLeft) {
      objSelected.handlerBottomLeftMouseMoved(eventMouse);
    } else if (bottomMiddle) {
      objSelected.handlerBottomMiddleMouseMoved(eventMouse);
    } else if (bottomRight) {
      objSelected.handlerBottomRightMouseMoved(eventMouse);
    } else if (middleLeft) {
      objSelected.handlerMiddleLeftMouseMoved(eventMouse);
    } else if (middleRight) {
      objSelected.handlerMiddleRightMouseMoved(eventMouse);
    } else {
      jPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    // False means the mouse is over no handler and the default cursor has just been set.
    return rotate || topLeft || topMiddle || topRight || bottomLeft
        || bottomMiddle || bottomRight || middleLeft || middleRight;
  }

  /**
   * Starts a rotation, a handler drag or a move, depending on the point
   * pressed.
   */
  @Override
  public boolean mousePressed(final MouseEvent eventMouse,
      final DocumentData data) {

    // A press starts at most one action: the rotation handle first, then any handler, and only
    // then a move if the point lies inside the clipping rectangle. A press on a handler that also
    // lies inside the rectangle therefore starts a drag, not a move.
    final VisualizationParameters param = data.getVisuParam();
    // current point real.
    Point2D pt2dTmp = param.getPoint2D(eventMouse.getPoint());
    // control clipping.
    final RectangleClipping2D rectangle = getClipping();
    // mouse pointe in current view?
    final boolean moveObj = rectangle.inside(pt2dTmp);
    // mouse is on handler rotate?
    final boolean rotate = SelectionStandard.isHandlerRotate(pt2dTmp, param,
        rectangle);
    // Position handler Top Left => dragged.
    final boolean topLeft = SelectionStandard.isHandlerTopLeft(pt2dTmp, param,
        rectangle);
    // Position handler Top Middle => dragged.
    final boolean topMiddle = isEllipse(ellipse.getAlpha()) && SelectionStandard.isHandlerTopMiddle(pt2dTmp,
        param, rectangle);
    // Position handler Top Right => dragged.
    final boolean topRight = SelectionStandard.isHandlerTopRight(pt2dTmp,
        param, rectangle);
    // Position handler Bottom Left => dragged.
    final boolean bottomLeft = SelectionStandard.isHandlerBottomLeft(pt2dTmp,
        param, rectangle);
    // Position handler Bottom Middle => dragged.
    final boolean bottomMiddle = isEllipse(ellipse.getAlpha()) && SelectionStandard.isHandlerBottomMiddle(pt2dTmp,
        param, rectangle);
    // Position handler Bottom Right => dragged.
    final boolean bottomRight = SelectionStandard.isHandlerBottomRight(pt2dTmp,
        param, rectangle);
    // Position handler Middle Left => dragged.
    final boolean middleLeft = isEllipse(ellipse.getAlpha()) && SelectionStandard.isHandlerMiddleLeft(pt2dTmp,
        param, rectangle);
    // Position handler Middle Right => dragged.
    final boolean middleRight = isEllipse(ellipse.getAlpha()) && SelectionStandard.isHandlerMiddleRight(pt2dTmp,
        param, rectangle);
    // rotate enable?
    if (rotate) {
      // mouseDragged and mouseReleased decide what to do from the helper's selection data, so the
      // press calls here are where each action begins.
      objSelected.rotateMousePressed(eventMouse, data);
    } 
    // Top Left drag enable ?
    else if (topLeft) {
      objSelected.draggedPressed(eventMouse, data, SelectionDraggedData.TOP_LEFT);
    } 
    // Top Middle drag enable ?
    else if (topMiddle) {
      objSelected.draggedPressed(eventMouse, data, SelectionDraggedData.TOP_MIDDLE);
    } 
    // Top Right drag enable ?
    else if (topRight) {
      objSelected.draggedPressed(eventMouse, data, SelectionDraggedData.TOP_RIGHT);
    } 
    // Bottom Left drag enable ?
    else if (bottomLeft) {
      objSelected.draggedPressed(eventMouse, data, SelectionDraggedData.BOTTOM_LEFT);
    } 
    // Bottom Middle drag enable ?
    else if (bottomMiddle) {
      objSelected.draggedPressed(eventMouse, data, SelectionDraggedData.BOTTOM_MIDDLE);
    } 
    // Bottom Right drag enable ?
    else if (bottomRight) {
      objSelected.draggedPressed(eventMouse, data, SelectionDraggedData.BOTTOM_RIGHT);
    } 
    // Middle Left drag enable ?
    else if (middleLeft) {
      objSelected.draggedPressed(eventMouse, data, SelectionDraggedData.MIDDLE_LEFT);
    } 
    // Middle Right drag enable ?
    else if (middleRight) {
      objSelected.draggedPressed(eventMouse, data, SelectionDraggedData.MIDDLE_RIGHT);
    } 
    // move enable?
    else if (moveObj) {
      objSelected.moveMousePressed(eventMouse, data);
    }
    // moveObj is part of the result, so any press inside the clipping rectangle reports true even
    // when no handler is hit.
    return rotate || moveObj || topLeft || topMiddle || topRight || bottomLeft
        || bottomMiddle || bottomRight || middleLeft || middleRight;
  }

  /**
   * Ends the current selection action and clears the selection data.
   */
  @Override
  public boolean mouseReleased(final MouseEvent eventMouse, final DocumentData data) {
    // These 0/1 ints work as flags, just like the booleans in mouseDragged, and only the first
    // matching branch below runs.
    int rotate = 0;
    int move = 0;
    int topLeft = 0;
    int topMiddle = 0;
    int topRight = 0;
    int bottomLeft = 0;
    int bottomMiddle = 0;
    int bottomRight = 0;
    int middleLeft = 0;
    int middleRight = 0;
    SelectionData selectionData = null;
    selectionData = objSelected.getSelectionData();
    if (selectionData != null) {
      rotate = (selectionData instanceof SelectionRotateData) ? 1 : 0;
      move = (selectionData instanceof SelectionMoveData) ? 1 : 0;
      if (selectionData instanceof SelectionDraggedData) {
        int type = ((SelectionDraggedData) selectionData).getType();
        topLeft = type == SelectionDraggedData.TOP_LEFT ? 1 : 0;
        topMiddle = type == SelectionDraggedData.TOP_MIDDLE ? 1 : 0;
        topRight = type == SelectionDraggedData.TOP_RIGHT ? 1 : 0;
        bottomLeft = type == SelectionDraggedData.BOTTOM_LEFT ? 1 : 0;
        bottomMiddle = type == SelectionDraggedData.BOTTOM_MIDDLE ? 1 : 0;
        bottomRight = type == SelectionDraggedData.BOTTOM_RIGHT ? 1 : 0;
        middleLeft = type == SelectionDraggedData.MIDDLE_LEFT ? 1 : 0;
        middleRight = type == SelectionDraggedData.MIDDLE_RIGHT ? 1 : 0;
      }        
    }
    if (rotate > 0) {
      objSelected.rotateMouseReleased(eventMouse, data);
      // Each branch ends its action and then sets the helper's selection data to null, which
      // mouseDragged and mouseReleased treat as no action in progress.
      objSelected.setSelectionData(data, null);
    } else if (move > 0) {
      objSelected.moveMouseReleased(eventMouse, data);
      objSelected.setSelectionData(data, null);
    } else if (topLeft > 0) {
      objSelected.draggedTopLeftMouseReleased(eventMouse, data);
      objSelected.setSelectionData(data, null);
    } else if (topMiddle > 0) {
      objSelected.draggedTopMiddleMouseReleased(eventMouse, data);
      objSelected.setSelectionData(data, null);
    } else if (topRight > 0) {
      objSelected.draggedTopRightMouseReleased(eventMouse, data);
      objSelected.setSelectionData(data, null);
    } else if (bottomLeft > 0) {
      objSelected.draggedBottomLeftMouseReleased(eventMouse, data);
      objSelected.setSelectionData(data, null);
    } else if (bottomMiddle > 0) {
      objSelected.draggedBottomMiddleMouseReleased(eventMouse, data);
      objSelected.setSelectionData(data, null);
    } else if (bottomRight > 0) {
      objSelected.draggedBottomRightMouseReleased(eventMouse, data);     
      objSelected.setSelectionData(data, null);
    } else if (middleLeft > 0) {
      objSelected.draggedMiddleLeftMouseReleased(eventMouse, data);  
      objSelected.setSelectionData(data, null);
    } else if (middleRight > 0) {
      objSelected.draggedMiddleRightMouseReleased(eventMouse, data);
      objSelected.setSelectionData(data, null);
    }
    // When no action was recorded, nothing is ended or cleared and false is returned.
    return rotate > 0 || move > 0 || topLeft > 0 || topMiddle > 0
        || topRight > 0 || bottomLeft > 0 || bottomMiddle > 0 || bottomRight > 0
        || middleLeft > 0 || middleRight > 0;
  }

  @Override
  public void mouseReleasedEnd(final MouseEvent event, final DocumentData data) {
    objSelected.mouseReleasedEnd(event, data);
  }

  @Override
  public String notCreatedText() {

    return TranslationGeneric.getInstance().translation(
        "L'ellipse n'a pas été créee.");
  }

  @Override
  public String notDeletedText() {

    return TranslationGeneric.getInstance().translation(
        "L'ellipse n'a pas été suprimée.");
  }

  @Override
  public String notExistedText() {

    return TranslationGeneric.getInstance().translation(
        "L'ellipse n'existe pas.");
  }

  /**
   * An ellipse cannot be extended.
   */
  @Override
  public Ellipse2DDesign prolonger(final DocumentData data,
      final List<Point2D> lstPts, final RectangleClipping2D rectangle)
      throws NotPossibleException {

    throw new NotPossibleException();
  }

  /**
   * Remplace l'élément dans le document par cet élément.
   * 
   * @param document
   *          document à manipuler.
   * @param data
   */
  @Override
  public void replaceAdd(final Document document, final DocumentData data) {
    document.replaceElement(this, data);
  }

  /**
   * Supprime cet élément remplacé du document.
   * 
   * @param document
   *          document à manipuler.
   * @param data
   */
  @Override
  public void replaceDelete(final Document document, final DocumentData data) {
    document.replaceDelete(this, data);
  }

  @Override
  public Ellipse2DDesign rotate(final DocumentData data, final Point2D pt2d,
      final double d1Alpha, final RectangleClipping2D rectangle) {

    Ellipse2DDesign ellipseDesign = null;

    try {

      // Rotation about pt2d by d1Alpha is done by Ellipse2D.rotate. The new design keeps this
      // element's line definition, color and rank.
      final Ellipse2D ellipseTmp = ellipse.rotate(pt2d, d1Alpha);
      final DefinitionLine line = getDefinitionLine();
      ellipseDesign = new Ellipse2DDesign(data, ellipseTmp, line);
      ellipseDesign.setColor(getColor());
      ellipseDesign.setRank(getRank());

    } catch (final ElementBadDefinedtException exception) {
      throw new RuntimeException("Must never happens", exception);
    }

    return ellipseDesign;
  }

  @Override
  public String selectedText() {

    return TranslationGeneric.getInstance().translation(
        "L'ellipse a été trouvée.");
  }

  @Override
  public void setNewObject(final DocumentData data,
      final IsInterfaceSelectedDesign obj) {
    // Forwards to the helper's setBaseNewObject, a method with a different name from this one.
    objSelected.setBaseNewObject(data, obj);
  }

  @Override
  public void setSelected(final int value) {
    objSelected.setSelected(value);
  }

  /**
   * Splits the ellipse into arcs at the given cut points.
   */
  @Override
  public IsExtremityLineDesignList<ArcEllipse2DDesign> split(
      final DocumentData dataDoc, final List<Point2D> lstCoupe,
      final List<Point2D> lstDedans, final RectangleClipping2D rectangle) {

    // An empty cut list leaves this list empty, and it is returned as is.
    final IsExtremityLineDesignList<ArcEllipse2DDesign> lstArc = new IsExtremityLineDesignList<ArcEllipse2DDesign>();

    try {

      // one cut point?
      if (lstCoupe.size() == 1) {

        final Point2D ptTmp1 = lstCoupe.get(0);

        // A single cut point gives one arc whose start and end are that same point.
        makeArcEllipse(dataDoc, lstArc, ellipse, ptTmp1, ptTmp1,
            getDefinitionLine());

        // two or more points.
      } else if (lstCoupe.size() > 1) {

        final List<AngleSort> lstAngleTmp = new ArrayList<AngleSort>();

        // calcul angle for each point.
        for (final Point2D ptTmp : lstCoupe) {
          // Each cut point gets its angle on the ellipse from makeAngle, and the list is then
          // sorted by AngleSort's natural ordering.
          final double d1Angle = ellipse.makeAngle(ptTmp);
          lstAngleTmp.add(new AngleSort(ptTmp, d1Angle));
        }

        // sort list angle.
        Collections.sort(lstAngleTmp);

        // browse point in list.
        for (int iIndex = 0; iIndex < lstAngleTmp.size(); iIndex++) {

          // Each point is paired with the next one, and the last wraps round to the first, so n
          // points give n arcs: sorted points A, B and C give A→B, B→C and C→A.
          final int iSuivIndex = iIndex + 1;
          // next index.
          final int iSuivtmp = iSuivIndex < lstAngleTmp.size() ? iSuivIndex
              : 0;
          // point begin.
          final Point2D ptBegin = lstAngleTmp.get(iIndex).point;
          // point end.
          final Point2D ptEnd = lstAngleTmp.get(iSuivtmp).point;

          makeArcEllipse(dataDoc, lstArc, ellipse, ptBegin, ptEnd,
              getDefinitionLine());
        }
      }
    } catch (final ElementBadDefinedtException exception) {
      throw new RuntimeException("Must never happens", exception);
    } catch (final NullVector2DException nVE2D) {
      throw new RuntimeException("Must never happens", nVE2D);
    } catch (final NotPossibleException nPE) {
      throw new RuntimeException("Must never happens", nPE);
    }

    return lstArc;
  }

  @Override
  public IsInterfaceSelectedDesign symetryStaightLine(final DocumentData data,
      final IsInterfaceStraightDesign axis, final RectangleClipping2D rectangle) {

    // Double dispatch: the axis builds the mirrored element, so the result's class is whatever
    // that axis returns.
    return axis.symetry(data, this, rectangle);
  }

  @Override
  public Ellipse2DDesign translation(final DocumentData data, final double dx,
      final double dy, final RectangleClipping2D rectangle) {

    Ellipse2DDesign ellipseDesign = null;

    // The shift by (dx, dy) comes from Ellipse2D.translation. The wrapper copies the line
    // definition, color and rank, as rotate and homothety do.
    try {

      // calculation translation at ellipse vector.
      final Ellipse2D ellipseTmp = ellipse.translation(dx, dy);
      final DefinitionLine line = getDefinitionLine();

      ellipseDesign = new Ellipse2DDesign(data, ellipseTmp, line);
      ellipseDesign.setColor(getColor());
      ellipseDesign.setRank(getRank());

    } catch (final ElementBadDefinedtException exception) {
      throw new RuntimeException("Must never happens", exception);
    }

    return ellipseDesign;
  }

  /**
   * Angle equal 0, Pi/2, Pi, 3Pi/2 or 2Pi.
   * 
   * @param alpha
   *          radian angle to test.
   * @return true if the angle is one of these values (rounded to 1.0E-13),
   *         false otherwise.
   */
  private boolean isEllipse(final double alpha) {
    // True when the angle lies within about 5e-14 of 0, π/2, π, 3π/2 or 2π, because each
    // difference is rounded half up at 13 decimals. Example: a difference of 4e-14 rounds to 0 and
    // gives true, while 6e-14 rounds to 1e-13 and gives false. Angles outside [0, 2π] are first
    // brought back into range, so −π/2 counts as 3π/2.
    double angle = alpha % (2.0 * Math.PI);
    // Java's % keeps the sign of the dividend, so a negative tilt such as −π/4 stays −π/4 and
    // needs 2π added to become 7π/4.
    if (angle < 0) {
      angle += 2.0 * Math.PI;
    }
    final double diff0 = angle - 0;
    final double diffPiDemi = angle - (Math.PI / 2.0);
    final double diffPi = angle - Math.PI;
    final double diff3PiDemi = angle - (Math.PI * 3.0 / 2.0);
    // The 2π comparison catches tilts that the modulo leaves just under 2π, e.g. 2π − 1e-15, which
    // would not pass the zero test.
    final double diffFull = angle - (2.0 * Math.PI);
    // round to 1.0E-13.
    final double diffPow0 = Math.floor(diff0 * 10000000000000.0 + 0.5)
        / 10000000000000.0;
    final double diffPowPiDemi = Math.floor(diffPiDemi * 10000000000000.0 + 0.5)
        / 10000000000000.0;
    final double diffPowPi = Math.floor(diffPi * 10000000000000.0 + 0.5)
        / 10000000000000.0;
    final double diffPow3PiDemi = Math.floor(diff3PiDemi * 10000000000000.0 + 0.5)
        / 10000000000000.0;
    final double diffPowFull = Math.floor(diffFull * 10000000000000.0 + 0.5)
        / 10000000000000.0;
    // calcul.
    final boolean bZero = diffPow0 == 0;
    final boolean bPiDemi = diffPowPiDemi == 0;
    final boolean bPi = diffPowPi == 0;
    final boolean b3PiDemi = diffPow3PiDemi == 0;
    final boolean bFull = diffPowFull == 0;

    return bZero || bPiDemi || bPi || b3PiDemi || bFull;

  }

  /**
   * Make an arc ellipse.
   * 
   * @param lstLigneClone
   *          list lignes design.
   * @param ellipse
   *          composite ellipse.
   * @param pt1
   *          first point.
   * @param pt2
   *          second point.
   * @param defLigne
   *          line definition.
   * @throws NotPossibleException
   *           impossible création.
   */
  private void makeArcEllipse(
      final DocumentData data,
      final IsExtremityLineDesignList<ArcEllipse2DDesign> lstLigneClone,
      final Ellipse2D ellipse, final Point2D pt1, final Point2D pt2,
      final DefinitionLine defLigne) throws NotPossibleException,
      ElementBadDefinedtException {

    // création arc ellipse.
    final ArcEllipse2D arcEllipse = new ArcEllipse2D(ellipse.getCenter(),
        ellipse.getRadius1(), ellipse.getRadius2(), pt1, pt2,
        ellipse.getAlpha());
    // conversion arc ellipse design.
    final ArcEllipse2DDesign arcEllipseDesign = new ArcEllipse2DDesign(data, arcEllipse, defLigne);
    // The arc reuses the given ellipse's center, radii and tilt between pt1 and pt2, and takes
    // this element's color and selected-in-action flag. split passes the held ellipse every time.
    arcEllipseDesign.setColor(getColor());
    arcEllipseDesign.setSelectedInAction(isSelectedInAction());

    // Arcs are appended in call order, so split's list follows the sorted cut points.
    lstLigneClone.add(arcEllipseDesign);
  }

}
