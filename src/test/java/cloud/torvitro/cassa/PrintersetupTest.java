package cloud.torvitro.cassa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import devices.CashMachine;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.UUID;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen (printersetup), opened from the TorviTro screen's setup button, with two paired printers. */
@RunWith(AppRunner.class)
public class PrintersetupTest {
    static final String MAC_A = "00:11:22:33:44:01", MAC_B = "00:11:22:33:44:02";
    private CashMachine machine;

    /** Two paired printers, Bluetooth on, Wi-Fi on loopback (a printer connect starts servermqtt and its UDP discovery). */
    static boolean paired;

    static void devices(boolean on) throws Exception {
        paired = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
        shadowOf(a).setEnabled(on);
        BluetoothDevice d1 = ShadowBluetoothDevice.newInstance(MAC_A), d2 = ShadowBluetoothDevice.newInstance(MAC_B);
        shadowOf(d1).setName("Stampante A");
        shadowOf(d2).setName("Stampante B");
        shadowOf(a).setBondedDevices(new LinkedHashSet<>(Arrays.asList(d1, d2)));
        AppDriver.wifiOnLoopback();
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** Starts the app, stores the given settings (key, value, ...), logs in and opens the TorviTro screen from mainpage's menu. */
    static AppDriver torvitro(Object... settings) throws Exception {
        if (!paired) devices(true);
        AppDriver app = AppDriver.start();
        starter._kvs._put("PORTA_MQTT", "" + freePort());
        for (int i = 0; i < settings.length; i += 2) starter._kvs._put((String) settings[i], settings[i + 1]);
        main.mostCurrent._edtusername._settext("Admin");
        main.mostCurrent._edtpwd._settext("9999");
        main.mostCurrent._btnlogin.getObject().performClick();
        app.settle();
        RoboMenu m = new RoboMenu(app.current);
        app.current.onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++) if ("TorviTro".contentEquals(m.getItem(i).getTitle())) ((RoboMenuItem) m.getItem(i)).click();
        app.settle();
        return app;
    }

    /** As torvitro, then the settings screen from its setup button. */
    static printersetup open(AppDriver[] app, Object... settings) throws Exception {
        app[0] = torvitro(settings);
        click(app[0], mainpagamico.mostCurrent._btnsetup);
        assertTrue(app[0].current instanceof printersetup);
        return printersetup.mostCurrent;
    }

    static void click(AppDriver app, anywheresoftware.b4a.objects.ViewWrapper<?> v) {
        v.getObject().performClick();
        app.settle();
    }

