/*
 * Runs an Android service that hosts a local MQTT broker and connects its own client to it on
 * 127.0.0.1. Once connected, it sends its Wi-Fi IP by UDP broadcast once a second so that other
 * devices on the network can find it. The lifecycle methods build the shared BA context once per
 * process, then raise service_create and service_start into the static subs below. Incoming
 * messages go through a resumable state machine: an order is deserialized, written row by row to
 * PRENOTAZIONI, confirmed to the sending client and printed as a numbered ticket. All state sits
 * in static fields that _process_globals sets up, and _service_create must initialize the broker,
 * timer and UDP socket before _connect runs.
 */
package cloud.torvitro.cassa;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.MqttAsyncClientWrapper;
import anywheresoftware.b4j.objects.MqttBroker;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import java.lang.reflect.Method;

	public class servermqtt extends Service {
		/**
		 * Starts the service when a broadcast arrives, putting the received intent inside the new
		 * intent under the extra "b4a_internal_intent" so that handleStart can unwrap it.
		 */
		public static class servermqtt_BR extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				BA.LogInfo("** Receiver (servermqtt) OnReceive **");
				Intent in = new Intent(context, servermqtt.class);
				if (intent != null)
					in.putExtra("b4a_internal_intent", intent);
				ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
				
			}

		}
    	public static Class<?> getObject() {
		return servermqtt.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so this block runs only for the first service instance in the
        // process; later recreations reuse the same context and registered subs.
        if (processBA == null) {
			processBA = new BA(this, null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.servermqtt");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Process globals of every module are initialized by a reflective call on the
                // package's main class; any failure is rethrown unchecked, which aborts service
                // creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods by name so that raiseEvent can find subs such as
            // service_create, service_start and client_connected.
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "cloud.torvitro.cassa.servermqtt", processBA, _service, Common.Density);
		}
        // service_create is raised here only when the starter helper allows it right away;
        // otherwise the wait-for-layout runnable in onStartCommand raises it just before
        // service_start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (servermqtt) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
}
		@Override
		public void onStart(Intent intent, int startId) {
			onStartCommand(intent, 0, 0);
		}
		@Override
		public int onStartCommand(final Intent intent, int flags, int startId) {
			
			// When the helper accepts the runnable, it runs handleStart itself; the empty
			// statement after the if is the accepted branch.
			if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
				public void run() {
                    handleStart(intent);
				}}))
				;
			else {
				ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
					public void run() {
                        processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (servermqtt) Create **");
                        processBA.raiseEvent(null, "service_create");
                        handleStart(intent);
                        ServiceHelper.StarterHelper.removeWaitForLayout();
                        }
					});
                
			}
			processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
			// START_NOT_STICKY means Android will not recreate the service on its own after
			// killing it.
			return Service.START_NOT_STICKY;
		}
        @Override
		public void onTaskRemoved(Intent rootIntent) {
            super.onTaskRemoved(rootIntent);
            
        }
		/**
		 * service_start is looked up by name, and the wrapped intent is passed only if that sub
		 * declares a parameter; if no such sub exists, nothing is raised.
		 */
		private void handleStart(Intent intent) {
			BA.LogInfo("** Service (servermqtt) Start **");
			Method startEvent = processBA.htSubs.get("service_start");
			if (startEvent != null) {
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
			BA.LogInfo("** Service (servermqtt) Destroy **");
		    // service_destroy is raised while processBA.service is still set, so the sub can still
		    // reach the service; the references are cleared only afterwards.
		    processBA.raiseEvent(null, "service_destroy");
            processBA.service = null;
            mostCurrent = null;
            processBA.setActivityPaused(true);
            processBA.runHook("ondestroy", this, null);
		}

		@Override
		public IBinder onBind(Intent intent) {
		       return null;
		}
public Common __c = null;
/**
 * Stores the printer connection result in a flag that mainpagamico keeps.
 */
public static String  _afterconnect(boolean _connected) throws Exception{
mainpagamico._flgstampante_connessa = _connected;
return "";
}
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
/**
 * Autodiscover UDP receive handler; it expects a B4XSerializator-encoded string holding the
 * sender's IP, as sent by _broadcasttimer_tick.
 */
public static String  _autodiscover_packetarrived(SocketWrapper.UDPSocket.UDPPacket _packet) throws Exception{
ByteConverter _bc = null;
byte[] _data = null;
String _ip = "";
try {
_bc = new ByteConverter();
_data = new byte[_packet.getLength()];
// Only the bytes from the packet's offset up to its length are copied, because the receive buffer
// is 8192 bytes and usually only partly filled.
_bc.ArrayCopy(_packet.getData(),_packet.getOffset(),_data,(int) (0),_packet.getLength());
_ip = BA.ObjectToString(_serializator.ConvertBytesToObject(_data));
// main's UpdateState is called only when the IP changes, so broadcasts repeating every second from
// the same server do not trigger it again.
if ((_ip).equals(_discoveredserver) == false) { 
_discoveredserver = _ip;
Common.LogImpl("414876680","Discovered server: "+_discoveredserver,0);
Common.CallSubNew(processBA,main.getObject(),"UpdateState");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// A malformed packet, for example one that does not deserialize, is logged and dropped instead of
// being raised.
Common.LogImpl("414876684",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Fires every 1000 ms once _connect has enabled the timer; when no broadcast address is found, the
 * empty string skips the send for that tick.
 */
public static String  _broadcasttimer_tick() throws Exception{
String _broadcastaddress = "";
SocketWrapper.UDPSocket.UDPPacket _packet = null;
_broadcastaddress = _getbroadcastaddress();
if ((_broadcastaddress).equals("") == false) { 
_packet = new SocketWrapper.UDPSocket.UDPPacket();
// The payload is this device's Wi-Fi IP serialized with B4XSerializator, sent to the network
// broadcast address on port 51049.
_packet.Initialize(_serializator.ConvertObjectToBytes(_server.GetMyWifiIP()),_broadcastaddress,_discoverport);
_autodiscover.Send(_packet);
 };
return "";
}
/**
 * The "client" event prefix given in _connect routes the connection result here.
 */
public static String  _client_connected(boolean _success) throws Exception{
main._comandomqtt _msg = null;
Common.LogImpl("413959169",("Connected "+Common.SmartStringFormatter("",(Object)(_servermqttattivo))+" : "+Common.SmartStringFormatter("",(Object)(_success))),0);
if (_success) { 
_connected = true;
// Subscribes with QoS 1 to every topic below PuntoCassa/ServerComande/, so orders and user
// messages both reach _client_messagearrived.
_client.Subscribe("PuntoCassa/ServerComande/#",(int) (1));
_msg = new main._comandomqtt();
_msg.idClient = _servermqttattivo;
_msg.Command = "Server Started";
// This announcement is B4XSerializator bytes, while _inviamessaggiomqtt publishes UTF-8 JSON to
// the same topic, so readers of that topic meet both encodings.
_client.Publish2("PuntoCassa/ServerComande/utenti/",_serializator.ConvertObjectToBytes(_msg),(int) (0),false);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Error connecting: "+BA.ObjectToString(Common.LastException(processBA))),true);
 };
return "";
}
public static String  _client_disconnected() throws Exception{
_connected = false;
// The broker is stopped and _brokerstarted is reset only when the service is not paused; this lets
// the next _connect start the broker again.
if (!Common.IsPaused(processBA,getObject())) { 
_broker.Stop();
_brokerstarted = false;
Common.CallSubNew(processBA,getObject(),"Disconnected");
 };
return "";
}
/**
 * Starts a fresh state machine per message; it runs synchronously until it reaches its WaitFor on
 * the ticket print.
 */
public static void  _client_messagearrived(String _topic,byte[] _payload) throws Exception{
ResumableSub_client_MessageArrived rsub = new ResumableSub_client_MessageArrived(null,_topic,_payload);
rsub.resume(processBA, null);
}
/**
 * Each field keeps a local of the message handler alive across the WaitFor pause; state selects
 * the next step, and -1 ends the handler.
 */
public static class ResumableSub_client_MessageArrived extends BA.ResumableSub {
public ResumableSub_client_MessageArrived(servermqtt parent,String _topic,byte[] _payload) {
this.parent = parent;
this._topic = _topic;
this._payload = _payload;
}
/**
 * Callers pass null here, but every member read through parent is static, so Java resolves those
 * reads without dereferencing it.
 */
servermqtt parent;
String _topic;
byte[] _payload;
int limit8;
int step8;
main._ordinemqtt _ordinedainserire = null;
int _eliminacode = 0;
int _rndnum = 0;
int _i = 0;
Map _map = null;
main._comandomqtt _m = null;
boolean _esito = false;
Object _receivedobject = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("414024705","Topic : "+_topic,0);
if (true) break;

case 1:
this.state = 10;
// The exact topic with no trailing slash takes the order path in states 3 to 7; any other topic is
// only deserialized in state 9.
if ((_topic).equals("PuntoCassa/ServerComande/Ordini")) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_ordinedainserire = (main._ordinemqtt)(parent._serializator.ConvertBytesToObject(_payload));
// An order replaces the shared _listaarticoli that _stampatagliando later prints.
parent._listaarticoli = new List();
parent._listaarticoli.Initialize();
parent._listaarticoli.AddAll(_ordinedainserire.listArticoli);
// The queue number for letter "A" with limit 99 becomes idPrenotazione, and a random number from 1
// to 999999 fills numeroEliminacode for all rows of this order.
_eliminacode = funzioni._numeliminacode(processBA,"A",(int) (99));
_rndnum = Common.Rnd((int) (1),(int) (999999));
if (true) break;

case 4:
this.state = 7;
step8 = 1;
// States 18, 6 and 19 form the loop from 0 to size-1. With 3 articles, i runs 0, 1 and 2, and i =
// 3 exits to state 7. An empty list gives limit -1, so no rows are inserted but the confirmation
// is still sent.
limit8 = (int) (parent._listaarticoli.getSize()-1);
_i = (int) (0) ;
this.state = 18;
if (true) break;

case 6:
this.state = 19;
_map = new Map();
// Each list element is a raw map of one article; the keys read below must match those the client
// put into listArticoli.
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) parent._listaarticoli.Get(_i));
// The 13 values follow the column order: per-article fields from the map, then the order total and
// order note from datiOrdine, which repeat on every row.
main._dbarticolisql.ExecNonQuery2("INSERT INTO PRENOTAZIONI (numeroEliminacode, idPrenotazione, codice, descrizione, prezzo, iva, id_gruppo, qta,totale_riga, totale, dataora, nota_prodotto, nota_ordine) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?) ",Common.ArrayToList(new Object[]{(Object)(_rndnum),(Object)(_eliminacode),_map.Get((Object)("codiceProdotto")),_map.Get((Object)("descrizione")),_map.Get((Object)("prezzo")),_map.Get((Object)("iva")),_map.Get((Object)("gruppo")),_map.Get((Object)("quantita")),_map.Get((Object)("prezzoTotale")),_ordinedainserire.datiOrdine.Get((Object)("totaleOrdine")),_map.Get((Object)("dataora")),_map.Get((Object)("note")),_ordinedainserire.datiOrdine.Get((Object)("note"))}));
 if (true) break;

case 7:
this.state = 10;
_m = new main._comandomqtt();
_m.idClient = _ordinedainserire.idClient;
// The reply text is "OK:" plus the queue number, padded with "0" to width 3 by _sf._pad, and it is
// published to a topic that ends with the client's id.
_m.Command = "OK:"+mainpagamico._sf._pad(BA.NumberToString(_eliminacode),"0",(int) (3),false);
parent._client.Publish2("PuntoCassa/ServerComande/utenti/esiti/"+_ordinedainserire.idClient,parent._serializator.ConvertObjectToBytes(_m),(int) (0),false);
// Pauses the handler until the ticket print finishes; the print routine's true or false result is
// stored in _esito in state 20.
Common.WaitFor("complete", processBA, this, parent._stampatagliando(_eliminacode));
this.state = 20;
return;
case 20:
this.state = 10;
_esito = (boolean) result[0];
if (true) break;

case 9:
this.state = 10;
_receivedobject = parent._serializator.ConvertBytesToObject(_payload);
 if (true) break;

case 10:
this.state = 17;
// This switch compares the topic with the paths that end in a slash; the order topic without one,
// and any unlisted topic, go to default. None of the branches do further work beyond logging in
// case 1.
switch (BA.switchObjectToInt(_topic,"PuntoCassa/ServerComande/utenti/","PuntoCassa/ServerComande/Ordini/")) {
case 0: {
this.state = 12;
 break; }
case 1: {
this.state = 14;
Common.LogImpl("414024744","Nuovo Ordine arrivato : "+BA.ObjectToString(_receivedobject),0);
 break; }
default: {
this.state = 16;
 break; }
}
if (true) break;

case 12:
this.state = 17;
if (true) break;

case 14:
this.state = 17;
if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = -1;
 if (true) break;

case 18:
this.state = 7;
if (step8 > 0 && _i <= limit8 || step8 < 0 && _i >= limit8) this.state = 6;
 if (true) break;

case 19:
this.state = 18;
_i = ((int)(0 + _i + step8)) ;
if (true) break;
}
}

}
}
public static void  _complete(boolean success) throws Exception{
}
/**
 * The broker is started only once, guarded by _brokerstarted; it is reset only by
 * _client_disconnected.
 */
