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
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Rule;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Response;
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

    private static final DirectDebitMandate MANDATE = new DirectDebitMandate("M1", "C1", "K1", "PENDING");

    @Rule
    public final MockWebServer server = new MockWebServer();

    private final PaymentServices client = new Retrofit.Builder()
            .baseUrl(server.url("/pms/"))
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .build()
            .create(PaymentServices.class);

    /** Answers the call with the reply as JSON; checks what the call sent and what the reply decodes to. */
    private <T> void assertCall(Call<T> call, String requestLine, Object sent, T reply) throws Exception {
        server.enqueue(new MockResponse().setBody(GSON.toJson(reply)));
        assertEquals(reply, call.execute().body());
        RecordedRequest request = server.takeRequest();
        assertEquals(requestLine, request.getMethod() + " " + request.getPath());
        assertEquals(sent == null ? "" : GSON.toJson(sent), request.getBody().readUtf8());
    }

    @Test
    public void health() throws Exception {
        assertCall(client.health(), "GET /pms/health", null, new ServiceHealth("UP"));
    }

    @Test
    public void mandateLifecycle() throws Exception {
        String path = "/pms/api/v1/directDebitMandate";
        DirectDebitMandate active = new DirectDebitMandate("M1", "C1", "K1", "ACTIVE");
        assertCall(client.createDirectDebitMandate(MANDATE), "POST " + path, MANDATE, MANDATE);
        assertCall(client.updateDirectDebitMandate(MANDATE), "PUT " + path, MANDATE, MANDATE);
        assertCall(client.getDirectDebitMandate("M1"), "GET " + path + "/M1", null, MANDATE);
        assertCall(client.getDirectDebitMandateAllowedOperations("M1"), "GET " + path + "/M1/allowed-operations",
                null, List.of("ACTIVATE", "CANCEL"));
        assertCall(client.executeDirectDebitMandateOperation("M1", "ACTIVATE"),
                "POST " + path + "/execute-operation/M1/ACTIVATE", null, active);
        assertCall(client.deleteDirectDebitMandate("M1"), "DELETE " + path + "/M1", null, true);
    }

    @Test
    public void payments() throws Exception {
        PaypalPayment payment = new PaypalPayment("P1", "M1", "C1", "K1", new BigDecimal("12.50"));
        String path = "/pms/api/v1/paypalPayment/";
        assertCall(client.createPaypalPayment(payment), "POST " + path + "create", payment, List.of(payment));
        assertCall(client.getPaypalPaymentByCustomer("C1"), "GET " + path + "customer/C1", null, List.of(payment));
        assertCall(client.getPaypalPaymentByContract("K1"), "GET " + path + "contract/K1", null, List.of(payment));
    }

    @Test
    public void transactionsAndSchedules() throws Exception {
        var transactions = List.of(new CreditCardTransaction("T1", "M1", "C1", "S1", BigDecimal.TEN));
        assertCall(client.getCreditCardTransactionsByCustomer("C1"),
                "GET /pms/api/v1/creditCardDebitTransaction/customer/C1", null, transactions);
        assertCall(client.getCreditCardTransactionsByMandate("M1"),
                "GET /pms/api/v1/creditCardTransaction/mandate/M1", null, transactions);
        assertCall(client.getCreditCardTransactionsBySchedule("S1"),
                "GET /pms/api/v1/creditCardTransaction/schedule/S1", null, transactions);
        assertCall(client.getDirectDebitSchedulesByCustomer("C1"), "GET /pms/api/v1/directDebitMandate/schedule/C1",
                null, List.of(new ManagedScheduledEvent("S1", "C1", "M1")));
    }

    @Test
    public void paymentMandates() throws Exception {
        PaymentMandates mandates = new PaymentMandates(List.of(MANDATE), List.of(), List.of(), List.of());
        assertCall(client.getPaymentMandatesByCustomerId("C1"), "GET /pms/api/v1/paymentMandates/C1", null, mandates);
        assertCall(client.getPaymentMandatesByContractId("C1", "K1"), "GET /pms/api/v1/paymentMandates/C1/K1", null,
                mandates);
    }

    @Test
    public void adhocCreditCardPayment() throws Exception {
        AdhocCreditCardPayment payment = new AdhocCreditCardPayment("C1", "K1", new BigDecimal("5.00"));
        assertCall(client.processAdhocCreditCardPayment(payment), "POST /pms/api/v1/adhoc-payment/credit-card",
                payment, "T1");
    }

    @Test
    public void associatedBillsKeepTheBaseUrlPath() throws Exception {
        assertCall(client.getBillsForBitcoinMandate("M1"), "GET /pms/api/v1/bitcoinMandate/associated-bills/M1", null,
                List.of(new Bill("B1", "C1", "K1", BigDecimal.ONE)));
    }

    @Test
    public void failedDeleteHasNoBody() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        Response<Boolean> response = client.deleteCreditCardMandate("M1").execute();
        assertFalse(response.isSuccessful());
        assertNull(response.body());
    }

    @Test
    public void nullIdIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> client.getPaypalMandate(null).execute());
    }
}
