/*
 * Stand-in for the payment gateway server, which cannot be had here: a small HTTP server on
 * loopback serving the /fpaepsservice/ paths the library calls. Its merchants, banks and opening
 * balances come from gateway/data.json beside it. Requests are opened as the library seals them
 * (eskey unwrapped with gateway/gateway_private_key.der, body decrypted, hash checked), balances
 * are kept per Aadhaar number and every transaction is recorded for the history paths.
 */
package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public class GatewayStandIn {

    private static final String PREFIX = "/fpaepsservice/";
    private static final String TIMESTAMP = "dd-MM-yyyy HH:mm:ss";

    /** Transaction paths and the kind each records. */
    private static final Map<String, String> KINDS = Map.of(
            "api/aadhaarPay/pay", "M",
            "api/IRISServices/withdrawal", "IRIS",
            "api/cashWithdrawal/sdk/withdrawal", "CW",
            "api/CashDeposit/deposit", "CD",
            "api/balanceInquiry/getBalance", "BE");
    /** The transaction type of each kind in the history rows; AePS withdrawals are type 1. */
    private static final Map<String, Integer> TYPES = Map.of("M", 0, "IRIS", 0, "CW", 1, "CD", 2, "BE", 3);

    private final Gson gson = new Gson();
    private final PrivateKey privateKey;
    private final HttpServer server;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<String, Double> balances = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private JsonObject data;
    private long rrnCounter;
    private long idCounter;

    private static class Record {
        int merchant;
        String kind;
        Date time;
        JsonObject row;
    }

    public GatewayStandIn() throws Exception {
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(read("gateway_private_key.der")));
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    /** The base URL to give the library as fingpay.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the data file: opening balances, no sessions, no transactions. */
    public synchronized void reset() throws Exception {
        data = gson.fromJson(new String(read("data.json"), StandardCharsets.UTF_8), JsonObject.class);
        balances.clear();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("accounts").entrySet()) {
            balances.put(e.getKey(), e.getValue().getAsDouble());
        }
        sessions.clear();
        records.clear();
        rrnCounter = 400000000000L;
        idCounter = 0;
    }

    private static byte[] read(String name) throws Exception {
        try (InputStream in = GatewayStandIn.class.getResourceAsStream("/gateway/" + name)) {
            return in.readAllBytes();
        }
    }

    private synchronized void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            String body = null;
            if ("POST".equals(ex.getRequestMethod())) {
                body = open(ex);
                if (body == null) {
                    send(ex, 400, null, false);
                    return;
                }
            }
            if (path.equals("auth/authenticate/login/v2")) {
                login(ex, gson.fromJson(body, JsonObject.class));
            } else if (!sessions.contains(String.valueOf(ex.getRequestHeaders().getFirst("JSESSIONID")))) {
                send(ex, 200, answer(false, "Session expired", null), false);
            } else if (path.equals("auth/authenticate/sessionCheck")) {
                send(ex, 200, answer(true, "Session active", null), false);
            } else if (KINDS.containsKey(path)) {
                send(ex, 200, transact(KINDS.get(path), gson.fromJson(body, JsonObject.class)), false);
            } else if (path.equals("api/upiqr/collect")) {
                send(ex, 200, collectQr(gson.fromJson(body, JsonObject.class)), false);
            } else {
                get(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, null, false);
        }
    }

    /**
     * The plaintext of a sealed POST, or null when it cannot be opened or its hash does not match.
     */
    private String open(HttpExchange ex) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] key = rsa.doFinal(Base64.getDecoder().decode(ex.getRequestHeaders().getFirst("eskey")));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            String sealed = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] plain = aes.doFinal(Base64.getDecoder().decode(sealed));
            String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(plain));
            return hash.equals(ex.getRequestHeaders().getFirst("hash")) ? new String(plain, StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void login(HttpExchange ex, JsonObject req) throws Exception {
        JsonObject merchant = null;
        for (JsonElement m : data.getAsJsonArray("merchants")) {
            if (m.getAsJsonObject().get("loginId").getAsString().equals(string(req, "merchantId"))) {
                merchant = m.getAsJsonObject();
            }
        }
        String pinHash = merchant == null ? null : String.format("%064x", new BigInteger(1,
                MessageDigest.getInstance("SHA-256").digest(merchant.get("pin").getAsString().getBytes(StandardCharsets.UTF_8))));
        if (pinHash == null || !pinHash.equals(string(req, "merchantPin"))) {
            send(ex, 200, answer(false, "Invalid merchant id or PIN", null), false);
            return;
        }
        String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.add(session);
        JsonObject master = new JsonObject();
        master.addProperty("id", merchant.get("id").getAsInt());
        JsonObject login = new JsonObject();
        login.add("merchantMasterData", master);
        login.add("merchantPermissionData", merchant.get("permissions"));
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/; HttpOnly");
        ex.getResponseHeaders().add("token", UUID.randomUUID().toString());
        send(ex, 200, answer(true, "Login successful", login), false);
    }

    private void get(HttpExchange ex, String path) throws Exception {
        String[] parts = path.split("/");
        boolean gzip = String.valueOf(ex.getRequestHeaders().getFirst("Accept-Encoding")).contains("gzip");
        if (path.startsWith("api/bankdata/bank/")) {
            send(ex, 200, answer(true, "", data.get("banks")), gzip);
        } else if (path.startsWith("api/constant/auth2_0ConstantData/")) {
            JsonObject merchant = merchant(Integer.parseInt(parts[parts.length - 1]));
            JsonObject constants = new JsonObject();
            if (merchant != null) {
                constants.add("upiConstantData", merchant.get("upi"));
                constants.add("auth2_0ConstantData", merchant.get("capture"));
            }
            send(ex, 200, merchant == null ? answer(false, "Unknown merchant", null) : answer(true, "", constants), gzip);
        } else if (path.startsWith("api/transactionHistory/") && parts.length == 6) {
            List<String> kinds = parts[2].equals("aadhaarPayHistory") ? List.of("M", "IRIS")
                    : parts[2].equals("withdrawalHistory") ? List.of("CW", "CD") : List.of("UPI");
            send(ex, 200, answer(true, "", history(kinds, parts[3], parts[4], Integer.parseInt(parts[5]))), false);
        } else {
            send(ex, 404, null, false);
        }
    }

    /** The merchant's rows of the given kinds from the start of one day to the end of the other. */
    private JsonArray history(List<String> kinds, String from, String to, int merchantId) throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("d-M-yyyy");
        Date start = day.parse(from);
        Calendar end = Calendar.getInstance();
        end.setTime(day.parse(to));
        end.add(Calendar.DATE, 1);
        JsonArray rows = new JsonArray();
        for (Record r : records) {
            if (r.merchant == merchantId && kinds.contains(r.kind) && !r.time.before(start) && r.time.before(end.getTime())) {
                rows.add(r.row);
            }
        }
        return rows;
    }

    private JsonObject transact(String kind, JsonObject req) {
        JsonObject merchant = merchant(req.get("marchantId").getAsInt());
        if (merchant == null) {
            return answer(false, "Unknown merchant", null);
        }
        String aadhaar = string(req.getAsJsonObject("cardnumberORUID"), "adhaarNumber");
        double amount = req.has("transactionAmount") ? req.get("transactionAmount").getAsDouble() : 0;
        Double balance = balances.get(aadhaar);
        String message;
        boolean success = false;
        if (!goodCapture(string(req, "pidData"), kind.equals("IRIS"))) {
            message = "Biometric capture missing or not usable";
        } else if (balance == null) {
            message = "No bank account is linked to this Aadhaar number";
        } else if (!kind.equals("CD") && amount > balance) {
            message = "Insufficient balance";
        } else {
            balance = kind.equals("CD") ? balance + amount : kind.equals("BE") ? balance : balance - amount;
            balances.put(aadhaar, balance);
            success = true;
            message = kind.equals("BE") ? "Balance enquiry successful" : "Transaction successful";
        }
        Record r = record(merchant, kind, success);
        r.row.addProperty("transactionId", "FP" + (++idCounter));
        r.row.addProperty("merchantTransactionId", string(req, "merchantTransactionId"));
        r.row.addProperty("amount", amount);
        r.row.addProperty("balanceAmount", balance == null ? 0 : balance);
        r.row.addProperty("transactionStatus", success ? "SUCCESS" : "FAILED");
        r.row.addProperty("remarks", success ? string(req, "requestRemarks") : message);
        r.row.addProperty("bankRrn", String.valueOf(++rrnCounter));
        r.row.addProperty("transactionType", TYPES.get(kind));
        return answer(success, message, r.row);
    }

    /** A PidData block with Resp errCode 0, at least one finger (or iris) and encrypted data. */
    private boolean goodCapture(String pidData, boolean iris) {
        try {
            org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(pidData)));
            Element resp = (Element) doc.getElementsByTagName("Resp").item(0);
            String count = resp.getAttribute(iris ? "iCount" : "fCount");
            return "0".equals(resp.getAttribute("errCode")) && Integer.parseInt(count) > 0
                    && doc.getElementsByTagName("Data").item(0).getTextContent().trim().length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Records a pending UPI collect and answers the upi://pay URI for its QR. */
    private JsonObject collectQr(JsonObject req) throws Exception {
        JsonObject merchant = merchant(req.get("fingpayMerchantId").getAsInt());
        if (merchant == null) {
            return answer(false, "Unknown merchant", null);
        }
        JsonObject upi = merchant.getAsJsonObject("upi");
        String amount = String.format("%.2f", req.get("amount").getAsDouble());
        String note = req.has("requestedRemarks") ? string(req, "requestedRemarks") : string(upi, "upiNote");
        String qr = "upi://pay?pa=" + enc(string(upi, "payeeAddress")) + "&pn=" + enc(string(upi, "upiMerchantName"))
                + "&am=" + amount + "&tr=" + enc(string(req, "merchantTranId")) + "&tn=" + enc(note) + "&cu=INR";
        Record r = record(merchant, "UPI", false);
        r.row.addProperty("id", ++idCounter);
        r.row.addProperty("merchantId", string(upi, "upiMerchantId"));
        r.row.addProperty("terminalId", string(upi, "upiTerminalId"));
        r.row.addProperty("merchantTranId", string(req, "merchantTranId"));
        r.row.addProperty("payeeVA", string(upi, "payeeAddress"));
        r.row.addProperty("amount", req.get("amount").getAsDouble());
        r.row.addProperty("transactionStatus", "PENDING");
        r.row.addProperty("remarks", note);
        JsonObject qrData = new JsonObject();
        qrData.addProperty("qrString", qr);
        return answer(true, "QR generated, waiting for the payment", qrData);
    }

    private Record record(JsonObject merchant, String kind, boolean success) {
        Record r = new Record();
        r.merchant = merchant.get("id").getAsInt();
        r.kind = kind;
        r.time = new Date();
        r.row = new JsonObject();
        r.row.addProperty("success", success);
        r.row.addProperty("transactionTimestamp", new SimpleDateFormat(TIMESTAMP).format(r.time));
        records.add(r);
        return r;
    }

    private JsonObject merchant(int id) {
        for (JsonElement m : data.getAsJsonArray("merchants")) {
            if (m.getAsJsonObject().get("id").getAsInt() == id) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? null : o.get(name).getAsString();
    }

    private static String enc(String s) {
        return URLEncoder.encode(String.valueOf(s), StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static JsonObject answer(boolean status, String message, JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (body != null) {
            o.add("data", body);
        }
        return o;
    }

    private void send(HttpExchange ex, int code, JsonObject body, boolean gzip) {
        try {
            byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            if (gzip) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                    out.write(bytes);
                }
                bytes = zipped.toByteArray();
                ex.getResponseHeaders().add("Content-Encoding", "gzip");
            }
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }
}
