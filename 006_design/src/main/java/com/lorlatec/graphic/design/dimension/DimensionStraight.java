package com.lorlatec.graphic.design.dimension;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.data.SelectionDimensionStraight;
import com.lorlatec.graphic.design.data.SelectionDimensionStraightData;
import com.lorlatec.graphic.design.dimension.data.BaseLine;
import com.lorlatec.graphic.design.dimension.data.Decoration;
import com.lorlatec.graphic.design.dimension.data.DecorationFlow;
import com.lorlatec.graphic.design.dimension.data.DecorationPoint;
import com.lorlatec.graphic.design.dimension.data.DimensionValue;
import com.lorlatec.graphic.design.dimension.data.DimensionValueAdjust;
import com.lorlatec.graphic.design.dimension.data.DimensionValueNominal;
import com.lorlatec.graphic.design.dimension.data.DimensionValueTolerence;
import com.lorlatec.graphic.design.dimension.data.Head;
import com.lorlatec.graphic.design.dimension.data.Legs;
import com.lorlatec.graphic.design.dimension.enumeration.DecorationType;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.enumeration.Sens;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.dimension.process.DimensionNoSolutionException;
import com.lorlatec.graphic.design.dimension.process.DimensionProcess;
import com.lorlatec.graphic.design.dimension.process.DimensionProcessResult;
import com.lorlatec.graphic.design.dimension.process.DimensionTreatAdd;
import com.lorlatec.graphic.design.dimension.process.Solutions;
import com.lorlatec.graphic.design.dimension.process.Variables;
import com.lorlatec.graphic.design.dimension.process.intersection.DimensionStraightIntersectionData;
import com.lorlatec.graphic.design.dimension.process.intersection.DimensionStraightIntersectionTreat;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.rectangle.Rectangle2D;
import fr.zalrolor.resolve.KeysDichotomySearch;
import fr.zalrolor.utils.Utils;
import fr.zalrolor.utils.UtilsList;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.w3c.dom.Element;

/**
 * <b>Dimension straight.</b>
 * <p>Cette classe repr&eacute;sente une cote rectiligne.</p>
 */
public class DimensionStraight extends Dimension 
{
    /**
     *  Popup for this object.
     */
	protected static transient PopupObject popupObject = null;

    /** Serial version UID. */
    private static final long serialVersionUID = -6344108019181679090L;

	/** Liste des cotes en dessous. */
	public List<DimensionStraight> dessous = new ArrayList<DimensionStraight>();

	/** R&eacute;f&eacute;rence sur la cote au dessus, c&ocirc;t&eacute; droit. */
	public DimensionStraight dessusDroit = null;

	/** R&eacute;f&eacute;rence sur la cote au dessus, c&ocirc;t&eacute; gauche. */
	public DimensionStraight dessusGauche = null;

	/** Point de r&eacute;f&eacute;rences c&ocirc;t&eacute; droit. */
	public Point2D droit = null;

	/** Point de r&eacute;f&eacute;rences c&ocirc;t&eacute; gauche. */
	public Point2D gauche = null;

	/** Variable rendue publique  pour la mise en variable d'un design global. */
	public String name = "";

	/** Solution. */
	public Solutions sol = new Solutions();

	/** Type de variables. */
	public Variables var = new Variables();

	/** Droit voisins. */
	public List<DimensionStraight> voisinDroit = new ArrayList<DimensionStraight>();

	/** Gauche voisins. */
	public List<DimensionStraight> voisinGauche = new ArrayList<DimensionStraight>();

	/** Angle. */
	private double angle = 0.0;

	/** Bool&eacute;en pour la selection de la tete. */
	private boolean bheadSelected = false;

	/** BaseLine. */
	private BaseLine bLine = null;

	/** booleén pour les décorations. */
	private boolean bManualDeco = false;

	/** booleén pour le design. */
	private boolean bManualDesign = false;

	/** Pour la reconstruction de design global. */
	private DecorationType decorationLeft = DecorationType.FLOW;

	/** Pour la reconstruction de design global. */
	private DecorationType decorationRight = DecorationType.FLOW;

	/** Pour la reconstruction de design global. */
	private Design design = Design.CENTER;

	/** Head. */
	private Head head = null;

	/** Legs. */
	private Legs legs = null;

	/** Sens. */
	private Sens sens = Sens.NORMAL;

	/** Value. */
	private DimensionValue val = null;

	/** Type de valeur. */
	private Value value = Value.ADJUST;
	
	/**
	 * Retourne si les options des décorations sont automatiques ou manuelles.
	 * 
	 * @return 
	 * Retourne si les options des décorations sont automatiques ou manuelles.
	 */
	public boolean isManualDeco()
	{
		return bManualDeco;
	}

	/**
	 * Retourne si les options de la conception sont automatiques ou manuelles.
	 * 
	 * @return 
	 * Retourne si les options de la conception sont automatiques ou manuelles.
	 */
	public boolean isManualDesign()
	{
		return bManualDesign;
	}

	/**
	 * Construction de la cote rectiligne.
	 *
	 * @param data DocumentData.
	 * @param dim DimensionStraight.
	 * @param deco1 DecorationType.
	 * @param deco2 DecorationType.
	 * @throws ExceptionDimensionImpossible ExceptionDimensionImpossible.
	 */
	public DimensionStraight(
		DocumentData data, 
		DimensionStraight dim,
		DecorationType deco1, 
		DecorationType deco2)
		throws ExceptionDimensionImpossible 
	{
		// Choosing decorations explicitly marks them as manual. The other flags come from dim, and
		// dim's minimum leg length keeps the same position.
		this.bManualDeco = true;
		this.bManualDesign = dim.bManualDesign;
		this.bManualPos = dim.bManualPos;
		
		this.objSelected.setPopupMenu(DimensionStraight.popupObject);
		this.gauche = dim.gauche;
		this.droit = dim.droit;
		this.angle = dim.angle;
		this.value = dim.value;
		this.sens = dim.sens;
		this.design = dim.design;
		this.decorationLeft = deco1;
		this.decorationRight = deco2;
		
		DimensionValue val = dim.getDimensionValue();
		make(
			data, 
			this.design, 
			this.decorationLeft, 
			this.decorationRight, 
			val, 
			this.value, 
			dim.legs.getLenghtMin());
	}

	/**
	 * Construction de la cote rectiligne.
	 *
	 * @param data DocumentData.
	 * @param dim DimensionStraight.
	 * @param design Design.
	 * @throws ExceptionDimensionImpossible ExceptionDimensionImpossible.
	 */
	public DimensionStraight(
		DocumentData data, 
		DimensionStraight dim,
		Design design)
		throws ExceptionDimensionImpossible 
	{
		// Choosing a design explicitly marks it as manual. Decorations, flags and dim's minimum
		// leg length are carried over.
		this.bManualDesign = true;
		this.bManualDeco = dim.bManualDeco;
		this.bManualPos = dim.bManualPos;
		
		this.objSelected.setPopupMenu(DimensionStraight.popupObject);
		this.gauche = dim.gauche;
		this.droit = dim.droit;
		this.angle = dim.angle;
		this.value = dim.value;
		this.sens = dim.sens;
		this.design = design;
		this.decorationLeft = dim.decorationLeft;
		this.decorationRight = dim.decorationRight;
		
		DimensionValue val = dim.getDimensionValue();
		make(
			data, 
			this.design, 
			this.decorationLeft, 
			this.decorationRight, 
			val, 
			this.value, 
			dim.legs.getLenghtMin());
	}

	/**
	 * Construction de la cote rectiligne.
	 *
	 * @param data DocumentData.
	 * @param dim DimensionStraight.
	 * @param p1 Point2D.
	 * @param p2 Point2D.
	 */
	public DimensionStraight(
		DocumentData data, 
		DimensionStraight dim,
		Point2D p1, 
		Point2D p2) 
	{
		this.bManualDeco = dim.bManualDeco;
		this.bManualDesign = dim.bManualDesign;
		this.bManualPos = dim.bManualPos;
		
		this.objSelected.setPopupMenu(DimensionStraight.popupObject);
		// Points, angle, value type and sens must be set before getDimension, which builds its
		// candidates from these fields.
		this.gauche = p1;
		this.droit = p2;
		this.angle = dim.angle;
		this.value = dim.value;
		this.sens = dim.sens;
		
		DimensionValue val = dim.getDimensionValue();
		IsElementDesignList<Dimension> array = getDimension(data, val);
		// The layout (design, decorations, legs, value, baseline, head) is taken from the first
		// automatic candidate for the new points. The manual flags copied from dim above are kept
		// even though the layout is automatic.
		DimensionStraight d = (DimensionStraight) array.get(0);
		this.design = d.design;
		this.decorationLeft = d.decorationLeft;
		this.decorationRight = d.decorationRight;

		this.legs = d.legs;
		this.val = d.val;
		this.bLine = d.bLine;
		this.head = d.head;
	}

	/**
	 * Construction de la cote rectiligne.
	 *
	 * @param data DocumentData.
	 * @param dim DimensionStraight.
	 * @param type Value.
	 * @throws ExceptionDimensionImpossible ExceptionDimensionImpossible.
	 */
	public DimensionStraight(
		DocumentData data, 
		DimensionStraight dim,
		Value type) 
		throws ExceptionDimensionImpossible 
	{
		// Changing the value type keeps all manual flags. The new type is passed to make and
		// replaces this.value there.
		this.bManualDeco = dim.bManualDeco;
		this.bManualDesign = dim.bManualDesign;
		this.bManualPos = dim.bManualPos;
		
		this.objSelected.setPopupMenu(DimensionStraight.popupObject);
		this.gauche = dim.gauche;
		this.droit = dim.droit;
		this.angle = dim.angle;
		this.value = type;
		this.sens = dim.sens;
		this.design = dim.design;
		this.decorationLeft = dim.decorationLeft;
		this.decorationRight = dim.decorationRight;
	
		DimensionValue val = dim.getDimensionValue();
		make(
			data, 
			this.design, 
			this.decorationLeft, 
			this.decorationRight, 
			val, 
			type, 
			dim.legs.getLenghtMin());
	}

