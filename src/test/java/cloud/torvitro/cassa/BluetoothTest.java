/*
 * Checks the printer link under Robolectric's Bluetooth shadows. Tests set up a printer through
 * PrintersetupTest's helpers, let the app settle for seconds of app and real time, and then read
 * mainpagamico._flgstampante_connessa and the state of the shared socket. A broken link is
 * simulated through the socket's input stream feeder, and ShadowBluetoothDevice.reset lets the
 * next connect succeed again.
 */
package cloud.torvitro.cassa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import java.io.IOException;
import java.time.Duration;
import java.util.UUID;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The printer link (starter._manager, a bluetoothmanager) and the reconnect watchdog (checkordini). */
@RunWith(AppRunner.class)
public class BluetoothTest {
    /** The socket the app gets for a printer (Robolectric hands out one socket until reset). */
    static BluetoothSocket socket() throws IOException {
        // Since the shadow returns the socket the app already holds, tests can inspect or break
        // the app's own connection through it.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PrintersetupTest.MAC_A).createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    @After
    public void close() throws Exception {
        // Runs PrintersetupTest's cleanup after each test.
        new PrintersetupTest().close();
    }

    @Test
    public void watchdogReconnectsTheConfiguredPrinter() throws Exception {
        AppDriver app = PrintersetupTest.torvitro("NomeStampante1", "Stampante B", "IdStampante1", PrintersetupTest.MAC_B,
                "NomeStampBt", "Stampante B", "IdStampBt", PrintersetupTest.MAC_B);
        assertFalse(mainpagamico._flgstampante_connessa);
        // Right after start the flag is false; five seconds give the watchdog time to tick and
        // connect.
        app.settle(Duration.ofSeconds(5));
        assertTrue(mainpagamico._flgstampante_connessa);
        assertTrue(socket().isConnected());
        // the link breaks (the printer's end of the stream dies): the flag drops, the next tick connects again
        Thread printer = new Thread(() -> { try { shadowOf(socket()).getInputStreamFeeder().write(0); } catch (IOException e) { throw new RuntimeException(e); } });
        printer.start();
        printer.join();
        app.settle(Duration.ofSeconds(3));
        assertFalse(mainpagamico._flgstampante_connessa);
        assertFalse(socket().isConnected());
        // Once broken, the link stays down; the reset lets the watchdog's next connect succeed
        // within five seconds.
        ShadowBluetoothDevice.reset();
        app.settle(Duration.ofSeconds(5));
        assertTrue(mainpagamico._flgstampante_connessa);
        assertTrue(socket().isConnected());
        // the printer closes its end of the link: the same
        shadowOf(socket()).getInputStreamFeeder().close();
        app.settle(Duration.ofSeconds(3));
        assertFalse(mainpagamico._flgstampante_connessa);
        assertFalse(socket().isConnected());
    }

    @Test
    public void linkTurnsTheAdapterOnReportsAFailedConnectAndDisconnects() throws Exception {
        PrintersetupTest.devices(false);
        AppDriver[] app = new AppDriver[1];
        printersetup ps = PrintersetupTest.open(app);
        // Opening printersetup leaves the adapter enabled and shows the toast announcing it.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertTrue(ShadowToast.showedToast("Abilitazione adattatore Bluetooth..."));
        socket().close(); // the printer does not answer
        // Choosing printer 0 with the socket closed fails: the flag stays false and no dialog is
        // left showing.
        PrintersetupTest.choose(app[0], 0);
        assertFalse(mainpagamico._flgstampante_connessa);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowBluetoothDevice.reset();
        // After the reset the same choice connects.
        PrintersetupTest.choose(app[0], 0);
        assertTrue(mainpagamico._flgstampante_connessa);
        BluetoothSocket s = socket();
        // Connetti on the connected printer closes the socket and drops the flag.
        PrintersetupTest.click(app[0], ps._btconnetti);
        assertFalse(s.isConnected());
        assertFalse(mainpagamico._flgstampante_connessa);
    }
}