public static String  _connect() throws Exception{
MqttAsyncClientWrapper.MqttConnectOptionsWrapper _co = null;
if (_brokerstarted==false) { 
_broker.Start();
_brokerstarted = true;
 };
_users.Clear();
_broadcasttimer.setEnabled(true);
if (_connected) { 
// Any earlier client is closed before being reinitialized, because the same static wrapper object
// is reused.
_client.Close();};
// The client connects to the broker in this process over loopback, using the broker port and
// _servermqttattivo as client id.
_client.Initialize(processBA,"client","tcp://"+Common.SmartStringFormatter("","127.0.0.1")+":"+Common.SmartStringFormatter("",(Object)(_portamqtt)),_servermqttattivo);
_co = new MqttAsyncClientWrapper.MqttConnectOptionsWrapper();
_co.Initialize("PuntoCassa","<MQTT_PASSWORD>");
// If the client drops, the broker publishes _currentname as UTF-8 on PuntoCassa/offline/.
_co.SetLastWill("PuntoCassa/offline/",mainpagamico._bc.StringToBytes(_currentname,"UTF8"),(int) (0),false);
_client.Connect2(_co.getObject());
return "";
}
/**
 * Turns a command into JSON with the keys idClient, command, body and amountRequested; the Amout
 * field is written under amountRequested.
 */
