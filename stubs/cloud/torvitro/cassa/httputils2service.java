/**
 * Stand-in for the B4X OkHttpUtils2 HttpUtils2Service service module, compiled into the app package like the
 * app's services (declared in the manifest with its httputils2service_BR receiver). Written from its callers
 * (main.initializeProcessGlobals, httpjob): it holds the shared OkHttp client and runs each submitted job on a
 * background thread, then hands the outcome back to the job on the main thread. Jobs do not need the service to
 * be started.
 */
package cloud.torvitro.cassa;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import okhttp3.Response;

public class httputils2service extends Service {
    public static class httputils2service_BR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (httputils2service) OnReceive **");
            Intent in = new Intent(context, httputils2service.class);
            if (intent != null) in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }
    }

    public static BA processBA;
    private ServiceHelper _service;

    @Override
    public void onCreate() {
        super.onCreate();
        if (processBA == null) {
            processBA = new BA(this, null, null, "cloud.torvitro.cassa", "cloud.torvitro.cassa.httputils2service");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (httputils2service) Create ***");
        processBA.raiseEvent(null, "service_create");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (httputils2service) Start **");
        processBA.raiseEvent(null, "service_start");
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (httputils2service) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        processBA.setActivityPaused(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public Common __c = null;
    public static OkHttpClientWrapper _hc = null;
    private static ExecutorService _pool = null;

    public static String _process_globals() throws Exception {
        if (_hc == null) {
            _hc = new OkHttpClientWrapper();
            _hc.Initialize("hc");
            _pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "httputils2service");
                t.setDaemon(true);
                return t;
            });
        }
        return "";
    }

    public static String _service_create() throws Exception { return ""; }
    public static String _service_start() throws Exception { return ""; }
    public static String _service_destroy() throws Exception { return ""; }

    /**
     * Sends the job's request once the current main-thread code has returned (so the caller's SetHeader and
     * credentials apply), on a background thread; the outcome goes back to the job on the main thread.
     */
    public static String _submitjob(final httpjob _job) throws Exception {
        _process_globals();
        BA.handler.post(() -> {
            final OkHttpClientWrapper.OkHttpRequest req = _job._req;
            final String user = _job._username, pass = _job._password;
            _pool.execute(() -> {
                boolean ok = false;
                byte[] data = null;
                String err = "";
                try (Response res = _hc.Execute(req, user, pass)) {
                    data = res.body() == null ? new byte[0] : res.body().bytes();
                    ok = res.isSuccessful();
                    if (!ok) err = data.length > 0 ? new String(data, "UTF8") : res.code() + " " + res.message();
                } catch (Exception e) {
                    err = String.valueOf(e);
                }
                final boolean fok = ok; final byte[] fdata = data; final String ferr = err;
                BA.handler.post(() -> {
                    try {
                        _job._complete(fok, fdata, ferr);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            });
        });
        return "";
    }
}
