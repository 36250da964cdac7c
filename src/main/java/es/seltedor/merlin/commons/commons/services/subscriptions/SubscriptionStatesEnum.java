/*
 * Lists three subscription states with fixed integer codes from getState; toString returns the
 * constant name, not that code.
 */
package es.seltedor.merlin.commons.commons.services.subscriptions;

public enum SubscriptionStatesEnum {
	ACTIVA(0), CANCELADA(1), PENDIENTE_ACTIVACION(2);

	private Integer state;

	public Integer getState() {
		return state;
	}

	private SubscriptionStatesEnum(Integer state) {
		this.state = state;
	}

	public String toString() {
		return name();
	}
}
