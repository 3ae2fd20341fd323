/*
 * Card transaction record keyed by schedule rather than contract, with a decimal amount.
 */
package uk.co.pelmedor.crm.payment.management.service.model;

import java.math.BigDecimal;

public record CreditCardTransaction(String transactionId, String mandateId, String customerId,
        String scheduleId, BigDecimal amount) {
}
