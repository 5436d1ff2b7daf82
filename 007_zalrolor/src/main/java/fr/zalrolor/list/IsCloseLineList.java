package fr.zalrolor.list;

import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.utils.UtilsList;

/**
 * Provide a list of lines which make a closed area.
 *
 * @param <T> kind of element. The element must extend AbstractCloseLine.
 */
public class IsCloseLineList<T extends AbstractCloseLine<?>> extends IsLineList<T> {
    /**
     * Version.
     */
    private static final long serialVersionUID = 5857850174298517501L;

    /**
     * Constructor.
     */
    public IsCloseLineList() {
        super();
    }

    /**
     * Provide the elements outside of every closed line of this list.
     *
     * @param list
     *            : the list of element.
     *
     * @return the result of the operation
     */
    public final IsExtremityLineList<AbstractExtremityLine<?>> getElementOutside(final IsExtremityLineList<? extends AbstractExtremityLine<?>> list) {
        // Works on a copy so the caller's list is never modified; with no closed line in this list
        // the copy is returned unchanged.
        IsExtremityLineList<AbstractExtremityLine<?>> isExtremityLineList = new IsExtremityLineList<>();

        UtilsList.addAll(isExtremityLineList, list);

        // Each closed line filters only what survived the previous ones, so the result holds the
        // elements outside every closed line.
        for (AbstractCloseLine<?> current : this) {
            isExtremityLineList = current.getElementOutside(isExtremityLineList);
        }

        return isExtremityLineList;
    }
}