	/**
	 * Construction de la cote rectiligne.
	 *
	 * @param data DocumentData.
	 * @param p1 Point2D.
	 * @param p2 Point2D.
	 * @param deco1 DecorationType.
	 * @param deco2 DecorationType.
	 * @param design Design.
	 * @param angle Double.
	 * @param sens Sens.
	 * @param val DimensionValue.
	 * @param type Value.
	 * @param minLenght double.
	 * @param bManualDeco boolean.
	 * @param bManualDesign boolean.
	 * @param bManualPos boolean.
	 * @throws ExceptionDimensionImpossible ExceptionDimensionImpossible.
	 */
	public DimensionStraight(
		DocumentData data, 
		Point2D p1, 
		Point2D p2,
		DecorationType deco1, 
		DecorationType deco2, 
		Design design, 
		Double angle,
		Sens sens, 
		DimensionValue val, 
		Value type,
		double minLenght,
		boolean bManualDeco, 
		boolean bManualDesign, 
		boolean bManualPos) 
		throws ExceptionDimensionImpossible
	{
		// Every field read by make, Legs and the decoration builders is set before make is called.
		this.bManualDeco = bManualDeco;
		this.bManualDesign = bManualDesign;
		this.bManualPos = bManualPos;
		
		this.objSelected.setPopupMenu(DimensionStraight.popupObject);
		this.gauche = p1;
		this.droit = p2;
		this.angle = angle;
		this.value = type;
		this.sens = sens;
		this.design = design;
		this.decorationLeft = deco1;
		this.decorationRight = deco2;
	
		make(data, this.design, decorationLeft, decorationRight, val, this.value, minLenght);
	}

	/**
	 * Construction de la cote rectiligne.
	 *
	 * @param data DocumentData.
	 * @param p1 Point2D.
	 * @param p2 Point2D.
	 * @param angle Double.
	 * @param type Value.
	 * @param sens Sens.
	 */
	public DimensionStraight(
		DocumentData data, 
		Point2D p1, 
		Point2D p2,
		Double angle, 
		Value type,
		Sens sens)
	{
		this.objSelected.setPopupMenu(DimensionStraight.popupObject);
		this.gauche = p1;
		this.droit = p2;
		this.angle = angle;
		this.value = type;
		this.sens = sens;
		
		// No manual flag is set here, so the dimension is automatic. A null value makes each
		// candidate create a fresh DimensionValue.
		IsElementDesignList<Dimension> array = getDimension(data, null);
		DimensionStraight d = (DimensionStraight) array.get(0);
		this.design = d.design;
		this.decorationLeft = d.decorationLeft;
		this.decorationRight = d.decorationRight;

		this.legs = d.legs 	;
		this.val = d.val;
		this.bLine = d.bLine;
		this.head = d.head;
	}

	/**
	 * Construction de la cote rectiligne.
	 */
	private DimensionStraight() 
	{
		this.objSelected.setPopupMenu(DimensionStraight.popupObject);
	}

	/**
	 * Fenêtre pop-up pour les dimensions.
	 * 
	 * @param popup
	 * La fenêtre pop-up pour les dimensions.
	 */
	public static void setPopupObject(PopupObject popup)
	{
	    // Every constructor passes this static popup to objSelected when the object is built.
	    // Instances created before a new popup is set keep the one they were given.
	    DimensionStraight.popupObject = popup;
	}    
	
	/**
	 * Ajout du menu spécifique.
	 */
	public void addSpecificMenu(DocumentData data) 
	{
		// Only the last entry of the popup is inspected. The popup must have at least one
		// component and that last one must be a JMenuItem.
		JPopupMenu popup = this.objSelected.getPopupObject().getPopupMenu();
		int counter = popup.getComponentCount();
		JMenuItem menu = (JMenuItem) popup.getComponent(counter - 1);
		String s = menu.getText();
		if (s != null) 
		{
			if (s.equalsIgnoreCase(TranslationGeneric.getInstance().translation("Calcul de la cote")))
			{
				// Recomputation is offered only when at least one option is manual; a fully
				// automatic dimension has nothing to reset.
				menu.setEnabled(this.bManualDeco || this.bManualDesign || this.bManualPos);
			}
		}
	}

	/**
	 * Duplication de l'objet.
	 */
	public Object clone() 
	{
		Object objet = null;
		// super.clone is shallow. BaseLine, Head, Legs and the value are cloned below, while the
		// reference points and enum fields stay shared references. All four cloned parts must be
		// non-null.
		DimensionStraight dim = (DimensionStraight) super.clone();
		if (dim != null) 
		{
			dim.angle = this.angle;
			dim.bLine = (BaseLine) this.bLine.clone();
			dim.decorationLeft = this.decorationLeft;
			dim.decorationRight = this.decorationRight;
			dim.design = this.design;
			dim.head = (Head) this.head.clone();
			dim.legs = (Legs) this.legs.clone();
			dim.gauche = this.gauche;
			dim.droit = this.droit;
			dim.sens = this.sens;
			dim.val = (DimensionValue) this.val.clone();
			dim.value = this.value;
			objet = (Object) dim;
		}
		return objet;
	}

	/**
	 * Comparaison qui va servir pour la dichotomie.
	 *
	 * @param list KeysDichotomySearch
	 * @param key KeysDichotomySearch
	 * @return int.
	 */
	public int compareToDichotomy(KeysDichotomySearch<?> list, KeysDichotomySearch<?> key) 
	{
		int i = 0;
		// Keys must come from getKeysList: index 0 and 1 are Point2D, and 2 to 4 are Double
		// (angle, left leg length, right leg length). Any other layout fails the casts.
		Point2D pa = (Point2D) list.get(0);
		Point2D pb = (Point2D) key.get(0);
		// Ordering is lexicographic: gauche, then droit, then angle, then left leg, then right
		// leg. A later key is compared only when all earlier ones are equal.
		if (pa.compareTo(pb) == 0)
		{
			pa = (Point2D) list.get(1);
			pb = (Point2D) key.get(1);
			if (pa.compareTo(pb) == 0) 
			{
                Double a1 = (Double) list.get(2);
                Double a2 = (Double) key.get(2);
				if (Utils.doubleCompare(a1, a2) == 0) 
				{
				    a1 = (Double) list.get(3);
				    a2 = (Double) key.get(3);
					if (Utils.doubleCompare(a1, a2) == 0)
					{
						a1 = (Double) list.get(4);
						a2 = (Double) key.get(4);
						i = Utils.doubleCompare(a1, a2);
					}
					else 
					{
						i = Utils.doubleCompare(a1, a2);
					}
				}
				else 
				{
					i = Utils.doubleCompare(a1, a2);
				}
			}
			else 
			{
				i = pa.compareTo(pb);
			}
		}
		else 
		{
			i = pa.compareTo(pb);
		}
		return i;
	}

	/**
	 * Description de l'action de création.
	 * 
	 * @return 
	 * Description de l'action de création.
	 */
	@Override
	public String createdText() 
	{
		String text = null;
		text = TranslationGeneric.getInstance().translation("La cote rectiligne a été créée.");
		return text;
	}

	/**
	 * Description de l'action de suppression.
	 * 
	 * @return 
	 * Description de l'action de suppression.
	 */
	@Override
	public String deletedText() 
	{
		String text = null;
		text = TranslationGeneric.getInstance().translation("La cote ractiligne a été suprimée.");
		return text;
	}

	/**
	 * Distance en X entre les deux points de référence.
	 *
	 * @return double
	 */
	public double distance() 
	{
		// Only the X difference counts, whatever the angle or the Y values. For example, gauche at
		// x = 10 and droit at x = 40 give 30.
		return Math.abs(this.droit.abscisse - this.gauche.abscisse);
	}

	/**
	 * Distance entre la position réelle de la cote et la position souris en utisant le Rectangle
	 * fourni.
	 * 
	 * @param pos 
	 * Position de la souris.
	 * @return 
	 * Distance entre la position réelle de la cote et la position souris.
	 */
	@Override
	public double distance(Point2D pos) 
	{
		Legs legs = this.legs;
		Head head = this.head;
		double dist1 = legs.distance(pos);
		double dist2 = head.distance(pos);
		return Math.min(dist1, dist2);
	}

	/**
	 * Diminuer la longeur de la cote.
	 * @param data 
	 * DocumentData.
	 * 
	 * @return
	 * Résultat de la diminution des jambes.
	 */
	@Override
	public boolean down(DocumentData data)
	{
		boolean bAdjust = false;
		try 
		{
			// After the legs change, makeValue rebuilds the value, baseline, head and clipping, so
			// drawing and hit testing follow the new length.
			bAdjust = this.legs.less();
			this.makeValue(data, this.val, this.value);
		}
		catch (ExceptionDimensionImpossible exception) 
		{
			// An impossible layout here surfaces as an unchecked RuntimeException to the caller.
			throw new RuntimeException("Must never happens", exception);
		}
		
		return bAdjust;
	}

