/*
 * Holds one job as the list rows and the detail screen display it. from() reads the server's JSON
 * keys into string fields, turning the numeric id and pay into text; every other member is a
 * getter or setter. The values go to Part3JobPubAdapter.show for display, and jobId becomes the
 * intent extra and the argument of getJobDetail.
 */
package com.talnetra.threejzwork.entity;

import com.alibaba.fastjson.JSONObject;

/** A job as the lists and the detail screen show it. */
public class DailyEntity {
    private String title;
    /**
     * The id is kept as text so it can be put in an intent extra and sent as the jobId query value
     * without conversion.
     */
    private String jobId;
    private String label;
    private String money;
    private String unit;
    private String gsName;
    private String location;
    /**
     * Kept as the server's string and shown as-is inside 招…人.
     */
    private String reqCount;

    /** Reads a job of the server's answer, with the keys that PartSearchActivity reads. */
    public static DailyEntity from(JSONObject job) {
        DailyEntity dailyEntity = new DailyEntity();
        dailyEntity.setTitle(job.getString("title"));
        // Example: id 42 becomes "42". Because the value is an Integer joined to "", a missing id
        // becomes the text "null".
        dailyEntity.setJobId(job.getInteger("id") + "");
        dailyEntity.setLabel(job.getString("jobPayType"));
        // jobPay 150 becomes "150", and show then places the unit text right after it.
        dailyEntity.setMoney(job.getInteger("jobPay") + "");
        dailyEntity.setUnit(job.getString("jobPayUnit"));
        dailyEntity.setGsName(job.getString("jobCompany"));
        dailyEntity.setLocation(job.getString("jobAddress"));
        dailyEntity.setReqCount(job.getString("reqCount"));
        return dailyEntity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGsName() {
        return gsName;
    }

    public void setGsName(String gsName) {
        this.gsName = gsName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getReqCount() {
        return reqCount;
    }

    public void setReqCount(String reqCount) {
        this.reqCount = reqCount;
    }
}
