package com.lorlatec.graphic.design.document;

import fr.zalrolor.obj.RectangleClipping2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * List of Layers.
 */
class Layers {
    /**
     * List of layers.
     */
    private final List<Layer> layers;
    
    /** Constructor.
     */
    public Layers() {
        super();
        layers = new LinkedList<Layer>();
    }
    
    /** Returns iterator.
     * @return the iterator.
     *   */
    public Iterator<Layer> getIterator() {
        return layers.iterator();
    }
    
    /** Returns the layers list.
     * @return the list.
     */
    public List<Layer> getList() {
        // Returns the internal list itself, so adding or removing through it changes the layers
        // held here.
        return layers;
    }

    /** Returns the layers number.
     * @return the layers number.
     */
    public int size() {
        return layers.size();
    }

    /** Updates the clipping.
     * @param clipping is the clipping.
     * */
    public void updateClipping(final RectangleClipping2D clipping) {
        for (Layer layer : layers) {
            layer.updateClipping(clipping);
        }
    }

    /** Creates a layer.
     * @return the layer.
     */
    Layer createLayer() {
        final Layer layer = new Layer();
        // New layers are appended at the end, so iteration and updateClipping visit layers in
        // creation order.
        layers.add(layer);
        return layer;
    }
}
