/*
 * Flat copy of one course for the all tab, with setters so entries can also be built or changed by
 * hand. copyOf makes the whole list in one step by writing the source courses to JSON and reading
 * that JSON back as FillAllData.
 */
package com.fenvilio.dongke.models.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One course of the "all" filter tab, copied by FilterAll from PersonalTrainerBean.DataBean
 * (same fields, with setters). duration and field are set only for group classes.
 */
public class FillAllData {
    /**
     * coach_id, course_type_content and label have setters but no getters. copyOf still fills
     * them, and Gson writes them out if an entry is serialized.
     */
    private int coach_id;
    private int duration;
    private String coach_name;
    private int course_id;
    private int course_type;
    private String course_type_content;
    private List<String> label;
    private String sports_type;
    private String thumb;
    private int schedule_id;
    private String level_content;
    private String price;
    private String course_name;
    private String field;
    private String discount_price;

    public void setCoach_id(int coach_id) {this.coach_id = coach_id;}
    public int getDuration() {return duration;}
    public void setDuration(int duration) {this.duration = duration;}
    public String getCoach_name() {return coach_name;}
    public void setCoach_name(String coach_name) {this.coach_name = coach_name;}
    public int getCourse_id() {return course_id;}
    public void setCourse_id(int course_id) {this.course_id = course_id;}
    public int getCourse_type() {return course_type;}
    public void setCourse_type(int course_type) {this.course_type = course_type;}
    public void setCourse_type_content(String course_type_content) {this.course_type_content = course_type_content;}
    public void setLabel(List<String> label) {this.label = label;}
    public String getSports_type() {return sports_type;}
    public void setSports_type(String sports_type) {this.sports_type = sports_type;}
    public String getThumb() {return thumb;}
    public void setThumb(String thumb) {this.thumb = thumb;}
    public int getSchedule_id() {return schedule_id;}
    public void setSchedule_id(int schedule_id) {this.schedule_id = schedule_id;}
    public String getLevel_content() {return level_content;}
    public void setLevel_content(String level_content) {this.level_content = level_content;}
    public String getPrice() {return price;}
    public void setPrice(String price) {this.price = price;}
    public String getCourse_name() {return course_name;}
    public void setCourse_name(String course_name) {this.course_name = course_name;}
    public String getField() {return field;}
    public void setField(String field) {this.field = field;}
    public String getDiscount_price() {return discount_price;}
    public void setDiscount_price(String discount_price) {this.discount_price = discount_price;}

    /** The same courses as FillAllData: both beans carry the JSON names of course/courseListV1. */
    public static List<FillAllData> copyOf(List<PersonalTrainerBean.DataBean> courses) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type; passing a plain List.class
        // would give maps instead of FillAllData.
        return gson.fromJson(gson.toJson(courses), new TypeToken<List<FillAllData>>() {}.getType());
    }
}
