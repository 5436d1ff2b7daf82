package com.lorlatec.graphic.design.definition.hatchings;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.SplitDataGen;
import com.lorlatec.graphic.design.definition.line.DefinitionLine;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Ellipse2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractExtremityLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.thread.ThreadUtils;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.familly.IsCloseLine;
import com.library.graphic.towdim.familly.IsExtremityLine;
import com.library.graphic.towdim.list.IsCloseLineList;
import com.library.graphic.towdim.list.IsExtremityLineList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class aidant à initialiser les tables nécéssaire à la cration de la hachuration.
 * Une table se compose d'éléments (objet graphique situé dans le rectangle de définition)
 * de cercles, ellipse (complet/arc)
 * d'elements à extrémité (punlts P connecté avec des arcs A délimités de la manière suivant :
 * A1 correspond à l'arc liant P1 et P2 (pas de P0 à P-1)
 */
public class HatchingInit {

    /**
     * Traitement interne permettant de détourer un objet par la liste d'objet de splitlist.
     * le tout positionné sur un rectangle
     * @param obj object à splitter
     * @param splitlist liste d'objet qui vont spliter obj
     * @param objectsplit liste recevant les morceaux créés
     * @param rec rectange d'intersection possible (limiter les tests)
     * @throws InterruptedException interruption propre
     */
    private void splitOneObject(IsAbstractLineDesign obj, IsLineDesignList<IsAbstractLineDesign> splitlist,
            IsLineDesignList<IsAbstractLineDesign> objectsplit, Rectangle2D rec) throws InterruptedException {

        // Une liste d'objet à détourer.
        IsLineDesignList<IsAbstractLineDesign> mustsplit = new IsLineDesignList<IsAbstractLineDesign>();

        // On le décounpe si n'a pas encore été fait.
        boolean hasBeensplit = false;
        // The object seeds a work list. Each piece cut from it is pushed back in and tried again
        // against every splitter, so pieces are cut down until none of them crosses anything in
        // splitlist.
        mustsplit.add(obj);
        // index only moves on when the current entry was not cut. After a cut, the entry at the
        // same index is examined again, since removal shifts the list and the new pieces sit at
        // the end. The loop ends only once every entry left splits against no member of splitlist.
        for (int index = 0; index < mustsplit.size(); ) {
            ThreadUtils.testInterrupt();
            hasBeensplit = false;
            IsAbstractLineDesign objone = (IsAbstractLineDesign) mustsplit.get(index);

            for (int indextwo = 0; indextwo < splitlist.size(); ) {
                ThreadUtils.testInterrupt();
                IsAbstractLineDesign objtwo = splitlist.get(indextwo);

                // Splitting des deux objets restreins au rectangle rec.
                SplitDataGen spgen = objone.split(objtwo, rec, true);
                // A cut is recognised only by created pieces, so a result that holds only removals
                // counts as no cut.
                hasBeensplit = (spgen.getObjOne().getToCreate().size() > 0);
                if (hasBeensplit) {

                    // Suppression des objets splitter remplacer par les morceaux crées.
                    mustsplit.addAll(spgen.getObjOne().getToCreate());
                    mustsplit.removeAll(spgen.getObjOne().getToRemove());

                    // Ajout des part et suppression des morceaux.
                    objectsplit.addAll(spgen.getObjOne().getToCreate());
                    objectsplit.removeAll(spgen.getObjOne().getToRemove());

                    // Sortie de la boucle si l'objet courant a été détouré.
                    break;
                }
                // hasBeensplit is always false when this line is reached, because a cut leaves the
                // loop by break, so indextwo always advances here.
                indextwo = hasBeensplit ? indextwo : indextwo + 1;
            }
            index = hasBeensplit ? index : index + 1;
        }
    }

