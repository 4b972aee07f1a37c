/**
 * Stand-in for the B4X OkHttpUtils2 HttpJob class module, compiled into the app package like the app's class
 * modules. Written from its callers (http, checkordini): a job is initialized with a name and a target module,
 * posts a string; the request (with the headers set on _getrequest() and Basic credentials from _username /
 * _password) runs on a background thread through httputils2service, then JobDone(job) is raised on the target
 * on the main thread with the job as sender, so `Wait For (job) JobDone(j)` resumes. A job can be posted again
 * after _release.
 */
package cloud.torvitro.cassa;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cloud.torvitro.cassa.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _jobname = "";
    public boolean _success = false;
    public String _username = "";
    public String _password = "";
    public String _errormessage = "";
    public Object _target = null;
    public Object _tag = null;
    public OkHttpClientWrapper.OkHttpRequest _req = null;
    /** The response body, set by httputils2service before JobDone is raised. */
    public byte[] _response = null;

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _username = "";
        _password = "";
        _errormessage = "";
        _target = new Object();
        _tag = new Object();
        _req = new OkHttpClientWrapper.OkHttpRequest();
        return "";
    }

    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }

    /** POSTs _text (UTF-8); the request is sent once the calling code has returned, after its SetHeader calls. */
    public String _poststring(String _link, String _text) throws Exception {
        return _postbytes(_link, _text.getBytes("UTF8"));
    }

    public String _postbytes(String _link, byte[] _data) throws Exception {
        if (ba == null) throw new IllegalStateException("httpjob: _initialize was not called");
        _req = new OkHttpClientWrapper.OkHttpRequest();
        _req.InitializePost2(_link, _data);
        httputils2service._submitjob(this);
        return "";
    }

    public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
        return _req;
    }

    public String _getstring() throws Exception {
        return _response == null ? "" : new String(_response, "UTF8");
    }

    /** Frees the response; the job keeps its name and target and can be posted again. */
    public String _release() throws Exception {
        _response = null;
        return "";
    }

    /** Called by httputils2service on the main thread: raises JobDone(job) on the target, the job being the sender. */
    public String _complete(boolean _ok, byte[] _data, String _error) throws Exception {
        _success = _ok;
        _response = _data;
        _errormessage = _error;
        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, _target, "JobDone", this);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
