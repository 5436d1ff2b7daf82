package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.file.loader.UtilsSaveXml;
import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * @class  FillHatching
 *
 * @brief  Caracteristique fondamentale d'une hachure standard 
 */
public class FillHatching extends Fill {
	/**
	 * @brief Hachure classique a 30 degres
	 */
	public static final FillHatching HATCHING_CLASSIC_30 = new FillHatching("Classic 30\u00b0", 
			DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
			DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
			new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2.0),
			0.5235987755982988,
			DELETED_NO);

	/**
	 * @brief Hachure classique a 45 degres
	 */
	public static final FillHatching HATCHING_CLASSIC_45 = new FillHatching("Classic 45\u00b0", 
			DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
			DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
			new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2.0),
			0.7853981633974483,
			DELETED_NO);

	/**
	 * @brief Hachure classique a 60 degres
	 */
	public static final FillHatching HATCHING_CLASSIC_60 = new FillHatching("Classic 60\u00b0", 
			DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
			DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
			new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2.0),
			1.0471975511965976,
			DELETED_NO);

	/**
	 * @brief Hachure classique a -30 degres
	 */
	public static final FillHatching HATCHING_CLASSIC_NEGATIF_30 = new FillHatching("Classic -30\u00b0", 
			DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
			DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
			new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2.0),
			-0.5235987755982988,
			DELETED_NO);

	/**
	 * @brief Hachure classique a -45 degres
	 */
	public static final FillHatching HATCHING_CLASSIC_NEGATIF_45 = new FillHatching("Classic -45\u00b0", 
			DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
			DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
			new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2.0),
			-0.7853981633974483,
			DELETED_NO);

	/**
	 * @brief Hachure classique a -60 degres
	 */
	public static final FillHatching HATCHING_CLASSIC_NEGATIF_60 = new FillHatching("Classic -60\u00b0", 
			DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK,
			DefinitionLine_Continuous.LINE_CONTINUOUS_CUT_020_BLACK,
			new HatchingElement(DefinitionLine_Continuous.LINE_CONTINUOUS_020_BLACK, 2.0),
			-1.0471975511965976,
			DELETED_NO);

	/**
	 * @brief Important pour les sauvegardes
	 */
	private static final long serialVersionUID = -6801338581666642857L;

	/**
	 * @brief Angle local de la hachure (en radians)
	 */
	private double angle = 0.0D;

	/**
	 * @brief Couleur locale du hachage.
	 */
	private Color color = Color.BLACK;
	
	/**
	 * @brief  Contour du hachure
	 */
	private List<DefinitionLine> definitionLines = new ArrayList<DefinitionLine>();
	
	/**
	 * @brief Ensemble des hachures
	 */
	private List<HatchingElement> hatchingElementList = new ArrayList<HatchingElement>();

	/**
	 * @brief Constructeur de la hachure.
	 */
	public FillHatching() {
	}

	/**
	 * @brief Constructeur complet
	 *
	 *
	 * @param name             nom local du hachage
	 * @param def1             premiere definition du contour
	 * @param def2             deuxieme definition du contour
	 * @param hei              hachure a utiliser pour l'interieur
	 * @param angle            angle local associe
	 * @param bDeleted         element supprimable ou pas
	 */
	private FillHatching(final String name, 
			final DefinitionLine def1,
			final DefinitionLine def2,
			final HatchingElement hei, final double angle, final boolean bDeleted) {
		// Fills built through this constructor get two outline definitions, in that order, and a
		// single hatching element.
		super(name, bDeleted);
		this.addDefinitionLine(def1);
		this.addDefinitionLine(def2);
		this.addHatchingElement(hei);
		this.angle= angle;
	}// FillHatching() --
	
	/**
	 * @brief Ajoute une definition a l'exterieur des lignes a hachurer 
	 *
	 * @param definitionLine
	 */
	public void addDefinitionLine(final DefinitionLine definitionLine) {
		// Appends without checking: duplicates are kept, and a null entry makes getToolTipText and
		// save throw when they ask for its name.
		definitionLines.add(definitionLine);
	}

	/**
	 * @brief Ajoute une definition la zone a hachurer
	 *
	 * @param hatchingElement
	 */
	public void addHatchingElement(final HatchingElement hatchingElement) {
		// Appends without checking; each element needs a non-null line for getToolTipText and
		// save.
		hatchingElementList.add(hatchingElement);
	}
	
	/**
	 * @brief Clone l'objet
	 *
	 * @return
	 */
	public Object clone() {
		Object ref = null;

		// super.clone keeps the runtime class, so this cast holds. The copy already carries color
		// and angle; the two lines below set the same values again.
		final FillHatching hatching = (FillHatching) super.clone();

		hatching.color = color;
		hatching.angle = angle;
		
		// Each list is copied, so adding a line or element through the clone leaves this fill
		// unchanged, and the reverse; the lines and elements themselves are shared.
		hatching.definitionLines = new ArrayList<DefinitionLine>(definitionLines);
		hatching.hatchingElementList = new ArrayList<HatchingElement>(hatchingElementList);
		ref = hatching;

		return ref;
	}// clone() --

	/**
	 * @brief Copie la couleur de la surface vers une autre. Il est autorise de copier un mauvais type de donnee.
	 *
	 * @param surface
	 */
	@Override
	public void copyTo(final Fill surface) {
		// Only the color is copied; the angle and both lists of this fill stay as they are, and
		// other Fill types are ignored.
		if (surface instanceof FillHatching) {
			final FillHatching surfaceHatching = (FillHatching) surface;

			color = surfaceHatching.color;
		}
	}// copyTo() --

	/**
	 * @brief Accede a l'angle de hachure.
	 *
	 * @return
	 */
	public double getAngle() {
		return angle;
	}

	/**
	 * @brief Accede a la couleur sous jacente
	 *
	 * @return
	 */
	public Color getColor() {
		return color;
	}
	
	/**
	 * @brief Accede des definitions pour les lignes exterieures de la surface.
	 *
	 * @return
	 */
	public List<DefinitionLine> getDefinitionLines() {
		// Returns the live list; changes made through it alter this fill, not its clones.
		return definitionLines;
	}

	/**
	 * @brief Accede a la liste de hachage
	 *
	 * @return
	 */
	public List<HatchingElement> getHatchingElementList() {
		// Returns the live list, as getDefinitionLines does.
		return hatchingElementList;
	}

	
	/**
	 * @brief Rend un objet 2D valide, avec ses hachures calculees
	 *
	 *
	 * @param dd
	 * @param pointInside
	 * @param surface
	 * @return
	 */
	public Fill2DDesign getNewObject2D(final DocumentData dd, final Point2D pointInside, final Surface2D surface) {
		// Unlike Fill.getNewObject2D, this builds a FillHatching2DDesign and computes its hatching
		// before returning it, once the inside point is set.
		final FillHatching2DDesign hatchingDesign = new FillHatching2DDesign(dd, this, surface); 
		hatchingDesign.setPointInside(pointInside);
		hatchingDesign.calculateHatching(dd);
		
		return hatchingDesign;
	}// getNewObject2D() --
	
	/**
	 * @brief Rend la description affichee sur la toute petite fenetre.
	 *
	 * @return
	 */
    public String getToolTipText() {
        final StringBuffer buff = new StringBuffer(256);
        
        buff.append("<font size=4>");
        // Radians to whole degrees, rounded half up. 0.5235987755982988 gives 30.000000000000004,
        // plus 0.5 and floored is 30.0; -0.5235987755982988 gives -29.500000000000004 before the
        // floor, so -30.0. Double.toString then shows "30.0".
        final double degre = Math.floor((angle * 360.0D / (2.0D * Math.PI)) + 0.5D);
        
        buff.append("<b>");
        buff.append(TranslationGeneric.getInstance().translation("Nom de la hachure : "));
        buff.append("</b>");
        buff.append (getName());
        buff.append("<br/>");
        
        buff.append("<b>");
        buff.append(TranslationGeneric.getInstance().translation("Angle : "));
        buff.append("</b>");
        buff.append(Double.toString(degre));
        buff.append(" \u00b0");
        buff.append("<br/>");
        
        buff.append("<br/>");
        buff.append("<b>");
        buff.append(TranslationGeneric.getInstance().translation("Type de trait d\u00e9finissant le contour : "));
        buff.append("</b>");
        buff.append("<br/>");
        // One line per outline definition, in list order.
        for (final DefinitionLine definitionLine:definitionLines) {
        	buff.append(definitionLine.getName());
            buff.append("<br/>");
        }

        buff.append("<br/>");
        buff.append("<b>");
        buff.append(TranslationGeneric.getInstance().translation("Types de trait int\u00e9rieur : "));
        buff.append("</b>");
        buff.append("<br/>");
        for (final HatchingElement hatchingElement:hatchingElementList) {
        	buff.append("<b>");
        	buff.append(TranslationGeneric.getInstance().translation("Nom : "));
        	buff.append("</b>");
        	final DefinitionLine definitionLine = hatchingElement.getLine();
        	buff.append(definitionLine.getName());
            buff.append("<br/>");
            
        	buff.append("<b>");
        	buff.append(TranslationGeneric.getInstance().translation("Espacement : "));
        	buff.append("</b>");
        	buff.append(hatchingElement.getSpace());
            buff.append("<br/>");

            buff.append("<br/>");
        }

        buff.append("</font>");

        return buff.toString();
    }// getToolTipText() --
    
	/**
	 * @brief  Sauvegarde dans un fichier xml
	 *
	 * @param document
	 * @param root
	 */
	public void save(final Document document, final Element root) {
		// The element is attached to root before it is filled; DOM allows attributes and children
		// to be added afterwards, so this order does not change the output.
		final Element hatchElement = document.createElement("hatch-straight");
		root.appendChild(hatchElement);
		
		hatchElement.setAttribute("name", name);
		// The angle is written in radians at full precision, not as the rounded degrees of the
		// tooltip.
		hatchElement.setAttribute("angle", Double.toString(angle));
		hatchElement.setAttribute("color", UtilsSaveXml.formatColorToString(color));
		// The attribute named delete carries isDeleted, written as true or false.
		hatchElement.setAttribute("delete", Boolean.toString(isDeleted));
		
		// An empty list writes no lines-outside element at all, rather than an empty one.
		if (definitionLines.size() > 0 ) {
			final Element lines = document.createElement("lines-outside");
			hatchElement.appendChild(lines);
			
			for (final DefinitionLine line:definitionLines) {
				// Only the line name is written, not the line's own settings.
				final String nameLine = line.getName();
				final Element lineElement = document.createElement("line");
				lines.appendChild(lineElement);
				lineElement.setAttribute("name", nameLine);
			}
		}
			
		// Same rule: no lines-hatch element when there are no hatching elements. Each element gets
		// a line child and a space child holding a value attribute.
		if (hatchingElementList.size() > 0 ) {
			final Element lines = document.createElement("lines-hatch");
			hatchElement.appendChild(lines);
			
			for (final HatchingElement hatchingElement:hatchingElementList) {
				final Element hei = document.createElement("hatch-element");
				lines.appendChild(hei);
				
				final DefinitionLine line = hatchingElement.getLine();
				final String nameLine = line.getName();
				final Element lineElement = document.createElement("line");
				hei.appendChild(lineElement);
				lineElement.setAttribute("name", nameLine);

				final double space = hatchingElement.getSpace();
				final Element spaceElement = document.createElement("space");
				spaceElement.setAttribute("value", Double.toString(space));
				hei.appendChild(spaceElement);
			}
		}
	}// save() --
	
	/**
	 * @brief Modifie l'angle de hachure.
	 *
	 * @param angle
	 */
	public void setAngle(final double angle) {
		// Taken in radians, as getToolTipText converts it to degrees and save writes it unchanged.
		this.angle = angle;
	}

	/**
	 * @brief Met a jour la couleur sous jacente
	 *
	 * @param color
	 */
	public void setColor(final Color color) {
		this.color = color;
	}
	
	/**
	 * @brief Modifie les definitions pour les lignes exterieures de la surface.
	 *
	 * @param lines
	 */
	public void setDefinitionLines(final List<DefinitionLine> lines) {
		// Keeps the caller's list itself, not a copy. It must not be null, since save and
		// getToolTipText iterate it.
		definitionLines = lines;
	}

	/**
	 * @brief Pose la couleur de la hachure
	 *
	 *
	 * @param dd
	 * @param g2d
	 * @param surface 	surface a trouver cette hachure
	 * @param marginX   marge en x
	 * @param marginY   marge en y
	 * @param scale     echelle d'affichage
	 */
	public void setGraphicsProperties(final DocumentData dd, final Graphics2D g2d, final Surface2D surface, final double marginX, final double marginY, final double scale) {
		// Graphics2D.setColor also sets the paint to this color, replacing a gradient set before;
		// the composite on g2d is left unchanged.
		g2d.setColor(color);
	}// setGraphicsProperties() --

	/**
	 * @brief Modifie la liste de hachage
	 *
	 * @param elementList
	 */
	public void setHatchingElementList(final List<HatchingElement> elementList) {
		// Keeps the caller's list itself, not a copy. It must not be null, since save and
		// getToolTipText iterate it.
		hatchingElementList = elementList;
	}
}// class FillHatching --
