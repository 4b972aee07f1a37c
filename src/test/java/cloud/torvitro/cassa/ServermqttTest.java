package cloud.torvitro.cassa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(AppRunner.class)
public class ServermqttTest {
    /**
     * Address given to the single bonded device and saved as both printer ids.
     */
    static final String MAC = "00:11:22:33:44:55";
    /**
     * Everything the app writes to the printer socket; the reader thread and ticket() access it
     * only under its lock.
     */
    final ByteArrayOutputStream printer = new ByteArrayOutputStream();
    int port;
    MqttClient peer;
    /**
     * Volatile so the reader thread sees the stop that close() sets.
     */
    volatile boolean done;

    /** The printer paired, Wi-Fi on 127.0.0.2/24, settings saved; log in and open the TorviTro screen, whose
     *  printer watchdog connects the printer: that connect starts servermqtt. */
    AppDriver open(String cutter) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
        shadowOf(a).setEnabled(true);
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(a).setBondedDevices(Collections.singleton(d));
        // The shadow socket for this UUID gives a stream that yields what the app writes to the
        // printer.
        final InputStream sink = shadowOf(d.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        Thread t = new Thread(() -> {
            // An IOException means no writer is attached yet, so the thread waits 20 ms and
            // retries until done; end of stream ends the thread.
            while (!done) try {
                int b = sink.read();
                if (b < 0) return;
                synchronized (printer) { printer.write(b); }
            } catch (IOException e) { // no writer at the moment
                try { Thread.sleep(20); } catch (InterruptedException e2) { return; }
            }
        });
        t.setDaemon(true);
        t.start();
        AppDriver.wifiOnLoopback();
        // A free loopback port is picked and released, then saved as PORTA_MQTT for the broker to
        // bind.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { port = s.getLocalPort(); }
        AppDriver app = AppDriver.start();
        for (String[] kv : new String[][] {{"PORTA_MQTT", "" + port}, {"IdStampante1", MAC}, {"NomeStampante1", "Stampante"},
                {"IdStampBt", MAC}, {"NomeStampBt", "Stampante"}, {"taglierina", cutter}})
            starter._kvs._put(kv[0], kv[1]);
        main.mostCurrent._edtusername._settext("Admin");
        main.mostCurrent._edtpwd._settext("9999");
        main.mostCurrent._btnlogin.getObject().performClick();
        app.settle();
        menu(app, "TorviTro");
        // Six seconds let the printer watchdog connect and, through that, servermqtt start its
        // broker, client and discovery.
        app.settle(Duration.ofSeconds(6));
        return app;
    }

    /** A client app on loopback: connects to the broker and listens to the server's replies. */
    LinkedBlockingQueue<Object[]> connectPeer(String id) throws Exception {
        LinkedBlockingQueue<Object[]> got = new LinkedBlockingQueue<>();
        peer = new MqttClient("tcp://127.0.0.1:" + port, id, new MemoryPersistence());
        peer.connect();
        // The wildcard catches every reply under utenti; each is queued as topic plus the
        // deserialized object.
        peer.subscribe("PuntoCassa/ServerComande/utenti/#", (topic, msg) -> got.add(new Object[] {topic, new B4XSerializator().ConvertBytesToObject(msg.getPayload())}));
        return got;
    }

    /**
     * Each item array maps by position to the nine keys, and index 6 must be a Double because it
     * is cast and added to totaleOrdine; for the two items of the order test that gives 2.4 + 1.5
     * = 3.9.
     */
    static byte[] order(String client, String note, Object[]... items) throws Exception {
        main._ordinemqtt o = new main._ordinemqtt();
        o.Initialize();
        o.idClient = client;
        o.datiOrdine.Initialize();
        double tot = 0;
        o.listArticoli.Initialize();
        for (Object[] it : items) {
            Map m = new Map();
            m.Initialize();
            String[] k = {"codiceProdotto", "descrizione", "prezzo", "iva", "gruppo", "quantita", "prezzoTotale", "dataora", "note"};
            for (int i = 0; i < k.length; i++) m.Put(k[i], it[i]);
            tot += (Double) it[6];
            o.listArticoli.Add(m.getObject());
        }
        o.datiOrdine.Put("totaleOrdine", tot);
        o.datiOrdine.Put("note", note);
        return new B4XSerializator().ConvertObjectToBytes(o);
    }

