/*
 * Holds three values of independent types in mutable fields, read and replaced through getters and
 * setters; as with Pair, it serializes only if all three values are serializable.
 */
package es.seltedor.common.util.commons;

import java.io.Serializable;

/**
 * Trio de valores.
 */
public class Triplet<A, B, C> implements Serializable {

  private static final long serialVersionUID = 1L;

  private A first = null;
  private B second = null;
  private C third = null;

  /**
   * The no-argument constructor leaves all three values null until the setters fill them.
   */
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
}
