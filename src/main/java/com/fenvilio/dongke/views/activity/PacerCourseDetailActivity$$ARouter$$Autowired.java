/*
 * Copies the launching intent's extras into the target PacerCourseDetailActivity. course_id,
 * schedule_id and course_type become 0 when absent and url becomes null. It runs when the activity
 * calls ARouter.getInstance().inject(this).
 */
package com.fenvilio.dongke.views.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class PacerCourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    PacerCourseDetailActivity substitute = (PacerCourseDetailActivity)target;
    substitute.course_id = substitute.getIntent().getIntExtra("course_id", 0);
    substitute.schedule_id = substitute.getIntent().getIntExtra("schedule_id", 0);
    substitute.course_type = substitute.getIntent().getIntExtra("course_type", 0);
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
