package de.qualalor.materialdialogs;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;

import java.text.NumberFormat;

/**
 * Wraps MaterialDialog.Builder for B4A. Setters return this, so calls can be chained, and Build or
 * Show then creates the dialog. Events go to subs named after the lowercased EventName; for
 * example, "Dlg" gives dlg_buttonpressed. The TYPE_ constants carry Android input type bit values
 * for InputType. A class is combined with a variation or flags by OR, e.g. TYPE_CLASS_TEXT |
 * TYPE_TEXT_VARIATION_PASSWORD = 0x81, and 0x81 AND TYPE_MASK_CLASS = 0x1 recovers the class.
 */
@BA.Author("Example Author")
@BA.Version(1)
@BA.ShortName("MaterialDialogBuilder")
@BA.ActivityObject
public class MaterialDialogBuilderWrapper {

    /**
     * No input type.
     */
    public static final int TYPE_NULL = 0x00000000;

    /**
     * Mask of bits that determine the overall class
     * of text being given:
     * {@link #TYPE_CLASS_TEXT}, {@link #TYPE_CLASS_NUMBER},
     * {@link #TYPE_CLASS_PHONE}, {@link #TYPE_CLASS_DATETIME}.
     */
    public static final int TYPE_MASK_CLASS = 0x0000000f;

    /**
     * Mask of bits that determine the variation of
     * the base content class.
     */
    public static final int TYPE_MASK_VARIATION = 0x00000ff0;

    /**
     * Mask of bits that provide addition bit flags
     * of options.
     */
    public static final int TYPE_MASK_FLAGS = 0x00fff000;

    // ----------------------------------------------------------------------

    /**
     * Class for normal text.
     */
    public static final int TYPE_CLASS_TEXT = 0x00000001;

    /**
     * Flag for {@link #TYPE_CLASS_TEXT}: capitalize all characters.
     */
    public static final int TYPE_TEXT_FLAG_CAP_CHARACTERS = 0x00001000;

    /**
     * Flag for {@link #TYPE_CLASS_TEXT}: capitalize first character of
     * every word.
     */
    public static final int TYPE_TEXT_FLAG_CAP_WORDS = 0x00002000;

    /**
     * Flag for {@link #TYPE_CLASS_TEXT}: capitalize first character of
     * each sentence.
     */
    public static final int TYPE_TEXT_FLAG_CAP_SENTENCES = 0x00004000;

    /**
     * Flag for {@link #TYPE_CLASS_TEXT}: the user is entering free-form
     * text that should have auto-correction applied to it.
     */
    public static final int TYPE_TEXT_FLAG_AUTO_CORRECT = 0x00008000;

    /**
     * Flag for {@link #TYPE_CLASS_TEXT}: the text editor is performing
     * auto-completion of the text being entered.
     */
    public static final int TYPE_TEXT_FLAG_AUTO_COMPLETE = 0x00010000;

    /**
     * Flag for {@link #TYPE_CLASS_TEXT}: multiple lines of text can be
     * entered into the field.
     */
    public static final int TYPE_TEXT_FLAG_MULTI_LINE = 0x00020000;

    /**
     * Flag for {@link #TYPE_CLASS_TEXT}: the regular text view should not be
     * multi-line, but a fullscreen input method may use multiple lines.
     */
    public static final int TYPE_TEXT_FLAG_IME_MULTI_LINE = 0x00040000;

    /**
     * Default variation of {@link #TYPE_CLASS_TEXT}: plain old normal text.
     */
    public static final int TYPE_TEXT_VARIATION_NORMAL = 0x00000000;

    /**
     * Variation of {@link #TYPE_CLASS_TEXT}: entering a URI.
     */
    public static final int TYPE_TEXT_VARIATION_URI = 0x00000010;

    /**
     * Variation of {@link #TYPE_CLASS_TEXT}: entering an e-mail address.
     */
    public static final int TYPE_TEXT_VARIATION_EMAIL_ADDRESS = 0x00000020;

    /**
     * Variation of {@link #TYPE_CLASS_TEXT}: entering the subject line of
     * an e-mail.
     */
    public static final int TYPE_TEXT_VARIATION_EMAIL_SUBJECT = 0x00000030;

    /**
     * Variation of {@link #TYPE_CLASS_TEXT}: entering a short, possibly informal
     * message such as an instant message or a text message.
     */
    public static final int TYPE_TEXT_VARIATION_SHORT_MESSAGE = 0x00000040;