    /** Types the text into the password dialog and presses Ok. */
    static void password(AppDriver app, String text) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        printersetup.mostCurrent._manualedittext.getObject().setText(text);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        app.settle();
    }

    /** What the printer got (the socket's output). */
    static String printed() throws Exception {
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC_A);
        InputStream in = shadowOf(d.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        byte[] b = new byte[in.available()];
        in.read(b);
        return new String(b, "cp437");
    }

    /** Connect, pick the printer at index in the list of paired printers. */
    static void choose(AppDriver app, int index) {
        click(app, printersetup.mostCurrent._btconnetti);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        app.settle(Duration.ofSeconds(1));
    }

    /** Clicks the "Esci" button (no module field holds it). */
    static boolean exit(android.view.View v) {
        if (v instanceof android.widget.Button && "Esci".contentEquals(((android.widget.Button) v).getText())) return v.performClick();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (exit(((android.view.ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    @After
    public void close() throws Exception {
        if (machine != null) machine.stop();
        if (servermqtt._autodiscover != null) servermqtt._autodiscover.Close();
        if (servermqtt._client != null) servermqtt._client.Close();
        if (servermqtt._broker != null) servermqtt._broker.Stop();
    }

    @Test
    public void loadsTheSettingsIntoTheForm() throws Exception {
        AppDriver[] app = new AppDriver[1];
        printersetup ps = open(app, "IndirizzoServer", " 127.0.0.7 ", "Par_Ncopie", 3, "stampante80", "0", "TipoRegistratore", 2,
                "IpRegistratore", "127.0.0.8", "TipoUtilizzo", 1, "FlgAbilitaMqtt", true, "PasswordPagamentoTorvitro", "77");
        assertEquals("127.0.0.7", ps._edt_indirizzo_ip.getText());
        assertEquals("3", ps._spn_copie.getSelectedItem());
        assertEquals(4, ps._spn_copie.getObject().getCount());
        assertFalse(ps._chb80mm.getChecked());
        assertTrue(ps._chbtaglierina.getChecked());
        assertTrue(ps._chb_axon.getChecked() && ps._rb_mqtt.getChecked() && ps._rb_01.getChecked() && !ps._rb_02.getChecked());
        assertEquals("127.0.0.8", ps._edt_ipregistratore.getText());
        assertEquals("77", ps._edt_password0.getText());
        assertEquals("9999", ps._edt_password1.getText());
        assertFalse(ps._edt_password1.getEnabled());
        assertFalse(mainpagamico._flgcercastampante);
    }

    @Test
    public void savesEveryKeyAndTheChangeSurvivesARestart() throws Exception {
        AppDriver[] app = new AppDriver[1];
        printersetup ps = open(app);
        choose(app[0], 1);
        ps._edt_indirizzo_ip.setText("127.0.0.5");
        ps._edt_indirizzo_http.setText("http://127.0.0.6:5555/");
        ps._spn_copie.setSelectedIndex(2);
        ps._chb80mm.setChecked(false);
        ps._chb_xonxoff.setChecked(true);
        ps._rb_tcpip.setChecked(true);
        ps._edt_ipregistratore.setText("127.0.0.9");
        click(app[0], ps._btnmemorizza);
        assertTrue(ps.isFinishing());
        String[] keys = {"IndirizzoServer", "IndirizzoServer_Http", "NomeStampBt", "IdStampBt", "Par_Ncopie", "PasswordPagamento",
                "PasswordSbloccoPagamento", "PasswordPagamentoTorvitro", "FlgAbilitaHttp", "NomeStampante1", "IdStampante1", "stampante80",
                "taglierina", "flgIncassoVeloce", "flgStampaAutomatica", "FlgAbilitaPagamentoOn", "FlgAbilitaPasswordPagamentoOn",
                "FlgAbilitaTcpIp", "FlgAbilitaMqtt", "FlgAbilitaPos", "PortaTcpIp", "PortaHttp", "PortaMqtt", "MQTT_ON", "PORTA_MQTT",
                "TipoUtilizzo", "TipoRegistratore", "IpRegistratore", "PortaRegistratore"};
        for (String k : keys) assertNotNull(k, starter._kvs._getdefault(k, null));
        assertEquals(MAC_B, starter._kvs._getdefault("IdStampBt", ""));
        assertEquals("0", starter._kvs._getdefault("stampante80", ""));
        assertEquals(1, starter._kvs._getdefault("TipoRegistratore", 0));
        // re-read by leggi_setup
        assertEquals("127.0.0.5", mainpagamico._indirizzoserver_tcpip);
        assertEquals(3, mainpagamico._par_ncopie);
        assertEquals(3, main._flgnumcopie);
        assertEquals(MAC_B, main._nm.Mac);
        assertTrue(mainpagamico._flgabilitatcpip && mainpagamico._flgcercastampante);
        // a restart starts from empty process globals and reads the store again
        mainpagamico._process_globals();
        main._process_globals();
        click(app[0], mainpagamico.mostCurrent._btnsetup);
        ps = printersetup.mostCurrent;
        assertEquals("127.0.0.5", ps._edt_indirizzo_ip.getText());
        assertEquals("3", ps._spn_copie.getSelectedItem());
        assertTrue(ps._chb_xonxoff.getChecked() && ps._rb_tcpip.getChecked() && !ps._chb80mm.getChecked());
        assertEquals("127.0.0.9", ps._edt_ipregistratore.getText());
    }

    @Test
    public void leavesWithoutSaving() throws Exception {
        AppDriver[] app = new AppDriver[1];
        printersetup ps = open(app);
        ps._edt_indirizzo_ip.setText("127.0.0.5");
        ps._rb_01.setChecked(true);
        exit(ps.getWindow().getDecorView());
        app[0].settle();
        assertTrue(ps.isFinishing());
        assertNull(starter._kvs._getdefault("IndirizzoServer", null));
        assertNull(starter._kvs._getdefault("TipoUtilizzo", null));
        assertTrue(mainpagamico._flgcercastampante);
    }

    @Test
    public void findsThePairedPrintersAndConnectsTheChosenOne() throws Exception {
        AppDriver[] app = new AppDriver[1];
        printersetup ps = open(app);
        click(app[0], ps._btnsearchfordevices);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        click(app[0], ps._btconnetti);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Stampante A", list.getListView().getAdapter().getItem(0).toString());
        assertEquals("Stampante B", list.getListView().getAdapter().getItem(1).toString());
        shadowOf(list).clickOnItem(1);
        app[0].settle(Duration.ofSeconds(1));
        assertTrue(mainpagamico._flgstampante_connessa);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MAC_B, printersetup._idnuovastampante);
        assertEquals("Stampante B", printersetup._nomenuovastampante);
    }

    @Test
    public void printsATestPage() throws Exception {
        AppDriver[] app = new AppDriver[1];
        printersetup ps = open(app);
        choose(app[0], 0);
        click(app[0], ps._btn_checkprint);
        assertEquals("\u001b!\u0001Prova di stampa\n\u001b! Prova di stampa\n\u001b!0Prova di stampa\n\n\n\n", printed());
    }

    @Test
    public void passwordGatesTheSwitchesAndThePasswordChanges() throws Exception {
        AppDriver[] app = new AppDriver[1];
        printersetup ps = open(app, "PasswordSbloccoPagamento", "5555");
        click(app[0], ps._btn_cambiopwdamministratore);
        assertEquals("Inserire la Password Amministratore.", ps._manuallabel.getText());
        password(app[0], "1234");
        assertEquals("Password errata", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(ps._edt_password1.getEnabled());
        click(app[0], ps._btn_cambiopwdamministratore);
        password(app[0], "9999");
        assertTrue(ps._edt_password1.getEnabled());
        ps._edt_password1.setText("4321");
        click(app[0], ps._rb_pagamentoon);
        password(app[0], "9999");
        assertFalse(ps._rb_pagamentoon.getChecked());
        click(app[0], ps._btnmemorizza);
        assertEquals("4321", starter._kvs._getdefault("PasswordPagamento", ""));
        assertEquals("0", starter._kvs._getdefault("FlgAbilitaPagamentoOn", ""));
        assertEquals("4321", mainpagamico._passwordpagamento);
    }

    @Test
    public void aRefusedPasswordRestoresTheSwitchAndThePaymentPassword() throws Exception {
        AppDriver[] app = new AppDriver[1];
        printersetup ps = open(app, "PasswordSbloccoPagamento", "5555");
        click(app[0], ps._chb_passwordpagamentoon);
        password(app[0], "0000");
        assertFalse(ps._chb_passwordpagamentoon.getChecked());
        click(app[0], ps._rb_pagamentoon);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getActionButton(DialogAction.NEGATIVE).performClick();
        app[0].settle();
        assertTrue(ps._rb_pagamentoon.getChecked());
        // a changed payment password is confirmed when the unlock password field loses focus
        click(app[0], ps._btn_cambiopwdamministratore);
        password(app[0], "9999");
        ps._edt_password1.setText("4321");
        click(app[0], ps._btn_cambiopwdpagamento);
        password(app[0], "9999");
        assertTrue(ps._edt_password2.getObject().hasFocus());
        ps._edt_password1.getObject().requestFocus();
        app[0].settle();
        password(app[0], "0000");
        assertEquals("9999", ps._edt_password1.getText());
    }

    @Test
    public void immediateTogglesAndUsageType() throws Exception {
        AppDriver[] app = new AppDriver[1];
        printersetup ps = open(app);
        click(app[0], ps._chbhttp);
        click(app[0], ps._chbstampaon);
        assertTrue(mainpagamico._flgabilitahttp);
        assertEquals(1, mainpagamico._flgstampaauto);
        assertTrue(ps._rb_02.getChecked());
        click(app[0], ps._rb_01);
        assertFalse(ps._rb_02.getChecked());
        click(app[0], ps._btnmemorizza);
        assertEquals(1, starter._kvs._getdefault("TipoUtilizzo", 0));
        assertEquals(1, mainpage._flgtipoutilizzo);
    }

    @Test
    public void restartsTheCashMachine() throws Exception {
        int port = freePort();
        machine = CashMachine.start(0, port, 0);
        AppDriver app = torvitro("FlgAbilitaTcpIp", true, "IndirizzoServer", "127.0.0.1", "PortaTcpIp", port);
        click(app, mainpagamico.mostCurrent._btconnectpagamico);
        click(app, mainpagamico.mostCurrent._btnsetup);
        click(app, printersetup.mostCurrent._btnriavvia);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.settle();
        click(app, printersetup.mostCurrent._btnriavvia);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("TCP RI"), machine.received);
    }

    @Test
    public void restartOverHttpSendsRes() throws Exception {
        int port = freePort();
        machine = CashMachine.start(port, 0, 0);
        AppDriver app = torvitro("FlgAbilitaHttp", true, "IndirizzoServer_Http", "http://127.0.0.1:" + port + "/");
        click(app, mainpagamico.mostCurrent._btnsetup);  // the restart is the first command sent
        click(app, printersetup.mostCurrent._btnriavvia);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(Duration.ofSeconds(2));
        assertTrue(machine.received.toString(), machine.received.contains("HTTP RES"));
        machine.stop();  // a machine that does not answer: the failure reaches the waiting screen
        machine = null;
        click(app, printersetup.mostCurrent._btnriavvia);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(Duration.ofSeconds(2));
        assertTrue(app.current instanceof printersetup);
        assertEquals("Riavvio non possibile.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
