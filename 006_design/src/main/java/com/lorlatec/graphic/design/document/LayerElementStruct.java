/*
 * Keeps a document's graphic elements split by concrete type into seventeen search lists, one per
 * field, and offers one merged, sorted view across all of them. Single adds and removals pick the
 * target list with an ordered chain of instanceof tests. Batch adds and removals first sort the
 * input into one buffer per type, then build one thread per list and hand all of them to
 * ThreadUtils.treatThread. Ranks are compared across lists: getValuesDichotomySearch merges and
 * sorts every entry, and renum rewrites the ranks into a compact sequence after removals and after
 * top and down. Batch removal also detaches line elements from a point list the caller supplies
 * and drops points that no longer hold any element.
 */
package com.lorlatec.graphic.design.document;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.dimension.DimensionComparatorSize;
import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.ArcEllipse2DDesign;
import com.lorlatec.graphic.design.element.Around2DDesign;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.ElementDraw2DDesign;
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
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.thread.ThreadUtils;

import fr.zalrolor.point.Point2D;
import fr.zalrolor.resolve.DichotomySearch;
import fr.zalrolor.resolve.ListDichotomySearch;
import fr.zalrolor.resolve.ValueDichotomySearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Liste des calques associés au document :</p>
 *<ul>
 *<li>Conteneur des IsElementList de calques</li>
 *</ul>
 */
public class LayerElementStruct  {

    /**
     * ListDichotomySearch de ArcCircle2D.
     */
    private final ListDichotomySearch<ArcCircle2DDesign> arcCircleList = new ListDichotomySearch<ArcCircle2DDesign>();

    /**
     * ListDichotomySearch de ArcEllipse2D.
     */
    private final ListDichotomySearch<ArcEllipse2DDesign> arcEllipseList = new ListDichotomySearch<ArcEllipse2DDesign>();

    /**
     * ListDichotomySearch de Around2D.
     */
    private final ListDichotomySearch<Around2DDesign> around2DList = new ListDichotomySearch<Around2DDesign>();

    /**
     * ListDichotomySearch de Array2D.
     */
    private final ListDichotomySearch<Array2DDesign> array2DList = new ListDichotomySearch<Array2DDesign>();

    /**
     * ListDichotomySearch de Circle2D.
     */
    private final ListDichotomySearch<Circle2DDesign> circleList = new ListDichotomySearch<Circle2DDesign>();

    /**
     * ListDichotomySearch de Dimension2D.
     */
    private final ListDichotomySearch<Dimension> dimension2DList = new ListDichotomySearch<Dimension>();

    /**
     * ListDichotomySearch de ElementDraw2D.
     */
    private final ListDichotomySearch<ElementDraw2DDesign> elementDraw2DList = new ListDichotomySearch<ElementDraw2DDesign>();

    /**
     * ListDichotomySearch de Ellipse2D.
     */
    private final ListDichotomySearch<Ellipse2DDesign> ellipseList = new ListDichotomySearch<Ellipse2DDesign>();

    /**
     * ListDichotomySearch de Fill2D.
     */
    private final ListDichotomySearch<Fill2DDesign> fill2DList = new ListDichotomySearch<Fill2DDesign>();

    /**
     * ListDichotomySearch de Group2D.
     */
    private final ListDichotomySearch<GroupElement2DDesign> group2DList = new ListDichotomySearch<GroupElement2DDesign>();

    /**
     * ListDichotomySearch de HalfStraightLine2D.
     */
    private final ListDichotomySearch<HalfStraightLine2DDesign> halfStraightLineList =
            new ListDichotomySearch<HalfStraightLine2DDesign>();

    /**
     * ListDichotomySearch de Hatching2D.
     */
    private final ListDichotomySearch<FillHatching2DDesign> hatching2DList = new ListDichotomySearch<FillHatching2DDesign>();

    /**
     * ListDichotomySearch de Image2D.
     */
    private final ListDichotomySearch<Image2DDesign> image2DList = new ListDichotomySearch<Image2DDesign>();

    /**
     * ListDichotomySearch de Math2D.
     */
    private final ListDichotomySearch<MathLatex2DDesign> math2DList = new ListDichotomySearch<MathLatex2DDesign>();

    /**
     * ListDichotomySearch de Segment2D.
     */
    private final ListDichotomySearch<Segment2DDesign> segmentList =
            new ListDichotomySearch<Segment2DDesign>();

    /**
     * ListDichotomySearch de StraightLine2D.
     */
    private final ListDichotomySearch<StraightLine2DDesign> straightLineList =
            new ListDichotomySearch<StraightLine2DDesign>();

    /**
     * ListDichotomySearch de Text2D.
     */
    private final ListDichotomySearch<Text2DDesign> text2DList = new ListDichotomySearch<Text2DDesign>();

    /**
     * Constructeur de la classe <b>LayerElementStruct</b>.<br>
     */
    public LayerElementStruct() {
    }

