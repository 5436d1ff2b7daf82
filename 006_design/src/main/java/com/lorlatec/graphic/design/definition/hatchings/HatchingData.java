/*
 * Plain holder of references, with no behaviour beyond getters and setters. It groups a document,
 * a window, a point, a clipping rectangle, a list of line definitions and two geometry lists, one
 * of closed lines and one of lines with extremities.
 */
package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.familly.IsCloseLine;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.list.IsCloseLineList;
import com.library.graphic.towdim.list.IsExtremityLineList;

import java.util.List;

import javax.swing.JFrame;

public class HatchingData {
    // ///////////////////
    // ATTRIBUTE
    // ///////////////////
    private IsCloseLineList<? extends IsCloseLine> allCircle = null;

    /**
     * Every field starts null, and each getter returns the stored reference as it is, with no copy
     * or check, so a field reads null until its setter has been called.
     */
    private List<DefinitionLine> definitionLines = null;

    private DocumentData documentData = null;

    private IsExtremityLineList<? extends IsExtremityLine> elements = null;

    private JFrame frame = null;

    private Point2D point = null;

    private Rectangle2D recClipping = null;

    // ///////////////////
    // REQUEST
    // ///////////////////
    public IsCloseLineList<? extends IsCloseLine> getAllCircle() {
        return allCircle;
    }

    public List<DefinitionLine> getDefinitionLines() {
        return definitionLines;
    }

    public DocumentData getDocumentData() {
        return documentData;
    }

    public IsExtremityLineList<? extends IsExtremityLine> getElements() {
        return elements;
    }

    public JFrame getFrame() {
        return frame;
    }

    public Point2D getPoint() {
        return point;
    }

    public Rectangle2D getRecClipping() {
        return recClipping;
    }

    /**
     * The ? extends wildcard accepts a list of any IsCloseLine subtype, but code holding it
     * through that type can add only null to it; the elements list works the same way for
     * IsExtremityLine.
     */
    public void setAllCircle(IsCloseLineList<? extends IsCloseLine> allCircle) {
        this.allCircle = allCircle;
    }

    public void setDefinitionLines(List<DefinitionLine> definitionLines) {
        this.definitionLines = definitionLines;
    }

    public void setDocumentData(DocumentData documentData) {
        this.documentData = documentData;
    }

    public void setElements(IsExtremityLineList<? extends IsExtremityLine> elements) {
        this.elements = elements;
    }

    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    public void setPoint(Point2D point) {
        this.point = point;
    }

    public void setRecClipping(Rectangle2D recClipping) {
        this.recClipping = recClipping;
    }

}
