/*
 * Declares a Retrofit HTTP interface to the payment management service: a health probe and, for
 * each of direct debit, PayPal, credit card and bitcoin, matching endpoints for mandate
 * create/update/get/delete, allowed-operation lookup and execution, transaction and payment
 * queries, and associated bills. Further endpoints return all of a customer's or contract's
 * mandates and submit an ad hoc credit card payment. Retrofit generates the implementation at
 * runtime. Each method only builds a Call, and nothing is sent until the caller runs execute() or
 * enqueue(). All paths are relative, so they resolve under the base URL given to the Retrofit
 * builder. A usual mandate flow is create, then fetch allowed-operations for its id, then pass one
 * returned name to the matching execute-operation call.
 */
package uk.co.pelmedor.crm.payment.management.service.client;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import uk.co.pelmedor.crm.billingengine.model.Bill;
import uk.co.pelmedor.crm.common.ext.helidon.health.ServiceHealth;
import uk.co.pelmedor.crm.event.management.model.ManagedScheduledEvent;
import uk.co.pelmedor.crm.payment.management.service.model.AdhocCreditCardPayment;
import uk.co.pelmedor.crm.payment.management.service.model.BitcoinMandate;
import uk.co.pelmedor.crm.payment.management.service.model.BitcoinPayment;
import uk.co.pelmedor.crm.payment.management.service.model.BitcoinTransaction;
import uk.co.pelmedor.crm.payment.management.service.model.CreditCardMandate;
import uk.co.pelmedor.crm.payment.management.service.model.CreditCardPayment;
import uk.co.pelmedor.crm.payment.management.service.model.CreditCardTransaction;
import uk.co.pelmedor.crm.payment.management.service.model.DirectDebitMandate;
import uk.co.pelmedor.crm.payment.management.service.model.DirectDebitPayment;
import uk.co.pelmedor.crm.payment.management.service.model.DirectDebitTransaction;
import uk.co.pelmedor.crm.payment.management.service.model.PaymentMandates;
import uk.co.pelmedor.crm.payment.management.service.model.PaypalMandate;
import uk.co.pelmedor.crm.payment.management.service.model.PaypalPayment;
import uk.co.pelmedor.crm.payment.management.service.model.PaypalTransaction;

/**
 * Holds no state. Each returned Call can run only once, so a retry must use clone() rather than
 * executing the same Call again.
 */
public interface PaymentServices {

    /**
     * Like every call here, a non-2xx status does not throw; it yields a Response whose body() is
     * null, so check isSuccessful() before reading it.
     */
    @GET("health")
    Call<ServiceHealth> health();

/** Direct Debits API's */

//Direct Debit Mandates
    @POST("api/v1/directDebitMandate")
    Call<DirectDebitMandate> createDirectDebitMandate(@Body DirectDebitMandate request);

    /**
     * Uses the same path as create and puts no id in the URL, so the mandate being updated can
     * only be identified from fields in the request body.
     */
    @PUT("api/v1/directDebitMandate")
    Call<DirectDebitMandate> updateDirectDebitMandate(@Body DirectDebitMandate request);

    @GET("api/v1/directDebitMandate/{mandateId}")
    Call<DirectDebitMandate> getDirectDebitMandate(@Path("mandateId") String mandateId);

    /**
     * The returned strings are the names to pass as operationName to
     * executeDirectDebitMandateOperation for the same mandate id.
     */
    @GET("api/v1/directDebitMandate/{mandateId}/allowed-operations")
    Call<List<String>>  getDirectDebitMandateAllowedOperations(@Path("mandateId") String mandateId);

    /**
     * Sends no body; both values travel in the path, and the response is the mandate after the
     * operation has run.
     */
    @POST("api/v1/directDebitMandate/execute-operation/{mandateId}/{operationName}")
    Call<DirectDebitMandate> executeDirectDebitMandateOperation(@Path("mandateId") String mandateId,
                                                           @Path("operationName") String operationName);