public static Object  _creacomandomqtt(main._comandomqtt _comando) throws Exception{
String _json = "";
Map _map1 = null;
JSONParser.JSONGenerator _generator = null;
_map1 = new Map();
_map1.Initialize();
_map1.Put((Object)("idClient"),(Object)(_comando.idClient));
_map1.Put((Object)("command"),(Object)(_comando.Command));
_map1.Put((Object)("body"),(Object)(_comando.body));
_map1.Put((Object)("amountRequested"),(Object)(_comando.Amout));
_generator = new JSONParser.JSONGenerator();
_generator.Initialize(_map1);
_json = _generator.ToString();
return (Object)(_json);
}
/**
 * Inverse of _creacomandomqtt: reads the first JSON object from the text and maps the same four
 * keys back onto a new command. A missing key becomes the string form of null, or the numeric
 * conversion of null for Amout.
 */
public static main._comandomqtt  _decoderispostamqtt(String _body) throws Exception{
main._comandomqtt _comando = null;
JSONParser _parser = null;
Map _x = null;
_comando = new main._comandomqtt();
_parser = new JSONParser();
_parser.Initialize(_body);
_x = new Map();
_x = _parser.NextObject();
_comando.idClient = BA.ObjectToString(_x.Get((Object)("idClient")));
_comando.Amout = BA.ObjectToNumber(_x.Get((Object)("amountRequested")));
_comando.Command = BA.ObjectToString(_x.Get((Object)("command")));
_comando.body = BA.ObjectToString(_x.Get((Object)("body")));
return _comando;
}
public static String  _disconnect() throws Exception{
if (_connected) { 
_client.Close();};
return "";
}
/**
 * Walks every network interface, skips loopback ones, and returns the first non-null IPv4
 * broadcast address it finds. It returns "" when none exists, for example with no Wi-Fi.
 */
