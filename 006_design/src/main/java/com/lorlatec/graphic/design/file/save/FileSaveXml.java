package com.lorlatec.graphic.design.file.save;

import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.ArcEllipse2DDesign;
import com.lorlatec.graphic.design.element.Array2DDesign;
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
import com.lorlatec.graphic.design.element.list.IsElementDesignList;

import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Save into Xml.
 *
 */
public class FileSaveXml {

    /**
     * Save to xml file the list.
     * @param doc Dom document
     * @param root XML root
     * @param points points list to save.
     * @param elementList elements list to save.
     */
    public static void save(final Document doc, final Element root, final List<Point2DDesign> points, final IsElementDesignList<IsAbstractElementDesign> elementList) {
        // Points are written first, under their own "points" node; the node is added even when the
        // list is empty.
        final Element pointsElement = doc.createElement("points");
        root.appendChild(pointsElement);
        // Indices start at 1 and follow list order, so three points get 1, 2 and 3.
        int indexPoint = 0;
        final List<Point2D> ps = new ArrayList<Point2D>();
        for (final Point2DDesign point2D : points) {
            indexPoint += 1;
            final Point2D p = point2D.getPoint();
            // setIndex runs before point2D.save, so the index is already set when the point is
            // written.
            p.setIndex(indexPoint);
            // ps holds the objects returned by getPoint, in index order. Every element saver below
            // except the group saver receives this list.
            ps.add(p);
            point2D.save(doc, pointsElement);
        }
        // All line-like types share one "elements" node in a fixed order: straight lines, half
        // lines, segments, circles, ellipses, circle arcs, then ellipse arcs.
        final Element elementsElement = doc.createElement("elements");
        root.appendChild(elementsElement);
        // Each saver walks the whole element list again and keeps list order within its type.
        // Because instanceof also matches subclasses, an object that passes two savers' checks is
        // written in both sections.
        saveStraightLine(doc, elementsElement, ps, elementList);
        saveHalfStraightLine(doc, elementsElement, ps, elementList);
        saveSegment(doc, elementsElement, ps, elementList);
        saveCircle(doc, elementsElement, ps, elementList);
        saveEllipse(doc, elementsElement, ps, elementList);
        saveArcCircle(doc, elementsElement, ps, elementList);
        saveArcEllipse(doc, elementsElement, ps, elementList);
        // Every section node is appended even when no element of that type exists, so the output
        // always has the same sections in this order.
        final Element hatchsElement = doc.createElement("hatchs");
        root.appendChild(hatchsElement);
        // Hatchings are written here; saveFill skips FillHatching2DDesign objects, so they never
        // land in "fills".
        saveHatch(doc, hatchsElement, ps, elementList);
        final Element fillsElement = doc.createElement("fills");
        root.appendChild(fillsElement);
        saveFill(doc, fillsElement, ps, elementList);
        final Element textsElement = doc.createElement("texts");
        root.appendChild(textsElement);
        saveText(doc, textsElement, ps, elementList);
        final Element arraysElement = doc.createElement("arrays");
        root.appendChild(arraysElement);
        saveArray(doc, arraysElement, ps, elementList);
        final Element mathElement = doc.createElement("math");
        root.appendChild(mathElement);
        saveMath(doc, mathElement, ps, elementList);
        // The tag is "imag", not "image"; anything reading this output has to use the same name.
        final Element imageElement = doc.createElement("imag");
        root.appendChild(imageElement);
        saveImag(doc, imageElement, ps, elementList);
        final Element dimensionsElement = doc.createElement("dimensions");
        root.appendChild(dimensionsElement);
        saveDimensionStraight(doc, dimensionsElement, ps, elementList);
        // Groups are written last and receive null instead of the indexed points list.
        final Element groupsElement = doc.createElement("groups");
        root.appendChild(groupsElement);
        saveGroupElement(doc, groupsElement, null, elementList);
    }

    /**
     * Save to Xml file all ArcCircle element.
     * @param doc Xml document
     * @param elementsElement root element
     * @param ps points list
     * @param elements element list
     */

