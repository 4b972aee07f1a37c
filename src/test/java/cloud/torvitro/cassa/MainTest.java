/*
 * Covers the login activity from a fresh start: the files and databases prepared at boot, a
 * refused storage permission, the credential checks with the remembered login, and the exit
 * button. Each test starts its own app through AppDriver. login fills the two fields and the
 * remember box, clicks the login button and settles, so the next screen or message is in place
 * when the assertions run.
 */
package cloud.torvitro.cassa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen (main): boot, log in, exit. */
@RunWith(AppRunner.class)
public class MainTest {
    private static void login(AppDriver app, String user, String pwd, boolean remember) throws Exception {
        main.mostCurrent._edtusername._settext(user);
        main.mostCurrent._edtpwd._settext(pwd);
        // The remember box decides whether a successful login writes the credentials, encrypted,
        // to the key-value store.
        main.mostCurrent._chbricordami.setChecked(remember);
        main.mostCurrent._btnlogin.getObject().performClick();
        app.settle();
    }

    @Test
    public void bootCopiesTheDatabasesOpensThemAndShowsTheLoginScreen() throws Exception {
        AppDriver app = AppDriver.start();
        // Boot places the two databases and the setup file under TorvitroArchivi in the app's
        // files directory and opens the articles database, so PULSANTI can be queried right away.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "TorvitroArchivi");
        assertTrue(new File(dir, "database.db").isFile());
        assertTrue(new File(dir, "bottoni_01.db").isFile());
        assertTrue(new File(dir, "SetupTorviTroLite").isFile());
        assertTrue(main._dbarticolisql.ExecQuerySingleResult("SELECT count(*) FROM PULSANTI").length() > 0);
        assertEquals("Vers. " + mainpagamico._progver, main.mostCurrent._lblvers.getText());
        // The login fields come prefilled with Admin and 9999.
        assertEquals("Admin", main.mostCurrent._edtusername._gettext());
        assertEquals("9999", main.mostCurrent._edtpwd._gettext());
        assertTrue(app.current instanceof main);
    }

    @Test
    public void refusedStorageEndsTheApp() throws Exception {
        // Started with false, the app is left waiting on its storage permission request; answering
        // it with -1, PERMISSION_DENIED, finishes the screen and exits the application.
        AppDriver app = AppDriver.start(false);
        main screen = (main) app.current;
        String asked = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        assertEquals(asked, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(0, new String[] {asked}, new int[] {-1});
        app.settle();
        assertTrue(screen.isFinishing());
        assertTrue(anywheresoftware.b4a.keywords.Common.exitApplicationCalled);
    }

    @Test
    public void loginOpensTheCashRegisterOnlyWithTheRightCredentials() throws Exception {
        AppDriver app = AppDriver.start();
        b4a.example.aesencryption enc = main.mostCurrent._encdec;
        // A blank username gives a toast. An unknown user and a wrong password each give a dialog
        // and keep the login screen, with nothing remembered.
        login(app, "", "9999", true);
        assertEquals("Inserisci username e password", ShadowToast.getTextOfLatestToast());
        login(app, "Mario", "9999", true);
        assertEquals("Username non valida!", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        login(app, "Admin", "1234", true);
        assertEquals("Password non valida!", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        assertTrue(app.current instanceof main);
        assertEquals("", starter._kvs._getdefault("ricordaUsername", ""));

        // Only a full match opens mainpage. The stored username and password decrypt back through
        // the screen's own _encdec, and with no TipoUtilizzo put by this test the usage type is 2.
        login(app, "Admin", "9999", true);
        assertTrue(app.current instanceof mainpage);
        assertEquals("Admin", enc._decrypt((String) starter._kvs._getdefault("ricordaUsername", "")));
        assertEquals("9999", enc._decrypt((String) starter._kvs._getdefault("ricordaPwd", "")));
        assertEquals(2, mainpage._flgtipoutilizzo);
    }

    @Test
    public void exitEndsTheServicesAndTheApp() throws Exception {
        AppDriver app = AppDriver.start();
        main screen = main.mostCurrent;
        // The starter service runs from boot; exit finishes the screen, calls ExitApplication and
        // stops that service.
        assertNotNull(app.services.get(starter.class));
        screen._btnexit.getObject().performClick();
        app.settle();
        assertTrue(screen.isFinishing());
        assertTrue(anywheresoftware.b4a.keywords.Common.exitApplicationCalled);
        assertFalse(app.services.containsKey(starter.class));
    }
}
