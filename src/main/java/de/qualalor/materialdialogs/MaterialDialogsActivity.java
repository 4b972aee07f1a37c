/*
 * Routes the file, folder and color chooser callbacks of the dialogs library into B4A events. The
 * activity itself implements the three callback interfaces. MDManager.Initialize registers the
 * manager on the running activity, and each callback then wraps its dialog and raises an event
 * named with the manager's prefix. Until Initialize has run, manager is null and every callback
 * drops its event. The manager also writes one accent color into the library's shared theme for
 * dialogs.
 */
package de.qualalor.materialdialogs;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;
import com.afollestad.materialdialogs.internal.ThemeSingleton;
import com.afollestad.materialdialogs.util.DialogUtils;

import java.io.File;

@BA.Hide
public class MaterialDialogsActivity extends AppCompatActivity implements FileChooserDialog.FileCallback, ColorChooserDialog.ColorCallback, FolderChooserDialog.FolderCallback {
    /**
     * Set by MDManager.Initialize and read by every callback to reach the BA and the event prefix.
     */
    private MDManager manager;

    @Override
    public void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File file) {
        if (this.manager != null) {
            FileChooserDialogWrapper fcDialog = new FileChooserDialogWrapper(dialog, manager.ba);
            // Passes the parent folder path and the file name as separate arguments; for example,
            // /sdcard/Download/a.txt gives "/sdcard/Download" and "a.txt".
            manager.raiseEvent("fileselected", fcDialog, file.getParentFile().getAbsolutePath(), file.getName());
        }
    }

    @Override
    public void onFileChooserDismissed(@NonNull FileChooserDialog dialog) {
        if (this.manager != null) {
            FileChooserDialogWrapper fcDialog = new FileChooserDialogWrapper(dialog, manager.ba);
            manager.raiseEvent("filechooserdismissed", fcDialog);
        }
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        if (this.manager != null) {
            ColorChooserDialogWrapper ccDialog = new ColorChooserDialogWrapper(dialog, manager.ba);
            manager.raiseEvent("colorselected", ccDialog, selectedColor);
        }
    }

    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {
        if (this.manager != null) {
            ColorChooserDialogWrapper ccDialog = new ColorChooserDialogWrapper(dialog, manager.ba);
            manager.raiseEvent("colorchooserdismissed", ccDialog);
        }
    }

    @Override
    public void onFolderSelection(@NonNull FolderChooserDialog dialog, @NonNull File folder) {
        if (this.manager != null) {
            FolderChooserDialogWrapper fcDialog = new FolderChooserDialogWrapper(dialog, manager.ba);
            // Unlike file selection, the first argument here is the full path of the chosen folder
            // itself, followed by its name.
            manager.raiseEvent("folderselected", fcDialog, folder.getAbsolutePath(), folder.getName());
        }
    }

    @Override
    public void onFolderChooserDismissed(@NonNull FolderChooserDialog dialog) {
        if (this.manager != null) {
            FolderChooserDialogWrapper fcDialog = new FolderChooserDialogWrapper(dialog, manager.ba);
            manager.raiseEvent("folderchooserdismissed", fcDialog);
        }
    }

    @BA.ShortName("MaterialDialogsManager")
    @BA.ActivityObject
    public static class MDManager {
        BA ba;
        String eventName;
        private MaterialDialogsActivity owner;

        /**
         * Joins the lowercased prefix and the event name, so EventName "MD" with "colorselected"
         * raises md_colorselected; the sender passed is null.
         */
        void raiseEvent(String event, Object... params) {
            ba.raiseEventFromUI(null, eventName + "_" + event, params);
        }

        public void Initialize(BA ba, String EventName) {
            // An activity context is required because the cast below needs the running activity.
            if (ba.activity == null) {
                throw new RuntimeException("WSManager can only be added to an activity.");
            }
            this.ba = ba;
            this.eventName = EventName.toLowerCase(BA.cul);
            // The cast throws if the activity is not a MaterialDialogsActivity, so the host
            // activity must extend this class for callbacks to arrive.
            owner = (MaterialDialogsActivity) ba.activity;
            // Links the activity back to this manager; a later Initialize replaces the earlier
            // manager, so only the latest one receives events.
            owner.manager = this;
        }
        /**
         * One color is used for the positive, neutral and negative action text state lists and for
         * widgets, all stored in the library's single shared theme object rather than per dialog.
         */
        public void SetDialogAccentColor(BA ba,int Color){
            ThemeSingleton.get().positiveColor = DialogUtils.getActionTextStateList(ba.activity,Color);
            ThemeSingleton.get().neutralColor = DialogUtils.getActionTextStateList(ba.activity, Color);
            ThemeSingleton.get().negativeColor = DialogUtils.getActionTextStateList(ba.activity,Color);
            ThemeSingleton.get().widgetColor = Color;
        }
        /**
         * True once Initialize has bound an owning activity.
         */
        public boolean IsInitialized() {
            return owner != null;
        }
    }

}
