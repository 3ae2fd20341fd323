/*
 * Immutable scheduled event linking one schedule id to a customer and mandate.
 */
package uk.co.pelmedor.crm.event.management.model;

public record ManagedScheduledEvent(String scheduleId, String customerId, String mandateId) {
}
