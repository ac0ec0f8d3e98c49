/*
 * Holds one tree of plain values: ShopIndexV2Bean wraps a single DataBean, which gathers banners,
 * categories, navigation entries, themes, the today goods list, several activity blocks, a VIP
 * card, a new-exclusive entry, a free-form layout list and a cart count. Every nested type is a
 * static class that only stores what its setters receive and returns it unchanged; none validates,
 * copies or derives values. Navigation and banner entries inherit all their members from
 * BannerBean_v2, and goods lists reuse ShopV2ListBean, so changes to those types reach this tree.
 * No call order is required, and any field left unset reads back as null, or 0 for the int cart
 * count.
 */
package com.elrenix.elrenix.bean;

import java.util.List;
import java.util.Map;

public class ShopIndexV2Bean {
    /**
     * The only root field. It is null until setData runs, so getData().getBanner() and similar
     * chains throw NullPointerException on an unpopulated instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each section is an independent field, and none is computed from another, so any subset can
     * be null or empty without affecting the rest. Lists are kept by reference, so later edits to
     * a list passed to a setter show up through the matching getter.
     */
    public static class DataBean {
        private ActiveBannerBean active_banner;
        private List<BannerBean> banner;
        private List<CategoryBean> category;
        private ImportantActivity important_activities;
        /**
         * Kept untyped as maps from String keys to Object values. This class fixes no key names or
         * value types, so readers must cast each value and handle absent keys, for which Map.get
         * returns null.
         */
        private List<Map<String, Object>> layout;
        private List<NavBean> nav;
        private List<NavSymptomBean> nav_symptom;
        private NewExclusive new_exclusive;
        /**
         * A primitive int, so an instance that never had setShop_cart_num called reports 0, the
         * same as an explicit zero.
         */
        private int shop_cart_num;
        private List<ThemeBean> theme;
        /**
         * Shares its element type ShopV2ListBean with ThemeBean.goods_list, so a change to that
         * class affects both lists.
         */
        private List<ShopV2ListBean> today;
        private VipCard vip_card;

        public ActiveBannerBean getActive_banner() {
            return active_banner;
        }

