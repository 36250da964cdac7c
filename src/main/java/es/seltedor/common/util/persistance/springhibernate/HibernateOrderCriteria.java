package es.seltedor.common.util.persistance.springhibernate;

import es.seltedor.common.util.persistance.GenericOrderCriteria;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Order;

/**
 * Criterio de ordenaci&oacute;n: una secuencia de {@link Order} de Hibernate, aplicados en orden.
 */
public class HibernateOrderCriteria implements GenericOrderCriteria {

  private final List<Order> orders = new ArrayList<Order>();

  public HibernateOrderCriteria(Order order) {
    orders.add(order);
  }

  /**
   * A&ntilde;ade, tras los propios, los criterios de ordenaci&oacute;n de otro (que debe ser un
   * HibernateOrderCriteria), p.ej. para deshacer empates.
   */
  public void addOrder(GenericOrderCriteria other) {
    orders.addAll(((HibernateOrderCriteria) other).getOrders());
  }

  public List<Order> getOrders() {
    return orders;
  }
}