    /**
     * Variation of {@link #TYPE_CLASS_TEXT}: entering the content of a long, possibly
     * formal message such as the body of an e-mail.
     */
    public static final int TYPE_TEXT_VARIATION_LONG_MESSAGE = 0x00000050;

    /**
     * Variation of {@link #TYPE_CLASS_TEXT}: entering the name of a person.
     */
    public static final int TYPE_TEXT_VARIATION_PERSON_NAME = 0x00000060;

    /**
     * Variation of {@link #TYPE_CLASS_TEXT}: entering a postal mailing address.
     */
    public static final int TYPE_TEXT_VARIATION_POSTAL_ADDRESS = 0x00000070;

    /**
     * Variation of {@link #TYPE_CLASS_TEXT}: entering a password.
     */
    public static final int TYPE_TEXT_VARIATION_PASSWORD = 0x00000080;

    /**
     * Variation of {@link #TYPE_CLASS_TEXT}: entering text inside of a web form.
     */
    public static final int TYPE_TEXT_VARIATION_WEB_EDIT_TEXT = 0x000000a0;

    /**
     * Class for numeric text. Supports the flags
     * {@link #TYPE_NUMBER_FLAG_SIGNED} and
     * {@link #TYPE_NUMBER_FLAG_DECIMAL}.
     */
    public static final int TYPE_CLASS_NUMBER = 0x00000002;

    /**
     * Flag of {@link #TYPE_CLASS_NUMBER}: the number is signed, allowing
     * a positive or negative sign at the start.
     */
    public static final int TYPE_NUMBER_FLAG_SIGNED = 0x00001000;

    /**
     * Flag of {@link #TYPE_CLASS_NUMBER}: the number is decimal, allowing
     * a decimal point to provide fractional values.
     */
    public static final int TYPE_NUMBER_FLAG_DECIMAL = 0x00002000;

    /**
     * Class for a phone number.
     */
    public static final int TYPE_CLASS_PHONE = 0x00000003;

    /**
     * Class for dates and times.  It supports the
     * following variations:
     * {@link #TYPE_DATETIME_VARIATION_NORMAL}, {@link #TYPE_DATETIME_VARIATION_DATE},
     * and {@link #TYPE_DATETIME_VARIATION_TIME}.
     */
    public static final int TYPE_CLASS_DATETIME = 0x00000004;

    /**
     * Default variation of {@link #TYPE_CLASS_DATETIME}: allows entering
     * both a date and time.
     */
    public static final int TYPE_DATETIME_VARIATION_NORMAL = 0x00000000;

    /**
     * Variation of {@link #TYPE_CLASS_DATETIME}: allows entering
     * only a date.
     */
    public static final int TYPE_DATETIME_VARIATION_DATE = 0x00000010;

    /**
     * Variation of {@link #TYPE_CLASS_DATETIME}: allows entering
     * only a time.
     */
    public static final int TYPE_DATETIME_VARIATION_TIME = 0x00000020;

    /**
     * Gravity enum for start/left. This value is
     * the same as {@link GravityEnum#START}.
     */
    public static GravityEnum GRAVITY_START = GravityEnum.START;

    /**
     * Gravity enum for end/right. This value is
     * the same as {@link GravityEnum#END}.
     */
    public static GravityEnum GRAVITY_END = GravityEnum.END;

    /**
     * Gravity enum for center. This value is
     * the same as {@link GravityEnum#CENTER}.
     */
    public static GravityEnum GRAVITY_CENTER = GravityEnum.CENTER;

    /**
     * Theme for light theme dialog. This value is
     * the same as {@link Theme#LIGHT}.
     */
    public static Theme THEME_LIGHT = Theme.LIGHT;

    /**
     * Theme for dark theme dialog. This value is
     * the same as {@link Theme#DARK}.
     */
    public static Theme THEME_DARK = Theme.DARK;

    /**
     * Button event string for positive button. This value is
     * the same as {@link DialogAction#POSITIVE} toString.
     */
    public static String ACTION_POSITIVE = DialogAction.POSITIVE.toString();

    /**
     * Button event string for negative button. This value is
     * the same as {@link DialogAction#NEGATIVE} toString.
     */
    public static String ACTION_NEGATIVE = DialogAction.NEGATIVE.toString();

