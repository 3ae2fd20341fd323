/*
 * Immutable bill; record equality uses BigDecimal.equals, so amounts 1.0 and 1.00 differ.
 */
package uk.co.pelmedor.crm.billingengine.model;

import java.math.BigDecimal;

public record Bill(String billId, String customerId, String contractId, BigDecimal amount) {
}
