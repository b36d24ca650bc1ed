/*
 * Serializable entry for one courseware item in a course list, holding id, name, type, paging
 * strings, a last read time and an active flag. Paging strings are parsed to int on read, with
 * null or empty as 0. active starts at 0, and ACTIVED names the value 1.
 */
package com.norvavel.pkgame.service.vo;

import java.io.Serializable;

/**
 * 课件列表内容项< br>
 */
public class CourseListItem implements Serializable {

    public static final int ACTIVED = 1;
    private static final long serialVersionUID = 4075912932927112680L;
    private String id, name, type, pageidx, totalitem, totalpage;
    /**
     * Zero until setLastReadTime is called; the value is stored as given, with no unit applied
     * here.
     */
    private long lastreadtime = 0l;
    private int active = 0;

    public CourseListItem() {

    }

    /**
     * Used by CourseInfo.setCourseList; the paging, read time and active fields keep their
     * defaults.
     */
    public CourseListItem(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getActive() {
        return this.active;
    }

    /**
     * 课件id
     * 
     * @return
     */
    public String getId() {
        return id;
    }

    public long getLastReadTime() {
        return this.lastreadtime;
    }

    /**
     * 课件名
     * 
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 页码
     * 
     * @return
     */
    public int getPageidx() {
        // Null or empty gives 0; otherwise the text is parsed as a decimal int, so "12" gives 12
        // and non-numeric text throws NumberFormatException.
        return pageidx == null || pageidx.length() == 0 ? 0 : Integer
                .parseInt(pageidx);
    }

    public String getTotalitem() {
        return totalitem;
    }

    /**
     * 总页数
     * 
     * @return
     */
    public int getTotalpage() {
        // Follows the same rule as getPageidx, so a missing total page count reads as 0.
        return totalpage == null || totalpage.length() == 0 ? 0 : Integer
                .parseInt(totalpage);
    }

    /**
     * 课件类型
     * 
     * @return
     */
    public String getType() {
        return type;
    }

    public void setActive(int actived) {
        this.active = actived;
    }

    /**
     * 设置课件id
     * 
     * @param id
     *            课件id
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastreadtime = lastReadTime;
    }

    /**
     * 设置课件名
     * 
     * @param name
     *            课件名
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置页码
     * 
     * @param pageidx
     *            页码
     */
    public void setPageidx(String pageidx) {
        this.pageidx = pageidx;
    }

    public void setTotalitem(String totalitem) {
        this.totalitem = totalitem;
    }

    /**
     * 设置总页数
     * 
     * @param totalpage
     *            总页数
     */
    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    /**
     * 设置课件类型
     * 
     * @param type
     *            课件类型
     */
    public void setType(String type) {
        this.type = type;
    }

}
