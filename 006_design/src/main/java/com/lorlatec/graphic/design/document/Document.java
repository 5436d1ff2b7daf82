/*
 * Holds a drawing as a stack of layers plus a coordinate-system marker, a selection list and a
 * selection rectangle, and routes every edit, hit-test, clipping pass, drawing pass and XML export
 * through them. Edits go to the current layer. Each accepted edit marks the document as modified
 * and is logged on the current undo Action of the Restore object. Edits that touch lines then
 * rebuild nearby adaptive hatchings, log those changes too and drop deleted hatchings from the
 * selection. Hit-tests let each visible layer propose one candidate, and the probe point then
 * chooses among them. createNewLayer and setRestore must both have been called before any add,
 * delete or replace method, since those use currentLayer and restore with no null check.
 */
package com.lorlatec.graphic.design.document;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.NewFill;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.data.NewHatching;
import com.lorlatec.graphic.design.data.NewLine;
import com.lorlatec.graphic.design.data.SelectionData;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.HatchingAdapter;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.Cartrigde2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Repere2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceCurveDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceGraphicDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceStraightDesign;
import com.lorlatec.graphic.design.element.interfaces.build.BuildBisector;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.restore.Action;
import com.lorlatec.graphic.design.restore.Restore;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.point.Point2D;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Layers are visited in the order the Layers iterator gives, which is also the drawing and saving
 * order. Most edits and lookups skip hidden layers, while scale, clippDocument, saveLayers and
 * getElementList include them.
 */
public class Document {

    // current layer
    private Layer                            currentLayer   = null;

    /**
     * Starts true in the constructor; when false, draw and drawZoomPanel skip the
     * coordinate-system marker.
     */
    private boolean                          isRepereVisible;

    // layers
    private final Layers                     layers         = new Layers();

    // document coordinate system
    private Repere2DDesign                      repere         = null;

    /**
     * Stays null until setRestore is called, and every edit that logs undo data reads its current
     * Action, so it must be set first.
     */
    private Restore restore        = null;

    // document has been modified and needs to be saved
    private boolean                          save;

    // selected elements list
    private IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedList   = null;

    // selection data for selection rectangle
    private SelectionData                    selectionData  = null;
	
    /**
     * constructor
     */
    public Document(final DocumentData docData) {
        super();

        // repere visible
        this.isRepereVisible = true;

        // repere
        this.repere = new Repere2DDesign(docData);

        // Starts empty, so the size check in draw and the removal in updateSelected work before
        // any selection exists. setSelectedList can later replace it: draw tolerates null here,
        // while updateSelected needs a non-null list.
        this.selectedList = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();
    }

    /**
     * add an element
     */
    public boolean addElement(final IsAbstractElementDesign creElement,
            final DocumentData docData) {
        // Uses the current highest rank across all layers, not one above it. addElementInOrder
        // differs by adding 1, so with a highest rank of 7 this call passes 7 and
        // addElementInOrder passes 8.
        final int rank = this.getRankMax();

        // The layer decides acceptance; when it refuses, nothing is marked modified or logged and
        // hatchings are left alone.
        final boolean ret = this.currentLayer.addElement(creElement, rank,
                docData);

        if (ret == true) {

            // document has be modified
            this.save = true;

            // Logged on the current Action so an undo can take the element back out.
            this.restore.getActionCurrent().addElementAdd(creElement);

            // IsAbstractElementDesign . . .
            if (creElement instanceof IsAbstractLineDesign) {
                // Only lines bound hatching surfaces, so other element kinds skip the rebuild.
                final IsAbstractLineDesign creLineDesign = (IsAbstractLineDesign) creElement;

                // . . . it's a line : recalculate hathings
                final RectangleClipping2D clippWorld = creLineDesign
                        .getClipping();

                // Wrapped in a one-element list because recalculateHatchingAdd works on lists of
                // added lines, and the line's own clipping limits which hatchings it checks.
                final IsLineDesignList<IsAbstractLineDesign> li = new IsLineDesignList<IsAbstractLineDesign>();
                li.add(creLineDesign);

                this.recalculateHatchingAdd(li, clippWorld, docData);
            }
        }

        return ret;
    }

    /**
     * add a list of elements
     */
    public boolean addElement(
            final IsElementDesignList<? extends IsAbstractElementDesign> creElementList,
            final DocumentData docData) {
        // add elements
        boolean ret = false;

        final Iterator<? extends IsAbstractElementDesign> itElement = creElementList
                .iterator();

        while (itElement.hasNext()) {
            // getRankMax is read again for each element rather than once for the whole list.
            final IsAbstractElementDesign element = itElement.next();

            final int rank = this.getRankMax();

            // ret ends true if at least one element was accepted. Only the accepted elements go
            // into the undo record, so an undo never removes an equal element already there.
            if (this.currentLayer.addElement(element, rank, docData)) {
                ret = true;

                this.restore.getActionCurrent().addElementAdd(element);
            }
        }

        // ret is false for an empty list.
        if (ret == true && creElementList.size() > 0) {

            // document has be modified
            this.save = true;

            // recalculate hathings
            final RectangleClipping2D clippWorld = creElementList.getClipping();

            // The clipping and the line sublist come from the whole input list, so refused
            // elements also widen the area and join the lines passed to the hatching rebuild.
            this.recalculateHatchingAdd(
                    creElementList.getIsLineDesignList(), clippWorld, docData);
        }
        return ret;
    }

    /**
     * add an element at maximum rank
     */
    public boolean addElementInOrder(final IsAbstractElementDesign element,
            final DocumentData docData) {
        // One above the highest rank in any layer, so the element sorts after everything already
        // present. No hatching rebuild follows, unlike addElement.
        final int rank = this.getRankMax() + 1;

        final boolean ret = this.currentLayer.addElement(element, rank, docData);

        if (ret) {

            // document has be modified
            this.save = true;

            this.restore.getActionCurrent().addElementAdd(element);
        }

        return ret;
    }

    /**
     * add a list of element
     */
    public void addElementList(
            final IsElementDesignList<? extends IsAbstractElementDesign> creElementList,
            final DocumentData docData) {

        final boolean isEmpty = creElementList.isEmpty();

        // An empty list changes nothing and logs nothing. Otherwise the flag is set and the whole
        // list is logged as one entry whatever the layer accepted, and hatchings are not rebuilt.
        if (!isEmpty) {

            // add elements
            this.addSimpleElementList(creElementList, docData);

            // document has be modified
            this.save = true;

            this.restore.getActionCurrent().addListElementAdd(creElementList);

        }
    }

    /**
     * add a point
     */
    public boolean addPoint(final Point2DDesign point) {
        // Layer.addPoint gives back an existing equal point, or null when the new one was stored.
        // Only the null case counts as success, so a duplicate is neither flagged nor logged.
        final Point2DDesign pointExist = this.currentLayer.addPoint(point);

        final boolean ret = (pointExist == null);

        if (ret) {

            // document has be modified
            this.save = true;

            this.restore.getActionCurrent().addPointAdd(point);
        }

        return ret;
    }

    /**
     * add an element to selected elements list
     */
    public void addSelectedList(final IsInterfaceSelectedDesign element) {
        // Appends with no duplicate check; draw shows this list only once it holds more than one
        // element.
        this.selectedList.add(element);
    }

    /**
     * add a list of elements to the current layer
     */
    public void addSimpleElementList(
            final IsElementDesignList<? extends IsAbstractElementDesign> creElementList,
            final DocumentData docData) {
        // Direct layer insert with no modified flag, undo entry or hatching rebuild; callers that
        // need those, such as addElementList, add them separately.
        this.currentLayer.addElementList(creElementList, docData);
    }

    /**
     * add a list of points to the current layer
     */
    public void addSimplePointList(final List<Point2DDesign> addPointList) {
        // Like addSimpleElementList, this sets no modified flag and logs nothing.
        this.currentLayer.addPointList(addPointList);
    }

