/*
 * Holds two values of independent types in mutable fields, read and replaced through getters and
 * setters; it serializes only if both values are serializable.
 */
package es.seltedor.common.util.commons;

import java.io.Serializable;

/**
 * Pareja de valores.
 */
public class Pair<A, B> implements Serializable {

  private static final long serialVersionUID = 1L;

  private A first = null;
  private B second = null;

  /**
   * The no-argument constructor leaves both values null until the setters are called.
   */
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
}