    /**
     * The result is a boxed Boolean that is null on an error response, so unboxing it directly can
     * throw NullPointerException.
     */
    @DELETE("api/v1/directDebitMandate/{mandateId}")
    Call<Boolean> deleteDirectDebitMandate(@Path("mandateId") String mandateId);

// Direct Debit Transactions

    @GET("api/v1/directDebitMandate/schedule/{customerId}")
    Call<List<ManagedScheduledEvent>> getDirectDebitSchedulesByCustomer(@Path("customerId") String customerId);

    /**
     * Lists every direct debit transaction for one customer, whereas the two lookups below narrow
     * the list to one mandate or one schedule.
     */
    @GET("api/v1/directDebitTransaction/customer/{customerId}")
    Call<List<DirectDebitTransaction>> getDirectDebitTransactionsByCustomer(@Path("customerId") String customerId);

    @GET("api/v1/directDebitTransaction/mandate/{mandateId}")
    Call<List<DirectDebitTransaction>> getDirectDebitTransactionsByMandate(@Path("mandateId") String mandateId);

    @GET("api/v1/directDebitTransaction/schedule/{scheduleId}")
    Call<List<DirectDebitTransaction>> getDirectDebitTransactionsBySchedule(@Path("scheduleId") String scheduleId);

//Direct Debit payment

    @POST("api/v1/directDebitPayment/create")
    Call<List<DirectDebitPayment>> createDirectDebitPayment(@Body DirectDebitPayment request);

    /**
     * createDirectDebitPayment also answers with a list although it sends a single payment, so
     * callers should not assume exactly one element per request.
     */
    @GET("api/v1/directDebitPayment/customer/{customerId}")
    Call<List<DirectDebitPayment>> getDirectDebitPaymentByCustomer(@Path("customerId") String customerId);

    @GET("api/v1/directDebitPayment/contract/{contractId}")
    Call<List<DirectDebitPayment>> getDirectDebitPaymentByContract(@Path("contractId") String contractId);

/** Paypal  API's */

// Paypal Transaction and Mandates
    @POST("api/v1/paypalMandate")
    Call<PaypalMandate> createPaypalMandate(@Body PaypalMandate request);

    /**
     * As with direct debits, no id appears in the PUT path, so the body must carry whatever
     * identifies the PayPal mandate.
     */
    @PUT("api/v1/paypalMandate")
    Call<PaypalMandate> updatePaypalMandate(@Body PaypalMandate request);

    @GET("api/v1/paypalMandate/{mandateId}")
    Call<PaypalMandate> getPaypalMandate(@Path("mandateId") String mandateId);

    @GET("api/v1/paypalMandate/{mandateId}/allowed-operations")
    Call<List<String>> getPaypalMandateAllowedOperations(@Path("mandateId") String mandateId);

    /**
     * operationName should come from getPaypalMandateAllowedOperations for the same mandate id.
     */
    @POST("api/v1/paypalMandate/execute-operation/{mandateId}/{operationName}")
    Call<PaypalMandate> executePaypalMandateOperation(@Path("mandateId") String mandateId,
            @Path("operationName") String operationName);

    /**
     * A null body here means the request failed, not false.
     */
    @DELETE("api/v1/paypalMandate/{mandateId}")
    Call<Boolean> deletePaypalMandate(@Path("mandateId") String mandateId);

    @GET("api/v1/paypalDebitTransaction/customer/{customerId}")
    Call<List<PaypalTransaction>> getPaypalTransactionsByCustomer(@Path("customerId") String customerId);

    @GET("api/v1/paypalTransaction/mandate/{mandateId}")
     Call<List<PaypalTransaction>> getPaypalTransactionsByMandate(@Path("mandateId") String mandateId);

    @GET("api/v1/paypalDebitTransaction/schedule/{scheduleId}")
     Call<List<PaypalTransaction>> getPaypalTransactionsBySchedule(@Path("scheduleId") String scheduleId);

//Paypal payment

