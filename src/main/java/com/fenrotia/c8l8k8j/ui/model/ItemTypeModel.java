/*
 * Holds an id, a name and a selected flag for one selectable type entry.
 */
package com.fenrotia.c8l8k8j.ui.model;

public class ItemTypeModel {
    /**
     * The underscored fields are read and written through the getId, getName and isSelected
     * accessors.
     */
    private String t_id,t_name;
    private boolean is_selected;

    public String getId() {
        return t_id;
    }

    public void setId(String t_id) {
        this.t_id = t_id;
    }

    public String getName() {
        return t_name;
    }

    public void setName(String t_name) {
        this.t_name = t_name;
    }

    public boolean isSelected() {
        return is_selected;
    }

    public void setSelected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
