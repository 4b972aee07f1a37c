/*
 * Calls the funzioni and f_mod helpers directly inside the running app, started through AppDriver.
 * It checks their return values and the static fields of other modules that they fill. Each test
 * takes its BA from main.processBA after start, so the helpers see the same databases and
 * key-value store as the screens. The JSON test reads the mainpagamico statics that _decodejson
 * writes. The setup test first puts values in starter._kvs, and then _leggi_setup copies them into
 * tcpip, servermqtt, mainpagamico, mainpage and main.
 */
package cloud.torvitro.cassa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The code modules' helpers (funzioni, f_mod) give the results the screens rely on, called as the screens call
 * them, in the running app.
 */
@RunWith(AppRunner.class)
public class FunzioniTest {
    /**
     * Starts the app and returns main's process BA, which every helper here takes as its first
     * argument; start runs first so processBA belongs to the started app.
     */
    private static BA ba() {
        AppDriver.start();
        return main.processBA;
    }

    @Test
    public void moneyAndNumbersAreShownAndStoredTheWayTheScreensExpect() throws Exception {
        BA ba = ba();
        // receipt and summary amounts: BA.NumberToString of a double, as mainpage and riepiloghi pass them
        assertEquals("1.234,50 €", funzioni._punteggiavaluta(ba, BA.NumberToString(1234.5)));
        // 1234.5 gets a dot for thousands, a comma for decimals, two decimals and a trailing euro
        // sign; 0.05 keeps its leading zero; zero gives an empty string rather than 0,00 €.
        assertEquals("0,05 €", funzioni._punteggiavaluta(ba, BA.NumberToString(0.05)));
        // An input already in comma form is rounded to two decimals, so 12,345 becomes 12,35 €.
        assertEquals("12,35 €", funzioni._punteggiavaluta(ba, "12,345"));
        assertEquals("", funzioni._punteggiavaluta(ba, BA.NumberToString(0)));
        // quantities and prices of receipt and booking lines, and blank zero counters
        assertEquals("2,5", funzioni._numeriitaliani(ba, BA.NumberToString(2.5), true, false));
        assertEquals("3", funzioni._numeriitaliani(ba, BA.NumberToString(3.0), true, false));
        assertEquals("", funzioni._toglizero(ba, 0));
        // a price typed with a comma in modificapulsante, stored as a SQLite number
        assertEquals("3.5", funzioni._sql_format_numerisqlite(ba, "3,50"));
        assertEquals("15/03/2024", funzioni._dataitaliana(ba, "2024-03-15 10:20:00"));
    }

