package devices;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import io.moquette.broker.Server;
import io.moquette.broker.config.IConfig;
import io.moquette.broker.config.MemoryConfig;

/**
 * Stands in for the TorviTro cash machine device (coins and banknotes), on loopback (127.0.0.1) only.
 * It answers the three links of the app from the amounts it is given:
 * - HTTP (the http service): a POST of device, idConnection, amount, command, timeOutLimit, URL-encoded; commands
 *   CON, VER (collect amount), PAY (pay out amount), POL, CAN, DIS, RES, CLR, STA; JSON reply with "response".
 * - TCP (the tcpip service): the two-letter commands R3, RM, R2, RB (recharge), FR (end recharge), AN (cancel),
 *   CL (clear), RI (restart); each gets the status JSON back.
 * - MQTT (the mqtt service): a Moquette broker (in memory) at the given port and a Paho client of the machine on it;
 *   the app announces itself with CON on TorviTro/ServerTorvitro/01/comandi/ and sends CASH, PAY, CAN, STA as raw
 *   JSON on .../utenti/(id)/; the machine answers there with B4XSerializator bytes of a JSON string: CONNECTED, or
 *   POLL with the status JSON as body. Messages that are not JSON (its own replies) are ignored; the broker also
 *   returns the app's own raw JSON to the app, whose decoding error the runtime logs.
 * A collected amount is split into 5-euro notes and coins; a payout is given in coins.
 */
