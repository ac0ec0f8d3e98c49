/*
 * Serializable course tree: a course holds chapters, each chapter holds sections, and each level
 * carries its own index fields and string maps.
 */
package com.elrenix.elrenix.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseInfo implements Serializable {
    public int id;
    public String name;

    public List<ChapterInfo> chapterInfos = new ArrayList<>();

    /**
     * Inner classes keep a hidden reference to their CourseInfo, so serializing a section also
     * writes the enclosing course.
     */
    public class BaseInfo implements Serializable {

    }

    public class SectionInfo extends BaseInfo {
        public String name;
        public int chapterIndex;
        public int sectionIndex;
        public Map<String,String> dataMap;
    }

    public class ChapterInfo extends BaseInfo {
        public String name;
        public int chapterIndex;
        public List<SectionInfo> sectionInfos = new ArrayList<>();
        public Map<String,String> map;
    }

}