    /**
     * Button event string for neutral button. This value is
     * the same as {@link DialogAction#NEUTRAL} toString.
     */
    public static String ACTION_NEUTRAL = DialogAction.NEUTRAL.toString();

    private BA mBa;
    @BA.Hide
    public MaterialDialog.Builder mBuilder;
    @BA.Hide
    public MaterialDialog mDialog;
    private String mEventName;
    private MaterialDialog.InputCallback mInputCallback = null;
    /**
     * Null until the first AddSimpleItem.
     */
    private MaterialSimpleListAdapter mSimpleAdapter = null;
    /**
     * Zero until CustomView sets it; Build and Show use it as the custom view's height.
     */
    private int mCustomViewHeight;
    private int mCustomViewWidth;

    /**
     * This sub initializes the internal builder of the material dialog builder
     * wrapper.
     */
    public  void Initialize(final BA ba, String EventName)
    {
        // Lowercased with BA.cul so every event name built below matches the lowercase form used
        // by subExists and the raise calls.
        mEventName = EventName.toLowerCase(BA.cul);
        mBa = ba;

        mBuilder = new MaterialDialog.Builder(ba.context);

        // The handler receives the action as a string equal to ACTION_POSITIVE, ACTION_NEGATIVE or
        // ACTION_NEUTRAL, since both come from DialogAction.toString.
        if (ba.subExists(mEventName + "_buttonpressed")) {
            mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    // Every callback wraps the library's dialog argument in a fresh wrapper, so
                    // two events never share one wrapper object.
                    final MaterialDialogWrapper dialog = new MaterialDialogWrapper(materialDialog, mBa, mEventName);
                    ba.raiseEventFromUI(dialog, mEventName + "_buttonpressed", dialog, dialogAction.toString());
                }
            });
        }

        // Created unconditionally, unlike the listeners, and shared by Input and Input2; it raises
        // _inputchanged with the current text as a String.
        mInputCallback = new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                final MaterialDialogWrapper dialog = new MaterialDialogWrapper(materialDialog, mBa, mEventName);
                ba.raiseEventFromUI(dialog, mEventName + "_inputchanged", dialog, charSequence.toString());
            }
        };

        // Each listener here is registered only if its handler sub exists when Initialize runs;
        // the check is not repeated later.
        if (ba.subExists(mEventName + "_onshow")) {
            mBuilder.showListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // The show, dismiss and cancel listeners wrap mDialog, the dialog from the
                    // latest Build or Show, not dialogInterface; before either call mDialog is
                    // null.
                    final MaterialDialogWrapper dialog = new MaterialDialogWrapper(mDialog, mBa, mEventName);
                    ba.raiseEventFromUI(dialog, mEventName + "_onshow", dialog);
                }
            });
        }

        if (ba.subExists(mEventName + "_ondismiss")) {
            mBuilder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Same as the show listener: wraps mDialog from the latest Build or Show.
                    final MaterialDialogWrapper dialog = new MaterialDialogWrapper(mDialog, mBa, mEventName);
                    ba.raiseEventFromUI(dialog, mEventName + "_ondismiss", dialog);
                }
            });
        }

        if (ba.subExists(mEventName + "_oncancel")) {
            mBuilder.cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Same as the show listener: wraps mDialog from the latest Build or Show.
                    final MaterialDialogWrapper dialog = new MaterialDialogWrapper(mDialog, mBa, mEventName);
                    ba.raiseEventFromUI(dialog, mEventName + "_oncancel", dialog);
                }
            });
        }
    }

    /**
     * Sets a callback for a list of items dialog.
     */
    public MaterialDialogBuilderWrapper ItemsCallback()
    {
        mBuilder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog materialDialog, View itemView, int position, CharSequence text) {
                final MaterialDialogWrapper dialog = new MaterialDialogWrapper(materialDialog, mBa, mEventName);
                // Item events carry the clicked position and the item text converted to String.
                mBa.raiseEventFromUI(dialog, mEventName + "_itemselected", dialog, position, text.toString());
             }
        });
        return this;
    }

    /**
     * Sets a long click callback for a list of items dialog.
     */
    public MaterialDialogBuilderWrapper ItemsLongCallback()
    {
        mBuilder.itemsLongCallback(new MaterialDialog.ListLongCallback() {
            @Override
            public boolean onLongSelection(MaterialDialog materialDialog, View itemView, int position, CharSequence text) {
                final MaterialDialogWrapper dialog = new MaterialDialogWrapper(materialDialog, mBa, mEventName);
                mBa.raiseEventFromUI(dialog, mEventName + "_itemlongselected", dialog, position, text.toString());
                // Always returns false to the library. The handler's result is not consulted,
                // because raiseEventFromUI queues the event instead of running it here.
                return false;
            }
        });
        return this;
    }

    /**
     * Sets the callback for a single selection list dialog
     *
     * @param SelectedIndex The index to initially mark as checked.
     */
    public MaterialDialogBuilderWrapper ItemsCallbackSingleChoice(int SelectedIndex)
    {
        mBuilder.itemsCallbackSingleChoice(SelectedIndex, new MaterialDialog.ListCallbackSingleChoice() {

            @Override
            public boolean onSelection(MaterialDialog materialDialog, View itemView, int which, CharSequence text) {
                final MaterialDialogWrapper dialog = new MaterialDialogWrapper(materialDialog, mBa, mEventName);
                mBa.raiseEventFromUI(dialog, mEventName + "_singlechoiceitemselected", dialog, which, text.toString());
                // Always true, so the selection is accepted whatever the handler does.
                return true;
            }
        });
        return this;
    }

    /**
     * Sets the callback for a multiple selection list dialog.
     *
     * @param SelectedItems A list with the indices to initially mark as checked.
     */
    public MaterialDialogBuilderWrapper ItemsCallbackMultiChoice(List SelectedItems)
    {
        // Every element of SelectedItems must be an Integer, or the cast throws
        // ClassCastException. An empty list gives an empty array, so nothing starts checked.
        Integer[] sel = new Integer[SelectedItems.getSize()];
        for (int i = 0; i < SelectedItems.getSize(); i++)
            sel[i] = (Integer)SelectedItems.Get(i);

        mBuilder.itemsCallbackMultiChoice(sel, new MaterialDialog.ListCallbackMultiChoice() {
            @Override
            public boolean onSelection(MaterialDialog materialDialog, Integer[] which, CharSequence[] text) {

                // Selected indices and their texts are copied element by element into B4A Lists,
                // with texts converted to String.
                List wl = new List();
                wl.Initialize();
                for (int i = 0; i < which.length; i++)
                    wl.Add(which[i]);
                List tl = new List();
                tl.Initialize();
                for (int i = 0; i < text.length; i++)
                    tl.Add(text[i].toString());

                final MaterialDialogWrapper dialog = new MaterialDialogWrapper(materialDialog, mBa, mEventName);
                // raiseEvent runs the handler synchronously because its result is handed back to
                // the library. The handler must return a Boolean for the cast and unboxing to
                // succeed.
                return (Boolean)mBa.raiseEvent(dialog, mEventName + "_multichoiceitemselected", dialog, wl, tl);
            }
        });
        return this;
    }

    /**
     * Runs once, from the first AddSimpleItem, and only then installs the adapter on the builder.
     * A dialog built before any item is added has no simple list.
     */
    private void initSimpleListAdapter() {
        mSimpleAdapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog materialDialog, int index, MaterialSimpleListItem item) {
                final MaterialDialogWrapper dialog = new MaterialDialogWrapper(materialDialog, mBa, mEventName);
                // The selected library item is wrapped in a new MaterialSimpleListItemWrapper for
                // the handler.
                mBa.raiseEventFromUI(dialog, mEventName + "_simpleitemselected", dialog, index, new MaterialSimpleListItemWrapper(mBa, item));
            }
        });
        mBuilder.adapter(mSimpleAdapter, null);
    }

    /**
     * Adds an item to the list of simple list items.
     */
    public void AddSimpleItem(MaterialSimpleListItemWrapper Item)
    {
        if (mSimpleAdapter == null)
            initSimpleListAdapter();
        mSimpleAdapter.add(Item.getItem());
    }

    /**
     * Removes all items from the simple item list.
     */
    public void ClearSimpleItems()
    {
        // Before the first AddSimpleItem there is no adapter, so clearing does nothing and the
        // count below is 0.
        if (mSimpleAdapter != null)
            mSimpleAdapter.clear();
    }

    /**
     * Returns the item count for the simple item list.
     */
    public int getSimpleItemCount()
    {
        if (mSimpleAdapter != null)
            return mSimpleAdapter.getItemCount();
        else
            return 0;
    }

    /**
     * Sets the title of the dialog
     */
    public MaterialDialogBuilderWrapper Title(CharSequence Title){
        mBuilder.title(Title);
        return this;
    }

    /**
     * Sets the gravity of the title text in the dialog.
     */
    public MaterialDialogBuilderWrapper TitleGravity(GravityEnum Gravity){
        mBuilder.titleGravity(Gravity);
        return this;
    }

    /**
     * Sets the color that the touch ripple is for the buttons.
     */
    public MaterialDialogBuilderWrapper ButtonRippleColor(int Color){
        mBuilder.buttonRippleColor(Color);
        return this;
    }

    /**
     * Sets the color of the title text in the dialog.
     */
    public MaterialDialogBuilderWrapper TitleColor(int Color){
        mBuilder.titleColor(Color);
        return this;
    }

    /**
     * Sets fonts for the dialog's title, content, buttons, and input.
     *
     * @param Medium The font medium to use for the title and buttons.
     * @param Regular The font to use for the content.
     */
    public MaterialDialogBuilderWrapper Typeface(Typeface Medium, Typeface Regular){
        mBuilder.typeface(Medium, Regular);
        return this;
    }

    /**
     * Sets the dialog icon.
     */
    public MaterialDialogBuilderWrapper Icon(Drawable drawable){
        mBuilder.icon(drawable);
        return this;
    }

    /**
     * Shows the drawable resource 'ResourceName'
     */
    public MaterialDialogBuilderWrapper IconRes(String ResourceName){
        // getIdentifier looks the name up among this app's drawables and returns 0 when none
        // matches; for example, "ic_star" resolves only if the app has a drawable named ic_star.
        mBuilder.iconRes(BA.applicationContext.getResources().getIdentifier(ResourceName, "drawable", BA.packageName));
        return this;
    }

    /**
     * Sets the dialog content text.
     */
    public MaterialDialogBuilderWrapper Content(CharSequence Text){
        mBuilder.content(Text);
        return this;
    }

    /**
     * Sets the color of the content text in the dialog.
     */
    public MaterialDialogBuilderWrapper ContentColor(int Color){
        mBuilder.contentColor(Color);
        return this;
    }

    /**
     * Sets the gravity of the content text in the dialog.
     */
    public MaterialDialogBuilderWrapper ContentGravity(GravityEnum Gravity){
        mBuilder.contentGravity(Gravity);
        return this;
    }

    /**
     * Multiplies the line spacing by 'Multiplier'.
     */
    public MaterialDialogBuilderWrapper ContentLineSpacing(float Multiplier){
        mBuilder.contentLineSpacing(Multiplier);
        return this;
    }

    /**
     * Sets the prompt checkbox text and state.
     * If a CheckBox prompt is set, you can listen for changes via the PromptCheckChanged event.
     *
     * @param Prompt The text for the CheckBox
     * @param InitiallyChecked Whether or not the CheckBox should initially be checked.
     */
    public MaterialDialogBuilderWrapper CheckBoxPrompt(CharSequence Prompt, Boolean InitiallyChecked){
        // Stays null when no handler sub exists, so the checkbox then gets no listener.
        CompoundButton.OnCheckedChangeListener listener = null;
        if (mBa.subExists(mEventName + "_promptcheckchanged")) {
            listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The CheckBox is the event sender; the handler receives only the new checked
                    // state.
                    mBa.raiseEventFromUI(buttonView, mEventName + "_promptcheckchanged", isChecked);
                }
            };
        }

        mBuilder.checkBoxPrompt(Prompt, InitiallyChecked, listener);
        return this;
    }

    /**
     * Sets the items of a list dialog.
     */
    public MaterialDialogBuilderWrapper Items(CharSequence[] ItemArray){
        mBuilder.items(ItemArray);
        return this;
    }

    /**
     * Sets the color the list item text in the dialog.
     */
    public MaterialDialogBuilderWrapper ItemsColor(int Color){
        mBuilder.itemsColor(Color);
        return this;
    }

    /**
     * Sets the gravity for the list item text in the dialog.
     */
    public MaterialDialogBuilderWrapper ItemsGravity(GravityEnum Gravity){
        mBuilder.itemsGravity(Gravity);
        return this;
    }

    /**
     * Sets the item ids.
     */
    public MaterialDialogBuilderWrapper ItemsIds(int[] array){
        mBuilder.itemsIds(array);
        return this;
    }

    /**
     * Disables the specified indices.
     */
    public MaterialDialogBuilderWrapper ItemsDisabledIndices(List DisabledItems){
        // Same Integer rule as ItemsCallbackMultiChoice; an empty list disables no item.
        Integer[] ind = new Integer[DisabledItems.getSize()];
        for (int i = 0; i < DisabledItems.getSize(); i++)
            ind[i] = (Integer)DisabledItems.Get(i);

        mBuilder.itemsDisabledIndices(ind);
        return this;
    }

    /**
     * Sets an EditText input dialog callback.
     */
    public MaterialDialogBuilderWrapper Input2(CharSequence Hint, CharSequence Prefill, boolean AllowEmptyInput){
        // Both input methods report changes through the shared mInputCallback set up in
        // Initialize.
        mBuilder.input(Hint, Prefill, AllowEmptyInput, mInputCallback);
        return this;
    }

    public MaterialDialogBuilderWrapper Input(CharSequence Hint, CharSequence Prefill){
        mBuilder.input(Hint, Prefill, mInputCallback);
        return this;
    }

    /**
     * Sets the gravity of the buttons in the dialog.
     */
    public MaterialDialogBuilderWrapper ButtonsGravity(GravityEnum Gravity){
        mBuilder.buttonsGravity(Gravity);
        return this;
    }

    /**
     * Sets whether or not the single choice list should always call the callback.
     */
    public MaterialDialogBuilderWrapper AlwaysCallSingleChoiceCallback(){
        mBuilder.alwaysCallSingleChoiceCallback();
        return this;
    }

    /**
     * Sets whether or not the multi-choice list should always call the callback.
     */
    public MaterialDialogBuilderWrapper AlwaysCallMultiChoiceCallback(){
        mBuilder.alwaysCallMultiChoiceCallback();
        return this;
    }

    /**
     * Sets the text for the positive button.
     */
    public MaterialDialogBuilderWrapper PositiveText(CharSequence Text){
        mBuilder.positiveText(Text);
        return this;
    }

    /**
     * Sets the text color for the positive button.
     */
    public MaterialDialogBuilderWrapper PositiveColor(int Color){
        mBuilder.positiveColor(Color);
        return this;
    }

    /**
     * Sets the text for the neutral button.
     */
    public MaterialDialogBuilderWrapper NeutralText(CharSequence Text){
        mBuilder.neutralText(Text);
        return this;
    }

    /**
     * Sets the text color for the neutral button.
     */
    public MaterialDialogBuilderWrapper NeutralColor(int Color){
        mBuilder.neutralColor(Color);
        return this;
    }

    /**
     * Sets the text for the negative button.
     */
    public MaterialDialogBuilderWrapper NegativeText(CharSequence Text){
        mBuilder.negativeText(Text);
        return this;
    }

    /**
     * Sets the text color for the negative button.
     */
    public MaterialDialogBuilderWrapper NegativeColor(int Color){
        mBuilder.negativeColor(Color);
        return this;
    }

    /**
     * Sets the hyperlink color.
     */
    public MaterialDialogBuilderWrapper LinkColor(int Color){
        mBuilder.linkColor(Color);
        return this;
    }

    /**
     * Sets the gravity of the buttons when stacked.
     */
    public MaterialDialogBuilderWrapper ButtonStackedGravity(GravityEnum gravityEnum){
        mBuilder.btnStackedGravity(gravityEnum);
        return this;
    }

    /**
     * Sets an empty panel as the custom view. Once the panel is laid out, the CustomViewReady event
     * is raised with the panel (or, if WrapInScrollView is True, the panel of a ScrollView added to it).
     *
     * @param Height The height of the custom view.
     */
    public MaterialDialogBuilderWrapper CustomView(final boolean WrapInScrollView, int Height){
        final PanelWrapper panel = new PanelWrapper();
        panel.Initialize(mBa, "");
        // Applied as the custom view's height in Build and Show, after the builder has created the
        // dialog.
        mCustomViewHeight = Height;
        // False keeps the library from putting the panel in its own scroll view; scrolling, if
        // wanted, comes from WrapInScrollView below.
        mBuilder.customView(panel.getObject(), false);
            ViewTreeObserver viewTreeObserver = panel.getObject().getViewTreeObserver();
            // Adding a listener to a dead observer throws, so in that case CustomViewReady is
            // simply never raised.
            if (viewTreeObserver.isAlive()) {
                // Added before the dialog exists, so it first fires once the panel is attached and
                // laid out inside the shown dialog. By then Build or Show has set mDialog, which
                // the event uses as sender. The listener removes itself on its first call, so
                // CustomViewReady is raised once per CustomView call even though global layout
                // repeats.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        (panel.getObject()).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Copies the measured size into the B4A panel so that panel.getHeight and
                        // panel.getWidth, used below, return the laid-out size.
                        panel.setHeight((panel.getObject()).getMeasuredHeight());
                        panel.setWidth((panel.getObject()).getMeasuredWidth());
                        // The parent's measured height is handed to the event as the space the
                        // dialog gave the custom view. The cast needs the panel's parent to be a
                        // ViewGroup, which it is once attached inside the dialog.
                        final int parentHeight = ((ViewGroup) (panel.getObject()).getParent()).getMeasuredHeight();
                        final MaterialDialogWrapper dialog = new MaterialDialogWrapper(mDialog, mBa, mEventName);
                        ScrollViewWrapper sv;
                        if (WrapInScrollView) {
                            sv = new ScrollViewWrapper();
                            // The ScrollView's inner panel takes the panel's measured height as
                            // its content height, while the ScrollView itself is sized to the
                            // parent's height. For example, a 600 px panel in a 400 px parent
                            // scrolls by 200 px.
                            sv.Initialize(mBa, panel.getHeight());
                            panel.AddView((View) sv.getObject(), 0, 0, panel.getWidth(), parentHeight);
                            // With WrapInScrollView the handler receives the scroll view's inner
                            // panel, not the outer one, so views it adds there scroll.
                            mBa.raiseEventFromUI(mDialog, mEventName + "_customviewready", dialog, sv.getPanel(), parentHeight);
                        } else
                            mBa.raiseEventFromUI(mDialog, mEventName + "_customviewready", dialog, panel, parentHeight);
                    }
                });
            }
        return this;
    }

    /**
     * Sets the dialog to a progress dialog.
     * @param Indeterminate Whether or not the progress bar should be indeterminate.
     * @param Max If not indeterminate, this is the max number of increments the progress bar can reach.
     */
    public MaterialDialogBuilderWrapper Progress(boolean Indeterminate, int Max){
        mBuilder.progress(Indeterminate, Max);
        return this;
    }

    /**
     * Sets the dialog to a progress dialog.
     * @param Indeterminate Whether or not the progress bar should be indeterminate.
     * @param Max If not indeterminate, this is the max number of increments the progress bar can reach.
     * @param ShowMinMax If a horizontal progress bar and not indeterminate, a text display tracking current/max progress will be shown.
     */
    public MaterialDialogBuilderWrapper Progress2(boolean Indeterminate, int Max, boolean ShowMinMax){
        mBuilder.progress(Indeterminate, Max, ShowMinMax);
        return this;
    }

    /**
     * Sets the format for the number text displayed in a horizontal progress dialog.
     */
    public MaterialDialogBuilderWrapper ProgressNumberFormat(String Format){
        mBuilder.progressNumberFormat(Format);
        return this;
    }

    /**
     * Sets the format for the percentage displayed in a horizontal progress dialog.
     */
    public MaterialDialogBuilderWrapper ProgressPercentFormat(NumberFormat Format){
        mBuilder.progressPercentFormat(Format);
        return this;
    }

    /**
     * Sets the style of an indeterminate progress bar.
     *
     * @param Horizontal Whether or not the progress bar should display horizontally.
     *
     */
    public MaterialDialogBuilderWrapper ProgressIndeterminateStyle(boolean Horizontal){
        mBuilder.progressIndeterminateStyle(Horizontal);
        return this;
    }

    /**
     * Sets the widget color in the dialog (i.e. checkboxes, progress bar, etc).
     */
    public MaterialDialogBuilderWrapper WidgetColor(int Color){
        mBuilder.widgetColor(Color);
        return this;
    }

    /**
     * Sets the title/content separator color for the dialog.
     */
    public MaterialDialogBuilderWrapper DividerColor(int Color){
        mBuilder.dividerColor(Color);
        return this;
    }

    /**
     * Sets the background color for the dialog.
     */
    public MaterialDialogBuilderWrapper BackgroundColor(int Color){
        mBuilder.backgroundColor(Color);
        return this;
    }

    /**
     * Sets a special dialog theme, either {@link Theme#LIGHT} or {@link Theme#DARK}.
     */
    public MaterialDialogBuilderWrapper Theme(Theme ThemeType){
        mBuilder.theme(ThemeType);
        return this;
    }

    /**
     * Sets whether you may simply cancel the dialog at any time.
     */
    public MaterialDialogBuilderWrapper Cancelable(boolean Cancelable){
        mBuilder.cancelable(Cancelable);
        return this;
    }

    /**
     * Sets whether you may simply cancel the dialog at any time by touching outside the dialog.
     */
    public MaterialDialogBuilderWrapper CanceledOnTouchOutside(boolean CanceledOnTouchOutside){
        mBuilder.canceledOnTouchOutside(CanceledOnTouchOutside);
        return this;
    }

    /**
     * Sets whether or not the dialog should automatically dismiss when a button is pressed.
     */
    public MaterialDialogBuilderWrapper AutoDismiss(boolean Dismiss){
        mBuilder.autoDismiss(Dismiss);
        return this;
    }

    /**
     * Forces the title's and content's icon to be limited to the default action bar icon size.
     */
    public MaterialDialogBuilderWrapper LimitIconToDefaultSize(){
        mBuilder.limitIconToDefaultSize();
        return this;
    }

    /**
     * Sets the max size of the title's and content's icon. Any icons exceeding that size will be limited to preserve aspect ratio.
     */
    public MaterialDialogBuilderWrapper MaxIconSize(int MaxSize){
        mBuilder.maxIconSize(MaxSize);
        return this;
    }

    /**
     * Sets whether the dialog's buttons are always stacked (True) or never stacked (False).
     */
    public MaterialDialogBuilderWrapper ForceStacking(boolean Stacking){
        // Only ALWAYS and NEVER can be chosen through this method.
        mBuilder.stackingBehavior(Stacking ? StackingBehavior.ALWAYS : StackingBehavior.NEVER);
        return this;
    }

    /**
     * Sets the input type of the input field.
     */
    public MaterialDialogBuilderWrapper InputType(int Type) {
        mBuilder.inputType(Type);
        return this;
    }

    /**
     * Sets a minimum/maximum input length, 0 to ignore a value
     */
    public MaterialDialogBuilderWrapper InputRange(int Min, int Max) {
        mBuilder.inputRange(Min, Max);
        return this;
    }

    /**
     * Sets a minimum/maximum input length, 0 to ignore a value, and the error color.
     */
    public MaterialDialogBuilderWrapper InputRange2(int Min, int Max, int ErrorColor) {
        mBuilder.inputRange(Min, Max, ErrorColor);
        return this;
    }

    /**
     * Sets whether or not the input callback should always be called on submission.
     */
    public MaterialDialogBuilderWrapper AlwaysCallInputCallback() {
        mBuilder.alwaysCallInputCallback();
        return this;
    }

    /**
     * Just creates the dialog but does not show it. Calls build().
     */
    public MaterialDialogWrapper Build(){
        // Replaces the custom view's layout params with full width and the height given to
        // CustomView. Without a custom view, getCustomView gives null and nothing changes.
        mDialog = mBuilder.build();
        View v = mDialog.getCustomView();
        if (v != null)
            v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mCustomViewHeight));
        return new MaterialDialogWrapper(mDialog, mBa, mEventName);
    }

    /**
     * Creates, shows, and returns the dialog.
     */
    public MaterialDialogWrapper Show(){
        // Same as Build, but the params are set after the dialog is already showing, so they take
        // effect on the next layout pass.
        mDialog = mBuilder.show();
        View v = mDialog.getCustomView();
        if (v != null)
            v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mCustomViewHeight));
        return new MaterialDialogWrapper(mDialog, mBa, mEventName);
    }

    /**
     * Sets a tag to associate with the dialog.
     */
    public MaterialDialogBuilderWrapper Tag(Object TagValue){
        mBuilder.tag(TagValue);
        return this;
    }
}
