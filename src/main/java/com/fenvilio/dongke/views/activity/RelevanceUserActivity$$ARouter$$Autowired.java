/*
 * Copies the int extra bind_user_id from the target activity's launching intent into its field
 * when ARouter injects it, using 0 when the extra is absent.
 */
package com.fenvilio.dongke.views.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class RelevanceUserActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    RelevanceUserActivity substitute = (RelevanceUserActivity)target;
    substitute.bind_user_id = substitute.getIntent().getIntExtra("bind_user_id", 0);
  }
}