public static String  _getbroadcastaddress() throws Exception{
JavaObject _jo = null;
JavaObject _jointerfaces = null;
List _interfaceaddresses = null;
JavaObject _ia = null;
Object _address = null;
_jo = new JavaObject();
_jointerfaces = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.InitializeStatic("java.net.NetworkInterface").RunMethod("getNetworkInterfaces",(Object[])(Common.Null)));
while (BA.ObjectToBoolean(_jointerfaces.RunMethod("hasMoreElements",(Object[])(Common.Null)))) {
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jointerfaces.RunMethod("nextElement",(Object[])(Common.Null)));
if ((_jo.RunMethod("isLoopback",(Object[])(Common.Null))).equals((Object)(false))) { 
_interfaceaddresses = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_jo.RunMethod("getInterfaceAddresses",(Object[])(Common.Null))));
{
final BA.IterableList addresses = _interfaceaddresses;
final int count = addresses.getSize()
;int index = 0;
;
for (; index < count;index++){
_ia = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), addresses.Get(index)));
_address = _ia.RunMethod("getBroadcast",(Object[])(Common.Null));
// The address string starts with "/", which is skipped
if (_address!= null) { 
return BA.ObjectToString(_address).substring(1);};
 }
};
 };
 };
return "";
}
/**
 * The callback name is stored every time, but a CONNECTED command is published only when
 * _isconnectedclient is true.
 */
