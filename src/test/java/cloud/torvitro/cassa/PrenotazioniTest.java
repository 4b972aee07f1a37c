/*
 * Checks the bookings screen for orders that a client app sends over MQTT. open() starts the app
 * through the shared ServermqttTest helper and connects a peer named Cliente1. The peer publishes
 * two orders, and the helper then opens the screen through mainpagamico's end button and the
 * Prenotazioni menu item. The tests act on the screen's buttons and list rows, then read the
 * PRENOTAZIONI and SCONTRINO tables directly. close() shuts the MQTT helper down after each test.
 */
package cloud.torvitro.cassa;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppRunner.class)
public class PrenotazioniTest {
    /**
     * One helper per test instance; its broker and peer are shut down in close().
     */
    final ServermqttTest mqtt = new ServermqttTest();

    /** Two orders from a client app on loopback (the first with two items and a note), then the bookings
     *  screen from mainpage's menu. */
    AppDriver open() throws Exception {
        AppDriver app = mqtt.open("1");
        mqtt.connectPeer("Cliente1");
        // The first order carries the note "Senza ghiaccio" and two lines, one with the note
        // "Macchiato".
        mqtt.peer.publish("PuntoCassa/ServerComande/Ordini", ServermqttTest.order("Cliente1", "Senza ghiaccio",
                new Object[] {"C01", "Caffe", 1.2, 22.0, 1, 2.0, 2.4, "2024-05-01 10:00", "Macchiato"},
                new Object[] {"B02", "Brioche", 1.5, 10.0, 2, 1.0, 1.5, "2024-05-01 10:00", ""}), 1, false);
        // Waits two seconds so the first order is received and stored before the second is sent.
        app.settle(Duration.ofSeconds(2));
        mqtt.peer.publish("PuntoCassa/ServerComande/Ordini", ServermqttTest.order("Cliente1", "",
                new Object[] {"A03", "Acqua", 1.0, 10.0, 3, 1.0, 1.0, "2024-05-01 10:05", ""}), 1, false);
        app.settle(Duration.ofSeconds(2));
        mainpagamico.mostCurrent._btn_end.getObject().performClick();
        app.settle();
        ServermqttTest.menu(app, "Prenotazioni");
        assertTrue(app.current instanceof prenotazioni);
        return app;
    }

    static void clickRow(AppDriver app, UltimateListViewWrapper ulv, int position) {
        ListView lv = ulv.getObject();
        // performItemClick needs the row's child view, found by subtracting the first visible
        // position; for example, position 1 with row 0 at the top is child 1.
        lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, lv.getItemIdAtPosition(position));
        app.settle();
    }

    /** The screen's buttons have no module field: found by their text. */
    static void click(AppDriver app, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        app.current.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // Labels with the same text are skipped: only the first Button matched is clicked, and the
        // test fails if no Button matches.
        for (android.view.View v : found) if (v instanceof android.widget.Button) { v.performClick(); return; }
        fail("no button " + text);
    }

    static void answer(AppDriver app, int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        app.settle();
    }

    static String bookings() {
        // SQLite joins the distinct ids with commas, as in "1,2"; with no rows, the result is
        // null.
        return main._dbarticolisql.ExecQuerySingleResult("SELECT group_concat(DISTINCT idPrenotazione) FROM PRENOTAZIONI");
    }

    @After
    public void close() throws Exception {
        mqtt.close();
    }

    @Test
    public void listsTheBookingsAndTheLinesOfTheSelectedOne() throws Exception {
        AppDriver app = open();
        prenotazioni p = prenotazioni.mostCurrent;
        // The first booking is selected on entry, so its two lines, its order number 1 and its
        // note are shown.
        assertEquals(2, p._ulvprenotazioni.NumberOfItems());
        assertEquals(2, p._ulvarticoli.NumberOfItems());
        assertEquals("1", p._lblnumeroordine.getText());
        assertEquals(" Nota ordine: Senza ghiaccio", p._pnlnota.getText());
        String tree = app.tree();
        assertTrue(tree, tree.contains("\"Caffe\"") && tree.contains("\" Note: Macchiato\"") && tree.contains("\"Brioche\""));
        // Selecting row 1 switches the lines, the number and the list to the second order, which
        // holds only Acqua.
        clickRow(app, p._ulvprenotazioni, 1);
        assertEquals(1, p._ulvarticoli.NumberOfItems());
        assertEquals("2", p._lblnumeroordine.getText());
        assertTrue(app.tree().contains("\"Acqua\""));
    }

    @Test
    public void loadsTheSelectedBookingIntoTheReceipt() throws Exception {
        AppDriver app = open();
        click(app, "Seleziona");
        // After confirming, booking 1's lines go into the receipt and booking 1 is removed,
        // leaving only "2".
        answer(app, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Caffe,Brioche", main._dbarticolisql.ExecQuerySingleResult("SELECT group_concat(descrizione) FROM SCONTRINO"));
        assertEquals("2", bookings());
        assertTrue(String.valueOf(app.current), app.current instanceof mainpage);
        assertEquals(2, mainpage.mostCurrent._ulv.NumberOfItems());
        // The total 3,90 equals the 2.4 and 1.5 amounts in the two item arrays of the first order.
        assertEquals("3,90 \u20ac", mainpage.mostCurrent._lbltotalescontrino.getText());
    }

    @Test
    public void deletesTheSelectedBookingOnlyAfterYes() throws Exception {
        AppDriver app = open();
        prenotazioni p = prenotazioni.mostCurrent;
        clickRow(app, p._ulvprenotazioni, 1);
        click(app, "Elimina");
        // Answering no keeps both bookings; only the later yes removes the selected second one,
        // leaving "1".
        answer(app, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1,2", bookings());
        click(app, "Elimina");
        answer(app, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", bookings());
        assertEquals(1, p._ulvprenotazioni.NumberOfItems());
        // Deleting a booking writes nothing into the receipt.
        assertEquals("0", main._dbarticolisql.ExecQuerySingleResult("SELECT count(*) FROM SCONTRINO"));
    }

    @Test
    public void exitGoesBackToTheCashRegister() throws Exception {
        AppDriver app = open();
        click(app, "Esci");
        // A second settle lets the activity change finish before the check.
        app.settle();
        assertTrue(String.valueOf(app.current), app.current instanceof mainpage);
    }
}
