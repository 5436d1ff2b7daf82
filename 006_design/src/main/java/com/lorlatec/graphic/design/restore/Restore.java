package com.lorlatec.graphic.design.restore;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;

import fr.zalrolor.exception.NotPossibleException;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 *
 *         class gérant tous les actions de l'utilisateur dans le document
 *         elle permet d'annuler (cancel) ou de restaurer (restore) une action en cours
 */

public class Restore {
    private JPanel client = null;
    private DocumentData themeData = null;
    private Document document = null;
    /**
     * index counts the actions currently applied, so 0 <= index <= listAction.size(). Actions from
     * position index onward have been cancelled and can still be restored.
     */
    private int index = 0;
    private final List<Action> listAction = new ArrayList<>();

    /**
     * Constructeur
     *
     * @param document   Le document
     * @param client     Le client de dessin
     * @param themeData  Les données du document
     */
    public Restore(Document document, JPanel client, DocumentData themeData) {
        this.document = document;
        this.client = client;
        this.themeData = themeData;
    }

    /**
     * Allows to add An Action to the List of the Actions
     *
     * @return An action
     */
    public Action addAction() {
        Action action = null;

        // Starting a new action after one or more cancels drops every cancelled action from the
        // tail, so they can no longer be restored.
        if (index < listAction.size()) {
            while (index < listAction.size()) {
                listAction.remove(listAction.size() - 1);
            }
            action = new Action();
            index++;
            listAction.add(action);
        } else {
            action = new Action();
            index++;
            listAction.add(action);
        }

        return action;
    }

    /**
     * Allows to cancel an Action
     *
     * @throws NotPossibleException No possible action
     */
    public void cancel() throws NotPossibleException {
        // Undoes the action at index - 1 and steps back one position. When nothing is applied, it
        // throws instead.
        if (index > 0) {
            listAction.get(index - 1).cancel(document, client, themeData);
            index--;
        } else {
            throw new NotPossibleException();
        }
    }

    /**
     * Allows to finish an action
     *
     *
     */
    public void end() {
        // Requires at least one recorded action; on an empty list get(-1) throws
        // IndexOutOfBoundsException. An empty last action is dropped and index steps back with it.
        if (listAction.get(listAction.size() - 1).isEmpty()) {
            listAction.remove(listAction.size() - 1);
            index--;
        }
    }

    /**
     * Allows to get Action Current
     *
     * @return The current action
     */
    public Action getActionCurrent() {
        Action action = null;

        // With nothing applied, a fresh action is created and counted. Otherwise this returns the
        // last applied action, which need not be the last one in the list.
        if (index == 0) {
            listAction.clear();
            action = new Action();
            index++;
            listAction.add(action);
        } else {
            action = listAction.get(index - 1);
        }

        return action;
    }

    /**
     * Allows to restore an Action
     *
     * @throws NotPossibleException No possible action
     */
    public void restore() throws NotPossibleException {
        // Advances first, so the action at the old index is the one replayed.
        if (index < listAction.size()) {
            index++;
            listAction.get(index - 1).restore(document, client, themeData);
        } else {
            throw new NotPossibleException();
        }
    }
}
