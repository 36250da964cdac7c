package es.seltedor.common.util.commons;

import java.io.Serializable;

import org.apache.commons.lang.ObjectUtils;

/**
 * Pareja de valores (tambien usada como clave compuesta).
 */
public class Pair<A, B> implements Serializable {

  private static final long serialVersionUID = 1L;

  private A first = null;
  private B second = null;

  public Pair() {
    super();
  }

  public Pair(A first, B second) {
    super();
    this.first = first;
    this.second = second;
  }

  public A getFirst() {
    return first;
  }

  public void setFirst(A first) {
    this.first = first;
  }

  public B getSecond() {
    return second;
  }

  public void setSecond(B second) {
    this.second = second;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Pair)) {
      return false;
    }
    Pair<?, ?> other = (Pair<?, ?>) o;
    return ObjectUtils.equals(first, other.first) && ObjectUtils.equals(second, other.second);
  }

  @Override
  public int hashCode() {
    return 31 * ObjectUtils.hashCode(first) + ObjectUtils.hashCode(second);
  }

  @Override
  public String toString() {
    return "[" + first + ", " + second + "]";
  }
}
