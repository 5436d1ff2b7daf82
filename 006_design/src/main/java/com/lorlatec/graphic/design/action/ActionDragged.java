package com.lorlatec.graphic.design.action;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.data.PointControl;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.unit.UnitMeasure;
import com.lorlatec.graphic.design.visualization.DocumentDefinition;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;
import fr.zalrolor.point.Point2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * Abstract class of action in the document initialised by 2 points.
 */
public abstract class ActionDragged extends Action {

    /**
     * A drag action. mousePressed sets the start point, snapped when grid drawing is on, and
     * enables the action only if that point lies inside the document. mouseDragged moves the end
     * point and repaints the band. ESC while the action is active cancels it. init clears every
     * flag and point.
     */
    public static final int SIZE_ARROW = 6;
    /**
     * This is the font size in points of the length and angle labels.
     */
    public static final int SIZE_TEXT = 14;
    public static final int SPACE_TEXT = 10;
    private static final int SPACE = 5;
    /**
     * True if the control is OK for the creation (Construct element, Copy, ...)
     */
    private boolean bCreate = false;
    /**
     * Must be draw on the grid.
     */
    private boolean bDrawOnGrid = true;
    /**
     * True if the key ESC is pressed.
     */
    private boolean bESC = false;
    /**
     * True if the 2nd point interract with the document.
     */
    private boolean bpEndFound = false;
    /**
     * True if the 1st point interract with the document.
     */
    private boolean bpStartFound = false;
    /**
     * True if the 1st point of the action is OK.
     */
    private boolean bTreat = false;
    /**
     * 2nd point in the document.
     */
    private Point2DDesign p_Doc_End = null;
    /**
     * Last point in the document when it was found.
     */
    private Point2DDesign p_Doc_End_LastFound = null;
    /**
     * 1st point in the document.
     */
    private Point2DDesign p_Doc_Start = null;
    /**
     * Last clipping rectangle used.
     */
    private RectangleClipping2D recBefore = null;

    /**
     * {@inheritDoc}
     */
    public RectangleClipping2D calculRectangleClipping(final DocumentData ptrDocumentData) {
        /* Initialisation de la region */
        RectangleClipping2D recClipping = null;
        // Each call returns the current start-to-end rectangle united with the one returned last
        // time. Repainting it also clears the band drawn at the previous cursor position. The end
        // point is first clamped to the document. On the first call after init there is no
        // previous region, so the rectangle is united with itself.
        try {
            /* Construction du rectangle clipping entre le point d'ancrage et le point courant */
            recClipping = getRectangleClipped(ptrDocumentData, p_Doc_Start.getPoint(), p_Doc_End.getPoint());
            /* Si la feuille precedente est null alors */
            if (recBefore == null) {
                /* Remplacement */
                recBefore = recClipping;
            }
            /* Calcul de l'union avec la region precedente pour la destruction pour eviter l'effacement de la grille */
            recClipping = recClipping.getUnion(recBefore);
        } catch (final NullRectangle2DException ex) {
            /* Rectangle vide : on retourne la region courante */
        } finally {
            // The finally block runs on both paths, so recBefore always ends up as the region just
            // returned. After an empty rectangle it becomes null, and the next call starts a fresh
            // region instead of uniting with an old one.
            recBefore = recClipping;
        }

        // This is null when the rectangle was empty. mouseDragged skips the repaint in that case.
        return recClipping;
    }

    /**
     * {@inheritDoc}
     */
    public void cancel(final DocumentData ptrDocumentData) {
        // The order matters. The band is repainted while both points still exist. reset then
        // deselects and repaints the start and the last snapped end. Only after that does endTreat
        // call init, which nulls those points. The listener is told last.
        try {
            /* Recuperation du client */
            final JPanel ptrClient = ptrDocumentData.getClientDoc();
            /* Recuperation des parametres de visualisation */
            final VisualizationParameters ptrVisuParameters = ptrDocumentData.getVisuParam();
            /* Recuperation du 1er point */
            final Point2DDesign ptrPointStart = getPointDocStart();
            /* Recuperation du 2eme point */
            final Point2DDesign ptrPointEnd = getPointDocEnd();
            /* Si les 2 points sont valides et differents alors */
            if ((ptrPointStart != null) && (ptrPointEnd != null) && (!ptrPointStart.equals(ptrPointEnd))) {
                /* Calcul du rectangle clipping */
                final RectangleClipping2D recClip = getRectangleClipped(ptrDocumentData, ptrPointStart.getPoint(),
                        ptrPointEnd.getPoint());
                /* Mise a jour */
                repaint(recClip, ptrClient, ptrVisuParameters);
            }
            /* Reinitialisation */
            reset(ptrDocumentData);
            /* Fin du traitement */
            endTreat();
            /* Raz action */
            getActionListener().cancelAction();
        } catch (final NullRectangle2DException ex) {
            // This is only reached through getRectangleClipped, which the guard above calls with
            // two non-null, distinct points. An empty rectangle is therefore treated as impossible
            // and rethrown unchecked.
            throw new RuntimeException("Must never happens", ex);
        }
    }

