package es.seltedor.common.util.collections;

import es.seltedor.common.util.commons.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Transformer;

/**
 * Creacion y transformacion de colecciones.
 */
public class CollectionsOperations {

  private static final CollectionsOperations INSTANCE = new CollectionsOperations();

  protected CollectionsOperations() {
    super();
  }

  public static CollectionsOperations getInstance() {
    return INSTANCE;
  }

  public <E> List<E> newArrayList() {
    return new ArrayList<E>();
  }

  public <E> List<E> newArrayList(int initialCapacity) {
    return new ArrayList<E>(initialCapacity);
  }

  public <K, V> Map<K, V> newHashMap() {
    return new HashMap<K, V>();
  }

  /**
   * HashMap con capacidad suficiente para guardar n elementos sin redimensionarse.
   */
  public <K, V> Map<K, V> newHashMapForSizeLowerThan(int n) {
    return new HashMap<K, V>((int) (n / 0.75f) + 1);
  }

  /**
   * Nueva lista con el resultado de aplicar el transformador a cada elemento (null da lista vacia).
   */
  public List transform(Collection c, Transformer t) {
    List result = new ArrayList(c != null ? c.size() : 0);
    if (c != null) {
      CollectionUtils.collect(c, t, result);
    }
    return result;
  }

  /**
   * Mapa clave -&gt; elemento, en el orden de la coleccion; si dos elementos dan la misma clave
   * queda el ultimo.
   */
  public Map toMap(Collection c, KeyRetrievalMethod k) {
    Map result = new LinkedHashMap();
    fillMap(result, c, k);
    return result;
  }

  /**
   * Como toMap, pero ordenado por clave (las claves no pueden ser null).
   */
  public SortedMap toSortedMap(Collection c, KeyRetrievalMethod k) {
    SortedMap result = new TreeMap();
    fillMap(result, c, k);
    return result;
  }

  private static void fillMap(Map result, Collection c, KeyRetrievalMethod k) {
    if (c != null) {
      for (Object element : c) {
        result.put(k.getKey(element), element);
      }
    }
  }

  /**
   * Nueva lista con los elementos para los que el predicado es cierto.
   */
  public static <T> List<T> filterList(List<T> list, Predicate<T> p) {
    List<T> result = new ArrayList<T>();
    if (list != null) {
      for (T element : list) {
        if (p.evaluate(element)) {
          result.add(element);
        }
      }
    }
    return result;
  }
}