    /**
     * Remplit la liste en sortie avec les distances entre chaque élément ligne
     * et le point donné.
     * @param list la liste d'éléments dans un layer visulisable
     * @param point le point d'intérêt
     * @param allDistanceToPoint distances calculés entre le poin donné et les elements (graphiques)
     * @throws InterruptedException interruption propre
     */
    private void fillDistanceToPoint(IsElementDesignList<IsAbstractElementDesign> list, Point2D point,
            List<HatchingDistanceElementDesign> allDistanceToPoint) throws InterruptedException {

        // Concidération de chaque élément dans la liste parent.
        for (IsAbstractElementDesign element : list) {
            ThreadUtils.testInterrupt();

            // Seuls les éléments ligne sont mesurés.
            if (element instanceof IsAbstractLineDesign) {

                // La distance entre le point et l'element.
                double distance = element.distance(point);
                // Elements that are not lines get no entry. Entries are appended, so the caller's
                // list must start empty for the result to hold only this list's distances.
                HatchingDistanceElementDesign dee = new HatchingDistanceElementDesign();
                dee.setElement(element);
                dee.setDistancetoPoint(distance);
                // Ajout de dee à la liste des distance.
                allDistanceToPoint.add(dee);
            }
        }
    }

    /**
     * Extrait les objets fermés (circle, ellipse) et les éléments à extrémités.
     * @param elements liste d'element à "trier"
     * @param valueElements liste remplie des éléments à extrémités
     * @return une liste de siginature identifiable comme circles ou ellipse.
     * @throws InterruptedException interruption
     */
    private IsCloseLineList<IsCloseLine> extractAllCircleAndEllipse(
            IsElementDesignList<IsAbstractElementDesign> elements,
            IsExtremityLineList<IsExtremityLine> valueElements) throws InterruptedException {

        // La liste retour des éléments
        IsCloseLineList<IsCloseLine> liste = new IsCloseLineList<IsCloseLine>();

        // Circle and ellipse are tested first, so they go to the closed list even if they also
        // count as extremity-line designs. An element of neither kind is dropped from both
        // outputs.
        for (IsAbstractElementDesign element : elements) {
            ThreadUtils.testInterrupt();

            // Ajout des element circle/ellipse.
            if ((element instanceof Circle2DDesign) || (element instanceof Ellipse2DDesign)) {

                // Ajout des element de rempissage.
                liste.add(((IsCloseLine) (((IsAbstractLineDesign) element).getElement())));

                // Ajout des element expose en point.
            } else if (element instanceof IsAbstractExtremityLineDesign) {

                // Ajout des element de rempissage.
                valueElements.add(((IsAbstractExtremityLineDesign) element).getElement());
            }
        }
        return liste;
    }

    /**
     * Trouve les morceaux d'objet à splitter avec les autres objets.
     * @param elements la liste complète des objets à hachurer
     * @return une liste de morceau d'objet
     */
    private List<HatchingInit.SplitInfo> findHeaps(IsElementDesignList<IsAbstractElementDesign> elements) {

        List<HatchingInit.SplitInfo> listObjectSplit = new ArrayList<HatchingInit.SplitInfo>();

        // Every pair of distinct line elements is compared, so the cost grows with the square of
        // the count. Each line element gets an entry even when its split list is empty, which lets
        // init keep it whole.
        for (IsAbstractElementDesign elementOne : elements) {
            if (elementOne instanceof IsAbstractLineDesign) {
                IsAbstractLineDesign eltOne = (IsAbstractLineDesign) elementOne;

                // Création du rectangle d'intéraction de obj.
                Rectangle2D recDefOne = eltOne.getClipping();

                // Créatioin d'une structure.
                HatchingInit.SplitInfo st = new HatchingInit.SplitInfo();
                st.obj = eltOne;
                st.split = new IsLineDesignList<IsAbstractLineDesign>();

                for (IsAbstractElementDesign elementTwo : elements) {
                    if (elementTwo instanceof IsAbstractLineDesign) {
                        IsAbstractLineDesign eltTwo = (IsAbstractLineDesign) elementTwo;

                        // Création du rectangle d'intéraction de obj.
                        Rectangle2D recDefTwo = eltTwo.getClipping();

                        // Le rapport de rectangle est-il vrai ?
                        if (eltOne.equals(eltTwo) == false) {
                            // equals, not identity, excludes the element itself, so an element
                            // equal to it is not used as a splitter either. Only elements whose
                            // clipping passes isDraw against this one are kept, which limits the
                            // later split tests.
                            if (recDefOne.isDraw(recDefTwo)) {
                                st.split.add(eltTwo);
                            }
                        }
                    }
                }
                listObjectSplit.add(st);
            }
        }
        return listObjectSplit;
    }