	/**
	 * Dessin de la cote quand elle est normale.
	 * 
	 * @param g Graphics2D.
	 * @param clipping RectangleClipping2D. 
	 * @param basicStroke Stroke.
	 * @param data DocumentData.
	 * @param bView La vue est-elle de face ?
	 * @param selected Tracer les objets sélectionnés.
	 */
	public void drawNormal(
		Graphics2D g, 
		RectangleClipping2D clipping, 
		Stroke basicStroke, 
		DocumentData data, 
		boolean bView, 
		boolean selected) 
	{
		this.legs.draw(g, clipping, basicStroke, data, bView);
		this.head.draw(g, clipping, basicStroke, data, bView);
		drawIndicator(g, clipping, basicStroke, data, bView);
	}

	/**
	 * Dessin de la cote quand elle est sélectionnée.
	 * 
	 * @param g Graphics2D.
	 * @param clipping RectangleClipping2D.
	 * @param basicStroke Stroke.
	 * @param data DocumentData.
	 * @param bView La vue est-elle de face ?
	 * @param selected Tracer les objets sélectionnés.
	 */
	public void drawSelected(
		Graphics2D g,
		RectangleClipping2D clipping, 
		Stroke basicStroke, 
		DocumentData data, 
		boolean bView, 
		boolean selected) 
	{
		SelectionData s = this.objSelected.getSelectionData();
		// Without selection data attached, a default SelectionDimensionStraightData is used so the
		// frame and handler can still be drawn.
		SelectionData selectionDimensionStraightData = (s != null) ? s
				: new SelectionDimensionStraightData();
		this.legs.draw(g, clipping, basicStroke, data, bView);
		this.head.drawSelected(g, clipping, basicStroke, data, bView);
		drawIndicator(g, clipping, basicStroke, data, bView);

		// Draw carré entourant la cote.
		selectionDimensionStraightData.drawAroundStandard(g, data, this, bView);

		// The top-middle handler is drawn only when the selection has no element of its own to
		// draw. Its colour shows group selection when getSelected() is 2.
		if (selectionDimensionStraightData.getElementToDraw() == null) 
		{
		    // Couleur de la sélection du groupe ou de la sélection simple.
			selectionDimensionStraightData.drawHandlerTopMiddle(g, data, this,
				this.objSelected.getSelected() == IsInterfaceSelectedDesign.SELECTED_GROUP ? IsInterfaceSelectedDesign.COLOR_SELECTED_GROUP
				: IsInterfaceSelectedDesign.COLOR_SELECTED, bView);
		}
	}

	/**
     * Retourne vrai si la cote rectiligne donnée est la même cote.
     * 
     * @param obj
     * La cote rectiligne à comparer.
     * 
     * @return
     * Vrai si la cote rectiligne donnée est la même cote.
     */
	@Override
	public boolean equals(Object obj) 
	{
		boolean bo = true;
		if (this != obj) 
		{
			bo = false;
			if (obj instanceof DimensionStraight) 
			{
				DimensionStraight d = (DimensionStraight) obj;
				bo = true;
				bo = bo && gauche.equals(d.gauche);
				bo = bo && droit.equals(d.droit);
				bo = bo && design.equals(d.design);
				bo = bo && sens.equals(d.sens);
				// Leg lengths and the angle are compared after Utils.floor, while the points,
				// design, sens, decorations and value type must match exactly.
				bo = bo && Double.compare(
					Utils.floor(getLegs().getLegLeft().getLenght()), 
					Utils.floor(d.getLegs().getLegLeft().getLenght())) == 0;
				bo = bo && Double.compare(
					Utils.floor(getLegs().getLegRight().getLenght()), 
					Utils.floor(d.getLegs().getLegRight().getLenght())) == 0;
				bo = bo && Double.compare(Utils.floor(angle), Utils.floor(d.getAngle())) == 0;
				bo = bo && decorationLeft == d.decorationLeft;
				bo = bo && this.decorationRight == d.decorationRight;
				bo = bo && this.value == d.value;
			}
		}
		return bo;
	}

	/**
     * Description de l'action quand elle existe.
     * 
     * @return 
     * Description de l'action quand elle existe.
     */
	@Override
	public String existedText() 
	{
		String text = null;
		text = TranslationGeneric.getInstance().translation("La cote rectiligne existe déjà.");
		return text;
	}

	/**
	 * Retourne l'angle du design.
	 * @return double.
	 */
	public double getAngle() 
	{
		return this.angle;
	}

	/**
	 * Retourne la BaseLine.
	 * 
	 * @return BaseLine.
	 */
	public BaseLine getBaseLine() 
	{
		return this.bLine;
	}

	/**
	 * Retourne la décoration à gauche.
	 * @return DecorationType.
	 */
	public DecorationType getDecorationLeft() 
	{
		return this.decorationLeft;
	}

	/**
	 * Retourne la décoration à droite.
	 * @return DecorationType.
	 */
	public DecorationType getDecorationRight() 
	{
		return this.decorationRight;
	}

	/**
	 * Retourne le design.
	 * 
	 * @return Design.
	 */
	public Design getDesign()
	{
		return this.design;
	}
	