    @POST("api/v1/paypalPayment/create")
    Call<List<PaypalPayment>> createPaypalPayment(@Body PaypalPayment request);

    /**
     * Same list contract as the direct debit payment queries, keyed by customer here and by
     * contract below.
     */
    @GET("api/v1/paypalPayment/customer/{customerId}")
    Call<List<PaypalPayment>> getPaypalPaymentByCustomer(@Path("customerId") String customerId);

    @GET("api/v1/paypalPayment/contract/{contractId}")
    Call<List<PaypalPayment>> getPaypalPaymentByContract(@Path("contractId") String contractId);

/** Credit Card API's */

//Credit Card Transactions and Mandates
    @POST("api/v1/creditCardMandate")
    Call<CreditCardMandate> createCreditCardMandate(@Body CreditCardMandate request);

    /**
     * The update is identified only by the body contents, since the path has no mandate id.
     */
    @PUT("api/v1/creditCardMandate")
    Call<CreditCardMandate> updateCreditCardMandate(@Body CreditCardMandate request);

    @GET("api/v1/creditCardMandate/{mandateId}")
    Call<CreditCardMandate> getCreditCardMandate(@Path("mandateId") String mandateId);

    @GET("api/v1/creditCardMandate/{mandateId}/allowed-operations")
    Call<List<String>> getCreditCardMandateAllowedOperations(@Path("mandateId") String mandateId);

    /**
     * Both arguments are plain Strings, so swapping mandateId and operationName still compiles but
     * targets the wrong route values.
     */
    @POST("api/v1/creditCardMandate/execute-operation/{mandateId}/{operationName}")
    Call<CreditCardMandate> executeCreditCardMandateOperation(@Path("mandateId") String mandateId,
            @Path("operationName") String operationName);

    /**
     * Check isSuccessful() before unboxing the Boolean result.
     */
    @DELETE("api/v1/creditCardMandate/{mandateId}")
    Call<Boolean> deleteCreditCardMandate(@Path("mandateId") String mandateId);

    @GET("api/v1/creditCardDebitTransaction/customer/{customerId}")
    Call<List<CreditCardTransaction>> getCreditCardTransactionsByCustomer(@Path("customerId") String customerId);

    @GET("api/v1/creditCardTransaction/mandate/{mandateId}")
     Call<List<CreditCardTransaction>> getCreditCardTransactionsByMandate(@Path("mandateId") String mandateId);

    @GET("api/v1/creditCardTransaction/schedule/{scheduleId}")
     Call<List<CreditCardTransaction>> getCreditCardTransactionsBySchedule(@Path("scheduleId") String scheduleId);

// Credit Card Payments

    @POST("api/v1/creditCardPayment/create")
    Call<List<CreditCardPayment>> createCreditCardPayment(@Body CreditCardPayment request);

    /**
     * Credit card payment queries return lists shaped like the other payment types' lists.
     */
    @GET("api/v1/creditCardPayment/customer/{customerId}")
    Call<List<CreditCardPayment>> getCreditCardPaymentByCustomer(@Path("customerId") String customerId);

    @GET("api/v1/creditCardPayment/contract/{contractId}")
    Call<List<CreditCardPayment>> getCreditCardPaymentByContract(@Path("contractId") String contractId);

/**  Bitcoin API's */

//Bitcoin Transactions and Mandates
    @POST("api/v1/bitcoinMandate")
    Call<BitcoinMandate> createBitcoinMandate(@Body BitcoinMandate request);

    /**
     * Like the other mandate updates, the bitcoin mandate is identified only through the request
     * body.
     */
    @PUT("api/v1/bitcoinMandate")
    Call<BitcoinMandate> updateBitcoinMandate(@Body BitcoinMandate request);

    @GET("api/v1/bitcoinMandate/{mandateId}")
    Call<BitcoinMandate> getBitcoinMandate(@Path("mandateId") String mandateId);

