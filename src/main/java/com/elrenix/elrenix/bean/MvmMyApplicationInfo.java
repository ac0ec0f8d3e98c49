/*
 * Holds a response envelope of msg, int code and data, whose payload stores entries in two shapes:
 * nav_list groups entries under a name, and user_list holds entries directly. Each entry carries a
 * name, an image and per-platform class names (android_class_name, ios_class_name,
 * taro_class_name) with their parameters; the code only stores these and never resolves a class
 * name. DataEntity and User_listEntity are static nested classes, while Nav_listEntity, ListEntity
 * and both Ios_paramEntity classes are inner classes that need an enclosing instance. Getters
 * return stored references unchanged and setters accept null.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmMyApplicationInfo {

    private String msg;
    private int code;
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Unlike DataEntity in MvmLiveDetail, this one is built with a plain new
     * MvmMyApplicationInfo.DataEntity(), with no outer instance.
     */
    public static class DataEntity {

        /**
         * A primitive int that reads 0 when never set; nothing here compares it with the size of
         * nav_list or user_list, so a list longer than max_num is stored as given.
         */
        private int max_num;
        /**
         * Two levels deep: each Nav_listEntity has a name and its own list of ListEntity, so
         * reaching an entry takes getNav_list().get(i).getList().get(j), and either list level can
         * be null.
         */
        private List<Nav_listEntity> nav_list;
        private List<User_listEntity> user_list;

        public void setUser_list(List<User_listEntity> user_list) {
            this.user_list = user_list;
        }

        public void setNav_list(List<Nav_listEntity> nav_list) {
            this.nav_list = nav_list;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }

        public List<User_listEntity> getUser_list() {
            return user_list;
        }

        public List<Nav_listEntity> getNav_list() {
            return nav_list;
        }

        public int getMax_num() {
            return max_num;
        }

        /**
         * Its ListEntity is in turn an inner class of it, so building one by hand takes a chain
         * such as data.new Nav_listEntity() followed by nav.new ListEntity().
         */
        public class Nav_listEntity {

            private String name;
            private List<ListEntity> list;

            public void setName(String name) {
                this.name = name;
            }

            public void setList(List<ListEntity> list) {
                this.list = list;
            }

            public String getName() {
                return name;
            }

            public List<ListEntity> getList() {
                return list;
            }

            /**
             * Holds the same twelve fields as User_listEntity, but the two are unrelated types,
             * and their Ios_paramEntity classes differ: this one holds type, the other holds
             * index.
             */
            public class ListEntity {

                private String nav_id;
                private String name;
                private String image;
                private String type;
                private String is_hot;
                private String android_class_name;
                private String ios_class_name;
                /**
                 * Typed as the nested Ios_paramEntity, whereas android_param and taro_param are
                 * plain Object.
                 */
                private Ios_paramEntity ios_param;
                private String is_login;
                /**
                 * Typed Object, so any value set is stored and returned as given; callers check
                 * its runtime type with instanceof before casting, since a mismatched cast throws
                 * ClassCastException.
                 */
                private Object android_param;
                private String taro_class_name;
                /**
                 * Object-typed for the same reason as android_param, with the same need for a type
                 * check before casting.
                 */
                private Object taro_param;

                public String getTaro_class_name() {
                    return taro_class_name;
                }

                public void setTaro_class_name(String taro_class_name) {
                    this.taro_class_name = taro_class_name;
                }

                public Object getTaro_param() {
                    return taro_param;
                }

                public void setTaro_param(Object taro_param) {
                    this.taro_param = taro_param;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public Object getAndroid_param() {
                    return android_param;
                }

                public void setAndroid_param(Object android_param) {
                    this.android_param = android_param;
                }

                public void setNav_id(String nav_id) {
                    this.nav_id = nav_id;
                }

                public void setIos_class_name(String ios_class_name) {
                    this.ios_class_name = ios_class_name;
                }

                public void setIs_hot(String is_hot) {
                    this.is_hot = is_hot;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setAndroid_class_name(String android_class_name) {
                    this.android_class_name = android_class_name;
                }

                public void setIs_login(String is_login) {
                    this.is_login = is_login;
                }

                public void setIos_param(Ios_paramEntity ios_param) {
                    this.ios_param = ios_param;
                }

                public String getImage() {
                    return image;
                }

                public String getNav_id() {
                    return nav_id;
                }

                public String getIos_class_name() {
                    return ios_class_name;
                }

                public String getIs_hot() {
                    return is_hot;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public String getAndroid_class_name() {
                    return android_class_name;
                }

                public String getIs_login() {
                    return is_login;
                }

                public Ios_paramEntity getIos_param() {
                    return ios_param;
                }

                /**
                 * Holds one type String; it shares its simple name with
                 * User_listEntity.Ios_paramEntity, so code outside these classes must qualify
                 * which one it means.
                 */
                public class Ios_paramEntity {

                    private String type;

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getType() {
                        return type;
                    }
                }
            }
        }

        /**
         * Entries can be built directly with new
         * MvmMyApplicationInfo.DataEntity.User_listEntity(); its accessors mirror ListEntity's one
         * for one.
         */
        public static class User_listEntity {

            private String nav_id;
            private String name;
            private String image;
            private String type;
            private String is_hot;
            private String android_class_name;
            private String ios_class_name;
            /**
             * Refers to the Ios_paramEntity declared below, which holds index rather than type.
             */
            private Ios_paramEntity ios_param;
            private String is_login;
            private Object android_param;
            private String taro_class_name;
            private Object taro_param;

            public String getTaro_class_name() {
                return taro_class_name;
            }

            public void setTaro_class_name(String taro_class_name) {
                this.taro_class_name = taro_class_name;
            }

            public Object getTaro_param() {
                return taro_param;
            }

            public void setTaro_param(Object taro_param) {
                this.taro_param = taro_param;
            }

            public Object getAndroid_param() {
                return android_param;
            }

            public void setAndroid_param(Object android_param) {
                this.android_param = android_param;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setNav_id(String nav_id) {
                this.nav_id = nav_id;
            }

            public void setIos_class_name(String ios_class_name) {
                this.ios_class_name = ios_class_name;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setAndroid_class_name(String android_class_name) {
                this.android_class_name = android_class_name;
            }

            public void setIs_login(String is_login) {
                this.is_login = is_login;
            }

            public void setIos_param(Ios_paramEntity ios_param) {
                this.ios_param = ios_param;
            }

            public String getImage() {
                return image;
            }

            public String getNav_id() {
                return nav_id;
            }

            public String getIos_class_name() {
                return ios_class_name;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getAndroid_class_name() {
                return android_class_name;
            }

            public String getIs_login() {
                return is_login;
            }

            public Ios_paramEntity getIos_param() {
                return ios_param;
            }

            /**
             * Although its enclosing User_listEntity is static, this class is not, so creating one
             * takes an entry instance: entry.new Ios_paramEntity().
             */
            public class Ios_paramEntity {

                /**
                 * Kept as a String, so it must be parsed before being used as a number, for
                 * example Integer.parseInt("2") giving 2.
                 */
                private String index;

                public void setIndex(String index) {
                    this.index = index;
                }

                public String getIndex() {
                    return index;
                }
            }
        }
    }
}