	/**
	 * Retourne une liste contenant les variantes possibles des cotes pour un méme point de
	 * départ, méme point d'arrivé, méme angles.
	 * 
	 * @param data
	 * DocumentData. 
	 * @param bDecoCenter
	 * Conserver les longueurs actuelles des jambes.
	 * 
	 * @return 
	 * Une liste contenant les variantes possibles des cotes pour un méme point de départ,
	 * méme point d'arrivé, méme angles.
	 */
	public IsElementDesignList<Dimension> getDimensionPossible(
		DocumentData data, 
		boolean bDecoCenter) 
	{
		IsElementDesignList<Dimension> array = new IsElementDesignList<Dimension>();
		DimensionStraight dim = null;
		double dist = 0;
		// Lengths stay 0, meaning automatic placement, unless the position is manual or the caller
		// asks to keep the current leg lengths.
		double lengthLeft = 0;
		double lengthRight = 0;
		if (this.bManualPos || bDecoCenter) 
		{
			// With a kept position, the minimum length and both initial leg lengths are read
			// before new dimensions are built. The Legs constructor derives its own initial
			// lengths, so they are written back after each build.
			dist = this.legs.getLenghtMin();
			lengthLeft = this.legs.getLegLeft().getLenghtInit();
			lengthRight = this.legs.getLegRight().getLenghtInit();
		}
		// With both decoration and design manual, exactly one candidate is returned, built from
		// the stored choices.
		if (this.bManualDeco && this.bManualDesign) 
		{
			try 
			{
				dim = new DimensionStraight(
					data, 
					this.gauche, 
					this.droit, 
					this.decorationLeft,
					this.decorationRight, 
					this.design, 
					this.angle, 
					this.sens, 
					this.val,
					this.value, 
					dist, 
					this.bManualDeco, 
					this.bManualDesign, 
					this.bManualPos);
				// Candidates carry this dimension's creation rank, so replacing it with a
				// candidate keeps its place in creation order.
				dim.setCreationRank(getCreationRank());
				if (this.bManualPos || bDecoCenter) 
				{
					dim.getLegs().getLegLeft().setLenghtInit(lengthLeft);
					dim.getLegs().getLegRight().setLenghtInit(lengthRight);
				}
				array.add(dim);
			}
			catch (ExceptionDimensionImpossible exception) 
			{
				// Running out of layouts is reported as an unchecked RuntimeException, not as an
				// empty list.
				throw new RuntimeException("Must never happens", exception);
			}
		}
		else if (this.bManualDeco) 
		{
			try 
			{
				dim = new DimensionStraight(
					data, 
					this.gauche, 
					this.droit,
					this.decorationLeft, 
					this.decorationRight, 
					Design.CENTER, 
					this.angle, 
					this.sens,
					this.val, 
					this.value, 
					dist, 
					this.bManualDeco, 
					this.bManualDesign, 
					this.bManualPos);
				dim.setCreationRank(getCreationRank());
				if (this.bManualPos || bDecoCenter) 
				{
					dim.getLegs().getLegLeft().setLenghtInit(lengthLeft);
					dim.getLegs().getLegRight().setLenghtInit(lengthRight);
				}
				array.add(dim);
			}
			catch (ExceptionDimensionImpossible exception) 
			{
				try 
				{
					dim = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit, 
						this.decorationLeft,
						this.decorationRight, 
						Design.LEFT, 
						this.angle, 
						this.sens, 
						this.val, 
						this.value, 
						dist,
						this.bManualDeco, 
						this.bManualDesign, 
						this.bManualPos);
					DimensionStraight d1 = dim;
					dim = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit, 
						this.decorationLeft,
						this.decorationRight, 
						Design.RIGHT, 
						this.angle, 
						this.sens, 
						this.val, 
						this.value, 
						dist,
						this.bManualDeco, 
						this.bManualDesign, 
						this.bManualPos);
					d1.setCreationRank(getCreationRank());
					dim.setCreationRank(getCreationRank());
					if (this.bManualPos || bDecoCenter) {
						d1.getLegs().getLegLeft().setLenghtInit(lengthLeft);
						d1.getLegs().getLegRight().setLenghtInit(lengthRight);
						dim.getLegs().getLegLeft().setLenghtInit(lengthLeft);
						dim.getLegs().getLegRight().setLenghtInit(lengthRight);
					}
					array.add(d1);
					array.add(dim);
				}
				catch (ExceptionDimensionImpossible exception1) 
				{
					throw new RuntimeException("Must never happens", exception1);
				}
			}
		}
		else if (this.bManualDesign) 
		{
			try 
			{
				dim = new DimensionStraight(
					data, 
					this.gauche, 
					this.droit,
					DecorationType.FLOW, 
					DecorationType.FLOW, 
					this.design, 
					this.angle, 
					this.sens,
					this.val, 
					this.value, 
					dist, 
					this.bManualDeco, 
					this.bManualDesign,
					this.bManualPos);
				dim.setCreationRank(getCreationRank());
				if (this.bManualPos || bDecoCenter) 
				{
					dim.getLegs().getLegLeft().setLenghtInit(lengthLeft);
					dim.getLegs().getLegRight().setLenghtInit(lengthRight);
				}
				array.add(dim);
			}
			catch (ExceptionDimensionImpossible exception) 
			{
				try 
				{
					dim = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit, 
						DecorationType.FLOW,
						DecorationType.POINT, 
						this.design, 
						this.angle, 
						this.sens, 
						this.val, 
						this.value, 
						dist,
						this.bManualDeco, 
						this.bManualDesign, 
						this.bManualPos);
					DimensionStraight d1 = dim;
					dim = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit, 
						DecorationType.POINT,
						DecorationType.FLOW, 
						this.design, 
						this.angle, 
						this.sens, 
						this.val, 
						this.value,
						dist, 
						this.bManualDeco, 
						this.bManualDesign, 
						this.bManualPos);
					DimensionStraight d2 = dim;
					dim = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit, 
						DecorationType.POINT,
						DecorationType.POINT, 
						this.design, 
						this.angle, 
						this.sens, 
						this.val, 
						this.value,
						dist, 
						this.bManualDeco, 
						this.bManualDesign, 
						this.bManualPos);
					d1.setCreationRank(getCreationRank());
					d2.setCreationRank(getCreationRank());
					dim.setCreationRank(getCreationRank());
					if (this.bManualPos || bDecoCenter) 
					{
						d1.getLegs().getLegLeft().setLenghtInit(lengthLeft);
						d1.getLegs().getLegRight().setLenghtInit(lengthRight);
						d2.getLegs().getLegLeft().setLenghtInit(lengthLeft);
						d2.getLegs().getLegRight().setLenghtInit(lengthRight);
						dim.getLegs().getLegLeft().setLenghtInit(lengthLeft);
						dim.getLegs().getLegRight().setLenghtInit(lengthRight);
					}
					array.add(d1);
					array.add(d2);
					array.add(dim);
				}
				catch (ExceptionDimensionImpossible exception1)
				{
					throw new RuntimeException("Must never happens", exception1);
				}
			}
		}
		else 
		{
			// With nothing manual, the fallback order is FLOW centred, POINT centred, then POINT
			// with LEFT and RIGHT designs.
			try 
			{
				dim = new DimensionStraight(
					data, 
					this.gauche, 
					this.droit, 
					DecorationType.FLOW,
					DecorationType.FLOW, 
					Design.CENTER, 
					this.angle, 
					this.sens, 
					this.val, 
					this.value, 
					dist, 
					this.bManualDeco,
					this.bManualDesign, 
					this.bManualPos);
				dim.setCreationRank(getCreationRank());
				if (this.bManualPos || bDecoCenter) 
				{
					dim.getLegs().getLegLeft().setLenghtInit(lengthLeft);
					dim.getLegs().getLegRight().setLenghtInit(lengthRight);
				}
				array.add(dim);
			}
			catch (ExceptionDimensionImpossible exception) 
			{
				try 
				{
					dim = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit, 
						DecorationType.POINT,
						DecorationType.POINT, 
						Design.CENTER, 
						this.angle, 
						this.sens, 
						this.val, 
						this.value, 
						dist,
						this.bManualDeco, 
						this.bManualDesign, 
						this.bManualPos);
					dim.setCreationRank(getCreationRank());
					if (this.bManualPos || bDecoCenter) 
					{
						dim.getLegs().getLegLeft().setLenghtInit(lengthLeft);
						dim.getLegs().getLegRight().setLenghtInit(lengthRight);
					}
					array.add(dim);
				}
				catch (ExceptionDimensionImpossible exception1) 
				{
					try 
					{
						dim = new DimensionStraight(
							data, 
							this.gauche, 
							this.droit, 
							DecorationType.POINT,
							DecorationType.POINT, 
							Design.LEFT, 
							this.angle, 
							this.sens, 
							this.val,
							this.value, 
							dist, 
							this.bManualDeco, 
							this.bManualDesign, 
							this.bManualPos);
						DimensionStraight d1 = dim;
						dim = new DimensionStraight(
							data, 
							this.gauche, 
							this.droit,
							DecorationType.POINT, 
							DecorationType.POINT, 
							Design.RIGHT,
							this.angle, 
							this.sens, 
							this.val, 
							this.value, 
							dist, 
							this.bManualDeco, 
							this.bManualDesign,
							this.bManualPos);
						d1.setCreationRank(getCreationRank());
						dim.setCreationRank(getCreationRank());
						if (this.bManualPos || bDecoCenter) 
						{
							d1.getLegs().getLegLeft().setLenghtInit(lengthLeft);
							d1.getLegs().getLegRight().setLenghtInit(lengthRight);
							dim.getLegs().getLegLeft().setLenghtInit(lengthLeft);
							dim.getLegs().getLegRight().setLenghtInit(lengthRight);
						}
						array.add(d1);
						array.add(dim);
					}
					catch (ExceptionDimensionImpossible exception2)
					{
						throw new RuntimeException("Must never happens", exception2);
					}
				}
			}
		}
		return array;
	}

	/**
	 * Retourne la DimensionValue.
	 *
	 * @return DimensionValue.
	 */
	public DimensionValue getDimensionValue() 
	{
		return this.val;
	}

	/**
	 * Retourne la tête de la cote.
	 * 
	 * @return 
	 * La tête de la cote.
	 */
	public Head getHead() 
	{
		return this.head;
	}

	/**
	 * Clés pour la recherche dichotomique.
	 *
	 * @return KeysDichotomySearch.
	 */
	public KeysDichotomySearch<?> getKeysList() 
	{
		KeysDichotomySearch<Object> keys = new KeysDichotomySearch<Object>();
		keys.add(this.gauche);
		keys.add(this.droit);
		keys.add(Double.valueOf(this.angle));
		keys.add(Double.valueOf(this.getLegs().getLegLeft().getLenght()));
		keys.add(Double.valueOf(this.getLegs().getLegRight().getLenght()));
		return keys;
	}

	/**
	 * Retourne l'objet Legs.
	 *
	 * @return Legs.
	 */
	public Legs getLegs() 
	{
		return this.legs;
	}

	/**
	 * Retour la longueur de la cote.
	 *
	 * @return double
	 */
	public double getLength() 
	{
		return this.legs.getLenghtMin();
	}

	/**
	 * Retour la longueur maximale de la cote.
	 *
	 * @return double
	 */
	public double getLengthMax() 
	{
		return this.legs.getLenghtMax();
	}

	/**
	 * Retourne P1.
	 * 
	 * @return Point2D
	 */
	public Point2D getP1() 
	{
		return this.gauche;
	}

	/**
	 * Retourne P2.
	 * 
	 * @return Point2D
	 */
	public Point2D getP2() 
	{
		return this.droit;
	}

	/**
	 * Retourne tous les points reliés à l'objet.
	 * 
	 * @return
	 * Tous les points reliés à l'objet
	 */
	@Override
	public List<Point2D> getPointList() 
	{
		List<Point2D> list = new ArrayList<Point2D>();
		list.add(this.gauche);
		list.add(this.droit);
		return list;
	}

	/**
	 * Retourne la position de la cote.
	 *
	 * @return double
	 */
	public double getPos() 
	{
		// The position is the shorter of the two leg lengths.
		return Math.min(this.legs.getLegLeft().getLenght(), this.legs.getLegRight().getLenght());
	}

	/**
	 * Retourne la taille de la zone utilisée par la cote.
	 * 
	 * @param data 
	 * DocumentData.
	 * 
	 * @return 
	 * La taille de la zone utilisée par la cote.
	 */
	public Rectangle2D getRectangle(DocumentData data) 
	{
		Rectangle2D dim = this.legs.getRectangle();
		Rectangle2D dim2 = this.head.getRectangle(data);
		Point2D point = dim.getPointTopLeft();
		double angle = dim.getAngle();
		// Both rectangles are rotated by -angle around the legs' top-left corner so the union is
		// taken axis-aligned, and the result is then rotated back by the same angle.
		dim = dim.rotate(point, -angle);
		dim2 = dim2.rotate(point, -angle);
		dim = dim.getUnion(dim2);
		return dim.rotate(point, angle);
	}

	/**
	 * Retourne le sens.
	 *
	 * @return Sens
	 */
	public Sens getSens() 
	{
		return this.sens;
	}

	/**
	 * Cette méthode va servir pour la DimensionValue.
	 *
	 * @return DimensionValue.
	 */
	public final DimensionValue getVal() 
	{
		return this.val;
	}

	/**
	 * Retourne le type de valeur.
	 *
	 * @return Value.
	 */
	public Value getValue() 
	{
		return this.value;
	}

	/**
	 * Retourne le hascode de la cote.
	 * 
	 * @return
	 * Le hascode de la cote.
	 */
	@Override
	public int hashCode() 
	{
		// Only the two reference points feed the hash. That stays consistent with equals, which
		// also requires both points to be equal. The product gives the same hash when gauche and
		// droit are swapped.
		return this.gauche.hashCode() * this.droit.hashCode();
	}

	/**
	 * Homothétie de l'objèt sélectionné entre le point de la souris et le centre fourni pour le
	 * factor donné.
	 * 
	 * @param data 
	 * DocumentData.
	 * @param pos 
	 * Position.
	 * @param x 
	 * Factor.
	 * @param rect 
	 * Rectangle2D.
	 */
	@Override
	public IsInterfaceSelectedDesign homoSelected(DocumentData data, Point2D pos, double x, RectangleClipping2D rect) 
	{
		return homothety(data, pos, x, rect);
	}

	/**
	 * Homothétie entre le point de la souris et le centre fourni.
	 * 
	 * @param data 
	 * DocumentData.
	 * 
	 * @param pos 
	 * Position.
	 * @param x 
	 * Factor.
	 * @param rect 
	 * Rectangle2D.
	 * 
	 * @return 
	 * Toujours null, la nouvelle cote est ajoutée par DimensionTreatAdd.
	 */
	@Override
	public DimensionStraight homothety(DocumentData data, Point2D pos, double x, RectangleClipping2D rect) 
	{
		// Both points are scaled with the same factor on each axis around pos.
		Point2D p1 = this.gauche.homothety(pos, x, x);
		Point2D p2 = this.droit.homothety(pos, x, x);
		DimensionStraight d = new DimensionStraight(data, this, p1, p2);
		Document doc = data.getDocument();
		DimensionTreatAdd add = new DimensionTreatAdd(data, doc, d);
		// The new dimension is added by DimensionTreatAdd before this returns, one dimension after
		// the other (separate threads overwrote each other's dimension list); the result is null.
		add.run();
		return null;
	}

	/**
	 * Homothety_X entre le point de la souris et le centre fourni.
	 * 
	 * @param data 
	 * DocumentData.
	 * 
	 * @param pos 
	 * Position.
	 * @param x 
	 * Factor en X.
	 * @param rect 
	 * Rectangle2D.
	 * @return
	 * Retourne toujours null.
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_X(
		DocumentData data, 
		Point2D pos, 
		double x,
		RectangleClipping2D rect) 
	{
		return null;
	}

	/**
	 * Homothéty_Y entre le point de la souris et le centre fourni.
	 * 
	 * @param data 
	 * DocumentData.
	 * 
	 * @param pos 
	 * Position.
	 * @param x 
	 * Déplacement en Y.
	 * @param rect 
	 * Rectangle2D.
	 * 
	 * @return 
	 * Objet une fois l'homothéty terminée.
	 */
	@Override
	public IsInterfaceSelectedDesign homothety_Y(
		DocumentData data, 
		Point2D pos, 
		double x, 
		RectangleClipping2D rect)
	{
		DimensionStraight dim = null;
		try 
		{
			// The offset is negated for an INVERS dimension before it is used, so both h and the
			// rounded offset below follow the leg direction rather than the raw screen offset.
			if (this.sens == Sens.INVERS) 
			{
				// Inverser le sens.
				x = -x;
			}
			
			double h = this.legs.getLenghtMin() + x;
			double hMinInit = this.legs.getLenghtInit();
			// The private constructor builds nothing, so legs are created below and makeValue then
			// rebuilds the value, baseline, head and clipping from those legs.
			dim = new DimensionStraight();
			// A resize always marks the position as manual. That makes getDimensionPossible keep
			// the current leg lengths, enables the "Calcul de la cote" menu item and lets
			// drawIndicator show the indicator.
			dim.bManualPos = true;
			dim.bManualDeco = this.bManualDeco;
			dim.bManualDesign = this.bManualDesign;
			dim.gauche = this.gauche;
			dim.droit = this.droit;
			dim.head = this.head;
			dim.design = this.design;
			dim.angle = this.angle;
			dim.sens = this.sens;
			dim.value = this.value;
			dim.decorationLeft = this.decorationLeft;
			dim.decorationRight = this.decorationRight;
			dim.var.type = this.var.type;
			dim.sol.type = this.sol.type;
			dim.sol.hautMini = this.sol.hautMini;
			dim.sol.hautMiniSav = this.sol.hautMiniSav;
		
			// Arrondir le déplacement à un multiple de 7.
			x = Math.floor(x / 7 + 0.5) * 7;
			
			// Below the initial length the legs are reset to that initial length, so a resize
			// never makes the dimension shorter than where it started.
			if (h >= hMinInit) 
			{
				dim.legs = new Legs(this.gauche, this.droit, this.angle, this.sens, this.legs.getLenghtMin() + x);
				// The new legs take their initial lengths from the current legs, so later resets
				// through initPos return to the same starting position.
				dim.legs.initLengthInit(this.legs); // Réinitialiser.
				dim.makeValue(data, this.val, this.value);
			} 
			else 
			{
				dim.legs = new Legs(this.gauche, this.droit, this.angle, this.sens, this.legs.getLenghtInit());
				dim.legs.initLengthInit(this.legs); // Réinitialiser.
				dim.makeValue(data, this.val, this.value);
			}
			
			// Each head point's ordinate is expressed in steps of 7, rounded to the nearest step.
			// For example, an ordinate of 24.6 gives floor(3.51 + 0.5) = 4. sol.hauteur keeps the
			// higher of the two sides.
			int hTeteGauche = (int) Math.floor(dim.getLegs().getLegLeft().getPointHead().ordonnee / 7 + 0.5);
			int hTeteDroite = (int) Math.floor(dim.getLegs().getLegRight().getPointHead().ordonnee / 7 + 0.5);
			
			dim.sol.hauteur = Math.max(hTeteGauche, hTeteDroite);
		}
		catch (ExceptionDimensionImpossible exception) 
		{
			throw new RuntimeException("Must never happens", exception);
		}
		
		return dim;
	}

	/**
	 * Initialiser le rectangle servant au cliping et au hitting.
	 * 
	 * @param data 
	 * DocumentData.
	 */
	@Override
	public void initializeClipping(DocumentData data) 
	{
		setClipping(makeClipping(data));
	}

	/**
	 * Initialiser le rectangle servant au cliping pour le parcourt exacte des objets et au hitting.
	 * 
	 * @param data 
	 * DocumentData.
	 */
	@Override
	public void initializeClippingExactly(DocumentData data) 
	{
		this.setClippingExactly(makeClipping(data));
	}

	/**
	 * Rétabli les dimensions de base de la cote.
	 *
	 */
	@Override
	public void initPos(DocumentData data) 
	{
		try 
		{
			// Legs are reset first; the value and head are then rebuilt from the reset header
			// points.
			this.legs.initPos();
			
			this.makeValue(data, this.val, this.value);
		}
		catch (ExceptionDimensionImpossible exception) 
		{
			throw new RuntimeException("Must never happens", exception);
		}
	}

	/**
	 * <p> Traitement intersection.</p>
	 * 
	 * @param data 
	 * DocumentData.
	 * @param array 
	 * Liste des éléments sélectionnés.
	 * @param doc 
	 * DimensionDocument.
	 * @param answer 
	 * Solutions.
	 */
	@Override
	public void intersection(
		DocumentData data, 
		List<Dimension> array, 
		Document doc, 
		DimensionProcessResult answer)
	{
		DimensionStraightIntersectionData souDim = 	new DimensionStraightIntersectionData(data, this, array, doc);
		DimensionStraightIntersectionTreat intersection = new DimensionStraightIntersectionTreat(souDim);
		com.lorlatec.graphic.design.dimension.enumeration.Process object = intersection.getProcess(answer);
		answer.setValue(object);
	}

	/**
	 * Parcourir tous les objet dans le document.
	 * 
	 * @param data 
	 * DocumentData.
	 * @param array 
	 * Liste des éléments à ne pas considérer.
	 * @param doc 
	 * Document.
	 * @param answer 
	 * Résultat.
	 * 
	 * @return 
	 * Si des objets du document sont en intersection avec la cote.
	 */
	@Override
	public boolean intersectionDocument(
		DocumentData data, 
		List<Dimension> array, 
		Document doc,
		DimensionProcessResult answer) 
	{
		DimensionStraightIntersectionData souDim = 	new DimensionStraightIntersectionData(data, this, array, doc);
		DimensionStraightIntersectionTreat intersection = new DimensionStraightIntersectionTreat(souDim);
		return intersection.isIntersectionDocument(answer);
	}

	/**
	 * Retourne si d est de la même famille.
	 *
	 * @param d Dimension
	 * @return boolean
	 */
	@Override
	public boolean isSameFamilly(Dimension d) 
	{
		boolean b = false;
		if (d instanceof DimensionStraight) 
		{
			DimensionStraight dim = (DimensionStraight) d;
			b = true;
			b = b && this.gauche.equals(dim.gauche);
			b = b && this.droit.equals(dim.droit);
			// Unlike equals, the angle is compared without flooring here. Family membership also
			// ignores leg lengths, design, decorations and value type.
			b = b && (Double.compare(this.angle, dim.angle) == 0);
			b = b && this.sens == dim.sens;
		}
		return b;
	}

	/**
	 * Traitement de l'évenement: Touche pressée.
	 * 
	 * @param key
	 * L'évenement.
	 * @param data 
	 * DocumentData.
	 * 
	 * @return
	 * Si l'évenement a été traité.
	 */
	@Override
	public boolean keyPressed(KeyEvent key, DocumentData data) 
	{
		return this.head.keyPressed(key, data);
	}

	/**
	 * Traitement de l'évenement: Touche relachée.
	 * 
	 * @param key
	 * L'évenement.
	 * @param data 
	 * DocumentData.
	 * 
	 * @return
	 * Si l'évenement a été traité.
	 */
	@Override
	public boolean keyReleased(KeyEvent key, DocumentData data) 
	{
		this.head.keyReleased(key, data);
		
		// The event is always reported as handled, whatever the head does with it.
		return true;
	}

	/**
	 * Traitement de l'évenement: Touche appuyée.
	 * 
	 * @param key
	 * L'évenement.
	 * @param data 
	 * DocumentData.
	 * 
	 * @return
	 * Si l'évenement a été traité.
	 */
	@Override
	public boolean keyTyped(KeyEvent key, DocumentData data) 
	{
		this.head.keyTyped(key, data);
		
		// The event is always reported as handled, whatever the head does with it.
		return true;
	}

	/**
	 * Retourne la longeur de la ligne de tete.
	 *
	 * @return double
	 */
	public double longTete() 
	{
		double result = 0;
		double dist1 = 0;
		double dist2 = 0;
		Segment2DDesign linOut1 = this.head.getBaseline().getLineOutLeft();
		Segment2DDesign linOut2 = this.head.getBaseline().getLineOutRight();
		// A missing outer line counts as 0; the longer of the two outer lines is returned.
		if (linOut1 != null) 
		{
			dist1 = linOut1.getFirstPoint().distance(linOut1.getSecondPoint());
		}
		if (linOut2 != null) 
		{
			dist2 = linOut2.getFirstPoint().distance(linOut2.getSecondPoint());
		}
		result = Math.max(dist1, dist2);
		return result;
	}

	/**
	 * Action sur le bouton souris: Bouton cliqué.
	 * 
	 * @param e
	 * L'évenement.
	 * @param data 
	 * DocumentData.
	 * 
	 * @return
	 * Si l'évenement a été traité.
	 */
	@Override
	public boolean mouseClicked(MouseEvent e, DocumentData data) 
	{
		boolean result = false;
		// A click is passed to the selection only when the press was not taken by the head.
		if (!this.bheadSelected) 
		{
			result = this.objSelected.mouseClicked(e, data);
		}
		return result;
	}

	/**
	 * Action dans une zone de la souris: Bouton appuyé.
	 * 
	 * @param e
	 * L'évenement.
	 * @param data 
	 * DocumentData.
	 * 
	 * @return
	 * Si l'évenement a été traité.
	 */
	@Override
	public boolean mouseDragged(MouseEvent e, DocumentData data) 
	{
		boolean b = false;
		SelectionData s = this.objSelected.getSelectionData();
		if (s != null && s instanceof SelectionDimensionStraightData) 
		{
			SelectionDimensionStraightData sel = (SelectionDimensionStraightData) s;
			b = sel.getType() == 2;
		}
		
		if (b) 
		{
			this.objSelected.draggedTopMiddleMouseDragged(e, data);
		}
		return b;
	}

	/**
	 * Action dans une zone de la souris: Bouton déplacé.
	 * 
	 * @param e
	 * L'évenement.
	 * @param data 
	 * DocumentData.
	 * 
	 * @return
	 * Si l'évenement a été traité.
	 */
	@Override
	public boolean mouseMoved(MouseEvent e, DocumentData data) 
	{
		VisualizationParameters vur = data.getVisuParam();
		// The event source is cast to JPanel, so mouse events must come from a JPanel.
		JPanel j = (JPanel) e.getSource();
		// The mouse point is converted to document coordinates before the hit test against the
		// dimension rectangle.
		Point2D pt = vur.getPoint2D(e.getPoint());
		Rectangle2D rect = getRectangle(data);
		boolean bHandlerTopMidlle = SelectionDimensionStraight.isHandlerTopMiddle(pt, vur, rect);
		if (bHandlerTopMidlle)
		{
			this.objSelected.handlerTopMiddleMouseMoved(e);
		}
		else 
		{
			j.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		return bHandlerTopMidlle;
	}

	/**
	 * Action sur le bouton souris: Bouton pressé.
	 * 
	 * @param e
	 * L'évenement.
	 * @param data 
	 * DocumentData.
	 * 
	 * @return
	 * Si l'évenement a été traité.
	 */
	@Override
	public boolean mousePressed(MouseEvent e, DocumentData data) 
	{
		VisualizationParameters vur = data.getVisuParam();
		Point2D pt = vur.getPoint2D(e.getPoint());
		Rectangle2D rect = getRectangle(data);
		boolean bHandlerTopMidlle = SelectionDimensionStraight.isHandlerTopMiddle(pt, vur, rect);
		if (bHandlerTopMidlle) 
		{
			// Type 2 recorded here is what mouseDragged and mouseReleased check to recognise a
			// drag of the top-middle handler.
			SelectionDimensionStraightData sel = new SelectionDimensionStraightData();
			sel.setPointStart(pt);
			sel.setElement(this);
			sel.setType(2);
			this.objSelected.setSelectionData(data, sel);
			sel.calculRectangleClipping(data);
		}
		else 
		{
			// The head selection flag is updated only when the handler is missed; a handler press
			// leaves the previous flag.
			this.bheadSelected = this.head.mousePressed(e, data);
		}
		return bHandlerTopMidlle || this.bheadSelected;
	}

	/**
	 * Action sur le bouton souris: Bouton relaché.
	 * 
	 * @param e
	 * L'évenement.
	 * @param data 
	 * DocumentData.
	 * 
	 * @return
	 * Si l'évenement a été traité.
	 */
	@Override
	public boolean mouseReleased(
		MouseEvent e, 
		DocumentData data) 
	{
		boolean b = false;
		SelectionData s = this.objSelected.getSelectionData();
		if (s != null && s instanceof SelectionDimensionStraightData) 
		{
			SelectionDimensionStraightData sel = (SelectionDimensionStraightData) s;
			b = sel.getType() == 2;
		}
		if (b) 
		{
			this.objSelected.draggedTopMiddleMouseReleased(e, data);
			// The selection data is cleared before the dimension process runs. When the process
			// finds no solution the exception is ignored and the dimension stays where it was
			// released.
			this.objSelected.setSelectionData(data, null);
			try 
			{
				DimensionProcess dimProcess = new DimensionProcess();
				dimProcess.treat(data);
				// The process replaced the moved copy as every dimension: neither it nor this one
				// stays selected.
				setNewObject(data, null);
				setSelected(0);
				data.getDocument().getSelectedList().remove(this);
			}
			catch (DimensionNoSolutionException exeption) 
			{
			    // Ignorer cette exception.
			}
		}
		// A press the head took (the value's menu) ends here too, so its undo step is closed.
		return b || this.bheadSelected;
	}

	/**
	 * Description de l'action quand elle n'est pas créée.
	 * 
	 * @return 
	 * Description de l'action quand elle n'est pas créée.
	 */
	@Override
	public String notCreatedText() 
	{
		String text = null;
		text = TranslationGeneric.getInstance().translation("La cote rectiligne n'a pas été créée.");
		return text;
	}

	/**
	 * Description de l'action quand elle n'est pas suprimée.
	 * 
	 * @return 
	 * Description de l'action quand elle n'est pas suprimée.
	 */
	@Override
	public String notDeletedText() 
	{
		String text = null;
		text = TranslationGeneric.getInstance().translation("La cote rectiligne n'a pas été supprimée.");
		return text;
	}

	/**
     * Description de l'action quand elle n'existe pas.
     * 
     * @return 
     * Description de l'action quand elle n'existe pas.
     */
	@Override
	public String notExistedText() 
	{
		String text = null;
		text = TranslationGeneric.getInstance().translation("La cote rectiligne n'existe pas.");
		return text;
	}

	/**
	 * Rotation de l'objet sélectionné
	 * 
	 * @param data
	 * DocumentData.
	 * @param pos 
	 * Position.
	 * @param rotate 
	 * Angle de rotation.
	 * @param rect 
	 * Rectangle2D.
	 * 
	 * @return 
	 * Objet une fois la rotation terminée.
	 */
	@Override
	public IsInterfaceSelectedDesign rotSelected(
		DocumentData data, 
		Point2D pos,
		double rotate, 
		RectangleClipping2D rect) 
	{
		return rotate(data, pos, rotate, rect);
	}

	/**
	 * Rotation de l'objet sélectionné entre le point de la souris et le centre fourni avec le
	 * rotate donné.
	 * 
	 * @param data
	 * DocumentData.
	 * @param pos 
	 * Position.
	 * @param rotate 
	 * Angle de rotation.
	 * @param rect 
	 * Rectangle2D.
	 * 
	 * @return 
	 * Objet une fois la rotation terminée.
	 */
	@Override
	public DimensionStraight rotate(DocumentData data, Point2D pos, double rotate, RectangleClipping2D rect) 
	{
		DimensionStraight element = new DimensionStraight();
		Point2D p1 = this.gauche.rotate(pos, rotate);
		Point2D p2 = this.droit.rotate(pos, rotate);
		
		// Legs and head are rotated directly rather than recomputed, and the value is taken from
		// the rotated head with its parent reset to the new element.
		Legs leg = this.legs.rotate(pos, rotate);
		Head h = this.head.rotate(data, pos, rotate);
		element.bManualDeco = this.bManualDeco;
		element.bManualDesign = this.bManualDesign;
		element.bManualPos = this.bManualPos;
		element.gauche = p1;
		element.droit = p2;
		element.legs = leg;
		element.head = h;
		element.design = this.design;
		// The stored angle accumulates the rotation, so later rebuilds lay out the legs along the
		// rotated direction.
		element.angle = this.angle + rotate;
		element.sens = this.sens;
		element.value = this.value;
		element.bLine = h.getBaseline();
		element.val = h.getValue();
		element.val.setParent(element);
		element.name = this.name;
		element.var.type = this.var.type;
		element.sol.hautMini = this.sol.hautMini;
		element.sol.type = this.sol.type;
		element.sol.hauteur = this.sol.hauteur;
		
		// Clipping is computed last because getRectangle reads the legs and head assigned above.
		element.initializeClipping(data);
		element.initializeClippingExactly(data);
		
		return element;
	}

	/**
	 * Sauvegarde de l'objet.
	 * 
	 * @param doc
	 *            Document.
	 * @param parent
	 *            Noeud parent.
	 * @param allPoints
	 *            Tous les points pour accéder à cette géométrie.
	 */
	@Override
	public void save(
		org.w3c.dom.Document doc, 
		Element parent,
		List<Point2D> allPoints) 
	{
		Element element = doc.createElement("dimension-straight");
		// Sauvegarde de tous les attributs des objets.
		long index1 = UtilsList.getIndex(this.gauche, allPoints);
		long index2 = UtilsList.getIndex(this.droit, allPoints);
		element.setAttribute("point-1", Long.toString(index1));
		element.setAttribute("point-2", Long.toString(index2));
		element.setAttribute("manual-decoration", convertBoolean(this.bManualDeco));
		element.setAttribute("manual-design", convertBoolean(this.bManualDesign));
		element.setAttribute("manual-lenght", convertBoolean(this.bManualPos));
		// Only the minimum leg length is saved; the initial leg lengths are not written. Attribute
		// keys are written exactly as spelled here, so renaming one changes the stored format.
		element.setAttribute("lenght", Double.toString(this.legs.getLenghtMin()));
		element.setAttribute("angle", Double.toString(this.angle));
		element.setAttribute("sens", this.sens.getName());
		element.setAttribute("design", this.design.getName());
		element.setAttribute("decoration-left", this.decorationLeft.getName());
		element.setAttribute("decoration-right", this.decorationRight.getName());
		element.setAttribute("value-type", this.value.getName());
		this.val.save(doc, element);
		parent.appendChild(element);
	}

	/**
     * Description de l'action de sélection.
     * 
     * @return 
     * Description de l'action de sélection.
     */
	@Override
	public String selectedText() 
	{
		String text = null;
		text = TranslationGeneric.getInstance().translation("La cote rectiligne a été sélectionnée.");
		return text;
	}

	/**
	 * Remet les options de décoration, de design et de position en automatique.
	 *
	 */
	public void setManual(boolean bManual) 
	{
		// All three options go back to automatic together, which also disables the "Calcul de la
		// cote" menu item and hides the indicator.
		this.bManualDeco = false;
		this.bManualDesign = false;
		this.bManualPos = false;
	}

	/**
	 * Symetry stariht line de l'objet sélectionné.
	 * 
	 * @param data 
	 * DocumentData.
	 * @param factor
	 * StraightLine.
	 * @param rect 
	 * Rectangle2D.
	 * 
	 * @return 
	 * Retourne toujours null.
	 */
	@Override
	public IsInterfaceSelectedDesign symetryStaightLine(
		DocumentData data, 
		IsInterfaceStraightDesign factor,
		RectangleClipping2D rect) 
	{
		return null;
	}

	/**
	 * Translation de l'objet sélectionné.
	 * 
	 * @param data 
	 * DocumentData.
	 * @param tX Déplacement en X.
	 * @param tY Déplacement en Y.
	 * @return IsInterfaceSelectedDesign Objet une fois la translation terminé.
	 */
	public DimensionStraight translation(
		DocumentData data, 
		double tX, 
		double tY, 
		RectangleClipping2D rect) 
	{
		DimensionStraight element = new DimensionStraight();

		Point2D p1 = this.gauche.translation(tX, tY);
		Point2D p2 = this.droit.translation(tX, tY);
		
		// Legs and head are translated directly rather than rebuilt, and the value comes from the
		// translated head with its parent pointed at the new element.
		Legs leg = this.legs.translation(tX, tY);
		Head h = this.head.translation(data, tX, tY);

		element.bManualDeco = this.bManualDeco;
		element.bManualDesign = this.bManualDesign;
		element.bManualPos = this.bManualPos;
		element.gauche = p1;
		element.droit = p2;
		element.legs = leg;
		element.head = h;
		element.design = this.design;
		element.angle = this.angle;
		element.sens = this.sens;
		element.value = this.value;
		element.bLine = h.getBaseline();
		element.val = h.getValue();
		element.val.setParent(element);
		
		// Clipping needs the translated legs and head, so it is computed after they are assigned.
		element.initializeClipping(data);
		element.initializeClippingExactly(data);
		
		return element;
	}

	/**
	 * Augmenter la longeur de la cote.
	 *
	 */
	@Override
	public void up(DocumentData data) 
	{
		try 
		{
			// As in down, the value, baseline, head and clipping are rebuilt after the legs grow.
			this.legs.more();
			this.makeValue(data, this.val, this.value);
		}
		catch (ExceptionDimensionImpossible exception) 
		{
			throw new RuntimeException("Must never happens", exception);
		}
	}

	/**
	 * Metter a jour la dimension value.
	 *
	 * @param data DocumentData.
	 * @param val DimensionValue
	 * @param type Value
	 * @throws ExceptionDimensionImpossible ExceptionDimensionImpossible.
	 */
	public void updateValue(
		DocumentData data, 
		DimensionValue val,
		Value type) 
		throws ExceptionDimensionImpossible 
	{
		Point2D p1 = this.legs.getHeaderP1();
		Point2D p2 = this.legs.getHeaderP2();
		Decoration dec1 = getDecoration1(data, this.decorationLeft, p1);
		Decoration dec2 = getDecoration2(data, this.decorationRight, p2);
		// updateValue keeps the caller's DimensionValue instance through getValue instead of
		// constructing a new one; the baseline and head are then rebuilt around it.
		this.val = getValue(data, p1, p2, dec1, dec2, val, type);
		this.bLine = new BaseLine(data, p1, p2, this.design, dec1, dec2, this.val);
		this.head = new Head(p1, p2, this.bLine, dec1, dec2, this.val);
		
		initializeClipping(data);
		initializeClippingExactly(data);
	}

	/**
	 * Dessin du décalage symbolique des Head.
	 * @param g 
	 * Graphics2D.
	 * @param rect 
	 * RectangleClipping2D.
	 * @param basicStroke 
	 * Stroke.
	 * @param data DocumentData.
	 * @param bView 
	 * La vue est-elle de face ?
	 */
	private void drawIndicator(
		Graphics2D g, 
		RectangleClipping2D rect,
		Stroke basicStroke, 
		DocumentData data, 
		boolean bView) 
	{
		// Uniquement si les décorations, la position ou le design sont Manuels.
		if ((this.bManualDeco || this.bManualPos || this.bManualDesign) && data.isIndicatorDraw()) 
		{
			this.head.drawIndicator(g, rect, basicStroke, data, bView);
		}
	}

	/**
	 * Retourner Decoration.
	 *
	 * @param data DocumentData.
	 * @param deco DecorationType.
	 * @param pos Point2D
	 * @return Decoration.
	 */
	private Decoration getDecoration1(
		DocumentData data, 
		DecorationType deco,
		Point2D pos) 
	{
		Decoration dec = null;
		switch (deco) 
		{
			case FLOW:
				// For FLOW, the left decoration uses Sens.NORMAL with the centred designs and
				// Sens.INVERS with LEFT and RIGHT. getDecoration2 uses the opposite choice. Any
				// other design value gives a null decoration.
				switch (this.design) 
				{
					case CENTER:
					case CENTER_LEFT:
					case CENTER_RIGHT:
						dec = new DecorationFlow(data, pos, this.angle, Sens.NORMAL);
						break;
					case LEFT:
					case RIGHT:
						dec = new DecorationFlow(data, pos, this.angle, Sens.INVERS);
						break;
					default:
						break;
				}
				break;
				
			case POINT:
			{
				dec = new DecorationPoint(pos);
				break;
			}
			default:
			{
				break;
			}
		}
		return dec;
	}

	/**
	 * Retourner Decoration.
	 *
	 * @param data DocumentData.
	 * @param deco DecorationType.
	 * @param pos Point2D
	 * @return Decoration.
	 */
	private Decoration getDecoration2(
		DocumentData data, 
		DecorationType deco,
		Point2D pos) 
	{
		Decoration dec = null;
		switch (deco) 
		{
			case FLOW:
				// The right decoration's sense is the reverse of the left one for the same design,
				// so the two flow ends always point in opposite directions.
				switch (this.design) 
				{
					case LEFT:
					case RIGHT:
						dec = new DecorationFlow(data, pos, this.angle, Sens.NORMAL);
						break;
					case CENTER_RIGHT:
					case CENTER_LEFT:
					case CENTER:
						dec = new DecorationFlow(data, pos, this.angle, Sens.INVERS);
						break;
					default:
						break;
				}
				break;
				
			case POINT:
			{
				dec = new DecorationPoint(pos);
				break;
			}
			default:
			{
				break;
			}
		}
		return dec;
	}

	/**
	 * Retourne la liste de cote.
	 *
	 * @param data DocumentData.
	 * @param val DimensionValue
	 * @return Liste
	 */
	private IsElementDesignList<Dimension> getDimension(
		DocumentData data, 
		DimensionValue val) 
	{
		// Candidates are tried in a fixed order: FLOW/FLOW centred, then POINT/POINT centred, then
		// the off-centre variants. Callers take get(0) as the layout to use, so reordering these
		// changes which layout automatic dimensions get.
		IsElementDesignList<Dimension> array = new IsElementDesignList<Dimension>();
		try 
		{
			// Candidates use a minimum leg length of 0 with all manual flags off, so this always
			// yields the automatic layout for the current points, angle and sens.
			DimensionStraight s = new DimensionStraight(
				data, 
				this.gauche, 
				this.droit, 
				DecorationType.FLOW,
				DecorationType.FLOW, 
				Design.CENTER, 
				this.angle, 
				this.sens, 
				val, 
				this.value, 
				0,
				false, 
				false, 
				false);
			
			array.add(s);
		}
		catch (ExceptionDimensionImpossible exception) 
		{
			try 
			{
				DimensionStraight s = new DimensionStraight(
					data, 
					this.gauche, 
					this.droit,
					DecorationType.POINT, 
					DecorationType.POINT, 
					Design.CENTER, 
					this.angle, 
					this.sens,
					val, 
					this.value, 
					0, 
					false, 
					false, 
					false);
				array.add(s);
			}
			catch (ExceptionDimensionImpossible exception2) 
			{
				// Only when both centred layouts fail are the LEFT and RIGHT variants built. A
				// failure here ends as an unchecked RuntimeException.
				try 
				{
					DimensionStraight s = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit,
						DecorationType.FLOW, 
						DecorationType.FLOW, 
						Design.LEFT, 
						this.angle,
						this.sens, 
						val, 
						this.value, 
						0, 
						false, 
						false, 
						false);
					array.add(s);
					
					DimensionStraight s1 = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit,
						DecorationType.FLOW, 
						DecorationType.FLOW, 
						Design.RIGHT, 
						this.angle,
						this.sens, 
						val, 
						this.value, 
						0, 
						false, 
						false, 
						false);
					array.add(s1);
					
					DimensionStraight s2 = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit,
						DecorationType.POINT, 
						DecorationType.POINT, 
						Design.LEFT, 
						this.angle,
						this.sens, 
						val, 
						this.value, 
						0, 
						false, 
						false, 
						false);
					array.add(s2);
					
					DimensionStraight s3 = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit,
						DecorationType.POINT, 
						DecorationType.POINT, 
						Design.RIGHT, 
						this.angle,
						this.sens, 
						val, 
						this.value, 
						0, 
						false, 
						false, 
						false);
					array.add(s3);
					
					DimensionStraight s4 = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit, 
						DecorationType.POINT,
						DecorationType.FLOW, 
						Design.LEFT, 
						this.angle, 
						this.sens, 
						val,
						this.value, 
						0, 
						false, 
						false, 
						false);
					array.add(s4);
					
					DimensionStraight s5 = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit,
						DecorationType.POINT, 
						DecorationType.FLOW, 
						Design.RIGHT, 
						this.angle,
						this.sens, 
						val, 
						this.value, 
						0, 
						false, 
						false, 
						false);
					array.add(s5);
					
					DimensionStraight s6 = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit,
						DecorationType.POINT, 
						DecorationType.POINT, 
						Design.LEFT, 
						this.angle,
						this.sens, 
						val, 
						this.value, 
						0, 
						false, 
						false, 
						false);
					array.add(s6);
					
					DimensionStraight s7 = new DimensionStraight(
						data, 
						this.gauche, 
						this.droit,
						DecorationType.POINT, 
						DecorationType.POINT, 
						Design.RIGHT, 
						this.angle,
						this.sens, 
						val, 
						this.value, 
						0, 
						false, 
						false, 
						false);
					array.add(s7);
				}
				catch (ExceptionDimensionImpossible exception3) 
				{
					// ExceptionDimensionImpossible is turned into an unchecked exception, so no
					// candidate list is returned when every layout fails.
					throw new RuntimeException("Must never happens", exception3);
				}
			}
		}
		return array;
	}

	/**
	 * Retourner DimensionValue.
	 *
	 * @param data DocumentData.
	 * @param pos1 Point2D.
	 * @param pos2 Point2D.
	 * @param deco1 Decoration.
	 * @param deco2 Decoration.
	 * @param val DimensionValue.
	 * @param type Value
	 * @return DimensionValue
	 * @throws ExceptionDimensionImpossible ExceptionDimensionImpossible.
	 */
	private DimensionValue getValue(
		DocumentData data, 
		Point2D pos1,
		Point2D pos2, 
		Decoration deco1, 
		Decoration deco2,
		DimensionValue val, 
		Value type)
		throws ExceptionDimensionImpossible 
	{
		DimensionValue dimensionValue = null;
		// Unlike makeValue, this reuses the given value object in place. Its parent, decorations
		// and points are rewritten before the type check. The result is null when the object's
		// class does not match type.
		val.setParent(this);
		val.setDecoration1(deco1);
		val.setDecoration2(deco2);
		val.setP1(pos1);
		val.setP2(pos2);
		if (val instanceof DimensionValueTolerence && type == Value.TOLERENCE) 
		{
			DimensionValueTolerence dimensionValueTolerenceObj = (DimensionValueTolerence) val;
			this.value = Value.TOLERENCE;
			dimensionValueTolerenceObj.update(data);
			dimensionValue = dimensionValueTolerenceObj;
		}
		else if (val instanceof DimensionValueAdjust && type == Value.ADJUST) 
		{
			DimensionValueAdjust dimensionValueAdjust = (DimensionValueAdjust) val;
			this.value = Value.ADJUST;
			dimensionValueAdjust.update(data);
			dimensionValue = dimensionValueAdjust;
		}
		else if (val instanceof DimensionValueNominal && type == Value.NOMINAL) 
		{
			DimensionValueNominal dimensionValueNominal = (DimensionValueNominal) val;
			this.value = Value.NOMINAL;
			dimensionValueNominal.update(data);
			dimensionValue = dimensionValueNominal;
		}
		return dimensionValue;
	}

	/**
	 * Construction de la cote rectiligne.
	 *
	 * @param data DocumentData.
	 * @param design1 Design.
	 * @param deco1 DecorationType.
	 * @param deco2 DecorationType.
	 * @param val DimensionValue.
	 * @param type Value
	 * @param minLenght double.
	 * @throws ExceptionDimensionImpossible ExceptionDimensionImpossible.
	 */
	private void make(
		DocumentData data, 
		Design design1,
		DecorationType deco1, 
		DecorationType deco2, 
		DimensionValue val, 
		Value type, 
		double minLenght)
		throws ExceptionDimensionImpossible 
	{
		// Design and decorations are stored before makeValue runs, because getDecoration1 and
		// getDecoration2 read this.design, not the arguments.
		this.design = design1;
		this.decorationLeft = deco1;
		this.decorationRight = deco2;
		// The legs are rebuilt from gauche, droit, angle and sens, so these must already be set by
		// the calling constructor.
		this.legs = new Legs(this.gauche, this.droit, this.angle, this.sens, minLenght);
		makeValue(data, val, type);
	}

	/**
	 * Crée le rectangle servant au clipping.
	 */
	private RectangleClipping2D makeClipping(DocumentData data) 
	{
		Rectangle2D rect = getRectangle(data);
		return rect.getClipping();
	}

	/**
	 * Creer DimensionValue.
	 *
	 * @param data DocumentData.
	 * @param val DimensionValue.
	 * @param type Value
	 * @throws ExceptionDimensionImpossible ExceptionDimensionImpossible.
	 */
	private void makeValue(DocumentData data, DimensionValue val, Value type)
			throws ExceptionDimensionImpossible 
	{
		// The order here matters. The value needs the header points and both decorations, BaseLine
		// and Head both take the new value, and clipping comes last because getRectangle reads
		// legs and head.
		Point2D p1 = this.legs.getHeaderP1();
		Point2D p2 = this.legs.getHeaderP2();
		Decoration dec1 = getDecoration1(data, this.decorationLeft, p1);
		Decoration dec2 = getDecoration2(data, this.decorationRight, p2);
		this.val = makeValue(data, p1, p2, dec1, dec2, val, type);
		this.bLine = new BaseLine(data, p1, p2, this.design, dec1, dec2, this.val);
		this.head = new Head(p1, p2, this.bLine, dec1, dec2, this.val);
		
		initializeClipping(data);
		initializeClippingExactly(data);
	}

	/**
	 * Creer DimensionValue.
	 *
	 * @param data DocumentData.
	 * @param pos1 Point2D.
	 * @param pos2 Point2D.
	 * @param deco1 Decoration.
	 * @param deco2 Decoration.
	 * @param val DimensionValue.
	 * @param type Value
	 * @return DimensionValue
	 * @throws ExceptionDimensionImpossible ExceptionDimensionImpossible.
	 */
	private DimensionValue makeValue(
		DocumentData data, 
		Point2D pos1,
		Point2D pos2, 
		Decoration deco1, 
		Decoration deco2,
		DimensionValue val, 
		Value type)
		throws ExceptionDimensionImpossible 
	{
		DimensionValue dimV = null;
		// this.value is overwritten with the requested type before the switch, so the field
		// changes even if construction of the value throws.
		this.value = type;
		// A non-null val goes to the constructors that take the previous value along with the new
		// geometry. A null val creates a fresh value for the requested type.
		if (val != null) 
		{
			switch (this.value) 
			{
				case TOLERENCE:
				{
					dimV = new DimensionValueTolerence(data, val, this, pos1, pos2, deco1, deco2, this.angle, this.design, type);
					break;
				}
				case ADJUST:
				{
					dimV = new DimensionValueAdjust(data, val, this, pos1, pos2, deco1, deco2, this.angle, this.design, type);
					break;
				}
				case NOMINAL:
				{
					dimV = new DimensionValueNominal(data, val, this, pos1, pos2, deco1, deco2, this.angle, this.design, type);
				}
				default:
				{
					break;
				}
					
			}
		}
		else 
		{
			switch (this.value) 
			{
				case TOLERENCE:
				{
					dimV = new DimensionValueTolerence(data, this, pos1, pos2, deco1, deco2, this.angle, this.design, type);
					break;
				}
				case ADJUST:
				{
					dimV = new DimensionValueAdjust(data, this, pos1, pos2, deco1, deco2, this.angle, this.design, type);
					break;
				}
				case NOMINAL:
				{
					dimV = new DimensionValueNominal(data, this, pos1, pos2, deco1, deco2, this.angle, this.design, type); 
				}
				default:
				{
					break;
				}
			}
			
		}
		return dimV;
	}
}