    /**
     * cancel modification
     */
    public synchronized void cancel() throws NotPossibleException {
        // Synchronized so two cancels cannot run through Restore at once; a NotPossibleException
        // from Restore passes straight to the caller.
        this.restore.cancel();
    }

    /**
     * clipping document's layers
     */
    public void clippDocument(final VisualizationParameters param) {
        // Unlike clippLayers, hidden layers are clipped too.
        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();
            layer.clippLayer(param);
        }
    }

    /**
     * clipp four parts of document include in zoom panel clipp
     */
    public void clippDocumentZoomPanel(final RectangleClipping2D zoomPanelClipp) {
        // Each layer clips against the zoom panel's rectangle rather than the main view
        // parameters.
        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();
            layer.clippLayerZoomPanel(zoomPanelClipp);
        }
    }

    /**
     * clipping visible layers
     */
    public void clippLayers(final VisualizationParameters param) {
        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();

            // Hidden layers keep whatever clipping state they already had.
            if (layer.isVisible()) {

                layer.clippLayer(param);

            }
        }
    }

    /**
     * create a new layer
     */
    public Layer createNewLayer() {
        // The new layer becomes the current one, so all later add, delete and hatching work
        // targets it until the next call.
        this.currentLayer = this.layers.createLayer();

        return this.currentLayer;
    }

    /**
     * delete an element
     */
    public boolean deleteElement(final IsAbstractElementDesign suppElement,
            final DocumentData docData) {
        boolean ret = false;

        // Layers are searched in iterator order, and the first visible layer that removes the
        // element ends the search. An element held only by a hidden layer is not deleted, and
        // false is returned.
        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();

            if (layer.isVisible()) {

                // ret is overwritten for each layer, but the break below keeps a true result from
                // being lost.
                ret = layer.deleteElement(suppElement);

                // element found in this layer
                if (ret) {
                    break;
                }
            }
        }

        if (ret == true) {

            // document has be modified
            this.save = true;

            // Logged after removal so an undo can put the element back.
            this.restore.getActionCurrent().addElementDelete(suppElement);

            // IsAbstractElementDesign . . .
            if (suppElement instanceof IsAbstractLineDesign) {
                // . . . it's a line

                // recalculate hathings
                final RectangleClipping2D clippWorld = ((IsAbstractLineDesign) suppElement)
                        .getClipping();

                // The removed line's clipping bounds which hatchings are rebuilt from their inside
                // points.
                this.recalculateHatchingSupp(clippWorld, docData);

            }
        }

        return ret;
    }

    /**
     * delete a list of elements
     */
    public void deleteElementList(
            final IsElementDesignList<? extends IsAbstractElementDesign> suppElementList,
            final DocumentData docData) {

        // An empty list returns at once with no flag, log entry or rebuild.
        final boolean isEmpty = suppElementList.isEmpty();

        if (!isEmpty) {

            // document has be modified
            this.save = true;

            // The list is logged before it is removed, and removal goes to the current layer only.
            this.restore.getActionCurrent().addListElementDelete(
                    suppElementList);

            // delete elements
            this.deleteSimpleElementList(suppElementList, docData);

            // recalculate hatchings
            final RectangleClipping2D clippWorld = suppElementList.getClipping();

            // The combined clipping of the list picks which adaptive hatchings are rebuilt.
            this.recalculateHatchingSupp(clippWorld, docData);
        }
    }

    /**
     * delete element with magic wand tool
     */
    public void deleteMagic(final IsAbstractLineDesign elimineElement,
            final Point2DDesign point, final DocumentData docData) {

        // Intersections are clipped against the document definition rectangle rather than the
        // visible view.
        final RectangleClipping2D rectClipp = docData.getVisuParam()
                .getDocumentDefinition().getRectangleDefinition();

        // The replacement pieces are worked out before anything changes, since the intersection
        // search reads the current layer while it still holds the original line.
        final IsLineDesignList<? extends IsAbstractLineDesign> creElementList = this
                .treatElementMagic(docData, elimineElement, point, rectClipp);

        final IsLineDesignList<IsAbstractLineDesign> suppElementList = new IsLineDesignList<IsAbstractLineDesign>();

        // The original is removed without logging first, then the surviving pieces go in through
        // the list form of replaceElement, which logs them and rebuilds hatchings.
        suppElementList.add(elimineElement);

        // delete
        this.deleteSimpleElementList(suppElementList, docData);

        // replace
        this.replaceElement(creElementList, docData);

        // replace delete element
        this.addSimpleElementList(suppElementList, docData);
        // The original is put back without logging and then removed through replaceDelete, so its
        // removal is logged on the undo Action and hatchings around it are rebuilt, which
        // deleteSimpleElementList alone does not do.
        this.replaceDelete(elimineElement, docData);

    }

    /**
     * delete a point
     */
    public boolean deletePoint(final Point2DDesign pointSupp) {
        boolean ret = false;

        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();

            if (layer.isVisible()) {

                // Same first-visible-layer search as deleteElement, but the modified flag and undo
                // entry are set inside the loop just before the break.
                ret = layer.deletePoint(pointSupp);

                // point found in this layer
                if (ret) {

                    // document has be modified
                    this.save = true;

                    this.restore.getActionCurrent().addPointDelete(pointSupp);
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * delete a list of elements from the current layer
     */
    public void deleteSimpleElementList(
            final IsElementDesignList<? extends IsAbstractElementDesign> suppElementList,
            final DocumentData docData) {

        // Removes from the current layer only, with no modified flag, undo entry or hatching
        // rebuild.
        this.currentLayer.deleteElementList(suppElementList);
    }

    /**
     * delete a list of points
     */
    public void deleteSimplePointList(final List<Point2DDesign> suppPointList) {
        // Current layer only, and nothing is logged.
        this.currentLayer.deletePointList(suppPointList);
    }

    /**
     * move down an element
     */
    public void down(final IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedList,
            final VisualizationParameters param) {
        // The argument list, not the document's own selectedList field, decides which elements
        // move down in the current layer's order.
        this.currentLayer.down(selectedList);

        // reset elements which needing clipping
        this.currentLayer.clipLayerInit();

        // Clipping state was reset first so the reordered layer is clipped from scratch, and then
        // every layer, hidden ones included, is clipped again.
        this.clippDocument(param);
    }

    /**
     * draw the document
     */
    public void draw(final Graphics2D tampon,
            final RectangleClipping2D rectWorld, final DocumentData docData,
            final boolean print, final boolean active) {
        // Painting order sets the stacking: visible layers in iterator order, then the
        // multi-selection, then the selection rectangle, then the coordinate-system marker on top.
        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();

            if (layer.isVisible()) {

                // draw visible elements in layer
                layer.draw(tampon, rectWorld, docData, print, active);
            }
        }

        // A selection of a single element is not drawn here; only two or more are.
        if (this.selectedList != null && this.selectedList.size() > 1) {
            this.selectedList.draw(tampon, rectWorld, null, docData, print,
                    active);
        }

        // if selection rectangle, draw selection rectangle
        if (this.selectionData != null) {
            this.selectionData.drawSelection(tampon, rectWorld, docData, print);
        }

        // draw the document coordinate system
        if (this.isRepereVisible) {
            // The marker is drawn with a false last flag whatever the active argument is.
            this.repere.draw(tampon, rectWorld, null, docData, print, false);
        }
    }

    /**
     * draw for zoom panel
     */
    public void drawZoomPanel(final Graphics2D tampon,
            final RectangleClipping2D rectWorld, final DocumentData docData,
            final boolean print) {
        // Same stacking as draw, but layers use their zoom-panel drawing and the selection's last
        // flag comes from the zoom-panel point setting in docData.
        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();

            if (layer.isVisible()) {

                // draw visible elements in layer
                layer.drawZoomPanel(tampon, rectWorld, docData, print);
            }
        }

        if (this.selectedList != null && this.selectedList.size() > 1) {
            this.selectedList.draw(tampon, rectWorld, null, docData, print,
                    docData.isDrawPointZoomPanel());
        }

        // if selection rectangle, draw selection rectangle
        if (this.selectionData != null) {
            this.selectionData.drawSelection(tampon, rectWorld, docData, print);
        }

        // draw the document coordinate system
        if (this.isRepereVisible) {
            this.repere.draw(tampon, rectWorld, null, docData, print, false);
        }
    }


    /**
     * find the part of a line to remove with magic wand tool
     */
    public IsAbstractLineDesign findElementToRemoveMagic(final DocumentData docData,
            final IsAbstractLineDesign creElement, final Point2DDesign point,
            final RectangleClipping2D rectClipp) {

        // Collects every intersection of the line with the other lines in the current layer's
        // clipping list, narrows them to those on the piece under the click, then splits at just
        // those points. It returns the piece the click selects, and the other pieces gathered in
        // list are dropped.
        final ArrayList<Point2DDesign> listIntersect = new ArrayList<Point2DDesign>();

        // calcul des intersections
        final IsElementDesignList<IsAbstractElementDesign> listElement = this.currentLayer
                .getListClipping();

        this.intersectionWithLayer(listElement, creElement, listIntersect);

        // find points around element
        final List<Point2DDesign> pointList = this.findPointsAround(docData,
                point, creElement, listIntersect, rectClipp);

        // get list of lines to create
        final IsLineDesignList<IsAbstractLineDesign> list = new IsLineDesignList<IsAbstractLineDesign>();

        final IsAbstractLineDesign suppElement = this.findElementToRemove(
                docData, point, creElement, pointList, rectClipp, list);

        return suppElement;
    }

    /**
     * intersections around suppElement
     */
    public List<Point2DDesign> findPointsIntersectionMagic(
            final DocumentData docData, final IsAbstractLineDesign elimineElement,
            final Point2DDesign point, final RectangleClipping2D rectClipp) {

        // Works on a new list filled from the layer's clipping list, then returns only the
        // intersections lying on the piece under the click, which are the cut points a magic-wand
        // removal uses.
        final ArrayList<Point2DDesign> listIntersect = new ArrayList<Point2DDesign>();

        // calculate intersections
        final IsElementDesignList<IsAbstractElementDesign> listClipp = new IsElementDesignList<IsAbstractElementDesign>();

        listClipp.addAll(this.currentLayer.getListClipping());

        this.intersectionWithLayer(listClipp, elimineElement, listIntersect);

        // find points around element
        final List<Point2DDesign> listPoints = this.findPointsAround(docData,
                point, elimineElement, listIntersect, rectClipp);

        return listPoints;
    }

    /**
     * get the array list
     */
    public IsElementDesignList<Array2DDesign> getArrayList() {
        // Reads the current layer only; arrays in other layers are not included.
        return this.currentLayer.getArrayList();
    }

    /**
     * get the dimension list
     */
    public IsElementDesignList<Dimension> getDimensionList() {
        // Reads the current layer only.
        return this.currentLayer.getDimensionList();
    }

    /**
     * get the element list of all layers
     */
    @SuppressWarnings("unchecked")
    public IsElementDesignList<IsAbstractElementDesign> getElementList() {
        // Concatenates every layer's elements in layer order, hidden layers included. The result
        // is a new list, so adding to it leaves the layers unchanged.
        final IsElementDesignList<IsAbstractElementDesign> listElement = new IsElementDesignList<IsAbstractElementDesign>();

        final List<Layer> listLayer = this.getLayerList();

        for (final Layer layer : listLayer) {
            final IsElementDesignList<IsAbstractElementDesign> listElementLayer = layer
                    .getElementList();

            listElement.addAll(listElementLayer);
        }
        return listElement;
    }

    /**
     * get the layer list
     */
    public List<Layer> getLayerList() {
        return this.layers.getList();
    }

    /**
     * get the maximum number of elements in a visible layer
     */
    public int getLayerMaxElements() {
        // Largest element count among visible layers only. With visible layers of 3 and 5 elements
        // and a hidden one of 9, the result is 5, and it is 0 when no layer is visible.
        int nbElement = 0;

        final Iterator<Layer> it = this.layers.getIterator();
        while (it.hasNext()) {
            final Layer layer = it.next();

            if (layer.isVisible()) {
                nbElement = Math.max(nbElement, layer.getElementList().size());
            }
        }
        return nbElement;
    }

    /**
     * get the number of layers
     */
    public int getNumberLayers() {
        return this.layers.size();
    }

    /**
     * get rank maximum
     */
    public int getRankMax() {
        // Starts at 0, so the result is never negative and is 0 when there are no layers; hidden
        // layers are included.
        int rankMax = 0;

        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();

            final int rankMaxCurrentLayer = layer.getRankMax();
            rankMax = Math.max(rankMax, rankMaxCurrentLayer);
        }

        return rankMax;
    }

    /**
     * get the coordinate system
     */
    public Repere2DDesign getRepere() {
        return this.repere;
    }

    /**
     * get restore
     */
    public Restore getRestore() {
        return this.restore;
    }

    /**
     * Returns the live list, so changes made by callers show in the next draw.
     */
    public IsSelectedLineDesignList<IsInterfaceSelectedDesign> getSelectedList() {
        return this.selectedList;
    }

    /**
     * repere is visible ?
     */
    public boolean isRepereVisible() {
        return this.isRepereVisible;
    }

    /**
     * return info document has been modified
     */
    public boolean isSave() {
        // True after any logged edit until a caller calls setSave(false); nothing in this class
        // clears it.
        return this.save;
    }

    /**
     * is selected ?
     */
    public boolean isSelected(final IsInterfaceSelectedDesign element,
            final RectangleClipping2D selectionClipp) {

        // Full containment is required: an element whose clipping only crosses the selection
        // rectangle, or that has no clipping, is not selected.
        final RectangleClipping2D elementClipp = element.getClipping();

        if (elementClipp != null && selectionClipp.inside(elementClipp)) {

            return true;

        }

        return false;
    }

    /**
     * IsAbstractElementDesign replace delete
     */
    public boolean replaceDelete(
            final IsAbstractElementDesign elementReplaceDelete,
            final DocumentData docData) {

        // Same search as deleteElement but through Layer.replaceDelete, with the flag, undo entry
        // and hatching rebuild done inside the loop before the break.
        boolean ret = false;

        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();

            if (layer.isVisible()) {

                ret = layer.replaceDelete(elementReplaceDelete);

                if (ret) {

                    // document has be modified
                    this.save = true;

                    this.restore.getActionCurrent().addElementDelete(
                            elementReplaceDelete);

                    // IsAbstractElementDesign . . .
                    if (elementReplaceDelete instanceof IsAbstractLineDesign) {
                        // . . . it's a line

                        // recalculate hathings
                        final RectangleClipping2D clipp = ((IsAbstractLineDesign) elementReplaceDelete)
                                .getClipping();

                        this.recalculateHatchingSupp(clipp, docData);
                    }

                    break;
                }
            }
        }

        return ret;
    }

    /**
     * IsAbstractElementDesign replace delete
     */
    public boolean replaceDelete(
            final IsElementDesignList<? extends IsAbstractElementDesign> elementReplaceDelete,
            final DocumentData docData) {
        // Starts true, so an empty list returns true with nothing logged. Elements are removed
        // from the current layer only, and the loop stops at the first element the layer refuses.
        boolean ret = true;

        final Iterator<? extends IsAbstractElementDesign> it = elementReplaceDelete
                .iterator();

        while (it.hasNext() && ret) {
            final IsAbstractElementDesign element = it.next();

            ret = this.currentLayer.replaceDelete(element);
        }

        // Logging and the hatching rebuild happen only if every element was removed; after a
        // refusal, the earlier removals stand without a log entry and false is returned.
        if (ret == true && elementReplaceDelete.size() > 0) {

            // document has be modified
            this.save = true;

            this.restore.getActionCurrent().addListElementDelete(
                    elementReplaceDelete);

            // recalculate hathings
            final RectangleClipping2D clippWorld = elementReplaceDelete
                    .getClipping();

            this.recalculateHatchingSupp(clippWorld, docData);

        }

        return ret;
    }

    /**
     * redo element
     */
    public boolean replaceElement(
            final IsAbstractElementDesign elementReplaceCreate,
            final DocumentData docData) {
        // Non-line elements leave this list empty; it is handed on to the overload below together
        // with the element.
        final IsElementDesignList<IsAbstractElementDesign> IsonElementList = new IsElementDesignList<IsAbstractElementDesign>();

        if (elementReplaceCreate instanceof IsAbstractLineDesign) {

            final IsAbstractLineDesign lineCreate = (IsAbstractLineDesign) elementReplaceCreate;

            IsonElementList.add(lineCreate);
        }

        return this.replaceElement(elementReplaceCreate, IsonElementList,
                docData);

    }

    /**
     * undo element
     */
    public boolean replaceElement(
            final IsAbstractElementDesign elementReplaceCreate,
            final IsElementDesignList<IsAbstractElementDesign> li,
            final DocumentData docData) {
        // rank
        final int rank = elementReplaceCreate.getRank();

        // Re-inserts at the element's stored rank rather than a new maximum, so a restored element
        // returns to its old place in the stacking order.
        final boolean ret = this.currentLayer.addElement(elementReplaceCreate,
                rank, docData);

        if (ret) {

            // document has be modified
            this.save = true;

            // Logged as an add so the current Action records the re-insert.
            this.restore.getActionCurrent()
                    .addElementAdd(elementReplaceCreate);

            // IsAbstractElementDesign . . .
            if (elementReplaceCreate instanceof IsAbstractLineDesign) {
                // . . . it's a line
                final IsAbstractLineDesign creLineDesign = (IsAbstractLineDesign) elementReplaceCreate;

                // . . . : recalculate hathings
                final RectangleClipping2D clippWorld = creLineDesign
                        .getClipping();

                final IsLineDesignList<IsAbstractLineDesign> li2 = new IsLineDesignList<IsAbstractLineDesign>();
                li2.add(creLineDesign);

                this.recalculateHatchingAdd(li2, clippWorld, docData);

            }
        }

        return ret;

    }

    /**
     * redo a list of element
     */
    public boolean replaceElement(
            final IsElementDesignList<? extends IsAbstractElementDesign> elementReplaceCreate,
            final DocumentData docParam) {
        Iterator<? extends IsAbstractElementDesign> it = null;

        boolean ret = true;

        it = elementReplaceCreate.iterator();

        // The loop stops at the first element the current layer refuses; earlier inserts stay in
        // place, and logging and the rebuild are skipped.
        while (it.hasNext() && ret) {
            final IsAbstractElementDesign element = it.next();

            // rank
            final int rank = element.getRank();

            // ret is always true when this line runs, so it takes the layer's result directly.
            ret = ret
                    && this.currentLayer.addElement(element, rank, docParam);
        }

        // An empty list returns true with nothing logged.
        if (ret == true && elementReplaceCreate.size() > 0) {

            // calculate hatching to replace
            final RectangleClipping2D rectClipp = elementReplaceCreate
                    .getClipping();

            final IsLineDesignList<IsAbstractLineDesign> list = elementReplaceCreate
                    .getIsLineDesignList();

            // document has be modified
            this.save = true;

            this.restore.getActionCurrent().addListElementAdd(
                    elementReplaceCreate);

            this.recalculateHatchingAdd(list, rectClipp, docParam);

        }

        return ret;
    }

    /**
     * restore
     */
    public void restore() throws NotPossibleException {
        // Delegates to Restore.restore; a NotPossibleException passes to the caller.
        this.restore.restore();
    }

    /**
     * save document
     */
    public org.w3c.dom.Document save(final DocumentData docData)
            throws ParserConfigurationException {

        final NewLine newLines = docData.getNewLines();
        final NewHatching newHatching = docData.getNewHatching();

        // A fresh builder from the JAXP factory gives an empty DOM; nothing is written out here,
        // the caller serializes the returned Document.
        final DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();
        final DocumentBuilder builder = factory.newDocumentBuilder();

        final org.w3c.dom.Document doc = builder.newDocument();

        doc.setXmlVersion("1.0");
        // Only sets the standalone flag on the DOM; it has effect when the document is serialized.
        doc.setXmlStandalone(true);

        // The calls below append children to this root in a fixed order: header, lines, the around
        // lists, hatchs-definition, then layers.
        final org.w3c.dom.Element rootElement = doc.createElement("document");
        doc.appendChild(rootElement);

        // header
        this.saveHeader(doc, rootElement, docData);

        // DefinitionLine
        this.saveLines(doc, rootElement, newLines);

        // attached to elements
        this.saveAround(doc, rootElement, docData);

        // hatchings
        this.saveHatchs(doc, rootElement, newHatching);

        // layers
        this.saveLayers(doc, rootElement);

        return doc;
    }
    
    /**
     * setScale in the whole document. Line size and hatching scale
     */
    public void scale(final DocumentData docData, final double rapport,
            final RectangleClipping2D rectZoom) {
        // Every layer is scaled, hidden ones included.
        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();

            layer.scale(docData, rapport, rectZoom);
        }
    }

    /**
     * search a BuildBisector
     */
    public BuildBisector selectBuildBisector(final Point2DDesign point) {
        // Each visible layer offers the one line it finds for the point, and that line counts only
        // if it is a BuildBisector. A layer whose line is of another kind offers nothing even if a
        // bisector lies nearby, and the probe point then picks among the layers' candidates.
        final List<BuildBisector> listSelectionBuild = new ArrayList<BuildBisector>();

        final Iterator<Layer> itLayers = this.layers.getIterator();

        while (itLayers.hasNext()) {
            final Layer layer = itLayers.next();

            if (layer.isVisible()) {

                final IsAbstractLineDesign buildLine = layer
                        .selectIsLine(point);
                if (buildLine != null) {

                    if (buildLine instanceof BuildBisector) {
                        final BuildBisector buildSection = (BuildBisector) buildLine;
                        listSelectionBuild.add(buildSection);
                    }
                }
            }
        }
        return (BuildBisector) point.selectElement(listSelectionBuild);
    }

    /**
     * search an IsInterfaceCurveDesign
     */
    public IsInterfaceCurveDesign selectIsCurveLine(final Point2DDesign point) {
        // Same filtering as selectBuildBisector, keeping IsInterfaceCurveDesign lines.
        final List<IsInterfaceCurveDesign> listSelectionBuild = new ArrayList<IsInterfaceCurveDesign>();

        final Iterator<Layer> itLayers = this.layers.getIterator();

        while (itLayers.hasNext()) {
            final Layer layer = itLayers.next();

            if (layer.isVisible()) {

                final IsAbstractLineDesign buildLine = layer
                        .selectIsLine(point);
                if (buildLine != null) {

                    if (buildLine instanceof IsInterfaceCurveDesign) {
                        final IsInterfaceCurveDesign buildSection = (IsInterfaceCurveDesign) buildLine;
                        listSelectionBuild.add(buildSection);
                    }
                }
            }
        }
        return (IsInterfaceCurveDesign) point
                .selectElement(listSelectionBuild);
    }

    /**
     * search an IsInterfaceGraphicDesign
     */
    public IsInterfaceGraphicDesign selectIsGraphic(final Point2DDesign point,
            final double distanceMini) {
        // The same distance limit is used inside each layer and for the final choice between
        // layers.
        final List<IsInterfaceGraphicDesign> listSelection = new ArrayList<IsInterfaceGraphicDesign>();

        final Iterator<Layer> itLayers = this.layers.getIterator();

        while (itLayers.hasNext()) {
            final Layer layer = itLayers.next();

            if (layer.isVisible()) {

                final IsInterfaceGraphicDesign element = layer.selectElement(
                        point, distanceMini);
                if (element != null) {

                    listSelection.add(element);
                }
            }
        }
        return point.selectElement(listSelection,
                distanceMini);
    }

    /**
     * search an IsAbstractLineDesign
     */
    @SuppressWarnings("unchecked")
    public IsAbstractLineDesign selectIsLine(final Point2DDesign point) {
        // No type filter: each visible layer's line candidate competes in point.selectElement.
        final IsLineDesignList<IsAbstractLineDesign> listSelection = new IsLineDesignList<IsAbstractLineDesign>();

        final Iterator<Layer> itLayers = this.layers.getIterator();

        while (itLayers.hasNext()) {
            final Layer layer = itLayers.next();

            if (layer.isVisible()) {

                final IsAbstractLineDesign element = layer.selectIsLine(point);
                if (element != null) {

                    listSelection.add(element);
                }
            }
        }
        return (IsAbstractLineDesign) point.selectElement(listSelection);
    }

    /**
     * search a IsInterfaceSelectedDesign
     */
    @SuppressWarnings("unchecked")
    public IsInterfaceSelectedDesign selectIsSelected(final Point2DDesign point,
            final double distanceMin) {
        // The final choice uses point.selectSelected with the same minimum distance passed to each
        // layer.
        final IsSelectedLineDesignList<IsInterfaceSelectedDesign> listSelection = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();

        final Iterator<Layer> itLayers = this.layers.getIterator();

        while (itLayers.hasNext()) {
            final Layer layer = itLayers.next();

            if (layer.isVisible()) {

                final IsInterfaceSelectedDesign element = layer.selectIsSelected(point,
                        distanceMin);

                if (element != null) {

                    listSelection.add(element);

                }
            }
        }
        return point.selectSelected(listSelection,
                distanceMin);
    }

    /**
     * search elements in a rectangle found elements are added in selection
     * rectangle found elements are into rectangle
     */

    public List<IsInterfaceSelectedDesign> selectIsSelected(final RectangleClipping2D rectSelection,
            final boolean isDrawn) {

        // Gathers the candidates of all visible layers, then selectSelected keeps only those that
        // pass the rectangle test.
        final IsSelectedLineDesignList<IsInterfaceSelectedDesign> listIsInterfaceSelectedDesignFound = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();

        final Iterator<Layer> itLayers = this.layers.getIterator();

        while (itLayers.hasNext()) {
            final Layer layer = itLayers.next();

            if (layer.isVisible()) {

                final IsSelectedLineDesignList<IsInterfaceSelectedDesign> listIsInterfaceSelectedDesignLayers = layer
                        .selectIsSelected(rectSelection);

                listIsInterfaceSelectedDesignFound.addAll(
                        listIsInterfaceSelectedDesignLayers);

            }
        }

        final List<IsInterfaceSelectedDesign> findElements = this.selectSelected(
                listIsInterfaceSelectedDesignFound, rectSelection, isDrawn);

        return findElements;
    }

    /**
     * search an IsAbstractLineDesign
     */
    public IsAbstractLineDesign selectIsStraightLine(final Point2DDesign point) {
        // Filters on IsInterfaceStraightDesign but stores candidates as IsAbstractLineDesign, so
        // the result keeps the line type.
        final List<IsAbstractLineDesign> listSelection = new ArrayList<IsAbstractLineDesign>();

        final Iterator<Layer> itLayers = this.layers.getIterator();

        while (itLayers.hasNext()) {
            final Layer layer = itLayers.next();

            if (layer.isVisible()) {

                final IsAbstractLineDesign buildLine = layer
                        .selectIsLine(point);
                if (buildLine != null) {

                    if (buildLine instanceof IsInterfaceStraightDesign) {
                        final IsAbstractLineDesign buildSection = buildLine;
                        listSelection.add(buildSection);
                    }
                }
            }
        }
        return (IsAbstractLineDesign) point.selectElement(listSelection);
    }

    /**
     * select point
     */
    public Point2DDesign selectPoint(final Point2DDesign pointSearch) {
        // One point per visible layer, then the search point picks among them.
        final List<Point2DDesign> listSelectionPoint = new ArrayList<Point2DDesign>();

        final Iterator<Layer> itLayers = this.layers.getIterator();

        while (itLayers.hasNext()) {
            final Layer layer = itLayers.next();

            if (layer.isVisible()) {

                final Point2DDesign point = layer.selectPoint(pointSearch);
                if (point != null) {

                    listSelectionPoint.add(point);
                }
            }
        }

        return (Point2DDesign) pointSearch.selectElement(listSelectionPoint);
    }

    /**
     * select point
     */
    public List<Point2DDesign> selectPoint(final RectangleClipping2D rectangle) {
        // All points each visible layer finds in the rectangle, concatenated in layer order with
        // no merging of duplicates across layers.
        final List<Point2DDesign> listPointSelection = new ArrayList<Point2DDesign>();

        final Iterator<Layer> itLayers = this.layers.getIterator();

        while (itLayers.hasNext()) {
            final Layer layer = itLayers.next();

            if (layer.isVisible()) {

                final List<Point2DDesign> li = layer.selectPoint(rectangle);
                listPointSelection.addAll(li);
            }
        }

        return listPointSelection;
    }

    /**
     * search elements in a rectangle found elements are added in selection
     * rectangle found elements are into rectangle
     */
    public List<IsInterfaceSelectedDesign> selectSelected(
            final IsSelectedLineDesignList<IsInterfaceSelectedDesign> listIsInterfaceSelectedDesignFound,
            final RectangleClipping2D rectSelection, final boolean isDrawn) {

        final List<IsInterfaceSelectedDesign> ret = new ArrayList<IsInterfaceSelectedDesign>();

        // check IsSelectedLineDesign into selection rectangle
        final Iterator<IsInterfaceSelectedDesign> itIsSelectedLineDesignFound = listIsInterfaceSelectedDesignFound
                .iterator();

        while (itIsSelectedLineDesignFound.hasNext()) {
            final IsInterfaceSelectedDesign element = itIsSelectedLineDesignFound.next();

            // An array that is already selected is tested cell by cell through selectCell and kept
            // when that returns true. Any other element, an unselected array included, is judged
            // by its clipping.
            if (element.isSelected()
                    && element instanceof Array2DDesign) {
                // array
                final Array2DDesign arr = (Array2DDesign) element;

                if(arr.selectCell(rectSelection, isDrawn)) {
                	ret.add(arr);
                }

            } else {

                final RectangleClipping2D clipp = element.getClipping();

                // Elements with no clipping are never returned.
                if (clipp != null) {

                    // && binds tighter than ||, so this reads as: fully inside when isDrawn is
                    // false, or passing isDraw when isDrawn is true.
                    if (isDrawn == false && rectSelection.inside(clipp)
                            || isDrawn && rectSelection.isDraw(clipp)) {
                        ret.add(element);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * set coordinate System of the document
     */
    public void setRepere(final Repere2DDesign repere) {
        // Replaces the marker built in the constructor; draw uses it whenever isRepereVisible is
        // true.
        this.repere = repere;
    }

    /**
     * set repere visible
     */
    public void setRepereVisible(final boolean visible) {
        this.isRepereVisible = visible;
    }

    /**
     * set restore
     */
    public void setRestore(final Restore restore) {
        // Must be called before the first edit, since all undo logging goes to this object's
        // current Action.
        this.restore = restore;
    }

    /**
     * document has been modified
     */
    public void setSave(final boolean save) {
        this.save = save;
    }

    /**
     * selection data
     */
    public void setSelData(final SelectionData selData) {
        // Sets the same field as setSelectionData; null removes the selection rectangle from the
        // next draw.
        this.selectionData = selData;

    }

    /**
     * set selected elements list
     */
    public void setSelectedList(final IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedList) {
        // Replaces the live list used by draw and updateSelected.
        this.selectedList = selectedList;
    }

    /**
     * set the selection rectangle
     */
    public void setSelectionData(final SelectionData selectionData) {
        this.selectionData = selectionData;
    }

    /**
     * move to top
     */
    public void top(final IsSelectedLineDesignList<IsInterfaceSelectedDesign> selectedList,
            final VisualizationParameters param) {
        // Mirror of down: the given elements move to the top of the current layer's order, then
        // clipping is reset and every layer is clipped again.
        this.currentLayer.top(selectedList);

        // reset elements which needing clipping
        this.currentLayer.clipLayerInit();

        this.clippDocument(param);
    }

    /**
     * update clipping for all layers
     */
    public void updateClipping(final RectangleClipping2D rectClipp) {
        // Delegates to Layers, which updates all layers in one call.
        this.layers.updateClipping(rectClipp);
    }

    /**
     * save the "around" objects
     */
    private void around(final org.w3c.dom.Document doc,
            final org.w3c.dom.Element creElement, final List<DefinitionLine> around) {
        // Writes one line element per definition, carrying only its name attribute.
        final Iterator<DefinitionLine> it = around.iterator();

        while (it.hasNext()) {
            final DefinitionLine line = it.next();

            final org.w3c.dom.Element childElement = doc.createElement("line");
            childElement.setAttribute("name", line.getName());
            creElement.appendChild(childElement);
        }
    }

    /**
     * find elements result
     */
    private IsLineDesignList<? extends IsAbstractLineDesign> findElementResult(
            final DocumentData docData, final Point2DDesign point,
            final IsAbstractLineDesign creElement, final List<Point2DDesign> pointList,
            final RectangleClipping2D rectClipp) {

        // Reuses findElementToRemove, which fills list with every piece, then removes the clicked
        // piece so only the parts to keep remain.
        final IsLineDesignList<IsAbstractLineDesign> list = new IsLineDesignList<IsAbstractLineDesign>();

        final IsAbstractLineDesign suppElement = this.findElementToRemove(
                docData, point, creElement, pointList, rectClipp, list);

        list.remove(suppElement);

        return list;
    }

    /**
     * find element to removeMagic
     */
    private IsAbstractLineDesign findElementToRemove(final DocumentData docData,
            final Point2DDesign point, final IsAbstractLineDesign creElement,
            final List<Point2DDesign> pointList, final RectangleClipping2D rectClipp,
            final IsLineDesignList<IsAbstractLineDesign> list) {

        // The same Point2D objects fill both the world list and the screen list handed to split.
        final List<Point2D> pointWorldList = new ArrayList<Point2D>();
        final List<Point2D> pointScreenList = new ArrayList<Point2D>();

        for (final Point2DDesign elemt : pointList) {
            final Point2D pt = elemt.getPoint();

            pointWorldList.add(pt);
            pointScreenList.add(pt);
        }

        // split line
        final IsLineDesignList<? extends IsAbstractLineDesign> resultLines = creElement
                .split(docData, pointWorldList, pointScreenList, rectClipp);

        // find element to remove = element selected
        final IsAbstractLineDesign suppElement = (IsAbstractLineDesign) point
                .selectElement(resultLines);

        // add lines to create.
        list.addAll(resultLines);

        // All pieces were added to list, the clicked one included; callers decide what to drop.
        return suppElement;
    }

    /**
     * find intersections points around suppElement
     */
    private List<Point2DDesign> findPointsAround(final DocumentData docData,
            final Point2DDesign point, final IsAbstractLineDesign creElement,
            final List<Point2DDesign> listIntersect, final RectangleClipping2D rectClipp) {

        // Splits at every intersection first, so the piece chosen by the click is bounded by the
        // cut points around it.
        final List<Point2D> pointWorldList = new ArrayList<Point2D>();
        final List<Point2D> pointScreenList = new ArrayList<Point2D>();

        for (final Point2DDesign pt : listIntersect) {
            final Point2D elemt = pt.getPoint();

            pointWorldList.add(elemt);
            pointScreenList.add(elemt);
        }

        // split line
        final IsLineDesignList<? extends IsAbstractLineDesign> resultLines = creElement
                .split(docData, pointWorldList, pointScreenList, rectClipp);

        // find elements with points
        final IsAbstractLineDesign suppElement = (IsAbstractLineDesign) point
                .selectElement(resultLines);

        // select points from all
        final List<Point2D> suppPoints = new ArrayList<Point2D>();
        // When no piece is picked, suppPoints stays empty and the result is an empty list.
        if (suppElement != null) {

            suppPoints.addAll(suppElement.getPointList());
        }

        // find points to removeMagic
        final List<Point2DDesign> pointList = new ArrayList<Point2DDesign>();
        // Keeps the intersections whose Point2D appears in the chosen piece's point list, in their
        // original order. For a line crossed at A, B and C and clicked between A and B, if that
        // piece's points are A and B, the result is A and B with the lines attached to each.
        for (final Point2DDesign pt : listIntersect) {
            final Point2D elemt = pt.getPoint();

            if (suppPoints.contains(elemt)) {
                pointList.add(pt);
            }
        }

        return pointList;
    }

    /**
     * calculate intersections list with current layer
     */
    private void intersectionWithLayer(
            final IsElementDesignList<IsAbstractElementDesign> IsonElementList,
            final IsAbstractLineDesign creElement, final List<Point2DDesign> listIntersect) {
        // loop on list elements

        for (final IsAbstractElementDesign element : IsonElementList) {

            // Only line elements can cross creElement; other kinds are skipped.
            if (element instanceof IsAbstractLineDesign) {
                final IsAbstractLineDesign elementLine = (IsAbstractLineDesign) element;

                // An identity test, so the line itself is skipped even though it sits in the same
                // list.
                if (elementLine != creElement) {

                    // intersections points
                    final List<Point2D> intersectPoint = creElement
                            .intersection(elementLine, true);

                    final Iterator<Point2D> itIntersectionPoint = intersectPoint
                            .iterator();

                    while (itIntersectionPoint.hasNext()) {

                        // point intersection
                        final Point2D pointIntersect = itIntersectionPoint
                                .next();

                        // Each point is wrapped so contains and indexOf can find an earlier equal
                        // entry. When two other lines cross creElement at the same spot, one entry
                        // collects both lines instead of two entries being made.
                        final Point2DDesign point2DDesignIntersection = new Point2DDesign(
                                pointIntersect);

                        if (listIntersect.contains(point2DDesignIntersection) == false) {

                            // no intersection point registered
                            listIntersect.add(point2DDesignIntersection);
                            point2DDesignIntersection.addElement(elementLine);

                        } else {

                            // pointIntersection point registered
                            final int index = listIntersect
                                    .indexOf(point2DDesignIntersection);
                            final Point2DDesign pointClipp = listIntersect
                                    .get(index);
                            pointClipp.addElement(elementLine);
                        }
                    }
                }
            }
        }
    }

    /**
     * recalculate a list of hatching
     */
    private void recalculateHatchingAdd(
            final IsLineDesignList<IsAbstractLineDesign> listLinesAdded,
            final RectangleClipping2D rectClipp, final DocumentData docData) {

        final List<FillHatching2DDesign> listHatching = this.currentLayer
                .getHatchingList();

        // Nothing happens, not even a repaint, when the current layer has no hatchings or no lines
        // were added.
        if (listHatching.size() > 0 && listLinesAdded.size() > 0) {
            // recalculate hathings

            final HatchingAdapter hatchingAdapter = new HatchingAdapter(docData);

            final Action action = this.restore.getActionCurrent();

            final IsElementDesignList<IsAbstractElementDesign> listHatchingToDelete = new IsElementDesignList<IsAbstractElementDesign>();
            final IsElementDesignList<IsAbstractElementDesign> listHatchingToCreate = new IsElementDesignList<IsAbstractElementDesign>();

            // for each hatching, check if add line check if hathings are in
            // common rectangle
            for (int i = 0; i < listHatching.size(); i++) {
                final FillHatching2DDesign hatch = listHatching.get(i);

                final int adaptationHatching = hatch.getHatchingAdapter();

                // 0 : hatching is not adapted to surrounding lines
                if (adaptationHatching != 0) {

                    final Surface2D surface = hatch.getSurface();

                    final RectangleClipping2D clippHatching = surface
                            .getClipping();

                    // Only hatchings whose surface bounds overlap the changed area are reworked;
                    // the rest keep their surface.
                    if (rectClipp.isDraw(clippHatching) == true) {
                        // add lines contained in common rectangle

                        // cloning current elements list
                        final IsElementDesignList<IsAbstractElementDesign> listElementsAfter = new IsElementDesignList<IsAbstractElementDesign>();

                        // Fills listElementsAfter from the current layer's elements using the
                        // hatching's bounds, giving processAdd the lines that may now cut the
                        // surface.
                        this.currentLayer.treatElements(listElementsAfter,
                                clippHatching, this.currentLayer
                                        .getElementList());

                        final List<Point2D> listInsidePoint = new ArrayList<Point2D>();

                        // processAdd returns the new surfaces and fills listInsidePoint alongside
                        // them; the loop below pairs surface j with inside point j.
                        final List<Surface2D> listSurfaceCreated = hatchingAdapter
                                .processAdd(adaptationHatching, surface,
                                        listLinesAdded, listElementsAfter,
                                        listInsidePoint);

                        // An empty result leaves the old hatching in place.
                        if (listSurfaceCreated.size() > 0) {
                            // current layer has modified
                            // restore hatching
                            final NewHatching newHatching = docData
                                    .getNewHatching();
                            final ListFill listFill = newHatching.getListFill();
                            final List<String> listNameFill = listFill
                                    .getFillNameList();

                            // get index of current fill name
                            final String name = hatch.getFill().getName();

                            // Position of the old fill in the fill-name list, used as the starting
                            // point for the fills of the new pieces.
                            final int indexCurrentFill = listNameFill
                                    .indexOf(name);

                            // delete hatching
                            this.currentLayer
                                    .deleteElement((IsAbstractElementDesign) hatch);

                            // The old hatching has just been removed from the layer and is kept
                            // here for the undo log.
                            listHatchingToDelete.add(hatch);

                            // create hatchings
                            for (int j = 0; j < listSurfaceCreated.size(); j++) {

                                final Surface2D surf = listSurfaceCreated
                                        .get(j);

                                // alter
                                final int rank = (indexCurrentFill + j)
                                        % listNameFill.size();

                                // Fills rotate from the old one: with the old fill at index 2 of 4
                                // names and three new surfaces, j = 0, 1, 2 give indices 2, 3 and
                                // 0, so the first piece keeps the old fill and the others differ
                                // from it.
                                final String nameRank = listNameFill
                                        .get(rank);

                                final Fill fillRank = listFill
                                        .getFill(nameRank);

                                // The cast requires every fill in the list to be a FillHatching.
                                final FillHatching2DDesign hatchCreated = new FillHatching2DDesign(
                                        docData, (FillHatching) fillRank, surf);

                                // Each piece inherits the adaptation mode and gets its own inside
                                // point, which recalculateHatchingSupp later uses to rebuild it.
                                hatchCreated
                                        .setHatchingAdapter(adaptationHatching);

                                final Point2D insidePoint = listInsidePoint
                                        .get(j);
                                hatchCreated.setPointInside(insidePoint);

                                hatchCreated.calculateHatching(docData);

                                // Read again for each piece; the piece goes at the highest rank,
                                // not above it.
                                final int rankMax = this.getRankMax();
                                this.currentLayer.addElement(hatchCreated,
                                        rankMax, docData);

                                listHatchingToCreate.add(hatchCreated);
                            }
                        }
                    }
                }
            }

            // Both lists are logged on the same current Action the triggering edit used.
            action.addListElementAdd(listHatchingToCreate);
            action.addListElementDelete(listHatchingToDelete);

            // Deleted hatchings are removed from the selection so it no longer holds them.
            this.updateSelected(listHatchingToCreate, listHatchingToDelete);

            // The client view is repainted once, after all hatchings are processed.
            docData.getClientDoc().repaint();

        }
    }

    /**
     * rebuild hatchs
     */
    private void recalculateHatchingSupp(
            final RectangleClipping2D clippWorld, final DocumentData docData) {

        final List<FillHatching2DDesign> listHatching = this.currentLayer
                .getHatchingList();

        // Unlike the add path, no line list is needed: each affected hatching is rebuilt by
        // processSurface from its stored inside point.
        if (listHatching.size() > 0) {

            // equal hatchs, do not create 2 times
            final List<Surface2D> listSurfaceCreated = new ArrayList<Surface2D>();

            final HatchingAdapter hatchingAdapter = new HatchingAdapter(docData);

            final Action action = this.restore.getActionCurrent();

            final IsElementDesignList<IsAbstractElementDesign> listHatchingToDelete = new IsElementDesignList<IsAbstractElementDesign>();
            final IsElementDesignList<IsAbstractElementDesign> listHatchingToCreate = new IsElementDesignList<IsAbstractElementDesign>();

            for (int i = 0; i < listHatching.size(); i++) {

                final FillHatching2DDesign hatch = listHatching.get(i);

                final int adaptationHatching = hatch.getHatchingAdapter();

                // 0 : hatching is not adapted to surrounding lines
                if (adaptationHatching != 0) {
                    final RectangleClipping2D clippHatching = hatch
                            .getSurface().getClipping();

                    // Only hatchings whose bounds overlap the removed area are reworked.
                    if (clippWorld.isDraw(clippHatching) == true) {

                        // hatching found in clipping
                        // recalculate hatching

                        final Point2D pointInside = hatch.getPointInside();

                        // create a surface from point inside and current
                        // elements
                        final Surface2D surface = hatchingAdapter
                                .processSurface(pointInside);

                        // A null surface leaves the hatching untouched. When two hatchings yield
                        // an equal surface, only the first is replaced and the second stays as it
                        // was.
                        if (surface != null
                                && listSurfaceCreated.contains(surface) == false) {

                            // surface has not be recalculated

                            // restore hatching
                            this.currentLayer
                                    .deleteElement((IsAbstractElementDesign) hatch);

                            listHatchingToDelete.add(hatch);

                            listSurfaceCreated.add(surface);

                            // get newHatching
                            final NewHatching newHatching = docData
                                    .getNewHatching();

                            final ListFill listFill = newHatching
                                    .getListFill();

                            // get current fill name
                            final String name = hatch.getFill().getName();

                            // Uses the same fill as before, looked up by name; no rotation happens
                            // on this path.
                            final Fill fillCurrent = listFill.getFill(name);

                            // create hatching
                            final FillHatching2DDesign currentHatch = new FillHatching2DDesign(
                                    docData, (FillHatching) fillCurrent, surface);

                            currentHatch
                                    .setHatchingAdapter(adaptationHatching);

                            currentHatch.setPointInside(pointInside);

                            currentHatch.calculateHatching(docData);

                            // Read again for each rebuilt hatching, which goes at the highest
                            // rank, not above it.
                            final int rankMax = this.getRankMax();

                            this.currentLayer.addElement(currentHatch, rankMax,
                                    docData);

                            // create hatching IsAbstractElementDesign
                            listHatchingToCreate
                                    .add((IsAbstractElementDesign) currentHatch);

                        }
                    }
                }
            }

            action.addListElementAdd(listHatchingToCreate);
            action.addListElementDelete(listHatchingToDelete);

            this.updateSelected(listHatchingToCreate, listHatchingToDelete);

            docData.getClientDoc().repaint();

        }
    }

    /**
     * save attached to objects
     */
    private void saveAround(final org.w3c.dom.Document doc,
            final org.w3c.dom.Element racine, final DocumentData docData) {

        // Four fixed sections, each holding only the names of the lines in one docData group.
        final org.w3c.dom.Element global1 = doc
                .createElement("around-color");
        racine.appendChild(global1);

        this.around(doc, global1, docData.getAroundColor());

        final org.w3c.dom.Element global2 = doc
                .createElement("around-surface");
        racine.appendChild(global2);

        this.around(doc, global2, docData.getAroundSurface());

        final org.w3c.dom.Element global3 = doc
                .createElement("around-point-simple");
        racine.appendChild(global3);

        this.around(doc, global3, docData.getAroundPointSimple());

        final org.w3c.dom.Element global4 = doc
                .createElement("around-point-complex");
        racine.appendChild(global4);

        this.around(doc, global4, docData.getAroundPointComplex());

    }

    /**
     * save NewHatching
     */
    private void saveHatchs(final org.w3c.dom.Document doc,
            final org.w3c.dom.Element parentElement, final NewFill newHatching) {

        // The wrapper is attached to the parent only after every fill has written its own children
        // into it.
        final org.w3c.dom.Element global = doc.createElement("hatchs-definition");

        final Iterator<Fill> listHatching = newHatching.getListFill().values()
                .iterator();

        while (listHatching.hasNext()) {
            final Fill creFill = listHatching.next();

            creFill.save(doc, global);
        }

        parentElement.appendChild(global);
    }

    /**
     * save the header
     */
    private void saveHeader(final org.w3c.dom.Document doc,
            final org.w3c.dom.Element root, final DocumentData docData) {

        final NewFormatDocument newFormatDocument = docData.getFormat();

        final org.w3c.dom.Element header = doc.createElement("header");
        root.appendChild(header);

        final org.w3c.dom.Element version = doc.createElement("version");
        // The format version is a fixed value, separate from the XML version set in save.
        version.setAttribute("value", "1.0");
        header.appendChild(version);

        final org.w3c.dom.Element unit = doc
                .createElement("unit");
        unit.setAttribute("value", docData.getUnit());
        header.appendChild(unit);

        final org.w3c.dom.Element scale = doc.createElement("scale");
        // The scale is stored as numerator and denominator attributes, so a 1:50 scale is written
        // as num 1 and den 50.
        scale.setAttribute("num", Integer.toString(docData.getScaleNum()));
        scale.setAttribute("den", Integer.toString(docData.getScaleDeno()));
        header.appendChild(scale);

        final org.w3c.dom.Element formatElement = doc
                .createElement("format");
        formatElement.setAttribute("name",
                newFormatDocument.getSelectedFormat().getName());
        // Double.toString writes whole numbers with a decimal part, so a width of 210 becomes
        // 210.0.
        formatElement.setAttribute("width",
                Double.toString(newFormatDocument.getSelectedFormat().getWidth()));
        formatElement.setAttribute("height",
                Double.toString(newFormatDocument.getSelectedFormat().getHeight()));
        formatElement.setAttribute("unit",
                newFormatDocument.getSelectedFormat().getUnit());

        // 1 : portrait, otherwise landscape
        formatElement.setAttribute("orientation",
                newFormatDocument.getOrientation() == NewFormatDocument.FORMAT_PORTRAIT ? "FORMAT_PORTRAIT"
                        : "FORMAT_LANDSCAPE");

        header.appendChild(formatElement);

        final org.w3c.dom.Element frame = doc.createElement("frame");
        // Booleans are written as the words True and False rather than in Java's lowercase form.
        frame.setAttribute("active", newFormatDocument.isFrameActive() ? "True"
                : "False");
        header.appendChild(frame);

        // 1 : frame alone, otherwise frame with cartridge
        frame.setAttribute("type",
                newFormatDocument.getFrame() == NewFormatDocument.FRAME_ALONE ? "FRAME_ALONE"
                        : "FRAME_CARTRIDGE");

        // cartrigde
        final Cartrigde2DDesign cartrigde = docData.getCartridge();
        final List<String> fields = cartrigde.getListText();

        // Cartridge texts become field-1, field-2 and so on under frame, in list order; three
        // texts give field-1 to field-3, and an empty list adds no fields.
        int nField = 1;
        final Iterator<String> itField = fields.iterator();
        while (itField.hasNext()) {
            final String text = itField.next();

            final org.w3c.dom.Element field = doc.createElement("field-" + nField);
            field.setAttribute("value", text);
            frame.appendChild(field);

            nField++;
        }
    }

    /**
     * save layers
     */
    private void saveLayers(final org.w3c.dom.Document doc,
            final org.w3c.dom.Element parentElement) {
        // Every layer is written, hidden ones included, each through its own save.
        final org.w3c.dom.Element global = doc.createElement("layers");
        parentElement.appendChild(global);

        final Iterator<Layer> it = this.layers.getIterator();

        while (it.hasNext()) {
            final Layer layer = it.next();

            layer.save(doc, global);

        }
    }

    /**
     * save NewLine
     */
    private void saveLines(final org.w3c.dom.Document doc,
            final org.w3c.dom.Element parentElement, final NewLine newLine) {

        // As in saveHatchs, the wrapper is appended only after it has been filled.
        final org.w3c.dom.Element global = doc.createElement("lines");

        final Iterator<DefinitionLine> listLine = newLine.getListLine()
                .values().iterator();

        while (listLine.hasNext()) {
            final DefinitionLine creLine = listLine.next();

            creLine.save(doc, global);
        }

        parentElement.appendChild(global);
    }

    /**
     * calculate intersection points around selection element
     */
    private IsLineDesignList<? extends IsAbstractLineDesign> treatElementMagic(
            final DocumentData docData, final IsAbstractLineDesign creElement,
            final Point2DDesign point, final RectangleClipping2D rectClipp) {

        // Same intersection and narrowing steps as findElementToRemoveMagic, but returns the
        // pieces to keep rather than the piece to drop.
        final ArrayList<Point2DDesign> listIntersect = new ArrayList<Point2DDesign>();

        // calculate intersections on current layer
        final IsElementDesignList<IsAbstractElementDesign> listClipp = this.currentLayer
                .getListClipping();

        this.intersectionWithLayer(listClipp, creElement, listIntersect);

        // find points around element
        final List<Point2DDesign> pointList = this.findPointsAround(docData,
                point, creElement, listIntersect, rectClipp);

        // get list of lines to create
        final IsLineDesignList<? extends IsAbstractLineDesign> creElementList = this
                .findElementResult(docData, point, creElement, pointList, rectClipp);

        return creElementList;
    }

    /**
     * update selected list when hatchs have been modified: deleted hatchs
     * are removed from the selected list
     */
    private void updateSelected(
            final IsElementDesignList<IsAbstractElementDesign> addList,
            final IsElementDesignList<IsAbstractElementDesign> deleteList) {

        // Newly created hatchings do not join the selection; only the deleted ones leave it, after
        // the delete list is converted with getIsSelectedLineDesignList.
        this.selectedList.removeAll(deleteList.getIsSelectedLineDesignList());
    }
}
