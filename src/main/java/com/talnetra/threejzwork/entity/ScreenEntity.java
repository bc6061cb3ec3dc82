/*
 * Holds one search keyword, whose detail text PartSearchAdapter shows on a chip.
 */
package com.talnetra.threejzwork.entity;

/** A search keyword chip. */
public class ScreenEntity {
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
