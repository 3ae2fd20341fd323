/*
 * Checks the HTTP contract of the PaymentServices Retrofit interface against a MockWebServer.
 * assertCall holds the whole sequence: it queues a JSON reply, runs the call, then compares the
 * decoded reply, the method and path that arrived, and the JSON body sent. Each call consumes
 * exactly one queued reply and one recorded request in order, so a test can chain assertCall calls
 * on one server. Paths include the /pms/ base the client is built on.
 */
package uk.co.pelmedor.crm.payment.management.service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.math.BigDecimal;
import java.util.List;

import com.google.gson.Gson;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Rule;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.pelmedor.crm.billingengine.model.Bill;
import uk.co.pelmedor.crm.common.ext.helidon.health.ServiceHealth;
import uk.co.pelmedor.crm.event.management.model.ManagedScheduledEvent;
import uk.co.pelmedor.crm.payment.management.service.model.AdhocCreditCardPayment;
import uk.co.pelmedor.crm.payment.management.service.model.CreditCardTransaction;
import uk.co.pelmedor.crm.payment.management.service.model.DirectDebitMandate;
import uk.co.pelmedor.crm.payment.management.service.model.PaymentMandates;
import uk.co.pelmedor.crm.payment.management.service.model.PaypalPayment;

public class PaymentServicesTest {

    private static final Gson GSON = new Gson();

    private static final String API = "/pms/api/v1/";

    /**
     * Used both as the body sent and as the reply, so record equality checks the whole round trip.
     */
    private static final DirectDebitMandate MANDATE = new DirectDebitMandate("M1", "C1", "K1", "PENDING");

    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Field initialisers run in textual order, so server must be declared above this line or
     * server.url would see null.
     */
    private final PaymentServices client = new Retrofit.Builder()
            .baseUrl(server.url("/pms/"))
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .build()
            .create(PaymentServices.class);

    /** Checks the request line and body that the call sends, and what the reply, as JSON, decodes to. */
    private <T> void assertCall(Call<T> call, String requestLine, T reply, Object... sent) throws Exception {
        // Encoding the expected reply with the same Gson the converter uses means decoding must
        // give back an equal object.
        server.enqueue(new MockResponse().setBody(GSON.toJson(reply)));
        assertEquals(reply, call.execute().body());
        // takeRequest returns the request made by execute above, which has already completed.
        var request = server.takeRequest();
        assertEquals(requestLine, request.getMethod() + " " + request.getPath());
        // With no extra argument the request must have an empty body, as for GET and DELETE;
        // otherwise only sent[0] is compared, serialised the same way.
        assertEquals(sent.length == 0 ? "" : GSON.toJson(sent[0]), request.getBody().readUtf8());
    }

    @Test
    public void health() throws Exception {
        assertCall(client.health(), "GET /pms/health", new ServiceHealth("UP"));
    }

    @Test
    public void mandateLifecycle() throws Exception {
        String path = API + "directDebitMandate";
        assertCall(client.createDirectDebitMandate(MANDATE), "POST " + path, MANDATE, MANDATE);
        assertCall(client.updateDirectDebitMandate(MANDATE), "PUT " + path, MANDATE, MANDATE);
        assertCall(client.getDirectDebitMandate("M1"), "GET " + path + "/M1", MANDATE);
        assertCall(client.getDirectDebitMandateAllowedOperations("M1"), "GET " + path + "/M1/allowed-operations",
                List.of("ACTIVATE", "CANCEL"));
        assertCall(client.executeDirectDebitMandateOperation("M1", "ACTIVATE"),
                "POST " + path + "/execute-operation/M1/ACTIVATE", MANDATE);
        assertCall(client.deleteDirectDebitMandate("M1"), "DELETE " + path + "/M1", true);
    }

    @Test
    public void payments() throws Exception {
        var payment = new PaypalPayment("P1", "M1", "C1", "K1", new BigDecimal("12.50"));
        String path = API + "paypalPayment/";
        // Creating one payment replies with a list, here holding just that payment.
        assertCall(client.createPaypalPayment(payment), "POST " + path + "create", List.of(payment), payment);
        assertCall(client.getPaypalPaymentByCustomer("C1"), "GET " + path + "customer/C1", List.of(payment));
        assertCall(client.getPaypalPaymentByContract("K1"), "GET " + path + "contract/K1", List.of(payment));
    }

    @Test
    public void transactionsAndSchedules() throws Exception {
        var transactions = List.of(new CreditCardTransaction("T1", "M1", "C1", "S1", BigDecimal.TEN));
        // Shared prefix: the lookup by customer goes to creditCardDebitTransaction, while the
        // lookups by mandate and schedule go to creditCardTransaction.
        String path = "GET " + API + "creditCard";
        assertCall(client.getCreditCardTransactionsByCustomer("C1"), path + "DebitTransaction/customer/C1",
                transactions);
        assertCall(client.getCreditCardTransactionsByMandate("M1"), path + "Transaction/mandate/M1", transactions);
        assertCall(client.getCreditCardTransactionsBySchedule("S1"), path + "Transaction/schedule/S1", transactions);
        assertCall(client.getDirectDebitSchedulesByCustomer("C1"), "GET " + API + "directDebitMandate/schedule/C1",
                List.of(new ManagedScheduledEvent("S1", "C1", "M1")));
    }

    @Test
    public void paymentMandates() throws Exception {
        var mandates = new PaymentMandates(List.of(MANDATE), List.of(), List.of(), List.of());
        assertCall(client.getPaymentMandatesByCustomerId("C1"), "GET " + API + "paymentMandates/C1", mandates);
        // Both ids become path segments, customer C1 then contract K1.
        assertCall(client.getPaymentMandatesByContractId("C1", "K1"), "GET " + API + "paymentMandates/C1/K1", mandates);
    }

    @Test
    public void adhocCreditCardPayment() throws Exception {
        var payment = new AdhocCreditCardPayment("C1", "K1", new BigDecimal("5.00"));
        // The reply is a bare JSON string, "T1", not an object.
        assertCall(client.processAdhocCreditCardPayment(payment), "POST " + API + "adhoc-payment/credit-card", "T1",
                payment);
    }

    @Test
    public void associatedBillsKeepTheBaseUrlPath() throws Exception {
        // The expected path starts with /pms/, so this call must resolve against the base URL
        // path, not the host root.
        assertCall(client.getBillsForBitcoinMandate("M1"), "GET " + API + "bitcoinMandate/associated-bills/M1",
                List.of(new Bill("B1", "C1", "K1", BigDecimal.ONE)));
    }

    @Test
    public void errorPaths() throws Exception {
        // A 404 with no body comes back as an unsuccessful response rather than an exception, and
        // its body is null.
        server.enqueue(new MockResponse().setResponseCode(404));
        var failedDelete = client.deleteCreditCardMandate("M1").execute();
        assertFalse(failedDelete.isSuccessful());
        assertNull(failedDelete.body());
        // Retrofit rejects a null path parameter with IllegalArgumentException before anything is
        // sent, so no reply needs queueing.
        assertThrows(IllegalArgumentException.class, () -> client.getPaypalMandate(null).execute());
    }
}
