/*
 * Drives the warehouse screen through its widgets at a 1280x800 landscape size, then checks both
 * what it shows and what it wrote to MAGAZZINO. Each test calls open, which logs in as Admin,
 * replaces the table with three known items and reaches the screen through mainpage's options
 * menu. The click, type and clickRow helpers settle the app after each action, so the handlers run
 * before the next assertion. rows and form read the list and the form back as strings, and row
 * reads one database record by code, so each expectation is compared as a single string.
 */
package cloud.torvitro.cassa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper;
import anywheresoftware.b4a.sql.SQL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The warehouse screen (gestmagazzino, table MAGAZZINO), opened from mainpage's "Magazzino" menu item. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GestmagazzinoTest {
    /**
     * Set by open and used by every helper to settle the app and to reach the current activity.
     */
    private AppDriver app;

    /** Logs in, leaves three items in MAGAZZINO, opens the screen from mainpage's menu. */
    private gestmagazzino open() throws Exception {
        app = AppDriver.start();
        main.mostCurrent._edtusername._settext("Admin");
        main.mostCurrent._edtpwd._settext("9999");
        main.mostCurrent._btnlogin.getObject().performClick();
        app.settle();
        // The table is emptied first, so the list holds exactly these three rows in this order
        // whatever the bundled database held.
        main._dbarticolisql.ExecNonQuery("DELETE FROM MAGAZZINO");
        main._dbarticolisql.ExecNonQuery("INSERT INTO MAGAZZINO (codice_articolo, descrizione_articolo, iva_articolo,"
                + " prezzo_listino, reparto_articolo, barcode_articolo, stampante_articolo) VALUES"
                + " ('A01','Acqua',10,1.0,'1','800111','10000'), ('B02','Birra',22,3.5,'2','800222','01010'),"
                + " ('C03','Caffe',10,1.2,'3','900333','00001')");
        // The options menu is built by hand and the item is found by its title, since no real menu
        // is on screen under test.
        RoboMenu menu = new RoboMenu(app.current);
        app.current.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++)
            if ("Magazzino".contentEquals(menu.getItem(i).getTitle())) ((RoboMenuItem) menu.getItem(i)).click();
        app.settle();
        assertTrue(app.current instanceof gestmagazzino);
        return gestmagazzino.mostCurrent;
    }

    private void click(ButtonWrapper b) {
        // Asserting enabled first makes a click on a locked button fail the test instead of being
        // silently ignored.
        assertTrue("enabled", b.getEnabled());
        b.getObject().performClick();
        app.settle();
    }

    private void type(b4xfloattextfield f, String s) {
        // Setting the inner text field directly fires the same change handlers as typing, which
        // the search and the three-character department limit rely on.
        f._textfield.setText(s);
        app.settle();
    }

    private void clickRow(gestmagazzino g, int pos) {
        ListView lv = g._ulvmag.getObject();
        // performItemClick needs the row's child view, which is indexed from the first visible
        // row; the position doubles as the item id.
        lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, pos);
        app.settle();
    }

    /** The descriptions the list shows, top to bottom. */
    private static List<String> rows(gestmagazzino g) {
        List<String> r = new ArrayList<>();
        ListView lv = g._ulvmag.getObject();
        // Only rows that have a child view, that is those laid out, are read; the description is
        // the first TextView in the row's first group.
        for (int i = 0; i < lv.getChildCount(); i++)
            r.add(((TextView) ((ViewGroup) ((ViewGroup) lv.getChildAt(i)).getChildAt(0)).getChildAt(0)).getText().toString());
        return r;
    }

    private static String form(gestmagazzino g) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Six field texts each followed by |, then the five printer boxes as 1 or 0 with no
        // separator. For example, the first item reads A01|Acqua|10|1|1|800111|10000, with the
        // price 1.0 shown as 1.
        for (b4xfloattextfield f : new b4xfloattextfield[] {g._edtcodarticolo, g._edtdescrizione, g._edtiva, g._edtprezzo,
                g._edtrepartopuls, g._edtbarcode}) sb.append(f._gettext()).append('|');
        for (CheckBoxWrapper c : new CheckBoxWrapper[] {g._chbstampante1, g._chbstampante2, g._chbstampante3,
                g._chbstampante4, g._chbstampante5}) sb.append(c.getChecked() ? '1' : '0');
        return sb.toString();
    }

    private static String row(String code) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(main._dbarticolisql.ExecQuery2("SELECT * FROM MAGAZZINO WHERE codice_articolo = ?", new String[] {code}));
        // Returns null when no row has that code, which the delete and refused-save tests compare
        // against.
        if (c.getRowCount() == 0) return null;
        c.setPosition(0);
        // The price comes through GetDouble, so 1.0 reads back here as 1.0 while the form shows 1;
        // stampante_articolo is the five-digit printer string in the same order as the boxes in
        // form.
        String r = c.GetString("descrizione_articolo") + "|" + c.GetInt("iva_articolo") + "|" + c.GetDouble("prezzo_listino")
                + "|" + c.GetString("reparto_articolo") + "|" + c.GetString("barcode_articolo") + "|" + c.GetString("stampante_articolo");
        c.Close();
        return r;
    }

    private static AlertDialog dialog() {
        // The latest dialog shown, whether the delete confirmation or the save error.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void browseListsTheTableAndShowsTheFirstItemLocked() throws Exception {
        gestmagazzino g = open();
        // The form starts filled from the first row and locked: the code field and the save button
        // stay disabled until Edit or New.
        assertEquals(Arrays.asList("Acqua", "Birra", "Caffe"), rows(g));
        assertEquals("A01|Acqua|10|1|1|800111|10000", form(g));
        assertFalse(g._edtcodarticolo._textfield.isEnabled());
        assertFalse(g._btnsalva.getEnabled());
    }

    @Test
    public void searchFiltersByCodeDescriptionOrBarcodeAndShortTextReloadsAll() throws Exception {
        gestmagazzino g = open();
        // B02 matches a code, Caf a description, and 800 the barcodes of Acqua and Birra; the
        // two-character 80 shows all three rows again instead of filtering.
        type(g._edtsearch, "B02");
        assertEquals(Arrays.asList("Birra"), rows(g));
        type(g._edtsearch, "Caf");
        assertEquals(Arrays.asList("Caffe"), rows(g));
        type(g._edtsearch, "800");
        assertEquals(Arrays.asList("Acqua", "Birra"), rows(g));
        type(g._edtsearch, "80");
        assertEquals(3, rows(g).size());
    }

    @Test
    public void clickShowsThatItemWithPrintersNamedFromMainpage() throws Exception {
        gestmagazzino g = open();
        // Clicking a row fills the form from it, the printer string 01010 checking boxes 2 and 4;
        // box n is labelled with mainpage._stampanti[n], checked here for 1 and 5.
        clickRow(g, 1);
        assertEquals("B02|Birra|22|3.5|2|800222|01010", form(g));
        assertEquals(mainpage._stampanti[1] + mainpage._stampanti[5], g._chbstampante1.getText() + g._chbstampante5.getText());
        clickRow(g, 2);
        assertEquals("C03|Caffe|10|1.2|3|900333|00001", form(g));
    }

    @Test
    public void editUnlocksTheShownItemAndNewClearsTheForm() throws Exception {
        gestmagazzino g = open();
        // Edit unlocks the fields but keeps their values, and it disables the list and the back
        // button so the selection cannot change mid-edit.
        click(g._btn_modifica);
        assertTrue(g._edtdescrizione._textfield.isEnabled());
        assertEquals("A01|Acqua|10|1|1|800111|10000", form(g));
        assertFalse(g._ulvmag.getObject().isEnabled());
        assertFalse(g._btnindietro.getEnabled());
        click(g._btn_annulla);
        // New clears every field and box and enables the code field; delete is disabled because
        // nothing is selected.
        click(g._btn_nuovo);
        assertEquals("||||||00000", form(g));
        assertTrue(g._edtcodarticolo._textfield.isEnabled());
        assertFalse(g._btneliminaarticolo.getEnabled());
    }

    @Test
    public void saveInsertsNewItemsAndUpdatesTheSelectedOne() throws Exception {
        gestmagazzino g = open();
        click(g._btn_nuovo);
        type(g._edtcodarticolo, "D04");
        type(g._edtdescrizione, "Dolce");
        type(g._edtiva, "4");
        // 4.567 is stored as 4.57, the blank barcode as an empty string, and boxes 1 and 3 as
        // 10100; the list then holds four rows.
        type(g._edtprezzo, "4.567");
        type(g._edtrepartopuls, "4");
        g._chbstampante1.getObject().performClick();
        g._chbstampante3.getObject().performClick();
        click(g._btnsalva);
        assertEquals("Dolce|4|4.57|4||10100", row("D04"));
        assertEquals(4, rows(g).size());
        // Updating B02 writes the new description and the toggled box 2, 01010 becoming 00010, and
        // leaves A01 untouched; save is disabled again afterwards.
        clickRow(g, 1);
        click(g._btn_modifica);
        type(g._edtdescrizione, "Birra rossa");
        g._chbstampante2.getObject().performClick();
        click(g._btnsalva);
        assertEquals("Birra rossa|22|3.5|2|800222|00010", row("B02"));
        assertEquals("Acqua|10|1.0|1|800111|10000", row("A01"));
        assertFalse(g._btnsalva.getEnabled());
    }

    @Test
    public void cancelKeepsTheTableAndLocksTheForm() throws Exception {
        gestmagazzino g = open();
        click(g._btn_modifica);
        type(g._edtdescrizione, "Altro");
        // Cancel discards the typed description, relocks the form and re-enables the list and New.
        click(g._btn_annulla);
        assertEquals("Acqua|10|1.0|1|800111|10000", row("A01"));
        assertFalse(g._edtdescrizione._textfield.isEnabled());
        assertTrue(g._ulvmag.getObject().isEnabled());
        assertTrue(g._btn_nuovo.getEnabled());
    }

    @Test
    public void deleteAsksAndRemovesOnlyTheSelectedItemOnYesUnderASearch() throws Exception {
        gestmagazzino g = open();
        // Under the Caf search the list holds only Caffe, so row 0 is C03; No keeps it, Yes
        // removes it alone and clears the form.
        type(g._edtsearch, "Caf");
        clickRow(g, 0);
        click(g._btneliminaarticolo);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.settle();
        assertTrue(row("C03") != null);
        click(g._btneliminaarticolo);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(null, row("C03"));
        assertTrue(row("A01") != null && row("B02") != null);
        assertEquals("||||||00000", form(g));
    }

    @Test
    public void departmentKeepsThreeCharacters() throws Exception {
        gestmagazzino g = open();
        click(g._btn_modifica);
        // The department field cuts input at three characters, so ABCD becomes ABC, and that value
        // is what save writes.
        type(g._edtrepartopuls, "ABCD");
        assertEquals("ABC", g._edtrepartopuls._gettext());
        click(g._btnsalva);
        assertEquals("Acqua|10|1.0|ABC|800111|10000", row("A01"));
    }

    @Test
    public void backReturnsToMainpage() throws Exception {
        gestmagazzino g = open();
        // Back destroys this screen without finishing mainpage, which is shown again.
        click(g._btnindietro);
        assertTrue(g.isDestroyed());
        assertFalse(mainpage.mostCurrent.isFinishing());
    }

    @Test
    public void saveRefusesBlankFieldsWithAnErrorAndWritesNothing() throws Exception {
        gestmagazzino g = open();
        click(g._btn_nuovo);
        // All-blank fields, a missing price, and a price with a blank IVA are each refused with
        // the dialog, and nothing is written. Once every required field is set, the comma price
        // 2,5 is stored as 2.5 and the blank barcode as empty.
        click(g._btnsalva);
        assertEquals("Inserisci tutti i dati correttamente", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(g._edtcodarticolo, "E05");
        type(g._edtdescrizione, "Elisir");
        type(g._edtiva, "22");
        type(g._edtrepartopuls, "5");
        click(g._btnsalva);
        assertTrue(dialog().isShowing());
        assertEquals(null, row("E05"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(g._edtprezzo, "2,5");
        type(g._edtiva, "");
        click(g._btnsalva);
        assertEquals("Inserisci tutti i dati correttamente", shadowOf(dialog()).getMessage().toString());
        assertEquals(null, row("E05"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(g._edtiva, "22");
        click(g._btnsalva);
        assertEquals("Elisir|22|2.5|5||00000", row("E05"));
    }
}
