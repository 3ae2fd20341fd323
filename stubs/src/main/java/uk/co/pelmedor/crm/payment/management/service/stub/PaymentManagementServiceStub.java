/*
 * Serves payment endpoints on the JDK HttpServer. handle reads each request body as a JSON map
 * with numbers kept as BigDecimal. route picks a case from the method, the record type named by
 * the first segment after /api/v1/, and the segment count. A non-null answer goes back as JSON
 * with 200. A null answer, or any thrown RuntimeException, gives 404 with no body, except that an
 * operation refused by execute gives 409. All records are maps in one static store keyed by kind
 * plus type, with ids from one shared counter. Creating a payment also stores its schedule,
 * transaction and bill.
 */
package uk.co.pelmedor.crm.payment.management.service.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in for the payment management service, which can't be had here: it answers what PaymentServices
 * sends, under any base path, from what it stored in memory, on port 8080 or -Dport=N.
 */
public final class PaymentManagementServiceStub {

    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.BIG_DECIMAL).create();
    private static final List<String> KINDS = List.of("directDebit", "paypal", "creditCard", "bitcoin");
    private static final Map<String, List<String>> ALLOWED = Map.of("PENDING", List.of("ACTIVATE", "CANCEL"),
            "ACTIVE", List.of("SUSPEND", "CANCEL"), "SUSPENDED", List.of("ACTIVATE", "CANCEL"));
    private static final Map<String, String> OUTCOME =
            Map.of("ACTIVATE", "ACTIVE", "SUSPEND", "SUSPENDED", "CANCEL", "CANCELLED");
    private static final Map<String, List<Map<String, Object>>> STORE = new HashMap<>();
    private static int lastId;

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("port", 8080)), 0);
        server.createContext("/", PaymentManagementServiceStub::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Object answer = null;
        int status = 404;
        try {
            answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), GSON.fromJson(
                    new InputStreamReader(exchange.getRequestBody(), UTF_8), new TypeToken<Map<String, Object>>() { }));
            status = answer == null ? 404 : 200;
        } catch (RuntimeException unknownOrRefused) {
            status = unknownOrRefused instanceof IllegalStateException ? 409 : 404;
        }
        byte[] reply = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(UTF_8);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private static Object route(String method, String path, Map<String, Object> body) {
        int api = path.indexOf("/api/v1/");
        if (api < 0) {
            return method.equals("GET") && path.endsWith("/health") ? Map.of("status", "UP") : null;
        }
        String[] s = Arrays.stream(path.substring(api + 8).split("/"))
                .map(segment -> URLDecoder.decode(segment.replace("+", "%2B"), UTF_8)).toArray(String[]::new);
        String id = s[s.length - 1];
        if (method.equals("POST") && path.endsWith("/api/v1/adhoc-payment/credit-card")) {
            return store("creditCardTransaction", "transactionId", body, "customerId", "amount").get("transactionId");
        }
        if (method.equals("GET") && s[0].equals("paymentMandates") && s.length < 4) {
            Map<String, Object> mandates = new LinkedHashMap<>();
            for (String kind : KINDS) {
                mandates.put(kind + "Mandates", select(kind + "Mandate", "customerId", s[1]).stream()
                        .filter(mandate -> s.length == 2 || id.equals(mandate.get("contractId"))).toList());
            }
            return mandates;
        }
        if (!s[0].matches("(" + String.join("|", KINDS) + ")(Mandate|Payment|(Debit)?Transaction)")) {
            return null;
        }
        String kind = KINDS.stream().filter(s[0]::startsWith).findFirst().orElseThrow();
        String type = s[0].substring(kind.length()).replace("Debit", ""), key = kind + type;
        return switch (method + " " + type + "/" + s.length) {
            case "POST Mandate/1" -> {
                body.put("status", "PENDING");
                yield store(key, "mandateId", body, "customerId", "contractId", "status");
            }
            case "PUT Mandate/1" ->
                    Collections.replaceAll(list(key), mandate(key, body.get("mandateId")), body) ? body : null;
            case "GET Mandate/2" -> mandate(key, id);
            case "DELETE Mandate/2" -> list(key).remove(mandate(key, id));
            case "GET Mandate/3" -> id.equals("allowed-operations") ? allowed(mandate(key, s[1]))
                    : s[1].equals("associated-bills") ? select(kind + "Bill", "mandateId", id)
                    : s[1].equals("schedule") && kind.equals("directDebit")
                    ? select(kind + "Schedule", "customerId", id) : null;
            case "POST Mandate/4" -> s[1].equals("execute-operation") ? execute(mandate(key, s[2]), id) : null;
            case "POST Payment/2" -> id.equals("create") ? List.of(pay(kind, body)) : null;
            case "GET Payment/3" -> s[1].matches("customer|contract") ? select(key, s[1] + "Id", id) : null;
            case "GET Transaction/3" ->
                    s[1].matches("customer|mandate|schedule") ? select(key, s[1] + "Id", id) : null;
            default -> null;
        };
    }

    private static Map<String, Object> execute(Map<String, Object> mandate, String operation) {
        if (!allowed(mandate).contains(operation)) {
            throw new IllegalStateException(operation);
        }
        mandate.put("status", OUTCOME.get(operation));
        return mandate;
    }

    /** Stores the payment with the scheduled event, transaction and bill that it gives rise to. */
    private static Map<String, Object> pay(String kind, Map<String, Object> payment) {
        payment.put("scheduleId", store(kind + "Schedule", "scheduleId", payment, "customerId", "mandateId")
                .get("scheduleId"));
        store(kind + "Transaction", "transactionId", payment, "mandateId", "customerId", "scheduleId", "amount");
        store(kind + "Bill", "billId", payment, "customerId", "contractId", "amount", "mandateId");
        return store(kind + "Payment", "paymentId", payment, "mandateId", "customerId", "contractId", "amount");
    }

    private static List<String> allowed(Map<String, Object> mandate) {
        return ALLOWED.getOrDefault(mandate.get("status"), List.of());
    }

    private static Map<String, Object> mandate(String key, Object mandateId) {
        return select(key, "mandateId", mandateId).stream().findFirst().orElseThrow();
    }

    private static List<Map<String, Object>> select(String key, String field, Object value) {
        return list(key).stream().filter(stored -> value.equals(stored.get(field))).toList();
    }

    private static List<Map<String, Object>> list(String key) {
        return STORE.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static Map<String, Object> store(String key, String idName, Map<String, Object> source, String... fields) {
        Map<String, Object> record = new LinkedHashMap<>(Map.of(idName, String.valueOf(++lastId)));
        for (String field : fields) {
            record.put(field, source.get(field));
        }
        list(key).add(record);
        return record;
    }
}
