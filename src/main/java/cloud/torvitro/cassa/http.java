/*
 * Runs an Android service that talks over HTTP to a server reporting amounts, coins and banknotes.
 * Each command sub builds a map of device, connection id, amount, command code and timeout, and
 * posts it through the shared job _j to _paginahttp. It then waits for jobdone, decodes the JSON
 * "response" code, and signals 1 or 0 to a callback on mainpagamico whose name the caller passes
 * in. Connecting subs draw a fresh _pollid, which later commands and POL requests reuse. The 100
 * ms timer _tmr_poll drives the POL requests, and every request coroutine disables that timer
 * before posting.
 */
package cloud.torvitro.cassa;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import java.lang.reflect.Method;

/**
 * Every sub here is static and shares state through static fields and processBA, while mostCurrent
 * gives those subs access to the running instance.
 */
public class http extends Service {
    /**
     * Turns any received broadcast into a start of this service, so a start can come from a
     * broadcast as well as from a direct start call.
     */
    public static class http_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (http) OnReceive **");
            Intent in = new Intent(context, http.class);
            // The original broadcast travels inside the new intent as the "b4a_internal_intent"
            // extra; a null intent just starts the service with the bare explicit intent.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            // ServiceHelper decides how the service is started from this receiver context.
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }

    /**
     * Set to the running instance in onCreate and cleared in onDestroy. _service_start and every
     * coroutine reach _service and other modules through it, so they assume the service is alive.
     */
    static http mostCurrent;
    /**
     * Built by the first onCreate of the process and not cleared in onDestroy. A destroyed and
     * recreated service therefore keeps the same BA, its loaded subs and the static state below.
     */
    public static BA processBA;
    /**
     * Per-instance helper that is passed to the CREATE shell event and used by _service_start to
     * stop automatic foreground mode.
     */
    private ServiceHelper _service;

    /**
     * Returns the class itself; the connecting subs pass it to _j._initialize as the event target,
     * so their jobdone events come back to this module.
     */
    public static Class<?> getObject() {
        return http.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds processBA, runs the process globals and
        // loads the subs; later creations skip straight to wiring up the new instance.
        if (processBA == null) {
            processBA = new BA(this, null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.http");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Finds the package's main class by name and invokes its static
                // initializeProcessGlobals with no arguments. Any failure, including a missing
                // class or method, is rethrown unchecked and stops onCreate before loadHtSubs
                // runs.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods so that raiseEvent and handleStart can find subs such
            // as service_start by name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // processBA.service points at the live instance until onDestroy clears it.
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA))
            processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.http", processBA, _service, Common.Density);
        // When StarterHelper allows it, service_create is raised here. Otherwise the deferred
        // runnable in onStartCommand raises it later, just before the first start is handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (http) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        // The hook runs on every creation, whether or not service_create was raised.
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // This is the legacy start callback; it delegates with zero flags and start id, so both
        // entry points share one path.
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // StarterHelper either accepts the runnable and runs handleStart through it, returning
        // true, or returns false when create and start must both wait.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
            // the starter service is not ready yet: create and start once the layout is available
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (http) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    // The wait registration is removed only after create and start have both run
                    // for this deferred start.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        // The hook receives the original intent, flags and start id on every call, whether the
        // start ran now or was deferred.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY tells Android not to recreate the service after its process is killed
        // unless new start requests are pending.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (http) Start **");
        // A missing service_start sub means no start event is raised at all.
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The intent is wrapped only when service_start declares a parameter, so the same
            // dispatch serves a sub with or without one.
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (http) Destroy **");
        // service_destroy is raised while mostCurrent and processBA.service still point at this
        // instance; both are cleared only afterwards.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is driven only by start requests.
        return null;
    }

    public Common __c = null;
    /**
     * Server address that every request posts to. It is empty until _service_create copies it from
     * mainpagamico, and nothing else in this class updates it.
     */
    public static String _paginahttp = "";
    /**
     * Timer that raises timerPoll_Tick every 100 ms while enabled. It is created in
     * _process_globals and initialized in _service_create, and every request coroutine switches it
     * off first.
     */
    public static Timer _tmr_poll = null;
    /**
     * Set true after a CON reply and false after a confirmed cancel, restart, disconnect or close.
     */
    public static boolean _pollconnesso = false;
    /**
     * Connection id sent with every command; it is replaced by a new random value whenever a sub
     * opens a connection with CON.
     */
    public static String _pollid = "";
    public static int _http_port = 0;
    /**
     * One job is shared by all requests. Subs that call _initialize rebind it before posting; the
     * others reuse whatever initialization it last received, so an initializing command must have
     * run before them.
     */
    public static httpjob _j = null;
    public encoding _encoding = null;
    public esc_pos _esc_pos = null;
    public dateutils _dateutils = null;
    /**
     * References to the other modules of the program; this class reaches them through mostCurrent,
     * chiefly _mainpagamico for shared payment state and callbacks, and _funzioni for encoding.
     */
    public main _main = null;
    public funzioni _funzioni = null;
    public articoli _articoli = null;
    public mainpagamico _mainpagamico = null;
    public mqtt _mqtt = null;
    public printersetup _printersetup = null;
    public servermqtt _servermqtt = null;
    public mainpage _mainpage = null;
    public modificagruppi _modificagruppi = null;
    public modificascontrino _modificascontrino = null;
    public emettiscontrino _emettiscontrino = null;
    public checkordini _checkordini = null;
    public f_mod _f_mod = null;
    public gestionepagamico _gestionepagamico = null;
    public gestmagazzino _gestmagazzino = null;
    public keydef _keydef = null;
    public modificapulsante _modificapulsante = null;
    public prenotazioni _prenotazioni = null;
    public riepiloghi _riepiloghi = null;
    public riepiloghipuntocassa _riepiloghipuntocassa = null;
    public scontrino3i _scontrino3i = null;
    public scontrinoaxon _scontrinoaxon = null;
    public slidingpanels _slidingpanels = null;
    public starter _starter = null;
    public tcpip _tcpip = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Resets every static to its start value. The Timer and httpjob objects are created here but
     * left uninitialized, for _service_create and the connecting subs to set up.
     */
    public static String _process_globals() throws Exception {
        _paginahttp = "";
        _tmr_poll = new Timer();
        _pollconnesso = false;
        _pollid = "";
        _http_port = 0;
        _j = new httpjob();
        return "";
    }

    public static String _service_create() throws Exception {
        // The address is copied once, so a later change in mainpagamico reaches this class only
        // through a new _service_create.
        _paginahttp = mostCurrent._mainpagamico._indirizzoserver_http;
        // The event prefix "timerPoll" routes each tick to _timerpoll_tick, and 100 is the
        // interval in milliseconds.
        _tmr_poll.Initialize(processBA, "timerPoll", (long) (100));
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        // Leaves automatic foreground mode as soon as the service has started.
        mostCurrent._service.StopAutomaticForeground();
        return "";
    }

    /**
     * Each tick starts a fresh poll coroutine with a null parent. The coroutine touches only
     * static fields through parent, and Java resolves those by type without dereferencing the null
     * reference.
     */
    public static void _timerpoll_tick() throws Exception {
        ResumableSub_timerPoll_Tick rsub = new ResumableSub_timerPoll_Tick(null);
        // Runs the coroutine synchronously up to its first WaitFor, then returns so the tick
        // handler does not block.
        rsub.resume(processBA, null);
    }

    /**
     * Poll coroutine. State 0 posts POL, 15 takes the finished job, 1 and 3 read the body only on
     * success, 4 releases the job, decodes it and re-enables the timer, and 5 onward act on the
     * decoded code.
     */
    public static class ResumableSub_timerPoll_Tick extends BA.ResumableSub {
        public ResumableSub_timerPoll_Tick(http parent) {
            this.parent = parent;
        }

        http parent;
        Map _comando = null;
        String _encodedcomando = "";
        String _risposta = "";
        httpjob _jo = null;
        String _lastrisposta = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                // Each pass through the switch runs one state and sets the next; a return leaves
                // the loop while waiting for an event, and resume later re-enters at the stored
                // state.
                switch (state) {
                    case -1:
                        // Ends without ReturnFromResumableSub because _timerpoll_tick returns
                        // nothing and no caller waits on this coroutine.
                        return;

                    case 0:
                        this.state = 1;
                        // Stopping the timer first keeps the 100 ms ticks from launching another
                        // poll while this one waits for its reply.
                        parent._tmr_poll.setEnabled(false);
                        Common.LogImpl("425690114", "poll", 0);
                        _comando = new Map();
                        // Poll command with amount 0, a timeout limit of 60 and the _pollid set by
                        // the last connecting sub.
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "POL", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        // Posts through the shared job as it was last initialized; this sub never
                        // calls _initialize, so a connecting sub must have run first.
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        // The same four headers are set on every request in this class, with
                        // text/plain as the content type of the encoded body.
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        parent._j._username = "Star";
                        parent._j._password = "PASSWORD_PLACEHOLDER";
                        // _risposta starts empty so that a failed job leaves nothing to decode.
                        _risposta = "";
                        // Suspends until the next jobdone event; resume then enters state 15 with
                        // the job in result[0].
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 15;
                        return;

                    case 15:
                        this.state = 1;
                        // The finished job replaces _jo, which states 1 through 4 read and
                        // release.
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        // A failed job skips state 3, so _risposta stays empty.
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        Common.LogImpl("425690134", "Risposta Poll :" + _risposta, 0);
                        break;

                    case 4:
                        this.state = 5;
                        // The job is released before decoding; its body was already copied into
                        // _risposta.
                        _jo._release();
                        // For an empty body _decodejson returns "" and leaves
                        // mainpagamico._rispostajson unchanged, so state 10 still sees whatever
                        // the previous reply left there.
                        _lastrisposta = _decodejson(_risposta);
                        // Polling restarts before the result is examined. Only a NOC reply turns
                        // it off again, and it does so in the same pass, before any tick can run.
                        parent._tmr_poll.setEnabled(true);
                        break;

                    case 5:
                        this.state = 14;
                        // NOC goes to 7; POL ends the poll with nothing more to do; any other
                        // code, including "" from a failed job, goes through 9 to 10.
                        if (_lastrisposta.equals("NOC")) {
                            this.state = 7;
                        } else if (!_lastrisposta.equals("POL")) {
                            this.state = 9;
                        }
                        break;

                    case 7:
                        this.state = 14;
                        // After NOC no further poll runs until another sub enables the timer.
                        parent._tmr_poll.setEnabled(false);
                        break;

                    case 9:
                        this.state = 10;
                        break;

                    case 10:
                        this.state = 13;
                        // Forwards only when the shared response text is non-empty. Example: a
                        // failed job gives _lastrisposta "", but if an earlier reply left "PA" in
                        // _rispostajson, NewDataHttp is still called, with "".
                        if (parent.mostCurrent._mainpagamico._rispostajson.length() > 0) {
                            this.state = 12;
                        }
                        break;

                    case 12:
                        this.state = 13;
                        // Passes the decoded code to NewDataHttp on mainpagamico once _decodejson
                        // has filled mainpagamico's fields.
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), "NewDataHttp", _lastrisposta);
                        break;

                    case 13:
                        this.state = 14;
                        break;

                    case 14:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * An empty string returns "" at once without touching shared state. Otherwise the first JSON
     * object is parsed, and its "response" value is stored in mainpagamico._rispostajson and
     * returned. Example: a body whose response is CON returns "CON", which the connecting subs
     * compare against.
     */
    public static String _decodecomandojson(String _strjson) throws Exception {
        JSONParser _parser = null;
        Map _jm = null;
        if (_strjson.length() == 0) {
            return "";
        }
        // The raw reply is logged before it is parsed.
        Common.LogImpl("426476549", _strjson, 0);
        _parser = new JSONParser();
        _parser.Initialize(_strjson);
        _jm = new Map();
        // Malformed text makes the parser throw, and the exception propagates out of the calling
        // coroutine's resume.
        _jm = _parser.NextObject();
        mostCurrent._mainpagamico._rispostajson = BA.ObjectToString(_jm.Get("response"));
        return mostCurrent._mainpagamico._rispostajson;
    }

    /**
     * Full-status decoder used on POL, CLR and STA replies. It stores the "response" code as
     * _decodecomandojson does and, for status codes, copies every amount, coin and banknote field
     * into mainpagamico; an empty string returns "" and changes nothing.
     */
    public static String _decodejson(String _strjson) throws Exception {
        JSONParser _parser = null;
        Map _jm = null;
        String _incassatototale = "";
        String _importomonete = "";
        List _tmpmonete = null;
        int _n = 0;
        int _i = 0;
        List _monetelimit = null;
        int _b = 0;
        List _banconotebtatmp = null;
        String _restobc = "";
        String _rispostaerrori = "";
        String _importobanconote = "";
        String _importopagatostr = "";
        List _listabanconote = null;
        List _listarighebanconote = null;
        int _r = 0;
        List _listamonetefondocassa = null;
        List _listabanconotefondocassa = null;
        String _importodapagare = "";
        if (_strjson.length() == 0) {
            return "";
        }
        _parser = new JSONParser();
        _parser.Initialize(_strjson);
        _jm = new Map();
        _jm = _parser.NextObject();
        mostCurrent._mainpagamico._rispostajson = BA.ObjectToString(_jm.Get("response"));
        // switchObjectToInt gives the position of the code among the listed values, so "p", "IN",
        // "PA", "ST" and "ER" (0 to 4) all take the full parse. Any other code, such as "OK",
        // "CON" or "NOC", only updates _rispostajson. Example: "ST" gives 3 and fills every field.
        switch (BA.switchObjectToInt(mostCurrent._mainpagamico._rispostajson, "p", "IN", "PA", "ST", "ER")) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4: {
                _incassatototale = BA.ObjectToString(_jm.Get("collectedAmount"));
                // Amounts arrive as text and must parse as numbers; parseDouble throws on anything
                // else, and the fields after that point keep their old values.
                mostCurrent._mainpagamico._incassatototale = (double) (Double.parseDouble(_incassatototale));
                _importomonete = BA.ObjectToString(_jm.Get("collectedCoins"));
                mostCurrent._mainpagamico._importomonete = (double) (Double.parseDouble(_importomonete));
                _tmpmonete = new List();
                // The coins value must be a JSON array for the cast to java.util.List to succeed.
                _tmpmonete = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jm.Get("coins"));
                _n = 0;
                {
                    // Copies min(list size, array length) entries, so extra server values are
                    // dropped and extra slots keep their old contents. Example: 8 coins into a
                    // 6-slot array copy indices 0 to 5. The cast to int truncates, so 2.9 becomes
                    // 2.
                    final int limit17 = Math.min(_tmpmonete.getSize(), mostCurrent._mainpagamico._monetetotali.length) - 1;
                    for (_i = 0; _i <= limit17; _i++) {
                        mostCurrent._mainpagamico._monetetotali[_n] = (int) (BA.ObjectToNumber(_tmpmonete.Get(_i)));
                        // _n always equals _i here, so each value lands at the same index it had
                        // in the list.
                        _n = _n + 1;
                    }
                }
                mostCurrent._mainpagamico._errore = BA.ObjectToString(_jm.Get("errorCode"));
                // Change in coins is read as a number directly, unlike the text-parsed amounts
                // around it.
                mostCurrent._mainpagamico._resto = BA.ObjectToNumber(_jm.Get("changeCoins"));
                _monetelimit = new List();
                _monetelimit = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jm.Get("coinsLimits"));
                _n = 0;
                {
                    // The same bounded copy fills _scortamonete from the coin limits.
                    final int limit31 = Math.min(_monetelimit.getSize(), mostCurrent._mainpagamico._scortamonete.length) - 1;
                    for (_i = 0; _i <= limit31; _i++) {
                        mostCurrent._mainpagamico._scortamonete[_n] = (int) (BA.ObjectToNumber(_monetelimit.Get(_i)));
                        _n = _n + 1;
                    }
                }
                _banconotebtatmp = new List();
                _banconotebtatmp = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jm.Get("bankNotes_BTA"));
                _b = 0;
                {
                    // The same bounded copy fills _banconoteincassatetmp from the collected
                    // banknotes.
                    final int limit36 = Math.min(_banconotebtatmp.getSize(), mostCurrent._mainpagamico._banconoteincassatetmp.length) - 1;
                    for (_i = 0; _i <= limit36; _i++) {
                        mostCurrent._mainpagamico._banconoteincassatetmp[_b] = (int) (BA.ObjectToNumber(_banconotebtatmp.Get(_i)));
                        _b = _b + 1;
                    }
                }
                _restobc = BA.ObjectToString(_jm.Get("changeBanknotes"));
                mostCurrent._mainpagamico._restobanconote = (double) (Double.parseDouble(_restobc));
                // The error list is kept in its string form, not parsed.
                _rispostaerrori = BA.ObjectToString(_jm.Get("errorList"));
                mostCurrent._mainpagamico._rispostaerrori = _rispostaerrori;
                _importobanconote = BA.ObjectToString(_jm.Get("collectedBanknotes"));
                mostCurrent._mainpagamico._importobanconote = (double) (Double.parseDouble(_importobanconote));
                _importopagatostr = BA.ObjectToString(_jm.Get("amountPaid"));
                mostCurrent._mainpagamico._importopagato = (double) (Double.parseDouble(_importopagatostr));
                Common.LogImpl("426542125", "pagato :" + _importopagatostr, 0);
                _listabanconote = new List();
                _listabanconote = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jm.Get("bankNotes"));
                _listarighebanconote = new List();
                _r = 0;
                {
                    // each entry of "bankNotes" is one row of the available banknotes table
                    final BA.IterableList group42 = _listabanconote;
                    final int groupLen42 = group42.getSize();
                    int index42 = 0;
                    // Rows stop at whichever runs out first: the rows in "bankNotes" or the rows
                    // of _banconotedisponibili. Example: 3 server rows into a 2-row array fill
                    // rows 0 and 1 and ignore the third.
                    while (index42 < groupLen42 && _r < mostCurrent._mainpagamico._banconotedisponibili.length) {
                        // Each row must itself be a JSON array.
                        _listarighebanconote = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) group42.Get(index42));
                        _n = 0;
                        {
                            // Within a row the copy is bounded by that target row's own length, so
                            // rows of different lengths are handled one by one.
                            final int limit44 = Math.min(_listarighebanconote.getSize(), mostCurrent._mainpagamico._banconotedisponibili[_r].length) - 1;
                            for (_i = 0; _i <= limit44; _i++) {
                                mostCurrent._mainpagamico._banconotedisponibili[_r][_n] = (int) (BA.ObjectToNumber(_listarighebanconote.Get(_i)));
                                _n = _n + 1;
                            }
                        }
                        index42++;
                        // _r advances with index42, so row r of the reply lands in row r of the
                        // array.
                        _r = _r + 1;
                    }
                }
                _listamonetefondocassa = new List();
                _listamonetefondocassa = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jm.Get("coinsInStock"));
                _n = 0;
                {
                    // Coins in stock, copied with the same bound on both lengths.
                    final int limit53 = Math.min(_listamonetefondocassa.getSize(), mostCurrent._mainpagamico._monetefondocassa.length) - 1;
                    for (_i = 0; _i <= limit53; _i++) {
                        mostCurrent._mainpagamico._monetefondocassa[_n] = (int) (BA.ObjectToNumber(_listamonetefondocassa.Get(_i)));
                        _n = _n + 1;
                    }
                }
                _listabanconotefondocassa = new List();
                _listabanconotefondocassa = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jm.Get("bankNotesInStock"));
                _n = 0;
                {
                    // Banknotes in stock, copied with the same bound on both lengths.
                    final int limit58 = Math.min(_listabanconotefondocassa.getSize(), mostCurrent._mainpagamico._banconotefondocassa.length) - 1;
                    for (_i = 0; _i <= limit58; _i++) {
                        mostCurrent._mainpagamico._banconotefondocassa[_n] = (int) (BA.ObjectToNumber(_listabanconotefondocassa.Get(_i)));
                        _n = _n + 1;
                    }
                }
                _importodapagare = BA.ObjectToString(_jm.Get("amountRequested"));
                // The requested amount is stored parsed here and, for ER, again as raw text below.
                mostCurrent._mainpagamico._importodapagare = (double) (Double.parseDouble(_importodapagare));
                // The unpaid amount is read as a number, like changeCoins.
                mostCurrent._mainpagamico._importononpagato = BA.ObjectToNumber(_jm.Get("amountUnpaid"));
                // On an error reply the raw text of the main fields is also kept in the err*
                // fields, unparsed, so they hold exactly what the server sent.
                if ((mostCurrent._mainpagamico._rispostajson).equals("ER")) {
                    mostCurrent._mainpagamico._errimportodapagare = BA.ObjectToString(_jm.Get("amountToCollect"));
                    mostCurrent._mainpagamico._errimportodaincassare = BA.ObjectToString(_jm.Get("amountRequested"));
                    mostCurrent._mainpagamico._errimportoincassato = BA.ObjectToString(_jm.Get("collectedAmount"));
                    mostCurrent._mainpagamico._errmoneteincassate = BA.ObjectToString(_jm.Get("collectedCoins"));
                    mostCurrent._mainpagamico._errbanconoteincassate = BA.ObjectToString(_jm.Get("collectedBanknotes"));
                    mostCurrent._mainpagamico._errrestomonete = BA.ObjectToString(_jm.Get("changeCoins"));
                    mostCurrent._mainpagamico._errrestobanconote = BA.ObjectToString(_jm.Get("changeBanknotes"));
                    mostCurrent._mainpagamico._errimportopagato = BA.ObjectToString(_jm.Get("amountPaid"));
                    mostCurrent._mainpagamico._errbanconoteerogate = BA.ObjectToString(_jm.Get("banknotesPaid"));
                    mostCurrent._mainpagamico._errmoneteerogate = BA.ObjectToString(_jm.Get("coinsPaid"));
                    mostCurrent._mainpagamico._errtipooperazione = BA.ObjectToString(_jm.Get("operationType"));
                    mostCurrent._mainpagamico._errcodiceerrore = BA.ObjectToString(_jm.Get("errorCode"));
                    mostCurrent._mainpagamico._errtipoerrore = BA.ObjectToString(_jm.Get("errorType"));
                }
                break;
            }
            default: {
                break;
            }
        }
        // Returns the response code for every non-empty input, whichever branch ran.
        return mostCurrent._mainpagamico._rispostajson;
    }

    /**
     * Starts the CAN coroutine, which runs until its first wait, and returns its wrapper so the
     * caller can wait for it to finish.
     */
    public static Common.ResumableSubWrapper _annulla(String _callbackhttpannulla) throws Exception {
        ResumableSub_Annulla rsub = new ResumableSub_Annulla(null, _callbackhttpannulla);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * States: 0 posts CAN, 11 takes the job, 1 to 4 read, release and decode, and 5 picks success
     * (7) or failure (9, then 12).
     */
    public static class ResumableSub_Annulla extends BA.ResumableSub {
        public ResumableSub_Annulla(http parent, String _callbackhttpannulla) {
            this.parent = parent;
            this._callbackhttpannulla = _callbackhttpannulla;
        }

        http parent;
        String _callbackhttpannulla;
        Map _comando = null;
        String _encodedcomando = "";
        String _risposta = "";
        httpjob _jo = null;
        String _lastrisposta = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        // Ending through ReturnFromResumableSub completes the wrapper that
                        // _annulla returned, so a caller waiting on it resumes.
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        // No state in this coroutine re-enables the timer, so polling stays off
                        // after a cancel on both outcomes.
                        parent._tmr_poll.setEnabled(false);
                        _comando = new Map();
                        // Cancel sends the current _pollid with amount 0.
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "CAN", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        // There is no _initialize here, so the job must already have been
                        // initialized by an earlier command.
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        _risposta = "";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        break;

                    case 4:
                        this.state = 5;
                        _jo._release();
                        // Only the response code is needed, so the short decoder is used.
                        _lastrisposta = _decodecomandojson(_risposta);
                        break;

                    case 5:
                        this.state = 10;
                        // OK counts as success; any other code, including "" from a failed job, is
                        // a failure.
                        if (_lastrisposta.equals("OK")) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        break;

                    case 7:
                        this.state = 10;
                        // A confirmed cancel marks the connection closed.
                        parent._pollconnesso = false;
                        // The callback is queued rather than called directly, and it receives 1.
                        Common.CallSubDelayed2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpannulla, 1);
                        break;

                    case 9:
                        this.state = 10;
                        // Sleep(0) gives up control once and resumes in state 12 before the
                        // failure callback is queued with 0.
                        Common.Sleep(processBA, this, 0);
                        this.state = 12;
                        return;

                    case 12:
                        this.state = 10;
                        Common.CallSubDelayed2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpannulla, 0);
                        break;

                    case 10:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Empty handler; finished jobs reach the coroutines through their WaitFor on jobdone, not
     * through this body.
     */
    public static void _jobdone(httpjob _jd) throws Exception {
    }

    /**
     * Starts a collection: connects with CON, then sends VER with the amount, and reports the
     * outcome through the named callback.
     */
    public static Common.ResumableSubWrapper _avviaincasso(double _importodaincassare, String _callbackhttpavvioincasso) throws Exception {
        ResumableSub_AvviaIncasso rsub = new ResumableSub_AvviaIncasso(null, _importodaincassare, _callbackhttpavvioincasso);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * States: 0 posts CON, 21 takes it, 1 to 5 check for "CON", 7 posts VER, 22 takes it, 8 to 12
     * check for "OK", and 14, 16 or 19 report.
     */
    public static class ResumableSub_AvviaIncasso extends BA.ResumableSub {
        public ResumableSub_AvviaIncasso(http parent, double _importodaincassare, String _callbackhttpavvioincasso) {
            this.parent = parent;
            this._importodaincassare = _importodaincassare;
            this._callbackhttpavvioincasso = _callbackhttpavvioincasso;
        }

        http parent;
        double _importodaincassare;
        String _callbackhttpavvioincasso;
        Map _comando = null;
        String _encodedcomando = "";
        httpjob _jo = null;
        String _risposta = "";
        String _lastrisposta = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        parent._tmr_poll.setEnabled(false);
                        // Each new connection gets a new id: Rnd(0, 10000) gives 0 to 9999, which
                        // _sf._pad fills out with "0" to ten characters.
                        parent._pollid = parent.mostCurrent._mainpagamico._sf._pad(BA.NumberToString(Common.Rnd(0, 10000)), "0", 10, false);
                        _comando = new Map();
                        // The connect command carries amount 0 and the newly drawn id.
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "CON", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        // Rebinds the shared job to this module under the name "testhtaccess", so
                        // its jobdone event comes back here.
                        parent._j._initialize(processBA, "testhtaccess", parent.getObject());
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        parent._j._username = "Star";
                        parent._j._password = "PASSWORD_PLACEHOLDER";
                        // Resumes in state 21 with the finished CON job.
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 21;
                        return;

                    case 21:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        break;

                    case 4:
                        this.state = 5;
                        _jo._release();
                        // Only the response code of the connect reply is used.
                        _lastrisposta = _decodecomandojson(_risposta);
                        break;

                    case 5:
                        this.state = 20;
                        // The connection counts as open only when the server answers CON; anything
                        // else ends in a 0 callback.
                        if (_lastrisposta.equals("CON")) {
                            this.state = 7;
                        } else {
                            this.state = 19;
                        }
                        break;

                    case 7:
                        this.state = 8;
                        // Marks the connection open before the amount is sent.
                        parent._pollconnesso = true;
                        // The timer is already off; this keeps it off while VER is in flight.
                        parent._tmr_poll.setEnabled(false);
                        _comando = new Map();
                        // VER carries the requested amount with the same id as the connect
                        // request.
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", _importodaincassare, "command", "VER", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        // Posts through the same job as the CON request, without initializing it
                        // again.
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        _risposta = "";
                        // Resumes in state 22 with the finished VER job.
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 22;
                        return;

                    case 22:
                        this.state = 8;
                        _jo = (httpjob) result[0];
                        break;

                    case 8:
                        this.state = 11;
                        if (_jo._success) {
                            this.state = 10;
                        }
                        break;

                    case 10:
                        this.state = 11;
                        _risposta = _jo._getstring();
                        Common.LogImpl("425755696", _risposta, 0);
                        break;

                    case 11:
                        this.state = 12;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        break;

                    case 12:
                        this.state = 17;
                        // Only OK starts polling; on any other reply the timer stays off and the
                        // callback gets 0.
                        if (_lastrisposta.equals("OK")) {
                            this.state = 14;
                        } else {
                            this.state = 16;
                        }
                        break;

                    case 14:
                        this.state = 17;
                        // Polling starts here, so POL replies begin flowing to NewDataHttp once
                        // the server has accepted the amount.
                        parent._tmr_poll.setEnabled(true);
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpavvioincasso, 1);
                        break;

                    case 16:
                        this.state = 17;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpavvioincasso, 0);
                        break;

                    case 17:
                        this.state = 20;
                        break;

                    case 19:
                        this.state = 20;
                        // A failed connect leaves the timer off and reports 0.
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpavvioincasso, 0);
                        break;

                    case 20:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Starts a payout: connects with CON, then sends PAY with the amount, and reports the outcome
     * through the named callback.
     */
    public static Common.ResumableSubWrapper _avviapagamento(double _importodapagare, String _callbackhttpavviopagamento) throws Exception {
        ResumableSub_AvviaPagamento rsub = new ResumableSub_AvviaPagamento(null, _importodapagare, _callbackhttpavviopagamento);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Uses the same state layout as the collection coroutine, with PAY in place of VER and the
     * timer re-enabled after each reply.
     */
    public static class ResumableSub_AvviaPagamento extends BA.ResumableSub {
        public ResumableSub_AvviaPagamento(http parent, double _importodapagare, String _callbackhttpavviopagamento) {
            this.parent = parent;
            this._importodapagare = _importodapagare;
            this._callbackhttpavviopagamento = _callbackhttpavviopagamento;
        }

        http parent;
        double _importodapagare;
        String _callbackhttpavviopagamento;
        Map _comando = null;
        String _encodedcomando = "";
        httpjob _jo = null;
        String _risposta = "";
        String _lastrisposta = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        parent._tmr_poll.setEnabled(false);
                        // Draws a new connection id, as _avviaincasso does.
                        parent._pollid = parent.mostCurrent._mainpagamico._sf._pad(BA.NumberToString(Common.Rnd(0, 10000)), "0", 10, false);
                        _comando = new Map();
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "CON", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        parent._j._initialize(processBA, "testhtaccess", parent.getObject());
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        parent._j._username = "Star";
                        parent._j._password = "PASSWORD_PLACEHOLDER";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 21;
                        return;

                    case 21:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        break;

                    case 4:
                        this.state = 5;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        // The timer comes back on after the connect reply whatever it said; on
                        // CON, state 7 switches it off again in the same pass, before any tick can
                        // run.
                        parent._tmr_poll.setEnabled(true);
                        break;

                    case 5:
                        this.state = 20;
                        // On a reply other than CON the timer stays enabled from state 4 and the
                        // callback gets 0.
                        if (_lastrisposta.equals("CON")) {
                            this.state = 7;
                        } else {
                            this.state = 19;
                        }
                        break;

                    case 7:
                        this.state = 8;
                        parent._pollconnesso = true;
                        parent._tmr_poll.setEnabled(false);
                        _comando = new Map();
                        // PAY carries the amount to pay out, with the same connection id.
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", _importodapagare, "command", "PAY", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        _risposta = "";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 22;
                        return;

                    case 22:
                        this.state = 8;
                        _jo = (httpjob) result[0];
                        break;

                    case 8:
                        this.state = 11;
                        if (_jo._success) {
                            this.state = 10;
                        }
                        break;

                    case 10:
                        this.state = 11;
                        _risposta = _jo._getstring();
                        break;

                    case 11:
                        this.state = 12;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        // Re-enabled after the PAY reply regardless of its code, so polling
                        // continues even when the callback reports 0.
                        parent._tmr_poll.setEnabled(true);
                        break;

                    case 12:
                        this.state = 17;
                        if (_lastrisposta.equals("OK")) {
                            this.state = 14;
                        } else {
                            this.state = 16;
                        }
                        break;

                    case 14:
                        this.state = 17;
                        // The timer is already enabled from state 11, so this changes nothing
                        // before the success callback.
                        parent._tmr_poll.setEnabled(true);
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpavviopagamento, 1);
                        break;

                    case 16:
                        this.state = 17;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpavviopagamento, 0);
                        break;

                    case 17:
                        this.state = 20;
                        break;

                    case 19:
                        this.state = 20;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpavviopagamento, 0);
                        break;

                    case 20:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Closes the connection with DIS, rebinding the shared job first, and reports the outcome
     * through the named callback.
     */
    public static Common.ResumableSubWrapper _chiudiconnessione(String _callbackhttpchiudi) throws Exception {
        ResumableSub_ChiudiConnessione rsub = new ResumableSub_ChiudiConnessione(null, _callbackhttpchiudi);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * States: 0 posts DIS, 11 takes the job, 1 to 4 read, release, decode and re-enable the timer,
     * and 5 checks for "DIS".
     */
    public static class ResumableSub_ChiudiConnessione extends BA.ResumableSub {
        public ResumableSub_ChiudiConnessione(http parent, String _callbackhttpchiudi) {
            this.parent = parent;
            this._callbackhttpchiudi = _callbackhttpchiudi;
        }

        http parent;
        String _callbackhttpchiudi;
        Map _comando = null;
        String _encodedcomando = "";
        String _risposta = "";
        httpjob _jo = null;
        String _lastrisposta = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        parent._tmr_poll.setEnabled(false);
                        _comando = new Map();
                        // DIS carries the current id and amount 0.
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "DIS", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        parent._j._initialize(processBA, "testhtaccess", parent.getObject());
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        _risposta = "";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        break;

                    case 4:
                        this.state = 5;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        // Polling resumes after any reply; only a confirmed DIS switches it off
                        // again.
                        parent._tmr_poll.setEnabled(true);
                        break;

                    case 5:
                        this.state = 10;
                        // This sub expects the server to echo DIS, while _disconetti treats the
                        // same command as successful on OK.
                        if (_lastrisposta.equals("DIS")) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        break;

                    case 7:
                        this.state = 10;
                        parent._pollconnesso = false;
                        // After a confirmed close, the timer is off and the connection flag is
                        // false; on failure polling keeps running.
                        parent._tmr_poll.setEnabled(false);
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpchiudi, 1);
                        break;

                    case 9:
                        this.state = 10;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpchiudi, 0);
                        break;

                    case 10:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Clears the device: connects with CON, sends CLR with a timeout limit of 10, decodes the
     * reply in full, and calls back with 1 only when the response is OK.
     */
    public static Common.ResumableSubWrapper _clearhttp(String _callbackhttpsituazione) throws Exception {
        ResumableSub_ClearHttp rsub = new ResumableSub_ClearHttp(null, _callbackhttpsituazione);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Two jobs are tracked: _jo holds the connect reply and _j1o the CLR reply.
     */
    public static class ResumableSub_ClearHttp extends BA.ResumableSub {
        public ResumableSub_ClearHttp(http parent, String _callbackhttpsituazione) {
            this.parent = parent;
            this._callbackhttpsituazione = _callbackhttpsituazione;
        }

        http parent;
        String _callbackhttpsituazione;
        Map _comando = null;
        String _encodedcomando = "";
        httpjob _jo = null;
        String _risposta = "";
        String _lastrisposta = "";
        httpjob _j1o = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        // No state here turns the timer back on, so polling stays off after this
                        // sub on every path.
                        parent._tmr_poll.setEnabled(false);
                        parent._pollid = parent.mostCurrent._mainpagamico._sf._pad(BA.NumberToString(Common.Rnd(0, 10000)), "0", 10, false);
                        _comando = new Map();
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "CON", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        parent._j._initialize(processBA, "testhtaccess", parent.getObject());
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        parent._j._username = "Star";
                        parent._j._password = "PASSWORD_PLACEHOLDER";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 23;
                        return;

                    case 23:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        Common.LogImpl("425952274", ">>> " + _risposta, 0);
                        break;

                    case 4:
                        this.state = 5;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        break;

                    case 5:
                        this.state = 22;
                        // On CON the clear request follows; any other reply goes to 21 and reports
                        // 0.
                        if (_lastrisposta.equals("CON")) {
                            this.state = 7;
                        } else {
                            this.state = 21;
                        }
                        break;

                    case 7:
                        this.state = 8;
                        parent._pollconnesso = true;
                        parent._tmr_poll.setEnabled(false);
                        _comando = new Map();
                        // CLR uses a timeout limit of 10 instead of 60.
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "CLR", "timeOutLimit", 10});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        parent._j._username = "Star";
                        parent._j._password = "PASSWORD_PLACEHOLDER";
                        _risposta = "";
                        // The second reply arrives as result[0] in state 24 and is kept in _j1o.
                        Common.WaitFor("jobdone", processBA, this, _j1o);
                        this.state = 24;
                        return;

                    case 24:
                        this.state = 8;
                        _j1o = (httpjob) result[0];
                        break;

                    case 8:
                        this.state = 13;
                        if (_jo._success) {
                            this.state = 10;
                        } else {
                            this.state = 12;
                        }
                        break;

                    case 10:
                        this.state = 13;
                        _risposta = _j1o._getstring();
                        Common.LogImpl("425952299", ">>>>>>>>>>>>>>>> " + _risposta, 0);
                        break;

                    case 12:
                        this.state = 13;
                        Common.LogImpl("425952301", "errore", 0);
                        break;

                    case 13:
                        this.state = 14;
                        _j1o._release();
                        // The full decoder runs on the CLR reply; an OK code falls outside its
                        // status cases, so only _rispostajson changes.
                        _lastrisposta = _decodejson(_risposta);
                        break;

                    case 14:
                        this.state = 19;
                        // Tests the shared field rather than _lastrisposta. For an empty body
                        // _lastrisposta is "" while _rispostajson still holds the previous reply's
                        // code.
                        if ((parent.mostCurrent._mainpagamico._rispostajson).equals("OK")) {
                            this.state = 16;
                        } else {
                            this.state = 18;
                        }
                        break;

                    case 16:
                        this.state = 19;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpsituazione, 1);
                        break;

                    case 18:
                        this.state = 19;
                        // Any response other than OK is only logged, with no callback.
                        Common.LogImpl("425952310", "Vuoto", 0);
                        break;

                    case 19:
                        this.state = 22;
                        break;

                    case 21:
                        this.state = 22;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpsituazione, 0);
                        break;

                    case 22:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Disconnects with DIS on the shared job without reinitializing it, and reports the outcome
     * through the named callback.
     */
    public static Common.ResumableSubWrapper _disconetti(String _callbackhttpdisconnetti) throws Exception {
        ResumableSub_Disconetti rsub = new ResumableSub_Disconetti(null, _callbackhttpdisconnetti);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * States: 0 posts DIS, 11 takes the job, 1 to 4 read, release, decode and re-enable the timer,
     * and 5 checks for "OK".
     */
    public static class ResumableSub_Disconetti extends BA.ResumableSub {
        public ResumableSub_Disconetti(http parent, String _callbackhttpdisconnetti) {
            this.parent = parent;
            this._callbackhttpdisconnetti = _callbackhttpdisconnetti;
        }

        http parent;
        String _callbackhttpdisconnetti;
        Map _comando = null;
        String _encodedcomando = "";
        String _risposta = "";
        httpjob _jo = null;
        String _lastrisposta = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        parent._tmr_poll.setEnabled(false);
                        _comando = new Map();
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "DIS", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        // Uses _j as it was last initialized by another command.
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        _risposta = "";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        Common.LogImpl("426214417", _risposta, 0);
                        break;

                    case 4:
                        this.state = 5;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        // Polling is re-enabled after the reply whatever its code, and this sub
                        // never turns it off again.
                        parent._tmr_poll.setEnabled(true);
                        break;

                    case 5:
                        this.state = 10;
                        // Unlike _chiudiconnessione, success here is an OK reply; a DIS echo
                        // counts as failure.
                        if (_lastrisposta.equals("OK")) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        break;

                    case 7:
                        this.state = 10;
                        parent._pollconnesso = false;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpdisconnetti, 1);
                        break;

                    case 9:
                        this.state = 10;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpdisconnetti, 0);
                        break;

                    case 10:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Ends a collection by sending DIS on the shared job and reporting through the named callback;
     * polling stays off afterwards.
     */
    public static Common.ResumableSubWrapper _fineincasso(String _callbackhttpfineincasso) throws Exception {
        ResumableSub_FineIncasso rsub = new ResumableSub_FineIncasso(null, _callbackhttpfineincasso);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Success requires the server to echo DIS, and no state re-enables the timer.
     */
    public static class ResumableSub_FineIncasso extends BA.ResumableSub {
        public ResumableSub_FineIncasso(http parent, String _callbackhttpfineincasso) {
            this.parent = parent;
            this._callbackhttpfineincasso = _callbackhttpfineincasso;
        }

        http parent;
        String _callbackhttpfineincasso;
        Map _comando = null;
        String _encodedcomando = "";
        String _risposta = "";
        httpjob _jo = null;
        String _lastrisposta = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        parent._tmr_poll.setEnabled(false);
                        _comando = new Map();
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "DIS", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        // There is no _initialize here, so the job must have been initialized by
                        // an earlier command.
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        _risposta = "";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        break;

                    case 4:
                        this.state = 5;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        break;

                    case 5:
                        this.state = 10;
                        // A DIS reply clears the connection flag and reports 1; anything else,
                        // including "" after a failed job, reports 0.
                        if (_lastrisposta.equals("DIS")) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        break;

                    case 7:
                        this.state = 10;
                        parent._pollconnesso = false;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpfineincasso, 1);
                        break;

                    case 9:
                        this.state = 10;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpfineincasso, 0);
                        break;

                    case 10:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Ends a payout the same way _fineincasso ends a collection: DIS is sent, a DIS echo means
     * success, and polling is left off.
     */
    public static Common.ResumableSubWrapper _finepagamento(String _callbackhttpfinepagamento) throws Exception {
        ResumableSub_FinePagamento rsub = new ResumableSub_FinePagamento(null, _callbackhttpfinepagamento);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_FinePagamento extends BA.ResumableSub {
        public ResumableSub_FinePagamento(http parent, String _callbackhttpfinepagamento) {
            this.parent = parent;
            this._callbackhttpfinepagamento = _callbackhttpfinepagamento;
        }

        http parent;
        String _callbackhttpfinepagamento;
        Map _comando = null;
        String _encodedcomando = "";
        String _risposta = "";
        httpjob _jo = null;
        String _lastrisposta = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        parent._tmr_poll.setEnabled(false);
                        _comando = new Map();
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "DIS", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        _risposta = "";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        break;

                    case 4:
                        this.state = 5;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        break;

                    case 5:
                        this.state = 10;
                        // Any reply other than DIS, including "" after a failed job, sends 0 to
                        // the callback.
                        if (_lastrisposta.equals("DIS")) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        break;

                    case 7:
                        this.state = 10;
                        parent._pollconnesso = false;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpfinepagamento, 1);
                        break;

                    case 9:
                        this.state = 10;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpfinepagamento, 0);
                        break;

                    case 10:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Sends RES after rebinding the shared job, and queues the callback with 1 on OK or 0
     * otherwise.
     */
    public static Common.ResumableSubWrapper _riavviapagamico(String _callbackhttpriavvia) throws Exception {
        ResumableSub_RiavviaTorvitro rsub = new ResumableSub_RiavviaTorvitro(null, _callbackhttpriavvia);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * States: 0 posts RES, 11 takes the job, 1 to 4 read, release and decode, and 5 checks for
     * "OK"; the timer stays off on every path.
     */
    public static class ResumableSub_RiavviaTorvitro extends BA.ResumableSub {
        public ResumableSub_RiavviaTorvitro(http parent, String _callbackhttpriavvia) {
            this.parent = parent;
            this._callbackhttpriavvia = _callbackhttpriavvia;
        }

        http parent;
        String _callbackhttpriavvia;
        Map _comando = null;
        String _encodedcomando = "";
        String _risposta = "";
        httpjob _jo = null;
        String _lastrisposta = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        parent._tmr_poll.setEnabled(false);
                        _comando = new Map();
                        // RES carries the current id and amount 0.
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "RES", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        parent._j._initialize(processBA, "testhtaccess", parent.getObject());
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        _risposta = "";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 11;
                        return;

                    case 11:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        Common.LogImpl("426411026", _risposta, 0);
                        break;

                    case 4:
                        this.state = 5;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        break;

                    case 5:
                        this.state = 10;
                        if (_lastrisposta.equals("OK")) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        break;

                    case 7:
                        this.state = 10;
                        // A confirmed restart clears the connection flag.
                        parent._pollconnesso = false;
                        // CallSubDelayed2 queues the callback rather than running it at once, as
                        // in _annulla.
                        Common.CallSubDelayed2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpriavvia, 1);
                        break;

                    case 9:
                        this.state = 10;
                        Common.CallSubDelayed2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpriavvia, 0);
                        break;

                    case 10:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Reads the device status: connects with CON, sends STA with a timeout limit of 10, decodes
     * the reply in full, and calls back with 1 when the response is ST.
     */
    public static Common.ResumableSubWrapper _situazionehttp(String _callbackhttpsituazione) throws Exception {
        ResumableSub_SituazioneHttp rsub = new ResumableSub_SituazioneHttp(null, _callbackhttpsituazione);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Uses the same two-job layout as the clear coroutine, with STA in place of CLR and ST as the
     * success code.
     */
    public static class ResumableSub_SituazioneHttp extends BA.ResumableSub {
        public ResumableSub_SituazioneHttp(http parent, String _callbackhttpsituazione) {
            this.parent = parent;
            this._callbackhttpsituazione = _callbackhttpsituazione;
        }

        http parent;
        String _callbackhttpsituazione;
        Map _comando = null;
        String _encodedcomando = "";
        httpjob _jo = null;
        String _risposta = "";
        String _lastrisposta = "";
        httpjob _j1o = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        // No state here re-enables the timer, so polling stays off after a status
                        // read.
                        parent._tmr_poll.setEnabled(false);
                        parent._pollid = parent.mostCurrent._mainpagamico._sf._pad(BA.NumberToString(Common.Rnd(0, 10000)), "0", 10, false);
                        _comando = new Map();
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "CON", "timeOutLimit", 60});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        parent._j._initialize(processBA, "testhtaccess", parent.getObject());
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        parent._j._username = "Star";
                        parent._j._password = "PASSWORD_PLACEHOLDER";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 23;
                        return;

                    case 23:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_jo._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _risposta = _jo._getstring();
                        Common.LogImpl("425886738", ">>> " + _risposta, 0);
                        break;

                    case 4:
                        this.state = 5;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        break;

                    case 5:
                        this.state = 22;
                        if (_lastrisposta.equals("CON")) {
                            this.state = 7;
                        } else {
                            this.state = 21;
                        }
                        break;

                    case 7:
                        this.state = 8;
                        parent._pollconnesso = true;
                        parent._tmr_poll.setEnabled(false);
                        _comando = new Map();
                        // The status request carries the same id and a timeout limit of 10.
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "STA", "timeOutLimit", 10});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        parent._j._username = "Star";
                        parent._j._password = "PASSWORD_PLACEHOLDER";
                        _risposta = "";
                        // Resumes in state 24 with the STA job in _j1o.
                        Common.WaitFor("jobdone", processBA, this, _j1o);
                        this.state = 24;
                        return;

                    case 24:
                        this.state = 8;
                        _j1o = (httpjob) result[0];
                        break;

                    case 8:
                        this.state = 13;
                        if (_jo._success) {
                            this.state = 10;
                        } else {
                            this.state = 12;
                        }
                        break;

                    case 10:
                        this.state = 13;
                        _risposta = _j1o._getstring();
                        Common.LogImpl("425886763", ">>>>>>>>>>>>>>>> " + _risposta, 0);
                        break;

                    case 12:
                        this.state = 13;
                        Common.LogImpl("425886765", "errore", 0);
                        break;

                    case 13:
                        this.state = 14;
                        _j1o._release();
                        // An ST reply takes the full-parse branch of _decodejson, so
                        // mainpagamico's fields are current when the callback runs.
                        _lastrisposta = _decodejson(_risposta);
                        break;

                    case 14:
                        this.state = 19;
                        // Only ST reports success; any other code is logged as "Vuoto" with no
                        // callback.
                        if ((parent.mostCurrent._mainpagamico._rispostajson).equals("ST")) {
                            this.state = 16;
                        } else {
                            this.state = 18;
                        }
                        break;

                    case 16:
                        this.state = 19;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpsituazione, 1);
                        break;

                    case 18:
                        this.state = 19;
                        Common.LogImpl("425886774", "Vuoto", 0);
                        break;

                    case 19:
                        this.state = 22;
                        break;

                    case 21:
                        this.state = 22;
                        // A failed connect reports 0.
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpsituazione, 0);
                        break;

                    case 22:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Status read that keeps asking. It connects with CON, repeats STA until a non-empty body
     * arrives, and decodes that body in full. ST then reports 1, and any other non-empty code
     * except CON reports 0.
     */
    public static Common.ResumableSubWrapper _situazionehttp1(String _callbackhttpsituazione) throws Exception {
        ResumableSub_SituazioneHttp1 rsub = new ResumableSub_SituazioneHttp1(null, _callbackhttpsituazione);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * States 0 to 7 handle the connect, 9 posts the first STA, 10 to 22 form the wait loop, and 23
     * onward decode and report.
     */
    public static class ResumableSub_SituazioneHttp1 extends BA.ResumableSub {
        public ResumableSub_SituazioneHttp1(http parent, String _callbackhttpsituazione) {
            this.parent = parent;
            this._callbackhttpsituazione = _callbackhttpsituazione;
        }

        http parent;
        String _callbackhttpsituazione;
        Map _comando = null;
        String _encodedcomando = "";
        String _risposta = "";
        httpjob _jo = null;
        String _lastrisposta = "";
        /**
         * Holds the STA body inside the loop, separate from the connect reply kept in _risposta.
         */
        String _risposta1 = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        parent._tmr_poll.setEnabled(false);
                        parent._pollid = parent.mostCurrent._mainpagamico._sf._pad(BA.NumberToString(Common.Rnd(0, 10000)), "0", 10, false);
                        _comando = new Map();
                        // The connect request here uses a timeout limit of 10, unlike the other
                        // connecting subs.
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "CON", "timeOutLimit", 10});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        parent._j._initialize(processBA, "testhtaccess", parent.getObject());
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        Common.LogImpl("426017799", "Invio :" + _encodedcomando, 0);
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Origin", "*");
                        parent._j._getrequest().SetHeader("Content-Type", "text/plain");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                        parent._j._getrequest().SetHeader("Access-Control-Allow-Headers", "Access-Control-Allow-Headers, " + "Origin, Accept, X-Requested-With, " + "Content-Type, Access-Control-Request-Method, " + "Access-Control-Request-Headers, " + "Authorization");
                        parent._j._username = "Star";
                        parent._j._password = "PASSWORD_PLACEHOLDER";
                        _risposta = "";
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 37;
                        return;

                    case 37:
                        this.state = 1;
                        _jo = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 6;
                        // A failed connect leaves _risposta empty, so the decoder returns "" and
                        // state 7 goes to 35.
                        if (_jo._success) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        _risposta = _jo._getstring();
                        Common.LogImpl("426017812", _risposta, 0);
                        break;

                    case 5:
                        this.state = 6;
                        Common.LogImpl("426017814", "Errore ", 0);
                        break;

                    case 6:
                        this.state = 7;
                        _jo._release();
                        _lastrisposta = _decodecomandojson(_risposta);
                        break;

                    case 7:
                        this.state = 36;
                        // Without a CON reply the sub logs the code and ends with no callback.
                        if (_lastrisposta.equals("CON")) {
                            this.state = 9;
                        } else {
                            this.state = 35;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        parent._tmr_poll.setEnabled(false);
                        parent._pollconnesso = true;
                        _comando = new Map();
                        _comando = Common.createMap(new Object[] {"device", "pagamicolite", "idConnection", parent._pollid, "amount", 0, "command", "STA", "timeOutLimit", 10});
                        _encodedcomando = parent.mostCurrent._funzioni._urlencodemap(processBA, _comando);
                        // The first STA is posted here but waited for only in state 12, once the
                        // loop has started.
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        Common.LogImpl("426017826", "Invio :" + _encodedcomando, 0);
                        // Cleared so that the loop starts from an empty body.
                        _risposta1 = "";
                        break;

                    // waits for job results until a non-empty status reply arrives
                    case 10:
                        this.state = 12;
                        break;

                    case 12:
                        this.state = 13;
                        // Each pass waits for the reply to the STA request posted before the loop
                        // or, after an empty body, posted again in case 19.
                        Common.WaitFor("jobdone", processBA, this, _jo);
                        this.state = 38;
                        return;

                    case 38:
                        this.state = 13;
                        _jo = (httpjob) result[0];
                        break;

                    case 13:
                        this.state = 22;
                        // A failed job is logged and released, and the loop then waits for the
                        // next jobdone event without posting again.
                        if (_jo._success) {
                            this.state = 15;
                        } else {
                            this.state = 21;
                        }
                        break;

                    case 15:
                        this.state = 16;
                        _risposta1 = _jo._getstring();
                        break;

                    case 16:
                        this.state = 19;
                        // A non-empty body leaves the loop at state 23; an empty one goes to 19.
                        if (_risposta1.length() > 0) {
                            this.state = 18;
                        }
                        break;

                    case 18:
                        this.state = 23;
                        break;

                    case 19:
                        this.state = 22;
                        Common.LogImpl("426017836", _risposta1, 0);
                        parent._j._poststring(parent._paginahttp, _encodedcomando);
                        break;

                    case 21:
                        this.state = 22;
                        Common.LogImpl("426017838", "Errore 1", 0);
                        break;

                    case 22:
                        this.state = 10;
                        // Every pass that stays in the loop releases the job before the next wait.
                        _jo._release();
                        break;

                    case 23:
                        this.state = 24;
                        // The full decoder runs once, on the first non-empty body.
                        _lastrisposta = _decodejson(_risposta1);
                        break;

                    case 24:
                        this.state = 33;
                        // ST reports 1, an empty code is only logged, CON ends silently, and any
                        // other code reports 0. Example: a reply whose response is ER fills the
                        // err* fields and then calls back with 0.
                        if ((parent.mostCurrent._mainpagamico._rispostajson).equals("ST")) {
                            this.state = 26;
                        } else if ((parent.mostCurrent._mainpagamico._rispostajson).equals("")) {
                            this.state = 28;
                        } else if ((parent.mostCurrent._mainpagamico._rispostajson).equals("CON")) {
                            this.state = 30;
                        } else {
                            this.state = 32;
                        }
                        break;

                    case 26:
                        this.state = 33;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpsituazione, 1);
                        break;

                    case 28:
                        this.state = 33;
                        Common.LogImpl("426017846", "Vuoto", 0);
                        break;

                    case 30:
                        this.state = 33;
                        break;

                    case 32:
                        this.state = 33;
                        Common.CallSubNew2(processBA, parent.mostCurrent._mainpagamico.getObject(), _callbackhttpsituazione, 0);
                        break;

                    case 33:
                        this.state = 36;
                        break;

                    case 35:
                        this.state = 36;
                        Common.LogImpl("426017854", "Err " + _lastrisposta, 0);
                        break;

                    case 36:
                        this.state = -1;
                        break;
                }
            }
        }
    }
}
