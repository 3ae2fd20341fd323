/*
 * Groups a customer's mandates into four lists, one per payment method, holding each list
 * reference as given.
 */
package uk.co.pelmedor.crm.payment.management.service.model;

import java.util.List;

public record PaymentMandates(List<DirectDebitMandate> directDebitMandates, List<PaypalMandate> paypalMandates,
        List<CreditCardMandate> creditCardMandates, List<BitcoinMandate> bitcoinMandates) {
}
