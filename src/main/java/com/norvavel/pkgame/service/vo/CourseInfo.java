/*
 * Course record extending BaseInfo, with id, name, author, provider fields, paging strings and a
 * lazily created list of CourseListItem entries. setDescription splits the description at "<img"
 * through TextUtil, keeping the first piece as text and deriving descriptionUrl from the second.
 * Paging values are stored as strings and parsed on read, with null or empty meaning 0.
 */
package com.norvavel.pkgame.service.vo;

import android.util.Log;

import com.norvavel.pkgame.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程对象<br>
 */
public class CourseInfo extends BaseInfo {

    private static final long serialVersionUID = -8745548066750808480L;
    private String courseid, coursename, description, author, cpname, cpid,
            pageidx, totalitem, totalpage;
    /**
     * Null until the first addCourseListItem or setCourseList call, which is exactly what
     * hasCourseList reports.
     */
    private List courseList; // 课件列表

    private String descriptionUrl;

    public CourseInfo() {

    }

    /**
     * Leaves description, descriptionUrl, the paging fields and the course list unset.
     */
    public CourseInfo(String courseId, String name, String author,
            String cpname, String cpid) {
        this.courseid = courseId;
        this.coursename = name;
        this.author = author;
        this.cpname = cpname;
        this.cpid = cpid;
    }

    public void addCourseListItem(CourseListItem item) {
        if (null == courseList) {
            courseList = new ArrayList();
        }
        this.courseList.add(item);
    }

    /**
     * 取作者
     * 
     * @return
     */
    public String getAuthor() {
        return author;
    }

    /**
     * 取课件列表
     * 
     * @return
     */
    public List getCourseList() {
        return courseList;
    }

    /**
     * 课件id
     * 
     * @return
     */
    public String getCourseid() {
        return courseid;
    }

    /**
     * 课件名
     * 
     * @return
     */
    public String getCoursename() {
        return coursename;
    }

    /**
     * 取cpid
     * 
     * @return
     */
    public String getCpid() {
        return cpid;
    }

    /**
     * 取cpname
     * 
     * @return
     */
    public String getCpname() {
        return cpname;
    }

    /**
     * 取课程简述
     * 
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * 取课程图片url
     * 
     * @return
     */
    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    /**
     * 页码
     * 
     * @return
     */
    public int getPageidx() {
        // Null or empty gives 0; any other text goes to Integer.parseInt, so "3" gives 3 and a
        // non-number throws NumberFormatException.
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
        return totalpage == null || totalpage.length() == 0 ? 0 : Integer
                .parseInt(totalpage);
    }

    /**
     * True whenever the list object exists, regardless of its size.
     */
    public boolean hasCourseList() {
        if (null == courseList) {
            return false;
        }
        return true;
    }

    /**
     * 设置作者
     * 
     * @param author
     *            作者
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * 设置课件列表
     * 
     * @param courseId
     * @param title
     * @param type
     */
    public void setCourseList(String courseId, String title, String type) {
        if (null == courseList) {
            courseList = new ArrayList();
        }
        CourseListItem item = new CourseListItem(courseId, title, type);
        this.courseList.add(item);
    }

    /**
     * 设置课件id
     * 
     * @param courseid
     *            课件id
     */
    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    /**
     * 设置课件名
     * 
     * @param coursename
     */
    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    /**
     * 设置cpid
     * 
     * @param cpid
     */
    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    /**
     * 设置cpname
     * 
     * @param cpname
     */
    public void setCpname(String cpname) {
        this.cpname = cpname;
    }

    /**
     * 设置课程简述，并从其中的img标签取出图片url
     * 
     * @param description
     */
    public void setDescription(String description) {

        // If split returns null, both description and descriptionUrl keep their previous values.
        String[] descriptions = TextUtil
                .split(description, "<img", true);
        if (null != descriptions) {
            this.description = descriptions[0];
            if (descriptions.length > 1) {
                // Only the second piece is used: it is stored raw first, then replaced by
                // filterText's result using the markers <img src=" and "/>. If filterText throws,
                // the url becomes null and the error is logged.
                this.descriptionUrl = descriptions[1];
                try {
                    this.descriptionUrl = TextUtil.filterText(
                            descriptionUrl, "<img src=\"",
                            "\"/>");
                } catch (Exception e) {
                    this.descriptionUrl = null;
                    Log.e("MobileEduApplication", e.toString());
                }
            }
        }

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

    /**
     * 设置总课件条数
     * 
     * @param totalitem
     */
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

}