    /**
     * Draw the arrow from the start point.
     *
     * @param ptrGraphic2D Zone where to draw.
     * @param ptrDocumentData Parameter document
     */
    public void drawArrow(final Graphics2D ptrGraphic2D, final DocumentData ptrDocumentData) {
        /* Recupere la taille du fleche */
        final int iSize = getLengthArrow(ptrDocumentData);
        /* Recupere l'angle de l'arrow */
        final double dAngle = getAngle(ptrDocumentData);
        /* Recupere la couleur courante */
        final Color iCouleur = ptrGraphic2D.getColor();
        /* Recupere l'epaisseur de ligne */
        final Stroke iStroke = ptrGraphic2D.getStroke();
        /* Si on est sur un multiple de 45 alors */
        if ((Double.compare(dAngle, 0.0) == 0) || (Double.compare(dAngle, Math.PI / 4.0) == 0)
                || (Double.compare(dAngle, Math.PI / 2.0) == 0) || (Double.compare(dAngle, 3.0 * Math.PI / 4.0) == 0)
                || (Double.compare(dAngle, Math.PI) == 0) || (Double.compare(dAngle, 5.0 * Math.PI / 4.0) == 0)
                || (Double.compare(dAngle, 3.0 * Math.PI / 2.0) == 0)
                || (Double.compare(dAngle, 7.0 * Math.PI / 4.0) == 0) || (Double.compare(dAngle, 2.0 * Math.PI) == 0)) {
            // These are exact comparisons. Only angles that are exactly a multiple of 45 degrees
            // get the red 1-pixel outline, and 2π is accepted as well as 0.
            final BasicStroke ptrStroke = new BasicStroke(1.0f);
            ptrGraphic2D.setColor(Color.RED);
            ptrGraphic2D.setStroke(ptrStroke);
        }
        /* Construction du tableau des sommets du polygone dans le repere local */
        final Point iP0 = rotatePoint(new Point(0, 3), dAngle);
        // This is the arrow outline in a frame where the start point is the origin and the arrow
        // points along +x. The shaft is 6 pixels wide (y = ±3) up to the head base. The head is 12
        // pixels long and widens to y = ±6. The tip sits SPACE pixels short of the full length.
        // With the length capped at 100, the base is at x = 100 - 5 - 12 = 83 and the tip at x =
        // 95. Below 17 pixels the base x is negative.
        final Point iP1 = rotatePoint(new Point(iSize - getSpaceEndArrow() - SIZE_ARROW * 2, 3), dAngle);
        final Point iP2 = rotatePoint(new Point(iSize - getSpaceEndArrow() - SIZE_ARROW * 2, 6), dAngle);
        final Point iP3 = rotatePoint(new Point(iSize - getSpaceEndArrow(), 0), dAngle);
        final Point iP4 = rotatePoint(new Point(iSize - getSpaceEndArrow() - SIZE_ARROW * 2, -6), dAngle);
        final Point iP5 = rotatePoint(new Point(iSize - getSpaceEndArrow() - SIZE_ARROW * 2, -3), dAngle);
        // rotatePoint turns a y-up vector into screen pixels, where y grows downward. With angle
        // π/2, (10, 0) becomes (0, -10), which is 10 pixels up on screen. Coordinates are rounded
        // half up.
        final Point iP6 = rotatePoint(new Point(0, -3), dAngle);
        /* Recupere le point par rapport au debut de la fleche */
        final Point iPStart = ptrDocumentData.getVisuParam().getPoint(getPointDocStart().getPoint());
        /* Translation des sommets au point de depart */
        iP0.translate(iPStart.x, iPStart.y);
        // Translation comes after rotation because rotatePoint turns about (0,0). Reversing the
        // two steps would swing the arrow around the window origin.
        iP1.translate(iPStart.x, iPStart.y);
        iP2.translate(iPStart.x, iPStart.y);
        iP3.translate(iPStart.x, iPStart.y);
        iP4.translate(iPStart.x, iPStart.y);
        iP5.translate(iPStart.x, iPStart.y);
        iP6.translate(iPStart.x, iPStart.y);
        /* Creation du polygone ferme */
        ptrGraphic2D.drawPolyline(new int[] { iP0.x, iP1.x, iP2.x, iP3.x, iP4.x, iP5.x, iP6.x, iP0.x },
                new int[] { iP0.y, iP1.y, iP2.y, iP3.y, iP4.y, iP5.y, iP6.y, iP0.y }, 8);
        /* Remise de la couleur d'origine */
        ptrGraphic2D.setColor(iCouleur);
        // Colour and stroke are put back on every path. The caller's Graphics2D settings are
        // therefore unchanged whether or not the red style was applied.
        ptrGraphic2D.setStroke(iStroke);
    }

    /**
     * Must be drawn on the grid.
     */
    public void drawGrid() {
        /* Validation */
        bDrawOnGrid = true;
    }

    /**
     * Not must be drawn on the grid.
     */
    public void drawNotGrid() {
        /* Forcage */
        bDrawOnGrid = false;
    }

    /**
     * {@inheritDoc}
     */
    public void endTreat() {
        /* Initialisation des parametres */
        init();
    }

    /**
     * getAngleAround
     * 
     * @return the angle double
     */
    public double getAngleAround(final double pas, final boolean bRound) {
        // This value is returned unchanged when the two points are equal, since such a pair has no
        // direction.
        double dRet = 0.0;
        // A zero vector cannot reach Vector2D, because start and end are compared first.
        try {
            /* recupere le futur debut de la ligne */
            final Point2DDesign ptStart = getPointDocStart();
            /* recupere le futur end de la ligne */
            final Point2DDesign ptEnd = getPointDocEnd();
            /* recupere les points */
            Point2D Start = ptStart.getPoint();
            // Both points must be set. Before a press or after init, calling getPoint on a null
            // throws a NullPointerException.
            Point2D End = ptEnd.getPoint();
            /* si start != end alors */
            if (!Start.equals(End)) {
                /* recupere le vecteur entre ces 2 points */
                final Vector2D vector = new Vector2D((End.abscisse - Start.abscisse), (End.ordonnee - Start.ordonnee));
                /* recupere l'angle du vecteur */
                dRet = vector.getAngle();
                /* si on doit l'arrondir */
                if (bRound) {
                    /* conversion en degres */
                    dRet = dRet * 360 / (2 * Math.PI);
                    /* arrondi au pas le plus proche puis conversion en radians */
                    dRet = (Math.floor(dRet / pas + 0.5) * pas) * 2.0 * Math.PI / 360.0;
                }
            }
        } /* Fin try */
        catch (final NullVector2DException ex) {
            /* cette exception ne doit pas arriver */
            throw new RuntimeException("Must never happens", ex);
        }
        // The result is in radians. With bRound, the angle is rounded half up to the nearest
        // multiple of pas degrees. For example, 0.8 rad is 45.84°, 45.84 / 15 = 3.056 rounds to 3,
        // and 45° is returned as π/4. pas must not be zero, or the result is NaN.
        return (dRet);
    }

    /**
     * Give the angle string with no more than 3 decimals.
     *
     * @param dAngle ongle
     * @return the text
     */
    public String getAngleText(final double dAngle) {
        /* Arrondi a 3 decimale */
        final double dTmp = (Math.floor(dAngle * 360.0 / (2 * Math.PI) * 1000.0 + 0.5) / 1000.0);
        /* Retourne la longueur */
        return (Double.toString(dTmp) + "\u00b0");
    }

    /**
     * Give the angle text size.
     *
     * @param ptrGraphic2D Zone of the document.
     * @param sString Texte
     * @return the angle text size
     */
    public Dimension getAngleTextSize(final Graphics2D ptrGraphic2D, final String sString) {
        /* Police de famille ARIAL, de style BOLD, et de taille SIZE_TEXT */
        final Font ptrFont = new Font("ARIAL", Font.BOLD, SIZE_TEXT);
        /* recupere le nouveau font */
        ptrGraphic2D.setFont(ptrFont);
        /* recupere les metrics du font */
        final FontMetrics ptrFontMetrics = ptrGraphic2D.getFontMetrics(ptrFont);
        /* Retourne les dimensions du texte */
        return (new Dimension(ptrFontMetrics.stringWidth(sString), ptrFontMetrics.getHeight()));
    }

    /**
     * L'arrow must indicate a length.
     *
     * @param ptrDocumentData Parameter document
     * @return Longueur de la fleche
     */
    public double getLength(final DocumentData ptrDocumentData) {
        /* Initialisation */
        return (0);
    }