        public void setActive_banner(ActiveBannerBean active_banner) {
            this.active_banner = active_banner;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public ImportantActivity getImportant_activities() {
            return important_activities;
        }

        public void setImportant_activities(ImportantActivity important_activities) {
            this.important_activities = important_activities;
        }

        public List<Map<String, Object>> getLayout() {
            return layout;
        }

        public void setLayout(List<Map<String, Object>> layout) {
            this.layout = layout;
        }

        public List<NavBean> getNav() {
            return nav;
        }

        public void setNav(List<NavBean> nav) {
            this.nav = nav;
        }

        public List<NavSymptomBean> getNav_symptom() {
            return nav_symptom;
        }

        public void setNav_symptom(List<NavSymptomBean> nav_symptom) {
            this.nav_symptom = nav_symptom;
        }

        public NewExclusive getNew_exclusive() {
            return new_exclusive;
        }

        public void setNew_exclusive(NewExclusive new_exclusive) {
            this.new_exclusive = new_exclusive;
        }

        /**
         * Under JavaBeans naming this getter/setter pair exposes the property shop_cart_num,
         * underscore included. Renaming either method changes the property name seen by
         * introspection-based tools, and the same holds for every underscored accessor in this
         * file.
         */
        public int getShop_cart_num() {
            return shop_cart_num;
        }

        public void setShop_cart_num(int shop_cart_num) {
            this.shop_cart_num = shop_cart_num;
        }

        public List<ThemeBean> getTheme() {
            return theme;
        }

        public void setTheme(List<ThemeBean> theme) {
            this.theme = theme;
        }

        public List<ShopV2ListBean> getToday() {
            return today;
        }

        public void setToday(List<ShopV2ListBean> today) {
            this.today = today;
        }

        public VipCard getVip_card() {
            return vip_card;
        }

        public void setVip_card(VipCard vip_card) {
            this.vip_card = vip_card;
        }

        /**
         * Carries an image and a name plus the android_class_name, android_param and is_login trio
         * that SkipParamBean and NewExclusive.ParamBean also declare. The three are separate
         * classes with no common supertype, so code written against one cannot accept the others
         * without its own overload or mapping.
         */
        public static class NavSymptomBean {
            private String android_class_name;
            /**
             * Typed as Object, so its runtime type depends entirely on whatever populated it.
             * Readers need an instanceof check before casting.
             */
            private Object android_param;
            private String image;
            /**
             * A String rather than a boolean, and this class converts nothing. Any check on it
             * must compare text and cope with null.
             */
            private String is_login;
            private String name;

            public String getAndroid_class_name() {
                return android_class_name;
            }

            public void setAndroid_class_name(String android_class_name) {
                this.android_class_name = android_class_name;
            }

            public Object getAndroid_param() {
                return android_param;
            }

            public void setAndroid_param(Object android_param) {
                this.android_param = android_param;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getIs_login() {
                return is_login;
            }

            public void setIs_login(String is_login) {
                this.is_login = is_login;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Groups several activity blocks: a rule entry, the single objects b_outique and
         * hot_active, the paired lists goods_shop/goods_shop2 and n_choose/n_choose2, and a member
         * image string. Each block is independent and may be null when never set.
         */
        public static class ActiveBannerBean {
            private ActiveRuleBean active_rule;
            private Boutique b_outique;
            /**
             * goods_shop and goods_shop2 have element types with identical fields but distinct
             * classes. A List<GoodsShopBean> cannot be passed where a List<GoodsShopBean2> is
             * expected, and moving entries between them means copying each field.
             */
            private List<GoodsShopBean> goods_shop;
            private List<GoodsShopBean2> goods_shop2;
            private HotActiveBean hot_active;
            private String member_image;
            /**
             * The same split applies here: NChooseBean and NChooseBean2 match field for field but
             * are not assignable to each other.
             */
            private List<NChooseBean> n_choose;
            private List<NChooseBean2> n_choose2;

            public ActiveRuleBean getActive_rule() {
                return active_rule;
            }

            public void setActive_rule(ActiveRuleBean active_rule) {
                this.active_rule = active_rule;
            }

            /**
             * Exposes the JavaBeans property b_outique, spelled exactly as the field, so renaming
             * the accessor changes that property name.
             */
            public Boutique getB_outique() {
                return b_outique;
            }

            public void setB_outique(Boutique b_outique) {
                this.b_outique = b_outique;
            }

            public List<GoodsShopBean> getGoods_shop() {
                return goods_shop;
            }

            public void setGoods_shop(List<GoodsShopBean> goods_shop) {
                this.goods_shop = goods_shop;
            }

            public List<GoodsShopBean2> getGoods_shop2() {
                return goods_shop2;
            }

            public void setGoods_shop2(List<GoodsShopBean2> goods_shop2) {
                this.goods_shop2 = goods_shop2;
            }

            public HotActiveBean getHot_active() {
                return hot_active;
            }

            public void setHot_active(HotActiveBean hot_active) {
                this.hot_active = hot_active;
            }

            public String getMember_image() {
                return member_image;
            }

            public void setMember_image(String member_image) {
                this.member_image = member_image;
            }

            public List<NChooseBean> getN_choose() {
                return n_choose;
            }

            public void setN_choose(List<NChooseBean> n_choose) {
                this.n_choose = n_choose;
            }

            public List<NChooseBean2> getN_choose2() {
                return n_choose2;
            }

            public void setN_choose2(List<NChooseBean2> n_choose2) {
                this.n_choose2 = n_choose2;
            }

            /**
             * Has the same three String fields as NChooseBean2 and Boutique, but the types are
             * unrelated. A field added to one is not present on the others unless it is added
             * there as well.
             */
            public static class NChooseBean {
                private String active_id;
                private String active_image;
                private String active_name;

                public String getActive_id() {
                    return active_id;
                }

                public void setActive_id(String active_id) {
                    this.active_id = active_id;
                }

                public String getActive_image() {
                    return active_image;
                }

                public void setActive_image(String active_image) {
                    this.active_image = active_image;
                }

                public String getActive_name() {
                    return active_name;
                }

                public void setActive_name(String active_name) {
                    this.active_name = active_name;
                }
            }

            /**
             * Kept as its own type for the n_choose2 list, so its values cannot be assigned to or
             * from NChooseBean without copying each field.
             */
            public static class NChooseBean2 {
                private String active_id;
                private String active_image;
                private String active_name;

                public String getActive_id() {
                    return active_id;
                }

                public void setActive_id(String active_id) {
                    this.active_id = active_id;
                }

                public String getActive_image() {
                    return active_image;
                }

                public void setActive_image(String active_image) {
                    this.active_image = active_image;
                }

                public String getActive_name() {
                    return active_name;
                }

                public void setActive_name(String active_name) {
                    this.active_name = active_name;
                }
            }

            /**
             * Ties an image and a name to relation_id, with good_shop_type and position held as
             * plain Strings. Nothing here checks which values of good_shop_type or position are
             * allowed or parses position.
             */
            public static class GoodsShopBean {
                private String active_image;
                private String active_name;
                private String good_shop_type;
                private String position;
                private String relation_id;

                public String getActive_image() {
                    return active_image;
                }

                public void setActive_image(String active_image) {
                    this.active_image = active_image;
                }

                public String getActive_name() {
                    return active_name;
                }

                public void setActive_name(String active_name) {
                    this.active_name = active_name;
                }

                public String getGood_shop_type() {
                    return good_shop_type;
                }

                public void setGood_shop_type(String good_shop_type) {
                    this.good_shop_type = good_shop_type;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getRelation_id() {
                    return relation_id;
                }

                public void setRelation_id(String relation_id) {
                    this.relation_id = relation_id;
                }
            }

            /**
             * Mirrors GoodsShopBean field for field and serves only the goods_shop2 list.
             */
            public static class GoodsShopBean2 {
                private String active_image;
                private String active_name;
                private String good_shop_type;
                private String position;
                private String relation_id;

                public String getActive_image() {
                    return active_image;
                }

                public void setActive_image(String active_image) {
                    this.active_image = active_image;
                }

                public String getActive_name() {
                    return active_name;
                }

                public void setActive_name(String active_name) {
                    this.active_name = active_name;
                }

                public String getGood_shop_type() {
                    return good_shop_type;
                }

                public void setGood_shop_type(String good_shop_type) {
                    this.good_shop_type = good_shop_type;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getRelation_id() {
                    return relation_id;
                }

                public void setRelation_id(String relation_id) {
                    this.relation_id = relation_id;
                }
            }

            /**
             * Holds only an id and an image; unlike the other activity types it has no name field.
             */
            public static class ActiveRuleBean {
                private String id;
                private String image;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }

            /**
             * Has the same fields as Boutique plus active_bg_color, which is held as an unparsed
             * String. Turning it into a color value is left entirely to the reader, including
             * handling null.
             */
            public static class HotActiveBean {
                private String active_bg_color;
                private String active_id;
                private String active_image;
                private String active_name;

                public String getActive_bg_color() {
                    return active_bg_color;
                }

                public void setActive_bg_color(String active_bg_color) {
                    this.active_bg_color = active_bg_color;
                }

                public String getActive_id() {
                    return active_id;
                }

                public void setActive_id(String active_id) {
                    this.active_id = active_id;
                }

                public String getActive_image() {
                    return active_image;
                }

                public void setActive_image(String active_image) {
                    this.active_image = active_image;
                }

                public String getActive_name() {
                    return active_name;
                }

                public void setActive_name(String active_name) {
                    this.active_name = active_name;
                }
            }

            /**
             * A single object with the same three String fields as NChooseBean. It is not a list,
             * so the activity banner holds at most one of these.
             */
            public static class Boutique {
                private String active_id;
                private String active_image;
                private String active_name;

                public String getActive_id() {
                    return active_id;
                }

                public void setActive_id(String active_id) {
                    this.active_id = active_id;
                }

                public String getActive_image() {
                    return active_image;
                }

                public void setActive_image(String active_image) {
                    this.active_image = active_image;
                }

                public String getActive_name() {
                    return active_name;
                }

                public void setActive_name(String active_name) {
                    this.active_name = active_name;
                }
            }
        }

        /**
         * Declares nothing of its own, so all members come from BannerBean_v2. Changing what a nav
         * entry holds means changing that superclass, which also changes BannerBean. Being a
         * distinct subclass keeps List<NavBean> and List<BannerBean> different types at compile
         * time.
         */
        public static class NavBean extends BannerBean_v2 {
        }

        /**
         * Stores the parent as a name string (parent_category_name) rather than an id or an object
         * reference. Building a hierarchy from a list of these therefore means grouping by that
         * text.
         */
        public static class CategoryBean {
            private String category_id;
            private String category_image;
            private String category_name;
            private String parent_category_name;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_image() {
                return category_image;
            }

            public void setCategory_image(String category_image) {
                this.category_image = category_image;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getParent_category_name() {
                return parent_category_name;
            }

            public void setParent_category_name(String parent_category_name) {
                this.parent_category_name = parent_category_name;
            }
        }

        /**
         * Like NavBean, adds nothing to BannerBean_v2 and exists as a separate type so the banner
         * list has its own element class.
         */
        public static class BannerBean extends BannerBean_v2 {
        }

        /**
         * One theme block with its own id, activity name, picture and theme_type string, plus the
         * goods it lists as ShopV2ListBean items. goods_list is stored by reference and stays null
         * if never set.
         */
        public static class ThemeBean {
            private String activity_name;
            private List<ShopV2ListBean> goods_list;
            private String id;
            private String pic;
            private String theme_type;

            public String getActivity_name() {
                return activity_name;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public List<ShopV2ListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<ShopV2ListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getTheme_type() {
                return theme_type;
            }

            public void setTheme_type(String theme_type) {
                this.theme_type = theme_type;
            }
        }

        /**
         * Holds one image plus a list of ListBean entries, each carrying its own size and position
         * strings and a nested SkipParamBean.
         */
        public static class ImportantActivity {
            private String image;
            private List<ListBean> list;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Nine of the ten fields are Strings, including high, width, x_num and y_num. No
             * parsing happens here, so a caller wanting numbers must convert them and handle null
             * or non-numeric text.
             */
            public static class ListBean {
                private String article_image;
                private String high;
                private String id;
                private String image;
                private String name;
                /**
                 * A nested object rather than flat fields, and null when never set. Reading its
                 * android_class_name needs a null check on getSkip_param() first.
                 */
                private SkipParamBean skip_param;
                private String type;
                private String width;
                private String x_num;
                private String y_num;

                public String getArticle_image() {
                    return article_image;
                }

                public void setArticle_image(String article_image) {
                    this.article_image = article_image;
                }

                public String getHigh() {
                    return high;
                }

                public void setHigh(String high) {
                    this.high = high;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public SkipParamBean getSkip_param() {
                    return skip_param;
                }

                public void setSkip_param(SkipParamBean skip_param) {
                    this.skip_param = skip_param;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getX_num() {
                    return x_num;
                }

                public void setX_num(String x_num) {
                    this.x_num = x_num;
                }

                public String getY_num() {
                    return y_num;
                }

                public void setY_num(String y_num) {
                    this.y_num = y_num;
                }

                /**
                 * Holds the same trio as NavSymptomBean and ParamBean with the same types: Object
                 * for android_param and String for is_login.
                 */
                public static class SkipParamBean {
                    private String android_class_name;
                    private Object android_param;
                    private String is_login;

                    public String getAndroid_class_name() {
                        return android_class_name;
                    }

                    public void setAndroid_class_name(String android_class_name) {
                        this.android_class_name = android_class_name;
                    }

                    public Object getAndroid_param() {
                        return android_param;
                    }

                    public void setAndroid_param(Object android_param) {
                        this.android_param = android_param;
                    }

                    public String getIs_login() {
                        return is_login;
                    }

                    public void setIs_login(String is_login) {
                        this.is_login = is_login;
                    }
                }
            }
        }

        /**
         * Holds just an id and a banner picture string. The field is a single object, not a list,
         * so the index carries at most one card.
         */
        public static class VipCard {
            private String banner_pic;
            private String id;

            public String getBanner_pic() {
                return banner_pic;
            }

            public void setBanner_pic(String banner_pic) {
                this.banner_pic = banner_pic;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * A single entry with an id and an image, plus a ParamBean that holds the same
         * android_class_name, android_param and is_login trio as SkipParamBean and NavSymptomBean.
         */
        public static class NewExclusive {
            private String id;
            private String image;
            private ParamBean param;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public ParamBean getParam() {
                return param;
            }

            public void setParam(ParamBean param) {
                this.param = param;
            }

            /**
             * A separate copy of that trio; edits here do not reach SkipParamBean or
             * NavSymptomBean.
             */
            public static class ParamBean {
                private String android_class_name;
                /**
                 * Typed as Object, so readers must check its runtime type before casting.
                 */
                private Object android_param;
                private String is_login;

                public String getAndroid_class_name() {
                    return android_class_name;
                }

                public void setAndroid_class_name(String android_class_name) {
                    this.android_class_name = android_class_name;
                }

                public Object getAndroid_param() {
                    return android_param;
                }

                public void setAndroid_param(Object android_param) {
                    this.android_param = android_param;
                }

                public String getIs_login() {
                    return is_login;
                }

                public void setIs_login(String is_login) {
                    this.is_login = is_login;
                }
            }
        }
    }
}
