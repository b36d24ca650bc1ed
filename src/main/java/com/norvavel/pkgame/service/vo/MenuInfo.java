package com.norvavel.pkgame.service.vo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * menu info, 内容表示<br>
 * 主要是课程信息
 * 
 * 
 */
public class MenuInfo extends CourseInfo {

    private static final long serialVersionUID = 6814282282832721070L;

    /**
     * 目录类型
     */
    private String category;

    /**
     * key: 课程 <br>
     * value: List &lt; Course &gt;
     * 
     * &lt;Course中包含着标签插图等&gt;
     */
    private Map courseTabmapping = null;

    /**
     * key: 标签 <br>
     * value: List &lt; iteminfo &gt;
     * 
     * 它所有包含Item都是平等的
     */
    private Map tabItemsmapping = null;

    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * get items in a tab, from key name<br>
     * 
     * @param tabName
     *            标签名称
     * @return List &lt; iteminfo &gt;
     * @see #tabItemsmapping
     */
    public List getItemsOfTab(String tabName) {
        // Returns null when no tab mapping was ever set or the tab name has no entry. The stored
        // list itself is returned, not a copy.
        return tabItemsmapping != null ? (List) tabItemsmapping.get(tabName)
                : null;

    }

    /**
     * get all tabs of a course, from key name<br>
     * 
     * @param courseName
     *            课程名称
     * @return List &lt; Course &gt;
     * @see #courseTabmapping
     */
    public List getTabsOfCourse(String courseName) {
        // Returns null when no course mapping was ever set or the course name has no entry.
        return courseTabmapping != null ? (List) courseTabmapping
                .get(courseName) : null;

    }

    /**
     * @param category
     *            the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @param courseName
     *            包含的课程
     * @param tabs
     *            所有的tabs List &lt; Course &gt;
     */
    public void setCourseTabMapping(String courseName, List tabs) {
        if (courseTabmapping == null) {
            courseTabmapping = new HashMap();
        }
        // A second call with the same course name replaces the earlier tab list. HashMap also
        // accepts a null key.
        courseTabmapping.put(courseName, tabs);
    }

    public void setTabItemsMapping(String tabName, List allItems) {
        if (tabItemsmapping == null) {
            tabItemsmapping = new HashMap();
        }
        // The map is created on first use. The same tab name overwrites the previous item list.
        tabItemsmapping.put(tabName, allItems);
    }

}
