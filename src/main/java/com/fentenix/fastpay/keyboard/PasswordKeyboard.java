/*
 * Builds and shows a full-screen popup with an on-screen digit keypad for entering a short
 * password, in place of the system soft keyboard. The constructor stores the activity and hint,
 * setAnchorView and setCallback store optional collaborators, and show builds the whole view tree
 * in code and opens the popup. show looks up each key it created by the id it gave that key, and
 * attaches a listener object to each key; every listener receives this instance. generateDigits
 * shuffles the labels on the ten digit keys, so the keypad layout changes on every show.
 */
package com.fentenix.fastpay.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.fastpay.util.DimensionUtil;
import com.lannonex.dota.ui.R;

import java.lang.reflect.Method;
import java.util.Random;

/**
 * Holds the widgets and text state for one keypad; the key buttons, input field, editable text,
 * popup, callback and pendingText fields are package-visible, while the three action buttons,
 * activity, anchor, texts, limit and root view are private.
 */
public final class PasswordKeyboard {
    private Button confirmButton;
    private Button deleteButton;
    private Button clearButton;
    Button zeroButton;
    Button oneButton;
    Button twoButton;
    Button threeButton;
    Button fourButton;
    Button fiveButton;
    Button sixButton;
    Button sevenButton;
    Button eightButton;
    Button nineButton;
    EditText passwordInput;
    /**
     * The live Editable of passwordInput, taken in show once the field has its initial text and
     * length filter.
     */
    Editable inputText;
    /**
     * Replaced by a new popup on every call to show.
     */
    PopupWindow popupWindow;
    private Activity activity;
    private View anchorView;
    private String passwordText = new String();
    /**
     * Becomes the LengthFilter limit in show; the constructor always overwrites this default with
     * 3.
     */
    private int maxLength = 50;
    private String hint = new String();
    private View rootView;
    KeyboardCallback callback;
    String pendingText;

    /**
     * The hint must not be null, because show reads its length; an empty hint keeps the field's
     * built-in "请输入密码" hint.
     */
    public PasswordKeyboard(Activity act, String hint) {
        this.activity = act;
        this.hint = hint;
        this.maxLength = 3;
    }

    /**
     * Returns the digits 0 to 9 in random order. Each slot draws until it gets a digit not yet
     * placed; unfilled slots still hold 0, so a drawn 0 never counts as unique and is handled only
     * by the zero flag. Nine slots thus take the nine nonzero digits and exactly one slot keeps 0.
     * Example: if slot 0 draws 4, slot 1 draws 0 first, slot 1 stays 0 and later zeros are just
     * redrawn.
     */
    private static int[] generateDigits() {
        Random random = new Random();
        int[] digits = new int[10];
        boolean containsZero = true;
        boolean unique = false;
        for (int i = 0; i < 10; i++) {
            boolean valid = true;
            while (valid) {
                int candidate = random.nextInt(10);
                // The first zero drawn ends the search and leaves the slot at its default 0
                if (candidate == 0 && containsZero) {
                    containsZero = false;
                    valid = false;
                }
                // unique ends true only when the candidate matches no element; any match breaks
                // out with false.
                for (int j : digits) {
                    if (candidate == j) {
                        unique = false;
                        break;
                    }
                    unique = true;
                }
                // A duplicate leaves the while loop running for another draw, unless that draw was
                // the first zero.
                if (unique) {
                    digits[i] = candidate;
                    break;
                }
            }
        }
        return digits;
    }

    /**
     * Read only inside show, so it must be set before show to change where the popup appears.
     */
    public final void setAnchorView(View anchor) {
        this.anchorView = anchor;
    }