    @After
    public void close() throws Exception {
        // Each part is checked for null because a test can fail before the server starts.
        done = true;
        if (peer != null && peer.isConnected()) peer.disconnectForcibly(0, 1000);
        if (servermqtt._autodiscover != null) servermqtt._autodiscover.Close();
        if (servermqtt._client != null) servermqtt._client.Close();
        if (servermqtt._broker != null) servermqtt._broker.Stop();
    }

    static void menu(AppDriver app, String title) {
        RoboMenu m = new RoboMenu(app.current);
        app.current.onCreateOptionsMenu(m);
        // getTitle returns a CharSequence, hence contentEquals; every item with that title is
        // clicked.
        for (int i = 0; i < m.size(); i++) if (title.contentEquals(m.getItem(i).getTitle())) ((RoboMenuItem) m.getItem(i)).click();
        app.settle();
    }

    String ticket() throws Exception {
        // Read as cp437 so the printer bytes map one to one onto characters.
        synchronized (printer) { return printer.toString("cp437"); }
    }

    @Test
    public void startsTheBrokerAndItsClientOnThePortOfTheSettings() throws Exception {
        open("1");
        connectPeer("Cliente1");
        assertTrue(peer.isConnected());
        assertTrue(servermqtt._connected);
    }

    @Test
    public void discoveryBroadcastsOnLoopbackAndFindsTheServer() throws Exception {
        open("1");
        assertTrue(InetAddress.getByName(servermqtt._getbroadcastaddress()).isLoopbackAddress());
        assertEquals("127.0.0.2", servermqtt._discoveredserver);
    }

    @Test
    public void anOrderIsStoredAnsweredAndPrintedWithTheCut() throws Exception {
        AppDriver app = open("1");
        LinkedBlockingQueue<Object[]> got = connectPeer("Cliente1");
        peer.publish("PuntoCassa/ServerComande/Ordini", order("Cliente1", "Senza ghiaccio",
                new Object[] {"C01", "Caffe", 1.2, 22.0, 1, 2.0, 2.4, "2024-05-01 10:00", "Macchiato"},
                new Object[] {"B02", "Brioche", 1.5, 10.0, 2, 1.0, 1.5, "2024-05-01 10:00", ""}), 1, false);
        app.settle(Duration.ofSeconds(2));
        // Waits up to five seconds for the reply, which names the sending client in its topic and
        // carries OK:001.
        Object[] r = got.poll(5, TimeUnit.SECONDS);
        assertEquals("PuntoCassa/ServerComande/utenti/esiti/Cliente1", r[0]);
        assertEquals("OK:001", ((main._comandomqtt) r[1]).Command);
        android.database.Cursor c = main._dbarticolisql.ExecQuery(
                "SELECT idPrenotazione, codice, qta, totale_riga, totale, nota_prodotto, nota_ordine FROM PRENOTAZIONI ORDER BY rowid");
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) for (int i = 0; i < 7; i++) rows.append(c.getString(i)).append(i < 6 ? "|" : ";");
        // Both lines share reservation 1 and the order total 3.9; each keeps its own product note,
        // and the order note is repeated on every row.
        assertEquals("1|C01|2|2.4|3.9|Macchiato|Senza ghiaccio;1|B02|1|1.5|3.9||Senza ghiaccio;", rows.toString());
        // Polls for up to 30 × 100 ms until the ticket ends with the cut sequence.
        for (int i = 0; i < 30 && !ticket().endsWith("\u001dVBZ"); i++) app.settle(Duration.ofMillis(100));
        String t = ticket();
        assertTrue(t, t.contains("Numero Eliminacode") && t.contains(" Caffe") && t.contains(" Brioche"));
        assertTrue(t, t.endsWith("+---------------------------------------------+\n\u001dVBZ"));
    }

    @Test
    public void whenItsClientIsCutOffTheBrokerStops() throws Exception {
        AppDriver app = open("1");
        // The peer takes the client id ServerComande; afterwards servermqtt is expected to be
        // disconnected with its broker stopped.
        peer = new MqttClient("tcp://127.0.0.1:" + port, "ServerComande", new MemoryPersistence());
        peer.connect();
        app.settle(Duration.ofSeconds(1));
        assertFalse(servermqtt._connected);
        assertFalse(servermqtt._brokerstarted);
        try (java.net.Socket s = new java.net.Socket()) {
            // A connect to the MQTT port must fail within one second, which proves the broker no
            // longer listens.
            s.connect(new java.net.InetSocketAddress("127.0.0.1", port), 1000);
            fail("broker still listening");
        } catch (IOException expected) { }
    }
}