    /**
     * Ajoute des éléments dans le conteneur.</br>
     * Dans le cas des DichotomySearch, il faut vérifier si par hasard les éléments cherchés ne sont pas deja présent dans la liste.</br>
     * Dans le cas des autres élements, il ne peuvent être vide.
     * @param rank
     * @param element
     * @param layer
     * @param documentData
     * 
     * @return boolean
     * 			true si l'objet a ete ajoute a ListDichitomySearch.
     */
    public boolean add(final int rank, final IsAbstractElementDesign element,
            final Layer layer, final DocumentData documentData) {
        // result stays false when the element matches none of the seventeen types, so an unknown
        // type is ignored and the caller gets false; otherwise it carries the target list's own
        // add result. The rank comes from the caller, not from the element's getRank.
        boolean result = false;
        // The tests run in this order and the first match wins, so a class that passes two tests
        // lands only in the earlier list; addList, removeList and replaceRemove use the same
        // order, which keeps an element going into and out of the same list.
        if (element instanceof Segment2DDesign) {
            final Segment2DDesign segment = (Segment2DDesign) element;
            result = this.segmentList.add(rank, segment);
        } else if (element instanceof ArcCircle2DDesign) {
            final ArcCircle2DDesign arc = (ArcCircle2DDesign) element;
            result = this.arcCircleList.add(rank, arc);
        } else if (element instanceof ArcEllipse2DDesign) {
            final ArcEllipse2DDesign arc = (ArcEllipse2DDesign) element;
            result = this.arcEllipseList.add(rank, arc);
        } else if (element instanceof Circle2DDesign) {
            final Circle2DDesign segment = (Circle2DDesign) element;
            result = this.circleList.add(rank, segment);
        } else if (element instanceof Ellipse2DDesign) {
            final Ellipse2DDesign arc = (Ellipse2DDesign) element;
            result = this.ellipseList.add(rank, arc);
        } else if (element instanceof StraightLine2DDesign) {
            final StraightLine2DDesign segment = (StraightLine2DDesign) element;
            result = this.straightLineList.add(rank, segment);
        } else if (element instanceof HalfStraightLine2DDesign) {
            final HalfStraightLine2DDesign segment = (HalfStraightLine2DDesign) element;
            result = this.halfStraightLineList.add(rank, segment);
        } else if (element instanceof Text2DDesign) {
            final Text2DDesign txt = (Text2DDesign) element;
            result = this.text2DList.add(rank, txt);
        } else if (element instanceof FillHatching2DDesign) {
            // Hatchings are tested before plain fills, so a type that passes both tests is stored
            // with the hatchings.
            final FillHatching2DDesign hatching = (FillHatching2DDesign) element;
            result = this.hatching2DList.add(rank, hatching);
        } else if (element instanceof Fill2DDesign) {
            final Fill2DDesign fill = (Fill2DDesign) element;

            result = this.fill2DList.add(rank, fill);
        } else if (element instanceof Dimension) {
            final Dimension dimension = (Dimension) element;
            // Dimensions stored here are the ones getDimensionList later reorders by size.
            result = this.dimension2DList.add(rank, dimension);
        }
        else if (element instanceof GroupElement2DDesign) {
            final GroupElement2DDesign group = (GroupElement2DDesign) element;
            result = this.group2DList.add(rank, group);
        } else if (element instanceof MathLatex2DDesign) {
            final MathLatex2DDesign element2d = (MathLatex2DDesign) element;
            result = this.math2DList.add(rank, element2d);
        } else if (element instanceof Array2DDesign) {
            final Array2DDesign element2d = (Array2DDesign) element;
            result = this.array2DList.add(rank, element2d);
        } else if (element instanceof ElementDraw2DDesign) {
            final ElementDraw2DDesign element2d = (ElementDraw2DDesign) element;
            result = this.elementDraw2DList.add(rank, element2d);
        } else if (element instanceof Image2DDesign) {
            final Image2DDesign image = (Image2DDesign) element;
            result = this.image2DList.add(rank, image);
        } else if (element instanceof Around2DDesign) {
            final Around2DDesign around2d = (Around2DDesign) element;
            result = this.around2DList.add(rank, around2d);
        }
        // Reports only the outcome of the single list that was chosen; no renumbering happens
        // here.
        return result;
    }