    @Test
    public void cashMachineRequestsAreEncodedAndItsRepliesDecoded() throws Exception {
        BA ba = ba();
        // The map keeps insertion order, and the encoded string follows it key by key.
        Map m = new Map();
        m.Initialize();
        m.Put("device", "pagamicolite");
        m.Put("idConnection", "0042");
        m.Put("amount", "12.50");
        m.Put("command", "VER");
        m.Put("note", "a b&c=é");
        // Spaces become +, & and = are percent-escaped and é is written as its two UTF-8 bytes, so
        // no value can break the key=value&key=value framing.
        assertEquals("device=pagamicolite&idConnection=0042&amount=12.50&command=VER&note=a+b%26c%3D%C3%A9", funzioni._urlencodemap(ba, m));
        // The expected check character is rebuilt independently: start at 127 and XOR in each
        // character of the frame body.
        int x = 127;
        for (char c : "IN12.50".toCharArray()) x ^= c;
        assertEquals(String.valueOf((char) x), funzioni._lrc(ba, "IN12.50"));

        // One full machine reply; _decodejson writes its fields into mainpagamico statics rather
        // than returning them.
        funzioni._decodejson(ba, "{\"response\":\"ER\",\"collectedAmount\":12.5,\"collectedCoins\":2.5,\"coins\":[0,0,0,1,2,3,4,5,6],"
                + "\"errorCode\":\"E7\",\"changeCoins\":0.3,\"coinsLimits\":[1,2,3],\"bankNotes_BTA\":[0,0,1],\"changeBanknotes\":5,"
                + "\"errorList\":\"\",\"collectedBanknotes\":10,\"amountPaid\":12.5,\"amountUnpaid\":0,\"bankNotes\":[[5,3,0,0,0,1],[10,2,0,0,1,1]],"
                + "\"coinsInStock\":[9,8,7],\"bankNotesInStock\":[4,6],\"amountRequested\":12.5,\"amountToCollect\":12.5,\"banknotesPaid\":0,"
                + "\"coinsPaid\":0,\"operationType\":\"IN\",\"errorType\":\"T\",\"posFinancialTransactionEndResponseMessage\":\"\"}");
        // Arrays map by index: coins[5] is 3 and coinsInStock[1] is 8; bankNotes[1] is the row
        // [10,2,0,0,1,1], so [1][0] is 10 and [1][4] is 1; bankNotesInStock[1] is 6.
        assertEquals(12.5, mainpagamico._incassatototale, 0);
        assertEquals(3, mainpagamico._monetetotali[5]);
        assertEquals(8, mainpagamico._monetefondocassa[1]);
        assertEquals(10, mainpagamico._banconotedisponibili[1][0]);
        assertEquals(1, mainpagamico._banconotedisponibili[1][4]);
        assertEquals(6, mainpagamico._banconotefondocassa[1]);
        // response, operationType and errorCode land in separate fields, so an ER reply keeps its
        // type IN and its code E7.
        assertEquals("ER", mainpagamico._rispostajson);
        assertEquals("IN", mainpagamico._errtipooperazione);
        assertEquals("E7", mainpagamico._errcodiceerrore);
    }

    @Test
    public void queueNumbersSettingsAndQueriesComeFromTheDatabaseAndTheStore() throws Exception {
        BA ba = ba();
        // servermqtt numbers each order from its queue ("A", 99)
        assertEquals(1, funzioni._numeliminacode(ba, "A", 99));
        assertEquals(2, funzioni._numeliminacode(ba, "A", 99));
        assertEquals(1, funzioni._numeliminacode(ba, "B", 99));
        assertEquals(3, funzioni._numeliminacode(ba, "A", 99));
        // the settings as printersetup stores them: ports as text, flags as "1"/"0" or Boolean
        starter._kvs._put("PortaTcpIp", "9200");
        starter._kvs._put("MQTT_ON", "1");
        starter._kvs._put("FlgAbilitaHttp", true);
        starter._kvs._put("IndirizzoServer", " 127.0.0.1 ");
        starter._kvs._put("Par_Ncopie", 0);
        starter._kvs._put("TipoUtilizzo", 1);
        starter._kvs._put("IdStampante1", "00:11:22:33:44:55");
        funzioni._leggi_setup(ba);
        // The port text 9200 becomes an int, and MQTT_ON "1" and FlgAbilitaHttp true both read as
        // enabled. The padded server address is trimmed, a stored copy count of 0 is read as 1,
        // and the printer MAC lands in main._nm.
        assertEquals(9200, tcpip._tcpip_port);
        assertTrue(servermqtt._flg_mqtt_attivo && mainpagamico._flgabilitahttp);
        assertEquals("127.0.0.1", mainpagamico._indirizzoserver_tcpip);
        assertEquals(1, mainpagamico._par_ncopie);
        assertEquals(1, mainpage._flgtipoutilizzo);
        // PortaMqtt is not put here, so this is the port _leggi_setup yields without it.
        assertEquals(51042, servermqtt._portamqtt);
        assertEquals("00:11:22:33:44:55", main._nm.Mac);
        // f_mod._selectquery hands back an open cursor
        SQL.CursorWrapper c = f_mod._selectquery(ba, "SELECT descrizione FROM GRUPPI ORDER BY id");
        c.setPosition(2);
        assertEquals("Bevande", c.GetString("descrizione"));
    }
}
