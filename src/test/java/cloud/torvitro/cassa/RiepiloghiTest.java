/*
 * Drives the three summary screens through the real app under Robolectric. Each test logs in as
 * Admin and opens a screen from mainpage's options menu, sometimes after starting a CashMachine on
 * a loopback port and pointing the saved settings at it. It then presses buttons and checks label
 * texts, colours, which activity is current, the latest dialog's message and the commands the
 * machine received. The figures the screens show come from static arrays of mainpagamico that all
 * three screens read, so open() writes them after login and before the menu opens a screen.
 */
package cloud.torvitro.cassa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import anywheresoftware.b4a.objects.ViewWrapper;
import devices.CashMachine;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;

/** The cash-machine summary screens gestionepagamico, riepiloghi and riepiloghipuntocassa, opened from mainpage's menu. */
@RunWith(AppRunner.class)
public class RiepiloghiTest {
    /**
     * Set by login(); its current field is the activity in front after each settle.
     */
    private AppDriver app;
    /**
     * Null unless linked() ran, which is why stop() checks it before stopping the machine.
     */
    private CashMachine machine;

    @After
    public void stop() throws Exception {
        if (machine != null) machine.stop();
    }

    private void login() throws Exception {
        // The app starts on its login screen, and the typed credentials plus the click take it to
        // mainpage once settle() has run the login.
        app = AppDriver.start();
        main.mostCurrent._edtusername._settext("Admin");
        main.mostCurrent._edtpwd._settext("9999");
        main.mostCurrent._btnlogin.getObject().performClick();
        app.settle();
    }

    private void menu(String title) {
        // A fresh menu is filled by whichever activity is in front, so the title must match an
        // item that activity adds; clicking it launches the screen, and settle() brings it to the
        // front.
        RoboMenu m = new RoboMenu(app.current);
        app.current.onCreateOptionsMenu(m);
        m.findMenuItem(title).click();
        app.settle();
    }

    /** Logs in with coins, notes and float present (mainpagamico's arrays, as a status reply leaves them) and opens the screen. */
    private void open(String title) throws Exception {
        login();
        // Coin counts per slot; the expected coin total of 25,00 € matches 40×0,05 + 30×0,10 +
        // 20×0,20 + 10×0,50 + 5×1 + 3×2, that is 2+3+4+5+5+6.
        System.arraycopy(new int[] {0, 0, 0, 40, 30, 20, 10, 5, 3, 0}, 0, mainpagamico._monetetotali, 0, 10);
        // Only slot 3 gets a stock level; the first test then expects that slot's quantity cell to
        // have a red background.
        mainpagamico._scortamonete[3] = 50;
        // Float coins: the float total of 154,00 € less the 140,00 € of float notes that
        // riepiloghipuntocassa shows leaves 14 € for these three slots.
        mainpagamico._monetefondocassa[3] = 20;
        mainpagamico._monetefondocassa[7] = 5;
        mainpagamico._monetefondocassa[8] = 4;
        // Notes taken in; together with the available notes below, riepiloghipuntocassa shows
        // 270,00 € of notes present, which is 70 (lbl_totalebta) + 200 (_totalebanconotepresenti).
        mainpagamico._banconoteincassatetmp[3] = 2;
        mainpagamico._banconoteincassatetmp[5] = 1;
        // Rows 0 and 1 are replaced whole; with the coins, the general total comes to 25 + 70 +
        // 200 = 295,00 €.
        mainpagamico._banconotedisponibili[0] = new int[] {10, 12, 0, 0, 3, 5};
        mainpagamico._banconotedisponibili[1] = new int[] {20, 4, 0, 0, 4, 5};
        // Float notes, shown as 140,00 €; the expected takings of 141,00 € are the general total
        // less the whole float, 295 − 154.
        mainpagamico._banconotefondocassa[3] = 10;
        mainpagamico._banconotefondocassa[4] = 2;
        // The menu is opened last so the screen reads the values set above when it is created.
        menu(title);
    }

