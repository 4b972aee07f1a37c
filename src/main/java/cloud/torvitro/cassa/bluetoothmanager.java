/*
 * Manages a Bluetooth serial link to a printer. _initialize creates the fields through
 * _class_globals, then turns on the adapter. Paired-device listing or discovery fills
 * _founddevices with name/MAC records, and _connectto opens an asynchronous serial connection. The
 * connected event then wraps the socket streams in AsyncStreams so that _sendmessage and
 * _sendmessagebin can write. Stream errors or termination clear mainpagamico's printer-connected
 * flag and close the link. _initialize must run before any other call, because every object field
 * is null until _class_globals has run.
 */
package cloud.torvitro.cassa;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.bt_printer;

public class bluetoothmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by all instances: the first instance loads the sub-name-to-method map by
     * reflection, and later instances reuse it instead of scanning again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA context is built only once per instance, but _class_globals runs on every call, so
     * calling this again replaces the stream, serial, admin and list objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "cloud.torvitro.cassa.bluetoothmanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cloud.torvitro.cassa.bluetoothmanager.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Initialized only in _serial_connected after a successful connection; the two send methods rely
 * on that having happened.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
public anywheresoftware.b4a.objects.Serial _serial = null;
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _btadmin = null;
/**
 * Holds bt_printer._nameandmac records; both search methods clear it, and discovery events append
 * to it.
 */
public anywheresoftware.b4a.objects.collections.List _founddevices = null;
public boolean _bluetoothstate = false;
public boolean _connectionstate = false;
/**
 * Receives the AfterConnect callback; _connectto sets it, and _class_globals sets it to a plain
 * Object.
 */
public Object _sourceactivity = null;
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
public cloud.torvitro.cassa.main _main = null;
public cloud.torvitro.cassa.funzioni _funzioni = null;
public cloud.torvitro.cassa.articoli _articoli = null;
public cloud.torvitro.cassa.mainpagamico _mainpagamico = null;
public cloud.torvitro.cassa.mqtt _mqtt = null;
public cloud.torvitro.cassa.printersetup _printersetup = null;
public cloud.torvitro.cassa.servermqtt _servermqtt = null;
public cloud.torvitro.cassa.mainpage _mainpage = null;
public cloud.torvitro.cassa.modificagruppi _modificagruppi = null;
public cloud.torvitro.cassa.modificascontrino _modificascontrino = null;
public cloud.torvitro.cassa.emettiscontrino _emettiscontrino = null;
public cloud.torvitro.cassa.checkordini _checkordini = null;
public cloud.torvitro.cassa.f_mod _f_mod = null;
public cloud.torvitro.cassa.gestionepagamico _gestionepagamico = null;
public cloud.torvitro.cassa.gestmagazzino _gestmagazzino = null;
public cloud.torvitro.cassa.http _http = null;
public cloud.torvitro.cassa.keydef _keydef = null;
public cloud.torvitro.cassa.modificapulsante _modificapulsante = null;
public cloud.torvitro.cassa.prenotazioni _prenotazioni = null;
public cloud.torvitro.cassa.riepiloghi _riepiloghi = null;
public cloud.torvitro.cassa.riepiloghipuntocassa _riepiloghipuntocassa = null;
public cloud.torvitro.cassa.scontrino3i _scontrino3i = null;
public cloud.torvitro.cassa.scontrinoaxon _scontrinoaxon = null;
public cloud.torvitro.cassa.slidingpanels _slidingpanels = null;
public cloud.torvitro.cassa.starter _starter = null;
public cloud.torvitro.cassa.tcpip _tcpip = null;
public cloud.torvitro.cassa.dbutils _dbutils = null;
public cloud.torvitro.cassa.httputils2service _httputils2service = null;
public cloud.torvitro.cassa.xuiviewsutils _xuiviewsutils = null;
/**
 * The flag is cleared before disconnecting, so checkordini's timer, which tries to reconnect only
 * while that flag is false, can retry on its next tick.
 */
public String  _astream_error() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("410616834","AStreams_Error :" + anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
_mainpagamico._flgstampante_connessa = __c.False;
_disconnect();
_notifyofstatechanged();
return "";
}
public String  _astream_newdata(byte[] _buffer) throws Exception{
String _str = "";
_str = __c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
return "";
}
public String  _astream_terminated() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("410682369","AStreams_Terminated",0);
_mainpagamico._flgstampante_connessa = __c.False;
_disconnect();
_notifyofstatechanged();
return "";
}
/**
 * One record is appended per discovery event with no duplicate check, so a device reported twice
 * appears twice.
 */
public String  _btadmin_devicefound(String _name,String _mac) throws Exception{
bt_printer._nameandmac _nm = null;
anywheresoftware.b4a.keywords.Common.LogImpl("410944513",_name+":"+_mac,0);
_nm = new bt_printer._nameandmac();
_nm.Name  = _name;
_nm.Mac  = _mac;
_founddevices.Add((Object)(_nm));
return "";
}
public String  _btadmin_discoveryfinished() throws Exception{
return "";
}
public String  _btadmin_statechanged(int _newstate,int _oldstate) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("410223617","state changed: "+BA.NumberToString(_newstate),0);
// Only STATE_ON yields true; intermediate states such as turning on leave it false until the final
// state event arrives.
_bluetoothstate = _newstate==_btadmin.STATE_ON;
_notifyofstatechanged();
return "";
}
public String  _class_globals() throws Exception{
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_serial = new anywheresoftware.b4a.objects.Serial();
_btadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_founddevices = new anywheresoftware.b4a.objects.collections.List();
_bluetoothstate = false;
_connectionstate = false;
_sourceactivity = new Object();
return "";
}
/**
 * Returns before the connection exists; success or failure arrives later in _serial_connected,
 * which sends AfterConnect to the source stored here.
 */
