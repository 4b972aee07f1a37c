/**
 * Stand-in for donmanfred's B4A wrapper of the pedant SweetAlertDialog (served sweet-alert 1.6.2).
 * The confirm and cancel buttons raise {event}_onconfirm and {event}_oncancel (the dialog then
 * stays open until the app calls dismissWithAnimation); closing raises {event}_ondismiss. The
 * setters are chainable: showCancelButton(..).showContentText(..).withTitleText(..)...show().
 */
package de.donmanfred;

import android.content.DialogInterface;

import cn.pedant.SweetAlert.SweetAlertDialog;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("SweetAlertDialog")
public class SweetAlertDialogWrapper extends AbsObjectWrapper<SweetAlertDialog> {
    private BA ba;

    public void Initialize(final BA ba, String eventName) {
        this.ba = ba;
        final String ev = eventName.toLowerCase(BA.cul);
        final SweetAlertDialog d = new SweetAlertDialog(ba.context, SweetAlertDialog.NORMAL_TYPE);
        d.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog s) { ba.raiseEvent(d, ev + "_onconfirm"); }
        });
        d.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog s) { ba.raiseEvent(d, ev + "_oncancel"); }
        });
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface di) { ba.raiseEvent(d, ev + "_ondismiss"); }
        });
        setObject(d);
    }

    public int getTypeNormal() { return SweetAlertDialog.NORMAL_TYPE; }
    public int getTypeError() { return SweetAlertDialog.ERROR_TYPE; }
    public int getTypeSuccess() { return SweetAlertDialog.SUCCESS_TYPE; }
    public int getTypeWarning() { return SweetAlertDialog.WARNING_TYPE; }
    public int getTypeCustomImage() { return SweetAlertDialog.CUSTOM_IMAGE_TYPE; }

    public void setAlertType(int type) { getObject().changeAlertType(type); }

    public SweetAlertDialogWrapper showCancelButton(boolean b) { getObject().showCancelButton(b); return this; }
    public SweetAlertDialogWrapper showContentText(boolean b) { getObject().showContentText(b); return this; }
    public SweetAlertDialogWrapper withCancelText(String s) { getObject().setCancelText(s); return this; }
    public SweetAlertDialogWrapper withConfirmText(String s) { getObject().setConfirmText(s); return this; }
    public SweetAlertDialogWrapper withContentText(String s) { getObject().setContentText(s); return this; }
    public SweetAlertDialogWrapper withTitleText(String s) { getObject().setTitleText(s); return this; }

    /** The custom image by drawable name: the app's resources first, then Android's. */
    public SweetAlertDialogWrapper withCustomImageResource(String name) {
        android.content.res.Resources r = ba.context.getResources();
        int id = r.getIdentifier(name, "drawable", BA.packageName);
        if (id == 0) id = r.getIdentifier(name, "drawable", "android");
        if (id != 0) getObject().setCustomImage(id);
        return this;
    }

    /** Shows the dialog again visible: dismissWithAnimation leaves its content view gone. */
    public void show() {
        getObject().show();
        getObject().getWindow().getDecorView().findViewById(android.R.id.content).setVisibility(android.view.View.VISIBLE);
    }
    public void dismissWithAnimation() { getObject().dismissWithAnimation(); }
}