public class CashMachine {
    /** Every command received, as "HTTP VER 12.5", "TCP R3", "MQTT CASH 12.5". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private static final double[] COINS = {0.05, 0.10, 0.20, 0.50, 1, 2}; // status index 3..8
    private static final int[] NOTES = {5, 10, 20, 50, 100, 200};          // status index 2..7
    private HttpServer http;
    private ServerSocket tcp;
    private Server broker;
    private MqttAsyncClient client;
    private double requested, coins, notes, paid;
    private String pending;

    /** Starts each link whose port is not 0. */
    public static CashMachine start(int httpPort, int tcpPort, int mqttPort) throws Exception {
        CashMachine m = new CashMachine();
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        if (httpPort != 0) {
            m.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
            m.http.createContext("/", ex -> {
                Map<String, String> q = new HashMap<>();
                for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
                byte[] out = m.http(String.valueOf(q.get("command")), number(q.get("amount"))).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, out.length);
                ex.getResponseBody().write(out);
                ex.close();
            });
            m.http.start();
        }
        if (tcpPort != 0) m.tcp = m.listen(lo, tcpPort, m::serveTcp);
        if (mqttPort != 0) m.mqtt(mqttPort);
        return m;
    }

    public void stop() throws Exception {
        if (http != null) http.stop(0);
        if (tcp != null) tcp.close();
        if (client != null) { client.disconnectForcibly(1000); client.close(); }
        if (broker != null) broker.stopServer();
    }

    private synchronized String http(String command, double amount) {
        received.add("HTTP " + command + (amount != 0 ? " " + amount : ""));
        switch (command) {
            case "CON": case "DIS": return "{\"response\":\"" + command + "\"}";
            case "VER": collect(amount); return "{\"response\":\"OK\"}";
            case "PAY": payOut(amount); return "{\"response\":\"OK\"}";
            case "POL": String r = pending == null ? "{\"response\":\"NOC\"}" : status(pending); pending = null; return r;
            case "CAN": case "RES": pending = null; return "{\"response\":\"OK\"}";
            case "CLR": clear(); return status("OK");
            case "STA": return status("ST");
            default: return status("ER");
        }
    }

    private void serveTcp(Socket s) throws Exception {
        InputStream in = s.getInputStream();
        OutputStream out = s.getOutputStream();
        byte[] cmd = new byte[2];
        while (in.readNBytes(cmd, 0, 2) == 2) {
            String c = new String(cmd, StandardCharsets.US_ASCII);
            String reply;
            synchronized (this) {
                received.add("TCP " + c);
                if (c.equals("CL")) clear();
                if (c.equals("AN")) pending = null;
                reply = status(c.equals("R3") || c.equals("RM") || c.equals("R2") || c.equals("RB") || c.equals("FR")
                        || c.equals("AN") || c.equals("CL") || c.equals("RI") ? "OK" : "ER");
            }
            out.write(reply.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
        s.close();
    }

    private interface Client { void serve(Socket s) throws Exception; }

    private ServerSocket listen(InetAddress lo, int port, Client client) throws Exception {
        ServerSocket server = new ServerSocket(port, 5, lo);
        thread(() -> {
            while (!server.isClosed()) {
                Socket s = server.accept();
                thread(() -> client.serve(s));
            }
        });
        return server;
    }

    /** Starts the broker and the machine's client, subscribed to the app's command topics. */
    private void mqtt(int port) throws Exception {
        Properties p = new Properties();
        p.setProperty(IConfig.HOST_PROPERTY_NAME, "127.0.0.1");
        p.setProperty(IConfig.PORT_PROPERTY_NAME, String.valueOf(port));
        p.setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        p.setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        p.setProperty(IConfig.ENABLE_TELEMETRY_NAME, "false");
        p.setProperty(IConfig.WEB_SOCKET_PORT_PROPERTY_NAME, "disabled");
        broker = new Server();
        broker.startServer(new MemoryConfig(p));
        client = new MqttAsyncClient("tcp://127.0.0.1:" + port, "CashMachine", new MemoryPersistence());
        client.connect().waitForCompletion();
        client.subscribe(new String[] {"TorviTro/ServerTorvitro/01/comandi/", "TorviTro/ServerTorvitro/01/utenti/+/"}, new int[] {1, 1},
                null, null, new IMqttMessageListener[] {this::command, this::command}).waitForCompletion();
    }

    /** Answers one message without waiting for the send (a wait would block the client's callback thread). */
    private void command(String topic, MqttMessage message) throws Exception {
        String json = new String(message.getPayload(), StandardCharsets.UTF_8);
        if (!json.startsWith("{")) return;
        String reply = mqtt(json);
        if (reply != null) client.publish("TorviTro/ServerTorvitro/01/utenti/" + field(reply, "idClient") + "/",
                new B4XSerializator().ConvertObjectToBytes(reply), 0, false);
    }

    /** The JSON reply to one command published by the client, or null. */
    private synchronized String mqtt(String json) {
        String id = field(json, "idClient"), command = field(json, "command");
        double amount = number(field(json, "amountRequested"));
        received.add("MQTT " + command + (amount != 0 ? " " + amount : ""));
        String body;
        switch (command) {
            case "CON": return reply(id, "CONNECTED", null);
            case "CASH": collect(amount); body = status("IN"); break;
            case "PAY": payOut(amount); body = status("PA"); break;
            case "STA": body = status("ST"); break;
            case "CAN": pending = null; body = "{\"response\":\"OK\"}"; break;
            default: return null;
        }
        return reply(id, "POLL", body);
    }

    private String reply(String id, String command, String body) {
        return "{\"idClient\":\"" + id + "\",\"command\":\"" + command + "\",\"body\":"
                + (body == null ? "null" : "\"" + body.replace("\"", "\\\"") + "\"") + ",\"amountRequested\":" + requested + "}";
    }

    private void collect(double amount) {
        requested = amount;
        notes = Math.floor(amount / 5) * 5;
        coins = round(amount - notes);
        paid = 0;
        pending = "IN";
    }

    private void payOut(double amount) {
        requested = amount;
        paid = amount;
        coins = notes = 0;
        pending = "PA";
    }

    private void clear() {
        requested = coins = notes = paid = 0;
        pending = null;
    }

    /** The status JSON of the machine with every field the app's decoders read. */
    private String status(String response) {
        int[] coinCount = new int[10], noteCount = new int[10];
        split(coins, coinCount);
        double rest = notes;
        for (int i = NOTES.length - 1; i >= 0; i--) for (; rest >= NOTES[i]; rest -= NOTES[i]) noteCount[i + 2]++;
        return "{\"response\":\"" + response + "\",\"collectedAmount\":" + round(coins + notes) + ",\"collectedCoins\":" + coins
                + ",\"collectedBanknotes\":" + notes + ",\"amountRequested\":" + requested + ",\"amountPaid\":" + paid
                + ",\"amountUnpaid\":0,\"changeCoins\":" + paid + ",\"changeBanknotes\":0,\"errorCode\":\"\",\"errorType\":\"\""
                + ",\"errorList\":\"\",\"coins\":" + list(coinCount) + ",\"coinsLimits\":" + list(new int[10])
                + ",\"bankNotes_BTA\":" + list(noteCount) + ",\"bankNotes\":[[5,0,0,0,0,0],[10,0,0,0,1,0]]"
                + ",\"coinsInStock\":" + list(new int[10]) + ",\"bankNotesInStock\":" + list(new int[10]) + "}";
    }

    private static void split(double amount, int[] count) {
        long cents = Math.round(amount * 100);
        for (int i = COINS.length - 1; i >= 0; i--) {
            long c = Math.round(COINS[i] * 100);
            count[i + 3] += (int) (cents / c);
            cents %= c;
        }
    }

    private static String list(int[] a) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < a.length; i++) sb.append(i == 0 ? "" : ",").append(a[i]);
        return sb.append(']').toString();
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static double number(String s) {
        try { return Double.parseDouble(s); } catch (Exception e) { return 0; }
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private interface Job { void run() throws Exception; }

    private static void thread(Job j) {
        Thread t = new Thread(() -> { try { j.run(); } catch (Exception e) { /* link closed */ } }, "CashMachine");
        t.setDaemon(true);
        t.start();
    }
}