public String  _connectto(bt_printer._nameandmac _device,Object _source) throws Exception{
_sourceactivity = _source;
_serial.Connect(ba,_device.Mac );
return "";
}
public String  _disconnect() throws Exception{
// The stream is initialized only in _serial_connected, so a manager that never connected skips the
// close and only disconnects the serial port.
if (_astream.IsInitialized()) { 
_astream.Close();};
_serial.Disconnect();
return "";
}
/**
 * If the adapter is already on, _bluetoothstate is set at once. If Enable() succeeds, the method
 * returns early and the state is set later by _btadmin_statechanged. Exceptions are shown as a
 * toast and logged, never rethrown.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
boolean _return = false;
_btadmin.Initialize(ba,"BtAdmin");
_serial.Initialize("serial");
try {
if (__c.Not(_btadmin.IsEnabled())) { 
_return = false;
_return = _btadmin.Enable();
if (_return==__c.False) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Errore adattatore Bluetooth."),__c.False);
if (true) return "";
}else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Abilitazione adattatore Bluetooth..."),__c.False);
if (true) return "";
 };
 }else {
_bluetoothstate = __c.True;
 };
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
__c.ToastMessageShow(BA.ObjectToCharSequence("Errore adattatore Bluetooth."),__c.False);
anywheresoftware.b4a.keywords.Common.LogImpl("410158095",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return "";
}
public String  _listenforconnections() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intentwrapper = null;
_intentwrapper = new anywheresoftware.b4a.objects.IntentWrapper();
// Asks the system to make the device discoverable for 300 seconds before listening, so a remote
// device can find it and connect; an incoming connection is also reported through
// _serial_connected.
_intentwrapper.Initialize("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE","");
_intentwrapper.PutExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION",(Object)(300));
__c.StartActivity(ba,(Object)(_intentwrapper.getObject()));
_serial.Listen(ba);
return "";
}
/**
 * Only logs; callers invoke it after each state change.
 */
public String  _notifyofstatechanged() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("411075585","Notify Change state",0);
return "";
}
/**
 * Builds the result from the paired-device map, with names as keys and addresses as values. Every
 * record goes into both the returned list and _founddevices. With an empty map the limit is -1,
 * the loop never runs, and both lists come back empty. With two paired devices, i takes 0 and 1.
 */
public anywheresoftware.b4a.objects.collections.List  _ricercastampanti() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _l = null;
String _stampa = "";
String _indirizzo = "";
bt_printer._nameandmac _nm = null;
int _i = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _serial.GetPairedDevices();
_founddevices.Initialize();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
{
final int step11 = 1;
final int limit11 = (int) (_m.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_stampa = BA.ObjectToString(_m.GetKeyAt(_i));
_indirizzo = BA.ObjectToString(_m.GetValueAt(_i));
_nm = new bt_printer._nameandmac();
_nm.Name  = _stampa;
_nm.Mac  = _indirizzo;
_l.Add((Object)(_nm));
_founddevices.Add((Object)(_nm));
anywheresoftware.b4a.keywords.Common.LogImpl("411141134",_nm.Name +" -> "+_nm.Mac ,0);
 }
};
return _l;
}
/**
 * Returns StartDiscovery's result immediately; devices arrive later through _btadmin_devicefound.
 */
public boolean  _searchfordevices() throws Exception{
_founddevices.Initialize();
return _btadmin.StartDiscovery();
}
public String  _sendmessage(String _str) throws Exception{
// Encodes with code page cp437; String.getBytes substitutes a replacement byte for characters that
// code page cannot represent.
_astream.Write(_str.getBytes("cp437"));
return "";
}
public String  _sendmessagebin(byte[] _buffer) throws Exception{
_astream.Write(_buffer);
return "";
}
/**
 * Order matters here. The flags are set first, then any old stream is closed so that only one
 * AsyncStreams reads the new socket, then the callbacks run. AfterConnect and UpdateConnect are
 * called directly, while ConnessioneBTok is queued for later.
 */
public String  _serial_connected(boolean _connected) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("410354689","connected: "+BA.ObjectToString(_connected),0);
_mainpagamico._flgstampante_connessa = _connected;
_connectionstate = _connected;
if (_connected) { 
if (_astream.IsInitialized()) { 
_astream.Close();};
_astream.Initialize(ba,_serial.getInputStream(),_serial.getOutputStream(),"astream");
 };
__c.CallSubNew2(ba,_sourceactivity,"AfterConnect",(Object)(_connected));
__c.CallSubNew(ba,(Object)(_mainpagamico.getObject()),"UpdateConnect");
_notifyofstatechanged();
__c.CallSubDelayed2(ba,(Object)(_servermqtt.getObject()),"ConnessioneBTok",(Object)(_connected));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only DISCONNECT can be reached by name; any other sub name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "DISCONNECT"))
	return _disconnect();
return BA.SubDelegator.SubNotFound;
}
public static class _nameandmac{
public boolean IsInitialized;
public String Name;
public String Mac;
/**
 * Sets the flag and resets both strings to empty, so a fresh record never holds null fields.
 */
public void Initialize() {
IsInitialized = true;
Name = "";
Mac = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
