/*
 * Immutable PayPal payment record tying an amount to a mandate and contract.
 */
package uk.co.pelmedor.crm.payment.management.service.model;

import java.math.BigDecimal;

public record PaypalPayment(String paymentId, String mandateId, String customerId,
        String contractId, BigDecimal amount) {
}