    /** The cash machine on loopback; the TorviTro screen reads the settings that point at it, connects, and is left with Back. */
    private void linked(String flag, String title) throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        // The flag's suffix picks which of the machine's three listeners gets the port; the others
        // get 0.
        machine = CashMachine.start(flag.endsWith("Http") ? port : 0, flag.endsWith("TcpIp") ? port : 0, flag.endsWith("Mqtt") ? port : 0);
        login();
        // Every address and port key is written, so only the flag set afterwards decides which
        // link the app uses.
        starter._kvs._put("IndirizzoServer", "127.0.0.1");
        starter._kvs._put("IndirizzoServer_Http", "http://127.0.0.1:" + port + "/");
        starter._kvs._put("PortaTcpIp", port);
        starter._kvs._put("PortaMqtt", port);
        starter._kvs._put(flag, true);
        menu("TorviTro");
        // Connect is pressed on the TorviTro screen, and one second lets the link come up before
        // Back returns to mainpage, from where the summary screen is opened.
        mainpagamico.mostCurrent._btconnectpagamico.getObject().performClick();
        app.settle(Duration.ofSeconds(1));
        app.current.onBackPressed();
        app.settle();
        menu(title);
    }

    private static String text(ViewWrapper<?> v) {
        return ((TextView) v.getObject()).getText().toString();
    }

    private static String message() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // An empty string means no dialog or a dismissed one, so asserting "" checks that the last
        // answer closed the dialog and nothing replaced it.
        return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    private void click(ViewWrapper<?> v) {
        v.getObject().performClick();
        // One second of settling lets replies from the loopback machine and any follow-up dialog
        // arrive before the next assertion.
        app.settle(Duration.ofSeconds(1));
    }

    /** The Reset button has no module field: found on the screen by its text. */
    private void reset() {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the word regardless of case, and the
        // first match in the tree is the one clicked.
        app.current.getWindow().getDecorView().findViewsWithText(found, "Reset", android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        app.settle(Duration.ofSeconds(1));
    }

    private void answer(int button) {
        // Throws if no dialog has been shown; the button pressed belongs to the most recently
        // created dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        app.settle(Duration.ofSeconds(1));
    }

    @Test
    public void gestionePagamicoShowsCoinNoteAndFloatTotals() throws Exception {
        open("Gestione TorviTro");
        gestionepagamico g = gestionepagamico.mostCurrent;
        assertEquals("2,00 €", text(g._totmonete_05));
        assertEquals(Color.RED, ((ColorDrawable) g._qtamonete_05.getObject().getBackground()).getColor());
        assertEquals("25,00 €", text(g._totmonete));
        // The banknote and general totals follow from the sums traced in open(): 70, then 25 + 70
        // + 200 = 295, a float of 154 and takings of 295 − 154 = 141.
        assertEquals("70,00 €", text(g._lbl_totalebta));
        assertEquals("295,00 €", text(g._lbl_totgenerale));
        assertEquals("154,00 €", text(g._lbl_fctotale));
        assertEquals("141,00 €", text(g._lbl_fcincasso));
        assertEquals(25.0, mainpagamico._totalemonetepresenti, 0.001);
        assertEquals(200, mainpagamico._totalebanconotepresenti);
    }

    @Test
    public void gestionePagamicoChangesPage() throws Exception {
        open("Gestione TorviTro");
        click(gestionepagamico.mostCurrent._btn_avantimonete);
        assertEquals(1, gestionepagamico._pagine.getCurrentPage());
        click(gestionepagamico.mostCurrent._btn_paginaprecedente);
        assertEquals(0, gestionepagamico._pagine.getCurrentPage());
    }

    @Test
    public void gestionePagamicoRechargeGoesToTorviTroAfterTheConfirms() throws Exception {
        linked("FlgAbilitaTcpIp", "Gestione TorviTro");
        // Two confirmation dialogs must both be accepted before R3 is sent over TCP; the screen
        // then hands over to mainpagamico.
        click(gestionepagamico.mostCurrent._btn_avviaricarica);
        answer(BUTTON_POSITIVE);
        answer(BUTTON_POSITIVE);
        assertSame(mainpagamico.mostCurrent, app.current);
        assertEquals("[TCP R3]", machine.received.toString());
    }

    @Test
    public void gestionePagamicoRechargeStopsOnNoAndWithoutLink() throws Exception {
        open("Gestione TorviTro");
        // With no link, No at the first prompt closes it with no follow-up, while Yes at the
        // banknote prompt brings the not-connected warning instead of a send, and the app stays on
        // gestionepagamico.
        click(gestionepagamico.mostCurrent._btn_avviaricarica);
        answer(BUTTON_NEGATIVE);
        assertEquals("", message());
        click(gestionepagamico.mostCurrent._btn_avviaricaricabanconote);
        answer(BUTTON_POSITIVE);
        assertEquals("Non sei Connesso al TorviTro ! ", message());
        answer(BUTTON_POSITIVE);
        assertEquals("", message());
        assertSame(gestionepagamico.mostCurrent, app.current);
    }

    @Test
    public void gestionePagamicoExits() throws Exception {
        open("Gestione TorviTro");
        click(gestionepagamico.mostCurrent._btn_escimonete);
        assertSame(mainpage.mostCurrent, app.current);
    }

    @Test
    public void riepiloghiShowsTotalsOnEveryResume() throws Exception {
        open("Riepiloghi");
        assertEquals("295,00 €", text(riepiloghi.mostCurrent._lbl_totgenerale));
        assertEquals("141,00 €", text(riepiloghi.mostCurrent._lbl_fcincasso));
        // Slot 8 goes from 3 to 8 coins and the labels change only after a resume: that slot's
        // line goes from 6 to 16 € and the coin total from 25 to 35 €.
        mainpagamico._monetetotali[8] = 8;
        // pause().resume() on the activity controller runs onPause and onResume without recreating
        // the screen.
        app.activities.get(riepiloghi.class).pause().resume();
        app.settle();
        assertEquals("16,00 €", text(riepiloghi.mostCurrent._totmonete_2));
        assertEquals("35,00 €", text(riepiloghi.mostCurrent._totmonete));
    }

    @Test
    public void riepiloghiPagesRechargeAndExit() throws Exception {
        open("Riepiloghi");
        click(riepiloghi.mostCurrent._btn_avantimonete);
        assertEquals(1, riepiloghi._pagine.getCurrentPage());
        // The banknote recharge is tried from page 1 and refused, then the coin recharge is tried
        // on page 0 and reaches the not-connected warning.
        click(riepiloghi.mostCurrent._btn_avviaricaricabanconote);
        answer(BUTTON_NEGATIVE);
        assertEquals("", message());
        click(riepiloghi.mostCurrent._btn_paginaprecedente);
        click(riepiloghi.mostCurrent._btn_avviaricarica);
        answer(BUTTON_POSITIVE);
        assertEquals("Non sei Connesso al TorviTro ! ", message());
        answer(BUTTON_POSITIVE);
        click(riepiloghi.mostCurrent._btn_escimonete);
        assertSame(mainpage.mostCurrent, app.current);
    }

    @Test
    public void puntoCassaShowsTotals() throws Exception {
        open("Riepilogo punto cassa");
        riepiloghipuntocassa r = riepiloghipuntocassa.mostCurrent;
        assertEquals("25,00 €", text(r._totmonete));
        assertEquals("270,00 €", text(r._lbl_fcbanconotepresenti));
        assertEquals("140,00 €", text(r._lbl_fcbanconote));
        assertEquals("141,00 €", text(r._lbl_fcincasso));
        // The second drawer note's value cell is expected to be red with the arrays set in open().
        assertEquals(Color.RED, ((ColorDrawable) r._valore_banconota_cassetto_02.getObject().getBackground()).getColor());
    }

    @Test
    public void puntoCassaPagesAndExit() throws Exception {
        open("Riepilogo punto cassa");
        click(riepiloghipuntocassa.mostCurrent._btn_avantimonete);
        click(riepiloghipuntocassa.mostCurrent._btn_paginaprecedente);
        assertEquals(0, riepiloghipuntocassa._pagine.getCurrentPage());
        click(riepiloghipuntocassa.mostCurrent._btn_escimonete);
        assertSame(mainpage.mostCurrent, app.current);
    }

    @Test
    public void puntoCassaStartsRechargesOverTcp() throws Exception {
        linked("FlgAbilitaTcpIp", "Riepilogo punto cassa");
        click(riepiloghipuntocassa.mostCurrent._btn_avviaricarica);
        answer(BUTTON_POSITIVE);
        answer(BUTTON_POSITIVE);
        // After both confirms, the end-recharge button becomes visible; the banknote recharge then
        // passes its first prompt and is declined at the second, so only R3 and RB reach the
        // machine.
        assertTrue(riepiloghipuntocassa.mostCurrent._btn_finericarica.getVisible());
        click(riepiloghipuntocassa.mostCurrent._btn_avviaricaricabanconote);
        answer(BUTTON_POSITIVE);
        answer(BUTTON_NEGATIVE);
        assertEquals("[TCP R3, TCP RB]", machine.received.toString());
    }

    @Test
    public void puntoCassaEndsRechargeAndShowsTheReply() throws Exception {
        linked("FlgAbilitaTcpIp", "Riepilogo punto cassa");
        // The end-recharge button stays hidden until a recharge starts (the last test checks
        // this), so it is shown directly to reach its click.
        riepiloghipuntocassa.mostCurrent._btn_finericarica.setVisible(true);
        click(riepiloghipuntocassa.mostCurrent._btn_finericarica);
        assertEquals("[TCP FR]", machine.received.toString());
        assertTrue(message().startsWith("Ricarica Terminata: Inseriti :"));
        // After the reply, the coin total label is blank and mainpagamico keeps the machine's
        // answer OK in _rispostajson.
        assertEquals("", text(riepiloghipuntocassa.mostCurrent._totmonete));
        assertEquals("OK", mainpagamico._rispostajson);
    }

    @Test
    public void puntoCassaResetsOverTcpAfterConnecting() throws Exception {
        linked("FlgAbilitaTcpIp", "Riepilogo punto cassa");
        // A payment in progress and a dropped TCP link are seeded, so the reset has to reconnect
        // before AN is sent and must then clear the flag.
        emettiscontrino._flgincassoincorso = true;
        tcpip._connected = false;
        reset();
        assertTrue(tcpip._connected);
        assertEquals("[TCP AN]", machine.received.toString());
        assertEquals("Reset Eseguito ! ", message());
        assertFalse(emettiscontrino._flgincassoincorso);
    }

    @Test
    public void puntoCassaClearsOverTcp() throws Exception {
        linked("FlgAbilitaTcpIp", "Riepilogo punto cassa");
        click(riepiloghipuntocassa.mostCurrent._btn_clearpagamico);
        assertEquals("[TCP CL]", machine.received.toString());
        assertEquals("Reset Eseguito ! ", message());
    }

    @Test
    public void puntoCassaResetsOverMqtt() throws Exception {
        linked("FlgAbilitaMqtt", "Riepilogo punto cassa");
        reset();
        // Three more seconds for the MQTT round trip; the assertion checks only that CAN is among
        // the commands received.
        app.settle(Duration.ofSeconds(3));
        assertTrue(machine.received.toString(), machine.received.contains("MQTT CAN"));
    }

    @Test
    public void puntoCassaClearsOverHttp() throws Exception {
        linked("FlgAbilitaHttp", "Riepilogo punto cassa");
        click(riepiloghipuntocassa.mostCurrent._btn_clearpagamico);
        assertTrue(machine.received.toString(), machine.received.contains("HTTP CAN"));
        // The HTTP clear leaves riepiloghipuntocassa in front.
        assertSame(riepiloghipuntocassa.mostCurrent, app.current);
    }

    @Test
    public void puntoCassaWithNoLinkWarnsAndSendsNothing() throws Exception {
        open("Riepilogo punto cassa");
        reset();
        // With no link, the reset connects nothing and only warns, and a declined recharge leaves
        // the end-recharge button hidden.
        assertFalse(tcpip._connected);
        assertEquals("Non sei Connesso al TorviTro ! ", message());
        answer(BUTTON_POSITIVE);
        click(riepiloghipuntocassa.mostCurrent._btn_avviaricarica);
        answer(BUTTON_NEGATIVE);
        assertEquals("", message());
        assertFalse(riepiloghipuntocassa.mostCurrent._btn_finericarica.getVisible());
    }
}
