package com.lorlatec.graphic.design.restore;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 *
 *         class gérant les actions de l'utilisateur : une action correspond à l'ajout
 *         ou la suppression d'un ensemble d'objets dans le document
 */
public class Action {
    private final IsElementDesignList<IsAbstractElementDesign> listElementAdd = new IsElementDesignList<>();
    private final IsElementDesignList<IsAbstractElementDesign> listElementDelete = new IsElementDesignList<>();
    private final List<Point2DDesign> listPointAdd = new ArrayList<>();
    private final List<Point2DDesign> listPointDelete = new ArrayList<>();

    /**
     * Allows to add an element to the list of elements Add
     *
     * @param element The element
     */
    public void addElementAdd(IsAbstractElementDesign element) {
        // An element added back after being deleted in the same action cancels out, so it leaves
        // the delete list instead of joining the add list. Repeated add and delete calls therefore
        // leave it in at most one list.
        if (!listElementDelete.contains(element)) {
            listElementAdd.add(element);
        } else {
            listElementDelete.remove(element);
        }
    }

    /**
     * Allows to add an element to the list of elements Delete
     *
     * @param element The element
     */
    public void addElementDelete(IsAbstractElementDesign element) {
        // Deleting an element that was added in the same action cancels both steps, so nothing is
        // recorded for it.
        if (!listElementAdd.contains(element)) {
            listElementDelete.add(element);
        } else {
            listElementAdd.remove(element);
        }
    }

    /**
     * Allows to add a list of elements to the list of elements Add
     *
     * @param list The list
     */
    public void addListElementAdd(IsElementDesignList<? extends IsAbstractElementDesign> list) {
        for (IsAbstractElementDesign element : list) {
            addElementAdd(element);
        }
    }

    /**
     * Allows to add a list of elements to the list of elements Delete
     *
     * @param list The list
     */
    public void addListElementDelete(IsElementDesignList<? extends IsAbstractElementDesign> list) {
        for (IsAbstractElementDesign element : list) {
            addElementDelete(element);
        }
    }

    /**
     * Allows to add a Point2D to the List : listPointAdd;
     *
     * @param pt A Point2DDesign point
     */
    public void addPointAdd(Point2DDesign pt) {
        // Points are not cancelled against each other like elements: a point added and then
        // deleted in the same action stays in both lists.
        listPointAdd.add(pt);
    }

    /**
     * Allows to add a Point2D to the List : listPointDelete;
     *
     * @param pt A Point2DDesign point
     */
    public void addPointDelete(Point2DDesign pt) {
        listPointDelete.add(pt);
    }

    /**
     * Allows to say if an Action is empty
     *
     * @return True is it is empty
     */
    public boolean isEmpty() {

        boolean emptyElementAdd = listElementAdd.isEmpty();
        boolean emptyElementDelete = listElementDelete.isEmpty();
        boolean emptyPointAdd = listPointAdd.isEmpty();
        boolean emptyPointDelete = listPointDelete.isEmpty();

        // An action is empty only when all four lists are empty; Restore.end drops such an action.
        return emptyElementAdd && emptyElementDelete && emptyPointAdd && emptyPointDelete;
    }

    /**
     * Undoes the action by removing what it added and putting back what it deleted. Elements in
     * both lists lose their selection state, and the document selection is cleared before the
     * lists are applied.
     */
    void cancel(Document document, JPanel client, DocumentData themeData) {
        deselected(listElementAdd);
        deselected(listElementDelete);
        document.getSelectedList().clear();
        document.deleteSimpleElementList(listElementAdd, themeData);
        document.deleteSimplePointList(listPointAdd);
        document.addSimpleElementList(listElementDelete, themeData);
        document.addSimplePointList(listPointDelete);
        client.repaint();
    }

    /**
     * Replays the action in its original direction: it removes what was deleted and adds again
     * what was added.
     */
    void restore(Document document, JPanel client, DocumentData themeData) {
        deselected(listElementAdd);
        deselected(listElementDelete);
        document.getSelectedList().clear();
        document.deleteSimpleElementList(listElementDelete, themeData);
        document.deleteSimplePointList(listPointDelete);
        document.addSimpleElementList(listElementAdd, themeData);
        document.addSimplePointList(listPointAdd);
        client.repaint();
    }

    /**
     * Only elements implementing IsInterfaceSelectedDesign carry a selection state; other elements
     * are skipped.
     */
    private void deselected(IsElementDesignList<IsAbstractElementDesign> listElement) {
        for (IsAbstractElementDesign obj : listElement) {
            if (obj instanceof IsInterfaceSelectedDesign) {
                ((IsInterfaceSelectedDesign) obj).setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
            }
        }
    }
}
