package cloud.torvitro.cassa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import devices.CashMachine;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The cash-machine screen (mainpagamico) and its links http, mqtt, tcpip, against the cash-machine stand-in. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainpagamicoTest {
    /**
     * Null when the test opens a link with no machine, which stopMachine checks.
     */
    private CashMachine machine;
    private AppDriver app;

    @After
    public void stopMachine() throws Exception {
        if (machine != null) machine.stop();
    }

    private static int freePort() throws Exception {
        // Binding port 0 lets the system choose an unused port; the socket is closed on return so
        // the machine or the test server can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private void open(String link) throws Exception {
        open(link, true);
    }

    /** Enables only this link in the settings (all at 127.0.0.1, the machine answering or not), logs in once and opens the screen from mainpage's menu. */
    private void open(String link, boolean answering) throws Exception {
        int port = freePort();
        // The link under test gets the port and the other two get 0.
        if (answering) machine = CashMachine.start(link.equals("Http") ? port : 0, link.equals("TcpIp") ? port : 0, link.equals("Mqtt") ? port : 0);
        // The app is started and logged in only on the first open, so a loop opening several links
        // reuses one session.
        if (app == null) {
            app = AppDriver.start();
            main.mostCurrent._edtusername._settext("Admin");
            main.mostCurrent._edtpwd._settext("9999");
            main.mostCurrent._btnlogin.getObject().performClick();
            app.settle();
        }
        // Exactly one of FlgAbilitaHttp, FlgAbilitaMqtt and FlgAbilitaTcpIp is true, which decides
        // which link services the screen starts.
        for (String l : new String[] {"Http", "Mqtt", "TcpIp"}) starter._kvs._put("FlgAbilita" + l, l.equals(link));
        starter._kvs._put("IndirizzoServer", "127.0.0.1");
        starter._kvs._put("IndirizzoServer_Http", "http://127.0.0.1:" + port + "/");
        starter._kvs._put("PortaTcpIp", port);
        starter._kvs._put("PortaMqtt", port);
        menu("TorviTro");
    }

    private void menu(String title) {
        RoboMenu m = new RoboMenu(app.current);
        app.current.onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++) if (title.contentEquals(m.getItem(i).getTitle())) ((RoboMenuItem) m.getItem(i)).click();
        app.settle();
    }

    private void click(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
        v.getObject().performClick();
        // Settles with a two-second duration, unlike the plain settle elsewhere, because these
        // clicks send to the machine and its replies come back from other threads.
        app.settle(Duration.ofSeconds(2));
    }

    private void amount(String text, anywheresoftware.b4a.objects.ViewWrapper<?> button) {
        // The amount is typed as text, with a comma or a dot, before the collect or pay button
        // reads it.
        mainpagamico.mostCurrent._edtimporto.setText(text);
        click(button);
    }

    private void answerYes() {
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(Duration.ofSeconds(2));
    }

    private static String text(anywheresoftware.b4a.objects.LabelWrapper l) {
        return l.getText();
    }

    @Test
    public void opensWithItsLayoutStartsTheEnabledLinkAndSetupOpensPrintersetup() throws Exception {
        open("Http");
        assertTrue(app.current instanceof mainpagamico);
        mainpagamico m = mainpagamico.mostCurrent;
        android.view.View root = (android.view.View) m._btn_situazione.getObject().getParent();
        // Every one of these controls sits inside the root's width and height at this screen size.
        for (android.view.View v : new android.view.View[] {m._btn_annulla.getObject(), m._edtimporto.getObject(), m._btnincassa.getObject(), m._btn_situazione.getObject()})
            assertTrue(v.getRight() <= root.getWidth() && v.getBottom() <= root.getHeight());
        // The collected total starts at 0,00 €; the HTTP page is the stored address, and only http
        // and checkordini are running.
        assertEquals("0,00 \u20ac", text(mainpagamico.mostCurrent._lbl_totaleincassato));
        assertEquals(starter._kvs._getdefault("IndirizzoServer_Http", ""), http._paginahttp);
        assertTrue(app.services.containsKey(http.class) && app.services.containsKey(checkordini.class));
        assertFalse(app.services.containsKey(mqtt.class) || app.services.containsKey(tcpip.class));
        click(mainpagamico.mostCurrent._btnsetup);
        assertTrue(app.current instanceof printersetup);
    }

    @Test
    public void httpCollectsThenPollsTheAmounts() throws Exception {
        open("Http");
        amount("12,50", mainpagamico.mostCurrent._btnincassa);
        // A collection connects, sends VER with 12,50 as 12.5, then polls twice. The replies fill
        // banknotes 10, coins 2,50 and total 12,50, and the poll timer is off once the collection
        // is done.
        assertEquals("[HTTP CON, HTTP VER 12.5, HTTP POL, HTTP POL]", machine.received.toString());
        assertEquals("10,00 \u20ac", text(mainpagamico.mostCurrent._lbl_banconoteincassate));
        assertEquals("2,50 \u20ac", text(mainpagamico.mostCurrent._lbl_moneteincassate));
        assertEquals("12,50 \u20ac", text(mainpagamico.mostCurrent._lbl_totaleincassato));
        assertFalse(http._tmr_poll.getEnabled());
    }

    @Test
    public void httpPaysOut() throws Exception {
        open("Http");
        // Pay-out sends PAY 3.2 for 3.20 and shows that change as 3,20 €.
        amount("3.20", mainpagamico.mostCurrent._btnpaga);
        assertTrue(machine.received.contains("HTTP PAY 3.2"));
        assertEquals("3,20 \u20ac", text(mainpagamico.mostCurrent._lbl_resto));
    }

    @Test
    public void httpCancelsReadsTheStatusAndClosesTheSession() throws Exception {
        open("Http");
        amount("12,50", mainpagamico.mostCurrent._btnincassa);
        // Cancel stops polling; status then reads ST and marks the machine as connected.
        click(mainpagamico.mostCurrent._btn_annulla);
        assertFalse(http._pollconnesso);
        click(mainpagamico.mostCurrent._btn_situazione);
        assertEquals("ST", mainpagamico._rispostajson);
        assertEquals("TorviTro connesso", mainpagamico.mostCurrent._btconnectpagamico.getText());
        mainpagamico screen = mainpagamico.mostCurrent;
        click(screen._btn_end);
        // The collection's four commands are followed by CAN, a fresh CON before STA, and DIS from
        // the end button, which also finishes the screen.
        assertEquals("[CAN, CON, STA, DIS]", machine.received.subList(4, 8).toString().replace("HTTP ", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void httpStatusDuringACollectionStopsThePollBeforeItsConnect() throws Exception {
        open("Http", false);
        // a machine with no news on each poll, that takes half a second to confirm a connect
        java.util.List<String> got = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
        // A hand-made server on the port of http._paginahttp replaces CashMachine. It echoes each
        // command as the response, answers VER with OK, and holds CON for half a second.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", new java.net.URL(http._paginahttp).getPort()), 0);
        s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        s.createContext("/", ex -> {
            String c = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).replaceAll(".*command=(\\w+).*", "$1");
            got.add(c);
            if (c.equals("CON")) try { Thread.sleep(500); } catch (InterruptedException e) { }
            byte[] out = ("{\"response\":\"" + (c.equals("VER") ? "OK" : c) + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        s.start();
        try {
            mainpagamico.mostCurrent._edtimporto.setText("12,50");
            mainpagamico.mostCurrent._btnincassa.getObject().performClick();
            // Idles the main looper in 20 ms steps, up to 200 times, until the poll timer turns
            // on. Status is therefore pressed after the collection has started but before any POL
            // is sent.
            for (int i = 0; i < 200 && !http._tmr_poll.getEnabled(); i++) {  // up to the collection's start, before its first poll
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            click(mainpagamico.mostCurrent._btn_situazione);
            // No POL appears: status stops the poll, then sends its own CON and STA.
            assertEquals("[CON, VER, CON, STA]", got.toString());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            s.stop(0);
        }
    }

    @Test
    public void httpEndsASessionAsTheFirstCommand() throws Exception {
        open("Http");
        mainpagamico screen = mainpagamico.mostCurrent;
        click(screen._btn_end);
        // Ending straight after opening sends only DIS, with no connect first.
        assertEquals("[HTTP DIS]", machine.received.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mqttConnectsCollectsPaysOutCancelsAndReadsTheStatus() throws Exception {
        open("Mqtt");
        // MQTT is connected with the explicit connect button before the other commands.
        click(mainpagamico.mostCurrent._btconnectpagamico);
        assertTrue(mqtt._isconnected);
        assertEquals("TorviTro connesso", mainpagamico.mostCurrent._btconnectpagamico.getText());
        amount("12,50", mainpagamico.mostCurrent._btnincassa);
        assertEquals("12,50 \u20ac", text(mainpagamico.mostCurrent._lbl_totaleincassato));
        assertTrue(mainpagamico._flg_incassoincorsomqtt);
        amount("3,20", mainpagamico.mostCurrent._btnpaga);
        assertEquals("3,20 \u20ac", text(mainpagamico.mostCurrent._lbl_resto));
        click(mainpagamico.mostCurrent._btn_annulla);
        click(mainpagamico.mostCurrent._btn_situazione);
        // Over MQTT the collection is sent as CASH rather than VER, and no polls follow; the
        // collection-in-progress flag stays set after the amount arrives.
        assertEquals("[MQTT CON, MQTT CASH 12.5, MQTT PAY 3.2, MQTT CAN, MQTT STA]", machine.received.toString());
        assertEquals("ST", mainpagamico._rispostajson);
    }

    @Test
    public void tcpConnectsCancelsRechargesAndRestarts() throws Exception {
        open("TcpIp");
        // Over TCP the connect does not appear among the recorded commands; cancel's reply is OK.
        click(mainpagamico.mostCurrent._btconnectpagamico);
        assertTrue(tcpip._connected);
        click(mainpagamico.mostCurrent._btn_annulla);
        assertEquals("OK", mainpagamico._rispostajson);
        // Back returns to mainpage to open the management screen. Its recharge asks for two
        // confirmations and comes back to mainpagamico, while printersetup's restart asks for one.
        app.current.onBackPressed();
        app.settle();
        menu("Gestione TorviTro");
        gestionepagamico.mostCurrent._btn_avviaricarica.getObject().performClick();
        app.settle();
        answerYes();
        answerYes();
        assertTrue(app.current instanceof mainpagamico);
        click(mainpagamico.mostCurrent._btnsetup);
        printersetup.mostCurrent._btnriavvia.getObject().performClick();
        app.settle();
        answerYes();
        // The three TCP commands, in the order their buttons were pressed.
        assertEquals("[TCP AN, TCP R3, TCP RI]", machine.received.toString());
    }

    @Test
    public void eachLinkReportsAMachineThatDoesNotAnswer() throws Exception {
        for (String link : new String[] {"Http", "Mqtt", "TcpIp"}) {
            // No machine answers: the connect button keeps its text, and a toast starting with
            // Connessione or Error connecting reports the failure. The end button closes the
            // screen before the next link is opened.
            open(link, false);
            click(mainpagamico.mostCurrent._btconnectpagamico);
            assertEquals(link, "Connetti TorviTro", mainpagamico.mostCurrent._btconnectpagamico.getText());
            assertTrue(link + ": " + ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("(Connessione|Error connecting).*"));
            mainpagamico.mostCurrent._btn_end.getObject().performClick();
            app.settle();
        }
    }
}