    public final void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the keypad every time it is called. password must be non-null, since its length
     * decides whether it is preloaded into the field with the cursor at its end. The activity must
     * already have a window, because its display size and content view are read here.
     */
    public final void show(String password) {
        this.passwordText = password;
        Activity activity = this.activity;
        // Hides the system keyboard that any currently focused view may have opened, so it does
        // not cover the popup.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        LinearLayout container = new LinearLayout(activity);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 12 is ALIGN_PARENT_BOTTOM, so the panel sits at the bottom of the full-screen root;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        containerParams.addRule(12);
        containerParams.setMargins(24, 0, 24, 24);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        container.setPadding(10, 10, 10, 10);
        container.setLayoutParams(containerParams);
        container.setOrientation(1);
        // The three colours form a top-to-bottom gradient; shape 0 is a rectangle with rounded
        // corners and a one-dp border.
        int[] colors = {Color.parseColor("#91979c"), Color.parseColor("#697076"), Color.parseColor("#2d343c")};
        float radius = DimensionUtil.dpToPx(6.0f, activity);
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        shape.setShape(0);
        shape.setStroke(DimensionUtil.dpToPx(1.0f, activity), Color.parseColor("#212a37"));
        shape.setCornerRadius(radius);
        container.setBackgroundDrawable(shape);
        TextView title = new TextView(activity);
        title.setText("一键支付安全键盘");
        title.setTextSize(20.0f);
        title.setTextColor(Color.parseColor("#d4dce3"));
        title.setPadding(5, 5, 3, 3);
        container.addView(title, new LinearLayout.LayoutParams(-1, -2));
        EditText editText = new EditText(activity);
        editText.setHint("请输入密码");
        // This id is only used to find the field again in the view tree below; each key gets a
        // different id for the same reason.
        editText.setId(R.string.fentenix_car_date);
        editText.setSingleLine(true);
        editText.setTextSize(16.0f);
        // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), so typed characters
        // are masked.
        editText.setInputType(129);
        container.addView(editText, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttonGroup1 = new LinearLayout(activity);
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(-1, -2);
        buttonGroup1.setLayoutParams(layoutParams);
        buttonGroup1.setOrientation(0);
        LinearLayout buttonGroup2 = new LinearLayout(activity);
        buttonGroup2.setLayoutParams(layoutParams);
        buttonGroup2.setOrientation(0);
        LinearLayout buttonGroup3 = new LinearLayout(activity);
        buttonGroup3.setLayoutParams(layoutParams);
        buttonGroup3.setOrientation(0);
        LinearLayout buttonGroup4 = new LinearLayout(activity);
        buttonGroup4.setLayoutParams(layoutParams);
        buttonGroup4.setOrientation(0);
        Button zeroKey = new Button(activity);
        zeroKey.setId(R.string.exit_success);
        zeroKey.setText("0");
        zeroKey.setTextSize(20.0f);
        zeroKey.setBackgroundDrawable(DrawableFactory.createKeyBackground(activity));
        // Weight 1 with width 0 splits a row evenly among its digit keys; the action keys below
        // use weight 2, so delete is twice as wide as the 8 and 9 keys.
        LinearLayout.LayoutParams keyLayoutParams = new LinearLayout.LayoutParams(0, -2);
        keyLayoutParams.weight = 1.0f;
        keyLayoutParams.setMargins(3, 3, 3, 3);
        buttonGroup1.addView(zeroKey, keyLayoutParams);
        Button oneKey = new Button(activity);
        oneKey.setId(R.string.hello);
        oneKey.setText("1");
        oneKey.setTextSize(20.0f);
        oneKey.setBackgroundDrawable(DrawableFactory.createKeyBackground(activity));
        buttonGroup1.addView(oneKey, keyLayoutParams);
        Button twoKey = new Button(activity);
        twoKey.setId(R.string.app_name);
        twoKey.setText("2");
        twoKey.setTextSize(20.0f);
        twoKey.setBackgroundDrawable(DrawableFactory.createKeyBackground(activity));
        buttonGroup1.addView(twoKey, keyLayoutParams);
        Button threeKey = new Button(activity);
        threeKey.setId(R.string.g_class_name);
        threeKey.setText("3");
        threeKey.setTextSize(20.0f);
        threeKey.setBackgroundDrawable(DrawableFactory.createKeyBackground(activity));
        buttonGroup1.addView(threeKey, keyLayoutParams);
        Button fourKey = new Button(activity);
        fourKey.setId(R.string.app_title);
        fourKey.setText("4");
        fourKey.setTextSize(20.0f);
        fourKey.setBackgroundDrawable(DrawableFactory.createKeyBackground(activity));
        Button fiveKey = new Button(activity);
        fiveKey.setId(R.string.Ensure);
        fiveKey.setText("5");
        fiveKey.setTextSize(20.0f);
        fiveKey.setBackgroundDrawable(DrawableFactory.createKeyBackground(activity));
        Button sixKey = new Button(activity);
        sixKey.setId(R.string.Cancel);
        sixKey.setText("6");
        sixKey.setTextSize(20.0f);
        sixKey.setBackgroundDrawable(DrawableFactory.createKeyBackground(activity));
        Button sevenKey = new Button(activity);
        sevenKey.setId(R.string.bank_or_mobile_no_null);
        sevenKey.setText("7");
        sevenKey.setTextSize(20.0f);
        sevenKey.setBackgroundDrawable(DrawableFactory.createKeyBackground(activity));
        buttonGroup2.addView(fourKey, keyLayoutParams);
        buttonGroup2.addView(fiveKey, keyLayoutParams);
        buttonGroup2.addView(sixKey, keyLayoutParams);
        buttonGroup2.addView(sevenKey, keyLayoutParams);
        Button eightKey = new Button(activity);
        eightKey.setId(R.string.bank_card_psw);
        eightKey.setText("8");
        eightKey.setTextSize(20.0f);
        eightKey.setBackgroundDrawable(DrawableFactory.createKeyBackground(activity));
        Button nineKey = new Button(activity);
        nineKey.setId(R.string.card_info);
        nineKey.setText("9");
        nineKey.setTextSize(20.0f);
        nineKey.setBackgroundDrawable(DrawableFactory.createKeyBackground(activity));
        Button deleteKey = new Button(activity);
        deleteKey.setId(R.string.bank_name);
        deleteKey.setText("删除");
        deleteKey.setTextSize(20.0f);
        deleteKey.setBackgroundDrawable(DrawableFactory.createActionBackground(activity));
        buttonGroup3.addView(eightKey, keyLayoutParams);
        buttonGroup3.addView(nineKey, keyLayoutParams);
        LinearLayout.LayoutParams actionLayoutParams = new LinearLayout.LayoutParams(0, -2);
        actionLayoutParams.weight = 2.0f;
        actionLayoutParams.setMargins(3, 3, 3, 3);
        buttonGroup3.addView(deleteKey, actionLayoutParams);
        Button clearKey = new Button(activity);
        clearKey.setId(R.string.card_no);
        clearKey.setText("清空");
        clearKey.setTextSize(20.0f);
        clearKey.setBackgroundDrawable(DrawableFactory.createActionBackground(activity));
        Button confirmKey = new Button(activity);
        confirmKey.setId(R.string.card_type);
        confirmKey.setText("确定");
        confirmKey.setTextSize(20.0f);
        confirmKey.setBackgroundDrawable(DrawableFactory.createActionBackground(activity));
        buttonGroup4.addView(clearKey, actionLayoutParams);
        buttonGroup4.addView(confirmKey, actionLayoutParams);
        container.addView(buttonGroup1, layoutParams2);
        container.addView(buttonGroup2, layoutParams2);
        container.addView(buttonGroup3, layoutParams2);
        container.addView(buttonGroup4, layoutParams2);
        // A full-screen RelativeLayout holds the bottom-aligned panel; the popup is sized to the
        // whole display.
        RelativeLayout root = new RelativeLayout(activity);
        new RelativeLayout.LayoutParams(-1, -1);
        root.setBackgroundDrawable(DrawableFactory.createPopupBackground());
        root.addView(container);
        this.rootView = root;
        // The field is found by the id set earlier, so the two id uses must stay the same.
        this.passwordInput = (EditText) this.rootView.findViewById(R.string.fentenix_car_date);
        // Not focusable, so typing can only come from the on-screen keys.
        this.passwordInput.setFocusable(false);
        if (this.passwordText.length() > 0) {
            this.passwordInput.setText(this.passwordText);
            this.passwordInput.setSelection(this.passwordText.length());
        }
        // With maxLength set to 3 by the constructor, the field accepts at most three characters,
        // including any preloaded text longer than that.
        this.passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        // Keep the system soft keyboard from showing when the field gets focus
        EditText editText2 = this.passwordInput;
        Class<?> cls = editText2.getClass();
        // If the method cannot be found or called, the exception is ignored and the field keeps
        // its default soft-input behaviour.
        Class[] clsArr = {Boolean.TYPE};
        try {
            Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", clsArr);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(editText2, false);
        } catch (Exception e) {
        }
        // Read after the filter is set, so edits made through this Editable are held to the same
        // length limit.
        this.inputText = this.passwordInput.getEditableText();
        if (this.hint.length() != 0) {
            this.passwordInput.setHint(this.hint);
        }
        // Each lookup uses the id given to that key above; a mismatch would make findViewById
        // return null and the listener line after it would throw.
        this.zeroButton = (Button) this.rootView.findViewById(R.string.exit_success);
        this.oneButton = (Button) this.rootView.findViewById(R.string.hello);
        this.twoButton = (Button) this.rootView.findViewById(R.string.app_name);
        this.threeButton = (Button) this.rootView.findViewById(R.string.g_class_name);
        this.fourButton = (Button) this.rootView.findViewById(R.string.app_title);
        this.fiveButton = (Button) this.rootView.findViewById(R.string.Ensure);
        this.sixButton = (Button) this.rootView.findViewById(R.string.Cancel);
        this.sevenButton = (Button) this.rootView.findViewById(R.string.bank_or_mobile_no_null);
        this.eightButton = (Button) this.rootView.findViewById(R.string.bank_card_psw);
        this.nineButton = (Button) this.rootView.findViewById(R.string.card_info);
        this.deleteButton = (Button) this.rootView.findViewById(R.string.bank_name);
        this.clearButton = (Button) this.rootView.findViewById(R.string.card_no);
        this.confirmButton = (Button) this.rootView.findViewById(R.string.card_type);
        // Listeners are bound to the key positions, not to their digits, so each one must read the
        // button's label when it acts.
        this.zeroButton.setOnClickListener(new ZeroKeyListener(this));
        this.oneButton.setOnClickListener(new OneKeyListener(this));
        this.twoButton.setOnClickListener(new TwoKeyListener(this));
        this.threeButton.setOnClickListener(new ThreeKeyListener(this));
        this.fourButton.setOnClickListener(new FourKeyListener(this));
        this.fiveButton.setOnClickListener(new FiveKeyListener(this));
        this.sixButton.setOnClickListener(new SixKeyListener(this));
        this.sevenButton.setOnClickListener(new SevenKeyListener(this));
        this.eightButton.setOnClickListener(new EightKeyListener(this));
        this.nineButton.setOnClickListener(new NineKeyListener(this));
        this.deleteButton.setOnClickListener(new DeleteKeyListener(this));
        this.clearButton.setOnClickListener(new ClearKeyListener(this));
        this.confirmButton.setOnClickListener(new ConfirmKeyListener(this));
        // Overwrites the 0 to 9 labels set during construction; for example digits {3,0,7,…} make
        // the first key read 3 and the second read 0.
        int[] digits = generateDigits();
        this.zeroButton.setText(new StringBuilder().append(digits[0]).toString());
        this.oneButton.setText(new StringBuilder().append(digits[1]).toString());
        this.twoButton.setText(new StringBuilder().append(digits[2]).toString());
        this.threeButton.setText(new StringBuilder().append(digits[3]).toString());
        this.fourButton.setText(new StringBuilder().append(digits[4]).toString());
        this.fiveButton.setText(new StringBuilder().append(digits[5]).toString());
        this.sixButton.setText(new StringBuilder().append(digits[6]).toString());
        this.sevenButton.setText(new StringBuilder().append(digits[7]).toString());
        this.eightButton.setText(new StringBuilder().append(digits[8]).toString());
        this.nineButton.setText(new StringBuilder().append(digits[9]).toString());
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        // The final true makes the popup focusable, so it receives touches and key events ahead of
        // the activity.
        this.popupWindow = new PopupWindow(this.rootView, display.getWidth(), display.getHeight(), true);
        this.popupWindow.setBackgroundDrawable(DrawableFactory.createPopupBackground());
        if (this.anchorView != null) {
            // Gravity 83 is BOTTOM|LEFT (80 plus 3), and the popup is offset by 120 pixels on each
            // axis from that corner.
            this.popupWindow.showAtLocation(this.anchorView, 83, 120, 120);
        } else {
            // With no anchor, the first child of the activity's content view supplies the window
            // token, and the popup sits at the bottom-left with no offset.
            this.popupWindow.showAtLocation(((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0), 83, 0, 0);
        }
        // Applies the popup's current size and settings after it is shown.
        this.popupWindow.update();
    }
}
