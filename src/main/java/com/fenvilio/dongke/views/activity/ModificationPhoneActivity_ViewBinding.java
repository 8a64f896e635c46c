/*
 * Connects a ModificationPhoneActivity to its layout's eight views and forwards clicks on the code
 * button, confirm button and back arrow to its onViewClicked. The constructor finds each required
 * view under source, casts it, stores it in the activity, and keeps the three clickable views in
 * private fields. unbind clears the eight activity fields and then removes the listeners through
 * those saved views. It may be called once; a second call throws.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class ModificationPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which makes a repeated unbind detectable.
     */
    private ModificationPhoneActivity target;

    /**
     * Kept so unbind can still remove listeners after the activity's own fields are nulled.
     */
    private View btModificaphoneCodeView;
    private View btConfirmView;
    private View ivTitlebarBackView;

    public ModificationPhoneActivity_ViewBinding(final ModificationPhoneActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // hold all eight ids with matching classes.
        target.etModificaPhone = Utils.findRequiredViewAsType(source, R.id.et_modifica_phone, "field 'etModificaPhone'", EditText.class);
        target.etModificaCode = Utils.findRequiredViewAsType(source, R.id.et_modifica_code, "field 'etModificaCode'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.bt_modificaphone_code, "field 'btModificaphoneCode' and method 'onViewClicked'");
        target.btModificaphoneCode = Utils.castView(view, R.id.bt_modificaphone_code, "field 'btModificaphoneCode'", Button.class);
        btModificaphoneCodeView = view;
        // Debouncing ignores a click that arrives while an earlier debounced click is still being
        // handled, so a fast double tap on the code button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llModificationPhone = Utils.findRequiredViewAsType(source, R.id.ll_modification_phone, "field 'llModificationPhone'", LinearLayout.class);
        target.llModificationCode = Utils.findRequiredViewAsType(source, R.id.ll_modification_code, "field 'llModificationCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
        target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
        ivTitlebarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    }

    @Override
    public void unbind() {
        ModificationPhoneActivity target = this.target;
        // Reading target into a local first lets the method keep clearing fields after this.target
        // is nulled. A repeated call throws instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etModificaPhone = null;
        target.etModificaCode = null;
        target.btModificaphoneCode = null;
        target.btConfirm = null;
        target.llModificationPhone = null;
        target.llModificationCode = null;
        target.ivTitlebarBack = null;
        target.tvTitlebarName = null;

        // Listeners are removed through the saved views because the activity fields were just
        // nulled.
        btModificaphoneCodeView.setOnClickListener(null);
        btModificaphoneCodeView = null;
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
        ivTitlebarBackView.setOnClickListener(null);
        ivTitlebarBackView = null;
    }
}
