/*
 * Models a three-level menu tree. A top-level entry holds ListBeanX groups, and each group holds
 * ListBean items plus an optional specialObj of the same item type. The menu adapters bind the
 * items' img, name and unreadNum and pass the item to their click listeners. Only items have
 * setters, so they can be changed locally after loading, while groups and top-level entries stay
 * read-only.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import java.util.List;

/**
 * 菜单实体：一级菜单（JSONMenu 的一项），下挂二级分组 ListBeanX，分组下挂菜单项 ListBean
 */
public class SchoolManagerMenuModel {
    private String name;
    private String msg;
    private String img;
    private String url;
    /**
     * Null if unset.
     */
    private List<ListBeanX> list;

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * 二级分组。type 决定分组的排布方式（"3".."12"、"21"、"22" 等），specialObj 是分组右上角的入口，
     * 与菜单项同构。
     */
    public static class ListBeanX {
        private String name;
        /**
         * A String code, so compare it as text, for example "21", not as a number.
         */
        private String type;
        private String img;
        /**
         * Same type as the entries in list, so any code that handles an item handles it as well;
         * null if unset.
         */
        private ListBean specialObj;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getImg() {
            return img;
        }

        public ListBean getSpecialObj() {
            return specialObj;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 菜单项。url 为 "startNative:<类型>[:notFree]" 时打开原生页面，否则打开 H5；
         * unreadNum 大于 0 时显示未读角标。
         */
        public static class ListBean {
            private String name;
            private String img;
            private String url;
            private String msg;
            private String type;
            /**
             * Primitive, so an unset count reads 0 and no badge shows. Unlike the other item
             * fields, it has no setter.
             */
            private int unreadNum;
            /**
             * Untyped nested list; this class does not fix its element type.
             */
            private List<?> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getUnreadNum() {
                return unreadNum;
            }

            public List<?> getList() {
                return list;
            }

            public void setList(List<?> list) {
                this.list = list;
            }
        }
    }
}
