package com.fenrotia.c8l8k8j.util.dao;

/**
 * A saved head photo: its row id in UsedHeadDao (0 before insertion), file path and file name.
 */
public class UsedHead {
    private int id;
    private String path;
    private String name;

    /**
     * id is only meaningful for rows read back; UsedHeadDao.insert ignores it, so a new head can
     * pass 0.
     */
    public UsedHead(int id, String path, String name) {
        this.id = id;
        this.path = path;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
