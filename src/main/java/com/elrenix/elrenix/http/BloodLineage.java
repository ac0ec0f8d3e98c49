/*
 * A plain data bean for one pedigree answer, with fields named after the JSON keys. The root
 * pigeon sits in list. Every level repeats the same nine text fields plus the two parent fields,
 * so the tree goes one generation deeper per f_parent or m_parent. There is no logic here, and
 * each member is a field, an accessor or a nested bean. Going past the root always means
 * converting an Object-typed parent field into a bean.
 */
package com.elrenix.elrenix.http;

/**
 * The pigeon's pedigree as the ancestry endpoint answers it: the pigeon (list) with its father
 * (f_parent) and mother (m_parent), each of which has its own parents in turn. The parents are
 * kept as plain objects because Gson reads nested levels as maps; the callers re-read them as
 * ListBean or FParentBean.
 */
public class BloodLineage {
    /**
     * Null when nothing was read into it, so a caller must check before going into the tree.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * The root level: the same keys as FParentBean, but with setters for most fields, so the root
     * can be changed after reading.
     */
    public static class ListBean {
        private String id;
        private String foot_ring;
        /**
         * Kept as text, so compare it with equals against "1" or "2" rather than parsing it.
         */
        private String sex;
        private String name;
        private String ancestry;
        private String plumage_color;
        private String extra;
        private String eyed_sand_id;
        private String eyed_sand;
        /**
         * Typed as Object so any nested shape fits. To read its fields, convert it first, for
         * example with GsonUtil.GsonToBean(Object, Class), which accepts both a map already read
         * and JSON text. The result is null when the field is null.
         */
        private Object f_parent;
        private Object m_parent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFoot_ring() {
            return foot_ring;
        }

        public void setFoot_ring(String foot_ring) {
            this.foot_ring = foot_ring;
        }

        /** "1" male, "2" female. */
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAncestry() {
            return ancestry;
        }

        public void setAncestry(String ancestry) {
            this.ancestry = ancestry;
        }

        public String getPlumage_color() {
            return plumage_color;
        }

        public void setPlumage_color(String plumage_color) {
            this.plumage_color = plumage_color;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        /** The eye code. */
        public String getEyed_sand_id() {
            return eyed_sand_id;
        }

        public void setEyed_sand_id(String eyed_sand_id) {
            this.eyed_sand_id = eyed_sand_id;
        }

        /** The eye's name. */
        public String getEyed_sand() {
            return eyed_sand;
        }

        public Object getF_parent() {
            return f_parent;
        }

        public void setF_parent(Object f_parent) {
            this.f_parent = f_parent;
        }

        public Object getM_parent() {
            return m_parent;
        }

        public void setM_parent(Object m_parent) {
            this.m_parent = m_parent;
        }

        /** One parent, read from its JSON. */
        public static class FParentBean {
            private String id;
            private String foot_ring;
            private String sex;
            private String name;
            private String ancestry;
            private String plumage_color;
            private String extra;
            private String eyed_sand_id;
            private String eyed_sand;
            /**
             * The grandparent level, again typed as Object, so each further generation needs one
             * more conversion of the same kind.
             */
            private Object f_parent;
            private Object m_parent;

            public String getId() {
                return id;
            }

            public String getFoot_ring() {
                return foot_ring;
            }

            public String getSex() {
                return sex;
            }

            public String getName() {
                return name;
            }

            public String getAncestry() {
                return ancestry;
            }

            public String getPlumage_color() {
                return plumage_color;
            }

            public String getExtra() {
                return extra;
            }

            public String getEyed_sand_id() {
                return eyed_sand_id;
            }

            public String getEyed_sand() {
                return eyed_sand;
            }

            public Object getF_parent() {
                return f_parent;
            }

            public Object getM_parent() {
                return m_parent;
            }
        }
    }
}
