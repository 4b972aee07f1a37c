package anywheresoftware.b4j.objects;

import java.io.IOException;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.IConfig;
import io.moquette.broker.config.MemoryConfig;

/** Stand-in for the B4X jMQTT library's MqttBroker on Moquette 0.17 (io.moquette.broker.Server):
 *  listens on all interfaces at the given port, anonymous clients and any user name/password
 *  accepted, no persistence (nothing written to disk), no telemetry, no websocket. */
public class MqttBroker {
    private int port;
    private boolean debugLog;
    private Server server;

    /** eventName is kept for the library's signature; the broker raises no events. */
    public void Initialize(String eventName, int port) { this.port = port; }
    public void setDebugLog(boolean b) { debugLog = b; }

    public void Start() throws IOException {
        if (server != null) return;
        Properties p = new Properties();
        p.setProperty(IConfig.HOST_PROPERTY_NAME, "0.0.0.0");
        p.setProperty(IConfig.PORT_PROPERTY_NAME, String.valueOf(port));
        p.setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        p.setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        p.setProperty(IConfig.ENABLE_TELEMETRY_NAME, "false");
        p.setProperty(IConfig.WEB_SOCKET_PORT_PROPERTY_NAME, "disabled");
        p.setProperty(IConfig.NETTY_MAX_BYTES_PROPERTY_NAME, String.valueOf(1024 * 1024));
        Server s = new Server();
        s.startServer(new MemoryConfig(p));
        server = s;
    }

    public void Stop() {
        if (server == null) return;
        server.stopServer();
        server = null;
    }
}
