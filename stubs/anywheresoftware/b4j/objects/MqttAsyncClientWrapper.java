/*
 * Wraps a Paho MqttAsyncClient that keeps its state in memory, and passes its callbacks on as
 * events named from the lowercased event name. Each callback first checks that the wrapper still
 * holds the client it was registered on. Once Close has set the object to null, or a second
 * Initialize has replaced the client, late callbacks from the old client raise nothing.
 */
package anywheresoftware.b4j.objects;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4X jMQTT library's MqttClient (MqttAsyncClientWrapper) on Eclipse Paho's
 *  MqttAsyncClient with in-memory persistence. Events go through ba.raiseEventFromDifferentThread (main thread, held while the module is paused):
 *  <event>_connected(success) (LastException set on failure), _disconnected (connection lost, not
 *  after Close), _messagearrived(topic, payload bytes). */
public class MqttAsyncClientWrapper extends AbsObjectWrapper<MqttAsyncClient> {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName, String serverUri, String clientId) throws MqttException {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        final MqttAsyncClient c = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
        c.setCallback(new MqttCallback() {
            @Override public void connectionLost(Throwable cause) {
                if (getObject() == c) raise("_disconnected");
            }
            @Override public void messageArrived(String topic, MqttMessage message) {
                if (getObject() == c) raise("_messagearrived", topic, message.getPayload());
            }
            @Override public void deliveryComplete(IMqttDeliveryToken token) { }
        });
        setObject(c);
    }

    /** options: the MqttConnectOptions from MqttConnectOptionsWrapper.getObject(). */
    public void Connect2(Object options) throws MqttException {
        final MqttAsyncClient c = getObject();
        c.connect((MqttConnectOptions) options, null, new IMqttActionListener() {
            @Override public void onSuccess(IMqttToken token) { if (getObject() == c) raise("_connected", true); }
            @Override public void onFailure(IMqttToken token, Throwable e) {
                if (getObject() != c) return;
                ba.setLastException(e instanceof Exception ? (Exception) e : new Exception(e));
                raise("_connected", false);
            }
        });
    }

    public void Subscribe(String topic, int qos) throws MqttException { getObject().subscribe(topic, qos); }
    public void Publish2(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        getObject().publish(topic, payload, qos, retained);
    }

    /** Disconnects (if connected) and releases the client; raises no _disconnected. */
    public void Close() {
        final MqttAsyncClient c = getObject();
        if (c == null) return;
        setObject(null);
        try {
            if (c.isConnected()) c.disconnectForcibly(0, 1000);
            c.close();
        } catch (MqttException e) { /* closing anyway */ }
    }

    private void raise(String suffix, Object... params) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + suffix, false, params);
    }

    /** Connection options: user name / password (empty user = none), clean session, last will. */
    public static class MqttConnectOptionsWrapper extends AbsObjectWrapper<MqttConnectOptions> {
        public void Initialize(String userName, String password) {
            MqttConnectOptions o = new MqttConnectOptions();
            if (userName != null && userName.length() > 0) {
                o.setUserName(userName);
                o.setPassword(password == null ? new char[0] : password.toCharArray());
            }
            setObject(o);
        }
        public void SetLastWill(String topic, byte[] payload, int qos, boolean retained) { getObject().setWill(topic, payload, qos, retained); }
    }
}