    private static void saveArcCircle(final Document doc, final Element elementsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof ArcCircle2DDesign) {
		final ArcCircle2DDesign currentArcCircle = (ArcCircle2DDesign) element;
		currentArcCircle.save(doc, elementsElement, ps);
	    }
	}
    }

    /**
     * Save to Xml file all ArcEllipse element.
     * @param doc Xml document
     * @param elementsElement root element
     * @param ps points list
     * @param elements element list
     */

    private static void saveArcEllipse(final Document doc, final Element elementsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof ArcEllipse2DDesign) {
		final ArcEllipse2DDesign arcEllipse = (ArcEllipse2DDesign) element;
		arcEllipse.save(doc, elementsElement, ps);
	    }
	}
    }

    /**
     * Save to Xml file all Array elements.
     * @param doc Xml document
     * @param arraysElement root element
     * @param ps points list
     * @param elements element list
     */
    private static void saveArray(final Document doc, final Element arraysElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof Array2DDesign) {
		final Array2DDesign currentArray = (Array2DDesign) element;
		// Arrays get their own node rather than the shared elements node, but they receive the
		// same indexed points.
		currentArray.save(doc, arraysElement, ps);
	    }
	}

    }

    /**
     * Save to xml file all Circle elements.
     * @param doc Xml document
     * @param elementsElement root element
     * @param ps points list
     * @param elements elements list
     */
    private static void saveCircle(final Document doc, final Element elementsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof Circle2DDesign) {
		final Circle2DDesign circle = (Circle2DDesign) element;
		circle.save(doc, elementsElement, ps);
	    }
	}
    }

    /**
     * Save to Xml file all StraightLineDimension elements.
     * @param doc Xml document
     * @param dimensionsElement root element
     * @param ps points list
     * @param elements elements list
     */
    private static void saveDimensionStraight(final Document doc, final Element dimensionsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof DimensionStraight) {
		final DimensionStraight currentText = (DimensionStraight) element;
		currentText.save(doc, dimensionsElement, ps);
	    }
	}
    }

    /**
     * Save to Xml file all Ellipse elements.
     * @param doc Xml document
     * @param elementsElement root element
     * @param ps points list
     * @param elements elements list
     */
    private static void saveEllipse(final Document doc, final Element elementsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof Ellipse2DDesign) {
		final Ellipse2DDesign ellipse = (Ellipse2DDesign) element;
		ellipse.save(doc, elementsElement, ps);
	    }
	}
    }

    /**
     * Save to Xml file the Fill element with no Hatch.
     * @param doc Xml document
     * @param fillsElement root element
     * @param ps points list
     * @param elements elements list
     */
    private static void saveFill(final Document doc, final Element fillsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    // FillHatching2DDesign objects are excluded here; saveHatch writes them under "hatchs".
	    if (element instanceof Fill2DDesign && !(element instanceof FillHatching2DDesign)) {
		final Fill2DDesign fill = (Fill2DDesign) element;
		fill.save(doc, fillsElement, ps);
	    }
	}
    }

    /**
     * Save to Xml file GroupElement.
     * @param doc Xml document
     * @param groupsElement root element
     * @param ps points list
     * @param elements elements list
     */
    private static void saveGroupElement(final Document doc, final Element groupsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	// save passes null for ps, so this method never sees the indexed points list.
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof GroupElement2DDesign) {
		final GroupElement2DDesign imageDesign = (GroupElement2DDesign) element;
		imageDesign.save(doc, groupsElement, ps);
	    }
	}

    }

    /**
     * Save to Xml file the HalfStraightLine elements.
     * @param doc Xml document
     * @param elementsElement root element
     * @param ps points list
     * @param elements elements list
     */
    private static void saveHalfStraightLine(final Document doc, final Element elementsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof HalfStraightLine2DDesign) {
		final HalfStraightLine2DDesign halfStraightLineDesign = (HalfStraightLine2DDesign) element;
		halfStraightLineDesign.save(doc, elementsElement, ps);
	    }
	}
    }

    /**
     * Save to Xml file the Fill element with Hatch.
     * @param doc Xml Document
     * @param hatchsElement root element
     * @param ps points list
     * @param elements elements list
     */
    private static void saveHatch(final Document doc, final Element hatchsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof FillHatching2DDesign) {
		final FillHatching2DDesign fillHatching = (FillHatching2DDesign) element;
		fillHatching.save(doc, hatchsElement, ps);
	    }
	}
    }

    /**
     * Save to Xml file all MathLatex elements.
     * @param doc Xml document
     * @param mathsElement root element
     * @param ps points list
     * @param elements elements list
     */
    private static void saveMath(final Document doc, final Element mathsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof MathLatex2DDesign) {
		final MathLatex2DDesign mathLatex = (MathLatex2DDesign) element;
		mathLatex.save(doc, mathsElement, ps);
	    }
	}

    }

    /**
     * Save all image to Xml file.
     * @param doc Xml document
     * @param imagsElement root
     * @param ps points list
     * @param elements element list
     */
    private static void saveImag(final Document doc, final Element imagsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof Image2DDesign) {
		final Image2DDesign imageDesign = (Image2DDesign) element;
		imageDesign.save(doc, imagsElement, ps);
	    }
	}
    }

    /**
     * Save to Xml document the line segment.
     * @param doc Xml document
     * @param root Xml root
     * @param ps points list
     * @param elements element list
     */
    private static void saveSegment(final Document doc, final Element root, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	// root here is the shared "elements" node created in save, not the document root.
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof Segment2DDesign) {
		final Segment2DDesign segment = (Segment2DDesign) element;
		segment.save(doc, root, ps);
	    }
	}
    }

    /**
     * Save to Xml document the StraightLine in to file.
     * @param doc Xml document
     * @param elementsElement root element
     * @param ps points list
     * @param elements element list
     */

    private static void saveStraightLine(final Document doc, final Element elementsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof StraightLine2DDesign) {
		final StraightLine2DDesign currentStraightLine = (StraightLine2DDesign) element;
		currentStraightLine.save(doc, elementsElement, ps);
	    }
	}

    }

    /**
     * Save to Xml file all Text element.
     * @param doc document
     * @param textsElement root element
     * @param ps points list
     * @param elements elements list
     */
    private static void saveText(final Document doc, final Element textsElement, final List<Point2D> ps,
	    final IsElementDesignList<IsAbstractElementDesign> elements) {
	for (final IsAbstractElementDesign element : elements) {
	    if (element instanceof Text2DDesign) {
		final Text2DDesign currentText = (Text2DDesign) element;
		currentText.save(doc, textsElement, ps);
	    }
	}
    }
}
