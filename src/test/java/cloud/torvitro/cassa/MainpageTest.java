/*
 * Drives the cash-register screen after a login as Admin/9999 at a 1280x800 landscape size,
 * covering its layout, the group and article buttons, the on-screen keyboards, the menu and
 * loading a booking. login reuses an app the test has already started, so a test can put settings
 * before logging in. menu builds the options menu and clicks an item by its title. find and tap
 * locate shown buttons by their text, so keys are pressed by label. Receipt results are checked
 * both on screen and in the SCONTRINO table.
 */
package cloud.torvitro.cassa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The cash-register screen (mainpage) and its keyboards, from the start: log in as Admin/9999. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainpageTest {
    private AppDriver app;

    private mainpage login() throws Exception {
        if (app == null) app = AppDriver.start();
        main.mostCurrent._edtusername._settext("Admin");
        main.mostCurrent._edtpwd._settext("9999");
        main.mostCurrent._btnlogin.getObject().performClick();
        app.settle();
        assertTrue(app.current instanceof mainpage);
        return mainpage.mostCurrent;
    }

    private Activity menu(String title) {
        RoboMenu m = new RoboMenu(app.current);
        app.current.onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++) if (title.contentEquals(m.getItem(i).getTitle())) ((RoboMenuItem) m.getItem(i)).click();
        app.settle();
        return app.current;
    }

    /** The first shown view under root of type c that shows text t. */
    private static View find(View root, String t, Class<?> c) {
        // Depth-first, returning the first match. It casts to TextView, so c must be a TextView
        // type, and it skips hidden views, so keys on a hidden keyboard are not found.
        if (c.isInstance(root) && root.isShown() && t.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), t, c);
                if (v != null) return v;
            }
        return null;
    }

    private static void tap(View root, String... keys) {
        // Keys are pressed in order; a label that is not found makes find return null and the
        // click throw, failing the test.
        for (String k : keys) find(root, k, Button.class).performClick();
    }

    @Test
    public void opensWithTheCassa04LayoutAndTheUsageTypeMainSet() throws Exception {
        app = AppDriver.start();
        // Put before login so mainpage reads usage type 1 and shows it in its title.
        starter._kvs._put("TipoUtilizzo", 1);
        mainpage mp = login();
        assertEquals(1, mainpage._flgtipoutilizzo);
        assertEquals("Cassa - tipo utilizzo 1", mp.getTitle().toString());
        View root = (View) mp._pnl_tastiera.getObject().getParent();
        View tastiera = mp._pnl_tastiera.getObject(), gruppi = mp._pnlgruppi.getObject();
        // The keyboard takes 35% of the root's height, truncated, so a 700 px root would give 245,
        // and it sits at the bottom. The groups end where the commands begin, and the article
        // buttons start right of the keyboard.
        assertEquals((int) (0.35 * root.getHeight()), tastiera.getHeight());
        assertEquals(root.getHeight(), tastiera.getBottom());
        assertEquals(mp._pnl_comandi.getObject().getTop(), gruppi.getBottom());
        assertEquals(tastiera.getWidth(), mp._pnl_pulsanti.getObject().getLeft());
        assertTrue(mp._btncancella.getObject().getRight() <= mp._pnl_tastiaggiuntivi.getObject().getWidth());
    }

    @Test
    public void groupButtonsShowTheirArticlesAndALongClickOpensTheButtonEditor() throws Exception {
        mainpage mp = login();
        ViewGroup gruppi = mp._pnlgruppi.getObject();
        // Five group buttons, the first being Bar, whose articles show name and price with \r
        // removed; group child 2 is Bevande, whose fourth button is empty.
        assertEquals(5, gruppi.getChildCount());
        assertEquals("Bar", ((Button) gruppi.getChildAt(0)).getText().toString());
        assertEquals("Caffè\n1,10 €", mp._pulsante1.getText().replace("\r", ""));
        gruppi.getChildAt(2).performClick(); // Bevande
        app.settle();
        assertTrue(mp._pulsante2.getText().startsWith("Aranciata"));
        assertEquals("", mp._pulsante4.getText());
        // A long click records the button's code, 053, and opens the button editor.
        mp._pulsante5.getObject().performLongClick();
        app.settle();
        assertEquals("053", mainpage._senderpulsante);
        assertTrue(app.current instanceof modificapulsante);
    }

    @Test
    public void aBookingLoadedIntoTheReceiptShowsItsLinesAndTotal() throws Exception {
        mainpage mp = login();
        // Two lines of booking 7 with total 3.4 and payment type P, which prenotazioni labels POS.
        main._dbarticolisql.ExecNonQuery("INSERT INTO PRENOTAZIONI (idPrenotazione, codice, descrizione, qta, prezzo, totale_riga, totale, tipo_pagamento)"
                + " VALUES (7,'CAF01','Caffè',2,0.45,0.9,3.4,'P'), (7,'BEV02','Aranciata',1,2.5,2.5,3.4,'P')");
        prenotazioni p = (prenotazioni) menu("Prenotazioni");
        assertEquals("POS", p._lbltipopagamento.getText()); // mainpage._tipopagamento[1]
        tap(p.getWindow().getDecorView(), "Seleziona");
        app.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertTrue(app.current instanceof mainpage);
        assertEquals(2, mp._ulv.NumberOfItems());
        assertEquals("3,40 €", mp._lbltotalescontrino.getText());
        ListView righe = mp._ulv.getObject();
        assertTrue(find(righe, "0,90 €", TextView.class) != null && find(righe, "2,50 €", TextView.class) != null);
        assertEquals("1", mp._et_qta.getText());
    }

    @Test
    public void articleButtonsDepartmentKeysAndCodesRingUpReceiptLines() throws Exception {
        mainpage mp = login();
        View num = mp._pnl_tastiera.getObject();
        mp._pulsante2.getObject().performClick(); // Cappuccino, group Bar
        // The quantity typed after a button applies to the next article, not the one just pressed:
        // Cappuccino stays at 1, while Aranciata becomes 3 for 7.5.
        tap(num, "X", "3");
        mp._pnlgruppi.getObject().getChildAt(2).performClick(); // Bevande
        mp._pulsante2.getObject().performClick(); // Aranciata x 3
        // Price 2.5 on Rep.2 makes a Reparto 2 line with no code and group 0. Letters CAF, then
        // digits 03 and Invio, add CAF03 Cornetto by its code.
        tap(num, "€", "2", ".", "5", "Rep.2", "ABC", "C", "A", "F", "123", "0", "3", "Invio");
        app.settle();
        // Lines come in insertion order, with trim dropping the blank code of the department line;
        // 1.5 + 7.5 + 2.5 + 1.2 gives the 12,70 € total.
        assertEquals("CAF02 Cappuccino 1.0 1.5 1 1|BEV02 Aranciata 3.0 7.5 2 3|Reparto 2 1.0 2.5 2 0|CAF03 Cornetto 1.0 1.2 1 0",
            main._dbarticolisql.ExecQuerySingleResult("SELECT group_concat(trim(codice || ' ' || descrizione) || ' ' || qta || ' ' || totale_riga"
                + " || ' ' || reparto || ' ' || id_gruppo, '|') FROM (SELECT * FROM SCONTRINO ORDER BY id)"));
        assertEquals(4, mp._ulv.NumberOfItems());
        assertEquals("12,70 €", mp._lbltotalescontrino.getText());
        assertEquals("1", mp._et_qta.getText());
    }

    @Test
    public void theMenuAndTheGroupButtonsOpenEveryScreenNothingElseStarts() throws Exception {
        mainpage mp = login();
        String[] titles = {"Articoli", "Magazzino", "Prenotazioni", "Riepiloghi", "Riepilogo punto cassa", "Gestione TorviTro", "TorviTro"};
        Class<?>[] screens = {articoli.class, gestmagazzino.class, prenotazioni.class, riepiloghi.class, riepiloghipuntocassa.class,
            gestionepagamico.class, mainpagamico.class};
        for (int i = 0; i < titles.length; i++) {
            Activity a = menu(titles[i]);
            assertEquals(screens[i], a.getClass());
            if (a instanceof gestmagazzino) assertEquals("Stampante 3", ((CheckBox) ((gestmagazzino) a)._chbstampante3.getObject()).getText().toString());
            // mainpagamico stays open because printersetup opens from it; the two finishes then
            // close printersetup and mainpagamico.
            if (a instanceof mainpagamico) break;
            a.finish();
            app.settle();
            assertTrue(app.current instanceof mainpage);
        }
        mainpagamico.mostCurrent._btnsetup.getObject().performClick(); // printersetup opens from the cash-machine screen
        app.settle();
        assertTrue(app.current instanceof printersetup);
        app.current.finish();
        app.settle();
        app.current.finish();
        app.settle();
        // A long click on group child 1 records group 2 and opens the group editor.
        mp._pnlgruppi.getObject().getChildAt(1).performLongClick();
        app.settle();
        assertEquals("2", mainpage._sendergruppo);
        assertTrue(app.current instanceof modificagruppi);
    }

    @Test
    public void keysTypedOnTheKeyboardsReachTheEntryFields() throws Exception {
        mainpage mp = login();
        View num = mp._pnl_tastiera.getObject();
        // ABC hides the numeric keys; the long press on U adds the 8 in CAF801, then 123 brings
        // the digits back.
        tap(num, "ABC");
        assertFalse(mp._chiavinumeriche._p.getObject().getVisibility() == View.VISIBLE);
        tap(num, "C", "A", "F");
        find(num, "U", Button.class).performLongClick();
        tap(num, "123", "0", "1");
        assertEquals("CAF801", mp._et_codice.getText());
        // X switches entry to the quantity and € to the price; the keys in between leave quantity
        // 3 and price 2.5, and Canc. clears code and price and resets the quantity to 1.
        tap(num, "X", "C", "3", "€", "2", ".", "5");
        assertEquals("3", mp._et_qta.getText());
        assertEquals("2.5", mp._et_prezzo.getText());
        tap(num, "Canc.");
        assertEquals("", mp._et_codice.getText() + mp._et_prezzo.getText());
        assertEquals("1", mp._et_qta.getText());
    }
}
