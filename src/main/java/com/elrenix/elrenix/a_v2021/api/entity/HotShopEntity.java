/*
 * Wraps a single String, article_explain, which stays null until setArticle_explain is called.
 */
package com.elrenix.elrenix.a_v2021.api.entity;

public class HotShopEntity {
    private String article_explain;

    public String getArticle_explain() {
        return article_explain;
    }

    public void setArticle_explain(String article_explain) {
        this.article_explain = article_explain;
    }
}
