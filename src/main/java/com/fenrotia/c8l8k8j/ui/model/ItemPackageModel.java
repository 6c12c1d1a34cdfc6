/*
 * Plain holder of a package's values, with a getter and setter for most fields; nothing is checked
 * or converted, strings stay null and flags false until set.
 */
package com.fenrotia.c8l8k8j.ui.model;

/**
 * A membership package as MemberActivity builds it from the package reply.
 */
public class ItemPackageModel {
    /**
     * Prices, discount and coupon are kept as the strings given, so no arithmetic or formatting is
     * done here.
     */
    private String id, title, cost, originalCost, summary, discount, coupon;
    /**
     * Each flag is independent; selecting one package does not clear select on the others.
     */
    private boolean select, activity, showTag;
    private PhotoPosition pos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(String originalCost) {
        this.originalCost = originalCost;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public boolean isShowTag() {
        return showTag;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public PhotoPosition getPos() {
        return pos;
    }

    public void setPos(PhotoPosition pos) {
        this.pos = pos;
    }
}