    /**
     * Fusionne les éléments ligne des layers visibles dans un layer de sortie.
     * @param data les données de hachuration
     * @param maxlevel nombre maximum d'éléments retenus par layer (cas du point sans rectangle)
     * @param layerOut layer recevant les éléments retenus
     * @throws InterruptedException interruption propre
     */
    private void fusion(HatchingData data, int maxlevel, Layer layerOut) throws InterruptedException {

        DocumentData currentDataDocument = data.getDocumentData();

        // On concidère que le layer est valide
        Rectangle2D rectangleClipping = data.getRecClipping();

        for (Layer layer : currentDataDocument.getDocument().getLayerList()) {
            ThreadUtils.testInterrupt();
            // Only visible layers contribute.
            if (layer.isVisible()) {

                // On concidère que le layer courant est valide.
                IsElementDesignList<IsAbstractElementDesign> elements = layer.getElementList();

                Point2D point = data.getPoint();
                // Without a point nothing is added at all and layerOut stays empty, whatever the
                // clipping rectangle.
                if (point != null) {
                    List<DefinitionLine> dlLines = data.getDefinitionLines();

                    // Sans rectangle, on retient les éléments les plus proches du point.
                    if (rectangleClipping == null) {

                        // La liste des distances des éléments d'un layer au pt d'intérêt.
                        List<HatchingDistanceElementDesign> hatchsde = new ArrayList<HatchingDistanceElementDesign>();
                        fillDistanceToPoint(elements, point, hatchsde);

                        // Tri hatchsde.
                        Collections.sort(hatchsde);

                        // A cette étape, on a les bonnes valeur et on ne fait que prendre les maxlevel.
                        for (int index = 0, size = 0; (index < hatchsde.size()) && (size < maxlevel); ) {
                            // index scans the sorted distances while size counts only kept
                            // elements, so an element whose definition line was not requested
                            // costs no slot. Up to maxlevel are kept per layer, and none if
                            // maxlevel is 0 or less.
                            ThreadUtils.testInterrupt();

                            IsAbstractElementDesign element = hatchsde.get(index).getElement();
                            if (element instanceof IsAbstractLineDesign) {
                                IsAbstractLineDesign line = (IsAbstractLineDesign) element;

                                // Ajout si la définition de ligne est demandée.
                                if (dlLines.contains(line.getDefinitionLine())) {
                                    layerOut.addElement(line);
                                    size++;
                                }
                            }
                            index++;
                        }
                    } else {

                        // Avec rectangle, on retient les éléments qui le croisent.
                        for (IsAbstractElementDesign element : elements) {
                            if (element instanceof IsAbstractLineDesign) {
                                IsAbstractLineDesign line = (IsAbstractLineDesign) element;
                                DefinitionLine dfpl = line.getDefinitionLine();
                                // With a rectangle there is no maxlevel limit: every requested
                                // line whose clipping passes isDraw against it is kept.
                                if (rectangleClipping.isDraw(line.getClipping()) && dlLines.contains(dfpl)) {
                                    layerOut.addElement(line);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Initailise la liste d'element.
     * Charge la liste des vairables "elements", et "allCircle".
     * @param dataHatch le document et le point de formalisation
     * @param maxlevel nevele max
     * @return vrai si maxlevel dépasse le nombre maximum d'éléments par layer du document
     * @throws InterruptedException interruption propre
     */
    public boolean init(HatchingData dataHatch, int maxlevel) throws InterruptedException {

        DocumentData currentDataDocument = dataHatch.getDocumentData();

        // On concidère que le layer est valide
        Rectangle2D rectangleClipping = dataHatch.getRecClipping();

        // Détermine si maxlevel dépasse le maximum d'éléments par layer.
        boolean invalide = (maxlevel > currentDataDocument.getDocument().getLayerMaxElements());

        // Le document qui comporte tous les elements du layer.
        Layer layerAll = new Layer();

        // Fusion tout les layer et les stockent dans un layer temporaire.
        fusion(dataHatch, maxlevel, layerAll);

        // Création du rectangle de restriction.
        Rectangle2D rec = currentDataDocument.getVisuParam().getDocumentDefinition().getRectangleDefinition();

        // Ajout de tous les éléments contenu dans le rectangle.
        IsElementDesignList<IsAbstractElementDesign> elements = layerAll.getElementList();

        /* Si le point visé existe, on supprime les éléments qui sont les plus loins
         * Il ne reste à la fin de la boucle suivante, que les éléments les plus proches.
         */
        Point2D point = dataHatch.getPoint();
        // fusion keeps up to maxlevel per layer, so several layers can leave more than that; this
        // step keeps maxlevel overall. Example: three visible layers with maxlevel 5 give up to 15
        // elements, trimmed here to the 5 nearest.
        if (point != null && rectangleClipping == null) {

            // La liste des distances des éléments d'un layer au pt d'intérêt.
            List<HatchingDistanceElementDesign> hatchsde = new ArrayList<HatchingDistanceElementDesign>();
            fillDistanceToPoint(elements, point, hatchsde);

            // Tri hatchsde.
            Collections.sort(hatchsde);
            // The distances are computed from elements before it is cleared. The sorted entries
            // hold the elements, so refilling from them puts the nearest first.
            elements.clear();
            for (int index = 0; (index < hatchsde.size()) && (index < maxlevel); index++) {
                ThreadUtils.testInterrupt();
                elements.add(hatchsde.get(index).getElement());
            }
        }
        // Splitters are searched only among the kept elements, so a trimmed element neither gets
        // cut nor cuts others.
        List<HatchingInit.SplitInfo> objectsplit = findHeaps(elements);

        // La liste d'element non overlapping.
        IsElementDesignList<IsAbstractElementDesign> listNonCrossinged = new IsElementDesignList<IsAbstractElementDesign>();

        // Extraction et split des élments copier dans une liste.
        for (HatchingInit.SplitInfo st : objectsplit) {
            // Cuts are limited to the document definition rectangle rec, not to the clipping
            // rectangle of dataHatch.
            ThreadUtils.testInterrupt();

            // Liste des segments obtenue par cassage de segment.
            IsLineDesignList<IsAbstractLineDesign> foundListNonOverlapping = new IsLineDesignList<IsAbstractLineDesign>();

            // Cassage.
            splitOneObject(st.obj, st.split, foundListNonOverlapping, rec);

            // Les morceaux remplacent l'objet s'il a été découpé.
            if (foundListNonOverlapping.size() > 0) {
                // A cut object is replaced by its final pieces only. An uncut one, including one
                // that had no splitter, is kept whole.
                listNonCrossinged.addAll(foundListNonOverlapping);
            } else {
                listNonCrossinged.add(st.obj);
            }
        }

        // On enrichi allCircle et la liste des éléments à extrémités.
        IsExtremityLineList<IsExtremityLine> elementsLn = new IsExtremityLineList<IsExtremityLine>();
        // Classification runs on the cut results, so the closed curves and extremity lines handed
        // to dataHatch are pieces, not the original objects.
        IsCloseLineList<IsCloseLine> allCircle = extractAllCircleAndEllipse(listNonCrossinged, elementsLn);
        dataHatch.setAllCircle(allCircle);
        dataHatch.setElements(elementsLn);
        // The flag is only reported: the whole computation has already run with the given maxlevel
        // even when it exceeds the document's per-layer maximum.
        return invalide;
    }

    /**
     * Recoupe globale.
     */
    private class SplitInfo {

        /**
         * object à spliter.
         */
        public IsAbstractLineDesign obj = null;
        /**
         * liste d'element le spliatant.
         */
        public IsLineDesignList<IsAbstractLineDesign> split = null;
    }
}
