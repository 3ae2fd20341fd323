/*
 * Immutable health reply holding one status text, for example UP.
 */
package uk.co.pelmedor.crm.common.ext.helidon.health;

public record ServiceHealth(String status) {
}