    /**
     * Ajoute une liste d'objet dans le conteneur.</br>
     *
     *@param liste
     *           List de EntityDraw2D, la liste de tous les objets.
     *
     * @return boolean
     * 			true si la liste a ete ajoute a ListDichitomySearch.
     */
    public boolean addList(final List<IsAbstractElementDesign> liste) {
        // The try exists only for the InterruptedException that ThreadUtils.treatThread can throw;
        // the sorting into buffers throws none.
        try {
            // One buffer per target list collects its share of the batch, so that each list is
            // filled by a single thread.
            IsElementDesignList<Segment2DDesign> listAddSegment = new IsElementDesignList<Segment2DDesign>();
            IsElementDesignList<ArcCircle2DDesign> listAddArcCircle = new IsElementDesignList<ArcCircle2DDesign>();
            IsElementDesignList<ArcEllipse2DDesign> listAddArcEllipse = new IsElementDesignList<ArcEllipse2DDesign>();
            IsElementDesignList<Circle2DDesign> listAddCircle = new IsElementDesignList<Circle2DDesign>();
            IsElementDesignList<Ellipse2DDesign> listAddElipse = new IsElementDesignList<Ellipse2DDesign>();
            IsElementDesignList<StraightLine2DDesign> listAddStraight = new IsElementDesignList<StraightLine2DDesign>();
            IsElementDesignList<HalfStraightLine2DDesign> listAddHalfStraight = new IsElementDesignList<HalfStraightLine2DDesign>();
            IsElementDesignList<Text2DDesign> listAddText = new IsElementDesignList<Text2DDesign>();
            IsElementDesignList<FillHatching2DDesign> listAddHatching = new IsElementDesignList<FillHatching2DDesign>();
            IsElementDesignList<Fill2DDesign> listAddFill = new IsElementDesignList<Fill2DDesign>();
            IsElementDesignList<Dimension> listAddDimension = new IsElementDesignList<Dimension>();
            IsElementDesignList<GroupElement2DDesign> listAddGroup2D = new IsElementDesignList<GroupElement2DDesign>();
            IsElementDesignList<MathLatex2DDesign> listAddMath2D = new IsElementDesignList<MathLatex2DDesign>();
            IsElementDesignList<Array2DDesign> listAddArray2D = new IsElementDesignList<Array2DDesign>();
            IsElementDesignList<ElementDraw2DDesign> listAddElementDraw2D = new IsElementDesignList<ElementDraw2DDesign>();
            IsElementDesignList<Image2DDesign> listAddImage2D = new IsElementDesignList<Image2DDesign>();
            IsElementDesignList<Around2DDesign> listAddAround2D = new IsElementDesignList<Around2DDesign>();

            // Same dispatch order as add. Elements of no known type, and null entries (which fail
            // every instanceof), are dropped without notice.
            for (IsAbstractElementDesign entity2d : liste) {
                if (entity2d instanceof Segment2DDesign) {
                    listAddSegment.add((Segment2DDesign) entity2d);
                } else if (entity2d instanceof ArcCircle2DDesign) {
                    listAddArcCircle.add((ArcCircle2DDesign) entity2d);
                } else if (entity2d instanceof ArcEllipse2DDesign) {
                    listAddArcEllipse.add((ArcEllipse2DDesign) entity2d);
                } else if (entity2d instanceof Circle2DDesign) {
                    listAddCircle.add((Circle2DDesign) entity2d);
                } else if (entity2d instanceof Ellipse2DDesign) {
                    listAddElipse.add((Ellipse2DDesign) entity2d);
                } else if (entity2d instanceof StraightLine2DDesign) {
                    listAddStraight.add((StraightLine2DDesign) entity2d);
                } else if (entity2d instanceof HalfStraightLine2DDesign) {
                    listAddHalfStraight.add((HalfStraightLine2DDesign) entity2d);
                } else if (entity2d instanceof Text2DDesign) {
                    listAddText.add((Text2DDesign) entity2d);
                } else if (entity2d instanceof FillHatching2DDesign) {
                    listAddHatching.add((FillHatching2DDesign) entity2d);
                } else if (entity2d instanceof Fill2DDesign) {
                    listAddFill.add((Fill2DDesign) entity2d);
                } else if (entity2d instanceof Dimension) {
                    listAddDimension.add((Dimension) entity2d);
                } else if (entity2d instanceof GroupElement2DDesign) {
                    listAddGroup2D.add((GroupElement2DDesign) entity2d);
                } else if (entity2d instanceof MathLatex2DDesign) {
                    listAddMath2D.add((MathLatex2DDesign) entity2d);
                } else if (entity2d instanceof Array2DDesign) {
                    listAddArray2D.add((Array2DDesign) entity2d);
                } else if (entity2d instanceof ElementDraw2DDesign) {
                    listAddElementDraw2D.add((ElementDraw2DDesign) entity2d);
                } else if (entity2d instanceof Image2DDesign) {
                    listAddImage2D.add((Image2DDesign) entity2d);
                } else if (entity2d instanceof Around2DDesign) {
                    listAddAround2D.add((Around2DDesign) entity2d);
                }
            }

            // Each treatAdd call only builds a Thread bound to one buffer and its own target list;
            // no element is added until the thread runs. Because every thread writes a different
            // list, no two threads write the same target list.
            Thread tSegment = treatAdd(listAddSegment, this.segmentList);
            Thread tArcCircle = treatAdd(listAddArcCircle, this.arcCircleList);
            Thread tArcEllipse = treatAdd(listAddArcEllipse, this.arcEllipseList);
            Thread tCircle = treatAdd(listAddCircle, this.circleList);
            Thread tEllipse = treatAdd(listAddElipse, this.ellipseList);
            Thread tStraightLine = treatAdd(listAddStraight, this.straightLineList);
            Thread tHalfStraightLine = treatAdd(listAddHalfStraight, this.halfStraightLineList);
            Thread tText = treatAdd(listAddText, this.text2DList);
            Thread tHatching = treatAdd(listAddHatching, this.hatching2DList);
            Thread tFill = treatAdd(listAddFill, this.fill2DList);
            Thread tDimension = treatAdd(listAddDimension, this.dimension2DList);
            Thread tGroup = treatAdd(listAddGroup2D, this.group2DList);
            Thread tMath = treatAdd(listAddMath2D, this.math2DList);
            Thread tArray = treatAdd(listAddArray2D, this.array2DList);
            Thread tElementDraw = treatAdd(listAddElementDraw2D, this.elementDraw2DList);
            Thread tImage = treatAdd(listAddImage2D, this.image2DList);
            Thread tAround = treatAdd(listAddAround2D, this.around2DList);

            // All seventeen threads are gathered, including those whose buffer is empty, which
            // return at once when run.
            List<Thread> listThread = new ArrayList<Thread>();
            listThread.add(tSegment);
            listThread.add(tArcCircle);
            listThread.add(tArcEllipse);
            listThread.add(tCircle);
            listThread.add(tEllipse);
            listThread.add(tStraightLine);
            listThread.add(tHalfStraightLine);
            listThread.add(tText);
            listThread.add(tHatching);
            listThread.add(tFill);
            listThread.add(tDimension);
            listThread.add(tGroup);
            listThread.add(tMath);
            listThread.add(tArray);
            listThread.add(tElementDraw);
            listThread.add(tImage);
            listThread.add(tAround);
            // The whole thread list goes to treatThread with the limit ThreadUtils.NBR_THREAD.
            // Unlike removeList, no renum follows, so added elements keep the ranks they carried.
            ThreadUtils.treatThread(listThread, ThreadUtils.NBR_THREAD);


        } catch (InterruptedException e) {
            // On interruption the stack trace is printed and the method still reaches return true,
            // so the result is true whether or not the batch completed.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Permet de vide le conteneur.
     */
    public void clear() {
        // Only the seventeen lists are emptied; no other object, such as a point list passed to
        // removeList, is changed.
        this.arcCircleList.clear();
        this.arcEllipseList.clear();
        this.around2DList.clear();
        this.array2DList.clear();
        this.circleList.clear();
        this.dimension2DList.clear();
        this.elementDraw2DList.clear();
        this.ellipseList.clear();
        this.fill2DList.clear();
        this.group2DList.clear();
        this.halfStraightLineList.clear();
        this.hatching2DList.clear();
        this.image2DList.clear();
        this.math2DList.clear();
        this.segmentList.clear();
        this.straightLineList.clear();
        this.text2DList.clear();
    }

    /**
     * Descendre dans la pile la(les) classe(s) sélectionnée(s).
     * @param elementList
     * */
    public void down(final IsSelectedLineDesignList<IsInterfaceSelectedDesign> elementList) {
    	// Step one of three: every selected element's entry is set to rank 0, the bottom of the
    	// stack. The entry is found by a scan over all lists in getValueDichitomySearch.
    	for (final IsInterfaceSelectedDesign elementModel : elementList) {
    		final ValueDichotomySearch<? extends DichotomySearch> valueDichotomySearch =
    				getValueDichitomySearch(elementModel);
    		valueDichotomySearch.setRank(Integer.valueOf(0));
    	}
    	// Step two: shift raises by one the rank of every element that is not selected, so one
    	// that also had rank 0 moves to 1 and stays above the selection.
    	shift(elementList);
    	// Step three compacts the ranks. Example: A=0, B=1, C=2 with C selected gives C=0 after
    	// step one, A=1 and B=2 after step two; renum then leaves 0, 1 and 2, with C lowest.
    	renum();
    }

    /**
     * Retourne la liste des tableaux.
     *
     *@return List de Array2D
     */
    public List<Array2DDesign> getArrayList() {
        // Returned as the list gives it; no extra sort is applied, unlike the dimensions.
        return this.array2DList.getValues();
    }


    /**
     * Retourne la liste des côtes.
     *
     * @return List de Dimension2D
     */
    public List<Dimension> getDimensionList() {
        // Dimensions come back ordered by DimensionComparatorSize rather than by rank; the sort is
        // applied in place to the list returned by getValues.
        final List<Dimension> listColor = this.dimension2DList.getValues();
        Collections.sort(listColor, new DimensionComparatorSize());
        return listColor;
    }

    /**
     * Retourne la liste des hachures.
     *
     * @return List de Hatching2D
     */
    public List<FillHatching2DDesign> getHatchingList() {
        // No extra sort is applied here, so the order is whatever the hatching list gives.
        return this.hatching2DList.getValues();
    }

    /**
     * Indique le rang maximum des elements graphiques du document.
     *
     * @return int le rang maximum
     */
    public int getRankMax() {
        // Starting at 0 sets a floor: with every list empty, or holding only negative maxima, the
        // result is 0. Each getRankMax reads the maximum the list already holds; nothing is
        // rescanned here.
        int rankReturn = 0;
        final int rankSegment = this.segmentList.getRankMax();
        final int rankArcCircle = this.arcCircleList.getRankMax();
        final int rankArcEllipse = this.arcEllipseList.getRankMax();
        final int rankCircle = this.circleList.getRankMax();
        final int rankEllipse = this.ellipseList.getRankMax();
        final int rankStraightLine = this.straightLineList.getRankMax();
        final int rankHalfStraightLine = this.halfStraightLineList.getRankMax();
        final int rankText = this.text2DList.getRankMax();
        final int rankHatching = this.hatching2DList.getRankMax();
        final int rankFill = this.fill2DList.getRankMax();
        final int rankDimension = this.dimension2DList.getRankMax();
        final int rankGroup = this.group2DList.getRankMax();
        final int rankMath = this.math2DList.getRankMax();
        final int rankArray = this.array2DList.getRankMax();
        final int rankElementDraw = this.elementDraw2DList.getRankMax();
        final int rankImage = this.image2DList.getRankMax();
        final int rankAround = this.around2DList.getRankMax();

        // The maximum is folded in one list at a time. Example: segments at 3, texts at 7 and all
        // others at 0 give 7.
        rankReturn = Math.max(rankReturn, rankSegment);
        rankReturn = Math.max(rankReturn, rankArcCircle);
        rankReturn = Math.max(rankReturn, rankArcEllipse);
        rankReturn = Math.max(rankReturn, rankCircle);
        rankReturn = Math.max(rankReturn, rankEllipse);
        rankReturn = Math.max(rankReturn, rankStraightLine);
        rankReturn = Math.max(rankReturn, rankHalfStraightLine);
        rankReturn = Math.max(rankReturn, rankText);
        rankReturn = Math.max(rankReturn, rankHatching);
        rankReturn = Math.max(rankReturn, rankFill);
        rankReturn = Math.max(rankReturn, rankDimension);
        rankReturn = Math.max(rankReturn, rankGroup);
        rankReturn = Math.max(rankReturn, rankMath);
        rankReturn = Math.max(rankReturn, rankArray);
        rankReturn = Math.max(rankReturn, rankElementDraw);
        rankReturn = Math.max(rankReturn, rankImage);
        rankReturn = Math.max(rankReturn, rankAround);
        // top adds one to this value to place the selection above every element.
        return rankReturn;
    }

    /**
     * Indique les elements graphiques du document.
     *
     * @return List de T
     */
    public IsElementDesignList<IsAbstractElementDesign> getValues() {
        // Entries from every list go into one list so that ranks can be compared across element
        // types.
        final List<ValueDichotomySearch<? extends DichotomySearch>> listValueDichotomySearch =
                new ArrayList<ValueDichotomySearch<? extends DichotomySearch>>();
        final IsElementDesignList<IsAbstractElementDesign> resultList = new IsElementDesignList<IsAbstractElementDesign>();
        listValueDichotomySearch.addAll(this.segmentList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.arcCircleList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.arcEllipseList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.circleList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.ellipseList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.straightLineList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.halfStraightLineList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.text2DList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.hatching2DList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.fill2DList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.dimension2DList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.group2DList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.math2DList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.array2DList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.elementDraw2DList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.image2DList.getValuesDichotomySearch());
        listValueDichotomySearch.addAll(this.around2DList.getValuesDichotomySearch());
        // Sorted by the natural ordering of ValueDichotomySearch; the result list keeps this
        // order.
        Collections.sort(listValueDichotomySearch);
        for (final ValueDichotomySearch<? extends DichotomySearch> valueDichotomySearch : listValueDichotomySearch) {
            final DichotomySearch dichotomySearch = valueDichotomySearch.getValue();
            // Entries whose value is not an IsAbstractElementDesign are skipped, so the result can
            // be shorter than the merged entry list.
            if (dichotomySearch instanceof IsAbstractElementDesign) {
                resultList.add((IsAbstractElementDesign) dichotomySearch);
            }
        }
        return resultList;
    }

    /**
     * Indique si la ListDichtomySearch a été troncature.
     *
     * @return boolean
     * @param element
     *           IsAbstractElementDesign, l'élément graphique
     */
    public boolean remove(final IsAbstractElementDesign element) {
        // replaceRemove only drops the element from its own list; renum then closes the gap in the
        // numbering. Example: ranks 0, 1 and 2, removing rank 1, leave 0 and 2, which renum turns
        // into 0 and 1.
        final boolean result = replaceRemove(element);
        renum();
        // Returns the list's removal result; renum runs either way. Unlike removeList, no point
        // list is updated and the stored maxima are not recomputed.
        return result;
    }


    /**
     * Supprime des éléments dans le conteneur.</br>
     * Dans le cas des DichotomySearch, il faut vérifier si par hasard les éléments cherchés ne sont pas deja présent dans la liste.</br>
     * Dans le cas des autres élements, il ne peuvent être vide.
     *
     * @param liste
     * 			List de IsAbstractElementModel, les liste des objets graphique à supprimer.
     * @param ptListDes
     * 			ListDichotomySearch, la liste des points associes aux elements.
     *
     * @return boolean
     * 		true si la liste a ete supprimer de ListDichitomySearch.
     */
    public boolean removeList(final IsElementDesignList<? extends IsAbstractElementDesign> liste,
            final ListDichotomySearch<Point2DDesign> ptListDes) {
        // The try exists for the InterruptedException from treatThread and from processRankMax.
        try {
            // One buffer per target list collects the elements of that type to delete.
            IsElementDesignList<Segment2DDesign> listDeleteSegment = new IsElementDesignList<Segment2DDesign>();
            IsElementDesignList<ArcCircle2DDesign> listDeleteArcCircle = new IsElementDesignList<ArcCircle2DDesign>();
            IsElementDesignList<ArcEllipse2DDesign> listDeleteArcEllipse = new IsElementDesignList<ArcEllipse2DDesign>();
            IsElementDesignList<Circle2DDesign> listDeleteCircle = new IsElementDesignList<Circle2DDesign>();
            IsElementDesignList<Ellipse2DDesign> listDeleteElipse = new IsElementDesignList<Ellipse2DDesign>();
            IsElementDesignList<StraightLine2DDesign> listDeleteStraight = new IsElementDesignList<StraightLine2DDesign>();
            IsElementDesignList<HalfStraightLine2DDesign> listDeleteHalfStraight = new IsElementDesignList<HalfStraightLine2DDesign>();
            IsElementDesignList<Text2DDesign> listDeleteText = new IsElementDesignList<Text2DDesign>();
            IsElementDesignList<FillHatching2DDesign> listDeleteHatching = new IsElementDesignList<FillHatching2DDesign>();
            IsElementDesignList<Fill2DDesign> listDeleteFill = new IsElementDesignList<Fill2DDesign>();
            IsElementDesignList<Dimension> listDeleteDimension = new IsElementDesignList<Dimension>();
            IsElementDesignList<GroupElement2DDesign> listDeleteGroup = new IsElementDesignList<GroupElement2DDesign>();
            IsElementDesignList<MathLatex2DDesign> listDeleteMath = new IsElementDesignList<MathLatex2DDesign>();
            IsElementDesignList<Array2DDesign> listDeleteArray = new IsElementDesignList<Array2DDesign>();
            IsElementDesignList<ElementDraw2DDesign> listDeleteElementDraw = new IsElementDesignList<ElementDraw2DDesign>();
            IsElementDesignList<Image2DDesign> listDeleteImage = new IsElementDesignList<Image2DDesign>();
            IsElementDesignList<Around2DDesign> listDeleteAround = new IsElementDesignList<Around2DDesign>();

            // Same dispatch order as add, so each element is removed from the list it was added
            // to; unknown types and null entries are dropped.
            for (IsAbstractElementDesign entity2d : liste) {
                if (entity2d instanceof Segment2DDesign) {
                    listDeleteSegment.add((Segment2DDesign) entity2d);
                } else if (entity2d instanceof ArcCircle2DDesign) {
                    listDeleteArcCircle.add((ArcCircle2DDesign) entity2d);
                } else if (entity2d instanceof ArcEllipse2DDesign) {
                    listDeleteArcEllipse.add((ArcEllipse2DDesign) entity2d);
                } else if (entity2d instanceof Circle2DDesign) {
                    listDeleteCircle.add((Circle2DDesign) entity2d);
                } else if (entity2d instanceof Ellipse2DDesign) {
                    listDeleteElipse.add((Ellipse2DDesign) entity2d);
                } else if (entity2d instanceof StraightLine2DDesign) {
                    listDeleteStraight.add((StraightLine2DDesign) entity2d);
                } else if (entity2d instanceof HalfStraightLine2DDesign) {
                    listDeleteHalfStraight.add((HalfStraightLine2DDesign) entity2d);
                } else if (entity2d instanceof Text2DDesign) {
                    listDeleteText.add((Text2DDesign) entity2d);
                } else if (entity2d instanceof FillHatching2DDesign) {
                    listDeleteHatching.add((FillHatching2DDesign) entity2d);
                } else if (entity2d instanceof Fill2DDesign) {
                    listDeleteFill.add((Fill2DDesign) entity2d);
                } else if (entity2d instanceof Dimension) {
                    listDeleteDimension.add((Dimension) entity2d);
                } else if (entity2d instanceof GroupElement2DDesign) {
                    listDeleteGroup.add((GroupElement2DDesign) entity2d);
                } else if (entity2d instanceof MathLatex2DDesign) {
                    listDeleteMath.add((MathLatex2DDesign) entity2d);
                } else if (entity2d instanceof Array2DDesign) {
                    listDeleteArray.add((Array2DDesign) entity2d);
                } else if (entity2d instanceof ElementDraw2DDesign) {
                    listDeleteElementDraw.add((ElementDraw2DDesign) entity2d);
                } else if (entity2d instanceof Image2DDesign) {
                    listDeleteImage.add((Image2DDesign) entity2d);
                } else if (entity2d instanceof Around2DDesign) {
                    listDeleteAround.add((Around2DDesign) entity2d);
                }
            }

            // Each removal thread gets its own buffer and its own target list, but all of them
            // receive the same ptListDes, in which they detach line elements from their points.
            Thread tSegment = treatRemove(listDeleteSegment, this.segmentList, ptListDes);
            Thread tArcCircle = treatRemove(listDeleteArcCircle, this.arcCircleList, ptListDes);
            Thread tArcEllipse = treatRemove(listDeleteArcEllipse, this.arcEllipseList, ptListDes);
            Thread tCircle = treatRemove(listDeleteCircle, this.circleList, ptListDes);
            Thread tEllipse = treatRemove(listDeleteElipse, this.ellipseList, ptListDes);
            Thread tStraightLine = treatRemove(listDeleteStraight, this.straightLineList, ptListDes);
            Thread tHalfStraightLine = treatRemove(listDeleteHalfStraight, this.halfStraightLineList, ptListDes);
            Thread tText = treatRemove(listDeleteText, this.text2DList, ptListDes);
            Thread tHatching = treatRemove(listDeleteHatching, this.hatching2DList, ptListDes);
            Thread tFill = treatRemove(listDeleteFill, this.fill2DList, ptListDes);
            Thread tDimension = treatRemove(listDeleteDimension, this.dimension2DList, ptListDes);
            Thread tGroup = treatRemove(listDeleteGroup, this.group2DList, ptListDes);
            Thread tMath = treatRemove(listDeleteMath, this.math2DList, ptListDes);
            Thread tArray = treatRemove(listDeleteArray, this.array2DList, ptListDes);
            Thread tElementDraw = treatRemove(listDeleteElementDraw, this.elementDraw2DList, ptListDes);
            Thread tImage = treatRemove(listDeleteImage, this.image2DList, ptListDes);
            Thread tAround = treatRemove(listDeleteAround, this.around2DList, ptListDes);

            // All seventeen threads are gathered, including those with an empty buffer, which
            // return at once when run.
            List<Thread> listThread = new ArrayList<Thread>();
            listThread.add(tSegment);
            listThread.add(tArcCircle);
            listThread.add(tArcEllipse);
            listThread.add(tCircle);
            listThread.add(tEllipse);
            listThread.add(tStraightLine);
            listThread.add(tHalfStraightLine);
            listThread.add(tText);
            listThread.add(tHatching);
            listThread.add(tFill);
            listThread.add(tDimension);
            listThread.add(tGroup);
            listThread.add(tMath);
            listThread.add(tArray);
            listThread.add(tElementDraw);
            listThread.add(tImage);
            listThread.add(tAround);
            // renum and processRankMax below run only if this call returns normally.
            ThreadUtils.treatThread(listThread, ThreadUtils.NBR_THREAD);

            // Renumbering after the whole batch closes every gap the removals left across all
            // lists at once.
            renum();
            // Each list's maximum can drop once elements are gone, so the maxima are recomputed
            // after renumbering, keeping getRankMax in line with the compact ranks.
            processRankMax();

        } catch (InterruptedException e) {
        }
        // true is returned on every path, including an interruption that skipped renum and
        // processRankMax.
        return true;
    }

    /**
     * Indique si la ListDichtomySearch a été troncature.
     *
     * @return boolean
     * @param element
     *           DichotomySearch, l'élément graphique
     */
    public boolean replaceRemove(final IsAbstractElementDesign element) {
        // Same dispatch as add: false when no type matches or when the chosen list's remove
        // returns false. Ranks are not renumbered here; remove does that afterwards.
        boolean result = false;
        if (element instanceof Segment2DDesign) {
            final Segment2DDesign segment = (Segment2DDesign) element;
            result = this.segmentList.remove(segment);
        } else if (element instanceof ArcCircle2DDesign) {
            final ArcCircle2DDesign arc = (ArcCircle2DDesign) element;
            result = this.arcCircleList.remove(arc);
        } else if (element instanceof ArcEllipse2DDesign) {
            final ArcEllipse2DDesign arc = (ArcEllipse2DDesign) element;
            result = this.arcEllipseList.remove(arc);
        } else if (element instanceof Circle2DDesign) {
            final Circle2DDesign segment = (Circle2DDesign) element;
            result = this.circleList.remove(segment);
        } else if (element instanceof Ellipse2DDesign) {
            final Ellipse2DDesign arc = (Ellipse2DDesign) element;
            result = this.ellipseList.remove(arc);
        } else if (element instanceof StraightLine2DDesign) {
            final StraightLine2DDesign segment = (StraightLine2DDesign) element;
            result = this.straightLineList.remove(segment);
        } else if (element instanceof HalfStraightLine2DDesign) {
            final HalfStraightLine2DDesign segment = (HalfStraightLine2DDesign) element;
            result = this.halfStraightLineList.remove(segment);
        } else if (element instanceof Text2DDesign) {
            final Text2DDesign txt = (Text2DDesign) element;
            result = this.text2DList.remove(txt);
        } else if (element instanceof FillHatching2DDesign) {
            final FillHatching2DDesign hatching = (FillHatching2DDesign) element;
            result = this.hatching2DList.remove(hatching);
        } else if (element instanceof Fill2DDesign) {
            final Fill2DDesign fill = (Fill2DDesign) element;

            result = this.fill2DList.remove(fill);
        } else if (element instanceof Dimension) {
            final Dimension dimension = (Dimension) element;
            // Dimensions are tested before groups, matching the order used by add.
            result = this.dimension2DList.remove(dimension);
        }
        else if (element instanceof GroupElement2DDesign) {
            final GroupElement2DDesign group = (GroupElement2DDesign) element;
            result = this.group2DList.remove(group);
        } else if (element instanceof MathLatex2DDesign) {
            final MathLatex2DDesign math = (MathLatex2DDesign) element;
            result = this.math2DList.remove(math);
        } else if (element instanceof Array2DDesign) {
            final Array2DDesign array = (Array2DDesign) element;
            result = this.array2DList.remove(array);
        } else if (element instanceof ElementDraw2DDesign) {
            final ElementDraw2DDesign elementDraw = (ElementDraw2DDesign) element;
            result = this.elementDraw2DList.remove(elementDraw);
        } else if (element instanceof Image2DDesign) {
            final Image2DDesign image = (Image2DDesign) element;
            result = this.image2DList.remove(image);
        } else if (element instanceof Around2DDesign) {
            final Around2DDesign around = (Around2DDesign) element;
            result = this.around2DList.remove(around);
        }
        // The removed element's points are not touched; only removeList updates a point list.
        return result;
    }

    /**
     * Remettre en tête de la pile à la(es) classe(s) sélectionnée(s).
     * @param elementList
     * */
    public void top(final IsSelectedLineDesignList<IsInterfaceSelectedDesign> elementList) {
    	final Iterator<IsInterfaceSelectedDesign> iteratorSelected = elementList.iterator();
    	// Bringing the selection to the top gives every selected element the same rank, one above
    	// the current maximum. They therefore end above all others and become tied with each
    	// other. Example: with a maximum of 4, each selected element gets 5, and renum then
    	// compacts the numbering. The maximum each list keeps is raised only by add, so it is
    	// recomputed from the current ranks first.
    	try {
    		processRankMax();
    	} catch (InterruptedException e) {
    	}
    	// If processRankMax was interrupted, getRankMax uses the maxima the lists hold at that
    	// moment.
    	int rank = getRankMax();
    	rank++;
    	// Every selected element that has an entry receives the same rank; ties among them are
    	// ordered only by the natural ordering of the entries in later sorts.
    	while (iteratorSelected.hasNext()) {
    		final IsInterfaceSelectedDesign elementModel = iteratorSelected.next();
    		final ValueDichotomySearch<? extends DichotomySearch> valueDichotomySearch =
    				getValueDichitomySearch(elementModel);
    		valueDichotomySearch.setRank(Integer.valueOf(rank));
    	}
        renum();
    }

    /**
     * Retourne la ArrayDichotomySearch.
     *
     * @return ArrayDichotomySearch
     */
    private ValueDichotomySearch<? extends DichotomySearch>
    getValueDichitomySearch(final IsInterfaceSelectedDesign element) {
    	// Stays null when the element is not a DichotomySearch or when no entry holds a value
    	// equal to it.
    	ValueDichotomySearch<? extends DichotomySearch> result = null;
    	if (element instanceof DichotomySearch) {
    		final DichotomySearch elementSearchDichotomy = (DichotomySearch) element;
    		// A linear scan over a merged, sorted list built anew on every call, so the cost grows
    		// with the total element count; top and down call it once per selected element. Values
    		// are matched with equals, and the first equal entry wins.
    		for (final ValueDichotomySearch<? extends DichotomySearch> valueDichotomySearch : getValuesDichotomySearch()) {
    			if (valueDichotomySearch.getValue().equals(elementSearchDichotomy)) {
    				result = valueDichotomySearch;
    				break;
    			}
    		}
    	}
    	return result;
    }

    /**
     * Retourne la ArrayDichotomySearch.
     *
     * @return ArrayDichotomySearch
     */
    private List<ValueDichotomySearch<? extends DichotomySearch>> getValuesDichotomySearch() {
        // A new list is built on each call; top, down and shift set ranks on its entries, and
        // renum reads them back through a later call.
        final List<ValueDichotomySearch<? extends DichotomySearch>> listDichotomySearch =
                new ArrayList<ValueDichotomySearch<? extends DichotomySearch>>();
        listDichotomySearch.addAll(this.segmentList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.arcCircleList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.arcEllipseList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.circleList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.ellipseList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.straightLineList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.halfStraightLineList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.text2DList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.hatching2DList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.fill2DList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.dimension2DList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.group2DList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.math2DList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.array2DList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.elementDraw2DList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.image2DList.getValuesDichotomySearch());
        listDichotomySearch.addAll(this.around2DList.getValuesDichotomySearch());
        // renum walks the entries in this order, so its compaction depends on this ordering.
        Collections.sort(listDichotomySearch);
        return listDichotomySearch;
    }

    /**
     * Renseigne le rang maximum des ListDichotomySearch.
     * 
     * @throws InterruptedException
     * 			si le thread a ete interrompu dans l'execution du traitement dans l'un des thread.
     */
    private void processRankMax() throws InterruptedException {
        // Each list's processRankMax returns a Thread; all seventeen are collected and passed to
        // treatThread together, and this method returns when that call returns or throws
        // InterruptedException.
        Thread tSegment = this.segmentList.processRankMax();
        Thread tArcCircle = this.arcCircleList.processRankMax();
        Thread tArcEllipse = this.arcEllipseList.processRankMax();
        Thread tCircle = this.circleList.processRankMax();
        Thread tEllipse = this.ellipseList.processRankMax();
        Thread tStraightLine = this.straightLineList.processRankMax();
        Thread tHalfStraightLine = this.halfStraightLineList.processRankMax();
        Thread tText = this.text2DList.processRankMax();
        Thread tHatching = this.hatching2DList.processRankMax();
        Thread tFill = this.fill2DList.processRankMax();
        Thread tDimension = this.dimension2DList.processRankMax();
        Thread tGroup = this.group2DList.processRankMax();
        Thread tMath = this.math2DList.processRankMax();
        Thread tArray = this.array2DList.processRankMax();
        Thread tElementDraw = this.elementDraw2DList.processRankMax();
        Thread tImage = this.image2DList.processRankMax();
        Thread tAround = this.around2DList.processRankMax();

        List<Thread> listThread = new ArrayList<Thread>();
        listThread.add(tSegment);
        listThread.add(tArcCircle);
        listThread.add(tArcEllipse);
        listThread.add(tCircle);
        listThread.add(tEllipse);
        listThread.add(tStraightLine);
        listThread.add(tHalfStraightLine);
        listThread.add(tText);
        listThread.add(tHatching);
        listThread.add(tFill);
        listThread.add(tDimension);
        listThread.add(tGroup);
        listThread.add(tMath);
        listThread.add(tArray);
        listThread.add(tElementDraw);
        listThread.add(tImage);
        listThread.add(tAround);
        ThreadUtils.treatThread(listThread, ThreadUtils.NBR_THREAD);
    }

    /**
     * Renumérote les rangs des ListDichotomySearch.
     *
     */
    private void renum() {
        final List<ValueDichotomySearch<? extends DichotomySearch>> listDichotomySearch =
                getValuesDichotomySearch();
        // rank is the new number being assigned and rankInit the largest old rank seen so far;
        // both start at 0.
        int rank = 0;
        int rankInit = 0;
        for (final ValueDichotomySearch<? extends DichotomySearch> valueDichotomySearch : listDichotomySearch) {
        	int rankCurrent = valueDichotomySearch.getRank();
        	// The new number grows only when an old rank rises above every earlier one, so ties
        	// keep one shared number and gaps disappear. Example: old ranks 0, 0, 3, 5, 5 become
        	// 0, 0, 1, 2, 2; old ranks 2 and 4 become 1 and 2, because the first value above 0
        	// already counts as a step.
        	if (rankCurrent > rankInit) {
        		rankInit = rankCurrent;
        		rank++;
        	}
        	// The new rank is written both to the entry and to the element itself, keeping them
        	// equal; addList later reads the element's own rank through treatAdd.
        	valueDichotomySearch.setRank(Integer.valueOf(rank));
        	valueDichotomySearch.getValue().setRank(rank);
        }
    }

    /**
     * Déplace les rangs des ListDichotomySearch.
     *
     */
    private void shift(final IsSelectedLineDesignList<IsInterfaceSelectedDesign> elementList) {
        final List<ValueDichotomySearch<? extends DichotomySearch>> listDichotomySearch =
                getValuesDichotomySearch();
        // Runs after down has set the selected entries to 0, so it sees them at the bottom.
        for (final ValueDichotomySearch<? extends DichotomySearch> valueDichotomySearch : listDichotomySearch) {
	        	final DichotomySearch dichotomySearch = valueDichotomySearch.getValue();
	        	// Only values that are IsInterfaceSelectedDesign are considered; any other value
	        	// keeps its rank unchanged.
	        	if (dichotomySearch instanceof IsInterfaceSelectedDesign) {
	        		final IsInterfaceSelectedDesign element = (IsInterfaceSelectedDesign) dichotomySearch;
	        		// Membership is decided by elementList.contains; selected elements stay at 0
	        		// while every other one moves up by one. Example: two unselected elements at 0
	        		// and 4 become 1 and 5.
	        		if (!elementList.contains(element)) {
		        		int rankDim = valueDichotomySearch.getRank();
		        		rankDim++;
		        		valueDichotomySearch.setRank(Integer.valueOf(rankDim));
	        		}
	        	}
        }
    }

    /**
     * Permet d'ajouter tous les elements de la liste saisis (l'operation ce fait sur un Thread).
     * @param listDeleteSegment
     * 			IsElementModelList, liste des elements a ajouter.
     * @param list
     * 			ListDichotomySearch, liste ListDichotomySearch a traiter.
     * @return	Thread, le Thread.
     * 
     */
    private <T extends IsAbstractElementDesign> Thread treatAdd(final IsElementDesignList<T> listDeleteSegment, final ListDichotomySearch<T> list) {
        // The Runnable captures the buffer and the target list; nothing is added until the
        // returned thread runs.
        Runnable runnable = new Runnable(){
            public void run() {
                // An empty buffer means no work, so the thread for a type absent from the batch
                // ends at once.
                if(listDeleteSegment.size() > 0) {
                    for (T entity : listDeleteSegment) {
                        // The rank comes from the element's own getRank rather than from a
                        // parameter, so each element keeps the rank it carried, for example one
                        // set by an earlier renum.
                        list.add(entity.getRank(), entity);
                    }
                    list.processRankMax();
                }
            }
        };
        // A new Thread is returned without being started; it runs only through
        // ThreadUtils.treatThread.
        return new Thread(runnable);
    }

    /**
     * Permet de supprimer tous les elements de la liste saisis (l'operation ce fait sur un Thread).
     * @param listDeleteSegment
     * 			IsElementModelList, liste des elements a supprimer.
     * @param list
     * 			ListDichotomySearch, liste des elements a traiter.
     * @param ptListDes
     * 			ListDichotomySearch, recevra en sortie la liste des points associes aux elements ou d'ou doivents etre enlever les elements supprimes.
     * @return	Thread, le Thread.
     */
    private <T extends IsAbstractElementDesign> Thread treatRemove(final IsElementDesignList<T> listDeleteSegment, final ListDichotomySearch<T> list, final ListDichotomySearch<Point2DDesign> ptListDes) {
        Runnable runnable = new Runnable(){
            public void run() {
                // bCont turns false as soon as list.remove returns false, and the loop condition
                // then ends the loop. Example: with a buffer of s1, s2 and s3 where s2 is not
                // found, s3 is neither detached from its points nor removed.
                boolean bCont = true;
                if(listDeleteSegment.size() > 0) {
                    for(final Iterator<T> itEntity = listDeleteSegment.iterator(); itEntity.hasNext() && bCont;) {
                        T elem = itEntity.next();
                        // Only line elements have points to detach; any other element goes
                        // straight to removal from its list.
                        if(elem instanceof IsAbstractLineDesign) {
                            IsAbstractLineDesign es = (IsAbstractLineDesign) elem;
                            for(Point2D pt : es.getPointList()) {
                                // The lookup key is a new Point2DDesign built from the point;
                                // search gives back the stored point, or null when the list has
                                // none.
                                Point2DDesign ptS = ptListDes.search(new Point2DDesign(pt));
                                if(ptS != null) {
                                    // Detaches the element from the stored point; the point itself
                                    // is removed only once its element list is empty, so a point
                                    // still used by another element survives. Example: an endpoint
                                    // shared by two segments keeps one element after one segment
                                    // is deleted.
                                    ptS.removeElement(es);
                                    if(ptS.getElementList().size() == 0) {
                                        ptListDes.remove(ptS);
                                    }
                                }
                            }
                        }
                        // Point detachment comes before this removal, so even when remove fails,
                        // that element's points have already been detached.
                        bCont = bCont && list.remove(elem);
                    }
                }
            }
        };
        // Returned unstarted, like the threads from treatAdd; removeList runs it through
        // treatThread.
        return new Thread(runnable);
    }
}