    /**
     * The arrow length must be a certain dimension.
     *
     * @param ptrDocumentData Parameter document
     * @return iDiff
     */
    public int getLengthArrow(final DocumentData ptrDocumentData) {
        /* Recupere les parametres de visualisations */
        final VisualizationParameters ptrVisuParameters = ptrDocumentData.getVisuParam();
        /* Recupere le point de depart */
        final Point2DDesign ptrPointStart = getPointDocStart();
        /* Recupere le point de la fin */
        final Point2DDesign ptrPointEnd = getPointDocEnd();
        /* Calcul de la distance entre les 2 points. */
        final double dDistance = ptrPointStart.getPoint().distance(ptrPointEnd.getPoint());
        /* Recupere la taille de la fleche en pixel (fixe) */
        int iDiff = ptrVisuParameters.getMillimeterInPoints(dDistance);
        /* Si on est superieur a 100 alors */
        if (iDiff > 100) {
            /* Force la taille */
            iDiff = 100;
        }
        /* Retourne la longueur */
        return (iDiff);
    }

    /**
     * Give the length string with no more than 3 decimals.
     *
     * @param ptrDocumentData Parameter document
     * @param dLength Length
     * @return the length text
     */
    public String getLengthText(final DocumentData ptrDocumentData, final double dLength) {
        /* Initialisation de la longueur */
        String sLength = "";
        /* Recupere le nom de l'unite */
        final String sUnitName = ptrDocumentData.getUnit();
        /* Recupere l'abbreviation de l'unite */
        final String sUnitAbbreviation = UnitMeasure.getInstance().getAbreviation(sUnitName);
        /* Recupere le ratio numerateur */
        final int iRatioNum = ptrDocumentData.getScaleNum();
        /* Recupere le ratio denominateur */
        final int iRatioDeno = ptrDocumentData.getScaleDeno();
        /* Calcul de la valeur */
        double dTmp = UnitMeasure.getInstance().getValue(sUnitName, iRatioNum, iRatioDeno, dLength);
        /* Arrondi a 3 decimale */
        dTmp = (Math.floor(dTmp * 1000.0 + 0.5) / 1000.0);
        /* Si l'arrondi ne fait qu'un entier sans decimale alors */
        if (Double.compare(dTmp, (int) dTmp) == 0) {
            /* Formatage sans la decimale */
            sLength = Integer.toString((int) dTmp);
        } else {
            /* Formatage avec chiffres significatifs */
            sLength = Double.toString(dTmp);
            /* si la longueur se termine par 0 alors */
            if (sLength.charAt(sLength.length() - 1) == '0') {
                /* coupe le 0 */
                sLength = sLength.substring(0, sLength.length() - 1);
            }
        }
        /* Concatenation avec l'abbreviation d'unite */
        sLength = sLength + " ";
        // The result is the number, a space and the unit abbreviation. The value is first rounded
        // half up to 3 decimals: 12.34567 gives 12.346. A whole value such as 12.0 is written
        // without decimals as 12.
        sLength = sLength + sUnitAbbreviation;
        /* Retourne la longueur */
        return (sLength);
    }

    /**
     * Give the line length text size.
     *
     * @param ptrGraphic2D Zone of the document.
     * @param sString Texte
     * @return the length text size
     */
    @Override
    public Dimension getLengthTextSize(final Graphics2D ptrGraphic2D, final String sString) {
        /* Police de famille ARIAL, de style BOLD, et de taille SIZE_TEXT */
        final Font ptrFont = new Font("ARIAL", Font.BOLD, SIZE_TEXT);
        /* recupere le nouveau font */
        ptrGraphic2D.setFont(ptrFont);
        /* recupere les metrics du font */
        final FontMetrics ptrFontMetrics = ptrGraphic2D.getFontMetrics(ptrFont);
        /* Retourne les dimensions du texte */
        return (new Dimension(ptrFontMetrics.stringWidth(sString), ptrFontMetrics.getHeight()));
    }

    /**
     * Recupere le point end.
     * 
     * @return le point de fin
     */
    public Point2DDesign getPointDocEnd() {
        // The field is returned as stored, not copied. It is null before the first press and after
        // init.
        return (p_Doc_End);
    }

    /**
     * Recupere le point de depart.
     * 
     * @return le point de depart
     */
    public Point2DDesign getPointDocStart() {
        // The field is returned as stored, not copied. It is null before the first press and after
        // init, and drawArrow, getLengthArrow and getAngleAround read it without a check.
        return (p_Doc_Start);
    }

    /**
     * Construction du RectangleClipping2D entre 2 points.
     * 
     * @param ptrDocumentData Parametres du document.
     * @param ptPointStart Point de depart.
     * @param ptPointEnd Point d'arrive.
     * @throws NullRectangle2DException
     * @return le rectangle continnant les 2 points.
     */
    public RectangleClipping2D getRectangleClipped(final DocumentData ptrDocumentData, final Point2D ptPointStart,
            final Point2D ptPointEnd) throws NullRectangle2DException {
        /* Clipping du document si le point est en dehors de celui-ci */
        final Point2D ptPoint2DEnd = clippingDocument(ptrDocumentData, ptPointEnd);
        /* Construction du rectangle clipping entre le point d'ancrage et le point courant */
        return (new RectangleClipping2D(ptPointStart, ptPoint2DEnd, true));
    }

    /**
     * The arrow length must be a certain dimension.
     * 
     * @return SPACE - This is the space between the point and the end of the arrow.
     */
    public int getSpaceEndArrow() {
        // This is the gap in pixels between the arrow tip and the end point. The method is public
        // and non-final, so a subclass may override it, and drawArrow uses whatever it returns.
        return (SPACE);
    }

    /**
     * Reinitialisation des parametres.
     */
    @Override
    public void init() {
        /* Initialisation de l'element parent */
        super.init();
        /* Initailisation */
        bCreate = false;
        /* Doit on dessiner sur la grille */
        bDrawOnGrid = true;
        /* Equivalent de la touche ESC pressee */
        bESC = false;
        /* Indicateur de presence de point */
        bpEndFound = false;
        /* Indicateur de presence ou non du 1er point */
        bpStartFound = false;
        /* Initialisation des parameters d'action */
        bTreat = false;
        /* Remise a blanc du point 2 */
        p_Doc_End = null;
        /* Remise a blanc du point 2 */
        p_Doc_End_LastFound = null;
        /* Remise a blanc du point 1 */
        p_Doc_Start = null;
        /* Remise a blanc du rectangle clipping */
        recBefore = null;
    }

    /**
     * @return bCreate - If true, the element can be created.
     */
    public boolean isCreate() {
        /* Retourne le flag CREATE */
        return (bCreate);
    }

