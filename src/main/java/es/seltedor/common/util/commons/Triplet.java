package es.seltedor.common.util.commons;

import java.io.Serializable;

import org.apache.commons.lang.ObjectUtils;

/**
 * Trio de valores (tambien usado como clave compuesta).
 */
public class Triplet<A, B, C> implements Serializable {

  private static final long serialVersionUID = 1L;

  private A first = null;
  private B second = null;
  private C third = null;

  public Triplet() {
    super();
  }

  public Triplet(A first, B second, C third) {
    super();
    this.first = first;
    this.second = second;
    this.third = third;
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

  public C getThird() {
    return third;
  }

  public void setThird(C third) {
    this.third = third;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Triplet)) {
      return false;
    }
    Triplet<?, ?, ?> other = (Triplet<?, ?, ?>) o;
    return ObjectUtils.equals(first, other.first) && ObjectUtils.equals(second, other.second)
        && ObjectUtils.equals(third, other.third);
  }

  @Override
  public int hashCode() {
    return 31 * (31 * ObjectUtils.hashCode(first) + ObjectUtils.hashCode(second)) + ObjectUtils.hashCode(third);
  }

  @Override
  public String toString() {
    return "[" + first + ", " + second + ", " + third + "]";
  }
}