    @GET("api/v1/bitcoinMandate/{mandateId}/allowed-operations")
    Call<List<String>> getBitcoinMandateAllowedOperations(@Path("mandateId") String mandateId);

    /**
     * Pass an operation name obtained from getBitcoinMandateAllowedOperations for this mandate.
     */
    @POST("api/v1/bitcoinMandate/execute-operation/{mandateId}/{operationName}")
    Call<BitcoinMandate> executeBitcoinMandateOperation(@Path("mandateId") String mandateId,
            @Path("operationName") String operationName);

    /**
     * A failed delete gives a null body, not a false value.
     */
    @DELETE("api/v1/bitcoinMandate/{mandateId}")
    Call<Boolean> deleteBitcoinMandate(@Path("mandateId") String mandateId);

    @GET("api/v1/bitcoinDebitTransaction/customer/{customerId}")
    Call<List<BitcoinTransaction>> getBitcoinTransactionsByCustomer(@Path("customerId") String customerId);

    @GET("api/v1/bitcoinTransaction/mandate/{mandateId}")
     Call<List<BitcoinTransaction>> getBitcoinTransactionsByMandate(@Path("mandateId") String mandateId);

    /**
     * Returns the same element type as the other bitcoin transaction lookups, filtered by schedule
     * id.
     */
    @GET("api/v1/bitcoinTransaction/schedule/{scheduleId}")
     Call<List<BitcoinTransaction>> getCBitcoinTransactionsBySchedule(@Path("scheduleId") String scheduleId);

// Bitcoin Payments

    @POST("api/v1/bitcoinPayment/create")
    Call<List<BitcoinPayment>> createBitcoinPayment(@Body BitcoinPayment request);

    @GET("api/v1/bitcoinPayment/customer/{customerId}")
    Call<List<BitcoinPayment>> getBitcoinPaymentByCustomer(@Path("customerId") String customerId);

    /**
     * Filters bitcoin payments by contract id instead of customer id.
     */
    @GET("api/v1/bitcoinPayment/contract/{contractId}")
    Call<List<BitcoinPayment>> getBitcoinPaymentByContract(@Path("contractId") String contractId);

        /**
         * Payment mandates

         */
        @GET("api/v1/paymentMandates/{customerId}")
        Call<PaymentMandates> getPaymentMandatesByCustomerId(@Path("customerId") String customerId);

        /**
         * Both parameters are Strings in path order customer then contract, so passing them
         * reversed compiles but queries the wrong pairing.
         */
        @GET("api/v1/paymentMandates/{customerId}/{contractId}")
        Call<PaymentMandates> getPaymentMandatesByContractId(@Path("customerId") String customerId,
                                                             @Path("contractId") String contractId);
    /**
     * Handling adhoc payments
     */
        @POST("api/v1/adhoc-payment/credit-card")
        Call<String>  processAdhocCreditCardPayment(@Body AdhocCreditCardPayment request);

    /**
     * Get associated bill for mandate IDs
     */

    @GET("api/v1/directDebitMandate/associated-bills/{mandateId}")
    Call<List<Bill>> getBillsForDirectDebitMandate(@Path("mandateId") String mandateId);

    /**
     * Unlike allowed-operations, these bill routes put the mandate id after the associated-bills
     * segment.
     */
    @GET("api/v1/paypalMandate/associated-bills/{mandateId}")
    Call<List<Bill>> getBillsForPaypalMandate(@Path("mandateId") String mandateId);

    /**
     * Returns billing-engine Bill objects linked to one credit card mandate.
     */
    @GET("api/v1/creditCardMandate/associated-bills/{mandateId}")
    Call<List<Bill>> getBillsForCreditCardMandate(@Path("mandateId") String mandateId);

    /**
     * An empty or null result must be told apart with isSuccessful(), since both can reach the
     * caller.
     */
    @GET("api/v1/bitcoinMandate/associated-bills/{mandateId}")
    Call<List<Bill>> getBillsForBitcoinMandate(@Path("mandateId") String mandateId);
    }
