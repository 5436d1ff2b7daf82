package fr.zalrolor.resolve;

import fr.zalrolor.exception.NeverHappendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Implémente une association bidirectionnelle ordonnée qui peut être clonée
 * simplement.
 *
 * @param <K> première clef
 * @param <V> seconde clef
 */
public class ListMapSearch<K, V> implements Cloneable {

    /**
     * Position i of list and listInv holds one pair in insertion order, and the two maps give
     * lookup in both directions; every change must update all four.
     */
    private List<K> list;
    private List<V> listInv;
    private Map<K, V> map;
    private Map<V, K> mapInv;

    /**
     * Shallow copy: the new list shares its elements with the source.
     */
    private static <X> List<X> cloneList(List<X> lst) {
        List<X> ret = new ArrayList<>();
        for (X o : lst) {
            ret.add(o);
        }

        return ret;
    }

    private static <X, Y> Map<X, Y> cloneMap(Map<X, Y> mp) {

        Map<X, Y> ret = new HashMap<>();
        
        Set<Entry<X, Y>> set = mp.entrySet();

        for (Entry<X, Y> entry : set) {
            ret.put(entry.getKey(), entry.getValue());
        }

        return ret;
    }

    /**
     * Constructeur par défaut.
     */
    public ListMapSearch() {
        super();

        list = new ArrayList<>();
        listInv = new ArrayList<>();
        map = new HashMap<>();
        mapInv = new HashMap<>();
    }

    /**
     * Ajoute un élément à partir d'une première compétence.
     *
     * @param f première valeur
     * @param s seconde valeur
     */
    public void add(K f, V s) {
        // A first key already present is replaced in the maps but appended again to the lists.
        map.put(f, s);
        mapInv.put(s, f);
        list.add(f);
        listInv.add(s);
    }

    /**
     * Supprime tous les éléments dans la liste.
     */
    public void clear() {
        map.clear();
        mapInv.clear();
        list.clear();
        listInv.clear();
    }

    /**
     * Permet de cloner cet objet.
     *
     * @return copie de cet objet
     */
    @Override
    public ListMapSearch<K, V> clone() {
        try {
            // super.clone copies only the references; fresh collections are put in place so
            // changes to the clone do not reach this object.
            ListMapSearch<K, V> ret = (ListMapSearch<K, V>) super.clone();

            ret.map = cloneMap(map);
            ret.mapInv = cloneMap(mapInv);

            ret.list = cloneList(list);
            ret.listInv = cloneList(listInv);

            return ret;

        } catch (CloneNotSupportedException ex) {
            // This class implements Cloneable, so this branch cannot be reached.
            throw new NeverHappendException(ex);
        }

    }

    /**
     * Indique simplement si l'élément de sortie contenu dans la liste.
     *
     * @param second élément de sortie
     * @return si l'élément de sortie est présent dans la liste
     */
    public boolean containesFieldTwo(V second) {
        // Linear scan over the list of second values.
        return listInv.contains(second);
    }

    /**
     * Retourne simplement l'élément associé à la compétence.
     *
     * @param first element d'entrée à chercher
     * @return element de sortie associé à cette compétence
     */
    public V getFieldOne(K first) {
        return map.get(first);
    }

    /**
     * Retourne l'élément associé à l'élément de sortie passé en paramètre.
     *
     * @param second élément de sortie utilisé pour retrouver l'élément d'entré
     *
     * @return élément associatif
     */
    public K getFieldTwo(V second) {
        return mapInv.get(second);
    }

    /**
     * Retourne toutes les compétences dans la liste.
     *
     * @return toutes les compétences
     */
    public List<K> getListFieldOne() {
        // The live list is returned.
        return list;
    }

    /**
     * Retourne les éléments de sortie.
     *
     * @return liste des éléments de sorties
     */
    public List<V> getListFieldTwo() {
        return listInv;
    }

    /**
     * Supprime l'élément associatif avec la compétence.
     *
     * @param sk compétence
     * @return élément associatif enlever
     */
    public V removeFieldOne(K sk) {
        V ret = map.remove(sk);
        
        mapInv.remove(ret);
        
        // The same position is removed from both lists so the pairs stay aligned. An absent key
        // gives -1, and remove(-1) throws IndexOutOfBoundsException.
        int nPos = list.indexOf(sk);
        
        list.remove(nPos);
        listInv.remove(nPos);

        return ret;
    }

    /**
     * Supprime une valeur de sortie.
     *
     * @param el l'élément de sortie
     */
    public void removeFieldTwo(V el) {
        K sk = mapInv.remove(el);
        
        map.remove(sk);
        
        // Same position in both lists; an absent value gives -1 and remove throws.
        int pos = listInv.indexOf(el);
        
        list.remove(pos);
        listInv.remove(pos);
    }

    /**
     * Retourne le nombre de spécialisation dans la liste.
     *
     * @return nombre
     */
    public int size() {
        return list.size();
    }

    /**
     * Retourne le second élément à la position passée en paramètre.
     *
     * @param nPosition position
     *
     * @return element de sortie
     */
    V getFieldTwo(int nPosition) {
        return listInv.get(nPosition);
    }

}
