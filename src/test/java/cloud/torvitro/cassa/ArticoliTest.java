/*
 * Drives the articles screen end to end under Robolectric. Each test starts the app through
 * AppDriver, logs in and opens articoli from the options menu, then taps rows, presses buttons and
 * fills fields as a user would. After each action the driver settles, so dialogs, screen changes
 * and database writes are done before the asserts run. Results are checked on the screen's
 * widgets, on the articoli statics flgmodifica and idmodifica, and directly in the article
 * database through q.
 */
package cloud.torvitro.cassa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The articles screen (articoli), opened from the cash register's menu item "Articoli". */
@RunWith(AppRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ArticoliTest {
    /** Logs in and opens articoli through mainpage's menu item, as the user does. */
    private static articoli open(AppDriver app) throws Exception {
        // On the login screen (at start, or after Esci has returned there) it logs in with test
        // credentials and settles, so the next screen is current before the menu is built.
        if (app.current instanceof main) {
            main.mostCurrent._edtusername._settext("Admin");
            main.mostCurrent._edtpwd._settext("9999");
            main.mostCurrent._btnlogin.getObject().performClick();
            app.settle();
        }
        // A RoboMenu takes the place of the real options menu: the activity fills it through
        // onCreateOptionsMenu, and the item titled Articoli is then clicked.
        RoboMenu m = new RoboMenu(app.current);
        app.current.onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++)
            if ("Articoli".contentEquals(m.getItem(i).getTitle())) ((RoboMenuItem) m.getItem(i)).click();
        app.settle();
        // The test fails here unless the menu action has made articoli the current screen.
        assertTrue(app.current instanceof articoli);
        return (articoli) app.current;
    }

    private static ListView list(articoli a) { return a._ulv.getObject(); }

    private static String row(articoli a, int pos) {
        // ListView children are only the rows laid out, so a list position becomes a child index
        // by subtracting the first visible position; for example, position 5 with position 2 at
        // the top is child 3. The row's first three TextViews are joined with |, as in BEV01|Acqua
        // naturale 0,5 l|1.00.
        ViewGroup r = (ViewGroup) list(a).getChildAt(pos - list(a).getFirstVisiblePosition());
        return ((TextView) r.getChildAt(0)).getText() + "|" + ((TextView) r.getChildAt(1)).getText() + "|" + ((TextView) r.getChildAt(2)).getText();
    }

    private static void tap(AppDriver app, articoli a, int pos) {
        ListView lv = list(a);
        // performItemClick is passed the row's view, position and adapter id, and reaches the
        // list's item click listener as a tap would.
        lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getItemIdAtPosition(pos));
        app.settle();
    }

    private static void longTap(AppDriver app, articoli a, int pos) {
        ListView lv = list(a);
        // The long-click listener is called directly with the row's view, position and id, without
        // any touch handling.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getItemIdAtPosition(pos));
        app.settle();
    }

    private static void click(AppDriver app, anywheresoftware.b4a.objects.ViewWrapper<?> b) {
        ((View) b.getObject()).performClick();
        app.settle();
    }

    /** Clicks the button that opens the BetterDialogs confirm and answers it (it is modal). */
    private static void answerAndClick(AppDriver app, View v, int which) {
        // The confirm dialog keeps performClick from returning while it is showing. So the answer
        // is posted to the main looper first, and it presses button which on the latest dialog
        // once that dialog is up.
        new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick());
        v.performClick();
        app.settle();
    }

    /**
     * Returns the single value of the query from the app's article database as a string, so counts
     * and group_concat results are compared as text.
     */
    private static String q(String sql) { return main._dbarticolisql.ExecQuerySingleResult(sql); }

    private static void fill(articoli a, String code, String descr, String barcode, String price1) {
        a._etcodart.setText(code);
        a._etdescrizione.setText(descr);
        a._etbarcode.setText(barcode);
        a._etprezzo1.setText(price1);
        // The short description gets the same text as the full one.
        a._etdescscont.setText(descr);
    }

    /** A new article through Nuovo and Memorizza. */
    private static void addArticle(AppDriver app, articoli a, String code, String descr, String barcode, String price1) {
        // Nuovo comes first because it clears and enables the fields, and Memorizza then saves
        // them as a new article.
        click(app, a._btnew);
        fill(a, code, descr, barcode, price1);
        click(app, a._btmemorizza);
    }

    private static int position(articoli a, String code) {
        // Only the rows laid out are searched, and the child index is returned as the list
        // position, so the list is expected to be scrolled to the top. A row matches only when its
        // code is followed directly by |, and -1 means no match.
        for (int i = 0; i < list(a).getChildCount(); i++)
            if (row(a, i).startsWith(code + "|")) return i;
        return -1;
    }

    @Test
    public void browseListsEachArticleOnceWithPriceList1AndShowsTheFabMenu() throws Exception {
        AppDriver app = AppDriver.start();
        articoli a = open(app);
        // Each K_ARTICO record gives exactly one row, and the price shown is the one from list 1.
        assertEquals(q("SELECT count(*) FROM K_ARTICO"), "" + list(a).getCount());
        assertEquals("BEV01|Acqua naturale 0,5 l|1.00", row(a, 0));
        assertEquals("BEV03|Succo di frutta|2.20", row(a, 5));
        // In browse mode the code field and the Memorizza and Annulla buttons start disabled.
        assertFalse(a._etcodart.getEnabled());
        assertFalse(a._btmemorizza.getEnabled());
        assertFalse(a._btannulla.getEnabled());
        FloatingActionMenu fam = a._fam.getObject();
        int labels = 0;
        View menuButton = null;
        // Labels are counted as the TextView children that were laid out with a height. The
        // visible FloatingActionButton child is taken as the menu's own button, and the last one
        // found wins.
        for (int i = 0; i < fam.getChildCount(); i++) {
            View c = fam.getChildAt(i);
            if (c instanceof TextView && c.getHeight() > 0) labels++;
            if (c instanceof FloatingActionButton && c.getVisibility() == View.VISIBLE) menuButton = c;
        }
        assertEquals(7, labels);
        assertFalse(fam.isOpened());
        // The click opens the menu, and settle lets that finish before isOpened is checked.
        menuButton.performClick();
        app.settle();
        assertTrue(fam.isOpened());
    }

    @Test
    public void itemClickShowsTheArticleWithoutEditing() throws Exception {
        AppDriver app = AppDriver.start();
        articoli a = open(app);
        // Position 1 is the second row, BEV02. Tapping it only fills the fields, which stay
        // read-only, and flgmodifica stays false.
        tap(app, a, 1);
        assertEquals("BEV02", a._etcodart.getText());
        assertEquals("Aranciata", a._etdescrizione.getText());
        assertEquals("2.50", a._etprezzo1.getText());
        assertEquals("PZ", a._etum.getText());
        assertEquals("10", a._etcodiva.getText());
        assertEquals("BEV", a._etgruppomerc.getText());
        assertFalse(a._etdescrizione.getEnabled());
        assertFalse(articoli._flgmodifica);
    }

    @Test
    public void modificaOrLongClickOpensTheArticleForEditing() throws Exception {
        AppDriver app = AppDriver.start();
        articoli a = open(app);
        tap(app, a, 4);
        list(a).invalidateViews();  // the rows are drawn again, as after a scroll
        app.settle();
        // Modifica edits the row tapped before the redraw, CAF03 at position 4 with idmodifica 3,
        // so the selection must survive the redraw.
        click(app, a._btmodifica);
        assertEquals("CAF03", a._etcodart.getText());
        assertTrue(articoli._flgmodifica);
        assertEquals(3, articoli._idmodifica);
        // A long tap on row 0 switches the edit straight to BEV01 (idmodifica 4). The code stays
        // locked while the other fields and Memorizza open, and Nuovo and Esci are blocked until
        // the edit ends.
        longTap(app, a, 0);
        assertEquals("BEV01", a._etcodart.getText());
        assertEquals("Acqua naturale 0,5 l", a._etdescrizione.getText());
        assertEquals(4, articoli._idmodifica);
        assertFalse(a._etcodart.getEnabled());
        assertTrue(a._etdescrizione.getEnabled());
        assertTrue(a._btmemorizza.getEnabled());
        assertFalse(a._btnew.getEnabled());
        assertFalse(a._btesci.getEnabled());
    }

    @Test
    public void nuovoClearsAndEnablesTheFields() throws Exception {
        AppDriver app = AppDriver.start();
        articoli a = open(app);
        tap(app, a, 1);
        // Nuovo after viewing BEV02 empties the fields, enables them down to price list 6, and
        // disables Modifica.
        click(app, a._btnew);
        assertEquals("", a._etcodart.getText());
        assertEquals("", a._etprezzo1.getText());
        assertTrue(a._etcodart.getEnabled());
        assertTrue(a._etprezzo6.getEnabled());
        assertTrue(a._btmemorizza.getEnabled());
        assertFalse(a._btmodifica.getEnabled());
        assertFalse(articoli._flgmodifica);
    }

    @Test
    public void memorizzaWritesANewArticleToAllFourTables() throws Exception {
        AppDriver app = AppDriver.start();
        articoli a = open(app);
        addArticle(app, a, "ZA1", "Zabaione", "800111", "4.20");
        // The save is confirmed in a SweetAlertDialog. Its confirm button is pressed and the app
        // settled before the next save, and the same dialog object is expected to show again for
        // the second save.
        SweetAlertDialog d = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Articolo Memorizzato.", d.getContentText());
        d.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        app.settle();
        assertFalse(d.isShowing());
        addArticle(app, a, "ZB1", "Zenzero", "ZB1", "1.80");
        assertTrue(d.isShowing());  // the second save's dialog is seen too
        assertEquals(View.VISIBLE, d.getWindow().getDecorView().findViewById(android.R.id.content).getVisibility());
        assertEquals("Zabaione", q("SELECT ARDESART FROM K_ARTICO WHERE ARCODART = 'ZA1'"));
        // ZA1's barcode differs from its code, so K_BARCOD gets two rows: the code itself flagged
        // N and 800111 flagged S. ZB1 uses its code as its barcode and gets only one row.
        assertEquals("ZA1 N,800111 S", q("SELECT group_concat(BCCODBAR || ' ' || BCFLGSTA) FROM K_BARCOD WHERE BCCODART = 'ZA1'"));
        assertEquals("1", q("SELECT count(*) FROM K_BARCOD WHERE BCCODART = 'ZB1'"));
        assertEquals("01", q("SELECT CSCODMAG FROM K_PROART WHERE CSCODART = 'ZA1'"));
        assertEquals("1", q("SELECT count(*) FROM K_PROART WHERE CSCODART = 'ZB1'"));
        // A new article gets a price in each of the six lists of K_LISTIN, and list 1 holds the
        // typed price.
        assertEquals("1,2,3,4,5,6", q("SELECT group_concat(LINUMLIS) FROM K_LISTIN WHERE LICODART = 'ZB1'"));
        assertEquals("1.80", q("SELECT LIPREZZO FROM K_LISTIN WHERE LICODART = 'ZB1' AND LINUMLIS = 1"));
        assertFalse(a._etcodart.getEnabled());
        assertTrue(a._btnew.getEnabled());
    }

    @Test
    public void editedArticleIsUpdatedInPlaceWithItsBarcodeAndListedOnce() throws Exception {
        AppDriver app = AppDriver.start();
        articoli a = open(app);
        addArticle(app, a, "ZC1", "Zuppa", "800222", "6.00");
        addArticle(app, a, "ZD1", "Zucchero", "ZD1", "0.90");
        String articles = q("SELECT count(*) FROM K_ARTICO");
        // Esci and reopening reload the list from the database. The row count must then equal the
        // K_ARTICO count taken after both saves, so no article is listed twice.
        click(app, a._btesci);
        a = open(app);
        assertEquals(articles, "" + list(a).getCount());
        // The new articles are found by their code rather than at a fixed position.
        int pos = position(a, "ZC1");
        assertEquals("ZC1|Zuppa|6.00", row(a, pos));
        assertEquals("ZD1|Zucchero|0.90", row(a, position(a, "ZD1")));
        longTap(app, a, pos);
        assertEquals("6.00", a._etprezzo1.getText());
        a._etdescrizione.setText("Zuppa del giorno");
        a._etdescscont.setText("Zuppa g.");
        a._etprezzo1.setText("6.50");
        // Saving an edit updates in place. The article count is unchanged, and K_ARTICO and the N
        // barcode row take the new descriptions. The S row for 800222 keeps Zuppa, and ZD1's row
        // is untouched.
        click(app, a._btmemorizza);
        assertEquals(articles, q("SELECT count(*) FROM K_ARTICO"));
        assertEquals("Zuppa del giorno", q("SELECT ARDESART FROM K_ARTICO WHERE ARCODART = 'ZC1'"));
        assertEquals("Zuppa g.", q("SELECT BCDESSCO FROM K_BARCOD WHERE BCCODART = 'ZC1' AND BCFLGSTA = 'N'"));
        assertEquals("800222|Zuppa", q("SELECT BCCODBAR || '|' || BCDESSCO FROM K_BARCOD WHERE BCCODART = 'ZC1' AND BCFLGSTA = 'S'"));
        assertEquals("Zucchero", q("SELECT BCDESSCO FROM K_BARCOD WHERE BCCODART = 'ZD1'"));
        assertEquals("6.50", q("SELECT LIPREZZO FROM K_LISTIN WHERE LICODART = 'ZC1' AND LINUMLIS = 1"));
        assertFalse(articoli._flgmodifica);
    }

    @Test
    public void annullaAsksAndOnlyYesEndsTheEdit() throws Exception {
        AppDriver app = AppDriver.start();
        articoli a = open(app);
        longTap(app, a, 2);
        // The negative answer keeps the edit open: the flag stays set and the field stays enabled.
        // Only the positive answer ends it, resetting idmodifica to 0 and returning the buttons to
        // browse mode.
        answerAndClick(app, a._btannulla.getObject(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(articoli._flgmodifica);
        assertTrue(a._etdescrizione.getEnabled());
        answerAndClick(app, a._btannulla.getObject(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(articoli._flgmodifica);
        assertEquals(0, articoli._idmodifica);
        assertFalse(a._etdescrizione.getEnabled());
        assertTrue(a._btnew.getEnabled());
        assertFalse(a._btmemorizza.getEnabled());
    }

    @Test
    public void esciGoesBackToTheLoginScreen() throws Exception {
        AppDriver app = AppDriver.start();
        articoli a = open(app);
        // Esci finishes articoli, and the driver then brings back the login screen rather than the
        // screen the menu was opened from.
        click(app, a._btesci);
        assertTrue(a.isFinishing() || a.isDestroyed());
        assertTrue(app.current instanceof main);
    }
}
