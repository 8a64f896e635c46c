package com.fenvilio.dongke.models.bean;

/**
 * One option of a filter popup (CommonFilterPop / ScreeningAdapter), filled by hand from
 * FilterConditionBean: name is the option text, price the optional second line.
 */
public class FilterBeans {
    private String icon;
    private String name;
    private String price;

    public void setIcon(String icon) {this.icon = icon;}
    public String getName() {return name;}
    public void setName(String name) {this.name = name;}
    public String getPrice() {return price;}
    public void setPrice(String price) {this.price = price;}
}
