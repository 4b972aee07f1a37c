/*
 * Drives the keypad button editor and the group editor through the running app. Each test logs in
 * as Admin and long-clicks a keypad or group button on mainpage to open an editor. It then types
 * into the editor's fields and presses save, delete or back, and checks the PULSANTI or GRUPPI row
 * with direct SQL and the captions mainpage shows. The `app` field is created on the first login()
 * and reused by every later helper in the same test. The seeded first group holds buttons only at
 * positions 1 to 3, so positions 4 to 6 open in add mode.
 */
package cloud.torvitro.cassa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.sql.SQL;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The keypad button editor (modificapulsante) and the group editor (modificagruppi), opened from mainpage. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ModificapulsanteTest {
    /**
     * Null until login() runs; after that, login() returns at once, so a test can call login()
     * itself and then open() without a second start.
     */
    private AppDriver app;

    /** Long-clicks article button {@code pos} (1..6) of the first group, Bar (seeded with Caffè, Cappuccino, Cornetto). */
    private modificapulsante open(int pos) throws Exception {
        // Called on every open(); only the first call in a test starts the app, and later calls
        // reuse the keypad that back or save returned to.
        login();
        assertSame(mainpage.mostCurrent, app.current);
        // _pulsanti is zero-based while pos counts from 1, so open(1) long-clicks index 0.
        mainpage.mostCurrent._pulsanti[pos - 1].getObject().performLongClick();
        // The editor activity only becomes current after the driver settles, so the identity check
        // below must follow this call.
        app.settle();
        assertSame(modificapulsante.mostCurrent, app.current);
        return modificapulsante.mostCurrent;
    }

    private void login() throws Exception {
        // A test that already called login(), for example to change the database first, must not
        // restart the app here.
        if (app != null) return;
        app = AppDriver.start();
        main.mostCurrent._edtusername._settext("Admin");
        main.mostCurrent._edtpwd._settext("9999");
        main.mostCurrent._btnlogin.getObject().performClick();
        app.settle();
    }

    private void click(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
        v.getObject().performClick();
        app.settle();
    }

    /** Answers the open dialog with its positive button (SI, OK). */
    private void yes() {
        // The cast fails if the newest dialog is not an AlertDialog, which catches a save or
        // delete that opened no confirmation.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /** Clicks "Scegli immagine" and picks a 60x40 red image in the chooser. */
    private void chooseImage(modificapulsante m) throws Exception {
        // The bytes are encoded once and served from a content URI, so the editor decodes a real
        // PNG when it reads the picked image.
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        viewByText(m, "Scegli immagine").performClick();
        // The button must have started the system chooser for a result; its intent is needed to
        // route the answer back.
        ShadowActivity.IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
        // Also takes the next entry off the plain started-activities queue, which no check here
        // reads.
        shadowOf(m).getNextStartedActivity();
        // Delivers RESULT_OK with the URI as data, as if the image had been picked in the chooser.
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(uri));
        app.settle();
    }

    private static View viewByText(Activity a, String text) {
        java.util.ArrayList<View> out = new java.util.ArrayList<>();
        // The match is a case-insensitive contains, and get(0) throws if nothing matched, so the
        // label strings must be specific enough.
        a.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }

    private static SQL.CursorWrapper row(String where) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        // The condition is appended as raw SQL, so callers write literal column tests such as
        // "idGruppo = 1 AND posizione = 4".
        c.setObject(main._dbarticolisql.ExecQuery("SELECT * FROM PULSANTI WHERE " + where));
        // Moves to the first row so GetString and the other getters work at once; with no rows,
        // only getRowCount is meaningful.
        if (c.getRowCount() > 0) c.setPosition(0);
        return c;
    }

    /** Fills description and price of the open editor and saves it with SI. */
    private void fillAndSave(modificapulsante m, String descrizione, String prezzo) throws Exception {
        m._edtdescrizione._settext(descrizione);
        m._edtprezzo._settext(prezzo);
        // Save first asks for confirmation, and only the positive answer in yes() writes the row.
        click(m._btnsalva);
        yes();
    }

    private static String keypad(int pos) {
        // Callers check only how the caption starts, or that it is empty after a delete.
        return String.valueOf(mainpage.mostCurrent._pulsanti[pos - 1].getText());
    }

    @Test
    public void longClickOpensAStoredButtonInEditModeAndAnEmptyOneInAddMode() throws Exception {
        // Position 1 holds the stored Caffè, so the editor loads its fields and leaves add mode
        // off; the price comes back with a dot, as "1.1".
        modificapulsante m = open(1);
        assertFalse(modificapulsante._isaggiunta);
        assertEquals("Caffè", m._edtdescrizione._gettext());
        assertEquals("1.1", m._edtprezzo._gettext());
        assertEquals("CAF01", m._edtcodarticolo._gettext());
        assertTrue(m._rbtpulsante2.getChecked());
        assertEquals("Caffè", m._lbldescrizione1.getText());
        assertEquals(0, m._cmbstampante._getselectedindex());
        // Each preview panel must fit inside its parent column at the 1280x800 landscape size set
        // in @Config.
        View column = (View) m._panel1.getObject().getParent();
        for (View p : new View[] {m._panel1.getObject(), m._panel2.getObject(), m._panel3.getObject(), m._panel4.getObject(), m._panel5.getObject()})
            assertTrue(p.getRight() <= column.getWidth() && p.getBottom() <= column.getHeight());
        click(m._btnindietro);
        m = open(5);
        // Position 5 has no row, so the editor switches to add mode with empty fields and the
        // first type radio checked.
        assertTrue(modificapulsante._isaggiunta);
        assertEquals("", m._edtdescrizione._gettext());
        assertTrue(m._rbtpulsante1.getChecked());
    }

    @Test
    public void chosenImageShowsInTheFourPreviewsAndIsSavedWithANewButton() throws Exception {
        // Position 4 is empty, so saving here inserts a new row that carries the image.
        modificapulsante m = open(4);
        chooseImage(m);
        for (ImageViewWrapper iv : new ImageViewWrapper[] {m._img1, m._img3, m._img4, m._img5}) assertNotNull(iv.getBitmap());
        // The price is typed with a decimal comma.
        fillAndSave(m, "Brioche", "1,40");
        assertSame(mainpage.mostCurrent, app.current);
        SQL.CursorWrapper c = row("idGruppo = 1 AND posizione = 4");
        assertEquals("Brioche", c.GetString("descrizione"));
        byte[] img = c.GetBlob("immagine");
        // The stored blob must decode back to a bitmap, not just be non-empty.
        assertNotNull(android.graphics.BitmapFactory.decodeByteArray(img, 0, img.length));
        assertTrue(keypad(4).startsWith("Brioche"));
        m = open(4);
        assertNotNull(m._img3.getBitmap());
        click(m._btnindietro);
        // The stored Caffè button has no image, and its third preview view is detached from the
        // layout.
        assertNull(open(1)._img3.getObject().getParent());
    }

    @Test
    public void removedImageIsClearedFromThePreviewsAndNotSavedAgain() throws Exception {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        login();
        // Puts a JPEG straight into Cappuccino's row before the editor opens, so the editor starts
        // with an image to remove.
        main._dbarticolisql.ExecNonQuery2("UPDATE PULSANTI SET immagine = ? WHERE idGruppo = 1 AND posizione = 2",
                anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {jpg.toByteArray()}));
        modificapulsante m = open(2);
        assertNotNull(m._img1.getBitmap());
        viewByText(m, "Elimina immagine").performClick();
        app.settle();
        yes();
        for (ImageViewWrapper iv : new ImageViewWrapper[] {m._img1, m._img3, m._img4, m._img5}) assertNull(iv.getBitmap());
        fillAndSave(m, "Cappuccino", "1,60");
        SQL.CursorWrapper c = row("idGruppo = 1 AND posizione = 2");
        assertEquals(1.6, c.GetDouble("prezzo"), 0);
        byte[] img = c.GetBlob("immagine");
        // Either a null or an empty blob counts as no image saved.
        assertTrue(img == null || img.length == 0);
    }

    @Test
    public void deleteRemovesTheButtonAndTheKeypadShowsItEmpty() throws Exception {
        modificapulsante m = open(2);
        viewByText(m, "Elimina pulsante").performClick();
        app.settle();
        yes();
        // The row disappears when yes() is answered, before the editor is left.
        assertEquals(0, row("idGruppo = 1 AND posizione = 2").getRowCount());
        click(m._btnindietro);
        assertSame(mainpage.mostCurrent, app.current);
        // After back, the freed position shows an empty caption, while position 1 keeps Caffè.
        assertEquals("", keypad(2));
        assertTrue(keypad(1).startsWith("Caffè"));
    }

    @Test
    public void saveUpdatesOrInsertsWithoutImageThenTheKeypadAndEntryAreRefreshed() throws Exception {
        login();
        // A quantity is set before editing so that the test can see it reset to "1" once the save
        // returns to mainpage.
        mainpage.mostCurrent._et_qta.setText("3");
        modificapulsante m = open(1);
        fillAndSave(m, "Caffè macchiato", "1,30");
        assertSame(mainpage.mostCurrent, app.current);
        // Typing "1,30" must store the number 1.3, matched here by a single exact query.
        assertEquals(1, row("idGruppo = 1 AND posizione = 1 AND descrizione = 'Caffè macchiato' AND prezzo = 1.3").getRowCount());
        assertTrue(keypad(1).startsWith("Caffè macchiato"));
        assertEquals("1", mainpage.mostCurrent._et_qta.getText());
        m = open(6);
        fillAndSave(m, "Tramezzino", "3");
        SQL.CursorWrapper c = row("idGruppo = 1 AND posizione = 6");
        assertEquals(3.0, c.GetDouble("prezzo"), 0);
        // Position 6 gets no image, so the blob is null, and st_comanda is stored as 1.
        assertNull(c.GetBlob("immagine"));
        assertEquals(1, c.GetInt("st_comanda"));
        assertTrue(keypad(6).startsWith("Tramezzino"));
    }

    @Test
    public void zeroPriceEmptyDescriptionAndDeletingAnUnsavedButtonAreRefused() throws Exception {
        modificapulsante m = open(5);
        m._edtdescrizione._settext("Acqua");
        // A zero price is refused with the same message as an empty description.
        m._edtprezzo._settext("0");
        click(m._btnsalva);
        assertEquals("Dati incompleti", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        yes();
        m._edtdescrizione._settext("");
        m._edtprezzo._settext("1");
        click(m._btnsalva);
        assertEquals("Dati incompleti", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        yes();
        // Position 5 was never saved, so delete is refused and the editor stays current with no
        // row written.
        viewByText(m, "Elimina pulsante").performClick();
        app.settle();
        assertEquals("Non è possibile cancellare un pulsante non salvato!",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        yes();
        assertSame(m, app.current);
        assertEquals(0, row("idGruppo = 1 AND posizione = 5").getRowCount());
    }

    @Test
    public void typeRadiosPreviewAndDepartmentCodeGoIntoTheSavedButton() throws Exception {
        modificapulsante m = open(5);
        click(m._rbtpulsante4);
        m._edtrepartopuls._settext("ABCDE");
        // The department field keeps at most three characters: "ABCDE" becomes "ABC".
        assertEquals("ABC", m._edtrepartopuls._gettext());
        m._edtdescrizione._settext("Tè");
        m._edtprezzo._settext("2,50");
        // The previews follow the fields as they are typed, showing the price raw as "2,50".
        assertEquals("Tè", m._lbldescrizione5.getText());
        assertEquals("2,50", m._lblprezzo4.getText());
        click(m._btnsalva);
        yes();
        SQL.CursorWrapper c = row("idGruppo = 1 AND posizione = 5");
        assertEquals(4, c.GetInt("tipo"));
        assertEquals("ABC", c.GetString("reparto"));
    }

    @Test
    public void backReturnsToTheKeypadWithoutSaving() throws Exception {
        modificapulsante m = open(3);
        m._edtdescrizione._settext("Altro");
        click(m._btnindietro);
        assertSame(mainpage.mostCurrent, app.current);
        assertEquals("Cornetto", row("idGruppo = 1 AND posizione = 3").GetString("descrizione"));
    }

    /** Long-clicks the first group button (Bar) of mainpage. */
    private modificagruppi openGroup() throws Exception {
        login();
        ((android.view.ViewGroup) mainpage.mostCurrent._pnlgruppi.getObject()).getChildAt(0).performLongClick();
        app.settle();
        assertSame(modificagruppi.mostCurrent, app.current);
        return modificagruppi.mostCurrent;
    }

    private static String group(String col) {
        // Reads one column of group 1; String.valueOf turns a null result into "null".
        return String.valueOf(main._dbarticolisql.ExecQuerySingleResult("SELECT " + col + " FROM GRUPPI WHERE id = 1"));
    }

    @Test
    public void groupEditorSavesDescriptionVatAndPrinterAndTheKeypadShowsIt() throws Exception {
        modificagruppi g = openGroup();
        assertEquals("Bar", g._edtdescrizione._gettext());
        assertEquals("10", g._edtiva._gettext());
        android.widget.TextView printer = (android.widget.TextView) g._cmbstampante._cmbbox.getSelectedView();
        assertEquals("Stampante 1", printer.getText().toString());
        assertEquals(0, printer.getLayout().getEllipsisCount(0));
        g._edtdescrizione._settext("Caffetteria");
        g._edtiva._settext("22");
        // Index 2 is stored as printer 3, giving "Caffetteria|22|3" below.
        g._cmbstampante._setselectedindex(2);
        click(g._btnsalva);
        assertSame(mainpage.mostCurrent, app.current);
        assertEquals("Caffetteria|22|3", group("descrizione") + "|" + group("iva") + "|" + group("stampante"));
        Button b = (Button) ((android.view.ViewGroup) mainpage.mostCurrent._pnlgruppi.getObject()).getChildAt(0);
        assertEquals("Caffetteria", b.getText().toString());
    }

    @Test
    public void groupEditorBackSavesNothing() throws Exception {
        modificagruppi g = openGroup();
        g._edtdescrizione._settext("Altro");
        // Back discards the typed description, so the stored value stays "Bar".
        click(g._btnindietro);
        assertSame(mainpage.mostCurrent, app.current);
        assertEquals("Bar", group("descrizione"));
    }
}
