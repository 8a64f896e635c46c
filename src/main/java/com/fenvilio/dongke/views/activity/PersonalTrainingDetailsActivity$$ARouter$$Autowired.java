/*
 * Copies the course_id, schedule_id and course_type int extras (0 when absent) and the url String
 * extra from the target activity's launching intent into its same-named fields when the router
 * injects into it.
 */
package com.fenvilio.dongke.views.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class PersonalTrainingDetailsActivity$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {

        PersonalTrainingDetailsActivity substitute = (PersonalTrainingDetailsActivity)target;

        substitute.course_id = substitute.getIntent().getIntExtra("course_id", 0);

        substitute.schedule_id = substitute.getIntent().getIntExtra("schedule_id", 0);

        substitute.course_type = substitute.getIntent().getIntExtra("course_type", 0);

        substitute.url = substitute.getIntent().getStringExtra("url");
    }
}
