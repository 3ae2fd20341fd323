/*
 * Runs the payment client once against a live server, taking the base URL from args[0] or falling
 * back to localhost port 8080. It creates a direct debit mandate, reads back the id the server
 * assigned, activates it and pays 25.00 against it. It then lists the customer's transactions, the
 * mandate's bills and all the customer's mandates. Each call runs synchronously, and its decoded
 * body is printed.
 */
package uk.co.pelmedor.crm.payment.management.service.example;

import java.io.IOException;
import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.pelmedor.crm.payment.management.service.client.PaymentServices;
import uk.co.pelmedor.crm.payment.management.service.model.DirectDebitMandate;
import uk.co.pelmedor.crm.payment.management.service.model.DirectDebitPayment;

public final class PaymentServicesExample {

    public static void main(String[] args) throws IOException {
        PaymentServices client = new Retrofit.Builder()
                .baseUrl(args.length > 0 ? args[0] : "http://localhost:8080/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PaymentServices.class);
        String customerId = "customer-7", contractId = "contract-3";
        print("Health", client.health());
        // The mandate goes out with a null id and status, so the id used from here on comes only
        // from the reply; a null reply body makes mandateId() throw NullPointerException.
        String mandateId = print("Mandate created", client.createDirectDebitMandate(
                new DirectDebitMandate(null, customerId, contractId, null))).mandateId();
        print("Allowed operations", client.getDirectDebitMandateAllowedOperations(mandateId));
        print("After ACTIVATE", client.executeDirectDebitMandateOperation(mandateId, "ACTIVATE"));
        print("Payment", client.createDirectDebitPayment(
                new DirectDebitPayment(null, mandateId, customerId, contractId, new BigDecimal("25.00"))));
        print("Transactions", client.getDirectDebitTransactionsByCustomer(customerId));
        print("Associated bills", client.getBillsForDirectDebitMandate(mandateId));
        print("Payment mandates", client.getPaymentMandatesByCustomerId(customerId));
    }

    /**
     * Blocks on execute; Retrofit gives a null body for a non-2xx reply, which is printed as null
     * rather than thrown, while network failures surface as IOException.
     */
    private static <T> T print(String label, Call<T> call) throws IOException {
        T body = call.execute().body();
        System.out.println(label + ": " + body);
        return body;
    }
}
