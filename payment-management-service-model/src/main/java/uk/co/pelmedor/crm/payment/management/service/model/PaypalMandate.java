/*
 * PayPal mandate record linking customer and contract, with an unvalidated status string.
 */
package uk.co.pelmedor.crm.payment.management.service.model;

public record PaypalMandate(String mandateId, String customerId, String contractId, String status) {
}