public static String  _inviamessaggiomqtt(String _messaggio,String _callback) throws Exception{
String _comandomqttfrominviare = "";
main._comandomqtt _comando = null;
_callbackmqtt = _callback;
if (_isconnectedclient) { 
_comando = new main._comandomqtt();
_comando.idClient = _servermqttattivo;
_comando.Command = "CONNECTED";
_comandomqttfrominviare = BA.ObjectToString(_creacomandomqtt(_comando));
_client.Publish2("PuntoCassa/ServerComande/utenti/",mainpagamico._bc.StringToBytes(_comandomqttfrominviare,"UTF8"),(int) (0),false);
 };
return "";
}
public static String  _newmessage(main._comandomqtt _m) throws Exception{
try {
Common.LogImpl("414417922",Common.SmartStringFormatter("",(Object)(_m.idClient))+": "+Common.SmartStringFormatter("",(Object)(_m.Command)),0);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("414417924",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
public static String  _newuserssub(List _userslist) throws Exception{
return "";
}
/**
 * Sets every process-wide field to its start value: broker port 51042, discovery port 51049 and
 * broker client id "ServerComande" (copied into _servermqttattivo by _service_create).
 */
public static String  _process_globals() throws Exception{
_connessomqtt = false;
_mqttdevice = "";
_mqttidconnessionericevuto = "";
_mqttidconnessioneincorso = "";
_timeoutlimit = 0L;
_timeoutstart = 0L;
_comandoricevutomqtts = "";
_importodaincassaremqtts = "";
_importodapagaremqtts = "";
_rispostadainviaremqtt = "";
_posrispostamqtt = (int) (0);
_rispostemqtt = new List();
_broker = new MqttBroker();
_client = new MqttAsyncClientWrapper();
_portamqtt = 51042;
_serializator = new B4XSerializator();
_connected = false;
_brokerstarted = false;
_currentname = "";
_flg_mqtt_attivo = false;
_servermqttattivo = "";
_servermqttname = "ServerComande";
_pagamicoclientmqttid = "";
_isconnectedclient = false;
_callbackmqtt = "";
_discoverport = (int) (51049);
_discoveredserver = "";
_autodiscover = new SocketWrapper.UDPSocket();
_users = new List();
_broadcasttimer = new Timer();
_server = new SocketWrapper.ServerSocketWrapper();
_isserver = false;
_listaarticoli = new List();
return "";
}
/**
 * The POLL reply goes with QoS 1 to the topic of the client whose id is in _pagamicoclientmqttid,
 * encoded as UTF-8 JSON.
 */
public static String  _ripostamqtt(String _risposta) throws Exception{
main._comandomqtt _comandorisposta = null;
_comandorisposta = new main._comandomqtt();
_comandorisposta.idClient = _servermqttattivo;
_comandorisposta.Command = "POLL";
_comandorisposta.body = _risposta;
_client.Publish2("PuntoCassa/ServerComande/utenti/"+_pagamicoclientmqttid+"/",mainpagamico._bc.StringToBytes(BA.ObjectToString(_creacomandomqtt(_comandorisposta)),"UTF8"),(int) (1),false);
return "";
}
/**
 * The UDP socket listens on port 51049 with an 8192-byte buffer, and the timer is created disabled
 * with a 1000 ms interval; _connect enables it later.
 */
public static String  _service_create() throws Exception{
_users.Initialize();
try {
_autodiscover.Initialize(processBA,"autodiscover",_discoverport,(int) (8192));
_broadcasttimer.Initialize(processBA,"BroadcastTimer",(long) (1000));
_servermqttattivo = _servermqttname;
// Port values above 65535 only show a toast, and the broker is then neither initialized nor
// started; any exception here is logged rather than stopping the service.
if (_portamqtt>65535) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Porta Mqtt Errata : "+BA.NumberToString(_portamqtt)),true);
 }else {
_broker.Initialize("",_portamqtt);
_broker.setDebugLog(false);
_startservermqtt();
Common.LogImpl("413697038","Server Mqtt Avviato : "+_servermqttattivo,Colors.Blue);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("413697041",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Starts the print state machine and returns a wrapper that WaitFor("complete") can await; the sub
 * reports false if the printer is missing or unreachable, and true once everything is sent.
 */
public static Common.ResumableSubWrapper  _stampatagliando(int _numero) throws Exception{
ResumableSub_StampaTagliando rsub = new ResumableSub_StampaTagliando(null,_numero);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_StampaTagliando extends BA.ResumableSub {
public ResumableSub_StampaTagliando(servermqtt parent,int _numero) {
this.parent = parent;
this._numero = _numero;
}
servermqtt parent;
int _numero;
int limit24;
int step24;
boolean _connessa = false;
String _sendmsg = "";
int _i = 0;
Map _item = null;
/**
 * This initializer runs when the object is built, so the print uses the article list current at
 * that moment, even if a later order replaces _listaarticoli.
 */
List _listastampa = servermqtt._listaarticoli;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// A stored printer MAC shorter than 5 characters counts as no printer configured, and the sub
// returns false at once.
if (main._nm.Mac.length()<5) { 
this.state = 3;
}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
Common.ToastMessageShow(BA.ObjectToCharSequence("Stampante non configurata!"),true);
Common.ReturnFromResumableSub(this, false);
return;

case 5:
this.state = 6;
 if (true) break;

case 6:
this.state = 13;
// When the printer manager already reports a connection, states 8 to 12 are skipped and printing
// starts at state 13.
if (starter._manager._connectionstate==false) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
// Asks the starter's manager to connect, naming this service as the target, then waits for the
// connessionebtok event whose first argument is the success flag.
starter._manager._connectto(main._nm,servermqtt.getObject());
Common.WaitFor("connessionebtok", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 9;
_connessa = (boolean) result[0];
 if (true) break;

case 9:
this.state = 12;
if (_connessa==false) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
Common.ToastMessageShow(BA.ObjectToCharSequence("Stampante non connessa!"),true);
Common.ReturnFromResumableSub(this, false);
return;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 14;
_sendmsg = "";
_sendmsg = main._adoublewide +"     Ordine Confermato \n";
_sendmsg = _sendmsg+main._adoublewide +"************************\n";
// The header is sent on its own; the table header built next is kept in _sendmsg, and item rows
// are added to it before a single send in state 17.
_sendmsg = _sendmsg+main._anormal +"Numero Eliminacode : "+main._adoublewidehigh +BA.NumberToString(_numero)+main._anormal +"  "+DateTime.Date(DateTime.getNow())+"\n";
_sendmsg = _sendmsg+main._adoublewide +"************************\n";
starter._manager._sendmessage(_sendmsg);
_sendmsg = main._anormal +"+---------------------------------------------+\n";
_sendmsg = _sendmsg+"+  Articolo            q.t\u00e0  Prezzo    Totale \n";
_sendmsg = _sendmsg+"+---------------------------------------------+\n";
if (true) break;

case 14:
this.state = 17;
step24 = 1;
limit24 = (int) (_listastampa.getSize()-1);
_i = (int) (0) ;
this.state = 25;
if (true) break;

case 16:
this.state = 26;
_item = new Map();
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _listastampa.Get(_i));
// Each article takes two lines: the description padded to 30 characters, then quantity, unit price
// and line total padded to 10 each. The prices are formatted by _punteggiavaluta.
_sendmsg = _sendmsg+" "+main._sf._pad(BA.ObjectToString(_item.Get((Object)("descrizione")))," ",30,true)+"\n";
_sendmsg = _sendmsg+"                 "+main._sf._pad(BA.ObjectToString(_item.Get((Object)("quantita")))," ",10,false);
_sendmsg = _sendmsg+main._sf._pad(funzioni._punteggiavaluta(processBA, BA.ObjectToString(_item.Get((Object)("prezzo"))))," ",10,false);
_sendmsg = _sendmsg+main._sf._pad(funzioni._punteggiavaluta(processBA, BA.ObjectToString(_item.Get((Object)("prezzoTotale"))))," ",10,false)+"\n";
if (true) break;

case 17:
this.state = 18;
_sendmsg = _sendmsg+"+---------------------------------------------+\n";
starter._manager._sendmessage(_sendmsg);
if (true) break;

case 18:
this.state = 23;
// A cutter setting of 1 sends the cut sequence; any other value feeds 11 blank lines instead.
if (main._taglierina ==1) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
// ESC/POS paper cut command (GS V 66 90)
_sendmsg = BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(86))+BA.ObjectToString(Common.Chr(66))+BA.ObjectToString(Common.Chr(90));
starter._manager._sendmessage(_sendmsg);
 if (true) break;

case 22:
this.state = 23;
_sendmsg = "\n\n\n\n\n\n\n\n\n\n\n";
starter._manager._sendmessage(_sendmsg);
 if (true) break;

case 23:
this.state = -1;
Common.ReturnFromResumableSub(this, true);
return;

case 25:
this.state = 17;
if (step24 > 0 && _i <= limit24 || step24 < 0 && _i >= limit24) this.state = 16;
if (true) break;

case 26:
this.state = 25;
_i = ((int)(0 + _i + step24)) ;
if (true) break;
}
}

}
}
/**
 * Receives the printer connection result by event name; the WaitFor in _stampatagliando consumes
 * it, so the body is empty.
 */
public static void  _connessionebtok(boolean _connessa) throws Exception{
}
/**
 * Starting the server means only a connect: the broker starts inside _connect on its first call.
 */
public static String  _startservermqtt() throws Exception{
_connect();
return "";
}
private ServiceHelper _service;
public static servermqtt mostCurrent;
public static BA processBA;
public static boolean _connessomqtt = false;
public static String _mqttdevice = "";
public static String _mqttidconnessionericevuto = "";
public static String _mqttidconnessioneincorso = "";
public static long _timeoutlimit = 0L;
public static long _timeoutstart = 0L;
public static String _comandoricevutomqtts = "";
public static String _importodaincassaremqtts = "";
public static String _importodapagaremqtts = "";
public static String _rispostadainviaremqtt = "";
public static int _posrispostamqtt = 0;
public static List _rispostemqtt = null;
/**
 * One embedded broker per process, listening on _portamqtt on all interfaces, since it is
 * initialized with an empty host.
 */
public static MqttBroker _broker = null;
public static MqttAsyncClientWrapper _client = null;
public static int _portamqtt = 0;
public static B4XSerializator _serializator = null;
/**
 * Set by the client connect and disconnect events and read by _connect and _disconnect to decide
 * whether the client must be closed first.
 */
public static boolean _connected = false;
public static boolean _brokerstarted = false;
public static String _currentname = "";
public static boolean _flg_mqtt_attivo = false;
public static String _servermqttattivo = "";
public static String _servermqttname = "";
public static String _pagamicoclientmqttid = "";
public static boolean _isconnectedclient = false;
public static String _callbackmqtt = "";
public static int _discoverport = 0;
public static String _discoveredserver = "";
public static SocketWrapper.UDPSocket _autodiscover = null;
public static List _users = null;
public static Timer _broadcasttimer = null;
public static SocketWrapper.ServerSocketWrapper _server = null;
public static boolean _isserver = false;
/**
 * Articles of the most recent order, written by the message handler and read by the ticket
 * printer.
 */
public static List _listaarticoli = null;
public encoding _encoding = null;
public esc_pos _esc_pos = null;
public dateutils _dateutils = null;
public main _main = null;
public funzioni _funzioni = null;
public articoli _articoli = null;
public mainpagamico _mainpagamico = null;
public mqtt _mqtt = null;
public printersetup _printersetup = null;
public mainpage _mainpage = null;
public modificagruppi _modificagruppi = null;
public modificascontrino _modificascontrino = null;
public emettiscontrino _emettiscontrino = null;
public checkordini _checkordini = null;
public f_mod _f_mod = null;
public gestionepagamico _gestionepagamico = null;
public gestmagazzino _gestmagazzino = null;
public http _http = null;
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
}