    /**
     * L'action est-elle activee ?
     *
     * @return <code>true</code> si la zone cliente est valide.
     */
    public boolean isTreat() {
        /* Retourne la validation */
        return (bTreat);
    }

    /**
     * Determine si le point est different du point de depart.
     * 
     * @param ptrDocumentData data du document
     * @param ptPoint point a tester.
     * @return true si le point est different du point de depart.
     */
    public boolean isValidCreate(final DocumentData ptrDocumentData, final Point2DDesign ptPoint) {
        // Creation needs an end point that differs from the start under equals. An end equal to
        // the start leaves bCreate false.
        return (!ptPoint.equals(p_Doc_Start));
    }

    /**
     * Le point est-il dans les limites du document ?
     *
     * @return <code>true</code> si le point est dans le document.
     */
    public boolean isValidDoc(final DocumentData ptrDocumentData, final Point2DDesign ptPoint) {
        /* recupere la definition du document */
        final DocumentDefinition ptrDocumentDefinition = ptrDocumentData.getVisuParam().getDocumentDefinition();
        /* initialisation a true */
        boolean bRet = true;
        /* recupere le point */
        final Point2D ptPoint2D = ptPoint.getPoint();
        /* recupere l'abscisse */
        final double dX = ptPoint2D.abscisse;
        /* recupere l'ordonnee */
        final double dY = ptPoint2D.ordonnee;
        /* si le point est en dehors du document alors */
        if ((dX < ptrDocumentDefinition.getPosition_X())
                || (dX > (ptrDocumentDefinition.getPosition_X() + ptrDocumentDefinition.getRectangleWidth()))
                || (dY > ptrDocumentDefinition.getPosition_Y())
                || (dY < (ptrDocumentDefinition.getPosition_Y() - ptrDocumentDefinition.getRectangleHeight()))) {
            /* mise a false */
            bRet = false;
        }
        // Bounds are inclusive, and y grows upward in document space: the top edge is Position_Y
        // and the bottom is Position_Y - height. With position (0, 297), width 210 and height 297,
        // x must lie in [0, 210] and y in [0, 297]. clippingDocument clamps points to the same
        // bounds.
        return (bRet);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean keyPressed(final KeyEvent ptrKeyEvent, final DocumentData ptrDocumentData) {
        /* Initialisation */
        boolean bTreated = false;
        /* Si on a commencer une action */
        if (isTreat()) {
            /* Recupere si l'on a appuyer sur ESCAPE */
            bTreated = bESC = (ptrKeyEvent.getKeyCode() == KeyEvent.VK_ESCAPE);
            /* Si on a bESC alors */
            if (bESC) {
                /* annule cette action */
                cancel(ptrDocumentData);
            }
        }
        /* Retourne la maniere dont on a traitee l'evenement */
        return (bTreated);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean keyReleased(final KeyEvent ptrKeyEvent, final DocumentData ptrDocumentData) {
        /* Initialisation */
        boolean bTreated = false;
        /* Recupere si l'on a appuyer sur ESCAPE */
        if (ptrKeyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            /* appuyer traiter */
            bTreated = true;
            /* appuyer pas traiter */
            bESC = false;
        }
        /* Retourne la maniere dont on a traitee l'evenement */
        return (bTreated);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseClicked(final MouseEvent ptrMouseEvent, final DocumentData ptrDocumentData) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseDragged(final MouseEvent ptrMouseEvent, final DocumentData ptrDocumentData) {
        /* Si on a commencer une action */
        if (bTreat) {
            /* Recupere la position */
            final Point ptrPoint = ptrMouseEvent.getPoint();
            /* Recupere la zone cliente */
            final JPanel ptrClientDoc = (JPanel) ptrMouseEvent.getSource();
            /* Recupere les parametres du document */
            final VisualizationParameters ptrVisuParam = ptrDocumentData.getVisuParam();
            // When grid drawing is off, the raw cursor point is kept as the end. Otherwise
            // searchControlPoint may replace it with a snapped or existing point. The previously
            // highlighted end is deselected and repainted first, so at most one end point stays
            // highlighted. bCreate is recomputed from the final end on every move.
            final Grid Grid = ptrDocumentData.getGrid();
            final Document ptrDocument = ptrDocumentData.getDocument();
            /* Recuperation du point en coordonnee docuement */
            final Point2D ptPointDocument = ptrVisuParam.getPoint2D(ptrPoint);
            /* Creation du point */
            p_Doc_End = new Point2DDesign(ptPointDocument);
            /* Si doit-on dessiner sur la grille */
            if (this.bDrawOnGrid) {
                /* recupere le point */
                final Point2DDesign ptPointDoc = p_Doc_End;
                /* si un point a ete trouvee precedement */
                if (p_Doc_End_LastFound != null) {
                    /* unselected */
                    p_Doc_End_LastFound.setSelectedInAction(false);
                    /* affichage */
                    repaint(p_Doc_End_LastFound, ptrClientDoc, ptrVisuParam);
                    /* raz */
                    p_Doc_End_LastFound = null;
                }
                /* recherche des points a capturer */
                searchControlPoint(ptrDocumentData, ptrClientDoc, ptrVisuParam, Grid, ptrDocument, ptPointDocument,
                        ptPointDoc);
            }
            /* Calcul du rectangle clipping */
            final RectangleClipping2D recClip = calculRectangleClipping(ptrDocumentData);
            /* Si reclipping est OK alors */
            if (recClip != null) {
                /* Mise a jour */
                repaint(recClip, ptrClientDoc, ptrVisuParam);
            }
            /* Validation de la creation */
            bCreate = isValidCreate(ptrDocumentData, p_Doc_End);
        } /* Fin Si debut de traitement Ok */
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseEntered(final MouseEvent ptrMouseEvent, final DocumentData ptrDocumentData) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseExited(final MouseEvent ptrMouseEvent, final DocumentData ptrDocumentData) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mousePressed(final MouseEvent ptrMouseEvent, final DocumentData ptrDocumentData) {
        /* Reinitialisation */
        p_Doc_Start = null;
        /* Reinitialisation */
        p_Doc_End = null;
        /* Reinitialisation */
        p_Doc_End_LastFound = null;
        /* Recupere la position */
        final Point ptrPoint = ptrMouseEvent.getPoint();
        /* Recupere la zone cliente */
        final JPanel ptrClientDoc = (JPanel) ptrMouseEvent.getSource();
        /* Recupere les parametres du document */
        final VisualizationParameters ptrVisuParam = ptrDocumentData.getVisuParam();
        // The three points are cleared before anything else, so nothing from the previous drag
        // survives a new press. bTreat depends only on whether the snapped start lies inside the
        // document. While it is false, drags, release and ESC are ignored.
        final Grid Grid = ptrDocumentData.getGrid();
        final Document ptrDocument = ptrDocumentData.getDocument();
        /* Recuperation du pt en coordonnee */
        final Point2D ptPointDocument = ptrVisuParam.getPoint2D(ptrPoint);
        /* Creation du point */
        p_Doc_Start = new Point2DDesign(ptPointDocument);
        /* si doit-on dessiner sur la grille */
        if (bDrawOnGrid) {
            /* Recuperation du point */
            final Point2DDesign ptPoint = p_Doc_Start;
            /* recherche si le doc contient une ligne (et si le curseur est dessus) */
            final IsAbstractLineDesign ptrIsLineDesign = ptrDocument.selectIsLine(ptPoint);
            /* si on a bien trouve l'ele alors */
            if (ptrIsLineDesign != null) {
                // When the cursor is on a line, the start snaps in this order: the line's control
                // points, then its intersections with other lines, then plain document points,
                // then the grid.
                findControlPoint(ptrClientDoc, ptrVisuParam, Grid, ptrDocument, ptPointDocument, ptPoint, ptrIsLineDesign,
                        ptrDocumentData);
            } else {
                // When the cursor is off any line, only plain document points and the grid are
                // tried.
                findPointConstruction(ptrClientDoc, ptrVisuParam, Grid, ptrDocument, ptPointDocument, ptPoint,
                        ptrDocumentData);
            }
        }
        /* Position du point en accord avec les parties imprimable */
        bTreat = isValidDoc(ptrDocumentData, p_Doc_Start);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseReleased(final MouseEvent ptrMouseEvent, final DocumentData ptrDocumentData) {
        /* Initialisation */
        super.mouseReleased(ptrMouseEvent, ptrDocumentData);
        /* s'il y a eu demarrage de traitement alors */
        if (isTreat()) {
            /* Recuperation de la zone cliente */
            final JPanel ptrClientDoc = (JPanel) ptrMouseEvent.getSource();
            /* Recuperation des parametres de visualisation */
            final VisualizationParameters ptrVisuParameters = ptrDocumentData.getVisuParam();
            /* Si le point de fin est valide alors */
            if (p_Doc_End != null) {
                /* Raffraichissement du clipping. */
                repaint(calculRectangleClipping(ptrDocumentData), ptrClientDoc, ptrVisuParameters);
            } else {
                /* Raffraichissement du point de depart */
                repaint(p_Doc_Start, ptrClientDoc, ptrVisuParameters);
            }
        }
    }

    /**
     * @return bpEndFound - If true, an element has been found.
     */
    public boolean pointEndFound() {
        /* Retourne bpEndFound */
        return (bpEndFound);
    }

    /**
     * @return bpStartFound - If true, an element has been found.
     */
    public boolean pointStartFound() {
        /* Retourne bpStartFound */
        return (bpStartFound);
    }

    /**
     * Reinitialisation de l'action.
     * 
     * @param ptrDocumentData - Le document.
     */
    @Override
    public void reset(final DocumentData ptrDocumentData) {

        /* Recuperation du gestionnaire d'evenement */
        final ActionListenerBase ptrListener = getActionListener();
        /* Si le gestionnaire d'evenement n'est pas nul alors */
        if (ptrListener != null) {
            /* Recuperation de la zone cliente */
            final JPanel ptrClientDoc = ptrListener.getClientDoc();
            /* Recuperation des parametres de visualisation */
            final VisualizationParameters ptrVisuParameters = ptrDocumentData.getVisuParam();
            /* Si point de depart n'est pas nul alors */
            if (p_Doc_Start != null) {
                /* Non-Select */
                p_Doc_Start.setSelectedInAction(false);
                /* Reaffichage des points de control avec le nouveau flag */
                repaint(p_Doc_Start.getClipping(ptrDocumentData), ptrClientDoc, ptrVisuParameters);
            }
            /* Si point final n'est pas nul alors */
            if (p_Doc_End_LastFound != null) {
                /* Non-Select */
                p_Doc_End_LastFound.setSelectedInAction(false);
                /* Reaffichage des points de control avec le nouveau flag */
                repaint(p_Doc_End_LastFound.getClipping(ptrDocumentData), ptrClientDoc, ptrVisuParameters);
            }
        }
        /* Initialisation de l'element parent */
        super.reset(ptrDocumentData);
    }

    /**
     * Rotation d'un Point d'un angle 'a' par rapport a l'origine (0,0). La matrice de rotation conserve le produit vectoriel (orientation) entre les
     * vecteurs.
     * 
     * @param p Le Point a rotation.
     * @param dAngle L'angle de la rotation.
     * @return le point ayant subit la rotation.
     */
    public Point rotatePoint(final Point p, final double dAngle) {
        /* Recupere le cosinus */
        final double dCos = Math.cos(dAngle);
        /* Recupere le sinus */
        final double dSin = Math.sin(dAngle);
        /* Arrondi */
        final double dX = Math.floor(p.x * dCos + p.y * dSin + 0.5);
        /* Arrondi */
        final double dY = Math.floor(-p.x * dSin + p.y * dCos + 0.5);
        /* Construction du point avec les reels tronques */
        return (new Point((int) dX, (int) dY));
    }

    /**
     * Rotation d'un Point d'un angle 'a' par rapport a l'origine (0,0). La matrice de rotation ramene dans le repere de l'ecran un point du repere
     * papier.
     * 
     * @param p Le Point a rotation.
     * @param dAngle L'angle de la rotation.
     * @return le point ayant subit la rotation.
     */
    public Point rotateRepere(final Point p, final double dAngle) {
        /* Recupere le cosinus */
        final double dCos = Math.cos(dAngle);
        /* Recupere le sinus */
        final double dSin = Math.sin(dAngle);
        /* Arrondi */
        final double dX = Math.floor(p.x * dCos - p.y * dSin + 0.5);
        /* Arrondi */
        final double dY = Math.floor(p.x * dSin + p.y * dCos + 0.5);
        /* Construction du point avec les reels tronques */
        return (new Point((int) dX, (int) dY));
    }

    /**
     * Enable the creation.
     *
     * @param bParam Validity of the construction. If true, true.
     */
    public void setCreate(final boolean bParam) {
        /* Positionnement du flag */
        bCreate = bParam;
    }

    /**
     * Recuperation d'un angle multiple du pas.
     * 
     * @param ptrDocumentData data du document
     * @return the angle double
     */
    protected abstract double getAngle(final DocumentData ptrDocumentData);

    /**
     * Perform a magic function in the calculation of all the roundings.
     * 
     * @param ptrDocumentData - Document data.
     * @param dValue - The value to convert (ex : in millimeter).
     * @param dStep - The step (ex 0.001 mm in case of millimetter).
     * @return the value converted.
     */
    protected double treatFloor(final DocumentData ptrDocumentData, final double dValue, final double dStep) {
        /* Recuperation du ratio Numerator */
        final int iNumRatio = ptrDocumentData.getScaleNum();
        /* Recuperation du ratio Denominator */
        final int iDenoRatio = ptrDocumentData.getScaleDeno();
        /* Et utilisee par le document. */
        final String sUnitUsedInDocument = ptrDocumentData.getUnit();
        /* Valeur convertie celon le ratio. */
        double dValueConverted = UnitMeasure.getInstance().getValue(sUnitUsedInDocument, iNumRatio, iDenoRatio, dValue);
        /* Si un point n'est pas trouve alors */
        if (pointEndFound() == false) {
            /* Si la grile n'est active ou si elle l'est mais pas en mode magnetique alors */
            if (!(ptrDocumentData.getGrid().isActive())
                    || ((ptrDocumentData.getGrid().isActive()) && (!ptrDocumentData.getGrid().isMagnet()))) {
                /* On doit tenir compte d'un arrondi selon l'unite */
                if (sUnitUsedInDocument.equals("mm")) {
                    // Rounding applies only when no end point was found and the grid is inactive
                    // or not magnetic. Otherwise the converted value is returned as is. Here the
                    // step is in the document unit: 12.3456 with step 0.01 gives 12.35. dStep must
                    // not be zero, or the result is NaN.
                    dValueConverted = (Math.floor(dValueConverted / dStep + 0.5) * dStep);
                } else if (sUnitUsedInDocument.equals("m")) {
                    // Metres are rounded in millimetre steps. 1.23456 m with step 1 becomes
                    // 1234.56, rounds to 1235, and 1.235 is returned.
                    dValueConverted = (Math.floor(dValueConverted * 1000.0 / dStep + 0.5) * (dStep / 1000.0));
                } else if (sUnitUsedInDocument.equals("po")) {
                    // Here the step counts hundredths. 2.345678 with step 1 becomes 234.5678,
                    // rounds to 235, and 2.35 is returned. Units other than these three are not
                    // rounded.
                    dValueConverted = (Math.floor(dValueConverted * 100.0 / dStep + 0.5) * (dStep / 100.0));
                }
            }
        }
        /* return base */
        return (dValueConverted);
    }

    /**
     * Detection du point final par rapport aux parties dessinables du document.
     * 
     * @param ptrDocumentData Parametres du document.
     * @param ptPoint Le Point a tester.
     * @return Le point valide.
     */
    private Point2D clippingDocument(final DocumentData ptrDocumentData, final Point2D ptPoint) {
        /* recupere la definition du document */
        final DocumentDefinition ptrDocumentDefinition = ptrDocumentData.getVisuParam().getDocumentDefinition();
        /* new x */
        double dNewX = ptPoint.abscisse;
        /* si l'abscisse est < a la position en x du document alors */
        if (ptPoint.abscisse < ptrDocumentDefinition.getPosition_X()) {
            /* force l'abscisse a la position papier */
            dNewX = ptrDocumentDefinition.getPosition_X();
        }
        /* si l'abscisse est > a la limite droite du document alors */
        if (dNewX > (ptrDocumentDefinition.getPosition_X() + ptrDocumentDefinition.getRectangleWidth())) {
            /* force l'abscisse a la position papier */
            dNewX = (ptrDocumentDefinition.getPosition_X() + ptrDocumentDefinition.getRectangleWidth());
        }
        /* new Y */
        double dNewY = ptPoint.ordonnee;
        /* si l'ordonnee est < a la limite basse du document alors */
        if (dNewY < (ptrDocumentDefinition.getPosition_Y() - ptrDocumentDefinition.getRectangleHeight())) {
            /* force l'ordonnee a la position papier */
            dNewY = (ptrDocumentDefinition.getPosition_Y() - ptrDocumentDefinition.getRectangleHeight());
        }
        /* si l'ordonnee est > a la position en y du document alors */
        if (dNewY > ptrDocumentDefinition.getPosition_Y()) {
            /* force l'ordonnee a la position papier */
            dNewY = ptrDocumentDefinition.getPosition_Y();
        }
        /* retourne le point valide */
        return (new Point2D(dNewX, dNewY));
    }

    /**
     * findControlPoint
     * 
     * @param ptrClientDoc ptrClientDoc
     * @param ptrVisuParameters ptrVisuParameters
     * @param Grid Grid
     * @param ptrDocument ptrDocument
     * @param ptPointDocument ptPointDocument
     * @param ptPoint ptPoint
     * @param ptrIsLineDesign ptrIsLineDesign
     */
    private void findControlPoint(final JPanel ptrClientDoc, final VisualizationParameters ptrVisuParameters, final Grid Grid,
            final Document ptrDocument, final Point2D ptPointDocument, final Point2DDesign ptPoint,
            final IsAbstractLineDesign ptrIsLineDesign, final DocumentData ptrDocumentData) {
        /* recupere les points de control */
        final List listControlPoint = ptrIsLineDesign.getPointControlList();
        /* definition d'un point p */
        Point2DDesign p = null;
        /* definition d'un point */
        PointControl ptr = null;
        /* iterateur */
        final Iterator it = listControlPoint.iterator();
        /* flag de trouver ou non continuer de chercher */
        boolean bFindPoint = false;
        /* boucle */
        while (it.hasNext()) {
            /* recupere le control courant */
            /* element graphique detecte sous la souris */
            ptr = (PointControl) it.next();
            /* converti le point */
            p = new Point2DDesign(ptr.getPoint());
            /* verifie que si cb */
            if (elementIsValid(p, ptPoint)) {
                /* recherche le point dans le document en cours */
                p_Doc_Start = ptrDocument.selectPoint(p);
                /* si le point n'est pas le point de control du document alors */
                if (p_Doc_Start == null || !p_Doc_Start.equals(p)) {
                    /* force le point de control */
                    p_Doc_Start = p;
                }
                /* sort */
                bFindPoint = true;
                // The first control point within reach wins, so the order of the line's control
                // point list decides between close candidates. ptr stays on the matched point for
                // the tooltip.
                break;
            }
        }
        /* si le curseur est au dessus d'un point particulier alors */
        if (bFindPoint) {
            /* activation de la tooltips */
            activeDrawPointInfo(ptr, ptrClientDoc, ptrDocumentData);
            /* Activation visuelle du point */
            p_Doc_Start.setSelectedInAction(true);
            /* Raffraichissement */
            repaint(p_Doc_Start, ptrClientDoc, ptrVisuParameters);
        } else {
            // Nothing matched here, so bFindPoint is false. ptr holds the last control point
            // visited, or null for an empty list, and is only shown if an intersection replaces
            // it.
            findIntersectionPoint(ptrClientDoc, ptrVisuParameters, Grid, ptrDocument, ptPointDocument, ptPoint,
                    ptrIsLineDesign, ptr, bFindPoint, ptrDocumentData);
        }
    }

    /**
     * findIntersectionPoint
     * 
     * @param ptrClientDoc ptrClientDoc
     * @param ptrVisuParameters ptrVisuParameters
     * @param Grid Grid
     * @param ptrDocument ptrDocument
     * @param ptPointDocument ptPointDocument
     * @param ptPoint ptPoint
     * @param ptrIsLineDesign ptrIsLineDesign
     * @param ptr ptr
     * @param bFindPoint bFindPoint
     */
    private void findIntersectionPoint(final JPanel ptrClientDoc, final VisualizationParameters ptrVisuParameters, final Grid Grid,
            final Document ptrDocument, final Point2D ptPointDocument, final Point2DDesign ptPoint,
            final IsAbstractLineDesign ptrIsLineDesign, PointControl ptr, boolean bFindPoint,
            final DocumentData ptrDocumentData) {
        /* definition d'un point */
        Point2DDesign pt;
        /* recupere les points d'intersection entre le shape et les autres lignes */
        final List listIntersectionPoints = ptrDocument.findPointsIntersectionMagic(ptrDocumentData,
                ptrIsLineDesign, ptPoint, ptrVisuParameters.getDocumentDefinition().getRectangleDefinition());
        /* iterateur */
        final Iterator itInter = listIntersectionPoints.iterator();
        /* boucle */
        while (itInter.hasNext()) {
            /* recupere l'element graphique */
            pt = (Point2DDesign) itInter.next();
            /* verifie que si cb */
            if (elementIsValid(pt, ptPoint)) {
                /* recherche le point dans le document en cours */
                p_Doc_Start = ptrDocument.selectPoint(pt);
                /* si le point n'est pas le point de control du document alors */
                if (p_Doc_Start == null || !p_Doc_Start.equals(pt)) {
                    /* force le point de control */
                    p_Doc_Start = pt;
                }
                /* sort */
                bFindPoint = true;
                /* point de control de type intersection */
                ptr = new PointControl(pt.getPoint(), PointControl.INTERSECTION);
                // As with control points, the first intersection within reach wins.
                break;
            }
        }
        /* si on a trouve */
        if (bFindPoint) {
            /* activation de la tooltips */
            activeDrawPointInfo(ptr, ptrClientDoc, ptrDocumentData);
            /* Activation visuelle du point */
            p_Doc_Start.setSelectedInAction(true);
            /* Raffraichissement */
            repaint(p_Doc_Start, ptrClientDoc, ptrVisuParameters);
        } else {
            // Neither control points nor intersections matched. The start falls back to an
            // existing document point, and failing that to the grid-treated cursor position.
            findPointConstruction(ptrClientDoc, ptrVisuParameters, Grid, ptrDocument, ptPointDocument, ptPoint,
                    ptrDocumentData);
        }
    }

    /**
     * <p>
     * findPointConstruction.
     * </p>
     *
     * @param ptrClientDoc a {@link javax.swing.JPanel} object.
     * @param ptrVisuParameters a {@link com.lorlatec.graphic.design.visualization.VisualizationParameters} object.
     * @param Grid a {@link com.lorlatec.graphic.design.data.Grid} object.
     * @param ptrDocument a {@link com.lorlatec.graphic.design.document.Document} object.
     * @param ptPointDocument a {@link fr.zalrolor.point.Point2D} object.
     * @param ptPoint a {@link com.lorlatec.graphic.design.element.Point2DDesign} object.
     * @param ptrDocumentData a {@link com.lorlatec.graphic.design.data.DocumentData} object.
     */
    private void findPointConstruction(final JPanel ptrClientDoc, final VisualizationParameters ptrVisuParameters, final Grid Grid,
            final Document ptrDocument, final Point2D ptPointDocument, final Point2DDesign ptPoint,
            final DocumentData ptrDocumentData) {
        /* recherche le point dans la database */
        p_Doc_Start = ptrDocument.selectPoint(ptPoint);
        /* verifie que si cb */
        p_Doc_Start = (elementIsValid(p_Doc_Start, ptPoint) ? p_Doc_Start : null);
        /* indicateur de trouve 1er element */
        bpStartFound = true;
        /* si le point est trouve */
        if (p_Doc_Start != null) {
            /* activation de la tooltips (point de control de type point) */
            activeDrawPointInfo(new PointControl(p_Doc_Start.getPoint(), 1), ptrClientDoc, ptrDocumentData);
            /* indicateur de trouve */
            bpStartFound = true;
            /* Activation visuelle du point */
            p_Doc_Start.setSelectedInAction(true);
            /* Raffraichissement */
            repaint(p_Doc_Start, ptrClientDoc, ptrVisuParameters);
        } /* sinon on procede a des calculs */
        else {
            /* desactivation de la tooltips */
            desactiveDrawPointInfo(ptrClientDoc, ptrDocumentData);
            /* Traitement de la grille */
            final Point2D ptNewDoc = Grid.treatGrid(ptPointDocument);
            /* Creation du point du Document */
            p_Doc_Start = new Point2DDesign(ptNewDoc);
            /* indicateur de pas trouve */
            bpStartFound = false;
            /* Activation visuelle du point */
            p_Doc_Start.setSelectedInAction(true);
            /* Raffraichissement */
            repaint(p_Doc_Start, ptrClientDoc, ptrVisuParameters);
        }
    }

    /**
     * <p>
     * searchControlPoint.
     * </p>
     *
     * @param ptrDocumentData a {@link com.lorlatec.graphic.design.data.DocumentData} object.
     * @param ptrClientDoc a {@link javax.swing.JPanel} object.
     * @param ptrVisuParameters a {@link com.lorlatec.graphic.design.visualization.VisualizationParameters} object.
     * @param Grid a {@link com.lorlatec.graphic.design.data.Grid} object.
     * @param ptrDocument a {@link com.lorlatec.graphic.design.document.Document} object.
     * @param ptPointDocument a {@link fr.zalrolor.point.Point2D} object.
     * @param ptPoint a {@link com.lorlatec.graphic.design.element.Point2DDesign} object.
     */
    private void searchControlPoint(final DocumentData ptrDocumentData, final JPanel ptrClientDoc,
            final VisualizationParameters ptrVisuParameters, final Grid Grid, final Document ptrDocument,
            final Point2D ptPointDocument, final Point2DDesign ptPoint) {
        /* recupere le eventuelle line qui sera l'ele courant */
        final IsAbstractLineDesign ptrIsLineDesign = ptrDocument.selectIsLine(ptPoint);
        /* si on a bien trouve l'ele alors */
        if (ptrIsLineDesign != null) {
            /* recupere les points de control */
            final List listControlPoint = ptrIsLineDesign.getPointControlList();
            /* definition d'un point p */
            Point2DDesign p = null;
            /* definition d'un point */
            PointControl ptr = null;
            /* iterateur */
            final Iterator it = listControlPoint.iterator();
            /* flag de trouver ou non continuer de chercher */
            boolean bFindPoint = false;
            /* boucle */
            while (it.hasNext()) {
                /* recupere le control courant */
                /* element graphique detecte sous la souris */
                ptr = (PointControl) it.next();
                /* converti le point */
                p = new Point2DDesign(ptr.getPoint());
                /* verifie que si cb */
                if (elementIsValid(p, ptPoint)) {
                    /* recherche le point dans le document en cours */
                    p_Doc_End = ptrDocument.selectPoint(p);
                    /* si le point n'est pas le point de control du document alors */
                    if (p_Doc_End == null || !p_Doc_End.equals(p)) {
                        /* force le point de control */
                        p_Doc_End = p;
                    }
                    /* sort */
                    bFindPoint = true;
                    // The control point and intersection searches do not reject a candidate equal
                    // to the start point, so the end can land on the start. In that case
                    // isValidCreate leaves bCreate false.
                    break;
                }
            }
            /* si le curseur est au dessus d'un point particulier alors */
            if (bFindPoint) {
                /* activation de la tooltips */
                activeDrawPointInfo(ptr, ptrClientDoc, ptrDocumentData);
                /* point trouve */
                bpEndFound = true;
                /* positionne le dernier point de control trouve */
                p_Doc_End_LastFound = p_Doc_End;
                /* Activation visuelle du point */
                p_Doc_End.setSelectedInAction(true);
                /* Raffraichissement */
                repaint(p_Doc_End, ptrClientDoc, ptrVisuParameters);
            } else {
                /* recupere les points d'intersection entre le shape et les autres lignes */
                final List listIntersectionPoints = ptrDocument.findPointsIntersectionMagic(
                        ptrDocumentData, ptrIsLineDesign, ptPoint,
                        ptrVisuParameters.getDocumentDefinition().getRectangleDefinition());
                /* iterateur */
                final Iterator itInter = listIntersectionPoints.iterator();
                /* boucle */
                while (itInter.hasNext()) {
                    /* recupere l'element graphique */
                    p = (Point2DDesign) itInter.next();
                    /* verifie que si cb */
                    if (elementIsValid(p, ptPoint)) {
                        /* recherche le point dans le document en cours */
                        p_Doc_End = ptrDocument.selectPoint(p);
                        /* si le point n'est pas le point de control du document alors */
                        if (p_Doc_End == null || !p_Doc_End.equals(p)) {
                            /* force le point de control */
                            p_Doc_End = p;
                        }
                        /* sort */
                        bFindPoint = true;
                        /* point de control de type intersection */
                        ptr = new PointControl(p.getPoint(), PointControl.INTERSECTION);
                        // The plain-point fallback below compares with == against the start point.
                        // Only the very same document object is refused; an equal but distinct
                        // point is accepted.
                        break;
                    }
                }
                /* si on a trouve */
                if (bFindPoint) {
                    /* activation de la tooltips */
                    activeDrawPointInfo(ptr, ptrClientDoc, ptrDocumentData);
                    /* point trouve */
                    bpEndFound = true;
                    /* positionne le dernier point de control trouve */
                    p_Doc_End_LastFound = p_Doc_End;
                    /* Activation visuelle du point */
                    p_Doc_End.setSelectedInAction(true);
                    /* Raffraichissement */
                    repaint(p_Doc_End, ptrClientDoc, ptrVisuParameters);
                } else {
                    /* recherche le point dans la database */
                    p_Doc_End = ptrDocument.selectPoint(ptPoint);
                    /* verifie que si cb */
                    p_Doc_End = (elementIsValid(p_Doc_End, ptPoint) ? p_Doc_End : null);
                    /* ne peut pas concatener 2 points */
                    p_Doc_End = (p_Doc_End == p_Doc_Start ? null : p_Doc_End);
                    /* si le point est trouve */
                    if (p_Doc_End != null) {
                        /* activation de la tooltips (point de control de type point) */
                        activeDrawPointInfo(new PointControl(p_Doc_End.getPoint(), PointControl.CONSTRUCTION), ptrClientDoc,
                                ptrDocumentData);
                        /* points trouve */
                        bpEndFound = true;
                        /* positionne le dernier point de control trouve */
                        p_Doc_End_LastFound = p_Doc_End;
                        /* Activation visuelle du point */
                        p_Doc_End.setSelectedInAction(true);
                        /* Raffraichissement */
                        repaint(p_Doc_End, ptrClientDoc, ptrVisuParameters);
                    } /* sinon on procede a des calculs */
                    else {
                        /* desactivation de la tooltips */
                        desactiveDrawPointInfo(ptrClientDoc, ptrDocumentData);
                        /* traitement de la magneto */
                        final Point2D ptNewDoc = Grid.treatGrid(ptPointDocument);
                        /* creation du point du Document */
                        p_Doc_End = new Point2DDesign(ptNewDoc);
                        /* pas encore detecte */
                        bpEndFound = false;
                    }
                }
            }
        } else {
            /* recherche le point dans la database */
            p_Doc_End = ptrDocument.selectPoint(ptPoint);
            /* verifie que si cb */
            p_Doc_End = (elementIsValid(p_Doc_End, ptPoint) ? p_Doc_End : null);
            /* ne peut pas concatener 2 points */
            p_Doc_End = (p_Doc_End == p_Doc_Start ? null : p_Doc_End);
            /* si le point est trouve */
            if (p_Doc_End != null) {
                /* activation de la tooltips (point de control de type point) */
                activeDrawPointInfo(new PointControl(p_Doc_End.getPoint(), PointControl.CONSTRUCTION), ptrClientDoc,
                        ptrDocumentData);
                /* points trouve */
                bpEndFound = true;
                /* positionne le dernier point de control trouve */
                p_Doc_End_LastFound = p_Doc_End;
                /* Activation visuelle du point */
                p_Doc_End_LastFound.setSelectedInAction(bpEndFound);
                /* Raffraichissement */
                repaint(p_Doc_End_LastFound, ptrClientDoc, ptrVisuParameters);
            } /* sinon on procede a des calculs */
            else {
                /* desactivation de la tooltips */
                desactiveDrawPointInfo(ptrClientDoc, ptrDocumentData);
                /* traitement de la grille */
                final Point2D ptNewDoc = Grid.treatGrid(ptPointDocument);
                /* creation du point du Document */
                p_Doc_End = new Point2DDesign(ptNewDoc);
                /* pas encore detecte */
                bpEndFound = false;
            }
        }
    }
}
