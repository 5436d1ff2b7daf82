package fr.zalrolor.resolve;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe implémentant une liste de build item triée par ajout successive.
 * La recherche est effectuée par dichotomie suivant les clefs du build item.
 *
 * @param <T> type de build item
 */
public class ListDichotomySearch<T extends DichotomySearch> {

    /**
     * Kept sorted by keys through add, since the binary search in searchIndex relies on that
     * order.
     */
    private final List<ElementDichotomySearch<T>> list;
    /**
     * Set by every searchIndex call together with posInsert, and read straight after it by add,
     * contains, remove and search.
     */
    private boolean bExist;
    private int nRankMax;

    // ceci est utilisé comme un temporaire
    private int posInsert;

    /**
     * Constructeur par défaut.
     */
    public ListDichotomySearch() {
        bExist = false;
        list = new ArrayList<>();
        nRankMax = 0;
        posInsert = -1;
    }

    /**
     * Méthode qui permet d'ajouter un build item par dichotomie suivant ses
     * clefs.
     *
     * @param nRank de cet élément
     * @param element nouvel élément à ajouter
     *
     * @return si l'élément est ajouté dans la liste sinon il existe déjà
     */
    public final boolean add(int nRank, T element) {
        // The maximum only grows here, even when the element turns out to be a duplicate; remove
        // never lowers it, only processRankMax recomputes it.
        nRankMax = nRank > nRankMax ? nRank : nRankMax;

        element.setRank(nRank);

        KeysDichotomySearch<?> keys = element.getKeysList();

        // Must run before the test: it sets bExist and posInsert for these keys.
        searchIndex(keys);
        if (!bExist) {
            ValueDichotomySearch<T> value = new ValueDichotomySearch<>(nRank, element);
            ElementDichotomySearch<T> elem = new ElementDichotomySearch<>(keys, value);
            // posInsert is the insertion point that keeps the list ordered; with 3 elements and
            // keys above all of them it is 3, so the element is appended.
            list.add(posInsert, elem);
        }

        // False for keys already present; the list is then unchanged, but the rank has already
        // been set on the element.
        return !bExist;
    }

    /**
     * Ajoute simplement une liste à la fin de la liste existante, sans tri.
     *
     * @param lst élément à ajouter
     */
    public void addListSimple(List<T> lst) {
        // Appended without searching or updating nRankMax, so later searches only work if these
        // elements already follow the key order after the existing ones.
        for (T t : lst) {
            final int nRank = t.getRank();
            KeysDichotomySearch<?> keys = t.getKeysList();
            ValueDichotomySearch<T> value = new ValueDichotomySearch<>(nRank, t);
            ElementDichotomySearch<T> elem = new ElementDichotomySearch<>(keys, value);
            list.add(elem);
        }
    }

    /**
     * Permet de vider tout les éléments de cette liste.
     */
    public void clear() {
        posInsert = nRankMax = 0;
        list.clear();
    }
    
    /**
     * Test si la clef existe déjà ou non.
     * 
     * @param value valeur de la clef
     * @return si la clef existe
     */
    public final boolean contains(DichotomySearch value) {
        final KeysDichotomySearch<?> keys = value.getKeysList();
        searchIndex(keys);
        return bExist;
    }
    
    /**
     * Permet de retourner toutes les éléments de cette liste.
     *
     * @return toutes les éléments de la liste
     */
    public List<ElementDichotomySearch<T>> getList() {
        // The live list is returned; changes to it affect later searches.
        return list;
    }

    /**
     * Retourne la valeur du rank maximal des éléments de la liste.
     *
     * @return maximal des rank
     */
    public final int getRankMax() {
        return nRankMax;
    }

    /**
     * Retourne tout les valeurs de la liste sous forme d'une liste.
     *
     * @return tous les valeur de la liste
     */
    public final List<T> getValues() {
        List<T> lst = new ArrayList<>();
        for (ElementDichotomySearch<T> elem : list) {
            lst.add(elem.value.getValue());
        }

        return lst;
    }

    /**
     * Retourne toutes les valeurs avec les ranks associés sous forme d'une
     * liste.
     *
     * @return tous les éléments du build item
     */
    public final List<ValueDichotomySearch<T>> getValuesDichotomySearch() {
        List<ValueDichotomySearch<T>> lst = new ArrayList<>();
        for (ElementDichotomySearch<T> elem : list) {
            lst.add(elem.value);
        }

        return lst;
    }

    /**
     * Permet de recalculer la valeur du rank maximal de cette liste
     *
     * @return thread non démarré effectuant le calcul
     */
    public final Thread processRankMax() {
        // The thread is returned unstarted; the caller must start it and wait for it before
        // reading getRankMax. An empty list leaves nRankMax unchanged.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                boolean bFirst = true;
                for (ElementDichotomySearch<T> elem : list) {
                    final int rank = elem.value.getRank();

                    if (bFirst) {
                        bFirst = false;
                        nRankMax = rank;
                    } else if (rank > nRankMax) {
                        nRankMax = rank;
                    }
                }
            }
        };

        return new Thread(run);
    }

    /**
     * Methode qui permet de supprimer par dichotomie le build item de la liste.
     *
     * @param element élément à supprimer
     * @return si l'élément a été supprimer
     */
    public final boolean remove(T element) {
        final KeysDichotomySearch<?> keys = element.getKeysList();
        boolean remove = false;
        searchIndex(keys);
        if (bExist) {
            remove = list.remove(posInsert) != null;
        }

        return remove;
    }

    /**
     * Cherche l'élément passé en paramètre.
     *
     * @param element élément
     *
     * @return l'élément ou null
     */
    public final T search(T element) {
        T ret = null;

        final KeysDichotomySearch<?> keys = element.getKeysList();
        searchIndex(keys);
        if (bExist) {
            ret = get(posInsert);
        }
        return ret;
    }

    /**
     * Permet de retourner le build item à la position passée en paramètre.
     *
     * @param nPos position
     * @return build item
     */
    private T get(int nPos) {
        ElementDichotomySearch<T> elem = list.get(nPos);
        return elem.value.getValue();
    }

    // Renseigne bExist et posInsert : position trouvée ou position d'insertion.
    private synchronized void searchIndex(KeysDichotomySearch<?> keys) {
        int start = 0;
        int end = list.size() - 1;
        if (list.size() > 0) {
            do {
                int middle = (start + end) / 2;
                ElementDichotomySearch<T> elem = list.get(middle);
                int nRet = elem.value.getValue().compareToDichotomy(elem.keys, keys);
                if (nRet == 0) {
                    bExist = true;
                    posInsert = middle;
                    return;
                }
                if (nRet == 1) {
                    start = middle + 1;
                } else if (nRet == -1) {
                    end = middle - 1;
                }
            } while (start <= end);
        }

        bExist = false;
        posInsert = start;
    }

    private class ElementDichotomySearch<V extends T> {

        private final KeysDichotomySearch<?> keys;
        private final ValueDichotomySearch<V> value;

        private ElementDichotomySearch(KeysDichotomySearch<?> keys, ValueDichotomySearch<V> value) {
            this.keys = keys;
            this.value = value;
        }

        @Override
        public boolean equals(Object object) {
            boolean bEq = true;
            if (this != object) {
                bEq = false;
                if (object instanceof ListDichotomySearch.ElementDichotomySearch) {
                    ElementDichotomySearch<?> oFE = (ElementDichotomySearch<?>) object;
                    // Equality looks only at the wrapped build items, not at the stored keys.
                    bEq = this.value.getValue().equals(oFE.value.getValue());
                }
            }
            return bEq;
        }
    }
}
