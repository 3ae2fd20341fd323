/*
 * Immutable record of a one-off card charge for a customer's contract.
 */
package uk.co.pelmedor.crm.payment.management.service.model;

import java.math.BigDecimal;

public record AdhocCreditCardPayment(String customerId, String contractId, BigDecimal amount) {
}
